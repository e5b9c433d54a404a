import Comunicaciones.ComArchivo;

import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Utilidades.LogiTegra;
import Utilidades.UtlGeneral;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.Ventana;

import java.awt.Color;

/**
 * Launches transmissions to the equipment. The mode is set in static flags and then a new thread
 * is started on the single instance pronetCom.
 */
public class lormeRixComunicacion extends lormeRix_2 implements Runnable {

	static GuiGenerica txCompletaGenerica = null;

	// Instancia que ejecutan los hilos de transmisión
	static lormeRixComunicacion pronetCom;

	static boolean debug = true;
	static boolean debugLog = true;

	public static final String DIRECCION_TSCALE = "C:\\ITEGRA\\iTegra";

	public static String claseAejecutar = "";
	public static String metodoAejecutar = "";

	static boolean txNovedades = false;
	static boolean txModeloDeDatos = false;
	static boolean txSoloAequipo = false;
	static boolean txConBorrado = false;
	static boolean txPararVFsiEstaActivo = false;
	static String nroEquipoAtransmitir = "";
	static int codGrupoAtransmitir = 0;
	static boolean guardarArchivoJEvleLio = false;

	public static boolean muestraEstadisticas = true;

	static GuiGenerica guiTemp = null;

	private static final String si = "0";
	private static final String no = "1";
	private static final String nv = "2";

	static int id = Idiomas.IDIOMA;
	static String año = "20";

	static String[] checksTxBD = { "true", "false", "false", "false",
			"false", "false", "false", "false" };

	public static final String COM_TCP = "TCP/IP";
	public static final String COM_SERIE = "COM";
	public static final String COM_VSERIE = "VCOM";
	public static final String COM_USB_KRETZ = "USB KRETZ";
	private static String reintentos = "3";

	public static final String ARC_DATOS = UtlGeneral.PATH_SISTEMA
			+ ComArchivo.SEPARADOR + "Datos.dat";
	public static final String ARC_INFO = UtlGeneral.PATH_SISTEMA
			+ ComArchivo.SEPARADOR + "INFO.JDG";
	public static final String ARC_WAIT = UtlGeneral.PATH_SISTEMA
			+ ComArchivo.SEPARADOR + "wait.app";
	public static final String ARC_COM = UtlGeneral.PATH_SISTEMA
			+ ComArchivo.SEPARADOR + "COM.JDG";
	public static final String ARC_CONF = UtlGeneral.PATH_SISTEMA
			+ ComArchivo.SEPARADOR + "CONF.JDG";
	public static final String ARC_REDBAL = UtlGeneral.PATH_SISTEMA
			+ ComArchivo.SEPARADOR + "Redbal.dat";
	public static final String ARC_TCP = UtlGeneral.PATH_SISTEMA
			+ ComArchivo.SEPARADOR + "Config.tcp";
	public static final String DG_COM = UtlGeneral.PATH_SISTEMA
			+ ComArchivo.SEPARADOR + "DrvCOM.exe /GO";
	public static final String DG_TCP = UtlGeneral.PATH_SISTEMA
			+ ComArchivo.SEPARADOR + "DrvTCP.exe /GO";

	/**
	 * Each new instance replaces pronetCom, so the threads always run the one created last.
	 */
	public lormeRixComunicacion() {
		pronetCom = this;
	}

	/**
	 * Sets txPararVFsiEstaActivo before calling the common method, which does not reset it, so the
	 * flag stays set for later transmissions.
	 */
	public static synchronized void instanciarTransmicionNovedadesVF(String codGrupo) {
		txPararVFsiEstaActivo = true;
		instanciarTransmicionNovedades(codGrupo);
	}

	/**
	 * A transmission of changes only. A code that is not a valid integer becomes group 0.
	 */
	public static synchronized void instanciarTransmicionNovedades(String codGrupo) {
		txNovedades = true;
		txModeloDeDatos = false;
		txSoloAequipo = false;
		nroEquipoAtransmitir = "";
		guardarArchivoJEvleLio = false;
		if (UtlGeneral.validarInteger(codGrupo))
			codGrupoAtransmitir = Integer.parseInt(codGrupo);
		else
			codGrupoAtransmitir = 0;
		// The thread reads the static flags, not copies of them. If another launch rewrites the
		// flags while this thread is still running, it can see the mixed state.
		Thread hilo = new Thread(pronetCom);
		hilo.start();
	}

	public static synchronized void instanciarTransmicionCompleta(String codGrupo) {
		txNovedades = false;
		txModeloDeDatos = false;
		txSoloAequipo = false;
		nroEquipoAtransmitir = "";
		guardarArchivoJEvleLio = false;
		// The delete flag is turned on here and no method shown here turns it off.
		txConBorrado = true;
		if (UtlGeneral.validarInteger(codGrupo))
			codGrupoAtransmitir = Integer.parseInt(codGrupo);
		else
			codGrupoAtransmitir = 0;
		Thread hilo = new Thread(pronetCom);
		hilo.start();
	}

	/**
	 * Pide confirmación y, si se acepta, lanza la transmisión del modelo de datos
	 */
	public static synchronized void instanciarTransmicionModelo(GuiGenerica iSell,
			String parametro) {
		String preg[] = { "Esta acción eliminará todos los datos de los equipos, desea continuar?",
				"This action will delete all data from equipment, are you sure?",
				"Esta ação irá remover todos os dados dos computadores, você quer continuar?" };
		// The question is shown in the language chosen by id.
		GuiInterfaces.hacerPregunta(Ventana.frame, id, preg[id]);
		if (GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_SI) {
			LogiTegra.LOG("Se selecciono Transmición de Modelo de datos - instanciarTransmicionModelo ");
			txNovedades = false;
			txModeloDeDatos = true;
			txSoloAequipo = false;
			nroEquipoAtransmitir = "";
			guardarArchivoJEvleLio = false;
			Thread hilo = new Thread(pronetCom);
			hilo.start();
		}
	}

	/**
	 * Builds the window only the first time it is called. Later calls just show it again until
	 * cerrarVentanaTxCompleta releases it.
	 */
	public static void instanciarTransmicionBD(String titulo) {
		if (txCompletaGenerica == null) {
			Equipos.actualizarEquipos();
			for (int i = 0; i < Equipos.cantEquipos; i++)
				Equipos.estadoTempEquipos[i] = no;
			int cantReg = UtlGeneral.obtenerMaximo(Equipos.cantEquipos,
					Equipos.COMBO_MODELOS_NUEVO.length);
			// The array must be at least as long as the longest of the equipment count and the
			// model list, because the model entries are written at fixed positions up to index 9.
			Object[][][] objRelacionados = new Object[2][1][cantReg];
			objRelacionados[0][0][0] = Equipos.COMBO_MODELOS_NUEVO[0][id];
			objRelacionados[0][0][1] = Equipos.COMBO_MODELOS_NUEVO[1][id];
			objRelacionados[0][0][3] = Equipos.COMBO_MODELOS_NUEVO[3][id];
			objRelacionados[0][0][4] = Equipos.COMBO_MODELOS_NUEVO[4][id];
			objRelacionados[0][0][5] = Equipos.COMBO_MODELOS_NUEVO[5][id];
			objRelacionados[0][0][6] = Equipos.COMBO_MODELOS_NUEVO[6][id];
			objRelacionados[0][0][7] = Equipos.COMBO_MODELOS_NUEVO[7][id];
			objRelacionados[0][0][8] = Equipos.COMBO_MODELOS_NUEVO[8][id];
			objRelacionados[0][0][9] = Equipos.COMBO_MODELOS_NUEVO[9][id];
			// This column replaces the whole of slot [1][0], so its length follows the query
			// result rather than cantReg.
			objRelacionados[1][0] = cx.obtenerColumnaQuery(
					"SELECT dscEquipo FROM Equipos WHERE modelo = '4000' OR modelo = '4000VB'"
					+ " OR modelo = '4000LED' OR modelo = '4000LCD' ORDER BY dscEquipo",
					"Equipos", false, false);

			String verAdv = si;

			// When the last check is off, the three warning labels are built with mode nv instead
			// of si; seleccionarBorrado later switches their state and visibility.
			if (checksTxBD[7].equalsIgnoreCase("false"))
				verAdv = nv;

			int idx = 0;
			int idxGui = 0;
			// The third row holds the sizes of the panel 2 components, listed in order and ending
			// in 0.
			int tamanos[][] = new int[][] { new int[1], new int[1], {
				1, 12, 12, 12, 12, 12, 12, 12, 1, 12, 12,
				1, 12, 7, 12, 7, 1, 12, 1, 1, 1, 0
			}, new int[1] };
			String parObj[][][] = new String[4][][];
			parObj[2] = new String[][] {
				{ "0", "0", "2", "1", "0", Idiomas.TXT_COM[idxGui][0][id], null, "BOLD", null },
				{ "0", "1", "2", "1", "0", Idiomas.TXT_COM[idxGui][1][id], checksTxBD[idx++],
					Idiomas.TTT_COM[idxGui][0][id] },
				{ "0", "2", "2", "1", "0", Idiomas.TXT_COM[idxGui][2][id], checksTxBD[idx++],
					Idiomas.TTT_COM[idxGui][1][id] },
				{ "0", "3", "2", "1", "0", Idiomas.TXT_COM[idxGui][3][id], checksTxBD[idx++],
					Idiomas.TTT_COM[idxGui][2][id] },
				{ "0", "4", "2", "1", "0", Idiomas.TXT_COM[idxGui][4][id], checksTxBD[idx++],
					Idiomas.TTT_COM[idxGui][3][id] },
				{ "0", "5", "2", "1", "0", Idiomas.TXT_COM[idxGui][5][id], checksTxBD[idx++],
					Idiomas.TTT_COM[idxGui][4][id] },
				{ "0", "6", "2", "1", "0", Idiomas.TXT_COM[idxGui][6][id], checksTxBD[idx++],
					Idiomas.TTT_COM[idxGui][5][id] },
				{ "0", "7", "2", "1", "0", Idiomas.TXT_COM[idxGui][7][id], checksTxBD[idx++],
					Idiomas.TTT_COM[idxGui][6][id] },
				{ "2", "0", "1", "1", "0", Idiomas.TXT_COM[idxGui][8][id], null, "BOLD", null },
				{ "2", "1", "2", "1", "0", Idiomas.TXT_COM[idxGui][9][id], checksTxBD[idx++],
					Idiomas.TTT_COM[idxGui][7][id] },
				{ "2", "7", "2", "1", "0", Idiomas.TXT_COM[idxGui][10][id], "false",
					Idiomas.TTT_COM[idxGui][8][id] },
				{ "0", "8", "3", "1", "0", Idiomas.TXT_COM[idxGui][12][id], null, "BOLD", null },
				{ "0", "9", "1", "1", "0", Idiomas.TXT_COM[idxGui][13][id], "false",
					Idiomas.TTT_COM[idxGui][11][id] },
				{ "1", "9", "2", "1", "1", "", Idiomas.TTT_COM[idxGui][12][id] },
				{ "0", "10", "1", "1", "1", Idiomas.TXT_COM[idxGui][15][id], "false",
					Idiomas.TTT_COM[idxGui][13][id] },
				{ "1", "10", "2", "1", "1", "", Idiomas.TTT_COM[idxGui][14][id] },
				{ "0", "13", "2", "1", "0", Idiomas.TXT_COM[idxGui][17][id], null, "BOLD", null },
				{ "0", "14", "2", "1", "0", Idiomas.TXT_COM[idxGui][18][id], "false",
					Idiomas.TTT_COM[idxGui][16][id] },
				{ "2", "2", "2", "1", verAdv, Idiomas.TXT_COM[idxGui][19][id], null, "BOLD", null },
				{ "2", "3", "2", "1", verAdv, Idiomas.TXT_COM[idxGui][20][id], null, "BOLD", null },
				{ "2", "4", "2", "1", verAdv, Idiomas.TXT_COM[idxGui][21][id], null, "BOLD", null } };
			String accionesTxBD[][][] = new String[5][][];
			accionesTxBD[2] = new String[14][];
			// Actions for panel 2 are looked up by component index; the handlers below read the
			// same indices (7 delete, 8 select all, 9 and 11 filters, 10 model combo), so
			// reordering rows in parObj[2] breaks them.
			accionesTxBD[2][7] = new String[] { "lormeRixComunicacion", "seleccionarBorrado", "" };
			accionesTxBD[2][8] = new String[] { "lormeRixComunicacion", "seleccionarTodosTxCompleta", "" };
			accionesTxBD[2][9] = new String[] { "lormeRixComunicacion", "seleccionarFiltroTxCompleta", "MOD" };
			accionesTxBD[2][10] = new String[] { "lormeRixComunicacion", "seleccionarModelos", "0" };
			accionesTxBD[2][11] = new String[] { "lormeRixComunicacion", "seleccionarFiltroTxCompleta", "EQU" };
			accionesTxBD[4] = new String[][] { { "lormeRixComunicacion",
				"aceptarTransmicionCompleta", "" }, null };
			String opcGen[] = { titulo, String.valueOf(1 + 1), String.valueOf(0),
					String.valueOf(0),
					new StringBuilder("file:///").append(UtlGeneral.PATH_SISTEMA)
					.append("/Ayuda/Ayuda_TransmitirTodo_").append(id).append(".HTML")
					.toString() };
			txCompletaGenerica = new GuiGenerica(Ventana.frame, false);
			txCompletaGenerica.crearInterfase(id, tamanos, null, parObj, objRelacionados,
					accionesTxBD, opcGen);
			return;
		}
		txCompletaGenerica.setVisible(true);
	}

	/**
	 * Clearing the reference forces the next instanciarTransmicionBD call to build the window
	 * again.
	 */
	public static void cerrarVentanaTxCompleta() {
		if (txCompletaGenerica != null) {
			txCompletaGenerica.setVisible(false);
			txCompletaGenerica.dispose();
			txCompletaGenerica = null;
		}
	}

	public static void seleccionarBorrado(GuiGenerica zGui, int indice, String texto) {
		LogiTegra.LOG("Se selecciono borrado");
		// The three warning labels turn red and are shown or hidden together with the delete check
		// at index 7.
		zGui.setColorLabel(2, 4, Color.RED);
		zGui.setColorLabel(2, 5, Color.RED);
		zGui.setColorLabel(2, 6, Color.RED);
		boolean estado = zGui.isSelected(2, 7);
		zGui.setEstadoLabel(2, 4, estado);
		zGui.setVisibleLabel(2, 4, estado);
		zGui.setEstadoLabel(2, 5, estado);
		zGui.setVisibleLabel(2, 5, estado);
		zGui.setEstadoLabel(2, 6, estado);
		zGui.setVisibleLabel(2, 6, estado);
	}

	public static void seleccionarTodosTxCompleta(GuiGenerica iSell, int indice, String texto) {
		boolean estado = iSell.isSelected(2, 8);
		// Only the first checksTxBD.length checks in panel 2 are changed, which is indices 0 to 7.
		for (int i = 0; i < checksTxBD.length; i++)
			iSell.selectCheck(2, i, estado);
		LogiTegra.LOG("Se selecciono seleccionar completo -- seleccionarTodosTxCompleta ");
	}

	public static void seleccionarFiltroTxCompleta(GuiGenerica iSell, int indice, String texto) {
		// "MOD" turns on the model combo and the equipment check. Any other text turns on only the
		// equipment combo.
		if (texto.equalsIgnoreCase("MOD")) {
			boolean estado = iSell.isSelected(2, 9);
			iSell.setEstadoGuiCombo(2, 0, estado);
			iSell.setEstadoGuiCheckBox(2, 10, estado);
		} else {
			boolean estado = iSell.isSelected(2, 10);
			iSell.setEstadoGuiCombo(2, 1, estado);
		}
	}

	public static void seleccionarModelos(GuiGenerica iSell, int indice, String texto) {
		// The texto value picks the model combo, and the equipment combo for that model is always
		// the next index (idx + 1).
		int idx = Integer.parseInt(texto);
		// The old items are removed before the list is refilled, so entries from a model chosen
		// earlier do not pile up.
		iSell.eliminarItemsCombo(2, idx + 1);
		String modEquipo = iSell.getStringCombo(2, idx);
		// An empty string becomes the literal "", which does not change the value.
		if (modEquipo.length() == 0)
			modEquipo = "";
		modEquipo = Equipos.obtenerModeloEquipo(modEquipo, id);
		// The model name is joined straight into the SQL text; the result is ordered by equipment
		// number.
		Object[] datos = cx.obtenerColumnaQuery("SELECT dscEquipo FROM Equipos"
				+ " WHERE modelo = '" + modEquipo + "'"
				+ " ORDER BY nroEquipo", "Equipos", false, false);
		iSell.llenarItemsCombo(2, idx + 1, datos);
	}

	public static void aceptarTransmicionCompleta(GuiGenerica zGui, int indice, String texto) {
		LogiTegra.LOG("Transmitiendo completo -- aceptarTransmicionCompleta");
		String estadockeck = "Estado de los check al momento de transmitir: ";
		// The user's choices are kept in checksTxBD, so the next time the window is built it
		// starts with the same ticks.
		for (int i = 0; i < checksTxBD.length; i++) {
			checksTxBD[i] = String.valueOf(zGui.isSelected(2, i));
			estadockeck += "//" + String.valueOf(zGui.isSelected(2, i)) + " - Indice " + i;
		}
		LogiTegra.LOG(estadockeck);
		// The equipment filter takes priority over the model filter. Matching units get "1" and
		// every other unit gets "10"; with neither filter set, the "1" values written when the
		// window was built are kept.
		if (zGui.isSelected(2, 10)) {
			for (int i = 0; i < Equipos.cantEquipos; i++)
				if (Equipos.equiposPorNro[i][1].equalsIgnoreCase(zGui.getStringCombo(2, 1)))
					Equipos.estadoTempEquipos[i] = "1";
				else
					Equipos.estadoTempEquipos[i] = "10";
		} else {
			if (zGui.isSelected(2, 9)) {
				String modEquipo = Equipos.obtenerModeloEquipo(zGui.getStringCombo(2, 0), id);
				for (int i = 0; i < Equipos.cantEquipos; i++)
					if (Equipos.equiposPorNro[i][2].equalsIgnoreCase(modEquipo))
						Equipos.estadoTempEquipos[i] = "1";
					else
						Equipos.estadoTempEquipos[i] = "10";
			}

		}
		txNovedades = false;
		txModeloDeDatos = false;
		txSoloAequipo = false;
		nroEquipoAtransmitir = "";
		guardarArchivoJEvleLio = false;
		// Keeps the closed window so the transmission thread can still reach it; transmitirAequipo
		// sets it to null instead.
		guiTemp = zGui;
		// The window is closed but txCompletaGenerica still points to it, so
		// instanciarTransmicionBD will show this closed window again rather than build a new one.
		zGui.dispose();
		Thread hilo = new Thread(pronetCom);
		hilo.start();
	}

	public static void instanciarTransmicionPorEquipo(String titulo) {
		int idxGui = 9;
		int cantBotones = 99;
		Equipos.actualizarEquipos();
		Object[][][] objRelacionados = new Object[1][5][cantBotones];
		objRelacionados[0][1] = lormeRixMantenimiento.verificarEstadosEquipos();
		objRelacionados[0][4] = Equipos.obtenerEquiposConfigurados();
		// Fills labels for 99 buttons, padded to two digits: 1 becomes "01" and 12 becomes "12".
		// The same label goes to slots 0 and 3.
		for (int i = 1; i <= cantBotones; i++)
			if (i < 10)
				objRelacionados[0][0][i - 1] = objRelacionados[0][3][i - 1] = "0" + i;
			else
				objRelacionados[0][0][i - 1] = objRelacionados[0][3][i - 1] = String.valueOf(i);
		int tamanos[][] = new int[][] { new int[1], new int[1], {
			1,
			16,
			0
		}, new int[1] };
		String parObj[][][] = new String[4][][];
		parObj[2] = new String[][] {
			{
				"0",
				"0",
				"1",
				"1",
				"0",
				Idiomas.TXT_MANT[idxGui][0][id]
			},
			{
				"0",
				"1",
				"2",
				"1",
				"0",
				"5",
				"20",
				"30",
				"20",
				"lormeRixComunicacion",
				"transmitirAequipo",
				"Verdana",
				"9",
				String.valueOf(0)
			} };
		String accionesEquipo[][][] = new String[5][][];
		accionesEquipo[4] = new String[][] {
			{ "lormeRixMantenimiento",
				"aceptarInstanciarConfiguracionEquipos", "" },
			{ "lormeRixMantenimiento", "cancelarGenerico", "" },
			null };
		String opcGen[] = { titulo, String.valueOf(1), String.valueOf(1 + 1),
				String.valueOf(0),
				new StringBuilder("file:///").append(UtlGeneral.PATH_SISTEMA)
				.append("/Ayuda/Ayuda_???_").append(id).append(".HTML")
				.toString() };
		new GuiGenerica(Ventana.frame, id, tamanos, parObj, objRelacionados,
				accionesEquipo, opcGen, true);
	}

	/**
	 * Sends only to the equipment whose label is passed in texto; its number comes from the button
	 * label.
	 */
	public static void transmitirAequipo(GuiGenerica zGui, int indice, String texto) {
		txNovedades = false;
		txModeloDeDatos = false;
		txSoloAequipo = true;
		nroEquipoAtransmitir = texto;
		guardarArchivoJEvleLio = false;
		guiTemp = null;
		zGui.dispose();
		LogiTegra.LOG("Se transmite a el equipo: " + nroEquipoAtransmitir);
		Thread hilo = new Thread(pronetCom);
		hilo.start();
	}
}
