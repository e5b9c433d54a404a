/*
 * Drives the jobs behind the Communication and Configure Equipment menus and remote management the
 * way their buttons call them, then checks what the simulated devices recorded and what reached
 * the database. Class setup opens the test database, hands it to lormeRix_2, builds the main
 * window and the three modules, registers device 1 (4000LCD) and device 2 (6000) over one shared
 * sales journal, and loads PLUs 1 and 2. Most tests start a job, block in
 * EntornoDePrueba.esperarTransmision until the background transmission ends, and only then inspect
 * the simulators. Before each test only the simulators' received frames and the collected messages
 * are cleared. Database rows, device records and the journal carry over, so a test that changes
 * them restores what later tests need.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Comunicaciones.ComArchivo;

import EvleLio.JEvleLio;

import Interfaces.GuiBoton;
import Interfaces.GuiGenerica;

import balanza.BalanzaSimulada;
import balanza.EntornoDePrueba;

import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Trabajos del menu Comunicacion, de Configurar Equipos y de la gestion remota, llamados como los llaman sus
 * botones, contra dos equipos simulados en 127.0.0.1: una 4000LCD (equipo 1) y una 6000 (equipo 2).
 */
public class ComunicacionTest {

	/**
	 * Shared by every test and never recreated, so records written into them by one test remain
	 * visible to the next.
	 */
	static BalanzaSimulada balanza, caja;
	/**
	 * One temporary journal file for both simulators. Tests write lines that each begin with a
	 * simulator's port, and an empty file after a job shows the devices cleared their statistics.
	 */
	static File diario;
	/**
	 * Language column used to pick menu and button captions, so jobs receive the same action text
	 * the real menus send.
	 */
	static final int id = Idiomas.IDIOMA;

	@BeforeClass
	public static void preparar() throws Exception {
		EntornoDePrueba.abrirBase();
		// Must follow abrirBase, because it copies the connection that call creates.
		lormeRix_2.cx = EntornoDePrueba.cx;
		Ventana.crearVentana("lormeRix");
		// The modules are built for their constructors' effects only; tests then call their static
		// methods.
		new lormeRixMantenimiento();
		new lormeRixComunicacion();
		new lormeRixReportes();
		diario = File.createTempFile("diario", ".txt");
		// A single Diario is passed to both devices, so both read and clear the same file.
		BalanzaSimulada.Diario ventas = new BalanzaSimulada.Diario(diario);
		balanza = EntornoDePrueba.equipo(1, "4000LCD", ventas);
		caja = EntornoDePrueba.equipo(2, "6000", ventas);
		EntornoDePrueba.sql("INSERT INTO SecEquipos VALUES(1, 1)");
		EntornoDePrueba.sql("INSERT INTO SecEquipos VALUES(2, 1)");
		// PLU 1 is weighed ("P") and PLU 2 is by unit ("N"). The statistics assertions look them
		// up by these numbers.
		plu(1, "Manzana", "P", "250.5", "7790001000011");
		plu(2, "Agua", "N", "80", "1234");
	}

	@Before
	public void olvidarLoRecibido() {
		// Only the frame lists are emptied; the records stored on each simulator survive from test
		// to test.
		balanza.recibidos.clear();
		caja.recibidos.clear();
		EntornoDePrueba.mensajes.clear();
	}

	/**
	 * Builds a 38-field record in which every field is "0" except those set here, stores it as
	 * table 9, then generates a novelty for its number so the next novelty transmission sends it.
	 * For example, plu(5, "Pera", "P", "300", "5") sets fields 0, 3, 4, 5, 6 and 8 to 5, Pera,
	 * Pera, 5, P and 300. The serial test class calls this helper too.
	 */
	static void plu(int nro, String nombre, String tipo, String precio, String codigo) {
		String[] campos = new String[38];
		Arrays.fill(campos, "0");
		campos[0] = String.valueOf(nro);
		campos[1] = "1";
		campos[3] = nombre;
		campos[4] = nombre;
		campos[5] = codigo;
		campos[6] = tipo;
		campos[8] = precio;
		// Fields 25 to 27 get empty strings, and fields 28, 32 to 34, 36 and 37 get boolean text
		// instead of "0".
		campos[25] = campos[26] = campos[27] = "";
		campos[28] = campos[32] = campos[33] = campos[34] = campos[36] = "true";
		campos[37] = "false";
		// The trailing true and false flags are passed the opposite way when PLUs are restored at
		// the end of the import test.
		ModeloDeDatos.agregarRegistro(null, EntornoDePrueba.cx, 0, 9, campos, true, false);
		ModeloDeDatos.generarNovedad(EntornoDePrueba.cx, 10, 9, new String[] {String.valueOf(nro)}, "", false);
	}

	/**
	 * Reduces each received frame to its characters at indexes 3 to 6; a frame with "1040" there
	 * yields "1040". It iterates over a copy, so frames the simulator adds meanwhile do not
	 * disturb the loop. A frame shorter than 7 characters throws and fails the test.
	 */
	static List<String> comandos(BalanzaSimulada b) {
		List<String> c = new ArrayList<String>();
		for (String r : new ArrayList<String>(b.recibidos))
			c.add(r.substring(3, 7));
		return c;
	}

	static String valor(String sql) {
		return EntornoDePrueba.cx.obtenerString(sql);
	}

	static double numero(String sql) {
		// A null or non-numeric result throws, which fails the assertion that uses it.
		return Double.parseDouble(valor(sql));
	}

	static void enSwing(Runnable r) throws Exception {
		// Blocks the test thread until r has run on the Swing event thread; an exception thrown
		// inside r arrives wrapped.
		SwingUtilities.invokeAndWait(r);
	}

	@Test
	public void lasNovedadesLleganALosEquiposYSeBorran() throws Exception {
		plu(5, "Pera", "P", "300", "5");
		lormeRixComunicacion.instanciarTransmicionNovedades(Idiomas.MENU_COM[0][id]);
		EntornoDePrueba.esperarTransmision();
		// The 4000LCD record must carry the name padded to its field width; for the 6000 a shorter
		// fragment is checked.
		assertTrue(balanza.registros("05").toString().contains("000005001000Pera   "));
		assertTrue(caja.registros("05").toString().contains("01Pera   "));
		assertTrue(comandos(balanza).contains("1040"));
		assertTrue(comandos(caja).contains("1021"));
		// A successful novelty transmission leaves the Novedades table empty.
		assertEquals(0, EntornoDePrueba.cx.obtenerCantRegistros("Novedades"));
	}

	@Test
	public void laTransmisionCompletaFiltraPorModeloYBorraAntes() throws Exception {
		// A stale record is stored first, so the later count shows the full transmission cleared
		// the device before loading it.
		balanza.grabar("05", "999999");
		enSwing(() -> lormeRixComunicacion.instanciarTransmicionBD(Idiomas.MENU_COM[1][id]));
		GuiGenerica g = lormeRixComunicacion.txCompletaGenerica;
		enSwing(() -> {
			// Only options 0, 7 and 9 stay ticked, and the model combo picks one model, which is
			// why the 6000 must receive nothing.
			for (int i = 0; i < 8; i++)
				g.selectCheck(2, i, i == 0 || i == 7);
			g.selectCheck(2, 9, true);
			g.selectStringCombo(2, 0, Equipos.COMBO_MODELOS_NUEVO[0][id]);
		});
		lormeRixComunicacion.aceptarTransmicionCompleta(g, 0, "");
		EntornoDePrueba.esperarTransmision();
		List<String> c = comandos(balanza);
		// Both codes must be present, and "4005" must arrive before "2005" in the frame order.
		assertTrue(c.indexOf("4005") >= 0 && c.indexOf("4005") < c.indexOf("2005"));
		// The stored record count must equal the PLU count, so the stale "999999" record is gone.
		assertEquals(EntornoDePrueba.cx.obtenerCantRegistros("PLUs"), balanza.registros("05").size());
		assertTrue(caja.recibidos.isEmpty());
	}

	@Test
	public void transmitirTodoAUnEquipoSoloLeTransmiteAEse() throws Exception {
		// Row 0 and device "02" name the target directly, without going through a selection
		// window.
		lormeRixComunicacion.transmitirAequipo(new GuiGenerica(Ventana.frame, false), 0, "02");
		EntornoDePrueba.esperarTransmision();
		assertTrue(balanza.recibidos.isEmpty());
		List<String> c = comandos(caja);
		assertTrue(c.contains("4005") && c.contains("2005") && c.contains("4003"));
		assertEquals(EntornoDePrueba.cx.obtenerCantRegistros("PLUs"), caja.registros("05").size());
	}

	@Test
	public void lasEstadisticasDelDiarioLleganALasTablasYSeBorranDelEquipo() throws Exception {
		// Journal lines carry today's date as ddMMyy so they fall in the current period.
		String hoy = new java.text.SimpleDateFormat("ddMMyy").format(new java.util.Date());
		Files.write(diario.toPath(), Arrays.asList(
				balanza.puerto + " 5008 000001 " + hoy + " 10 00000003 000001500 000002500 000000000 000000000",
				balanza.puerto + " 5008 000002 " + hoy + " 10 00000001 000000080 000000001 000000000 000000000",
				caja.puerto + " 5045 2 00000000001234 0000000000160 000002000",
				caja.puerto + " 5046 2 01 0000000000160 000002000"));
		lormeRixComunicacion.obtenerEstadisticas(Idiomas.MENU_COM[2][id]);
		EntornoDePrueba.esperarTransmision();
		// The assertions read 000001500 as 15.00 in amount and 000002500 as 2.500 in weight for
		// PLU 1 on device 1.
		assertEquals(15.0, numero("SELECT totImporte FROM TotalesPLU WHERE nroEquipo = 1 AND nroPLU = 1 AND codHorario = 10"), 0);
		assertEquals(2.5, numero("SELECT totPesoUni FROM TotalesPLU WHERE nroEquipo = 1 AND nroPLU = 1"), 0);
		// The 6000 lines hold 0000000000160, and the test expects 1.6 both per PLU and per
		// section.
		assertEquals(1.6, numero("SELECT monto FROM VentasPLU WHERE nroEquipo = 2 AND nroPLU = 2"), 0);
		assertEquals(1.6, numero("SELECT monto FROM VentasDepto WHERE nroEquipo = 2 AND codSeccion = 1"), 0);
		assertTrue(Files.readAllLines(diario.toPath()).isEmpty());
	}

	@Test
	public void laVentaSinPLUDeUnEquipoNoSeSumaAlSiguiente() throws Exception {
		// Lo leido de dos equipos (F, 5 vendedores) el 01/01/24: el 1 vendio 5.00 sin PLU, el 2 nada
		String plu = "010000020101241100000001000002000000000001000000000000000000", vend = "010000000001012411";
		// Written straight to the file that actualizarEstadisticas parses, skipping the devices.
		// The first line is empty, and "F01"/"F02" begin each device's lines.
		Files.write(new File(JEvleLio.ARC_EXT).toPath(), Arrays.asList("",
				"F0108" + plu.replace("000002000", "000001000"), "F0109" + vend + "00001500" + "00000000".repeat(5),
				"F0208" + plu, "F0209" + vend + "00002000" + "00000000".repeat(5)));
		// Runs on the test thread with no transmission involved, so there is nothing to wait for.
		lormeRixComunicacion.actualizarEstadisticas("");
		// The numbers fit vendor total minus PLU total. Device 1 has 1500 − 1000 = 500, that is
		// 5.00, while device 2 has 2000 − 2000 = 0, which must create no row rather than inherit
		// device 1's remainder.
		assertEquals(5.0, numero("SELECT totImporte FROM TotalesPLU WHERE nroEquipo = 1 AND nroPLU = 0 AND fecha = '2024-01-01'"), 0);
		assertEquals(0, EntornoDePrueba.cx.obtenerCantRegistros("TotalesPLU", "WHERE nroEquipo = 2 AND nroPLU = 0 AND fecha = '2024-01-01'"));
	}

	@Test
	public void borrarEstadisticasYDatosDeLosEquipos() throws Exception {
		// Taken before erasing statistics, to prove that step leaves the PLU records alone.
		int registros = balanza.registros("05").size();
		Files.write(diario.toPath(), Arrays.asList(balanza.puerto + " 5009 03 000001 010125 10 00000001 000000100 000000001 0 0",
				caja.puerto + " 5047 2 01 0000000000160"));
		lormeRixComunicacion.borrarEstadisticas(Idiomas.MENU_COM[5][id]);
		EntornoDePrueba.esperarTransmision();
		assertTrue(EntornoDePrueba.mensajes + " " + balanza.recibidos + caja.recibidos, Files.readAllLines(diario.toPath()).isEmpty());
		assertEquals(registros, balanza.registros("05").size());

		// Erasing the equipment data must empty device 1's PLU records and send the 6000 the same
		// "4005" the full transmission uses.
		lormeRixComunicacion.borrarEquipos(Idiomas.MENU_COM[4][id]);
		EntornoDePrueba.esperarTransmision();
		assertTrue(balanza.registros("05").isEmpty());
		assertTrue(comandos(caja).contains("4005"));
	}

	// Las filas de cada consulta, para comparar lo que hay en la base antes y despues de importar
	static String filas(String... consultas) {
		// Joins the rows of each query, one line per query, so a before-and-after comparison is a
		// single string equality and a failure shows both snapshots.
		String filas = "";
		for (String c : consultas)
			filas += Arrays.deepToString(EntornoDePrueba.cx.obtenerFilasQuery(c, false)) + "\n";
		return filas;
	}

	@Test
	public void importarDesdeLosEquiposCargaLosRegistrosQueTienen() throws Exception {
		// Lo transmitido a una 4000LCD de AR y a una 6000 vuelve igual: PLUs con sus precios (uno de 5 cifras con un
		// decimal, indicador 1), secciones, familias y textos libres; la 6000 numera sus PLUs al importar (al final
		// vuelven los PLUs que habia)
		Object[][] plus = EntornoDePrueba.cx.obtenerFilasQuery("SELECT * FROM PLUs", false);
		EntornoDePrueba.sql("UPDATE Equipos SET parametro4 = 'AR'");
		EntornoDePrueba.sql("UPDATE Secciones SET codIVA = 1");
		EntornoDePrueba.sql("INSERT INTO Secciones VALUES(7, 'Fiambres', 12.5, 100, 2, 0, true, false, 0)");
		EntornoDePrueba.sql("INSERT INTO SecEquipos VALUES(1, 7)");
		EntornoDePrueba.sql("INSERT INTO SecEquipos VALUES(2, 7)");
		EntornoDePrueba.sql("INSERT INTO Familias VALUES(7, 3, 'Quesos', 0)");
		EntornoDePrueba.sql("INSERT INTO TextosLibres VALUES(40, 1, 'Queso de campo estacionado seis meses en camara')");
		EntornoDePrueba.sql("INSERT INTO TextosLibres VALUES(40, 2, 'Conservar entre 2 y 8 grados')");
		plu(8, "Jamon crudo", "P", "12345.6", "208");
		EntornoDePrueba.sql("UPDATE PLUs SET codSeccion = 7, codFamilia = 3, precioAlt = 9876.5, precioAnterior = 1, taraPreempaque = 0.25, "
				+ "codEtiqueta = 2, codReceta = 40, vencimiento = 15, imprimirEnv = 1 WHERE nroPLU = 8");
		// Each transmission is awaited before the next starts, so the two devices are loaded one
		// after the other.
		for (String nro : new String[] {"01", "02"}) {
			lormeRixComunicacion.transmitirAequipo(new GuiGenerica(Ventana.frame, false), 0, nro);
			EntornoDePrueba.esperarTransmision();
		}
		// (el codigo de PLU de la 4000 es de 5)
		String[] de4000 = {"SELECT nroPLU, codSeccion, codFamilia, TRIM(nomPLU), TRIM(dscPLU), SUBSTRING(codPLU, 1, 5), tpoPLU, valorFijo, precio, "
				+ "precioAlt, precioAnterior, taraPreempaque, codEtiqueta, codReceta, vencimiento, imprimirEnv, activo FROM PLUs ORDER BY nroPLU",
				"SELECT codSeccion, TRIM(dscSeccion), precioDefault, precioMaximo FROM Secciones ORDER BY codSeccion",
				"SELECT * FROM Familias ORDER BY codSeccion, codFamilia",
				"SELECT codTxtLibre, nroRenglon, TRIM(dscRenglon) FROM TextosLibres ORDER BY codTxtLibre, nroRenglon"};
		String[] de6000 = {"SELECT TRIM(codPLU), codSeccion, TRIM(nomPLU), tpoPLU, precio, precioAlt, taraPreempaque, codReceta, vencimiento, "
				+ "codIVA, unico, activo FROM PLUs ORDER BY codPLU",
				"SELECT codSeccion, TRIM(dscSeccion), precioDefault, precioMaximo, codIVA, unico, negativo FROM Secciones ORDER BY codSeccion"};
		// Snapshots are taken after loading and before deleting, because the import must rebuild
		// exactly these rows.
		String en4000 = filas(de4000), en6000 = filas(de6000);
		EntornoDePrueba.sql("DELETE FROM PLUs");
		EntornoDePrueba.sql("DELETE FROM Secciones");
		lormeRixComunicacion.obtenerInfoDesdeEquipo("02");
		EntornoDePrueba.esperarTransmision();
		// Only PLUs and sections are erased for the 6000, matching the columns it is compared on.
		assertEquals(en6000, filas(de6000));
		for (String tabla : new String[] {"PLUs", "Secciones", "Familias", "TextosLibres"})
			EntornoDePrueba.sql("DELETE FROM " + tabla);
		lormeRixComunicacion.obtenerInfoDesdeEquipo("01");
		EntornoDePrueba.esperarTransmision();
		assertEquals(en4000, filas(de4000));
		// The snapshot itself is checked too, so an import that reproduces an empty or wrong table
		// cannot pass.
		assertTrue(en4000, en4000.contains("[8, 7, 3, Jamon crudo, Jamon crudo, 208, P, 0, 12345.6000, 9876.5000, 1.0000"));

		// Takes the device string for PLU 1, renames it to Pera and changes 000001001 to
		// 000007001, so the next import should create PLU 7.
		balanza.grabar("05", ModeloDeDatos.obtenerCadena(EntornoDePrueba.cx, "4000LCD", 10, 5, new int[] {1, 0, 0}, "01")[0]
				.replace("Manzana   ", "Pera      ").replace("000001001", "000007001"));
		lormeRixComunicacion.obtenerInfoDesdeEquipo("01");
		EntornoDePrueba.esperarTransmision();
		assertEquals("Pera", valor("SELECT nomPLU FROM PLUs WHERE nroPLU = 7"));
		assertTrue(comandos(balanza).containsAll(Arrays.asList("5001", "5002", "5003", "5013")));

		// la 6000 devuelve (1572) los codigos de barra fiscales que recibio (1072) en una transmision
		EntornoDePrueba.sql("INSERT INTO ConfBarraFiscal VALUES(1, '07790000000000', 'P', 2, 'C0000000000123')");
		lormeRixComunicacion.transmitirAequipo(new GuiGenerica(Ventana.frame, false), 0, "02");
		EntornoDePrueba.esperarTransmision();
		EntornoDePrueba.sql("DELETE FROM ConfBarraFiscal");
		lormeRixComunicacion.obtenerInfoDesdeEquipo("02");
		EntornoDePrueba.esperarTransmision();
		assertEquals("07790000000000 P 2 C0000000000123", valor("SELECT codigo || ' ' || tpoCodigo || ' ' || digito || ' ' || formato "
				+ "FROM ConfBarraFiscal WHERE nroConfiguracion = 1"));
		assertTrue(comandos(caja).contains("1572"));
		// Restores the PLUs snapshotted at the start, skipping null rows, so later tests see the
		// original set.
		EntornoDePrueba.sql("DELETE FROM PLUs");
		for (Object[] p : plus)
			if (p != null && p[0] != null)
				ModeloDeDatos.agregarRegistro(null, EntornoDePrueba.cx, 0, 9, Arrays.copyOf(p, p.length, String[].class), false, false);
	}

	@Test
	public void configurarEquiposProbarRedFirmwareYConectarDesconectarTodos() throws Exception {
		lormeRixMantenimiento.probarRed(null, "");
		EntornoDePrueba.esperarTransmision();
		// probarRed fills each device's parameters from its answers; the test expects country and
		// firmware version here.
		assertEquals("AR", valor("SELECT parametro4 FROM Equipos WHERE nroEquipo = 2"));
		assertEquals("3.00", valor("SELECT parametro5 FROM Equipos WHERE nroEquipo = 1"));

		// el firmware elegido llega al equipo en paquetes de 256 bytes
		File archivo = new File(Files.createTempDirectory("firmware").toFile(), "repnx_prueba.bin");
		byte[] firmware = new byte[600];
		// A fixed seed gives the same 600 bytes every run, which is two full 256-byte packets plus
		// one of 88.
		new java.util.Random(1).nextBytes(firmware);
		Files.write(archivo.toPath(), firmware);
		// Runs on its own thread because the job waits in a file chooser; the test polls up to 30
		// s for a showing window that contains one.
		new Thread(() -> lormeRixMantenimiento.actualizarFirmware(null, "01")).start();
		JFileChooser[] selector = new JFileChooser[1];
		assertTrue(EntornoDePrueba.esperar(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && (selector[0] = EntornoDePrueba.buscar(w, JFileChooser.class)) != null)
					return true;
			return false;
		}, 30000));
		enSwing(() -> {
			// Selection and approval happen on the event thread, as a user click would.
			selector[0].setSelectedFile(archivo);
			selector[0].approveSelection();
		});
		EntornoDePrueba.esperarTransmision();
		assertArrayEquals(firmware, balanza.firmware.toByteArray());

		enSwing(() -> lormeRixMantenimiento.instanciarConfiguracionEquipos(Idiomas.MENU_MANT[7][id]));
		enSwing(() -> lormeRixMantenimiento.desconectarTodos(null, ""));
		// The configuration window is opened first; disconnecting clears every device's state 1,
		// and connecting restores it for both.
		assertEquals(0, EntornoDePrueba.cx.obtenerCantRegistros("Equipos", " WHERE estadoEquipo = 1"));
		enSwing(() -> lormeRixMantenimiento.conectarTodos(null, ""));
		assertEquals(2, EntornoDePrueba.cx.obtenerCantRegistros("Equipos", " WHERE estadoEquipo = 1"));
	}

	@Test
	public void elModeloDeDatosSeTransmiteYElEquipoInformaSuCapacidad() throws Exception {
		ModeloDeDatos.cargarModeloDatos(EntornoDePrueba.cx, 5, "4000LCD", 5000, new int[] {6, 3});
		lormeRixComunicacion.instanciarTransmicionModelo(null, "");
		EntornoDePrueba.esperarTransmision();
		assertTrue(comandos(balanza).containsAll(Arrays.asList("2001", "2002", "1003")));
		// The capacity 5000 passed above is looked for as 005000 inside a record beginning with
		// "005".
		assertTrue(balanza.registros("01").stream().anyMatch(r -> r.startsWith("005") && r.contains("005000")));
	}

	@Test
	public void laGestionRemotaLeeElEstadoYEscribeEnElDisplay() throws Exception {
		// Windows are listed beforehand so ventana can tell which one this job opens.
		List<Window> antes = Arrays.asList(Window.getWindows());
		lormeRixReportes.leerEstado(null, 0, "01");
		GuiGenerica estado = ventana(antes);
		// Closing the status window lets the job finish, and only then are the exact four commands
		// checked.
		estado.dispose();
		EntornoDePrueba.esperarTransmision();
		assertEquals(Arrays.asList("1524", "1550", "1500", "1503"), comandos(balanza));
		assertTrue(ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 3, 3).contains("RPX031K4CCPP"));

		List<Window> antes2 = Arrays.asList(Window.getWindows());
		// On its own thread so this one can fill the dialog the job opens.
		new Thread(() -> lormeRixReportes.escribirMensaje(null, "02")).start();
		GuiGenerica mensaje = ventana(antes2);
		enSwing(() -> mensaje.setTextGuiTextField(2, 0, "oferta del dia"));
		lormeRixReportes.aceptarEscribirMensaje(mensaje, 0, "02");
		EntornoDePrueba.esperarTransmision();
		// The text typed in lowercase arrives upper-cased and padded to 20 characters.
		assertEquals("OFERTA DEL DIA      ", caja.mensajeDisplay);
	}

	// La ventana que abre el trabajo (una que no estaba antes)
	static GuiGenerica ventana(List<Window> antes) {
		// Polls up to 30 s. If several new GuiGenerica windows are showing, the last one in
		// getWindows order is taken.
		GuiGenerica[] g = new GuiGenerica[1];
		assertTrue(EntornoDePrueba.esperar(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof GuiGenerica && w.isShowing() && !antes.contains(w))
					g[0] = (GuiGenerica) w;
			return g[0] != null;
		}, 30000));
		return g[0];
	}

	@Test
	public void sinRegistrarCadaTransmisionCuentaYPasadoElLimiteLaCajaNoRecibe() throws Exception {
		// Replaces the private static btoAcceso with seven empty slots before the menu action
		// runs.
		java.lang.reflect.Field botones = lormeRix_2.class.getDeclaredField("btoAcceso");
		botones.setAccessible(true);
		botones.set(null, new GuiBoton[7]);
		// The menu caption is the action command, so pronetCom dispatches it like a click on the
		// novelty item.
		ActionEvent transmitir = new ActionEvent(Ventana.frame, ActionEvent.ACTION_PERFORMED, Idiomas.MENU_COM[0][id]);
		plu(3, "Pan", "N", "10", "3");
		// Two below the limit: one transmission still goes through and the stored count becomes
		// CANT_MAX_TX − 1, one more than was set.
		ModeloDeDatos.cant_TX_realizadas = ModeloDeDatos.CANT_MAX_TX - 2;
		lormeRixComunicacion.pronetCom.actionPerformed(transmitir);
		EntornoDePrueba.esperarTransmision();
		assertEquals(String.valueOf(ModeloDeDatos.CANT_MAX_TX - 1), valor("SELECT cant_tx FROM SIS_R"));
		assertFalse(caja.recibidos.isEmpty());

		// At the limit in memory and in SIS_R, the count must stay put and the 6000 must get
		// nothing. Its novelty then remains, while the 4000LCD is still sent "2005" and the
		// VALIDAR[36] message appears.
		ModeloDeDatos.cant_TX_realizadas = ModeloDeDatos.CANT_MAX_TX;
		EntornoDePrueba.sql("UPDATE SIS_R SET cant_tx = ?", ModeloDeDatos.CANT_MAX_TX);
		caja.recibidos.clear();
		plu(4, "Queso", "P", "900", "4");
		lormeRixComunicacion.pronetCom.actionPerformed(transmitir);
		EntornoDePrueba.esperarTransmision();
		assertEquals(String.valueOf(ModeloDeDatos.CANT_MAX_TX), valor("SELECT cant_tx FROM SIS_R"));
		assertTrue(caja.recibidos.isEmpty());
		assertEquals(1, EntornoDePrueba.cx.obtenerCantRegistros("Novedades", " WHERE nroEquipo = 2"));
		assertTrue(comandos(balanza).contains("2005"));
		assertTrue(EntornoDePrueba.mensajes.toString().contains(Idiomas.VALIDAR[36][id]));
	}

	@Test
	public void unEquipoQueNoContestaTerminaEnElErrorDeConexion() throws Exception {
		// Device 3 is registered and then stopped, so nothing answers at its address.
		BalanzaSimulada apagada = EntornoDePrueba.equipo(3, "4000LCD", null);
		apagada.detener();
		lormeRixComunicacion.transmitirComando("03", "0001", false, null, null);
		EntornoDePrueba.esperarTransmision();
		// Removed before reading the log, so later tests still see only devices 1 and 2.
		EntornoDePrueba.sql("DELETE FROM Equipos WHERE nroEquipo = 3");
		Equipos.actualizarEquipos();
		String log = ComArchivo.leerArchivo(JEvleLio.ARC_LOG, 1, 0);
		// The log's first entry must be the connection error text followed by the device's
		// address.
		assertTrue(log, log.contains(EvleLio.Comunicacion.TXT_LOG[2][id] + "127.0.0.1"));
	}
}
