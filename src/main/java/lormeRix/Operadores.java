/*
 * Builds and shows the operator maintenance window. instanciarABM assembles the layout, object
 * parameters, default values and action tables that GuiGenerica.crearInterfase consumes. It keeps
 * the built window in opGenerica, so later calls only make it visible again until cerrarVentana
 * disposes of it. The constructor sets the shared connection and the language index id, which
 * selects a column of every translated table; id stays 0 until it runs. Three static handlers,
 * named by string in the action table, read the level combo and two checkboxes and fill column 1
 * of the permissions table, using permisosPorNivel to map a level to its default grants.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;

import Utilidades.UtlGeneral;

public class Operadores {

    /**
     * Static, so every construction replaces the connection for all callers.
     */
    static ComConexion cx;
    /**
     * Holds the one built window. Null means instanciarABM must build it anew, and cerrarVentana
     * sets it back to null.
     */
    static GuiGenerica opGenerica = null;

    /**
     * Flag values placed in the fifth entry of each panel row. cf picks nv instead of si for
     * several rows when ModeloDeDatos.VER_CF is false.
     */
    static String si = "0";
    static String no = "1";
    static String nv = "2";

    /**
     * Language column index used in every [..][id] lookup. COMBO_NIVEL and TABLA_PERMISOS have
     * three columns, so a value above 2 throws ArrayIndexOutOfBoundsException there.
     */
    static int id = 0;

    
    /**
     * Save, cancel and first/previous/next/last actions, passed to the window as arrayAcciones[3];
     * each row gives a class, a method and an empty argument.
     */
    static String[][] panelEste = {
        {"lormeRixMantenimiento",  "guardarABM", ""},
        {"lormeRixMantenimiento",  "cancelarABM", ""},
        {"lormeRixMantenimiento",  "inicioABM", ""},
        {"lormeRixMantenimiento",  "anteriorABM", ""},
        {"lormeRixMantenimiento",  "siguienteABM", ""},
        {"lormeRixMantenimiento",  "finABM", ""},
    };

    public Operadores (ComConexion cnx, int idioma){

        cx = cnx;
        id = idioma;
    }

    /**
     * One row per level and one column per language. The row index is the combo index that
     * seleccionarNivel uses as the column of permisosPorNivel, so rows here and columns there must
     * stay in the same order.
     */
    private static final String[][] COMBO_NIVEL = {
        {"Deshabilitado", "Disabled", "Desabilitado"},
        {"Operador", "Operator", "Operador"},
        {"Op.Avanzado", "Advanced operator", "Op.Avan\u00e7ado"},
        {"Supervisor", "Supervisor", "Supervisor"},
        {"Administrador", "Administrator", "Administrador"},
        {"T\u00e9cnico", "Technician", "T\u00e9cnico"}
    };
    
    /**
     * Row j is row j of the on-screen permissions table and of permisosPorNivel. Its length, 22,
     * bounds every loop over permissions.
     */
    public static final String[][] TABLA_PERMISOS = {
        {"Permiso de acceso registraci\u00f3n (venta)", "Registration access permission", "Autoriza\u00e7\u00e3o de acesso de registro (venda)"},
        {"Permiso de correcci\u00f3n de error", "Error correction permission", "Autoriza\u00e7\u00e3o de corre\u00e7\u00e3o de erro"},
        {"Permiso de retorno", "Permission to return", "Autoriza\u00e7\u00e3o de retorno"},
        {"Permiso de cancelaci\u00f3n", "Cancelation Permisision", "Autoriza\u00e7\u00e3o de cancelamento"},
        {"Permiso de suspensi\u00f3n", "Suspention Permission", "Autoriza\u00e7\u00e3o de suspens\u00e3o"},
        {"Permiso de Informes de Control 1", "Control 1 Reports Permission", "Autoriza\u00e7\u00e3o de suspens\u00e3o"},
        {"Permiso de Informes de Cierre 2 y Cierre Diario Z", "Reports X permission", "Autoriza\u00e7\u00e3o de fechamento X"},
        {"Permiso de Informes de Control 2", "Reports Z permission", "Autoriza\u00e7\u00e3o de fechamento Z"},
        {"Permiso de Informes de Cierre 2", "Reports X2 permission", "Autoriza\u00e7\u00e3o de fechamento X2"},
        {"Permiso de acceso a men\u00fa Programaci\u00f3n","Access to programing menu permission", "Autoriza\u00e7\u00e3o de acesso ao menu Programa\u00e7\u00e3o"},
        {"Permiso de acceso a men\u00fa Sistema", "Access to system menu  permission", "Autoriza\u00e7\u00e3o de acesso ao menu Sistema"},
        {"Permiso de acceso a men\u00fa Configuraci\u00f3n", "Access to set up menu  permission", "Autoriza\u00e7\u00e3o de acesso ao menu Configura\u00e7\u00e3o"},
        {"Permiso de stock completo", "Complete stock permission", "Autoriza\u00e7\u00e3o de estoque completo"},
        {"Permiso de supervisor", "Supervisor permission", "Autoriza\u00e7\u00e3o de supervisor"},
        {"Permiso de descuento", "Discount permission", "autoriza\u00e7\u00e3o de desconto"},
        {"Permiso de recarga", "Recharged permission", "Autoriza\u00e7\u00e3o de recarga"},
        {"Permiso de RA (ingreso de dinero)", "RA permission (Money  entry)", "Autoriza\u00e7\u00e3o de RA (entrada de dinheiro)"},
        {"Permiso de PO (retiro de dinero)", "PO permission (money withdrawl)", "Autoriza\u00e7\u00e3o de PO (retirada de dinheiro)"},
        {"Permiso de NV (no venta)", "NS permission (not sale)", "Autoriza\u00e7\u00e3o de NV (n\u00e3o venda)"},
        {"Permite realizar Tique Nota de Cr\u00e9dito ","Transmition by IRC (net)", "Autoriza\u00e7\u00e3o de transmiss\u00e3o por IRC (rede)"},
        {"Permite realizar DNFH presupuesto X, recibo X, remito X/R y Donaci\u00f3n. ","Operador/Enable cahsier", "Operador/Caixa habilitado"},
        {"Usuario Habilitado ", "Reports Z2 permission", "Autoriza\u00e7\u00e3o de fechamento Z2"},
    };

    public static final String PERMISOS_DEFAULT = "NNNNNNNNNN";

    // fila = permiso, columna = nivel del combo COMBO_NIVEL
    public static boolean[][] permisosPorNivel;
    static {
        
        // 22 rows by 6 columns, matching TABLA_PERMISOS and COMBO_NIVEL. Level 0 grants nothing,
        // and levels 4 and 5 grant everything. Level 1 grants only rows 0 and 21, and level 3
        // grants all but rows 10 and 11. A new permission or level needs a matching row or column
        // here, or seleccionarNivel reads past the end.
        permisosPorNivel = new boolean[][]{
            {false, true,  true,  true,  true,  true},
            {false, false, true,  true,  true,  true},
            {false, false, true,  true,  true,  true},
            {false, false, true,  true,  true,  true},
            {false, false, true,  true,  true,  true},
            {false, false, false, true,  true,  true},
            {false, false, false, true,  true,  true},
            {false, false, false, true,  true,  true},
            {false, false, false, true,  true,  true},
            {false, false, false, true,  true,  true},
            {false, false, false, false, true,  true},
            {false, false, false, false, true,  true},
            {false, false, false, true,  true,  true},
            {false, false, false, true,  true,  true},
            {false, false, false, true,  true,  true},
            {false, false, false, true,  true,  true},
            {false, false, true,  true,  true,  true},
            {false, false, true,  true,  true,  true},
            {false, false, true,  true,  true,  true},
            {false, false, true,  true,  true,  true},
            {false, false, true,  true,  true,  true},
            {false, true,  true,  true,  true,  true},
        };
    }

    /**
     * Builds the window on the first call and only shows it on later ones, so Ttl and a changed id
     * have no effect until cerrarVentana clears opGenerica.
     */
    public static void instanciarABM(String Ttl) {

        if (opGenerica == null) {
            
            // The level label, the two checkboxes and the permissions table take this flag; the
            // combo itself keeps si.
            String cf = ModeloDeDatos.VER_CF? si : nv;
            // Selects this window's block in Idiomas.TXT_MANT and TTT_MANT.
            final int idxGui = 16;

            // construir la query final
            String TITULO_COLUMNA2;
            String TITULO_COLUMNA1;
            String queryFinal;

            TITULO_COLUMNA1 = Idiomas.LIBRE[29][id];
            TITULO_COLUMNA2 = Idiomas.LIBRE[27][id];

            // Aliases come from the language table, so the list gets localized headings. The query
            // travels as the argument of the verTodosABM action.
            queryFinal = "SELECT nroOperador AS " + TITULO_COLUMNA1 + ", nomOperador AS " + TITULO_COLUMNA2
                    + " FROM Operadores ORDER BY nroOperador";

            // parametros default
            Object[][][] parametrosDefault = new Object[3][TABLA_PERMISOS.length][TABLA_PERMISOS.length];

            // Each slice is 22 by 22. Slice 0 row 0 gets the six level names for the combo, and
            // slice 1 column 0 gets the 22 permission labels. Slice 2 gets the strings false and
            // true, and all other cells stay null.
            for (int i = 0; i < COMBO_NIVEL.length; i++)
                parametrosDefault[0][0][i] = COMBO_NIVEL[i][id];
            
            for (int i = 0; i < TABLA_PERMISOS.length; i++)
                parametrosDefault[1][i][0] = TABLA_PERMISOS[i][id];

            parametrosDefault[2][0][0] = "false";
            parametrosDefault[2][0][1] = "true";

            // guid: solo el panel 2 tiene objetos
            int[] guiManager = new int[]{1, 3, 1, 2, 1, 2, 1, 7, 12, 12, 8, 12, 0};
            // One slot per panel, 0 to 3. Only slot 2 receives the layout array; the others hold a
            // single zero.
            int[][] GUID = new int[4][];
            GUID[0] = new int[1];
            GUID[1] = new int[1];
            GUID[2] = guiManager;
            GUID[3] = new int[1];

            // nombreObjetos
            String[][] nombreObjetos = new String[4][];
            // Names follow the order of the parametrosPanel rows. The handlers find objects by
            // cboNivel, chkPermisos, tablaPermisos and chkSeleccionarTodos, so renaming one here
            // requires the same change there.
            nombreObjetos[2] = new String[]{"lblCodigo", "txtCodigo",  "lblClave", "txtClave", "lblNombre", "txtNombre",
                    "lblNivel", "cboNivel", "chkAbreCajon", "chkPermisos", "tablaPermisos", "chkSeleccionarTodos"};

            // disenioObjetos
            String vNumOp1 = ModeloDeDatos.ModeloDatos[33][0][2];
            // The third entry of rows 0 to 2 of entity 33 is appended to the code, password and
            // name field rows.
            String vClave1 = ModeloDeDatos.ModeloDatos[33][1][2];
            String vNomOp = ModeloDeDatos.ModeloDatos[33][2][2];

            String[][] parametrosPanel = new String[12][];
            // Label rows start with 0 and their field rows with 1, and each pair shares the second
            // entry. Field rows add an empty string, a tooltip and the ModeloDeDatos value.
            parametrosPanel[0] = new String[]{"0", "0", "1", "1", si, Idiomas.TXT_MANT[idxGui][1][id]};
            // The code field also carries the strings 01 and 99.
            parametrosPanel[1] = new String[]{"1", "0", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][1][id],
                    vNumOp1, "01", "99"};
            parametrosPanel[2] = new String[]{"0", "1", "1", "1", si, Idiomas.TXT_MANT[idxGui][2][id]};
            parametrosPanel[3] = new String[]{"1", "1", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][2][id],
                    vClave1};
            parametrosPanel[4] = new String[]{"0", "2", "1", "1", si, Idiomas.TXT_MANT[idxGui][3][id]};
            parametrosPanel[5] = new String[]{"1", "2", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][3][id],
                    vNomOp};
            // From here the fifth entry is cf instead of si, except in parametrosPanel[7].
            parametrosPanel[6] = new String[]{"0", "3", "1", "1", cf, Idiomas.TXT_MANT[idxGui][4][id]};
            parametrosPanel[7] = new String[]{"1", "3", "2", "1", si, "", Idiomas.TTT_MANT[idxGui][4][id]};
            parametrosPanel[8] = new String[]{"0", "4", "1", "1", cf, Idiomas.TXT_MANT[idxGui][5][id], "false",
                    Idiomas.TTT_MANT[idxGui][5][id]};
            parametrosPanel[9] = new String[]{"0", "8", "1", "1", cf, Idiomas.TXT_MANT[idxGui][6][id], "false",
                    Idiomas.TTT_MANT[idxGui][6][id]};
            // The table row carries two column headings, TXT_MANT entries 7 and 8, and the type
            // strings STRING and BOO.
            parametrosPanel[10] = new String[]{"0", "9", "2", "1", cf, "400", "340", "50",
                    Idiomas.TXT_MANT[idxGui][7][id], Idiomas.TXT_MANT[idxGui][8][id], null,
                    "320", "80", null, "STRING", "BOO", null};
            parametrosPanel[11] = new String[]{"0", "10", "2", "1", cf, Idiomas.TXT_MANT[idxGui][9][id], "false",
                    Idiomas.TTT_MANT[idxGui][9][id]};

            // matriz de objetos
            String[][][] arrayObjetos = new String[4][][];
            arrayObjetos[2] = parametrosPanel;

            // vector de acciones
            String[][][] arrayAcciones = new String[5][][];
            // Eight slots, of which only 0, 3, 5 and 7 are set. Entries 3, 5 and 7 name this class
            // and its static handlers by string, so renaming a handler or changing its signature
            // requires updating these entries.
            String[][] arrayOpAbm2 = new String[8][];
            arrayOpAbm2[0] = new String[]{"lormeRixMantenimiento",  "mostrarDatosABM", ""};
            arrayOpAbm2[3] = new String[]{"lormeRix.Operadores",  "seleccionarNivel", ""};
            arrayOpAbm2[5] = new String[]{"lormeRix.Operadores",  "seleccionarPermisos", ""};
            arrayOpAbm2[7] = new String[]{"lormeRix.Operadores",  "seleccionarTodos", ""};
            arrayAcciones[2] = arrayOpAbm2;
            
            arrayAcciones[3] = panelEste;
    
            // Add, modify, delete and list actions. Only the list action gets an argument, the
            // query built above.
            final String[][] ARRAY_OP_ABM = {
                {"lormeRixMantenimiento",  "agregarABM", ""},
                {"lormeRixMantenimiento",  "modificarABM", ""},
                {"lormeRixMantenimiento",  "eliminarABM", ""},
                {"lormeRixMantenimiento",  "verTodosABM", queryFinal},
            };
            arrayAcciones[4] = ARRAY_OP_ABM;

            // otros datos
            String bd = ModeloDeDatos.ModeloEntidades[33][3];
            // Title, the numbers 9 and 33, bd, and a help URL ending in the language; for example,
            // id 1 gives .../Ayuda/Ayuda_ABMoperadores_1.html.
            String[] vectorOpcionesGen = new String[]{
                Ttl,
                String.valueOf(9),
                String.valueOf(33),
                bd,
                "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_ABMoperadores_" + id + ".html"
            };

            // Created once with Ventana.frame as owner, then kept in opGenerica for reuse.
            opGenerica = new GuiGenerica(Ventana.frame, false);
            opGenerica.crearInterfase(id, GUID, nombreObjetos, 
                arrayObjetos, parametrosDefault, arrayAcciones, vectorOpcionesGen);
        }
        else {
            
            // Reuses the existing window with its earlier title, language and field contents.
            opGenerica.setVisible(true);
        }        
    }
    
    /**
     * Clearing opGenerica makes the next instanciarABM build a fresh window. A call with no window
     * open does nothing.
     */
    public static void cerrarVentana() {
        
        if (opGenerica != null) {

            opGenerica.setVisible(false);
            opGenerica.dispose();
            opGenerica = null;
        }
    }
    
    /**
     * Copies the selected level's default grants into column 1 of every permissions row. For
     * example, with index 2 selected, rows 0 to 4 and 16 to 21 become true and rows 5 to 15 false.
     */
    public static void seleccionarNivel(GuiGenerica mantABM, int i, String s){
        
        int n = mantABM.getIndiceCombo(2, "cboNivel");
        for (int j = 0; j < TABLA_PERMISOS.length; j++)
            mantABM.setValorCelda(2, "tablaPermisos", j, 1, permisosPorNivel[j][n]);
    }

    /**
     * Passes the permissions checkbox's state to the table and to the select-all checkbox, so both
     * follow it.
     */
    public static void seleccionarPermisos(GuiGenerica mantABM, int i, String s){
        
        boolean b = mantABM.isSelected(2, "chkPermisos");
        mantABM.setEstadoTabla(2, "tablaPermisos", b);
        mantABM.setEstadoGuiCheckBox(2, "chkSeleccionarTodos", b);
    }

    /**
     * Sets column 1 of all 22 rows to the select-all state, overwriting whatever a level choice
     * had set.
     */
    public static void seleccionarTodos(GuiGenerica mantABM, int i, String s){
        
        boolean b = mantABM.isSelected(2, "chkSeleccionarTodos");
        for (int j = 0; j < TABLA_PERMISOS.length; j++)
            mantABM.setValorCelda(2, "tablaPermisos", j, 1, b);
    }
}
