/*
 * Keeps a static cache of the currency table, read in description order, and builds the currency
 * maintenance window on GuiGenerica. actualizarMonedas fills cantMonedas and monedaPorDsc through
 * the static connection the constructor sets, so a constructor call must come first.
 * cargarComboPorDescripcion reloads the cache when it looks empty and returns one description per
 * currency; MediosPagos uses both for its combo. instanciarABM builds the window once from nested
 * arrays and later only shows it.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;

import Utilidades.UtlGeneral;

import java.sql.SQLException;

public class Monedas {
    static ComConexion cx;
    static GuiGenerica monGenerica = null;
    static String si="0", no="1",  nv="2";
    
    static int id = 0;
    
    public Monedas(ComConexion cx, int idioma) {
        this.cx = cx;
        this.id = idioma;
    }

    /**
     * Shared East-panel button actions; this same array object is passed to crearInterfase.
     */
    static String[][] panelEste = new String[][]{             // del lado Este
        {"lormeRixMantenimiento","guardarABM", ""},
        {"lormeRixMantenimiento","cancelarABM", ""},
        {"lormeRixMantenimiento","inicioABM", ""},
        {"lormeRixMantenimiento","anteriorABM", ""},
        {"lormeRixMantenimiento","siguienteABM", ""},
        {"lormeRixMantenimiento","finABM", ""}
    };


    /*
    * Actualiza desde BD variable static correspondiente
    */
    public static int cantMonedas = 0;
    public static String[][] monedaPorDsc;
    public static void actualizarMonedas(){
            // The count comes from a separate call made before the query, and it fixes the number
            // of rows in the cache.
            cantMonedas = cx.obtenerCantRegistros("Monedas");
            // Field count of entity 22, stored as text; a non-numeric value makes parseInt throw.
            int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[22][2]);
            monedaPorDsc = new String[cantMonedas][cantCampos];
            try {
                String query = "SELECT * FROM Monedas ORDER BY dscMoneda";
                cx.ejecutarQuery(query);
                int idx = 0;
                while(cx.rs.next()){
                    for(int i=0; i<cantCampos; i++){
                        // JDBC columns are numbered from 1, hence i+1; every value is kept as a
                        // string.
                        monedaPorDsc[idx][i] = cx.rs.getString(i+1);
                    }
                    idx++;
                }
            } catch (SQLException ex) {
                // On a SQL error, the rows read so far stay in the cache and the remaining rows
                // stay null.
                cx.analizarExcepcion(ex, "actualizarMonedas()", false);
            }
    }
    
    /*
    * Devuelve las descripciones de las monedas
    */
    public static String[] cargarComboPorDescripcion(){
        // Reloads when the cache is null, has no rows, or its first code is null or empty; the
        // checks short-circuit from left to right.
        if(monedaPorDsc == null || monedaPorDsc.length == 0 || monedaPorDsc[0][0] == null || monedaPorDsc[0][0].length() == 0)
            actualizarMonedas();
        String[] dscMoneda = new String[cantMonedas];
        for(int i=0; i<cantMonedas; i++){
            // Index 1 is the second column that SELECT * returns for each row.
            dscMoneda[i] = monedaPorDsc[i][1];
        }
        return dscMoneda;
    }
    
    public static String[][] obtenerMonedasPorDsc(){
        // Returns the cached array itself, or null before any load; edits made by callers change
        // the cache, and a later reload replaces it with a new array.
        return monedaPorDsc;
    }
    
    public static void instanciarABM(String titulo) {        
        if(monGenerica==null){
            int idxGui = 3;
            String cod = Idiomas.LIBRE[9][id];
            String dsc = Idiomas.LIBRE[18][id];
            String sim = Idiomas.LIBRE[50][id];
            String fac = Idiomas.LIBRE[49][id];
            // Listing query for verTodosABM, with column aliases in the current language and no
            // ORDER BY.
            String query = "SELECT codMoneda AS "+cod+", dscMoneda AS "+dsc+", simbolo AS "+sim+", factor AS "+fac+" FROM Monedas";
            int[][] tiposGui = new int[][]{
                new int[]{0},
                new int[]{0},
                new int[]{1,3,1,2,1,2,1,3,1,2,0},
                new int[]{0},
            };
            // This window needs no combo data.
            Object[][][] objRelacionados = null;
            // Label rows and input rows come in pairs. The input rows of the first and fourth
            // pairs add the ranges "0001" to "9999" and "0000" to "9999", and they get code 3 in
            // tiposGui[2].
            String[][][] datosCampos = new String[][][]{
                null,
                null,
                new String[][]{
                    {"0", "0", "1", "1", si, Idiomas.TXT_MANT[idxGui][1][id]},
                    {"1", "0", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][0][id], ModeloDeDatos.ModeloDatos[22][0][2],"0001","9999"},
                        
                    {"0", "1", "1", "1", si, Idiomas.TXT_MANT[idxGui][2][id]},
                    {"1", "1", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][1][id], ModeloDeDatos.ModeloDatos[22][1][2]},
                    
                    {"0", "2", "1", "1", si, Idiomas.TXT_MANT[idxGui][3][id]},
                    {"1", "2", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][2][id], ModeloDeDatos.ModeloDatos[22][2][2]},
                    
                    {"0", "3", "1", "1", si, Idiomas.TXT_MANT[idxGui][4][id]},
                    {"1", "3", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][3][id], ModeloDeDatos.ModeloDatos[22][3][2],"0000","9999"},
                    
                    {"0", "4", "1", "1", si, Idiomas.TXT_MANT[idxGui][5][id]},
                    {"1", "4", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][4][id], ModeloDeDatos.ModeloDatos[22][4][2]},
                },
                null
            };
            String[][][] acciones = new String[][][]{
                null,
                null,
                new String[][]{             // 3 Lateral (solo la primera posicion tiene accion)
                    {"lormeRixMantenimiento","mostrarDatosABM", ""},
                    null, null, null, null, null, null, null, null, null, null
                },
                panelEste,
                new String[][]{             // 5 Norte
                    {"lormeRixMantenimiento","agregarABM", ""},
                    {"lormeRixMantenimiento","modificarABM", ""},
                    {"lormeRixMantenimiento","eliminarABM", ""},
                    {"lormeRixMantenimiento","verTodosABM", query}
                }
            };
            String cantClaves = ModeloDeDatos.ModeloEntidades[22][3];
            String[] opcGen = new String[]{titulo, String.valueOf(9), String.valueOf(22), cantClaves, "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ABMmonedas_"+id+".html"};
            monGenerica = new GuiGenerica(Ventana.frame, false);
            monGenerica.crearInterfase(id, tiposGui, null, datosCampos, objRelacionados, acciones, opcGen);
        }else
            monGenerica.setVisible(true);
    }
}
