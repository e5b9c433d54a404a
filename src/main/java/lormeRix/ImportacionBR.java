/*
 * Imports a fixed-column generic PLU text file into the database on a background thread. importar
 * stores the connection and an optional follow-up class, method and argument in static fields,
 * then starts run. run may first wipe PLU, recipe and free-text data, then reads the file line by
 * line. For each line it reuses or creates a recipe through addupdateRecete, creates the
 * department through addupdateSeccion when missing, merges the line with values already stored for
 * that PLU through the verificar queries, and upserts the PLU with a novedad. Afterwards it either
 * invokes the follow-up method by reflection or shows a statistics dialog built from the instance
 * counters.
 */
package lormeRix;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;

import Interfaces.GuiBarraProceso;
import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;

import Utilidades.LogiTegra;
import Utilidades.UtlGeneral;

import java.lang.reflect.Method;

/**
 * Each import runs on its own instance, so the per-run counters start at zero, while the
 * connection and follow-up call live in static fields shared by every instance and by the static
 * helpers.
 */
public class ImportacionBR implements Runnable {

    /**
     * Turns on console echo of each line and query, and is passed through to every database call.
     */
    static boolean     debug = false;
    /**
     * Set by importar; agregarTextosFijos and every instance method use it, so importar must have
     * run before any of them.
     */
    static ComConexion cx    = null;
    /**
     * run reads clase, metodo and argumentoGrupo only after the loop, not when the thread starts,
     * so an importar call made during an import changes the follow-up of the running one.
     */
    static String      clase = "";
    static String      metodo = "";
    static String      argumentoGrupo = "0";
	
	// Inicio y fin de cada campo en el Archivo CH01 Genérico
	private static final int inicio_cod_depto = 0;
	/**
	 * The ranges are String.substring bounds, start inclusive and end exclusive: department 0-1,
	 * type 4, PLU 5-10, price 11-16, shelf life 17-19, descriptions 20-44 and 45-69, recipe from
	 * 70. run uses these constants only for the two descriptions and writes the other bounds
	 * inline, so a layout change must edit both places.
	 */
	private static final int fin_cod_depto    = 2;
	private static final int inicio_tipo_plu  = 4;
	private static final int fin_tipo_plu     = 5;
	private static final int inicio_cod_plu   = 5;
	private static final int fin_cod_plu      = 11;
	private static final int inicio_precio_plu= 11;
	private static final int fin_precio_plu   = 17;
	private static final int inicio_validez   = 17;
	private static final int fin_validez      = 20;
	private static final int inicio_descripcion_uno = 20;
	private static final int fin_descripcion_uno    = 45;
	private static final int inicio_descripcion_dos = 45;
	private static final int fin_descripcion_dos    = 70;
	private static final int inicio_receta_total = 70;
	/**
	 * run does not stop the recipe at this end; it takes everything from column 70 to the end of
	 * the line.
	 */
	private static final int fin_receta_total    = 270;
	
    //-------------------------------------------------------------------------
    public static void importar (ComConexion conexion, String claseAejecutar, String metodoAejecutar, String grupo) {

        cx     = conexion;
        clase  = claseAejecutar;
        metodo = metodoAejecutar;
        argumentoGrupo = grupo;
        
        // crear un thread para el proceso de importacion
        Thread hiloProceso = new Thread(new ImportacionBR());
        // Returns at once; the caller learns of completion only through the follow-up method, the
        // dialog, or the seHizoImportacion flag that run sets at its end.
        hiloProceso.start();
    }

    //-------------------------------------------------------------------------
    // Elimina los PLUs, textos libres, recetas y sus novedades antes de importar
    //-------------------------------------------------------------------------
    public void borarDatos () {
		// Secciones is not emptied, so departments from earlier imports remain. Because PLUs is
		// emptied, every verificar query in the following run finds no row and each PLU gets the
		// default tare, family, table, image and flags.
		String query = "DELETE FROM PLUs";
		cx.eliminarSql(query);

		query = "DELETE FROM Novedades WHERE codEntidad = 5";
		cx.eliminarSql(query);

		query = "DELETE FROM TextosLibres";
		cx.eliminarSql(query);

		query = "DELETE FROM Novedades WHERE codEntidad = 6";
		cx.eliminarSql(query);

		query = "DELETE FROM Recetas3600";
		cx.eliminarSql(query);
	}

    //-------------------------------------------------------------------------
    // Agrega o modifica una receta en los textos libres y en las recetas 3600
    //-------------------------------------------------------------------------
    public String addupdateRecete(String[] renglones, String nroCodText) {
		// Returns the code that run stores as the PLU's codReceta. A code other than null, empty
		// or "0" is reused and counted as optimized; otherwise the new code is the connection's
		// last TextosLibres number plus one, e.g. last 40 gives "41".
		String codTxtLibre = nroCodText;
		
		if (nroCodText != null && !nroCodText.equals("") && !nroCodText.equals("0")) {
	        cantRecOptimizadas1++;
		} else {
			// Sino existía el registro, obtengo un código nuevo en la tabla textosLibres
			codTxtLibre = String.valueOf(cx.obtenerUltimoNro("codTxtLibre", "TextosLibres", debug) + 1);
		}

	    // ACTUALIZAR o AGREGAR LOS TEXTOS DE RECETA
	    for (int j = 0; j < renglones.length; j++) {
	        // Slot j becomes line j+1 of the free text. An empty slot deletes the stored line with
	        // that number, if any, after logging a novedad, so lines left over from a longer
	        // earlier recipe disappear.
	        if (renglones[j] != null && renglones[j].length() > 0) {
	            String[] camposRec = {codTxtLibre, String.valueOf(j + 1), renglones[j]};
	            ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 5, camposRec, true, debug);
	            
	            // generacion de la novedad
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
	    
	    // agregar o actualizar la receta con nro = codTxtLibre
	    if (renglones[0] != null && renglones[0].length() > 0) {
	        // completar con vacíos los renglones que no tienen texto
	        for (int n = 1; n < renglones.length; n++){
	            // Filling nulls keeps the concatenation below from writing the word null; slot 0
	            // is already known to be non-empty.
	            if (renglones[n] == null) renglones[n] = "";
	        }
	        // Key rows are column name, type, an empty field and value, each closed by null like
	        // the data rows; Integer.valueOf drops leading zeros, e.g. "007" becomes "7", and
	        // throws on a non-numeric code.
	        String[][] claveRec = {
	            {"codReceta", null},
	            {"INT", null},
	            {"", null},
	            {String.valueOf(Integer.valueOf(codTxtLibre)), null},
	            {null, null}
	        };

	        String[][] datosRec = {
	            {"codReceta", "parrafo1", "parrafo2", "parrafo3", null}, {"INT", "STRING", "STRING", "STRING", null},
	            {String.valueOf(Integer.valueOf(codTxtLibre)), (renglones[0] + renglones[1] + renglones[2] + renglones[3]), renglones[4], "", null},
	            new String[5]
	        };

	        cx.insertarModificar("Recetas3600", claveRec, datosRec, debug);
	        // Counted only when the first line has text, so a recipe whose lines are all empty
	        // touches the free text but not Recetas3600.
	        cantRecetas1++;
	    }
		
		// devuelve el codTexto de la receta/ingredientes
		return codTxtLibre;
	}

    //-------------------------------------------------------------------------
    private static String valorNumerico(String valor) {
        // Trims and parses as a long, so "000123 " becomes "123"; an empty or non-digit value
        // throws NumberFormatException, which run's catch turns into skipping the whole line.
        return String.valueOf(Long.parseLong(valor.trim()));
    }

    //-------------------------------------------------------------------------
    public String verificarReceta(String nroPlu) {
	    // run treats an empty result as no stored recipe and passes that empty string to
	    // espacioDisponibleTexto and addupdateRecete, which both read it as a new recipe.
	    String query =
	        " SELECT " +
	        "  codReceta " +
	        " FROM PLUs " +
	        " where nroPLU = " + valorNumerico(nroPlu);
	    if (debug) System.out.println(query);
	
	    return cx.obtenerString(query);
	}
    //-------------------------------------------------------------------------
    public String verificarTabla(String nroPlu) {
	    // The verificar methods differ only in the column they read; run uses each non-empty
	    // result to keep the PLU's stored value on a reimport instead of the default.
	    String query =
	        " SELECT " +
	        "  codNutricional " +
	        " FROM PLUs " +
	        " where nroPLU = " + valorNumerico(nroPlu);
	    if (debug) System.out.println(query);
	
	    return cx.obtenerString(query);
	}
    //-------------------------------------------------------------------------
    public String verificarImagen(String nroPlu) {
	    String query =
	        " SELECT " +
	        "  codImagen " +
	        " FROM PLUs " +
	        " where nroPLU = " + valorNumerico(nroPlu);
	    if (debug) System.out.println(query);
	
	    return cx.obtenerString(query);
	}
    //-------------------------------------------------------------------------
    public String verificarTaraPublico(String nroPlu) {
	    String query =
	        " SELECT " +
	        "  taraPublico " +
	        " FROM PLUs " +
	        " where nroPLU = " + valorNumerico(nroPlu);
	    if (debug) System.out.println(query);
	
	    return cx.obtenerString(query);
	}
    //-------------------------------------------------------------------------
    public String verificarImprimirEnv(String nroPlu) {
	    String query =
	        " SELECT " +
	        "  imprimirEnv " +
	        " FROM PLUs " +
	        " where nroPLU = " + valorNumerico(nroPlu);
	    if (debug) System.out.println(query);
	
	    return cx.obtenerString(query);
	}
    //-------------------------------------------------------------------------
    public String verificarDesc(String nroPlu) {
	    // run uses this to keep a stored dscPLU over the file's second description.
	    String query =
	        " SELECT " +
	        "  dscPLU " +
	        " FROM PLUs " +
	        " where nroPLU = " + valorNumerico(nroPlu);
	    if (debug) System.out.println(query);
	
	    return cx.obtenerString(query);
	}
    //-------------------------------------------------------------------------
    public String verificarFamilia(String nroPlu) {
	    String query =
	        " SELECT codFamilia" +
	        " FROM PLUs " +
	        " where nroPLU = " + valorNumerico(nroPlu);
	    if (debug) System.out.println(query);
	
	    return cx.obtenerString(query);
	}
    //-------------------------------------------------------------------------
    public String verificarPrecioAlt(String nroPlu) {
	    String query =
	        " SELECT precioAlt" +
	        " FROM PLUs " +
	        " where nroPLU = " + valorNumerico(nroPlu);
	    if (debug) System.out.println(query);
	
	    return cx.obtenerString(query);
	}
    //-------------------------------------------------------------------------
    public String verificarTaraPreempaque(String nroPlu) {
	    String query =
	        " SELECT taraPreempaque" +
	        " FROM PLUs " +
	        " where nroPLU = " + valorNumerico(nroPlu);
	    if (debug) System.out.println(query);
	
	    return cx.obtenerString(query);
	}
    //-------------------------------------------------------------------------
    public String verificarActivods(String nroPlu) {
	    // run lowercases the result before storing it in the BOO column ACTIVODS, as it does for
	    // oferta.
	    String query =
	        " SELECT activods" +
	        " FROM PLUs " +
	        " where nroPLU = " + valorNumerico(nroPlu);
	    if (debug) System.out.println(query);
	
	    return cx.obtenerString(query);
	}
    //-------------------------------------------------------------------------
    public String verificarOferta(String nroPlu) {
	    String query =
	        " SELECT oferta" +
	        " FROM PLUs " +
	        " where nroPLU = " + valorNumerico(nroPlu);
	    if (debug) System.out.println(query);
	
	    return cx.obtenerString(query);
	}

    //-------------------------------------------------------------------------
    int cantPLUs1        = 0;
    int cantRecetas1     = 0;
    int cantDeptos1      = 0;
    int cantRecOptimizadas1 = 0;
    /**
     * The local totals stay zero when no path is set, but in that case only a message is shown.
     */
    public void run() {

        LogiTegra.LOG("Se estan importadon el archivo.");

        int      cantPLUs        = 0;
        int      cantRecetas     = 0;
        int      cantDeptos      = 0;
        int      cantRecOptimizadas = 0;
        int      cantidadDeLineas = 0;
        
        // Deletion runs before the path check, so an import with deletion on and no file still
        // empties the tables.
        if (ModeloDeDatos.impBR_borrar) borarDatos();
        if (ModeloDeDatos.impBR_path.length() > 0) {
        	
        	int divisor = 100;
        	int cantLineas = ComArchivo.contarLineasArchivo (ModeloDeDatos.impBR_path, 1, 0) - 1;

            String[][] txtImp = {
                {"Leyendo archivo Generico... este proceso puede llevar unos minutos", "Reading Generic file... please wait", "Lendo arquivo genérico... Este procedimento pode demorar alguns minutos"},
                {"Importando Generico fila ",   "Importing Generic row ",               "Importando linha Genérico"}
            };

            GuiBarraProceso barraImportacion = new GuiBarraProceso(Ventana.frame, Idiomas.IDIOMA);
            
            // The bar runs on its own thread and is updated from this one through valorizaBarra.
            Thread hilo = new Thread(barraImportacion);
            hilo.setPriority(Thread.MAX_PRIORITY);
            hilo.start();
            
            //--------------------------------------------------------------
            double porcentajeAvance = 0;
            double porcentaje       = 0;
            // Each imported line advances the bar by 100/cantLineas percent, e.g. 400 lines give
            // 0.25; with zero lines the loop body never runs.
            porcentajeAvance = 100 / (double) cantLineas;
            barraImportacion.valorizaBarra((int)porcentaje, txtImp[0][Idiomas.IDIOMA]);
            
            for (int i = 1; i <= cantLineas; i++) {

            	if (ImportacionBR.debug) System.out.println("-----------------------------------------------------");
            	// Reads one line per call by asking for the range i to i; a null line is skipped
            	// without moving the bar.
            	String  linea = ComArchivo.leerArchivo (ModeloDeDatos.impBR_path, i, i);
            	if (ImportacionBR.debug) System.out.println(linea);
            	if (ImportacionBR.debug) System.out.println("-----------------------------------------------------");
            	// Any exception in a line, such as a line shorter than 70 characters or a
            	// non-numeric PLU or department code, is printed and the loop moves to the next
            	// line.
            	try {
        		if (linea != null) {
                	//----------------------------------------------------------
                	// PLUs
                	//----------------------------------------------------------
                	String nroPlu = linea.substring(5, 11);
                    String codTxtLibre = "";
                    // verifRece keeps the raw stored code, empty when there is none, and
                    // codTxtLibre starts as "0", so a PLU without stored or new recipe text gets
                    // codReceta 0.
                    String verifRece = verificarReceta(nroPlu);
                    if (verifRece.equals("")) codTxtLibre = "0";
                    else codTxtLibre = verifRece;
                    
                    // RECETA
                	{
                    	// substring(70) returns an empty string for a 70-character line and throws
                    	// for a shorter one.
                    	String receta_total = linea.substring(70);
                    	
                    	// Only a new recipe is checked; when the text table is full, break ends
                    	// the whole import, leaving the remaining lines unread and going straight
                    	// to closing the bar and the summary.
                    	if (!espacioDisponibleTexto(receta_total, verifRece)) {
                        	LogiTegra.LOG ("Se quedo sin espacio de Ingredientes");
                            GuiMensajes.abrirMensajeInfo(Ventana.frame, 0, "Deberá depurar la base de datos, excede el limite de Ingredientes", "Deberá depurar la base de datos, excede el limite de Ingredientes", null);
                            break; // se quedo sin lugar
                        }
                        
                        // A recipe of one character or none leaves codTxtLibre as the stored code
                        // or "0".
                        if (receta_total != null && receta_total.length() > 1) {
                            // Split into at most TextosLibres.MAX_RENGLONES_TXT_LIBRES slots using
                            // the value in ModeloDatos[5][2][9]; addupdateRecete reads at least
                            // five of them.
                            String[] renglones = UtlGeneral.descomponerStringEnRenglones(receta_total, Integer.parseInt(ModeloDeDatos.ModeloDatos[5][2][9]), TextosLibres.MAX_RENGLONES_TXT_LIBRES);
                            codTxtLibre = this.addupdateRecete(renglones, verifRece);
                        }
                    }
                    
                	// DEPTOS. Evaluo si no existe, lo creo y si existe no hago nada.
                    String codDepto = linea.substring(0, 2);
                    // Only a missing department is created; an existing one keeps its description.
                    if (!cx.validarExistencia("SELECT * FROM Secciones WHERE codSeccion = " + valorNumerico(codDepto), debug)) {
					    this.addupdateSeccion(codDepto);
					}
                	
                	// CLAVE
                	String[][] clave = {
                		{"nroPLU", null}, {"INT", null}, {"", null}, {nroPlu, null}, {null, null}
                	};

                	// -----------------------------------------------------------------------------------
                	// SI ES PESABLE O NO: PRODUCTO o NAVETTE
                	// -----------------------------------------------------------------------------------
                	String tipo = "P";
                	// Type digit 1 or 5 gives N; any other character, a blank included, leaves P.
                	String datoTipoPLU = linea.substring(4, 5);
            		if (datoTipoPLU != null &&
            			(datoTipoPLU.equalsIgnoreCase("1") || 
            			 datoTipoPLU.equalsIgnoreCase("5")) ) tipo = "N"; // NAVETTES                    		
            		
            		// PRECIO
                	String precio = "0";
            		try {
            			// The six price digits carry two implied decimals: "012345" becomes
            			// 123.45. A field that does not parse is printed and the price stays "0".
            			precio = String.valueOf(new Double(linea.substring(11, 17)).doubleValue() / divisor);
            		} catch (Exception e) {
						e.printStackTrace();
					}                    		

            		// precioAnterior comes from the count of integer digits: up to four gives "0",
            		// five gives "1", six gives "2", more leaves "0"; five or six digits also
            		// round the price to one or no decimals. For 123.45 the part "123" has three
            		// digits, so "0" and the price is unchanged.
            		String[] precioEntero = precio.split("\\.|,");
            		int entero = precioEntero[0].length();
            		
            		String precioAnterior = "0";
            		if (entero <= 4) precioAnterior = "0";
            		else if (entero == 5) precioAnterior = "1";
            		else if (entero == 6) precioAnterior = "2";
            		
            		// String.format follows the default locale, so the stored price may carry a
            		// comma decimal.
            		if (entero == 5) precio = String.format("%.1f", Double.parseDouble(precio.replace(',', '.'))); 
            		else if (entero == 6) precio = String.format("%.0f", Double.parseDouble(precio.replace(',', '.')));

            		String vencimiento = "0";
            		// The three shelf-life characters are stored as read, spaces included.
            		if (linea.substring(17, 20).length() > 0) vencimiento = linea.substring(17, 20);
            		
            		// TARA AL PUBLICO - VENCIMIENTO - UTILIZA ETIQUETA
            		String tara = "0";
                	// Tare, print flag, table and image come from the stored PLU when it has a
                	// value, else from the defaults; each such lookup runs its query twice, once
                	// to test and once to read.
                	if (!verificarTaraPublico(nroPlu).equals("")) tara = verificarTaraPublico(nroPlu); 
                	// The label code is the same for every line, taken from the import settings.
                	String etiqueta = ModeloDeDatos.impBR_etiqueta;
            		String imprimeFecha = "1";
                	if (!verificarImprimirEnv(nroPlu).equals("")) imprimeFecha = verificarImprimirEnv(nroPlu);

            		String codTabla = verificarTabla(nroPlu);
                	if (codTabla.equals("")) codTabla = "0";
            		String codImagen = verificarImagen(nroPlu);
                	if (codImagen.equals("")) codImagen = "0";
            		
            		// NOMBRE PLU
            		String nombrePLU      = linea.substring(inicio_descripcion_uno, fin_descripcion_uno) ;
            		String descripcionPLU = linea.substring(inicio_descripcion_dos, fin_descripcion_dos) ;
					// nomPLU always comes from the file, but dscPLU keeps the stored description
					// when there is one.
					if (!verificarDesc(nroPlu).equals("")) descripcionPLU = verificarDesc(nroPlu);
					
					String codFamilia = "0";
					if (!verificarFamilia(nroPlu).equals("")) codFamilia = verificarFamilia(nroPlu);
					
					String precioAlt = "0";
					if (!verificarPrecioAlt(nroPlu).equals("")) precioAlt = verificarPrecioAlt(nroPlu);
					
					String taraPreempaque = "0";
					if (!verificarTaraPreempaque(nroPlu).equals("")) taraPreempaque = verificarTaraPreempaque(nroPlu);
					
					String ACTIVODS = "false";
					// Stored flags are lowercased, matching the "false" defaults.
					if (!verificarActivods(nroPlu).equals("")) ACTIVODS = verificarActivods(nroPlu).toLowerCase();

					String OFERTA = "false";
					if (!verificarOferta(nroPlu).equals("")) OFERTA = verificarOferta(nroPlu).toLowerCase();
					
            		// DATOS PLUs
            		String[][] datosPLU = {
                        {"nroPLU",        "codSeccion" ,   "codFamilia",   "nomPLU",  "dscPLU",       "codPLU", "tpoPLU",  "valorFijo", "precio", "precioAlt",  "precioAnterior", "impuesto1", "impuesto2", "taraPreempaque", "taraPublico",  "codEtiqueta",  "codReceta",  "codNutricional",  "vencimiento", "nroPLUasociado", "imprimirEnv",   "codImagen", "dec1", "dec2", "dec3", "str1", "str2", "str3", "activo", "stock", "codIVA", "codImpInterno", "unico", "negativo", "abierto", "ptoRep", "ACTIVODS", "OFERTA", null},
                        {"INT",           "INT" ,          "INT",          "STRING",   "STRING",     "STRING",  "STRING", "DEC",       "DEC",    "DEC",        "DEC",            "DEC",        "DEC",        "DEC",             "DEC",          "INT",          "INT",        "INT",             "INT",         "INT",             "INT",           "INT",       "DEC",  "DEC",  "DEC",  "STRING","STRING","STRING","BOO",    "DEC",  "INT",    "INT",            "BOO",    "BOO",     "BOO",      "DEC",  "BOO",     "BOO", null },
                        {nroPlu,          codDepto,        codFamilia,     nombrePLU.trim(), descripcionPLU.trim(), nroPlu, tipo, "0",     precio,   precioAlt,    precioAnterior,   "0",          "0",          taraPreempaque,    tara,           etiqueta,       codTxtLibre,  codTabla,          vencimiento,   "0",               imprimeFecha,    codImagen,   "0",    "0",    "0",    "",      "",      "",      "true",   "0",    "0",      "0",              "false",  "false",   "false",    "0",    ACTIVODS,  OFERTA, null },
                        new String[39]
                    };
                    
					String[][] datos = datosPLU;
                	// Inserts or updates the row matched by the nroPLU key.
                	cx.insertarModificar("PLUs", clave, datos, debug);
                	
                	// generacion de la novedad
                	String[] cod = new String[3];
                    cod[0] = nroPlu; cod[1] = "0"; cod[2] = "0";
                    // A novedad is logged for every imported PLU, new or updated.
                    ModeloDeDatos.generarNovedad(cx, 10, 9, cod, "", debug);

                    // The count and bar advance only for lines that get here; skipped lines leave
                    // a gap, so the bar may end below 100.
                    cantPLUs1++;
                	porcentaje += porcentajeAvance;
                	barraImportacion.valorizaBarra((int)porcentaje, txtImp[1][Idiomas.IDIOMA] + (i+1) + "...");
                }
            	}
            	catch (Exception e) {
					e.printStackTrace();
				}
            }

            // Reached both after the last line and after the space-check break.
            barraImportacion.cerrar();
            
            // The console total counts PLUs, recipes and departments; optimized recipes are left
            // out here but added in the dialog total.
            UtlGeneral.escribirMensajeEnConsola("Se importaron " + (cantPLUs1 + cantDeptos1 + cantRecetas1) + " registros desde CH01 Generico", 0, 0, true);
            ModeloDeDatos.log.info("Finalizo la transmisión BR básico con " + cantLineas + " registros importados, con " + cantDeptos1 + " departamentos, " + cantPLUs1 + " PLUs y " + cantRecetas1 + " recetas, habiendo optimizado " + cantRecOptimizadas1 +" recetas");
            
            // Moves the per-instance counters into the locals that feed the dialog.
            cantPLUs += cantPLUs1;
            cantRecetas += cantRecetas1;
            cantDeptos += cantDeptos1;
            cantRecOptimizadas += cantRecOptimizadas1;
            cantidadDeLineas += cantLineas;
        }
        
        // With no path only this message is shown; no follow-up method or summary runs.
        if (ModeloDeDatos.impBR_path.length() == 0) {
            GuiMensajes.abrirMensajeValidacion(Ventana.frame, 0, "No existe un archivo para importar datos", null);
        } else {
            // A follow-up method, when set, replaces the statistics dialog.
            if (clase.length() > 0 && metodo.length() > 0) {
                try { 
            		Object[] argumento = {argumentoGrupo};
            		Class[] args       = new Class[]{String.class};
                	Class  clas = Class.forName(clase);

                    // getDeclaredMethod finds only a method declared in that class itself, by name
                    // with one String parameter; inherited methods are not found.
                    Method m = clas.getDeclaredMethod(metodo, args);
                    // Method.invoke ignores its first argument only for a static method, so the
                    // target must be static; any failure, a missing class or method included, is
                    // swallowed and printed only when ModeloDeDatos.consola is set.
                    m.invoke(String[].class, argumento); 
                }
                catch (Exception e) {
                	if (ModeloDeDatos.consola) e.printStackTrace();
				}
                // Cleared after the attempt whether it succeeded or not.
                clase  = "";
                metodo = "";
                
            } else {
            
	            // ESTADISTICAS / DIALOGO DE RESULTADOS ==========================================================================
	            String[][] TXT_ESTARISTICA = {
	                {"Estadísticas de importación" ,  "Statistics of import"     , "Estatísticas de importação"},                            // 0
	                {"Cantidad de PLUs importados",  "PLUs imported"             ,   "Quantidade de PLUs importados"},                           // 1
	                {"Cantidad de recetas importadas",  "Prescription imported" ,   "Quantidade de receitas importadas"},                           // 2
	                {"Cantidad de recetas optimizadas",  "Prescription optimized" ,   "Quantidade de receitas otimizadas"},                           // 3
	                {"Cantidad de departamentos creados",  "Department created" ,   "Quantidade de departamentos criados"},                           // 4
	                {"Total",  "Total" ,   "Total"}                             // 5 
	            };
	            
	            int[][]     anchos = {{0},{11,0},{1,1,1,1,1,1,1,1,1,1,0},{0}};
	            // Each label entry pairs a caption with its count; the last pair, the total, is
	            // marked BOLD. A reused recipe whose first line has text is counted both as
	            // imported and as optimized, so the total includes it twice.
	            String[][][] parametros = {
	                null,
	                {   // imagen
	                    {"0",   "0",    "1",  "3",         "0", GuiGenerica.IMG_INFO, "32", "32", "false"}
	                },
	                {   // labels
	                    {"0",   "0",    "1",   "1",         "0", TXT_ESTARISTICA[1][Idiomas.IDIOMA]},
	                    {"1",   "0",    "1",   "1",         "0", String.valueOf(cantPLUs)},
	                    {"0",   "3",    "1",   "1",         "0", TXT_ESTARISTICA[2][Idiomas.IDIOMA]},
	                    {"1",   "3",    "1",   "1",         "0", String.valueOf(cantRecetas)},
	                    {"0",   "4",    "1",   "1",         "0", TXT_ESTARISTICA[3][Idiomas.IDIOMA]},
	                    {"1",   "4",    "1",   "1",         "0", String.valueOf(cantRecOptimizadas)},
	                    {"0",   "5",    "1",   "1",         "0", TXT_ESTARISTICA[4][Idiomas.IDIOMA]},
	                    {"1",   "5",    "1",   "1",         "0", String.valueOf(cantDeptos)},
	                    {"0",   "6",    "1",   "1",         "0", TXT_ESTARISTICA[5][Idiomas.IDIOMA], null, "BOLD", null},
	                    {"1",   "6",    "1",   "1",         "0", String.valueOf(cantPLUs + cantRecetas + cantRecOptimizadas + cantDeptos), null, "BOLD", null}
	                },
	                null
	            }; 
	            
	            String[] opcGen     = {TXT_ESTARISTICA[0][Idiomas.IDIOMA], String.valueOf(1), "0", "0", ""};
	            // Shown from the import thread after the progress bar is closed.
	            new GuiGenerica(Ventana.frame, Idiomas.IDIOMA, anchos, parametros, null, null, opcGen, true);
            }
        } 
        
        // Set on every path, including when there was no file to import.
        ModeloDeDatos.seHizoImportacion = true;
    }

    /**
     * Upserts a department whose description is "Depto. " plus the raw two-character code, e.g.
     * "07" gives "Depto. 07", with zero prices and tax codes, then logs its novedad and counts it.
     */
    public void addupdateSeccion(String codDepto) {
    	
		String[][] claveDepto = {
		    {"codSeccion", null},
		    {"INT", null},
		    {"", null},
		    {codDepto, null},
		    {null, null}
		};
		
		// DATOS DEPARTAMENTOS
		String[][] datosDepto = {
		{"codSeccion",    "dscSeccion", "precioDefault", "precioMaximo", "codIVA",  "codImpInterno", "unico", "negativo", "codImagen", null},
		{"INT",        "STRING",        "DEC",          "DEC",           "INT",     "INT",            "BOO",    "BOO",      "INT", null},
		{ codDepto,   "Depto. "         + codDepto,      "0",             "0",       "0",              "0",      "false",    "false",    "0", null},
		new String[10]
		};
		
		cx.insertarModificar("Secciones", claveDepto, datosDepto, debug);
		
		// generacion de la novedad
		String[] cod = new String[3];
		cod[0] = codDepto; cod[1] = "0"; cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 0, cod, "", debug);
		
		cantDeptos1++;
	}
    
	/**
	 * Checks room for a new nutrition table only when no code is stored and slot 21 of the PLU
	 * data is "S", trimmed and in either case. The next code is the last codTabla plus one and
	 * must not exceed ModeloEntidades[24][4], e.g. last 99 with maximum 100 passes, last 100
	 * fails. A non-numeric maximum throws NumberFormatException.
	 */
	private boolean espacioDisponibleTabla(String []datoPLU, String nroCodText) {
		boolean respuesta = true;
		
		if (nroCodText == null || nroCodText.equals("") || nroCodText.equals("0")) {
    		if (datoPLU[21] != null && datoPLU[21].trim().equalsIgnoreCase("S")) {
        		int codigoTabla = cx.obtenerUltimoNro("codTabla", "Tablas", debug) + 1;
				String cantidadMaxima = ModeloDeDatos.ModeloEntidades[24][4].trim();
				// si el próximo código de tabla es mayor al máximo, no hay espacio
				if (codigoTabla > Integer.valueOf(cantidadMaxima)) respuesta = false;
    		}			
		}
		return respuesta;
	}
	
	/**
	 * Counts rows, not codes: with a maximum of 500 and 500 rows stored, 501 exceeds it and the
	 * check fails. A stored code, or a recipe of at most one character, always passes.
	 */
	private boolean espacioDisponibleTexto(String receta, String nroCodText) {
		boolean respuesta = true;
		
		if (nroCodText == null || nroCodText.equals("") || nroCodText.equals("0")) {
    		if (receta != null && receta.length() > 1) {
        		int cantidadRegistros = cx.obtenerCantRegistros("TextosLibres") + 1;
				String cantidadMaxima = ModeloDeDatos.ModeloEntidades[5][4].trim();
				// si la cantidad de textos existentes + 1 es mayor al máximo, no hay espacio
				if (cantidadRegistros > Integer.valueOf(cantidadMaxima)) respuesta = false;
    		}			
		}
		return respuesta;
	}

	// Agrega los textos fijos 138, 139 y 103
	public static void agregarTextosFijos() {
		String[][] claveTextos = {
		{"codTexto", null},
		{"INT", null},
		{"", null},
		{"138", null},
		{null, null}
		};
		
		String[][] datosTextos = {
				{"codTexto", "dscTexto", null},
				{"INT",           "STRING", null},
				{"138",           "Porción", null},
				new String[3]
		};
		
		cx.insertarModificar("TextosFijos", claveTextos, datosTextos, debug);
		
		claveTextos[3][0]="139";
		datosTextos[2][0] = claveTextos[3][0];
		datosTextos[2][1] = "%VD*";
		cx.insertarModificar("TextosFijos", claveTextos, datosTextos, debug);

		claveTextos[3][0]="103";
		datosTextos[2][0] = claveTextos[3][0];
		datosTextos[2][1] = "Proteínas";
		cx.insertarModificar("TextosFijos", claveTextos, datosTextos, debug);
	}
	
	/**
	 * Splits texto from idxInicial at each caracter into at most 46 fields. The separator is never
	 * copied, consecutive separators leave empty fields, and text past the 46th field is dropped;
	 * e.g. "ab;;c" with ';' gives "ab", "", "c" and empty strings for the rest.
	 */
	public static String[] obtenerTextoHastaCaracterCH01(String texto, char caracter, int idxInicial) {
		String[] txt= {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", ""};
		int idxTxt = 0;
		
		// Stops at the end of the text or when a separator moves past the last slot.
		for (int i = idxInicial; i < texto.length() && idxTxt < txt.length; i++) {
			if (texto.charAt(i) != caracter) {
				txt[idxTxt] += texto.charAt(i);
			} else {
				idxTxt++;
			}
		}		
		return txt;
	}	
}
