import Interfaces.GuiGenerica;
import Interfaces.GuiJasperManager;

import Utilidades.Fechas;
import Utilidades.UtlGeneral;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

/**
 * Builds the statistics, sales and movement report queries from the selected
 * options and opens the matching Jasper report.
 */
@SuppressWarnings("serial")
public class lormeRixReportes extends lormeRix_2 {

	static int opcionSeleccionada = -1;
	static String whereEstadisticas = "";
	static int id = Idiomas.IDIOMA;

	//Para imprimir debugs...
	static boolean debug = false;

	static int cr_opcionSeleccionada = 0;
	private static final String[][] TPO_MOVIMIENTO = {{"Ingreso","Entrance","Entrada"},
													  {"Egreso","Debit","Saída"},
													  {"Devolución","Return","Devolução"}};

	/**
	 * Reads the report options from tab group 2 of the dialog, builds the SQL for the selected tab
	 * (0 PLU totals, 1 salesman totals, 3 movements, 4 sales by department, PLU, operator or
	 * salesman, 5 POS sales) and opens the matching Jasper report. Any exception is printed and
	 * the dialog is disposed in every case. whereEstadisticas must already hold a WHERE clause,
	 * because every filter here is appended to it as " AND ...".
	 */
	public static void aceptarEstadisticas(GuiGenerica gui, int entidad, String labelInfo) {

		try {
			String sMoneda = "";
			String sPeso = "";
			String query = "SELECT simbolo FROM Monedas ORDER BY codMoneda";
			Object [] simb = cx.obtenerColumnaQuery(query, "Monedas", false, false);
			// Only the first currency symbol by codMoneda is used; it is wrapped in parentheses so
			// a label reads, for example, "Importe($)". If Monedas is empty, simb[0] throws and
			// the outer catch skips the whole report.
			sMoneda = "(" + (String) simb[0] + ")";
			query = "SELECT simbolo FROM UnidadesPeso ORDER BY codUnidadPeso";
			simb = cx.obtenerColumnaQuery(query, "UnidadesPeso", false, false);
			// Same rule for weight: the first unit by codUnidadPeso goes into the weight labels,
			// for example "Peso(kg)".
			sPeso = "(" + (String) simb[0] + ")";
			
			opcionSeleccionada = -1;

			// Tab index 0 is the PLU totals report; the other branches test 1, 3, 4 and 5, so tab
			// 2 opens nothing and only disposes the dialog.
			if (gui.obtenerSolapaSeleccionada(2, 0) == 0) {
				// The text of the order-by combo and the direction combo forms the "ordered by"
				// line of the report header, for example "Name (Descending)".
				String orden = gui.getStringCombo(2, 0) + " (" + 
							gui.getStringCombo(2, 1) + ")";
				String fecha = Fechas.obtenerFecha();
				String campoOrden = "nroPLU";

				// Combo index 1 sorts by name; any other index keeps sorting by PLU number.
				switch (gui.getIndiceCombo(2, 0)) {
					case 1 : campoOrden = "nomPLU"; 
							 break;
					default: break;				
				}

				String tipoOrden = "ASC";
				// Direction index 1 gives descending order; any other index gives ascending.
				if (gui.getIndiceCombo(2, 1) == 1) {
					tipoOrden = "DESC";
				}
				//Inicializamos las cadenas de búsqueda...
				String filtroSeccion = "";
				String filtroSecSinPLU = "";
				String codSeccion = "0";
				if (gui.isSelected(2, 1)) {
					// The description selected in the section combo is turned back into its code.
					// Single quotes are doubled so the name stays a valid SQL literal.
					Object[] sec = cx.obtenerFilaQuery("SELECT codSeccion " +
											"FROM Secciones " + 
											"WHERE dscSeccion = '" +
											gui.getStringCombo(2, 3).replace("'", "''") +
											"'", false);
					// codSeccion starts at "0" and is replaced by the looked-up value. An empty
					// result adds no section filter, but the family lookup below still uses this
					// value.
					codSeccion = (String) sec[0];
					if (codSeccion.length() > 0) {
						// The P. prefix is for the PLU queries that join PLUs as P; the version
						// without the prefix goes into the per-turn query, which has no alias for
						// the first part.
						filtroSeccion = " AND P.codSeccion = " +
										codSeccion + " ";
						filtroSecSinPLU = " AND codSeccion = " + 
										codSeccion + " ";
						orden = orden + ". " + Idiomas.LIBRE[47][id] +
								codSeccion;	
					}
				}
				String filtroFamilia = "";
				String filtroFamSinPLU = "";

				if (gui.isSelected(2, 2)) {
					// A family code is only unique within its section, so the lookup is limited by
					// codSeccion. If no section was checked, it looks under section "0".
					Object[] fam = cx.obtenerFilaQuery("SELECT codFamilia " +
														"FROM Familias " + 
														"WHERE codSeccion = " + 
														codSeccion +
														" AND dscFamilia = '" +
														gui.getStringCombo(2, 4).replace("'", "''") +
														"'", false);
					if (((String) fam[0]).length() > 0) {
						filtroFamilia = " AND P.codFamilia = " + 
										(String) fam[0] + " ";
						filtroFamSinPLU = " AND codFamilia = " + 
										(String) fam[0] + " ";
						orden = orden + ", " + Idiomas.LIBRE[48][id] + 
								(String) fam[0];	
					}
				}

				String filtroEquipo = "";
				String nroEquipo = "0";
				// The equipment filter uses the T. alias, so it fits every query that reads the
				// totals table as T.
				if (gui.isSelected(2, 0)) {
					Object[] equip = cx.obtenerFilaQuery("SELECT nroEquipo " +
											"FROM Equipos " + 
											"WHERE dscEquipo = '" +
											gui.getStringCombo(2, 2).replace("'", "''") +
											"'", false);
					nroEquipo = (String) equip[0];
					if (nroEquipo.length() > 0) {
						filtroEquipo = " AND T.nroEquipo = " + 
										nroEquipo + " ";
						orden = orden + ". " + Idiomas.LIBRE[51][id] +
								 nroEquipo;	
					}
				}

				orden += "\n" + labelInfo;
				// Three WHERE variants are built from the same base before it is overwritten: one
				// without the PLU prefix, one with date and equipment only for the rows with no
				// PLU, and the full one. The base must be read before line 122 changes the static
				// field.
				String whereEstSinPLU = lormeRixReportes.whereEstadisticas + filtroSecSinPLU + 
										filtroFamSinPLU + filtroEquipo;
				// Rows with nroPLU = 0 have no PLU, so section and family filters cannot apply to
				// them; they are filtered only by date and equipment.
				String whereFechaEquipo = lormeRixReportes.whereEstadisticas + filtroEquipo;
				// This overwrites the static field, so the filters stay in it after the call. A
				// second call without resetting it appends the filters again.
				lormeRixReportes.whereEstadisticas = lormeRixReportes.whereEstadisticas + filtroSeccion + filtroFamilia + filtroEquipo;
				String totalesPLU = "TotalesPLU";
				String[]titulos = {"Listado de totales PLU´s",
									"Totals PLU´s list", 
								   "Lista de totais de PLU"};								
				boolean tabla = true;
				
				// Checkbox 4 selects the partial totals table and checkbox 5 the per-turn table;
				// if both are checked, partial wins. Only the per-turn table sets tabla to false
				// and goes to the report with dates and turns.
				if (gui.isSelected(2, 4)) {
					totalesPLU = "TotalesPLUParcial"; 
					titulos[0] = "Listado de totales PLU´s parciales";
					titulos[1] = "Totals PLU´s partial list";
					titulos[2] = "Lista de totais de PLU parcial";
				}
				else if (gui.isSelected(2, 5)) {
					totalesPLU = "TotalesPLUTurnos"; 
					titulos[0] = "Listado de totales PLU´s por turnos";
					titulos[1] = "Totals PLU´s turns list";
					titulos[2] = "Lista de totais de PLU por turno";
					tabla = false;
				}
				
				if(tabla){
					// The first part is a single grouped row for sales with no PLU (nroPLU = 0),
					// with zero section and family so it sorts first. The second part groups units
					// for PLUs that are not of type P or R, with PESO set to null. The third part
					// groups weight for types P and R, with UNI set to null. Equipment model
					// '7000' is left out of every part.
					query = 
						" SELECT 0 AS codSeccion, null AS dscSeccion, 0 AS codFamilia, null AS dscFamilia, " + 
						"	     T.nroPLU, null AS nomPLU, 0 AS UNI, 0.0 AS PESO, SUM(totImporte + totImportePre) AS IMP " +
						" FROM " + totalesPLU + " T " + 
						" INNER JOIN Equipos ON T.nroEquipo = Equipos.nroEquipo " +
						whereFechaEquipo + " AND T.nroPLU = 0 AND modelo <> '7000' " +
						" GROUP BY T.nroPLU " +
					    " UNION " +
						" SELECT S.codSeccion, dscSeccion, P.codFamilia, dscFamilia, " +
						"	     P.nroPLU, nomPLU, SUM(totPesoUni + totPesoUniPre) AS UNI, " +
						"		 null AS PESO, SUM(totImporte + totImportePre) AS IMP " +
						" FROM " + totalesPLU + " T " + 
						" INNER JOIN Equipos E ON T.nroEquipo = E.nroEquipo " +
						" INNER JOIN PLUs P ON P.nroPLU = T.nroPLU " +
						" INNER JOIN Secciones S ON P.codSeccion = S.codSeccion " +
						" LEFT JOIN Familias F ON P.codSeccion = F.codSeccion AND P.codFamilia = F.codFamilia " +
						lormeRixReportes.whereEstadisticas + " AND (tpoPLU <> 'P' AND tpoPLU <> 'R') AND modelo <> '7000' AND T.nroPLU > 0 " + 
						" GROUP BY S.codSeccion, dscSeccion, P.codFamilia, dscFamilia, " +
						"	  	 P.nroPLU, nomPLU " +						
						" UNION " +
						" SELECT S.codSeccion, dscSeccion, P.codFamilia, dscFamilia, " +
						"	     P.nroPLU, nomPLU, null AS UNI, SUM(totPesoUni + totPesoUniPre) AS PESO, " +
						"	     SUM(totImporte + totImportePre) AS IMP " +
						" FROM " + totalesPLU + " T " + 
						" INNER JOIN Equipos E ON T.nroEquipo = E.nroEquipo " +
						" INNER JOIN PLUs P ON P.nroPLU = T.nroPLU " +
						" INNER JOIN Secciones S ON P.codSeccion = S.codSeccion " +
						" LEFT JOIN Familias F ON P.codSeccion = F.codSeccion AND P.codFamilia = F.codFamilia " +
						lormeRixReportes.whereEstadisticas + " AND (tpoPLU = 'P' OR tpoPLU = 'R') AND modelo <> '7000' AND T.nroPLU > 0 " +
						" GROUP BY S.codSeccion, dscSeccion, P.codFamilia, dscFamilia, " +
						"	     P.nroPLU, nomPLU " +
						" ORDER BY codSeccion, codFamilia, " + campoOrden + " " + tipoOrden;
	
					if (debug) {
						System.out.println(query);
					}
					
					// Each row is a key followed by its Spanish, English and Portuguese text; the
					// report reads column id+1. For example, with id = 1 the title is "Totals
					// PLU´s list".
					String valor[][] = {{"Titulo", titulos[0], 
											titulos[1],
											titulos[2]},
										{"Ordenado", "Ordenado por " + orden, "Order by " + orden, "Organizado por " + orden},
										{"Fecha", "Fecha del listado: " + fecha,
											"Listing date: " + fecha,
											"Data da listagem"},
										{"Pagina", "<" + fecha + "> Página", 
											"<" + fecha + "> Page",
											"<" + fecha + ">Página"},
										{"De", "de", "of", "de"},
										{"lblSeccion", "Departamento","Department","Departamento"},
										{"lblFamilia", "Familia","Family","Família"},
										{"lblSinPLU", "Ventas sin PLU","Without PLU","Vendas sem PLU"},
										{"lblPLU", "Número PLU","PLU number","Número da PLU"},
										{"lblNomPLU", "Nombre","Name","Nome"},
										{"lblUni", "Unidades","Units","Unidades"},
										{"lblPeso", "Peso" + sPeso,"Weight" + sPeso,"Peso" + sPeso},
										{"lblImp", "Importe" + sMoneda,"Amount" + sMoneda,"Valor" + sMoneda},
										{"lblTotFamilia", "Totales familia","Total family","Totais família"},
										{"lblTotSeccion", "Totales departamento","Total department","Totais departamento"},
										{"lblResumen", "Resumen","Summary","Resumo"},
										{"lblTotPLU", "Totales","Totals","Totais"},
										{"lblTotSPLU", "Totales sin PLU","Totals without PLU","Totais sem PLU"},
										{"lblTotReporte", "TOTALES REPORTE","TOTAL REPORT","Totais Relatório"},
										{"Decimales",ModeloDeDatos.cantDecimalesMoneda+"",ModeloDeDatos.cantDecimalesMoneda+"",ModeloDeDatos.cantDecimalesMoneda+""},
										};
					try {
						// Report errors are ignored here, so a failure to open the report shows
						// nothing to the user.
						new GuiJasperManager	(Ventana.frame,
												 cx, valor[0][id+1], 
												 id, UtlGeneral.PATH_SISTEMA + "/Reportes/EstadisticasReport.jasper", 
												 valor, 
												 id,
												 query);
					}
					catch (Exception e) {
					}
				} else {
					// Same three parts without GROUP BY, so there is one row per date and turn.
					// The no-PLU part uses whereEstSinPLU, which also carries the unprefixed
					// section and family filters. The PLU parts do not have the nroPLU > 0
					// condition.
					query = 
						" SELECT 0 AS codSeccion, null AS dscSeccion, 0 AS codFamilia, null AS dscFamilia, " + 
						"	     T.nroPLU, null AS nomPLU, 0 AS UNI, 0.0 AS PESO, (totImporte + totImportePre) AS IMP, fecha, nroTurno " +
						" FROM " + totalesPLU + " T " + 
						" INNER JOIN Equipos ON T.nroEquipo = Equipos.nroEquipo " +
						whereEstSinPLU + " AND T.nroPLU = 0 AND modelo <> '7000' " +
					    " UNION " +
						" SELECT S.codSeccion, dscSeccion, P.codFamilia, dscFamilia, " +
						"	     P.nroPLU, nomPLU, (totPesoUni + totPesoUniPre) AS UNI, " +
						"		 null AS PESO, (totImporte + totImportePre) AS IMP, fecha, nroTurno " +
						" FROM " + totalesPLU + " T " + 
						" INNER JOIN Equipos E ON T.nroEquipo = E.nroEquipo " +
						" INNER JOIN PLUs P ON P.nroPLU = T.nroPLU " +
						" INNER JOIN Secciones S ON P.codSeccion = S.codSeccion " +
						" LEFT JOIN Familias F ON P.codSeccion = F.codSeccion AND P.codFamilia = F.codFamilia " +
						lormeRixReportes.whereEstadisticas + " AND (tpoPLU <> 'P' AND tpoPLU <> 'R') AND modelo <> '7000' " +
						" UNION " +
						" SELECT S.codSeccion, dscSeccion, P.codFamilia, dscFamilia, " +
						"	     P.nroPLU, nomPLU, null AS UNI, (totPesoUni + totPesoUniPre) AS PESO, " +
						"	     (totImporte + totImportePre) AS IMP, fecha, nroTurno " +
						" FROM " + totalesPLU + " T " + 
						" INNER JOIN Equipos E ON T.nroEquipo = E.nroEquipo " +
						" INNER JOIN PLUs P ON P.nroPLU = T.nroPLU " +
						" INNER JOIN Secciones S ON P.codSeccion = S.codSeccion " +
						" LEFT JOIN Familias F ON P.codSeccion = F.codSeccion AND P.codFamilia = F.codFamilia " +
						lormeRixReportes.whereEstadisticas + " AND (tpoPLU = 'P' OR tpoPLU = 'R') AND modelo <> '7000' " + 
						" ORDER BY codSeccion, codFamilia, fecha, nroTurno, " + campoOrden + " " + tipoOrden;
		
					if (debug) {
						System.out.println(query);
					}
					
					String valor[][] = {{"Titulo", titulos[0],
											titulos[1],
											titulos[2]},
										{"Ordenado", "Ordenado por " + orden, "Order by " + orden, "Organizado por " + orden},
										{"Fecha", "Fecha del listado: " + fecha,
											"Listing date: " + fecha,
											"Data da listagem" + fecha},
										{"Pagina", "<" + fecha + "> Página", 
											"<" + fecha + "> Page",
											"<" + fecha + ">Página"},
										{"De", "de", "of", "de"},
										{"lblFecha", "Fecha", "Date", "Data"},
										{"lblTurno", "Turno ", "Turn ", "Turno"},
										{"lblSeccion", "Departamento","Department","Departamento"},
										{"lblFamilia", "Familia","Family","Família"},
										{"lblSinPLU", "Ventas sin PLU","Without PLU","Vendas sem PLU"},
										{"lblPLU", "Número PLU","PLU number","Número da PLU"},
										{"lblNomPLU", "Nombre","Name","Nome"},
										{"lblUni", "Unidades","Units","Unidades"},
										{"lblPeso", "Peso" + sPeso,"Weight" + sPeso,"Peso" + sPeso},
										{"lblImp", "Importe" + sMoneda,"Amount" + sMoneda,"Valor" + sMoneda},
										{"lblTotFamilia", "Totales familia","Total family","Totais família"},
										{"lblTotSeccion", "Totales departamento","Total department","Totais departamento"},
										{"lblResumen", "Resumen","Summary","Resumo"},
										{"lblTotPLU", "Totales","Totals","Totais"},
										{"lblTotSPLU", "Totales sin PLU","Totals without PLU","Totais sem PLU"},
										{"lblTotReporte", "TOTALES REPORTE","TOTAL REPORT","Totais Relatório"},
										{"Decimales",ModeloDeDatos.cantDecimalesMoneda+"",ModeloDeDatos.cantDecimalesMoneda+"",ModeloDeDatos.cantDecimalesMoneda+""},
										};		
					try {
						new GuiJasperManager	(Ventana.frame,
												 cx, valor[0][id+1], 
												 id, UtlGeneral.PATH_SISTEMA + "/Reportes/EstadisticasReportTurnos.jasper", 
												 valor, 
												 id,
												 query);
					}
					catch (Exception e) {
					}
				}
			}

			else if (gui.obtenerSolapaSeleccionada(2, 0) == 1) {
				// Salesman totals; the header starts empty and is filled only by the filters that
				// are actually applied.
				String orden = "";
				String fecha = Fechas.obtenerFecha();
				String filtroEquipo = "";
				String nroEquipo = "0";
				if (gui.isSelected(2, 6)) {
					Object[] equip = cx.obtenerFilaQuery("SELECT nroEquipo " +
											"FROM Equipos " + 
											"WHERE dscEquipo = '" +
											gui.getStringCombo(2, 5).replace("'", "''") +
											"'", false);
					nroEquipo = (String) equip[0];
					if (nroEquipo.length() > 0) {
						// No alias here, because TotalesVendedor is the only joined table that is
						// expected to have the column without qualification.
						filtroEquipo = " AND nroEquipo = " + 
										nroEquipo + " ";
						orden = orden + Idiomas.LIBRE[51][id] +
								 nroEquipo;	
					}
				}

				String filtroVendedor = "";
				String codVendedor = "0";
				if (gui.isSelected(2, 7)) {
					Object[] vend = cx.obtenerFilaQuery("SELECT codVendedor " +
											"FROM Vendedores " + 
											"WHERE nomVendedor = '" +
											gui.getStringCombo(2, 6).replace("'", "''") +
											"'", false);
					codVendedor = (String) vend[0];
					if (codVendedor.length() > 0) {
						filtroVendedor = " AND codVendedor = " + 
										codVendedor + " ";
						orden = orden + ". " + Idiomas.LIBRE[52][id] +
								 codVendedor;	
					}
				}
				orden += "\n" + labelInfo;
				// This local copy hides the static field; the static field still receives the
				// appended filters.
				String whereEstadisticas = lormeRixReportes.whereEstadisticas;
				lormeRixReportes.whereEstadisticas = whereEstadisticas + filtroVendedor + filtroEquipo;
				// The LEFT JOIN keeps totals whose salesman is not in Vendedores. The condition
				// codVendedor >= 0 leaves out negative codes.
				query = "SELECT T.codVendedor, nomVendedor, fecha AS fec_total, SUM(cantOperaciones) AS CANT, SUM(totImporte) AS IMP, SUM(totImportePre) AS IMP_PRE " +
					"FROM TotalesVendedor T " +
					"INNER JOIN Equipos ON T.nroEquipo = Equipos.nroEquipo " +
					"LEFT OUTER JOIN Vendedores V ON T.codVendedor = V.codVendedor " + 
					lormeRixReportes.whereEstadisticas + " AND T.codVendedor >= 0 AND modelo <> '7000' " +
					"GROUP BY T.codVendedor, nomVendedor, fecha " + 
					" ORDER BY T.codVendedor, fecha";

				if (debug) {
					System.out.println(query);
				}
				
				// Only in this report does the "Ordenado" row carry the bare filter text, with no
				// "Ordenado por" prefix.
				String valor[][] = {{"Titulo", "Listado de totales por Vendedor","Totals salesman list","Lista de totais por vendedor"},
									{"Ordenado", orden, orden, "Ordem"},
									{"Fecha", "Fecha del listado: " + fecha,"Listing date: " + fecha,"Data da listagem:" + fecha},
									{"Pagina", "<" + fecha + "> Página","<" + fecha + "> Page", "<" + fecha + "> Página"},
									{"De", "de", "of", "de"},
									{"lblVendedor", "Vendedor","Salesman","Vendedor"},
									{"lblSinVendedor", "Operaciones sin vendedor","Non salesman oparations","Operações sem vendedor"},
									{"lblFecha", "Fecha de venta","Sale date","Data da venda"},
									{"lblCantidad", "Operaciones","Operations","Operações  "},
									{"lblImp", "Importe" + sMoneda,"Amount" + sMoneda,"Valor"},
									{"lblImpPre", "Importe PrePack" + sMoneda,"Pre Pack amount" + sMoneda,"Valor Pre empac"},
									{"lblTotVendedor", "Totales Vendedor","Total salesman","Totais Vendedor"},
									{"lblTotReporte", "TOTALES REPORTE","TOTAL REPORT","Totais de Relatório"},
									{"Decimales",ModeloDeDatos.cantDecimalesMoneda+"",ModeloDeDatos.cantDecimalesMoneda+"",ModeloDeDatos.cantDecimalesMoneda+""},
									};
				
				try {
					new GuiJasperManager	(Ventana.frame, 
											 cx, valor[0][id+1], 
											 id, UtlGeneral.PATH_SISTEMA + "/Reportes/TotalesVendedores.jasper", 
											 valor, 
											 id,
											 query);
				}
				catch (Exception e) {
				}
			}

			else if (gui.obtenerSolapaSeleccionada(2, 0) == 3) {
				String orden = gui.getStringCombo(2, 7) + " (" + 
							   gui.getStringCombo(2, 8) + ")";
				String fecha = Fechas.obtenerFecha();
				
				// objRenglon counts the filter fragments on the current header line; once more
				// than two are added, a line break is inserted and the counter is reset to 0.
				int objRenglon = 1;
				
				String campoOrden = "nroPLU";

				// Index 0 and any unknown index sort by PLU number; 1 by date, 2 by operator, 3 by
				// supplier.
				switch (gui.getIndiceCombo(2, 7)) {
					case 1 : campoOrden = "fecha"; 
							 break;
					case 2 : campoOrden = "nroOperador"; 
							 break;
					case 3 : campoOrden = "nroProveedor"; 
							 break;
					default: break;				
				}

				String tipoOrden = "ASC";
				if (gui.getIndiceCombo(2, 8) == 1) {
					tipoOrden = "DESC";
				}

				//Inicializamos las cadenas de búsqueda...
				String filtroTpoMov = "";
				String tpoMov = "1";
				
				// The combo index is read once, before the checkbox test, and is also used as the
				// row of TPO_MOVIMIENTO. Index 0 means movement type 1, 1 means 2 and 2 means 3.
				int idxMov = gui.getIndiceCombo(2, 9);
				
				if (gui.isSelected(2, 8)) {
					objRenglon++;
					switch (gui.getIndiceCombo(2, 9)) {
						case 1 : tpoMov = "2"; 
								 break;
						case 2 : tpoMov = "3"; 
								 break;
						default: tpoMov = "1"; 
								 break;				
					}
					filtroTpoMov = " AND tpoMovimiento = " +
									tpoMov + " ";
					orden = orden + ". ";
					if (objRenglon>2) {
						orden = orden + "\n";
						objRenglon = 0;
					}
					orden = orden + Idiomas.LIBRE[53][id] + TPO_MOVIMIENTO[idxMov][id];	
				}
				
				String filtroPLU = "";
				// The PLU filter applies when its checkbox is checked or when the text field is
				// not empty.
				if (gui.isSelected(2, 9) ||
					gui.getTextGuiTextField(2, 1) .length()>0) {
					objRenglon++;
					// Only digits go into the numeric filter
					filtroPLU = " AND nroPLU = " +
									gui.getTextGuiTextField(2, 1).replaceAll("[^0-9]", "") + " ";
					// The header shows the field as typed, while the filter uses only its digits.
					// An entry with no digits yields "nroPLU =  " followed by nothing.
					orden = orden + ". ";
					if (objRenglon>2) {
						orden = orden + "\n";
						objRenglon = 0;
					}
					orden = orden + Idiomas.LIBRE[54][id] +
							gui.getTextGuiTextField(2, 1);	
				}
				
				String filtroOperador = "";
				String nroOperador = "0";
				if (gui.isSelected(2, 10)) {
					objRenglon++;
					Object[]op = cx.obtenerFilaQuery("SELECT nroOperador " +
											"FROM Operadores " + 
											"WHERE nomOperador = '" +
											gui.getStringCombo(2, 10).replace("'", "''") +
											"'", false);
					nroOperador = (String) op[0];
					if (nroOperador.length() > 0) {
						// This fragment has no leading space. It relies on the previous fragment,
						// or the base WHERE, ending with a space.
						filtroOperador = "AND nroOperador = " + 
										nroOperador + " ";
						orden = orden + ". ";
						if (objRenglon>2) {
							orden = orden + "\n";
							objRenglon = 0;
						}
						orden = orden + Idiomas.LIBRE[55][id] + 
								gui.getStringCombo(2, 10);	
					}
				}
				
				String filtroProveedor = "";
				String codProveedor = "0";
				if (gui.isSelected(2, 11)) {
					objRenglon++;
					Object[] prov = cx.obtenerFilaQuery("SELECT codProveedor " +
											"FROM Proveedores " + 
											"WHERE nomProveedor = '" +
											gui.getStringCombo(2, 11).replace("'", "''") +
											"'", false);
					codProveedor = (String) prov[0];
					if (codProveedor.length() > 0) {
						filtroProveedor = "AND codProveedor = " + 
										codProveedor + " ";
						orden = orden + ". ";
						if (objRenglon>2) {
							orden = orden + "\n";
							objRenglon = 0;
						}
						orden = orden + Idiomas.LIBRE[56][id] + 
								gui.getStringCombo(2, 11);	
					}				
				}
				orden += "\n" + labelInfo;
				String whereEstadisticas = lormeRixReportes.whereEstadisticas;
				lormeRixReportes.whereEstadisticas = whereEstadisticas + filtroTpoMov + filtroPLU +
													filtroOperador + filtroProveedor;

				// The LEFT JOINs keep movements whose PLU, operator or supplier is missing; their
				// names are then null.
				query = 
					" SELECT fecha, hora, tpoMovimiento, nroPLU + '-' + nomPLU AS plu, " + 
					"     	 nroOperador + '-' + nomOperador AS operador, nroProveedor + '-' + nomProveedor AS proveedor, " + 
					"		 pesoBruto, pesoNeto, unidades " + 
					" FROM Movimientos M " + 
					" LEFT JOIN PLUs ON M.nroPLU = PLUs.nroPLU " + 
					" LEFT JOIN Operadores O ON M.nroOperador = O.nroOperador " + 
					" LEFT JOIN Proveedores P ON M.nroProveedor = P.nroProveedor " +
					lormeRixReportes.whereEstadisticas + // Filtros... 
					" ORDER BY " + campoOrden + " " + tipoOrden;		

				if (debug) {
					System.out.println(query);
				}
				
				String valor[][] = {{"Titulo", "Listado de movimientos","Transaction list","Lista de movimentos"},
									{"Ordenado", "Ordenado por " + orden, "Order by " + orden, "Organizado por " + orden},
									{"Fecha", "Fecha del listado: " + fecha,"Listing date: " + fecha,"Data da listagem" + fecha},
									{"Pagina", "<" + fecha + "> Página", "<" + fecha + "> Page","<" + fecha + "> Página"},
									{"De", "de", "of", "de"},
									{"lblFecha", "Fecha","Date","Data"},
									{"lblHora", "Hora","Time","Hora"},
									{"lblTipo", "Tipo","Type","Tipo"},
									{"lblPLU", "PLU","PLU","PLU"},
									{"lblOperador", "Operador","Operator","Operador"},
									{"lblProveedor", "Proveedor","Supplier","Provedor"},
									{"lblPesoBruto", "Peso bruto" + sPeso,"Gross weight" + sPeso,"Peso bruto " + sPeso},
									{"lblPesoNeto", "Peso neto" + sPeso,"Net weight" + sPeso,"Peso líquido"},
									{"lblUnidades", "Unidades","Units","Unidades"},
									};

				try {
					new GuiJasperManager	(Ventana.frame,
											 cx, valor[0][id+1], 
											 id, UtlGeneral.PATH_SISTEMA + "/Reportes/ListadoMovimientos.jasper", 
											 valor, 
											 id,
											 query);
				}
				catch (Exception e) {
				}
			}

			else if (gui.obtenerSolapaSeleccionada(2, 0) == 4) {
					// The chosen sub-option (0 to 5) is kept in a static field as well as
					// selecting the query below.
					cr_opcionSeleccionada = gui.obtenerOpcionSeleccionada(2, 0);
					String orden = gui.getStringCombo(2, 12) + " (" + 
					   			   gui.getStringCombo(2, 13) + ")";
					String fecha = Fechas.obtenerFecha();
			
					int objRenglon = 1;
			
					// By default the report sorts by section code, or by description for index 1.
					// Sub-options 1 to 5 replace this with their own code or name column.
					String campoOrden = "codSeccion";
			
					switch (gui.getIndiceCombo(2, 12)) {
					case 1 : campoOrden = "dscSeccion"; 
					 		 break;
					default: break;				
					}
					
					if (gui.obtenerOpcionSeleccionada(2, 0)==1) {
                        campoOrden = "nroPLU";

                        switch (gui.getIndiceCombo(2, 12)) {
                                case 1 : campoOrden = "nomPLU";
                                                 break;
                                default: break;
                        }
					} else if ((gui.obtenerOpcionSeleccionada(2, 0)==2)||
					   	(gui.obtenerOpcionSeleccionada(2, 0)==3)) {
                        campoOrden = "nroOperador";

                        switch (gui.getIndiceCombo(2, 12)) {
                                case 1 : campoOrden = "nomOperador";
                                                 break;
                                default: break;
                        }					   					   	
					} else if ((gui.obtenerOpcionSeleccionada(2, 0)==4)||
						(gui.obtenerOpcionSeleccionada(2, 0)==5)) {
							campoOrden = "codVendedor";

							switch (gui.getIndiceCombo(2, 12)) {
								case 1 : campoOrden = "nomVendedor";
												 break;
								default: break;
							}					   					   	
					}
					
					String tipoOrden = "ASC";
					if (gui.getIndiceCombo(2, 13) == 1) {
					tipoOrden = "DESC";
					}
					
					//Inicializamos las cadenas de búsqueda...
					String filtroEquipo = "";
					String nroEquipo = "0";
					// The equipment filter is not qualified. It relies on the sales table being
					// the only joined table with nroEquipo.
					if (gui.isSelected(2, 12)) {
						Object[] equip = cx.obtenerFilaQuery("SELECT nroEquipo " +
											"FROM Equipos " + 
											"WHERE dscEquipo = '" +
											gui.getStringCombo(2, 14).replace("'", "''") +
											"'", false);
						nroEquipo = (String) equip[0];
						if (nroEquipo.length() > 0) {
							filtroEquipo = "AND nroEquipo = " +
									 nroEquipo + " ";
							orden = orden + ". " + Idiomas.LIBRE[51][id] +
							 nroEquipo;	
						}
					}
					orden += "\n" + labelInfo;
					String whereEstadisticas = lormeRixReportes.whereEstadisticas;
					lormeRixReportes.whereEstadisticas = whereEstadisticas + filtroEquipo;
					
					// Sub-option 0 is sales by department; the LEFT JOIN keeps sales whose section
					// has been deleted.
					if (gui.obtenerOpcionSeleccionada(2, 0)==0) {	// POR DEPARTAMENTO
						query = 
							" SELECT V.codSeccion AS codSeccion, dscSeccion, fecha, monto, cantidad " +
							" FROM VentasDepto V " +
							" LEFT OUTER JOIN Secciones S ON V.codSeccion = S.codSeccion " +
							lormeRixReportes.whereEstadisticas +
							" ORDER BY " + campoOrden + " " + tipoOrden;
							
						if (debug) {
							System.out.println(query);
						}
				
						// In the Portuguese column, "Pagina" and "De" differ in form from the
						// other languages, so that text is built differently in that column.
						Object[][] valor = {{"Titulo", "Reporte de ventas por departamento","Department sale report","Relatório de vendas por departamento"},
										{"Ordenado", "Ordenado por " + orden, "Order by " + orden, "Organizado por " + orden},
										{"Fecha", "Fecha del reporte: " + fecha,
													"Report date: " + fecha,
													"Data do relatório: "  + fecha},
										{"Pagina", "<" + fecha + "> Página", 
													"<" + fecha + "> Page",
													fecha + ">"},
										{"De", "de", "of", "Página"},
										{"lblFecha", "Fecha", "Date", "Data  "},
										{"lblSeccion","Departamento","Department","Departamento"},
										{"lblMonto", "Monto","Amount","Montante"},
										{"lblCantidad", "Cantidad","Cuantity","Quantidade"},
										{"titSeccion", "Ventas por departamento","Sales by department","Vendas por departamento"},
										{"lblTotSeccion", "Sub-Total","SubTotal","Subtotal"},
										{"lblTotReporte", "Total departamentos","Deparments total","Total departamentos"},
										};
								
						try {
							new GuiJasperManager	(Ventana.frame,
										 cx, (String)valor[0][id+1], 
										 id, UtlGeneral.PATH_SISTEMA + "/Reportes/EstadisticasCR_Depto.jasper", 
										 valor, 
										 id,
										 query);
						}
						catch (Exception e) {
						}
					} else if (gui.obtenerOpcionSeleccionada(2, 0)==1) {    // POR PLU
						// Unlike the other sub-options, this branch does not print the query when
						// debug is on.
						query = 
							" SELECT V.nroPLU AS nroPLU, nomPLU, fecha, monto, cantidad " +
							" FROM VentasPLU V " +
							" LEFT OUTER JOIN PLUs P ON V.nroPLU = P.nroPLU " +
							lormeRixReportes.whereEstadisticas +
							" ORDER BY " + campoOrden + " " + tipoOrden;

						String valor[][] = {{"Titulo", "Reporte de ventas por PLU","PLU sale report","Relatório de vendas por PLU"},
									{"Ordenado", "Ordenado por " + orden, "Order by " + orden, "Organizado por " + orden},
									{"Fecha", "Fecha del reporte: " + fecha,"Report date: " + fecha,"Data do relatório: " + fecha},
									{"Pagina", "<" + fecha + "> Página","<" + fecha + "> Page","<" + fecha + "> Página"},
									{"De", "de", "of", "de"},
									{"lblFecha", "Fecha","Date","Data  "},
									{"lblSeccion", "PLU","PLU","PLU"},
									{"lblMonto", "Monto","Amount","Montante"},
									{"lblCantidad", "Cantidad","Cuantity","Quantidade"},
									{"titSeccion", "Ventas por PLU","Sales by PLU","Vendas por PLU"},
									{"lblTotSeccion", "Sub-Total","SubTotal","Subtotal"},
									{"lblTotReporte", "Total PLU's","PLU's total","Total PLU's"},
									};
			
					try {
						new GuiJasperManager	(Ventana.frame,
									 cx, valor[0][id+1], 
									 id, UtlGeneral.PATH_SISTEMA + "/Reportes/EstadisticasCR_PLU.jasper", 
									 valor, 
									 id,
									  query);
					}
					catch (Exception e) {
					}
					} else if (gui.obtenerOpcionSeleccionada(2, 0)==2) {    // POR OPERADOR/CAJERO
						query = 
							" SELECT V.nroOperador AS nroOperador, nomOperador, fecha, monto, cantidad, montoCancelacion, cantidadCancelacion, cantidadNoVenta, montoCorreccion, cantidadCorreccion " +
							" FROM VentasOperador V " +
							" LEFT OUTER JOIN Operadores O ON V.nroOperador = O.nroOperador " +
							lormeRixReportes.whereEstadisticas +
							" ORDER BY " + campoOrden + " " + tipoOrden;
	
							if (debug) {
								System.out.println(query);
							}
					
							String valor[][] = {{"Titulo", "Reporte de ventas por Operadores/Cajeros","Operators sale report","Relatório de vandas por Operadores/Caixas"},
										{"Ordenado", "Ordenado por " + orden, "Order by " + orden, "Organizado por " + orden},
										{"Fecha", "Fecha del reporte: " + fecha,"Report date: " + fecha,"Data do relatório:"+fecha},
										{"Pagina", "<" + fecha + "> Página","<" + fecha + "> Page","<" + fecha + "> Página"},
										{"De", "de", "of", "de"},
										{"lblFecha", "Fecha","Date","Data  "},
										{"lblSeccion", "Operador","Operator","Operador"},
										{"lblMonto", "Monto","Amount","Montante"},
										{"lblCantidad", "Cantidad","Cuantity","Quantidade"},
										{"lblCantNoVenta", "Cant.No venta","","Qtde. não vendida"},
										{"lblMontoCanc", "Monto Cancelación","Cancel amount","Montante cancelamento"},
										{"lblCantCanc", "Cant.Cancelación","Cancel cuantity","Quantidade cancelamento"},
										{"lblMontoCorr", "Monto Corrección","Correction amount","Montante de correção"},
										{"lblCantCorr", "Cant.Corrección","Correction cuantity","Qde. de Correção"},
										{"titSeccion", "Ventas por Operador/Cajero","Sales by Operator","Vendas por operador/caixa"},
										{"lblTotSeccion", "Sub-Total","SubTotal","Subtotal"},
										{"lblTotReporte", "Total Reporte","Operators total","Total do relatório"},
										};
			
							try {
								new GuiJasperManager	(Ventana.frame,
											 cx, valor[0][id+1], 
											 id, UtlGeneral.PATH_SISTEMA + "/Reportes/EstadisticasCR_Op.jasper", 
											 valor, 
											 id,
											 query);
							}
							catch (Exception e) {
							}
					} else if (gui.obtenerOpcionSeleccionada(2, 0)==3) {    // POR OPERADOR/CAJERO Y MEDIO DE PAGO
						query = 
							" SELECT V.nroOperador AS nroOperador, nomOperador, V.codMedioPago AS codMedioPago, dscMedioPago, " +
							" fecha, monto, cantidad " +
							" FROM VentasOperadorMP V " +
							" LEFT OUTER JOIN Operadores O ON V.nroOperador = O.nroOperador " +
							" LEFT OUTER JOIN MediosPagos M ON V.codMedioPago = M.codMedioPago " +
							lormeRixReportes.whereEstadisticas +
							" ORDER BY " + campoOrden + " " + tipoOrden;
							
						if (debug) {
							System.out.println(query);
						}
				
						Object[][] valor = {{"Titulo", "Reporte de ventas de Operadores/Cajeros por medio de pago",
										"Payment operators sale report",
										"Relatório de vendas de Operadores/Caixas por meio de pagamento"},
											{"Ordenado", "Ordenado por " + orden, "Order by " + orden, "Organizado por " + orden},
											{"Fecha", "Fecha del reporte: " + fecha,
															"Report date: " + fecha,
															"Data do relatório:"+fecha},
											{"Pagina", "<" + fecha + "> Página","<" + fecha + "> Page",
																	"<" + fecha + "> Página"},
											{"De", "de", "of", "de"},
											{"lblFecha", "Fecha","Date","Data  "},
											{"lblSeccion", "Operador","Operator","Operador"},
											{"lblMonto", "Monto","Amount","Montante"},
											{"lblCantidad", "Cantidad","Cuantity","Quantidade"},
											{"titSeccion", "Ventas por operador","Sales by operator","Vendas por operador"},
											{"lblTotSeccion", "Sub-Total","SubTotal","Subtotal"},
											{"lblTotReporte", "Total operadores","Operators total","Total operadores"},
											};
			
						try {
							new GuiJasperManager	(Ventana.frame,
									cx, (String)valor[0][id+1],
									id, UtlGeneral.PATH_SISTEMA + "/Reportes/EstadisticasCR_Op_MP.jasper",
									valor,
									id,
									query);
						}
						catch (Exception e) {
						}
					} else if (gui.obtenerOpcionSeleccionada(2, 0)==4) {    // POR VENDEDOR/MOZO
                        query =
							" SELECT V.codVendedor AS codVendedor, nomVendedor, fecha, monto, cantidad " +
							" FROM VentasVendedor V " +
							" LEFT OUTER JOIN Vendedores Ve ON V.codVendedor = Ve.codVendedor "+
							lormeRixReportes.whereEstadisticas +
							" ORDER BY " + campoOrden + " " + tipoOrden;

						if (debug) {
							System.out.println(query);
						}
                        
                        String valor[][] = {{"Titulo", "Reporte de ventas por Vendedores/Mozos","Salesman sale report","Relatório de vendas por Vendedores/Garçons"},
									{"Ordenado", "Ordenado por " + orden, "Order by " + orden, "Organizado por " + orden},
									{"Fecha", "Fecha del reporte: " + fecha,"Report date: " + fecha,"Data do relatório:"+fecha},
									{"Pagina", "<" + fecha + "> Página","<" + fecha + "> Page","<" + fecha + "> Página"},
									{"De", "de", "of", "de"},
									{"lblFecha", "Fecha","Date","Data  "},
									{"lblSeccion", "Vendedor","Salesman","Vendedor"},
									{"lblMonto", "Monto","Amount","Montante"},
									{"lblCantidad", "Cantidad","Cuantity","Quantidade"},
									{"titSeccion", "Ventas por Vendedores/Mozos","Sales by Salesman","Vendas por Vendedores/Garçons"},
									{"lblTotSeccion", "Sub-Total","SubTotal","Subtotal"},
									{"lblTotReporte", "Total Reporte","Operators total","Total do relatório"},
									};

						try {
								new GuiJasperManager	(Ventana.frame,
											 cx, valor[0][id+1], 
											 id, UtlGeneral.PATH_SISTEMA + "/Reportes/EstadisticasCR_Vend.jasper", 
											 valor, 
											 id,
											 query);
						}
						catch (Exception e) {
						}
					} else if (gui.obtenerOpcionSeleccionada(2, 0)==5) {    // POR VENDEDOR/MOZO Y MEDIO DE PAGO
						query = 
							" SELECT V.codVendedor AS codVendedor, nomVendedor, V.codMedioPago AS codMedioPago, dscMedioPago, " +
							" fecha, monto, cantidad " +
							" FROM VentasVendedorMP V " +
							" LEFT OUTER JOIN Vendedores Ve ON V.codVendedor = Ve.codVendedor " +
							" LEFT OUTER JOIN MediosPagos M ON V.codMedioPago = M.codMedioPago " +
							lormeRixReportes.whereEstadisticas +
							" ORDER BY " + campoOrden + " " + tipoOrden;
							
						if (debug) {
							System.out.println(query);
						}
				
						Object[][] valor = {{"Titulo", "Reporte de ventas de Vendedores/Mozos por medio de pago",
										"Payment salesman sale report",
										"Relatório de vendas por Vendedores/Garçons por meio de pagamento"},
										{"Ordenado", "Ordenado por " + orden, "Order by " + orden, "Organizado por " + orden},
										{"Fecha", "Fecha del reporte: " + fecha,
														"Report date: " + fecha,
														"Data do relatório:" + fecha},
										{"Pagina", "<" + fecha + "> Página","<" + fecha + "> Page",
																"<" + fecha + "> Página"},
										{"De", "de", "of", "de"},
										{"lblFecha", "Fecha","Date","Data  "},
										{"lblSeccion", "Vendedor","Salesman","Vendedor"},
										{"lblMonto", "Monto","Amount","Montante"},
										{"lblCantidad", "Cantidad","Quantity","Quantidade"},
										{"titSeccion", "Ventas por Vendedores/Mozos","Sales by Salesman","Vendas por Vendedores/Garçons"},
										{"lblTotSeccion", "Sub-Total","SubTotal","Subtotal"},
										{"lblTotReporte", "Total Reporte","Operators total","Total do relatório"},
										};

						try {
							new GuiJasperManager	(Ventana.frame,
									cx, (String)valor[0][id+1],
									id, UtlGeneral.PATH_SISTEMA + "/Reportes/EstadisticasCR_Vend_MP.jasper",
									valor,
									id,
									query);
						}
						catch (Exception e) {
						}
					}
			}else if (gui.obtenerSolapaSeleccionada(2, 0) == 5) {
					// Tab 5 reuses the combos from tab 0 for the header text but sorts with combos
					// 14 and 15. Index 0 and 1 both sort by date and time.
					cr_opcionSeleccionada = gui.obtenerOpcionSeleccionada(2, 0);
					String orden = gui.getStringCombo(2, 0) + " (" + 
						   			   gui.getStringCombo(2, 1) + ")";
					String fecha = Fechas.obtenerFecha();
			
					
					String campoOrden = "fecha, hora";
			
					switch (gui.getIndiceCombo(2, 14)) {
					case 1 : campoOrden = "fecha, hora"; 
					 		 break;
					case 2 : campoOrden = "nomVendedor"; 
	 		 				 break;
					case 3 : campoOrden = "montoTotal"; 
							 	 break;
					default: break;				
					}

					String tipoOrden = "ASC";
					if (gui.getIndiceCombo(2, 15) == 1) {
					tipoOrden = "DESC";
					}
					
					orden += "\n" + labelInfo;
					
					// The two parts share the same static WHERE. It must use only columns that
					// both parts have: item rows that carry a PLU, and item rows that carry a
					// section, each joined to their own names. An item with both values appears in
					// both parts. It is filtered by whereEstadisticas with no filters added here.
					query = 
							"(SELECT vi.idventa, vi.nroitem, vi.nroPLU AS cod, p.nomPLU AS nom, vi.cantidad, vi.precio, vi.subtotal, v.codVendedor, o.nomoperador AS nomVendedor, v.fecha, v.hora, v.montoTotal " +
							"FROM POS_VENTASITEMS vi " + 
							" INNER JOIN POS_VENTAS v ON v.idventa = vi.idVenta " + 
							" INNER JOIN PLUs p ON p.nroPLU = vi.nroPLU " + 
							" LEFT JOIN Operadores o ON o.nrooperador = v.codVendedor " + 		
							lormeRixReportes.whereEstadisticas +
							") UNION ( " +
							"SELECT vi.idventa, vi.nroitem, vi.codSeccion AS cod, d.dscSeccion AS nom, vi.cantidad, vi.precio, vi.subtotal, v.codVendedor, o.nomoperador AS nomVendedor, v.fecha, v.hora, v.montoTotal " +
							"FROM POS_VENTASITEMS vi " + 
							" INNER JOIN POS_VENTAS v ON v.idventa = vi.idVenta " + 
							" INNER JOIN Secciones d ON d.codSeccion = vi.codSeccion " + 
							" LEFT JOIN Operadores o ON o.nrooperador = v.codVendedor " + 		
							lormeRixReportes.whereEstadisticas +
							") ORDER BY " + campoOrden + " " + tipoOrden;
					
					if (debug) {
						System.out.println(query);
					}
			
					Object[][] valor = {{"Titulo", "Reporte de ventas POS","POS sale report","Relatório de vendas POS"},
									{"Ordenado", "Ordenado por " + orden, "Order by " + orden, "Organizado por " + orden},
									{"Fecha", "Fecha del reporte: " + fecha,"Report date: " + fecha,"Data do relatório:" + fecha},
									{"Pagina", "<" + fecha + "> Página","<" + fecha + "> Page","<" + fecha + "> Página"},
									{"De", "de", "of", "de"},
									{"lblVendedor", "Vendedor","Salesman","Vendedor"},
									{"lblSinVendedor", "Operaciones sin vendedor","Non salesman oparations","Operações sem vendedor"},
									{"lblFecha", "Fecha de venta","Sale date","Data da venda"},
									{"lblNombre", "PLU/Departamento","PLU/Department","PLU/Departamento"},
									{"lblCantidad", "Cant./Peso","Amount/Weight","Qtde./Peso"},
									{"lblPrecio", "Precio" + sMoneda,"Price" + sMoneda,"Preço" + sMoneda},
									{"lblSubtotal", "SubTotal" + sMoneda,"Subtotal" + sMoneda,"Subtotal" + sMoneda},
									{"lblTotalVenta", "Totales Vendedor","Total salesman","Totais vendedor"},
									{"lblTotReporte", "TOTALES REPORTE","TOTAL REPORT","Totais do relatório"},
									{"Decimales",ModeloDeDatos.cantDecimalesMoneda+"",ModeloDeDatos.cantDecimalesMoneda+"",ModeloDeDatos.cantDecimalesMoneda+""},
									};
					try {
						new GuiJasperManager	(Ventana.frame,
									 cx, (String)valor[0][id+1], 
									 id, UtlGeneral.PATH_SISTEMA + "/Reportes/POS_Ventas.jasper", 
									 valor, 
									 id,
									 query);
					}
					catch (Exception e) {
					}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		// This is reached after success and after any caught error, so the dialog always closes.
		gui.dispose();
	}

}
