/*
 * Builds and reuses one maintenance window for macros, kept in static fields shared by all
 * callers. The constructor stores the connection and language index that instanciarABM later uses
 * for labels and the help page, so it must run first. instanciarABM builds the window on the first
 * call and only shows it again afterwards. cerrarVentana discards it so the next call rebuilds it.
 * agregarTecla and desactivarBotonera are the window's callbacks, invoked by name from the
 * definitions passed to GuiGenerica.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;

import Utilidades.UtlGeneral;

public class Macros 
{
	static ComConexion cx;
	static GuiGenerica macroGenerica = null;
	/**
	 * These codes fill the fifth parameter of each object definition below, so one value sets how
	 * that control is shown.
	 */
	static String si = "0",no = "1",nv = "2"; //Si, no, no visible
	static int id = 0; //ID idioma de i|Tegra
	
	//Botones esteticos
	static String[][] panelEste = { 
			{"lormeRixMantenimiento","guardarABM",""},
			{"lormeRixMantenimiento","cancelarABM",""},
			{"lormeRixMantenimiento","inicioABM",""},
			{"lormeRixMantenimiento","anteriorABM",""},
			{"lormeRixMantenimiento","siguienteABM",""},
			{"lormeRixMantenimiento","finABM",""} };
	
	/**
	 * Instancia de Macros 
	 * @param cx Conexion
	 * @param idioma ID idioma
	 */
	public Macros(ComConexion cx, int idioma) 
	{
		// Both fields are static, so the newest instance's connection and language replace any
		// earlier ones for every later call.
		Macros.cx = cx;
		id = idioma;
	}

	/*############ ESTANDARIZADO ############*/
	/**
	 * Crea una interfase generica - complementa a instanciarABM
	 * @param titulo  Titulo
	 */
	public static void instanciarABM(String titulo)
	{
		// Only the first call, or the first after cerrarVentana, builds the window; the query and
		// key grids are not rebuilt while it exists.
		if (macroGenerica == null) 
		{ 	
			//Construccion de la GUI generica		
			String query = ""; //Query para ver todos
			int cantBotones = 0; //Cantidad de teclas en la parte inferior
			int idxGui = 24;
			String cod = Idiomas.LIBRE[29][id],dsc = Idiomas.LIBRE[27][id];
			// Column aliases come from the language table, so the list shows localized headers for
			// code and description, sorted by code.
			query = "SELECT codMacro AS "+cod+
					", dscMacro AS "+dsc+
					" FROM Macros ORDER BY codMacro";
			cantBotones = 78;
			// The third dimension is sized to the largest grid, 6 rows by 13 columns = 78 keys;
			// the smaller grid fills only its first 44 slots.
			Object[][][] objRelacionados = new Object[3][6][cantBotones];
			String[] letra = {"A","B","C","D","E","F","G","H","I","J","K","L","M"}; //Letras de las columnas
		    int indice = 0,idxLetra  = 0; //Indices para recorridos
			//Matriz de las teclas del arreglo central - Panel 1
			objRelacionados[0][0][	0	] = "Numa"; //Descripcion
			objRelacionados[0][0][	1	] = "Lega"; //Descripcion
			// Keys are numbered row by row, and the text is the column letter plus the row
			// starting at 1. For example, indice 14 is row 1, column 1, giving text "B2" and image
			// B2.jpg.
			for (int fila = 0;fila < 6;fila++)
				{ for (int columna = 0;columna < 13;columna++)
					{
						objRelacionados[1][0][	indice	] = String.valueOf(indice); //Codigo interno
						objRelacionados[1][2][	indice	] = UtlGeneral.PATH_SISTEMA+"/Imagenes/CF/"+letra[idxLetra]+(fila+1)+".jpg"; //Imagen
						objRelacionados[1][3][	indice	] = letra[idxLetra]+(fila+1); //Texto
						objRelacionados[1][4][	indice	] = ""; //Leyenda
						indice++;
						idxLetra++;
					} idxLetra = 0;
				}
			indice = 0;
			idxLetra  = 0;
			// Second grid: 4 rows by 11 columns, so letters run only A to K.
			for (int fila = 0; fila < 4; fila++)
				{ for (int column = 0; column < 11; column++) 
					{
						objRelacionados[2][0][	indice	] = String.valueOf(indice); //Codigo interno
						objRelacionados[2][2][	indice	] = UtlGeneral.PATH_SISTEMA+"/Imagenes/LEGA/"+letra[idxLetra]+(fila+1)+".jpg"; //Imagen
						objRelacionados[2][3][ 	indice	] = letra[idxLetra]+(fila+1); //Texto
						objRelacionados[2][4][ 	indice	] = ""; //Leyenda
						indice++;
						idxLetra++;
					} idxLetra = 0;
				}
		
			int[][] obj = { //Tipos de objetos
					{0},
					{0},
					{1,3,1,2,1,7,1,16,16,1,2,1,6,0},
					{0} };
			String[][] nomObj = { //Nombre de objetos
					null,
					null,
					{"lblCodigo","txtCodigo","lblDescripcion","txtDescripcion","lblEquipo","cbxEquipo","lblSeleccione","botoneraNuma","botoneraLEGA","lblCantidad","txtCantidad","lblCombinacion","txtCombinacion"},
					null };
			String[][][] parObj = { //Parametros de objetos 
					null,
					null,
					{{"0","0","1","1",si,Idiomas.TXT_MANT[idxGui][1][id]}, 
					 {"1","0","1","1",si,"",Idiomas.TTT_MANT[idxGui][0][id],ModeloDeDatos.ModeloDatos[44][0][2],"001","999"},
					 {"0","1","1","1",si,Idiomas.TXT_MANT[idxGui][2][id]},
					 {"1","1","3","1",si,"",Idiomas.TTT_MANT[idxGui][1][id],ModeloDeDatos.ModeloDatos[44][1][2]},
					 {"0","2","1","1",si,Idiomas.TXT_MANT[7][0][id]},
					 {"1","2","1","1",si,"",Idiomas.TTT_ARC[2][0][id]},
					 {"0","3","4","1",si,Idiomas.TXT_MANT[idxGui][3][id]},
					 {"0","4","4","3",si,"6","13","60","60","lormeRix.Macros","agregarTecla","Verdana","9",String.valueOf(1)},
					 {"0","4","4","3",nv,"4","11","60","60","lormeRix.Macros","agregarTecla","Verdana","9",String.valueOf(1)},
					 {"0","30","1","1",si,Idiomas.TXT_MANT[idxGui][4][id]},
					 {"1","15","1","1",no,"",Idiomas.TTT_MANT[idxGui][4][id],ModeloDeDatos.ModeloDatos[44][2][2]},
					 {"0","31","4","1",si,Idiomas.TXT_MANT[idxGui][5][id]},
					 {"0","32","4","1",no,"","2","50",Idiomas.TTT_MANT[idxGui][6][id]} }, 
					null };
			String[][][] accion = { //Acciones
					null, 
					null,
					{{"lormeRixMantenimiento","mostrarDatosABM",""}, 
					 null,
					 {"lormeRix.Macros","desactivarBotonera",""},
					 null, null, null, null, null, null },
					panelEste, //Botones esteticos
					{{"lormeRixMantenimiento","agregarABM",""},
					 {"lormeRixMantenimiento","modificarABM",""},
					 {"lormeRixMantenimiento","eliminarABM",""},
					 {"lormeRixMantenimiento","verTodosABM",query} } };
			
			String cantClaves = ModeloDeDatos.ModeloEntidades[44][3];
			// The help page name ends with the language index, so each language needs its own help
			// file.
			String[] opcGen = {titulo,String.valueOf(9),String.valueOf(44),cantClaves,"file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ABMmacros_"+id+".html"};		
			macroGenerica = new GuiGenerica(Ventana.frame,false);
			macroGenerica.crearInterfase(id,obj,nomObj,parObj,objRelacionados,accion,opcGen);
		}
		else { macroGenerica.setVisible(true); }
	}
	
	public static void cerrarVentana() 
	{
		if (macroGenerica != null) 
		{ 
			macroGenerica.setVisible(false);
			macroGenerica.dispose();
			// Clearing the reference lets the next instanciarABM build a new window instead of
			// showing the disposed one.
			macroGenerica = null;
		}
	}

	public static void agregarTecla(GuiGenerica gui, int indiceBoton,String codigo) 
	{
		// Combo index 0 uses the first key set; any other index accepts every key.
		if (gui.getIndiceCombo(2,"cbxEquipo") == 0) //NUMA
		{
			// Codes starting with C or G are ignored in this mode, and the counter and combination
			// stay unchanged.
			if (!codigo.substring(0,1).equalsIgnoreCase("C") && !codigo.substring(0,1).equalsIgnoreCase("G")) 
			{ //NUMA no tiene las apt. G ni C
				int cantidad = 0;
				// An empty or non-numeric count is treated as 0, so the field then shows 1. For
				// example, "2" plus key "A3" gives "3" and appends "A3" to the combination.
				try { cantidad = Integer.parseInt(gui.getTextGuiTextField(2,"txtCantidad")); } 
				catch (Exception e) { }
				gui.setTextGuiTextField(2,"txtCantidad",String.valueOf(++cantidad));
				gui.setTextGuiTextArea(2,"txtCombinacion",gui.getTextGuiTextArea(2,"txtCombinacion")+codigo);
			}
		}
		else //LEGA
		{
			int cantidad = 0;
			try { cantidad = Integer.parseInt(gui.getTextGuiTextField(2,"txtCantidad")); }
			catch (Exception e) { }
			gui.setTextGuiTextField(2,"txtCantidad",String.valueOf(++cantidad));
			gui.setTextGuiTextArea(2,"txtCombinacion",gui.getTextGuiTextArea(2,"txtCombinacion")+codigo);
		}
	}

	public static void desactivarBotonera(GuiGenerica gui, int numero,String cadena) 
	{
		int indexEquipo = gui.getIndiceCombo(2,"cbxEquipo");		
	
		// Only indices 0 and 1 switch which key grid is visible; any other index leaves both grids
		// as they are.
		if (indexEquipo == 0) { //NUMA
			gui.setVisibleBotonera(2,"botoneraNuma",true);
			gui.setVisibleBotonera(2,"botoneraLEGA",false);
		}
		else if (indexEquipo == 1) { //LEGA
			gui.setVisibleBotonera(2,"botoneraNuma",false);
			gui.setVisibleBotonera(2,"botoneraLEGA",true);
		} 
	}
}
