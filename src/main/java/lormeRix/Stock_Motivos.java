package lormeRix;

import Interfaces.Finestra_JDialog;
import Interfaces.GuiBrowser;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;

import Logica.Esperanto;
import Logica.Stock_Motivo;

import Utilidades.UtlGeneral;

/**
 * Dialog for adjustment reasons (entity 58). One dialog per process is held in guiEntidad; buttons
 * are wired to the static methods of this class by name.
 */
public class Stock_Motivos{

	
	static Finestra_JDialog guiEntidad= null;
	static int panel=2;
	
	/**
	 * Flag strings passed to the GUI builder calls below; only si is used in this class.
	 */
	static String si = "0"; 
	static String no = "1"; 
	static String nv = "2";
	/**
	 * Index into the second dimension of ETIQUETAS, TOOLTIPTEXT and MENSAJES, so it must be 0, 1
	 * or 2 to match the three columns.
	 */
	static int id= Idiomas.IDIOMA;
	static int entidad = 58;
		
	
	


	public static final String[][] ETIQUETAS = {
	        {"Código","Code","Código"},
	        {"Descripción","Description","Descrição"}};
	
	
	/**
	 * English columns are empty strings, so with id 1 the tooltips and messages show blank.
	 */
	public static final String[][] TOOLTIPTEXT = {
        {"Ingrese el código del motivo de ajuste","","Traducir"},
        {"Ingrese la descripción o nombre del motivo de ajuste","","Traducir"}};	
	
	public static final String[][] MENSAJES = {
        {"Se modificó el motivo con código ","","Traducir"},
        {"No se puede modificar el motivo ya que es utilizado por el sistema","","Traducir"},
        {"Se eliminó el motivo con código ","","Traducir"},
        {"No se pudo eliminar el motivo porque hay entidades relacionadas","","Traducir"},
        {"No se puede eliminar el motivo ya que es utilizado por el sistema","","Traducir"},
        {"Se agrego el motivo con código ","","Traducir"},
        };
	
	
	/**
	 * Builds the dialog on first call and only reshows it afterwards; the title and language are
	 * fixed at first build until cerrarVentana clears the reference.
	 */
	public static void instanciarABM(String titulo){

		if(guiEntidad==null){
			// Language is read again on each build so a dialog reopened after closing picks up a
			// changed language.
			id = Idiomas.IDIOMA;

			// Class name that the listeners invoke by name; it must stay in step with the package
			// and class if either is renamed.
			final String clase = "lormeRix.Stock_Motivos";

			guiEntidad = new Finestra_JDialog(Ventana.frame, false, id);

			guiEntidad.setTitulo(titulo);

			guiEntidad.addEtiqueta(panel, "eticod" , 0  , 0, 1, 1, 
					si, ETIQUETAS[0][id], null, null, 12);
			// Code field accepts integers from 0 to 999 with width 3; typing a code triggers
			// mostrarDatos to load its description.
			guiEntidad.addCajaTxtInteger(panel, "txtcod", 1  , 0, 1, 1, 
					si, 0, TOOLTIPTEXT[0][id], 3, 0, 999, null, null, 12);
			guiEntidad.setCajaTxtListener("txtcod", clase, "mostrarDatos", null);
			
			
			guiEntidad.addEtiqueta(panel, "etidsc" , 0  , 2, 1, 1, 
					si, ETIQUETAS[1][id], null, null, 12);
				guiEntidad.addCajaTxt(panel, "txtdsc", 1  , 2, 1, 1, 
						si, "", TOOLTIPTEXT[1][id], 30, null, null, 12);

			
			
			//Agrego los botones con los listener
			guiEntidad.addBotonesVentana(9);
			// Button indexes 1 to 8 and 14 to 17 are tied to the button set created by
			// addBotonesVentana(9); the method names must match the public static methods below.
			guiEntidad.setBotonesListener(1, clase, "agregar", null);
			guiEntidad.setBotonesListener(2, clase, "modificar", null);
			guiEntidad.setBotonesListener(3, clase, "eliminar", null);
			guiEntidad.setBotonesListener(4, clase, "todos", null);
			guiEntidad.setBotonesListener(5, clase, "guardar", null);
			guiEntidad.setBotonesListener(6, clase, "cancelar", null);
			guiEntidad.setBotonesListener(7, clase, "ayuda", null);
			guiEntidad.setBotonesListener(8, clase, "salir", null);
			//Agrego los botones de navegacion
			guiEntidad.setBotonesListener(14, clase, "primero", null);
			guiEntidad.setBotonesListener(15, clase, "anterior", null);
			guiEntidad.setBotonesListener(16, clase, "siguiente", null);
			guiEntidad.setBotonesListener(17, clase, "ultimo", null);

			guiEntidad.ajustarVentana();
			guiEntidad.centrarVentana();
			guiEntidad.setVisible(true);


		}else{
			guiEntidad.setVisible(true);	
		}
	}


	/**
	 * Disposes the dialog and clears the reference so the next instanciarABM rebuilds it from
	 * scratch.
	 */
	public static void cerrarVentana(){
		if (guiEntidad != null){
			guiEntidad.setVisible(false);
			guiEntidad.dispose();
			guiEntidad=null;
		}
	}

	/**
	 * Añadir nueva entrada
	 * @param gui
	 * @param parametro
	 */
	public static void agregar(Finestra_JDialog gui, Object parametro){
		// Code 0 marks a new entry; guardar replaces it with the code returned by
		// Stock_Motivo.guardar.
		gui.setCajaTxtInteger("txtcod",0);
		gui.setCajaTxtFoco("txtdsc");
		
	}//fin agregar
	
	/**
	 * Modificar entrada
	 * @param gui
	 * @param parametro
	 */
	public static void modificar(Finestra_JDialog gui, Object parametro){
		
		// Code 1 is the reason reserved by the system and is never modified here.
		if (gui.getCajaTxtInteger("txtcod") !=1){
			
			Stock_Motivo.modificar(gui.getCajaTxtInteger("txtcod"), gui.getCajaTxtTexto("txtdsc"));
			ModeloDeDatos.log.info(MENSAJES[0][id]+gui.getCajaTxtInteger("txtcod"));
		}else{
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, MENSAJES[1][id], null);
		}
	}//fin modificar
	
	/**
	 * Eliminar entrada
	 * @param gui
	 * @param parametro
	 */
	public static void eliminar(Finestra_JDialog gui, Object parametro){
		
		// Always false in this code, so the related-entities message branch is never reached.
		boolean entidadesAsociadas=false;
		
		// Code 1 is reserved and may not be deleted.
		if (gui.getCajaTxtInteger("txtcod") !=1){
			if (!entidadesAsociadas){
				Stock_Motivo.eliminar(gui.getCajaTxtInteger("txtcod"));
				ModeloDeDatos.log.info(MENSAJES[2][id]+gui.getCajaTxtInteger("txtcod"));
			}else{
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, MENSAJES[3][id], null);
			}
		}else{
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, MENSAJES[4][id], null);
		}
		
		
	}//fin eliminar
	
	/**
	 * Listar todos los valores posibles
	 * @param gui
	 * @param parametro
	 */
	public static void todos(Finestra_JDialog gui, Object parametro){
		// Table and ORDER BY column come from the entity model for entity 58; the selected columns
		// are named directly.
		String query = "SELECT codMotivo AS Codigo, dscMotivo AS Descripcion FROM "+ ModeloDeDatos.ModeloEntidades[entidad][1]+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0];
		String[] resultado=null;
		try{
			resultado = GuiInterfaces.consultaConResultado(Ventana.frame, Esperanto.getConexion(), Idiomas.IDIOMA, Finestra_JDialog.BOT_GUI[4][Idiomas.IDIOMA], "Stock_Motivos", query, ModeloDeDatos.ModeloEntidades[entidad][1]);
			// A null result or first cell means the user closed the list without choosing a row,
			// so the fields are left unchanged.
			if(resultado!=null && resultado[0]!=null){
				gui.setCajaTxtInteger("txtcod", Integer.parseInt(resultado[0]));
				mostrarDatos(gui, "txtcod",null);
			}
		}catch (Exception e) {
			ModeloDeDatos.log.error("Error al ver todos los datos de un ABM",e);
		}	
	}//fin todos
	
	/**
	 * Guardar todos los datos
	 * @param gui
	 * @param parametro
	 */
	public static void guardar(Finestra_JDialog gui, Object parametro){
		
			// Only the description is sent; the returned code is written back so later edits
			// target the new row.
			int codigoIngresado=Stock_Motivo.guardar(gui.getCajaTxtTexto("txtdsc"));
			gui.setCajaTxtInteger("txtcod",codigoIngresado);
			ModeloDeDatos.log.info(MENSAJES[5][id]+codigoIngresado);
		
		
		
	}//fin guardar
	
	/**
	 * Cancelar acción
	 * @param gui
	 * @param parametro
	 */
	public static void cancelar(Finestra_JDialog gui, Object parametro){
		gui.vaciarInterface();
	}//fin cancelar
	
	/**
	 * Mostrar ayuda del ABM
	 * @param gui
	 * @param parametro
	 */
	public static void ayuda(Finestra_JDialog gui, Object parametro){
		try{
			// Help file chosen by language index, for example language 1 opens
			// Ayuda/Ayuda_ABMmotivos_1.html under PATH_SISTEMA.
			new GuiBrowser(Ventana.frame, new StringBuilder("file:///").append(UtlGeneral.PATH_SISTEMA).append("/Ayuda/Ayuda_ABMmotivos_").append(Idiomas.IDIOMA).append(".html").toString(), Idiomas.IDIOMA);
		}catch (final Exception e) {
			ModeloDeDatos.log.error("Error al mostrar la ayuda", e);
		}	
	}//fin ayuda
	
	/**
	 * Salir y cerrar la ventana
	 * @param gui
	 * @param parametro
	 */
	public static void salir(Finestra_JDialog gui, Object parametro){
		//cierro la ventana y borro su referencia
		Stock_Motivos.cerrarVentana();
	}//fin salir
	
	
	
	/**
	 * Muestro el contenido de la entrada en todos los TextField, no tiene panel
	 * @param gui
	 * @param nomObjeto
	 * @param parametro
	 */
	public static void mostrarDatos(Finestra_JDialog gui, String nomObjeto,Object parametro){
		// Loads the row for the code in the field; an unknown code clears the description rather
		// than leaving the previous one showing.
		Object[] dato = Stock_Motivo.obtenerDato(gui.getCajaTxtInteger("txtcod"));
		if (dato == null || dato[0]==null){
			
			gui.setCajaTxtTexto("txtdsc", "");
		}else{
			gui.setCajaTxtTexto("txtdsc", dato[1].toString());
		}
	}//fin mostrarDatos
	
	/**
	 * Boton de setear la primer posicion del ABM
	 * @param gui
	 * @param parametro
	 */
	public static void primero(Finestra_JDialog gui, Object parametro){
		gui.setCajaTxtInteger("txtcod",Stock_Motivo.obtenerPrimero());
		mostrarDatos(gui, "txtcod",null);
	}
	
	/**
	 * Boton de setear la anterior posicion del ABM
	 * @param gui
	 * @param parametro
	 */
	public static void anterior(Finestra_JDialog gui, Object parametro){
		int codigo=Stock_Motivo.obtenerAnterior(gui.getCajaTxtInteger("txtcod"));
		// A code of 0 or below is treated as no neighbour, so the current record stays on screen
		// at either end.
		if (codigo>0){
			gui.setCajaTxtInteger("txtcod",codigo);
			mostrarDatos(gui, "txtcod",null);
		}
	}
	
	/**
	 * Boton de setear la siguiente posicion del ABM
	 * @param gui
	 * @param parametro
	 */
	public static void siguiente(Finestra_JDialog gui, Object parametro){
		int codigo=Stock_Motivo.obtenerSiguiente(gui.getCajaTxtInteger("txtcod"));
		if (codigo>0){
			gui.setCajaTxtInteger("txtcod",codigo);
			mostrarDatos(gui, "txtcod",null);
		}
		
	}
	
	/**
	 * Boton de setear la ultima posicion del ABM
	 * @param gui
	 * @param parametro
	 */
	public static void ultimo(Finestra_JDialog gui, Object parametro){
		gui.setCajaTxtInteger("txtcod",Stock_Motivo.obtenerUltimo());
		mostrarDatos(gui, "txtcod",null);
	}
	

}
