import Interfaces.GuiMensajes;

import Logica.Estadisticas;
import Logica.Stock;
import Logica.Ticket_Service;

import Utilidades.Fechas;
import Utilidades.LogiTegra;
import Utilidades.UtlBackup;
import Utilidades.UtlGeneral;
import Utilidades.UtlImportadorASCII;
import Utilidades.UtlImportadorBD;
import lormeRix.Idiomas;
import lormeRix.ImportacionBR;
import lormeRix.ImportacionBRAvanzado;
import lormeRix.ImportacionCH01;
import lormeRix.ImportacionCH02;
import lormeRix.ImportacionCarrDigi01;
import lormeRix.ImportacionUY01;
import lormeRix.ImportadorCencoChile;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

public class lormeRixArchivo extends lormeRix_2 {

	/**
	 * Read once when the class loads, so a later change to Idiomas.IDIOMA does not reach these
	 * messages.
	 */
	static int id = Idiomas.IDIOMA;	
	private static String[] tablas;
	private static String[][][] campos;
	private static int[] cantClavesPrincipales;
	private static int[] eqNovedades;
	private static int[] entNovedades;
    
	/**
	 * Runs the scheduled task chosen by datosTemp[4]; datosTemp[5] is passed to the ASCII and DB
	 * imports, datosTemp[8] to the external importers, and datosTemp[0] and [1] go into the log.
	 * An unknown code does nothing, and a null array or too few entries throws before any branch
	 * runs.
	 */
	public static void ejecutarTemporizador (String[] datosTemp){

		LogiTegra.LOG("Se comenzo a ejecutar el temprorizador");

		if (datosTemp[4].equals("1") || datosTemp[4].equals("2")){

			UtlImportadorASCII.preguntaEliminarRegistros(false);
			// Fills tablas, campos, cantClavesPrincipales, eqNovedades and entNovedades, which the
			// valorizar calls below pass to the importer; skipping it hands over whatever the
			// previous run left.
			instanciarInfoParaImportacion();

			if (datosTemp[4].equals("2") && !ModeloDeDatos.vend_flotantes_Report) {
				String metodoNovedades = "instanciarTransmicionNovedades";
				
				// The collector call and the two-second pause run before the transmission method
				// is registered; an interrupted sleep is swallowed and the import goes on.
				System.gc();
				try {
					Thread.sleep(2000);
				}catch(Exception e){}

				lormeRixComunicacion.muestraEstadisticas = false;
				UtlImportadorASCII.valorizarMetodo("lormeRixComunicacion",metodoNovedades);
				// The transmission counter only grows while the system is unregistered and below
				// CANT_MAX_TX, so a registered system never counts transmissions.
				if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
					ModeloDeDatos.incrementarCantidadTransmisiones(cx);			
			}

			// The import must come after valorizarVariables and valorizarVariablesNovedades,
			// because it reads the tables, fields, key counts and novedades arrays set by them.
			UtlImportadorASCII.valorizarVariables(cx,tablas,campos,cantClavesPrincipales);
			UtlImportadorASCII.valorizarVariablesNovedades(eqNovedades,entNovedades);
			UtlImportadorASCII.importarASCII(null,0,datosTemp[5]);

			// The message from VALIDAR[28] is expected to open a parenthesis that the trailing ")"
			// closes.
			ModeloDeDatos.log.info(Idiomas.VALIDAR[28][id]+
					datosTemp[0]+" - "+datosTemp[1]+")");
		
		} else if (datosTemp[4].equals("3") || datosTemp[4].equals("4") || datosTemp[4].equals("19")) {

			UtlImportadorBD.preguntaEliminarRegistros(false);
			instanciarInfoParaImportacion();

			if (datosTemp[4].equals("4") && !ModeloDeDatos.vend_flotantes_Report) {
				String metodoNovedades = "instanciarTransmicionNovedades";
				
				System.gc();
				try {
					Thread.sleep(2000);
				}catch(Exception e){}

				lormeRixComunicacion.muestraEstadisticas = false;
				UtlImportadorBD.valorizarMetodo("lormeRixComunicacion",metodoNovedades);
				if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
					ModeloDeDatos.incrementarCantidadTransmisiones(cx);			
			} else {
				// Reached for "3" and "19" only, since "4" took the branch above; "3" never
				// transmits, "19" sends the complete set instead of novedades.
				if( !datosTemp[4].equals("3") && !ModeloDeDatos.vend_flotantes_Report ){
					String metodoNovedades = "instanciarTransmicionNovedades";

					if (datosTemp[4].equals("19"))
						metodoNovedades = "instanciarTransmicionCompleta";

					System.gc();
					try {
						Thread.sleep(2000);
					}catch(Exception e){}

					lormeRixComunicacion.muestraEstadisticas = false;
					UtlImportadorBD.valorizarMetodo("lormeRixComunicacion",metodoNovedades);

					if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
						ModeloDeDatos.incrementarCantidadTransmisiones(cx);
				}
			}

			UtlImportadorBD.valorizarVariables(cx,tablas,campos,cantClavesPrincipales);
			UtlImportadorBD.valorizarVariablesNovedades(eqNovedades,entNovedades);
			UtlImportadorBD.importarBD(null,0,datosTemp[5]);

			ModeloDeDatos.log.info(Idiomas.VALIDAR[28][id]+
					datosTemp[0]+" - "+datosTemp[1]+")");


		} else if (datosTemp[4].equals("5")) { // las estadisticas

			lormeRixComunicacion.obtenerEstadisticas("");			    	

			// Opens an info dialog on Ventana.frame as well as writing to the console, so this
			// task needs the GUI frame.
			GuiMensajes.abrirMensajeInfo(Ventana.frame,id,
					Idiomas.LIBRE[57][id],
					Idiomas.VALIDAR[27][id]
					+UtlGeneral.obtenerFecha("dd/MM/yyyy HH:mm:ss"),null
			);
			
			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
				ModeloDeDatos.incrementarCantidadTransmisiones(cx);
			ModeloDeDatos.log.info("Se ejecutó la lectura de estadísticas");


		} else if (datosTemp[4].equals("6")) { // backup

			UtlBackup.generarBackup(Ventana.frame,cx,id,ModeloDeDatos.tablasImpExp, "lormeRix",true,ModeloDeDatos.consola);
			ModeloDeDatos.log.info(UtlBackup.GENERAR[1][id]);

		} else if (datosTemp[4].equals("7")) { //importacion desde iTegrador Chile sin transmitir los datos de los tickets

			LogiTegra.LOG("una importación desde CH01 sin transmision...");

			// An empty class and method name with "0" runs the import without any transmission;
			// the transmitting codes pass datosTemp[8] instead.
			ImportacionCH01.importar(cx,"","","0");
			
			ModeloDeDatos.log.info("Se realizó una importación CH01 sin transmisión de datos");

		} else if (datosTemp[4].equals("8")) { //importacion desde iTegrador Chile con transmision de los datos de los tickets

			LogiTegra.LOG("una importación desde CH01 con transmision...");

			// The importer receives the class and method names as strings and resolves them
			// itself; renaming instanciarTransmicionNovedades would break this silently.
			ImportacionCH01.importar(cx,"lormeRixComunicacion","instanciarTransmicionNovedades",datosTemp[8]);

			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
				ModeloDeDatos.incrementarCantidadTransmisiones(cx);

			ModeloDeDatos.log.info("Se realizó una importación CH01 con transmisión de datos");


		} else if (datosTemp[4].equals("9")) { //importacion UY01 sin transmitir los datos de los tickets

			ImportacionUY01.importar(cx,"","","0");

			ModeloDeDatos.log.info("Se realizó una importación UY01 sin transmisión de datos");

		} else if (datosTemp[4].equals("10")) { //importacion UY01 con transmision de novedades

			ImportacionUY01.importar(cx,"lormeRixComunicacion","instanciarTransmicionNovedades",datosTemp[8]);

			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
				ModeloDeDatos.incrementarCantidadTransmisiones(cx);

			ModeloDeDatos.log.info("Se realizó una importación UY01 con transmisión de datos");

		} else if (datosTemp[4].equals("11")) { //Exportar totales por PLU

			// The file date uses yyyy-MM-dd, while the console and dialog messages use dd/MM/yyyy
			// HH:mm:ss.
			Estadisticas.exportarTotalesPLU(Fechas.obtenerFecha("yyyy-MM-dd"));

		} else if (datosTemp[4].equals("12")) { //Exportar totales por vendedor

			Estadisticas.exportarTotalesVendedores(Fechas.obtenerFecha("yyyy-MM-dd"));

		} else if (datosTemp[4].equals("13")) { //Exportar stock

			Stock.exportarStock(Fechas.obtenerFecha("yyyy-MM-dd"));

		} else if (datosTemp[4].equals("14")) { //Liberar la tabla de tickets

			// Clears the tickets table without taking a backup first.
			Ticket_Service.eliminarTickets();
			
		} else if (datosTemp[4].equals("15")) { //importacion CARR01 sin transmitir los datos de los tickets

			ImportacionCarrDigi01.importar(cx,"","","0");

			ModeloDeDatos.log.info("Se realizó una importación CARR01 sin transmisión de datos");

		} else if (datosTemp[4].equals("16")) { //importacion CARR01 con transmision de novedades

			ImportacionCarrDigi01.importar(cx,"lormeRixComunicacion","instanciarTransmicionNovedades",datosTemp[8]);

			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
				ModeloDeDatos.incrementarCantidadTransmisiones(cx);

			ModeloDeDatos.log.info("Se realizó una importación CARR01 con transmisión de datos");

		}else if (datosTemp[4].equals("17")) { // Importar ascii con transmision completa

			UtlImportadorASCII.preguntaEliminarRegistros(false);
			instanciarInfoParaImportacion();

			String metodoNovedades = "instanciarTransmicionCompleta";

			System.gc();
			try {
				Thread.sleep(2000);
			}catch(Exception e){}

			lormeRixComunicacion.muestraEstadisticas = false;
			UtlImportadorASCII.valorizarMetodo("lormeRixComunicacion",metodoNovedades);

			UtlImportadorASCII.valorizarVariables(cx,tablas,campos,cantClavesPrincipales);
			UtlImportadorASCII.valorizarVariablesNovedades(eqNovedades,entNovedades);			
			// Only this ASCII path clears the files before importing; codes "1" and "2" import
			// without calling borrarArchivos.
			UtlImportadorASCII.borrarArchivos();
			UtlImportadorASCII.importarASCII(null,0,datosTemp[5]);

			ModeloDeDatos.log.info(Idiomas.VALIDAR[28][id]+
					datosTemp[0]+" - "+datosTemp[1]+")");
		}else if (datosTemp[4].equals("18")) { // importacion SGB_CL con transmision de novedades

			ImportadorCencoChile.importar(cx,"lormeRixComunicacion","instanciarTransmicionNovedades",datosTemp[8]);
					
			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
							+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
				ModeloDeDatos.incrementarCantidadTransmisiones(cx);

			ModeloDeDatos.log.info("Se realizó una importación SGB_CL con transmisión de datos");
			
		}else if (datosTemp[4].equals("20")) { //importacion CH02 con transmision completa

			// For CH02, BR basic and BR advanced, only the complete-transmission codes ("20",
			// "23", "26") turn statistics display off; the novedades codes leave it as it was.
			lormeRixComunicacion.muestraEstadisticas = false;

			LogiTegra.LOG("una importación desde CH02 con transmision completa con borrado...");

			ImportacionCH02.importar(cx,"lormeRixComunicacion","instanciarTransmicionCompleta",datosTemp[8]);

			// Codes "20" to "27" never raise the transmission counter, unlike "8", "10", "16" and
			// "18", which increment it after importing.
			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			ModeloDeDatos.log.info("Se realizó una importación CH02 con transmisión de datos");

		}else if (datosTemp[4].equals("21")) { //importacion CH02 con transmision de novedades

			LogiTegra.LOG("una importación desde CH02 con transmision novedades...");

			ImportacionCH02.importar(cx,"lormeRixComunicacion","instanciarTransmicionNovedades",datosTemp[8]);

			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			ModeloDeDatos.log.info("Se realizó una importación CH02 básico con transmisión de datos");

		}else if (datosTemp[4].equals("22")) { //importacion desde BR sin transmitir los datos de los tickets

			LogiTegra.LOG("una importación desde BR básico sin transmisión...");

			ImportacionBR.importar(cx,"","","0");

			ModeloDeDatos.log.info("Se realizó una importación BR básico sin transmisión de datos");

		}else if (datosTemp[4].equals("23")) { //importacion BR basico con transmision completa

			lormeRixComunicacion.muestraEstadisticas = false;

			LogiTegra.LOG("una importación desde BR básico con transmision completa con borrado...");

			ImportacionBR.importar(cx,"lormeRixComunicacion","instanciarTransmicionCompleta",datosTemp[8]);

			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			ModeloDeDatos.log.info("Se realizó una importación BR básico con transmisión de datos");

		}else if (datosTemp[4].equals("24")) { //importacion BR basico con transmision de novedades

			LogiTegra.LOG("una importación desde BR básico con transmision novedades...");

			ImportacionBR.importar(cx,"lormeRixComunicacion","instanciarTransmicionNovedades",datosTemp[8]);

			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			ModeloDeDatos.log.info("Se realizó una importación BR básico con transmisión de datos");

		}else if (datosTemp[4].equals("25")) { //importacion desde BR avanzado sin transmitir los datos de los tickets

			LogiTegra.LOG("una importación desde BR avanzado sin transmisión...");

			ImportacionBRAvanzado.importar(cx,"","","0");

			ModeloDeDatos.log.info("Se realizó una importación BR avanzado sin transmisión de datos");

		}else if (datosTemp[4].equals("26")) { //importacion BR avanzado con transmision completa

			lormeRixComunicacion.muestraEstadisticas = false;

			LogiTegra.LOG("una importación desde BR avanzado con transmision completa con borrado...");

			ImportacionBRAvanzado.importar(cx,"lormeRixComunicacion","instanciarTransmicionCompleta",datosTemp[8]);

			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			ModeloDeDatos.log.info("Se realizó una importación BR avanzado con transmisión de datos");

		}else if (datosTemp[4].equals("27")) { //importacion BR avanzado con transmision de novedades

			LogiTegra.LOG("una importación desde BR avanzado con transmision novedades...");

			ImportacionBRAvanzado.importar(cx,"lormeRixComunicacion","instanciarTransmicionNovedades",datosTemp[8]);

			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			ModeloDeDatos.log.info("Se realizó una importación BR avanzado con transmisión de datos");

		}

	}
	
	/**
	 * Runs the DB import for a single entry in datosTemp; only "4" transmits novedades, and the
	 * result is logged with datosTemp[0] and datosTemp[1] like the scheduled imports.
	 */
	public static void importarAnidados( String[] datosTemp ){
		
			UtlImportadorBD.preguntaEliminarRegistros(false);
			instanciarInfoParaImportacion();
			
			// Unlike ejecutarTemporizador, only code "4" starts a transmission here; any other
			// code in datosTemp[4] (including "3" or "19") imports without transmitting.
			if( datosTemp[4].equals("4") && !ModeloDeDatos.vend_flotantes_Report ){
				String metodoNovedades = "instanciarTransmicionNovedades";
								
				System.gc();
				try {
					Thread.sleep(2000);
				}catch(Exception e){}
				
				lormeRixComunicacion.muestraEstadisticas = false;
				UtlImportadorBD.valorizarMetodo("lormeRixComunicacion",metodoNovedades);
				if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
					ModeloDeDatos.incrementarCantidadTransmisiones(cx);			
			} 
			
			UtlImportadorBD.valorizarVariables(cx,tablas,campos,cantClavesPrincipales);
			UtlImportadorBD.valorizarVariablesNovedades(eqNovedades,entNovedades);
			UtlImportadorBD.importarBD(null,0,datosTemp[5]);
			
			ModeloDeDatos.log.info(Idiomas.VALIDAR[28][id]+
					datosTemp[0]+" - "+datosTemp[1]+")");
	}
}
