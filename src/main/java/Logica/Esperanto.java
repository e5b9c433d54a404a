/*
 * Keeps one shared static ComConexion and the settings used to build it. abrirCx() starts from
 * HSQLDB server defaults, overrides them from the first four lines of info.cx, loads the driver,
 * connects as sa and seeds an empty PUBLIC schema. abrirCx(param) connects straight from supplied
 * values. getConexion probes the stored connection and rebuilds it from the stored settings when
 * the probe throws.
 */
package Logica;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;

import Utilidades.UtlGeneral;

import lormeRix.Ventana;

/**
 * Clase para manejar la conexion a la Base de Datos.
 */
public class Esperanto {

	private static ComConexion cx;
	private static String nombreBD="Base de datos default";
	private static String hostBD="";
	private static String driverBD="";
	private static String claveBD="";
	private static String arrancarBase="si";
	public static final String ARC_CX=UtlGeneral.PATH_SISTEMA+ComArchivo.SEPARADOR+"info.cx";
	/**
	 * The final character of PATH_SISTEMA is dropped and the whole path is wrapped in double
	 * quotes.
	 */
	public static String ARC_BD_WIN=""+'"'+UtlGeneral.PATH_SISTEMA.substring(0, UtlGeneral.PATH_SISTEMA.length()-1)+ComArchivo.SEPARADOR+"BD"+ComArchivo.SEPARADOR+"iniciarBD2.bat"+'"';
	
	public static void abrirCx() {
		hostBD="jdbc:hsqldb:hsql://127.0.0.1:9001/dbTest";
		driverBD="org.hsqldb.jdbc.JDBCDriver";
		
		// Los valores por defecto se reemplazan con los del archivo info.cx
		String linea=ComArchivo.leerArchivo(ARC_CX, 1, 1);
		// The value drops both the prefix and the line's last character.
		if(linea.substring(0, 5).equals("host:"))
			hostBD=linea.substring(5,linea.length()-1);
		linea=ComArchivo.leerArchivo(ARC_CX, 2, 2);
		if(linea.substring(0, 4).equals("drv:"))
			driverBD=linea.substring(4,linea.length()-1);
		
		linea=ComArchivo.leerArchivo(ARC_CX, 3, 3);
		if(linea.substring(0, 13).equals("arrancarBase:"))
			arrancarBase=linea.substring(13,linea.length()-1);	

		linea=ComArchivo.leerArchivo(ARC_CX, 4, 4);
		// This flag switches to a file database under Datos, overriding the host and driver read
		// above.
		if(linea.substring(0, 22).equals("usarBaseMonoUsuario:si"))
		{
			hostBD="jdbc:hsqldb:file:"+UtlGeneral.PATH_SISTEMA+"/Datos/Datos";
			driverBD="org.hsqldb.jdbcDriver";  
			claveBD="";	
		}

		try {
			// If the driver can't load, the method returns without touching cx.
			Class.forName(driverBD);

		} catch (Exception e) {
			System.err.println("ERROR: failed to load HSQLDB JDBC driver.");
			e.printStackTrace();
			return;
		}
		
		try {
			// esquema.sql is split on a semicolon plus newline, so statements must end that way;
			// blank pieces are skipped.
			cx=new ComConexion(Ventana.frame,hostBD,driverBD,"sa",claveBD);
			// Una base sin tablas (la primera vez) se crea con el esquema y los datos iniciales de Datos/esquema.sql
			if (cx.obtenerCantRegistros("INFORMATION_SCHEMA.TABLES", "WHERE TABLE_SCHEMA = 'PUBLIC'") == 0)
				for (String sql : ComArchivo.leerArchivo(UtlGeneral.PATH_SISTEMA+"Datos"+ComArchivo.SEPARADOR+"esquema.sql", 0, 0).split(";\n"))
					if (sql.trim().length() > 0) cx.insertarSql(sql, false);
		} catch (Exception e) {
			 System.err.println("ERROR: crear conexion");
			e.printStackTrace();
			return;
		}
	}
	
	/**
	 * Expects host, driver and name in that order; claveBD keeps its current value, and no driver
	 * loading or schema seeding happens.
	 */
	public static void abrirCx(String param[]) {
		hostBD=param[0];
		driverBD=param[1];
		nombreBD=param[2];
		cx=new ComConexion(null,hostBD,driverBD,"sa",claveBD);
		
	}
	
	
	// Verifica la conexion con una consulta simple y la recrea si falla
	public static synchronized ComConexion getConexion() {
		try {
			cx.stmt=cx.cn.createStatement();
			cx.rs=cx.stmt.executeQuery("SELECT 1");
		}
		catch(Exception e) {
			try {
				 // If rebuilding also fails, the previous cx is returned.
				 cx=new ComConexion(null,hostBD,driverBD,"sa",claveBD);
			}
			catch(Exception e2) {
				e2.printStackTrace();
			}
		}
        return cx;
    }
}
