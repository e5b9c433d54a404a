import Comunicaciones.ComArchivo;

import Interfaces.GuiGenerica;
import Interfaces.GuiJasperManager;
import Interfaces.GuiMensajes;

import Utilidades.Fechas;
import Utilidades.UtlGeneral;

import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

import java.sql.SQLException;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.Day;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

public class lormeRixReportes extends lormeRix_2{

    static String whereEstadisticas = "";
    static String[] fechasEstadistidas = {"",""};
    static String si = "0";
    static int[] tamañoGrafico = new int[] {500,300};

    //
    //**************************************************************************
    //* MANTENIMIENTO - REPORTES
    //**************************************************************************
    //
    static int id = Idiomas.IDIOMA;
    static boolean debug = false;
    //
    //--------------------------------------------------------------------------
    //-  CERRAR TURNO
    //--------------------------------------------------------------------------
    //
    public static void cerrarTurno(GuiGenerica gui, String parametro) {
        int error = 0;
        String fechaHoy = Fechas.obtenerFecha("yyyy-MM-dd");
        int nroTurno = 0;

        // The next turn number is per day: one more than the highest turn already stored for
        // today, or 1 when there is none, because MAX gives no valid integer and nroTurno stays 0.
        String ultimoTurno = cx.obtenerString("SELECT MAX(nroTurno) FROM TotalesPLUTurnos WHERE fecha ='" +  fechaHoy +"'");
        if (debug) System.out.println("SELECT MAX(nroTurno) FROM TotalesPLUTurnos WHERE fecha ='" +  fechaHoy +"'");
        if (UtlGeneral.validarInteger(ultimoTurno)) nroTurno = Integer.parseInt(ultimoTurno);

        // Turns are numbered from 1. Each close adds one more per day.
        nroTurno++;
        Object[][] dato = cx.obtenerFilasQuery("SELECT nroEquipo, nroPLU, SUM(cantConsultas), SUM(totImporte), SUM(totPesoUni), SUM(totImportePre), SUM(totPesoUniPre) "
                                          + "FROM TotalesPLUParcial "
                                          + "GROUP BY nroEquipo, nroPLU, fecha, codHorario", debug);
        
        int fila = 0;
        // Walks rows until the first null entry, so obtenerFilasQuery must return an array with a
        // trailing null row. An array filled to its last slot would throw
        // ArrayIndexOutOfBoundsException here.
        while (dato[fila] != null) {
            String insert = "INSERT INTO TotalesPLUTurnos"
                           + " VALUES("+ (String) dato[fila][0] +", "+ (String) dato[fila][1]+", '" + fechaHoy +"', 0, "+ nroTurno +", "+ (String) dato[fila][2]+", "+ (String) dato[fila][3]+", "+ (String) dato[fila][4]+", "+ (String) dato[fila][5]+", "+ (String) dato[fila][6]+")";
            // error only holds the result of the last insert. An earlier failed insert followed by
            // a successful one still leads to deleting TotalesPLUParcial.
            error = cx.insertarSql(insert, debug);
            fila++;
        }

        // The partial totals are cleared only after the turn rows were written. Deleting first
        // would lose the data if the inserts failed.
        if (error == 0) {
            String query = "DELETE FROM TotalesPLUParcial";
            cx.eliminarSql(query);
            GuiMensajes.abrirMensajeInfo(Ventana.frame, id,Idiomas.TXT_REP[1][38][id], "Turno " + nroTurno + " cerrado correctamente", null);
        } else {
            GuiMensajes.abrirMensajeError(Ventana.frame, id,Idiomas.TXT_REP[1][38][id], "Error al agregar el turno " + nroTurno + " en la fecha " + fechaHoy
                , "Intentelo nuevamente por favor");
        }

    }
    //
    //--------------------------------------------------------------------------
    //-  MOSTRAR DETALLE DE PLUS
    //--------------------------------------------------------------------------
    //
    public static void mostrarDetallePLU(GuiGenerica gui, String parametro) {
        String fecha = Fechas.obtenerFecha();
        // whereEstadisticas must begin with a WHERE clause, because the model filter is appended
        // with AND.
        String query = "SELECT nroPLU, nomPLU, fecha, SUM(cantConsultas) AS CANT "
                     + "FROM TotalesPLU "
                     + "INNER JOIN Equipos ON TotalesPLU.nroEquipo = Equipos.nroEquipo "
                     + "INNER JOIN PLUs ON TotalesPLU.nroPLU = PLUs.nroPLU "
                     + whereEstadisticas
                     + " AND modelo = '7000' "
                     + "GROUP BY nroPLU, nomPLU, fecha "
                     + "ORDER BY fecha DESC, nroPLU ASC";
        if (debug) System.out.println (query);

        // Each row is a key followed by the Spanish, English and Portuguese text. valor[0][id+1]
        // picks the title for the current language, so id must be 0 to 2.
        String[][] valor = {   
        {"Titulo",   "Consultas de PLU por fecha y número" ,      "PLU list per date and number",              "Consultas de PLU por data e número"},
        {"Ordenado", "Ordenado por fecha y número de PLU",        "Order by date and PLU number",              "Organizado por data e número de PLU"},
        {"Fecha",    "Fecha del listado: " + fecha,               "Listing date: " + fecha,                    "Data da listagem:" + fecha},
        {"Numero",   "Número" ,                                   "Number",                                    "Número"},
        {"Nombre",   "Nombre" ,                                   "Name",                                      "Nome"},
        {"FecPLU",   "Fecha",                                     "Date",                                      "Data  "},
        {"Cant",     "Cantidad de consultas",                     "Scanned amount",                            "Quantidade de consultas"},
        {"Pagina",   "<"+ fecha +"> Página",                      "<"+ fecha +"> Page",                        "<"+ fecha +"> Página"},
        {"De",       "de",                                        "of",                                        "de"}
        };

        try{
            @SuppressWarnings("unused")
            GuiJasperManager detalle = new GuiJasperManager(Ventana.frame, cx, valor[0][id+1], id, UtlGeneral.PATH_SISTEMA + "/Reportes/ListadoEstadisticaPLU.jasper", valor, id, query);

        } catch (Exception e){
            if (ModeloDeDatos.consola) e.printStackTrace();
        }
    }
    //
    //--------------------------------------------------------------------------
    //-  MOSTRAR CANTIDAD GENERAL DE CONSULTAS POR PLU
    //--------------------------------------------------------------------------
    //
    public static void mostrarConsultasPLU(GuiGenerica gui, String parametro) {
        String fecha = Fechas.obtenerFecha();
        String query = "SELECT nroPLU, nomPLU, SUM(cantConsultas) AS CANT "
                    + "FROM TotalesPLU "
                    + "INNER JOIN Equipos ON TotalesPLU.nroEquipo = Equipos.nroEquipo "
                    + "INNER JOIN PLUs ON TotalesPLU.nroPLU = PLUs.nroPLU "
                    + whereEstadisticas
                    + " AND modelo = '7000' "
                    + "GROUP BY nroPLU, nomPLU "
                    + "ORDER BY CANT DESC";
        if (debug) System.out.println (query);

        String[][] valor = { 
        {"Titulo",   "Consultas de PLU por cantidad",      "PLU list per amount",              "Consultas de PLU por quantidade"},
        {"Ordenado", "Ordenado por cantidad de consultas", "Order by amount of scanned",       "Organizado por quantidade de consultas"},
        {"Fecha",    "Fecha del listado: " + fecha,        "Listing date: " + fecha,           "Data da listagem:" + fecha},
        {"Numero",   "Número" ,                            "Number",                           "Número"},
        {"Nombre",   "Nombre" ,                            "Name",                             "Nome"},            
        {"Cant",     "Cantidad de consultas",              "Scanned amount",                   "Quantidade de consultas"},
        {"Pagina",   "<"+ fecha +"> Página",               "<"+ fecha +"> Page",               "<"+ fecha +"> Página"},
        {"De",       "de",                                 "of",                               "de"}
        };

        try{
            @SuppressWarnings("unused")
            GuiJasperManager detalle = new GuiJasperManager(Ventana.frame, cx, valor[0][id+1], id, UtlGeneral.PATH_SISTEMA + "/Reportes/ListadoEstadisticaCantidadPLU.jasper", valor, id, query);

        } catch (Exception e){
            if (ModeloDeDatos.consola) e.printStackTrace();
        }        
    }

    private static final String[][] TXT_GRAFICOS = {   
            {"Estadísticas avanzadas", "Advanced statistics",       "Estatísticas avançadas"},
            {"Evolución de consultas", "Price check evolution",     "Evolução de consultas"},
            {"Días",                   "Days",                      "Dias"},
            {"Consultas",              "Price check",               "Consultas"},
            {"",                       "",                          ""}  //Final de array
            };

    public static void mostrarEstadisticasAvanzadas(GuiGenerica gui, String idxOrigen) {
        try {
            String fecha = Fechas.obtenerFecha();
            // idxOrigen must be a numeric index into the second table of Idiomas.TXT_REP. A
            // non-numeric value throws NumberFormatException, which the outer catch absorbs.
            String origen = Idiomas.TXT_REP[1][Integer.parseInt(idxOrigen)][id];
            String path = UtlGeneral.PATH_SISTEMA;
            // Here whereEstadisticas is used on its own. An empty value gives no filter, while a
            // value that relies on joined tables would fail on Totales alone.
            String query = "SELECT SUM(cantPLU), fecha "
                         + "FROM Totales "
                         + whereEstadisticas
                         + " GROUP BY fecha "
                         + "ORDER BY fecha";

            // Sized to the total row count of Totales plus one. Grouping by fecha can only give
            // fewer rows, and the extra null row is what stops the matching loop below.
            Object[][] valores = new Object[cx.obtenerCantRegistros("Totales") + 1][2];
            cx.ejecutarQuery(query);
            try {
                int i = 0;
                while (cx.rs.next()) {
                    valores[i][0] = cx.rs.getString(1);
                    valores[i][1] = cx.rs.getString(2);
                    i++;
                }
            } catch (SQLException ex) {
                cx.analizarExcepcion(ex, "mostrarEstadisticasAvanzadas()", false);
            }catch (Exception e) {}

            // Inclusive day count of the selected range. For example, from 2024-03-01 to
            // 2024-03-05, restarFechas gives 4, so there are 5 slots in xy, one per day.
            int maxValores = UtlGeneral.restarFechas(fechasEstadistidas[1],fechasEstadistidas[0])+1;
            int[] xy = new int[maxValores];
            
            int idx = 0;
            // Rebuilds the start date as yyyy-MM-dd from fixed character positions, so
            // fechasEstadistidas[0] must have year at 0-3, month at 5-6 and day at 8-9. Otherwise
            // substring throws or the dates never match.
            String fecTemp = fechasEstadistidas[0].substring(0,4) + "-" + fechasEstadistidas[0].substring(5,7) + "-" + fechasEstadistidas[0].substring(8,10);
            try{
                for (int i = 0; i<maxValores; i++){
    
                    // Once every row read from the query has been matched, valores[idx][1] is null
                    // and the cast-then-equals throws NullPointerException. The catch below ends
                    // the loop, and the remaining days keep their default 0. Rows must come
                    // ordered by date ascending, matching the day-by-day walk of fecTemp.
                    if (((String)valores[idx][1]).equals(fecTemp)){
                        xy[i] = Integer.parseInt((String)valores[idx][0]);
                        idx++;
                    } else {
                        xy[i] = 0;
                    }
    
                    fecTemp = UtlGeneral.sumarDia(fecTemp);
    
                }
            } catch (NullPointerException e){} //Quedan valores en 0´s

            // Removes any previous chart image before a new one is generated.
            ComArchivo.eliminarArchivo(UtlGeneral.PATH_SISTEMA + "/grafEvolucion.jpg");
             JFreeChart grafEvolucion = crearGrafico(TXT_GRAFICOS[1][id], TXT_GRAFICOS[2][id], TXT_GRAFICOS[3][id], 3, xy);

            Object[][] valor = {
                    {"Titulo", "Estadísticas avanzadas",            "Advanced statistics",              "Estatísticas avançadas"},
                    {"Fecha",  "Fecha del reporte: " + fecha,       "Report date: " + fecha,            "Data do relatório:" + fecha},
                    {"Chart",  grafEvolucion.createBufferedImage(tamañoGrafico[0], tamañoGrafico[1]), 
                               grafEvolucion.createBufferedImage(tamañoGrafico[0], tamañoGrafico[1]),
                               grafEvolucion.createBufferedImage(tamañoGrafico[0], tamañoGrafico[1])}
                };

            try{
                @SuppressWarnings("unused")
                GuiJasperManager detalleGrupo = new GuiJasperManager(Ventana.frame, cx, (String)valor[0][id+1], id, UtlGeneral.PATH_SISTEMA + "/Reportes/EstadisticasAvanzadas.jasper", valor, id, "");
    
            } catch (Exception e){
                if (ModeloDeDatos.consola) e.printStackTrace();
            }
        } catch (NullPointerException e){
        } catch (Exception e){
            if (ModeloDeDatos.consola) e.printStackTrace();
        }
    }

    private static JFreeChart crearGrafico(String titulo, String x, String y, int tpoGrafico, int[] valoresXY) throws Exception {
        // Create a simple time series chart
        TimeSeries series = new TimeSeries(titulo, Day.class);
        // The series starts at the first day of fechasEstadistidas[0] and advances one Day per
        // value. valoresXY[i] is therefore the count for start date + i days, matching how xy was
        // filled.
        RegularTimePeriod periodo = new Day(Integer.parseInt(fechasEstadistidas[0].substring(8,10)), Integer.parseInt(fechasEstadistidas[0].substring(5,7)), Integer.parseInt(fechasEstadistidas[0].substring(0,4)));
        switch(tpoGrafico) {
            // All four chart types currently build the same time series chart. Any other value
            // falls through to the exception below.
            case 0: case 1: case 2: case 3:
                for (int i = 0; i<=valoresXY.length-1; i++){
                    series.add(periodo, new Integer(valoresXY[i]));
                    periodo = periodo.next();
                }
                TimeSeriesCollection xyDataset = new TimeSeriesCollection(series);
                // Treats each value as a whole day rather than an instant, so points are placed
                // within their day period.
                xyDataset.setDomainIsPointsInTime(false);
                JFreeChart grafico = ChartFactory.createTimeSeriesChart(titulo,x , y, xyDataset, true, true, false);
                return grafico;
        }
        throw new Exception("Intente 0, 1, 2 o 3");
    }

    public static void instanciarLecturaEquipo(String titulo){
        final int idxGui = 10;
        final int cantBotones = 99;

        Equipos.actualizarEquipos();
        // At least 5 rows are allocated, even when fewer devices are configured.
        int cant = UtlGeneral.obtenerMaximo(Equipos.cantEquipos, 5);

        // ** Relacionados - [tipo de objeto] [idx] [valores]
        Object[][][] objRelacionados = new Object[3][cant][cantBotones];
            objRelacionados[0][1] = lormeRixMantenimiento.verificarEstadosEquipos();
            objRelacionados[0][4] = Equipos.obtenerEquiposConfigurados();

            // Fills 99 button labels padded to two digits, 01 through 99, in both slot 0 and slot
            // 3.
            for (int i = 1; i<=cantBotones; i++){
                if (i<10){
                    objRelacionados[0][0][i-1] = objRelacionados[0][3][i-1] = "0"+i;
                } else{
                    objRelacionados[0][0][i-1] = objRelacionados[0][3][i-1] = String.valueOf(i);
                }
            }
            // Copies number and name of each configured device into the grid data. The grid has
            // room only for cant rows, which is at least cantEquipos.
            for (int i = 0; i<Equipos.cantEquipos; i++ ){
                objRelacionados[1][i][0] =  Equipos.equiposPorNro[i][0];
                objRelacionados[1][i][1] =  Equipos.equiposPorNro[i][1];
            }
            objRelacionados[2][0][0] = "false";
            objRelacionados[2][0][1] = "false";


        int[][] anchosGui = new int[][] {
             new int[] {  0},
             new int[] {  0},
             new int[] { 19, 20, 16, 20, 8, 14, 0 }, 
             new int[] {  0}
        };
        
        //  ** Parametros Objetos
        String[][][] parametros = {
                null, null, 
                {
                    { "0", "0", "1", "1", si, "0" },
                    { "0", "0", "1", "1", si, Idiomas.TXT_REP[idxGui][0][id] , "1" },
                    { "0", "0", "1", "1", si, "5", "20", "30", "20", "lormeRixReportes", "leerEstado", "Verdana", "9", String.valueOf(0) },
                    { "0", "0", "1", "1", si, Idiomas.TXT_REP[idxGui][1][id], "2" },
                    //** Grilla
                    { "0", "0", "4", "1", si, "500", "150", "90", Idiomas.TXT_REP[idxGui][3][id] , Idiomas.TXT_REP[idxGui][4][id] , null, "90" ,"400" , null },
                    { "0", "1", "1", "1", si, Idiomas.TXT_REP[idxGui][5][id] , "200", "25", "lormeRixReportes", "seleccionarEquipo",""  }
                },
                null
        };

        String[][][] acciones = {
                null, null, null, null,
                {   {"lormeRixReportes", "aceptarInstanciarLecturaEquipo", ""   },
                    {"lormeRixMantenimiento", "cancelarGenerico", ""   },
                    null
                }
        };


        String[] opcGen = new String[] { titulo,
                                         String.valueOf(3),
                                         String.valueOf(2), "0", 
                                        "file:///"+ UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_LecturaEquipos_" + id + ".HTML"  };

        GuiGenerica gui = new GuiGenerica(Ventana.frame, id, anchosGui, parametros, objRelacionados, acciones, opcGen, true);
    }

    public static void seleccionarEquipo(GuiGenerica gui, String parametro){
        // Column 0 of the selected row in the grid at position 2,0 holds the device passed to
        // leerEstado.
        int fila = gui.getSelectedRow(2, 0);
        leerEstado(gui, 0, gui.getValorCelda(fila, 0, 2, 0));
    }

}
