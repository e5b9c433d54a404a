/*
 * Builds the report and statistics windows of the application and turns the user's choices in them
 * into SQL text. That text goes, together with a table of translated captions, to GuiJasperManager
 * to fill a compiled report. Each window is described to GuiGenerica by parallel arrays: component
 * types, component rows, list contents, callbacks and general options. Callbacks are named by
 * class and method strings, so the window can call back into the static methods here. The
 * statistics path runs consultarEstadisticas, instanciarEstadisticas,
 * aceptarConsultarEstadisticas, mostrarEstadisticas and aceptarEstadisticas in turn, passing the
 * period through the static whereEstadisticas and fechasEstadistidas, which each step rewrites or
 * extends. A second group asks a device for its status through JEvleLio, reads the reply file back
 * in mostrarEstado and draws it, and a third builds a stock control report.
 */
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
import Comunicaciones.ComArchivo;
import lormeRix.Equipos;
import java.sql.SQLException;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.Day;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import EvleLio.JEvleLio;
import lormeRix.JListenerGrafico;


/**
 * Every member is static, so the period, the date condition and the selections kept in the fields
 * below are shared by every window this class opens. Their values depend on which method ran last.
 * The instance constructor does nothing but refresh id.
 */
public class lormeRixReportes extends lormeRix_2
{
	/**
	 * Written by aceptarConsultarEstadisticas from the period window and read by
	 * mostrarEstadisticas, which hands it to obtenerTotales. aceptarEstadisticas sets it back to
	 * -1 before it builds any report; the date condition itself stays in whereEstadisticas.
	 */
	static int opcionSeleccionada  = -1;		// Fecha=-1, HOY=0, ESTA SEMANA=1, ESTE MES=2, HISTORICO=3
	/**
	 * Row index into Idiomas.TXT_REP[1], set to 8 plus opcionSeleccionada. Today (0) gives 8, this
	 * month (2) gives 10 and a date range (-1) gives 7. mostrarEstadisticas hands it as text to
	 * the close-turn button row of the statistics window.
	 */
	static int idxLabelInfo        = -1;

	/**
	 * Date condition shared by the statistics steps. aceptarConsultarEstadisticas writes it in a
	 * form that starts with AND. obtenerTotales then rewrites it to start with WHERE, and the
	 * report builders append their own AND filters to that form. What it holds therefore depends
	 * on which of these methods ran last.
	 */
	static String whereEstadisticas  = "";
	/**
	 * Start and end of the chosen period as yyyy-MM-dd text, index 0 the start and index 1 the
	 * end. mostrarEstadisticasAvanzadas and crearGrafico cut year, month and day out of these by
	 * character position, so they must keep exactly this layout.
	 */
	static String[] fechasEstadistidas = {"","" };

	/**
	 * State codes put as the fifth entry of every component row handed to GuiGenerica. Combos that
	 * a check box switches on later through setEstadoGuiCombo start with no. nv is used only for
	 * rows 15 to 19 of the statistics window, which include the close-turn button.
	 */
	static String si = "0";
	static String no = "1";
	static String nv = "2";
	/**
	 * Set by aceptarConsultarEstadisticas before the statistics window opens: si by default, and
	 * no when the period covers a single day.
	 */
	static String estadoBtoAvanzada = lormeRixReportes.si;
	/**
	 * Width and height in pixels of the evolution chart; mostrarEstadisticasAvanzadas passes both
	 * to createBufferedImage for each language column.
	 */
	static int[] tamañoGrafico = {500,300};
	/**
	 * Language index copied from Idiomas.IDIOMA when the class loads. It selects the column of
	 * every three-language table in this class, 0 to 2. Since only the constructor assigns it
	 * again, a language chosen later reaches these static methods only after a new instance is
	 * made.
	 */
	static int id = Idiomas.IDIOMA;
	/**
	 * When true, the report builders print each generated query to standard output before it runs.
	 */
	static boolean debug = false;
	
	public lormeRixReportes ()
  {
    // Refreshes the shared language index, so texts built afterwards follow the current
    // Idiomas.IDIOMA.
    id = Idiomas.IDIOMA;
  }

	/**
	 * Sort choices for the PLU list: one row per combo entry and one column per language in the
	 * order id uses. aceptarListadoPLU maps the selected row index straight to a column name, so
	 * the rows must keep this order. mostrarEstadisticas takes only rows 0 and 2.
	 */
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
	/**
	 * Row 0 becomes ASC and row 1 DESC wherever a direction combo built from this table is read.
	 * This holds in the PLU list, the statistics tabs and the stock report.
	 */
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
    // Opens the PLU list window, with a section filter and a family filter (each a check box with
    // a combo), a sort column and a sort direction. Every list slot is sized to the largest of the
    // section count, the family count and 4, so the longest list fits. The -1 closes the array
    // handed to UtlGeneral.obtenerMaximo, as in mostrarEstadisticas.
    int[] cantidades = new int[4];
    cantidades[0] = cx.obtenerCantRegistros("Secciones");
		cantidades[1] = cx.obtenerCantRegistros("Familias");
		cantidades[2] = 4;
		cantidades[3] = -1;
    int cantRegistros = UtlGeneral.obtenerMaximo (cantidades);

		// Object[][][]  relacionados
		// 0.0 opciones de orden
		// 1.0 tipo orden, ascendente, descendente
		// 2.0 secciones
		// 3.0 familias de la primera seccion
		Object[][][] objRelacionados = new Object[4][1][cantRegistros];
		// The four sort labels fill list 0 in COMBO_ORDEN order, which keeps the combo index equal
		// to the switch cases in aceptarListadoPLU. For example, index 2 shows the PLU name label
		// and sorts by nomPLU.
		objRelacionados[0][0][0] = COMBO_ORDEN[0][id];
		objRelacionados[0][0][1] = COMBO_ORDEN[1][id];
		objRelacionados[0][0][2] = COMBO_ORDEN[2][id];
		objRelacionados[0][0][3] = COMBO_ORDEN[3][id];
		objRelacionados[1][0][0] = COMBO_TIPO_ORDEN[0][id];
		objRelacionados[1][0][1] = COMBO_TIPO_ORDEN[1][id];
		// List 2 holds every section description sorted by name. List 3 holds the families of the
		// first of those sections, so on opening the family combo agrees with the section shown.
		// seleccionarSeccion refills it whenever the section combo changes.
		objRelacionados[2][0]    = cx.obtenerColumnaQuery("SELECT dscSeccion FROM Secciones ORDER BY dscSeccion", "Secciones", false,false);
		// Single quotes inside the section description are doubled before it is put between quotes
		// in the SQL text. This keeps a description containing an apostrophe from ending the
		// literal early. The same doubling is used for every description looked up in this class.
		objRelacionados[3][0]    = cx.obtenerColumnaQuery("SELECT dscFamilia FROM Familias F INNER JOIN Secciones S ON F.codSeccion = S.codSeccion "+
    																					"WHERE dscSeccion = '"+String.valueOf(objRelacionados[2][0][0]).replace("'","''")+"' ORDER BY dscFamilia","Familias", false,false);
		// int[][]  tipos de componentes por solapa
		int[][] tipos = new int[4][];
		// Tabs 0, 1 and 3 get one-slot placeholder arrays; only tab 2 carries components in this
		// window.
		tipos[0] = new int[1];
		tipos[1] = new int[1];
		// One type per component row of tab 2, in the same order as solapa1, followed by a
		// trailing 0, as every type array in this class has. Nine rows plus that 0 need ten slots,
		// and tipos[2][9] stays 0 by default.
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
		// Component rows per tab; only index 2 is filled, matching the tab that tipos describes.
		String[][][] parAux = new String[4][][];
		
		String[][] solapa1 = new String[9][];
			// Fila 0
		solapa1[0] =  new String[] {"0","0","4","1",  si,  Idiomas.TXT_REP[guiActual][0][id], null, "BOLD", null};
			// Fila 1
		solapa1[1] =  new String[] {"0","1","1","1",  si,  Idiomas.TXT_REP[guiActual][1][id]};
		// Rows 1 to 4 pair a label with the sort column and sort direction combos. The combo rows
		// have empty text and a tooltip from Idiomas.TTT_REP[0].
		solapa1[2] =  new String[] {"1","1","1","1",  si,  "",                                Idiomas.TTT_REP[guiActual][0][id]};
		solapa1[3] =  new String[] {"2","1","1","1",  si,  Idiomas.TXT_REP[guiActual][2][id]};
		solapa1[4] =  new String[] {"3","1","1","1",  si,  "",                                Idiomas.TTT_REP[guiActual][1][id]};
			// Fila 2
    solapa1[5] =  new String[] {"0","2","2","1",  si,   Idiomas.TXT_REP[guiActual][3][id], "false", Idiomas.TTT_REP[guiActual][2][id]};
		// The section combo and, below, the family check box and family combo start with state no.
		// seleccionarFiltroPLU switches them on, so the family filter becomes usable only after
		// the section check box is ticked.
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
		// Each callback is {class, method, parameter}. The window calls the named static method by
		// these strings, so renaming seleccionarFiltroPLU, seleccionarSeccion or aceptarListadoPLU
		// breaks this window without a compile error. The parameter S or F tells
		// seleccionarFiltroPLU which check box changed.
		String[][] accionGui = new String[6][];
		accionGui[2] = new String[] {"lormeRixReportes", "seleccionarFiltroPLU", "S"};
		// The parameter "2" is the index of the section combo; seleccionarSeccion clears and
		// refills combo 3, the one right after it.
		accionGui[3] = new String[] {"lormeRixReportes", "seleccionarSeccion", "2"};
		accionGui[4] = new String[] {"lormeRixReportes", "seleccionarFiltroPLU", "F"};
		acciones[2] = accionGui;
		// A fresh array for index 4 holds the accept and cancel buttons; accept runs
		// aceptarListadoPLU and cancel runs the shared cancelarGenerico.
		accionGui = new String[3][];
		accionGui[0] = new String[] {"lormeRixReportes", "aceptarListadoPLU", ""};
		accionGui[1] = new String[] {"lormeRixMantenimiento", "cancelarGenerico", ""};
		acciones[4] = accionGui;
		
		// The help page is chosen by language index, so id 1 opens Ayuda_Listar_PLU_1.HTML under
		// the system path.
		String path_ayuda = "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_Listar_PLU_"+id+".HTML";
		String[] opcGen = {titulo, String.valueOf(3), "0", "1", path_ayuda};
    
    new GuiGenerica(Ventana.frame,id,tipos,parAux,objRelacionados,acciones,opcGen,true);
  }
  //------------------------------------------------------------------------
  // CALLBACK BOTONES
  //------------------------------------------------------------------------
  public static void seleccionarFiltroPLU (GuiGenerica gui, int parDato, String parObj)
  {
		// Keeps the filter controls of the PLU list window in step with their check boxes. For S,
		// the section check box state enables or disables section combo 2 and family check box 1
		// together.
		if (parObj.equals("S"))
		{
			boolean estado = gui.isSelected(2,0);
			gui.setEstadoGuiCombo(2,2, estado);
			gui.setEstadoGuiCheckBox(2,1, estado);
			
			// If section is now off while the family check box is still ticked, estado is false
			// here, so the family combo is disabled as well. No family can be picked without a
			// section.
			if (!gui.isSelected(2,0) && gui.isSelected(2,1))
				gui.setEstadoGuiCombo(2,3, estado);
		}
		else if (parObj.equals("F"))
		{
			// For F, the family check box drives only family combo 3.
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
		// Reloads the family combo that follows a section combo. parObj is the section combo
		// index, so the combo at parObj plus one is the one refilled. The PLU list and stock
		// windows pass "2", refilling combo 3, and the statistics window passes "3", refilling
		// combo 4.
		int idx = Integer.parseInt(parObj);
		// The family combo is emptied before it is filled with the families of the section now
		// shown.
		gui.eliminarItemsCombo(2,idx+1);
		
		String dscSeccion = gui.getStringCombo(2,idx);
		dscSeccion = (dscSeccion.length()==0? "" : dscSeccion);
		// Families are joined to sections by code, matched on the shown section description with
		// quotes doubled, and sorted by family name.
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
		// Builds the PLU list query from the window, opens ListadoPLU.jasper with it and closes
		// the window. The orden caption starts as the sort column and direction labels, for
		// example "PLU name (Ascending)", and each active filter adds its code to it.
		String orden = gui.getStringCombo(2,0)+" ("+gui.getStringCombo(2,1)+")";
		String fecha = Fechas.obtenerFecha();
		
		// Combo index to sort column: 0 keeps nroPLU, 1 codPLU, 2 nomPLU and 3 P.codSeccion. Any
		// other index falls through with nroPLU.
		String campoOrden = "nroPLU";
		switch (gui.getIndiceCombo(2,0))
		{
			case 0 : break;
			case 1 : campoOrden = "codPLU"; break;
			case 2 : campoOrden = "nomPLU"; break;
			case 3 : campoOrden = "P.codSeccion"; break;
		}
		// Direction index 1 gives DESC; every other index, including an empty selection, gives
		// ASC.
		String tipoOrden = "ASC";
		if (gui.getIndiceCombo(2,1)==1)
			tipoOrden = "DESC";
		
    // codSeccion stays "0" when the section filter is off, and the family lookup below then
    // searches family rows whose codSeccion is 0.
    String filtroSeccion = "";
    String codSeccion = "0";
    
    if (gui.isSelected(2,0)) // Usa filtro de listado de PLUs de seccion
    {
    	// The section code is found by its description. An empty first value leaves filtroSeccion
    	// empty and the caption unchanged, so the list is not narrowed.
    	Object[] sec = cx.obtenerFilaQuery("SELECT codSeccion FROM Secciones WHERE dscSeccion = '"+String.valueOf(gui.getStringCombo(2,2)).replace("'","''")+"'", false);
    	codSeccion = (String)sec[0];
    	if (codSeccion.length()>0)
    	{
    		filtroSeccion = "AND P.codSeccion = "+codSeccion+" ";
    		// Idiomas.LIBRE row 47 is the caption put before the section code in the orden text,
    		// for example ", <caption>3" for section 3.
    		orden += ", "+Idiomas.LIBRE[47][id]+codSeccion;
    	}
    }
    String filtroFamilia = "";
    if (gui.isSelected(2,1)) // usa filtro de familia
    {
    	// Families are keyed by section and family code together, as the LEFT JOIN in the query
    	// matches on both, so the lookup narrows by codSeccion before matching the description.
    	Object[] fam = cx.obtenerFilaQuery("SELECT codFamilia FROM Familias WHERE codSeccion = "+codSeccion+" AND dscFamilia = '"+String.valueOf(gui.getStringCombo(2,3)).replace("'","''")+"'", false);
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
 
    // The query built above lists only PLUs with nroPLU above 0. The INNER JOIN drops PLUs whose
    // section row is missing, while the LEFT JOIN keeps PLUs without a matching family, with empty
    // family columns. Filters go in before ORDER BY, each starting with AND and ending with a
    // space so that they chain.
    try
    {
			String nomRep = UtlGeneral.PATH_SISTEMA+"/Reportes/ListadoPLU.jasper";
    	// valor holds the report parameters: column 0 is the parameter name, columns 1 to 3 the
    	// text per language, so valor[r][id+1] is row r in language id. With id 1 the title is
    	// "PLU´s list". A failure here is printed to standard error.
    	new GuiJasperManager (Ventana.frame, cx, valor[0][id+1], id, nomRep, valor, id, query);
    }
    catch (Exception e)
    {
    	e.printStackTrace();
    }

    // The window is disposed after the report call whether the report opened or failed.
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
  		// The question is chosen by language index. Only a yes sends control through
  		// lormeRixComunicacion; a no opens the period window at once.
  		GuiInterfaces.hacerPregunta (Ventana.frame,id,pregunta[id]);
  		if (GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_SI)
  		{
  			lormeRixComunicacion.claseAejecutar  = "lormeRixReportes";
  			lormeRixComunicacion.metodoAejecutar = "instanciarEstadisticas";
  			lormeRixComunicacion.obtenerEstadisticas(titulo);
  			// The transmission counter rises only on an unregistered system that is still under
  			// CANT_MAX_TX, and only on the path that fetched statistics from the devices.
  			if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
          ModeloDeDatos.incrementarCantidadTransmisiones(cx);
  		}
  		else
  			instanciarEstadisticas(titulo);
  	}
  	else
  		instanciarEstadisticas(titulo);
  }
  
  /**
   * Opens the period window. Tab 0 offers four fixed periods with the option values listed at
   * opcionSeleccionada, and tab 1 offers a start and an end calendar. aceptarConsultarEstadisticas
   * later reads which tab and which option are selected.
   */
  public static void instanciarEstadisticas (String titulo)
  {
  	int guiActual = 1;
  	
    // Four slots, one per fixed period option.
    int cantRegistros = 4;

		// Object[][][]  relacionados
		// 0.0 opciones calendario
		// 0.1 tooltips, calendario
		Object[][][] relacionados = new Object[1][2][cantRegistros];
		// Row 0 of list 0 holds the option labels, row 1 their tooltips, both in option order. The
		// option index read back by obtenerOpcionSeleccionada is therefore the opcionSeleccionada
		// value: 0 today, 1 this week, 2 this month, 3 all.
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
		// Ten component rows plus the trailing 0. Entries 7 and 9 are the start and end calendars
		// that getTextGuiTextFieldCalendario reads as calendars 0 and 1.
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
		// The calendars display dates as dd/MM/yyyy. aceptarConsultarEstadisticas reads them back
		// as yyyy-MM-dd, the layout the fecha literals in the SQL use.
		solapa1[7] =  new String[] {"1","1","1","1",  si,   "",  "dd/MM/yyyy", Idiomas.TTT_REP[guiActual][4][id]};

    solapa1[8] =  new String[] {"0","2","1","1",  si,   Idiomas.TXT_REP[guiActual][14][id]};
		solapa1[9] =  new String[] {"1","2","1","1",  si,   "",  "dd/MM/yyyy", Idiomas.TTT_REP[guiActual][5][id]};
		
		parAux[2] = solapa1;

		// String[][][]  acciones
		// 4.0 boton aceptar
		// 4.1 boton cancelar
		String[][][] acciones = new String[5][][];
		// Index 2 gets an empty ten-slot array: no component of this window has its own callback,
		// only the accept and cancel buttons at index 4.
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
	
	/**
	 * Turns the period window's choice into opcionSeleccionada, fechasEstadistidas and a first
	 * whereEstadisticas, picks the caption shown above the statistics and opens
	 * mostrarEstadisticas. On tab 0 the selected option index becomes opcionSeleccionada. On tab 1
	 * it is -1 and both calendar dates are stored.
	 */
	public static void aceptarConsultarEstadisticas (GuiGenerica gui, int parDato, String parObj)
	{
		// continua turns false only when reading a calendar throws; the length check below can
		// only set it true again.
		boolean continua = true;
		
		// Si es fecha->salvar fecha inicio y fin
		if (gui.obtenerSolapaSeleccionada(2,0) == 0)
			opcionSeleccionada = gui.obtenerOpcionSeleccionada(2,0);
		else if (gui.obtenerSolapaSeleccionada(2,0) == 1)
			try
			{
				opcionSeleccionada = -1;
				fechasEstadistidas[0] = gui.getTextGuiTextFieldCalendario(2,0,"yyyy-MM-dd");
				fechasEstadistidas[1] = gui.getTextGuiTextFieldCalendario(2,1,"yyyy-MM-dd");
				if (fechasEstadistidas[0].length() > 0 && fechasEstadistidas[1].length() > 0)
					continua = true;
			}
			catch (Exception e)
			{
				continua = false;
			}
		
		// Construir WHERE de estadisticas
		whereEstadisticas = "";
  	// Today in yyyy-MM-dd, the layout of every fecha literal built below.
  	String fechaHoy = UtlGeneral.obtenerFecha("yyyy-MM-dd");
		if (opcionSeleccionada == -1) 	// Fecha
			whereEstadisticas = " AND fecha >= '"+fechasEstadistidas[0]+"' AND fecha <= '"+fechasEstadistidas[1]+"'";
		else if (opcionSeleccionada == 0) 	// HOY, fecha hoy
			whereEstadisticas = " AND fecha = '"+fechaHoy+"'";
			
		else if (opcionSeleccionada == 1) 	// ESTA SEMANA
		{
			// DAY_OF_WEEK runs from 1 on Sunday to 7 on Saturday, so going back that many days
			// lands on the Saturday before the current week. The strict fecha > then keeps that
			// Saturday out. On a Wednesday (4) the clone goes back four days to Saturday, and the
			// period starts on Sunday.
			Calendar hoy = Calendar.getInstance();
			// Hoy menos el dia de la semana; puede caer en el mes anterior
			Calendar inicioSemana = (Calendar) hoy.clone();
			inicioSemana.add(Calendar.DAY_OF_MONTH, -hoy.get(Calendar.DAY_OF_WEEK));
			String primerDiaSemana = new SimpleDateFormat("yyyy-MM-dd").format(inicioSemana.getTime());
			
			whereEstadisticas = " AND fecha > '"+primerDiaSemana+"' AND fecha <= '"+fechaHoy+"'";
			// The stored start is that earlier Saturday itself, while the condition above excludes
			// it.
			fechasEstadistidas[0] = primerDiaSemana; 	// inicio semana
			fechasEstadistidas[1] = fechaHoy;				// fin = hoy
		}
		else if (opcionSeleccionada == 2) 	// ESTE MES (primer dia del mes hasta el dia actual)
		{
			// With fechaHoy in yyyy-MM-dd form, substring(0,8) keeps "yyyy-MM-", so "2024-05-17"
			// gives a first day of "2024-05-01". This depends on the format requested where fechaHoy is set.
			whereEstadisticas = " AND fecha >= '"+fechaHoy.substring(0,8)+"01' AND fecha <= '"+fechaHoy+"'";
			fechasEstadistidas[0] = fechaHoy.substring(0,8)+"01";
			fechasEstadistidas[1] = fechaHoy;
		}
		else if (opcionSeleccionada == 3) 	// HISTORICO
		{
			// All history is expressed as a range from this fixed earliest date up to today.
			String fechaMasAntigua = "2000-01-01";
			whereEstadisticas = " AND fecha >= '"+fechaMasAntigua+"' AND fecha <= '"+fechaHoy+"'";
			fechasEstadistidas[0] = fechaMasAntigua;
			fechasEstadistidas[1] = fechaHoy;
		}
		
		// When the calendar read failed, no statistics window opens and the validation message
		// VALIDAR[15] is shown instead.
		if (continua)
		{
			// Estado boton ver datos avanzados
		    estadoBtoAvanzada = si;
		    // The period covers a single day when today is chosen on tab 0 or both calendars hold
		    // the same date; estadoBtoAvanzada is then no.
		    if ((gui.obtenerSolapaSeleccionada(2,0) == 0 && opcionSeleccionada == 0) || 
		    		 (gui.obtenerSolapaSeleccionada(2,0) == 1 && gui.getTextGuiTextFieldCalendario(2,0,"yyyy-MM-dd").equals(gui.getTextGuiTextFieldCalendario(2,1,"yyyy-MM-dd"))) )
		    	estadoBtoAvanzada = no;
    
				int guiActual = 1;
		    // idxLabelInfo is set even for a date range, where it becomes 7, and
		    // mostrarEstadisticas hands it to the close-turn button.
		    idxLabelInfo = 8+opcionSeleccionada;
				String labelInfo = "";
			// txtFechaEstadistica
    	if (gui.obtenerSolapaSeleccionada(2,0) == 0) 	// seleccion opciones calendario
				labelInfo = Idiomas.TXT_REP[guiActual][idxLabelInfo][id];
    	else if (gui.obtenerSolapaSeleccionada(2,0) == 1)			// Fecha, es un rango de fechas
				labelInfo = Idiomas.TXT_REP[guiActual][15][id]+fechasEstadistidas[0]+Idiomas.TXT_REP[guiActual][16][id]+fechasEstadistidas[1]+" ::";
	  	
	  	// Row 7 of Idiomas.TXT_REP[1] is the statistics window title; the caption becomes that
	  	// window's first row and the parameter of its accept button.
	  	mostrarEstadisticas (Idiomas.TXT_REP[1][7][id],labelInfo);
		}
		else		// ERROR: fecha invalida
			GuiMensajes.abrirMensajeValidacion (Ventana.frame,Idiomas.IDIOMA,Idiomas.VALIDAR[15][Idiomas.IDIOMA],null);
	}

	// ---- members from lormeRixReportes.2.java ----
															
	private static final String[][] COMBO_ORDEN_5680			= {
															{"número de PLU","PLU number","número da PLU"},
															{"fecha","date","data"},
															{"operador","operator","operador"},
															{"proveedor","supplier","provedor"}
															};
															
	/**
	 * Movement types by combo index: row 0 is stored as tpoMovimiento 1, row 1 as 2 and row 2 as
	 * 3, per the switch on tab 3 of aceptarEstadisticas. COMBO_ORDEN_5680 above orders those
	 * movements: rows 0 to 3 sort by nroPLU, fecha, nroOperador and nroProveedor.
	 */
	private static final String[][] TPO_MOVIMIENTO		= {{"Ingreso","Entrance","Entrada"},{"Egreso","Debit","Saída"},{"Devolución","Return","Devolução"}};
	/**
	 * Tab 4 sort choices. Row 0 sorts by the code or number column of the chosen sales report, and
	 * row 1 by its name column: dscSeccion, nomPLU, nomOperador or nomVendedor.
	 */
	private static final String[][] COMBO_ORDEN_CR			= {{"Código o número","Code or number","Código ou número"},
															   {"Nombre","Name","Nome"}
															   };
	/**
	 * One row per sales report offered on tab 4. The selected row index, 0 to 5, picks the sales
	 * table, the query, the default sort column and the compiled report in aceptarEstadisticas, so
	 * rows must keep this order.
	 */
	private static final String[][] REPORTES_CR				= {
															{"Departamentos","Department","Departamentos"},
															{"PLU's","PLU's","PLU's"},
															{"Operadores/Cajeros","Operators","Operadores/Caixas"},
															{"Operadores/Cajeros por medio de pago","Operators","Operadores/Caixas por meio de pagamento"},
															{"Vendedores/Mozos","Salesman","Vendedores/ Garçons"},
															{"Vendedores/Mozos por medio de pago","Salesman","Vendedores/ Garçons por meio de pagamento"}
															  };
	/**
	 * Tooltips aligned row for row with REPORTES_CR; both go into list 15, labels in its row 0 and
	 * tooltips in its row 1.
	 */
	private static final String[][] REPORTES_CR_TTT			= {
															{"Seleccione esta opción para listar ventas por departamento","Department","Selecione esta opção para listar vendas por departamento"},
															{"Seleccione esta opción para listar ventas por PLU's","PLU's","Selecione esta opção para listar vendas por PLU's"},
															{"Seleccione esta opción para listar ventas por operadores/cajeros","Operators","Selecione esta opção para listar vendas por operadores/caixas"},
															{"Seleccione esta opción para listar ventas por operadores/cajeros por medio de pago","Operators","Selecione esta opção para listar vendas por operadores/caixas por meio de pagamento"},
															{"Seleccione esta opción para listar ventas por vendedores/mozos","Salesman","Selecione esta opção para listar vendas por vendedores/garçons"},
															{"Seleccione esta opción para listar ventas por vendedores/mozos por medio de pago","Salesman","Selecione esta opção para listar vendas por vendedores/garçons por meio de pagamento"}
																   };
	/**
	 * Three POS sort labels, copied into list 16 of the statistics window.
	 */
	private static final String[][] COMBO_ORDEN_POS			= {
																{"Fecha/Hora","Datetime","Data/Hora"},
																{"Vendedor","Salesman","Vendedor"},
																{"Monto total","Total ammount","Montante total"}
															   };
	
	/**
	 * Report option chosen on tab 4 or tab 5 the last time aceptarEstadisticas ran.
	 */
	static int cr_opcionSeleccionada = 0;
			
	/**
	 * Opens the main statistics window for the period chosen earlier, with labelInfo as its first
	 * row and as the parameter of its accept button. Before the window is built it calls
	 * obtenerTotales, which rewrites whereEstadisticas and, for fixed periods, fechasEstadistidas.
	 * Every report started from this window builds on that rewritten condition.
	 */
	public static void mostrarEstadisticas(String titulo,String labelInfo)
	{
		int[] cantidades = new int[6];
		cantidades[0] = cx.obtenerCantRegistros("Secciones");		//Cantidad de secciones
		cantidades[1] = cx.obtenerCantRegistros("Familias");		//Cantidad de familias
		cantidades[2] = cx.obtenerCantRegistros("Operadores");		//Cantidad de operadores
		cantidades[3] = cx.obtenerCantRegistros("Proveedores");		//Cantidad de proveedores
		// REPORTES_CR.length is counted as well, so list 15 has room for all six report options
		// even with few sections or operators.
		cantidades[4] = REPORTES_CR.length;							//Cantidad de tipos de reportes TTT
		cantidades[5] = -1;											//FIN DE ARREGLO
		int cantRegistros = UtlGeneral.obtenerMaximo(cantidades);	//Cantidad máxima de registros
		try 
		{		
	 		// Eighteen lists, each with two rows sized to the longest list. Row 1 is filled only
	 		// for list 15, where it carries the tooltips.
	 		Object [][][] objRelacionados =  new Object[18][2][cantRegistros];
	 		// Only PLU number and PLU name are offered here (COMBO_ORDEN rows 0 and 2), so tab 0
	 		// of aceptarEstadisticas treats combo index 1 as nomPLU.
	 		objRelacionados[0][0][0] = COMBO_ORDEN[0][id];
	 		objRelacionados[0][0][1] = COMBO_ORDEN[2][id];
	 		objRelacionados[1][0][0] = COMBO_TIPO_ORDEN[0][id];
	 		objRelacionados[1][0][1] = COMBO_TIPO_ORDEN[1][id];
	 		// List 2 holds the devices whose model is in this fixed list, sorted by description.
	 		// Tab 0 filters PLU totals by the chosen one.
	 		objRelacionados[2][0] = cx.obtenerColumnaQuery("SELECT dscEquipo FROM Equipos WHERE modelo = '4000' OR modelo = '4000VB' OR modelo = '4000LED' OR modelo = '4000LCD' OR modelo = '3300P' OR modelo = '3300PPI' OR modelo = '3300PPIT' OR modelo = '3300ECO' OR modelo = 'AUNB30P' OR modelo = 'AUNEV30P' OR modelo = 'AUDEB15B' ORDER BY dscEquipo","Equipos", false, false);
	 		// The sections linked to the first listed device through SecEquipos fill list 3. The
	 		// families of the first such section fill list 4, so on opening the three combos
	 		// agree.
	 		objRelacionados[3][0] = cx.obtenerColumnaQuery("SELECT dscSeccion FROM Secciones S INNER JOIN SecEquipos Q ON S.codSeccion = Q.codSeccion INNER JOIN Equipos E ON Q.nroEquipo = E.nroEquipo WHERE E.dscEquipo = '"+String.valueOf(objRelacionados[2][0][0]).replace("'", "''")+"' ORDER BY dscSeccion","Secciones", false, false);
	 		objRelacionados[4][0] = cx.obtenerColumnaQuery("SELECT dscFamilia FROM Familias F INNER JOIN Secciones S ON F.codSeccion = S.codSeccion WHERE dscSeccion = '"+String.valueOf(objRelacionados[3][0][0]).replace("'", "''")+"' ORDER BY dscFamilia","Familias", false, false);
	 		// List 5 reuses the same device list for the salesman tab; both combos then show the
	 		// same devices.
	 		objRelacionados[5][0] = objRelacionados[2][0];
	 		objRelacionados[6][0] = cx.obtenerColumnaQuery("SELECT nomVendedor FROM Vendedores ORDER BY nomVendedor","Vendedores", false, false);
	 		objRelacionados[7][0][0] = COMBO_ORDEN_5680[0][id];
	 		objRelacionados[7][0][1] = COMBO_ORDEN_5680[1][id];
	 		objRelacionados[7][0][2] = COMBO_ORDEN_5680[2][id];
	 		objRelacionados[7][0][3] = COMBO_ORDEN_5680[3][id];
	 		// List 8 reuses the two sort directions of list 1, for the movements tab.
	 		objRelacionados[8][0] = objRelacionados[1][0];
	 		objRelacionados[9][0][0] = TPO_MOVIMIENTO[0][id];
	 		objRelacionados[9][0][1] = TPO_MOVIMIENTO[1][id];
	 		objRelacionados[9][0][2] = TPO_MOVIMIENTO[2][id];
	 		objRelacionados[10][0] = cx.obtenerColumnaQuery("SELECT nomOperador FROM Operadores ORDER BY nomOperador","Operadores", false, false);
	 		objRelacionados[11][0] = cx.obtenerColumnaQuery("SELECT nomProveedor FROM Proveedores ORDER BY nomProveedor","Proveedores", false, false);
	 		// These loops copy every row of their table, so a new row appears in its combo without
	 		// touching this code as long as cantRegistros stays at least the table length.
	 		for(int i=0; i<COMBO_ORDEN_CR.length; i++)
	 		{
	 			objRelacionados[12][0][i] = COMBO_ORDEN_CR[i][id];
	 		}
	 		for(int i=0; i<COMBO_TIPO_ORDEN.length; i++)
	 		{
	 			objRelacionados[13][0][i] = COMBO_TIPO_ORDEN[i][id];
	 		}
	 		// List 14 holds only the devices of the two models named here, for the device filter
	 		// of the tab 4 sales reports.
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
	 		// Runs before the window is built, so that whereEstadisticas and fechasEstadistidas
	 		// already hold the WHERE form for this period when any report is started.
	 		obtenerTotales(opcionSeleccionada);
	 		// The texts of the three tabs come from Idiomas.TXT_REP tables 1, 11 (the sales
	 		// reports) and 12 (POS).
	 		int idxGui = 1, idxGuiCR = 11, idxGuiPOS = 12;
	 		//////////////////////////////////////////////////////////////////////////////////
	 		//Definicion de ventana de estadisticas
	 		////////////////////////////////////////////////////////////////////////////////
	 		int [][] tipos = new int [4][];
	 		tipos[0] = new int [1];
	 		tipos[1] = new int [1];
	 		// One entry per component row of the window, and it must stay aligned index-for-index
	 		// with parObjFilas; entry 56 has no parObjFilas row.
	 		int [] tiposFila ={
	 				1, 1, 19, 20, 1, 1, 7, 1, 7, 12,
	 				7, 12, 7, 12, 7, 12,
	 				3, 12, 12, 14, 20, 12, 7, 12, 7, 20,
	 				20, 1, 1, 7, 1, 7, 12, 7, 12, 3, 12, 7, 12, 7,
	 				20, 1, 1, 7, 1, 7, 12, 7, 1, 17,
	 				20, 1, 1, 7, 1, 7, 0
	 				};
	 		tipos[2] = tiposFila;	 		
	 		tipos[3] = new int [1];
	 		String[][][] parObj = new String [3][][];
	 		String[][] parObjFilas = new String [56][];
	 		// The caption built by aceptarConsultarEstadisticas, for example a period name or a
	 		// date range, is shown as the first row.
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
	 		// This row and row 35 end with a value from ModeloDeDatos.ModeloDatos and the bounds
	 		// "00001" and "29999". seleccionarFiltroEstadistica enables text fields 0 and 1 for
	 		// the PLU filters.
	 		parObjFilas[16] = new String[]{"2","8","3","1",nv,"",Idiomas.TTT_REP[idxGui][17][id],ModeloDeDatos.ModeloDatos[9][0][2],"00001","29999"};
	 		parObjFilas[17] = new String[]{"0","10","2","1",nv,Idiomas.TXT_REP[idxGui][25][id],"false",Idiomas.TTT_REP[idxGui][18][id]};
	 		parObjFilas[18] = new String[]{"0","11","2","1",nv,Idiomas.TXT_REP[idxGui][26][id],"false",Idiomas.TTT_REP[idxGui][19][id]};
	 		// A type 14 button row, as its tiposFila entry shows: after width "100" and height
	 		// "25" it names cerrarTurno by class and method text and passes idxLabelInfo as text.
	 		parObjFilas[19] = new String[]{"2","11","2","1",nv,Idiomas.TXT_REP[idxGui][38][id], "100", "25","lormeRixReportes","cerrarTurno", String.valueOf(idxLabelInfo)};
	 		parObjFilas[20] = new String[]{"0","1","1","1",si,Idiomas.TXT_REP[idxGui][28][id],"4"};
	 		parObjFilas[21] = new String[]{"0","1","2","1",si,Idiomas.TXT_REP[idxGui][20][id],"false",Idiomas.TTT_REP[idxGui][8][id]};
	 		parObjFilas[22] = new String[]{"2","1","3","1",no,"",Idiomas.TTT_REP[idxGui][9][id]};
	 		parObjFilas[23] = new String[]{"0","2","2","1",si,Idiomas.TXT_REP[idxGui][21][id],"false",Idiomas.TTT_REP[idxGui][10][id]};
	 		parObjFilas[24] = new String[]{"2","2","3","1",no,"",Idiomas.TTT_REP[idxGui][11][id]};
	 		parObjFilas[25] = new String[]{"0","1","1","1",si,Idiomas.TXT_REP[idxGui][29][id]};
	 		parObjFilas[26] = new String[]{"0","1","1","1",si,Idiomas.TXT_REP[idxGui][41][id]};
	 		parObjFilas[27] = new String[]{"0","2","4","1",si,Idiomas.TXT_REP[idxGui][42][id],null,"BOLD",null};
	 		parObjFilas[28] = new String[]{"0","3","1","1",si,Idiomas.TXT_REP[idxGui][43][id]};
	 		parObjFilas[29] = new String[]{"1","3","2","1",si,"",Idiomas.TTT_REP[idxGui][27][id]};
	 		parObjFilas[30] = new String[]{"3","3","1","1",si,Idiomas.TXT_REP[idxGui][44][id]};
	 		parObjFilas[31] = new String[]{"4","3","1","1",si,"",Idiomas.TTT_REP[idxGui][28][id]};
	 		parObjFilas[32] = new String[]{"0","4","2","1",si,Idiomas.TXT_REP[idxGui][45][id],"false",Idiomas.TTT_REP[idxGui][29][id]};
	 		parObjFilas[33] = new String[]{"2","4","3","1",no,"",Idiomas.TTT_REP[idxGui][30][id]};
	 		parObjFilas[34] = new String[]{"0","5","2","1",si,Idiomas.TXT_REP[idxGui][46][id],"false",Idiomas.TTT_REP[idxGui][31][id]};
	 		parObjFilas[35] = new String[]{"2","5","3","1",no,"",Idiomas.TTT_REP[idxGui][32][id],ModeloDeDatos.ModeloDatos[9][0][2],"00001","29999"};
	 		parObjFilas[36] = new String[]{"0","6","2","1",si,Idiomas.TXT_REP[idxGui][47][id],"false",Idiomas.TTT_REP[idxGui][33][id]};
	 		parObjFilas[37] = new String[]{"2","6","3","1",no,"",Idiomas.TTT_REP[idxGui][34][id]};
	 		parObjFilas[38] = new String[]{"0","7","2","1",si,Idiomas.TXT_REP[idxGui][48][id],"false",Idiomas.TTT_REP[idxGui][35][id]};
	 		parObjFilas[39] = new String[]{"2","7","3","1",no,"",Idiomas.TTT_REP[idxGui][36][id]};
	 		parObjFilas[40] = new String[]{"0","1","1","1",si,Idiomas.TXT_REP[idxGuiCR][0][id]};
	 		parObjFilas[41] = new String[]{"0","2","4","1",si,Idiomas.TXT_REP[idxGuiCR][1][id],null,"BOLD",null};
	 		parObjFilas[42] = new String[]{"0","3","1","1",si,Idiomas.TXT_REP[idxGuiCR][2][id]};
	 		parObjFilas[43] = new String[]{"1","3","2","1",si,"",Idiomas.TTT_REP[idxGuiCR][2][id]};
	 		parObjFilas[44] = new String[]{"3","3","1","1",si,Idiomas.TXT_REP[idxGuiCR][3][id]};
	 		parObjFilas[45] = new String[]{"4","3","1","1",si,"",Idiomas.TTT_REP[idxGuiCR][3][id]};
	 		parObjFilas[46] = new String[]{"0","4","2","1",si,Idiomas.TXT_REP[idxGuiCR][4][id],"false",Idiomas.TTT_REP[idxGuiCR][4][id]};
	 		parObjFilas[47] = new String[]{"2","4","3","1",no,"",Idiomas.TTT_REP[idxGuiCR][5][id]};
	 		parObjFilas[48] = new String[]{"0","5","4","1",si,Idiomas.TXT_REP[idxGuiCR][5][id]};
	 		parObjFilas[49] = new String[]{"0","6","4","1",si,"0"};
	 		parObjFilas[50] = new String[]{"0","1","1","1",si,Idiomas.TXT_REP[idxGuiPOS][0][id]};
	 		parObjFilas[51] = new String[]{"0","2","4","1",si,Idiomas.TXT_REP[idxGuiPOS][1][id],null,"BOLD",null};
	 		parObjFilas[52] = new String[]{"0","3","1","1",si,Idiomas.TXT_REP[idxGuiPOS][2][id]};
	 		parObjFilas[53] = new String[]{"1","3","2","1",si,"",Idiomas.TTT_REP[idxGuiPOS][2][id]};
	 		parObjFilas[54] = new String[]{"3","3","1","1",si,Idiomas.TXT_REP[idxGuiPOS][3][id]};
	 		parObjFilas[55] = new String[]{"4","3","1","1",si,"",Idiomas.TTT_REP[idxGuiPOS][3][id]};
	 		parObj[2] = parObjFilas;	 		
	 		String[][][] acciones = new String[5][][];
	 		String[][] accionesFiltros = new String[32][];
	 		// Filter callbacks. The third element selects the branch in
	 		// seleccionarFiltroEstadistica, and seleccionarSeccion with "3" refills family combo 4
	 		// after section combo 3 changes.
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
	 		// The caption is also the accept parameter, so aceptarEstadisticas can put it on its
	 		// own line under each report's orden text.
	 		accionesAceptar[0] = new String[]{"lormeRixReportes","aceptarEstadisticas",labelInfo};
	 		accionesAceptar[1] = new String[]{"lormeRixMantenimiento","cancelarGenerico",""};
	 		acciones[4] = accionesAceptar;	 		
	 		String[] opcGen = new String[] {titulo,String.valueOf(3),"0","1","file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_Estadisticas_" + id + ".HTML"};	 		
	 		//////////////////////////////////////////////////////////////////////////////////	 		
	 		new GuiGenerica(Ventana.frame,id,tipos,parObj,objRelacionados,acciones,opcGen);
		} 
		catch (Exception e) 
		{
			// Any failure while gathering the lists is printed, and no window opens.
			e.printStackTrace();
		}
	}
	
	/**
	 * Enables the control that belongs to each filter check box. Check boxes, combos and text
	 * fields are counted separately. Check 0 drives combo 2, check 1 combo 3 and check box 2,
	 * check 2 combo 4, check 3 text field 0, and check 9 text field 1. Checks 6, 7, 8, 10, 11 and
	 * 12 drive combos 5, 6, 9, 10, 11 and 14.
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
			// Section on or off also enables or disables the family check box. Unlike
			// seleccionarFiltroPLU, the family combo is left as it is.
			boolean estado = gui.isSelected(2, 1);
			gui.setEstadoGuiCombo(2, 3, estado);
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
			// Check boxes 4 and 5 exclude each other: ticking one clears the other, while
			// unticking leaves both alone. aceptarEstadisticas tests 4 before 5.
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
	 * Rebuilds whereEstadisticas for idxOpcion with a leading WHERE, stores new period dates for
	 * the fixed options, and returns the three column sums of Totales for that period as text. If
	 * the query fails or matches no rows, the three values stay "0".
	 */
	private static String[] obtenerTotales(int idxOpcion)
	{
		String[] tot = {"0","0","0"};
		try 
		{
			String query = "SELECT SUM(cantPLU), SUM(cantOfertasRel), SUM(cantOfertasHoy) FROM Totales ";
			whereEstadisticas = "";
			String fechaHoy = Fechas.obtenerFecha("yyyy-MM-dd");	//Fecha actual
			// For -1 the dates already stored from the calendars are used unchanged. The other
			// cases store fresh dates first, with the same week, month and all-history rules as
			// aceptarConsultarEstadisticas.
			if(idxOpcion == -1)
			{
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
				inicioSemana.add(Calendar.DAY_OF_MONTH, -hoy.get(Calendar.DAY_OF_WEEK));
				String primerDiaSemana = new SimpleDateFormat("yyyy-MM-dd").format(inicioSemana.getTime());
				whereEstadisticas = "WHERE fecha > '"+primerDiaSemana+"' AND fecha <= '"+fechaHoy+"'";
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
				String fechaMasAntigua = "2000-01-01";
				whereEstadisticas = "WHERE fecha >= '"+fechaMasAntigua+"' AND fecha <= '"+fechaHoy+"'";
				fechasEstadistidas[0] = fechaMasAntigua;
				fechasEstadistidas[1] = fechaHoy;
			}
			// From here on whereEstadisticas starts with WHERE, which is the form every report
			// builder extends with AND filters.
			query +=whereEstadisticas;
			Object[] res = cx.obtenerFilaQuery(query, false);
			// A SUM over no rows gives null, so a null first value keeps the zeros.
			if(res != null && res[0] != null)
				tot = UtlGeneral.convertirObjToString(res);
		} 
		catch (Exception e)
		{
			// Errors are printed only when ModeloDeDatos.consola is set.
			if(ModeloDeDatos.consola)e.printStackTrace();
		}
		return tot;
	}

	// ---- members from lormeRixReportes.3.java ----
/**
 * Builds the statistics, sales and movement report queries from the selected
 * options and opens the matching Jasper report.
 */
@SuppressWarnings("serial")


	//Para imprimir debugs...


	public static void aceptarEstadisticas(GuiGenerica gui, int entidad, String labelInfo) {

		// Reads which tab of the statistics window is showing and builds that tab's query,
		// captions and report. Tab 0 gives PLU totals, tab 1 salesman totals, tab 3 stock
		// movements, tab 4 one of six sales reports and tab 5 POS sales. Each branch appends its
		// filters to the static whereEstadisticas, so afterwards that field holds the filters too.
		// Other tab indexes open nothing, and the window is disposed in every case.
		try {
			String sMoneda = "";
			String sPeso = "";
			String query = "SELECT simbolo FROM Monedas ORDER BY codMoneda";
			Object [] simb = cx.obtenerColumnaQuery(query, "Monedas", false, false);
			// Only the first currency and the first weight unit by code are used. Each symbol is
			// wrapped in brackets, so a symbol S becomes "(S)" after the amount and weight
			// captions.
			sMoneda = "(" + (String) simb[0] + ")";
			query = "SELECT simbolo FROM UnidadesPeso ORDER BY codUnidadPeso";
			simb = cx.obtenerColumnaQuery(query, "UnidadesPeso", false, false);
			sPeso = "(" + (String) simb[0] + ")";
			
			// opcionSeleccionada returns to -1 here; the date condition itself stays in
			// whereEstadisticas.
			opcionSeleccionada = -1;

			if (gui.obtenerSolapaSeleccionada(2, 0) == 0) {
				String orden = gui.getStringCombo(2, 0) + " (" + 
							gui.getStringCombo(2, 1) + ")";
				String fecha = Fechas.obtenerFecha();
				String campoOrden = "nroPLU";

				// Combo 0 on this tab holds only PLU number and PLU name, so index 1 sorts by
				// nomPLU and anything else by nroPLU.
				switch (gui.getIndiceCombo(2, 0)) {
					case 1 : campoOrden = "nomPLU"; 
							 break;
					default: break;				
				}

				// The direction applies only to the last sort key; section and family always sort
				// ascending ahead of it.
				String tipoOrden = "ASC";
				if (gui.getIndiceCombo(2, 1) == 1) {
					tipoOrden = "DESC";
				}
				//Inicializamos las cadenas de búsqueda...
				String filtroSeccion = "";
				// Each of section and family is built twice: with the P alias for the query parts
				// joined to PLUs, and without it for whereEstSinPLU.
				String filtroSecSinPLU = "";
				String codSeccion = "0";
				if (gui.isSelected(2, 1)) {
					Object[] sec = cx.obtenerFilaQuery("SELECT codSeccion " +
											"FROM Secciones " + 
											"WHERE dscSeccion = '" +
											gui.getStringCombo(2, 3).replace("'", "''") +
											"'", false);
					codSeccion = (String) sec[0];
					if (codSeccion.length() > 0) {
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

				// codSeccion is still "0" here when the section filter is off, so the family
				// lookup then searches section 0.
				if (gui.isSelected(2, 2)) {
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
				// The device filter uses T, the alias every part of the query gives the totals
				// table, so the same text fits all three parts.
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
						// Idiomas.LIBRE row 51 is the caption put before the device number in the
						// orden text.
						orden = orden + ". " + Idiomas.LIBRE[51][id] +
								 nroEquipo;	
					}
				}

				// labelInfo goes on its own line under the order and filter text in the report
				// header.
				orden += "\n" + labelInfo;
				// whereEstSinPLU carries date, unaliased section and family, and device;
				// whereFechaEquipo carries only date and device. The field itself gets the aliased
				// section and family filters for the parts joined to PLUs.
				String whereEstSinPLU = lormeRixReportes.whereEstadisticas + filtroSecSinPLU + 
										filtroFamSinPLU + filtroEquipo;
				String whereFechaEquipo = lormeRixReportes.whereEstadisticas + filtroEquipo;
				lormeRixReportes.whereEstadisticas = lormeRixReportes.whereEstadisticas + filtroSeccion + filtroFamilia + filtroEquipo;
				// The totals table follows the check boxes: partial totals for check 4, turn
				// totals for check 5, otherwise TotalesPLU. Turn totals also switch to the per-row
				// turn report.
				String totalesPLU = "TotalesPLU";
				String[]titulos = {"Listado de totales PLU´s",
									"Totals PLU´s list", 
								   "Lista de totais de PLU"};								
				boolean tabla = true;
				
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
					// Three parts joined by UNION. The first gives sales without PLU (nroPLU 0) as
					// one summed row, the second sums unit PLUs into UNI with PESO null, and the
					// third sums weighed PLUs of type P or R into PESO with UNI null. The first
					// part is filtered only by date and device, so a section or family filter
					// keeps it. Model 7000 is excluded everywhere. Section code 0 puts the no-PLU
					// row before positive section codes.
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
					
					// Each key in column 0 must match a parameter the compiled report reads; text
					// columns follow the same language layout as the other valor tables.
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
						// An exception from the report call is caught without output, and the
						// method goes on to dispose the window.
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
					// Turn version: rows are not summed, and each keeps fecha and nroTurno, so the
					// report can group by date and turn. The sort puts section, family, date and
					// turn ahead of the chosen column.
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
				// Salesman totals, with optional device and salesman filters and one row per
				// salesman and date.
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
						// No alias here: Equipos also has the column, and HSQLDB takes it from the
						// first table, TotalesVendedor.
						filtroEquipo = " AND nroEquipo = " + 
										nroEquipo + " ";
						// orden starts empty on this tab, so the device caption leads without a
						// separator.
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
						// Idiomas.LIBRE row 52 is the salesman caption; it follows ". " after any
						// device caption.
						orden = orden + ". " + Idiomas.LIBRE[52][id] +
								 codVendedor;	
					}
				}
				orden += "\n" + labelInfo;
				// The local copy shadows the field; the field is then extended with the salesman
				// and device filters.
				String whereEstadisticas = lormeRixReportes.whereEstadisticas;
				lormeRixReportes.whereEstadisticas = whereEstadisticas + filtroVendedor + filtroEquipo;
				// The LEFT OUTER JOIN keeps totals whose salesman code has no Vendedores row, with
				// nomVendedor null. The condition on T.codVendedor keeps codes 0 and above, and
				// model 7000 is excluded.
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
				// Movement listing. Combos 7 and 8 sort it. Check 8 with combo 9 filters by
				// movement type, check 9 with text field 1 by PLU, and checks 10 and 11 by
				// operator and provider.
				String orden = gui.getStringCombo(2, 7) + " (" + 
							   gui.getStringCombo(2, 8) + ")";
				String fecha = Fechas.obtenerFecha();
				
				// objRenglon counts caption parts on the current line of orden. It starts at 1 for
				// the order text, and when a filter pushes it past 2 a line break comes first and
				// it restarts at 0. With type, PLU and operator on: type gives 2, PLU gives 3 and
				// so starts a new line with the count at 0, and operator gives 1.
				int objRenglon = 1;
				
				// Sort index 0 keeps nroPLU, 1 fecha, 2 nroOperador and 3 nroProveedor, matching
				// the rows of COMBO_ORDEN_5680.
				String campoOrden = "nroPLU";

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
				
				// The caption uses this combo index directly, so index 1 shows TPO_MOVIMIENTO row
				// 1 while the filter uses tpoMovimiento 2.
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
				// The PLU filter applies when its checkbox is checked and the text field holds
				// at least one digit.
				if (gui.isSelected(2, 9) &&
					gui.getTextGuiTextField(2, 1).replaceAll("[^0-9]", "").length()>0) {
					objRenglon++;
					// Only digits go into the numeric filter
					filtroPLU = " AND nroPLU = " +
									gui.getTextGuiTextField(2, 1).replaceAll("[^0-9]", "") + " ";
					// The header shows the field as typed, while the filter uses only its digits.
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
					// objRenglon rises when the check box is ticked even if the operator is not
					// found; no caption is then added.
					objRenglon++;
					Object[]op = cx.obtenerFilaQuery("SELECT nroOperador " +
											"FROM Operadores " + 
											"WHERE nomOperador = '" +
											gui.getStringCombo(2, 10).replace("'", "''") +
											"'", false);
					nroOperador = (String) op[0];
					if (nroOperador.length() > 0) {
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
				// The date condition is extended with the movement type, PLU, operator and
				// provider filters, in that order.
				String whereEstadisticas = lormeRixReportes.whereEstadisticas;
				lormeRixReportes.whereEstadisticas = whereEstadisticas + filtroTpoMov + filtroPLU +
													filtroOperador + filtroProveedor;

				// Number and name of PLU, operator and provider are each joined into one column.
				// The LEFT JOINs keep movements whose PLU, operator or provider has no row.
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
					// cr_opcionSeleccionada records which of the six REPORTES_CR options is
					// chosen. The option also picks the default sort column (section, PLU,
					// operator or salesman), and combo 12 at index 1 switches to the name column.
					cr_opcionSeleccionada = gui.obtenerOpcionSeleccionada(2, 0);
					String orden = gui.getStringCombo(2, 12) + " (" + 
					   			   gui.getStringCombo(2, 13) + ")";
					String fecha = Fechas.obtenerFecha();
			
					int objRenglon = 1;
			
					// Example: option 3 with combo 12 at index 1 ends with nomOperador, and option
					// 0 at index 0 keeps codSeccion.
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
					// Check 12 with combo 14 filters by device, using the unaliased nroEquipo
					// column of the chosen sales table.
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
					
					// Each option reads its own sales table and compiled report. The caption keys
					// lblSeccion, lblMonto and lblCantidad stay the same even when the column
					// holds an operator or salesman, so the reports share parameter names.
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
				
						// Object[][] here, so the title is cast back to String when it is handed
						// to the report.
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
						// The operator option also lists the cancellation, no-sale and correction
						// figures, with their own caption rows.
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
						// The payment-means options also join MediosPagos, and each row keeps
						// codMedioPago and dscMedioPago next to the operator.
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
						// Same shape as the operator-by-payment query, but keyed by salesman code
						// and name.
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
					// Tab 5 sorts with its own combos 15 and 16. Index 0 and 1 both sort by date and time.
					cr_opcionSeleccionada = gui.obtenerOpcionSeleccionada(2, 0);
					String orden = gui.getStringCombo(2, 15) + " (" + 
						   			   gui.getStringCombo(2, 16) + ")";
					String fecha = Fechas.obtenerFecha();
			
					
					String campoOrden = "fecha, hora";
			
					switch (gui.getIndiceCombo(2, 15)) {
					case 1 : campoOrden = "fecha, hora"; 
					 		 break;
					case 2 : campoOrden = "nomVendedor"; 
	 		 				 break;
					case 3 : campoOrden = "montoTotal"; 
							 	 break;
					default: break;				
					}

					String tipoOrden = "ASC";
					if (gui.getIndiceCombo(2, 16) == 1) {
					tipoOrden = "DESC";
					}
					
					orden += "\n" + labelInfo;
					
					// Two item queries joined by UNION: items sold by PLU take cod and nom from
					// PLUs, and items sold by section from Secciones. The salesman name comes from
					// Operadores matched on codVendedor. The date condition applies to both
					// halves, and no further filter is added on this tab.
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
			// Failures in the currency lookup or in building any query are printed; the window
			// still closes below.
			e.printStackTrace();
		}
		// Every path ends here, so the statistics window always closes once accept is pressed.
		gui.dispose();
	}


	// ---- members from lormeRixReportes.4.java ----


    //
    //**************************************************************************
    //* MANTENIMIENTO - REPORTES
    //**************************************************************************
    //
    //
    //--------------------------------------------------------------------------
    //-  CERRAR TURNO
    //--------------------------------------------------------------------------
    //
    public static void cerrarTurno(GuiGenerica gui, String parametro) {
        // Moves the partial PLU totals into a new turn of today. It reads the highest turn
        // recorded today, adds one, and copies the grouped partial rows into TotalesPLUTurnos;
        // TotalesPLUParcial is emptied only if every insert succeeded.
        int error = 0;
        String fechaHoy = Fechas.obtenerFecha("yyyy-MM-dd");
        int nroTurno = 0;

        String ultimoTurno = cx.obtenerString("SELECT MAX(nroTurno) FROM TotalesPLUTurnos WHERE fecha ='" +  fechaHoy +"'");
        if (debug) System.out.println("SELECT MAX(nroTurno) FROM TotalesPLUTurnos WHERE fecha ='" +  fechaHoy +"'");
        // If the MAX text is not a valid integer, nroTurno stays 0 and the new turn is 1; a
        // maximum of 2 gives turn 3.
        if (UtlGeneral.validarInteger(ultimoTurno)) nroTurno = Integer.parseInt(ultimoTurno);

        nroTurno++;
        // Partial rows are summed by device, PLU, date and codHorario, so each group becomes one
        // turn row.
        Object[][] dato = cx.obtenerFilasQuery("SELECT nroEquipo, nroPLU, SUM(cantConsultas), SUM(totImporte), SUM(totPesoUni), SUM(totImportePre), SUM(totPesoUniPre) "
                                          + "FROM TotalesPLUParcial "
                                          + "GROUP BY nroEquipo, nroPLU, fecha, codHorario", debug);
        
        int fila = 0;
        // The loop stops at the first null row of the result array.
        while (dato[fila] != null) {
            // Every row is stored with today's date and the new turn number, whatever date it had
            // among the partial totals. The 0 after the date fills the fourth column.
            String insert = "INSERT INTO TotalesPLUTurnos"
                           + " VALUES("+ (String) dato[fila][0] +", "+ (String) dato[fila][1]+", '" + fechaHoy +"', 0, "+ nroTurno +", "+ (String) dato[fila][2]+", "+ (String) dato[fila][3]+", "+ (String) dato[fila][4]+", "+ (String) dato[fila][5]+", "+ (String) dato[fila][6]+")";
            // error keeps the first failing result, so any failed insert prevents deleting
            // TotalesPLUParcial.
            int resultado = cx.insertarSql(insert, debug);
            if (error == 0) error = resultado;
            fila++;
        }

        if (error == 0) {
            String query = "DELETE FROM TotalesPLUParcial";
            cx.eliminarSql(query);
            // Idiomas.TXT_REP[1][38] is the close-turn caption, also shown on the button that
            // calls this method.
            GuiMensajes.abrirMensajeInfo(Ventana.frame, id,Idiomas.TXT_REP[1][38][id], "Turno " + nroTurno + " cerrado correctamente", null);
        } else {
            GuiMensajes.abrirMensajeError(Ventana.frame, id,Idiomas.TXT_REP[1][38][id], "Error al agregar el turno " + nroTurno + " en la fecha " + fechaHoy
                , "Intentelo nuevamente por favor");
        }

    }
    //
    //--------------------------------------------------------------------------
    //-  MOSTRAR DETALLE DE PLUS
    //--------------------------------------------------------------------------
    //
    public static void mostrarDetallePLU(GuiGenerica gui, String parametro) {
        // Lists lookup counts per PLU and date for devices of model 7000, the model the PLU and
        // salesman totals leave out, newest date first. It uses whereEstadisticas as it stands, so
        // that text must start with WHERE, as obtenerTotales leaves it.
        String fecha = Fechas.obtenerFecha();
        String query = "SELECT nroPLU, nomPLU, fecha, SUM(cantConsultas) AS CANT "
                     + "FROM TotalesPLU "
                     + "INNER JOIN Equipos ON TotalesPLU.nroEquipo = Equipos.nroEquipo "
                     + "INNER JOIN PLUs ON TotalesPLU.nroPLU = PLUs.nroPLU "
                     + whereEstadisticas
                     + " AND modelo = '7000' "
                     + "GROUP BY nroPLU, nomPLU, fecha "
                     + "ORDER BY fecha DESC, nroPLU ASC";
        if (debug) System.out.println (query);

        String[][] valor = {   
        {"Titulo",   "Consultas de PLU por fecha y número" ,      "PLU list per date and number",              "Consultas de PLU por data e número"},
        {"Ordenado", "Ordenado por fecha y número de PLU",        "Order by date and PLU number",              "Organizado por data e número de PLU"},
        {"Fecha",    "Fecha del listado: " + fecha,               "Listing date: " + fecha,                    "Data da listagem:" + fecha},
        {"Numero",   "Número" ,                                   "Number",                                    "Número"},
        {"Nombre",   "Nombre" ,                                   "Name",                                      "Nome"},
        {"FecPLU",   "Fecha",                                     "Date",                                      "Data  "},
        {"Cant",     "Cantidad de consultas",                     "Scanned amount",                            "Quantidade de consultas"},
        {"Pagina",   "<"+ fecha +"> Página",                      "<"+ fecha +"> Page",                        "<"+ fecha +"> Página"},
        {"De",       "de",                                        "of",                                        "de"}
        };

        try{
            @SuppressWarnings("unused")
            GuiJasperManager detalle = new GuiJasperManager(Ventana.frame, cx, valor[0][id+1], id, UtlGeneral.PATH_SISTEMA + "/Reportes/ListadoEstadisticaPLU.jasper", valor, id, query);

        } catch (Exception e){
            if (ModeloDeDatos.consola) e.printStackTrace();
        }
    }
    //
    //--------------------------------------------------------------------------
    //-  MOSTRAR CANTIDAD GENERAL DE CONSULTAS POR PLU
    //--------------------------------------------------------------------------
    //
    public static void mostrarConsultasPLU(GuiGenerica gui, String parametro) {
        // Same source and filter as mostrarDetallePLU, but summed per PLU over the whole period
        // and sorted by count, highest first.
        String fecha = Fechas.obtenerFecha();
        String query = "SELECT nroPLU, nomPLU, SUM(cantConsultas) AS CANT "
                    + "FROM TotalesPLU "
                    + "INNER JOIN Equipos ON TotalesPLU.nroEquipo = Equipos.nroEquipo "
                    + "INNER JOIN PLUs ON TotalesPLU.nroPLU = PLUs.nroPLU "
                    + whereEstadisticas
                    + " AND modelo = '7000' "
                    + "GROUP BY nroPLU, nomPLU "
                    + "ORDER BY CANT DESC";
        if (debug) System.out.println (query);

        String[][] valor = { 
        {"Titulo",   "Consultas de PLU por cantidad",      "PLU list per amount",              "Consultas de PLU por quantidade"},
        {"Ordenado", "Ordenado por cantidad de consultas", "Order by amount of scanned",       "Organizado por quantidade de consultas"},
        {"Fecha",    "Fecha del listado: " + fecha,        "Listing date: " + fecha,           "Data da listagem:" + fecha},
        {"Numero",   "Número" ,                            "Number",                           "Número"},
        {"Nombre",   "Nombre" ,                            "Name",                             "Nome"},            
        {"Cant",     "Cantidad de consultas",              "Scanned amount",                   "Quantidade de consultas"},
        {"Pagina",   "<"+ fecha +"> Página",               "<"+ fecha +"> Page",               "<"+ fecha +"> Página"},
        {"De",       "de",                                 "of",                               "de"}
        };

        try{
            @SuppressWarnings("unused")
            GuiJasperManager detalle = new GuiJasperManager(Ventana.frame, cx, valor[0][id+1], id, UtlGeneral.PATH_SISTEMA + "/Reportes/ListadoEstadisticaCantidadPLU.jasper", valor, id, query);

        } catch (Exception e){
            if (ModeloDeDatos.consola) e.printStackTrace();
        }        
    }

    /**
     * Chart texts per language: row 1 is the chart title, row 2 the x-axis label and row 3 the
     * y-axis label. Row 0 matches the report title, and the empty last row closes the array.
     */
    private static final String[][] TXT_GRAFICOS = {   
            {"Estadísticas avanzadas", "Advanced statistics",       "Estatísticas avançadas"},
            {"Evolución de consultas", "Price check evolution",     "Evolução de consultas"},
            {"Días",                   "Days",                      "Dias"},
            {"Consultas",              "Price check",               "Consultas"},
            {"",                       "",                          ""}  //Final de array
            };

    /**
     * Draws the daily sum of cantPLU from Totales over the stored period as a time series and
     * shows it in EstadisticasAvanzadas.jasper. Days without a row count as 0. idxOrigen must be a
     * number, since it is parsed as a row of Idiomas.TXT_REP[1]; text that is not a number ends
     * the method in the outer catch.
     */
    public static void mostrarEstadisticasAvanzadas(GuiGenerica gui, String idxOrigen) {
        try {
            String fecha = Fechas.obtenerFecha();
            String origen = Idiomas.TXT_REP[1][Integer.parseInt(idxOrigen)][id];
            String path = UtlGeneral.PATH_SISTEMA;
            String query = "SELECT SUM(cantPLU), fecha "
                         + "FROM Totales "
                         + whereEstadisticas
                         + " GROUP BY fecha "
                         + "ORDER BY fecha";

            // One more row than Totales holds in all. The grouped result has at most that many
            // rows, so a null row always follows the data.
            Object[][] valores = new Object[cx.obtenerCantRegistros("Totales") + 1][2];
            cx.ejecutarQuery(query);
            try {
                int i = 0;
                // Each result row stores the sum in column 0 and its date text in column 1, in
                // date order.
                while (cx.rs.next()) {
                    valores[i][0] = cx.rs.getString(1);
                    valores[i][1] = cx.rs.getString(2);
                    i++;
                }
            } catch (SQLException ex) {
                cx.analizarExcepcion(ex, "mostrarEstadisticasAvanzadas()", false);
            }catch (Exception e) {}

            // One slot per day of the period: the count from UtlGeneral.restarFechas plus one, so
            // both ends are included.
            int maxValores = UtlGeneral.restarFechas(fechasEstadistidas[1],fechasEstadistidas[0])+1;
            int[] xy = new int[maxValores];
            
            int idx = 0;
            // fecTemp is rebuilt in yyyy-MM-dd from the stored start and advanced one day per
            // slot, to be compared with the dates of the result.
            String fecTemp = fechasEstadistidas[0].substring(0,4) + "-" + fechasEstadistidas[0].substring(5,7) + "-" + fechasEstadistidas[0].substring(8,10);
            try{
                for (int i = 0; i<maxValores; i++){
    
                    // Rows come sorted by date and days advance one by one, so a match consumes
                    // the next row and a day without a row gets 0. For rows on day 1 and day 3 of
                    // a three-day period, xy becomes {sum of day 1, 0, sum of day 3}.
                    if (((String)valores[idx][1]).equals(fecTemp)){
                        xy[i] = Integer.parseInt((String)valores[idx][0]);
                        idx++;
                    } else {
                        xy[i] = 0;
                    }
    
                    fecTemp = UtlGeneral.sumarDia(fecTemp);
    
                }
            } catch (NullPointerException e){} //Quedan valores en 0´s

            // The previous chart file is deleted before a new chart is made.
            ComArchivo.eliminarArchivo(UtlGeneral.PATH_SISTEMA + "/grafEvolucion.jpg");
             // tpoGrafico 3 is one of the four values crearGrafico accepts; the texts come from
             // rows 1 to 3 of TXT_GRAFICOS.
             JFreeChart grafEvolucion = crearGrafico(TXT_GRAFICOS[1][id], TXT_GRAFICOS[2][id], TXT_GRAFICOS[3][id], 3, xy);

            Object[][] valor = {
                    {"Titulo", "Estadísticas avanzadas",            "Advanced statistics",              "Estatísticas avançadas"},
                    {"Fecha",  "Fecha del reporte: " + fecha,       "Report date: " + fecha,            "Data do relatório:" + fecha},
                    {"Chart",  grafEvolucion.createBufferedImage(tamañoGrafico[0], tamañoGrafico[1]), 
                               grafEvolucion.createBufferedImage(tamañoGrafico[0], tamañoGrafico[1]),
                               grafEvolucion.createBufferedImage(tamañoGrafico[0], tamañoGrafico[1])}
                };

            try{
                @SuppressWarnings("unused")
                GuiJasperManager detalleGrupo = new GuiJasperManager(Ventana.frame, cx, (String)valor[0][id+1], id, UtlGeneral.PATH_SISTEMA + "/Reportes/EstadisticasAvanzadas.jasper", valor, id, "");
    
            } catch (Exception e){
                if (ModeloDeDatos.consola) e.printStackTrace();
            }
        } catch (NullPointerException e){
        } catch (Exception e){
            if (ModeloDeDatos.consola) e.printStackTrace();
        }
    }

    /**
     * Builds a daily time series that starts at fechasEstadistidas[0] and gives one value per
     * consecutive day, then wraps it in a time series chart. tpoGrafico 0 to 3 all give the same
     * chart, and any other value throws.
     */
    private static JFreeChart crearGrafico(String titulo, String x, String y, int tpoGrafico, int[] valoresXY) throws Exception {
        // Create a simple time series chart
        TimeSeries series = new TimeSeries(titulo, Day.class);
        // Day takes day, month and year, cut by position out of the yyyy-MM-dd start date.
        RegularTimePeriod periodo = new Day(Integer.parseInt(fechasEstadistidas[0].substring(8,10)), Integer.parseInt(fechasEstadistidas[0].substring(5,7)), Integer.parseInt(fechasEstadistidas[0].substring(0,4)));
        switch(tpoGrafico) {
            case 0: case 1: case 2: case 3:
                for (int i = 0; i<=valoresXY.length-1; i++){
                    // Each value lands on the next day, so xy[0] belongs to the start date and
                    // xy[n] to n days later.
                    series.add(periodo, new Integer(valoresXY[i]));
                    periodo = periodo.next();
                }
                TimeSeriesCollection xyDataset = new TimeSeriesCollection(series);
                // The x range spans whole days rather than single instants.
                xyDataset.setDomainIsPointsInTime(false);
                // After the dataset come the legend, tooltip and URL flags: legend and tooltips
                // on, URLs off.
                JFreeChart grafico = ChartFactory.createTimeSeriesChart(titulo,x , y, xyDataset, true, true, false);
                return grafico;
        }
        throw new Exception("Intente 0, 1, 2 o 3");
    }

    /**
     * Opens the device reading window: numbered buttons that call leerEstado, and a grid of known
     * devices whose button calls seleccionarEquipo. The device list is refreshed first, so the
     * grid and leerEstado see the same current data.
     */
    public static void instanciarLecturaEquipo(String titulo){
        final int idxGui = 10;
        final int cantBotones = 99;

        Equipos.actualizarEquipos();
        // Rows for the grid lists: UtlGeneral.obtenerMaximo of the device count and 5.
        int cant = UtlGeneral.obtenerMaximo(Equipos.cantEquipos, 5);

        // ** Relacionados - [tipo de objeto] [idx] [valores]
        Object[][][] objRelacionados = new Object[3][cant][cantBotones];
            // List 0 row 1 holds the device states and row 4 the configured devices, both as
            // returned by their helpers.
            objRelacionados[0][1] = lormeRixMantenimiento.verificarEstadosEquipos();
            objRelacionados[0][4] = Equipos.obtenerEquiposConfigurados();

            // Button labels 1 to 99 as two-digit text, "01" to "99", shared by rows 0 and 3 of
            // list 0.
            for (int i = 1; i<=cantBotones; i++){
                if (i<10){
                    objRelacionados[0][0][i-1] = objRelacionados[0][3][i-1] = "0"+i;
                } else{
                    objRelacionados[0][0][i-1] = objRelacionados[0][3][i-1] = String.valueOf(i);
                }
            }
            // Grid rows take columns 0 and 1 of Equipos.equiposPorNro. Column 0 is the device
            // number that seleccionarEquipo passes on.
            for (int i = 0; i<Equipos.cantEquipos; i++ ){
                objRelacionados[1][i][0] =  Equipos.equiposPorNro[i][0];
                objRelacionados[1][i][1] =  Equipos.equiposPorNro[i][1];
            }
            objRelacionados[2][0][0] = "false";
            objRelacionados[2][0][1] = "false";


        // Six component rows plus the trailing 0. Row 5 is a type 14 button like the close-turn
        // button, and row 4 is a type 8 grid.
        int[][] anchosGui = new int[][] {
             new int[] {  0},
             new int[] {  0},
             new int[] { 19, 20, 16, 20, 8, 14, 0 }, 
             new int[] {  0}
        };
        
        //  ** Parametros Objetos
        String[][][] parametros = {
                null, null, 
                {
                    { "0", "0", "1", "1", si, "0" },
                    { "0", "0", "1", "1", si, Idiomas.TXT_REP[idxGui][0][id] , "1" },
                    { "0", "0", "1", "1", si, "5", "20", "30", "20", "lormeRixReportes", "leerEstado", "Verdana", "9", String.valueOf(0) },
                    { "0", "0", "1", "1", si, Idiomas.TXT_REP[idxGui][1][id], "2" },
                    //** Grilla
                    { "0", "0", "4", "1", si, "500", "150", "90", Idiomas.TXT_REP[idxGui][3][id] , Idiomas.TXT_REP[idxGui][4][id] , null, "90" ,"400" , null },
                    { "0", "1", "1", "1", si, Idiomas.TXT_REP[idxGui][5][id] , "200", "25", "lormeRixReportes", "seleccionarEquipo",""  }
                },
                null
        };

        String[][][] acciones = {
                null, null, null, null,
                {   {"lormeRixReportes", "aceptarInstanciarLecturaEquipo", ""   },
                    {"lormeRixMantenimiento", "cancelarGenerico", ""   },
                    null
                }
        };


        String[] opcGen = new String[] { titulo,
                                         String.valueOf(3),
                                         String.valueOf(2), "0", 
                                        "file:///"+ UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_LecturaEquipos_" + id + ".HTML"  };

        GuiGenerica gui = new GuiGenerica(Ventana.frame, id, anchosGui, parametros, objRelacionados, acciones, opcGen, true);
    }

    /**
     * Reads column 0 of the selected grid row, the device number, and asks that device for its
     * status as if button 0 had been pressed.
     */
    public static void seleccionarEquipo(GuiGenerica gui, String parametro){
        int fila = gui.getSelectedRow(2, 0);
        leerEstado(gui, 0, gui.getValorCelda(fila, 0, 2, 0));
    }


	// ---- members from lormeRixReportes.5.java ----

	public static void leerEstado(GuiGenerica gui, int indiceBoton, String nroEquipo) {
		// Finds the device's row in Equipos.equiposPorNro, builds the connection row and the
		// status commands for its kind (C, A, B or G), and opens JEvleLio, which later calls
		// mostrarEstado. Kind H opens a listener window on the device's port instead. Devices
		// whose column 10 is not "1" get validation message VALIDAR[23]. A one-digit number is
		// padded to two digits before it goes into the command texts.
		try {
			// Conecto al equipo
			String[][] equipo = new String[1][9];
			String[][] comandos = new String[10][1];
			int idxEquipo = 0;

			// Obtengo el indice del equipo actual
			for (int i = 0; i < Equipos.cantEquipos; i++) {
				// Both numbers are padded to two digits before comparing, so "5" and "05" match; if
				// no row matches, idxEquipo stays 0 and the first device's row is used silently.
				if (UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[i][0], 2, "INT")
						.equalsIgnoreCase(UtlGeneral.adaptarCantidadCaracteres(nroEquipo, 2, "INT")))
					idxEquipo = i;
			}

			// Se verifica si el equipo tiene la gestión habilitada para comunicar
			if (Equipos.equiposPorNro[idxEquipo][10].equals("1")) {
				/* Se arman los parámetros para la ventana de datos */
				equipo[0][0] = nroEquipo;
				// The kind code from Equipos.obtenerCodEquipo selects the command set below and
				// opens every command text.
				equipo[0][1] = Equipos.obtenerCodEquipo(Equipos.equiposPorNro[idxEquipo][2]);
				equipo[0][2] = "3"; // Cantidad de reintentos al pedir información
				// A 4000LCD on VCOM keeps the full text; every other device keeps only its first
				// three characters.
				equipo[0][3] = Equipos.equiposPorNro[idxEquipo][2].equalsIgnoreCase("4000LCD")
						&& Equipos.equiposPorNro[idxEquipo][4].equalsIgnoreCase("VCOM")
								? Equipos.equiposPorNro[idxEquipo][4]
								: Equipos.equiposPorNro[idxEquipo][4].substring(0, 3); // Modelo
				equipo[0][4] = Equipos.equiposPorNro[idxEquipo][5]; // Puerto de Conexión
				equipo[0][5] = Equipos.equiposPorNro[idxEquipo][6]; // Baud Rate
				equipo[0][6] = Equipos.equiposPorNro[idxEquipo][7]; // Data Bits
				equipo[0][7] = Equipos.equiposPorNro[idxEquipo][8]; // Flow Control
				equipo[0][8] = Equipos.equiposPorNro[idxEquipo][9]; // Tipo envío comandos

				// Ajusto el número de equipo
				if (nroEquipo.length() == 1)
					nroEquipo = "0" + nroEquipo;

				// Definición de los comandos del equipo
				if (equipo[0][1].equals("C")) {
					/* Lista de comandos a enviar */
					// Se envía el comando para solicitar el estado del equipo
					comandos[0][0] = equipo[0][1] + nroEquipo + "1524";

					// Luego se solicita el estado de las luces
					comandos[1][0] = equipo[0][1] + nroEquipo + "1550";

					// Se solicita los movimientos de la barra de luces
					comandos[2][0] = equipo[0][1] + nroEquipo + "1500";

					// Por último solicitar el estado de la fotocelda
					comandos[3][0] = equipo[0][1] + nroEquipo + "1503";

					// The window receives the class and method names as text, so renaming
					// mostrarEstado in lormeRixReportes breaks the reply handling without a compile
					// error.
					new JEvleLio(Ventana.frame, id, true, equipo, null, comandos, true, "lormeRixReportes",
							"mostrarEstado", ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
				} else if (equipo[0][1].equals("A")) {
					comandos[0][0] = equipo[0][1] + nroEquipo + "1500";
					comandos[1][0] = equipo[0][1] + nroEquipo + "1610";
					comandos[2][0] = equipo[0][1] + nroEquipo + "1600";
					comandos[3][0] = equipo[0][1] + nroEquipo + "1601";

					new JEvleLio(Ventana.frame, id, true, equipo, null, comandos, true, "lormeRixReportes",
							"mostrarEstado", ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
				} else if (equipo[0][1].equals("B")) {

					comandos[0][0] = equipo[0][1] + nroEquipo + "1500";

					new JEvleLio(Ventana.frame, id, true, equipo, null, comandos, true, "lormeRixReportes",
							"mostrarEstado", ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
				} else if (equipo[0][1].equals("G")) {
					// idx++ fills the command rows in order. Ten commands fill all ten rows of
					// comandos, so a further command needs a larger array.
					int idx = 0;

					// Se pide el modo de funcionamiento del equipo
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1500";

					// Se pide la información de los vacios doble
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1503";

					// Se pide la información de la fotocelda
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1504";

					// Luego solicitar las paginas seleccionadas
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1526";

					// Pido las cuatro posiciones de calibración
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1528" + "01";
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1528" + "02";
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1528" + "03";
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1528" + "04";

					// Se pide el nro de corridas de la central
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1540";

					// Se solicita la información del calibrador de doble vacio
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "5053" + "200";

					new JEvleLio(Ventana.frame, id, true, equipo, null, comandos, true, "lormeRixReportes",
							"mostrarEstado", ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
				} else if (equipo[0][1].equals("H")) {

					// Creo instancia de visualizador de mires por listener
					try {
						// For H, column 5 of the device row is parsed as a port number; text that
						// is not a number is reported on standard error and nothing opens.
						new JListenerGrafico(Integer.parseInt(Equipos.equiposPorNro[idxEquipo][5]));
					} catch (Exception e) {
						System.err
								.println("Error al obtener el puerto del equipo: " + Equipos.equiposPorNro[idxEquipo][5]);
					}
				}
			} else {
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA,
						Idiomas.VALIDAR[23][Idiomas.IDIOMA], null);
			}
		} catch (Exception e) {
			// Any other failure, for example a missing column in the device row, is printed and no
			// window opens.
			System.err.println("Error al enviar comandos de gestion remota");
			e.printStackTrace();
		}
	}

	// ---- members from lormeRixReportes.6.java ----
/**
 * Clase para controlar reportes del sistema.
 */

	// Variables.
	//===========
	
	/**
	 * Pantalla de estado del equipo.
	 */
	
	public static void mostrarEstado(String parametro) {

		// Definir parametros que se necesitan (modificar segun la necesidad !).
		//======================================================================
		String tagRojo[] = {"",""};

		// Primera linea del archivo de respuesta del equipo (el primer caracter indica el tipo de equipo).
		//================================================================================================
		String linea = ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 1, 1);

		// Panel.
		// ======
		if (linea.length() > 0 && linea.substring(0,1).equals("C")) {
			try {
				String panel = UtlGeneral.PATH_SISTEMA + "/Imagenes/Report/panel.jpg";
				String [][] mensaje = {
										{" Peso (kg)"				, " Weight (kg)"			, "Peso (kg)"},
										{" Precio ($/kg)"			, " Price ($/kg)"			, "Preço ($/kg)"},
										{" Importe ($)"				, " Amount ($)"				, "Valor ($)"},
										{" Tara (kg)"				, " Tare (kg)"				, "Tara (kg)"},
										{"Publicidad activa"		, "Active advertising"		, "Publicidade ativa"},
										{"Datos del impresor"		, "Printer data"			, "Dados do impressor"},
										{"Temperatura del cabezal:"	, "Termal head temperature:", "Temperatura da cabeça:"},
										{tagRojo[0]+" (muy caliente)"		+tagRojo[1],
										 tagRojo[0]+" (Very hot)"			+tagRojo[1],
										 tagRojo[0]+"(muito quente)"		+tagRojo[1]},
										{" (optimo)"				, " (optimal)"				, "(óptimo)"},
										{"Papel:"					, "Paper:"					, "Papel:"},
										{"Hay papel"				, "Exists"					, "Com papel"},
										{tagRojo[0]+"No hay papel"			+tagRojo[1],
										 tagRojo[0]+"No more paper"			+tagRojo[1],
										 tagRojo[0]+"sem papel"				+tagRojo[1]},
										{"Cabezal del impresor:"	, "Termal head printer:"	, "Cabeça do impressor:"},
										{tagRojo[0]+"Abierto"				+tagRojo[1]	, 
										 tagRojo[0]+"Open"					+tagRojo[1]	,
										 tagRojo[0]+"Aberto"				+tagRojo[1]},
										{"Cerrado"					, "Closed"					, "Fechado"},
										{"Tiques impresos:"			, "Printed tickets:"		, "Tíquets impressos:"},
										{"Metros impresos:"			, "Printed meters:"			, "Metros impressos:"},
										{"Modelo: "					, "Model:"					, "Modelo:"},
										{"Memoria total"			, "Memory"					, "Memória total"},
										{"Memoria utilizable"		, "Usable memory"			, "Memria utilizvel"}
									  };
				boolean esLED		= false;
				boolean esLCD		= false;
				boolean esVFD		= true;
				String PLUAct		= linea.substring( 7,13);
				String descPLU		= "";
				String descCortaPLU	= "";
				String peso			= linea.substring(13,19);
				String precio		= linea.substring(19,28);
				String total		= linea.substring(28,37);
				String tara			= linea.substring(41,47);
				String publicidad	= linea.substring(49,50);
				// With advertising on, the description shows the advertising caption instead of a
				// PLU name.
				if (publicidad.equals("1")){
					descPLU = mensaje[4][id];
				} else { // publicidad inactiva.
					// The PLU name is looked up only when the trimmed field is all digits, so it
					// can go into the SQL as a number; otherwise both descriptions stay empty.
					if (PLUAct.trim().matches("[0-9]+")) { // buscar PLU.
						Object[] filaPLU = cx.obtenerFilaQuery("SELECT " +
								"nomPLU, " +
								"dscPLU " +
								"FROM PLUs " +
								"WHERE nroPLU = " + PLUAct.trim(), false);
						if (filaPLU != null && filaPLU[0] != null) { // PLU encontrado.
							// The name is fitted to 20 characters and the short description to 26.
							descPLU		= UtlGeneral.adaptarCantidadCaracteres((String) filaPLU[0], 20, "STRING");
							descCortaPLU = UtlGeneral.adaptarCantidadCaracteres((String) filaPLU[1], 26, "STRING");
						}
					}
				}
			
				// Temperatura del equipo.
				//========================
				String temp			= ""; // temperatura en grados centigrados.
				String sobreTemp	= ""; // temperatura sobre limite.
				String papel		= ""; // con o sin papel.
				String cabezal		= ""; // cerrado o abierto.
				linea				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 2, 2);
				temp				= linea.substring( 7,10) + "º C";
				sobreTemp			= linea.substring(10,11);
				papel				= linea.substring(11,12);
				cabezal				= linea.substring(12,13);
				String cantTiques	= linea.substring(13,17);
				String cantMetros	= linea.substring(17,23);
			
				if (sobreTemp.equalsIgnoreCase("1")) {
					sobreTemp = mensaje[7][id];
				} else {
					sobreTemp = mensaje[8][id];
				}
				if (papel.equalsIgnoreCase("1")) {
					papel = mensaje[10][id];
				} else {
					papel = mensaje[11][id];
				}
				if (cabezal.equalsIgnoreCase("1")) {
					cabezal = mensaje[13][id];
				} else {
					cabezal = mensaje[14][id];
				}

				// Version firmware.
				//==================
				String versionEquipo		= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 3, 3);
				String modelo		= 							obtenerModeloSAP(versionEquipo, id);
				String firmware		= 							obtenerVersiónFirmware(versionEquipo, id);			
				
				// Determinar tipo de pantalla segun la version del equipo.
				//=========================================================
				String tipoPanel	= "0";
				esVFD	= true;
				esLED	= false;
				esLCD	= false;	
				// One exact version code gets panel type 3. Any other code starting with RPX and
				// having B at position 15 counts as LCD, also type 3, and swaps in the LCD panel
				// image. Everything else keeps type 0.
				if (versionEquipo.substring(7,16).equalsIgnoreCase("RPX031K4A")) {
					tipoPanel		= "3";
					esVFD			= false;
				} else if (versionEquipo.substring(7,10).equalsIgnoreCase("RPX") && versionEquipo.substring(15,16).equalsIgnoreCase("B") ){
					// LCD
					tipoPanel		= "3"; // LCD matricial.
					esLCD			= true;
					esLED			= false;
					esVFD			= false;
					panel 		= UtlGeneral.PATH_SISTEMA+"/Imagenes/Report/panelLCD.jpg";
				}

				// Memoria del equipo.
				//====================
				String memoriaEquipo		= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 4, 4);
				String memoriaTotal			= "0";
				String memoriaUtilizada		= "0";
				String memoriaDisponible	= "0";
				String memoriaReservada		= "0";
				try {
					memoriaTotal		= memoriaEquipo.substring( 7,12);
					int usada			= Integer.parseInt(memoriaEquipo.substring(12,17));
					memoriaUtilizada	= String.valueOf(usada);
					// Free memory is the used field minus the reserved one, so 200 and 050 give
					// 150. A parse error keeps "0" for the values not yet set and prints a
					// message.
					int libre			= usada - Integer.parseInt(memoriaEquipo.substring(17,22));
					memoriaDisponible	= String.valueOf(libre);
					memoriaReservada	= memoriaEquipo.substring(17,22);
				} catch (Exception e) {
					System.err.println("Error al leer memoria de la balanza");
				}
				
				String editPanel0 = "152";
				String editPanel1 = "172";
				String editPanel2 = "180";
				String editPanel3 = "152";
				
					int x = 0;
					// Ten text overlays of 16 values each fill all ten slots of list 0, following
					// the inline notes for each value; list 1 slot 0 is the memory pie.
					Object[][][] objRelacionados = new Object[2][10][16];
					
					//------------
					// Etiquetas.
					//------------
					lbl0: x = 0;
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "1"; // posicion x cuadricula.
					objRelacionados[0][x][2] = "1"; // posicion y cuadricula.
					objRelacionados[0][x][3] = editPanel0; // ancho (pixels).
					objRelacionados[0][x][4] = "18"; // alto (pixels).
					objRelacionados[0][x][5] = mensaje[0][id]; // texto.
					if (esLED) {
						objRelacionados[0][x][5] = "";
					}
					if (esLCD) {
						objRelacionados[0][x][5] = "";
					}
					objRelacionados[0][x][6] = "Courier"; // fuente tipografica.
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					objRelacionados[0][x][8] = "16"; // tamaño en puntos.
					objRelacionados[0][x][9] = "111"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "251"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "243"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "33"; // Color texto RGB(identificador) r.
					objRelacionados[0][x][13] = "47"; // Color texto RGB(identificador) g.
					objRelacionados[0][x][14] = "95"; // Color texto RGB(identificador) b.
					objRelacionados[0][x][15] = String.valueOf(2); // alineacion = centrado.
					x++;
			
					lbl1:
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "156"; // posicion x cuadricula.
					if (esLCD) objRelacionados[0][x][1] = "170"; // posicion x cuadricula.
					
					objRelacionados[0][x][2] = "1"; // posicion y cuadricula.
					if (esLCD) objRelacionados[0][x][2] = "10"; // posicion y cuadricula.
					
					objRelacionados[0][x][3] = editPanel1; // ancho (pixels).
					objRelacionados[0][x][4] = "18"; // alto (pixels).
					objRelacionados[0][x][5] = mensaje[1][id]; // texto.
					if (esLED) {
						objRelacionados[0][x][5] = "";
					}
					objRelacionados[0][x][6] = "Courier"; // fuente tipografica.
					if (esLCD) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					objRelacionados[0][x][8] = "16"; // tamaño en puntos.
					if (esLCD) objRelacionados[0][x][8] = "10"; // tamaño en puntos.
					
					objRelacionados[0][x][9] = "111"; // Color fondo RGB(identificador) r.
					
					objRelacionados[0][x][10] = "251"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "243"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "33"; // Color texto RGB(identificador) r.
					if (esLCD) objRelacionados[0][x][12] = "85"; // Color texto RGB(identificador) r.
					
					objRelacionados[0][x][13] = "47"; // Color texto RGB(identificador) g.
					if (esLCD) objRelacionados[0][x][13] = "85"; // Color texto RGB(identificador) g.
					
					objRelacionados[0][x][14] = "95"; // Color texto RGB(identificador) b.
					if (esLCD) objRelacionados[0][x][14] = "85"; // Color texto RGB(identificador) b.
					
					objRelacionados[0][x][15] = String.valueOf(2); // alineacion = centrado.
					x++;
	
					lbl2:
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "331"; // posicion x cuadricula.
					
					if (esLCD) objRelacionados[0][x][1] = "350"; // posicion x cuadricula.
					
					objRelacionados[0][x][2] = "1"; // posicion y cuadricula.
					if (esLCD) objRelacionados[0][x][2] = "10"; // posicion y cuadricula.
					
					objRelacionados[0][x][3] = editPanel2; // ancho (pixels).
					objRelacionados[0][x][4] = "18"; // alto (pixels).
					objRelacionados[0][x][5] = mensaje[2][id]; // texto.
					if (esLED) {
						objRelacionados[0][x][5] = "";
					}
					objRelacionados[0][x][6] = "Courier"; // fuente tipografica.
					if (esLCD) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					objRelacionados[0][x][8] = "16"; // tamaño en puntos.
					if (esLCD) objRelacionados[0][x][8] = "10"; // tamaño en puntos.
					
					objRelacionados[0][x][9] = "111"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "251"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "243"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "33"; // Color texto RGB(identificador) r.
					if (esLCD) objRelacionados[0][x][12] = "85"; // Color texto RGB(identificador) r.
					
					objRelacionados[0][x][13] = "47"; // Color texto RGB(identificador) g.
					if (esLCD) objRelacionados[0][x][13] = "85"; // Color texto RGB(identificador) g.
					
					objRelacionados[0][x][14] = "95"; // Color texto RGB(identificador) b.
					if (esLCD) objRelacionados[0][x][14] = "85"; // Color texto RGB(identificador) b.
					
					objRelacionados[0][x][15] = String.valueOf(2); // alineacion = centrado.
					x++;
		
					lbl3:
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "1"; // posicion x cuadricula.
					objRelacionados[0][x][2] = "60"; // posicion y cuadricula.
					objRelacionados[0][x][3] = editPanel3; // ancho (pixels).
					objRelacionados[0][x][4] = "18"; // alto (pixels).
					objRelacionados[0][x][5] = mensaje[3][id]; // texto.
					if (esLED) {
						objRelacionados[0][x][5] = "";
					}
					if (esLCD) {
						objRelacionados[0][x][5] = "";
					}
					objRelacionados[0][x][6] = "Courier"; // fuente tipografica.
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					objRelacionados[0][x][8] = "16"; // tamaño en puntos.
					objRelacionados[0][x][9] = "111"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "251"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "243"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "33"; // Color texto RGB(identificador) r.
					objRelacionados[0][x][13] = "47"; // Color texto RGB(identificador) g.
					objRelacionados[0][x][14] = "95"; // Color texto RGB(identificador) b.
					objRelacionados[0][x][15] = String.valueOf(2); // alineacion = centrado.
					x++;
					
					//--------------------
					// Etiquetas valores.
					//--------------------
					lblv0:
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "1"; // posicion x cuadricula.
					if (esLED) objRelacionados[0][x][1] = "70"; // posicion x cuadricula.
					
					objRelacionados[0][x][2] = "20"; // posicion y cuadricula.
					if (esLED) objRelacionados[0][x][2] = "35"; // posicion y cuadricula.
					if (esLCD) objRelacionados[0][x][2] = "50"; // posicion y cuadricula.
					
					objRelacionados[0][x][3] = "152"; // ancho (pixels).
					objRelacionados[0][x][4] = "30"; // alto (pixels).
					objRelacionados[0][x][5] = peso; // texto.
					objRelacionados[0][x][6] = "Courier New"; // fuente tipografica.
					if (esLED) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					if (esLCD) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					
					objRelacionados[0][x][7] = "BOLD"; // plain, bold, italic.
					if (esLED) objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					
					objRelacionados[0][x][8] = "30"; // tamaño en puntos.
					if (esLCD) objRelacionados[0][x][8] = "40"; // tamaño en puntos.
					
					objRelacionados[0][x][9] = "33"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "47"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "95"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "111"; // Color texto RGB(identificador) r.
					if (esLED) objRelacionados[0][x][12] = "13"; // Color texto RGB(identificador) r.
					if (esLCD) objRelacionados[0][x][12] = "85"; // Color texto RGB(identificador) r.
					
					objRelacionados[0][x][13] = "251"; // Color texto RGB(identificador) g.
					if (esLED) objRelacionados[0][x][13] = "255"; // Color texto RGB(identificador) g.
					if (esLCD) objRelacionados[0][x][13] = "85"; // Color texto RGB(identificador) g.
					
					objRelacionados[0][x][14] = "243"; // Color texto RGB(identificador) b.
					if (esLED) objRelacionados[0][x][14] = "13"; // Color texto RGB(identificador) b.
					if (esLCD) objRelacionados[0][x][14] = "85"; // Color texto RGB(identificador) b.
					
					objRelacionados[0][x][15] = String.valueOf(4); // alineacion.
					x++;
		
					lblv1:
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "156"; // posicion x cuadricula.
					if (esLED) objRelacionados[0][x][1] = "200"; // posicion x cuadricula.
					
					objRelacionados[0][x][2] = "20"; // posicion y cuadricula.
					if (esLED) objRelacionados[0][x][2] = "35"; // posicion y cuadricula.
					if (esLCD) objRelacionados[0][x][2] = "40"; // posicion y cuadricula.
					
					objRelacionados[0][x][3] = "172"; // ancho (pixels).
					objRelacionados[0][x][4] = "30"; // alto (pixels).
					objRelacionados[0][x][5] = precio; // texto.
					objRelacionados[0][x][6] = "Courier New"; // fuente tipografica.
					
					if (esLED) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					if (esLCD) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					objRelacionados[0][x][8] = "30"; // tamaño en puntos.
					objRelacionados[0][x][9] = "33"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "47"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "95"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "111"; // Color texto RGB(identificador) r.
					if (esLED) objRelacionados[0][x][12] = "13"; // Color texto RGB(identificador) r.
					if (esLCD) objRelacionados[0][x][12] = "85"; // Color texto RGB(identificador) r.
					
					objRelacionados[0][x][13] = "251"; // Color texto RGB(identificador) g.
					if (esLED) objRelacionados[0][x][13] = "255"; // Color texto RGB(identificador) g.
					if (esLCD) objRelacionados[0][x][13] = "85"; // Color texto RGB(identificador) g.
					objRelacionados[0][x][14] = "243"; // Color texto RGB(identificador) b.
					if (esLED) objRelacionados[0][x][14] = "13"; // Color texto RGB(identificador) b.
					if (esLCD) objRelacionados[0][x][14] = "85"; // Color texto RGB(identificador) b.
					objRelacionados[0][x][15] = String.valueOf(4); // alineacion.
					x++;
		
					lblv2:
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "331"; // posicion x cuadricula.
					if (esLED) objRelacionados[0][x][1] = "360"; // posicion x cuadricula.
					
					objRelacionados[0][x][2] = "20"; // posicion y cuadricula.
					if (esLED) objRelacionados[0][x][2] = "35"; // posicion y cuadricula.
					if (esLCD) objRelacionados[0][x][2] = "40"; // posicion y cuadricula.
					
					objRelacionados[0][x][3] = "180"; // ancho (pixels).
					objRelacionados[0][x][4] = "30"; // alto (pixels).
					objRelacionados[0][x][5] = total; // texto.
					objRelacionados[0][x][6] = "Courier New"; // fuente tipografica.
					
					if (esLED) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					if (esLCD) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					objRelacionados[0][x][8] = "30"; // tamaño en puntos.
					objRelacionados[0][x][9] = "33"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "47"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "95"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "111"; // Color texto RGB(identificador) r.
					if (esLED) objRelacionados[0][x][12] = "13"; // Color texto RGB(identificador) r.
					if (esLCD) objRelacionados[0][x][12] = "85"; // Color texto RGB(identificador) r.
					objRelacionados[0][x][13] = "251"; // Color texto RGB(identificador) g.
					if (esLED) objRelacionados[0][x][13] = "255"; // Color texto RGB(identificador) g.
					if (esLCD) objRelacionados[0][x][13] = "85"; // Color texto RGB(identificador) g.
					objRelacionados[0][x][14] = "243"; // Color texto RGB(identificador) b.
					if (esLED) objRelacionados[0][x][14] = "13"; // Color texto RGB(identificador) b.
					if (esLCD) objRelacionados[0][x][14] = "85"; // Color texto RGB(identificador) b.
					objRelacionados[0][x][15] = String.valueOf(4); // alineacion.
					x++;
		
					lblv3:
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "1"; // posicion x cuadricula.
					if (esLED) objRelacionados[0][x][1] = "16"; // posicion x cuadricula.
					objRelacionados[0][x][2] = "80"; // posicion y cuadricula.
					if (esLED) objRelacionados[0][x][2] = "33"; // posicion y cuadricula.
					
					objRelacionados[0][x][3] = "152"; // ancho (pixels).
					objRelacionados[0][x][4] = "30"; // alto (pixels).
					objRelacionados[0][x][5] = tara; // texto.
					// En pantallas LED o LCD, si hay tara muestra un punto.
					if (!esLED && !esLCD)
						objRelacionados[0][x][5] = tara; // texto.
					else if (UtlGeneral.validarDecimal(tara) && Double.parseDouble(tara) > 0)
						objRelacionados[0][x][5] = ".";
					else if (esLED || esLCD)
						objRelacionados[0][x][5] = "";
					objRelacionados[0][x][6] = "Courier New"; // fuente tipografica.
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					if (esLED) objRelacionados[0][x][7] = "BOLD"; // plain, bold, italic.
					objRelacionados[0][x][8] = "30"; // tamaño en puntos.
					if (esLED) objRelacionados[0][x][8] = "45"; // tamaño en puntos.
					objRelacionados[0][x][9] = "33"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "47"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "95"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "111"; // Color texto RGB(identificador) r.
					if (esLED) objRelacionados[0][x][12] = "255"; // Color texto RGB(identificador) r.
					objRelacionados[0][x][13] = "251"; // Color texto RGB(identificador) g.
					if (esLED) objRelacionados[0][x][13] = "0"; // Color texto RGB(identificador) g.
					objRelacionados[0][x][14] = "243"; // Color texto RGB(identificador) b.
					if (esLED) objRelacionados[0][x][14] = "0"; // Color texto RGB(identificador) b.
					objRelacionados[0][x][15] = String.valueOf(4); // alineacion.
					x++;		

					//-------------------------
					// Campos de informacion.
					//-------------------------
					
					cpi1:
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "170";	// posicion x cuadricula (pixel).
					if (esLED) objRelacionados[0][x][1] = "80"; 
					if (esLCD) objRelacionados[0][x][1] = "10"; 
					
					objRelacionados[0][x][2] = "60"; // posicion y cuadricula (pixel).
					if (esLED) objRelacionados[0][x][2] = "115"; 
					if (esLCD) objRelacionados[0][x][2] = "100";
					
					objRelacionados[0][x][3] = "340"; // ancho (pixels).
					objRelacionados[0][x][4] = "30"; // alto (pixels).
					objRelacionados[0][x][5] = descPLU; // texto.
					if (esLED) objRelacionados[0][x][5] = descPLU.toUpperCase();
					objRelacionados[0][x][6] = "Courier"; // fuente tipografica.
					if (esLED) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					objRelacionados[0][x][8] = "28"; // tamaño en puntos.
					objRelacionados[0][x][9] = "33"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "47"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "95"; // Color fondo RGB(identificador) b.
					
					objRelacionados[0][x][12] = "33"; // Color texto RGB(identificador) r.
					if (esLED) objRelacionados[0][x][12] = "13"; // Color texto RGB(identificador) r.
					if (esLCD) objRelacionados[0][x][12] = "85"; // Color texto RGB(identificador) r.
					
					objRelacionados[0][x][13] = "251"; // Color texto RGB(identificador) g.
					if (esLED) objRelacionados[0][x][13] = "255"; // Color texto RGB(identificador) g.
					if (esLCD) objRelacionados[0][x][13] = "85"; // Color texto RGB(identificador) g.
					objRelacionados[0][x][14] = "243"; // Color texto RGB(identificador) b.
					if (esLED) objRelacionados[0][x][14] = "13"; // Color texto RGB(identificador) b.
					if (esLCD) objRelacionados[0][x][14] = "85"; // Color texto RGB(identificador) b.
					objRelacionados[0][x][15] = String.valueOf(2); // alineacion = centrado.
					x++;
		
					cpi2:
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "170";	// posicion x cuadricula (pixel).
					objRelacionados[0][x][2] = "90"; // posicion y cuadricula (pixel).
					objRelacionados[0][x][3] = "340"; // ancho (pixels).
					objRelacionados[0][x][4] = "20"; // alto (pixels).
					objRelacionados[0][x][5] = descCortaPLU; // texto.
					if (esLED) objRelacionados[0][x][5] = ""; // borrado pantalla led
					if (esLCD) objRelacionados[0][x][5] = ""; // borrado txt caracteristica.
					objRelacionados[0][x][6] = "Courier"; // fuente tipografica.
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					objRelacionados[0][x][8] = "16"; // tamaño en puntos.
					objRelacionados[0][x][9] = "33"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "47"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "95"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "111"; // Color texto RGB(identificador) r.
					objRelacionados[0][x][13] = "251"; // Color texto RGB(identificador) g.
					objRelacionados[0][x][14] = "243"; // Color texto RGB(identificador) b.
					objRelacionados[0][x][15] = String.valueOf(2); // alineacion = centrado.
					x++;

					// With this branch taken, the last overlay is moved and rewritten in place
					// rather than a new one being added.
					if (esLED) {						
						// En pantalla LED se reutiliza el ultimo campo como indicador de peso en cero.
						//----------------------------------------------------------------------------
						cpi1:
						x--; // volver al ultimo campo agregado.
						objRelacionados[0][x][1] = "16";	// posicion x cuadricula (pixel).
						objRelacionados[0][x][2] = "15"; // posicion y cuadricula (pixel).
						objRelacionados[0][x][5] = ""; // texto.
						
						if (UtlGeneral.validarDecimal(tara) && Double.parseDouble(peso) == 0)
							objRelacionados[0][x][5] = ".";
						else if (esLED)
							objRelacionados[0][x][5] = "";

						objRelacionados[0][x][6] = "Courier New"; // fuente tipografica.
						objRelacionados[0][x][7] = "BOLD"; // plain, bold, italic.
						objRelacionados[0][x][8] = "45"; // tamaño en puntos.
						objRelacionados[0][x][9] = "33"; // Color fondo RGB(identificador) r.
						objRelacionados[0][x][10] = "47"; // Color fondo RGB(identificador) g.
						objRelacionados[0][x][11] = "95"; // Color fondo RGB(identificador) b.
						
						objRelacionados[0][x][12] = "255"; // Color texto RGB(identificador) r.
						objRelacionados[0][x][13] = "0"; // Color texto RGB(identificador) g.
						objRelacionados[0][x][14] = "0" ; // Color texto RGB(identificador) b.
						x++;
					}
					// Panel grafico.
					//---------------
					String tipoPanelGrafico = "4";

					// Pie values: reserved memory and the computed free memory, both as text.
					objRelacionados[1][0][0] = "GRAF_TORTA";
					objRelacionados[1][0][1] = "0";
					objRelacionados[1][0][2] = "true";
					objRelacionados[1][0][3] = "";
					objRelacionados[1][0][4] = "";
					objRelacionados[1][0][5] = "";
					objRelacionados[1][0][6] = "";
					objRelacionados[1][0][7] = "";
					objRelacionados[1][0][8] = "Memoria reservada (KB)";
					objRelacionados[1][0][9] = "Memoria libre (KB)";
					objRelacionados[1][0][10] = null;
					objRelacionados[1][0][11] = memoriaReservada;
					objRelacionados[1][0][12] = memoriaDisponible;

				// Nineteen component rows plus the trailing 0 in a twenty-slot array. The two 18
				// entries mark the panel row and the pie row.
				int[][] intConf = new int[4][];
					intConf[0] = new int[1];
					intConf[1] = new int[1];
					intConf[2] = new int[20];
					intConf[2][ 0] = 18;
					intConf[2][ 1] = 1;
					intConf[2][ 2] = 1;
					intConf[2][ 3] = 1;
					intConf[2][ 4] = 1;
					intConf[2][ 5] = 1;
					intConf[2][ 6] = 1;
					intConf[2][ 7] = 1;
					intConf[2][ 8] = 1;
					intConf[2][ 9] = 1;
					intConf[2][ 10] = 1;
					intConf[2][ 11] = 1;
					intConf[2][ 12] = 1;
					intConf[2][ 13] = 1;
					intConf[2][ 14] = 1;
					intConf[2][ 15] = 1;
					intConf[2][ 16] = 1;
					intConf[2][ 17] = 1;
					intConf[2][ 18] = 18;

					intConf[3] = new int[1];
				
				String [][][] strConf = new String[4][][];
				String [][] strConf11 =  {// distribucion en cuadricula del panel.
						//panel.
						 {"0", "0", "3", "1", si, "512", "128", "33", "47", "95", tipoPanel, "4", "30", "62", "98", panel},
						 {"0", "1", "1", "1", si, " ", null, "BOLD", null},
						 {"0", "2", "1", "1", si, mensaje[5][id], null, "BOLD", null},
						// Temperatura
						 {"0", "3", "1", "1", si, mensaje[6][id]},
						 {"1", "3", "1", "1", si, temp + sobreTemp}, // respuesta 
						// Papel
						 {"0", "4", "1", "1", si, mensaje[9][id]},
						 {"1", "4", "1", "1", si, papel}, // respuesta
						// Cabezal
						 {"0", "5", "1", "1", si, mensaje[12][id]},
						 {"1", "5", "1", "1", si, cabezal}, // respuesta
						// Tiques impresos
						 {"0", "6", "1", "1", si, mensaje[15][id]},
						 {"1", "6", "1", "1", si, cantTiques}, // respuesta
						// Metros impresos
						 {"0", "7", "1", "1", si, mensaje[16][id]},
						 {"1", "7", "1", "1", si, cantMetros}, // respuesta
						// Version modelo.
						 {"0", "8", "1", "1", si, " ", null, "BOLD", null},
						 {"0", "9", "2", "1", si, mensaje[17][id] + modelo, null, "BOLD", null}, // respuesta
						 {"0", "10", "2", "1", si, firmware, null, "BOLD", null}, // respuesta
						// Memoria
						 {"2", "2", "1", "1", si, mensaje[18][id] + " = " + memoriaTotal + " (KB)", null, "BOLD", null}, // respuesta
						 {"2", "3", "1", "1", si, mensaje[19][id] + " = " + memoriaUtilizada + " (KB)", null, "BOLD", null} // respuesta
						};
						String [][]strConf12 = {
								// Memoria (grafico torta)
								{"2", "4", "1", "10", si, "200", "200", "33", "47", "95", tipoPanelGrafico, "4", "30", "62", "98", ""}, 
						};
				// The grid rows and then the pie row are copied in that order, so the pie lands at
				// index 18, matching intConf[2][18].
				strConf[2] = new String[strConf11.length + strConf12.length][];
				cuadro: System.arraycopy(strConf11, 0, strConf[2], 0, strConf11.length);
				cuadro: System.arraycopy(strConf12, 0, strConf[2], strConf11.length, strConf12.length);

				// Opciones generales (obligatorio - solo para la primera hoja).
				//=======================
				String [] opcGen = {// titulo.
									Idiomas.TXT_REP[10][6][id] + linea.substring(1,3),
									String.valueOf(1),
									String.valueOf(2),
									"0",
									// ayuda.
									"file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_EstadoEquipo_"+id+".HTML"};

				new GuiGenerica (Ventana.frame, id, intConf, strConf, objRelacionados, new String [][][] {null, null, null, null,
						//aceptar temperatura.
						{{"lormeRixReportes","aceptarInstanciarLecturaEquipo",""},{"lormeRixMantenimiento","cancelarGenerico",""}, null}
				}, opcGen);

			} catch (Exception ERROR){
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, Idiomas.VALIDAR[23][Idiomas.IDIOMA], null);
			}
		} else if (linea.length() > 0 && linea.substring(0,1).equals("A")) {
			String [][] mensaje = {
					{"Estado del teclado: "				, "Keyboard status: "				, "Estado do teclado:"},
					{"Desbloqueado"					, "Unblocked"					, "Desbloqueado"},
					{"Bloqueado"						, "Blocked"						, "Bloqueado"},
					{"Cantidad de decimales en el peso: ", "Weight decimal amount: "		, "Quantidade de decimais no peso:"},
					{"Peso neto: "						, "Net weight: "					, "Peso líquido:"},
					{"Peso bruto: "					, "Gross weight: "				, "Peso bruto:"},
					{"Tara: "							, "Tare: "						, "Tara:"},
					{"Mostrar mensaje en pantalla"		, "Show message in screen"		, "Mostrar mensagem na tela"},
					{"Redactar"						, "Write"						, "Escrever"},
					{"Modelo: "						, "Model: "						, "Modelo:"},
				};
			String matricula	= linea;
			String modelo		= 							obtenerModeloSAP(matricula, id);
			String firmware		= 							obtenerVersiónFirmware(matricula, id);
			String estadoTeclado = ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 2, 2);
			String nroEquipo 	= "01";
			if (estadoTeclado.substring( 7, 8).equalsIgnoreCase("N")) {
				estadoTeclado = mensaje[1][id];
			} else {
				estadoTeclado = mensaje[2][id];
			}

			String cantDecPeso = ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 3, 3);
			if (cantDecPeso.length() > 0) {
				cantDecPeso = cantDecPeso.substring( 7, 8);
			}
			String netoBrutoTara = ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 4, 4);
			String neto = "";
			String bruto = "";
			String tara = "";
			if (netoBrutoTara.length() > 0) {
				nroEquipo = netoBrutoTara.substring( 1, 3);
				// Each weight is a six-digit integer field divided by ten to the decimal count, so
				// "001250" with 3 decimals gives 1.25. Net, gross and tare start at characters 7,
				// 13 and 19.
				neto = String.valueOf((double) Integer.parseInt(netoBrutoTara.substring( 7, 13)) / (int) Math.pow(10 ,  Integer.parseInt(cantDecPeso)));
				bruto = String.valueOf((double) Integer.parseInt(netoBrutoTara.substring(13, 19)) / (int) Math.pow(10 ,  Integer.parseInt(cantDecPeso)));
				tara = String.valueOf((double) Integer.parseInt(netoBrutoTara.substring(19, 25)) / (int) Math.pow(10 ,  Integer.parseInt(cantDecPeso)));
			}

			int[][] intConf = new int[4][];
			intConf[0] = new int[1];
			intConf[1] = new int[1];
			intConf[2] = new int[16];
			intConf[2][ 0] = 1;
			intConf[2][ 1] = 1;
			intConf[2][ 2] = 1;
			intConf[2][ 3] = 1;
			intConf[2][ 4] = 1;
			intConf[2][ 5] = 1;
			intConf[2][ 6] = 1;
			intConf[2][ 7] = 1;
			intConf[2][ 8] = 1;
			intConf[2][ 9] = 1;
			intConf[2][ 10] = 1;
			// Row 11 is the write-message button (type 14), which calls escribirMensaje with the
			// device number.
			intConf[2][ 11] = 14;
			intConf[2][ 12] = 1;
			intConf[2][ 13] = 1;
			intConf[2][ 14] = 1;

			intConf[3] = new int[1];
			
			String [][][] strConf = new String[4][][];
			String [][] strConf11 =  {// distribucion en cuadricula del panel.
					// Estado del teclado
					 {"0", "0", "1", "1", si, mensaje[0][id]},
					 {"1", "0", "1", "1", si, estadoTeclado}, // respuesta 
					 // Decimales del peso
					 {"0", "1", "1", "1", si, mensaje[3][id]},
					 {"1", "1", "1", "1", si, cantDecPeso}, // respuesta
					 // Peso neto
					 {"0", "2", "1", "1", si, mensaje[4][id]},
					 {"1", "2", "1", "1", si, neto}, // respuesta
					// Peso bruto
					 {"0", "3", "1", "1", si, mensaje[5][id]},
					 {"1", "3", "1", "1", si, bruto}, // respuesta
					// Tara
					 {"0", "4", "1", "1", si, mensaje[6][id]},
					 {"1", "4", "1", "1", si, tara}, // respuesta
					// Mensaje en pantalla
					 {"0", "5", "1", "1", si, mensaje[7][id]},
					 {"1", "5", "1", "1", si, mensaje[8][id], "90", "25", "lormeRixReportes", "escribirMensaje", nroEquipo}, // respuesta 
					 
					 // Version modelo.
					 {"0", "18", "2", "1", si, " "},
					 {"0", "19", "2", "1", si, mensaje[9][id] + modelo, null, "BOLD", null}, // respuesta
					 {"0", "20", "2", "1", si, firmware, null, "BOLD", null}, // respuesta
					};

			strConf[2] = strConf11;
				
			String[][][] acciones = {null, null, null, null,
									{{"lormeRixReportes","aceptarInstanciarLecturaEquipo",""},{"lormeRixMantenimiento","cancelarGenerico",""}, null}
			};
						
			String[]opcGen = {Idiomas.TXT_REP[10][6][id] +matricula.substring(1,3),String.valueOf(1),String.valueOf(2),"0","file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_EstadoEquipo_"+id+".HTML"};
			new GuiGenerica (Ventana.frame, id, intConf, strConf, null, acciones, opcGen);
		} else if (linea.length() > 0 && linea.substring(0,1).equals("B")) {
				String [][] mensaje = {
						{"Modelo: "						, "Model: "						, "Modelo: "},
				};
				String matricula	= linea;
				String modelo		= 							obtenerModeloSAP(matricula, id);
				String firmware		= 							obtenerVersiónFirmware(matricula, id);
				
				// Kind B shows only model and firmware, in two rows, with no list data.
				int[][] intConf = {{0},{0},{1,1,0},{0}};
				String[][][] strConf = new String[4][][];
				String [][] strConf11 =  {// distribucion en cuadricula del panel.
						{"0", "0", "2", "1", si, mensaje[0][id] + modelo, null, "BOLD", null},
						{"0", "1", "2", "1", si, firmware, null, "BOLD", null}, // respuesta
						};

				strConf[2] = strConf11;
				
				String[][][] acciones = {null, null, null, null,
									{{"lormeRixReportes","aceptarInstanciarLecturaEquipo",""},{"lormeRixMantenimiento","cancelarGenerico",""}, null}
				};	
				
				String[]opcGen = {Idiomas.TXT_REP[10][6][id] +matricula.substring(1,3),String.valueOf(1),String.valueOf(2),"0","file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_EstadoEquipo_"+id+".HTML"};						
				new GuiGenerica (Ventana.frame, id, intConf, strConf, null, acciones, opcGen);					
				
		} else if (linea.length() > 0 && linea.substring(0,1).equals("G")) {
				String [][] mensaje = {
						{"Modelo: "						, "Model: "						, "Modelo:"},
						{"Memoria: "						, "Memory: "					, "Memória:"},
						{"PLUs: "							, "PLU's: "						, "PLUs:"},
						{"Estado cajón: "					, "Box status: "				, "Estado da gaveta:"},
						{"Sensor de papel: "				, "Paper sensor: "				, "Sensor de papel:"},
						{"Estado impresor: "				, "Printer status: "			, "Estado do impressor:"},
						{"Fecha y hora equipo: "			, "Equipment date and time: "	, "Data e hora equip.:"},
						{"Estado equipo"					, "Equipment status"			, "Estado do equip."},
						{"Estado fiscal"					, "Fiscal status"				, "Estado fiscal"},
						{"Venta por hora"					, "Sale for hour"				, "Venda por hora"},
						{""									, ""							, ""},
						{""									, ""							, ""}
				};

				String[][] tablaFiscal = {
						{"Parámetro"					, "Parameter"						, "Parâmetro"},
						{"Valor"						, "Value"							, "Valor"},
						{"Certificado"					, "Certificate"						, "Certificado"},
						{"Nro.de serie"					, "Serial number"					, "Nro. de série"},
						{"Fiscalizado"					, "Audited"							, "Auditado"},
						{"Categoria"					, "Category"						, "Categoria"},
						{"Razón social"					, "Company name"					, "Razão social"},
						{"CUIT"							, "CUIT"							, "CNPJ"},
						{"Nro.Punto de Venta"			, "Point of sale number"			, "Nro. do ponto de venda"},
						{"Documento abierto"			, "Open document"					, "Documento aberto"},
						{"Reseteos realizados"			, "Resets made"						, "Redefinições realizadas"},
						{"Mem.fiscal cerrada"			, "Closed fiscal memory"			, "Mem.fiscal fechada"},
						{"Z's restantes"				, "remaining Z's"					, "Z's restantes"},
						{"Último nro.TF"				, "TF last number"					, "Último nro. TF"},
						{"Último nro.NFH"				, "NFH last number"					, "Último nro. NFH"},
						{"Último nro.NF"				, "NF last number"					, "Último nro. NF "},
						{"Último nro.Z"					, "Z  last number"					, "Último nro.Z"},
						{"Cantidad de TF"				, "Number of TF"					, "Quantidade de TF"},
						{"Cantidad de NFH"				, "Number of NFH"					, "Quantidade de NFH"},
						{"Cantidad de NF"				, "Number of NF"					, "Quantidade de NF "},
						{"Cant.cancelaciones"			, "Nº of cancellations"				, "Quantidade de cancelamentos"},
						{"Cantidad de reseteos"			, "Number of resets"				, "Quantidade de redefinições"},
				};


				String[][] tablaVtaHoras = {
						{"Hora"							, "Time"							, "Hora"},
						{"Vendido ($)"					, "Sold"							, "Vendidos ($)"},
						{"01:00hs"						, "01:00hs"							, "01:00hs"},
						{"02:00hs"						, "02:00hs"							, "02:00hs"},
						{"03:00hs"						, "03:00hs"							, "03:00hs"},
						{"04:00hs"						, "04:00hs"							, "04:00hs"},
						{"05:00hs"						, "05:00hs"							, "05:00hs"},
						{"06:00hs"						, "06:00hs"							, "06:00hs"},
						{"07:00hs"						, "07:00hs"							, "07:00hs"},
						{"08:00hs"						, "08:00hs"							, "08:00hs"},
						{"09:00hs"						, "09:00hs"							, "09:00hs"},
						{"10:00hs"						, "10:00hs"							, "10:00hs"},
						{"11:00hs"						, "11:00hs"							, "11:00hs"},
						{"12:00hs"						, "12:00hs"							, "12:00hs"},
						{"13:00hs"						, "13:00hs"							, "13:00hs"},
						{"14:00hs"						, "14:00hs"							, "14:00hs"},
						{"15:00hs"						, "15:00hs"							, "15:00hs"},
						{"16:00hs"						, "16:00hs"							, "16:00hs"},
						{"17:00hs"						, "17:00hs"							, "17:00hs"},
						{"18:00hs"						, "18:00hs"							, "18:00hs"},
						{"19:00hs"						, "19:00hs"							, "19:00hs"},
						{"20:00hs"						, "20:00hs"							, "20:00hs"},
						{"21:00hs"						, "21:00hs"							, "21:00hs"},
						{"22:00hs"						, "22:00hs"							, "22:00hs"},
						{"23:00hs"						, "23:00hs"							, "23:00hs"},
						{"24:00hs"						, "24:00hs"							, "24:00hs"},
				};

				String 	matricula			= linea;
				String modelo		= 							obtenerModeloSAP(matricula, id);
				String firmware		= 							obtenerVersiónFirmware(matricula, id);

				// Memoria.
				matricula				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 2, 2);
				String memoriaDisponible = matricula.substring(12,17);
				String memoriaUtilizada 	= matricula.substring(17,22);
				
				// PLUs.
				matricula				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 3, 3);
				String cantidadPLUs 		= matricula.substring( 7,12);
				String cantidadPLUsUtilizados			= matricula.substring(12,17);
				// Free PLUs are total minus used as a double, so 1000 and 250 give "750.0".
				String cantidadPLUsDisponibles 			= String.valueOf(Double.parseDouble(cantidadPLUs) - Double.parseDouble(cantidadPLUsUtilizados));

				// Estado fiscal (el formato depende del pais del equipo).
				matricula				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 4, 4);
				String estadoFiscal[] 			= new String[20];
				int r = 0;
				String pais = "";
				try {pais = Equipos.obtenerPais(Integer.parseInt(matricula.substring(1,3)));}catch (Exception e) {}

				// The AR layout has a 10-character serial and an 11-character tax id, and the
				// other layout 13 and 20, which shifts every later field. The point of sale, for
				// example, starts at 90 in one and 102 in the other. Both fill the same 20 slots
				// in the order of tablaFiscal.
				if (pais.equalsIgnoreCase("AR")){
					estadoFiscal[r++] = 	matricula.substring( 7, 8);  // Certifcado
					estadoFiscal[r++] = 	matricula.substring( 8,18);  // Nro. de serie
					estadoFiscal[r++] = 	matricula.substring(18,19);  // Fiscalizado
					estadoFiscal[r++] = 	matricula.substring(19,39);  // Categoria
					estadoFiscal[r++] = 	matricula.substring(39,79);  // Razon social
					estadoFiscal[r++] = 	matricula.substring(79,90);  // CUIT
					estadoFiscal[r++] = 	matricula.substring(90,94);  // Nro Punto de venta
					estadoFiscal[r++] = 	matricula.substring(94,95);  // Doc abierto
					estadoFiscal[r++] = 	matricula.substring(95,96);  // Reseteos realizados
					estadoFiscal[r++] = 	matricula.substring(96,97);  // Mem fiscal cerrada
					estadoFiscal[r++] = 	matricula.substring(97,102); // Z's restantes
					estadoFiscal[r++] = 	matricula.substring(102,110); // ultimo Nro TF
					estadoFiscal[r++] = 	matricula.substring(110,114); // ultimo Nro NFH
					estadoFiscal[r++] = 	matricula.substring(114,118); // ultimo Nro NF
					estadoFiscal[r++] = 	matricula.substring(118,123); // ultimo Nro Z
					estadoFiscal[r++] = 	matricula.substring(123,131); // Cant TF
					estadoFiscal[r++] = 	matricula.substring(131,135); // Cant NFH
					estadoFiscal[r++] = 	matricula.substring(135,139); // Cant NF
					estadoFiscal[r++] = 	matricula.substring(139,147); // Cant Cancel
					estadoFiscal[r++] = 	matricula.substring(147,150); // Cant Reseteos
				} else {
					estadoFiscal[r++] = 	matricula.substring( 7, 8);  // Certifcado
					estadoFiscal[r++] = 	matricula.substring( 8,21);  // Nro. de serie
					estadoFiscal[r++] = 	matricula.substring(21,22);  // Fiscalizado
					estadoFiscal[r++] = 	matricula.substring(22,42);  // Categoria
					estadoFiscal[r++] = 	matricula.substring(42,82);  // Razon social
					estadoFiscal[r++] = 	matricula.substring(82,102);  // CUIT
					estadoFiscal[r++] = 	matricula.substring(102,106);  // Nro Punto de venta
					estadoFiscal[r++] = 	matricula.substring(106,107);  // Doc abierto
					estadoFiscal[r++] = 	matricula.substring(107,108);  // Reseteos realizados
					estadoFiscal[r++] = 	matricula.substring(108,109);  // Mem fiscal cerrada
					estadoFiscal[r++] = 	matricula.substring(109,114); // Z's restantes
					estadoFiscal[r++] = 	matricula.substring(114,122); // ultimo Nro TF
					estadoFiscal[r++] = 	matricula.substring(122,126); // ultimo Nro NFH
					estadoFiscal[r++] = 	matricula.substring(126,130); // ultimo Nro NF
					estadoFiscal[r++] = 	matricula.substring(130,135); // ultimo Nro Z
					estadoFiscal[r++] = 	matricula.substring(135,143); // Cant TF
					estadoFiscal[r++] = 	matricula.substring(143,147); // Cant NFH
					estadoFiscal[r++] = 	matricula.substring(147,151); // Cant NF
					estadoFiscal[r++] = 	matricula.substring(151,159); // Cant Cancel
					estadoFiscal[r++] = 	matricula.substring(159,162); // Cant Reseteos
				}

				// Estado del ticket.
				matricula				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 5, 5);
				String estadoTicket	= matricula.substring(9, 10); // estado del ticket (A = abierto).
				String estadosTicket[][] = {
						{tagRojo[0]+"Abierto" + tagRojo[1], tagRojo[0]+"Opened" + tagRojo[1], tagRojo[0]+"Aberto" + tagRojo[1]},
						{"Cerrado", "Closed", "Fechado"}
				};
				String estadoTicketTxt = estadosTicket[1][id];
				if (estadoTicket.equalsIgnoreCase("A")) {
					estadoTicketTxt = estadosTicket[0][id];
				}
				
				matricula				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 6, 6);
				String estadoHoraVenta	= matricula.substring(9,11); // campo leido y no mostrado.

				// Sensor de papel.
				matricula				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 7, 7);
				String estadoSensorPapel	= matricula.substring(9,10); // estado del sensor de papel.
				String estadosSensor[][]  = {
						{"OK", "OK", "OK"},
						{tagRojo[0]+"Error en ticket de auditoria" + tagRojo[1],tagRojo[0]+"Audit ticket error" + tagRojo[1],tagRojo[0]+"Erro no tíquet de auditoria" + tagRojo[1]},
						{tagRojo[0]+"Error en ticket de usuario" + tagRojo[1],tagRojo[0]+"User ticket error" + tagRojo[1],tagRojo[0]+"Erro no tíquet do usuário" + tagRojo[1]},
						{tagRojo[0]+"Error en ambos tickets" + tagRojo[1],tagRojo[0]+"Ticket's error" + tagRojo[1],tagRojo[0]+"Erro em ambos os tíquets" + tagRojo[1]}
				};
				String estadoSensorPapelTxt = estadosSensor[0][id];
				// Sensor codes A, T and E map to the audit, user and both-ticket errors; anything
				// else shows OK.
				if (estadoSensorPapel.equalsIgnoreCase("A")) {
					estadoSensorPapelTxt = estadosSensor[1][id];
				} else if (estadoSensorPapel.equalsIgnoreCase("T")) {
					estadoSensorPapelTxt = estadosSensor[2][id];
				} else if (estadoSensorPapel.equalsIgnoreCase("E")) {
					estadoSensorPapelTxt = estadosSensor[3][id];
					
				}
				
				// Impresor.
				matricula				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 8, 8);
				String estadoImpresor	= matricula.substring(9,10); // estado del impresor (O = OK).
				String estadosImpresor[][]  = {
						{tagRojo[0]+"Error" + tagRojo[1], tagRojo[0]+"Error" + tagRojo[1], tagRojo[0]+"Erro" + tagRojo[1]},
						{"OK", "OK", "OK"}
				};
				String estadoImpresorTxt = estadosImpresor[0][id];
				
				// Only O shows OK; any other code shows Error.
				if (estadoImpresor.equalsIgnoreCase("O")) {
					estadoImpresorTxt = estadosImpresor[1][id];
				} 

				// Fecha y hora del equipo.
				matricula				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 9, 9);
				String fecha			= matricula.substring( 7, 9);
				String mes				= matricula.substring( 9,11);
				String ano				= matricula.substring(11,13);
				String hora				= matricula.substring(13,15);
				String minuto			= matricula.substring(15,17);
				String fechaHora		= fecha + "/" + mes + "/" + ano + "  " + hora + ":" + minuto;

				// Venta por hora (una linea por hora a partir de la linea 10).
				String ventaHora[] 		= new String[24];
				// Every hour starts as "---", so hours the device does not report still show a
				// value.
				for (r = 0; r < ventaHora.length; r++) {
					ventaHora[r] = "---";
				}
				int offsetArchivo = 10;
				r = 0;
				while (r < 24 && ComArchivo.leerArchivo(JEvleLio.ARC_EXT, offsetArchivo, offsetArchivo) != null  && ComArchivo.leerArchivo(JEvleLio.ARC_EXT, offsetArchivo, offsetArchivo).length() > 5) {
				
					try {
					matricula 			= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, offsetArchivo, offsetArchivo);
					int index = Integer.parseInt(matricula.substring(8,10))-1;
					ventaHora[index] 	= String.valueOf(Double.valueOf(matricula.substring(10,23)).doubleValue()/Math.pow(10,ModeloDeDatos.CF_decimales_montos));
					offsetArchivo++;
					r++;
				
				}catch (Exception m) {
					
					r++;
					System.err.println("Error en linea "+matricula);
				}
			}

				String tipoPanel = "4";
				// Six lists: 0 the memory pie, 1 the PLU pie, 2 the fiscal rows, 3 their table
				// settings, 4 the hourly rows and 5 their settings. Each list is as tall as the
				// longer table without its two header rows, 24.
				Object[][][] objRelacionados = new Object[6][UtlGeneral.obtenerMaximo(tablaFiscal.length - 2, tablaVtaHoras.length - 2)][24];
				r = 0;
				// Grafico de memoria.
				objRelacionados[r][0][0] = "GRAF_TORTA";
				objRelacionados[r][0][1] = "0";
				objRelacionados[r][0][2] = "true";
				objRelacionados[r][0][3] = "";
				objRelacionados[r][0][4] = "";
				objRelacionados[r][0][5] = "";
				objRelacionados[r][0][6] = "";
				objRelacionados[r][0][7] = "";
				objRelacionados[r][0][8] = "Memoria utilizada";
				objRelacionados[r][0][9] = "Memoria libre";
				objRelacionados[r][0][10] = null;
				objRelacionados[r][0][11] = memoriaUtilizada;
				objRelacionados[r][0][12] = memoriaDisponible;
				objRelacionados[r++][0][13] = null;
				// Grafico de PLUs.
				objRelacionados[r][0][0] = "GRAF_TORTA";
				objRelacionados[r][0][1] = "0";
				objRelacionados[r][0][2] = "true";
				objRelacionados[r][0][3] = "";
				objRelacionados[r][0][4] = "";
				objRelacionados[r][0][5] = "";
				objRelacionados[r][0][6] = "";
				objRelacionados[r][0][7] = "";
				objRelacionados[r][0][8] = "PLU's utilizados";
				objRelacionados[r][0][9] = "PLU's libres";
				objRelacionados[r][0][10] = null;
				objRelacionados[r][0][11] = cantidadPLUsUtilizados;
				objRelacionados[r][0][12] = cantidadPLUsDisponibles;
				objRelacionados[r++][0][13] = null;
				// Tabla de estado fiscal.
				for (int i = 0; i < tablaFiscal.length - 2; i++) {
					// Rows 2 onward of tablaFiscal label the 20 values of estadoFiscal in the same
					// order.
					objRelacionados[r][i][0] = tablaFiscal[i + 2][id];
					objRelacionados[r][i][1] = estadoFiscal[i];
				}
				r++;
				objRelacionados[r][0][0] = "false";
				objRelacionados[r++][0][1] = "false";
				// Tabla de venta por hora.
				for (int i = 0; i < tablaVtaHoras.length - 2; i++) {
					// Rows 2 onward of tablaVtaHoras label the 24 hours held in ventaHora.
					objRelacionados[r][i][0] = tablaVtaHoras[i + 2][id];
					objRelacionados[r][i][1] = ventaHora[i];
				}
				r++;
				objRelacionados[r][0][0] = "false";
				objRelacionados[r++][0][1] = "false";

				int[][] intConf = new int[4][];
				intConf[0] = new int[1];
				intConf[1] = new int[1];
				// Seventeen component rows plus the trailing 0. The two 18 entries are the pie
				// rows, and each 20, 8 pair is a table title followed by its grid, as in the
				// reading window.
				intConf[2] = new int[18];
				intConf[2][ 0] = 19;
				intConf[2][ 1] = 20;
				intConf[2][ 2] = 1;
				intConf[2][ 3] = 18;
				intConf[2][ 4] = 1;
				intConf[2][ 5] = 18;
				intConf[2][ 6] = 1;
				intConf[2][ 7] = 1;
				intConf[2][ 8] = 1;
				intConf[2][ 9] = 1;
				intConf[2][ 10] = 1;
				intConf[2][ 11] = 1;
				intConf[2][ 12] = 1;
				intConf[2][ 13] = 20;
				intConf[2][ 14] = 8;
				intConf[2][ 15] = 20;
				intConf[2][ 16] = 8;
				intConf[3] = new int[1];
					
			String [][][] strConf = new String[4][][];
			String[][] strConf11 =  {//Info general
					
					{"0", "0", "1", "1", si, "4"},
					{"0", "0", "1", "1", si, mensaje[7][id], "10"},
					{"0", "0", "1", "1", si, mensaje[1][id], null, "BOLD", null},
					{"0", "1", "1", "1", si, "200", "200", "33", "47", "95", tipoPanel, "4", "30", "62", "98", ""},
					{"1", "0", "1", "1", si, mensaje[2][id], null, "BOLD", null},
					{"1", "1", "1", "1", si, "200", "200", "33", "47", "95", tipoPanel, "4", "30", "62", "98", ""},
					{"0", "5", "2", "1", si, mensaje[3][id] + estadoTicketTxt, null, "BOLD", null},
					{"0", "6", "2", "1", si, mensaje[4][id] + estadoSensorPapelTxt, null, "BOLD", null},
					{"0", "7", "2", "1", si, mensaje[5][id] + estadoImpresorTxt, null, "BOLD", null},
					{"0", "8", "2", "1", si, mensaje[6][id] + fechaHora, null, "BOLD", null},
					{"0", "9", "2", "1", si, " ", null, "BOLD", null},
					{"0", "10", "2", "1", si, mensaje[0][id] + modelo, null, "BOLD", null},
					{"0", "11", "2", "1", si, firmware, null, "BOLD", null},
					// Estado fiscal.
					{"0", "0", "1", "1", si, mensaje[8][id], "1"},
					{"0", "1", "2", "1", si, "400", "320", "50", tablaFiscal[0][id], tablaFiscal[1][id], null, "140", "260", null},
					// Venta por hora.
					{"0", "0", "1", "1", si, mensaje[9][id], "1"},
					{"0", "1", "2", "1", si, "400", "385", "50", tablaVtaHoras[0][id], tablaVtaHoras[1][id], null, "140", "260", null},
					};
			strConf[2] = strConf11;

			String[][][] acciones = {null, null, null, null,
									{{"lormeRixReportes","aceptarInstanciarLecturaEquipo",""},{"lormeRixMantenimiento","cancelarGenerico",""}, null}
			};

			// The title takes characters 1 and 2 of matricula, which by now holds the last reply
			// line read.
			String[]opcGen = {Idiomas.TXT_REP[10][6][id] +matricula.substring(1,3),String.valueOf(1),String.valueOf(2),"0","file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_EstadoEquipo_"+id+".HTML"};
			new GuiGenerica (Ventana.frame, id, intConf, strConf, objRelacionados, acciones, opcGen);

		} else if (linea.length() > 0 && linea.substring(0,1).equals("H")) {
				String [][] mensaje = {
						{"Modelo: "						, "Model: "						, "Modelo: "},
				};
				String matricula	= linea;
				String modelo		= 							obtenerModeloSAP(matricula, id);
				String firmware		= 							obtenerVersiónFirmware(matricula, id);
				
				// Kind H, like kind B, shows only model and firmware in two rows.
				int[][] intConf = {{0},{0},{1,1,0},{0}};
				String[][][] strConf = new String[4][][];
				String [][] strConf11 =  {// distribucion en cuadricula del panel.
						{"0", "0", "2", "1", si, mensaje[0][id] + modelo, null, "BOLD", null},
						{"0", "1", "2", "1", si, firmware, null, "BOLD", null}, // respuesta
						};

				strConf[2] = strConf11;
				
				String[][][] acciones = {null, null, null, null,
									{{"lormeRixReportes","aceptarInstanciarLecturaEquipo",""},{"lormeRixMantenimiento","cancelarGenerico",""}, null}
				};	
				
				String[]opcGen = {Idiomas.TXT_REP[10][6][id] +matricula.substring(1,3),String.valueOf(1),String.valueOf(2),"0","file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_EstadoEquipo_"+id+".HTML"};						
				new GuiGenerica (Ventana.frame, id, intConf, strConf, null, acciones, opcGen);					

		}else{
			// Reached when the first reply line is empty or starts with a letter none of the
			// branches handles.
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, Idiomas.VALIDAR[24][Idiomas.IDIOMA], null);
		}
	}


	// ---- members from lormeRixReportes.7.java ----


    public static String obtenerModeloSAP(String lineaArchivoEXT, int idioma) {
        // The model code is characters 7 to 26 of the line, trimmed, turned into a description in
        // the given language by Equipos.obtenerDscModeloSAP.
        String rta = Equipos.obtenerDscModeloSAP(lineaArchivoEXT.substring(7, 27).trim(), idioma);

        return rta;
    }

    /**
     * Obtiene la versión de firmware de una línea del archivo EXT.
     * 
     * @param lineaArchivoEXT
     * @param idioma
     */
    public static String obtenerVersiónFirmware(String lineaArchivoEXT, int idioma) {
        String[][] mensaje = { { "No se identificó el número de versión de firmware", "Can not identify firmware version number",
                 "Não identificado o número da versão de firmware" },
                               { "Versión de firmware ", "Firmware version ", "Versão de firmware " } };
        // Lines longer than 20 characters give the caption plus characters 27 to 31, trimmed;
        // shorter lines keep the not-identified message.
        String     rta     = mensaje[0][idioma];

        if (lineaArchivoEXT.length() > 20) {
            rta = mensaje[1][idioma] + lineaArchivoEXT.substring(27, 32).trim();
        }

        return rta;
    }

    /**
     * Stock sort choices: rows 0 to 2 become nroPLU, nomPLU, and section then family in
     * aceptarListadoStock.
     */
    private static final String[][] COMBO_ORDEN_STOCK = { { "número de PLU", "PLU number", "número da PLU" },
                                                          { "nombre de PLU", "PLU name", "nome da PLU" },
                                                          { "departamento y familia", "department and family",
                                                            "departamento e família" } };

    /**
     * Same question flow as consultarEstadisticas, but the method named to lormeRixComunicacion
     * for afterwards is instanciarControlStock.
     */
    public static void controlarStock(String titulo) {
        if (!ModeloDeDatos.vend_flotantes_Report) {
            String[] pregunta = { "Desea obtener las estadísticas de los equipos primero?",
                                  "It wishes to obtain equipment statistics first?", "Deseja obter primeiro as estatísticas dos equipamentos?" };

            GuiInterfaces.hacerPregunta(Ventana.frame, id, pregunta[id]);

            if (GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_SI) {
                lormeRixComunicacion.claseAejecutar  = "lormeRixReportes";
                lormeRixComunicacion.metodoAejecutar = "instanciarControlStock";
                lormeRixComunicacion.obtenerEstadisticas(titulo);

                if (!ModeloDeDatos.sistemaRegistrado && (ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)) {
                    ModeloDeDatos.incrementarCantidadTransmisiones(cx);
                }
            } else {
                instanciarControlStock(titulo);
            }
        } else {
            instanciarControlStock(titulo);
        }
    }

    /**
     * Builds the stock window with the same layout as the PLU list window, texts from Idiomas
     * table 2 and three sort choices. List slots are sized to the largest of the section count,
     * the family count and the sort choices.
     */
    public static void instanciarControlStock(String titulo) {
        int   cantRegistros = UtlGeneral.obtenerMaximo(new int[] { cx.obtenerCantRegistros("Secciones"), cx.obtenerCantRegistros("Familias"),
                                                                   COMBO_ORDEN_STOCK.length, -1 });

        Object objRelacionados[][][] = new Object[4][1][cantRegistros];

        objRelacionados[0][0][0] = COMBO_ORDEN_STOCK[0][id];
        objRelacionados[0][0][1] = COMBO_ORDEN_STOCK[1][id];
        objRelacionados[0][0][2] = COMBO_ORDEN_STOCK[2][id];
        objRelacionados[1][0][0] = COMBO_TIPO_ORDEN[0][id];
        objRelacionados[1][0][1] = COMBO_TIPO_ORDEN[1][id];
        objRelacionados[2][0]    = cx.obtenerColumnaQuery("SELECT dscSeccion FROM Secciones ORDER BY dscSeccion", "Secciones", false, false);
        // Se duplican las comillas simples para no romper la consulta
        objRelacionados[3][0] =
            cx.obtenerColumnaQuery("SELECT dscFamilia FROM Familias F INNER JOIN Secciones S ON F.codSeccion = S.codSeccion WHERE dscSeccion = '"
                                   + String.valueOf(objRelacionados[2][0][0]).replace("'", "''") + "' ORDER BY dscFamilia", "Familias", false, false);

        int idxGui = 2;
        // Nine component rows plus the trailing 0, matching the nine rows of parametros[2].
        int tipoControles[][] = { new int[1], new int[1], { 1, 1, 7, 1, 7, 12, 7, 12, 7, 0 }, new int[1] };
        final String[] fila0    = { "0", "0", "4", "1", si, Idiomas.TXT_REP[idxGui][0][id], null, "BOLD", null };

        final String[][][] parametros = { null,
                                          null,
                                          { fila0, { "0", "1", "1", "1", si, Idiomas.TXT_REP[idxGui][1][id] },
                                            { "1", "1", "1", "1", si, "", Idiomas.TTT_REP[idxGui][0][id] },
                                            { "2", "1", "1", "1", si, Idiomas.TXT_REP[idxGui][2][id] },
                                            { "3", "1", "1", "1", si, "", Idiomas.TTT_REP[idxGui][1][id] },

                                            { "0", "2", "2", "1", si, Idiomas.TXT_REP[idxGui][3][id], "false", Idiomas.TTT_REP[idxGui][2][id] },
                                            { "2", "2", "2", "1", no, "", Idiomas.TTT_REP[idxGui][3][id] },

                                            { "0", "3", "2", "1", no, Idiomas.TXT_REP[idxGui][4][id], "false", Idiomas.TTT_REP[idxGui][4][id] },
                                            { "2", "3", "2", "1", no, "", Idiomas.TTT_REP[idxGui][5][id] }
                                          },
                                          null };

        // Callbacks at indexes 2 to 4 mirror the PLU list: section check box, section combo reload
        // and family check box.
        final String[][][] acciones = { null, null,
                                        { null, null, { "lormeRixReportes", "seleccionarFiltroStock", "S" },
                                          { "lormeRixReportes", "seleccionarSeccion", "2" },
                                          { "lormeRixReportes", "seleccionarFiltroStock", "F" }, null },
                                        null,
                                        { { "lormeRixReportes", "aceptarListadoStock", "" }, { "lormeRixMantenimiento", "cancelarGenerico", "" }, null } };

        final String[] opcGen = { titulo, String.valueOf(3), "0", "1",
                                  "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_Control_stock_" + id + ".HTML" };

        new GuiGenerica(Ventana.frame, id, tipoControles, parametros, objRelacionados, acciones, opcGen, false);
    }

    /**
     * Like seleccionarFiltroPLU, except that unticking the section does not disable a family combo
     * that is already enabled.
     */
    public static void seleccionarFiltroStock(GuiGenerica gui, int entidad, String parametro) {
        if (parametro.equals("S")) {
            boolean esSection = gui.isSelected(2, 0);

            gui.setEstadoGuiCombo(2, 2, esSection);
            gui.setEstadoGuiCheckBox(2, 1, esSection);
        } else if (parametro.equals("F")) {
            boolean esFamily = gui.isSelected(2, 1);

            gui.setEstadoGuiCombo(2, 3, esFamily);
        }
    }

    /**
     * Builds the stock query from the filters, opens ControlStock.jasper with it and closes the
     * window.
     */
    public static void aceptarListadoStock(GuiGenerica gui, int entidad, String parametro) {
        String orden      = gui.getStringCombo(2, 0) + " (" + gui.getStringCombo(2, 1) + ")";
        String fecha      = Fechas.obtenerFecha();
        String campoOrden = "nroPLU";

        // Sort index 1 gives nomPLU and 2 section then family; any other index keeps nroPLU.
        switch (gui.getIndiceCombo(2, 0)) {
            case 1:
                campoOrden = "nomPLU";
                break;

            case 2:
                campoOrden = "P.codSeccion, P.codFamilia";
                break;
        }

        String tipoOrden = "ASC";

        if (gui.getIndiceCombo(2, 1) == 1) {
            tipoOrden = "DESC";
        }

        String filtroSeccion = "";
        String codSeccion    = "0";

        // Same section and family lookup as aceptarListadoPLU, including the "0" section used when
        // the section filter is off.
        if (gui.isSelected(2, 0)) {
            Object[] cod   = cx.obtenerFilaQuery("SELECT codSeccion FROM Secciones WHERE dscSeccion = '"
                                                 + String.valueOf(gui.getStringCombo(2, 2)).replace("'", "''") + "'", false);

            codSeccion = (String) cod[0];

            if (codSeccion.length() > 0) {
                filtroSeccion = "AND P.codSeccion = " + codSeccion + " ";
                orden         = orden + ", " + Idiomas.LIBRE[47][id] + codSeccion;
            }
        }

        String filtroFamilia = "";

        if (gui.isSelected(2, 1)) {
            Object[] cod    = cx.obtenerFilaQuery("SELECT codFamilia FROM Familias WHERE codSeccion = " + codSeccion + " AND dscFamilia = '"
                                                  + String.valueOf(gui.getStringCombo(2, 3)).replace("'", "''") + "'", false);

            if (((String) cod[0]).length() > 0) {
                filtroFamilia = "AND P.codFamilia = " + ((String) cod[0]) + " ";
                orden         = orden + ", " + Idiomas.LIBRE[48][id] + ((String) cod[0]);
            }
        }

        // Sales are counted only from devices of these models; movements are taken from every
        // device.
        String whereModeloReport = " (modelo = '3600' OR modelo = '3600A' OR modelo = '3600AVB' OR modelo = '3600VB' OR modelo = '4000' OR modelo = '4000LCD' OR modelo = '4000LED' OR modelo = '4000VB') ";
        // The query is two halves joined by UNION. The first covers PLU types 'P' and 'R' and sums
        // pesoNeto, which are weights. The second covers every other type and sums unidades.
        // Movement types 1, 2 and 3 feed Ingreso, Egreso and Devolucion. Stock is Ingreso - Egreso
        // - Devolucion - Ventas, for example 10 - 2 - 1 - 3 = 4. IFNULL turns PLUs with no
        // movements into zeros instead of a null stock. The final ORDER BY applies to the combined
        // result.
        String query =
            "SELECT nroPLU, nomPLU, P.codSeccion AS codSeccion, dscSeccion, P.codFamilia AS codFamilia, dscFamilia, IFNULL(Ingreso, 0) AS Ingreso, IFNULL(Egreso, 0) AS Egreso, IFNULL(Devolucion, 0)"
            + " AS Devolucion, IFNULL(Ventas, 0) AS Ventas, (IFNULL(Ingreso, 0) - IFNULL(Egreso, 0) - IFNULL(Devolucion, 0) - IFNULL(Ventas, 0)) AS Stock"
            + " FROM (SELECT nroPLU, nomPLU, tpoPLU, codSeccion, codFamilia FROM PLUs) P"
            + " LEFT JOIN Secciones Sec ON P.codSeccion = Sec.codSeccion"
            + " LEFT JOIN Familias Fam ON P.codSeccion = Fam.codSeccion AND P.codFamilia = Fam.codFamilia"
            + " LEFT JOIN (SELECT nroPLU AS nro, SUM(pesoNeto) AS Ingreso FROM Movimientos WHERE tpoMovimiento = 1 GROUP BY nroPLU) I ON P.nroPLU = I.nro"
            + " LEFT JOIN (SELECT nroPLU AS nro, SUM(pesoNeto) AS Egreso FROM Movimientos WHERE tpoMovimiento = 2 GROUP BY nroPLU) E ON P.nroPLU = E.nro"
            + " LEFT JOIN (SELECT nroPLU AS nro, SUM(pesoNeto) AS Devolucion FROM Movimientos WHERE tpoMovimiento = 3 GROUP BY nroPLU) D ON P.nroPLU = D.nro"
            + " LEFT JOIN (SELECT nroPLU, SUM(totPesoUni + totPesoUniPre) AS Ventas FROM TotalesPLU T INNER JOIN Equipos Eq ON T.nroEquipo = Eq.nroEquipo WHERE "
                                       + whereModeloReport + " GROUP BY nroPLU) T ON P.nroPLU = T.nroPLU "
            + "WHERE (tpoPLU = 'P' OR tpoPLU = 'R') " + filtroSeccion + filtroFamilia + " UNION "
            + "SELECT nroPLU, nomPLU, P.codSeccion AS codSeccion, dscSeccion, P.codFamilia AS codFamilia, dscFamilia, "
            + "IFNULL(Ingreso, 0) AS Ingreso, IFNULL(Egreso, 0) AS Egreso, IFNULL(Devolucion, 0) AS Devolucion, IFNULL(Ventas, 0) AS Ventas, "
            + "(IFNULL(Ingreso, 0) - IFNULL(Egreso, 0) - IFNULL(Devolucion, 0) - IFNULL(Ventas, 0)) AS Stock "
            + "FROM (SELECT nroPLU, nomPLU, tpoPLU, codSeccion, codFamilia FROM PLUs) P "
            + "LEFT JOIN Secciones Sec ON P.codSeccion = Sec.codSeccion LEFT JOIN Familias Fam ON P.codSeccion = Fam.codSeccion AND P.codFamilia = Fam.codFamilia "
            + "LEFT JOIN (SELECT nroPLU AS nro, SUM(unidades) AS Ingreso FROM Movimientos WHERE tpoMovimiento = 1 GROUP BY nroPLU) I ON P.nroPLU = I.nro "
            + "LEFT JOIN (SELECT nroPLU AS nro, SUM(unidades) AS Egreso FROM Movimientos WHERE tpoMovimiento = 2 GROUP BY nroPLU) E ON P.nroPLU = E.nro "
            + "LEFT JOIN (SELECT nroPLU AS nro, SUM(unidades) AS Devolucion FROM Movimientos WHERE tpoMovimiento = 3 GROUP BY nroPLU) D ON P.nroPLU = D.nro "
            + "LEFT JOIN (SELECT nroPLU, SUM(totPesoUni + totPesoUniPre) AS Ventas FROM TotalesPLU T INNER JOIN Equipos Eq ON T.nroEquipo = Eq.nroEquipo WHERE "
                                       + whereModeloReport + " GROUP BY nroPLU) T ON P.nroPLU = T.nroPLU "
            + "WHERE tpoPLU <> 'P' AND tpoPLU <> 'R' " + filtroSeccion + filtroFamilia + " ORDER BY " + campoOrden + " " + tipoOrden;
        
        if (debug) {
            System.out.println(query);
        }

        // Parameter table in the same layout as the other reports, with captions for each stock
        // column.
        String valor[][] = { { "Titulo", "Reporte de control de stock", "Stock control report", "Relatório de controle de estoque" },
                             { "Ordenado", "Ordenado por " + orden, "Order by " + orden, "Organizado por " + orden },
                             { "Fecha", "Fecha del listado: " + fecha, "Listing date: " + fecha, "Data da listagem: " + fecha },
                             { "lblNumero", "Número", "Number", "Número" }, { "lblNombre", "Nombre", "Name", "Nome" },
                             { "lblSeccion", "Departamento", "Department", "Departamento" }, { "lblFamilia", "Familia", "Family", "Família" },
                             { "lblIngreso", "Ingreso", "Input", "Entrada" }, { "lblEgreso", "Egreso", "Output", "Saída" },
                             { "lblDevolucion", "Devolución", "Devolution", "Devolução" }, { "lblVentas", "Ventas", "Sales", "Vendas" },
                             { "lblStock", "Stock", "Stock", "Estoque" }, { "Pagina", "<" + fecha + "> Página", "<" + fecha + "> Page", "<" + fecha + "> Página" },
                             { "De", "de", "of", "de" } };

        try {
            new GuiJasperManager(Ventana.frame, cx, valor[0][id + 1], id, UtlGeneral.PATH_SISTEMA + "/Reportes/ControlStock.jasper", valor, id, query);
        } catch (Exception e) {
            e.printStackTrace();
        }

        gui.dispose();
    }

    /**
     * Opens a one-field window for the text to show on a device. nroEquipo travels as the accept
     * button's parameter to aceptarEscribirMensaje.
     */
    public static void escribirMensaje(GuiGenerica gui, String nroEquipo) {
        String[][] mensaje = { { "Mensaje", "Message", "Mensagem" },
                               { "Escriba el mensaje aquí", "Write message here", "Escreva a mensagem aqui" },
                               { "Mostrar mensaje en pantalla", "Show message in screen", "Mostrar mensagens na tela" } };

        int tipoControles[][] = { new int[1], new int[1], { 1, 2, 0 }, new int[1] };

        final String[][][] parametros = { null,
                                          null,
                                          { { "0", "0", "1", "1", si, mensaje[0][id] },
                                            { "1", "0", "1", "1", si, "", mensaje[0][id], "20" } },
                                          null };

        final String[][][] acciones = { null, null, null, null,
                                        { { "lormeRixReportes", "aceptarEscribirMensaje", nroEquipo },
                                          { "lormeRixMantenimiento", "cancelarGenerico", "" }, null } };

        final String[] opcGen = { mensaje[2][id], String.valueOf(2), String.valueOf(2), "0",
                                  "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_EstadoEquipo_" + id + ".HTML" };

        new GuiGenerica(Ventana.frame, id, tipoControles, parametros, null, acciones, opcGen);
    }

    public static void aceptarEscribirMensaje(GuiGenerica gui, int entidad, String nroEquipo) {
        // The text is fitted to 20 characters and upper-cased, then prefixed with 1230 and sent to
        // the device; the window closes right after sending.
        String mensaje = UtlGeneral.adaptarCantidadCaracteres(gui.getTextGuiTextField(2, 0), 20, "STRING").toUpperCase();
        String comando = "1230" + mensaje;

        lormeRixComunicacion.transmitirComando(nroEquipo, comando, false, null, null);
        gui.dispose();
    }

    /**
     * Shared accept action of every status window: it only closes the window.
     */
    public static void aceptarInstanciarLecturaEquipo(GuiGenerica gui, int entidad, String parametro) {
        gui.dispose();
    }

}
