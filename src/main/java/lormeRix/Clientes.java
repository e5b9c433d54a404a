/*
 * Builds and runs a client maintenance dialog (add, modify, delete, browse) around one static
 * Finestra_JDialog. instanciarABM builds the dialog once. It lays out the widgets with texts
 * picked by Idiomas.IDIOMA, fills the combos from Cliente, and binds each button to a handler
 * given as this class name plus a method-name string. Handlers read widgets by string keys such as
 * "txtcod" and "cbocond" and pass the values to Cliente. Lookup and navigation handlers write a
 * code into "txtcod" and then call mostrarDatos to reload the other fields. cerrarVentana disposes
 * the dialog and nulls it, so the next instanciarABM builds a fresh one.
 */
package lormeRix;

import Interfaces.Finestra_JDialog;
import Interfaces.GuiBrowser;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;
import Interfaces.ItemGUI;

import Logica.Cliente;
import Logica.Esperanto;

import Utilidades.UtlGeneral;

public class Clientes {
	/**
	 * Shared by every handler. Null means the dialog has not been built yet, or was closed by
	 * cerrarVentana.
	 */
	static Finestra_JDialog guiEntidad = null;

	/**
	 * Panel number passed to every add call in instanciarABM.
	 */
	static int panel = 2;
	/**
	 * Flag strings for the widget add calls; only si is passed in this class.
	 */
	static String si="0", no="1", nv="2";
	
	static int entidad = 64;
	
	/**
	 * One row per field, one column per language. The column is chosen by Idiomas.IDIOMA, and row
	 * k here matches row k of TOOLTIPTEXT.
	 */
	public static final String[][] ETIQUETAS ={{"Código","Code","Código"},
						{"Nombre o razón social","Name","Nome ou razão social"},
						{"Condición IVA","Tax condition","Condição ICMS"},  //3
						{"Tipo doc.","Id type","Tipo doc."},
						{"Número","Number","Número"},
						{"Provincia","State","Estado"},
						{"Localidad","City","Cidade"},  //7
						{"Dirección","Address","Endereço"},
						{"Teléfono","Phone","Telefone"},
						{"Observaciones","Observations","Telefone"}};

				
	public static final String[][] TOOLTIPTEXT = {{"Ingrese el código del cliente","Enter client code","Insira o código do cliente"},
						{"Ingrese el nombre o razón social del cliente","Enter client name","Insira o nome ou razão social do cliente"},
						{"Seleccione la condición de IVA del cliente","Select client tax condition","Selecione a condição do ICMS do cliente"},  //3
						{"Seleccione el tipo de documento del cliente","Select type of identification","Selecione o tipo de documento do cliente"},
						{"Ingrese el CUIT/DNI del cliente","Enter client id","Insira o CNPJ do cliente"},
						{"Seleccione la provincia del cliente","Select client state","Selecione o Estado do cliente"},
						{"Ingrese la localidad del cliente","Enter client city","Insira a cidade do cliente"},  //7
						{"Ingrese la dirección del cliente","Enter client address","Insira o endereço do cliente"},
						{"Ingrese el teléfono del cliente","Enter client phone","Insira o telefone do cliente"},
						{"Ingrese observaciones de ser necesario","Enter observations if required","Insira observações se necessárias"}};
				

	
	/**
	 * Instancia el ABM
	 */
	public static void instanciarABM(String titulo) {
		//-- **************************************************
	  //-- Muestra la GUI correspondiente a la entidad
	  //-- **************************************************
		if (guiEntidad == null){
			// Used as the column index for ETIQUETAS and TOOLTIPTEXT, so it must be 0, 1 or 2, or
			// indexing throws ArrayIndexOutOfBoundsException.
			int id = Idiomas.IDIOMA;
			// The listeners are named by this class name and a method name, not by reference, so
			// renaming the class or any handler below must be matched in these strings.
			String clase = "lormeRix.Clientes";
		    guiEntidad = new Finestra_JDialog(Ventana.frame, false, id);
		    
		    guiEntidad.setTitulo(titulo);
		    
		    guiEntidad.addEtiqueta(panel, "eticod", 0,0, 1,1, si, ETIQUETAS[0][id], null, null, 12);
		    guiEntidad.addCajaTxtInteger(panel, "txtcod", 1,0, 3,1, si, 0, TOOLTIPTEXT[0][id], 6, 0, 999999, null, null, 12);
		    // When this code box fires its listener, mostrarDatos runs, so entering a code loads
		    // that client into the form.
		    guiEntidad.setCajaTxtListener("txtcod",clase,"mostrarDatos", null);
		    
		    guiEntidad.addEtiqueta(panel, "etinom", 0,2, 1,1, si, ETIQUETAS[1][id], null, null, 12);
		    guiEntidad.addCajaTxt(panel, "txtnom", 1,2, 3,1, si, "", TOOLTIPTEXT[1][id], 45, null, null, 12);
		   
		    guiEntidad.addEtiqueta(panel, "eticond", 0,4, 1,1, si, ETIQUETAS[2][id], null, null, 12);
		    guiEntidad.addCombo(panel, "cbocond", 1,4, 1,1, si, TOOLTIPTEXT[2][id], null, null, 12);
			// The combo is emptied before being filled from Cliente, so each item appears once.
			guiEntidad.delComboItems("cbocond");
			// The codes of these ItemGUI items are what guardar and modificar parse with
			// Integer.parseInt, and what mostrarDatos uses to select an item again.
			ItemGUI[] cond = Cliente.obtenerCondicionesIVA();
			for (ItemGUI itemGUI : cond) {
				guiEntidad.addComboItem("cbocond",itemGUI);
			}
	
		    guiEntidad.addEtiqueta(panel, "etitipo", 0,6, 1,1, si, ETIQUETAS[3][id], null, null, 12);
		    guiEntidad.addCombo(panel, "cbotipo", 1,6, 1,1, si, TOOLTIPTEXT[3][id], null, null, 12);
			guiEntidad.delComboItems("cbotipo");
			ItemGUI[] tipos = Cliente.obtenerTiposDoc();
			for (ItemGUI itemGUI : tipos) {
				guiEntidad.addComboItem("cbotipo",itemGUI);
			}
	
		    guiEntidad.addEtiqueta(panel, "eticuit", 2,6, 1,1, si, ETIQUETAS[4][id], null, null, 12);
		    guiEntidad.addCajaTxt(panel, "txtcuit", 3,6, 1,1, si, "", TOOLTIPTEXT[4][id], 20, null, null, 12);
			
		    guiEntidad.addEtiqueta(panel, "etiprov", 0,8, 1,1, si, ETIQUETAS[5][id], null, null, 12);
		    guiEntidad.addCombo(panel, "cboprov", 1,8, 1,1, si, TOOLTIPTEXT[5][id], null, null, 12);
			guiEntidad.delComboItems("cboprov");
			ItemGUI[] prov = Cliente.obtenerProvincias();
			for (ItemGUI itemGUI : prov) {
				guiEntidad.addComboItem("cboprov",itemGUI);
			}

		    guiEntidad.addEtiqueta(panel, "etiloc", 2,8, 1,1, si, ETIQUETAS[6][id], null, null, 12);
		    guiEntidad.addCajaTxt(panel, "txtloc", 3,8, 1,1, si, "", TOOLTIPTEXT[6][id], 20, null, null, 12);

		    guiEntidad.addEtiqueta(panel, "etidir", 0,10, 1,1, si, ETIQUETAS[7][id], null, null, 12);
		    guiEntidad.addCajaTxt(panel, "txtdir", 1,10, 3,1, si, "", TOOLTIPTEXT[7][id], 45, null, null, 12);
		    
		    guiEntidad.addEtiqueta(panel, "etitel", 0,11, 1,1, si, ETIQUETAS[8][id], null, null, 12);
		    guiEntidad.addCajaTxt(panel, "txttel", 1,11, 3,1, si, "", TOOLTIPTEXT[8][id], 45, null, null, 12);			 
	    
		    guiEntidad.addEtiqueta(panel, "etiobs", 0,26, 5,1, si, ETIQUETAS[9][id], null, null, 12);
		    guiEntidad.addAreaTxt(panel, "txtobs", 0,27, 5,1, si, "", 2, 58, TOOLTIPTEXT[9][id], true, true, null, null, 12);
		    
		    
		    
			//Botones Genéricos del ABM
		    guiEntidad.addBotonesVentana(9);
			// Buttons 1 to 8 and 14 to 17 of the set created by addBotonesVentana(9) are bound
			// here; no handler is bound to any other button number.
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
			
			// Sizing, centering and showing come after every widget is added, so the layout
			// includes all of them.
			guiEntidad.ajustarVentana();
			guiEntidad.centrarVentana();
			guiEntidad.setVisible(true);
		}
		else{
			// Shows the existing dialog again with whatever it last held; the combos are not
			// reloaded from Cliente.
			guiEntidad.setVisible(true);
		}
	  
	  //-- **************************************************
	}//FIN instanciarABM


	
	/**
	 * Oculta la ventana de ABM
	 */
	public static void cerrarVentana(){
		// The null check makes repeated calls, such as salir after a close, do nothing.
		if (guiEntidad != null){
			guiEntidad.setVisible(false);
			guiEntidad.dispose();
			
			// Nulling the field makes the next instanciarABM rebuild the whole dialog.
			guiEntidad= null;
		}	  	
	}
	
	
//==========================================================================================//
	
	/**
	 * Evento al querer agregar una nueva instancia
	 * @param gui
	 * @param parametro
	 */
	public static void agregar(Finestra_JDialog gui, Object parametro){
		// Code 0 marks a new record. guardar ignores this box and later writes the code that
		// Cliente.guardar returns.
		gui.setCajaTxtInteger("txtcod",0);
		gui.setCajaTxtFoco("txtnom");
	}
	
	/**
	 * Evento al querer modificar una instancia existente
	 * @param gui
	 * @param parametro
	 */
	public static void modificar(Finestra_JDialog gui, Object parametro){
		// A code of 0 or less becomes null. For example, right after agregar the box holds 0, so
		// Cliente.modificar receives null as the code.
		Integer codCliente = gui.getCajaTxtInteger("txtcod") > 0 && Integer.valueOf(gui.getCajaTxtInteger("txtcod")) != null ? Integer.valueOf(gui.getCajaTxtInteger("txtcod")) : null;
		// Each text field becomes "" when the widget returns null.
		String dscCliente = gui.getCajaTxtTexto("txtnom") != null ? gui.getCajaTxtTexto("txtnom") : "";
		Object objeto;
		// A selected ItemGUI has its code string parsed to an Integer, and no selection gives
		// null. A non-numeric code throws NumberFormatException, which is not caught here.
		Integer codCondicionIva = (objeto = gui.getComboObjeto("cbocond")) != null && objeto instanceof ItemGUI ? Integer.valueOf(Integer.parseInt(((ItemGUI)objeto).getCodigo())) : null;
		Integer codTipoDoc = (objeto = gui.getComboObjeto("cbotipo")) != null && objeto instanceof ItemGUI ? Integer.valueOf(Integer.parseInt(((ItemGUI)objeto).getCodigo())) : null;
		String numDoc = gui.getCajaTxtTexto("txtcuit") != null ? gui.getCajaTxtTexto("txtcuit") : "";
		Integer codProvincia = (objeto = gui.getComboObjeto("cboprov")) != null && objeto instanceof ItemGUI ? Integer.valueOf(Integer.parseInt(((ItemGUI)objeto).getCodigo())) : null;
		String nomLocalidad = gui.getCajaTxtTexto("txtloc") != null ? gui.getCajaTxtTexto("txtloc") : "";
		String dirCliente = gui.getCajaTxtTexto("txtdir") != null ? gui.getCajaTxtTexto("txtdir") : "";
		String telCliente = gui.getCajaTxtTexto("txttel") != null ? gui.getCajaTxtTexto("txttel") : "";
		String obsCliente = gui.getAreaTxtTexto("txtobs") != null ? gui.getAreaTxtTexto("txtobs") : "";
		Cliente.modificar(codCliente, dscCliente, codCondicionIva, codTipoDoc, numDoc, codProvincia, nomLocalidad, dirCliente, telCliente, obsCliente);
		// The logged code is read from the box again, not from codCliente, so a box value of 0 is
		// logged as 0.
		ModeloDeDatos.log.info("Se modificó el cliente con código " + gui.getCajaTxtInteger("txtcod"));
	}
	
	/**
	 * Evento al querer eliminar una instancia existente
	 * @param gui
	 * @param parametro
	 */
	public static void eliminar(Finestra_JDialog gui, Object parametro){
		boolean entidadesAsociadas = false;
		if (entidadesAsociadas == false) {
			// Deletes whatever code the box currently holds. The form fields are not cleared here
			// after the delete.
			int codCliente = gui.getCajaTxtInteger("txtcod");
			Cliente.eliminar(codCliente);
			ModeloDeDatos.log.info("Se eliminó el cliente con código " + codCliente);
		} else {
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, "No se pudo eliminar el cliente porque hay entidades relacionadas", null);
		}
	}
	
	/**
	 * Evento al querer ver todos los datos de instancia de entidad
	 * @param gui
	 * @param parametro
	 */
	public static void todos(Finestra_JDialog gui, Object parametro){
		// Lists code and description from the table named in ModeloEntidades[entidad][1], sorted
		// by ModeloDatos[entidad][0][0].
		String query = "SELECT codCliente AS Codigo, dscCliente AS Descripcion FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0];
		try{
			// Opens a selection dialog on that query. Its title comes from the button texts at row
			// 4 in the current language.
			String[] resultado = GuiInterfaces.consultaConResultado(Ventana.frame, Esperanto.getConexion(), Idiomas.IDIOMA, Finestra_JDialog.BOT_GUI[4][Idiomas.IDIOMA], "Clientes", query, ModeloDeDatos.ModeloEntidades[entidad][1]);
			// A null result or a null first element means nothing was chosen, so the form is left
			// unchanged.
			if (resultado != null && resultado[0] != null){
				// The chosen code is parsed and loaded through mostrarDatos. A parse failure is
				// caught below and logged.
				gui.setCajaTxtInteger("txtcod", Integer.parseInt(resultado[0]));
				mostrarDatos(gui, null, null);
			}
		} catch(Exception e) {
			ModeloDeDatos.log.error("Error al ver todos los datos de un ABM", e);
		}
	}
	
	/**
	 * Evento al querer guardar una nueva instancia
	 * @param gui
	 * @param parametro
	 */
	public static void guardar(Finestra_JDialog gui, Object parametro){
		String dscCliente = gui.getCajaTxtTexto("txtnom") != null ? gui.getCajaTxtTexto("txtnom") : "";
		Object objeto;
		Integer codCondicionIva = (objeto = gui.getComboObjeto("cbocond")) != null && objeto instanceof ItemGUI ? Integer.valueOf(Integer.parseInt(((ItemGUI)objeto).getCodigo())) : null;
		Integer codTipoDoc = (objeto = gui.getComboObjeto("cbotipo")) != null && objeto instanceof ItemGUI ? Integer.valueOf(Integer.parseInt(((ItemGUI)objeto).getCodigo())) : null;
		String numDoc = gui.getCajaTxtTexto("txtcuit") != null ? gui.getCajaTxtTexto("txtcuit") : "";
		Integer codProvincia = (objeto = gui.getComboObjeto("cboprov")) != null && objeto instanceof ItemGUI ? Integer.valueOf(Integer.parseInt(((ItemGUI)objeto).getCodigo())) : null;
		String nomLocalidad = gui.getCajaTxtTexto("txtloc") != null ? gui.getCajaTxtTexto("txtloc") : "";
		String dirCliente = gui.getCajaTxtTexto("txtdir") != null ? gui.getCajaTxtTexto("txtdir") : "";
		String telCliente = gui.getCajaTxtTexto("txttel") != null ? gui.getCajaTxtTexto("txttel") : "";
		String obsCliente = gui.getAreaTxtTexto("txtobs") != null ? gui.getAreaTxtTexto("txtobs") : "";
		// Cliente.guardar returns the new code, and writing it into the box makes later modificar
		// or eliminar act on that record.
		int codigoIngresado = Cliente.guardar(dscCliente, codCondicionIva, codTipoDoc, numDoc, codProvincia, nomLocalidad, dirCliente, telCliente, obsCliente);
		gui.setCajaTxtInteger("txtcod",codigoIngresado);
		ModeloDeDatos.log.info("Se agrego el cliente con código " + codigoIngresado);
	}
	
	/**
	 * Evento al querer cancelar (limpiar, "resetear" la interface)
	 * @param gui
	 * @param parametro
	 */
	public static void cancelar(Finestra_JDialog gui, Object parametro){
		// Clears the form through the dialog's own reset; nothing is written to the database.
		gui.vaciarInterface();
	}
	
	/**
	 * Evento al querer mostrar la ayuda
	 * @param gui
	 * @param parametro
	 */
	public static void ayuda(Finestra_JDialog gui, Object parametro){
		try {
			// The help file comes from the system folder plus the language number. For example,
			// IDIOMA 1 gives Ayuda_ABMclientes_1.html, opened as a file: URL. Failures are only
			// logged.
			new GuiBrowser(Ventana.frame, "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_ABMclientes_" + Idiomas.IDIOMA + ".html", Idiomas.IDIOMA);
		} catch (Exception e) {
			ModeloDeDatos.log.error("Error al mostrar la ayuda", e);
		}
	}
	
	/**
	 * Evento al querer salir del ABM
	 * @param gui
	 * @param parametro
	 */
	public static void salir(Finestra_JDialog gui, Object parametro){
		// Closing disposes the dialog, so the next instanciarABM builds a new one.
		cerrarVentana();
	}
	
	/**
	 * Evento al querer mostrar datos a partir de la/s instancia/s existente/s
	 * @param gui
	 * @param nomObjeto
	 * @param parametro
	 */
	public static void mostrarDatos(Finestra_JDialog gui, String nomObjeto, Object parametro){
		// The row is indexed in widget order: 0 is the code, used only to test that a row exists,
		// and 1 to 9 fill the fields. Entries 1 to 9 must be non-null because toString is called
		// on each.
		Object[] dato = Cliente.obtenerDato(gui.getCajaTxtInteger("txtcod"));
		if (dato != null && dato[0] != null){
			gui.setCajaTxtTexto("txtnom", dato[1].toString());
			gui.setComboItemGUIcodigo("cbocond", dato[2].toString());
			gui.setComboItemGUIcodigo("cbotipo", dato[3].toString());
			gui.setCajaTxtTexto("txtcuit", dato[4].toString());
			gui.setComboItemGUIcodigo("cboprov", dato[5].toString());
			gui.setCajaTxtTexto("txtloc", dato[6].toString());
			gui.setCajaTxtTexto("txtdir", dato[7].toString());
			gui.setCajaTxtTexto("txttel", dato[8].toString());
			gui.setAreaTxtTexto("txtobs", dato[9].toString());
		} else {
			// An unknown or zero code clears the form.
			gui.vaciarInterface();
		}
	}

	/**
	 * The returned code is written without a check, unlike anterior and siguiente. If it matches
	 * no client, mostrarDatos clears the form.
	 */
	public static void primero(Finestra_JDialog gui, Object parametro){
		gui.setCajaTxtInteger("txtcod",Cliente.obtenerPrimero());
		mostrarDatos(gui, null, null);
	}

	public static void anterior(Finestra_JDialog gui, Object parametro){
		// Only a positive code moves the form. Zero or less is treated as no previous record, and
		// the current data stays shown.
		int codigo = Cliente.obtenerAnterior(gui.getCajaTxtInteger("txtcod"));
		if (codigo > 0){
			gui.setCajaTxtInteger("txtcod", codigo);
			mostrarDatos(gui, null, null);
		}
	}
	public static void siguiente(Finestra_JDialog gui, Object parametro){
		// Same rule as anterior: a result of 0 or less leaves the form on the current client.
		int codigo = Cliente.obtenerSiguiente(gui.getCajaTxtInteger("txtcod"));
		if (codigo > 0){
			gui.setCajaTxtInteger("txtcod", codigo);
			mostrarDatos(gui, null, null);
		}
	}

	public static void ultimo(Finestra_JDialog gui, Object parametro){
		// Like primero, the code is written unchecked and mostrarDatos clears the form if no
		// client matches.
		gui.setCajaTxtInteger("txtcod",Cliente.obtenerUltimo());
		mostrarDatos(gui, null, null);
	}

	
}
