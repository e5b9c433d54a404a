/*
 * Gives the current date as text and converts date strings between two fixed layouts, dd/MM/yyyy
 * and yyyy-MM-dd. convertirFecha asks validarFecha whether the input fits the source layout, then
 * slices it at fixed positions or falls back to the target layout's default date. setTimeZone sets
 * the JVM-wide default zone that the SimpleDateFormat in obtenerFecha reads, so it affects only
 * later calls.
 */
package Utilidades;

import java.text.SimpleDateFormat;

public class Fechas {
  
  public static final String yyyyMMdd_default = "1900-01-01";
  public static final String yyyyMMdd = "yyyy-MM-dd";
  public static final String ddMMyyyy_default = "01/01/1900";
  public static final String ddMMyyyy = "dd/MM/yyyy";
  
  /**
   * The change affects every thread and every default-zone formatter in the JVM; a failure is only
   * printed to standard error.
   */
  public static void setTimeZone(String timezone){
    try{
      java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(timezone));
    }catch(Exception e){
      System.err.println("Time zone mas especificado");
    }
  }
  
  public static String obtenerFecha(){
    String fecha = obtenerFecha(ddMMyyyy);
    return fecha;
  }
  
  public static String obtenerFecha(String formato){
    String fecha = new SimpleDateFormat(formato).format(new java.util.Date());
    return fecha;
  }
  
  public static String convertirFecha(String fecha, String formatoOriginal, String formatoDeseado){
    //Poner formatos validos y sus respectivos formatos por defecto
    //Cuando no es un formato valido no funciona el metodo
    boolean fechaValida = validarFecha(fecha, formatoOriginal);
    if(formatoOriginal.equalsIgnoreCase(ddMMyyyy) && formatoDeseado.equalsIgnoreCase(yyyyMMdd)){
      if(fechaValida){
        // Takes the year from indices 6–9, the month from 3–4 and the day from 0–1, and rejoins
        // them with dashes.
        fecha = fecha.substring(6,10)+"-"+fecha.substring(3,5)+"-"+fecha.substring(0,2);
      }else{
        fecha = yyyyMMdd_default;
      }
    }else if(formatoOriginal.equalsIgnoreCase(yyyyMMdd) && formatoDeseado.equalsIgnoreCase(ddMMyyyy)){
      if(fechaValida){
        fecha = fecha.substring(8,10)+"/"+fecha.substring(5,7)+"/"+fecha.substring(0,4);
      }else{
        fecha = ddMMyyyy_default;
      }
    }
    // Any other pair of layouts returns the input untouched.
    return fecha;
  }
  
  /**
   * Checks shape only: digit groups at fixed slots through UtlGeneral.validarInteger and
   * separators at fixed indices. Text past index 9 is ignored, and a string too short to slice
   * yields false.
   */
  public static boolean validarFecha(String fecha, String formato){
    boolean valida = true;
    try{
      if(formato.equals(ddMMyyyy)){
        if(UtlGeneral.validarInteger(fecha.substring(0,2)) && UtlGeneral.validarInteger(fecha.substring(3,5)) &&
           UtlGeneral.validarInteger(fecha.substring(6,10)) && fecha.substring(2,3).equals("/") && fecha.substring(5,6).equals("/")){
        }else{
          valida = false;
        }
      }else if(formato.equals(yyyyMMdd)){
        if(UtlGeneral.validarInteger(fecha.substring(0,4)) && UtlGeneral.validarInteger(fecha.substring(5,7)) &&
           UtlGeneral.validarInteger(fecha.substring(8,10)) && fecha.substring(4,5).equals("-") && fecha.substring(7,8).equals("-")){
        }else{
          valida = false;
        }
      }else{
        valida = false;
      }
    }catch(StringIndexOutOfBoundsException sioobe){
      valida = false;
    } 
    return valida;
  }
  
}
