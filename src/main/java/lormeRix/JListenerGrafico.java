package lormeRix;

import Interfaces.GuiGenerica;

import Utilidades.UtlGeneral;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.TooManyListenersException;

/******************************************************************************************
* Listener para la recepcion de dato por puerto serie en formato grafico (GUI)
******************************************************************************************/
public class JListenerGrafico implements SerialPortEventListener 
{
	/**
	 * Static, so every instance and the static button callbacks share one GUI; serialEvent only
	 * writes to it while this is non-null and actualizar is true.
	 */
	static GuiGenerica gui = null; //Referencia a la gui generica asociada
	static boolean actualizar = false; //Indicador de actualizacion de peso en la gui
		
    static CommPortIdentifier idPuerto;
    static Enumeration listaPuertos;
    InputStream entrada;
    static SerialPort puertoSerie;
	static String SO = "Windows";

	/**
	 * Opens the serial port for the given number and builds the window. If the port cannot be
	 * found or opened, puertoSerie stays null and the calls after the open step throw.
	 */
	public JListenerGrafico(int port) // Constructor
	{
		actualizar = false;
		if (puertoSerie != null) // libera el puerto de una apertura anterior
		{
			try { puertoSerie.close(); }
			catch (Exception e) { e.printStackTrace(); }
		}
		idPuerto = null; puertoSerie = null; // nada del puerto de otro equipo
		peso100porciento = 0.00;
		pesoMuestra = 0.00;
		SO = System.getProperty("os.name"); //Sistema operativo actual
		if (ModeloDeDatos.consola) { System.out.println("SO: "+SO); }
		
		String puerto = "COM"+port; //Puerto serie
		// Any os.name not starting with "Win" maps the number to /dev/ttyS<port-1>, as the
		// transmissions do, so COM1 is /dev/ttyS0.
		if (!SO.substring(0, 3).equalsIgnoreCase("Win")) // Si se esta utilizando Linux/Unix
		{
			puerto = "/dev/ttyS"+(port-1);
		} 
		
		try //Obtencion del puerto por el cual se va a recibir los datos
		{
			idPuerto = CommPortIdentifier.getPortIdentifier(puerto);
		} 
		catch (NoSuchPortException e) 
		{
			System.out.println("puerto: "+puerto); 
		    e.printStackTrace();
		}
		catch (Exception e) 
		{
			System.out.println("puerto: "+puerto); 
		    e.printStackTrace();
		}
		
		try //Configuracion del puerto
		{
			if (idPuerto != null)
			{
				// The second argument is the open timeout in milliseconds, so 10000 is 10 seconds.
				puertoSerie = (SerialPort)idPuerto.open("JListener",10000); //Tiempo de espera: 10 seg
				// 9600 baud, 8 data bits, 2 stop bits and no parity; these must match the scale
				// indicator's settings or the text read is garbage.
				puertoSerie.setSerialPortParams(9600, SerialPort.DATABITS_8, SerialPort.STOPBITS_2, SerialPort.PARITY_NONE);
			}
		} 
		catch (PortInUseException e) { e.printStackTrace(); }
		catch (Exception e) { e.printStackTrace(); }
		
		try { entrada = puertoSerie.getInputStream(); } 
		catch (IOException e) { e.printStackTrace(); }
		
		try { puertoSerie.addEventListener(this); }
		catch (TooManyListenersException e) { e.printStackTrace(); }
		
		// Without this flag no DATA_AVAILABLE event reaches serialEvent even with the listener
		// added.
		puertoSerie.notifyOnDataAvailable(true);

		/*###GUI GENERICA###*/
		String[][] nom = { //Nombre de objetos
			null, 
			null, 
			{"solapas","solVerif","lblTitVerif","lblPesoVefif","corrpeso",
			 "lblLimMinVefif","txtLimMinVefif","lblLimMaxVefif","txtLimMaxVefif",
			 "solCont","lblTitCont","lblUnidadesCont","lblPesoCont","btoObtenerPeso","lblPesoMuestra","lblCantidadCont","txtCantidadCont",
			 "solPorc","lblTitPorc","lblPorcentaje","lblPesoPorc","btoObtenerPesoPorc","lblPeso100Porc"}, 
			null };
		int[][] obj = { //Tipos de objetos
			{0},
			{0},
			{19,20,1,1,13,
			 1,2,1,2,
			 20,1,1,1,14,1,1,3,
			 20,1,1,1,14,1,0},
			{0} };
		String[][][] parObj = { //Parametros de objetos
				null,
				null,
				{{"0","0","1","1","0","6"},{"0","0","1","1","0","Verificadora","6"},
				   {"0","0","4","1","0","Función verificadora",null,"BOLD","12"},{"0","1","4","1","0","00.000 kg","Tahoma","BOLD","108"},{"0","2","4","1","2","0","0","3000","0","1",""},
				   {"0","4","1","1","0","Limite inferior"},{"1","4","1","1","0","","Ingrese el limite inferior","6","0","999999"},
				   {"0","5","1","1","0","Limite superior"},{"1","5","1","1","0","","Ingrese el limite superior","6","0","999999"},
				   {"0","0","1","1","0","Contadora","7"},{"0","0","4","1","0","Función contadora",null,"BOLD","12"},{"0","1","4","1","0","0 u","Tahoma","BOLD","108"},{"0","2","4","1","0","00.000 kg","Tahoma","PLAIN","32"},{"0","3","1","1","0","Obtener peso muestra","180","25","lormeRix.JListenerGrafico","seleccionarPeso",""},{"1","3","1","1","0","0 kg"},{"0","4","1","1","0","Cantidad"},{"1","4","1","1","0","","Ingrese la cantidad","6","0","999999"},
				   {"0","0","1","1","0","Porcentaje","5"},{"0","0","4","1","0","Función porcentaje",null,"BOLD","12"},{"0","1","4","1","0","000.00 %","Tahoma","BOLD","108"},{"1","2","3","1","0","00.000 kg","Tahoma","PLAIN","32"},{"0","3","1","1","0","Obtener peso 100%","170","25","lormeRix.JListenerGrafico","seleccionarPesoPorc",""},{"1","3","1","1","0","0 kg"}
				},
				null };
		String[][][] accion = { //Acciones
				null,
				null,
				null,
				null,
				{{"lormeRix.JListenerGrafico","aceptarJListener",""},
				 {"lormeRix.JListenerGrafico","aceptarJListener",""},
				 {"lormeRix.JListenerGrafico","aceptarJListener",""},
				 null} };

		String[] opciones = {"Gestión remota",String.valueOf(2),"0","0",""}; //Opc generales
		
		gui = new GuiGenerica(Ventana.frame,0,obj,nom,parObj,null,accion,opciones,true);
		/*###FIN GUI GENERICA###*/
	}
	

	/**
	 * Stores the last weight read as the sample weight used as the divisor in the counting
	 * function.
	 */
	public static void seleccionarPeso(GuiGenerica g,String parametro)
	{
		pesoMuestra = peso;
		gui.setTextLabel(2,"lblPesoMuestra",pesoMuestra+" kg");
	}
	
	
	/**
	 * Stores the last weight read as the 100% reference; the percentage stays at 000.00 % until
	 * this is above zero.
	 */
	public static void seleccionarPesoPorc(GuiGenerica g,String parametro)
	{
		peso100porciento = peso;
		gui.setTextLabel(2,"lblPeso100Porc",peso100porciento+" kg");
	}
	

	/**
	 * Weights are only shown after this accept action sets actualizar.
	 */
	public static void aceptarJListener(GuiGenerica g, int entidad,String parametro) 
	{
		gui = g;
		actualizar = true;
	}
	
	private static double peso = 0.00;
	private static double pesoMuestra = 0.00;
	private static double peso100porciento = 0.00;
	/**
	* Obtiene la actualización de peso que envía el puerto COM conectado al indicador 
	* @param _ev   Evento del puerto serie
	*/
	
	public void serialEvent(SerialPortEvent _ev) 
	{
		// Waits one second so that the full frame has arrived before the read; this blocks the
		// serial event thread for that second.
		try { Thread.sleep(1000); } // Espera 1 seg
		catch (InterruptedException e) { e.printStackTrace(); }
		
		String campo2 = UtlGeneral.convertirHexaToASCII("2"); // Comienzo de texto, a filtrar
		
		switch (_ev.getEventType()) 
		{
			case SerialPortEvent.DATA_AVAILABLE: 	
				int tamañoBuffer = 56; //Tamaño corto
				byte[] bufferLectura = new byte[tamañoBuffer];
				// Pre-filling with spaces means unread positions become blanks instead of zero
				// chars in the String built below.
				for (int i=0;i<tamañoBuffer;i++) { bufferLectura[i] = 0x0020; } //espacio en blanco
				char charAnterior = ' ';
				String borrador = "                    \r\n                    \r\n                    \r\n                    \r\n                    ";
				
				try 
				{
					boolean graba = false;
					// Each read overwrites the buffer from the start, so only the last chunk of up
					// to 56 bytes is kept.
					while (entrada.available() > 0) 
					{
						entrada.read(bufferLectura);
					}
					
					String datoEntrante = "";
					String dato = new String(bufferLectura);
					for (int x = 0; x < dato.length(); x++) 
					{
						// Drops the start-of-text control character and CR/LF; an LF is put back
						// as CRLF, and a CR not preceded by LF ends the scan by pushing x past the
						// end.
						if (dato.charAt(x) != campo2.charAt(0) && dato.charAt(x) != '\r' && dato.charAt(x) != '\n') 
						{ datoEntrante += dato.charAt(x); }
						if (dato.charAt(x)=='\n') 
						{ datoEntrante += '\r'; datoEntrante += '\n'; }
						if (dato.charAt(x)=='\r' && charAnterior != '\n') 
						{ x = 2*dato.length(); }
						else { charAnterior = dato.charAt(x); }
					}
					
					if (ModeloDeDatos.consola) { System.out.println(datoEntrante); }
		
					if (actualizar && gui != null)
					{
					    // If the text is not a number, peso keeps its previous value and the
					    // labels below still get refreshed with it.
					    try{peso=Double.valueOf(datoEntrante);}
						catch(Exception e){System.err.println("Error al leer el peso "+datoEntrante+". Corrobore que la balanza este bien configurada!");}
								
						// A non-zero result is taken as the window no longer answering, which
						// detaches the GUI and closes the port below.
						int error = gui.setTextLabel(2,"lblPesoVefif",peso+" kg");						
						if (error == 0) {
							gui.setTextLabel(2,"lblPesoCont",peso+" kg");
							gui.setTextLabel(2,"lblPesoPorc",peso+" kg");
							
							//Funcion verificadora
							double limMin = 0.00; //Limite inferior
							try { limMin = Double.valueOf(gui.getTextGuiTextField(2,"txtLimMinVefif")).doubleValue(); }
							catch (Exception e) { limMin = 0.00; }
							double limMax = 0.00; //Limite superior
							try { limMax = Double.valueOf(gui.getTextGuiTextField(2,"txtLimMaxVefif")).doubleValue(); }
							catch (Exception e) { limMax = 0.00; }
							// A limit of zero or a non-numeric entry counts as "not set"; with
							// neither set the label goes back to black.
							if (limMin > 0.00 || limMax > 0.00) 
							{
								if ( (limMin > 0.00 && peso < limMin) ||
									 (limMax > 0.00 && peso > limMax) ) 
								{ gui.setColorLabel(2,"lblPesoVefif",new Color(210,0,0)); } //ROJO
								else { gui.setColorLabel(2,"lblPesoVefif",new Color(52,177,10)); } //VERDE
							}
							else { gui.setColorLabel(2,"lblPesoVefif",Color.black); }
							
							//Funcion contadora
							int cantidad = 0; //Cantidad para contar
							try { cantidad = Integer.parseInt(gui.getTextGuiTextField(2,"txtCantidadCont")); }
							catch (Exception e) { cantidad = 0; }
							// Example: peso 2.5, cantidad 10, pesoMuestra 0.5 gives 50 u. With
							// pesoMuestra 0 the double division gives Infinity or NaN, which the
							// int cast turns into Integer.MAX_VALUE or 0.
							cantidad = (int)(peso*cantidad/pesoMuestra); //Cantidad contada
							gui.setTextLabel(2,"lblUnidadesCont",cantidad+" u");
							
							//Funcion porcentaje
							if (peso100porciento > 0.00) 
							{
								// Example: peso 4.5 over a 100% weight of 6.0 gives 75.00 %.
								double porcentaje = (peso*100)/peso100porciento; //Procentaje calculado
								gui.setTextLabel(2,"lblPorcentaje",UtlGeneral.adaptarDecimales(Double.toString(porcentaje),2)+" %");
							}
							else { gui.setTextLabel(2,"lblPorcentaje","000.00 %"); }
						}
						else 
						{
							actualizar = false;
							gui = null;
							// Turns events off before closing so that no further serialEvent runs
							// against a closed port.
							puertoSerie.notifyOnDataAvailable(false);
							puertoSerie.close();
						}
					}
				}
				catch (IOException e) { e.printStackTrace(); }
				catch (Exception e) {e.printStackTrace();}
			
		}

	}

	 /**
	  * Redondea un valor
	  * @param numero  Valor a redondear
	  * @param decimales Numero de decimales
	  * @return valor redondeado
	  */
	    
	 public double redondear(double numero, int decimales) 
	 {
	    // Example: 3.14159 with 2 decimals gives round(314.159)/100 = 3.14.
	    return Math.round(numero * Math.pow(10, decimales)) / Math.pow(10, decimales);
	 }
}
