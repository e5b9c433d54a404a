/*
 * Reads one row of the ivas table by code and turns it into an Iva, falling back to code 1, rate 0
 * and an empty description when the row cannot be read.
 */
package Logica;

import Comunicaciones.ComConexion;

import lormeRix.ModeloDeDatos;

public class Iva_Service {
	
	 public static Iva obtenerIva(int codigo) {
		 	ComConexion cx = Esperanto.getConexion();
	        // The int code is concatenated straight into the SQL.
	        String sql = "SELECT * FROM ivas WHERE codIva = " + codigo;
	        Object[] dato = cx.obtenerFilaQuery(sql,false);
	        Iva item = null;
	        int codIva=1;
	        double tasa=0;
	        String desciva = "";
	        // The columns are read by position: code, rate, description. Any exception, such as a
	        // missing row element or a bad number, is caught here.
	        try{
	        	codIva = Integer.parseInt(dato[0].toString());
	        	tasa = Double.parseDouble(dato[1].toString());
	        	desciva = dato[2].toString(); 
	        }catch(Exception exc)
	        {
	        	ModeloDeDatos.log.info("No existe impuesto interno con codigo " + codigo );
	        }
	        
	        // An Iva is always returned, never null. A field parsed before the failure keeps its
	        // row value.
	        item = new Iva(codIva,tasa,desciva);
	        return item;
	    }
}
