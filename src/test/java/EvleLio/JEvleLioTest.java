/*
 * Runs JEvleLio end to end against a BalanzaSimulada that listens on a free local port, each test
 * in a new temp folder holding its input files. Two tests launch it as a separate java process
 * through correr, with nografico or xml, then check the simulator's state and the EXT.JDG and
 * LOG.JDG left in the folder. One test calls main in this JVM and closes its progress dialog
 * partway through a transmission. The last test calls Comandos.traducirRespuesta directly. The
 * helpers run in the order equipo, carpeta, escribir, and then the run.
 */
package EvleLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Utilidades.UtlGeneral;

import balanza.BalanzaSimulada;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * JEvleLio arrancado solo, como lo arranca un usuario (otro proceso, en su carpeta), con los archivos CONF.JDG,
 * COM.JDG e INFO.JDG o con JEvleLio.xml, contra un equipo simulado; deja las respuestas en EXT.JDG y los errores en
 * LOG.JDG. Con ventana (sin nografico) corre en este proceso, que cierra su barra de progreso.
 */
public class JEvleLioTest {

	@Test
	public void conLosArchivosJDGTransmiteYEscribeExtYLog() throws Exception {
		BalanzaSimulada balanza = equipo();
		Path carpeta = carpeta();
		escribir(carpeta, "CONF.JDG", "00", "\"PLUs\",\"6,3,3,26\"", "\"Horarios\",\"2,1\"");
		// The second device line points at port 1 on the same host, not at the simulator's port,
		// and the LOG.JDG check below looks for Comunicacion.TXT_LOG[2][0] followed by that
		// address.
		escribir(carpeta, "COM.JDG", "\"01\",\"C\"\"3\",\"TCP\",\"127.0.0.1\",\"" + balanza.puerto + "\"",
				"\"02\",\"C\"\"3\",\"TCP\",\"127.0.0.1\",\"1\"");
		// The line starting with // is sent along in the file; the display assertion expects the
		// text that follows the prefix of the first command.
		escribir(carpeta, "INFO.JDG", "// prueba", "C011230BIENVENIDOS", "C011500", "C023000000001");
		// Zero is the child process exit code, and correr fails the test if the process runs past
		// 120 s.
		assertEquals(0, correr(carpeta, "nografico"));

		assertEquals("BIENVENIDOS", balanza.mensajeDisplay);
		List<String> ext = Files.readAllLines(carpeta.resolve("EXT.JDG"), StandardCharsets.UTF_8);
		// The first answer must carry the model, country and version the simulator was built with
		// in equipo, so it came from this simulator.
		assertTrue(ext.toString(), ext.get(0).startsWith("C010001RPX031K4CCPP    AR  V1.00"));
		String log = new String(Files.readAllBytes(carpeta.resolve("LOG.JDG")), StandardCharsets.UTF_8);
		assertTrue(log, log.contains(Comunicacion.TXT_LOG[2][0] + "127.0.0.1"));
	}

	@Test
	public void conJEvleLioXmlTransmiteLoQueDiceElXml() throws Exception {
		BalanzaSimulada balanza = equipo();
		Path carpeta = carpeta();
		// The same device and commands as elements, with the display command last, so its text is
		// what the display holds at the end.
		escribir(carpeta, "JEvleLio.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "<jevlelio>",
				"<configuracion><indiceIdioma>0</indiceIdioma></configuracion>",
				"<equipo><nroEquipo>01</nroEquipo><tpoEquipo>C</tpoEquipo><cantReintentos>3</cantReintentos>"
						+ "<tpoComunicacion>TCP</tpoComunicacion><parametro1>127.0.0.1</parametro1><parametro2>" + balanza.puerto
						+ "</parametro2></equipo>",
				"<comando><cmd>C011500</cmd><eq>01</eq></comando>", "<comando><cmd>C011230DESDE EL XML</cmd><eq>01</eq></comando>",
				"</jevlelio>");
		assertEquals(0, correr(carpeta, "xml"));

		assertEquals("DESDE EL XML", balanza.mensajeDisplay);
		assertTrue(new String(Files.readAllBytes(carpeta.resolve("EXT.JDG")), StandardCharsets.UTF_8).contains("C010001RPX031K4CCPP"));
		assertTrue(Files.exists(carpeta.resolve("LOG.JDG")));
	}

	/** Cerrar la barra de progreso durante la transmision la corta: no se envian todos los comandos. */
	@Test(timeout = 120000)
	public void cerrarLaBarraDeProgresoCortaLaTransmision() throws Exception {
		BalanzaSimulada balanza = equipo();
		Path carpeta = carpeta();
		// En este proceso, con ventana: JEvleLio y su log toman la carpeta al cargarse
		System.setProperty("user.dir", carpeta.toString());
		UtlGeneral.PATH_SISTEMA = carpeta + File.separator;
		// 2000 identical display commands keep the transmission running long enough to close the
		// dialog partway; the final assertion compares against this length.
		String[] info = new String[2000];
		Arrays.fill(info, "C011230MENSAJE");
		escribir(carpeta, "CONF.JDG", "00");
		escribir(carpeta, "COM.JDG", "\"01\",\"C\"\"3\",\"TCP\",\"127.0.0.1\",\"" + balanza.puerto + "\"");
		escribir(carpeta, "INFO.JDG", info);
		// main returns while the transmission goes on in the threads of JEvleLio.grupoGUI, which
		// the wait below tracks.
		JEvleLio.main(new String[] {"noexit"});
		JDialog barra = null;
		// Polls every 20 ms until the dialog titled Comunicacion.TXT[0][0] is showing and the
		// simulator has received a command, so the close lands during the transmission; the test
		// timeout bounds this loop.
		while (barra == null || balanza.recibidos.isEmpty()) {
			Thread.sleep(20);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && Comunicacion.TXT[0][0].equals(((JDialog) w).getTitle()) && w.isShowing())
					barra = (JDialog) w;
		}
		JDialog cerrada = barra;
		// Sends WINDOW_CLOSING on the event thread, as the window's close box would, and waits
		// until it has been dispatched.
		SwingUtilities.invokeAndWait(() -> cerrada.dispatchEvent(new WindowEvent(cerrada, WindowEvent.WINDOW_CLOSING)));
		while (JEvleLio.grupoGUI.activeCount() > 0)
			Thread.sleep(50);
		assertTrue(String.valueOf(balanza.recibidos.size()), balanza.recibidos.size() < info.length);
	}

	/** La etiqueta 04 va a la 3600 como codigo 6; al leer el PLU (5005) vuelve como 04. */
	@Test
	public void laEtiqueta04DeLa3600VuelveComo04() {
		// A 102-character answer of zeros with two positions set; the assertion reads the last two
		// characters of the translated answer.
		char[] rta = new char[102];
		Arrays.fill(rta, '0');
		rta[2] = '1';
		rta[39] = '6';
		assertEquals("04", Comandos.traducirRespuesta("F015005000000", new String(rta)).substring(100, 102));
	}

	static BalanzaSimulada equipo() throws Exception {
		int puerto;
		// Port 0 makes the system pick a free port, and the socket is closed at once so the
		// simulator can bind that port.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			puerto = s.getLocalPort();
		}
		BalanzaSimulada b = new BalanzaSimulada(puerto, "AR", "V1.00", "RPX031K4CCPP", null);
		b.iniciar();
		return b;
	}

	static Path carpeta() throws Exception {
		Path carpeta = Files.createTempDirectory("jevlelio");
		// The path is relative to the test's working directory, and Files.copy throws if the
		// source is missing.
		Files.copy(Paths.get("runtime/lormeRix/log4j.properties"), carpeta.resolve("log4j.properties"));
		return carpeta;
	}

	static void escribir(Path carpeta, String archivo, String... lineas) throws Exception {
		Files.write(carpeta.resolve(archivo), Arrays.asList(lineas), StandardCharsets.UTF_8);
	}

	// java EvleLio.JEvleLio <arg> en la carpeta; devuelve el codigo de salida
	static int correr(Path carpeta, String arg) throws Exception {
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		// Uses the test's own java binary and classpath, with the temp folder as working directory
		// and stdout and stderr both going to salida.txt there.
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "EvleLio.JEvleLio", arg)
				.directory(carpeta.toFile()).redirectErrorStream(true).redirectOutput(new File(carpeta.toFile(), "salida.txt")).start();
		assertTrue("JEvleLio no termino", p.waitFor(120, TimeUnit.SECONDS));
		return p.exitValue();
	}
}
