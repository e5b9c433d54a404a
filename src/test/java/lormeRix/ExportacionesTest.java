/*
 * Runs the export jobs end to end against the shared test database: each test writes configuration
 * rows, triggers a job, then checks files in a temporary folder, rows in the ODBC source named
 * externa, or replies from a Rialto socket server. Timer jobs go through the ejecutarTemporizador
 * method, looked up once in preparar, either called directly by temporizador or handed to
 * UtlTemporizador. The PLUs 901 and 902 inserted in preparar are reused by the totals export and
 * by the Rialto ticket.
 */
package lormeRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Logica.Rialto;

import Utilidades.Fechas;
import Utilidades.UtlTemporizador;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Trabajos que dejan archivos o filas fuera del sistema: los temporizadores (lormeRixArchivo.ejecutarTemporizador)
 * con los diseños de exportacion guardados, la base externa por el origen ODBC (el reemplazo de stubs/ y su
 * odbc.properties, con la base que arma la prueba) y Rialto, el servicio al que las balanzas envian tickets.
 */
public class ExportacionesTest {

	/**
	 * TemporaryFolder gives each test fresh folders and deletes them after it, so exported files
	 * never collide between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Filled once in preparar and shared by every test; it is invoked statically, with a null
	 * target.
	 */
	static Method ejecutarTemporizador;
	/**
	 * Today's date as yyyy-MM-dd, the same text the totals and ticket rows use and the totals file
	 * name carries.
	 */
	static String hoy;

	@BeforeClass
	public static void preparar() throws Exception {
		BaseDePrueba.abrirBaseEntregada();
		BaseDePrueba.agregarEquipos();
		// The job class is in the unnamed package, which code in package lormeRix cannot import,
		// so it is reached by reflection; its method takes a single String[] argument.
		ejecutarTemporizador = Class.forName("lormeRixArchivo").getMethod("ejecutarTemporizador", String[].class);
		hoy = Fechas.obtenerFecha("yyyy-MM-dd");
		// 901 is weighed ('P') at 39.9 and 902 counted ('N') at 15; the totals export and the
		// Rialto ticket both refer to these codes.
		sql("INSERT INTO PLUs (nroPLU, codSeccion, nomPLU, codPLU, tpoPLU, precio, activo) VALUES (901, 1, 'Presunto', '901', 'P', 39.9, TRUE), (902, 1, 'Mortadela', '902', 'N', 15, TRUE)");
	}

	private static void sql(String sentencia) {
		BaseDePrueba.cx.insertarSql(sentencia, false);
	}

	private static void temporizador(String accion, String opcion) throws Exception {
		// The cast makes invoke pass the array as its one argument instead of spreading it as
		// varargs; only the action and option, the fifth and sixth entries, vary between calls.
		ejecutarTemporizador.invoke(null, (Object) new String[] {"1", "Prueba", "0", "00:00", accion, opcion, "", "0", "0"});
	}

	private static Connection externa() throws Exception {
		// Loading the JDBC-ODBC bridge class registers it with DriverManager before the jdbc:odbc
		// URL is opened.
		Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
		return DriverManager.getConnection("jdbc:odbc:externa", "SA", "");
	}

	@Test(timeout = 60000)
	public void elTemporizadorExportaLosTotalesDelDiaYBorraLosTicketsViejos() throws Exception {
		File carpeta = tmp.newFolder();
		// Export design 1 has prefix PLU_, extension txt, the temporary folder with a trailing
		// slash and ';' as separator; the file name becomes prefix plus date, as checked below.
		sql("INSERT INTO ExportacionASCII VALUES (1, 'PLU_', '', '', 'txt', '" + carpeta + "/', ';', 1)");
		sql("INSERT INTO CamposExportacion VALUES (1, 1, 0, 0, ''), (1, 2, 4, 0, ''), (1, 3, 6, 0, '')");
		// Two totals rows for PLU 901, one today and one in 2000; only today's 120.5 must reach
		// the file.
		sql("INSERT INTO TotalesPLU VALUES (1, 901, '" + hoy + "', 0, 3, 120.5, 3.25, 0, 0), (1, 901, '2000-01-01', 0, 1, 10, 1, 0, 0)");
		// Ticket 7 is dated 2000 and ticket 8 today, so the cleanup must leave exactly ticket 8.
		sql("INSERT INTO Tickets VALUES (7, 1, 901, 1, 1, '2000-01-01', '10:00', 49.88, 1.25), (8, 1, 901, 1, 1, '" + hoy + "', '11:00', 30, 2)");
		// Waiting out the last seconds of the minute keeps hora, read next, equal to the minute in
		// which the timers are looked up, so both scheduled rows are due.
		if (Calendar.getInstance().get(Calendar.SECOND) >= 55)
			Thread.sleep(6000);
		String hora = Fechas.obtenerFecha("HH:mm");
		sql("INSERT INTO Temporizador VALUES (1, 'Totales', 0, '" + hora + "', 11, 0, '', 0, 0), (2, 'Tickets', 0, '" + hora + "', 14, 0, '', 0, 0)");

		// The jobs finish in the background, so the results are polled for below rather than
		// checked at once.
		UtlTemporizador.obtenerTemporizadores(null, BaseDePrueba.cx, 0, String[].class, ejecutarTemporizador);

		File archivo = new File(carpeta, "PLU_" + hoy + ".txt");
		// Polls every 100 ms, about 10 seconds at most, until the file has content and exactly one
		// ticket is left.
		for (int i = 0; i < 100 && !(archivo.length() > 0 && BaseDePrueba.cant("Tickets", "") == 1); i++)
			Thread.sleep(100);
		// A single line: the 2000 total is left out, each field ends with the separator and the
		// amount carries four decimals.
		assertEquals(List.of("901;Presunto;120.5000;"), Files.readAllLines(archivo.toPath()));
		assertEquals("8", BaseDePrueba.valor("SELECT nroTicket FROM Tickets"));
	}

	@Test(timeout = 60000)
	public void laBaseExternaSeImportaYRecibeElStockPorElOrigenODBC() throws Exception {
		try (Connection ext = externa(); Statement st = ext.createStatement()) {
			st.execute("CREATE TABLE ARTICULOS (CODIGO INTEGER, NOMBRE VARCHAR(40), PRECIO DECIMAL(10,2))");
			// The row with a NULL code must be skipped by the import, as asserted below.
			st.execute("INSERT INTO ARTICULOS VALUES (201, 'Queso', 1500.5), (NULL, 'Sin codigo', 10), (202, 'Jamon', 2100)");
			st.execute("CREATE TABLE STOCKX (NRO INTEGER, CANT DECIMAL(10,3))");
		}
		sql("DELETE FROM ImportacionesBD WHERE idxOpcion = 2");
		// Option 2 is deleted first so the row can be inserted even when another test has already
		// set it.
		sql("INSERT INTO ImportacionesBD VALUES (2, 'externa', 'SA', '', 'SELECT * FROM ARTICULOS WHERE NOMBRE <> ´x´', 1)");
		sql("INSERT INTO CamposBD VALUES (2, 1, 0, 'CODIGO', '', ''), (2, 2, 3, 'NOMBRE', '', ''), (2, 3, 8, 'PRECIO', '', '')");
		sql("INSERT INTO ExportacionBD VALUES (3, 'externa', 'SA', '', 'STOCKX', 1)");
		sql("INSERT INTO CamposExportacionBD VALUES (3, 1, 0, 'NRO', 'INT', ''), (3, 2, 5, 'CANT', 'DEC', '')");

		// The first run imports with option 2, the source just configured; the stock row is added
		// in between so the second run, the export, finds exactly one row to send to STOCKX.
		temporizador("3", "2");
		sql("INSERT INTO Stock_PLU_Almacenes VALUES (201, 1, 12.5, 'A1')");
		temporizador("13", "0");

		assertEquals("1500.5000", BaseDePrueba.valor("SELECT precio FROM PLUs WHERE nroPLU = 201"));
		assertEquals("Jamon", BaseDePrueba.valor("SELECT nomPLU FROM PLUs WHERE nroPLU = 202"));
		assertEquals(0, BaseDePrueba.cant("PLUs", "WHERE nomPLU = 'Sin codigo'"));
		// Each of the two imported codes leaves one novelty for equipment 1.
		assertEquals(2, BaseDePrueba.cant("Novedades", "WHERE nroEquipo = 1 AND codEntidad = 5 AND codigo1 IN (201, 202)"));
		try (Connection ext = externa(); Statement st = ext.createStatement()) {
			ResultSet rs = st.executeQuery("SELECT COUNT(*), MAX(NRO), MAX(CANT) FROM STOCKX");
			rs.next();
			// CANT keeps three decimals, so 12.5 is read back as 12.500.
			assertEquals("1 201 12.500", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3));
		}
	}

	@Test(timeout = 60000)
	public void rialtoConsultaLaBaseExternaYGuardaElTicketEnArchivoYFormatoBerkel() throws Exception {
		try (Connection ext = externa(); Statement st = ext.createStatement()) {
			st.execute("CREATE TABLE PLUSEXT (NROPLU INTEGER, CODSECCION INTEGER, CODFAMILIA INTEGER, NOMPLU VARCHAR(40), DSCPLU VARCHAR(40), CODPLU VARCHAR(20), TPOPLU VARCHAR(1), VALORFIJO VARCHAR(10), PRECIO DECIMAL(10,2), PRECIOALT DECIMAL(10,2))");
			st.execute("INSERT INTO PLUSEXT VALUES (301, 5, 0, 'Salmon', 'Salmon rosado', '7709001', 'P', '0', 5200, 0)");
		}
		File tickets = tmp.newFolder(), berkel = tmp.newFolder();
		sql("DELETE FROM ImportacionesBD WHERE idxOpcion = 2");
		sql("INSERT INTO ImportacionesBD VALUES (2, 'externa', 'SA', '', 'SELECT * FROM PLUSEXT', 1)");
		sql("INSERT INTO ExportacionASCII VALUES (0, 'K_', '', '', 'txt', '" + tickets + "/', ';', 1)");
		sql("INSERT INTO CamposExportacion VALUES (0, 1, 9, 0, ''), (0, 2, 1, 0, ''), (0, 3, 15, 0, ''), (0, 4, 6, 0, '*100')");
		// Each pair is a parameter number and its value under type 900; the Berkel file checked
		// below is named from the values for 70 and 80 and lands in the folder given for 85.
		String[][] parametros = {{"70", "BK"}, {"80", "dat"}, {"85", berkel.getPath()}, {"90", "5"}, {"95", "true"}};
		for (String[] p : parametros)
			ModeloDeDatos.cargarParametro(BaseDePrueba.cx, 900, Integer.parseInt(p[0]), 0, p[1]);
		ModeloDeDatos.instanciarParametrosiTegra(BaseDePrueba.cx);
		ModeloDeDatos.opcionOnLine = 1;
		ModeloDeDatos.where_cod_plu = "CODPLU = ";
		int puerto;
		// Port 0 lets the system choose a free port; the socket is closed at once so Rialto can
		// bind it.
		try (ServerSocket libre = new ServerSocket(0)) {
			puerto = libre.getLocalPort();
		}
		new Rialto(puerto).start();

		// The reply can only name Salmon if code 7709001 is found in PLUSEXT, the table read by
		// the import query set above.
		assertTrue(enviar(puerto, "7709001").contains("Salmon"));

		// Fin de ticket (6320) del vendedor 01 con dos articulos: 1,250 kg de PLU 901 y 2 unidades de PLU 902
		String articulos = articulo(901, 1250, 3990, 4988, 'P', "Presunto") + articulo(902, 2, 1500, 3000, 'N', "Mortadela");
		// Three empty articles, code 0 with a dashed name, follow the two real ones in the ticket.
		for (int i = 0; i < 3; i++)
			articulos += articulo(0, 0, 0, 0, '-', "---------------");
		// The last six digits, 000123, become the ticket number in both file names below.
		assertTrue(enviar(puerto, "A016320010000123" + articulos).contains("1563"));

		// Written with export design 0; each line holds ticket number, PLU, name and amount, one
		// line per real article.
		assertEquals(List.of("000123;901;Presunto;4988;", "000123;902;Mortadela;3000;"), Files.readAllLines(new File(tickets, "K_000123.txt").toPath()));
		List<String> lineas = Files.readAllLines(new File(berkel, "BK000123.dat").toPath());
		// The first Berkel line is a header; the next two carry one article each, with weight 1250
		// for 901 and quantity 2 for 902.
		assertTrue(lineas.get(0).startsWith("\"05\",01000123,"));
		assertEquals(List.of("\"01\",001000123,0000000000901,01,00,99,01,0,1250,3990,4988,0", "\"01\",001000123,0000000000902,01,00,99,01,1,2,1500,3000,0"),
				lineas.subList(1, 3));
	}

	/** Un articulo del ticket: seis valores de 8 nibbles (un caracter '0'+n por nibble), el tipo y el nombre. */
	private static String articulo(int plu, int peso, int precio, int importe, char tipo, String nombre) {
		// Example: weight 1250 is 4E2 in hex, written as "000004>2" because the digit E (14)
		// becomes '0'+14, which is '>'; each article is 6×8+1+15 = 64 characters.
		String s = "";
		for (int v : new int[] {plu, peso, precio, 0, importe, 0})
			for (char c : String.format("%08X", v).toCharArray())
				s += (char) ('0' + Character.digit(c, 16));
		return s + tipo + String.format("%-15s", nombre);
	}

	/**
	 * Sends the command, waits for one read of at most 2048 bytes, then writes "salir" before the
	 * socket closes.
	 */
	private static String enviar(int puerto, String comando) throws Exception {
		try (Socket s = new Socket("127.0.0.1", puerto)) {
			OutputStream out = s.getOutputStream();
			out.write(comando.getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
			// The timeout is set before the read, so a silent server fails the test within 10
			// seconds instead of blocking.
			s.setSoTimeout(10000);
			InputStream in = s.getInputStream();
			byte[] b = new byte[2048];
			String respuesta = new String(b, 0, in.read(b), StandardCharsets.ISO_8859_1);
			out.write("salir".getBytes(StandardCharsets.ISO_8859_1));
			return respuesta;
		}
	}
}
