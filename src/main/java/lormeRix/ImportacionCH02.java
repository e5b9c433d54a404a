/*
 * Imports a pipe-separated product file into the database on a background thread. importar stores
 * the connection and an optional follow-up class and method in static fields, then starts run. run
 * can first empty the product tables, then upserts one fixed text and reads the file line by line.
 * For each line it checks free space, builds recipe lines and a nutritional table when those
 * fields are present, creates the section if it is missing and upserts the PLU row, recording a
 * change through ModeloDeDatos.generarNovedad after these writes. Afterwards it can copy the file
 * to a backup folder, then either calls the follow-up method by reflection or shows a statistics
 * dialog.
 */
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
 * Each import runs on a fresh instance, so the per-instance counters start at zero, while the
 * connection and follow-up target sit in static fields shared by all instances.
 */
public class ImportacionCH02  implements Runnable {
	static boolean debug		= false;
	/**
	 * Set by importar and read later by run on the new thread, so they hold the values from the
	 * latest importar call.
	 */
	static ComConexion cx			= null;	
	static String clase				= "";
	static String metodo			= "";
	static String argumentoGrupo	= "0";	
	private static final Integer POSICION_FINAL_RESERVADA	=  99;
	private static final Integer ET_FRONTAL_CALORIAS_25x25					= 95;
	private static final Integer ET_FRONTAL_GRASAS_SATURADAS_25x25			= 96;
	private static final Integer ET_FRONTAL_SODIO_25x25						= 97;
	private static final Integer ET_FRONTAL_AZUCARES_25x25					= 98;
	private static final Integer ET_FRONTAL_GRASAS_TOTALES_25x25			= 99;

	/**
	 * Returns right after starting the thread, so the import is not finished when this returns;
	 * the follow-up method, when clase and metodo are non-empty, or
	 * ModeloDeDatos.seHizoImportacion mark its end.
	 */
	public static void importar(ComConexion conexion,String claseAejecutar,String metodoAejecutar,String grupo) {
		cx              = conexion;
		clase			= claseAejecutar;
		metodo			= metodoAejecutar;
		argumentoGrupo	= grupo;
		Thread hiloProceso = new Thread(new ImportacionCH02());
		hiloProceso.start();
	}

	/**
	 * Empties the PLU, free text, table, row and Recetas3600 tables and the Novedades entries with
	 * codEntidad 5 and 6; Secciones is not touched, so existing sections are reused by run.
	 */
	public void borarDatos() {
		String query;
		query = "DELETE FROM PLUs";
		cx.eliminarSql(query);

		query = "DELETE FROM Novedades WHERE codEntidad = 5";
		cx.eliminarSql(query);
		query = "DELETE FROM TextosLibres";
		cx.eliminarSql(query);

		query = "DELETE FROM Tablas";
		cx.eliminarSql(query);
		query = "DELETE FROM Filas";
		cx.eliminarSql(query);
		
		query = "DELETE FROM Novedades WHERE codEntidad = 6";
		cx.eliminarSql(query);
		query = "DELETE FROM Recetas3600";
		cx.eliminarSql(query);		
	}
	
	/**
	 * Upserts TextosFijos code 200 with the text "Porción:"; addupdateTabla points the first row
	 * of every nutritional table at code 200, which is why run calls this before any line is read.
	 */
	public static void agregarTextosFijos(){
		// Key spec rows are field names, types, operators, values and a custom row, each ended by
		// null; insertarModificar matches on this key.
		String[][] clave = {
				{"codTexto",null},		//nombre del campo
				{"INT",null},				//tipo de dato: INT, BOO, STRING
				{"",null},				//operador: "", ">="
				{"200",null},				//valor a usar
				{null,null}};//custom
		String[][] datos = {
				{"codTexto",
				"dscTexto",
				null
			},				//nombre del campo
				{"INT",
				"STRING",
				null
			},				//tipo de dato: INT, BOO, STRING
				{"200",
				"Porci\u00f3n:",
				null
			},				//valor a usar
				new String[3]		//custom
		};

		cx.insertarModificar("TextosFijos", clave, datos,debug);
	}

	/**
	 * Writes one Tablas header and eleven Filas rows for a PLU. A null, empty or "0" codtabla
	 * takes the highest codTabla plus one, e.g. highest 41 gives "42"; any other code is written
	 * over. The returned code goes into the PLU's codNutricional.
	 */
	public String addupdateTabla(String[] datoPLU,String codtabla) {
		//tabla
		String codTabla=codtabla;
		if ( codtabla == null || codtabla.equals("") || codtabla.equals("0")) {
			codTabla = String.valueOf(cx.obtenerUltimoNro("codTabla","Tablas",debug) + 1);
		}

		String[][] clavetn = { {"codTabla", null},  // nombre del campo			
				{"INT", null},         // tipo de dato: INT, BOO, STRING
				{"", null},            // operador: "", ">="
				{codTabla, null},   // valor a usar
				{null, null} };

		// cantFilas "11" matches the eleven rows written below; the other header values are fixed.
		String[][] datostn = { { "codTabla", 
			"dscTabla", 
			"codTxtTitulo", 
			"codTxtSubTitulo",
			"codTxtPie",
			"codTxtCol1",
			"codTxtCol2",
			"codTxtCol3",
			"cantFilas",
			"tpoTabla",
			"codTxtCol4",
			null}, // nombre del campo
			{"INT",
				"STRING",
				"INT",
				"INT",
				"INT",
				"INT",
				"INT",
				"INT",
				"INT",
				"INT",
				"STRING",
				null
			}, // tipo de dato: INT, BOO, STRING
			{codTabla,//codTabla
				"TN " + codTabla, //dscTabla
				"135", //codTxtTitulo
				"11", //codTxtSubTitulo
				"0", //codTxtPie
				"0", //codTxtCol1
				"138", //codTxtCol2
				"139", //codTxtCol3
				"11", //cantFilas
				"0", //tpoTabla
				"0",// codTxtCol4
				null
			}, // valor a usar
			new String[6]};

		cx.insertarModificar("Tablas", clavetn, datostn,debug);
		// generar novedad de la tabla
		String[] cod = new String[3];
		// The header's change entry uses {codTabla, "0", "0"}; each row below reuses this array
		// with its row number in slot 1.
		cod[0] = codTabla;
		cod[1] = "0";
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx,10,24,cod,"",debug);
		// filas
		String[][] clavef = { {"codTabla", "fila", null},  // nombre del campo			
				{"INT", "INT", null},                // tipo de dato: INT, BOO, STRING
				{"AND", "", null},                            // operador: "", ">="
				{codTabla, "1", null},   // valor a usar
				{null, null, null} };

		// Row 1 takes only field 22 as columna2; columna3 is empty here but later rows overwrite
		// it, and columna4 stays empty in every row.
		String[][] datosf = { { "codTabla", 
			"fila", 
			"codTxtColumna1",
			"columna2",
			"columna3",
			"columna4",
			null},
			{"INT",
				"INT",
				"INT",
				"STRING",
				"STRING",
				"STRING",
				null
			}, // tipo de dato: INT, BOO, STRING
			{codTabla,			//codTabla
				"1",			//fila
				"200",			//codTxtColumna1
				datoPLU[22] != null? datoPLU[22].trim():"",					//columna2
				"",				//columna3
				"",				//columna4
				null
			}, // valor a usar
			new String[7]};

		
		
		cx.insertarModificar("Filas", clavef, datosf,debug);
		// generar novedad de la fila
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx,10,25,cod,"",debug);
		
		// The row number lives in both the key and the data, so both are set from clavef[3][1];
		// updating only one would match one row number and store another. Rows 2 and 3 take fields
		// 23-26, rows 4 and 5 fields 39-42 and rows 6 to 11 fields 27-38, each pair as columna2
		// and columna3, with null turned into empty text.
		clavef[3][1] = "2";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "101";								//codTxtColumna1
		datosf[2][3] = datoPLU[23] != null? datoPLU[23].trim():"";					//columna2
		datosf[2][4] = datoPLU[24] != null? datoPLU[24].trim():"";					//columna3
		cx.insertarModificar("Filas", clavef, datosf,debug);
		
		// generar novedad de la fila
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx,10,25,cod,"",debug);
		
		clavef[3][1] = "3";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "102";								//codTxtColumna1
		datosf[2][3] = datoPLU[25] != null? datoPLU[25].trim():"";					//columna2 
		datosf[2][4] = datoPLU[26] != null? datoPLU[26].trim():"";					//columna3
		cx.insertarModificar("Filas", clavef, datosf,debug);

		// generar novedad de la fila
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx,10,25,cod,"",debug);
		
		clavef[3][1] = "4";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "141";								//codTxtColumna1
		datosf[2][3] = datoPLU[39] != null? datoPLU[39].trim():"";					//columna2 
		datosf[2][4] = datoPLU[40] != null? datoPLU[40].trim():"";					//columna3
		cx.insertarModificar("Filas", clavef, datosf,debug);

		// generar novedad de la fila
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx,10,25,cod,"",debug);
		
		clavef[3][1] = "5";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "140";								//codTxtColumna1
		datosf[2][3] = datoPLU[41] != null? datoPLU[41].trim():"";					//columna2 
		datosf[2][4] = datoPLU[42] != null? datoPLU[42].trim():"";					//columna3
		cx.insertarModificar("Filas", clavef, datosf,debug);

		// generar novedad de la fila
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx,10,25,cod,"",debug);
		
		clavef[3][1] = "6";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "103";								//codTxtColumna1
		datosf[2][3] = datoPLU[27] != null? datoPLU[27].trim():"";					//columna2 
		datosf[2][4] = datoPLU[28] != null? datoPLU[28].trim():"";					//columna3
		cx.insertarModificar("Filas", clavef, datosf,debug);

		// generar novedad de la fila
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx,10,25,cod,"",debug);
		
		clavef[3][1] = "7";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "104";								//codTxtColumna1
		datosf[2][3] = datoPLU[29] != null? datoPLU[29].trim():"";					//columna2 
		datosf[2][4] = datoPLU[30] != null? datoPLU[30].trim():"";					//columna3
		cx.insertarModificar("Filas", clavef, datosf,debug);

		// generar novedad de la fila
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx,10,25,cod,"",debug);
		
		clavef[3][1] = "8";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "105";								//codTxtColumna1
		datosf[2][3] = datoPLU[31] != null? datoPLU[31].trim():"";					//columna2 
		datosf[2][4] = datoPLU[32] != null? datoPLU[32].trim():"";					//columna3
		cx.insertarModificar("Filas", clavef, datosf,debug);

		// generar novedad de la fila
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx,10,25,cod,"",debug);
		
		clavef[3][1] = "9";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "106";								//codTxtColumna1
		datosf[2][3] = datoPLU[33] != null? datoPLU[33].trim():"";					//columna2 
		datosf[2][4] = datoPLU[34] != null? datoPLU[34].trim():"";					//columna3
		cx.insertarModificar("Filas", clavef, datosf,debug);

		// generar novedad de la fila
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx,10,25,cod,"",debug);
		
		clavef[3][1] = "10";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "107";								//codTxtColumna1
		datosf[2][3] = datoPLU[35] != null? datoPLU[35].trim():"";					//columna2 
		datosf[2][4] = datoPLU[36] != null? datoPLU[36].trim():"";					//columna3
		cx.insertarModificar("Filas", clavef, datosf,debug);
		
		// generar novedad de la fila
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx,10,25,cod,"",debug);
		
		// Row 11 is the last one, matching the cantFilas written in the header.
		clavef[3][1] = "11";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "108";								//codTxtColumna1
		datosf[2][3] = datoPLU[37] != null? datoPLU[37].trim():"";					//columna2 
		datosf[2][4] = datoPLU[38] != null? datoPLU[38].trim():"";					//columna3
		cx.insertarModificar("Filas", clavef, datosf,debug);

		// generar novedad de la fila
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx,10,25,cod,"",debug);
       
		return codTabla;
	}

	/**
	 * Stores recipe lines as free-text records under one code and mirrors them into Recetas3600. A
	 * null, empty or "0" code gets the highest codTxtLibre plus one; any other code is reused and
	 * counted as an optimized recipe. Returns the code for the PLU's codReceta.
	 */
	public String addupdateRecete(String[] renglones, String nroCodText){
		String codTxtLibre=nroCodText;
		String[] camposRec;
		String[] cod;
		if (nroCodText == null || nroCodText.equals("") || nroCodText.equals("0")) {
			codTxtLibre = String.valueOf(cx.obtenerUltimoNro("codTxtLibre", "TextosLibres", debug) + 1);
		}
		else
		{
			cantRecOptimizadas1++;
		}
		
		for(int j=0; j < renglones.length; j++){
			// Non-empty lines are stored with line numbers from 1; an empty or null line whose
			// record already exists is removed, so a recipe that got shorter loses its old tail.
			// The change entry for a removed line is generated before the delete.
			if(renglones[j]!=null && renglones[j].length() > 0){
				camposRec = new String[] {codTxtLibre, String.valueOf(j + 1),renglones[j]};
				ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 5, camposRec, true, debug);
				// generar novedad
				cod = new String[]{codTxtLibre, String.valueOf(j+1), "0"};
				ModeloDeDatos.generarNovedad(cx,10,5,cod,"",debug);
			} else if (ModeloDeDatos.obtenerRegistro(cx, 5, new String[] {codTxtLibre, String.valueOf(j + 1)}) != null) {
				cod = new String[] {codTxtLibre, String.valueOf(j + 1)};
				ModeloDeDatos.generarNovedad(cx, 0, 5, cod, "", debug);
				ModeloDeDatos.eliminarRegistro(cx, 5, cod, debug);
			}
		}
		// agregar recetas3600 solo si el primer renglon no es vacío
		if (renglones[0] != null && renglones[0].length()>0)
		{
			// Lines from index 1 on become "" so the concatenation below never yields the text
			// "null"; renglones needs at least five entries or the indexes below throw.
			for(int n=1; n< renglones.length;n++)
			{
				if(renglones[n]==null)
					renglones[n]="";
			}
			String[][] clave2 = { { "codReceta", null },  // nombre del campo			
					{ "INT", null },         // tipo de dato: INT, BOO, STRING
					{ "", null },            // operador: "", ">="
					{ String.valueOf(Integer.valueOf(codTxtLibre)),null }, // valor a usar
					{ null, null } };
			String[][] c3600 = { { "codReceta", 
				"parrafo1",
				"parrafo2",
				"parrafo3",
				null}, // nombre del campo
				{"INT",
					"STRING",
					"STRING",
					"STRING",
					null
				}, // tipo de dato: INT, BOO, STRING
				{String.valueOf(Integer.valueOf(codTxtLibre)),
					renglones[0]+renglones[1]+renglones[2]+renglones[3],
					renglones[4],
					"",
					null
				}, // valor a usar
				new String[5] };

			cx.insertarModificar("Recetas3600", clave2, c3600,debug);
			// Counts only recipes that reach Recetas3600, i.e. those whose first line is not
			// empty.
			cantRecetas1++;
		}
		
		return codTxtLibre;
	}
	
	/**
	 * Reads the PLU's current codReceta so a re-imported PLU keeps its text code; the result goes
	 * straight to addupdateRecete, which treats null, empty and "0" as no code.
	 */
	public String verificarReceta(String[] datos){
		String codReceta="";
		String query = "SELECT  codReceta FROM PLUs  where nroPLU = " + valorEntero(datos[0]);
		if (debug) {
			System.out.println(query);
		}
		codReceta = cx.obtenerString(query);
	
		return codReceta;
	}

	/**
	 * Same lookup for codNutricional, passed to addupdateTabla so an existing table is rewritten
	 * under its old code.
	 */
	public String verificarTabla(String[] datos){
		String codTabla="";
		String query = "SELECT  codNutricional FROM PLUs  where nroPLU = " + valorEntero(datos[0]);
		if (debug) {
			System.out.println(query);
		}
		codTabla = cx.obtenerString(query);
	
		return codTabla;
	}
	/**
	 * Totals for this run, used in the log line and added into the dialog counts;
	 * cantRecOptimizadas1 counts recipes written over an existing code.
	 */
	int cantPLUs1=0;
	int cantRecetas1=0;
	int cantDeptos1=0;
	int cantRecOptimizadas1=0;

	/**
	 * El método principal del programa importa datos de un archivo generico CH02 separado por '|'
	 */
	public void run() {
		LogiTegra.LOG("Se estan importadon el archivo.");
		// These locals feed the statistics dialog and stay zero when no generic file path is set.
		int cantidadDeLineas=0, cantPLUs=0, cantRecetas=0, cantDeptos=0, cantRecOptimizadas=0;
		if (ModeloDeDatos.impCH02_borrarDatos) {
			borarDatos();
		}	
		
		if (ModeloDeDatos.impCH02_path.length() > 0) {
			int i;
			int cantLineas;
			int divisor=100;
			agregarTextosFijos();
			cantLineas = ComArchivo.contarLineasArchivo(ModeloDeDatos.impCH02_path,1,0)-1;
			String[][] txtImp = {{"Leyendo archivo Generico... este proceso puede llevar unos minutos",
				"Reading Generic file... please wait",
				"Traducir"},
				{"Importando Generico fila ",
					"Importing Generic row ",
					"Traducir"}};
			// The progress bar runs on its own thread at top priority and is closed after the
			// loop.
			GuiBarraProceso barraImportacion = new GuiBarraProceso(Ventana.frame,Idiomas.IDIOMA);
			Thread hilo = new Thread(barraImportacion);
			hilo.setPriority(Thread.MAX_PRIORITY);
			hilo.start();	
			double porcentajeAvance=0;
			double porcentaje=0;
			// Percent per stored PLU, e.g. 200 lines give 0.5; the bar advances only for lines
			// stored without error, so skipped lines leave it below 100. With zero lines the step
			// is infinite but the loop body never runs.
			porcentajeAvance=100/((double)cantLineas);	
			barraImportacion.valorizaBarra((int)porcentaje,txtImp[0][Idiomas.IDIOMA]);
			// leo el archivo linea a linea y grabo los registros

			for (i=1; i<=cantLineas;i++) {
				if (debug )
					System.out.println("-----------------------------------------------------");
				String linea = ComArchivo.leerArchivo(ModeloDeDatos.impCH02_path,i,i);
				
				if (debug )
					System.out.println(linea);
				if (debug )
					System.out.println("-----------------------------------------------------");

				//---------------  Importacion del archivo seleccionado por el usuario --------------------------				

				String[] datoPLU;
				String plu="";
				try{

				// The -1 limit keeps trailing empty fields, so a line whose last columns are blank
				// still yields every column; a line with fewer columns makes later fixed indexes
				// (up to 43) throw, and the catch below logs the PLU and skips that line.
				datoPLU = linea.split("\\|", -1);
				// Saved before any other work so the catch below can name the PLU that failed.
				plu = datoPLU[0];
				if (datoPLU != null) {
					// Procesar el registro PLU 
					String codTxtLibre="0", codTabla="0";

					// Both space checks apply only when field 15 is "S"; if the next code would
					// pass the configured limit the loop stops for good, the remaining lines are
					// not imported, and the backup and statistics steps still follow.
					if(!espacioDisponibleTabla(datoPLU)){
						LogiTegra.LOG("Se quedo sin espacio de tablas nutricionales");
						GuiMensajes.abrirMensajeInfo(Ventana.frame, 0, "Deber\u00e1 depurar la base de datos, excede el limite de Tablas nutricionales", "Deber\u00e1 depurar la base de datos, excede el limite de Tablas nutricionales", null);
						 break;
					}
		
					if(!espacioDisponibleTexto(datoPLU)){
						LogiTegra.LOG("Se quedo sin espacio de Ingredientes");
						GuiMensajes.abrirMensajeInfo(Ventana.frame, 0, "Deber\u00e1 depurar la base de datos, excede el limite de Ingredientes", "Deber\u00e1 depurar la base de datos, excede el limite de Ingredientes", null);
						 break;
					}
					
					// A recipe is built only when field 8 has at least two characters. Fields
					// 9-18, 20 and 21 become empty when null or a single ".", then all are joined
					// with no separator and trimmed; field 19 is left out because it is read as
					// the tare.
					if (datoPLU[8] != null && datoPLU[8].length() > 1) 
					{
						if((datoPLU[9] == null || datoPLU[9] != null && datoPLU[9].equalsIgnoreCase("."))) datoPLU[9]="";
						if((datoPLU[10] == null || datoPLU[10] != null && datoPLU[10].equalsIgnoreCase("."))) datoPLU[10]="";
						if((datoPLU[11] == null || datoPLU[11] != null && datoPLU[11].equalsIgnoreCase("."))) datoPLU[11]="";
						if((datoPLU[12] == null || datoPLU[12] != null && datoPLU[12].equalsIgnoreCase("."))) datoPLU[12]="";
						if((datoPLU[13] == null || datoPLU[13] != null && datoPLU[13].equalsIgnoreCase("."))) datoPLU[13]="";
						if((datoPLU[14] == null || datoPLU[14] != null && datoPLU[14].equalsIgnoreCase("."))) datoPLU[14]="";
						if((datoPLU[15] == null || datoPLU[15] != null && datoPLU[15].equalsIgnoreCase("."))) datoPLU[15]="";
						if((datoPLU[16] == null || datoPLU[16] != null && datoPLU[16].equalsIgnoreCase("."))) datoPLU[16]="";
						if((datoPLU[17] == null || datoPLU[17] != null && datoPLU[17].equalsIgnoreCase("."))) datoPLU[17]="";
						if((datoPLU[18] == null || datoPLU[18] != null && datoPLU[18].equalsIgnoreCase("."))) datoPLU[18]="";
						if((datoPLU[20] == null || datoPLU[20] != null && datoPLU[20].equalsIgnoreCase("."))) datoPLU[20]="";
						if((datoPLU[21] == null || datoPLU[21] != null && datoPLU[21].equalsIgnoreCase("."))) datoPLU[21]="";
					
						
						String receta = (datoPLU[8]+datoPLU[9]+datoPLU[10]+datoPLU[11]+datoPLU[12]+datoPLU[13]+datoPLU[14]+datoPLU[15]+datoPLU[16]+datoPLU[17]+datoPLU[18]+datoPLU[20]+datoPLU[21]).trim();
				
						String[] renglones;
						// Wraps the recipe into lines of the width held in ModeloDatos[5][2][9],
						// at most TextosLibres.MAX_RENGLONES_TXT_LIBRES lines.
						renglones=UtlGeneral.descomponerStringEnRenglones(receta,Integer.parseInt(ModeloDeDatos.ModeloDatos[5][2][9]),TextosLibres.MAX_RENGLONES_TXT_LIBRES);
						codTxtLibre=addupdateRecete(renglones,verificarReceta(datoPLU));
	
					}	

					// The section from field 7 is created only when missing, so existing sections
					// keep their description; a non-numeric field 7 makes valorEntero throw and
					// the line is skipped.
					if (!cx.validarExistencia("SELECT * FROM Secciones WHERE codSeccion = " +valorEntero(datoPLU[7]), debug)){
					//--------------- Datos de Depto --------------------------
						addupdateSeccion(datoPLU);	
					//--------------- Fin  DEPARTAMENTO --------------------------
								
					}// fin del if validar existencia depto
					// maestra plu
					String[][] clave = { { "nroPLU", 
						null},    			//nombre del campo
						{"INT",null}, 		//tipo de dato: INT, BOO, STRING
						{"",null},  			//operador: "", ">="
						{datoPLU[0],null},	//valor a usar
						{null,null}};			// custom

					// Field 3 equal to "1" makes the type "N"; any other value gives "P".
					String tipo = "P";
					//Tipo  
					if (datoPLU[3]!=null && datoPLU[3].equals("1")) {
						tipo = "N";
					}

					double precioConvertido = 0;					
					String precio = "0";

					//                   Actualizamos Precio
					//************************************************** 
					try {
						// Field 4 is in hundredths: "12345" becomes 123.45. A value that does not
						// parse prints a stack trace and leaves the price at "0".
						precioConvertido = new Double( datoPLU[4]);
						precio =  (String.valueOf(precioConvertido / divisor));
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// Splitting on a dot or a comma isolates the integer digits whichever
					// separator the string holds.
					String [] precioEntero = precio.split("\\.|,");

					int entero = precioEntero[0].length();

					//Precio Anterior
					String precioAnterior = "0";

					// The integer digit count chooses precioAnterior and the decimals kept: up to
					// 4 digits keep the price with "0"; 5 digits round to one decimal with "1"
					// (12345.678 gives 12345.7); 6 digits round to none with "2" (123456.78 gives
					// 123457). Longer integer parts pass unchanged with "0".
					if (entero <= 4) { // 1234.4567		0000
						precioAnterior = "0";
					} else if (entero == 5) { // 12345.456		0001						
						precio = String.format("%.1f", Double.parseDouble(precio.replace(',', '.')));
						precioAnterior = "1";
					}else if(entero == 6){ // 123456.45			0002						
						precio = String.format("%.0f", Double.parseDouble(precio.replace(',', '.')));
						precioAnterior = "2";
					}

					//dias vencimiento.								
					String vencimiento ="0";  
					// Field 5 gives the expiry days and field 19 the tare; empty fields become
					// "0". split never yields null entries, so no null test is needed here.
					if (datoPLU[5].length() > 0) {
						vencimiento = datoPLU[5];
					}

					String tara ="0";
					if (datoPLU[19].length() > 0) {  
						tara = datoPLU[19];
					}

					// Label choice: the configured default, the second label when field 3 is "5",
					// and when field 22 holds data one of four table labels picked by the image
					// flag and field 3, overriding the earlier choice.
					String etiqueta = ModeloDeDatos.impCH02_etiqueta;
							
					// Producto Envasado
					if (datoPLU[3]!=null && datoPLU[3].equals("5")){
						etiqueta = ModeloDeDatos.impCH02_etiqueta_2; 
					}
		
					codTabla ="0";  
						
					// trim() never returns null, so the null test is always true; a blank
					// field 43 becomes "0". A non-numeric value makes Integer.valueOf
					// throw and the whole line is skipped.
					String codImagen = datoPLU[43].trim() != null ? !datoPLU[43].trim().equals("") ? datoPLU[43].trim() : "0" : "0";
					
					// An image code that parses to zero means no image; any other code is stored
					// with its characters reversed, e.g. "12" becomes "21". "00" counts as zero
					// and is stored as "00".
					boolean sinlogo=Integer.valueOf(codImagen) == 0;
					if(!sinlogo)
						codImagen = cambiarElOrden(codImagen);
					
					// tabla nutricional
					if(datoPLU[22] != null && !datoPLU[22].equals("")){						
							etiqueta = sinlogo ? ModeloDeDatos.impCH02_etiqueta_TIN_SINOCT : ModeloDeDatos.impCH02_etiqueta_TIN;
							
							// Producto Envasado
							if (datoPLU[3]!=null && datoPLU[3].equals("5")){
								etiqueta = sinlogo ? ModeloDeDatos.impCH02_etiqueta_TIN_ALT_SINOCT : ModeloDeDatos.impCH02_etiqueta_TIN_ALT;
							}							
						// codTabla stays "0" when field 22 is empty, so the PLU gets no
						// nutritional table.
						codTabla=addupdateTabla(datoPLU,verificarTabla(datoPLU));
					}	
							
					// Field names, types and values line up by position: 38 fields per row, each
					// ended by null; fields with no source in the file get fixed defaults.
					String[][] datos = {{   "nroPLU", 
						"codSeccion",
						"codFamilia",
						"nomPLU",
						"dscPLU",
						"codPLU",
						"tpoPLU",
						"valorFijo",
						"precio",
						"precioAlt",
						"precioAnterior",
						"impuesto1",
						"impuesto2",
						"taraPreempaque",
						"taraPublico",
						"codEtiqueta",
						"codReceta",
						"codNutricional",
						"vencimiento",
						"nroPLUasociado",
						"imprimirEnv",
						"codImagen",
						"dec1",
						"dec2",
						"dec3",
						"str1",
						"str2",
						"str3",
						"activo",
						"stock",
						"codIVA",
						"codImpInterno",
						"unico",
						"negativo",
						"abierto",
						"ptoRep",
						"ACTIVODS",
						"OFERTA",
						null
					},					// nombre del campo
					{"INT",
						"INT",
						"INT",
						"STRING",
						"STRING",
						"STRING",
						"STRING",
						"DEC",
						"DEC",
						"DEC",
						"DEC",
						"DEC",
						"DEC",
						"DEC",
						"DEC",
						"INT",
						"INT",
						"INT",
						"INT",
						"INT",
						"INT",
						"INT",
						"DEC",
						"DEC",
						"DEC",
						"STRING",
						"STRING",
						"STRING",
						"BOO",
						"DEC",
						"INT",
						"INT",
						"BOO",
						"BOO",
						"BOO",
						"DEC",
						"BOO",
						"BOO",
						null
					}, // tipo de dato: INT, BOO, STRING
					{   datoPLU[0],                          //nroPLU
						datoPLU[7],   						//codSeccion (departamento del plu)
						"0",								//codFamilia
						datoPLU[2].trim(),					//nomPLU  
						datoPLU[6].trim(),					//dscPLU							
						datoPLU[0],                         //codPLU
						tipo,								//tpoPLU
						"0",								//valorFijo
						precio,								//precio
						"0",								//precioAlt
						precioAnterior,						//precioAnterior
						"0",								//impuesto1
						"0",                   //impuesto2
						"0",              //taraPreempaque
						tara,					//taraPublico
						etiqueta,							//codEtiqueta
						codTxtLibre,						//codReceta
						codTabla,	//codNutricional
						vencimiento,						//vencimiento
						"0",								//nroPLUasociado
						"0",								//imprimirEnv
						codImagen,									//codImagen
						"0",                                           
						"0",                                                            
						"0",
						"",
						"",
						"",
						"true",								// activo true
						"0",								// stock
						"0",                                 // IVA
						"0",
						"false", // unico
						"false", // negativo
						"false",
						"0"																	//PtoRep 
						,"false"
						,"false"
						,null
					},					// valor a usar
					new String[39]};
					
					// grabar plu
					cx.insertarModificar("PLUs", clave, datos,debug);
					// The PLU's change entry is keyed by its number from field 0.
					String[] cod = new String[]{datoPLU[0], "0", "0"};
					ModeloDeDatos.generarNovedad(cx,10, 9,cod,"",debug);
						
					cantPLUs1++;
					porcentaje+=porcentajeAvance;
					barraImportacion.valorizaBarra((int)porcentaje,txtImp[1][Idiomas.IDIOMA]+(i+1)+"...");
					
				}
				}
				catch(Exception e){
					// Any exception on a line, such as a line with too few columns or a
					// non-numeric field, is printed and the loop moves to the next line; writes
					// made before the failure stay in place.
					System.out.println("ERROR EN NUMERO DE PLU "+plu);
					System.out.println("Error" + e.toString());
				}
			}




			//+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ 	
			barraImportacion.cerrar();
			// The console total adds PLUs, created sections and recipes written to Recetas3600.
			UtlGeneral.escribirMensajeEnConsola("Se importaron "+((cantPLUs1 + cantDeptos1)+cantRecetas1)+" registros desde CH01 Generico", 0, 0, true);
			if (ModeloDeDatos.impCH02_backup && ModeloDeDatos.impCH02_path_backup.length() > 0) {
				// The backup name is the backup folder, a time stamp in yyyy-MM-dd_HH-mm form and
				// "-backup-generico.txt", so two imports in the same minute give the same name; a
				// failed copy is only reported.
				String archivoExp = ModeloDeDatos.impCH02_path_backup + "/" + Fechas.obtenerFecha("yyyy-MM-dd_HH-mm") + "-backup-"+ "generico" + ".txt";
				try {								
					ComArchivo.copiarArchivo(new File(ModeloDeDatos.impCH02_path), new File(archivoExp));
					UtlGeneral.escribirMensajeEnConsola("Archivo " + archivoExp + " copiado satisfactoriamente", 0, 0, true);
				} catch (Exception e) {
					UtlGeneral.escribirMensajeEnConsola("El archivo " + archivoExp + " no se pudo copiar!!!", 0, 0, true);
					e.printStackTrace();								
				}
			}
			ModeloDeDatos.log.info("Finalizo la transmisi\u00f3n CH01 Generico con " + cantLineas + " registros importados"
					+ ", con " + cantDeptos1 + " departamentos, " + cantPLUs1 + " PLUs y " + cantRecetas1 + " recetas"
					+ ", habiendo optimizado " + cantRecOptimizadas1 + " recetas");

			cantPLUs += cantPLUs1;
			cantRecetas += cantRecetas1;
			cantDeptos += cantDeptos1;
			cantRecOptimizadas += cantRecOptimizadas1;
			cantidadDeLineas += cantLineas;

			//---------------------- fin importacion Generico ----------------------------------- 
			
		} //	if (ModeloDeDatos.impCH02_path.length() > 0) {

		if (ModeloDeDatos.impCH02_path_mettler.length() > 0){ 
		}
		// A validation message is shown only when both paths are empty; otherwise either the
		// follow-up method or the statistics dialog runs.
		if (ModeloDeDatos.impCH02_path.length() == 0 && ModeloDeDatos.impCH02_path_mettler.length() == 0) {
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, 0, "No existe un archivo para importar datos", null);
		} else {
			// The follow-up is looked up as a declared method of clase taking one String and is
			// called with argumentoGrupo. Reflection ignores the object passed to invoke only for
			// static methods, so the target must be static. clase and metodo are cleared
			// afterwards, so a later import without them shows the dialog.
			if (clase.length() > 0 && metodo.length() > 0) {
				try {    		
					Object[] argumento = new Object[1];   // se establece la cantidad de argumentos
					Class[] args = new Class[1];          // en la instancia del objeto que recibe los argumentos

					argumento[0] = argumentoGrupo;
					args[0] = String.class;

					//invocamos al método que debe seguir después de la importación
					Class c = Class.forName(clase);   
					Method m = c.getDeclaredMethod(metodo, args);
					m.invoke(String[].class,argumento);   			                	
				} catch (Exception e) {
					// Reflection errors are printed only in console mode; otherwise they are
					// silent.
					if (ModeloDeDatos.consola) {
						e.printStackTrace();	
					}
				}
				clase = "";
				metodo = "";
			} else {

				String[][] TXT_ESTARISTICA = {{"Estad\u00edsticas de importaci\u00f3n",
					"Statistics of import",
					"Estat\u00edsticas de importa\u00e7\u00e3o"},
					{"Cantidad de PLUs importados",
						"PLUs imported",
						"Quantidade de PLUs importados"},
						{"Cantidad de recetas importadas",
							"Prescription imported",
							"Quantidade de receitas importadas"},
							{"Cantidad de recetas optimizadas",
								"Prescription optimized",
								"Quantidade de receitas otimizadas"},
								{"Cantidad de departamentos creados",
									"Department created",
									"Quantidade de departamentos criados"},
									{"Total",
										"Total",
										"Total"}};	
				//Mostrar estaditica
				int[][] columnas={{0},{11,0},{1,1,1,1,1,1,1,1,1,1,0},{0}};
				// The total row adds PLUs, recipes, optimized recipes and sections.
				String[][][] parObj={null,
					{{"0","0","1","3","0",GuiGenerica.IMG_INFO,"32","32","false"}},
					{{"0","0","1","1","0",TXT_ESTARISTICA[1][Idiomas.IDIOMA]},{"1","0","1","1","0",String.valueOf(cantPLUs)},
						{"0","3","1","1","0",TXT_ESTARISTICA[2][Idiomas.IDIOMA]},{"1","3","1","1","0",String.valueOf(cantRecetas)},
						{"0","4","1","1","0",TXT_ESTARISTICA[3][Idiomas.IDIOMA]},{"1","4","1","1","0",String.valueOf(cantRecOptimizadas)},
						{"0","5","1","1","0",TXT_ESTARISTICA[4][Idiomas.IDIOMA]},{"1","5","1","1","0",String.valueOf(cantDeptos)},
						{"0","6","1","1","0",TXT_ESTARISTICA[5][Idiomas.IDIOMA],null,"BOLD",null},
						{"1","6","1","1","0",String.valueOf(cantPLUs+cantRecetas+cantRecOptimizadas+cantDeptos),null,"BOLD",null}},
						null};

						new GuiGenerica(Ventana.frame,Idiomas.IDIOMA,columnas,parObj,null,null,new String[]{TXT_ESTARISTICA[0][Idiomas.IDIOMA],String.valueOf(1),"0","0",""},true);
			} //	if (clase.length() > 0 && metodo.length() > 0) {					
		}//	if (ModeloDeDatos.impCH02_path.length() == 0 && ModeloDeDatos.impCH02_path_mettler.length() == 0) {			
	
		// Set at the end whichever branch ran, also when no file was given or the loop stopped
		// early.
		ModeloDeDatos.seHizoImportacion = true;
	} // fin del metodo run que contiene el algoritmo principal

	/**
	 * Trims and parses as a long so the SQL gets a plain number, e.g. " 0042 " becomes "42";
	 * non-numeric text throws NumberFormatException.
	 */
	private static String valorEntero(String valor) {
		return String.valueOf(Long.parseLong(valor.trim()));
	}

	/**
	 * Builds the reversed string one character at a time, e.g. "1203" gives "3021".
	 */
	private String cambiarElOrden(String codImagen) {
		String nuevoCodigo = "";

		for (int i = codImagen.length(); i >= 1; i--) {				
			nuevoCodigo += codImagen.substring(i-1, i);
		}

		return nuevoCodigo;
	}

	/**
	 * Writes the section from field 7 with description "Depto. " plus its code and zero defaults,
	 * records its change entry and counts it; run calls this only when the section does not exist
	 * yet.
	 */
	public void addupdateSeccion(String[] datoPLU){		
		String[][] claveDepto = { { "codSeccion", 
			null},    			//nombre del campo
			{"INT",null}, 		//tipo de dato: INT, BOO, STRING
			{"",null},  			//operador: "", ">="
				{datoPLU[7],null},	//valor a usar
			{null,null}};			// custom

		//depto	      
		String[][] datosDepto={{ "codSeccion", 
			"dscSeccion", 
			"precioDefault", 
			"precioMaximo",									
			"codIVA",
			"codImpInterno",
			"unico",
			"negativo",
			"codImagen",
			null},	// nombre del campo
			{"INT",
				"STRING",
				"DEC",
				"DEC",
				"INT",
				"INT",
				"BOO",
				"BOO",
				"INT",
				null
			},				// tipo de dato
			{datoPLU[7],
			 "Depto. "+ datoPLU[7],
				 "0",
				 "0",
				"0",
				"0",
				"false",
				"false",
				"0",
				null
			},				// valor a usar
			new String[10]}; 		// custom

		cx.insertarModificar("Secciones", claveDepto, datosDepto,debug);

		String[] cod = new String[]{datoPLU[7],"0","0"};
		ModeloDeDatos.generarNovedad(cx,10,0,cod,"",debug);
		cantDeptos1++;
	}

	
	/**
	 * Only a field 15 of "S", ignoring case and surrounding spaces, triggers the check: the next
	 * codTabla, highest plus one, is compared with the limit in ModeloEntidades[24][4]. With a
	 * limit of 500 and a highest code of 500, 501 is over the limit and false is returned; any
	 * other field 15 value passes.
	 */
	private boolean espacioDisponibleTabla(String[] datoPLU) {
		boolean respuesta = true;
		
		if (datoPLU[15] != null && datoPLU[15].trim().equalsIgnoreCase("S")) {
			int codigoTabla = cx.obtenerUltimoNro("codTabla","Tablas",debug) + 1;
			String cantidadMaxima = ModeloDeDatos.ModeloEntidades[24][4].trim();
			
			if (codigoTabla > Integer.valueOf(cantidadMaxima)) {
				respuesta = false;
			}
		}
		
		return respuesta;
	}
	/**
	 * Same check for free-text codes, compared with the limit in ModeloEntidades[5][4] and also
	 * keyed on field 15.
	 */
	private boolean espacioDisponibleTexto(String[] datoPLU) {
		boolean respuesta = true;
		
		if (datoPLU[15] != null && datoPLU[15].trim().equalsIgnoreCase("S")) {
			int codigoTabla = cx.obtenerUltimoNro("codTxtLibre","TextosLibres",debug) + 1;
			String cantidadMaxima = ModeloDeDatos.ModeloEntidades[5][4].trim();
			
			if (codigoTabla > Integer.valueOf(cantidadMaxima)) {
				respuesta = false;
			}
		}
		
		return respuesta;
	}
	
	/**
	 * Metodo: Obtiene el texto que se encuentra hasta encontrar un caracter especial
	 *  @param texto es el renglón que se desea procesar
	 *  @param caracter es el caracter que marca el final 
	 *  @param idxInicial es la posición donde iniciará a obtener los datos
	 *  @return es el texto antes de encontrarse con el caracter especial 
	 **/
	public static String[] obtenerTextoHastaCaracter(String texto, char caracter, int idxInicial) {
		// Forty pieces, all starting empty, so unused slots come back as "".
		String[] txt = {"","","","","","","","","","",
				"","","","","","","","","","",
				"","","","","","","","","","",
				"","","","","","","","","",""};
		int idxTxt=0;

		// Each separator starts the next piece, so two in a row leave an empty piece, and text
		// after the fortieth piece is dropped. E.g. "ab;;c" from index 0 with ';' gives "ab", "",
		// "c" and then empties.
		for( int i = idxInicial; i<texto.length() && idxTxt<txt.length; i++) {
			if (texto.charAt(i)!=caracter) {
				txt[idxTxt]+=texto.charAt(i); 
			} else {
				idxTxt++;
			}
		}

		return txt;
	}
}
