/*
 * Starts the papiro label editor on a temporary copy of runtime/ and drives it from the test
 * thread through its menus, mouse events on the desk and its modal dialogs. The usar helper runs
 * each action on the EDT while the test thread polls for modal dialogs and hands them to atender,
 * which fills and accepts them, so actions that open dialogs still finish. Each test then checks
 * the editor's static fields and the rows read back through filas. All tests share one editor
 * window and one connection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Comunicaciones.ComConexion;

import Interfaces.Finestra_JDialog;
import Interfaces.GuiGenerica;
import Interfaces.GuiLabelArrastrable;

import Logica.Esperanto;

import Sistema.GuiPreview;
import Sistema.Idiomas;
import Sistema.Preview;

import Utilidades.UtlGeneral;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.ResultSet;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * papiro abierto como lo abre lormeRix_2 (Archivo > Configuración > Papiro, con la conexion compartida) sobre
 * una copia de la carpeta del sistema que se entrega (runtime/). Los menus se pulsan por su texto, el mouse
 * llega al escritorio como eventos y los cuadros de dialogo se completan y aceptan con sus botones.
 * user.dir cambia antes de cargar UtlGeneral y Esperanto: esta clase necesita una JVM propia.
 */
public class papiroTest {

	/**
	 * The same connection papiro receives, so rows inserted here are visible to the editor and the
	 * editor's saves are visible to filas.
	 */
	private static ComConexion cx;

	@BeforeClass
	public static void abrirPapiro() throws Exception {
		Path origen = new File("runtime").getAbsoluteFile().toPath();
		Path destino = Files.createTempDirectory("runtime");
		// Files.walk visits each directory before its contents, so copying a directory first
		// creates it empty and its files then have a place to land; the root is skipped because
		// the temporary directory already exists.
		try (Stream<Path> archivos = Files.walk(origen)) {
			for (Path p : (Iterable<Path>) archivos::iterator)
				if (!p.equals(origen))
					Files.copy(p, destino.resolve(origen.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
		}
		// Must run before UtlGeneral or Esperanto are first used; PATH_SISTEMA keeps the trailing
		// separator because paths such as Datos/info.xml are appended to it directly.
		System.setProperty("user.dir", destino.resolve("lormeRix").toString());
		UtlGeneral.PATH_SISTEMA = destino.resolve("lormeRix") + File.separator;
		Esperanto.abrirCx();
		cx = Esperanto.getConexion();
		// Una balanza de la familia 4000 y un equipo de otro modelo, para ver a quien va la etiqueta
		cx.insertarSql("INSERT INTO Equipos VALUES(1, 'Balanza 1', '4000LCD', 0, 'TCP/IP', '127.0.0.1', '9100', '0', 'AR', '1', 1, 1, 1)", false);
		cx.insertarSql("INSERT INTO Equipos VALUES(2, 'Caja 1', 'POS', 0, 'TCP/IP', '127.0.0.1', '9102', '0', 'AR', '1', 1, 1, 1)", false);
		// The editor is built on the EDT; its frame, desk and current label are then reached
		// through papiro's static fields.
		SwingUtilities.invokeAndWait(() -> new papiro(cx, 0));
	}

	@Test
	public void unaEtiquetaConDosObjetosSeGuardaYSeVuelveAAbrir() throws Exception {
		usar(Idiomas.MENU_ARC[0][0], null);
		// Objects appear at the pressed points; the mouse x is stored as posAlto and y as
		// posAncho, so (16, 100) becomes "L | 16 | 100".
		insertar(0, 16, 16);
		insertar(1, 16, 100);
		guardarComo("05", "Precios");

		// The code typed as "05" is stored as 5. Novedades go only to equipo 1: entity 11 for the
		// label with codigo2 0, and entity 10 for each object, numbered from 1 in codigo2.
		assertEquals("5 | Precios | 45 | 56 | 3 | 0", filas("SELECT * FROM Etiquetas WHERE codEtiqueta = 5"));
		assertEquals("S | 16 | 16; L | 16 | 100", filas("SELECT tpoObjeto, posAlto, posAncho FROM Objetos WHERE codEtiqueta = 5 ORDER BY nroObjeto"));
		// La etiqueta y cada objeto quedan pendientes para la balanza 4000LCD, no para la caja
		assertEquals("1 | 11 | 5 | 0; 1 | 10 | 5 | 1; 1 | 10 | 5 | 2", filas("SELECT nroEquipo, codEntidad, codigo1, codigo2 FROM Novedades WHERE codigo1 = 5 ORDER BY codEntidad DESC, codigo2"));

		// A new label empties the desk, so the reload below must restore both objects.
		usar(Idiomas.MENU_ARC[0][0], null);
		assertNull(papiro.esc.objTexto[0]);
		usar(Idiomas.MENU_ARC[1][0], gui -> gui.selectStringCombo(2, 0, "Precios"));
		assertEquals("5", papiro.codEtiqueta);
		assertEquals("S 16 16", papiro.esc.objPropiedades[0][6] + " " + papiro.esc.objTexto[0].x + " " + papiro.esc.objTexto[0].y);
		assertEquals("L 16 100", papiro.esc.objPropiedades[1][6] + " " + papiro.esc.objTexto[1].x + " " + papiro.esc.objTexto[1].y);
	}

	@Test
	public void losDatosDeFabricaSeReestablecenDesdeInfoXml() throws Exception {
		cx.insertarSql("INSERT INTO Etiquetas VALUES(9, 'Propia', 30, 40, 2, 0)", false);
		cx.insertarSql("INSERT INTO Imagenes VALUES(1, 1, 'empresa.jpg')", false);
		cx.insertarSql("INSERT INTO Imagenes VALUES(2, 2, 'etiqueta.jpg')", false);

		// completar is null, so any question is answered with its first option and any GuiGenerica
		// dialog is cancelled.
		usar(Idiomas.MENU_ARC_2DO[0][0], null);

		String xml = new String(Files.readAllBytes(new File(UtlGeneral.PATH_SISTEMA + "Datos/info.xml").toPath()), StandardCharsets.UTF_8);
		// Label 9 is replaced too: only factory label 1 remains.
		assertEquals("1 | Etiqueta 56 x 45 | 45 | 56 | 3 | 0", filas("SELECT * FROM Etiquetas"));
		// Splitting on a tag and subtracting one counts its occurrences: "a<objeto>b<objeto>c"
		// splits into three parts, giving 2.
		assertEquals(xml.split("<objeto>").length - 1, cx.obtenerCantRegistros("Objetos", "WHERE codEtiqueta = 1"));
		assertEquals(xml.split("<textoFijos>").length - 1, cx.obtenerCantRegistros("TextosFijos"));
		assertEquals("PESO NETO:", cx.obtenerString("SELECT dscTexto FROM TextosFijos WHERE codTexto = 1"));
		// Las imagenes de las etiquetas (tipo 2) se borran; las demas quedan
		assertEquals("1", filas("SELECT codImagen FROM Imagenes"));
	}

	@Test
	public void aceptarLaConfiguracionDeUnTextoLoCambiaYSeGuarda() throws Exception {
		cx.insertarSql("INSERT INTO TextosFijos VALUES(50, 'LOTE:')", false);
		usar(Idiomas.MENU_ARC[0][0], null);
		insertar(0, 16, 16);
		// Doble clic sobre el texto: el mouse sale del escritorio, entra en el objeto y despues sale
		GuiLabelArrastrable texto = papiro.esc.objTexto[0];
		// Enter and click events go straight to the label, with click count 2 and button 1; usar
		// fills and accepts the dialog the double click opens.
		usar(() -> {
			papiro.esc.dispatchEvent(new MouseEvent(papiro.esc, MouseEvent.MOUSE_EXITED, 0, 0, 20, 20, 0, false));
			texto.dispatchEvent(new MouseEvent(texto, MouseEvent.MOUSE_ENTERED, 0, 0, 4, 4, 0, false));
			texto.dispatchEvent(new MouseEvent(texto, MouseEvent.MOUSE_CLICKED, 0, 0, 4, 4, 2, false, MouseEvent.BUTTON1));
		}, gui -> {
			gui.selectIndiceCombo(2, 0, 2);
			gui.setTextGuiTextField(2, 2, "20");
			gui.selectStringCombo(2, 6, "LOTE:");
		});
		SwingUtilities.invokeAndWait(() -> texto.dispatchEvent(new MouseEvent(texto, MouseEvent.MOUSE_EXITED, 0, 0, 4, 4, 0, false)));
		assertEquals("LOTE:", texto.getText());

		guardarComo("06", "Lotes");
		// The typed width 20 is stored as ancho and the chosen LOTE: text as codDato 50.
		assertEquals("S | 0 | 50 | 3 | 20", filas("SELECT tpoObjeto, codVariable, codDato, codFuente, ancho FROM Objetos WHERE codEtiqueta = 6"));
	}

	@Test
	public void lasDimensionesConSuSeparacionSeAplicanYSeGuardan() throws Exception {
		usar(Idiomas.MENU_ARC[0][0], null);
		usar(Idiomas.MENU_OPC[0][0], gui -> {
			gui.setTextGuiTextField(2, 0, "40");
			gui.setTextGuiTextField(2, 1, "50");
			gui.setTextGuiTextField(2, 2, "5");
		});
		// La regla lateral mide la etiqueta y su separacion, como el escritorio
		assertEquals(360, papiro.esc.getPreferredSize().height);
		// Height 40 plus separation 5 is 45, and desk and ruler must both report 8 times that,
		// 360.
		assertEquals(360, papiro.reglaLateral.getPreferredSize().height);
		guardarComo("07", "Chica");
		assertEquals("40 | 50 | 5", filas("SELECT altoEtiqueta, anchoEtiqueta, gapEtiqueta FROM Etiquetas WHERE codEtiqueta = 7"));
	}

	@Test
	public void laListaDeObjetosNombraCadaCodigoYSeCierraConSalir() throws Exception {
		usar(Idiomas.MENU_ARC[0][0], null);
		insertar(3, 16, 16);
		insertar(4, 16, 100);
		// Rows follow the order the objects were inserted, so rows 0 and 1 are types 3 and 4.
		usar(Idiomas.MENU_OPC[7][0], null);
		Finestra_JDialog lista = papiroInterfaces.tnGenerica;
		Object[][] filas = lista.getTabla("tablaObj");
		// Column 1 of each row holds the Insertar menu text of the object's type.
		assertEquals(Idiomas.MENU_INS[3][0] + ", " + Idiomas.MENU_INS[4][0], filas[0][1] + ", " + filas[1][1]);
		SwingUtilities.invokeAndWait(() -> pulsar(lista, "Salir"));
		// Salir disposes the list window, so it is no longer displayable.
		assertFalse(lista.isDisplayable());
	}

	@Test
	public void laListaDeObjetosGuardaLasCoordenadasEnLaEtiquetaGuardada() throws Exception {
		usar(Idiomas.MENU_ARC[0][0], null);
		insertar(0, 16, 16);
		insertar(1, 16, 100);
		guardarComo("08", "Lista");
		usar(Idiomas.MENU_OPC[7][0], null);
		Finestra_JDialog lista = papiroInterfaces.tnGenerica;
		SwingUtilities.invokeAndWait(() -> {
			// Row 1, column 2 is the second object's posAlto, as the saved row and the desk x
			// below show.
			for (Component c : componentes(lista))
				if (c instanceof JTable)
					((JTable) c).setValueAt(Integer.valueOf(40), 1, 2);
		});
		// Guardar runs through usar so any question it raises is answered.
		usar(() -> pulsar(lista, "Guardar"), null);
		assertEquals("S | 16 | 16; L | 40 | 100", filas("SELECT tpoObjeto, posAlto, posAncho FROM Objetos WHERE codEtiqueta = 8 ORDER BY nroObjeto"));
		// The list writes to the saved label 8, leaves no objects under code 0, and moves the desk
		// object to x 40.
		assertEquals(0, cx.obtenerCantRegistros("Objetos", "WHERE codEtiqueta = 0"));
		assertEquals("8 L 40", papiro.codEtiqueta + " " + papiro.esc.objPropiedades[1][6] + " " + papiro.esc.objTexto[1].x);
	}

	@Test
	public void seleccionarOEscDejanDeInsertarCadaTipoDeObjeto() throws Exception {
		usar(Idiomas.MENU_ARC[0][0], null);
		// Each insertable type is armed from Insertar and then dropped either by the toolbar
		// button whose tooltip is LIBRE[51][0] or by Esc sent to the frame.
		for (int idx : new int[] {0, 1, 3, 4}) {
			for (boolean conEsc : new boolean[] {false, true}) {
				usar(Idiomas.MENU_INS[idx][0], null);
				usar(() -> {
					if (conEsc)
						papiro.f.dispatchEvent(new KeyEvent(papiro.f, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
					else
						for (Component b : componentes(papiro.f))
							if (b instanceof JButton && Idiomas.LIBRE[51][0].equals(((JButton) b).getToolTipText()))
								((JButton) b).doClick();
				}, null);
				// The press falls where an armed insertion would place an object, so objTexto[0]
				// staying null shows nothing was inserted.
				SwingUtilities.invokeAndWait(() -> papiro.esc.dispatchEvent(new MouseEvent(papiro.esc, MouseEvent.MOUSE_PRESSED, 0, 0, 16, 16, 1, false, MouseEvent.BUTTON1)));
				assertNull(Idiomas.MENU_INS[idx][0] + (conEsc ? " Esc" : ""), papiro.esc.objTexto[0]);
			}
		}
		// Los botones de la barra no toman el foco, que queda en la ventana que escucha Esc
		for (Component b : componentes(papiro.f))
			if (b instanceof JButton && b.getParent() instanceof JToolBar)
				assertFalse(b.isFocusable());
	}

	@Test
	public void laVistaPreliminarMuestraLosObjetosDeLaEtiquetaAbierta() throws Exception {
		usar(Idiomas.MENU_ARC[0][0], null);
		insertar(1, 16, 16);
		guardarComo("09", "Vista");
		// invokeLater rather than usar, because the preview is found by class below and closed
		// here instead of being answered.
		SwingUtilities.invokeLater(() -> item(papiro.f.getJMenuBar(), Idiomas.MENU_ARC[7][0]).doClick());
		GuiPreview vista = null;
		// Polls for up to 10 s, 100 tries of 100 ms, for a showing GuiPreview.
		for (int i = 0; vista == null && i < 100; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof GuiPreview && w.isShowing())
					vista = (GuiPreview) w;
		}
		final GuiPreview dialogo = vista;
		final BufferedImage imagen = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> {
			// Each Preview component is painted into the off-screen 400 x 400 image before the
			// dialog is disposed.
			for (Component c : componentes(dialogo))
				if (c instanceof Preview)
					c.paint(imagen.getGraphics());
			dialogo.dispose();
		});
		int oscuros = 0;
		// The low byte of a TYPE_INT_RGB pixel is its blue channel; at least one pixel below 128
		// must come from the painted object.
		for (int x = 0; x < 400; x++)
			for (int y = 0; y < 400; y++)
				oscuros += (imagen.getRGB(x, y) & 0xff) < 128 ? 1 : 0;
		assertTrue(oscuros > 0);
	}

	/** Pulsa el boton de la ventana con ese texto. */
	private static void pulsar(Container c, String texto) {
		// Every button with the exact text is clicked, not just the first, including those in
		// nested panels.
		for (Component b : componentes(c))
			if (b instanceof JButton && texto.equals(((JButton) b).getText()))
				((JButton) b).doClick();
	}

	/** Insertar > el item idx, y el mouse presionado sobre el escritorio en x, y (dots). */
	private static void insertar(int idx, int x, int y) throws Exception {
		// The menu item arms the insertion and the press on the desk places the object at x, y.
		usar(Idiomas.MENU_INS[idx][0], null);
		SwingUtilities.invokeAndWait(() -> papiro.esc.dispatchEvent(new MouseEvent(papiro.esc, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	/** Archivo > Guardar como..., con ese codigo y esa descripcion. */
	private static void guardarComo(String codigo, String descripcion) throws Exception {
		// Fields 0 and 1 of the save dialog take the code and the description; usar then accepts
		// it.
		usar(Idiomas.MENU_ARC[3][0], gui -> {
			gui.setTextGuiTextField(2, 0, codigo);
			gui.setTextGuiTextField(2, 1, descripcion);
		});
	}

	/** Pulsa el item del menu con ese texto. */
	private static void usar(String item, Consumer<GuiGenerica> completar) throws Exception {
		usar(() -> item(papiro.f.getJMenuBar(), item).doClick(), completar);
	}

	/**
	 * Corre la accion en el hilo de Swing; el cuadro de dialogo que abra se completa y se acepta (Aceptar o
	 * Guardar), y las preguntas se contestan que si.
	 */
	private static void usar(Runnable accion, Consumer<GuiGenerica> completar) throws Exception {
		// fin is set in finally, so the loop ends even when the action throws; atendidas makes
		// each dialog be handled once, since Set.add returns false for a window already seen.
		final boolean[] fin = {false};
		final Set<Window> atendidas = new HashSet<Window>();
		// A modal dialog opened by the action does not return until closed, so the action is
		// queued and the test thread stays free to find and answer it.
		SwingUtilities.invokeLater(() -> {
			try {
				accion.run();
			} finally {
				fin[0] = true;
			}
		});
		long limite = System.currentTimeMillis() + 20000;
		while (!fin[0]) {
			if (System.currentTimeMillis() > limite)
				throw new AssertionError("La accion no termino");
			Thread.sleep(50);
			// The scan runs on the EDT and only queues atender, so it returns before the dialog is
			// filled; a modal still open after 20 s of 50 ms polls ends in the AssertionError.
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal() && atendidas.add(w))
						SwingUtilities.invokeLater(() -> atender((JDialog) w, completar));
			});
		}
	}

	private static void atender(JDialog d, Consumer<GuiGenerica> completar) {
		// Any modal that is not a GuiGenerica, such as a JOptionPane question, gets the first of
		// its options.
		if (d instanceof GuiGenerica) {
			// Nuevo sobre cambios sin guardar pregunta si guardarlos: sin datos para el dialogo de guardar, se cancela
			if (completar == null) {
				pulsar(d, GuiGenerica.BOT_GUI[6][0]);
				return;
			}
			// The same completar fills every GuiGenerica the action opens; then the first button
			// labelled BOT_GUI[0][0] or BOT_GUI[5][0] is clicked and the search stops.
			completar.accept((GuiGenerica) d);
			for (Component b : componentes(d))
				if (b instanceof JButton && (GuiGenerica.BOT_GUI[0][0].equals(((JButton) b).getText()) || GuiGenerica.BOT_GUI[5][0].equals(((JButton) b).getText()))) {
					((JButton) b).doClick();
					break;
				}
		} else
			for (Component c : componentes(d))
				if (c instanceof JOptionPane)
					((JOptionPane) c).setValue(((JOptionPane) c).getOptions()[0]);
	}

	private static JMenuItem item(Container c, String texto) {
		// A JMenu's items live in its popup and are reached with getMenuComponents; other
		// containers are searched through getComponents, depth-first, returning the first match or
		// null.
		for (Component h : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents()) {
			if (h instanceof JMenuItem && texto.equals(((JMenuItem) h).getText()))
				return (JMenuItem) h;
			JMenuItem i = h instanceof Container ? item((Container) h, texto) : null;
			if (i != null)
				return i;
		}
		return null;
	}

	/**
	 * Flattens the tree in pre-order: each child, then all its descendants.
	 */
	private static java.util.List<Component> componentes(Container c) {
		java.util.List<Component> l = new java.util.ArrayList<Component>();
		for (Component h : c.getComponents()) {
			l.add(h);
			if (h instanceof Container)
				l.addAll(componentes((Container) h));
		}
		return l;
	}

	/** Las filas de la consulta: columnas separadas por " | " y filas por "; ". */
	private static String filas(String sql) throws Exception {
		StringBuilder s = new StringBuilder();
		// For rows (S,16,16) and (L,16,100), "; " goes before each row's first column except the
		// very first, giving "S | 16 | 16; L | 16 | 100"; SQL NULL appears as "null".
		try (ResultSet r = cx.cn.createStatement().executeQuery(sql)) {
			while (r.next())
				for (int i = 1; i <= r.getMetaData().getColumnCount(); i++)
					s.append(i > 1 ? " | " : s.length() > 0 ? "; " : "").append(r.getString(i));
		}
		return s.toString();
	}
}
