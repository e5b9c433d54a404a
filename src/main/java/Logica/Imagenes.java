/*
 * Manages the Imagenes table through a shared static connection. A path is resolved to a numeric
 * code, and a new row is inserted when the path is absent. A row is deleted only when no Empresas,
 * Secciones, Familias or PLUs row refers to its code. Each insert or delete is followed by a call
 * to ModeloDeDatos.generarNovedad. Codes 67 to 99 form a nutritional set that is packed into, and
 * unpacked from, a string of decimal digits with one digit per code.
 */
package Logica;

import Comunicaciones.ComConexion;

import lormeRix.ModeloDeDatos;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Clase imagenes
 *
 */
public class Imagenes {
    
    /**
     * Most methods reassign this from Esperanto.getConexion() before using it, so it holds
     * whichever connection was fetched last; obtenerPathImagen fetches its own instead.
     */
    public static ComConexion cx;
    /**
     * Metodo para borrar la imagen de la base de datos si y solo si no esta siendo utilizado en
     * alguna empresa, articulo, seccion o familia
     * @param pathImagen
     */

    public static void borrarImagen(String pathImagen) {
        cx = Esperanto.getConexion();
        // Resolving the code goes through obtenerOgenerarCodigoImagen, so a path not yet
        // registered is inserted with type 0 before the reference checks below run; an empty path
        // yields code 0.
        int cod = obtenerOgenerarCodigoImagen(+0, pathImagen);
        String query = "SELECT * FROM Empresas WHERE codImagen = " + cod;
        boolean existe = false;
        // Any non-empty result string counts as a reference, and the flag is only ever set, so one
        // match in any of the four tables keeps the image.
        if (cx.obtenerString(query).length() > 0) {
            existe = true;
        }
        
        query = "SELECT * FROM Secciones WHERE codImagen = " + cod;
        if (cx.obtenerString(query).length() > 0) {
            existe = true;
        }
        query = "SELECT * FROM Familias WHERE codImagen = " + cod;
        if (cx.obtenerString(query).length() > 0) {
            existe = true;
        }
        query = "SELECT * FROM PLUs WHERE codImagen = " + cod;
        if (cx.obtenerString(query).length() > 0) {
            existe = true;
        }
        if (!existe) {
            cx.eliminarSql("DELETE FROM Imagenes WHERE codImagen = " + cod, false);
            // The novedad carries the code plus two zero fields; a deletion passes 0 where the
            // insertion in obtenerOgenerarCodigoImagen passes 10.
            String[] codNov = {cod + "", "0", "0"};
            ModeloDeDatos.generarNovedad(cx, 0, 20, codNov, "", false);
        }
    }
    /**
     *  obtener o generar codigo imagen
     * @param tpoImagen
     * @param pathImagen
     */

    public static int obtenerOgenerarCodigoImagen(int tpoImagen, String pathImagen) {
        // An empty path returns 0 without touching the database; a null path throws here.
        if (pathImagen.length() > 0) {
            cx = Esperanto.getConexion();

            // comillas simples duplicadas para usar la ruta dentro de un literal SQL
            String pathSql = pathImagen.replace("'", "''");
            // The escaped path is also what gets stored on insert, so a later lookup of the same
            // raw path matches the stored row.
            String query = "SELECT codImagen FROM Imagenes WHERE pathImagen = '" + pathSql + "'";
            int codigo = 0;

            try {
                codigo = Integer.parseInt(cx.obtenerString(query));
                return codigo;
            } catch (Exception e) {
                int ultNro = cx.obtenerUltimoNro("codImagen", "Imagenes", false) + 1;
                cx.insertarSql("INSERT INTO Imagenes VALUES(" + ultNro + ", " + tpoImagen + ", '" + pathSql + "')", false);
                String[] codNov = {ultNro + "", "0", "0"};
                ModeloDeDatos.generarNovedad(cx, 10, 20, codNov, "", false);
                return ultNro;
            }
        }
        return 0;
    }
    /**
     * Metodo que obtiene la ruta de la imagen
     */
    public static String obtenerPathImagen(int codImagen) {
        String query = "SELECT pathImagen FROM Imagenes WHERE codImagen = " + codImagen + "";
        return Esperanto.getConexion().obtenerString(query);
        
    }
 /**
  * obtiene las imagenes nutricionales  
  * @return 
  */
    public static ArrayList<String> obtenerImagnesNutricionales() {
        cx = Esperanto.getConexion();

        // Bounds are inclusive and match digit positions 1 to 33 of the packing methods below,
        // where code = 100 - position (position 1 is 99, position 33 is 67).
        String query = "SELECT * FROM Imagenes WHERE codImagen >= 67 AND codImagen <= 99 ";
        ArrayList<String> respuesta = new ArrayList<String>();
        try {
            cx.ejecutarQuery(query);

            // Rows are read from the connection's rs field that ejecutarQuery fills; an error
            // part-way returns the entries collected so far.
            while (cx.rs.next()) {

                int cod = cx.rs.getInt(1);
                // The path (column 3, the table has no other text) is the description; entries look like "67-path".
                String desp = cx.rs.getString(3);
                respuesta.add(cod + "-" + desp);
            }
        } catch (SQLException ex) {
            Esperanto.getConexion().analizarExcepcion(ex, "obtenerImagnesNutricionales()", true);
        } catch (Exception e) {
            System.out.println(e + "obtenerImagnesNutricionales()");
        }
        return respuesta;
    }
    /**
     *  obtiene las imgnes con codigo
     * @param codigo
     * @return 
     */

    public static ArrayList<String> obtenerImagnesNutricionalesConCodigo(int codigo) {
        cx = Esperanto.getConexion();

        String query = "SELECT * FROM Imagenes WHERE codImagen = " + codigo;
        ArrayList<String> respuesta = new ArrayList<String>();
        try {
            cx.ejecutarQuery(query);

            while (cx.rs.next()) {

                // Same cod-path format as obtenerImagnesNutricionales, limited to rows for this
                // one code, so an unknown code gives an empty list.
                int cod = cx.rs.getInt(1);
                String desp = cx.rs.getString(3);
                respuesta.add(cod + "-" + desp);
            }
        } catch (SQLException ex) {
            Esperanto.getConexion().analizarExcepcion(ex, "obtenerImagnesNutricionalesConCodigo()", true);
        } catch (Exception e) {
            System.out.println(e + "obtenerImagnesNutricionalesConCodigo()");
        }
        return respuesta;
    }
    /**
     * obtener numero de imagenes nutricionales.
     * @param numeroImagenesNutricionales
     * @return 
     */

    public static String obtenerNumeroImagnesNutricionales(ArrayList<String> numeroImagenesNutricionales) {
        // Builds a decimal number whose digit at position 100 - code, counted from the right
        // starting at 1, grows by one for each code: ["99", "97"] gives 1 + 100 = 101. Codes of
        // 100 or more are ignored, unparsable entries are printed and skipped, and a repeated code
        // raises its digit to 2.
        BigDecimal numero = BigDecimal.ZERO;
        for (String num : numeroImagenesNutricionales) {
            try {
                int i = Integer.valueOf(num);
                int diferencia = (100 - i);
                // Code 99 adds 1, which equals 10 to the power 0, so this branch gives what the
                // general one would.
                if (diferencia == 1) {
                    numero = numero.add(BigDecimal.ONE);
                } else if (diferencia > 0) {
                    BigDecimal sumador = BigDecimal.TEN.pow(diferencia - 1);
                    numero = numero.add(sumador);
                }
            } catch (Exception e) {
                System.out.println("Class Imagenes - Metodo obtenerNumeroImagnesNutricionales " + e);
            }
        }
        // The pattern prints the integer with no decimals or grouping, so an empty list yields
        // "0".
        DecimalFormat f = new DecimalFormat("##");

        return f.format(numero);
    }
    /**
     * Obtener imagenes nutricionales con string
     * @param numeros
     * @return 
     */

    public static ArrayList<String> obtenerStringImagnesNutricionales(String numeros) {
        ArrayList<String> imagenesNutricionales = new ArrayList<String>();
         // Reverses obtenerNumeroImagnesNutricionales. Index counts digits from the right, and
         // each non-zero digit at index n selects code 100 - n, so "101" loads codes 99 and 97.
         // All three branches read the single character at length - index.
         for (int index = 1; index <= numeros.length(); index++) {
            try {
                int binario = 0;
                if(index == 1){
                   binario = Integer.valueOf(numeros.substring(numeros.length()-index, numeros.length()));
                }else if(index == numeros.length()){
                   binario = Integer.valueOf(numeros.substring(0, 1));
                }else{
                    binario = Integer.valueOf(numeros.substring(numeros.length()-index, numeros.length()-index +1));
                }                
                // Any digit other than 0 counts as set; a non-digit character throws, is printed,
                // and the loop continues with the next position.
                if(binario != 0){
                    int diferencia = (index-100)*-1;
                    imagenesNutricionales.addAll(obtenerImagnesNutricionalesConCodigo(diferencia));
                }
             } catch (Exception e) {
                System.out.println("Class Imagenes - Metodo obtenerNumeroImagnesNutricionales " + e);
            }
        }
       
       return imagenesNutricionales;
    }
}
