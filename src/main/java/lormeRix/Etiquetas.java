/*
 * Compacts the Objetos rows of each label that holds at least one object with an empty or 'null'
 * tpoObjeto. Each such codEtiqueta is handled in three numbering bands: below 100, 100 to 199, and
 * 200 and up. For each band the typed rows are read, the whole band is deleted, and the typed rows
 * are inserted again with nroObjeto counting up from the band start, so untyped rows disappear and
 * gaps close. All statements run through the one ComConexion passed in, and any exception ends the
 * whole pass after printing its stack trace.
 */
package lormeRix;

import Comunicaciones.ComConexion;

public class Etiquetas
{
  private static boolean debug = false;

  /**
   * Prepares a value for a single-quoted SQL literal by doubling each quote, so a'b becomes a''b.
   * A null value becomes the text null through String.valueOf.
   */
  private static String texto(Object valor)
  {
    return String.valueOf(valor).replace("'", "''");
  }
    public static void depurarEtiquetas(ComConexion cx)  
    {
      try
      {
        int nroObjeto = 1; 
        int idx = 0;
        String ins ="";
        
        // Picks only labels that have an untyped row; labels whose rows are all typed are left
        // untouched.
        String q = "SELECT DISTINCT codEtiqueta FROM Objetos WHERE tpoObjeto = '' OR tpoObjeto = 'null'";
          cx.ejecutarQuery( q,debug );
          while( cx.rs.next() ) {
            String codEtiqueta = cx.rs.getString(1);
            
            q = "SELECT * FROM Objetos WHERE codEtiqueta = "+codEtiqueta+" AND (tpoObjeto <> '' AND tpoObjeto <> 'null') AND nroObjeto < 100";
            // The typed rows must be read before the band is deleted, because the DELETE below
            // also removes them; they are rebuilt from this copy.
            Object[][] obj = cx.obtenerFilasQuery(q,debug);
            
            cx.eliminarSql("DELETE FROM Objetos WHERE codEtiqueta = "+codEtiqueta+" AND nroObjeto < 100",debug);
            
            idx = 0;
            nroObjeto = 1;
            // Copying stops when obj is null or at its first null row, so a band with no typed
            // rows stays empty after the delete. Example: typed rows numbered 2, 5 and 9 come back
            // as 1, 2 and 3.
            while( (obj != null) && (obj[idx] != null) )
            {
              // Columns 0 and 1 (label and object number) are replaced, and columns 2 to 13 are
              // copied. Columns 6 and 13 are written as quoted text and the rest are pasted
              // unquoted.
              ins = "INSERT INTO Objetos VALUES ("+codEtiqueta+", "+nroObjeto+", "+obj[idx][2]+", "+obj[idx][3]+", "+obj[idx][4]+", "+obj[idx][5]+", '"+texto(obj[idx][6])+"', "+obj[idx][7]+", "+obj[idx][8]+", "+obj[idx][9]+", "+obj[idx][10]+", "+obj[idx][11]+", "+obj[idx][12]+", '"+texto(obj[idx][13])+"')";
              cx.insertarSql(ins,debug);
              idx ++;
              nroObjeto++;
            }
            
            q = "SELECT * FROM Objetos WHERE codEtiqueta = "+codEtiqueta+" AND (tpoObjeto <> '' AND tpoObjeto <> 'null') AND nroObjeto >= 100 AND nroObjeto < 200";
            obj = cx.obtenerFilasQuery(q,debug);
            
            cx.eliminarSql("DELETE FROM Objetos WHERE codEtiqueta = "+codEtiqueta+" AND nroObjeto >= 100 AND nroObjeto < 200",debug);
            
            idx = 0;
            // The second band restarts numbering at 100, so rows 100, 104 and 150 become 100, 101
            // and 102.
            nroObjeto = 100;
            while( (obj != null) && (obj[idx] != null) )
            {
              ins = "INSERT INTO Objetos VALUES ("+codEtiqueta+", "+nroObjeto+", "+obj[idx][2]+", "+obj[idx][3]+", "+obj[idx][4]+", "+obj[idx][5]+", '"+texto(obj[idx][6])+"', "+obj[idx][7]+", "+obj[idx][8]+", "+obj[idx][9]+", "+obj[idx][10]+", "+obj[idx][11]+", "+obj[idx][12]+", '"+texto(obj[idx][13])+"')";
              cx.insertarSql(ins,debug);
              idx ++;
              nroObjeto++;
            }            
            
            q = "SELECT * FROM Objetos WHERE codEtiqueta = "+codEtiqueta+" AND (tpoObjeto <> '' AND tpoObjeto <> 'null') AND nroObjeto >= 200";
            obj = cx.obtenerFilasQuery(q,debug);
            
            cx.eliminarSql("DELETE FROM Objetos WHERE codEtiqueta = "+codEtiqueta+" AND nroObjeto >= 200",debug);
            
            idx = 0;
            // The last band has no upper bound and is renumbered from 200.
            nroObjeto = 200;
            while( (obj != null) && (obj[idx] != null) )
            {
              ins = "INSERT INTO Objetos VALUES ("+codEtiqueta+", "+nroObjeto+", "+obj[idx][2]+", "+obj[idx][3]+", "+obj[idx][4]+", "+obj[idx][5]+", '"+texto(obj[idx][6])+"', "+obj[idx][7]+", "+obj[idx][8]+", "+obj[idx][9]+", "+obj[idx][10]+", "+obj[idx][11]+", "+obj[idx][12]+", '"+texto(obj[idx][13])+"')";
              cx.insertarSql(ins,debug);
              idx ++;
              nroObjeto++;
            }            
            
            if(ModeloDeDatos.consola)
            System.out.println("Etiqueta " + codEtiqueta + " actualizada correctamente");
          }
      }
      catch( Exception e ) {
             e.printStackTrace();
      }      
    }
  
}
