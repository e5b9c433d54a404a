import java.math.BigDecimal;

import Interfaces.GuiGenerica;
import Utilidades.UtlGeneral;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.TextosLibres;
import lormeRix.Ventana;

/**
 * Navigation, key administration and key saving for the maintenance screens. Text field (2, 0)
 * holds the record's key, and entity 1 also uses (2, 1) as a second key column.
 */
public class lormeRixMantenimiento extends lormeRix_2 {
    
    static String si = "0";
    static int id = Idiomas.IDIOMA;
    /**
     * Equipment number used by administrarClaves and aceptarClave. The per-equipment arrays are
     * read at nroEquipoActivo-1, so those arrays are indexed from 0 while equipment numbers start
     * at 1.
     */
    private static int nroEquipoActivo = 0;

    /**
     * Loads the first record. Entity 1 sorts by both key columns, so its first row is the lowest
     * first key and, within it, the lowest second key.
     */
    public static void inicioABM(GuiGenerica gui, int entidad, String parametro) { //inicio
        switch(entidad) {
            case 1: // Tarjetas de cliente
                Object datos[] = cx.obtenerFilaQuery("SELECT "+ModeloDeDatos.ModeloDatos[entidad][0][0]+", "+ModeloDeDatos.ModeloDatos[entidad][1][0]+" FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" ASC, "+ModeloDeDatos.ModeloDatos[entidad][1][0]+" ASC", false);
                // A null or "0" in either column counts as no record, and the screen is left
                // unchanged.
                if (datos != null && datos[0] != null &&  !((String) datos[0]).equalsIgnoreCase("0") 
                    && datos[1] != null &&  !((String) datos[1]).equalsIgnoreCase("0")) {
                    gui.setTextGuiTextField(2, 0, ((String)datos[0]));
                    gui.setTextGuiTextField(2, 1, ((String)datos[1]));
                    mostrarDatosABM(gui, entidad, "");
                } 
                break;
                
            default:
                // MIN over an empty table yields a null row, which the check below treats as
                // nothing found.
                datos = cx.obtenerFilaQuery("SELECT MIN("+ModeloDeDatos.ModeloDatos[entidad][0][0]+") FROM "
                                   +ModeloDeDatos.ModeloEntidades[entidad][1]+" ORDER BY MIN("+ModeloDeDatos.ModeloDatos[entidad][0][0]+") ASC", false);
                if (datos != null && datos[0] != null &&  !((String) datos[0]).equalsIgnoreCase("0")) {
                    gui.setTextGuiTextField(2, 0, ((String)datos[0]));
                } 
                // Entity 5 has its own display routine. It runs even when no key was found, so
                // that screen always refreshes.
                if (entidad != 5) { // 5: Textos libres
                    mostrarDatosABM(gui, entidad, "");
                } else {
                    TextosLibres.mostrarDatosABM(gui, entidad, "");
                }
                break;
        } 
    }

    /**
     * Moves to the record just before the one on screen. An empty key field counts as "0".
     */
    public static void anteriorABM(GuiGenerica gui, int entidad, String parametro) { //anterior
        String nroDoc_cod = "0";

        if (gui.getTextGuiTextField(2, 0).length() > 0) {
            nroDoc_cod = gui.getTextGuiTextField(2, 0);
        }
        // Only the normalised number is put into the SQL text. Non-numeric input stops navigation
        // without a query.
        nroDoc_cod = valorNumerico(nroDoc_cod);
        if (nroDoc_cod == null) {
            return;
        }
        switch(entidad) {
            case 1: // Tarjeta de cliente
                String id_cod = "0";

                if (gui.getTextGuiTextField(2, 1).length() > 0) {
                    id_cod = gui.getTextGuiTextField(2, 1);
                }
                id_cod = valorNumerico(id_cod);
                if (id_cod == null) {
                    // A non-numeric second key ends this case, and nothing is shown.
                    break;
                }
                // Compares the two key columns as a pair. From (5, 3), the candidates are (5, 2),
                // (5, 1) and every row with a first key below 5. Sorting descending makes the
                // first row returned the nearest one, e.g. (5, 2) before (4, 9).
                Object datos[] = cx.obtenerFilaQuery("SELECT "+ModeloDeDatos.ModeloDatos[entidad][0][0]+", "+ModeloDeDatos.ModeloDatos[entidad][1][0]+" FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" WHERE ("
                                +ModeloDeDatos.ModeloDatos[entidad][1][0]+" < "+id_cod+" AND "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" = "+nroDoc_cod+") OR "
                                +ModeloDeDatos.ModeloDatos[entidad][0][0]+" < "+nroDoc_cod+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" DESC, "
                                +ModeloDeDatos.ModeloDatos[entidad][1][0]+" DESC", false);
                if (datos != null && datos[0] != null &&  !((String) datos[0]).equalsIgnoreCase("0") && datos[1] != null 
                    &&  !((String) datos[1]).equalsIgnoreCase("0")) {
                    gui.setTextGuiTextField(2, 0, ((String)datos[0]));
                    gui.setTextGuiTextField(2, 1, ((String)datos[1]));
                    mostrarDatosABM(gui, entidad, "");
                } 
                break;
                
            default:
                datos = cx.obtenerFilaQuery("SELECT MAX("+ModeloDeDatos.ModeloDatos[entidad][0][0]+") FROM "
                                   +ModeloDeDatos.ModeloEntidades[entidad][1]+" WHERE "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" < "+nroDoc_cod+" ORDER BY MAX("+ModeloDeDatos.ModeloDatos[entidad][0][0]+") DESC", false);
                // Only a found key updates the field and refreshes. At the first record the screen
                // stays as it is, including for entity 5.
                if (datos != null && datos[0] != null &&  !((String) datos[0]).equalsIgnoreCase("0")) {
                    gui.setTextGuiTextField(2, 0, ((String)datos[0]));
                    
                    if (entidad != 5) { // 5: Textos libres
                        mostrarDatosABM(gui, entidad, "");
                    } else {
                        TextosLibres.mostrarDatosABM(gui, entidad, "");
                    }
                }
                break;
        } 
    }

    /**
     * Mirror of anteriorABM. It moves to the next record using ">" and ascending order.
     */
    public static void siguienteABM(GuiGenerica gui, int entidad, String parametro) { //siguiente
        String nroDoc_cod = "0";

        if (gui.getTextGuiTextField(2, 0).length() > 0) {
            nroDoc_cod = gui.getTextGuiTextField(2, 0);
        }
        nroDoc_cod = valorNumerico(nroDoc_cod);
        if (nroDoc_cod == null) {
            return;
        }
        switch(entidad) {
            case 1: // Tarjetas de cliente
                String id_cod = "0";

                if (gui.getTextGuiTextField(2, 1).length() > 0) {
                    id_cod = gui.getTextGuiTextField(2, 1);
                }
                id_cod = valorNumerico(id_cod);
                if (id_cod == null) {
                    break;
                }
                // From (5, 3), the next row is (5, 4) if it exists, otherwise the lowest second
                // key under the smallest first key above 5.
                Object datos[] = cx.obtenerFilaQuery("SELECT "+ModeloDeDatos.ModeloDatos[entidad][0][0]+", "+ModeloDeDatos.ModeloDatos[entidad][1][0]+" FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" WHERE ("
                                +ModeloDeDatos.ModeloDatos[entidad][1][0]+" > "+id_cod+" AND "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" = "+nroDoc_cod+") OR "
                                +ModeloDeDatos.ModeloDatos[entidad][0][0]+" > "+nroDoc_cod+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" ASC, "
                                +ModeloDeDatos.ModeloDatos[entidad][1][0]+" ASC", false);
                if (datos != null && datos[0] != null &&  !((String) datos[0]).equalsIgnoreCase("0") && datos[1] != null 
                    &&  !((String) datos[1]).equalsIgnoreCase("0")) {
                    gui.setTextGuiTextField(2, 0, ((String)datos[0]));
                    gui.setTextGuiTextField(2, 1, ((String)datos[1]));
                    mostrarDatosABM(gui, entidad, "");
                }
                break;
                
            default:
                datos = cx.obtenerFilaQuery("SELECT MIN("+ModeloDeDatos.ModeloDatos[entidad][0][0]+") FROM "
                                   +ModeloDeDatos.ModeloEntidades[entidad][1]+" WHERE "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" > "+nroDoc_cod+" ORDER BY MIN("+ModeloDeDatos.ModeloDatos[entidad][0][0]+") ASC", false);
                if (datos != null && datos[0] != null &&  !((String) datos[0]).equalsIgnoreCase("0")) {
                    gui.setTextGuiTextField(2, 0, ((String)datos[0]));
                    
                    if (entidad != 5) { // 5: Textos libres
                        mostrarDatosABM(gui, entidad, "");
                    } else {
                        TextosLibres.mostrarDatosABM(gui, entidad, "");
                    }
                }
                break;
        } 
    }

    /**
     * Turns user text into a plain decimal string, or null when it is not a number. Surrounding
     * spaces are trimmed, and " 0012 " becomes "12". toPlainString avoids exponent form, so "1E+3"
     * becomes "1000". Scale is kept, so "1.50" stays "1.50". A field holding only spaces gives
     * null.
     */
    private static String valorNumerico(String texto) {
        try {
            return new BigDecimal(texto.trim()).toPlainString();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Loads the last record. It uses the same ordering as inicioABM, reversed.
     */
    public static void finABM(GuiGenerica gui, int entidad, String parametro) { //fin
        switch(entidad) {
            case 1: // Archivo tarjetas de cliente
                Object datos[] = cx.obtenerFilaQuery("SELECT "+ModeloDeDatos.ModeloDatos[entidad][0][0]+", "+ModeloDeDatos.ModeloDatos[entidad][1][0]+" FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" DESC, "+ModeloDeDatos.ModeloDatos[entidad][1][0]+" DESC", false);
                if (datos != null && datos[0] != null &&  !((String) datos[0]).equalsIgnoreCase("0") 
                    && datos[1] != null &&  !((String) datos[1]).equalsIgnoreCase("0")) {
                    gui.setTextGuiTextField(2, 0, ((String)datos[0]));
                    gui.setTextGuiTextField(2, 1, ((String)datos[1]));
                    mostrarDatosABM(gui, entidad, "");
                }
                break;
                
            default:
                datos = cx.obtenerFilaQuery("SELECT MAX("+ModeloDeDatos.ModeloDatos[entidad][0][0]+") FROM "
                                   +ModeloDeDatos.ModeloEntidades[entidad][1]+" ORDER BY MAX("+ModeloDeDatos.ModeloDatos[entidad][0][0]+") DESC", false);
                if (datos != null && datos[0] != null &&  !((String) datos[0]).equalsIgnoreCase("0")) {
                    gui.setTextGuiTextField(2, 0, ((String)datos[0]));
                    
                    if (entidad != 5) { // 5: Textos libres
                        mostrarDatosABM(gui, entidad, "");
                    } else {
                        TextosLibres.mostrarDatosABM(gui, entidad, "");
                    }
                }
                break;
        } 
    }

    /**
     * Builds the key administration window for the active equipment. It shows five label/value
     * pairs, with one row per key. The order of the value rows fixes which text field each key
     * ends up in, and aceptarClave reads them in that order.
     */
    public static void administrarClaves(GuiGenerica gui, String modelo) {
        int idxGui = 0;
        int [][] opc = new int[4][];
        opc[0] = new int[1];
        opc[1] = new int[1];
        // One type entry per field in the data block, followed by a trailing 0. Adding or removing
        // a row in data means updating this array as well.
        opc[2] = new int[]{1, 3, 1, 3, 1, 3, 1, 3, 1, 3, 0}; // Tipo de datos
        opc[3] = new int[1];
        
        String[][][] data = new String [][][] {
            null,
            
            null,
            
            // Etiquetas   
            {
                { "0", "1", "1", "1", si, Idiomas.TXT_ARC[idxGui][78][id] }, // Clave Programador
                { "1", "1", "1", "1", si, String.valueOf(ModeloDeDatos.set_clave_programador_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TXT_ARC[idxGui][78][id], "5", "00001", "99999" }, // Clave Programador

                { "0", "2", "1", "1", si, Idiomas.TXT_ARC[idxGui][79][id] }, // Clave Precios Rápidos
                { "1", "2", "1", "1", si, String.valueOf(ModeloDeDatos.set_clave_precio_rapido_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TXT_ARC[idxGui][79][id], "5", "00001", "99999" }, // Clave Precios Rápidos

                { "0", "3", "1", "1", si, Idiomas.TXT_ARC[idxGui][77][id] }, // Clave ABM Plu Reducido
                { "1", "3", "1", "1", si, String.valueOf(ModeloDeDatos.set_clave_ABM_plu_reducido_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TXT_ARC[idxGui][77][id], "5", "00001", "99999" }, // Clave ABM Plu Reducido

                { "0", "4", "1", "1", si, Idiomas.TXT_ARC[idxGui][76][id] }, // Clave Bluetooth
                { "1", "4", "1", "1", si, String.valueOf(ModeloDeDatos.set_clave_bluetooth_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TXT_ARC[idxGui][76][id], "5", "00001", "99999" }, // Clave Bluetooth

                { "0", "5", "1", "1", si, Idiomas.TXT_ARC[idxGui][75][id] }, // Clave Plataforma Ext.
                { "1", "5", "1", "1", si, String.valueOf(ModeloDeDatos.set_clave_plataforma_ext_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TXT_ARC[idxGui][75][id], "5", "00001", "99999" }, // Clave Plataforma Ext.
            },
            
            null,
        };
        
        // Only the fifth group defines an action. Its "Aceptar" button calls aceptarClave by class
        // and method name, passing the model through, so renaming either breaks the button without
        // a compile error.
        String[][][] acciones = new String [][][] {
            null,
            null,
            null,
            null,
            {
                // Boton Aceptar
                {
                    "lormeRixMantenimiento", // Clase
                    "aceptarClave", // Metodo
                    modelo // Modelo
                },
                null
            },
        };

        // The help page name ends with the language id, e.g. Ayuda_ParGenerales_2.html for id 2.
        String [] opcionesGenerales = new String[]{ "Administrar claves",
                                                    String.valueOf(2), 
                                                    String.valueOf(2), 
                                                    "0", // Posición inicial
                                                    (new StringBuilder("file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ParGenerales_")).append(id).append(".html").toString(), // HELP
                                                  };
        new GuiGenerica(Ventana.frame, id, opc, data, null, acciones, opcionesGenerales, true);
    }
    
    /**
     * Saves the five keys to Parametros under type 110 for the active equipment. Models not listed
     * are ignored, and the window then stays open.
     */
    public static void aceptarClave(GuiGenerica gui, int entidad, String modelo) {
        if    (modelo.equalsIgnoreCase("4000") 
            || modelo.equalsIgnoreCase("4000VB") 
            || modelo.equalsIgnoreCase("4000LED")
            || modelo.equals("4000LCD")) {
            // Removes the current rows first, so the inserts below never leave two values for the
            // same parameter. The delete and the inserts must cover the same five numbers (242 to
            // 246).
            String updateTxt = "DELETE FROM Parametros WHERE codUsuario > 0 AND codUsuario = "+nroEquipoActivo+" AND tpoParametro = "+110+" AND "
                    + "(nroParametro = "+244+" OR nroParametro = "+243+" OR nroParametro = "+242+" "
                        + "OR nroParametro = "+245+" OR nroParametro = "+246+")";
            cx.eliminarSql(updateTxt);
            
            // Las comillas simples se duplican para no romper el literal SQL
            updateTxt = "INSERT INTO Parametros VALUES(110, 245, "+nroEquipoActivo+", '"+String.valueOf(gui.getTextGuiTextField(2, 0)).replace("'", "''")+"')";
            cx.insertarSql(updateTxt, false);
            
            updateTxt = "INSERT INTO Parametros VALUES(110, 246, "+nroEquipoActivo+", '"+String.valueOf(gui.getTextGuiTextField(2, 1)).replace("'", "''")+"')";
            cx.insertarSql(updateTxt, false);
            
            updateTxt = "INSERT INTO Parametros VALUES(110, 244, "+nroEquipoActivo+", '"+String.valueOf(gui.getTextGuiTextField(2, 2)).replace("'", "''")+"')";
            cx.insertarSql(updateTxt, false);
            
            updateTxt = "INSERT INTO Parametros VALUES(110, 243, "+nroEquipoActivo+", '"+String.valueOf(gui.getTextGuiTextField(2, 3)).replace("'", "''")+"')";
            cx.insertarSql(updateTxt, false);
            
            updateTxt = "INSERT INTO Parametros VALUES(110, 242, "+nroEquipoActivo+", '"+String.valueOf(gui.getTextGuiTextField(2, 4)).replace("'", "''")+"')";
            cx.insertarSql(updateTxt, false);
            
            // Reloads the in-memory parameters after the write, so the new keys take effect
            // without a restart. This must stay after the inserts.
            ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
            ModeloDeDatos.instanciarParametrosiTegra(cx);
            
            // The window closes only after saving and reloading have finished.
            gui.dispose();
        }
    }
}
