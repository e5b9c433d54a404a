package Utilidades;

import static org.junit.Assert.*;

import Comunicaciones.ComConexion;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Crear respaldo y obtenerlo: las filas vuelven a sus tablas y se llama al metodo posterior a la importacion. */
public class UtlBackupTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static String parametroRecibido;

	/**
	 * Must stay public and static with a single String parameter, because restaurar reaches it by
	 * class and method name.
	 */
	public static void instanciarParametrosPostImportacion(String parametro) {
		parametroRecibido = parametro;
	}

	@Test(timeout = 30000)
	public void respaldoGeneradoYRestaurado() throws Exception {
		ComConexion cx = new ComConexion("jdbc:hsqldb:mem:respaldo", "org.hsqldb.jdbc.JDBCDriver", "SA", "");
		Statement st = cx.cn.createStatement();
		st.execute("CREATE TABLE Secciones (codSeccion INTEGER PRIMARY KEY, nomSeccion VARCHAR(30), activo BOOLEAN)");
		st.execute("CREATE TABLE Monedas (codMoneda INTEGER PRIMARY KEY, dscMoneda VARCHAR(30), factor DECIMAL(10,3), fecha DATE)");
		// The value contains a "|", which comes back as "´".
		st.execute("INSERT INTO Secciones VALUES (1, 'Fiambres|Quesos', TRUE)");
		st.execute("INSERT INTO Secciones VALUES (2, '', FALSE)");
		st.execute("INSERT INTO Monedas VALUES (1, 'Peso', 1.5, NULL)");
		String[] tablas = {"Secciones", "Monedas"};
		// Secciones con modelo, Monedas sin modelo (todas sus columnas)
		String[][][] campos = {{{"codSeccion", "INT"}, {"nomSeccion", "STRING"}, {"activo", "BOO"}}, null};

		File carpeta = tmp.newFolder();
		UtlBackup.generarBackup(null, cx, 0, tablas, campos, "lormeRix", "prueba", true, false, carpeta.getPath());
		// Only files with the extension passed to generarBackup are counted. Exactly one must
		// exist.
		File[] respaldo = carpeta.listFiles((d, nombre) -> nombre.endsWith(".lormeRix"));
		assertEquals(1, respaldo.length);

		// Changes made after the backup: restoring must bring back row 1, drop row 3 and undo
		// Dolar.
		st.execute("DELETE FROM Secciones WHERE codSeccion = 1");
		st.execute("INSERT INTO Secciones VALUES (3, 'Nueva', TRUE)");
		st.execute("UPDATE Monedas SET dscMoneda = 'Dolar'");

		// restaurar shows a modal result dialog that would block this thread. The closer has to be
		// running before the call.
		cerrarMensajes();
		assertTrue(UtlBackup.restaurar(null, cx, 0, respaldo[0].getPath(), tablas, true,
				"Utilidades.UtlBackupTest", "instanciarParametrosPostImportacion", false));

		// El separador dentro de un valor no corre las columnas; un vacio de texto sigue vacio y una fecha nula, nula
		assertEquals("1|Fiambres´Quesos|TRUE;2||FALSE;", filas(st, "SELECT * FROM Secciones ORDER BY codSeccion"));
		// DECIMAL(10,3) returns 1.5 as 1.500.
		assertEquals("1|Peso|1.500|null;", filas(st, "SELECT * FROM Monedas"));
		assertEquals("", parametroRecibido);
	}

	private static String filas(Statement st, String sql) throws Exception {
		ResultSet rs = st.executeQuery(sql);
		String s = "";
		while (rs.next()) {
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
				s += (i > 1 ? "|" : "") + rs.getString(i);
			s += ";";
		}
		return s;
	}

	/** Cierra los mensajes modales (el resultado de la importacion) como lo haria el usuario. */
	private static void cerrarMensajes() {
		Thread t = new Thread() {
			public void run() {
				while (true) {
					for (Window w : Window.getWindows())
						if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing())
							w.dispose();
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		// A daemon thread, so its endless loop does not keep the JVM alive after the test.
		t.setDaemon(true);
		t.start();
	}
}
