package lormeRix;

import Interfaces.Finestra_JDialog;
import Interfaces.GuiBrowser;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;

import Logica.Esperanto;
import Logica.Stock_Comprobante;

import Utilidades.UtlGeneral;

public class Stock_Comprobantes {
	
	/**
	 * Shared dialog: null until instanciarABM builds it and null again after cerrarVentana
	 * disposes it.
	 */
	static Finestra_JDialog guiEntidades = null;

	// Panel donde se ubican los componentes
	static int panel = 2;

	// Constantes para utilizar en la interface
	static String si = "0";
	static String no = "1";
	static String nv = "2";

	// Constantes para el manejo de internacionalizacion
	static int id = Idiomas.IDIOMA;

	// Constantes que hacen referencia al ModeloDeDatos
	static int entidad = 57;
	/**
	 * Columns are indexed by id (0 to 2), and ETIQUETAS and TOOLTIPTEXT rows run code,
	 * description, abbreviation, sign. MENSAJES rows 1 and 8 hold the same sign error, shown by
	 * modificar and guardar respectively.
	 */
	public final static String[][] ETIQUETAS = 
	{ 
		{ "Código", "Code", "Código" },
		{ "Descripción", "Description", "Descrição" },
		{ "Abreviatura", "Abbreviation", "Abreviatura" },
		{ "Signo", "Sign", "Sinal" }
	},

	TOOLTIPTEXT = 
	{ 
		{ "Ingrese el código del comprobante","","Traducir" },
		{ "Ingrese la descripción o nombre del comprobante","","Traducir" },
		{ "Ingrese la abreviatura del comprobante","","Traducir" },
		{ "Ingrese el signo + o - del comprobante","","Traducir" }
	},

	MENSAJES = 
	{
		{ "Se modificó el comprobante con código ", "", "Traducir" },
		{ "Signo ingresado inválido. Debe ingresar + (si el comprobante incrementa stock) o - (si el comprobante decrementa stock)", "", "Traducir" },
		{ "No se puede modificar el comprobante ya que es utilizado por el sistema", "", "Traducir" },
		{ "Se eliminó el comprobante con código ", "", "Traducir" },
		{ "No se pudo eliminar el comprobante porque hay entidades relacionadas", "", "Traducir" },
		{ "No se puede eliminar el comprobante ya que es utilizado por el sistema", "", "Traducir" },
		{ "Error al ver todos los datos de un ABM", "", "Traducir" },
		{ "Se agrego el comprobante con código ", "", "Traducir" },
		{ "Signo ingresado inválido. Debe ingresar + (si el comprobante incrementa stock) o - (si el comprobante decrementa stock)", "", "Traducir" },
		{ "Error al mostrar la ayuda", "", "Traducir" }

	};

	public static void instanciarABM(String titulo) {
		
		// Builds only on the first call; later calls just show the existing dialog and ignore
		// titulo.
		if (guiEntidades == null) {
			
			// Constante para el manejo de idiomas
			id = Idiomas.IDIOMA;

			// Clase donde se ejecutaran las acciones con los eventos
			String clase = "lormeRix.Stock_Comprobantes";

			// Labels and tooltips are read with the id set just above, so they keep that language
			// until the dialog is closed and rebuilt.
			guiEntidades = new Finestra_JDialog(Ventana.frame, false, id);
			guiEntidades.setTitulo(titulo);
			// ----------------------------------------------------------------------
			// En esta seccion configuramos el contenido de la ventana
			// (etiquetas y cajas de texto)
			// ----------------------------------------------------------------------
			guiEntidades.addEtiqueta(panel, "eticod", 0, 0, 1, 1, si, ETIQUETAS[0][id], null, null,
			12);
			guiEntidades.addCajaTxtInteger(panel, "txtcod", 1, 0, 1, 1, si, 0, TOOLTIPTEXT[0][id], 3, 0, 999, null, null,
			12);
			// When this listener fires, mostrarDatos refills description, abbreviation and sign
			// for the typed code.
			guiEntidades.setCajaTxtListener("txtcod", clase, "mostrarDatos", null);
			guiEntidades.addEtiqueta(panel, "etidsc", 0, 2, 1, 1, si, ETIQUETAS[1][id], null, null,
					12);
			guiEntidades.addCajaTxt(panel, "txtdsc", 1, 2, 1, 1, si, "", TOOLTIPTEXT[1][id], 30, null, null,
					12);
			guiEntidades.addEtiqueta(panel, "etiabv", 0, 4, 1, 1, si, ETIQUETAS[2][id], null, null,
					12);
			guiEntidades.addCajaTxt(panel, "txtabv", 1, 4, 1, 1, si, "", TOOLTIPTEXT[2][id], 10, null, null,
					12);
			guiEntidades.addEtiqueta(panel, "etisigno", 0, 6, 1, 1, si, ETIQUETAS[3][id], null, null,
					12);
			// The sign box is plain text; its content is checked only in modificar and guardar,
			// not by the widget.
			guiEntidades.addCajaTxt(panel, "txtsigno", 1, 6, 1, 1, si, "", TOOLTIPTEXT[3][id], 1, null, null,
					12);

			// ------------------------------------------------------------------------
			// Agregamos los botones de la ventana y asociamos a cada uno el metodo
			// de esta clase que se ejecuta al seleccionarlo.
			// ------------------------------------------------------------------------
			guiEntidades.addBotonesVentana(9);
			// Handlers are found by the class string above plus these method names, so renaming a
			// handler means updating its string here. Every bound handler takes (Finestra_JDialog,
			// Object).
			guiEntidades.setBotonesListener(1, clase, "agregar", null);
			guiEntidades.setBotonesListener(2, clase, "modificar", null);
			guiEntidades.setBotonesListener(3, clase, "eliminar", null);
			guiEntidades.setBotonesListener(4, clase, "todos", null);
			guiEntidades.setBotonesListener(5, clase, "guardar", null);
			guiEntidades.setBotonesListener(6, clase, "cancelar", null);
			guiEntidades.setBotonesListener(7, clase, "ayuda", null);
			guiEntidades.setBotonesListener(8, clase, "salir", null);
			guiEntidades.setBotonesListener(14, clase, "primero", null);
			guiEntidades.setBotonesListener(15, clase, "anterior", null);
			guiEntidades.setBotonesListener(16, clase, "siguiente", null);
			guiEntidades.setBotonesListener(17, clase, "ultimo", null);


			// ----------------------------------------------------------------------
			// Ajustamos y centramos la ventana y finalmente la dejamos visible.
			// ----------------------------------------------------------------------
			guiEntidades.ajustarVentana();
			guiEntidades.centrarVentana();
			guiEntidades.setVisible(true);
		} else {
			guiEntidades.setVisible(true);
		}
	}

	public static void cerrarVentana() {
		// Si es distinto a null, la ventana ya fue creada
		if (guiEntidades != null) {
			// Se oculta la ventana
			guiEntidades.setVisible(false);
			// Se liberan los recursos asociados con la ventana
			guiEntidades.dispose();
			// Vuelve a null la instancia de la ventana
			guiEntidades = null;
		}
	}
	
	public static void agregar(Finestra_JDialog gui, Object parametro){
		// Resets the code to 0 and focuses the description, so guardar then inserts a new record.
		gui.setCajaTxtInteger("txtcod", 0);
		gui.setCajaTxtFoco("txtdsc");
	}
	
	/**
	 * Two checks in order: codes 1 and 2 are refused first, then the sign must be + or -. E.g.
	 * code 5 with sign * shows MENSAJES[1] and writes nothing, while code 2 shows MENSAJES[2]
	 * whatever the sign.
	 */
	public static void modificar(Finestra_JDialog gui, Object parametro){
		// Los comprobantes con codigo 1 y 2 son utilizados por el sistema
		if(gui.getCajaTxtInteger("txtcod") != 1 && gui.getCajaTxtInteger("txtcod") != 2){
			// Only text equal to + or - passes, so an empty box is rejected too.
			if(gui.getCajaTxtTexto("txtsigno").equalsIgnoreCase("+") || gui.getCajaTxtTexto("txtsigno").equalsIgnoreCase("-")){
				Stock_Comprobante.modificar(gui.getCajaTxtInteger("txtcod"), gui.getCajaTxtTexto("txtdsc"), gui.getCajaTxtTexto("txtabv"), gui.getCajaTxtTexto("txtsigno"));
				ModeloDeDatos.log.info(MENSAJES[0][id]+gui.getCajaTxtInteger("txtcod"));
			}else{
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, MENSAJES[1][id], null);
			}
		}else{
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, MENSAJES[2][id], null);
		}
	}
	
	public static void eliminar(Finestra_JDialog gui, Object parametro){
		boolean entidadesAsociadas = false;
		// Codes 1 and 2 are never deleted; any other code is removed through
		// Stock_Comprobante.eliminar and the deletion is logged with that code.
		if(gui.getCajaTxtInteger("txtcod") != 1 && gui.getCajaTxtInteger("txtcod") != 2){
			if(!entidadesAsociadas){
				Stock_Comprobante.eliminar(gui.getCajaTxtInteger("txtcod"));
				ModeloDeDatos.log.info(MENSAJES[3][id]+gui.getCajaTxtInteger("txtcod"));
			}else{
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, MENSAJES[4][id], null);
			}
		}else{
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, MENSAJES[5][id], null);
		}
		
	}
	
	public static void todos(Finestra_JDialog gui, Object parametro){
		// Besides code, description and abbreviation, the browse shows signo; only the first value
		// of the picked row, the code, is used below.
		String query = "SELECT codComp AS Codigo, dscComp AS Descripcion, abvComp Abreviatura, signo FROM "
				+ModeloDeDatos.ModeloEntidades[entidad][1]
				+" ORDER BY "
				+ModeloDeDatos.ModeloDatos[entidad][0][0];
		try{
			String [] resultado = GuiInterfaces.consultaConResultado(Ventana.frame,Esperanto.getConexion(), Idiomas.IDIOMA, Finestra_JDialog.BOT_GUI[4][Idiomas.IDIOMA], "Stock_Comprobantes", query, ModeloDeDatos.ModeloEntidades[entidad][1]);
			// A null result leaves the form as is. A non-numeric code throws
			// NumberFormatException, which the catch logs with MENSAJES[6].
			if (resultado != null && resultado[0] != null){
				gui.setCajaTxtInteger("txtcod", Integer.parseInt(resultado[0]));
				mostrarDatos(gui, "txtcod", null);
			}
		}catch(Exception e ){
			ModeloDeDatos.log.error(MENSAJES[6][id], e);
		}
	}
	
	public static void guardar(Finestra_JDialog gui, Object parametro){
		// Checks the sign before inserting. On success the returned code goes into txtcod, e.g. a
		// returned 7 makes txtcod show 7 and the log line end in 7. On failure nothing is saved
		// and txtcod is unchanged.
		if(gui.getCajaTxtTexto("txtsigno").equalsIgnoreCase("+") || gui.getCajaTxtTexto("txtsigno").equalsIgnoreCase("-")){
			int codigoIngresado = Stock_Comprobante.guardar(gui.getCajaTxtTexto("txtdsc"), gui.getCajaTxtTexto("txtabv"), gui.getCajaTxtTexto("txtsigno"));
			gui.setCajaTxtInteger("txtcod", codigoIngresado);
			ModeloDeDatos.log.info(MENSAJES[7][id]+codigoIngresado);
		}else{
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, MENSAJES[8][id], null);
		}

	}
	
	public static void cancelar(Finestra_JDialog gui, Object parametro){
		// Only empties the form; nothing is sent to Stock_Comprobante.
		gui.vaciarInterface();
	}
	
	public static void ayuda(Finestra_JDialog gui, Object parametro){
		try {
			// The page name carries the language number, e.g. Ayuda_ABMstkComprobantes_2.html when
			// IDIOMA is 2; failures are only logged with MENSAJES[9].
			new GuiBrowser(Ventana.frame, ("file:///"+UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_ABMstkComprobantes_"+ Idiomas.IDIOMA+".html"), Idiomas.IDIOMA );
		} catch (Exception e) {
			ModeloDeDatos.log.error(MENSAJES[9][id], e);
		}
	}
	
	public static void salir(Finestra_JDialog gui, Object parametro){
		// After closing, the next instanciarABM builds a new dialog with the language current
		// then.
		cerrarVentana();
	}
	
	public static void mostrarDatos(Finestra_JDialog gui, String nomObjeto, Object parametro){
		// Reads dato in the order code, description, abbreviation, sign; a null array or null
		// first element clears all three text boxes but keeps the typed code.
		Object[] dato = Stock_Comprobante.obtenerDato(gui.getCajaTxtInteger("txtcod"));
		
		if(dato != null && dato[0] != null){
			gui.setCajaTxtTexto("txtdsc", dato[1].toString());
			gui.setCajaTxtTexto("txtabv", dato[2].toString());
			gui.setCajaTxtTexto("txtsigno", dato[3].toString());
		}else{
			gui.setCajaTxtTexto("txtdsc", "");
			gui.setCajaTxtTexto("txtabv", "");
			gui.setCajaTxtTexto("txtsigno", "");
		}
	}
	
	public static void primero(Finestra_JDialog gui, Object parametro){
		// Sets the returned code without checking it, then mostrarDatos loads or clears the fields
		// for it.
		gui.setCajaTxtInteger("txtcod", Stock_Comprobante.obtenerPrimero());
		mostrarDatos(gui, "txtcod", null);
	}
	
	public static void anterior(Finestra_JDialog gui, Object parametro){
		int codigo = Stock_Comprobante.obtenerAnterior(gui.getCajaTxtInteger("txtcod"));
		
		// Moves only to a positive code; a result of 0 or less keeps the current record displayed.
		if(codigo > 0){
			gui.setCajaTxtInteger("txtcod", codigo);
			mostrarDatos(gui, "txtcod", null);
		}
	}
	
	public static void siguiente(Finestra_JDialog gui, Object parametro){
		int codigo = Stock_Comprobante.obtenerSiguiente(gui.getCajaTxtInteger("txtcod"));
		
		// Same rule as anterior: a result of 0 or less leaves txtcod and the fields unchanged.
		if(codigo > 0){
			gui.setCajaTxtInteger("txtcod", codigo);
			mostrarDatos(gui, "txtcod", null);
		}
	}
	
	public static void ultimo(Finestra_JDialog gui, Object parametro){
		// Like primero, the returned code is applied unconditionally before reloading.
		gui.setCajaTxtInteger("txtcod", Stock_Comprobante.obtenerUltimo());
		mostrarDatos(gui, "txtcod", null);
	}
}
