/*
 * Handles the file menu of the desktop program. It builds GuiGenerica dialogs for the data model,
 * users, passwords, the scheduled task list and many import and export formats, and it supplies
 * the static handlers those dialogs call back by class and method name. Handlers read dialog
 * controls by panel and position or by control name. They store the values as parameter rows
 * through ModeloDeDatos.cargarParametro and then reload ModeloDeDatos, so memory matches what was
 * stored. Importers and scheduled imports share static arrays that instanciarInfoParaImportacion
 * must fill before they run, while the exporters turn table rows into device command lines or
 * backup objects written to a chosen folder.
 */
import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;
import Utilidades.LogiTegra;
import Utilidades.UtlGeneral;
import Utilidades.UtlTemporizador;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;
import java.sql.SQLException;
import Logica.Estadisticas;
import Logica.Stock;
import Logica.Ticket_Service;
import Utilidades.Fechas;
import Utilidades.UtlBackup;
import Utilidades.UtlImportadorASCII;
import Utilidades.UtlImportadorBD;
import lormeRix.ImportacionBR;
import lormeRix.ImportacionBRAvanzado;
import lormeRix.ImportacionCH01;
import lormeRix.ImportacionCH02;
import lormeRix.ImportacionCarrDigi01;
import lormeRix.ImportacionUY01;
import lormeRix.ImportadorCencoChile;
import lormeRix.Equipos;
import Comunicaciones.ComArchivo;
import LorleNia.LorleNia_2;
import LorleNia.Configuracion;
import LorleNia.PLU;
import LorleNia.TDR;
import lormeRix.TeclasDirectas;
import java.util.HashMap;
import lormeRix.ImportadorCencoColombia;
import Utilidades.UtlExportadorASCII;
import Utilidades.UtlExportadorBD;
import lormeRix.ImportadorCenco;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import Logica.PLU_Service;
import lormeRix.Empresas;
import java.util.Iterator;
import java.util.List;

/**
 * Every member is static, so the cached model dialog and the import and export arrays below are
 * shared by all callers and keep their contents between dialog openings.
 */
public class lormeRixArchivo extends lormeRix_2 { // lormeRix.Archivo
	/**
	 * Passed as the debug argument to the importer dialogs and to agregarRegistro, generarNovedad
	 * and insertarModificar in the fixed-width import; it starts false and nothing here changes
	 * it.
	 */
	static boolean debug = false;
	/**
	 * Holds the data-model dialog between openings. instanciarModeloDatos builds the dialog only
	 * while this is null, and reestablecerModelo sets it back to null after disposing the dialog,
	 * so the next opening rebuilds it from the restored model.
	 */
	static GuiGenerica modGenerica = null;
	/**
	 * Flag strings used as the fifth entry of each GuiGenerica control row. Per the comment on the
	 * complementary directory button, a row given no starts disabled. noVi is used once, on the
	 * CH02 backup checkbox.
	 */
	static String si = "0";
	static String no = "1";
	static String noVi = "2";
	/**
	 * Language index, read once when the class loads. It picks the column in every three-language
	 * table here, whose columns are in Spanish, English, Portuguese order. Some methods read
	 * Idiomas.IDIOMA directly, so a later language change reaches those methods but not the ones
	 * that use id.
	 */
	static int id = Idiomas.IDIOMA;

	
	/**
	 * Opens the data-model editor. The first call builds it and later calls only show the cached
	 * dialog again. The dialog offers an entity combo, the record capacity of the chosen entity
	 * and a table of field names with their lengths. Its controls call back seleccionarEntidad,
	 * aceptarModeloDatos, reestablecerModelo and lormeRixComunicacion.instanciarTransmicionModelo
	 * by name.
	 */
	public static void instanciarModeloDatos(String titulo){
		
		LogiTegra.LOG("Se selecciono Archivos/Modelo de datos - instanciarModeloDatos");
		
		if(modGenerica==null){
			// Prefilled values for the related controls: the entity combo list, the model entry
			// used for equipment entities, the header pair for the field table (taken from entity
			// 0, field 1) and two boolean strings.
			Object[][][] objRelacionados = new Object[4][38][71];
			// cargar los datos para los lobjetos relacionados
			objRelacionados[0][0] = ModeloDeDatos.llenarComboEntidades();
			objRelacionados[1][0][0] = ModeloDeDatos.MODELOS_EQUIPOS_ENTIDADES[3];
			objRelacionados[2][0][0] = Idiomas.CAMPO_ENTIDAD[0][1][Idiomas.IDIOMA+1];
			objRelacionados[2][0][1] = ModeloDeDatos.ModeloDatos[0][1][9];
			objRelacionados[3][0][0] = "false";
			objRelacionados[3][0][1] = "true";
			
			// Control types of panel 2, one per parObj[2] row in the same order. There are ten
			// slots for nine rows, so the last slot stays 0, as every type list in this file ends
			// with 0. Adding a row means adding a type at the same position.
			int[][] tamaños = new int[4][];
			tamaños[0] = new int[1];
			tamaños[1] = new int[1];
			tamaños[2] = new int[10];
			tamaños[2][0] = 1;
			tamaños[2][1] = 7;
			tamaños[2][2] = 1;
			tamaños[2][3] = 7;
			tamaños[2][4] = 1;
			tamaños[2][5] = 3;
			tamaños[2][6] = 8;
			tamaños[2][7] = 14;
			tamaños[2][8] = 14;
			tamaños[3] = new int[1];
			
			// definir texto e inicializar los objetos de la interfase  
			String[][][] parObj = new String[4][][];
			
			// Each row starts with column, row, column span and row span, then the flag and the
			// text; any further entries depend on the control. The capacity field is prefilled
			// from Entidades.cantRegistros for entity code 3 and the fixed model string. The two
			// buttons at row 4 carry the class and method names they invoke.
			parObj[2] = new String[][]{
			{0+"", 0+"", 	1+"", 1+"", si, Idiomas.TXT_ARC[2][0][id]},
			{1+"", 0+"", 	1+"", 1+"", si, "",Idiomas.TTT_ARC[2][0][id]},
			{0+"", 1+"", 	1+"", 1+"", si, Idiomas.TXT_ARC[2][1][id]},
			{1+"", 1+"", 	1+"", 1+"", si, "",Idiomas.TTT_ARC[2][1][id]},
			{0+"", 2+"", 	1+"", 1+"", si, Idiomas.TXT_ARC[2][2][id]},
			{1+"",2+"", 	1+"", 1+"", si, 
					cx.obtenerString("SELECT cantRegistros FROM Entidades WHERE codEntidad = 3 AND modelo = '4000LCD' "),
					Idiomas.TTT_ARC[2][2][id], 5+"",0+"",""+99999},
			{0+"", 3+"", 	2+"", 1+"", si, 
					360+"", 65+"", 100+"",
					Idiomas.TXT_ARC[2][3][id],
					Idiomas.TXT_ARC[2][4][id], 
					null, 250+"", 100+"", null},
			{0+"", 4+"", 	1+"", 1+"", si, Idiomas.TXT_ARC[2][5][id], 180+"", 25+"", "lormeRixArchivo", "reestablecerModelo", Idiomas.TTT_ARC[2][3][id]},
			{1+"", 4+"", 	1+"", 1+"", si, Idiomas.TXT_ARC[2][6][id], 180+"", 25+"", "lormeRixComunicacion", "instanciarTransmicionModelo",Idiomas.TTT_ARC[2][4][id]},
			};
			// los ActionListener de los objetos de la interfase  
			String[][][] acciones = new String[5][][];
			
			// Both combos on panel 2 call seleccionarEntidad when their selection changes. The
			// null slots give the remaining controls no handler.
			acciones[2] = new String[][]{
				// comboEntidades			comboModelos 		labelCampos		cantidadCampos			Ingresos					
								
			{"lormeRixArchivo", "seleccionarEntidad", ""}, //getItemStateChanged
			{"lormeRixArchivo", "seleccionarEntidad", ""}, //getItemStateChanged
			null,
			null,
			null
			};
			
			// Slot 4 holds the window buttons. The first three call aceptarModeloDatos and the
			// last one has no handler.
			acciones[4] = new String[][]{
			{"lormeRixArchivo", "aceptarModeloDatos", ""},
			{"lormeRixArchivo", "aceptarModeloDatos", ""},
			{"lormeRixArchivo", "aceptarModeloDatos", ""},
			null
			};
			
			String opcGen[]  = new String[5];
			opcGen[0] = titulo;
			opcGen[1] = 4+"";//cantidad de filas g
			opcGen[2] = 2+"";// layout del panel que entran todos los demas paneles con columnas y filas
			opcGen[3] = 0+"";//si se necesitan acciones cuando se termina de añadir el elemento se pisiciona en modo edicion en la tabla.- MOD_EDIT = 1;
			opcGen[4] = "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda.HTML";//si es vacio es porque no tiene ayuda sino muestra el formulario de ayuda
					
			// The dialog is kept in modGenerica, so later menu selections only call
			// setVisible(true) and do not repeat the layout or the capacity query built into
			// parObj.
			modGenerica = new GuiGenerica(Ventana.frame, false);
			modGenerica.crearInterfase(id, tamaños, null, parObj, objRelacionados, acciones, opcGen);
		}
		else modGenerica.setVisible(true);
		
		
	}
	
    /**
     * Refreshes the capacity field and the field table for whichever entity the combo now shows.
     * The entity index is found by comparing the combo text with each Idiomas.ENTIDAD name in the
     * current language. When nothing matches, index 0 is used; when several names match, the last
     * one wins.
     */
    public static void seleccionarEntidad(GuiGenerica gui, int entidad, String parametro){
    	try{
    	
			 gui.getIndiceCombo(2, 0);
			 String txtEnt = gui.getStringCombo(2, 0);
			 int idxModeloDatos = 9; // se pudiendo aumentar/disminuir en caso de incluir o sacar columnas
			 
			 // The capacity query always uses this fixed model string, whatever equipment is
			 // configured.
			 String modelo = "4000LCD";
			 int nroEntidad = 0;
			 
			 // Scans all 71 entity slots and skips null ones, so only configured entities can
			 // match the combo text.
			 for(int j = 0;j<71;j++){
             	 if(Idiomas.ENTIDAD[j]!=null && Idiomas.ENTIDAD[j][Idiomas.IDIOMA].equals(txtEnt))
             		 nroEntidad = j;	            	
             }
			 
			// The capacity shown is Entidades.cantRegistros for the entity code in column 0 of
			// ModeloEntidades and the fixed model. The code is concatenated straight into the SQL
			// text.
			gui.setTextGuiTextField(2, 0, cx.obtenerString("SELECT cantRegistros FROM Entidades WHERE codEntidad = " +
					           	 ModeloDeDatos.ModeloEntidades[nroEntidad][0]+" AND modelo = '"+modelo+"'"));
			
			cx.obtenerString("SELECT * FROM ModDatos where codEntidad = "+ModeloDeDatos.ModeloEntidades[nroEntidad][0]);
			
			// The table is emptied before it is refilled, so no rows from the previously selected
			// entity remain.
			gui.vaciarTabla(2,0);
			
			// fila counts only the rows written, so the table is packed. For field flags [SI, NO,
			// SI] the table gets rows 0 and 1, holding fields 0 and 2. aceptarModeloDatos walks
			// the fields with the same test to map rows back, so both loops must keep the same
			// visibility rule.
			int fila = 0;
			// The bound is the entity's field count, taken from column 2 of ModeloEntidades and
			// parsed on every pass.
			for(int i = 0;i<Integer.parseInt(ModeloDeDatos.ModeloEntidades[nroEntidad][2]);i++){
			             	
				if(Idiomas.CAMPO_ENTIDAD[nroEntidad][i]!=null && 
				   Idiomas.CAMPO_ENTIDAD[nroEntidad][i][0].equals("SI")){
				
	            	if(Idiomas.CAMPO_ENTIDAD[nroEntidad][i]!=null 
	            	 && Idiomas.CAMPO_ENTIDAD[nroEntidad][i][0].equals("SI")){
		             		
	            		// nombres de campo por idioma, rellenar desde la segunda posicion porque la primera es el identificador
	            		gui.setValorCelda(Idiomas.CAMPO_ENTIDAD[nroEntidad][i][Idiomas.IDIOMA+1], fila, 0, 2, 0);
	            		// Column 1 shows the field length at position idxModeloDatos of the model
	            		// row. This is the cell the user edits and aceptarModeloDatos reads back.
	            		gui.setValorCelda(ModeloDeDatos.ModeloDatos[nroEntidad][i][idxModeloDatos], fila, 1, 2, 0);
	            		
						fila++;
	            	}             	
	            }
			}
			
			gui.acomodarColumnas(2, 0, 150);
    	} catch(Exception e){
    		// Any failure, such as a non-numeric field count or a missing language entry, is only
    		// logged; the dialog keeps whatever was filled before the error.
    		ModeloDeDatos.log.error("Error en modelo de datos",e);
    	}	
	}
    
    
    /**
     * Asks for confirmation in the language given by id. Only a yes answer restores the stored
     * data model and discards the dialog; any other answer leaves everything as it was.
     */
    public static void reestablecerModelo(GuiGenerica gui, String parametro){
    	String [] pregunta = new String[]{"Desea reestablecer el modelo de datos?","It wishes to reload data model?"};
    	GuiInterfaces.hacerPregunta(Ventana.frame, id, pregunta[id]);
    	if(GuiInterfaces.obtenerRespuesta()==GuiInterfaces.RESPUESTA_SI){
	    	LogiTegra.LOG("Se reestablecio el modelo de datos - reestablecerModelo ");
	    	// Disposing the dialog and clearing modGenerica together make instanciarModeloDatos
	    	// build a fresh dialog, so it reads the restored values and does not show the cached
	    	// ones.
	    	ModeloDeDatos.reestablecerModeloDatos(cx);
			gui.dispose();
			modGenerica = null;
    	}
		
	}
    
    /**
     * Saves new field lengths and a new record capacity for the selected entity, then reloads the
     * model and refreshes the dialog. An empty capacity field, or any exception such as a
     * non-numeric cell, shows the VALIDAR[2] message instead. The closing log line is written in
     * every case.
     */
    public static void aceptarModeloDatos(GuiGenerica gui, int entidad, String parametro){  
    	
    	try{
    		LogiTegra.LOG("Acepto cambio de modelo de datos - aceptarModeloDatos ");
        	String registros = gui.getTextGuiTextField(2, 0);
        	
        	// Only emptiness is tested here. A non-numeric capacity is caught later by parseInt,
        	// and its exception ends in the catch below.
        	if(registros.length()>0){
	        
		        int idxEntidad = 0;
				String modelo = null;
	
			    gui.getIndiceCombo(2, 0);
	            
			    String texEnt = gui.getStringCombo(2, 0);
			    LogiTegra.LOG("Entidada "+texEnt);           
	            
	            modelo = "4000LCD";
	            
	            // Same lookup as in seleccionarEntidad: the last matching translated name wins,
	            // and index 0 is used when none matches.
	            for(int i = 0;i<71;i++){
	            	if(Idiomas.ENTIDAD[i]!=null && Idiomas.ENTIDAD[i][Idiomas.IDIOMA].equals(texEnt))
	            		idxEntidad = i;	            	
	            }
	
	            // One length per model field, hidden fields included, so an array index is a field
	            // index and not a table row.
	            int [] longitud = new int[Integer.parseInt(ModeloDeDatos.ModeloEntidades[idxEntidad][2])];
	            
	            //cargar los datos de la tabla con la longitud de los campos
	            int fila = 0;
	            // Each visible field takes the next table row in order, and each hidden field gets
	            // -1. For flags [SI, NO, SI] and cells '8' and '20' the result is {8, -1, 20}. If
	            // the table has fewer rows than there are visible fields, an exception is raised
	            // and reaches the catch.
	            for(int i = 0;i<Integer.parseInt(ModeloDeDatos.ModeloEntidades[idxEntidad][2]);i++){
	            
	            	if(Idiomas.CAMPO_ENTIDAD[idxEntidad][i]!=null && 
					   Idiomas.CAMPO_ENTIDAD[idxEntidad][i][0].equals("SI")){
	            			longitud[i] = Integer.parseInt(gui.getValorCelda(fila, 1, 2, 0));
	            			fila++;
	            	} else longitud[i] = -1;
	            }
	            
		
	            // The lengths are also joined into a log line, here 'ValorCampos:  - 8 - -1 - 20',
	            // for tracing.
	            String campos = "ValorCampos: ";
	            for(int valor : longitud){
	            	campos +=" - "+valor;
	            }
	            
	            LogiTegra.LOG(campos);  
	            LogiTegra.LOG("Cantidad de regitros: "+registros);
	            // Entity code, fixed model, capacity and lengths are stored first. Only then are
	            // the dialog cleared, the model reloaded into memory and the table refilled, so
	            // the refreshed view shows what was saved.
	            ModeloDeDatos.cargarModeloDatos(cx, Integer.parseInt(ModeloDeDatos.ModeloEntidades[idxEntidad][0]), modelo, Integer.parseInt(registros), longitud);
	            gui.vaciarInterface();
	            ModeloDeDatos.instanciarModeloDatos(cx);
	            seleccionarEntidad(gui,0,"");	 
	           
	            // After saving, the current row count of the entity's table is compared with the
	            // new capacity. With 120 rows and a capacity of 100, the VALIDAR[4] warning
	            // appears, although the new values are already stored.
	            int cantRegistros = cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[idxEntidad][1]);
	           
	            if(cantRegistros>Integer.parseInt(registros))
	            	GuiMensajes.abrirMensajeValidacion(Ventana.frame,  Idiomas.IDIOMA, Idiomas.VALIDAR[4][Idiomas.IDIOMA], null);
        	}else GuiMensajes.abrirMensajeValidacion(Ventana.frame,  Idiomas.IDIOMA, Idiomas.VALIDAR[2][Idiomas.IDIOMA], null);

        } catch(Exception e){
        	// The stack trace goes to standard error while the user sees the generic VALIDAR[2]
        	// validation message.
        	e.printStackTrace();
        	GuiMensajes.abrirMensajeValidacion(Ventana.frame,  Idiomas.IDIOMA, Idiomas.VALIDAR[2][Idiomas.IDIOMA], null);
        }
        
        LogiTegra.LOG("Se guardo el modelo de datos -  aceptarModeloDatos ");
    }
    
    /**
     * User level names, one row per level and one column per language in the same order as the
     * other tables here. The row index is the level and id picks the column.
     */
    public final static String [][] NIVEL_USUARIO = new String[][]{
    		{"Administrador", 		"Administrator", 	"Administrador"},
    		{"Carga de datos", 		"Data entry", 		"Carga de dados"},
    		{"Consulta", 			"Consulting", 		"Consulta"}
    };
    
    /**
     * Opens the user maintenance window. clase and metodo are parallel arrays: entry n pairs class
     * clase[n], always lormeRixMantenimiento, with method metodo[n]. Both arrays must therefore
     * keep the same length and order. The "13" argument and the help page chosen by language are
     * passed on to GuiInterfaces unchanged.
     */
    public static void instanciarABMUsuarios(String titulo){
    	String [] clase = new String[]{
				"lormeRixMantenimiento", 
				"lormeRixMantenimiento", 
				"lormeRixMantenimiento", 
				"lormeRixMantenimiento", 
				"lormeRixMantenimiento", 
				"lormeRixMantenimiento", 
				"lormeRixMantenimiento", 
				"lormeRixMantenimiento", 
				"lormeRixMantenimiento", 
				"lormeRixMantenimiento", 
				"lormeRixMantenimiento",
				 };
    	// metodos relacionados a las acciones de los botones del ABM  
    	String [] metodo = new String[]{
    	 		"mostrarDatosABM",
    	 		"guardarABM",
    	 		"cancelarABM",
    	 		"inicioABM",
    	 		"anteriorABM",
    	 		"siguienteABM",
    	 		"finABM",
    	 		"agregarABM",
    	 		"modificarABM",
    	 		"eliminarABM",
    	 		"verTodosABM",
    	 		};
    	
    	
    	GuiInterfaces.instanciarABMUsuarios(Ventana.frame, titulo, id, String.valueOf(13), 
    							"file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ABMusuario_"+id+".html",
    							clase, metodo);
    }
    
  	/**
  	 * Opens the password change dialog. Its single accept action is wired by name to
  	 * aceptarCambiarPassword below, with a help page chosen by language.
  	 */
  	public static void cambiarPassword(String titulo){
  	    	
  		String [] clase = new String[]{"lormeRixArchivo"};
      	// metodos relacionados a las acciones de los botones del ABM  
      	String [] metodo = new String[]{ "aceptarCambiarPassword"};
      	    	
		GuiInterfaces.cambiarPassword(Ventana.frame, titulo, id, "13", 
      									"file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ModificarClave_"+id+".html",
      									clase, metodo);
  	}
  	
  		/**
  		 * Changes a user's password after checking the current one. All four fields must be
  		 * non-empty (VALIDAR[2]) and the two new entries must match (VALIDAR[8]); only then is the
  		 * database queried. The dialog closes only after a successful update.
  		 */
  		public static void aceptarCambiarPassword(GuiGenerica gui, int entidad, String parametro){
  		
  			String nombre = gui.getTextGuiTextField(2, 0);
  			String password = gui.getTextGuiPasswordField(2, 0);
  			String pass1 = gui.getTextGuiPasswordField(2, 1);
  			String pass2 = gui.getTextGuiPasswordField(2, 2);
  			
  			if(nombre.length()>0 && password.length()>0 && pass1.length()>0 && pass2.length()>0){
  	        	          		
    			if(pass1.equals(pass2)){
    				// las comillas simples se duplican para que no corten el literal SQL
    				String query = "SELECT codUsuario, nomUsuario, clave FROM Usuarios " +
    							   "WHERE nomUsuario = '"+nombre.replace("'", "''")+"' AND clave = '"+password.replace("'", "''")+"'";
    				
    				try {
    					
    					// The lookup matches the user name and the current password together, so a
    					// wrong password and an unknown user both end in the VALIDAR[7] message.
    					cx.ejecutarQuery(query);
    					
    					if(cx.rs.next()){
    						// The code from the first matching row selects the row to update. The
    						// new password gets the same quote doubling, so ab'c is written as
    						// ab''c inside the literal.
    						String codUsuario = cx.rs.getString(1);
    						query = "UPDATE Usuarios SET clave = '"+pass1.replace("'", "''")+"' WHERE codUsuario = "+codUsuario;
    						cx.modificar(query);
    						gui.dispose();
    					}else GuiMensajes.abrirMensajeValidacion(Ventana.frame,  Idiomas.IDIOMA, Idiomas.VALIDAR[7][id], null);
    					
    				} catch (SQLException ex) {
    					// SQL errors go to analizarExcepcion together with the method name for
    					// reporting, and the dialog stays open.
    					cx.analizarExcepcion(ex, "aceptarCambiarPassword()", false);
    				}
    			}else GuiMensajes.abrirMensajeValidacion(Ventana.frame,  Idiomas.IDIOMA, Idiomas.VALIDAR[8][Idiomas.IDIOMA], null);
  			}else GuiMensajes.abrirMensajeValidacion(Ventana.frame,  Idiomas.IDIOMA, Idiomas.VALIDAR[2][Idiomas.IDIOMA], null);
  		}
   
    // temporizador
    private final static String [][] COMBO_DIA = new String[][]{
		{"Todos los días",		"Every day",			"Todos os dias"},
		{"Domingos", 			"Sundays", 				"Domingo"},
		{"Lunes", 				"Monday", 				"Segunda"},	
		{"Martes", 				"Tuesday", 				"Terça"},
		{"Miércoles", 			"Wednesday", 			"Quarta"},
		{"Jueves", 				"Thursday", 			"Quinta"},
		{"Viernes", 			"Friday", 				"Sexta"},
		{"Sábados",				"Saturdays", 			"Sábado"}
	};
    
    /**
     * Import option names, one row per import target. Row n pairs with tablas[n] in
     * instanciarInfoParaImportacion: Departamentos with Secciones, PLU's with PLUs, Tabla
     * Nutricional with TABLAS, and so on. Adding or reordering rows means changing tablas, campos,
     * cantClavesPrincipales and entNovedades the same way.
     */
    private static String [][] OPCIONES_IMP = new String[][]{
		{"Departamentos",	"Departments",		"Departamentos"},
		{"Familias", 		"Families",		 	"Famílias"},
		{"PLU's", 			"PLU's", 			"PLU's"},
		{"Teclas Directas", "Direct keys", 		"Teclas diretas"},
		{"Textos libres", 	"Free text", 		"Textos livres"},
		{"Vendedores", 		"Salesman", 		"Vendedores"},
		{"Proveedores", 	"Suppliers", 		"Provedores"},
		{"Operadores", 		"Operators", 		"Operadores"},
		{"PLU: Precio por rango", 		"PLU: Prices",	 "PLU: Preço por faixa"},
		{"Tabla Nutricional", 	"Nutritional table",	"Tabela nutricional"},
		{"Filas Nutricional", 	"Nutritional Rows",		"Linhas Nutricionais"},
		{"Textos Fijos", 		"Fixed text",			"Textos fixos"},
		};
    
    /**
     * Export option names. Row n pairs with camposExp[n] from instanciarInfoParaExportacion: 0
     * tickets, 1 PLU totals, 2 salesman totals, 3 stock.
     */
    private static String [][] OPCIONES_EXP = new String[][]{
		{"Ticket",	 					"Ticket",		 		"Tíquet"},
		{"Total PLU x día", 			"Total PLU",		 	"Total PLU x dia"},
		{"Total Vendedores x día", 		"Total salesman", 		"Total vendedores x dia"},
		{"Stock", 						"Stock", 				"Stock"},
		};
    
    /**
     * Target table names, one per import option. instanciarInfoParaImportacion fills it, and the
     * ASCII and database importers read it, including the scheduled imports.
     */
    private static String[] tablas;
    /**
     * Field descriptions of each import table as [table][field][0..4]. Entries 0 and 1 are copied
     * from the model row, and entries 2 to 4 hold the field name in the three languages.
     */
    private static String[][][] campos;
    /**
     * Per-table values handed to the importer dialogs; instanciarInfoParaImportacion sets every
     * entry to -1.
     */
    private static int[] maximosPorEntidad;
    /**
     * Number of fields that form each table's key, given to the importers together with campos.
     */
    private static int[] cantClavesPrincipales;
    /**
     * One slot per equipment: the equipment number when that equipment is flagged for novelties,
     * otherwise 0.
     */
    private static int[] eqNovedades;
    /**
     * Entity codes of the import tables, in the same index order as tablas. The importers receive
     * them together with eqNovedades.
     */
    private static int[] entNovedades;
    /**
     * Column titles of the four export entities in three languages, built by
     * instanciarInfoParaExportacion.
     */
    private static String [][][] camposExp;
    
    /**
     * Opens the scheduled task maintenance window. Besides the eleven ABM handlers shared with the
     * user window, it passes the action labels in the current language, the import option names
     * and a group list whose row 0 stands for every group.
     */
    public static void instanciarTemporizador(String titulo){
    	
    	String [] clase = new String[]{
    			 "lormeRixMantenimiento", 
    			 "lormeRixMantenimiento", 
    			 "lormeRixMantenimiento", 
    			 "lormeRixMantenimiento", 
    			 "lormeRixMantenimiento", 
    			 "lormeRixMantenimiento", 
    			 "lormeRixMantenimiento", 
    			 "lormeRixMantenimiento", 
    			 "lormeRixMantenimiento", 
    			 "lormeRixMantenimiento", 
    			 "lormeRixMantenimiento",
    			 };
    	
    	// metodos relacionados a las acciones de los botones del ABM  
    	String [] metodo = new String[]{
    	 		"mostrarDatosABM",
    	 		"guardarABM",
    	 		"cancelarABM",
    	 		"inicioABM",
    	 		"anteriorABM",
    	 		"siguienteABM",
    	 		"finABM",
    	 		"agregarABM",
    	 		"modificarABM",
    	 		"eliminarABM",
    	 		"verTodosABM",
    	 		};
    	
    	// Action labels per language. A label's position equals the code that ejecutarTemporizador
    	// compares with datosTemp[4]: position 6 is the backup, run by code "6", and position 19
    	// is the database import with complete transmission. A new action must be appended to all
    	// three rows and given a branch with the same number there.
    	String [] [] acc = new String[][]{{
	    			"Mostrar mensaje", 
	    			"Importar desde archivo", 
	    			"Importar desde archivo y transmitir novedades", 
	    			"Importar desde base de datos", 
	    			"Importar desde base de datos y transmitir novedades", 
	    			"Obtener estadísticas", 
	    			"Generar backup", 
	    			"Importar desde CH01",
	    			"Importar desde CH01 y transmitir novedades",
	    			"Importar desde UY01",
	    			"Importar desde UY01 y transmitir novedades",
	    			"Exportar total PLU del día", 
	    			"Exportar total por vendedores del día", 
	    			"Exportar Stock",
	    			"Eliminar tickets",
	    			"Importar desde CARR 01", 
	    			"Importar desde CARR 01 y transmitir novedades",
	    			"Importar desde archivo y transmisión completa con borrado", 
	    			"Importar desde SGB_CL y transmitir novedades",
	    			"Importar desde base de datos y transmisión completa con borrado", 
	    			"Importar desde CH02  y transmisión completa con borrado",
	    			"Importar desde CH02 y transmitir novedades",
	    			"Importar desde BR básico",
	    			"Importar desde BR básico y transmisión completa con borrado",
	    			"Importar desde BR básico y transmitir novedades",
	    			"Importar desde BR avanzado",
	    			"Importar desde BR avanzado y transmisión completa con borrado",
	    			"Importar desde BR avanzado y transmitir novedades",
	    			},
    			{ 
    				"Show message", 
	    			"Import from file", 
	    			"Import from file and transmit news", 
	    			"Import from data base", 
	    			"Import from data base and transmit news", 
	    			"Get statistics", 
	    			"Make backup", 
	    			"Import from CH01",
	    			"Import from CH01 and transmit news",
	    			"Import from UY01",
	    			"Import from UY01 and transmit news",
	    			"Export PLU total", 
	    			"Export salesman total", 
	    			"Export Stock",
	    			"Delete tickets",
	    			"Import from CARR 01", 
	    			"Import from CARR 01 and transmit news",
	    			"Import from file and complete transmission with deletion", 
	    			"Import from SGB_CL and transmit news",
	    			"Import from data base with deletion", 
	    			"Import from CH02 and complete transmission with deletion",
	    			"Import from CH02 and transmit news",
	    			"Import from BR basic",
	    			"Import from BR basic and complete transmission with deletion",
	    			"Import from BR basic and transmit news",
	    			"Import from BR advanced",
	    			"Import from BR advanced and complete transmission with deletion",
	    			"Import from BR advanced and transmit news",
    			},
    			{
    				"Mostrar mensagem", 
	    			"Importar do arquivo", 
	    			"Importar do arquivo e transmitir notícias", 
	    			"Importar da base de dados", 
	    			"Importar da base de dados e transmitir notícias", 
	    			"Obter estatísticas", 
	    			"Gerar backup", 
	    			"Importar de CH01",
	    			"Importar do CH01 e transmitir notícias",
	    			"Importar do UY01",
	    			"Importar do UY01 e transmitir notícias",
	    			"Total de exportações PLU do dia", 
	    			"Total de exportações por vendedor do dia", 
	    			"Export estoque",
	    			"Eliminar bilhetes",
	    			"Importar de CARR 01", 
	    			"Importar da CARR 01 e transmitir notícias",
	    			"Importar de arquivo e transmissão completa com eliminação", 
	    			"Importar da SGB_CL e transmitir notícias",
	    			"Importar da base de dados e transmissão completa com eliminação", 
	    			"Importar de CH02 e transmissão completa com eliminação",
	    			"Importar do CH02 e transmitir notícias",
	    			"Importar de BR essencial",
	    			"Importar de BR essencial e transmissão completa com eliminação",
	    			"Importar do BR essencial e transmitir notícias",
	    			"Importar do BR avançado ",
	    			"Importar de BR avançado e transmissão completa com eliminação",
	    			"Importar do BR avançado e transmitir notícias",
    			}
    	};
    	
    	
    	
    	// The group array is sized from the row count of the table named in column 1 of entity 53,
    	// plus one row for the leading entry.
    	int cantReg = cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[53][1]);
    	
    	// Each row holds one group in the three languages. Stored group names are copied unchanged
    	// into all three columns, while row 0 carries translated words.
    	String[][] grupos = new String[cantReg+1][3]; // GRUPOS DE 3 IDIOMAS
    	grupos[0][0] = "Todos";
    	grupos[0][1] = "All";
    	grupos[0][2] = "Todos";
    	
    	String sql = "SELECT nomGrupo FROM Grupos ORDER BY nomGrupo";
    	// Group names come back sorted by name.
    	Object[][] dato = cx.obtenerFilasQuery(sql, false);
    	
    	// Copying stops at the first null row or null name, so grupos keeps trailing null rows
    	// when fewer names arrive than cantReg counted.
    	for(int i = 0; dato!=null && dato[i]!=null && dato[i][0]!=null; i++){
    		grupos[i+1][0] = dato[i][0].toString();
    		grupos[i+1][1] = dato[i][0].toString();
    		grupos[i+1][2] = dato[i][0].toString();
    	}
    		
    	ModeloDeDatos.log.info("Temporizador instanciado");
    	
    	// The "19" argument and the help page chosen by language are passed on unchanged, and the
    	// ABM handlers are listed in the same order as for the user window.
    	UtlTemporizador.instanciarABMTemporizador(Ventana.frame, titulo, id, String.valueOf(19), "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ABMTemporizador_"+id+".html", 
    								 									   clase, 
    								 				           				   metodo, 
    								 				          				   acc[id], 
      								 				          				   OPCIONES_IMP, 
    								 				          				   grupos);
 	 }

	// ---- members from lormeRixArchivo.2.java ----

    
	public static void ejecutarTemporizador (String[] datosTemp){

		// Runs one scheduled task described by datosTemp. Entry [4] is the action code, and [0]
		// and [1] go into the log. Entry [5] is handed to the ASCII and database importers, and
		// [8] to the format importers that transmit. Each branch performs a single action, and a
		// code with no branch does nothing.
		LogiTegra.LOG("Se comenzo a ejecutar el temprorizador");

		// Codes 1 and 2 import from a file. Code 2 also transmits novelties afterwards, unless
		// vend_flotantes_Report is set.
		if (datosTemp[4].equals("1") || datosTemp[4].equals("2")){

			// false is passed to preguntaEliminarRegistros before importing.
			// instanciarInfoParaImportacion then refills tablas, campos and the novelty arrays
			// that the importer reads below.
			UtlImportadorASCII.preguntaEliminarRegistros(false);
			instanciarInfoParaImportacion();

			if (datosTemp[4].equals("2") && !ModeloDeDatos.vend_flotantes_Report) {
				String metodoNovedades = "instanciarTransmicionNovedades";
				
				// Before the transmit method is registered, garbage collection is requested and
				// the thread sleeps for two seconds. An interrupted sleep is ignored.
				System.gc();
				try {
					Thread.sleep(2000);
				}catch(Exception e){}

				// Statistics display is switched off, and the importer is given
				// lormeRixComunicacion and instanciarTransmicionNovedades by name. This
				// registration must happen before importarASCII runs.
				lormeRixComunicacion.muestraEstadisticas = false;
				UtlImportadorASCII.valorizarMetodo("lormeRixComunicacion",metodoNovedades);
				// While the system is unregistered, each transmitting run raises the transmission
				// count, until cant_TX_realizadas reaches CANT_MAX_TX. After that, or once the
				// system is registered, the count is left alone.
				if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
					ModeloDeDatos.incrementarCantidadTransmisiones(cx);			
			}

			// The importer gets the connection, tables, fields and key counts, then the novelty
			// targets from the arrays just filled, and finally imports using datosTemp[5].
			UtlImportadorASCII.valorizarVariables(cx,tablas,campos,cantClavesPrincipales);
			UtlImportadorASCII.valorizarVariablesNovedades(eqNovedades,entNovedades);
			UtlImportadorASCII.importarASCII(null,0,datosTemp[5]);

			// The log text is VALIDAR[28] followed by datosTemp[0], a dash, datosTemp[1] and a
			// closing parenthesis.
			ModeloDeDatos.log.info(Idiomas.VALIDAR[28][id]+
					datosTemp[0]+" - "+datosTemp[1]+")");
		
		} else if (datosTemp[4].equals("3") || datosTemp[4].equals("4") || datosTemp[4].equals("19")) {

			// Codes 3, 4 and 19 import from a database. Traced: code 3 registers no transmit
			// method, code 4 registers the novelties method, and code 19 reaches the inner else
			// and registers instanciarTransmicionCompleta. With vend_flotantes_Report set, codes 4
			// and 19 register nothing.
			UtlImportadorBD.preguntaEliminarRegistros(false);
			instanciarInfoParaImportacion();

			if (datosTemp[4].equals("4") && !ModeloDeDatos.vend_flotantes_Report) {
				String metodoNovedades = "instanciarTransmicionNovedades";
				
				System.gc();
				try {
					Thread.sleep(2000);
				}catch(Exception e){}

				lormeRixComunicacion.muestraEstadisticas = false;
				UtlImportadorBD.valorizarMetodo("lormeRixComunicacion",metodoNovedades);
				if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
					ModeloDeDatos.incrementarCantidadTransmisiones(cx);			
			} else {
				// This branch covers code 19, and also code 4 when vend_flotantes_Report is set;
				// in that case the second test fails and nothing is registered.
				if( !datosTemp[4].equals("3") && !ModeloDeDatos.vend_flotantes_Report ){
					String metodoNovedades = "instanciarTransmicionNovedades";

					if (datosTemp[4].equals("19"))
						metodoNovedades = "instanciarTransmicionCompleta";

					System.gc();
					try {
						Thread.sleep(2000);
					}catch(Exception e){}

					lormeRixComunicacion.muestraEstadisticas = false;
					UtlImportadorBD.valorizarMetodo("lormeRixComunicacion",metodoNovedades);

					if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
						ModeloDeDatos.incrementarCantidadTransmisiones(cx);
				}
			}

			// Same order as in the file branch: the shared arrays are handed over before
			// importarBD runs.
			UtlImportadorBD.valorizarVariables(cx,tablas,campos,cantClavesPrincipales);
			UtlImportadorBD.valorizarVariablesNovedades(eqNovedades,entNovedades);
			UtlImportadorBD.importarBD(null,0,datosTemp[5]);

			ModeloDeDatos.log.info(Idiomas.VALIDAR[28][id]+
					datosTemp[0]+" - "+datosTemp[1]+")");


		} else if (datosTemp[4].equals("5")) { // las estadisticas

			// Code 5 reads statistics with an empty argument, then shows and prints a completion
			// message stamped with the current date and time. The two stamps come from UtlGeneral
			// and Fechas respectively.
			lormeRixComunicacion.obtenerEstadisticas("");			    	

			GuiMensajes.abrirMensajeInfo(Ventana.frame,id,
					Idiomas.LIBRE[57][id],
					Idiomas.VALIDAR[27][id]
					+UtlGeneral.obtenerFecha("dd/MM/yyyy HH:mm:ss"),null
			);
			
			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
				ModeloDeDatos.incrementarCantidadTransmisiones(cx);
			ModeloDeDatos.log.info("Se ejecutó la lectura de estadísticas");


		} else if (datosTemp[4].equals("6")) { // backup

			// Code 6 writes a backup of ModeloDeDatos.tablasImpExp with the fixed name and console
			// argument, then logs the second GENERAR text.
			UtlBackup.generarBackup(Ventana.frame,cx,id,ModeloDeDatos.tablasImpExp, "lormeRix",true,ModeloDeDatos.consola);
			ModeloDeDatos.log.info(UtlBackup.GENERAR[1][id]);

		} else if (datosTemp[4].equals("7")) { //importacion desde iTegrador Chile sin transmitir los datos de los tickets

			LogiTegra.LOG("una importación desde CH01 sin transmision...");

			// Without transmission, an importer gets empty class and method names and "0" as its
			// last argument. The transmitting codes pass lormeRixComunicacion, a method name and
			// datosTemp[8].
			ImportacionCH01.importar(cx,"","","0");
			
			ModeloDeDatos.log.info("Se realizó una importación CH01 sin transmisión de datos");

		} else if (datosTemp[4].equals("8")) { //importacion desde iTegrador Chile con transmision de los datos de los tickets

			LogiTegra.LOG("una importación desde CH01 con transmision...");

			// The importer calls the named lormeRixComunicacion method after importing. This
			// branch then prints the completion line and counts the transmission.
			ImportacionCH01.importar(cx,"lormeRixComunicacion","instanciarTransmicionNovedades",datosTemp[8]);

			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
				ModeloDeDatos.incrementarCantidadTransmisiones(cx);

			ModeloDeDatos.log.info("Se realizó una importación CH01 con transmisión de datos");


		} else if (datosTemp[4].equals("9")) { //importacion UY01 sin transmitir los datos de los tickets

			// Codes 9 and 10 repeat the CH01 pattern with the UY01 importer.
			ImportacionUY01.importar(cx,"","","0");

			ModeloDeDatos.log.info("Se realizó una importación UY01 sin transmisión de datos");

		} else if (datosTemp[4].equals("10")) { //importacion UY01 con transmision de novedades

			ImportacionUY01.importar(cx,"lormeRixComunicacion","instanciarTransmicionNovedades",datosTemp[8]);

			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
				ModeloDeDatos.incrementarCantidadTransmisiones(cx);

			ModeloDeDatos.log.info("Se realizó una importación UY01 con transmisión de datos");

		} else if (datosTemp[4].equals("11")) { //Exportar totales por PLU

			// Codes 11 to 13 export for the current date, formatted as yyyy-MM-dd.
			Estadisticas.exportarTotalesPLU(Fechas.obtenerFecha("yyyy-MM-dd"));

		} else if (datosTemp[4].equals("12")) { //Exportar totales por vendedor

			Estadisticas.exportarTotalesVendedores(Fechas.obtenerFecha("yyyy-MM-dd"));

		} else if (datosTemp[4].equals("13")) { //Exportar stock

			Stock.exportarStock(Fechas.obtenerFecha("yyyy-MM-dd"));

		} else if (datosTemp[4].equals("14")) { //Liberar la tabla de tickets

			// Code 14 empties the ticket table through Ticket_Service without asking for
			// confirmation.
			Ticket_Service.eliminarTickets();
			
		} else if (datosTemp[4].equals("15")) { //importacion CARR01 sin transmitir los datos de los tickets

			// Codes 15 and 16 repeat the pattern with the CARR01 importer.
			ImportacionCarrDigi01.importar(cx,"","","0");

			ModeloDeDatos.log.info("Se realizó una importación CARR01 sin transmisión de datos");

		} else if (datosTemp[4].equals("16")) { //importacion CARR01 con transmision de novedades

			ImportacionCarrDigi01.importar(cx,"lormeRixComunicacion","instanciarTransmicionNovedades",datosTemp[8]);

			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
				ModeloDeDatos.incrementarCantidadTransmisiones(cx);

			ModeloDeDatos.log.info("Se realizó una importación CARR01 con transmisión de datos");

		}else if (datosTemp[4].equals("17")) { // Importar ascii con transmision completa

			// Code 17 is the file import with complete transmission. It skips the
			// vend_flotantes_Report test and the transmission counter used by code 2, and it calls
			// borrarArchivos after the arrays are set and before importarASCII.
			UtlImportadorASCII.preguntaEliminarRegistros(false);
			instanciarInfoParaImportacion();

			String metodoNovedades = "instanciarTransmicionCompleta";

			System.gc();
			try {
				Thread.sleep(2000);
			}catch(Exception e){}

			lormeRixComunicacion.muestraEstadisticas = false;
			UtlImportadorASCII.valorizarMetodo("lormeRixComunicacion",metodoNovedades);

			UtlImportadorASCII.valorizarVariables(cx,tablas,campos,cantClavesPrincipales);
			UtlImportadorASCII.valorizarVariablesNovedades(eqNovedades,entNovedades);			
			UtlImportadorASCII.borrarArchivos();
			UtlImportadorASCII.importarASCII(null,0,datosTemp[5]);

			ModeloDeDatos.log.info(Idiomas.VALIDAR[28][id]+
					datosTemp[0]+" - "+datosTemp[1]+")");
		}else if (datosTemp[4].equals("18")) { // importacion SGB_CL con transmision de novedades

			// Code 18 exists only in its transmitting form and uses the same importer class as the
			// CHI window.
			ImportadorCencoChile.importar(cx,"lormeRixComunicacion","instanciarTransmicionNovedades",datosTemp[8]);
					
			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
							+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
				ModeloDeDatos.incrementarCantidadTransmisiones(cx);

			ModeloDeDatos.log.info("Se realizó una importación SGB_CL con transmisión de datos");
			
		}else if (datosTemp[4].equals("20")) { //importacion CH02 con transmision completa

			// Codes 20, 23 and 26 turn statistics display off before asking for a complete
			// transmission. These codes, like the novelty codes 21, 24 and 27, leave the
			// transmission counter untouched, unlike codes 8, 10, 16 and 18.
			lormeRixComunicacion.muestraEstadisticas = false;

			LogiTegra.LOG("una importación desde CH02 con transmision completa con borrado...");

			ImportacionCH02.importar(cx,"lormeRixComunicacion","instanciarTransmicionCompleta",datosTemp[8]);

			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			ModeloDeDatos.log.info("Se realizó una importación CH02 con transmisión de datos");

		}else if (datosTemp[4].equals("21")) { //importacion CH02 con transmision de novedades

			LogiTegra.LOG("una importación desde CH02 con transmision novedades...");

			ImportacionCH02.importar(cx,"lormeRixComunicacion","instanciarTransmicionNovedades",datosTemp[8]);

			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			ModeloDeDatos.log.info("Se realizó una importación CH02 básico con transmisión de datos");

		}else if (datosTemp[4].equals("22")) { //importacion desde BR sin transmitir los datos de los tickets

			LogiTegra.LOG("una importación desde BR básico sin transmisión...");

			// Codes 22 to 27 cover the basic and advanced BR importers, each without transmission,
			// with complete transmission and with novelties.
			ImportacionBR.importar(cx,"","","0");

			ModeloDeDatos.log.info("Se realizó una importación BR básico sin transmisión de datos");

		}else if (datosTemp[4].equals("23")) { //importacion BR basico con transmision completa

			lormeRixComunicacion.muestraEstadisticas = false;

			LogiTegra.LOG("una importación desde BR básico con transmision completa con borrado...");

			ImportacionBR.importar(cx,"lormeRixComunicacion","instanciarTransmicionCompleta",datosTemp[8]);

			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			ModeloDeDatos.log.info("Se realizó una importación BR básico con transmisión de datos");

		}else if (datosTemp[4].equals("24")) { //importacion BR basico con transmision de novedades

			LogiTegra.LOG("una importación desde BR básico con transmision novedades...");

			ImportacionBR.importar(cx,"lormeRixComunicacion","instanciarTransmicionNovedades",datosTemp[8]);

			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			ModeloDeDatos.log.info("Se realizó una importación BR básico con transmisión de datos");

		}else if (datosTemp[4].equals("25")) { //importacion desde BR avanzado sin transmitir los datos de los tickets

			LogiTegra.LOG("una importación desde BR avanzado sin transmisión...");

			ImportacionBRAvanzado.importar(cx,"","","0");

			ModeloDeDatos.log.info("Se realizó una importación BR avanzado sin transmisión de datos");

		}else if (datosTemp[4].equals("26")) { //importacion BR avanzado con transmision completa

			lormeRixComunicacion.muestraEstadisticas = false;

			LogiTegra.LOG("una importación desde BR avanzado con transmision completa con borrado...");

			ImportacionBRAvanzado.importar(cx,"lormeRixComunicacion","instanciarTransmicionCompleta",datosTemp[8]);

			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			ModeloDeDatos.log.info("Se realizó una importación BR avanzado con transmisión de datos");

		}else if (datosTemp[4].equals("27")) { //importacion BR avanzado con transmision de novedades

			LogiTegra.LOG("una importación desde BR avanzado con transmision novedades...");

			ImportacionBRAvanzado.importar(cx,"lormeRixComunicacion","instanciarTransmicionNovedades",datosTemp[8]);

			UtlGeneral.escribirMensajeEnConsola(Idiomas.VALIDAR[27][id]
					+Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"),0,0,true);

			ModeloDeDatos.log.info("Se realizó una importación BR avanzado con transmisión de datos");

		}

	}
	
	/**
	 * Database import with datosTemp laid out as in ejecutarTemporizador. Only code "4" registers
	 * the novelties transmission; any other code, "19" included, imports without transmitting.
	 */
	public static void importarAnidados( String[] datosTemp ){
		
			UtlImportadorBD.preguntaEliminarRegistros(false);
			instanciarInfoParaImportacion();
			
			if( datosTemp[4].equals("4") && !ModeloDeDatos.vend_flotantes_Report ){
				String metodoNovedades = "instanciarTransmicionNovedades";
								
				System.gc();
				try {
					Thread.sleep(2000);
				}catch(Exception e){}
				
				lormeRixComunicacion.muestraEstadisticas = false;
				UtlImportadorBD.valorizarMetodo("lormeRixComunicacion",metodoNovedades);
				if (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX)
					ModeloDeDatos.incrementarCantidadTransmisiones(cx);			
			} 
			
			UtlImportadorBD.valorizarVariables(cx,tablas,campos,cantClavesPrincipales);
			UtlImportadorBD.valorizarVariablesNovedades(eqNovedades,entNovedades);
			UtlImportadorBD.importarBD(null,0,datosTemp[5]);
			
			ModeloDeDatos.log.info(Idiomas.VALIDAR[28][id]+
					datosTemp[0]+" - "+datosTemp[1]+")");
	}

	// ---- members from lormeRixArchivo.3.java ----
	




	public static void instanciarInfoParaImportacion(){
		
		// Rebuilds every shared import array from the in-memory model, so it must run after the
		// model is loaded and before any importer opens or a scheduled import starts; it also sets
		// seHizoImportacion. The twelve tables map to model entities 0, 1, 9, 12, 5, 4, 31, 33,
		// 62, 24, 25 and 23, in that order, for both campos and entNovedades.
		int cantEntidades=12;
		
		int cantCampos;
		// Table names in the order of OPCIONES_IMP, used exactly as written, including upper case.
		tablas = new String[cantEntidades];
		tablas[0] = "Secciones";
		tablas[1] = "Familias";
		tablas[2] = "PLUs";
		tablas[3] = "TeclasDirectas";
		tablas[4] = "TextosLibres";
		tablas[5] = "Vendedores";
		tablas[6] = "Proveedores";
		tablas[7] = "Operadores";
		tablas[8] = "Precios_Rangos";
		tablas[9] = "TABLAS";
		tablas[10] = "FILAS";
		tablas[11] = "TEXTOSFIJOS";

		
		// Every table gets -1, and the importer dialogs receive the whole array through
		// maximosPorEntidad.
		maximosPorEntidad=new int[cantEntidades];
		
		maximosPorEntidad[0]=-1;
		maximosPorEntidad[1]=-1;
		maximosPorEntidad[2]=-1;
		maximosPorEntidad[3]=-1;
		maximosPorEntidad[4]=-1;
		maximosPorEntidad[5]=-1;
		maximosPorEntidad[6]=-1;
		maximosPorEntidad[7]=-1;
		maximosPorEntidad[8]=-1;
		maximosPorEntidad[9]=-1;
		maximosPorEntidad[10]=-1;
		maximosPorEntidad[11]=-1;
		
		// Each import table takes its fields from the matching entity of the data model
		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[9][2]);
		// The second dimension allows 38 fields per table, so an entity copied here must have at
		// most 38 fields. Unused slots stay null.
		campos = new String[cantEntidades][38][5];
		// Table 2 is filled first, from entity 9. The order of these blocks does not matter; only
		// the pairing of table index and entity index does.
		for(int i=0;i<cantCampos;i++){
			// Entries 0 and 1 come from the model row, and entries 2 to 4 from the language names
			// at CAMPO_ENTIDAD positions 1 to 3.
			campos[2][i][0] = ModeloDeDatos.ModeloDatos[9][i][0];
			campos[2][i][1] = ModeloDeDatos.ModeloDatos[9][i][1];
			campos[2][i][2] = Idiomas.CAMPO_ENTIDAD[9][i][1];
			campos[2][i][3] = Idiomas.CAMPO_ENTIDAD[9][i][2];
			campos[2][i][4] = Idiomas.CAMPO_ENTIDAD[9][i][3];
			}
		
		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[0][2]);
		for(int i=0;i<cantCampos;i++){
			campos[0][i][0] = ModeloDeDatos.ModeloDatos[0][i][0];
			campos[0][i][1] = ModeloDeDatos.ModeloDatos[0][i][1];
			campos[0][i][2] = Idiomas.CAMPO_ENTIDAD[0][i][1];
			campos[0][i][3] = Idiomas.CAMPO_ENTIDAD[0][i][2];
			campos[0][i][4] = Idiomas.CAMPO_ENTIDAD[0][i][3];
		}

		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[1][2]);
		for(int i=0;i<cantCampos;i++){
			campos[1][i][0] = ModeloDeDatos.ModeloDatos[1][i][0];
			campos[1][i][1] = ModeloDeDatos.ModeloDatos[1][i][1];
			campos[1][i][2] = Idiomas.CAMPO_ENTIDAD[1][i][1];
			campos[1][i][3] = Idiomas.CAMPO_ENTIDAD[1][i][2];
			campos[1][i][4] = Idiomas.CAMPO_ENTIDAD[1][i][3];
		}
		
		// Table 3 takes entity 12, table 4 entity 5 and table 5 entity 4. Entity numbers do not
		// rise with the table index, so each block names both indices explicitly.
		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[12][2]);
		for(int i=0;i<cantCampos;i++){
			campos[3][i][0] = ModeloDeDatos.ModeloDatos[12][i][0];
			campos[3][i][1] = ModeloDeDatos.ModeloDatos[12][i][1];
			campos[3][i][2] = Idiomas.CAMPO_ENTIDAD[12][i][1];
			campos[3][i][3] = Idiomas.CAMPO_ENTIDAD[12][i][2];
			campos[3][i][4] = Idiomas.CAMPO_ENTIDAD[12][i][3];
		}
		
		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[5][2]);
		for(int i=0;i<cantCampos;i++){
			campos[4][i][0] = ModeloDeDatos.ModeloDatos[5][i][0];
			campos[4][i][1] = ModeloDeDatos.ModeloDatos[5][i][1];
			campos[4][i][2] = Idiomas.CAMPO_ENTIDAD[5][i][1];
			campos[4][i][3] = Idiomas.CAMPO_ENTIDAD[5][i][2];
			campos[4][i][4] = Idiomas.CAMPO_ENTIDAD[5][i][3];
		}

		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[4][2]);
		for(int i=0;i<cantCampos;i++){
			campos[5][i][0] = ModeloDeDatos.ModeloDatos[4][i][0];
			campos[5][i][1] = ModeloDeDatos.ModeloDatos[4][i][1];
			campos[5][i][2] = Idiomas.CAMPO_ENTIDAD[4][i][1];
			campos[5][i][3] = Idiomas.CAMPO_ENTIDAD[4][i][2];
			campos[5][i][4] = Idiomas.CAMPO_ENTIDAD[4][i][3];
		}

		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[31][2]);
		for(int i=0;i<cantCampos;i++){
			campos[6][i][0] = ModeloDeDatos.ModeloDatos[31][i][0];
			campos[6][i][1] = ModeloDeDatos.ModeloDatos[31][i][1];
			campos[6][i][2] = Idiomas.CAMPO_ENTIDAD[31][i][1];
			campos[6][i][3] = Idiomas.CAMPO_ENTIDAD[31][i][2];
			campos[6][i][4] = Idiomas.CAMPO_ENTIDAD[31][i][3];
		}

		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[33][2]);
		for(int i=0;i<cantCampos;i++){
			campos[7][i][0] = ModeloDeDatos.ModeloDatos[33][i][0];
			campos[7][i][1] = ModeloDeDatos.ModeloDatos[33][i][1];
			campos[7][i][2] = Idiomas.CAMPO_ENTIDAD[33][i][1];
			campos[7][i][3] = Idiomas.CAMPO_ENTIDAD[33][i][2];
			campos[7][i][4] = Idiomas.CAMPO_ENTIDAD[33][i][3];
		}

		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[62][2]);
		for(int i=0;i<cantCampos;i++){
			campos[8][i][0] = ModeloDeDatos.ModeloDatos[62][i][0];
			campos[8][i][1] = ModeloDeDatos.ModeloDatos[62][i][1];
			campos[8][i][2] = Idiomas.CAMPO_ENTIDAD[62][i][1];
			campos[8][i][3] = Idiomas.CAMPO_ENTIDAD[62][i][2];
			campos[8][i][4] = Idiomas.CAMPO_ENTIDAD[62][i][3];
		}
		
		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[24][2]);
		for(int i=0;i<cantCampos;i++){
			campos[9][i][0] = ModeloDeDatos.ModeloDatos[24][i][0];
			campos[9][i][1] = ModeloDeDatos.ModeloDatos[24][i][1];
			campos[9][i][2] = Idiomas.CAMPO_ENTIDAD[24][i][1];
			campos[9][i][3] = Idiomas.CAMPO_ENTIDAD[24][i][2];
			campos[9][i][4] = Idiomas.CAMPO_ENTIDAD[24][i][3];
		}

		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[25][2]);
		for(int i=0;i<cantCampos;i++){
			campos[10][i][0] = ModeloDeDatos.ModeloDatos[25][i][0];
			campos[10][i][1] = ModeloDeDatos.ModeloDatos[25][i][1];
			campos[10][i][2] = Idiomas.CAMPO_ENTIDAD[25][i][1];
			campos[10][i][3] = Idiomas.CAMPO_ENTIDAD[25][i][2];
			campos[10][i][4] = Idiomas.CAMPO_ENTIDAD[25][i][3];
		}
		
		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[23][2]);
		for(int i=0;i<cantCampos;i++){
			campos[11][i][0] = ModeloDeDatos.ModeloDatos[23][i][0];
			campos[11][i][1] = ModeloDeDatos.ModeloDatos[23][i][1];
			campos[11][i][2] = Idiomas.CAMPO_ENTIDAD[23][i][1];
			campos[11][i][3] = Idiomas.CAMPO_ENTIDAD[23][i][2];
			campos[11][i][4] = Idiomas.CAMPO_ENTIDAD[23][i][3];
		}

		

		
		// Key lengths by table: Familias uses 2 fields, TeclasDirectas 3, PLUs 1, Precios_Rangos 2
		// and FILAS 2. If a table's key changes, its count must change here as well.
		cantClavesPrincipales = new int[cantEntidades];
		cantClavesPrincipales[0] = 1;
		cantClavesPrincipales[1] = 2;
		cantClavesPrincipales[2] = 1;
		cantClavesPrincipales[3] = 3;
		cantClavesPrincipales[4] = 2;
		cantClavesPrincipales[5] = 1;
		cantClavesPrincipales[6] = 1;
		cantClavesPrincipales[7] = 1;
		cantClavesPrincipales[8] = 2;
		cantClavesPrincipales[9] = 1;
		cantClavesPrincipales[10] = 2;
		cantClavesPrincipales[11] = 1;

		// Equipment data is refreshed first, so cantEquipos and equiposPorNro match the current
		// configuration.
		Equipos.actualizarEquipos();
		eqNovedades = new int[Equipos.cantEquipos];
		for(int eq=0;eq<Equipos.cantEquipos;eq++){
			// Column 10 equal to "1" marks equipment that receives novelties. Equipment numbered 3
			// and 7 with flags "1" and "0" gives {3, 0}.
			if(Equipos.equiposPorNro[eq][10].equals("1")){
				eqNovedades[eq] = Integer.parseInt(Equipos.equiposPorNro[eq][0]);
			}
			else eqNovedades[eq] = 0;
		}
		// Entity codes from column 0 of ModeloEntidades, in the same table order as campos, so
		// entNovedades[2] is the code of entity 9.
		entNovedades = new int[cantEntidades];
		entNovedades[0] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[0][0]);
		entNovedades[1] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[1][0]);
		entNovedades[2] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[9][0]);
		entNovedades[3] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[12][0]);
		entNovedades[4] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[5][0]);
		entNovedades[5] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[4][0]);
		entNovedades[6] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[31][0]);
		entNovedades[7] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[33][0]);
		entNovedades[8] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[62][0]);

		entNovedades[9] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[24][0]);
		entNovedades[10] =  Integer.parseInt(ModeloDeDatos.ModeloEntidades[25][0]);
		entNovedades[11] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[23][0]);
		
		// The flag is set before anything is imported, and every importer entry point in this
		// class passes through here.
		ModeloDeDatos.seHizoImportacion = true;
		
	}

	/**
	 * Opens the file importer dialog after refreshing the shared arrays. The novelty targets are
	 * set through their own call, and the other arrays go in as arguments together with
	 * OPCIONES_IMP and opcionCombo.
	 */
	public static void instanciarImportadorASCII(String opcionCombo){
		instanciarInfoParaImportacion();
		
		UtlImportadorASCII.valorizarVariablesNovedades(eqNovedades, entNovedades);
		UtlImportadorASCII.instanciarImportadorASCII(Ventana.frame, cx, id, OPCIONES_IMP, tablas, campos, cantClavesPrincipales, true, opcionCombo, debug, maximosPorEntidad);
	}
	
	/**
	 * Same sequence for the database importer dialog.
	 */
	public static void instanciarImportadorBD(String opcionCombo){
		instanciarInfoParaImportacion();
		UtlImportadorBD.valorizarVariablesNovedades(eqNovedades, entNovedades);
		UtlImportadorBD.instanciarImportadorBD(Ventana.frame, cx, id, OPCIONES_IMP, tablas, campos, cantClavesPrincipales, true, opcionCombo, debug, maximosPorEntidad);
	}

	/**
	 * Shows the options dialog of the fixed-width SEC/FAM/PLU file import: a heading label and the
	 * checkboxes chkborrar and chkdecimales, both starting checked. Its only button runs
	 * importarDesdePRONETplus, which reads the two checkboxes by these names.
	 */
	public static void instanciarImportadorDesdePRONETplus(String titulo){

		String[][]textos = {{"Seleccione criterios de importación", "Select import parameters", "Selecione critérios de importação"},
				{"Borrar Secciones, Familias y PLU´s existentes?", "Delete sections, families and PLU´s existing?", "Apagar seções, Famílias e PLU's existentes?"},
				{"Seleccione si desea eliminar datos existentes","","Selecione se deseja eliminar dados existentes"},
				{"Precios de Pronet Plus configurado con dos decimales?", "Pronet Plus prices with 2 decimals?", "Preços Pronet Plus configurados com duas casas decimais"},
				{"Seleccione si su Pronet Plus tiene configurado 2 decimales.","","Selecione se sua Pronet Plus está configurada com 2 decimais"}};

		int[][] tiposGui = new int[4][];
		tiposGui[0] = new int[1];
		tiposGui[1] = new int[1];
		// One type per control named in nomObj[2], closed by 0 like every type list in this file.
		tiposGui[2] = new int[]{1,12,12,0};
		tiposGui[3] = new int[1];
		String[] nomGr1 = {"eticonf","chkborrar","chkdecimales"};
		String[][]nomObj = new String[4][];
		nomObj[2] = nomGr1;
		
		String [][][]parObj = new String[4][][];
		String[][]parGr0 =	{{"0","0","2","1",si,textos[0][id]},
				{"0","1","2","1",si,textos[1][id],"true",textos[2][id]},
				{"0","2","2","1",si,textos[3][id],"true",textos[4][id]}};
		parObj[2] = parGr0; 
		
		String[][][] acciones = new String[5][][];
		acciones[4] = new String[][]{{"lormeRixArchivo","importarDesdePRONETplus",""}, null};
		
		String[] opcGen={titulo,String.valueOf(2),"0","0",""};
		new GuiGenerica(Ventana.frame, id, tiposGui, nomObj, parObj, null, acciones, opcGen, true);		
	}

	// ---- members from lormeRixArchivo.4.java ----

    public static void importarDesdePRONETplus(GuiGenerica gg, int c, String par){

        // Imports sections, families, PLUs and recipes from a fixed-width text file chosen in a
        // file dialog; nothing happens when no file is picked. Columns are read by character
        // position, so a line shorter than a position used throws, and the empty catch skips the
        // rest of that line. The counts grow only after a successful insert and appear in a
        // summary window at the end.
        GuiInterfaces fc=new GuiInterfaces();
        fc.seleccionarArchivo(Ventana.frame, id, null);
        String arc=fc.obtenerArchivoSeleccionado();
        if(arc.length()>0){
            // With chkborrar checked, these six tables are emptied before any line is read, so an
            // import that then fails leaves them empty.
            if(gg.isSelected(2, "chkborrar")){
                String query="DELETE FROM Secciones";
                cx.eliminarSql(query);
                query="DELETE FROM Familias";
                cx.eliminarSql(query);
                query="DELETE FROM PLUs";
                cx.eliminarSql(query);
                query="DELETE FROM SecEquipos";
                cx.eliminarSql(query);
                query="DELETE FROM TextosLibres";
                cx.eliminarSql(query);
                query="DELETE FROM Recetas3600";
                cx.eliminarSql(query);
            }
            String archivo=arc, linea="", clave2="";
            String[] receta={"", "", "", ""};
            String tara="";
            // decimales divides the two price fields and stays 1 unless chkdecimales is checked.
            int cantSec=0, cantFam=0, cantPLU=0, cantReceta=0, decimales=1;

            // With the box checked, a price field '01250' becomes 12.5; without it, the same field
            // becomes 1250.0.
            if(gg.isSelected(2, "chkdecimales"))
                decimales=100;
            // The line count minus one is the last index. The loop runs up to it inclusive and
            // reads line i alone on each pass.
            int cantLineas=ComArchivo.contarLineasArchivo(archivo, 1, 0)-1;

            for(int i=0; i<=cantLineas; i++){
                linea=ComArchivo.leerArchivo(archivo, i, i);
                try {
                    // The prefix test ignores case, so 'sec' and 'SEC' both match. A line can
                    // match only one of the three prefixes.
                    if(linea.substring(0, 3).equalsIgnoreCase("SEC")){//SECCIONES
                        // Section line: the code is at characters 4-5 and the name at 7-22,
                        // trimmed; the other columns get fixed defaults. clave holds the key
                        // column's name, type, an empty entry and its value, and datos holds every
                        // column's names, types and values; each list is closed by null.
                        String[][] clave={
                            {"codSeccion", null}, {"INT", null}, {"", null}, {linea.substring(4, 6), null}, new String[2]
                        };
                        //Columns                        codSeccion   dscSecc      precioDefault  precioMaximo   codIVA         codImpInterno  unico         negativo       codImagen
                        String[][] datos={
                            {"codSeccion", "dscSeccion", "precioDefault", "precioMaximo", "codIVA", "codImpInterno", "unico", "negativo", "codImagen", null},
                            {"INT", "STRING", "DEC", "DEC", "INT", "INT", "BOO", "BOO", "INT", null},
                            {linea.substring(4, 6), linea.substring(7, 23).trim(), "0", "0", "0", "0", "false", "false", "0", null},
                            new String[10]
                        };
                        cx.insertarModificar("Secciones", clave, datos, false);
                        cantSec++;
                    }
                    if(linea.substring(0, 3).equalsIgnoreCase("FAM")){
                        // Family line: the family code is at 4-5 and its section at 7-8. Both form
                        // the key, section first, so the same family number can exist under
                        // different sections.
                        String[][] clave={
                            {"codSeccion", null}, {"INT", null}, {"", null}, {linea.substring(7, 9), null},
                            {"codFamilia", null}, {"INT", null}, {"", null}, {linea.substring(4, 6), null},
                            new String[2]
                        };
                        //Columns                        codSeccion   codFamilia   dscFamilia   codImagen
                        String[][] datos={
                            {"codSeccion", "codFamilia", "dscFamilia", "codImagen", null},
                            {"INT", "INT", "STRING", "INT", null},
                            {linea.substring(7, 9), linea.substring(4, 6), linea.substring(10, 26).trim(), "0", null},
                            new String[5]
                        };
                        cx.insertarModificar("Familias", clave, datos, false);
                        cantFam++;
                    }
                    if(linea.substring(0, 3).equalsIgnoreCase("PLU")){//PLUS - RECETAS

                        String codReceta="0";

                        // Four recipe paragraphs of 46 characters each lie between positions 39
                        // and 225. The first paragraph is also used as the PLU description below.
                        receta[0]=linea.substring(39, 85).trim();
                        receta[1]=linea.substring(86, 132).trim();
                        receta[2]=linea.substring(133, 179).trim();
                        receta[3]=linea.substring(180, 226).trim();

                        // Each non-empty paragraph r2 becomes its own record of entity 5, keyed by
                        // PLU number and r2+1. generarNovedad is then called for entity 5 with
                        // that key and a third code of 0.
                        for(int r2=0; r2<receta.length; r2++){
                            if(receta[r2].length()>0){
                                String[] recetas={linea.substring(4, 9), String.valueOf(r2+1), receta[r2]};
                                ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 5, recetas, true, debug);

                                String[] cod=new String[3];
                                cod[0]=linea.substring(4, 9);
                                cod[1]=String.valueOf(r2+1);
                                cod[2]="0";
                                ModeloDeDatos.generarNovedad(cx, 10, 5, cod, "", debug);
                            }
                        }

                        // When the first paragraph is present, a Recetas3600 row keyed by PLU
                        // number stores all four paragraphs joined into parrafo1, and codReceta
                        // takes the PLU number. Otherwise codReceta stays '0'.
                        if(receta[0].length()>0){

                            clave2=linea.substring(4, 9);
                            codReceta=clave2;
                            String[][] clave={
                                {"codReceta", null}, {"INT", null}, {"", null}, {linea.substring(4, 9), null}, new String[2]
                            };

                            String[][] datos={
                                {"codReceta", "parrafo1", "parrafo2", "parrafo3", null},
                                {"INT", "STRING", "STRING", "STRING", null},
                                {linea.substring(4, 9), receta[0]+receta[1]+receta[2]+receta[3], "", "", null},
                                new String[5]
                            };
                            cx.insertarModificar("Recetas3600", clave, datos, debug);
                            cantReceta++;
                        }

                        //Columns                   nroPLU        codSeccion    codFamilia    nomPLU        dscPLU        codPLU        tpoPLU        valorFijo     precio        precioAlt     precioAnt     impuesto1     impuesto2     taraPreempa   taraPublic    codEtiqueta   codReceta     codNutricion  vencimiento   nroPLUasoci   imprimirEnv   codImagen     dec1          dec2          dec3          str1          str2          str3          activo        stock         codIVA        codImpInter   unico         negativo      abierto       ptoRep         ACTIVODS      OFERTA
                        String[][] clave={
                            {"nroPLU", null}, {"INT", null}, {"", null}, {linea.substring(4, 9), null}, new String[2]
                        };
                        // PLU columns follow the header comment above. Number 4-8, name 12-37,
                        // code 227-231, type 233, price 236-240, alternate price 242-246. Tare
                        // 248-252, label 10, expiry 256-258, section 260-261, family 263-264. Tare
                        // is always divided by 1000, so '00500' gives 0.5.
                        String[][] datos={
                            {"nroPLU", "codSeccion", "codFamilia", "nomPLU", "dscPLU", "codPLU", "tpoPLU", "valorFijo", "precio", "precioAlt", "precioAnterior", "impuesto1", "impuesto2", "taraPreempaque", "taraPublico", "codEtiqueta", "codReceta" , "codNutricional", "vencimiento", "nroPLUasociado", "imprimirEnv", "codImagen", "dec1", "dec2", "dec3", "str1", "str2", "str3", "activo", "stock", "codIVA", "codImpInterno", "unico", "negativo", "abierto", "ptoRep", "ACTIVODS", "OFERTA", null},

                            {"INT", "INT", "INT", "STRING", "STRING", "STRING", "STRING", "DEC", "DEC", "DEC", "DEC", "DEC", "DEC", "DEC", "DEC", "INT", "INT" , "INT", "INT", "INT", "INT", "INT", "DEC", "DEC", "DEC", "STRING", "STRING", "STRING", "BOO", "DEC", "INT", "INT", "BOO", "BOO", "BOO", "DEC", "BOO", "BOO", null},

                            {linea.substring(4, 9), linea.substring(260, 262), linea.substring(263, 265), linea.substring(12, 38).trim(), linea.substring(39, 85).trim(),//Codigos
                                linea.substring(227, 232), 
                                linea.substring(233, 234),//STRING
                                "0",//Valor Fijo
                                //Prices:
                                (Double.valueOf(linea.substring(236, 241)).doubleValue()/decimales)+"", (Double.valueOf(linea.substring(242, 247)).doubleValue()/decimales)+"", "0", "0", "0", "0",
                                tara=(Double.valueOf(linea.substring(248, 253)).doubleValue()/1000)+"",
                                linea.substring(10, 11), codReceta, "0", linea.substring(256, 259),//Etiqueta / Receta / Nutricional / Vencimiento
                                "0", "0",//PLU asociado / Imprime env
                                "0",//Imagen
                                "0", "0", "0", "", "", "", "true", "0", "0", "0", "false", "false", "false", "0", "false", "false", null},

                            new String[39]
                        };
                        // The PLU row is written after its recipe rows, so when a recipe exists,
                        // codReceta already names the Recetas3600 row created above.
                        cx.insertarModificar("PLUs", clave, datos, debug);
                        cantPLU++;
                    }
                    // The options dialog is disposed inside the per-line try, so it closes when
                    // the first line finishes without an exception.
                    gg.dispose();
                } catch(Exception e){}
            }
            // The counts logged and shown include only lines whose insert succeeded. The logged
            // line total is the cantLineas value computed before the loop.
            ModeloDeDatos.seHizoImportacion=true;
            ModeloDeDatos.log.info("Se importaron "+cantLineas+" registros desde Pronet PLUS con "+cantSec+" secciones, "+cantFam+" familias, "+cantPLU+" PLUs y "+cantReceta+" recetas.");

            String[][] TXT_ESTARISTICA={
            {"Estadísticas de importación", "Statistics of import", "Estatísticas de importação"},
            {"Cantidad de departamentos importados", "Department imported", "Quantidade de departamentos importados"},
            {"Cantidad de familias importadas",      "Families imported", "Quantidade de famílias importadas"},
            {"Cantidad de PLU's importados", "PLU's imported", "Quantidade de PLU’s importados"},
            {"Cantidad de recetas importadas", "Prescription imported", "Quantidade de receitas importadas"},
            {"Total", "Total", "Total"},

            };

            // Summary window. Each label at column 0 has its count at column 1 on rows 0 to 3, row
            // 4 stays blank and row 5 holds the bold total. For example, 2 sections, 5 families,
            // 40 PLUs and 3 recipes give 50.
            int[][] o={{0}, {11, 0}, {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0}, {0}};
            String[][][] p={
                null,
                {{"0", "0", "1", "3", "0", GuiGenerica.IMG_INFO, "32", "32", "false"}},//Icono

                {{"0", "0", "1", "1", "0", TXT_ESTARISTICA[1][id]}, {"1", "0", "1", "1", "0", String.valueOf(cantSec)},
                 {"0", "1", "1", "1", "0", TXT_ESTARISTICA[2][id]}, {"1", "1", "1", "1", "0", String.valueOf(cantFam)},
                 {"0", "2", "1", "1", "0", TXT_ESTARISTICA[3][id]}, {"1", "2", "1", "1", "0", String.valueOf(cantPLU)},
                 {"0", "3", "1", "1", "0", TXT_ESTARISTICA[4][id]}, {"1", "3", "1", "1", "0", String.valueOf(cantReceta)},
                
                 {"0", "5", "1", "1", "0", TXT_ESTARISTICA[5][id], null, "BOLD", null},{"1", "5", "1", "1", "0", String.valueOf( cantSec+cantFam+cantPLU+cantReceta), null, "BOLD", null}
                },//Mensaje
                null//Botones
                };
            String[] gui_p={TXT_ESTARISTICA[0][id], String.valueOf(1), "0", "0", ""};
            // No action array is passed, so the summary window only shows the counts.
            new GuiGenerica(Ventana.frame, id, o, p, null, null, gui_p, false);
            
        }
    }

    /**
     * Offers to read data back from one configured equipment; when no equipment exists, the
     * VALIDAR[13] message appears instead. The dialog holds an equipment combo filled by
     * description and a checkbox that starts unchecked. The accept button calls
     * aceptarImportadorDesdeEquipo, and both remaining button slots close the dialog.
     */
    public static void instanciarImportadorDesdeEquipo(String msj){
        Equipos.actualizarEquipos();
        if(Equipos.cantEquipos>0){
            // frm selects this dialog's text block inside Idiomas.TXT_ARC and TTT_ARC.
            int frm=5;

            Object[][][] cmb={
                { Equipos.cargarComboPorDescripcion() }
            };

            int[][] o={
                {0}, {0},
                {11, 1, 1, 1, 7, 12, 0},
                {0}
            };
            String[][][] p={
                null,
                null,
                {{"0", "0", "1", "1", si, GuiGenerica.IMG_ATENCION, "32", "32", "false"},//Icono
                 {"1", "0", "1", "1", si, Idiomas.TXT_ARC[frm][0][id], null, "BOLD", "14"},//Titulo
                 {"0", "1", "1", "1", si, " ", null, "BOLD", "14"},
                 {"0", "2", "1", "1", si, Idiomas.TXT_ARC[frm][1][id]},//mensaje
                 {"1", "2", "1", "1", si, "", Idiomas.TTT_ARC[frm][1][id]},
                 {"0", "3", "2", "1", si, Idiomas.TXT_ARC[frm][2][id], "false", Idiomas.TTT_ARC[frm][2][id] }//Boton
                },
                null
                };
            String[][][] scp={
                null, null, null, null,
                {{"lormeRixArchivo", "aceptarImportadorDesdeEquipo", ""}, {"lormeRixArchivo", "cancelarImportadorDesdeEquipo", ""}, {"lormeRixArchivo", "cancelarImportadorDesdeEquipo", ""}, null}
            };
            // Options: the title from msj, then "3", "2" and "0" as given, and the help page for
            // the current language.
            String[] gui_p={msj, String.valueOf(3), String.valueOf(2), "0", "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ImportarEquipos_"+id+".html"};
            new GuiGenerica(Ventana.frame, id, o, p, cmb, scp, gui_p, true);
        }
        else
            GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, Idiomas.VALIDAR[13][Idiomas.IDIOMA], null);
    }
        /**
         * Used for both cancel slots; it only closes the dialog.
         */
        public static void cancelarImportadorDesdeEquipo(GuiGenerica gg, int c, String p){
        gg.dispose();
    }

	// ---- members from lormeRixArchivo.5.java ----


	public static void aceptarImportadorDesdeEquipo(GuiGenerica gui,int cod,String opt){
		// Reads the selected equipment's data, optionally clearing local tables first. With
		// checkbox 0 ticked, sections with a code above 1 are deleted, together with all families,
		// section-equipment links, free texts, recipes, PLUs, direct keys and pending novelties.
		// Sections 1 and below are kept.
		if(gui.isSelected(2, 0)){
			//borrar plus
			String query =  "DELETE FROM Secciones WHERE codSeccion > 1";
			cx.eliminarSql(query);
			query =  "DELETE FROM Familias";
			cx.eliminarSql(query);
			query =  "DELETE FROM SecEquipos";
			cx.eliminarSql(query);
			query =  "DELETE FROM TextosLibres";
			cx.eliminarSql(query);
			query =  "DELETE FROM Recetas3600";
			cx.eliminarSql(query);
			query =  "DELETE FROM PLUs";
			cx.eliminarSql(query);
			query =  "DELETE FROM TeclasDirectas";
			cx.eliminarSql(query);
			//vaciar novedades
			query =  "DELETE FROM Novedades";
			cx.eliminarSql(query);
		}
		// The equipment number comes from equiposPorDsc at the combo's selected index, so the
		// combo must list equipment in equiposPorDsc order. The number is adapted to two
		// characters as INT before the request.
		lormeRixComunicacion.obtenerInfoDesdeEquipo(UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][0],2,"INT"));
		try{
			// Any exception from closing the direct-keys window is ignored, and the import is
			// logged either way.
			TeclasDirectas.cerrarVentana();
		}catch(Exception e){

		}
		ModeloDeDatos.log.info("Se importo información desde equipo configurado");
		ModeloDeDatos.seHizoImportacion=true;
		gui.dispose();
	}

	/**
	 * Imports PLUs, direct keys and device settings from a backup file read by
	 * LorleNia_2.ImportarBackupFile. The map holds a Configuracion at "CONF" entry 1, and PLUS and
	 * TDRS entries keyed from 1. Settings go to Empresas row 1 and to parameters of group 150,
	 * PLUs to model entity 9 and keys to entity 12. A summary window shows the counts; nothing
	 * happens when no file is picked.
	 */
	public static void instanciarImportadorAuraUSB(String opt) {
		int intTipoLinea=9;
		GuiInterfaces selArc = new GuiInterfaces();
		selArc.seleccionarArchivo(Ventana.frame, id, null);
		String nombreArchivo = selArc.obtenerArchivoSeleccionado();

		if (nombreArchivo.length()>0){
			GuiInterfaces.hacerPregunta(Ventana.frame, id, "¿Desea eliminar todos los PLU y teclas directas antes de continuar?");

			// Only a yes answer clears PLUs, their three totals tables, salesman totals and direct
			// keys; any other answer imports over the existing rows.
			if (GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_SI){
				//borrar plus
				String query =  "DELETE FROM PLUs";
				cx.eliminarSql(query);
				query = "DELETE FROM TotalesPLU";
				cx.eliminarSql(query);
				query = "DELETE FROM TotalesPLUParcial";
				cx.eliminarSql(query);
				query = "DELETE FROM TotalesPLUTurnos";
				cx.eliminarSql(query);
				query = "DELETE FROM TotalesVendedor";
				cx.eliminarSql(query);
				query =  "DELETE FROM TeclasDirectas";
				cx.eliminarSql(query);

			}

			HashMap<String, HashMap<Integer, Object>> InfoBackup=LorleNia_2.ImportarBackupFile(nombreArchivo,"");

			Configuracion conf = null;
			int cantPLUs=0;
			int cantTD=0;
			int cantPar=0;

			//Cargo los datos del encabezado del Archivo
			//Info de cabecera del archivo
			conf=(Configuracion) InfoBackup.get("CONF").get(1);
			// Company name and address are trimmed and have single quotes doubled before going
			// into the UPDATE literal. They count as two parameters.
			String update="UPDATE Empresas SET dscEmpresa = '"+conf.getNombreEmpresa().trim().replace("'", "''")+"', dirEmpresa = '"+ conf.getDireccionEmpresa().trim().replace("'", "''")+"' WHERE codEmpresa = 1";
			cx.modificar(update, true);
			cantPar++;
			cantPar++;

			int usuario=0;
			//Brillo en display
			String valor = String.valueOf(conf.getBrilloDisplay());
			// Each setting is stored for user 0 under group 150 with its own code, and cantPar
			// grows by one per setting, so it always ends at 12.
			ModeloDeDatos.cargarParametro(cx, 150, 51, usuario, valor);
			cantPar++;

			//Pwd de configuración
			valor = String.valueOf(conf.getClaveProgramacion());
			ModeloDeDatos.cargarParametro(cx, 150, 91, usuario, valor);
			cantPar++;

			//TiempoBajoConsumo
			valor = "0";
			// Maps the device's low-power time back to a choice number: 120 to 1, 240 to 2, 1200
			// to 3, 2400 to 4, and anything else to 0. The backup export at the end of the class
			// applies the inverse table.
			switch (conf.getTiempoBajoConsumo()) {
				case 120: valor="1";break;
				case 240: valor="2";break;
				case 1200: valor="3";break;
				case 2400: valor="4";break;
			}
			ModeloDeDatos.cargarParametro(cx, 150, 95, usuario, valor);
			cantPar++;

			//Tipo de impresora
			valor = String.valueOf(conf.getTipoImpresorSeteado());
			ModeloDeDatos.cargarParametro(cx, 150, 100, usuario, valor);
			cantPar++;

			//DigitosInicioPesables
			valor = String.valueOf(conf.getDigitosInicioPesables());
			ModeloDeDatos.cargarParametro(cx, 150, 150, usuario, valor);
			cantPar++;

			//DigitosInicioPesablesPlt
			valor = String.valueOf(conf.getDigitosInicioPesablesPlt());
			ModeloDeDatos.cargarParametro(cx, 150, 152, usuario, valor);
			cantPar++;

			//PesoEnCodBarPesables
			valor = "0";
			// Boolean flags are stored as "1" or "0". The export turns a stored 0 back into false
			// and any other value into true.
			if(conf.isPesoEnCodBarPesables())
				valor="1";
			ModeloDeDatos.cargarParametro(cx, 150, 155, usuario, valor);
			cantPar++;

			//DigitosNoPesable
			valor = String.valueOf(conf.getDigitosInicioNoPesables());
			ModeloDeDatos.cargarParametro(cx, 150, 160, usuario, valor);
			cantPar++;

			//UnidadEnCodBarNoPesables
			valor = "0";
			if(conf.isUnidadesEnCodBarNoPesables())
				valor="1";
			ModeloDeDatos.cargarParametro(cx, 150, 165, usuario, valor);
			cantPar++;

			//FormatoCodBar
			valor = String.valueOf(conf.getFormatoCodBar());
			ModeloDeDatos.cargarParametro(cx, 150, 170, usuario, valor);
			cantPar++;

			//Recargo la lista de Entidas en memoria
			ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA,true);
			// Both parameter sets are reloaded after all settings are written and before any PLU
			// or key is added.
			ModeloDeDatos.instanciarParametrosiTegra(cx);

			int intTipoEntLectoraBarras=12;

			//Cargo los PLUs
			for (int i=1; i<=InfoBackup.get("PLUS").size();i++){
				// Keys are looked up from 1 to the map size, and absent keys are skipped. A PLU is
				// added only when its text form and its name are both non-empty.
				if (InfoBackup.get("PLUS").containsKey(i)){
					PLU plu=(PLU) InfoBackup.get("PLUS").get(i);
					if( (!plu.toString().equalsIgnoreCase("")) && (plu.getNombre()!=null) && (plu.getNombre().length()>0) ){


						//Array de Datos de PLUs
						String [] dato = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[intTipoLinea][2])];
						// The row array is sized to entity 9's field count. Slots 0 to 36 are all
						// filled below, so that entity needs at least 37 fields.
						dato[0]=String.valueOf(plu.getNumeroMemoria());
						dato[1]="1";
						dato[2]="0";
						dato[3]=plu.getNombre(); //Nombre
						dato[4]="";
						dato[5]=String.valueOf(plu.getCodigo()); //Cod
						dato[6]="P"; //Tipo Item
						// The type is "P" for weighed items and "N" otherwise, the same letter the
						// export reads back to decide whether an item is weighed.
						if (!plu.isPesable())
							dato[6]="N"; //Tipo Item
						// Device prices are whole units, and dividing by the configured decimals
						// gives the stored value: 1250 with a divisor of 100 becomes 12.5. Tare is
						// converted the same way with decimalesUnidadPeso.
						dato[8]=String.valueOf(((double)plu.getPrecio())/UtlGeneral.obtenerCantidadDecimales());//Precio
						dato[9]="0";
						dato[10]="0";
						dato[11]="0";
						dato[12]="0";
						dato[13]="0";
						dato[14]=String.valueOf(((double)plu.getTara())/ModeloDeDatos.decimalesUnidadPeso); //Tara
						dato[15]="1";
						dato[16]="0";
						dato[17]="0";
						dato[18]=String.valueOf(plu.getValidez()); //Dias de vencimiento
						dato[19]="0";
						dato[29]="0";
						dato[31]="0";
						dato[32]="0";
						dato[33]="false";
						dato[34]="false";
						dato[35]="0";
						dato[36]="0";
						dato[30]="0";
						dato[24]="0";
						dato[23]="0";
						dato[22]="0";
						dato[21]="0";
						dato[20]="0";
						dato[7]="0";

						dato[27]=" ";
						dato[26]=" ";
						dato[25]=" ";

						dato[28]="true";

						// Each PLU is added through agregarRegistro for entity 9, with the debug
						// argument fixed at false.
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, intTipoLinea, dato, true, false);
						cantPLUs++;
					}
				}
			}

			//Cargo las teclas directas
			for (int i=1; i<=InfoBackup.get("TDRS").size();i++){
				// Direct keys use the same 1..size lookup. Each key with non-empty text is stored
				// for the backup's scale number, using its memory number both as the key position
				// and as the PLU it points to. The other three columns get fixed values.
				if (InfoBackup.get("TDRS").containsKey(i)){
					TDR tdr=(TDR) InfoBackup.get("TDRS").get(i);
					if(!tdr.toString().equalsIgnoreCase("")){

						String datosTabla[] = new String[6];
						datosTabla[0] = String.valueOf(conf.getNumeroBalanza());
						datosTabla[1] = String.valueOf(tdr.getNumeroMemoria());
						datosTabla[2] = "1";
						datosTabla[3] = "5";
						datosTabla[4] = String.valueOf(tdr.getNumeroMemoria());
						datosTabla[5] = "0";


						//Array de Datos de TDRs
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, intTipoEntLectoraBarras, datosTabla, true, false);
						cantTD++;
					}
				}
			}

			//Muestro una ventana con cantidad de items IMPORTADOS de cada item de los datos del backup
			String[][] TXT_ESTARISTICA =
			{
				{"Estadísticas de importación","Statistics of import","Estatísticas de importação"},
				{"Cantidad de PLUs importados","PLUs imported","Quantidade de PLU'S importados"},
				{"Cantidad de teclas directas importadas","Keys imported","Quantidade de teclas diretas importadas"},
				{"Cantidad de parámetros importados","Parameters imported","Quantidade de parâmetros importados"},
				{"Total","Total","Total"}
			};

			// Summary window: an icon, then label and count pairs at rows 0, 3 and 4, and a bold
			// total at row 6. For example, 40 PLUs, 8 keys and 12 settings give 60.
			int[][] tamanios =
			{
				//Título o Tipo de Ventana
				new int[]{0},

				//Botones
				new int[]{11,0},

				//Objetos
				new int[]{1,1,1,1,1,1,1,1,0},

				//Objetos
				new int[]{0},
			};

			//Diseño por Tamaños de Objetos
			//[fila][tipo u objeto]
			//Cargo las estadisticas...
			String[][][] parObj = new String[][][]
				{
					null,

					{
						{"0","0","1","3","0",GuiGenerica.IMG_INFO,"32","32","false"}
					},

					//Parámetros de cada objeto
					//Cantidad de PLU importados IDI1
					//Cantidad de Items importados IDI2
					//Cantidad de Parámetros importados IDI3
					{
						{"0","0","1","1","0",TXT_ESTARISTICA[1][Idiomas.IDIOMA]},
						{"1","0","1","1","0",String.valueOf(cantPLUs)},

						{"0","3","1","1","0",TXT_ESTARISTICA[2][Idiomas.IDIOMA]},
						{"1","3","1","1","0",String.valueOf(cantTD)},

						{"0","4","1","1","0",TXT_ESTARISTICA[3][Idiomas.IDIOMA]},
						{"1","4","1","1","0",String.valueOf(cantPar)},

						{"0","6","1","1","0",TXT_ESTARISTICA[4][Idiomas.IDIOMA],null,"BOLD",null},
						{"1","6","1","1","0",String.valueOf(cantPLUs+cantTD+cantPar),null,"BOLD",null}
					},

					null,
				};

			//Opciones
			//[0][]
			String[] opcGen =
			{
				TXT_ESTARISTICA[0][Idiomas.IDIOMA],
				String.valueOf(1),
				"0",
				"0",
				""
			};

			new GuiGenerica(Ventana.frame, Idiomas.IDIOMA, tamanios, parObj, null, null, opcGen, false);
		}
	}

	/**
	 * Shows the CH01 settings window: the generic data path, a second data path, five default
	 * label fields, the delete and backup checkboxes and the backup directory, each prefilled from
	 * the impCH01_ values in ModeloDeDatos. Save calls guardarFormatoCH01, which reads the
	 * controls by position, and Import calls importarDesdeFormatoCH01.
	 */
	public static void instanciarImportadorDesdeFormatoCH01(String opt) {
		String[][] textos =
		{
			{"Seleccione criterios de importación","Select import parameters","Selecione critérios de importação"},
			{"Borrar PLU´s y textos existentes?","Delete PLU´s and text´s existing?","Apagar PLU's e textos existentes?"},
			{"Seleccione si desea eliminar datos existentes","","Selecione se deseja eliminar dados existentes"},
			{"Arch.Generico","Generic file","Arq. Genérico"},
			{"Archivo donde se ubica los datos genericos para la importación con separador por caracteres |","","Arquivo onde se localiza os dados genéricos para a importação com separação por caracteres"},
			{"Seleccionar","Select","Selecionar"},
			{"Etiqueta TN S - 2 Etiquetas","Label TN S - 2 Etiquetas","Etiqueta TN S - 2 Etiquetas"},
			{"Ingrese la etiqueta por defecto","Insert default label","Insira a etiqueta padrão"},
			{"Guardar backup de cada importación?","Save backup after importation?","Salvar backup de cada importação?"},
			{"Directorio","Path","Diretório"},
			{"Seleccionar ","Select ","Selecionar"},
			{"Etiqueta TN N","Label TN N","Etiqueta TN N"},
			{"Arch.Mettler","Mettler file","Arq. Mettler"},
			{"Archivo donde se ubica los datos de las Mettler Toledo para la importación con anchos fijos","","Arquivo onde se localiza os dados das Mettler Toledo para a importação com larguras fixas"},
			{"Seleccionar  ","Select  ","Selecionar"},
			{"Etiqueta TN S - 3 Etiquetas","Label TN Y - 2 Etiquetas","Etiqueta S  - 2 Etiquetas"},
			{"Etiqueta TN S Sin Logo","Label TN Y Sin Logo","Etiqueta TN S  Sin Logo"},
			{"Etiqueta TN S - 2 Etiq. 3 LOGOS","Label TN Y - 2 Etiquetas - IMP","Etiqueta TN S - 2 Etiquetas - IMP"}
		};

		// One type per name in nomObjBase[2], in the same order and closed by 0. A new control
		// needs a type and a name at the same position, and a matching row in parObjBase.
		int[][] tamanios =
		{
			//Título o Tipo de Ventana
			new int[]{0},

			//Botones
			new int[]{0},

			//Objetos
			new int[]{1,1,6,14,
				1,6,14,
				1,2,
				1,2,
				1,2,
				1,2,
				1,2,
				12,12,
				1,6,14,
				0,
			},

			//Ventana Scroll
			new int[]{0},
		};

		// Names let the chooser handlers reach their target directly: seleccionarArchivoImpCH01
		// writes to txtpath and seleccionarDirectorioImpCH01 to txtpath2.
		String[][] nomObjBase = new String[][]
				{
					null,

					null,

					{
						"eticonf","etipath",
						"txtpath","btopath",
						"etipathmettler",
						"txtpathmettler","btopathmettler",
						"etietiqueta","txtetiqueta",
						"etietiqueta3","txtetiqueta3",
						"etietiqueta2","txtetiqueta2",
						"etietiqueta4","txtetiqueta4",
						"etietiqueta5","txtetiqueta5",
						"chkborrar",
						"chkbackup","etipath2","txtpath2","btopath2"
					},

					null
				};

		String[][] nomObj=nomObjBase;

		//Diseño por Tamaños de Objetos
		//[fila][tipo u objeto]
		String[][][] parObjBase =
		{
			null,

			null,

			{
			  //Criterios de importacion
			  {"0","0","2","1",si,textos[0][id]},

			  //Directorio de ubicación CH01
			  {"0","2","1","1",si,textos[3][id]},
			  {"1","2","1","1",si,ModeloDeDatos.impCH01_path,"2","40",textos[4][id]},
			  {"2","2","1","1",si,textos[5][id],"120","25","lormeRixArchivo","seleccionarArchivoImpCH01",textos[5][id]},

			  {"0","12","1","1",si,textos[12][id]},
			  {"1","12","1","1",si,ModeloDeDatos.impCH01_path_mettler,"2","40",textos[13][id]},
			  {"2","12","1","1",si,textos[14][id],"120","25","lormeRixArchivo","seleccionarArchivoImpCH01Mettler",textos[14][id]},

			  {"0","14","1","1",si,textos[6][id]},
			  {"1","14","1","1",si,ModeloDeDatos.impCH01_etiqueta_doble,textos[7][id],"4"},

			  {"0","15","1","1",si,textos[15][id]},
			  {"1","15","1","1",si,ModeloDeDatos.impCH01_etiqueta_triple,textos[15][id],"4"},

			  {"0","16","1","1",si,textos[17][id]},
			  {"1","16","1","1",si,ModeloDeDatos.impCH01_etiqueta_doble_2,textos[7][id],"4"},

			  {"0","17","1","1",si,textos[16][id]},
			  {"1","17","1","1",si,ModeloDeDatos.impCH01_etiqueta_sin_logo,textos[16][id],"4"},


			  {"0","18","1","1",si,textos[11][id]},
			  {"1","18","1","1",si,ModeloDeDatos.impCH01_etiqueta_simple,textos[11][id],"4"},

			  //Borrar datos existentes
			  {"0", "20","2","1",si,textos[1][id],String.valueOf(ModeloDeDatos.impCH01_borrarDatos),textos[2][id]},



			  //Guardar backups
			  {"0", "22","2","1",si,textos[8][id],String.valueOf(ModeloDeDatos.impCH01_backup),textos[8][id]},

			  //Directorio de backups
			  {"0","23","1","1",si,textos[9][id]},
			  {"1","23","1","1",no,ModeloDeDatos.impCH01_path_backup,"2","40",""},
			  {"2","23","1","1",si,textos[10][id],"120","25","lormeRixArchivo","seleccionarDirectorioImpCH01",textos[10][id]},
			},

			null,
		};

		// The grid rows used are 0, 2, 12, 14 to 18, 20, 22 and 23, which leaves gaps between
		// groups. The backup path area carries the no flag.
		String[][][] parObj=parObjBase;

		//DEFINICION DE ACCIONES AL DIALOGAR
		//[fila][tipo u objeto]
		String[][][] acciones=new String[][][]{

			null,

			null,

			null,

			null,

			{
			  {"lormeRixArchivo","guardarFormatoCH01",""},
			  {"lormeRixArchivo","importarDesdeFormatoCH01",""},
			  null,
			  null,
			  null,
			}

		};

		//Opciones
		//[0][]
		String[] opcGen =
		{
			//Título
			opt,

			//Versión
			String.valueOf(7),

			//Indice en Ventana
			"0",

			//Indice en versión
			"0",

			//Nombre
			""
		};

		// The two window buttons sit in slot 4 of acciones: the first saves the settings and the
		// second runs the import.
		new GuiGenerica(Ventana.frame, id, tamanios, nomObj, parObj, null, acciones, opcGen, true);
	}



	// ---- members from lormeRixArchivo.6.java ----
/**
 * Every public static method here is reached by name: the dialogs store "lormeRixArchivo" plus a
 * method name as strings in acciones and in button parameters. Renaming a class or method means
 * changing those strings too.
 */

  public static void instanciarImportadorDesdeFormatoCH02(String titulo){
    // Settings window of the CH02 format, built like the CH01 one. It has one data path, six
    // default label fields and the delete and backup checkboxes; the backup checkbox carries the
    // noVi flag. The file button reuses seleccionarArchivoImpCH01, which writes to txtpath, a name
    // this window also has.
    int IDIOMA = id;

    int[][] objetos = new int[4][];
    String[][] txt = {{"Seleccione criterios de importación","Select import parameters","Selecione critérios de importação"},
                      {"Borrar PLU´s y textos existentes?","Delete PLU´s and text´s existing?","Apagar PLU's e textos existentes?"},
                      {"Seleccione si desea eliminar datos existentes","","Selecione se deseja eliminar dados existentes"},
                      {"Arch.Generico","Generic file","Arq. Genérico"},
                      {"Archivo donde se ubica los datos genericos para la importación con separador por caracteres |","","Arquivo onde se localiza os dados genéricos para a importação com separação por caracteres"},
                      {"Seleccionar","Select","Selecionar"},
                      {"Etiqueta","Label","Etiqueta "},
                      {"Ingrese la etiqueta por defecto","Insert default label","Insira a etiqueta padrão"},
                      {"Guardar backup de cada importación?","Save backup after importation?","Salvar backup de cada importação?"},
                      {"Directorio","Path","Diretório"},
                      {"Seleccionar ","Select ","Selecionar"},
                      {"Etiqueta TIN","Label TIN","Etiqueta TIN"},
                      {"Arch.Mettler","Mettler file","Arq. Mettler"},
                      {"Archivo donde se ubica los datos de las Mettler Toledo para la importación con anchos fijos","","Arquivo onde se localiza os dados das Mettler Toledo para a importação com larguras fixas"},
                      {"Seleccionar  ","Select  ","Selecionar"},
                      /* 15 */{"Etiqueta ALT","Label ALT","Etiqueta ALT"},
                      {"Etiqueta TIN ALT","Label  TIN ALT","Etiqueta TIN ALT"},
                      {"Etiqueta TIN SIN OCT","Label  TIN ALT SIN OCT","Etiqueta TIN ALT SIN OCT"},
                      {"Etiqueta TIN ALT SIN OCT","Label  TIN ALT SIN OCT","Etiqueta TIN ALT SIN OCT"}
              };

    objetos[0] = new int[]{0};
    objetos[1] = new int[]{0};

    /*Tipo de componente de cada elemento de la solapa 2*/
    objetos[2] = new int[]{1,1,6,14,1,2,1,2,1,2,1,2,1,2,1,2,12,12,0};

    objetos[3] = new int[]{0};
    String[][] nombres = new String[4][];
    nombres[2] = new String[]{"eticonf","etipath","txtpath","btopath",
                              "etietiqueta","txtetiqueta",
                              "etietiqueta_tin","etietiqueta_tin",
                              "etietiqueta_alt","etietiqueta_alt",
                              "etietiqueta_tin_alt","etietiqueta_tin_alt",
                              "etietiqueta_tin_sinoct","etietiqueta_tin_sinoct",
                              "etietiqueta_tin_alt_sinoct","etietiqueta_tin_alt_sinoct",
                              "chkborrar","chkbackup"};
    // Rows 14 to 19 pair each label with a text field prefilled from one impCH02_etiqueta value.
    // guardarFormatoCH02 reads these six fields by index in this order.
    String[][][] parametros = new String[4][][];
    parametros[2] = new String[][]{{"0","0","2","1",si,txt[0][IDIOMA]},
                            {"0","2","1","1",si,txt[3][IDIOMA]},
                            {"1","2","1","1",si,ModeloDeDatos.impCH02_path,"2","40",txt[4][IDIOMA]},
                            {"2","2","1","1",si,txt[5][IDIOMA],"120","25","lormeRixArchivo","seleccionarArchivoImpCH01",txt[5][IDIOMA]},
                            {"0","14","1","1",si,txt[6][IDIOMA]},
                            {"1","14","1","1",si,ModeloDeDatos.impCH02_etiqueta,txt[7][IDIOMA],"4"},
                            {"0","15","1","1",si,txt[11][IDIOMA]},
                            {"1","15","1","1",si,ModeloDeDatos.impCH02_etiqueta_TIN,txt[11][IDIOMA],"4"},
                            {"0","16","1","1",si,txt[15][IDIOMA]},
                            {"1","16","1","1",si,ModeloDeDatos.impCH02_etiqueta_2,txt[6][IDIOMA],"4"},
                            {"0","17","1","1",si,txt[16][IDIOMA]},
                            {"1","17","1","1",si,ModeloDeDatos.impCH02_etiqueta_TIN_ALT,txt[11][IDIOMA],"4"},
                            {"0","18","1","1",si,txt[17][IDIOMA]},
                            {"1","18","1","1",si,ModeloDeDatos.impCH02_etiqueta_TIN_SINOCT,txt[11][IDIOMA],"4"},
                            {"0","19","1","1",si,txt[18][IDIOMA]},
                            {"1","19","1","1",si,ModeloDeDatos.impCH02_etiqueta_TIN_ALT_SINOCT,txt[11][IDIOMA],"4"},
                            {"0","20","2","1",si,txt[1][IDIOMA],String.valueOf(ModeloDeDatos.impCH02_borrarDatos),txt[2][IDIOMA]},
                            {"0","23","2","1",noVi,txt[8][IDIOMA],String.valueOf(ModeloDeDatos.impCH02_backup),txt[8][IDIOMA]}
    };
    // No label sequence is passed. acciones[4] holds only the two window buttons, and the rest of
    // its five slots stay null.
    String[][] secuenciaEtiquetas = null;
    String[][][] acciones = new String[5][][];
    acciones[4] = new String[5][];
    acciones[4][0] = new String[]{"lormeRixArchivo","guardarFormatoCH02",""};
    acciones[4][1] = new String[]{"lormeRixArchivo","importarDesdeFormatoCH02",""};
    String[] opcGen= {titulo,String.valueOf(7),"0","0",""};
    new GuiGenerica(Ventana.frame,IDIOMA,objetos,nombres,parametros,secuenciaEtiquetas,acciones,opcGen,true);
  }


  /**
   * Shared file button for the CH01, CH02, UY01 and CHI windows. It puts the chosen path into
   * txtpath and leaves the text unchanged when the chooser returns an empty name.
   */
  public static void seleccionarArchivoImpCH01(GuiGenerica gui, String solapa){
    GuiInterfaces fc = new  GuiInterfaces();
    fc.seleccionarArchivo(Ventana.frame, Idiomas.IDIOMA,null);
    String arc = fc.obtenerArchivoSeleccionado();
    if(arc.length() > 0){
      gui.setTextGuiTextArea(2,"txtpath",arc);
    }
  }

  /**
   * Fills the second path area of the CH01 window in the same way.
   */
  public static void seleccionarArchivoImpCH01Mettler(GuiGenerica gui, String solapa){
    GuiInterfaces fc = new  GuiInterfaces();
    fc.seleccionarArchivo(Ventana.frame, Idiomas.IDIOMA,null);
    String arc = fc.obtenerArchivoSeleccionado();
    if(arc.length() > 0){
      gui.setTextGuiTextArea(2,"txtpathmettler",arc);
    }
  }

  /**
   * Directory chooser for the backup path area txtpath2; an empty result keeps the old text.
   */
  public static void seleccionarDirectorioImpCH01(GuiGenerica gui, String solapa){
    GuiInterfaces fc = new  GuiInterfaces();
    String dir = fc.seleccionarDirectorio(Ventana.frame, Idiomas.IDIOMA);
    if(dir.length() > 0){
      gui.setTextGuiTextArea(2,"txtpath2",dir);
    }
  }

  /**
   * Stores the CH01 window in parameter group 900 for user 0. Controls are read by kind and
   * position: areas 0 to 2 (data path, second path, backup directory), text fields 0 to 4 in
   * window order, and checkboxes 0 and 1. The call order decides each value's code: field 0 goes
   * under 15, then fields 1 to 4 under 111, 113, 112 and 110.
   */
  public static void guardarFormatoCH01(GuiGenerica gui, int entidad, String parametro){
    int idxCombo=0;
    int idxTxt=0;
    int idxSlider=0;
    int idxCheck=0;
    int idxOpc = 0;
    int idxArea=0;
    String valor = "";
    int usuario=0;
    valor = gui.getTextGuiTextArea(2,idxArea++);//app.txtpath
    ModeloDeDatos.cargarParametro(cx, 900, 10, usuario, valor);
    valor = gui.getTextGuiTextArea(2,idxArea++);
    ModeloDeDatos.cargarParametro(cx, 900, 115, usuario, valor);
    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 15, usuario, valor);

    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 111, usuario, valor);
    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 113, usuario, valor);
    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 112, usuario, valor);
    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 110, usuario, valor);

    // Checkbox 0, delete existing, is stored as 'true' or 'false' under code 20, and checkbox 1,
    // backup, under 25.
    valor = "false";//borrar existentes
    if(gui.isSelected(2,idxCheck++)){
      valor = "true";
    }
    ModeloDeDatos.cargarParametro(cx, 900, 20, usuario, valor);
    valor = "false";//backup de importaciones
    if(gui.isSelected(2,idxCheck++)){
      valor = "true";
    }
    ModeloDeDatos.cargarParametro(cx, 900, 25, usuario, valor);

    // The third area, the backup directory, is read last and stored under code 30.
    valor = gui.getTextGuiTextArea(2,idxArea++);
    ModeloDeDatos.cargarParametro(cx, 900, 30, usuario, valor);

    // The saved rows are reloaded into the in-memory model, first the general parameters and then
    // the lormeRix ones. Without this, ModeloDeDatos keeps the old values until the next load.
    ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
    ModeloDeDatos.instanciarParametrosiTegra(cx);
  }

  /**
   * Same scheme for CH02, with codes from 156 to 166. The path goes under 156, text fields 0 and 1
   * under 157 and 161, delete and backup under 158 and 159, and fields 2 to 5 under 163 to 166.
   * The six fields are the window's six label fields, in order.
   */
  public static void guardarFormatoCH02(GuiGenerica gui, int entidad, String parametro){
    int idxCombo=0;
    int idxTxt=0;
    int idxSlider=0;
    int idxCheck=0;
    int idxOpc = 0;
    int idxArea=0;
    String valor = "";
    int usuario=0;
    valor = gui.getTextGuiTextArea(2,idxArea++);//app.txtpath
    ModeloDeDatos.cargarParametro(cx, 900, 156, usuario, valor);
    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 157, usuario, valor);
    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 161, usuario, valor);

    valor = "false";//borrar existentes
    if(gui.isSelected(2,idxCheck++)){
      valor = "true";
    }
    ModeloDeDatos.cargarParametro(cx, 900, 158, usuario, valor);
    valor = "false";//backup de importaciones
    if(gui.isSelected(2,idxCheck++)){
      valor = "true";
    }
    ModeloDeDatos.cargarParametro(cx, 900, 159, usuario, valor);

    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 163, usuario, valor);
    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 164, usuario, valor);
    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 165, usuario, valor);

    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 166, usuario, valor);

    ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
    ModeloDeDatos.instanciarParametrosiTegra(cx);
  }

  /**
   * Runs the CH01 import from the window with empty class, method and last arguments, so no
   * transmission follows. The scheduled form passes '0' as the last argument instead.
   */
  public static void importarDesdeFormatoCH01(GuiGenerica gui, int entidad, String parametro){
    ImportacionCH01.importar(cx,"","","");
  }

  /**
   * Same direct import for CH02, with empty arguments.
   */
  public static void importarDesdeFormatoCH02(GuiGenerica gui, int entidad, String parametro){
    ImportacionCH02.importar(cx,"","","");
  }

  /**
   * Settings window of the CARR01 format. It has one data path, four default label fields (with
   * and without nutrition table, plus alternates), the delete and backup checkboxes, and a backup
   * directory whose area carries the no flag. Its buttons call seleccionarArchivoImpCARR01 and
   * seleccionarDirectorioImpCARR01, and the window buttons call guardarFormatoCARR01 and
   * importarDesdeFormatoCARR01.
   */
  public static void instanciarImportadorDesdeFormatoCarr01(String titulo){
    int IDIOMA = id;

    int[][] objetos = new int[4][];
    String[][] txt = {{"Seleccione criterios de importación","Select import parameters","Selecione critérios de importação"},
                      {"Borrar PLU´s y textos existentes?","Delete PLU´s and text´s existing?","Apagar PLU's e textos existentes?"},
                      {"Seleccione si desea eliminar datos existentes","","Selecione se deseja eliminar dados existentes"},
                      {"Arch.Generico","Generic file","Arq. Genérico"},
                      {"Archivo donde se ubica los datos genericos para la importación con separador por caracteres |","","Arquivo onde se localiza os dados genéricos para a importação com separação por caracteres"},
                      {"Seleccionar","Select","Selecionar"},
                      {"Etiqueta con tabla nut.","Label Y","Etiqueta com tabela nutr."},
                      {"Ingrese la etiqueta por defecto","Insert default label","Insira a etiqueta padrão"},
                      {"Guardar backup de cada importación?","Save backup after importation?","Salvar backup de cada importação?"},
                      {"Directorio","Path","Diretório"},
                      {"Seleccionar ","Select ","Selecionar"},
                      {"Etiqueta sin tabla nut.","Label N","Etiqueta sem tabela nutr."},
                      {"Etiqueta con tabla nut Alt","Label N","Etiqueta sem tabela nutr."},
                      {"Etiqueta sin tabla nut Alt","Label N","Etiqueta sem tabela nutr."},
                      };

    objetos[0] = new int[]{0};
    objetos[1] = new int[]{0};

    /*Tipo de componente de cada elemento de la solapa 2*/
    objetos[2] = new int[]{1,1,6,14,1,2,1,2,1,2,1,2,12,12,1,6,14,0};

    objetos[3] = new int[]{0};
    String[][] nombres = new String[4][];
    // Seventeen names line up with the seventeen types above. txtpath and txtpath2 are the names
    // the chooser handlers write to.
    nombres[2] = new String[]{"eticonf","etipath","txtpath","btopath","etietiqueta","txtetiqueta","etietiqueta2","txtetiqueta2","etietiquetaALT","txtetiquetaALT","etietiqueta2ALT","txtetiqueta2ALT","chkborrar","chkbackup","etipath2","txtpath2","btopath2"};
    String[][][] parametros = new String[4][][];
    parametros[2] = new String[][]{{"0","0","2","1",si,txt[0][IDIOMA]},
                            {"0","2","1","1",si,txt[3][IDIOMA]},
                            {"1","2","1","1",si,ModeloDeDatos.impCarrDigi01_path,"2","40",txt[4][IDIOMA]},
                            {"2","2","1","1",si,txt[5][IDIOMA],"120","25","lormeRixArchivo","seleccionarArchivoImpCARR01",txt[5][IDIOMA]},
                            {"0","14","1","1",si,txt[6][IDIOMA]},
                            {"1","14","1","1",si,ModeloDeDatos.impCarrDigi01_etiqueta_TN,txt[7][IDIOMA],"4"},
                            {"0","15","1","1",si,txt[11][IDIOMA]},
                            {"1","15","1","1",si,ModeloDeDatos.impCarrDigi01_etiqueta_STN,txt[11][IDIOMA],"4"},
                            {"0","16","1","1",si,txt[12][IDIOMA]},
                            {"1","16","1","1",si,ModeloDeDatos.impCarrDigi01_etiqueta_TN_ALT,txt[12][IDIOMA],"4"},
                            {"0","17","1","1",si,txt[13][IDIOMA]},
                            {"1","17","1","1",si,ModeloDeDatos.impCarrDigi01_etiqueta_STN_ALT,txt[13][IDIOMA],"4"},
                            {"0","18","2","1",si,txt[1][IDIOMA],String.valueOf(ModeloDeDatos.impCarrDigi01_borrarDatos),txt[2][IDIOMA]},
                            {"0","19","2","1",si,txt[8][IDIOMA],String.valueOf(ModeloDeDatos.impCarrDigi01_backup),txt[8][IDIOMA]},
                            {"0","20","1","1",si,txt[9][IDIOMA]},
                            {"1","20","1","1",no,ModeloDeDatos.impCarrDigi01_path_backup,"2","40",""},
                            {"2","20","1","1",si,txt[10][IDIOMA],"120","25","lormeRixArchivo","seleccionarDirectorioImpCARR01",txt[10][IDIOMA]}
    };
    String[][] secuenciaEtiquetas = null;
    String[][][] acciones = new String[5][][];
    acciones[4] = new String[5][];
    acciones[4][0] = new String[]{"lormeRixArchivo","guardarFormatoCARR01",""};
    acciones[4][1] = new String[]{"lormeRixArchivo","importarDesdeFormatoCARR01",""};
    String[] opcGen= {titulo,String.valueOf(7),"0","0",""};
    new GuiGenerica(Ventana.frame,IDIOMA,objetos,nombres,parametros,secuenciaEtiquetas,acciones,opcGen,true);
  }

  /**
   * File chooser for the CARR01 window; it behaves like the CH01 chooser.
   */
  public static void seleccionarArchivoImpCARR01(GuiGenerica gui, String solapa){
    GuiInterfaces fc = new  GuiInterfaces();
    fc.seleccionarArchivo(Ventana.frame, Idiomas.IDIOMA,null);
    String arc = fc.obtenerArchivoSeleccionado();
    if(arc.length() > 0){
      gui.setTextGuiTextArea(2,"txtpath",arc);
    }
  }

	// ---- members from lormeRixArchivo.7.java ----
 
    

	//<editor-fold defaultstate="collapsed" desc="Importador Formato CENCOSUD Colombia">
	public static void instanciarImportadorCencoColombia(String titulo){
		// Settings window that takes a .PLU file and a .ET file. One Seleccionar button asks for
		// both in turn and a Reiniciar button clears them. There is also a delete checkbox and
		// three default label fields, two for weighed items and one for the rest. Save and Import
		// call the two handlers defined after this method's helpers.
		String[][] textos={
				{"Seleccione el archivo .PLU y luego el archivo .ET","Select .PLU file and then the .ET file","Selecione o arquivo .PLU e depois o arquivo .ET\n"},//0
				{"PLU : ","PLU : ","PLU : "},//1
				{"ET :  ","ET : ","ET : "},//2
				{"Archivo donde se ubica los datos de PLU para la importación con separador por caracteres ,","","Arquivo onde se localiza os dados de PLU para a importação com separação por caracteres , "},//3
				{"Archivo donde se ubica los datos para la importación con separador por caracteres ,","","Arquivo onde se localiza os dados para a importação com separação por caracteres , "},//4
				{"Seleccionar","Select","Selecione"},//5
				{"Desea borrar antes de importar? ","Do you wish to delete before importing?","Você quer eliminar antes de importar? "},//6
				{"Reiniciar ","Reset","Reiniciar"},//7
				{"Etiqueta Pesable 1 ","Weighable 1 label","Etiqueta Pesavel 1"},//8
				{"Etiqueta Pesable 2 ","Weighable 2 label","Etiqueta Pesavel 2"},//9
				{"Etiqueta No Pesable ","Not Weighable label","Etiqueta Nao Pesavel"},//10
		};
		// tipos de control de cada solapa, en el orden de nomObj
		int[][] tiposObj = new int[][]{
			{0},
			{0},
			{1,14,1,6,1,6,12,14,1,6,1,6,1,6,0},
			{0}
		};
		
		// Names follow tiposObj[2] position by position. The handlers reach txtpathPLU, txtpathET,
		// chkborrado and the three label areas by these names.
		String[][] nomObj={
				null,
				null,
				{"etiinstruc","btopathPLU","etipathPLU","txtpathPLU","etipathET","txtpathET","chkborrado","btolimpiar","etiPesable1","txtPesable1","etiPesable2","txtPesable2","etiNoPesable","txtNoPesable"},
				null,
		};
		
		//<editor-fold defaultstate="collapsed" desc="parametros">
		String[][][] parametros={
				null,
				null,
				{
					{"0","0","2","1",si,textos[0][id]},
					{"2","0","1","1",si,textos[5][id],"170","25","lormeRixArchivo","seleccionarArchivoImpCencosudPLU",textos[5][id]},//boton selecionarArchivo
				   	{"0","1","1","1",si,textos[1][id]},
				   	{"1","1","2","1",si,ModeloDeDatos.impCenco_PLU,"2","40",textos[3][id]},
					{"0","2","1","1",si,textos[2][id]},
					{"1","2","2","1",si,ModeloDeDatos.impCenco_ET,"2","40",textos[4][id]},
				   	{"0","3","2","1",si,textos[6][id],String.valueOf(ModeloDeDatos.impCenco_borrarDatos),textos[6][id]},
				   	{"2","3","1","1",si,textos[7][id],"170","25","lormeRixArchivo","limpiarTextos", textos[7][id]},//boton reiniciar
   				    {"0","4","1","1",si,textos[8][id]},
   				    {"1","4","1","1",si,ModeloDeDatos.impCenco_etiqueta_p_1,"2","8",textos[8][id]},
   				    {"0","5","1","1",si,textos[9][id]},
   				    {"1","5","1","1",si,ModeloDeDatos.impCenco_etiqueta_p_2,"2","8",textos[9][id]},
   				    {"0","6","1","1",si,textos[10][id]},
   				    {"1","6","1","1",si,ModeloDeDatos.impCenco_etiqueta_n,"2","8",textos[10][id]},
            	},
				null,
		};
		//</editor-fold>
	
		String[][][] acciones={
				null,
				null,
				null,
				null,
				{
				   	{"lormeRixArchivo","guardarFormatoCencosud",""},
				   	{"lormeRixArchivo","importarDesdeFormatoCencosud",""},
				   	null,
				   	null,
				   	null,
				},
		};
		
		String[] opcGen={
					titulo,
					String.valueOf(7),
					"0","0",""
		};
		
		new GuiGenerica(
									Ventana.frame,
									id,
									tiposObj,
									nomObj,
									parametros,
									null,
									acciones,
									opcGen,
									true
								);	
	}
	
	/**
	 * Clears both file paths, so the next Seleccionar starts again from the .PLU file.
	 */
	public static void limpiarTextos(GuiGenerica gui, String solapa){
		gui.setTextGuiTextArea(2, "txtpathPLU", "");
		gui.setTextGuiTextArea(2, "txtpathET", "");
	}
	  
	/**
	 * Keeps opening the file chooser until both path areas hold text. index decides where a pick
	 * goes: the first non-empty pick fills the PLU path and clears the ET path, and the second
	 * fills the ET path. An empty pick changes nothing, and the chooser opens again.
	 */
	public static void seleccionarArchivoImpCencosudPLU(GuiGenerica gui, String solapa){
		int index=0;
		// pide archivos hasta tener ambos: primero el .PLU y luego el .ET
		while(gui.getTextGuiTextArea(2, "txtpathPLU").equals("") || gui.getTextGuiTextArea(2, "txtpathET").equals("")){
			GuiInterfaces fc = new GuiInterfaces();
			fc.seleccionarArchivo(Ventana.frame,Idiomas.IDIOMA,null);
			String arc=fc.obtenerArchivoSeleccionado(); 
			if(arc.length()>0 && index==0 ){ 
				gui.setTextGuiTextArea(2, "txtpathPLU", arc);
				index++;
				gui.setTextGuiTextArea(2, "txtpathET", "");
			}
			else if(arc.length()>0 && index==1 ){
				gui.setTextGuiTextArea(2, "txtpathET", arc);
				index++;
			}
		}
		
		String textoPathPlu = gui.getTextGuiTextArea(2, "txtpathPLU");
		String textoPathEt = gui.getTextGuiTextArea(2, "txtpathET");

		// Both paths are then checked by suffix, case-sensitively. 'a.plu' with 'b.et' is kept,
		// while 'a.PLU', or the two files picked in reverse order, clears both so the user starts
		// over.
		if(!textoPathPlu.endsWith(".plu") || !textoPathEt.endsWith(".et")){
			gui.setTextGuiTextArea(2, "txtpathPLU", "");
			gui.setTextGuiTextArea(2, "txtpathET", "");
		}
	}

	/**
	 * Stores the five areas in window order under codes 163, 164, 166, 167 and 168, and the delete
	 * checkbox under 165, all in group 900 for user 0. After the reload, it also copies the same
	 * controls, read by name, straight into the ModeloDeDatos fields, so memory holds the window
	 * values whatever the reload produced.
	 */
	public static void guardarFormatoCencosud(GuiGenerica gui, int entidad, String parametro) {
		int idxCombo=0;
			int idxTxt=0;
			int idxSlider=0;
			int idxCheck=0;
			int idxOpc=0;
			int idxArea=0;
			int usuario=0;
			String valor = gui.getTextGuiTextArea(2, idxArea++);	//Input	
			ModeloDeDatos.cargarParametro(cx,900,163,usuario, valor);
			valor = gui.getTextGuiTextArea(2, idxArea++);	//Input	
			ModeloDeDatos.cargarParametro(cx,900,164,usuario, valor);
			valor = gui.getTextGuiTextArea(2, idxArea++);	//Input	
			ModeloDeDatos.cargarParametro(cx,900,166,usuario, valor);
			valor = gui.getTextGuiTextArea(2, idxArea++);	//Input	
			ModeloDeDatos.cargarParametro(cx,900,167,usuario, valor);
			valor = gui.getTextGuiTextArea(2, idxArea++);	//Input	
			ModeloDeDatos.cargarParametro(cx,900,168,usuario, valor);
			valor = "false";	
			if(gui.isSelected(2, idxCheck++)){
				valor ="true";
			}
			ModeloDeDatos.cargarParametro(cx,900,165,usuario, valor);
					
			//cargamos los valores en memoria
			ModeloDeDatos.instanciarParametros(Ventana.frame, cx,Idiomas.IDIOMA,true);	
			ModeloDeDatos.instanciarParametrosiTegra(cx);
			
			ModeloDeDatos.impCenco_PLU = gui.getTextGuiTextArea(2, "txtpathPLU");
			ModeloDeDatos.impCenco_ET = gui.getTextGuiTextArea(2, "txtpathET");
			ModeloDeDatos.impCenco_etiqueta_p_1 = gui.getTextGuiTextArea(2, "txtPesable1");
			ModeloDeDatos.impCenco_etiqueta_p_2 = gui.getTextGuiTextArea(2, "txtPesable2");
			ModeloDeDatos.impCenco_etiqueta_n = gui.getTextGuiTextArea(2, "txtNoPesable");
	}
	
	/**
	 * The delete choice comes from the checkbox at import time, not from the saved parameter.
	 */
	public static void importarDesdeFormatoCencosud(GuiGenerica gui, int entidad, String parametro) {
		ImportadorCencoColombia.importar(cx, "", "", "", gui.isSelected(2, "chkborrado"));
	}
	
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Importador Carnicero Digital">
	public static void seleccionarDirectorioImpCARR01(GuiGenerica gui, String solapa){
		// Directory chooser for the CARR01 backup path area; an empty result keeps the old text.
		GuiInterfaces fc = new GuiInterfaces();
		String dir=fc.seleccionarDirectorio(Ventana.frame,Idiomas.IDIOMA);
		if(dir.length()>0){
			gui.setTextGuiTextArea(2, "txtpath2", dir);
		}
	}  
	
	/**
	 * Stores the CARR01 window. The path goes under 130, the four label fields under 135, 140, 141
	 * and 142, delete and backup under 145 and 150, and the backup directory under 155; then both
	 * parameter sets are reloaded.
	 */
	public static void guardarFormatoCARR01(GuiGenerica gui, int entidad, String parametro) {
		int idxCombo=0;
			int idxTxt=0;
			int idxSlider=0;
			int idxCheck=0;
			int idxOpc=0;
			int idxArea=0;
			int usuario=0;
			String valor = gui.getTextGuiTextArea(2, idxArea++);	//Input
			ModeloDeDatos.cargarParametro(cx,900,130,usuario, valor);
			valor = gui.getTextGuiTextField(2, idxTxt++);	//Input
			ModeloDeDatos.cargarParametro(cx,900,135,usuario, valor);		
			valor = gui.getTextGuiTextField(2, idxTxt++);	//Input
			ModeloDeDatos.cargarParametro(cx,900,140,usuario, valor);

			valor = gui.getTextGuiTextField(2, idxTxt++);	//Input
			ModeloDeDatos.cargarParametro(cx,900,141,usuario, valor);
			valor = gui.getTextGuiTextField(2, idxTxt++);	//Input
			ModeloDeDatos.cargarParametro(cx,900,142,usuario, valor);
			
			valor = "false";	
			if(gui.isSelected(2, idxCheck++)){
				valor ="true";
			}
			ModeloDeDatos.cargarParametro(cx,900,145,usuario, valor);
			
			valor = "false";	
			if(gui.isSelected(2, idxCheck++)){
				valor ="true";
			}
			ModeloDeDatos.cargarParametro(cx,900,150,usuario, valor);
		
			valor = gui.getTextGuiTextArea(2, idxArea++);	//Input
			ModeloDeDatos.cargarParametro(cx,900,155,usuario, valor);
					
			//cargamos los valores en memoria
			ModeloDeDatos.instanciarParametros(Ventana.frame, cx,Idiomas.IDIOMA,true);	
			ModeloDeDatos.instanciarParametrosiTegra(cx);
	}
	
	/**
	 * Direct CARR01 import with empty arguments and no transmission.
	 */
	public static void importarDesdeFormatoCARR01(GuiGenerica gui, int entidad, String parametro) {
		ImportacionCarrDigi01.importar(cx, "","","");
	}
	
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Importador Formato UY01">
	public static void instanciarImportadorDesdeFormatoUY01(String titulo){
		// Settings window of the UY01 format. It has a data path area carrying the no flag, filled
		// by the shared txtpath chooser, and one default label field. Save calls
		// guardarFormatoUY01 and Import calls importarDesdeFormatoUY01.
		String[][] textos={
				{"Seleccione criterios de importación","Select import parameters","Selecione critérios de importação"},//0
				{"Borrar PLU´s y textos existentes?","Delete PLU´s and text´s existing?","Apagar PLU's e textos existentes?"},//1
				{"Seleccione si desea eliminar datos existentes","","Selecione se deseja eliminar dados existentes"},//2
				{"Archivo","File","Arquivo"},//3
				{"Archivo donde se ubica los datos para la importación","","Arquivo onde se localiza os dados para a importação"},//4
				{"Seleccionar","Select","Selecionar"},//5
				{"Etiqueta","Label","Etiqueta"},//6
				{"Ingrese la etiqueta por defecto","Insert default label","Insira a etiqueta padrão"},//7
				{"Guardar backup de cada importación?","Save backup after importation?","Salvar backup de cada importação?"},//8
				{"Directorio","Path","Diretório"},//9
				{"Seleccionar ","Select ","Selecionar"},//10
		};
		// tipos de control de cada solapa, en el orden de nomObj
		int[][] tiposObj={
			{0},
			{0},
			{1,1,6,14,1,2,0},
			{0}
		};
				
		String[][] nomObj={
				null,
				null,
				{"eticonf","etipath","txtpath","btopath","etietiqueta","txtetiqueta"},
				null,
		};
		
		//<editor-fold defaultstate="collapsed" desc="parametros">
		String[][][] parametros={
				null,
				null,
            	{
					{"0","0","2","1",si,textos[0][id]},
				    {"0","2","1","1",si,textos[3][id]},
				    {"1","2","1","1",no,ModeloDeDatos.impUY01_path,"3","50",textos[4][id]},
				    {"2","2","1","1",si,textos[5][id],"110","25","lormeRixArchivo","seleccionarArchivoImpCH01",textos[5][id]},//boton Seleccionar
				    {"0","4","1","1",si,textos[6][id]},
				    {"1","4","1","1",si,ModeloDeDatos.impUY01_etiqueta,textos[7][id],"4"},
            	},
				null,
		};
		//</editor-fold>
	
		String[][][] acciones={
				null,
				null,
				null,
				null,
				{
				   	{"lormeRixArchivo","guardarFormatoUY01",""},
				   	{"lormeRixArchivo","importarDesdeFormatoUY01",""},
				   	null,
				   	null,
				   	null,
				},
		};
		
		String[] opcGen={
					titulo,
					String.valueOf(7),
					"0","0",""
		};
		
		new GuiGenerica(
									Ventana.frame,
									id,
									tiposObj,
									nomObj,
									parametros,
									null,
									acciones,
									opcGen,
									true
								);	
	}
	
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Importador Formato CHI">
	public static void instanciarImportadorDesdeFormatoCHI(String titulo){
		// Settings window of the CHI format. It has a data path, four default label fields (two
		// label kinds, each with and without TIN as the texts name them) and three checkboxes for
		// deleting data, keeping a backup and deleting the file. A bold heading sits between the
		// first checkbox and the other two.
		String[][] textos={
				{"Seleccione criterios de importación","Select import parameters","Selecione critérios de importação"},//0
				{"¿Borrar PLU´s y textos existentes?","Delete PLU´s and text´s existing?","Apagar PLU's e textos existentes?"},//1
				{"Seleccione si desea eliminar datos existentes","","Selecione se deseja eliminar dados existentes"},//2
				{"Archivo","File","Arquivo"},//3
				{"Archivo donde se ubica los datos para la importación","","Arquivo onde se localiza os dados para a importação"},//4
				{"Seleccionar","Select","Selecionar"},//5
				{"J etiqueta sin TIN","J etiqueta sin TIN","J etiqueta sin TIN"},//6
				{"J etiqueta con TIN","J etiqueta con TIN","J etiqueta con TIN"},//7
				{"S etiqueta sin TIN","S etiqueta sin TIN","S etiqueta sin TIN"},//8
				{"S etiqueta con TIN","S etiqueta con TIN","S etiqueta con TIN"},//9
				{"Guardar Backup","Save backup after importation?","Salvar backup de cada importação?"},//10
				{"Directorio","Path","Diretório"},//11
				{"Seleccione si desea guardar el backup de la importación","Select if you want to save backup of import","Selecione se deseja salvar backup de cada importação"},//12
				{"Seleccionar","Select","Selecionar"},//13
				{"Cuando termina importacion, ¿Guardar Backup o Eliminar Archivo?","Select","Selecionar"},//14
				{"Eliminar Archivo","Select","Selecionar"},//15
		};
		// tipos de control de cada solapa, en el orden de nomObj
		int[][] tiposObj={
			{0},
			{0},
			{1,1,6,14,1,2,1,2,1,2,1,2,12,1,12,12,0},
			{0}
		};
				
		// Sixteen names match sixteen types. The checkboxes are, in order, the first, second and
		// third of their kind, which is the order guardarFormatoCHI reads them in.
		String[][] nomObj={
				null,
				null,
				{"eticonf",
				 "etipath","txtpath","btopath",
				 "etietiqueta1","txtetiqueta1",
				 "etietiqueta2","txtetiqueta2",
				 "etietiqueta3","txtetiqueta3",
				 "etietiqueta4","txtetiqueta4",
				 "chkborrar",
				 "eticonf2","chkbackup",
				 "chkelimina"
				},
				null,
		};
		
		//<editor-fold defaultstate="collapsed" desc="parametros">
		
		String[][][] parametros={
				null,
				null,
            	{
					{"0","0","2","1",si,textos[0][id]},
				    {"0","2","1","1",si,textos[3][id]},
				    {"1","2","1","1",si,ModeloDeDatos.impCHI_path,"3","50",textos[4][id]},
				    {"2","2","1","1",si,textos[5][id],"110","25","lormeRixArchivo","seleccionarArchivoImpCH01",textos[5][id]},//boton Seleccionar
				    {"0","3","1","1",si,textos[6][id]},
				    {"1","3","1","1",si,ModeloDeDatos.impCHI_Jumbo_etiqueta,textos[6][id],"4"},
				    {"0","4","1","1",si,textos[7][id]},
				    {"1","4","1","1",si,ModeloDeDatos.impCHI_Jumbo_etiquetaTIN,textos[7][id],"4"},
				    {"0","5","1","1",si,textos[8][id]},
				    {"1","5","1","1",si,ModeloDeDatos.impCHI_SantaIsabel_etiqueta,textos[8][id],"4"},
				    {"0","6","1","1",si,textos[9][id]},
				    {"1","6","1","1",si,ModeloDeDatos.impCHI_SantaIsabel_etiquetaTIN,textos[9][id],"4"},
				    {"0","17","2","1",si,textos[1][id],String.valueOf(ModeloDeDatos.impCHI_borrar),textos[2][id]},
				    {"0","18","2","1",si,textos[14][id],null,"BOLD",null},
				    {"0","19","2","1",si,textos[10][id],String.valueOf(ModeloDeDatos.impCHI_backup),textos[12][id]},
				    {"0","20","2","1",si,textos[15][id],String.valueOf(ModeloDeDatos.impCHI_elimina_arc),textos[15][id]},
            	},
				null,
		};
		
		//</editor-fold>
	
		String[][][] acciones={
				null,
				null,
				null,
				null,
				{
				   	{"lormeRixArchivo","guardarFormatoCHI",""},
				   	{"lormeRixArchivo","importarDesdeFormatoCHI",""},
				   	null,
				   	null,
				   	null,
				},
		};
		
		String[] opcGen={
					titulo,
					String.valueOf(7),
					"0","0",""
		};
		
		new GuiGenerica(
									Ventana.frame,
									id,
									tiposObj,
									nomObj,
									parametros,
									null,
									acciones,
									opcGen,
									true
								);	
	}
	
	//</editor-fold>
	

	// ---- members from lormeRixArchivo.8.java ----

	public static void instanciarImportadorDesdeFormatoBRBasico(String titulo) {
		// Settings window of the basic BR format. It has a data path area carrying the no flag,
		// its file button calling seleccionarArchivoBRBasico, one default label field and the
		// delete checkbox. The window buttons call the basic BR save and import handlers.
		String[][] idiomas = {
				{ "Seleccione criterios de importación",
						"Select import parameters",
						"Selecione critérios de importação" },

				{ "Borrar PLU´s y textos existentes?",
						"Delete PLU´s and text´s existing?",
						"Apagar PLU's e textos existentes?" },

				{ "Seleccione si desea eliminar datos existentes", "", "Selecione se deseja eliminar dados existentes" },

				{ "Archivo", "File", "Arquivo" },
				{ "Archivo donde se ubica los datos para la importación", "",
						"Arquivo onde se localiza os dados para a importação" },
				{ "Seleccionar", "Select", "Selecionar" },
				{ "Etiqueta", "Label", "Etiqueta" },
				{ "Ingrese la etiqueta por defecto",
						"Insert default label", "Insira a etiqueta padrão" },
				{ "Guardar backup de cada importación?",
						"Save backup after importation?",
						"Salvar backup de cada importação?" },
				{ "Directorio", "Path", "Diretório" },
				{ "Seleccionar ", "Select ", "Selecionar" } };

		// Type list for the seven controls named in nomObj[2], closed by 0.
		int[][] p = { { 0 }, { 0 }, { 1, 1, 6, 14, 1, 2, 12, 0 }, { 0 } };

		String nomObj[][] = new String[][] {
				null,
				null,
				{ "eticonf", "etipath", "txtpath", "btopath", "etietiqueta",
						"txtetiqueta", "chkborrar" }, null };

		String valMin[][][] = new String[][][] {
				null,
				null,
				{ { "0", "0", "2", "1", si, idiomas[0][id] },
						{ "0", "2", "1", "1", si, idiomas[3][id] },
						{ "1", "2", "1", "1", no, ModeloDeDatos.impBR_path,
								"2", "50", idiomas[4][id] },
						{ "2", "2", "1", "1", si, idiomas[5][id], "110", "25",
								"lormeRixArchivo",
								"seleccionarArchivoBRBasico", idiomas[5][id] },
						{ "0", "4", "1", "1", si, idiomas[6][id] },
						{ "1", "4", "1", "1", si,
								ModeloDeDatos.impBR_etiqueta, idiomas[7][id],
								"4" },
						{ "0", "6", "2", "1", si, idiomas[1][id],
								String.valueOf(ModeloDeDatos.impBR_borrar),
								idiomas[2][id] } }, null };

		String[][][] acciones = { null, null, null, null,
				{ { "lormeRixArchivo", "guardarFormatoBRBasico", "" },
						{ "lormeRixArchivo", "importarDesdeFormatoBRBasico", "" },
						null, null, null } };

		String[] val = { titulo, String.valueOf(7), "0", "0", "" };

		new GuiGenerica(Ventana.frame, id, p, nomObj, valMin, null, acciones, val, true);
	}

	/**
	 * Settings window of the advanced BR format. The main path names a directory holding the main
	 * and nutrition files, and a second directory holds complementary files. The complementary
	 * button starts enabled only when at least one of the tara, receta or proveedor flags is true.
	 * Three checkboxes call ControlCheckAddDirectorio with their index; then come three default
	 * label fields and the delete checkbox.
	 */
	public static void instanciarImportadorDesdeFormatoBRAvanzado(String titulo) {
		String[][] idiomas = {
				{ "Seleccione directorio de archivo principal y nutricional (ITENSMGV.TXT, INFNUTRI.TXT):",
						"Select main and nutritional file directory  (ITENSMGV.TXT, INFNUTRI.TXT):",
						"Selecione diretório de arquivo principal e nutricional (ITENSMGV.TXT, INFNUTRI.TXT):" },

				{ "Seleccione directorio de archivos complementarios:",
						"Select directory of complementary files:",
						"Selecione diretório de arquivos suplementares:" },

				{ "Borrar PLU´s y textos existentes?",
						"Delete PLU´s and text´s existing?",
						"Apagar PLU's e textos existentes?" },

				{ "Campo extra 1", "Extra flied 1", "Campo extra 1" },
				{ "Campo extra 2", "Extra flied 2", "Campo extra 2" },
				{ "Campo extra 3", "Extra flied 3", "Campo extra 3" },
				{ "Proveedores", "Suppliers", "Fornecedores" },
				{ "Tara", "Tare", "Tara" },
				{ "-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------",
						"-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------",
						"-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------" },
				{ "Seleccione si desea eliminar datos existentes", "", "Selecione se deseja eliminar dados existentes" },
				{ "Carpeta", "Folder", "Tapete" },
				{ "Archivo donde se ubica los datos para la importación", "",
						"Arquivo onde se localiza os dados para a importação" },
				{ "Seleccionar Ppal.", "Select Ppal.", "Selecionar Ppal." },
				{ "Etiqueta", "Label", "Etiqueta" },
				{ "Etiqueta sin tabla nut.", "Label N",
						"Etiqueta sem tabela nutr." },
				{ "Etiqueta con tabla nut.(3 COL)", "Label N.(3 COL)",
						"Etiqueta com tabela nutr.(3 COL)" },
				{ "Ingrese la etiqueta por defecto",
						"Insert default label", "Insira a etiqueta padrão" },
				{ "Guardar backup de cada importación?",
						"Save backup after importation?",
						"Salvar backup de cada importação?" },
				{ "Directorio", "Path", "Diretório" },
				{ "Seleccionar Compl.", "Select Compl.", "Selecionar Compl." },
				{ "Borrar PLU´s y textos existentes?",
						"Delete PLU´s and text´s existing?",
						"Apagar PLU's e textos existentes?" },
				{ "(Debe seleccionar al menos un checkbox(s)  para habilitar la elección de directorio.)",
						"(You must select at least one checkbox(s) to enable directory choice.)",
						"(Você deve marcar pelo menos uma caixa de seleção para habilitar a escolha do diretório.)" },
				{ "Recetas", "Recipes", "Receitas" },
				{ "Etiqueta con tabla nut.(4 COL)", "Label N.(4 COL)",
						"Etiqueta com tabela nutr.(4 COL)" } };

		// The 22 types match the 22 names and the 22 rows of valMin[2], position by position.
		int[][] p = { { 0 }, { 0 }, { 1, 1, 6, 14, 1, 1, 1, 6, 14, 1, 12, 12, 12, 1, 1, 2, 1, 2, 1, 2, 1, 12, 0 }, { 0 } };

		String nomObj[][] = new String[][] {
				null,
				null,
				{ "eticonf", "etipath", "txtpath", "btopath", "etiseparador",
						"eticonf1", "etipathcomplementarios",
						"txtpathcomplementarios", "btopathcomplementarios",
						"eticonf2", "chkproveedores", "chkreceta", "chktara",
						"etiseparador", "etietiqueta", "txtetiqueta",
						"etietiqueta", "txtetiquetaTN", "etietiqueta4COL",
						"txtetiquetaTN4COL", "etiseparador", "chkborrar" }, null };

		String valMin[][][] = new String[][][] {
				null,
				null,
				{ { "0", "0", "2", "1", si, idiomas[0][id], null, "BOLD", null },
						{ "0", "2", "1", "1", si, idiomas[18][id] },
						{ "1", "2", "1", "1", no, ModeloDeDatos.impBR_avanzado_ppal_path, "2", "50", idiomas[18][id] },
						{ "2", "2", "1", "1", si, idiomas[12][id], "140", "25", "lormeRixArchivo",
								"seleccionarArchivoBRAvanzado", idiomas[12][id] },
						{ "0", "4", "2", "1", si, idiomas[8][id] },
						{ "0", "5", "2", "1", si, idiomas[1][id], null, "BOLD", null },
						{ "0", "6", "1", "1", si, idiomas[18][id] },
						{ "1", "6", "1", "1", no, ModeloDeDatos.impBR_avanzado_complemento_path, "2", "50", "" },
						// The complementary directory button starts disabled when no checkbox is selected
						{ "2", "6", "1", "1",
								String.valueOf(ModeloDeDatos.impBR_avanzado_tara) == "false"
										&& String.valueOf(ModeloDeDatos.impBR_avanzado_receta) == "false"
										&& String.valueOf(ModeloDeDatos.impBR_avanzado_proveedor) == "false" ? no : si,
								idiomas[19][id], "140", "25", "lormeRixArchivo",
								"seleccionarDirectorioBrasilAvanzadoComplementos", idiomas[19][id] },

						{ "1", "7", "2", "1", si, idiomas[21][id], null, "BOLD", null },

						{ "0", "8", "2", "1", si, idiomas[7][id],
								String.valueOf(ModeloDeDatos.impBR_avanzado_tara), idiomas[22][id] },
						{ "1", "8", "2", "1", si, idiomas[22][id],
								String.valueOf(ModeloDeDatos.impBR_avanzado_receta), idiomas[22][id] },
						{ "0", "9", "2", "1", si, idiomas[6][id],
								String.valueOf(ModeloDeDatos.impBR_avanzado_proveedor), idiomas[6][id] },

						{ "0", "15", "2", "1", si, idiomas[8][id] },

						{ "0", "16", "1", "1", si, idiomas[14][id] },
						{ "1", "16", "1", "1", si,
								ModeloDeDatos.impBR_avanzado_etiqueta,
								idiomas[14][id], "4" },

						{ "0", "17", "1", "1", si, idiomas[15][id] },
						{ "1", "17", "1", "1", si,
								ModeloDeDatos.impBR_avanzado_etiqueta_TN,
								idiomas[15][id], "4" },

						{ "0", "18", "1", "1", si, idiomas[23][id] },
						{ "1", "18", "1", "1", si,
								ModeloDeDatos.impBR_avanzado_etiqueta_TN_4_col,
								idiomas[23][id], "4" },

						{ "0", "19", "2", "1", si, idiomas[8][id] },

						{ "0", "20", "2", "1", si, idiomas[20][id],
								String.valueOf(ModeloDeDatos.impBR_avanzado_borrar), idiomas[20][id] } },
				null };

		// On panel 2 the first three entries go to the checkbox change handler with parameters
		// "0", "1" and "2", which ControlCheckAddDirectorio uses as checkbox indices.
		String[][][] acciones = {
				null,
				null,
				{ { "lormeRixArchivo", "ControlCheckAddDirectorio", "0" },
						{ "lormeRixArchivo", "ControlCheckAddDirectorio", "1" },
						{ "lormeRixArchivo", "ControlCheckAddDirectorio", "2" },
						null, null, null, null },
				null,
				{ { "lormeRixArchivo", "guardarFormatoBRAvanzado", "" },
						{ "lormeRixArchivo", "importarDesdeFormatoBRAvanzado", "" },
						null, null } };

		String[] val = { titulo, String.valueOf(7), "0", "0",
				"" };

		new GuiGenerica(Ventana.frame, id, p, nomObj, valMin, null,
				acciones, val, true);
	}

	// Enables the complementary directory button only while at least one of the three checkboxes is selected
	public static void ControlCheckAddDirectorio(GuiGenerica gui, int num, String parametro) {
		// The checkbox that changed is read through the index in parametro, and the other two are
		// scanned. Unticking box 1 while boxes 0 and 2 are clear empties txtpathcomplementarios
		// and disables button 1 of panel 2.
		boolean purc = gui.isSelected(2, Integer.parseInt(parametro));
		boolean selec = false;
		for (int k = 0; k < 3; k++)
			if (k != Integer.parseInt(parametro) && gui.isSelected(2, k)) {
				selec = true;
			}
		if (purc == false && !selec) {
			gui.setTextGuiTextArea(2, "txtpathcomplementarios", "");
			gui.setEstadoBoton(2, 1, false);
		}
		else
			gui.setEstadoBoton(2, 1, true);

	}

	/**
	 * Puts a chosen file into txtpath; an empty choice keeps the text.
	 */
	public static void seleccionarArchivoImpUY01(GuiGenerica gui, String parametro) {
		GuiInterfaces fc = new GuiInterfaces();
		fc.seleccionarArchivo(Ventana.frame, Idiomas.IDIOMA, null);

		String arc = fc.obtenerArchivoSeleccionado();

		if (arc.length() > 0)
			gui.setTextGuiTextArea(2, "txtpath", arc);
	}

	/**
	 * Puts a chosen directory into txtpath2 in the same way.
	 */
	public static void seleccionarDirectorioImpUY01(GuiGenerica gui, String parametro) {
		GuiInterfaces fc = new GuiInterfaces();
		String dir = fc.seleccionarDirectorio(Ventana.frame, Idiomas.IDIOMA);

		if (dir.length() > 0)
			gui.setTextGuiTextArea(2, "txtpath2", dir);
	}

	/**
	 * Stores the UY01 path under code 40 and the label under code 45. The local id hides the class
	 * language index and is the user 0 passed to cargarParametro.
	 */
	public static void guardarFormatoUY01(GuiGenerica gui, int num, String parametro) {
		int numeroCombo = 0, numTexto = 0, numeroSlider = 0, numeroCheck = 0, numeroBoton = 0, numeroArea = 0;
		int id = 0;
		String val = "";

		val = gui.getTextGuiTextArea(2, numeroArea++);
		ModeloDeDatos.cargarParametro(cx, 900, 40, id, val);
		val = gui.getTextGuiTextField(2, numTexto++);
		ModeloDeDatos.cargarParametro(cx, 900, 45, id, val);

		ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
		ModeloDeDatos.instanciarParametrosiTegra(cx);
	}

	/**
	 * Direct UY01 import with empty arguments.
	 */
	public static void importarDesdeFormatoUY01(GuiGenerica gui, int num, String parametro) {
		ImportacionUY01.importar(cx, "", "", "");
	}

	/**
	 * Stores the CHI window. The path goes under 169, the four label fields in window order under
	 * 170 to 173, and the delete, backup and delete-file checkboxes under 174, 175 and 176. As in
	 * the other save handlers, the local id is user 0.
	 */
	public static void guardarFormatoCHI(GuiGenerica gui, int num, String parametro) {
		int numeroCombo = 0, numTexto = 0, numeroSlider = 0, numeroCheck = 0, numeroBoton = 0, numeroArea = 0;
		int id = 0;
		String val = "";

		val = gui.getTextGuiTextArea(2, numeroArea++);
		ModeloDeDatos.cargarParametro(cx, 900, 169, id, val);
		val = gui.getTextGuiTextField(2, numTexto++);
		ModeloDeDatos.cargarParametro(cx, 900, 170, id, val);
		val = gui.getTextGuiTextField(2, numTexto++);
		ModeloDeDatos.cargarParametro(cx, 900, 171, id, val);
		val = gui.getTextGuiTextField(2, numTexto++);
		ModeloDeDatos.cargarParametro(cx, 900, 172, id, val);
		val = gui.getTextGuiTextField(2, numTexto++);
		ModeloDeDatos.cargarParametro(cx, 900, 173, id, val);
		val = "false";
		if (gui.isSelected(2, numeroCheck++))
			val = "true";
		ModeloDeDatos.cargarParametro(cx, 900, 174, id,
				val);
		val = "false";
		if (gui.isSelected(2, numeroCheck++))
			val = "true";
		ModeloDeDatos.cargarParametro(cx, 900, 175, id,
				val);
		val = "false";
		if (gui.isSelected(2, numeroCheck++))
			val = "true";
		ModeloDeDatos.cargarParametro(cx, 900, 176,
				id, val);

		ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
		ModeloDeDatos.instanciarParametrosiTegra(cx);
	}

	/**
	 * File chooser for the basic BR path area.
	 */
	public static void seleccionarArchivoBRBasico(GuiGenerica gui, String parametro) {
		GuiInterfaces fc = new GuiInterfaces();
		fc.seleccionarArchivo(Ventana.frame, Idiomas.IDIOMA, null);

		String arc = fc.obtenerArchivoSeleccionado();

		if (arc.length() > 0)
			gui.setTextGuiTextArea(2, "txtpath", arc);
	}

	/**
	 * Fills txtpath with a directory, not a file, because the advanced window's main path names a
	 * folder holding the main and nutrition files.
	 */
	public static void seleccionarArchivoBRAvanzado(GuiGenerica gui, String parametro) {
		GuiInterfaces fc = new GuiInterfaces();
		String arc = fc.seleccionarDirectorio(Ventana.frame, Idiomas.IDIOMA);

		if (arc.length() > 0)
			gui.setTextGuiTextArea(2, "txtpath", arc);
	}

	/**
	 * Fills the complementary path area. Its button is disabled while none of the three
	 * complementary checkboxes is ticked.
	 */
	public static void seleccionarDirectorioBrasilAvanzadoComplementos(GuiGenerica gui, String parametro) {
		GuiInterfaces fc = new GuiInterfaces();
		String dir = fc.seleccionarDirectorio(Ventana.frame, Idiomas.IDIOMA);

		if (dir.length() > 0)
			gui.setTextGuiTextArea(2, "txtpathcomplementarios", dir);
	}

	/**
	 * Stores the path under 177, the label under 178 and the delete checkbox under 179.
	 */
	public static void guardarFormatoBRBasico(GuiGenerica gui, int num, String parametro) {
		int numeroCombo = 0, numTexto = 0, numeroSlider = 0, numeroCheck = 0, numeroBoton = 0, numeroArea = 0;
		int id = 0;
		String val = "";

		val = gui.getTextGuiTextArea(2, numeroArea++);
		ModeloDeDatos.cargarParametro(cx, 900, 177, id, val);
		val = gui.getTextGuiTextField(2, numTexto++);
		ModeloDeDatos.cargarParametro(cx, 900, 178, id, val);
		val = "false";
		if (gui.isSelected(2, numeroCheck++))
			val = "true";
		ModeloDeDatos.cargarParametro(cx, 900, 179, id, val);

		ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
		ModeloDeDatos.instanciarParametrosiTegra(cx);
	}
	/**
	 * Stores the two paths under 180 and 181, the three label fields under 182, 183 and 191, and
	 * checkboxes 0 to 3 under 187, 190, 188 and 189 in that order. The codes are not sequential,
	 * so each call must keep its own code.
	 */
	public static void guardarFormatoBRAvanzado(GuiGenerica gui, int num, String parametro) {
		int numeroCombo = 0, numTexto = 0, numeroSlider = 0, numeroCheck = 0, numeroBoton = 0, numeroArea = 0;
		int id = 0;
		String val = "";

		val = gui.getTextGuiTextArea(2, numeroArea++);
		ModeloDeDatos.cargarParametro(cx, 900, 180, id, val);
		
		val = gui.getTextGuiTextArea(2, numeroArea++);
		ModeloDeDatos.cargarParametro(cx, 900, 181, id, val);

		val = gui.getTextGuiTextField(2, numTexto++);
		ModeloDeDatos.cargarParametro(cx, 900, 182, id, val);
		
		val = gui.getTextGuiTextField(2, numTexto++);
		ModeloDeDatos.cargarParametro(cx, 900, 183, id, val);
		
		val = gui.getTextGuiTextField(2, numTexto++);
		ModeloDeDatos.cargarParametro(cx, 900, 191, id, val);
		
		val = "false";
		if (gui.isSelected(2, numeroCheck++)) val = "true";
		ModeloDeDatos.cargarParametro(cx, 900, 187, id, val);
		val = "false";
		if (gui.isSelected(2, numeroCheck++)) val = "true";
		ModeloDeDatos.cargarParametro(cx, 900, 190, id, val);
		val = "false";
		if (gui.isSelected(2, numeroCheck++)) val = "true";
		ModeloDeDatos.cargarParametro(cx, 900, 188, id, val);
		val = "false";
		if (gui.isSelected(2, numeroCheck++)) val = "true";
		ModeloDeDatos.cargarParametro(cx, 900, 189, id, val);

		ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
		ModeloDeDatos.instanciarParametrosiTegra(cx);
	}
	
	/**
	 * Runs the CHI import with empty arguments, using the same importer class as scheduled code
	 * 18.
	 */
	public static void importarDesdeFormatoCHI(GuiGenerica gui, int num, String parametro) {
		ImportadorCencoChile.importar(cx, "", "", "");
	}


	// ---- members from lormeRixArchivo.9.java ----
// File-based import and export of the data sent to the devices.
// Defines the export options and the column definitions for each exported entity.


	public static void importarDesdeFormatoCenco(String direccion) {
		// Imports from the given address, with empty class, method and fourth arguments.
		ImportadorCenco.importar(cx,"","","",direccion);		
	}

	/**
	 * Handlers for the BR window buttons. The window, index and text arguments are ignored, and
	 * the import runs without transmission.
	 */
	public static void importarDesdeFormatoBRBasico(GuiGenerica gui,int SelectedIndex, String desde) {
		ImportacionBR.importar(cx,"","","");		
	}
	public static void importarDesdeFormatoBRAvanzado(GuiGenerica gui,int SelectedIndex, String desde) {
		ImportacionBRAvanzado.importar(cx,"","","");		
	}
	
	
	/**
	 * Rebuilds the column titles of the four export entities. Only positions 2 to 4 of each field
	 * are set, one title per language, and positions 0 and 1 stay null. The post-increment in the
	 * last assignment of each line moves idx to the next column, and idx is reset to 0 for each
	 * entity.
	 */
	public static void instanciarInfoParaExportacion() {
		int cantEntidades=4;
		camposExp=new String[cantEntidades][38][5];

		// The ticket entity has sixteen columns, PLU totals seven, salesman totals ten and stock
		// seven, all within the 38 slots.
		int idx=0;//posición del campo
		//Entidad 0   -    Ticket
		camposExp[0][idx][2]="Código de departamento";	camposExp[0][idx][3]="Department code";			camposExp[0][idx++][4]="Código de departamento";
		camposExp[0][idx][2]="Número de PLU";	camposExp[0][idx][3]="PLU number";		camposExp[0][idx++][4]="Número da PLU";
		camposExp[0][idx][2]="Código de PLU";	camposExp[0][idx][3]="PLU code";				camposExp[0][idx++][4]="Código da PLU";
		camposExp[0][idx][2]="Tipo de PLU";		camposExp[0][idx][3]="PLU type";				camposExp[0][idx++][4]="Tipo de PLU";
		camposExp[0][idx][2]="Precio";			camposExp[0][idx][3]="Price";				camposExp[0][idx++][4]="Preço";
		camposExp[0][idx][2]="Peso o unidad";	camposExp[0][idx][3]="Weight";				camposExp[0][idx++][4]="Peso ou unidade";
		camposExp[0][idx][2]="Monto";			camposExp[0][idx][3]="Amount";				camposExp[0][idx++][4]="Montante";
		camposExp[0][idx][2]="Fecha";			camposExp[0][idx][3]="Date";					camposExp[0][idx++][4]="Data";
		camposExp[0][idx][2]="Hora";			camposExp[0][idx][3]="Time";					camposExp[0][idx++][4]="Hora";
		camposExp[0][idx][2]="Número de ticket";camposExp[0][idx][3]="Ticket number";			camposExp[0][idx++][4]="Número do tíquet";
		camposExp[0][idx][2]="Número de equipo";camposExp[0][idx][3]="Equipment number";		camposExp[0][idx++][4]="Número do equip.";
		camposExp[0][idx][2]="Código de suma";	camposExp[0][idx][3]="Amount code";		camposExp[0][idx++][4]="Código de soma";
		camposExp[0][idx][2]="IP equipo";		camposExp[0][idx][3]="IP equipment";			camposExp[0][idx++][4]="IP do equip.";
		camposExp[0][idx][2]="Nro.artículo o renglón";camposExp[0][idx][3]="Article number";		camposExp[0][idx++][4]="Nro. Artigo ou linha de texto";
		camposExp[0][idx][2]="Código de vendedor";	camposExp[0][idx][3]="Salesman code";		camposExp[0][idx++][4]="Código do vendedor";
		camposExp[0][idx][2]="Nombre de PLU";	camposExp[0][idx][3]="PLU name";				camposExp[0][idx++][4]="Nome da PLU";
		//Entidad 1   -  TOTAL X PLU X DIA
		idx=0;
		camposExp[1][idx][2]="Número de PLU";	camposExp[1][idx][3]="PLU number";		camposExp[1][idx++][4]="Número da PLU";
		camposExp[1][idx][2]="Código de PLU";	camposExp[1][idx][3]="PLU code";			camposExp[1][idx++][4]="Código da PLU";
		camposExp[1][idx][2]="Tipo de PLU";	camposExp[1][idx][3]="PLU type";				camposExp[1][idx++][4]="Tipo de PLU";
		camposExp[1][idx][2]="Unidad del PLU";	camposExp[1][idx][3]="PLU unit";			camposExp[1][idx++][4]="Unidade da PLU";
		camposExp[1][idx][2]="Nombre de PLU";	camposExp[1][idx][3]="PLU name";			camposExp[1][idx++][4]="Nome da PLU";
		camposExp[1][idx][2]="Total(P/U)";		camposExp[1][idx][3]="Total";				camposExp[1][idx++][4]="Total (P/U)";
		camposExp[1][idx][2]="Importe";		camposExp[1][idx][3]="Amount";				camposExp[1][idx++][4]="Valor";
		//Entidad 2   -  TOTAL X VENDEDOR X DIA
		idx=0;
		camposExp[2][idx][2]="Código vendedor";	camposExp[2][idx][3]="Salesman code";			camposExp[2][idx++][4]="Código do vendedor";
		camposExp[2][idx][2]="Nombre vendedor"; camposExp[2][idx][3]="Salesman name";		camposExp[2][idx++][4]="Nome do vendedor";
		camposExp[2][idx][2]="Número de PLU";	 camposExp[2][idx][3]="PLU number";		camposExp[2][idx++][4]="Número da PLU";
		camposExp[2][idx][2]="Código de PLU";   camposExp[2][idx][3]="PLU code";			camposExp[2][idx++][4]="Código da PLU";
		camposExp[2][idx][2]="Tipo de PLU";		camposExp[2][idx][3]="PLU type";				camposExp[2][idx++][4]="Tipo de PLU";
		camposExp[2][idx][2]="Unidad del PLU";	camposExp[2][idx][3]="PLU unit";			camposExp[2][idx++][4]="Unidade da PLU";
		camposExp[2][idx][2]="Nombre de PLU";	camposExp[2][idx][3]="PLU name";			camposExp[2][idx++][4]="Nome da PLU";
		camposExp[2][idx][2]="Total(P/U)";		camposExp[2][idx][3]="Total";				camposExp[2][idx++][4]="Total (P/U)";
		camposExp[2][idx][2]="Importe";		camposExp[2][idx][3]="Amount";				camposExp[2][idx++][4]="Valor";
		camposExp[2][idx][2]="Cantidad vendida";camposExp[2][idx][3]="Sales amount";   	camposExp[2][idx++][4]="Quantidade vendida";
		//Entidad 3   - STOCK
		idx=0;
		camposExp[3][idx][2]="Número de PLU";	camposExp[3][idx][3]="PLU number";			camposExp[3][idx++][4]="Número da PLU";
		camposExp[3][idx][2]="Código de PLU";	camposExp[3][idx][3]="PLU code";				camposExp[3][idx++][4]="Código da PLU";
		camposExp[3][idx][2]="Tipo de PLU";	camposExp[3][idx][3]="PLU type";				camposExp[3][idx++][4]="Tipo de PLU";
		camposExp[3][idx][2]="Unidad del PLU";	camposExp[3][idx][3]="PLU unit";			camposExp[3][idx++][4]="Unidade da PLU";
		camposExp[3][idx][2]="Nombre de PLU";	camposExp[3][idx][3]="PLU name";			camposExp[3][idx++][4]="Nome da PLU";
		camposExp[3][idx][2]="Stock";			camposExp[3][idx][3]="Stock";				camposExp[3][idx++][4]="Stock";
		camposExp[3][idx][2]="Cod.Almacen";	camposExp[3][idx][3]="Storage code";			camposExp[3][idx++][4]="Cod. Armaz.";

	}
	
	
	/**
	 * Both exporter entry points rebuild camposExp first, then pass OPCIONES_EXP and the titles to
	 * their exporter.
	 */
	public static void instanciarExportadorASCII(String opcionCombo) {
		instanciarInfoParaExportacion();
		UtlExportadorASCII.instanciarExportadorASCII(Ventana.frame,cx,id,OPCIONES_EXP,camposExp,true);
	}

	public static void instanciarExportadorBD(String opcionCombo) {
		instanciarInfoParaExportacion();
		UtlExportadorBD.instanciarExportadorBD(Ventana.frame,cx,id,OPCIONES_EXP,camposExp,true);
	}
	/**
	 * Writes device command files to a chosen folder: one file with the reset commands and one
	 * with the rest. Commands are built for the fixed equipment number "01", a fixed model string
	 * and column 0. Nothing is written when no folder is picked.
	 */
	public static void instanciarExportadorCencosud(String titulo){
		GuiInterfaces fc = new GuiInterfaces();           
		String dir=fc.seleccionarDirectorio(Ventana.frame,Idiomas.IDIOMA);
		if (dir.length()>0) {
			Equipos.actualizarEquipos();
			ArrayList<String> cmd = new ArrayList<String>();
			ArrayList<String> cmdreset = new ArrayList<String>();
			int eq=0;
			int indiceModelo=3;
			int idxComando=0;
			String nroEquipo="01";String modEquipo="4000LCD";
			// Configuration commands come first in the main list and are built with sum code
			// 99998.
			cmd.addAll(obtnerComandoConfig(nroEquipo,modEquipo,"99998",eq,false));
			String linea="";
			// comando de configuración de códigos de barra
			linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1070"+
			UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_pesable),2,"INT")+
			UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_pesable),1,"INT")+
			UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_nopesable),2,"INT")+
			UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_nopesable),1,"INT")+UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_formato+1),1,"INT");
			// The barcode line joins the equipment code, the equipment number, the literal 1070
			// and five values adapted to widths 2, 1, 2, 1 and 1: weighed start, its option, unit
			// start, its option and format+1. The line is kept only when format+1 is not 4, so
			// barcode_formato 3 is logged and dropped.
			if (ModeloDeDatos.barcode_formato+1!=4) {
				cmd.add(linea);
			}else {
				LogiTegra.LOG("Se iba a enviar el comando incorrecto"+linea);
				}
			// All 71 entity slots are checked for this single equipment.
			for (int i=0;i<71;i++) {
					boolean transmite=false;
					indiceModelo=4;
					// Query column 4 is the default. Column 3 is used for novelty-tracked entities
					// when the equipment code is A, B, C, F or H.
					if ((Equipos.obtenerCodEquipo(modEquipo).equals("A") || Equipos.obtenerCodEquipo(modEquipo).equals("B") ||Equipos.obtenerCodEquipo(modEquipo).equals("C")
						|| Equipos.obtenerCodEquipo(modEquipo).equals("F") || Equipos.obtenerCodEquipo(modEquipo).equals("H"))
						&& ModeloDeDatos.EntidadesNovedades[i][1].equals("si"))
						indiceModelo=3;
					int idxEquipo=8;
					// Codes 01, 02, 08 and 09, and entities flagged in column 8 of
					// EquiposEntidades, are included. Codes 05, 06, 13, 14, 15, 20, 21, 24, 26 and
					// 56 are then excluded, whatever the earlier tests decided.
					if(ModeloDeDatos.ModeloEntidades[i][0].equals("01") || ModeloDeDatos.ModeloEntidades[i][0].equals("02"))
						transmite=true;
					if(ModeloDeDatos.ModeloEntidades[i][0].equals("08") || ModeloDeDatos.ModeloEntidades[i][0].equals("09"))
						transmite=true;
					if(ModeloDeDatos.EquiposEntidades[i][idxEquipo].equals("si"))
						transmite=true;
					if(ModeloDeDatos.ModeloEntidades[i][0].equals("05")) transmite=false;
					else if(ModeloDeDatos.ModeloEntidades[i][0].equals("06")) transmite=false;
					else if(ModeloDeDatos.ModeloEntidades[i][0].equals("15"))transmite=false;
					else if(ModeloDeDatos.ModeloEntidades[i][0].equals("14")) transmite=false;
					else if(ModeloDeDatos.ModeloEntidades[i][0].equals("24")) transmite=false;
					else if(ModeloDeDatos.ModeloEntidades[i][0].equals("13")) transmite=false;
					else if(ModeloDeDatos.ModeloEntidades[i][0].equals("21") || ModeloDeDatos.ModeloEntidades[i][0].equals("20")) transmite=false;
					else if(ModeloDeDatos.ModeloEntidades[i][0].equals("56")) transmite=false;
					else if(ModeloDeDatos.ModeloEntidades[i][0].equals("26")) transmite=false;
					// Entities 01 and 02 go to the reset list, and every other included entity
					// goes to the main list.
					if (transmite) {
						if ((ModeloDeDatos.ModeloEntidades[i][0].equals("01") || ModeloDeDatos.ModeloEntidades[i][0].equals("02"))) {
							cmdreset.addAll(obtenerComandoCompleto(nroEquipo,i,eq,indiceModelo,modEquipo));
						}else{
							cmd.addAll(obtenerComandoCompleto(nroEquipo,i,eq,indiceModelo,modEquipo));	
						}
						
						}
				}//for entidades
			// The reset list ends with the equipment's 1003 command, added after all entity
			// commands.
			linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1003";
			cmdreset.add(linea);
			// The reset file is written first. Each call replaces any existing file and shows its
			// own result message.
			escribirArchivo(dir+"/SGBReset.txt",cmdreset);
			escribirArchivo(dir+"/SGBEtiquetas.txt",cmd);
		} //if direccion
					
	}
	
	/**
	 * Collects the configuration commands that lormeRixComunicacion prepares for one equipment.
	 * The array has 500 rows and one column, so eq must be 0. Lines are taken from row 0 up to the
	 * first null row.
	 */
	private static ArrayList<String> obtnerComandoConfig(String nroEquipo,
			String modEquipo, String codSuma, int eq, boolean b) {
			String[][] comando=new String[500][1];
			comando=lormeRixComunicacion.completarComandosDeConfiguracion(nroEquipo, modEquipo, "AR", "", codSuma, comando,eq,false);
			ArrayList<String> config=new ArrayList<String>();
			for (int i=0;comando[i][eq]!=null;i++) {
				config.add(comando[i][eq].toString());
				}
			return config;
			}

	/**
	 * Builds every command line for entity i: the entity's query is run, and obtenerComando turns
	 * each result row into one line. For equipment code C, entities other than 26, 01 and 02 first
	 * get a line whose number is column 6 plus 1000, so 25 gives 1025.
	 */
	public static ArrayList<String> obtenerComandoCompleto(String nroEquipo,int i,int eq,int indiceModelo,String modEquipo) {
		ArrayList<String> lista =new ArrayList<String>();
		// comando previo a cada entidad para los equipos de código C
		if ((Equipos.obtenerCodEquipo(modEquipo).equals("C") && !ModeloDeDatos.ModeloEntidades[i][0].equals("26")) && !ModeloDeDatos.ModeloEntidades[i][0].equals("02") && !ModeloDeDatos.ModeloEntidades[i][0].equals("01")){
			
			lista.add(Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+""+
					String.valueOf((Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][6])+1000)));
		}
		// The query comes from column indiceModelo of EntidadesNovedades. With column 3 on a
		// novelty-tracked entity, the equipment number is appended, and entities 01 and 02 are
		// limited to the given model.
		String query=ModeloDeDatos.EntidadesNovedades[i][indiceModelo];
		
		if (indiceModelo==3 && ModeloDeDatos.EntidadesNovedades[i][1].equals("si")){
			query=query+nroEquipo;
		}
		//entidad 07 para modelo 6000
		
		if(ModeloDeDatos.ModeloEntidades[i][0].equals("07") && (modEquipo.equals("6000") || modEquipo.equals("6000B")))
			query=ModeloDeDatos.EntidadesNovedades[i][8];
		if(ModeloDeDatos.ModeloEntidades[i][0].equals("01") || ModeloDeDatos.ModeloEntidades[i][0].equals("02"))
			query=query+ " WHERE modelo = '"+modEquipo+"'";
		// obtenerComando reads cx.rs without receiving it as an argument, so it runs while the
		// cursor is on each row. Any failure ends the loop and returns the lines gathered so far.
		// An empty query returns only the leading line, if one was added.
		try {
			if (!query.equals("")){
				
				cx.ejecutarQuery(query,true);
				while (cx.rs.next()){
					
					lista.add(obtenerComando(i,indiceModelo,nroEquipo,modEquipo));
				}	
			}			
		}catch(Exception e){}
		
		return lista;
		}
	
	/**
	 * Writes one command per line, each ending in \n, replacing any file at the path: an existing
	 * file is deleted and the writer then opens in append mode on the new one. On any failure the
	 * error message names the path, and the method returns before the success message.
	 */
	public static void escribirArchivo(String dirección, ArrayList<String> comandos) {
		try {
			if(new File(dirección).exists())
				new File(dirección).delete();
			FileWriter archivo=new FileWriter(new File(dirección),true);			
			int i=0;
			for (String cmd:comandos){
				archivo.write(cmd.toString()+"\n");
			}
			archivo.close();
		}catch(Exception ex) {			
			System.out.println("No se pudo crear la carpeta Balanzia");
			ex.printStackTrace();
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, "No se pudieron exportar los datos en: "+dirección, null);
			return;
		}
		// The success message is shown only when writing did not fail.
		GuiMensajes.abrirMensajeInfo(Ventana.frame, Idiomas.IDIOMA, "Información","Datos exportados satisfactoriamente en:", dirección);
		}

	
	/**
	 * Turns the current row of cx.rs into one device command line for entity i. Column values are
	 * read 1-based into valor, and unreadable ones stay null. A novelty-tracked entity is sent
	 * only when a count query for this equipment finds a match; when a suffix is configured, the
	 * query also includes the first column value. Entity 07 is always sent for the two models
	 * tested in the code.
	 */
	public static String obtenerComando(int entidad,int indiceModelo,String nroEquipo,String modEquipo){
		String linea="";
		int i=entidad;
		// obtener los datos de la entidad
		int cantClaves=Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][3]);
		String comando=lormeRixComunicacion.obtenerComando(modEquipo,10,Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][0]));
		int cantCampos=Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][2]);
		String valor[]=new String[cantCampos];
		for (int j=0;j<cantCampos;j++){
			try{
				valor[j]=cx.rs.getString(j+1);
				}
			catch(Exception e){}
		}
		//Validar si se deben considerar todas las entidades o sólo las novedades
		boolean transmiteComando=true;
		//Cuento las novedades a transmitir
		if (ModeloDeDatos.EntidadesNovedades[i][1].equals("si")){
			String sql=ModeloDeDatos.EntidadesNovedades[i][12]+nroEquipo;
			if (ModeloDeDatos.EntidadesNovedades[i][2].length()>0)
				sql=sql+ModeloDeDatos.EntidadesNovedades[i][2]+valor[0];
			transmiteComando=cx.validarExistenciaContador(sql, false);
		}
		if(ModeloDeDatos.ModeloEntidades[i][0].equals("07") && (modEquipo.equals("6000") || modEquipo.equals("6000B")))
			transmiteComando=true;
		if (transmiteComando){
			// Up to three key codes are built, only for the first cantClaves fields; the others,
			// and any key whose parsing fails, stay 0. Entity 13's second key goes through
			// convertirHexaToDecimal, or on the tested models through a letter-to-number prefix,
			// and entity 14's through convertirASCIItoInt. Entity 56's second key is multiplied by
			// decimalesUnidadPeso and truncated, so 1.25 with 1000 gives 1250.
			int[]cod=new int[3];
			for (int j = 0; j < 3; j++) {
				try{
					if(j<cantCampos){
						// obtener las claves
						if (j<cantClaves){
							if (ModeloDeDatos.ModeloEntidades[i][0].equals("13") && j==1 && !modEquipo.equals("6000") && !modEquipo.equals("6000B")){
								cod[j]=UtlGeneral.convertirHexaToDecimal(valor[j]);
								}
							else if (ModeloDeDatos.ModeloEntidades[i][0].equals("13") && j==1 && (modEquipo.equals("6000") || modEquipo.equals("6000B")))
								cod[j]=Integer.parseInt(ModeloDeDatos.pasarDeLetraAnumero(valor[j].substring(0,1))+valor[j].substring(1,valor[j].length()));
							else if (ModeloDeDatos.ModeloEntidades[i][0].equals("24") && modEquipo.equals("6000"))
								cod[j]=0;
							else if (ModeloDeDatos.ModeloEntidades[i][0].equals("14") && j==1)
								cod[j]=UtlGeneral.convertirASCIItoInt(valor[j]);
							else if (ModeloDeDatos.ModeloEntidades[i][0].equals("56") && j==1)
								cod[j]=Integer.parseInt(String.valueOf(new Double(Double.valueOf(valor[j])*ModeloDeDatos.decimalesUnidadPeso).intValue()));
							else
								cod[j]=Integer.parseInt(valor[j]);
							}else 
								cod[j]=0;
						}// if j<cantcampos
					}//try
				catch(NumberFormatException e){}
				}//for j
			// The line is the equipment code, the equipment number, the entity's command and the
			// first string from obtenerCadenaOptimizada. When the entity is not sent, the empty
			// string is returned.
			String[]cadena=ModeloDeDatos.obtenerCadenaOptimizada(modEquipo,10,Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][0]),cod,valor,cx);	
			linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+comando+cadena[0];
			return linea;
		}
		return linea;
	}


	// ---- members from lormeRixArchivo.10.java ----
/**
 * Builds the PLU, direct key and configuration maps that LorleNia_2 writes out as a single
 * backup.
 */
	
	/*****************************************************************************************************
	 * Exportador de PLU hacia Aura
	 *******************************************************************************************************/

	public static void instanciarExportadorAuraUSB (String titulo)  {
		// Writes a device backup file into a fixed subfolder of the chosen directory. It is built
		// from all PLUs, the direct keys of the first matching equipment and a Configuracion
		// assembled from stored parameters. It mirrors the backup import above, with the same map
		// keys, the same price and tare scaling and the inverse low-power table. Nothing happens
		// when no directory is picked.
		GuiInterfaces fc = new GuiInterfaces();
		String dir = fc.seleccionarDirectorio(Ventana.frame, Idiomas.IDIOMA);
		if(dir.length()>0){

		String bck_output_folder = dir + "/KRETZ/";
		//crear carpeta          
			
		try {
			// mkdir's boolean result is not checked, so an existing folder is simply reused.
			File nuevaCarpeta = new File(bck_output_folder);
			nuevaCarpeta.mkdir();
		}catch(Exception ex){
				System.out.println("No se pudo crear la carpeta Kretz");
				ex.printStackTrace();
			}
		
		HashMap<String, HashMap<Integer, Object>> InfoBackup = new HashMap<String, HashMap<Integer, Object>>();

				//Captura y seteo de PLUS----------------------------------------------------
				InfoBackup.put("PLUS", new HashMap<Integer, Object>());
				List<Object[]> plus = PLU_Service.obtenerPLUs();
				Iterator<Object[]> it = plus.iterator();
				while(it.hasNext()){
					Object[] dato = it.next();
					
					// Any type other than "N" is treated as weighed.
					boolean pesable    =(((String)dato[6]).equalsIgnoreCase("N"))? false:true;
					// Validity above 1000 has 1000 removed, so 1030 is written as 30.
					int validezEnDias=Integer.parseInt((String)dato[18]);
					if (validezEnDias>1000) validezEnDias = validezEnDias-1000;
					// A non-integer code becomes 0. Price and tare are scaled to whole units with
					// Math.rint, which rounds halves to even, so a price of 0.125 with 100
					// decimals is 12.5 and becomes 12.
					PLU plu = new PLU(Integer.parseInt((String)dato[0]),
							(String)dato[3] ,
							Integer.parseInt(UtlGeneral.validarInteger((String)dato[5], "0")),
							pesable,
							(int) Math.rint(Double.valueOf((String)dato[8])*UtlGeneral.obtenerCantidadDecimales()),
							(int) Math.rint(Double.valueOf((String)dato[14])*ModeloDeDatos.decimalesUnidadPeso),
							validezEnDias,
							0,
							0);
					// PLUs are keyed by their own number, so a later row with the same number
					// replaces an earlier one.
					InfoBackup.get("PLUS").put(Integer.parseInt((String)dato[0]), plu);
				}
				
				// The direct keys, the sum code, the port and the scale number below all come from
				// this one equipment.
				int nroEquipo = Equipos.obtenerPrimerEquipoAura();
				
				//Captura y seteo de TECLAS DIRECTAS-----------------------------------------
				InfoBackup.put("TDRS", new HashMap<Integer, Object>());
				List<Object[]> teclas = TeclasDirectas.obtenerTeclasDirectas(nroEquipo);
				it = teclas.iterator();
				while(it.hasNext()){
					Object[] dato = it.next();
					
					TDR tdr = new TDR(Integer.parseInt((String)dato[4]));
					
					// Each direct key is stored under its position (1, 2, ...), and its value is
					// the PLU number from dato[4].
					InfoBackup.get("TDRS").put(InfoBackup.get("TDRS").size() + 1, tdr);
				}
				
				//Captura y seteo de CONFIGURACIONES-----------------------------------------
				
				Configuracion conf = new Configuracion();
				
				// Company 1 supplies the name and address, and every accumulator is written as
				// zero.
				conf.setNombreEmpresa(Empresas.obtenerNombreEmpresa(1));
				conf.setDireccionEmpresa(Empresas.obtenerDireccionEmpresa(1));
				//SETEO DE ACUMULADORES EN 0
				
				conf.setAcumGeneralPeso(0);
				conf.setAcumGeneralImporte(0);

				conf.setAcumPeempaquePeso(0);
				conf.setAcumPeempaqueImporte(0);
				
				conf.setAcumOpSinPluPeso(0);
				conf.setAcumOpSinPluImporte(0);
				
				conf.setAcumVendedor1Peso(0);
				conf.setAcumVendedor1Importe(0);
				
				conf.setAcumVendedor2Peso(0);
				conf.setAcumVendedor2Importe(0);
				
				conf.setAcumVendedor3Peso(0);
				conf.setAcumVendedor3Importe(0);
				
				
				// The programming key defaults to 99999 and is replaced only when the stored text
				// is a valid integer. The sum code and the port below follow the same pattern,
				// with defaults 0 and 1.
				int claveProgramacion = 99999;
				if(UtlGeneral.validarInteger(ModeloDeDatos.cod_programacion_aura)){
					claveProgramacion = Integer.parseInt(ModeloDeDatos.cod_programacion_aura);}
				conf.setClaveProgramacion(claveProgramacion);
				
				
				int codigoSumas = 0;
				String codSuma = Equipos.obtenerCodigoDeSuma(nroEquipo);
				if(UtlGeneral.validarInteger(codSuma)){
					codigoSumas = Integer.parseInt(codSuma);}
				conf.setCodigoSumas(codigoSumas);
				
				conf.setNumeroBalanza(nroEquipo);
				conf.setBrilloDisplay(ModeloDeDatos.luz_de_fondo_aura);
				
				int tiempoBajoConsumo = 0;
				// Inverse of the import table: choice 1 gives 120, 2 gives 240, 3 gives 1200, 4
				// gives 2400, and anything else gives 0.
				switch(ModeloDeDatos.aura_tiempo_bajo_consumo){
					case 1: tiempoBajoConsumo = 120; break;
					case 2: tiempoBajoConsumo = 240; break;
					case 3: tiempoBajoConsumo = 1200; break;
					case 4: tiempoBajoConsumo = 2400; break;
				}
				conf.setTiempoBajoConsumo(tiempoBajoConsumo);
				
				conf.setTipoComunicacion(24);
				
				int puertoComunicacion = 1;
				String puerto = Equipos.obtenerParametro1(nroEquipo);
				if(UtlGeneral.validarInteger(puerto))
					puertoComunicacion = Integer.parseInt(puerto);
				
				conf.setPuertoComunicacion(puertoComunicacion);	
				
				
				// A stored barcode option of 0 gives false and any other value gives true,
				// matching the "0"/"1" strings the import writes.
				conf.setDigitosInicioPesables(ModeloDeDatos.aura_barcode_ini_pesable);
				boolean pesoEnCodBarPesables = true;
				// si es 0 entonces false
				if(ModeloDeDatos.aura_barcode_opc_pesable == 0)
					pesoEnCodBarPesables = false;
				
 				conf.setPesoEnCodBarPesables(pesoEnCodBarPesables);
				conf.setDigitosInicioNoPesables(ModeloDeDatos.aura_barcode_ini_nopesable);
				
				boolean unidadesEnCodBarNoPesables = true;
				// si es 0 entonces false
				if(ModeloDeDatos.aura_barcode_opc_nopesable == 0)
					unidadesEnCodBarNoPesables = false;
				
				conf.setUnidadesEnCodBarNoPesables(unidadesEnCodBarNoPesables);
				conf.setFormatoCodBar(ModeloDeDatos.aura_barcode_formato);
				conf.setDigitosInicioPesablesPlt(ModeloDeDatos.aura_barcode_ini_pesable_plt);
				conf.setTipoImpresorSeteado(ModeloDeDatos.aura_modelo_impresor);
				// The remaining counters and limits get fixed starting values, and the four custom
				// barcode format strings are fixed literals.
				conf.setNumeroTicket(1);
				conf.setPesoAlarma(0);
				conf.setVerifLimInf(0);
				conf.setVerifLimSup(0);
				conf.setCantidadPiesasMuestra(10);
				
				conf.setFormatoCodBarPersPesables("1VTTTTIIIIII");
				conf.setFormatoCodBarPersUnitarios("2VTTTTIIIIII");
				conf.setFormatoCodBarPersSuma("SSSSSVIIIIII");
				conf.setFormatoCodBarPersPesablesPlt("3VTTTTIIIIII");
				
				// The configuration goes under key 1 of "CONF", the entry the import reads back.
				InfoBackup.put("CONF", new HashMap<Integer, Object>());
				InfoBackup.get("CONF").put(new Integer(1), conf);
				

		// ExportarBackup returns the name of the file it wrote; an empty name shows no message.
		String bck_output_file = LorleNia_2.ExportarBackup(bck_output_folder, InfoBackup);

		if (bck_output_file.length()>0)	GuiMensajes.abrirMensajeInfo(Ventana.frame, id,"Información", "Datos exportados satisfactoriamente en:" , bck_output_folder + bck_output_file);
		
		}
		
	}
	
}
