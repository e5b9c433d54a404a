package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiBoton;

import Logica.Esperanto;

/**
 * Procesos relacionados con las alarmas del Sistema <br> <br>
 */
public class Alarmas {
	
	public static GuiBoton btoAlarma;
	
	/**
	 * Activa la alarma y devuelve true o false para el caso que exista en el sistema
	 */
	public static boolean activarAlarma(){
		
		// Conexión a la BD
		ComConexion cx = Esperanto.getConexion();
		
		// Realiza la consulta a la BD
		String query;
		// Only PLUs with a reorder point above zero count, and the comparison is per stock row,
		// before the SUM. A PLU with several warehouse rows alarms if any single row is under
		// ptoRep, even when the total is not.
		query = "SELECT P.nroPLU, P.ptoRep, SUM(cantidad) FROM PLUs P " +
				"INNER JOIN Stock_PLU_Almacenes S ON S.nroPLU = P.nroPLU " +
				"WHERE P.ptoRep > 0 AND P.ptoRep > cantidad " +
				"GROUP BY P.nroPLU, P.ptoRep";
		
		boolean activa = false;
		try{
			// The alarm is active as soon as the query returns at least one row. On any failure it
			// is logged and the method reports false.
			activa = cx.validarExistencia(query, false);
		}
		catch (Exception e){
			ModeloDeDatos.log.error("Error al cargar la alarma", e);
		}
		
		return activa;
		
	}
	
	
}//FIN CLASE
