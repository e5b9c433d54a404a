/*
 * Checks the clients menu entry and the client maintenance window. The main window class is
 * created by reflection, and its action handler receives the menu command first with the
 * transmission count at CANT_MAX_TX, when it must refuse, and then one below it, when the window
 * opens. The window is driven through named fields and labelled buttons, inside enVentana, which
 * returns the messages raised. The checks cover creating clients, moving between them, editing,
 * searching and deleting.
 */
package lormeRix;

import static lormeRix.BaseDePrueba.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import Interfaces.Finestra_JDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Clientes (J46): el menu lo niega sin registro pasado el limite de transmisiones; abierto, el ABM de clientes. */
public class ClientesTest {

	/**
	 * Button labels shared with the dialog class, so pulsar can find each button by its text.
	 */
	private static final String[][] B = Finestra_JDialog.BOT_GUI;

	@BeforeClass
	public static void base() throws Exception {
		abrirBaseEntregada();
	}

	@Test(timeout = 120000)
	public void elMenuNiegaClientesSinRegistroYElAbmGuardaLosClientes() throws Exception {
		// The handler receives this menu text as the event's command.
		final String menu = Idiomas.MENU_MANT_2DO[13][0];
		final ActionListener[] ventana = new ActionListener[1];
		enVentana(() -> {
			Ventana.crearVentana("lormeRix");
			try {
				// lormeRix_2 lives in the unnamed package, which Java does not let a class in a
				// named package reference by name, so it is loaded and cast to ActionListener.
				ventana[0] = (ActionListener) Class.forName("lormeRix_2").getConstructor().newInstance();
				// La barra de accesos que arma main (sin botones: el evento viene del menu)
				java.lang.reflect.Field accesos = Class.forName("lormeRix_2").getDeclaredField("btoAcceso");
				accesos.setAccessible(true);
				// btoAcceso is given an array of ten empty slots.
				accesos.set(null, new Interfaces.GuiBoton[10]);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		// Sin registro y con las transmisiones agotadas, el menu avisa y no abre la pantalla
		cx.modificar("UPDATE SIS_R SET cant_tx = " + ModeloDeDatos.CANT_MAX_TX);
		// Reloads the registration state so the menu check sees the count just written.
		ModeloDeDatos.sistemaRegistrado(cx);
		List<String> mensajes = enVentana(() -> ventana[0].actionPerformed(new ActionEvent(Ventana.frame, 0, menu)));
		assertEquals("[" + Idiomas.VALIDAR[36][0] + "]", mensajes.toString());
		// The refused menu action never created the window.
		assertNull(Clientes.guiEntidad);

		cx.modificar("UPDATE SIS_R SET cant_tx = " + (ModeloDeDatos.CANT_MAX_TX - 1));
		ModeloDeDatos.sistemaRegistrado(cx);
		enVentana(() -> ventana[0].actionPerformed(new ActionEvent(Ventana.frame, 0, menu)));
		// The second menu action, one transmission below the limit, published the window in
		// Clientes.guiEntidad.
		final Finestra_JDialog cli = Clientes.guiEntidad;
		final int[] cod = new int[4];
		// The two new clients get codes 1 and 2. The phone number is typed after B[15] has moved
		// to client 1, so B[2] saves it on that client, as the query below shows.
		enVentana(() -> {
			pulsar(cli, B[1][0]);
			cli.setCajaTxtTexto("txtnom", "Almacen Don Pepe");
			cli.setComboItemGUIcodigo("cbocond", "1");
			cli.setComboItemGUIcodigo("cbotipo", "80");
			cli.setCajaTxtTexto("txtcuit", "20-12345678-3");
			cli.setComboItemGUIcodigo("cboprov", "2");
			cli.setCajaTxtTexto("txtloc", "Rosario");
			pulsar(cli, B[5][0]);
			pulsar(cli, B[1][0]);
			cli.setCajaTxtTexto("txtnom", "Kiosco Sur");
			cli.setComboItemGUIcodigo("cbocond", "5");
			pulsar(cli, B[5][0]);
			pulsar(cli, B[14][0]);
			cod[0] = cli.getCajaTxtInteger("txtcod");
			pulsar(cli, B[16][0]);
			cod[1] = cli.getCajaTxtInteger("txtcod");
			pulsar(cli, B[15][0]);
			cod[2] = cli.getCajaTxtInteger("txtcod");
			cli.setCajaTxtTexto("txttel", "341-4445555");
			pulsar(cli, B[2][0]);
			pulsar(cli, B[17][0]);
			cod[3] = cli.getCajaTxtInteger("txtcod");
		});
		// The codes read after B[14], B[16], B[15] and B[17] are, in order, 1, 2, 1 and 2.
		assertEquals("[1, 2, 1, 2]", java.util.Arrays.toString(cod));
		assertEquals("Almacen Don Pepe 1 80 20-12345678-3 2 Rosario 341-4445555", valor("SELECT dscCliente || ' ' || codCondicionIva || ' ' || codTipoDoc || ' ' || numDoc"
				+ " || ' ' || codProvincia || ' ' || nomLocalidad || ' ' || telCliente FROM Clientes WHERE codCliente = 1"));

		// The search opened by B[4] is answered by choosing row 0, which loads client 1 from
		// Rosario.
		enVentana(() -> pulsar(cli, B[4][0]), elegirFila(0));
		assertEquals("Rosario", cli.getCajaTxtTexto("txtloc"));
		enVentana(() -> {
			// As before, B[17] moves from client 1 to client 2, which B[3] then deletes.
			pulsar(cli, B[17][0]);
			pulsar(cli, B[3][0]);
		});
		assertEquals("1", valor("SELECT GROUP_CONCAT(codCliente) FROM Clientes"));
		// Sin palabras a buscar, la busqueda filtra igual por las condiciones extra
		assertEquals(0, Logica.Cliente.buscarCliente(new String[] {" "}, "dscCliente", "codCliente = 2").size());
	}
}
