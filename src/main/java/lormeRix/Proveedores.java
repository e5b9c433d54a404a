/*
 * Builds and shows the supplier maintenance window with the same GuiGenerica scheme as the
 * operator window, but for entity 31 and with three label/field pairs. The first instanciarABM
 * call assembles the layout, field parameters and action tables and stores the window in
 * provGenerica. Later calls only make that window visible. The constructor sets the shared
 * connection and language index id.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;

import Utilidades.UtlGeneral;

public class Proveedores {

    static ComConexion cx;
    /**
     * Null until the first build; after that instanciarABM only shows it.
     */
    static GuiGenerica provGenerica = null;

    /**
     * Flag placed in the fifth entry of each panel row.
     */
    static String si = "0";
    static String no = "1";
    static String nv = "2";

    /**
     * Language column index for every [..][id] lookup; it stays 0 until the constructor runs.
     */
    static int id = 0;

    static String[][] panelEste = {
        {"lormeRixMantenimiento",  "guardarABM", ""},
        {"lormeRixMantenimiento",  "cancelarABM", ""},
        {"lormeRixMantenimiento",  "inicioABM", ""},
        {"lormeRixMantenimiento",  "anteriorABM", ""},
        {"lormeRixMantenimiento",  "siguienteABM", ""},
        {"lormeRixMantenimiento",  "finABM", ""},
    };

    public Proveedores (ComConexion cnx, int idioma){

        cx = cnx;
        id = idioma;
    }
    
    /**
     * Builds on the first call only, so a different Ttl or id on later calls has no effect.
     */
    public static void instanciarABM(String Ttl) {
        
        if (provGenerica == null) {

            // Selects this window's block in Idiomas.TXT_MANT and TTT_MANT.
            final int idxGui = 17;

            // construir la query final
            String TITULO_COLUMNA3;
            String TITULO_COLUMNA2;
            String TITULO_COLUMNA1;
            String queryFinal;

            String num = Idiomas.LIBRE[29][id];
            String cod = Idiomas.LIBRE[9][id];
            String nom = Idiomas.LIBRE[27][id];

            TITULO_COLUMNA1 = num;
            TITULO_COLUMNA2 = cod;
            TITULO_COLUMNA3 = nom;

            // Lists number, code and name under localized aliases, sorted by number. The query is
            // the argument of the verTodosABM action.
            queryFinal = "SELECT nroProveedor AS " + TITULO_COLUMNA1 + ", codProveedor AS " + TITULO_COLUMNA2
                    + ", nomProveedor AS " + TITULO_COLUMNA3 + " FROM Proveedores " +
                        "ORDER BY nroProveedor";

            // guid: solo el panel 2 tiene objetos
            int[] guiManager = new int[]{1, 3, 1, 3, 1, 2, 0};
            // Only panel 2 gets the layout array; the others hold a single zero.
            int[][] GUID = new int[4][];
            GUID[0] = new int[1];
            GUID[1] = new int[1];
            GUID[2] = guiManager;
            GUID[3] = new int[1];

            // disenioObjetos
            String vNumProv1 = ModeloDeDatos.ModeloDatos[31][0][2];      //nro
            // Third entries of rows 0 to 2 of entity 31, appended to the number, code and name
            // field rows.
            String vCodProv = ModeloDeDatos.ModeloDatos[31][1][2];//cod
            String vNom = ModeloDeDatos.ModeloDatos[31][2][2];

            // matriz de objetos
            String[][][] arrayObjetos = new String[4][][];
            // Label rows start with 0 and field rows with 1. The number field carries 0001 and
            // 9999, the code field 000001 and 999999.
            arrayObjetos[2] = new String[][]{
                {"0", "0", "1", "1", si, Idiomas.TXT_MANT[idxGui][1][id]},
                {"1", "0", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][0][id], vNumProv1, "0001", "9999"},
                {"0", "1", "1", "1", si, Idiomas.TXT_MANT[idxGui][2][id]},
                {"1", "1", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][1][id], vCodProv, "000001", "999999"},
                {"0", "2", "1", "1", si, Idiomas.TXT_MANT[idxGui][3][id]},
                {"1", "2", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][2][id], vNom},
            };
            
            // vector de acciones
            String[][][] arrayAcciones = new String[5][][];

            // Three slots, but only slot 0 is set; the other two stay null.
            final String[][] OP_ABM_2 = new String[3][];
            OP_ABM_2[0] = new String[]{"lormeRixMantenimiento",  "mostrarDatosABM", ""};
            arrayAcciones[2] = OP_ABM_2;

            arrayAcciones[3] = panelEste;

            final String[][] ARRAY_OP_ABM = {
                {"lormeRixMantenimiento",  "agregarABM", ""},
                {"lormeRixMantenimiento",  "modificarABM", ""},
                {"lormeRixMantenimiento",  "eliminarABM", ""},
                {"lormeRixMantenimiento",  "verTodosABM", queryFinal},
            };
            arrayAcciones[4] = ARRAY_OP_ABM;

            // otros datos
            String bd = ModeloDeDatos.ModeloEntidades[31][3];
            // Title, the numbers 9 and 31, bd, and a help URL ending in the language index.
            String[] vectorOpcionesGen = new String[]{
                Ttl,
                String.valueOf(9),
                String.valueOf(31),
                bd,
                "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_ABMproveedores_" + id + ".html"
            };

            provGenerica = new GuiGenerica(Ventana.frame, false);
            // Passes null for object names and default values, since this panel has no combo or
            // table.
            provGenerica.crearInterfase(id, GUID, null,
                    arrayObjetos, null, arrayAcciones, vectorOpcionesGen);
        }
        else {
            
            provGenerica.setVisible(true);
        }
    }
}
