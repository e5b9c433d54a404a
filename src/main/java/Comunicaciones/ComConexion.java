package Comunicaciones;

import Interfaces.GuiMensajes;

import Utilidades.Imagenes;
import Utilidades.UtlGeneral;

import com.mysql.jdbc.Blob;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/*****************************************************************************************************************
 * Esta clase permite realizar la conexion con la base de datos.
 *****************************************************************************************************************/

public class ComConexion {
	// Conexion
	public Connection cn;
	// Consultas - queries - sql
	public Statement stmt;
	/**
	 * There are three independent statement and result slots: stmt/rs for ejecutarQuery,
	 * stmtTemp/rsTemp for ejecutarQuerySecundario, and stmtObtener/rsObtener for
	 * ejecutarQueryObtener. Running a query in one slot does not close another, so a helper using
	 * the secondary slot can run while a caller iterates rs. A second query in the same slot
	 * replaces that slot's fields, and each slot must be closed with its matching cerrarConsulta
	 * method. No method is synchronized.
	 */
	public Statement stmtTemp;
	public Statement stmtObtener;
	// Datos obtenidos del sql
	public ResultSet rs;
	public ResultSet rsTemp;
	public ResultSet rsObtener;
	// Datos obtenidos por medio de metaData
	public ResultSetMetaData metaData;
	public ResultSetMetaData metaDataTemp;
	public ResultSetMetaData metaDataObtener;
	// Nombre de la base de datos
	public String nombreBD = null;
	// Codigo Idioma
	static int idxIdioma = 0; 
	// Array Tipo Datos
	public static final String TIPO_STRING = "STRING";
	/**
	 * These type tags are compared with equals, which is case-sensitive, in the matrix methods,
	 * and with equalsIgnoreCase in insertarAvanzado and modificarAvanzado.
	 */
	public static final String TIPO_INT = "INT";
	public static final String TIPO_DEC = "DEC";
	public static final String TIPO_BOO = "BOO";
	public static final String TIPO_DATE = "DATE";
	public static final String TIPO_IMAGEN = "IMAGE";
	
	/**
	 * This holds the message of the last SQLException passed to analizarExcepcion.
	 */
	public String descripcionErrorQuery = "";
	
	/**
	 * obtenerColumnaQuery places this at index 0 when cabecera is true.
	 */
	public static final String CABECERA_ARRAY = "";
	
	// Mensaje de error conexion base de datos 
	public static final String[][] ERROR_BD = { { "Error al conectar a la Base de Datos!","Error when connecting to Data Base!","Erro ao conectar com a base de dados" }, 
												{ "Por favor, vuelva a intentarlo.", 					"Please, try again.",               "Por favor, tente novamente" }, 
												{ "Conectado a Base de Datos ",							"Connected to data base ",          "Conectado na base de dados" } };

	// Tipo de error
	public static final int SIN_ERROR 								= 0;
	/**
	 * These are the generic codes analizarExcepcion returns, the same for every database product.
	 */
	public static final int ERROR_TABLA_INEXISTENTE 				= 1;
	public static final int ERROR_COLUMNA_INEXISTENTE 				= 5;
	public static final int ERROR_CANTIDAD_COLUMNAS 				= 10;
	public static final int ERROR_SIMBOLO_INCORRECTO 				= 100;
	public static final int ERROR_CLAVE_DUPLICADA 					= 200;
	public static final int ERROR_TIPO_DATO_INCORRECTO 				= 205;
	public static final int ERROR_VALOR_NUM_FUERA_DE_RANGO 			= 210;
	public static final int ERROR_VALOR_TRUNCADO 					= 215;
	// Tipo de error para HSQL
	public static final String NOMBRE_HSQLBD 						= "HSQL Database Engine";
	/**
	 * These are compared with SQLException.getErrorCode() when nombreBD equals NOMBRE_HSQLBD.
	 */
	public static final int ERROR_HSQL_TABLA_INEXISTENTE 			= -22;
	public static final int ERROR_HSQL_COLUMNA_INEXISTENTE 			= -28;
	public static final int ERROR_HSQL_CANTIDAD_COLUMNAS 			= -5;
	public static final int ERROR_HSQL_SIMBOLO_INCORRECTO 			= -11;
	public static final int ERROR_HSQL_CLAVE_DUPLICADA 				= -104;
	public static final int ERROR_HSQL_TIPO_DATO_INCORRECTO 		= -16;
	public static final int ERROR_HSQL_VALOR_NUM_FUERA_DE_RANGO		= -65;
	public static final int ERROR_HSQL_VALOR_TRUNCADO				= -3401;
	// Tipo de error para MySQL
	public static final String NOMBRE_MySQL 						= "MySQL";
	/**
	 * Only these three MySQL codes are mapped. Any other MySQL code is returned unchanged by
	 * analizarExcepcion.
	 */
	public static final int ERROR_MySQL_TABLA_INEXISTENTE 			= 1146;
	public static final int ERROR_MySQL_COLUMNA_INEXISTENTE 		= 1054;
	public static final int ERROR_MySQL_CLAVE_DUPLICADA 			= 1062;

	// Indica si en tablas las columnas boolean aceptan el valor boolean (si aceptan solo guarda true o false) se usa para HSQL
	public boolean aceptaBoolean = false;

	/*****************************************************************************************************************
	 * Abre una conexion con la base de datos segun los parametros pasados al metodo, se establece comunicacion
	 * con la base de datos.
	 *
	 * @param url String   Direccion donde se encuentra la base de datos
	 * @param driver String   Driver
	 * @param usr  String   Usuario
	 * @param pwd  String   Password
	 *****************************************************************************************************************/
	public ComConexion(JFrame f, String url, String driver, String usr, String pwd) {
		// This calls System.exit(0) when neither the first attempt nor the retry connects.
		abreConexion(f, url, driver, usr, pwd, true);
	}

	public ComConexion(JFrame f, String url, String driver, String usr, String pwd, boolean saleSiNoConecta) {
		abreConexion(f, url, driver, usr, pwd, saleSiNoConecta);
	}
	
	// ===============================================================================================================
	public ComConexion(String url, String driver, String usr, String pwd) {
		abreConexion(url, driver, usr, pwd, true);
	}

	public ComConexion(String url, String driver, String usr, String pwd, boolean saleSiNoConecta) {
		abreConexion(url, driver, usr, pwd, saleSiNoConecta);
	}

	// ===============================================================================================================

	/**
	 * CONEXION CON INTERFAZ: si no logra conectar muestra un mensaje de error.
	 */
	private void abreConexion(JFrame f, String url, String driver, String usr, String pwd, boolean saleSiNoConecta) {

		// A driver class that cannot be loaded is only logged; the connection attempt still runs.
		try {
			// Cargamos nulestro driver
			Class.forName(driver);
		} catch (ClassNotFoundException cnfe) {
			System.err.print( "Clase no encontrada: " );
			System.err.println( cnfe.getMessage() );
		}

		try {
			// Obtenemos una conexion con la base de datos
			cn = DriverManager.getConnection(url, usr, pwd);

			// Si existen advertencias se las muestra
			if (cn.getWarnings() != null) {
				System.out.println("cn.getWarnings(): " + cn.getWarnings());
			}

			nombreBD = cn.getMetaData().getDatabaseProductName(); // Obtiene el nombre de la base de datos (Ej: MySQL - HSQL)
			// Only the exact product name in NOMBRE_HSQLBD turns on aceptaBoolean.
			if (nombreBD.equals(NOMBRE_HSQLBD))	aceptaBoolean = true;
			
		} catch (SQLException ex) { // Si fallo la conexion se reintenta una vez
			// There is one retry after five seconds. An interrupted sleep counts as a failed
			// retry.
			try {
				Thread.sleep(5000);

				cn = DriverManager.getConnection(url, usr, pwd);
				
				nombreBD = cn.getMetaData().getDatabaseProductName(); // Obtiene el nombre de la base de datos (Ej: MySQL - HSQL)
				if (nombreBD.equals(NOMBRE_HSQLBD)) aceptaBoolean = true;				
				
			} catch (Exception ex2) {
				System.out.println(ex);
				GuiMensajes.abrirMensajeError(f, idxIdioma, "Error", ERROR_BD[0][idxIdioma], ERROR_BD[1][idxIdioma]);
				// Without saleSiNoConecta the constructor returns normally, and cn keeps whatever
				// the last attempt left, possibly null.
				if (saleSiNoConecta)
					System.exit(0);
			}
		} catch (Exception ex) { // Para cualquier otra excepcion general
			// Non-SQL failures, such as a null product name, skip the retry.
			System.out.println(ex);
			ex.printStackTrace();
			GuiMensajes.abrirMensajeError(f, idxIdioma, "Error", ERROR_BD[0][idxIdioma], ERROR_BD[1][idxIdioma]);
			if (saleSiNoConecta)
				System.exit(0);
		}
	}

	/**
	 * CONEXION SIN INTERFAZ: si no logra conectar solo muestra el error por consola.
	 */
	private void abreConexion(String url, String driver, String usr, String pwd, boolean saleSiNoConecta) {
		// This follows the same steps as the GUI variant, but failures are reported only on the
		// console.
		try {
			// Cargamos nulestro driver
			Class.forName(driver);
		} catch (ClassNotFoundException cnfe) {
			System.err.print( "Clase no encontrada: ");
			System.err.println( cnfe.getMessage() );
		}
		
		try {
			// Obtenemos una conexion con la base de datos
			cn = DriverManager.getConnection(url, usr, pwd);

			// Si existen advertencias se las muestra
			if (cn.getWarnings() != null) {
				System.out.println("cn.getWarnings(): " + cn.getWarnings());
			}
			
			nombreBD = cn.getMetaData().getDatabaseProductName(); // Obtiene el nombre de la base de datos (Ej: MySQL - HSQL)
			if (nombreBD.equals(NOMBRE_HSQLBD))	aceptaBoolean = true;
			
		} catch (SQLException ex) { // Si fallo la conexion se reintenta una vez
			try {
				Thread.sleep(5000);

				cn = DriverManager.getConnection(url, usr, pwd);
				
				nombreBD = cn.getMetaData().getDatabaseProductName(); // Obtiene el nombre de la base de datos (Ej: MySQL - HSQL)				
				if (nombreBD.equals(NOMBRE_HSQLBD)) aceptaBoolean = true;

			} catch (Exception ex2) {
				// cn may be null, or may be a connection opened before getMetaData failed. It is
				// closed if possible and set to null, so conexionCerrada then reports true.
				try {
					cn.close();
				} catch (Exception e) {
				}
				cn = null;
				ex.printStackTrace();
				if (saleSiNoConecta)
					System.exit(0);
			}
		} catch (Exception ex) { // Para cualquier otra excepcion general
			System.out.println("Entra por aca!");
			ex.printStackTrace();
			if (saleSiNoConecta)
				System.exit(0);
		}
	}

	/*****************************************************************************************************************
	 * Cierra la conexion de la base de datos.
	 * El comando Shutdown Compact solo funciona en HSQLDB.
	 *****************************************************************************************************************/
	public void cierraConexion() {
		// stmt is the statement last created by ejecutarQuery or compactarBaseDeDatos, and is null
		// if neither has run. Any SQLException or NullPointerException here is ignored.
		try {
			stmt.execute("SHUTDOWN COMPACT");
			cn.close(); // Si no pudo abrir la conexion no va a poder
						// cerrar.
		} catch (java.sql.SQLException | NullPointerException ex) { // Se ignora cualquier error cerrando la conexion
		}
	}
	
	/*****************************************************************************************************************
	 * Prueba la conexión con la base de datos.
	 *****************************************************************************************************************/	
	public static void probarConexion(JFrame f, String url, String driver, String usr, String pwd) {
		// This uses its own connection and closes it; no instance field is read or set. On success
		// the message is the ERROR_BD[2] prefix plus the product name. On SQLException it is HTML,
		// so the dialog shows the driver message on a second line.
		String mensaje = ERROR_BD[2][idxIdioma];
		String nom = "";
        try {
            // Cargamos nulestro driver
            Class.forName(driver);
        } catch (ClassNotFoundException cnfe) {
            System.err.print( "Clase no encontrada: " );
            System.err.println( cnfe.getMessage() );
        }

        try {
            // Obtenemos una conexion con la base de datos
            Connection cnTest =  DriverManager.getConnection(url, usr, pwd);

            // Si existen advertencias se las muestra
            if (cnTest.getWarnings() != null)
                System.out.println("cnTest.getWarnings(): " + cnTest.getWarnings());
            
            nom = cnTest.getMetaData().getDatabaseProductName(); // Obtiene el nombre de la base de datos (Ej: MySQL - HSQL)
            mensaje += nom;
            cnTest.close();
        } catch (SQLException ex ) {
        	ex.printStackTrace();
        	mensaje = "<HTML>" + ERROR_BD[0][idxIdioma] + "<BR>" + ex.getMessage() + "</HTML>";
        }
        
        GuiMensajes.abrirMensajeValidacion(f, idxIdioma, mensaje, null);		
	}

	/*****************************************************************************************************************
	 * Compacta la base de datos. Libera espacio en disco y mejora el tiempo de
	 * acceso cuando la base de datos es grande. El comando CHECKPOINT DEFRAG
	 * solo funciona en HSQLDB. NO EN MySQL.
	 *****************************************************************************************************************/
	public void compactarBaseDeDatos() {
		// The new statement is stored in stmt, which cierraConexion later uses. CHECKPOINT DEFRAG
		// runs only on HSQL; on other products this only creates the statement.
		try {
			stmt = cn.createStatement();
			if (nombreBD.equals(NOMBRE_HSQLBD)) { // Compacta solo en HSQL (compacta los archivos que quedaron sin uso en el disco)
				stmt.execute("CHECKPOINT DEFRAG");	
			}
		} catch (java.sql.SQLException ex) {
			ex.printStackTrace();
		}catch (NullPointerException ep) {
			ep.printStackTrace();
		}
	}

	/*****************************************************************************************************************
	 * Abre una transaccion cambiando el commit antes de hacer una modificacion
	 * a la base de datos para luego cerrar con commit y hacer un rollback en
	 * caso contrario.
	 *****************************************************************************************************************/
	public void abrirTransaccion() {
		// Autocommit stays off until commit or rollback, which both switch it back on in their
		// finally blocks.
		try {
			cn.setAutoCommit(false);
		} catch (java.sql.SQLException ex) {
			ex.printStackTrace();
		}
	}

	/*****************************************************************************************************************
	 * Cierra la transaccion realizando el commit.
	 *****************************************************************************************************************/
	public void commit() {
		try {
			// This commits only when a transaction is open. Autocommit is restored either way,
			// even if the commit failed.
			if (!cn.getAutoCommit()) { // Se evalua si esta con el autocommit
										// false
				cn.commit();
			}
		} catch (java.lang.Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				cn.setAutoCommit(true);
			} catch (java.sql.SQLException ex) {
				ex.printStackTrace();
			}
		}
	}

	/*****************************************************************************************************************
	 * Cierra la transaccion realizando rollback borrando las modificaciones.
	 *****************************************************************************************************************/
	public void rollback() {
		try {
			// This rolls back only when a transaction is open. Autocommit is restored either way.
			if (!cn.getAutoCommit()) {
				cn.rollback();
			}
		} catch (java.lang.Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				cn.setAutoCommit(true);
			} catch (java.sql.SQLException ex) {
				ex.printStackTrace();
			}
		}
	}

	// ===============================================================================================================
	// ===============================================================================================================
	
	/*****************************************************************************************************************
	 * Obtiene el tipo de error producido.
	 *
	 * @param ex SQLException Excepción capturada al momento de intentar realizar la operación
	 * @param metodo String Método desde el cual se llama a esta métodoi
	 * @param consola boolean Si es true muestra en la consola cuando hubo una excepcion (value: true o false)
	 * @return error int Tipo de error segun nombre de la base de datos
	 *****************************************************************************************************************/
	public int analizarExcepcion(SQLException ex, String metodo, boolean consola) {
		// This maps vendor error codes to the generic ERROR_* codes, choosing the mapping by the
		// product name stored at connect time, so nombreBD must be non-null. A code with no
		// mapping is returned unchanged, so callers get either a generic constant or the driver's
		// own code.
		int error = ex.getErrorCode();
		if ( ( nombreBD.equals(NOMBRE_HSQLBD) && error == ERROR_HSQL_TABLA_INEXISTENTE ) || ( nombreBD.equals(NOMBRE_MySQL) && error == ERROR_MySQL_TABLA_INEXISTENTE )) {
			// Console output needs both a non-empty metodo and consola set. Callers pass an empty
			// metodo to silence it.
			if (metodo.length() > 0 && consola) System.out.println(metodo + "==> Tabla inexistente: " + ex.getMessage() );
			error = ERROR_TABLA_INEXISTENTE;
		
		} else if ( (nombreBD.equals(NOMBRE_HSQLBD) && error == ERROR_HSQL_COLUMNA_INEXISTENTE) || 	( nombreBD.equals(NOMBRE_MySQL) && error == ERROR_MySQL_COLUMNA_INEXISTENTE ) ) {
			if (metodo.length() > 0 && consola) System.out.println(metodo + "==> Columna inexistente: " + ex.getMessage() );
			error = ERROR_COLUMNA_INEXISTENTE;

		} else if (nombreBD.equals(NOMBRE_HSQLBD) && error == ERROR_HSQL_CANTIDAD_COLUMNAS ) {
			if (metodo.length() > 0 && consola) System.out.println(metodo + "==> Cantidad de columnas incorrectas: " + ex.getMessage() );
			error = ERROR_CANTIDAD_COLUMNAS;

		} else if (nombreBD.equals(NOMBRE_HSQLBD) && error == ERROR_HSQL_SIMBOLO_INCORRECTO ) {
			if (metodo.length() > 0 && consola) System.out.println(metodo + "==> Símbolo incorrecto: " + ex.getMessage() );
			error = ERROR_SIMBOLO_INCORRECTO;

		} else if ( ( nombreBD.equals(NOMBRE_HSQLBD) && error == ERROR_HSQL_CLAVE_DUPLICADA ) || ( nombreBD.equals(NOMBRE_MySQL) && error == ERROR_MySQL_CLAVE_DUPLICADA ) ) {
			if (metodo.length() > 0 && consola) System.out.println(metodo + "==> Clave duplicada" );
			error = ERROR_CLAVE_DUPLICADA;

		} else if (nombreBD.equals(NOMBRE_HSQLBD) && error == ERROR_HSQL_TIPO_DATO_INCORRECTO ) {
			if (metodo.length() > 0 && consola) System.out.println(metodo + "==> Tipo de dato incorrecto" );
			error = ERROR_TIPO_DATO_INCORRECTO;

		} else if (nombreBD.equals(NOMBRE_HSQLBD) && error == ERROR_HSQL_VALOR_NUM_FUERA_DE_RANGO ) {
			if (metodo.length() > 0 && consola) System.out.println(metodo + "==> Valor numérico fuera de rango" );
			error = ERROR_VALOR_NUM_FUERA_DE_RANGO;

		} else if (nombreBD.equals(NOMBRE_HSQLBD) && error == ERROR_HSQL_VALOR_TRUNCADO ) {
				if (metodo.length() > 0 && consola) System.out.println(metodo + "==> Valor truncado: " + ex.getMessage() );
				error = ERROR_VALOR_TRUNCADO;

		} else {
			if (metodo.length() > 0 && consola) System.out.println(metodo + ".getErrorCode()  : " + error);
			if (metodo.length() > 0 && consola) System.out.println(metodo + ".getMessage()    : " + ex.getMessage());
			// These two lines print even when consola is false.
			System.out.println("Nombre BD: " + nombreBD + " - Error: "+error);
			ex.printStackTrace();
		}
		// The driver message is kept for every error, mapped or not, and replaces the previous
		// one.
		descripcionErrorQuery = ex.getMessage();
		return error;
	}

	// ===============================================================================================================
	// ===============================================================================================================
	
	/*****************************************************************************************************************
	 * Establece si la conexion con la base de datos está abierta.
	 *****************************************************************************************************************/	
	public boolean conexionAbierta() {
		// getMetaData is used as a probe. A null cn throws here and reads as closed.
		try {
			cn.getMetaData();
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	
	/*****************************************************************************************************************
	 * Establece si la conexion con la base de datos está cerrada.
	 *****************************************************************************************************************/	
	public boolean conexionCerrada() throws java.sql.SQLException {
		// A null cn counts as closed. Every exception is caught, so the declared SQLException
		// never leaves this method.
		try {
			return cn.isClosed();
		} catch (Exception ex) {
			return true;
		}
	}

	// ===============================================================================================================
	// ===============================================================================================================
	
	/*****************************************************************************************************************
	 * Ejecuta un query pasado por parametro. (Llamado a ejecutarQuery con verConsola en false).
	 *****************************************************************************************************************/	
	public void ejecutarQuery(String query) {
		ejecutarQuery(query, false);
	}
	
	/*****************************************************************************************************************
	 * Obtiene los datos segun un query de MySQL pasado como parametro.
	 *****************************************************************************************************************/	
	public int ejecutarQuery(String query, boolean verConsola) {
		// This opens into the main slot (stmt, rs, metaData). On SQLException rs and metaData keep
		// their previous values, so they are current only when SIN_ERROR is returned.
		int error = SIN_ERROR;

		try {
			// Permite que solo lea los datos y el cursos que se mueva solo hacia delante
			stmt = cn.createStatement();
			// con esto se asignan los datos (como vamos a tener acceso solo a la info no necesitamos un preparedstament)
			rs = stmt.executeQuery(query);
			metaData = rs.getMetaData();
		} catch (java.sql.SQLException ex) {
			error = analizarExcepcion(ex, "ejecutarQuery()", verConsola);
		}

		return error;
	}
	
	/*****************************************************************************************************************
	 * Cierra los elementos utilizados al ejecutar un query por medio de ComConexion.ejecutarQuery.
	 *****************************************************************************************************************/	
	public void cerrarConsultaEjecutarQuery(boolean verConsola) {
		try {
			rs.close();
			stmt.close();
		} catch (java.sql.SQLException ex) {
			analizarExcepcion(ex, "cerrarConsultaEjecutarQuery()", verConsola);
		}
	}
	
	// ===============================================================================================================
	// ===============================================================================================================
	
	/*****************************************************************************************************************
	 * Llamado a ejecutarQuerySecundario con verConsola en false.
	 *****************************************************************************************************************/	
	public int ejecutarQuerySecundario(String query) {
		return ejecutarQuerySecundario(query, false);
	}
	
	/*****************************************************************************************************************
	 * Ejecuta un query pasado por parametro (usando variable secundaria para que no interfiera con otras consultas).
	 *****************************************************************************************************************/
	public int ejecutarQuerySecundario(String query, boolean verConsola) {
		// This opens into the secondary slot, which obtenerCantRegistros, obtenerString,
		// obtenerUltimoNro and the validarExistencia methods also use and close.
		int error = SIN_ERROR;

		try {
			// Permite que solo lea los datos y el cursos que se mueva solo hacia delante
			stmtTemp = cn.createStatement();
			// con esto se asignan los datos (como vamos a tener acceso solo a la info no necesitamos un preparedstament)
			rsTemp = stmtTemp.executeQuery(query);
			metaDataTemp = rsTemp.getMetaData();
		} catch (java.sql.SQLException ex) {
			if  (verConsola) ex.printStackTrace();
			error = analizarExcepcion(ex, "ejecutarQuerySecundario()", verConsola);
		}

		return error;
	}
	
	/*****************************************************************************************************************
	 * Cierra los elementos utilizados al ejecutar un query por medio de ComConexion.ejecutarQuerySecundario.
	 *****************************************************************************************************************/	
	public void cerrarConsultaEjecutarQuerySecundario(boolean verConsola) {
		try {
			rsTemp.close();
			stmtTemp.close();
		} catch (java.sql.SQLException ex) {
			analizarExcepcion(ex, "cerrarConsultaEjecutarQuerySecundario()", verConsola);
		}
	}
	
	// ===============================================================================================================
	
    /*****************************************************************************************************************
    * Ejecuta un SQL para  obtener una determinada informaci—n de una tabla
    *****************************************************************************************************************/
    public int ejecutarQueryObtener(String query, boolean verConsola) {
    	int error = SIN_ERROR;
    	
    	try {
                    	// Permite que solo lea los datos y el cursos que se mueva solo hacia delante
                    	stmtObtener = cn.createStatement();
                    	// con esto se asignan los datos (como vamos a tener acceso
                    	// solo a la info no necesitamos un preparedstament)
                    	rsObtener = stmtObtener.executeQuery(query);
                    	metaDataObtener = rsObtener.getMetaData();
    	} catch (java.sql.SQLException ex) {
	            error = analizarExcepcion(ex, "ejecutarQueryObtener()", verConsola);
    	}
    	
    	return error;
    }
    
    // ===============================================================================================================
    
    /*****************************************************************************************************************
	 * Cierra los elementos utilizados al ejecutar un query por medio de ComConexion.ejecutarQueryObtener.
	 *****************************************************************************************************************/	
	public void cerrarConsultaEjecutarQueryObtener(boolean verConsola) {
		try {
			rsObtener.close();
			stmtObtener.close();
		} catch (java.sql.SQLException ex) {
			analizarExcepcion(ex, "cerrarConsultaEjecutarQueryObtener()", verConsola);
		}
	}    

	// ===============================================================================================================
	// ===============================================================================================================
	/*****************************************************************************************************************
	 * Permite ejecutar un delete para eliminar datos de una tabla especifica.
	 * P.ej: String queryDelete = "DELETE FROM Transacciones_Ventas WHERE tpoTicket='F'";
	 *****************************************************************************************************************/	
	public int eliminarSql(String query, boolean verConsola) {
    	// The statement runs as given through executeUpdate. The affected row count is not
    	// returned.
    	int error = SIN_ERROR;
    	
		try {
			 PreparedStatement stat = cn.prepareStatement(query);
			 stat.executeUpdate();
			 stat.close();
			 stat = null;
    	} catch(SQLException ex) {
    		error = analizarExcepcion(ex, "eliminarSql()", verConsola);
    	}
    	
    	return error;
    }
	
	/*****************************************************************************************************************
	 * Llamado al metodo eliminarSql con verConsola en false.
	 * P.ej: String queryDelete = "DELETE FROM Transacciones_Ventas WHERE tpoTicket='F'";
	 *****************************************************************************************************************/	
	public int eliminarSql(String query) {
		return eliminarSql(query, false);
	}
	
	// ===============================================================================================================
	
	/*****************************************************************************************************************
	 * Elimina todos los registros de una tabla.
	 *****************************************************************************************************************/	
	public int eliminar(String tabla, boolean verConsola) {
    	// This deletes every row of tabla, with no condition.
    	int error = SIN_ERROR;
    	String sql = "";

		try {
			 Statement stat = cn.createStatement();
			
			 sql = "DELETE FROM " + tabla;
			 stat.execute(sql);
			 stat.close();
			 stat = null;
    	} catch(SQLException ex) {
    		error = analizarExcepcion(ex, "eliminar()", verConsola);
    	}
    	
    	return error;
    }
	
	// Elimina los registros indicados en la matriz (nombres, tipos y operadores en las tres primeras filas)
	public int eliminar(String tabla, String[][] matrix, boolean consola) {
	    int error = SIN_ERROR;
	    // Rows 0 to 2 hold the names, the TIPO_* types and the operator placed after each
	    // condition. Each row from 3 on becomes its own DELETE. If row 3 starts with null, nothing
	    // is deleted. Operators {AND, ""} with row {41, x} give: DELETE FROM T WHERE codigo = 41
	    // AND nombre = 'x'.
	    int fila = 3;   // Se empieza en la cuarta fila (tercer registro) para no eliminar toda la tabla!!!
	    int columna = 0;
	    String sql = "";

		try {
			Statement stat = cn.createStatement();
			while (matrix[fila][0] != null) {  // Se va recorriendo los registros
				columna = 0;
				sql = "DELETE FROM " + tabla + " WHERE ";
		        while (matrix[fila][columna] != null) { // Se va recorriendo las columnas
			        	sql += matrix[0][columna] + " = ";
			        	if (matrix[1][columna].equals(TIPO_STRING) || matrix[1][columna].equals(TIPO_DATE))	sql += "'";
			        	sql += matrix[fila][columna];
			        	if (matrix[1][columna].equals(TIPO_STRING) || matrix[1][columna].equals(TIPO_DATE))	sql += "'";
			        	sql += " " + matrix[2][columna] + " ";
			        columna++;
		        }
		        if (consola) System.out.println("sql eliminar: " + sql);
		        stat.execute(sql);
			     fila++;
			}				
			stat.close();
			stat = null;
		} catch(SQLException ex) {
			error = analizarExcepcion(ex, "eliminar()", consola);
		}
		
		return error;
	}
	
	// ===============================================================================================================
	// ===============================================================================================================
	
	/*****************************************************************************************************************
	 * Insertar registros en una tabla especifica obteniendo este registros por medio de un matriz pasada como parametro.
	 *****************************************************************************************************************/	
	public int insertar(String tabla, String[][] matrix, boolean consola) {
	    // Row 0 of matrix holds the TIPO_* types and data starts at row 1. Each data row becomes
	    // one INSERT with the values in table column order. Rows and columns must end with null.
	    // Single and double quotes in each cell are replaced by ´ in the caller's array before the
	    // value is added to the SQL.
	    int error = SIN_ERROR;
	    int fila = 1; // PARA EMPEZAR EN SEGUNDA FILA
	    int columna = 0;
	    String sql = "";
	    String metodo = "insertar()";
	    if (!consola) metodo = ""; 
		
		try {
			Statement stat = cn.createStatement();
			// The first row whose first cell is null ends the insert, even if later rows hold
			// data.
			while (matrix[fila][0] != null) {
				columna = 0;
			    sql = "INSERT INTO " + tabla + " VALUES(";
			    while (matrix[fila][columna] != null) {
			    	/*
			    	* Si el siguiente campo del Array viene en STRING o DATE
			    	* Hay que ponerle ' a los datos.
			    	*/
			            if (matrix[0][columna].equals( TIPO_STRING) || matrix[0][columna].equals(TIPO_DATE))
			                    sql += "'";
			            matrix[fila][columna] = matrix[fila][columna].replace("'".charAt(0), "´".charAt(0));  // Reemplaza la comilla simple por: ´
			            matrix[fila][columna] = matrix[fila][columna].replace('"','´'); 	               // Reemplaza la comilla doble por: ´
			            sql = sql + matrix[fila][columna] ;
			            // AGREGADO PARA QUE TOMEN LOS 0 CUANDO SON VACIOS
			            if ((matrix[0][columna].equals(TIPO_INT) || matrix[0][columna].equals(TIPO_DEC))
			            		&& (matrix[fila][columna] == null || matrix[fila][columna].length() == 0)) {
			                    // An empty INT or DEC cell would leave nothing between the commas,
			                    // so 0 is written in its place.
			                    sql += "0";
			            }
			            if (matrix[0][columna].equals(TIPO_STRING) || matrix[0][columna].equals(TIPO_DATE))
			                    sql += "'";
			            
			            sql += ", ";
			            columna++;
			    }
			    // This drops the trailing ", " left by the last value. For values 5 and a,
			    // "VALUES(5, 'a', " becomes "VALUES(5, 'a')".
			    sql = sql.substring(0, sql.length() - 2);
		    	sql += ")";
		    	
		     if (consola) System.out.println("sql insertar: " + sql);
		    stat.execute(sql);
			    fila++;
			}
			stat.close();
			stat = null;
			matrix = null;
		} catch(SQLException ex) {
			if  (consola) System.out.println("error "+ sql);
			error = analizarExcepcion(ex, metodo, consola);
		} catch(Exception ex) {
			if  (consola) System.out.println("error "+ sql);
		}
		
		return error;
	}
	
	/*****************************************************************************************************************
	 * Insertar registros en una tabla especifica obteniendo este registros por medio de un matriz pasada como parametro.
	 *****************************************************************************************************************/	
	public int insertar(String tabla, String[] camposTabla, String[] camposInsertar, String[][] matrix, boolean consola) {
	    // This has the same layout as the other insertar: row 0 holds the types and data starts at
	    // row 1. When camposInsertar is given, its entries up to the first null become the column
	    // list. A value is emitted only where camposTabla and camposInsertar name the same column
	    // at that index (ignoring case), or when both arrays are null.
	    int error = SIN_ERROR;
	    int fila = 1; // PARA EMPEZAR EN SEGUNDA FILA
	    int columna = 0;
	    String sql = "";
	    String metodo = "insertar()";
	    if (!consola) metodo = ""; 
		
		try {
			Statement stat = cn.createStatement();
			while (matrix[fila][0] != null) {
				columna = 0;
			    sql = "INSERT INTO " + tabla;
			    
			    // =============================================================================================================== 
			    if (camposInsertar != null) {
			        sql += " (";
			        int vencimiento = 0;
		            for (int i=0;  camposInsertar[i] != null; i++) {
		                // For PLUs, the tpoEfecto column is written as IMPRIMIRENV, and that name
		                // overwrites the entry in camposInsertar. Its value is the first character
		                // of the vencimiento cell, and vencimiento keeps the rest. "15" gives
		                // IMPRIMIRENV "1" and vencimiento "5". "0" is padded to "00", so both get
		                // "0". vencimiento must appear before tpoEfecto in camposInsertar, because
		                // its index is recorded only when reached and is 0 until then.
		                if (camposInsertar[i].equals("tpoEfecto") && tabla.equals("PLUs")) { // Para que varíe acá el atributo
		                    camposInsertar[i]="IMPRIMIRENV";
		                    String vence = matrix[fila][vencimiento];
		                    if (vence.equals("0")) vence = "00";
		                    matrix[fila][vencimiento] = vence.substring(1);
		                    matrix[fila][i] = vence.substring(0,1);
		                }
		                if (camposInsertar[i].equals("vencimiento") && tabla.equals("PLUs")) vencimiento = i;
		                sql += camposInsertar[i] + ", ";
			        }
		            sql = sql.substring(0, sql.length() - 2);
			        sql += ")";			        
			    }
			    // ===============================================================================================================
			    sql += " VALUES(";
			    while (matrix[fila][columna] != null) {
			    	/*
			    	* Si el siguiente campo del Array viene en STRING o DATE
			    	* Hay que ponerle ' a los datos.
			    	*/
			        if ((camposTabla != null && camposInsertar != null && camposTabla[columna].equalsIgnoreCase(camposInsertar[columna])) || (camposTabla == null && camposInsertar == null)) {
			            if (matrix[0][columna].equals( TIPO_STRING) || matrix[0][columna].equals(TIPO_DATE))
			                    sql += "'";
			            matrix[fila][columna] = matrix[fila][columna].replace("'".charAt(0), "´".charAt(0));  // Reemplaza la comilla simple por: ´
			            matrix[fila][columna] = matrix[fila][columna].replace('"','´'); 	               // Reemplaza la comilla doble por: ´
			            sql = sql + matrix[fila][columna] ;
			            // AGREGADO PARA QUE TOMEN LOS 0 CUANDO SON VACIOS
			            if ((matrix[0][columna].equals(TIPO_INT) || matrix[0][columna].equals(TIPO_DEC))
			            		&& (matrix[fila][columna] == null || matrix[fila][columna].length() == 0)) {
			                    sql += "0";
			            }
			            if (matrix[0][columna].equals(TIPO_STRING) || matrix[0][columna].equals(TIPO_DATE))
			                    sql += "'";
			            
			            sql += ", ";
			        }
			        columna++;
			    }
			    sql = sql.substring(0, sql.length() - 2);
		    	sql += ")";
		    	
		     if (consola) System.out.println("sql insertar: " + sql);
		    stat.execute(sql);
			    fila++;
			}
			stat.close();
			stat = null;
			matrix = null;
		} catch(SQLException ex) {
			if  (consola) System.out.println("error "+ sql);
			error = analizarExcepcion(ex, metodo, consola);
		} catch(Exception ex) {
			if  (consola) System.out.println("error "+ sql);
		}
		
		return error;
	}
	
	/*****************************************************************************************************************
	* Facilita insertar filas completas en una tabla especifica.
	* Precondicion:
	* 
	* Para los nombre de campos se coloca el siguiente formato:
	*          [campo1, campo2, campo3, campo4, campo5]
	*                  
	* Para el tipo de datos se usan las constantes TIPO_*:
	*          [INT, STRING, INT, DEC, DEC]
	*          
	* Para los valores se coloca de la siguiente manera:
	*  [              camp1    camp2     camp3     camp4      camp5
	*        registro 1: 204       p       null      null      null
	*        registro 2: 201       p       200       1.0       null
	*        registro 3: 202       p        201      1.2      300.25
	*          ]
	* 
	*****************************************************************************************************************/
	public int insertarAvanzado(String tabla, String[] nombreCampos, String[] tiposDeDatos, String[][] valores, boolean consola) {
		// Null or empty names get no placeholder, but parameters are numbered by position in
		// valores. tiposDeDatos and each row of valores must therefore list exactly the non-empty
		// names, in the same order. Each row is prepared and executed on its own, so rows before a
		// failing one stay written unless the caller wrapped the call in abrirTransaccion and
		// rollback.
		int error = SIN_ERROR;
    	
		try {
            // ===================================================
            // Se arma la primer parte del query, es decir los
            // nombres de campos y las incognitas
            // Se asumio que todas las filas del array tienen la
			// misma cantidad de datos (atencion con esto)
            String campos = " (";
            String incognitas = " (";
            for (int i = 0; i < nombreCampos.length; i++) {
                if (nombreCampos[i] != null && nombreCampos[i].length() > 0) {
                    campos += nombreCampos[i] + ", ";
                    incognitas += "?, ";
                }
            }
            // This removes the trailing ", ". Names {codigo, nombre} give " (codigo, nombre) " and
            // " (?, ?) ".
            campos = campos.substring(0, campos.length() - 2) + ") ";
            incognitas = incognitas.substring(0, incognitas.length() - 2) + ") ";
            
            String query = "INSERT INTO " + tabla + campos + "VALUES" + incognitas;
            
            // ===================================================
            // Se arma la segunda parte del query, es decir los
            // valores a insertar para ello se verifica uno por uno
            PreparedStatement pre;
            for (int i = 0; i < valores.length; i++) {
                pre = cn.prepareStatement(query);
                // A type outside the TIPO_* constants leaves its placeholder unset, and
                // executeUpdate then fails. Parse failures from Integer.parseInt, Double.valueOf
                // or Date.valueOf (which expects yyyy-mm-dd) reach the generic catch and return
                // ERROR_TIPO_DATO_INCORRECTO. For TIPO_BOO, any text other than "true" (ignoring
                // case) is stored as false.
                for (int j = 0; j < valores[i].length; j++) {
                     // Si el tipo de dato correspondiente es INT
                    if (tiposDeDatos[j].equalsIgnoreCase(TIPO_INT))
                        pre.setInt(j + 1, Integer.parseInt(valores[i][j]));
                    else if (tiposDeDatos[j].equalsIgnoreCase(TIPO_DEC))
                        pre.setDouble(j + 1, Double.valueOf(valores[i][j]).doubleValue());
                    else if (tiposDeDatos[j].equalsIgnoreCase(TIPO_STRING))
                        pre.setString(j + 1, valores[i][j]);
                    else if (tiposDeDatos[j].equalsIgnoreCase(TIPO_DATE))
                       pre.setDate(j + 1, Date.valueOf(valores[i][j]));
                    else if (tiposDeDatos[j].equalsIgnoreCase(TIPO_BOO))
                        pre.setBoolean(j + 1, Boolean.parseBoolean(valores[i][j]));
                    else if (tiposDeDatos[j].equalsIgnoreCase(TIPO_IMAGEN)) {
                        // A null or empty path binds a null stream of length 0 instead of image
                        // bytes.
                        if (valores[i][j] != null && valores[i][j].length() > 0) { // Abro el archivo
                            Image image = Imagenes.cargarImagen(valores[i][j], 150, 150); // Carga la imagen en 150x150
                            BufferedImage bi = Imagenes.convImageABufferedImage(image);
                            byte[] thumbnail=Imagenes.convBufferedImageAByteArray(bi);
                            pre.setBinaryStream(j+1,new ByteArrayInputStream(thumbnail) , thumbnail.length); 
                        } else pre.setBinaryStream(j + 1, null, 0);
                    }
                }        
                
                // ===================================================
                // Se ejecuta el query y se cierra el recurso
                pre.executeUpdate();
                pre.close();
                pre = null;
            }
        } catch (SQLException e) {
        	e.printStackTrace();
            error = this.analizarExcepcion(e, "insertarAvanzado()", consola);
        } catch (Exception e) {
        	e.printStackTrace();
        	error = ERROR_TIPO_DATO_INCORRECTO;
        }
        
        return error;
    }
	
    /*****************************************************************************************************************
	 * Insertar registros en una tabla especifica obteniendo este registros por
	 * medio de un matriz pasada como parametro. Si la clave ya existe se modifica el registro.
	 *p.ej:  En la fila: 3 - columna: 3 siempre tiene que tener algo seteado (pq es el campo por el que pregunto al usar la matriz), en este caso puse Nombre
	 *puede existir o no
	     tabla   = Personas;
      String [][] clave = {{"codigo", "nombre"},
                           {"INT", "STRING"},
                           {"=", "="},
                           {"41", "nombre1"}};

      String [][] valores = {{"codigo", "nombre","apellido"},
                             {"INT", "STRING","STRING"},
                             {"AND", "",""},
                             {"41", "nombre1","apellido1"}};    
      *****************************************************************************************************************/	
	public int insertarModificar(String tabla, String[][] clave, String[][] campo, boolean consola) {
	    // campo row 0 holds the column names and row 1 the TIPO_* types; data starts at row 2. The
	    // key for campo row n is read from clave row n + 1, so campo row 2 pairs with clave row 3.
	    // Every row and every column of both matrices must be followed by a null, because the
	    // loops stop on null, not on the array length. Cells of both matrices are rewritten in
	    // place.
	    int fila = 2; // PARA EMPEZAR EN TERCERA FILA
	    int columna = 0;
	    int error = SIN_ERROR;
	    String sql = "";
	    Statement stat = null;
	    int noimportados=0;
        // For PLUs, the first cell of the first data row must be a number of at most six
        // characters other than zero. Otherwise nothing is written and 9999 is returned, a value
        // outside the ERROR_* constants.
        if (tabla.equalsIgnoreCase("PLUs") && (campo[2][0] == null || campo[2][0].length() > 6 || !UtlGeneral.isNumeric(campo[2][0]) || Long.parseLong(campo[2][0]) == 0)){
            System.out.println( campo[2][0]);
            return 9999;
        }
            
        
        // For PLUs, cell 8 of the first data row is cut to two decimals when it has more. The
        // measured tail includes the separator, so ".3456" has length 5 and triggers this, while
        // ".3" has length 2 and does not. '.' is looked for before ','.
        if(tabla.equalsIgnoreCase("PLUs") && ((campo[2][8].contains(".") && campo[2][8].substring(campo[2][8].lastIndexOf(".")).length()>2) || (campo[2][8].contains(",") && campo[2][8].substring(campo[2][8].lastIndexOf(",")).length()>2))){
            String redondeado=campo[2][8];
            int numero=0;
            if (campo[2][8].contains("."))
                numero=campo[2][8].lastIndexOf( ".");
            else
                if (campo[2][8].contains(","))
                    numero=campo[2][8].lastIndexOf(",");
            // numero + 3 keeps the separator and the two digits after it. "12.3456" becomes
            // "12.34", so extra digits are dropped, not rounded.
            redondeado=redondeado.substring(0,numero+3);
            campo[2][8]=redondeado;
        }
	    
		try {
			 stat = cn.createStatement();
		}catch (SQLException e){}
			
		// error is not reset per row. A failed row keeps its code through later successful inserts
		// until a duplicate key clears it. The value returned is therefore the latest failure, not
		// the result of the last row.
		while (campo[fila][0] != null) {
		    columna = 0;
		    sql = "INSERT INTO " + tabla + " VALUES(";
			while (campo[fila][columna] != null) {
				/*
					* Si el siguiente campo del Array viene en STRING o DATE
					* Hay que ponerle ' a los datos.
					*/
					if (campo[1][columna].equals(TIPO_STRING)	|| campo[1][columna].equals(TIPO_DATE))					
						sql += "'";
					campo[fila][columna] = campo[fila][columna].replace("'".charAt(0), "´".charAt(0)); // Reemplaza la comilla simple por: ´
					campo[fila][columna] = campo[fila][columna].replace('"','´'); // Reemplaza la comilla doble por: ´
					
                                            // For DEC, commas become dots in the cell itself, so
                                            // "3,5" is written as 3.5. The UPDATE branch below
                                            // reads the already converted cell.
                                            if (campo[1][columna].equals(TIPO_DEC)) campo[fila][columna] = campo[fila][columna].replace(",", "."); 
                                            sql += campo[fila][columna];
					if ((campo[1][columna].equals(TIPO_INT) || campo[1][columna].equals(TIPO_DEC)) && campo[fila][columna].length() == 0)
						sql += "0";
					if (campo[1][columna].equals(TIPO_STRING)	|| campo[1][columna].equals(TIPO_DATE))					
						sql += "'";
				    sql += ", ";
				    columna++;
			}
			sql = sql.substring(0, sql.length() - 2);
		    sql += ")";
		     if (consola) System.out.println("sql insertar: " + sql);
		    
		    try {
		    	stat.execute(sql);
		    }catch(SQLException ex){
		        error = analizarExcepcion(ex, "", consola);
		    } catch (Exception ex) {
		    	System.out.println(ex);
		    }

		// Ahora si no quedo guardado pq existe lo modifico
		if (error == ERROR_CLAVE_DUPLICADA) {
			error = SIN_ERROR;
			columna = 0;
		    sql = "UPDATE " + tabla + " SET ";
		    while (campo[fila][columna] != null) {
				/*
					* Si el siguiente campo del Array viene en STRING o DATE
					* Hay que ponerle ' a los datos.
					*/
		    	sql += campo[0][columna] + " = ";
				if (campo[1][columna].equals(TIPO_STRING)	|| campo[1][columna].equals(TIPO_DATE))					
					sql += "'";
				// TIPO_BOO cells are converted only on this UPDATE path. The INSERT above writes
				// them as given.
				if (campo[1][columna].equals(TIPO_BOO)) campo[fila][columna]= UtlGeneral.obtenerBooleanBD(campo[fila][columna]);	
				campo[fila][columna] = campo[fila][columna].replace("'".charAt(0), "´".charAt(0)); // Reemplaza la comilla simple por: ´
				campo[fila][columna] = campo[fila][columna].replace('"','´'); // Reemplaza la comilla doble por: ´
				sql += campo[fila][columna];
				// AGREGADO PARA QUE TOMEN LOS 0 CUANDO SON VACIOS
				if ((campo[1][columna].equals(TIPO_INT) || campo[1][columna].equals(TIPO_DEC))
							&& (campo[fila][columna] == null || campo[fila][columna].length() == 0)) {
						sql += "0";
				}
				if (campo[1][columna].equals(TIPO_STRING)	|| campo[1][columna].equals(TIPO_DATE))					
					sql += "'";
				sql += ", ";
				columna++;
		    }
		    sql = sql.substring(0, sql.length() - 2);
		    columna = 0;
	        sql += " WHERE ";
	        // The number of key columns is always taken from clave row 3, not from the current key
	        // row. After each condition the operator from row 2 is appended. When that operator is
	        // null and another key column follows, AND is inserted instead. With operators {AND,
	        // null} and values {41, n1}, the result is: WHERE codigo = 41 AND nombre = 'n1'.
	        while (clave[3][columna] != null) { // Se va recorriendo las columnas
	         	sql += clave[0][columna] + " = ";
	        	if (clave[1][columna].equals(TIPO_STRING) || clave[1][columna].equals(TIPO_DATE))	sql += "'";
	        	clave[fila + 1][columna] = clave[fila + 1][columna].replace("'".charAt(0), "´".charAt(0)); // Reemplaza la comilla simple por: ´
	        	clave[fila + 1][columna] = clave[fila + 1][columna].replace('"','´'); // Reemplaza la comilla doble por: ´
	        	sql +=  clave[fila + 1][columna];               // La fila de la clave correspondiente al registro actual
	        	if (clave[1][columna].equals(TIPO_STRING) || clave[1][columna].equals(TIPO_DATE))	sql += "'";
        			if (clave[2][columna] != null) sql += " " + clave[2][columna] + " ";  // Para concatenar con AND cuando corresponda (sino en blanco)
	        			if (clave[3][columna + 1] != null && clave[2][columna] == null) {
	        			sql += " AND ";
	            }
	        	columna++;
	        }
	        
	        if (consola) System.out.println("sql modificar: " + sql);
		
	        try {
	        	stat.execute(sql);
	        	// fila is advanced here and in the SQLException branch because the continue below
	        	// skips the increment at the end of the loop.
	        	fila++;
			}catch(SQLException ex){
			fila++;
			error = analizarExcepcion(ex, "insertarModificar(): modificar", consola);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
	        continue;
		}
		fila++;
	}
	stat = null;
	
	return error;
	}
	
	/*****************************************************************************************************************
	 * Insertar registros en una tabla especifica obteniendo este registros por
	 * medio de un matriz pasada como parametro. Se inserta un query directamente pasado como parametro.
	 *****************************************************************************************************************/	
	public int insertarSql(String query, boolean verConsola) {
		// This delegates to eliminarSql, which runs any statement through executeUpdate.
		if (verConsola) System.out.println("insertarSql: " + query);
		
		return eliminarSql(query, verConsola); // El DELETE es válido también para el INSERT.
	}
	
	// ===============================================================================================================
	// ===============================================================================================================
	
	// ===============================================================================================================
	
	/*****************************************************************************************************************
	 * Modifica en una tabla los valores pasados como parametro por medio de un query.
	 * @verConsola, en true muestra la sentencia sql por consola.
	 *****************************************************************************************************************/	
	public int modificar(String sql) {
		return modificar(sql, false);
	}
	
	public int modificar(String sql, boolean verConsola) {
		if (verConsola) System.out.println("modificar: " + sql);
		int error = SIN_ERROR;
		
		try {
			PreparedStatement stat = cn.prepareStatement(sql);
			stat.executeUpdate();
			stat.close();
			stat = null;
		} catch(SQLException ex) {
    		error = analizarExcepcion(ex, "modificar()", verConsola);
    	}
		
		return error;
	}
	
	// ===============================================================================================================
	
	/*****************************************************************************************************************
	 * Modifica en una tabla los datos pasados como parametro por medio de matrices.
	 *****************************************************************************************************************/	
	public int modificar(String tabla, String[][] clave, String[][] campo, boolean consola) {
		// campo row 0 holds the names and row 1 the types; data starts at row 2. fila is advanced
		// before the WHERE part is built, so campo row n is keyed by clave row n + 1. clave row 0
		// holds the key names, row 1 their types and row 2 the operators.
		int fila = 2; // Se coloca dos para que comience recorriendo en la tercer fila y no en la segunda
		int columna = 0;
		int error = SIN_ERROR;
	    String sql = "";
		
		try {
			Statement stat = cn.createStatement();
			while (campo[fila][0] != null) {
			    columna = 0;
			    sql = "UPDATE " + tabla + " SET ";
			    while (campo[fila][columna] != null) {						
					sql += campo[0][columna] + " = ";
					if (campo[1][columna].equals(TIPO_STRING) || campo[1][columna].equals(TIPO_DATE))
						sql += "'";
					// TIPO_BOO values are converted by UtlGeneral.obtenerBooleanBD, and the result
					// replaces the cell.
					if (campo[1][columna].equals(TIPO_BOO)) campo[fila][columna] = UtlGeneral.obtenerBooleanBD(campo[fila][columna]);
					campo[fila][columna] = campo[fila][columna].replace("'".charAt(0), "´".charAt(0)); // Reemplaza la comilla simple por: ´
					campo[fila][columna] = campo[fila][columna].replace('"','´'); // Reemplaza la comilla doble por: ´
					sql += campo[fila][columna];
					if ((campo[1][columna].equals(TIPO_INT) || campo[1][columna].equals(TIPO_DEC))
	                  && (campo[fila][columna] == null || campo[fila][columna].length() == 0)) {
		                      sql += "0";
		            }
					if (campo[1][columna].equals(TIPO_STRING) || campo[1][columna].equals(TIPO_DATE))
						sql += "'";
					sql += ", ";
					columna++;
			    }
			    sql = sql.substring(0, sql.length() - 2);
			    fila++;
			    columna = 0;
		        sql += " WHERE ";
		        while (clave[fila][columna] != null) { // Se va recorriendo las columnas
			        	sql += clave[0][columna] + " = ";
			        	if (clave[1][columna].equals(TIPO_STRING) || clave[1][columna].equals(TIPO_DATE))	sql += "'";
				        clave[fila][columna] = clave[fila][columna].replace("'".charAt(0), "´".charAt(0)); // Reemplaza la comilla simple por: ´
				        clave[fila][columna] = clave[fila][columna].replace('"','´'); 						// Reemplaza la comilla doble por: ´
				        sql += clave[fila][columna];
			        	if (clave[1][columna].equals(TIPO_STRING) || clave[1][columna].equals(TIPO_DATE))	sql += "'";
			        	// Operators are appended with no surrounding spaces, so they must carry
			        	// their own, and the last key column's operator must be empty. Operators
			        	// {" AND ", ""} with values {41, n1} give: WHERE codigo = 41 AND nombre =
			        	// 'n1'.
			        	sql += clave[2][columna];
			        columna++;
			    }
		        if (consola) System.out.println("sql modificar: " + sql);
		        stat.execute(sql);
			}
			
			stat.close();
			stat = null;
		} catch (SQLException ex) {
			error = analizarExcepcion(ex, "modificar()", consola);
		}
		
		return error;
	}
	
	/*****************************************************************************************************************
	* Facilita modificar un registro de una tabla especifica.
	* Precondicion:
	* 
	* Para los nombre de campos se coloca el siguiente formato:
	*          [campo1, campo2, campo3, campo4, campo5]
	*                  
	* Para el tipo de datos se usan las constantes TIPO_*:
	*          [INT, STRING, INT, DEC, DEC]
	*          
	* Para los valores se coloca un registro de la siguiente manera:
	*          [202, p, 201, 1.2, 300.25]
	*
	* El parametro where contiene la condicion completa (p.ej: "WHERE campo1 = 202").
	* 
	*****************************************************************************************************************/
	public int modificarAvanzado(String tabla, String[] nombreCampos, String[] tiposDeDatos, String[] valores, String where, boolean consola) {
		// where is appended verbatim and must include the WHERE keyword. Without it the UPDATE
		// applies to every row. valores and tiposDeDatos are matched by position to the non-empty
		// names, as in insertarAvanzado.
		int error = SIN_ERROR;
    	
    	// ============================================
        // Se genera el query

        String query = "UPDATE " + tabla + " SET ";
        try {
            String campos = "";
            for (int i = 0; i < nombreCampos.length; i++) {
                if (nombreCampos[i] != null && nombreCampos[i].length() > 0)
                    campos += nombreCampos[i] + " = ?, ";
            }
            campos = campos.substring(0, campos.length() - 2);
            query += campos + " " + where;

            PreparedStatement pre = cn.prepareStatement(query);

            for (int j = 0; j < valores.length; j++) {
                // ============================================
                // Si el tipo de dato correspondiente es INT
                if (tiposDeDatos[j].equalsIgnoreCase(TIPO_INT)) {
                	pre.setInt(j + 1, Integer.parseInt(valores[j]));
                } else if (tiposDeDatos[j].equalsIgnoreCase(TIPO_DEC))
                    pre.setDouble(j + 1, Double.valueOf(valores[j]).doubleValue());
                else if (tiposDeDatos[j].equalsIgnoreCase(TIPO_STRING))
                    pre.setString(j + 1, valores[j]);
                else if (tiposDeDatos[j].equalsIgnoreCase(TIPO_DATE))
                    pre.setDate(j + 1, Date.valueOf(valores[j]));
                else if (tiposDeDatos[j].equalsIgnoreCase(TIPO_BOO))
                    pre.setBoolean(j + 1, Boolean.parseBoolean(valores[j]));
                else if (tiposDeDatos[j].equalsIgnoreCase(TIPO_IMAGEN)) {
                    // Unlike insertarAvanzado, a null image value throws NullPointerException
                    // here, and the method returns ERROR_TIPO_DATO_INCORRECTO.
                    if (valores[j].length() > 0) { // Abro el archivo
                        Image image = Imagenes.cargarImagen(valores[j], 150, 150); // Carga la imagen en 150x150
                        BufferedImage bi = Imagenes.convImageABufferedImage(image);
                        byte[] thumbnail=Imagenes.convBufferedImageAByteArray(bi);
                        pre.setBinaryStream(j+1,new ByteArrayInputStream(thumbnail) , thumbnail.length); 
                    } else pre.setBinaryStream(j + 1, null, 0);
                }
            }
            pre.executeUpdate();
            pre.close();
            pre = null;
        } catch (SQLException e) {
            error = this.analizarExcepcion(e, "modificarAvanzado()", consola);
        } catch (Exception e) {
        	e.printStackTrace();
        	error = ERROR_TIPO_DATO_INCORRECTO;
        }
        
        return error;
    }
    
    // ===============================================================================================================
	// ===============================================================================================================
    
    /*****************************************************************************************************************
	* Obtiene la cantidad de registros que de una tabla que cumpla una determinada condicion (exmp: IN, WHERE, etc).
	*****************************************************************************************************************/
	public int obtenerCantRegistros(String tabla) {
		int cant = obtenerCantRegistros(tabla, "");
		return cant;
	}
	public int obtenerCantRegistros(String tabla, String where) {
		// where is appended verbatim, so it must be empty or start with WHERE. Any failure leaves
		// the count at 0.
		String sql = "SELECT COUNT(*) FROM " + tabla + " " + where;
		int cant = 0;
		
		ejecutarQuerySecundario(sql, false);
		try {
			if (rsTemp.next())
				cant = rsTemp.getInt(1);
		} catch (java.sql.SQLException ex) {
			analizarExcepcion(ex, "obtenerCantRegistros()", false);
		}
		cerrarConsultaEjecutarQuerySecundario(false);
        
		return cant;
	}

	// ===============================================================================================================
	// ===============================================================================================================
	
	/*****************************************************************************************************************
	* Convierte una columna en una fila a partir de un query (exmp: IN, WHERE, etc) pasado como paametro.
	* Para ejemplo de este metodo se pueden observar cualquier metodo que permita cargar columna en un drop down.
	* Se debe pasar el nombre de la columna que va formar la tabla, si el query me lo traigo con DISTINCT porque
	* no tengo seguridad que no se repitan estos datos, ademas la tabla porque con ella obtengo con cuantos 
	* registros trabajare.
	*****************************************************************************************************************/	
	public Object[] obtenerColumnaQuery(String query, String tabla, boolean cabecera, boolean consola) {
		int cantRegistros = obtenerCantRegistros(tabla);
		// The array holds the row count of tabla plus one slot for the null end marker, plus one
		// more for the header. A table of 4 rows with cabecera gives 6 slots. The query must not
		// return more rows than tabla holds.
		cantRegistros++;
		if (cabecera) cantRegistros++;
		
		// =============================================================================
		Object[] datos = new Object[cantRegistros];
        int indice = 0;
        if (cabecera) {
        	datos[indice] = CABECERA_ARRAY;
        	indice++;
        }
        
        if (consola) System.out.println("query obtenerColumnaQuery(): " + query);
        ejecutarQueryObtener(query, consola);
		// =============================================================================
		try {
			while (rsObtener.next()) {
                datos[indice] = rsObtener.getString(1);
                indice++;
			}
		} catch (SQLException ex) { 
			analizarExcepcion(ex, "obtenerColumnaQuery()", consola);
		}
		
        cerrarConsultaEjecutarQueryObtener(consola);
        // =============================================================================
        datos[indice] = null;
        return datos;
	}
	
	/*****************************************************************************************************************
	* Convierte una columna en una fila a partir de un query (exmp: IN, WHERE, etc) pasado como paametro.
	* Este metodo sirve si se quieren devolver dos campos (de tipo String (dinamico)) que se pasan como parametro, 
	* y en el Map devolverá la primer columna como clave y la segunda como el valor asociado a esa clave.
	*****************************************************************************************************************/	
	public Map<String, String> obtenerColumnaQueryString (String campoClave, String campoNoClave, String tabla, String where, boolean consola) {
		// When a key repeats, the value from the last row read is kept. where is appended
		// verbatim.
		Map<String, String> resultado = new HashMap<String, String>();
		
		String query = "SELECT " + campoClave + ", " + campoNoClave + " FROM " + tabla + " " + where;
		ejecutarQueryObtener(query, consola);
		try {
			while (rsObtener.next()) {
				resultado.put( rsObtener.getString(1),rsObtener.getString(2) );
			}
		} catch (SQLException ex) { 
			analizarExcepcion(ex, "obtenerColumnaQuery()", consola);
		}
		
		cerrarConsultaEjecutarQueryObtener(consola);
		return resultado;
	}
	
	/*****************************************************************************************************************
	* Igual que obtenerColumnaQueryString pero devuelve un Map<Integer, Integer>.
	* P.ej: select nrovendedor,nroseccion from Vendedores where nroseccion=1
	* retorna como clave nrovendedor y como valor nroseccion
	*****************************************************************************************************************/	
	public Map<Integer, Integer> obtenerColumnaQueryInt(String campoClave, String campoNoClave, String tabla, String where, boolean consola) {
		// A SQL NULL in either column becomes 0 through getInt.
		Map<Integer, Integer> resultado = new HashMap<Integer, Integer>();
		
		String query = "SELECT " + campoClave + ", " + campoNoClave + " FROM " + tabla + " " + where;
		ejecutarQueryObtener(query, consola);
		try {
			while (rsObtener.next()) {
				resultado.put( rsObtener.getInt(1),rsObtener.getInt(2) );
			}
		} catch (SQLException ex) { 
			analizarExcepcion(ex, "obtenerColumnaQuery()", consola);
		}
		
		cerrarConsultaEjecutarQueryObtener(consola);
		return resultado;
	}

	// ===============================================================================================================
	// ===============================================================================================================
	
	/*****************************************************************************************************************
	* Permite pasar la tabla en una fila (solo permite un registro) a partir del query pasado como parametro.
    *****************************************************************************************************************/	
	public Object[] obtenerFilaQuery(String query, boolean consola) {
		ejecutarQueryObtener(query, consola);
		
		// This falls back to 100 columns when the metadata cannot be read. Only the first row is
		// read; with no row the array stays all null.
		int MAXIMO_CAMPOS = 100;
		try {
			MAXIMO_CAMPOS = metaDataObtener.getColumnCount();
		} catch (Exception ex) {  }		
		Object[] datos = new Object[MAXIMO_CAMPOS];
		
		// =============================================================================
		int i = 0;
		try {
			if (rsObtener.next()) {
	            for (i = 0; i < MAXIMO_CAMPOS; i++) {
	                datos[i] = rsObtener.getString(i + 1);
	            }
			}
		} catch (SQLException ex) { 
		} catch (Exception ex) { ex.printStackTrace(); }
		
        cerrarConsultaEjecutarQueryObtener(consola);
        // =============================================================================
        return datos;
	}
	
	/*****************************************************************************************************************
	 * Permite pasar la tabla en una matriz (bidimensional) a partir del query pasado como parametro.
	 * Para ejemplo de este metodo se pueden observar cualquier metodo que permita cargar una tabla.
	 *****************************************************************************************************************/	
	public Object[][] obtenerFilasQuery(String query, boolean consola) {
		if (consola) System.out.println("query obtenerFilasQuery: " + query);
		int error = SIN_ERROR;
		// If the query fails before counting, these defaults stay, giving a 1000 by 100 array
		// whose row 0 is null.
		int MAXIMO_REGISTROS = 1000; 
		int MAXIMO_CAMPOS = 100;
		// This uses a local statement, not the shared slots, so it can run while any of them is
		// open.
		Statement stmtObtenerFilas = null;
		ResultSet rsObtenerFilas = null;
		ResultSetMetaData metaDataObtenerFilas = null;

		try {
			// Cursor desplazable para poder contar los registros y volver al inicio
			stmtObtenerFilas = cn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			// con esto se asignan los datos (como vamos a tener acceso solo a la info no necesitamos un preparedstament)
			rsObtenerFilas = stmtObtenerFilas.executeQuery(query);
			metaDataObtenerFilas = rsObtenerFilas.getMetaData();

			try { // si puede toma la cantidad de columnas (sino quedan 100)
				MAXIMO_CAMPOS = metaDataObtenerFilas.getColumnCount();
			} catch (Exception ex) {  } 
			    rsObtenerFilas.last();
			    // After last(), getRow() is the row count, and the extra row holds the null end
			    // marker. 5 rows give 6; 0 rows give 1, which is raised to 3 below.
			    MAXIMO_REGISTROS = rsObtenerFilas.getRow() + 1;  // Se le agrega 1 para tener un linea (fila) de vacio al final
			    rsObtenerFilas.beforeFirst();
			    if (MAXIMO_REGISTROS < 3) MAXIMO_REGISTROS = 3;
			} catch (java.sql.SQLException ex) {
			error = analizarExcepcion(ex, "obtenerFilasQuery()", consola);
	    }			
		Object[][] datos = new Object[MAXIMO_REGISTROS][MAXIMO_CAMPOS];
		
		// ==============================================================================
		int fila = 0;
		int i = 0;
		try {
			
			while (rsObtenerFilas.next()) {
				try {
		            for (i = 0; i < MAXIMO_CAMPOS; i++) {
		                datos[fila][i] = rsObtenerFilas.getString(i + 1);
		            }
		        } catch (Exception ex) { datos[fila][i] = null; }
				fila++;
			}
		} catch (SQLException ex) { 
			analizarExcepcion(ex, "obtenerFilasQuery()", consola);
		} catch (Exception ex) {  }
        
		try {
			rsObtenerFilas.close();
		} catch (Exception ex) {}
		try {
			stmtObtenerFilas.close();
		} catch (Exception ex) {}
        
		// The row after the last one read is set to null, so callers iterate until they reach it.
		datos[fila] = null;
		metaDataObtenerFilas = null;
		rsObtenerFilas = null;
		stmtObtenerFilas = null;
		// ==============================================================================
		return datos;
	}
	
	// ===============================================================================================================
	// ===============================================================================================================
	
	/*****************************************************************************************************************
	* Permite obtener los resultados de un String a partir del query pasado como parametro.
	*****************************************************************************************************************/	
	public String obtenerString(String query) {
		// This returns "" when there is no row or on error. A SQL NULL in the first column returns
		// null.
		String resultado = "";
		
		try {
			ejecutarQuerySecundario(query, false);
			if (rsTemp.next())
				resultado = rsTemp.getString(1);
			
			cerrarConsultaEjecutarQuerySecundario(false);
		} catch (java.sql.SQLException ex) {
			analizarExcepcion(ex, "obtenerString()", false);
		} catch (Exception ex) { System.out.println(ex); }
		
		return resultado;
	}

	// ===============================================================================================================
	// ===============================================================================================================
	
	/*****************************************************************************************************************
	* Permite obtener como salida una imagen cargada en el SQL (sirve para Botones, Labels, JFrame, etc)
	*****************************************************************************************************************/	
	public ImageIcon obtenerImageIconMySQL(String query, boolean consola) {
		if (consola) System.out.println(query);
		ImageIcon imagen = null;
		// The cast needs the MySQL driver's Blob class; with another driver it throws
		// ClassCastException, which is not caught here. No row or a NULL blob returns null. The
		// length is narrowed to int, and getBytes counts positions from 1.
		try {
		    Statement stat = cn.createStatement();
			PreparedStatement pre = cn.prepareStatement(query);
		    ResultSet rset = pre.executeQuery();
		    if (rset.next()) {
		    	Blob blob = (Blob) rset.getBlob(1);
		    	if(blob!=null){	
				    int iLength=(int) blob.length();
				    imagen=new ImageIcon(blob.getBytes(1L,iLength));
		    	}
		    }
		    pre.close();
		} catch (SQLException ex) {
			analizarExcepcion(ex, "obtenerImageIcon()", false);
		}
		return imagen;
	}
	
	/**
	 * This is the same as obtenerImageIconMySQL, but it builds the Image through Toolkit, which
	 * loads it asynchronously.
	 */
	public Image obtenerImageMySQL(String query, boolean consola) {
		if (consola) System.out.println(query);
		Image imagen = null;
		try {
		    Statement stat = cn.createStatement();
			PreparedStatement pre = cn.prepareStatement(query);
		    ResultSet rset = pre.executeQuery();
		    if (rset.next()) {
		    	Blob blob = (Blob) rset.getBlob(1);
		    	if(blob!=null){	
				    int iLength=(int) blob.length();
				    imagen=Toolkit.getDefaultToolkit().createImage(blob.getBytes(1L,iLength));
		    	}
		    }
		    pre.close();
		} catch (SQLException ex) {
			analizarExcepcion(ex, "obtenerImageMySQL()", false);
		}
		return imagen;
	}

	// ===============================================================================================================
	// ===============================================================================================================

	/*****************************************************************************************************************
	* Obtiene el ultimo numero de una columna de una tabla cualquiera.
	*****************************************************************************************************************/	
	public int obtenerUltimoNro(String campo, String tabla, boolean verConsola) {
		return obtenerUltimoNro(campo, tabla, "", verConsola);
	}
	
	/*****************************************************************************************************************
	* Obtiene el ultimo numero de una columna de una tabla cualquiera.
	*****************************************************************************************************************/	
	public int obtenerUltimoNro(String campo, String tabla, String where, boolean verConsola) {
		// MAX over no rows is SQL NULL, which getInt reads as 0, so an empty table or no match
		// returns 0, as does any error.
		String sql = "SELECT MAX(" + campo + ") FROM " + tabla + " " + where;
		if (verConsola) System.out.println("SQL: obtenerUltimoNro: " + sql);
		int max = 0;
		
		ejecutarQuerySecundario(sql, verConsola);
		try {
			if (rsTemp.next())
				max = rsTemp.getInt(1);
		} catch (java.sql.SQLException ex) {
			analizarExcepcion(ex, "obtenerUltimoNro", verConsola);
		}
		cerrarConsultaEjecutarQuerySecundario(verConsola);
        
		return max;
	}
	
	/*****************************************************************************************************************
	* Valida si un dato existe o no.
	*****************************************************************************************************************/	
	public boolean validarExistencia(String query, boolean consola) {
		// This is true when the query returns at least one row, whatever it contains.
		boolean existe = false;
		
		ejecutarQuerySecundario(query, consola);
		try {
			if (rsTemp.next()) {
				existe = true;
			}
		} catch (java.sql.SQLException ex) {
			analizarExcepcion(ex, "validarExistencia()", consola);
		}
		cerrarConsultaEjecutarQuerySecundario(consola);
		
		return existe;
	}
	
	// ===============================================================================================================
	// ===============================================================================================================
	
	public static final String[][] VALIDAR = { { "Formato de fecha incorrecto!",				"Incorrect format date!",           "Formato de data incorreto!" }, 
			                                   { "Formato permitido: aaaa-mm-dd.", 				"Allowed format: yyyy-mm-dd.",      "Formato permitido: aaaa-mm-dd" }};
	
	/*****************************************************************************************************************
	* Determina si el PLU es pesable
	*****************************************************************************************************************/
	public boolean esPesable(int nroPLU) {
	    // This is true only when tpoPLU is P, R or F, ignoring case. A missing PLU leaves the data
	    // null and returns false.
	    boolean esPesable=false;
	    
	    String sql="SELECT tpoPLU FROM PLUs WHERE nroPLU = "+nroPLU;
	    Object[] dato=obtenerFilaQuery(sql, false);
	    if (dato!=null && dato[0]!=null && (dato[0].toString().equalsIgnoreCase("P") || dato[0].toString().equalsIgnoreCase("R") || dato[0].toString().equalsIgnoreCase("F")))
	        esPesable=true;
	    return esPesable;
	}
	
	// Valida si un query de conteo devuelve un valor mayor a cero.
	public boolean validarExistenciaContador(String query, boolean consola) {
		// The first column must be a count. A row holding 0 returns false, unlike
		// validarExistencia.
		boolean existe = false;
		
		int count=0;
		
		ejecutarQuerySecundario(query, consola);
		try {
			if (rsTemp.next()) {
				count=rsTemp.getInt(1);
				if (count>0) existe = true;
			}
		} catch (java.sql.SQLException ex) {
			analizarExcepcion(ex, "validarExistencia()", consola);
		}
		cerrarConsultaEjecutarQuerySecundario(consola);
		
		return existe;
	}
	
	// ===============================================================================================================
	// ===============================================================================================================
}
