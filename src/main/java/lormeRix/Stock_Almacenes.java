package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.Finestra_JDialog;
import Interfaces.GuiBrowser;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;

import Logica.Esperanto;
import Logica.Stock_Almacen;

import Utilidades.UtlGeneral;

public class Stock_Almacenes {

	/**
	 * Shared dialog: null until instanciarABM builds it and null again after cerrarVentana. Those
	 * two methods are the only ones that assign it.
	 */
	static Finestra_JDialog guiEntidad = null;

	// Panel donde se ubican los componentes
	static int panel = 2;

	// Constantes para utilizar en la interface
	static String si = "0";
	static String no = "1";
	static String nv = "2";

	// Constantes para el manejo de internacionalizacion
	static int id = Idiomas.IDIOMA;

	// Constantes que hacen referencia al ModeloDeDatos
	static int entidad = 56;
	/**
	 * Columns are indexed by id, so id must be 0, 1 or 2. ETIQUETAS and TOOLTIPTEXT rows run code,
	 * description, abbreviation, and the handlers pick MENSAJES rows by fixed index.
	 */
	public final static String[][] ETIQUETAS = 
	{ 
		{ "Código", "Code", "Código" }, 
		{ "Descripción", "Description", "Descrição" },
		{ "Abreviatura", "Abbreviation", "Abreviatura" }
	},

	TOOLTIPTEXT = 
	{ 
		{ "Ingrese el código del almacen","","Traducir" }, 
		{ "Ingrese la descripción o nombre del almacen","","Traducir" },
		{ "Ingrese la abreviatura del almacen","","Traducir" }
	},

	MENSAJES = 
	{
		{ "Se modificó el almacen con código ", "", "Traducir" },
		{ "Se eliminó el almacen con código ", "", "Traducir" },
		{ "No se pudo eliminar el almacen porque hay entidades relacionadas", "", "Traducir" },
		{ "No se puede eliminar el almacen ya que es utilizado por el sistema", "", "Traducir" },
		{ "Error al ver todos los datos de un ABM", "", "Traducir" },
		{ "Se agrego el almacen con código ", "", "Traducir" },
		{ "Error al mostrar la ayuda", "", "Traducir" }

	};

	/**
	 * Builds the dialog only on the first call; later calls only show the existing dialog, so a
	 * different titulo is not applied.
	 */
	public static void instanciarABM(String titulo) {
		
		if (guiEntidad == null) {
			
			// Constante para el manejo de idiomas
			id = Idiomas.IDIOMA;

			// Clase donde se ejecutaran las acciones con los eventos
			String clase = "lormeRix.Stock_Almacenes";

			// Labels and tooltips are read with the id set just above, so they stay in that
			// language until the dialog is closed and rebuilt.
			guiEntidad = new Finestra_JDialog(Ventana.frame, false, id);
			guiEntidad.setTitulo(titulo);
			// ----------------------------------------------------------------------
			// En esta seccion configuramos el contenido de la ventana
			// (etiquetas y cajas de texto)
			// ----------------------------------------------------------------------
			guiEntidad.addEtiqueta(panel, "eticod", 0, 0, 1, 1, si, ETIQUETAS[0][id], null, null,
			12);
			guiEntidad.addCajaTxtInteger(panel, "txtcod", 1, 0, 1, 1, si, 0, TOOLTIPTEXT[0][id], 3, 0, 999, null, null,
			12);
			// Binds the code box to mostrarDatos, so when its listener fires the description and
			// abbreviation are reloaded for the code it holds.
			guiEntidad.setCajaTxtListener("txtcod", clase, "mostrarDatos", null);
			guiEntidad.addEtiqueta(panel, "etidsc", 0, 2, 1, 1, si, ETIQUETAS[1][id], null, null,
					12);
			guiEntidad.addCajaTxt(panel, "txtdsc", 1, 2, 1, 1, si, "", TOOLTIPTEXT[1][id], 30, null, null,
					12);
			guiEntidad.addEtiqueta(panel, "etiabv", 0, 4, 1, 1, si, ETIQUETAS[2][id], null, null,
					12);
			guiEntidad.addCajaTxt(panel, "txtabv", 1, 4, 1, 1, si, "", TOOLTIPTEXT[2][id], 10, null, null,
					12);
			
			// ------------------------------------------------------------------------
			// Agregamos los botones de la ventana y asociamos a cada uno el metodo
			// de esta clase que se ejecuta al seleccionarlo.
			// ------------------------------------------------------------------------
			guiEntidad.addBotonesVentana(9);
			// Each binding pairs a button index with the class string above and a method name
			// string, so renaming a handler means updating its string here. Every bound handler
			// takes (Finestra_JDialog, Object).
			guiEntidad.setBotonesListener(1, clase, "agregar", null);
			guiEntidad.setBotonesListener(2, clase, "modificar", null);
			guiEntidad.setBotonesListener(3, clase, "eliminar", null);
			guiEntidad.setBotonesListener(4, clase, "todos", null);
			guiEntidad.setBotonesListener(5, clase, "guardar", null);
			guiEntidad.setBotonesListener(6, clase, "cancelar", null);
			guiEntidad.setBotonesListener(7, clase, "ayuda", null);
			guiEntidad.setBotonesListener(8, clase, "salir", null);
			guiEntidad.setBotonesListener(14, clase, "primero", null);
			guiEntidad.setBotonesListener(15, clase, "anterior", null);
			guiEntidad.setBotonesListener(16, clase, "siguiente", null);
			guiEntidad.setBotonesListener(17, clase, "ultimo", null);


			// ----------------------------------------------------------------------
			// Ajustamos y centramos la ventana y finalmente la dejamos visible.
			// ----------------------------------------------------------------------
			guiEntidad.ajustarVentana();
			guiEntidad.centrarVentana();
			guiEntidad.setVisible(true);
		} else {
			guiEntidad.setVisible(true);
		}
	}

	public static void cerrarVentana() {
		// Si es distinto a null, la ventana ya fue creada
		if (guiEntidad != null) {
			// Se oculta la ventana
			guiEntidad.setVisible(false);
			// Se liberan los recursos asociados con la ventana
			guiEntidad.dispose();
			// Vuelve a null la instancia de la ventana
			guiEntidad = null;
		}
	}
	
	/**
	 * Resets the code to 0 and moves focus to the description, preparing the form for guardar to
	 * insert a new record.
	 */
	public static void agregar(Finestra_JDialog gui, Object parametro){
		gui.setCajaTxtInteger("txtcod", 0);
		gui.setCajaTxtFoco("txtdsc");

	}
	
	public static void modificar(Finestra_JDialog gui, Object parametro){
		// Updates whatever code txtcod holds with the current description and abbreviation; unlike
		// eliminar, no code is refused here.
		Stock_Almacen.modificar(gui.getCajaTxtInteger("txtcod"), gui.getCajaTxtTexto("txtdsc"), gui.getCajaTxtTexto("txtabv"));
		ModeloDeDatos.log.info(MENSAJES[0][id]+gui.getCajaTxtInteger("txtcod"));
	}
	
	public static void eliminar(Finestra_JDialog gui, Object parametro){
		// The code in txtcod is concatenated into a query on Equipos, and validarExistencia
		// reports whether rows exist for it. The query runs before the code 1 check below, so it
		// is issued for code 1 as well.
		ComConexion cx = Esperanto.getConexion();
		String query = "SELECT * FROM Equipos WHERE codAlmacen = "+ gui.getCajaTxtInteger("txtcod");
		boolean entidadesAsociadas = cx.validarExistencia(query, false);
		// El almacen con codigo 1 es utilizado por el sistema
		if(gui.getCajaTxtInteger("txtcod") != 1){
			// Deletes only when the code is not 1 and no Equipos row refers to it; each refusal
			// shows its own validation message and nothing is deleted or logged.
			if(!entidadesAsociadas){
				Stock_Almacen.eliminar(gui.getCajaTxtInteger("txtcod"));
				ModeloDeDatos.log.info(MENSAJES[1][id]+gui.getCajaTxtInteger("txtcod"));
			}else{
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, MENSAJES[2][id], null);
			}
		}else{
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, MENSAJES[3][id], null);
		}
		
	}
	
	public static void todos(Finestra_JDialog gui, Object parametro){
		// Takes the table name from ModeloEntidades[entidad][1] and the ORDER BY column from
		// ModeloDatos[entidad][0][0], so entidad must point at a table with the codAlmacen,
		// dscAlmacen and abvAlmacen columns.
		String query = "SELECT codAlmacen AS Codigo, dscAlmacen AS Descripcion, abvAlmacen Abreviatura FROM "
				+ModeloDeDatos.ModeloEntidades[entidad][1]
				+" ORDER BY "
				+ModeloDeDatos.ModeloDatos[entidad][0][0];
		try{
			String [] resultado = GuiInterfaces.consultaConResultado(Ventana.frame,Esperanto.getConexion(), Idiomas.IDIOMA, Finestra_JDialog.BOT_GUI[4][Idiomas.IDIOMA], "Almacenes", query, ModeloDeDatos.ModeloEntidades[entidad][1]);
			// Only the first value of the returned row, the code, is used. A null result leaves
			// the form unchanged, and a non-numeric value throws NumberFormatException, which the
			// catch below logs.
			if (resultado != null && resultado[0] != null){
				gui.setCajaTxtInteger("txtcod", Integer.parseInt(resultado[0]));
				mostrarDatos(gui, "txtcod", null);
			}
		}catch(Exception e ){
			ModeloDeDatos.log.error(MENSAJES[4][id], e);

		}
	}
	
	public static void guardar(Finestra_JDialog gui, Object parametro){
		// The code returned for the inserted row is written into txtcod, so later modificar or
		// eliminar calls act on that record.
		int codigoIngresado = Stock_Almacen.guardar(gui.getCajaTxtTexto("txtdsc"), gui.getCajaTxtTexto("txtabv"));
		gui.setCajaTxtInteger("txtcod", codigoIngresado);
		ModeloDeDatos.log.info(MENSAJES[5][id]+codigoIngresado);

	}
	
	public static void cancelar(Finestra_JDialog gui, Object parametro){
		gui.vaciarInterface();
	}
	
	public static void ayuda(Finestra_JDialog gui, Object parametro){
		try {
			// The page name carries the language number, e.g. Ayuda_ABMalmacenes_1.html under
			// PATH_SISTEMA/Ayuda when IDIOMA is 1; any failure is only logged.
			new GuiBrowser(Ventana.frame, ("file:///"+UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_ABMalmacenes_"+ Idiomas.IDIOMA+".html"), Idiomas.IDIOMA );
		} catch (Exception e) {
			ModeloDeDatos.log.error(MENSAJES[6][id], e);

		}
	}
	
	public static void salir(Finestra_JDialog gui, Object parametro){
		// After closing, the next instanciarABM builds a fresh dialog with the language current at
		// that time.
		cerrarVentana();
	}
	
	public static void mostrarDatos(Finestra_JDialog gui, String nomObjeto, Object parametro){
		// Reads dato in the order code, description, abbreviation; a null array or null first
		// element clears both text boxes and keeps the code as typed.
		Object[] dato = Stock_Almacen.obtenerDato(gui.getCajaTxtInteger("txtcod"));
		
		if(dato != null && dato[0] != null){
			gui.setCajaTxtTexto("txtdsc", dato[1].toString());
			gui.setCajaTxtTexto("txtabv", dato[2].toString());
		}else{
			gui.setCajaTxtTexto("txtdsc", "");
			gui.setCajaTxtTexto("txtabv", "");
		}
	}
	
	public static void primero(Finestra_JDialog gui, Object parametro){
		// Sets the code without checking it, then mostrarDatos loads or clears the fields for that
		// code.
		gui.setCajaTxtInteger("txtcod", Stock_Almacen.obtenerPrimero());
		mostrarDatos(gui, "txtcod", null);
	}
	
	public static void anterior(Finestra_JDialog gui, Object parametro){
		int codigo = Stock_Almacen.obtenerAnterior(gui.getCajaTxtInteger("txtcod"));
		
		// Moves only to a positive code; a result of 0 or less leaves txtcod and the shown fields
		// as they were.
		if(codigo > 0){
			gui.setCajaTxtInteger("txtcod", codigo);
			mostrarDatos(gui, "txtcod", null);
		}
	}
	
	public static void siguiente(Finestra_JDialog gui, Object parametro){
		int codigo = Stock_Almacen.obtenerSiguiente(gui.getCajaTxtInteger("txtcod"));
		
		// Same rule as anterior: a result of 0 or less keeps the current record displayed.
		if(codigo > 0){
			gui.setCajaTxtInteger("txtcod", codigo);
			mostrarDatos(gui, "txtcod", null);
		}
	}
	
	public static void ultimo(Finestra_JDialog gui, Object parametro){
		// Like primero, the returned code is applied unconditionally before reloading.
		gui.setCajaTxtInteger("txtcod", Stock_Almacen.obtenerUltimo());
		mostrarDatos(gui, "txtcod", null);
	}

}
