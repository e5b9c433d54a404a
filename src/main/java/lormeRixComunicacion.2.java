import Comunicaciones.ComArchivo;

import EvleLio.JEvleLio;

import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;

import Utilidades.Fechas;
import Utilidades.LogiTegra;
import Utilidades.UtlBackup;
import Utilidades.UtlGeneral;
import lormeRix.Equipos;
import lormeRix.Etiquetas;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.VendedoresFlotantes;
import lormeRix.Ventana;
import java.sql.SQLException;

/**
 * Builds the command matrix for JEvleLio and starts it. Each column of comandos belongs to one
 * equipment slot, and its rows are the lines sent to that equipment in order. The first null row
 * ends that equipment's list.
 */
public class lormeRixComunicacion extends lormeRix_2 implements Runnable {

	// booleanos para diferenciar el tipo de transmision que se hace con EvleLio
	static boolean				txNovedades                = false;
	static boolean				txModeloDeDatos            = false;
	static boolean				txSoloAequipo              = false;
	static boolean				txConBorrado               = false;
	static boolean				txPararVFsiEstaActivo      = false;
	/**
	 * Compared against the equipment number padded to 2 digits, so values must have the form "01",
	 * "12" and so on.
	 */
	static String				nroEquipoAtransmitir       = "";
	/**
	 * 0 means all groups.
	 */
	static int					codGrupoAtransmitir		   =  0;
	static boolean				guardarArchivoJEvleLio    = false;
	public static boolean		muestraEstadisticas        = true;
	static GuiGenerica				guiTemp          		= null;
	static int                   id                         = Idiomas.IDIOMA;
	/**
	 * Kept as text because it goes straight into the equipo array.
	 */
	private static String       reintentos                 = "3"; // cantidad de reintentos de comunicacion

	/**
	 * Runs in one of two modes. With txNovedades set, only pending Novedades are sent. Otherwise a
	 * full or partial transmission is built from the selected entity groups. Synchronized so two
	 * runs never fill the shared static flags and arrays at the same time.
	 */
	public synchronized void run() {
		
		// DEPURAMOS LA ETIQUETAS QUE NO SE USAN
		Etiquetas.depurarEtiquetas(cx);
		
		// NOVEDADES
		String linea = "";
		if (txNovedades) {
			try {	
				
				String query = "DELETE FROM Novedades WHERE codEntidad = 5 AND codigo1 NOT IN (SELECT codigo1 AS nroPLU FROM " +
						"Novedades N INNER JOIN PLUs P ON N.codigo1 = P.nroPLU INNER JOIN SecEquipos SE ON P.codSeccion = SE.codSeccion " +
						"WHERE SE.nroEquipo = N.nroEquipo)";
				
				// si venimos de una imporacion desde la puerta usb o excel, limpiamos las novedades para evitar enviar PLUs incorrectos en la tx.
				if (ModeloDeDatos.seHizoImportacion) {
					// limpiamos las novedades
					cx.eliminarSql(query,false);
					ModeloDeDatos.seHizoImportacion = false;
				}
				
				if (cx.obtenerCantRegistros("Novedades") > 0) {

					// ACTUALIZAMOS LOS EQUIPOS
					Equipos.actualizarEquipos();

					// The row count must be large enough for the busiest equipment, because every
					// append does comandos[idxComando++][eq] with no bounds check. Too small a
					// count ends the run with an ArrayIndexOutOfBoundsException, which the generic
					// catch swallows.
					int idxComando = 0;
				    int cantTransmision = 100;  //COMO MINIMO TRANSMITE ESTAS LINEAS POR COMANDOS INIT, FIN, NRO EQUIPO Y DIRECTORIO
					// Worked example: 10 Novedades rows, 2 of them favourites and 1 of them a
					// message, give 100 + 10 + 2*100 + 1*2050 = 2360 rows.
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[6][1]);
					// MAS LAS CANT DE TECLAS QUE HAYAN EN LOS FAVORITOS
					cantTransmision += (cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[6][1], " WHERE codEntidad = "+ModeloDeDatos.ModeloEntidades[20][0]))*100;
					// MAS LA CANT DE MSJS SI ES QUE TIENE UNO EN LA BD
					cantTransmision += (cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[6][1], " WHERE codEntidad = "+ModeloDeDatos.ModeloEntidades[21][0]))*2050;
					// DECLARO LOS ARREGLOS GLOBALES DE ITRANSMISION

					String[][] equipo = new String[Equipos.cantEquipos][9]; // EQUIPOS

					// Slots of equipment that is skipped stay all null, so JEvleLio sees an empty
					// command list for them.
					String[][] comandos = new String[cantTransmision][Equipos.cantEquipos]; // COMANDOS

					// **********************************************************
					// *********** SETEAR ESTADOS DE LOS GRUPOS A EQUIPOS *******
					boolean transmiteAesteEquipo = true;
					// The equipo row for a skipped equipment is never filled and stays null.
					for (int eq = 0; eq < Equipos.cantEquipos; eq++) {
						transmiteAesteEquipo = true;
						// A TSCALE entry makes a backup and then breaks out of the loop. Equipment
						// after it in equiposPorNro is not processed in this run.
						if (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("TSCALE")){
							// GENERAMOS EL BACKUP DE TABLAS DE IMP Y EXP.
							UtlBackup.generarBackup(Ventana.frame,cx,id,ModeloDeDatos.tablasImpExp,ModeloDeDatos.camposImpExp,
									"lormeRix","lormeRix versión "+UtlGeneral.VERSION_SISTEMA,true,ModeloDeDatos.consola,"C:\\ITEGRA\\iTegra");
				    		break;
						}
						// Column 10 must be "1" for the equipment to be enabled.
						if (!Equipos.equiposPorNro[eq][10].equals("1")) { 
							transmiteAesteEquipo = false;
						}						
						// el equipo 4000 no admite el comando de vendedores flotantes
						if ((Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000VB") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LED") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD")) &&
								ModeloDeDatos.vend_flotantes_Report) { 
							transmiteAesteEquipo = false;
						}
						// en las plura ONLINE la informacion de PLUs, Vendedores, Secciones, etc, se carga a travez del pendrive o puerto usb, ademas no puede remitirse una balanza plura online desde lormeRix 
						if (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("7000") && ModeloDeDatos.online_plura) { 
							transmiteAesteEquipo = false;
						}
						// codGrupoAtransmitir 0 means every group. Any other value is compared as
						// text against column 11.
						if (codGrupoAtransmitir != 0 && !Equipos.equiposPorNro[eq][11].equalsIgnoreCase(""+codGrupoAtransmitir)) { 
							transmiteAesteEquipo = false;
						}
						// si el equipo es una 6000 y no tiene el sistema registrado, tengo que validar la cantidad de tx realizadas si supera la cantidad máxima de tx, no.
						if (transmiteAesteEquipo && Equipos.equiposPorNro[eq][2].equalsIgnoreCase("6000")) { 
							if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas > ModeloDeDatos.CANT_MAX_TX) {
								transmiteAesteEquipo = false;
								GuiMensajes.abrirMensajeValidacion(Ventana.frame, id,Idiomas.VALIDAR[36][id],null);
							}
						}
						if (transmiteAesteEquipo) {
							
							// The row index restarts at 0 for each equipment, because each
							// equipment has its own column.
							idxComando = 0;
							
							String nroEquipo = UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][0], 2, "INT");
							String modEquipo = Equipos.equiposPorNro[eq][2];
							String codSuma = UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][3], 5, "INT");
							ModeloDeDatos.versionEquipo = Equipos.equiposPorNro[eq][9];

							// Equipment configured as "USB KRETZ" is rewritten in the shared
							// equiposPorNro to a COM port at 9600, or to VCOM at 115200 for the
							// 4000LCD. Later reads in this run, and later runs, see the rewritten
							// values.
							if (Equipos.equiposPorNro[eq][4].equalsIgnoreCase("USB KRETZ") && (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300P") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300PPI") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300PPIT") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300ECO") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD"))) {
								// buscar el puerto correspondiente al equipo aura
								int portAura = new Equipos(cx).buscarPuertoEquipo(UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][0], 2, "INT"), Equipos.obtenerCodEquipo(Equipos.equiposPorNro[eq][2]));
								Equipos.equiposPorNro[eq][4] = "COM";
								Equipos.equiposPorNro[eq][5] = String.valueOf(portAura);
								Equipos.equiposPorNro[eq][6] = "9600";
								
								if (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD")) {
									// la 4000LCD se transmite por la VCOM a 115200
									Equipos.equiposPorNro[eq][4] = "VCOM";    //PARA PODER TRANSMITIR POR VCOM NO CAMBIAR ESTOS DATOS.
									Equipos.equiposPorNro[eq][6] = "115200";  //PARA PODER TRANSMITIR POR VCOM NO CAMBIAR ESTOS DATOS.
								}
							}
							
							equipo[eq][0] = nroEquipo;                       // Nro de equipo
							equipo[eq][1] = Equipos.obtenerCodEquipo(modEquipo);          // Codigo de Equipo

							equipo[eq][2] = reintentos;                      // Cantidad de reintentos
							// Only the first three characters of the connection type are kept, so
							// "COM" stays "COM" and "USB KRETZ" becomes "USB". VCOM on a 4000LCD
							// is kept whole, because cutting it would give "VCO".
							equipo[eq][3] = (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD") && Equipos.equiposPorNro[eq][4].equalsIgnoreCase("VCOM"))?Equipos.equiposPorNro[eq][4]:Equipos.equiposPorNro[eq][4].substring(0, 3);           // Tipo de comunicación
							equipo[eq][4] = Equipos.equiposPorNro[eq][5];            // Puerto
							equipo[eq][5] = Equipos.equiposPorNro[eq][6];            // Velocidad
							equipo[eq][6] = Equipos.equiposPorNro[eq][7];           // Bits
							equipo[eq][7] = Equipos.equiposPorNro[eq][8];            // Pais
							equipo[eq][8] = Equipos.equiposPorNro[eq][9];           // Version
							
							// dentro del metodo se completan todos los datos del equipo en el segundo nivel del arreglo
							comandos = completarComandosDeConfiguracion(nroEquipo, modEquipo, Equipos.equiposPorNro[eq][8], Equipos.equiposPorNro[eq][9], codSuma, comandos, eq, true);
							for (; comandos[idxComando][eq]!=null; idxComando++);
							
							// no tiene sentido mandarle la fecha a la 6000
							if (!modEquipo.equals("6000") && !modEquipo.equals("6000B") && !modEquipo.equals("3300CASH") && !modEquipo.equals("DS")){
								// registro de la fecha y hora del sistema
								//******************************************************************
								// @ hora
								String fecha = Fechas.obtenerFecha();     // DD/MM/AAAA
								// Turns DD/MM/AAAA into DDMMAA by taking characters 0-1, 3-4 and
								// 8-9. The time below becomes hhmmss in the same way.
								fecha = fecha.substring(0, 2)+fecha.substring(3, 5)+fecha.substring(8, 10); // DDMMAA
								String hora = UtlGeneral.obtenerHora();    // hh:mm:ss
								hora = hora.substring(0, 2)+hora.substring(3, 5)+hora.substring(6, 8);
								// Clock line: equipment code + 2-digit number + "1040" + DDMMAA +
								// hhmmss + day of week. The 3300 family gets the same line without
								// the day of week.
								linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1040"+fecha+hora+UtlGeneral.obtenerDiaDeLaSemana();
								if (modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO")) 
									linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1040"+fecha+hora;
								comandos[idxComando++][eq] = linea;
							}
								
							//******************************************************************
							// comandos NOVEDADES
							query = "SELECT tpoNovedad, modelo, codEntidad, codigo1, codigo2, codigo3 FROM Equipos E INNER JOIN Novedades N ON E.nroEquipo = N.nroEquipo WHERE E.nroEquipo = "+nroEquipo+" ORDER BY tpoNovedad, codEntidad, codigo1, codigo2, codigo3";
							cx.ejecutarQuery(query);
							while (cx.rs.next()) {
								
								linea = "";
								int tipo = cx.rs.getInt(1);
								String modelo = cx.rs.getString(2);
								int entidad = cx.rs.getInt(3);
								int cod1 = cx.rs.getInt(4);
								int cod2 = cx.rs.getInt(5);
								int cod3 = cx.rs.getInt(6);

								// VE equipment only takes entities 5 and 2. All other novelties
								// are skipped for it.
								if (modEquipo.equals("VE")) {
									if (entidad != 5 && entidad != 2) {
										continue;
									}
								}
								String comando = obtenerComando(modelo, tipo, entidad);

								int[] cod = {cod1, cod2, cod3};

								// cadena[0] is the first line of the record. cadena[1..] hold
								// extra lines for the same record, and an empty or null entry ends
								// them.
								String[] cadena = ModeloDeDatos.obtenerCadena(cx, modelo, tipo, entidad, cod, nroEquipo);

								if (cadena[0] == "") { continue; } // si el reg no existe sigue con la otra instr.

								linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+comando+cadena[0];

								// transformamos las cadenas del comando PUBLICIDAD de ser necesario
								if (comando.equals("2019") && (modEquipo.equals("3600") || modEquipo.equals("3600VB")))
									
									linea += obtenerCadenaPublicidades(nroEquipo);

								// Barcode (1070) and entity 14 lines are written to the log only
								// and never added to the matrix. The same applies to their extra
								// lines below.
								if (comando.equals("1070") || entidad == 14) { //Codigo de Barra y RedCom no se envia
									LogiTegra.LOG("Se quiso enviar el comando de CODIGO DE BARRA ");
									LogiTegra.LOG(linea);
								}
								else {
									comandos[idxComando++][eq] = linea;									
								}

								// dentro de cada cadena tenemos los renglones correspondientes al mod de datos
								int idxC = 1;
								// The 2148 limit keeps the index inside the cadena array.
								while(idxC<2148 && cadena[idxC]!=null && cadena[idxC].length()>0) {

									linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+comando+cadena[idxC];
									
									if (comando.equals("1070") || entidad == 14) { // codigo de Barra y RedCom no se envia
										LogiTegra.LOG(linea);
										idxC++;
									}else {
										comandos[idxComando++][eq] = linea;
										idxC++;
									}
									
								}
							}	
							
							//******************************************************************

							comandos = completarComandosDeConfiguracionPostTransmision(nroEquipo, modEquipo, Equipos.equiposPorNro[eq][8], Equipos.equiposPorNro[eq][9], idxComando, comandos, eq);

							for (; comandos[idxComando][eq]!=null; idxComando++);

							// ahora borra los reg de novedades del equipo
							cx.eliminarSql("DELETE FROM Novedades WHERE nroEquipo = " + nroEquipo);
							// escribimos en el log la TX generada
							ModeloDeDatos.log.info("Iniciando la transmisión de "+idxComando+" novedades a equipo "+nroEquipo);
						} // fin si se realizan las novedades
					} // fin del recorrido de los equipos
					
					// variables para pasarle al EvleLio, para que reactive los vendedores flotantes al terminar
					String claseTemp = "";
					String metodoTemp = "";
					boolean ejecuta = false;
					// JEvleLio gets a class name and a method name to call when it finishes. This
					// lets it call reconectarVF and turn floating sellers back on.
					if (txPararVFsiEstaActivo) {
						claseTemp = "lormeRixComunicacion";
						metodoTemp = "reconectarVF";
						ejecuta = true;
					}
					new JEvleLio(Ventana.frame, id, muestraEstadisticas, equipo, null, comandos, ejecuta, claseTemp, metodoTemp,ModeloDeDatos.transmitirNroEquipo,ModeloDeDatos.consola);
				}
				else { ModeloDeDatos.log.info("No se realizó ninguna transmisión por no encontrarse novedades registradas en el sistema");	}					
			}
			catch (SQLException ex) {
				cx.analizarExcepcion(ex, "generarArchivosNovedades()", false);
			}
			catch (Exception ex) {
				if (ModeloDeDatos.consola) {
					ex.printStackTrace();
				}
			}
		}
		else {
			boolean existe = ComArchivo.existeArchivo(JEvleLio.ARC_WAIT);
			// ARC_WAIT is used as a lock. Its absence means a previous transmission has not
			// finished, so nothing is generated. The file is created again at the end of this
			// mode.
			if (!existe){ // significa que el EvleLio tiene una tx pendiente
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, Idiomas.VALIDAR[5][Idiomas.IDIOMA], null);
				return;
			}	
			
			// TRANSMISION COMPLETA
			// ACTUALIZAMOS LOS EQUIPOS
			Equipos.actualizarEquipos();

			String[][] equipo = new String[Equipos.cantEquipos][9]; // EQUIPOS	
			// The row capacity starts at 200 rows for images, PLUs and keys. Each interface option
			// that is selected adds the row counts of its entities.
			int cantTransmision = 200;                             // IMAGENES PLUs TECLAS
			boolean mandoComandosCompartidos = false;
			if (!txModeloDeDatos) {
				// MAS LAS TECLAS DE LOS DPTOS, CTRL DE MAPA,TMM,LIGAS y SWON
				if (txSoloAequipo || txConBorrado || (guiTemp!=null && guiTemp.isSelected(2,0))) {
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[0][1]);
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[1][1]);
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[9][1]);
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[5][1]); // mapa de teclado
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[24][1]); // PromoCombo
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[25][1]); // GrillaOfertas
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[23][1]); // Visibilidades
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[45][1]); // Paises
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[62][1]); // MEDIOS DE PAGO
					mandoComandosCompartidos = true;
				}
				// MAS LOS COMANDOS EMP Y ESP (separados por si se mandan solos)
				if (txSoloAequipo || txConBorrado || (guiTemp!=null && guiTemp.isSelected(2,1))) {
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[12][1]);
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[44][1]);
				}
				// MAS LOS COMANDOS DE MENSAJES
				if (txSoloAequipo || txConBorrado || (guiTemp!=null && guiTemp.isSelected(2,2))) {
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[14][1]);
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[15][1]);
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[16][1]);
					cantTransmision += (cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[20][1]))*100;
					cantTransmision += (cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[21][1]))*2050;
				}
				// MAS LOS DECIMALES, CLIENTES, BARCODE FORMATOS, CANTEMPLEADOS, DECPESO, CREDITOS Y CODIGO DE BARRA
				if (txSoloAequipo || txConBorrado || (guiTemp!=null && guiTemp.isSelected(2,4))) {
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[11][1]);
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[4][1]);  // PENDRIVE e IMPRESORA usbH
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[33][1]); // CUENTAS VISIBLES
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[31][1]); // CUENTAS_PROG
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[29][1]); // CHIP_CTA_CTE
				}
				// MAS LOS CAMPOS DE FICHAS
				if (txSoloAequipo || txConBorrado || (guiTemp!=null && guiTemp.isSelected(2,5))) {
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[26][1]); // CAMPOS_FICHAS
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[27][1]); // TABLAS_FICHAS
					// si no se contaron ya, se incluyen el mapa, promociones, ofertas, visibilidades y favoritos
					if (!mandoComandosCompartidos){
						cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[5][1]); // mapa
						cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[24][1]); // PromoCombo
						cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[25][1]); // GrillaOfertas
						cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[23][1]); // Visibilidades
						cantTransmision += (cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[20][1]))*100; // KEYs FAVORITOS	
					}
				}
				// MAS LOS COMANDOS DE ESTABLECIMIENTOS (STABLES)
				if (txSoloAequipo || txConBorrado || (guiTemp!=null && guiTemp.isSelected(2,6))) {
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[36][1]);
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[52][1]); // smartTV
				}

			}
			else {
				// A data-model transmission only sends entities 37 and 38 plus one closing line.
				cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[37][1]);
				cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[38][1]);
				cantTransmision +=1;
			}
			
			// **** COMANDOS **** //
			String[][] comandos = new String[cantTransmision][Equipos.cantEquipos]; // COMANDOS

			// VER SI SE ENVIA TODO SIN BORRAR O ENVIAR BORRANDO EL CONTENIDO DE LAS ENTIDADES PRINCIPALES
			boolean borrar = false;
			if(guiTemp!=null){
				borrar = guiTemp.isSelected(2,7);
			}
			if (txConBorrado) {
				borrar = true;
			}
			if (txSoloAequipo) {
				borrar = true; // se establece automaticamente el borrado cuando es para un unico equipo
			}
			if (txModeloDeDatos) { //para evitar activar el borrado de los archivos al transmitir el Modelo de Datos
				borrar = false;
			}
			
			int idxComando = 0;
			try {

				boolean transmiteAesteEquipo = true;
				for (int eq = 0; eq < Equipos.cantEquipos; eq++) {
					transmiteAesteEquipo = true;
					if (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("TSCALE")){
						// GENERAMOS EL BACKUP DE TABLAS DE IMP Y EXP.
						UtlBackup.generarBackup(Ventana.frame,cx,id,ModeloDeDatos.tablasImpExp,ModeloDeDatos.camposImpExp,
								"lormeRix","lormeRix versión "+UtlGeneral.VERSION_SISTEMA,true,ModeloDeDatos.consola,"C:\\ITEGRA\\iTegra");
			    		break;
					}
					// el equipo 4000 no admite el comando de vendedores flotantes
					if ((Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000VB") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LED") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD")) && 
							ModeloDeDatos.vend_flotantes_Report) { 
						transmiteAesteEquipo = false;
					}
					// en las plura ONLINE la informacion de PLUs, Vendedores, Secciones, etc, se carga a travez del pendrive o puerto usb, ademas no puede remitirse una balanza plura online desde lormeRix 
					if (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("7000") && ModeloDeDatos.online_plura) { 
						transmiteAesteEquipo = false;
					}
					// EVALUAR CASOS PARA TRANSMISION DE MDATOS E INDIVIDUAL
					if (txModeloDeDatos) {
						if (!Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000") || !Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000VB") || !Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LED") || !Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD") || !Equipos.equiposPorNro[eq][2].equalsIgnoreCase("7000")) {
							transmiteAesteEquipo = true;
						}
					}
										
					// Besides being enabled (column 10), the equipment must be marked "1" in
					// estadoTempEquipos. When sending to one equipment, its 2-digit number must
					// also match nroEquipoAtransmitir.
					if (!Equipos.equiposPorNro[eq][10].equals("1") || !Equipos.estadoTempEquipos[eq].equals("1") || (txSoloAequipo && !UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][0], 2, "INT").equalsIgnoreCase(nroEquipoAtransmitir))) { 
						transmiteAesteEquipo = false;
					}
					// si el equipo es una 6000 y no tiene el sistema registrado, tengo que validar la cantidad de tx realizadas si supera la cantidad máxima de tx, no.
					if (transmiteAesteEquipo && Equipos.equiposPorNro[eq][2].equalsIgnoreCase("6000")) { 
						if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas > ModeloDeDatos.CANT_MAX_TX) {
							transmiteAesteEquipo = false;
							GuiMensajes.abrirMensajeValidacion(Ventana.frame, id,Idiomas.VALIDAR[36][id],null);
							
						}
					}
					
					// Unlike the novelties mode, this rewrite runs even for equipment that will
					// not transmit in this run.
					if (Equipos.equiposPorNro[eq][4].equalsIgnoreCase("USB KRETZ") && (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300P") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300PPI") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300PPIT") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300ECO") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD"))) {
						// buscar el puerto correspondiente al equipo aura
						int portAura = new Equipos(cx).buscarPuertoEquipo(UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][0], 2, "INT"), Equipos.obtenerCodEquipo(Equipos.equiposPorNro[eq][2]));
						Equipos.equiposPorNro[eq][4] = "COM";
						Equipos.equiposPorNro[eq][5] = String.valueOf(portAura);
						Equipos.equiposPorNro[eq][6] = "9600";
						
						if (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD")) {
							// la 4000LCD se transmite por la VCOM a 115200
							Equipos.equiposPorNro[eq][4] = "VCOM";    //PARA PODER TRANSMITIR POR VCOM NO CAMBIAR ESTOS DATOS.
							Equipos.equiposPorNro[eq][6] = "115200";  //PARA PODER TRANSMITIR POR VCOM NO CAMBIAR ESTOS DATOS.
						}
					}
					
					if (transmiteAesteEquipo) {
						
						idxComando = 0;
						
						String nroEquipo = UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][0], 2, "INT");
						String modEquipo = Equipos.equiposPorNro[eq][2];
						String codSuma = UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][3], 5, "INT");
						ModeloDeDatos.versionEquipo = Equipos.equiposPorNro[eq][9];
						
						equipo[eq][0] = nroEquipo;                       // Nro de equipo
						equipo[eq][1] = Equipos.obtenerCodEquipo(modEquipo);          // Codigo de Equipo

						equipo[eq][2] = reintentos;                      // Cantidad de reintentos
						equipo[eq][3] = (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD") && Equipos.equiposPorNro[eq][4].equalsIgnoreCase("VCOM"))?Equipos.equiposPorNro[eq][4]:Equipos.equiposPorNro[eq][4].substring(0, 3);           // Tipo de comunicación
						equipo[eq][4] = Equipos.equiposPorNro[eq][5];            // Puerto
						equipo[eq][5] = Equipos.equiposPorNro[eq][6];            // Velocidad
						equipo[eq][6] = Equipos.equiposPorNro[eq][7];           // Bits
						equipo[eq][7] = Equipos.equiposPorNro[eq][8];            // Pais
						equipo[eq][8] = Equipos.equiposPorNro[eq][9];           // Version
						
						if(!txModeloDeDatos) {
							comandos = completarComandosDeConfiguracion(nroEquipo, modEquipo, Equipos.equiposPorNro[eq][8], Equipos.equiposPorNro[eq][9], codSuma,comandos, eq, false);
						}
						
						for (; comandos[idxComando][eq]!=null; idxComando++);

						// && binds tighter than ||, so option 5 on its own is enough to add header
						// and footer commands to any model.
						if (!txModeloDeDatos && (modEquipo.equals("6000") || modEquipo.equals("6000B")) && txSoloAequipo || (guiTemp!=null && guiTemp.isSelected(2,5))) {
							comandos = completarComandosDeEncabezadoYpie(nroEquipo, modEquipo, comandos, eq);
							for (; comandos[idxComando][eq]!=null; idxComando++);
						}
						
						// configuracion del codigo de barras
						if ((txSoloAequipo || (guiTemp!=null && guiTemp.isSelected(2,6))) && !modEquipo.equals("5680")){
							boolean esBalanzaConDisplay = modEquipo.equals("6000") || modEquipo.equals("6000B") || modEquipo.equals("7000") ||
									modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO");
							// balanzas de la familia 4000
							boolean esBalRWram = modEquipo.equals("4000") || modEquipo.equals("4000VB") || modEquipo.equals("4000LED") || modEquipo.equals("4000LCD");
							
							if (!esBalanzaConDisplay) {							
								if (!esBalRWram) {
									if (modEquipo.equals("DS")) {
										// el DS no recibe la configuracion del barra
									}else if (!modEquipo.equals("AUNEV30P") && !modEquipo.equals("AUSEB06B") && !modEquipo.equals("AUDEB15B")) {
										linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1070"+ // @ barra
													UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_pesable), 2, "INT")+
													UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_pesable), 1, "INT")+
													UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_nopesable), 2, "INT")+
													UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_nopesable), 1, "INT")+
													UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_formato+1), 1, "INT"); // termino @ barra
										comandos[idxComando++][eq] = linea;
									} else {
										// Barcode format 7 sends command 1071. It carries one
										// object code per ConfBarra row, in this order: type 101
										// rows for P/R PLUs, type 101 rows for N, type 101 rows
										// for S, then type 105 rows for P/R. Within each group,
										// rows go by descending digit.
										if (ModeloDeDatos.novel2_barcode_formato + 1  == 7) { //si es 7 significa que se deben enviar los objetos pero con el comando 1071 correspondiente. 
											linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1071"; 
											String[] temp;
											// @inicio barra
											try {

												String sql = "SELECT tpoInfo, valor FROM ConfBarra WHERE tpoCodigo = 101 AND (tpoPLU = 'P' OR tpoPLU = 'p' OR tpoPLU = 'R' OR tpoPLU = 'r') ORDER BY digito DESC";
												Object[][] dato = cx.obtenerFilasQuery(sql, false);
												int idx = 0;

												// The row loops stop at the first null row, so they
												// rely on obtenerFilasQuery returning an array that
												// ends in a null row.
												while (dato != null && dato[idx] != null) {
													temp = new String[]{(String)dato[idx][0], (String)dato[idx][1]};
													linea += obtenerCodigoObjetoBarra(temp);
													idx++;
												}

												sql = "SELECT tpoInfo, valor FROM ConfBarra WHERE tpoCodigo = 101 AND tpoPLU = 'N' ORDER BY digito DESC";
												dato = cx.obtenerFilasQuery(sql, false);

												idx = 0;
												while (dato != null && dato[idx] != null) {
													temp = new String[]{(String)dato[idx][0], (String)dato[idx][1]};
													linea += obtenerCodigoObjetoBarra(temp);
													idx++;
												}

												sql = "SELECT tpoInfo, valor FROM ConfBarra WHERE tpoCodigo = 101 AND tpoPLU = 'S' ORDER BY digito DESC";
												dato = cx.obtenerFilasQuery(sql, false);

												idx = 0;
												while (dato != null && dato[idx] != null) {
													temp = new String[]{(String)dato[idx][0], (String)dato[idx][1]};
													linea += obtenerCodigoObjetoBarra(temp);
													idx++;
												}
												
												sql = "SELECT tpoInfo, valor FROM ConfBarra WHERE tpoCodigo = 105 AND (tpoPLU = 'P' OR tpoPLU = 'p' OR tpoPLU = 'R' OR tpoPLU = 'r') ORDER BY digito DESC";
												dato = cx.obtenerFilasQuery(sql, false);
												idx = 0;

												while (dato != null && dato[idx] != null) {
													temp = new String[]{(String)dato[idx][0], (String)dato[idx][1]};
													linea += obtenerCodigoObjetoBarra(temp);
													idx++;
												}
												
											}catch (Exception e) {
												e.printStackTrace();
											} // @fin barra

											comandos[idxComando++][eq] = linea;
										}
									}
								}
								else {
									linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1070"+  // @ barra
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_pesable), 2, "INT")+
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_pesable), 1, "INT")+
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_nopesable), 2, "INT")+
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_nopesable), 1, "INT")+
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_formato+1), 1, "INT"); // termino @ barra

									// NO ENVIA EL BARRA CUANDO ES FORMATO 4
									if (ModeloDeDatos.barcode_formato + 1 != 4) {
										comandos[idxComando++][eq] = linea;
									}
									else {
										LogiTegra.LOG("Se iba a enviar el comando incorrecto"+linea);
									}
								}
							}
							if (modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO")) {
								// aura_barcode_formato is compared and sent without the plus-one
								// offset used for barcode_formato.
								if (ModeloDeDatos.aura_barcode_formato != 7) {
									// @ barra
									linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1070"+  // @ barra
												UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.aura_barcode_ini_pesable), 2, "INT")+
												UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.aura_barcode_opc_pesable), 1, "INT")+
												UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.aura_barcode_ini_nopesable), 2, "INT")+
												UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.aura_barcode_opc_nopesable), 1, "INT")+
												UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.aura_barcode_formato), 1, "INT")+
												UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.aura_barcode_ini_pesable_plt), 2, "INT"); // termino @ barra
									comandos[idxComando++][eq] = linea;
								}
								else { // Formato = 7
									linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1071"; 
									String[] temp;
									// @ barra
									try{
										
										String sql = "SELECT tpoInfo, valor FROM ConfBarra WHERE tpoCodigo = 101 AND (tpoPLU = 'P' OR tpoPLU = 'p' OR tpoPLU = 'R' OR tpoPLU = 'r') ORDER BY digito DESC";
										Object[][] dato = cx.obtenerFilasQuery(sql, false);
										int idx = 0;
										
										while (dato != null && dato[idx] != null) {
											temp = new String[]{(String)dato[idx][0], (String)dato[idx][1]};
											linea += obtenerCodigoObjetoBarra(temp);
											idx++;
										}

										sql = "SELECT tpoInfo, valor FROM ConfBarra WHERE tpoCodigo = 101 AND tpoPLU = 'N' ORDER BY digito DESC";
										dato = cx.obtenerFilasQuery(sql, false);

										idx = 0;
										while (dato != null && dato[idx] != null) {
											temp = new String[]{(String)dato[idx][0], (String)dato[idx][1]};
											linea += obtenerCodigoObjetoBarra(temp);
											idx++;
										}

										sql = "SELECT tpoInfo, valor FROM ConfBarra WHERE tpoCodigo = 101 AND tpoPLU = 'S' ORDER BY digito DESC";
										dato = cx.obtenerFilasQuery(sql, false);

										idx = 0;
										while (dato != null && dato[idx] != null) {
											temp = new String[]{(String)dato[idx][0], (String)dato[idx][1]};
											linea += obtenerCodigoObjetoBarra(temp);
											idx++;
										}
										
										sql = "SELECT tpoInfo, valor FROM ConfBarra WHERE tpoCodigo = 105 AND (tpoPLU = 'P' OR tpoPLU = 'p' OR tpoPLU = 'R' OR tpoPLU = 'r') ORDER BY digito DESC";
										dato = cx.obtenerFilasQuery(sql, false);
										idx = 0;

										while (dato != null && dato[idx] != null) {
											temp = new String[]{(String)dato[idx][0], (String)dato[idx][1]};
											linea += obtenerCodigoObjetoBarra(temp);
											idx++;
										}
									}catch (Exception e) {
										e.printStackTrace();
									} // @ barra	
									
									comandos[idxComando++][eq] = linea;
								}
							} 
						}
						
						boolean es3600 = false;
						if (modEquipo.equals("3600A")|| modEquipo.equals("3600AVB")|| modEquipo.equals("3600") || modEquipo.equals("3600VB")){
							es3600 = true;
						}
						
						// datos horarios finales
						if (((!txModeloDeDatos && txSoloAequipo) || (guiTemp!=null && guiTemp.isSelected(2,3)) || txConBorrado) && 
								!modEquipo.equals("6000") && !modEquipo.equals("6000B") && !modEquipo.equals("3300CASH") && !modEquipo.equals("DS")) {
							// registro de la fecha y hora del sistema
							//*******************************************************
							// @ hora
							String fecha = Fechas.obtenerFecha();                                // DD/MM/AAAA
							fecha = fecha.substring(0, 2)+fecha.substring(3, 5)+fecha.substring(8, 10);    // DDMMAA
							String hora = UtlGeneral.obtenerHora();    // hh:mm:ss
							hora = hora.substring(0, 2)+hora.substring(3, 5)+hora.substring(6, 8);
							linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1040"+fecha+hora+UtlGeneral.obtenerDiaDeLaSemana();                                // @ hora
							if (modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO")) 
								linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1040"+fecha+hora;
							comandos[idxComando++][eq] = linea;
						}		
						// idxEquipo picks this model's column in EquiposEntidades, which says
						// whether each entity applies to the model. A model not in the list keeps
						// column 1 and a console warning is printed.
						int idxEquipo = 1;
						// setear indice según modelo de equipo
						if (modEquipo.equals("3600") || modEquipo.equals("3600VB")) {
							idxEquipo = 2;
						}
						else if (modEquipo.equals("7000")) {
							idxEquipo = 3;
						}
						else if (modEquipo.equals("5680")) {
							idxEquipo = 4;
						}
						else if (modEquipo.equals("3600A") || modEquipo.equals("3600AVB")) {
							idxEquipo = 5;
						}
						else if (modEquipo.equals("DS")) {
							idxEquipo = 6;
						}
						else if (modEquipo.equals("6000") || modEquipo.equals("6000B")) {
							idxEquipo = 7;
						}
						else if (modEquipo.equals("4000LCD") || modEquipo.equals("VE")) {
							idxEquipo = 8;
						}
						else if (modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO")) {
							idxEquipo = 9;
						}
						else if (modEquipo.equals("AUNB30P")){
							idxEquipo = 11;
						}
						else if(modEquipo.equals("3300CASH")) {
							idxEquipo = 12;
						}
						else if(modEquipo.equals("AUSEB06B")) {
							idxEquipo = 13;
						}
						else if(modEquipo.equals("AUNEV30P")) {
							idxEquipo = 14;
						}
						else if(modEquipo.equals("AUDEB15B")) {
							idxEquipo = 15;
						}
						else if (modEquipo.equals("4000") || modEquipo.equals("4000VB") || modEquipo.equals("4000LED") || modEquipo.equals("4000LCD") ) {
							idxEquipo = 1;
						}
						else {
							System.out.println("EQUIPO NO IMPLEMENTADO [metodo run() tx completa] !!!!!!!!!!!!!!!!!!!!!!!!!");
						}
						// Goes through the 71 data-model entities. Each one passes three filters:
						// the model column, the interface option for its group, and model-specific
						// exclusions.
						for(int i=0; i < 71; i++) { //cantidad de entidades
							
							boolean transmite = false;
							
							int cantClaves = Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][3]);
							
							// si es para transmitir a este equipo
							if (ModeloDeDatos.EquiposEntidades[i][idxEquipo].equals("si")) {
								transmite = true;
							}
							
							// cada grupo de entidades solo se transmite si su opcion esta seleccionada en la interfaz
							if (!ModeloDeDatos.ModeloEntidades[i][0].equals("03") && !ModeloDeDatos.ModeloEntidades[i][0].equals("04") && !ModeloDeDatos.ModeloEntidades[i][0].equals("05") && !ModeloDeDatos.ModeloEntidades[i][0].equals("06") && !ModeloDeDatos.ModeloEntidades[i][0].equals("20") && !ModeloDeDatos.ModeloEntidades[i][0].equals("21") && !ModeloDeDatos.ModeloEntidades[i][0].equals("43") && !ModeloDeDatos.ModeloEntidades[i][0].equals("56") || guiTemp==null || guiTemp.isSelected(2,0)) {
								if (!ModeloDeDatos.ModeloEntidades[i][0].equals("13") && !ModeloDeDatos.ModeloEntidades[i][0].equals("44") || guiTemp==null || guiTemp.isSelected(2,1)) {
									if (!ModeloDeDatos.ModeloEntidades[i][0].equals("17") && !ModeloDeDatos.ModeloEntidades[i][0].equals("18") && !ModeloDeDatos.ModeloEntidades[i][0].equals("19") && !ModeloDeDatos.ModeloEntidades[i][0].equals("25") || guiTemp==null || guiTemp.isSelected(2,2)) { 
										if (!ModeloDeDatos.ModeloEntidades[i][0].equals("15") && !ModeloDeDatos.ModeloEntidades[i][0].equals("07") && !ModeloDeDatos.ModeloEntidades[i][0].equals("28") && !ModeloDeDatos.ModeloEntidades[i][0].equals("29") && !ModeloDeDatos.ModeloEntidades[i][0].equals("31") || guiTemp==null || guiTemp.isSelected(2,4)) {
											if (!ModeloDeDatos.ModeloEntidades[i][0].equals("11") && !ModeloDeDatos.ModeloEntidades[i][0].equals("10") || guiTemp==null || guiTemp.isSelected(2,5)) {
												// la entidad 14 solo si esta seleccionada la opcion 6
												if (ModeloDeDatos.ModeloEntidades[i][0].equals("14") && guiTemp!=null && !guiTemp.isSelected(2,6)) {
													transmite = false;
												}
												else {
													// la entidad 24 solo si esta seleccionada alguna de las opciones 2, 4 o 5
													if (ModeloDeDatos.ModeloEntidades[i][0].equals("24") && guiTemp!=null && !guiTemp.isSelected(2,2) && !guiTemp.isSelected(2,4) && !guiTemp.isSelected(2,5)) {
														transmite = false;
													}
													else {
													    // la entidad 12 solo si esta seleccionada la opcion 0 o la 5
														if (ModeloDeDatos.ModeloEntidades[i][0].equals("12") && guiTemp!=null && !guiTemp.isSelected(2,0) && !guiTemp.isSelected(2,5)) {
																transmite = false;
														}
														else {
															// no enviar las entidades 26 y 16 a los equipos 4000 de AR, BR y AC
															if ((ModeloDeDatos.ModeloEntidades[i][0].equals("26") || ModeloDeDatos.ModeloEntidades[i][0].equals("16")) && ((Equipos.equiposPorNro[eq][8].equalsIgnoreCase("AR") || Equipos.equiposPorNro[eq][8].equalsIgnoreCase("BR") || Equipos.equiposPorNro[eq][8].equalsIgnoreCase("AC")) && (modEquipo.equals("4000") || modEquipo.equals("4000VB") || modEquipo.equals("4000LED") || modEquipo.equals("4000LCD")))) {
																transmite = false;
															}
														}
													}
												}
											}
											else {
												transmite = false;
											}								
										}
										else {
											transmite = false;
										}
									}
									else {
										transmite = false;
									}
								}
								else {
									transmite = false;
								}
							}
							else {
								transmite = false;
							}
							
							// VE equipment only receives entities 05 and 02, whatever the
							// interface options say.
							if (modEquipo.equals("VE") && !ModeloDeDatos.ModeloEntidades[i][0].equals("05") && !ModeloDeDatos.ModeloEntidades[i][0].equals("02")) {
								transmite = false;
							}
							
							// si es un modelo de datos y son colores o visibilidades a transmitir
							if (txModeloDeDatos && (ModeloDeDatos.ModeloEntidades[i][0].equals("01") || ModeloDeDatos.ModeloEntidades[i][0].equals("02"))) { 
								transmite = true;
							}
							else if (txModeloDeDatos) {
								transmite = false;
							}
							
							if (transmite) {
								
								// Picks the query column from EntidadesNovedades. It is 4 by
								// default, 8 for the 3600 family so prices go without decimals,
								// and 3 when the entity is filtered by the equipment it came from.
								// Column 3 takes priority over column 8.
								int indiceModelo = 4;
								
								if (es3600) {
									indiceModelo = 8; // controla que se envien sin decimales todos los precios de la 3600 (excepto las publicidades que tienen el punto flotante en su longitud de bytes)
								}
								
								// para estos codigos de equipo, si la entidad discrimina por equipo, se usa la consulta por origen
								if ((Equipos.obtenerCodEquipo(modEquipo).equals("A") || Equipos.obtenerCodEquipo(modEquipo).equals("B") || Equipos.obtenerCodEquipo(modEquipo).equals("C") || Equipos.obtenerCodEquipo(modEquipo).equals("D") || Equipos.obtenerCodEquipo(modEquipo).equals("F") || Equipos.obtenerCodEquipo(modEquipo).equals("H") || Equipos.obtenerCodEquipo(modEquipo).equals("N")) && ModeloDeDatos.EntidadesNovedades[i][1].equals("si")) {
									indiceModelo = 3;
								}
								
								// comando de la entidad para el modelo de equipo
								String comando = obtenerComando(modEquipo, 10, Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][0]));
								
								// comando de borrado de la entidad
								if (borrar && !(Equipos.obtenerCodEquipo(modEquipo).equals("F") && ModeloDeDatos.ModeloEntidades[i][0].equals("19")) && !(Equipos.obtenerCodEquipo(modEquipo).equals("C") && ModeloDeDatos.ModeloEntidades[i][0].equals("26")) && !(Equipos.obtenerCodEquipo(modEquipo).equals("N") && ModeloDeDatos.ModeloEntidades[i][0].equals("41")) && !(Equipos.obtenerCodEquipo(modEquipo).equals("N") && ModeloDeDatos.ModeloEntidades[i][0].equals("42")) && !(Equipos.obtenerCodEquipo(modEquipo).equals("N") && ModeloDeDatos.ModeloEntidades[i][0].equals("24"))) {
			
									// The delete command is the entity code from column 6 plus
									// 1000, so code 19 gives "1019". Some code and entity pairs
									// skip it, and code N with entity 24 gets its own delete line
									// below with "0000" appended.
									linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+String.valueOf(Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][6])+1000);
									
								    comandos[idxComando++][eq] = linea;
								}
								
								// **** CABECERAS DE LAS IMAGENES NRO 24 ENT
								if (borrar && Equipos.obtenerCodEquipo(modEquipo).equals("N") && ModeloDeDatos.ModeloEntidades[i][0].equals("24")) {
									// si borra todo y es la balanza 3000 y son imagenes de clientes
									linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+String.valueOf(Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][6])+1000)+"0000";
									comandos[idxComando++][eq] = linea;
								}
								
								// query
								String query = ModeloDeDatos.EntidadesNovedades[i][indiceModelo];
								
								// si es necesaria discriminar por origen en la TX
								if (indiceModelo == 3 && ModeloDeDatos.EntidadesNovedades[i][1].equals("si")) {
									// tomo en cuenta el nro. de equipo que se transmite para discriminar por origen
									query += nroEquipo;
									
									// en los equipos que no son 4000, solo se transmiten los PLUs de tipo P y N
									if (!modEquipo.contains("4000") && i == 9) {
										// Index 9 is the PLU entity. Equipment outside the 4000
										// family only gets PLU types P and N.
										query += " AND (tpoPLU = 'P' OR tpoPLU = 'N') ";
									}
								}
								
								// si es empleado
								if (ModeloDeDatos.ModeloEntidades[i][0].equals("07") && (modEquipo.equals("6000") || modEquipo.equals("6000B"))) {
									query = ModeloDeDatos.EntidadesNovedades[i][8];
								}
     							
								if(txModeloDeDatos) { 
									if (!modEquipo.contains("4000") && !modEquipo.contains("VE")) {
										query += " WHERE modelo = '"+modEquipo+"'";
									}
									else { //para que tambien transmita el metodo del VE
										query += " WHERE modelo = '4000LCD'";
									}
								}
								// EL DE ENTIDAD 26 ES POR EL DEC PESO; EL NRO 24 ES POR EL IDIOMA DE LA 6000
								if (ModeloDeDatos.ModeloEntidades[i][0].equals("26") && (modEquipo.equals("4000") || modEquipo.equals("4000VB") || modEquipo.equals("4000LED") || modEquipo.equals("4000LCD"))) {
									query += " WHERE codMoneda > 1";
								}
								else if (ModeloDeDatos.ModeloEntidades[i][0].equals("24") && modEquipo.equals("6000")) {
									query += " i INNER JOIN empresas e ON e.codImagen = i.codImagen WHERE codEmpresa = 1";
								}
								
								boolean transmiteComando = true;

								try {
									cx.ejecutarQuery(query, true);
									while (cx.rs.next()) {
										
										int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][2]);
										String[] valor = new String[cantCampos];
										
										// A column that cannot be read leaves valor[j] null, and
										// later code that uses it can fail for this record.
										for (int j = 0; j < cantCampos; j++) {
											try {
												valor[j] = cx.rs.getString((j+1));
											}
											catch (Exception ex) {
												
											}
										}
										
										// Reset for every row so a skip decided for the previous
										// record does not carry over.
										transmiteComando = true;										
										
										// si se debe controlar que exista entidad en el equipo
										if (ModeloDeDatos.EntidadesNovedades[i][1].equals("si")) {
											// For entities filtered by origin, a record is sent
											// only if the counter query finds it linked to this
											// equipment. The key filter in column 2 is appended
											// only when it is not empty.
											String sql = ModeloDeDatos.EntidadesNovedades[i][12]+nroEquipo;
											if (ModeloDeDatos.EntidadesNovedades[i][2].length() > 0) {
												sql += ModeloDeDatos.EntidadesNovedades[i][2]+valor[0];
											}
											transmiteComando = cx.validarExistenciaContador(sql, false);
										}
										
										// si es el empleado
										if (ModeloDeDatos.ModeloEntidades[i][0].equals("07") && (modEquipo.equals("6000") || modEquipo.equals("6000B"))) {
											transmiteComando = true;
										}
										
										// la entidad 44 no se envia a una 6000 si corresponde al otro modelo de 6000
										if (ModeloDeDatos.ModeloEntidades[i][0].equals("44") && (modEquipo.equals("6000") || modEquipo.equals("6000B")) && ((modEquipo.equals("6000") && valor[4].equals("6000B")) || (modEquipo.equals("6000B") && valor[4].equals("6000")))) {
											transmiteComando = false;
										}
										
										if (transmiteComando) {
											
											// guarda los valores que se envían al método obtenerCadenas
											int[] cod = new int[3];
											
											// estableco las claves del PLU
											for (int j = 0; j < 3; j++) {
												try {
													if (j < cantCampos) {
														if (j < cantClaves) {
															// Entity 13's second key is hex text and is
															// converted to decimal for models that are not 6000.
															// For the 6000 and 6000B, its first letter is mapped
															// to digits and the rest of the key is appended.
															if (ModeloDeDatos.ModeloEntidades[i][0].equals("13") && j == 1 && !modEquipo.equals("6000") && !modEquipo.equals("6000B")) { // el valor de la clave tiene letras y hay que convertirlo a int para el modelo de datos
																cod[j] = UtlGeneral.convertirHexaToDecimal(valor[j]); // valor a transmitir será la rep decimal
															}
															else if (ModeloDeDatos.ModeloEntidades[i][0].equals("13") && j == 1 && (modEquipo.equals("6000") || modEquipo.equals("6000B"))) { // el valor de la clave tiene letras y hay que convertirlo a int para el modelo de datos								
																// valor a transmitir será la rep decimal
																cod[j] = Integer.parseInt(ModeloDeDatos.pasarDeLetraAnumero(valor[j].substring(0, 1)) + valor[j].substring(1,valor[j].length()));
															}															
															//paises
															else if (ModeloDeDatos.ModeloEntidades[i][0].equals("24") && modEquipo.equals("6000")) { 
																cod[j] = 0;
															}
															else if (ModeloDeDatos.ModeloEntidades[i][0].equals("14") && j == 1) { // El valor de la segunda clave de los mensajes personalizados es el primer caracter ASCII y debe ser transmitido como int
																cod[j] = UtlGeneral.convertirASCIItoInt(valor[j]);
															}
															else if (ModeloDeDatos.ModeloEntidades[i][0].equals("56") && j == 1) { // el valor de la segunda clave se multiplica por los decimales de la unidad de peso
																// The weight key is scaled and cut to an int. For
																// example, "1.5" with decimalesUnidadPeso 1000 gives
																// 1500.
																cod[j] = Integer.parseInt(String.valueOf((new Double(Double.valueOf(valor[j]) * ModeloDeDatos.decimalesUnidadPeso)).intValue()));
															}
															else { // es el comportamiento standard de las claves										
																cod[j] = Integer.parseInt(valor[j]); 
															}
														}
														else {																									
															cod[j] = 0; // para completar la clave
														}
													}
												}
												catch (NumberFormatException Ex) {
													// si el valor es una cadena no se va poder actualizar el campo
												}
											}
												
											if ((Equipos.obtenerCodEquipo(modEquipo).equals("N") && ModeloDeDatos.ModeloEntidades[i][0].equals("41")) ||
													(Equipos.obtenerCodEquipo(modEquipo).equals("N") && ModeloDeDatos.ModeloEntidades[i][0].equals("42"))) {
												if (!Equipos.equiposPorNro[eq][8].equalsIgnoreCase("PA")) {
													// These two writes change the shared ModeloDatos
													// table. Once made, they stay in effect for every
													// later record and every later run.
													ModeloDeDatos.ModeloDatos[40][2][8] = "0"; // para no enviar la posicion del 42
													ModeloDeDatos.ModeloDatos[41][3][8] = "0"; // para no enviar la posicion del 43
												}
											}
											
											String[] cadena = ModeloDeDatos.obtenerCadenaOptimizada(modEquipo, 10, Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][0]), cod, valor, cx);

											linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+comando+cadena[0];

											// transformamos las cadenas del comando PUBLICIDAD de ser necesario
											if (comando.equals("2019") && (modEquipo.equals("3600") || modEquipo.equals("3600VB")))
												linea += obtenerCadenaPublicidades(nroEquipo);
											
											comandos[idxComando++][eq] = linea;

											// Extra lines of the record follow the first line. The
											// 2148 limit keeps the index inside the cadena array.
											for (int idxC = 1; idxC < 2148 && cadena[idxC]!=null && cadena[idxC].length()>0; idxC++) {
												linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+comando+cadena[idxC];
												comandos[idxComando++][eq] = linea;
											}
										} // si se debe transmitir el comando
										
									} // fin del resultSet de la entidad correspondiente
								} catch (SQLException ex) {
									cx.analizarExcepcion(ex, "aceptarTransmicionBD(1)", false);
									if (ModeloDeDatos.consola) {
										ex.printStackTrace();
									}
								} catch (Exception ex) { 
									System.out.println( "idxComando: "+idxComando);
									System.out.println( "linea: "+linea);
									if (ModeloDeDatos.consola) {
										ex.printStackTrace();
									}
								}
							} // fin si la entidad no pertenece a la exclusion
						} // fin para cada El MODELO DE DATOS [N ENTIDADES]
						if(!txModeloDeDatos) {
							// configuracion del codigo de barras para los equipos 4000
							if ((txSoloAequipo || txConBorrado || guiTemp.isSelected(2,6) && (modEquipo.equals("4000") || modEquipo.equals("4000LED") || modEquipo.equals("4000VB"))) && ModeloDeDatos.barcode_formato + 1 != 4) {
								linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1070"+  // @ barra
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_pesable), 2, "INT")+
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_pesable), 1, "INT")+
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_nopesable), 2, "INT")+
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_nopesable), 1, "INT")+
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_formato+1), 1, "INT"); // termino @ barra
								comandos[idxComando++][eq] = linea;
							}
							
							if (!modEquipo.equals("3300P") || !modEquipo.equals("3300PPI") || !modEquipo.equals("3300PPIT") || !modEquipo.equals("3300ECO")) {
								linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"0001";
								comandos[idxComando++][eq] = linea;
							}
							
							comandos = completarComandosDeConfiguracionPostTransmision(nroEquipo, modEquipo, Equipos.equiposPorNro[eq][8], Equipos.equiposPorNro[eq][9], idxComando, comandos, eq);
							for (; comandos[idxComando][eq]!=null; idxComando++);
						}
						else {
							// A data-model transmission ends with command 1003 and no
							// configuration post-commands.
							linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1003";
							comandos[idxComando++][eq] = linea;
						}
	
						// ahora borra los reg de novedades del equipo
						cx.eliminarSql("DELETE FROM Novedades WHERE nroEquipo = " + nroEquipo);
						// escribimos en el log la TX generada
						ModeloDeDatos.log.info("Iniciando transmisión completa de "+idxComando+" comandos a equipo "+nroEquipo);
					} // fin si se transmite a este equipo
				} // fin del recorrido de los equipos
				
				// instanciamos el EvleLio con los argumentos correspondientes y el arreglo de comandos
				new JEvleLio(Ventana.frame, id, muestraEstadisticas, equipo, null, comandos, false, "", "", ModeloDeDatos.transmitirNroEquipo,ModeloDeDatos.consola);
				// When requested, the generated matrix is also written to a file. The flag is
				// cleared so it only applies to this run.
				if (guardarArchivoJEvleLio) {
					generarEstructuraComunicacion();
					volcarTransferenciaEnArchivoINFO(comandos);
					guardarArchivoJEvleLio = false;
				}
			} catch (Exception ex) {
				System.out.println("Ultimo comando generado:\n "+linea);
				if (ModeloDeDatos.consola) {
					ex.printStackTrace();
				}
			}
			// crea el archivo wait que indicara cuando el EvleLio finalizo la transmision
			ComArchivo.crearArchivo(JEvleLio.ARC_WAIT);
		} 
	}



	/**
	 * Called back by JEvleLio through the class and method names passed in the novelties mode.
	 * The parameter is unused.
	 */
	public static void reconectarVF(String par) {
		VendedoresFlotantes.activarVendedoresFlotantes();
    	txPararVFsiEstaActivo = false;
	}
}
