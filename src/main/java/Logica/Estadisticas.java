/*
 * Records per-PLU and per-seller sales totals into database tables, and exports the current day's
 * totals to a text file or an external database. guardarTotalesPLU does a
 * read-then-update-or-insert for one PLU and one equipment number. Depending on the equipment's
 * stock type, it either accumulates totals or writes a stock movement. It queues the quantities
 * into the static plusIngreso/plusEgreso maps and ends by calling generarMovimientosStock, which
 * turns those queues into stock movements. guardarTotalesVendedor and guardarTicket persist seller
 * totals and ticket lines. The two export methods read their layout from configuration tables and
 * write one line or one INSERT per totals row.
 */
package Logica;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;

import Utilidades.Fechas;
import Utilidades.UtlGeneral;
import Utilidades.UtlImportadorASCII;
import Utilidades.UtlImportadorBD;

import lormeRix.Equipos;
import lormeRix.ModeloDeDatos;
import lormeRix.TeclasDirectas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Manejo de las estadisticas de PLUs y Vendedores.
 */
public class Estadisticas {

	/**
	 * Passed as the debug argument to most of the insert and update calls on the connection, and
	 * to some of the selects.
	 */
	static boolean debug = true;
	static String año = "20";
	/**
	 * Per-call queue of stock movements, keyed by numeric equipment number. Each entry is a
	 * 5-element row of nroPLU, "", "", quantity text and "". generarMovimientosStock reads this
	 * map and plusEgreso below, so both must have been built by guardarTotalesPLU before it runs.
	 */
	private static HashMap<Integer, List<Object[]>> plusIngreso = null;
	private static HashMap<Integer, List<Object[]>> plusEgreso = null;


	/**
	 * Guarda las estadisticas del PLU.
	 * 
	 * @param tpoEquipo tipo de equipo
	 * @param nroEquipo nro de equipo
	 * @param nroPLU nro de PLU
	 * @param fecha fecha
	 * @param codHora codigo de hora
	 * @param cantConsultas cantidad de consultas
	 * @param totImporte monto total
	 * @param totPesoUni peso unitario total
	 * @param totImportePre monto total PRECARGA
	 * @param totPesoUniPre peso unitario total PRECARGA
	 */
	public static void guardarTotalesPLU(String tpoEquipo,String nroEquipo,String nroPLU,String fecha, String codHora,String cantConsultas,String totImporte,String totPesoUni,String totImportePre,String totPesoUniPre){
		// Any exception that escapes the inner handlers is logged here together with the equipment
		// number, so callers never see a failure from this method.
		try{
			ComConexion cx = Esperanto.getConexion();
			nroEquipo = nroEquipo.trim();
			double sumPrecioTotPLU = 0;

			// Both maps are recreated on every call, so generarMovimientosStock at the end only
			// sees rows queued by this call.
			plusIngreso = new HashMap<Integer, List<Object[]>>();
			plusIngreso.clear();
			plusEgreso = new HashMap<Integer, List<Object[]>>();
			plusEgreso.clear();

			Equipos.actualizarEquipos(); // para obtener la cantidad de equipos [cantEquipos]
			// One empty list is created per known equipment number, so the later
			// get(numeroEquipo).add(...) calls find a list when the number is in
			// Equipos.equiposPorNro.
			for (int eq = 0; eq < Equipos.cantEquipos; eq++) {
				System.out.println("Analizando equipo ("+eq+"): "+Equipos.equiposPorNro[eq][0]);
				plusIngreso.put(Integer.parseInt(Equipos.equiposPorNro[eq][0]), new ArrayList<Object[]>());
				plusEgreso.put(Integer.parseInt(Equipos.equiposPorNro[eq][0]), new ArrayList<Object[]>());
			}

			Object[] totalesPLU;
			double[] totales = {0,0,0,0,0};
			int numeroEquipo = 0;

			try{ //El nro de equipo puede no ser numerico.
				// If parsing fails, numeroEquipo stays 0 and processing continues with the
				// equipment-number-0 stock type and map entries.
				numeroEquipo = Integer.parseInt(nroEquipo);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			// PLUs of type P or R count as pesable. For those, the weight fields are divided by
			// ModeloDeDatos.decimalesUnidadPeso; otherwise the fields are parsed as whole-unit
			// counts.
			boolean pesable = cx.validarExistencia("SELECT * FROM PLUs WHERE (tpoPLU = 'P' OR tpoPLU = 'R') AND nroPLU = "+nroPLU, false);

			try{
				// totales holds, in order: consultations, amount, weight/units, preload amount and
				// preload weight/units. For type "B", only the consultation count is set, so slots
				// 1 to 4 stay 0.
				if(!tpoEquipo.equalsIgnoreCase("H") ){ //No es Hipermercado.
					totales[0] = Integer.parseInt(cantConsultas);

					if(!tpoEquipo.equalsIgnoreCase("B")){

						// Raw amounts arrive as integers with implied decimals. For example, if
						// obtenerCantidadDecimales returns 100, "12345" becomes 123.45.
						totales[1] = Double.valueOf(totImporte)/UtlGeneral.obtenerCantidadDecimales();

						if(pesable){
							totales[2] = Double.valueOf(totPesoUni)/ModeloDeDatos.decimalesUnidadPeso;
						}else{
							// For non-pesable PLUs, Integer.parseInt rejects a decimal string such
							// as "2.5", and control jumps to the catch below.
							totales[2] = Integer.parseInt(totPesoUni);
						}

						totales[3] = Double.valueOf(totImportePre)/UtlGeneral.obtenerCantidadDecimales();
						if(pesable){
							totales[4] = Double.valueOf(totPesoUniPre)/ModeloDeDatos.decimalesUnidadPeso;
						}else{
							totales[4] = Integer.parseInt(totPesoUniPre);
						}

						sumPrecioTotPLU = sumPrecioTotPLU + totales[1] + totales[3];

					}

				} else if (tpoEquipo.equalsIgnoreCase("H")){ //Hiper!
					// For type "H", the consultation count and both preload slots are left at 0;
					// only the amount and the weight/units are taken.
					totales[1] = Double.valueOf(totImporte)/UtlGeneral.obtenerCantidadDecimales();
					if(pesable){
						totales[2] = Double.valueOf(totPesoUni)/ModeloDeDatos.decimalesUnidadPeso;
					}else{
						totales[2] = Integer.parseInt(totPesoUni);
					}
					sumPrecioTotPLU = sumPrecioTotPLU + totales[1];
				}
			}catch(Exception e){
				// A parse failure here does not abort the method. Slots filled before the failing
				// field keep their values and are still saved below.
				ModeloDeDatos.log.error("Posible error en estadísticas de PLU",e);
			}

			// When every slot is 0, no table is touched and no movement is queued, but
			// generarMovimientosStock still runs at the end.
			if(totales[0] > 0 || totales[1] > 0 || totales[2] > 0 || totales[3] > 0 || totales[4] > 0){ //Algo se tiene que haber vendido o consultado..

				// Stock types other than "1" accumulate into the totals tables. Type "1" instead
				// writes a stock movement row and queues an ingress.
				if(!Equipos.obtenerTipoStock(numeroEquipo).equalsIgnoreCase("1")){

					// The key is equipment, PLU, date and hour code. An existing row is summed
					// with the new values; otherwise a new row is inserted.
					String query = "SELECT cantConsultas, totImporte, totPesoUni, totImportePre, totPesoUniPre FROM "+ModeloDeDatos.ModeloEntidades[3][1]+" WHERE nroEquipo = "+nroEquipo+" AND nroPLU = "+nroPLU+" AND fecha = '"+fecha+"' AND codHorario = "+codHora;
					totalesPLU = cx.obtenerFilaQuery(query,debug);

					if(totalesPLU != null && totalesPLU[0] != null){
						double[] totalesTemp = {0,0,0,0,0};
						// Example: a stored row with 4 consultations and amount 10.5, plus new
						// values of 1 and 2.0, is written back as 5.0 and 12.5. The doubles are
						// concatenated into the SQL as text.
						totalesTemp[0] = totales[0] + Integer.parseInt((String)totalesPLU[0]);
						totalesTemp[1] = totales[1] + Double.valueOf((String)totalesPLU[1]);
						totalesTemp[2] = totales[2] + Double.valueOf((String)totalesPLU[2]);
						totalesTemp[3] = totales[3] + Double.valueOf((String)totalesPLU[3]);
						totalesTemp[4] = totales[4] + Double.valueOf((String)totalesPLU[4]);
						query = 	"UPDATE "+ModeloDeDatos.ModeloEntidades[3][1]+
						" SET cantConsultas = "+totalesTemp[0]+", "+
						"totImporte = " + totalesTemp[1]+", "+
						"totPesoUni = " + totalesTemp[2]+", "+
						"totImportePre = " + totalesTemp[3]+", "+
						"totPesoUniPre = " + totalesTemp[4]+
						" WHERE nroEquipo = "+nroEquipo+
						" AND nroPLU = "+nroPLU+
						" AND fecha = '"+fecha+"'"+
						" AND codHorario = "+codHora;

						cx.modificar(query,debug);
						totalesTemp = null;
					}else{ //Insert: no existia consulta para el PLU en cuestion..
						// The VALUES order must match the table's column order: equipment, PLU,
						// date, hour code, then the five totals.
						query = "INSERT INTO "+ModeloDeDatos.ModeloEntidades[3][1]+" VALUES("+nroEquipo+", "+nroPLU+", '"+fecha+"', "+codHora+", "+totales[0]+", "+totales[1]+", "+totales[2]+", "+totales[3]+", "+totales[4]+")";
						cx.insertarSql(query,debug);
					}


					//Para obtener las estadisticas particulares en los equipos..
					query = "SELECT cantConsultas, totImporte, totPesoUni, totImportePre, totPesoUniPre FROM "+ModeloDeDatos.ModeloEntidades[54][1]+" WHERE nroEquipo = "+nroEquipo+" AND nroPLU = "+nroPLU+" AND fecha = '"+fecha+"' AND codHorario = "+codHora;
					// A second table, ModeloEntidades[54][1], gets the same key and the same
					// delta, independently of the first, so both accumulate the same sale.
					totalesPLU = cx.obtenerFilaQuery(query,debug);
					if(totalesPLU != null && totalesPLU[0] != null){
						double[] totalesTemp = {0,0,0,0,0};
						totalesTemp[0] = totales[0] + Integer.parseInt((String)totalesPLU[0]);
						totalesTemp[1] = totales[1] + Double.valueOf((String)totalesPLU[1]);
						totalesTemp[2] = totales[2] + Double.valueOf((String)totalesPLU[2]);
						totalesTemp[3] = totales[3] + Double.valueOf((String)totalesPLU[3]);
						totalesTemp[4] = totales[4] + Double.valueOf((String)totalesPLU[4]);
						query = 	"UPDATE "+ModeloDeDatos.ModeloEntidades[54][1]+
						" SET cantConsultas = "+totalesTemp[0]+", "+
						"totImporte = " + totalesTemp[1]+", "+
						"totPesoUni = " + totalesTemp[2]+", "+
						"totImportePre = " + totalesTemp[3]+", "+
						"totPesoUniPre = " + totalesTemp[4]+
						" WHERE nroEquipo = "+nroEquipo+
						" AND nroPLU = "+nroPLU+
						" AND fecha = '"+fecha+"'"+
						" AND codHorario = "+codHora;

						cx.modificar(query,debug);

					}else{ //Insert: no existia consulta para el PLU en cuestion..
						query = "INSERT INTO "+ModeloDeDatos.ModeloEntidades[54][1]+" VALUES("+nroEquipo+", "+nroPLU+", '"+fecha+"', "+codHora+", "+totales[0]+", "+totales[1]+", "+totales[2]+", "+totales[3]+", "+totales[4]+")";
						cx.insertarSql(query,debug);
					}

					// Only stock type "0" queues an egress. The quantity is totales[2] alone, so
					// preload weight/units are not part of it.
					if(Equipos.obtenerTipoStock(numeroEquipo).equalsIgnoreCase("0")){ //Se registra la venta como egreso de stock.

						Object[] plu = new Object[5];

						plu[0] = nroPLU;
						plu[1] = "";
						plu[2] = "";
						plu[3] = String.valueOf(totales[2]);
						plu[4] = "";
						plusEgreso.get(numeroEquipo).add(plu);
						plu = null;
					}

					totalesPLU = null;

				} else if(Equipos.obtenerTipoStock(numeroEquipo).equalsIgnoreCase("1")){
					//-------------------------------------------
					// Insert: en Movimiento Stock
					int nroMov = Equipos.obtenerUltimoMovimiento(numeroEquipo) + 1; // Obtengo el ultimo movimiento (Por equipo) para realizar el incremental.
					String nroOp = "0";
					String hora = "00:00:00"; //Hora Ignoramos por ahora.
					// Weight is the sum of the regular and preload slots, with gross equal to net.
					// For a non-pesable PLU with 3 units plus 2 preload, both weights become "0"
					// and unidades becomes "5.0".
					String pBruto = String.valueOf(totales[2]+totales[4]); //Tomamos como positivo..
					String pNeto = String.valueOf(totales[2]+totales[4]); //Neto = Bruto (sin tara)
					if(!pesable){
						pBruto = "0";
						pNeto = "0";
					}

					String nroProv = "0";
					String tpoMov = "1";
					String nroComp = "0";

					// For pesable PLUs the quantity travels in the weight columns and unidades is
					// "0"; for the others the reverse holds.
					String unidades = String.valueOf(totales[2]+totales[4]);
					if(pesable)
						unidades = "0";
					String nroLote = "0";
					String bulto = "0";

					// The movement number is the equipment's last movement plus one, so two calls
					// that read the same last number would produce the same nroMov.
					String query = "INSERT INTO "+ModeloDeDatos.ModeloEntidades[32][1]+" VALUES("+nroEquipo+", "+nroMov+", "+nroPLU+", "+nroOp+", '"+fecha+"', '"+hora+"', "+pBruto+", "+pNeto+", "+nroProv+", "+tpoMov+", "+nroComp+", "+unidades+", "+nroLote+", "+bulto+")";
					cx.insertarSql(query,debug);

					Object[] plu = new Object[5];
					plu[0] = nroPLU;
					plu[1] = "";
					plu[2] = "";
					plu[3] = String.valueOf(totales[2]);
					plu[4] = "";
					// As with egress, the queued quantity is totales[2] only, while the movement
					// row above uses totales[2] plus totales[4].
					plusIngreso.get(numeroEquipo).add(plu); // Agregamos al arreglo de ingresos (para este equipo).
					plu = null;
					//-------------------------------------------
				}
			}
			// Flushes the queues built in this call into stock movements for every equipment
			// number.
			generarMovimientosStock();
		}catch(Exception e){
			ModeloDeDatos.log.error("Error en estadísticas de PLU en equipo "+nroEquipo,e);
		}
	}

	/**
	 * Guardar totales de vendedor.
	 * 
	 * @param codVendedor codigo de vendedor
	 * @param tpoEquipo tipo de equipo
	 * @param nroEquipo nro equipo
	 * @param nroPLU nro de PLU
	 * @param fecha fecha
	 * @param codHora codigo de hora
	 * @param cantConsultas cantidad de consultas
	 * @param totImporte monto total
	 * @param totPesoUni peso unitario total
	 * @param totImportePre monto total PRECARGA
	 * @param totPesoUniPre peso unitario total PRECARGA
	 */
	public static void guardarTotalesVendedor(String codVendedor, String tpoEquipo, String nroEquipo,String nroPLU,String fecha, String codHora,String cantConsultas,String totImporte,String totPesoUni,String totImportePre,String totPesoUniPre){
		// Unlike guardarTotalesPLU, there is no outer try here, so an exception from the
		// connection or a later parse reaches the caller.
		ComConexion cx = Esperanto.getConexion();
		nroEquipo = nroEquipo.trim();
		int numeroEquipo = 0;

		try{
			numeroEquipo = Integer.parseInt(nroEquipo);
		}catch(Exception e){
			e.printStackTrace();
		}

		// Sellers with stock type "1" are not recorded at all.
		if(!Equipos.obtenerTipoStock(numeroEquipo).equalsIgnoreCase("1")){
			if(tpoEquipo.equalsIgnoreCase("H")){ //Hipermercado..
				nroPLU = "000000"; //En Hipermercado solo se computa el total general.
				fecha = Fechas.obtenerFecha("yyyy-MM-dd");
				codHora = "00";
			}

			Object[] totalesVend;
			// Rows are sized for 21 sellers, but cantTotales is 1, so only row 0, holding the
			// resolved seller, is ever written.
			double[][] totales= new double[21][5]; //Para resguardar los 20 vendedores mas la real asignación.
			for(int fila = 0; fila < 21; fila++){
				for(int col=0; col < 5; col++){
					totales[fila][col] = 0;
				}
			}

			String[] codVend = new String[21]; //Para resguardar los 20 vendedores mas la real asignación.
			// The code received from the equipment is mapped to the seller code used in the
			// tables; index 0 holds that result.
			codVend[0] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, codVendedor); // Obtengo el vendedor real y lo dejo en la posicion 0.
			for(int idx = 1; idx < 21; idx++) codVend[idx] = "0";

			int cantTotales = 1;
			boolean pesable = false;

			if(!tpoEquipo.equalsIgnoreCase("F") && !tpoEquipo.equalsIgnoreCase("H")){

				// The pesable check and the scaling below follow the same rules as in
				// guardarTotalesPLU.
				pesable = cx.validarExistencia("SELECT * FROM PLUs WHERE (tpoPLU = 'P' OR tpoPLU = 'R') AND nroPLU = "+nroPLU, false);
				
				try {

					totales[0][0] = Integer.parseInt(cantConsultas);
					totales[0][1] = Double.valueOf(totImporte)/UtlGeneral.obtenerCantidadDecimales();

					if(pesable){
						totales[0][2] = Double.valueOf(totPesoUni)/ModeloDeDatos.decimalesUnidadPeso;
					}else{
						totales[0][2] = Integer.parseInt(totPesoUni);
					}
					totales[0][3] = Double.valueOf(totImportePre)/UtlGeneral.obtenerCantidadDecimales();
					if(pesable){
						totales[0][4] = Double.valueOf(totPesoUniPre)/ModeloDeDatos.decimalesUnidadPeso;
					}else{
						totales[0][4] = Integer.parseInt(totPesoUniPre);
					}
				} catch (Exception e) {
					// On a parse error, the fields parsed so far are kept and still saved by the
					// loop below.
					e.printStackTrace();
				}
			}else if (tpoEquipo.equalsIgnoreCase("H")){
				
				System.out.println("NO IMPLEMENTADO"); 
				
			}else{
				System.out.println("NO IMPLEMENTADO!");	
			}

			for(int idx = 0; idx < cantTotales; idx++ ){

				// A row with all five values at 0 is skipped, so nothing is read or written for
				// it.
				if(totales[idx][0] > 0 || totales[idx][1] > 0 || totales[idx][2] > 0 || totales[idx][3] > 0 || totales[idx][4] > 0){
					// The key adds codVendedor to the equipment, PLU, date and hour code used for
					// PLU totals. The select runs with debug off.
					String query = "SELECT cantOperaciones, totImporte, totPesoUni, totImportePre, totPesoUniPre FROM "+ModeloDeDatos.ModeloEntidades[28][1]+" WHERE nroEquipo = "+nroEquipo+" AND codVendedor = "+codVend[idx]+" AND nroPLU = "+nroPLU+" AND fecha = '"+fecha+"' AND codHorario = "+codHora;
					totalesVend = cx.obtenerFilaQuery(query,false);

					if(totalesVend != null && totalesVend[0] != null){
						// Values are accumulated into totales in place, so the UPDATE writes
						// stored plus new. For example, 2 operations stored plus 1 new gives 3.0.
						totales[idx][0] = totales[idx][0] + Integer.parseInt((String)totalesVend[0]);
						totales[idx][1] = totales[idx][1] + Double.valueOf((String)totalesVend[1]);
						totales[idx][2] = totales[idx][2] + Double.valueOf((String)totalesVend[2]);
						totales[idx][3] = totales[idx][3] + Double.valueOf((String)totalesVend[3]);
						totales[idx][4] = totales[idx][4] + Double.valueOf((String)totalesVend[4]);
						query = "UPDATE "+ModeloDeDatos.ModeloEntidades[28][1]+
						" SET cantOperaciones = "+totales[idx][0]+", "+
						"totImporte = " + totales[idx][1]+", "+
						"totPesoUni = " + totales[idx][2] +", "+
						"totImportePre = " + totales[idx][3]+", "+
						"totPesoUniPre = " + totales[idx][4]+
						" WHERE nroEquipo = "+nroEquipo+
						" AND codVendedor = "+codVend[idx]+
						" AND nroPLU = "+nroPLU+
						" AND fecha = '"+fecha+"'"+
						" AND codHorario = "+codHora;
						cx.modificar(query,debug);
					}else{ //Insert: no existia consulta para el PLU en cuestion..
						// The column order is: equipment, seller, PLU, date, hour code, then the
						// five totals.
						query = "INSERT INTO "+ModeloDeDatos.ModeloEntidades[28][1]+" VALUES("+nroEquipo+", "+codVend[idx]+", "+nroPLU+", '"+fecha+"', "+codHora+", "+totales[idx][0]+", "+totales[idx][1]+", "+totales[idx][2]+", "+totales[idx][3]+", "+totales[idx][4]+")";
						cx.insertarSql(query,debug);
					}
				}
			}

			totalesVend = null;
		}

	}

	/**
	 * Guardar un ticket generado por las basculas.
	 * 
	 * @param nroTicket nro del ticket
	 * @param nroRenglon nro del renglon del ticket
	 * @param nroPLU nro de PLU
	 * @param nroEquipo nro del equipo
	 * @param nroVendedor nro del vendedor
	 * @param fecha fecha
	 * @param hora hora
	 * @param monto monto generado
	 * @param pesoUnidad peso o unidad generada
	 */
	public static void guardarTicket(String nroTicket, String nroRenglon, String nroPLU, String nroEquipo, String nroVendedor, String fecha, String hora, String monto, String pesoUnidad){
		ComConexion cx = Esperanto.getConexion();
		// Weight is rescaled only for PLU types P or R. The amount is always divided by the
		// decimal factor, e.g. "500" becomes 5.0 when the factor is 100.
		boolean pesable = cx.validarExistencia("SELECT * FROM PLUs WHERE (tpoPLU = 'P' OR tpoPLU = 'R') AND nroPLU = "+nroPLU, false);
		
		if(pesable) pesoUnidad = String.valueOf(Double.valueOf(pesoUnidad)/ModeloDeDatos.decimalesUnidadPeso);
		monto = String.valueOf((new Double(monto)/UtlGeneral.obtenerCantidadDecimales()));

		// The ticket stores the resolved seller code, the same mapping the seller totals use, so
		// the two can be matched.
		nroVendedor = TeclasDirectas.obtenerCodigoVendedor(nroEquipo,nroVendedor); //Obtengo el Vendedor Real... (Para luego estadisticas)

		// Each call inserts one row; nroTicket plus nroRenglon identify the line within a ticket.
		String query = "INSERT INTO "+ModeloDeDatos.ModeloEntidades[63][1]+" VALUES("+nroTicket+", "+nroRenglon+", "+nroPLU+", "+nroEquipo+", "+nroVendedor+", '"+fecha+"', "+"'"+hora+"'"+", "+monto+", "+pesoUnidad+")";
		cx.insertarSql(query,debug);
	}

	/**
	 * Exportar los totales del PLU para la fecha de sistema.
	 * 
	 * @param nomArchivo nombre de archivo
	 */
	public static void exportarTotalesPLU(String nomArchivo){
		ComConexion cx = Esperanto.getConexion();
		ComConexion cxExt = null;
		Object[][] tot;

		String nroPLU = "";
		String pesoUnidad = "";
		String importe = "";
		String tpoPLU = "";
		String unidad = "";

		String nombreArchivo = "";

		String queryInsert,campos,valores,valorFila, tipoCampo,linea;

		String separador =  "";

		String codDepto="";
		String codPLU="";
		String nomPLU="";

		ComArchivo archivo = null ;

		String formula = "";
		String moneda = "";

		String query = "SELECT simbolo FROM Monedas ORDER BY codMoneda";
		// The first symbol, ordered by codMoneda, becomes the unit for PLUs that are not weighed.
		Object[] simb = cx.obtenerColumnaQuery(query, "Monedas", false, false);
		moneda = (String)simb[0]; //Tomo la primer moneda registrada en BD.

		//Datos para exportación de archivo
		String sql = "SELECT * FROM ExportacionASCII WHERE idxOpcion = 1";
		// Layout option 1 serves PLU totals. The file configuration is checked first, and the
		// database export is used only when the file export is absent or disabled.
		Object[] dato = cx.obtenerFilaQuery(sql, false);

		//Datos para exportación por BD
		sql = "SELECT * FROM ExportacionBD WHERE idxOpcion = 1";
		Object[] datoDB = cx.obtenerFilaQuery(sql, false);

		// dato[7] holds the enabled flag as an integer that obtenerBooleanInt turns into a
		// boolean.
		if(dato != null && dato[0] != null && UtlGeneral.obtenerBooleanInt(Integer.parseInt((String)dato[7]))){
			int longitud;

			separador = (String)dato[6];
			// The name is built as dato[5] + dato[1] + nomArchivo + dato[3] + "." + dato[4]. For
			// example, "out/", "tot", "_a", "" and "txt" give "out/tot_a.txt".
			nombreArchivo = (String)dato[5]+(String)dato[1]+nomArchivo+(String)dato[3]+"."+(String)dato[4];

			// The file is deleted and recreated, so each export replaces the previous content
			// instead of appending to it.
			ComArchivo.eliminarArchivo(nombreArchivo);

			ComArchivo.crearArchivo(nombreArchivo);

			//Información sobre el tipo de exportación
			query = "SELECT * FROM CamposExportacion WHERE idxOpcion = 1 ORDER BY nroCampo";
			// Each layout row gives the field code in column 2, a fixed length in column 3 and a
			// formula in column 4, ordered by nroCampo.
			Object[][] reg = cx.obtenerFilasQuery(query, false);

			try{
				archivo = new ComArchivo(nombreArchivo,"rw");

				// The inner join keeps only totals whose PLU still exists. Only rows dated with
				// today's system date are exported.
				query = "SELECT t.nroPLU, fecha, cantConsultas, totImporte, totPesoUni, totImportePre, totPesoUniPre, p.nomPLU, p.codPLU, p.tpoPLU, p.codSeccion "+
				"FROM TotalesPLU t "+
				"INNER JOIN PLUs p ON p.nroPLU = t.nroPLU "+
				"WHERE fecha = '"+Fechas.obtenerFecha("yyyy-MM-dd")+"' "+
				"ORDER BY t.nroPLU";
				tot = cx.obtenerFilasQuery(query, false);
				int i=0;

				// Iteration stops at the first null row, or the first row whose first column is
				// null.
				while(tot[i]!=null && tot[i][0]!=null){

					nroPLU=tot[i][0].toString();
					importe=tot[i][3].toString();
					pesoUnidad=tot[i][4].toString();
					nomPLU = tot[i][7].toString();
					codPLU = tot[i][8].toString();
					tpoPLU = tot[i][9].toString();
					codDepto = tot[i][10].toString();

					// Types P, R and F are labelled with the weighing unit; the rest get the
					// currency symbol.
					if (tpoPLU.equalsIgnoreCase("P") || tpoPLU.equalsIgnoreCase("R") ||  tpoPLU.equalsIgnoreCase("F")){ //Fiambreria!
						unidad =ModeloDeDatos.unidad_pesaje_Report;
					}else{
						unidad = moneda;
					}

					// The check uses the raw PLU number from the row, before any formula runs, and
					// the row is written only when it is not negative.
					if(Integer.parseInt(nroPLU)>=0){
						linea="";
						int fila = 0;

						while(reg[fila]!=null && reg[fila][0] != null){

							longitud = Integer.parseInt((String)reg[fila][3]);
							formula = (String)reg[fila][4];

							switch(Integer.parseInt((String)reg[fila][2])){
							case 0:
								// The formatted value replaces the variable. If a layout lists the
								// same field twice, the second occurrence applies the formula and
								// padding again to the already-formatted text.
								if(longitud > 0) nroPLU = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(nroPLU,formula), longitud,"INT");
								// The separator is appended after every field, including the last.
								// For example, with ";" and the fields PLU and name, the line is
								// "12;Ham;".
								linea = linea + nroPLU+separador;
								break;
							case 1:
								if(longitud > 0) codPLU = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(codPLU,formula), longitud,"INT");
								linea = linea + codPLU+separador;
								break;
							case 2:
								if(longitud > 0) tpoPLU = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(tpoPLU,formula), longitud,"INT");
								linea = linea + tpoPLU+separador;
								break;
							case 3:
								linea = linea + unidad+separador;
								break;
							case 4:
								linea = linea + nomPLU+separador;
								break;
							case 5:
								if(longitud > 0) pesoUnidad = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(pesoUnidad,formula), longitud,"INT");
								linea = linea + pesoUnidad+separador;
								break;
							case 6:
								if(longitud > 0) importe = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(importe,formula), longitud,"INT");
								linea = linea + importe+separador;
								break;
							}
							fila++;
						}//registro

						archivo.escribirLinea(linea);
					}

					i++;
				}

				// The file is closed only when the loop finishes. An exception in the loop goes to
				// the catch, which only logs.
				archivo.cerrarArchivo();

				tot = null;

			}catch (Exception e) {
				ModeloDeDatos.log.error("Error al exportar hacia archivo"+e);
				e.printStackTrace();
			}

			reg = null;

		}else if (datoDB != null && datoDB[0] != null && UtlGeneral.obtenerBooleanInt(Integer.parseInt((String)datoDB[5]))){
			String tablaAexportar = (String)datoDB[4];

			//Información sobre el tipo de exportación a BD..
			query = "SELECT * FROM CamposExportacionBD WHERE idxOpcion = 1 ORDER BY nroCampo";
			Object[][] reg = cx.obtenerFilasQuery(query, false);

			try{
				// The external connection uses the JDBC-ODBC driver class, with the data source
				// from datoDB[1] and the other two connection arguments from datoDB[2] and
				// datoDB[3].
				cxExt = new ComConexion(null,"jdbc:odbc:" + (String)datoDB[1],"sun.jdbc.odbc.JdbcOdbcDriver",(String)datoDB[2],(String)datoDB[3], false);

				query = "SELECT t.nroPLU, fecha, cantConsultas, totImporte, totPesoUni, totImportePre, totPesoUniPre, p.nomPLU, p.codPLU, p.tpoPLU, p.codSeccion "+
				"FROM TotalesPLU t "+
				"INNER JOIN PLUs p ON p.nroPLU = t.nroPLU "+
				"WHERE fecha = '"+Fechas.obtenerFecha("yyyy-MM-dd")+"' "+
				"ORDER BY t.nroPLU";

				tot = cx.obtenerFilasQuery(query, false);
				int i=0;

				while(tot[i]!=null && tot[i][0]!=null){

					nroPLU=tot[i][0].toString();
					importe=tot[i][3].toString();
					pesoUnidad=tot[i][4].toString();
					nomPLU = tot[i][7].toString();
					codPLU = tot[i][8].toString();
					tpoPLU = tot[i][9].toString();
					codDepto = tot[i][10].toString();

					if (tpoPLU.equalsIgnoreCase("P") || tpoPLU.equalsIgnoreCase("R") ||  tpoPLU.equalsIgnoreCase("F")){
						unidad =ModeloDeDatos.unidad_pesaje_Report;
					}else{
						unidad = moneda;
					}

					if(Integer.parseInt(nroPLU)>=0){
						queryInsert = "INSERT INTO "+tablaAexportar;
						campos = " (";
						valores = " VALUES (";
						int fila = 0;
						String campoBD;

						while(reg[fila]!=null && reg[fila][0] != null){

							// Database layout rows give the field code in column 2, the target
							// column name in column 3, the type in column 4 and the formula in
							// column 5.
							campoBD = (String)reg[fila][3];
							tipoCampo = (String)reg[fila][4];
							formula = (String)reg[fila][5];
							valorFila = "";

							campos = campos + campoBD +", ";

							switch(Integer.parseInt((String)reg[fila][2])){
							case 0:
								nroPLU =  UtlImportadorBD.realizarFormula(nroPLU,formula);
								valorFila = nroPLU;
								break;
							case 1:
								codPLU = UtlImportadorBD.realizarFormula(codPLU, formula);
								valorFila = codPLU;
								break;
							case 2:
								tpoPLU = UtlImportadorBD.realizarFormula(tpoPLU,formula);
								valorFila = tpoPLU;
								break;
							case 3:
								valorFila = unidad;
								break;
							case 4:
								valorFila = nomPLU;
								break;
							case 5:
								pesoUnidad = UtlImportadorBD.realizarFormula(pesoUnidad,formula);
								valorFila = pesoUnidad;
								break;
							case 6:
								importe = UtlImportadorBD.realizarFormula(importe,formula);
								valorFila = importe;
								break;
							}

							// Only STRING or STR columns are quoted, with embedded single quotes
							// doubled. Any other type is inserted as bare text, so its value must
							// already be valid SQL.
							if(tipoCampo.equalsIgnoreCase("STRING") || tipoCampo.equalsIgnoreCase("STR"))
								valores = valores + "'";

							valores = valores + ((tipoCampo.equalsIgnoreCase("STRING") || tipoCampo.equalsIgnoreCase("STR")) ? escaparComillas(valorFila) : valorFila);

							if(tipoCampo.equalsIgnoreCase("STRING") || tipoCampo.equalsIgnoreCase("STR"))
								valores = valores +"'";

							valores = valores +", ";

							fila++;
						}//registro

						// Each field leaves a trailing ", ", which is cut here. For example, " (a,
						// b, " becomes " (a, b", giving "INSERT INTO T (a, b) VALUES ('x', 3)".
						campos = campos.substring(0, campos.length()-2);
						valores = valores.substring(0, valores.length()-2);

						queryInsert += campos + ")" + valores + ")";

						// One INSERT runs per exported row, each executed by its own call on the
						// external connection.
						cxExt.insertarSql(queryInsert,debug);

					}

					i++;

				}

				tot = null;

			}catch (Exception e) {
				ModeloDeDatos.log.error("Error al exportar hacia bd" + e);
				e.printStackTrace();
			}

			reg = null;

		}

		simb = null;
		dato = null;
		datoDB = null;

	}

	/**
	 * Exportar totales por vendedor para la fecha de sistema.
	 * 
	 * @param nomArchivo nombre de archivo
	 */
	public static void exportarTotalesVendedores(String nomArchivo){

		// Mirrors exportarTotalesPLU for seller totals, using layout option 2 and field codes 0 to
		// 9 in a different order. Seller code and name come first, and the operation count is
		// added as code 9.
		ComConexion cx = Esperanto.getConexion();
		ComConexion cxExt = null;
		Object[][] tot;

		String nroPLU = "";
		String pesoUnidad = "";
		String importe = "";
		String tpoPLU = "";
		String unidad = "";
		String cantOperaciones = "";

		String nombreArchivo = "";

		String queryInsert, campos, valores, tipoCampo, linea, valorFila;

		String separador =  "";

		String codDepto="";
		String codPLU="";
		String nomPLU="";
		String codVendedor = "";
		String nomVendedor = "";

		ComArchivo archivo = null ;

		String formula = "";
		String moneda = "";

		String query = "SELECT simbolo FROM Monedas ORDER BY codMoneda";
		Object[] simb = cx.obtenerColumnaQuery(query, "Monedas", false, false);
		moneda = (String)simb[0]; //Tomo la primer moneda registrada en BD.

		//Datos para exportación de archivo
		String sql = "SELECT * FROM ExportacionASCII WHERE idxOpcion = 2";
		Object[] dato = cx.obtenerFilaQuery(sql, false);

		//Datos para exportación por BD
		sql = "SELECT * FROM ExportacionBD WHERE idxOpcion = 2";
		Object[] datoDB = cx.obtenerFilaQuery(sql, false);

		// As in the PLU export, the file configuration takes precedence over the database
		// configuration.
		if(dato != null && dato[0] != null && UtlGeneral.obtenerBooleanInt(Integer.parseInt((String)dato[7]))){
			int longitud;

			separador = (String)dato[6];
			nombreArchivo = (String)dato[5]+(String)dato[1]+nomArchivo+(String)dato[3]+"."+(String)dato[4];

			ComArchivo.eliminarArchivo(nombreArchivo);

			ComArchivo.crearArchivo(nombreArchivo);

			//Información sobre el tipo de exportación
			query = "SELECT * FROM CamposExportacion WHERE idxOpcion = 2 ORDER BY nroCampo";
			Object[][] reg = cx.obtenerFilasQuery(query, false);

			try{
				archivo = new ComArchivo(nombreArchivo,"rw");

				// The left joins keep seller totals even when the PLU or seller row is missing, so
				// the PLU and seller-name columns may be null.
				query = "SELECT t.nroPLU, fecha, cantOperaciones, totImporte, totPesoUni, totImportePre, totPesoUniPre, p.nomPLU, p.codPLU, p.tpoPLU, p.codSeccion,"+
				" t.codVendedor, v.nomVendedor "+
				"FROM TotalesVendedor t "+
				"LEFT JOIN PLUs p ON p.nroPLU = t.nroPLU "+
				"LEFT JOIN Vendedores v ON v.codVendedor = t.codVendedor "+
				"WHERE fecha = '"+Fechas.obtenerFecha("yyyy-MM-dd")+"' "+
				"ORDER BY t.nroPLU";
				tot = cx.obtenerFilasQuery(query, true);
				int i=0;

				while(tot[i]!=null && tot[i][0]!=null){

					nroPLU=tot[i][0].toString();
					cantOperaciones = tot[i][2].toString();
					importe=tot[i][3].toString();
					pesoUnidad=tot[i][4].toString();

					// A null column leaves the variable unchanged, so the value carried over from
					// the previous exported row is used.
					if(tot[i][7]!= null) nomPLU = tot[i][7].toString();
					if(tot[i][8]!= null) codPLU = tot[i][8].toString();
					if(tot[i][9]!= null) tpoPLU = tot[i][9].toString();
					if(tot[i][10]!=null) codDepto = tot[i][10].toString();
					// codVendedor is read without a null check because it comes from the totals
					// table itself.
					codVendedor = tot[i][11].toString();
					if(tot[i][12]!=null) nomVendedor = tot[i][12].toString();

					// tpoPLU can also be carried over from an earlier row, which then decides the
					// unit used here.
					if (tpoPLU.equalsIgnoreCase("P") || tpoPLU.equalsIgnoreCase("R") ||  tpoPLU.equalsIgnoreCase("F")){ //Fiambrería
						unidad = ModeloDeDatos.unidad_pesaje_Report;
					}else{
						unidad = moneda;
					}

					if(Integer.parseInt(nroPLU)>=0){
						linea="";
						int fila = 0;

						while(reg[fila]!=null && reg[fila][0] != null){

							longitud = Integer.parseInt((String)reg[fila][3]);
							formula = (String)reg[fila][4];

							switch(Integer.parseInt((String)reg[fila][2])){
							case 0:
								if(longitud > 0) codVendedor = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(codVendedor,formula), longitud,"INT");
								linea = linea + codVendedor+separador;
								break;
							case 1:
								if(longitud > 0) nomVendedor = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(nomVendedor,formula), longitud,"INT");
								linea = linea + nomVendedor+separador;
								break;
							case 2:
								if(longitud > 0) nroPLU = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(nroPLU,formula), longitud,"INT");
								linea = linea + nroPLU+separador;
								break;
							case 3:
								if(longitud > 0) codPLU = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(codPLU,formula), longitud,"INT");
								linea = linea + codPLU+separador;
								break;
							case 4:
								if(longitud > 0) tpoPLU = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(tpoPLU,formula), longitud,"INT");
								linea = linea + tpoPLU+separador;
								break;
							case 5:
								linea = linea + unidad+separador;
								break;
							case 6:
								linea = linea + nomPLU+separador;
								break;
							case 7:
								if(longitud > 0) pesoUnidad = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(pesoUnidad,formula), longitud,"INT");
								linea = linea + pesoUnidad+separador;
								break;
							case 8:
								if(longitud > 0) importe = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(importe,formula), longitud,"INT");
								linea = linea + importe+separador;
								break;
							case 9:
								if(longitud > 0) cantOperaciones = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(cantOperaciones,formula), longitud,"INT");
								linea = linea + cantOperaciones+separador;
								break;
							}
							fila++;
						}//registro

						archivo.escribirLinea(linea);
					}

					i++;
				}

				archivo.cerrarArchivo();

				tot = null;

			}catch (Exception e) {
				ModeloDeDatos.log.error("Error al exportar hacia archivo"+e);
				e.printStackTrace();
			}
			reg = null;
		}else if (datoDB != null && datoDB[0] != null && UtlGeneral.obtenerBooleanInt(Integer.parseInt((String)datoDB[5]))){
			String tablaAexportar = (String)datoDB[4];

			//Información sobre el tipo de exportación a BD..
			query = "SELECT * FROM CamposExportacionBD WHERE idxOpcion = 2 ORDER BY nroCampo";
			Object[][] reg = cx.obtenerFilasQuery(query, false);

			try{
				cxExt = new ComConexion(null,"jdbc:odbc:" + (String)datoDB[1],"sun.jdbc.odbc.JdbcOdbcDriver",(String)datoDB[2],(String)datoDB[3], false);

				query = "SELECT t.nroPLU, fecha, cantOperaciones, totImporte, totPesoUni, totImportePre, totPesoUniPre, p.nomPLU, p.codPLU, p.tpoPLU, p.codSeccion,"+
				" t.codVendedor, v.nomVendedor "+
				"FROM TotalesVendedor t "+
				"LEFT JOIN PLUs p ON p.nroPLU = t.nroPLU "+
				"LEFT JOIN Vendedores v ON v.codVendedor = t.codVendedor "+
				"WHERE fecha = '"+Fechas.obtenerFecha("yyyy-MM-dd")+"' "+
				"ORDER BY t.nroPLU";
				tot = cx.obtenerFilasQuery(query, false);

				int i=0;

				while(tot[i]!=null && tot[i][0]!=null){

					nroPLU=tot[i][0].toString();
					cantOperaciones = tot[i][2].toString();
					importe=tot[i][3].toString();
					pesoUnidad=tot[i][4].toString();

					if(tot[i][7]!= null) nomPLU = tot[i][7].toString();
					if(tot[i][8]!= null) codPLU = tot[i][8].toString();
					if(tot[i][9]!= null) tpoPLU = tot[i][9].toString();
					if(tot[i][10]!=null) codDepto = tot[i][10].toString();
					codVendedor = tot[i][11].toString();
					if(tot[i][12]!=null) nomVendedor = tot[i][12].toString();

					if (tpoPLU.equalsIgnoreCase("P") || tpoPLU.equalsIgnoreCase("R") ||  tpoPLU.equalsIgnoreCase("F")){ //Fiambrería
						unidad = ModeloDeDatos.unidad_pesaje_Report;
					}else{
						unidad = moneda;
					}

					if(Integer.parseInt(nroPLU)>=0){
						queryInsert = "INSERT INTO "+tablaAexportar;
						campos = " (";
						valores = " VALUES (";
						int fila = 0;
						String campoBD;

						while(reg[fila]!=null && reg[fila][0] != null){

							campoBD = (String)reg[fila][3];
							tipoCampo = (String)reg[fila][4];
							formula = (String)reg[fila][5];
							valorFila = "";

							campos = campos + campoBD +", ";

							// The field codes here match the file export's codes 0 to 9, so a
							// single nroCampo layout can describe either output.
							switch(Integer.parseInt((String)reg[fila][2])){
							case 0:
								codVendedor = UtlImportadorBD.realizarFormula(codVendedor,formula);
								valorFila = codVendedor;
								break;
							case 1:
								nomVendedor = UtlImportadorBD.realizarFormula(nomVendedor, formula);
								valorFila = nomVendedor;
								break;
							case 2:
								nroPLU = UtlImportadorBD.realizarFormula(nroPLU,formula);
								valorFila = nroPLU;
								break;
							case 3:
								codPLU = UtlImportadorBD.realizarFormula(codPLU,formula);
								valorFila = codPLU;
								break;
							case 4:
								tpoPLU = UtlImportadorBD.realizarFormula(tpoPLU, formula);
								valorFila = tpoPLU;
								break;
							case 5:
								valorFila = unidad;
								break;
							case 6:
								valorFila = nomPLU;
								break;
							case 7:
								pesoUnidad = UtlImportadorBD.realizarFormula(pesoUnidad,formula);
								valorFila = pesoUnidad;
								break;
							case 8:
								importe = UtlImportadorBD.realizarFormula(importe,formula);
								valorFila = importe;
								break;
							case 9:
								cantOperaciones = UtlImportadorBD.realizarFormula(cantOperaciones,formula);
								valorFila = cantOperaciones;
								break;
							}

							if(tipoCampo.equalsIgnoreCase("STRING") || tipoCampo.equalsIgnoreCase("STR"))
								valores = valores + "'";

							valores = valores + ((tipoCampo.equalsIgnoreCase("STRING") || tipoCampo.equalsIgnoreCase("STR")) ? escaparComillas(valorFila) : valorFila);

							if(tipoCampo.equalsIgnoreCase("STRING") || tipoCampo.equalsIgnoreCase("STR"))
								valores = valores +"'";

							valores = valores +", ";

							fila++;
						}//registro

						campos = campos.substring(0, campos.length()-2);
						valores = valores.substring(0, valores.length()-2);

						queryInsert += campos + ")" + valores + ")";

						cxExt.insertarSql(queryInsert,debug);

					}

					i++;

				}

				tot = null;

			}catch (Exception e) {
				ModeloDeDatos.log.error("Error al exportar hacia bd" + e);
				e.printStackTrace();
			}

			reg = null;

		}
		simb = null;
		dato = null;
		datoDB = null;
	}

	/**
	 * Generar movimiento de stock.
	 */
	public static void generarMovimientosStock (){

		// Must run after guardarTotalesPLU has built plusIngreso and plusEgreso. It loops over
		// Equipos.cantEquipos as left by the last actualizarEquipos.
		ComConexion cx = Esperanto.getConexion();
		int codAlmacen = 1;

		// All movements generated in one run are dated with today's system date.
		String fecha = Fechas.obtenerFecha("yyyy-MM-dd");
		for (int eq = 0; eq < Equipos.cantEquipos; eq++) {
			try {
				// Any failure, such as a missing row or a non-numeric codAlmacen, falls back to
				// warehouse 1.
				codAlmacen = Integer.parseInt(cx.obtenerString("SELECT codAlmacen FROM Equipos WHERE nroEquipo = " + Equipos.equiposPorNro[eq][0]));
			} catch (Exception eeee) {
				codAlmacen = 1;
			}

			// The lookup key is the parsed equipment number, the same key used when the lists were
			// created.
			List<Object[]> plusI = plusIngreso.get(Integer.parseInt(Equipos.equiposPorNro[eq][0]));
			if (plusI != null && !plusI.isEmpty()) {
				// The ingress list is saved with 2 as the second argument, and the egress list
				// below with 1. Empty lists produce no movement.
				int nroMov = Stock.guardarMovimiento(codAlmacen, 2, Equipos.equiposPorNro[eq][0], 1, "", fecha, plusI);
				ModeloDeDatos.log.info("Se agregaron ingresos de stock con número de movimiento " + nroMov);
			}

			List<Object[]> plusE = plusEgreso.get(Integer.parseInt(Equipos.equiposPorNro[eq][0]));
			if (plusE != null && !plusE.isEmpty()) {
				int nroMov = Stock.guardarMovimiento(codAlmacen,1,Equipos.equiposPorNro[eq][0],1,"", fecha, plusE);
				ModeloDeDatos.log.info("Se agregaron egresos de stock con número de movimiento " + nroMov);
			}
			plusI = null;
			plusE = null;
		}
	}

	/**
	 * Duplica las comillas simples de un valor de texto para incluirlo en una sentencia SQL.
	 */
	private static String escaparComillas(String valor){
		// Single quotes are doubled so the value stays one SQL string literal; for example, "it's"
		// becomes "it''s". A null input returns null.
		return valor == null ? null : valor.replace("'", "''");
	}
}
