/*
 * Builds the maintenance window for Empresas records and looks up a company's name or address by
 * its code. The constructor stores the connection and language in static fields. One instance must
 * therefore be created before instanciarABM or either lookup runs, because cx is null until then.
 * The window is held in empGenerica: it is built once and afterwards only shown again, until salir
 * drops the reference.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;

import Utilidades.UtlGeneral;

import java.sql.SQLException;

public class Empresas {

    static GuiGenerica empGenerica = null;
    static String si = "0";
    static String no = "1";
    static String nv = "2";
    static int id = 0;
    static String[][] panelEste = {{"lormeRixMantenimiento", "guardarABM", ""},
        {"lormeRixMantenimiento", "cancelarABM", ""},
        {"lormeRixMantenimiento", "inicioABM", ""},
        {"lormeRixMantenimiento", "anteriorABM", ""},
        {"lormeRixMantenimiento", "siguienteABM", ""},
        {"lormeRixMantenimiento", "finABM", ""}};

    static ComConexion cx;

    /**
     * Sets static state that every later static call uses; a second instance replaces cx and id
     * for all of them.
     */
    public Empresas(ComConexion  cx,int idioma) {
        Empresas.cx=cx;
        id=idioma;
    }


    public static void instanciarABM(String titulo) {
        if (empGenerica == null) {
            UtlGeneral.obtenerMaximo(cx.obtenerCantRegistros("UnidadesPeso") + 1, cx.obtenerCantRegistros("Monedas")+1 );
            int idxGui = 10;
            String cod = Idiomas.LIBRE[9][id];
            String nom = Idiomas.LIBRE[27][id];
            String dir =Idiomas.LIBRE[45][id];
            // View-all query; its columns are renamed with texts from the language tables, and the
            // address column sits beside code and name.
            String query = "SELECT codEmpresa AS " + cod + ", dscEmpresa AS " + nom + ", dirEmpresa as "+ dir + " FROM Empresas ORDER BY codEmpresa";
            // The nine field entries in camposPorPanel[2] match the nine codes before the closing
            // 0.
            int[][] tiposCampos = {
                {0}, //panel norte
                {0},//panel oeste
                {1, 3, 1, 2, 1, 2, 1, 14, 11, 0},//panel centro
                {0} //panel este
            };
            int[][] tipos = tiposCampos;
            String[][][] camposPorPanel = new String[4][][];
            // Entity 11 of ModeloDatos supplies the model values for the code, name and address
            // inputs. Every entry uses si; there is no registration check here as in
            // Departamentos.
            camposPorPanel[2] = new String[][]{
                {"0", "0", "1", "1", si, Idiomas.TXT_MANT[idxGui][1][id]}, {"1", "0", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][0][id], ModeloDeDatos.ModeloDatos[11][0][2], "001", "999"},
                {"0", "1", "1", "1", si, Idiomas.TXT_MANT[idxGui][2][id]}, {"1", "1", "2", "1", si, "", Idiomas.TTT_MANT[idxGui][1][id], ModeloDeDatos.ModeloDatos[11][1][2]},
                {"0", "2", "1", "1", si, Idiomas.TXT_MANT[idxGui][3][id]}, {"1", "2", "2", "1", si, "", Idiomas.TTT_MANT[idxGui][2][id], ModeloDeDatos.ModeloDatos[11][2][2]},
                {"0", "3", "1", "1", si, Idiomas.TXT_MANT[idxGui][4][id]}, {"1", "3", "1", "1", si, Idiomas.TXT_MANT[idxGui][5][id], "115", "25", "lormeRixMantenimiento", "seleccionarImagen", "I"},
                {"2", "3", "1", "3", si, "", "150", "100", "true"}};
            String[][][] parObj = camposPorPanel;
            String[][][] acciones = {
                null, null,
                {{"lormeRixMantenimiento", "mostrarDatosABM", ""}, null, null, null, null, null, null, null},
                panelEste,
                {{"lormeRixMantenimiento", "agregarABM", ""},
                    {"lormeRixMantenimiento", "modificarABM", ""},
                    {"lormeRixMantenimiento", "eliminarABM", ""},
                    {"lormeRixMantenimiento", "verTodosABM", query},
                    {"lormeRix.Empresas", "salir", ""}}
            };
            String cantClaves = ModeloDeDatos.ModeloEntidades[11][3];
            // Entity index 11 matches ModeloDatos[11] and ModeloEntidades[11]; no related value
            // lists are needed, so crearInterfase gets null for them.
            String[] opcGen = {titulo, String.valueOf(9), String.valueOf(11), cantClaves, "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_ABMempresas_" + id + ".html"};
            empGenerica = new GuiGenerica(Ventana.frame, false);
            empGenerica.crearInterfase(id, tipos, null, parObj, null, acciones, opcGen);
        } else {
            empGenerica.setVisible(true);
        }
    }

    public static void salir(GuiGenerica gui, int entidad, String parametro) {
        empGenerica = null;
    }



    /**
     * Returns the dscEmpresa of the last row matching the code. It returns an empty string when no
     * row matches, or when the query throws SQLException, which is first passed to
     * analizarExcepcion.
     */
    public static String obtenerNombreEmpresa(int nroEmpresa){
        String nombre="";
        String query = "SELECT dscEmpresa FROM Empresas WHERE codEmpresa = " + nroEmpresa;
        try {
            cx.ejecutarQuery(query);
            while (cx.rs.next()) {
                nombre = cx.rs.getString(1);
            }
            return nombre;
        } catch (SQLException ex) {
            cx.analizarExcepcion(ex, "obtenerNombreEmpresa()", false);
        }
        return nombre;
    }

    /**
     * Same pattern as obtenerNombreEmpresa, over dirEmpresa: an empty string when nothing matches
     * or on SQLException.
     */
    public static String obtenerDireccionEmpresa(int nroEmpresa){
        String direccion="";
        String query = "SELECT dirEmpresa FROM Empresas WHERE codEmpresa = " + nroEmpresa;
        try {
            cx.ejecutarQuery(query);
            while (cx.rs.next()) {
                direccion = cx.rs.getString(1);
            }
            return direccion;
        } catch (SQLException ex) {
            cx.analizarExcepcion(ex, "obtenerDireccionEmpresa()", false);
        }
        return direccion;
    }

}
