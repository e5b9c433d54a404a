/*
 * Builds an info map with keys CONF, PLUS and TDRS holding one Configuracion, one PLU and no TDRS
 * entries, writes it with ExportarBackup into a temp folder, then reads the image back with
 * ImportarBackupFile and compares fields.
 */
package LorleNia;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;

/** The Aura USB export and import jobs: an image written by ExportarBackup reads back through ImportarBackupFile. */
public class LorleNia_2Test {

	@Test
	public void imagenEscritaSeLeeIgual() throws Exception {
		File dir = Files.createTempDirectory("aura").toFile();
		Configuracion conf = new Configuracion();
		conf.setNombreEmpresa("Carniceria");
		conf.setDireccionEmpresa("Calle 1");
		// The four barcode format fields are set to empty strings.
		conf.setFormatoCodBarPersPesables("");
		conf.setFormatoCodBarPersUnitarios("");
		conf.setFormatoCodBarPersSuma("");
		conf.setFormatoCodBarPersPesablesPlt("");
		HashMap<Integer, Object> confs = new HashMap<>();
		confs.put(1, conf);
		HashMap<Integer, Object> plus = new HashMap<>();
		plus.put(1, new PLU(1, "Asado", 123, true, 4500, 10, 3, 0, 0));
		HashMap<String, HashMap<Integer, Object>> info = new HashMap<>();
		info.put("CONF", confs);
		info.put("PLUS", plus);
		info.put("TDRS", new HashMap<Integer, Object>());

		String nombre = LorleNia_2.ExportarBackup(dir.getPath(), info);
		assertNotNull(nombre);
		// The returned name may be absolute or relative to the folder, and both cases are handled.
		File imagen = new File(nombre).isAbsolute() ? new File(nombre) : new File(dir, nombre);
		assertEquals(32784, imagen.length());

		HashMap<String, HashMap<Integer, Object>> leido = LorleNia_2.ImportarBackupFile(imagen.getPath(), "");
		assertNotNull(leido);
		assertEquals("Carniceria", ((Configuracion) leido.get("CONF").get(1)).getNombreEmpresa().trim());
		PLU plu = (PLU) leido.get("PLUS").get(1);
		assertEquals("Asado", plu.getNombre().trim());
		assertEquals(4500, plu.getPrecio());
		// The import returns 900 PLU entries although one was exported, and its text fields come
		// back padded, hence the trims above.
		assertEquals(900, leido.get("PLUS").size());
	}
}
