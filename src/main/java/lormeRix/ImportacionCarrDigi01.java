/*
 * Imports a fixed-column text file into the PLUs, Secciones, TextosLibres, Recetas3600, Tablas and
 * Filas tables on a background thread. importar stores the connection and an optional callback in
 * static fields and starts the thread, and run reads only those fields. When a path is set, run
 * can first wipe the imported tables, then writes the fixed texts and the nutrition footer, then
 * reads the file one line at a time; an accepted line can produce a recipe text (addupdateRecete),
 * a missing department, a nutrition table (addTablaNutrcional) and finally its PLU row. While a
 * table is built, imagenEtiquetadoFrontal sets decimal digits in the shared static codImagen,
 * which is reset for each line and stored in that line's PLU. Afterwards run shows a message,
 * calls the callback or shows statistics, then deletes tables and texts that nothing references.
 */
package lormeRix;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;

import Interfaces.GuiBarraProceso;
import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;

import Utilidades.UtlGeneral;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All import state lives in static fields, so run on any instance works on the same connection,
 * callback and codImagen; importar fills them before the thread starts.
 */
public class ImportacionCarrDigi01 implements Runnable {

    /**
     * When true, each file line is echoed between separator lines and the PLU lookups print their
     * SQL; the flag is also passed along to the insert, existence-check and novedad calls.
     */
    static boolean debug = false;
    /**
     * Connection used by every database method here; it is null until importar sets it, so calling
     * run, borarDatos or the add methods directly first needs cx assigned.
     */
    static ComConexion cx = null;
    /**
     * clase and metodo name a method taking one String that run invokes by reflection when a path
     * is set; run empties both after the call, whether or not it succeeded.
     */
    static String clase = "";
    static String metodo = "";
    /**
     * Passed as the single String argument of the callback named by clase and metodo.
     */
    static String argumentoGrupo = "0";
    /**
     * Decimal flag number for the current line's front-label images: each image adds a power of
     * ten, so a digit of 1 marks an image. Reset to 0 per line and written as the PLU's codImagen.
     */
    static Integer codImagen = 0;

    // ET FRONTALES 25x25
    private static final Integer POSICION_FINAL_RESERVADA = 99;
    /**
     * Image positions 95 to 99 map to decimal digits 4 down to 0 of codImagen, because
     * valorPosicionImagenETFrontal raises 10 to 99 minus the position; calories is therefore the
     * ten-thousands digit.
     */
    private static final Integer ET_FRONTAL_CALORIAS_25x25 = 95;
    private static final Integer ET_FRONTAL_GRASAS_SATURADAS_25x25 = 96;
    private static final Integer ET_FRONTAL_SODIO_25x25 = 97;
    private static final Integer ET_FRONTAL_AZUCARES_25x25 = 98;
    /**
     * Equal to POSICION_FINAL_RESERVADA, so this image is the units digit, worth 10^0 = 1.
     */
    private static final Integer ET_FRONTAL_GRASAS_TOTALES_25x25 = 99;

    /**
     * Copies the arguments into the static fields before the thread starts, because run reads them
     * only from there; empty clase or metodo leads to the statistics dialog instead of a callback.
     */
    public static void importar(ComConexion conexion, String claseAejecutar, String metodoAejecutar, String grupo) {

        cx = conexion;
        clase = claseAejecutar;
        metodo = metodoAejecutar;
        argumentoGrupo = grupo;

        // The whole import runs on this thread, so importar returns at once while the file is
        // still being read.
        Thread hiloProceso = new Thread(new ImportacionCarrDigi01());
        hiloProceso.start();
    }

    /**
     * Called at the start of every file line so flags set by the previous PLU's nutrition table do
     * not carry over into the next PLU.
     */
    public static void inicializarArrayImagen() {
        // Inicializo el array en ceros
        codImagen = 0;
    }

    /**
     * Wipes what this import rebuilds: PLUs, free texts, nutrition tables and rows, Recetas3600,
     * and Novedades with codEntidad 5 and 6. Secciones is not touched, so existing departments
     * survive and run does not recreate them.
     */
    public void borarDatos() {

        String query = "DELETE FROM PLUs";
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

    public void run() {

        // Counters ending in 1 are filled by the file loop; the plain ones are the totals shown in
        // the statistics dialog and receive the per-file values after the loop, staying 0 when no
        // path is set.
        int cantPLUs = 0;
        int cantRecetas = 0;
        int cantDeptos = 0;
        int cantRecOptimizadas = 0;
        int cantidadDeLineas = 0;

        /**
         * Borrar datos
         */
        if (ModeloDeDatos.impCarrDigi01_borrarDatos) {
            // Runs before anything is written, so verificarReceta and verificarTabla find no codes
            // left in PLUs by an earlier import.
            borarDatos();
        }

        /**
         * Archivo
         */
        if (ModeloDeDatos.impCarrDigi01_path.length() > 0) {
            // Fixed texts 200 and 201 must exist before the loop because the first and fourth rows
            // of every nutrition table reference them in codTxtColumna1.
            agregarTextosFijos();
            int divisor = 100;
            String linea;
            int cantPLUs1 = 0;
            int cantRecetas1 = 0;
            int cantDeptos1 = 0;
            int cantRecOptimizadas1 = 0;

            int cantLineas = ComArchivo.contarLineasArchivo(ModeloDeDatos.impCarrDigi01_path, 1, 0) - 1;

            // Row 0 holds the initial progress text and row 1 the per-row prefix, each picked by
            // Idiomas.IDIOMA.
            String[][] txtImp = {{"Leyendo archivo... este proceso puede llevar unos minutos", "Reading file... please wait", "Traducir"},
            {"Importando fila ", "Importing row ", "Importando  linha"}};

            // Barra de procesamiento
            GuiBarraProceso barraImportacion = new GuiBarraProceso(Ventana.frame, Idiomas.IDIOMA);
            // The progress bar runs on its own thread so it can repaint while this import thread
            // keeps working; cerrar closes it after the loop.
            Thread hilo = new Thread(barraImportacion);
            hilo.setPriority(Thread.MAX_PRIORITY);
            hilo.start();
            double porcentajeAvance = 0;
            double porcentaje = 0;
            // Each imported line advances the bar by 100 / cantLineas percent, e.g. 0.5 for 200
            // lines. With zero or fewer lines the value is Infinity or negative, but the loop body
            // never runs. Skipped lines do not advance the bar.
            porcentajeAvance = (100.00 / cantLineas);

            barraImportacion.valorizaBarra((int) porcentaje, txtImp[0][Idiomas.IDIOMA]);

            // Writes the footer as free text code 1 before any table exists, because
            // addTablaNutrcional stores 1 as codTxtPie on every table header.
            addPieTablaPrimero();
            for (int i = 1; i <= cantLineas; i++) {
                // Inicializar imagen
                inicializarArrayImagen();

                // Leo linea por linea el archivo
                if (debug) {
                    System.out.println("------------------------------------------------------");
                }
                // Passing i as both bounds reads just the current line on each pass.
                linea = ComArchivo.leerArchivo(ModeloDeDatos.impCarrDigi01_path, i, i);

                if (debug) {
                    System.out.println(linea);
                }
                if (debug) {
                    System.out.println("------------------------------------------------------");
                }
                // An exception anywhere in a line, such as a non-numeric department or PLU number,
                // is printed and the loop continues with the next line; that line is not counted.
                try {
                    // Null reads and lines of 68 characters or fewer are skipped with no write and
                    // no count.
                    if (linea != null && linea.length() > 68) {
                        String nroPLU = "";
                        // Fixed columns: 0-5 PLU number (also used as codPLU), 5-7 two characters
                        // compared with 25 to pick the alternate label, 18-58 name, 58 type, 59-66
                        // price, 66-68 vencimiento, 68-70 department, 70-870 ingredients, 870-1192
                        // nutrition text.
                        nroPLU = linea.substring(0, 5).trim();
                        String codPLU = nroPLU;
                        String nomPLU = "";
                        nomPLU = linea.substring(18, 58).trim();
                        String inicioCB = linea.substring(5, 7).trim();

                        // The trimmed 40-character name field is cut to its first 26 characters.
                        if (nomPLU.length() > 26) {
                            nomPLU = nomPLU.substring(0, 26);
                        }

                        String tpoPLU = "P";
                        String tipoPLU = linea.substring(58, 59).trim();

                        // Type characters 0 and 5 give P; any other character, including a blank
                        // that trims to empty, gives N.
                        if (tipoPLU.equalsIgnoreCase("0")) {
                            tpoPLU = "P";
                        } else if (tipoPLU.equalsIgnoreCase("5")) {
                            tpoPLU = "P";
                        } else {
                            tpoPLU = "N";
                        }

                        String precio = "0";
                        precio = linea.substring(59, 66).trim();

                        try {
                            // dividir por 100 el valor del String para cambiar de formato decimal
                            double p = (new Double(precio)) / 100;
                            precio = String.valueOf(p);
                        } catch (Exception e) {
                        }

                        // Splitting on either a dot or a comma finds the integer part whichever
                        // separator precio carries; its length picks the precioAnterior code.
                        String[] precioEntero = precio.split("\\.|,");

                        int entero = precioEntero[0].length();

                        String precioAnterior = "0";
                        // Up to 4 integer digits keep precio as is with code 0; 5 digits round to
                        // one decimal with code 1, e.g. 12345.67 becomes 12345.7; 6 digits round
                        // to whole units with code 2. Longer integer parts keep precio and code 0.
                        // String.format uses the default locale, so its output may carry a comma.
                        if (entero <= 4) {
                            precioAnterior = "0";
                        } else if (entero == 5) {
                            precio = String.format("%.1f", Double.parseDouble(precio.replace(',', '.')));
                            precioAnterior = "1";
                        } else if (entero == 6) {
                            precio = String.format("%.0f", Double.parseDouble(precio.replace(',', '.')));
                            precioAnterior = "2";
                        }

                        // Stays 0 when the line has no ingredient text, leaving the PLU without a
                        // recipe.
                        String codTxtLibre = "0";

                        String vencimiento = "0";
                        vencimiento = linea.substring(66, 68).trim();

                        String codDepto = "1";
                        codDepto = linea.substring(68, 70).trim();

                        String ingredientes = "";
                        try {
                            // A line shorter than 870 characters makes substring throw; the empty
                            // catch leaves ingredientes as "", so such a line gets no recipe.
                            ingredientes = linea.substring(70, 870).trim();

                        } catch (Exception e) {
                        }

                        String nutricional = "";
                        try {
                            // Same rule: the nutrition text is read only when the line reaches
                            // 1192 characters, otherwise it stays empty and no table is built.
                            nutricional = linea.substring(870, 1192).trim();
                        } catch (Exception e) {
                        }

                        /**
                         * Recetas SQL
                         */
                        if (ingredientes != null && ingredientes.length() > 1) {

                            cantRecetas1 = cantRecetas1 + 1;

                            codTxtLibre = addupdateRecete(ingredientes, verificarReceta(nroPLU));
                        }

                        /**
                         * Departamentos
                         */
                        if (!cx.validarExistencia("SELECT * FROM Secciones WHERE codSeccion = " + Integer.parseInt(codDepto), debug)) {

                            String[][] clave = {{"codSeccion", null}, // Nombre
                            {"INT", null}, // Tipo
                            {"", null}, // AND - OR - AND (...) - OR (....)
                            {codDepto, null}, // Valor
                            new String[2]}; // Comparación - 0/1/2 - </<=/=/>=/>

                            String[][] datosDepto = {{"codSeccion", "dscSeccion", "precioDefault", "precioMaximo", "codIVA", "codImpInterno",
                                "unico", "negativo", "codImagen", null},
                            {"INT", "STRING", "DEC", "DEC", "INT", "INT", "BOO", "BOO", "INT", null},
                            {codDepto, "Depto. " + codDepto, "0", "0", "0", "0", "false", "false", "0", null},
                            new String[10]};

                            // New sections get the name Depto. plus the code, zero prices and
                            // taxes, and image 0; sections that already exist are left as they
                            // are.
                            cx.insertarModificar("Secciones", clave, datosDepto, debug);

                            // Generar novedad ----------------------------------------------------------------
                            String[] cod = {codDepto, "0", "0"};
                            // Marks the new section in Novedades with 10 as the second argument
                            // and 0 as the third; the same 10 follows the PLU, text, table and row
                            // writes here, while text and table removals are preceded by a call
                            // with 0.
                            ModeloDeDatos.generarNovedad(cx, 10, 0, cod, "", debug);

                            cantDeptos1++;
                        }

                        /**
                         * Artículo
                         */
                        String[][] clave = {{"nroPLU", null}, // Nombre
                        {"INT", null}, // Tipo
                        {"", null}, // AND - OR - AND (...) - OR (....)
                        {nroPLU, null}, // Valor
                        new String[2]}; // Comparación - 0/1/2 - </<=/=/>=/>

                        String tara = "0";
                        // Label choice: STN by default, TN when nutrition text is present, and the
                        // _ALT variant of either when columns 5-7 read 25.
                        String etiqueta = ModeloDeDatos.impCarrDigi01_etiqueta_STN;
                        if (inicioCB.equals("25")) {
                            etiqueta = ModeloDeDatos.impCarrDigi01_etiqueta_STN_ALT;
                        }
                        String codTabla = "0";

                        // This is the only place codImagen changes for the line, through the
                        // imagenEtiquetadoFrontal calls inside addTablaNutrcional. When no portion
                        // is found that method returns 0 before any image check, so the PLU keeps
                        // the TN label with codNutricional 0 and codImagen 0.
                        if (nutricional != null && nutricional.trim().length() > 1) {
                            etiqueta = ModeloDeDatos.impCarrDigi01_etiqueta_TN;
                            if (inicioCB.equals("25")) {
                                etiqueta = ModeloDeDatos.impCarrDigi01_etiqueta_TN_ALT;
                            }
                            // Si es una tabla nutricional tengo que generarla y asignarla al artículo
                            codTabla = addTablaNutrcional(nutricional, verificarTabla(nroPLU));

                        }

                        // Rows 0 to 2 list 38 columns, their types and their values in matching
                        // positions; only the values derived above vary per line, the rest are
                        // fixed defaults.
                        String[][] datos = {{"nroPLU", "codSeccion", "codFamilia", "nomPLU", "dscPLU", "codPLU", "tpoPLU", "valorFijo", "precio", "precioAlt",
                                    "precioAnterior", "impuesto1", "impuesto2", "taraPreempaque", "taraPublico", "codEtiqueta", "codReceta",
                                    "codNutricional", "vencimiento", "nroPLUasociado", "imprimirEnv", "codImagen", "dec1", "dec2", "dec3",
                                    "str1", "str2", "str3", "activo", "stock", "codIVA", "codImpInterno", "unico", "negativo", "abierto",
                                    "ptoRep", "ACTIVODS", "OFERTA", null},
                        {"INT", "INT", "INT", "STRING", "STRING", "STRING", // Tipos
                            "STRING", "DEC", "DEC", "DEC", "DEC", "DEC",
                            "DEC", "DEC", "DEC", "INT", "INT", "INT",
                            "INT", "INT", "INT", "INT", "DEC", "DEC",
                            "DEC", "STRING", "STRING", "STRING", "BOO", "DEC",
                            "INT", "INT", "BOO", "BOO", "BOO", "DEC",
                            "BOO", "BOO", null},
                        {nroPLU, // Valores
                            codDepto, // codSeccion
                            "0", // codFamilia
                            nomPLU.trim(), // nomPLU
                            "", // dscPLU
                            codPLU, // codPLU
                            tpoPLU, // tpoPLU
                            "0", // valorFijo
                            precio, // precio
                            "0", // precioAlt
                            precioAnterior, // precioAnterior
                            "0", // impuesto1
                            "0", // impuesto2
                            "0", // taraPreempaque
                            tara, // taraPublico
                            etiqueta, // codEtiqueta
                            codTxtLibre, // codReceta
                            codTabla, // codNutricional
                            vencimiento, // vencimiento
                            "0", // nroPLUasociado
                            "0", // imprimirEnv
                            codImagen.toString().trim(), // codImagen
                            "0", // dec1
                            "0", // dec2
                            "0", // dec3
                            "", // str1
                            "", // str2
                            "", // str3
                            "true",
                            "0",
                            "0",
                            "0",
                            "false",
                            "false",
                            "false",
                            "0",
                            "false",
                            "false",
                            null},
                        new String[39]};

                        // The PLU row is written after its recipe, department and table so it can
                        // carry their codes.
                        cx.insertarModificar("PLUs", clave, datos, debug);

                        // Generar novedad ----------------------------------------------------------------
                        String[] cod = {nroPLU, "0", "0"};
                        // The third argument 9 marks the PLU in Novedades, keyed by the PLU number
                        // followed by two zeros.
                        ModeloDeDatos.generarNovedad(cx, 10, 9, cod, "", debug);

                        // Only lines that got this far reach the counters and the progress bar.
                        cantPLUs1++;
                        porcentaje += porcentajeAvance;
                        barraImportacion.valorizaBarra((int) porcentaje, txtImp[1][Idiomas.IDIOMA] + (i + 1) + "...");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            barraImportacion.cerrar();
            // Copia del archivo importado a la carpeta de respaldo elegida
            if (ModeloDeDatos.impCarrDigi01_backup && ModeloDeDatos.impCarrDigi01_path_backup.length() > 0) {
                try {
                    ComArchivo.copiarArchivo(new java.io.File(ModeloDeDatos.impCarrDigi01_path), new java.io.File(ModeloDeDatos.impCarrDigi01_path_backup
                            + "/" + Utilidades.Fechas.obtenerFecha("yyyy-MM-dd_HH-mm") + "-backup-carr01.txt"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The console total adds PLUs, new departments and recipes; the log line also reports
            // cantLineas, the number of lines looped over including skipped ones.
            UtlGeneral.escribirMensajeEnConsola("Se importaron " + (cantPLUs1 + cantDeptos1 + cantRecetas1) + " registros desde CH01 Generico", 0, 0, true);
            ModeloDeDatos.log.info("Finalizo la transmisión Carr01 con " + cantLineas + " registros importados, con " + cantDeptos1 + " departamentos, " + cantPLUs1 + " PLUs y " + cantRecetas1 + " recetas, habiendo optimizado " + cantRecOptimizadas1 + " recetas");

            /**
             * Estadisticas
             */
            cantPLUs += cantPLUs1;
            // Moves the per-file counts into the totals used by the statistics dialog.
            cantRecetas += cantRecetas1;
            cantDeptos += cantDeptos1;
            cantRecOptimizadas += cantRecOptimizadas1;
            cantidadDeLineas += cantLineas;
        }

        /**
         * Mostrar resultado importación
         */
        if (ModeloDeDatos.impCarrDigi01_path.length() == 0) {
            // With no path nothing was read, so only this validation message appears; the cleanup
            // below still runs.
            GuiMensajes.abrirMensajeValidacion(Ventana.frame, 0, "No existe un archivo para importar datos", null);
        } else if (clase.length() > 0 && metodo.length() > 0) {
            // Looks up a method declared on clase with one String parameter and invokes it with
            // argumentoGrupo. The receiver String[].class is ignored for a static method; for an
            // instance method invoke throws IllegalArgumentException, which the catch prints only
            // when ModeloDeDatos.consola is set.
            try {
                Object[] argumento = {argumentoGrupo};
                Class[] args = new Class[]{String.class};
                Method m = Class.forName(clase).getDeclaredMethod(metodo, args);
                m.invoke(String[].class, argumento);
            } catch (Exception e) {
                if (ModeloDeDatos.consola) {
                    e.printStackTrace();
                }
            }

            clase = "";
            metodo = "";
        } else {
            // Rows of TXT_ESTARISTICA are the title, four counter captions and the total caption,
            // each in three languages picked by Idiomas.IDIOMA.
            String[][] TXT_ESTARISTICA = {{"Estadísticas de importación", "Statistics of import", "Estatísticas de importação"}, {"Cantidad de PLUs importados", "PLUs imported", "Quantidade de PLUs importados"}, {"Cantidad de recetas importadas", "Prescription imported", "Quantidade de receitas importadas"}, {"Cantidad de recetas optimizadas", "Prescription optimized", "Quantidade de receitas otimizadas"}, {"Cantidad de departamentos creados", "Department created", "Quantidade de departamentos criados"}, {"Total", "Total", "Total"}};

            int[][] anchosColumnas = {{0},
            {11, 0},
            {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0},
            {0}};

            // Each caption is paired with its counter, and the bold total row adds PLUs, recipes,
            // optimized recipes and departments.
            String[][][] parametros = {
                null, // Títulos
                {{"0", "0", "1", "3", "0", GuiGenerica.IMG_INFO, "32", "32", "false"}}, // Imagenes y Botones
                {{"0", "0", "1", "1", "0", TXT_ESTARISTICA[1][Idiomas.IDIOMA]}, // Labels doble columna
                {"1", "0", "1", "1", "0", String.valueOf(cantPLUs)},
                {"0", "3", "1", "1", "0", TXT_ESTARISTICA[2][Idiomas.IDIOMA]},
                {"1", "3", "1", "1", "0", String.valueOf(cantRecetas)},
                {"0", "4", "1", "1", "0", TXT_ESTARISTICA[3][Idiomas.IDIOMA]},
                {"1", "4", "1", "1", "0", String.valueOf(cantRecOptimizadas)},
                {"0", "5", "1", "1", "0", TXT_ESTARISTICA[4][Idiomas.IDIOMA]},
                {"1", "5", "1", "1", "0", String.valueOf(cantDeptos)},
                {"0", "6", "1", "1", "0", TXT_ESTARISTICA[5][Idiomas.IDIOMA], null, "BOLD", null},
                {"1", "6", "1", "1", "0", String.valueOf(cantPLUs + cantRecetas + cantRecOptimizadas + cantDeptos), null, "BOLD", null}},
                null
            }; // Fin de Parámetros

            String[] opcGen = {TXT_ESTARISTICA[0][Idiomas.IDIOMA], String.valueOf(1), "0", "0", ""};

            new GuiGenerica(Ventana.frame, Idiomas.IDIOMA, anchosColumnas, parametros, null, null, opcGen, true);
        }

        /**
         * Limpieza de datos => Filas - Tablas - TextosLibres
         */
        String query = "DELETE FROM Filas WHERE codTabla IN (SELECT codTabla FROM tablas WHERE codTabla NOT IN ( SELECT codNutricional FROM PLUs))";
        // Cleanup runs after every import, even without a file: first the rows of tables that no
        // PLU references as codNutricional, then those tables, then texts used neither as a table
        // footer nor as a PLU recipe.
        cx.eliminarSql(query);

        // The orphan tables are listed before they are deleted so each can be announced in
        // Novedades with 0 and 24; after the table delete below this query would find nothing.
        query = "SELECT codTabla FROM tablas WHERE codTabla NOT IN ( SELECT codNutricional FROM PLUs)";
        try {
            cx.ejecutarQuery(query);
            while (cx.rs.next()) {
                String[] cod = {cx.rs.getString(1), "0", "0"};
                ModeloDeDatos.generarNovedad(cx, 0, 24, cod, "", debug);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same orphan test as the Filas delete above, which must run first because it finds its
        // tables through this one.
        query = "DELETE FROM tablas WHERE codTabla IN (SELECT codTabla FROM tablas WHERE codTabla NOT IN ( SELECT codNutricional FROM PLUs))";
        cx.eliminarSql(query);

        // Text code 1, the footer, survives while any table remains because every table header
        // stores it as codTxtPie; recipe texts survive while a PLU holds their code. Each removed
        // text line is announced with its code and line number.
        query = "SELECT codTxtLibre, nroRenglon FROM TextosLibres WHERE codTxtLibre NOT IN ( SELECT codTxtPie FROM Tablas) AND codTxtLibre NOT IN ( SELECT codReceta FROM PLUs)";
        try {
            cx.ejecutarQuery(query);
            while (cx.rs.next()) {
                String[] cod = {cx.rs.getString(1), cx.rs.getString(2), "0"};
                ModeloDeDatos.generarNovedad(cx, 0, 5, cod, "", debug);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        query = "DELETE FROM TextosLibres WHERE codTxtLibre IN (SELECT codTxtLibre FROM TextosLibres WHERE codTxtLibre NOT IN ( SELECT codTxtPie FROM Tablas) AND codTxtLibre NOT IN ( SELECT codReceta FROM PLUs))";
        cx.eliminarSql(query);

        // Avisar de importación
        ModeloDeDatos.seHizoImportacion = true;
    }

    /**
     * Returns the PLU's current codReceta as given by obtenerString; addupdateRecete treats null,
     * empty or 0 as a request for a new code. The trimmed number is parsed first, so a non-numeric
     * PLU throws NumberFormatException to run's per-line catch.
     */
    public String verificarReceta(String nroPLu) {
        String query = "SELECT  CODRECETA FROM PLUS  where NROPLU = " + Integer.parseInt(nroPLu.trim());
        if (debug) {
            System.out.println(query);
        }
        String exis = cx.obtenerString(query);

        return exis;
    }

    /**
     * Same lookup for codNutricional, so addTablaNutrcional reuses the table code a PLU already
     * has.
     */
    public String verificarTabla(String nroPLu) {
        String query = "SELECT  CODNUTRICIONAL FROM PLUS  where NROPLU = " + Integer.parseInt(nroPLu.trim());
        if (debug) {
            System.out.println(query);
        }
        String exis = cx.obtenerString(query);

        return exis;
    }

    /**
     * Writes the ingredient text as free-text lines under one code, reusing nroCodText unless it
     * is null, empty or 0, in which case the code is one more than obtenerUltimoNro returns for
     * TextosLibres.
     */
    public String addupdateRecete(String ingredientes, String nroCodText) {

        String codTxtLibre = nroCodText;
        if (nroCodText == null || nroCodText.equals("") || nroCodText.equals("0")) {
            codTxtLibre = String.valueOf(cx.obtenerUltimoNro("codTxtLibre", "TextosLibres", debug) + 1);
        }
        // The text is split using the number parsed from ModeloDeDatos.ModeloDatos[5][2][9] and
        // TextosLibres.MAX_RENGLONES_TXT_LIBRES as limits; slot j is stored as nroRenglon j + 1.
        String[] renglones = UtlGeneral.descomponerStringEnRenglones(ingredientes, Integer.parseInt(ModeloDeDatos.ModeloDatos[5][2][9]), TextosLibres.MAX_RENGLONES_TXT_LIBRES);
        for (int j = 0; j < renglones.length; j++) {
            // Non-empty slots are written and announced with 10. An empty slot whose line still
            // exists from an earlier, longer text is announced with 0 and deleted, so a shorter
            // recipe leaves no stale trailing lines.
            if (renglones[j] != null && renglones[j].length() > 0) {
                // Agregar texto
                String[] camposRec = {codTxtLibre, String.valueOf(j + 1), renglones[j]};
                ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 5, camposRec, true, debug);

                // Generar novedad ----------------------------------------------------------------
                String[] cod = {codTxtLibre, String.valueOf(j + 1), "0"};
                ModeloDeDatos.generarNovedad(cx, 10, 5, cod, "", debug);

            } else if (ModeloDeDatos.obtenerRegistro(cx, 5, new String[] {codTxtLibre, String.valueOf(j + 1)}) != null) {
                String[] cod = {codTxtLibre, String.valueOf(j + 1)};
                ModeloDeDatos.generarNovedad(cx, 0, 5, cod, "", debug);
                ModeloDeDatos.eliminarRegistro(cx, 5, cod, debug);
            }

        }

        /**
         * Agregar receta
         */
        if (renglones[0] != null && renglones[0].length() > 0) {

            // Nulls become empty strings because concatenating a null would insert the word null;
            // the block reads slots 0 to 4, so renglones needs at least five entries.
            for (int n = 1; n < renglones.length; n++) {
                if (renglones[n] == null) {
                    renglones[n] = "";
                }
            }

            String[][] clave2 = {{"codReceta", null},
            {"INT", null},
            {"", null},
            {String.valueOf(Integer.valueOf(codTxtLibre)), null},
            new String[2]};

            String[][] c3600 = {{"codReceta", "parrafo1", "parrafo2", "parrafo3", null},
            {"INT", "STRING", "STRING", "STRING", null},
            {String.valueOf(Integer.valueOf(codTxtLibre)),
                renglones[0] + renglones[1] + renglones[2] + renglones[3],
                renglones[4],
                "",
                null},
            new String[5]};

            cx.insertarModificar("Recetas3600", clave2, c3600, debug);
            return codTxtLibre;

        }
        // Both exits return the same code; when the first line is empty no Recetas3600 row is
        // written but the code is still returned.
        return codTxtLibre;
    }

    /**
     * Finds or creates a text whose lines equal the ingredient lines: if a stored text matches,
     * its code is returned and nothing is written; otherwise the lines and a Recetas3600 row are
     * written under a fresh code.
     */
    private String addIngredientes(String ingredientes, String nroCodText) {
        String codTxtLibre = nroCodText;
        if (nroCodText == null || nroCodText.equals("") || nroCodText.equals("0")) {
            codTxtLibre = String.valueOf(cx.obtenerUltimoNro("codTxtLibre", "TextosLibres", debug) + 1);
        }

        String[] renglones = UtlGeneral.descomponerStringEnRenglones(ingredientes, Integer.parseInt(ModeloDeDatos.ModeloDatos[5][2][9]), TextosLibres.MAX_RENGLONES_TXT_LIBRES);

        String query = "SELECT DISTINCT tl.codTxtLibre FROM TextosLibres tl INNER JOIN TextosLibres tl1 ON tl.codTxtLibre = tl1.codTxtLibre AND tl1.nroRenglon = 1 AND tl1.dscRenglon = '" + String.valueOf(renglones[0]).replace("'", "''") + "' ";

        // Stops at the first empty or null slot, so only the leading run of lines is compared;
        // stored lines beyond that run do not affect the match.
        for (int x = 1; x < renglones.length; x++) {
            if (renglones[x] != null && renglones[x].length() > 0) {

                query = query + "INNER JOIN TextosLibres tl" + (x + 1) + " ON tl.codTxtLibre = tl" + (x + 1) + ".codTxtLibre AND tl" + (x + 1) + ".nroRenglon = " + (x + 1) + " AND tl" + (x + 1) + ".dscRenglon = '" + renglones[x].replace("'", "''") + "' ";

            } else {
                break;
            }

        }

        if (debug) {
            System.out.println(query);
        }

        // A null or empty result means no stored text matched.
        codTxtLibre = cx.obtenerString(query);

        if (codTxtLibre == null || codTxtLibre.length() == 0) {

            // The fresh code is one above obtenerUltimoNro and is used for both the text lines and
            // the Recetas3600 row.
            int nro = cx.obtenerUltimoNro("codTxtLibre", "TextosLibres", debug);
            nro = nro + 1;
            codTxtLibre = String.valueOf(nro);

            for (int j = 0; j < renglones.length; j++) {
                if (renglones[j] != null && renglones[j].length() > 0) {
                    // Agregar texto
                    String[] camposRec = {String.valueOf(nro), String.valueOf(j + 1), renglones[j]};
                    ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 5, camposRec, true, debug);

                    // Generar novedad ----------------------------------------------------------------
                    String[] cod = {String.valueOf(nro), String.valueOf(j + 1), "0"};
                    ModeloDeDatos.generarNovedad(cx, 10, 5, cod, "", debug);

                }

            }

            /**
             * Agregar receta
             */
            if (renglones[0] != null && renglones[0].length() > 0) {

                for (int n = 1; n < renglones.length; n++) {
                    if (renglones[n] == null) {
                        renglones[n] = "";
                    }
                }

                String[][] clave2 = {{"codReceta", null},
                {"INT", null},
                {"", null},
                {String.valueOf(nro), null},
                new String[2]};

                String[][] c3600 = {{"codReceta", "parrafo1", "parrafo2", "parrafo3", null},
                {"INT", "STRING", "STRING", "STRING", null},
                {String.valueOf(nro),
                    renglones[0] + renglones[1] + renglones[2] + renglones[3],
                    renglones[4],
                    "",
                    null},
                new String[5]};

                cx.insertarModificar("Recetas3600", clave2, c3600, debug);
                return codTxtLibre;

            }
            return codTxtLibre;

        }
        return codTxtLibre;

    }

    /**
     * Writes the footer sentence as free text code 1, one record per non-empty line, each
     * announced with 10 and 5. The code is fixed, so every run writes the same code that every
     * table header points to.
     */
    private void addPieTablaPrimero() {
        String pie = "(*)%Valores Diarios con base a una dieta de 2000kcal u 8400kj.Sus valores diarios pueden ser mayores o menores dependiendo de sus necesidades energeticas";
        String[] renglones = UtlGeneral.descomponerStringEnRenglones(pie, Integer.parseInt(ModeloDeDatos.ModeloDatos[5][2][9]), TextosLibres.MAX_RENGLONES_TXT_LIBRES);

        String codTxtLibre = "1";
        int nro = 1;
        for (int j = 0; j < renglones.length; j++) {
            if (renglones[j] != null && renglones[j].length() > 0) {
                // Agregar pie de renglón
                String[] camposRec = {String.valueOf(nro), String.valueOf(j + 1), renglones[j]};
                ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 5, camposRec, true, debug);

                // Generar novedad ----------------------------------------------------------------
                String[] cod = {String.valueOf(nro), String.valueOf(j + 1), "0"};
                ModeloDeDatos.generarNovedad(cx, 10, 5, cod, "", debug);

            }
        }
    }

    /**
     * Builds one 12-row nutrition table and returns its code, or 0 with nothing written when no
     * portion is found; the code is reused from codtabla unless that is null, empty or 0. Parsing
     * splits the text after its first period on ';' and cuts each part at fixed offsets, so it
     * needs at least ten parts in a fixed order; a shorter list or a part missing '(' or '%'
     * throws to run's per-line catch.
     */
    private String addTablaNutrcional(String nutricional, String codtabla) {

        String codTabla = codtabla;
        if (codtabla == null || codtabla.equals("") || codtabla.equals("0")) {
            codTabla = String.valueOf(cx.obtenerUltimoNro("codTabla", "Tablas", debug) + 1);
        }

        // porción
        String porcion = obtenerValorPorcion(nutricional);
        if (porcion == null) {
            return "0";
        }

        nutricional = nutricional.replaceAll("INFORMACION NUTRICIONAL:Porcion", "");
        // After the literal prefix is removed, porcionMostrar is everything before the first
        // period, spaces included, and is shown in row 1; the parts come from the text after that
        // period with all spaces removed, split on ';'.
        String porcionMostrar = nutricional.substring(0, nutricional.indexOf("."));

        //columnas
        String[] columnas = nutricional.replace(" ", "").substring(nutricional.replace(" ", "").indexOf(".") + 1).split(";");

        // Alta de cabecera
        String[][] clavetn = {{"codTabla", null}, // Nombre
        {"INT", null}, // Tipo
        {"", null}, // AND - OR - AND (...) - OR (....)
        {codTabla, null}, // Valor
        new String[2]}; // Comparación - 0/1/2 - </<=/=/>=/>

        // codTxtPie is 1, the footer written by addPieTablaPrimero, and cantFilas is 12, matching
        // rows 1 to 12 written below; the other text codes are fixed numbers.
        String[][] datostn = {{"codTabla", "dscTabla", "codTxtTitulo", "codTxtSubTitulo",
            "codTxtPie", "codTxtCol1", "codTxtCol2",
            "codTxtCol3", "cantFilas", "tpoTabla", "codTxtCol4", null},
        {"INT", "STRING", "INT", "INT", "INT", "INT", "INT", "INT", "INT", "INT", "STRING", null},
        {codTabla, "TN " + codTabla, "135", "11", "1", "0", "138", "139", "12", "0", "0", null},
        new String[6]};
        cx.insertarModificar("Tablas", clavetn, datostn, debug);

        // Generar novedad ----------------------------------------------------------------
        String[] cod = {codTabla, "0", "0"};
        // The third argument 24 announces the table header; each row below is announced with 25,
        // the table code and the row number.
        ModeloDeDatos.generarNovedad(cx, 10, 24, cod, "", debug);

        // Filas
        String[][] clavef = {{"codTabla", "fila", null},
        {"INT", "INT", null},
        {"AND", "", null},
        {codTabla, "1", null},
        new String[3]};
        // Row 1 pairs fixed text 200 from agregarTextosFijos with the portion text.
        String[][] datosf = {{"codTabla", "fila", "codTxtColumna1", "columna2", "columna3", "columna4", null},
        {"INT", "INT", "INT", "STRING", "STRING", "STRING", null},
        {codTabla, "1", "200", porcionMostrar, "", "", null},
        new String[7]};
        cx.insertarModificar("Filas", clavef, datosf, debug);

        // Generar novedad ----------------------------------------------------------------
        cod[0] = codTabla;
        cod[1] = clavef[3][1];
        cod[2] = "0";
        ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

        // Valor energetico
        clavef[3][1] = "2";
        datosf[2][1] = clavef[3][1];
        datosf[2][2] = "101"; // Nutriente
        // For this and the later parts with a percentage, characters from a fixed offset up to '('
        // become the amount and those between '(' and the first '%' the percentage; a missing '('
        // or '%' gives index -1 and substring throws.
        datosf[2][3] = columnas[0].substring(15, columnas[0].indexOf("("));
        datosf[2][4] = columnas[0].substring(columnas[0].indexOf("(") + 1, columnas[0].indexOf("%"));
        cx.insertarModificar("Filas", clavef, datosf, debug);

        // Generar novedad ----------------------------------------------------------------
        cod[0] = codTabla;
        cod[1] = clavef[3][1];
        cod[2] = "0";
        ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

        // hago especial caso para columna 1

        String vEnergetico = (datosf[2][3] != null) ? datosf[2][3].split("k")[0].trim() : "";
        String vPorción = (porcion != null) ? porcion.split("g")[0] : "";

        clavef[3][1] = "3"; // fila
        datosf[2][1] = clavef[3][1];
        datosf[2][2] = "102"; // Nutriente
        datosf[2][3] = columnas[1].substring(13, columnas[1].indexOf("("));
        datosf[2][4] = columnas[1].substring(columnas[1].indexOf("(") + 1,
                columnas[1].indexOf("%"));
        cx.insertarModificar("Filas", clavef, datosf, debug);

        // Generar novedad ----------------------------------------------------------------
        cod[0] = codTabla;
        cod[1] = clavef[3][1];
        cod[2] = "0";
        ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

        // ----------------------------------------------------------------------------------vacio
        clavef[3][1] = "4"; // fila
        datosf[2][1] = clavef[3][1];
        datosf[2][2] = "201"; // Nutriente
        datosf[2][3] = "";
        datosf[2][4] = "";
        cx.insertarModificar("Filas", clavef, datosf, debug);

        // Generar novedad ----------------------------------------------------------------
        cod[0] = codTabla;
        cod[1] = clavef[3][1];
        cod[2] = "0";
        ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

        // -----------------------------------------------------------------------------------

        clavef[3][1] = "5"; // fila
        datosf[2][1] = clavef[3][1];
        datosf[2][2] = "141"; // Nutriente
        // This part and the next carry no percentage: everything from the fixed offset to the end
        // is the amount and the fourth column is emptied.
        datosf[2][3] = columnas[2].substring(27, columnas[2].length());
        datosf[2][4] = "";
        cx.insertarModificar("Filas", clavef, datosf, debug);

        // Generar novedad ----------------------------------------------------------------
        cod[0] = codTabla;
        cod[1] = clavef[3][1];
        cod[2] = "0";
        ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

        // -----------------------------------------------------------------------------------

        // ----------------------------------------------------------------------------------azucares
        clavef[3][1] = "6"; // fila
        datosf[2][1] = clavef[3][1];
        datosf[2][2] = "140"; // Nutriente
        datosf[2][3] = columnas[3].substring(16, columnas[3].length());
        datosf[2][4] = "";
        cx.insertarModificar("Filas", clavef, datosf, debug);

        // Generar novedad ----------------------------------------------------------------
        cod[0] = codTabla;
        cod[1] = clavef[3][1];
        cod[2] = "0";
        ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

        // The amount passed to the front-label check drops the last character of the part and is
        // trimmed; if it still does not parse, codImagen stays unchanged.
        imagenEtiquetadoFrontal("140", (columnas[3].substring(16, columnas[3].length()) != null) ? columnas[3].substring(16, columnas[3].length() - 1).trim() : "", vEnergetico, vPorción, "");
        // -----------------------------------------------------------------------------------

        // ----------------------------------------------------------------------------------Proteinas
        clavef[3][1] = "7"; // fila
        datosf[2][1] = clavef[3][1];
        datosf[2][2] = "103"; // Nutriente
        datosf[2][3] = columnas[4].substring(9, columnas[4].indexOf("("));
        datosf[2][4] = columnas[4].substring(columnas[4].indexOf("(") + 1,
                columnas[4].indexOf("%"));
        cx.insertarModificar("Filas", clavef, datosf, debug);

        // Generar novedad ----------------------------------------------------------------
        cod[0] = codTabla;
        cod[1] = clavef[3][1];
        cod[2] = "0";
        ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

        // -----------------------------------------------------------------------------------

        // ----------------------------------------------------------------------------------grasas totales
        clavef[3][1] = "8"; // fila
        datosf[2][1] = clavef[3][1];
        datosf[2][2] = "104"; // Nutriente
        datosf[2][3] = columnas[5].substring(13, columnas[5].indexOf("("));
        datosf[2][4] = columnas[5].substring(columnas[5].indexOf("(") + 1, columnas[5].indexOf("%"));
        cx.insertarModificar("Filas", clavef, datosf, debug);

        // Text before the first 'g' is the numeric amount, e.g. 10g gives 10.
        String grasasTotales = (datosf[2][3] != null) ? datosf[2][3].split("g")[0].trim() : "";
        imagenEtiquetadoFrontal("104", grasasTotales, vEnergetico, vPorción, (datosf[2][4] != null) ? datosf[2][4].trim() : "");

        // Generar novedad ----------------------------------------------------------------
        cod[0] = codTabla;
        cod[1] = clavef[3][1];
        cod[2] = "0";
        ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

        // ----------------------------------------------------------------------------------grasas saturadas
        clavef[3][1] = "9"; // fila
        datosf[2][1] = clavef[3][1];
        datosf[2][2] = "105"; // Nutriente
        datosf[2][3] = columnas[6].substring(15, columnas[6].indexOf("("));
        datosf[2][4] = columnas[6].substring(columnas[6].indexOf("(") + 1,
                columnas[6].indexOf("%"));
        cx.insertarModificar("Filas", clavef, datosf, debug);

        String grasasSaturadas = (datosf[2][3] != null) ? datosf[2][3].split("g")[0].trim() : "";
        imagenEtiquetadoFrontal("105", grasasSaturadas, vEnergetico, vPorción, (datosf[2][4] != null) ? datosf[2][4].trim() : "");

        // Generar novedad ----------------------------------------------------------------
        cod[0] = codTabla;
        cod[1] = clavef[3][1];
        cod[2] = "0";
        ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

        // ----------------------------------------------------------------------------------grasas trans
        clavef[3][1] = "10"; // fila
        datosf[2][1] = clavef[3][1];
        datosf[2][2] = "106"; // Nutriente
        // substring(11) keeps everything after the offset, so this row also has no percentage.
        datosf[2][3] = columnas[7].substring(11);
        datosf[2][4] = "";
        cx.insertarModificar("Filas", clavef, datosf, debug);

        // Generar novedad ----------------------------------------------------------------
        cod[0] = codTabla;
        cod[1] = clavef[3][1];
        cod[2] = "0";
        ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

        // -----------------------------------------------------------------------------------

        clavef[3][1] = "11"; // fila
        datosf[2][1] = clavef[3][1];
        datosf[2][2] = "107"; // Nutriente
        datosf[2][3] = columnas[8].substring(16, columnas[8].indexOf("("));
        datosf[2][4] = columnas[8].substring(columnas[8].indexOf("(") + 1,
                columnas[8].indexOf("%"));
        cx.insertarModificar("Filas", clavef, datosf, debug);

        // Generar novedad ----------------------------------------------------------------
        cod[0] = codTabla;
        cod[1] = clavef[3][1];
        cod[2] = "0";
        ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);
        // -----------------------------------------------------------------------------------

        // ----------------------------------------------------------------------------------sodio
        clavef[3][1] = "12"; // fila
        datosf[2][1] = clavef[3][1];
        datosf[2][2] = "108"; // Nutriente
        datosf[2][3] = columnas[9].substring(5, columnas[9].indexOf("("));
        datosf[2][4] = columnas[9].substring(columnas[9].indexOf("(") + 1, columnas[9].indexOf("%"));
        cx.insertarModificar("Filas", clavef, datosf, debug);

        // Text before the first 'm' becomes the numeric amount passed to the front-label check.
        String sodio = (datosf[2][3] != null) ? datosf[2][3].split("m")[0].trim() : "";
        imagenEtiquetadoFrontal("108", sodio, vEnergetico, vPorción, (datosf[2][4] != null) ? datosf[2][4].trim() : "");

        // Generar novedad ----------------------------------------------------------------
        cod[0] = codTabla;
        cod[1] = clavef[3][1];
        cod[2] = "0";
        ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);
        // -----------------------------------------------------------------------------------

        // Calorías al final, cuando las demás imágenes ya están asignadas
        imagenEtiquetadoFrontal("0", "0", vEnergetico, vPorción, "0");
        // -----------------------------------------------------------------------------------
        return codTabla;

    }

    /**
     * Returns the number of the portion found in the text before the first period, or null when
     * the pattern does not match there. A text without a period makes substring throw
     * StringIndexOutOfBoundsException to the caller.
     */
    public static String obtenerValorPorcion(String nutricional) {
        String primeraOracion = nutricional.substring(0, nutricional.indexOf("."));

        // Expresión regular para obtener el valor de la porción
        Pattern pattern = Pattern.compile("Porcion\\s+(\\d+\\.?\\d*)\\s*(g|gr)");
        // The pattern needs the word Porcion, at least one space, a number, then g or gr after
        // optional spaces; group 1 is the number.
        Matcher matcher = pattern.matcher(primeraOracion);

        if (matcher.find()) {
            String porcionValor = matcher.group(1);
            String unidad = matcher.group(2);

            // Verificar si el valor de la porción es numérico
            try {
                Double.parseDouble(porcionValor);
                return porcionValor;
            } catch (NumberFormatException e) {
                System.out.println("El valor de la porción no es numérico");
                UtlGeneral.escribirMensajeEnConsola("El valor de la porción no es numérico.", 0, 0, true);

                return null;
            }
        }
        return null;
    }

    /**
     * Writes fixed texts 200 and 201 into TextosFijos, the captions of rows 1 and 4 in every
     * nutrition table; no Novedades entry is made for them.
     */
    public static void agregarTextosFijos() {

        String[][] clave = {{"codTexto", null}, // Nombre
        {"INT", null}, // Tipo
        {"", null}, // AND - OR - AND (...) - OR (....)
        {"200", null}, // Valor
        new String[2]}; // Comparación - 0/1/2 - </<=/=/>=/>

        String[][] datos = {{"codTexto", "dscTexto", null},
        {"INT", "STRING", null},
        {"200", "Inf. Nutric. Porción", null},
        new String[3]};

        cx.insertarModificar("TextosFijos", clave, datos, debug);

        String[][] clave2 = {{"codTexto", null}, // Nombre
        {"INT", null}, // Tipo
        {"", null}, // AND - OR - AND (...) - OR (....)
        {"201", null}, // Valor
        new String[2]}; // Comparación - 0/1/2 - </<=/=/>=/>

        String[][] datos2 = {{"codTexto", "dscTexto", null},
        {"INT", "STRING", null},
        {"201", "de los cuales:", null},
        new String[3]};

        cx.insertarModificar("TextosFijos", clave2, datos2, debug);
    }

    /**
     * Suma a codImagen la posición de la imagen de etiquetado frontal que corresponde al nutriente indicado, cuando su
     * valor supera el límite. Si algún valor no es numérico, codImagen no cambia.
     *
     * @param codTextoFijo código del nutriente (0 para calorías)
     * @param cantidadNutriente cantidad del nutriente
     * @param vEnergetico valor energético
     * @param vPorcion tamaño de la porción
     * @param vD porcentaje de valor diario
     * @return codImagen
     */
    public static Integer imagenEtiquetadoFrontal(String codTextoFijo, String cantidadNutriente, String vEnergetico, String vPorcion, String vD) {
        try {
            // Commas become dots before parsing, so 2,5 reads as 2.5. Any value that does not
            // parse, including an empty string, throws into the empty catch and codImagen is
            // returned unchanged.
            int codTXTNutrFijo = Integer.parseInt(codTextoFijo);
            Double vCantidadNutriente = new Double(cantidadNutriente.replaceAll(",", "."));
            Double vEnergeticoDouble = new Double(vEnergetico.replaceAll(",", "."));
            Double vPorcionDouble = new Double(vPorcion.replaceAll(",", "."));
            int actualImagen;

            switch (codTXTNutrFijo) {
                // Each case adds its power of ten at most once per call; addTablaNutrcional passes
                // each code once per line, so every digit stays 0 or 1.
                case 104:

                    // 9 calorías (Kcal) por cada gramo (g) de grasa total
                    if (!vEnergeticoDouble.equals(0.0)) {
                        // Example: 10 with energy 250 gives 10 * 9 / 250 = 0.36, at least 0.3, so
                        // 1 is added. Zero energy skips the check.
                        if (((vCantidadNutriente * 9.0) / vEnergeticoDouble) >= 0.3) //alto
                        {
                            actualImagen = valorPosicionImagenETFrontal(ET_FRONTAL_GRASAS_TOTALES_25x25);
                            // Asigno Imagen 25x25
                            codImagen += actualImagen;
                        }
                    }
                    break;
                case 105:

                    // 9 calorías (Kcal) por cada gramo (g) de grasa saturada.
                    if (!vEnergeticoDouble.equals(0.0)) {
                        // Example: 3 with energy 250 gives 27 / 250 = 0.108, at least 0.1, so 1000
                        // is added.
                        if (((vCantidadNutriente * 9.0) / vEnergeticoDouble) >= 0.1) //alto
                        {
                            actualImagen = valorPosicionImagenETFrontal(ET_FRONTAL_GRASAS_SATURADAS_25x25);
                            // Asigno Imagen 25x25
                            codImagen += actualImagen;
                        }
                    }
                    break;
                case 140:

                    // 4 calorías (Kcal) por cada gramo (g) de azúcares; alto si supera el 10% del valor energético
                    if (!vEnergeticoDouble.equals(0.0)) {
                        // Example: 7 with energy 250 gives 28 / 250 = 0.112, so 10 is added.
                        if (((vCantidadNutriente * 4.0) / vEnergeticoDouble) >= 0.1) //alto
                        {
                            actualImagen = valorPosicionImagenETFrontal(ET_FRONTAL_AZUCARES_25x25);
                            // Asigno Imagen 25x25
                            codImagen += actualImagen;
                        }
                    }
                    break;
                // Example: 400 with energy 250 passes the first test; 200 with energy 250 and
                // portion 50 passes the second, since 200 / 50 * 100 = 400. Either adds 100. A
                // zero portion disables only the second test.
                case 108:

                    // La imagen se genera si la cantidad supera al valor energético
                    // o si supera 300 por cada 100 de porción
                    if (vCantidadNutriente >= vEnergeticoDouble
                            || (!vPorcionDouble.equals(0.0) && (((vCantidadNutriente / vPorcionDouble) * 100.0) >= 300.0))) {
                        actualImagen = valorPosicionImagenETFrontal(ET_FRONTAL_SODIO_25x25);
                        // Asigno Imagen 25x25
                        codImagen += actualImagen;
                    }
                    break;

                // Must run after the other cases for the line because it reads their digits:
                // energy 250 with portion 80 gives 250 / 80 * 100 = 312.5, at least 275, so 10000
                // is added only when the units, tens or thousands digit is already 1. The hundreds
                // digit alone does not qualify.
                case 0:

                    // 275 calorías por cada 100 gramos, solo si ya hay imagen de grasas o azúcares
                    if (!vPorcionDouble.equals(0.0) && (((vEnergeticoDouble / vPorcionDouble) * 100.0) >= 275.0)) {
                        if (existeImagenActiva(ET_FRONTAL_GRASAS_TOTALES_25x25) || existeImagenActiva(ET_FRONTAL_GRASAS_SATURADAS_25x25) || existeImagenActiva(ET_FRONTAL_AZUCARES_25x25)) {
                            actualImagen = valorPosicionImagenETFrontal(ET_FRONTAL_CALORIAS_25x25);
                            codImagen += actualImagen;
                        }
                    }
                    break;
                default:
            }
        } catch (Exception e) {
        }
        return codImagen;
    }

    /**
     * Returns 10 raised to 99 minus pos: 95 gives 10000 and 99 gives 1. Math.pow returns a double,
     * cast back to int.
     */
    public static Integer valorPosicionImagenETFrontal(Integer pos) {
        int valor = 0;
        valor = (int) Math.pow(10.0, POSICION_FINAL_RESERVADA - pos);
        return valor;
    }

    /**
     * Reads the decimal digit of codImagen at 99 minus pos, counted from the right. Example:
     * codImagen 1010 with pos 98 gives valor 1, the second digit from the right is 1, so the
     * result is true. When codImagen has too few digits the method returns false.
     */
    public static boolean existeImagenActiva(Integer pos) {
        boolean bandera = false;
        int valor = POSICION_FINAL_RESERVADA - pos;
        String codImagenString = codImagen.toString();
        int inicioCorte = codImagenString.length() - valor - 1;
        int finCorte = inicioCorte + 1;
        if (codImagenString.length() > valor) {
            String valorPosicion = codImagenString.substring(inicioCorte, finCorte);
            if (valorPosicion.equals("1")) {
                bandera = true;
            }

        }
        return bandera;

    }

    /**
     * True when more than one digit of codImagen is 1, so 1010 gives true and 100 gives false.
     */
    public static boolean controlTamanioImagen() {
        boolean bandera = false;
        String codImagenString = codImagen.toString();
        char[] codImagenCharArray = codImagenString.toCharArray();
        /**
         * SOLO SE PERMITE UNA IMAGEN EN CADA ET
         */
        int cont = 0;
        for (char c : codImagenCharArray) {
            if (c == '1') {
                cont++;
            }
        }
        if (cont > 1) {
            bandera = true;
        }
        return bandera;
    }

    /**
     * Counts the digits equal to 1, so 11001 gives 3.
     */
    public static int totalImagenesAsignadas() {
        String codImagenString = codImagen.toString();
        char[] codImagenCharArray = codImagenString.toCharArray();
        int cont = 0;
        for (char c : codImagenCharArray) {
            if (c == '1') {
                cont++;
            }
        }
        return cont;
    }

    /**
     * Shifts all flags five decimal places left by appending five zeros, e.g. 1010 becomes
     * 101000000 and 0 stays 0. The largest value the five flags form, 11111, becomes 1111100000,
     * which still fits in an int.
     */
    public static void setearImagen39x39() {
        String codImagenString = codImagen.toString();
        codImagenString = codImagenString + "00000";
        Integer codigo = Integer.parseInt(codImagenString);
        codImagen = codigo;

    }

}
