import Interfaces.GuiGenerica;

import Utilidades.Fechas;
import Utilidades.UtlGeneral;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class lormeRixReportes extends lormeRix_2
{
	static int opcionSeleccionada = -1;
	static int idxLabelInfo = -1;
	static String whereEstadisticas = "";
	static String[] fechasEstadistidas = {"" , ""};
	static String si = "0" , no = "1" , nv = "2";
	static int id = Idiomas.IDIOMA;
	private static final String[][] COMBO_ORDEN			= {
													{"número de PLU","PLU number","número da PLU"},
													{"código de PLU","PLU code","código da PLU"},
													{"nombre de PLU","PLU name","nome da PLU"},
													{"departamento","department","departamento"}
													};
	private static final String[][] COMBO_TIPO_ORDEN	= {
													{"Ascendente","Ascending","Ascendente"},
													{"Descendente","Descendent","Descendente"}
													};
															
	private static final String[][] COMBO_ORDEN_5680			= {
															{"número de PLU","PLU number","número da PLU"},
															{"fecha","date","data"},
															{"operador","operator","operador"},
															{"proveedor","supplier","provedor"}
															};
															
	private static final String[][] TPO_MOVIMIENTO		= {{"Ingreso","Entrance","Entrada"},{"Egreso","Debit","Saída"},{"Devolución","Return","Devolução"}};
	private static final String[][] COMBO_ORDEN_CR			= {{"Código o número","Code or number","Código ou número"},
															   {"Nombre","Name","Nome"}
															   };
	private static final String[][] REPORTES_CR				= {
															{"Departamentos","Department","Departamentos"},
															{"PLU's","PLU's","PLU's"},
															{"Operadores/Cajeros","Operators","Operadores/Caixas"},
															{"Operadores/Cajeros por medio de pago","Operators","Operadores/Caixas por meio de pagamento"},
															{"Vendedores/Mozos","Salesman","Vendedores/ Garçons"},
															{"Vendedores/Mozos por medio de pago","Salesman","Vendedores/ Garçons por meio de pagamento"}
															  };
	private static final String[][] REPORTES_CR_TTT			= {
															{"Seleccione esta opción para listar ventas por departamento","Department","Selecione esta opção para listar vendas por departamento"},
															{"Seleccione esta opción para listar ventas por PLU's","PLU's","Selecione esta opção para listar vendas por PLU's"},
															{"Seleccione esta opción para listar ventas por operadores/cajeros","Operators","Selecione esta opção para listar vendas por operadores/caixas"},
															{"Seleccione esta opción para listar ventas por operadores/cajeros por medio de pago","Operators","Selecione esta opção para listar vendas por operadores/caixas por meio de pagamento"},
															{"Seleccione esta opción para listar ventas por vendedores/mozos","Salesman","Selecione esta opção para listar vendas por vendedores/garçons"},
															{"Seleccione esta opción para listar ventas por vendedores/mozos por medio de pago","Salesman","Selecione esta opção para listar vendas por vendedores/garçons por meio de pagamento"}
																   };
	private static final String[][] COMBO_ORDEN_POS			= {
																{"Fecha/Hora","Datetime","Data/Hora"},
																{"Vendedor","Salesman","Vendedor"},
																{"Monto total","Total ammount","Montante total"}
															   };
	
	static int cr_opcionSeleccionada = 0;
			
	public static void mostrarEstadisticas(String titulo,String labelInfo)
	{
		int[] cantidades = new int[6];
		cantidades[0] = cx.obtenerCantRegistros("Secciones");		//Cantidad de secciones
		cantidades[1] = cx.obtenerCantRegistros("Familias");		//Cantidad de familias
		cantidades[2] = cx.obtenerCantRegistros("Operadores");		//Cantidad de operadores
		cantidades[3] = cx.obtenerCantRegistros("Proveedores");		//Cantidad de proveedores
		cantidades[4] = REPORTES_CR.length;							//Cantidad de tipos de reportes TTT
		cantidades[5] = -1;											//FIN DE ARREGLO
		// The third dimension of objRelacionados is sized to the largest of these counts, so every
		// fixed option list and every per-table combo fits in one shared width. The -1 entry is
		// the end marker that obtenerMaximo expects.
		int cantRegistros = UtlGeneral.obtenerMaximo(cantidades);	//Cantidad máxima de registros
		try 
		{		
	 		// Each of the 18 slots feeds one combo of the window; [x][0] holds the visible items
	 		// and [x][1] the tooltips, which only slot 15 fills.
	 		Object [][][] objRelacionados =  new Object[18][2][cantRegistros];
	 		// Only entries 0 and 2 of COMBO_ORDEN are offered here, so the PLU code and department
	 		// orders are not selectable.
	 		objRelacionados[0][0][0] = COMBO_ORDEN[0][id];
	 		objRelacionados[0][0][1] = COMBO_ORDEN[2][id];
	 		objRelacionados[1][0][0] = COMBO_TIPO_ORDEN[0][id];
	 		objRelacionados[1][0][1] = COMBO_TIPO_ORDEN[1][id];
	 		objRelacionados[2][0] = cx.obtenerColumnaQuery("SELECT dscEquipo FROM Equipos WHERE modelo = '4000' OR modelo = '4000VB' OR modelo = '4000LED' OR modelo = '4000LCD' OR modelo = '3300P' OR modelo = '3300PPI' OR modelo = '3300PPIT' OR modelo = '3300ECO' OR modelo = 'AUNB30P' OR modelo = 'AUNEV30P' OR modelo = 'AUDEB15B' ORDER BY dscEquipo","Equipos", false, false);
	 		// Sections and families start filtered by the first equipment and first section
	 		// returned, so a table with no rows gives the string "null" as the filter. Single
	 		// quotes are doubled before being placed in the SQL literal.
	 		objRelacionados[3][0] = cx.obtenerColumnaQuery("SELECT dscSeccion FROM Secciones S INNER JOIN SecEquipos Q ON S.codSeccion = Q.codSeccion INNER JOIN Equipos E ON Q.nroEquipo = E.nroEquipo WHERE E.dscEquipo = '"+String.valueOf(objRelacionados[2][0][0]).replace("'", "''")+"' ORDER BY dscSeccion","Secciones", false, false);
	 		objRelacionados[4][0] = cx.obtenerColumnaQuery("SELECT dscFamilia FROM Familias F INNER JOIN Secciones S ON F.codSeccion = S.codSeccion WHERE dscSeccion = '"+String.valueOf(objRelacionados[3][0][0]).replace("'", "''")+"' ORDER BY dscFamilia","Familias", false, false);
	 		// Slots 5, 8 share the same arrays as slots 2 and 1; changing one changes the other.
	 		objRelacionados[5][0] = objRelacionados[2][0];
	 		objRelacionados[6][0] = cx.obtenerColumnaQuery("SELECT nomVendedor FROM Vendedores ORDER BY nomVendedor","Vendedores", false, false);
	 		objRelacionados[7][0][0] = COMBO_ORDEN_5680[0][id];
	 		objRelacionados[7][0][1] = COMBO_ORDEN_5680[1][id];
	 		objRelacionados[7][0][2] = COMBO_ORDEN_5680[2][id];
	 		objRelacionados[7][0][3] = COMBO_ORDEN_5680[3][id];
	 		objRelacionados[8][0] = objRelacionados[1][0];
	 		objRelacionados[9][0][0] = TPO_MOVIMIENTO[0][id];
	 		objRelacionados[9][0][1] = TPO_MOVIMIENTO[1][id];
	 		objRelacionados[9][0][2] = TPO_MOVIMIENTO[2][id];
	 		objRelacionados[10][0] = cx.obtenerColumnaQuery("SELECT nomOperador FROM Operadores ORDER BY nomOperador","Operadores", false, false);
	 		objRelacionados[11][0] = cx.obtenerColumnaQuery("SELECT nomProveedor FROM Proveedores ORDER BY nomProveedor","Proveedores", false, false);
	 		// These loops write up to REPORTES_CR.length items, which is why that length is
	 		// included in the sizing above.
	 		for(int i=0; i<COMBO_ORDEN_CR.length; i++)
	 		{
	 			objRelacionados[12][0][i] = COMBO_ORDEN_CR[i][id];
	 		}
	 		for(int i=0; i<COMBO_TIPO_ORDEN.length; i++)
	 		{
	 			objRelacionados[13][0][i] = COMBO_TIPO_ORDEN[i][id];
	 		}
	 		objRelacionados[14][0] = cx.obtenerColumnaQuery("SELECT dscEquipo FROM Equipos WHERE modelo = '6000' OR modelo = '6000B' ORDER BY dscEquipo","Equipos", false, false);
	 		for(int i=0; i<REPORTES_CR.length; i++)
	 		{
	 			objRelacionados[15][0][i] = REPORTES_CR[i][id];
	 			objRelacionados[15][1][i] = REPORTES_CR_TTT[i][id];
	 		}
	 		for(int i=0; i<COMBO_ORDEN_POS.length; i++)
	 		{
	 			objRelacionados[16][0][i] = COMBO_ORDEN_POS[i][id];
	 		}
	 		for(int i=0; i<COMBO_TIPO_ORDEN.length; i++)
	 		{
	 			objRelacionados[17][0][i] = COMBO_TIPO_ORDEN[i][id];
	 		}
	 		// Called for its side effects on whereEstadisticas and fechasEstadistidas; the
	 		// returned totals are ignored here.
	 		obtenerTotales(opcionSeleccionada);
	 		int idxGui = 1, idxGuiCR = 11, idxGuiPOS = 12;
	 		//////////////////////////////////////////////////////////////////////////////////
	 		//Definicion de ventana de estadisticas
	 		////////////////////////////////////////////////////////////////////////////////
	 		int [][] tipos = new int [4][];
	 		tipos[0] = new int [1];
	 		tipos[1] = new int [1];
	 		// One entry per component row of the window, and it must stay aligned index-for-index
	 		// with parObjFilas; entry 25 has no parObjFilas row.
	 		int [] tiposFila ={
	 				1, 1, 19, 20, 1, 1, 7, 1, 7, 12,
	 				7, 12, 7, 12, 7, 12,
	 				3, 12, 12, 14, 20, 12, 7, 12, 7, 0
	 				};
	 		tipos[2] = tiposFila;	 		
	 		tipos[3] = new int [1];
	 		String[][][] parObj = new String [3][][];
	 		String[][] parObjFilas = new String [26][];
	 		// The fifth field uses si, no or nv defined at the top of the class.
	 		parObjFilas[0] = new String[]{"0","0","1","1",no,labelInfo};
	 		parObjFilas[1] = new String[]{"0","1","1","1",no," "};
	 		parObjFilas[2] = new String[]{"0","1","1","1",si,"0"};
	 		parObjFilas[3] = new String[]{"0","1","1","1",si,Idiomas.TXT_REP[idxGui][27][id],"13"};
	 		parObjFilas[4] = new String[]{"0","2","4","1",si,Idiomas.TXT_REP[idxGui][17][id],null,"BOLD",null};
	 		parObjFilas[5] = new String[]{"0","3","1","1",si,Idiomas.TXT_REP[idxGui][18][id]};
	 		parObjFilas[6] = new String[]{"1","3","2","1",si,"",Idiomas.TTT_REP[idxGui][6][id]};
	 		parObjFilas[7] = new String[]{"3","3","1","1",si,Idiomas.TXT_REP[idxGui][19][id]};
	 		parObjFilas[8] = new String[]{"4","3","1","1",si,"",Idiomas.TTT_REP[idxGui][7][id]};
	 		parObjFilas[9] = new String[]{"0","4","2","1",si,Idiomas.TXT_REP[idxGui][20][id],"false",Idiomas.TTT_REP[idxGui][8][id]};
	 		parObjFilas[10] = new String[]{"2","4","3","1",no,"",Idiomas.TTT_REP[idxGui][9][id]};
	 		parObjFilas[11] = new String[]{"0","6","2","1",si,Idiomas.TXT_REP[idxGui][22][id],"false",Idiomas.TTT_REP[idxGui][12][id]};
	 		parObjFilas[12] = new String[]{"2","6","3","1",no,"",Idiomas.TTT_REP[idxGui][13][id]};
	 		parObjFilas[13] = new String[]{"0","7","2","1",no,Idiomas.TXT_REP[idxGui][23][id],"false",Idiomas.TTT_REP[idxGui][14][id]};
	 		parObjFilas[14] = new String[]{"2","7","3","1",no,"",Idiomas.TTT_REP[idxGui][15][id]};
	 		parObjFilas[15] = new String[]{"0","8","2","1",nv,Idiomas.TXT_REP[idxGui][24][id],"false",Idiomas.TTT_REP[idxGui][16][id]};
	 		parObjFilas[16] = new String[]{"2","8","3","1",nv,"",Idiomas.TTT_REP[idxGui][17][id],ModeloDeDatos.ModeloDatos[9][0][2],"00001","29999"};
	 		parObjFilas[17] = new String[]{"0","10","2","1",nv,Idiomas.TXT_REP[idxGui][25][id],"false",Idiomas.TTT_REP[idxGui][18][id]};
	 		parObjFilas[18] = new String[]{"0","11","2","1",nv,Idiomas.TXT_REP[idxGui][26][id],"false",Idiomas.TTT_REP[idxGui][19][id]};
	 		parObjFilas[19] = new String[]{"2","11","2","1",nv,Idiomas.TXT_REP[idxGui][38][id], "100", "25","lormeRixReportes","cerrarTurno", String.valueOf(idxLabelInfo)};
	 		parObjFilas[20] = new String[]{"0","1","1","1",si,Idiomas.TXT_REP[idxGui][28][id],"4"};
	 		parObjFilas[21] = new String[]{"0","1","2","1",si,Idiomas.TXT_REP[idxGui][20][id],"false",Idiomas.TTT_REP[idxGui][8][id]};
	 		parObjFilas[22] = new String[]{"2","1","3","1",no,"",Idiomas.TTT_REP[idxGui][9][id]};
	 		parObjFilas[23] = new String[]{"0","2","2","1",si,Idiomas.TXT_REP[idxGui][21][id],"false",Idiomas.TTT_REP[idxGui][10][id]};
	 		parObjFilas[24] = new String[]{"2","2","3","1",no,"",Idiomas.TTT_REP[idxGui][11][id]};
	 		parObj[2] = parObjFilas;	 		
	 		String[][][] acciones = new String[5][][];
	 		// Indexes match the filter checkboxes that fire seleccionarFiltroEstadistica; the gaps
	 		// are components with no action.
	 		String[][] accionesFiltros = new String[32][];
	 		accionesFiltros[2] = new String[]{"lormeRixReportes","seleccionarFiltroEstadistica","EQU"};
	 		accionesFiltros[4] = new String[]{"lormeRixReportes","seleccionarFiltroEstadistica","SEC"};
	 		accionesFiltros[5] = new String[]{"lormeRixReportes","seleccionarSeccion","3"};
	 		accionesFiltros[6] = new String[]{"lormeRixReportes","seleccionarFiltroEstadistica","FAM"};
	 		accionesFiltros[8] = new String[]{"lormeRixReportes","seleccionarFiltroEstadistica","PLU"};
	 		
	 		accionesFiltros[10] = new String[]{"lormeRixReportes","seleccionarFiltroEstadistica","PARCIAL"};
	 		accionesFiltros[11] = new String[]{"lormeRixReportes","seleccionarFiltroEstadistica","TURNO"};
	 		
	 		accionesFiltros[12] = new String[]{"lormeRixReportes","seleccionarFiltroEstadistica","EQU2"};
	 		accionesFiltros[14] = new String[]{"lormeRixReportes","seleccionarFiltroEstadistica","VEN"};
	 		accionesFiltros[18] = new String[]{"lormeRixReportes","seleccionarFiltroEstadistica","MOV"};
	 		accionesFiltros[20] = new String[]{"lormeRixReportes","seleccionarFiltroEstadistica","PLU_MOV"};
	 		accionesFiltros[22] = new String[]{"lormeRixReportes","seleccionarFiltroEstadistica","OPER"};
	 		accionesFiltros[24] = new String[]{"lormeRixReportes","seleccionarFiltroEstadistica","PROV"};
	 		accionesFiltros[28] = new String[]{"lormeRixReportes","seleccionarFiltroEstadistica","CR_EQU"};
	 		acciones[2] = accionesFiltros;
	 		String[][] accionesAceptar = new String[3][];
	 		accionesAceptar[0] = new String[]{"lormeRixReportes","aceptarEstadisticas",labelInfo};
	 		accionesAceptar[1] = new String[]{"lormeRixMantenimiento","cancelarGenerico",""};
	 		acciones[4] = accionesAceptar;	 		
	 		String[] opcGen = new String[] {titulo,String.valueOf(3),"0","1","file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_Estadisticas_" + id + ".HTML"};	 		
	 		//////////////////////////////////////////////////////////////////////////////////	 		
	 		new GuiGenerica(Ventana.frame,id,tipos,parObj,objRelacionados,acciones,opcGen);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Checking a filter box enables its matching combo or text field and unchecking disables it;
	 * the checkbox and control indexes do not line up one-to-one, so each pair is listed
	 * explicitly.
	 */
	public static void seleccionarFiltroEstadistica(GuiGenerica gui, int entidad, String parametro)
	{
		if(parametro.equals("EQU"))
		{	
			boolean estado = gui.isSelected(2, 0);
			gui.setEstadoGuiCombo(2, 2, estado);
		}
		else if(parametro.equals("SEC"))
		{
			boolean estado = gui.isSelected(2, 1);
			gui.setEstadoGuiCombo(2, 3, estado);
			// The section checkbox also switches the family checkbox, since families are filtered
			// by section.
			gui.setEstadoGuiCheckBox(2, 2, estado);
		}
		else if(parametro.equals("FAM"))
		{
			boolean estado = gui.isSelected(2, 2);
			gui.setEstadoGuiCombo(2, 4, estado);
		}
		else if(parametro.equals("PLU"))
		{
			boolean estado = gui.isSelected(2, 3);
			gui.setEstadoGuiTextField(2, 0, estado);
		}
		else if(parametro.equals("PARCIAL"))
		{
			// PARCIAL and TURNO are mutually exclusive: checking one clears the other.
			if(gui.isSelected(2, 4))
			{
				gui.selectCheck(2, 5, false);
			}
		}
		else if(parametro.equals("TURNO"))
		{
			if(gui.isSelected(2, 5))
			{
				gui.selectCheck(2, 4, false);
			}
		}
		else if(parametro.equals("EQU2"))
		{	
			boolean estado = gui.isSelected(2, 6);
			gui.setEstadoGuiCombo(2, 5, estado);
		}
		else if(parametro.equals("VEN"))
		{	
			boolean estado = gui.isSelected(2, 7);
			gui.setEstadoGuiCombo(2, 6, estado);
		}
		else if(parametro.equals("MOV"))
		{	
			boolean estado = gui.isSelected(2, 8);
			gui.setEstadoGuiCombo(2, 9, estado);
		}
		else if(parametro.equals("PLU_MOV"))
		{	
			boolean estado = gui.isSelected(2, 9);
			gui.setEstadoGuiTextField(2, 1, estado);
		}
		else if(parametro.equals("OPER"))
		{	
			boolean estado = gui.isSelected(2, 10);
			gui.setEstadoGuiCombo(2, 10, estado);
		}
		else if(parametro.equals("PROV"))
		{	
			boolean estado = gui.isSelected(2, 11);
			gui.setEstadoGuiCombo(2, 11, estado);
		}
		else if(parametro.equals("CR_EQU"))
		{
			boolean estado = gui.isSelected(2, 12);
			gui.setEstadoGuiCombo(2, 14, estado);
		}
	}
	
	/**
	 * Builds the totals query for the chosen period and also leaves the WHERE clause in
	 * whereEstadisticas and the range in fechasEstadistidas as side effects. Returns three
	 * strings, "0" each when nothing matches or the query fails.
	 */
	private static String[] obtenerTotales(int idxOpcion)
	{
		String[] tot = {"0","0","0"};
		try 
		{
			String query = "SELECT SUM(cantPLU), SUM(cantOfertasRel), SUM(cantOfertasHoy) FROM Totales ";
			// Reset on every call so a previous filter never leaks into this one; an index outside
			// -1..3 leaves it empty and the query covers every row of Totales.
			whereEstadisticas = "";
			String fechaHoy = Fechas.obtenerFecha("yyyy-MM-dd");	//Fecha actual
			if(idxOpcion == -1)
			{
				// For -1 the range comes from fechasEstadistidas as already set; while both
				// entries are still empty the comparison is against empty strings.
				whereEstadisticas = "WHERE fecha >= '"+fechasEstadistidas[0]+"' AND fecha <= '"+fechasEstadistidas[1]+"'";
			}
			else if (idxOpcion == 0) //HOY
			{
				whereEstadisticas = "WHERE fecha = '"+fechaHoy+"'";
			}  
			else if(idxOpcion == 1) //Esta semana
			{
				Calendar hoy = Calendar.getInstance();
				//Dia anterior al inicio de la semana, como fecha completa yyyy-MM-dd
				Calendar inicioSemana = (Calendar) hoy.clone();
				// DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so subtracting it lands on the
				// Saturday before the current week; e.g. on a Wednesday (4) it goes back four
				// days. The query below therefore uses a strict "fecha >" so that Saturday is
				// excluded.
				inicioSemana.add(Calendar.DAY_OF_MONTH, -hoy.get(Calendar.DAY_OF_WEEK));
				String primerDiaSemana = new SimpleDateFormat("yyyy-MM-dd").format(inicioSemana.getTime());
				whereEstadisticas = "WHERE fecha > '"+primerDiaSemana+"' AND fecha <= '"+fechaHoy+"'";
				// Unlike the range branch for -1, the week, month and all-time options store the
				// range they computed so that a later call with -1 reuses it.
				fechasEstadistidas[0] = primerDiaSemana;
				fechasEstadistidas[1] = fechaHoy;
			}
			else if(idxOpcion == 2) //Este mes
			{
				//Fecha PRIMER DIA DEL MES
				whereEstadisticas = "WHERE fecha >= '"+fechaHoy.substring(0,8)+"01' AND fecha <= '"+fechaHoy+"'";
				fechasEstadistidas[0] = fechaHoy.substring(0,8)+"01";
				fechasEstadistidas[1] = fechaHoy;
			}
			else if(idxOpcion == 3) //Todas
			{
				// Used as the lower bound for the all-time option; rows dated before it are not
				// counted.
				String fechaMasAntigua = "2000-01-01";
				whereEstadisticas = "WHERE fecha >= '"+fechaMasAntigua+"' AND fecha <= '"+fechaHoy+"'";
				fechasEstadistidas[0] = fechaMasAntigua;
				fechasEstadistidas[1] = fechaHoy;
			}
			query +=whereEstadisticas;
			Object[] res = cx.obtenerFilaQuery(query, false);
			// SUM over no rows yields one row of nulls, so a null first column means no data and
			// the "0" defaults are kept.
			if(res != null && res[0] != null)
				tot = UtlGeneral.convertirObjToString(res);
		} 
		catch (Exception e)
		{
			if(ModeloDeDatos.consola)e.printStackTrace();
		}
		return tot;
	}
}
