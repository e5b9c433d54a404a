import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import Comunicaciones.ComArchivo;

import EvleLio.JEvleLio;

import Interfaces.GuiGenerica;

import balanza.BalanzaSimulada;
import balanza.EntornoDePrueba;

import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.Ventana;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Trabajos con equipos serie, contra equipos simulados detras de puertos serie virtuales que arma socat
 * (PTY,link=/dev/ttyS<n-1> para el COM n, del otro lado el puerto TCP del equipo simulado): novedades y
 * estadisticas por COM, la busqueda del puerto de un equipo USB (que luego transmite por VCOM), la gestion remota
 * de la 3300 y los puertos que no existen. Se saltea si faltan socat, la biblioteca nativa de RXTX o el permiso
 * para crear los puertos en /dev.
 */
public class ComunicacionSerieTest {

	static final int id = Idiomas.IDIOMA;
	/** Numeros COM libres: 0 equipo COM, 1 equipo USB, 2 puerto sin equipo, 3 la 3300, 4 uno que no se crea. */
	static final String[] com = new String[5];
	/**
	 * Every socat started by a test is kept here so that desconectar can stop it after the test.
	 */
	static final List<Process> socat = new ArrayList<Process>();
	static final List<BalanzaSimulada> equipos = new ArrayList<BalanzaSimulada>();

	@BeforeClass
	public static void preparar() throws Exception {
		// altos y propios de esta JVM, para no chocar con puertos reales ni con otra corrida de estas pruebas
		for (int n = 100 + (int) (ProcessHandle.current().pid() % 1000) * com.length, i = 0; i < com.length; n++)
			if (!new File("/dev/ttyS" + (n - 1)).exists() && !new File("/var/lock/LCK..ttyS" + (n - 1)).exists())
				com[i++] = String.valueOf(n);
		// RXTX lista (y la busqueda USB recorre) solo estos puertos, no los reales de la maquina
		String lista = "";
		// The entries are joined with ':' and COM n maps to /dev/ttyS(n-1). For example, with pid
		// % 1000 = 4 the search starts at COM 120, which is /dev/ttyS119.
		for (String n : com)
			lista += (lista.isEmpty() ? "" : ":") + "/dev/ttyS" + (Integer.parseInt(n) - 1);
		// Set before the first call into RXTX below, so its enumeration lists only the five ports
		// of this run. The USB search then never touches the machine's real ports.
		System.setProperty("gnu.io.rxtx.SerialPorts", lista);
		boolean haySocat;
		try {
			haySocat = new ProcessBuilder("socat", "-V").start().waitFor() == 0;
		} catch (Exception e) {
			haySocat = false;
		}
		// Any exception starting socat, for example when it is not on PATH, counts as socat being
		// absent.
		assumeTrue("sin socat", haySocat);
		assumeTrue("sin permiso para crear puertos en /dev", new File("/dev").canWrite());
		try {
			// A missing native library shows up as an Error, not an Exception, so Throwable is
			// caught.
			gnu.io.CommPortIdentifier.getPortIdentifiers();
		} catch (Throwable t) {
			// assumeTrue(false) in @BeforeClass skips the whole class instead of failing it.
			assumeTrue("sin la biblioteca nativa de RXTX: " + t, false);
		}
		EntornoDePrueba.abrirBase();
		lormeRix_2.cx = EntornoDePrueba.cx;
		Ventana.crearVentana("lormeRix");
		new lormeRixComunicacion();
		new lormeRixReportes();
		ComunicacionTest.plu(1, "Manzana", "P", "250.5", "7790001000011");
	}

	/** Un equipo simulado dado de alta con ese tipo de comunicacion y puerto, y si hay i, detras del COM com[i]. */
	static BalanzaSimulada equipo(int nro, String modelo, String tpoCOM, String puerto, int i, BalanzaSimulada.Diario diario) throws Exception {
		BalanzaSimulada b = EntornoDePrueba.equipo(nro, modelo, diario);
		equipos.add(b);
		EntornoDePrueba.sql("UPDATE Equipos SET tpoCOM = ?, parametro1 = ?, parametro2 = '9600' WHERE nroEquipo = ?", tpoCOM, puerto, nro);
		EntornoDePrueba.sql("INSERT INTO SecEquipos VALUES(?, 1)", nro);
		// The in-memory equipment list is refreshed after the SQL changes so that transmissions
		// see the new row.
		Equipos.actualizarEquipos();
		// With i < 0 no virtual port is created, so the COM named in parametro1 does not exist.
		if (i >= 0)
			puertoVirtual(i, "TCP:127.0.0.1:" + b.puerto);
		return b;
	}

	/** /dev/ttyS<n-1> del COM com[i], con socat uniendolo al otro extremo. */
	static void puertoVirtual(int i, String otroExtremo) throws Exception {
		File tty = new File("/dev/ttyS" + (Integer.parseInt(com[i]) - 1));
		// With raw and echo=0, bytes pass through unchanged and are not echoed back. Output is
		// discarded so a full pipe can never block socat.
		socat.add(new ProcessBuilder("socat", "PTY,link=" + tty + ",raw,echo=0", otroExtremo).redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start());
		// socat creates the link asynchronously, so the test waits up to 10 s before the port is
		// used.
		assertTrue(EntornoDePrueba.esperar(tty::exists, 10000));
	}

	@After
	public void desconectar() throws Exception {
		// waitFor makes sure socat has exited before the next test looks for free ports and links.
		for (Process p : socat) {
			p.destroy();
			p.waitFor();
		}
		socat.clear();
		for (BalanzaSimulada b : equipos)
			b.detener();
		equipos.clear();
		// Every test starts with no equipment, so each one registers only the devices it uses.
		EntornoDePrueba.sql("DELETE FROM Equipos");
		EntornoDePrueba.sql("DELETE FROM SecEquipos");
		Equipos.actualizarEquipos();
		EntornoDePrueba.mensajes.clear();
	}

	@Test
	public void lasNovedadesLleganPorElPuertoCOM() throws Exception {
		BalanzaSimulada b = equipo(1, "4000", "COM", com[0], 0, null);
		ComunicacionTest.plu(5, "Pera", "P", "300", "5");
		lormeRixComunicacion.instanciarTransmicionNovedades(Idiomas.MENU_COM[0][id]);
		EntornoDePrueba.esperarTransmision();
		assertTrue(b.registros("05").toString().contains("Pera"));
		assertTrue(ComunicacionTest.comandos(b).contains("1040"));
		assertEquals(0, EntornoDePrueba.cx.obtenerCantRegistros("Novedades"));
	}

	@Test
	public void lasEstadisticasLleganPorElPuertoCOM() throws Exception {
		File diario = File.createTempFile("diario", ".txt");
		BalanzaSimulada b = equipo(1, "4000", "COM", com[0], 0, new BalanzaSimulada.Diario(diario));
		String hoy = new java.text.SimpleDateFormat("ddMMyy").format(new java.util.Date());
		Files.write(diario.toPath(), Arrays.asList(b.puerto + " 5008 000001 " + hoy + " 10 00000003 000001500 000002500 000000000 000000000"));
		lormeRixComunicacion.obtenerEstadisticas(Idiomas.MENU_COM[2][id]);
		EntornoDePrueba.esperarTransmision();
		assertEquals(15.0, ComunicacionTest.numero("SELECT totImporte FROM TotalesPLU WHERE nroEquipo = 1 AND nroPLU = 1"), 0);
		assertTrue(Files.readAllLines(diario.toPath()).isEmpty());
	}

	@Test
	public void laBusquedaUSBEncuentraElPuertoDelEquipoYLoGuarda() throws Exception {
		// com[2] has a PTY with no device behind it, so the search must pass over it and settle on
		// com[1].
		puertoVirtual(2, "PTY,raw,echo=0");
		BalanzaSimulada b = equipo(2, "4000LCD", "USB KRETZ", "", 1, null);
		lormeRixComunicacion.transmitirAequipo(new GuiGenerica(Ventana.frame, false), 0, "02");
		EntornoDePrueba.esperarTransmision();
		assertEquals(com[1], ComunicacionTest.valor("SELECT parametro1 FROM Equipos WHERE nroEquipo = 2"));
		// la 4000LCD transmite por VCOM: los registros de mas de 64 bytes llegan enteros
		assertEquals(EntornoDePrueba.cx.obtenerCantRegistros("PLUs"), b.registros("05").size());
	}

	@Test
	public void laGestionRemotaDeLa3300MuestraElPesoQueEnviaYSinPuertoNoAbre() throws Exception {
		BalanzaSimulada b = equipo(3, "3300ECO", "COM", com[3], 3, null);
		List<Window> antes = Arrays.asList(Window.getWindows());
		// Runs on the event thread without waiting, so this thread can find the window it opens.
		SwingUtilities.invokeLater(() -> lormeRixReportes.leerEstado(null, 0, "03"));
		GuiGenerica g = ComunicacionTest.ventana(antes);
		SwingUtilities.invokeAndWait(() -> g.presionarBoton(GuiGenerica.BOT_GUI[0][id]));
		b.enviarPeso(1.25);
		assertTrue(EntornoDePrueba.esperar(() -> "1.25 kg".equals(g.getTextLabel(2, 1)), 10000));
		// cerrada la ventana, la lectura siguiente cierra el puerto
		SwingUtilities.invokeAndWait(() -> g.presionarBoton(GuiGenerica.BOT_GUI[6][id]));
		b.enviarPeso(0);
		assertTrue(EntornoDePrueba.esperar(() -> {
			try {
				// A port RXTX cannot find counts as not yet released, so the wait goes on.
				return !gnu.io.CommPortIdentifier.getPortIdentifier("/dev/ttyS" + (Integer.parseInt(com[3]) - 1)).isCurrentlyOwned();
			} catch (gnu.io.NoSuchPortException e) {
				return false;
			}
		}, 10000));

		// un equipo cuyo puerto no existe: el error del codigo, sin ventana (ni la del puerto anterior)
		equipo(4, "3300ECO", "COM", com[4], -1, null);
		boolean[] fin = {false};
		SwingUtilities.invokeLater(() -> {
			lormeRixReportes.leerEstado(null, 0, "04");
			fin[0] = true;
		});
		// fin is set only when leerEstado returns, so a dialog that blocks it makes this wait time
		// out.
		assertTrue(EntornoDePrueba.esperar(() -> fin[0], 15000));
	}

	@Test
	public void unPuertoQueNoExisteTerminaEnElErrorDeConexion() throws Exception {
		equipo(5, "4000", "COM", com[4], -1, null);
		lormeRixComunicacion.transmitirComando("05", "0001", false, null, null);
		EntornoDePrueba.esperarTransmision();
		String log = ComArchivo.leerArchivo(JEvleLio.ARC_LOG, 1, 0);
		// The log line is TXT_LOG[2] followed by the port number.
		assertTrue(log, log.contains(EvleLio.Comunicacion.TXT_LOG[2][id] + com[4]));

		// un equipo USB sin puerto guardado (un modelo que no se busca) tampoco deja la transmision colgada
		equipo(6, "4000VB", "USB KRETZ", "", -1, null);
		lormeRixComunicacion.transmitirComando("06", "0001", false, null, null);
		EntornoDePrueba.esperarTransmision();
		// No GUI thread is left running after the failed transmission.
		assertEquals(0, JEvleLio.grupoGUI.activeCount());
	}
}
