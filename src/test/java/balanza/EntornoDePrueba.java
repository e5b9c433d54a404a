package balanza;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;
import Comunicaciones.ComModeloDatos;

import EvleLio.JEvleLio;

import Logica.Esperanto;

import Utilidades.UtlGeneral;

import lormeRix.CodigosDeBarra;
import lormeRix.ConsultasOnLine;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.TeclasDirectas;
import lormeRix.VendedoresFlotantes;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Preparacion comun de las pruebas de comunicacion: la base que se entrega (runtime/lormeRix) copiada a una
 * carpeta temporal y cargada como la carga lormeRix_2.main, equipos simulados (BalanzaSimulada) en puertos libres
 * de 127.0.0.1 dados de alta en Equipos, y los mensajes del sistema contestados con su primer boton ("Si"/"Aceptar").
 * user.dir cambia antes de cargar UtlGeneral y JEvleLio: cada clase de prueba necesita una JVM propia.
 */
public class EntornoDePrueba {

	/**
	 * Set by copiarYAbrirBase; every later step here and in BaseDePrueba uses this connection, so
	 * the base must be opened first.
	 */
	public static ComConexion cx;
	/** Textos de los mensajes que mostro el sistema, en orden. */
	public static final List<String> mensajes = Collections.synchronizedList(new ArrayList<String>());

	public static void abrirBase() throws Exception {
		copiarYAbrirBase();
		// los modulos que crea lormeRix_2.main con la conexion
		new Equipos(cx);
		// Idiomas.IDIOMA is read only after copiarYAbrirBase, so these modules take the language
		// loaded from the copied base.
		new CodigosDeBarra(cx, Idiomas.IDIOMA);
		new TeclasDirectas(cx, Idiomas.IDIOMA);
		new VendedoresFlotantes(cx);
		new ConsultasOnLine(cx);
		JEvleLio.vitaGrafica = false;
		ComArchivo.crearArchivo(JEvleLio.ARC_WAIT);
		// Started last, so every message shown from here on is answered and recorded in mensajes.
		contestarMensajes();
	}

	/** Una copia de runtime/lormeRix en una carpeta temporal, abierta y cargada como lo hace lormeRix_2.main. */
	public static void copiarYAbrirBase() throws Exception {
		Path origen = new File("runtime/lormeRix").getAbsoluteFile().toPath();
		// Each call makes a fresh folder, so changes made by one test class never reach the
		// delivered base.
		Path destino = Files.createTempDirectory("lormeRix");
		try (Stream<Path> archivos = Files.walk(origen)) {
			// The walk lists each folder before its contents, so a folder exists before its files
			// are copied into it.
			for (Path p : (Iterable<Path>) archivos::iterator)
				if (!p.equals(origen))
					Files.copy(p, destino.resolve(origen.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
		}
		// Must happen before UtlGeneral and JEvleLio are loaded, because they read the working
		// folder when loaded.
		System.setProperty("user.dir", destino.toString());
		// Ends with the separator so file names can be appended directly.
		UtlGeneral.PATH_SISTEMA = destino.toString() + File.separator;
		Esperanto.abrirCx();
		cx = Esperanto.getConexion();
		ModeloDeDatos.agregarEntidadesAlModelo();
		ComModeloDatos.instanciarMatrices(ModeloDeDatos.ModeloEntidades, ModeloDeDatos.EntidadesNovedades, ModeloDeDatos.ModeloDatos);
		// The language stored in the base replaces the default one.
		Idiomas.IDIOMA = ModeloDeDatos.instanciarParametros(null, cx, Idiomas.IDIOMA, false);
		ModeloDeDatos.instanciarModeloDatos(cx);
		ModeloDeDatos.sistemaRegistrado(cx);
	}

	public static void sql(String sql, Object... valores) throws Exception {
		PreparedStatement ps = cx.cn.prepareStatement(sql);
		// JDBC parameter indexes start at 1.
		for (int i = 0; i < valores.length; i++)
			ps.setObject(i + 1, valores[i]);
		ps.executeUpdate();
		ps.close();
	}

	/** Un equipo simulado en un puerto libre, dado de alta en Equipos como TCP/IP en 127.0.0.1. */
	public static BalanzaSimulada equipo(int nro, String modelo, BalanzaSimulada.Diario diario) throws Exception {
		int puerto;
		// The OS picks a free loopback port, and the socket is closed so that BalanzaSimulada can
		// bind to it.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			puerto = s.getLocalPort();
		}
		BalanzaSimulada b = new BalanzaSimulada(puerto, "AR", "V3.00", "RPX031K4CCPP", diario);
		b.iniciar();
		// The values are number, name, model, port as text, and fixed settings for a TCP/IP device
		// at 127.0.0.1.
		sql("INSERT INTO Equipos VALUES(?, ?, ?, 0, 'TCP/IP', '127.0.0.1', ?, '0', '', '', 1, 0, 1)", nro, "Equipo " + nro, modelo,
				String.valueOf(puerto));
		// Reloads the list of devices so the new row is seen without reopening the base.
		Equipos.actualizarEquipos();
		return b;
	}

	/** Espera a que JEvleLio arranque la transmision que lanzo el trabajo y a que termine (con su metodo final). */
	public static void esperarTransmision() {
		// First wait for the transmission to start. Without this, a count of 0 read before it
		// starts would pass the second wait at once.
		esperar(() -> JEvleLio.grupoGUI.activeCount() > 0, 30000);
		// The results are not checked; on a timeout the test goes on and its assertions decide.
		esperar(() -> JEvleLio.grupoGUI.activeCount() == 0, 120000);
	}

	/**
	 * Returns true as soon as the condition holds, checking it before the first pause. Returns
	 * false after ms milliseconds or on interrupt. Checks every 50 ms.
	 */
	public static boolean esperar(BooleanSupplier condicion, long ms) {
		long fin = System.currentTimeMillis() + ms;
		while (!condicion.getAsBoolean()) {
			if (System.currentTimeMillis() > fin)
				return false;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return true;
	}

	// Un hilo que contesta cada mensaje modal con su primer boton y guarda su texto
	private static void contestarMensajes() {
		Thread t = new Thread(() -> {
			while (true) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) {
						JOptionPane panel = buscar(w, JOptionPane.class);
						JButton boton = buscar(w, JButton.class);
						if (panel != null && boton != null) {
							mensajes.add(String.valueOf(panel.getMessage()));
							// al mostrarse, el JOptionPane vuelve su valor a "sin elegir": se contesta despues
							esperar(() -> false, 300);
							// This thread is not the Swing thread, so the click is queued onto it.
							SwingUtilities.invokeLater(boton::doClick);
							// Waits for the dialog to close, so the next pass does not record the
							// same message again.
							esperar(() -> !w.isShowing(), 5000);
						}
					}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// Daemon, so the endless loop does not keep the JVM alive after the tests.
		t.setDaemon(true);
		t.start();
	}

	/** El primer componente de la clase dentro de c (c incluido), o null. */
	public static <T> T buscar(Component c, Class<T> clase) {
		// Depth-first and c itself first: it returns the first match in component order.
		if (clase.isInstance(c))
			return clase.cast(c);
		if (c instanceof Container)
			for (Component h : ((Container) c).getComponents()) {
				T t = buscar(h, clase);
				if (t != null)
					return t;
			}
		return null;
	}
}
