package Logica;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;

import Utilidades.UtlGeneral;
import Utilidades.UtlImportadorASCII;
import Utilidades.UtlImportadorBD;

import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

import java.util.List;

public class Stock
{
	public static boolean debug = false;

	/***
	 * Graba el movimiento en stock y modifica el stock en almacen.
	 * 
	 * @param codAlmacen - Cod Almacen
	 * @param tipoComprobante - Tipo de comprobante (ver tabla Stock_Comprobantes) 
	 * @param nroComprobante - Nro de comprobante
	 * @param motivo - Motivo del movimiento (ver tabla Stock_Motivos)
	 * @param observaciones - Observaciones del usuario
	 * @param fecha - Fecha de movimiento
	 * @param plus - lista de plus en Stock
	 * @return - Nro. Stock generado
	 */
	public static int guardarMovimiento(int codAlmacen, int tipoComprobante, String nroComprobante, int motivo, String observaciones, String fecha, List<Object[]> plus) { 
		int nroMovimiento;
		String[] datoC;
		String[] datoD;
		String[] datoA;
		double cantidad;
		double ajuste;
		int factor = 1;
		
        ComConexion cx = Esperanto.getConexion();

        nroMovimiento = cx.obtenerUltimoNro("nroStock", "Stock_Cabecera", debug)+1;
		try {
			// Column 3 of the voucher type holds the sign. "-" makes the movement subtract from
			// stock, and any other value or a missing row adds to it.
			Object[] comp = Stock_Comprobante.obtenerDato(tipoComprobante); // chequeo el signo del comprobante
			if(comp != null && comp[3] != null) {
				String signo = comp[3].toString();
				if(signo.equalsIgnoreCase("-"))
					factor = -1;	
			}
				
			// Grabo cabecera..
			datoC = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[59][2])];
			datoC[0] = String.valueOf(nroMovimiento);
			datoC[1] = String.valueOf(codAlmacen);
			datoC[2] = fecha;
			datoC[3] = String.valueOf(tipoComprobante);
			datoC[4] = nroComprobante;
			datoC[5] = String.valueOf(motivo);
			datoC[6] = observaciones;
			datoC[7] = "0";
			datoC[8] = String.valueOf(ModeloDeDatos.usuarioSistema);
			ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 59, datoC, false, debug);
			
			// Grabo detalle...
			for (Object [] PLU : plus) {
				datoD = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[60][2])];
				datoD[0] = String.valueOf(nroMovimiento);
				// Each PLU row is read as index 0 = nroPLU, 2 = cost and 3 = quantity. The detail
				// row stores the quantity before the cost.
				datoD[1] = PLU[0].toString();
				datoD[2] = PLU[3].toString();
				datoD[3] = PLU[2].toString();			
				ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 60, datoD, false, debug);
				
				// Actualizo stock POS...
		    	cantidad = 0;
		    	ajuste = 0;
		    	// If there is no existing stock row, the current quantity stays 0 (a failed lookup
		    	// also reads as no row). A value that fails to parse stops the stock update. With
		    	// no stock row, the new stock is simply the adjustment times the factor.
		    	ajuste = Double.parseDouble(PLU[3].toString());
		    	String actual = cx.obtenerString("SELECT cantidad FROM Stock_PLU_Almacenes WHERE nroPLU = "+PLU[0].toString()+" AND codAlmacen = "+codAlmacen);
		    	if (actual != null && !actual.trim().isEmpty())
		    		cantidad = Double.valueOf(actual);
		    	
				datoA = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[61][2])];
				datoA[0] = PLU[0].toString(); // nroPLU
				datoA[1] = String.valueOf(codAlmacen); // cod Almacen
				// For example, a current stock of 10 with an adjustment of 3 on a "-" voucher
				// stores 7.0.
				datoA[2] = String.valueOf(cantidad+(ajuste*factor)); // cantidad
				datoA[3] = PLU[2].toString(); // costo
				// This is the only call with true as the fifth argument, because the stock row for
				// this PLU and warehouse may already exist.
				ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 61, datoA, true, debug);
			}
		} catch (Exception e) {
			ModeloDeDatos.log.error("Error al generar movimientos de Stock!!", e);
		}
		
		return(nroMovimiento);
	}
	
	public static double obtenerStockPLU(int nroPLU) {
		ComConexion cx = Esperanto.getConexion();
		double stock = 0;
		// Adds up the stock across all warehouses. With no rows the result is 0.
		Object[] fila = cx.obtenerFilaQuery("SELECT SUM(cantidad) FROM Stock_PLU_Almacenes WHERE nroPLU = "+nroPLU+" GROUP BY nroPLU", debug);
		if (fila != null && fila[0] != null) {
			stock = Double.valueOf((String)fila[0]);
		}
		return(stock);
	}
	
	/******************************
	 * Exportar Stock
	 * 
	 * @param nomArchivo texto para colocar en el nombre del archivo
	 ******************************/
	public static void exportarStock(String nomArchivo)	{
		ComConexion cx = Esperanto.getConexion();
		ComConexion cxExt = null;
		String nroPLU = "";
		String pesoUnidad = "";
		String codAlmacen = "";
		String ubicacion = "";
		String tpoPLU = "";
		String unidad = "";
		String query = "";
		String nombreArchivo = "";
		String separador = "";
		String codDepto = "";
		String codPLU = "";
		String nomPLU = "";
		
		ComArchivo archivo = null;
		String sql = "SELECT * FROM ExportacionASCII WHERE idxOpcion = 3";
		Object dato[] = cx.obtenerFilaQuery(sql, false);
		sql = "SELECT * FROM ExportacionBD WHERE idxOpcion = 3";
		Object datoDB[] = cx.obtenerFilaQuery(sql, false);
		
		// The file export takes priority. The database export runs only when the file export is
		// disabled or not configured.
		if (dato != null && dato[0] != null && UtlGeneral.obtenerBooleanInt(Integer.parseInt((String)dato[7]))) { // EXPORTO A ARCHIVO ?
			// ****** ASCII ******
 			separador = (String)dato[6];
			// The file name is built as folder + prefix + the nomArchivo argument + suffix + "." +
			// extension, taken from ExportacionASCII columns 5, 1, 3 and 4. Any existing file is
			// recreated, so earlier content is lost.
			nombreArchivo = (String)dato[5]+(String)dato[1]+nomArchivo+(String)dato[3]+"."+(String)dato[4];
			ComArchivo.eliminarArchivo(nombreArchivo);
			ComArchivo.crearArchivo(nombreArchivo);
			
			// Buscar como tiene que ser el archivo de las importaciones...
			query = "SELECT * FROM CamposExportacion WHERE idxOpcion = 3 ORDER BY nroCampo";
			Object reg[][] = cx.obtenerFilasQuery(query, false);
			/* ejemplo...
			 * 0 0 1 0
			 * 1 1 1 0
			 * 2 2 1 3
			 */
			// tipo posible: 0 = codigo, 1 = codigo Interface, 2 = tpoPLU, 3 = tx (Unidad), 4 = Descripcion, 5 = PesoUnidad, 6 = codAlmacen. 
			
			try {
				archivo = new ComArchivo(nombreArchivo, "rw");
				query = "SELECT t.nroPLU, t.codAlmacen, t.cantidad, t.ubicacion, p.nomPLU, p.codPLU, p.tpoPLU, p.codSeccion " +
						"FROM Stock_PLU_Almacenes t INNER JOIN PLUs p ON p.nroPLU = t.nroPLU ORDER BY t.nroPLU";
				Object[][] tot = cx.obtenerFilasQuery(query, false); // PLUs
		    	// Relies on obtenerFilasQuery ending the rows with a null entry. The loop stops at
		    	// the first null row or the first null nroPLU.
		    	for(int i=0; tot[i] != null && tot[i][0] != null; i++) {
		    		nroPLU = tot[i][0].toString();
		    		codAlmacen = tot[i][1].toString();
		    		pesoUnidad = tot[i][2].toString();
		    		ubicacion = tot[i][3].toString();
		    		nomPLU = tot[i][4].toString();
		    		codPLU = tot[i][5].toString();
		    		tpoPLU = tot[i][6].toString();
		    		codDepto = tot[i][7].toString();
		    		// Types P, R and F are sold by weight and use the configured weighing unit.
		    		// All other types use "U".
		    		if(tpoPLU.equalsIgnoreCase("P") || tpoPLU.equalsIgnoreCase("R") || tpoPLU.equalsIgnoreCase("F"))
		    			unidad = ModeloDeDatos.unidad_pesaje_Report;
		    		else
		    			unidad = "U";
		    		int cod = Integer.parseInt(nroPLU);
		    		if (cod >= 0) { // se omiten los codigos negativos
			    		String linea = "";
			    	 	int longitud;
			    	 	String formula;
			    		// Each CamposExportacion row adds one field, in nroCampo order. Column 2
			    		// is the field type, column 3 the length and column 4 the formula. A
			    		// length of 0 or less writes the value unformatted.
			    		for (int fila=0; reg[fila] != null && reg[fila][0] != null; fila++) {
			    			longitud = Integer.parseInt((String)reg[fila][3]);
			    			formula = (String)reg[fila][4];
			    			switch (Integer.parseInt((String)reg[fila][2])) {
				    			case 0: // Codigo
				    				if (longitud > 0)
				    					nroPLU = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(nroPLU, formula), longitud, "INT");
				    				linea += nroPLU+separador;
				    				break;
				    			case 1: // Cod Int.
				    				if (longitud > 0)
				    					codPLU = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(codPLU, formula), longitud, "INT");
				    				linea += codPLU+separador;
				    				break;
				    			case 2: // tpo PLU
				    				if (longitud > 0)
				    					tpoPLU = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(tpoPLU, formula), longitud, "INT");
				    				linea += tpoPLU+separador;
				    				break;
			    				case 3: // Tx
				    				linea += unidad+separador;
				    				break;
			    				case 4: // Nombre
			    					linea += nomPLU+separador;
				    				break;
								case 5: // Peso Unitario
									if (longitud > 0)
										pesoUnidad = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(pesoUnidad, formula), longitud, "INT");
				    				linea += pesoUnidad+separador;
				    				break;
			    				case 6: // Cod Almacen
			    					if (longitud > 0)
			    						codAlmacen = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(codAlmacen, formula), longitud, "INT");
				    				linea += codAlmacen+separador;
				    				break;
			    			}
			    		}
			    		// Escribo la linea...
			    		archivo.escribirLinea(linea);
		    		}
		    	}
				// Only reached without an exception. If a row fails, the file stays open and holds
				// only part of the lines.
				archivo.cerrarArchivo();
			} catch (Exception e) {
				ModeloDeDatos.log.error("Error al exportar hacia archivo"+e);
				e.printStackTrace();
			}
		} else if (datoDB != null && datoDB[0] != null && UtlGeneral.obtenerBooleanInt(Integer.parseInt((String)datoDB[5]))) { // EXPORTO A BD ?
			// ****** EXPORTO A BD *******
			String queryInsert;
			String campos;
			String valores;
			String tablaAexportar = (String)datoDB[4];
			query = "SELECT * FROM CamposExportacionBD WHERE idxOpcion = 3 ORDER BY nroCampo";
			Object reg[][] = cx.obtenerFilasQuery(query, false);
			/* ejemplo...
			 * 0 0 1 STR TIPO 0 (campo)
			 * 1 1 1 INT TIPO 1 (campo2*2)
			 * 2 2 1 INT TIPO 2 (campo5)
			 */
			// Tipo 0 = codigo, 1 = codigo INT, 2 = tpo PLU, 3 = TX, 4 = Descripcion, 5 = PesoUnitario, 6 = codAlmacen
			
			try {
				// Conecto a la bd destino...
				cxExt = new ComConexion(null, "jdbc:odbc:"+(String)datoDB[1], "sun.jdbc.odbc.JdbcOdbcDriver", (String)datoDB[2], (String)datoDB[3], false);

				query = "SELECT t.nroPLU, t.codAlmacen, t.cantidad, t.ubicacion, p.nomPLU, p.codPLU, p.tpoPLU, p.codSeccion " +
						"FROM Stock_PLU_Almacenes t INNER JOIN PLUs p ON p.nroPLU = t.nroPLU ORDER BY t.nroPLU";
				Object[][] tot = cx.obtenerFilasQuery(query, false); // PLUs
		    	for(int i=0; tot[i] != null && tot[i][0] != null; i++) {
		    		nroPLU = tot[i][0].toString();
		    		codAlmacen = tot[i][1].toString();
		    		pesoUnidad = tot[i][2].toString();
		    		ubicacion = tot[i][3].toString();
		    		nomPLU = tot[i][4].toString();
		    		codPLU = tot[i][5].toString();
		    		tpoPLU = tot[i][6].toString();
		    		codDepto = tot[i][7].toString();
		    		if(tpoPLU.equalsIgnoreCase("P") || tpoPLU.equalsIgnoreCase("R") || tpoPLU.equalsIgnoreCase("F"))
		    			unidad = ModeloDeDatos.unidad_pesaje_Report;
		    		else
		    			unidad = "U";
		    		int cod = Integer.parseInt(nroPLU);
		    		if (cod >= 0) { // se omiten los codigos negativos
		    			queryInsert = "INSERT INTO "+tablaAexportar;
			    	 	campos = " (";
			    		valores = " VALUES (";
			    		
			    	 	String formula;
			    	 	String campoBD;
			    	 	String tipoC;
			    	 	String toInse;
			    		for (int fila = 0; reg[fila] != null && reg[fila][0] != null; fila++) {
			    			campoBD = (String)reg[fila][3];
			    			tipoC = (String)reg[fila][4];
			    			formula = (String)reg[fila][5];
			    			toInse = "";
			    			campos += campoBD+", ";

			    			switch (Integer.parseInt((String)reg[fila][2])) {
				    			case 0: // Codigo
				    				// As in the file export, the formula result replaces the
				    				// variable, so a field that repeats gets the formula applied
				    				// again.
				    				nroPLU = UtlImportadorBD.realizarFormula(nroPLU, formula);
				    				toInse = nroPLU;
				    				break;
				    			case 1: // Cod Int.
				    				codPLU = UtlImportadorBD.realizarFormula(codPLU, formula);
				    				toInse = codPLU;
				    				break;
				    			case 2: // tpo PLU
				    				tpoPLU = UtlImportadorBD.realizarFormula(tpoPLU, formula);
				    				toInse = tpoPLU;
				    				break;
			    				case 3: // Tx
			    					toInse = unidad;
				    				break;
			    				case 4: // Nombre
			    					toInse = nomPLU;
				    				break;
								case 5: // Peso Unitario
									pesoUnidad = UtlImportadorBD.realizarFormula(pesoUnidad, formula);
				    				toInse = pesoUnidad;
				    				break;
			    				case 6: // Cod Almacen
			    					codAlmacen = UtlImportadorBD.realizarFormula(codAlmacen, formula);
				    				toInse = codAlmacen;
				    				break;
			    			}
			    			// STRING and STR columns are quoted, with embedded single quotes
			    			// doubled. Every other type is inserted as raw text.
			    			if (tipoC.equalsIgnoreCase("STRING") || tipoC.equalsIgnoreCase("STR"))
			    				valores += "'" + String.valueOf(toInse).replace("'", "''") + "'";
			    			else
			    				valores += toInse;
			    			valores += ", ";
			    		}
			    		// Removes the trailing ", " from both the column list and the value list.
			    		// With no layout rows this also cuts off the opening parenthesis.
			    		campos = campos.substring(0, campos.length()-2);
			    		valores = valores.substring(0, valores.length()-2);
			    		queryInsert += campos+")"+valores+")";

			    		// Insert el registro en la bd destino...
						cxExt.insertarSql(queryInsert, debug);
		    		}
		    	}
			} catch (Exception e) {
				ModeloDeDatos.log.error("Error al exportar hacia bd"+e);
				e.printStackTrace();
			}
		}
	}	
}
