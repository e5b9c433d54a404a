package Utilidades;

import static org.junit.Assert.*;

import Comunicaciones.ComConexion;

import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

/** El login al iniciar: la aplicacion toma el codigo [0] y el nivel [3] de lo que devuelve validarUsuario. */
public class UtlGeneralTest {

	static ComConexion cx;

	@BeforeClass
	public static void baseDeDatos() throws Exception {
		cx = new ComConexion("jdbc:hsqldb:mem:usuarios", "org.hsqldb.jdbc.JDBCDriver", "SA", "");
		Statement st = cx.cn.createStatement();
		st.execute("CREATE TABLE Usuarios (codUsuario INTEGER PRIMARY KEY, nomUsuario VARCHAR(20), clave VARCHAR(20), nivel INTEGER)");
		st.close();
	}

	@Test
	public void sinUsuariosEntraElUsuario1ConNivelTotal() {
		String[] usr = UtlGeneral.validarUsuario(null, cx, 0, "Login", null, null);
		assertEquals("1", usr[0]);
		assertEquals("0", usr[3]);
	}

	@Test
	public void usuarioYClaveDeLaLineaDeComandosEntranSinDialogo() throws Exception {
		Statement st = cx.cn.createStatement();
		st.execute("INSERT INTO Usuarios VALUES (7, 'caja', 'x''1', 2)");
		try {
			String[] usr = UtlGeneral.validarUsuario(null, cx, 0, "Login", "caja", "x'1");
			assertEquals("7", usr[0]);
			assertEquals("2", usr[3]);
		} finally {
			st.execute("DELETE FROM Usuarios");
		}
	}
}
