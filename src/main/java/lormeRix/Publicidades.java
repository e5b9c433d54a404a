/*
 * Keeps an in-memory copy of the Publicidades table, sorted by description, and builds two
 * GuiGenerica windows: one that links advertising messages to a device and a schedule, and an ABM
 * form for editing the messages themselves. actualizarPublicidad fills the shared static
 * publicidadPorDsc and cantPublicidad, which every other method reads. The device and schedule
 * data come from Equipos and Horarios, and their first rows or selected combo rows are read
 * directly, so those lists must be loaded first. Window callbacks are named by class and method
 * strings, so renaming a method here breaks that wiring. The constructor sets the static
 * connection and language index, so it must run before any static method.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;

import Utilidades.UtlGeneral;

import java.sql.SQLException;

public class Publicidades {

	/**
	 * Holds the open linking window so cerrarVentana can hide and release it; null means none is
	 * open.
	 */
	static GuiGenerica pubGenerica = null;

	// CONEXION
	static ComConexion cx;

	// DEFINICIONES
	static String si = "0", no = "1", nv = "2";

	// IDIOMA UTILIZADO
	static int id = 0;

	// referencia cruzada entre las ventanas de entrada
	static String[][] panelEste = { { "lormeRixMantenimiento", "guardarABM", "" },
			{ "lormeRixMantenimiento", "cancelarABM", "" }, { "lormeRixMantenimiento", "inicioABM", "" },
			{ "lormeRixMantenimiento", "anteriorABM", "" }, { "lormeRixMantenimiento", "siguienteABM", "" },
			{ "lormeRixMantenimiento", "finABM", "" } };

	// DATABASE TEMPORAL PARA ACCESO MAS RAPIDO
	public static int cantPublicidad = 0;
	/**
	 * Each row holds the table's columns as strings in query order: column 0 is the message code
	 * and column 1 its description, as the other methods read them.
	 */
	public static String[][] publicidadPorDsc;
	/**
	 * Model passed when cargarComboPorDescripcion reloads; only "3600" changes the query.
	 */
	public static String modelo = "4000";

	// constructor de la clase
	public Publicidades(ComConexion cx, int idioma) {
		// Stored statically, so the most recent instance's connection and language serve every
		// static method.
		Publicidades.cx = cx;
		id = idioma;
	}

	/**
	 * With "3600" only codes up to 10 are read; any other value reads all rows. On SQLException
	 * the error goes to analizarExcepcion and cantPublicidad keeps the table count set on the
	 * first line.
	 */
	public static void actualizarPublicidad(String modelo) {
		cantPublicidad = cx.obtenerCantRegistros("Publicidades");
		// The column count comes from the entity model, not from the result set, so it must match
		// the table's real column count.
		int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[15][2]);
		// The row array is sized from the unfiltered table count, but the query may filter to
		// codPublicidad <= 10, so trailing rows stay null; cantPublicidad is set to the rows read.
		publicidadPorDsc = new String[cantPublicidad][cantCampos];
		try {
			String where = "";
			// Only the exact text "3600" filters; callers map "3600VB" to "3600" before calling.
			if (modelo.equals("3600"))
				where += "WHERE codPublicidad <= 10";

			String query = "SELECT * "
					+ "FROM Publicidades " + where + " ORDER BY dscPublicidad";
			cx.ejecutarQuery(query);
			int idxPublicidad = 0;
			while (cx.rs.next()) {
				// JDBC columns are 1-based, hence i + 1 for array column i.
				for (int i = 0; i < cantCampos; i++)
					publicidadPorDsc[idxPublicidad][i] = cx.rs.getString(i + 1);
				idxPublicidad++;
			}
			cantPublicidad = idxPublicidad;
		} catch (SQLException ex) {
			cx.analizarExcepcion(ex, "actualizarPublicidad()", false);
		} // end try/catch (SQLException ex)
	}

	/**
	 * Descriptions come back in cache order, so combo index i matches publicidadPorDsc[i].
	 */
	public static String[] cargarComboPorDescripcion() {
		// Reloads when never loaded, when nothing was loaded or when the first code is empty.
		if (publicidadPorDsc == null || cantPublicidad == 0 || publicidadPorDsc[0][0].length() == 0)
			actualizarPublicidad(modelo);

		// Sized by cantPublicidad rather than the array length, so trailing unread rows are left
		// out.
		String[] dscPublicidad = new String[cantPublicidad];
		for (int i = 0; i < cantPublicidad; i++)
			dscPublicidad[i] = publicidadPorDsc[i][1];
		return dscPublicidad;
	}

	/**
	 * Returns the cached array itself, so a caller's changes alter the shared cache.
	 */
	public static String[][] obtenerPublicidadesPorDsc() {
		return publicidadPorDsc;
	}

	/**
	 * Opens the linking window with the first device and first schedule preselected and each
	 * message checked when it is already linked to them. Any ArrayIndexOutOfBoundsException, such
	 * as one from an empty device or schedule list, shows a validation message instead.
	 */
	public static void instanciarMensajesPublicitarios(String titulo) {
		try {
			Equipos.actualizarEquipos();

			Horarios.actualizarHorarios("1"); // todos

			// si es un 3600, filtrar el primer grupo de mensajes de la tabla
			String modelo = "4000";
			// The model is taken from the first device because that device is the initial combo
			// selection.
			if (Equipos.equiposPorDsc[0][2].equals("3600")
					|| Equipos.equiposPorDsc[0][2].equals("3600VB"))
				modelo = "3600";
			Publicidades.actualizarPublicidad(modelo);

			// Slot count is the larger of the device and schedule counts, at least 2; with 3
			// devices and 5 schedules it is 5. The minimum keeps slot 1 available for the checkbox
			// value set below.
			int cant = UtlGeneral.obtenerMaximo(Equipos.cantEquipos,
					Horarios.cantHorarios);
			if (cant < 2)
				cant = 2; // cant de horarios, x el combo vacio
			// Group 0 holds the device combo, 1 the schedule combo, 2 the message rows and 3 the
			// options; the row dimension leaves 10 spare rows beyond the cache length.
			Object[][][] objRelacionados = new Object[4][publicidadPorDsc.length + 10][cant];
			objRelacionados[0][0] = Equipos.cargarComboPorDescripcion();
			objRelacionados[1][0] = Horarios.cargarComboPorDescripcion();

			// Uses the first device and schedule codes to match the combos' initial selection.
			String query = "SELECT codPublicidad "
					+ "FROM PublicidadEquipos "
					+ "WHERE nroEquipo = "
					+ Equipos.equiposPorDsc[0][0]
					+ " AND codHorario = "
					+ Horarios.horarioPorDsc[0][0] + " ORDER BY codHorario";

			Object[] pubAsociadas = cx.obtenerColumnaQuery(query,
					"PublicidadEquipos", false, false);
			String[] codPubAsociada = UtlGeneral.convertirObjToString(pubAsociadas);

			// Each message row gets its description and a Boolean telling whether its code is
			// among the linked codes.
			for (int i = 0; i < Publicidades.cantPublicidad; i++) {
				objRelacionados[2][i][0] = publicidadPorDsc[i][1];
				boolean relaciona = UtlGeneral.existeValorEnArray(
						publicidadPorDsc[i][0], codPubAsociada);
				objRelacionados[2][i][1] = new Boolean(relaciona);
			}

			objRelacionados[3][0][0] = "false"; // carga combo de imagenes no
			objRelacionados[3][0][1] = "true"; // carga combo de sonido si
			
			int idxGui = 12;
			String advertencia = " ";
			// The warning text is shown only for 3600 and 3600VB devices; otherwise the label
			// holds a single space.
			if(Equipos.equiposPorDsc[0][2].equals("3600") || Equipos.equiposPorDsc[0][2].equals("3600VB"))
				advertencia = Idiomas.TXT_MANT[idxGui][14][id];
				
			
			// tamanios de las columnas iniciales
			int[][] tamanosGui = new int[4][]; // 4 columnas
			tamanosGui[0] = new int[1]; // para combo equipos = 1 fila
			tamanosGui[1] = new int[1]; // para combo horarios = 1 fila
			tamanosGui[2] = new int[] { 1, 7, 1, 7, 14, 1, 8, 14, 1, 0 }; // para rangos
			tamanosGui[3] = new int[1]; // para botonera MAS = 1 fila

			String[][][] parObj = new String[4][][];
			int idx = 0;

			// idx advances after each caption, so captions are read in order, and each tooltip row
			// uses idx - 1 to pair with the caption just read. The rows naming
			// seleccionarBotonMensajePublicitario pass "H" or "M" to it.
			parObj[2] = new String[][] {
					
					{ "0", "0", "1", "1", si, Idiomas.TXT_MANT[idxGui][idx++][id] },
					{ "1", "0", "1", "1", si, "",
							Idiomas.TTT_MANT[idxGui][idx - 1][id] },

					{ "0", "1", "1", "1", si, Idiomas.TXT_MANT[idxGui][idx++][id] },
					{ "1", "1", "1", "1", si, "",
							Idiomas.TTT_MANT[idxGui][idx - 1][id] },
	
					// fila 1
					{ "3", "1", "1", "1", si, Idiomas.TXT_MANT[idxGui][idx++][id], "150", "25",
						"lormeRix.Publicidades", "seleccionarBotonMensajePublicitario", "H" },
		
					{ "0", "2", "2", "1", si, Idiomas.TXT_MANT[idxGui][idx++][id] },

					// fila 3
					{ "0", "3", "4", "1", si, "470", "150", "100",
							Idiomas.TXT_MANT[idxGui][idx++][id], Idiomas.TXT_MANT[idxGui][idx++][id], null, "360", "100", null },

					// fila 2
					{ "3", "2", "1", "1", si, Idiomas.TXT_MANT[idxGui][idx++][id], "150", "25",
						"lormeRix.Publicidades", "seleccionarBotonMensajePublicitario", "M" },
		
					// fila 4
					{ "1", "4", "3", "1", si, advertencia, null, "BOLD", null } };

			// The first two entries of group 2 call seleccionarMensajesPublicitarios, which
			// reloads the check list for the current selection.
			String[][][] acciones = new String[5][][];
			acciones[2] = new String[][] {
				{"lormeRix.Publicidades", "seleccionarMensajesPublicitarios", ""},
				{"lormeRix.Publicidades", "seleccionarMensajesPublicitarios", ""},
				null
					};

			// The button bar saves, deletes, and reloads the selection.
			acciones[4] = new String[][] { 
					{ "lormeRix.Publicidades", "guardarMensajesPublicitarios", "" },
					{ "lormeRix.Publicidades", "eliminarMensajesPublicitarios","" },
					{ "lormeRix.Publicidades", "seleccionarMensajesPublicitarios","" },
					null };

			// The help file name includes the language index; with id 1 it ends in
			// Ayuda_Publicidades_1.HTML.
			String[] opcGen = new String[] { titulo, String.valueOf(4),
					String.valueOf(16), "0",
					"file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/"
							+ "Ayuda_Publicidades_" + id + ".HTML" };

			pubGenerica = new GuiGenerica(Ventana.frame, false);

			pubGenerica.crearInterfase(id, tamanosGui, null, parObj,
					objRelacionados, acciones, opcGen);
			
		} catch (ArrayIndexOutOfBoundsException e) {
			// mensaje informando de un error
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, id,
					Idiomas.VALIDAR[14][id], null);
			// The stack trace is printed only in console mode.
			if (ModeloDeDatos.consola)
				e.printStackTrace();
		} // end try/catch
	}

	/**
	 * Does nothing when no window is open; clearing the field makes a second call return at once.
	 */
	public static void cerrarVentana() {
		if (pubGenerica != null) {
			pubGenerica.setVisible(false);
			pubGenerica.dispose();
			pubGenerica = null;
		} // end if
	}

	/**
	 * Reads the device from combo (2, 0) and the schedule from combo (2, 1). The warning label is
	 * cleared for 4000 or 4000VB, set for 3600 or 3600VB, and left unchanged for other models. For
	 * 3600 models both the cache reload and the link query keep only codes up to 10.
	 */
	public static void seleccionarMensajesPublicitarios(GuiGenerica gui,
			int entidad, String parametro) {
		// advertencia si se selecciono un 3600
		// si es un 3600, filtrar el primer grupo de mensajes de la tabla
		String modelo = "4000";
		int idxGui = 12;
		if (Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][2].equals("4000")
				|| Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][2]
						.equals("4000VB"))
			gui.setTextLabel(2, 3, " ");
		else if (Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][2]
				.equals("3600")
				|| Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][2]
						.equals("3600VB"))
			gui.setTextLabel(2, 3, Idiomas.TXT_MANT[idxGui][11][id]);

		String whereFiltro = "";
		if (Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][2].equals("3600")
				|| Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][2]
						.equals("3600VB")) {
			modelo = "3600";
			whereFiltro += " AND codPublicidad <= 10 ";
		}
		Publicidades.actualizarPublicidad(modelo);

		String query = "SELECT codPublicidad "
				+ "FROM PublicidadEquipos " + "WHERE nroEquipo = "
				+ Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][0]
				+ " AND codHorario = "
				+ Horarios.horarioPorDsc[gui.getIndiceCombo(2, 1)][0]
				+ whereFiltro + " ORDER BY codHorario";

		Object[] pubAsociadas = cx.obtenerColumnaQuery(query,
				"PublicidadEquipos", false, false);
		String[] codPubAsociada = UtlGeneral
				.convertirObjToString(pubAsociadas);

		for (int i = 0; i < publicidadPorDsc.length; i++) {
			// Column 0 of row i gets the description and column 1 the linked flag.
			gui.setValorCelda(publicidadPorDsc[i][1], i, 0, 2, 0);
			boolean relaciona = UtlGeneral.existeValorEnArray(
					publicidadPorDsc[i][0], codPubAsociada);
			gui.setValorCelda(relaciona, i, 1, 2, 0);
		}
	}

	/**
	 * Calls eliminarMensajesPublicitarios first, so only messages checked now stay linked. With
	 * device 5, schedule 2 and messages 3 and 7 checked, it adds two PublicidadEquipos records
	 * and, for each one, a generated notice plus an inserted Novedades row starting with 10.
	 */
	public static void guardarMensajesPublicitarios(GuiGenerica gui,
			int entidad, String parametro) {
		// borrar todos los codPublicidad anteriores
		eliminarMensajesPublicitarios(gui, entidad, parametro);
		// Field order is device, message, schedule; campo[1] is filled for each checked row.
		String[] campo = new String[3]; // 3 valores

		campo[0] = Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][0];
		campo[2] = Horarios.horarioPorDsc[gui.getIndiceCombo(2, 1)][0];

		boolean marcoRegistro = false;
		for (int i = 0; i < Publicidades.cantPublicidad; i++) {
			// The null check covers cells that were never set.
			if (gui.getValorCelda(i, 1, 2, 0) != null
					&& gui.getValorCelda(i, 1, 2, 0).equals("true")) {
				campo[1] = publicidadPorDsc[i][0];
				ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, entidad, campo, true,
						false);

				// generar novedad
				String[] cod = new String[3];
				cod[0] = Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][0];
				cod[1] = publicidadPorDsc[i][0];
				cod[2] = Horarios.horarioPorDsc[gui.getIndiceCombo(2, 1)][0];
				ModeloDeDatos
						.generarNovedad(cx, 10, 16, cod, "", false);

				// la nueva novedad especifica los mensajes marcados
				String qDel = "INSERT INTO Novedades " + "VALUES " + "(10, "
						+ Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][0]
						+ ", " + ModeloDeDatos.ModeloEntidades[16][0] + ", "
						+ Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][0]
						+ ", " + publicidadPorDsc[i][0] + ", "
						+ Horarios.horarioPorDsc[gui.getIndiceCombo(2, 1)][0]
					+ ")";
				cx.insertarSql(qDel, false);
				
			} // end if
		} // end for (int i = 0; i < cantPublicidad; i++)
	}

	/**
	 * Deletes the links and the matching notices for the selected device and schedule. It then
	 * inserts one Novedades row starting with 0 for every cached message, whether checked or not.
	 * A save therefore leaves 0 rows for all messages and 10 rows for the checked ones.
	 */
	public static void eliminarMensajesPublicitarios(GuiGenerica gui,
			int entidad, String parametro) {
		// borrar los codPublicidad anteriores para un equipo y horario
		String query = "DELETE FROM PublicidadEquipos "
				+ "WHERE nroEquipo = "
				+ Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][0]
				+ " AND codHorario = "
				+ Horarios.horarioPorDsc[gui.getIndiceCombo(2, 1)][0];
		cx.eliminarSql(query);

		// borrar la novedad asociada
		query = "DELETE FROM Novedades WHERE codigo3 = "
				+ Horarios.horarioPorDsc[gui.getIndiceCombo(2, 1)][0]
				+ " AND nroEquipo = "
				+ Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][0]
				+ " AND codEntidad = " + ModeloDeDatos.ModeloEntidades[16][0];
		cx.eliminarSql(query);

		for (int i = 0; i < Publicidades.cantPublicidad; i++) {
			String qDel = "INSERT INTO Novedades " + "VALUES "
					+ "(0, "
					+ Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][0] + ", "
					+ ModeloDeDatos.ModeloEntidades[16][0] + ", "
					+ Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][0] + ", "
					+ publicidadPorDsc[i][0] + ", "
					+ Horarios.horarioPorDsc[gui.getIndiceCombo(2, 1)][0] + ")";
			cx.insertarSql(qDel, false);
		}
	}

	/**
	 * "H" opens the schedule range window and then refills the schedule combo from the reloaded
	 * list. "M" opens the message ABM, closes this window and reopens the linking window so it
	 * shows the edits. Any other parameter does nothing.
	 */
	public static void seleccionarBotonMensajePublicitario(GuiGenerica gui,
			String parametro) {
		// si se selecciono Horarios, llamamos a Horarios
		int idxGui = 12;
		if (parametro.equals("H")) {
			// asocia horarios al panel de periodos
			Horarios.instanciarRangosHorario(Idiomas.TXT_MANT[idxGui][2][id]);
			gui.eliminarItemsCombo(2, 1);
			Horarios.actualizarHorarios("1");
			// Stops at cantHorarios or at the first row whose code is null, whichever comes first.
			for (int i = 0; i < Horarios.cantHorarios && Horarios.horarioPorDsc[i][0] != null; i++)
				gui.llenarItemCombo(2, 1, Horarios.horarioPorDsc[i][2]);
		}

		// si se selecciono Mensajes, llamamos a Mensajes multimedia
		else if (parametro.equals("M")) {
			// instancia el ABM con la descripcion del menu
			try {
				instanciarABMMensaje(gui, parametro);
				// The current window is disposed before a new one is built from fresh data.
				gui.dispose();
				Publicidades.instanciarMensajesPublicitarios(Idiomas.MENU_MANT_2DO[6][id]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Rows are effect options and columns are languages indexed by id, so id must be 0, 1 or 2.
	 */
	public static final String[][] COMBO_TIPO_EFECTO = { { "Sin efecto", "No efect", "Sem efeito" },
			{ "Scroll horizontal", "Horizontal scroll", "Rolagem horizontal" } };

	// ESQUEMA VERSION ABM
	public static void instanciarABMMensaje(GuiGenerica gui, String parametro) {
		// crea el objeto base -----------------------------------------------
		// datos de la entidad madre
		int filas = 2;
      // Divides the model value by the row count using integer division; 80 gives 40 and 81 also
      // gives 40.
      int columnas = Integer.parseInt(ModeloDeDatos.ModeloDatos [15][1][2]);
      columnas /= filas;

		// A single combo whose items are the effect names in the current language.
		Object[][][] objRelacionados = new Object[1][1][COMBO_TIPO_EFECTO.length];

		// objetos relacionados
		int e;
		for (e = 0; e < COMBO_TIPO_EFECTO.length; e++)
			objRelacionados[0][0][e] = COMBO_TIPO_EFECTO[e][id];

		// tamanios de las columnas iniciales
		int[][] tamanosGui = new int[4][]; // 4 columnas
		tamanosGui[0] = new int[1]; // para combo de panel de objetos
		tamanosGui[1] = new int[1]; // para combo de panel de propiedades
		tamanosGui[2] = new int[] { 1, 3, 1, 6, 1, 7, 1, 14, 11, 1, 14, 14, 0 };
		tamanosGui[3] = new int[1]; // para botonera MAS
		int idxGui = 12;

		// The column aliases come from the language tables, so the full list shows translated
		// headers.
		String cod = Idiomas.LIBRE[9][id];
		String dsc = Idiomas.LIBRE[18][id];
		String query = "SELECT " + "codPublicidad AS "+cod+", " + "dscPublicidad AS " + dsc
				+ " FROM Publicidades ORDER BY codPublicidad";

		String[][][] parObj = new String[4][][];
		// Captions start at index 8 and advance with idx, while the tooltips use the fixed indexes
		// 4, 5 and 6.
		int idx = 8;
		parObj[2] = new String[][] {
				// fila 0
				{ "0", "0", "1", "1", si, Idiomas.TXT_MANT[idxGui][idx++][id] },
				{ "1", "0", "1", "1", si, "",Idiomas.TTT_MANT[idxGui][4][id],
						ModeloDeDatos.ModeloDatos [15][0][2], "001", "999" },

				// fila 1
				{ "0", "1", "1", "1", si, Idiomas.TXT_MANT[idxGui][idx++][id] },
				{ "1", "1", "3", "1", si, "", String.valueOf(filas),String.valueOf(columnas),Idiomas.TTT_MANT[idxGui][5][id]},

				// fila 2
				{ "0", "2", "1", "1", si, Idiomas.TXT_MANT[idxGui][idx++][id] },
				{ "1", "2", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][6][id] },

				// fila 3
				{ "0", "3", "1", "1", nv, Idiomas.TXT_MANT[idxGui][idx++][id] },
				{ "1", "3", "1", "1", nv, Idiomas.TXT_MANT[idxGui][idx++][id], "140", "25", 
					"lormeRixMantenimiento", "seleccionarImagen", "I" },
				{ "2", "2", "1", "3", nv, "","350","150","true"},
		
				// fila 5
				{ "0", "5", "1", "1", nv, Idiomas.TXT_MANT[idxGui][idx++][id] },
				{ "1", "5", "1", "1", nv, Idiomas.TXT_MANT[idxGui][12][id]+" " , "140", "25",
					"lormeRixMantenimiento", "seleccionarImagen", "S" },
				{ "2", "5", "1", "1", nv, Idiomas.TXT_MANT[idxGui][idx++][id]+" " , "140", "25",
						"lormeRixMantenimiento", "reproducir", "" } };

		String[][][] acciones = new String[5][][];
		// Only the first of the seven action slots is set.
		acciones[2] = new String[7][];
		acciones[2][0] = new String[] { "lormeRixMantenimiento", "mostrarDatosABM", "" };

		// referencia cruzada entre las ventanas de entrada para reproducir
		acciones[3] = panelEste; 
		// acciones[3] shares the static panelEste array itself, not a copy.
		acciones[4] = new String[][] {
			{ "lormeRixMantenimiento", "agregarABM", "" },
			{ "lormeRixMantenimiento", "modificarABM", "" },
			{ "lormeRixMantenimiento", "eliminarABM", "" },
			{ "lormeRixMantenimiento", "verTodosABM", query} };
		
		// The key count comes from the entity model and is passed to the window through opcGen.
		String cantClaves = ModeloDeDatos.ModeloEntidades [15][3];
		
		String[] opcGen = new String[] {
			Idiomas.TXT_MANT [idxGui][6][id], String.valueOf(9), 
			String.valueOf(15), cantClaves,
			"file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/" 
			+ "Ayuda_Publicidad_" + id + ".HTML" };
		
		// The window is not stored, so cerrarVentana does not close it.
		new GuiGenerica(Ventana.frame, id, tamanosGui, parObj,objRelacionados, acciones, opcGen, true);
	}
}
