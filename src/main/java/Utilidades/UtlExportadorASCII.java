/*
 * Edits and saves per-option export settings in the ExportacionASCII table (prefix, suffix,
 * extension, directory, separator and an enabled flag) and an ordered field list with length and
 * formula in CamposExportacion. instanciarExportadorASCII stores the window, connection, language
 * and field catalog in static fields, loads option 0's saved values, and describes the dialog's
 * controls to GuiGenerica. The dialog then calls the static methods named in its action arrays:
 * seleccionarExportacion when the option changes, eliminarFilaSeleccionada, guardarExportarASCII
 * and cancelarExportarASCII. These callbacks receive only the dialog, so they read the static
 * state. instanciarExportadorASCII must therefore run first, and a later call replaces that state
 * for any dialog still open.
 */
package Utilidades;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;

import javax.swing.JFrame;

public class UtlExportadorASCII
{
	/**
	 * Static state is shared between the setup method and the callbacks. camposExportar is indexed
	 * as [option][field][column], where column 2+idxIdioma holds the field name in the chosen
	 * language.
	 */
	static JFrame ventana;
	static Comunicaciones.ComConexion cx;
	static int idxIdioma=0;
	static String opcionExportar="";
	static String[][][] camposExportar = null;
	static String[][] opciones = null;
	static int cantCampos = 0;
	static UtlExportadorASCII exportador;
	static boolean verConsola = true;
	static String valorSi = "0";
	static String valorNo = "1";
	
	/**
	 * The constructor writes the static cx through this, so each new instance replaces the
	 * connection that every static method uses.
	 */
	public UtlExportadorASCII(Comunicaciones.ComConexion cx)
	{
		this.cx = cx;
	}
	
	public static void instanciarExportadorASCII(JFrame ventana_, Comunicaciones.ComConexion cx_, int idxIdioma_, String[][] opciones_, String[][][] camposExportar_, boolean verConsola_)
	{
		opcionExportar = "";
		ventana = ventana_;
		exportador = new UtlExportadorASCII(cx_);
		idxIdioma = idxIdioma_;
		verConsola = verConsola_;
		camposExportar = camposExportar_;
		opciones = opciones_;
		
		String MAX_RENGLONES = "8";
		
		// This counts every row of option 0, including any null-marked ones.
		// seleccionarExportacion later recounts with contarCantidadCampos.
		cantCampos = camposExportar[0].length;
		// At least two rows are kept so the arrays stay valid when option 0 has few fields. The
		// second size covers the per-field rows, the combo items per option and the four checks.
		int cantidad1 = UtlGeneral.obtenerMaximo(cantCampos, 2);
		// Example: with 12 fields and 5 options both sizes are 12. With 1 field and 3 options,
		// cantidad1 is 2 and cantidad2 is 4, so the writes to objRelacionados[2][1] and the four
		// check slots stay in range.
		int cantidad2 = UtlGeneral.obtenerMaximo(UtlGeneral.obtenerMaximo(cantCampos, opciones.length), 4);
		
		String ini_prefijo = "K_";
		String ini_sufijo = "";
		String ini_extension = "txt";
		String ini_path = "C:/";
		String ini_separador = ";";
		String ini_habilitado = ";";
		
		String sql = "";
		
		Object[] datoIni = null;
		Object[][] datoTabla = null;
		
		/************************************************************************************************************************************/
		sql = "SELECT * FROM ExportacionASCII WHERE idxOpcion = 0";
		
		datoIni = cx.obtenerFilaQuery(sql, false);
		
		if(datoIni != null)
		{
			// If no row is saved for option 0, the defaults above are kept. Column 2 is never read
			// here, and guardarExportarASCII writes it as "".
			if(datoIni[0] != null)
			{
				ini_prefijo = (String) datoIni[1];
				ini_sufijo = (String) datoIni[3];
				ini_extension = (String) datoIni[4];
				ini_path = (String) datoIni[5];
				ini_separador = (String) datoIni[6];
				// Column 7 holds the enabled flag as integer text. It becomes a boolean and then
				// the string "true" or "false" for the check box.
				ini_habilitado = String.valueOf(UtlGeneral.obtenerBooleanInt(Integer.parseInt((String) datoIni[7])));
			}
		}
		datoIni = null;
		
		/************************************************************************************************************************************/
		Object[][][] objRelacionados = new Object[3][cantidad1][cantidad2];
		
		/************************************************************************************************************************************/
		//COMBOS
		for(int i=0; i<opciones.length; i++)
		{
			// Slot 0, row 0 holds the option labels in the current language, which become the
			// combo items.
			objRelacionados[0][0][i] = opciones[i][idxIdioma];
		}
		
		/************************************************************************************************************************************/
		//TABLAS
		sql = "SELECT idxOpcion, nroCampo, idxCampo, longitud, formula FROM CamposExportacion WHERE idxOpcion = 0 ORDER BY idxOpcion, nroCampo";
		
		datoTabla  = cx.obtenerFilasQuery(sql, false);
		
		for(int i=0; i<cantCampos; i++)
		{
			try
			{
				// The 1-based row number is set before the lookups, so a row with no saved data
				// still shows its number. It is also the value saved as nroCampo.
				objRelacionados[1][i][0] = String.valueOf(i+1);
				
				if(datoTabla != null)
				{
					// When the query returned fewer rows than cantCampos, this index throws. The
					// catch inside the loop skips only that row, so later rows still get their
					// numbers.
					if(datoTabla[i] != null)
					{
						if(datoTabla[i][0] != null)
						{
							// The stored idxCampo is an index into option 0's field catalog. Its
							// localized name is shown in the table's field column.
							objRelacionados[1][i][1] = camposExportar[0][Integer.parseInt((String) datoTabla[i][2])][2+idxIdioma];
							objRelacionados[1][i][2] = datoTabla[i][3];
							objRelacionados[1][i][3] = datoTabla[i][4];
						}
					}
				}
			}
			catch (ArrayIndexOutOfBoundsException aib) { }
		}
		datoTabla = null;
		
		/************************************************************************************************************************************/
		//CHECKS
		objRelacionados[2][0][0] = "false";
		objRelacionados[2][0][1] = "true";
		objRelacionados[2][0][2] = "true";
		objRelacionados[2][0][3] = "true";
		
		// Slot 2, row 1 lists every field name of option 0, sized by cantidad2, which is never
		// smaller than cantCampos.
		for(int i=0; i<cantCampos; i++)
			objRelacionados[2][1][i] = camposExportar[0][i][2+idxIdioma];
		
		/************************************************************************************************************************************/
		//DIMENSIONES
		int[][] dimensionesGui = {

				new int[] {0},
				new int[] {0},
				new int[] {1, 7, 1, 2, 1, 2, 1, 2, 1, 6, 1, 2, 1, 8, 14, 12, 0},
				new int[] {0}
		};
		
		/************************************************************************************************************************************/
		//PARAMETROS
		String[][][] parObj = new String[4][][];
		/************************************************************************************************************************************/
			String[][] objParametros = {
					
					{"0", "0", "1", "1", valorSi, TXT_EXP[1][idxIdioma]},
					{"1", "0", "1", "1", valorSi, "", TTT_EXP[1][idxIdioma]},
						
					{"0","2", "1", "1", valorSi, TXT_EXP[2][idxIdioma]},
					{"1","2", "1", "1", valorSi, ini_prefijo, TTT_EXP[2][idxIdioma], "16"},
					
					{"0","3", "1", "1", valorSi, TXT_EXP[4][idxIdioma]},
					{"1","3", "1", "1", valorSi, ini_sufijo, TTT_EXP[4][idxIdioma], "16"},
					
					{"0","4", "1", "1", valorSi, TXT_EXP[5][idxIdioma]},
					{"1","4", "1", "1", valorSi, ini_extension, TTT_EXP[5][idxIdioma], "16"},
					
					{"0","5", "1", "1", valorSi, TXT_EXP[6][idxIdioma]},
					{"0","6", "2", "1", valorSi, ini_path, "3", "45", TTT_EXP[6][idxIdioma], "Courier New", "PLAIN", "11", "false"},
					
					{"0","7", "1", "1", valorSi, TXT_EXP[7][idxIdioma]},
					{"1","7", "1", "1", valorSi, ini_separador, TTT_EXP[7][idxIdioma], "10"},

					{"0","8", "1", "1", valorSi, TXT_EXP[9][idxIdioma], null, "BOLD", null},
					
					{"0", "9", "2", "1", valorSi, "400", "100", "25", TXT_EXP[10][idxIdioma], TXT_EXP[11][idxIdioma], TXT_EXP[12][idxIdioma], TXT_EXP[13][idxIdioma], null, "60", "150", "60", "130", null},
					{"0", "10", "1", "1", valorSi, TXT_EXP[14][idxIdioma], "115", "25", "Utilidades.UtlExportadorASCII", "eliminarFilaSeleccionada", ""},
					
					{"0", "12", "2", "1", valorSi, TXT_EXP[15][idxIdioma], ini_habilitado, TTT_EXP[15][idxIdioma]}
			};
		/************************************************************************************************************************************/
			parObj[2] = objParametros;
		/************************************************************************************************************************************/
		/************************************************************************************************************************************/
		//ACCIONES
		String[][][] acciones = new String[5][][];
		/************************************************************************************************************************************/
			String[][] aObjCombos = new String[10][];
			// The combo action and the button actions name methods of this class by string, so
			// renaming a method or the class also needs these strings changed.
			aObjCombos[0] = new String[] {"Utilidades.UtlExportadorASCII", "seleccionarExportacion", ""};
		/************************************************************************************************************************************/
			acciones[2] = aObjCombos;
			
			// The first entry is saved by guardarExportarASCII and the second resets fields
			// through cancelarExportarASCII. The button definitions have no third action.
			String[][] botones = {

					{"Utilidades.UtlExportadorASCII", "guardarExportarASCII", ""},
					{"Utilidades.UtlExportadorASCII", "cancelarExportarASCII", ""},
					null
			};
			acciones[4] = botones;
		/************************************************************************************************************************************/
			String[] opcGen = {TXT_EXP[0][idxIdioma], String.valueOf(4), "0", "0", "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ExportarASCII_"+idxIdioma+".html"};
		
			new GuiGenerica(ventana, idxIdioma, dimensionesGui, parObj, objRelacionados, acciones, opcGen);
	}
	public static void seleccionarExportacion(GuiGenerica gui, int entidad, String parametro)
	{
		// The clearing runs before cantCampos is recounted, so it empties the rows of the
		// previously shown option.
		cancelarExportarASCII(gui, entidad, parametro);

		int idxCombo = gui.getIndiceCombo(2,0);
		
		// The new count sets how many names go into the table's combo column and how many rows are
		// reloaded.
		cantCampos = contarCantidadCampos(idxCombo);
		
		Object[] dato = new Object[cantCampos];
		
		for(int i=0; i<cantCampos; i++)
		{
			dato[i] = camposExportar[idxCombo][i][2+idxIdioma];
		}
		// The names are loaded into column 1 of table 0 of panel 2, whose cells later map back to
		// indexes through obtenerIndiceComboTabla.
		gui.cargarComboTabla(2, 0, 1, dato);
		
		String sql = "SELECT * FROM ExportacionASCII WHERE idxOpcion = "+idxCombo;
		
		// If no settings row exists for this option, the fields stay cleared and the saved field
		// rows are not read either.
		Object[] datoDia = cx.obtenerFilaQuery(sql, verConsola);
		
		if(datoDia != null)
		{
			if(datoDia[0] != null)
			{
				/************************************************************************************************************************************/
				gui.setTextGuiTextField(2, 0, (String) datoDia[1]);
				gui.setTextGuiTextField(2, 1, (String) datoDia[3]);
				gui.setTextGuiTextField(2, 2, (String) datoDia[4]);
				gui.setTextGuiTextArea(2, 0, (String) datoDia[5]);
				
				gui.setTextGuiTextField(2, 3, (String) datoDia[6]);
				// The enabled flag is restored from its integer text, as in
				// instanciarExportadorASCII. Directory goes to the text area, not a text field.
				gui.selectCheck(2, 0, UtlGeneral.obtenerBooleanInt(Integer.parseInt((String) datoDia[7])));
				/***********************************************************/
				/***********************************************************/
				sql = "SELECT * FROM CamposExportacion WHERE idxOpcion = "+idxCombo+" ORDER BY idxOpcion, nroCampo";
			
				Object[][] datoTabla = cx.obtenerFilasQuery(sql, verConsola);
				
				try
				{
					// The try wraps the whole loop, so the first missing row or out-of-range
					// idxCampo stops filling the remaining rows.
					for(int i=0; i<cantCampos; i++)
					{
						if(datoTabla != null)
						{
							if(datoTabla[i] != null)
							{
								if(datoTabla[i][0] != null)
								{
									// Column 2 of the result is the saved idxCampo and is mapped
									// to its localized name. Columns 3 and 4 are length and
									// formula.
									gui.setValorCelda(camposExportar[idxCombo][Integer.parseInt((String) datoTabla[i][2])][2+idxIdioma], i, 1, 2, 0);
									gui.setValorCelda((String) datoTabla[i][3], i, 2, 2, 0);
									gui.setValorCelda((String) datoTabla[i][4], i, 3, 2, 0);
								}
							}
						}
					}
					datoTabla = null;
				}
				catch (IndexOutOfBoundsException aib) { }
			}
		}
	}
	/**
	 * Counts leading fields of an option up to the first row whose column 2 is null. For example,
	 * names A, B, null, C give 2. An out-of-range option gives 0, and a null row ends the count at
	 * the rows seen so far.
	 */
	private static int contarCantidadCampos(int idxCombo)
	{
		int cant = 0;
		try
		{
			while(cant < camposExportar[idxCombo].length)
			{
				if(camposExportar[idxCombo][cant][2] == null)
					break;
				cant++;
			}
		}
		catch (Exception  e) { }
		
		return cant;
	}
	/**
	 * Only columns 1 to 3 are cleared. The row number in column 0 stays, and a cleared row is
	 * skipped when saving. Nothing happens when no row is selected.
	 */
	public static void eliminarFilaSeleccionada(GuiGenerica gui, String parametro)
	{
		int fila = gui.getSelectedRow(2, 0);
		
		if(fila >= 0)
		{
			for(int i=1; i<4; i++)
				gui.setValorCelda("", fila, i, 2, 0);
		}
	}
	/*****************************************************************************************************************************************************/
	//TEXTOS VALIDAR USUARIO
	public static final String VALIDAR[][] = 
		{
			{"<HTML>Debe ingresar todos los datos necesarios correctamente.<BR>No se puede guardar la información deseada.</HTML>",
			 "<HTML>You must enter all the necessary data correctly.<BR>The wished information cannot be save.</HTML>",
			 "<HTML>Inserir todos os dados necessários corretamente.<BR>Não é possível salvar a informação desejada.</HTML>"},	
		};
	/****************************************************************************************************/
	public static void guardarExportarASCII(GuiGenerica gui, int entidad, String parametro)
	{
		// The combo index is the idxOpcion key in both tables.
		int idxOpcion = gui.getIndiceCombo(2,0);
		
		String prefijo = gui.getTextGuiTextField(2, 0);
		String sufijo = gui.getTextGuiTextField(2, 1);
		String extension = gui.getTextGuiTextField(2, 2);
		String path = gui.getTextGuiTextArea(2, 0);
		String separador = gui.getTextGuiTextField(2, 3);
		// The check state becomes "true" or "false" and is turned into the stored integer form by
		// obtenerBooleanBD.
		String estado = String.valueOf(gui.isSelected(2, 0));
		
		// Extension, directory and separator are required. Prefix and suffix may be empty.
		if(extension.length() > 0 && path.length() > 0 && separador.length() > 0)
		{
			int cantidadCampos = 8;
			
			// The insert array has row 0 for column types, row 1 for values and row 2 all nulls,
			// each with one extra null slot at the end.
			String[][] dato = new String[3][cantidadCampos+1];
			String tabla = "ExportacionASCII";
			
			/*************************************************************************************************/
			//TABLA EXPORTACION ASCII
			
			String query = "DELETE FROM "+tabla+" WHERE idxOpcion = "+idxOpcion;
			// The option's old row is deleted before inserting, so each option keeps at most the
			// row written here.
			cx.eliminarSql(query);
			
			dato[0][0] = "INT";
			dato[0][1] = "STRING";
			dato[0][2] = "STRING";
			dato[0][3] = "STRING";
			dato[0][4] = "STRING";
			dato[0][5] = "STRING";
			dato[0][6] = "STRING";
			dato[0][7] = "INT";
			dato[0][8] = null;
			
			dato[1][0] = String.valueOf(idxOpcion);
			dato[1][1] = prefijo;
			// Column 2 is written as an empty string to keep the column positions used by the
			// readers.
			dato[1][2] = "";
			dato[1][3] = sufijo;
			dato[1][4] = extension;
			dato[1][5] = path;
			dato[1][6] = separador;
			dato[1][7] = UtlGeneral.obtenerBooleanBD(estado);
			dato[1][8] = null;
			
			for(int i=0; i<=cantidadCampos; i++)
				dato[2][i] = null;
			
			cx.insertar(tabla, dato, false);
			dato = null;
			
			/*************************************************************************************************/
			//TABLAS CAMPOS EXPORTACION
			cantidadCampos = 5;
			
			dato = new String[3][cantidadCampos+1];
			tabla = "CamposExportacion";
			
			// All field rows of the option are deleted and rewritten, so rows cleared in the table
			// disappear from the database.
			query = "DELETE FROM "+tabla+" WHERE idxOpcion = "+idxOpcion;
			cx.eliminarSql(query);
			
			dato[0][0] = "INT";
			dato[0][1] = "INT";
			dato[0][2] = "INT";
			dato[0][3] = "INT";
			dato[0][4] = "STRING";
			dato[0][5] = null;
			
			dato[1][0] = String.valueOf(idxOpcion);
			// Column 0 stays fixed for the whole loop. Each pass overwrites only columns 1 to 4 of
			// the same array before inserting.
			dato[1][5] = null;
			
			for(int i=0; i<=cantidadCampos; i++)
				dato[2][i] = null;
			
			String longitud, formula;
			int idxCampo;
			
			try
			{
				for(int i=0; i<cantCampos; i++)
				{
					// Only rows with a chosen field are saved. Rows left blank or cleared by
					// eliminarFilaSeleccionada are skipped.
					if(gui.getValorCelda(i, 1, 2, 0) != null && gui.getValorCelda(i, 1, 2, 0).length() > 0)
					{
						longitud = "0";
						formula = "";
						// The displayed name is turned back into its combo position, which is the
						// idxCampo that the readers use to index camposExportar.
						idxCampo = gui.obtenerIndiceComboTabla(2, 0, 1, gui.getValorCelda(i, 1, 2, 0));
						
						if(gui.getValorCelda(i, 2, 2, 0) != null && gui.getValorCelda(i, 2, 2, 0).length() > 0)
							longitud = gui.getValorCelda(i, 2, 2, 0);
						if(gui.getValorCelda(i, 3, 2, 0) != null && gui.getValorCelda(i, 3, 2, 0).length() > 0)
							formula = gui.getValorCelda(i, 3, 2, 0);
						
						// nroCampo comes from column 0, the 1-based row number, which orders the
						// rows when they are read back.
						dato[1][1] = gui.getValorCelda(i, 0, 2, 0);
						dato[1][2] = String.valueOf(idxCampo);
						dato[1][3] = longitud;
						dato[1][4] = formula;
						
						cx.insertar(tabla, dato, false);
					}
				}
				
				dato = null;
				
				// The dialog closes only if every row was processed without an index error.
				gui.dispose();
			}
			catch (IndexOutOfBoundsException aib) { }
		}
		else
		{
			// The message is shown over the main window in the chosen language.
			GuiMensajes.abrirMensajeValidacion(ventana, idxIdioma, VALIDAR[0][idxIdioma], null);
		}
	}
	
	/**
	 * Resets the four text fields, the text area and columns 1 to 3 of the current cantCampos
	 * rows. The check box and the row numbers are left unchanged.
	 */
	public static void cancelarExportarASCII(GuiGenerica gui, int entidad, String parametro)
	{
		//Parametros de la tabla
		gui.setTextGuiTextField(2, 0, "");
		gui.setTextGuiTextField(2, 1, "");
		gui.setTextGuiTextField(2, 2, "");
		gui.setTextGuiTextArea(2, 0, "");
		gui.setTextGuiTextField(2, 3, "");
		
		for(int i=0; i<cantCampos; i++)
		{
			for(int j=1; j<4; j++)
			{
				gui.setValorCelda("", i, j, 2, 0);
			}
		}
	}
	/*****************************************************************************************************************************************************/
	//TEXTOS
	private static final String[][]TXT_EXP = {
		
			{"Exportar hacia archivo", "Export to file", "Exportar para arquivo"},
			{"Exportar", "Export", "Exportar  "},
			{"Prefijo", "Prefix", "Prefixo"},
			{"Valor", "Value", "Valor"},
			{"Sufijo", "Subfix", "Sufixo"},
			{"Extensión", "Extension", "Extensão"},
			{"Directorio", "Path", "Diretório"},
			{"Separador", "Separator", "Separador"},
			{"", "", ""},
			{"Campos", "Campos", "Campos"},
			{"Nro.", "Num.", "Nro."},
			{"Campo", "Field", "Campo "},
			{"Longitud", "Long", "Longitude"},
			{"Fórmula", "Formula", "Fórmula"},
			{"Eliminar fila", "Detete row", "Eliminar linha"},
			{"Habilitado", "Enabled", "Habilitado"},

	};

	/**
	 * TXT_EXP holds control labels and TTT_EXP holds their tooltip texts. Each row has one column
	 * per language, selected by idxIdioma. The rows are used by position in objParametros and
	 * opcGen, so inserting a row shifts every later reference.
	 */
	private static final String[][] TTT_EXP = {
		
			{"Exportar hacia archivo", "Export to file", "Exportar para arquivo"},
			{"Seleccione que desea exportar", "Select export option", "Selecione se deseja exportar"},
			{"Ingrese el prefijo del archivo", "Enter prefix", "Insira o pefixo do arquivo"},
			{"Seleccione el valor de la opción", "Select value", "Selecione o valor da opção"},
			{"Ingrese el sufijo del archivo", "Enter subfix", "Insira o sufixo do arquivo"},
			{"Ingrese la extensión del archivo", "Enter extension", "Insira a extensãodo arquivo"},
			{"Ingrese el directorio", "Enter path", "Insira o diretório"},
			{"Ingrese el separador", "Enter separator", "Insira o separador "},
			{"", "", ""},
			{"Campos", "Campos", "Campos"},
			{"Nro.", "Num.", "Nro."},
			{"Campo", "Field", "Campo "},
			{"Longitud", "Long", "Longitude"},
			{"Fórmula", "Formula", "Fórmula"},
			{"Eliminar fila", "Detete row", "Eliminar linha"},
			{"Seleccione si desea habilitar la exportación", "Select enabled / disabled", "Selecione se deseja habilitar a exportação"},
	};
}
