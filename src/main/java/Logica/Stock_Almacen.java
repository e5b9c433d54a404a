/*
 * Keeps the warehouse records of the Almacenes table through the generic ModeloDeDatos layer.
 * Writes build positional arrays sized from that entity's metadata and pass them to ModeloDeDatos,
 * while reads query the table over the connection from Esperanto.getConexion. The four navigation
 * methods return 0 for no record, so a record screen can page through codes by chaining them.
 */
package Logica;

import Comunicaciones.ComConexion;

import Interfaces.ItemGUI;

import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

public class Stock_Almacen {
	/**
	 * Row index into ModeloEntidades and ModeloDatos shared by every method; column 1 of that row
	 * is used as the table name, column 2 as the data array length and column 3 as the key array
	 * length.
	 */
	static int entidad = 56;
	
	/**
	 * The new code is one more than what obtenerUltimoNro returns for codAlmacen, e.g. 7 gives 8;
	 * slots 0 to 2 take code, description and abbreviation, and any extra slots stay null.
	 */
	public static int guardar(String descripcion, String abreviatura) {
		ComConexion cx = Esperanto.getConexion();
		int codigo = cx.obtenerUltimoNro("codAlmacen", "Almacenes", false) + 1;
		
		String[] dato = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][2])];
		dato[0] = String.valueOf(codigo);dato[1] = descripcion;dato[2] = abreviatura;
		
		ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, entidad, dato, false, false);
		return codigo;
	}
	
	public static void modificar(int codigo, String descripcion, String abreviatura) {
		ComConexion cx = Esperanto.getConexion();
		// Only the first key slot is set, and dato repeats the same code, so the record keeps its
		// key.
		String[] clave = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3])];
		clave[0] = String.valueOf(codigo);
		
		String[] dato = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][2])];
		dato[0] = String.valueOf(codigo);dato[1] = descripcion;dato[2] = abreviatura;
		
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
		String sql = "SELECT * FROM Almacenes WHERE codAlmacen = " + codigo;
		Object[] dato = cx.obtenerFilaQuery(sql, false);
		return dato;
	}
	
	public  static int obtenerPrimero () {
		ComConexion cx = Esperanto.getConexion();
		int codigo = 0;
		
		Object[] fila = cx.obtenerFilaQuery("SELECT " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " FROM " + ModeloDeDatos.ModeloEntidades[entidad][1] + 
				" ORDER BY " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " ASC", false);
		
		// No row, a null cell or the text "0" all leave the result at 0; the cell is cast to
		// String, so codes must come back as text.
		if (fila != null && fila[0] != null && !((String)fila[0]).equalsIgnoreCase("0")) codigo = Integer.parseInt((String)fila[0]);
		
		return codigo;
	}
	
	public  static int obtenerAnterior (int codAnterior) {
		ComConexion cx = Esperanto.getConexion();
		int codigo = 0;
		
		// Descending order puts the greatest code below codAnterior first, e.g. codes 3, 5, 9 and
		// codAnterior 5 give 3.
		Object[] fila = cx.obtenerFilaQuery("SELECT " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " FROM " + ModeloDeDatos.ModeloEntidades[entidad][1] + 
				" WHERE " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " < " + codAnterior +
				" ORDER BY " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " DESC" , false);
		
		if (fila != null && fila[0] != null && !((String)fila[0]).equalsIgnoreCase("0")) codigo = Integer.parseInt((String)fila[0]);
		
		return codigo;
	}
	
	public  static int obtenerSiguiente (int codSiguiente) {
		ComConexion cx = Esperanto.getConexion();
		int codigo = 0;
		
		// Ascending order puts the smallest code above codSiguiente first; with codes 3, 5, 9 and
		// codSiguiente 9 no row comes back, so 0 is returned.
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
	
	public static ItemGUI[] obtenerAlmacenes () {
		ComConexion cx = Esperanto.getConexion();
		// The array is sized from the row count taken before the query; each entry has the
		// description as its first argument and the code as its second, in description order. On
		// an exception the error is logged and the array is returned with only the slots filled so
		// far, the rest null.
		int cant = cx.obtenerCantRegistros("Almacenes");
		ItemGUI[] entidades = new ItemGUI[cant];
		try {
			String sql = "SELECT codAlmacen, dscAlmacen FROM Almacenes ORDER BY dscAlmacen";
			Object[][] dato = cx.obtenerFilasQuery(sql, false);
			
			for (int idx=0 ; dato != null && dato[idx] != null ; idx++) {
				entidades[idx] = new ItemGUI((String)dato[idx][1], (String)dato[idx][0]);
			}
		} catch (Exception e) {
			ModeloDeDatos.log.error("Error al obtener almacenes", e);
		}
		return entidades;
	}
}
