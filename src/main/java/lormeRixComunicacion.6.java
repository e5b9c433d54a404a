import Comunicaciones.ComArchivo;

import EvleLio.JEvleLio;

import Utilidades.Fechas;
import Utilidades.UtlGeneral;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.TeclasDirectas;
import lormeRix.Ventana;
import java.util.Map;

public class lormeRixComunicacion extends lormeRix_2 implements Runnable {

	static boolean debug = true;
	static boolean debugLog = true;
	/**
	 * Variables para ejecutar una función luego del traspaso del archivo .ext
	 */
	public static String claseAejecutar = "";
	public static String metodoAejecutar = "";
	
	static int id = Idiomas.IDIOMA;
	static String año = "20";
	
	private static java.util.HashMap<Integer, java.util.List<Object[]>> plusIngreso = null;
	private static java.util.HashMap<Integer, java.util.List<Object[]>> plusEgreso = null;
	static int nroPluInventado = 1;
	
	/**
	 * Verifica que el campo leído sea numérico y lo devuelve sin espacios.
	 */
	private static String numero(String valor) {
		String v = valor.trim();
		// Long.parseLong is used only to reject non-numeric text. An empty or blank field throws,
		// which aborts the whole line through the per-line catch. A leading + or - is accepted and
		// kept.
		Long.parseLong(v);
		return v;
	}
	
	
	/**
	 * Actualiza las estadísticas según el comado leído.
	 */
	public static void actualizarEstadisticas(String arg) {

		try {
			// borro los movimientos de stock
			if (ModeloDeDatos.borrarStock) {
				String sqlb1 = "DELETE FROM Stock_Cabecera";
				String sqlb2 = "DELETE FROM Stock_Detalle";
				
				cx.eliminarSql(sqlb1, false);
				cx.eliminarSql(sqlb2, false);
				
				ModeloDeDatos.log.info("Se eliminaron movimientos de stock del sistema de forma automática");
			}

			// borro estadísticas
			if (ModeloDeDatos.borrarEstadisticas) {
				String sqlb1 = "DELETE FROM TotalesVendedor";
				String sqlb2 = "DELETE FROM TotalesPLU";
				String sqlb3 = "DELETE FROM Totales";
				String sqlb4 = "DELETE FROM Movimientos";
				String sqlb5 = "DELETE FROM VentasDepto";
				String sqlb6 = "DELETE FROM VentasPLU";
				String sqlb7 = "DELETE FROM VentasOperador";
				String sqlb8 = "DELETE FROM VentasVendedor";
				String sqlb9 = "DELETE FROM VentasOperadorMP";
				String sqlb10 = "DELETE FROM VentasVendedorMP";
				String sqlb11 = "DELETE FROM TotalesPLUParcial";
				String sqlb12 = "DELETE FROM TotalesPLUTurnos";
				String sqlb13 = "DELETE FROM Tickets";
				String sqlb14 = "DELETE FROM ArqueosCaja";
				String sqlb15 = "DELETE FROM MontosInicialesArqueos";
				String sqlb16 = "DELETE FROM MovimientosArqueos";
				String sqlb17 = "DELETE FROM POS_Ventas";
				String sqlb18 = "DELETE FROM POS_VentasItems";
				// Only the first thirteen tables are cut at today's date; the last five statements
				// run without sqlAux and empty their tables entirely.
				String sqlAux = " WHERE fecha < '" + Fechas.obtenerFecha("yyyy-MM-dd") + "'";
				
				
				cx.eliminarSql(sqlb1 + sqlAux, false);
				cx.eliminarSql(sqlb2 + sqlAux, false);
				cx.eliminarSql(sqlb3 + sqlAux, false);
				cx.eliminarSql(sqlb4 + sqlAux, false);
				cx.eliminarSql(sqlb5 + sqlAux, false);
				cx.eliminarSql(sqlb6 + sqlAux, false);
				cx.eliminarSql(sqlb7 + sqlAux, false);
				cx.eliminarSql(sqlb8 + sqlAux, false);
				cx.eliminarSql(sqlb9 + sqlAux, false);
				cx.eliminarSql(sqlb10 + sqlAux, false);
				cx.eliminarSql(sqlb11 + sqlAux, false);
				cx.eliminarSql(sqlb12 + sqlAux, false);
				cx.eliminarSql(sqlb13 + sqlAux, false);
				cx.eliminarSql(sqlb14, false);
				cx.eliminarSql(sqlb15, false);
				cx.eliminarSql(sqlb16, false);
				cx.eliminarSql(sqlb17, false);
				cx.eliminarSql(sqlb18, false);
				
				ModeloDeDatos.log.info("Se eliminaron estadísticas y tickets del sistema de forma automática");
			}
			
			// The maps are rebuilt on every call, and the PLU counter for 6000 models restarts at
			// 1, so codes repeat between transfers.
			plusIngreso = new java.util.HashMap<Integer, java.util.List<Object[]>>();
			plusIngreso.clear();
			plusEgreso = new java.util.HashMap<Integer, java.util.List<Object[]>>();
			plusEgreso.clear();
			nroPluInventado = 1;
			
			// One list per configured equipment, keyed by its number. A movement or sale for an
			// equipment not in the list gets null here, and the add throws after its insert has
			// already run.
			for (int eq = 0; eq < Equipos.cantEquipos; eq++) {
				plusIngreso.put(Integer.parseInt(Equipos.equiposPorNro[eq][0]), new java.util.ArrayList<Object[]>());
				plusEgreso.put(Integer.parseInt(Equipos.equiposPorNro[eq][0]), new java.util.ArrayList<Object[]>());
			}
			
			// Recupero los comandos
			double sumPrecioTotPLU = 0;
			double sumPrecioTotVend = 0;
			int decimales5680 = 100;
			
			String linea = null;
			int numeroEquipo = 0;
			String tpoEstadistica = "";
			
			// The loop reads positions 1 to the counted lines minus one, one line per call.
			int cantComandos = ComArchivo.contarLineasArchivo(JEvleLio.ARC_EXT, 0, 0) - 1;
			
			Map<Integer, Integer> plus = null;
			
			// The map from codPLU to nroPLU is loaded once per call; PLUs added by this same file
			// are not in it.
			plus = cx.obtenerColumnaQueryInt("codPLU", "nroPLU", ModeloDeDatos.ModeloEntidades[9][1], "", false);

			for (int i = 1; i <= cantComandos; i++) {
				try {
					
					linea = ComArchivo.leerArchivo(JEvleLio.ARC_EXT, i, i);
					
					// Lines of five characters or fewer cannot hold the equipment number (1-3) and
					// the statistics type (3-5), so they are skipped.
					if (linea == null || linea.length() <= 5)
						continue;
					
					numeroEquipo = 0;
					tpoEstadistica = "";
					
					// If the header does not parse, numeroEquipo stays 0 and tpoEstadistica stays
					// "", so the line matches no branch keyed on a type code.
					try {
						numeroEquipo = Integer.parseInt(linea.substring(1, 3));
						tpoEstadistica = linea.substring(3, 5);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					String modelo = Equipos.obtenerModeloPorNumeroDeEquipo(numeroEquipo);
					int idxLongModelo = ModeloDeDatos.obtenerIndiceModelo(modelo);

					// Total PLUs
					if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[3][0])) {
						
						String tpoEquipo = linea.substring(0, 1);
						String nroEquipo = numero(linea.substring(1, 3));
						String nroPLU = numero(linea.substring(7, 13));
						// Date built from DDMMYY at 13-19 as "20"+YY-MM-DD; the century is fixed
						// by año.
						String fecha = año + numero(linea.substring(17, 19)) +
								"-" + numero(linea.substring(15, 17)) +
								"-" + numero(linea.substring(13, 15));
						String codHora = numero(linea.substring(19, 21));
						
						// Slots: 0 count, 1 amount, 2 weight or units, 3 second amount, 4 second
						// weight or units.
						double totales[] = {0, 0, 0, 0, 0};
						
						// Types P, p, R and r mark PLUs whose quantities are weights; these are
						// divided by decimalesUnidadPeso, and all others are read as whole units.
						boolean pesable = cx.validarExistencia("SELECT * FROM PLUs WHERE (tpoPLU = 'P' OR tpoPLU = 'p'" +
								" OR tpoPLU = 'R' OR tpoPLU = 'r') AND nroPLU = " + nroPLU, false);
						
						try {
							// H and J lines use a shorter layout with only amount and weight/units
							// at 21-39.
							if (!tpoEquipo.equalsIgnoreCase("H") && !tpoEquipo.equalsIgnoreCase("J")) {
								totales[0] = Integer.parseInt(linea.substring(21, 29));
								
								// B lines carry only the count; slots 1 to 4 stay 0.
								if (!tpoEquipo.equalsIgnoreCase("B")) {							
									// Raw fixed-point amount: with a divisor of 100, "000012345"
									// becomes 123.45.
									totales[1] = Double.valueOf(linea.substring(29, 38)) / UtlGeneral.obtenerCantidadDecimales();
									
									if (pesable) {
										totales[2] = Double.valueOf(linea.substring(38, 47)) / ModeloDeDatos.decimalesUnidadPeso;
									}
									else {
										totales[2] = Integer.parseInt(linea.substring(38, 47));
									}
		
									totales[3] = Double.valueOf(linea.substring(47, 56)) / UtlGeneral.obtenerCantidadDecimales();
								
									if (pesable) {
										totales[4] = Double.valueOf(linea.substring(56, 65)) / ModeloDeDatos.decimalesUnidadPeso;
									}
									else {
										totales[4] = Integer.parseInt(linea.substring(56, 65));
									}
									
									// This running sum is never reset inside the loop; the vendor
									// branch compares against it, so PLU lines must come before
									// vendor lines for the PLU 0 difference to mean anything.
									sumPrecioTotPLU += totales[1] + totales[3];
								}

							}
							else if (tpoEquipo.equalsIgnoreCase("H") || tpoEquipo.equalsIgnoreCase("J")) {
								totales[1] = Double.valueOf(linea.substring(21, 30)) / UtlGeneral.obtenerCantidadDecimales();
								
								if (pesable) {
									totales[2] = Double.valueOf(linea.substring(30, 39)) / ModeloDeDatos.decimalesUnidadPeso;
								}
								else {
									totales[2] = Integer.parseInt(linea.substring(30, 39));
								}
								
								sumPrecioTotPLU += totales[1];
							}
						}
						catch (Exception e) {
							ModeloDeDatos.log.error("Error al leer linea " + linea);
							ModeloDeDatos.log.error("Posible error en estadísticas de PLU", e);
						}
						
						// All-zero lines and equipment whose stock type is "1" write nothing.
						if ((totales[0] > 0 || totales[1] > 0 || totales[2] > 0 || totales[3] > 0 || totales[4] > 0) && !Equipos.obtenerTipoStock(numeroEquipo).equalsIgnoreCase("1")) {
							String query = "SELECT cantConsultas, totImporte, totPesoUni, totImportePre, totPesoUniPre " +
								"FROM " + ModeloDeDatos.ModeloEntidades[3][1] +
								" WHERE nroEquipo = " + nroEquipo + 
								" AND nroPLU = " + nroPLU + 
								" AND fecha = '" + fecha + "'" + 
								" AND codHorario = " + codHora;
							
							Object[] totalesPLU = cx.obtenerFilaQuery(query, debug);
							
							// Each statistics row works as an upsert: a missing row is inserted
							// with this line's values, and an existing one gets them added.
							// Reprocessing the same file therefore adds the same amounts again.
							if (totalesPLU == null || totalesPLU[0] == null) {
								// insert
								query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[3][1] + 
									" VALUES(" + nroEquipo + ", "
									+ nroPLU + ", " + "'" + fecha + "', " 
									+ codHora + ", "
									+ totales[0] + ", " + totales[1] + ", " 
									+ totales[2] + ", " + totales[3] + ", " 
									+ totales[4] + ")";
							
								cx.insertarSql(query, debug);
								if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
							}
							else {
								double totalesTemp[] = {0, 0, 0, 0, 0};
								
								totalesTemp[0] = totales[0] + Integer.parseInt((String)totalesPLU[0]);
								totalesTemp[1] = totales[1] + Double.valueOf((String)totalesPLU[1]);
								totalesTemp[2] = totales[2] + Double.valueOf((String)totalesPLU[2]);
								totalesTemp[3] = totales[3] + Double.valueOf((String)totalesPLU[3]);
								totalesTemp[4] = totales[4] + Double.valueOf((String)totalesPLU[4]);
								
								// update
								query = "UPDATE " + ModeloDeDatos.ModeloEntidades[3][1] + 
									" SET cantConsultas = " + totalesTemp[0] + ", totImporte = " + totalesTemp[1]
									+ ", totPesoUni = " + totalesTemp[2] + ", totImportePre = " + totalesTemp[3]
									+ ", totPesoUniPre = " + totalesTemp[4]
									+ " WHERE nroEquipo = " + nroEquipo
									+ " AND nroPLU = " + nroPLU 
									+ " AND fecha = '" + fecha + "'"									
									+ " AND codHorario = " + codHora;
								
								
								cx.modificar(query, debug);
								if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
							}
						}
					}
					// Totales por vendedor
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[28][0])) {

						// Equipment with stock type "1" skips vendor totals entirely, including
						// the PLU 0 difference.
						if (!Equipos.obtenerTipoStock(numeroEquipo).equalsIgnoreCase("1")) {
						
							String tpoEquipo = linea.substring(0, 1);
							String nroEquipo = numero(linea.substring(1, 3));
							String nroPLU = "";
							String fecha = "";
							String codHora = "";
							
							// H lines carry no PLU, date or hour, so they go under PLU 000000,
							// today's date and hour 00.
							if (!tpoEquipo.equalsIgnoreCase("H")) {
								nroPLU = numero(linea.substring(9, 15));
								fecha = año + numero(linea.substring(19, 21)) +
										"-" + numero(linea.substring(17, 19)) +
										"-" + numero(linea.substring(15, 17));
								codHora = numero(linea.substring(21, 23));
							}
							else if (tpoEquipo.equalsIgnoreCase("H")) {
								nroPLU = "000000";
								fecha = Fechas.obtenerFecha("yyyy-MM-dd");
								codHora = "00";
							}
							
							// One row per vendor slot, up to 21; the slots actually used are set
							// by cantTotales.
							double totales[][] = new double[21][5];
							for (int fila = 0; fila < 21; fila++) {
								for (int col = 0; col < 5; col++) {
									totales[fila][col] = 0;
								}
							}
							
							String codVend[] = new String[21];
							
							// For non-F lines the vendor code comes from the key at positions 7-9.
							// F lines overwrite it with the fixed key list below.
							codVend[0] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, linea.substring(7, 9));
							
							for (int idx = 1; idx < 21; idx++) {
								codVend[idx] = "0";
							}
							
							int cantTotales = 1;
							
							// An F line under 100 characters carries 5 vendor slots and a longer
							// one carries 21. A line of exactly 100 characters matches neither
							// test, keeps cantTotales at 1, and takes the F branch below without
							// filling any total, so nothing is written for it.
							if (tpoEquipo.equalsIgnoreCase("F") && linea.length() < 100) {
								cantTotales = 5;
								
								codVend[0] = "0";
								codVend[1] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "1");
								codVend[2] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "2");
								codVend[3] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "3");
								codVend[4] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "4");
							}
							else if (tpoEquipo.equalsIgnoreCase("F") && linea.length() > 100) {
								cantTotales = 21;
								
								codVend[0] = "0";
								codVend[1] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "1");
								codVend[2] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "2");
								codVend[3] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "3");
								codVend[4] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "4");
								codVend[5] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "5");
								codVend[6] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "10");
								codVend[7] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "11");
								codVend[8] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "12");
								codVend[9] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "13");
								codVend[10] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "14");
								codVend[11] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "19");
								codVend[12] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "20");
								codVend[13] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "21");
								codVend[14] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "22");
								codVend[15] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "23");
								codVend[16] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "28");
								codVend[17] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "29");
								codVend[18] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "30");
								codVend[19] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "31");
								codVend[20] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "32");								
							}
							
							// Single-slot layout: count, amount, weight/units, second amount,
							// second weight/units from 23 to 67.
							if (!tpoEquipo.equalsIgnoreCase("F") && !tpoEquipo.equalsIgnoreCase("H")) {
								boolean pesable = cx.validarExistencia("SELECT * FROM PLUs WHERE (tpoPLU = 'P' OR tpoPLU = 'p'" +
										" OR tpoPLU = 'R' OR tpoPLU = 'r') AND nroPLU = " + nroPLU, false);
								
								try {
									totales[0][0] = Integer.parseInt(linea.substring(23, 31));
									totales[0][1] = Double.valueOf(linea.substring(31, 40)) / UtlGeneral.obtenerCantidadDecimales();
									
									if (pesable) {
										totales[0][2] = Double.valueOf(linea.substring(40, 49)) / ModeloDeDatos.decimalesUnidadPeso;
									}
									else {
										totales[0][2] = Integer.parseInt(linea.substring(40, 49));
									}
			
									totales[0][3] = Double.valueOf(linea.substring(49, 58)) / UtlGeneral.obtenerCantidadDecimales();
								
									if (pesable) {
										totales[0][4] = Double.valueOf(linea.substring(58, 67)) / ModeloDeDatos.decimalesUnidadPeso;
									}
									else {
										totales[0][4] = Integer.parseInt(linea.substring(58, 67));
									}
								}
								catch (Exception e) {
									e.printStackTrace();
								}
							}
							else if (tpoEquipo.equalsIgnoreCase("H")) {
								try {
									// H lines carry three amounts at 16, 34 and 52 (an
									// 18-character stride), stored under vendor codes 0, 1 and 2
									// as written, without key lookup.
									cantTotales = 3;
									
									codVend[0] = "0";
									codVend[1] = "1";
									codVend[2] = "2";
									
									totales[0][1] = Double.valueOf(linea.substring(16, 25)) / UtlGeneral.obtenerCantidadDecimales();
									totales[1][1] = Double.valueOf(linea.substring(34, 43)) / UtlGeneral.obtenerCantidadDecimales();
									totales[2][1] = Double.valueOf(linea.substring(52, 61)) / UtlGeneral.obtenerCantidadDecimales();
									
									sumPrecioTotVend += totales[0][1] + totales[0][3] + totales[1][1] + totales[2][1];
								}
								catch (Exception e) {
									e.printStackTrace();
								}
							}
							else {
								try {
									// 5-slot layout: slots 0 to 4 in 8-character steps from 23,
									// and slot 0's second amount at 63-71.
									if (cantTotales == 5) {
										totales[0][1] = Double.valueOf(linea.substring(23, 31)) / UtlGeneral.obtenerCantidadDecimales();
										totales[0][3] = Double.valueOf(linea.substring(63, 71)) / UtlGeneral.obtenerCantidadDecimales();
										totales[1][1] = Double.valueOf(linea.substring(31, 39)) / UtlGeneral.obtenerCantidadDecimales();
										totales[2][1] = Double.valueOf(linea.substring(39, 47)) / UtlGeneral.obtenerCantidadDecimales();
										totales[3][1] = Double.valueOf(linea.substring(47, 55)) / UtlGeneral.obtenerCantidadDecimales();
										totales[4][1] = Double.valueOf(linea.substring(55, 63)) / UtlGeneral.obtenerCantidadDecimales();
										
										sumPrecioTotVend += totales[0][1] + totales[0][3] + 
												totales[1][1] + totales[2][1] + totales[3][1] + totales[4][1];
									}
									else if (cantTotales == 21) {
										// OJO LOS TOTALES VAN EN OTRO ORDEN
										
										totales[0][1] = Double.valueOf(linea.substring(183, 191)) / UtlGeneral.obtenerCantidadDecimales();
										totales[0][3] = Double.valueOf(linea.substring(191, 199)) / UtlGeneral.obtenerCantidadDecimales();
										totales[1][1] = Double.valueOf(linea.substring(23, 31)) / UtlGeneral.obtenerCantidadDecimales();
										totales[2][1] = Double.valueOf(linea.substring(31, 39)) / UtlGeneral.obtenerCantidadDecimales();
										totales[3][1] = Double.valueOf(linea.substring(39, 47)) / UtlGeneral.obtenerCantidadDecimales();
										totales[4][1] = Double.valueOf(linea.substring(47, 55)) / UtlGeneral.obtenerCantidadDecimales();
										totales[5][1] = Double.valueOf(linea.substring(55, 63)) / UtlGeneral.obtenerCantidadDecimales();
										totales[6][1] = Double.valueOf(linea.substring(63, 71)) / UtlGeneral.obtenerCantidadDecimales();
										
										totales[7][1] = Double.valueOf(linea.substring(71, 79)) / UtlGeneral.obtenerCantidadDecimales();
										totales[8][1] = Double.valueOf(linea.substring(79, 87)) / UtlGeneral.obtenerCantidadDecimales();
										totales[9][1] = Double.valueOf(linea.substring(87, 95)) / UtlGeneral.obtenerCantidadDecimales();
										totales[10][1] = Double.valueOf(linea.substring(95, 103)) / UtlGeneral.obtenerCantidadDecimales();
										totales[11][1] = Double.valueOf(linea.substring(103, 111)) / UtlGeneral.obtenerCantidadDecimales();
										totales[12][1] = Double.valueOf(linea.substring(111, 119)) / UtlGeneral.obtenerCantidadDecimales();
										totales[13][1] = Double.valueOf(linea.substring(119, 127)) / UtlGeneral.obtenerCantidadDecimales();
										totales[14][1] = Double.valueOf(linea.substring(127, 135)) / UtlGeneral.obtenerCantidadDecimales();
										totales[15][1] = Double.valueOf(linea.substring(135, 143)) / UtlGeneral.obtenerCantidadDecimales();
										totales[16][1] = Double.valueOf(linea.substring(143, 151)) / UtlGeneral.obtenerCantidadDecimales();
										totales[17][1] = Double.valueOf(linea.substring(151, 159)) / UtlGeneral.obtenerCantidadDecimales();
										totales[18][1] = Double.valueOf(linea.substring(159, 167)) / UtlGeneral.obtenerCantidadDecimales();
										totales[19][1] = Double.valueOf(linea.substring(167, 175)) / UtlGeneral.obtenerCantidadDecimales();
										totales[20][1] = Double.valueOf(linea.substring(175, 183)) / UtlGeneral.obtenerCantidadDecimales();
										
										sumPrecioTotVend += totales[0][1] + totales[0][3] + 
												totales[1][1] + totales[2][1] + totales[3][1] + totales[4][1] +
												totales[5][1] + totales[6][1] + totales[7][1] +
												totales[8][1] + totales[9][1] + totales[10][1] +
												totales[11][1] + totales[12][1] + totales[13][1] +
												totales[14][1] + totales[15][1] + totales[16][1] +
												totales[17][1] + totales[18][1] + totales[19][1] +
												totales[20][1];
									}
								}
								catch (Exception e) {
									e.printStackTrace();
								}
							}
							
							// Slots whose five values are all zero are skipped.
							for (int idx = 0; idx < cantTotales; idx++) {
								if (totales[idx][0] > 0 || totales[idx][1] > 0 || totales[idx][2] > 0 || totales[idx][3] > 0 || totales[idx][4] > 0) {
									
									String query = "SELECT cantOperaciones, totImporte, totPesoUni, totImportePre, totPesoUniPre " +
										"FROM " + ModeloDeDatos.ModeloEntidades[28][1] +
										" WHERE nroEquipo = " + nroEquipo + 
										" AND codVendedor = " + codVend[idx] +
										" AND nroPLU = " + nroPLU + 
										" AND fecha = '" + fecha + "'" + 
										" AND codHorario = " + codHora;
									
									Object[] totalesVend = cx.obtenerFilaQuery(query, false);
									
									if (totalesVend == null || totalesVend[0] == null) {
										// insert
										query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[28][1] +
											" VALUES(" + nroEquipo + ", "
											+ codVend[idx] + ", "
											+ nroPLU + ", "
											+ "'" + fecha + "', " 
											+ codHora + ", "
											+ totales[idx][0] + ", " + totales[idx][1] + ", " 
											+ totales[idx][2] + ", " + totales[idx][3] + ", " 
											+ totales[idx][4] + ")";
									
										cx.insertarSql(query, debug);
										if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
									}
									else {
										totales[idx][0] += Integer.parseInt((String)totalesVend[0]);
										totales[idx][1] += Double.valueOf((String)totalesVend[1]);
										totales[idx][2] += Double.valueOf((String)totalesVend[2]);
										totales[idx][3] += Double.valueOf((String)totalesVend[3]);
										totales[idx][4] += Double.valueOf((String)totalesVend[4]);
										
										
										// update
										query = "UPDATE " + ModeloDeDatos.ModeloEntidades[28][1] +  
												" SET cantOperaciones = " + totales[idx][0] + ", totImporte = " + totales[idx][1]
												+ ", totPesoUni = " + totales[idx][2] + ", totImportePre = " + totales[idx][3]
												+ ", totPesoUniPre = " + totales[idx][4]
												+ " WHERE nroEquipo = " + nroEquipo
												+ " AND codVendedor = " + codVend[idx]
												+ " AND nroPLU = " + nroPLU 
												+ " AND fecha = '" + fecha + "'"									
												+ " AND codHorario = " + codHora;
										
										
										cx.modificar(query, debug);
										if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
									}
								}
							}						
							
							// la diferencia entre los totales de vendedores y de PLUs se registra en el PLU 0
							if (tpoEquipo.equalsIgnoreCase("F")) {
								if (sumPrecioTotVend > 0 && (sumPrecioTotVend - sumPrecioTotPLU > 0.00001)) {
									
									String query = "SELECT totImporte " + 
											"FROM " + ModeloDeDatos.ModeloEntidades[3][1] +
											" WHERE nroEquipo = " + nroEquipo +
											" AND nroPLU = 0 AND fecha = '" + fecha + "'" + 
											" AND codHorario = " + codHora;
									
									Object[] totSinPLU = cx.obtenerFilaQuery(query, false);
									
									if (totSinPLU == null || totSinPLU[0] == null) {
										
										// insert
										query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[3][1] +
												" VALUES(" + nroEquipo + ", 0, "
												+ "'" + fecha + "', " 
												+ codHora + ", 0, "
												+ (sumPrecioTotVend - sumPrecioTotPLU) + ", 0, 0, 0)";
											
										cx.insertarSql(query, false);
										if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
									}
										
									else {									
										// update
										query = "UPDATE " + ModeloDeDatos.ModeloEntidades[3][1] +  
												" SET " +  
												"totImporte = " + (Double.valueOf((String)totSinPLU[0]).doubleValue() + (sumPrecioTotVend - sumPrecioTotPLU)) + 
												" WHERE nroEquipo = " + nroEquipo +
												" AND nroPLU = 0 AND fecha = '" + fecha + "'" + 
												" AND codHorario = " + codHora;
										
										
										cx.modificar(query, false);
										if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
									}
								}
							}
						}
					}
					// totales de PLUs y ofertas por fecha
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[30][0])) {
						
						// nro Equipo - fecha
						String fecha = año + numero(linea.substring(11, 13)) +
							"-" + numero(linea.substring(9, 11)) +
							"-" + numero(linea.substring(7, 9));
						
						// A parse failure keeps the counts already read and leaves the rest at 0;
						// the row is still written.
						int totales[] = new int[3];
						
						try {
							totales[0] = Integer.parseInt(linea.substring(13, 21));
							totales[1] = Integer.parseInt(linea.substring(21, 29));
							totales[2] = Integer.parseInt(linea.substring(29, 37));
						}
						catch (Exception e) {
						}
						
						String nroEquipo = linea.substring(1, 3);
						
						nroEquipo = numero(nroEquipo);
						String query = "SELECT cantPLU, cantOfertasRel, cantOfertasHoy " +
							"FROM " + ModeloDeDatos.ModeloEntidades[30][1] +
							" WHERE nroEquipo = " + nroEquipo + 
							" AND fecha = '" + fecha + "'";
						
						Object[] totalesPorFecha = cx.obtenerFilaQuery(query, false);
						
						// suma totales
						if (totalesPorFecha == null || totalesPorFecha[0] == null) {
							// insert
							query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[30][1] + 
								" VALUES(" + nroEquipo + ", "
								+ "'" + fecha + "', " 
								+ totales[0] + ", " + totales[1] + ", " 
								+ totales[2] + ")";
						
							cx.insertarSql(query, false);
							if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
						}
						else {
							totales[0] += Integer.parseInt((String)totalesPorFecha[0]);
							totales[1] += Integer.parseInt((String)totalesPorFecha[1]);
							totales[2] += Integer.parseInt((String)totalesPorFecha[2]);
							
							// update
							query = "UPDATE " + ModeloDeDatos.ModeloEntidades[30][1] + 
								" SET cantPLU = " + totales[0] + ", cantOfertasRel = " + totales[1] +
								", cantOfertasHoy = " + totales[2] +
								" WHERE nroEquipo = " + nroEquipo
								+ " AND fecha = '" + fecha + "'";
							
							
							cx.modificar(query);
							if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
						}
					}
					// cantidad de decimales informada por el modelo 5680
					else if (modelo.equals("5680") && tpoEstadistica.equals("00")) {
						try {
							decimales5680 = (int)Math.pow(10, Integer.parseInt(linea.substring(7, 8)));
						}
						catch (Exception ex) {
							System.out.println("No se pudo verificar la cantidad de decimales");
						}
					}
					// movimientos de PLUs
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[32][0])) {
						
						String nroEquipo = numero(linea.substring(1, 3));
						String nroMov = numero(linea.substring(7, 13));
						String nroPLU = numero(linea.substring(13, 19));
						String nroOp = numero(linea.substring(19, 21));
						// Movement dates are in YYMMDD order (year at 21-23), unlike the other
						// statistics, which use DDMMYY; keep the two layouts apart when editing.
						String fecha = año + numero(linea.substring(21, 23)) +
							"-" + numero(linea.substring(23, 25)) +
							"-" + numero(linea.substring(25, 27));
						String hora = numero(linea.substring(27, 31));
						// Weights are divided by the 5680 divisor; e.g. "001250" with 1000 gives
						// 1.25.
						String pBruto = Double.toString(Double.valueOf(linea.substring(31, 37)) / decimales5680);
						String pNeto = Double.toString(Double.valueOf(linea.substring(37, 43)) / decimales5680);
						String nroProv = numero(linea.substring(43, 47));
						String tpoMov = numero(linea.substring(47, 48));
						String nroComp = numero(linea.substring(48, 54));
						String unidades = numero(linea.substring(54, 58));
						String nroLote = numero(linea.substring(58, 62));
						String bulto = numero(linea.substring(62, 66));
						
						
						String query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[32][1] +
								" VALUES(" + nroEquipo + ", "
								+ nroMov + ", "
								+ nroPLU + ", "
								+ nroOp + ", "
								+ "'" + fecha + "', "
								+ "'" + hora + "', "
								+ pBruto + ", "
								+ pNeto + ", "
								+ nroProv + ", "
								+ tpoMov + ", "
								+ nroComp + ", "
								+ unidades + ", "
								+ nroLote + ", "
								+ bulto + ")";

						cx.insertarSql(query, false);
						if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
						
						// agregar a las modificaciones de plus
						Object[] plu = {nroPLU, "", "", pBruto, ""};
						if (tpoMov.equalsIgnoreCase("2") || tpoMov.equalsIgnoreCase("3"))
							plusEgreso.get(numeroEquipo).add(plu);	
						else if (tpoMov.equalsIgnoreCase("1")) 
							plusIngreso.get(numeroEquipo).add(plu);
						
					}
					// totales de la serie 6000: ventas por PLU
					else if ((modelo.equals("6000") || modelo.equals("6000B") ) && tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[47][0])) {
						String nroEquipo = numero(linea.substring(1, 3));
						String tipoZ = numero(linea.substring(7, 8));
						// The PLU code is not trimmed. If Integer.parseInt fails on it, or the map
						// has no entry, nroPLU stays 0 and the sale is stored and queued under PLU
						// 0.
						String codPLU = linea.substring(8, 22);
						// The 6000-series tables are keyed by the processing date, not a date from
						// the line. Reading the same file twice on one day doubles the totals.
						String fecha = Fechas.obtenerFecha("yyyy-MM-dd");
						int nroPLU = 0;
						double monto = 0;
						double cantidad = 0;
						double cantStock = 0;
						
						try {
							// With CF_decimales_montos 2, "0000000012345" becomes 123.45;
							// quantities use their own exponent.
							monto = Double.valueOf(linea.substring(22, 35)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantidad = Double.valueOf(linea.substring(35, 44)) / Math.pow(10, ModeloDeDatos.CF_decimales_cantidades);
							cantStock = cantidad;
						}
						catch (Exception e) {
							System.err.println("Valor no numerico en linea " + linea);
						}
						
						// Lines with no amount and no quantity write nothing and are not queued.
						if (monto > 0 || cantidad > 0) {
							try {
								nroPLU = plus.get(Integer.parseInt(codPLU)).intValue();
							}
							catch (Exception e) {
								System.err.println("PLU con codigo " + codPLU + " no encontrado en linea " + linea);
							}
							
							String query = "SELECT monto, cantidad FROM " + ModeloDeDatos.ModeloEntidades[47][1] +
								" WHERE nroEquipo = " + nroEquipo +
								" AND tpoZ = " + tipoZ +
								" AND nroPLU = " + nroPLU +
								" AND fecha = '" + fecha + "'";
							
							Object[] totales = cx.obtenerFilaQuery(query, false);
							
							if (totales == null || totales[0] == null) {
								// insert
								query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[47][1] +
									" VALUES(" + nroEquipo + ", " + tipoZ + ", " + nroPLU + ", '" + fecha + "', "
									+ monto + ", " + cantidad + ")";
								
								cx.insertarSql(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
							}
							else {
								monto = Double.valueOf((String)totales[0]) + monto;
								cantidad = Double.valueOf((String)totales[1]) + cantidad;
								
								// update
								query = "UPDATE " + ModeloDeDatos.ModeloEntidades[47][1] +
									" SET monto = " + monto + ", cantidad = " + cantidad
									+ " WHERE nroEquipo = " + nroEquipo
									+ " AND tpoZ = " + tipoZ
									+ " AND nroPLU = " + nroPLU
									+ " AND fecha = '" + fecha + "'";
								
								cx.modificar(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
							}
							
							// Sold quantity is queued as outgoing stock; here element 0 is an int,
							// while movements put a String there.
							Object[] plu = {nroPLU, "", "", cantStock, ""};
							plusEgreso.get(numeroEquipo).add(plu);
						}
					}
					// totales de la serie 6000: ventas por sección
					else if ((modelo.equals("6000") || modelo.equals("6000B") ) && tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[46][0])) {
						String nroEquipo = numero(linea.substring(1, 3));
						String tipoZ = numero(linea.substring(7, 8));
						String codDepto = numero(linea.substring(8, 10));
						String fecha = Fechas.obtenerFecha("yyyy-MM-dd");
						double monto = 0;
						double cantidad = 0;
						
						try {
							monto = Double.valueOf(linea.substring(10, 23)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantidad = Double.valueOf(linea.substring(23, 32)) / Math.pow(10, ModeloDeDatos.CF_decimales_cantidades);
						}
						catch (Exception e) {
							System.err.println("Valor no numerico en linea " + linea);
						}
						
						// Lines with zero amount and zero quantity are ignored.
						if (monto > 0 || cantidad > 0) {
							String query = "SELECT monto, cantidad FROM " + ModeloDeDatos.ModeloEntidades[46][1] +
								" WHERE nroEquipo = " + nroEquipo +
								" AND tpoZ = " + tipoZ +
								" AND codSeccion = " + codDepto +
								" AND fecha = '" + fecha + "'";
							
							Object[] totales = cx.obtenerFilaQuery(query, false);
							
							if (totales == null || totales[0] == null) {
								// insert
								query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[46][1] +
									" VALUES(" + nroEquipo + ", " + tipoZ + ", " + codDepto + ", '" + fecha + "', "
									+ monto + ", " + cantidad + ")";
								
								cx.insertarSql(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
							}
							else {
								monto = Double.valueOf((String)totales[0]) + monto;
								cantidad = Double.valueOf((String)totales[1]) + cantidad;
								
								// update
								query = "UPDATE " + ModeloDeDatos.ModeloEntidades[46][1] +
									" SET monto = " + monto + ", cantidad = " + cantidad
									+ " WHERE nroEquipo = " + nroEquipo
									+ " AND tpoZ = " + tipoZ
									+ " AND codSeccion = " + codDepto
									+ " AND fecha = '" + fecha + "'";
								
								cx.modificar(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
							}
						}
					}
					// totales de la serie 6000: ventas por operador
					else if ((modelo.equals("6000") || modelo.equals("6000B") ) && tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[48][0])) {
						String nroEquipo = numero(linea.substring(1, 3));
						String tipoZ = numero(linea.substring(7, 8));
						String nroOp = numero(linea.substring(8, 10));
						String fecha = Fechas.obtenerFecha("yyyy-MM-dd");
						double monto = 0;
						double cantidad = 0;
						double montoDescTot = 0;
						double cantDescTot = 0;
						double montoDescItem = 0;
						double cantDescItem = 0;
						double montoRecTotal = 0;
						double cantRecTotal = 0;
						double montoRecItem = 0;
						double cantRecItem = 0;
						double montoCorreccion = 0;
						double cantCorreccion = 0;
						double montoRetorno = 0;
						double cantRetorno = 0;
						double montoCancelacion = 0;
						double cantCancelacion = 0;
						double montoDevEnvase = 0;
						double cantDevEnvase = 0;
						double cantNoVenta = 0;
						
						try {
							monto = Double.valueOf(linea.substring(10, 23)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							// Quantities in operator lines are whole counts and are not scaled.
							cantidad = Double.valueOf(linea.substring(23, 29));
							montoDescTot = Double.valueOf(linea.substring(29, 42)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantDescTot = Double.valueOf(linea.substring(42, 48));
							montoDescItem = Double.valueOf(linea.substring(48, 61)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantDescItem = Double.valueOf(linea.substring(61, 67));
							montoRecTotal = Double.valueOf(linea.substring(67, 80)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantRecTotal = Double.valueOf(linea.substring(80, 86));
							montoRecItem = Double.valueOf(linea.substring(86, 99)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantRecItem = Double.valueOf(linea.substring(99, 105));
							montoCorreccion = Double.valueOf(linea.substring(105, 118)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantCorreccion = Double.valueOf(linea.substring(118, 124));
							montoRetorno = Double.valueOf(linea.substring(124, 137)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantRetorno = Double.valueOf(linea.substring(137, 143));
							montoCancelacion = Double.valueOf(linea.substring(143, 156)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantCancelacion = Double.valueOf(linea.substring(156, 162));
							montoDevEnvase = Double.valueOf(linea.substring(162, 175)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantDevEnvase = Double.valueOf(linea.substring(175, 181));
							cantNoVenta = Double.valueOf(linea.substring(181, 187));
						}
						catch (Exception e) {
							System.err.println("Valor no numerico en linea " + linea);
						}
						
						// The row is written if any of the nineteen values is positive.
						if (monto > 0 || cantidad > 0 || montoCancelacion > 0 || cantCancelacion > 0
								|| cantNoVenta > 0 || montoCorreccion > 0 || cantCorreccion > 0
								|| montoRetorno > 0 || cantRetorno > 0 || montoDevEnvase > 0
								|| cantDevEnvase > 0 || montoDescTot > 0 || cantDescTot > 0
								|| montoDescItem > 0 || cantDescItem > 0 || montoRecTotal > 0
								|| cantRecTotal > 0 || montoRecItem > 0 || cantRecItem > 0) {
							String query = "SELECT monto, cantidad, montoDescTotal, cantidadDescTotal, montoDescItem, cantidadDescItem, "
								+ "montoRecTotal, cantidadRecTotal, montoRecItem, cantidadRecItem, montoCorreccion, cantidadCorreccion, "
								+ "montoRetorno, cantidadRetorno, montoCancelacion, cantidadCancelacion, montoDevEnvase, "
								+ "cantidadDevEnvase, cantidadNoVenta  FROM " + ModeloDeDatos.ModeloEntidades[48][1] +
								" WHERE nroEquipo = " + nroEquipo +
								" AND tpoZ = " + tipoZ +
								" AND nroOperador = " + nroOp +
								" AND fecha = '" + fecha + "'";
							
							Object[] totales = cx.obtenerFilaQuery(query, false);
							
							if (totales == null || totales[0] == null) {
								// insert
								query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[48][1] +
									" VALUES(" + nroEquipo + ", " + tipoZ + ", " + nroOp + ", '" + fecha + "', "
									+ monto + ", " + cantidad + ", "
									+ montoDescTot + ", " + cantDescTot + ", "
									+ montoDescItem + ", " + cantDescItem + ", "
									+ montoRecTotal + ", " + cantRecTotal + ", "
									+ montoRecItem + ", " + cantRecItem + ", "
									+ montoCorreccion + ", " + cantCorreccion + ", "
									+ montoRetorno + ", " + cantRetorno + ", "
									+ montoCancelacion + ", " + cantCancelacion + ", "
									+ montoDevEnvase + ", " + cantDevEnvase + ", "
									+ cantNoVenta + ")";
								
								cx.insertarSql(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
							}
							else {
								// Only monto and cantidad are added to the stored row; every other
								// column is overwritten with the value from this line.
								monto = Double.valueOf((String)totales[0]) + monto;
								cantidad = Double.valueOf((String)totales[1]) + cantidad;
								
								// update
								query = "UPDATE " + ModeloDeDatos.ModeloEntidades[48][1] +
									" SET monto = " + monto + ", cantidad = " + cantidad
									+ ", montoDescTotal = " + montoDescTot
									+ ", cantidadDescTotal = " + cantDescTot
									+ ", montoDescItem = " + montoDescItem
									+ ", cantidadDescItem = " + cantDescItem
									+ ", montoRecTotal = " + montoRecTotal
									+ ", cantidadRecTotal = " + cantRecTotal
									+ ", montoRecItem = " + montoRecItem
									+ ", cantidadRecItem = " + cantRecItem
									+ ", montoCorreccion = " + montoCorreccion
									+ ", cantidadCorreccion = " + cantCorreccion
									+ ", montoRetorno = " + montoRetorno
									+ ", cantidadRetorno = " + cantRetorno
									+ ", montoCancelacion = " + montoCancelacion
									+ ", cantidadCancelacion = " + cantCancelacion
									+ ", montoDevEnvase = " + montoDevEnvase
									+ ", cantidadDevEnvase = " + cantDevEnvase
									+ ", cantidadNoVenta = " + cantNoVenta
									+ " WHERE nroEquipo = " + nroEquipo
									+ " AND tpoZ = " + tipoZ
									+ " AND nroOperador = " + nroOp
									+ " AND fecha = '" + fecha + "'";
								
								cx.modificar(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
							}
						}
					}
					// totales de la serie 6000: ventas por vendedor
					else if ((modelo.equals("6000") || modelo.equals("6000B") ) && tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[49][0])) {
						String nroEquipo = numero(linea.substring(1, 3));
						String tipoZ = numero(linea.substring(7, 8));
						String codVend = numero(linea.substring(8, 10));
						String fecha = Fechas.obtenerFecha("yyyy-MM-dd");
						double monto = 0;
						double cantidad = 0;
						double montoDescTot = 0;
						double cantDescTot = 0;
						double montoDescItem = 0;
						double cantDescItem = 0;
						double montoRecTotal = 0;
						double cantRecTotal = 0;
						double montoRecItem = 0;
						double cantRecItem = 0;
						
						try {
							monto = Double.valueOf(linea.substring(10, 23)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantidad = Double.valueOf(linea.substring(23, 29));
							montoDescTot = Double.valueOf(linea.substring(29, 42)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantDescTot = Double.valueOf(linea.substring(42, 48));
							montoDescItem = Double.valueOf(linea.substring(48, 61)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantDescItem = Double.valueOf(linea.substring(61, 67));
							montoRecTotal = Double.valueOf(linea.substring(67, 80)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantRecTotal = Double.valueOf(linea.substring(80, 86));
							montoRecItem = Double.valueOf(linea.substring(86, 99)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantRecItem = Double.valueOf(linea.substring(99, 105));
						}
						catch (Exception e) {
							System.err.println("Valor no numerico en linea " + linea);
						}
						
						if (monto > 0 || cantidad > 0 || montoDescTot > 0 || cantDescTot > 0
								|| montoDescItem > 0 || cantDescItem > 0 || montoRecTotal > 0
								|| cantRecTotal > 0 || montoRecItem > 0 || cantRecItem > 0) {
							String query = "SELECT monto, cantidad, montoDescTotal, cantidadDescTotal, montoDescItem, cantidadDescItem, "
								+ "montoRecTotal, cantidadRecTotal, montoRecItem, cantidadRecItem  FROM " + ModeloDeDatos.ModeloEntidades[49][1] +
								" WHERE nroEquipo = " + nroEquipo +
								" AND tpoZ = " + tipoZ +
								" AND codVendedor = " + codVend +
								" AND fecha = '" + fecha + "'";
							
							Object[] totales = cx.obtenerFilaQuery(query, false);
							
							if (totales == null || totales[0] == null) {
								// insert
								query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[49][1] +
									" VALUES(" + nroEquipo + ", " + tipoZ + ", " + codVend + ", '" + fecha + "', "
									+ monto + ", " + cantidad + ", "
									+ montoDescTot + ", " + cantDescTot + ", "
									+ montoDescItem + ", " + cantDescItem + ", "
									+ montoRecTotal + ", " + cantRecTotal + ", "
									+ montoRecItem + ", " + cantRecItem + ")";
								
								cx.insertarSql(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
							}
							else {
								// As with operators, only monto and cantidad accumulate; discount
								// and surcharge columns take the latest line's values.
								monto = Double.valueOf((String)totales[0]) + monto;
								cantidad = Double.valueOf((String)totales[1]) + cantidad;
								
								// update
								query = "UPDATE " + ModeloDeDatos.ModeloEntidades[49][1] +
									" SET monto = " + monto + ", cantidad = " + cantidad
									+ ", montoDescTotal = " + montoDescTot
									+ ", cantidadDescTotal = " + cantDescTot
									+ ", montoDescItem = " + montoDescItem
									+ ", cantidadDescItem = " + cantDescItem
									+ ", montoRecTotal = " + montoRecTotal
									+ ", cantidadRecTotal = " + cantRecTotal
									+ ", montoRecItem = " + montoRecItem
									+ ", cantidadRecItem = " + cantRecItem
									+ " WHERE nroEquipo = " + nroEquipo
									+ " AND tpoZ = " + tipoZ
									+ " AND codVendedor = " + codVend
									+ " AND fecha = '" + fecha + "'";
								
								cx.modificar(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
							}
						}
					}
					// totales de la serie 6000: ventas por operador y medio de pago
					else if ((modelo.equals("6000") || modelo.equals("6000B") ) && tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[50][0])) {
						String nroEquipo = numero(linea.substring(1, 3));
						String tipoZ = numero(linea.substring(7, 8));
						String nroOp = numero(linea.substring(8, 10));
						String codMPago = numero(linea.substring(10, 12));
						String fecha = Fechas.obtenerFecha("yyyy-MM-dd");
						double monto = 0;
						double cantidad = 0;
						double montoRA = 0;
						double cantRA = 0;
						double montoPO = 0;
						double cantPO = 0;
						
						try {
							monto = Double.valueOf(linea.substring(12, 25)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantidad = Double.valueOf(linea.substring(25, 31));
							montoRA = Double.valueOf(linea.substring(31, 44)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantRA = Double.valueOf(linea.substring(44, 50));
							montoPO = Double.valueOf(linea.substring(50, 63)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantPO = Double.valueOf(linea.substring(63, 69));
						}
						catch (Exception e) {
							System.err.println("Valor no numerico en linea " + linea);
						}
						
						if (monto > 0 || cantidad > 0 || montoRA > 0 || cantRA > 0 || montoPO > 0 || cantPO > 0) {
							String query = "SELECT monto, cantidad, montoRA, cantidadRA, montoPO, cantidadPO  FROM " + ModeloDeDatos.ModeloEntidades[50][1] +
								" WHERE nroEquipo = " + nroEquipo +
								" AND tpoZ = " + tipoZ +
								" AND nroOperador = " + nroOp +
								" AND codMedioPago = " + codMPago +
								" AND fecha = '" + fecha + "'";
							
							Object[] totales = cx.obtenerFilaQuery(query, false);
							
							if (totales == null || totales[0] == null) {
								// insert
								query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[50][1] +
									" VALUES(" + nroEquipo + ", " + tipoZ + ", " + nroOp + ", " + codMPago + ", '" + fecha + "', "
									+ monto + ", " + cantidad + ", "
									+ montoRA + ", " + cantRA + ", "
									+ montoPO + ", " + cantPO + ")";
								
								cx.insertarSql(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
							}
							else {
								// Only monto and cantidad accumulate here; the RA and PO columns
								// are replaced by this line's values.
								monto = Double.valueOf((String)totales[0]) + monto;
								cantidad = Double.valueOf((String)totales[1]) + cantidad;
								
								// update
								query = "UPDATE " + ModeloDeDatos.ModeloEntidades[50][1] +
									" SET monto = " + monto + ", cantidad = " + cantidad
									+ ", montoRA = " + montoRA
									+ ", cantidadRA = " + cantRA
									+ ", montoPO = " + montoPO
									+ ", cantidadPO = " + cantPO
									+ " WHERE nroEquipo = " + nroEquipo
									+ " AND tpoZ = " + tipoZ
									+ " AND nroOperador = " + nroOp
									+ " AND codMedioPago = " + codMPago
									+ " AND fecha = '" + fecha + "'";
								
								cx.modificar(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
							}
						}
					}
					// totales de la serie 6000: ventas por vendedor y medio de pago
					else if ((modelo.equals("6000") || modelo.equals("6000B") ) && tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[51][0])) {
						String nroEquipo = numero(linea.substring(1, 3));
						String tipoZ = numero(linea.substring(7, 8));
						String codVend = numero(linea.substring(8, 10));
						String codMPago = numero(linea.substring(10, 12));
						String fecha = Fechas.obtenerFecha("yyyy-MM-dd");
						double monto = 0;
						double cantidad = 0;
						
						try {
							monto = Double.valueOf(linea.substring(12, 25)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantidad = Double.valueOf(linea.substring(25, 31));
						}
						catch (Exception e) {
							System.err.println("Valor no numerico en linea " + linea);
						}
						
						if (monto > 0 || cantidad > 0) {
							String query = "SELECT monto, cantidad  FROM " + ModeloDeDatos.ModeloEntidades[51][1] +
								" WHERE nroEquipo = " + nroEquipo +
								" AND tpoZ = " + tipoZ +
								" AND codVendedor = " + codVend +
								" AND codMedioPago = " + codMPago +
								" AND fecha = '" + fecha + "'";
							
							Object[] totales = cx.obtenerFilaQuery(query, false);
							
							if (totales == null || totales[0] == null) {
								// insert
								query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[51][1] +
									" VALUES(" + nroEquipo + ", " + tipoZ + ", " + codVend + ", " + codMPago + ", '" + fecha + "', "
									+ monto + ", " + cantidad + ")";
								
								cx.insertarSql(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
							}
							else {
								monto = Double.valueOf((String)totales[0]) + monto;
								cantidad = Double.valueOf((String)totales[1]) + cantidad;
								
								// update
								query = "UPDATE " + ModeloDeDatos.ModeloEntidades[51][1] +
									" SET monto = " + monto + ", cantidad = " + cantidad
									+ " WHERE nroEquipo = " + nroEquipo
									+ " AND tpoZ = " + tipoZ
									+ " AND codVendedor = " + codVend
									+ " AND codMedioPago = " + codMPago
									+ " AND fecha = '" + fecha + "'";
								
								cx.modificar(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
							}
						}
					}
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[0][0])) {
						
						// Entity 0 fields are cut in sequence from position 7, each with the
						// length the model table gives for this device model. Fields of length 0
						// are absent and keep the defaults set above. BOO fields map S/N to
						// true/false and keep any other text.
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[0][2]);
						String[] campo = new String[cantCampos];
						
						campo[8] = "0";
						campo[5] = "0";
						campo[4] = "0";
						campo[3] = "0";
						campo[2] = "0";
						campo[7] = "false";
						campo[6] = "false";
						
						int idxMin = 7;
						int idxMax = idxMin;
						
						for (int c = 0; c < cantCampos; c++) {
							if (Integer.parseInt(ModeloDeDatos.ModeloDatos[0][c][idxLongModelo]) > 0) {
								idxMax += Integer.parseInt(ModeloDeDatos.ModeloDatos[0][c][idxLongModelo]);
								
								if (!ModeloDeDatos.ModeloDatos[0][c][1].equals("BOO")) {
									campo[c] = linea.substring(idxMin, idxMax).trim();
								}
								else {
									if (linea.substring(idxMin, idxMax).trim().equalsIgnoreCase("S")) {
										campo[c] = "true";
									}
									else if (linea.substring(idxMin, idxMax).trim().equalsIgnoreCase("N")) {
										campo[c] = "false";
									}
									else {
										campo[c] = linea.substring(idxMin, idxMax).trim();
									}
								}
								
								idxMin = idxMax;
							}
						}
						
						// campo 3
						campo[2] = String.valueOf(Double.valueOf(campo[2]) / Math.pow(10, ModeloDeDatos.CF_precision_precios));
						
						// campo 4
						campo[3] = String.valueOf(Double.valueOf(campo[3]) / Math.pow(10, ModeloDeDatos.CF_precision_precios));
						
						// En la serie 6000 el campo 5 se incrementa en 1
						if (modelo.equalsIgnoreCase("6000B") || modelo.equalsIgnoreCase("6000")) {
							// On 6000 models field 4 is shifted up by one, and lines with an empty
							// field 1 are dropped before any insert.
							campo[4] = String.valueOf(Integer.parseInt(campo[4]) + 1);

							// se omite el registro si el campo 2 está vacío
							if (campo[1].equals("")) continue;
						}
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 0, campo, true, debug); 
						
						// se agrega también en la entidad 8 con el número de equipo
						campo[1] = campo[0];
						campo[0] = linea.substring(1, 3);
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 8, campo, true, debug); 
					}
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[1][0])) {
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[1][2]);
						String[] campo = new String[cantCampos];
						
						int idxMin = 7;
						int idxMax = idxMin;
						
						for (int c = 0; c < cantCampos; c++) {
							// Entity 1 reads every field in sequence without skipping zero-length
							// ones; a field of length 0 yields "".
							idxMax += Integer.parseInt(ModeloDeDatos.ModeloDatos[1][c][idxLongModelo]);
							
							campo[c] = linea.substring(idxMin, idxMax).trim();
							
							idxMin = idxMax;
						}
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 1, campo, true, debug);
					}
					// PLUs
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[9][0])) {
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[9][2]);
						String[] campo = new String[cantCampos];
						
						// Defaults for PLU fields the model does not send; fields read from the
						// line overwrite them.
						campo[1] = "1";
						campo[15] = "1";
						campo[16] = "0";
						campo[14] = "0";
						campo[13] = "0";
						campo[12] = "0";
						campo[11] = "0";
						campo[10] = "0";
						campo[9] = "0";
						campo[8] = "0";
						campo[7] = "0";
						campo[5] = "0";
						campo[2] = "0";
						campo[35] = "0";
						campo[31] = "0";
						campo[30] = "0";
						campo[29] = "0";
						campo[24] = "0";
						campo[23] = "0";
						campo[22] = "0";
						campo[21] = "0";
						campo[20] = "0";
						campo[19] = "0";
						campo[18] = "0";
						campo[17] = "0";
						campo[27] = "";
						campo[26] = "";
						campo[25] = "";
						campo[4] = "";
						campo[28] = "true";
						campo[34] = "true";
						campo[33] = "true";
						campo[32] = "true";
						campo[37] = "false";
						campo[36] = "false";
						
						int idxLectura = 7;
						int idxEnvasado = 0;
						
						for (int idxCampo = 0; idxCampo < cantCampos; idxCampo++) {
							
							if (Integer.parseInt(ModeloDeDatos.ModeloDatos[9][idxCampo][idxLongModelo]) > 0) {
								
								try {
									int cantCaracteres = Integer.parseInt(ModeloDeDatos.ModeloDatos[9][idxCampo][idxLongModelo]);
									
									String valorCampo = "";
									
									// Field 18's start position is saved so field 20 can reread
									// the same characters. On 4000 models field 18 is read one
									// character later. idxLectura still advances by each field's
									// length, so the overlap does not shift the fields after it.
									if (idxCampo == 18) {
										idxEnvasado = idxLectura;
										
										if (modelo.contains("4000")) {
											valorCampo = linea.substring(idxLectura + 1, idxLectura + 1 + cantCaracteres).trim();
										}
										else {
											valorCampo = linea.substring(idxLectura, idxLectura + cantCaracteres).trim();
										}
									}
									else if (idxCampo == 20) {
										// Field 20 reuses the position saved at field 18; if field
										// 18 has length 0 for this model, idxEnvasado stays 0 and
										// field 20 reads from the start of the line.
										valorCampo = linea.substring(idxEnvasado, idxEnvasado + cantCaracteres).trim();
									}
									else {									
										valorCampo = linea.substring(idxLectura, idxLectura + cantCaracteres).trim();
									}
									
									if (ModeloDeDatos.ModeloDatos[9][idxCampo][1].equals("DEC")) {
										double valorD = Double.valueOf(valorCampo);
										
										// Fields 13 and 14 are weights; field 10 is kept as read,
										// and other DEC fields are divided by the shared decimal
										// count.
										if (idxCampo == 13 || idxCampo == 14) {
											valorCampo = String.valueOf(valorD / ModeloDeDatos.decimalesUnidadPeso);
										}
										else if ((idxCampo == 8 || idxCampo == 9) && idxLongModelo == 9) {
											// nro Equipo
											String nroEquipo = numero(linea.substring(1, 3));
											
											String precioAnterior = linea.substring(96, 102);
											String query = "SELECT parametro4 FROM Equipos WHERE nroEquipo = " + nroEquipo;
											
											Object[] dato = cx.obtenerFilaQuery(query, false);
											// If the equipment has no row, dato is null, the catch
											// below logs it, and that field keeps its default.
											String pais = dato[0].toString();
											
											if (!pais.equals("AR")) precioAnterior = "000000";
											
											
											if (precioAnterior.equalsIgnoreCase("000000")) {
												valorCampo = String.valueOf(valorD / UtlGeneral.obtenerCantidadDecimales());
											}
											else if (precioAnterior.equalsIgnoreCase("000001")) {	// 2 dec -> 3 dec
												valorCampo = String.valueOf(valorD / 10);
											}
											else if (precioAnterior.equalsIgnoreCase("000002")) {	// 3 dec -> 3 dec
												valorCampo = String.valueOf(valorD);
											}
											
											// The line is rewritten with the marker actually used,
											// so a later field or pass reading 96-102 sees 000000
											// for non-AR equipment instead of what the device
											// sent.
											linea = linea.substring(0, 96) + precioAnterior + linea.substring(102);
										}
										else if (idxCampo == 10) {
											valorCampo = String.valueOf(valorD);										
										}
										else {
											valorCampo = String.valueOf(valorD / UtlGeneral.obtenerCantidadDecimales());
										}
									}
									else if (ModeloDeDatos.ModeloDatos[9][idxCampo][1].equals("BOO")) {
										if (valorCampo.trim().equalsIgnoreCase("S")) {
											valorCampo = "true";											
										}
										else if (valorCampo.trim().equalsIgnoreCase("N")) {
											valorCampo = "false";										
										}
									}
									
									campo[idxCampo] = valorCampo;
									
									idxLectura += cantCaracteres;
								}
								catch (Exception e) {
									ModeloDeDatos.log.error("Error al leer linea " + linea);
									ModeloDeDatos.log.error("Posible error en modelo de datos!", e);
								}
							}
						}
						
						// 6000 models get their internal code from the per-call counter instead of
						// the line.
						if (modelo.equals("6000") || modelo.equals("6000B")) {
							// El código interno es correlativo
							campo[0] = String.valueOf(nroPluInventado++);
						}
						else if (modelo.equals("AUNEV30P") || modelo.equals("AUDEB15B")) {
							// These two models copy field 0 into field 5.
							campo[5] = campo[0];
						}
						
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 9, campo, true, debug);
					}
					// Deptos
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[5][0])) {	
						String[] campo = new String[3];
						
						// Department fields are stored untrimmed, padding included.
						campo[0] = linea.substring(7, 11);
						campo[1] = linea.substring(11, 15);
						campo[2] = linea.substring(15, 65);
						
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 5, campo, true, debug); 
					}
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[12][0])) {	
						
						boolean entra = true;
						
						// se descartan ciertos códigos según el modelo
						if (modelo.equals("6000") && (linea.substring(7, 8).equalsIgnoreCase("N"))
							|| modelo.equals("6000") && (linea.substring(7, 8).equalsIgnoreCase("@"))
							|| modelo.equals("6000") && (linea.substring(7, 8).equalsIgnoreCase("O"))
							|| modelo.equals("6000B") && (linea.substring(7, 8).equalsIgnoreCase("N"))
							|| modelo.equals("6000B") && (linea.substring(7, 8).equalsIgnoreCase("@"))
							|| modelo.equals("6000B") && (linea.substring(7, 8).equalsIgnoreCase("O"))
							|| modelo.equals("6000B") && (linea.substring(7, 8).equalsIgnoreCase("M"))
							|| modelo.equals("6000B") && (linea.substring(7, 8).equalsIgnoreCase("L"))
							|| modelo.equals("6000B") && (linea.substring(8, 9).equalsIgnoreCase("5"))
							|| modelo.equals("6000B") && (linea.substring(8, 9).equalsIgnoreCase("6"))
							|| (linea.substring(7, 9).equalsIgnoreCase("A1"))
							|| (linea.substring(7, 9).equalsIgnoreCase("F1"))
							|| (linea.substring(7, 9).equalsIgnoreCase("G1"))
							|| (linea.substring(7, 9).equalsIgnoreCase("H1"))
							|| (linea.substring(7, 9).equalsIgnoreCase("I1"))) {
							entra = false;
						}
															
						if (entra) {
							
							String[] campo = new String[6];
							
							campo[0] = linea.substring(1, 3);
							campo[1] = linea.substring(7, 9);
							campo[2] = linea.substring(9, 11);
							campo[3] = linea.substring(11, 13);
							campo[4] = linea.substring(13, 19);
							campo[5] = linea.substring(19, 25);
							
							// en la serie 6000 el campo 5 es más largo
							if (modelo.equals("6000") || modelo.equals("6000B")) {
								// On 6000 models field 4 spans 13-27 and field 5 is fixed at 0.
								campo[4] = linea.substring(13, 27);
								campo[5] = "0";
							}
							
							ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 12, campo, true, debug); 
						}
					}
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[44][0])) {
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[44][2]);
						String[] campo = new String[cantCampos];
						
						campo[0] = linea.substring(7, 9);
						campo[1] = "";
						campo[2] = linea.substring(9, 11);
						// Field 3 takes the rest of the line, whatever its length.
						campo[3] = linea.substring(11, linea.length());
						campo[4] = modelo.trim();
						
						// se ignora el código 00
						if (!campo[2].equalsIgnoreCase("00")) {
							ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 44, campo, true, debug);
						}
					}
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[40][0])) {
						
						// se ignoran los códigos que empiezan con 0 o 9
						if (!linea.substring(7, 8).equals("0") && !linea.substring(7, 8).equals("9")) {
							int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[40][2]);
							String[] campo = new String[cantCampos];
										
							campo[0] = linea.substring(7, 8);
							
							// Four digits with two decimals: "1250" becomes 12.5.
							Double convertido = Double.parseDouble(linea.substring(8, 12)) / 100;				
							campo[1] = String.valueOf(convertido);
							
							// el texto solo se toma para equipos 'PA' con líneas de tipo N
							if (Equipos.equiposPorNro[Integer.parseInt(linea.substring(1, 3)) - 1][8].equalsIgnoreCase("PA") &&
									linea.substring(0, 1).equals("N")) {
								campo[2] = linea.substring(12, 32);
							}
							else {
								campo[2] = "";
							}
							
							ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 40, campo, true, debug);
						}
					}
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[33][0])) {
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[33][2]);
						String[] campo = new String[cantCampos];
						
						campo[0] = linea.substring(7, 9);
						campo[1] = linea.substring(9, 13);
						campo[2] = linea.substring(13, 33).trim();
						campo[3] = linea.substring(33, 34);
						
						// S/N a booleano
						if (linea.substring(34, 35).equals("S")) campo[4] = "true";
						else campo[4] = "false";
						
						if (linea.substring(35, 36).equals("S")) campo[5] = "true";
						else campo[5] = "false";
						
						campo[6] = linea.substring(36, 68);
						
						// A blank name means an unused slot and is not stored.
						if (!campo[2].equalsIgnoreCase("")) {
							ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 33, campo, true, debug);
						}
					}
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[41][0])) {	
					
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[41][2]);
						String[] campo = new String[cantCampos];
						
						campo[0] = linea.substring(7, 8);
						campo[1] = linea.substring(8, 9);							
						
						Double convertido = Double.parseDouble(linea.substring(9, 18)) / 100;							
						campo[2] = String.valueOf(convertido);
						
						// el texto solo se toma para equipos 'PA' con líneas de tipo N
						if (Equipos.equiposPorNro[Integer.parseInt(linea.substring(1, 3)) - 1][8].equalsIgnoreCase("PA") &&
								linea.substring(0, 1).equals("N")) {
							campo[3] = linea.substring(18, 38);
						}
						else {
							campo[3] = "";
						}
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 41, campo, true, debug);
					}
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[39][0])) {
											
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[39][2]);
						String[] campo = new String[cantCampos];
						
						campo[0] = linea.substring(7, 9);
						campo[1] = linea.substring(9, 29).trim();
						
						campo[2] = linea.substring(29, 30).trim();
						campo[3] = "1";
						
						// Six digits with five decimals: "100000" becomes 1.0.
						Double factor = Double.parseDouble(linea.substring(30, 36)) / 100000;
						campo[4] = String.valueOf(factor);
																	
						// cantidad de decimales del monto
						campo[5] = linea.substring(36, 37);
						
						Double monto = 0.0;
						if (campo[2].equals("X")) {
							// For type X the amount's decimals come from field 5, so 3 gives a
							// divisor of 1000. Other types always divide by 100.
							int cantDecimales = Integer.parseInt(campo[5]);
							
							String divisor = "1";
							for (int m = 0; m < cantDecimales; m++) {
								divisor += "0";
							}
							
							int div = Integer.parseInt(divisor);			
							monto = Double.parseDouble(linea.substring(37, 49)) / div;
							
							campo[6] = String.valueOf(monto);
							
						}
						else {
							monto = Double.parseDouble(linea.substring(37, 49)) / 100;
						}
						
						// This overwrite repeats the value stored in the X branch, so both paths
						// end with the same field 6.
						campo[6] = String.valueOf(monto);
						
						campo[7] = linea.substring(49, 50);
						campo[8] = linea.substring(50, 51);
						campo[9] = linea.substring(51, 52);
						campo[10] = linea.substring(52, 53);
						campo[11] = linea.substring(53, 54);
						
						// Only an exact "S" is true; anything else, including blanks or "s", is
						// false.
						for (int k = 7; k <= 11; k++) {
							if (campo[k].equals("S")) {
								campo[k] = "true";
							}
							else {
								campo[k] = "false";
							}
						}
						
						if (!campo[2].equalsIgnoreCase("")) {
							ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 39, campo, true, debug);
						}
					}
					// PLUs pesables
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[62][0])) {	
											
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[62][2]);
						String[] campo = new String[cantCampos];
						
						campo[0] = linea.substring(7, 13);
						
						String tipoPlu = linea.substring(26, 27);
						Double precio = Double.parseDouble(linea.substring(20, 26));
												
						String precioAnterior = linea.substring(27, 33);
						// Type R reads a weight with three decimals, X reads whole units, and any
						// other type leaves field 1 null.
						if (tipoPlu.equalsIgnoreCase("R")){
							Double peso = Double.parseDouble(linea.substring(13, 20)) / 1000;
							campo[1] = String.valueOf(peso);
						}
						else if (tipoPlu.equalsIgnoreCase("X")){
							Double unidad = Double.parseDouble(linea.substring(13, 20));
							campo[1] = String.valueOf(unidad);
						}
						
						String nroEquipo = numero(linea.substring(1, 3));
						String query = "SELECT parametro4 FROM Equipos WHERE nroEquipo = " + nroEquipo;
						
						Object[] dato = cx.obtenerFilaQuery(query, false);
						String pais = dato[0].toString();
						// This is recomputed below for each marker; an unknown marker keeps this
						// default scaling.
						campo[2] = String.valueOf(precio / UtlGeneral.obtenerCantidadDecimales());
						
						if (!pais.equals("AR")) {
							precioAnterior = "000000";
						}
						
						if (precioAnterior.equalsIgnoreCase("000000")) {
							campo[2] = String.valueOf(precio / UtlGeneral.obtenerCantidadDecimales());
						}
						else if (precioAnterior.equalsIgnoreCase("000001")) {	// 2 dec -> 3 dec
							campo[2] = String.valueOf(precio / 10);
						}
						else if (precioAnterior.equalsIgnoreCase("000002")) {	// 3 dec -> 3 dec
							campo[2] = String.valueOf(precio);
						}
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 62, campo, true, debug);							
					}
					else if (linea.substring(0, 1).equals("N") && Integer.parseInt(tpoEstadistica) == 72) {
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[52][2]);
						String[] campo = new String[cantCampos];
						
						campo[0] = linea.substring(7, 8);
						
						// Both the code (prefixed "0") and field 4 (prefixed "C") depend on 9-22
						// being non-blank. A blank code stores nothing.
						if (linea.substring(9, 22).trim().equalsIgnoreCase("")) {
							campo[1] = "";
						}
						else {
							campo[1] = "0" + linea.substring(9, 22);
						}
						
						campo[2] = linea.substring(22, 23);
						campo[3] = linea.substring(23, 24);
						
						if (linea.substring(9, 22).trim().equalsIgnoreCase("")) {
							campo[4] = "";
						}
						else {
							campo[4] = "C" + linea.substring(25, 38);
						}
						
						if (!campo[1].equalsIgnoreCase("") && !campo[4].equalsIgnoreCase("")) {
							ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 52, campo, true, debug);
						}
					}
					// parámetros del equipo
					else if (linea.substring(0, 1).equals("N") && linea.substring(3, 5).equals("21")) {
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[2][2]);
						String[] campo = new String[cantCampos];
						
						campo[0] = String.valueOf(140);
						
						String nroParametro = linea.substring(7, 10);
						// Leading zeros are stripped, so "000" becomes "" and matches no boolean
						// number.
						campo[1] = nroParametro.replaceFirst ("^0*", "");
						
						campo[2] = "0";						
						
						String valor = linea.substring(10, 42);
						valor = valor.replaceFirst ("^0*", "").trim(); 
						
						// para parametros booleanos el valor sera almacenado en el campo 4
						if (campo[1].equalsIgnoreCase(String.valueOf(10)) ||
								campo[1].equalsIgnoreCase(String.valueOf(11)) ||
								campo[1].equalsIgnoreCase(String.valueOf(13)) ||
								campo[1].equalsIgnoreCase(String.valueOf(14)) ||
								campo[1].equalsIgnoreCase(String.valueOf(15)) ||
								campo[1].equalsIgnoreCase(String.valueOf(16)) ||
								campo[1].equalsIgnoreCase(String.valueOf(18)) ||
								campo[1].equalsIgnoreCase(String.valueOf(19)) ||
								campo[1].equalsIgnoreCase(String.valueOf(20)) ||
								campo[1].equalsIgnoreCase(String.valueOf(25)) ||
								campo[1].equalsIgnoreCase(String.valueOf(27)) ||
								campo[1].equalsIgnoreCase(String.valueOf(28)) ||
								campo[1].equalsIgnoreCase(String.valueOf(30)) ||
								campo[1].equalsIgnoreCase(String.valueOf(31)) ||
								campo[1].equalsIgnoreCase(String.valueOf(32)) ||
								campo[1].equalsIgnoreCase(String.valueOf(34)) ||
								campo[1].equalsIgnoreCase(String.valueOf(36)) ||
								campo[1].equalsIgnoreCase(String.valueOf(37)) ||
								campo[1].equalsIgnoreCase(String.valueOf(38)) ||
								campo[1].equalsIgnoreCase(String.valueOf(39)) ||
								campo[1].equalsIgnoreCase(String.valueOf(40)) || 
								campo[1].equalsIgnoreCase(String.valueOf(41)) || 
								campo[1].equalsIgnoreCase(String.valueOf(43)) || 
								campo[1].equalsIgnoreCase(String.valueOf(44))) {
							if (valor.equalsIgnoreCase("")) {
								campo[3] = "false";
							}
							else {
								campo[3] = "true";
							}
						}
						else {
							// Other parameters keep the stripped value, and an empty one becomes
							// "0".
							if (valor.equalsIgnoreCase("")) {
								campo[3] = "0";
							}
							else {
								campo[3] = valor;
							}
						}
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 2, campo, true, debug);
					}
					// cantidad de registros por entidad
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[37][0])) {
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[37][2]);
						String[] campo = new String[cantCampos];
						
						String codEnt = linea.substring(7, 9);
						
						// Entity code 29 is looked up as 56.
						if (codEnt.equals("29")) codEnt = "56";
						
						campo[0] = codEnt.replaceFirst ("^0*", "");
						String modelo1 = "4000LCD";
						campo[1] = modelo1;
						
						int nroEntidad = 0;
						// If no entity has this code, nroEntidad stays 0 and entity 0's name and
						// field count are used.
						for (int j = 0; j < 71; j++) {
							if (ModeloDeDatos.ModeloEntidades[j][0] != null) {
								if (ModeloDeDatos.ModeloEntidades[j][0].equals(codEnt)) {
									nroEntidad = j;
									break;				
								}
							}
						}
						
						campo[2] = Idiomas.ENTIDAD[nroEntidad][Idiomas.IDIOMA];
						
						String cantReg = linea.substring(9, 15);
						campo[3] = cantReg.replaceFirst ("^0*", "");						
						
						String numero = cx.obtenerString(
								"SELECT cantCampos FROM Entidades WHERE codEntidad = " + ModeloDeDatos.ModeloEntidades[nroEntidad][0] + " AND modelo = '" + modelo1 + "'");
						
						campo[4] = numero;
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 37, campo, true, debug);
					}
					// longitud de cada campo por entidad
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[38][0])) {
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[38][2]);
						String[] campo = new String[cantCampos];
						
						String codEnt = linea.substring(7, 9);
						campo[0] = codEnt.replaceFirst ("^0*", "");						
						String modelo1 = "4000LCD";
						campo[1] = modelo1;
						
						String numCampo = linea.substring(9, 11);
						campo[2] = numCampo.replaceFirst ("^0*", "");
						
						String cantCarac = linea.substring(11, 14);
						campo[3] = cantCarac.replaceFirst ("^0*", "");
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 38, campo, true, debug);
					}
				}
				catch (Exception ex) {
					// Any exception skips only the current line; the loop goes on with the next
					// one.
					if (ModeloDeDatos.consola) ex.printStackTrace();
				}
			}
			
			ModeloDeDatos.log.info("Se leyeron " + cantComandos + " comandos con información estadística");
			
			// Llamado a la función que el usuario indicó luego del traspaso
			if (claseAejecutar.length() > 0 && metodoAejecutar.length() > 0) {
				
				try {
					Object[] argumento = {""};
                    Class[] args = {String.class};
                    java.lang.reflect.Method m = Class.forName(claseAejecutar).getDeclaredMethod(metodoAejecutar, args);
                    m.invoke(String[].class, argumento);
					
					claseAejecutar = "";
					metodoAejecutar = "";
				}
				catch (Exception ex) {
					if (ModeloDeDatos.consola) ex.printStackTrace();
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return;
	}
}
