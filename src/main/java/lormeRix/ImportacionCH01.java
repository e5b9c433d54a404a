package lormeRix;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;

import Interfaces.GuiBarraProceso;
import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;

import Utilidades.Fechas;
import Utilidades.LogiTegra;
import Utilidades.UtlGeneral;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Runnable so that importar can run the whole import off the caller's thread; each importar call
 * creates a fresh instance, so the per-run counters declared further down start at zero for every
 * import.
 */
public class ImportacionCH01 implements Runnable {
	
	
	/**
	 * When true, SQL text and raw file lines are echoed to standard output, and the flag is passed
	 * as the debug argument to every database helper call.
	 */
	static boolean debug = false;
	/**
	 * Connection shared by the static and instance methods; importar sets it before starting the
	 * worker thread, so it must be set before run or any helper here is used.
	 */
	static ComConexion cx = null;
	/**
	 * Fully qualified class name and method name that run invokes by reflection in place of the
	 * statistics dialog; if either is empty, no callback happens, and run clears both after a
	 * callback.
	 */
	static String clase = "";
	static String metodo = "";
	/**
	 * Single String argument handed to that callback method.
	 */
	static String argumentoGrupo = "0";
	/**
	 * Digit-flag accumulator for front-label images: each active warning adds a power of ten, so
	 * digit k from the right is 1 when the image at position 99 - k is on. It is static and shared
	 * by all calls, and inicializarArrayImagen resets it to 0.
	 */
	static Integer codImagen = 0;
	
	/* Rangos posiciones Etiquetado Frontal*/
	private static final Integer POSICION_INICIAL_RESERVADA = 67;
	/**
	 * Positions 67 to 99 are reserved for front-label images. The 56x56 group occupies 95 to 99
	 * and each smaller size sits five positions lower (39x39 at 90 to 94, down to 15x15 at 70 to
	 * 74), so a position's weight 10^(99 - pos) grows by a factor of 10^5 from one size to the
	 * next smaller one.
	 */
	private static final Integer POSICION_FINAL_RESERVADA = 99;	
	private static final Integer ET_FRONTAL_CALORIAS_15x15 = 70;
	private static final Integer ET_FRONTAL_SODIO_15x15 = 71;
	private static final Integer ET_FRONTAL_GRASAS_SATURADAS_15x15 = 72;
	private static final Integer ET_FRONTAL_GRASAS_TOTALES_15x15 = 73;
	private static final Integer ET_FRONTAL_AZUCARES_15x15 = 74;
	private static final Integer ET_FRONTAL_CALORIAS_20x20 = 75;
	private static final Integer ET_FRONTAL_SODIO_20x20 = 76;
	private static final Integer ET_FRONTAL_GRASAS_SATURADAS_20x20 = 77;
	private static final Integer ET_FRONTAL_GRASAS_TOTALES_20x20 = 78;
	private static final Integer ET_FRONTAL_AZUCARES_20x20 = 79;
	private static final Integer ET_FRONTAL_CALORIAS_25x25 = 80;
	private static final Integer ET_FRONTAL_SODIO_25x25 =81;
	private static final Integer ET_FRONTAL_GRASAS_SATURADAS_25x25 =82;
	private static final Integer ET_FRONTAL_GRASAS_TOTALES_25x25 =83;
	private static final Integer ET_FRONTAL_AZUCARES_25x25 =84;
	private static final Integer ET_FRONTAL_CALORIAS_30x30 =85;
	private static final Integer ET_FRONTAL_SODIO_30x30 =86;
	private static final Integer ET_FRONTAL_GRASAS_SATURADAS_30x30 =87;
	private static final Integer ET_FRONTAL_GRASAS_TOTALES_30x30 =88;
	private static final Integer ET_FRONTAL_AZUCARES_30x30 =89;
	private static final Integer ET_FRONTAL_CALORIAS_39X39 =90;
	private static final Integer ET_FRONTAL_SODIO_39X39 =91;
	private static final Integer ET_FRONTAL_GRASAS_SATURADAS_39X39 =92;
	private static final Integer ET_FRONTAL_GRASAS_TOTALES_39X39 =93;
	private static final Integer ET_FRONTAL_AZUCARES_39X39 =94;
	private static final Integer ET_FRONTAL_CALORIAS_56x56 =95;
	private static final Integer ET_FRONTAL_SODIO_56x56 =96;
	private static final Integer ET_FRONTAL_GRASAS_SATURADAS_56x56 =97;
	private static final Integer ET_FRONTAL_GRASAS_TOTALES_56x56 =98;
	private static final Integer ET_FRONTAL_AZUCARES_56x56 =99;		
	
	
	
	
	
	/**
	 * Stores the parameters in the static fields that run reads, clears the image flags and starts
	 * the import on a new thread, then returns at once, so the data is not yet imported when this
	 * method returns. A second call while a run is active writes the same static fields the first
	 * run reads at its end.
	 */
	public static void importar(ComConexion conexion, String claseAejecutar, String metodoAejecutar, String grupo){
		cx = conexion;
		clase = claseAejecutar;
		metodo = metodoAejecutar;
		argumentoGrupo = grupo;
		
		//GENERO EL IMAGEN ARRAY
		inicializarArrayImagen();
		
	    Thread hiloProceso = new Thread(new ImportacionCH01());
	    hiloProceso.start();
	    
	}
	
	/**
	 * Resets the flag accumulator; run calls it before each generic row and addupdateTabla calls
	 * it again at its start, so flags from one PLU never carry into the next.
	 */
	public static void inicializarArrayImagen(){
		codImagen = 0;
	}
	
	/**
	 * Empties the PLU, free-text, table, row and recipe tables plus the change records for
	 * entities 5 and 6. run calls it only when impCH01_borrarDatos is set and before any file is
	 * read, so the import then rebuilds these tables from the files alone.
	 */
	public void borarDatos(){
		/* Borro PLUs */
		String query = "DELETE FROM PLUs";
		cx.eliminarSql(query);
		/* Borro Novedades */
		query = "DELETE FROM Novedades WHERE codEntidad = 5";
		cx.eliminarSql(query);
		/* Borro Textos Libres*/
		query = "DELETE FROM TextosLibres";
		cx.eliminarSql(query);
		/* Borro Tablas*/
		query = "DELETE FROM Tablas";
		cx.eliminarSql(query);
		/* Borro Filas*/
		query = "DELETE FROM Filas";
		cx.eliminarSql(query);
		/* Borro Novedades */
		query = "DELETE FROM Novedades WHERE codEntidad = 6";
		cx.eliminarSql(query);
		/* Borro Recetas*/
		query = "DELETE FROM Recetas3600";
		cx.eliminarSql(query);		
	}
	
	
	/**
	 * addupdateTabla: inserta o modifica una tabla nutricional
	 * @param datoPLU: arreglo con los datos del PLU
	 * @param codtabla: codigo de tabla existente o "0" para generar uno
	 * @return String: Codigo de tabla generado.
	 */
	
	public String addupdateTabla(String[] datoPLU, String codtabla){
		
		//GENERO EL IMAGEN ARRAY
		inicializarArrayImagen();
		
		// A null, empty or "0" code means the PLU has no table yet, so the new code is the last
		// stored codTabla plus one (last 41 gives "42"); an existing code is reused, so the
		// upserts below overwrite that table in place.
		String codTabla;
		if(codtabla == null || codtabla.equals("") || codtabla.equals("0")){
			codTabla = String.valueOf(cx.obtenerUltimoNro("codTabla", "Tablas", debug) + 1);	
		}else{
			codTabla = codtabla;			
		}
		
		// Validación de la Tabla
		String[][] clavetn = {{"codTabla", null},{"INT", null},{"", null},{codTabla, null},{null, null}};
		// Table header with fixed text codes for title, columns and footer, 11 rows and
		// description "TN <code>". Codes 138 and 139 are the Porción and %VD* fixed texts that
		// agregarTextosFijos upserts, and run calls that before processing any row.
		String[][] datostn = {{"codTabla","dscTabla","codTxtTitulo","codTxtSubTitulo","codTxtPie",
			"codTxtCol1","codTxtCol2","codTxtCol3","cantFilas","tpoTabla", "codTxtCol4", null},
			{"INT","STRING","INT","INT","INT","INT","INT","INT","INT","INT","STRING", null},{codTabla,"TN "+codTabla,
			"135","11","0","0","138","139","11","0","0", null},new String[6]};
		
		// Every insertarModificar in this method is paired with a generarNovedad carrying the same
		// key (table code, row number, "0"); keep each pair together when rows are added or moved.
		cx.insertarModificar("Tablas", clavetn, datostn, debug);
		
		// Generar novedad de la tabla insertada.
		String[] cod = new String[3];
		cod[0] = codTabla;
		cod[1] = "0";
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 24, cod, "", debug);
		
		// Se insertan las filas de la tabla
		//Filtro codTabla
		String[][] clavef = {{"codTabla","fila",null}, {"INT","INT",null}, {"AND","",null}, {codTabla,"1",null}, new String[3]};

		
		//----------------------------------------------------------------------------------
		// Porcion
		
		//Filas datos 1
		String[][] datosf = {{"codTabla","fila","codTxtColumna1","columna2","columna3","columna4",null},
				{"INT","INT","INT","STRING","STRING","STRING",null},{codTabla,"1","138",(datoPLU[21]!=null)?datoPLU[21].trim():"","","",null},new String[7]};
		// clavef and datosf are reused for all 11 rows; only the row number and columns 2 to 4
		// change. Each later row therefore sets clavef[3][1] and copies it into datosf[2][1]
		// before writing; missing either step would rewrite the previous row's record or store a
		// row number that does not match its key.
		cx.insertarModificar("Filas", clavef, datosf, debug);
		
		// Generar novedad de la tabla insertada.
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);
		
		
		//----------------------------------------------------------------------------------
		// Energia (cantidad en kcal)
		
		//Filas datos 2
		clavef[3][1] = "2";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "101";
		// Column 3 holds the unit label followed by the amount, and column 4 holds the next
		// field's %VD; null fields become empty text. For example, datoPLU[22] "250" gives " kcal
		// 250".
		datosf[2][3] = " kcal " + ((datoPLU[22]!=null)?datoPLU[22].trim():"");
		datosf[2][4] = ((datoPLU[23]!=null)?datoPLU[23].trim():"");
		cx.insertarModificar("Filas", clavef, datosf, debug);
		
		// Generar novedad de la tabla insertada.
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);
		
		
		//Datos para cálculo de imagen.
		String vEnergetico = (datoPLU[22]!=null)?datoPLU[22].trim():"";
		// Only the first space-separated word of the portion field is kept for the image rules, so
		// "60 g" gives "60". A non-numeric word makes every later imagenEtiquetadoFrontal call
		// leave codImagen unchanged.
		String vPorción =(datoPLU[21]!=null)?datoPLU[21].trim().split(" ")[0]:"";
		
		//----------------------------------------------------------------------------------
		
		//Filas datos 3
		clavef[3][1] = "3";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "102";
		datosf[2][3] = " (g) " + ((datoPLU[24]!=null)?datoPLU[24].trim():"");
		datosf[2][4] = ((datoPLU[25]!=null)?datoPLU[25].trim():"");
		cx.insertarModificar("Filas", clavef, datosf, debug);
		
		// Generar novedad de la tabla insertada.
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);
		
		
		
		//----------------------------------------------------------------------------------
		//Azucares Biodis
		
		//Filas datos 4
		clavef[3][1] = "4";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "141";
		datosf[2][3] = " (g) " + ((datoPLU[26]!=null)?datoPLU[26].trim():"");
		// A %VD of exactly "0" is shown as "(**)". The field is read without a null check, which
		// holds because obtenerTextoHastaCaracterCH01 fills every slot with at least an empty
		// string.
		datosf[2][4] = (!datoPLU[27].equals("0"))?datoPLU[27].trim():"(**)";
		cx.insertarModificar("Filas", clavef, datosf, debug);
		
		// Generar novedad de la tabla insertada.
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);
		
		
		//----------------------------------------------------------------------------------
		// Azucares Tot
		
		//Filas datos 5
		clavef[3][1] = "5";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "140";
		datosf[2][3] = " (g) " + ((datoPLU[28]!=null)?datoPLU[28].trim():"");
		// Same "(**)" rule for total sugars. The amount (field 28) and the %VD (field 29) also
		// feed the sugar image rule right after the novedad.
		datosf[2][4] = (!datoPLU[29].equals("0"))?datoPLU[29].trim():"(**)";
		cx.insertarModificar("Filas", clavef, datosf, debug);
		
		// Generar novedad de la tabla insertada.
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);
		
		//Generacion de imagen.
		imagenEtiquetadoFrontal("140", ((datoPLU[28]!=null)?datoPLU[28].trim():""), vEnergetico, vPorción, (datoPLU[29]!=null)?datoPLU[29].trim():"");
	
		//----------------------------------------------------------------------------------
		// Proteinas
		
		//Filas datos 6
		clavef[3][1] = "6";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "103";
		datosf[2][3] = " (g) " + ((datoPLU[30]!=null)?datoPLU[30].trim():"");
		datosf[2][4] = ((datoPLU[31]!=null)?datoPLU[31].trim():"");
		cx.insertarModificar("Filas", clavef, datosf, debug);
		
		// Generar novedad de la tabla insertada.
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);
		
		
		//----------------------------------------------------------------------------------
		// Grasas Tot
		
		//Filas datos 7
		clavef[3][1] = "7";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "104";
		datosf[2][3] = " (g) " + ((datoPLU[32]!=null)?datoPLU[32].trim():"");
		// Total fats feed the image rule with code 104, using field 32 as the amount in grams.
		datosf[2][4] = ((datoPLU[33]!=null)?datoPLU[33].trim():"");
		cx.insertarModificar("Filas", clavef, datosf, debug);
		
		// Generar novedad de la tabla insertada.
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);
		
		//Generacion de imagen.
		imagenEtiquetadoFrontal("104", ((datoPLU[32]!=null)?datoPLU[32].trim():""), vEnergetico, vPorción, (datoPLU[33]!=null)?datoPLU[33].trim():"");
		
		//----------------------------------------------------------------------------------
		// Grasas Sat
		
		//Filas datos 8
		clavef[3][1] = "8";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "105";
		// Saturated fats feed the image rule with code 105, using field 34 as the amount in grams.
		datosf[2][3] = " (g) " + ((datoPLU[34]!=null)?datoPLU[34].trim():"");
		datosf[2][4] = ((datoPLU[35]!=null)?datoPLU[35].trim():"");
		cx.insertarModificar("Filas", clavef, datosf, debug);
		
		// Generar novedad de la tabla insertada.
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);
		
		//Generacion de imagen.
		imagenEtiquetadoFrontal("105", ((datoPLU[34]!=null)?datoPLU[34].trim():""), vEnergetico, vPorción, (datoPLU[35]!=null)?datoPLU[35].trim():"");
		
		//----------------------------------------------------------------------------------
		//Fibra
		
		//Filas datos 9
		clavef[3][1] = "9";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "106";
		datosf[2][3] = " (g) " + ((datoPLU[36]!=null)?datoPLU[36].trim():"");
		datosf[2][4] = (!datoPLU[37].equals("0"))?datoPLU[37].trim():"(**)";
		cx.insertarModificar("Filas", clavef, datosf, debug);
		
		// Generar novedad de la tabla insertada.
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);
		
		
		//----------------------------------------------------------------------------------
		//Colesterol
		
		//Filas datos 10
		clavef[3][1] = "10";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "107";
		datosf[2][3] = " (g) " + ((datoPLU[38]!=null)?datoPLU[38].trim():"");
		datosf[2][4] = ((datoPLU[39]!=null)?datoPLU[39].trim():"");
		cx.insertarModificar("Filas", clavef, datosf, debug);
		
		// Generar novedad de la tabla insertada.
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);		
		
		
		//----------------------------------------------------------------------------------
		//Sodio
		
		//Filas datos 11
		clavef[3][1] = "11";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "108";
		// Sodium uses a milligram label. Its amount (field 40) is compared by the image rule
		// against the kcal value and the portion, not converted to grams.
		datosf[2][3] = " (mg) " + ((datoPLU[40]!=null)?datoPLU[40].trim():"");
		datosf[2][4] = (datoPLU[41]!=null)?datoPLU[41].trim():"";
		cx.insertarModificar("Filas", clavef, datosf, debug);
		
		// Generar novedad de la tabla insertada.
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);		
		
		//Generacion de imagen.
		imagenEtiquetadoFrontal("108", ((datoPLU[40]!=null)?datoPLU[40].trim():""), vEnergetico, vPorción, (datoPLU[41]!=null)?datoPLU[41].trim():"");
		
		//En esta etapa genera imagen de ETIQUETA CALORIAS.
		imagenEtiquetadoFrontal("0", "0", vEnergetico, vPorción, "0");
		
		// Image flags are evaluated after the sugar, total fat, saturated fat and sodium rows. The
		// calorie check runs last because it only switches on when a fat or sugar flag is already
		// set. The returned code becomes the PLU's codNutricional, and codImagen is left filled
		// for run to read.
		return codTabla;
		
	}
	
	/**
	 * addupdateRecete: inserta o modifica una receta
	 * @param String[] renglones: array con los renglones de la receta
	 * @param nroCodText: codigo de recetas existente o "0" para generar uno
	 * @return String: Codigo de receta generado.
	 */
	
	public String addupdateRecete(String[] renglones, String nroCodText){
		
		// Starts from the PLU's existing recipe code. With none, a new code is the last
		// codTxtLibre plus one; otherwise the rewrite of an existing recipe is counted as
		// optimised.
		String codTxtLibre = nroCodText;
		
		//Grabo Textos Libres (ingredientes, alergenos, etc)
		if(nroCodText == null || nroCodText.equals("") || nroCodText.equals("0")){
			codTxtLibre = String.valueOf(cx.obtenerUltimoNro("codTxtLibre", "TextosLibres", debug) + 1);
		}else{
			cantRecOptimizadas1 = cantRecOptimizadas1 + 1;
		}
		
		for(int j=0;j<renglones.length;j++){
            if(renglones[j] != null && renglones[j].length() > 0){
				String[] camposRec = {codTxtLibre, String.valueOf(j + 1), renglones[j]};
				ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 5, camposRec, true, debug);
				// Generar novedad del texto libre insertado/modificado.
				String[] cod = new String[3];
				cod[0] = codTxtLibre;
				cod[1] = String.valueOf(j + 1);
				cod[2] = "0";
				ModeloDeDatos.generarNovedad(cx, 10, 5, cod, "", debug);
			} else if (ModeloDeDatos.obtenerRegistro(cx, 5, new String[] {codTxtLibre, String.valueOf(j + 1)}) != null) {
				String[] cod = {codTxtLibre, String.valueOf(j + 1)};
				ModeloDeDatos.generarNovedad(cx, 0, 5, cod, "", debug);
				ModeloDeDatos.eliminarRegistro(cx, 5, cod, debug);
			}
        }		
		
		if(renglones[0] != null && renglones[0].length() > 0){
		
			for(int n=1;n<renglones.length;n++){
				if(renglones[n] == null){
					renglones[n] = "";
				}				
			}
			// Grabacion de la receta
			String[][] clave2 = {{"codReceta",null},{"INT",null},{"",null},{String.valueOf(Integer.valueOf(codTxtLibre)),null},new String[2]};
			String[][] c3600 = {{"codReceta","parrafo1","parrafo2","parrafo3",null},
				{"INT","STRING","STRING","STRING",null},
				{String.valueOf(Integer.valueOf(codTxtLibre)),renglones[0]+renglones[1]+renglones[2]+renglones[3],renglones[4],"",null},new String[5]};
			
			cx.insertarModificar("Recetas3600", clave2, c3600, debug);
			// Counts recipe rows written, including rewrites that were also counted as optimised.
			cantRecetas1 = cantRecetas1 + 1;
			// Both branches return the text code, which run stores as the PLU's codReceta even
			// when no Recetas3600 row was written.
			return codTxtLibre;
		} else return codTxtLibre;
		
	}
	
	/**
	 * verificarReceta: Verifica si la receta ya existe para el PLU
	 * @param String[] datos: Código del PLU 
	 * @return String: Codigo de receta existente del PLU
	 */
		
	public String verificarReceta(String[] datos){
		// valorEntero normalises the PLU number, so " 00123" matches nroPLU 123. The code read
		// here is passed to addupdateRecete and espacioDisponibleTexto, where null, empty or "0"
		// means a new recipe is needed.
		String query = "SELECT  codReceta FROM PLUs  where nroPLU = "+valorEntero(datos[0]);
         if(debug) System.out.println(query);
         String cod = cx.obtenerString(query);
		return cod;
	}
        
        public String verificarTabla(String[] datos){
		// Same lookup for the nutrition table code; the result goes to espacioDisponibleTabla and
		// addupdateTabla with the same null, empty or "0" convention.
		String query = "SELECT  codNutricional FROM PLUs  where nroPLU = "+valorEntero(datos[0]);
         if(debug) System.out.println(query);
         String cod = cx.obtenerString(query);
		return cod;
	}
	
	private static String valorEntero(String valor){
		// Trims and parses as a long, dropping leading zeros, so " 0042 " gives "42". Empty or
		// non-numeric input throws NumberFormatException, which run's per-row catch absorbs,
		// skipping the row.
		return String.valueOf(Long.parseLong(valor.trim()));
	}
		
	/**
	 * Per-instance counters that the helpers update while the generic file is read. The
	 * fixed-width pass keeps its own local counters, and both sets are added into run's totals.
	 */
	int cantPLUs1 = 0;
	int cantRecetas1 = 0;
	int cantDeptos1 = 0;
	int cantRecOptimizadas1 = 0;
	

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		LogiTegra.LOG("Se estan importadon el archivo.");

		// Totals across both files, shown in the statistics dialog when no callback is configured.
		int cantPLUs = 0;
		int cantRecetas = 0;
		int cantDeptos = 0;
		int cantRecOptimizadas = 0;
		int cantidadDeLineas = 0;
		
		// Clearing runs before either file is read, so a failure later in the import can leave the
		// tables partly rebuilt.
		if(ModeloDeDatos.impCH01_borrarDatos){
			borarDatos();
		}
		
		//LEO LAS LINEAS DEL CH01 GENERICO
		if(ModeloDeDatos.impCH01_path.length() > 0){
			
			// The fixed texts must exist before any nutrition table row references codes 138, 139
			// or 103.
			agregarTextosFijos();

			int divisor = 100;
			
			// Lines are counted once and then read one at a time by index, from 1 to cantLineas.
			int cantLineas = ComArchivo.contarLineasArchivo(ModeloDeDatos.impCH01_path, 1, 0) - 1;
			String[][] txtImp = {{"Leyendo archivo Generico... este proceso puede llevar unos minutos","Reading Generic file... please wait","Lendo arquivo genérico... Este procedimento pode demorar alguns minutos"},
					{"Importando Generico fila ", "Importing Generic row ", "Importando linha Genérico"}};
			GuiBarraProceso barraImportacion = new GuiBarraProceso(Ventana.frame, Idiomas.IDIOMA);
			Thread hilo = new Thread(barraImportacion);
			hilo.setPriority(Thread.MAX_PRIORITY);
			hilo.start();
			double porcentajeAvance = 0;
			double porcentaje = 0;
			// Progress step per row: 200 lines gives 0.5 percent. The bar only advances for rows
			// that complete without an exception.
			porcentajeAvance = 100.0/cantLineas;
			barraImportacion.valorizaBarra((int)porcentaje, txtImp[0][Idiomas.IDIOMA]);
			
			for(int i=1;i<=cantLineas;i++){
				if(debug)System.out.println("-----------------------------------------------------");
				String linea = ComArchivo.leerArchivo(ModeloDeDatos.impCH01_path, i, i);
				
				if(debug)System.out.println(linea);
				if(debug)System.out.println("-----------------------------------------------------");
				try{
	                // Separa los campos de la linea
					String[] datoPLU;
                    // Splits on '|' into the fixed 46-slot array, so indexes up to 45 always exist
                    // and hold a string, never null.
                    datoPLU = ImportacionCH01.obtenerTextoHastaCaracterCH01(linea,'|', 0);
                    
                  //GENERO EL IMAGEN ARRAY
            		inicializarArrayImagen();
    				
                    // With the 46-slot helper, this test holds for every non-null result.
                    if(datoPLU != null && datoPLU.length > 14){
                    	String codTxtLibre = "0";
                    	
                    	// 0. si se excede la cantidad de maxima de tablas nutricionales para almacenar
						String verifTIN = verificarTabla(datoPLU);
						if(!espacioDisponibleTabla(datoPLU, verifTIN)){
							LogiTegra.LOG("Se quedo sin espacio de tablas nutricionales");
							GuiMensajes.abrirMensajeInfo(Ventana.frame, 0, "Deberá depurar la base de datos, excede el limite de Tablas nutricionales",
									"Deberá depurar la base de datos, excede el limite de Tablas nutricionales", null);
							break;
						}						
                    	
                    	// 1. si se excede la cantidad de maxima de ingredientes para almacenar
						String verifRece = verificarReceta(datoPLU);
						// Same stop-the-loop rule for recipe text space, checked after the table
						// space and before any write.
						if(!espacioDisponibleTexto(datoPLU, verifRece)){
							LogiTegra.LOG("Se quedo sin espacio de Ingredientes");
							GuiMensajes.abrirMensajeInfo(Ventana.frame, 0, "Deberá depurar la base de datos, excede el limite de Ingredientes",
									"Deberá depurar la base de datos, excede el limite de Ingredientes", null);
							break;
						}
						
						//2. Se inserta la receta
						if(datoPLU[8] != null && datoPLU[8].length() > 1){
							if(datoPLU[9] == null || ((datoPLU[9]!=null)?datoPLU[9].equalsIgnoreCase("."):false)){
								datoPLU[9]="";
							}
							if(datoPLU[10] == null || ((datoPLU[10]!=null)?datoPLU[10].equalsIgnoreCase("."):false)){
								datoPLU[10]="";
							}
							if(datoPLU[11] == null || ((datoPLU[11]!=null)?datoPLU[11].equalsIgnoreCase("."):false)){
								datoPLU[11]="";
							}
							if(datoPLU[12] == null || ((datoPLU[12]!=null)?datoPLU[12].equalsIgnoreCase("."):false)){
								datoPLU[12]="";
							}
							if(datoPLU[13] == null || ((datoPLU[13]!=null)?datoPLU[13].equalsIgnoreCase("."):false)){
								datoPLU[13]="";
							}
							if(datoPLU[14] == null || ((datoPLU[14]!=null)?datoPLU[14].equalsIgnoreCase("."):false)){
								datoPLU[14]="";
							}
							if(datoPLU[15] == null || ((datoPLU[15]!=null)?datoPLU[15].equalsIgnoreCase("."):false)){
								datoPLU[15]="";
							}
							if(datoPLU[16] == null || ((datoPLU[16]!=null)?datoPLU[16].equalsIgnoreCase("."):false)){
								datoPLU[16]="";
							}
							if(datoPLU[17] == null || ((datoPLU[17]!=null)?datoPLU[17].equalsIgnoreCase("."):false)){
								datoPLU[17]="";
							}
							
							// The ten fields are joined without separators, trimmed, then split by
							// UtlGeneral into lines of the width stored in ModeloDatos[5][2][9],
							// with at most TextosLibres.MAX_RENGLONES_TXT_LIBRES lines.
							String receta = datoPLU[8] + datoPLU[9] + datoPLU[10] + datoPLU[11] + datoPLU[12] + datoPLU[13] + datoPLU[14] + datoPLU[15] + datoPLU[16] + datoPLU[17];
							receta = receta.trim();
							//descomponer en renglones
							String[] renglones = UtlGeneral.descomponerStringEnRenglones(receta, Integer.parseInt(ModeloDeDatos.ModeloDatos[5][2][9]), TextosLibres.MAX_RENGLONES_TXT_LIBRES);
							//grabar receta y obtener codigo
							codTxtLibre = addupdateRecete(renglones,verifRece);

						}

						//////////////////////
						// SECCIONES
						///////////////////////
						if(!(cx.validarExistencia("SELECT * FROM Secciones WHERE codSeccion = "+valorEntero(datoPLU[7]), debug)))
							addupdateSeccion(datoPLU);
						
						// Insercion del PLU.
						String[][] clave = {{"nroPLU",null},{"INT",null},{"",null},{datoPLU[0],null},new String[2]};
						// Field 3 equal to "0" gives type "N"; anything else, including empty,
						// gives "P".
						String tipo="P";
						if(datoPLU[3] != null && datoPLU[3].equalsIgnoreCase("0")){
							tipo = "N";
						}
						
						String precio="0";
						try{
							// Field 4 holds the price in hundredths: "123450" becomes 1234.5. A
							// parse failure prints the trace and keeps the price "0".
							precio=String.valueOf(new Double(datoPLU[4])/divisor);
						}catch (Exception e) {
							e.printStackTrace();
						}
						
						// Splits on either separator, so the digit count of the integer part can
						// be measured whichever separator the text uses.
						String[] precioEntero = precio.split("\\.|,");
									
						int entero = precioEntero[0].length();
						
						String precioAnterior = "0";
						
						// Integer parts of five or six digits lose one or two decimals: 12345.67
						// becomes "12345.7" with precioAnterior "1", and 123456.78 becomes
						// "123457" with "2". Four or fewer digits keep the value as is with "0".
						// String.format follows the default locale, so the rounded text may
						// contain a comma.
						if(entero <= 4){
							precioAnterior = "0";
						}
						
						else if(entero == 5){
							precio = String.format("%.1f", Double.parseDouble(precio.replace(',', '.')));
							precioAnterior = "1";
						}
						
						else if(entero == 6){
							precio = String.format("%.0f", Double.parseDouble(precio.replace(',', '.')));
							precioAnterior = "2";
						}
						
						String vencimiento = "0";
						// Empty expiry and tare fields default to "0"; non-empty values are stored
						// as read, without trimming.
						if(datoPLU[5].length() > 0){
							vencimiento = datoPLU[5]; 
						}
						
						String tara = "0";
						if(datoPLU[18].length() > 0){
							tara = datoPLU[18]; 
						}
						
						
						String etiqueta=ModeloDeDatos.impCH01_etiqueta_simple;
						String imprimeFecha="1";
						// Field 19 equal to "1" prints the date, an empty field suppresses it, and
						// any other value keeps the default "1".
						if(datoPLU[19].equalsIgnoreCase("1")){
							imprimeFecha = "1";
                        }else if(datoPLU[19].equalsIgnoreCase("")){
                                imprimeFecha = "0";
                        }
						
						String codTabla="0";
						String codImagenNutricional="0";
						
						// Si esta la marca S se inserta la tabla Nutricional --> etiqueta doble
						if(datoPLU[20] != null && datoPLU[20].trim().equalsIgnoreCase("S")){
							etiqueta=ModeloDeDatos.impCH01_etiqueta_sin_logo;
							//5. insertar Tabla Nutricional (nro de tabla)
							codTabla = addupdateTabla(datoPLU,verifTIN);
							
							//OBTENGO LA CANTIDAD DE IMAGENES ASIGNADAS/ACTIVADAS
							int totalImagenes = totalImagenesAsignadas();
							// Field 44 carries the image size with any "m" removed, so "30m"
							// becomes "30". totalImagenes is counted from codImagen before
							// setearImagen shifts it, so it equals the number of active flags set
							// while the table was built.
							String numeroImagen = datoPLU[44].replaceAll("m","").trim();
							//CONTROL PARA COLOCAR O NO LA IMAGEN/SELLO
							codImagenNutricional = setearImagen(numeroImagen);
							// setearImagen returns "0" when the size is empty or no flag is set,
							// and that selects the label without logo.
							if(codImagenNutricional.equals("0")){
								etiqueta=ModeloDeDatos.impCH01_etiqueta_sin_logo;
							}else{
								etiqueta=ModeloDeDatos.impCH01_etiqueta_doble;
							}
							
							//si hay tres imagenes y elige el tamaño 15
							if(totalImagenes == 3 && numeroImagen.equals("15")){
								etiqueta=ModeloDeDatos.impCH01_etiqueta_doble_2;
							}
							
							//si hay tres imagenes y elige el tamaño 20
							else if(totalImagenes == 3 && numeroImagen.equals("20")){
								etiqueta=ModeloDeDatos.impCH01_etiqueta_doble_2;
							}
							
							//si hay tres imagenes y elige el tamaño 25
							else if(totalImagenes == 3 && numeroImagen.equals("25")){
								etiqueta=ModeloDeDatos.impCH01_etiqueta_doble_2;
							}
							
							//si hay mas de dos imagenes y elige el tamaño 30
							else if(totalImagenes > 2 && numeroImagen.equals("30")){
								etiqueta=ModeloDeDatos.impCH01_etiqueta_triple;
							}
							//si hay mas de dos imagenes y elige el tamaño 39
							else if(totalImagenes > 2 && numeroImagen.equals("39")){
								etiqueta=ModeloDeDatos.impCH01_etiqueta_triple;
							}
							
						}
						
						// Names, types and values are matched by position, so the three rows must
						// stay aligned. codImagen is stored as text because the shifted code can
						// be far longer than an int: size 15 appends 25 zeros.
						String[][] datos = {{"nroPLU","codSeccion", "codFamilia", "nomPLU", "dscPLU", "codPLU", "tpoPLU", "valorFijo", "precio",
							"precioAlt", "precioAnterior", "impuesto1", "impuesto2", "taraPreempaque","taraPublico",
							"codEtiqueta", "codReceta", "codNutricional", "vencimiento", "nroPLUasociado", "imprimirEnv", "codImagen",
							"dec1", "dec2", "dec3", "str1", "str2", "str3",
							"activo", "stock", "codIVA", "codImpInterno", "unico", "negativo", "abierto", "ptoRep", "ACTIVODS", "OFERTA", null},
							{"INT","INT","INT","STRING","STRING", "STRING", "STRING", "DEC", "DEC",
							"DEC", "DEC", "DEC", "DEC", "DEC","DEC",
							"INT", "INT", "INT", "INT", "INT", "INT", "STRING",
							"DEC", "DEC", "DEC","STRING", "STRING", "STRING",
							"BOO", "DEC", "INT", "INT", "BOO", "BOO", "BOO", "DEC", "BOO", "BOO", null},
							{	datoPLU[0], datoPLU[7], "0", datoPLU[2].trim(), datoPLU[6].trim(), datoPLU[1], tipo, "0", precio,
								"0", precioAnterior, "0", "0", "0", tara,
								etiqueta, codTxtLibre, codTabla, vencimiento, "0", imprimeFecha, codImagenNutricional.trim(),
								"0", "0", "0", "", "", "",
								"true", "0", "0", "0", "false", "false", "false", "0", "false", "false", null}, new String[39]};
						
						// Upsert keyed on field 0 exactly as read, followed by the PLU's change
						// record.
						cx.insertarModificar("PLUs", clave, datos, debug);
						
						// Generar novedad del PLU insertado/modificado.
						String[] cod2 = new String[3];
						cod2[0] = datoPLU[0];
						cod2[1] = "0";
						cod2[2] = "0";
						ModeloDeDatos.generarNovedad(cx, 10, 9, cod2, "", debug);
						
                    		// Only rows that reach this point count as imported PLUs; rows that
                    		// throw are printed and skipped without moving the bar.
                    		cantPLUs1 = cantPLUs1 + 1;
		            
                    		porcentaje = porcentaje + porcentajeAvance;
                    		// The bar label shows i+1, one more than the line just processed.
                    		barraImportacion.valorizaBarra((int)porcentaje, txtImp[1][Idiomas.IDIOMA] + (i+1) + "...");
                    }
                }catch(Exception ex){ex.printStackTrace();}
				
			}
			// cierro ventana de progreso
			barraImportacion.cerrar();
			// escribo mensaje
			UtlGeneral.escribirMensajeEnConsola("Se importaron " + (cantPLUs1 + cantDeptos1+ cantRecetas1) + " registros" + " desde CH01 Generico", 0, 0, true);
			
			//COPIO EL ARCHIVO IMPORTADO A LA CARPETA DE BACKUP
			if(ModeloDeDatos.impCH01_backup && ModeloDeDatos.impCH01_path_backup.length() > 0){
				// The backup name carries the current minute, so two imports within the same
				// minute target the same file name.
				String archivoExp = ModeloDeDatos.impCH01_path_backup + "/" + Fechas.obtenerFecha("yyyy-MM-dd_HH-mm") + "-backup-generico.txt";
				try {
					ComArchivo.copiarArchivo(new File(ModeloDeDatos.impCH01_path), new File(archivoExp));
					UtlGeneral.escribirMensajeEnConsola("Archivo " + archivoExp + " copiado satisfactoriamente", 0, 0, true);
				} catch (Exception e) {
					UtlGeneral.escribirMensajeEnConsola("El archivo " + archivoExp + " no se pudo copiar!!!", 0, 0, true);
					e.printStackTrace();
				}
			}
			
			// cantLineas in this message is the number of lines read, not the number of PLUs
			// stored.
			ModeloDeDatos.log.info("Finalizo la transmisión CH01 Generico con " + cantLineas + " registros importados, con " + cantDeptos1 + " departamentos, " + 
					cantPLUs1 + " PLUs y " + cantRecetas1 + " recetas, habiendo optimizado " + cantRecOptimizadas1 + " recetas");
			
			cantPLUs = cantPLUs + cantPLUs1;
			cantRecetas = cantRecetas + cantRecetas1;
			cantDeptos = cantDeptos + cantDeptos1;
			cantRecOptimizadas = cantRecOptimizadas + cantRecOptimizadas1;
			cantidadDeLineas = cantidadDeLineas + cantLineas;
			
		}
		
		
		//LEO LAS LINEAS DEL CH01 METTLER
		if(ModeloDeDatos.impCH01_path_mettler.length() > 0){
			int cantPLUs2 = 0;
			int cantRecetas2 = 0;
			int cantDeptos2 = 0;
			int cantRecOptimizadas2 = 0;
			// Lines are counted and read by index just as for the generic file. The counters here
			// are local, so this pass reports only its own numbers.
			int cantLineas = ComArchivo.contarLineasArchivo(ModeloDeDatos.impCH01_path_mettler, 1, 0) - 1;
			String[][] txtImp = {{"Leyendo archivo Mettler... este proceso puede llevar unos minutos","Reading Mettler file... please wait","Lendo arquivo Mettler...este procedimento pode demorar alguns minutos"},
					{"Importando Mettler fila ", "Importing Mettler row ", "Importando linha Mettler"}};
			GuiBarraProceso barraImportacion = new GuiBarraProceso(Ventana.frame, Idiomas.IDIOMA);
			Thread hilo = new Thread(barraImportacion);
			hilo.setPriority(Thread.MAX_PRIORITY);
			hilo.start();
			double porcentajeAvance = 0;
			double porcentaje = 0;
			porcentajeAvance = 100.0/cantLineas;
			barraImportacion.valorizaBarra((int)porcentaje, txtImp[0][Idiomas.IDIOMA]);
			
			for(int i=1;i<=cantLineas;i++){
				if(debug)System.out.println("-----------------------------------------------------");
				String linea = ComArchivo.leerArchivo(ModeloDeDatos.impCH01_path_mettler, i, i);
				if(debug)System.out.println(linea);
				if(debug)System.out.println("-----------------------------------------------------");
				try{
					String codDepto ="";
					String codPLU ="";
					String nomPLU ="";
					String dscPLU ="";
					String vencimiento ="";
					String precioEntero ="";
					String precioDecimal ="";
					String sinUso ="";
					String tipoPLU ="";
					
					// Fixed-width layout: department 0-2, PLU 2-7, name 7-37, description 37-67,
					// expiry at 67, price integer 68-73, decimals 73-75, 75-77 not used, type at
					// 77. A line shorter than 78 characters throws, and the catch skips it without
					// advancing the bar.
					codDepto = linea.substring(0, 2);
					codPLU = linea.substring(2, 7);
					if(codPLU.equals("121")){
						System.out.println("");
					}
					nomPLU = linea.substring(7, 37);
					dscPLU = linea.substring(37, 67);
					vencimiento = linea.substring(67, 68);
					precioEntero = linea.substring(68, 73);
					precioDecimal = linea.substring(73, 75);
					sinUso = linea.substring(75, 77);
					tipoPLU = linea.substring(77, 78);		
					
					//Pasaje básico de datos
					if(tipoPLU.equalsIgnoreCase("0")){
						tipoPLU = "P";
					}else{
						tipoPLU = "N";
					}
					
					
					//////////////////////
					// SECCIONES
					///////////////////////
					if(!(cx.validarExistencia("SELECT * FROM Secciones WHERE codSeccion = "+valorEntero(codDepto), debug))){
						// A missing department is created with the name "Depto. NN" and default
						// prices and taxes, then counted in this pass's department total.
						String[][] clavemet = {{"codSeccion",null},{"INT",null},{"",null},{codDepto,null},new String[2]};
						String[][] datosmet = {{"codSeccion","dscSeccion", "precioDefault",
								"precioMaximo", "codIVA", "codImpInterno", "unico", "negativo", "codImagen", null},
								{"INT", "STRING", "DEC", "DEC", "INT", "INT", "BOO", "BOO", "INT", null},
								{codDepto, "Depto. " + codDepto, "0", "0", "0", "0", "false", "false", "0", null},
								new String[10]};
						cx.insertarModificar("Secciones", clavemet, datosmet, debug);
						// Generar novedad del depto insertado/modificado.
						String[] cod = new String[3];
						cod[0] = codDepto;
						cod[1] = "0";
						cod[2] = "0";
						ModeloDeDatos.generarNovedad(cx, 10, 0, cod, "", debug);
						cantDeptos2 = cantDeptos2 + 1;
						}
					
					// Insercion de los PLUs.
					String[][] clave = {{"nroPLU",null},{"INT",null},{"",null},{codPLU,null},new String[2]};
					
					String precio="0";
					try{
						// The price is the two fixed fields joined with a dot, so "00123" and "45"
						// give "00123.45". No divisor is applied here.
						precio=new StringBuilder(String.valueOf(precioEntero)).append(".").append(precioDecimal).toString();
					}catch (Exception e) {
						e.printStackTrace();
					}
					String tara = "0";
					
					//etiqueta tag  o simple
					String etiqueta=ModeloDeDatos.impCH01_etiqueta_simple;
					
					
						// PLUs from this file carry no recipe, table or image, and always use the
						// simple label with tare "0".
						String[][] datos = {{"nroPLU","codSeccion", "codFamilia", "nomPLU", "dscPLU", "codPLU", "tpoPLU", "valorFijo", "precio",
							"precioAlt", "precioAnterior", "impuesto1", "impuesto2", "taraPreempaque","taraPublico", "codEtiqueta", "codReceta",
							"codNutricional", "vencimiento", "nroPLUasociado", "imprimirEnv", "codImagen",
							"dec1", "dec2", "dec3", "str1", "str2", "str3", "activo", "stock", "codIVA",
							"codImpInterno", "unico", "negativo", "abierto", "ptoRep", "activoDS", "oferta", null},
							{"INT","INT","INT","STRING","STRING","STRING","STRING","DEC","DEC","DEC","DEC","DEC","DEC","DEC","DEC","INT","INT","INT","INT","INT","INT","INT","DEC","DEC","DEC","STRING","STRING","STRING","BOO","DEC","INT","INT","BOO","BOO","BOO","DEC","BOO","BOO",null},
							{codPLU,codDepto,"0",nomPLU.trim(),dscPLU.trim(),codPLU,tipoPLU,"0",precio,"0","0","0","0","0",tara,etiqueta,"0","0",vencimiento,"0","0","0","0","0","0","","","","true","0","0","0","false","false","false","0","false","false",null},
							new String[39]};
					
					cx.insertarModificar("PLUs", clave, datos, debug);
					
					// Generar novedad del PLU insertado/modificado.
					String[] cod2 = new String[3];
					cod2[0] = codPLU;
					cod2[1] = "0";
					cod2[2] = "0";
					ModeloDeDatos.generarNovedad(cx, 10, 9, cod2, "", debug);
					
						cantPLUs2 = cantPLUs2 + 1;
                        // Progress advances only after the PLU and its change record are written.
                        porcentaje = porcentaje + porcentajeAvance;
                        barraImportacion.valorizaBarra((int)porcentaje, txtImp[1][Idiomas.IDIOMA] + (i+1) + "...");
                }catch(Exception ex){ex.printStackTrace();}
				
			}
			// cierro ventana de progreso
			barraImportacion.cerrar();
			// escribo mensaje
			UtlGeneral.escribirMensajeEnConsola("Se importaron " + (cantPLUs2 + cantDeptos2 + cantRecetas2) + " registros" + " desde CH01 Mettler", 0, 0, true);
			
			//COPIO EL ARCHIVO IMPORTADO A LA CARPETA DE BACKUP
			if(ModeloDeDatos.impCH01_backup && ModeloDeDatos.impCH01_path_backup.length() > 0){
				// Backup follows the same rule as the generic file, with a different suffix, so
				// both backups of one import can share the timestamp.
				String archivoExp = ModeloDeDatos.impCH01_path_backup + "/" + Fechas.obtenerFecha("yyyy-MM-dd_HH-mm") + "-backup-mettler.txt";
				try {
					ComArchivo.copiarArchivo(new File(ModeloDeDatos.impCH01_path_mettler), new File(archivoExp));
					UtlGeneral.escribirMensajeEnConsola("Archivo " + archivoExp + " copiado satisfactoriamente", 0, 0, true);
				} catch (Exception e) {
					UtlGeneral.escribirMensajeEnConsola("El archivo " + archivoExp + " no se pudo copiar!!!", 0, 0, true);
					e.printStackTrace();
				}
			}
			
			ModeloDeDatos.log.info("Finalizo la transmisión CH01 Mettler con " + cantLineas + " registros importados, con " + cantDeptos2 + " departamentos, " + 
					cantPLUs2 + " PLUs y " + cantRecetas2 + " recetas, habiendo optimizado " + cantRecOptimizadas2 + " recetas");
			
			cantPLUs = cantPLUs + cantPLUs2;
			cantRecetas = cantRecetas + cantRecetas2;
			cantDeptos = cantDeptos + cantDeptos2;
			cantRecOptimizadas = cantRecOptimizadas + cantRecOptimizadas2;
			cantidadDeLineas = cantidadDeLineas + cantLineas;
			
		}
		
		//MUESTRO ESTADISTICAS
		if(ModeloDeDatos.impCH01_path.length() == 0 && ModeloDeDatos.impCH01_path_mettler.length() == 0){
			// Neither path set means nothing was read, and the user is told so.
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, 0, "No existe un archivo para importar datos", null);
		}else if(clase.length() > 0 && metodo.length() > 0){ 
			try {
				Object[] argumento = {argumentoGrupo};
				Class[] args = {String.class};
				Class c = Class.forName(clase);
				Method m = c.getDeclaredMethod(metodo, args);
				m.invoke(String[].class, argumento);
			} catch (Exception e) {
				if(ModeloDeDatos.consola) e.printStackTrace();
			}
			// Cleared so that a later import without a callback shows statistics instead.
			clase = "";
			metodo = "";
		}else{
			String[][] TXT_ESTARISTICA = {{"Estadísticas de importación","Statistics of import","Estatísticas de importação"},
					{"Cantidad de PLUs importados","PLUs imported","Quantidade de PLUs importados"},
					{"Cantidad de recetas importadas","Prescription imported","Quantidade de receitas importadas"},
					{"Cantidad de recetas optimizadas","Prescription optimized","Quantidade de receitas otimizadas"},
					{"Cantidad de departamentos creados","Department created","Quantidade de departamentos criados"},
					{"Total","Total","Total"}};
			int[][] tamanosGui = {{0}, {11, 0}, {1,1,1,1,1,1,1,1,1,1,0}, {0}};
			String[][][] parObj = new String[4][][];
            parObj[1] = new String[][]{{"0", "0", "1", "3", "0", GuiGenerica.IMG_INFO, "32", "32", "false"}};
            // The Total row adds PLUs, recipes, optimised recipes and departments, so a rewritten
            // recipe counts both as a recipe and as an optimised recipe.
            String[][] filasGui = {{"0","0","1","1", "0", TXT_ESTARISTICA[1][Idiomas.IDIOMA]},{"1","0","1","1","0", String.valueOf(cantPLUs)},
            		{"0","3","1","1","0", TXT_ESTARISTICA[2][Idiomas.IDIOMA]},{"1","3","1","1","0", String.valueOf(cantRecetas)},
					{"0","4","1","1","0", TXT_ESTARISTICA[3][Idiomas.IDIOMA]},{"1","4","1","1","0", String.valueOf(cantRecOptimizadas)},
					{"0","5","1","1","0", TXT_ESTARISTICA[4][Idiomas.IDIOMA]},{"1","5","1","1","0", String.valueOf(cantDeptos)},
					{"0","6","1","1","0", TXT_ESTARISTICA[5][Idiomas.IDIOMA],null,"BOLD",null},{"1","6","1","1","0", String.valueOf(cantPLUs + cantRecetas + cantRecOptimizadas + cantDeptos),null,"BOLD",null}};			
			parObj[2] = filasGui;
			String[] opcGen = {TXT_ESTARISTICA[0][Idiomas.IDIOMA], String.valueOf(1), "0", "0", ""};
			@SuppressWarnings("unused")
			GuiGenerica guiGen=new GuiGenerica(Ventana.frame,Idiomas.IDIOMA,tamanosGui,parObj,null,null,opcGen,true);
		} 
		
		// Set in every outcome, including when no file was configured.
		ModeloDeDatos.seHizoImportacion = true;
	}
	/**
	 * addupdateSeccion: inserta o modifica la seccion del PLU
	 * @param String[] datoPLU: arreglo de datos del PLU
	 */
	
	public void addupdateSeccion(String[] datoPLU){
		
		// Creates or overwrites section datoPLU[7] with default prices and taxes, records the
		// change and counts it. run calls it only after validarExistencia reports that the section
		// is missing.
		String[][] clavedep = {{"codSeccion",null},{"INT",null},{"",null},{datoPLU[7],null},new String[2]};
		String[][] datosdep = {{"codSeccion","dscSeccion", "precioDefault",
			"precioMaximo", "codIVA", "codImpInterno", "unico", "negativo", "codImagen", null},
			{"INT", "STRING", "DEC", "DEC", "INT", "INT", "BOO", "BOO", "INT", null},
			{datoPLU[7], "Depto. " + datoPLU[7], "0", "0", "0", "0", "false", "false", "0", null},
			new String[10]};
		cx.insertarModificar("Secciones", clavedep, datosdep, debug);
		// Generar novedad del depto insertado/modificado.
		String[] cod = new String[3];
		cod[0] = datoPLU[7];
		cod[1] = "0";
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 0, cod, "", debug);
		cantDeptos1 = cantDeptos1 + 1;
			
		
	}
	
	/**
	 * espacioDisponibleTabla: valida si hay espacio disponible para almacenar una tabla nutricional
	 * @param String[] datos: Arreglo de datos del registro a insertar
	 * @return boolean : si hay espacio o no
	 */
	private boolean espacioDisponibleTabla(String[] datoPLU, String nroCodText) {
		boolean respuesta = true; 
		
		// Only a PLU with no stored table and the "S" mark needs a new code. If the last code plus
		// one exceeds the limit in ModeloEntidades[24][4], there is no room: a limit of 500 with
		// last code 500 gives 501 and returns false.
		if(nroCodText == null || nroCodText.equals("") || nroCodText.equals("0")){
        	//Cantidad de tablas nutricionales grabadas
    		if(datoPLU[20]!=null && datoPLU[20].trim().equalsIgnoreCase("S")){
    			int codigoTabla = cx.obtenerUltimoNro("codTabla", "Tablas", debug) + 1;
    			//Cantidad máxima de tablas nutricionales
    			String cantidadMaxima = ModeloDeDatos.ModeloEntidades[24][4].trim();
    			if(codigoTabla > Integer.valueOf(cantidadMaxima)){
    				respuesta = false;
    			}
    		}
    	}
		
		return respuesta;
	}
	
	/**
	 * espacioDisponibleTexto: valida si hay espacio disponible para almacenar los ingredientes
	 * @param String[] datos: Arreglo de datos del registro a insertar
	 * @return boolean : si hay espacio o no
	 */
	private boolean espacioDisponibleTexto(String[] datoPLU, String nroCodText) {
		boolean respuesta = true; 
		
		// Same rule for recipe text: only a PLU with no recipe code and a recipe field longer than
		// one character is checked, against the limit in ModeloEntidades[5][4].
		if(nroCodText == null || nroCodText.equals("") || nroCodText.equals("0")){
        	if(datoPLU[8] != null && datoPLU[8].length() > 1){
        		int codigoTabla = cx.obtenerUltimoNro("codTxtLibre", "TextosLibres", debug) + 1;
    			//Cantidad máxima de textos libres
    			String cantidadMaxima = ModeloDeDatos.ModeloEntidades[5][4].trim();
    			if(codigoTabla > Integer.valueOf(cantidadMaxima)){
    				respuesta = false;
    			}        		
        	}
    	}
		
		return respuesta;
	}
	
	/**
	 * agregarTextosFijos: agrega los textos fijos necesarios para las filas de una tabla nutricional
	 */
	public static void agregarTextosFijos(){
		//Filas según CH01
		//Porcion
		String[][] clave = {{"codTexto",null},{"INT",null},{"",null},{"138",null},new String[2]};
		
		String[][] datos = {{"codTexto", "dscTexto", null},{"INT", "STRING", null}, 
			{"138","Porción", null},new String[3]};
	
		// Upserts Porción (138), %VD* (139) and Proteínas (103), reusing both arrays by setting
		// the key and the matching value before each write.
		cx.insertarModificar("TextosFijos", clave, datos, debug);
			
		
		//VD%
		clave[3][0] = "139";
		datos[2][0] = clave[3][0];
		datos[2][1] = "%VD*";
		cx.insertarModificar("TextosFijos", clave, datos, debug);
		
		
		//PROTEINA
		clave[3][0] = "103";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Proteínas";
		cx.insertarModificar("TextosFijos", clave, datos, debug);
		
	}
	
	public static String[] obtenerTextoHastaCaracterCH01(String texto, char caracter,int idxInicial){
        // Always 46 empty slots, indexes 0 to 45.
        String[] txt = {"","","","","","","","","","",
        		"","","","","","","","","","",
        		"","","","","","","","","","",
        		"","","","","","","","","","",
        		"","","","","",""};
        int idxTxt = 0;
        // Each character other than the separator is appended to the current slot, and each
        // separator moves to the next slot, so "12||ab" gives "12", "", "ab". Text after the 46th
        // field is dropped, and a null text throws.
        for(int i=idxInicial;i<texto.length() && idxTxt < txt.length;i++){
            if(texto.charAt(i)!= caracter){
              txt[idxTxt] = txt[idxTxt] + texto.charAt(i);
            }else idxTxt++;
        }
        return txt;
    }

	/**
	 * imagenEtiquetadoFrontal: enciende en codImagen la imagen de etiquetado frontal que corresponda al texto fijo
	 * @return Integer: codigo de imagen acumulado
	 */
	public static Integer imagenEtiquetadoFrontal(String codTextoFijo, String cantidadPorcion, String vEnergetico, String porcion, String vD){
		//CONTROL DE VALORES
		int codTextoFijoI;
		Double cantidadPorcionDouble;
		Double vEnergeticoDouble;
		Double porcionDouble;
		// All four numbers must parse, with a comma accepted as the decimal separator. Otherwise
		// codImagen is returned unchanged, so an empty portion blocks every rule, not only the
		// calorie one.
		try {
			codTextoFijoI = Integer.parseInt(codTextoFijo);
			cantidadPorcionDouble = new Double(cantidadPorcion.replaceAll(",", "."));
			vEnergeticoDouble = new Double(vEnergetico.replaceAll(",", "."));
			porcionDouble = new Double(porcion.replaceAll(",", "."));
		} catch (Exception e) {
			return codImagen;
		}
		
		
		switch (codTextoFijoI) {
		case 0:
			//CALORIAS
			//%V.D. = Calorías * 100 / Porción (si la porción está en blanco no hay IMAGEN de CALORÍA! )
			//Si %V.D. es mayor o igual a 275 y las grasas totales o grasas saturadas o azúcares están encendidas TAMAÑO 56 ENCENDIDO
			if(!porcionDouble.equals(0d)){
				// 180 kcal over a 60 g portion gives 300, which is at least 275, so the calorie
				// flag (10000) is added, but only when the total fat (10), saturated fat (100) or
				// sugar (1) flag is already set.
				if(((vEnergeticoDouble/porcionDouble)*100)>=275){
					if(existeImagenActiva(ET_FRONTAL_GRASAS_TOTALES_56x56) || existeImagenActiva(ET_FRONTAL_GRASAS_SATURADAS_56x56) || existeImagenActiva(ET_FRONTAL_AZUCARES_56x56)){
						codImagen = codImagen + valorPosicionImagenETFrontal(ET_FRONTAL_CALORIAS_56x56);
					}
				}
			}
			break;
		case 104:
			//GRASAS TOTALES
			//%VD = (grasaT * 9 * 100)/caloría (no contempla porción)
			//Si %VD>=30% enciende tamaño 56.(positivo.)
			if(!vEnergeticoDouble.equals(0d)){
				// Energy from fat at 9 kcal per gram divided by total energy: 12 g and 300 kcal
				// give 0.36, which is at least 0.3, so 10 is added.
				Double vD2 = ((cantidadPorcionDouble * 9)/vEnergeticoDouble);
				if(vD2>=0.3){
					codImagen = codImagen + valorPosicionImagenETFrontal(ET_FRONTAL_GRASAS_TOTALES_56x56);
				}
			}
			break;
		case 105:
			//GRASAS SATURADAS
			//%VD = (grasaSat * 9 * 100)/caloría (no contempla porción)
			//Si %VD>=10% enciende tamaño 56 (positivo)
			if(!vEnergeticoDouble.equals(0d)){
				// Same ratio with a 0.1 threshold: 4 g and 300 kcal give 0.12, so 100 is added.
				Double vD2 = ((cantidadPorcionDouble * 9)/vEnergeticoDouble);
				if(vD2>=0.1){
					codImagen = codImagen + valorPosicionImagenETFrontal(ET_FRONTAL_GRASAS_SATURADAS_56x56);
				}
			}
			break;
		case 108:
			//SODIO
			//Si cantidad >= al Total de la caloría o el %VD>=300 enciende tamaño 56.(negativo)
			if(cantidadPorcionDouble >= vEnergeticoDouble || (!porcionDouble.equals(0d) && ((cantidadPorcionDouble/porcionDouble)*100)>=300)){
				codImagen = codImagen + valorPosicionImagenETFrontal(ET_FRONTAL_SODIO_56x56);
			}
			break;
		case 140:
			//AZUCARES
			//%VD = (azucar * 4 * 100)/caloría  (no contempla porción)
			//Si %VD>=10% enciende tamaño 56.(positivo)
			if(!vEnergeticoDouble.equals(0d)){
				// At 4 kcal per gram, 8 g over 300 kcal gives 0.107, which is at least 0.1, so 1
				// is added.
				Double vD2 = ((cantidadPorcionDouble * 4)/vEnergeticoDouble);
				if(vD2>=0.1){
					codImagen = codImagen + valorPosicionImagenETFrontal(ET_FRONTAL_AZUCARES_56x56);
				}
			}
			break;
		default:
			break;
		}
		
		// Each rule adds its weight at most once per call. addupdateTabla resets codImagen and
		// calls each code once, so every digit stays 0 or 1 and the value is at most 11111.
		return codImagen;
	}
	
	//OBTENGO EL VALOR DE LA POSICION
	public static Integer valorPosicionImagenETFrontal(Integer pos){
		/* Devuelve la potencia de 10 que corresponde a la posicion,
		 * contada desde la posicion final reservada.
		 * */
		int valor = 0;
		// Ten raised to the distance from position 99: 98 gives 10 and 95 gives 10000. This class
		// only passes positions 95 to 99, giving weights 1 to 10000.
		valor = (int) (Math.pow(10, (POSICION_FINAL_RESERVADA - pos)));
		return valor;
	}
	
	//CONSULTO SI LA POSICION ESTA ACTIVA
	public static boolean existeImagenActiva(Integer pos){
		/*CONOZCO SI EXISTE ESA IMAGEN.
		* Recibe la posicion!
		* Devuelve si esta activa o no!
		* */
		boolean bandera = false;
		
		// Digit index counted from the right of codImagen. With codImagen 110 and position 98, the
		// index is 1 and the second-last digit is '1', so the result is true. A number with too
		// few digits means the flag is off.
		int valor = (POSICION_FINAL_RESERVADA - pos);
		String codImagenString = codImagen.toString();
		
		//BUSCO LA POSICION 0,1 EN LA STRING
		int inicioCorte = codImagenString.length() - valor - 1;
		int finCorte = inicioCorte + 1;
		
		if(codImagenString.length() > valor){
			//SI EXISTE CONSIDERO VALOR
			String valorPosicion = codImagenString.substring(inicioCorte, finCorte);
			if(valorPosicion.equals("1")) bandera = true;
		}
		
		return bandera;
	}
	
	public static boolean controlTamanioImagen(){
		// True when more than one flag digit is set; 110 has two.
		boolean bandera = false;
		String codImagenString = codImagen.toString();
		char[] codImagenCharArray = codImagenString.toCharArray();
		int cont = 0;
		for(char c : codImagenCharArray){
			if(c=='1') cont++;
		}
		
		//RECONTROL DE TAMAÑO SEGUN CODIGO IMAGEN
		if(cont > 1) bandera = true;
		
		return bandera;
	}
	
	//CANTIDAD DE IMAGENES ACTIVAS
	public static int totalImagenesAsignadas(){
		/*TOTAL DE IMAGENES ACTIVADAS.
		* */
		String codImagenString = codImagen.toString();
		char[] codImagenCharArray = codImagenString.toCharArray();
		int cont = 0;
		for(char c : codImagenCharArray){
			if(c=='1') cont++;
		}
		return cont;
	}
	
	//AGREGA LA IMAGE AL CODIGO DEL PLU
	public static String setearImagen(String numeroImagen){
		/*AGREGAMOS LA CIFRA EN EL RANGO CODIGO IMAGEN!
		 * Cada tamaño de imagen desplaza 5 digitos el valor cargado.
		 * */
		String imagen = String.valueOf(codImagen);
		
		try {
			// An empty size or no active flag returns "0". A number not listed, such as 56, keeps
			// the flags unshifted, and a non-numeric size prints a message and also returns them
			// unshifted.
			if(numeroImagen.equals("") || codImagen == 0) numeroImagen="0";
			int numero = Integer.parseInt(numeroImagen);
			switch (numero) {
			case 0:
				//NINGUNO ACTIVO
				imagen = "0";
				break;
			case 15:
				imagen = imagen + "00000" + "00000" + "00000" + "00000" + "00000";
	
				break;
			case 20:
				imagen = imagen + "00000" + "00000" + "00000" + "00000";
				break;
			case 25:
				imagen = imagen + "00000" + "00000" + "00000";
				break;
			case 30:
				imagen = imagen + "00000" + "00000";
				break;
			case 39:
				imagen = imagen + "00000";
				break;
			default:
				break;
			}
		} catch (Exception e) {
			System.out.println("No tiene definido el numero de imagen");
		}
		
		
		
		
		return imagen;
	}

}
