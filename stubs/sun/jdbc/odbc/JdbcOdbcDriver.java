/*
 * Stand-in for the JDBC-ODBC bridge (sun.jdbc.odbc.JdbcOdbcDriver), which Java 8 removed. It is not
 * ODBC: it takes the jdbc:odbc:<name> URLs the program builds and opens, in its place, the JDBC URL
 * that <name> has in the file odbc.properties of the working folder (one "name=url" a line), e.g.
 *     externa=jdbc:hsqldb:file:Datos/Externa/externa
 * A jdbc:hsqldb:file: path that is not absolute is taken from the working folder. User and password
 * pass through unchanged.
 */
package sun.jdbc.odbc;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {

	static final String PREFIJO = "jdbc:odbc:";
	static final String ARCHIVO_HSQLDB = "jdbc:hsqldb:file:";

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIJO);
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		// Everything after the prefix is taken as the source name, so ";attr=value" suffixes,
		// which the real bridge accepts, are not split off here and make the lookup fail.
		String nombre = url.substring(PREFIJO.length()).trim();
		File carpeta = new File(System.getProperty("user.dir"));
		Properties origenes = new Properties();
		try (Reader r = new FileReader(new File(carpeta, "odbc.properties"))) {
			origenes.load(r);
		} catch (IOException e) {
			throw new SQLException("odbc.properties: " + e.getMessage());
		}
		String destino = origenes.getProperty(nombre);
		if (destino == null)
			throw new SQLException("Origen de datos desconocido: " + nombre);
		String ruta = destino.startsWith(ARCHIVO_HSQLDB) ? destino.substring(ARCHIVO_HSQLDB.length()) : "";
		if (ruta.length() > 0 && !new File(ruta).isAbsolute())
			destino = ARCHIVO_HSQLDB + new File(carpeta, ruta).getPath();
		return DriverManager.getConnection(destino, info);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
