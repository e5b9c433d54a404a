/*
 * Lists the IVAs and ImpuestosInternos tables, ordered by code, either as ItemGUI pairs or as
 * "code - value" strings. Each method sizes its array from the table's row count and copies rows
 * until the query result runs out. On any error it logs it and returns the array as filled so far,
 * with the remaining slots null.
 */
package Logica;

import Comunicaciones.ComConexion;

import Interfaces.ItemGUI;

import lormeRix.ModeloDeDatos;

public class Impuestos {

    /**
     * Obtiene todos los numeros de las IVAs
     * @return
     */
    public static ItemGUI[] obtenerIVAs() {
        ComConexion cx = Esperanto.getConexion();

        // The count comes from a separate call before the query, so the array length follows that
        // count rather than the number of rows returned.
        int cant = cx.obtenerCantRegistros("IVAs");
        ItemGUI[] entidades = new ItemGUI[cant];
        try {
            String sql = "SELECT codIVA, tasa FROM IVAs ORDER BY codIVA";
            Object[][] dato = cx.obtenerFilasQuery(sql, false);
            // Columns are cast to String, so a column returned as another type throws and lands in
            // the catch; ItemGUI receives the rate first and the code second.
            for (int idx = 0; dato != null && dato[idx] != null; idx++) {
                entidades[idx] = new ItemGUI((String) dato[idx][1], (String) dato[idx][0]);
            }
        } catch (Exception e) {
            ModeloDeDatos.log.error("Error al obtener IVAs", e);
        }
        return entidades;
    }

    /**
     * Obtiene todas las IVAs en un vector de Strings
     * @return
     */
    public static String[] obtenerIVAsString() {
        ComConexion cx = Esperanto.getConexion();

        int cant = cx.obtenerCantRegistros("IVAs");
        String[] entidades = new String[cant];
        try {
            String sql = "SELECT codIVA, tasa FROM IVAs ORDER BY codIVA";
            Object[][] dato = cx.obtenerFilasQuery(sql, false);
            for (int idx = 0; dato != null && dato[idx] != null; idx++) {
                // Code "1" with rate "21", for example, becomes "1 - 21".
                entidades[idx] = (String) dato[idx][0] + " - " + (String) dato[idx][1];
            }
        } catch (Exception e) {
            ModeloDeDatos.log.error("Error al obtener IVAs", e);
        }
        return entidades;
    }

    /**
     * Obtiene todos los impuestos internos en un ItemGUI[]
     * @return
     */
    public static ItemGUI[] obtenerImpInternos() {
        ComConexion cx = Esperanto.getConexion();

        // Same pattern as the IVAs methods, with codImpInterno and impuesto in place of codIVA and
        // tasa.
        int cant = cx.obtenerCantRegistros("ImpuestosInternos");
        ItemGUI[] entidades = new ItemGUI[cant];
        try {
            String sql = "SELECT codImpInterno, impuesto FROM ImpuestosInternos ORDER BY codImpInterno";
            Object[][] dato = cx.obtenerFilasQuery(sql, false);
            for (int idx = 0; dato != null && dato[idx] != null; idx++) {
                entidades[idx] = new ItemGUI((String) dato[idx][1], (String) dato[idx][0]);
            }
        } catch (Exception e) {
            ModeloDeDatos.log.error("Error al obtener ImpuestosInternos", e);
        }
        return entidades;
    }

    /**
     * Obtiene todos los impuestos internos en un vector de strings
     * @return
     */
    public static String[] obtenerImpInternosString() {
        ComConexion cx = Esperanto.getConexion();

        int cant = cx.obtenerCantRegistros("ImpuestosInternos");
        String[] entidades = new String[cant];
        try {
            String sql = "SELECT codImpInterno, impuesto FROM ImpuestosInternos ORDER BY codImpInterno";
            Object[][] dato = cx.obtenerFilasQuery(sql, false);
            for (int idx = 0; dato != null && dato[idx] != null; idx++) {
                entidades[idx] = (String) dato[idx][0] + " - " + (String) dato[idx][1];
            }
        } catch (Exception e) {
            ModeloDeDatos.log.error("Error al obtener ImpuestosInternos", e);
        }
        return entidades;
    }
}
