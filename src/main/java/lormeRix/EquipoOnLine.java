/*
 * Keeps one polling TCP link to a device and answers its lookup requests. The constructor opens
 * the link, chooses where lookups are read from, and starts a thread running run. On each pass,
 * run reconnects when needed and sends the poll command. When the reply reports a barcode or PLU
 * request, it fetches a row through obtenerPLU and sends back a B012005 command built from that
 * row. Every command goes out framed by enviarComandoCompleto. terminarConexion clears hilo, which
 * ends the loop, then sends a closing command and closes the link.
 */
package lormeRix;

import Comunicaciones.ComConexion;
import Comunicaciones.ComTCPonline;

import EvleLio.Comandos;

import Utilidades.UtlGeneral;

public class EquipoOnLine implements Runnable {

    /**
     * Static, so it holds the connection of the most recently constructed instance; each instance
     * copies what it needs into conexionConsulta during construction.
     */
    static  ComConexion cx;
    public Thread hilo;
    public String[] datosEquipo;
    public ComTCPonline conexion;
    /**
     * Passed as the reconnect time to every ComTCPonline this class creates.
     */
    static int tiempoReconexion = 5000;
    static String campoDos = UtlGeneral.convertirHexaToASCII("2");//STX Caracter inicial de trama (start of text)
    static String campoCuatro = UtlGeneral.convertirHexaToASCII("4");//End of trasmission
    /**
     * Codes returned by analizarRespuesta; -1 there means a missing or unrecognised reply.
     */
    private static final int RTA_SIN_NOVEDAD = 0;
    private static final int RTA_CON_NOVEDAD_BARCODE = 1;
    private static final int RTA_CON_NOVEDAD_PLU = 2;
    /**
     * consulta always ends in WHERE, and obtenerPLU appends andCodBarra or andNroPLU plus the
     * value; sinCkecksum drops the barcode's last character.
     */
    String consulta = "";
    String andCodBarra = "";
    String andNroPLU = "";
    boolean sinCkecksum = false;
    int tpoImportacion=0;
    ComConexion conexionConsulta ;

    //el parametro es un vector de string que contiene:
    //1) nombre de equipo, 2) sitio, 3) canal, 4) ip destino, 5) puerto destino, 6) estado
    public EquipoOnLine(ComConexion cx, String[] equipo, int opcionImportar) {
        EquipoOnLine.cx=cx;
        this.datosEquipo = equipo;
        conexion = new ComTCPonline(
                equipo[3],
                Integer.parseInt(equipo[4]),
                tiempoReconexion,
                null,
                null,
                null,
                null,
                Idiomas.IDIOMA,
                false,
                ModeloDeDatos.consola);

        conexion.crearConexion();
        tpoImportacion=opcionImportar;
        // 0 reads PLUs from the system table over cx; 1 or 2 try the import setup; any other value
        // leaves consulta empty and conexionConsulta null.
        if (opcionImportar == 0) {
            conexionConsulta = cx;
            consulta = "SELECT * FROM PLUs WHERE ";
            andCodBarra = "codPLU = ";
            andNroPLU = "nroPLU = ";
        } else if (opcionImportar == 1 || opcionImportar==2) {
            if (opcionImportar == 2 ){
                sinCkecksum = true;
            }
            // The import query is stored in column 4 with ´ in place of apostrophes, and columns 1
            // to 3 hold the ODBC source, user and password. Without such a row, lookups fall back
            // to the PLUs table.
            String sql = "SELECT * FROM ImportacionesBD WHERE idxOpcion = 2";
            Object[]dato = cx.obtenerFilaQuery(sql, false);
            if (dato != null && dato[0]!=null) {
                consulta = ((String) dato[4]).replace('\u00b4', '\'') + " WHERE ";
                andCodBarra = ModeloDeDatos.where_cod_plu;
                andNroPLU = ModeloDeDatos.where_nro_plu;
                conexionConsulta = new ComConexion(
                                    null,
                                    "jdbc:odbc:" + (String) dato[1],//ruta
                                    "sun.jdbc.odbc.JdbcOdbcDriver", //driver
                                    (String)dato[2], //user,
                                    (String)dato[3],false);
            } else {
                ModeloDeDatos.log.info("Se esta utilizando lectura desde el sistema") ;
                conexionConsulta = cx;
                consulta = "SELECT * FROM PLUs WHERE ";
                andCodBarra = "codPLU = ";
                andNroPLU = "nroPLU = ";
            }
        }
        // The thread starts only after the lookup source is set, because run may call obtenerPLU
        // on its first pass.
        hilo = new Thread(this);
        hilo.start();
    }

    /**
     * Clearing hilo makes run leave its loop at the next check. The 3 second pause gives the
     * polling thread time to stop before the closing command B011566 is sent and its reply read on
     * the same link.
     */
    public void terminarConexion() {
        hilo = null;
        try {
            Thread.sleep(3000);
        } catch (Exception e) {
        }
        try {
            String cmd = "B011566";
            String chk = Comandos.generarCheckSum(2, cmd, false);
            cmd = campoDos + cmd + chk + campoCuatro;
            conexion.enviarComando(cmd, ModeloDeDatos.consola);
            conexion.obtenerRespuesta(false);
        } catch (Exception e) {
            ModeloDeDatos.log.error("Error al cerrar la conexion",e);
        }
        conexion.cerrarConexion();
    }

    public void run() {
        int maxReintentos = 5;
        int cantReintentos = 0;
        int maxVueltasVolverAintentar = 100;
        int cantReintentosVolverAintentar = 0;
        String rta = "";
        // The loop ends once hilo no longer refers to this thread, which is what terminarConexion
        // arranges.
        while (Thread.currentThread() == hilo) {
            try {
                ////reconectar
                if (conexion.socket == null || !conexion.socket.isConnected()) {
                    // Up to five reconnect attempts, one per pass: each failure raises both
                    // counters, and a success resets both.
                    if (cantReintentos < maxReintentos) {
                    	if (ModeloDeDatos.consola)ModeloDeDatos.log.info("----------------------------------------------------------------");
                        if (ModeloDeDatos.consola)ModeloDeDatos.log.info(Idiomas.LIBRE[61][Idiomas.IDIOMA] + " " + datosEquipo[0] + " / " + datosEquipo[1] + " " + Idiomas.LIBRE[62][Idiomas.IDIOMA]);
                        conexion = new ComTCPonline(
                                datosEquipo[3],
                                Integer.parseInt(datosEquipo[4].trim()),
                                tiempoReconexion,
                                null,
                                null,
                                null,
                                null,
                                Idiomas.IDIOMA,
                                false,
                                ModeloDeDatos.consola
                        );
                        conexion.crearConexion();
                        if (ModeloDeDatos.consola && conexion.socket!=null) {
                            ModeloDeDatos.log.info(Idiomas.LIBRE[63][Idiomas.IDIOMA] + " = " + conexion.socket.isConnected());
                            ModeloDeDatos.log.info("----------------------------------------------------------------");
                        }
                        if (conexion.socket != null && conexion.socket.isConnected()) {
                            cantReintentos = 0;
                            cantReintentosVolverAintentar = 0;
                        } else {
                            cantReintentos++;
                            cantReintentosVolverAintentar++;
                        }
                    } //Intentara conectarse cada cierto tiempo, luego de no tener exito con los intentos preconfigurados
                    else if (cantReintentosVolverAintentar < maxVueltasVolverAintentar) {
                        cantReintentosVolverAintentar++;
                        conexion.socket=null;
                        if (ModeloDeDatos.consola)ModeloDeDatos.log.info("-------------------------------------------------------------------------------------------------------------------------");
                        if (ModeloDeDatos.consola)ModeloDeDatos.log.info(Idiomas.TXT_SISTEMA[0][1][Idiomas.IDIOMA] + "==> " + Idiomas.LIBRE[61][Idiomas.IDIOMA] + " " + datosEquipo[0] + " / " + datosEquipo[1] + " (Se volvera a conectar en " + (maxVueltasVolverAintentar - cantReintentosVolverAintentar) + " intentos)");
                        if (ModeloDeDatos.consola)ModeloDeDatos.log.info("-------------------------------------------------------------------------------------------------------------------------");
                    } //despues de las veces pre-configuradas regresa el contador de intentos de reconexiones a 0
                    else {
                        cantReintentos = 0;
                        cantReintentosVolverAintentar = 0;
                    }
                }
                ///enviar comandos
                if (conexion != null && conexion.socket != null && conexion.socket.isConnected()) {
                	if (ModeloDeDatos.consola)ModeloDeDatos.log.info(datosEquipo[0] + ": ");
                    enviarComandoCompleto("B011560", ModeloDeDatos.consola);
                    String txtEntrante = conexion.obtenerRespuesta(ModeloDeDatos.consola);

                    int codError = analizarRespuesta(txtEntrante);
                    if (codError < 0) {
                        if (ModeloDeDatos.consola)ModeloDeDatos.log.info("------------txtEntrante: " + txtEntrante);
                        if (ModeloDeDatos.consola)ModeloDeDatos.log.info("ERROR en equipo " + datosEquipo[0] + " conexiones[idxEq].socket " + conexion.socket);
                        if (ModeloDeDatos.consola)ModeloDeDatos.log.info("ERROR en equipo " + datosEquipo[0] + " conexiones[idxEq].socket.isConnected() " + conexion.socket.isConnected());
                        conexion.reconectar();
                    }
                    // On a lookup request, the row's first column is parsed as the PLU number for
                    // obtenerCadenaOptimizada. If no row is found, or building the string throws,
                    // 000000 is sent instead.
                    if (codError == RTA_CON_NOVEDAD_BARCODE || codError == RTA_CON_NOVEDAD_PLU) {
                        Object[] datosPLU = obtenerPLU(codError, txtEntrante);
                        String[] cadena = null;
                        if (datosPLU != null && datosPLU[0] != null) {
                            try {
                                int[] codigo = new int[3];
                                codigo[0] = Integer.parseInt(((String) datosPLU[0]).trim());
                                int[] cod = codigo;
                                cadena = ModeloDeDatos.obtenerCadenaOptimizada("7000", 10, Integer.parseInt(ModeloDeDatos.ModeloEntidades[9][0]), cod, UtlGeneral.convertirObjToString(datosPLU), null);
                            } catch (Exception ex) {
                                ModeloDeDatos.log.error("ERROR EN NUMERO DE PLU: Se requiere un numero de 6 digitos como maximo!",ex);
                                cadena = new String[1];
                                cadena[0] = "000000";
                            }
                        } else {
                            cadena = new String[1];
                            cadena[0] = "000000";
                        }
                        if (ModeloDeDatos.consola)ModeloDeDatos.log.info(datosEquipo[0] + ": " );
                        enviarComandoCompleto("B012005" + cadena[0], ModeloDeDatos.consola);
                        txtEntrante = conexion.obtenerRespuesta(ModeloDeDatos.consola);
                    }
                }
            } catch (Exception e) {
                ModeloDeDatos.log.error("error en respuesta: " + rta,e);
            }
            try {
                // Every pass, connected or not, waits tiempo_consultas_online before the next one.
                Thread.sleep(ModeloDeDatos.tiempo_consultas_online);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The checksum is computed over the bare command; then STX, command, checksum and EOT are
     * joined and sent.
     */
    public void enviarComandoCompleto(String cmd, boolean consola) {
        String chk = Comandos.generarCheckSum(2, cmd, false);
        cmd = campoDos + cmd + chk + campoCuatro;
        conexion.enviarComando(cmd, consola);
    }

    /**
     * Classifies the reply by its four characters at positions 3 to 6: 6020, 6011 or 6012. A null
     * reply, one too short (its exception is swallowed) or any other code gives -1.
     */
    public int analizarRespuesta(String txtEntrante) {
        int rta = -1;
        try {
            if (txtEntrante != null) {
                if (txtEntrante.substring(3, 7).equals("6020")) {
                    rta = RTA_SIN_NOVEDAD;
                } else if (txtEntrante.substring(3, 7).equals("6011")) {
                    rta = RTA_CON_NOVEDAD_BARCODE;
                } else if (txtEntrante.substring(3, 7).equals("6012")) {
                    rta = RTA_CON_NOVEDAD_PLU;
                }
            }
        } catch (Exception e) {
        }
        return rta;
    }

    /**
     * Adds to consulta one condition read from position 7 of the reply, and returns what
     * obtenerFilaQuery yields for it on conexionConsulta.
     */
    public Object[] obtenerPLU(int tpoRespuesta, String txtEntrante) {
        String tempConsulta = consulta;
        if (tpoRespuesta == RTA_CON_NOVEDAD_BARCODE) {
            // The barcode length comes from ModeloDatos[9][5][5]; with a length of 13, the code is
            // characters 7 to 19.
            String codPLU = txtEntrante.substring(7, 7 + Integer.parseInt(ModeloDeDatos.ModeloDatos[9][5][5]));
              if (sinCkecksum) {
                codPLU = codPLU.substring(0, codPLU.length() - 1);
            }
            tempConsulta += andCodBarra + "'" + codPLU.replace("'", "''") + "'";

            //soluciona el caso de que el barcode enviado desde la balanza tenga ceros a la izquierda (no es un PLU):
            //se consulta tambien el codigo sin esos ceros.
            try {
                // Also matches the code without leading zeros. On the system table, 0000123 gives
                // codPLU = '0000123' OR codPLU = '123'; a non-numeric code keeps only the first
                // condition.
                String cod2 = String.valueOf(Long.parseLong(codPLU));
                tempConsulta += " OR " + andCodBarra + "'" + cod2.replace("'", "''") + "'";
            } catch (Exception exep) {
                ModeloDeDatos.log.error("Error al cerrar la conexion",exep);
            }
        } else if (tpoRespuesta == RTA_CON_NOVEDAD_PLU) {
            try {
                // The PLU number length comes from ModeloDatos[9][0][5]. The number is appended
                // unquoted, and only after it parses as a number; otherwise no condition is added.
                String nroPLU = txtEntrante.substring(7, 7 + Integer.parseInt(ModeloDeDatos.ModeloDatos[9][0][5]));
                Long.parseLong(nroPLU.trim());
                tempConsulta += andNroPLU + nroPLU;
            } catch (Exception exep) {
                 ModeloDeDatos.log.error("Error al cerrar la conexion",exep);
            }
        }
        // Each lookup is followed by cerrarConsultaEjecutarQueryObtener on the same connection.
        Object plu[] = conexionConsulta.obtenerFilaQuery(tempConsulta, true);
        conexionConsulta.cerrarConsultaEjecutarQueryObtener(true);
        return plu;
    }
}
