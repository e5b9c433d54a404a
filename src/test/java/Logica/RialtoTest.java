/*
 * Starts a Rialto server on a free local port over the database from EntornoDePrueba, then drives
 * it through a BalanzaSimulada.ClienteRialto and checks each reply against the database or
 * ModeloDeDatos. preparar runs once: it loads two PLUs and two price ranges, picks the port,
 * starts the server and builds the one simulator all tests share. Each test sells under its own
 * seller code and opens and closes its own connection.
 */
package Logica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import balanza.BalanzaSimulada;
import balanza.EntornoDePrueba;

import lormeRix.ModeloDeDatos;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * El servicio Rialto (el que el sistema abre en el 9101, aqui en un puerto libre) atendiendo a un equipo simulado
 * que le pide PLUs, precios, numeros de ticket, tickets y ventas; cada respuesta sale de la base.
 */
public class RialtoTest {

	/**
	 * Never started with iniciar here; it is used only through ClienteRialto, and it keeps the
	 * records and open sales the tests inspect.
	 */
	static BalanzaSimulada balanza;
	static int puerto;

	@BeforeClass
	public static void preparar() throws Exception {
		EntornoDePrueba.abrirBase();
		// PLU 1 carries the barcode that the lookup and price reader requests use; PLU 2 gets the
		// two Precios_Rangos rows.
		plu(1, "Manzana", "P", 250.5, "7790001000011");
		plu(2, "Queso", "R", 900, "2");
		EntornoDePrueba.sql("INSERT INTO Precios_Rangos VALUES(2, 1.0, 850, 0)");
		EntornoDePrueba.sql("INSERT INTO Precios_Rangos VALUES(2, 5.0, 800, 0)");
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			puerto = s.getLocalPort();
		}
		// preparar carries on right after start, so the server runs in the background for every
		// test.
		new Rialto(puerto).start();
		balanza = new BalanzaSimulada(0, "AR", "V1.00", "RPX031K4CCPP", null);
	}

	static void plu(int nro, String nombre, String tipo, double precio, String codigo) throws Exception {
		// Section, family, alternate price and active are fixed, and the description is the name
		// plus " fresco", which the price reader screen must show.
		EntornoDePrueba.sql("INSERT INTO PLUs (nroPLU, codSeccion, codFamilia, nomPLU, dscPLU, codPLU, tpoPLU, precio, precioAlt, activo) "
				+ "VALUES(?, 1, 0, ?, ?, ?, ?, ?, 0, true)", nro, nombre, nombre + " fresco", codigo, tipo, precio);
	}

	BalanzaSimulada.ClienteRialto cliente() throws Exception {
		// An inner instance of the shared simulator, so the PLUs it receives are stored in
		// balanza's records.
		return balanza.new ClienteRialto("127.0.0.1", puerto);
	}

	@Test
	public void losPedidosDePLUYElLectorDePreciosSeContestanDesdeLaBase() throws Exception {
		BalanzaSimulada.ClienteRialto c = cliente();
		String registro = c.pedirPLU(1);
		// Rialto's reply must equal the first string ModeloDeDatos.obtenerCadena builds for PLU
		// "01".
		assertEquals(ModeloDeDatos.obtenerCadena(EntornoDePrueba.cx, "4000LCD", 10, 5, new int[] {1, 0, 0}, "01")[0], registro);
		c.pedirPLU(2);
		assertEquals(2, balanza.registros("56").size());
		assertTrue(balanza.registros("05").get(1).startsWith("000002001000Queso"));
		// A lookup by barcode returns the same record as a lookup by number.
		assertEquals(registro, c.pedirPLUporCodigo("7790001000011"));
		String pantalla = c.consultarPrecio("7790001000011");
		assertTrue(pantalla, pantalla.contains("Manzana") && pantalla.contains("Manzana fresco") && pantalla.contains("$250.5"));
		c.cerrar();
	}

	@Test
	public void elTicketDelVendedorTomaNumeroYQuedaEnLasEstadisticas() throws Exception {
		// Turns on online statistics, so Rialto sets numero_ticket_Report, which is compared with
		// the ticket number below.
		ModeloDeDatos.estadisticas_online_Report = true;
		BalanzaSimulada.ClienteRialto c = cliente();
		c.pedirPLU(1);
		balanza.vender("03", 1, 0.5);
		balanza.vender("03", 1, 1);
		String ticket = c.enviarTicket("03");
		c.cerrar();
		assertEquals(Integer.parseInt(ticket), ModeloDeDatos.numero_ticket_Report);
		assertEquals(2, EntornoDePrueba.cx.obtenerCantRegistros("Tickets", " WHERE nroTicket = " + Integer.parseInt(ticket) + " AND nroPLU = 1"));
		// 250.5 × 0.5 = 125.25 plus 250.5 × 1 = 250.5 gives 375.75, summed over all Tickets rows.
		assertEquals(375.75, Double.parseDouble(EntornoDePrueba.cx.obtenerString("SELECT SUM(monto) FROM Tickets")), 0.001);
		assertTrue(balanza.itemsDe("03").isEmpty());
	}

	@Test
	public void laVentaEnLineaSeVerificaYSeGuardaEnElArchivoDeExportacion() throws Exception {
		File carpeta = Files.createTempDirectory("tickets").toFile();
		// The export folder is stored with a trailing separator; the file is named T plus the
		// ticket number plus .txt.
		EntornoDePrueba.sql("INSERT INTO ExportacionASCII VALUES(0, 'T', '', '', 'txt', ?, ';', 1)", carpeta.getPath() + File.separator);
		// Three field rows, matching the three values in each exported line checked below.
		EntornoDePrueba.sql("INSERT INTO CamposExportacion VALUES(0, 1, 9, 0, '')");
		EntornoDePrueba.sql("INSERT INTO CamposExportacion VALUES(0, 2, 1, 0, '')");
		EntornoDePrueba.sql("INSERT INTO CamposExportacion VALUES(0, 3, 6, 0, '')");
		BalanzaSimulada.ClienteRialto c = cliente();
		c.pedirPLU(2);
		balanza.vender("04", 2, 2);
		balanza.vender("04", 2, 0.25);
		String ticket = c.enviarVenta("04");
		c.cerrar();
		List<String> lineas = Files.readAllLines(new File(carpeta, "T" + ticket + ".txt").toPath());
		// 900 × 2 = 1800.0 and 900 × 0.25 = 225.0, one line per item in sale order.
		assertEquals(Arrays.asList(ticket + ";2;1800.0;", ticket + ";2;225.0;"), lineas);
		assertTrue(balanza.itemsDe("04").isEmpty());
	}

	@Test
	public void laVentaQueNoSePuedeExportarNoSeConfirmaYSigueAbierta() throws Exception {
		EntornoDePrueba.sql("DELETE FROM ExportacionASCII");
		// The subfolder falta is never created, so writing the export file fails and enviarVenta
		// throws IOException.
		EntornoDePrueba.sql("INSERT INTO ExportacionASCII VALUES(0, 'T', '', '', 'txt', ?, ';', 1)", new File(Files.createTempDirectory("tickets").toFile(), "falta").getPath() + File.separator);
		BalanzaSimulada.ClienteRialto c = cliente();
		try {
			c.pedirPLU(2);
			balanza.vender("06", 2, 1);
			assertThrows(IOException.class, () -> c.enviarVenta("06"));
			// Because the sale was not confirmed, seller 6 still holds its one item.
			assertEquals(1, Venta.obtenerVentaPorVendedor(6).getCantidadArticulos());
		} finally {
			c.cerrar();
			// Runs even when an assertion fails, so the row pointing at the missing folder does
			// not stay behind.
			EntornoDePrueba.sql("DELETE FROM ExportacionASCII");
		}
	}
}
