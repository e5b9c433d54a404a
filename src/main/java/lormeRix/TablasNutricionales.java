/*
 * Maintains nutritional tables and the fixed texts they are built from, through one dialog for the
 * tables and a second generic dialog for the texts. The texts from TextosFijos are cached in a
 * static array, and every combo and save step converts between a text's code and its description
 * through that cache. Dialog callbacks are wired by class and method name, so each public static
 * handler is reached from a button, key or text-box event. The handlers read the controls and
 * write the main Tablas record and its Filas rows through ModeloDeDatos and ComConexion. State
 * lives in static fields shared by both dialogs: the text cache must be loaded before any lookup,
 * and instanciarMetodosTextosFijos must supply the callback lists before the fixed-text dialog is
 * built.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.Finestra_JDialog;
import Interfaces.GuiBrowser;
import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;

import Logica.Esperanto;

import Utilidades.UtlGeneral;

import java.awt.event.KeyEvent;
import java.sql.SQLException;

/**
 * All members are static, so there is at most one tables dialog and one fixed-text dialog at a
 * time, and every handler works on the same shared state.
 */
public class TablasNutricionales {
    
    /**
     * The tables dialog. While non-null, instanciarABMTablasNutricionales only shows it again;
     * setting it back to null is what forces a full rebuild.
     */
    static Finestra_JDialog tnGenerica=null;
    /**
     * The generic fixed-text dialog, kept the same way: built once and reshown until
     * salirTextosFijos disposes and clears it.
     */
    static GuiGenerica tfijosGenerica=null;
    /**
     * Set when the fixed-text dialog is opened from the tables dialog; salirTextosFijos reads it
     * to decide whether to rebuild the tables dialog.
     */
    static boolean isTabla=false;
    
    
    /**
     * Twelve is also the number of rows that seleccionarDatosPorDefectoConLactosaGalactosa loads.
     */
    public static int MAX_FILAS_TABLA=12;    
    
    // Nomencladores Textos Fijos Tablas Nutricionales
    public static int cantTextosNutricionales = 0;
    /**
     * Cache of the TextosFijos rows, in CODTEXTO order. Column 0 holds the text code and column 1
     * its description, which is what the lookups below read.
     */
    public static String[][] textosNutricionalesPorDsc;
    
    /**
     * Class and method names for the fixed-text dialog callbacks, consumed in order by
     * instanciarABMtextosFijos.
     */
    static String[] clasesABM;
    static String[] metodosABM;
    
    /**
     * Every control in both dialogs is placed on panel 2.
     */
    static int panel=2; 
    /**
     * These strings are passed as the flag argument of the add methods; brazil takes one of them
     * to switch the fourth-column controls.
     */
    static String si = "0";    
	static String no = "1";    
        static String nv = "2";    
        static int idioma = 0;
        /**
         * Becomes si only when the dialog is opened with language index 2, the third column of the
         * text tables. It then adds the fourth column, its title combo and the second default-data
         * button.
         */
        static String brazil = nv;
        /**
         * Remembered so that salirTextosFijos can rebuild the tables dialog with the same title.
         */
        static String tituloGui = "";
        
        /**
         * Entity index of the Tablas record. The rows of a table use entity 25 and the fixed texts
         * entity 23.
         */
        static int entidad = 24;
        /**
         * Key and field counts are read from the model once, at class initialization, and size the
         * clave and campo arrays in modificar and guardar.
         */
        static int cantClaves = Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3]);
	static int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][2]);
        /**
         * Passed as the debug argument to every model and connection call here.
         */
        static boolean debug = false;
    
    /**
     * Reloads the whole fixed-text cache. It counts the rows first, then allocates one array row
     * per record and copies every column of each result row.
     */
    public static void actualizarTextosNutricionales() {
        // Guarda en cantTextosNutricionales, textosNutricionalesPorDsc[][] la cantidad y el contenido de textos fijos de nutricion.
        ComConexion cx = Esperanto.getConexion();
        // The count is taken before the SELECT, and it alone sizes the array that the loop fills.
        cantTextosNutricionales=cx.obtenerCantRegistros("TextosFijos");
        
        // Uses entity 23's field count as the row width, so each cached row has exactly the
        // columns the model declares for TextosFijos.
        int cantCampos=Integer.parseInt(ModeloDeDatos.ModeloEntidades[23][2]);
        textosNutricionalesPorDsc=new String[cantTextosNutricionales][cantCampos];
        try {
            String query = "SELECT * FROM TextosFijos ORDER BY CODTEXTO";
            cx.ejecutarQuery(query);
            int idxTextosNutricionales=0;
            // JDBC columns are 1-based, so array column i is read from result column i+1.
            while (cx.rs.next()) {
                for (int i=0;i<cantCampos;i++) {
                    textosNutricionalesPorDsc[idxTextosNutricionales][i]=cx.rs.getString(i+1);
                }
                idxTextosNutricionales++;
            }                               
        } catch(SQLException ex) {
            // On a SQL error the exception goes to the connection's own handler, and the cache
            // keeps whatever rows were copied before the failure.
            cx.analizarExcepcion(ex, "actualizarTextosNutricionales()", false);
        }                
    }
    
    /**
     * Returns the descriptions in cache order, so position i in the combo matches cache row i. The
     * cache is loaded first when it is missing, empty or its first code is blank.
     */
    public static String[] cargarComboPorDescripcion() {
        if (textosNutricionalesPorDsc==null || textosNutricionalesPorDsc.length==0 || textosNutricionalesPorDsc[0][0].length()==0) {
            actualizarTextosNutricionales();
        }        
        String[] dscTextosNutricionales=new String[cantTextosNutricionales];
        for (int i=0;i<cantTextosNutricionales;i++) {
            dscTextosNutricionales[i]=textosNutricionalesPorDsc[i][1];
        }     
        return(dscTextosNutricionales);
    }
    
    /**
     * Same as cargarComboPorDescripcion, but with an empty entry at index 0, which lets the
     * subtitle be left unset. With 3 cached texts it returns 4 entries: "", then descriptions 0 to
     * 2. guardar and modificar store "0" when index 0 is chosen.
     */
    public static String[] cargarComboPorDescripcion2() {
        if (textosNutricionalesPorDsc==null || textosNutricionalesPorDsc.length==0 || textosNutricionalesPorDsc[0][0].length()==0) {
            actualizarTextosNutricionales();
        }        
        String[] dscTextosNutricionales=new String[cantTextosNutricionales+1];
        dscTextosNutricionales[0]="";
        for (int i=1;i<=cantTextosNutricionales;i++) {
            dscTextosNutricionales[i]=textosNutricionalesPorDsc[i-1][1];            
        }     
        return(dscTextosNutricionales);
    }
    
    /**
     * Maps a text code to its description. The loop visits every entry, so if a code occurs twice
     * the last match wins. An unknown code, or a cache that was never loaded (count 0), yields an
     * empty string.
     */
    public static String obtenerTextoNutricional(String codigo) {
        boolean sigue=true;
        String texto="";
        for (int i=0;sigue && i<cantTextosNutricionales;i++) {
            if (textosNutricionalesPorDsc[i][0].equals(codigo)) {
                texto=textosNutricionalesPorDsc[i][1];
            }
        }
        return(texto);
    }
    
    /**
     * Reverse of obtenerTextoNutricional: matches the description in column 1 and returns the code
     * in column 0, or "" when nothing matches. Duplicate descriptions resolve to the last cache
     * row that has them.
     */
    public static String obtenerIndexNutricional(String descripción) {
        boolean sigue=true;
        String valor="";
        for (int i=0;sigue && i<cantTextosNutricionales;i++) {
            if (textosNutricionalesPorDsc[i][1].equals(descripción)) {
                valor=textosNutricionalesPorDsc[i][0];
            }
        }
        return(valor);
    }
    
    public static String[][] obtenerTextosNutricionalesPorDsc() {
    // Recupera el array de textos fijos ordenado por código
        return(textosNutricionalesPorDsc);
    }
    
    /**
     * Labels indexed as [text id][language], with language 0, 1 and 2 in the column order shown; 2
     * is the Portuguese column that also sets brazil.
     */
    public static final String[][] TXT_ABM={
                                        {"ABM Textos",                                      "Text Admin",                               "ABM Textos"},
                                        {"Listado de Textos fijos",                         "Nutricional Fact Text list",               "Lista de Textos fixos"},
                                        {"Código del texto",                                "Text code",                                "Código do texto"},
                                        {"Texto",                                           "Text",                                     "Texto"},
                                        {"Listado de Tablas Nutricionales",                 "Nutricional Fact list",                    "Lista de Tabelas Nutricionais"},
                                        {"Código de la tabla",                              "Table code",                               "Código da tabela"},                                        
                                        {"Descripción",                                     "Description",                              "Descrição"},
                                        {"Tipo de tabla",                                   "Table type",                               "Tipo de tabela"},
                                        {"Título",                                          "Title",                                    "Título"},
                                        {"Subtítulo",                                       "Subtitle",                                 "Subtítulo"},                                        
                                        {"Pie",                                             "Foot",                                     "Rodapé"},
                                        {"Elementos de la tabla",                           "Table elements",                           "Elementos da tabela"},
                                        {"Títulos",                                         "Titles",                                   "Títulos"},
                                        {"Fila",                                            "Row",                                      "Linha"},                                        
                                        {"Elemento",                                        "Elements",                                 "Elemento "},
                                        {"Columna 2",                                       "Column 2",                                 "Coluna 2"},                                        
                                        {"Columna 3",                                       "Column 3",                                 "Coluna 3"},                                                                                                                
                                        {"Eliminar Fila",                                   "Delete row",                               "Eliminar Linha"},
                                        {"Datos por defecto",                               "Default data",                             "Dados padrão"},
                                        {"Agregar fila",                                    "Add row",                                  "Adicionar linha"},                                        
                                        {"Columna 4",                                       "Column 4",                                 "Coluna 4"},                                                                                                                                                
                                        {"+lactosa y galactosa",                            "+ lactose and galactose",                  "+ lactose e galactose"},                                                                                                                                                
                                        {"Datos por defecto con lactosa y galactosa",       "Default data with lactose and galactose",  "Dados padrão com lactose e galactose"},                                                                                                                                                
                                        };
    

    /**
     * Tooltips indexed the same way as TXT_ABM; row 0 is blank for controls that have no tooltip.
     */
    public static final String[][] TTT_ABM={
                                        {"",                                                "",                                 ""},
                                        {"Ingrese el código del texto",                     "Enter text code",                  "Insira o código do texto"},
                                        {"Ingrese el texto",                                "Enter text",                       "Insira o texto"},
                                        {"Ingrese el código de la tabla",                   "Enter table code",                 "Insira o código da tabela"},                                        
                                        {"Ingrese la descripción de la tabla",              "Enter description table",          "Insira a descrição da tabela"},
                                        {"Seleccione el tipo de tabla nutricional",         "Select table type",                "Selecione o tipo de tabela nutricional"},
                                        {"Seleccione el título de la tabla",                "Select table title",               "Selecione o título da tabela"},
                                        {"Seleccione el subtítulo de la tabla",             "Select table subtitle",            "Selecione o subtítulo da tabela"},
                                        {"Seleccione el pie de la tabla (textos libres)",   "Select table footer",              "Selecione o rodapé da tabela (textos livres)"},                                        
                                        {"Seleccione el título de la segunda columna",      "Select second column title",       "Selecione o título da segunda coluna"},
                                        {"Seleccione el título de la tercer columna",       "Select third column title",        "Selecione o título da terceira coluna"},
                                        {"Datos por defecto",                               "Default data",                     "Dados padrão"},
                                        {"Seleccione el título de la cuarta columna",       "Select quarter column title",      "Selecione o título da trimestre coluna"},
                                        };
    
    /**
     * A row's position is the stored table type: guardar and modificar save the combo index, and
     * mostrarDatos selects the combo by that index.
     */
    private static final String[][] COMBO_TIPO_TABLA = {
                                    {"Estándar",                    "Standard",                 "Standard"},
                                    {"Texto plano",                 "Flat text",                "Texto simples"},
                                    };
    
    /**
     * Builds the tables dialog on the first call and afterwards only shows it again. The language
     * index id picks the column from every text table and is kept in idioma for the later
     * callbacks.
     */
    public static void instanciarABMTablasNutricionales(String titulo, int id, String[] clase, String[] metodo) {
        try {           
            // The whole build runs only while tnGenerica is null; cerrarVentana, salir and
            // seleccionarTextosFijos clear it to force a rebuild.
            if (tnGenerica==null) {
                tituloGui=titulo;
                idioma=id;
                // brazil is only ever set to si here and never reset, so once language 2 has been
                // used the fourth-column controls stay on for later rebuilds.
                if (idioma==2) {
                    brazil=si;
                }
                // Stores the fixed-text callback lists now, so that the fixed-text button can
                // later open that dialog with them.
                instanciarMetodosTextosFijos(clase, metodo);
                // The cache must be loaded before the combos below are filled from it.
                actualizarTextosNutricionales();
                ComConexion cx = Esperanto.getConexion();
                tnGenerica = new Finestra_JDialog(Ventana.frame, false, id);
                tnGenerica.setTitulo(titulo);

                // The arguments after the name are grid column, row, width and height, followed by
                // the flag and the text.
                tnGenerica.addEtiqueta(panel, "eticod", 0, 0, 1, 1, si, TXT_ABM[5][id], null, null, 12);
                // Nro Tabla
                tnGenerica.addCajaTxtInteger(   panel, "txtcod", 1, 0, 1, 1, si, 0, TTT_ABM[3][id], Integer.parseInt(ModeloDeDatos.ModeloDatos[24][0][2]), 1, 9999, null, null, 12);                
                // Any change of the table code runs mostrarDatos, which reloads the whole form for
                // that code.
                tnGenerica.setCajaTxtListener("txtcod", "lormeRix.TablasNutricionales", "mostrarDatos", null);
                
                // The default-data buttons take no instead of si as their flag; agregar enables
                // them and guardar, modificar and cancelar disable them again.
                tnGenerica.addBoton(panel, "btodefault", 2, 0, 1, 1, no, TXT_ABM[18][id], TXT_ABM[18][id], 150, 25, null, "BOLD", 12);
                tnGenerica.setBotonListener("btodefault", "lormeRix.TablasNutricionales", "seleccionarDatosPorDefecto", String.valueOf(id));

                // Only with brazil set is there a button that loads the default rows with lactose
                // and galactose.
                if (brazil.equals(si)) {
                    tnGenerica.addBoton(panel, "btodefault2", 3, 0, 1, 1, no, TXT_ABM[21][id], TXT_ABM[22][id], 150, 25, null, "BOLD", 12);
                    tnGenerica.setBotonListener("btodefault2", "lormeRix.TablasNutricionales", "seleccionarDatosPorDefectoConLactosaGalactosa", String.valueOf(id));
                }
                
                tnGenerica.addEtiqueta(panel, "etidsc", 0, 1, 1, 1, si, TXT_ABM[6][id], null, null, 12);
                // Descripción de la tabla
                tnGenerica.addCajaTxt(   panel, "txtdsc", 1, 1, 3, 1, si, "", TTT_ABM[4][id], Integer.parseInt(ModeloDeDatos.ModeloDatos[24][1][2]), null, null, 12);                                

                tnGenerica.addEtiqueta(panel, "etitpo", 0, 2, 1, 1, si, TXT_ABM[7][id], null, null, 12);
                tnGenerica.addCombo(panel, "cbotpo", 1, 2, 1, 1, si, TTT_ABM[5][id], null, null, 12);
                // Each combo is emptied before it is filled, so a rebuild never leaves stale
                // entries.
                tnGenerica.delComboItems("cbotpo");
                for (int e=0;e<COMBO_TIPO_TABLA.length;e++) {
                    tnGenerica.addComboItem("cbotpo", COMBO_TIPO_TABLA[e][id]);
                }                

                tnGenerica.addBoton(panel, "btoabmtxt", 2, 2, 1, 1, si, TXT_ABM[0][id], TXT_ABM[0][id], 150, 25, null, "BOLD", 12);
                tnGenerica.setBotonListener("btoabmtxt", "lormeRix.TablasNutricionales", "seleccionarTextosFijos", String.valueOf(id));

                tnGenerica.addEtiqueta(panel, "etitit", 0, 3, 1, 1, si, TXT_ABM[8][id], null, null, 12);
                tnGenerica.addCombo(panel, "cbotit", 1, 3, 2, 1, si, TTT_ABM[6][id], null, null, 12);
                tnGenerica.delComboItems("cbotit");
                // Title combos are filled in cache order. The subtitle combo uses the list with a
                // leading blank entry.
                tnGenerica.addComboItems("cbotit", cargarComboPorDescripcion());

                tnGenerica.addEtiqueta(panel, "etisubtit", 0, 4, 1, 1, si, TXT_ABM[9][id], null, null, 12);
                tnGenerica.addCombo(panel, "cbosubtit", 1, 4, 2, 1, si, TTT_ABM[7][id], null, null, 12);
                tnGenerica.delComboItems("cbosubtit");
                tnGenerica.addComboItems("cbosubtit", cargarComboPorDescripcion2());
                
                tnGenerica.addEtiqueta(panel, "etitbl", 0, 5, 2, 1, si, TXT_ABM[11][id], null, "BOLD", 12);                
                tnGenerica.addEtiqueta(panel, "etitittbl", 0, 6, 1, 1, si, TXT_ABM[12][id], null, null, 12);
                tnGenerica.addCombo(panel, "cbotit2", 1, 6, 2, 1, si, TTT_ABM[9][id], null, null, 12);
                tnGenerica.delComboItems("cbotit2");
                tnGenerica.addComboItems("cbotit2", cargarComboPorDescripcion());

                tnGenerica.addCombo(panel, "cbotit3", 1, 7, 2, 1, si, TTT_ABM[10][id], null, null, 12);
                tnGenerica.delComboItems("cbotit3");
                tnGenerica.addComboItems("cbotit3", cargarComboPorDescripcion());      
                
                // This combo's flag is brazil itself, so the fourth-column title combo takes the
                // same setting as the fourth column.
                tnGenerica.addCombo(panel, "cbotit4", 1, 8, 2, 1, brazil, TTT_ABM[12][id], null, null, 12);
                tnGenerica.delComboItems("cbotit4");
                tnGenerica.addComboItems("cbotit4", cargarComboPorDescripcion());                  
                
                // Columns are row number, text description and the column values. Only the
                // description column is created with false, and the others with true.
                tnGenerica.addTabla(panel, "tbl", 0, 9, 4, 4, si, 550, 100, null, null, 12);
                tnGenerica.addTablaColumna("tbl", TXT_ABM[13][id], 50, true, Integer.class);
                tnGenerica.addTablaColumna("tbl", TXT_ABM[14][id], 300, false, String.class);
                tnGenerica.addTablaColumna("tbl", TXT_ABM[15][id], 70, true, String.class);                
                tnGenerica.addTablaColumna("tbl", TXT_ABM[16][id], 70, true, String.class);                
                // The fourth value column exists only with brazil set; modificar and guardar read
                // cell 4 only in that case.
                if (brazil.equals(si)) {
                    tnGenerica.addTablaColumna("tbl", TXT_ABM[20][id], 70, true, String.class);                
                }
                
                // The plus button and the keypad plus key both open the add-row dialog; the minus
                // button and keypad minus both delete the selected row.
                tnGenerica.addBoton(panel, "btoadd", 5, 9, 1, 1, si, "+", "", 40, 25, null, null, 8);                
                tnGenerica.setBotonListener("btoadd", "lormeRix.TablasNutricionales", "agregarFila", "");
                tnGenerica.setVentanaListenerTecla(KeyEvent.VK_ADD,"lormeRix.TablasNutricionales","agregarFila", "", null);                                

                tnGenerica.addBoton(panel, "btodel", 5, 11, 1, 1, si, "-", TXT_ABM[17][id], 40, 25, null, null, 8);
                tnGenerica.setBotonListener("btodel", "lormeRix.TablasNutricionales", "eliminarFilaSeleccionada", "");
                tnGenerica.setVentanaListenerTecla(KeyEvent.VK_SUBTRACT,"lormeRix.TablasNutricionales","eliminarFilaSeleccionada", "", null);                

                tnGenerica.addEtiqueta(panel, "etipie", 0, 17, 1, 1, si, TXT_ABM[10][id], null, null, 12);
                tnGenerica.addCombo(panel, "cbopie", 1, 17, 2, 1, si, TTT_ABM[8][id], null, null, 12);
                tnGenerica.delComboItems("cbopie");
                // The footer combo lists the first line of each free text. guardar and modificar
                // later turn the chosen line back into its codTxtLibre.
                tnGenerica.addComboItems("cbopie", cx.obtenerColumnaQuery("SELECT dscRenglon FROM TextosLibres WHERE nroRenglon = 1 ORDER BY dscRenglon", "TextosLibres", false, false));



			String estaclase = "lormeRix.TablasNutricionales";

			// The ids given to setBotonesListener refer to the buttons created by
			// addBotonesVentana; 1 to 8 are the record actions and 14 to 17 the navigation arrows.
			tnGenerica.addBotonesVentana(9);
		
			tnGenerica.setBotonesListener(1, estaclase, "agregar", null);
			tnGenerica.setBotonesListener(2, estaclase, "modificar", null);
			tnGenerica.setBotonesListener(3, estaclase, "eliminar", null);
			tnGenerica.setBotonesListener(4, estaclase, "todos", null);
			tnGenerica.setBotonesListener(5, estaclase, "guardar", null);
			tnGenerica.setBotonesListener(6, estaclase, "cancelar", null);
			tnGenerica.setBotonesListener(7, estaclase, "ayuda", null);
			tnGenerica.setBotonesListener(8, estaclase, "salir", null);

			tnGenerica.setBotonesListener(14, estaclase, "primero", null);
			tnGenerica.setBotonesListener(15, estaclase, "anterior", null);
			tnGenerica.setBotonesListener(16, estaclase, "siguiente", null);
			tnGenerica.setBotonesListener(17, estaclase, "ultimo", null);
			// Sizing and centering come after every control is added, so the layout covers the
			// whole form.
			tnGenerica.ajustarVentana();
			tnGenerica.centrarVentana();
                tnGenerica.setVisible(true);
            } else {
                // A dialog built earlier keeps its controls and combo contents and is only made
                // visible.
                tnGenerica.setVisible(true);
            }
        } catch (Exception ex) {
            // Any failure while building shows a validation message in the chosen language instead
            // of propagating.
            GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[18][id], null);
        }        
    }
    
    /**
     * Disposes the tables dialog and clears the reference, so the next
     * instanciarABMTablasNutricionales builds it again with fresh combos.
     */
    public static void cerrarVentana() {
        if (tnGenerica!=null) {
            tnGenerica.setVisible(false);
            tnGenerica.dispose();
            tnGenerica=null;
        }
    }
    
    /**
     * Fills the form with a default table layout. The description becomes "TN" plus the next table
     * code (last code 17 gives "TN18"), the type becomes index 0, and the titles and ten rows are
     * chosen by fixed text code.
     */
    public static void seleccionarDatosPorDefecto(Finestra_JDialog gui, String nomObjeto, Object parametro) {
        ComConexion cx = Esperanto.getConexion();
        // Descripción de la nueva tabla
        gui.setCajaTxtTexto("txtdsc", "TN"+Integer.toString(cx.obtenerUltimoNro("codTabla", "Tablas", false)+1));
        // Tipo de tabla = estandar
        gui.setComboIndice("cbotpo", 0);
        // With brazil set, a different set of title codes is used and the fourth-column title is
        // filled as well.
        if(brazil.equals(si)) {
            gui.setComboString("cbotit", obtenerTextoNutricional("150"));
            gui.setComboString("cbosubtit", obtenerTextoNutricional("136"));
            gui.setComboString("cbotit2", obtenerTextoNutricional("147"));
            gui.setComboString("cbotit3", obtenerTextoNutricional("147"));
            gui.setComboString("cbotit4", obtenerTextoNutricional("139"));
        } else {
            gui.setComboString("cbotit", obtenerTextoNutricional("135"));
            gui.setComboString("cbosubtit", obtenerTextoNutricional("136"));
            gui.setComboString("cbotit2", obtenerTextoNutricional("138"));
            gui.setComboString("cbotit3", obtenerTextoNutricional("139"));
        }
        // The existing rows are discarded before the defaults are added, so pressing the button
        // twice does not duplicate them.
        gui.vaciarTabla("tbl");
        // Each default row has its number, the description looked up from a fixed text code, and
        // empty value cells to be filled in by the user.
        Object[] fila1 = {"1", obtenerTextoNutricional("101"), "", ""};
        gui.addTablaFila("tbl", fila1);
        Object[] fila2 = {"2", obtenerTextoNutricional("102"), "", ""};
        gui.addTablaFila("tbl", fila2);
        Object[] fila3 = {"3", obtenerTextoNutricional("141"), "", ""};
        gui.addTablaFila("tbl", fila3);        
        Object[] fila4 = {"4", obtenerTextoNutricional("140"), "", ""};
        gui.addTablaFila("tbl", fila4);                
        Object[] fila5 = {"5", obtenerTextoNutricional("103"), "", ""};
        gui.addTablaFila("tbl", fila5);        
        Object[] fila6 = {"6", obtenerTextoNutricional("104"), "", ""};
        gui.addTablaFila("tbl", fila6);                
        Object[] fila7 = {"7", obtenerTextoNutricional("105"), "", ""};
        gui.addTablaFila("tbl", fila7);        
        Object[] fila8 = {"8", obtenerTextoNutricional("106"), "", ""};
        gui.addTablaFila("tbl", fila8);                                
        Object[] fila9 = {"9", obtenerTextoNutricional("107"), "", ""};
        gui.addTablaFila("tbl", fila9);        
        Object[] fila10 = {"10", obtenerTextoNutricional("108"), "", ""};
        gui.addTablaFila("tbl", fila10);                                        
    }
    
    /**
     * Same as seleccionarDatosPorDefecto with the brazil title codes, but it loads twelve rows:
     * the two extra codes appear as rows 5 and 6, and the rows that followed move down by two.
     */
    public static void seleccionarDatosPorDefectoConLactosaGalactosa(Finestra_JDialog gui, String nomObjeto, Object parametro) {
        ComConexion cx = Esperanto.getConexion();
        // Descripción de la nueva tabla
        gui.setCajaTxtTexto("txtdsc", "TN"+Integer.toString(cx.obtenerUltimoNro("codTabla", "Tablas", false)+1));
        // Tipo de tabla = estandar
        gui.setComboIndice("cbotpo", 0);
        gui.setComboString("cbotit", obtenerTextoNutricional("150"));
        gui.setComboString("cbosubtit", obtenerTextoNutricional("136"));
        gui.setComboString("cbotit2", obtenerTextoNutricional("147"));
        gui.setComboString("cbotit3", obtenerTextoNutricional("147"));
        gui.setComboString("cbotit4", obtenerTextoNutricional("139"));
        gui.vaciarTabla("tbl");
        // If a code is missing from the cache, obtenerTextoNutricional gives an empty description,
        // and guardar skips rows whose description is empty.
        Object[] fila1 = {"1", obtenerTextoNutricional("101"), "", ""};
        gui.addTablaFila("tbl", fila1);
        Object[] fila2 = {"2", obtenerTextoNutricional("102"), "", ""};
        gui.addTablaFila("tbl", fila2);
        Object[] fila3 = {"3", obtenerTextoNutricional("141"), "", ""};
        gui.addTablaFila("tbl", fila3);        
        Object[] fila4 = {"4", obtenerTextoNutricional("140"), "", ""};
        gui.addTablaFila("tbl", fila4);                
        Object[] fila5 = {"5", obtenerTextoNutricional("148"), "", ""};
        gui.addTablaFila("tbl", fila5);        
        Object[] fila6 = {"6", obtenerTextoNutricional("149"), "", ""};
        gui.addTablaFila("tbl", fila6);                
        Object[] fila7 = {"7", obtenerTextoNutricional("103"), "", ""};
        gui.addTablaFila("tbl", fila7);        
        Object[] fila8 = {"8", obtenerTextoNutricional("104"), "", ""};
        gui.addTablaFila("tbl", fila8);                                
        Object[] fila9 = {"9", obtenerTextoNutricional("105"), "", ""};
        gui.addTablaFila("tbl", fila9);        
        Object[] fila10 = {"10", obtenerTextoNutricional("106"), "", ""};
        gui.addTablaFila("tbl", fila10);                                                
        Object[] fila11 = {"11", obtenerTextoNutricional("107"), "", ""};
        gui.addTablaFila("tbl", fila11);        
        Object[] fila12 = {"12", obtenerTextoNutricional("108"), "", ""};
        gui.addTablaFila("tbl", fila12);                                                        
        
    }

    /**
     * Opens the fixed-text dialog with isTabla true, passing the language index as a string, and
     * then discards the tables dialog.
     */
    public static void seleccionarTextosFijos(Finestra_JDialog gui, String nomObjeto, Object parametro) {        
        instanciarABMtextosFijos(null,parametro.toString(),true);
        // Discarding the tables dialog means that salirTextosFijos rebuilds it, and the rebuild
        // refills the combos from the reloaded text cache, so edited texts appear.
        tnGenerica.dispose();
        tnGenerica=null;
    }
    
    /**
     * Opens a small dialog to pick a text and enter the column values for a new row. Its OK button
     * calls aceptarAgregarFila, which appends the row to the main dialog's table.
     */
    public static void agregarFila(Finestra_JDialog gui, String nomObjeto, Object parametro) {
        Finestra_JDialog tn = new Finestra_JDialog(Ventana.frame, false, idioma);
        tn.setTitulo(TXT_ABM[19][idioma]);
        tn.addEtiqueta(panel, "etitxt", 0, 0, 1, 1, si, TXT_ABM[3][idioma], null, null, 12);
        tn.addCombo(panel, "cbotxt", 1, 0, 2, 1, si, TTT_ABM[2][idioma], null, null, 12);
        tn.delComboItems("cbotxt");
        tn.addComboItems("cbotxt", cargarComboPorDescripcion());

        tn.addEtiqueta(panel, "eticant", 0, 1, 1, 1, si, TXT_ABM[15][idioma], null, null, 12);
        // The value boxes accept up to 10 characters and reuse the column headings as both label
        // and tooltip.
        tn.addCajaTxt(panel, "txtcant", 1, 1, 3, 1, si, "", TXT_ABM[15][idioma], 10, null, null, 12);

        tn.addEtiqueta(panel, "etiporc", 0, 2, 1, 1, si, TXT_ABM[16][idioma], null, null, 12);
        tn.addCajaTxt(panel, "txtporc", 1, 2, 3, 1, si, "", TXT_ABM[16][idioma], 10, null, null, 12);        
        
        // The fourth value label and box take brazil as their flag, like the fourth table column.
        tn.addEtiqueta(panel, "eticuarta", 0, 3, 1, 1, brazil, TXT_ABM[20][idioma], null, null, 12);
        tn.addCajaTxt(panel, "txtcuarta", 1, 3, 3, 1, brazil, "", TXT_ABM[20][idioma], 10, null, null, 12);        
        
        // Button index 0 of this two-button bar is wired to accept the new row.
        tn.addBotonesVentana(2);
        tn.setBotonesListener(0, "lormeRix.TablasNutricionales", "aceptarAgregarFila", null);
        tn.ajustarVentana();
        tn.centrarVentana();
        tn.setVisible(true);
    }
    
    /**
     * Appends the picked text and values to the main table and closes the add-row dialog. The
     * number is one more than the number in the last row's first cell.
     */
    public static void aceptarAgregarFila(Finestra_JDialog gui, Object parametro) {
        int nroFila=1;
        try {
            // The number is read from the last row, so rows 1, 2 and 7 give 8. With an empty table
            // the row index is -1, the read throws, and the number stays 1; a non-numeric last
            // cell also falls back to 1.
            nroFila = Integer.parseInt(tnGenerica.getTablaCeldaString("tbl", tnGenerica.getTablaCantidadDeFilas("tbl")-1,0)) + 1;
        } catch (Exception ex) {
        }
        // Five cells are always supplied. The fifth holds the fourth-column text, which modificar
        // and guardar store only with brazil set.
        Object[] fila = { String.valueOf(nroFila), gui.getComboString("cbotxt"), gui.getCajaTxtTexto("txtcant"), gui.getCajaTxtTexto("txtporc"), gui.getCajaTxtTexto("txtcuarta")
    };
    // The row goes into tnGenerica, the tables dialog, not into gui, which is the add-row dialog.
    tnGenerica.addTablaFila("tbl", fila);    
        // Only the add-row dialog is disposed; the tables dialog stays open.
        gui.dispose();
    }
    
    /**
     * Deletes the selected table row. A negative index means nothing is selected and the call does
     * nothing.
     */
    public static void eliminarFilaSeleccionada(Finestra_JDialog gui, String nomObjeto, Object parametro) {
        int fila = gui.getTablaFilaSeleccionada("tbl");
        if (fila>=0) {
            gui.delTablaFila("tbl", fila);
        }
    }        
    
    // Duplica las comillas simples para poder usar el texto dentro de un literal SQL
    private static String escaparSql(String texto) {
        // Example: it's becomes it''s. A null text stays null.
        return texto==null ? null : texto.replace("'", "''");
    }
    
    // --------------------------
    // Metodos genéricos de ABM
    // --------------------------  

	/** Carga los datos de la tabla cuyo código figura en "txtcod" en los componentes de la GUI
	 * @param gui Referencia a la ventana del ABM
	 * @param nomObjeto Nombre del control que disparó el evento
	 * @param parametro Parámetro del evento, no se utiliza*/
	public static void mostrarDatos(Finestra_JDialog gui, String nomObjeto, Object parametro) {
		ComConexion cx = Esperanto.getConexion();
		// The code comes from the integer box, so the query always compares codTabla with a
		// number.
		String codTabla = String.valueOf(gui.getCajaTxtInteger("txtcod"));
		String sql = "SELECT * FROM Tablas WHERE codTabla = "+codTabla;
                // The cache is refreshed first, so codes saved by other dialogs resolve to their
                // current descriptions.
                actualizarTextosNutricionales();
		// Indexes into the returned row follow the Tablas columns: 1 description, 2 title, 3
		// subtitle, 4 footer text, 6, 7 and 10 column titles, and 9 the type. guardar and
		// modificar write the same positions.
		Object[] dato = cx.obtenerFilaQuery(sql, debug);
                // A missing row, or one whose key column is null, clears the form, so typing an
                // unused code empties the dialog.
                if (dato!=null && dato[0]!=null) {                                        
                    try {
                        gui.setCajaTxtTexto("txtdsc", (String)dato[1]);                        
                        // The stored type is the position in COMBO_TIPO_TABLA.
                        gui.setComboIndice("cbotpo", Integer.parseInt((String)dato[9]));
                        // Title codes are stored, so each one is turned back into the description
                        // the combo shows.
                        gui.setComboString("cbotit", obtenerTextoNutricional((String)dato[2]));
                        gui.setComboString("cbosubtit", obtenerTextoNutricional((String)dato[3]));
                        gui.setComboString("cbotit2", obtenerTextoNutricional((String)dato[6]));
                        gui.setComboString("cbotit3", obtenerTextoNutricional((String)dato[7]));                                          
                        gui.setComboString("cbotit4", obtenerTextoNutricional((String)dato[10]));                                          
                        // The footer is stored as a free-text code; its first line is fetched
                        // because the combo lists only first lines.
                        Object[] dscPie = cx.obtenerFilaQuery("SELECT dscRenglon FROM TextosLibres WHERE nroRenglon = 1 AND codTxtLibre = " + dato[4] , false);
			gui.setComboString("cbopie", dscPie[0]);
                        // The table is emptied before reloading so that the rows of the previously
                        // shown code do not remain.
                        gui.vaciarTabla("tbl");
                        // Rows are read in their stored order. In each row, index 1 is the row
                        // number, 2 the text code, and 3 to 5 the column values.
                        sql = "SELECT * FROM Filas WHERE codTabla = "+codTabla+" ORDER BY fila";
                        Object[][] datoFila = cx.obtenerFilasQuery(sql, debug);
                        // Stops at the first null row or the first row with a null key column.
                        for (int i=0;datoFila!=null && datoFila[i]!=null && datoFila[i][0]!=null;i++) {
                            Object[] fila = {(String)datoFila[i][1], obtenerTextoNutricional((String)datoFila[i][2]), (String)datoFila[i][3], (String)datoFila[i][4], (String)datoFila[i][5]};
                            gui.addTablaFila("tbl", fila);
                        }
                        datoFila=null;
                    } catch (Exception e) {
			String[] txtlog = {   "Error al mostrar datos de tablas nutricionales",
											"Error in table",
											"Erro ao mostrar dados das tabelas nutricionais"};
			ModeloDeDatos.log.error(txtlog[idioma] , e);
                    }
                } else {
                    gui.vaciarInterface();
                }                
	}
	/**
	 * Prepares a new record: it enables the default-data buttons and proposes the next code and
	 * its "TN" description. With a last code of 17, both the code 18 and "TN18" come from
	 * obtenerUltimoNro plus one.
	 */
	public static void agregar(Finestra_JDialog gui, Object parametro) {
	    ComConexion cx = Esperanto.getConexion();
	    gui.setBotonEstado("btodefault", true);
            if (brazil==si) gui.setBotonEstado("btodefault2", true);
            gui.setCajaTxtInteger("txtcod", cx.obtenerUltimoNro("codTabla", "Tablas", false)+1);
            gui.setCajaTxtTexto("txtdsc","TN"+Integer.toString(cx.obtenerUltimoNro("codTabla", "Tablas", false)+1));
	}
	/**
	 * Rewrites an existing table. It updates the Tablas record, then deletes all of its rows and
	 * their change records and reinserts one row per filled table line, with a change record for
	 * each.
	 */
	public static void modificar(Finestra_JDialog gui, Object parametro) {
		try {
			// The code must be positive and the description non-empty; otherwise the form is
			// marked and a validation message is shown.
			if (gui.getCajaTxtInteger("txtcod")>0 && gui.getCajaTxtTexto("txtdsc").length()>0) {
				ComConexion cx = Esperanto.getConexion();

				// campo keeps entity 24's full field count, so its positions line up with the
				// Tablas columns. The key is passed separately in clave, and campo[0] stays null
				// here.
				String[] clave = new String[cantClaves];
				String[] campo = new String[cantCampos];
                                gui.setBotonEstado("btodefault", false);
                                gui.setBotonEstado("btodefault2", false);
                                // The cache is reloaded before descriptions are turned back into
                                // codes, so the lookups below use current codes.
                                actualizarTextosNutricionales();
				// Clave
				clave[0] = String.valueOf(gui.getCajaTxtInteger("txtcod"));

				// Campo
				campo[1] = gui.getCajaTxtTexto("txtdsc");
                                campo[9] = String.valueOf(gui.getComboIndice("cbotpo"));
                                campo[2] = obtenerIndexNutricional(gui.getComboString("cbotit"));
                                // Combo index 0 is the blank entry added by
                                // cargarComboPorDescripcion2, saved as "0" for no subtitle.
                                campo[3] = (gui.getComboIndice("cbosubtit")==0?"0":obtenerIndexNutricional(gui.getComboString("cbosubtit")));
                                // The footer description is escaped before going into the SQL
                                // literal and resolved to its codTxtLibre.
                                campo[4] = cx.obtenerString("SELECT codTxtLibre FROM TextosLibres WHERE nroRenglon = 1 AND dscRenglon = '" + escaparSql(gui.getComboString("cbopie")) + "'");                                
                                campo[5] = "0";
                                campo[6] = obtenerIndexNutricional(gui.getComboString("cbotit2"));
                                campo[7] = obtenerIndexNutricional(gui.getComboString("cbotit3"));
                                campo[8] = String.valueOf(gui.getTablaCantidadDeFilas("tbl"));
                                campo[10] = obtenerIndexNutricional(gui.getComboString("cbotit4"));
				// The main record is written before the rows are deleted and reinserted.
				ModeloDeDatos.modificarRegistro(cx, entidad, clave, campo, debug);

				String[] cod = {clave[0]};
				// A change record of type 10 is generated for the table with its code as key.
				ModeloDeDatos.generarNovedad(cx, 10, entidad, cod, "", debug);
                                // Rewriting every row avoids matching old rows to edited ones; the
                                // change records of entity 25 for this table are removed too.
                                cx.eliminarSql("DELETE FROM Filas WHERE codTabla = "+clave[0], debug);
                                cx.eliminarSql("DELETE FROM Novedades WHERE codEntidad = "+ModeloDeDatos.ModeloEntidades[25][0]+" AND codigo1 = "+clave[0], debug);
                                int cantFilasTabla=0;
                                for (int i=0;i<gui.getTablaCantidadDeFilas("tbl");i++) {
                                    // A line is saved only when its description and the first two
                                    // value cells are all non-null.
                                    if (gui.getTablaCeldaString("tbl", i, 1)!=null && gui.getTablaCeldaString("tbl", i, 2)!=null && gui.getTablaCeldaString("tbl", i, 3)!=null) {
                                        String[] cto = new String[6];
                                        cto[0] = clave[0];
                                        cto[1] = gui.getTablaCeldaString("tbl", i, 0);
                                        // The description shown in the table is resolved back to
                                        // its code by querying TextosFijos directly, with quotes
                                        // escaped.
                                        cto[2] = cx.obtenerString("SELECT codTexto FROM TextosFijos WHERE dscTexto = '"+escaparSql(gui.getTablaCeldaString("tbl", i, 1))+"'");
                                        cto[3] = gui.getTablaCeldaString("tbl", i, 2);
                                        cto[4] = gui.getTablaCeldaString("tbl", i, 3);
                                        // The fourth value is read only when that column exists;
                                        // otherwise an empty string is stored.
                                        if (brazil.equals(si)) cto[5] = gui.getTablaCeldaString("tbl", i, 4);
                                        else cto[5] = "";
                                        // Each line becomes an entity 25 record whose key is the
                                        // table code plus the row number, and gets its own type-10
                                        // change record.
                                        ModeloDeDatos.agregarRegistro(Ventana.frame, cx, idioma, 25, cto, true, debug);
                                        String[] cod2 = {cto[0], cto[1]};
                                        ModeloDeDatos.generarNovedad(cx, 10, 25, cod2, "", debug);
                                        cto=null;
                                        cantFilasTabla++;
                                    }
                                    campo[8]=String.valueOf(cantFilasTabla);
                                }                                
				ModeloDeDatos.log.info("Se modificó la tabla con código "+gui.getCajaTxtInteger("txtcod"));
			} else {
				// Shared validation failure path with guardar; here the add button is not pressed
				// again.
				gui.errorEnInterface();
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, idioma, Idiomas.VALIDAR[2][idioma],null);
			}
		}
		catch (Exception e) {
			ModeloDeDatos.log.error("Error al modificar una tabla nutricional", e);
		}
	}
	/**
	 * Deletes a table unless a PLU refers to it through codNutricional. When it is referenced, the
	 * referencing PLUs are listed and a message is shown instead.
	 */
	public static void eliminar(Finestra_JDialog gui, Object parametro) {
		ComConexion cx = Esperanto.getConexion();
		boolean existe = false;
                // The code is an integer from the box, concatenated directly into the query.
                String query = "SELECT * FROM PLUs WHERE codNutricional = "+gui.getCajaTxtInteger("txtcod");
                existe = cx.validarExistencia(query, debug);
                // The consultation window lists the referencing PLUs, and the later else branch
                // shows a message about related entities.
                if (existe) {
                    GuiInterfaces.consultaSimple(Ventana.frame, cx, Idiomas.IDIOMA, GuiGenerica.BOT_GUI[3][Idiomas.IDIOMA], Idiomas.VALIDAR[17][Idiomas.IDIOMA], query, "PLUs");
                }
		if (!existe) {
                        // Tablas has one key field: the table code.
                        String[] clave = {  String.valueOf(gui.getCajaTxtInteger("txtcod"))  };
                        // The Tablas record goes first, then its rows and the change records
                        // stored under entity 24's code.
                        ModeloDeDatos.eliminarRegistro(cx, entidad, clave, debug);                        
                        cx.eliminarSql("DELETE FROM Filas WHERE codTabla = "+clave[0], debug);
                        cx.eliminarSql("DELETE FROM Novedades WHERE codEntidad = "+ModeloDeDatos.ModeloEntidades[entidad][0]+" AND codigo1 = "+clave[0], debug);                        
			// A type-0 change record is generated only when the model says entity 24 tracks
			// changes.
			boolean novedad = ModeloDeDatos.verificarNovedad(entidad);
			if (novedad) {
				String[] codigo2 = new String[cantClaves];
					codigo2[0] = String.valueOf(gui.getCajaTxtInteger("txtcod"));
				ModeloDeDatos.generarNovedad(cx, 0, entidad, codigo2, "", debug);
			}
                        ModeloDeDatos.log.info("Se eliminó la tabla con código "+clave[0]);
		}
		else {
			// This message is a fixed Spanish text and does not follow the selected language.
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, "No se pudo eliminar la tabla porque hay entidades relacionadas", null);
		}
	}
	/**
	 * Opens a list of all tables, with column headings in the current language. Choosing one loads
	 * its code and its data into the form.
	 */
	public static void todos(Finestra_JDialog gui, Object parametro) {
		String cod = Idiomas.LIBRE[9][idioma];
		String dsc = Idiomas.LIBRE[18][idioma];
		// The headings are used as SQL aliases, so the two Idiomas texts must be valid column
		// aliases.
		String query = "SELECT codTabla AS " +cod +", dscTabla AS " +dsc +" FROM Tablas ORDER BY codTabla";
		try {
			String[] resultado = GuiInterfaces.consultaConResultado(Ventana.frame, Esperanto.getConexion(), idioma, Finestra_JDialog.BOT_GUI[4][idioma], "Tablas" , query, ModeloDeDatos.ModeloEntidades[24][1]);
			// Only a selection whose first value is non-null moves the form to that code.
			if (resultado!=null && resultado[0]!=null) {
				gui.setCajaTxtInteger("txtcod" , Integer.parseInt(resultado[0]));
				// mostrarDatos reads only the code box, so the control name passed here does not
				// affect what is loaded.
				mostrarDatos(gui, "txtod", null);
			}
		}
		catch (Exception e) {
			ModeloDeDatos.log.error("Error al ver todos los datos de ABM de tablas nutricionales", e);
		}
	}
	/**
	 * Inserts a new table, following the same steps as modificar but with agregarRegistro. It also
	 * deletes any rows and change records already stored under that code before inserting the
	 * lines.
	 */
	public static void guardar(Finestra_JDialog gui, Object parametro) {
		try {
                        // The cache is refreshed before validation, so the description-to-code
                        // lookups see texts added meanwhile.
                        actualizarTextosNutricionales();
			// Same rule as modificar: a positive code and a non-empty description.
			if (gui.getCajaTxtInteger("txtcod")>0 && gui.getCajaTxtTexto("txtdsc").length()>0) {
				ComConexion cx = Esperanto.getConexion();

				String[] campo = new String[cantCampos];
                                gui.setBotonEstado("btodefault", false);
                                gui.setBotonEstado("btodefault2", false);
				// Clave
				campo[0] = String.valueOf(gui.getCajaTxtInteger("txtcod"));

				// Campo
				campo[1] = gui.getCajaTxtTexto("txtdsc");
                                campo[9] = String.valueOf(gui.getComboIndice("cbotpo"));
                                campo[2] = obtenerIndexNutricional(gui.getComboString("cbotit"));
                                campo[3] = (gui.getComboIndice("cbosubtit")==0?"0":obtenerIndexNutricional(gui.getComboString("cbosubtit")));
                                campo[4] = cx.obtenerString("SELECT codTxtLibre FROM TextosLibres WHERE nroRenglon = 1 AND dscRenglon = '" + escaparSql(gui.getComboString("cbopie")) + "'");
                                campo[5] = "0";
                                campo[6] = obtenerIndexNutricional(gui.getComboString("cbotit2"));
                                campo[7] = obtenerIndexNutricional(gui.getComboString("cbotit3"));
                                campo[8] = String.valueOf(gui.getTablaCantidadDeFilas("tbl"));
                                campo[10] = obtenerIndexNutricional(gui.getComboString("cbotit4"));                                
					
                                // Here the key is campo[0] inside the record itself, not a
                                // separate clave array.
                                ModeloDeDatos.agregarRegistro(Ventana.frame, cx, idioma, entidad, campo, true, debug);
				String[] cod = {campo[0]};
				ModeloDeDatos.generarNovedad(cx, 10, entidad, cod, "", debug);
                                // Clearing rows first means that saving a code whose rows were
                                // left behind ends up with only the lines now on screen.
                                cx.eliminarSql("DELETE FROM Filas WHERE codTabla = "+campo[0], debug);
                                cx.eliminarSql("DELETE FROM Novedades WHERE codEntidad = "+ModeloDeDatos.ModeloEntidades[25][0]+" AND codigo1 = "+campo[0], debug);
                                int cantFilasTabla=0;
                                for (int i=0;i<gui.getTablaCantidadDeFilas("tbl");i++) {
                                    // Unlike modificar, a line also needs a non-empty description,
                                    // so rows loaded with a missing code are skipped.
                                    if (gui.getTablaCeldaString("tbl", i, 1)!=null && gui.getTablaCeldaString("tbl", i, 1).length()>0 && gui.getTablaCeldaString("tbl", i, 2)!=null && gui.getTablaCeldaString("tbl", i, 3)!=null) {
                                        String[] cto = new String[6];
                                        cto[0] = campo[0];
                                        cto[1] = gui.getTablaCeldaString("tbl", i, 0);
                                        cto[2] = cx.obtenerString("SELECT codTexto FROM TextosFijos WHERE dscTexto = '"+escaparSql(gui.getTablaCeldaString("tbl", i, 1))+"'");
                                        cto[3] = gui.getTablaCeldaString("tbl", i, 2);
                                        cto[4] = gui.getTablaCeldaString("tbl", i, 3);
                                        if (brazil.equals(si)) cto[5] = gui.getTablaCeldaString("tbl", i, 4);
                                        else cto[5] = "";
                                        ModeloDeDatos.agregarRegistro(Ventana.frame, cx, idioma, 25, cto, true, debug);
                                        String[] cod2 = {cto[0], cto[1]};
                                        ModeloDeDatos.generarNovedad(cx, 10, 25, cod2, "", debug);
                                        cto=null;
                                        cantFilasTabla++;
                                    }
                                    campo[8]=String.valueOf(cantFilasTabla);
                                }                                                                
				ModeloDeDatos.log.info("Se agregó la tabla con código "+gui.getCajaTxtInteger("txtcod"));
			}
			else {
				gui.errorEnInterface();
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, idioma, Idiomas.VALIDAR[2][idioma],null);
				// After a failed validation the add action is triggered again, so the user stays
				// in add mode.
				gui.presionarAgregar();
			}
		}
		catch (Exception e) {
			ModeloDeDatos.log.error("Error al guardar una tabla nutricional", e);
		}
	}
	/**
	 * Disables both default-data buttons and clears every control; nothing is written.
	 */
	public static void cancelar(Finestra_JDialog gui, Object parametro) {
            gui.setBotonEstado("btodefault", false);
            gui.setBotonEstado("btodefault2", false);
            gui.vaciarInterface();
	}
	/**
	 * Opens the local HTML help for the current language. With idioma 1 the file is
	 * Ayuda/Ayuda_TablasNutricionales_1.HTML under PATH_SISTEMA.
	 */
	public static void ayuda(Finestra_JDialog gui, Object parametro) {
            String pathAyuda = Utilidades.UtlGeneral.PATH_SISTEMA;

            try {
                new GuiBrowser(Ventana.frame, "file:///"+pathAyuda+"/Ayuda/Ayuda_TablasNutricionales_"+idioma+".HTML", Idiomas.IDIOMA);
            } catch (Exception e) {
                ModeloDeDatos.log.error("Error al mostrar la ayuda", e);
            }
	}
	/**
	 * Closing through cerrarVentana clears tnGenerica, so reopening builds a new dialog.
	 */
	public static void salir(Finestra_JDialog gui, Object parametro) {
		cerrarVentana();
	}
	/**
	 * Loads the table with the lowest code. The key column and table name come from the model for
	 * entity 24.
	 */
	public static void primero(Finestra_JDialog gui, Object parametro) {
		ComConexion cx = Esperanto.getConexion();
		Object[] fila = cx.obtenerFilaQuery("SELECT "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" ASC", debug);
		// A null result or a code of "0" means there is nothing to show, and the form is left as
		// it is.
		if (fila!=null && fila[0]!=null && !((String)fila[0]).equalsIgnoreCase("0")) {
			gui.setCajaTxtInteger("txtcod", Integer.parseInt(fila[0].toString()));
			mostrarDatos(gui, "txtcod", null);
		}
	}
	/**
	 * Moves to the nearest lower code. With codes 2, 4 and 7 and the form on 5, the descending
	 * query puts 4 first.
	 */
	public static void anterior(Finestra_JDialog gui, Object parametro) {
		String cod1 = "0";
		if (String.valueOf(gui.getCajaTxtInteger("txtcod")).length()>0) {
			cod1 = String.valueOf(gui.getCajaTxtInteger("txtcod"));
		}
      	ComConexion cx = Esperanto.getConexion();
		// The current code is compared numerically, and the descending order puts the nearest
		// lower code first.
		Object[] fila = cx.obtenerFilaQuery("SELECT "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" WHERE "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" < "+cod1+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" DESC", debug);
		if (fila!=null && fila[0]!=null && !((String)fila[0]).equalsIgnoreCase("0")) {
			gui.setCajaTxtInteger("txtcod",Integer.parseInt(fila[0].toString()));
			mostrarDatos(gui, "txtcod", null);
		}
	}
	/**
	 * Moves to the nearest higher code. With codes 2, 4 and 7 and the form on 5, the ascending
	 * query puts 7 first.
	 */
	public static void siguiente(Finestra_JDialog gui, Object parametro) {
		String cod1 = "0";
		if (String.valueOf(gui.getCajaTxtInteger("txtcod")).length()>0) {
			cod1 = String.valueOf(gui.getCajaTxtInteger("txtcod"));
		}
      		ComConexion cx = Esperanto.getConexion();
		Object[] fila = cx.obtenerFilaQuery("SELECT "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" WHERE "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" > "+cod1+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" ASC", debug);
		if (fila!=null && fila[0]!=null && !((String)fila[0]).equalsIgnoreCase("0")) {
			gui.setCajaTxtInteger("txtcod",Integer.parseInt(fila[0].toString()));
			mostrarDatos(gui, "txtcod", null);
		}
	}
	/**
	 * Loads the table with the highest code, the first row of the descending query.
	 */
	public static void ultimo(Finestra_JDialog gui, Object parametro) {
		ComConexion cx = Esperanto.getConexion();
		Object[] fila = cx.obtenerFilaQuery("SELECT "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" DESC", debug);
		if (fila!=null && fila[0]!=null && !((String)fila[0]).equalsIgnoreCase("0")) {
			gui.setCajaTxtInteger("txtcod", Integer.parseInt(fila[0].toString()));
			mostrarDatos(gui, "txtcod", null);
		}
	}
    
    /**
     * Must run before instanciarABMtextosFijos, which reads these arrays while building its action
     * table.
     */
    public static void instanciarMetodosTextosFijos(String[] clase, String[] metodo) {
        clasesABM=clase;
        metodosABM=metodo;
    }
    /**
     * Builds the generic fixed-text dialog once and later only reshows it. The idioma parameter is
     * the language index as a string and shadows the field of the same name; gui is not used.
     */
    public static void instanciarABMtextosFijos(GuiGenerica gui, String idioma,boolean isTablaNutricional) {
        try {
            // isTabla is set only when the dialog is built, so a reshow keeps the origin recorded
            // at build time.
            if (tfijosGenerica==null) {                            
            isTabla=isTablaNutricional;
            int id = Integer.parseInt(idioma);

            String cod = Idiomas.LIBRE[29][id];
            String dsc = Idiomas.LIBRE[27][id];
            String query = "SELECT codTexto AS " +cod +", dscTexto AS " +dsc +" FROM TextosFijos ORDER BY codTexto";

            // Tipos de componentes
            int[][] tipos =    {
                                {0},
                                {0},
                                {1,3,1,2,0},
                                {0},                                                                
                                };
            // Parametros de componentes
            String[][][] parObj =   {
                                    null,
                                    null,
                                    {
                                    {"0","0","1","1", si, TXT_ABM[2][id]},
                                    {"1","0","1","1", si, "", TTT_ABM[1][id], ModeloDeDatos.ModeloDatos[23][0][9],"001","999"},
                                    {"0","1","1","1", si, TXT_ABM[3][id]},
                                    {"1","1","1","1", si, "", TTT_ABM[2][id], ModeloDeDatos.ModeloDatos[23][1][9]},
                                    },
                                    null,
                                    };

            // Parametros de metodos de objetos
            int idx = 0;
            // Each entry reads clasesABM[idx] before metodosABM[idx++] increments it, because Java
            // evaluates initializers left to right, so both use the same index. Eleven entries are
            // consumed, indexes 0 to 10, and the last one gets the list query as its parameter.
            // The exit action always goes to salirTextosFijos here.
            String[][][] acciones = {
                                        null,
                                        null,
                                        {{clasesABM[idx], metodosABM[idx++], ""}, null, null, null, null, null},
                                        {
                                        {clasesABM[idx], metodosABM[idx++], ""},
                                        {clasesABM[idx], metodosABM[idx++], ""},
                                        {clasesABM[idx], metodosABM[idx++], ""},
                                        {clasesABM[idx], metodosABM[idx++], ""},
                                        {clasesABM[idx], metodosABM[idx++], ""},
                                        {clasesABM[idx], metodosABM[idx++], ""},
                                        },
                                        {
                                        {clasesABM[idx], metodosABM[idx++], ""},
                                        {clasesABM[idx], metodosABM[idx++], ""},
                                        {clasesABM[idx], metodosABM[idx++], ""},
                                        {clasesABM[idx], metodosABM[idx++], query},
                                        {"lormeRix.TablasNutricionales", "salirTextosFijos", ""},
                                        },
                                    };

            // This local key count, taken from entity 23 as a string, shadows the int field used
            // for the tables.
            String cantClaves = ModeloDeDatos.ModeloEntidades[23][3];
            // The options are the title, the number 9, the entity index 23 that also sizes the
            // text cache, the key count, and the help file path for the language.
            String[] opcGen = new String[]{TXT_ABM[0][id], String.valueOf(9), String.valueOf(23), cantClaves, "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ABMtxtTablas_"+id+".html"};                        
            
            // The dialog is non-modal, so the code continues while it stays open.
            tfijosGenerica = new GuiGenerica(Ventana.frame, false);
            tfijosGenerica.crearInterfase(id, tipos, null, parObj, null, acciones, opcGen);                        

            } else {
                // A dialog built earlier is only shown again, with its earlier callbacks.
                tfijosGenerica.setVisible(true);
            }            
        } catch (Exception ex) {
            // Build errors are printed to the error stream and the dialog reference stays null.
            ex.printStackTrace();
        }
    }
    
    /**
     * Closes the tables dialog in the same way as cerrarVentana; its parameters are not used.
     */
    public static void salir(GuiGenerica gui, int entidad, String codigo) {
	if (tnGenerica!=null) {
            tnGenerica.setVisible(false);
            tnGenerica.dispose();
            tnGenerica=null;
        }
    }
    
    /**
     * Closes the fixed-text dialog. When it was opened from the tables dialog, the tables dialog
     * is built again with the saved title and language.
     */
    public static void salirTextosFijos(GuiGenerica gui, int entidad, String codigo) {
	if (tfijosGenerica!=null) {
            tfijosGenerica.setVisible(false);
            tfijosGenerica.dispose();
            tfijosGenerica=null;
        }
        // Only when the fixed-text ABM was opened from the tables dialog is that dialog rebuilt.
        // Its callbacks are then set to the fixed lormeRixMantenimiento method list.
        if (isTabla) {
            // The eleven names line up one to one with the eleven indexes that
            // instanciarABMtextosFijos reads from clasesABM and metodosABM.
            String[] clase  = {"lormeRixMantenimiento",   "lormeRixMantenimiento",  "lormeRixMantenimiento",  "lormeRixMantenimiento",  "lormeRixMantenimiento",    "lormeRixMantenimiento",  "lormeRixMantenimiento",  "lormeRixMantenimiento",  "lormeRixMantenimiento",  "lormeRixMantenimiento",    "lormeRixMantenimiento"};
            String[] metodo = {"mostrarDatosABM",       "guardarABM",           "cancelarABM",          "inicioABM",            "anteriorABM",          "siguienteABM",         "finABM",               "agregarABM",           "modificarABM",         "eliminarABM",          "verTodosABM"};
            instanciarABMTablasNutricionales(tituloGui, idioma, clase, metodo);
        }
        
    }
    
}
