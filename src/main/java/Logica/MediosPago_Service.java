/*
 * Provides static lookups over the mediosPagos table through the shared connection from
 * Esperanto.getConexion(), turning each result row into a MedioPago by reading columns 0 to 11 in
 * a fixed order. Single lookups, full lists and combo-box lists all use that same column layout,
 * so a schema change must be made in all three readers. Parse or cast errors are printed and
 * swallowed: the single lookup then returns null, and the list methods drop that row. The combo
 * list can also query the monedas table for each row to build a longer label.
 */
package Logica;

import Comunicaciones.ComConexion;

import Interfaces.ItemGUI;

import java.util.ArrayList;
import java.util.List;

public class MediosPago_Service {

	/**
	 * Ordered detail levels for combo labels; the code compares ordinals, so the declaration order
	 * sets which level adds what.
	 */
	public static enum nivelesDetalle {NORMAL, MEDIO, ALTO, MUY_ALTO}
	
	/**
	 * Always returns code 1 and does not query the table.
	 */
	public static int obtenerMedioPagoDefault(){
		// DEFAULT
		int codMedioPagoDefault = 1;
		
		return codMedioPagoDefault;
	}
	
	/**
	 * Returns null when no row matches, because reading a missing row throws inside the try and
	 * item is never assigned.
	 */
	public static MedioPago obtenerMedioPago(int codMedioPagoBuscado){
		ComConexion cx = Esperanto.getConexion();
		
		String sql = new StringBuilder("SELECT * FROM mediosPagos WHERE codMedioPago = ").append(codMedioPagoBuscado).toString();
		
		Object dato[] = cx.obtenerFilaQuery(sql, false);
		
		MedioPago item = null;
		try {	
			int codMedioPago = Integer.parseInt(dato[0].toString());
			String dscMedioPago = dato[1].toString();
			String tpoMedioPago = dato[2].toString();
			int codMoneda = Integer.parseInt(dato[3].toString());
			double factor = Double.parseDouble(dato[4].toString());
			int cantDecimales = Integer.parseInt(dato[5].toString());
			double montoMaximo = Double.parseDouble(dato[6].toString());
			// Boolean.valueOf gives true only for the text "true" in any case; null or other text
			// gives false, and a non-String value throws ClassCastException, which is caught
			// below.
			boolean vuelto = Boolean.valueOf((String)dato[7]).booleanValue();
			boolean abreCajon = Boolean.valueOf((String)dato[8]).booleanValue();
			boolean pagoParcial = Boolean.valueOf((String)dato[9]).booleanValue();
			boolean pagoExacto = Boolean.valueOf((String)dato[10]).booleanValue();
			boolean solicitaId = Boolean.valueOf((String)dato[11]).booleanValue();
			
			item = new MedioPago(codMedioPago, dscMedioPago, tpoMedioPago, codMoneda, factor, cantDecimales, montoMaximo, vuelto, abreCajon, pagoParcial, pagoExacto, solicitaId);
		} catch (Exception exc) {
			exc.printStackTrace(); 
		}
		return item;
	
	}
	
	public static List<MedioPago> obtenerMediosPago(){
		ComConexion cx = Esperanto.getConexion();
		List<MedioPago> items = new ArrayList<MedioPago>();
		
		Object dato[][] = cx.obtenerFilasQuery("SELECT * FROM mediosPagos ORDER BY dscMedioPago", true);
		
		// The loop stops at the first null row, so it relies on the result array holding a null
		// entry after the last row.
		for (int fila = 0 ; dato[fila] != null ; fila++) {
			MedioPago item = null;
			try {	
				int codMedioPago = Integer.parseInt(dato[fila][0].toString());
				String dscMedioPago = dato[fila][1].toString();
				String tpoMedioPago = dato[fila][2].toString();
				int codMoneda = Integer.parseInt(dato[fila][3].toString());
				double factor = Double.parseDouble(dato[fila][4].toString());
				int cantDecimales = Integer.parseInt(dato[fila][5].toString());
				double montoMaximo = Double.parseDouble(dato[fila][6].toString());
				boolean vuelto = Boolean.valueOf((String)dato[fila][7]).booleanValue();
				boolean abreCajon = Boolean.valueOf((String)dato[fila][8]).booleanValue();
				boolean pagoParcial = Boolean.valueOf((String)dato[fila][9]).booleanValue();
				boolean pagoExacto = Boolean.valueOf((String)dato[fila][10]).booleanValue();
				boolean solicitaId = Boolean.valueOf((String)dato[fila][11]).booleanValue();
				
				item = new MedioPago(codMedioPago, dscMedioPago, tpoMedioPago, codMoneda, factor, cantDecimales, montoMaximo, vuelto, abreCajon, pagoParcial, pagoExacto, solicitaId);
			} catch (Exception exc) {
				exc.printStackTrace(); 
			}
			// Rows that failed to parse leave item null and are left out rather than ending the
			// list.
			if(item != null){
				items.add(item);
			}
		}
		return items;
	
	}

	public static List<ItemGUI> obtenerComboMediosPago(nivelesDetalle nivelDetalle){
		ComConexion cx = Esperanto.getConexion();
		List<ItemGUI> items = new ArrayList<ItemGUI>();
		
		Object dato[][] = cx.obtenerFilasQuery("SELECT * FROM mediosPagos ORDER BY dscMedioPago", true);
		
		for (int fila = 0 ; dato[fila] != null ; fila++) {
			MedioPago medioPago = null;
			ItemGUI item = null;
			try {	
				int codMedioPago = Integer.parseInt(dato[fila][0].toString());
				String dscMedioPago = dato[fila][1].toString();
				String tpoMedioPago = dato[fila][2].toString();
				int codMoneda = Integer.parseInt(dato[fila][3].toString());
				double factor = Double.parseDouble(dato[fila][4].toString());
				int cantDecimales = Integer.parseInt(dato[fila][5].toString());
				double montoMaximo = Double.parseDouble(dato[fila][6].toString());
				boolean vuelto = Boolean.valueOf((String)dato[fila][7]).booleanValue();
				boolean abreCajon = Boolean.valueOf((String)dato[fila][8]).booleanValue();
				boolean pagoParcial = Boolean.valueOf((String)dato[fila][9]).booleanValue();
				boolean pagoExacto = Boolean.valueOf((String)dato[fila][10]).booleanValue();
				boolean solicitaId = Boolean.valueOf((String)dato[fila][11]).booleanValue();
				
				String descItem = dscMedioPago;
				
				// MEDIO (ordinal 1) passes this test and runs the monedas query, but neither
				// branch below adds anything, so its label matches NORMAL's.
				if (nivelDetalle.ordinal() > nivelesDetalle.NORMAL.ordinal()) { // Puede ser MEDIO, ALTO, MUY_ALTO

					// Runs one extra query per payment row whenever the level is above NORMAL.
					Object moneda[][] = cx.obtenerFilasQuery(new StringBuilder("SELECT * FROM monedas where codMoneda = ").append(codMoneda).toString(), true);
					
					if(moneda[0] != null){
						if (nivelDetalle.ordinal() > nivelesDetalle.MEDIO.ordinal()){
							if (moneda[0][1] != null){
								// For ALTO and MUY_ALTO, "Efectivo" with monedas column 1 "Pesos"
								// becomes "Efectivo - Pesos".
								descItem = new StringBuilder(descItem).append(" - ").append((String)moneda[0][1]).toString();
							}
						}
						if (nivelDetalle.ordinal() > nivelesDetalle.ALTO.ordinal()){
							if (moneda[0][2] != null){
								// Only for MUY_ALTO: with column 2 "$", "Efectivo - Pesos" becomes
								// "Efectivo - Pesos[$]".
								descItem = new StringBuilder(descItem).append("[").append((String)moneda[0][2]).append("]").toString();
							}
						}
					}
				}
				medioPago = new MedioPago(codMedioPago, dscMedioPago, tpoMedioPago, codMoneda, factor, cantDecimales, montoMaximo, vuelto, abreCajon, pagoParcial, pagoExacto, solicitaId);
				
				
				// The display text is the built label, the key is the code as a String, and the
				// full MedioPago rides along as the payload.
				item = new ItemGUI(descItem , String.valueOf(codMedioPago), medioPago);
			} catch (Exception exc) {
				exc.printStackTrace(); 
			}
			if(item != null){
				items.add(item);
			}
		}
		return items;
	
	}

	public static boolean requierePagoExacto(int codMedioPago) {
		return requierePagoExacto(obtenerMedioPago(codMedioPago));
	}
	
	/**
	 * Returns true for a null item and for any type other than "E" (case-insensitive); only type
	 * "E" gives false, and the pagoExacto field is not read.
	 */
	public static boolean requierePagoExacto(MedioPago item) {
		boolean result = true;

		if(item != null){
			if (item.getTpoMedioPago().equalsIgnoreCase("E")){
				result = false;
			}
		}
		return result;
	}

}
