/*
 * Sends a list of text commands to one device over TCP or a serial port, on a thread of its own,
 * and collects the replies. The constructor stores the positional device description `equipo`, the
 * commands and the progress bars, then starts `run()` in the TCP or COM thread group. `run()`
 * opens the link and frames each command as `campoDos` + body + checksum + `campoCuatro`. It reads
 * the reply through the shared reader `in`, checks the reply's checksum and two-digit result code,
 * and branches on the command's four-digit code. Paged reads re-send the same command with a key
 * taken from the reply, some records trigger a derived clearing command, and the codes 9110, 9210
 * and 9100 move files 512 characters per packet. Reply text gathers in `ext` and failures in
 * `log`; read them through `obtenerEXT` and `obtenerLOG` after `anidarDriver` has joined the
 * thread. Serial waits depend on `serialEvent`, which runs on the port's event thread and raises
 * the volatile flag `datoDisponible`.
 */
package EvleLio;

import Interfaces.GuiBarraMultiProcesos;
import Interfaces.GuiBarraProceso;
import Utilidades.UtlGeneral;
import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;
import gnu.io.SerialPortEventListener;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;
import Interfaces.GuiMensajes;
import Utilidades.LogiTegra;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPortEvent;
import java.net.ConnectException;
import java.net.UnknownHostException;



public class Comunicacion implements Runnable, SerialPortEventListener {

	/**
	 * Selects the column of `TXT` and `TXT_LOG` for every user-facing message. Any value outside
	 * 0..2 makes those array lookups throw, and inside `run()` that ends the transmission through
	 * the outer catch.
	 */
	private int idxIdioma = 0; // 0=español, 1=inglés, 2=portugués
	/**
	 * When false, no progress bar is ever touched. The "bar active" test in `run()` then always
	 * passes, so closing a window cannot cancel a headless transmission.
	 */
	private boolean entornoGrafico = true;
	/**
	 * When false, outgoing TCP/COM commands for device types other than A and F get characters
	 * 1..2 replaced with "01". Replies get those two characters replaced back with `equipo[0]`
	 * adapted to two digits, so `ext` shows the real device number.
	 */
	private boolean txNroEquipo = false;
	/**
	 * Gates nearly all log4j output. The `System.out` prints in the file-transfer and serial paths
	 * are not gated by it.
	 */
	private boolean consola = true; // consola==true para visualizar en "modo
									// consola"
	private boolean comandos64bytes = false;
	/**
	 * Set by the constructor when `equipo[3]` is "USB". On systems whose `SO` does not start with
	 * "Win", `abrirConexionCOM` then builds /dev/ttyUSB names instead of /dev/ttyS names.
	 */
	private boolean ttyUSB = false; // Linux: USB->COM->ttyUSB0

	/**
	 * Static, so one value applies to every instance. Only its first three characters are compared
	 * with "Win", so it must be at least three characters long or `abrirConexionCOM` throws.
	 */
	public static String SO = "Windows";
	/**
	 * The thread that runs this instance's `run()` for either transport. `anidarDriver` joins it,
	 * and the constructor starts it.
	 */
	private Thread hiloCOM = null;

	/**
	 * Static groups shared by all instances. Every TCP transmission thread goes into the first
	 * group and every other transport into the second, so callers can enumerate or wait on them by
	 * transport.
	 */
	public static ThreadGroup grupoTxTCP = new ThreadGroup("grupoTxTCP");
	public static ThreadGroup grupoTxCOM = new ThreadGroup("grupoTxCOM");

	/**
	 * Used for progress when `txMultiEquipos` is false. Every call is guarded by `entornoGrafico`,
	 * and the active-bar check tolerates null.
	 */
	private GuiBarraProceso barraTx;
	/**
	 * Used with row `idxMulti` when several devices transmit at once and `txMultiEquipos` is true.
	 */
	private GuiBarraMultiProcesos barraMulti;
	private int idxMulti = 0; // indice para la fila en la que presentara el
								// proceso en la GUI

	// Datos dados de alta:
	public String[] equipo;
	/**
	 * Commands to send, each with a four-digit code at characters 3..6. `run()` rewrites entries
	 * in place for paged reads (for example, appending the last key returned), so the array the
	 * caller passed is changed after transmission.
	 */
	public String[] comandos;
	/**
	 * Rows whose column 0 names an entity and whose later columns hold numeric lengths as text.
	 * `obtenerLongModelo` scans them to size PLU and time-range fields in replies.
	 */
	private String[][] modelo;

	/**
	 * Accumulates "# "-prefixed failure lines: connection failures, commands that exhausted their
	 * attempts, and unverifiable commands. `obtenerLOG` returns it.
	 */
	private String log = "";
	/**
	 * By the code, accumulates reply records, one per CRLF-terminated line, many of them with the
	 * two-character checksum cut off. `obtenerEXT` returns it after the thread ends.
	 */
	private String ext = ""; // extensión del archivo log
	/**
	 * Chooses between the shared multi-device bar (`barraMulti`, row `idxMulti`) and the single
	 * bar `barraTx` for every progress update.
	 */
	private boolean txMultiEquipos = false;
	/**
	 * Set to true only at the normal end of `run()`; an exception that reaches the outer catch
	 * leaves it false. `verificarFinConexion` exposes it for polling.
	 */
	private boolean terminoConexion = false;
	/**
	 * Counts every send call, including derived clearing commands and file packets, so the final
	 * summary can exceed `comandos.length`.
	 */
	private int cantCmdEnviados = 0;

	/**
	 * Built once from hex text by `UtlGeneral`. `campoDos` opens and `campoCuatro` closes every
	 * framed command, and the serial reply loop keeps reading until `campoCuatro` shows up in the
	 * text.
	 */
	private static String campoDos = UtlGeneral.convertirHexaToASCII("2"); // [STX]
	private static String campoACK = UtlGeneral.convertirHexaToASCII("6"); // [ACK]
	private static String campoCuatro = UtlGeneral.convertirHexaToASCII("4"); // [EOT]
	private static String campoSiete = UtlGeneral.convertirHexaToASCII("7");

	/**
	 * Fallbacks used by the 5008 and 5009 branches when `obtenerLongModelo` returns 0 for "PLUs"
	 * or "Horarios".
	 */
	private static int longCodPLUdefault = 6;
	private static int longCodHORARIOdefault = 2;

	/**
	 * Next packet number as zero-padded text: five digits for 9110 and 9100, ten digits for 9210.
	 * It is spliced directly into the next request.
	 */
	private String nextPkg;
	/**
	 * Set when a file-transfer reply carries result code 72, 77, 78 or 80; the transfer loop stops
	 * at the same time.
	 */
	private Boolean errorVar = false;
	/**
	 * Set by header types 6–8 and 12–14 in 9110, and 6–8 and 12–18 in 9210. It makes the saved
	 * header 133 or 143 characters long and adds characters 14..29 of the command to 9110
	 * requests.
	 */
	private Boolean isReportCmd = false;

	// Declaraciones para archivos
	private String contenido = "";
	/**
	 * Package-0 reply of a download, kept so the acknowledgement for the last package can be
	 * rebuilt from its fields after later replies have overwritten `txtEntrante`.
	 */
	private String header;
	private String pkg;
	/**
	 * Packages still expected, as zero-padded text. The download loops start it at 1 only to enter
	 * the loop; the package-0 header then replaces it, and each data packet lowers it by one.
	 */
	private String cantPkgRestantes;
	private String cantPkg;
	/**
	 * Package count from the header, reused unchanged in the final acknowledgement.
	 */
	private String cantPkgOriginal;
	/**
	 * Declared but not read or assigned in `run()`.
	 */
	private Integer cantPkgTotal;
	private String type;
	/**
	 * File length from the header (9110, 9210) or from the command (9100). `fileLong % 512` sizes
	 * the last package.
	 */
	private Integer fileLong;
	/**
	 * Output file name. For types 1, 4 and 5 it is built from a timestamp; for report types it is
	 * copied from the reply; other types leave the previous value.
	 */
	private String filename;
	private String from;
	private String until;
	/**
	 * Copy of the download or upload command whose fixed parts are reused to build each
	 * per-package request.
	 */
	private String getFileCmd;
	/**
	 * Checksum of the request just built, recomputed for every packet.
	 */
	private String checksum;
	/**
	 * Set by the 9210 path after the last packet of a report. It makes that path send a further
	 * request and repeat the same command, so the device can hand over its next report.
	 */
	private Boolean retry = false;
	/**
	 * Number of completed 9210 reports. It feeds the "descargado" summary line, and while it is 0
	 * a result-60 reply of type "05" is still recorded in `ext`.
	 */
	private Integer cantRepDescargados = 0;

	//File handling
	private String[] filepaths;
    private byte[] fileContent;
    /**
     * Whole text of `filepaths[0]`, read as UTF-8 in the constructor. It stays null when that read
     * fails, for example when [0] is a directory. The 9100 upload cuts its 512-character blocks
     * from it.
     */
    private String fileContentStr;
    
    private byte[] sendCmd;

    /**
     * Block buffer used by `feed`. It is filled with exactly `BUFFER_SIZE` bytes per socket read,
     * and `offset`/`rest` track the position in it.
     */
    private byte[] buf;
    /**
     * Size of each block read by `feed` and the threshold at which `feedStr` stops appending
     * lines.
     */
    private static int BUFFER_SIZE = 4096;
    /**
     * Next unread position in `buf` or `bufStr`, shared by `feed` and `feedStr`, so they must not
     * be mixed on the same stream.
     */
    private Integer offset = 0;
    /**
     * Count of unread bytes or characters left after the last `feed` or `feedStr` call.
     */
    private Integer rest = BUFFER_SIZE;
    /**
     * Appended by the String `readBlock` whenever the data length is a multiple of 512. The last
     * block then always has a remainder, so it receives zero-character padding.
     */
    private String CONST_MULT_512 = "     "; // 5 espacios que se agregan si el largo es múltiplo de 512
    /**
     * Length of the per-packet header. It is added once to `fileLong` to get the expected total
     * and subtracted from each read's count, so `byteTotales` tracks payload still to come.
     */
    private Integer CABECERA_PAQUETE_SIZE = 20;
    /**
     * Report types 12, 13 and 14 stream their packets. The downloader sends requests only for the
     * first and the last package and reads the packets in between back to back.
     */
    private Integer REPORTE_TOTALES_Z_SECUENCIAL = 12;
    private Integer REPORTE_TOTALES_FECHA_SECUENCIAL = 13; 
    private Integer REPORTE_CTD_FECHA_SECUENCIAL = 14; 
    /**
     * Offset of the data inside a 9210 packet reply, one past the ten-digit packet number that
     * ends at index 20.
     */
    private Integer LENGTH_HEADER_PACKET_N = 21;
    /**
     * Text buffer for `feedStr`, built from whole lines of `in`; `readLine` strips the line
     * terminators.
     */
    private String bufStr;
    
	/**
	 * Returns the next `n` bytes from the socket as UTF-8 characters, reading in `BUFFER_SIZE`
	 * blocks. The first call fills `buf`; later calls copy from `offset` and refill when the
	 * request runs past the block. It assumes `n - gap` never exceeds `BUFFER_SIZE`, because only
	 * one refill is made.
	 */
	private char[] feed(Integer n) {
		// `readFully` blocks until all 4096 bytes arrive. If the stream ends first, an
		// `EOFException` is logged and `buf` keeps whatever was read, zeros elsewhere.
		if (buf==null) 
		{
			try {
				buf = new byte[BUFFER_SIZE];
				DataInputStream dis = new DataInputStream(socket.getInputStream());
				dis.readFully(buf);
			} catch (IOException ex) {
				Logger.getLogger(Comunicacion.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		    byte[] result = new byte[n];
		    // gap = max chars I can read from this buffer...
		    //offset = offset from where I have to read.
			Integer gap = BUFFER_SIZE - offset;
			// Example: `offset` 4000 and `n` 200 give `gap` 96. The code copies 96 bytes, refills
			// `buf`, takes 104 more from its start and leaves `offset` at 104.
			if (n>gap)
			{
				try{
				    System.arraycopy(buf, offset, result, 0, gap); //Copio lo que todavia tengo en el buffer
					DataInputStream dis = new DataInputStream(socket.getInputStream());
					dis.readFully(buf);
				    System.arraycopy(buf, 0, result, gap, n-gap);
				    // After a refill the new position is counted from the start of the fresh
				    // block.
				    offset = n-gap;
				}
				catch (IOException ex) {
					Logger.getLogger(Comunicacion.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
			else
			{
			    System.arraycopy(buf, offset, result, 0, n);
				offset += n;
			}
			// `rest` is recomputed after every call so callers can see how much of the block is
			// left.
			rest = BUFFER_SIZE - offset; //Cantidad de bytes todavia sin leer en el buffer
			String res = null;
			try {
				// Decoding a slice can split a multi-byte UTF-8 sequence at either end; those
				// bytes then become replacement characters.
				res = new String(result,"UTF-8");
			}catch(Exception ex) {}
			return res.toCharArray();
	}
	
	private Integer NEW_BUFF_SIZE = BUFFER_SIZE; 
	/**
	 * Text version of `feed`. It gathers lines from `in` into `bufStr` until at least
	 * `BUFFER_SIZE` characters have accumulated, then hands out `n`-character slices from
	 * `offset`.
	 */
	private String feedStr(Integer n) {
		if (this.bufStr==null) 
		{
			try {
			    this.bufStr = new String();
				String line = in.readLine();
				bufStr += line;
				// Keeps appending lines until the stream ends or the text reaches 4096 characters.
				// Because whole lines are added, the total can overshoot.
				while((line!=null) && bufStr.length()<BUFFER_SIZE) {
				    line = in.readLine();
				    bufStr += line;
				}
				// Example: lines totalling 4150 characters set `NEW_BUFF_SIZE` to 4150, so `gap`
				// is measured against the real text length rather than 4096.
				if (bufStr.length() > BUFFER_SIZE) NEW_BUFF_SIZE = bufStr.length();
				System.out.println("LEI EN TOTAL: "+bufStr.length());
			} catch (IOException ex) {
				Logger.getLogger(Comunicacion.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		String result = new String();

		    // gap = max chars I can read from this buffer...
		    //offset = offset from where I have to read.
			Integer gap = NEW_BUFF_SIZE - offset;
			// When the slice runs past the buffered text, the tail is taken and more lines are
			// appended to `bufStr`. The remaining `n - gap` characters are then taken from index
			// 0, and `offset` restarts there.
			if (n>gap)
			{
				try{
				    result = this.bufStr.substring(offset,offset+gap);
				    
				    String line = in.readLine();
					bufStr += line;
					while((line!=null) && this.bufStr.length()<BUFFER_SIZE) {
					    line = in.readLine();
					    bufStr += line;
					}
					if (this.bufStr.length() > BUFFER_SIZE) NEW_BUFF_SIZE = bufStr.length();
				    result+=this.bufStr.substring(0,n-gap);
				    offset = n-gap;
				}
				catch (IOException ex) {
					Logger.getLogger(Comunicacion.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
			else
			{
			    result = this.bufStr.substring(offset,offset+n);
				offset += n;
			}
			rest = NEW_BUFF_SIZE - offset; //Cantidad de caracteres todavia sin leer en el buffer
			return result;
	}
	
    /**
     * Reads the whole file into one array sized by `File.length` and decodes it as UTF-8. Callers
     * get an `IOException` for a missing file or a directory.
     */
    static String readFileStr(String path) throws IOException {
        File file = new File(path);
        InputStream inputStream = new FileInputStream(file);
        byte[] data = new byte[(int)file.length()];
        inputStream.read(data);
        inputStream.close();
        String salida = new String(data, "UTF-8");
        return salida;
    }
    
    /**
     * Returns package `numPkg` (counting from 0) of `file` as a 512-byte array, zero-filled past
     * the data. `parts` tests the remainder with 512 but divides by `bytesnum`, so the arithmetic
     * holds for `bytesnum` 512.
     */
    public byte[] readBlock(Integer bytesnum, Integer numPkg, byte[] file){
    	//Lee la parte necesitada del archivo. Si es menor a bytesnum, rellena con 0.
    	//parts = total pkgs
    	Integer rest = (file.length%512);
    	// Example: a 1300-byte file gives `rest` 276 and `parts` 3. Packages 0 and 1 end at 511
    	// and 1023, and package 2 ends at 1024 + 276 - 1 = 1299.
    	Integer parts = (file.length%512==0)?file.length/bytesnum:(file.length/bytesnum)+1; 
    	byte[] result = new byte[512];
    	Integer end=0;
    	// With `rest` 0 every package is full. Without it, only the last package is short, which
    	// is why the two branches compute `end` differently.
    	if (rest==0)
    	{
	    	if (numPkg<=parts-1)
	    		end=(bytesnum*(numPkg+1))-1;
	    	else
	    		System.out.println("Error, se piden mas bytes de los disponibles");    		
    	}
    	else
    	{
    	   if (numPkg<parts-1)
	    		end=(bytesnum*(numPkg+1))-1;
    	   else if (numPkg==parts-1)
	    		end=(bytesnum*numPkg)+rest-1;
    	   else
    		System.out.println("Error, se piden mas bytes de los disponibles");
    	}
    	// For a `numPkg` past the last package, `end` stays 0, so the copy loop never runs and a
    	// zero array comes back after the message.
    	int i;
    	// `i % 512` maps the absolute file index to the block position; with `bytesnum` 512,
    	// indices 1024..1299 land at 0..275.
    	for (i=bytesnum*numPkg;i<=end;i++) {
    		result[i%512]=file[i];
    	}
    	
    	// On the last package, positions from `rest` to 511 are set to 0; in the 1300-byte example
    	// these are 276..511.
    	if (numPkg==parts-1)
    	{
	    	for (i=rest;i<512;i++) {
	    		result[i]=0; //Relleno con 0 el resto
	    	}    		
    		return result;
    	}
    	else
    		return result;
    }
    
    /**
     * Returns package `numPkg` of text `f` as exactly `bytesnum` characters; the last one is
     * padded with '0' characters. The 9100 upload calls it with 512 on `fileContentStr`.
     */
    public String readBlock(Integer bytesnum, Integer numPkg, String f){
    	//Lee la parte necesitada del buffer. Si es menor a bytesnum, rellena con 0.
    	//resto = resto del buffer 
    	String file = (f.length() % 512 != 0) ? f : f+this.CONST_MULT_512;
    	// Example without padding: 700 characters give `resto` 188 and `parts` 2, so package 1
    	// covers characters 512..699 plus 324 '0' characters.
    	Integer resto = (file.length() % bytesnum);
    	//parts = total pkgs
    	Integer parts = (file.length() % bytesnum==0)?(file.length()/bytesnum):((file.length()/bytesnum)+1); 
    	Integer end=0;
    	// With `resto` 0 all packages are full, so `end` is simply the start of the next package.
    	if (resto==0)
    	{
	    	// A `numPkg` beyond the last package leaves `end` at 0, and the `substring` below then
	    	// throws `StringIndexOutOfBoundsException`.
	    	if (numPkg<=parts-1)
	    		end=(bytesnum*(numPkg+1));
	    	else
	    		System.out.println("Error, se piden mas bytes de los disponibles");
    	}
    	else
    	{
    	   if (numPkg<parts-1)
	    		end=(bytesnum*(numPkg+1));
    	   else if (numPkg==parts-1)
	    		end=(bytesnum*numPkg)+resto;
    	   else
    		System.out.println("Error, se piden mas bytes de los disponibles");
    	}

    	// Only the last package can be short. It is completed to `bytesnum` characters so every
    	// upload frame has the same length.
    	if (numPkg==parts-1)
    	{
    		if (resto!=0)
    		{
    			String ceros="";for (int i=0;i<bytesnum-resto;i++)ceros+="0";
    			String toSend = file.substring(bytesnum * numPkg, end)+ceros;
    			// Prints the byte count in the platform charset, which exceeds the character count
    			// when the text holds non-ASCII characters.
    			System.out.println("Cantidad de bytes: "+toSend.getBytes().length);
    			return toSend;
    		}
    		String toSend = file.substring(bytesnum * numPkg, end);
    		System.out.println("Cantidad de bytes: "+toSend.getBytes().length);
    		return toSend;
    	}
    	else
    	{
    		return file.substring(bytesnum * numPkg, end);
    	}
    }
    
	/**
	 * Socket read timeout in milliseconds, set when the socket opens. Codes 2024, 1002, 1003,
	 * 5081, 5082 and any code starting with 4 double it, and so do result codes 73/74 and
	 * timed-out 9110/9210 reads.
	 */
	private static int T_ESPERA = 10000;
	private static final String EQUIPO_TCP = "01";
	/**
	 * Connection state shared by the send helpers and `run()`; `abrirConexionTCP` sets all three.
	 */
	Socket socket;
	PrintWriter out;
	/**
	 * Reassigned by both `abrirConexionTCP` and `abrirConexionCOM`, so every reply read in `run()`
	 * goes through whichever link was opened last.
	 */
	BufferedReader in;

	/**
	 * Used when `equipo[5]` cannot be parsed for a serial device.
	 */
	private static int BAUDIOS_DEFAULT = 9600;
	/**
	 * Declared but not read by the code here; serial waits use `TIME_OUT_COM`.
	 */
	private static int T_ESPERA_COM = 50;
	/**
	 * Static, so a change made by one instance's `run()` (5000, 20000, back to 1000) affects every
	 * other instance. It sets both the `esperarRespuestaCOM` wait and the `loadBufferFromSocket`
	 * deadline for serial devices.
	 */
	private static int TIME_OUT_COM = 1000;
	/**
	 * Per-instance flags, set from the serial event thread of this instance's port.
	 */
	volatile boolean datoDisponible = false;
	/**
	 * Raised together with `datoDisponible` by `serialEvent` and cleared before each serial send.
	 */
	volatile boolean ultimaRtaRecibida= false;

	/**
	 * Resolved by name in `abrirConexionCOM`. It stays null when the port does not exist, which
	 * keeps the port from being opened.
	 */
	CommPortIdentifier idPuertoCOM;
	/**
	 * Raw serial output; `enviarComandoCOM` and `enviarComandoCOMsinRta` write command bytes to it
	 * without any extra line terminator.
	 */
	OutputStream outCOM;
	/**
	 * Open serial port; `run()` treats a non-null value after `abrirConexionCOM` as a successful
	 * connection.
	 */
	SerialPort puertoCOM;

	//[0] Español
	//[1] Ingles
	//[2] Portugues
	public static final String[][] TXT = {
		{"Driver de comunicación Acme", "Acme´s communication driver", "Drive de comunicação Acme"},
		{"Transmitiendo datos a impresor MARA", "Sending data to MARA printer", "Transmitindo dados para o impressor MARA"},
		{"Abriendo conexión con equipo ", "Opening connection with equipment ", "Abrindo conexão com o equip."},
		{"% de transmisión datos ", "% of sending data ", "% de transmissão de dados"},
		{" registros de ", " registries of ", "registros de"},
		{"Lectura de comandos desde archivo XML", "Using XML file", "Leitura de comandos a partir de arquivo XML"},
		{"Equipo número ", "Equipment number ", "Numero do equip."},
		{". Versión ", ". Version ", ".Versão"},
		{"Transmisión finalizada [", "End of transmission [", "Transmissão finalizada ["},
		{" seg., "," sec., ", "seg.,"},
		{" comandos]", " commands]", "comandos ]"},
		{"Esperando a conectarse... ", "Waiting...", "Aguardando conexão"},
		{"Puerto ", "Port number ", "Porta"},
		{" en uso!", " in use!", "em uso!"},
		{"Envia", "Send", "Enviar"},
		{"Respuesta", "Recieved", "Resposta"},
		{"No se puede conectar al equipo ", "Can't connect to equipment ", "Sem conexão com o equip."},
		{"Pruebe reiniciar el sistema por favor", "Please reboot system", "Favor reiniciar o sistema"}
		};

	/**
	 * Rows are message numbers used by `run()` and `abrirConexionCOM`; columns follow `idxIdioma`,
	 * as in `TXT` above. Row 2 + device + row 3 forms the connection-failure entry in `log`, and
	 * rows 7 and 8 frame the port-in-use entry.
	 */
	public static final String[][] TXT_LOG = {
		{"Archivo log del driver de comunicación Acme (Versión ", "File log of Acme´s communication driver (Version ", "Arquivo log do drive de comunicação Acme (versão"},
		{" del archivo INFO.JDG", " from INFO.JDG file", "do arquivo INFO.DG"},
		{"No se pudo conectar al equipo ", "Can´t connect to equipment ", "Sem conexão com o equip."},
		{" [Verifique que esté encendido y conectado a la red]", " [Check that it is ignited and connected to the network]", "[Verifique se está ligado e conectado à rede]"},
		{"Duración de la transmisión[seg]: ", "Transmition time[sec]: ", "Duração da transmissão [seg]:"},
		{"No se pudo verificar el comando ", "Can´t verify command ", "Não é possível verificar o comando"},
		{"Cantidad de comandos transmitidos: ", "Commands sended: ", "Quantidade de comandos transmitidos:"},
		{"Puerto ", "Port number ", "Porta"},
		{" en uso! [Verifique que no existan otras aplicaciones que lo tengan abierto o reinicie el sistema]", " in use![Check that there are no other applications that have it open or reboot the system]", "em uso![Verifique se existem outras aplicações que estejam abertas e reinicie o sistema"},
		{"", "", ""}
		};

	/**
	 * Same as the full constructor with no file paths, so `filepaths[0]` becomes the working
	 * directory and only the default path is used.
	 */
	public Comunicacion(int idioma, boolean multiEquipos, String[] eq, String[][] mod, String[] com, GuiBarraProceso barraTransmision, GuiBarraMultiProcesos barraMultiple, int indiceMulti, boolean graficoVisible, boolean transmiteNroEquipo, boolean mostrarConsola) {
		this(idioma, multiEquipos, eq, mod, com, barraTransmision,  barraMultiple, indiceMulti, graficoVisible, transmiteNroEquipo, mostrarConsola, null);
	}
	
	/**
	 * Expects `equipo` as [0] device number, [1] type letter, [2] attempts per command, [3]
	 * transport, [4] host or port number, [5] TCP port or baud rate. It stores everything,
	 * resolves file paths and reads the upload file, then picks the thread group and rewrites
	 * "VCOM" or "USB" to "COM". Finally it starts the thread, so `run()` sees all fields set.
	 * `equipo[3]` must not be null.
	 */
	public Comunicacion(int idioma, boolean multiEquipos, String[] eq, String[][] mod, String[] com, GuiBarraProceso barraTransmision, GuiBarraMultiProcesos barraMultiple, int indiceMulti, boolean graficoVisible, boolean transmiteNroEquipo, boolean mostrarConsola, String[] f) {
		idxIdioma = idioma;
		txMultiEquipos = multiEquipos;
		equipo = eq;
		modelo = mod;
		comandos = com;
		barraTx = barraTransmision;
		barraMulti = barraMultiple;
		idxMulti = indiceMulti;
		entornoGrafico = graficoVisible;
		txNroEquipo = transmiteNroEquipo;
		consola = mostrarConsola;
		// The array is used as given, so a caller's array with fewer than two entries fails when a
		// 9210 report writes its second copy.
		if (f!=null)
			filepaths=f;
		else
		{ 	//Initialize en caso null
			// Only index 0 is filled; indices 1 and 2 stay null.
			filepaths = new String[3];
			filepaths[0] = System.getProperty("user.dir");
		}
		try
		{
			// Any read failure is swallowed, leaving `fileContentStr` null; only a 9100 upload
			// needs it.
			fileContentStr = readFileStr(filepaths[0]);
		}
		catch (Exception e) {}

		// Redirige al hilo para transmitir vía COM o vía TCP.
		if (equipo[3].equals("TCP"))
			hiloCOM = new Thread(grupoTxTCP, this);
		else hiloCOM = new Thread(grupoTxCOM, this);
		// Puertos virtuales con comandos de 64 bytes
		if (equipo[3].equals("VCOM")) {
			// "VCOM" and "USB" are checked after the group choice, so both join `grupoTxCOM`.
			// Rewriting them to "COM" lets every later test in `run()` treat them as serial;
			// `comandos64bytes` then splits each write into 64-character pieces.
			comandos64bytes = true;
			equipo[3] = "COM";
		} else comandos64bytes = false;
		// Identifica puertos virtuales USB
		if (equipo[3].equals("USB")) {
			// Rewritten to "COM" for the same reason. `ttyUSB` keeps the port-name difference for
			// `abrirConexionCOM`.
			ttyUSB = true;
			equipo[3] = "COM";
		} else ttyUSB = false;
		// Comienza la ejecución de los métodos run()
		hiloCOM.start();
	}

	/**
	 * Blocks the caller until this instance's `run()` returns, after which `ext`, `log` and
	 * `terminoConexion` are final. An interruption is printed and the method returns early.
	 */
	public void anidarDriver() {
		try {
			hiloCOM.join();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills `entrada` (at least 532 characters long) from `in` until 532 characters are read or
	 * `byteTot` drops to 0 or below. Before each read it polls `ready()` every millisecond up to a
	 * deadline. It returns the updated `byteTot`, used by the download loops to track what
	 * remains.
	 */
	Integer loadBufferFromSocket(char[] entrada, BufferedReader in, Integer byteTot) throws IOException {
        int localOffset = 0;
        int length = 532;
        int charsRead = 0;
        try{
	        // Example: `byteTot` 1000 and a full 532-character read leave 468. Adding the
	        // 20-character header back gives 488 as the return value.
	        while (localOffset < length && byteTot > 0) {
	            // Si esta preparado el buffer sigue leyendo si no que espere a que se encole la data.
	            long limite = System.currentTimeMillis() + (equipo[3].equals("TCP") ? socket.getSoTimeout() : TIME_OUT_COM);
	            while (!in.ready()) {
	                if (System.currentTimeMillis() > limite) throw new SocketTimeoutException("Timeout");
	                try { Thread.sleep(1L); } catch (InterruptedException ie) { }
	            }
        		// Reads to the buffer length minus the logical offset.
            	charsRead = in.read( entrada, localOffset, length - localOffset );
	            // A read of 0 or less means the stream has ended. That `IOException` is not caught
	            // here and reaches the caller's handler.
	            if (charsRead <= 0) {
	                throw new IOException("Stream terminated early");
	            }
	            localOffset += charsRead;
	            byteTot -= charsRead;
	        }
	        //no hace falta el offset pq ya se movio el socket con el uso
	        byteTot = byteTot+this.CABECERA_PAQUETE_SIZE;//marcar el paq no leido de la estructura "echo"
    	} catch (SocketTimeoutException e) {
    		System.out.println("Timeout al leer comandos secuenciales.");
    	}
        return byteTot; //Devuelvo la cantidad de no leidos
    }


	// ---- members from Comunicacion.2.java ----










	
	public synchronized void run() 
	{
		// Runs the whole transmission: connect, send each command with retries, interpret replies,
		// then close and report. Declared `synchronized`, so a second `run()` call on the same
		// instance waits for the first. `j` is decremented inside the loop to repeat a command, so
		// the number of sends is not bounded by `comandos.length`. Counters are reset first so a
		// re-run starts from zero.
		cantCmdEnviados = 0;
		terminoConexion = false;
		// Start time, used for the duration in seconds that is shown in the log and the final bar
		// message.
		long tInicio = Calendar.getInstance().getTimeInMillis();
		try
		{		
			int registroTransmitido = 0;

			double porcentajeAvance = 0.0;
			double porcentaje = 0.0;

			int cantComandos = comandos.length;
			// Progress step per command; for example, 8 commands give 12.5%. Repeats subtract the
			// step before the shared `+=` after the attempts, so the bar does not run past 100.
			// With 0 commands the division gives infinity, but the loop never runs.
			porcentajeAvance = 100.0 / cantComandos;

			// A null device number skips connecting and sending entirely; only the duration
			// summary is produced.
			if(equipo[0]!= null)
			{
				porcentaje = 0.0;
				boolean transmite = false;
				boolean barraActiva = false;
				// True when either bar is still active or there is no GUI. The same test before
				// each command and attempt lets the user cancel by closing the bar.
				if((barraTx != null && barraTx.estaActiva()) || (barraMulti != null && barraMulti.estaActiva()) || !entornoGrafico)
					barraActiva = true;
				else
					barraActiva = false;
				
				boolean hayDatosEnTicket = false;

				if(equipo[3].equals("TCP") && barraActiva)
				{
					// Cleared first so that a failed connect leaves `socket` null and `transmite`
					// false.
					socket = null;
					if(txMultiEquipos && entornoGrafico)
					{
						barraMulti.valorizaBarra(idxMulti,(int)porcentaje, (TXT[2][idxIdioma]+equipo[4]));
					}
					else
					{
						if(entornoGrafico)
							barraTx.valorizaBarra((int)porcentaje, (TXT[2][idxIdioma]+equipo[4]));
					}
					// `equipo[5]` is validated with a default of "0" before parsing, so bad text
					// does not throw here. `abrirConexionTCP` logs its own failures and leaves
					// `socket` null.
					abrirConexionTCP(equipo[4],Integer.parseInt(UtlGeneral.validarInteger(equipo[5],"0")));
					if(socket != null)
						transmite = true;
				}
				else if(equipo[3].equals("COM") && barraActiva)
				{
					// Kept at 9600 only if parsing throws. Validated text that falls back to "0"
					// yields 0 baud, which is passed on to the port as it is.
					int baudios = BAUDIOS_DEFAULT;
					try     {baudios = Integer.parseInt(UtlGeneral.validarInteger(equipo[5],"0"));}
					catch(Exception e) {}
					
					// "-1" or an empty port name means no serial port was configured. The user is
					// told, and no connection is attempted.
					if(equipo[4].equalsIgnoreCase("-1") || equipo[4].length() == 0)
					{
						GuiMensajes.abrirMensajeValidacion(null, idxIdioma,(TXT[16][idxIdioma]+equipo[0]),TXT[17][idxIdioma]);
						transmite = false;
					}
					else
					{
						if(txMultiEquipos && entornoGrafico)
							barraMulti.valorizaBarra(idxMulti,(int)porcentaje, (TXT[2][idxIdioma]+equipo[4]));
						else
						{
							if(entornoGrafico)
								barraTx.valorizaBarra((int)porcentaje, (TXT[2][idxIdioma]+equipo[4]));
						}
						// Opens the port and replaces `in` with the serial reader; failures leave
						// `puertoCOM` null and are logged by `abrirConexionCOM`.
						abrirConexionCOM(equipo[4], baudios);
						if(puertoCOM != null)
							transmite = true;
					}
				}
				
				if(transmite)
				{
					// `barraActiva` in the condition ends the loop once the user closes the bar.
					// `j` may move backwards inside to repeat a paged read.
					for(int j = 0; j<cantComandos && barraActiva; j++)
					{
						if((barraTx != null && barraTx.estaActiva()) || (barraMulti != null && barraMulti.estaActiva()) || !entornoGrafico)
							barraActiva = true;
						else
							barraActiva = false;
						
						// Null or empty entries are skipped without advancing the bar or counting
						// as transmitted.
						if(comandos[j]!= null && comandos[j].length() > 0 && barraActiva)
						{
							int intento = 0;
							boolean reintenta = true;
							boolean esperaRta = true;
							// Attempts are capped by `equipo[2]`, parsed on every pass;
							// non-numeric text throws and ends `run()` through the outer catch.
							// Handlers below set `reintenta` to ask for another pass, and some
							// also lower `intento` so the pass is not counted.
							while(reintenta && intento < Integer.parseInt(equipo[2]) && barraActiva)
							{
								intento++;
								reintenta = false;
								
								try 
								{
									// Types F and A send translated commands:
									// `Comandos.traducirComando` may return several frames for one
									// command, and each is sent in turn.
									if(equipo[1].equals("F") || equipo[1].equals("A"))
									{
										if(equipo[1].equals("F") || equipo[1].equals("A"))
										{

											if(consola)
												JEvleLio.log4j.info(TXT[14][idxIdioma]+" ("+comandos[j].substring(0, 1)+"): "+comandos[j]+" [ ");
											
											String[] newCMD = Comandos.traducirComando(comandos[j]);
											for(int x=0;x<newCMD.length;x++) {
												if(consola)
													JEvleLio.log4j.info(newCMD[x]);												
												if (equipo[3].equals("TCP") && newCMD[x]!=null && newCMD[x].length()>0) {
													// Before every frame after the first, up to 512
													// characters are read and dropped. This consumes the
													// reply to the previous frame, so only the last
													// frame's reply is left for the check below.
													if (x>0) {
														char[] entrada2 = new char[512];
														in.read(entrada2);
														String.copyValueOf(entrada2).trim();
													}
													enviarComandoTCP_IP(newCMD[x]);
													try {
														// Each TCP frame is followed by a 200 ms pause
														// before the next one.
														Thread.sleep(200);
													} catch(Exception e) {
														if(consola)
															JEvleLio.log4j.error("Error al enviar comando",e);
													} 												
												} else if(equipo[3].equals("COM")&& newCMD[x]!=null && newCMD[x].length()>0) {
													if (x>0) {
														char[] entrada2 = new char[512];
														in.read(entrada2);
														String.copyValueOf(entrada2).trim();
													}	
													// Serial sends wait for data through
													// `esperarRespuestaCOM` inside `enviarComandoCOM`,
													// so no extra pause is needed here.
													enviarComandoCOM(newCMD[x]);
												} else
													esperaRta = false;
											} 
										}
											
									}										
									else
									{
										String cmd;
										// Unless `txNroEquipo` is set, characters 1..2 are
										// replaced by "01" for TCP and COM. For example, "T075003"
										// becomes "T015003".
										if(txNroEquipo || (!equipo[3].equals("TCP") && !equipo[3].equals("COM")))
											cmd = comandos[j];
										else
											cmd = comandos[j].substring(0, 1) + "01" + comandos[j].substring(3, comandos[j].length());
										// Type H sends text with accents removed and in upper
										// case; the checksum is computed on that final text.
										if(equipo[1].equals("H"))
											cmd = UtlGeneral.quitarAcentos(cmd).toUpperCase();
										
										cmd.substring(3, 7);
										// The checksum covers the command body only; the framing
										// characters are added after it is computed.
										String chk = Comandos.generarCheckSum(2, cmd, false);
										cmd = campoDos + cmd + chk + campoCuatro;
										
										// The code is read at 4..7 here, against 3..6 in
										// `comandos[j]`, because `cmd` now begins with `campoDos`.
										// For TCP these codes double the read timeout and every
										// other code restores `T_ESPERA`. For serial devices both
										// branches set 5000 ms.
										if(cmd.substring(4, 8).equals("2024") || cmd.substring(4, 8).equals("1002") || cmd.substring(4, 8).equals("1003") 
												|| cmd.substring(4, 5).equals("4") || cmd.substring(4, 8).equals("5081") || cmd.substring(4, 8).equals("5082"))
										{
											if(equipo[3].equals("TCP"))
												socket.setSoTimeout(T_ESPERA * 2);
											else if(equipo[3].equals("COM"))
											    TIME_OUT_COM = 5000;
										}
										else
										{
											if(equipo[3].equals("TCP"))
												socket.setSoTimeout(T_ESPERA);
											else if(equipo[3].equals("COM"))
												TIME_OUT_COM = 5000;
										}
										
										if(consola)
										{
											JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+comandos[j]);
											// The command is also written to the `LogiTegra` log
											// whenever console output is on.
											LogiTegra.LOG(comandos[j]);
										}
										if(equipo[3].equals("TCP"))
										{
											enviarComandoTCP_IP(cmd);
										}
										else if(equipo[3].equals("COM"))
										{
											char[] entrada = new char[512];
											try
											{
												// Drains whatever the serial reader already holds
												// before writing, so a late reply to an earlier
												// command is not taken as this command's answer.
												if(in.ready()) in.read(entrada);
											}
											catch(IOException e) { }
											enviarComandoCOM(cmd);
										}
									}
								} 
								catch (SocketException e) 
								{	
									if(consola) {JEvleLio.log4j.error("Error al enviar comando",e);}								
									cerrarConexionTCP();
									cerrarConexionCOM();
								}
								catch (Exception e) 
								{
									if(consola) {JEvleLio.log4j.error("Error al enviar comando",e);}
									cerrarConexionTCP();
									cerrarConexionCOM();
								}
								
								if((barraTx != null && barraTx.estaActiva()) || (barraMulti != null && barraMulti.estaActiva()) || !entornoGrafico)
									barraActiva = true;
								else
									barraActiva = false;
								
								// Skipped when no reply is expected or the bar was closed during
								// the send.
								if(esperaRta && barraActiva)
								{
									try 
									{
										char[] entrada = new char[512];
										String txtEntrante = "";
										String rta3600 = "";
										
										if(equipo[3].equals("TCP") || equipo[3].equals("COM"))
										{
											// One read of up to 512 characters; the rest of the
											// array stays NUL, and `trim()` removes that along
											// with whitespace.
											in.read(entrada);
											
											String cadena = String.valueOf(entrada);

											// A reply without `campoCuatro` is treated as
											// incomplete. For TCP, the first read is used anyway.
											if(!cadena.contains(campoCuatro)) {
												
												if(equipo[3].equals("COM")) {
													
													// Por puerto serie la respuesta puede llegar en varias lecturas
													txtEntrante = String.copyValueOf(entrada).trim();
													int t_out = 0;
													// At most five further reads, each followed by a
													// pause of `TIME_OUT_COM/5`; with 5000 ms that is a
													// 1000 ms pause per read.
													while(!txtEntrante.contains(campoCuatro) && t_out<5) {
														char[] entrada2 = new char[512];
														in.read(entrada2);

														String cadena2 = String.valueOf(entrada2);
														txtEntrante = txtEntrante + cadena2;
														rta3600 = txtEntrante;
														
														try {
															Thread.sleep(TIME_OUT_COM/5);
														} catch(Exception e) {
														}
														
														t_out ++;
													}
													
												} else {
													txtEntrante = String.copyValueOf(entrada).trim();
													rta3600 = txtEntrante;
												}
											
											} else {
												txtEntrante = String.copyValueOf(entrada).trim();
												rta3600 = txtEntrante;											
											}
											
										}
										// Three checks follow. The checksum from
										// `generarCheckSum(7, reply, true)` must equal the reply's
										// last two characters, the device number is put back into
										// characters 1..2, and F replies are translated. Then
										// characters 5..6 become the result code. Any exception on
										// a short reply leaves `error` as "", which the failure
										// branch treats as a reason to retry.
										boolean chkCorrecto = true;
										String error = "";
										
										try
										{
											if(!Comandos.generarCheckSum(7, txtEntrante, true).equals(txtEntrante.substring(txtEntrante.length() - 2, txtEntrante.length())))
												chkCorrecto = false;
											
											if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && txtEntrante.length() > 0 && !equipo[1].equals("A") && !equipo[1].equals("F"))
												txtEntrante = txtEntrante.substring(0, 1) + UtlGeneral.adaptarCantidadCaracteres(equipo[0], 2, "INT") + txtEntrante.substring(3, txtEntrante.length());
											
											if(equipo[1].equals("F")){
												txtEntrante = Comandos.traducirRespuesta(comandos[j], txtEntrante);
										    }
											
											// Replies carry the last two digits of the command
											// code at 3..4 and the result at 5..6; for example,
											// "0801" at 3..6 answers a 3008 command with result
											// 01.
											error = txtEntrante.substring(5, 7);
										}
										catch(Exception exx)
										{
										}

										// Success is result 01 with a valid checksum. 5081 and
										// 5082 enter this branch whatever their result, because
										// their branches below handle the non-01 case themselves.
										if(error.equals("01") && chkCorrecto ||
											comandos[j].substring(3, 7).equals("5081") || comandos[j].substring(3, 7).equals("5082"))
										{
											// 5008: parses `nroPLU`, a six-character `fecha` and
											// `horario` from the reply, then clears that record
											// with code 5008 - 2000 = 3008. With `lonPLU` 6 and
											// `lonRangoH` 2 the fields sit at 7..12, 13..18 and
											// 19..20.
											if(txtEntrante.length() > 6 && txtEntrante.substring(3, 5).equals("5008".substring(2, 4)) && comandos[j].substring(3, 7).equals("5008"))													
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												int lonPLU = obtenerLongModelo("PLUs",1);
												if(lonPLU == 0)
													lonPLU = longCodPLUdefault;
												
												int lonRangoH = obtenerLongModelo("Horarios",1);
												if(lonRangoH == 0)
													lonRangoH = longCodHORARIOdefault;
												
												String nroPLU = txtEntrante.substring(7, 7 + lonPLU);
												String fecha = txtEntrante.substring(7 + lonPLU, 7 + lonPLU + 6);
												String horario = txtEntrante.substring(7 + lonPLU + 6, 7 + lonPLU + 6 + lonRangoH);
												
												String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5008") - 2000) + nroPLU + fecha + horario;
												
												if(consola)
													JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);

												// The clearing command follows the same
												// device-number rule as the main command, so the
												// device accepts it under the same address.
												if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
													borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());
												
												// Type F gets the first frame of `traducirComando`
												// instead of a checksum frame.
												if(equipo[1].equals("F") == false){
													
													String chk = Comandos.generarCheckSum(2, borrarTot, false);
													borrarTot = campoDos + borrarTot + chk + campoCuatro;

												}else{
												    String[] newCMD = Comandos.traducirComando(borrarTot);
												    borrarTot= newCMD[0];
													if(consola)
														JEvleLio.log4j.info(" [ "+borrarTot+" "+"] ");
												}											
												try
												{
													// The nine-character placeholder makes characters
													// 3..6 read "0000", so the loop is entered at least
													// once.
													String rta = "000000000";
													
													int iter = 0;
													// Sends the clear command up to three times until
													// characters 3..6 of the reply read "0801". The
													// record goes into `ext` only when that
													// acknowledgement arrives.
													while(!rta.substring(3, 7).equalsIgnoreCase("0801") && iter < 3)
													{
														if(equipo[3].equals("TCP"))
															enviarComandoTCP_IP(borrarTot);
														else if(equipo[3].equals("COM"))
															enviarComandoCOM(borrarTot);
														entrada = new char[512];
														in.read(entrada);
														rta = String.copyValueOf(entrada).trim();
														
														if(rta.substring(3, 7).equalsIgnoreCase("0801"))
														{
															ext = ext + txtEntrante + "\r\n";
															if(consola)
																JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
														}
														iter++;
													}
												}
												catch(Exception exx)
												{
													if(consola)
														JEvleLio.log4j.error("Error ",exx);
												}

												if(!equipo[1].equals("F"))
												{
													// Repeating 5008 (except for type F) asks the device
													// for the next record. The repetition stops when a
													// reply no longer passes the success test.
													j--;
													porcentaje -= porcentajeAvance;
												}

											}	
											else if(txtEntrante.length() > 6 && txtEntrante.substring(3, 5).equals("5009".substring(2, 4)) && comandos[j].substring(3, 7).equals("5009"))													
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												int lonPLU = obtenerLongModelo("PLUs",1);
												if(lonPLU == 0)
													lonPLU = longCodPLUdefault;
												
												int lonRangoH = obtenerLongModelo("Horarios",1);
												if(lonRangoH == 0)
													lonRangoH = longCodHORARIOdefault;
												
												String codVend = txtEntrante.substring(7, 9);
												String nroPLU = txtEntrante.substring(9, 9 + lonPLU);
												String fecha = txtEntrante.substring(9 + lonPLU, 9 + lonPLU + 6);
												String horario = txtEntrante.substring(9 + lonPLU + 6, 9 + lonPLU + 6 + lonRangoH);

												// Type F only records the reply; no clearing command
												// is sent.
												if(equipo[1].equalsIgnoreCase("F") == false){
													
													String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5009") - 2000) + codVend + nroPLU + fecha + horario;
													
													if(consola)
														JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);
													
													if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
														borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());
													
													String chk = Comandos.generarCheckSum(2, borrarTot, false);
													borrarTot = campoDos + borrarTot + chk + campoCuatro;
													
													try
													{
														String rta = "000000000";
														
														int iter = 0;
														while(!rta.substring(3, 7).equalsIgnoreCase("0901") && iter < 3)
														{
															if(equipo[3].equals("TCP"))
																enviarComandoTCP_IP(borrarTot);
															else if(equipo[3].equals("COM"))
																enviarComandoCOM(borrarTot);
															entrada = new char[512];
															in.read(entrada);
															rta = String.copyValueOf(entrada).trim();
															
															if(rta.substring(3, 7).equalsIgnoreCase("0901"))
															{
																ext = ext + txtEntrante + "\r\n";
																if(consola)
																	JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
															}
															iter++;
														}
													}
													catch(Exception exx)
													{
														if(consola)
															JEvleLio.log4j.error("Error ",exx);
													}
												
												}												

												// Types F and H do not repeat 5009; the others read
												// records until a reply fails the success test.
												if(!equipo[1].equalsIgnoreCase("F") && !equipo[1].equalsIgnoreCase("H"))
												{
													j--;
													porcentaje -= porcentajeAvance;
												}

											}
											else if(txtEntrante.length() > 6 && txtEntrante.substring(3, 5).equals("5023".substring(2, 4)) && comandos[j].substring(3, 7).equals("5023"))													
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												ext = ext + txtEntrante + "\r\n";
												String fecha = txtEntrante.substring(7, 13);
												
												String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5023") - 2000) + fecha;
												
												if(consola)
													JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);
												
												if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
													borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());
												
												String chk = Comandos.generarCheckSum(2, borrarTot, false);
												borrarTot = campoDos + borrarTot + chk + campoCuatro;
												
												try
												{
													if(equipo[3].equals("TCP"))
														enviarComandoTCP_IP(borrarTot);
													else if(equipo[3].equals("COM"))
														enviarComandoCOM(borrarTot);
													entrada = new char[512];
													in.read(entrada);
													String rta = String.copyValueOf(entrada).trim();
													if(consola)
														JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
												}
												catch(Exception e)
												{
													if(consola)
														JEvleLio.log4j.error("Error ",e);
												}
												j--;
												porcentaje -= porcentajeAvance;
											}
											else if(txtEntrante.length() > 6 && txtEntrante.substring(3, 5).equals("5022".substring(2, 4)) && comandos[j].substring(3, 7).equals("5022"))													
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												ext = ext + txtEntrante + "\r\n";
											}
											else if(txtEntrante.length() > 6 && txtEntrante.substring(3, 5).equals("5030".substring(2, 4)) && comandos[j].substring(3, 7).equals("5030"))													
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												ext = ext + txtEntrante.substring(0, txtEntrante.length() - 2) + "\r\n";
												String borrarMov = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5030") - 2000);
												
												if(consola)
													JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarMov);

												if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
													borrarMov = borrarMov.substring(0, 1) + "01" + borrarMov.substring(3, borrarMov.length());
												
												String chk = Comandos.generarCheckSum(2, borrarMov, false);
												borrarMov = campoDos + borrarMov + chk + campoCuatro;
												
												try
												{
													if(equipo[3].equals("TCP"))
														enviarComandoTCP_IP(borrarMov);
													else if(equipo[3].equals("COM"))
														enviarComandoCOM(borrarMov);
													entrada = new char[512];
													in.read(entrada);
													String rta = String.copyValueOf(entrada).trim();
													if(consola)
														JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
												}
												catch(Exception e)
												{
													if(consola)
														JEvleLio.log4j.error("Error ",e);
												}
												j--;
												porcentaje -= porcentajeAvance;
											}
											else if(txtEntrante.length() > 6 &&
													(comandos[j].substring(3, 7).equals("5001") ||
													 comandos[j].substring(3, 7).equals("5002") ||
													 comandos[j].substring(3, 7).equals("1550")))	
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												ext = ext + txtEntrante.substring(0, txtEntrante.length() - 2) + "\r\n";
												
												if(equipo[1].equals("G") || equipo[1].equals("N"))
												{
													j--;
													porcentaje -= porcentajeAvance;
												}
											}
											else if(txtEntrante.length() > 6 &&
													(comandos[j].substring(3, 7).equals("1572")))	
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												ext = ext + txtEntrante.substring(0, txtEntrante.length() - 2) + "\r\n";
											}
											else if(txtEntrante.length() > 6 &&
													(comandos[j].substring(3, 7).equals("1521")))	
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												ext = ext + txtEntrante.substring(0, txtEntrante.length() - 2) + "\r\n";
											}
											else if(txtEntrante.length() > 6 &&
													(comandos[j].substring(3, 7).equals("5003") ||
													 comandos[j].substring(3, 7).equals("5004") ||
													 comandos[j].substring(3, 7).equals("5005") ||
													 comandos[j].substring(3, 7).equals("5006") ||
													 comandos[j].substring(3, 7).equals("5013") ||
													 comandos[j].substring(3, 7).equals("5044") ||
													 comandos[j].substring(3, 7).equals("5041") ||
													 comandos[j].substring(3, 7).equals("5042") ||
													 comandos[j].substring(3, 7).equals("5040") ||
													 comandos[j].substring(3, 7).equals("5007") ||
													 comandos[j].substring(3, 7).equals("5031") ||
													 comandos[j].substring(3, 7).equals("5210")))	
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												ext = ext + txtEntrante.substring(0, txtEntrante.length() - 2) + "\r\n";
												
												if(comandos[j].substring(3, 7).equals("5003") )
												{
													String codSecc = "";
													
													// Type N returns a two-digit section, the others
													// three digits, so both "00" and "000" count as the
													// end.
													if(!equipo[1].equals("N"))
														codSecc = txtEntrante.substring(7, 10);
													else
														codSecc = txtEntrante.substring(7, 9);

													if(!codSecc.equals("00") && !codSecc.equals("000") )
													{
														// Example: a reply with "012" at 7..9 makes the next
														// request the first seven characters plus "012".
														comandos[j] = comandos[j].substring(0,7) + codSecc;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("5004") )
												{
													// 5004 continues only while both the section (7..9)
													// and the family (10..12) are non-zero.
													String codSecc = txtEntrante.substring(7, 10);
													String codFam = txtEntrante.substring(10, 13);

													if(!codSecc.equals("000") && !codFam.equals("000") )
													{
														comandos[j] = comandos[j].substring(0,7) + codSecc + codFam;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("5005") )
												{
													// The key is six characters at 7..12 for most types
													// and fourteen at 29..42 for G and N; both all-zero
													// forms end the paging.
													String codPLU = txtEntrante.substring(7, 13);
													if(equipo[1].equals("G") || equipo[1].equals("N"))
														codPLU = txtEntrante.substring(29, 43);
													
													String rtaRango = "0000000000";
													String rangoActual = "0000000";
													// For type C devices, when the record type is R or
													// X, price ranges are fetched with 5056 requests
													// until the reply code is 5640. Each 5601 reply
													// carries, at characters 13..19, the range to ask
													// for next. A failed or short reply ends the loop.
													if(equipo[1].equals("C"))
													{
														// `tipoPLU` is character 76 and the previous price
														// characters 96..101 of the PLU reply; both are
														// appended to every range line saved in `ext`.
														String tipoPLU = txtEntrante.substring(76, 77);
														String precioAnterior = txtEntrante.substring(96, 102);
														if(tipoPLU.equalsIgnoreCase("R") || tipoPLU.equalsIgnoreCase("X"))
														{
															// Only a 5640 reply or an exception ends this loop;
															// any other reply code repeats the request with the
															// same `rangoActual`.
															while(!rtaRango.equalsIgnoreCase("5640")) 
															{															
																String precioRango = txtEntrante.substring(0, 3) + "5056" + codPLU + rangoActual;
																
																if(consola)
																	JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+precioRango);
																
																String chk = Comandos.generarCheckSum(2, precioRango, false);
																
																precioRango = campoDos + precioRango + chk + campoCuatro;
																
																try
																{
																	if(equipo[3].equals("TCP"))
																		enviarComandoTCP_IP(precioRango);
																	else if(equipo[3].equals("COM"))
																		enviarComandoCOM(precioRango);
																	entrada = new char[512];
																	in.read(entrada);

																	String rta = String.copyValueOf(entrada).trim();
																	rtaRango = rta.substring(3, 7);

																	if(rtaRango.equalsIgnoreCase("5601") )
																	{
																		if(consola)
																			JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
																		rangoActual = rta.substring(13, 20);
																		// Each saved line is the reply's first three
																		// characters, then the range reply without its
																		// checksum, then `tipoPLU` and `precioAnterior`.
																		ext = ext + txtEntrante.substring(0, 3) + rta.substring(3, rta.length() - 2) + tipoPLU + precioAnterior + "\r\n";
																	}
																	else if(consola && rtaRango.equalsIgnoreCase("5640") )
																	{
																		JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
																	}
																}
																catch(Exception exx)
																{
																	if(consola)
																		JEvleLio.log4j.error("Error ",exx);
																	break;
																}
															}
														}
													}

													// Reached for every type after the optional range
													// loop, so C devices also page through PLUs.
													if(!codPLU.equals("000000") && !codPLU.equals("00000000000000") )
													{
														comandos[j] = comandos[j].substring(0,7) + codPLU;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("5006") )
												{
													String codTxt = txtEntrante.substring(7, 11);
													String nroReng = txtEntrante.substring(11, 15);

													// 5006 continues only while both the text code
													// (7..10) and the line number (11..14) are non-zero.
													if(!codTxt.equals("0000") && !nroReng.equals("0000") )
													{
														comandos[j] = comandos[j].substring(0,7) + codTxt + nroReng;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("5013") )
												{
													String codTecla, nroFunc;
													
													// G and N use one character each for key and
													// function at 7 and 8; the others use two characters
													// each at 7..8 and 9..10.
													if(equipo[1].equals("G") || equipo[1].equals("N"))
													{
														codTecla = txtEntrante.substring(7, 8);
														nroFunc = txtEntrante.substring(8, 9);
													}
													else
													{
														codTecla = txtEntrante.substring(7, 9);
														nroFunc = txtEntrante.substring(9, 11);
													}
														
													if(!codTecla.equals("00") && !codTecla.equals("0") )
													{
														comandos[j] = comandos[j].substring(0,7) + codTecla + nroFunc;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("5044") )
												{
													// 5044 pages on a two-character macro number at
													// 7..8.
													String nroMacro = txtEntrante.substring(7, 9);
													
													if(!nroMacro.equals("00") )
													{
														comandos[j] = comandos[j].substring(0,7) + nroMacro;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("5041") )
												{
													// 5041 pages on a single character at 7.
													String codIva = txtEntrante.substring(7, 8);
													
													if(!codIva.equals("0") )
													{
														comandos[j] = comandos[j].substring(0,7) + codIva;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("5042") )
												{
													String codImp = txtEntrante.substring(7, 8);
													
													// Only one character is taken, so the "00" test can
													// never match; "0" is the ending value.
													if(!codImp.equals("0") && !codImp.equals("00") )
													{
														comandos[j] = comandos[j].substring(0,7) + codImp;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("5040") )
												{
													// 5040 pages on two characters at 7..8.
													String codMedio = txtEntrante.substring(7, 9);
													
													if(!codMedio.equals("00") )
													{
														comandos[j] = comandos[j].substring(0,7) + codMedio;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("5031") )
												{
													// 5031 pages on two characters at 7..8.
													String operador = txtEntrante.substring(7, 9);
													
													if(!operador.equals("00") )
													{
														comandos[j] = comandos[j].substring(0,7) + operador;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
											}
											else if(txtEntrante.length() > 6 && (equipo[1].equals("G") || equipo[1].equals("N")) && (
													comandos[j].substring(3, 7).equals("5045") ||
													comandos[j].substring(3, 7).equals("5046") || 
													comandos[j].substring(3, 7).equals("5047") ||
													comandos[j].substring(3, 7).equals("5048") ||
													comandos[j].substring(3, 7).equals("5049") ||
													comandos[j].substring(3, 7).equals("5050") ||
													comandos[j].substring(3, 7).equals("5051") ||
													comandos[j].substring(3, 7).equals("5052") ||
													comandos[j].substring(3, 7).equals("5053") ||
													comandos[j].substring(3, 7).equals("5054") ||
													comandos[j].substring(3, 7).equals("1524") ||
													comandos[j].substring(3, 7).equals("1530")))
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												ext = ext + txtEntrante.substring(0, txtEntrante.length() - 2) + "\r\n";
												
												if(comandos[j].substring(3, 7).equals("5045"))	
												{
													// Key for 5045 is fourteen characters at 8..21.
													// Example clear: the reply's first three characters
													// + "3045" + selector + key.
													String codPLU = txtEntrante.substring(8, 22);
												
													if(!codPLU.equals("00000000000000") )
													{
														String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5045") - 2000) + txtEntrante.substring(7, 8) + codPLU;
														
														if(consola)
															JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);

														if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
															borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());
														
														String chk = Comandos.generarCheckSum(2, borrarTot, false);
														
														borrarTot = campoDos + borrarTot + chk + campoCuatro;
														
														try
														{
															if(equipo[3].equals("TCP"))
																enviarComandoTCP_IP(borrarTot);
															else if(equipo[3].equals("COM"))
																enviarComandoCOM(borrarTot);
															entrada = new char[512];
															in.read(entrada);
															String rta = String.copyValueOf(entrada).trim();
															if(consola)
																JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
														}
														catch(Exception exx)
														{
															if(consola)
																JEvleLio.log4j.error("Error ",exx);
														}
														
														// Paging continues only after the clear has been
														// sent, whether or not its reply was understood.
														comandos[j] = comandos[j].substring(0,8) + codPLU;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}		
												else if(comandos[j].substring(3, 7).equals("5046"))	
												{
													// Section key at 8..9; cleared with 3046, then
													// paged.
													String codSecc = txtEntrante.substring(8, 10);
												
													if(!codSecc.equals("00") )
													{
														String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5046") - 2000) + txtEntrante.substring(7, 8) + codSecc;
														
														if(consola)
															JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);

														if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
															borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());
														
														String chk = Comandos.generarCheckSum(2, borrarTot, false);
														borrarTot = campoDos + borrarTot + chk + campoCuatro;
														
														try
														{
															if(equipo[3].equals("TCP"))
																enviarComandoTCP_IP(borrarTot);
															else if(equipo[3].equals("COM"))
																enviarComandoCOM(borrarTot);
															entrada = new char[512];
															in.read(entrada);
															String rta = String.copyValueOf(entrada).trim();
															if(consola)
																JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
														}
														catch(Exception exx)
														{
															if(consola)
																JEvleLio.log4j.error("Error ",exx);
														}
														
														comandos[j] = comandos[j].substring(0,8) + codSecc;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("5047"))
												{
													// Key at 8..9; cleared with 3047, then paged.
													String codCajero = txtEntrante.substring(8, 10);
												
													if(!codCajero.equals("00") )
													{
														String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5047") - 2000) + txtEntrante.substring(7, 8) + codCajero;
														
														if(consola)
															JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);

														if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
															borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());
														
														String chk = Comandos.generarCheckSum(2, borrarTot, false);
														borrarTot = campoDos + borrarTot + chk + campoCuatro;
														
														try
														{
															if(equipo[3].equals("TCP"))
																enviarComandoTCP_IP(borrarTot);
															else if(equipo[3].equals("COM"))
																enviarComandoCOM(borrarTot);
															entrada = new char[512];
															in.read(entrada);
															String rta = String.copyValueOf(entrada).trim();
															if(consola)
																JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
														}
														catch(Exception exx)
														{
															if(consola)
																JEvleLio.log4j.error("Error ",exx);
														}

														comandos[j] = comandos[j].substring(0,8) + codCajero;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("5048"))	
												{
													String codCajero = txtEntrante.substring(8, 10);
													// Two keys at 8..9 and 10..11. Both must be
													// non-zero, and both go into the 3048 clear and into
													// the next request.
													String codMedioPago = txtEntrante.substring(10, 12);
												
													if(!codCajero.equals("00") && !codMedioPago.equals("00"))
													{
														String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5048") - 2000) + txtEntrante.substring(7, 8) + codCajero + codMedioPago;
														
														if(consola)
															JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);

														if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
															borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());
														
														String chk = Comandos.generarCheckSum(2, borrarTot, false);
														borrarTot = campoDos + borrarTot + chk + campoCuatro;
														
														try
														{
															if(equipo[3].equals("TCP"))
																enviarComandoTCP_IP(borrarTot);
															else if(equipo[3].equals("COM"))
																enviarComandoCOM(borrarTot);
															entrada = new char[512];
															in.read(entrada);
															String rta = String.copyValueOf(entrada).trim();
															if(consola)
																JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
														}
														catch(Exception exx)
														{
															if(consola)
																JEvleLio.log4j.error("Error ",exx);
														}

														comandos[j] = comandos[j].substring(0,8) + codCajero + codMedioPago;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("5049"))
												{
													// Key at 8..9; cleared with 3049, then paged.
													String codMozo = txtEntrante.substring(8, 10);
												
													if(!codMozo.equals("00") )
													{
														String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5049") - 2000) + txtEntrante.substring(7, 8) + codMozo;
														
														if(consola)
															JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);

														if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
															borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());
														
														String chk = Comandos.generarCheckSum(2, borrarTot, false);
														borrarTot = campoDos + borrarTot + chk + campoCuatro;
														
														try
														{
															if(equipo[3].equals("TCP"))
																enviarComandoTCP_IP(borrarTot);
															else if(equipo[3].equals("COM"))
																enviarComandoCOM(borrarTot);
															entrada = new char[512];
															in.read(entrada);
															String rta = String.copyValueOf(entrada).trim();
															if(consola)
																JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
														}
														catch(Exception exx)
														{
															if(consola)
																JEvleLio.log4j.error("Error ",exx);
														}

														comandos[j] = comandos[j].substring(0,8) + codMozo;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("5050"))	
												{
													String codMozo = txtEntrante.substring(8, 10);
													// Like 5048 but cleared with 3050.
													String codMedioPago = txtEntrante.substring(10, 12);
												
													if(!codMozo.equals("00") && !codMedioPago.equals("00"))
													{
														String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5050") - 2000) + txtEntrante.substring(7, 8) + codMozo + codMedioPago;
														
														if(consola)
															JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);

														if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
															borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());
														
														String chk = Comandos.generarCheckSum(2, borrarTot, false);
														borrarTot = campoDos + borrarTot + chk + campoCuatro;
														
														try
														{
															if(equipo[3].equals("TCP"))
																enviarComandoTCP_IP(borrarTot);
															else if(equipo[3].equals("COM"))
																enviarComandoCOM(borrarTot);
															entrada = new char[512];
															in.read(entrada);
															String rta = String.copyValueOf(entrada).trim();
															if(consola)
																JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
														}
														catch(Exception exx)
														{
															if(consola)
																JEvleLio.log4j.error("Error ",exx);
														}

														comandos[j] = comandos[j].substring(0,8) + codMozo + codMedioPago;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("5051"))
												{
													// 5051 and 5052 page on a two-character day at 8..9
													// without any clearing command.
													String nroDia = txtEntrante.substring(8, 10);
												
													if(!nroDia.equals("00") )
													{
														comandos[j] = comandos[j].substring(0,8) + nroDia;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("5052"))
												{
													String nroDia = txtEntrante.substring(8, 10);
												
													if(!nroDia.equals("00") )
													{
														comandos[j] = comandos[j].substring(0,8) + nroDia;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("5053"))
												{
													// 5053 pages on a two-character hour at 8..9 without
													// clearing.
													String hora = txtEntrante.substring(8, 10);
												
													if(!hora.equals("00") )
													{
														comandos[j] = comandos[j].substring(0,8) + hora;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("5054"))	
												{
													// One-character key at 8; cleared with 3054, then
													// paged.
													String codIVA = txtEntrante.substring(8, 9);
												
													if(!codIVA.equals("0"))
													{
														String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5054") - 2000) + txtEntrante.substring(7, 8) + codIVA;
														
														if(consola)
															JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);

														if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
															borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());
														
														String chk = Comandos.generarCheckSum(2, borrarTot, false);
														borrarTot = campoDos + borrarTot + chk + campoCuatro;
														
														try
														{
															if(equipo[3].equals("TCP"))
																enviarComandoTCP_IP(borrarTot);
															else if(equipo[3].equals("COM"))
																enviarComandoCOM(borrarTot);
															entrada = new char[512];
															in.read(entrada);
															String rta = String.copyValueOf(entrada).trim();
															if(consola)
																JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
														}
														catch(Exception exx)
														{
															if(consola)
																JEvleLio.log4j.error("Error ",exx);
														}

														comandos[j] = comandos[j].substring(0,8) + codIVA;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("1524"))	
												{
													// 1524 pages on a three-character item at 8..10
													// without clearing.
													String item = txtEntrante.substring(8, 11);
												
													if(!item.equals("000") )
													{
														comandos[j] = comandos[j].substring(0,8) + item;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
												else if(comandos[j].substring(3, 7).equals("1530"))	
												{
													// 1530 pages on three characters at 8..10 without
													// clearing.
													String hora = txtEntrante.substring(8, 11);
												
													if(!hora.equals("000") )
													{
														comandos[j] = comandos[j].substring(0,8) + hora;

														j--;
														porcentaje -= porcentajeAvance;
														if(txMultiEquipos && entornoGrafico)															
															barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
														else
														{
															if(entornoGrafico)
																barraTx.valorizaBarra((int)porcentaje, null);
														}
													}
												}
											}
											else if(txtEntrante.length() > 6 && (equipo[1].equals("G") || equipo[1].equals("N")) && (
													comandos[j].substring(3, 7).equals("5245") ||
													comandos[j].substring(3, 7).equals("5246") || 
													comandos[j].substring(3, 7).equals("5247") ||
													comandos[j].substring(3, 7).equals("5248") ||
													comandos[j].substring(3, 7).equals("5249") ||
													comandos[j].substring(3, 7).equals("5250") ||
													comandos[j].substring(3, 7).equals("5251") ||
													comandos[j].substring(3, 7).equals("5254")))
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												ext = ext + txtEntrante.substring(0, txtEntrante.length() - 2) + "\r\n";
												if(comandos[j].substring(3, 7).equals("5245"))	
												{
													String codPLU = txtEntrante.substring(8, 22);

													String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5045") - 2000) + txtEntrante.substring(7, 8) + codPLU;

													if(consola)
														JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);

													if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
														borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());

													String chk = Comandos.generarCheckSum(2, borrarTot, false);

													borrarTot = campoDos + borrarTot + chk + campoCuatro;

													try
													{
														if(equipo[3].equals("TCP"))
															enviarComandoTCP_IP(borrarTot);
														else if(equipo[3].equals("COM"))
															enviarComandoCOM(borrarTot);
														entrada = new char[512];
														in.read(entrada);
														String rta = String.copyValueOf(entrada).trim();
														if(consola)
															JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
													}
													catch(Exception exx)
													{
														if(consola)
															JEvleLio.log4j.error("Error ",exx);
													}

												}
												else if(comandos[j].substring(3, 7).equals("5246"))	
												{
													String codSecc = txtEntrante.substring(8, 10);

													String borrarTot = txtEntrante.substring(0,3) + String.valueOf(Integer.parseInt("5046") - 2000) + txtEntrante.substring(7, 8) + codSecc;

													if(consola)
														JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);

													if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
														borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());

													String chk = Comandos.generarCheckSum(2, borrarTot, false);
													borrarTot = campoDos + borrarTot + chk + campoCuatro;

													try
													{
														if(equipo[3].equals("TCP"))
															enviarComandoTCP_IP(borrarTot);
														else if(equipo[3].equals("COM"))
															enviarComandoCOM(borrarTot);
														entrada = new char[512];
														in.read(entrada);

														// The reply to the 3046 clear is read and discarded
														// without being logged.
														String.copyValueOf(entrada).trim();
													}
													catch(Exception exx)
													{
														if(consola)
															JEvleLio.log4j.error("Error ",exx);
													}
												}
												else if(comandos[j].substring(3, 7).equals("5247"))	
												{
													String codCajero = txtEntrante.substring(8, 10);
												
													String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5047") - 2000) + txtEntrante.substring(7, 8) + codCajero;
													
													if(consola)
														JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);

													if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
														borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());
													
													String chk = Comandos.generarCheckSum(2, borrarTot, false);
													borrarTot = campoDos + borrarTot + chk + campoCuatro;
													
													try
													{
														if(equipo[3].equals("TCP"))
															enviarComandoTCP_IP(borrarTot);
														else if(equipo[3].equals("COM"))
															enviarComandoCOM(borrarTot);
														entrada = new char[512];
														in.read(entrada);
														String rta = String.copyValueOf(entrada).trim();
														if(consola)
															JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
													}
													catch(Exception exx)
													{
														if(consola)
															JEvleLio.log4j.error("Error ",exx);
													}
												}
												else if(comandos[j].substring(3, 7).equals("5248"))	
												{
													String codCajero = txtEntrante.substring(8, 10);
													String codMedioPago = txtEntrante.substring(10, 12);
												
													String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5048") - 2000) + 
																				txtEntrante.substring(7, 8) + codCajero + codMedioPago;
													
													if(consola)
														JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);

													if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
														borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());
													
													String chk = Comandos.generarCheckSum(2, borrarTot, false);
													borrarTot = campoDos + borrarTot + chk + campoCuatro;
													
													try
													{
														if(equipo[3].equals("TCP"))
															enviarComandoTCP_IP(borrarTot);
														else if(equipo[3].equals("COM"))
															enviarComandoCOM(borrarTot);
														entrada = new char[512];
														in.read(entrada);
														String rta = String.copyValueOf(entrada).trim();
														if(consola)
															JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
													}
													catch(Exception exx)
													{
														if(consola)
															JEvleLio.log4j.error("Error ",exx);
													}
												}
												else if(comandos[j].substring(3, 7).equals("5249"))	
												{
													String codMozo = txtEntrante.substring(8, 10);
												
													String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5049") - 2000) + 
																				txtEntrante.substring(7, 8) + codMozo;
													
													if(consola)
														JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);

													if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
														borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());
													
													String chk = Comandos.generarCheckSum(2, borrarTot, false);
													borrarTot = campoDos + borrarTot + chk + campoCuatro;
													
													try
													{
														if(equipo[3].equals("TCP"))
															enviarComandoTCP_IP(borrarTot);
														else if(equipo[3].equals("COM"))
															enviarComandoCOM(borrarTot);
														entrada = new char[512];
														in.read(entrada);
														String rta = String.copyValueOf(entrada).trim();
														if(consola)
															JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
													}
													catch(Exception exx)
													{
														if(consola)
															JEvleLio.log4j.error("Error ",exx);
													}

												}
												else if(comandos[j].substring(3, 7).equals("5250"))	
												{
													String codMozo = txtEntrante.substring(8, 10);
													String codMedioPago = txtEntrante.substring(10, 12);
												
													String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5050") - 2000) + 
																				txtEntrante.substring(7, 8) + codMozo + codMedioPago;
													
													if(consola)
														JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);

													if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
														borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());
													
													String chk = Comandos.generarCheckSum(2, borrarTot, false);
													borrarTot = campoDos + borrarTot + chk + campoCuatro;
													
													try
													{
														if(equipo[3].equals("TCP"))
															enviarComandoTCP_IP(borrarTot);
														else if(equipo[3].equals("COM"))
															enviarComandoCOM(borrarTot);
														entrada = new char[512];
														in.read(entrada);
														String rta = String.copyValueOf(entrada).trim();
														if(consola)
															JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
													}
													catch(Exception exx)
													{
														if(consola)
															JEvleLio.log4j.error("Error ",exx);
													}

												}
												else if(comandos[j].substring(3, 7).equals("5251"))
												{
												}
												else if(comandos[j].substring(3, 7).equals("5254"))	
												{
													String codIVA = txtEntrante.substring(8, 9);
												
													String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5054") - 2000) + 
																				txtEntrante.substring(7, 8) + codIVA;
													
													if(consola)
														JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);

													if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
														borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());
													
													String chk = Comandos.generarCheckSum(2, borrarTot, false);
													borrarTot = campoDos + borrarTot + chk + campoCuatro;
													
													try
													{
														if(equipo[3].equals("TCP"))
															enviarComandoTCP_IP(borrarTot);
														else if(equipo[3].equals("COM"))
															enviarComandoCOM(borrarTot);
														entrada = new char[512];
														in.read(entrada);
														String rta = String.copyValueOf(entrada).trim();
														if(consola)
															JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
													}
													catch(Exception exx)
													{
														if(consola)
															JEvleLio.log4j.error("Error ",exx);
													}

												}
											}
											else if(comandos[j].substring(3, 7).equals("5081") && error.equals("01"))
											{
												hayDatosEnTicket = true;
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												ext = ext + txtEntrante + "\r\n";
											}
											else if(comandos[j].substring(3, 7).equals("5081") && !error.equals("01"))
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);

												// A failed 5081 after a successful one sends a
												// single 4081 (5081 - 1000) with the reply's
												// character 7. The flag is then cleared whatever
												// happened.
												if(hayDatosEnTicket)
												{
													String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5081") - 1000) + txtEntrante.substring(7, 8);
													
													if(consola)
														JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);

													if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
														borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());
													
													String chk = Comandos.generarCheckSum(2, borrarTot, false);
													borrarTot = campoDos + borrarTot + chk + campoCuatro;
													
													try
													{
														if(equipo[3].equals("TCP"))
															enviarComandoTCP_IP(borrarTot);
														else if(equipo[3].equals("COM"))
															enviarComandoCOM(borrarTot);
														entrada = new char[512];
														in.read(entrada);
														String rta = String.copyValueOf(entrada).trim();
														if(consola)
															JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
													}
													catch(Exception exx)
													{
														if(consola)
															JEvleLio.log4j.error("Error ",exx);
													}

												}
												hayDatosEnTicket = false;
											}
											else if(comandos[j].substring(3, 7).equals("5082") && txtEntrante.substring(5, 7).equalsIgnoreCase("01"))
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);

												ext = ext + txtEntrante + "\r\n";
												
												if(!equipo[1].equals("F"))
												{
													j--;
													porcentaje -= porcentajeAvance;
												}
											}
											else if(comandos[j].substring(3, 7).equals("5082")&& !txtEntrante.substring(5, 7).equalsIgnoreCase("01"))
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);

												// Two decrements plus the loop's `j++` step back to
												// the command before this 5082, so the preceding
												// command is sent again. This happens only while a
												// ticket with data is pending.
												if(!equipo[1].equals("F") && hayDatosEnTicket)
												{
													j--;
													porcentaje -= porcentajeAvance;
													j--;
													porcentaje -= porcentajeAvance;
												}
											}
											else if(txtEntrante.length() > 6 && equipo[1].equals("F") && comandos[j].substring(3, 4).equals("4") && error.equals("01"))
											{
												
												j--;
												porcentaje -= porcentajeAvance;
												
												if(txMultiEquipos && entornoGrafico)															
													barraMulti.valorizaBarra(idxMulti,(int)porcentaje, null);
												else
												{
													if(entornoGrafico)
														barraTx.valorizaBarra((int)porcentaje, null);
												}
												
											}
											else if(comandos[j].substring(3, 4).equals("5"))
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												ext = ext + comandos[j].substring(3, 7) + ":" + txtEntrante.substring(0, txtEntrante.length() - 2) + "\r\n";
												j--;
												porcentaje -= porcentajeAvance;
											}
											else if(Integer.parseInt(comandos[j].substring(3, 7)) >= 1500 && Integer.parseInt(comandos[j].substring(3, 7)) < 2000)
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												ext = ext + txtEntrante.substring(0, txtEntrante.length() - 2) + "\r\n";
											}
											else if(txtEntrante.length() > 6 && txtEntrante.substring(3, 5).equals("9110".substring(2, 4)) && comandos[j].substring(3, 7).equals("9110"))
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												ext = ext + txtEntrante + "\r\n";
												
												Integer respuesta = Integer.parseInt(txtEntrante.substring(5, 7));
												getFileCmd = new String(comandos[j]);
												// "00001" only lets the loop start; the package-0
												// header sets the real count.
												cantPkgRestantes = "00001";
												
												DateFormat date = new SimpleDateFormat("yyyyMMddhhmmss");

												String sdate = date.format(new Date());

												Integer byteTotales = null;
												
												// Descarga el archivo paquete a paquete; el paquete 0 trae la cabecera
												while (Integer.valueOf(cantPkgRestantes) > 0) {
													switch(respuesta){
														case 1:
														{
															// Example: package "00000" gives `nextPkg` "00001".
															// Package 0 is then parsed as header: type 16..17,
															// packages 18..22, length 23..32, and for reports
															// the name 33..116, from 117..124, until 125..132.
															pkg = txtEntrante.substring(11,16);
															nextPkg = String.format("%05d", (Integer.valueOf(pkg) + 1 ));
															if (Integer.valueOf(pkg) == 0) {
																type = txtEntrante.substring(16,18);
																cantPkgRestantes = txtEntrante.substring(18,23);
																cantPkgOriginal = new String(cantPkgRestantes);
																fileLong = Integer.valueOf(txtEntrante.substring(23,33));	
																// Expected total = file length + one 20-character
																// header. `loadBufferFromSocket` and the TCP read
																// below count it down.
																if (byteTotales == null) {
																	byteTotales = fileLong+CABECERA_PAQUETE_SIZE;
																}																
																switch(Integer.valueOf(type)){
																	case 1:
																		// Types 1, 4 and 5 get a timestamped .pem name;
																		// report types take the 84-character name from the
																		// header.
																		filename = "csr"+sdate+".pem";
																		break;
																	case 4:
																		filename = "saf"+sdate+".pem";
																		break;
																	case 5:
																		filename = "sbf"+sdate+".pem";
																		break;
																	case 6:
																		isReportCmd = true;
																		filename = txtEntrante.substring(33,117);
																		from = txtEntrante.substring(117,125);
																		until = txtEntrante.substring(125,133);
																		break;
																	case 7:
																		isReportCmd = true;
																		filename = txtEntrante.substring(33,117);
																		from = txtEntrante.substring(117,125);
																		until = txtEntrante.substring(125,133);
																		break;
																	case 8:
																		isReportCmd = true;
																		filename = txtEntrante.substring(33,117);
																		from = txtEntrante.substring(117,125);
																		until = txtEntrante.substring(125,133);
																		break;
																	case 12:
																		isReportCmd = true;
																		filename = txtEntrante.substring(33,117);
																		from = txtEntrante.substring(117,125);
																		until = txtEntrante.substring(125,133);
																		break;
																	case 13:
																		isReportCmd = true;
																		filename = txtEntrante.substring(33,117);
																		from = txtEntrante.substring(117,125);
																		until = txtEntrante.substring(125,133);
																		break;
																	case 14:
																		isReportCmd = true;
																		filename = txtEntrante.substring(33,117);
																		from = txtEntrante.substring(117,125);
																		until = txtEntrante.substring(125,133);
																		break;
																	default:
																		break;
																}
																// Reports keep only the first 133 characters of the
																// header; other types keep the whole reply.
																header = new String(txtEntrante.substring(0,isReportCmd ? 133 : txtEntrante.length()));
																// The request is the command's first seven
																// characters + `nextPkg` + command characters
																// 12..13, plus 14..29 for reports, framed with a
																// fresh checksum.
																String getFileCmdTmp = getFileCmd.substring(0,7) + nextPkg + getFileCmd.substring(12,14) + (isReportCmd ? getFileCmd.substring(14,30) : "");
																checksum = Comandos.generarCheckSum(2, getFileCmdTmp, false);
																getFileCmdTmp = campoDos + getFileCmdTmp + checksum + campoCuatro;
																if(equipo[3].equals("TCP"))
																{
																	if ((Integer.valueOf(type) == REPORTE_TOTALES_Z_SECUENCIAL) ||
																		(Integer.valueOf(type) == REPORTE_TOTALES_FECHA_SECUENCIAL) ||
																		(Integer.valueOf(type) == REPORTE_CTD_FECHA_SECUENCIAL) ) {
																		// Streaming report types pause one second before the
																		// first request.
																		Thread.sleep(1000);
																	}
																	enviarComandoTCP_IP(getFileCmdTmp);
																}
																else if(equipo[3].equals("COM"))
																	enviarComandoCOMsinRta(getFileCmdTmp);
																JEvleLio.log4j.info("   "+TXT[14][idxIdioma]+": "+getFileCmdTmp);
																if ((Integer.parseInt(type) == REPORTE_TOTALES_Z_SECUENCIAL) ||
																	(Integer.parseInt(type) == REPORTE_TOTALES_FECHA_SECUENCIAL) ||
																	(Integer.parseInt(type) == REPORTE_CTD_FECHA_SECUENCIAL) ||
																	equipo[3].equals("COM") ) {
																	// 532-character reads through `loadBufferFromSocket`
																	// for streaming types and serial links; a single
																	// 600-character read otherwise.
																	entrada = new char[532];
																} else {
																	entrada = new char[600];
																}
																if(equipo[3].equals("TCP"))
																{
																	int count = in.read(entrada);
																	// Subtracts the payload of this read. For example, a
																	// 548-character read lowers `byteTotales` by 528.
																	byteTotales = byteTotales - (count - CABECERA_PAQUETE_SIZE);
																} else if(equipo[3].equals("COM")) {
																	byteTotales = this.loadBufferFromSocket(entrada, in, byteTotales);
																}
																txtEntrante = String.copyValueOf(entrada);
																while (!txtEntrante.trim().equals(txtEntrante)) {
																	txtEntrante = txtEntrante.trim();
																}
																JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
																rta3600 = txtEntrante;
																chkCorrecto = true;
																error = "";
																try
																{
																	// Same validation as for the first reply, except
																	// that the device number is put back only for TCP.
																	if(!Comandos.generarCheckSum(7, txtEntrante, true).equals(txtEntrante.substring(txtEntrante.length() - 2, txtEntrante.length())))
																		chkCorrecto = false;
																	
																	if(!txNroEquipo && equipo[3].equals("TCP") && txtEntrante.length() > 0 && !equipo[1].equals("A") && !equipo[1].equals("F"))																
																		txtEntrante = txtEntrante.substring(0, 1) + UtlGeneral.adaptarCantidadCaracteres(equipo[0], 2, "INT") + txtEntrante.substring(3, txtEntrante.length());
		 															
		 															if(equipo[1].equals("F")){
		 																txtEntrante = Comandos.traducirRespuesta(comandos[j], txtEntrante);
		 														    }
																	error = txtEntrante.substring(5, 7);
																}
																catch(Exception exx)
																{
																	exx.printStackTrace();
																}
																// The new reply's result decides the next pass; a
																// non-numeric result throws and ends the whole
																// attempt.
																respuesta = Integer.parseInt(txtEntrante.substring(5, 7));
																if ((Integer.valueOf(type) != REPORTE_TOTALES_Z_SECUENCIAL) &&
																	(Integer.valueOf(type) != REPORTE_TOTALES_FECHA_SECUENCIAL) &&
																	(Integer.valueOf(type) == REPORTE_CTD_FECHA_SECUENCIAL) ) {
																}

																// The reply now read holds package 1, so the next
																// pass goes through the data branch below.
																continue;
															}
															String getFileCmdTmp;
															if (Integer.valueOf(cantPkgRestantes) == 1 ) {
																// The last package takes `fileLong % 512` characters
																// (512 when divisible) minus one, starting at 16.
																// For `fileLong` 1300 that is 275 characters.
																this.contenido += txtEntrante.substring(16,16 + ((fileLong % 512 == 0 ? 512 : (fileLong % 512)) - 1));
																// The final acknowledgement is built from the saved
																// header: characters 0..2 + 7..10 + `nextPkg` + type
																// + original count + length.
																getFileCmdTmp = header.substring(0,3) + header.substring(7,11) + nextPkg + header.substring(16,18) + cantPkgOriginal + header.substring(23,33);

															} else {
																// Full packages contribute characters 16..527,
																// exactly 512.
																this.contenido += txtEntrante.substring(16,528);
																getFileCmdTmp = getFileCmd.substring(0,7) + nextPkg + getFileCmd.substring(12,14) + (isReportCmd ? getFileCmd.substring(14,30) : "");
															}	

															checksum = Comandos.generarCheckSum(2, getFileCmdTmp, false);
															getFileCmdTmp = campoDos + getFileCmdTmp + checksum + campoCuatro; 
															// Streaming types get no request between packets;
															// only the final acknowledgement is sent for them.
															if (((Integer.valueOf(type) != REPORTE_TOTALES_Z_SECUENCIAL) &&
																(Integer.valueOf(type) != REPORTE_TOTALES_FECHA_SECUENCIAL) &&
																(Integer.valueOf(type) != REPORTE_CTD_FECHA_SECUENCIAL)) ||
																Integer.valueOf(cantPkgRestantes) == 1) {
																if(equipo[3].equals("TCP"))
																	enviarComandoTCP_IP(getFileCmdTmp);
																else if(equipo[3].equals("COM"))
																	enviarComandoCOMsinRta(getFileCmdTmp);
															}
															JEvleLio.log4j.info("   "+TXT[14][idxIdioma]+": "+getFileCmdTmp);

															// After the last package nothing more is read; the
															// counter drops to 0 and the loop ends.
															if ( Integer.valueOf(cantPkgRestantes) != 1 ) {
																if ((Integer.parseInt(type) == REPORTE_TOTALES_Z_SECUENCIAL) ||
																	(Integer.parseInt(type) == REPORTE_TOTALES_FECHA_SECUENCIAL) ||
																	(Integer.parseInt(type) == REPORTE_CTD_FECHA_SECUENCIAL) ||
																	equipo[3].equals("COM")) {
																	entrada = new char[532];
																	if(equipo[3].equals("TCP") || equipo[3].equals("COM"))
																	{
																		byteTotales = this.loadBufferFromSocket(entrada, in, byteTotales);
																	}
																} else {
																	entrada = new char[600];
																	if(equipo[3].equals("TCP") || equipo[3].equals("COM"))
																	{
																		int cant = in.read(entrada);
																		System.out.println("Lei: "+cant);
																	}
																}
																
																txtEntrante = String.copyValueOf(entrada);
																while (!txtEntrante.trim().equals(txtEntrante)) {
																	txtEntrante = txtEntrante.trim();
																}
																JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
																rta3600 = txtEntrante;
																chkCorrecto = true;
																error = "";
																try
																{
																	if(!Comandos.generarCheckSum(7, txtEntrante, true).equals(txtEntrante.substring(txtEntrante.length() - 2, txtEntrante.length())))
																		chkCorrecto = false;
																	
																	if(!txNroEquipo && equipo[3].equals("TCP") && txtEntrante.length() > 0 && !equipo[1].equals("A") && !equipo[1].equals("F"))																
																		txtEntrante = txtEntrante.substring(0, 1) + UtlGeneral.adaptarCantidadCaracteres(equipo[0], 2, "INT") + txtEntrante.substring(3, txtEntrante.length());
		 															
																	error = txtEntrante.substring(5, 7);
																}
																catch(Exception exx)
																{
																	exx.printStackTrace();
																}
																respuesta = Integer.parseInt(txtEntrante.substring(5, 7));
																
															}

															if ((Integer.valueOf(type) == REPORTE_TOTALES_Z_SECUENCIAL) ||
																(Integer.valueOf(type) == REPORTE_TOTALES_FECHA_SECUENCIAL) ||
																(Integer.valueOf(type) == REPORTE_CTD_FECHA_SECUENCIAL)) {
																// Both branches lower the remaining count by one and
																// keep it five digits wide.
																cantPkgRestantes = String.format("%05d", (Integer.valueOf(cantPkgRestantes) - 1));
															} else {
																cantPkgRestantes = String.format("%05d", (Integer.valueOf(cantPkgRestantes) - 1));
															}
															continue;
														}
														// These result codes mark the transfer as failed and
														// leave the switch; the break after the switch then
														// leaves the loop.
														case 72:
															errorVar = true;
															break;
														case 77:
															errorVar = true;
															break;	
														case 78:
															errorVar = true;
															break;
														case 80:
															errorVar = true;
															break;													
														default:
															break;																														
													}
													// Reached only when a reply was not 01, since the
													// data branches always `continue`.
													break;
												}
												
												PrintWriter out;
												try { 
													// `archivoEnCarpeta` keeps the name inside the
													// folder; any failure is printed, and the downloaded
													// text is not saved.
													out = new PrintWriter(archivoEnCarpeta(filepaths[0], this.filename));
													out.println(this.contenido);
													out.flush();
													out.close();
												}
												catch(Exception e) { 
													System.out.println(e);
												}
												// Cancels one progress step, except for type F; the
												// step added after the attempts restores it.
												if(!equipo[1].equals("F")) {porcentaje -= porcentajeAvance;}
												// After a one-second pause, the timeouts go back to
												// `T_ESPERA` or 1000 ms, whatever the command had
												// raised them to.
												Thread.sleep(1000);
												if(equipo[3].equals("TCP"))
													socket.setSoTimeout(T_ESPERA);
												else if(equipo[3].equals("COM"))
													TIME_OUT_COM = 1000;
												
											}
											else if(txtEntrante.length() > 6 && txtEntrante.substring(3, 5).equals("9210".substring(2, 4)) && comandos[j].substring(3, 7).equals("9210"))
											{
												StringBuilder content = new StringBuilder();
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												ext = ext + txtEntrante + "\r\n";
												
												Integer respuesta = Integer.parseInt(txtEntrante.substring(5, 7));
												getFileCmd = new String(comandos[j]);
												// Ten digits to match the field width; the value
												// only enters the loop.
												cantPkgRestantes = "0000000001";
												
												DateFormat date = new SimpleDateFormat("yyyyMMddhhmmss");

												date.format(new Date());

												Integer byteTotales = null;
												
												// Descarga el reporte paquete a paquete; el paquete 0 trae la cabecera
												while (Integer.valueOf(cantPkgRestantes) > 0) {
													switch(respuesta){
														case 1:
														{
															pkg = txtEntrante.substring(11,21);
															nextPkg = String.format("%010d", (Integer.valueOf(pkg) + 1 ));
															if (Integer.valueOf(pkg) == 0) {
																type = txtEntrante.substring(21,23);
																cantPkgRestantes = txtEntrante.substring(23,33);
																cantPkgOriginal = new String(cantPkgRestantes);
																fileLong = Integer.valueOf(txtEntrante.substring(33,43));	
																if (byteTotales == null) {
																	byteTotales = fileLong+CABECERA_PAQUETE_SIZE;
																}																
																switch(Integer.valueOf(type)){
																	case 6:
																		isReportCmd = true;
																		filename = txtEntrante.substring(43,127);
																		break;
																	case 7:
																		isReportCmd = true;
																		filename = txtEntrante.substring(43,127);
																		break;
																	case 8:
																		isReportCmd = true;
																		filename = txtEntrante.substring(43,127);
																		break;
																	case 12:
																		isReportCmd = true;
																		filename = txtEntrante.substring(43,127);
																		break;
																	case 13:
																		isReportCmd = true;
																		filename = txtEntrante.substring(43,127);
																		break;
																	case 14:
																		isReportCmd = true;
																		filename = txtEntrante.substring(43,127);
																		break;
																	case 15:
																		isReportCmd = true;
																		filename = txtEntrante.substring(43,127);
																		break;
																	case 16:
																		isReportCmd = true;
																		filename = txtEntrante.substring(43,127);
																		break;
																	case 17:
																		isReportCmd = true;
																		filename = txtEntrante.substring(43,127);
																		break;
																	case 18:
																		isReportCmd = true;
																		filename = txtEntrante.substring(43,127);
																		break;
																	default:
																		break;
																}
																header = new String(txtEntrante.substring(0,isReportCmd ? 143 : txtEntrante.length()));
																String getFileCmdTmp = getFileCmd.substring(0,7) + nextPkg + getFileCmd.substring(17,18);
																checksum = Comandos.generarCheckSum(2, getFileCmdTmp, false);
																// The unframed request is kept; after a read timeout
																// the reader is rebuilt and it is sent again as it
																// is, and the same reply is processed again.
																String cmdRetry = getFileCmdTmp;
																getFileCmdTmp = campoDos + getFileCmdTmp + checksum + campoCuatro;
																if(equipo[3].equals("TCP"))
																{
																	if ((Integer.valueOf(type) == REPORTE_TOTALES_Z_SECUENCIAL) || (Integer.valueOf(type) == REPORTE_TOTALES_FECHA_SECUENCIAL) || (Integer.valueOf(type) == REPORTE_CTD_FECHA_SECUENCIAL) ) {
																		Thread.sleep(1000);
																	}
																	enviarComandoTCP_IP(getFileCmdTmp);
																}
																if(consola)
																	JEvleLio.log4j.info("   "+TXT[14][idxIdioma]+": "+getFileCmdTmp);
																if ((Integer.parseInt(type) == REPORTE_TOTALES_Z_SECUENCIAL) ||
																	(Integer.parseInt(type) == REPORTE_TOTALES_FECHA_SECUENCIAL) ||
																	(Integer.parseInt(type) == REPORTE_CTD_FECHA_SECUENCIAL) ||
																	equipo[3].equals("COM") ) {
																	entrada = new char[532];
																} else {
																	entrada = new char[600];
																}
																if(equipo[3].equals("TCP"))
																{
																	int count = 0;
																	try {
																		count = in.read(entrada);
																	} catch(SocketTimeoutException e) {
																		if(equipo[3].equals("TCP"))
																		{
																			in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
																			enviarComandoTCP_IP(cmdRetry);
																			continue;
																		}
																	}
																	byteTotales = byteTotales - (count - CABECERA_PAQUETE_SIZE);
																}
																txtEntrante = String.copyValueOf(entrada);
																while (!txtEntrante.trim().equals(txtEntrante)) {
																	txtEntrante = txtEntrante.trim();
																}
																if(consola)
																	JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
																rta3600 = txtEntrante;
																chkCorrecto = true;
																error = "";
																try
																{
																	if(!Comandos.generarCheckSum(7, txtEntrante, true).equals(txtEntrante.substring(txtEntrante.length() - 2, txtEntrante.length())))
																		chkCorrecto = false;
																	
																	if(!txNroEquipo && equipo[3].equals("TCP") && txtEntrante.length() > 0 && !equipo[1].equals("A") && !equipo[1].equals("F"))																
																		txtEntrante = txtEntrante.substring(0, 1) + UtlGeneral.adaptarCantidadCaracteres(equipo[0], 2, "INT") + txtEntrante.substring(3, txtEntrante.length());
		 															if(equipo[1].equals("F")){
		 																txtEntrante = Comandos.traducirRespuesta(comandos[j], txtEntrante);
		 														    }
																	error = txtEntrante.substring(5, 7);
																}
																catch(Exception exx)
																{
																	exx.printStackTrace();
																}
																respuesta = Integer.parseInt(txtEntrante.substring(5, 7));
																if ((Integer.valueOf(type) != REPORTE_TOTALES_Z_SECUENCIAL) &&
																	(Integer.valueOf(type) != REPORTE_TOTALES_FECHA_SECUENCIAL) &&
																	(Integer.valueOf(type) == REPORTE_CTD_FECHA_SECUENCIAL) ) {
																}
																continue;
															}
															String getFileCmdTmp;
															if (Integer.valueOf(cantPkgRestantes) == 1 ) {
																// Data starts at `LENGTH_HEADER_PACKET_N` (21); the
																// last package takes `fileLong % 512` (or 512) minus
																// one characters from there.
																content.append(txtEntrante.substring(LENGTH_HEADER_PACKET_N,LENGTH_HEADER_PACKET_N + ((fileLong % 512 == 0 ? 512 : (fileLong % 512)) - 1)));
																getFileCmdTmp = header.substring(0,3) + header.substring(7,11) + nextPkg + header.substring(LENGTH_HEADER_PACKET_N,23) + cantPkgOriginal + header.substring(33,43);
																// Finishing a report counts it and sets `retry`, so
																// after saving, the same 9210 command is sent again
																// for the next report.
																cantRepDescargados++;
																retry = true;
															} else {
																// Full packages contribute the 512 characters at
																// 21..532.
																content.append(txtEntrante.substring(LENGTH_HEADER_PACKET_N,512 + LENGTH_HEADER_PACKET_N));
																getFileCmdTmp = getFileCmd.substring(0,7) + nextPkg + getFileCmd.substring(17,18);
															}
															checksum = Comandos.generarCheckSum(2, getFileCmdTmp, false);
															String cmdRetry = getFileCmdTmp;
															getFileCmdTmp = campoDos + getFileCmdTmp + checksum + campoCuatro;
															// As in 9110, streaming types get only the final
															// request. Serial links get none in this path.
															if ((((Integer.valueOf(type) != REPORTE_TOTALES_Z_SECUENCIAL) &&
																(Integer.valueOf(type) != REPORTE_TOTALES_FECHA_SECUENCIAL) &&
																(Integer.valueOf(type) != REPORTE_CTD_FECHA_SECUENCIAL)) ||
																Integer.valueOf(cantPkgRestantes) == 1) && equipo[3].equals("TCP")) {
																enviarComandoTCP_IP(getFileCmdTmp);
															}
															if(consola)
																JEvleLio.log4j.info("   "+TXT[14][idxIdioma]+": "+getFileCmdTmp);
															// Non-streaming TCP packets are read in one
															// 600-character read with the same timeout recovery.
															// Streaming types and serial links go through
															// `loadBufferFromSocket`.
															if ( Integer.valueOf(cantPkgRestantes) != 1 ) {
																if ((Integer.parseInt(type) != REPORTE_TOTALES_Z_SECUENCIAL) &&
																	(Integer.parseInt(type) != REPORTE_TOTALES_FECHA_SECUENCIAL) &&
																	(Integer.parseInt(type) != REPORTE_CTD_FECHA_SECUENCIAL) &&
																	!equipo[3].equals("COM")) {
																	entrada = new char[600];
																	if(equipo[3].equals("TCP") || equipo[3].equals("COM"))
																	{
																		try {
																			in.read(entrada);
																		} catch(SocketTimeoutException e) {
																			in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
																			enviarComandoTCP_IP(cmdRetry);
																			continue;
																		}
																	}
																} else {
																	entrada = new char[532];
																	if(equipo[3].equals("TCP") || equipo[3].equals("COM"))
																	{
																		byteTotales = this.loadBufferFromSocket(entrada, in, byteTotales);
																	}
																}															
																txtEntrante = String.copyValueOf(entrada);
																while (!txtEntrante.trim().equals(txtEntrante)) {
																	txtEntrante = txtEntrante.trim();
																}
																if(consola)
																	JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
																rta3600 = txtEntrante;
																chkCorrecto = true;
																error = "";
																try
																{
																	if(!Comandos.generarCheckSum(7, txtEntrante, true).equals(txtEntrante.substring(txtEntrante.length() - 2, txtEntrante.length())))
																		chkCorrecto = false;
																	
																	if(!txNroEquipo && equipo[3].equals("TCP") && txtEntrante.length() > 0 && !equipo[1].equals("A") && !equipo[1].equals("F"))																
																		txtEntrante = txtEntrante.substring(0, 1) + UtlGeneral.adaptarCantidadCaracteres(equipo[0], 2, "INT") + txtEntrante.substring(3, txtEntrante.length());
																	error = txtEntrante.substring(5, 7);
																}
																catch(Exception exx)
																{
																	exx.printStackTrace();
																}
																respuesta = Integer.parseInt(txtEntrante.substring(5, 7));
															}
															if ((Integer.valueOf(type) == REPORTE_TOTALES_Z_SECUENCIAL) ||
																	(Integer.valueOf(type) == REPORTE_TOTALES_FECHA_SECUENCIAL) ||
																	(Integer.valueOf(type) == REPORTE_CTD_FECHA_SECUENCIAL)) {
																cantPkgRestantes = String.format("%010d", (Integer.valueOf(cantPkgRestantes) - 1));
															} else {
																cantPkgRestantes = String.format("%010d", (Integer.valueOf(cantPkgRestantes) - 1));
															}
															continue;
														}
														case 72:
															errorVar = true;
															break;
														case 77:
															errorVar = true;
															break;	
														case 78:
															errorVar = true;
															break;
														case 80:
															errorVar = true;
															break;													
														default:
															break;																														
													}
													break;
												}
												
												PrintWriter out;
												PrintWriter outFTP;
												try { 
													out = new PrintWriter(archivoEnCarpeta(filepaths[0], this.filename));
													// A second copy goes to `filepaths[1]`; with default
													// paths that entry is null, the exception is
													// printed, and neither copy is written.
													outFTP = new PrintWriter(archivoEnCarpeta(filepaths[1], this.filename));
													out.println(content.toString());
													outFTP.println(content.toString());
													out.flush();
													outFTP.flush();
													out.close();
													outFTP.close();
													if(consola)
														JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
													// Adds a summary line, in the plural when more than
													// one report has been downloaded.
													ext = ext + "Se ha" + (cantRepDescargados > 1 ? "n" : "") + " descargado " + cantRepDescargados + " reporte" + ( cantRepDescargados >1 ? "s." : ".") + "\r\n";
												}
												catch(Exception e) { 
													System.out.println(e);
												}
												if(!equipo[1].equals("F")) {porcentaje -= porcentajeAvance;}
												// After a report, sends the command prefix with the
												// remaining count (now 0) and character 17 unframed,
												// then clears both buffers. `intento--` and
												// `reintenta` make the retry loop send the 9210
												// command again without counting the pass.
												if (retry) {
													String getFileCmdTmp = getFileCmd.substring(0,7) + cantPkgRestantes + getFileCmd.substring(17,18);
													enviarComandoTCP_IP(getFileCmdTmp);
													retry = false;
													reintenta = true;
													intento--;
													contenido = "";
													content = new StringBuilder();
												}
												Thread.sleep(1000);
												if(equipo[3].equals("TCP"))
													socket.setSoTimeout(T_ESPERA);
												else if(equipo[3].equals("COM"))
													TIME_OUT_COM = 1000;
											}
											else if(txtEntrante.length() > 6 && txtEntrante.substring(3, 5).equals("9100".substring(2, 4)) && comandos[j].substring(3, 7).equals("9100"))
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												cantPkg = comandos[j].substring(14,19);
												nextPkg = txtEntrante.substring(11,16);
												fileLong = Integer.valueOf(comandos[j].substring(19,29));

												ext = ext + txtEntrante + "\r\n";
												
												Integer respuesta = Integer.parseInt(txtEntrante.substring(5, 7));
												getFileCmd = new String(comandos[j]);
												// Envia el archivo en bloques de 512 hasta el ultimo paquete
												while (Integer.valueOf(cantPkg) >= Integer.valueOf(nextPkg)) {
													switch(respuesta){
														case 1:
															// Overwrites `contenido` with the 512-character
															// block; `readBlock` pads the last one with '0'
															// characters.
															contenido = readBlock(512,Integer.valueOf(nextPkg)-1, fileContentStr);
															type = txtEntrante.substring(16,18);
															cantPkgOriginal = new String(cantPkg);																
															// Only the default branch exists, so every header
															// type is uploaded the same way.
															switch(Integer.valueOf(type)){
																default:
																{
																	String getFileCmdTmp = getFileCmd.substring(0,7) + nextPkg + contenido;
																	checksum = Comandos.generarCheckSum(2, getFileCmdTmp, false);
																	getFileCmdTmp = campoDos + getFileCmdTmp + checksum + campoCuatro; 
																	if(equipo[3].equals("TCP"))
																		enviarComandoTCP_IP(getFileCmdTmp);
																	else if(equipo[3].equals("COM"))
																		enviarComandoCOMsinRta(getFileCmdTmp);
																	JEvleLio.log4j.info("   "+TXT[14][idxIdioma]+": "+getFileCmdTmp);
																	entrada = new char[600];
																	if(equipo[3].equals("TCP") || equipo[3].equals("COM"))
																	{
																		in.read(entrada);
																	}
																	txtEntrante = String.copyValueOf(entrada);
																	while (!txtEntrante.trim().equals(txtEntrante)) {
																		txtEntrante = txtEntrante.trim();
																	}
																	JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
																	rta3600 = txtEntrante;
																	chkCorrecto = true;
																	error = "";
																	try
																	{
																		if(!Comandos.generarCheckSum(7, txtEntrante, true).equals(txtEntrante.substring(txtEntrante.length() - 2, txtEntrante.length())))
																			chkCorrecto = false;
																		
																		if(!txNroEquipo && equipo[3].equals("TCP") && txtEntrante.length() > 0 && !equipo[1].equals("A") && !equipo[1].equals("F"))																
																			txtEntrante = txtEntrante.substring(0, 1) + UtlGeneral.adaptarCantidadCaracteres(equipo[0], 2, "INT") + txtEntrante.substring(3, txtEntrante.length());
			 															if(equipo[1].equals("F")){
			 																txtEntrante = Comandos.traducirRespuesta(comandos[j], txtEntrante);
			 														    }
																		error = txtEntrante.substring(5, 7);
																	}
																	catch(Exception exx)
																	{
																	}
																	respuesta = Integer.parseInt(txtEntrante.substring(5, 7));
																	ext = ext + txtEntrante + "\r\n";
																	// The device decides the next package; repeating a
																	// number resends that block.
																	nextPkg = txtEntrante.substring(11,16);
																	continue;
																}
															}
														case 72:
															errorVar = true;
															break;
														case 77:
															errorVar = true;
															break;	
														case 78:
															errorVar = true;
															break;
														case 80:
															errorVar = true;
															break;													
														default:
															break;																																																		
													}
													break;
												}
												// Cancels one progress step except for type F, as
												// for the downloads.
												if(!equipo[1].equals("F")) {porcentaje -= porcentajeAvance;}
											}
											else if(txtEntrante.length() > 6 && txtEntrante.substring(3, 5).equals("9120".substring(2, 4)) && comandos[j].substring(3, 7).equals("9120"))
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												ext = ext + txtEntrante + "\r\n";
											}
											else if(txtEntrante.length() > 6 && txtEntrante.substring(3, 5).equals("0001".substring(2, 4)) && comandos[j].substring(3, 7).equals("0001"))
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												ext = ext + txtEntrante + "\r\n";
											}
											else if(txtEntrante.length() > 6 && txtEntrante.substring(5, 7).equals("01") && comandos[j].substring(3, 5).equals("00"))
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);

												ext = ext + txtEntrante + "\r\n";
											}
											else 
											{
												// Any other successful command is just logged.
												if(error.equals("01"))
												{
													if(consola)
														JEvleLio.log4j.info("   OK: "+txtEntrante);
												}
											}
										}
										else if(equipo[1].equals("F") && txtEntrante.length() > 6 && txtEntrante.substring(5, 7).equals("99"))
										{
											if(consola)
												JEvleLio.log4j.info("No se pudo determinar la respuesta del comando: "+txtEntrante);
										}
																					
										else
										{
											try
											{
												// Replies to these codes are recorded for G and N
												// even when they failed.
												if((equipo[1].equals("G") || equipo[1].equals("N")) && (comandos[j].substring(3, 7).equals("0001") || comandos[j].substring(3, 7).equals("0002") || 
																							comandos[j].substring(3, 7).equals("5022") || comandos[j].substring(3, 7).equals("1540")
																							|| comandos[j].substring(3, 7).equals("9110")
																							|| comandos[j].substring(3, 7).equals("9100")
																							|| comandos[j].substring(3, 7).equals("9120")))
												{
													ext = ext + txtEntrante + "\r\n";
												}
												
												// Empty, 10, 60, 99, 73 and 74 results and bad
												// checksums retry the command; the progress step is
												// removed so the retry does not count twice.
												if(error.equals("") || error.equals("10") || error.equals("60") || error.equals("99") 
														|| error.equals("73") || error.equals("74") || !chkCorrecto )
												{
													porcentaje -= porcentajeAvance;
													reintenta = true;
													// For 73 and 74 the timeouts are raised, the thread
													// waits four seconds, and `intento--` keeps this
													// pass from using up an attempt.
													if(error.equals("73") || error.equals("74") ) {
														if(equipo[3].equals("TCP"))
															socket.setSoTimeout(T_ESPERA*2);
														else if(equipo[3].equals("COM"))
															TIME_OUT_COM = 20000;
														TimeUnit.SECONDS.sleep(4);
														intento --;
														System.out.println("---------- Estado luego de rta 73 o 74 ---------");
														System.out.println("Intento: "+intento);
														System.out.println("Reintenta : "+reintenta);
														if(socket != null)
															System.out.println("Socket timeout : "+socket.getSoTimeout());
													}												
													else if(txtEntrante.length() > 6 && txtEntrante.substring(5, 7).equals("60") && txtEntrante.substring(3, 5).equals("05")
															 && cantRepDescargados == 0) {
														if(consola)
															JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);

														ext = ext + txtEntrante + "\r\n";
													}
												}
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												boolean agregaAlLOG = true;
												// `&&` binds tighter than `||`: type F with codes
												// starting with 4, and every type with codes
												// starting with 5, are kept out of `log`.
												if(equipo[1].equals("F") && comandos[j].substring(3, 4).equals("4") || comandos[j].substring(3, 4).equals("5"))
													agregaAlLOG = false;
												
												String dsc = Comandos.obtenerDescripciónError(error,idxIdioma);
												try 
												{
													// A failure reaches `log` only when no further
													// attempt will follow, so retried commands are
													// logged at most once.
													if(!reintenta || (reintenta && intento >= Integer.parseInt(equipo[2])) ) 
													{
														if(agregaAlLOG)
															log += "# "+dsc+" --> "+ comandos[j]+"\n";
													}
												}
												catch(Exception exxx) {}											
											
												// Both bars receive -1 with no text after a failed
												// reply.
												if(txMultiEquipos && entornoGrafico)															
													barraMulti.valorizaBarra(idxMulti,-1, null);
												else
												{
													if(entornoGrafico)
														barraTx.valorizaBarra(-1, null);
												}
											}
											catch(Exception ex)
											{
												if(consola)
													JEvleLio.log4j.error("Error ",ex);
											}
										}
										
										// For type F the untranslated reply text is always logged.
										if(equipo[1].equals("F"))
										{
											if(consola)
												JEvleLio.log4j.info(" [ "+rta3600+" "+"] ");
										}
										
									} 
									catch (StringIndexOutOfBoundsException eexx) {
									} 	
									catch (SocketTimeoutException e2) {
										// A read timeout retries. For 9110 and 9210 the attempt is
										// refunded and the timeouts raised, but only when
										// `consola` is true, because that code sits inside the
										// logging check.
										reintenta = true;
										if(consola) {
											JEvleLio.log4j.info("   Sin respuesta");
											if(comandos[j].substring(3, 7).equals("9110") || comandos[j].substring(3, 7).equals("9210") ) {
												intento --;
												if(equipo[3].equals("TCP"))
													socket.setSoTimeout(T_ESPERA*2);
												else if(equipo[3].equals("COM"))
													TIME_OUT_COM = 20000;
												System.out.println("ES UN COMANDO DE LECTURA, SE CONCEDE OTRO INTENTO, SE AMPLIA EL TIMEOUT.");											
											}
										}								
									} 
									
									catch (NullPointerException ex) {
										if(consola)
										{
											JEvleLio.log4j.error("Error ",ex);
										}
									} catch (SocketException ex) {
										if(consola)
											JEvleLio.log4j.info("   No se pudo verificar el comando <"+ex.getMessage()+">");
										
										// The failed command is added to `log`, shown on the bar,
										// and a new TCP connection is opened with the device's
										// host and port. `reintenta` stays false, so the retry
										// loop moves on.
										log += "# "+TXT_LOG[5][idxIdioma]+comandos[j]+" <"+ex.getMessage()+">"+"\r\n";
										
										if(txMultiEquipos && entornoGrafico)															
											barraMulti.valorizaBarra(idxMulti,-1, TXT_LOG[5][idxIdioma]+comandos[j]+" <"+ex.getMessage()+">");
										else
										{
											if(entornoGrafico)
												barraTx.valorizaBarra(-1, TXT_LOG[5][idxIdioma]+comandos[j]+" <"+ex.getMessage()+">");									
										}
										
										abrirConexionTCP(equipo[4],Integer.parseInt(UtlGeneral.validarInteger(equipo[5],"0")));
										
									}
									catch (Exception ex) {
										// Any other failure, including `NumberFormatException`
										// from a non-numeric code or result, asks for another
										// attempt.
										reintenta = true;
										ex.printStackTrace();
										if(consola)
											JEvleLio.log4j.info("   No se pudo verificar el comando <"+ex.getMessage()+">");
									}
								}
								
								// Advances the bar after all attempts of one command.
								// `registroTransmitido` is incremented inside the message text, so
								// it only counts when a bar is shown.
								porcentaje += porcentajeAvance;
								if(txMultiEquipos && entornoGrafico)															
									barraMulti.valorizaBarra(idxMulti,(int)porcentaje, ((int)porcentaje)+ TXT[3][idxIdioma]+"["+ ++registroTransmitido + TXT[4][idxIdioma]+cantComandos+"]...");
								else
								{
									if(entornoGrafico)
										barraTx.valorizaBarra((int)porcentaje, ((int)porcentaje)+ TXT[3][idxIdioma]+"["+ ++registroTransmitido + TXT[4][idxIdioma]+cantComandos+"]...");
								}
							}							
						}
	
						// Checked after each command. When the bar is gone, the link is closed, a
						// cancellation line goes to the `LogiTegra` log, and the loop stops.
						if((barraTx != null && barraTx.estaActiva()) || (barraMulti != null && barraMulti.estaActiva()) || !entornoGrafico)
							barraActiva = true;
						else
							barraActiva = false;

						if(!barraActiva)
						{
							LogiTegra.LOG("Se cancelo el envio de comandos "+ equipo[4]+":"+equipo[5]);
							if(equipo[3].equals("COM"))
								cerrarConexionCOM();
							else if(equipo[3].equals("TCP"))
								cerrarConexionTCP();
							break;
						}
					}
					
					// Normal end: the link is closed and, for TCP, the end is logged with host and
					// port.
					if(equipo[3].equals("TCP"))
					{
						LogiTegra.LOG("Fin de la transmisi\u00f3n "+ equipo[4]+":"+equipo[5]);
						cerrarConexionTCP();					
					}
					else if(equipo[3].equals("COM"))
						cerrarConexionCOM();
					
				}
				else
				{
					// The connection failed. When the bar is still active, a log entry names the
					// address, and the bar shows the same message with -1.
					if(barraActiva)
					{
						try{
							log+="# "+TXT_LOG[2][idxIdioma]+equipo[4]+TXT_LOG[3][idxIdioma]+"\r\n";
						} catch (Exception ex) {
							if(consola)
								JEvleLio.log4j.error("Error ",ex);
						}
						if(txMultiEquipos && entornoGrafico)															
							barraMulti.valorizaBarra(idxMulti,-1, TXT_LOG[2][idxIdioma]+equipo[4]+TXT_LOG[3][idxIdioma]);
						else
						{
							if(entornoGrafico)
								barraTx.valorizaBarra(-1,TXT_LOG[2][idxIdioma]+equipo[4]+TXT_LOG[3][idxIdioma]);
						}
					}
				}
			}
			// Whole seconds since `tInicio`; for example, 12 500 ms is reported as 12.
			long duracion = (Calendar.getInstance().getTimeInMillis() - tInicio) / 1000;
			if(consola)
				 JEvleLio.log4j.info(TXT[6][idxIdioma] + equipo[0] + ". "+TXT[8][idxIdioma] + duracion + TXT[9][idxIdioma] + cantCmdEnviados + TXT[10][idxIdioma]);

			if(txMultiEquipos && entornoGrafico)															
				barraMulti.valorizaBarra(idxMulti,100, TXT[8][idxIdioma] + duracion + TXT[9][idxIdioma] + cantCmdEnviados + TXT[10][idxIdioma]);
			else
			{
				if(entornoGrafico)
					barraTx.valorizaBarra(100, TXT[8][idxIdioma] + duracion + TXT[9][idxIdioma] + cantCmdEnviados + TXT[10][idxIdioma]);
			}
			// Reached only when nothing threw, so a true value means the command loop finished or
			// was cancelled normally.
			terminoConexion = true;
		}
		catch(Exception e)
		{
			if(consola)
				JEvleLio.log4j.error("Error ",e);	
		}
	}

	/**
	 * Resolves `nombre` inside `carpeta` and returns the file. It throws `IOException` when the
	 * canonical result leaves the folder or is the folder itself; for example, "../x.txt" or an
	 * empty name is rejected. The download branches rely on it because file names come from device
	 * replies.
	 */
	private static File archivoEnCarpeta(String carpeta, String nombre) throws IOException
	{
		File base = new File(carpeta + "/").getCanonicalFile();
		File destino = new File(carpeta + "/" + nombre).getCanonicalFile();
		if(!destino.toPath().startsWith(base.toPath()) || destino.equals(base))
			throw new IOException("Ruta fuera de la carpeta de destino: " + nombre);
		return destino;
	}


	// ---- members from Comunicacion.3.java ----





    //Para la conexión TCP

    //Para el puerto USB/serie/rs232

    public int obtenerLongModelo(String dscEntidad, int nroCampo) {
        // Returns the number in column `nroCampo` of the first `modelo` row whose column 0 equals
        // `dscEntidad`. It returns 0 when there is no such row, and also when the value cannot be
        // parsed or the index is out of range; in those last two cases the error is logged.
        // Callers treat 0 as "use the default".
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
        // Drops a leading zero from a two-digit number, so "05" becomes "5" and the port name
        // "COM5".
        if ((nroPuerto.length() == 2) && (nroPuerto.substring(0, 1).equalsIgnoreCase("0"))) {
            nroPuerto = nroPuerto.substring(1, 2);
        }
        String puerto = new StringBuilder().append("COM").append(nroPuerto).toString();
        String so = SO.substring(0, 3);
        // Outside Windows the name becomes /dev/ttyS or /dev/ttyUSB with the number minus one, so
        // "1" maps to /dev/ttyS0. A non-numeric number throws here, outside any try, and ends
        // `run()`.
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
            // An unknown name only logs the port; `idPuertoCOM` then stays null, nothing is
            // opened, and `run()` sees no connection.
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
            if (idPuertoCOM != null) {
                // Opens with owner "JEvleLio" and a 10-second wait for the port to be released.
                // The settings are 8 data bits, 2 stop bits, no parity and no flow control.
                // Registering this object lets `serialEvent` raise `datoDisponible` when data
                // arrives.
                puertoCOM = (SerialPort) idPuertoCOM.open("JEvleLio", 10000);
                puertoCOM.setSerialPortParams(baudios, SerialPort.DATABITS_8,
                        SerialPort.STOPBITS_2, SerialPort.PARITY_NONE);
                puertoCOM.addEventListener(this);
                puertoCOM.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
                puertoCOM.notifyOnDataAvailable(true);
                puertoCOM.notifyOnBreakInterrupt(true);
                in = new BufferedReader(new InputStreamReader(puertoCOM.getInputStream()));
            }
        } catch (PortInUseException ex) {
            if (consola) {
                JEvleLio.log4j.info(Comandos.ERRORES_COM[3][idxIdioma]);
            }
            // A busy port is logged, the bar is set to 100 with a "port in use" message, and the
            // thread pauses two seconds; `puertoCOM` stays null, so nothing is sent.
            log += "# " + TXT_LOG[7][idxIdioma]
                    + nroPuerto + TXT_LOG[8][idxIdioma] + "\r\n";
            if ((txMultiEquipos) && (entornoGrafico)) {
                barraMulti.valorizaBarra(idxMulti, 100, TXT[12][idxIdioma]
                        + nroPuerto + TXT[13][idxIdioma]);
            } else if (entornoGrafico) {
                barraTx.valorizaBarra(100, TXT[12][idxIdioma]
                        + nroPuerto + TXT[13][idxIdioma]);
            }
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
            if (puertoCOM != null) {
                // The output stream is fetched only after a successful open, because the send
                // helpers write to it directly.
                outCOM = puertoCOM.getOutputStream();
            }
        } catch (IOException e) {
            if (consola) {
                JEvleLio.log4j.error("Error ", e);
            }
        }
    }

    /**
     * Closes the port, then its output stream, then the reader. The first failure, such as a null
     * field when the port never opened, is logged and the remaining closes are skipped.
     */
    public void cerrarConexionCOM() {
        try {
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
            // Connects without an explicit connect timeout. Every failure is logged by type, and
            // `socket` stays null for `run()` to detect.
            socket = new Socket(host, puerto);
            socket.setSoTimeout(T_ESPERA); //son milisegundos
            // Auto-flush is on, so each `println` in `enviarComandoTCP_IP` goes out at once.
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
     * Closes writer, reader and socket in that order; any failure, such as a link that never
     * opened, is ignored.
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
        // Writes the command to the serial port, counts it, then blocks in `esperarRespuestaCOM`
        // until data arrives and stops arriving.
        try {
            // Both flags are set from the serial event thread, so they are cleared
            // before writing; otherwise an event from an earlier command could end the wait at
            // once.
            datoDisponible = false;
            ultimaRtaRecibida = false;
            Integer n = 1;
            if (comandos64bytes) {
                // Example: 150 characters give `n` 3 and pieces 0..63, 64..127 and 128..149;
                // exactly 128 gives 2; under 64 gives 1. Without `comandos64bytes`, `n` stays 1
                // and the whole command is written at once.
                n = (comando.length() < 64 ? 1
                        : comando.length() % 64 == 0 ? comando.length() / 64
                        : comando.length() / 64 + 1);
                System.out.println("--------------------------------------");
                System.out.println("Comando " + comando);
                System.out.println("Cantidad de comandos es " + n);
            }
            String tmpcomando;
            for (int i = 0; i < n; i++) {
                tmpcomando = comando.substring(i * 64, (i < n - 1 ? (i + 1)
                        * 64 : comando.length()));
                if (comandos64bytes) {
                    System.out.println("Comando " + i + " es " + tmpcomando
                            + " long: " + tmpcomando.length());
                }
                // Bytes use the platform charset, which matters for accented text that type H has
                // not stripped.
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
        // Writes and counts the command without clearing the flags or waiting. The file-transfer
        // loops use it because their reads do their own waiting.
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
        // `println` adds the platform line separator after the frame. `PrintWriter` records write
        // errors instead of throwing them, so only a null `out` reaches the handlers.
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

    /**
     * First waits up to 20 steps of `TIME_OUT_COM/10` for data; with 5000 ms that is at most 20 ×
     * 500 ms = 10 s. Then it clears the flag and sleeps 1 ms in a loop, returning once a whole
     * millisecond passes with no new event.
     */
    private void esperarRespuestaCOM() {
        ultimaRtaRecibida = false;
        int t_out = 0;
        while ((!datoDisponible) && (t_out < 20)) {
            try {
                Thread.sleep(TIME_OUT_COM / 10);
            } catch (Exception ex) {
            }
            t_out++;
        }
        boolean salida = false;
        while (!salida) {
            // Cleared before each pause so that only an event arriving during that millisecond
            // keeps the loop going.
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

    /**
     * Polled by callers that do not join the thread; see `terminoConexion` for when it becomes
     * true.
     */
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
     * Called by the serial library on its own thread. Data-available events raise both flags;
     * every other event type, such as the break interrupts enabled in `abrirConexionCOM`, clears
     * `datoDisponible`.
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
