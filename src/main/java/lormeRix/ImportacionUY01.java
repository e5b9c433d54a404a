package lormeRix;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;

import Interfaces.GuiBarraProceso;
import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;

import Utilidades.UtlGeneral;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;

/**
 * Runs one import of the UY01 transmission file on its own thread. Its state is held in static
 * fields, so each call to importar replaces the connection and process-chain settings that any
 * running import also reads.
 */
public class ImportacionUY01 implements Runnable
{
	static boolean debug = true;
	// Conexion a base de datos para dejar las novedades
	static ComConexion cx = null;
	// Clase a ejecutar en caso de que exista una cadena de procesos
	static String clase = "";
	// Metodo de Clase a ejecutar en caso de que exista una cadena de procesos
	static String metodo = "";
	// Grupo a mostrar en caso de que exista una cadena de procesos
	static String argumentoGrupo = "0";

	// Datos leidos del archivo y constantes
	private static String[][] matrizIN;
	private static char SEPARADOR = '|';
	private static String[] FLIA_FANTASMA = {"99", " FAMILIA GENERICA"};	
	private static final String TIPO_STRING = "STRING";
	private static final String TIPO_INT = "INT";
	private static final String TIPO_DEC = "DEC";
	private static final String TIPO_BOO = "BOO";
	private static final String TIPO_DATE = "DATE";


	// Lanza la importacion en un hilo, con una cadena de procesos opcional
	public static void importar(ComConexion conexion, String claseAejecutar, String metodoAejecutar, String grupo)
	{
		// The values are stored before the thread starts so that run() sees them. A second call
		// made while an import is running overwrites them for both.
		cx = conexion;
		clase = claseAejecutar;
		metodo = metodoAejecutar; 
		argumentoGrupo = grupo; 
		Thread hiloProceso = new Thread(new ImportacionUY01());
		hiloProceso.start();
	}
	
	///////////////////////////////////////////////////////////////////////////
	/////////////// IMPORTACION DE ARCHIVO DE TRANSMISION UY01 ////////////////
	///////////////////////////////////////////////////////////////////////////
	
	public void run()
	{
		
		/////////////////////////////////////////////////
		// Almaceno la informacion del archivo de Importacion en una matriz
		leerArchivoImportacion();
		
		/////////////////////////////////////////////////
		// Verifico que haya un archivo
		if (ModeloDeDatos.impUY01_path.length() > 0)
		{
			/////////////////////////////////////////////////
			// Para ProgBar	
			int divisor = 100, x = 0, col,
			cantPLUs = 0,
			cantRecetas = 0,
			cantDeptos = 0,
			cantRecOptimizadas = 0,
			cantLineas = ComArchivo.contarLineasArchivo(ModeloDeDatos.impUY01_path, 1, 0) - 1;
    	
			/////////////////////////////////////////////////
			// Textos e inicializacion de la Barra de Progreso
			String TXT_IMP[][] = new String[2][3];
			TXT_IMP[0][0] = "Leyendo archivo... este proceso puede llevar unos minutos";
			TXT_IMP[0][1] = "Reading file... please wait";
			TXT_IMP[0][2] = "Lendo arquivo...esse procedimento pode demorar alguns minutos";
			TXT_IMP[1][0] = "Importando fila ";
			TXT_IMP[1][1] = "Importing row ";
			TXT_IMP[1][2] = "Importando linha";
			GuiBarraProceso barraImportacion = new GuiBarraProceso(Ventana.frame, Idiomas.IDIOMA);
			Thread hilo = new Thread(barraImportacion);
			hilo.setPriority(Thread.MAX_PRIORITY);
			hilo.start();
			double porcentajeAvance = 0, porcentaje = 0;
			// Each row adds this share of the bar. For example 200 lines gives 0.5 percent per
			// row. Zero lines gives Infinity.
			porcentajeAvance = 100 / (double) cantLineas;
			barraImportacion.valorizaBarra((int)porcentaje, TXT_IMP[0][Idiomas.IDIOMA]);
	
			/////////////////////////////////////////////////
			// Variables de campos y registro
			String seccion, familia, precio1, precio2, tpoPLU, codTextoFijo, cod[];
			String[][] clave, datos;
			
			/////////////////////////////////////////////////
			// Inicializo el registro anterior
			String lineaAnterior = "";
	
			try
			{	 
				System.out.println("Importando Datos...");
				// Mientras no llegue al final del archivo
				for (x = 0; matrizIN[x] != null && matrizIN[x][0]!= null; x++)
				{	        	   
					// Recorro la matriz hasta encontrar el ultimo campo
					for (col = 0; col < matrizIN[x].length && matrizIN[x][col] != null; col++);
	
					///////////////////////////////////////////////////////////////////////////////////////////////////
					//////////////////////////////////////// IMPORTACION DE PLUs  /////////////////////////////////////
					///////////////////////////////////////////////////////////////////////////////////////////////////
	
					if (matrizIN[x][0].equalsIgnoreCase("PLUs") && matrizIN[x][col-1].equalsIgnoreCase("A"))
					{
						// Previo a insertar/modificar el registro vuelvo a validar los datos que me traje
						seccion = UtlGeneral.adaptarCantidadCaracteres(matrizIN[x][15], 2, TIPO_INT);
						familia = UtlGeneral.adaptarCantidadCaracteres(matrizIN[x][16], 2, TIPO_INT);
						// Conversion de los decimales con 2 decimales
						precio1 = String.valueOf(  Double.valueOf(matrizIN[x][10]).doubleValue() / 100 );
						precio2 = String.valueOf(  Double.valueOf(matrizIN[x][11]).doubleValue() / 100 );
						
						// Se pasa todo a la misma seccion - familia		
						seccion = "01";
						familia = "00";
						
						// Si no tiene una familia que le corresponda, le pongo la numero X de bien generico
						if (matrizIN[x][16] == null || matrizIN[x][16].length() == 0) familia = FLIA_FANTASMA[0];

						// Tipo de PLU
						tpoPLU = "0";
						if (matrizIN[x][9].equalsIgnoreCase("NP")) tpoPLU = "1";
						// The code in field 2, minus one, is put in front of the NP flag. For
						// example field 2 "2" with "NP" gives "11", and field 2 "1" without it
						// gives "00".
						tpoPLU = (Integer.parseInt(matrizIN[x][2]) - 1) + tpoPLU;
						
						///////////////////////////////////
						// Genero una receta para el PLU //
						///////////////////////////////////
						codTextoFijo = "0";
						// A recipe is created only when field 4 has more than one character. Its
						// code is the PLU number, and the PLU row below references it through
						// codReceta.
						if (matrizIN[x][4] != null && matrizIN[x][4].length() > 1)
						{
							// Asigno la Receta 
							codTextoFijo = matrizIN[x][1];
							// Genero las claves de la receta (nombre, tipo, vacio y valor por clave)
							clave = new String[5][];
							// Key rows are parallel: names, types, an empty row, then values. Each
							// ends with a null marker, and the last row is left empty.
							clave[0] = new String[] {"codReceta", null};
							clave[1] = new String[] {TIPO_INT, null};
							clave[2] = new String[] {"", null};
							clave[3] = new String[] {matrizIN[x][1], null};
							clave[4] = new String[2];
							// Genero los datos de la receta
							datos = new String[4][];
							datos[0] = new String[] {"codReceta", "parrafo1", "parrafo2", "parrafo3", null};
							datos[1] = new String[] {TIPO_INT, TIPO_STRING, TIPO_STRING, TIPO_STRING, null};
							// The third paragraph joins fields 6 and 7. A null field is written as
							// the text "null".
							datos[2] = new String[] {matrizIN[x][1], matrizIN[x][4], matrizIN[x][5], "" + matrizIN[x][6]+matrizIN[x][7], null};
							datos[3] = new String[5];	
							// Ejecuto el query
							cx.insertarModificar("Recetas3600", clave, datos, debug);

							// Each non-empty paragraph is also stored with its index 1 to 4, and a
							// change record is raised for it. The cod array is reused for
							// paragraphs 2 to 4.
							String[] camposRec = {matrizIN[x][1], "1", matrizIN[x][4]};
							ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 5, camposRec, true, debug);
	
							cod = new String[] {matrizIN[x][1], "1", "0"};
							ModeloDeDatos.generarNovedad(cx, 10, 5, cod, "", debug);
							
							if (matrizIN[x][5] != null && matrizIN[x][5].length() > 1)
							{
								camposRec = new String [] {matrizIN[x][1], "2", matrizIN[x][5]};
								ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 5, camposRec, true, debug);
								cod[0] = matrizIN[x][1];
								cod[1] = "2";
								cod[2] = "0";
								ModeloDeDatos.generarNovedad(cx, 10, 5, cod, "", debug);
							}
							
							if (matrizIN[x][6] != null && matrizIN[x][6].length() > 1)
							{
								camposRec = new String [] {matrizIN[x][1], "3", matrizIN[x][6]};
								ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 5, camposRec, true, debug);
								cod[0] = matrizIN[x][1];
								cod[1] = "3";
								cod[2] = "0";
								ModeloDeDatos.generarNovedad(cx, 10, 5, cod, "", debug);
							}
	
							if (matrizIN[x][7] != null && matrizIN[x][7].length() > 1)
							{
								camposRec = new String [] {matrizIN[x][1], "4", matrizIN[x][7]};
								ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 5, camposRec, true, debug);
								cod[0] = matrizIN[x][1];
								cod[1] = "4";
								cod[2] = "0";
								ModeloDeDatos.generarNovedad(cx, 10, 5, cod, "", debug);
							}
							// Cuento las recetas				
							cantRecetas++;
						}
						
						// Genero las claves de la venta
						clave = new String[5][];
						clave[0] = new String[] {"nroPLU", null};
						clave[1] = new String[] {TIPO_INT, null};
						clave[2] = new String[] {"", null};
						clave[3] = new String[] {matrizIN[x][1], null};
						clave[4] = new String[2];
						// Genero los datos de venta
						datos = new String[4][];
						// The names, types and values arrays must stay aligned position by
						// position: 38 entries plus a closing null, which matches the 39-slot
						// fourth row.
						datos[0] = new String[] { "nroPLU", "codSeccion", "codFamilia", "nomPLU", "dscPLU",
								                  "codPLU", "tpoPLU", "valorFijo", "precio", "precioAlt", "precioAnterior", 
								                  "impuesto1", "impuesto2", "taraPreempaque", "taraPublico", "codEtiqueta",
								                  "codReceta", "codNutricional", "vencimiento", "nroPLUasociado", "imprimirEnv",
								                  "codImagen", "dec1", "dec2", "dec3", "str1", "str2", "str3",
								                  "activo", "stock", "codIVA", "codImpInterno", "unico", "negativo",
								                  "abierto", "ptoRep", "ACTIVODS", "OFERTA", null  };
						datos[1] = new String[] { TIPO_INT,    TIPO_INT,    TIPO_INT,    TIPO_STRING, TIPO_STRING, // 5
								                  TIPO_STRING, TIPO_STRING, TIPO_DEC,    TIPO_DEC,    TIPO_DEC,    // 10
								                  TIPO_DEC,    TIPO_DEC,    TIPO_DEC,    TIPO_DEC,    TIPO_DEC, // 15
								                  TIPO_INT,    TIPO_INT,    TIPO_INT,    TIPO_INT,    TIPO_INT, // 20
								                  TIPO_INT,    TIPO_INT,    TIPO_DEC,    TIPO_DEC,    TIPO_DEC, // 25
								                  TIPO_STRING, TIPO_STRING, TIPO_STRING, TIPO_BOO,    TIPO_DEC, // 30
								                  TIPO_INT,    TIPO_INT,    TIPO_BOO,    TIPO_BOO,    TIPO_BOO, // 35
								                  TIPO_DEC,    TIPO_BOO,    TIPO_BOO,    null  };
						datos[2] = new String[] { 
								matrizIN[x][1],     
								seccion,
								familia,
								matrizIN[x][3],      // nombre
								"",                  // descripcion
								matrizIN[x][8],      // codPLU
								matrizIN[x][9],      // tpoPLU 
								"0",                 // valorFijo
								precio1,             // precio
								precio2,             // precioAlt
								"0",                 // precioAnterior
								"0",                 // Impuesto1
								"0",                 // Impuesto2
								"0",                 // taraPreEmpaque
								matrizIN[x][12],     // taraPublico
								ModeloDeDatos.impUY01_etiqueta, // codEtiqueta
								codTextoFijo,        // codReceta
								"0",                 // codNutricional
								matrizIN[x][14],     // vencimiento
								"0",                 // nroPLUasociado
								"0",                 // imprimirEnv,
								"0",                 // codImagen,
								"0",                 // dec1
								"0",                 // dec2
								"0",                 // dec3
								"",                  // str1
								"",                  // str2
								"",                  // str3
								"true",              // activo
								"0",                 // stock
								"0",                 // codIVA
								"0",                 // codImpInterno
								"false",             // unico / cantidades enteras
								"false",             // C=B/W negativo
								"false",             // abierto
								"0",                 // ptoRep
								"false",             // activoDS
								"false",             // OFERTA
								null  };
						datos[3] = new String[39];
						// Ejecuto el query
						cx.insertarModificar("PLUs", clave, datos, debug);
						// Genero la novedad
						cod = new String[] {matrizIN[x][1], "0", "0"};
						ModeloDeDatos.generarNovedad(cx, 10, 9, cod, "", debug);
						// Cuento el PLU
						cantPLUs++;
					}
					
					// Eliminacion de PLUs
					else if (matrizIN[x][0].equalsIgnoreCase("PLUs") && matrizIN[x][col-1].equalsIgnoreCase("B"))
					{
						// Elimino el PLU
						String nroPLU = valorEntero(matrizIN[x][1]);
						cx.eliminarSql("DELETE FROM PLUs WHERE NroPLU = " + nroPLU);
						// Elimino la receta
						cx.eliminarSql("DELETE FROM Recetas3600 WHERE codReceta = " + nroPLU);
						// Elimino el texto libre
						cx.eliminarSql("DELETE FROM TextosLibres WHERE codTxtLibre = " + nroPLU);
						// Genero la novedad
						cod = new String[] {matrizIN[x][1], "0", "0"};
						// Change code 0 is used here where additions use 10, for the same table 9
						// and PLU key.
						ModeloDeDatos.generarNovedad(cx, 0, 9, cod, "", debug);
					}
					
					///////////////////////////////////////////////////////////////////////////////////////////////////
					//////////////////////////////////////// IMPORTACION DE FAMILIAS //////////////////////////////////
					///////////////////////////////////////////////////////////////////////////////////////////////////
	
					else if (matrizIN[x][0].equalsIgnoreCase("Familias") && matrizIN[x][col-1].equalsIgnoreCase("A"))
					{
						// Genero las claves de Familias
						clave = new String[9][];
						clave[0] = new String[] {"codSeccion", null};
						clave[1] = new String[] {TIPO_INT, null};
						clave[2] = new String[] {"", null};
						clave[3] = new String[] {matrizIN[x][1], null};
						clave[4] = new String[] {"codFamilia", null};
						clave[5] = new String[] {TIPO_INT, null};
						clave[6] = new String[] {"", null};
						clave[7] = new String[] {matrizIN[x][2], null};
						clave[8] = new String[2];
						// Seteo la descripcion de la familia
						datos = new String[4][];
						datos[0] = new String[] {"codSeccion", "codFamilia", "dscFamilia", "codImagen", null};
						datos[1] = new String[] {TIPO_INT, TIPO_INT, TIPO_STRING, TIPO_INT, null};
						datos[2] = new String[] {matrizIN[x][1], matrizIN[x][2], matrizIN[x][3], "0", null};
						datos[3] = new String[5];
						// Ejecuto el query
						cx.insertarModificar("Familias", clave, datos, false);
					}
	
					// Eliminacion de Familias
					else if (matrizIN[x][0].equalsIgnoreCase("Familias") && matrizIN[x][col-1].equalsIgnoreCase("B"))
					{
						// Elimino la familia
						cx.eliminarSql("DELETE FROM Familias WHERE codSeccion = " + valorEntero(matrizIN[x][1]) + " AND codFamilia = " + valorEntero(matrizIN[x][2]));
					}
	
					///////////////////////////////////////////////////////////////////////////////////////////////////
					//////////////////////////////////////// IMPORTACION DE SECCIONES /////////////////////////////////
					///////////////////////////////////////////////////////////////////////////////////////////////////
					
					else if (matrizIN[x][0].equalsIgnoreCase("Secciones") && matrizIN[x][col-1].equalsIgnoreCase("A"))
					{
						// Genero las claves de Secciones
						clave = new String[5][];
						clave[0] = new String[] {"codSeccion", null};
						clave[1] = new String[] {TIPO_INT, null};
						clave[2] = new String[] {"", null};
						clave[3] = new String[] {matrizIN[x][1], null};
						clave[4] = new String[2];
						// Seteo la descripcion de la seccion
						datos = new String[4][];
						datos[0] = new String[] {"codSeccion", "dscSeccion", "precioDefault", "precioMaximo", "codIVA", "codImpInterno", "unico", "negativo", "codImagen", null};
						datos[1] = new String[] {TIPO_INT, TIPO_STRING, TIPO_DEC, TIPO_DEC, TIPO_INT, TIPO_INT, TIPO_BOO, TIPO_BOO, TIPO_INT, null};
						datos[2] = new String[] {matrizIN[x][1], matrizIN[x][2], "0", "0", "0", "0", "false", "false", "0", null};
						datos[3] = new String[10];
						// Ejecuto el query
						cx.insertarModificar("Secciones", clave, datos, false);
						// Contar Secciones
						cantDeptos++;
					}
	
					// Eliminacion de SECCIONES
					else if (matrizIN[x][0].equalsIgnoreCase("Secciones") && matrizIN[x][col-1].equalsIgnoreCase("B"))
					{
						// Elimino la seccion
						cx.eliminarSql("DELETE FROM Secciones WHERE codSeccion = " + valorEntero(matrizIN[x][1]));
					}
	
					// This is rebuilt only after a row is fully handled. When a row fails, it
					// still holds the previous row for the error message.
					lineaAnterior = "";
					// Guardo los campos de la fila para informar en caso de error
					for (int y = 0; y < matrizIN[x].length; y++)
					{
						lineaAnterior += matrizIN[x][y] + " - ";
					}
					// Sumo el porcentaje para la barra una vez importado el registro
					porcentaje = porcentaje + porcentajeAvance;
					// The row number shown is 1-based, while x and the error message are 0-based.
					barraImportacion.valorizaBarra((int)porcentaje, TXT_IMP[1][Idiomas.IDIOMA] + String.valueOf(x + 1) + "...");
				}
	
				// Cierro la Barra
				barraImportacion.cerrar();
				
				ModeloDeDatos.log.info("Finalizo la transmisi\u00f3n UY01 con " + cantLineas + " registros importados, con " + cantDeptos + " departamentos, " + cantPLUs + " PLUs y " + cantRecetas + " recetas");
	
				// Ejecuto el metodo de la clase declarada (utilizado en las cadenas de proceso)
				if (clase.length() > 0 && metodo.length() > 0 )
				{
					// Instancio la clase
					try
					{
						// The chained method must be declared in that class itself and take one
						// String, the group. Passing a class object as the target has effect only
						// when the method is static.
						Object[] argumento = {argumentoGrupo};
						Class[]  args = {String.class};
						// Declaro el metodo y su argumento
						Method m = Class.forName(clase).getDeclaredMethod(metodo, args);
						// Ejecuto el metodo
						m.invoke(String[].class, argumento);
					}
					catch(Exception e)
					{
						// A failure in the chained step is printed only in console mode and does
						// not stop the import from being marked as done.
						if (ModeloDeDatos.consola) e.printStackTrace();
					}
					// Limpio las referencias
					clase = ""; metodo = "";
				}
				else
				{
					// Textos de la ventana de estadisticas
					String[][] TXT_ESTARISTICA = new String[5][3];
					TXT_ESTARISTICA[0][0] = "Estad\u00edsticas de importaci\u00f3n";
					TXT_ESTARISTICA[0][1] = "Statistics of import";
					TXT_ESTARISTICA[0][2] = "Estat\u00edsticas de importa\u00e7\u00e3o";
					TXT_ESTARISTICA[1][0] = "Cantidad de PLUs importados";
					TXT_ESTARISTICA[1][1] = "PLUs imported";
					TXT_ESTARISTICA[1][2] = "Quantidade de PLUs importados";
					TXT_ESTARISTICA[2][0] = "Cantidad de recetas importadas";
					TXT_ESTARISTICA[2][1] = "Prescription imported";
					TXT_ESTARISTICA[2][2] = "Quantidade de receitas importadas";
					TXT_ESTARISTICA[3][0] = "Cantidad de departamentos creados";
					TXT_ESTARISTICA[3][1] = "Department created";
					TXT_ESTARISTICA[3][2] = "Quantidade de departamentos criados";
					TXT_ESTARISTICA[4][0] = "Total";
					TXT_ESTARISTICA[4][1] = "Total";
					TXT_ESTARISTICA[4][2] = "Total";
					// Aviso la cantidad de Secciones, recetas y PLUs importados
					int[][] obj = new int[4][];
					obj[0] = new int[1];
					// The statistics window is built from parallel layout arrays, with one icon
					// and eight text cells placed in grid columns 0 and 1.
					obj[1] = new int[2]; obj[1][0] = 11;
					obj[2] = new int[9]; obj[2][0] = 1; obj[2][1] = 1; obj[2][2] = 1;
					obj[2][3] = 1; obj[2][4] = 1; obj[2][5] = 1; obj[2][6] = 1; obj[2][7] = 1;
					obj[3] = new int[1];
					// Ventana de estadisticas
					String[][][] parObj = new String[4][][];
					// Inicializo el icono de informacion
					parObj[1] = new String[1][9];
					parObj[1][0] = new String[] {"0", "0", "1", "3", "0", GuiGenerica.IMG_INFO, "32", "32", "false"};
					// Textos y cantidades de la estadistica
					parObj[2] = new String[8][];
					parObj[2][0] = new String[] { "0", "0", "1", "1", "0", TXT_ESTARISTICA[1][Idiomas.IDIOMA] };
					parObj[2][1] = new String[] { "1", "0", "1", "1", "0", String.valueOf(cantPLUs) };
					parObj[2][2] = new String[] { "0", "3", "1", "1", "0", TXT_ESTARISTICA[2][Idiomas.IDIOMA] };
					parObj[2][3] = new String[] { "1", "3", "1", "1", "0", String.valueOf(cantRecetas) };
					parObj[2][4] = new String[] { "0", "5", "1", "1", "0", TXT_ESTARISTICA[3][Idiomas.IDIOMA] };
					parObj[2][5] = new String[] { "1", "5", "1", "1", "0", String.valueOf(cantDeptos) };
					parObj[2][6] = new String[] { "0", "6", "1", "1", "0", TXT_ESTARISTICA[4][Idiomas.IDIOMA], null, "BOLD", null };
					// The total is the sum of PLUs, recipes and sections.
					parObj[2][7] = new String[] { "1", "6", "1", "1", "0", String.valueOf(cantPLUs + cantRecetas + cantDeptos), null, "BOLD", null };
					String[] opcGen = { TXT_ESTARISTICA[0][Idiomas.IDIOMA], String.valueOf(1), "0", "0", "" };
					// Abro la ventana de estadisticas
					new GuiGenerica(Ventana.frame, Idiomas.IDIOMA, obj, parObj, null, null, opcGen, true);
				}
			}
	
			catch (Exception e)
			{
				// x is the 0-based row where processing stopped. Rows before it are already
				// written, because nothing is rolled back.
				System.out.println("Error al procesar comandos: " + e.getMessage() + " en la fila " + x + " del archivo Datos.IMP (comienza desde la linea 0).");
				System.out.println("Ultimo registro leido correctamente: " + lineaAnterior);
				e.printStackTrace();
				// Cierro la Barra
				barraImportacion.cerrar();
			}
			
			// Marco que se hizo la importacion
			ModeloDeDatos.seHizoImportacion = true;
		}		
		
		else
	    {
	    	// Aviso en pantalla que no hay archivo
		    GuiMensajes.abrirMensajeValidacion(Ventana.frame, 0, "No existe un archivo para importar datos", null);
	    }

	}

	///////////////////////////////////////////////////////////////////////////
	///// Convierte un campo del archivo a su valor entero ////////////////////
	///////////////////////////////////////////////////////////////////////////

	private static String valorEntero(String valor)
	{
		// Surrounding spaces are removed and leading zeros dropped, for example " 007" becomes
		// "7". Null or non-digit input throws.
		return String.valueOf(Long.parseLong(valor.trim()));
	}

	///////////////////////////////////////////////////////////////////////////
	///// Ajusta el texto a la cantidad de caracteres indicada ////////////////
	///////////////////////////////////////////////////////////////////////////

	private static String adaptarCantidadCaracteres(String texto, int cantidadCaracteres, String tipo)
	{
		// Text is padded with trailing spaces, numbers with leading zeros, and either is cut from
		// the right to the exact length. For example "5" as INT with 2 becomes "05", and "ABC"
		// with 2 becomes "AB". Null input throws.
		while (texto.length() != cantidadCaracteres)
		{
			if (texto.length() < cantidadCaracteres)
			{
				// si se trata de texto, agrego un espacio en blanco al final
				if (tipo.equals(TIPO_STRING))
				{
					texto = texto + " ";
				}

				// si se trata de números, agrego un cero al inicio
				else
				{
					texto = "0" + texto;
				}
			}

			else
			{
				// quito pedazos al texto
				texto = texto.substring(0, texto.length()-1);
			}
		}

		return texto;
	}

	///////////////////////////////////////////////////////////////////////////
	////////////////////LEO EL ARCHIVO Y LO CARGO EN LA MATRIZ/////////////////
	///////////////////////////////////////////////////////////////////////////

	private static void leerArchivoImportacion()
	{
		// Inicio una matriz del tamaño de las lineas del archivo de importacion
		matrizIN = new String[contarLineasArchivo(ModeloDeDatos.impUY01_path, 1, 0) + 1][21];
		// Every row is created with 21 columns. A line with more fields throws, the exception is
		// caught below, and reading stops at that line.
		try
		{
			FileReader fr = new FileReader(ModeloDeDatos.impUY01_path);
			BufferedReader lector = new BufferedReader(fr);

			String linea = lector.readLine();
			int x = 0, j = 0, col = 0;
			String campo = "";

			// x goes up for every physical line, including skipped ones, so a matrix row index
			// always equals the file's line index.
			while(linea != null)
			{
				// Only lines longer than one character that start with a double quote are split.
				// Any other line leaves its row all null, and the import loop in run() stops at
				// the first such row.
				if (linea.length() > 1)
				{
					col = 0;
					j = 0;

					// Si se trata de un String (tiene comillas)
					if (linea.charAt(col) == '"')
					{
						col++;
						campo = "";
						// Recorro la linea separando los campos
						while (col < linea.length())
						{
							// Cierro el campo al llegar a una comilla o al separador
							if (linea.charAt(col) == '"' || linea.charAt(col) == SEPARADOR)
							{
								matrizIN[x][j] = campo;
								j++;
								campo = "";
							}
							// Seteo el caracter
							else campo += linea.charAt(col);
							// Reemplazo las comillas por espacios
							if (linea.charAt(col) == '"') linea = linea.replace('"',' ');
							col++;
						}
					}
				}
				linea = lector.readLine();
				x++;
			}

			lector.close();
		}

		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	///////////////////////////////////////////////////////////////////////////
	///////////////CALCULA LA CANTIDAD DE LINEAS DEL ARCHIVO//////////////////
	///////////////////////////////////////////////////////////////////////////

	private static int contarLineasArchivo(String archivo , int desdeFila, int hastaFila)
	{
		// Counting starts at 1 and goes up once per line read, so the result is the line count
		// plus one. A 3-line file returns 4. With hastaFila 0 every line is counted.
		int fila = 1 ;

		try
		{
			FileReader fr = new FileReader(archivo);
			BufferedReader lector = new BufferedReader(fr);

			// The loop keeps going while lines remain and either no upper limit is set (0) or the
			// limit has not been passed.
			String texto = lector.readLine() ;

			while( texto != null && (hastaFila >= fila || hastaFila == 0))
			{
				fila++ ;
				texto = lector.readLine() ;
			}
			lector.close() ;
		}
		catch( Exception e ) {}

		return fila ;
	}


}
