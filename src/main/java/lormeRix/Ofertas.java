/*
 * Builds the offer maintenance window on GuiGenerica once and afterwards only shows it again. The
 * constructor sets the static connection and language index. instanciarABM uses the index to pick
 * the COMBO_OFERTA labels as the only combo data and sizes a two-row text field from the stored
 * field length. It then passes the field, button and option arrays for entity 29 to
 * crearInterfase.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;

import Utilidades.UtlGeneral;

public class Ofertas {
    static ComConexion cx;
    static GuiGenerica oferGenerica = null;
    static String si="0", no="1",  nv="2";
    
    static int id = 0;
    
    public Ofertas(ComConexion cx, int idioma) {
        this.cx = cx;
        this.id = idioma;
    }

    static String[][] panelEste = new String[][]{             // del lado Este
        {"lormeRixMantenimiento","guardarABM", ""},
        {"lormeRixMantenimiento","cancelarABM", ""},
        {"lormeRixMantenimiento","inicioABM", ""},
        {"lormeRixMantenimiento","anteriorABM", ""},
        {"lormeRixMantenimiento","siguienteABM", ""},
        {"lormeRixMantenimiento","finABM", ""}
    };

    /**
     * One row per recurrence choice, with one column for each language index from 0 to 2.
     */
    private static final String[][] COMBO_OFERTA = new String[][]{
                                                                { "Sólo hoy",           "Only today",       "Só hoje" }, 
                                                                { "Todos los días",     "Every days",       "Todos os dias" },
                                                                { "Todos los domingos", "Every sunday",     "Todos os domingos" },
                                                                { "Todos los lunes",    "Every monday",     "Todas as segundas" },
                                                                { "Todos los martes",   "Every tuesday",    "Todas as terças" },
                                                                { "Todos los miércoles","Every wednesday",  "Todas as quartas" },
                                                                { "Todos los jueves",   "Every thursday",   "Todas as quintas" },
                                                                { "Todos los viernes",  "Every friday",     "Todas as sextas" },
                                                                { "Todos los sabados",  "Every saturdays",  "Todos os sábados" }
                                                              };
    
    public static void instanciarABM(String titulo) {
        if(oferGenerica==null){
            // Fixed row count of the text field, kept as text because datosCampos holds strings.
            String filas = "2";
            // Columns are the field length of ModeloDatos[29][1] divided by the row count using
            // integer division; a length of 200 gives 100, and 201 also gives 100.
            String columnas = String.valueOf( Integer.parseInt(ModeloDeDatos.ModeloDatos[29][1][2]) / Integer.parseInt(filas) );
            // One related list, whose entries are the labels for the current language in
            // COMBO_OFERTA order.
            Object[][][] objRelacionados = new Object[1][1][COMBO_OFERTA.length];
            for(int i=0; i<COMBO_OFERTA.length; i++){
                objRelacionados[0][0][i] = COMBO_OFERTA[i][id];
            }
            int idxGui = 15;
            String cod = Idiomas.LIBRE[9][id];
            String txt = Idiomas.LIBRE[41][id];
            String query = "SELECT codOferta AS "+cod+", dscOferta AS "+txt+" FROM Ofertas";
            int[][] tiposGui = new int[][]{
                new int[]{0},
                new int[]{0},
                new int[]{1,3,1,6,1,7,1,3,0},
                new int[]{0},
            };
            // The second input row carries filas and columnas in place of a length and gets code 6
            // in tiposGui[2]. The first and last input rows carry the range "000001" to "999999"
            // and code 3.
            String[][][] datosCampos = new String[][][]{
                null,
                null,
                new String[][]{
                    {"0", "0", "1", "1", si, Idiomas.TXT_MANT[idxGui][1][id]},
                    {"1", "0", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][0][id], ModeloDeDatos.ModeloDatos[29][0][2], "000001", "999999"},
                        
                    {"0", "1", "1", "1", si, Idiomas.TXT_MANT[idxGui][2][id]},
                    {"1", "1", "1", "1", si, "", filas, columnas, Idiomas.TTT_MANT[idxGui][1][id]},
                    
                    {"0", "2", "1", "1", si, Idiomas.TXT_MANT[idxGui][3][id]},
                    {"1", "2", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][2][id]},
                    
                    {"0", "3", "1", "1", si, Idiomas.TXT_MANT[idxGui][4][id]},
                    {"1", "3", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][3][id], ModeloDeDatos.ModeloDatos[29][4][2], "000001", "999999"},
                },
                null
            };
            // Only verTodosABM gets an argument, the listing query; panelEste supplies the East
            // buttons.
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
            String cantClaves = ModeloDeDatos.ModeloEntidades[29][3];
            // The help page name ends with the language index, for example Ayuda_ABMofertas_2.html
            // for id 2.
            String[] opcGen = new String[]{titulo, String.valueOf(9), String.valueOf(29), cantClaves, "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ABMofertas_"+id+".html"};
            // The window is cached before crearInterfase runs, so later calls only call setVisible
            // on this object.
            oferGenerica = new GuiGenerica(Ventana.frame, false);
            oferGenerica.crearInterfase(id, tiposGui, null, datosCampos, objRelacionados, acciones, opcGen);
        }else
            oferGenerica.setVisible(true);
    }
}
