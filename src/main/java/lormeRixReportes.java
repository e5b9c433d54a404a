import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Interfaces.GuiJasperManager;
import Interfaces.GuiMensajes;

import Utilidades.Fechas;
import Utilidades.UtlGeneral;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class lormeRixReportes extends lormeRix_2
{
	static int opcionSeleccionada  = -1;		// Fecha=-1, HOY=0, ESTA SEMANA=1, ESTE MES=2, HISTORICO=3
	static int idxLabelInfo        = -1;

	static String whereEstadisticas  = "";
	static String[] fechasEstadistidas = {"","" };

	static String si = "0";
	static String no = "1";
	static String nv = "2";
	static String estadoBtoAvanzada = lormeRixReportes.si;
	static int[] tamañoGrafico = {500,300};
	static int id = Idiomas.IDIOMA;
	static boolean debug = false;
	
	public lormeRixReportes ()
  {
    // The language index is read again on each construction, because the static initializer only
    // captured it once, when the class loaded.
    id = Idiomas.IDIOMA;
  }

	private static final String[][] COMBO_ORDEN =
	{
		// Indice = 0
		{ "número de PLU"					,"PLU number"							,"número da PLU"				},
		// Indice = 1
		{ "código de PLU"					,"PLU code"								,"código da PLU"				},
		// Indice = 2
		{ "nombre de PLU"					,"PLU name"								,"nome da PLU"					},
		// Indice = 3
		{ "departamento"					,"department"							,"departamento"					}
	};
	private static final String[][] COMBO_TIPO_ORDEN =
	{
		// Indice = 0
		{ "Ascendente"						,"Ascending"							,"Ascendente"					},
		// Indice = 1
		{ "Descendente"						,"Descendent"							,"Descendente"					}
	};
	
  //------------------------------------------------------------------------
  // GUI LISTADO PLU
  //------------------------------------------------------------------------
	/** indices combo orden:
	 * 0, nro PLU
	 * 1, codigo PLU
	 * 2, nombre PLU
	 * 3, departamento
	 */
  public static void listarPLUs (String titulo)
  {
    int[] cantidades = new int[4];
    cantidades[0] = cx.obtenerCantRegistros("Secciones");
		cantidades[1] = cx.obtenerCantRegistros("Familias");
		cantidades[2] = 4;
		cantidades[3] = -1;
    // Every combo list in objRelacionados shares one length, so this uses the largest of the
    // section count, family count and the 4 order options. The order-type list needs only 2 slots.
    int cantRegistros = UtlGeneral.obtenerMaximo (cantidades);

		// Object[][][]  relacionados
		// 0.0 opciones de orden
		// 1.0 tipo orden, ascendente, descendente
		// 2.0 secciones
		// 3.0 familias de la primera seccion
		Object[][][] objRelacionados = new Object[4][1][cantRegistros];
		objRelacionados[0][0][0] = COMBO_ORDEN[0][id];
		objRelacionados[0][0][1] = COMBO_ORDEN[1][id];
		objRelacionados[0][0][2] = COMBO_ORDEN[2][id];
		objRelacionados[0][0][3] = COMBO_ORDEN[3][id];
		objRelacionados[1][0][0] = COMBO_TIPO_ORDEN[0][id];
		objRelacionados[1][0][1] = COMBO_TIPO_ORDEN[1][id];
		objRelacionados[2][0]    = cx.obtenerColumnaQuery("SELECT dscSeccion FROM Secciones ORDER BY dscSeccion", "Secciones", false,false);
		// The families start out as those of the first section in alphabetical order, matching the
		// section combo's initial selection. The quote doubling keeps a name containing ' from
		// breaking the SQL string.
		objRelacionados[3][0]    = cx.obtenerColumnaQuery("SELECT dscFamilia FROM Familias F INNER JOIN Secciones S ON F.codSeccion = S.codSeccion "+
    																					"WHERE dscSeccion = '"+String.valueOf(objRelacionados[2][0][0]).replace("'","''")+"' ORDER BY dscFamilia","Familias", false,false);
		// int[][]  tipos de componentes por solapa
		int[][] tipos = new int[4][];
		tipos[0] = new int[1];
		tipos[1] = new int[1];
		tipos[2] = new int[10];
		tipos[2][0] = 1;																																							// titulo
    tipos[2][1] = 1;																																							// sec
    tipos[2][2] = 7;																																							// chk sec
    tipos[2][3] = 1;																																							// fam
    tipos[2][4] = 7;																																							// chk fam
    tipos[2][5] = 12;																																							// cmbOrden
    tipos[2][6] = 7;
    tipos[2][7] = 12;																																							// cmbTipoOrden
    tipos[2][8] = 7;
    tipos[3] = new int[1];
		// String[][][] parGui
		// 2.0 titulo
		// 2.1 - 2.4 orden y tipo de orden
		// 2.5 - 2.8 filtros de seccion y familia
		
		int guiActual = 0;
		String[][][] parAux = new String[4][][];
		
		String[][] solapa1 = new String[9][];
			// Fila 0
		solapa1[0] =  new String[] {"0","0","4","1",  si,  Idiomas.TXT_REP[guiActual][0][id], null, "BOLD", null};
			// Fila 1
		solapa1[1] =  new String[] {"0","1","1","1",  si,  Idiomas.TXT_REP[guiActual][1][id]};
		solapa1[2] =  new String[] {"1","1","1","1",  si,  "",                                Idiomas.TTT_REP[guiActual][0][id]};
		solapa1[3] =  new String[] {"2","1","1","1",  si,  Idiomas.TXT_REP[guiActual][2][id]};
		solapa1[4] =  new String[] {"3","1","1","1",  si,  "",                                Idiomas.TTT_REP[guiActual][1][id]};
			// Fila 2
    solapa1[5] =  new String[] {"0","2","2","1",  si,   Idiomas.TXT_REP[guiActual][3][id], "false", Idiomas.TTT_REP[guiActual][2][id]};
		solapa1[6] =  new String[] {"2","2","2","1",  no,   "",  Idiomas.TTT_REP[guiActual][3][id]};
			// Fila 3
    solapa1[7] =  new String[] {"0","3","2","1",  no,   Idiomas.TXT_REP[guiActual][4][id], "false", Idiomas.TTT_REP[guiActual][4][id]};
		solapa1[8] =  new String[] {"2","3","2","1",  no,   "",  Idiomas.TTT_REP[guiActual][5][id]};
		
		parAux[2] = solapa1;

		// String[][][]  acciones
		// 2.2 check seccion
		// 2.3 combo seccion, carga familias
		// 2.4 check familia
		// 4.0 boton aceptar
		// 4.1 boton cancelar
		String[][][] acciones = new String[5][][];
		String[][] accionGui = new String[6][];
		accionGui[2] = new String[] {"lormeRixReportes", "seleccionarFiltroPLU", "S"};
		accionGui[3] = new String[] {"lormeRixReportes", "seleccionarSeccion", "2"};
		accionGui[4] = new String[] {"lormeRixReportes", "seleccionarFiltroPLU", "F"};
		acciones[2] = accionGui;
		accionGui = new String[3][];
		accionGui[0] = new String[] {"lormeRixReportes", "aceptarListadoPLU", ""};
		accionGui[1] = new String[] {"lormeRixMantenimiento", "cancelarGenerico", ""};
		acciones[4] = accionGui;
		
		String path_ayuda = "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_Listar_PLU_"+id+".HTML";
		String[] opcGen = {titulo, String.valueOf(3), "0", "1", path_ayuda};
    
    new GuiGenerica(Ventana.frame,id,tipos,parAux,objRelacionados,acciones,opcGen,true);
  }
  //------------------------------------------------------------------------
  // CALLBACK BOTONES
  //------------------------------------------------------------------------
  public static void seleccionarFiltroPLU (GuiGenerica gui, int parDato, String parObj)
  {
		if (parObj.equals("S"))
		{
			// The section checkbox enables the section combo and the family checkbox. The family
			// combo is disabled here only if the family check was left on while section filtering
			// is turned off.
			boolean estado = gui.isSelected(2,0);
			gui.setEstadoGuiCombo(2,2, estado);
			gui.setEstadoGuiCheckBox(2,1, estado);
			
			if (!gui.isSelected(2,0) && gui.isSelected(2,1))
				gui.setEstadoGuiCombo(2,3, estado);
		}
		else if (parObj.equals("F"))
		{
			boolean estado = gui.isSelected(2,1);
			gui.setEstadoGuiCombo(2,3, estado);
		}
	}
	
  //------------------------------------------------------------------------
  // CALLBACK COMBOS
  //------------------------------------------------------------------------
	// parObj = indice combo secciones; el combo de familias a cambiar es el siguiente
	public static void seleccionarSeccion (GuiGenerica gui, int parDato, String parObj)
	{
		int idx = Integer.parseInt(parObj);
		// The family combo is assumed to sit right after the section combo (idx+1). It is emptied
		// before the new section's families are loaded so items from the previous section don't
		// remain.
		gui.eliminarItemsCombo(2,idx+1);
		
		String dscSeccion = gui.getStringCombo(2,idx);
		dscSeccion = (dscSeccion.length()==0? "" : dscSeccion);
		Object[] datos  = cx.obtenerColumnaQuery("SELECT F.dscFamilia FROM Familias F INNER JOIN Secciones S "+
																							"ON F.codSeccion = S.codSeccion "+
    																					"WHERE S.dscSeccion = '"+dscSeccion.replace("'","''")+"' ORDER BY F.dscFamilia","Familias", false,false);
    gui.llenarItemsCombo(2,idx+1,datos);
	}  	

  //------------------------------------------------------------------------
  // CALLBACK ACEPTAR (3)
  //------------------------------------------------------------------------  
  public static void aceptarListadoPLU (GuiGenerica gui, int parDato, String parObj)
  {
		String orden = gui.getStringCombo(2,0)+" ("+gui.getStringCombo(2,1)+")";
		String fecha = Fechas.obtenerFecha();
		
		String campoOrden = "nroPLU";
		switch (gui.getIndiceCombo(2,0))
		{
			case 0 : break;
			case 1 : campoOrden = "codPLU"; break;
			case 2 : campoOrden = "nomPLU"; break;
			// Sorting by department sorts by the section code, not by its name. An unexpected
			// combo index keeps the default nroPLU.
			case 3 : campoOrden = "P.codSeccion"; break;
		}
		String tipoOrden = "ASC";
		if (gui.getIndiceCombo(2,1)==1)
			tipoOrden = "DESC";
		
    String filtroSeccion = "";
    String codSeccion = "0";
    
    if (gui.isSelected(2,0)) // Usa filtro de listado de PLUs de seccion
    {
    	// This takes the first column of the returned row. The cast and the length test assume the
    	// query gives a String, empty when no section matches, in which case no section filter is
    	// added.
    	Object[] sec = cx.obtenerFilaQuery("SELECT codSeccion FROM Secciones WHERE dscSeccion = '"+String.valueOf(gui.getStringCombo(2,2)).replace("'","''")+"'", false);
    	codSeccion = (String)sec[0];
    	if (codSeccion.length()>0)
    	{
    		filtroSeccion = "AND P.codSeccion = "+codSeccion+" ";
    		orden += ", "+Idiomas.LIBRE[47][id]+codSeccion;
    	}
    }
    String filtroFamilia = "";
    if (gui.isSelected(2,1)) // usa filtro de familia
    {
    	// codSeccion stays "0" when the section filter is unchecked, so the family lookup then
    	// searches section 0 only.
    	Object[] fam = cx.obtenerFilaQuery("SELECT codFamilia FROM Familias WHERE codSeccion = "+codSeccion+" AND dscFamilia = '"+String.valueOf(gui.getStringCombo(2,3)).replace("'","''")+"'", false);
    	// An empty code means no family with that name was found in the section, so the family
    	// filter and its note in the order text are skipped.
    	if (((String)fam[0]).length()>0)
    	{
    		filtroFamilia = "AND P.codFamilia = "+(String)fam[0]+" ";
    		orden += ", "+Idiomas.LIBRE[48][id]+fam[0];
    	}
    }
		
		// Armar query 
    String query = "SELECT nroPLU, codPLU, nomPLU, P.codSeccion, dscSeccion, P.codFamilia, dscFamilia, tpoPLU, vencimiento, precio, precioAlt "+
    										"FROM PLUs P INNER JOIN Secciones S ON P.codSeccion = S.codSeccion "+
    															"LEFT JOIN Familias F ON P.codSeccion = F.codSeccion AND P.codFamilia = F.codFamilia "+
                          			"WHERE nroPLU > 0 "+filtroSeccion+filtroFamilia+"ORDER BY "+campoOrden+" "+tipoOrden;

		// Parametros
    String[][] valor =
		{
			//Indice -> Titulo
			{"Titulo"    ,"Listado de PLU´s", "PLU´s list", 			"Lista de PLU's"},
			//Indice -> Orden
			{"Ordenado"  ,"Ordenado por "+orden,"Order by "+orden,"Por ordem de"+orden},
			//Indice -> Fecha
			{"Fecha"		 ,"Fecha del listado: "+fecha, "Listing date: "+fecha, "Data da listagem"+fecha},
			//Indice -> Numero
			{"Numero"    ,"Número" , "Number", "Número"},
			//Indice -> Codigo
			{"Codigo"    ,"Código" , "Code", "Código"},
			//Indice -> Nombre
			{"Nombre"    ,"Nombre" , "Name", "Nome"},
			//Indice -> Seccion
			{"Seccion"   ,"Departamento", "Department", "Departamento"},
			//Indice -> Familia
			{"Familia"   ,"Familia", "Family", "Família"},
			//Indice -> Tipo
			{"Tipo"   	 ,"Tipo", "Type", "Tipo"},
			//Indice -> Vigencia
			{"Validez"   ,"Validez",	"Validity", 			"Validade"},
			//Indice -> Precio1
			{"Precio1"	 ,"Precio", "Price", 						"Preço "},
			//Indice -> Precio2
			{"Precio2"	 ,"2°Precio", "2°Price", 				"2° Preço"},
			//Indice -> Decimales
			{"Decimales" ,String.valueOf(ModeloDeDatos.cantDecimalesMoneda), String.valueOf(ModeloDeDatos.cantDecimalesMoneda),String.valueOf(ModeloDeDatos.cantDecimalesMoneda)},
			//Indice -> Pagina
			{"Pagina"    ,"<"+fecha+"> Página", "<"+fecha+"> Page",	"<"+fecha+"> Página"},
			//Indice -> De
			{"De"       ,"de", "of", "de"}
		};
 
    try
    {
			String nomRep = UtlGeneral.PATH_SISTEMA+"/Reportes/ListadoPLU.jasper";
    	// valor[0][id+1] is the title in the current language: column 0 of each row is the
    	// parameter name, so the language columns are shifted by one.
    	new GuiJasperManager (Ventana.frame, cx, valor[0][id+1], id, nomRep, valor, id, query);
    }
    catch (Exception e)
    {
    	e.printStackTrace();
    }

    gui.dispose();
  }

  //------------------------------------------------------------------------
  // GUI CONSULTAR ESTADISTICAS
  //------------------------------------------------------------------------
	public static void consultarEstadisticas (String titulo, String tpoEstadistica)
  {
  	// Only when vend_flotantes_Report is off does the user get asked to fetch equipment statistics
  	// first. If they agree, the report opens through instanciarEstadisticas, named as the method
  	// to run in lormeRixComunicacion, and is not called directly here.
  	if (!ModeloDeDatos.vend_flotantes_Report)
  	{
			String[] pregunta = {"Desea obtener las estadísticas de los equipos primero?","Do you wish to obtain equipment statistics first?","Quer obter primeiro as estatísticas de os equipamentos?"};
  		GuiInterfaces.hacerPregunta (Ventana.frame,id,pregunta[id]);
  		if (GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_SI)
  		{
  			lormeRixComunicacion.claseAejecutar  = "lormeRixReportes";
  			lormeRixComunicacion.metodoAejecutar = "instanciarEstadisticas";
  			lormeRixComunicacion.obtenerEstadisticas(titulo);
  			// For unregistered systems each fetch counts toward the transmission limit, and the
  			// counter only increments while it is below CANT_MAX_TX.
  			if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
          ModeloDeDatos.incrementarCantidadTransmisiones(cx);
  		}
  		else
  			instanciarEstadisticas(titulo);
  	}
  	else
  		instanciarEstadisticas(titulo);
  }
  
  public static void instanciarEstadisticas (String titulo)
  {
  	int guiActual = 1;
  	
    int cantRegistros = 4;

		// Object[][][]  relacionados
		// 0.0 opciones calendario
		// 0.1 tooltips, calendario
		Object[][][] relacionados = new Object[1][2][cantRegistros];
		relacionados[0][0][0] = Idiomas.TXT_REP[guiActual][3][id];
		relacionados[0][0][1] = Idiomas.TXT_REP[guiActual][4][id];
		relacionados[0][0][2] = Idiomas.TXT_REP[guiActual][5][id];
		relacionados[0][0][3] = Idiomas.TXT_REP[guiActual][6][id];
		relacionados[0][1][0] = Idiomas.TTT_REP[guiActual][0][id];
		relacionados[0][1][1] = Idiomas.TTT_REP[guiActual][1][id];
		relacionados[0][1][2] = Idiomas.TTT_REP[guiActual][2][id];
		relacionados[0][1][3] = Idiomas.TTT_REP[guiActual][3][id];

		// int[][]  tipos de componentes por solapa
		int[][] tipos = new int[4][];
		tipos[0] = new int[1];
		tipos[1] = new int[1];
		tipos[2] = new int[11];
		tipos[2][0] = 19;
    tipos[2][1] = 20;
    tipos[2][2] = 1;
    tipos[2][3] = 17;
    tipos[2][4] = 20;
    tipos[2][5] = 1;
    tipos[2][6] = 1;
    tipos[2][7] = 21;																																						// calendario inicio
		tipos[2][8] = 1;
		tipos[2][9] = 21;																																						// calendario fin
		tipos[3] = new int[1];
		
		// String[][][] parGui
		// 2.0 - 2.5 opciones fijas de calendario
		// 2.6 - 2.9 rango de fechas
		String[][][] parAux = new String[4][][];
		
		String[][] solapa1 = new String[10][];
		solapa1[0] =  new String[] {"0","0","1","1",  si,  "0"};
		solapa1[1] =  new String[] {"0","0","1","1",  si,  Idiomas.TXT_REP[guiActual][0][id],  "2"};
		solapa1[2] =  new String[] {"0","0","2","1",  si,  Idiomas.TXT_REP[guiActual][2][id], null, "BOLD", null};
		solapa1[3] =  new String[] {"1","1","2","1",  si,  "0"};
		solapa1[4] =  new String[] {"0","0","1","1",  si,  Idiomas.TXT_REP[guiActual][1][id],  "3"};
		solapa1[5] =  new String[] {"0","0","2","1",  si,  Idiomas.TXT_REP[guiActual][12][id], null, "BOLD", null};
		
    solapa1[6] =  new String[] {"0","1","1","1",  si,   Idiomas.TXT_REP[guiActual][13][id]};
		solapa1[7] =  new String[] {"1","1","1","1",  si,   "",  "dd/MM/yyyy", Idiomas.TTT_REP[guiActual][4][id]};

    solapa1[8] =  new String[] {"0","2","1","1",  si,   Idiomas.TXT_REP[guiActual][14][id]};
		solapa1[9] =  new String[] {"1","2","1","1",  si,   "",  "dd/MM/yyyy", Idiomas.TTT_REP[guiActual][5][id]};
		
		parAux[2] = solapa1;

		// String[][][]  acciones
		// 4.0 boton aceptar
		// 4.1 boton cancelar
		String[][][] acciones = new String[5][][];
		String[][] accionGui = new String[10][];
		acciones[2] = accionGui;
		accionGui = new String[3][];
		accionGui[0] = new String[] {"lormeRixReportes", "aceptarConsultarEstadisticas", ""};
		accionGui[1] = new String[] {"lormeRixMantenimiento", "cancelarGenerico", ""};
		acciones[4] = accionGui;
		
		String path_ayuda = "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ConsultarEstadisticas_"+id+".html";
		String[] opcGen = {titulo, String.valueOf(3), "0", "1", path_ayuda};
    
    new GuiGenerica(Ventana.frame,id,tipos,parAux,relacionados,acciones,opcGen,false);
  }
	
	public static void aceptarConsultarEstadisticas (GuiGenerica gui, int parDato, String parObj)
	{
		boolean continua = true;
		
		// Si es fecha->salvar fecha inicio y fin
		if (gui.obtenerSolapaSeleccionada(2,0) == 0)
			opcionSeleccionada = gui.obtenerOpcionSeleccionada(2,0);
		else if (gui.obtenerSolapaSeleccionada(2,0) == 1)
			try
			{
				// -1 marks the free date range, so the WHERE builder below uses the two calendar
				// dates. They are stored in yyyy-MM-dd form so they compare as text against the
				// fecha column.
				opcionSeleccionada = -1;
				fechasEstadistidas[0] = gui.getTextGuiTextFieldCalendario(2,0,"yyyy-MM-dd");
				fechasEstadistidas[1] = gui.getTextGuiTextFieldCalendario(2,1,"yyyy-MM-dd");
				// continua is already true at this point, so this test changes nothing. Only an
				// exception from the calendar fields sets it to false and leads to the validation
				// message.
				if (fechasEstadistidas[0].length() > 0 && fechasEstadistidas[1].length() > 0)
					continua = true;
			}
			catch (Exception e)
			{
				continua = false;
			}
		
		// Construir WHERE de estadisticas
		whereEstadisticas = "";
  	String fechaHoy = UtlGeneral.obtenerFecha("yyyy-MM-dd");
		if (opcionSeleccionada == -1) 	// Fecha
			whereEstadisticas = " AND fecha >= '"+fechasEstadistidas[0]+"' AND fecha <= '"+fechasEstadistidas[1]+"'";
		else if (opcionSeleccionada == 0) 	// HOY, fecha hoy
			whereEstadisticas = " AND fecha = '"+fechaHoy+"'";
			
		else if (opcionSeleccionada == 1) 	// ESTA SEMANA
		{
			Calendar hoy = Calendar.getInstance();
			// Hoy menos el dia de la semana; puede caer en el mes anterior
			Calendar inicioSemana = (Calendar) hoy.clone();
			// DAY_OF_WEEK runs from 1 on Sunday to 7 on Saturday, so this steps back one to seven
			// days; a Wednesday, day 4, the 10th, lands on the 6th, the Saturday before. It can
			// cross into the previous month or year, and add() carries that over.
			inicioSemana.add(Calendar.DAY_OF_MONTH, -hoy.get(Calendar.DAY_OF_WEEK));
			String primerDiaSemana = new SimpleDateFormat("yyyy-MM-dd").format(inicioSemana.getTime());
			
			// The lower bound is strict, so the Saturday found above is left out and the range
			// runs from Sunday through today. fechasEstadistidas[0] still holds the Saturday, so
			// the label text starts one day earlier than the filtered range.
			whereEstadisticas = " AND fecha > '"+primerDiaSemana+"' AND fecha <= '"+fechaHoy+"'";
			fechasEstadistidas[0] = primerDiaSemana; 	// inicio semana
			fechasEstadistidas[1] = fechaHoy;				// fin = hoy
		}
		else if (opcionSeleccionada == 2) 	// ESTE MES (primer dia del mes hasta el dia actual)
		{
			// With fechaHoy in yyyy-MM-dd form, substring(0,8) keeps "yyyy-MM-", so "2024-05-17"
			// gives a first day of "2024-05-01". This depends on the format requested on line 407.
			whereEstadisticas = " AND fecha >= '"+fechaHoy.substring(0,8)+"01' AND fecha <= '"+fechaHoy+"'";
			fechasEstadistidas[0] = fechaHoy.substring(0,8)+"01";
			fechasEstadistidas[1] = fechaHoy;
		}
		else if (opcionSeleccionada == 3) 	// HISTORICO
		{
			// For HISTORICO the lower bound is a fixed date, so any statistics dated earlier are
			// excluded.
			String fechaMasAntigua = "2000-01-01";
			whereEstadisticas = " AND fecha >= '"+fechaMasAntigua+"' AND fecha <= '"+fechaHoy+"'";
			fechasEstadistidas[0] = fechaMasAntigua;
			fechasEstadistidas[1] = fechaHoy;
		}
		
		if (continua)
		{
			// Estado boton ver datos avanzados
		    estadoBtoAvanzada = si;
		    // The advanced-data button is disabled when the span is a single day: either the TODAY
		    // option, or a date range whose start and end dates are equal.
		    if ((gui.obtenerSolapaSeleccionada(2,0) == 0 && opcionSeleccionada == 0) || 
		    		 (gui.obtenerSolapaSeleccionada(2,0) == 1 && gui.getTextGuiTextFieldCalendario(2,0,"yyyy-MM-dd").equals(gui.getTextGuiTextFieldCalendario(2,1,"yyyy-MM-dd"))) )
		    	estadoBtoAvanzada = no;
    
				int guiActual = 1;
		    // idxLabelInfo is only read when the options tab is selected, where opcionSeleccionada
		    // is 0 to 3, giving TXT_REP rows 8 to 11. On the date-range tab it is -1 and
		    // idxLabelInfo becomes 7, but the label is built from rows 15 and 16 instead.
		    idxLabelInfo = 8+opcionSeleccionada;
				String labelInfo = "";
			// txtFechaEstadistica
    	if (gui.obtenerSolapaSeleccionada(2,0) == 0) 	// seleccion opciones calendario
				labelInfo = Idiomas.TXT_REP[guiActual][idxLabelInfo][id];
    	else if (gui.obtenerSolapaSeleccionada(2,0) == 1)			// Fecha, es un rango de fechas
				labelInfo = Idiomas.TXT_REP[guiActual][15][id]+fechasEstadistidas[0]+Idiomas.TXT_REP[guiActual][16][id]+fechasEstadistidas[1]+" ::";
	  	
	  	mostrarEstadisticas (Idiomas.TXT_REP[1][7][id],labelInfo);
		}
		else		// ERROR: fecha invalida
			GuiMensajes.abrirMensajeValidacion (Ventana.frame,Idiomas.IDIOMA,Idiomas.VALIDAR[15][Idiomas.IDIOMA],null);
	}
}
