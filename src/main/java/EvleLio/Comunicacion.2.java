package EvleLio;

import Interfaces.GuiBarraMultiProcesos;
import Interfaces.GuiBarraProceso;
import Interfaces.GuiMensajes;

import Utilidades.LogiTegra;
import Utilidades.UtlGeneral;
import gnu.io.SerialPort;
import gnu.io.SerialPortEventListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Comunicacion implements Runnable,SerialPortEventListener {

	private int idxIdioma = 0;

	private boolean entornoGrafico = true;
	private boolean txNroEquipo = false;
	private boolean consola = true;
	private GuiBarraProceso barraTx;
	private GuiBarraMultiProcesos barraMulti;
	private int idxMulti = 0;
	public String[] equipo;
	public String[] comandos;
	private String log = "";
	private String ext = "";
	private boolean txMultiEquipos = false;
	private boolean terminoConexion = false;
	private int cantCmdEnviados = 0;

	private static String campoDos = UtlGeneral.convertirHexaToASCII("2");
	private static String campoCuatro = UtlGeneral.convertirHexaToASCII("4");
	private static int longCodPLUdefault = 6;
	private static int longCodHORARIOdefault = 2;

	private String nextPkg;
	private Boolean errorVar = false;
	private Boolean isReportCmd = false;

	private String contenido = "";
	private String header;
	private String pkg;
	private String cantPkgRestantes;
	private String cantPkg;
	private String cantPkgOriginal;
	private String type;
	private Integer fileLong;
	private String filename;
	private String from;
	private String until;
	private String getFileCmd;
	private String checksum;
	private Boolean retry = false;
	private Integer cantRepDescargados = 0;
	private String[] filepaths;
	private String fileContentStr;

	private Integer CABECERA_PAQUETE_SIZE =  20;

	private Integer REPORTE_TOTALES_Z_SECUENCIAL = 12;
	private Integer REPORTE_TOTALES_FECHA_SECUENCIAL = 13;
	private Integer REPORTE_CTD_FECHA_SECUENCIAL = 14;

	private Integer LENGTH_HEADER_PACKET_N = 21;

	private static int T_ESPERA = 10000;
	Socket socket;
	PrintWriter out;
	BufferedReader in;

	private static int BAUDIOS_DEFAULT = 9600;
	private static int TIME_OUT_COM = 1000;
	SerialPort puertoCOM;
	
	/**
	 * Runs the whole command batch against one device described by equipo. The method is
	 * synchronized, so two threads sharing this instance cannot interleave their reads and writes
	 * on the same socket or port. The fields cantCmdEnviados and terminoConexion are reset at the
	 * start, and terminoConexion becomes true only if the method reaches its normal end without an
	 * uncaught exception.
	 */
	public synchronized void run() 
	{
		cantCmdEnviados = 0;
		terminoConexion = false;
		long tInicio = Calendar.getInstance().getTimeInMillis();
		try
		{		
			int registroTransmitido = 0;

			double porcentajeAvance = 0.0;
			double porcentaje = 0.0;

			// Every command advances the progress bar by 100/cantComandos percent. For example, 8
			// commands advance it 12.5 each. An empty comandos array makes this Infinity, and the
			// transmission loop then never runs.
			int cantComandos = comandos.length;
			porcentajeAvance = 100.0 / cantComandos;

			if(equipo[0]!= null)
			{
				porcentaje = 0.0;
				boolean transmite = false;
				boolean barraActiva = false;
				// The bar counts as active when either progress window is still open, or when
				// running without a GUI. Closing the window is how a user cancels, so this check
				// is repeated before each command, after each attempt, and after each command.
				if((barraTx != null && barraTx.estaActiva()) || (barraMulti != null && barraMulti.estaActiva()) || !entornoGrafico)
					barraActiva = true;
				else
					barraActiva = false;
				
				boolean hayDatosEnTicket = false;

				if(equipo[3].equals("TCP") && barraActiva)
				{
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
					// An unparsable port number falls back to "0" before parseInt. A failed
					// connect leaves socket null, so transmite stays false and the batch is
					// reported as a connection failure.
					abrirConexionTCP(equipo[4],Integer.parseInt(UtlGeneral.validarInteger(equipo[5],"0")));
					if(socket != null)
						transmite = true;
				}
				else if(equipo[3].equals("COM") && barraActiva)
				{
					int baudios = BAUDIOS_DEFAULT;
					// If validarInteger or parseInt throws, the rate stays at BAUDIOS_DEFAULT.
					try     {baudios = Integer.parseInt(UtlGeneral.validarInteger(equipo[5],"0"));}
					catch(Exception e) {}
					
					// "-1" as the port name means no serial port was configured. The user is told,
					// and no connection is attempted.
					if(equipo[4].equalsIgnoreCase("-1"))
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
						abrirConexionCOM(equipo[4], baudios);
						if(puertoCOM != null)
							transmite = true;
					}
				}
				
				if(transmite)
				{
					for(int j = 0; j<cantComandos && barraActiva; j++)
					{
						if((barraTx != null && barraTx.estaActiva()) || (barraMulti != null && barraMulti.estaActiva()) || !entornoGrafico)
							barraActiva = true;
						else
							barraActiva = false;
						
						if(comandos[j]!= null && comandos[j].length() > 0 && barraActiva)
						{
							int intento = 0;
							boolean reintenta = true;
							boolean esperaRta = true;
							// equipo[2] is the maximum number of attempts per command. reintenta
							// is cleared at the top of each attempt and is set again only by a
							// recoverable error, so a clean response ends the loop after one pass.
							while(reintenta && intento < Integer.parseInt(equipo[2]) && barraActiva)
							{
								intento++;
								reintenta = false;
								
								try 
								{
									// Devices of type F and A get their command translated by
									// Comandos.traducirComando into one or more raw frames. Other
									// device types get a locally built frame with a checksum.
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
													// Before sending each frame after the first, the
													// previous frame's reply is read and discarded, so
													// only the last reply is left for the response
													// parsing below.
													if (x>0) {
														char[] entrada2 = new char[512];
														in.read(entrada2);
														String.copyValueOf(entrada2).trim();
													}
													enviarComandoTCP_IP(newCMD[x]);
													try {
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
													enviarComandoCOM(newCMD[x]);
												} else
													esperaRta = false;
											} 
										}
											
									}										
									else
									{
										String cmd;
										// Unless txNroEquipo is set, characters 1 and 2 of the
										// command, the device number, are replaced with "01" for
										// TCP and COM links. The real number is put back into the
										// reply further down.
										if(txNroEquipo || (!equipo[3].equals("TCP") && !equipo[3].equals("COM")))
											cmd = comandos[j];
										else
											cmd = comandos[j].substring(0, 1) + "01" + comandos[j].substring(3, comandos[j].length());
										if(equipo[1].equals("H"))
											cmd = UtlGeneral.quitarAcentos(cmd).toUpperCase();
										
										cmd.substring(3, 7);
										String chk = Comandos.generarCheckSum(2, cmd, false);
										// The frame is the campoDos marker, then the body, then
										// the checksum, then the campoCuatro marker. The same
										// layout is used for every follow-up command built in this
										// method.
										cmd = campoDos + cmd + chk + campoCuatro;
										
										// Offset 4 in the framed command equals offset 3 in the
										// bare command, because campoDos adds one character in
										// front. These command codes, and any code starting with
										// 4, get twice the normal socket timeout.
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
											LogiTegra.LOG(comandos[j]);
										}
										if(equipo[3].equals("TCP"))
										{
											enviarComandoTCP_IP(cmd);
										}
										else if(equipo[3].equals("COM"))
										{
											// On a serial link, any pending input is drained
											// before the command is written. An IOException while
											// draining is ignored, so the send still happens.
											char[] entrada = new char[512];
											try
											{
												in.read(entrada);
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
								
								if(esperaRta && barraActiva)
								{
									try 
									{
										char[] entrada = new char[512];
										String txtEntrante = "";
										String rta3600 = "";
										
										if(equipo[3].equals("TCP") || equipo[3].equals("COM"))
										{
											in.read(entrada);
											
											String cadena = String.valueOf(entrada);

											// campoCuatro marks the end of a frame. On a serial
											// link, a reply without it is read again up to 5 more
											// times, sleeping TIME_OUT_COM/5 between reads. With
											// TIME_OUT_COM at 5000, that is 1000 ms per pass, so
											// at most about 5 s extra.
											if(!cadena.contains(campoCuatro)) {
												
												if(equipo[3].equals("COM")) {
													
													// Por puerto serie la respuesta puede llegar en varias lecturas
													txtEntrante = String.copyValueOf(entrada).trim();
													int t_out = 0;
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
										boolean chkCorrecto = true;
										String error = "";
										
										try
										{
											// The last two characters of a reply are its checksum.
											// If they don't match, the reply is kept but
											// chkCorrecto turns false, which forces a retry below.
											if(!Comandos.generarCheckSum(7, txtEntrante, true).equals(txtEntrante.substring(txtEntrante.length() - 2, txtEntrante.length())))
												chkCorrecto = false;
											
											// This puts the real device number, padded to 2
											// digits, back into characters 1 and 2 of the reply.
											// It undoes the "01" substitution made when the
											// command was sent.
											if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && txtEntrante.length() > 0 && !equipo[1].equals("A") && !equipo[1].equals("F"))
												txtEntrante = txtEntrante.substring(0, 1) + UtlGeneral.adaptarCantidadCaracteres(equipo[0], 2, "INT") + txtEntrante.substring(3, txtEntrante.length());
											
											if(equipo[1].equals("F")){
												txtEntrante = Comandos.traducirRespuesta(comandos[j], txtEntrante);
										    }
											
											// Characters 5 and 6 of a reply hold the status code,
											// and "01" means success. If anything above throws,
											// error stays "", and "" is treated as a retryable
											// failure.
											error = txtEntrante.substring(5, 7);
										}
										catch(Exception exx)
										{
										}

										// Codes 5081 and 5082 enter this block even when the
										// status is not "01", because their non-"01" replies drive
										// the branches further down.
										if(error.equals("01") && chkCorrecto ||
											comandos[j].substring(3, 7).equals("5081") || comandos[j].substring(3, 7).equals("5082"))
										{
											if(txtEntrante.length() > 6 && txtEntrante.substring(3, 5).equals("5008".substring(2, 4)) && comandos[j].substring(3, 7).equals("5008"))													
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												// The code lengths come from the model
												// configuration. A result of 0 falls back to 6
												// digits for the code and 2 for the time range.
												int lonPLU = obtenerLongModelo("PLUs",1);
												if(lonPLU == 0)
													lonPLU = longCodPLUdefault;
												
												int lonRangoH = obtenerLongModelo("Horarios",1);
												if(lonRangoH == 0)
													lonRangoH = longCodHORARIOdefault;
												
												// The reply layout is 7 header characters, then the
												// code, then a 6-character date, then the range.
												// With the default lengths, these occupy 7..13,
												// 13..19 and 19..21.
												String nroPLU = txtEntrante.substring(7, 7 + lonPLU);
												String fecha = txtEntrante.substring(7 + lonPLU, 7 + lonPLU + 6);
												String horario = txtEntrante.substring(7 + lonPLU + 6, 7 + lonPLU + 6 + lonRangoH);
												
												// The follow-up command code is the read code minus
												// 2000. For example, 5008 becomes 3008, and the same
												// rule is used for 5009, 5023, 5030 and 5045..5054.
												String borrarTot = txtEntrante.substring(0, 3) + String.valueOf(Integer.parseInt("5008") - 2000) + nroPLU + fecha + horario;
												
												if(consola)
													JEvleLio.log4j.info(TXT[14][idxIdioma]+": "+borrarTot);

												if(!txNroEquipo && (equipo[3].equals("TCP") || equipo[3].equals("COM")) && !equipo[1].equals("A") && !equipo[1].equals("F"))
													borrarTot = borrarTot.substring(0, 1) + "01" + borrarTot.substring(3, borrarTot.length());
												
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
													String rta = "000000000";
													
													int iter = 0;
													// The follow-up is sent up to 3 times, until the
													// reply carries 0801 at characters 3..6. rta starts
													// as a 9-character placeholder only so that
													// substring(3,7) is valid on the first check.
													while(!rta.substring(3, 7).equalsIgnoreCase("0801") && iter < 3)
													{
														if(equipo[3].equals("TCP"))
															enviarComandoTCP_IP(borrarTot);
														else if(equipo[3].equals("COM"))
															enviarComandoCOM(borrarTot);
														entrada = new char[512];
														in.read(entrada);
														rta = String.copyValueOf(entrada).trim();
														
														if(consola && rta.substring(3, 7).equalsIgnoreCase("0801"))
														{
															ext = ext + txtEntrante + "\r\n";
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
													// j-- together with the loop's j++ repeats the same
													// command, so the device returns its next record.
													// porcentaje is reduced here because it is increased
													// again after the attempt loop, which keeps the bar
													// from advancing per record.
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
														// This is the same retry rule as above, but the
														// success reply is 0901.
														while(!rta.substring(3, 7).equalsIgnoreCase("0901") && iter < 3)
														{
															if(equipo[3].equals("TCP"))
																enviarComandoTCP_IP(borrarTot);
															else if(equipo[3].equals("COM"))
																enviarComandoCOM(borrarTot);
															entrada = new char[512];
															in.read(entrada);
															rta = String.copyValueOf(entrada).trim();
															
															if(consola && rta.substring(3, 7).equalsIgnoreCase("0901"))
															{
																ext = ext + txtEntrante + "\r\n";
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

												// Devices of type F and H do not repeat this
												// command. Other device types keep reading records
												// until a reply no longer matches this branch.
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
												
												// The reply's two trailing checksum characters are
												// dropped before the reply is stored in ext.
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
												
												// Only G and N devices page through these reads.
												// Other device types get one reply per command.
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
													
													if(!equipo[1].equals("N"))
														codSecc = txtEntrante.substring(7, 10);
													else
														codSecc = txtEntrante.substring(7, 9);

													if(!codSecc.equals("00") || !codSecc.equals("000") )
													{
														// The code just returned is appended after the
														// 7-character command prefix, and the command is
														// resent. The device then returns the record after
														// that code, which continues a walk through all
														// records.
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
													String codPLU = txtEntrante.substring(7, 13);
													if(equipo[1].equals("G") || equipo[1].equals("N"))
														codPLU = txtEntrante.substring(29, 43);
													
													String rtaRango = "0000000000";
													String rangoActual = "0000000";
													// For type C devices, when the record type is R or
													// X, price ranges are fetched with 5056 requests
													// until the reply code is 5640. Each 5601 reply
													// carries, at characters 13..19, the range to ask
													// for next. The loop has no iteration limit.
													if(equipo[1].equals("C"))
													{
														String tipoPLU = txtEntrante.substring(76, 77);
														String precioAnterior = txtEntrante.substring(96, 102);
														if(tipoPLU.equalsIgnoreCase("R") || tipoPLU.equalsIgnoreCase("X"))
														{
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

																	if(consola && rtaRango.equalsIgnoreCase("5601") )
																	{
																		JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+rta);
																		rangoActual = rta.substring(13, 20);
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
																}
															}
														}
													}

													// A code of all zeros, either the 6-digit or the
													// 14-digit form, ends the walk.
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
														
													if(!codTecla.equals("00") || !codTecla.equals("0") )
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
													
													if(!codImp.equals("0") || !codImp.equals("00") )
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
													// In replies to the 50xx reads for G and N,
													// character 7 is an extra field, so the data starts
													// at offset 8. That field is copied into the
													// follow-up, and the command prefix kept is 8
													// characters long.
													String codPLU = txtEntrante.substring(8, 22);
												
													if(!codPLU.equals("00000000000000") )
													{
														// The totals are cleared first (5045 becomes 3045),
														// and then the next record is requested.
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

													// The 52xx variants are cleared with the code of the
													// matching 50xx command, not 52xx minus 2000. These
													// variants do not repeat the command.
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
												// A 5081 success marks that the ticket has data.
												// When a later 5081 reply is not "01", the clear
												// command 4081 (5081 minus 1000) is sent only if
												// data was seen, and then the flag is reset.
												hayDatosEnTicket = true;
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
												
												ext = ext + txtEntrante + "\r\n";
											}
											else if(comandos[j].substring(3, 7).equals("5081") && !error.equals("01"))
											{
												if(consola)
													JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);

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

												// When a 5082 reply is not "01" and earlier ticket
												// data was seen, j is stepped back by two, so the
												// preceding command is sent again.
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
												
												// This is a packet download. Packet 0 is a header
												// that carries the file type (16..17), the packet
												// count (18..22) and the byte length (23..32). Each
												// later packet carries data from offset 16 onward.
												Integer respuesta = Integer.parseInt(txtEntrante.substring(5, 7));
												getFileCmd = new String(comandos[j]);
												cantPkgRestantes = "00001";
												
												DateFormat date = new SimpleDateFormat("yyyyMMddhhmmss");

												String sdate = date.format(new Date());

												Integer byteTotales = null;
												
												// Descarga el archivo paquete a paquete; el paquete 0 trae la cabecera
												while (Integer.valueOf(cantPkgRestantes) > 0) {
													switch(respuesta){
														case 1:
														{
															pkg = txtEntrante.substring(11,16);
															nextPkg = String.format("%05d", (Integer.valueOf(pkg) + 1 ));
															if (Integer.valueOf(pkg) == 0) {
																type = txtEntrante.substring(16,18);
																cantPkgRestantes = txtEntrante.substring(18,23);
																cantPkgOriginal = new String(cantPkgRestantes);
																fileLong = Integer.valueOf(txtEntrante.substring(23,33));	
																if (byteTotales == null) {
																	// byteTotales counts the bytes still expected,
																	// including one 20-character packet header. Each
																	// read subtracts what arrived beyond that header.
																	byteTotales = fileLong+CABECERA_PAQUETE_SIZE;
																}																
																switch(Integer.valueOf(type)){
																	case 1:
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
																		// Report types take the device-supplied name (84
																		// characters), together with the from and until
																		// dates. Other known types build a name from a
																		// prefix and the local time. The name is later
																		// passed through archivoEnCarpeta.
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
																header = new String(txtEntrante.substring(0,isReportCmd ? 133 : txtEntrante.length()));
																// The next packet is requested with a 5-digit
																// number. For example, after packet 00000 it asks
																// for 00001. Report types also resend characters
																// 14..29 of the original command.
																String getFileCmdTmp = getFileCmd.substring(0,7) + nextPkg + getFileCmd.substring(12,14) + (isReportCmd ? getFileCmd.substring(14,30) : "");
																checksum = Comandos.generarCheckSum(2, getFileCmdTmp, false);
																getFileCmdTmp = campoDos + getFileCmdTmp + checksum + campoCuatro;
																if(equipo[3].equals("TCP"))
																{
																	// For the three sequential report types, the code
																	// pauses 1 s before asking. Those types are then
																	// read into a 532-character buffer instead of 600.
																	if ((Integer.valueOf(type) == REPORTE_TOTALES_Z_SECUENCIAL) ||
																		(Integer.valueOf(type) == REPORTE_TOTALES_FECHA_SECUENCIAL) ||
																		(Integer.valueOf(type) == REPORTE_CTD_FECHA_SECUENCIAL) ) {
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
																	entrada = new char[532];
																} else {
																	entrada = new char[600];
																}
																if(equipo[3].equals("TCP"))
																{
																	int count = in.read(entrada);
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
																// The last packet holds only the remainder of the
																// file. With fileLong 1300 and 512-byte packets,
																// 1300 % 512 = 276, and 275 characters are taken
																// from offset 16. An exact multiple of 512 takes 511
																// characters.
																this.contenido += txtEntrante.substring(16,16 + ((fileLong % 512 == 0 ? 512 : (fileLong % 512)) - 1));
																getFileCmdTmp = header.substring(0,3) + header.substring(7,11) + nextPkg + header.substring(16,18) + cantPkgOriginal + header.substring(23,33);

															} else {
																this.contenido += txtEntrante.substring(16,528);
																getFileCmdTmp = getFileCmd.substring(0,7) + nextPkg + getFileCmd.substring(12,14) + (isReportCmd ? getFileCmd.substring(14,30) : "");
															}	

															checksum = Comandos.generarCheckSum(2, getFileCmdTmp, false);
															getFileCmdTmp = campoDos + getFileCmdTmp + checksum + campoCuatro; 
															// The sequential report types send the next request
															// only with the last packet, because the device
															// streams the rest without one. Other types
															// acknowledge every packet.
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
																cantPkgRestantes = String.format("%05d", (Integer.valueOf(cantPkgRestantes) - 1));
															} else {
																cantPkgRestantes = String.format("%05d", (Integer.valueOf(cantPkgRestantes) - 1));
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
												try { 
													// Whatever content was gathered is written to the
													// first folder in filepaths, even if the transfer
													// stopped early. A write failure is only printed.
													out = new PrintWriter(archivoEnCarpeta(filepaths[0], this.filename));
													out.println(this.contenido);
													out.flush();
													out.close();
												}
												catch(Exception e) { 
													System.out.println(e);
												}
												if(!equipo[1].equals("F")) {porcentaje -= porcentajeAvance;}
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
												cantPkgRestantes = "0000000001";
												
												DateFormat date = new SimpleDateFormat("yyyyMMddhhmmss");

												date.format(new Date());

												Integer byteTotales = null;
												
												// Descarga el reporte paquete a paquete; el paquete 0 trae la cabecera
												while (Integer.valueOf(cantPkgRestantes) > 0) {
													switch(respuesta){
														case 1:
														{
															// This is the same download scheme with 10-digit
															// packet numbers. Packet data starts at
															// LENGTH_HEADER_PACKET_N (21), and the header fields
															// shift: type at 21..22, count at 23..32, length at
															// 33..42.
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
																content.append(txtEntrante.substring(LENGTH_HEADER_PACKET_N,LENGTH_HEADER_PACKET_N + ((fileLong % 512 == 0 ? 512 : (fileLong % 512)) - 1)));
																getFileCmdTmp = header.substring(0,3) + header.substring(7,11) + nextPkg + header.substring(LENGTH_HEADER_PACKET_N,23) + cantPkgOriginal + header.substring(33,43);
																// Finishing the last packet counts one report and
																// sets retry. After the file is written, the command
																// is sent again and the attempt is not counted, so
																// further reports are downloaded in the same pass.
																cantRepDescargados++;
																retry = true;
															} else {
																content.append(txtEntrante.substring(LENGTH_HEADER_PACKET_N,512 + LENGTH_HEADER_PACKET_N));
																getFileCmdTmp = getFileCmd.substring(0,7) + nextPkg + getFileCmd.substring(17,18);
															}
															checksum = Comandos.generarCheckSum(2, getFileCmdTmp, false);
															String cmdRetry = getFileCmdTmp;
															getFileCmdTmp = campoDos + getFileCmdTmp + checksum + campoCuatro;
															if ((((Integer.valueOf(type) != REPORTE_TOTALES_Z_SECUENCIAL) &&
																(Integer.valueOf(type) != REPORTE_TOTALES_FECHA_SECUENCIAL) &&
																(Integer.valueOf(type) != REPORTE_CTD_FECHA_SECUENCIAL)) ||
																Integer.valueOf(cantPkgRestantes) == 1) && equipo[3].equals("TCP")) {
																enviarComandoTCP_IP(getFileCmdTmp);
															}
															if(consola)
																JEvleLio.log4j.info("   "+TXT[14][idxIdioma]+": "+getFileCmdTmp);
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
													// The report is written to both folders in
													// filepaths, so filepaths needs at least two entries
													// here.
													outFTP = new PrintWriter(archivoEnCarpeta(filepaths[1], this.filename));
													out.println(content.toString());
													outFTP.println(content.toString());
													out.flush();
													outFTP.flush();
													out.close();
													outFTP.close();
													if(consola)
														JEvleLio.log4j.info("   "+TXT[15][idxIdioma]+": "+txtEntrante);
													// Builds the summary line with the singular or
													// plural form: 1 gives "reporte.", and 2 or more
													// gives "reportes.".
													ext = ext + "Se ha" + (cantRepDescargados > 1 ? "n" : "") + " descargado " + cantRepDescargados + " reporte" + ( cantRepDescargados >1 ? "s." : ".") + "\r\n";
												}
												catch(Exception e) { 
													System.out.println(e);
												}
												if(!equipo[1].equals("F")) {porcentaje -= porcentajeAvance;}
												if (retry) {
													// This resend is not framed and not checksummed, and
													// it carries the remaining count, which is 0 at this
													// point.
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
															contenido = readBlock(512,Integer.valueOf(nextPkg)-1, fileContentStr);
															type = txtEntrante.substring(16,18);
															cantPkgOriginal = new String(cantPkg);																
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
												if((equipo[1].equals("G") || equipo[1].equals("N")) && (comandos[j].substring(3, 7).equals("0001") || comandos[j].substring(3, 7).equals("0002") || 
																							comandos[j].substring(3, 7).equals("5022") || comandos[j].substring(3, 7).equals("1540")
																							|| comandos[j].substring(3, 7).equals("9110")
																							|| comandos[j].substring(3, 7).equals("9100")
																							|| comandos[j].substring(3, 7).equals("9120")))
												{
													ext = ext + txtEntrante + "\r\n";
												}
												
												// Statuses "", 10, 60, 99, 73 and 74, or a bad
												// checksum, mark the command for retry. The bar is
												// held back so that the increment below cancels out.
												if(error.equals("") || error.equals("10") || error.equals("60") || error.equals("99") 
														|| error.equals("73") || error.equals("74") || !chkCorrecto )
												{
													porcentaje -= porcentajeAvance;
													reintenta = true;
													// For 73 and 74, the code waits 4 s, widens the
													// timeout, and gives the attempt back, so these
													// statuses never use up equipo[2]. The timeout stays
													// widened for the rest of the batch.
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
												// Commands starting with 5, and commands starting
												// with 4 on F devices, are not added to the error
												// log.
												if(equipo[1].equals("F") && comandos[j].substring(3, 4).equals("4") || comandos[j].substring(3, 4).equals("5"))
													agregaAlLOG = false;
												
												String dsc = Comandos.obtenerDescripciónError(error,idxIdioma);
												try 
												{
													// The error is logged only when no retry follows, or
													// when this was the last allowed attempt.
													if(!reintenta || (reintenta && intento >= Integer.parseInt(equipo[2])) ) 
													{
														if(agregaAlLOG)
															log += "# "+dsc+" --> "+ comandos[j]+"\n";
													}
												}
												catch(Exception exxx) {}											
											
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
										
										if(equipo[1].equals("F"))
										{
											if(consola)
												JEvleLio.log4j.info(" [ "+rta3600+" "+"] ");
										}
										
									} 
									catch (StringIndexOutOfBoundsException eexx) {
									} 	
									catch (SocketTimeoutException e2) {
										// A read timeout forces a retry. For 9110 and 9210, the
										// attempt is given back and the timeout widened, but only
										// when consola is on.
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
										
										log += "# "+TXT_LOG[5][idxIdioma]+comandos[j]+" <"+ex.getMessage()+">"+"\r\n";
										
										if(txMultiEquipos && entornoGrafico)															
											barraMulti.valorizaBarra(idxMulti,-1, TXT_LOG[5][idxIdioma]+comandos[j]+" <"+ex.getMessage()+">");
										else
										{
											if(entornoGrafico)
												barraTx.valorizaBarra(-1, TXT_LOG[5][idxIdioma]+comandos[j]+" <"+ex.getMessage()+">");									
										}
										
										// After a socket error, the TCP connection is reopened and
										// the attempt loop continues, retrying only if another
										// condition set reintenta.
										abrirConexionTCP(equipo[4],Integer.parseInt(UtlGeneral.validarInteger(equipo[5],"0")));
										
									}
									catch (Exception ex) {
										reintenta = true;
										ex.printStackTrace();
										if(consola)
											JEvleLio.log4j.info("   No se pudo verificar el comando <"+ex.getMessage()+">");
									}
								}
								
								// This is reached once per command after its attempts, including
								// repeats caused by j--. Each pass advances the "n of total"
								// counter shown on the bar.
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
							// If the user cancelled, the link is closed here and the rest of the
							// batch is skipped.
							break;
						}
					}
					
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
			// The duration is in whole seconds, from the start of run() to the end of the batch.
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
			terminoConexion = true;
		}
		catch(Exception e)
		{
			if(consola)
				JEvleLio.log4j.error("Error ",e);	
		}
	}

	/**
	 * Resolves a file name inside a destination folder. Both paths are made canonical first, so
	 * "..", "." and symbolic links are resolved before the comparison. A name that resolves
	 * outside the folder, or to the folder itself, is rejected with an IOException, and nothing is
	 * written. Both download branches route the file name taken from the device header through
	 * here before opening a PrintWriter.
	 */
	private static File archivoEnCarpeta(String carpeta, String nombre) throws IOException
	{
		File base = new File(carpeta + "/").getCanonicalFile();
		File destino = new File(carpeta + "/" + nombre).getCanonicalFile();
		// Path.startsWith compares whole path elements, not characters, so a sibling folder whose
		// name merely begins with the same text does not pass. The equals check rejects an empty
		// or "." name, which would otherwise resolve to the folder itself.
		if(!destino.toPath().startsWith(base.toPath()) || destino.equals(base))
			throw new IOException("Ruta fuera de la carpeta de destino: " + nombre);
		return destino;
	}

}
