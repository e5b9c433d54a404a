package Utilidades;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

/**
 * Importa desde una base de datos externa hacia las mismas tablas que UtlImportadorASCII, de la que
 * hereda el estado, la grabacion de los registros y sus novedades, y la pantalla de diseño. El diseño
 * de cada opcion se guarda en ImportacionesBD (idxOpcion, origen de datos ODBC, usuario, contraseña, la
 * consulta, guardada con ´ en lugar de ', y estado) y en CamposBD (idxOpcion, nroCampo, nroObjeto =
 * campo de la tabla, campoBD = columna de la consulta de donde sale, tipoDato, formula). La fila de la
 * opcion 2 (PLUs) es tambien el origen externo de las consultas de PLU en linea.
 */
public class UtlImportadorBD extends UtlImportadorASCII
{
	/**
	 * Importa los registros de la consulta de la opcion elegida en el combo (boton Importar) o, con gui
	 * en null, la de parametro (temporizador).
	 */
	public static void importarBD(final GuiGenerica gui, int entidad, String parametro)
	{
		// With a window the option comes from combo 0 of panel 2; from the timer it comes from the
		// parameter, which must be a whole number or parseInt throws before anything is launched.
		final int idxOpcion = (gui != null) ? gui.getIndiceCombo(2, 0) : Integer.parseInt(parametro);

		lanzar(gui, new Runnable() {
			public void run()
			{
				// obtenerFilas ends its rows with a null row, so element 0 is null when the option
				// has no row in ImportacionesBD. Columns: 0 idxOpcion, 1 data source, 2 user, 3
				// password, 4 query.
				Object[] conf = obtenerFilas(cx, "SELECT * FROM ImportacionesBD WHERE idxOpcion = ?", idxOpcion)[0];
				Object[][] diseño = obtenerFilas(cx, "SELECT nroCampo, nroObjeto, formula, campoBD FROM CamposBD WHERE idxOpcion = ? ORDER BY nroCampo", idxOpcion);
				if (conf == null)
				{
					sinDiseño(gui);
					return;
				}

				// The data source name is turned into a JDBC-ODBC bridge URL; cn stays null when
				// the connection cannot be opened.
				ComConexion cxExt = new ComConexion("jdbc:odbc:" + (String) conf[1], "sun.jdbc.odbc.JdbcOdbcDriver", (String) conf[2], (String) conf[3], false);
				if (cxExt.cn == null)
				{
					UtlGeneral.escribirMensajeEnConsola(TXT_IMP[22][idxIdioma] + " " + conf[1], 0, 0, true);
					if (gui != null)
						GuiMensajes.abrirMensajeValidacion(ventana, idxIdioma, TXT_IMP[22][idxIdioma] + " " + conf[1], null);
					return;
				}

				// Cada registro de la consulta deja el valor de la columna campoBD de cada fila del diseño
				// en la posicion nroCampo, como las columnas de un renglon del archivo.
				List<String[]> filas = new ArrayList<String[]>();
				try
				{
					// The query is stored with ´ in place of ', so the quotes must be restored
					// before it runs.
					ResultSet rs = cxExt.cn.createStatement().executeQuery(((String) conf[4]).replace('´', '\''));
					while (rs.next())
					{
						// Rows are sized by ultimoNroCampo(diseño). Positions not named in the
						// design stay null, not "".
						String[] fila = new String[ultimoNroCampo(diseño)];
						// The design also ends at its first null row.
						for (int r = 0; diseño[r] != null; r++)
						{
							// The column is looked up by name (campoBD), so the query must expose
							// that exact label. A SQL NULL becomes "".
							String valor = rs.getString((String) diseño[r][3]);
							// nroCampo is 1-based: field 3 goes to index 2. A number beyond the
							// row size throws and ends up in the catch below.
							fila[Integer.parseInt((String) diseño[r][0]) - 1] = (valor != null) ? valor : "";
						}
						filas.add(fila);
					}
					cxExt.cn.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					String mensaje = conf[1] + ": " + e;
					UtlGeneral.escribirMensajeEnConsola(mensaje, 0, 0, true);
					if (gui != null)
						GuiMensajes.abrirMensajeValidacion(ventana, idxIdioma, mensaje, null);
					return;
				}
				// Rows are handed over only after the whole result was read. Any failure while
				// reading leaves nothing imported.
				importarFilas(gui, idxOpcion, filas, diseño);
			}
		});
	}

	/**
	 * Abre la pantalla de diseño de la importacion desde base de datos en la opcion opcionCombo (texto
	 * de la opcion en cualquier idioma; si no esta, la primera).
	 */
	public static void instanciarImportadorBD(JFrame ventana_, ComConexion cx_, int idxIdioma_, String[][] opciones_, String[] tablas_, String[][][] campos_, int[] cantClaves_, boolean consola, String opcionCombo, boolean debug, int[] maximos_)
	{
		// Returns the option to show; the array lists the CamposBD columns edited in the table.
		int idxOpcion = valorizarPantalla(ventana_, cx_, idxIdioma_, opciones_, tablas_, campos_, cantClaves_, debug, maximos_, opcionCombo, "CamposBD", new String[] {"nroCampo", "nroObjeto", "campoBD", "formula"});
		String[] conf = configuracion(idxOpcion);

		int[][] dimensionesGui = {
				new int[] {0},
				new int[] {0},
				new int[] {1, 7, 1, 2, 1, 2, 1, 2, 1, 6, 1, 8, 14, 0},
				new int[] {0}
		};

		String[][][] parObj = new String[4][][];
		parObj[2] = filasBaseExterna(idxIdioma, TXT_IMP[1][idxIdioma], opciones[idxOpcion][idxIdioma], TTT_IMP[1][idxIdioma], conf,
				new String[] {"0", "4", "1", "1", valorSi, TXT_IMP[20][idxIdioma]},
				new String[] {"1", "4", "1", "1", valorSi, conf[3], "4", "45", TTT_IMP[8][idxIdioma], "Courier New", "PLAIN", "11", "false"},

				new String[] {"0", "5", "1", "1", valorSi, TXT_IMP[5][idxIdioma], null, "BOLD", null},
				new String[] {"0", "6", "2", "1", valorSi, "400", "150", "25", TXT_IMP[6][idxIdioma], TXT_IMP[7][idxIdioma], TXT_IMP[27][idxIdioma], TXT_IMP[9][idxIdioma], null, "50", "150", "110", "90", null},
				new String[] {"0", "7", "1", "1", valorSi, TXT_IMP[10][idxIdioma], "115", "25", "Utilidades.UtlImportadorASCII", "eliminarFilaSeleccionada", ""});

		String[][][] acciones = new String[5][][];
		// Changing the combo reloads the design; the buttons are Save and Import.
		acciones[2] = new String[][] {{"Utilidades.UtlImportadorBD", "seleccionarImportacionBD", ""}};
		acciones[4] = new String[][] {
				{"Utilidades.UtlImportadorBD", "guardarImportacionBD", ""},
				{"Utilidades.UtlImportadorBD", "importarBD", ""},
				null,
				null
		};

		String[] opcGen = {TXT_IMP[21][idxIdioma], String.valueOf(7), "0", "0", "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ImportarBD_"+idxIdioma+".html"};
		new GuiGenerica(ventana, idxIdioma, dimensionesGui, parObj, relacionados(cx, opciones, tablaCampos, columnasCampos, campos[idxOpcion], idxOpcion, cantFilas, idxIdioma), acciones, opcGen);
	}

	/** Origen, usuario, contraseña y consulta (con sus ') guardados para la opcion, o vacios. */
	private static String[] configuracion(int idxOpcion)
	{
		Object[] conf = obtenerFilas(cx, "SELECT * FROM ImportacionesBD WHERE idxOpcion = ?", idxOpcion)[0];
		if (conf == null)
			return new String[] {"", "", "", ""};
		// Column 0 is idxOpcion, so the four values start at column 1. The query is returned with
		// its ' restored for editing.
		return new String[] {(String) conf[1], (String) conf[2], (String) conf[3], ((String) conf[4]).replace('´', '\'')};
	}

	/** Al cambiar la opcion del combo muestra el diseño guardado para ella. */
	public static void seleccionarImportacionBD(GuiGenerica gui, int entidad, String parametro)
	{
		int idxOpcion = gui.getIndiceCombo(2, 0);
		String[] conf = configuracion(idxOpcion);
		// Text fields 0 to 2 are data source, user and password; the query is in text area 0.
		for (int i = 0; i < 3; i++)
			gui.setTextGuiTextField(2, i, conf[i]);
		gui.setTextGuiTextArea(2, 0, conf[3]);
		cargarTabla(gui, cx, tablaCampos, columnasCampos, campos[idxOpcion], idxOpcion, cantFilas, idxIdioma);
	}

	/** Guarda el diseño de la opcion elegida; el origen de datos y la consulta son obligatorios. */
	public static void guardarImportacionBD(GuiGenerica gui, int entidad, String parametro)
	{
		int idxOpcion = gui.getIndiceCombo(2, 0);
		String origen = gui.getTextGuiTextField(2, 0);
		String consulta = gui.getTextGuiTextArea(2, 0);

		// User and password may be empty.
		if (origen.length() > 0 && consulta.length() > 0)
		{
			// Deleting first keeps a single ImportacionesBD row per option. The last inserted
			// value "1" is the status.
			ejecutar(cx, "DELETE FROM ImportacionesBD WHERE idxOpcion = ?", idxOpcion);
			// cx.insertar guarda la consulta con ´ en lugar de '; quien la usa la vuelve a cambiar.
			String s = ComConexion.TIPO_STRING;
			insertar(cx, "ImportacionesBD", new String[] {ComConexion.TIPO_INT, s, s, s, s, ComConexion.TIPO_INT},
					String.valueOf(idxOpcion), origen, gui.getTextGuiTextField(2, 1), gui.getTextGuiTextField(2, 2), consulta, "1");
			guardarCampos(gui, cx, "CamposBD", new String[] {s, s, s}, new int[] {2, -1, 3}, new String[] {"", "", ""}, idxOpcion, cantFilas);
			GuiMensajes.abrirMensajeInfo(ventana, idxIdioma, TXT_IMP[21][idxIdioma], TXT_IMP[11][idxIdioma], null);
		}
		else
		{
			GuiMensajes.abrirMensajeValidacion(ventana, idxIdioma, UtlExportadorASCII.VALIDAR[0][idxIdioma], null);
		}
	}
}
