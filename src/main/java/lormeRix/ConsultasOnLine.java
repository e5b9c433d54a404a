package lormeRix;

import Comunicaciones.ComConexion;

import Utilidades.UtlGeneral;

import java.sql.SQLException;

public class ConsultasOnLine{
	
	static ComConexion cx;
	
	public static int cantEquipos = 0;
	public static EquipoOnLine[] equipo;

	
	/**
	 * Constructor de la clase
	 */
	public ConsultasOnLine(ComConexion cx) {
		// The constructor only stores the connection in static state shared by every instance of
		// the class.
		ConsultasOnLine.cx = cx;
		cantEquipos = 0;
	} 
 
	
	/**
	 * Activa las consultas en línea
	 */
	public static void activarConsultasOnLine(){

		// The count and the SELECT below must use the same filter. If rows are added in between,
		// equipo[idx] overflows the array.
		cantEquipos = cx.obtenerCantRegistros("Equipos", " WHERE modelo = '7000' AND parametro5 >= 3 AND estadoEquipo = 1");
		
		equipo = new EquipoOnLine[cantEquipos];
		
		try{
			// Prepara el query que busca los equipos
			String query = "SELECT nroEquipo, dscEquipo, modelo, parametro1, parametro2 " +
						   "FROM Equipos " +
						   "WHERE modelo = '7000' AND parametro5 >= 3 AND estadoEquipo = 1";
			
			cx.ejecutarQuery(query);
			
			// Carga los datos en el array de equipos
			int idx = 0;
			while (cx.rs.next()){
				// The array has nine slots, but only the first five are filled here.
				String[] datosEquipo = new String[9];
				datosEquipo[0] = UtlGeneral.adaptarCantidadCaracteres(cx.rs.getString(1), 2, "STRING");
				datosEquipo[1] = cx.rs.getString(2);
				datosEquipo[2] = cx.rs.getString(3);
				datosEquipo[3] = cx.rs.getString(4);
				datosEquipo[4] = cx.rs.getString(5);
				equipo[idx] = new EquipoOnLine(cx, datosEquipo, ModeloDeDatos.opcionOnLine);
				idx++;
			}
			
		}
		catch (SQLException ex){
			ModeloDeDatos.log.error("Error activar la consulta online",ex);
			cx.analizarExcepcion(ex, "activarConsultasOnLine()", false);
		}
		
		ModeloDeDatos.log.info(Idiomas.LIBRE[64][Idiomas.IDIOMA]);
		
	}//FIN activarConsultasOnLine
	
	
	/**
	 * Desactiva las consultas en línea
	 */
	public static void desactivarConsultasOnLine(){
		
		// Termina la conexión con los equipos
		for(int i=0; i < cantEquipos; i++){
			if (equipo[i] != null){
				equipo[i].terminarConexion();
			}
		}
		
		ModeloDeDatos.log.info(Idiomas.LIBRE[65][Idiomas.IDIOMA]);
		
		
		equipo = null;
		cantEquipos = 0;
		
	}//FIN desactivarConsultasOnLine

	
}//FIN CLASE
