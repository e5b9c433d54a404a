package Utilidades;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;

import Interfaces.GuiBarraProceso;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

public class UltBackupEtiquetas implements Runnable {
	/**
	 * Inside a line, both '|' and '"' end a token.
	 */
	final static char SEPARADOR='|'; // Separador usado para los campos en el backup
	static JFrame frame;
	ComConexion cx;
	static int id=0;
	static boolean CONSOLA=true;
	
	static String tablasImp[];
	static String camposImp[][][];
	/**
	 * Nombre de archivo origen
	 */
	static String archivo;
	
	static String nombre="";
	static String linea="";
	
	
	
	private static boolean usaModeloDeDatos=true;
	
	
	
	public UltBackupEtiquetas(ComConexion cx){
		this.cx=cx;
		
	}
	
	/** Falta un parametro que señale si se deben borrar las tablas o no ?
	 * 
	 * @param f Frame que ejecuta el mensaje de este modulo
	 * @param idxIdioma Indice de idioma usado para GUI
	 * @param tablas Arreglo con los nombres de las tablas a importar
	 * @param campos Arreglo con nombre de campos originales (del modelo), y campos a donde deben ir (del backup)
	 */
	public static void obtenerBackupEtiquetas(JFrame f,//Frame que ejecuta el mensaje
			ComConexion cx,
			int idxIdioma, //Indice de idioma usado para GUI
			String tablas[], //Arreglo con los nombres de las tablas a importar
			String campos[][][], //Arreglo con nombre de campos originales (del modelo), y campos a donde deben ir (del backup)
			String extensionSugerida,
			boolean ejecutaMetodoAlFinalizar,
			String claseAejecutar,
			String metodoAejecutar,
			boolean consola){

		ejecutarMetodo = ejecutaMetodoAlFinalizar;
		clase = claseAejecutar;
		metodo = metodoAejecutar;
		
		GuiInterfaces selArc = new GuiInterfaces();
		selArc.seleccionarArchivo(f, idxIdioma,null);
		String nombreArchivo = selArc.obtenerArchivoSeleccionado();
		
		if(nombreArchivo.length()>0){
			//Mensaje de confirmación
			GuiInterfaces.hacerPregunta(f,idxIdioma,OBTENER[1][idxIdioma]+OBTENER[2][idxIdioma]);
			int respuestaAceptacion = GuiInterfaces.obtenerRespuesta();
			
			if(respuestaAceptacion==GuiInterfaces.RESPUESTA_SI){//SI
				
				// run() reads these static fields, so they must be set before the thread starts.
				frame = f;
				id=idxIdioma;
				tablasImp = tablas;
				camposImp = campos;
				archivo= nombreArchivo;
				CONSOLA=consola;

				// The import runs on its own thread, so this method returns while the import is
				// still going.
				Thread hiloProceso = new Thread(new UltBackupEtiquetas(cx));
				hiloProceso.start();
				
			}
			
		}
	}
	
		
	public void run() {
		// The three tables are emptied before the backup file is read, so their old rows are gone
		// even if reading later fails.
		final String borraTextosFijos = "DELETE FROM "+"TextosFijos";
		final String borraEtiquetas = "DELETE FROM "+"Etiquetas";
		final String borraObjetos = "DELETE FROM "+"Objetos";
		
		//Eliminar registros
		cx.eliminarSql(borraObjetos);		
		cx.eliminarSql(borraEtiquetas);
		cx.eliminarSql(borraTextosFijos);

		tablas=new HashMap<String,String[]>();
		
		porcentajeAvance=0;
		porcentaje=0;
		
		// This must run first, because both readers size their arrays from longCampos.
		setLogitudMaxCampos();
		
		crearTablaDesdeConfig();
		obtenerDatos();
	}
	
	private static Map<String,String[]> tablas;
	private static int longCampos[];
	private static void crearTablaDesdeConfig(){
		
		usaModeloDeDatos=true;
		try {
			// The column layout is read from a file next to the backup, with "Conf" appended to
			// its name.
			FileReader frTablas = new FileReader(archivo+"Conf");
			BufferedReader lectorTablas = new BufferedReader(frTablas);
			
			String linea = lectorTablas.readLine();
			
			int max = UtlGeneral.obtenerMaximo(longCampos);
			
			while(linea!=null){
				
				// Lines of two characters or fewer, and lines starting with //, are skipped.
				if(linea.length()>2 && !linea.substring(0,2).equalsIgnoreCase("//")){
					String tabla = "";
					boolean esLaTabla=true;
					
					// Arrays get one slot more than the largest field count among the requested
					// tables.
					String camposTabla[] = new String[max+1];
					
					if(linea.length()>1){
						
						int col=0,j=0;
						
						// Only lines that begin with a quote are parsed. The first token is the
						// table name and each later token fills the next field, up to max fields.
						if(linea.charAt(col)=='"'){
							
							col++;
							String campo="";
							
							while(col<linea.length() && j<max){
								
								if(linea.charAt(col)=='"' || linea.charAt(col)==SEPARADOR){

									if(esLaTabla){
										
										tabla=campo;
										esLaTabla=false;
									}else{
										camposTabla[j]=campo;
										j++;
									}
									
									campo="";
								}else{
									campo+=linea.charAt(col);
								}
								col++;
							}
						}
					}
					
					// Layouts are kept only for the three tag tables, and a repeated table name
					// replaces the earlier entry.
					if(tabla.equals("TextosFijos") || tabla.equals("Etiquetas") || tabla.equals("Objetos")){
						tablas.put(tabla, camposTabla);
					}
					camposTabla=null;
				}
				linea = lectorTablas.readLine();
			}
		} catch (Exception e1) {
			usaModeloDeDatos=false;
		}
	}

	
	
	private void obtenerDatos(){
		
		GuiBarraProceso b = new GuiBarraProceso(frame,id);
		barraImportacion = b;
		Thread hilo = new Thread(b);
		hilo.setPriority(Thread.MAX_PRIORITY);
		hilo.start();//Muestra barra de progreso
		
		int filas = ComArchivo.contarLineasArchivo(archivo,1,0);
		
		// Each line adds an equal share of the progress bar; 200 lines gives 0.5% per line.
		porcentajeAvance=100.0/filas; 

		String tabla="";
		String ar[][]=null;
		try {
			FileReader fr = new FileReader(archivo);
			BufferedReader lector = new BufferedReader(fr);
			
			linea = lector.readLine();
			
			int max = UtlGeneral.obtenerMaximo(longCampos);
			while(linea!=null){
				
				tabla="";
				boolean esLaTabla=true;
				
				// Row 0 holds the backup column names, row 1 the values read from the line, and
				// row 2 is left unset here.
				ar = new String[3][max+1];
				
				String camposTabla[] = new String[max+1];
				
				String camposImportar[] = new String[max+1];
				
				if(linea.length()>1){
					
					int col=0,j=0;
					
					if(linea.charAt(col)=='"'){
						
						col++;
						String campo="";
						
						while(col<linea.length() && j<max){
							
							if(linea.charAt(col)=='"' || linea.charAt(col)==SEPARADOR){
	
								if(esLaTabla){
									
									tabla=campo;
									esLaTabla=false;
								}else{
									ar[1][j]=campo;
									j++;
								}
								
								campo="";
							}else{
								campo+=linea.charAt(col);
							}
							col++;
						}
					}
				}
				
				//Si existen columnas en el modelo se hace un for de los campos originales y se asignan al arreglo camposTabla
				// Si no existen como no puede hacer corresponder los campos con los valores importados, entonces se insertan en el MISMO ORDEN DEL QUE VIENE EN EL EXPORTADO

				for(int idxMod=0;idxMod<tablasImp.length;idxMod++){
					if(tablasImp[idxMod].equals(tabla)){
						try{
							if(camposImp[idxMod]!=null){
								for(int i=0;i<camposImp[idxMod].length;i++){
	
									if(usaModeloDeDatos){ //Si se utiliza un modelo entonces aqui se asignan los datos
										// Model column names go into camposTabla by position,
										// matching row 0.
										camposTabla[i]=camposImp[idxMod][i][0];
									}
									
									ar[0][i]=camposImp[idxMod][i][1];
								}
							}
						}catch(Exception e){
							e.printStackTrace();;
						}
						// Setting the index to the length stops the search at the first matching
						// table.
						idxMod=tablasImp.length;
					}
				}

				if(usaModeloDeDatos){
	
					// Target columns come from the Conf layout, or null when the table had no
					// entry there.
					camposImportar = tablas.get(new String(tabla));

				}else{

					camposTabla=null;
					camposImportar=null;
					
				}
				/* Solo se insertan los registros de las tablas de etiquetas */
				if(tabla.equals("TextosFijos") || tabla.equals("Etiquetas") || tabla.equals("Objetos")){
					int error = cx.insertar(tabla, camposTabla, camposImportar, ar,true);
					// A positive result marks a row that was not inserted. It is reported and the
					// import goes on.
					if(error>0){
						//Informar el registro que no se pudo importar
						String mensaje = OBTENER[6][id]+tabla+" (  ";
						for(int i=0;i<ar[1].length;i++){
							mensaje+=ar[1][i]+"  ";
						}
						mensaje+=")";
						UtlGeneral.escribirMensajeEnConsola(mensaje,0,0,true);
					}
				}
				linea = lector.readLine();
				
				porcentaje += porcentajeAvance;
				barraImportacion.valorizaBarra((int) porcentaje,"["+((int) porcentaje)+" %] - "+OBTENER[5][id]);
				
				camposTabla=null;
				camposImportar=null;
					
			}
			
			// The callback runs once, after all lines are read and before the success message.
			if(ejecutarMetodo && metodo.length()>0)
				ejecutarMetodo();
			lector.close();
			
			mostrarMensajeResultadoBackup();
			tablas=null;
			System.gc();
		} catch (Exception e) {
			// Any failure while reading shows the error message, but rows already inserted stay in
			// the tables.
			GuiMensajes.abrirMensajeInfo(frame, id, OBTENER[0][id], OBTENER[4][id],null);
			if(CONSOLA)
				e.printStackTrace();
		}
	}
	

	
	static double porcentajeAvance;
	static double porcentaje;
	
	static String OBTENER[][] = {
			{"Obtener respaldo de Etiquetas","Get Tags","Obter backup de Tag"},
			{"Esta acción borrará todos las etiquetas actuales.","This action will erase all actual Tags.",
			"Esta ação apagará todos os dados atuais."},
			{"¿Está seguro que desea cargar el archivo seleccionado?","Are you sure you want to load selected file?",
			"Tem certeza que deseja carregar o arquivo selecionado?"},
			{"Respaldo de datos cargado con éxito!","Backup loaded successfuly","Backup de dados carregado com êxito!"},
			{"Error!\nNo se pudo cargar el respaldo de datos","Error!\nBackup cannot be loaded","Erro!\nNão é possível carregar o backup de dados"},
			{"Importando datos...","Importing data...","Importando dados..."},
			{"Error! No se pudo importar un registro de la tabla ",
			"Error! One of the registers cannot be imported ",
			"Erro! Não é possível importar um registro da tabela"}
	};

	
	private static GuiBarraProceso barraImportacion;
	private static boolean ejecutarMetodo=false;
	private static String clase="",metodo="";
	private static void ejecutarMetodo(){
				
		Object[] argumento={""};
		Class[] args = {String.class};
		Method m;
		try {
		
			// The target must be declared directly in that class and take exactly one String
			// parameter; it is called with an empty string.
			m = Class.forName(clase).getDeclaredMethod(metodo, args);
			m.invoke(String[].class, argumento);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void mostrarMensajeResultadoBackup(){
		barraImportacion.cerrar();
		GuiMensajes.abrirMensajeInfo(frame, id, OBTENER[0][id], OBTENER[3][id],null);
	}
	
	private static void setLogitudMaxCampos() {
		
		// The extra last slot is set to -1. Tables with no field list keep 0, so the maximum is
		// the largest field count.
		longCampos = new int[tablasImp.length+1 ];

		longCampos[tablasImp.length]=-1;

		for(int t=0;t<tablasImp.length;t++){

			if(camposImp[t]!=null){
				longCampos[t]=camposImp[t].length;
			}
		}
	}
	

	
}
