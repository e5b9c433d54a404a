/*
 * Keeps the stock adjustment reasons of the Stock_Motivos table, where each reason has only a code
 * and a description. It follows the pattern of the other stock catalogs: inserts, updates and
 * deletes pass positional arrays to ModeloDeDatos, while reads and code navigation query the table
 * directly and use 0 as the no-record value.
 */
package Logica;

import Comunicaciones.ComConexion;

import Interfaces.ItemGUI;

import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

public class Stock_Motivo {
	/**
	 * Row index selecting this entity's table name, array lengths and first column from
	 * ModeloEntidades and ModeloDatos.
	 */
	static int entidad = 58;
	
	public static int guardar(String descripcion) {
		ComConexion cx = Esperanto.getConexion();
		// Next code is obtenerUltimoNro for codMotivo plus one, e.g. 20 gives 21; only slots 0 and
		// 1 are filled, the rest stay null.
		int codigo = cx.obtenerUltimoNro("codMotivo", "Stock_Motivos", false) + 1;
		
		String[] dato = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][2])];
		dato[0] = String.valueOf(codigo);dato[1] = descripcion;
		
		ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, entidad, dato, false, false);
		return codigo;
	}
	
	public static void modificar(int codigo, String descripcion) {
		ComConexion cx = Esperanto.getConexion();
		// Key and data both carry the same code, so only the description can change.
		String[] clave = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3])];
		clave[0] = String.valueOf(codigo);
		
		String[] dato = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][2])];
		dato[0] = String.valueOf(codigo);dato[1] = descripcion;
		
		ModeloDeDatos.modificarRegistro(cx, entidad, clave, dato, false);
	}
	
	public static void eliminar(int codigo) {
		ComConexion cx = Esperanto.getConexion();
		String[] clave = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3])];
		clave[0] = String.valueOf(codigo);
		
		ModeloDeDatos.eliminarRegistro(cx, entidad, clave, false);
	}
	
	public static Object[] obtenerDato(int codigo) {
		ComConexion cx = Esperanto.getConexion();
		String sql = "SELECT * FROM Stock_Motivos WHERE codMotivo = " + codigo;
		Object[] dato = cx.obtenerFilaQuery(sql, false);
		return dato;
	}
	
	public  static int obtenerPrimero () {
		ComConexion cx = Esperanto.getConexion();
		int codigo = 0;
		
		Object[] fila = cx.obtenerFilaQuery("SELECT " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " FROM " + ModeloDeDatos.ModeloEntidades[entidad][1] + 
				" ORDER BY " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " ASC", false);
		
		// Returns 0 when the table is empty, the cell is null or it reads "0"; the value must be a
		// String for the cast and parse.
		if (fila != null && fila[0] != null && !((String)fila[0]).equalsIgnoreCase("0")) codigo = Integer.parseInt((String)fila[0]);
		
		return codigo;
	}
	
	public  static int obtenerAnterior (int codAnterior) {
		ComConexion cx = Esperanto.getConexion();
		int codigo = 0;
		
		// Descending order with a strict less-than yields the nearest lower code, e.g. codes 1, 6,
		// 7 and codAnterior 7 give 6.
		Object[] fila = cx.obtenerFilaQuery("SELECT " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " FROM " + ModeloDeDatos.ModeloEntidades[entidad][1] + 
				" WHERE " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " < " + codAnterior +
				" ORDER BY " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " DESC" , false);
		
		if (fila != null && fila[0] != null && !((String)fila[0]).equalsIgnoreCase("0")) codigo = Integer.parseInt((String)fila[0]);
		
		return codigo;
	}
	
	public  static int obtenerSiguiente (int codSiguiente) {
		ComConexion cx = Esperanto.getConexion();
		int codigo = 0;
		
		// Ascending order with a strict greater-than yields the nearest higher code, e.g. codes 1,
		// 6, 7 and codSiguiente 1 give 6.
		Object[] fila = cx.obtenerFilaQuery("SELECT " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " FROM " + ModeloDeDatos.ModeloEntidades[entidad][1] + 
				" WHERE " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " > " + codSiguiente +
				" ORDER BY " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " ASC" , false);
		
		if (fila != null && fila[0] != null && !((String)fila[0]).equalsIgnoreCase("0")) codigo = Integer.parseInt((String)fila[0]);
		
		return codigo;
	}
	
	public  static int obtenerUltimo () {
		ComConexion cx = Esperanto.getConexion();
		int codigo = 0;
		
		Object[] fila = cx.obtenerFilaQuery("SELECT " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " FROM " + ModeloDeDatos.ModeloEntidades[entidad][1] +
				" ORDER BY " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " DESC", false);
		
		if (fila != null && fila[0] != null && !((String)fila[0]).equalsIgnoreCase("0")) codigo = Integer.parseInt((String)fila[0]);
		
		return codigo;
	}
	
	public static ItemGUI[] obtenerMotivos () {
		ComConexion cx = Esperanto.getConexion();
		// The row count fixes the array length before the ordered query fills it with description
		// and code pairs. Failures are logged, and the array is returned with its unfilled slots
		// null.
		int cant = cx.obtenerCantRegistros("Stock_Motivos");
		ItemGUI[] entidades = new ItemGUI[cant];
		try {
			String sql = "SELECT codMotivo, dscMotivo FROM Stock_Motivos ORDER BY dscMotivo";
			Object[][] dato = cx.obtenerFilasQuery(sql, false);
			
			for (int idx=0 ; dato != null && dato[idx] != null ; idx++) {
				entidades[idx] = new ItemGUI((String)dato[idx][1], (String)dato[idx][0]);
			}
		} catch (Exception e) {
			ModeloDeDatos.log.error("Error al obtener motivos de ajustes de stock", e);
		}
		return entidades;
	}
}
