/*
 * Loads sections (departments) and their families from the database for GUI selection lists. Each
 * list array is sized from the total row count of its table and then filled from an ordered query
 * until a null row is met. Unfilled slots stay null, and on an exception the error is logged and
 * the partly filled array is returned.
 */
package Logica;

import Comunicaciones.ComConexion;

import Interfaces.ItemGUI;

import lormeRix.ModeloDeDatos;

public class Secciones_Service {
    static int entidad = 0;

    public static Object[] obtenerDepartamento(int codigo) {
        ComConexion cx = Esperanto.getConexion();
        String query = "SELECT * FROM secciones WHERE codSeccion = "+codigo;
        // Returns the full secciones row for the code, in the form obtenerFilaQuery gives it.
        Object[] dato = cx.obtenerFilaQuery(query, false);
        return dato;
    }
    
    public static ItemGUI[] obtenerDepartamentos() {
        ComConexion cx = Esperanto.getConexion();
    	int cant = cx.obtenerCantRegistros("Secciones");
    	// Sized by the row count of the whole table, so there is one slot per section.
    	ItemGUI entidades[] = new ItemGUI[cant];

        try {
        	String query = "SELECT codSeccion, dscSeccion FROM Secciones ORDER BY dscSeccion";
        	Object dato[][] = cx.obtenerFilasQuery(query, false);
        	// Descripcion, codigo	
        	for (int idx = 0; dato != null && dato[idx] != null; idx++) {
        		// ItemGUI takes the description first and the code second, the reverse of the
        		// column order in the query.
        		entidades[idx] = new ItemGUI(((String)dato[idx][1]), ((String)dato[idx][0]));
        	}
        } catch (Exception e) {
        	ModeloDeDatos.log.error("Error al obtener departamentos", e);
        }
    	return(entidades);
    }
    
    public static ItemGUI[] obtenerFamilias(int codDepto) {
        ComConexion cx = Esperanto.getConexion();
    	int cant = cx.obtenerCantRegistros("Familias");
    	// Sized from all families plus one, so one section's subset always fits and leaves at
    	// least one trailing null slot.
    	ItemGUI entidades[] = new ItemGUI[cant+1];

        try {
        	String query = "SELECT codFamilia, dscFamilia FROM Familias WHERE codSeccion = "+codDepto+" ORDER BY dscFamilia";
        	Object dato[][] = cx.obtenerFilasQuery(query, false);
        	// Descripcion, codigo	
        	for (int idx = 0; dato != null && dato[idx] != null; idx++) {
        		entidades[idx] = new ItemGUI(((String)dato[idx][1]), ((String)dato[idx][0]));
        	}
        } catch (Exception e) {
        	ModeloDeDatos.log.error("Error al obtener familias", e);
        }
    	return(entidades);
    }

}
