package Utilidades;

import static org.junit.Assert.assertEquals;

import Comunicaciones.ComConexion;

import Logica.Esperanto;

import lormeRix.ModeloDeDatos;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Importacion desde archivo hacia PLUs con un diseño guardado en ImportacionASCII/CamposASCII, sobre
 * la base que se entrega (runtime/lormeRix) copiada a una carpeta temporal. Como en ModeloDeDatosTest,
 * la carpeta del sistema se fija antes de cargar Esperanto: esta clase necesita una JVM propia.
 */
public class UtlImportadorASCIITest {

	private static ComConexion cx;
	private static Path carpeta;
	private static String grupoTransmitido;

	@BeforeClass
	public static void abrirBaseEntregada() throws Exception {
		Path origen = new File("runtime/lormeRix").getAbsoluteFile().toPath();
		carpeta = Files.createTempDirectory("lormeRix");
		try (Stream<Path> archivos = Files.walk(origen)) {
			// Files.walk lists a folder before its contents, so each folder is created before the
			// files copied into it.
			for (Path p : (Iterable<Path>) archivos::iterator)
				if (!p.equals(origen))
					Files.copy(p, carpeta.resolve(origen.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
		}
		// Must run before Esperanto is loaded, so that it opens the copied database and not the
		// one in runtime.
		System.setProperty("user.dir", carpeta.toString());
		UtlGeneral.PATH_SISTEMA = carpeta.toString() + File.separator;
		Esperanto.abrirCx();
		cx = Esperanto.getConexion();

		// Las tablas de importacion como las arma lormeRixArchivo: la opcion 2 son los PLUs (entidad 9).
		String[][][] campos = new String[3][38][5];
		for (int i = 0; i < ModeloDeDatos.ModeloDatos[9].length; i++) {
			campos[2][i][0] = ModeloDeDatos.ModeloDatos[9][i][0];
			campos[2][i][1] = ModeloDeDatos.ModeloDatos[9][i][1];
		}
		UtlImportadorASCII.valorizarVariables(cx, new String[] {"Secciones", "Familias", "PLUs"}, campos, new int[] {1, 2, 1});
		UtlImportadorASCII.valorizarVariablesNovedades(new int[] {0, 3}, new int[] {3, 4, 5});
		UtlImportadorASCII.preguntaEliminarRegistros(false);

		// Diseño de la opcion 2: numero, nombre y precio en centavos (formula /100), separados por ";".
		String s = ComConexion.TIPO_STRING, n = ComConexion.TIPO_INT;
		UtlImportadorASCII.insertar(cx, "ImportacionASCII", new String[] {n, s, s, s, s, s, s, n}, "2", "", "plus", "", "txt", carpeta + File.separator, ";", "1");
		String[] tipos = {n, n, n, n, s};
		UtlImportadorASCII.insertar(cx, "CamposASCII", tipos, "2", "1", "0", "0", "");
		UtlImportadorASCII.insertar(cx, "CamposASCII", tipos, "2", "2", "3", "0", "");
		// Field 3 feeds the price through "/100", for example 1250 becomes 12.5.
		UtlImportadorASCII.insertar(cx, "CamposASCII", tipos, "2", "3", "8", "0", "/100");
	}

	/** Metodo que el temporizador pide ejecutar al terminar (la transmision de novedades). */
	public static void transmitir(String grupo) {
		grupoTransmitido = grupo;
	}

	private static void importar(String contenido) throws Exception {
		Files.write(carpeta.resolve("plus.txt"), contenido.getBytes(StandardCharsets.UTF_8));
		UtlImportadorASCII.importarASCII(null, 0, "2");
	}

	private static BigDecimal precio(int nroPLU) {
		// stripTrailingZeros makes a stored 12.50 equal to BigDecimal 12.5, because
		// BigDecimal.equals also compares scale.
		return new BigDecimal(cx.obtenerString("SELECT precio FROM PLUs WHERE nroPLU = " + nroPLU)).stripTrailingZeros();
	}

	@Test
	public void elArchivoSeImportaEnPLUsConSusNovedadesYLuegoTransmite() throws Exception {
		// Registered before importing, so that the import finishes by calling transmitir. It is
		// expected to receive group "0".
		UtlImportadorASCII.valorizarMetodo(UtlImportadorASCIITest.class.getName(), "transmitir");
		importar("1;Manzana;1250\n2;Pera;990\n");

		assertEquals("Manzana", cx.obtenerString("SELECT nomPLU FROM PLUs WHERE nroPLU = 1"));
		assertEquals("Pera", cx.obtenerString("SELECT nomPLU FROM PLUs WHERE nroPLU = 2"));
		assertEquals(new BigDecimal("12.5"), precio(1));
		// 990 / 100 = 9.9.
		assertEquals(new BigDecimal("9.9"), precio(2));
		assertEquals("true", cx.obtenerString("SELECT activo FROM PLUs WHERE nroPLU = 1").toLowerCase());
		// Una novedad de alta por PLU para el equipo habilitado (3), ninguna para la posicion 0
		assertEquals(2, cx.obtenerCantRegistros("Novedades", "WHERE tpoNovedad = 10 AND nroEquipo = 3 AND codEntidad = 5 AND codigo1 IN (1, 2)"));
		assertEquals(0, cx.obtenerCantRegistros("Novedades", "WHERE nroEquipo = 0"));
		assertEquals("0", grupoTransmitido);
	}

	@Test
	public void unRenglonCortoConservaLosCamposQueNoTrae() throws Exception {
		importar("10;Uva;500\n");
		// A change made outside the import, used to check that the next import keeps it.
		cx.modificar("UPDATE PLUs SET codSeccion = 7 WHERE nroPLU = 10");

		// A line with no price field: the price stays 5 (500 / 100) and only the name changes.
		importar("10;Uva negra\n");

		assertEquals("Uva negra", cx.obtenerString("SELECT nomPLU FROM PLUs WHERE nroPLU = 10"));
		assertEquals(new BigDecimal("5"), precio(10));
		assertEquals("7", cx.obtenerString("SELECT codSeccion FROM PLUs WHERE nroPLU = 10"));
		// After two imports of PLU 10 there is still a single novelty for it.
		assertEquals(1, cx.obtenerCantRegistros("Novedades", "WHERE nroEquipo = 3 AND codEntidad = 5 AND codigo1 = 10"));
	}

	@Test
	public void laFormulaEsUnOperadorYUnNumero() {
		assertEquals("1250", UtlImportadorASCII.realizarFormula("12.5", "*100"));
		assertEquals("12.5", UtlImportadorASCII.realizarFormula("1250", "/100"));
		assertEquals("12.5", UtlImportadorASCII.realizarFormula("12.5", ""));
		// A non-numeric value is returned unchanged.
		assertEquals("P", UtlImportadorASCII.realizarFormula("P", "*2"));
		// An unknown operator leaves the value unchanged.
		assertEquals("12.5", UtlImportadorASCII.realizarFormula("12.5", "x100"));
	}
}
