package lormeRix;

import static lormeRix.BaseDePrueba.*;
import static org.junit.Assert.assertEquals;

import Interfaces.GuiGenerica;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/** ABM Grupo de Equipos (J11): sus textos, y que ni el grupo 1 ni uno con equipos se eliminan. */
public class GruposTest {

	/**
	 * Button captions are taken by position from this table, so B[3][0] and B[0][0] follow its
	 * order.
	 */
	private static final String[][] B = GuiGenerica.BOT_GUI;

	@BeforeClass
	public static void base() throws Exception {
		abrirBaseEntregada();
		agregarEquipos();
		new Grupos(cx, Idiomas.IDIOMA);
		// Las altas y modificaciones son las del ABM generico (MantenimientoTest)
		cx.insertarSql("INSERT INTO Grupos VALUES(2, 'Carnes')", false);
		cx.insertarSql("INSERT INTO Grupos VALUES(3, 'Fiambres')", false);
	}

	@Test(timeout = 120000)
	public void losTextosSonDeGruposYSoloSeEliminanLosLibres() throws Exception {
		enVentana(() -> Grupos.instanciarABM("ABM Grupo de Equipos"));
		final GuiGenerica g = Grupos.grupoGenerica;
		assertEquals(Idiomas.TXT_ARC[9][1][0] + " " + Idiomas.TXT_ARC[9][2][0],
				componentes(g, JLabel.class).get(0).getText() + " " + componentes(g, JLabel.class).get(1).getText());

		// El 1 no se elimina; el 3, con la balanza 1, tampoco (se listan sus equipos); el 2 si
		cx.modificar("UPDATE Equipos SET codGrupo = 3 WHERE nroEquipo = 1");
		final List<String> listas = new ArrayList<String>();
		List<String> mensajes = enVentana(() -> {
			// Order matters: 1 and 3 are refused and only 2 is deleted. One message is expected
			// for group 1 and one equipment dialog for group 3.
			for (String codigo : new String[] {"1", "3", "2"}) {
				g.setTextGuiTextField(2, 0, codigo);
				pulsar(g, B[3][0]);
			}
		}, d -> {
			// Row 0, column 1 of the dialog's table should hold the equipment still assigned to
			// group 3. The dialog is then closed so the loop can go on.
			listas.add(componentes(d, JTable.class).get(0).getValueAt(0, 1).toString());
			pulsar(d, B[0][0]);
		});
		// Only group 1 yields a message. Group 3's refusal shows as the dialog counted in listas.
		assertEquals("[" + Idiomas.VALIDAR[26][0] + "]", mensajes.toString());
		assertEquals("[Balanza 1]", listas.toString());
		assertEquals("1 3", valor("SELECT GROUP_CONCAT(codGrupo ORDER BY codGrupo SEPARATOR ' ') FROM Grupos"));
	}
}
