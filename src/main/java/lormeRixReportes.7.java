import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Interfaces.GuiJasperManager;

import Utilidades.Fechas;
import Utilidades.UtlGeneral;

import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

public class lormeRixReportes extends lormeRix_2 {

    /**
     * These flags fill the fifth field of the control parameter rows.
     */
    static String      si                     = "0", no = "1";
    static int         id                     = Idiomas.IDIOMA;
    /**
     * Each row is one option, and the columns are Spanish, English and Portuguese, indexed by the
     * language id.
     */
    private static final String[][] COMBO_TIPO_ORDEN = { { "Ascendente", "Ascending", "Ascendente" },
                                                         { "Descendente", "Descendent", "Descendente" } };
    static boolean debug = false;

    public static String obtenerModeloSAP(String lineaArchivoEXT, int idioma) {
        // The SAP model code is read from characters 7 to 26 of the line.
        String rta = Equipos.obtenerDscModeloSAP(lineaArchivoEXT.substring(7, 27).trim(), idioma);

        return rta;
    }

    /**
     * Obtiene la versión de firmware de una línea del archivo EXT.
     * 
     * @param lineaArchivoEXT
     * @param idioma
     */
    public static String obtenerVersiónFirmware(String lineaArchivoEXT, int idioma) {
        String[][] mensaje = { { "No se identificó el número de versión de firmware", "Can not identify firmware version number",
                 "Não identificado o número da versão de firmware" },
                               { "Versión de firmware ", "Firmware version ", "Versão de firmware " } };
        String     rta     = mensaje[0][idioma];

        if (lineaArchivoEXT.length() > 20) {
            // The version is read from characters 27 to 31 of the line.
            rta = mensaje[1][idioma] + lineaArchivoEXT.substring(27, 32).trim();
        }

        return rta;
    }

    private static final String[][] COMBO_ORDEN_STOCK = { { "número de PLU", "PLU number", "número da PLU" },
                                                          { "nombre de PLU", "PLU name", "nome da PLU" },
                                                          { "departamento y familia", "department and family",
                                                            "departamento e família" } };

    public static void controlarStock(String titulo) {
        // When vend_flotantes_Report is already set, the question is skipped and the dialog opens
        // directly.
        if (!ModeloDeDatos.vend_flotantes_Report) {
            String[] pregunta = { "Desea obtener las estadísticas de los equipos primero?",
                                  "It wishes to obtain equipment statistics first?", "Deseja obter primeiro as estatísticas dos equipamentos?" };

            GuiInterfaces.hacerPregunta(Ventana.frame, id, pregunta[id]);

            if (GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_SI) {
                // This names the method the communication layer calls once the statistics arrive,
                // so the stock dialog opens after the download.
                lormeRixComunicacion.claseAejecutar  = "lormeRixReportes";
                lormeRixComunicacion.metodoAejecutar = "instanciarControlStock";
                lormeRixComunicacion.obtenerEstadisticas(titulo);

                // An unregistered system counts each transmission, but only while it is below
                // CANT_MAX_TX.
                if (!ModeloDeDatos.sistemaRegistrado && (ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)) {
                    ModeloDeDatos.incrementarCantidadTransmisiones(cx);
                }
            } else {
                instanciarControlStock(titulo);
            }
        } else {
            instanciarControlStock(titulo);
        }
    }

    public static void instanciarControlStock(String titulo) {
        // Sizes the combo value slots for the largest list: sections, families or the three sort
        // options. With 5 sections and 12 families this gives 12; with both tables empty it still
        // gives 3, so the fixed sort entries always fit.
        int   cantRegistros = UtlGeneral.obtenerMaximo(new int[] { cx.obtenerCantRegistros("Secciones"), cx.obtenerCantRegistros("Familias"),
                                                                   COMBO_ORDEN_STOCK.length, -1 });

        // There are four value groups. Group 0 holds the sort field options, 1 the sort direction,
        // 2 the section names and 3 the family names.
        Object objRelacionados[][][] = new Object[4][1][cantRegistros];

        objRelacionados[0][0][0] = COMBO_ORDEN_STOCK[0][id];
        objRelacionados[0][0][1] = COMBO_ORDEN_STOCK[1][id];
        objRelacionados[0][0][2] = COMBO_ORDEN_STOCK[2][id];
        objRelacionados[1][0][0] = COMBO_TIPO_ORDEN[0][id];
        objRelacionados[1][0][1] = COMBO_TIPO_ORDEN[1][id];
        // The family list starts with the families of the alphabetically first section, matching
        // the section combo's initial selection. An empty section table leaves the first entry to
        // String.valueOf, which makes the text "null".
        objRelacionados[2][0]    = cx.obtenerColumnaQuery("SELECT dscSeccion FROM Secciones ORDER BY dscSeccion", "Secciones", false, false);
        // Se duplican las comillas simples para no romper la consulta
        objRelacionados[3][0] =
            cx.obtenerColumnaQuery("SELECT dscFamilia FROM Familias F INNER JOIN Secciones S ON F.codSeccion = S.codSeccion WHERE dscSeccion = '"
                                   + String.valueOf(objRelacionados[2][0][0]).replace("'", "''") + "' ORDER BY dscFamilia", "Familias", false, false);

        int idxGui = 2;
        // The nine control types in group 2 line up one to one, in order, with the nine rows of
        // group 2 in parametros and with the action slots below.
        int tipoControles[][] = { new int[1], new int[1], { 1, 1, 7, 1, 7, 12, 7, 12, 7, 0 }, new int[1] };
        final String[] fila0    = { "0", "0", "4", "1", si, Idiomas.TXT_REP[idxGui][0][id], null, "BOLD", null };

        final String[][][] parametros = { null,
                                          null,
                                          { fila0, { "0", "1", "1", "1", si, Idiomas.TXT_REP[idxGui][1][id] },
                                            { "1", "1", "1", "1", si, "", Idiomas.TTT_REP[idxGui][0][id] },
                                            { "2", "1", "1", "1", si, Idiomas.TXT_REP[idxGui][2][id] },
                                            { "3", "1", "1", "1", si, "", Idiomas.TTT_REP[idxGui][1][id] },

                                            { "0", "2", "2", "1", si, Idiomas.TXT_REP[idxGui][3][id], "false", Idiomas.TTT_REP[idxGui][2][id] },
                                            { "2", "2", "2", "1", no, "", Idiomas.TTT_REP[idxGui][3][id] },

                                            { "0", "3", "2", "1", no, Idiomas.TXT_REP[idxGui][4][id], "false", Idiomas.TTT_REP[idxGui][4][id] },
                                            { "2", "3", "2", "1", no, "", Idiomas.TTT_REP[idxGui][5][id] }
                                          },
                                          null };

        // The action rows pair with the group 2 controls by position. The third string of each row
        // arrives as the parametro argument, so "S", "2" and "F" tell the handlers which control
        // fired. The last group holds the accept and cancel buttons.
        final String[][][] acciones = { null, null,
                                        { null, null, { "lormeRixReportes", "seleccionarFiltroStock", "S" },
                                          { "lormeRixReportes", "seleccionarSeccion", "2" },
                                          { "lormeRixReportes", "seleccionarFiltroStock", "F" }, null },
                                        null,
                                        { { "lormeRixReportes", "aceptarListadoStock", "" }, { "lormeRixMantenimiento", "cancelarGenerico", "" }, null } };

        final String[] opcGen = { titulo, String.valueOf(3), "0", "1",
                                  "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_Control_stock_" + id + ".HTML" };

        new GuiGenerica(Ventana.frame, id, tipoControles, parametros, objRelacionados, acciones, opcGen, false);
    }

    /**
     * Unticking the section box disables both the section combo and the family checkbox, so a
     * family filter only follows a chosen section.
     */
    public static void seleccionarFiltroStock(GuiGenerica gui, int entidad, String parametro) {
        if (parametro.equals("S")) {
            boolean esSection = gui.isSelected(2, 0);

            gui.setEstadoGuiCombo(2, 2, esSection);
            gui.setEstadoGuiCheckBox(2, 1, esSection);
        } else if (parametro.equals("F")) {
            boolean esFamily = gui.isSelected(2, 1);

            gui.setEstadoGuiCombo(2, 3, esFamily);
        }
    }

    /**
     * Builds the stock report from the dialog selections and closes the dialog afterwards.
     */
    public static void aceptarListadoStock(GuiGenerica gui, int entidad, String parametro) {
        String orden      = gui.getStringCombo(2, 0) + " (" + gui.getStringCombo(2, 1) + ")";
        String fecha      = Fechas.obtenerFecha();
        String campoOrden = "nroPLU";

        // Sort combo index 0 keeps nroPLU, index 1 sorts by name, and index 2 sorts by section
        // then family.
        switch (gui.getIndiceCombo(2, 0)) {
            case 1:
                campoOrden = "nomPLU";
                break;

            case 2:
                campoOrden = "P.codSeccion, P.codFamilia";
                break;
        }

        String tipoOrden = "ASC";

        if (gui.getIndiceCombo(2, 1) == 1) {
            tipoOrden = "DESC";
        }

        String filtroSeccion = "";
        // Stays "0" when no section is chosen, so the family lookup then searches section 0.
        String codSeccion    = "0";

        if (gui.isSelected(2, 0)) {
            Object[] cod   = cx.obtenerFilaQuery("SELECT codSeccion FROM Secciones WHERE dscSeccion = '"
                                                 + String.valueOf(gui.getStringCombo(2, 2)).replace("'", "''") + "'", false);

            // The first column of the returned row is read as a String. An empty value means no
            // match, and then no section filter is added.
            codSeccion = (String) cod[0];

            if (codSeccion.length() > 0) {
                filtroSeccion = "AND P.codSeccion = " + codSeccion + " ";
                orden         = orden + ", " + Idiomas.LIBRE[47][id] + codSeccion;
            }
        }

        String filtroFamilia = "";

        if (gui.isSelected(2, 1)) {
            // A family code is only unique within its section, so the lookup also filters by
            // codSeccion.
            Object[] cod    = cx.obtenerFilaQuery("SELECT codFamilia FROM Familias WHERE codSeccion = " + codSeccion + " AND dscFamilia = '"
                                                  + String.valueOf(gui.getStringCombo(2, 3)).replace("'", "''") + "'", false);

            if (((String) cod[0]).length() > 0) {
                filtroFamilia = "AND P.codFamilia = " + ((String) cod[0]) + " ";
                orden         = orden + ", " + Idiomas.LIBRE[48][id] + ((String) cod[0]);
            }
        }

        // Only totals from scales of these models count as sales in the report.
        String whereModeloReport = " (modelo = '3600' OR modelo = '3600A' OR modelo = '3600AVB' OR modelo = '3600VB' OR modelo = '4000' OR modelo = '4000LCD' OR modelo = '4000LED' OR modelo = '4000VB') ";
        // The query is two halves joined by UNION. The first covers PLU types 'P' and 'R' and sums
        // pesoNeto, which are weights. The second covers every type except 'P' and sums unidades.
        // Movement types 1, 2 and 3 feed Ingreso, Egreso and Devolucion. Stock is Ingreso - Egreso
        // - Devolucion - Ventas, for example 10 - 2 - 1 - 3 = 4. IFNULL turns PLUs with no
        // movements into zeros instead of a null stock. The final ORDER BY applies to the combined
        // result.
        String query =
            "SELECT nroPLU, nomPLU, P.codSeccion AS codSeccion, dscSeccion, P.codFamilia AS codFamilia, dscFamilia, IFNULL(Ingreso, 0) AS Ingreso, IFNULL(Egreso, 0) AS Egreso, IFNULL(Devolucion, 0)"
            + " AS Devolucion, IFNULL(Ventas, 0) AS Ventas, (IFNULL(Ingreso, 0) - IFNULL(Egreso, 0) - IFNULL(Devolucion, 0) - IFNULL(Ventas, 0)) AS Stock"
            + " FROM (SELECT nroPLU, nomPLU, tpoPLU, codSeccion, codFamilia FROM PLUs) P"
            + " LEFT JOIN Secciones Sec ON P.codSeccion = Sec.codSeccion"
            + " LEFT JOIN Familias Fam ON P.codSeccion = Fam.codSeccion AND P.codFamilia = Fam.codFamilia"
            + " LEFT JOIN (SELECT nroPLU AS nro, SUM(pesoNeto) AS Ingreso FROM Movimientos WHERE tpoMovimiento = 1 GROUP BY nroPLU) I ON P.nroPLU = I.nro"
            + " LEFT JOIN (SELECT nroPLU AS nro, SUM(pesoNeto) AS Egreso FROM Movimientos WHERE tpoMovimiento = 2 GROUP BY nroPLU) E ON P.nroPLU = E.nro"
            + " LEFT JOIN (SELECT nroPLU AS nro, SUM(pesoNeto) AS Devolucion FROM Movimientos WHERE tpoMovimiento = 3 GROUP BY nroPLU) D ON P.nroPLU = D.nro"
            + " LEFT JOIN (SELECT nroPLU, SUM(totPesoUni + totPesoUniPre) AS Ventas FROM TotalesPLU T INNER JOIN Equipos Eq ON T.nroEquipo = Eq.nroEquipo WHERE "
                                       + whereModeloReport + " GROUP BY nroPLU) T ON P.nroPLU = T.nroPLU "
            + "WHERE (tpoPLU = 'P' OR tpoPLU = 'R') " + filtroSeccion + filtroFamilia + " UNION "
            + "SELECT nroPLU, nomPLU, P.codSeccion AS codSeccion, dscSeccion, P.codFamilia AS codFamilia, dscFamilia, "
            + "IFNULL(Ingreso, 0) AS Ingreso, IFNULL(Egreso, 0) AS Egreso, IFNULL(Devolucion, 0) AS Devolucion, IFNULL(Ventas, 0) AS Ventas, "
            + "(IFNULL(Ingreso, 0) - IFNULL(Egreso, 0) - IFNULL(Devolucion, 0) - IFNULL(Ventas, 0)) AS Stock "
            + "FROM (SELECT nroPLU, nomPLU, tpoPLU, codSeccion, codFamilia FROM PLUs) P "
            + "LEFT JOIN Secciones Sec ON P.codSeccion = Sec.codSeccion LEFT JOIN Familias Fam ON P.codSeccion = Fam.codSeccion AND P.codFamilia = Fam.codFamilia "
            + "LEFT JOIN (SELECT nroPLU AS nro, SUM(unidades) AS Ingreso FROM Movimientos WHERE tpoMovimiento = 1 GROUP BY nroPLU) I ON P.nroPLU = I.nro "
            + "LEFT JOIN (SELECT nroPLU AS nro, SUM(unidades) AS Egreso FROM Movimientos WHERE tpoMovimiento = 2 GROUP BY nroPLU) E ON P.nroPLU = E.nro "
            + "LEFT JOIN (SELECT nroPLU AS nro, SUM(unidades) AS Devolucion FROM Movimientos WHERE tpoMovimiento = 3 GROUP BY nroPLU) D ON P.nroPLU = D.nro "
            + "LEFT JOIN (SELECT nroPLU, SUM(totPesoUni + totPesoUniPre) AS Ventas FROM TotalesPLU T INNER JOIN Equipos Eq ON T.nroEquipo = Eq.nroEquipo WHERE "
                                       + whereModeloReport + " GROUP BY nroPLU) T ON P.nroPLU = T.nroPLU "
            + "WHERE tpoPLU <> 'P' " + filtroSeccion + filtroFamilia + " ORDER BY " + campoOrden + " " + tipoOrden;
        
        if (debug) {
            System.out.println(query);
        }

        // Column 0 is the report parameter key and columns 1 to 3 are the Spanish, English and
        // Portuguese texts. That is why the title is read with id + 1.
        String valor[][] = { { "Titulo", "Reporte de control de stock", "Stock control report", "Relatório de controle de estoque" },
                             { "Ordenado", "Ordenado por " + orden, "Order by " + orden, "Organizado por " + orden },
                             { "Fecha", "Fecha del listado: " + fecha, "Listing date: " + fecha, "Data da listagem: " + fecha },
                             { "lblNumero", "Número", "Number", "Número" }, { "lblNombre", "Nombre", "Name", "Nome" },
                             { "lblSeccion", "Departamento", "Department", "Departamento" }, { "lblFamilia", "Familia", "Family", "Família" },
                             { "lblIngreso", "Ingreso", "Input", "Entrada" }, { "lblEgreso", "Egreso", "Output", "Saída" },
                             { "lblDevolucion", "Devolución", "Devolution", "Devolução" }, { "lblVentas", "Ventas", "Sales", "Vendas" },
                             { "lblStock", "Stock", "Stock", "Estoque" }, { "Pagina", "<" + fecha + "> Página", "<" + fecha + "> Page", "<" + fecha + "> Página" },
                             { "De", "de", "of", "de" } };

        try {
            new GuiJasperManager(Ventana.frame, cx, valor[0][id + 1], id, UtlGeneral.PATH_SISTEMA + "/Reportes/ControlStock.jasper", valor, id, query);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog closes even when the report could not be built.
        gui.dispose();
    }

    public static void escribirMensaje(GuiGenerica gui, String nroEquipo) {
        String[][] mensaje = { { "Mensaje", "Message", "Mensagem" },
                               { "Escriba el mensaje aquí", "Write message here", "Escreva a mensagem aqui" },
                               { "Mostrar mensaje en pantalla", "Show message in screen", "Mostrar mensagens na tela" } };

        // The text field is limited to 20 characters, the same width that aceptarEscribirMensaje
        // pads to.
        int tipoControles[][] = { new int[1], new int[1], { 1, 2, 0 }, new int[1] };

        final String[][][] parametros = { null,
                                          null,
                                          { { "0", "0", "1", "1", si, mensaje[0][id] },
                                            { "1", "0", "1", "1", si, "", mensaje[0][id], "20" } },
                                          null };

        final String[][][] acciones = { null, null, null, null,
                                        { { "lormeRixReportes", "aceptarEscribirMensaje", nroEquipo },
                                          { "lormeRixMantenimiento", "cancelarGenerico", "" }, null } };

        final String[] opcGen = { mensaje[2][id], String.valueOf(2), String.valueOf(2), "0",
                                  "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_EstadoEquipo_" + id + ".HTML" };

        new GuiGenerica(Ventana.frame, id, tipoControles, parametros, null, acciones, opcGen);
    }

    public static void aceptarEscribirMensaje(GuiGenerica gui, int entidad, String nroEquipo) {
        // The text is padded or cut to exactly 20 characters and upper-cased, so the command
        // always has a fixed length of "1230" plus 20 characters.
        String mensaje = UtlGeneral.adaptarCantidadCaracteres(gui.getTextGuiTextField(2, 0), 20, "STRING").toUpperCase();
        String comando = "1230" + mensaje;

        lormeRixComunicacion.transmitirComando(nroEquipo, comando, false, null, null);
        gui.dispose();
    }

    public static void aceptarInstanciarLecturaEquipo(GuiGenerica gui, int entidad, String parametro) {
        gui.dispose();
    }

}
