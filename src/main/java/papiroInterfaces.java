import Comunicaciones.ComConexion;
import Comunicaciones.ComLeerXML;
import Comunicaciones.ComModeloDatos;

import Interfaces.Finestra_JDialog;
import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;
import Interfaces.GuiPanelEscritorio;

import Sistema.Idiomas;
import Sistema.Variables;

import Utilidades.UtlGeneral;

import lormeRix.ModeloDeDatos;

import java.awt.Image;
import java.sql.SQLException;

import javax.swing.JFrame;

/**
 * Dialog handlers for opening, saving, deleting and restoring label layouts, and for configuring
 * the objects on the desktop. State is held in static fields, so each handler works on the label
 * and object selected last. The dialogs call these handlers by class and method name, given as
 * strings.
 */
public class papiroInterfaces extends papiro {
	/**
	 * Set by the constructor. Every database call here goes through it, so the constructor must
	 * run before any handler does.
	 */
	static ComConexion cxGui;
	static JFrame frame;
	static Finestra_JDialog tnGenerica = null;
	/**
	 * These are state codes for the dialog fields, passed as strings: "0" for si, "1" for no, "2"
	 * for nv. configurarTexto uses "1" (no) when no fixed-text combo applies, and configurarRecta
	 * uses "2" (nv) for the rotation field.
	 */
	static String si = "0", no = "1", nv = "2";
	static int id = Idiomas.getIDIOMA();
	/**
	 * Image path shown in the image dialog. configurarImagen clears it, seleccionarImagen sets it,
	 * and aceptarConfigurarImagen applies it and then clears it.
	 */
	static String imagenSeleccionadaAnterior = "";
	static String imagenSeleccionada = "";

	public papiroInterfaces(ComConexion cx, JFrame f, int idioma) {
		super(cx, f, idioma);
		cxGui = cx;
		frame = f;
		id = idioma;
	}

	/**
	 * Builds the "open label" dialog, with one combo that lists every label description in
	 * alphabetical order.
	 */
	public static void abrir(String titulo) {
		int idxGui = 1;
		int[] cantidades = new int[3];
		cantidades[0] = 0;
		cantidades[1] = 2;
		cantidades[2] = -1;
		if (cxGui != null)
			cantidades[1] = cxGui.obtenerCantRegistros("Etiquetas");
		// Sizes the combo array as the largest candidate count plus two. For example, 12 rows in
		// Etiquetas give 14 slots. Without a connection the base count is 2, so there are 4 slots.
		int cantRegistros = UtlGeneral.obtenerMaximo(cantidades) + 2;
		Object[][][] objRelacionados = new Object[1][1][cantRegistros];
		// Obtiene la combinacion de etiquetas existentes.
		if (cxGui != null)
			objRelacionados[0][0] = cxGui
					.obtenerColumnaQuery(
							"SELECT dscEtiqueta FROM Etiquetas ORDER BY dscEtiqueta",
							"Etiquetas", true, false);
		// Array con el diseno.
		int[][] disenio = { { 0 }, { 0 }, { 1, 7, 0 }, { 0 } };
		// Valores.
		String[][][] parObj = { null, null, {
				{ "0", "0", "1", "1", si, Idiomas.TXT_ARC[idxGui][1][id] },
				{ "1", "0", "1", "1", si, "", Idiomas.TTT_ARC[idxGui][1][id] } }, null };
		// Acciones.
		String[][][] acciones = { null, null, null, null, {
				{ "papiroInterfaces", "aceptarAbrir", "" },
				{ "papiroInterfaces", "cancelarGenerico", "" }, null } };
		// Crea la interfase del cuadro de dialogo.
		String[] opcGen = {
				titulo,
				String.valueOf(3),
				"0",
				"0",
				"file:///" + UtlGeneral.PATH_SISTEMA + Variables.pathAdicional
						+ "/Ayuda/" + "Ayuda_Abrir_" + id + ".html" };

		// El nombre del Frame
		// Cant de columnas.
		// Si es un FRAME?.
		// Cacha los Key?.
		// Ayuda en HTML..
		new GuiGenerica(f, id, disenio, parObj, objRelacionados, acciones, opcGen);
	}

	/**
	 * Loads the label chosen in the dialog by its description. It rebuilds the desktop from the
	 * Objetos rows and sets the label dimensions. If two labels share a description, the first row
	 * returned is used.
	 */
	public static void aceptarAbrir(GuiGenerica gui, int entidad,
			String parametro) {
		// Enables the application, then clears the desktop before loading, so objects from the
		// previous label never stay behind.
		instancia.habilitarAplicacion(true);
		// Elimina los objetos del escritorio.
		esc.eliminarObjetos();
		// Obtiene la etiqueta a abrir.
		Object[] etiqueta = cxGui
				.obtenerFilaQuery(
						"SELECT * FROM Etiquetas WHERE dscEtiqueta = '"
								+ String.valueOf(gui.getStringCombo(2, 0)).replace("'", "''") + "'", false);
		// Toma el tipo de interfase de la etiqueta.
		tpoInterfase = Integer.parseInt((String) etiqueta[5]);
		// Setea la variable del tamano del pixel de acuerdo al tipo de
		// interface
		if (tpoInterfase == 0)
			TAMAÑO_PIXEL = 8;
		else
			TAMAÑO_PIXEL = 1;
		// Columns 2 to 4 of the label row hold height, width and gap in stored units. They are
		// turned into dots by multiplying by TAMAÑO_PIXEL and by FACTOR_PIXEL for the interface
		// type. For example, a type-0 label with a stored height of 30 and a factor of 1 is 240
		// dots tall. aceptarGuardar divides by the same two values when it saves.
		codEtiqueta = (String) etiqueta[0];
		dscEtiqueta = (String) etiqueta[1];
		altoTicket = Integer.parseInt((String) etiqueta[2]) * TAMAÑO_PIXEL
				* FACTOR_PIXEL[tpoInterfase];
		anchoTicket = Integer.parseInt((String) etiqueta[3]) * TAMAÑO_PIXEL
				* FACTOR_PIXEL[tpoInterfase];
		gapTicket = Integer.parseInt((String) etiqueta[4]) * TAMAÑO_PIXEL
				* FACTOR_PIXEL[tpoInterfase];
		// Controla del tipo de ventana a utilizar.
		boolean esVentanaPlura = false;
		// Label code 90 is handled apart from the others. It only enables the plura window,
		// guardarComo saves it without a dialog, and eliminarEtiqueta keeps its Etiquetas row.
		if (codEtiqueta.equalsIgnoreCase("90"))
			esVentanaPlura = true;
		// Establece el tipo de ventana.
		instancia.habilitarSoloVentanaPlura(esVentanaPlura);
		// Crea el escritorio con las dimensiones.
		instancia.crearEscritorio();
		// Obtiene los objetos de esta etiqueta.
		Object[][] objetos = cxGui.obtenerFilasQuery(
				"SELECT * FROM Objetos WHERE codEtiqueta = " + codEtiqueta,
				false);
		// The result is treated as null-terminated: the loop stops at the first null row. A null
		// result loads no objects.
		for (int idx = 0; objetos != null && objetos[idx] != null; idx++) {
			// Each object is loaded inside its own try, so a bad row is logged and skipped, and
			// the rest of the label still loads.
			try {
				// Obtiene nro del objeto a crear y establece los parametros del
				// mismo.
				int nroObjeto = Integer.parseInt((String) objetos[idx][1]) - 1;
				// Carga datos y propiedades del objeto.
				esc.agregarModificarObjeto(nroObjeto, UtlGeneral
						.convertirObjToString(objetos[idx]));
				// Column 6 holds the object kind: S for text, C for barcode, Q for QR and B for
				// image. A kind not listed gets no description and no image.
				if (((String) objetos[idx][6]).equalsIgnoreCase("S")) {
					String txt = Idiomas.CBO_TPO_TXT[Integer
							.parseInt((String) objetos[idx][2])][id];
					// Text types 0 and 1 take their caption from TextosFijos through the code in
					// column 7. Other types use their name from the type combo.
					if (Integer.parseInt((String) objetos[idx][2]) == 0
							|| Integer.parseInt((String) objetos[idx][2]) == 1) {
						Object[] dsc = cxGui.obtenerFilaQuery(
								"SELECT dscTexto FROM TextosFijos WHERE codTexto = "
										+ (String) objetos[idx][7], false);
						txt = (String) dsc[0];
					}
					esc.modificarDescripcionObjeto(nroObjeto, txt);
				} else if (((String) objetos[idx][6]).equalsIgnoreCase("C")) {
					esc.modificarImagenObjeto(nroObjeto, UtlGeneral.PATH_SISTEMA
							+ Variables.pathAdicional
							+ "/Imagenes/objCodBarra.jpg");
				} else if (((String) objetos[idx][6]).equalsIgnoreCase("Q")) {
					esc.modificarImagenObjeto(nroObjeto, UtlGeneral.PATH_SISTEMA
							+ Variables.pathAdicional
							+ "/Imagenes/codqr.jpg");
				} else if (((String) objetos[idx][6]).equalsIgnoreCase("B")) {
					esc.modificarImagenObjeto(nroObjeto, obtenerPathImagen(Integer
							.parseInt((String) objetos[idx][7])));
				}
				// Each object gets the window's mouse listeners so that it can be selected and
				// dragged.
				esc.objTexto[nroObjeto].addMouseListener(instancia);
				esc.objTexto[nroObjeto].addMouseMotionListener(instancia);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		f.setTitle(Idiomas.TITULO_SISTEMA[id]
				+ Idiomas.TXT_SISTEMA[3][2][id] + codEtiqueta + " / "
				+ dscEtiqueta.trim() + "]");
		// Informa accion.
		instancia.informarAccion(Idiomas.TXT_SISTEMA[0][5][id]);
		// Desreferencia.
		etiqueta = null;
		objetos = null;
		// Repinta el escritorio.
		esc.repaint();
		// Repinta el panel.
		panel.repaint();
		// The dialog is closed only after the desktop is rebuilt.
		gui.dispose();
	}

	/**
	 * Opens the "save as" dialog, with the code limited to two digits from 01 to 98 and a
	 * description. Label 90 skips the dialog and is saved under its current code and description.
	 */
	public static void guardarComo(String titulo) {
		if (!codEtiqueta.equalsIgnoreCase("90")) {
			int idxGui = 2;
			// Diseno del cuadro de dialogo...
			int[][] disenio = { { 0 }, { 0 }, { 1, 3, 1, 2, 0 }, { 0 } };
			// Valores.
			String[][][] parObj = {
					null,
					null,
					{
							{ "0", "0", "1", "1", si,
									Idiomas.TXT_ARC[idxGui][1][id] },
							{ "1", "0", "1", "1", si, "",
									Idiomas.TTT_ARC[idxGui][1][id], "2", "01",
									"98" },
							{ "0", "1", "1", "1", si,
									Idiomas.TXT_ARC[idxGui][2][id] },
							{ "1", "1", "1", "1", si, "",
									Idiomas.TTT_ARC[idxGui][2][id], "50" } },
					null };
			// Acciones.
			String[][][] acciones = {
					null,
					null,
					{ { "papiroInterfaces", "mostrarEtiqueta", "" }, null },
					null,
					{ { "papiroInterfaces", "aceptarGuardar", "" },
							{ "papiroInterfaces", "cancelarGenerico", "" }, null } };
			// Crea la interfase del cuadro de dialogo.
			String[] opcGen = {
					titulo,
					String.valueOf(3),
					"0",
					"0",
					"file:///" + UtlGeneral.PATH_SISTEMA
							+ Variables.pathAdicional + "/Ayuda/"
							+ "Ayuda_Guardar_" + id + ".html" };

			// El nombre del Frame
			// Cant de columnas.
			// Si es un FRAME?.
			// Cacha los Key?.
			// Ayuda en HTML..
			new GuiGenerica(f, id, disenio, parObj, null, acciones, opcGen);
		} else {
			// Salva directamente.
			aceptarGuardar(null, 90, "");
		}
	}

	/**
	 * Fills in the description field when the typed code matches an existing label. Text that is
	 * not a number is ignored without a message.
	 */
	public static void mostrarEtiqueta(GuiGenerica gui, int entidad,
			String codEtiqueta) {
		if (gui.getTextGuiTextField(2, 0).length() > 0) {
			codEtiqueta = gui.getTextGuiTextField(2, 0);
			int nroEtiqueta;
			try {
				nroEtiqueta = Integer.parseInt(codEtiqueta.trim());
			} catch (NumberFormatException e) {
				return;
			}
			Object[] etiqueta = cxGui.obtenerFilaQuery(
					"SELECT dscEtiqueta FROM Etiquetas WHERE codEtiqueta = "
							+ nroEtiqueta, false);
			// This only writes a non-empty description, so an unknown code leaves whatever the
			// user typed.
			if (etiqueta[0] != null && ((String) etiqueta[0]).length() > 0) {
				gui.setTextGuiTextField(2, 1, (String) etiqueta[0]);
			}
			etiqueta = null;
		}
	}

	public static void guardar(String titulo) {
		// Guarda la interfase.
		aceptarGuardar(null, 0, "");
	}

	/**
	 * Saves the current label. With a dialog, it takes the code and description from the dialog
	 * and stores them as the current label. Without a dialog, it uses the current label. Both the
	 * code and the description must be non-empty, or a validation message is shown.
	 */
	public static void aceptarGuardar(GuiGenerica gui, int codEntidad,
			String dscEntidad) {
		String codEti = codEtiqueta;
		String dscEti = dscEtiqueta;
		String qInsert = "";
		if (gui != null) {
			codEti = codEtiqueta = gui.getTextGuiTextField(2, 0);
			dscEti = dscEtiqueta = gui.getTextGuiTextField(2, 1);
		} else {
			codEti = codEtiqueta;
			dscEti = dscEtiqueta;
		}
		// Valida campos obligatorios.
		if (codEti.length() > 0 && dscEti.length() > 0) {
			// Borra la interfase si existe.
			int nroEti = Integer.parseInt(codEti);
			// Saving replaces the label: its label row, objects and notices are deleted first, and
			// then everything is inserted again. The label row for 90 is not deleted, so its
			// insert below fails on the key and the kept row stays.
			eliminarEtiqueta(nroEti);
			// Graba la etiqueta.
			qInsert = "INSERT INTO Etiquetas VALUES (" + nroEti + ", " + "'"
					+ dscEti.replace("'", "''") + "', " + altoTicket / TAMAÑO_PIXEL
					/ FACTOR_PIXEL[tpoInterfase] + ", "
					+ anchoTicket / TAMAÑO_PIXEL / FACTOR_PIXEL[tpoInterfase]
					+ ", " + gapTicket / TAMAÑO_PIXEL / FACTOR_PIXEL[tpoInterfase] + ", "
					+ tpoInterfase + ")";
			cxGui.insertarSql(qInsert, false);
			// Obtiene los equipos de la DB
			String query = "SELECT * FROM Equipos WHERE modelo = '4000' OR modelo = '4000VB' OR modelo = '4000LED' OR modelo = '4000LCD' ORDER BY nroEquipo";
			// For every equipment row of the listed models, a notice (10, equipment, 11, label) is
			// added. If the result set fails, the loop stops; rows already inserted stay, and the
			// save goes on.
			cxGui.ejecutarQuerySecundario(query);
			try {
				// Recorre cada equipo.
				while (cxGui.rsTemp.next()) {
					String numero = cxGui.rsTemp.getString(1);
					qInsert = "INSERT INTO Novedades VALUES (" + 10 + ", "
							+ numero + ", " + 11 + ", " + nroEti + ", " + 0
							+ ", " + 0 + ")";
					cxGui.insertarSql(qInsert, false);
				}
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			// Obtiene los objetos del escritorio.
			String[][] datosObj = esc.obtenerDatosObjetos();
			// Recorre y graba cada objeto a partir de ls propiedades.
			for (int i = 0; i < 500; i++) {
				if (datosObj[i] != null && datosObj[i][1] != null
						&& datosObj[i][1].length() > 0) {
					// The position is taken from the live component, so moves made by dragging are
					// saved. The object on the desk now belongs to the saved label.
					datosObj[i][0] = String.valueOf(nroEti);
					datosObj[i][3] = String.valueOf(esc.objTexto[i].x);
					datosObj[i][4] = String.valueOf(esc.objTexto[i].y);

					// For fonts 10 and 11, the saved x is mirrored against 440. For example, an
					// object at x=100 is stored as 340. 440 is also the largest x the dialogs
					// accept.
					if (Integer.parseInt(datosObj[i][8]) == 10 || Integer.parseInt(datosObj[i][8]) == 11) {
						int gapYarabe = 20;
						if (Integer.parseInt(datosObj[i][8]) == 11)
							gapYarabe = 16;
						datosObj[i][3] = String.valueOf(440 - esc.objTexto[i].x);
					}

					// Values are added into the SQL without quotes, except for columns 6 and 13.
					// Those columns must therefore hold numbers, or the insert fails.
					qInsert = "INSERT INTO Objetos VALUES (" + nroEti + ", "
							+ datosObj[i][1] + ", " + datosObj[i][2] + ", "
							+ datosObj[i][3] + ", " + datosObj[i][4] + ", "
							+ datosObj[i][5] + ", " + "'" + datosObj[i][6]
							+ "', " + datosObj[i][7] + ", " + datosObj[i][8]
							+ ", " + datosObj[i][9] + ", " + datosObj[i][10]
							+ ", " + datosObj[i][11] + ", " + datosObj[i][12]
							+ ", " + "'" + datosObj[i][13] + "'" + ")";
					cxGui.insertarSql(qInsert, false);
					// Obtiene los equipos de la DB
					query = "SELECT * FROM Equipos WHERE modelo = '4000' OR modelo = '4000VB' OR modelo = '4000LED' OR modelo = '4000LCD' ORDER BY nroEquipo";
					// Each saved object adds a notice (10, equipment, 10, label, object) for every
					// equipment of the listed models.
					cxGui.ejecutarQuerySecundario(query);
					try {
						// Recorre cada equipo.
						while (cxGui.rsTemp.next()) {
							String numero = cxGui.rsTemp.getString(1);
							qInsert = "INSERT INTO Novedades VALUES (" + 10
									+ ", " + numero + ", " + 10 + ", "
									+ nroEti + ", " + datosObj[i][1] + ", "
									+ 0 + ")";
							cxGui.insertarSql(qInsert, false);
						}
					} catch (SQLException ex) {
						ex.printStackTrace();
					}
				}
			}
			f.setTitle(Idiomas.TITULO_SISTEMA[id]
					+ Idiomas.TXT_SISTEMA[3][2][id] + codEti + " / " + dscEti
					+ "]");
			// Desreferencia.
			datosObj = null;
		} else {
			GuiMensajes.abrirMensajeValidacion(frame, id,
					Idiomas.VALIDAR[0][id], null);
		}
		if (gui != null)
			gui.dispose();
		// Compacta la base de datos.
		cxGui.compactarBaseDeDatos();
		instancia.informarAccion(Idiomas.TXT_SISTEMA[0][4][id]);
	}

	/**
	 * Permite reestablecer datos de fabrica como recuperar etiquetas desde .XML
	 * [configurarObjetos]
	 */

	public static void reestablecerDatos(String titulo) {
		// Hace pregunta.
		GuiInterfaces.hacerPregunta(f, id, Idiomas.TXT_ARC[5][0][id]);
		// Recoge respuesta.
		if (GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_SI) {
			// Elima todos los objetos del escritorio.
			esc.eliminarObjetos();
			// Inicializa el modelo de datos y las entidades de esta clase.
			ComModeloDatos.ModeloDatos = ModeloDeDatos.ModeloDatos;
			// The shared data model must point at these tables before ComLeerXML reads fields
			// through it.
			ComModeloDatos.ModeloEntidades = ModeloDeDatos.ModeloEntidades;
			// Obtiene los campos de la entidad, crea en array y carqa los datos
			// del mismo.
			String[] campos = new String[Integer
					.parseInt(ModeloDeDatos.ModeloEntidades[26][2])];
			// Column 2 of ModeloEntidades gives the entity's field count. The field names come
			// from column 0 of each ModeloDatos row.
			for (int i = 0; i < Integer
					.parseInt(ModeloDeDatos.ModeloEntidades[26][2]); i++)
				campos[i] = ModeloDeDatos.ModeloDatos[26][i][0];
			// Arma la ruta del xml con los despliegues.
			String path = UtlGeneral.PATH_SISTEMA + "../lormeRix/Datos/info.xml";
			// A non-empty pathAdicional changes where info.xml is read from.
			if (Variables.pathAdicional.length() > 0)
				path = UtlGeneral.PATH_SISTEMA
						+ "/Datos/info.xml";
			ComLeerXML xml = new ComLeerXML(path, Idiomas.getIDIOMA(),
					"etiqueta", campos);
			// Agrega los registros leidos al modelo de datos (tabla).
			xml.agregarRegistros(f, cxGui, 26, true, false);

			// Obtiene los campos de la entidad, crea en array y carqa los datos
			// del mismo.
			campos = new String[Integer
					.parseInt(ModeloDeDatos.ModeloEntidades[27][2])];
			for (int i = 0; i < Integer
					.parseInt(ModeloDeDatos.ModeloEntidades[27][2]); i++)
				campos[i] = ModeloDeDatos.ModeloDatos[27][i][0];
			xml = new ComLeerXML(path, Idiomas.getIDIOMA(), "objeto", campos);
			xml.agregarRegistros(f, cxGui, 27, true, false);

			// Obtiene los campos de la entidad, crea en array y carqa los datos
			// del mismo.
			campos = new String[Integer
					.parseInt(ModeloDeDatos.ModeloEntidades[23][2])];
			for (int i = 0; i < Integer
					.parseInt(ModeloDeDatos.ModeloEntidades[23][2]); i++)
				campos[i] = ModeloDeDatos.ModeloDatos[23][i][0];
			xml = new ComLeerXML(path, Idiomas.getIDIOMA(), "textoFijos",
					campos);
			xml.agregarRegistros(f, cxGui, 23, true, false);

			// Borra las imagenes de tipo 2.
			String query = "DELETE FROM Imagenes WHERE tpoImagen = 2";
			cxGui.eliminarSql(query);
			// Informa accion.
			instancia.informarAccion(Idiomas.TXT_SISTEMA[0][11][id]);
			// Compacta la base de datos.
			cxGui.compactarBaseDeDatos();
			// Setea la etiqueta.
			codEtiqueta = "0";
			// Deshabilita ciertos elementos.
			instancia.habilitarAplicacion(false);
		}
	}

	/**
	 * Elimina una interfase de la base de datos.
	 */
	public static void eliminar(String titulo) {
		// Hace pregunta.
		GuiInterfaces.hacerPregunta(f, id, Idiomas.TXT_ARC[4][1][id]);
		// Recoge respuesta.
		if (GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_SI) {
			// The desktop is cleared before the rows are deleted, and the current code is set to
			// "0" so that nothing refers to the deleted label. This parse fails if codEtiqueta is
			// not numeric.
			esc.eliminarObjetos();
			eliminarEtiqueta(Integer.parseInt(codEtiqueta));
			cxGui.compactarBaseDeDatos();
			// Setea la etiqueta.
			codEtiqueta = "0";
			// Deshabilita ciertos elementos.
			instancia.habilitarAplicacion(false);
			// Informa accion.
			instancia.informarAccion(Idiomas.TXT_SISTEMA[0][10][id]);
			esc.repaint();
			panel.repaint();
		}
	}

	/**
	 * Elimina una etiqueta de la base de datos.
	 * 
	 * @param codEti
	 *            int
	 */
	public static void eliminarEtiqueta(int codEti) {
		// Deletes the objects and the entity-11 notices of a label. The label row itself is kept
		// only for code 90.
		String query = "DELETE FROM Etiquetas WHERE codEtiqueta = " + codEti;
		if (codEti != 90) {
			cxGui.eliminarSql(query, false);
		}
		query = "DELETE FROM Objetos WHERE codEtiqueta = " + codEti;
		cxGui.eliminarSql(query, false);
		query = "DELETE FROM Novedades WHERE codigo1 = " + codEti
				+ " AND codEntidad = 11";
		cxGui.eliminarSql(query, false);
	}

	/**
	 *  SubMenu.
	 * @param titulo de la ventana.
	 */

	public static void configurarTicket(String titulo) {
		// Dialog for height, width and gap, shown in stored units with their dot equivalent next
		// to each. The limits are 1 to 9999 for height, 1 to 256 for width and 0 to 99 for gap.
		int idxGui = 0;
		// Diseno del cuadro de dialogo...
		int[][] disenio = { { 0 }, { 0 },
				{ 1, 3, 1, 1, 3, 1, 1, 3, 1, 0 }, { 0 } };
		// Valores.
		String[][][] parObj = {
				null,
				null,
				{
						{ "0", "0", "1", "1", si,
								Idiomas.TXT_OPC[idxGui][0][id] },
						{ "1", "0", "1", "1", si,
								String.valueOf(altoTicket / TAMAÑO_PIXEL
										/ FACTOR_PIXEL[tpoInterfase]),
								Idiomas.TTT_OPC[idxGui][0][id], "4", "0001",
								"9999" },
						{ "2", "0", "1", "1", si,
								"(" + String.valueOf(altoTicket) + " dots)" },
						{ "0", "1", "1", "1", si,
								Idiomas.TXT_OPC[idxGui][1][id] },
						{ "1", "1", "1", "1", si,
								String.valueOf(anchoTicket / TAMAÑO_PIXEL
										/ FACTOR_PIXEL[tpoInterfase]),
								Idiomas.TTT_OPC[idxGui][1][id], "3", "001",
								"256" },
						{ "2", "1", "1", "1", si,
								"(" + String.valueOf(anchoTicket) + " dots)" },
						{ "0", "2", "1", "1", si,
								Idiomas.TXT_OPC[idxGui][2][id] },
						{ "1", "2", "1", "1", si,
								String.valueOf(gapTicket / TAMAÑO_PIXEL
										/ FACTOR_PIXEL[tpoInterfase]),
								Idiomas.TTT_OPC[idxGui][2][id], "2", "00",
								"99" },
						{ "2", "2", "1", "1", si,
								"(" + String.valueOf(gapTicket) + " dots)" } },
				null };
		// Acciones.
		String[][][] acciones = { null, null,
				{ { "papiroInterfaces", "mostrarDots", "LARGO" },
						{ "papiroInterfaces", "mostrarDots", "ANCHO" },
						{ "papiroInterfaces", "mostrarDots", "GAP" } }, null,
				{ { "papiroInterfaces", "aceptarConfigurarTicket", "" },
						{ "papiroInterfaces", "cancelarGenerico", "" }, null } };
		// Crea la interfase del cuadro de dialogo.
		String[] opcGen = {
				titulo,
				String.valueOf(4),
				"0",
				"0",
				"file:///" + UtlGeneral.PATH_SISTEMA + Variables.pathAdicional
						+ "/Ayuda/" + "Ayuda_ConfigurarTicket_" + id + ".html" };

		// El nombre del Frame
		// Cant de columnas.
		// Si es un FRAME?.
		// Cacha los Key?.
		// Ayuda en HTML..
		new GuiGenerica(f, id, disenio, parObj, null, acciones, opcGen);
	}

	/**
	 * Receptor de evento.
	 * 
	 * @param gui
	 *            GuiGenerica
	 * @param entidad
	 *            int
	 * @param parametro
	 *            String
	 */

	public static void mostrarDots(GuiGenerica gui, int entidad,
			String parametro) {
		// Maps each field to the label that shows its dot count. Height is field 0 with label 1,
		// width 1 with 3, gap 2 with 5, image x 2 with 4, and image y 3 with 6. An unknown
		// parameter is handled like height.
		int idxTxt = 0;
		int idxLabel = 1;
		if (parametro.equals("ANCHO")) {
			idxTxt = 1;
			idxLabel = 3;
		} else if (parametro.equals("GAP")) {
			idxTxt = 2;
			idxLabel = 5;
		} else if (parametro.equals("IMG_X")) {
			idxTxt = 2;
			idxLabel = 4;
		} else if (parametro.equals("IMG_Y")) {
			idxTxt = 3;
			idxLabel = 6;
		}
		// Dots here are the input multiplied by TAMAÑO_PIXEL only. For example, 25 at pixel size 8
		// shows "(200 dots)". When the field is empty, the label is blanked with spaces instead of
		// cleared, so it keeps its width.
		if (gui.getTextGuiTextField(2, idxTxt).length() > 0) {
			gui.setTextLabel(
					2,
					idxLabel,
					"("
							+ String.valueOf(Integer.parseInt(gui
									.getTextGuiTextField(2, idxTxt))
									* TAMAÑO_PIXEL) + " dots)");
		} else {
			gui.setTextLabel(2, idxLabel, "                    ");
		}
	}

	/**
	 * Acepta la dimension de la etiqueta.
	 * 
	 * @param gui
	 *            GuiGenerica
	 * @param entidad
	 *            int
	 * @param parametro
	 *            String
	 */

	public static void aceptarConfigurarTicket(GuiGenerica gui, int entidad,
			String parametro) {
		// Only height and width are required; a gap given is applied too. The desktop and the
		// two rulers are resized (the side ruler also measures the gap, as crearEscritorio builds
		// it), and the panel is given 20 extra dots each way for the rulers.
		if (gui.getTextGuiTextField(2, 0).length() > 0
				&& gui.getTextGuiTextField(2, 1).length() > 0) {
			anchoTicket = Integer.parseInt(gui.getTextGuiTextField(2, 1))
					* TAMAÑO_PIXEL * FACTOR_PIXEL[tpoInterfase];
			altoTicket = Integer.parseInt(gui.getTextGuiTextField(2, 0))
					* TAMAÑO_PIXEL * FACTOR_PIXEL[tpoInterfase];
			if (gui.getTextGuiTextField(2, 2).length() > 0)
				gapTicket = esc.gapPanel = Integer.parseInt(gui.getTextGuiTextField(2, 2))
						* TAMAÑO_PIXEL * FACTOR_PIXEL[tpoInterfase];
			esc.cambiarTamañoEscritorio(anchoTicket, altoTicket);
			reglaSuperior.cambiarTamañoRegla(anchoTicket, 20);
			reglaLateral.cambiarTamañoRegla(20, altoTicket + gapTicket);
			cambiarTamañoPanel(anchoTicket + 20, altoTicket + 20);
		}
		gui.dispose();
	}

	// #########################################################################

	private static String[][] CBO_FUENTES_TXT = {
			{ "Kretz nº 1", "Kretz nº 1", "Kretz nº 1" },
			{ "Kretz nº 2", "Kretz nº 2", "Kretz nº 2" },
			{ "Kretz nº 3", "Kretz nº 3", "Kretz nº 3" },
			{ "Kretz nº 4", "Kretz nº 4", "Kretz nº 4" },
			{ "Kretz nº 5", "Kretz nº 5", "Kretz nº 5" },
			{ "Arial nº 1", "Arial nº 1", "Arial nº 1" },
			{ "Arial nº 2", "Arial nº 2", "Arial nº 2" },
			{ "Arial nº 3", "Arial nº 3", "Arial nº 3" },
			{ "Arial nº 4", "Arial nº 4", "Arial nº 4" },
			{ "Arabic nº 1", "Arabic nº 1", "Arabic nº 1" },
			{ "Arabic nº 2", "Arabic nº 2", "Arabic nº 2" } };

	/**
	 * Rotations in steps of 90°. An object's rotation index (column 5) selects the row directly.
	 */
	private static String[][] CBO_ROTACION = { { "0º", "0º", "0º" },
			{ "90º", "90º", "90º" }, { "180º", "180º", "180º" },
			{ "270º", "270º", "270º" } };

	/**
	 * Style rows 0 to 5 match the codes i, d, c, I, D and C used in configurarTexto and
	 * aceptarConfigurarTexto.
	 */
	private static String[][] CBO_ESTILO = {
			{ "Justificado a la izquierda", "Left justified",
					"Alinhado à esquerda" },
			{ "Justificado a la derecha", "Right justified",
					"Alinhado à direita" },
			{ "Justificado al centro", "Center justified", "Centralizado" },
			{ "Justificado a la izquierda c/letra blanca y fondo negro",
					"Left justified with white letter and black bottom",
					"Alinhado à esquerda c/letra branca e fundo preto" },
			{ "Justificado a la derecha c/letra blanca y fondo negro",
					"Right justified with white letter and black bottom",
					"Alinhado à esquerda c/letra branca e fundo preto" },
			{ "Justificado al centro c/letra blanca y fondo negro",
					"Center justified with white letter and black bottom",
					"Centralizado c/letra branca e fundo preto" } };

	/**
	 * Abre o submenu abaixo para configuracao de textos [configurarObjetos]
	 * 
	 * @param titulo
	 *            String
	 */

	public static void configurarTexto(String titulo) {
		// Opens the text dialog for the selected object. Any error while building it, such as a
		// missing or non-numeric field, is logged and no dialog opens.
		try {
			String[] dObj = esc.obtenerDatosObjeto(objetoSeleccionado - 1);
			// The font is stored as 1-based (column 8). Zero or an empty result falls back to the
			// first font.
			int idxFuente = Integer.parseInt(dObj[8]) - 1;
			if (idxFuente < 0)
				idxFuente = 0;
			// Establece el estilo de alineamiento y tipo de color.
			int idxEstilo = 5;
			// Style code is in column 13. "C" and any other code fall through to index 5.
			if (dObj[13].equals("i")) // Izquierda.
				idxEstilo = 0;
			else if (dObj[13].equals("d")) // Derecha.
				idxEstilo = 1;
			else if (dObj[13].equals("c")) // Centro.
				idxEstilo = 2;
			else if (dObj[13].equals("I")) // Izquierda tipo color 1.
				idxEstilo = 3;
			else if (dObj[13].equals("D")) // Derecha tipo color 1.
				idxEstilo = 4;
			// Carga textos predefinidos desde la tabla TextosFijos.
			String dscValor = "";
			// Only text types 0 and 1 use a fixed text. For those, the current fixed text is
			// looked up and the combo is enabled.
			String cboValor = no;
			if (cxGui != null && Integer.parseInt(dObj[2]) < 2) {
				Object[] valor = cxGui.obtenerFilaQuery(
						"SELECT dscTexto FROM TextosFijos WHERE codTexto = "
								+ dObj[7], false);
				if (valor != null)
					dscValor = (String) valor[0];
				cboValor = si;
			}
			int idxGui = 0;
			int[] cantidades = new int[7];
			cantidades[0] = Idiomas.CBO_TPO_TXT.length;
			cantidades[1] = 0;
			cantidades[2] = 2;
			cantidades[3] = -1;
			// Obtiene la cantidad de textos fijos existentes.
			if (cxGui != null)
				cantidades[1] = cxGui.obtenerCantRegistros("TextosFijos");
			// Obtiene la cant mayor de registros de todos los combos.
			int cantRegistros = UtlGeneral.obtenerMaximo(cantidades) + 2;
			// Seven combos, each sized to the largest list plus two.
			Object[][][] objRelacionados = new Object[7][1][cantRegistros];
			for (int i = 0; i < CBO_FUENTES_TXT.length; i++)
				objRelacionados[0][0][i] = CBO_FUENTES_TXT[i][id];
			for (int i = 0; i < 3; i++) {
				objRelacionados[1][0][i] = String.valueOf(i + 1);
				objRelacionados[2][0][i] = String.valueOf(i + 1);
			}
			for (int i = 0; i < CBO_ESTILO.length; i++)
				objRelacionados[3][0][i] = CBO_ESTILO[i][id];
			for (int i = 0; i < CBO_ROTACION.length; i++)
				objRelacionados[4][0][i] = CBO_ROTACION[i][id];
			// Blank type names are skipped, which leaves gaps in the combo so that positions still
			// match type codes.
			for (int i = 0; i < Idiomas.CBO_TPO_TXT.length; i++)
				if (!Idiomas.CBO_TPO_TXT[i][id].equals(""))
					objRelacionados[5][0][i] = Idiomas.CBO_TPO_TXT[i][id];
			if (cxGui != null) // Obtiene los textos fijos almacenados en la DB.
				objRelacionados[6][0] = cxGui.obtenerColumnaQuery(
						"SELECT dscTexto FROM TextosFijos ORDER BY dscTexto",
						"TextosFijos", true, false);
			// Diseno del cuadro de dialogo...
			int[][] disenio = { { 0 }, { 0 },
					{ 19, 20, 1, 3, 1, 3, 1, 7, 1, 3, 1, 7, 1, 7, 1, 7, 1, 7,
							20, 1, 7, 1, 7, 0 }, { 0 } };
			// Valores.
			String[][][] parObj = {
					null,
					null,
					{
							{ "0", "0", "1", "1", si, "0" },
							{ "0", "0", "1", "1", si,
									Idiomas.TXT_OBJ[idxGui][1][id], "14" },
							{ "0", "0", "1", "1", si,
									Idiomas.TXT_OBJ[idxGui][9][id] },
							{ "1", "0", "1", "1", si, dObj[3],
									Idiomas.TTT_OBJ[idxGui][9][id], "3", "0",
									"440" },
							{ "2", "0", "1", "1", si,
									Idiomas.TXT_OBJ[idxGui][10][id] },
							{ "3", "0", "1", "1", si, dObj[4],
									Idiomas.TTT_OBJ[idxGui][10][id], "3", "0",
									"999" },
							{ "0", "1", "1", "1", si,
									Idiomas.TXT_OBJ[idxGui][2][id] },
							{ "1", "1", "1", "1", si,
									CBO_FUENTES_TXT[idxFuente][id],
									Idiomas.TTT_OBJ[idxGui][1][id] },
							{ "2", "1", "1", "1", si,
									Idiomas.TXT_OBJ[idxGui][3][id] },
							{ "3", "1", "1", "1", si, dObj[9],
									Idiomas.TTT_OBJ[idxGui][2][id], "2", "01",
									"99" },
							{ "0", "2", "1", "1", si,
									Idiomas.TXT_OBJ[idxGui][4][id] },
							{ "1", "2", "1", "1", si, dObj[11],
									Idiomas.TTT_OBJ[idxGui][3][id] },
							{ "2", "2", "1", "1", si,
									Idiomas.TXT_OBJ[idxGui][5][id] },
							{ "3", "2", "1", "1", si, dObj[12],
									Idiomas.TTT_OBJ[idxGui][4][id] },
							{ "0", "3", "1", "1", si,
									Idiomas.TXT_OBJ[idxGui][6][id] },
							{ "1", "3", "3", "1", si, CBO_ESTILO[idxEstilo][id],
									Idiomas.TTT_OBJ[idxGui][5][id] },
							{ "0", "4", "1", "1", si,
									Idiomas.TXT_OBJ[idxGui][7][id] },
							{ "1", "4", "3", "1", si,
									CBO_ROTACION[Integer.parseInt(dObj[5])][id],
									Idiomas.TTT_OBJ[idxGui][6][id] },
							{ "0", "0", "1", "1", si,
									Idiomas.TXT_OBJ[idxGui][12][id], "3" },
							{ "0", "0", "1", "1", si,
									Idiomas.TXT_OBJ[idxGui][13][id] },
							{ "1", "0", "3", "1", si,
									Idiomas.CBO_TPO_TXT[Integer
											.parseInt(dObj[2])][id],
									Idiomas.TTT_OBJ[idxGui][12][id] },
							{ "0", "1", "1", "1", cboValor,
									Idiomas.TXT_OBJ[idxGui][14][id] },
							{ "1", "1", "3", "1", cboValor, dscValor,
									Idiomas.TTT_OBJ[idxGui][12][id] } }, null };
			// Acciones.
			String[][][] acciones = {
					null,
					null,
					{ null, null, null, null, null, null, null, null,
							{ "papiroInterfaces", "seleccionaTipoTexto", "" }, null },
					null,
					{ { "papiroInterfaces", "aceptarConfigurarTexto", "" },
							{ "papiroInterfaces", "eliminarObjeto", "S" },
							{ "papiroInterfaces", "cancelarGenerico", "" }, null } };
			String tit = Idiomas.TXT_OBJ[idxGui][0][id] + " ("
					+ Idiomas.LIBRE[52][id] + " " + dObj[1] + ")";
			// Crea la interfase del cuadro de dialogo.
			String[] opcGen = {
					tit,
					String.valueOf(5),
					"0",
					"0",
					"file:///" + UtlGeneral.PATH_SISTEMA
							+ Variables.pathAdicional + "/Ayuda/"
							+ "Ayuda_ConfTexto_" + id + ".html" };

			// El nombre del Frame
			// Cant de columnas.
			// Si es un FRAME?.
			// Cacha los Key?.
			// Ayuda en HTML..
			new GuiGenerica(f, id, disenio, parObj, objRelacionados, acciones,
					opcGen);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Desabilita o habilita el area de texto fijo TextosFijos segun se el caso.
	 * 
	 * @param gui
	 *            GuiGenerica
	 * @param entidad
	 *            int
	 * @param parametro
	 *            String
	 */

	public static void seleccionaTipoTexto(GuiGenerica gui, int entidad,
			String parametro) {
		// The fixed-text combo is enabled only for text types 0 and 1.
		if (gui.getIndiceCombo(2, 5) < 2) {
			gui.setEstadoGuiCombo(2, 6, true);
		} else {
			gui.setEstadoGuiCombo(2, 6, false);
		}
	}

	/**
	 * Acepta los datos para los texto y los guarda en el objeto seleccionado.
	 * [configurarTexto]
	 * 
	 * @param gui
	 *            GuiGenerica
	 * @param entidad
	 *            int
	 * @param parametro
	 *            String
	 */

	public static void aceptarConfigurarTexto(GuiGenerica gui, int entidad,
			String parametro) {
		// Builds a partial object row. Only the columns set here are passed to
		// agregarModificarObjeto.
		String[] datos = new String[14];
		// The type is found by its translated name. An unknown name becomes type 0.
		datos[2] = obtenerTxt(String.valueOf(gui.getStringCombo(2, 5)));
		datos[3] = gui.getTextGuiTextField(2, 0);
		datos[4] = gui.getTextGuiTextField(2, 1);
		datos[5] = String.valueOf(gui.getIndiceCombo(2, 4));
		String sql;
		// Fixed-text code 0 means none. For types 0 and 1, it is the code whose description
		// matches the chosen combo item.
		datos[7] = "0";
		if (Integer.valueOf(datos[2]) <= 1) {
			Object[] codDato = cxGui.obtenerFilaQuery(
					"SELECT codTexto FROM TextosFijos WHERE dscTexto = '"
							+ String.valueOf(gui.getStringCombo(2, 6)).replace("'", "''") + "'", false);
			if (codDato != null)
				datos[7] = (String) codDato[0];
		}
		// Busca el texto fijo asociado a ciertos tipos de texto.
		String addsql = "";
		// Types 2, 3, 86 and 90 get their fixed text by pattern on the description, in several
		// languages. The first row that matches wins, and this overrides any code set above.
		switch (Integer.valueOf(datos[2])) {
		case 2:
			// ENVASADO / PACK / EMB.
			addsql = "dscTexto like '%ENV:%' OR dscTexto like '%PACK%' OR dscTexto like '%EMB:%'";
			break;
		case 3:
			// VALIDO.
			addsql = "dscTexto like '%VTO:%' OR dscTexto like '%EXPR:%' OR dscTexto like '%VAL:%'";
			break;
		case 86:
			addsql = "dscTexto like '%CONSUMO PREFERENTE%' OR dscTexto like '%SHELF LIFE%'  OR dscTexto like '%CONSUMO PREFERIDO%' ";
			break;
		case 90:
			addsql = "dscTexto like '%DATOS ALMACENADOS EN MEMORIA%' OR dscTexto like '%DATA IN MEMORY%' OR dscTexto like '%DADOS ARMAZENADOS NA MEMRIA%' ";
			break;
		default:
			break; 
		}
		if (!addsql.equals("")) {
			sql = "SELECT codTexto FROM TextosFijos WHERE " + addsql;
			Object[] codDato = cxGui.obtenerFilaQuery(sql, true);
			if (codDato != null)
				datos[7] = (String) codDato[0];
		}
		// The font index is turned back to 1-based storage.
		datos[8] = String.valueOf(gui.getIndiceCombo(2, 0) + 1);
		datos[9] = gui.getTextGuiTextField(2, 2);
		datos[11] = gui.getStringCombo(2, 1);
		datos[12] = gui.getStringCombo(2, 2);
		// Obtiene el indice del tipo de justificado/color.
		String estilo = "i";
		// Combo indexes 0 to 5 map to the codes i, d, c, I, D and C. Uppercase means white letters
		// on a black background.
		switch (gui.getIndiceCombo(2, 3)) { // Setea el estilo.
		case 0: // Justificado a al izquirda.
			estilo = "i";
			break;
		case 1: // Justificado a al derecha.
			estilo = "d";
			break;
		case 2: // Justificado a al centro.
			estilo = "c";
			break;
		case 3: // Justificado a la izquierda tipo color 1 (fondo negro, letra
				// blanca).
			estilo = "I";
			break;
		case 4: // Justificado a la derecha tipo color 1 (fondo negro, letra
				// blanca).
			estilo = "D";
			break;
		case 5: // Justificado al centro tipo color 1 (fondo negro, letra
				// blanca).
			estilo = "C";
			break;
		default:
			break;
		}
		datos[13] = estilo;
		// Agrega o modifica el objeto en el escritorio.
		esc.agregarModificarObjeto(objetoSeleccionado - 1, datos);
		// Modifica la descripcion del objeto.

		String txt = gui.getStringCombo(2, 5);
		// For types 0 and 1, the desktop caption is the fixed text and not the type name.
		if (gui.getIndiceCombo(2, 5) == 0 || gui.getIndiceCombo(2, 5) == 1)
			txt = gui.getStringCombo(2, 6);
		esc.modificarDescripcionObjeto(objetoSeleccionado - 1, txt);
		// Informa accion.
		instancia.informarAccion(Idiomas.TXT_SISTEMA[0][9][id]); // Configurar
																// objetos.
		gui.dispose();
	}


	/**
	 * Obtiene el codigo para el tipo de txt.
	 * 
	 * @param txt
	 *            String
	 * @return idx String
	 */

	private static String obtenerTxt(String txt) {
		// Returns the combo position of a type name as a string, or "0" if none matches.
		String codigo = "0";
		for (int i = 0; i < Idiomas.CBO_TPO_TXT.length; i++) {
			if (Idiomas.CBO_TPO_TXT[i][id].equals(txt)) {
				codigo = String.valueOf(i);
				break;
			}
		}
		return codigo;
	}

	/**
	 * Elimina el objeto seleccionado. [configurarObjetos]
	 */

	public static void eliminarObjeto(GuiGenerica gui, int entidad,
			String parametro) {
		// After removal the slot's data is set back to nulls, so the slot reads as empty.
		esc.eliminarObjeto(objetoSeleccionado - 1);
		desreferencia();
		gui.dispose();
	}

	/**
	 * Elimina el objeto seleccionado y cierra el cuadro de dialogo.
	 * 
	 * @param gui
	 *            Finestra_JDialog
	 */

	public static void eliminarObjetoFinestra(Finestra_JDialog gui) {
		esc.eliminarObjeto(objetoSeleccionado - 1);
		desreferencia();
		gui.dispose();
	}

	/**
	 * Desreferencia el objeto eliminado.
	 */

	private static void desreferencia() {
		// Every field of the selected slot is set to null and written back, which leaves the slot
		// with no object number.
		String[] obtenerDatosObjeto = esc.obtenerDatosObjeto(objetoSeleccionado - 1);
		for (int i = 0; i < obtenerDatosObjeto.length; i++) {
			obtenerDatosObjeto[i] = null;
		}
		esc.agregarModificarObjeto(objetoSeleccionado - 1, obtenerDatosObjeto);
	}

	// #########################################################################

	private static String[][] CBO_COLORES_RECTA = {
			{ "Negro", "Black", "Preto" }, { "Gris", "Gray", "Cinza" } };

	/**
	 * Abre el submenu de configuracion de recta. [configurarObjetos]
	 * 
	 * @param titulo
	 *            String
	 */

	public static void configurarRecta(String titulo) {
		// Opens the line dialog. A vertical line is stored with width (column 9) equal to 1 and
		// its length in height (column 10). It is shown as rotation 90 with the height as its
		// length.
		String[] dObj = esc.obtenerDatosObjeto(objetoSeleccionado - 1);
		// Obtiene la longitud y rotacion de la recta a partir de los datos
		// almacenados.
		String longitud = String.valueOf(Integer.parseInt(dObj[9])
				/ TAMAÑO_PIXEL / FACTOR_PIXEL[tpoInterfase]);
		String rotacion = "0";
		if (Integer.parseInt(dObj[9]) == 1 && Integer.parseInt(dObj[10]) > 1) {
			longitud = String.valueOf(Integer.parseInt(dObj[10])
					/ TAMAÑO_PIXEL / FACTOR_PIXEL[tpoInterfase]);
			rotacion = "90";
		}
		int idxGui = 1;
		// Array de objetos relacionados.
		Object[][][] objRelacionados = new Object[2][1][4];
		objRelacionados[0][0][0] = "0";
		objRelacionados[0][0][1] = "90";
		objRelacionados[1][0][0] = CBO_COLORES_RECTA[0][id];
		objRelacionados[1][0][1] = CBO_COLORES_RECTA[1][id];
		// Diseno del cuadro de dialogo...
		int[][] disenio = { { 0 }, { 0 }, { 1, 3, 1, 3, 1, 3, 1, 7, 1, 7, 0 },
				{ 0 } };
		// Valores.
		String[][][] parObj = {
				null,
				null,
				{
						{ "0", "0", "1", "1", si, Idiomas.TXT_OBJ[idxGui][4][id] },
						{ "1", "0", "1", "1", si, dObj[3],
								Idiomas.TTT_OBJ[idxGui][4][id], "3", "0",
								"440" },
						{ "2", "0", "1", "1", si, Idiomas.TXT_OBJ[idxGui][5][id] },
						{ "3", "0", "1", "1", si, dObj[4],
								Idiomas.TTT_OBJ[idxGui][5][id], "3", "0",
								"999" },
						{ "0", "1", "1", "1", si, Idiomas.TXT_OBJ[idxGui][1][id] },
						{ "1", "1", "1", "1", si, longitud,
								Idiomas.TTT_OBJ[idxGui][1][id], "2", "02",
								"99" },
						{ "0", "2", "1", "1", nv, Idiomas.TXT_OBJ[idxGui][2][id] },
						{ "1", "2", "1", "1", nv, rotacion,
								Idiomas.TTT_OBJ[idxGui][2][id] },
						{ "0", "3", "1", "1", si, Idiomas.TXT_OBJ[idxGui][3][id] },
						{ "1", "3", "1", "1", si,
								CBO_COLORES_RECTA[Integer.parseInt(dObj[13])][id],
								Idiomas.TTT_OBJ[idxGui][3][id] } }, null };
		// Acciones.
		String[][][] acciones = {
				null,
				null,
				null,
				null,
				{ { "papiroInterfaces", "aceptarConfigurarRecta", "" },
						{ "papiroInterfaces", "eliminarObjeto", "L" },
						{ "papiroInterfaces", "cancelarGenerico", "" }, null } };
		String tit = Idiomas.TXT_OBJ[idxGui][0][id] + " ("
				+ Idiomas.LIBRE[52][id] + " " + dObj[1] + ")";
		// Crea la interfase del cuadro de dialogo.
		String[] opcGen = {
				tit,
				String.valueOf(5),
				"0",
				"0",
				"file:///" + UtlGeneral.PATH_SISTEMA + Variables.pathAdicional
						+ "/Ayuda/" + "Ayuda_ConfRectas_" + id + ".html" };

		// El nombre del Frame
		// Cant de columnas.
		// Si es un FRAME?.
		// Cacha los Key?.
		// Ayuda en HTML..
		new GuiGenerica(f, id, disenio, parObj, objRelacionados, acciones,
				opcGen);
	}

	/**
	 * Acepta la propiedades de la recta.
	 * 
	 * @param gui
	 *            GuiGenerica
	 * @param entidad
	 *            int
	 * @param parametro
	 *            String
	 */

	public static void aceptarConfigurarRecta(GuiGenerica gui, int entidad,
			String parametro) {
		// Length is multiplied into dots. At rotation 90 it goes into the height with width 1.
		// Otherwise it goes into the width with height 1. The colour index is kept in column 13.
		String[] datos = new String[14];
		datos[3] = gui.getTextGuiTextField(2, 0);
		datos[4] = gui.getTextGuiTextField(2, 1);
		datos[9] = String.valueOf(Integer.parseInt(gui.getTextGuiTextField(2, 2))
				* TAMAÑO_PIXEL * FACTOR_PIXEL[tpoInterfase]);
		datos[10] = "1";
		if (gui.getStringCombo(2, 0).equals("90")) {
			datos[9] = "1";
			datos[10] = String.valueOf(Integer.parseInt(gui
					.getTextGuiTextField(2, 2))
					* TAMAÑO_PIXEL * FACTOR_PIXEL[tpoInterfase]);
		}
		datos[13] = String.valueOf(gui.getIndiceCombo(2, 1));
		// Agrega o modifica el objeto en el escritorio.
		esc.agregarModificarObjeto(objetoSeleccionado - 1, datos);
		// Informa accion.
		instancia.informarAccion(Idiomas.TXT_SISTEMA[0][9][id]); // "Configurar
																// objetos."
		gui.dispose();
	}

	// #########################################################################

	/**
	 * Abre el submenu de configuracion de rectangulo. [configurarObjetos]
	 * 
	 * @param titulo
	 *            String
	 */

	public static void configurarRectangulo(String titulo) {
		// Width and height are shown in stored units, each limited to 1 to 99.
		String[] dObj = esc.obtenerDatosObjeto(objetoSeleccionado - 1);
		int idxGui = 2;
		// Diseno del cuadro de dialogo...
		int[][] disenio = { { 0 }, { 0 }, { 1, 3, 1, 3, 0 }, { 0 } };
		// Valores.
		String[][][] parObj = {
				null,
				null,
				{
						{ "0", "0", "1", "1", si, Idiomas.TXT_OBJ[idxGui][1][id] },
						{ "1", "0", "1", "1", si,
								String.valueOf(Integer.parseInt(dObj[9])
										/ TAMAÑO_PIXEL
										/ FACTOR_PIXEL[tpoInterfase]),
								Idiomas.TTT_OBJ[idxGui][0][id], "2", "01", "99" },
						{ "0", "1", "1", "1", si, Idiomas.TXT_OBJ[idxGui][2][id] },
						{ "1", "1", "1", "1", si,
								String.valueOf(Integer.parseInt(dObj[10])
										/ TAMAÑO_PIXEL
										/ FACTOR_PIXEL[tpoInterfase]),
								Idiomas.TTT_OBJ[idxGui][1][id], "2", "01", "99" }, }, null };
		// Acciones.
		String[][][] acciones = {
				null,
				null,
				null,
				null,
				{ { "papiroInterfaces", "aceptarConfigurarRectangulo", "" },
						{ "papiroInterfaces", "eliminarObjeto", "R" },
						{ "papiroInterfaces", "cancelarGenerico", "" }, null } };
		String tit = Idiomas.TXT_OBJ[idxGui][0][id] + " ("
				+ Idiomas.LIBRE[52][id] + " " + dObj[1] + ")";
		// Crea la interfase del cuadro de dialogo.
		String[] opcGen = {
				tit,
				String.valueOf(5),
				"0",
				"0",
				"file:///" + UtlGeneral.PATH_SISTEMA + Variables.pathAdicional
						+ "/Ayuda/" + "Ayuda_ConfRectangulo_" + id + ".html" };

		// El nombre del Frame
		// Cant de columnas.
		// Si es un FRAME?.
		// Cacha los Key?.
		// Ayuda en HTML..
		new GuiGenerica(f, id, disenio, parObj, null, acciones, opcGen);
	}

	/**
	 * Acepta la propiedades del rectangulo.
	 * 
	 * @param gui
	 *            GuiGenerica
	 * @param entidad
	 *            int
	 * @param parametro
	 *            String
	 */

	public static void aceptarConfigurarRectangulo(GuiGenerica gui,
			int entidad, String parametro) {
		// Only the size columns are set. Position and the other properties are left to
		// agregarModificarObjeto.
		String[] datos = new String[14];
		datos[9] = String.valueOf(Integer.parseInt(gui.getTextGuiTextField(2, 0))
				* TAMAÑO_PIXEL * FACTOR_PIXEL[tpoInterfase]);
		datos[10] = String.valueOf(Integer.parseInt(gui.getTextGuiTextField(2, 1))
				* TAMAÑO_PIXEL * FACTOR_PIXEL[tpoInterfase]);
		// Agrega o modifica el objeto en el escritorio.
		esc.agregarModificarObjeto(objetoSeleccionado - 1, datos);
		// Informa accion.
		instancia.informarAccion(Idiomas.TXT_SISTEMA[0][9][id]); 
		gui.dispose();
	}

	// #########################################################################

	private static String[][] CBO_TPO_COD_BARRAS = { { "EAN 13", "EAN 13", "EAN 13" },
			{ "EAN 13 alternativo", "Alternative EAN 13", "EAN 13 alternativo" }, { "CODE 128", "CODE 128", "CODE 128" } };

	/**
	 * Abre el submenu de configuracion de codigo de barra [configurarObjetos]
	 * 
	 * @param titulo
	 *            String
	 */

	public static void configurarCodBarra(String titulo) {
		String[] dObj = esc.obtenerDatosObjeto(objetoSeleccionado - 1);
		// Obtiene el tipo y si es que tiene nro.
		boolean conNro = true;
		// Stored barcode types: 1, 4 and 3 are EAN 13, alternative EAN 13 and CODE 128 with a
		// printed number. Adding 10 (11, 14, 13) gives the same kinds without the number. Any
		// other value shows as EAN 13.
		int idxTipoBarra = Integer.parseInt(dObj[2]);
		if (idxTipoBarra == 1) { // EAN 13 con nro.
			idxTipoBarra = 0;
			conNro = true;
		} else if (idxTipoBarra == 11) { // EAN 13 sin nro.
			idxTipoBarra = 0;
			conNro = false;
		} else if (idxTipoBarra == 4) { // EAN 13 Alternativo con nro.
			idxTipoBarra = 1;
			conNro = true;
		} else if (idxTipoBarra == 14) { // EAN 13 Alternativo sin nro.
			idxTipoBarra = 1;
			conNro = false;
		} else if (idxTipoBarra == 3) { // CODE 128 con nro.
			idxTipoBarra = 2;
			conNro = true;
		} else if (idxTipoBarra == 13) { // CODE 128 sin nro.
			idxTipoBarra = 2;
			conNro = false;
		} else
			idxTipoBarra = 0;
		String cboBarras = CBO_TPO_COD_BARRAS[idxTipoBarra][id];
		String rotacion = CBO_ROTACION[0][id];
		// A missing or out-of-range rotation falls back to 0°.
		try {
			rotacion = CBO_ROTACION[Integer.parseInt(dObj[5])][id];
		} catch (Exception e) {
		}
		int idxGui = 3;
		// Array de objetos relacionados.
		Object[][][] objRelacionados = new Object[3][1][4];
		for (int i = 0; i < 4; i++)
			objRelacionados[0][0][i] = String.valueOf(i + 1);
		objRelacionados[1][0][0] = CBO_ROTACION[0][id];
		objRelacionados[1][0][1] = CBO_ROTACION[1][id];
		objRelacionados[1][0][2] = CBO_ROTACION[2][id];
		objRelacionados[1][0][3] = CBO_ROTACION[3][id];
		for (int i = 0; i < CBO_TPO_COD_BARRAS.length; i++)
			objRelacionados[2][0][i] = CBO_TPO_COD_BARRAS[i][id];
		// Diseno del cuadro de dialogo...
		int[][] disenio = { { 0 }, { 0 },
				{ 1, 3, 1, 3, 1, 7, 1, 3, 1, 7, 1, 7, 12, 0 }, { 0 } };
		// Valores.
		String[][][] parObj = {
				null,
				null,
				{
						{ "0", "0", "1", "1", si, Idiomas.TXT_OBJ[idxGui][6][id] },
						{ "1", "0", "1", "1", si, dObj[3],
								Idiomas.TTT_OBJ[idxGui][6][id], "3", "0",
								"440" },
						{ "2", "0", "1", "1", si, Idiomas.TXT_OBJ[idxGui][7][id] },
						{ "3", "0", "1", "1", si, dObj[4],
								Idiomas.TTT_OBJ[idxGui][7][id], "3", "0",
								"999" },
						{ "0", "1", "1", "1", si, Idiomas.TXT_OBJ[idxGui][1][id] },
						{ "1", "1", "1", "1", si, dObj[9],
								Idiomas.TTT_OBJ[idxGui][0][id] },
						{ "2", "1", "1", "1", si, Idiomas.TXT_OBJ[idxGui][2][id] },
						{ "3", "1", "1", "1", si,
								String.valueOf(Integer.parseInt(dObj[10])
										/ TAMAÑO_PIXEL
										/ FACTOR_PIXEL[tpoInterfase]),
								Idiomas.TTT_OBJ[idxGui][1][id], "2", "01", "99" },
						{ "0", "2", "1", "1", si, Idiomas.TXT_OBJ[idxGui][3][id] },
						{ "1", "2", "1", "1", si, rotacion,
								Idiomas.TTT_OBJ[idxGui][2][id] },
						{ "0", "3", "1", "1", si, Idiomas.TXT_OBJ[idxGui][4][id] },
						{ "1", "3", "1", "1", si, cboBarras,
								Idiomas.TTT_OBJ[idxGui][3][id] },
						{ "2", "3", "2", "1", si, Idiomas.TXT_OBJ[idxGui][5][id],
								String.valueOf(conNro),
								Idiomas.TTT_OBJ[idxGui][4][id] } }, null };
		// Acciones.
		String[][][] acciones = {
				null,
				null,
				null,
				null,
				{ { "papiroInterfaces", "aceptarConfigurarCodBarra", "" },
						{ "papiroInterfaces", "eliminarObjeto", "C" },
						{ "papiroInterfaces", "cancelarGenerico", "" }, null } };
		String tit = Idiomas.TXT_OBJ[idxGui][0][id] + " ("
				+ Idiomas.LIBRE[52][id] + " " + dObj[1] + ")";
		// Crea la interfase del cuadro de dialogo.
		String[] opcGen = {
				tit,
				String.valueOf(5),
				"0",
				"0",
				"file:///" + UtlGeneral.PATH_SISTEMA + Variables.pathAdicional
						+ "/Ayuda/" + "Ayuda_ConfCodBarras_" + id + ".html" };

		// El nombre del Frame
		// Cant de columnas.
		// Si es un FRAME?.
		// Cacha los Key?.
		// Ayuda en HTML..
		new GuiGenerica(f, id, disenio, parObj, objRelacionados, acciones,
				opcGen);
	}

	/**
	 * Acepta las propiedades del codigo de barras.
	 * 
	 * @param gui
	 *            GuiGenerica
	 * @param entidad
	 *            int
	 * @param parametro
	 *            String
	 */

	public static void aceptarConfigurarCodBarra(GuiGenerica gui, int entidad,
			String parametro) {
		String[] datos = new String[14];
		int idxTipo = 1;
		// The reverse of the mapping in configurarCodBarra. For example, CODE 128 without the
		// number is 3 + 10 = 13.
		if (gui.getIndiceCombo(2, 2) == 1) // EAN 13 Alternativo con nro.
			idxTipo = 4;
		else if (gui.getIndiceCombo(2, 2) == 2) // CODE 128
			idxTipo = 3;
		if (gui.isSelected(2, 0)) // Tipo.
			;
		else
			idxTipo += 10;
		datos[2] = String.valueOf(idxTipo);
		datos[3] = gui.getTextGuiTextField(2, 0);
		datos[4] = gui.getTextGuiTextField(2, 1);
		datos[5] = String.valueOf(gui.getIndiceCombo(2, 1));
		// The module value chosen in the first combo goes into both column 9 and column 11.
		datos[9] = datos[11] = gui.getStringCombo(2, 0);
		datos[10] = String.valueOf(Integer.parseInt(gui.getTextGuiTextField(2, 2))
				* TAMAÑO_PIXEL * FACTOR_PIXEL[tpoInterfase]);
		// Agrega o modifica el objeto en el escritorio.
		esc.agregarModificarObjeto(objetoSeleccionado - 1, datos);
		// Informa accion.
		instancia.informarAccion(Idiomas.TXT_SISTEMA[0][9][id]); // Configurar
																// objetos.
		gui.dispose();
	}

	// #########################################################################

	private static String[][] CBO_TPO_COD_BARRAS_QR = { 
			{ "QR EAN 13", "QR EAN 13", "QR EAN 13" },
			{ "QR EAN 13 alternativo", "Alternative QR EAN 13", "QR EAN 13 alternativo" },
			{ "QR EAN 13 externo", "External QR EAN 13", "QR EAN 13 externo" },
			{ "QR CODE 128", "QR CODE 128", "QR CODE 128" },
			{ "QR DATA LINK", "QR DATA LINK", "QR DATA LINK" } 
			};

	/**
	 * Abre el submenu de configuracion de codigo de barra [configurarObjetos]
	 * 
	 * @param titulo
	 *            String
	 */
	public static void configurarCodBarraQR(String titulo) {
		String[] dObj = esc.obtenerDatosObjeto(objetoSeleccionado - 1);
		// Obtiene el tipo y si es que tiene prefijo.
		boolean conPre = true;
		// Stored QR types: 1, 2 and 3 are the EAN 13 kinds without a prefix, and 5, 6 and 7 are
		// the same with it. 8 and 9 are CODE 128 without and with it, and 10 is DATA LINK. Other
		// values show as type 0.
		int idxTipoBarra = Integer.parseInt(dObj[2]);
		if (idxTipoBarra == 1) { // EAN 13
			idxTipoBarra = 0;
			conPre = false;
		} else if (idxTipoBarra == 5) { // EAN 13 
			idxTipoBarra = 0;
			conPre = true;
		} else if (idxTipoBarra == 2) { // EAN 13 Alt.
			idxTipoBarra = 1;
			conPre = false;
		} else if (idxTipoBarra == 6) { // EAN 13 Alt.
			idxTipoBarra = 1;
			conPre = true;
		} else if (idxTipoBarra == 3) { // EAN 13 Ext. 
			idxTipoBarra = 2;
			conPre = false;
		} else if (idxTipoBarra == 7) { // EAN 13 Ext.
			idxTipoBarra = 2;
			conPre = true;
		} 
		else if (idxTipoBarra == 8) { // QR CODE 128 
			idxTipoBarra = 3;
			conPre = false;
		} else if (idxTipoBarra == 9) { // QR CODE 128 
			idxTipoBarra = 3;
			conPre = true;
		} else if (idxTipoBarra == 10) { // QR DATA LINK 
			idxTipoBarra = 4;
			conPre = false;
		} else
			idxTipoBarra = 0;
		String cboBarras = CBO_TPO_COD_BARRAS_QR[idxTipoBarra][id];
		String rotacion = CBO_ROTACION[0][id];
		try {
			rotacion = CBO_ROTACION[Integer.parseInt(dObj[5])][id];
		} catch (Exception e) {
		}
		int idxGui = 5;
		// Array de objetos relacionados.
		Object[][][] objRelacionados = new Object[3][1][6];
		for (int i = 0; i < 4; i++)
			objRelacionados[0][0][i] = String.valueOf(i + 1);
		objRelacionados[1][0][0] = CBO_ROTACION[0][id];
		objRelacionados[1][0][1] = CBO_ROTACION[1][id];
		objRelacionados[1][0][2] = CBO_ROTACION[2][id];
		objRelacionados[1][0][3] = CBO_ROTACION[3][id];
		for (int i = 0; i < CBO_TPO_COD_BARRAS_QR.length; i++)
			objRelacionados[2][0][i] = CBO_TPO_COD_BARRAS_QR[i][id];
		// Diseno del cuadro de dialogo...
		int[][] disenio = { { 0 }, { 0 }, { 1, 3, 1, 3, 1, 7, 1, 3, 1, 7, 1, 7, 12, 0 }, { 0 } };
		// Valores.
		String[][][] parObj = {
				null,
				null,
				{
						{ "0", "0", "1", "1", si, Idiomas.TXT_OBJ[idxGui][6][id] },
						{ "1", "0", "1", "1", si, dObj[3], Idiomas.TTT_OBJ[idxGui][6][id], "3", "0", "440" },
						{ "2", "0", "1", "1", si, Idiomas.TXT_OBJ[idxGui][7][id] },
						{ "3", "0", "1", "1", si, dObj[4], Idiomas.TTT_OBJ[idxGui][7][id], "3", "0", "999" },
						{ "0", "1", "1", "1", si, Idiomas.TXT_OBJ[idxGui][1][id] },
						{ "1", "1", "1", "1", si, dObj[9], Idiomas.TTT_OBJ[idxGui][0][id] },
						
						{ "2", "1", "1", "1", nv, Idiomas.TXT_OBJ[idxGui][2][id] },
						{ "3", "1", "1", "1", nv, String.valueOf(Integer.parseInt(dObj[10]) / TAMAÑO_PIXEL / FACTOR_PIXEL[tpoInterfase]), Idiomas.TTT_OBJ[idxGui][1][id], "2", "01", "99" },
						{ "0", "2", "1", "1", si, Idiomas.TXT_OBJ[idxGui][3][id] },
						{ "1", "2", "1", "1", si, rotacion, Idiomas.TTT_OBJ[idxGui][2][id] },
						{ "0", "3", "1", "1", si, Idiomas.TXT_OBJ[idxGui][4][id] },
						{ "1", "3", "1", "1", si, cboBarras, Idiomas.TTT_OBJ[idxGui][3][id] },
						{ "2", "3", "2", "1", si, Idiomas.TXT_OBJ[idxGui][5][id], String.valueOf(conPre),
								Idiomas.TTT_OBJ[idxGui][4][id] } 
						}, null };
		// Acciones.
		String[][][] acciones = {
				null,
				null,
				null,
				null,
				{ { "papiroInterfaces", "aceptarConfigurarCodBarraQR", "" },
						{ "papiroInterfaces", "eliminarObjeto", "Q" }, 
						{ "papiroInterfaces", "cancelarGenerico", "" }, null } };
		String tit = Idiomas.TXT_OBJ[idxGui][0][id] + " ("
				+ Idiomas.LIBRE[52][id] + " " + dObj[1] + ")";
		// Crea la interfase del cuadro de dialogo.
		String[] opcGen = {
				tit,
				String.valueOf(5),
				"0",
				"0",
				"file:///" + UtlGeneral.PATH_SISTEMA + Variables.pathAdicional
						+ "/Ayuda/" 
						+ "Ayuda_ConfCodBarras_" + id + ".html"
						};

		// El nombre del Frame
		// Cant de columnas.
		// Si es un FRAME?.
		// Cacha los Key?.
		// Ayuda en HTML..
		new GuiGenerica(f, id, disenio, parObj, objRelacionados, acciones,
				opcGen);
	}

	/**
	 * Acepta las propiedades del codigo QR
	 * 
	 * @param gui
	 *            GuiGenerica
	 * @param entidad
	 *            int
	 * @param parametro
	 *            String
	 */

	public static void aceptarConfigurarCodBarraQR(GuiGenerica gui, int entidad,
			String parametro) {
		String[] datos = new String[14];
		// The combo index is 1-based here before the prefix flag maps it to a stored type.
		int idxTipo = gui.getIndiceCombo(2, 2) + 1;
		boolean pre = false;
		pre = gui.isSelected(2, 0);
		idxTipo = colocaTipoQRCorrecto(idxTipo, pre);
		datos[2] = String.valueOf(idxTipo);
		datos[3] = gui.getTextGuiTextField(2, 0);
		datos[4] = gui.getTextGuiTextField(2, 1);
		datos[5] = String.valueOf(gui.getIndiceCombo(2, 1));
		datos[9] = datos[11] = gui.getStringCombo(2, 0);
		datos[10] = String.valueOf(Integer.parseInt(gui.getTextGuiTextField(2, 2))
				* TAMAÑO_PIXEL * FACTOR_PIXEL[tpoInterfase]);
		// Agrega o modifica el objeto en el escritorio.
		esc.agregarModificarObjeto(objetoSeleccionado - 1, datos);
		// Informa accion.
		instancia.informarAccion(Idiomas.TXT_SISTEMA[0][9][id]); // Configurar
																// objetos.
		gui.dispose();
	}

	// Convierte el indice del combo QR en el tipo almacenado segun tenga prefijo.
	private static int colocaTipoQRCorrecto(int idxTipo, boolean pre) {
		 // For example, combo 4 with a prefix gives 9, and without one gives 8. Combo 5 always
		 // gives 10. Values outside 1 to 5 are returned as they are.
		 switch (idxTipo) {
         case 1: if (pre) { idxTipo = 5; } else { idxTipo = 1; }
                 break;
         case 2: if (pre) { idxTipo = 6; } else { idxTipo = 2; }
        	 	 break;
         case 3: if (pre) { idxTipo = 7; } else { idxTipo = 3; }
         	 	 break;
         case 4: if (pre) { idxTipo = 9; } else { idxTipo = 8; }
 	 	 	 	 break;
         case 5: idxTipo = 10; 
                 break;
         }

		return idxTipo;
	}
	
	// #########################################################################

	private static String[][] CBO_IMAGEN = {
			{ "Imagen de la empresa activa", "Company image",
					"Imagem da empresa ativa" },
			{ "Seleccionar desde archivo", "Select from file",
					"Selecionar do arquivo" } };

	/**
	 * Abre el submenu de configuracion de imagenes. [configurarObjetos]
	 * 
	 * @param titulo
	 *            String
	 */
	public static void configurarImagen(String titulo) {
		// Opens the image dialog. Image codes 67 to 99, or a nutritional mode already set, turn on
		// nutritional mode and make the position field visible.
		String[] dObj = esc.obtenerDatosObjeto(objetoSeleccionado - 1);

		imagenSeleccionadaAnterior = "";
		imagenSeleccionada = "";
		String cboTipo = dObj[7];

		String visibilidad = nv;
		int posición = 1;
		if (papiro.isImagenNutricional()
				|| ((Integer.valueOf(cboTipo) >= 67) && (Integer.valueOf(cboTipo) <= 99))) {

			papiro.setImagenNutricional(true);
			visibilidad = si;
			// For a new image (code 0), the position is taken from the sequence number of the
			// nutritional image found last. For example, number 97 gives 100 - 97 + 1 = 4. With
			// none found, numero stays 100 and gives 1.
			if ((objetoSeleccionado > 1) && cboTipo.equals("0")) {
				int numero = 100;
				String[][] total = esc.obtenerDatosObjetos();
				// The scan stops at the first slot with no data in column 0.
				for (String[] objeto : total) {
					if (objeto[0] == null)
						break;
					//
					if (objeto[6].equals("B")) {
						if ((Integer.valueOf(Integer.valueOf(objeto[7])) >= 67) && (Integer.valueOf(Integer.valueOf(objeto[7])) <= 99)) {
							// objeto con codigo de imagen nutricional
							numero = Integer.valueOf(objeto[2]);
						}
					}
				}
				posición = 100 - numero + 1;
			} else if (!cboTipo.equals("0")) {
				// An existing image shows 100 minus its sequence number. For example, 96 shows as
				// 4. aceptarConfigurarImagen reverses this.
				posición = 100 - Integer.valueOf(dObj[2]);
			}
		}
		// A positive image code loads its path, so the preview starts with the current image.
		if (dObj[7] != null && dObj[7].length() > 0 && Integer.parseInt(dObj[7]) > 0) {
			imagenSeleccionadaAnterior = imagenSeleccionada = obtenerPathImagen(Integer.parseInt(dObj[7]));
		}
		int idxGui = 4;
		// Array de objetos relacionados.
		Object[][][] objRelacionados = new Object[1][1][CBO_IMAGEN.length];
		for (int i = 0; i < CBO_IMAGEN.length; i++)
			objRelacionados[0][0][i] = CBO_IMAGEN[i][id];
		// Diseno del cuadro de dialogo...
		int[][] disenio = { { 0 }, { 0 },
				{ 1, 3, 1, 3, 1, 3, 1, 3, 1, 1, 3, 1, 1, 3, 14, 11, 1, 6, 0 },
				{ 0 } };
		// Valores.
		String[][][] parObj = {
				null,
				null,
				{
						{ "0", "0", "1", "1", visibilidad, Idiomas.TXT_OBJ[idxGui][8][id] },
						{ "1", "0", "1", "1", visibilidad, String.format("%02d", posición),
								Idiomas.TTT_OBJ[idxGui][6][id], "2", "1", "30" },
						{ "0", "1", "1", "1", si, Idiomas.TXT_OBJ[idxGui][5][id] },
						{ "1", "1", "1", "1", si, dObj[3],
								Idiomas.TTT_OBJ[idxGui][4][id], "3", "0",
								"440" },
						{ "2", "1", "1", "1", si, Idiomas.TXT_OBJ[idxGui][6][id] },
						{ "3", "1", "1", "1", si, dObj[4],
								Idiomas.TTT_OBJ[idxGui][5][id], "3", "0",
								"999" },
						{ "0", "2", "1", "1", si, Idiomas.TXT_OBJ[idxGui][1][id] },
						{ "1", "2", "1", "1", no,
								String.valueOf(Integer.parseInt(dObj[9])
										/ TAMAÑO_PIXEL
										/ FACTOR_PIXEL[tpoInterfase]),
								Idiomas.TTT_OBJ[idxGui][0][id], "2", "01", "99" },
						{ "2", "1", "1", "1", nv, "(" + dObj[9] + " dots)" },
						{ "0", "3", "1", "1", si, Idiomas.TXT_OBJ[idxGui][2][id] },
						{ "1", "3", "1", "1", no,
								String.valueOf(Integer.parseInt(dObj[10])
										/ TAMAÑO_PIXEL
										/ FACTOR_PIXEL[tpoInterfase]),
								Idiomas.TTT_OBJ[idxGui][1][id], "2", "01", "99" },
						{ "2", "2", "1", "1", nv, "(" + dObj[10] + " dots)" },
						{ "0", "4", "1", "1", si, 
								papiro.isImagenNutricional() ? Idiomas.TXT_OBJ[idxGui][9][id] : Idiomas.TXT_OBJ[idxGui][3][id] },
						{ "1", "4", "3", "1", no, cboTipo,
								Idiomas.TTT_OBJ[idxGui][2][id], "4", "0000",
								"9999" },
						{ "4", "4", "2", "1", si, Idiomas.TXT_OBJ[idxGui][4][id],
								"115", "25", "papiroInterfaces",
								"seleccionarImagen", "I" },
						{ "0", "6", "3", "1", si, imagenSeleccionada, "150",
								"100", "true" },
						{ "0", "7", "4", "1", si, Idiomas.TXT_OBJ[idxGui][7][id] },
						{ "0", "8", "5", "1", no, imagenSeleccionada, "3",
								"40", "" } }, null };
		// Acciones.
		String[][][] acciones = {
				null,
				null,
				{ null, null, null,
						{ "papiroInterfaces", "mostrarDots", "IMG_X" },
						{ "papiroInterfaces", "mostrarDots", "IMG_Y" }, null },
				null,
				{ { "papiroInterfaces", "aceptarConfigurarImagen", "" },
						{ "papiroInterfaces", "eliminarObjeto", "B" },
						{ "papiroInterfaces", "cancelarGenerico", "" }, null } };
		String tit = Idiomas.TXT_OBJ[idxGui][0][id] + " ("
				+ Idiomas.LIBRE[52][id] + " " + dObj[1] + ")";
		// Crea la interfase del cuadro de dialogo.
		String[] opcGen = {
				tit,
				String.valueOf(5),
				"0",
				"0",
				"file:///" + UtlGeneral.PATH_SISTEMA + Variables.pathAdicional
						+ "/Ayuda/" + "Ayuda_ConfImagenes_" + id + ".html" };

		// El nombre del Frame
		// Cant de columnas.
		// Si es un FRAME?.
		// Cacha los Key?.
		// Ayuda en HTML..
		new GuiGenerica(f, id, disenio, parObj, objRelacionados, acciones,
				opcGen);
	}

	/**
	 * Abre la consulta de imagenes y carga la seleccionada. [configurarImagen]
	 * 
	 * @param gui
	 *            GuiGenerica
	 * @param parametro
	 *            String
	 */

	public static void seleccionarImagen(GuiGenerica gui, String parametro) {
		// The image list is limited to codes 67 to 99 in nutritional mode and leaves them out
		// otherwise. Choosing one fills in the code, the preview and the path, and a size taken
		// from the image file.
		if (parametro.equals("I")) {
			// Determino el origen de la informacion a leer del Archivo.
			String encabezado = "Todas las imagenes";
			String query = "";
			if (papiro.isImagenNutricional()) { 
				// SALVEDAD: Imagen INFORMACION NUTRICIONAl
				query = "SELECT * FROM IMAGENES WHERE CODIMAGEN >= 67 AND CODIMAGEN <= 99";
			} else {
				// cualquier OTRO tipo.
				query = "SELECT * FROM IMAGENES WHERE CODIMAGEN NOT IN(SELECT CODIMAGEN FROM IMAGENES WHERE CODIMAGEN >= 67 AND CODIMAGEN <= 99)";
			}
			String[] resultado = GuiInterfaces.consultaConResultado(f, cx, id,
					GuiGenerica.BOT_GUI[4][id], encabezado, query, "IMAGENES");
			if (resultado != null && resultado[0] != null) {
				// Se recupera los datos de la imagen seleccionada
				gui.setTextGuiTextField(2, 5, resultado[0]);
				imagenSeleccionada = resultado[2];
				gui.cambiarImagen(2, 8, imagenSeleccionada);
				gui.setTextGuiTextArea(2, 0, imagenSeleccionada);
				// Recuperar tamano real.
				Image imgTemp = UtlGeneral.cargarImagen(imagenSeleccionada);
				int ancho = imgTemp.getWidth(null);
				int alto = imgTemp.getHeight(null);
				// Lleno todo con multiplos del tamano del pixel.
				int resto = ancho % TAMAÑO_PIXEL;
				if (resto != 0)
					ancho = ancho + TAMAÑO_PIXEL - resto;
				gui.setTextGuiTextField(2, 3, String.valueOf(ancho
						/ TAMAÑO_PIXEL / FACTOR_PIXEL[tpoInterfase]));
				// Autoseteo de los PUNTOS.
				mostrarDots(gui, 1, "IMG_X");
				resto = alto % TAMAÑO_PIXEL;
				if (resto != 0)
					alto = alto + TAMAÑO_PIXEL - resto;
				gui.setTextGuiTextField(2, 4, String.valueOf(alto
						/ TAMAÑO_PIXEL / FACTOR_PIXEL[tpoInterfase]));
				// Autoseteo de los PUNTOS.
				mostrarDots(gui, 1, "IMG_Y");
			}// End if result
		}
	}

	/**
	 * Acepta las propiedades de la imagen. [configurarImagen]
	 * 
	 * @param gui
	 *            GuiGenerica
	 * @param entidad
	 *            int
	 * @param parametro
	 *            String
	 */

	public static void aceptarConfigurarImagen(GuiGenerica gui, int entidad,
			String parametro) {
		String[] datos = new String[14];
		datos[3] = gui.getTextGuiTextField(2, 1);
		datos[4] = gui.getTextGuiTextField(2, 2);
		// In nutritional mode, the sequence number is stored as 100 minus the position. For
		// example, 4 gives 96. Other images always get 1.
		if (papiro.isImagenNutricional()) 
			datos[2] = String.valueOf((Integer.valueOf(gui.getTextGuiTextField(2, 0)) - 100) * -1);
		else
			datos[2] = "1";
		datos[7] = String.valueOf(Integer.parseInt(gui
				.getTextGuiTextField(2, 5)));
		datos[9] = String.valueOf(Integer.parseInt(gui.getTextGuiTextField(2, 3))
				* TAMAÑO_PIXEL * FACTOR_PIXEL[tpoInterfase]);
		datos[10] = String.valueOf(Integer.parseInt(gui.getTextGuiTextField(2, 4))
				* TAMAÑO_PIXEL * FACTOR_PIXEL[tpoInterfase]);
		// Agrega o modifica el objeto en el escritorio.
		esc.agregarModificarObjeto(objetoSeleccionado - 1, datos);
		// Modifica la ruta de la imagen del objeto.
		esc.modificarImagenObjeto(objetoSeleccionado - 1, imagenSeleccionada);
		imagenSeleccionada = "";
		// Informa accion.
		papiroInterfaces.instancia.informarAccion(Idiomas.TXT_SISTEMA[0][9][id]); // "Configurar
																					// objetos."
		gui.dispose();
	}

	/**
	 * Si la imagen no esta asociada a ninguna empresa, borra su registro e
	 * informa la novedad a los equipos.
	 * 
	 * @param pathImagen
	 *            String
	 */
	public static void borrarImagen(String pathImagen) {
		// Obtiene el codigo de la imagen a borrar.
		int cod = obtenerOgenerarCodigoImagen(0, pathImagen);
		// The image is deleted only when no company refers to it, and then a delete notice (0,
		// equipment, 24, code) is added for each listed equipment.
		String query = "SELECT * FROM Empresas WHERE codImagen = "
				+ String.valueOf(cod);
		boolean existe = false;
		if (cxGui.obtenerString(query).length() > 0) {
			existe = true;
		}
		if (!existe) {
			cxGui.eliminarSql("DELETE FROM Imagenes WHERE codImagen = "
					+ String.valueOf(cod), false);
			// Obtiene los equipos de la DB
			query = "SELECT * FROM Equipos WHERE modelo = '4000' OR modelo = '4000VB' OR modelo = '4000LED' OR modelo = '4000LCD' ORDER BY nroEquipo";
			cxGui.ejecutarQuerySecundario(query);
			try {
				// Recorre cada equipo.
				while (cxGui.rsTemp.next()) {
					String numero = cxGui.rsTemp.getString(1);
					String qInsert = "INSERT INTO Novedades VALUES (" + 0
							+ ", " + numero + ", " + 24 + ", " + cod + ", "
							+ 0 + ", " + 0 + ")";
					cxGui.insertarSql(qInsert, false);
				}
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Obtienen / genera el codigo para la imagen.
	 * 
	 * @param tpoImagen
	 *            int
	 * @param pathImagen
	 *            String
	 * @return codigo int
	 */
	public static int obtenerOgenerarCodigoImagen(int tpoImagen,
			String pathImagen) {
		// Returns the code of the image at this path. If there is none, it creates the code as the
		// highest existing one plus one and adds a notice for each equipment. An empty path
		// returns 0 and writes nothing.
		if (pathImagen.length() > 0) {
			// Verifica si no existe la imagen.
			String query = "SELECT codImagen FROM Imagenes WHERE pathImagen = "
					+ "'" + pathImagen.replace("'", "''") + "'";
			int codigo = 0;
			try {
				// An empty or non-numeric lookup result throws, which leads into creating the
				// code.
				codigo = Integer.parseInt(cxGui.obtenerString(query));
			} // End try.
			catch (Exception e) {
				// En el caso de que no obtenga un codigo lo genera.
				int ultNro = cxGui.obtenerUltimoNro("codImagen", "Imagenes",
						false) + 1;
				cxGui.insertarSql("INSERT INTO Imagenes VALUES("
						+ String.valueOf(ultNro) + ", " + tpoImagen + ", " + "'"
						+ pathImagen.replace("'", "''") + "'" + ")", false);
				// Obtiene los equipos de la DB
				query = "SELECT * FROM Equipos WHERE modelo = '4000' OR modelo = '4000VB' OR modelo = '4000LED' OR modelo = '4000LCD' ORDER BY nroEquipo";
				cxGui.ejecutarQuerySecundario(query);
				try {
					// Recorre cada equipo.
					while (cxGui.rsTemp.next()) {
						String numero = cxGui.rsTemp.getString(1);
						String qInsert = "INSERT INTO Novedades VALUES (" + 10
								+ ", " + numero + ", " + 24 + ", " + ultNro
								+ ", " + 0 + ", " + 0 + ")";
						cxGui.insertarSql(qInsert, false);
					}
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
				codigo = ultNro;
			}
			return codigo;
		} // End if verifica pathImagen
		else
			return 0;
	}

	/**
	 * Obtiene la ruta de la imagen.
	 * 
	 * @param codImagen
	 *            int
	 * @return pathImagen String
	 */

	public static String obtenerPathImagen(int codImagen) {
		String query = "SELECT pathImagen FROM Imagenes WHERE codImagen = "
				+ String.valueOf(codImagen);
		return cxGui.obtenerString(query);
	}

	// #########################################################################

	/**
	 * Procedimiento generico para cancelar.
	 */

	public static void cancelarGenerico(GuiGenerica gui, int entidad,
			String parametro) {
		// This clears the dialog's fields through GuiGenerica.
		gui.vaciarInterface();
	}

	/**
	 * Cancela el cuadro de dialogo.
	 * 
	 * @param gui
	 *            JDialog
	 */

	public static void cancelar(Finestra_JDialog gui, String nomObjeto,
			Object parametro) {
		gui.dispose();
		// Closing this dialog opens the object list again, with the parameter as its title.
		configurarObjetos(parametro.toString());
	}

	/**
	 * Cierra la lista de objetos.
	 */
	public static void salir(Finestra_JDialog gui, String nomObjeto,
			Object parametro) {
		gui.dispose();
	}

	// #########################################################################

	/**
	 * Arma la segunda ventana dialogo de la clase para modificar coordenadas.
	 * */

	public static void configurarObjetos(String titulo) {
		// Builds the object list, with number, kind and x/y columns that can be edited, and a
		// selection column. Rows are added after the window is shown.
		try {
			String[][] objRelacionados = ObjRelacionados();
			// Etiquetas
			String tablaNom = "tablaObj";
			String estaclase = "papiroInterfaces";
			// botones
			int panel = 2;
			int paneln = 0;
			int panel2 = 4;

			// Crea el tnGenerica.
			tnGenerica = new Finestra_JDialog(f, false, id);
			// Titulo de la ventana.
			tnGenerica.setTitulo(titulo);

			// Carga la etiqueta; 
			tnGenerica.addEtiqueta(paneln, "a", 0, 0, 10, 10, "",
					"Modifique coordenadas o seleccione objeto a editar/eliminar",
					"BOLD", "", 13);
			tnGenerica.addTabla(panel, tablaNom, 0, 8, 4, 3, si, 560, 150, null, null, 12);
			tnGenerica.addTablaColumna(tablaNom, Idiomas.TXT_OPC[1][1][id], 50, true, Integer.class);
			tnGenerica.addTablaColumna(tablaNom, Idiomas.TXT_OPC[1][2][id], 300, false, String.class);
			tnGenerica.addTablaColumna(tablaNom, Idiomas.TXT_OPC[1][3][id], 70, true, Integer.class);
			tnGenerica.addTablaColumna(tablaNom, Idiomas.TXT_OPC[1][4][id], 70, true, Integer.class);
			tnGenerica.addTablaColumna(tablaNom, "Selec.", 70, true, Boolean.class);
			tnGenerica.addBoton(3, "btosave", 0, 10, 3, 3, si, "Guardar", "", 100, 25, null, null, 12);
			tnGenerica.setBotonListener("btosave", estaclase, "guardarObjetos", tablaNom);
			tnGenerica.addBoton(3, "btocanc", 0, 16, 4, 4, si, "Cancelar", "", 100, 25, null, null, 12);
			tnGenerica.addBoton(3, "btocanc", 0, 16, 4, 4, si, "Cancelar", "", 100, 25, null, null, 12);
			tnGenerica.addBoton(3, "btocoo", 0, 4, 4, 4, si, "Coo.", "", 100, 25, null, null, 12);
			tnGenerica.setBotonListener("btocoo", estaclase, "modificarCoo", tablaNom);			
			tnGenerica.addBoton(panel2, "btoedit", 0, 20, 1, 1, si, "Modificar", "", 100, 25, null, null, 12);
			tnGenerica.setBotonListener("btoedit", estaclase, "modificarObjeto", tablaNom);
			tnGenerica.addBoton(panel2, "btodel", 4, 20, 1, 1, si, "Eliminar", "", 100, 25, null, null, 12);
			tnGenerica.setBotonListener("btodel", estaclase, "eliminarObjeto", tablaNom);			
			tnGenerica.addBoton(panel2, "btoexit", 8, 20, 1, 1, si, "Salir", "", 100, 25, null, null, 12);
			tnGenerica.setBotonListener("btoexit", estaclase, "salir", tablaNom);
			tnGenerica.ajustarVentana();
			tnGenerica.centrarVentana();
			tnGenerica.setVisible(true);
			// Carga las filas de la tabla con los objetos de la etiqueta.
			for (int i = 0; objRelacionados != null && objRelacionados[i] != null && objRelacionados[i][0] != null; i++) {
				Object[] fila2 = new Object[] { objRelacionados[i][0], objRelacionados[i][1], objRelacionados[i][2], objRelacionados[i][3] };
				tnGenerica.addTablaFila(tablaNom, fila2);
				}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Obtiene todos los objeto de la etiqueta. [configurarObjetos]
	 * 
	 * @return objRelacionados[][] String
	 */

	private static String[][] ObjRelacionados() {
		// Only slots that have an object number and a non-empty kind are listed, one after
		// another. The row index is independent of the slot index.
		String[][] objRelacionados = new String[esc.objTexto.length][4];
		int fila = 0;
		for (int i = 0; i < esc.objTexto.length; i++) {
			if (esc.objTexto[i] != null && esc.objPropiedades[i][1] != null
					&& esc.objPropiedades[i][6] != null
					&& esc.objPropiedades[i][6].length() > 0
					&& !esc.objPropiedades[i][6].equalsIgnoreCase("null")) {
				objRelacionados[fila][0] = esc.objPropiedades[i][1];
				// Texto
				if (esc.objPropiedades[i][6].equals("S")) {
					objRelacionados[fila][1] = Idiomas.MENU_INS[0][id] + " ("
							+ Idiomas.CBO_TPO_TXT[Integer
									.parseInt(esc.objPropiedades[i][2])][id]
							+ ")";
				} else if (esc.objPropiedades[i][6].equals("Q")) {
					objRelacionados[fila][1] = Idiomas.MENU_INS[4][id];
				} else if (esc.objPropiedades[i][6].equals("C")) {
					objRelacionados[fila][1] = Idiomas.MENU_INS[3][id];
				} else if (esc.objPropiedades[i][6].equals("B")) {
					objRelacionados[fila][1] = Idiomas.MENU_INS[5][id];
				} else if (esc.objPropiedades[i][6].equals("L")) {
					objRelacionados[fila][1] = Idiomas.MENU_INS[1][id];
				}
				objRelacionados[fila][2] = esc.objPropiedades[i][3];
				objRelacionados[fila][3] = esc.objPropiedades[i][4];
				fila++;
			}
		}
		return objRelacionados;
	}
	
	/**
	 * Procedimiento para modificar coordenadas por ejemplo [0,0]
	 * 
	 */
	public static void modificarCoo(Finestra_JDialog gui, String nomObjeto,
			Object parametro) {
		// The rows are read before the list closes. The "+" and "-" buttons then shift only the
		// rows whose selection cell is not null.
		String tablaNom = parametro.toString();
		Object[][] objetos = gui.getTabla(tablaNom);
		gui.dispose();
		tnGenerica = new Finestra_JDialog(f, false, id);
		tnGenerica.setTitulo("Coo");
		tnGenerica.addEtiqueta(2, "a", 0, 0, 0, 0, "",
				"Modifique coordenadas de los objetos seleccionados", "BOLD",
				"", 13);
		tnGenerica.addEtiqueta(4, "Coox", 1, 0, 1, 1, "", "Coo.X", "BOLD", "",
				13);
		tnGenerica.addCajaTxtInteger(4, "coox", 1, 2, 1, 2, si, 0, "", 4, 1,
				9999, null, null, 12);
		tnGenerica.addEtiqueta(4, "Cooy", 2, 0, 1, 1, "", "Coo.Y", "BOLD", "",
				13);
		tnGenerica.addCajaTxtInteger(4, "cooy", 2, 2, 1, 2, si, 0, "", 4, 1,
				9999, null, null, 12);
		tnGenerica.addBoton(4, "btosum", 1, 8, 1, 1, si, "+", "", 50, 25, null, null, 12);
		tnGenerica.setBotonListener("btosum", "papiroInterfaces", "sumaSelect",
				objetos);
		tnGenerica.addBoton(4, "btorest", 2, 8, 1, 1, si, "-", "", 50, 25, null, null, 12);
		tnGenerica.setBotonListener("btorest", "papiroInterfaces",
				"restaSelect", objetos);
		tnGenerica.ajustarVentana();
		tnGenerica.centrarVentana();
		tnGenerica.setVisible(true);
	}

	/**
	 * Procedimiento para sumar a coordenadas por ejemplo [0,0] (+[1,1] = [1,1])
	 * 
	 */
	public static void sumaSelect(Finestra_JDialog gui, String nomObjeto,
			Object parametro) {
		int xSum = gui.getCajaTxtInteger("coox");
		int ySum = gui.getCajaTxtInteger("cooy");
		Object[][] objetos = (Object[][]) parametro;
		for (int i = 0; i < objetos.length; i++) {
			if (objetos[i][4] != null) {

				// The table's object number is 1-based, and the desktop slot is one less.
				objetoSeleccionado = Integer.parseInt(objetos[i][0].toString());
				String[] dObj = esc.obtenerDatosObjeto(objetoSeleccionado - 1);
				int x = Integer.parseInt(dObj[3].toString()) + xSum;
				int y = Integer.parseInt(dObj[4].toString()) + ySum;
				dObj[3] = String.valueOf(x);
				dObj[4] = String.valueOf(y);
				esc.agregarModificarObjeto(objetoSeleccionado - 1, dObj);
			}

		}
		gui.dispose();
	}

	/**
	 * Procedimiento para restar a coordenadas por ejemplo [0,0] (-[1,1] =
	 * [0,0])
	 * 
	 */
	public static void restaSelect(Finestra_JDialog gui, String nomObjeto,
			Object parametro) {
		int xSum = gui.getCajaTxtInteger("coox");
		int ySum = gui.getCajaTxtInteger("cooy");
		Object[][] objetos = (Object[][]) parametro;

		for (int i = 0; i < objetos.length; i++) {
			if (objetos[i][4] != null) {

				objetoSeleccionado = Integer.parseInt(objetos[i][0].toString());
				String[] dObj = esc.obtenerDatosObjeto(objetoSeleccionado - 1);
				// Subtracting past zero gives the absolute value instead of a negative coordinate.
				// For example, x=3 minus 5 gives 2.
				int x = Math.abs(Integer.parseInt(dObj[3].toString()) - xSum);
				int y = Math.abs(Integer.parseInt(dObj[4].toString()) - ySum);
				dObj[3] = String.valueOf(x);
				dObj[4] = String.valueOf(y);
				esc.agregarModificarObjeto(objetoSeleccionado - 1, dObj);
			}

		}
		gui.dispose();
	}

	/**
	 * Guarda todos los objetos de la etiqueta.
	 * 
	 * @param gui
	 *            Finestra_JDialog
	 * @param nomObjeto
	 *            String
	 * @param parametro
	 *            Object
	 */
	public static void guardarObjetos(Finestra_JDialog gui, String nomObjeto,
			Object parametro) {
		// Obtiene los datos guardados en la tabla principal de las
		// interfases de ticket.
		String tablaNom = parametro.toString();
		// Table rows and filled desktop slots are matched by counting with j. This only lines up
		// because ObjRelacionados listed the slots in the same order.
		Object[][] objTabla = gui.getTabla(tablaNom);
		String[][] objEsc = esc.obtenerDatosObjetos();

		// Column 3 of ModeloEntidades gives the key length. The key is label and object number.
		String[] clave = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[27][3])];
		String[] campo = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[27][2])];
		ComModeloDatos.ModeloDatos = ModeloDeDatos.ModeloDatos;
		ComModeloDatos.ModeloEntidades = ModeloDeDatos.ModeloEntidades;
		int j = 0; 
		for (int i = 0; i < objEsc.length; i++) {
			if (objEsc[i][0] != null) {

				// Seteo las claves primarias en la entidad (campo clave en la
				// posicion 0 y 1)
				clave[0] = objEsc[i][0];
				clave[1] = objEsc[i][1];
				
				campo[0] = objEsc[i][0];
				// Valida que el numero sea mayor a 0 y que no exista.
				campo[1] = validaNumero(objTabla[j][0].toString(), objEsc, objEsc[i][1]);
				campo[2] = objEsc[i][2];
				campo[3] = objTabla[j][2].toString(); 
				campo[4] = objTabla[j][3].toString(); 
				campo[5] = objEsc[i][5];
				campo[6] = objEsc[i][6];
				campo[7] = objEsc[i][7];
				campo[8] = objEsc[i][8];
				campo[9] = objEsc[i][9];
				campo[10]= objEsc[i][10];
				campo[11]= objEsc[i][11];
				campo[12]= objEsc[i][12];
				campo[13]= objEsc[i][13];
				// Modifica el objeto en la tabla de la DB.
				ModeloDeDatos.modificarRegistro(cxGui, 27, clave, campo, false);
				j++;
			}
		}
		
		// One notice is added using the key of the last object handled.
		ModeloDeDatos.generarNovedad(cxGui, 10, 27, clave, "", false);

		// Borra los objetos de la etiqueta.
		cx.eliminarSql("DELETE FROM Objetos WHERE codEtiqueta = " + clave[0], false);
		// Vuelve a grabar los objetos de la etiqueta.
		j = 0;				
		// Every desktop slot with data is written again.
		for (int i = 0; i < objEsc.length; i++) {
			if (objEsc[i][0] != null) {
				String[] campo2 = new String[14];
					campo2[0] = objEsc[i][0];
					campo2[1] = validaNumero(objTabla[j][0].toString(), objEsc, objEsc[i][1]);
					campo2[2] = objEsc[i][2];
					campo2[3] = objTabla[j][2].toString();
					campo2[4] = objTabla[j][3].toString();
					campo2[5] = objEsc[i][5];
					campo2[6] = objEsc[i][6];
					campo2[7] = objEsc[i][7];
					campo2[8] = objEsc[i][8];
					campo2[9] = objEsc[i][9];
					campo2[10]= objEsc[i][10];
					campo2[11]= objEsc[i][11];
					campo2[12]= objEsc[i][12];
					campo2[13]= objEsc[i][13];
				ModeloDeDatos.agregarRegistro(f, cxGui, id, 27, campo2, true, false);
				// Each object written again gets its own notice by label and object number.
				String[] cod = new String[]{campo2[0], campo2[1]};
				ModeloDeDatos.generarNovedad(cxGui, 10, 27, cod, "", false);
				campo2= null;
				j++;				
			}
		}
		// Cierro ventana.
		gui.dispose();	
		// Llamo a reabrir.
		reAbrir(clave[0]);
	}
	
	/**
	 * Valore el numero y si existe otro que se coloca el valor original.
	 * [guardarObjetos]
	 * @param num
	 *            String
	 * @param objEsc
	 *            String[][]
	 * @param numOriginal
	 *            String
	 * @return num String
	 */

	public static String validaNumero(String num, String[][] objEsc, String numOriginal) {
		// A value that is not numeric throws instead of falling back.
		if (Integer.parseInt(num) < 1)
			return numOriginal;
		for (String[] fila : objEsc) {
			if (fila[1] != null && fila[1].equals(num)) {
				return numOriginal;
			}
		}
		return num;
	}	
	
	/**
	 * Abre una etiqueta en particular.
	 * 
	 * @param objetos2
	 *            Object
	 */
	public static void reAbrir(Object objetos2) {

		// Same load as aceptarAbrir, but chosen by label code, and without a dialog to close.
		instancia.habilitarAplicacion(true);
		// Elimina los objetos del escritorio.
		esc.eliminarObjetos();
		// Obtiene la etiqueta a abrir.
		Object[] etiqueta = cxGui.obtenerFilaQuery(
				"SELECT * FROM Etiquetas WHERE codEtiqueta = " + objetos2.toString(), false);
		// Toma el tipo de interfase de la etiqueta.
		tpoInterfase = Integer.parseInt((String) etiqueta[5]);
		// Setea la variable del tamano del pixel de acuerdo al tipo de
		// interface
		if (tpoInterfase == 0)
			TAMAÑO_PIXEL = 8;
		else
			TAMAÑO_PIXEL = 1;
		codEtiqueta = (String) etiqueta[0];
		dscEtiqueta = (String) etiqueta[1];
		altoTicket = Integer.parseInt((String) etiqueta[2]) * TAMAÑO_PIXEL 
				* FACTOR_PIXEL[tpoInterfase];
		anchoTicket = Integer.parseInt((String) etiqueta[3]) * TAMAÑO_PIXEL
				* FACTOR_PIXEL[tpoInterfase];
		gapTicket = Integer.parseInt((String) etiqueta[4]) * TAMAÑO_PIXEL
				* FACTOR_PIXEL[tpoInterfase];
		// Controla del tipo de ventana a utilizar.
		boolean esVentanaPlura = false;
		if (codEtiqueta.equalsIgnoreCase("90"))
			esVentanaPlura = true;
		// Establece el tipo de ventana.
		instancia.habilitarSoloVentanaPlura(esVentanaPlura); 
		// Crea el escritorio con las dimensiones.
		instancia.crearEscritorio();
		// Obtiene los objetos de esta etiqueta.
		Object[][] objetos = cxGui.obtenerFilasQuery(
				"SELECT * FROM Objetos WHERE codEtiqueta = " + codEtiqueta,
				false);
		for (int idx = 0; objetos != null && objetos[idx] != null; idx++) {
			try {
				// Obtiene nro del objeto a crear y establece los parametros del
				// mismo.
				int nroObjeto = Integer.parseInt((String) objetos[idx][1]) - 1;
				// Carga datos y propiedades del objeto.
				esc.agregarModificarObjeto(nroObjeto, UtlGeneral
						.convertirObjToString(objetos[idx]));
				if (((String) objetos[idx][6]).equalsIgnoreCase("S")) {
					String txt = Idiomas.CBO_TPO_TXT[Integer
							.parseInt((String) objetos[idx][2])][id];
					if (Integer.parseInt((String) objetos[idx][2]) == 0
							|| Integer.parseInt((String) objetos[idx][2]) == 1) {
						Object[] dsc = cxGui.obtenerFilaQuery(
								"SELECT dscTexto FROM TextosFijos WHERE codTexto = "
										+ (String) objetos[idx][7], false);
						txt = (String) dsc[0];
					}
					esc.modificarDescripcionObjeto(nroObjeto, txt);
				} else if (((String) objetos[idx][6]).equalsIgnoreCase("C")) {
					esc.modificarImagenObjeto(nroObjeto, UtlGeneral.PATH_SISTEMA
							+ Variables.pathAdicional
							+ "/Imagenes/objCodBarra.jpg");
				} else if (((String) objetos[idx][6]).equalsIgnoreCase("Q")) {
					esc.modificarImagenObjeto(nroObjeto, UtlGeneral.PATH_SISTEMA
							+ Variables.pathAdicional
							+ "/Imagenes/codqr.jpg");
				} else if (((String) objetos[idx][6]).equalsIgnoreCase("B")) {
					esc.modificarImagenObjeto(nroObjeto, obtenerPathImagen(Integer
							.parseInt((String) objetos[idx][7])));
				}
				esc.objTexto[nroObjeto].addMouseListener(instancia);
				esc.objTexto[nroObjeto].addMouseMotionListener(instancia);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		f.setTitle(Idiomas.TITULO_SISTEMA[id]
				+ Idiomas.TXT_SISTEMA[3][2][id] + codEtiqueta + " / "
				+ dscEtiqueta.trim() + "]");
		// Informa accion.
		instancia.informarAccion(Idiomas.TXT_SISTEMA[0][5][id]);
		// Desreferencia.
		etiqueta = null;
		objetos = null;
		// Repinta el escritorio.
		esc.repaint();
		// Repinta el panel.
		panel.repaint();
	}
	
	/**
	 * Elimina el objeto seleccionado en la tabla. [configurarObjetos]
	 */
	public static void eliminarObjeto(Finestra_JDialog gui, String nomObjeto,
			Object parametro) {
		String tablaNom = parametro.toString();
		int fila = gui.getTablaFilaSeleccionada(tablaNom);
		// A valid row removes that object. Any negative value shows the "not selected" message.
		if (fila >= 0) {
			objetoSeleccionado = Integer.parseInt(gui.getTablaCelda(tablaNom, fila, 0).toString());		
			eliminarObjetoFinestra(gui);
		} else if (fila<0)
            GuiMensajes.abrirMensajeValidacion(frame, Idiomas.getIDIOMA(), Idiomas.VALIDAR[1][Idiomas.getIDIOMA()],null); // Objeto no seleccionado.
        else
            GuiMensajes.abrirMensajeValidacion(frame, Idiomas.getIDIOMA(), Idiomas.VALIDAR[2][Idiomas.getIDIOMA()],null); // Objeto no existente     		
	}

	/**
	 * Elimina el objeto seleccionado. [configurarObjetos]
	 * 
	 * @param gui
	 *            GuiGenerica
	 * @param parametro
	 *            String
	 */

	public static void eliminarObjetoTablaObjetos(GuiGenerica gui,
			String parametro) {
			// The object is found by its x/y cells, which are columns 2 and 3 of the table.
			int fila = gui.getSelectedRow(2, 0);
			// Hay offset para la conf. del combo arriba.
			int x = Integer.parseInt(gui.getValorCelda(fila, 2, 2, 0));
			int y = Integer.parseInt(gui.getValorCelda(fila, 3, 2, 0));

			objetoSeleccionado = esc.obtenerNroObjeto(x, y);
			eliminarObjeto(gui, 0, "");

			if (fila >= 0) {
				// Blanquea los datos.
				for (int i = 1; i < 4; i++)
					gui.setValorCelda("", fila, i, 2, 0);
			}
	}

	/**
	 * Acepta los objetos en la tabla y los configura de acuerdo a su tipo.
	 * [configurarObjetos]
	 * 
	 * @param gui
	 *            GuiGenerica
	 * @param parametro
	 *            String
	 */

	public static void aceptarConfigurarObjetos(GuiGenerica gui, int entidad,
			String parametro) {
		
		
			// The kind is matched by its translated menu name. Text matches on its first five
			// characters because its name has a type suffix.
			int fila = gui.getSelectedRow(2, 0);
			if (fila >= 0
					&& gui.getValorCelda(fila, 0, 2, 0) != null
					&& gui.getValorCelda(fila, 0, 2, 0).length() > 0
					&& !gui.getValorCelda(fila, 0, 2, 0).equalsIgnoreCase("null")) {
				// Cierro el GUI de configurar objetos.
				gui.dispose();
				objetoSeleccionado = Integer.parseInt(gui.getValorCelda(fila, 0, 2, 0));
				esc.modificarColorObjeto(objetoSeleccionado - 1, GuiPanelEscritorio.objSeleccionado);
				String tipoObjeto = gui.getValorCelda(fila, 1, 2, 0);
				if (tipoObjeto.length() >= 5 && tipoObjeto.substring(0, 5)
						.equalsIgnoreCase(Idiomas.MENU_INS[0][id])) {
					// Texto
					configurarTexto("");
				} else if (tipoObjeto.equalsIgnoreCase(Idiomas.MENU_INS[3][id])) {
					// Codigo de barras
					configurarCodBarra("");
				} else if (tipoObjeto.equalsIgnoreCase(Idiomas.MENU_INS[4][id])) {
					// Codigo QR.
					configurarCodBarraQR("");
				} else if (tipoObjeto.equalsIgnoreCase(Idiomas.MENU_INS[5][id])) {
					// Imagen
					configurarImagen("");
				} else if (tipoObjeto.equalsIgnoreCase(Idiomas.MENU_INS[1][id])) {
					// Recta
					configurarRecta("");
				}
				esc.repintarObjeto(objetoSeleccionado);
		} else if (fila<0)
			GuiMensajes.abrirMensajeValidacion(frame, Idiomas.getIDIOMA(), Idiomas.VALIDAR[1][Idiomas.getIDIOMA()],null);
		else
			GuiMensajes.abrirMensajeValidacion(frame, Idiomas.getIDIOMA(), Idiomas.VALIDAR[2][Idiomas.getIDIOMA()],null);
	}

	/**
	 * Abre la configuracion del objeto seleccionado en la tabla segun su tipo.
	 */

	public static void modificarObjeto(Finestra_JDialog gui, String nomObjeto,
			Object parametro) {
		// The kind is read from the object's column 6, and the editor for that kind opens. Kinds
		// not listed open nothing.
		String tablaNom = parametro.toString();
		int fila = gui.getTablaFilaSeleccionada(tablaNom);
		if (fila >= 0 && gui.getTablaCelda(tablaNom, fila, 0) != null) {
			objetoSeleccionado = Integer.parseInt(gui.getTablaCelda(tablaNom, fila, 0).toString());
			// Modifica el color del objeto a seleccionar.
			esc.modificarColorObjeto(objetoSeleccionado - 1, GuiPanelEscritorio.objSeleccionado);
			// Obtiene el obj, seleccionado
			String tipoObjeto = esc.objPropiedades[objetoSeleccionado - 1][6]; 
			gui.dispose();
			if (tipoObjeto.equals("S")) {
				// Texto
				configurarTexto("");
			} else if (tipoObjeto.equals("C")) {
				// Codigo de barras
				configurarCodBarra("");
			} else if (tipoObjeto.equals("Q")) {
				// Codigo QR.
				configurarCodBarraQR("");
			} else if (tipoObjeto.equals("B")) {
				// Imagen
				configurarImagen("");
			} else if (tipoObjeto.equals("L")) {
				// Recta
				configurarRecta("");
			}
			esc.repintarObjeto(objetoSeleccionado);
		} else if (fila<0)
			GuiMensajes.abrirMensajeValidacion(frame, Idiomas.getIDIOMA(), Idiomas.VALIDAR[1][Idiomas.getIDIOMA()],null); // Objeto no seleccionado.
	    else
	        GuiMensajes.abrirMensajeValidacion(frame, Idiomas.getIDIOMA(), Idiomas.VALIDAR[2][Idiomas.getIDIOMA()],null); // Objeto no existente
	}
	
}
