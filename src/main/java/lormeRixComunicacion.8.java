import Comunicaciones.ComArchivo;

import EvleLio.JEvleLio;
import Interfaces.GuiMensajes;
import Utilidades.UtlGeneral;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;

/**
 * Bridges the program and the JEvleLio transfer process through shared files: it writes the
 * connection list, the language code and the request list, then opens JEvleLio to perform the
 * exchange.
 */
public class lormeRixComunicacion extends lormeRix_2 implements Runnable {
    static int id = Idiomas.IDIOMA;
    /**
     * Retry count copied verbatim into every connection line written to ARC_COM.
     */
    private static String reintentos = "3";
    
    /**
     * Runs only while the ARC_WAIT file exists; otherwise a validation message is shown and no
     * file is touched. nroEquipo must parse as a long after trimming, or the query is skipped and
     * modelo stays empty, so no request file content is written.
     */
    public static void obtenerInfoDesdeEquipo(String nroEquipo) {
        boolean existe = ComArchivo.existeArchivo(JEvleLio.ARC_WAIT);
        if (existe) {
            // Deleting and recreating ARC_CONF and ARC_COM first means each call starts from empty
            // files, so lines from an earlier call never remain.
            ComArchivo.eliminarArchivo(JEvleLio.ARC_CONF);
            ComArchivo.eliminarArchivo(JEvleLio.ARC_COM);
            ComArchivo.crearArchivo(JEvleLio.ARC_CONF);
            ComArchivo.crearArchivo(JEvleLio.ARC_COM);
            String modelo = "";
            try {
                // The number is parsed to a long before being concatenated, so only digits (with
                // an optional sign) can reach the SQL text; anything else throws
                // NumberFormatException, which is silently ignored below.
                String query = "SELECT * FROM Equipos WHERE nroEquipo = " + Long.parseLong(nroEquipo.trim());
                cx.ejecutarQuery(query);
                ComArchivo confMod = new ComArchivo(JEvleLio.ARC_CONF, "rw");
                ComArchivo con = new ComArchivo(JEvleLio.ARC_COM, "rw");
                while (cx.rs.next()) {
                    String linea = "";
                    // The equipment number is padded to two characters before being written, e.g.
                    // "7" becomes "07" if adaptarCantidadCaracteres pads integers on the left.
                    String numero = UtlGeneral.adaptarCantidadCaracteres(cx.rs.getString(1), 2, "INT");
                    // modelo keeps the value of the last row read; the request file below is built
                    // for that model only.
                    modelo = cx.rs.getString(3);
                    String tipo = cx.rs.getString(5);
                    String par1 = cx.rs.getString(6);
                    String par2 = cx.rs.getString(7);
                    int estado = cx.rs.getInt(11);
                    // These USB models are rewritten as serial connections on the port found for
                    // this equipment, at 9600 baud, or at 115200 baud for the 4000LCD.
                    if (tipo.equalsIgnoreCase("USB KRETZ") && (modelo.equalsIgnoreCase("3300P") || modelo.equalsIgnoreCase("3300PPI")
                            || modelo.equalsIgnoreCase("3300PPIT") || modelo.equalsIgnoreCase("3300ECO") || modelo.equalsIgnoreCase("4000LCD"))) {
                        int portAura = new Equipos(cx).buscarPuertoEquipo(numero, Equipos.obtenerCodEquipo(modelo));
                        tipo = "COM";
                        par1 = String.valueOf(portAura);
                        par2 = "9600";
                        if (modelo.equalsIgnoreCase("4000LCD")) {
                            tipo = "COM";
                            par2 = "115200";
                        }
                    }
                    // Only rows whose status column equals 1 produce a connection line; the others
                    // are read but not written.
                    if (estado == Integer.parseInt("1")) {
                        // The line has the form "NN","CODE""3", with no comma between the code and
                        // the retry count. A transport other than TCP/IP or COM adds no transport
                        // fields after the trailing comma.
                        linea = '"' + numero + '"' + "," + '"' + Equipos.obtenerCodEquipo(modelo) + '"' + '"' + reintentos + '"' + ",";
                        if (tipo.equals("TCP/IP")) {
                            linea += ('"' + "TCP" + '"' + "," + '"' + par1 + '"' + "," + '"' + par2 + '"');
                        } else if (tipo.equals("COM")) {
                            linea += ('"' + "COM" + '"' + "," + '"' + par1 + '"' + "," + '"' + par2 + '"');
                        }
                        con.escribirLinea(linea);
                    }
                }
                // The language id is written as two digits, e.g. 3 becomes "03"; ids of 10 or more
                // are written unchanged.
                String idioma = String.valueOf(id);
                if (idioma.length() == 1) {
                    idioma = "0" + idioma;
                }
                confMod.escribirLinea(idioma);
                confMod.cerrarArchivo();
                con.cerrarArchivo();
            } catch (SQLException ex) {
                cx.analizarExcepcion(ex, "obtenerInfoDesdeEquipo()", false);
            } catch (NumberFormatException ex) {
            } catch (FileNotFoundException ex) {
            } catch (IOException ex) {
            }
            // ARC_INFO and ARC_EXT are reset even if the first block failed, so an earlier request
            // list is never sent again.
            ComArchivo.eliminarArchivo(JEvleLio.ARC_INFO);
            ComArchivo.eliminarArchivo(JEvleLio.ARC_EXT);
            ComArchivo.crearArchivo(JEvleLio.ARC_INFO);
            ComArchivo.crearArchivo(JEvleLio.ARC_EXT);
            try {
                ComArchivo info = new ComArchivo(JEvleLio.ARC_INFO, "rw");
                String linea = "";
                // Each request line is the equipment code, the equipment number as received (not
                // padded), a four-digit command and its arguments.
                if (modelo.equals("4000") || modelo.equals("4000VB") || modelo.equals("4000LED") || modelo.equals("4000LCD") || modelo.equals("3600") || modelo.equals("3600VB")) {
                    // Walks the first 71 rows of ModeloEntidades. Rows marked "si" in column 5 are
                    // requested, except entity 216.
                    for (int i = 0; i < 71; i++) {
                        if (ModeloDeDatos.ModeloEntidades[i][5].equals("si") && !ModeloDeDatos.ModeloEntidades[i][0].equals("216")) {
                            linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5001" + ModeloDeDatos.ModeloEntidades[i][0];
                            info.escribirLinea(linea);
                        }
                    }
                    String num = "";
                    for (int i = 0; i < 71; i++) {
                        if (ModeloDeDatos.ModeloEntidades[i][5].equals("si") && !ModeloDeDatos.ModeloEntidades[i][0].equals("216")) {
                            // Column 2 holds the number of fields of the entity; only fields
                            // marked "SI" in CAMPO_ENTIDAD are requested, numbered from 1 and
                            // padded to two digits, e.g. j = 4 gives "05".
                            for (int j = 0; j < Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][2]); j++) {
                                // The null checks skip entities or fields that have no language
                                // entry instead of failing.
                                if (Idiomas.CAMPO_ENTIDAD[i] != null && Idiomas.CAMPO_ENTIDAD[i][j] != null && Idiomas.CAMPO_ENTIDAD[i][j][0].equals("SI")) {
                                    int ingresar = j + 1;
                                    if (ingresar <= 9) {
                                        num = "0" + ingresar;
                                    } else {
                                        num = String.valueOf(ingresar);
                                    }
                                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5002" + ModeloDeDatos.ModeloEntidades[i][0] + num;
                                    info.escribirLinea(linea);
                                }
                            }
                        }
                    }
                    // Fixed requests that follow the entity lists, with zero-filled arguments.
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5003" + "000";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5004" + "000" + "000";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5005" + "000000";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5006" + "0000" + "0000";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5013" + "0000";
                    info.escribirLinea(linea);
                    info.cerrarArchivo();
                    // JEvleLio is opened only after the request file is closed, so it reads a
                    // complete file. Each model branch ends the same way.
                    new JEvleLio(Ventana.frame, id, false, true, "lormeRixComunicacion", "actualizarEstadisticas", ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
                } else if (modelo.equals("6000") || modelo.equals("6000B")) {
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5003" + "000";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5005" + "00000000000000";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5013" + "@1";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5044" + "00";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5041" + "0";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5042" + "0";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5040" + "00";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5007" + "00";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5031" + "00";
                    info.escribirLinea(linea);
                    // Command 1572 is sent with the single digits 1 to 9.
                    for (int i = 1; i < 10; i++) {
                        linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1572" + String.valueOf(i); // 1572
                        info.escribirLinea(linea);
                    }
                    // Command 1521 is sent once for each listed index, each padded to three
                    // characters, e.g. 5 becomes "005". The list is not continuous: 7, 12, 26, 29
                    // and 45 to 81 are absent.
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(5), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(6), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(8), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(9), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(10), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(11), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(13), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(14), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(15), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(16), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(17), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(18), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(19), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(20), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(21), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(22), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(23), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(24), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(25), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(27), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(28), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(30), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(31), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(32), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(33), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(34), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(35), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(36), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(37), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(38), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(39), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(40), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(41), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(42), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(43), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(44), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(82), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    info.cerrarArchivo();
                    new JEvleLio(Ventana.frame, id, false, true, "lormeRixComunicacion", "actualizarEstadisticas", ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
                } else if (modelo.equals("3300PPI") || modelo.equals("3300PPIT") || modelo.equals("3300ECO") || modelo.equals("AUNB30P")) {
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5005" + "00000000000000";
                    info.escribirLinea(linea);
                    info.cerrarArchivo();
                    new JEvleLio(Ventana.frame, id, false, true, "lormeRixComunicacion", "actualizarEstadisticas", ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
                } else if (modelo.equals("AUSEB06B") || modelo.equals("AUNEV30P") || modelo.equals("AUDEB15B")) {
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5005" + "00000000000000";
                    info.escribirLinea(linea);
                    info.cerrarArchivo();
                    new JEvleLio(Ventana.frame, id, false, true, "lormeRixComunicacion", "actualizarEstadisticas", ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
                }
            } catch (FileNotFoundException ex) {
                if (ModeloDeDatos.consola) {
                    ex.printStackTrace();
                }
            } catch (IOException ex) {
                if (ModeloDeDatos.consola) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                if (ModeloDeDatos.consola) {
                    ex.printStackTrace();
                }
            }
            String actWait = JEvleLio.ARC_WAIT;
            // ARC_WAIT is created again at the end whether or not the steps above succeeded, so
            // later calls can pass the check at the top.
            ComArchivo.crearArchivo(actWait);
        } else {
            // Shown when ARC_WAIT does not exist, in which case nothing is prepared or sent.
            GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, Idiomas.VALIDAR[5][Idiomas.IDIOMA], null);
        }
    }
}
