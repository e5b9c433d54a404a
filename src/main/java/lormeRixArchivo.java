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

public class lormeRixArchivo extends lormeRix_2 { // lormeRix.Archivo
	static boolean debug = false;
	static GuiGenerica modGenerica = null;
	static String si = "0";
	static String no = "1";
	static String noVi = "2";
	static int id = Idiomas.IDIOMA;

	
	public static void instanciarModeloDatos(String titulo){
		
		LogiTegra.LOG("Se selecciono Archivos/Modelo de datos - instanciarModeloDatos");
		
		if(modGenerica==null){
			Object[][][] objRelacionados = new Object[4][38][71];
			// cargar los datos para los lobjetos relacionados
			objRelacionados[0][0] = ModeloDeDatos.llenarComboEntidades();
			objRelacionados[1][0][0] = ModeloDeDatos.MODELOS_EQUIPOS_ENTIDADES[3];
			objRelacionados[2][0][0] = Idiomas.CAMPO_ENTIDAD[0][1][Idiomas.IDIOMA+1];
			objRelacionados[2][0][1] = ModeloDeDatos.ModeloDatos[0][1][9];
			objRelacionados[3][0][0] = "false";
			objRelacionados[3][0][1] = "true";
			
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
			
			acciones[2] = new String[][]{
				// comboEntidades			comboModelos 		labelCampos		cantidadCampos			Ingresos					
								
			{"lormeRixArchivo", "seleccionarEntidad", ""}, //getItemStateChanged
			{"lormeRixArchivo", "seleccionarEntidad", ""}, //getItemStateChanged
			null,
			null,
			null
			};
			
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
					
			modGenerica = new GuiGenerica(Ventana.frame, false);
			modGenerica.crearInterfase(id, tamaños, null, parObj, objRelacionados, acciones, opcGen);
		}
		else modGenerica.setVisible(true);
		
		
	}
	
    public static void seleccionarEntidad(GuiGenerica gui, int entidad, String parametro){
    	try{
    	
			 gui.getIndiceCombo(2, 0);
			 String txtEnt = gui.getStringCombo(2, 0);
			 int idxModeloDatos = 9; // se pudiendo aumentar/disminuir en caso de incluir o sacar columnas
			 
			 String modelo = "4000LCD";
			 int nroEntidad = 0;
			 
			 for(int j = 0;j<71;j++){
             	 if(Idiomas.ENTIDAD[j]!=null && Idiomas.ENTIDAD[j][Idiomas.IDIOMA].equals(txtEnt))
             		 nroEntidad = j;	            	
             }
			 
			gui.setTextGuiTextField(2, 0, cx.obtenerString("SELECT cantRegistros FROM Entidades WHERE codEntidad = " +
					           	 ModeloDeDatos.ModeloEntidades[nroEntidad][0]+" AND modelo = '"+modelo+"'"));
			
			cx.obtenerString("SELECT * FROM ModDatos where codEntidad = "+ModeloDeDatos.ModeloEntidades[nroEntidad][0]);
			
			gui.vaciarTabla(2,0);
			
			int fila = 0;
			for(int i = 0;i<Integer.parseInt(ModeloDeDatos.ModeloEntidades[nroEntidad][2]);i++){
			             	
				if(Idiomas.CAMPO_ENTIDAD[nroEntidad][i]!=null && 
				   Idiomas.CAMPO_ENTIDAD[nroEntidad][i][0].equals("SI")){
				
	            	if(Idiomas.CAMPO_ENTIDAD[nroEntidad][i]!=null 
	            	 && Idiomas.CAMPO_ENTIDAD[nroEntidad][i][0].equals("SI")){
		             		
	            		// nombres de campo por idioma, rellenar desde la segunda posicion porque la primera es el identificador
	            		gui.setValorCelda(Idiomas.CAMPO_ENTIDAD[nroEntidad][i][Idiomas.IDIOMA+1], fila, 0, 2, 0);
	            		gui.setValorCelda(ModeloDeDatos.ModeloDatos[nroEntidad][i][idxModeloDatos], fila, 1, 2, 0);
	            		
						fila++;
	            	}             	
	            }
			}
			
			gui.acomodarColumnas(2, 0, 150);
    	} catch(Exception e){
    		ModeloDeDatos.log.error("Error en modelo de datos",e);
    	}	
	}
    
    
    public static void reestablecerModelo(GuiGenerica gui, String parametro){
    	String [] pregunta = new String[]{"Desea reestablecer el modelo de datos?","It wishes to reload data model?"};
    	GuiInterfaces.hacerPregunta(Ventana.frame, id, pregunta[id]);
    	if(GuiInterfaces.obtenerRespuesta()==GuiInterfaces.RESPUESTA_SI){
	    	LogiTegra.LOG("Se reestablecio el modelo de datos - reestablecerModelo ");
	    	ModeloDeDatos.reestablecerModeloDatos(cx);
			gui.dispose();
    	}
		
	}
    
    public static void aceptarModeloDatos(GuiGenerica gui, int entidad, String parametro){  
    	
    	try{
    		LogiTegra.LOG("Acepto cambio de modelo de datos - aceptarModeloDatos ");
        	String registros = gui.getTextGuiTextField(2, 0);
        	
        	if(registros.length()>0){
	        
		        int idxEntidad = 0;
				String modelo = null;
	
			    gui.getIndiceCombo(2, 0);
	            
			    String texEnt = gui.getStringCombo(2, 0);
			    LogiTegra.LOG("Entidada "+texEnt);           
	            
	            modelo = "4000LCD";
	            
	            for(int i = 0;i<71;i++){
	            	if(Idiomas.ENTIDAD[i]!=null && Idiomas.ENTIDAD[i][Idiomas.IDIOMA].equals(texEnt))
	            		idxEntidad = i;	            	
	            }
	
	            int [] longitud = new int[Integer.parseInt(ModeloDeDatos.ModeloEntidades[idxEntidad][2])];
	            
	            //cargar los datos de la tabla con la longitud de los campos
	            int fila = 0;
	            for(int i = 0;i<Integer.parseInt(ModeloDeDatos.ModeloEntidades[idxEntidad][2]);i++){
	            
	            	if(Idiomas.CAMPO_ENTIDAD[idxEntidad][i]!=null && 
					   Idiomas.CAMPO_ENTIDAD[idxEntidad][i][0].equals("SI")){
	            			longitud[i] = Integer.parseInt(gui.getValorCelda(fila, 1, 2, 0));
	            			fila++;
	            	} else longitud[i] = -1;
	            }
	            
		
	            String campos = "ValorCampos: ";
	            for(int valor : longitud){
	            	campos +=" - "+valor;
	            }
	            
	            LogiTegra.LOG(campos);  
	            LogiTegra.LOG("Cantidad de regitros: "+registros);
	            ModeloDeDatos.cargarModeloDatos(cx, Integer.parseInt(ModeloDeDatos.ModeloEntidades[idxEntidad][0]), modelo, Integer.parseInt(registros), longitud);
	            gui.vaciarInterface();
	            ModeloDeDatos.instanciarModeloDatos(cx);
	            seleccionarEntidad(gui,0,"");	 
	           
	            int cantRegistros = cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[idxEntidad][1]);
	           
	            if(cantRegistros>Integer.parseInt(registros))
	            	GuiMensajes.abrirMensajeValidacion(Ventana.frame,  Idiomas.IDIOMA, Idiomas.VALIDAR[4][Idiomas.IDIOMA], null);
        	}else GuiMensajes.abrirMensajeValidacion(Ventana.frame,  Idiomas.IDIOMA, Idiomas.VALIDAR[2][Idiomas.IDIOMA], null);

        } catch(Exception e){
        	e.printStackTrace();
        	GuiMensajes.abrirMensajeValidacion(Ventana.frame,  Idiomas.IDIOMA, Idiomas.VALIDAR[2][Idiomas.IDIOMA], null);
        }
        
        LogiTegra.LOG("Se guardo el modelo de datos -  aceptarModeloDatos ");
    }
    
    public final static String [][] NIVEL_USUARIO = new String[][]{
    		{"Administrador", 		"Administrator", 	"Administrador"},
    		{"Carga de datos", 		"Data entry", 		"Carga de dados"},
    		{"Consulta", 			"Consulting", 		"Consulta"}
    };
    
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
    
  	public static void cambiarPassword(String titulo){
  	    	
  		String [] clase = new String[]{"lormeRixArchivo"};
      	// metodos relacionados a las acciones de los botones del ABM  
      	String [] metodo = new String[]{ "aceptarCambiarPassword"};
      	    	
		GuiInterfaces.cambiarPassword(Ventana.frame, titulo, id, "13", 
      									"file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ModificarClave_"+id+".html",
      									clase, metodo);
  	}
  	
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
    					
    					cx.ejecutarQuery(query);
    					
    					if(cx.rs.next()){
    						String codUsuario = cx.rs.getString(1);
    						query = "UPDATE Usuarios SET clave = '"+pass1.replace("'", "''")+"' WHERE codUsuario = "+codUsuario;
    						cx.modificar(query);
    						gui.dispose();
    					}else GuiMensajes.abrirMensajeValidacion(Ventana.frame,  Idiomas.IDIOMA, Idiomas.VALIDAR[7][id], null);
    					
    				} catch (SQLException ex) {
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
    
    private static String [][] OPCIONES_EXP = new String[][]{
		{"Ticket",	 					"Ticket",		 		"Tíquet"},
		{"Total PLU x día", 			"Total PLU",		 	"Total PLU x dia"},
		{"Total Vendedores x día", 		"Total salesman", 		"Total vendedores x dia"},
		{"Stock", 						"Stock", 				"Stock"},
		};
    
    private static String[] tablas;
    private static String[][][] campos;
    private static int[] maximosPorEntidad;
    private static int[] cantClavesPrincipales;
    private static int[] eqNovedades;
    private static int[] entNovedades;
    private static String [][][] camposExp;
    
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
    	
    	
    	
    	int cantReg = cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[53][1]);
    	
    	String[][] grupos = new String[cantReg+1][3]; // GRUPOS DE 3 IDIOMAS
    	grupos[0][0] = "Todos";
    	grupos[0][1] = "All";
    	grupos[0][1] = "All";
    	
    	String sql = "SELECT nomGrupo FROM Grupos ORDER BY nomGrupo";
    	Object[][] dato = cx.obtenerFilasQuery(sql, false);
    	
    	for(int i = 0; dato!=null && dato[i]!=null && dato[i][0]!=null; i++){
    		grupos[i+1][0] = dato[i][0].toString();
    		grupos[i+1][1] = dato[i][0].toString();
    		grupos[i+1][2] = dato[i][0].toString();
    	}
    		
    	ModeloDeDatos.log.info("Temporizador instanciado");
    	
    	UtlTemporizador.instanciarABMTemporizador(Ventana.frame, titulo, id, String.valueOf(19), "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ABMTemporizador_"+id+".html", 
    								 									   clase, 
    								 				           				   metodo, 
    								 				          				   acc[id], 
      								 				          				   OPCIONES_IMP, 
    								 				          				   grupos);
 	 }
}
