/*
 * Builds and runs three dialogs for stock. The first records a stock adjustment from a store, a
 * document, a reason and a table of PLU rows. The other two collect options and open compiled
 * .jasper reports, one of current stock and one of stock movements. Each dialog is kept in a
 * static field: it is built on its first open, only shown again on later opens, and disposed and
 * reset to null on exit, so the next open builds it again. The dialog calls back into this class's
 * public static methods by class name and method name strings, passing itself in, and those
 * methods read controls through string keys such as "tblplu" or "cbodepto". Saving goes through
 * Stock.guardarMovimiento, and each report receives a SQL string and a label matrix through
 * GuiJasperManager.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.Finestra_JDialog;
import Interfaces.GuiBrowser;
import Interfaces.GuiInterfaces;
import Interfaces.GuiJasperManager;
import Interfaces.GuiMensajes;
import Interfaces.ItemGUI;

import Logica.Esperanto;
import Logica.Secciones_Service;
import Logica.Stock;
import Logica.Stock_Almacen;
import Logica.Stock_Comprobante;
import Logica.Stock_Motivo;

import Utilidades.Fechas;
import Utilidades.UtlGeneral;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is static, so there is only one adjustment dialog, one stock-list dialog and one
 * movement-list dialog at a time, shared by every caller.
 */
public class Stock_Ajustes {
	
	// VENTANAS
	static Finestra_JDialog		guiEntidad			= null;		// GUI PRINCIPAL
	// LISTADOS
	static Finestra_JDialog		guiListadoStock		= null;
	/**
	 * As with the two fields above, null means the dialog is not built. listarMovimientoStock
	 * creates it, and cerrarVentanaMovimientoStock disposes it and sets it back to null.
	 */
	static Finestra_JDialog		guiListadoMovs		= null;

	// VARIABLES
	static int					panel	= 2;						// DE INTERFACES
	/**
	 * si and no are passed as the state argument of each add call. Only the filter combos in the
	 * two listing dialogs are created with no, and their check boxes turn them on later through
	 * setComboEstado.
	 */
	static String				si		= "0";
	static String				no		= "1";
	static String				nv		= "2";
	/**
	 * This is the language column (0 to 2) used to index every label table here. It is read again
	 * from Idiomas.IDIOMA only when the adjustment or stock-list dialog is built, so a language
	 * change shows only after the dialog is closed and reopened.
	 */
	static int					id		= Idiomas.IDIOMA;			// IDIOMA
	static int					entidad	= 59;
	
	// --------------------------------------------------------------------------------------------
	public final static String[][]	ETIQUETAS	=	{
			  {"Fecha", "Date", "Data"}																// 00
			, {"Almacen", "Store", "Armazém"}														// 01
			, {"Comprobante", "Voucher", "Comprovante"}												// 02
			, {"Número", "Number", "Número"}														// 03
			, {"Motivo", "Reason", "Motivo"}														// 04
			, {"Observaciones", "Observations", "Observações"}										// 05
			, {"+", "+", "+"}																		// 06
			, {"-", "-", "-"}																		// 07
			, {"", "", ""}																			// 08
			, {"Número", "Number", "Número"}														// 09
			, {"Nombre", "Name", "Nome"}															// 10
			, {"Ubicación", "Location", "Localização"}												// 11
			, {"Cantidad", "Amount", "Quantidade"}													// 12
			, {"Stock", "Stock", "Estoque"}															// 13
			, {"Stock Almacen", "Stock Store", "Estoque do armazém"}								// 14
		};

	/**
	 * Rows 0 to 7 line up by index with ETIQUETAS rows 0 to 7 and give the tooltip of the same
	 * control.
	 */
	public final static String[][]	TOOLTIPTEXT	=	{
			  {"Ingrese la fecha del ajuste de stock", "", "Traducir"}								// 00
			, {"Seleccione el almacen donde se efectuará el ajuste", "", "Traducir"}				// 01
			, {"Seleccione el comprobante relacionado al ajuste de stock", "", "Traducir"}			// 02
			, {"Ingrese el número del comprobante del ajuste de stock", "", "Traducir"}				// 03
			, {"Seleccione el motivo relacionado al ajuste de stock", "", "Traducir"}				// 04
			, {"Ingrese observaciones de ser necesario", "", "Traducir"}							// 05
			, {"Seleccione para agregar un PLU", "", "Traducir"}									// 06
			, {"Seleccione para quitar un PLU", "", "Traducir"}										// 07
		};
	
	/**
	 * Row 0 is logged when agregarPLU fails. Row 1 is logged after a save, with the movement
	 * number appended. Row 2 is shown when the table is empty, row 3 when a quantity is zero or
	 * unreadable, and row 4 when the help page fails.
	 */
	public final static String[][]	MENSAJES	=	{
			  {"Error al ver todos los datos de un ABM", "", "Traducir"}							// 00
			, {"Se agregaron ajustes de stock con número de movimiento ", "", "Traducir"}			// 01
			, {"Debe cargar al menos un PLU", "", "Traducir"}										// 02
			, {"Los valores en la columna cantidad deben ser mayores a cero", "", "Traducir"}		// 03
			, {"Error al mostrar la ayuda", "", "Traducir"}											// 04
		};

	// --------------------------------------------------------------------------------------------
	// ABMs
	// --------------------------------------------------------------------------------------------

	public static void instanciarAjustes(String titulo) {
		// The dialog is built only once. Later calls just show it again and keep whatever was
		// typed, until salir disposes it.
		if (guiEntidad == null) {
			id = Idiomas.IDIOMA;
			String clase = "lormeRix.Stock_Ajustes";
			guiEntidad = new Finestra_JDialog(Ventana.frame, false, id);
			guiEntidad.setTitulo(titulo);
			
			// INTERFACE DE USUARIO
			int row = 0;
			guiEntidad.addEtiqueta(panel,"etifec", 0, row, 1, 1, si, ETIQUETAS[0][id], null, null, 12);
			// The date field is prefilled with today's date in dd/MM/yyyy. aceptar reads it back
			// in yyyy-MM-dd for the save.
			guiEntidad.addCajaTxtCalendar(panel, "txtfec", 1, row, 1, 1, si, Fechas.obtenerFecha("dd/MM/yyyy"), "dd/MM/yyyy", TOOLTIPTEXT[0][id], null, null, 12);
			guiEntidad.addEtiqueta(panel,"etialm", 2, row, 1, 1, si, ETIQUETAS[1][id], null, null, 12);
			guiEntidad.addCombo(panel, "cboalm", 3, row, 1, 1, si, TOOLTIPTEXT[1][id], null, null, 12);
			// Each combo is emptied and then filled with ItemGUI entries from its Logica lookup.
			// aceptar later parses each entry's getCodigo() as an int, so the codes must be
			// numeric.
			guiEntidad.delComboItems("cboalm");
			for (ItemGUI item : Stock_Almacen.obtenerAlmacenes())
				guiEntidad.addComboItem("cboalm", item);
			row += 2;
			guiEntidad.addEtiqueta(panel,"eticomp", 0, row, 1, 1, si, ETIQUETAS[2][id], null, null, 12);
			guiEntidad.addCombo(panel, "cbocomp", 1, row, 1, 1, si, TOOLTIPTEXT[2][id], null, null, 12);
			guiEntidad.delComboItems("cbocomp");
			for (ItemGUI item : Stock_Comprobante.obtenerComprobantes())
				guiEntidad.addComboItem("cbocomp", item);
			guiEntidad.addEtiqueta(panel,"etinro", 2, row, 1, 1, si, ETIQUETAS[3][id], null, null, 12);
			guiEntidad.addCajaTxt(panel, "txtnro", 3, row, 1, 1, si, "", TOOLTIPTEXT[3][id], 20, null, null, 12);
			row += 2;
			guiEntidad.addEtiqueta(panel,"etimotivo", 0, row, 1, 1, si, ETIQUETAS[4][id], null, null, 12);
			guiEntidad.addCombo(panel, "cbomotivo", 1, row, 3, 1, si, TOOLTIPTEXT[4][id], null, null, 12);
			guiEntidad.delComboItems("cbomotivo");
			for (ItemGUI item : Stock_Motivo.obtenerMotivos())
				guiEntidad.addComboItem("cbomotivo", item);
			row += 2;
			guiEntidad.addEtiqueta(panel,"etiobs", 0, row, 4, 1, si, ETIQUETAS[5][id], null, null, 12);
			row++;
			guiEntidad.addAreaTxt(panel, "txtobs", 0, row, 4, 1, si, "", 2, 59, TOOLTIPTEXT[5][id], true, true, null, null, 12);
			row += 3;
			// Column order is a contract. agregarPLU builds rows with exactly these five values in
			// this order, and aceptar reads the quantity by index 3. The boolean argument is true
			// only for the location and quantity columns.
			guiEntidad.addTabla(panel, "tblplu", 0, row, 4, 4, si, 650, 200, null, null, 11);
			guiEntidad.addTablaColumna("tblplu", ETIQUETAS[9][id], 80, false, Integer.class);
			guiEntidad.addTablaColumna("tblplu", ETIQUETAS[10][id], 290, false, String.class);
			guiEntidad.addTablaColumna("tblplu", ETIQUETAS[11][id], 100, true, String.class);
			guiEntidad.addTablaColumna("tblplu", ETIQUETAS[12][id], 90, true, Double.class);
			guiEntidad.addTablaColumna("tblplu", ETIQUETAS[14][id], 90, false, Double.class);
			// The listeners name agregarPLU and quitarPLU as strings. Renaming either method, or
			// the class in clase, means changing these strings too.
			guiEntidad.addBoton(panel,"btoadd", 5, 10, 1, 1, si, ETIQUETAS[6][id], TOOLTIPTEXT[6][id], 20, 20, null, null, 10);
			guiEntidad.setBotonListener("btoadd", clase, "agregarPLU", null);
			guiEntidad.addBoton(panel,"btodel", 5, 11, 1, 1, si, ETIQUETAS[7][id], TOOLTIPTEXT[7][id], 20, 20, null, null, 10);
			guiEntidad.setBotonListener("btodel", clase, "quitarPLU", null);
			// Window button indexes 0, 7 and 8 are wired to aceptar, ayuda and salir.
			guiEntidad.addBotonesVentana(3);
			guiEntidad.setBotonesListener(0, clase, "aceptar", null);			// ACEPTAR
			guiEntidad.setBotonesListener(7, clase, "ayuda", null);
			guiEntidad.setBotonesListener(8, clase, "salir", null);
			guiEntidad.ajustarVentana();
			guiEntidad.centrarVentana();
			guiEntidad.setVisible(true);
		} else
			guiEntidad.setVisible(true);
	}

	/**
	 * The null check makes repeated calls harmless. Resetting the field to null lets the next
	 * instanciarAjustes rebuild the dialog with the current language and fresh combo contents.
	 */
	public static void cerrarVentana() {
		if (guiEntidad != null) {
			guiEntidad.setVisible(false);
			guiEntidad.dispose();
			guiEntidad = null;
		}
	}

	// --------------------------------------------------------------------------------------------
	// EVENTOS
	// --------------------------------------------------------------------------------------------

	public static void agregarPLU(Finestra_JDialog gui, String nomObjeto, Object parametro) {
		// The store condition sits in the ON clause of the LEFT JOIN, so every PLU is listed. PLUs
		// with no stock row in the chosen store come back with null location and quantity. The
		// store code is read from the combo at click time, so changing the store before adding
		// fetches that store's stock.
		String query = "SELECT P.nroPLU AS Numero, nomPLU AS Nombre, codPLU Codigo, A.ubicacion AS Ubicacion, A.cantidad AS Cantidad "+
					   "FROM PLUs P LEFT JOIN Stock_PLU_Almacenes A ON A.nroPLU = P.nroPLU AND A.codAlmacen = " + ((ItemGUI) gui.getComboObjeto("cboalm")).getCodigo() +
					   " ORDER BY nroPLU";
		try {
			// The chosen row comes back as strings in SELECT order: 0 number, 1 name, 2 code, 3
			// location, 4 quantity. A null array or a null first value means nothing was picked,
			// and then no row is added.
			String[] resultado = GuiInterfaces.consultaConResultado(Ventana.frame, Esperanto.getConexion(), Idiomas.IDIOMA, Finestra_JDialog.BOT_GUI[4][Idiomas.IDIOMA], "Listado de PLUs", query, "PLUs");
			if (resultado != null && resultado[0] != null) {
				String ubicacion = "";
				if (resultado[3] != null)
					ubicacion = resultado[3];
				// Example: PLU 15 with no stock row in the store gives location "" and cantidad
				// "0". The row added is {15, name, "", 0.0, 0.0}. The quantity column always
				// starts at 0, so aceptar refuses the save until the user enters a nonzero amount.
				String cantidad = "0";
				if (resultado[4] != null && resultado[4].length() > 0)
					cantidad = resultado[4];
				// The PLU code at index 2 is not put in the table. The last column shows the
				// store's current stock for reference.
				Object[] fila = {Integer.parseInt(resultado[0]), resultado[1], ubicacion, 0D, Double.valueOf(cantidad)};
				gui.addTablaFila("tblplu", fila);
			}
		} catch (Exception e) {
			// Any failure, such as a number that does not parse, is only logged. The table is left
			// unchanged.
			ModeloDeDatos.log.error(MENSAJES[0][id], e);
		}
	}

	public static void quitarPLU(Finestra_JDialog gui, String nomObjeto, Object parametro) {
		// A negative index is treated as no selection, and validation message 44 is shown instead
		// of deleting a row.
		if (gui.getTablaFilaSeleccionada("tblplu") >= 0)
			gui.delTablaFila("tblplu", gui.getTablaFilaSeleccionada("tblplu"));
		else
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, Idiomas.VALIDAR[44][Idiomas.IDIOMA], null);
	}
	
	/**
	 * Validates the table, then saves all of its rows as one movement.
	 */
	public static void aceptar(Finestra_JDialog gui, Object parametro) {
		boolean cargar = true;
		List<Object[]> plus = new ArrayList<Object[]>();
		// Every row is collected even after a bad one has been found, so plus always mirrors the
		// whole table. Only cargar decides whether anything is saved.
		for (int i=0; i<gui.getTablaCantidadDeFilas("tblplu"); i++) {
			try {
				// Only a quantity exactly equal to zero, or a cell read that throws, rejects the
				// save. Example: quantities 5, 0 and 2 give cargar false and show MENSAJES[3].
				if (gui.getTablaCeldaDecimal("tblplu", i, 3) == 0D)
					cargar = false;
			} catch (Exception e) {
				cargar = false;
			}
			plus.add(gui.getTablaFila("tblplu", i));
		}
		// The zero check runs before the empty check. With an empty table the loop never runs,
		// cargar stays true, and MENSAJES[2] is shown.
		if (cargar) {
			if (!plus.isEmpty()) {
				// The store, document and reason codes are parsed as ints. The number is passed
				// exactly as typed, the date is converted to yyyy-MM-dd, and the rows are passed
				// as Object[] in table column order. The call returns the new movement number.
				int nroMov = Stock.guardarMovimiento(
						  Integer.parseInt(((ItemGUI) gui.getComboObjeto("cboalm")).getCodigo())
						, Integer.parseInt(((ItemGUI) gui.getComboObjeto("cbocomp")).getCodigo())
						, gui.getCajaTxtTexto("txtnro")
						, Integer.parseInt(((ItemGUI) gui.getComboObjeto("cbomotivo")).getCodigo())
						, gui.getAreaTxtTexto("txtobs")
						, gui.getCajaTxtCalendarString("txtfec", "yyyy-MM-dd")
						, plus
					);
				// After the save is logged, the dialog is cleared for the next adjustment and
				// stays open.
				ModeloDeDatos.log.info(MENSAJES[1][id] + nroMov);
				gui.vaciarInterface();
			} else
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, MENSAJES[2][id], null);
		} else
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, MENSAJES[3][id], null);
	}

	/**
	 * Clears the dialog without saving it or closing it.
	 */
	public static void cancelar(Finestra_JDialog gui, Object parametro) {
		gui.vaciarInterface();
	}

	public static void ayuda(Finestra_JDialog gui, Object parametro) {
		try {
			// The page name ends with the language number, so language 2 opens
			// ".../Ayuda/Ayuda_ABMajsutes_2.html" under the system path. Failures are logged with
			// MENSAJES[4].
			new GuiBrowser(Ventana.frame, "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/" + "Ayuda_ABMajsutes_" + Idiomas.IDIOMA + ".html", Idiomas.IDIOMA);
		} catch (Exception e) {
			ModeloDeDatos.log.error(MENSAJES[4][id], e);
		}
	}

	public static void salir(Finestra_JDialog gui, Object parametro) {
		// Disposing the dialog here means the next instanciarAjustes builds a new one.
		cerrarVentana();
	}

	// --------------------------------------------------------------------------------------------
	// LISTADOS
	// --------------------------------------------------------------------------------------------
	
	private final static String[][]	COMBO_ORDEN	=	{
			  {"número de PLU", "PLU number", "número da PLU"}		// 0
			, {"código de PLU", "PLU code", "código da PLU"}		// 1
			, {"nombre de PLU", "PLU name", "nome da PLU"}			// 2
			, {"departamento", "department", "departamento"}		// 3
		};
	
	/**
	 * Index 0 is ascending and index 1 is descending. Both listing methods turn index 1 into DESC
	 * and anything else into ASC.
	 */
	private final static String[][]	COMBO_TIPO_ORDEN	=	{
			  {"Ascendente", "Ascending", "Ascendente"}
			, {"Descendente", "Descendent", "Descendente"}
		};

	/**
	 * Index 1 selects the per-warehouse report and query. Any other index keeps the general one.
	 */
	private final static String[][]	COMBO_TIPO_STOCK	=	{
			  {"Stock general", "General", "Estoque geral"}				// 0
			, {"Stock por almacenes", "By warehouse", "Estoque por armazém"}	// 1
		};
	
	/**
	 * Rows 6 and 7 are not control labels. They are the two report titles used by
	 * aceptarListarStock.
	 */
	public final static String[][]	ETIQUETAS_LIST1	=	{
			  {"Seleccione los criterios requeridos para el reporte", "", "Traducir"}
			, {"Ordenar por", "", "Traducir"}
			, {"de forma", "", "Traducir"}
			, {"Mostrar", "", "Traducir"}
			, {"Filtrar por departamento", "", "Traducir"}
			, {"", "", "Traducir"}
			, {"Reporte de stock general", "", "Traducir"}
			, {"Reporte de stock por almacen", "", "Traducir"}
		};

	/**
	 * Rows line up by index with ETIQUETAS_LIST1. Row 5 is the tooltip of the department combo.
	 */
	public final static String[][]	TOOLTIPTEXT_LIST1	=	{
			  {"", "", ""}
			, {"Seleccione el campo por el cual desea ordenar el reporte", "", "Traducir"}
			, {"Seleccione de que forma desea ordenar el reporte", "", "Traducir"}
			, {"Seleccione que tipo de reporte desea", "", "Traducir"}
			, {"Seleccione si desea filtrar por departamento", "", "Traducir"}
			, {"Seleccione el departamento del PLU o artículo", "", "Traducir"}
			, {"", "", ""}
			, {"", "", ""}
		};
	
	public static void listarStock(String titulo) {
		// Uses the same pattern as instanciarAjustes: the dialog is built once, then only shown
		// again until salirListarStock disposes it.
		if (guiListadoStock == null) {
			id = Idiomas.IDIOMA;
			String clase = "lormeRix.Stock_Ajustes";
			guiListadoStock = new Finestra_JDialog(Ventana.frame, false, id);
			guiListadoStock.setTitulo(titulo);

			// INTERFACE DE USUARIO
			int row = 0;
			guiListadoStock.addEtiqueta(panel,"etitit", 0, row, 4, 1, si, ETIQUETAS_LIST1[0][id], null, "BOLD", 12);
			row += 2;
			guiListadoStock.addEtiqueta(panel,"eticampo", 0, row, 1, 1, si, ETIQUETAS_LIST1[1][id], null, null, 12);
			guiListadoStock.addCombo(panel, "cbocampo", 1, row, 1, 1, si, TOOLTIPTEXT_LIST1[1][id], null, null, 12);
			guiListadoStock.delComboItems("cbocampo");
			// The order of these items must match the switch in aceptarListarStock, which turns
			// the selected index into a column name.
			for (int i=0; i<COMBO_ORDEN.length; i++) {
				guiListadoStock.addComboItem("cbocampo", COMBO_ORDEN[i][Idiomas.IDIOMA]);
			}
			guiListadoStock.addEtiqueta(panel,"etiorden", 2, row, 1, 1, si, ETIQUETAS_LIST1[2][id], null, null, 12);
			guiListadoStock.addCombo(panel, "cboorden", 3, row, 3, 1, si, TOOLTIPTEXT_LIST1[2][id], null, null, 12);
			guiListadoStock.delComboItems("cboorden");
			for (int i=0; i<COMBO_TIPO_ORDEN.length; i++) {
				guiListadoStock.addComboItem("cboorden", COMBO_TIPO_ORDEN[i][Idiomas.IDIOMA]);
			}
			row += 2;
			guiListadoStock.addEtiqueta(panel,"etitipo", 0, row, 1, 1, si, ETIQUETAS_LIST1[3][id], null, null, 12);
			guiListadoStock.addCombo(panel, "cbotipo", 1, row, 1, 1, si, TOOLTIPTEXT_LIST1[3][id], null, null, 12);
			guiListadoStock.delComboItems("cbotipo");
			for (int i=0; i<COMBO_TIPO_STOCK.length; i++) {
				guiListadoStock.addComboItem("cbotipo", COMBO_TIPO_STOCK[i][Idiomas.IDIOMA]);
			}
			row += 2;
			guiListadoStock.addCheckBox(panel, "chkdepto", 0, row, 2, 1, si, ETIQUETAS_LIST1[4][id], false, TOOLTIPTEXT_LIST1[4][id], null, null, 12);
			guiListadoStock.setCheckBoxListener("chkdepto", clase, "seleccionarSeccionStock", null);
			// The combo is created with the no state, so it stays inactive until chkdepto is
			// ticked.
			guiListadoStock.addCombo(panel, "cbodepto", 2, row, 2, 1, no, TOOLTIPTEXT_LIST1[5][id], null, null, 12);
			guiListadoStock.delComboItems("cbodepto");
			// Departments are loaded only when the dialog is built. The dialog has to be reopened
			// to see new ones.
			guiListadoStock.addComboItems("cbodepto", Secciones_Service.obtenerDepartamentos());
			
			// BOTONES DE LA VENTANA
			guiListadoStock.addBotonesVentana(2);
			// Only the accept button (index 0) and the exit button (index 8) are wired.
			guiListadoStock.setBotonesListener(0, clase, "aceptarListarStock", null);			// ACEPTAR
			guiListadoStock.setBotonesListener(8, clase, "salirListarStock", null);				// SALIR
			guiListadoStock.ajustarVentana();
			guiListadoStock.centrarVentana();
			guiListadoStock.setVisible(true);
		} else
			guiListadoStock.setVisible(true);
	}
	
	public static void seleccionarSeccionStock(Finestra_JDialog gui, String nomObjeto, Object parametro) {
		// Enables the combo to match the check box. aceptarListarStock decides whether to filter
		// from the check box, not from the combo's state.
		boolean habilitado = gui.isCheckBoxSelected("chkdepto");
		gui.setComboEstado("cbodepto", habilitado);
	}
	
	public static void aceptarListarStock(Finestra_JDialog gui, Object parametro) {
		
		// CONEXION, CAMPO, ORDEN, FECHA y TABLA(S)
		ComConexion cx        = Esperanto.getConexion();
		// This is readable text for the report header, such as "nombre de PLU (Descendente)". The
		// SQL ordering is built separately below.
		String      orden     = gui.getComboString("cbocampo") + " (" + gui.getComboString("cboorden") + ")";
		String      fecha     = Fechas.obtenerFecha();
		String      campoOrden= "nroPLU";
		// Index 1 gives codPLU, 2 gives nomPLU and 3 gives P.codSeccion. Index 0, or any other
		// value, keeps nroPLU.
		switch (gui.getComboIndice("cbocampo")) {
		case 1:
			campoOrden = "codPLU";
			break;
		case 2:
			campoOrden = "nomPLU";
			break;
		case 3:
			campoOrden = "P.codSeccion";
			break;
		}
		
		String tipoOrden = "ASC";
		if (gui.getComboIndice("cboorden") == 1)
			tipoOrden = "DESC";
		
		// FILTROS
		String filtroSeccion = "";
		String filtroFamilia = "";
		String codSeccion = "0";
		// A ticked check box adds an AND clause to the WHERE and appends the department code to
		// the header text through LIBRE[47]. Example: code 4 adds "AND P.codSeccion = 4 ".
		if (gui.isCheckBoxSelected("chkdepto")) {
			codSeccion = ((ItemGUI) gui.getComboObjeto("cbodepto")).getCodigo();
			filtroSeccion = "AND P.codSeccion = " + codSeccion + " ";
			orden = orden + ", " + Idiomas.LIBRE[47][Idiomas.IDIOMA] + codSeccion;
		}
		
		// REPORTE Y CONSULTA SEGUN EL TIPO DE STOCK
		String reporte = "/Reportes/StockGeneral.jasper";
		String titulo = ETIQUETAS_LIST1[6][id];
		// The general report sums cantidad over all of a PLU's stock rows, across every warehouse.
		// The GROUP BY lists every other selected column so that there is one row per PLU.
		String query = "SELECT P.nroPLU, P.codPLU, P.nomPLU, P.codSeccion, dscSeccion, P.codFamilia, dscFamilia, tpoPLU, SUM(S.cantidad) AS stock, P.ptoRep " +
					   "FROM Stock_PLU_Almacenes S " +
					   "INNER JOIN PLUs P ON S.nroPLU = P.nroPLU " +
					   "LEFT JOIN Secciones S ON P.codSeccion = S.codSeccion " +
					   "LEFT JOIN Familias F ON P.codSeccion = F.codSeccion AND P.codFamilia = F.codFamilia " +
					   "WHERE nroPLU > 0 " + filtroSeccion + filtroFamilia +
					   "GROUP BY P.nroPLU, P.codPLU, P.nomPLU, P.codSeccion, dscSeccion, P.codFamilia, dscFamilia, tpoPLU, P.ptoRep " +
					   "ORDER BY " + campoOrden + " " + tipoOrden;
		
		// Per-warehouse mode replaces the report file, title and query together. It returns one
		// row per PLU and warehouse stock row, without a SUM, and adds the warehouse description
		// and location.
		if (gui.getComboIndice("cbotipo") == 1) {
			reporte = "/Reportes/StockAlmacenes.jasper";
			titulo = ETIQUETAS_LIST1[7][id];
			query = "SELECT P.nroPLU, P.codPLU, P.nomPLU, P.codSeccion, dscSeccion, P.codFamilia, dscFamilia, tpoPLU, S.cantidad AS stock, dscAlmacen, ubicacion, P.ptoRep " +
					" FROM Stock_PLU_Almacenes S " +
					"INNER JOIN PLUs P ON S.nroPLU = P.nroPLU " +
					"LEFT JOIN Secciones S ON P.codSeccion = S.codSeccion " +
					"LEFT JOIN Familias F ON P.codSeccion = F.codSeccion AND P.codFamilia = F.codFamilia " +
					"LEFT JOIN Almacenes A ON A.codAlmacen = S.codAlmacen " +
					"WHERE nroPLU > 0 " + filtroSeccion + filtroFamilia +
					"ORDER BY " + campoOrden + " " + tipoOrden;
		}
		
		// Column 0 is the report's parameter key and columns 1 to 3 are the texts per language,
		// which is why index IDIOMA+1 is used. Example: IDIOMA 1 picks column 2, the English
		// texts. The Decimales row passes the currency decimal count to the report.
		String[][] valor =	{
				  {"Titulo",   titulo,                                    titulo,                           titulo                    }
				, {"Ordenado", "Ordenado por " + orden,                   "Order by " + orden,              "Por ordem de "           }
				, {"Fecha",    "Fecha del listado: " + fecha,             "Listing date: " + fecha,         "Data da listagem"        }
				, {"Numero",   "Número",                                  "Number",                         "Número"                  }
				, {"Codigo",   "Código",                                  "Code",                           "Código"                  }
				, {"Nombre",   "Nombre",                                  "Name",                           "Nome"                    }
				, {"Seccion",  "Departamento",                            "Department",                     "Departamento"            }
				, {"Familia",  "Familia",                                 "Family",                         "Família"                 }
				, {"Tipo",     "Tipo",                                    "Type",                           "Tipo"                    }
				, {"Almacen",  "Almacen",                                 "Warehouse",                      "Armazém"                 }
				, {"PtoRep",   "Pto.Rep.",                                "Max.",                           "Pto.Rep."                }
				, {"Stock",    "Stock",                                   "Stock",                          "Estoque"                 }
				, {"Decimales",String.valueOf(ModeloDeDatos.cantDecimalesMoneda), String.valueOf(ModeloDeDatos.cantDecimalesMoneda), String.valueOf(ModeloDeDatos.cantDecimalesMoneda)}
				, {"Pagina",   "<" + fecha + "> Página",                  "<" + fecha + "> Page",           "Página"                  }
				, {"De",       "de",                                      "of",                             "De "                     }
			};
		
		try {
			// Opens the report with the connection from Esperanto. A failure is only printed to
			// the error stream.
			new GuiJasperManager(Ventana.frame, cx, valor[0][Idiomas.IDIOMA+1], Idiomas.IDIOMA, UtlGeneral.PATH_SISTEMA + reporte, valor, Idiomas.IDIOMA, query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void salirListarStock(Finestra_JDialog gui, Object parametro) {
		// Disposes the stock-list dialog, so the next listarStock builds it again.
		cerrarVentanaStock();
	}

	public static void cerrarVentanaStock() {
		// Resetting the field to null lets listarStock rebuild the dialog with the current
		// language and department list.
		if (guiListadoStock != null) {
			guiListadoStock.setVisible(false);
			guiListadoStock.dispose();
			guiListadoStock = null;
		}
	}

	// ------------------------------------------------------------------------------------------- //
	
	private final static String[][]	COMBO_ORDEN2	=	{
			  {"número de movimiento", "Movement number", "número do movimento"}	// 0
			, {"número de PLU", "PLU number", "número da PLU"}						// 1
			, {"nombre de PLU", "PLU name", "nome da PLU"}							// 2
			, {"almacen", "department", "armazém"}									// 3
		};
	
	/**
	 * The check box labels sit at rows 3, 5, 7 and 9. Each one pairs with the tooltip at the same
	 * index in TOOLTIPTEXT_LIST2, and the next index there holds the tooltip of the combo beside
	 * it.
	 */
	public final static String[][]	ETIQUETAS_LIST2	=	{
			  {"Seleccione los criterios requeridos para el reporte", "", "Traducir"}
			, {"Ordenar por", "", "Traducir"}
			, {"de forma", "", "Traducir"}
			, {"Filtrar por familia", "", "Traducir"}
			, {"Seleccione el departamento del PLU o artículo", "", "Traducir"}
			, {"Filtrar por almacen", "", "Traducir"}
			, {"Seleccione el almacen por el que se filtrará el reporte", "", "Traducir"}
			, {"Filtrar por comprobante", "", "Traducir"}
			, {"", "", ""}
			, {"Filtrar por motivo", "", "Traducir"}
			, {"", "", ""}
		};

	public final static String[][]	TOOLTIPTEXT_LIST2	=	{
			  {"", "", ""}
			, {"Seleccione el campo por el cual desea ordenar el reporte", "", "Traducir"}
			, {"Seleccione de que forma desea ordenar el reporte", "", "Traducir"}
			, {"Seleccione si desea filtrar por departamento", "", "Traducir"}
			, {"", "", ""}
			, {"Seleccione si desea filtrar por almacen", "", "Traducir"}
			, {"", "", ""}
			, {"Seleccione si desea filtrar por comprobante", "", "Traducir"}
			, {"Seleccione el comprobante por el que se filtrará el reporte", "", "Traducir"}
			, {"Seleccione si desea filtrar por motivo", "", "Traducir"}
			, {"Seleccione el motivo por el que se filtrará el reporte", "", "Traducir"}
		};
	
	public static void listarMovimientoStock(String titulo) {
		// Uses the same build-once pattern. It lays out four filter pairs, each a check box next
		// to a combo created inactive, and all four check boxes share one listener.
		if (guiListadoMovs == null) {
			String clase = "lormeRix.Stock_Ajustes";
			guiListadoMovs = new Finestra_JDialog(Ventana.frame, false, 0);
			guiListadoMovs.setTitulo(titulo);

			// INTERFACE DE USUARIO
			int row = 0;
			guiListadoMovs.addEtiqueta(panel,"etitit", 0, row, 4, 1, si, ETIQUETAS_LIST2[0][id], null, "BOLD", 12);
			row += 2;
			guiListadoMovs.addEtiqueta(panel,"eticampo", 0, row, 1, 1, si, ETIQUETAS_LIST2[1][id], null, null, 12);
			guiListadoMovs.addCombo(panel, "cbocampo", 1, row, 1, 1, si, TOOLTIPTEXT_LIST2[1][id], null, null, 12);
			guiListadoMovs.delComboItems("cbocampo");
			// The order of these items must match the switch in aceptarListarMovimientoStock.
			for (int i=0; i<COMBO_ORDEN2.length; i++) {
				guiListadoMovs.addComboItem("cbocampo", COMBO_ORDEN2[i][Idiomas.IDIOMA]);
			}
			guiListadoMovs.addEtiqueta(panel,"etiorden", 2, row, 1, 1, si, ETIQUETAS_LIST2[2][id], null, null, 12);
			guiListadoMovs.addCombo(panel, "cboorden", 3, row, 3, 1, si, TOOLTIPTEXT_LIST2[2][id], null, null, 12);
			guiListadoMovs.delComboItems("cboorden");
			for (int i=0; i<COMBO_TIPO_ORDEN.length; i++) {
				guiListadoMovs.addComboItem("cboorden", COMBO_TIPO_ORDEN[i][Idiomas.IDIOMA]);
			}
			row += 4;
			guiListadoMovs.addCheckBox(panel, "chkdepto", 0, row, 1, 1, si, ETIQUETAS_LIST2[3][id], false, TOOLTIPTEXT_LIST2[3][id], null, null, 12);
			// All four check boxes call seleccionarMovimientoStock. The method uses the nomObjeto
			// it receives to tell which box changed.
			guiListadoMovs.setCheckBoxListener("chkdepto", clase, "seleccionarMovimientoStock", null);
			guiListadoMovs.addCombo(panel, "cbodepto", 1, row, 3, 1, no, TOOLTIPTEXT_LIST2[4][id], null, null, 12);
			guiListadoMovs.delComboItems("cbodepto");
			guiListadoMovs.addComboItems("cbodepto", Secciones_Service.obtenerDepartamentos());
			row += 2;
			guiListadoMovs.addCheckBox(panel, "chkalmacen", 0, row, 1, 1, si, ETIQUETAS_LIST2[5][id], false, TOOLTIPTEXT_LIST2[5][id], null, null, 12);
			guiListadoMovs.setCheckBoxListener("chkalmacen", clase, "seleccionarMovimientoStock", null);
			guiListadoMovs.addCombo(panel, "cboalmacen", 1, row, 3, 1, no, TOOLTIPTEXT_LIST2[6][id], null, null, 12);
			guiListadoMovs.delComboItems("cboalmacen");
			for (ItemGUI item : Stock_Almacen.obtenerAlmacenes())
				guiListadoMovs.addComboItem("cboalmacen", item);
			row += 2;
			guiListadoMovs.addCheckBox(panel, "chkcomprobante", 0, row, 1, 1, si, ETIQUETAS_LIST2[7][id], false, TOOLTIPTEXT_LIST2[7][id], null, null, 12);
			guiListadoMovs.setCheckBoxListener("chkcomprobante", clase, "seleccionarMovimientoStock", null);
			guiListadoMovs.addCombo(panel, "cbocomprobante", 1, row, 3, 1, no, TOOLTIPTEXT_LIST2[8][id], null, null, 12);
			guiListadoMovs.delComboItems("cbocomprobante");
			for (ItemGUI item : Stock_Comprobante.obtenerComprobantes())
				guiListadoMovs.addComboItem("cbocomprobante", item);
			row += 2;
			guiListadoMovs.addCheckBox(panel, "chkmotivo", 0, row, 1, 1, si, ETIQUETAS_LIST2[9][id], false, TOOLTIPTEXT_LIST2[9][id], null, null, 12);
			guiListadoMovs.setCheckBoxListener("chkmotivo", clase, "seleccionarMovimientoStock", null);
			guiListadoMovs.addCombo(panel, "cbomotivo", 1, row, 3, 1, no, TOOLTIPTEXT_LIST2[10][id], null, null, 12);
			guiListadoMovs.delComboItems("cbomotivo");
			for (ItemGUI item : Stock_Motivo.obtenerMotivos())
				guiListadoMovs.addComboItem("cbomotivo", item);
			
			// BOTONES DE LA VENTANA
			guiListadoMovs.addBotonesVentana(2);
			guiListadoMovs.setBotonesListener(0, clase, "aceptarListarMovimientoStock", null);			// ACEPTAR
			guiListadoMovs.setBotonesListener(8, clase, "salirListarMovimientoStock", null);				// SALIR
			guiListadoMovs.ajustarVentana();
			guiListadoMovs.centrarVentana();
			guiListadoMovs.setVisible(true);
		} else
			guiListadoMovs.setVisible(true);
	}
	
	public static void seleccionarMovimientoStock(Finestra_JDialog gui, String nomObjeto, Object parametro) {
		// Maps each check box key, ignoring case, to its combo and enables that combo to match the
		// box. A key not listed here changes nothing.
		boolean habilitado = gui.isCheckBoxSelected(nomObjeto);
		if (nomObjeto.equalsIgnoreCase("chkdepto"))
			gui.setComboEstado("cbodepto", habilitado);
		else if (nomObjeto.equalsIgnoreCase("chkalmacen"))
			gui.setComboEstado("cboalmacen", habilitado);
		else if (nomObjeto.equalsIgnoreCase("chkcomprobante"))
			gui.setComboEstado("cbocomprobante", habilitado);
		else if (nomObjeto.equalsIgnoreCase("chkmotivo"))
			gui.setComboEstado("cbomotivo", habilitado);
	}
	
	public static void aceptarListarMovimientoStock(Finestra_JDialog gui, Object parametro) {
		
		// CONEXION, CAMPO, ORDEN, FECHA y TABLA(S)
		ComConexion cx        = Esperanto.getConexion();
		String      orden     = gui.getComboString("cbocampo") + " (" + gui.getComboString("cboorden") + ")";
		String      fecha     = Fechas.obtenerFecha();
		String      campoOrden= "c.nroStock";
		// Index 1 gives c.nroPLU, 2 gives P.nomPLU and 3 gives A.abvAlmacen. Index 0, or any other
		// value, keeps c.nroStock.
		switch (gui.getComboIndice("cbocampo")) {
		case 1:
			campoOrden = "c.nroPLU";
			break;
		case 2:
			campoOrden = "P.nomPLU";
			break;
		case 3:
			campoOrden = "A.abvAlmacen";
			break;
		}
		String tipoOrden = "ASC";
		if (gui.getComboIndice("cboorden") == 1)
			tipoOrden = "DESC";
		
		// FILTROS
		String filtroSeccion = "";
		// Each ticked filter adds its own AND clause, so the filters combine. Each also appends ".
		// ", a LIBRE label and the item's description to the header text. Example: a store with
		// code 2 adds " AND c.codAlmacen = 2 ".
		if (gui.isCheckBoxSelected("chkdepto")) {
			ItemGUI item = (ItemGUI) gui.getComboObjeto("cbodepto");
			filtroSeccion = "AND P.codSeccion = " + item.getCodigo() + " ";
			orden += ". " + Idiomas.LIBRE[47][Idiomas.IDIOMA] + item.getDsc();
		}
		String filtroAlmacen = "";
		if (gui.isCheckBoxSelected("chkalmacen")) {
			ItemGUI item = (ItemGUI) gui.getComboObjeto("cboalmacen");
			filtroAlmacen = " AND c.codAlmacen = " + item.getCodigo() + " ";
			orden += ". " + Idiomas.LIBRE[70][Idiomas.IDIOMA] + item.getDsc();
		}
		String filtroComp = "";
		if (gui.isCheckBoxSelected("chkcomprobante")) {
			ItemGUI item = (ItemGUI) gui.getComboObjeto("cbocomprobante");
			filtroComp = " AND c.codComp = " + item.getCodigo() + " ";
			orden += ". " + Idiomas.LIBRE[71][Idiomas.IDIOMA] + item.getDsc();
		}
		String filtroMotivo = "";
		if (gui.isCheckBoxSelected("chkmotivo")) {
			ItemGUI item = (ItemGUI) gui.getComboObjeto("cbomotivo");
			filtroMotivo = " AND c.codMotivo = " + item.getCodigo() + " ";
			orden += ". " + Idiomas.LIBRE[72][Idiomas.IDIOMA] + item.getDsc();
		}
		
		String reporte = "/Reportes/StockMovimientos.jasper";
		// Returns one row per detail line, joined to its header, PLU, section, store, reason,
		// document and user. The LEFT JOINs keep a header even when it has no detail lines. The
		// report receives sc.signo next to each quantity.
		String query = "SELECT c.nroStock, c.fecStock,  sc.abvComp, c.nroComp, a.abvAlmacen, sm.dscMotivo, P.nroPLU, P.nomPLU, dscSeccion, sc.signo, sd.cantidad, sd.ubiStock, u.nomUsuario " +
					   "FROM Stock_Cabecera c " +
					   "LEFT JOIN Stock_Detalle sd ON sd.nroStock = c.nroStock " +
					   "LEFT JOIN PLUs P ON sd.nroPLU = P.nroPLU " +
					   "LEFT JOIN Secciones S ON P.codSeccion = S.codSeccion " +
					   "LEFT JOIN Almacenes a ON a.codAlmacen = c.codAlmacen " +
					   "LEFT JOIN Stock_Motivos sm ON sm.codMotivo = c.codMotivo " +
					   "LEFT JOIN Stock_Comprobantes sc ON sc.codComp = c.codComp " +
					   "LEFT JOIN Usuarios u ON u.codUsuario = c.codUsuario " +
					   "WHERE nroStock > 0 " + filtroSeccion + filtroAlmacen + filtroComp + filtroMotivo + 
					   " ORDER BY " + campoOrden + " " + tipoOrden;
		
		// Same layout as in aceptarListarStock: column 0 is the parameter key and columns 1 to 3
		// are the texts per language. Here the title is fixed text rather than taken from a label
		// table.
		String[][] valor =	{
				  {"Titulo",   "Reporte de movimientos de stock",         "",                               "Relatório de movimento de estoque" }
				, {"Ordenado", "Ordenado por " + orden,                   "Order by " + orden,              "Por ordem de " + orden        }
				, {"Fecha",    "Fecha del listado: " + fecha,             "Listing date: " + fecha,         "Data da listagem: " + fecha     }
				, {"Numero",   "Nro.",                                    "Number",                         "Nro"                     }
				, {"FecMov",   "Fecha",                                   "Date",                           "Data  "                  }
				, {"Comprobante","Comp.",                                 "Proof",                          "Comp."                   }
				, {"Nombre",   "Nombre",                                  "Name",                           "Nome"                    }
				, {"Seccion",  "Departamento",                            "Department",                     "Departamento"            }
				, {"Usuario",  "Usuario",                                 "User",                           "Usuário"                 }
				, {"Tipo",     "Tipo",                                    "Type",                           "Tipo"                    }
				, {"Almacen",  "Almacen",                                 "Warehouse",                      "Armazém"                 }
				, {"Motivo",   "Motivo",                                  "Reason",                         "Motivo"                  }
				, {"Cantidad", "Cantidad",                                "Amount",                         "Quantidade"           }
				, {"Pagina",   "<" + fecha + "> Página",                  "<" + fecha + "> Page",           "<" + fecha + "> Página" }
				, {"De",       "de",                                      "of",                             "de"                      }
			};
		
		try {
			// A failure is only printed to the error stream, and the dialog stays open.
			new GuiJasperManager(Ventana.frame, cx, valor[0][Idiomas.IDIOMA+1], Idiomas.IDIOMA, UtlGeneral.PATH_SISTEMA + reporte, valor, Idiomas.IDIOMA, query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void salirListarMovimientoStock(Finestra_JDialog gui, Object parametro) {
		// Disposes the movement-list dialog, so the next listarMovimientoStock builds it again.
		cerrarVentanaMovimientoStock();
	}

	public static void cerrarVentanaMovimientoStock() {
		// The null check makes repeated calls harmless. Resetting the field to null lets the next
		// open reload the stores, documents and reasons.
		if (guiListadoMovs != null) {
			guiListadoMovs.setVisible(false);
			guiListadoMovs.dispose();
			guiListadoMovs = null;
		}
	}

}
