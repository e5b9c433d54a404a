/*
 * Checks the data model against a copy of the shipped database in a temporary folder, so the
 * runtime files are left untouched. The copy is made and the connection opened once in
 * abrirBaseEntregada; every test shares that static connection and the static fields of
 * ModeloDeDatos, so the tests that add rows or change SIS_R undo it afterwards.
 */
package lormeRix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import Comunicaciones.ComConexion;

import Logica.Esperanto;

import Utilidades.UtlGeneral;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Modelo de datos sobre la base que se entrega (runtime/lormeRix), copiada a una carpeta temporal.
 * La carpeta del sistema sigue a user.dir, que se cambia antes de cargar UtlGeneral y Esperanto: esta clase
 * necesita una JVM propia (no una en la que otra prueba ya cargo Esperanto).
 */
public class ModeloDeDatosTest {

	/**
	 * Opened once through Esperanto and used by every test.
	 */
	private static ComConexion cx;

	@BeforeClass
	public static void abrirBaseEntregada() throws Exception {
		// Resolved against the working directory before user.dir is changed below.
		Path origen = new File("runtime/lormeRix").getAbsoluteFile().toPath();
		Path destino = Files.createTempDirectory("lormeRix");
		try (Stream<Path> archivos = Files.walk(origen)) {
			// Files.walk lists each directory before its contents, so copying a directory creates
			// it empty in time for its files; only the root is skipped, since the destination
			// already exists.
			for (Path p : (Iterable<Path>) archivos::iterator)
				if (!Files.isDirectory(p) || !p.equals(origen))
					Files.copy(p, destino.resolve(origen.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
		}
		System.setProperty("user.dir", destino.toString());
		// PLUS_SISTEMA is set alongside user.dir and ends in the separator; the connection opened
		// next therefore finds the copied database.
		UtlGeneral.PATH_SISTEMA = destino.toString() + File.separator;
		Esperanto.abrirCx();
		cx = Esperanto.getConexion();
	}

	private static String valor(String sql) {
		return cx.obtenerString(sql);
	}

	@Test
	public void laBaseEntregadaSeCreaYTraeLosParametrosDeInicio() {
		// With option 1 the call returns 0 on the shipped database.
		assertEquals("0", String.valueOf(ModeloDeDatos.instanciarParametros(null, cx, 1, false)));
		ModeloDeDatos.instanciarParametrosiTegra(cx);
		assertEquals("AR", ModeloDeDatos.paisInicializado);
		assertEquals("GMT-3", valor("SELECT valor FROM Parametros WHERE tpoParametro = 100 AND nroParametro = 45"));
		assertEquals("false", valor("SELECT valor FROM Parametros WHERE tpoParametro = 100 AND nroParametro = 20"));
		// Las consultas de inicio leen por posicion: deben estar todas las filas
		Object[] online = cx.obtenerColumnaQuery("SELECT valor FROM Parametros WHERE tpoParametro = 120 AND nroParametro >= 210 AND nroParametro <= 214 ORDER BY nroParametro", "Parametros", false, false);
		// copyOf trims or pads the column to five entries, so only parameters 210 to 214 are
		// compared.
		assertArrayEquals(new Object[] {"false", "1000", "0", "codPLU = ", "nroPLU = "}, java.util.Arrays.copyOf(online, 5));
		assertEquals(4, cx.obtenerCantRegistros("Parametros", "WHERE tpoParametro = 110 AND nroParametro IN (200, 201, 202, 217)"));
		assertEquals(2, ModeloDeDatos.cantDecimalesMoneda);
		assertEquals("codPLU = ", ModeloDeDatos.where_cod_plu);
		// The shipped database holds a single user.
		assertEquals(1, cx.obtenerCantRegistros("Usuarios"));
	}

	@Test
	public void laNovedadSeRegistraUnaVezPorCadaEquipoHabilitado() {
		cx.eliminarSql("DELETE FROM Novedades");
		// Equipment 2 has 0 in the eleventh column where 1 and 3 have 1, and the novelties below
		// go only to 1 and 3.
		cx.insertarSql("INSERT INTO Equipos VALUES(1, 'Balanza 1', '4000', 0, 'TCP/IP', '127.0.0.1', '9100', '0', 'AR', '1', 1, 1, 1)", false);
		cx.insertarSql("INSERT INTO Equipos VALUES(2, 'Balanza 2', '4000', 0, 'TCP/IP', '127.0.0.1', '9101', '0', 'AR', '1', 0, 1, 1)", false);
		cx.insertarSql("INSERT INTO Equipos VALUES(3, 'Caja 3', '6000', 0, 'TCP/IP', '127.0.0.1', '9102', '0', 'AR', '1', 1, 1, 1)", false);
		try {
			ModeloDeDatos.generarNovedad(cx, 10, 0, new String[] {"7"}, "", false);
			// The second identical call must not add rows: the result still holds one novelty per
			// enabled equipment.
			ModeloDeDatos.generarNovedad(cx, 10, 0, new String[] {"7"}, "", false);
			Object[][] novedades = cx.obtenerFilasQuery("SELECT * FROM Novedades ORDER BY nroEquipo", false);
			assertArrayEquals(new Object[] {"10", "1", "3", "7", "0", "0"}, novedades[0]);
			assertEquals("3", novedades[1][1]);
			// The slot past the last row is null, proving there is no third row.
			assertNull(novedades[2]);
		} finally {
			cx.eliminarSql("DELETE FROM Novedades");
			cx.eliminarSql("DELETE FROM Equipos");
		}
	}

	@Test
	public void elRegistroDeAnchoFijoDependeDelModeloDeEquipo() {
		ModeloDeDatos.instanciarParametros(null, cx, 0, false);
		// Department 5, Carnes, with 12.5 and 100 among its values; it is removed again in the
		// finally block.
		ModeloDeDatos.agregarRegistro(null, cx, 0, 0, new String[] {"5", "Carnes", "12.5", "100", "21", "0", "true", "false", "0"}, true, false);
		try {
			int[] cod = {5, 0, 0};
			String dsc = UtlGeneral.adaptarCantidadCaracteres("Carnes", 20, "STRING");
			// Worked example for model 4000: key 5 in three digits, the name padded to 20, 12.5 as
			// 00001250 and 100 as 00010000, eight digits with two implied decimals, then 000.
			assertEquals("005" + dsc + "00001250" + "00010000" + "000", ModeloDeDatos.obtenerCadena(cx, "4000", 10, 3, cod, "01")[0]);
			// La 6000 recibe la clave de 2, el IVA (numerado desde 0), el impuesto y los indicadores; la 3600 no la imagen
			assertEquals("05" + dsc + "00001250" + "00010000" + "20" + "00" + "S" + "N", ModeloDeDatos.obtenerCadena(cx, "6000", 10, 3, cod, "01")[0]);
			assertEquals("005" + dsc + "00001250" + "00010000", ModeloDeDatos.obtenerCadena(cx, "3600", 10, 3, cod, "01")[0]);
			// Una baja lleva solo la clave; un registro inexistente no se transmite
			assertEquals("005", ModeloDeDatos.obtenerCadena(cx, "4000", 0, 3, cod, "01")[0]);
			// Code 6 was never added, so the string is empty.
			assertEquals("", ModeloDeDatos.obtenerCadena(cx, "4000", 10, 3, new int[] {6, 0, 0}, "01")[0]);
		} finally {
			ModeloDeDatos.eliminarRegistro(cx, 0, new String[] {"5"}, false);
		}
	}

	@Test
	public void cargarParametroAgregaOModifica() {
		ModeloDeDatos.cargarParametro(cx, 300, 1, 2, "uno");
		// The second call overwrites the first for the same type, number and user instead of
		// adding a row.
		ModeloDeDatos.cargarParametro(cx, 300, 1, 2, "dos");
		assertEquals(1, cx.obtenerCantRegistros("Parametros", "WHERE tpoParametro = 300"));
		assertEquals("dos", valor("SELECT valor FROM Parametros WHERE tpoParametro = 300 AND nroParametro = 1 AND codUsuario = 2"));
		cx.eliminarSql("DELETE FROM Parametros WHERE tpoParametro = 300");
	}

	@Test
	public void elRegistroDelSistemaRechazaUnaClaveQueNoEsLaSuya() throws Exception {
		// The shipped SIS_R starts unregistered with no transmissions counted.
		ModeloDeDatos.sistemaRegistrado(cx);
		assertFalse(ModeloDeDatos.sistemaRegistrado);
		assertEquals(0, ModeloDeDatos.cant_TX_realizadas);

		// Una clave de 32 caracteres que no es la de este producto y este equipo
		String clave = "0123456789ABCDEF0123456789ABCDEF";
		// The count 7 is still read even though the key is rejected.
		cx.modificar("UPDATE SIS_R SET id_p = 'PROD000001', clave = '" + clave + "', cant_tx = 7");
		try {
			ModeloDeDatos.sistemaRegistrado(cx);
			assertFalse(ModeloDeDatos.sistemaRegistrado);
			assertEquals(7, ModeloDeDatos.cant_TX_realizadas);
			// The increment is written back to SIS_R, taking it from 7 to 8.
			ModeloDeDatos.incrementarCantidadTransmisiones(cx);
			assertEquals("8", valor("SELECT cant_tx FROM SIS_R"));
		} finally {
			// Restores the empty registration and zero count for the other tests sharing this
			// connection.
			cx.modificar("UPDATE SIS_R SET id_p = '', clave = '', cant_tx = 0");
		}
	}
}
