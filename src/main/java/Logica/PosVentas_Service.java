/*
 * Records a point-of-sale sale as one header row in Pos_Ventas plus one row per item in
 * Pos_VentasItems, all under a single new id. registrarVenta takes the next id, builds each INSERT
 * as literal SQL text with amounts rounded to two decimals (HALF_UP) and NULL for absent optional
 * values, and writes the header before the items. If an item insert fails, it deletes every row
 * written under that id. It returns the id on success and null otherwise.
 */
package Logica;

import Comunicaciones.ComConexion;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PosVentas_Service {

	public static synchronized Integer registrarVenta(int codPos, int codVendedor, int codMedioPago1, double monto1, Integer codMedioPago2, 
			BigDecimal monto2, Integer codCliente, Integer tipoTicket, ArrayList<PosVentasItems> items) {
		Integer result = null;
		String query1 = "";
		String query2 = "";
		BigDecimal montoTotal;
		boolean completado;
		int resultQuery;
		Integer idVenta;
		
		// A null or empty item list returns null before any database access, so no sale without
		// items is ever written.
		if (items == null || items.size() <= 0) {
			return result;
		}
		
		try {
			ComConexion cx = Esperanto.getConexion();
			// The id is the current maximum plus one; the method is synchronized so that two sales
			// registered at once take different ids.
			idVenta = cx.obtenerUltimoNro("idVenta", "Pos_Ventas", true) + 1;
			
			if (idVenta == null) {
				return null;
			}

			// ... Preparo la VENTA ...
			montoTotal = BigDecimal.valueOf(monto1).setScale(2, RoundingMode.HALF_UP);
			// The total is monto1 rounded plus monto2 as passed, e.g. 10.005 rounds to 10.01, then
			// adding 5.50 gives 15.51.
			if (monto2 != null) {
				montoTotal = montoTotal.add(monto2);
			}
			// Se obtiene la fecha del sistema
			Date now = new Date();
			// Date and time come from the same Date instance so they describe one instant, and
			// they are pre-quoted to drop straight into the SQL text.
			String fecha = "'" + new SimpleDateFormat("yyyy-MM-dd").format(now) + "'";
			String hora = "'" + new SimpleDateFormat("HH:mm:ss").format(now) + "'";
			query1 = "INSERT INTO Pos_Ventas (idVenta, codPos, codVendedor, fecha, hora, codMedioPago1, monto1, codMedioPago2, monto2, montoTotal, codCliente, tipoTicket) "+
									   "VALUES ("+idVenta+", "+codPos+", "+codVendedor+", "+fecha+", "+hora+", "+codMedioPago1+", "+
									   BigDecimal.valueOf(monto1).setScale(2, RoundingMode.HALF_UP).doubleValue()+", "+ 
									   (codMedioPago2 == null ? "NULL" : codMedioPago2)+", "+ 
									   (monto2 == null ? "NULL" : monto2.setScale(2, RoundingMode.HALF_UP).doubleValue())+", "+ 
									   montoTotal.setScale(2, RoundingMode.HALF_UP).doubleValue()+", "+
									   (codCliente == null ? "NULL" : codCliente)+", "+ 
									   (tipoTicket == null ? "NULL" : tipoTicket)+")";

			// ... Ejecuto INSERT de ventas pos...
			resultQuery = cx.insertarSql(query1, true);
			// Any non-zero result from insertarSql counts as failure, and returning here means no
			// item rows are attempted for a missing header.
			if (resultQuery != 0) {
				System.err.println("Error ("+resultQuery+") en "+query1);
				return result;
			}
			
			// ... Si salio ok la cabecera, registro cada venta pos...
			completado = true;
			// The loop stops at the first failing item, and later items are not tried.
			for (PosVentasItems item : items) {
				query2 = "INSERT INTO Pos_VentasItems (idVenta, nroItem, nroPlu, codSeccion, cantidad, precio, subTotal) "+
						"VALUES ("+idVenta+", "+item.getNroItem()+", "+(item.getNroPlu() == null ? "NULL" : item.getNroPlu())+", "+		 
						(item.getCodSeccion() == null ? "NULL" : item.getCodSeccion())+", "+
						item.getCantidad().setScale(2, RoundingMode.HALF_UP).doubleValue()+", "+
						item.getPrecio().setScale(2, RoundingMode.HALF_UP).doubleValue()+", "+
						item.getSubTotal().setScale(2, RoundingMode.HALF_UP).doubleValue()+")";
				
				resultQuery = cx.insertarSql(query2, true);
				if (resultQuery != 0) {
					completado = false;
					System.err.println("Error ("+resultQuery+") en "+query2);
					break;
				}
			}
			
			// ... Evaluo si salio ok...
			if (!completado) {
				// .. si hay algun error borro
				cx.ejecutarQuery("DELETE FROM Pos_VentasItems WHERE idVenta = "+idVenta, true);
				// Items are removed before the header, clearing all rows of this id that were
				// written before the failure.
				cx.ejecutarQuery("DELETE FROM Pos_Ventas WHERE idVenta = "+idVenta, true);
				
				System.err.println("ERROR AL GRABAR VENTAS POS");
				return result;
			}
			
			result = idVenta;
		} catch (Exception exc) { 
			// An exception returns null without the cleanup deletes, so rows already inserted stay
			// in the tables.
			exc.printStackTrace();
			result = null;
		}

		return result;
	}
}
