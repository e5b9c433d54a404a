/*
 * Runs each file importer on a small input file written to a temporary folder. Its paths and
 * options are stored as Parametros of type 900 and reloaded with instanciarParametrosiTegra. Most
 * importers receive CLASE and "terminado", call terminado when they end, and release a permit that
 * esperar takes with a 20-second limit. The Colombia importer receives no callback, so its tests
 * poll until the last expected PLU appears. The database and the equipment added in preparar are
 * shared by every test, so each test uses its own PLU numbers.
 */
package lormeRix;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Importadores de formato sobre un archivo chico de cada uno, con sus datos guardados en Parametros 900 como los
 * guarda su boton Guardar y leidos con instanciarParametrosiTegra, como despues de guardar. Cada archivo trae un
 * registro con un error que el lector descarta o corrige (precio vacio, renglon corto, PLU no numerico). Las
 * importaciones corren en su hilo y llaman al metodo indicado al terminar, como desde el temporizador.
 */
public class ImportacionesTest {

	/**
	 * A new folder for each test, removed after it, so the files and backup folders of one test
	 * never show up in another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Starts with no permits, and each finished import adds exactly one.
	 */
	static final Semaphore terminadas = new Semaphore(0);

	@BeforeClass
	public static void preparar() throws Exception {
		BaseDePrueba.abrirBaseEntregada();
		BaseDePrueba.agregarEquipos();
	}

	/** El metodo que la importacion ejecuta al terminar (con el grupo a transmitir). */
	public static void terminado(String grupo) {
		terminadas.release();
	}

	/**
	 * The fully qualified name, given to the importers together with "terminado" as the method to
	 * call.
	 */
	private static final String CLASE = ImportacionesTest.class.getName();

	private static void esperar() throws InterruptedException {
		// Fails the test if the import has not signalled within 20 seconds.
		if (!terminadas.tryAcquire(20, TimeUnit.SECONDS))
			throw new AssertionError("La importacion no termino");
	}

	private File archivo(String nombre, String... renglones) throws Exception {
		File f = new File(tmp.getRoot(), nombre);
		// Lines are joined with \n and given a final newline, and they are written as ISO-8859-1,
		// so an accented letter such as the ó in Córdoba takes one byte.
		Files.write(f.toPath(), (String.join("\n", renglones) + "\n").getBytes(StandardCharsets.ISO_8859_1));
		return f;
	}

	private static void parametro(int nro, Object valor) {
		// Stores the value as a string under type 900 with the given number. A File is stored as
		// its path, and booleans as "true" or "false".
		ModeloDeDatos.cargarParametro(BaseDePrueba.cx, 900, nro, 0, String.valueOf(valor));
	}

	private static String valor(String sql) {
		return BaseDePrueba.valor(sql);
	}

	private static String rell(String s, int largo) {
		// Pads on the right with spaces and never truncates: rell("Queso", 30) gives "Queso"
		// followed by 25 spaces.
		return String.format("%-" + largo + "s", s);
	}

	@Test(timeout = 60000)
	public void ch01GenericoConTablaYMettlerBorrandoAntesYRespaldando() throws Exception {
		// This PLU is not in any input file, and the test expects it to be gone after the import.
		BaseDePrueba.cx.insertarSql("INSERT INTO PLUs (nroPLU, nomPLU, activo) VALUES (999, 'Viejo', TRUE)", false);
		File generico = archivo("generico.txt",
				"301|2000301|Lomo|1|123456|5|Lomo al vacio|10|Carne, sal|.|.|.|.|.|.|.|.|.|0|1|S|100 g|250|12|20|1|10|5|8|3|0|0|2|1|1|0|0|0|0|0|400|17|||30m",
				"303|2000303|Sin precio|1||0|Precio vacio|11|||||||||||0||");
		// The second Mettler line is too short to be a record and is expected not to be stored.
		File mettler = archivo("mettler.txt", "1100401" + rell("Queso", 30) + rell("Queso gauda", 30) + "701990500 0", "1100402Corto");
		File respaldo = tmp.newFolder();
		parametro(10, generico);
		parametro(115, mettler);
		parametro(20, true);
		parametro(25, true);
		parametro(30, respaldo);
		parametro(110, 1);
		parametro(112, 5);
		parametro(15, 2);
		ModeloDeDatos.instanciarParametrosiTegra(BaseDePrueba.cx);

		ImportacionCH01.importar(BaseDePrueba.cx, CLASE, "terminado", "0");
		esperar();

		assertEquals(0, BaseDePrueba.cant("PLUs", "WHERE nroPLU = 999"));
		// The price field 123456 is stored as 1234.5600, which is the value divided by 100.
		assertEquals("1234.5600", valor("SELECT precio FROM PLUs WHERE nroPLU = 301"));
		// Con tabla nutricional: sus filas guardan textos, y la imagen frontal (un numero de muchos digitos) entra
		String tabla = valor("SELECT codNutricional FROM PLUs WHERE nroPLU = 301");
		assertEquals(" kcal 250", valor("SELECT columna2 FROM Filas WHERE codTabla = " + tabla + " AND fila = 2"));
		assertEquals("Carne, sal", valor("SELECT dscRenglon FROM TextosLibres WHERE codTxtLibre = (SELECT codReceta FROM PLUs WHERE nroPLU = 301)"));
		assertEquals("0.0000", valor("SELECT precio FROM PLUs WHERE nroPLU = 303"));
		assertEquals("1990.5000", valor("SELECT precio FROM PLUs WHERE nroPLU = 401"));
		assertEquals(0, BaseDePrueba.cant("PLUs", "WHERE nroPLU = 402"));
		// Each of the three stored PLUs gets one Novedades row for equipment 1 and none for
		// equipment 2.
		assertEquals(3, BaseDePrueba.cant("Novedades", "WHERE codEntidad = 5 AND nroEquipo = 1 AND codigo1 IN (301, 303, 401)"));
		assertEquals(0, BaseDePrueba.cant("Novedades", "WHERE nroEquipo = 2"));
		// The backup folder ends up with two entries, matching the two input files read.
		assertEquals(2, respaldo.list().length);
	}

	@Test(timeout = 60000)
	public void uy01ModificaLaSeccionAgregaFamiliaYBorraPLU() throws Exception {
		BaseDePrueba.cx.insertarSql("INSERT INTO PLUs (nroPLU, nomPLU, activo) VALUES (998, 'Viejo', TRUE)", false);
		// Each quoted line names its table in the first field. PLU 998 ends in B and is expected
		// to be deleted, while the others end in A.
		parametro(40, archivo("uy01.txt",
				"\"Secciones|1|Frutas|A\"",
				"\"Familias|1|2|Citricos|A\"",
				"\"PLUs|101|1|Durazno|Durazno amarillo||||2000101|P|1500|1600|0|x|10|01|02|A\"",
				"\"PLUs|102|2|Kiwi|||||2000102|NP|990|0|0|x|5|01||A\"",
				"\"PLUs|998|1|Viejo|||||0|P|0|0|0|x|0|01|00|B\""));
		parametro(45, 7);
		ModeloDeDatos.instanciarParametrosiTegra(BaseDePrueba.cx);

		ImportacionUY01.importar(BaseDePrueba.cx, CLASE, "terminado", "0");
		esperar();

		assertEquals("Frutas", valor("SELECT dscSeccion FROM Secciones WHERE codSeccion = 1"));
		assertEquals("Citricos", valor("SELECT dscFamilia FROM Familias WHERE codSeccion = 1 AND codFamilia = 2"));
		// The price 1500 is stored as 15.0000, the value divided by 100.
		assertEquals("15.0000", valor("SELECT precio FROM PLUs WHERE nroPLU = 101"));
		// The long description of PLU 101 goes to the first paragraph of recipe 101.
		assertEquals("Durazno amarillo", valor("SELECT parrafo1 FROM Recetas3600 WHERE codReceta = 101"));
		// Sin familia va a la familia generica
		assertEquals("99", valor("SELECT codFamilia FROM PLUs WHERE nroPLU = 102"));
		assertEquals(0, BaseDePrueba.cant("PLUs", "WHERE nroPLU = 998"));
	}

	@Test(timeout = 60000)
	public void sgbClConTablaNutricional() throws Exception {
		// Each row is built from fixed-width columns of 18, 9 and 19 characters followed by the
		// last value.
		String fila4 = rell("Ener(Kcal)", 18) + rell("250", 9) + rell("Colest. (g)", 19) + "0.1";
		String fila5 = rell("Protein(g)", 18) + rell("15", 9) + rell("H.deC.di(g)", 19) + "20";
		String fila6 = rell("Grasa T(g)", 18) + rell("10", 9) + rell("Sodio(mg)", 19) + "400";
		String fila7 = rell("-G.Sat.(g)", 18) + rell("4", 9) + rell("Azucares(g)", 19) + "5";
		String fila8 = rell("-G.Mono(g)", 18) + rell("3", 9) + rell("G.Polii(g)", 19) + "2";
		String tabla = String.join("/n01", "Porcion: 100 g", "Porciones por envase: aprox 5", "x", "y", fila4, fila5, fila6, fila7, fila8, rell("G.Trans(g)", 18) + "0");
		parametro(169, archivo("sgb.txt",
				cabeceraSgb("701", "4590") + "{20001Longaniza~}{20001Longaniza de cerdo~~}{35001Cerdo, sal~}{37001" + tabla + "~}",
				cabeceraSgb("703", "999999") + "{20001De baja~}",
				"0000070400001290"));
		parametro(170, 21);
		parametro(171, 22);
		ModeloDeDatos.instanciarParametrosiTegra(BaseDePrueba.cx);

		ImportadorCencoChile.importar(BaseDePrueba.cx, CLASE, "terminado", "0");
		esperar();

		assertEquals("Longaniza", valor("SELECT nomPLU FROM PLUs WHERE nroPLU = 701"));
		// The label code matches the value stored in parameter 171.
		assertEquals("22", valor("SELECT codEtiqueta FROM PLUs WHERE nroPLU = 701"));
		String codTabla = valor("SELECT codNutricional FROM PLUs WHERE nroPLU = 701");
		// The table is described as "TN" followed by its own code.
		assertEquals("TN " + codTabla, valor("SELECT dscTabla FROM Tablas WHERE codTabla = " + codTabla));
		assertEquals("250 Kcal", valor("SELECT columna2 FROM Filas WHERE codTabla = " + codTabla + " AND fila = 1"));
		assertEquals(0, BaseDePrueba.cant("PLUs", "WHERE nroPLU = 703"));
		assertEquals(0, BaseDePrueba.cant("PLUs", "WHERE nroPLU = 704"));
	}

	private static String cabeceraSgb(String plu, String precio) {
		// The PLU and the price are zero-padded to 8 digits each, so "701" becomes "00000701", and
		// the whole header is padded to 78 characters.
		return rell(String.format("%8s%8s", plu, precio).replace(' ', '0') + "01" + "0000" + "24" + "000000000000" + "0040" + "0S0030" + "0000" + "S", 78);
	}

	@Test(timeout = 60000)
	public void colombiaPLUyTextosHastaElUltimo() throws Exception {
		String al = "AL" + rell("", 13);
		// The third line has a non-numeric PLU number and is expected to be skipped.
		parametro(163, archivo("cenco.plu",
				"1001,Carne molida,Carne especial,7701001,70,12500,0,0,0,0,5,por peso,0,0,000101,1,0",
				"1002,Jugo,Jugo natural,7701002,71,4500,0,0,0,0,10,por unidad,0,0,000102,2,0",
				"X1003,Malo,Sin numero,7701003,70,1000,0,0,0,0,5,por peso,0,0,000000,1,0"));
		// Each text key is "AL" plus 13 spaces plus a five-digit code, padded to 33 characters
		// before the text begins; codes 00101 and 00102 match texts 101 and 102.
		parametro(164, archivo("cenco.et", "CABECERA", rell(al + "00101", 33) + "Carne de res", rell(al + "00102", 33) + "Conservar frio"));
		parametro(166, 51);
		parametro(168, 53);
		ModeloDeDatos.instanciarParametrosiTegra(BaseDePrueba.cx);

		// No class or method name is passed, so no callback is made and the semaphore is not used.
		ImportadorCencoColombia.importar(BaseDePrueba.cx, "", "", "0", false);
		// Polls every 100 ms for up to 200 tries, about 20 seconds, until the last valid PLU of
		// the file, 1002, has been stored.
		for (int i = 0; i < 200 && BaseDePrueba.cant("PLUs", "WHERE nroPLU = 1002") == 0; i++)
			Thread.sleep(100);

		// The price 12500 is stored as 12.5000, the value divided by 1000.
		assertEquals("12.5000", valor("SELECT precio FROM PLUs WHERE nroPLU = 1001"));
		// PLU 1002 gets label 53, the value of parameter 168.
		assertEquals("53", valor("SELECT codEtiqueta FROM PLUs WHERE nroPLU = 1002"));
		assertEquals("Carne de res", valor("SELECT dscRenglon FROM TextosLibres WHERE codTxtLibre = 101").trim());
		assertEquals("Conservar frio", valor("SELECT dscRenglon FROM TextosLibres WHERE codTxtLibre = 102").trim());
		assertEquals(0, BaseDePrueba.cant("PLUs", "WHERE nomPLU = 'Malo'"));
	}

	@Test(timeout = 60000)
	public void colombiaConRenglonVacioEnLosTextos() throws Exception {
		String al = "AL" + rell("", 13);
		parametro(163, archivo("cenco2.plu",
				"1011,Pollo,Pollo entero,7701011,70,8000,0,0,0,0,5,por peso,0,0,000111,1,0",
				"1012,Pavo,Pavo entero,7701012,70,9000,0,0,0,0,5,por peso,0,0,000112,1,0"));
		// The empty line between two text records must not stop the import.
		parametro(164, archivo("cenco2.et", "CABECERA", rell(al + "00111", 33) + "Pollo fresco", "", rell(al + "00112", 33) + "Pavo fresco"));
		ModeloDeDatos.instanciarParametrosiTegra(BaseDePrueba.cx);

		ImportadorCencoColombia.importar(BaseDePrueba.cx, "", "", "0", false);
		for (int i = 0; i < 200 && BaseDePrueba.cant("PLUs", "WHERE nroPLU = 1011") == 0; i++)
			Thread.sleep(100);

		// The price 8000 becomes 8.0000, with the same division by 1000 as above.
		assertEquals("8.0000", valor("SELECT precio FROM PLUs WHERE nroPLU = 1011"));
	}

	@Test(timeout = 60000)
	public void brAvanzadoConRecetaDelComplementoYSinReceta() throws Exception {
		File principal = tmp.newFolder();
		File complementos = tmp.newFolder();
		// The second section is 88 spaces followed by two six-digit fields.
		String seccion2 = rell("", 88) + "004200" + "000000";
		Files.write(new File(principal, "ITENSMGV.TXT").toPath(), (
				itemBr("901", "003990", "000001") + "|0|" + seccion2 + "\r\n"
				+ itemBr("902", "      ", "000000") + "|0|" + seccion2 + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
		// A complement record is a six-digit recipe code, a name padded to 100 characters, and the
		// recipe text, all padded to 162 characters; code 000001 links it to PLU 901.
		Files.write(new File(complementos, "TXINFO.TXT").toPath(), rell("000001" + rell("Presunto", 100) + "Carne suina, sal", 162).getBytes(StandardCharsets.ISO_8859_1));
		parametro(180, principal);
		parametro(181, complementos);
		parametro(182, 41);
		parametro(190, true);
		ModeloDeDatos.instanciarParametrosiTegra(BaseDePrueba.cx);

		ImportacionBRAvanzado.importar(BaseDePrueba.cx, CLASE, "terminado", "0");
		esperar();

		// The price field "003990" is stored as 39.9000.
		assertEquals("39.9000", valor("SELECT precio FROM PLUs WHERE nroPLU = 901"));
		assertEquals("Carne suina, sal", valor("SELECT dscRenglon FROM TextosLibres WHERE codTxtLibre = (SELECT codReceta FROM PLUs WHERE nroPLU = 901)"));
		// Precio vacio queda en 0; sin codigo de receta, sin receta
		assertEquals("0.0000", valor("SELECT precio FROM PLUs WHERE nroPLU = 902"));
		assertEquals("0", valor("SELECT codReceta FROM PLUs WHERE nroPLU = 902"));
		// A PLU with no recipe must not leave a text row containing the word null.
		assertEquals(0, BaseDePrueba.cant("TextosLibres", "WHERE dscRenglon = 'null'"));
	}

	@Test(timeout = 60000)
	public void brAvanzadoConTablaSinArchivoDeTablas() throws Exception {
		File principal = tmp.newFolder();
		String item = itemBr("903", "001000", "000000");
		// In itemBr's layout, characters 78 to 84 are the six-digit field after "0000". Setting it
		// to 000005, with an empty complements folder, refers to a table whose file does not
		// exist.
		Files.write(new File(principal, "ITENSMGV.TXT").toPath(), (item.substring(0, 78) + "000005" + item.substring(84) + "|0|"
				+ rell("", 88) + "004200" + "000000" + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
		parametro(180, principal);
		parametro(181, tmp.newFolder());
		ModeloDeDatos.instanciarParametrosiTegra(BaseDePrueba.cx);

		ImportacionBRAvanzado.importar(BaseDePrueba.cx, CLASE, "terminado", "0");
		esperar();

		// Even without that table file, the PLU is stored with its price: "001000" becomes
		// 10.0000.
		assertEquals("10.0000", valor("SELECT precio FROM PLUs WHERE nroPLU = 903"));
	}

	private static String itemBr(String plu, String precio, String receta) {
		// Builds a 161-character record: "600", the PLU zero-padded to 6 digits, a 6-character
		// price, "010", two 25-character texts, the 6-character recipe code, and fixed fields.
		return rell("600" + String.format("%6s", plu).replace(' ', '0') + precio + "010" + rell("Item " + plu, 25) + rell("", 25) + receta + "0000" + "000000" + "011000", 161);
	}

	@Test(timeout = 60000)
	public void carr01ConRespaldoDelArchivo() throws Exception {
		File respaldo = tmp.newFolder();
		parametro(130, archivo("carr.txt",
				"00601" + "20" + rell("", 11) + rell("Asado de tira", 40) + "0" + "0459900" + "10" + "30" + rell("Carne vacuna de Córdoba", 800),
				"00603Corto"));
		parametro(145, false);
		parametro(140, 12);
		parametro(150, true);
		parametro(155, respaldo);
		ModeloDeDatos.instanciarParametrosiTegra(BaseDePrueba.cx);

		ImportacionCarrDigi01.importar(BaseDePrueba.cx, CLASE, "terminado", "0");
		esperar();

		// 0459900 divided by 100 gives 4599.0000.
		assertEquals("4599.0000", valor("SELECT precio FROM PLUs WHERE nroPLU = 601"));
		// The label code comes from parameter 140, which is set to 12.
		assertEquals("12", valor("SELECT codEtiqueta FROM PLUs WHERE nroPLU = 601"));
		// The accented text written as ISO-8859-1 is read back unchanged.
		assertEquals("Carne vacuna de Córdoba", valor("SELECT dscRenglon FROM TextosLibres WHERE codTxtLibre = (SELECT codReceta FROM PLUs WHERE nroPLU = 601)"));
		// The short line for PLU 603 is expected to leave no PLU row.
		assertEquals(0, BaseDePrueba.cant("PLUs", "WHERE nroPLU = 603"));
		// The backup folder ends up with a single entry, matching the single input file.
		assertEquals(1, respaldo.list().length);
	}
}
