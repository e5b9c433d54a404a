/*
 * Prepares exchanges with the connected devices and stores the data they send back. Launchers and
 * window callbacks only set static mode fields and start a thread on the shared pronetCom
 * instance. run() reads those fields and fills a matrix whose columns are device slots and whose
 * rows are command lines (model code, two-digit device number, four-digit command, payload), then
 * hands it to JEvleLio. The statistics, deletion and query paths instead rewrite ARC_COM, ARC_CONF
 * and ARC_INFO and pass actualizarEstadisticas as the callback that parses ARC_EXT into tables.
 * ARC_WAIT is the shared marker: while it is absent an exchange is still pending.
 */
import Comunicaciones.ComArchivo;
import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Utilidades.LogiTegra;
import Utilidades.UtlGeneral;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.Ventana;
import java.awt.Color;
import EvleLio.JEvleLio;
import Interfaces.GuiMensajes;
import Utilidades.Fechas;
import Utilidades.UtlBackup;
import lormeRix.Etiquetas;
import lormeRix.ModeloDeDatos;
import lormeRix.VendedoresFlotantes;
import java.sql.SQLException;
import lormeRix.CodigosDeBarra;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import lormeRix.TeclasDirectas;
import java.util.Map;



/**
 * run() is the body of every background transmission. The static launchers below start a new
 * Thread on pronetCom rather than on a fresh object, so every thread shares this one instance and
 * all the static fields. cx is not declared in this class and no static import exists, so it is
 * inherited from lormeRix_2 or its supertypes.
 */
public class lormeRixComunicacion extends lormeRix_2 implements Runnable {

	/**
	 * Window built by instanciarTransmicionBD on its first call and kept for later calls.
	 * cerrarVentanaTxCompleta disposes it and sets it back to null, so the next call rebuilds it
	 * with current device lists and saved check states.
	 */
	static GuiGenerica txCompletaGenerica = null;

	// Instancia que ejecutan los hilos de transmisión
	static lormeRixComunicacion pronetCom;

	/**
	 * debug is passed along with the statistics queries, inserts and updates in
	 * actualizarEstadisticas. debugLog decides whether each insert or update statement built there
	 * is also written to ModeloDeDatos.log.
	 */
	static boolean debug = true;
	static boolean debugLog = true;

	public static final String DIRECCION_TSCALE = "C:\\ITEGRA\\iTegra";

	/**
	 * Class and method names called by reflection at the end of actualizarEstadisticas. Both must
	 * be non-empty for the call to happen, and both are cleared only after the call succeeds.
	 */
	public static String claseAejecutar = "";
	public static String metodoAejecutar = "";

	/**
	 * Mode flags read by run() on the worker thread. txNovedades selects the novelty branch;
	 * otherwise txModeloDeDatos, txSoloAequipo and txConBorrado select the data-model, one-device
	 * or windowless full variant. Each launcher sets them just before starting its thread, so
	 * run() acts on whatever values they hold when it reads them.
	 */
	static boolean txNovedades = false;
	static boolean txModeloDeDatos = false;
	static boolean txSoloAequipo = false;
	static boolean txConBorrado = false;
	/**
	 * Set only by instanciarTransmicionNovedadesVF and cleared only by reconectarVF. While it is
	 * true, a novelty run passes reconectarVF to JEvleLio as its completion callback.
	 */
	static boolean txPararVFsiEstaActivo = false;
	/**
	 * Two-digit device number text, such as "07", taken from the per-device button. run() compares
	 * it with each device number padded to two digits, so a one-digit text would match nothing.
	 */
	static String nroEquipoAtransmitir = "";
	/**
	 * Group filter for novelty runs: 0 sends to every device, any other value only to devices
	 * whose group column (index 11) holds the same text. The comparison is on text, so code 3
	 * keeps a device whose group is "3" but not one stored as "03".
	 */
	static int codGrupoAtransmitir = 0;
	/**
	 * When true, a full run also rewrites the communication files and dumps every generated
	 * command into ARC_INFO after JEvleLio is opened; run() resets it to false afterwards.
	 */
	static boolean guardarArchivoJEvleLio = false;

	/**
	 * Passed to JEvleLio as its third constructor argument by both branches of run().
	 */
	public static boolean muestraEstadisticas = true;

	/**
	 * Window whose checks run() reads during a windowed full run. Every other launcher sets it to
	 * null, and run() treats null as if every option were selected.
	 */
	static GuiGenerica guiTemp = null;

	/**
	 * Status texts. no ("1") is the value run() requires in estadoTempEquipos before it sends to a
	 * device; si and nv are the fifth parObj value given to the three warning labels of the
	 * full-transmission window.
	 */
	private static final String si = "0";
	private static final String no = "1";
	private static final String nv = "2";

	/**
	 * Language index taken once from Idiomas.IDIOMA. It selects texts from the Idiomas and
	 * question arrays and is also sent to devices as their two-digit language code.
	 */
	static int id = Idiomas.IDIOMA;
	/**
	 * Century prefix placed before the two-digit years read in actualizarEstadisticas, so a year
	 * field YY becomes 20YY in the yyyy-MM-dd text stored in the tables.
	 */
	static String año = "20";

	/**
	 * Remembered states of the eight option checks, indices 0 to 7 of the window.
	 * aceptarTransmicionCompleta stores them and instanciarTransmicionBD uses them as initial
	 * values, so choices survive between openings. Entry 0 starts as true, and entry 7 is the
	 * delete check.
	 */
	static String[] checksTxBD = { "true", "false", "false", "false",
			"false", "false", "false", "false" };

	/**
	 * Connection-type texts. The methods below compare equiposPorNro column 4 against literals
	 * with the same wording.
	 */
	public static final String COM_TCP = "TCP/IP";
	public static final String COM_SERIE = "COM";
	public static final String COM_VSERIE = "VCOM";
	public static final String COM_USB_KRETZ = "USB KRETZ";
	/**
	 * Retry count written into every equipo row built by run() and into each ARC_COM line.
	 * transmitirComando writes the same "3" as a literal.
	 */
	private static String reintentos = "3";

	/**
	 * File paths built under UtlGeneral.PATH_SISTEMA. The methods below read and write files
	 * through the JEvleLio.ARC_* constants.
	 */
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
	/**
	 * Driver command lines: an executable path followed by its /GO argument.
	 */
	public static final String DG_COM = UtlGeneral.PATH_SISTEMA
			+ ComArchivo.SEPARADOR + "DrvCOM.exe /GO";
	public static final String DG_TCP = UtlGeneral.PATH_SISTEMA
			+ ComArchivo.SEPARADOR + "DrvTCP.exe /GO";

	/**
	 * Must run before any launcher is used, since each launcher starts its thread on pronetCom. A
	 * Thread built on a null target does nothing when it is started.
	 */
	public lormeRixComunicacion() {
		// The most recently built instance replaces any earlier one as the shared thread target.
		pronetCom = this;
		// al arrancar no hay ninguna transmision pendiente: se libera la espera (wait.app) que piden las transmisiones
		ComArchivo.crearArchivo(JEvleLio.ARC_WAIT);
	}

	/**
	 * Same as instanciarTransmicionNovedades, but first marks the run so that JEvleLio calls
	 * reconectarVF when it finishes.
	 */
	public static synchronized void instanciarTransmicionNovedadesVF(String codGrupo) {
		txPararVFsiEstaActivo = true;
		instanciarTransmicionNovedades(codGrupo);
	}

	public static synchronized void instanciarTransmicionNovedades(String codGrupo) {
		// Clears the other modes so that a novelty run never carries a device number or a file
		// dump left by an earlier launch. txConBorrado and guiTemp keep their values; the novelty
		// branch of run() reads neither.
		txNovedades = true;
		txModeloDeDatos = false;
		txSoloAequipo = false;
		nroEquipoAtransmitir = "";
		guardarArchivoJEvleLio = false;
		// A non-numeric code, such as an empty selection, becomes 0, which means no group filter.
		// "5" becomes 5.
		if (UtlGeneral.validarInteger(codGrupo))
			codGrupoAtransmitir = Integer.parseInt(codGrupo);
		else
			codGrupoAtransmitir = 0;
		// Each call starts its own thread. run() is synchronized on pronetCom, so a second run
		// waits until the first finishes before it builds anything.
		Thread hilo = new Thread(pronetCom);
		hilo.start();
	}

	/**
	 * Full transmission without the window. Delete commands are switched on, no option is filtered
	 * out, and every active device whose estadoTempEquipos entry is "1" is included.
	 */
	public static synchronized void instanciarTransmicionCompleta(String codGrupo) {
		txNovedades = false;
		txModeloDeDatos = false;
		txSoloAequipo = false;
		nroEquipoAtransmitir = "";
		guardarArchivoJEvleLio = false;
		// The delete flag is turned on here; the windowed and data-model launches turn it off.
		txConBorrado = true;
		// With guiTemp null, every option check in run() passes, so all entity groups are counted
		// and sent.
		guiTemp = null;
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
		// One question per language, indexed by id, so id must be 0, 1 or 2 for this method.
		String preg[] = { "Esta acción eliminará todos los datos de los equipos, desea continuar?",
				"This action will delete all data from equipment, are you sure?",
				"Esta ação irá remover todos os dados dos computadores, você quer continuar?" };
		GuiInterfaces.hacerPregunta(Ventana.frame, id, preg[id]);
		// Nothing is launched on a negative answer, and every flag keeps its previous value.
		if (GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_SI) {
			LogiTegra.LOG("Se selecciono Transmición de Modelo de datos - instanciarTransmicionModelo ");
			txNovedades = false;
			txConBorrado = false;
			guiTemp = null;
			// In this mode run() skips the configuration blocks, sends only entities 01 and 02,
			// and forces delete off.
			txModeloDeDatos = true;
			txSoloAequipo = false;
			nroEquipoAtransmitir = "";
			guardarArchivoJEvleLio = false;
			Thread hilo = new Thread(pronetCom);
			hilo.start();
		}
	}

	/**
	 * Opens the full-transmission window. It is built once and afterwards only shown again, so the
	 * model and device lists it holds come from the first opening until cerrarVentanaTxCompleta
	 * discards it.
	 */
	public static void instanciarTransmicionBD(String titulo) {
		if (txCompletaGenerica == null) {
			Equipos.actualizarEquipos();
			// Marks every device as chosen ("1"), the value run() requires.
			// aceptarTransmicionCompleta later narrows this to "1" and "10" when a model or device
			// filter is checked.
			for (int i = 0; i < Equipos.cantEquipos; i++)
				Equipos.estadoTempEquipos[i] = no;
			// Each list in objRelacionados needs room for the larger of the device count and the
			// model list. For 12 devices and 10 models, each list gets 12 slots.
			int cantReg = UtlGeneral.obtenerMaximo(Equipos.cantEquipos,
					Equipos.COMBO_MODELOS_NUEVO.length);
			Object[][][] objRelacionados = new Object[2][1][cantReg];
			// Model names in the current language fill the first list; slot 2 is left null.
			objRelacionados[0][0][0] = Equipos.COMBO_MODELOS_NUEVO[0][id];
			objRelacionados[0][0][1] = Equipos.COMBO_MODELOS_NUEVO[1][id];
			objRelacionados[0][0][3] = Equipos.COMBO_MODELOS_NUEVO[3][id];
			objRelacionados[0][0][4] = Equipos.COMBO_MODELOS_NUEVO[4][id];
			objRelacionados[0][0][5] = Equipos.COMBO_MODELOS_NUEVO[5][id];
			objRelacionados[0][0][6] = Equipos.COMBO_MODELOS_NUEVO[6][id];
			objRelacionados[0][0][7] = Equipos.COMBO_MODELOS_NUEVO[7][id];
			objRelacionados[0][0][8] = Equipos.COMBO_MODELOS_NUEVO[8][id];
			objRelacionados[0][0][9] = Equipos.COMBO_MODELOS_NUEVO[9][id];
			// The second list starts with the 4000-family device names sorted by description.
			// seleccionarModelos replaces its items when a model is chosen.
			objRelacionados[1][0] = cx.obtenerColumnaQuery(
					"SELECT dscEquipo FROM Equipos WHERE modelo = '4000' OR modelo = '4000VB'"
					+ " OR modelo = '4000LED' OR modelo = '4000LCD' ORDER BY dscEquipo",
					"Equipos", false, false);

			String verAdv = si;

			// When delete was unchecked at the last accept, the three warning labels start with nv
			// instead of si.
			if (checksTxBD[7].equalsIgnoreCase("false"))
				verAdv = nv;

			// idx walks checksTxBD while the rows are built. The seven checks in column 0 take
			// entries 0 to 6 and the first check in column 2 takes entry 7, which is the entry
			// that stores the delete option.
			int idx = 0;
			int idxGui = 0;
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
			// Callbacks given by class name, static method name and text argument. Each named
			// method below takes (GuiGenerica, int, String) and receives the third string as its
			// text, for example "MOD" or "EQU" for the filter handler and "0" for
			// seleccionarModelos.
			String accionesTxBD[][][] = new String[5][][];
			accionesTxBD[2] = new String[14][];
			accionesTxBD[2][7] = new String[] { "lormeRixComunicacion", "seleccionarBorrado", "" };
			accionesTxBD[2][8] = new String[] { "lormeRixComunicacion", "seleccionarTodosTxCompleta", "" };
			accionesTxBD[2][9] = new String[] { "lormeRixComunicacion", "seleccionarFiltroTxCompleta", "MOD" };
			accionesTxBD[2][10] = new String[] { "lormeRixComunicacion", "seleccionarModelos", "0" };
			accionesTxBD[2][11] = new String[] { "lormeRixComunicacion", "seleccionarFiltroTxCompleta", "EQU" };
			// The accept action goes to aceptarTransmicionCompleta, which saves the checks,
			// applies the filters and starts the thread.
			accionesTxBD[4] = new String[][] { { "lormeRixComunicacion",
				"aceptarTransmicionCompleta", "" }, null };
			String opcGen[] = { titulo, String.valueOf(1 + 1), String.valueOf(0),
					String.valueOf(0),
					new StringBuilder("file:///").append(UtlGeneral.PATH_SISTEMA)
					.append("/Ayuda/Ayuda_TransmitirTodo_").append(id).append(".HTML")
					.toString() };
			// The window is kept in txCompletaGenerica so that later calls only show it again.
			txCompletaGenerica = new GuiGenerica(Ventana.frame, false);
			txCompletaGenerica.crearInterfase(id, tamanos, null, parObj, objRelacionados,
					accionesTxBD, opcGen);
			return;
		}
		txCompletaGenerica.setVisible(true);
	}

	/**
	 * Disposing and clearing the cached window forces the next instanciarTransmicionBD call to
	 * rebuild it with current devices and checks.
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
		// The three labels are coloured red whatever the state, then enabled and shown only while
		// check 7, the delete option, is selected.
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
		// Check 8 acts as select-all. Its state is copied to checks 0 to 7, one for each
		// checksTxBD entry.
		boolean estado = iSell.isSelected(2, 8);
		for (int i = 0; i < checksTxBD.length; i++)
			iSell.selectCheck(2, i, estado);
		LogiTegra.LOG("Se selecciono seleccionar completo -- seleccionarTodosTxCompleta ");
	}

	public static void seleccionarFiltroTxCompleta(GuiGenerica iSell, int indice, String texto) {
		// Any text other than "MOD", compared without case, takes the device-filter branch.
		if (texto.equalsIgnoreCase("MOD")) {
			boolean estado = iSell.isSelected(2, 9);
			// The model filter (check 9) enables the model combo and check 10, which is the device
			// filter.
			iSell.setEstadoGuiCombo(2, 0, estado);
			iSell.setEstadoGuiCheckBox(2, 10, estado);
		} else {
			// The device filter (check 10) enables the device combo. On accept, its text is
			// matched against each device description.
			boolean estado = iSell.isSelected(2, 10);
			iSell.setEstadoGuiCombo(2, 1, estado);
		}
	}

	public static void seleccionarModelos(GuiGenerica iSell, int indice, String texto) {
		// texto holds the index of the model combo as digits; a non-numeric value throws
		// NumberFormatException. The device combo it refills is at index idx + 1.
		int idx = Integer.parseInt(texto);
		iSell.eliminarItemsCombo(2, idx + 1);
		String modEquipo = iSell.getStringCombo(2, idx);
		if (modEquipo.length() == 0)
			modEquipo = "";
		// The visible model text is mapped back to its stored model code in the current language
		// before the query, so combo wording need not match the Equipos.modelo column.
		modEquipo = Equipos.obtenerModeloEquipo(modEquipo, id);
		// Descriptions of the devices of that model, ordered by device number, become the new
		// items of the device combo.
		Object[] datos = cx.obtenerColumnaQuery("SELECT dscEquipo FROM Equipos"
				+ " WHERE modelo = '" + modEquipo + "'"
				+ " ORDER BY nroEquipo", "Equipos", false, false);
		iSell.llenarItemsCombo(2, idx + 1, datos);
	}

	public static void aceptarTransmicionCompleta(GuiGenerica zGui, int indice, String texto) {
		LogiTegra.LOG("Transmitiendo completo -- aceptarTransmicionCompleta");
		String estadockeck = "Estado de los check al momento de transmitir: ";
		// All eight check states are saved for the next opening and logged as one line, for
		// example "//true - Indice 0//false - Indice 1" and so on.
		for (int i = 0; i < checksTxBD.length; i++) {
			checksTxBD[i] = String.valueOf(zGui.isSelected(2, i));
			estadockeck += "//" + String.valueOf(zGui.isSelected(2, i)) + " - Indice " + i;
		}
		LogiTegra.LOG(estadockeck);
		// The device filter is tested first, so it wins when both filters are checked. Devices
		// whose description equals the chosen combo text get "1" and every other device gets "10";
		// run() only sends to "1".
		if (zGui.isSelected(2, 10)) {
			for (int i = 0; i < Equipos.cantEquipos; i++)
				if (Equipos.equiposPorNro[i][1].equalsIgnoreCase(zGui.getStringCombo(2, 1)))
					Equipos.estadoTempEquipos[i] = "1";
				else
					Equipos.estadoTempEquipos[i] = "10";
		} else {
			// Model filter: devices whose model code matches the chosen model get "1" and the rest
			// "10". With neither filter checked, the "1" marks set when the window opened stay in
			// place.
			if (zGui.isSelected(2, 9)) {
				String modEquipo = Equipos.obtenerModeloEquipo(zGui.getStringCombo(2, 0), id);
				for (int i = 0; i < Equipos.cantEquipos; i++)
					if (Equipos.equiposPorNro[i][2].equalsIgnoreCase(modEquipo))
						Equipos.estadoTempEquipos[i] = "1";
					else
						Equipos.estadoTempEquipos[i] = "10";
			}

		}
		// A windowed run leaves txConBorrado off, so in run() delete depends only on check 7.
		txNovedades = false;
		txModeloDeDatos = false;
		txSoloAequipo = false;
		nroEquipoAtransmitir = "";
		txConBorrado = false;
		// Check 11 asks run() to dump the generated commands to ARC_INFO after the transmission
		// starts.
		guardarArchivoJEvleLio = zGui.isSelected(2, 11);
		// guiTemp keeps this window after dispose so that run() can still read its check states on
		// the worker thread.
		guiTemp = zGui;
		zGui.dispose();
		Thread hilo = new Thread(pronetCom);
		hilo.start();
	}

	/**
	 * Shows one button per device number, 01 to 99, each wired to transmitAequipo. The other lists
	 * carry device states from lormeRixMantenimiento and the configured devices from Equipos.
	 */
	public static void instanciarTransmicionPorEquipo(String titulo) {
		int idxGui = 9;
		int cantBotones = 99;
		Equipos.actualizarEquipos();
		Object[][][] objRelacionados = new Object[1][5][cantBotones];
		objRelacionados[0][1] = lormeRixMantenimiento.verificarEstadosEquipos();
		objRelacionados[0][4] = Equipos.obtenerEquiposConfigurados();
		// Labels are two digits: i = 7 gives "07", i = 42 gives "42". The same text goes to lists
		// 0 and 3 and later reaches transmitirAequipo as texto.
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
		// The second row wires every button to lormeRixComunicacion.transmitirAequipo by name.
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
		// Accept and cancel go to handlers of lormeRixMantenimiento.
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
		// No reference is kept; each call builds and shows a new window.
		new GuiGenerica(Ventana.frame, id, tamanos, parObj, objRelacionados,
				accionesEquipo, opcGen, true);
	}

	/**
	 * Launches a one-device full run. run() forces delete on, counts every option and sends only
	 * to the device whose two-digit number equals texto, provided that device is active and its
	 * estadoTempEquipos entry is "1".
	 */
	public static void transmitirAequipo(GuiGenerica zGui, int indice, String texto) {
		txNovedades = false;
		txModeloDeDatos = false;
		txSoloAequipo = true;
		// texto is the label of the pressed button, for example "07"; it must be two digits to
		// match.
		nroEquipoAtransmitir = texto;
		guardarArchivoJEvleLio = false;
		// guiTemp is cleared so that no option check left from an earlier window filters this run.
		guiTemp = null;
		zGui.dispose();
		LogiTegra.LOG("Se transmite a el equipo: " + nroEquipoAtransmitir);
		Thread hilo = new Thread(pronetCom);
		hilo.start();
	}

	// ---- members from lormeRixComunicacion.2.java ----
/**
 * Builds the command matrix for JEvleLio and starts it. Each column of comandos belongs to one
 * equipment slot, and its rows are the lines sent to that equipment in order. The first null row
 * ends that equipment's list.
 */

	// booleanos para diferenciar el tipo de transmision que se hace con EvleLio

	public synchronized void run() {
		
		// DEPURAMOS LA ETIQUETAS QUE NO SE USAN
		Etiquetas.depurarEtiquetas(cx);
		
		// NOVEDADES
		String linea = "";
		// Novelty branch. For each device it sends the configuration block, a date line and what
		// the Novedades table records for it, then empties that device's novelties once its
		// commands are built.
		if (txNovedades) {
			try {	
				
				// Deletes entity-5 novelties whose PLU is not in any section assigned to the same
				// device. It only runs after an import.
				String query = "DELETE FROM Novedades WHERE codEntidad = 5 AND codigo1 NOT IN (SELECT codigo1 AS nroPLU FROM " +
						"Novedades N INNER JOIN PLUs P ON N.codigo1 = P.nroPLU INNER JOIN SecEquipos SE ON P.codSeccion = SE.codSeccion " +
						"WHERE SE.nroEquipo = N.nroEquipo)";
				
				// si venimos de una imporacion desde la puerta usb o excel, limpiamos las novedades para evitar enviar PLUs incorrectos en la tx.
				if (ModeloDeDatos.seHizoImportacion) {
					// limpiamos las novedades
					cx.eliminarSql(query,false);
					// The flag is reset so the clean-up runs once per import.
					ModeloDeDatos.seHizoImportacion = false;
				}
				
				// With no novelty rows nothing is built or sent; only a log line is written.
				if (cx.obtenerCantRegistros("Novedades") > 0) {

					// ACTUALIZAMOS LOS EQUIPOS
					Equipos.actualizarEquipos();

					int idxComando = 0;
				    int cantTransmision = 100;  //COMO MINIMO TRANSMITE ESTAS LINEAS POR COMANDOS INIT, FIN, NRO EQUIPO Y DIRECTORIO
					// Rows of the matrix: a fixed 100, plus every row of the table named at
					// ModeloEntidades[6][1], plus 100 per row of the favourite-key entity and 2050
					// per row of the message entity. For 40 rows, one of them a favourite key: 100
					// + 40 + 100 = 240 rows, shared by every device column. A column that needs
					// more throws, and the generic catch below ends the run.
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[6][1]);
					// MAS LAS CANT DE TECLAS QUE HAYAN EN LOS FAVORITOS
					cantTransmision += (cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[6][1], " WHERE codEntidad = "+ModeloDeDatos.ModeloEntidades[20][0]))*100;
					// MAS LA CANT DE MSJS SI ES QUE TIENE UNO EN LA BD
					cantTransmision += (cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[6][1], " WHERE codEntidad = "+ModeloDeDatos.ModeloEntidades[21][0]))*2050;
					// DECLARO LOS ARREGLOS GLOBALES DE ITRANSMISION

					String[][] equipo = new String[Equipos.cantEquipos][9]; // EQUIPOS

					// Slots of equipment that is skipped stay all null, so JEvleLio sees an empty
					// command list for them.
					String[][] comandos = new String[cantTransmision][Equipos.cantEquipos]; // COMANDOS

					// **********************************************************
					// *********** SETEAR ESTADOS DE LOS GRUPOS A EQUIPOS *******
					boolean transmiteAesteEquipo = true;
					// Each device is judged on its own: transmiteAesteEquipo is reset to true,
					// then cleared by any of the exclusions below.
					for (int eq = 0; eq < Equipos.cantEquipos; eq++) {
						transmiteAesteEquipo = true;
						// A device with this model name triggers a backup of the import and export
						// tables and then leaves the loop with break, so devices listed after it
						// get no commands in this run.
						if (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("TSCALE")){
							// GENERAMOS EL BACKUP DE TABLAS DE IMP Y EXP.
							UtlBackup.generarBackup(Ventana.frame,cx,id,ModeloDeDatos.tablasImpExp,ModeloDeDatos.camposImpExp,
									"lormeRix","lormeRix versión "+UtlGeneral.VERSION_SISTEMA,true,ModeloDeDatos.consola,"C:\\ITEGRA\\iTegra");
				    		break;
						}
						// Column 10 is the active flag; only "1" counts as active.
						if (!Equipos.equiposPorNro[eq][10].equals("1")) { 
							transmiteAesteEquipo = false;
						}						
						// el equipo 4000 no admite el comando de vendedores flotantes
						if ((Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000VB") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LED") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD")) &&
								ModeloDeDatos.vend_flotantes_Report) { 
							transmiteAesteEquipo = false;
						}
						// en las plura ONLINE la informacion de PLUs, Vendedores, Secciones, etc, se carga a travez del pendrive o puerto usb, ademas no puede remitirse una balanza plura online desde lormeRix 
						if (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("7000") && ModeloDeDatos.online_plura) { 
							transmiteAesteEquipo = false;
						}
						// Group filter; 0 disables it. The group column is compared as text, so
						// "03" does not match code 3.
						if (codGrupoAtransmitir != 0 && !Equipos.equiposPorNro[eq][11].equalsIgnoreCase(""+codGrupoAtransmitir)) { 
							transmiteAesteEquipo = false;
						}
						// si el equipo es una 6000 y no tiene el sistema registrado, tengo que validar la cantidad de tx realizadas si supera la cantidad máxima de tx, no.
						if (transmiteAesteEquipo && Equipos.equiposPorNro[eq][2].equalsIgnoreCase("6000")) { 
							// On an unregistered system, 6000 devices stop receiving once
							// cant_TX_realizadas reaches CANT_MAX_TX, and the validation message
							// is shown for each such device.
							if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas >= ModeloDeDatos.CANT_MAX_TX) {
								transmiteAesteEquipo = false;
								GuiMensajes.abrirMensajeValidacion(Ventana.frame, id,Idiomas.VALIDAR[36][id],null);
							}
						}
						if (transmiteAesteEquipo) {
							
							// Each device column starts at row 0; idxComando counts rows of the
							// current device only.
							idxComando = 0;
							
							// Device number padded to two characters and summary code to five, as
							// the line format requires.
							String nroEquipo = UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][0], 2, "INT");
							String modEquipo = Equipos.equiposPorNro[eq][2];
							String codSuma = UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][3], 5, "INT");
							// The shared ModeloDeDatos.versionEquipo is set to this device's
							// version before its commands are built, so it holds the current
							// device's value while they are generated.
							ModeloDeDatos.versionEquipo = Equipos.equiposPorNro[eq][9];

							// Devices of the 3300 family and the 4000LCD on the USB connection
							// type are rewritten in the shared equiposPorNro table to the COM port
							// found by buscarPuertoEquipo at 9600 baud, and the 4000LCD to VCOM at
							// 115200. The rewrite stays in the table, so later code in this run
							// and other methods see COM or VCOM instead of the USB type until the
							// table is reloaded.
							if (Equipos.equiposPorNro[eq][4].equalsIgnoreCase("USB KRETZ") && (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300P") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300PPI") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300PPIT") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300ECO") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD"))) {
								// buscar el puerto correspondiente al equipo aura
								int portAura = new Equipos(cx).buscarPuertoEquipo(UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][0], 2, "INT"), Equipos.obtenerCodEquipo(Equipos.equiposPorNro[eq][2]));
								Equipos.equiposPorNro[eq][4] = "COM";
								Equipos.equiposPorNro[eq][5] = String.valueOf(portAura);
								Equipos.equiposPorNro[eq][6] = "9600";
								
								if (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD")) {
									// la 4000LCD se transmite por la VCOM a 115200
									Equipos.equiposPorNro[eq][4] = "VCOM";    //PARA PODER TRANSMITIR POR VCOM NO CAMBIAR ESTOS DATOS.
									Equipos.equiposPorNro[eq][6] = "115200";  //PARA PODER TRANSMITIR POR VCOM NO CAMBIAR ESTOS DATOS.
								}
							}
							
							// The nine equipo fields are what JEvleLio needs to reach the device;
							// skipped devices keep a null row.
							equipo[eq][0] = nroEquipo;                       // Nro de equipo
							equipo[eq][1] = Equipos.obtenerCodEquipo(modEquipo);          // Codigo de Equipo

							equipo[eq][2] = reintentos;                      // Cantidad de reintentos
							// JEvleLio takes three letters for the type: "TCP/IP" and "COM" become
							// "TCP" and "COM". VCOM is kept whole for the 4000LCD because its
							// first three letters would give "VCO".
							equipo[eq][3] = (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD") && Equipos.equiposPorNro[eq][4].equalsIgnoreCase("VCOM"))?Equipos.equiposPorNro[eq][4]:Equipos.equiposPorNro[eq][4].substring(0, 3);           // Tipo de comunicación
							equipo[eq][4] = Equipos.equiposPorNro[eq][5];            // Puerto
							equipo[eq][5] = Equipos.equiposPorNro[eq][6];            // Velocidad
							equipo[eq][6] = Equipos.equiposPorNro[eq][7];           // Bits
							equipo[eq][7] = Equipos.equiposPorNro[eq][8];            // Pais
							equipo[eq][8] = Equipos.equiposPorNro[eq][9];           // Version
							
							// dentro del metodo se completan todos los datos del equipo en el segundo nivel del arreglo
							comandos = completarComandosDeConfiguracion(nroEquipo, modEquipo, Equipos.equiposPorNro[eq][8], Equipos.equiposPorNro[eq][9], codSuma, comandos, eq, true);
							// completarComandosDeConfiguracion writes from row 0 with its own
							// counter and does not return it, so the first empty row is found by
							// scanning. This relies on every unused row being null and on at least
							// one null row after the last command.
							for (; comandos[idxComando][eq]!=null; idxComando++);
							
							// no tiene sentido mandarle la fecha a la 6000
							if (!modEquipo.equals("6000") && !modEquipo.equals("6000B") && !modEquipo.equals("3300CASH") && !modEquipo.equals("DS")){
								// registro de la fecha y hora del sistema
								//******************************************************************
								// @ hora
								String fecha = Fechas.obtenerFecha();     // DD/MM/AAAA
								// The date text DD/MM/AAAA keeps characters 0-1, 3-4 and 8-9,
								// giving DDMMAA. The time text hh:mm:ss keeps 0-1, 3-4 and 6-7, so
								// 14:05:09 becomes 140509.
								fecha = fecha.substring(0, 2)+fecha.substring(3, 5)+fecha.substring(8, 10); // DDMMAA
								String hora = UtlGeneral.obtenerHora();    // hh:mm:ss
								hora = hora.substring(0, 2)+hora.substring(3, 5)+hora.substring(6, 8);
								// Command 1040 carries date, time and the weekday from UtlGeneral;
								// the 3300 family gets the same line without the weekday.
								linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1040"+fecha+hora+UtlGeneral.obtenerDiaDeLaSemana();
								if (modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO")) 
									linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1040"+fecha+hora;
								comandos[idxComando++][eq] = linea;
							}
								
							//******************************************************************
							// comandos NOVEDADES
							query = "SELECT tpoNovedad, modelo, codEntidad, codigo1, codigo2, codigo3 FROM Equipos E INNER JOIN Novedades N ON E.nroEquipo = N.nroEquipo WHERE E.nroEquipo = "+nroEquipo+" ORDER BY tpoNovedad, codEntidad, codigo1, codigo2, codigo3";
							// Reads this device's novelties sorted by type, entity and keys, so
							// all commands of one entity stay together in the column.
							cx.ejecutarQuery(query);
							while (cx.rs.next()) {
								
								linea = "";
								int tipo = cx.rs.getInt(1);
								String modelo = cx.rs.getString(2);
								int entidad = cx.rs.getInt(3);
								int cod1 = cx.rs.getInt(4);
								int cod2 = cx.rs.getInt(5);
								int cod3 = cx.rs.getInt(6);

								// A VE device only receives entities 5 and 2; other rows are
								// passed over.
								if (modEquipo.equals("VE")) {
									if (entidad != 5 && entidad != 2) {
										continue;
									}
								}
								// Novelty type 0 takes the command from column 6 of the entity
								// table and type 10 from column 7. Any other type, or an entity
								// not in the table, gives the placeholder "XXXX".
								String comando = obtenerComando(modelo, tipo, entidad);

								int[] cod = {cod1, cod2, cod3};

								// obtenerCadena returns the payload lines for this record. Element
								// 0 is the first line; elements 1 onward are continuation lines
								// read until the first null or empty one.
								String[] cadena = ModeloDeDatos.obtenerCadena(cx, modelo, tipo, entidad, cod, nroEquipo);

								if (cadena[0] == "") { continue; } // si el reg no existe sigue con la otra instr.

								// Every line starts with the model code and the two-digit device
								// number, then the four-digit command, then the payload.
								linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+comando+cadena[0];

								// transformamos las cadenas del comando PUBLICIDAD de ser necesario
								if (comando.equals("2019") && (modEquipo.equals("3600") || modEquipo.equals("3600VB")))
									
									linea += obtenerCadenaPublicidades(nroEquipo);

								// Lines with command 1070 or entity 14 are only logged and never
								// enter the matrix; their continuation lines are handled the same
								// way below.
								if (comando.equals("1070") || entidad == 14) { //Codigo de Barra y RedCom no se envia
									LogiTegra.LOG("Se quiso enviar el comando de CODIGO DE BARRA ");
									LogiTegra.LOG(linea);
								}
								else {
									comandos[idxComando++][eq] = linea;									
								}

								// dentro de cada cadena tenemos los renglones correspondientes al mod de datos
								int idxC = 1;
								// Continuation lines reuse the same prefix and command; index 2148
								// caps the scan.
								while(idxC<2148 && cadena[idxC]!=null && cadena[idxC].length()>0) {

									linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+comando+cadena[idxC];
									
									if (comando.equals("1070") || entidad == 14) { // codigo de Barra y RedCom no se envia
										LogiTegra.LOG(linea);
										idxC++;
									}else {
										comandos[idxComando++][eq] = linea;
										idxC++;
									}
									
								}
							}	
							
							//******************************************************************

							comandos = completarComandosDeConfiguracionPostTransmision(nroEquipo, modEquipo, Equipos.equiposPorNro[eq][8], Equipos.equiposPorNro[eq][9], idxComando, comandos, eq);

							// The post-transmission helper receives idxComando and writes from
							// there, but returns only the array, so the end of the column is found
							// again by scanning for the first null.
							for (; comandos[idxComando][eq]!=null; idxComando++);

							// ahora borra los reg de novedades del equipo
							cx.eliminarSql("DELETE FROM Novedades WHERE nroEquipo = " + nroEquipo);
							// escribimos en el log la TX generada
							ModeloDeDatos.log.info("Iniciando la transmisión de "+idxComando+" novedades a equipo "+nroEquipo);
						} // fin si se realizan las novedades
					} // fin del recorrido de los equipos
					
					// variables para pasarle al EvleLio, para que reactive los vendedores flotantes al terminar
					String claseTemp = "";
					// Empty names and ejecuta false mean JEvleLio calls nothing when it finishes.
					String metodoTemp = "";
					boolean ejecuta = false;
					// JEvleLio gets a class name and a method name to call when it finishes. This
					// lets it call reconectarVF and turn floating sellers back on.
					if (txPararVFsiEstaActivo) {
						claseTemp = "lormeRixComunicacion";
						metodoTemp = "reconectarVF";
						ejecuta = true;
					}
					// JEvleLio receives the device rows, null in place of a second table, the
					// command matrix and the callback. Columns and equipo rows of skipped devices
					// are all null.
					new JEvleLio(Ventana.frame, id, muestraEstadisticas, equipo, null, comandos, ejecuta, claseTemp, metodoTemp,ModeloDeDatos.transmitirNroEquipo,ModeloDeDatos.consola);
				}
				else { ModeloDeDatos.log.info("No se realizó ninguna transmisión por no encontrarse novedades registradas en el sistema");	}					
			}
			catch (SQLException ex) {
				// Any failure ends the whole novelty run before JEvleLio is created, so no partial
				// matrix is sent. SQL errors go to analizarExcepcion; other errors are printed
				// only when ModeloDeDatos.consola is set.
				cx.analizarExcepcion(ex, "generarArchivosNovedades()", false);
			}
			catch (Exception ex) {
				if (ModeloDeDatos.consola) {
					ex.printStackTrace();
				}
			}
		}
		else {
			// Full, one-device and data-model runs refuse to start while ARC_WAIT is absent. The
			// file is created again at the end of this branch.
			boolean existe = ComArchivo.existeArchivo(JEvleLio.ARC_WAIT);
			if (!existe){ // significa que el EvleLio tiene una tx pendiente
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, Idiomas.VALIDAR[5][Idiomas.IDIOMA], null);
				return;
			}	
			
			// TRANSMISION COMPLETA
			// ACTUALIZAMOS LOS EQUIPOS
			Equipos.actualizarEquipos();

			// The matrix must have more rows than the longest device column. The estimate starts
			// at 200 and adds the row counts of the entity tables each selected option will send.
			String[][] equipo = new String[Equipos.cantEquipos][9]; // EQUIPOS	
			int cantTransmision = 200;                             // IMAGENES PLUs TECLAS
			boolean mandoComandosCompartidos = false;
			// Each option group is counted when the window checks it, and always for one-device
			// and windowless full runs.
			if (!txModeloDeDatos) {
				// MAS LAS TECLAS DE LOS DPTOS, CTRL DE MAPA,TMM,LIGAS y SWON
				if (txSoloAequipo || txConBorrado || (guiTemp!=null && guiTemp.isSelected(2,0))) {
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[0][1]);
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[1][1]);
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[9][1]);
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[5][1]); // mapa de teclado
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[24][1]); // PromoCombo
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[25][1]); // GrillaOfertas
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[23][1]); // Visibilidades
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[45][1]); // Paises
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[62][1]); // MEDIOS DE PAGO
					// Records that the map, combo promotions, offer grid and visibilities were
					// counted, so option 5 does not count them a second time.
					mandoComandosCompartidos = true;
				}
				// MAS LOS COMANDOS EMP Y ESP (separados por si se mandan solos)
				if (txSoloAequipo || txConBorrado || (guiTemp!=null && guiTemp.isSelected(2,1))) {
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[12][1]);
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[44][1]);
				}
				// MAS LOS COMANDOS DE MENSAJES
				if (txSoloAequipo || txConBorrado || (guiTemp!=null && guiTemp.isSelected(2,2))) {
					// Message entities weigh more: each row of the entity-20 table adds 100 and
					// each row of the entity-21 table adds 2050, the same weights as in the
					// novelty branch.
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[14][1]);
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[15][1]);
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[16][1]);
					cantTransmision += (cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[20][1]))*100;
					cantTransmision += (cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[21][1]))*2050;
				}
				// MAS LOS DECIMALES, CLIENTES, BARCODE FORMATOS, CANTEMPLEADOS, DECPESO, CREDITOS Y CODIGO DE BARRA
				if (txSoloAequipo || txConBorrado || (guiTemp!=null && guiTemp.isSelected(2,4))) {
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[11][1]);
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[4][1]);  // PENDRIVE e IMPRESORA usbH
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[33][1]); // CUENTAS VISIBLES
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[31][1]); // CUENTAS_PROG
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[29][1]); // CHIP_CTA_CTE
				}
				// MAS LOS CAMPOS DE FICHAS
				if (txSoloAequipo || txConBorrado || (guiTemp!=null && guiTemp.isSelected(2,5))) {
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[26][1]); // CAMPOS_FICHAS
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[27][1]); // TABLAS_FICHAS
					// si no se contaron ya, se incluyen el mapa, promociones, ofertas, visibilidades y favoritos
					if (!mandoComandosCompartidos){
						cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[5][1]); // mapa
						cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[24][1]); // PromoCombo
						cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[25][1]); // GrillaOfertas
						cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[23][1]); // Visibilidades
						cantTransmision += (cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[20][1]))*100; // KEYs FAVORITOS	
					}
				}
				// MAS LOS COMANDOS DE ESTABLECIMIENTOS (STABLES)
				if (txSoloAequipo || txConBorrado || (guiTemp!=null && guiTemp.isSelected(2,6))) {
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[36][1]);
					cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[52][1]); // smartTV
				}

			}
			else {
				// Data-model mode counts the two tables at entity indices 37 and 38, plus one row.
				cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[37][1]);
				cantTransmision += cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[38][1]);
				cantTransmision +=1;
			}
			
			// **** COMANDOS **** //
			String[][] comandos = new String[cantTransmision][Equipos.cantEquipos]; // COMANDOS

			// VER SI SE ENVIA TODO SIN BORRAR O ENVIAR BORRANDO EL CONTENIDO DE LAS ENTIDADES PRINCIPALES
			boolean borrar = false;
			// Delete precedence: start from check 7 of the window, force it on for windowless full
			// and one-device runs, and finally force it off in data-model mode, which overrides
			// the others.
			if(guiTemp!=null){
				borrar = guiTemp.isSelected(2,7);
			}
			if (txConBorrado) {
				borrar = true;
			}
			if (txSoloAequipo) {
				borrar = true; // se establece automaticamente el borrado cuando es para un unico equipo
			}
			if (txModeloDeDatos) { //para evitar activar el borrado de los archivos al transmitir el Modelo de Datos
				borrar = false;
			}
			
			// Reused for every device; each device that is sent to resets it to 0.
			int idxComando = 0;
			try {

				boolean transmiteAesteEquipo = true;
				for (int eq = 0; eq < Equipos.cantEquipos; eq++) {
					transmiteAesteEquipo = true;
					// As in the novelty branch, a device with this model name triggers the backup
					// and ends the loop, so devices after it are left out.
					if (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("TSCALE")){
						// GENERAMOS EL BACKUP DE TABLAS DE IMP Y EXP.
						UtlBackup.generarBackup(Ventana.frame,cx,id,ModeloDeDatos.tablasImpExp,ModeloDeDatos.camposImpExp,
								"lormeRix","lormeRix versión "+UtlGeneral.VERSION_SISTEMA,true,ModeloDeDatos.consola,"C:\\ITEGRA\\iTegra");
			    		break;
					}
					// el equipo 4000 no admite el comando de vendedores flotantes
					if ((Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000VB") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LED") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD")) && 
							ModeloDeDatos.vend_flotantes_Report) { 
						transmiteAesteEquipo = false;
					}
					// en las plura ONLINE la informacion de PLUs, Vendedores, Secciones, etc, se carga a travez del pendrive o puerto usb, ademas no puede remitirse una balanza plura online desde lormeRix 
					if (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("7000") && ModeloDeDatos.online_plura) { 
						transmiteAesteEquipo = false;
					}
					// EVALUAR CASOS PARA TRANSMISION DE MDATOS E INDIVIDUAL
					if (txModeloDeDatos) {
						if (!Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000") && !Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000VB") && !Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LED") && !Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD") && !Equipos.equiposPorNro[eq][2].equalsIgnoreCase("7000")) {
							transmiteAesteEquipo = true;
						}
					}
										
					// A device is sent to only if it is active, marked "1" in estadoTempEquipos by
					// the window or the last reset, and, in a one-device run, its two-digit number
					// equals nroEquipoAtransmitir.
					if (!Equipos.equiposPorNro[eq][10].equals("1") || !Equipos.estadoTempEquipos[eq].equals("1") || (txSoloAequipo && !UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][0], 2, "INT").equalsIgnoreCase(nroEquipoAtransmitir))) { 
						transmiteAesteEquipo = false;
					}
					// si el equipo es una 6000 y no tiene el sistema registrado, tengo que validar la cantidad de tx realizadas si supera la cantidad máxima de tx, no.
					if (transmiteAesteEquipo && Equipos.equiposPorNro[eq][2].equalsIgnoreCase("6000")) { 
						if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas >= ModeloDeDatos.CANT_MAX_TX) {
							transmiteAesteEquipo = false;
							GuiMensajes.abrirMensajeValidacion(Ventana.frame, id,Idiomas.VALIDAR[36][id],null);
							
						}
					}
					
					// Unlike the novelty branch, this USB rewrite comes before the send decision,
					// so it also changes the table entries of devices that are then skipped.
					if (Equipos.equiposPorNro[eq][4].equalsIgnoreCase("USB KRETZ") && (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300P") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300PPI") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300PPIT") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300ECO") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD"))) {
						// buscar el puerto correspondiente al equipo aura
						int portAura = new Equipos(cx).buscarPuertoEquipo(UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][0], 2, "INT"), Equipos.obtenerCodEquipo(Equipos.equiposPorNro[eq][2]));
						Equipos.equiposPorNro[eq][4] = "COM";
						Equipos.equiposPorNro[eq][5] = String.valueOf(portAura);
						Equipos.equiposPorNro[eq][6] = "9600";
						
						if (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD")) {
							// la 4000LCD se transmite por la VCOM a 115200
							Equipos.equiposPorNro[eq][4] = "VCOM";    //PARA PODER TRANSMITIR POR VCOM NO CAMBIAR ESTOS DATOS.
							Equipos.equiposPorNro[eq][6] = "115200";  //PARA PODER TRANSMITIR POR VCOM NO CAMBIAR ESTOS DATOS.
						}
					}
					
					if (transmiteAesteEquipo) {
						
						// Each device column starts again at row 0.
						idxComando = 0;
						
						String nroEquipo = UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][0], 2, "INT");
						String modEquipo = Equipos.equiposPorNro[eq][2];
						String codSuma = UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][3], 5, "INT");
						ModeloDeDatos.versionEquipo = Equipos.equiposPorNro[eq][9];
						
						equipo[eq][0] = nroEquipo;                       // Nro de equipo
						equipo[eq][1] = Equipos.obtenerCodEquipo(modEquipo);          // Codigo de Equipo

						equipo[eq][2] = reintentos;                      // Cantidad de reintentos
						equipo[eq][3] = (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD") && Equipos.equiposPorNro[eq][4].equalsIgnoreCase("VCOM"))?Equipos.equiposPorNro[eq][4]:Equipos.equiposPorNro[eq][4].substring(0, 3);           // Tipo de comunicación
						equipo[eq][4] = Equipos.equiposPorNro[eq][5];            // Puerto
						equipo[eq][5] = Equipos.equiposPorNro[eq][6];            // Velocidad
						equipo[eq][6] = Equipos.equiposPorNro[eq][7];           // Bits
						equipo[eq][7] = Equipos.equiposPorNro[eq][8];            // Pais
						equipo[eq][8] = Equipos.equiposPorNro[eq][9];           // Version
						
						// Data-model mode sends no configuration block, so its column begins with
						// the entity lines.
						if(!txModeloDeDatos) {
							comandos = completarComandosDeConfiguracion(nroEquipo, modEquipo, Equipos.equiposPorNro[eq][8], Equipos.equiposPorNro[eq][9], codSuma,comandos, eq, false);
						}
						
						// Moves past the lines the configuration helper wrote; if it wrote
						// nothing, idxComando stays 0.
						for (; comandos[idxComando][eq]!=null; idxComando++);

						// Header and footer lines are added for a one-device non-model run to a
						// 6000 or 6000B and, because && binds before ||, whenever check 5 of the
						// window is selected, whatever the model. The helper itself only writes
						// for the 6000 and 6000B.
						if (!txModeloDeDatos && (modEquipo.equals("6000") || modEquipo.equals("6000B")) && txSoloAequipo || (guiTemp!=null && guiTemp.isSelected(2,5))) {
							comandos = completarComandosDeEncabezadoYpie(nroEquipo, modEquipo, comandos, eq);
							for (; comandos[idxComando][eq]!=null; idxComando++);
						}
						
						// configuracion del codigo de barras
						if ((txSoloAequipo || (guiTemp!=null && guiTemp.isSelected(2,6))) && !modEquipo.equals("5680")){
							// Barcode settings go out for one-device runs or when check 6 is
							// selected, never to the 5680. Display models (6000, 6000B, 7000 and
							// the 3300 family) skip the generic lines; the 3300 family gets its
							// own lines below.
							boolean esBalanzaConDisplay = modEquipo.equals("6000") || modEquipo.equals("6000B") || modEquipo.equals("7000") ||
									modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO");
							// balanzas de la familia 4000
							boolean esBalRWram = modEquipo.equals("4000") || modEquipo.equals("4000VB") || modEquipo.equals("4000LED") || modEquipo.equals("4000LCD");
							
							if (!esBalanzaConDisplay) {							
								if (!esBalRWram) {
									if (modEquipo.equals("DS")) {
										// el DS no recibe la configuracion del barra
									}else if (!modEquipo.equals("AUNEV30P") && !modEquipo.equals("AUSEB06B") && !modEquipo.equals("AUDEB15B")) {
										// The 1070 payload joins the start digits and option for
										// weighed items, then for non-weighed items, then format +
										// 1. With 20, 1, 21, 0 and format 2, each already at its
										// width, the payload is 2012103.
										linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1070"+ // @ barra
													UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_pesable), 2, "INT")+
													UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_pesable), 1, "INT")+
													UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_nopesable), 2, "INT")+
													UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_nopesable), 1, "INT")+
													UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_formato+1), 1, "INT"); // termino @ barra
										comandos[idxComando++][eq] = linea;
									} else {
										// These three models get a barcode line here only for
										// format 7 (novel2_barcode_formato + 1 == 7), as command
										// 1071 built from ConfBarra rows. Their 1070 line for
										// other formats comes from the post-transmission helper.
										if (ModeloDeDatos.novel2_barcode_formato + 1  == 7) { //si es 7 significa que se deben enviar los objetos pero con el comando 1071 correspondiente. 
											linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1071"; 
											String[] temp;
											// @inicio barra
											try {

												// The 1071 payload is four groups read from
												// ConfBarra, each ordered by digit descending: code
												// 101 for weighed types P and R in either case, code
												// 101 for type N, code 101 for type S, and code 105
												// for weighed types. Each row adds the character
												// obtenerCodigoObjetoBarra gives for its tpoInfo.
												String sql = "SELECT tpoInfo, valor FROM ConfBarra WHERE tpoCodigo = 101 AND (tpoPLU = 'P' OR tpoPLU = 'p' OR tpoPLU = 'R' OR tpoPLU = 'r') ORDER BY digito DESC";
												Object[][] dato = cx.obtenerFilasQuery(sql, false);
												int idx = 0;

												// Each loop stops at the first null row of the
												// returned array, and a null array adds nothing.
												while (dato != null && dato[idx] != null) {
													temp = new String[]{(String)dato[idx][0], (String)dato[idx][1]};
													linea += obtenerCodigoObjetoBarra(temp);
													idx++;
												}

												sql = "SELECT tpoInfo, valor FROM ConfBarra WHERE tpoCodigo = 101 AND tpoPLU = 'N' ORDER BY digito DESC";
												dato = cx.obtenerFilasQuery(sql, false);

												idx = 0;
												while (dato != null && dato[idx] != null) {
													temp = new String[]{(String)dato[idx][0], (String)dato[idx][1]};
													linea += obtenerCodigoObjetoBarra(temp);
													idx++;
												}

												sql = "SELECT tpoInfo, valor FROM ConfBarra WHERE tpoCodigo = 101 AND tpoPLU = 'S' ORDER BY digito DESC";
												dato = cx.obtenerFilasQuery(sql, false);

												idx = 0;
												while (dato != null && dato[idx] != null) {
													temp = new String[]{(String)dato[idx][0], (String)dato[idx][1]};
													linea += obtenerCodigoObjetoBarra(temp);
													idx++;
												}
												
												sql = "SELECT tpoInfo, valor FROM ConfBarra WHERE tpoCodigo = 105 AND (tpoPLU = 'P' OR tpoPLU = 'p' OR tpoPLU = 'R' OR tpoPLU = 'r') ORDER BY digito DESC";
												dato = cx.obtenerFilasQuery(sql, false);
												idx = 0;

												while (dato != null && dato[idx] != null) {
													temp = new String[]{(String)dato[idx][0], (String)dato[idx][1]};
													linea += obtenerCodigoObjetoBarra(temp);
													idx++;
												}
												
											}catch (Exception e) {
												// A failure while reading prints the trace, and the
												// line is still stored with the groups added so far.
												e.printStackTrace();
											} // @fin barra

											comandos[idxComando++][eq] = linea;
										}
									}
								}
								else {
									// The 4000 family uses the same 1070 payload, except that
									// format 4 (barcode_formato + 1 == 4) is logged and not sent.
									linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1070"+  // @ barra
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_pesable), 2, "INT")+
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_pesable), 1, "INT")+
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_nopesable), 2, "INT")+
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_nopesable), 1, "INT")+
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_formato+1), 1, "INT"); // termino @ barra

									// NO ENVIA EL BARRA CUANDO ES FORMATO 4
									if (ModeloDeDatos.barcode_formato + 1 != 4) {
										comandos[idxComando++][eq] = linea;
									}
									else {
										LogiTegra.LOG("Se iba a enviar el comando incorrecto"+linea);
									}
								}
							}
							// The 3300 family has its own settings. Formats other than 7 send 1070
							// with the format unchanged and an extra two-digit start field at the
							// end; format 7 sends 1071 built as above.
							if (modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO")) {
								if (ModeloDeDatos.aura_barcode_formato != 7) {
									// @ barra
									linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1070"+  // @ barra
												UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.aura_barcode_ini_pesable), 2, "INT")+
												UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.aura_barcode_opc_pesable), 1, "INT")+
												UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.aura_barcode_ini_nopesable), 2, "INT")+
												UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.aura_barcode_opc_nopesable), 1, "INT")+
												UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.aura_barcode_formato), 1, "INT")+
												UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.aura_barcode_ini_pesable_plt), 2, "INT"); // termino @ barra
									comandos[idxComando++][eq] = linea;
								}
								else { // Formato = 7
									linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1071"; 
									String[] temp;
									// @ barra
									try{
										
										String sql = "SELECT tpoInfo, valor FROM ConfBarra WHERE tpoCodigo = 101 AND (tpoPLU = 'P' OR tpoPLU = 'p' OR tpoPLU = 'R' OR tpoPLU = 'r') ORDER BY digito DESC";
										Object[][] dato = cx.obtenerFilasQuery(sql, false);
										int idx = 0;
										
										while (dato != null && dato[idx] != null) {
											temp = new String[]{(String)dato[idx][0], (String)dato[idx][1]};
											linea += obtenerCodigoObjetoBarra(temp);
											idx++;
										}

										sql = "SELECT tpoInfo, valor FROM ConfBarra WHERE tpoCodigo = 101 AND tpoPLU = 'N' ORDER BY digito DESC";
										dato = cx.obtenerFilasQuery(sql, false);

										idx = 0;
										while (dato != null && dato[idx] != null) {
											temp = new String[]{(String)dato[idx][0], (String)dato[idx][1]};
											linea += obtenerCodigoObjetoBarra(temp);
											idx++;
										}

										sql = "SELECT tpoInfo, valor FROM ConfBarra WHERE tpoCodigo = 101 AND tpoPLU = 'S' ORDER BY digito DESC";
										dato = cx.obtenerFilasQuery(sql, false);

										idx = 0;
										while (dato != null && dato[idx] != null) {
											temp = new String[]{(String)dato[idx][0], (String)dato[idx][1]};
											linea += obtenerCodigoObjetoBarra(temp);
											idx++;
										}
										
										sql = "SELECT tpoInfo, valor FROM ConfBarra WHERE tpoCodigo = 105 AND (tpoPLU = 'P' OR tpoPLU = 'p' OR tpoPLU = 'R' OR tpoPLU = 'r') ORDER BY digito DESC";
										dato = cx.obtenerFilasQuery(sql, false);
										idx = 0;

										while (dato != null && dato[idx] != null) {
											temp = new String[]{(String)dato[idx][0], (String)dato[idx][1]};
											linea += obtenerCodigoObjetoBarra(temp);
											idx++;
										}
									}catch (Exception e) {
										e.printStackTrace();
									} // @ barra	
									
									comandos[idxComando++][eq] = linea;
								}
							} 
						}
						
						// Used below to switch the entity query to column 8 of EntidadesNovedades.
						boolean es3600 = false;
						if (modEquipo.equals("3600A")|| modEquipo.equals("3600AVB")|| modEquipo.equals("3600") || modEquipo.equals("3600VB")){
							es3600 = true;
						}
						
						// datos horarios finales
						if (((!txModeloDeDatos && txSoloAequipo) || (guiTemp!=null && guiTemp.isSelected(2,3)) || txConBorrado) && 
								!modEquipo.equals("6000") && !modEquipo.equals("6000B") && !modEquipo.equals("3300CASH") && !modEquipo.equals("DS")) {
							// registro de la fecha y hora del sistema
							//*******************************************************
							// @ hora
							String fecha = Fechas.obtenerFecha();                                // DD/MM/AAAA
							fecha = fecha.substring(0, 2)+fecha.substring(3, 5)+fecha.substring(8, 10);    // DDMMAA
							String hora = UtlGeneral.obtenerHora();    // hh:mm:ss
							hora = hora.substring(0, 2)+hora.substring(3, 5)+hora.substring(6, 8);
							// Same date line as in the novelty branch, sent when check 3 is on, on
							// windowless full runs, or on one-device non-model runs, and never to
							// the 6000, 6000B, 3300CASH or DS.
							linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1040"+fecha+hora+UtlGeneral.obtenerDiaDeLaSemana();                                // @ hora
							if (modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO")) 
								linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1040"+fecha+hora;
							comandos[idxComando++][eq] = linea;
						}		
						// Column of EquiposEntidades for this model; "si" there means the entity
						// belongs on the device. Unlisted models keep column 1 and get the console
						// message below.
						int idxEquipo = 1;
						// setear indice según modelo de equipo
						if (modEquipo.equals("3600") || modEquipo.equals("3600VB")) {
							idxEquipo = 2;
						}
						else if (modEquipo.equals("7000")) {
							idxEquipo = 3;
						}
						else if (modEquipo.equals("5680")) {
							idxEquipo = 4;
						}
						else if (modEquipo.equals("3600A") || modEquipo.equals("3600AVB")) {
							idxEquipo = 5;
						}
						else if (modEquipo.equals("DS")) {
							idxEquipo = 6;
						}
						else if (modEquipo.equals("6000") || modEquipo.equals("6000B")) {
							idxEquipo = 7;
						}
						else if (modEquipo.equals("4000LCD") || modEquipo.equals("VE")) {
							// The 4000LCD is matched here first, so it uses column 8 like the VE,
							// not column 1 of the later 4000 branch.
							idxEquipo = 8;
						}
						else if (modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO")) {
							idxEquipo = 9;
						}
						else if (modEquipo.equals("AUNB30P")){
							idxEquipo = 11;
						}
						else if(modEquipo.equals("3300CASH")) {
							idxEquipo = 12;
						}
						else if(modEquipo.equals("AUSEB06B")) {
							idxEquipo = 13;
						}
						else if(modEquipo.equals("AUNEV30P")) {
							idxEquipo = 14;
						}
						else if(modEquipo.equals("AUDEB15B")) {
							idxEquipo = 15;
						}
						else if (modEquipo.equals("4000") || modEquipo.equals("4000VB") || modEquipo.equals("4000LED") || modEquipo.equals("4000LCD") ) {
							idxEquipo = 1;
						}
						else {
							// The model still goes through the entity loop with column 1.
							System.out.println("EQUIPO NO IMPLEMENTADO [metodo run() tx completa] !!!!!!!!!!!!!!!!!!!!!!!!!");
						}
						// Walks the 71 entities. For each one, transmite starts from the model
						// column and is then narrowed by the window's options, the VE restriction
						// and the data-model mode.
						for(int i=0; i < 71; i++) { //cantidad de entidades
							
							boolean transmite = false;
							
							// Column 3 gives how many leading fields form the key.
							int cantClaves = Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][3]);
							
							// si es para transmitir a este equipo
							if (ModeloDeDatos.EquiposEntidades[i][idxEquipo].equals("si")) {
								transmite = true;
							}
							
							// cada grupo de entidades solo se transmite si su opcion esta seleccionada en la interfaz
							if (!ModeloDeDatos.ModeloEntidades[i][0].equals("03") && !ModeloDeDatos.ModeloEntidades[i][0].equals("04") && !ModeloDeDatos.ModeloEntidades[i][0].equals("05") && !ModeloDeDatos.ModeloEntidades[i][0].equals("06") && !ModeloDeDatos.ModeloEntidades[i][0].equals("20") && !ModeloDeDatos.ModeloEntidades[i][0].equals("21") && !ModeloDeDatos.ModeloEntidades[i][0].equals("43") && !ModeloDeDatos.ModeloEntidades[i][0].equals("56") || guiTemp==null || guiTemp.isSelected(2,0)) {
								if (!ModeloDeDatos.ModeloEntidades[i][0].equals("13") && !ModeloDeDatos.ModeloEntidades[i][0].equals("44") || guiTemp==null || guiTemp.isSelected(2,1)) {
									if (!ModeloDeDatos.ModeloEntidades[i][0].equals("17") && !ModeloDeDatos.ModeloEntidades[i][0].equals("18") && !ModeloDeDatos.ModeloEntidades[i][0].equals("19") && !ModeloDeDatos.ModeloEntidades[i][0].equals("25") || guiTemp==null || guiTemp.isSelected(2,2)) { 
										if (!ModeloDeDatos.ModeloEntidades[i][0].equals("15") && !ModeloDeDatos.ModeloEntidades[i][0].equals("07") && !ModeloDeDatos.ModeloEntidades[i][0].equals("28") && !ModeloDeDatos.ModeloEntidades[i][0].equals("29") && !ModeloDeDatos.ModeloEntidades[i][0].equals("31") || guiTemp==null || guiTemp.isSelected(2,4)) {
											// Past the groups, 14 needs check 6, 24 any of checks
											// 2, 4 or 5, and 12 check 0 or 5, while 26 and 16
											// never go to a 4000-family device of country AR, BR
											// or AC. When no rule rejects the entity, transmite
											// keeps the value it took from the model column.
											if (!ModeloDeDatos.ModeloEntidades[i][0].equals("11") && !ModeloDeDatos.ModeloEntidades[i][0].equals("10") || guiTemp==null || guiTemp.isSelected(2,5)) {
												// la entidad 14 solo si esta seleccionada la opcion 6
												if (ModeloDeDatos.ModeloEntidades[i][0].equals("14") && guiTemp!=null && !guiTemp.isSelected(2,6)) {
													transmite = false;
												}
												else {
													// la entidad 24 solo si esta seleccionada alguna de las opciones 2, 4 o 5
													if (ModeloDeDatos.ModeloEntidades[i][0].equals("24") && guiTemp!=null && !guiTemp.isSelected(2,2) && !guiTemp.isSelected(2,4) && !guiTemp.isSelected(2,5)) {
														transmite = false;
													}
													else {
													    // la entidad 12 solo si esta seleccionada la opcion 0 o la 5
														if (ModeloDeDatos.ModeloEntidades[i][0].equals("12") && guiTemp!=null && !guiTemp.isSelected(2,0) && !guiTemp.isSelected(2,5)) {
																transmite = false;
														}
														else {
															// no enviar las entidades 26 y 16 a los equipos 4000 de AR, BR y AC
															if ((ModeloDeDatos.ModeloEntidades[i][0].equals("26") || ModeloDeDatos.ModeloEntidades[i][0].equals("16")) && ((Equipos.equiposPorNro[eq][8].equalsIgnoreCase("AR") || Equipos.equiposPorNro[eq][8].equalsIgnoreCase("BR") || Equipos.equiposPorNro[eq][8].equalsIgnoreCase("AC")) && (modEquipo.equals("4000") || modEquipo.equals("4000VB") || modEquipo.equals("4000LED") || modEquipo.equals("4000LCD")))) {
																transmite = false;
															}
														}
													}
												}
											}
											else {
												transmite = false;
											}								
										}
										else {
											transmite = false;
										}
									}
									else {
										transmite = false;
									}
								}
								else {
									transmite = false;
								}
							}
							else {
								transmite = false;
							}
							
							// A VE device gets only entities 05 and 02.
							if (modEquipo.equals("VE") && !ModeloDeDatos.ModeloEntidades[i][0].equals("05") && !ModeloDeDatos.ModeloEntidades[i][0].equals("02")) {
								transmite = false;
							}
							
							// si es un modelo de datos y son colores o visibilidades a transmitir
							if (txModeloDeDatos && (ModeloDeDatos.ModeloEntidades[i][0].equals("01") || ModeloDeDatos.ModeloEntidades[i][0].equals("02"))) { 
								// In data-model mode only entities 01 and 02 are sent and every
								// other entity is dropped, whatever the checks above decided.
								transmite = true;
							}
							else if (txModeloDeDatos) {
								transmite = false;
							}
							
							if (transmite) {
								
								// Column of EntidadesNovedades that holds the query: 4 normally, 8
								// for the 3600 family, and 3 for model codes A, B, C, D, F, H and
								// N when the entity is tracked per device (column 1 is "si").
								// Column 3 takes precedence over 8.
								int indiceModelo = 4;
								
								if (es3600) {
									indiceModelo = 8; // controla que se envien sin decimales todos los precios de la 3600 (excepto las publicidades que tienen el punto flotante en su longitud de bytes)
								}
								
								// para estos codigos de equipo, si la entidad discrimina por equipo, se usa la consulta por origen
								if ((Equipos.obtenerCodEquipo(modEquipo).equals("A") || Equipos.obtenerCodEquipo(modEquipo).equals("B") || Equipos.obtenerCodEquipo(modEquipo).equals("C") || Equipos.obtenerCodEquipo(modEquipo).equals("D") || Equipos.obtenerCodEquipo(modEquipo).equals("F") || Equipos.obtenerCodEquipo(modEquipo).equals("H") || Equipos.obtenerCodEquipo(modEquipo).equals("N")) && ModeloDeDatos.EntidadesNovedades[i][1].equals("si")) {
									indiceModelo = 3;
								}
								
								// comando de la entidad para el modelo de equipo
								String comando = obtenerComando(modEquipo, 10, Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][0]));
								
								// comando de borrado de la entidad
								if (borrar && !(Equipos.obtenerCodEquipo(modEquipo).equals("F") && ModeloDeDatos.ModeloEntidades[i][0].equals("19")) && !(Equipos.obtenerCodEquipo(modEquipo).equals("C") && ModeloDeDatos.ModeloEntidades[i][0].equals("26")) && !(Equipos.obtenerCodEquipo(modEquipo).equals("N") && ModeloDeDatos.ModeloEntidades[i][0].equals("41")) && !(Equipos.obtenerCodEquipo(modEquipo).equals("N") && ModeloDeDatos.ModeloEntidades[i][0].equals("42")) && !(Equipos.obtenerCodEquipo(modEquipo).equals("N") && ModeloDeDatos.ModeloEntidades[i][0].equals("24"))) {
			
									// Delete line: the entity's column-6 command plus 1000, so a
									// command of 1020 becomes 2020, with no payload. Skipped for F
									// with entity 19, C with 26, and N with 41, 42 and 24.
									linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+String.valueOf(Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][6])+1000);
									
								    comandos[idxComando++][eq] = linea;
								}
								
								// **** CABECERAS DE LAS IMAGENES NRO 24 ENT
								if (borrar && Equipos.obtenerCodEquipo(modEquipo).equals("N") && ModeloDeDatos.ModeloEntidades[i][0].equals("24")) {
									// si borra todo y es la balanza 3000 y son imagenes de clientes
									linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+String.valueOf(Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][6])+1000)+"0000";
									// N devices get the entity-24 delete with a 0000 payload
									// instead.
									comandos[idxComando++][eq] = linea;
								}
								
								// query
								String query = ModeloDeDatos.EntidadesNovedades[i][indiceModelo];
								
								// si es necesaria discriminar por origen en la TX
								if (indiceModelo == 3 && ModeloDeDatos.EntidadesNovedades[i][1].equals("si")) {
									// tomo en cuenta el nro. de equipo que se transmite para discriminar por origen
									query += nroEquipo;
									
									// en los equipos que no son 4000, solo se transmiten los PLUs de tipo P y N
									if (!modEquipo.contains("4000") && i == 9) {
										// Per-device queries get the device number appended. For
										// entity index 9 on models outside the 4000 family, only
										// PLU types P and N are kept.
										query += " AND (tpoPLU = 'P' OR tpoPLU = 'N') ";
									}
								}
								
								// si es empleado
								if (ModeloDeDatos.ModeloEntidades[i][0].equals("07") && (modEquipo.equals("6000") || modEquipo.equals("6000B"))) {
									// 6000 employees (entity 07) use the query in column 8
									// instead.
									query = ModeloDeDatos.EntidadesNovedades[i][8];
								}
     							
								if(txModeloDeDatos) { 
									if (!modEquipo.contains("4000") && !modEquipo.contains("VE")) {
										// Data-model mode filters rows by model; models containing
										// 4000, and the VE, both read the 4000LCD rows.
										query += " WHERE modelo = '"+modEquipo+"'";
									}
									else { //para que tambien transmita el metodo del VE
										query += " WHERE modelo = '4000LCD'";
									}
								}
								// EL DE ENTIDAD 26 ES POR EL DEC PESO; EL NRO 24 ES POR EL IDIOMA DE LA 6000
								if (ModeloDeDatos.ModeloEntidades[i][0].equals("26") && (modEquipo.equals("4000") || modEquipo.equals("4000VB") || modEquipo.equals("4000LED") || modEquipo.equals("4000LCD"))) {
									// Entity 26 on the 4000 family skips currencies 0 and 1;
									// entity 24 on the 6000 joins companies and keeps only company
									// 1.
									query += " WHERE codMoneda > 1";
								}
								else if (ModeloDeDatos.ModeloEntidades[i][0].equals("24") && modEquipo.equals("6000")) {
									query += " i INNER JOIN empresas e ON e.codImagen = i.codImagen WHERE codEmpresa = 1";
								}
								
								boolean transmiteComando = true;

								try {
									// Each row becomes one command plus its continuation lines. A
									// failure inside stops only this entity, and the loop
									// continues with the next one.
									cx.ejecutarQuery(query, true);
									while (cx.rs.next()) {
										
										int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][2]);
										String[] valor = new String[cantCampos];
										
										// Columns are read into valor as text; a column that fails
										// to read stays null.
										for (int j = 0; j < cantCampos; j++) {
											try {
												valor[j] = cx.rs.getString((j+1));
											}
											catch (Exception ex) {
												
											}
										}
										
										transmiteComando = true;										
										
										// si se debe controlar que exista entidad en el equipo
										if (ModeloDeDatos.EntidadesNovedades[i][1].equals("si")) {
											// For per-device entities the row is sent only if the
											// count query from column 12, completed with the
											// device number and, when column 2 holds a filter,
											// with the row's first value, finds a match.
											String sql = ModeloDeDatos.EntidadesNovedades[i][12]+nroEquipo;
											if (ModeloDeDatos.EntidadesNovedades[i][2].length() > 0) {
												sql += ModeloDeDatos.EntidadesNovedades[i][2]+valor[0];
											}
											transmiteComando = cx.validarExistenciaContador(sql, false);
										}
										
										// si es el empleado
										if (ModeloDeDatos.ModeloEntidades[i][0].equals("07") && (modEquipo.equals("6000") || modEquipo.equals("6000B"))) {
											// 6000 employees are sent even when that check fails.
											transmiteComando = true;
										}
										
										// la entidad 44 no se envia a una 6000 si corresponde al otro modelo de 6000
										if (ModeloDeDatos.ModeloEntidades[i][0].equals("44") && (modEquipo.equals("6000") || modEquipo.equals("6000B")) && ((modEquipo.equals("6000") && valor[4].equals("6000B")) || (modEquipo.equals("6000B") && valor[4].equals("6000")))) {
											// Entity 44 rows carry a target model in valor[4]; a
											// 6000 skips rows meant for the 6000B and the reverse.
											transmiteComando = false;
										}
										
										if (transmiteComando) {
											
											// guarda los valores que se envían al método obtenerCadenas
											int[] cod = new int[3];
											
											// estableco las claves del PLU
											for (int j = 0; j < 3; j++) {
												// Up to three key values are built. Positions at or
												// past cantClaves get 0, positions past cantCampos
												// are not touched, and a key that does not parse
												// keeps the 0 from new int[3].
												try {
													if (j < cantCampos) {
														if (j < cantClaves) {
															if (ModeloDeDatos.ModeloEntidades[i][0].equals("13") && j == 1 && !modEquipo.equals("6000") && !modEquipo.equals("6000B")) { // el valor de la clave tiene letras y hay que convertirlo a int para el modelo de datos
																// Entity 13's second key holds hex letters and is
																// sent as its decimal value on non-6000 models. On
																// the 6000 models its first letter is replaced by
																// the number from pasarDeLetraAnumero and the rest
																// is appended before parsing.
																cod[j] = UtlGeneral.convertirHexaToDecimal(valor[j]); // valor a transmitir será la rep decimal
															}
															else if (ModeloDeDatos.ModeloEntidades[i][0].equals("13") && j == 1 && (modEquipo.equals("6000") || modEquipo.equals("6000B"))) { // el valor de la clave tiene letras y hay que convertirlo a int para el modelo de datos								
																// valor a transmitir será la rep decimal
																cod[j] = Integer.parseInt(ModeloDeDatos.pasarDeLetraAnumero(valor[j].substring(0, 1)) + valor[j].substring(1,valor[j].length()));
															}															
															//paises
															else if (ModeloDeDatos.ModeloEntidades[i][0].equals("24") && modEquipo.equals("6000")) { 
																// Every key of entity 24 on the 6000 is sent as 0.
																cod[j] = 0;
															}
															else if (ModeloDeDatos.ModeloEntidades[i][0].equals("14") && j == 1) { // El valor de la segunda clave de los mensajes personalizados es el primer caracter ASCII y debe ser transmitido como int
																// Entity 14's second key is sent as the ASCII code
																// of its character.
																cod[j] = UtlGeneral.convertirASCIItoInt(valor[j]);
															}
															else if (ModeloDeDatos.ModeloEntidades[i][0].equals("56") && j == 1) { // el valor de la segunda clave se multiplica por los decimales de la unidad de peso
																// Entity 56's second key is scaled by the
																// weight-unit factor and truncated: "1.5" with a
																// factor of 1000 gives 1500.
																cod[j] = Integer.parseInt(String.valueOf((new Double(Double.valueOf(valor[j]) * ModeloDeDatos.decimalesUnidadPeso)).intValue()));
															}
															else { // es el comportamiento standard de las claves										
																cod[j] = Integer.parseInt(valor[j]); 
															}
														}
														else {																									
															cod[j] = 0; // para completar la clave
														}
													}
												}
												catch (NumberFormatException Ex) {
													// si el valor es una cadena no se va poder actualizar el campo
												}
											}
												
											if ((Equipos.obtenerCodEquipo(modEquipo).equals("N") && ModeloDeDatos.ModeloEntidades[i][0].equals("41")) ||
													(Equipos.obtenerCodEquipo(modEquipo).equals("N") && ModeloDeDatos.ModeloEntidades[i][0].equals("42"))) {
												if (!Equipos.equiposPorNro[eq][8].equalsIgnoreCase("PA")) {
													// For N devices outside country PA, entities 41 and
													// 42 are sent without the two fields at
													// ModeloDatos[40][2] and [41][3] by setting their
													// index-8 entry to "0". This writes into the shared
													// ModeloDatos table, so the change also applies to
													// later devices and runs.
													ModeloDeDatos.ModeloDatos[40][2][8] = "0"; // para no enviar la posicion del 42
													ModeloDeDatos.ModeloDatos[41][3][8] = "0"; // para no enviar la posicion del 43
												}
											}
											
											// Builds the payload lines with novelty type 10 from
											// the row values and keys, in the same first-line and
											// continuation layout as obtenerCadena.
											String[] cadena = ModeloDeDatos.obtenerCadenaOptimizada(modEquipo, 10, Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][0]), cod, valor, cx);

											linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+comando+cadena[0];

											// transformamos las cadenas del comando PUBLICIDAD de ser necesario
											if (comando.equals("2019") && (modEquipo.equals("3600") || modEquipo.equals("3600VB")))
												linea += obtenerCadenaPublicidades(nroEquipo);
											
											comandos[idxComando++][eq] = linea;

											// Continuation lines go straight into the column;
											// unlike the novelty branch, no command is filtered
											// out here.
											for (int idxC = 1; idxC < 2148 && cadena[idxC]!=null && cadena[idxC].length()>0; idxC++) {
												linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+comando+cadena[idxC];
												comandos[idxComando++][eq] = linea;
											}
										} // si se debe transmitir el comando
										
									} // fin del resultSet de la entidad correspondiente
								} catch (SQLException ex) {
									// The error is logged and this entity is abandoned; lines
									// already added stay in the column.
									cx.analizarExcepcion(ex, "aceptarTransmicionBD(1)", false);
									if (ModeloDeDatos.consola) {
										ex.printStackTrace();
									}
								} catch (Exception ex) { 
									// Other errors, an overfull matrix among them, print the row
									// reached and the last line before the loop moves on.
									System.out.println( "idxComando: "+idxComando);
									System.out.println( "linea: "+linea);
									if (ModeloDeDatos.consola) {
										ex.printStackTrace();
									}
								}
							} // fin si la entidad no pertenece a la exclusion
						} // fin para cada El MODELO DE DATOS [N ENTIDADES]
						// Closing block for non-model runs: a 1070 barcode line for the 4000,
						// 4000VB and 4000LED, the 0001 line, and the post-transmission commands.
						// guiTemp is only dereferenced when neither txSoloAequipo nor txConBorrado
						// is set, which in this branch means the window launched the run.
						if(!txModeloDeDatos) {
							// configuracion del codigo de barras para los equipos 4000
							if ((txSoloAequipo || txConBorrado || guiTemp.isSelected(2,6)) && (modEquipo.equals("4000") || modEquipo.equals("4000LED") || modEquipo.equals("4000VB")) && ModeloDeDatos.barcode_formato + 1 != 4) {
								linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1070"+  // @ barra
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_pesable), 2, "INT")+
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_pesable), 1, "INT")+
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_nopesable), 2, "INT")+
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_nopesable), 1, "INT")+
											UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_formato+1), 1, "INT"); // termino @ barra
								comandos[idxComando++][eq] = linea;
							}
							
							if (!modEquipo.equals("3300P") || !modEquipo.equals("3300PPI") || !modEquipo.equals("3300PPIT") || !modEquipo.equals("3300ECO")) {
								linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"0001";
								comandos[idxComando++][eq] = linea;
							}
							
							comandos = completarComandosDeConfiguracionPostTransmision(nroEquipo, modEquipo, Equipos.equiposPorNro[eq][8], Equipos.equiposPorNro[eq][9], idxComando, comandos, eq);
							// Scans again for the end of the column after the helper.
							for (; comandos[idxComando][eq]!=null; idxComando++);
						}
						else {
							// Data-model runs close with command 1003 instead of the configuration
							// tail.
							linea = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1003";
							comandos[idxComando++][eq] = linea;
						}
	
						// ahora borra los reg de novedades del equipo
						cx.eliminarSql("DELETE FROM Novedades WHERE nroEquipo = " + nroEquipo);
						// escribimos en el log la TX generada
						ModeloDeDatos.log.info("Iniciando transmisión completa de "+idxComando+" comandos a equipo "+nroEquipo);
					} // fin si se transmite a este equipo
				} // fin del recorrido de los equipos
				// the model or device filter of this run is not kept for the next full, one-device or model run
				java.util.Arrays.fill(Equipos.estadoTempEquipos, "1");
				// instanciamos el EvleLio con los argumentos correspondientes y el arreglo de comandos
				new JEvleLio(Ventana.frame, id, muestraEstadisticas, equipo, null, comandos, false, "", "", ModeloDeDatos.transmitirNroEquipo,ModeloDeDatos.consola);
				// The optional dump runs after JEvleLio is created. It rewrites ARC_COM and
				// ARC_CONF, writes every command to ARC_INFO, and clears the flag so the next run
				// does not dump again.
				if (guardarArchivoJEvleLio) {
					generarEstructuraComunicacion();
					volcarTransferenciaEnArchivoINFO(comandos);
					guardarArchivoJEvleLio = false;
				}
			} catch (Exception ex) {
				// Any failure in the device loop drops the whole transmission before JEvleLio is
				// created; the last line built is printed to help find the record.
				System.out.println("Ultimo comando generado:\n "+linea);
				if (ModeloDeDatos.consola) {
					ex.printStackTrace();
				}
			}
			// crea el archivo wait que indicara cuando el EvleLio finalizo la transmision
			ComArchivo.crearArchivo(JEvleLio.ARC_WAIT);
		} 
	}



	/**
	 * Called back by JEvleLio through the class and method names passed in the novelties mode.
	 * The parameter is unused.
	 */
	public static void reconectarVF(String par) {
		VendedoresFlotantes.activarVendedoresFlotantes();
    	// Cleared after floating sellers are turned back on, so the next plain novelty run passes
    	// no callback. instanciarTransmicionNovedades does not clear this flag.
    	txPararVFsiEstaActivo = false;
	}

	// ---- members from lormeRixComunicacion.3.java ----


    /**
     * Fills column idxEq of comandos with the configuration commands for the given device model.
     */
    public static String[][] completarComandosDeConfiguracion(String nroEquipo, String modEquipo, String pais, String version, String codSuma, String[][] comandos, int idxEq, boolean hayNovedades) {

        // Writes from row 0 of column idxEq with its own counter incremento and returns the same
        // array; callers find where it stopped by scanning for the first null. Per-device settings
        // come from arrays indexed by device number - 1, so device 1 reads index 0, nroEquipo must
        // be numeric, and every array must cover the highest device number.
        String comando = "";
        String[] sublineas = null;
        int incremento = 0;
        int equiPosicion = 0;
        equiPosicion = Integer.parseInt(nroEquipo);

        // 4000 family and VE: advertising times, brightness, language and weight unit (outside AR,
        // BR and AC), multi-seller, summary code, printing, label, keys and barcode-on-ticket
        // settings, in this order.
        if (modEquipo.equals("4000") || modEquipo.equals("4000VB") || modEquipo.equals("4000LED") || modEquipo.equals("4000LCD") || modEquipo.equals("VE")) {
            sublineas = new String[2];
            sublineas[0] = String.valueOf(ModeloDeDatos.tiempo_ini_pub_Report);
            sublineas[1] = String.valueOf(ModeloDeDatos.tiempo_entre_pub_Report);
            for (int jj = 0; jj < 2; jj++) {
                // Each time is fitted to four characters by adaptarCantidadCaracteres.
                sublineas[jj] = UtlGeneral.adaptarCantidadCaracteres(sublineas[jj], 4, "INT");
            }
            String claveFlash = "N";
            if (ModeloDeDatos.pub_completa_Report == true) {
                claveFlash = "S";
            }
            // Command 1030 carries both times followed by S or N from pub_completa_Report.
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1030" + sublineas[0] + sublineas[1] + claveFlash; // PUB COMPLETA S/N
            comandos[incremento++][idxEq] = comando;

            // Brightness is fitted to three characters and followed by a two-character display
            // value.
            String valorAdaptado = UtlGeneral.obtenerStringDeTamanoFijo(String.valueOf(ModeloDeDatos.brillo_Report), "INT", 3);
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1024" + valorAdaptado + (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.pantallaVFD_Report), 2, "INT"));
            comandos[incremento++][idxEq] = comando;

            if ( !pais.equalsIgnoreCase("AR") && !pais.equalsIgnoreCase("BR") && !pais.equalsIgnoreCase("AC")  ) {
                // The language code is id padded to two characters, so id 1 is sent as 01.
                String valor = String.valueOf(id);
                if ( valor.length() == 1 )
                    valor = UtlGeneral.adaptarCantidadCaracteres(valor, 2, "INT");
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1001" + valor; //IDIOMA
                comandos[incremento++][idxEq] = comando;
                
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1012" + ModeloDeDatos.unidad_pesaje_Report; //UNIDAD PESAJE
                comandos[incremento++][idxEq] = comando;
            }                

            // 1060 is 1 when multi-seller is on, otherwise 0.
            String valorParametro = "0";
            if ( ModeloDeDatos.multi_vendedor_Report == true )
                valorParametro = "1";
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1060" + valorParametro; // MULTI VENDEDOR
            comandos[incremento++][idxEq] = comando;

            // Summary code, already fitted to five characters by run().
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1090" + codSuma; // COD SUMARIOS

            comandos[incremento++][idxEq] = comando;

            String auxiliar = "0";
            if ( ModeloDeDatos.papel_continuo_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar = "1";
            String auxiliar2 = "0";
            if ( ModeloDeDatos.talon_ticket_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar2 = "1";
            String auxiliar3 = "0";
            if ( ModeloDeDatos.copia_ticket_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar3 = "1";
            // 1050 packs one digit of print level, the label length times 10 in four characters
            // (55 becomes 550 before fitting), and three 0/1 flags for continuous paper, ticket
            // stub and ticket copy.
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1050" + 
                    (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.nivel_impresion_Report_xEquipo[(equiPosicion - 1)]),1, "INT")) +
                    (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.largo_etiqueta_Report_xEquipo[(equiPosicion - 1)] * 10), 4, "INT")) + auxiliar + 
                    auxiliar2 + auxiliar3; // NIVEL IMPRESION  LARGO ETIQUETA  PAPEL CONTINUO   TALON TICKET   COPIA TICKET

            comandos[incremento++][idxEq] = comando;
            
            auxiliar = "0";
            if ( ModeloDeDatos.set_impresor_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar = "1";
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1055" + auxiliar;  //impresor
            comandos[incremento++][idxEq] = comando;
            
            auxiliar = "0";
            if ( ModeloDeDatos.set_etiqueta_temporizada_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar = "1";
            // 1005 is a 0/1 flag followed by four characters of time.
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1005" + auxiliar + 
                    UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.set_etiqueta_temporizada_tiempo_Report_xEquipo[(equiPosicion - 1)]),4, "INT"); // set etiqueta temporizada - tiempo
            comandos[incremento++][idxEq] = comando;
            
            auxiliar = "0";
            if ( ModeloDeDatos.set_auto_papel_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar = "1";
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1056" + auxiliar;  //auto papel
            comandos[incremento++][idxEq] = comando;
            
            auxiliar = "0";
            if ( ModeloDeDatos.set_sensor_despegue_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar = "1";
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1057" + auxiliar;  //sensor de despegue
            comandos[incremento++][idxEq] = comando;
            
            auxiliar = "0";
            if ( ModeloDeDatos.set_almacenamiento_estadis_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar = "1";
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1065" + auxiliar;  //almacenamiento de estadisticas
            comandos[incremento++][idxEq] = comando;
            
            //set clave del programador
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1091" + 
                    (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.set_clave_programador_Report_xEquipo[(equiPosicion - 1)]),5, "INT"));  // set clave programador
            
            // Key commands 1091, 1098, 1099, 1096 and 1097 each carry a five-character value from
            // the per-device arrays.
            comandos[incremento++][idxEq] = comando;

            //set clave cambiar precio
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1098" + 
                    (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.set_clave_precio_rapido_Report_xEquipo[(equiPosicion - 1)]),5, "INT"));  // set clave precio rapido
            comandos[incremento++][idxEq] = comando;
            
            //set clave ABM de plu
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1099" + 
                    (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.set_clave_ABM_plu_reducido_Report_xEquipo[(equiPosicion - 1)]),5, "INT"));  // set clave ABM de plu reducido
            comandos[incremento++][idxEq] = comando;

            //set clave plataforma externa
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1096" + 
                    (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.set_clave_plataforma_ext_Report_xEquipo[(equiPosicion - 1)]),5, "INT"));  // set plataforma externa
            comandos[incremento++][idxEq] = comando;

            //set clave Bluetooth
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1097" + 
                    (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.set_clave_bluetooth_Report_xEquipo[(equiPosicion - 1)]),5, "INT"));  // set clave Bluetooth
            comandos[incremento++][idxEq] = comando;
            
            //codigo de barras en el ticket de suma
            auxiliar = "0";
            if ( ModeloDeDatos.cb_ticket_suma_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar = "1";
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1080" + auxiliar;  //CB ticket de suma
            comandos[incremento++][idxEq] = comando;
            
        } else if (modEquipo.equals("3600A") || modEquipo.equals("3600AVB") || modEquipo.equals("3600") || modEquipo.equals("3600VB")) {
            // 3600 family: summary code, then barcode settings with the same 1070 layout as in
            // run(), the format sent as barcode_formato + 1.
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1090" +  codSuma; // COD SUMARIOS
            comandos[incremento++][idxEq] = comando;
            //codigo de barras
            String valorAdaptado = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_pesable), 2, "INT");
            String mayus = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_pesable), 1, "INT");
            String mayus2 = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_nopesable), 2, "INT");
            String mayus3 = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_nopesable), 1, "INT");
        
            
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1070" + 
                    valorAdaptado + mayus + mayus2 + mayus3 + (UtlGeneral.adaptarCantidadCaracteres(String.valueOf((ModeloDeDatos.barcode_formato+1)), 1, "INT"));
            comandos[incremento++][idxEq] = comando;
            
            } else if (modEquipo.equals("7000")) {
                // 7000: command 0002 first, then language, four advertising and display times,
                // volume with a fixed 0500500500 tail, and brightness.
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "0002";
                comandos[incremento++][idxEq] = comando;

                String valor = String.valueOf(id);
                if ( valor.length() == 1 )
                    valor = UtlGeneral.adaptarCantidadCaracteres(valor, 2, "INT");
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1001" + valor; //IDIOMA
                comandos[incremento++][idxEq] = comando;
                
                sublineas = new String[4];
                sublineas[0] = String.valueOf(ModeloDeDatos.tiempo_ini_pub_plura);
                sublineas[1] = String.valueOf(ModeloDeDatos.tiempo_entre_pub_plura);
                sublineas[2] = String.valueOf(ModeloDeDatos.tiempo_plu_plura);
                sublineas[3] = String.valueOf(ModeloDeDatos.tiempo_oferta_plura);
                for ( int jj = 0; jj < 4; jj++ ) {
                    sublineas[jj]  = UtlGeneral.adaptarCantidadCaracteres(sublineas[jj], 4, "INT");
                }
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1030" + sublineas[0] + sublineas[1] + sublineas[2] + sublineas[3];
                comandos[incremento++][idxEq] = comando;
                
                String valorAdaptado = UtlGeneral.obtenerStringDeTamanoFijo(String.valueOf(ModeloDeDatos.volumen_plura), "INT", 3);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1025" + valorAdaptado + "0500500500";
                comandos[incremento++][idxEq] = comando;

                valorAdaptado = UtlGeneral.obtenerStringDeTamanoFijo(String.valueOf(ModeloDeDatos.brillo_plura), "INT", 3);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1024" + valorAdaptado + (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.pantallaVFD_plura), 2, "INT")); 
                comandos[incremento++][idxEq] = comando;
            } else if (modEquipo.equals("5680")) {
                // 5680: keyboard lock S or N, six movement checks and three relay flags.
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1210" + "N"; //Teclado bloqueado
                if (ModeloDeDatos.teclado_bloqueado == true ) {
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1210" + "S"; //Teclado bloqueado
                }
                comandos[incremento++][idxEq] = comando;
                
                sublineas = new String[6];
                sublineas[0] = "N";
                sublineas[1] = "N";
                sublineas[2] = "N";
                sublineas[3] = "N";
                sublineas[4] = "N";
                sublineas[5] = "N";
                if (ModeloDeDatos.mov_operador == true )
                    sublineas[0] = "S";
                if (ModeloDeDatos.mov_proveedor == true )
                    sublineas[1] = "S";
                if (ModeloDeDatos.mov_lote == true )
                    sublineas[2] = "S";
                if (ModeloDeDatos.mov_comprobante == true )
                    sublineas[3] = "S";
                if (ModeloDeDatos.mov_imprimirMara == true )
                    sublineas[4] = "S";
                // The sixth movement flag has no setting here and is always N.
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1220" + sublineas[0] + sublineas[1] + sublineas[2] + sublineas[3] + sublineas[4] + sublineas[5]; //controles para movimientos
                comandos[incremento++][idxEq] = comando;

                sublineas = new String[3];
                sublineas[0] = "N";
                sublineas[1] = "N";
                sublineas[2] = "N";
                if (ModeloDeDatos.rele_1 == true )
                    sublineas[0] = "S";
                if (ModeloDeDatos.rele_2 == true )
                    sublineas[1] = "S";
                if (ModeloDeDatos.rele_3 == true )
                    sublineas[2] = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1240" + sublineas[0] + sublineas[1] + sublineas[2]; //rele
                
                comandos[incremento++][idxEq] = comando;

        } else if (modEquipo.equals("6000") || modEquipo.equals("6000B")) {
                // 6000 and 6000B: command 0002, then parameters sent one by one as 1021, a
                // three-character parameter index and the value fitted to 32 characters.
                int indice = -1;
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "0002";
                comandos[incremento++][idxEq] = comando;

                String valorAdaptado;
                indice = 5;
                valorAdaptado = String.valueOf(ModeloDeDatos.CF_mascara);
                
                // Indices 5, 6, 8, 9 and 41 go only when hayNovedades is false, that is in full
                // runs; the novelty branch passes true and leaves them out.
                if (hayNovedades == false) {
                    // Index 5 is fitted to three characters before the value, giving 005 with zero
                    // padding.
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;
                    indice = 6;
                    
                    valorAdaptado = String.valueOf(ModeloDeDatos.CF_decimales_cantidades);
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;
                    indice = 8;
                    valorAdaptado = String.valueOf(ModeloDeDatos.CF_decimales_extras);
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;
                    
                    indice = 9;
                    valorAdaptado = String.valueOf(ModeloDeDatos.CF_precision_precios);
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;
                    
                    indice = 41;
                    valorAdaptado = "N";
                    if ( ModeloDeDatos.CF_impuesto_por_depto == true )
                        valorAdaptado = "S";
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;
                }
                indice = 10;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_sonido_equipo == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 11;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_sonido_teclas == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                // Parameter 12 goes only to the 6000, not the 6000B, and not in country PA.
                if ( modEquipo.equalsIgnoreCase("6000") && !pais.equalsIgnoreCase("PA") ) {
                    indice = 12;
                    valorAdaptado = String.valueOf(ModeloDeDatos.CF_duracion_detector);
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;
                }
                indice = 13;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_declaracion_caja == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 14;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_atr_sin_fraccion == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 15;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_multiplicar_en_cadena == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 16;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_envase_bonificado == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;

                indice = 17;
                valorAdaptado = String.valueOf(ModeloDeDatos.CF_duracion_precio_B);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;

                indice = 18;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_mozo_necesario == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;

                indice = 19;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_recalculo_de_vuelto == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;

                indice = 20;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_cajon_cerrado == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;

                indice = 21;
                valorAdaptado = String.valueOf(ModeloDeDatos.CF_cajon_alarma);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 22;
                valorAdaptado = String.valueOf(ModeloDeDatos.CF_limite_venta);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 23;
                valorAdaptado = String.valueOf(ModeloDeDatos.CF_limite_item);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 24;
                valorAdaptado = String.valueOf(ModeloDeDatos.CF_limite_cajon);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;                
                
                indice = 25;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_imprimir_usuario == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 27;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_porcentaje_informe == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 28;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_reporte_usuarios == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 30;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_imprimir_cant_items == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;                
                
                indice = 31;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_imprimir_E_S == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;    
                
                indice = 32;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_imprimir_gran_total == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;   

                indice = 34;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_balanza_interactiva == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                    // 34 goes out before 33, 35 and 36; the order of lines here is the order on
                    // the wire.
                    indice = 33;
                    valorAdaptado = String.valueOf(ModeloDeDatos.CF_protocolo_balanza);
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;
                    
                    indice = 35;
                    valorAdaptado = String.valueOf(ModeloDeDatos.CF_calculo_peso_inverso);
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;
                    
                    indice = 36;
                    valorAdaptado = "N";
                    if ( ModeloDeDatos.CF_peso_en_gramos == true )
                        valorAdaptado = "S";
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;                

                indice = 37;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_EAN_sin_digito_verif == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;        
                
                indice = 38;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_imprimir_EAN_PLU == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;   

                indice = 39;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_atr_abiertos == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;   
                
                indice = 40;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_atr_fraccion == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;   

                indice = 42;
                // The container prefix is first fitted to 11 characters as a number, then to 32
                // like the other values.
                valorAdaptado = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.CF_prefijo_envase), 11, "INT");
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;   

                indice = 43;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_visor_cliente == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;   
                
                indice = 44;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_ver_reloj == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;   

                // Parameter 82 ends the list; obtenerInfoDesdeEquipo asks the device for these
                // indices with 1521.
                indice = 82;
                valorAdaptado = String.valueOf(ModeloDeDatos.CF_tipo_puerto_pc);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;   

                //codigos de barra:
                Object[][] arrregloCodCR = CodigosDeBarra.obtenerCodebarFiscalesConfigurados();
                int indiceFila = 0;
                // One 1072 line per configured fiscal barcode, up to the first null row of the
                // array, with five fields of 1, 14, 1, 1 and 14 characters.
                while ( arrregloCodCR[indiceFila] != null ) {
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1072" + 
                            UtlGeneral.adaptarCantidadCaracteres(String.valueOf((String)arrregloCodCR[indiceFila][0]), 1, "INT") + UtlGeneral.adaptarCantidadCaracteres((String)arrregloCodCR[indiceFila][1], 14, "INT") +
                            UtlGeneral.adaptarCantidadCaracteres((String)arrregloCodCR[indiceFila][2], 1, "STRING") + UtlGeneral.adaptarCantidadCaracteres((String)arrregloCodCR[indiceFila][3], 1, "INT") +
                            UtlGeneral.adaptarCantidadCaracteres((String)arrregloCodCR[indiceFila][4], 14, "INT");
                    comandos[incremento++][idxEq] = comando;
                    indiceFila++;
                }

                
            } else if (modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO")) {
                // 3300P, 3300PPI, 3300PPIT and 3300ECO: command 0001, brightness, summary code,
                // programming code, low-power time and printer model.
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "0001";
                comandos[incremento++][idxEq] = comando;

                String brillar = UtlGeneral.obtenerStringDeTamanoFijo(String.valueOf(ModeloDeDatos.brillo_aura_xEquipo[(equiPosicion - 1)]), "INT", 3);

                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1024" + brillar;

                // el 3300ECO solo admite brillo encendido / apagado
                if (modEquipo.equals("3300ECO")) {
                    // The 3300ECO only has on and off: brightness 000 sends 00000 and any other
                    // value sends 00001.
                    String analizarIntensidad = "00";
                    if (brillar.equalsIgnoreCase("000") == true) {
                        analizarIntensidad = "00";
                    } else {
                        analizarIntensidad = "01";
                    }
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1024" + "000" + analizarIntensidad;
                }
                comandos[incremento++][idxEq] = comando;

                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1090" + codSuma; // COD SUMARIOS
                comandos[incremento++][idxEq] = comando;

                // The per-device programming code is appended as stored, without fitting.
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1091" + ModeloDeDatos.cod_programacion_aura_xEquipo[(equiPosicion - 1)];
                comandos[incremento++][idxEq] = comando;

                String horaTemp = "0000";
                
                // Low-power setting to time text: 1 gives 0030 (0010 on the 3300ECO), 2 gives
                // 0030, 3 gives 0100, 4 gives 0500, 5 gives 1000, and anything else gives 0000.
                switch (ModeloDeDatos.aura_tiempo_bajo_consumo_xEquipo[(equiPosicion - 1)]) {
                    case 1:
                        horaTemp = "0030";
                        if (modEquipo.equals("3300ECO")) {
                            horaTemp = "0010";
                        }
                        break;
                    case 2:
                        horaTemp = "0030";
                        break;
                    case 3:
                        horaTemp = "0100";
                        break;
                    case 4:
                        horaTemp = "0500";
                        break;
                    case 5:
                        horaTemp = "1000";
                        break;
                    default:
                        horaTemp = "0000";
                }
                
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1030" + horaTemp;
                comandos[incremento++][idxEq] = comando;
                
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1050" + (ModeloDeDatos.aura_modelo_impresor_xEquipo[(equiPosicion - 1)]);
                comandos[incremento++][idxEq] = comando;
                
            } else if (modEquipo.equals("3300CASH")) {
                // 3300CASH: like the 3300 family, plus a 1040 date and time line ending with the
                // programming code.
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "0001";
                comandos[incremento++][idxEq] = comando;

                String brillar = UtlGeneral.obtenerStringDeTamanoFijo(String.valueOf(ModeloDeDatos.brillo_aura_xEquipo[(equiPosicion - 1)]), "INT", 3);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1024" + brillar;
                
                comandos[incremento++][idxEq] = comando;
                
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1090" + codSuma; // COD SUMARIOS
                comandos[incremento++][idxEq] = comando;

                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1091" + ModeloDeDatos.cod_programacion_aura_xEquipo[(equiPosicion - 1)];
                comandos[incremento++][idxEq] = comando;
                
                String fechaActual = Fechas.obtenerFecha();  // FECHA SISTEMA
                fechaActual = fechaActual.substring(0, 2) + fechaActual.substring(3, 5) + fechaActual.substring(8, 10);
                String horaActual = UtlGeneral.obtenerHora();      // HORA SISTEMA
                horaActual = horaActual.substring(0, 2) + horaActual.substring(3, 5) + horaActual.substring(6, 8);

                // Date as DDMMAA and time as hhmmss, cut from the system texts the same way as in
                // run().
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1040" + fechaActual + horaActual + ModeloDeDatos.cod_programacion_aura_xEquipo[(equiPosicion - 1)];
                comandos[incremento++][idxEq] = comando;

                String horaTemp = "0000";
                
                // This mapping is one step shorter: 1 gives 0030, 2 gives 0100, 3 gives 0500, 4
                // gives 1000, and others give 0000.
                switch (ModeloDeDatos.aura_tiempo_bajo_consumo_xEquipo[(equiPosicion - 1)]) {
                    case 1:
                        horaTemp = "0030";
                        break;
                    case 2:
                        horaTemp = "0100";
                        break;
                    case 3:
                        horaTemp = "0500";
                        break;
                    case 4:
                        horaTemp = "1000";
                        break;
                    default:
                        horaTemp = "0000";
                }

                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1030" + horaTemp;
                
                
                comandos[incremento++][idxEq] = comando;
                
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1050" + ModeloDeDatos.aura_modelo_impresor_xEquipo[(equiPosicion - 1)];
                comandos[incremento++][idxEq] = comando;
            } else if (modEquipo.equals("AUNEV30P") || modEquipo.equals("AUSEB06B") || modEquipo.equals("AUDEB15B") ) {
                // AUNEV30P, AUSEB06B and AUDEB15B: brightness sent as 000 followed by two
                // characters, and the printer model prefixed with 0.
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "0001";
                comandos[incremento++][idxEq] = comando;

                String brillar = UtlGeneral.obtenerStringDeTamanoFijo(String.valueOf(ModeloDeDatos.brillo_novel2_xEquipo[(equiPosicion - 1)]), "INT", 2);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1024" + "000" + brillar;
                comandos[incremento++][idxEq] = comando;

                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1090" + codSuma; // COD SUMARIOS
                comandos[incremento++][idxEq] = comando;

                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1091" + ModeloDeDatos.cod_programacion_novel2_xEquipo[(equiPosicion - 1)];
                comandos[incremento++][idxEq] = comando;
                
                String horaTemp = "0000";

                // 1 gives 0010, 2 gives 0030, 3 gives 0100, 4 gives 0500, 5 gives 1000, and others
                // give 0000.
                switch (ModeloDeDatos.novel2_tiempo_bajo_consumo_xEquipo[(equiPosicion - 1)]) {
                    case 1:
                        horaTemp = "0010";
                        break;
                    case 2:
                        horaTemp = "0030";
                        break;
                    case 3:
                        horaTemp = "0100";
                        break;
                    case 4:
                        horaTemp = "0500";
                        break;
                    case 5:
                        horaTemp = "1000";
                        break;
                    default:
                        horaTemp = "0000";
                }

                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1030" + horaTemp;
                
                comandos[incremento++][idxEq] = comando;
                
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1050" + "0" + ModeloDeDatos.novel2_modelo_impresor_xEquipo[(equiPosicion - 1)];

                comandos[incremento++][idxEq] = comando;
            } else if (modEquipo.equals("DS")) {
                // sin parametros para este modelo
            } else {
               // Unknown models get no configuration lines, only a console message.
               System.out.println("EQUIPO NO IMPLEMENTADO en transmision de parametros !!!!!!!!!!!!!!!!!!!!!!!!!");
            }
        return comandos;
    }


	// ---- members from lormeRixComunicacion.4.java ----

	public static String[][] completarComandosDeConfiguracionPostTransmision(String nroEquipo, String modEquipo, String pais, 
			String version, int idxComando, String[][] comandos, int idxEq)	{

		// env&iacute;a los comandos para el codigo de barra
		System.out.println("Procesando comandos post transmision...");
		// Writes from row idxComando of column idxEq and returns the array. The caller's
		// idxComando is not advanced, so the caller scans for the first null afterwards.
		String linea = "";
		Integer.parseInt(nroEquipo);

		// 4000 family and VE: active company, barcode and, outside AR, BR and AC, main currency.
		if (modEquipo.equals("4000") || modEquipo.equals("4000VB") || modEquipo.equals("4000LED") || modEquipo.equals("4000LCD") 
				|| modEquipo.equals("VE") ) {
			String empresa = UtlGeneral.obtenerStringDeTamañoFijo(String.valueOf(ModeloDeDatos.empresaActiva_Report), "INT", 2);
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1020" + empresa;
			comandos[idxComando++][idxEq] = linea;
			
			
			// IMPLEMETACION COD. BARRA
			if( ModeloDeDatos.barcode_formato + 1 != 4 )	{
				// Format numbers on the wire skip 4: barcode_formato 0, 1 and 2 send 1, 2 and 3; 3
				// sends nothing; 4 sends 4; 5 sends 5.
				int numerocodbarra;
				if( ModeloDeDatos.barcode_formato + 1 < 4)
					numerocodbarra = ModeloDeDatos.barcode_formato + 1;
				else
					numerocodbarra = ModeloDeDatos.barcode_formato;
				linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1070"
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_pesable), 2, "INT")
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_pesable), 1, "INT")
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_nopesable), 2, "INT")
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_nopesable), 1, "INT")
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(numerocodbarra), 1, "INT");
				LogiTegra.LOG(linea);
			
				comandos[idxComando++][idxEq] = linea;
			}
			
			if( !( pais.equalsIgnoreCase("AR") || pais.equalsIgnoreCase("BR") || pais.equalsIgnoreCase("AC")) ) {
				String moneda = UtlGeneral.obtenerStringDeTamañoFijo(String.valueOf(ModeloDeDatos.moneda_principal_Report), "INT", 2);
				linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1010" + moneda;
				comandos[idxComando++][idxEq] = linea;			
			}
		} else if (modEquipo.equals("3600A") || modEquipo.equals("3600AVB") || modEquipo.equals("3600") || modEquipo.equals("3600VB")
				|| modEquipo.equals("7000") || modEquipo.equals("5680") || modEquipo.equals("6000") || modEquipo.equals("6000B") 
				|| modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO") 
				|| modEquipo.equals("AUNB30P")) {
			// no implementado para este equipo
		} else if (modEquipo.equals("AUNEV30P") || modEquipo.equals("AUSEB06B") || modEquipo.equals("AUDEB15B")) {
			// IMPLEMETACION COD. BARRA
			if( ModeloDeDatos.novel2_barcode_formato + 1 != 7)	{
				// These models send the stored format number as it is, and nothing when that
				// number plus one is 7, the format run() covers with its 1071 line.
				int numerocodbarra = ModeloDeDatos.novel2_barcode_formato;
				linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1070"
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.novel2_barcode_ini_pesable), 2, "INT")
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.novel2_barcode_opc_pesable), 1, "INT")
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.novel2_barcode_ini_nopesable), 2, "INT")
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.novel2_barcode_opc_nopesable), 1, "INT")
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(numerocodbarra), 1, "INT");
				LogiTegra.LOG(linea);
			
				comandos[idxComando++][idxEq] = linea;
			}			
		} else if (modEquipo.equals("DS")) {
		} else {
			System.out.println("EQUIPO NO IMPLEMENTADO !!!!!!!!!!!!!!!!!!!!!!!!!");
		}
		return comandos;
	}

	/**
	 * Rewrites ARC_INFO with every non-empty entry of the matrix, row by row across the device
	 * columns, so lines of different devices interleave: row 0 of each device, then row 1 of each,
	 * and so on.
	 */
	public static void volcarTransferenciaEnArchivoINFO(String[][] comandos)	{
		ComArchivo.eliminarArchivo(JEvleLio.ARC_INFO);
		ComArchivo.crearArchivo(JEvleLio.ARC_INFO);

		ComArchivo info;

		try {
			info = new ComArchivo(JEvleLio.ARC_INFO,"rw");
			for( int e = 0; e < comandos.length; e++){
				for( int c = 0; c < comandos[e].length; c++)	{
					if( comandos[e][c] != null && comandos[e][c].length() > 0)
						info.escribirLinea(comandos[e][c]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps a ConfBarra row {tpoInfo, valor} to one layout character. tpoInfo 18 adds valor itself,
	 * the listed codes add fixed letters such as P for 2 and $ for 4, and any other code adds
	 * nothing. valores[0] must not be null.
	 */
	public static String obtenerCodigoObjetoBarra(String[] valores)	{
		String valor = "";
		if( valores[0].equalsIgnoreCase("18") )
			valor = valores[1];
		else if( valores[0].equalsIgnoreCase("8") )
			valor = "C";
		else if( valores[0].equalsIgnoreCase("2") )
			valor = "P";
		else if( valores[0].equalsIgnoreCase("4") )
			valor = "$";
		else if( valores[0].equalsIgnoreCase("1") )
			valor = "I";
		else if( valores[0].equalsIgnoreCase("3") )
			valor = "U";
		else if( valores[0].equalsIgnoreCase("5") )
			valor = "S";
		else if( valores[0].equalsIgnoreCase("7") )
			valor = "V";
		else if( valores[0].equalsIgnoreCase("9") )
			valor = "N";
		else if( valores[0].equalsIgnoreCase("10") )
			valor = "D";
		else if( valores[0].equalsIgnoreCase("11") )
			valor = "F";
		else if( valores[0].equalsIgnoreCase("15") )
			valor = "T";
		return valor;
	}

	public static String[][] completarComandosDeEncabezadoYpie(String nroEquipo, String modEquipo, 
			String[][] comandos, int idxEq)	{
		// Writes only for the 6000 and 6000B; other models get the array back unchanged.
		if( modEquipo.equals("6000") || modEquipo.equals("6000B") )	{
			String linea = "";
			// Starts at row 0 and scans for the first null, so it appends after whatever the
			// column already holds.
			int idxComando = 0;
			// envia los comandos para el encabezado y pie del ticket
			// solamente se implemento para el modelo 6000
			int longTexto1052 = 35;
			String valorParametro = "";
			String ancho = "";
			// busca la primera posicion en blanco
			while( comandos[idxComando][idxEq] != null )
				idxComando++;

			// lineas de encabezado 01 a 09
			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_01);
			if( ModeloDeDatos.CF_encabezado_01_a )
				ancho = "D";
			else 
				ancho = "N";
			// Each line is 1052, a two-digit line number, D when that line's _a flag is set or N
			// otherwise, and the text fitted to 35 characters. Headers use numbers 01 to 09 and
			// footers 10 to 15.
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "01" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_02);
			if( ModeloDeDatos.CF_encabezado_02_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "02" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_03);
			if( ModeloDeDatos.CF_encabezado_03_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "03" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_04);
			if( ModeloDeDatos.CF_encabezado_04_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "04" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_05);
			if( ModeloDeDatos.CF_encabezado_05_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "05" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_06);
			if( ModeloDeDatos.CF_encabezado_06_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "06" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_07);
			if( ModeloDeDatos.CF_encabezado_07_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "07" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_08);
			if( ModeloDeDatos.CF_encabezado_08_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "08" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_09);
			if( ModeloDeDatos.CF_encabezado_09_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "09" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;


			// lineas de pie 10 a 15
			valorParametro = String.valueOf(ModeloDeDatos.CF_pie_01);
			if( ModeloDeDatos.CF_pie_01_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "10" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_pie_02);
			if( ModeloDeDatos.CF_pie_02_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "11" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_pie_03);
			if( ModeloDeDatos.CF_pie_03_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "12" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_pie_04);
			if( ModeloDeDatos.CF_pie_04_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "13" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_pie_05);
			if( ModeloDeDatos.CF_pie_05_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "14" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_pie_06);
			if( ModeloDeDatos.CF_pie_06_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "15" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;
		}
		return comandos;
	}

	/**
	 * Linear search of the 71 entity rows for the entity number, compared as integers so "05"
	 * matches 5; the first match ends the search.
	 */
	public static String obtenerComando(String modelo, int tpoNovedad, int entidad) {
		String comando = "XXXX";
		boolean sigue = true;

		for (int nroEntidad = 0; nroEntidad < 71 && sigue; nroEntidad++) {
			if (Integer.parseInt(ModeloDeDatos.ModeloEntidades[nroEntidad][0]) == entidad) {
				sigue = false;
				// Type 0 reads column 6 and type 10 column 7; other types keep "XXXX" even for a
				// known entity.
				if (tpoNovedad == 0) {
					comando = ModeloDeDatos.ModeloEntidades[nroEntidad][6];
				} else if (tpoNovedad == 10) {
					comando = ModeloDeDatos.ModeloEntidades[nroEntidad][7];
				}
			}
		}
		return comando;
	}

	/**
	 * Builds the 24-hour advertising schedule for one device: one code per hour slot, "00" where
	 * nothing is scheduled.
	 */
	private static String obtenerCadenaPublicidades(String equipo) {
		String cadena = "";
		String hora = "";
		String codPublicidad = "", horaInicio = "", horaFin = "";

		String[] mensajes = {"00", "00", "00", "00", "00", "00", "00", "00", "00", "00", "00", "00",
				"00", "00", "00", "00", "00", "00", "00", "00", "00", "00", "00", "00"};
		// Only schedules of type 1 are used. Rows are applied in the order the query returns them,
		// and a later row overwrites earlier ones in the hours it covers.
		String query = "SELECT codPublicidad, horaInicio, horaFin, Horarios.codHorario, Horarios.tpoHorario";
		query += " FROM PublicidadEquipos, Horarios WHERE PublicidadEquipos.codHorario = Horarios.codHorario";
		query += " AND Horarios.tpoHorario = 1 AND nroEquipo = " + equipo;
		// The secondary result set is used because run() calls this while it is still reading its
		// own cx.rs rows.
		cx.ejecutarQuerySecundario(query);

		try {
			while (cx.rsTemp.next()) {
				codPublicidad = cx.rsTemp.getString(1);
				// ajusta el codigo de publicidad a la longitud definida en el modelo de datos
				while( codPublicidad.length() != Integer.parseInt(ModeloDeDatos.ModeloDatos[16][1][4]) )	{
					// The code is fitted to the width at ModeloDatos[16][1][4] by adding leading
					// zeros or dropping its last character: with width 2, 7 becomes 07 and 123
					// becomes 12.
					if( codPublicidad.length() < Integer.parseInt(ModeloDeDatos.ModeloDatos[16][1][4]) )
						codPublicidad = "0" + codPublicidad;
					else
						codPublicidad = codPublicidad.substring(0, (codPublicidad.length() - 1));
				}
				horaInicio = cx.rsTemp.getString(2);
				horaFin = cx.rsTemp.getString(3);

				// Mueve en la tabla de mensajes si corresponde dependiente del horario
				for( int i = 0; i < 24; i++ )	{
					// Slot i holds hour i + 1 and takes the code when validarHoraEnRango accepts
					// that hour for this row's start and end.
					hora = UtlGeneral.validarHora(String.valueOf(i+1));
					if( UtlGeneral.validarHoraEnRango(hora, horaInicio, horaFin) )
						mensajes[i] = codPublicidad;
				}
			}
		} catch (SQLException ex) {
			cx.analizarExcepcion(ex, "obtenerCadenaPublicidades()", false);
		}

		// completa la cadena de publicidad
		for(int i = 0; i < 24; i++ )
			cadena += mensajes[i];
		// With a code width of 2 the result has 48 characters.
		return cadena;
	}

	// ---- members from lormeRixComunicacion.5.java ----
/**
 * Builds the device communication files (ARC_COM, ARC_CONF) and the statistics request file
 * (ARC_INFO) used by JEvleLio; all state is static and shared.
 */



    public static void generarEstructuraComunicacion()  {

        // Both files are rebuilt from scratch on every call.
        ComArchivo.eliminarArchivo(JEvleLio.ARC_CONF);// elimina los archivos de comunicaciones
        ComArchivo.eliminarArchivo(JEvleLio.ARC_COM);// elimina los archivos de comunicaciones

        ComArchivo.crearArchivo(JEvleLio.ARC_CONF);// crea los archivos de comunicaciones
        ComArchivo.crearArchivo(JEvleLio.ARC_COM);// crea los archivos de comunicaciones

        // Columns below are read by position: 1 is the device number, 3 the model, 5 the
        // connection type, 6 and 7 its two parameters, and 11 the active flag.
        String query="SELECT * FROM Equipos ORDER BY nroEquipo";

        cx.ejecutarQuery(query);

        try {

            ComArchivo confMod=new ComArchivo(JEvleLio.ARC_CONF,"rw");
            ComArchivo con=new ComArchivo(JEvleLio.ARC_COM,"rw");

            while (cx.rs.next()){

                String linea="";

                String numero=UtlGeneral.adaptarCantidadCaracteres(cx.rs.getString(1), 2, "INT");
                String modelo=cx.rs.getString(3);
                String tipo=cx.rs.getString(5);
                String par1=cx.rs.getString(6);
                String par2=cx.rs.getString(7);
                int estado=cx.rs.getInt(11);

                // los equipos USB KRETZ se comunican por el puerto COM asignado
                if (tipo.equalsIgnoreCase("USB KRETZ") && (modelo.equalsIgnoreCase("3300P") ||
                            modelo.equalsIgnoreCase("3300PPI")||modelo.equalsIgnoreCase("3300PPIT")
                            ||modelo.equalsIgnoreCase("3300ECO") || modelo.equalsIgnoreCase("4000LCD"))){

                   // USB devices of the 3300 family and the 4000LCD are written as COM on the
                   // found port, at 9600, or at 115200 for the 4000LCD. Unlike run(), the 4000LCD
                   // stays COM here and equiposPorNro is not touched.
                   int portAura=new Equipos(cx).buscarPuertoEquipo(numero, Equipos.obtenerCodEquipo(modelo));

                   tipo="COM";
                   par1=String.valueOf(portAura);
                   par2="9600";
                   if (modelo.equalsIgnoreCase("4000LCD")) {
                     tipo="COM";
                     par2="115200";
                    }
                }


                // Only active devices (flag 1) get a line.
                if (estado == Integer.parseInt("1")){

                    // Line layout: "NN","C""3", then "TCP" or "COM" with its two parameters, each
                    // in quotes. Device 3 with code C on COM port 4 at 9600 gives
                    // "03","C""3","COM","4","9600". Any other type leaves the line ending at the
                    // comma after the retries.
                    linea=""+'"'+numero+'"'+","+'"'+Equipos.obtenerCodEquipo(modelo)+'"'+'"'+reintentos+'"'  + ",";

                    if (tipo.equals("TCP/IP")){
                        linea+='"'+"TCP"+'"'+","+'"'+par1+'"'+","+'"'+par2+'"';
                    }else if (tipo.equals("COM")){
                        linea+='"'+"COM"+'"'+","+'"'+par1+'"'+","+'"'+par2+'"';
                    }


                    con.escribirLinea(linea);

                }

            }

            // ARC_CONF starts with the two-digit language code, then one line per entity marked
            // "si" in column 0 of EntidadesNovedades.
            String idioma=String.valueOf(id);

            if (idioma.length()==1) idioma=0+idioma;
            confMod.escribirLinea(idioma);

            for (int i=0;i<71;i++){

                String lineaEntidad="";

                if (ModeloDeDatos.EntidadesNovedades[i][0].equals("si")){

                    // Entity line: the table name in quotes, then the entity's field names from
                    // ModeloDatos column 2 joined by commas inside one pair of quotes, with the
                    // trailing comma removed.
                    lineaEntidad=""+'"'+ModeloDeDatos.ModeloEntidades[i][1]+'"'+","+'"';

                    for (int j=0;j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][2]);j++){
                        lineaEntidad+=ModeloDeDatos.ModeloDatos[i][j][2]+",";
                    }

                    lineaEntidad=lineaEntidad.substring(0,lineaEntidad.length()-1);
                    lineaEntidad+='"';

                    confMod.escribirLinea(lineaEntidad);

                }

            }

            confMod.cerrarArchivo();
            con.cerrarArchivo();

      	} catch (SQLException ex) {
        	// File errors are ignored without a message.
        	cx.analizarExcepcion(ex, "generarEstructuraComunicacion()", false);
      	}catch(FileNotFoundException ex){
        }catch(IOException e){
        }
    }

	// ordena obtener estadisticas de los equipos

	public static void obtenerEstadisticas(String titulo){
		// Statistics are requested only when ARC_WAIT exists; otherwise the pending-transmission
		// message is shown.
		boolean existe=ComArchivo.existeArchivo(JEvleLio.ARC_WAIT);
		try{
			if(existe){
				generarEstructuraComunicacion();
				ComArchivo.eliminarArchivo(JEvleLio.ARC_INFO);	// elimina el archivo anterior
				ComArchivo.crearArchivo(JEvleLio.ARC_INFO);	// crea el archivo
				try{
					ComArchivo info=new ComArchivo(JEvleLio.ARC_INFO,"rw");
                    String linea="";


                    // vuelve a obtener la tabla equiposPorNro
                    Equipos.actualizarEquipos();


                    // One request block per active device, chosen by model.
                    for (int eq=0;eq<Equipos.cantEquipos;eq++) {

                        // solo los equipos habilitados
                        if (Equipos.equiposPorNro[eq][10].equals("1")) {
                            String nroEquipo = UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][0], 2, "INT");
                            String modEquipo = Equipos.equiposPorNro[eq][2];
                            if (modEquipo.equals("4000") || modEquipo.equals("4000VB") ||
                                modEquipo.equals("4000LED") || modEquipo.equals("4000LCD")) {

                                // The 4000 family gets ten pairs of 5008 and 5009 requests.
                                for (int i=0;i<10;i++){
                                    linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5008";
                                    info.escribirLinea(linea);
                                    linea=Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "5009";
                                    info.escribirLinea(linea);
                                }
                            } else if (modEquipo.equals("6000") || modEquipo.equals("6000B")) {

                                // 6000 and 6000B requests are for Z type 2, each followed by
                                // zero-filled fields, in the order 5045, 5046, 5048, 5047, 5050,
                                // 5049.
                                String tipoZ="2";
                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5045" + tipoZ + "00000000000000";
                                info.escribirLinea(linea);
                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5046" + tipoZ + "00";
                                info.escribirLinea(linea);
                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5048" + tipoZ + "00" + "00";
                                info.escribirLinea(linea);
                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5047" + tipoZ + "00";
                                info.escribirLinea(linea);
                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5050" + tipoZ + "00" + "00";
                                info.escribirLinea(linea);
                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5049"+ tipoZ  + "00";
                                info.escribirLinea(linea);
                            } else if (modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO")) {
                                // The 3300 family first gets the current date and time (1040
                                // without weekday), then ten 5008 requests; AUNB30P, AUNEV30P and
                                // AUDEB15B are handled the same way below.
                                String fecha =  Fechas.obtenerFecha();
                                fecha=fecha.substring(0,2)+fecha.substring(3,5)+fecha.substring(8,10);
                                String hora =  UtlGeneral.obtenerHora();
                                hora=hora.substring(0,2)+hora.substring(3,5)+hora.substring(6,8);

                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "1040" + fecha + hora;
                                info.escribirLinea(linea);

                                for (int i=0;i<10;i++){
                                    linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5008";
                                    info.escribirLinea(linea);
                                }
                            } else if (modEquipo.equals("AUNB30P")) {
                                String fecha =  Fechas.obtenerFecha();
                                fecha=fecha.substring(0,2)+fecha.substring(3,5)+fecha.substring(8,10);
                                String hora =  UtlGeneral.obtenerHora();
                                hora=hora.substring(0,2)+hora.substring(3,5)+hora.substring(6,8);

                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "1040" + fecha + hora;
                                info.escribirLinea(linea);

                                for (int i=0;i<10;i++){
                                    linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5008";
                                    info.escribirLinea(linea);
                                }
                            } else if (modEquipo.equals("AUNEV30P") || modEquipo.equals("AUDEB15B")) {
                                String fecha =  Fechas.obtenerFecha();
                                fecha=fecha.substring(0,2)+fecha.substring(3,5)+fecha.substring(8,10);
                                String hora =  UtlGeneral.obtenerHora();
                                hora=hora.substring(0,2)+hora.substring(3,5)+hora.substring(6,8);

                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "1040" + fecha + hora;
                                info.escribirLinea(linea);

                                for (int i=0;i<10;i++){
                                    linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5008";
                                    info.escribirLinea(linea);
                                }
                            } else {
                                // Other models, such as AUSEB06B, 3600, 7000 and 5680, get no
                                // requests.
                                System.out.println("EQUIPO NO IMPLEMENTADO PARA OBTENER ESTADISTICAS !!!!!!!!!!!!!!!!!!!!!!!!!");
                            }
                        }
                    }

         // The file has to be closed before JEvleLio starts, so that it reads complete content.
         info.cerrarArchivo();

					// actualizarEstadisticas is called by name when JEvleLio finishes, and reads
					// the answers from ARC_EXT.
					new JEvleLio(Ventana.frame,id,false,true,"lormeRixComunicacion","actualizarEstadisticas",ModeloDeDatos.transmitirNroEquipo,ModeloDeDatos.consola);
				
				}catch(FileNotFoundException ex){
					if(ModeloDeDatos.consola) ex.printStackTrace();
				}catch(IOException ex){
					if(ModeloDeDatos.consola) ex.printStackTrace();
				}catch(Exception ex){
					if(ModeloDeDatos.consola) ex.printStackTrace();
				}
                // ARC_WAIT is recreated after this attempt whether or not the request file was
                // written.
                ComArchivo.crearArchivo(JEvleLio.ARC_WAIT);
			}else{				
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, Idiomas.VALIDAR[5][Idiomas.IDIOMA], null);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

    /**
     * Per-device lists of stock changes read in actualizarEstadisticas, keyed by device number.
     * Movements of type 1 go to plusIngreso; types 2 and 3 and 6000 PLU sales go to plusEgreso.
     * Each entry is {nroPLU, "", "", gross weight or quantity, ""}, and both maps are rebuilt on
     * every call.
     */
    private static HashMap<Integer,List<Object[]>> plusIngreso = null;
    
    private static HashMap<Integer,List<Object[]>> plusEgreso = null;
    
    /**
     * Next internal code for PLUs received from 6000 devices; reset to 1 on each
     * actualizarEstadisticas call, so numbering restarts with every answer file.
     */
    static int nroPluInventado=1;


	// ---- members from lormeRixComunicacion.6.java ----

	/**
	 * Variables para ejecutar una función luego del traspaso del archivo .ext
	 */
	
	
	
	/**
	 * Verifica que el campo leído sea numérico y lo devuelve sin espacios.
	 */
	private static String numero(String valor) {
		// Long.parseLong only validates: it throws NumberFormatException on empty or non-digit
		// text, which drops the whole line in actualizarEstadisticas. " 12" gives "12"; a sign
		// such as "-3" passes.
		String v = valor.trim();
		Long.parseLong(v);
		return v;
	}
	
	
	/**
	 * Actualiza las estadísticas según el comado leído.
	 */
	public static void actualizarEstadisticas(String arg) {

		// Parses the answer file ARC_EXT line by line. Each line has the device model letter at 0,
		// the device number at 1-2 and the statistic or entity code at 3-4; data starts at 7.
		// Totals are added to existing rows (select, then insert or update); entity records go to
		// agregarRegistro.
		try {
			// borro los movimientos de stock
			if (ModeloDeDatos.borrarStock) {
				// Optional clean-ups run before reading; the stock tables are emptied entirely.
				String sqlb1 = "DELETE FROM Stock_Cabecera";
				String sqlb2 = "DELETE FROM Stock_Detalle";
				
				cx.eliminarSql(sqlb1, false);
				cx.eliminarSql(sqlb2, false);
				
				ModeloDeDatos.log.info("Se eliminaron movimientos de stock del sistema de forma automática");
			}

			// borro estadísticas
			if (ModeloDeDatos.borrarEstadisticas) {
				String sqlb1 = "DELETE FROM TotalesVendedor";
				String sqlb2 = "DELETE FROM TotalesPLU";
				String sqlb3 = "DELETE FROM Totales";
				String sqlb4 = "DELETE FROM Movimientos";
				String sqlb5 = "DELETE FROM VentasDepto";
				String sqlb6 = "DELETE FROM VentasPLU";
				String sqlb7 = "DELETE FROM VentasOperador";
				String sqlb8 = "DELETE FROM VentasVendedor";
				String sqlb9 = "DELETE FROM VentasOperadorMP";
				String sqlb10 = "DELETE FROM VentasVendedorMP";
				String sqlb11 = "DELETE FROM TotalesPLUParcial";
				String sqlb12 = "DELETE FROM TotalesPLUTurnos";
				String sqlb13 = "DELETE FROM Tickets";
				String sqlb14 = "DELETE FROM ArqueosCaja";
				String sqlb15 = "DELETE FROM MontosInicialesArqueos";
				String sqlb16 = "DELETE FROM MovimientosArqueos";
				String sqlb17 = "DELETE FROM POS_Ventas";
				String sqlb18 = "DELETE FROM POS_VentasItems";
				// The first thirteen tables lose rows older than today and keep today's; the last
				// five are emptied entirely.
				String sqlAux = " WHERE fecha < '" + Fechas.obtenerFecha("yyyy-MM-dd") + "'";
				
				
				cx.eliminarSql(sqlb1 + sqlAux, false);
				cx.eliminarSql(sqlb2 + sqlAux, false);
				cx.eliminarSql(sqlb3 + sqlAux, false);
				cx.eliminarSql(sqlb4 + sqlAux, false);
				cx.eliminarSql(sqlb5 + sqlAux, false);
				cx.eliminarSql(sqlb6 + sqlAux, false);
				cx.eliminarSql(sqlb7 + sqlAux, false);
				cx.eliminarSql(sqlb8 + sqlAux, false);
				cx.eliminarSql(sqlb9 + sqlAux, false);
				cx.eliminarSql(sqlb10 + sqlAux, false);
				cx.eliminarSql(sqlb11 + sqlAux, false);
				cx.eliminarSql(sqlb12 + sqlAux, false);
				cx.eliminarSql(sqlb13 + sqlAux, false);
				cx.eliminarSql(sqlb14, false);
				cx.eliminarSql(sqlb15, false);
				cx.eliminarSql(sqlb16, false);
				cx.eliminarSql(sqlb17, false);
				cx.eliminarSql(sqlb18, false);
				
				ModeloDeDatos.log.info("Se eliminaron estadísticas y tickets del sistema de forma automática");
			}
			
			// Both movement maps get an empty list for every configured device. A line whose
			// device number is not in equiposPorNro finds no list, throws inside the per-line try,
			// and is skipped.
			plusIngreso = new java.util.HashMap<Integer, java.util.List<Object[]>>();
			plusIngreso.clear();
			plusEgreso = new java.util.HashMap<Integer, java.util.List<Object[]>>();
			plusEgreso.clear();
			nroPluInventado = 1;
			
			for (int eq = 0; eq < Equipos.cantEquipos; eq++) {
				plusIngreso.put(Integer.parseInt(Equipos.equiposPorNro[eq][0]), new java.util.ArrayList<Object[]>());
				plusEgreso.put(Integer.parseInt(Equipos.equiposPorNro[eq][0]), new java.util.ArrayList<Object[]>());
			}
			
			// Recupero los comandos
			double sumPrecioTotPLU = 0;
			double sumPrecioTotVend = 0;
			// Divisor for 5680 weights. It starts at 100 and is replaced when a 5680 line with
			// code 00 reports its decimals, so that line must come before the movement lines to
			// affect them.
			int decimales5680 = 100;
			
			String linea = null;
			// equipoSumas tracks which device the running sums belong to; a line for another
			// device resets both sums.
			int numeroEquipo = 0;
			int equipoSumas = -1;
			String tpoEstadistica = "";
			
			int cantComandos = ComArchivo.contarLineasArchivo(JEvleLio.ARC_EXT, 0, 0) - 1;
			
			Map<Integer, Integer> plus = null;
			
			// The map from codPLU to nroPLU is loaded once per call; PLUs added by this same file
			// are not in it. Only codes that fit an int are keys (an EAN-13 code does not).
			plus = cx.obtenerColumnaQueryInt("codPLU", "nroPLU", ModeloDeDatos.ModeloEntidades[9][1], "WHERE REGEXP_MATCHES(codPLU, '[0-9]{1,9}')", false);

			for (int i = 1; i <= cantComandos; i++) {
				try {
					
					linea = ComArchivo.leerArchivo(JEvleLio.ARC_EXT, i, i);
					
					// Lines of five characters or fewer carry no code and are skipped.
					if (linea == null || linea.length() <= 5)
						continue;
					
					numeroEquipo = 0;
					tpoEstadistica = "";
					
					try {
						// A malformed header only prints a trace; processing continues with
						// numeroEquipo 0 and an empty code.
						numeroEquipo = Integer.parseInt(linea.substring(1, 3));
						tpoEstadistica = linea.substring(3, 5);
						if (numeroEquipo != equipoSumas) {
							sumPrecioTotPLU = 0;
							sumPrecioTotVend = 0;
							equipoSumas = numeroEquipo;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// Model of this device and its field-width column; the entity parsers below
					// slice fields with the widths found in that column.
					String modelo = Equipos.obtenerModeloPorNumeroDeEquipo(numeroEquipo);
					int idxLongModelo = ModeloDeDatos.obtenerIndiceModelo(modelo);

					// Total PLUs
					if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[3][0])) {
						
						// PLU totals: PLU number at 7-12, date at 13-18 as day, month and
						// two-digit year, hour code at 19-20.
						String tpoEquipo = linea.substring(0, 1);
						String nroEquipo = numero(linea.substring(1, 3));
						String nroPLU = numero(linea.substring(7, 13));
						// The date is rebuilt as 20YY-MM-DD from characters 17-18, 15-16 and
						// 13-14.
						String fecha = año + numero(linea.substring(17, 19)) +
								"-" + numero(linea.substring(15, 17)) +
								"-" + numero(linea.substring(13, 15));
						String codHora = numero(linea.substring(19, 21));
						
						double totales[] = {0, 0, 0, 0, 0};
						
						// Whether the PLU is weighed (type P or R) decides whether quantity fields
						// are weights divided by decimalesUnidadPeso or whole units.
						boolean pesable = cx.validarExistencia("SELECT * FROM PLUs WHERE (tpoPLU = 'P' OR tpoPLU = 'p'" +
								" OR tpoPLU = 'R' OR tpoPLU = 'r') AND nroPLU = " + nroPLU, false);
						
						try {
							// Models other than H and J carry a count at 21-28; all but B also
							// carry four 9-character values at 29, 38, 47 and 56. With a price
							// divisor of 100, 000012345 becomes 123.45.
							if (!tpoEquipo.equalsIgnoreCase("H") && !tpoEquipo.equalsIgnoreCase("J")) {
								totales[0] = Integer.parseInt(linea.substring(21, 29));
								
								if (!tpoEquipo.equalsIgnoreCase("B")) {							
									totales[1] = Double.valueOf(linea.substring(29, 38)) / UtlGeneral.obtenerCantidadDecimales();
									
									if (pesable) {
										totales[2] = Double.valueOf(linea.substring(38, 47)) / ModeloDeDatos.decimalesUnidadPeso;
									}
									else {
										totales[2] = Integer.parseInt(linea.substring(38, 47));
									}
		
									totales[3] = Double.valueOf(linea.substring(47, 56)) / UtlGeneral.obtenerCantidadDecimales();
								
									if (pesable) {
										totales[4] = Double.valueOf(linea.substring(56, 65)) / ModeloDeDatos.decimalesUnidadPeso;
									}
									else {
										totales[4] = Integer.parseInt(linea.substring(56, 65));
									}
									
									// This running sum is reset when the equipment changes; the vendor
									// branch compares against it, so PLU lines must come before
									// vendor lines for the PLU 0 difference to mean anything.
									sumPrecioTotPLU += totales[1] + totales[3];
								}

							}
							else if (tpoEquipo.equalsIgnoreCase("H") || tpoEquipo.equalsIgnoreCase("J")) {
								// H and J lines carry only an amount at 21-29 and a quantity at
								// 30-38.
								totales[1] = Double.valueOf(linea.substring(21, 30)) / UtlGeneral.obtenerCantidadDecimales();
								
								if (pesable) {
									totales[2] = Double.valueOf(linea.substring(30, 39)) / ModeloDeDatos.decimalesUnidadPeso;
								}
								else {
									totales[2] = Integer.parseInt(linea.substring(30, 39));
								}
								
								sumPrecioTotPLU += totales[1];
							}
						}
						catch (Exception e) {
							ModeloDeDatos.log.error("Error al leer linea " + linea);
							ModeloDeDatos.log.error("Posible error en estadísticas de PLU", e);
						}
						
						// Nothing is stored when every total is zero or when the device's stock
						// type is "1".
						if ((totales[0] > 0 || totales[1] > 0 || totales[2] > 0 || totales[3] > 0 || totales[4] > 0) && !Equipos.obtenerTipoStock(numeroEquipo).equalsIgnoreCase("1")) {
							String query = "SELECT cantConsultas, totImporte, totPesoUni, totImportePre, totPesoUniPre " +
								"FROM " + ModeloDeDatos.ModeloEntidades[3][1] +
								" WHERE nroEquipo = " + nroEquipo + 
								" AND nroPLU = " + nroPLU + 
								" AND fecha = '" + fecha + "'" + 
								" AND codHorario = " + codHora;
							
							Object[] totalesPLU = cx.obtenerFilaQuery(query, debug);
							
							// Rows are keyed by device, PLU, date and hour code; an existing row
							// has the new totals added to it.
							if (totalesPLU == null || totalesPLU[0] == null) {
								// insert
								query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[3][1] + 
									" VALUES(" + nroEquipo + ", "
									+ nroPLU + ", " + "'" + fecha + "', " 
									+ codHora + ", "
									+ totales[0] + ", " + totales[1] + ", " 
									+ totales[2] + ", " + totales[3] + ", " 
									+ totales[4] + ")";
							
								cx.insertarSql(query, debug);
								if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
							}
							else {
								double totalesTemp[] = {0, 0, 0, 0, 0};
								
								totalesTemp[0] = totales[0] + Integer.parseInt((String)totalesPLU[0]);
								totalesTemp[1] = totales[1] + Double.valueOf((String)totalesPLU[1]);
								totalesTemp[2] = totales[2] + Double.valueOf((String)totalesPLU[2]);
								totalesTemp[3] = totales[3] + Double.valueOf((String)totalesPLU[3]);
								totalesTemp[4] = totales[4] + Double.valueOf((String)totalesPLU[4]);
								
								// update
								query = "UPDATE " + ModeloDeDatos.ModeloEntidades[3][1] + 
									" SET cantConsultas = " + totalesTemp[0] + ", totImporte = " + totalesTemp[1]
									+ ", totPesoUni = " + totalesTemp[2] + ", totImportePre = " + totalesTemp[3]
									+ ", totPesoUniPre = " + totalesTemp[4]
									+ " WHERE nroEquipo = " + nroEquipo
									+ " AND nroPLU = " + nroPLU 
									+ " AND fecha = '" + fecha + "'"									
									+ " AND codHorario = " + codHora;
								
								
								cx.modificar(query, debug);
								if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
							}
						}
					}
					// Totales por vendedor
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[28][0])) {

						// Vendor totals, skipped for devices whose stock type is "1".
						if (!Equipos.obtenerTipoStock(numeroEquipo).equalsIgnoreCase("1")) {
						
							String tpoEquipo = linea.substring(0, 1);
							String nroEquipo = numero(linea.substring(1, 3));
							String nroPLU = "";
							String fecha = "";
							String codHora = "";
							
							// Except on H devices, the line carries the PLU at 9-14, the date at
							// 15-20 and the hour at 21-22. H lines get PLU 000000, today's date
							// and hour 00.
							if (!tpoEquipo.equalsIgnoreCase("H")) {
								nroPLU = numero(linea.substring(9, 15));
								fecha = año + numero(linea.substring(19, 21)) +
										"-" + numero(linea.substring(17, 19)) +
										"-" + numero(linea.substring(15, 17));
								codHora = numero(linea.substring(21, 23));
							}
							else if (tpoEquipo.equalsIgnoreCase("H")) {
								nroPLU = "000000";
								fecha = Fechas.obtenerFecha("yyyy-MM-dd");
								codHora = "00";
							}
							
							// Up to 21 vendors per line; codVend[k] is the vendor of total row k,
							// and unused rows stay zero.
							double totales[][] = new double[21][5];
							for (int fila = 0; fila < 21; fila++) {
								for (int col = 0; col < 5; col++) {
									totales[fila][col] = 0;
								}
							}
							
							String codVend[] = new String[21];
							
							// By default there is one total, for the vendor whose key is at 7-8.
							codVend[0] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, linea.substring(7, 9));
							
							for (int idx = 1; idx < 21; idx++) {
								codVend[idx] = "0";
							}
							
							int cantTotales = 1;
							
							// F lines hold several vendors: under 100 characters, five totals for
							// vendor 0 and keys 1 to 4; over 100, 21 totals for vendor 0 and the
							// keys listed. A line of exactly 100 characters takes neither branch
							// and stays at one total.
							if (tpoEquipo.equalsIgnoreCase("F") && linea.length() < 100) {
								cantTotales = 5;
								
								codVend[0] = "0";
								codVend[1] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "1");
								codVend[2] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "2");
								codVend[3] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "3");
								codVend[4] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "4");
							}
							else if (tpoEquipo.equalsIgnoreCase("F") && linea.length() > 100) {
								cantTotales = 21;
								
								codVend[0] = "0";
								codVend[1] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "1");
								codVend[2] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "2");
								codVend[3] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "3");
								codVend[4] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "4");
								codVend[5] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "5");
								codVend[6] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "10");
								codVend[7] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "11");
								codVend[8] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "12");
								codVend[9] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "13");
								codVend[10] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "14");
								codVend[11] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "19");
								codVend[12] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "20");
								codVend[13] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "21");
								codVend[14] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "22");
								codVend[15] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "23");
								codVend[16] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "28");
								codVend[17] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "29");
								codVend[18] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "30");
								codVend[19] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "31");
								codVend[20] = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, "32");								
							}
							
							// Lines from other models use the PLU-total layout shifted by two:
							// count at 23, values at 31, 40, 49 and 58.
							if (!tpoEquipo.equalsIgnoreCase("F") && !tpoEquipo.equalsIgnoreCase("H")) {
								boolean pesable = cx.validarExistencia("SELECT * FROM PLUs WHERE (tpoPLU = 'P' OR tpoPLU = 'p'" +
										" OR tpoPLU = 'R' OR tpoPLU = 'r') AND nroPLU = " + nroPLU, false);
								
								try {
									totales[0][0] = Integer.parseInt(linea.substring(23, 31));
									totales[0][1] = Double.valueOf(linea.substring(31, 40)) / UtlGeneral.obtenerCantidadDecimales();
									
									if (pesable) {
										totales[0][2] = Double.valueOf(linea.substring(40, 49)) / ModeloDeDatos.decimalesUnidadPeso;
									}
									else {
										totales[0][2] = Integer.parseInt(linea.substring(40, 49));
									}
			
									totales[0][3] = Double.valueOf(linea.substring(49, 58)) / UtlGeneral.obtenerCantidadDecimales();
								
									if (pesable) {
										totales[0][4] = Double.valueOf(linea.substring(58, 67)) / ModeloDeDatos.decimalesUnidadPeso;
									}
									else {
										totales[0][4] = Integer.parseInt(linea.substring(58, 67));
									}
								}
								catch (Exception e) {
									e.printStackTrace();
								}
							}
							else if (tpoEquipo.equalsIgnoreCase("H")) {
								try {
									// H lines give three amounts at 16, 34 and 52, for vendors 0,
									// 1 and 2.
									cantTotales = 3;
									
									codVend[0] = "0";
									codVend[1] = "1";
									codVend[2] = "2";
									
									totales[0][1] = Double.valueOf(linea.substring(16, 25)) / UtlGeneral.obtenerCantidadDecimales();
									totales[1][1] = Double.valueOf(linea.substring(34, 43)) / UtlGeneral.obtenerCantidadDecimales();
									totales[2][1] = Double.valueOf(linea.substring(52, 61)) / UtlGeneral.obtenerCantidadDecimales();
									
									sumPrecioTotVend += totales[0][1] + totales[0][3] + totales[1][1] + totales[2][1];
								}
								catch (Exception e) {
									e.printStackTrace();
								}
							}
							else {
								try {
									if (cantTotales == 5) {
										// Five-vendor F lines: vendor 0 at 23 with its second
										// amount at 63, and keys 1 to 4 at 31 to 62 in steps of 8.
										totales[0][1] = Double.valueOf(linea.substring(23, 31)) / UtlGeneral.obtenerCantidadDecimales();
										totales[0][3] = Double.valueOf(linea.substring(63, 71)) / UtlGeneral.obtenerCantidadDecimales();
										totales[1][1] = Double.valueOf(linea.substring(31, 39)) / UtlGeneral.obtenerCantidadDecimales();
										totales[2][1] = Double.valueOf(linea.substring(39, 47)) / UtlGeneral.obtenerCantidadDecimales();
										totales[3][1] = Double.valueOf(linea.substring(47, 55)) / UtlGeneral.obtenerCantidadDecimales();
										totales[4][1] = Double.valueOf(linea.substring(55, 63)) / UtlGeneral.obtenerCantidadDecimales();
										
										sumPrecioTotVend += totales[0][1] + totales[0][3] + 
												totales[1][1] + totales[2][1] + totales[3][1] + totales[4][1];
									}
									else if (cantTotales == 21) {
										// OJO LOS TOTALES VAN EN OTRO ORDEN
										
										totales[0][1] = Double.valueOf(linea.substring(183, 191)) / UtlGeneral.obtenerCantidadDecimales();
										// In 21-vendor F lines vendor 0 comes last, at 183 and
										// 191; vendor k from 1 to 20 starts at 23 + 8 × (k - 1),
										// so vendor 20 reads 175-182.
										totales[0][3] = Double.valueOf(linea.substring(191, 199)) / UtlGeneral.obtenerCantidadDecimales();
										totales[1][1] = Double.valueOf(linea.substring(23, 31)) / UtlGeneral.obtenerCantidadDecimales();
										totales[2][1] = Double.valueOf(linea.substring(31, 39)) / UtlGeneral.obtenerCantidadDecimales();
										totales[3][1] = Double.valueOf(linea.substring(39, 47)) / UtlGeneral.obtenerCantidadDecimales();
										totales[4][1] = Double.valueOf(linea.substring(47, 55)) / UtlGeneral.obtenerCantidadDecimales();
										totales[5][1] = Double.valueOf(linea.substring(55, 63)) / UtlGeneral.obtenerCantidadDecimales();
										totales[6][1] = Double.valueOf(linea.substring(63, 71)) / UtlGeneral.obtenerCantidadDecimales();
										
										totales[7][1] = Double.valueOf(linea.substring(71, 79)) / UtlGeneral.obtenerCantidadDecimales();
										totales[8][1] = Double.valueOf(linea.substring(79, 87)) / UtlGeneral.obtenerCantidadDecimales();
										totales[9][1] = Double.valueOf(linea.substring(87, 95)) / UtlGeneral.obtenerCantidadDecimales();
										totales[10][1] = Double.valueOf(linea.substring(95, 103)) / UtlGeneral.obtenerCantidadDecimales();
										totales[11][1] = Double.valueOf(linea.substring(103, 111)) / UtlGeneral.obtenerCantidadDecimales();
										totales[12][1] = Double.valueOf(linea.substring(111, 119)) / UtlGeneral.obtenerCantidadDecimales();
										totales[13][1] = Double.valueOf(linea.substring(119, 127)) / UtlGeneral.obtenerCantidadDecimales();
										totales[14][1] = Double.valueOf(linea.substring(127, 135)) / UtlGeneral.obtenerCantidadDecimales();
										totales[15][1] = Double.valueOf(linea.substring(135, 143)) / UtlGeneral.obtenerCantidadDecimales();
										totales[16][1] = Double.valueOf(linea.substring(143, 151)) / UtlGeneral.obtenerCantidadDecimales();
										totales[17][1] = Double.valueOf(linea.substring(151, 159)) / UtlGeneral.obtenerCantidadDecimales();
										totales[18][1] = Double.valueOf(linea.substring(159, 167)) / UtlGeneral.obtenerCantidadDecimales();
										totales[19][1] = Double.valueOf(linea.substring(167, 175)) / UtlGeneral.obtenerCantidadDecimales();
										totales[20][1] = Double.valueOf(linea.substring(175, 183)) / UtlGeneral.obtenerCantidadDecimales();
										
										sumPrecioTotVend += totales[0][1] + totales[0][3] + 
												totales[1][1] + totales[2][1] + totales[3][1] + totales[4][1] +
												totales[5][1] + totales[6][1] + totales[7][1] +
												totales[8][1] + totales[9][1] + totales[10][1] +
												totales[11][1] + totales[12][1] + totales[13][1] +
												totales[14][1] + totales[15][1] + totales[16][1] +
												totales[17][1] + totales[18][1] + totales[19][1] +
												totales[20][1];
									}
								}
								catch (Exception e) {
									e.printStackTrace();
								}
							}
							
							// Each vendor row with a non-zero total is inserted or added to, keyed
							// by device, vendor, PLU, date and hour.
							for (int idx = 0; idx < cantTotales; idx++) {
								if (totales[idx][0] > 0 || totales[idx][1] > 0 || totales[idx][2] > 0 || totales[idx][3] > 0 || totales[idx][4] > 0) {
									
									String query = "SELECT cantOperaciones, totImporte, totPesoUni, totImportePre, totPesoUniPre " +
										"FROM " + ModeloDeDatos.ModeloEntidades[28][1] +
										" WHERE nroEquipo = " + nroEquipo + 
										" AND codVendedor = " + codVend[idx] +
										" AND nroPLU = " + nroPLU + 
										" AND fecha = '" + fecha + "'" + 
										" AND codHorario = " + codHora;
									
									Object[] totalesVend = cx.obtenerFilaQuery(query, false);
									
									if (totalesVend == null || totalesVend[0] == null) {
										// insert
										query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[28][1] +
											" VALUES(" + nroEquipo + ", "
											+ codVend[idx] + ", "
											+ nroPLU + ", "
											+ "'" + fecha + "', " 
											+ codHora + ", "
											+ totales[idx][0] + ", " + totales[idx][1] + ", " 
											+ totales[idx][2] + ", " + totales[idx][3] + ", " 
											+ totales[idx][4] + ")";
									
										cx.insertarSql(query, debug);
										if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
									}
									else {
										totales[idx][0] += Integer.parseInt((String)totalesVend[0]);
										totales[idx][1] += Double.valueOf((String)totalesVend[1]);
										totales[idx][2] += Double.valueOf((String)totalesVend[2]);
										totales[idx][3] += Double.valueOf((String)totalesVend[3]);
										totales[idx][4] += Double.valueOf((String)totalesVend[4]);
										
										
										// update
										query = "UPDATE " + ModeloDeDatos.ModeloEntidades[28][1] +  
												" SET cantOperaciones = " + totales[idx][0] + ", totImporte = " + totales[idx][1]
												+ ", totPesoUni = " + totales[idx][2] + ", totImportePre = " + totales[idx][3]
												+ ", totPesoUniPre = " + totales[idx][4]
												+ " WHERE nroEquipo = " + nroEquipo
												+ " AND codVendedor = " + codVend[idx]
												+ " AND nroPLU = " + nroPLU 
												+ " AND fecha = '" + fecha + "'"									
												+ " AND codHorario = " + codHora;
										
										
										cx.modificar(query, debug);
										if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
									}
								}
							}						
							
							// la diferencia entre los totales de vendedores y de PLUs se registra en el PLU 0
							if (tpoEquipo.equalsIgnoreCase("F")) {
								// F devices: when this device's vendor sum so far exceeds its PLU
								// sum so far by more than 0.00001, the difference is added to PLU
								// 0's amount. With PLU sums of 100.00 and vendor sums of 112.50,
								// 12.50 is added.
								if (sumPrecioTotVend > 0 && (sumPrecioTotVend - sumPrecioTotPLU > 0.00001)) {
									
									String query = "SELECT totImporte " + 
											"FROM " + ModeloDeDatos.ModeloEntidades[3][1] +
											" WHERE nroEquipo = " + nroEquipo +
											" AND nroPLU = 0 AND fecha = '" + fecha + "'" + 
											" AND codHorario = " + codHora;
									
									Object[] totSinPLU = cx.obtenerFilaQuery(query, false);
									
									if (totSinPLU == null || totSinPLU[0] == null) {
										
										// insert
										query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[3][1] +
												" VALUES(" + nroEquipo + ", 0, "
												+ "'" + fecha + "', " 
												+ codHora + ", 0, "
												+ (sumPrecioTotVend - sumPrecioTotPLU) + ", 0, 0, 0)";
											
										cx.insertarSql(query, false);
										if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
									}
										
									else {									
										// update
										query = "UPDATE " + ModeloDeDatos.ModeloEntidades[3][1] +  
												" SET " +  
												"totImporte = " + (Double.valueOf((String)totSinPLU[0]).doubleValue() + (sumPrecioTotVend - sumPrecioTotPLU)) + 
												" WHERE nroEquipo = " + nroEquipo +
												" AND nroPLU = 0 AND fecha = '" + fecha + "'" + 
												" AND codHorario = " + codHora;
										
										
										cx.modificar(query, false);
										if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
									}
								}
							}
						}
					}
					// totales de PLUs y ofertas por fecha
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[30][0])) {
						
						// nro Equipo - fecha
						String fecha = año + numero(linea.substring(11, 13)) +
							"-" + numero(linea.substring(9, 11)) +
							"-" + numero(linea.substring(7, 9));
						
						// Daily PLU and offer counts: date at 7-12 as day, month, year, then three
						// 8-digit counts. From the first count that fails to parse, the remaining
						// ones stay 0.
						int totales[] = new int[3];
						
						try {
							totales[0] = Integer.parseInt(linea.substring(13, 21));
							totales[1] = Integer.parseInt(linea.substring(21, 29));
							totales[2] = Integer.parseInt(linea.substring(29, 37));
						}
						catch (Exception e) {
						}
						
						String nroEquipo = linea.substring(1, 3);
						
						nroEquipo = numero(nroEquipo);
						String query = "SELECT cantPLU, cantOfertasRel, cantOfertasHoy " +
							"FROM " + ModeloDeDatos.ModeloEntidades[30][1] +
							" WHERE nroEquipo = " + nroEquipo + 
							" AND fecha = '" + fecha + "'";
						
						Object[] totalesPorFecha = cx.obtenerFilaQuery(query, false);
						
						// suma totales
						if (totalesPorFecha == null || totalesPorFecha[0] == null) {
							// insert
							query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[30][1] + 
								" VALUES(" + nroEquipo + ", "
								+ "'" + fecha + "', " 
								+ totales[0] + ", " + totales[1] + ", " 
								+ totales[2] + ")";
						
							cx.insertarSql(query, false);
							if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
						}
						else {
							totales[0] += Integer.parseInt((String)totalesPorFecha[0]);
							totales[1] += Integer.parseInt((String)totalesPorFecha[1]);
							totales[2] += Integer.parseInt((String)totalesPorFecha[2]);
							
							// update
							query = "UPDATE " + ModeloDeDatos.ModeloEntidades[30][1] + 
								" SET cantPLU = " + totales[0] + ", cantOfertasRel = " + totales[1] +
								", cantOfertasHoy = " + totales[2] +
								" WHERE nroEquipo = " + nroEquipo
								+ " AND fecha = '" + fecha + "'";
							
							
							cx.modificar(query);
							if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
						}
					}
					// cantidad de decimales informada por el modelo 5680
					else if (modelo.equals("5680") && tpoEstadistica.equals("00")) {
						try {
							// Decimals reported by a 5680: digit 3 gives a divisor of 1000.
							decimales5680 = (int)Math.pow(10, Integer.parseInt(linea.substring(7, 8)));
						}
						catch (Exception ex) {
							System.out.println("No se pudo verificar la cantidad de decimales");
						}
					}
					// movimientos de PLUs
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[32][0])) {
						
						// Stock movements are always inserted, never merged with an existing row.
						String nroEquipo = numero(linea.substring(1, 3));
						String nroMov = numero(linea.substring(7, 13));
						String nroPLU = numero(linea.substring(13, 19));
						String nroOp = numero(linea.substring(19, 21));
						// Unlike the other records, this date is read as year, month and day from
						// characters 21-26.
						String fecha = año + numero(linea.substring(21, 23)) +
							"-" + numero(linea.substring(23, 25)) +
							"-" + numero(linea.substring(25, 27));
						String hora = numero(linea.substring(27, 31));
						// Gross and net weights divide by the 5680 divisor: 001250 with 100 gives
						// 12.5.
						String pBruto = Double.toString(Double.valueOf(linea.substring(31, 37)) / decimales5680);
						String pNeto = Double.toString(Double.valueOf(linea.substring(37, 43)) / decimales5680);
						String nroProv = numero(linea.substring(43, 47));
						String tpoMov = numero(linea.substring(47, 48));
						String nroComp = numero(linea.substring(48, 54));
						String unidades = numero(linea.substring(54, 58));
						String nroLote = numero(linea.substring(58, 62));
						String bulto = numero(linea.substring(62, 66));
						
						
						String query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[32][1] +
								" VALUES(" + nroEquipo + ", "
								+ nroMov + ", "
								+ nroPLU + ", "
								+ nroOp + ", "
								+ "'" + fecha + "', "
								+ "'" + hora + "', "
								+ pBruto + ", "
								+ pNeto + ", "
								+ nroProv + ", "
								+ tpoMov + ", "
								+ nroComp + ", "
								+ unidades + ", "
								+ nroLote + ", "
								+ bulto + ")";

						cx.insertarSql(query, false);
						if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
						
						// agregar a las modificaciones de plus
						Object[] plu = {nroPLU, "", "", pBruto, ""};
						// Type 1 counts as stock in and types 2 and 3 as stock out; the entry
						// records the gross weight.
						if (tpoMov.equalsIgnoreCase("2") || tpoMov.equalsIgnoreCase("3"))
							plusEgreso.get(numeroEquipo).add(plu);	
						else if (tpoMov.equalsIgnoreCase("1")) 
							plusIngreso.get(numeroEquipo).add(plu);
						
					}
					// totales de la serie 6000: ventas por PLU
					else if ((modelo.equals("6000") || modelo.equals("6000B") ) && tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[47][0])) {
						// 6000 PLU sales: the 14-character PLU code at 8-21 is looked up in the
						// code map, and the date is today because the line carries none.
						String nroEquipo = numero(linea.substring(1, 3));
						String tipoZ = numero(linea.substring(7, 8));
						String codPLU = linea.substring(8, 22);
						String fecha = Fechas.obtenerFecha("yyyy-MM-dd");
						int nroPLU = 0;
						double monto = 0;
						double cantidad = 0;
						double cantStock = 0;
						
						try {
							// Amount and quantity divide by 10 raised to the configured decimals:
							// with 2 amount decimals, 0000000012345 gives 123.45.
							monto = Double.valueOf(linea.substring(22, 35)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantidad = Double.valueOf(linea.substring(35, 44)) / Math.pow(10, ModeloDeDatos.CF_decimales_cantidades);
							cantStock = cantidad;
						}
						catch (Exception e) {
							System.err.println("Valor no numerico en linea " + linea);
						}
						
						if (monto > 0 || cantidad > 0) {
							try {
								// Codes not in the map, or too large for an int, leave nroPLU at
								// 0, and the sale is stored under PLU 0.
								nroPLU = plus.get(Integer.parseInt(codPLU)).intValue();
							}
							catch (Exception e) {
								System.err.println("PLU con codigo " + codPLU + " no encontrado en linea " + linea);
							}
							
							String query = "SELECT monto, cantidad FROM " + ModeloDeDatos.ModeloEntidades[47][1] +
								" WHERE nroEquipo = " + nroEquipo +
								" AND tpoZ = " + tipoZ +
								" AND nroPLU = " + nroPLU +
								" AND fecha = '" + fecha + "'";
							
							Object[] totales = cx.obtenerFilaQuery(query, false);
							
							if (totales == null || totales[0] == null) {
								// insert
								query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[47][1] +
									" VALUES(" + nroEquipo + ", " + tipoZ + ", " + nroPLU + ", '" + fecha + "', "
									+ monto + ", " + cantidad + ")";
								
								cx.insertarSql(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
							}
							else {
								monto = Double.valueOf((String)totales[0]) + monto;
								cantidad = Double.valueOf((String)totales[1]) + cantidad;
								
								// update
								query = "UPDATE " + ModeloDeDatos.ModeloEntidades[47][1] +
									" SET monto = " + monto + ", cantidad = " + cantidad
									+ " WHERE nroEquipo = " + nroEquipo
									+ " AND tpoZ = " + tipoZ
									+ " AND nroPLU = " + nroPLU
									+ " AND fecha = '" + fecha + "'";
								
								cx.modificar(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
							}
							
							// The sold quantity is recorded as stock out for this device.
							Object[] plu = {nroPLU, "", "", cantStock, ""};
							plusEgreso.get(numeroEquipo).add(plu);
						}
					}
					// totales de la serie 6000: ventas por sección
					else if ((modelo.equals("6000") || modelo.equals("6000B") ) && tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[46][0])) {
						// Section sales, keyed by device, Z type, section and date, merged the
						// same way.
						String nroEquipo = numero(linea.substring(1, 3));
						String tipoZ = numero(linea.substring(7, 8));
						String codDepto = numero(linea.substring(8, 10));
						String fecha = Fechas.obtenerFecha("yyyy-MM-dd");
						double monto = 0;
						double cantidad = 0;
						
						try {
							monto = Double.valueOf(linea.substring(10, 23)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantidad = Double.valueOf(linea.substring(23, 32)) / Math.pow(10, ModeloDeDatos.CF_decimales_cantidades);
						}
						catch (Exception e) {
							System.err.println("Valor no numerico en linea " + linea);
						}
						
						if (monto > 0 || cantidad > 0) {
							String query = "SELECT monto, cantidad FROM " + ModeloDeDatos.ModeloEntidades[46][1] +
								" WHERE nroEquipo = " + nroEquipo +
								" AND tpoZ = " + tipoZ +
								" AND codSeccion = " + codDepto +
								" AND fecha = '" + fecha + "'";
							
							Object[] totales = cx.obtenerFilaQuery(query, false);
							
							if (totales == null || totales[0] == null) {
								// insert
								query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[46][1] +
									" VALUES(" + nroEquipo + ", " + tipoZ + ", " + codDepto + ", '" + fecha + "', "
									+ monto + ", " + cantidad + ")";
								
								cx.insertarSql(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
							}
							else {
								monto = Double.valueOf((String)totales[0]) + monto;
								cantidad = Double.valueOf((String)totales[1]) + cantidad;
								
								// update
								query = "UPDATE " + ModeloDeDatos.ModeloEntidades[46][1] +
									" SET monto = " + monto + ", cantidad = " + cantidad
									+ " WHERE nroEquipo = " + nroEquipo
									+ " AND tpoZ = " + tipoZ
									+ " AND codSeccion = " + codDepto
									+ " AND fecha = '" + fecha + "'";
								
								cx.modificar(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
							}
						}
					}
					// totales de la serie 6000: ventas por operador
					else if ((modelo.equals("6000") || modelo.equals("6000B") ) && tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[48][0])) {
						String nroEquipo = numero(linea.substring(1, 3));
						String tipoZ = numero(linea.substring(7, 8));
						String nroOp = numero(linea.substring(8, 10));
						String fecha = Fechas.obtenerFecha("yyyy-MM-dd");
						double monto = 0;
						double cantidad = 0;
						double montoDescTot = 0;
						double cantDescTot = 0;
						double montoDescItem = 0;
						double cantDescItem = 0;
						double montoRecTotal = 0;
						double cantRecTotal = 0;
						double montoRecItem = 0;
						double cantRecItem = 0;
						double montoCorreccion = 0;
						double cantCorreccion = 0;
						double montoRetorno = 0;
						double cantRetorno = 0;
						double montoCancelacion = 0;
						double cantCancelacion = 0;
						double montoDevEnvase = 0;
						double cantDevEnvase = 0;
						double cantNoVenta = 0;
						
						try {
							monto = Double.valueOf(linea.substring(10, 23)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							// Operator sales: amounts are 13 characters scaled by the amount
							// decimals; counts are 6 characters taken as they are. On merge only
							// monto and cantidad are added; the other columns take this line's
							// values.
							cantidad = Double.valueOf(linea.substring(23, 29));
							montoDescTot = Double.valueOf(linea.substring(29, 42)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantDescTot = Double.valueOf(linea.substring(42, 48));
							montoDescItem = Double.valueOf(linea.substring(48, 61)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantDescItem = Double.valueOf(linea.substring(61, 67));
							montoRecTotal = Double.valueOf(linea.substring(67, 80)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantRecTotal = Double.valueOf(linea.substring(80, 86));
							montoRecItem = Double.valueOf(linea.substring(86, 99)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantRecItem = Double.valueOf(linea.substring(99, 105));
							montoCorreccion = Double.valueOf(linea.substring(105, 118)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantCorreccion = Double.valueOf(linea.substring(118, 124));
							montoRetorno = Double.valueOf(linea.substring(124, 137)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantRetorno = Double.valueOf(linea.substring(137, 143));
							montoCancelacion = Double.valueOf(linea.substring(143, 156)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantCancelacion = Double.valueOf(linea.substring(156, 162));
							montoDevEnvase = Double.valueOf(linea.substring(162, 175)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantDevEnvase = Double.valueOf(linea.substring(175, 181));
							cantNoVenta = Double.valueOf(linea.substring(181, 187));
						}
						catch (Exception e) {
							System.err.println("Valor no numerico en linea " + linea);
						}
						
						if (monto > 0 || cantidad > 0 || montoCancelacion > 0 || cantCancelacion > 0
								|| cantNoVenta > 0 || montoCorreccion > 0 || cantCorreccion > 0
								|| montoRetorno > 0 || cantRetorno > 0 || montoDevEnvase > 0
								|| cantDevEnvase > 0 || montoDescTot > 0 || cantDescTot > 0
								|| montoDescItem > 0 || cantDescItem > 0 || montoRecTotal > 0
								|| cantRecTotal > 0 || montoRecItem > 0 || cantRecItem > 0) {
							String query = "SELECT monto, cantidad, montoDescTotal, cantidadDescTotal, montoDescItem, cantidadDescItem, "
								+ "montoRecTotal, cantidadRecTotal, montoRecItem, cantidadRecItem, montoCorreccion, cantidadCorreccion, "
								+ "montoRetorno, cantidadRetorno, montoCancelacion, cantidadCancelacion, montoDevEnvase, "
								+ "cantidadDevEnvase, cantidadNoVenta  FROM " + ModeloDeDatos.ModeloEntidades[48][1] +
								" WHERE nroEquipo = " + nroEquipo +
								" AND tpoZ = " + tipoZ +
								" AND nroOperador = " + nroOp +
								" AND fecha = '" + fecha + "'";
							
							Object[] totales = cx.obtenerFilaQuery(query, false);
							
							if (totales == null || totales[0] == null) {
								// insert
								query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[48][1] +
									" VALUES(" + nroEquipo + ", " + tipoZ + ", " + nroOp + ", '" + fecha + "', "
									+ monto + ", " + cantidad + ", "
									+ montoDescTot + ", " + cantDescTot + ", "
									+ montoDescItem + ", " + cantDescItem + ", "
									+ montoRecTotal + ", " + cantRecTotal + ", "
									+ montoRecItem + ", " + cantRecItem + ", "
									+ montoCorreccion + ", " + cantCorreccion + ", "
									+ montoRetorno + ", " + cantRetorno + ", "
									+ montoCancelacion + ", " + cantCancelacion + ", "
									+ montoDevEnvase + ", " + cantDevEnvase + ", "
									+ cantNoVenta + ")";
								
								cx.insertarSql(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
							}
							else {
								monto = Double.valueOf((String)totales[0]) + monto;
								cantidad = Double.valueOf((String)totales[1]) + cantidad;
								
								// update
								query = "UPDATE " + ModeloDeDatos.ModeloEntidades[48][1] +
									" SET monto = " + monto + ", cantidad = " + cantidad
									+ ", montoDescTotal = " + montoDescTot
									+ ", cantidadDescTotal = " + cantDescTot
									+ ", montoDescItem = " + montoDescItem
									+ ", cantidadDescItem = " + cantDescItem
									+ ", montoRecTotal = " + montoRecTotal
									+ ", cantidadRecTotal = " + cantRecTotal
									+ ", montoRecItem = " + montoRecItem
									+ ", cantidadRecItem = " + cantRecItem
									+ ", montoCorreccion = " + montoCorreccion
									+ ", cantidadCorreccion = " + cantCorreccion
									+ ", montoRetorno = " + montoRetorno
									+ ", cantidadRetorno = " + cantRetorno
									+ ", montoCancelacion = " + montoCancelacion
									+ ", cantidadCancelacion = " + cantCancelacion
									+ ", montoDevEnvase = " + montoDevEnvase
									+ ", cantidadDevEnvase = " + cantDevEnvase
									+ ", cantidadNoVenta = " + cantNoVenta
									+ " WHERE nroEquipo = " + nroEquipo
									+ " AND tpoZ = " + tipoZ
									+ " AND nroOperador = " + nroOp
									+ " AND fecha = '" + fecha + "'";
								
								cx.modificar(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
							}
						}
					}
					// totales de la serie 6000: ventas por vendedor
					else if ((modelo.equals("6000") || modelo.equals("6000B") ) && tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[49][0])) {
						// Vendor sales: same layout and merge rule as the operator record, without
						// the cancellation, correction, return, container and no-sale fields.
						String nroEquipo = numero(linea.substring(1, 3));
						String tipoZ = numero(linea.substring(7, 8));
						String codVend = numero(linea.substring(8, 10));
						String fecha = Fechas.obtenerFecha("yyyy-MM-dd");
						double monto = 0;
						double cantidad = 0;
						double montoDescTot = 0;
						double cantDescTot = 0;
						double montoDescItem = 0;
						double cantDescItem = 0;
						double montoRecTotal = 0;
						double cantRecTotal = 0;
						double montoRecItem = 0;
						double cantRecItem = 0;
						
						try {
							monto = Double.valueOf(linea.substring(10, 23)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantidad = Double.valueOf(linea.substring(23, 29));
							montoDescTot = Double.valueOf(linea.substring(29, 42)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantDescTot = Double.valueOf(linea.substring(42, 48));
							montoDescItem = Double.valueOf(linea.substring(48, 61)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantDescItem = Double.valueOf(linea.substring(61, 67));
							montoRecTotal = Double.valueOf(linea.substring(67, 80)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantRecTotal = Double.valueOf(linea.substring(80, 86));
							montoRecItem = Double.valueOf(linea.substring(86, 99)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantRecItem = Double.valueOf(linea.substring(99, 105));
						}
						catch (Exception e) {
							System.err.println("Valor no numerico en linea " + linea);
						}
						
						if (monto > 0 || cantidad > 0 || montoDescTot > 0 || cantDescTot > 0
								|| montoDescItem > 0 || cantDescItem > 0 || montoRecTotal > 0
								|| cantRecTotal > 0 || montoRecItem > 0 || cantRecItem > 0) {
							String query = "SELECT monto, cantidad, montoDescTotal, cantidadDescTotal, montoDescItem, cantidadDescItem, "
								+ "montoRecTotal, cantidadRecTotal, montoRecItem, cantidadRecItem  FROM " + ModeloDeDatos.ModeloEntidades[49][1] +
								" WHERE nroEquipo = " + nroEquipo +
								" AND tpoZ = " + tipoZ +
								" AND codVendedor = " + codVend +
								" AND fecha = '" + fecha + "'";
							
							Object[] totales = cx.obtenerFilaQuery(query, false);
							
							if (totales == null || totales[0] == null) {
								// insert
								query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[49][1] +
									" VALUES(" + nroEquipo + ", " + tipoZ + ", " + codVend + ", '" + fecha + "', "
									+ monto + ", " + cantidad + ", "
									+ montoDescTot + ", " + cantDescTot + ", "
									+ montoDescItem + ", " + cantDescItem + ", "
									+ montoRecTotal + ", " + cantRecTotal + ", "
									+ montoRecItem + ", " + cantRecItem + ")";
								
								cx.insertarSql(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
							}
							else {
								monto = Double.valueOf((String)totales[0]) + monto;
								cantidad = Double.valueOf((String)totales[1]) + cantidad;
								
								// update
								query = "UPDATE " + ModeloDeDatos.ModeloEntidades[49][1] +
									" SET monto = " + monto + ", cantidad = " + cantidad
									+ ", montoDescTotal = " + montoDescTot
									+ ", cantidadDescTotal = " + cantDescTot
									+ ", montoDescItem = " + montoDescItem
									+ ", cantidadDescItem = " + cantDescItem
									+ ", montoRecTotal = " + montoRecTotal
									+ ", cantidadRecTotal = " + cantRecTotal
									+ ", montoRecItem = " + montoRecItem
									+ ", cantidadRecItem = " + cantRecItem
									+ " WHERE nroEquipo = " + nroEquipo
									+ " AND tpoZ = " + tipoZ
									+ " AND codVendedor = " + codVend
									+ " AND fecha = '" + fecha + "'";
								
								cx.modificar(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
							}
						}
					}
					// totales de la serie 6000: ventas por operador y medio de pago
					else if ((modelo.equals("6000") || modelo.equals("6000B") ) && tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[50][0])) {
						// Operator by payment method: a two-digit operator and a payment code,
						// then three amount and count pairs; only monto and cantidad are added on
						// merge.
						String nroEquipo = numero(linea.substring(1, 3));
						String tipoZ = numero(linea.substring(7, 8));
						String nroOp = numero(linea.substring(8, 10));
						String codMPago = numero(linea.substring(10, 12));
						String fecha = Fechas.obtenerFecha("yyyy-MM-dd");
						double monto = 0;
						double cantidad = 0;
						double montoRA = 0;
						double cantRA = 0;
						double montoPO = 0;
						double cantPO = 0;
						
						try {
							monto = Double.valueOf(linea.substring(12, 25)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantidad = Double.valueOf(linea.substring(25, 31));
							montoRA = Double.valueOf(linea.substring(31, 44)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantRA = Double.valueOf(linea.substring(44, 50));
							montoPO = Double.valueOf(linea.substring(50, 63)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantPO = Double.valueOf(linea.substring(63, 69));
						}
						catch (Exception e) {
							System.err.println("Valor no numerico en linea " + linea);
						}
						
						if (monto > 0 || cantidad > 0 || montoRA > 0 || cantRA > 0 || montoPO > 0 || cantPO > 0) {
							String query = "SELECT monto, cantidad, montoRA, cantidadRA, montoPO, cantidadPO  FROM " + ModeloDeDatos.ModeloEntidades[50][1] +
								" WHERE nroEquipo = " + nroEquipo +
								" AND tpoZ = " + tipoZ +
								" AND nroOperador = " + nroOp +
								" AND codMedioPago = " + codMPago +
								" AND fecha = '" + fecha + "'";
							
							Object[] totales = cx.obtenerFilaQuery(query, false);
							
							if (totales == null || totales[0] == null) {
								// insert
								query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[50][1] +
									" VALUES(" + nroEquipo + ", " + tipoZ + ", " + nroOp + ", " + codMPago + ", '" + fecha + "', "
									+ monto + ", " + cantidad + ", "
									+ montoRA + ", " + cantRA + ", "
									+ montoPO + ", " + cantPO + ")";
								
								cx.insertarSql(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
							}
							else {
								monto = Double.valueOf((String)totales[0]) + monto;
								cantidad = Double.valueOf((String)totales[1]) + cantidad;
								
								// update
								query = "UPDATE " + ModeloDeDatos.ModeloEntidades[50][1] +
									" SET monto = " + monto + ", cantidad = " + cantidad
									+ ", montoRA = " + montoRA
									+ ", cantidadRA = " + cantRA
									+ ", montoPO = " + montoPO
									+ ", cantidadPO = " + cantPO
									+ " WHERE nroEquipo = " + nroEquipo
									+ " AND tpoZ = " + tipoZ
									+ " AND nroOperador = " + nroOp
									+ " AND codMedioPago = " + codMPago
									+ " AND fecha = '" + fecha + "'";
								
								cx.modificar(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
							}
						}
					}
					// totales de la serie 6000: ventas por vendedor y medio de pago
					else if ((modelo.equals("6000") || modelo.equals("6000B") ) && tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[51][0])) {
						// Vendor by payment method: one amount and one count, both added on merge.
						String nroEquipo = numero(linea.substring(1, 3));
						String tipoZ = numero(linea.substring(7, 8));
						String codVend = numero(linea.substring(8, 10));
						String codMPago = numero(linea.substring(10, 12));
						String fecha = Fechas.obtenerFecha("yyyy-MM-dd");
						double monto = 0;
						double cantidad = 0;
						
						try {
							monto = Double.valueOf(linea.substring(12, 25)) / Math.pow(10, ModeloDeDatos.CF_decimales_montos);
							cantidad = Double.valueOf(linea.substring(25, 31));
						}
						catch (Exception e) {
							System.err.println("Valor no numerico en linea " + linea);
						}
						
						if (monto > 0 || cantidad > 0) {
							String query = "SELECT monto, cantidad  FROM " + ModeloDeDatos.ModeloEntidades[51][1] +
								" WHERE nroEquipo = " + nroEquipo +
								" AND tpoZ = " + tipoZ +
								" AND codVendedor = " + codVend +
								" AND codMedioPago = " + codMPago +
								" AND fecha = '" + fecha + "'";
							
							Object[] totales = cx.obtenerFilaQuery(query, false);
							
							if (totales == null || totales[0] == null) {
								// insert
								query = "INSERT INTO " + ModeloDeDatos.ModeloEntidades[51][1] +
									" VALUES(" + nroEquipo + ", " + tipoZ + ", " + codVend + ", " + codMPago + ", '" + fecha + "', "
									+ monto + ", " + cantidad + ")";
								
								cx.insertarSql(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro ingresado: " + query);
							}
							else {
								monto = Double.valueOf((String)totales[0]) + monto;
								cantidad = Double.valueOf((String)totales[1]) + cantidad;
								
								// update
								query = "UPDATE " + ModeloDeDatos.ModeloEntidades[51][1] +
									" SET monto = " + monto + ", cantidad = " + cantidad
									+ " WHERE nroEquipo = " + nroEquipo
									+ " AND tpoZ = " + tipoZ
									+ " AND codVendedor = " + codVend
									+ " AND codMedioPago = " + codMPago
									+ " AND fecha = '" + fecha + "'";
								
								cx.modificar(query, false);
								if (debugLog) ModeloDeDatos.log.info("Registro modificado: " + query);
							}
						}
					}
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[0][0])) {
						
						// Entity 0 record: fields follow each other from position 7 with the
						// widths in this model's column. A width of 0 means the model does not
						// send that field, and its default below stays.
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[0][2]);
						String[] campo = new String[cantCampos];
						
						// Defaults for fields a model may leave out.
						campo[8] = "0";
						campo[5] = "0";
						campo[4] = "0";
						campo[3] = "0";
						campo[2] = "0";
						campo[7] = "false";
						campo[6] = "false";
						
						int idxMin = 7;
						int idxMax = idxMin;
						
						for (int c = 0; c < cantCampos; c++) {
							if (Integer.parseInt(ModeloDeDatos.ModeloDatos[0][c][idxLongModelo]) > 0) {
								idxMax += Integer.parseInt(ModeloDeDatos.ModeloDatos[0][c][idxLongModelo]);
								
								// Boolean fields map S and N to true and false; any other text is
								// kept.
								if (!ModeloDeDatos.ModeloDatos[0][c][1].equals("BOO")) {
									campo[c] = linea.substring(idxMin, idxMax).trim();
								}
								else {
									if (linea.substring(idxMin, idxMax).trim().equalsIgnoreCase("S")) {
										campo[c] = "true";
									}
									else if (linea.substring(idxMin, idxMax).trim().equalsIgnoreCase("N")) {
										campo[c] = "false";
									}
									else {
										campo[c] = linea.substring(idxMin, idxMax).trim();
									}
								}
								
								idxMin = idxMax;
							}
						}
						
						// campo 3
						campo[2] = String.valueOf(Double.valueOf(campo[2]) / Math.pow(10, ModeloDeDatos.CF_precision_precios));
						
						// campo 4
						campo[3] = String.valueOf(Double.valueOf(campo[3]) / Math.pow(10, ModeloDeDatos.CF_precision_precios));
						
						// En la serie 6000 el campo 5 se incrementa en 1
						if (modelo.equalsIgnoreCase("6000B") || modelo.equalsIgnoreCase("6000")) {
							// On 6000 models field 4 is stored one higher, and a record whose
							// field 1 is empty is dropped.
							campo[4] = String.valueOf(Integer.parseInt(campo[4]) + 1);

							// se omite el registro si el campo 2 está vacío
							if (campo[1].equals("")) continue;
						}
						
						// The record is stored as entity 0 and then again as entity 8 with the
						// device number in front, which shifts field 0 into field 1.
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 0, campo, true, debug); 
						
						// se agrega también en la entidad 8 con el número de equipo
						campo[1] = campo[0];
						campo[0] = linea.substring(1, 3);
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 8, campo, true, debug); 
					}
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[1][0])) {
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[1][2]);
						String[] campo = new String[cantCampos];
						
						int idxMin = 7;
						int idxMax = idxMin;
						
						for (int c = 0; c < cantCampos; c++) {
							// Entity 1 slices every field, with no zero-width check.
							idxMax += Integer.parseInt(ModeloDeDatos.ModeloDatos[1][c][idxLongModelo]);
							
							campo[c] = linea.substring(idxMin, idxMax).trim();
							
							idxMin = idxMax;
						}
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 1, campo, true, debug);
					}
					// PLUs
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[9][0])) {
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[9][2]);
						String[] campo = new String[cantCampos];
						
						// Defaults for the PLU fields a model does not send.
						campo[1] = "1";
						campo[15] = "1";
						campo[16] = "0";
						campo[14] = "0";
						campo[13] = "0";
						campo[12] = "0";
						campo[11] = "0";
						campo[10] = "0";
						campo[9] = "0";
						campo[8] = "0";
						campo[7] = "0";
						campo[5] = "0";
						campo[2] = "0";
						campo[35] = "0";
						campo[31] = "0";
						campo[30] = "0";
						campo[29] = "0";
						campo[24] = "0";
						campo[23] = "0";
						campo[22] = "0";
						campo[21] = "0";
						campo[20] = "0";
						campo[19] = "0";
						campo[18] = "0";
						campo[17] = "0";
						campo[27] = "";
						campo[26] = "";
						campo[25] = "";
						campo[4] = "";
						campo[28] = "true";
						campo[34] = "true";
						campo[33] = "true";
						campo[32] = "true";
						campo[37] = "false";
						campo[36] = "false";
						
						int idxLectura = 7;
						int idxEnvasado = 0;
						
						for (int idxCampo = 0; idxCampo < cantCampos; idxCampo++) {
							
							// Same width-driven slicing, with two exceptions: field 18 reads one
							// character later on 4000 models, and field 20 reads from where field
							// 18 started.
							if (Integer.parseInt(ModeloDeDatos.ModeloDatos[9][idxCampo][idxLongModelo]) > 0) {
								
								try {
									int cantCaracteres = Integer.parseInt(ModeloDeDatos.ModeloDatos[9][idxCampo][idxLongModelo]);
									
									String valorCampo = "";
									
									if (idxCampo == 18) {
										idxEnvasado = idxLectura;
										
										if (modelo.contains("4000")) {
											valorCampo = linea.substring(idxLectura + 1, idxLectura + 1 + cantCaracteres).trim();
										}
										else {
											valorCampo = linea.substring(idxLectura, idxLectura + cantCaracteres).trim();
										}
									}
									else if (idxCampo == 20) {
										valorCampo = linea.substring(idxEnvasado, idxEnvasado + cantCaracteres).trim();
									}
									else {									
										valorCampo = linea.substring(idxLectura, idxLectura + cantCaracteres).trim();
									}
									
									if (ModeloDeDatos.ModeloDatos[9][idxCampo][1].equals("DEC")) {
										double valorD = Double.valueOf(valorCampo);
										
										// Fields 13 and 14 are weights divided by
										// decimalesUnidadPeso.
										if (idxCampo == 13 || idxCampo == 14) {
											valorCampo = String.valueOf(valorD / ModeloDeDatos.decimalesUnidadPeso);
										}
										else if ((idxCampo == 8 || idxCampo == 9) && idxLongModelo == 9) {
											// nro Equipo
											String nroEquipo = numero(linea.substring(1, 3));
											
											// For fields 8 and 9 at width column 9, characters
											// 96-101 say how the price is scaled, but only for
											// devices whose country parameter is AR; others are
											// treated as 000000. 000000 divides by the price
											// divisor, 000001 by 10 and 000002 keeps the value;
											// any other marker leaves the field as read.
											String precioAnterior = linea.substring(96, 102);
											String query = "SELECT parametro4 FROM Equipos WHERE nroEquipo = " + nroEquipo;
											
											Object[] dato = cx.obtenerFilaQuery(query, false);
											String pais = dato[0].toString();
											
											if (!pais.equals("AR")) precioAnterior = "000000";
											
											
											if (precioAnterior.equalsIgnoreCase("000000")) {
												valorCampo = String.valueOf(valorD / UtlGeneral.obtenerCantidadDecimales());
											}
											else if (precioAnterior.equalsIgnoreCase("000001")) {	// 2 dec -> 3 dec
												valorCampo = String.valueOf(valorD / 10);
											}
											else if (precioAnterior.equalsIgnoreCase("000002")) {	// 3 dec -> 3 dec
												valorCampo = String.valueOf(valorD);
											}
											
											// The marker is written back into the line, so field 9
											// is scaled with the same marker as field 8.
											linea = linea.substring(0, 96) + precioAnterior + linea.substring(102);
										}
										else if (idxCampo == 10) {
											// Field 10 keeps its value unscaled; the remaining
											// decimal fields divide by the price divisor.
											valorCampo = String.valueOf(valorD);										
										}
										else {
											valorCampo = String.valueOf(valorD / UtlGeneral.obtenerCantidadDecimales());
										}
									}
									else if (ModeloDeDatos.ModeloDatos[9][idxCampo][1].equals("BOO")) {
										if (valorCampo.trim().equalsIgnoreCase("S")) {
											valorCampo = "true";											
										}
										else if (valorCampo.trim().equalsIgnoreCase("N")) {
											valorCampo = "false";										
										}
									}
									
									campo[idxCampo] = valorCampo;
									
									idxLectura += cantCaracteres;
								}
								catch (Exception e) {
									ModeloDeDatos.log.error("Error al leer linea " + linea);
									ModeloDeDatos.log.error("Posible error en modelo de datos!", e);
								}
							}
						}
						
						// 6000 PLUs get consecutive internal codes from nroPluInventado; AUNEV30P
						// and AUDEB15B copy field 0 into field 5.
						if (modelo.equals("6000") || modelo.equals("6000B")) {
							// El código interno es correlativo
							campo[0] = String.valueOf(nroPluInventado++);
						}
						else if (modelo.equals("AUNEV30P") || modelo.equals("AUDEB15B")) {
							campo[5] = campo[0];
						}
						
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 9, campo, true, debug);
					}
					// Deptos
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[5][0])) {	
						String[] campo = new String[3];
						
						// Departments: fields at 7-10, 11-14 and 15-64, stored with their spaces.
						campo[0] = linea.substring(7, 11);
						campo[1] = linea.substring(11, 15);
						campo[2] = linea.substring(15, 65);
						
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 5, campo, true, debug); 
					}
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[12][0])) {	
						
						// Keys are dropped for the listed first and second characters on the 6000
						// and 6000B, and for A1, F1, G1, H1 and I1 on every model.
						boolean entra = true;
						
						// se descartan ciertos códigos según el modelo
						if (modelo.equals("6000") && (linea.substring(7, 8).equalsIgnoreCase("N"))
							|| modelo.equals("6000") && (linea.substring(7, 8).equalsIgnoreCase("@"))
							|| modelo.equals("6000") && (linea.substring(7, 8).equalsIgnoreCase("O"))
							|| modelo.equals("6000B") && (linea.substring(7, 8).equalsIgnoreCase("N"))
							|| modelo.equals("6000B") && (linea.substring(7, 8).equalsIgnoreCase("@"))
							|| modelo.equals("6000B") && (linea.substring(7, 8).equalsIgnoreCase("O"))
							|| modelo.equals("6000B") && (linea.substring(7, 8).equalsIgnoreCase("M"))
							|| modelo.equals("6000B") && (linea.substring(7, 8).equalsIgnoreCase("L"))
							|| modelo.equals("6000B") && (linea.substring(8, 9).equalsIgnoreCase("5"))
							|| modelo.equals("6000B") && (linea.substring(8, 9).equalsIgnoreCase("6"))
							|| (linea.substring(7, 9).equalsIgnoreCase("A1"))
							|| (linea.substring(7, 9).equalsIgnoreCase("F1"))
							|| (linea.substring(7, 9).equalsIgnoreCase("G1"))
							|| (linea.substring(7, 9).equalsIgnoreCase("H1"))
							|| (linea.substring(7, 9).equalsIgnoreCase("I1"))) {
							entra = false;
						}
															
						if (entra) {
							
							String[] campo = new String[6];
							
							// Field 0 is the device number; 6000 models carry a 14-character field
							// 4, and field 5 is set to 0.
							campo[0] = linea.substring(1, 3);
							campo[1] = linea.substring(7, 9);
							campo[2] = linea.substring(9, 11);
							campo[3] = linea.substring(11, 13);
							campo[4] = linea.substring(13, 19);
							campo[5] = linea.substring(19, 25);
							
							// en la serie 6000 el campo 5 es más largo
							if (modelo.equals("6000") || modelo.equals("6000B")) {
								campo[4] = linea.substring(13, 27);
								campo[5] = "0";
							}
							
							ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 12, campo, true, debug); 
						}
					}
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[44][0])) {
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[44][2]);
						String[] campo = new String[cantCampos];
						
						campo[0] = linea.substring(7, 9);
						campo[1] = "";
						campo[2] = linea.substring(9, 11);
						// The text runs from 11 to the end of the line, and field 4 records the
						// device model.
						campo[3] = linea.substring(11, linea.length());
						campo[4] = modelo.trim();
						
						// se ignora el código 00
						if (!campo[2].equalsIgnoreCase("00")) {
							ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 44, campo, true, debug);
						}
					}
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[40][0])) {
						
						// se ignoran los códigos que empiezan con 0 o 9
						if (!linea.substring(7, 8).equals("0") && !linea.substring(7, 8).equals("9")) {
							// The device row used below is number - 1, so device n must sit at row
							// n - 1 of equiposPorNro.
							int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[40][2]);
							String[] campo = new String[cantCampos];
										
							campo[0] = linea.substring(7, 8);
							
							// Rate at 8-11 in hundredths: 1050 gives 10.5.
							Double convertido = Double.parseDouble(linea.substring(8, 12)) / 100;				
							campo[1] = String.valueOf(convertido);
							
							// el texto solo se toma para equipos 'PA' con líneas de tipo N
							if (Equipos.equiposPorNro[Integer.parseInt(linea.substring(1, 3)) - 1][8].equalsIgnoreCase("PA") &&
									linea.substring(0, 1).equals("N")) {
								campo[2] = linea.substring(12, 32);
							}
							else {
								campo[2] = "";
							}
							
							ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 40, campo, true, debug);
						}
					}
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[33][0])) {
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[33][2]);
						String[] campo = new String[cantCampos];
						
						campo[0] = linea.substring(7, 9);
						campo[1] = linea.substring(9, 13);
						campo[2] = linea.substring(13, 33).trim();
						campo[3] = linea.substring(33, 34);
						
						// S/N a booleano
						if (linea.substring(34, 35).equals("S")) campo[4] = "true";
						else campo[4] = "false";
						
						if (linea.substring(35, 36).equals("S")) campo[5] = "true";
						else campo[5] = "false";
						
						campo[6] = linea.substring(36, 68);
						
						if (!campo[2].equalsIgnoreCase("")) {
							ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 33, campo, true, debug);
						}
					}
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[41][0])) {	
					
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[41][2]);
						String[] campo = new String[cantCampos];
						
						campo[0] = linea.substring(7, 8);
						campo[1] = linea.substring(8, 9);							
						
						// Amount at 9-17 in hundredths; the text is taken only for PA devices on N
						// lines, as in the record above.
						Double convertido = Double.parseDouble(linea.substring(9, 18)) / 100;							
						campo[2] = String.valueOf(convertido);
						
						// el texto solo se toma para equipos 'PA' con líneas de tipo N
						if (Equipos.equiposPorNro[Integer.parseInt(linea.substring(1, 3)) - 1][8].equalsIgnoreCase("PA") &&
								linea.substring(0, 1).equals("N")) {
							campo[3] = linea.substring(18, 38);
						}
						else {
							campo[3] = "";
						}
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 41, campo, true, debug);
					}
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[39][0])) {
											
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[39][2]);
						String[] campo = new String[cantCampos];
						
						campo[0] = linea.substring(7, 9);
						campo[1] = linea.substring(9, 29).trim();
						
						campo[2] = linea.substring(29, 30).trim();
						campo[3] = "1";
						
						// Factor at 30-35 in hundred-thousandths: 100000 gives 1.0.
						Double factor = Double.parseDouble(linea.substring(30, 36)) / 100000;
						campo[4] = String.valueOf(factor);
																	
						// cantidad de decimales del monto
						campo[5] = linea.substring(36, 37);
						
						Double monto = 0.0;
						// Type X amounts divide by 10 raised to the decimals at 36: decimals 3 and
						// 000000012345 give 12.345. Other types divide by 100, giving 123.45.
						if (campo[2].equals("X")) {
							int cantDecimales = Integer.parseInt(campo[5]);
							
							String divisor = "1";
							for (int m = 0; m < cantDecimales; m++) {
								divisor += "0";
							}
							
							int div = Integer.parseInt(divisor);			
							monto = Double.parseDouble(linea.substring(37, 49)) / div;
							
							campo[6] = String.valueOf(monto);
							
						}
						else {
							monto = Double.parseDouble(linea.substring(37, 49)) / 100;
						}
						
						campo[6] = String.valueOf(monto);
						
						campo[7] = linea.substring(49, 50);
						campo[8] = linea.substring(50, 51);
						campo[9] = linea.substring(51, 52);
						campo[10] = linea.substring(52, 53);
						campo[11] = linea.substring(53, 54);
						
						// Flags 7 to 11 are true only for S.
						for (int k = 7; k <= 11; k++) {
							if (campo[k].equals("S")) {
								campo[k] = "true";
							}
							else {
								campo[k] = "false";
							}
						}
						
						if (!campo[2].equalsIgnoreCase("")) {
							ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 39, campo, true, debug);
						}
					}
					// PLUs pesables
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[62][0])) {	
											
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[62][2]);
						String[] campo = new String[cantCampos];
						
						campo[0] = linea.substring(7, 13);
						
						// Weighed-PLU record: type at 26. R stores the weight at 13-19 in
						// thousandths, X the units as read, and any other type leaves field 1
						// null.
						String tipoPlu = linea.substring(26, 27);
						Double precio = Double.parseDouble(linea.substring(20, 26));
												
						String precioAnterior = linea.substring(27, 33);
						if (tipoPlu.equalsIgnoreCase("R")){
							Double peso = Double.parseDouble(linea.substring(13, 20)) / 1000;
							campo[1] = String.valueOf(peso);
						}
						else if (tipoPlu.equalsIgnoreCase("X")){
							Double unidad = Double.parseDouble(linea.substring(13, 20));
							campo[1] = String.valueOf(unidad);
						}
						
						String nroEquipo = numero(linea.substring(1, 3));
						String query = "SELECT parametro4 FROM Equipos WHERE nroEquipo = " + nroEquipo;
						
						Object[] dato = cx.obtenerFilaQuery(query, false);
						String pais = dato[0].toString();
						campo[2] = String.valueOf(precio / UtlGeneral.obtenerCantidadDecimales());
						
						if (!pais.equals("AR")) {
							precioAnterior = "000000";
						}
						
						// Price scaling follows the same AR marker rule as the PLU record, with
						// the marker at 27-32.
						if (precioAnterior.equalsIgnoreCase("000000")) {
							campo[2] = String.valueOf(precio / UtlGeneral.obtenerCantidadDecimales());
						}
						else if (precioAnterior.equalsIgnoreCase("000001")) {	// 2 dec -> 3 dec
							campo[2] = String.valueOf(precio / 10);
						}
						else if (precioAnterior.equalsIgnoreCase("000002")) {	// 3 dec -> 3 dec
							campo[2] = String.valueOf(precio);
						}
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 62, campo, true, debug);							
					}
					else if (linea.substring(0, 1).equals("N") && Integer.parseInt(tpoEstadistica) == 72) {
						// Code 72 on N lines: fields 1 and 4 get 0 and C prefixes, and the record
						// is stored only when the 13 characters at 9-21 are not blank.
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[52][2]);
						String[] campo = new String[cantCampos];
						
						campo[0] = linea.substring(7, 8);
						
						if (linea.substring(9, 22).trim().equalsIgnoreCase("")) {
							campo[1] = "";
						}
						else {
							campo[1] = "0" + linea.substring(9, 22);
						}
						
						campo[2] = linea.substring(22, 23);
						campo[3] = linea.substring(23, 24);
						
						if (linea.substring(9, 22).trim().equalsIgnoreCase("")) {
							campo[4] = "";
						}
						else {
							campo[4] = "C" + linea.substring(25, 38);
						}
						
						if (!campo[1].equalsIgnoreCase("") && !campo[4].equalsIgnoreCase("")) {
							ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 52, campo, true, debug);
						}
					}
					// parámetros del equipo
					else if (linea.substring(0, 1).equals("N") && linea.substring(3, 5).equals("21")) {
						// Parameter lines (N model, code 21) go to entity 2 under group 140, with
						// the parameter number and value stripped of leading zeros.
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[2][2]);
						String[] campo = new String[cantCampos];
						
						campo[0] = String.valueOf(140);
						
						String nroParametro = linea.substring(7, 10);
						campo[1] = nroParametro.replaceFirst ("^0*", "");
						
						campo[2] = "0";						
						
						String valor = linea.substring(10, 42);
						// Leading zeros go first, then spaces: 0000001500 becomes 1500, and an
						// all-zero value becomes empty.
						valor = valor.replaceFirst ("^0*", "").trim(); 
						
						// para parametros booleanos el valor sera almacenado en el campo 4
						if (campo[1].equalsIgnoreCase(String.valueOf(10)) ||
								campo[1].equalsIgnoreCase(String.valueOf(11)) ||
								campo[1].equalsIgnoreCase(String.valueOf(13)) ||
								campo[1].equalsIgnoreCase(String.valueOf(14)) ||
								campo[1].equalsIgnoreCase(String.valueOf(15)) ||
								campo[1].equalsIgnoreCase(String.valueOf(16)) ||
								campo[1].equalsIgnoreCase(String.valueOf(18)) ||
								campo[1].equalsIgnoreCase(String.valueOf(19)) ||
								campo[1].equalsIgnoreCase(String.valueOf(20)) ||
								campo[1].equalsIgnoreCase(String.valueOf(25)) ||
								campo[1].equalsIgnoreCase(String.valueOf(27)) ||
								campo[1].equalsIgnoreCase(String.valueOf(28)) ||
								campo[1].equalsIgnoreCase(String.valueOf(30)) ||
								campo[1].equalsIgnoreCase(String.valueOf(31)) ||
								campo[1].equalsIgnoreCase(String.valueOf(32)) ||
								campo[1].equalsIgnoreCase(String.valueOf(34)) ||
								campo[1].equalsIgnoreCase(String.valueOf(36)) ||
								campo[1].equalsIgnoreCase(String.valueOf(37)) ||
								campo[1].equalsIgnoreCase(String.valueOf(38)) ||
								campo[1].equalsIgnoreCase(String.valueOf(39)) ||
								campo[1].equalsIgnoreCase(String.valueOf(40)) || 
								campo[1].equalsIgnoreCase(String.valueOf(41)) || 
								campo[1].equalsIgnoreCase(String.valueOf(43)) || 
								campo[1].equalsIgnoreCase(String.valueOf(44))) {
							// Boolean parameters become true for any non-empty value and false for
							// an empty one; the others store the value, or 0 when empty.
							if (valor.equalsIgnoreCase("")) {
								campo[3] = "false";
							}
							else {
								campo[3] = "true";
							}
						}
						else {
							if (valor.equalsIgnoreCase("")) {
								campo[3] = "0";
							}
							else {
								campo[3] = valor;
							}
						}
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 2, campo, true, debug);
					}
					// cantidad de registros por entidad
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[37][0])) {
						// Record counts per entity, stored for the 4000LCD: entity 29 is stored as
						// 56, and the field count comes from the Entidades table.
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[37][2]);
						String[] campo = new String[cantCampos];
						
						String codEnt = linea.substring(7, 9);
						
						if (codEnt.equals("29")) codEnt = "56";
						
						campo[0] = codEnt.replaceFirst ("^0*", "");
						String modelo1 = "4000LCD";
						campo[1] = modelo1;
						
						int nroEntidad = 0;
						// The entity index is found by code; an unknown code leaves index 0.
						for (int j = 0; j < 71; j++) {
							if (ModeloDeDatos.ModeloEntidades[j][0] != null) {
								if (ModeloDeDatos.ModeloEntidades[j][0].equals(codEnt)) {
									nroEntidad = j;
									break;				
								}
							}
						}
						
						campo[2] = Idiomas.ENTIDAD[nroEntidad][Idiomas.IDIOMA];
						
						String cantReg = linea.substring(9, 15);
						campo[3] = cantReg.replaceFirst ("^0*", "");						
						
						String numero = cx.obtenerString(
								"SELECT cantCampos FROM Entidades WHERE codEntidad = " + ModeloDeDatos.ModeloEntidades[nroEntidad][0] + " AND modelo = '" + modelo1 + "'");
						
						campo[4] = numero;
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 37, campo, true, debug);
					}
					// longitud de cada campo por entidad
					else if (tpoEstadistica.equals(ModeloDeDatos.ModeloEntidades[38][0])) {
						// Field widths per entity for the 4000LCD, with leading zeros stripped
						// from every number.
						int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[38][2]);
						String[] campo = new String[cantCampos];
						
						String codEnt = linea.substring(7, 9);
						campo[0] = codEnt.replaceFirst ("^0*", "");						
						String modelo1 = "4000LCD";
						campo[1] = modelo1;
						
						String numCampo = linea.substring(9, 11);
						campo[2] = numCampo.replaceFirst ("^0*", "");
						
						String cantCarac = linea.substring(11, 14);
						campo[3] = cantCarac.replaceFirst ("^0*", "");
						
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 38, campo, true, debug);
					}
				}
				catch (Exception ex) {
					if (ModeloDeDatos.consola) ex.printStackTrace();
				}
			}
			
			ModeloDeDatos.log.info("Se leyeron " + cantComandos + " comandos con información estadística");
			
			// Llamado a la función que el usuario indicó luego del traspaso
			if (claseAejecutar.length() > 0 && metodoAejecutar.length() > 0) {
				
				try {
					Object[] argumento = {""};
                    Class[] args = {String.class};
                    // The callback is looked up with one String parameter and called with an empty
                    // string. No usable instance is passed, so it must be a static method.
                    java.lang.reflect.Method m = Class.forName(claseAejecutar).getDeclaredMethod(metodoAejecutar, args);
                    m.invoke(String[].class, argumento);
					
					// The names are cleared only on success, so a failing callback is tried again
					// after the next file.
					claseAejecutar = "";
					metodoAejecutar = "";
				}
				catch (Exception ex) {
					if (ModeloDeDatos.consola) ex.printStackTrace();
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return;
	}

	// ---- members from lormeRixComunicacion.7.java ----
    /**
    * BORRAR EQUIPOS<br>
    * <p>Borra todos los equipos configurados.
    * 
    * @param titulo Recibe en el parametro el título de la ventana que lo invoca<br>
    */
    
    public static void borrarEquipos(String titulo){
        // Asks for confirmation with Idiomas.TXT_COM[1][0]; nothing happens on a negative answer.
        GuiInterfaces.hacerPregunta(Ventana.frame,id,Idiomas.TXT_COM[1][0][id]);    
        if(GuiInterfaces.obtenerRespuesta()==GuiInterfaces.RESPUESTA_SI){

            // The communication files are rebuilt first so JEvleLio can reach every active device.
            generarEstructuraComunicacion();

            ComArchivo.eliminarArchivo(JEvleLio.ARC_INFO); // Borra el archivo si existe
            ComArchivo.crearArchivo(JEvleLio.ARC_INFO); // Crea el archivo
            
            try {
                // Abre el archivo para su manipulacion
                ComArchivo info = new ComArchivo(JEvleLio.ARC_INFO,"rw");
                String nroEquipo;
                String modEquipo;
                String linea="";
                String nroPLU;

                Equipos.actualizarEquipos();

                for(int eq=0;eq<Equipos.cantEquipos;eq++){

                    if(Equipos.equiposPorNro[eq][10].equals("1")){ // Si el equipo está activo
                        
                        //*****************************************************************************
                        // AURA
                        //*****************************************************************************
                        nroEquipo=Equipos.equiposPorNro[eq][0];
                        // Same USB rewrite as in run(): COM at 9600, or VCOM at 115200 for the
                        // 4000LCD, written into equiposPorNro.
                        if((Equipos.equiposPorNro[eq][4].equalsIgnoreCase("USB KRETZ")) && (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300P") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300PPI") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300PPIT") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300ECO") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD"))){
                            Equipos equipos=new Equipos(cx);
                            int portAura=equipos.buscarPuertoEquipo(UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][0],2,"INT"),Equipos.obtenerCodEquipo(Equipos.equiposPorNro[eq][2]));
                            
                            Equipos.equiposPorNro[eq][4]="COM";
                            Equipos.equiposPorNro[eq][5]=String.valueOf(portAura);
                            Equipos.equiposPorNro[eq][6]="9600";
                            
                            if(Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD")){
                                Equipos.equiposPorNro[eq][4]="VCOM";
                                Equipos.equiposPorNro[eq][6]="115200";
                            }
                        }
                        //*****************************************************************************
                        //*****************************************************************************

                        if(nroEquipo.length()==1){
                            // Only one-digit numbers are padded; longer ones are used as stored.
                            nroEquipo="0"+nroEquipo; // Formato: 2 posiciones para el número de equipo
                        }
                        modEquipo=Equipos.equiposPorNro[eq][2];

                        // For each entity the model supports, sends its column-7 command plus
                        // 2000, so 1020 becomes 3020, except entity 19 on F and 26 on C.
                        int idxModelo=ModeloDeDatos.obtenerIndiceModeloEquiposEntidades(modEquipo);
                        // Bloque general
                        for(int i=0;i<71;i++){
                            if(ModeloDeDatos.EquiposEntidades[i][idxModelo].equals("si")){
                                if(!Equipos.obtenerCodEquipo(modEquipo).equals("F") || !ModeloDeDatos.ModeloEntidades[i][0].equals("19")){
                                    if(!Equipos.obtenerCodEquipo(modEquipo).equals("C") || !ModeloDeDatos.ModeloEntidades[i][0].equals("26")){
                                        // Arma una nueva linea ----------
                                        linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][7])+2000);
                                        info.escribirLinea(linea);
                                    }
                                }
                            }
                        }

                        // Bloques especiales
                        if(modEquipo.equals("4000") || modEquipo.equals("4000VB") || modEquipo.equals("4000LED") || modEquipo.equals("4000LCD")){
                            // Costo por producto y PLU anulado
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5008")-1000);
                            // The line above is 4008 (5008 - 1000); 4009 and 1095 follow for the
                            // 4000 family, and the 7000 gets 4008 and 4023.
                            info.escribirLinea(linea);
                            // Total de vta. por etiquetadora
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5009")-1000);
                            info.escribirLinea(linea);
                            // Errores de comunicacion
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+("1095");
                            info.escribirLinea(linea);

                        }else if(modEquipo.equals("7000")){
                            // Costo por producto y PLU anulado
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5008")-1000);
                            info.escribirLinea(linea);
                            // Total de vta. por etiquetadora
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5023")-1000);
                            info.escribirLinea(linea);

                        }else if(modEquipo.equals("3600") || modEquipo.equals("3600VB")){           
                            // 3600: one 3008 line (5008 - 2000) per PLU of the device, the PLU
                            // fitted to the width at ModeloDatos[9][0][4], then 5009. The query
                            // gets the unpadded device number.
                            String query=ModeloDeDatos.EntidadesNovedades[9][3]+Equipos.equiposPorNro[eq][0];
                            cx.ejecutarQuery(query);

                            try {
                                while(cx.rs.next()){
                                    nroPLU=cx.rs.getString(1);
                                    nroPLU=UtlGeneral.adaptarCantidadCaracteres(nroPLU,Integer.parseInt(ModeloDeDatos.ModeloDatos[9][0][4]),"INT");
                                    linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5008")-2000)+nroPLU;
                                    info.escribirLinea(linea);
                                }
                            }catch(SQLException e){

                            }

                            // Total de vta. por etiquetadora
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"5009";
                            info.escribirLinea(linea);

                        }else if(modEquipo.equals("3600A") || modEquipo.equals("3600AVB")){
                            // Equipo sin estadisticas
                            System.out.println("EQUIPO SIN ESTADISTICAS !!!!!!!!!!!!!!!!!!!!!!!!!");

                        }else if(modEquipo.equals("6000") || modEquipo.equals("6000B")){
                            // Total de vta. por tecla
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5045")-1000);
                            // 6000 and 6000B: 4045, 4046, 4047, 4049, 4048 and 4050, each 1000
                            // below the matching statistics request.
                            info.escribirLinea(linea);
                            // Errores de tension
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5046")-1000);
                            info.escribirLinea(linea);
                            // Errores de temperatura
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5047")-1000);
                            info.escribirLinea(linea);
                            // Errores por atasco de ruedas
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5049")-1000);
                            info.escribirLinea(linea);
                            // Errores de cabezal
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5048")-1000);
                            info.escribirLinea(linea);
                            // Errores de etiqueta
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5050")-1000);
                            info.escribirLinea(linea);

                        }else{
                            System.out.println("EQUIPO NO IMPLEMENTADO [metodo borrarEstadisticas()] !!!!!!!!!!!!!!!!!!!!!!!!!");
                        }
                    }
                }

                // The file has to be closed before JEvleLio is created, so the transmission reads
                // a complete file; any exception before this line skips both the close and the
                // transmission.
                info.cerrarArchivo();

                // Realiza la transmisión
                new JEvleLio(Ventana.frame,id,true,ModeloDeDatos.transmitirNroEquipo,ModeloDeDatos.consola);
                ModeloDeDatos.log.info("Se eliminaron los datos de los equipos configurados");
            }catch(FileNotFoundException ex){
                if(ModeloDeDatos.consola) ex.printStackTrace();
            }catch(IOException ex){
                if(ModeloDeDatos.consola) ex.printStackTrace();
            }catch(Exception ex){
                if(ModeloDeDatos.consola) ex.printStackTrace();
            }

            // ARC_WAIT is recreated whether or not the requests were sent.
            ComArchivo.crearArchivo(JEvleLio.ARC_WAIT); // Crea el archivo WAIT
        }
    }

    /**
    * BORRAR ESTADISTICAS<br>
    * <p>Borra todas las estadísticas de los equipos configurados.
    * 
    * @param titulo Recibe en el parametro el título de la ventana que lo invoca<br>
    */
    
    public static void borrarEstadisticas(String titulo){
        // Same structure as borrarEquipos without the per-entity block; only the per-model
        // statistics deletions are written.
        GuiInterfaces.hacerPregunta(Ventana.frame, id, Idiomas.TXT_COM[2][0][id]);
        if(GuiInterfaces.obtenerRespuesta()==GuiInterfaces.RESPUESTA_SI){
            
            // Rebuilds ARC_COM and ARC_CONF before the requests, as in borrarEquipos.
            generarEstructuraComunicacion();

            ComArchivo.eliminarArchivo(JEvleLio.ARC_INFO); // Borra el archivo si existe
            ComArchivo.crearArchivo(JEvleLio.ARC_INFO); // Crea el archivo

            try {
                // Abre el archivo para su manipulacion
                ComArchivo info = new ComArchivo(JEvleLio.ARC_INFO,"rw");
                String nroEquipo;
                String modEquipo;
                String linea="";
                String nroPLU;

                Equipos.actualizarEquipos();
                Equipos equipos;

                for(int eq=0;eq<Equipos.cantEquipos;eq++){

                    if(Equipos.equiposPorNro[eq][10].equals("1")){ // Si el equipo está activo
                        nroEquipo=Equipos.equiposPorNro[eq][0];
                        if(nroEquipo.length()==1){
                            nroEquipo="0"+nroEquipo; // Formato: 2 posiciones para el número de equipo
                        }

                        modEquipo=Equipos.equiposPorNro[eq][2];

                        //*****************************************************************************
                        // AURA
                        //*****************************************************************************
                        if((Equipos.equiposPorNro[eq][4].equalsIgnoreCase("USB KRETZ")) && (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300P") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300PPI") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300PPIT") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300ECO") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD"))){
                            equipos=new Equipos(cx);
                            int portAura=equipos.buscarPuertoEquipo(UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][0],2,"INT"),Equipos.obtenerCodEquipo(Equipos.equiposPorNro[eq][2]));

                            Equipos.equiposPorNro[eq][4]="COM";
                            Equipos.equiposPorNro[eq][5]=String.valueOf(portAura);
                            Equipos.equiposPorNro[eq][6]="9600";

                            if(Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD")){
                                Equipos.equiposPorNro[eq][4]="VCOM";
                                Equipos.equiposPorNro[eq][6]="115200";
                            }
                        }
                        //*****************************************************************************
                        //*****************************************************************************

                        if(modEquipo.equals("4000") || modEquipo.equals("4000VB") || modEquipo.equals("4000LED") || modEquipo.equals("4000LCD")){
                            // Costo por producto y PLU anulado
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5008")-1000);
                            info.escribirLinea(linea);
                            // Total de vta. por etiquetadora
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5009")-1000);
                            info.escribirLinea(linea);
                            // Errores de comunicacion
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+("1095");
                            info.escribirLinea(linea);

                        }else if(modEquipo.equals("7000")){
                            // Costo por producto y PLU anulado
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5008")-1000);
                            info.escribirLinea(linea);
                            // Total de vta. por etiquetadora
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5023")-1000);
                            info.escribirLinea(linea);

                        }else if(modEquipo.equals("3600") || modEquipo.equals("3600VB")){
                            String query=ModeloDeDatos.EntidadesNovedades[9][3]+Equipos.equiposPorNro[eq][0];
                            cx.ejecutarQuery(query);

                            try {
                                while(cx.rs.next()){
                                    // Costo por PLU
                                    nroPLU=cx.rs.getString(1);
                                    nroPLU=UtlGeneral.adaptarCantidadCaracteres(nroPLU,Integer.parseInt(ModeloDeDatos.ModeloDatos[9][0][4]),"INT");
                                    // Same 3008 line per PLU as in borrarEquipos.
                                    linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5008")-2000)+nroPLU;
                                    info.escribirLinea(linea);
                                }
                            }catch(SQLException e){

                            }
                            // Total de vta. por etiquetadora
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"5009";
                            info.escribirLinea(linea);

                        }else if(modEquipo.equals("3600A") || modEquipo.equals("3600AVB")){
                            // Equipo sin estadisticas
                            System.out.println("EQUIPO SIN ESTADISTICAS !!!!!!!!!!!!!!!!!!!!!!!!!");

                        }else if(modEquipo.equals("6000") || modEquipo.equals("6000B")){
                            // Total de vta. por tecla
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5045")-1000);
                            info.escribirLinea(linea);
                            // Errores de tension
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5046")-1000);
                            info.escribirLinea(linea);
                            // Errores de temperatura
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5047")-1000);
                            info.escribirLinea(linea);
                            // Errores por atasco de ruedas
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5049")-1000);
                            info.escribirLinea(linea);
                            // Errores de cabezal
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5048")-1000);
                            info.escribirLinea(linea);
                            // Errores de etiqueta
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5050")-1000);
                            info.escribirLinea(linea);

                        }else if(modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO")){
                            // Errores de comunicacion
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+("1095");
                            // 3300 family: 1095 then 4008.
                            info.escribirLinea(linea);
                            // Costo por producto y PLU anulado
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5008")-1000);
                            info.escribirLinea(linea);

                        }else{
                            System.out.println("EQUIPO NO IMPLEMENTADO [metodo borrarEstadisticas()] !!!!!!!!!!!!!!!!!!!!!!!!!");
                        }

                        // Logged per device after its lines are written.
                        ModeloDeDatos.log.info("Eliminando estadísticas del equipo "+nroEquipo);
                    }
                }

                info.cerrarArchivo();

                // Realiza la transmisión
                new JEvleLio(Ventana.frame,id,true,ModeloDeDatos.transmitirNroEquipo,ModeloDeDatos.consola);
            }catch(FileNotFoundException ex){
                if(ModeloDeDatos.consola) ex.printStackTrace();
            }catch(IOException ex){
                if(ModeloDeDatos.consola) ex.printStackTrace();
            }catch(Exception ex){
                if(ModeloDeDatos.consola) ex.printStackTrace();
            }

            ComArchivo.crearArchivo(JEvleLio.ARC_WAIT); // Crea el archivo WAIT
        }
    }



	// ---- members from lormeRixComunicacion.8.java ----
/**
 * Bridges the program and the JEvleLio transfer process through shared files: it writes the
 * connection list, the language code and the request list, then opens JEvleLio to perform the
 * exchange.
 */
    
    public static void obtenerInfoDesdeEquipo(String nroEquipo) {
        // Reads data back from one device: ARC_COM gets only that device, ARC_CONF only the
        // language line, and ARC_INFO the model's request list.
        boolean existe = ComArchivo.existeArchivo(JEvleLio.ARC_WAIT);
        if (existe) {
            ComArchivo.eliminarArchivo(JEvleLio.ARC_CONF);
            ComArchivo.eliminarArchivo(JEvleLio.ARC_COM);
            ComArchivo.crearArchivo(JEvleLio.ARC_CONF);
            ComArchivo.crearArchivo(JEvleLio.ARC_COM);
            String modelo = "";
            try {
                // A non-numeric nroEquipo throws NumberFormatException, caught silently below;
                // modelo then stays empty and no request is sent.
                String query = "SELECT * FROM Equipos WHERE nroEquipo = " + Long.parseLong(nroEquipo.trim());
                cx.ejecutarQuery(query);
                ComArchivo confMod = new ComArchivo(JEvleLio.ARC_CONF, "rw");
                ComArchivo con = new ComArchivo(JEvleLio.ARC_COM, "rw");
                while (cx.rs.next()) {
                    String linea = "";
                    String numero = UtlGeneral.adaptarCantidadCaracteres(cx.rs.getString(1), 2, "INT");
                    modelo = cx.rs.getString(3);
                    String tipo = cx.rs.getString(5);
                    String par1 = cx.rs.getString(6);
                    String par2 = cx.rs.getString(7);
                    int estado = cx.rs.getInt(11);
                    if (tipo.equalsIgnoreCase("USB KRETZ") && (modelo.equalsIgnoreCase("3300P") || modelo.equalsIgnoreCase("3300PPI")
                            || modelo.equalsIgnoreCase("3300PPIT") || modelo.equalsIgnoreCase("3300ECO") || modelo.equalsIgnoreCase("4000LCD"))) {
                        int portAura = new Equipos(cx).buscarPuertoEquipo(numero, Equipos.obtenerCodEquipo(modelo));
                        tipo = "COM";
                        par1 = String.valueOf(portAura);
                        par2 = "9600";
                        if (modelo.equalsIgnoreCase("4000LCD")) {
                            tipo = "COM";
                            par2 = "115200";
                        }
                    }
                    if (estado == Integer.parseInt("1")) {
                        // Same line layout as in generarEstructuraComunicacion.
                        linea = '"' + numero + '"' + "," + '"' + Equipos.obtenerCodEquipo(modelo) + '"' + '"' + reintentos + '"' + ",";
                        if (tipo.equals("TCP/IP")) {
                            linea += ('"' + "TCP" + '"' + "," + '"' + par1 + '"' + "," + '"' + par2 + '"');
                        } else if (tipo.equals("COM")) {
                            linea += ('"' + "COM" + '"' + "," + '"' + par1 + '"' + "," + '"' + par2 + '"');
                        }
                        con.escribirLinea(linea);
                    }
                }
                String idioma = String.valueOf(id);
                if (idioma.length() == 1) {
                    idioma = "0" + idioma;
                }
                confMod.escribirLinea(idioma);
                confMod.cerrarArchivo();
                con.cerrarArchivo();
            } catch (SQLException ex) {
                cx.analizarExcepcion(ex, "obtenerInfoDesdeEquipo()", false);
            } catch (NumberFormatException ex) {
            } catch (FileNotFoundException ex) {
            } catch (IOException ex) {
            }
            // ARC_EXT is emptied too, so actualizarEstadisticas only reads this device's answers.
            ComArchivo.eliminarArchivo(JEvleLio.ARC_INFO);
            ComArchivo.eliminarArchivo(JEvleLio.ARC_EXT);
            ComArchivo.crearArchivo(JEvleLio.ARC_INFO);
            ComArchivo.crearArchivo(JEvleLio.ARC_EXT);
            try {
                ComArchivo info = new ComArchivo(JEvleLio.ARC_INFO, "rw");
                String linea = "";
                // 4000 and 3600 families: one 5001 request per entity marked si in column 5,
                // except code 216; then one 5002 per field flagged SI in Idiomas.CAMPO_ENTIDAD;
                // then the fixed requests 5003 to 5013.
                if (modelo.equals("4000") || modelo.equals("4000VB") || modelo.equals("4000LED") || modelo.equals("4000LCD") || modelo.equals("3600") || modelo.equals("3600VB")) {
                    for (int i = 0; i < 71; i++) {
                        if (ModeloDeDatos.ModeloEntidades[i][5].equals("si") && !ModeloDeDatos.ModeloEntidades[i][0].equals("216")) {
                            // Request lines use nroEquipo as given while ARC_COM uses the padded
                            // number, so a caller passing 3 gets 03 in ARC_COM but 3 in the
                            // requests.
                            linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5001" + ModeloDeDatos.ModeloEntidades[i][0];
                            info.escribirLinea(linea);
                        }
                    }
                    String num = "";
                    for (int i = 0; i < 71; i++) {
                        if (ModeloDeDatos.ModeloEntidades[i][5].equals("si") && !ModeloDeDatos.ModeloEntidades[i][0].equals("216")) {
                            for (int j = 0; j < Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][2]); j++) {
                                if (Idiomas.CAMPO_ENTIDAD[i] != null && Idiomas.CAMPO_ENTIDAD[i][j] != null && Idiomas.CAMPO_ENTIDAD[i][j][0].equals("SI")) {
                                    // Field numbers are 1-based and two digits: j = 0 gives 01, j
                                    // = 11 gives 12.
                                    int ingresar = j + 1;
                                    if (ingresar <= 9) {
                                        num = "0" + ingresar;
                                    } else {
                                        num = String.valueOf(ingresar);
                                    }
                                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5002" + ModeloDeDatos.ModeloEntidades[i][0] + num;
                                    info.escribirLinea(linea);
                                }
                            }
                        }
                    }
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5003" + "000";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5004" + "000" + "000";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5005" + "000000";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5006" + "0000" + "0000";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5013" + "0000";
                    info.escribirLinea(linea);
                    info.cerrarArchivo();
                    // JEvleLio is opened only after the request file is closed, so it reads a
                    // complete file. Each model branch ends the same way.
                    new JEvleLio(Ventana.frame, id, false, true, "lormeRixComunicacion", "actualizarEstadisticas", ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
                } else if (modelo.equals("6000") || modelo.equals("6000B")) {
                    // 6000 family: fixed requests, then 1572 for 1 to 9 and 1521 for each
                    // parameter index the configuration block sends.
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5003" + "000";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5005" + "00000000000000";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5013" + "@1";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5044" + "00";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5041" + "0";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5042" + "0";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5040" + "00";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5007" + "00";
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5031" + "00";
                    info.escribirLinea(linea);
                    for (int i = 1; i < 10; i++) {
                        linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1572" + String.valueOf(i); // 1572
                        info.escribirLinea(linea);
                    }
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(5), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(6), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(8), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(9), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(10), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(11), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(13), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(14), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(15), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(16), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(17), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(18), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(19), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(20), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(21), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(22), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(23), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(24), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(25), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(27), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(28), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(30), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(31), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(32), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(33), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(34), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(35), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(36), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(37), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(38), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(39), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(40), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(41), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(42), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(43), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(44), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "1521" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(82), 3, "INT"); // 1521
                    info.escribirLinea(linea);
                    info.cerrarArchivo();
                    new JEvleLio(Ventana.frame, id, false, true, "lormeRixComunicacion", "actualizarEstadisticas", ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
                } else if (modelo.equals("3300PPI") || modelo.equals("3300PPIT") || modelo.equals("3300ECO") || modelo.equals("AUNB30P")) {
                    // The remaining listed models only ask for 5005 with zero fields. A model that
                    // matches none of the branches gets an empty request file and no JEvleLio.
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5005" + "00000000000000";
                    info.escribirLinea(linea);
                    info.cerrarArchivo();
                    new JEvleLio(Ventana.frame, id, false, true, "lormeRixComunicacion", "actualizarEstadisticas", ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
                } else if (modelo.equals("AUSEB06B") || modelo.equals("AUNEV30P") || modelo.equals("AUDEB15B")) {
                    linea = Equipos.obtenerCodEquipo(modelo) + nroEquipo + "5005" + "00000000000000";
                    info.escribirLinea(linea);
                    info.cerrarArchivo();
                    new JEvleLio(Ventana.frame, id, false, true, "lormeRixComunicacion", "actualizarEstadisticas", ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
                }
            } catch (FileNotFoundException ex) {
                if (ModeloDeDatos.consola) {
                    ex.printStackTrace();
                }
            } catch (IOException ex) {
                if (ModeloDeDatos.consola) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                if (ModeloDeDatos.consola) {
                    ex.printStackTrace();
                }
            }
            // ARC_WAIT is recreated in every case once the wait check has passed.
            String actWait = JEvleLio.ARC_WAIT;
            ComArchivo.crearArchivo(actWait);
        } else {
            GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, Idiomas.VALIDAR[5][Idiomas.IDIOMA], null);
        }
    }

	// ---- members from lormeRixComunicacion.9.java ----
//============================================================================================================
//Proced: PROCEDIMIENTOS GENERALES PARA COMUNICACION CON EQUIPOS
//Tablas: No especifica
//============================================================================================================

	/**
	 * Metodo de transmision de comando por ID de equipo
	 */
	public static void transmitirComando(String nroEquipo, String comando, boolean ejecutaMetodo, String clase, String metodo){
		//-----------PARAMETROS DE COMUNICACION----------
		String[][] equipo		= new String[1][9];
		// A one-row, one-column matrix: one command for one device.
		String[][] comandos = new String[1][1];
		// Stays 0 when no row matches nroEquipo, so an unknown number silently uses the first
		// registered device; a later match overwrites an earlier one. Both numbers are compared
		// with two digits, since callers pass "03" for device 3.
		int idxEquipo = 0;
		
		//-----------ASIGNACION DE PARAMETROS------------
		for(int i=0; i<Equipos.cantEquipos; i++)
			if(UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[i][0], 2, "INT").equalsIgnoreCase(UtlGeneral.adaptarCantidadCaracteres(nroEquipo, 2, "INT"))) idxEquipo = i;
		
		//Verificar velocidad del puerto AURA
		if(Equipos.equiposPorNro[idxEquipo][4].equalsIgnoreCase("USB KRETZ")){
			// USB devices of the 3300 family and the 4000LCD are moved to COM on the found port at
			// 9600, and the 4000LCD to 115200 while staying COM. A device already rewritten to
			// VCOM by run() no longer has the USB type, skips this block and keeps VCOM.
			if(Equipos.equiposPorNro[idxEquipo][2].equalsIgnoreCase("3300P")
					|| Equipos.equiposPorNro[idxEquipo][2].equalsIgnoreCase("3300PPI")
					|| Equipos.equiposPorNro[idxEquipo][2].equalsIgnoreCase("3300PPIT")
					|| Equipos.equiposPorNro[idxEquipo][2].equalsIgnoreCase("3300ECO")
					|| Equipos.equiposPorNro[idxEquipo][2].equalsIgnoreCase("4000LCD")){
				int portAura = new Equipos(cx).buscarPuertoEquipo(
						UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[idxEquipo][0], 2, "INT"),
						Equipos.obtenerCodEquipo(Equipos.equiposPorNro[idxEquipo][2]));
				
				Equipos.equiposPorNro[idxEquipo][4] = "COM";
				Equipos.equiposPorNro[idxEquipo][5] = String.valueOf(portAura);
				Equipos.equiposPorNro[idxEquipo][6] = "9600";
				
				//Modificar la velocidad para el modelo 4000LCD
				if(Equipos.equiposPorNro[idxEquipo][2].equalsIgnoreCase("4000LCD")){
					Equipos.equiposPorNro[idxEquipo][4] = "COM";
					Equipos.equiposPorNro[idxEquipo][6] = "115200";
				}
			}
		}
		
		// equipo[0][0] takes nroEquipo as passed, before the padding below, so "3" stays "3" here
		// while the command line gets "03".
		equipo[0][0]	= nroEquipo;
		equipo[0][1]	= Equipos.obtenerCodEquipo(Equipos.equiposPorNro[idxEquipo][2]);
		equipo[0][2]	= "3";
		// Three-letter type as in run(), keeping VCOM whole for the 4000LCD.
		equipo[0][3]	= Equipos.equiposPorNro[idxEquipo][2].equalsIgnoreCase("4000LCD") && Equipos.equiposPorNro[idxEquipo][4].equalsIgnoreCase("VCOM")?Equipos.equiposPorNro[idxEquipo][4]:Equipos.equiposPorNro[idxEquipo][4].substring(0, 3);
		equipo[0][4]	= Equipos.equiposPorNro[idxEquipo][5]; //puerto
		equipo[0][5]	= Equipos.equiposPorNro[idxEquipo][6]; //velocidad
		equipo[0][6]	= Equipos.equiposPorNro[idxEquipo][7]; //bits
		equipo[0][7]	= Equipos.equiposPorNro[idxEquipo][8]; //paridad
		equipo[0][8]	= Equipos.equiposPorNro[idxEquipo][9]; //stop bit
		
		//Se adhiere un "0" al numero de equipos menor a 2 digitos
		if(nroEquipo.length()==1) nroEquipo = "0"+nroEquipo;
		
		String modEquipo = Equipos.equiposPorNro[idxEquipo][2];
		// A single command line: model code, two-digit device number, then the caller's command
		// with its payload.
		comandos[0][0] = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+comando;
		
		//Enviar datos al buffer para transmision de datos
		new JEvleLio(Ventana.frame, id, true, equipo, null, comandos, ejecutaMetodo, clase, metodo, ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
	}
	
}
