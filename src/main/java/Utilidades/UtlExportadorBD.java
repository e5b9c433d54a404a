package Utilidades;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;

import javax.swing.JFrame;

/**
 * Pantalla del diseño de la exportacion hacia una base de datos (ticket, totales de PLU y de
 * vendedores del dia, stock), hermana de UtlExportadorASCII. Guarda por opcion una fila en
 * ExportacionBD (idxOpcion, origen de datos ODBC, usuario, contraseña, tabla destino, habilitada 1/0)
 * y sus campos en CamposExportacionBD (idxOpcion, nroCampo, nroObjeto = indice del campo, campo
 * destino, tipo de dato, formula). Las exportaciones las hacen GruposVF, Rialto, Estadisticas y Stock con ese diseño.
 * Todo el estado es estatico: una sola pantalla a la vez.
 */
public class UtlExportadorBD
{
	static JFrame ventana;
	static ComConexion cx;
	static int idxIdioma = 0;
	static String[][][] camposExportar = null;
	static int cantCampos = 0;
	static String valorSi = "0";

	/**
	 * Columnas guardadas que muestra la tabla de campos; y tipo, columna de la pantalla y valor si queda
	 * vacia de las que siguen al indice del campo.
	 */
	private static final String[] COLUMNAS = {"nroCampo", "nroObjeto", "campoBD", "tipoDato", "formula"};
	/**
	 * The three arrays run in parallel, one entry per column after nroObjeto, and must keep the
	 * same length.
	 */
	private static final String[] TIPOS = {ComConexion.TIPO_STRING, ComConexion.TIPO_STRING, ComConexion.TIPO_STRING};
	private static final int[] COLUMNAS_GUI = {2, 3, 4};
	private static final String[] POR_DEFECTO = {"", ComConexion.TIPO_STRING, ""};

	/**
	 * Abre la pantalla en la opcion 0 con su diseño guardado, o vacio y deshabilitado si no hay.
	 */
	public static void instanciarExportadorBD(JFrame ventana_, ComConexion cx_, int idxIdioma_, String[][] opciones, String[][][] camposExportar_, boolean verConsola)
	{
		ventana = ventana_;
		cx = cx_;
		idxIdioma = idxIdioma_;
		camposExportar = camposExportar_;
		// The row count comes from option 0 and is reused for every option.
		cantCampos = camposExportar[0].length;

		// conf holds origen, usuario, contraseña and tabla as text, then the enabled flag as
		// "true" or "false".
		String[] conf = configuracion(0);

		int[][] dimensionesGui = {
				new int[] {0},
				new int[] {0},
				new int[] {1, 7, 1, 2, 1, 2, 1, 2, 1, 2, 1, 8, 14, 12, 0},
				new int[] {0}
		};

		String[][] txt = UtlImportadorASCII.TXT_IMP;
		String[][][] parObj = new String[4][][];
		parObj[2] = UtlImportadorASCII.filasBaseExterna(idxIdioma, TXT_EXP[1][idxIdioma], "", TXT_EXP[5][idxIdioma], conf,
				new String[] {"0", "4", "1", "1", valorSi, TXT_EXP[2][idxIdioma]},
				new String[] {"1", "4", "1", "1", valorSi, conf[3], TXT_EXP[6][idxIdioma], "40"},

				new String[] {"0", "5", "1", "1", valorSi, txt[5][idxIdioma], null, "BOLD", null},
				new String[] {"0", "6", "2", "1", valorSi, "500", "150", "25", txt[6][idxIdioma], txt[7][idxIdioma], txt[27][idxIdioma], TXT_EXP[3][idxIdioma], txt[9][idxIdioma], null, "50", "150", "110", "70", "120", null},
				new String[] {"0", "7", "1", "1", valorSi, txt[10][idxIdioma], "115", "25", "Utilidades.UtlExportadorBD", "eliminarFilaSeleccionada", ""},

				new String[] {"0", "8", "2", "1", valorSi, TXT_EXP[4][idxIdioma], conf[4], TXT_EXP[7][idxIdioma]});

		String[][][] acciones = new String[5][][];
		// These strings name methods called by reflection, so those methods must keep their names
		// and public static signatures.
		acciones[2] = new String[][] {{"Utilidades.UtlExportadorBD", "seleccionarExportacionBD", ""}};
		acciones[4] = new String[][] {
				{"Utilidades.UtlExportadorBD", "guardarExportarBD", ""},
				{"Utilidades.UtlExportadorBD", "cancelarExportarBD", ""},
				null
		};

		// The help page is chosen by language index, so each language needs its own
		// Ayuda_ExportarBD_<n>.html.
		String[] opcGen = {TXT_EXP[0][idxIdioma], String.valueOf(4), "0", "0", "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ExportarBD_"+idxIdioma+".html"};
		new GuiGenerica(ventana, idxIdioma, dimensionesGui, parObj, UtlImportadorASCII.relacionados(cx, opciones, "CamposExportacionBD", COLUMNAS, camposExportar[0], 0, cantCampos, idxIdioma), acciones, opcGen);
	}

	/** Origen, usuario, contraseña, tabla y "true"/"false" de habilitada guardados para la opcion. */
	private static String[] configuracion(int idxOpcion)
	{
		// SELECT * relies on the column order idxOpcion, origen, usuario, contraseña, tabla,
		// habilitada. A null first row means the option has nothing saved.
		Object[] conf = UtlImportadorASCII.obtenerFilas(cx, "SELECT * FROM ExportacionBD WHERE idxOpcion = ?", idxOpcion)[0];
		if (conf == null)
			return new String[] {"", "", "", "", "false"};
		return new String[] {(String) conf[1], (String) conf[2], (String) conf[3], (String) conf[4],
				String.valueOf(UtlGeneral.obtenerBooleanInt(Integer.parseInt((String) conf[5])))};
	}

	/** Al cambiar la opcion muestra su diseño guardado y los campos que ofrece. */
	public static void seleccionarExportacionBD(GuiGenerica gui, int entidad, String parametro)
	{
		// The combo index is the option number, so it also selects the row of camposExportar.
		int idxOpcion = gui.getIndiceCombo(2, 0);
		String[] conf = configuracion(idxOpcion);
		// Fields 0 to 3 take conf in the same order.
		for (int i = 0; i < 4; i++)
			gui.setTextGuiTextField(2, i, conf[i]);
		gui.selectCheck(2, 0, Boolean.parseBoolean(conf[4]));

		UtlImportadorASCII.cargarTabla(gui, cx, "CamposExportacionBD", COLUMNAS, camposExportar[idxOpcion], idxOpcion, cantCampos, idxIdioma);
	}

	public static void eliminarFilaSeleccionada(GuiGenerica gui, String parametro)
	{
		UtlImportadorASCII.vaciarFila(gui, gui.getSelectedRow(2, 0), COLUMNAS.length);
	}

	/**
	 * Reemplaza el diseño guardado de la opcion elegida y cierra la pantalla. El origen de datos y la
	 * tabla destino son obligatorios; un tipo vacio se guarda STRING.
	 */
	public static void guardarExportarBD(GuiGenerica gui, int entidad, String parametro)
	{
		int idxOpcion = gui.getIndiceCombo(2, 0);
		String origen = gui.getTextGuiTextField(2, 0);
		String tabla = gui.getTextGuiTextField(2, 3);

		// Without both values nothing is written and the screen stays open.
		if (origen.length() > 0 && tabla.length() > 0)
		{
			// Delete then insert keeps a single ExportacionBD row per option.
			UtlImportadorASCII.ejecutar(cx, "DELETE FROM ExportacionBD WHERE idxOpcion = ?", idxOpcion);
			UtlImportadorASCII.insertar(cx, "ExportacionBD", new String[] {ComConexion.TIPO_INT, ComConexion.TIPO_STRING, ComConexion.TIPO_STRING, ComConexion.TIPO_STRING, ComConexion.TIPO_STRING, ComConexion.TIPO_INT},
					String.valueOf(idxOpcion), origen, gui.getTextGuiTextField(2, 1), gui.getTextGuiTextField(2, 2), tabla,
					UtlGeneral.obtenerBooleanBD(String.valueOf(gui.isSelected(2, 0))));
			UtlImportadorASCII.guardarCampos(gui, cx, "CamposExportacionBD", TIPOS, COLUMNAS_GUI, POR_DEFECTO, idxOpcion, cantCampos);
			gui.dispose();
		}
		else
		{
			GuiMensajes.abrirMensajeValidacion(ventana, idxIdioma, UtlExportadorASCII.VALIDAR[0][idxIdioma], null);
		}
	}

	/** Vacia los textos y la tabla; no cambia la opcion ni la marca de habilitada. */
	public static void cancelarExportarBD(GuiGenerica gui, int entidad, String parametro)
	{
		// Nothing is written; the saved design remains until guardarExportarBD runs.
		for (int i = 0; i < 4; i++)
			gui.setTextGuiTextField(2, i, "");
		for (int i = 0; i < cantCampos; i++)
			UtlImportadorASCII.vaciarFila(gui, i, COLUMNAS.length);
	}

	/*****************************************************************************************************************************************************/
	//TEXTOS (los de la conexion y la tabla de campos son los de UtlImportadorASCII)
	private static final String[][] TXT_EXP = {

			{"Exportar hacia base de datos", "Export to data base", "Exportar para base de dados"},
			{"Exportar", "Export", "Exportar"},
			{"Tabla", "Table", "Tabela"},
			{"Tipo", "Type", "Tipo"},
			{"Habilitado", "Enabled", "Habilitado"},
			{"Seleccione qué desea exportar", "Select export option", "Selecione o que deseja exportar"},
			{"Tabla donde se insertan los registros", "Table where the records are inserted", "Tabela onde os registros são inseridos"},
			{"Seleccione si desea habilitar la exportación", "Select enabled / disabled", "Selecione se deseja habilitar a exportação"},
	};
}
