package Interfaces;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import Logica.Esperanto;
import lormeRix.Stock_Motivos;

/** The adjustment-reasons ABM (Stock_Motivos) as it builds its Finestra_JDialog: fields by name and buttons calling its handlers. */
public class Finestra_JDialogTest {

	@BeforeClass
	public static void baseDeDatos() throws Exception {
		// In-memory base with the one table the ABM reads. Row 7 is the one loaded by Enter in the
		// first test.
		Esperanto.abrirCx(new String[] {"jdbc:hsqldb:mem:motivos", "org.hsqldb.jdbc.JDBCDriver", "motivos"});
		Statement st = Esperanto.getConexion().cn.createStatement();
		st.execute("CREATE TABLE Stock_Motivos (codMotivo INTEGER, dscMotivo VARCHAR(30))");
		st.execute("INSERT INTO Stock_Motivos VALUES (7, 'Vencimiento')");
		st.close();
	}

	@After
	public void cerrar() throws Exception {
		// Closes what the test left open, so the next instanciarABM builds a fresh window and
		// ventanaAbierta finds only that one.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Stock_Motivos.cerrarVentana();
			}
		});
	}

	@Test(timeout = 20000)
	public void abmDeMotivosLeeSusCamposYLlamaAlMetodoDelBoton() throws Exception {
		final Finestra_JDialog[] gui = new Finestra_JDialog[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Stock_Motivos.instanciarABM("Motivos de ajuste");
				gui[0] = ventanaAbierta();
			}
		});
		final Finestra_JDialog abm = gui[0];
		assertNotNull(abm);

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// What the user types is read back by name; the code box takes only digits and the
				// description at most the 30 characters of its column.
				escribir(campo(abm, "Ingrese el código del motivo de ajuste"), "12x");
				escribir(campo(abm, "Ingrese la descripción o nombre del motivo de ajuste"), "Rotura en deposito por mal embalaje");
			}
		});
		assertEquals(12, abm.getCajaTxtInteger("txtcod"));
		assertEquals("Rotura en deposito por mal emb", abm.getCajaTxtTexto("txtdsc"));

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Enter on the code calls Stock_Motivos.mostrarDatos, which loads the description
				JTextField codigo = campo(abm, "Ingrese el código del motivo de ajuste");
				escribir(codigo, "7");
				codigo.postActionEvent();
			}
		});
		assertEquals("Vencimiento", abm.getCajaTxtTexto("txtdsc"));

		final JButton agregar = boton(abm, Finestra_JDialog.BOT_GUI[1][0]);
		final JButton guardar = boton(abm, Finestra_JDialog.BOT_GUI[5][0]);
		// Save stays disabled until Add is pressed.
		assertFalse(guardar.isEnabled());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				agregar.doClick();
			}
		});
		// Stock_Motivos.agregar marks a new reason with code 0; the window is now adding.
		assertEquals("0", abm.getCajaTxtTexto("txtcod"));
		assertTrue(guardar.isEnabled());
		assertFalse(agregar.isEnabled());

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				boton(abm, Finestra_JDialog.BOT_GUI[8][0]).doClick();
			}
		});
		// Stock_Motivos.salir disposes the window and forgets it.
		assertFalse(abm.isDisplayable());
	}

	@Test(timeout = 20000)
	public void cerrarLaVentanaEsSalir() throws Exception {
		final Finestra_JDialog[] gui = new Finestra_JDialog[2];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Stock_Motivos.instanciarABM("Motivos de ajuste");
				gui[0] = ventanaAbierta();
				// Closing from the title bar must act like the Exit button.
				gui[0].dispatchEvent(new java.awt.event.WindowEvent(gui[0], java.awt.event.WindowEvent.WINDOW_CLOSING));
				// salir cleared the cached window, so the menu builds a new one
				Stock_Motivos.instanciarABM("Motivos de ajuste");
				gui[1] = ventanaAbierta();
			}
		});
		assertFalse(gui[0].isDisplayable());
		assertNotSame(gui[0], gui[1]);
	}

	static Finestra_JDialog ventanaAbierta() {
		for (Window w : Window.getWindows())
			if (w instanceof Finestra_JDialog && w.isShowing()) return (Finestra_JDialog) w;
		return null;
	}

	// Types the text key by key over what the box held
	static void escribir(JTextField t, String texto) {
		// selectAll makes the first key replace the old contents. Each key goes in by itself, so
		// per-character limits apply as when typing.
		t.selectAll();
		for (char c : texto.toCharArray()) t.replaceSelection(String.valueOf(c));
	}

	static JTextField campo(Container c, String tooltip) {
		return buscar(c, JTextField.class, tooltip);
	}

	static JButton boton(Container c, String texto) {
		return buscar(c, JButton.class, texto);
	}

	// The component of that class whose tooltip, or button text, is texto
	static <T extends JComponent> T buscar(Container c, Class<T> clase, String texto) {
		for (Component o : c.getComponents()) {
			// Any class matches by tooltip, a JButton also by its text. Depth-first, first match
			// wins; null if nothing matches.
			if (clase.isInstance(o) && (texto.equals(((JComponent) o).getToolTipText())
					|| o instanceof JButton && texto.equals(((JButton) o).getText()))) return clase.cast(o);
			if (o instanceof Container) {
				T t = buscar((Container) o, clase, texto);
				if (t != null) return t;
			}
		}
		return null;
	}
}
