import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Comunicaciones.ComConexion;

import Interfaces.GuiBoton;
import Interfaces.GuiBrowser;
import Interfaces.GuiGenerica;

import Logica.Esperanto;

import Utilidades.UtlGeneral;

import lormeRix.Alarmas;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;
import lormeRix.VendedoresFlotantes;

import java.awt.Component;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Arranca lormeRix_2 como lo arranca su usuario, sobre una copia de la carpeta del sistema que se entrega
 * (runtime/lormeRix), y usa los trabajos de la ventana principal desde sus menus y botones.
 * Necesita una JVM propia y una pantalla (xvfb-run); un System.exit no termina la JVM de la prueba.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class lormeRix_2Test {

	private static ComConexion cx;
	private static int id;

	@BeforeClass
	public static void arrancar() throws Exception {
		// Everything runs on a temporary copy, so the delivered runtime/lormeRix folder is never
		// written.
		Path destino = Files.createTempDirectory("lormeRix");
		FileUtils.copyDirectory(new File("runtime/lormeRix"), destino.toFile());
		// Both user.dir and PATH_SISTEMA must point at the copy before Esperanto opens its
		// connection.
		System.setProperty("user.dir", destino.toString());
		UtlGeneral.PATH_SISTEMA = destino.toString() + File.separator;
		// Every permission is granted, but System.exit throws instead of ending the test JVM.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {}
			public void checkExit(int estado) { throw new SecurityException("System.exit(" + estado + ")"); }
		});
		// Idioma del instalador, un temporizador (fuera de hora), dos nodos, un equipo 7000 PLURA, un PLU bajo su punto
		// de reposicion, un numero de serie de producto y un usuario comun (nivel 2)
		Files.write(destino.resolve("idioma.txt"), "en\n".getBytes());
		Esperanto.abrirCx();
		cx = Esperanto.getConexion();
		// Twelve hours ahead, so the timer is configured but never fires during the run. For
		// example, at 09:30 it is set to 21:30.
		String hora = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + 12 * 3600000L));
		for (String sql : new String[] {"INSERT INTO Temporizador VALUES(1, 'Aviso', 0, '" + hora + "', 0, 0, 'Aviso', 0, 0)",
				"INSERT INTO Nodos VALUES(1, 'Grupo', 0, 0, 0)", "INSERT INTO Nodos VALUES(2, 'Equipo', 1, 1, 1)",
				"INSERT INTO Equipos (nroEquipo, dscEquipo, modelo, tpoCOM, parametro1, parametro2, parametro5, estadoEquipo) VALUES(1, 'Plura', '7000', 'TCP/IP', '127.0.0.1', '1', '3', 0)",
				"INSERT INTO PLUs (nroPLU, nomPLU, ptoRep) VALUES(1, 'Queso', 10)", "INSERT INTO Stock_PLU_Almacenes VALUES(1, 1, 2, '')",
				"INSERT INTO sis_p VALUES('SN0001')", "INSERT INTO Usuarios VALUES(7, 'caja', 'x1', 2)",
				"UPDATE Parametros SET valor = 'true' WHERE tpoParametro = 100 AND nroParametro = 20"})
			cx.insertarSql(sql, false);
		// Con el login encendido entra el usuario de los argumentos; si se pidiera el dialogo, se cierra y el arranque falla
		Thread vigia = new Thread(() -> {
			// When esperar runs 10 s without a login dialog it throws AssertionError, and the loop
			// waits again. After interrupt(), its sleep throws InterruptedException and the thread
			// ends.
			while (true)
				try {
					esperar(JDialog.class, d -> Arrays.asList(Idiomas.TXT_SISTEMA[4][0]).contains(d.getTitle())).dispose();
				} catch (AssertionError e) {
				} catch (Exception e) {
					return;
				}
		});
		// Daemon, so a watcher still waiting cannot keep the JVM alive.
		vigia.setDaemon(true);
		vigia.start();
		lormeRix_2.main(new String[] {"-user", "'caja'", "-pwd", "'x1'"});
		// main has returned, so the watcher is no longer needed.
		vigia.interrupt();
		id = Idiomas.IDIOMA;
	}

	@AfterClass
	public static void terminar() {
		System.setSecurityManager(null);    // surefire termina la JVM con System.exit
	}

	private static String parametro(int tipo, int nro) {
		return cx.obtenerString("SELECT valor FROM Parametros WHERE tpoParametro = " + tipo + " AND nroParametro = " + nro + " AND codUsuario = 0");
	}

	/** El item de menu (dentro de cualquier submenu) con ese texto, o null. */
	private static JMenuItem item(String texto) {
		// Breadth-first over the whole menu bar. Submenus are expanded through getMenuComponents,
		// since their items sit in a popup, not among the JMenu's components.
		List<Component> pendientes = new ArrayList<Component>(Arrays.asList(Ventana.frame.getJMenuBar().getComponents()));
		while (!pendientes.isEmpty()) {
			Component c = pendientes.remove(0);
			if (c instanceof JMenu)
				pendientes.addAll(Arrays.asList(((JMenu) c).getMenuComponents()));
			else if (c instanceof JMenuItem && texto.equals(((JMenuItem) c).getText()))
				return (JMenuItem) c;
		}
		return null;
	}

	private static void presionar(AbstractButton b) {
		// invokeLater rather than invokeAndWait, because the click may open a modal dialog. That
		// dialog would block the caller until answered, and responder answers it from this thread.
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Espera (hasta 10 s) una ventana visible que cumpla la condicion. */
	@SuppressWarnings("unchecked")
	private static <T extends Window> T esperar(Class<T> clase, Predicate<T> condicion) throws Exception {
		// 100 tries of 100 ms give the 10 s limit.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && clase.isInstance(w) && condicion.test((T) w))
					return (T) w;
			Thread.sleep(100);
		}
		throw new AssertionError("no aparecio la ventana " + clase.getSimpleName());
	}

	/** Espera un cuadro de mensaje, devuelve su texto y lo cierra con la opcion dada (null: la primera). */
	private static String responder(Object opcion) throws Exception {
		JDialog d = esperar(JDialog.class, w -> w.getContentPane().getComponentCount() > 0 && w.getContentPane().getComponent(0) instanceof JOptionPane);
		JOptionPane p = (JOptionPane) d.getContentPane().getComponent(0);
		// Without an explicit option, it answers with the first custom option, or OK_OPTION when
		// the pane has none.
		SwingUtilities.invokeAndWait(() -> p.setValue(opcion != null ? opcion : p.getOptions() != null ? p.getOptions()[0] : JOptionPane.OK_OPTION));
		return String.valueOf(p.getMessage());
	}

	@Test
	public void a_abreLaVentanaConMenusBarrasYElIdiomaDelInstalador() throws Exception {
		assertTrue(Ventana.frame.isShowing());
		// 1 is the language taken from the "en" idioma.txt.
		assertEquals(1, id);
		assertEquals("1", parametro(100, 10));
		assertFalse(new File(lormeRix_2.ARC_IDIOMA).exists());
		// Items que antes ningun menu agregaba, y Registro (el sistema no esta registrado)
		String[] textos = {Idiomas.MENU_MANT_STOCK[0][id], Idiomas.MENU_MANT_STOCK[3][id], Idiomas.MENU_REP[3][id],
				Idiomas.MENU_REP[4][id], Idiomas.MENU_ARC_2DO[17][id], Idiomas.MENU_ARC_2DO[18][id], Idiomas.MENU_ARC_2DO[29][id],
				Idiomas.MENU_MANT_2DO[6][id], Idiomas.MENU_MANT_2DO[12][id], Idiomas.MENU_AYUDA[2][id], Idiomas.MENU_REGISTRO[0][id]};
		for (String t : textos)
			assertNotNull(t, item(t));
		// Barra de acceso y botones de estado con sus imagenes (32x32)
		int botones = 0;
		for (Component c : Ventana.frame.getContentPane().getComponents())
			if (c instanceof JToolBar)
				for (Component b : ((JToolBar) c).getComponents())
					if (b instanceof GuiBoton && ((GuiBoton) b).getIcon().getIconWidth() == 32)
						botones++;
		// Ten access and state buttons with 32-pixel icons.
		assertEquals(10, botones);
		// Alt abre Archivo
		for (int i = 0; i < 50 && !Ventana.frame.isFocused(); i++)
			Thread.sleep(100);
		Robot r = new Robot();
		r.keyPress(KeyEvent.VK_ALT);
		r.keyRelease(KeyEvent.VK_ALT);
		r.waitForIdle();
		Thread.sleep(500);
		JMenu archivo = Ventana.frame.getJMenuBar().getMenu(0);
		assertTrue(archivo.isPopupMenuVisible());
		// Closes the menu so later tests start with nothing open.
		SwingUtilities.invokeAndWait(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
	}

	/** El login que pide Parametros 100/20 toma el usuario de -user/-pwd: queda su codigo, y su nivel le quita los primeros accesos. */
	@Test
	public void a_elUsuarioDeLosArgumentosEntraConSuCodigoYSuNivel() {
		assertEquals(7, ModeloDeDatos.usuarioSistema);
		StringBuilder accesos = new StringBuilder();
		for (Component c : Ventana.frame.getContentPane().getComponents())
			if (c instanceof JToolBar)
				for (Component b : ((JToolBar) c).getComponents())
					if (b instanceof GuiBoton && accesos.length() < 7)
						accesos.append(b.isEnabled() ? 'S' : 'N');
		assertEquals("NNNNSSS", accesos.toString());
	}

	@Test
	public void b_cerrarConTemporizadoresPreguntaYSinSalirVuelveLaVentana() throws Exception {
		// Sent on the Swing thread, as a user closing the window would. The timer makes it ask,
		// and "No" keeps the frame.
		SwingUtilities.invokeLater(() -> Ventana.frame.dispatchEvent(new WindowEvent(Ventana.frame, WindowEvent.WINDOW_CLOSING)));
		assertEquals(Idiomas.VALIDAR[29][id], responder("No"));
		Thread.sleep(500);
		assertTrue(Ventana.frame.isShowing());
	}

	@Test
	public void c_losBotonesDeEstadoGuardanSuParametroYLaAlarmaAvisa() throws Exception {
		presionar(VendedoresFlotantes.btoVF);
		presionar(lormeRix_2.btoOnLine);
		// An empty task on the Swing queue runs after both queued clicks, so their parameters are
		// saved before being read.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals("true", parametro(110, 200));
		assertEquals("true", parametro(120, 210));
		presionar(VendedoresFlotantes.btoVF);
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals("false", parametro(110, 200));
		presionar(Alarmas.btoAlarma);
		// PLU 1 has 2 in stock against a reposition point of 10, so the alarm has something to
		// report.
		assertTrue(responder(null).startsWith("Existen PLU's bajo su punto de reposición"));
	}

	@Test
	public void d_laAyudaMuestraAcercaDeYSusPaginas() throws Exception {
		presionar(item(Idiomas.MENU_AYUDA[0][id]));
		assertTrue(responder(null).contains(UtlGeneral.VERSION_SISTEMA));
		for (String pagina : new String[] {Idiomas.MENU_AYUDA[1][id], Idiomas.MENU_AYUDA[2][id]}) {
			presionar(item(pagina));
			GuiBrowser b = esperar(GuiBrowser.class, w -> true);
			JEditorPane texto = (JEditorPane) ((JScrollPane) b.getContentPane().getComponent(0)).getViewport().getView();
			assertNotNull(pagina, texto.getPage());
			SwingUtilities.invokeAndWait(b::dispose);
		}
	}

	@Test
	public void e_registrarseRechazaUnaClaveErradaYNoRegistra() throws Exception {
		// Skips the test instead of failing it when there is no hardware number.
		Assume.assumeTrue(ModeloDeDatos.nro_HW.length() > 0);    // sin placa de red el registro no se ofrece
		presionar(item(Idiomas.MENU_REGISTRO[0][id]));
		final GuiGenerica datos = esperar(GuiGenerica.class, w -> true);
		datos.setTextGuiTextField(2, 0, "SN0001");
		datos.setTextGuiTextField(2, 1, "7");
		SwingUtilities.invokeLater(() -> datos.presionarBoton(GuiGenerica.BOT_GUI[10][id]));
		// Waits for a second GuiGenerica, not the data dialog already open.
		final GuiGenerica clave = esperar(GuiGenerica.class, w -> w != datos);
		clave.setTextGuiTextField(2, 0, "0123456789ABCDEF0123456789ABCDEF");
		SwingUtilities.invokeLater(() -> clave.presionarBoton(GuiGenerica.BOT_GUI[0][id]));
		assertEquals(Idiomas.VALIDAR[39][id], responder(null));
		assertFalse(ModeloDeDatos.sistemaRegistrado);
		// A rejected key leaves the stored key empty.
		assertEquals("", cx.obtenerString("SELECT clave FROM SIS_R"));
	}
}
