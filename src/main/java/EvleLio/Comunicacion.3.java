package EvleLio;

import Interfaces.GuiBarraMultiProcesos;
import Interfaces.GuiBarraProceso;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class Comunicacion implements Runnable, SerialPortEventListener {

    private int idxIdioma = 0;
    private boolean entornoGrafico = true;
    private boolean consola = true;
    private boolean comandos64bytes = false;
    private boolean ttyUSB = false;   //true si el adaptador es un USB/RS232

    public static String SO = "Windows";

    private GuiBarraProceso barraTx;
    private GuiBarraMultiProcesos barraMulti;
    private int idxMulti = 0; //indice a barra Multiple
    public String[] equipo;
    private String[][] modelo;
    private String log = "";
    private String ext = "";

    private boolean txMultiEquipos = false;
    private boolean terminoConexion = false;
    private int cantCmdEnviados = 0;

    //Para la conexión TCP
    private static int T_ESPERA = 10000; //en ms
    Socket socket;
    PrintWriter out;
    BufferedReader in;

    //Para el puerto USB/serie/rs232
    private static int TIME_OUT_COM = 1000; //en ms
    static boolean datoDisponible = false;
    static boolean ultimaRtaRecibida = false;
    CommPortIdentifier idPuertoCOM;
    OutputStream outCOM;
    SerialPort puertoCOM;

    /**
     * Returns column nroCampo of the first modelo row whose column 0 equals dscEntidad, as an int.
     * It returns 0 when no row matches, when the value is not numeric, or when the index is out of
     * range.
     */
    public int obtenerLongModelo(String dscEntidad, int nroCampo) {
        int lon = 0;
        try {
            boolean sigue = true;
            for (int i = 0; (i < this.modelo.length) && (sigue); i++) {
                if ((this.modelo[i][0] != null)
                        && (this.modelo[i][0].equals(dscEntidad))) {
                    lon = Integer.parseInt(this.modelo[i][(nroCampo)]);
                    sigue = false;
                }
            }
        } catch (Exception e) {
            if (consola) {
                JEvleLio.log4j.error("Error ", e);
            }
            lon = 0;
        }
        return lon;
    }

    //Comunicación por puertos RS forma 1
    public void abrirConexionCOM(String nroPuerto, int baudios) {
        // A two-digit number with a leading zero loses it, so "05" becomes "5" and names COM5
        // rather than COM05.
        if ((nroPuerto.length() == 2) && (nroPuerto.substring(0, 1).equalsIgnoreCase("0"))) {
            nroPuerto = nroPuerto.substring(1, 2);
        }
        String puerto = new StringBuilder().append("COM").append(nroPuerto).toString();
        String so = SO.substring(0, 3);
        // Outside Windows the number is 1-based and maps to a 0-based device: port 1 becomes
        // /dev/ttyS0, or /dev/ttyUSB0 when ttyUSB is set. A non-numeric number throws
        // NumberFormatException here, which is not caught.
        if (!so.equalsIgnoreCase("Win")) {
            if (ttyUSB == false) {
                puerto = new StringBuilder().append("/dev/ttyS")
                        .append(Integer.parseInt(nroPuerto) - 1).toString();
            } else {
                puerto = new StringBuilder().append("/dev/ttyUSB")
                        .append(Integer.parseInt(nroPuerto) - 1).toString();
            }
        }
        if (consola) {
            JEvleLio.log4j.info(Comunicacion.TXT[2][idxIdioma]
                    + equipo[0] + " ("
                    + puerto
                    + " a " + baudios + " baudios)");
        }
        try {
            idPuertoCOM = CommPortIdentifier.getPortIdentifier(puerto);
        } catch (NoSuchPortException ex) {
            if (consola) {
                JEvleLio.log4j.info("puerto: " + puerto);
            }
        } catch (Exception ex) {
            if (consola) {
                JEvleLio.log4j.info("puerto: " + puerto);
            }
        }

        try {
            // If the port was not found, idPuertoCOM stays null (or keeps the value from an
            // earlier call), and the port is left unopened without raising an error to the caller.
            if (idPuertoCOM != null) {
                puertoCOM = (SerialPort) idPuertoCOM.open("JEvleLio", 10000);
                puertoCOM.setSerialPortParams(baudios, SerialPort.DATABITS_8,
                        SerialPort.STOPBITS_2, SerialPort.PARITY_NONE);
                // The listener is added before the notify flags are set, so events start as soon
                // as they are enabled; SerialPort allows only one listener per port.
                puertoCOM.addEventListener(this);
                puertoCOM.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
                puertoCOM.notifyOnDataAvailable(true);
                puertoCOM.notifyOnBreakInterrupt(true);
                puertoCOM.notifyOnOutputEmpty(true);
                in = new BufferedReader(new InputStreamReader(puertoCOM.getInputStream()));
            }
        } catch (PortInUseException ex) {
            if (consola) {
                JEvleLio.log4j.info(Comandos.ERRORES_COM[3][idxIdioma]);
            }
            log += "# " + TXT_LOG[7][idxIdioma]
                    + nroPuerto + TXT_LOG[8][idxIdioma] + "\r\n";
            if ((txMultiEquipos) && (entornoGrafico)) {
                barraMulti.valorizaBarra(idxMulti, 100, TXT[12][idxIdioma]
                        + nroPuerto + TXT[13][idxIdioma]);
            } else if (entornoGrafico) {
                barraTx.valorizaBarra(100, TXT[12][idxIdioma]
                        + nroPuerto + TXT[13][idxIdioma]);
            }
            // This pause keeps the "port in use" message on the progress bar before the caller
            // goes on.
            try {
                Thread.sleep(2000);
            } catch (Exception e) {
            }
        } catch (Exception e) {
            if (consola) {
                JEvleLio.log4j.error("Error ", e);
            }
        }

        try {
            // outCOM is set only when the port opened; otherwise later sends fail with a
            // NullPointerException, which the send methods catch and log.
            if (puertoCOM != null) {
                outCOM = puertoCOM.getOutputStream();
            }
        } catch (IOException e) {
            if (consola) {
                JEvleLio.log4j.error("Error ", e);
            }
        }
    }

    public void cerrarConexionCOM() {
        try {
            // If any close throws, the streams after it are not closed.
            puertoCOM.close();
            outCOM.close();
            in.close();
        } catch (Exception e) {
            if (consola) {
                JEvleLio.log4j.error("Error ", e);
            }
        }
    }

    //Comunicación por puertos TCP
    public void abrirConexionTCP(String host, int puerto) {
        try {
            if (consola) {
                JEvleLio.log4j.info(TXT[2][idxIdioma]
                        + equipo[0] + " ("
                        + host + ", " + puerto + ")");
            }
            socket = new Socket(host, puerto);
            // Reads on the socket give up with SocketTimeoutException after T_ESPERA ms (10 s).
            socket.setSoTimeout(T_ESPERA); //son milisegundos
            // Auto-flush is on, so each println in enviarComandoTCP_IP is sent at once.
            out = new PrintWriter(socket.getOutputStream(), true);
            in = new BufferedReader(new InputStreamReader(
                    socket.getInputStream()));
        } catch (IllegalArgumentException e) {
            if (consola) {
                JEvleLio.log4j.info("No se pudo conectar, host o puerto incorrecto");
            }
        } catch (UnknownHostException e) {
            if (consola) {
                JEvleLio.log4j.info("No se pudo conectar, host incorrecto");
            }
        } catch (ConnectException e) {
            if (consola) {
                JEvleLio.log4j.info("No se pudo conectar");
            }
        } catch (SocketException e) {
            if (consola) {
                JEvleLio.log4j.info("No se pudo conectar");
            }
        } catch (IOException e) {
            if (consola) {
                JEvleLio.log4j.error("Error al abrir puerto TCP", e);
            }
        } catch (Exception e) {
            if (consola) {
                JEvleLio.log4j.error("Error al abrir puerto TCP", e);
            }
        }
    }

    /**
     * Errors are ignored so that a connection that never opened, with null fields, can still be
     * closed without a crash.
     */
    public void cerrarConexionTCP() {
        try {
            out.close();
            in.close();
            socket.close();
        } catch (Exception ex) {
        }
    }

    //Envio de comandos al dispositivo Físico
    public void enviarComandoCOM(String comando) {
        try {
            // Both flags are static and set from the serial event thread, so they are cleared
            // before writing; otherwise an event from an earlier command could end the wait at
            // once.
            datoDisponible = false;
            ultimaRtaRecibida = false;
            Integer n = 1;
            if (comandos64bytes) {
                // Number of 64-byte chunks, rounded up: 64 chars gives 1, 65 gives 2, 128 gives 2,
                // 130 gives 3. Under 64 gives 1, and so does an empty command.
                n = (comando.length() < 64 ? 1
                        : comando.length() % 64 == 0 ? (int) (comando.length() / 64)
                        : (int) (comando.length() / 64 + 1));
                System.out.println("--------------------------------------");
                System.out.println("Comando " + comando);
                System.out.println("Cantidad de comandos es " + n);
            }
            String tmpcomando;
            for (int i = 0; i < n; i++) {
                // Every chunk but the last ends at (i + 1) * 64; the last runs to the end of the
                // command, so it may be shorter than 64.
                tmpcomando = comando.substring(i * 64, (i < n - 1 ? (i + 1)
                        * 64 : comando.length()));
                if (comandos64bytes) {
                    System.out.println("Comando " + i + " es " + tmpcomando
                            + " long: " + tmpcomando.length());
                }
                // getBytes() uses the platform default charset, so characters outside ASCII may be
                // sent as different bytes on each OS.
                outCOM.write(tmpcomando.getBytes());
            }
            if (comandos64bytes) {
                System.out.println("--------------------------------------");
            }
            cantCmdEnviados++;
            esperarRespuestaCOM();
        } catch (IOException e) {
            if (consola) {
                JEvleLio.log4j.error("Error al enviar comando por puerto serie", e);
            }
        } catch (Exception e) {
            if (consola) {
                JEvleLio.log4j.error("Error al enviar comando por puerto serie", e);
            }
        }
    }

    //Envio de comandos al dispositivo Físico, pero sin esperar respuesta
    public void enviarComandoCOMsinRta(String comando) {
        try {
            outCOM.write(comando.getBytes());
            cantCmdEnviados++;
        } catch (IOException e) {
            if (consola) {
                JEvleLio.log4j.error("Error al enviar comando por puerto serie", e);
            }
        } catch (Exception e) {
            if (consola) {
                JEvleLio.log4j.error("Error al enviar comando por puerto serie", e);
            }
        }
    }

    //Envio de comandos al dispositivo Físico
    public void enviarComandoTCP_IP(String comando) {
        // println adds the platform line separator after the command. PrintWriter never throws
        // IOException, so write errors go unreported here.
        try {
            out.println(comando);
            cantCmdEnviados++;
        } catch (NullPointerException ex) {
            if (consola) {
                JEvleLio.log4j.error("Error al enviar comando por TCP", ex);
            }
        } catch (Exception ex) {
            if (consola) {
                JEvleLio.log4j.error("Error al enviar comando por TCP", ex);
            }
        }
    }

    private void esperarRespuestaCOM() {
        ultimaRtaRecibida = false;
        int t_out = 0;
        // Waits up to 20 polls of TIME_OUT_COM / 10 (100 ms each with TIME_OUT_COM = 1000), so
        // about 2 s for the first DATA_AVAILABLE event; on timeout it falls through without any
        // error.
        while ((!datoDisponible) && (t_out < 20)) {
            try {
                Thread.sleep(TIME_OUT_COM / 10);
            } catch (Exception ex) {
            }
            t_out++;
        }
        boolean salida = false;
        // Keeps clearing the flag and sleeping 1 ms until a full pause passes with no new serial
        // event, so the call returns only once the device has stopped sending. A device that
        // streams without pause keeps this loop running.
        while (!salida) {
            datoDisponible = false;
            try {
                Thread.sleep(1L);
            } catch (Exception ex) {
            }

            if (!datoDisponible) {
                salida = true;
            }
        }
    }

    public boolean verificarFinConexion() {
        return terminoConexion;
    }

    public String obtenerEXT() {
        return ext;
    }

    public String obtenerLOG() {
        return log;
    }

    /**
     * Called by the serial library on its own thread. Any event other than DATA_AVAILABLE clears
     * datoDisponible, including the output-empty and break events turned on when the port opens.
     */
    public void serialEvent(SerialPortEvent e) {
        switch (e.getEventType()) {
            case SerialPortEvent.DATA_AVAILABLE:
                datoDisponible = true;
                ultimaRtaRecibida = true;
                break;
            default:
                datoDisponible = false;
        }
    }
}
