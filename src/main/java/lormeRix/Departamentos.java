/*
 * Builds and reopens the maintenance window for Secciones records, giving a GuiGenerica its field
 * definitions, type codes, related value lists, action targets and options. The window is kept in
 * the static deptoGenerica, so instanciarABM creates it only on the first call and later calls
 * just show it again. cerrarVentana disposes it and salir only drops the reference; either way,
 * the next instanciarABM builds a new window. seleccionarImagen is reached through the image
 * button's definition and puts the chosen file on the form.
 */
package lormeRix;

import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;

import Logica.Impuestos;

import Utilidades.UtlGeneral;

public class Departamentos {
    static GuiGenerica deptoGenerica = null;
    /**
     * si, no and nv are the flag strings in the fifth slot of each field definition; sisreg
     * switches the inputs between si and no.
     */
    static String si = "0";
    static String no = "1";
    static String nv = "2";
    /**
     * Language index, copied from Idiomas.IDIOMA when the window is first built and reused later
     * by seleccionarImagen.
     */
    static int id = 0;
    /**
     * East panel actions, each given as a class name, a method name and a parameter; passed as the
     * fourth group of acciones.
     */
    static String[][] panelEste = {{"lormeRixMantenimiento", "guardarABM", ""},
        {"lormeRixMantenimiento", "cancelarABM", ""},
        {"lormeRixMantenimiento", "inicioABM", ""},
        {"lormeRixMantenimiento", "anteriorABM", ""},
        {"lormeRixMantenimiento", "siguienteABM", ""},
        {"lormeRixMantenimiento", "finABM", ""}};
    public static String imagenSeleccionada = "";

    /**
     * Wraps the tax list with fixed end entries. With two values from Impuestos the result has
     * four slots: Exento at 0, the two values at 1 and 2, and No Gravado at 3. An empty list gives
     * only those two fixed entries.
     */
    public static Object[] cargarIVA() {
        Object[] iva = Impuestos.obtenerIVAsString();
        Object[] ivas = null;
        ivas = new Object[iva.length + 2];
        ivas[0] = "Exento";
        for (int x = 0; x < iva.length; x++) {
            ivas[x + 1] = iva[x];
        }
        ivas[iva.length + 1] = "No Gravado";
        return ivas;
    }

    public static Object[] cargarImpuestos() {
        return Impuestos.obtenerImpInternosString();
    }

    public static void instanciarABM(String titulo) {
        if (deptoGenerica == null) {
            id = Idiomas.IDIOMA;
            String sisreg = no;
            // Inputs get si when the system is registered, or, if not, while cant_TX_realizadas is
            // still below CANT_MAX_TX; otherwise they get no.
            if (ModeloDeDatos.sistemaRegistrado) {
                sisreg = si;
            } else if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX) {
                sisreg = si;
            }
            int idxGui = 0;
            String cod = Idiomas.LIBRE[29][id];
            String dsc = Idiomas.LIBRE[27][id];
            // Query for the view-all action; its column aliases come from the language tables, so
            // the headings follow the current language.
            String query = "SELECT codSeccion AS " + cod + ", dscSeccion AS " + dsc + " FROM Secciones ORDER BY codSeccion";
            // The centre list holds one code per entry of camposPorPanel[2], in the same order,
            // then a closing 0: sixteen entries, seventeen codes.
            int[][] tiposCampos = {
                {0}, //panel norte
                {0},//panel oeste
                {1, 3, 1, 2, 1, 2, 1, 2, 1, 7, 1, 7, 12, 12, 11, 14, 0},//panel centro
                {0} //panel este
            };
            int[][] tipos = tiposCampos;
            Object[][][] objRelacionados = {
                {cargarIVA()},
                {cargarImpuestos()}};
            String[][][] camposPorPanel = new String[4][][];
            camposPorPanel[2] = new String[][]{
                {"0", "0", "1", "1", si, Idiomas.TXT_MANT[idxGui][1][id]}, {"1", "0", "1", "1", sisreg, "", Idiomas.TTT_MANT[idxGui][0][id], ModeloDeDatos.ModeloDatos[0][0][2], "001", "999"},
                {"0", "1", "1", "1", si, Idiomas.TXT_MANT[idxGui][2][id]}, {"1", "1", "1", "1", sisreg, "", Idiomas.TTT_MANT[idxGui][1][id], ModeloDeDatos.ModeloDatos[0][1][2]},
                {"0", "2", "1", "1", si, Idiomas.TXT_MANT[idxGui][3][id]}, {"1", "2", "1", "1", sisreg, "", Idiomas.TTT_MANT[idxGui][2][id], ModeloDeDatos.ModeloDatos[0][2][2]},
                {"0", "3", "1", "1", si, Idiomas.TXT_MANT[idxGui][4][id]}, {"1", "3", "1", "1", sisreg, "", Idiomas.TTT_MANT[idxGui][3][id], ModeloDeDatos.ModeloDatos[0][3][2]},
                {"0", "4", "1", "1", si, Idiomas.TXT_MANT[idxGui][5][id]}, {"1", "4", "1", "1", sisreg, "", Idiomas.TTT_MANT[idxGui][4][id]},
                {"0", "5", "1", "1", si, Idiomas.TXT_MANT[idxGui][6][id]}, {"1", "5", "1", "1", sisreg, "", Idiomas.TTT_MANT[idxGui][5][id]},
                {"0", "6", "1", "1", sisreg, Idiomas.TXT_MANT[idxGui][7][id], "false", Idiomas.TTT_MANT[idxGui][6][id]}, {"1", "6", "1", "1", sisreg, Idiomas.TXT_MANT[idxGui][8][id], "false", Idiomas.TTT_MANT[idxGui][7][id]},
                {"2", "0", "1", "4", nv, "", "150", "100", "true"},
                {"2", "4", "1", "1", nv, Idiomas.TXT_MANT[idxGui][9][id], "150", "20", "lormeRix.Departamentos", "seleccionarImagen", "I"}};
            String[][][] parObj = camposPorPanel;
            String[][][] acciones = {
                null, null,
                {{"lormeRixMantenimiento", "mostrarDatosABM", ""}, null, null, null, null, null, null, null},
                panelEste,
                {{"lormeRixMantenimiento", "agregarABM", ""},
                    {"lormeRixMantenimiento", "modificarABM", ""},
                    {"lormeRixMantenimiento", "eliminarABM", ""},
                    {"lormeRixMantenimiento", "verTodosABM", query},
                    {"lormeRix.Departamentos", "salir", ""}}
            };
            String cantClaves = ModeloDeDatos.ModeloEntidades[0][3];
            // Options: title, 9, entity index 0 (the same index used here for ModeloDatos and
            // ModeloEntidades), key count, and a help page chosen by language id.
            String[] opcGen = {titulo, String.valueOf(9), String.valueOf(0), cantClaves, "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_ABMsecciones_" + id + ".html"};
            deptoGenerica = new GuiGenerica(Ventana.frame, false);
            deptoGenerica.crearInterfase(id, tipos, null, parObj, objRelacionados, acciones, opcGen);
        } else {
            deptoGenerica.setVisible(true);
        }
    }

    public static void cerrarVentana() {
        if (deptoGenerica != null) {
            deptoGenerica.setVisible(false);
            deptoGenerica.dispose();
            deptoGenerica = null;
        }
    }

    public static void salir(GuiGenerica gui, int entidad, String parametro) {
        deptoGenerica = null;
    }

    public static void seleccionarImagen(GuiGenerica gui, String parametro) {
        GuiInterfaces fc = new GuiInterfaces();
        if (parametro.equals("I")) {
            fc.seleccionarImagen(Ventana.frame, id);
            imagenSeleccionada = fc.obtenerArchivoSeleccionado();
            gui.cambiarImagen(2, 6, imagenSeleccionada);
        }
    }

}
