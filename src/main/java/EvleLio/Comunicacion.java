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

public class Comunicacion implements Runnable, SerialPortEventListener {

	private int idxIdioma = 0; // 0=español, 1=inglés, 2=portugués
	private boolean entornoGrafico = true;
	private boolean txNroEquipo = false;
	private boolean consola = true; // consola==true para visualizar en "modo
									// consola"
	private boolean comandos64bytes = false;
	private boolean ttyUSB = false; // Linux: USB->COM->ttyUSB0

	public static String SO = "Windows";
	private Thread hiloCOM = null;

	public static ThreadGroup grupoTxTCP = new ThreadGroup("grupoTxTCP");
	public static ThreadGroup grupoTxCOM = new ThreadGroup("grupoTxCOM");

	private GuiBarraProceso barraTx;
	private GuiBarraMultiProcesos barraMulti;
	private int idxMulti = 0; // indice para la fila en la que presentara el
								// proceso en la GUI

	// Datos dados de alta:
	public String[] equipo;
	public String[] comandos;
	private String[][] modelo;

	private String log = "";
	private String ext = ""; // extensión del archivo log
	private boolean txMultiEquipos = false;
	private boolean terminoConexion = false;
	private int cantCmdEnviados = 0;

	/**
	 * Protocol control characters built from hex codes and shared by all instances.
	 */
	private static String campoDos = UtlGeneral.convertirHexaToASCII("2"); // [STX]
	private static String campoACK = UtlGeneral.convertirHexaToASCII("6"); // [ACK]
	private static String campoCuatro = UtlGeneral.convertirHexaToASCII("4"); // [EOT]
	private static String campoSiete = UtlGeneral.convertirHexaToASCII("7");

	private static int longCodPLUdefault = 6;
	private static int longCodHORARIOdefault = 2;

	private String nextPkg;
	private Boolean errorVar = false;
	private Boolean isReportCmd = false;

	// Declaraciones para archivos
	private String contenido = "";
	private String header;
	private String pkg;
	private String cantPkgRestantes;
	private String cantPkg;
	private String cantPkgOriginal;
	private Integer cantPkgTotal;
	private String type;
	private Integer fileLong;
	private String filename;
	private String from;
	private String until;
	private String getFileCmd;
	private String checksum;
	private Boolean retry = false;
	private Integer cantRepDescargados = 0;

	//File handling
	private String[] filepaths;
    private byte[] fileContent;
    private String fileContentStr;
    
    private byte[] sendCmd;

    private byte[] buf;
    private static int BUFFER_SIZE = 4096;
    private Integer offset = 0;
    private Integer rest = BUFFER_SIZE;
    private String CONST_MULT_512 = "     "; // 5 espacios que se agregan si el largo es múltiplo de 512
    private Integer CABECERA_PAQUETE_SIZE = 20;
    private Integer REPORTE_TOTALES_Z_SECUENCIAL = 12;
    private Integer REPORTE_TOTALES_FECHA_SECUENCIAL = 13; 
    private Integer REPORTE_CTD_FECHA_SECUENCIAL = 14; 
    private Integer LENGTH_HEADER_PACKET_N = 21;
    private String bufStr;
    
	/**
	 * Reads fixed BUFFER_SIZE chunks from the socket. offset marks the next unread byte in buf,
	 * and both offset and rest persist between calls. readFully blocks until a full 4096 bytes
	 * arrive or the stream ends.
	 */
	private char[] feed(Integer n) {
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
			// A request that crosses the end of buf copies the tail, refills the whole buffer and
			// continues from its start. Example: offset 4090 and n 20 copy 6 old bytes plus 14 new
			// ones, leaving offset at 14. A request larger than one full buffer plus the tail is
			// not handled.
			if (n>gap)
			{
				try{
				    System.arraycopy(buf, offset, result, 0, gap); //Copio lo que todavia tengo en el buffer
					DataInputStream dis = new DataInputStream(socket.getInputStream());
					dis.readFully(buf);
				    System.arraycopy(buf, 0, result, gap, n-gap);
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
			rest = BUFFER_SIZE - offset; //Cantidad de bytes todavia sin leer en el buffer
			String res = null;
			try {
				// Decodes each request independently, so a multi-byte UTF-8 character split across
				// two calls is not decoded as one character.
				res = new String(result,"UTF-8");
			}catch(Exception ex) {}
			return res.toCharArray();
	}
	
	private Integer NEW_BUFF_SIZE = BUFFER_SIZE; 
	/**
	 * Works like feed, but on text lines from in. Lines are joined without their line terminators
	 * until at least BUFFER_SIZE characters are gathered. A stream that ends appends the text
	 * "null" from the null line.
	 */
	private String feedStr(Integer n) {
		if (this.bufStr==null) 
		{
			try {
			    this.bufStr = new String();
				String line = in.readLine();
				bufStr += line;
				while((line!=null) && bufStr.length()<BUFFER_SIZE) {
				    line = in.readLine();
				    bufStr += line;
				}
				// NEW_BUFF_SIZE follows the real gathered length so gap counts every buffered
				// character, not just 4096.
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
			if (n>gap)
			{
				try{
				    result = this.bufStr.substring(offset,offset+gap);
				    
				    String line = in.readLine();
					// On refill, new lines are appended to the existing bufStr rather than
					// replacing it, yet the result reads from index 0. The loop stops at once when
					// bufStr is already longer than BUFFER_SIZE.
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
	
    static String readFileStr(String path) throws IOException {
        File file = new File(path);
        InputStream inputStream = new FileInputStream(file);
        // Sizes the array from the file length and relies on one read call to fill it.
        byte[] data = new byte[(int)file.length()];
        inputStream.read(data);
        inputStream.close();
        String salida = new String(data, "UTF-8");
        return salida;
    }
    
    public byte[] readBlock(Integer bytesnum, Integer numPkg, byte[] file){
    	//Lee la parte necesitada del archivo. Si es menor a bytesnum, rellena con 0.
    	//parts = total pkgs
    	Integer rest = (file.length%512);
    	// Counts one extra package when the length is not a multiple of 512, not of bytesnum, so
    	// this is only consistent when bytesnum is 512. Example: 1300 bytes gives 1300/512 = 2,
    	// plus 1, so 3 packages, the last holding 1300 % 512 = 276 bytes.
    	Integer parts = (file.length%512==0)?file.length/bytesnum:(file.length/bytesnum)+1; 
    	byte[] result = new byte[512];
    	Integer end=0;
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
    	int i;
    	for (i=bytesnum*numPkg;i<=end;i++) {
    		// Writes into the 512-byte block at i % 512, so a block is laid out by its position in
    		// the file rather than from index zero when bytesnum is not 512.
    		result[i%512]=file[i];
    	}
    	
    	if (numPkg==parts-1)
    	{
	    	// Zero-fills from rest onward on the last package. When the length is an exact
	    	// multiple of 512, rest is 0 and the last block is overwritten entirely with zeros
	    	// after being copied.
	    	for (i=rest;i<512;i++) {
	    		result[i]=0; //Relleno con 0 el resto
	    	}    		
    		return result;
    	}
    	else
    		return result;
    }
    
    public String readBlock(Integer bytesnum, Integer numPkg, String f){
    	//Lee la parte necesitada del buffer. Si es menor a bytesnum, rellena con 0.
    	//resto = resto del buffer 
    	String file = (f.length() % 512 != 0) ? f : f+this.CONST_MULT_512;
    	Integer resto = (file.length() % bytesnum);
    	//parts = total pkgs
    	Integer parts = (file.length() % bytesnum==0)?(file.length()/bytesnum):((file.length()/bytesnum)+1); 
    	Integer end=0;
    	if (resto==0)
    	{
	    	// Out-of-range package numbers only print a message, leave end at 0 and fall through
	    	// to substring, which then fails or returns an empty string.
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

    	if (numPkg==parts-1)
    	{
    		if (resto!=0)
    		{
    			// Pads with the character '0', not a zero byte, so the last package is always
    			// bytesnum characters long. The byte count printed below can still differ when the
    			// text holds multi-byte UTF-8 characters.
    			String ceros="";for (int i=0;i<bytesnum-resto;i++)ceros+="0";
    			String toSend = file.substring(bytesnum * numPkg, end)+ceros;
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
    
	private static int T_ESPERA = 10000;
	private static final String EQUIPO_TCP = "01";
	Socket socket;
	PrintWriter out;
	BufferedReader in;

	private static int BAUDIOS_DEFAULT = 9600;
	private static int T_ESPERA_COM = 50;
	private static int TIME_OUT_COM = 1000;
	/**
	 * Static flags, so they are shared by every Comunicacion instance and every transmission
	 * thread.
	 */
	static boolean datoDisponible = false;
	static boolean ultimaRtaRecibida= false;

	CommPortIdentifier idPuertoCOM;
	OutputStream outCOM;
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

	public Comunicacion(int idioma, boolean multiEquipos, String[] eq, String[][] mod, String[] com, GuiBarraProceso barraTransmision, GuiBarraMultiProcesos barraMultiple, int indiceMulti, boolean graficoVisible, boolean transmiteNroEquipo, boolean mostrarConsola) {
		this(idioma, multiEquipos, eq, mod, com, barraTransmision,  barraMultiple, indiceMulti, graficoVisible, transmiteNroEquipo, mostrarConsola, null);
	}
	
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
		if (f!=null)
			filepaths=f;
		else
		{ 	//Initialize en caso null
			// Only index 0 is set. It points at the working directory, which is a directory, so
			// readFileStr fails and the empty catch leaves fileContentStr null.
			filepaths = new String[3];
			filepaths[0] = System.getProperty("user.dir");
		}
		try
		{
			fileContentStr = readFileStr(filepaths[0]);
		}
		catch (Exception e) {}

		// Redirige al hilo para transmitir vía COM o vía TCP.
		if (equipo[3].equals("TCP"))
			hiloCOM = new Thread(grupoTxTCP, this);
		else hiloCOM = new Thread(grupoTxCOM, this);
		// Puertos virtuales con comandos de 64 bytes
		if (equipo[3].equals("VCOM")) {
			comandos64bytes = true;
			equipo[3] = "COM";
		} else comandos64bytes = false;
		// Identifica puertos virtuales USB
		if (equipo[3].equals("USB")) {
			ttyUSB = true;
			equipo[3] = "COM";
		} else ttyUSB = false;
		// Comienza la ejecución de los métodos run()
		hiloCOM.start();
	}

	public void anidarDriver() {
		try {
			// Blocks the caller until the transmission thread finishes.
			hiloCOM.join();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads exactly one 532-character packet, or fewer if byteTot runs out first. The return value
	 * is the count still unread plus CABECERA_PAQUETE_SIZE (20). On timeout the partial count is
	 * returned the same way.
	 */
	Integer loadBufferFromSocket(char[] entrada, BufferedReader in, Integer byteTot) throws IOException {
        int localOffset = 0;
        int length = 532;
        int charsRead = 0;
        try{
	        while (localOffset < length && byteTot > 0) {
	            // Si esta preparado el buffer sigue leyendo si no que espere a que se encole la data.
	            while (!in.ready()); 
        		// Reads to the buffer length minus the logical offset.
            	charsRead = in.read( entrada, localOffset, length - localOffset );
	            // A zero or negative read is treated as a closed stream and raised as an
	            // IOException to the caller.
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

}
