/*
 * Keeps the stock voucher types of the Stock_Comprobantes table, each with a description, an
 * abbreviation and a sign. It follows the same pattern as the other stock catalogs: writes go
 * through ModeloDeDatos with arrays sized from the entity metadata, reads query the table
 * directly, and the navigation methods return 0 when there is no record.
 */
package Logica;

import Comunicaciones.ComConexion;

import Interfaces.ItemGUI;

import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

public class Stock_Comprobante {
	/**
	 * Row index into ModeloEntidades and ModeloDatos for every method here; its columns give the
	 * table name, the data array length and the key array length.
	 */
	static int entidad = 57;
	
	public static int guardar(String descripcion, String abreviatura, String signo) {
		ComConexion cx = Esperanto.getConexion();
		// Code is the value from obtenerUltimoNro for codComp plus one, e.g. 12 gives 13; slot 3
		// carries the sign after code, description and abbreviation.
		int codigo = cx.obtenerUltimoNro("codComp", "Stock_Comprobantes", false) +1;
		
		String[] dato = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][2])];
		dato[0] = String.valueOf(codigo);dato[1] = descripcion;dato[2] = abreviatura;dato[3] = signo;
		
		ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, entidad, dato, false, false);
		return codigo;
	}
	
	public static void modificar(int codigo, String descripcion, String abreviatura, String signo) {
		ComConexion cx = Esperanto.getConexion();
		// The key holds just the code in its first slot, and the data repeats it, so the update
		// never moves the record to another code.
		String[] clave = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3])];
		clave[0] = String.valueOf(codigo);
		
		String[] dato = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][2])];
		dato[0] = String.valueOf(codigo);dato[1] = descripcion;dato[2] = abreviatura;dato[3] = signo;
		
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
		String sql = "SELECT * FROM Stock_Comprobantes WHERE codComp = " + codigo;
		Object[] dato = cx.obtenerFilaQuery(sql, false);
		return dato;
	}
	
	public  static int obtenerPrimero () {
		ComConexion cx = Esperanto.getConexion();
		int codigo = 0;
		
		Object[] fila = cx.obtenerFilaQuery("SELECT " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " FROM " + ModeloDeDatos.ModeloEntidades[entidad][1] + 
				" ORDER BY " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " ASC", false);
		
		// Zero stands for no record here: an empty result, a null cell or the string "0" leave
		// codigo at 0.
		if (fila != null && fila[0] != null && !((String)fila[0]).equalsIgnoreCase("0")) codigo = Integer.parseInt((String)fila[0]);
		
		return codigo;
	}
	
	public  static int obtenerAnterior (int codAnterior) {
		ComConexion cx = Esperanto.getConexion();
		int codigo = 0;
		
		// Greatest code lower than codAnterior, e.g. codes 2, 4, 8 and codAnterior 2 give no row
		// and so 0.
		Object[] fila = cx.obtenerFilaQuery("SELECT " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " FROM " + ModeloDeDatos.ModeloEntidades[entidad][1] + 
				" WHERE " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " < " + codAnterior +
				" ORDER BY " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " DESC" , false);
		
		if (fila != null && fila[0] != null && !((String)fila[0]).equalsIgnoreCase("0")) codigo = Integer.parseInt((String)fila[0]);
		
		return codigo;
	}
	
	public  static int obtenerSiguiente (int codSiguiente) {
		ComConexion cx = Esperanto.getConexion();
		int codigo = 0;
		
		// Smallest code higher than codSiguiente, e.g. codes 2, 4, 8 and codSiguiente 4 give 8.
		Object[] fila = cx.obtenerFilaQuery("SELECT " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " FROM " + ModeloDeDatos.ModeloEntidades[entidad][1] + 
				" WHERE " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " > " + codSiguiente +
				" ORDER BY " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " ASC" , false);
		
		if (fila != null && fila[0] != null && !((String)fila[0]).equalsIgnoreCase("0")) codigo = Integer.parseInt((String)fila[0]);
		
		return codigo;
	}
	
	public  static int obtenerUltimo () {
		ComConexion cx = Esperanto.getConexion();
		int codigo = 0;
		
		// Descending order makes the first row the highest code.
		Object[] fila = cx.obtenerFilaQuery("SELECT " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " FROM " + ModeloDeDatos.ModeloEntidades[entidad][1] +
				" ORDER BY " + ModeloDeDatos.ModeloDatos[entidad][0][0] + " DESC", false);
		
		if (fila != null && fila[0] != null && !((String)fila[0]).equalsIgnoreCase("0")) codigo = Integer.parseInt((String)fila[0]);
		
		return codigo;
	}
	
	public static ItemGUI[] obtenerComprobantes () {
		ComConexion cx = Esperanto.getConexion();
		// Array length comes from the row count, and the loop fills it in description order with
		// description and code. If the query fails, the error is logged and the array comes back
		// with null slots.
		int cant = cx.obtenerCantRegistros("Stock_Comprobantes");
		ItemGUI[] entidades = new ItemGUI[cant];
		try {
			String sql = "SELECT codComp, dscComp FROM Stock_Comprobantes ORDER BY dscComp";
			Object[][] dato = cx.obtenerFilasQuery(sql, false);
			
			for (int idx=0 ; dato != null && dato[idx] != null ; idx++) {
				entidades[idx] = new ItemGUI((String)dato[idx][1], (String)dato[idx][0]);
			}
		} catch (Exception e) {
			ModeloDeDatos.log.error("Error al obtener comprobantes de stock", e);
		}
		return entidades;
	}
}
