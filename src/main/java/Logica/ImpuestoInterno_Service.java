/*
 * Reads one row of impuestosinternos by code into an ImpuestoInterno.
 */
package Logica;

import Comunicaciones.ComConexion;

import lormeRix.ModeloDeDatos;

/**
 * Clase ImpuestoInterno_service
 *
 */
public class ImpuestoInterno_Service {
/**
 * Obtiene impuesto interno
 * @param codigo
 * @return 
 */
  public static ImpuestoInterno obtenerImpuestoInterno(int codigo)
   {
       ComConexion cx = Esperanto.getConexion();
       String sql = "SELECT * FROM impuestosinternos WHERE codImpInterno = "+codigo;
       Object[] dato = cx.obtenerFilaQuery(sql, false);
       ImpuestoInterno item = null;
       // Defaults stand whenever the row is missing or a column fails to parse: code 1, type "%",
       // rate 0 and empty description. Fields parsed before a failure keep their values, and an
       // object is always returned, never null.
       int codImpInterno = 1;
       String tpoImpuesto = "%";
       double impuesto = 0;
       String descimp = "";
       try
       {
           codImpInterno = Integer.parseInt(dato[0].toString());
           tpoImpuesto = dato[1].toString();
           impuesto = Double.parseDouble(dato[2].toString());
           descimp = dato[3].toString();
       }
       catch(Exception exc)
       {
           ModeloDeDatos.log.info("No existe impuesto interno con codigo "+codigo);
       }
       item = new ImpuestoInterno(codImpInterno, tpoImpuesto, impuesto,descimp);
       return item;
   }	
    
	
  }
