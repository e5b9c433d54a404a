import Interfaces.GuiGenerica;
import Utilidades.UtlGeneral;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;
import java.sql.SQLException;

public class lormeRixMantenimiento extends lormeRix_2 {
	/**
	 * These are visibility flags passed to GuiGenerica. "0" shows the object, "1" disables it and
	 * "2" hides it, judging by how they are used: hidden rows use nv and the disabled buttons use
	 * no.
	 */
	static String					si				= "0";
	static String					no				= "1";
	static String					nv				= "2";
	static int						id				= Idiomas.IDIOMA;
	private static int				nroEquipoActivo	= 0;

	public static void configurarEquipo(GuiGenerica gui, int nro, String num) {
		//-- VENTANA DE CONFIGURACION
		
		nroEquipoActivo = nro;
		//-- Definicion de los textos tomados de Idiomas
		int idxGui = 9;

		//-- Campos de Equipo
		int op = 0;
		String btoFW       = no;
		String btoParXequipo = no;
		String cboStock    = nv;
		String codSum      = si;
		String eligeCodSum = si;
		String description = "";
		String modelo      = "";
		String code        = "";
		String com         = "";
		String par1        = "";
		String par2        = "";
		String stock       = "";
		String ctry        = "";
		String ver         = "";
		String status      = "1";
		String group      = "";
		String almacen      = "";

		// Parsing as a long strips leading zeros, so "007" becomes "7"; the same value is used
		// again in the departments filter below. A non-numeric num throws NumberFormatException
		// before any window is built.
		String nroEquipoSql = String.valueOf(Long.parseLong(num.trim()));
		String query = "SELECT nroEquipo, dscEquipo, modelo, codSuma, tpoCOM, parametro1, parametro2, parametro3, parametro4, parametro5, "
						+ "estadoEquipo, nomGrupo, dscAlmacen FROM Equipos E LEFT JOIN Grupos G "
							+ "ON E.codGrupo = G.codGrupo LEFT JOIN Almacenes A ON E.codAlmacen = A.codAlmacen WHERE nroEquipo = " + nroEquipoSql;
		cx.ejecutarQuery(query, false);
		try {
			if (cx.rs.next()) {
				description = cx.rs.getString(2);				
				modelo      = cx.rs.getString(3);
				code        = cx.rs.getString(4);
				com         = cx.rs.getString(5);
				// op selects the parameter labels from COMBO_TIPOS_COM: 0 for TCP/IP or any
				// unknown value, 1 for COM and 2 for USB KRETZ. This order matches the order of
				// the communication combo built below.
				if (com.equals("COM")) op = 1;
				else if (com.equals("USB KRETZ")) op = 2;
				par1        = cx.rs.getString(6);
				par2        = cx.rs.getString(7);
				stock       = cx.rs.getString(8);
				ctry        = cx.rs.getString(9);
				ver         = cx.rs.getString(10);
				status      = cx.rs.getString(11);
				group      = cx.rs.getString(12);
				almacen      = cx.rs.getString(13);
				// A blank version is replaced by the localized text at index 18, so the
				// firmware-version label never shows empty.
				if (ver.length()==0 || ver.equalsIgnoreCase(" ")) ver = Idiomas.TXT_MANT[idxGui][18][id];
			}
			// new Double(ver) throws on a non-numeric version. That lands in the empty catch
			// below, which also skips the stock check, so btoFW, btoParXequipo and cboStock keep
			// whatever they already hold. With no matching row, ver is "" and the same path is
			// taken.
			if  ((modelo.equalsIgnoreCase("7000") && new Double(ver) >= 3d ) ||
				 ((modelo.equalsIgnoreCase("4000") || modelo.equalsIgnoreCase("4000VB") || modelo.equalsIgnoreCase("4000LED") ||modelo.equals("4000LCD")) &&
					 	(!ctry.equalsIgnoreCase("AR") && !ctry.equalsIgnoreCase("ES") && !ctry.equalsIgnoreCase("BR") && !ctry.equalsIgnoreCase("UK")))  )
							btoFW = si;

			if (modelo.equalsIgnoreCase("4000") || modelo.equalsIgnoreCase("4000VB") || modelo.equalsIgnoreCase("4000LED") ||modelo.equals("4000LCD") ||
					modelo.equalsIgnoreCase("3300P") || modelo.equalsIgnoreCase("3300PPI") || modelo.equalsIgnoreCase("3300PPIT") ||  modelo.equalsIgnoreCase("3300ECO") ) btoParXequipo = si;

			String tipo = Equipos.obtenerCodEquipo(modelo);
			// The stock combo stays enabled only when the type code is C or F. seleccionarModelo
			// applies the same rule when the model changes.
			if (!tipo.equalsIgnoreCase("C") && !tipo.equalsIgnoreCase("F")) cboStock = no;
		}
		catch (SQLException ex) { cx.analizarExcepcion(ex, "configurarEquipo()", false); }
		catch (Exception ex2){}		
		String nomModelo = Equipos.obtenerDscModelo(modelo, id);
		int indexCombo   = 0;
		// stock holds the stock mode as an index into COMBO_STOCK. If it is empty or not a number,
		// indexCombo stays 0, which is the first entry. A number outside 0..2 throws when
		// COMBO_STOCK is indexed below.
		try { indexCombo = Integer.parseInt(stock);  }
		catch ( Exception ex ){}

		//-- Cantidad de filas de las tablas
		int cantFilas = cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[ 0][1]);
		int cantFila2 = cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[53][1]);
		int cantFila3 = cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[56][1]);
		
		// Every data section shares one row count. It is at least 9 and at least the largest row
		// count of entities 0, 53 and 56, so that each list fits. For example, 5, 12 and 3 rows
		// give 12.
		if (cantFilas < 9) cantFilas = 9;
		cantFilas = UtlGeneral.obtenerMaximo(cantFilas, cantFila2);
		cantFilas = UtlGeneral.obtenerMaximo(cantFilas, cantFila3);

		//-- Datos precargados
		Object[][][]datos = new Object[9][cantFilas][21];

		//-- COMBO MODELO
		datos[0][0][0] = Equipos.COMBO_MODELOS_NUEVO[0][id]; datos[0][0][1] = Equipos.COMBO_MODELOS_NUEVO[1][id];
		datos[0][0][3] = Equipos.COMBO_MODELOS_NUEVO[3][id]; datos[0][0][4] = Equipos.COMBO_MODELOS_NUEVO[4][id] ; datos[0][0][5] = Equipos.COMBO_MODELOS_NUEVO[5][id]; datos[0][0][6] = Equipos.COMBO_MODELOS_NUEVO[6][id];
		datos[0][0][7] = Equipos.COMBO_MODELOS_NUEVO[7][id]; datos[0][0][8] = Equipos.COMBO_MODELOS_NUEVO[8][id] ; datos[0][0][9] = Equipos.COMBO_MODELOS_NUEVO[9][id]; datos[0][0][10] = Equipos.COMBO_MODELOS_NUEVO[10][id];

		//-- COMBO TIPO DE COMUNICACION
		datos[1][0][0] = "TCP/IP";		datos[1][0][1] = "COM";			datos[1][0][2] = "USB KRETZ";

		//-- datos ACTIVO?
		if (status.equals("0"))  status = "false";
		else                     status = "true";

		//-- PR CODIGO DE SUMINISTRO
		if (modelo.equalsIgnoreCase("DS")) eligeCodSum = no;

		//-- PARAMETROS TIPO DE COMUNICACION
		datos[2][  0][0] = COMBO_TIPOS_COM[op][0][id];
		datos[2][  1][0] = COMBO_TIPOS_COM[op][1][id];
		datos[2][  0][1] = par1;
		datos[2][  1][1] = par2;

		datos[3][0][0] = "false";
		datos[3][0][1] = "true";

		//-- TABLA SECCIONES
		String[][] deptos     = ModeloDeDatos.obtenerRegistros(cx, 0, null);
		String    where       = " WHERE nroEquipo = " + nroEquipoSql;
		String[][] deptosEqui = ModeloDeDatos.obtenerRegistros(cx, 8, where);
		boolean    ok         = false;
		// This loop stops at the first row whose first column is null. It relies on
		// obtenerRegistros returning more rows than records, because there is no bound check on
		// deptos.length.
		for (int i = 0; deptos[i][0] != null; i++) {
			datos[4][i][0] = deptos[i][0];
			datos[4][i][1] = deptos[i][1];			
			ok = false;
			for (int z = 0; z < deptosEqui.length; z++) {
				// A department is checked when its code appears in column 1 of any department row
				// linked to this equipment.
				if (deptos[i][0].equals(deptosEqui[z][1])) ok = true;
			}
			datos[4][i][2] = new Boolean(ok);
		}

		//-- TABLA DE CODIGOS
		datos[5][0][0] = "false";
		datos[5][0][1] = "false";
		datos[5][0][2] = "true";
		
		//-- LISTA DE GRUPOS
		datos[6][0]   = cx.obtenerColumnaQuery("SELECT nomGrupo FROM Grupos ORDER BY nomGrupo", "Grupos", false, false);

		//-- LISTADO COMBO DE STOCK
		datos[7][0][0] = COMBO_STOCK[0][id];
		datos[7][0][1] = COMBO_STOCK[1][id];
		datos[7][0][2] = COMBO_STOCK[2][id];
		
		//-- LISTA DE Almacenes
		datos[8][0]   = cx.obtenerColumnaQuery("SELECT dscAlmacen FROM Almacenes ORDER BY dscAlmacen", "Almacenes", false, false);


		//-- Textos generales de GenericaGUI
		String titulo  = Idiomas.TXT_MANT[idxGui][1][id] + num;

		//-- Tamaño de los objetos
		int[][] tamañoCombo = {{ 0 }, { 0 }, { 1,2,1,7,1,1,14,1,2,1,7,1,8,1,8,12,1,7,12,1,14,1,1,7,1,7,0 }, { 0 } };

		//-- POSIBLES PARAMETROS DE LOS OBJETOS
		String[][][] parsObjetos = new String[4][][];

		//-- Definicion de COMBO EQUIPO
		String[][] paramsCombo0 = new String[26][];
		// fila only increases, so each row's position in paramsCombo0 follows the order of these
		// lines. The control indexes used by the callbacks, such as combo (2,0), (2,1) and (2,3),
		// depend on this order.
		int fila = 0;
		paramsCombo0[fila++] = new String [] {"0", "0", "1", "1", si, Idiomas.TXT_MANT[idxGui][2][id] };	//-- Equipo
		paramsCombo0[fila++] = new String [] {"1", "0", "2", "1", si, description, Idiomas.TTT_MANT[idxGui][0][id], ModeloDeDatos.ModeloDatos[7][1][2] };	//-- Descripcion del equipo
		paramsCombo0[fila++] = new String [] {"0", "1", "1", "1", si, Idiomas.TXT_MANT[idxGui][3][id] };			//-- Modelo
		paramsCombo0[fila++] = new String [] {"1", "1", "2", "1", si, nomModelo, Idiomas.TTT_MANT[idxGui][1][id] };	//-- Modelo Combo
		paramsCombo0[fila++] = new String [] {"0", "2", "1", "1", si, Idiomas.TXT_MANT[idxGui][17][id]  };
		paramsCombo0[fila++] = new String [] {"1", "2", "1", "1", si, ver };
		paramsCombo0[fila++] = new String [] {"2", "2", "1", "1", btoFW, Idiomas.TXT_MANT[idxGui][19][id], "180", "25", "lormeRixMantenimiento","actualizarFirmware",num }; 	//-- Actualizar FW
		paramsCombo0[fila++] = new String [] {"0", "12", "1", "1", si, Idiomas.TXT_MANT[idxGui][4][id] };			//-- Codigo suministro
		paramsCombo0[fila++] = new String [] {"1", "12", "2", "1", eligeCodSum, code, Idiomas.TTT_MANT[idxGui][2][id], ModeloDeDatos.ModeloDatos[7][3][2] };
		paramsCombo0[fila++] = new String [] {"0", "13", "1", "1", si, Idiomas.TXT_MANT[idxGui][5][id] };			//-- Comunicacion
		paramsCombo0[fila++] = new String [] {"1", "13", "2", "1", si, com, Idiomas.TTT_MANT[idxGui][3][id] };		//-- Comunicacion combo
		paramsCombo0[fila++] = new String [] {"0", "14", "3", "1", si, Idiomas.TXT_MANT[idxGui][6][id] };			//-- Parametros de com
		paramsCombo0[fila++] = new String [] {"0", "15", "3", "1", si, "300",  "47" , "140", Idiomas.TXT_MANT[idxGui][10][id], Idiomas.TXT_MANT[idxGui][11][id], null }; 	//-- Etiqueta Parametro comunicacion
		paramsCombo0[fila++] = new String [] {"0", "16", "3", "1", si, Idiomas.TXT_MANT[idxGui][7][id] };
		paramsCombo0[fila++] = new String [] {"0", "17", "3", "1", si, "450",  "95" , "60", Idiomas.TXT_MANT[idxGui][15][id],Idiomas.TXT_MANT[idxGui][12][id], Idiomas.TXT_MANT[idxGui][13][id], null , "80", "280", "90", null };
		paramsCombo0[fila++] = new String [] {"0", "20", "3", "1", si, Idiomas.TXT_MANT[idxGui][14][id], status , Idiomas.TTT_MANT[idxGui][4][id]};	//-- Activo
		paramsCombo0[fila++] = new String [] {"0", "21", "1", "1", si, Idiomas.TXT_MANT[idxGui][23][id]};	
		paramsCombo0[fila++] = new String [] {"1", "21", "3", "1", si, group, Idiomas.TTT_MANT[idxGui][6][id]};
		paramsCombo0[fila++] = new String [] {"2", "18", "1", "1", si, Idiomas.TXT_MANT[idxGui][16][id] , "false", Idiomas.TTT_MANT[idxGui][5][id]};
		paramsCombo0[fila++] = new String [] {"0", "19", "1","1",si, Idiomas.TXT_MANT[idxGui][24][id] };	//-- PARAMETROS X EQUIPOS
		paramsCombo0[fila++] = new String [] {"1", "19", "3","1", btoParXequipo, Idiomas.TXT_MANT[idxGui][25][id]  ,"120", "25", "lormeRixMantenimiento","parametrosPorEquipo", modelo};
		paramsCombo0[fila++] = new String [] {"3", "2", "1", "1", nv, ctry };  //--  Ctry
		paramsCombo0[fila++] = new String [] {"0", "30", "1", "1", nv, Idiomas.TXT_MANT[idxGui][25][id] };  //--  Es tipo stock
		// indexCombo comes from the stored stock value, so the combo opens on the saved mode.
		paramsCombo0[fila++] = new String [] {"1", "30", "2", "1", nv, COMBO_STOCK[indexCombo][id] , "Seleccione de que manera el equipo afectará el stock"};  //--  Es tipo combo stock
		paramsCombo0[fila++] = new String [] {"0", "32", "1", "1", nv, Idiomas.TXT_MANT[idxGui][26][id] };  //--  Es tipo almacen
		paramsCombo0[fila++] = new String [] {"1", "32", "2", "1", nv, almacen, Idiomas.TTT_MANT[idxGui][7][id] };  //--  Es tipo combo almacen


		parsObjetos[2] = paramsCombo0;

		//-- Acciones de los objetos
		String[][][] accionesTabla = new String[5][][];
		String[][] params5 = null ;		{
			params5   = new String[11][];
			// The entries of params5 follow the order of the combos and check boxes. Null means
			// the object has no action. Entry 8 is the "all departments" check box handled by
			// seleccionarTodosLosDeptos.
			params5[0] = null;
			params5[1] = new String[]{ "lormeRixMantenimiento", "seleccionarModelo"    , "" };
			params5[2] = null;
			params5[3] = new String[]{ "lormeRixMantenimiento", "seleccionarTipoComunicacion" , "" };
			params5[8] = new String[]{ "lormeRixMantenimiento", "seleccionarTodosLosDeptos", "" };
			accionesTabla[2]     = params5;
		}

		//-- Acciones de los botones
		String [][] params6 = null; 	{
			params6       = new String [4][];
			// The equipment number nro is passed as text so that the save and delete callbacks
			// know which record they act on.
			params6[0]    = new String [] {"lormeRixMantenimiento","guardarConfigurarEquipo", String.valueOf(nro) };
			params6[1]    = new String [] {"lormeRixMantenimiento","eliminarConfigurarEquipo", String.valueOf(nro) };
			params6[2]    = new String [] {"lormeRixMantenimiento","cancelarGenerico", "" };
			accionesTabla[4]   = params6;
		}

		//-- Opciones generales - Array de Strings [titulo - seleccion]
		String[] opcGen = {titulo, "6", "2", "0", "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_Configurar_un_Equipo_" + id + ".HTML"   };
		GuiGenerica act = new GuiGenerica(Ventana.frame, id, tamañoCombo, parsObjetos, datos, accionesTabla, opcGen, true);
	}
	
	public static void seleccionarModelo(GuiGenerica gui, int e, String t) {
		// The combo holds the localized model name, so it is turned back into a model code before
		// the type is looked up.
		String m    = gui.getStringCombo(2, 0);
		String cod  = Equipos.obtenerModeloEquipo(m, id);
		String code = Equipos.obtenerCodEquipo(cod);
		boolean enab = false;
		if (code.equalsIgnoreCase("C") || code.equalsIgnoreCase("F")) enab = true;
		gui.setEstadoGuiCombo(2, 3, enab);
		// For type D the text field is only disabled. Choosing another model afterwards does not
		// enable it again.
		if (code.equalsIgnoreCase("D")) gui.setEstadoGuiTextField(2, 1, false); 
	}
	public static void seleccionarTipoComunicacion(GuiGenerica gui, int e, String t) {
		int sel = gui.getIndiceCombo(2, 1);
		try {
			// Five parameter labels are written for the selected communication type. If an index
			// is out of range or a value is null, the empty catch stops the copying partway, and
			// columns are still resized afterwards.
			for (int x = 0; x < 5; x++)
				gui.setValorCelda(COMBO_TIPOS_COM[sel][x][id], x, 0, 2, 0);		
		} catch (Exception ex){}
		gui.acomodarColumnas(2, 0, 100);		
	}
	public static void seleccionarTodosLosDeptos(GuiGenerica gui, int e, String t) {
		boolean ok = gui.isSelected(2, 1);
		int cant = cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[0][1]);
		// The department count is read again from the database. If a row was added after the
		// window opened, this count and the table length can differ.
		for (int i = 0; i < cant; i++) gui.setValorCelda(ok, i, 2, 2, 1);
	}	
	/**
	 * The rows are stock modes, with an output in 0, an input in 1 and neutral in 2. The columns
	 * are languages indexed by Idiomas.IDIOMA.
	 */
	private static final String[][]    COMBO_STOCK = {
			{ "Egreso de mercadería" , "Output", "Saída de mercadoria" }, 
			{ "Ingreso de mercadería", "Input", "Entrada de mercadoria"}, 
			{ "Neutro", "Neutral", "Neutro"}};
}
