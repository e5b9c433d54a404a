import Interfaces.GuiBotonera;
import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;

import Utilidades.Fechas;
import Utilidades.UtlGeneral;
import lormeRix.Idiomas;
import lormeRix.Macros;
import lormeRix.ModeloDeDatos;
import lormeRix.Publicidades;
import lormeRix.TeclasDirectas;
import lormeRix.Ventana;

public class lormeRixMantenimiento extends lormeRix_2 {

	static GuiGenerica guiEquipos = null;
	static GuiGenerica guiDelEstad = null;
	static GuiGenerica guiDelTodo = null;
	static String si = "0";
	static String no = "1";
	static int id = Idiomas.IDIOMA;

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////// ELIMINAR CONFIGURACION EQUIPOS /////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////

	public static void eliminarConfigurarEquipo(GuiGenerica tmpGui, int opc, String nError) {
		// Removes everything linked to one equipment: its record, the rows in each per-equipment
		// table, and its type-110 parameters. nError holds the equipment number and is put
		// straight into each statement.
		try {
			String[] tmpCategoria = new String[1];
			tmpCategoria[0] = nError;
			ModeloDeDatos.eliminarRegistro(cx, 7, tmpCategoria, false);
			String sql = "DELETE FROM SecEquipos WHERE nroEquipo = " + nError;
			cx.eliminarSql(sql);
			sql = "DELETE FROM PublicidadEquipos WHERE nroEquipo = " + nError;
			cx.eliminarSql(sql);
			sql = "DELETE FROM Novedades WHERE nroEquipo = " + nError;
			cx.eliminarSql(sql);
			sql = "DELETE FROM TeclasDirectas WHERE nroEquipo = " + nError;
			cx.eliminarSql(sql);
			sql = "DELETE FROM TeclasVendedores WHERE nroEquipo = " + nError;
			cx.eliminarSql(sql);
			sql = "DELETE FROM TOTALESPLU WHERE nroEquipo = " + nError;
			cx.eliminarSql(sql);
			sql = "DELETE FROM TOTALESVENDEDOR WHERE nroEquipo = " + nError;
			cx.eliminarSql(sql);
			sql = "DELETE FROM Nodos WHERE nroEquipo = " + nError;
			cx.eliminarSql(sql);

			// Borro los parametros
			sql = "DELETE FROM Parametros" +
					" WHERE codUsuario = " + nError +
					" AND tpoParametro = " + 110 +
					" AND (" +
					"nroParametro = " + 210 +
					" OR nroParametro = " + 211 +
					" OR nroParametro = " + 212 +
					" OR nroParametro = " + 213 +
					" OR nroParametro = " + 214 +
					" OR nroParametro = " + 236 +
					" OR nroParametro = " + 237 +
					" OR nroParametro = " + 238 +
					" OR nroParametro = " + 239 +
					" OR nroParametro = " + 240 +
					" OR nroParametro = " + 244 +
					" OR nroParametro = " + 243 +
					" OR nroParametro = " + 242 +
					" OR nroParametro = " + 245 +
					" OR nroParametro = " + 246 +
					")";
			cx.eliminarSql(sql);

			// Equipment numbers start at 1 and the button index starts at 0, so equipment 3 greys
			// out button 2. A non-numeric nError throws here and skips the rest of the method.
			guiEquipos.cambiarColorBotonBordeBotonera(2, 0, Integer.parseInt(nError) - 1, GuiBotonera.COLOR_DISABLED);

			// Instancio parametros
			ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
			ModeloDeDatos.instanciarParametrosiTegra(cx);
			tmpGui.dispose();

			// Cierro las ventanas
			TeclasDirectas.cerrarVentana();
			Macros.cerrarVentana();
			Publicidades.cerrarVentana();
			lormeRixComunicacion.cerrarVentanaTxCompleta();

		} catch (Exception e) { }
	}

	public static void aceptarInstanciarConfiguracionEquipos(GuiGenerica tmpGui, int opc, String nError) {
		tmpGui.dispose();
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////// ELIMINAR ESTADISTICAS //////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////

	public static void eliminarEstadisticas(String titulo) {
		// The dialog is built only once and kept in a static field; later calls just show it
		// again, so a new title passed in is ignored.
		if (guiDelEstad == null) {
			// Row 13 of the maintenance text tables holds the labels for this dialog.
			int i = 13;
			String actualDate = Fechas.obtenerFecha();

			int[][] tmpTiposOpciones = new int[4][];
			tmpTiposOpciones[0] = new int[1];
			tmpTiposOpciones[1] = new int[1];
			// The date fields start at the current date.
			tmpTiposOpciones[2] = new int[6];
			tmpTiposOpciones[2][0] = 1;
			tmpTiposOpciones[2][1] = 2;
			tmpTiposOpciones[2][2] = 1;
			tmpTiposOpciones[2][3] = 2;
			tmpTiposOpciones[2][4] = 12;
			tmpTiposOpciones[3] = new int[1];

			String[][][] tmpParametros = new String[4][][];
			tmpParametros[2] = new String[][]{
					{"0", "0", "1", "1", si, Idiomas.TXT_MANT[i][0][id]},
					{"1", "0", "1", "1", si, actualDate, Idiomas.TTT_MANT[i][0][id], "10"}, // Campo Desde
					{"0", "1", "1", "1", si, Idiomas.TXT_MANT[i][1][id]},
					{"1", "1", "1", "1", si, actualDate, Idiomas.TTT_MANT[i][1][id], "10"}, // Campo Hasta
					{"0", "3", "4", "1", si, Idiomas.TXT_MANT[i][2][id], "false", Idiomas.TTT_MANT[i][2][id]},
			};

			String[][][] tmpAcciones = new String[5][][];
			tmpAcciones[2] = new String[][]{
					null,
					null,
					{"lormeRixMantenimiento", "seleccionarEliminarTodasLasEstadisticas", ""},
			};

			// All three action buttons in the bottom group call the same confirmation handler.
			tmpAcciones[4] = new String[][]{
					{"lormeRixMantenimiento", "aceptarEliminarEstadisticas", ""},
					{"lormeRixMantenimiento", "aceptarEliminarEstadisticas", ""},
					{"lormeRixMantenimiento", "aceptarEliminarEstadisticas", ""},
					null,
			};

			String[] tmpOpcionesGui = new String[]{
					titulo,
					String.valueOf(3),
					String.valueOf(2),
					"0",
					"file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_EliminarEstadisticas_" + id + ".html" // Ayuda
			};

			guiDelEstad = new GuiGenerica(Ventana.frame, false);
			guiDelEstad.crearInterfase(id, tmpTiposOpciones, null, tmpParametros, null, tmpAcciones, tmpOpcionesGui);
		}
		else {
			guiDelEstad.setVisible(true);
		}
	}

	public static void seleccionarEliminarTodasLasEstadisticas(GuiGenerica tmpGui, int opc, String nError) {
		// The date fields are enabled only while "delete everything" is unticked, so the range can
		// be edited only when it will be used.
		boolean estado = !tmpGui.isSelected(2, 0);
		tmpGui.setEstadoGuiTextField(2, 0, estado);
		tmpGui.setEstadoGuiTextField(2, 1, estado);
	}

	private static String fechaSql(String fecha) {
		// Expects a "dd?MM?yyyy" text of at least 10 characters and returns it as "yyyy-MM-dd" for
		// SQL; "05/03/2024" becomes "2024-03-05". A shorter or non-numeric text throws.
		int anio = Integer.parseInt(fecha.substring(6, 10));
		int mes = Integer.parseInt(fecha.substring(3, 5));
		int dia = Integer.parseInt(fecha.substring(0, 2));
		return String.format("%04d-%02d-%02d", anio, mes, dia);
	}

	/**
	 * The deletes run only if the user answers yes to the confirmation question. The dialog is
	 * closed either way.
	 */
	public static void aceptarEliminarEstadisticas(GuiGenerica tmpGui, int opc, String nError) {
		int i = 13;
		GuiInterfaces.hacerPregunta(Ventana.frame, id, Idiomas.TXT_MANT[i][2][id]);

		if (GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_SI) {
			String sql1 = "DELETE FROM TotalesVendedor";
			String sql2 = "DELETE FROM TotalesPLU";
			String sql3 = "DELETE FROM Totales";
			String sql4 = "DELETE FROM Movimientos";
			String sql5 = "DELETE FROM VentasDepto";
			String sql6 = "DELETE FROM VentasPLU";
			String sql7 = "DELETE FROM VentasOperador";
			String sql8 = "DELETE FROM VentasVendedor";
			String sql9 = "DELETE FROM VentasOperadorMP";
			String sql10 = "DELETE FROM VentasVendedorMP";
			String sql11 = "DELETE FROM TotalesPLUParcial";
			String sql12 = "DELETE FROM TotalesPLUTurnos";
			String sql13 = "DELETE FROM Tickets";
			String sql14 = "DELETE FROM ArqueosCaja";
			String sql15 = "DELETE FROM MontosInicialesArqueos";
			String sql16 = "DELETE FROM MovimientosArqueos";
			String sql17 = "DELETE FROM POS_Ventas";
			String sql18 = "DELETE FROM POS_VentasItems";

			// Where
			String where = "";
			// The checkbox at group 2, index 0 means "delete everything"; when it is ticked no
			// WHERE is added and the tables lose all their rows, not only rows in a date range.
			if (!tmpGui.isSelected(2, 0)) {
				where =
						" WHERE " +
								"fecha >= '" + fechaSql(tmpGui.getTextGuiTextField(2, 0)) + "' AND " +
								"fecha <= '" + fechaSql(tmpGui.getTextGuiTextField(2, 1)) + "'";
			}

			// Las borro
			cx.eliminarSql(sql1 + where, false);
			cx.eliminarSql(sql2 + where, false);
			cx.eliminarSql(sql3 + where, false);
			cx.eliminarSql(sql4 + where, false);
			cx.eliminarSql(sql5 + where, false);
			cx.eliminarSql(sql6 + where, false);
			cx.eliminarSql(sql7 + where, false);
			cx.eliminarSql(sql8 + where, false);
			cx.eliminarSql(sql9 + where, false);
			cx.eliminarSql(sql10 + where, false);
			cx.eliminarSql(sql11 + where, false);
			cx.eliminarSql(sql12 + where, false);
			cx.eliminarSql(sql13 + where, false);
			// The last five tables are always emptied completely, even when a date range was
			// chosen, because the WHERE clause is not appended to them.
			cx.eliminarSql(sql14, false);
			cx.eliminarSql(sql15, false);
			cx.eliminarSql(sql16, false);
			cx.eliminarSql(sql17, false);
			cx.eliminarSql(sql18, false);

			// Log
			ModeloDeDatos.log.info("Se eliminaron las estadísticas desde el " + tmpGui.getTextGuiTextField(2, 0) + " hasta el " + tmpGui.getTextGuiTextField(2, 1));
		}

		tmpGui.dispose();
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////// ELIMINAR TODOS LOS DATOS ///////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////

	public static void eliminarTodosLosDatos(String titulo) {
		if (guiDelTodo == null) {
			// Row 14 of the maintenance text tables holds the labels for this dialog.
			int i = 14;
			String chk1 = si;
			if (ModeloDeDatos.sistemaRegistrado == false)
				chk1 = no;
			// This assignment overrides the registration test above, so the last check always
			// starts unticked.
			chk1 = no;

			int[][] tmpTiposOpciones = new int[4][];
			tmpTiposOpciones[0] = new int[1];
			tmpTiposOpciones[1] = new int[1];
			tmpTiposOpciones[2] = new int[13];
			tmpTiposOpciones[2][0] = 1;
			tmpTiposOpciones[2][1] = 12;
			tmpTiposOpciones[2][2] = 12;
			tmpTiposOpciones[2][3] = 12;
			tmpTiposOpciones[2][4] = 12;
			tmpTiposOpciones[2][5] = 12;
			tmpTiposOpciones[2][6] = 12;
			tmpTiposOpciones[2][7] = 1;
			tmpTiposOpciones[2][8] = 12;
			tmpTiposOpciones[2][9] = 1;
			tmpTiposOpciones[2][10] = 14;
			tmpTiposOpciones[2][11] = 12;
			tmpTiposOpciones[3] = new int[1];

			String[][][] tmpParametros = new String[4][][];
			tmpParametros[2] = new String[][]{
					{"0", "0", "1", "1", si, Idiomas.TXT_MANT[i][0][id], null, "BOLD", null},
					{"0", "1", "2", "1", si, Idiomas.TXT_MANT[i][1][id], "false", Idiomas.TTT_MANT[i][0][id]},
					{"0", "2", "2", "1", si, Idiomas.TXT_MANT[i][2][id], "false", Idiomas.TTT_MANT[i][1][id]},
					{"0", "3", "2", "1", si, Idiomas.TXT_MANT[i][3][id], "false", Idiomas.TTT_MANT[i][2][id]},
					{"0", "4", "2", "1", si, Idiomas.TXT_MANT[i][4][id], "false", Idiomas.TTT_MANT[i][3][id]},
					{"0", "5", "2", "1", si, Idiomas.TXT_MANT[i][7][id], "false", Idiomas.TTT_MANT[i][5][id]},
					{"0", "6", "2", "1", si, Idiomas.TXT_MANT[i][8][id], "false", Idiomas.TTT_MANT[i][6][id]},
					{"0", "7", "1", "1", si, " ", null, "BOLD", null},
					{"0", "8", "2", "1", si, Idiomas.TXT_MANT[i][5][id], "false", Idiomas.TTT_MANT[i][4][id]},
					{"0", "10", "1", "1", si, Idiomas.TXT_MANT[i][11][id]},
					{"1", "10", "1", "1", si, Idiomas.TXT_MANT[i][12][id], "120", "25", "lormeRixMantenimiento", "buscarXML", Idiomas.TXT_MANT[i][12][id]}, // Buscar XML
					{"0", "21", "2", "1", chk1, Idiomas.TXT_MANT[i][10][id], "false", Idiomas.TTT_MANT[i][8][id]},
			};

			String[][][] tmpAcciones = new String[5][][];
			tmpAcciones[2] = new String[][]{
					null,
					null,
					null,
					null,
					null,
					null,
					{"lormeRixMantenimiento", "seleccionarEliminarTodos", ""},
					null,
			};

			tmpAcciones[4] = new String[][]{
					{"lormeRixMantenimiento", "aceptarEliminarTodosLosDatos", ""},
					null,
					null,
			};

			String[] tmpOpcionesGui = new String[]{
					titulo,
					String.valueOf(2),
					"0",
					"0",
					"file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_EliminarTodo_" + id + ".html" // Ayuda
			};

			guiDelTodo = new GuiGenerica(Ventana.frame, false);
			guiDelTodo.crearInterfase(id, tmpTiposOpciones, null, tmpParametros, null, tmpAcciones, tmpOpcionesGui);
		}
		else {
			guiDelTodo.setVisible(true);
		}
	}

	/**
	 * Holds the path chosen with buscarXML. It stays for the rest of the session and resets to the
	 * default when the chooser returns an empty name.
	 */
	public static String archivoXMLdefault = UtlGeneral.PATH_SISTEMA + "/Datos/info.xml";

	public static void buscarXML(GuiGenerica tmpGui, String nError) {
		GuiInterfaces guiInter = new GuiInterfaces();
		guiInter.seleccionarArchivo(Ventana.frame, id, null);
		String nombreArchivo = guiInter.obtenerArchivoSeleccionado();

		// Assumes the chooser returns an empty string, not null, when nothing is picked.
		if (nombreArchivo.length() > 0)
			archivoXMLdefault = nombreArchivo;
		else
			archivoXMLdefault = UtlGeneral.PATH_SISTEMA + "/Datos/info.xml";
	}

	public static void seleccionarEliminarTodos(GuiGenerica tmpGui, int opc, String nError) {
		// The check at group 2, index 6 works as a master switch that copies its state onto checks
		// 0 through 5; check 8 and the last check keep their own state.
		boolean estado = tmpGui.isSelected(2, 6);
		tmpGui.selectCheck(2, 0, estado);
		tmpGui.selectCheck(2, 1, estado);
		tmpGui.selectCheck(2, 2, estado);
		tmpGui.selectCheck(2, 3, estado);
		tmpGui.selectCheck(2, 4, estado);
		tmpGui.selectCheck(2, 5, estado);
	}

}
