package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.Finestra_JDialog;


import Utilidades.UtlGeneral;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Preparacion comun de las pruebas de pantallas: la base que se entrega (runtime/lormeRix) copiada a una
 * carpeta temporal y cargada como la carga lormeRix_2.main, y los manejadores de las pantallas llamados en
 * el hilo de Swing como los llaman sus botones, cerrando los mensajes modales que abren.
 * user.dir cambia antes de cargar UtlGeneral y Esperanto: cada clase de prueba necesita una JVM propia.
 */
class BaseDePrueba {

	static ComConexion cx;

	static void abrirBaseEntregada() throws Exception {
		balanza.EntornoDePrueba.copiarYAbrirBase();
		cx = balanza.EntornoDePrueba.cx;
		// Fixed country for the screens, independent of what the base holds.
		ModeloDeDatos.paisInicializado = "AR";
		// La conexion unica de main, que las clases del menu (paquete por defecto) heredan de lormeRix_2
		Class.forName("lormeRix_2").getField("cx").set(null, cx);
		new Equipos(cx);
		new Horarios(cx, Idiomas.IDIOMA);
		new Publicidades(cx, Idiomas.IDIOMA);
		new TablasNutricionales();
		new TeclasDirectas(cx, Idiomas.IDIOMA);
		new TextosLibres(cx, Idiomas.IDIOMA);
		new UtlGeneral(cx);
	}

	/** Un equipo habilitado (estadoEquipo 1) y otro deshabilitado, para ver a quien van las novedades. */
	static void agregarEquipos() {
		// The second-to-last value 1 marks device 1 as enabled. Device 2 has 0 there and must
		// receive no updates.
		cx.insertarSql("INSERT INTO Equipos VALUES(1, 'Balanza 1', '4000', 0, 'TCP/IP', '127.0.0.1', '9100', '0', 'AR', '1', 1, 1, 1)", false);
		cx.insertarSql("INSERT INTO Equipos VALUES(2, 'Balanza 2', '4000', 0, 'TCP/IP', '127.0.0.1', '9102', '0', 'AR', '1', 0, 1, 1)", false);
	}

	static int cant(String tabla, String where) {
		return cx.obtenerCantRegistros(tabla, where);
	}

	static String valor(String sql) {
		return cx.obtenerString(sql);
	}

	/** Corre la accion en el hilo de Swing y devuelve los textos de los mensajes que abrio, ya cerrados. */
	static List<String> enVentana(Runnable accion) throws Exception {
		return enVentana(accion, null);
	}

	/**
	 * Igual, y entrega una vez a quien atiende cada otro dialogo modal que la accion abra (la lista de "Ver todos"),
	 * en su propio evento, para que sus mensajes tambien se cierren.
	 */
	static List<String> enVentana(Runnable accion, Consumer<JDialog> atender) throws Exception {
		final List<String> mensajes = new ArrayList<String>();
		final Set<Window> atendidas = new HashSet<Window>();
		// Written on the Swing thread and read here. Each invokeAndWait below orders that write
		// before the next read.
		final boolean[] fin = {false};
		SwingUtilities.invokeLater(() -> {
			try {
				accion.run();
			} finally {
				fin[0] = true;
			}
		});
		// 20 s for the action, including every message it opens.
		long limite = System.currentTimeMillis() + 20000;
		while (!fin[0]) {
			if (System.currentTimeMillis() > limite)
				throw new AssertionError("La accion no termino; mensajes: " + mensajes);
			Thread.sleep(50);
			// While the action is blocked in a modal dialog, Swing keeps dispatching events, so
			// this check still runs and can close the dialog.
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows()) {
					// Only modal dialogs: a non-modal window does not block the action.
					if (!(w instanceof JDialog) || !w.isShowing() || !((JDialog) w).isModal())
						continue;
					JOptionPane panel = buscar((JDialog) w);
					if (panel != null) {
						mensajes.add(String.valueOf(panel.getMessage()));
						// Setting the value closes the pane as if its first button were pressed.
						// Panes with default buttons have no options, so OK is used.
						panel.setValue(panel.getOptions() != null ? panel.getOptions()[0] : Integer.valueOf(JOptionPane.OK_OPTION));
					} else if (atender != null && atendidas.add(w)) {
						// Runs as a separate event, so messages it opens are closed by this loop
						// instead of blocking this check.
						SwingUtilities.invokeLater(() -> atender.accept((JDialog) w));
					}
				}
			});
		}
		return mensajes;
	}

	/** Quien atiende la lista de "Ver todos": elige la fila y pulsa Aceptar. */
	static Consumer<JDialog> elegirFila(final int fila) {
		return d -> {
			componentes(d, JTable.class).get(0).setRowSelectionInterval(fila, fila);
			// BOT_GUI[0] in the current language is the Aceptar text.
			pulsar(d, Interfaces.GuiGenerica.BOT_GUI[0][Idiomas.IDIOMA]);
		};
	}

	/** La ventana auxiliar (no modal) que abrio un boton de la ventana principal. */
	static Finestra_JDialog otraVentana(Window principal) {
		// If several auxiliary windows are showing, it returns the first that Window.getWindows
		// lists.
		for (Window w : Window.getWindows())
			if (w instanceof Finestra_JDialog && w != principal && w.isShowing())
				return (Finestra_JDialog) w;
		throw new AssertionError("No se abrio la ventana");
	}

	/** Pulsa el boton de la ventana con ese texto. */
	static void pulsar(Container c, String texto) {
		for (JButton b : componentes(c, JButton.class))
			if (texto.equals(b.getText())) {
				// Only the first button with that text is pressed.
				b.doClick();
				return;
			}
		throw new AssertionError("No hay boton " + texto);
	}

	private static JOptionPane buscar(Container c) {
		List<JOptionPane> l = componentes(c, JOptionPane.class);
		return l.isEmpty() ? null : l.get(0);
	}

	/** Los componentes de esa clase dentro del contenedor, en el orden en que se agregaron. */
	static <T> List<T> componentes(Container c, Class<T> clase) {
		// Unlike EntornoDePrueba.buscar, c itself is not included. Each container comes before its
		// contents.
		List<T> l = new ArrayList<T>();
		for (Component h : c.getComponents()) {
			if (clase.isInstance(h))
				l.add(clase.cast(h));
			if (h instanceof Container)
				l.addAll(componentes((Container) h, clase));
		}
		return l;
	}
}
