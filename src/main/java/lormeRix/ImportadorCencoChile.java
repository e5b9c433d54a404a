/*
 * Imports a fixed-width product file on a background thread. Each line whose price is not 999999
 * becomes a PLUs record, plus a Secciones department when that department is missing, a nutrition
 * table in Tablas and Filas, and free text in TextosLibres. A change record is raised through
 * ModeloDeDatos.generarNovedad after each write. importar stores the connection, a follow-up class
 * and method, and a group argument in static fields, then starts run. run may first wipe tables,
 * then seeds fixed texts and parses each line while moving a progress bar. It ends by calling the
 * follow-up method or showing a statistics dialog, then backs up and/or deletes the file.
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
 * One instance is created per import only to serve as the thread's Runnable; every value the
 * methods share lives in the static fields below.
 */
public class ImportadorCencoChile implements Runnable {
	
	/**
	 * When true, queries and raw lines are printed, and the flag is passed as the debug argument
	 * to every connection and ModeloDeDatos call.
	 */
	static boolean debug = false;
	/**
	 * Every database call in this class goes through this field, which only importar sets, so
	 * agregarTextosFijos and the other methods need importar to have run first.
	 */
	static ComConexion cx = null;
	static String clase = "";
	static String metodo = "";
	/**
	 * The single String handed to the follow-up method once the import ends.
	 */
	static String argumentoGrupo = "0";
	
	/**
	 * Returns at once while run works on a new thread; since the four values go into static fields
	 * that run keeps reading, a call made while an import is still running changes them for that
	 * import too.
	 */
	public static void importar (ComConexion conexion, String claseAejecutar, String metodoAejecutar, String grupo) {
		
		cx = conexion;
		clase = claseAejecutar;
		metodo = metodoAejecutar;
		argumentoGrupo = grupo;
		Thread hiloProceso = new Thread(new ImportadorCencoChile());
		hiloProceso.start();
		
	}
	
	
	/**
	 * Order matters: the optional wipe comes first, then the fixed texts that nutrition rows point
	 * to, then line-by-line import, then the follow-up or dialog, and file handling last.
	 */
	public void run () {
		
		LogiTegra.LOG("Se estan importadon el archivo.");
		int cantPLUs = 0;
		int cantRecetas = 0;
		int cantDeptos = 0;
		int cantRegistrosArchivo = 0;
		// The loop below reads line numbers 1 through this value; a count of zero or less skips
		// both the wipe and the import.
		cantRegistrosArchivo = ComArchivo.contarLineasArchivo(ModeloDeDatos.impCHI_path, 1, 0) - 1;
	
		//** borrado de base de datos
		if (ModeloDeDatos.impCHI_borrar && cantRegistrosArchivo > 0) {
			
			// Only reached with the flag set and at least one record, so an empty file never
			// clears the tables.
			borrar();
			
		}
		
	
		//** importar archivo
		if (ModeloDeDatos.impCHI_path.length() > 0 && cantRegistrosArchivo > 0) {
			
			// Texts 303 to 307 are upserted before any line so the Tablas and Filas records
			// written later refer to codes that exist.
			agregarTextosFijos();

			
			int divisor = 100;
			
			// Same value as cantRegistrosArchivo, counted a second time.
			int cantLineas = ComArchivo.contarLineasArchivo(ModeloDeDatos.impCHI_path, 1, 0) - 1;

			// Each row holds the Spanish, English and Portuguese text, picked by Idiomas.IDIOMA as
			// the column index.
			String[][] txtImp = {
					{"Leyendo archivo... este proceso puede llevar unos minutos", "Reading file... please wait",								"Lendo arquivo... Este procedimento pode demorar alguns minutos"},
					{"Importando Archivo Fila ", "Importing File Row ", "Importando linha arquivo"}	
			};
			
			// The bar runs on its own high-priority thread; this thread only pushes values to it
			// through valorizaBarra and closes it after the loop.
			GuiBarraProceso barraImportacion = new GuiBarraProceso (Ventana.frame, Idiomas.IDIOMA);
			Thread hilo =  new Thread(barraImportacion);
			hilo.setPriority(Thread.MAX_PRIORITY);
			hilo.start();
	
			double porcentajeAvance = 0;
			double porcentaje = 0;
			// Step per written PLU: with 200 lines each adds 0.5, so after three PLUs the bar
			// shows (int)1.5 = 1 percent.
			porcentajeAvance = 100.0/cantLineas;
			barraImportacion.valorizaBarra((int)porcentaje, txtImp[0][Idiomas.IDIOMA]); //"Leyendo archivo... este proceso puede llevar unos minutos"
			
			//** lectura del archivo	
			for (int i = 1; i <= cantLineas; i++) {
				
				if (debug) System.out.println("-----------------------------------------------------");
				
				String linea = ComArchivo.leerArchivo(ModeloDeDatos.impCHI_path, i, i);
				if (debug) System.out.println(linea);
				if (debug) System.out.println("-----------------------------------------------------");
				
				// Any exception in this line's parsing or writes is printed and the loop moves to
				// the next line; records already written for the line stay in place.
				try {
					
					String nroPLU = "";				//1.- numero de PLU
					String codPLU = "";				//2.- codigo asociado al PLU
					String nomPLU = "";				//3.- descripcion del PLU
					String dscPLU = "";				//9.- descripcion del PLU
					String codDepto = "";			//4.- departamento
					String vencimiento = "";		//16.- dias de vida util//
					String vidaUtil = "";			//18.- dias de vida util
					String precio = "";				//17.- precio del PLU
					String tipoPLU = "";
					String tara = "";
					String envase = "";
					String nroEtiqueta = "";		//14.- codigo de etiqueta
					String textoLibre = "";
					String prefijoCodBarra = "";	//24 o 29, define la etiqueta normal o TIN
					String[] tablaNutricional = null;
					// Default label, kept when the barcode prefix is neither 24 nor 29.
					String etiqueta =  ModeloDeDatos.impCHI_Jumbo_etiqueta;
					
					// Fixed columns are zero-based and end-exclusive; characters 18-22, 24-36,
					// 40-41 and 51-78 are not read, and a line shorter than 78 characters throws
					// at substring(78), so that line is skipped.
					nroPLU 		= linea.substring(0,8); 			//1.- numero de PLU
					precio 		= linea.substring(8,16); 			//17.- precio del PLU
					nroEtiqueta	= linea.substring(16,18);      	//5.- tipo de etiqueta, uno o dos codigos
					prefijoCodBarra = linea.substring(22,24);
					codDepto 	= linea.substring(36,40);
					// A one-character S/N flag; the day count itself sits in the four characters
					// after it.
					vencimiento = linea.substring(41,42); 			//16.- dias de vida util//
					vidaUtil 	= linea.substring(42,46); 			//18.- dias de vida util
					tara 		= linea.substring(46,50);
					tipoPLU 	= linea.substring(50,51);
					
					
					//** nombre, dscPLU y textos libres
					String[] lin = linea.substring(78).split("[{]");
					
					// The text after column 78 is split on '{' and piece 0, before the first
					// brace, is ignored; each piece starts with a two-character type code and its
					// content starts at character 5.
					for (int k = 1; k < lin.length; k++) {
					
						// Type 20 gives names only at fixed positions: piece 1 becomes nomPLU
						// without its last two characters, piece 2 becomes dscPLU without its last
						// three, and type 20 anywhere else is ignored.
						if (lin[k].substring(0,2).equalsIgnoreCase("20")) { 
							
							if (k == 1) {
								nomPLU = lin[k].substring(5,(lin[k].length()-2));
							}
							
							if (k == 2) {
								dscPLU = lin[2].substring(5,(lin[k].length()-3));
							}
							
						} else if (lin[k].substring(0,2).equalsIgnoreCase("37")|| lin[k].substring(0,2).equalsIgnoreCase("35")) {  //textos libres (35/37) o tabla nutricional (37)
							
							try {
								
								// Characters 5 to 13 are the eight compared with "Porcion:"; a
								// piece shorter than 13 characters throws here and the catch below
								// treats it as free text.
								if (!lin[k].substring(5,(13)).equalsIgnoreCase("Porcion:")) {
									
									// Only pieces at position 3 or later feed the text: piece 3
									// starts it and later ones are appended after a space, so a
									// text piece at position 1 or 2 is dropped.
									if (k == 3) { 
										textoLibre = lin[k].substring(5,(lin[k].length()-2)).trim();
									}
									
									if (k > 3) {
										textoLibre = textoLibre + " " + lin[k].substring(5,(lin[k].length()-2)).trim();
									}
									
									
								} else if (lin[k].substring(0, 2).equalsIgnoreCase("37")&&lin[k].substring(5,(13)).equalsIgnoreCase("Porcion:")) {
									
									// The table text from character 5 is split on "/n01" into
									// segments, and every remaining "/n" is then removed;
									// addTablaNutricional expects segment 0 to be the portion,
									// segment 1 the servings per container, and segments 4 to 9
									// two nutrients each.
									tablaNutricional = lin[k].substring(5).split("/n01");
									
									for (int m = 0; m < tablaNutricional.length; m++) {
										tablaNutricional[m] = tablaNutricional[m].replaceAll("/n", "");
									}
									
								}
								
							}catch (Exception ex) {
								
								// Appends whatever the position; if the piece is shorter than 7
								// characters this substring throws too and the whole line is
								// skipped.
								textoLibre = textoLibre+ " "+lin[k].substring(5,(lin[k].length()-2)).trim();

							}
							
						}//fin texto libre o tabla nutricional
							
					}//fin recorrido linea
					
					//** formateos
					nroPLU = nroPLU.replaceFirst("^0+(?!$)", "");
					// The regex removes leading zeros but keeps a lone zero: "0012" becomes "12"
					// and "0000" becomes "0".
					codDepto = codDepto.replaceFirst("^0+(?!$)", "");
					// parseInt throws on a non-numeric price, skipping the line; "00001250"
					// becomes "1250".
					precio = String.valueOf(Integer.parseInt(precio));
					precio = precio.replaceFirst("^0+(?!$)", "");
					
					// A price of 999999 skips the line entirely: no PLU written, no counters
					// changed and no progress step.
					if (!precio.equalsIgnoreCase("999999")) {						
												
						
						// Stored in the imprimirEnv column of the PLU record.
						envase = "0"; //emvase del PLU
						
						//** vencimiento
						if (vencimiento.equalsIgnoreCase("S")) {
							// With S the raw four digits are kept as they are, for example "0015";
							// with N the value is "0"; any other flag stays as its raw character.
							vencimiento = vidaUtil;
							
						}else if (vencimiento.equalsIgnoreCase("N")) {
							vencimiento = "0";
						}
						
						//** tipoPLU
						if (tipoPLU.equalsIgnoreCase("S")) {
							// An S flag is stored as type "P".
							tipoPLU = "P";
						
						} else if (vencimiento.equalsIgnoreCase("N")) {
							tipoPLU = "N";
						}
						
						//** buscar en tabla de departamentos si esta o no el nro de departamento, 
						//** y si no esta, dar de alta el departamento con descripcion Depto. <codDepto>
						//** y generar una novedad
										
						if (!cx.validarExistencia("SELECT * FROM Secciones WHERE codSeccion = "+Long.parseLong(codDepto.trim()), debug)) {
							
							// Key arrays share one layout: column names, types, connector, values
							// and a spare row, each null-terminated; the new department gets the
							// description "Depto. 12" for code 12, and a non-numeric code already
							// threw at parseLong above.
							String[][] claveDepto = {
									{"codSeccion", null},
									{"INT", null},
									{"", null},
									{codDepto, null},
									new String[2]
							};
							
							String[][] datosDepto = {
									{"codSeccion", "dscSeccion", "precioDefault", "precioMaximo", "codIVA", "codImpInterno", "unico", "negativo", "codImagen", null }, //**armar listado de nombres de columnas de la tabla
									{"INT", "STRING", "DEC", "DEC", "INT", "INT", "BOO", "BOO", "INT", null},
									{codDepto, "Depto. "+codDepto, "0", "0", "0", "0", "false", "false", "0", null}, //** armar listado valores
									new String[10]
							};
							
							cx.insertarModificar("Secciones", claveDepto, datosDepto, debug);
							
							int codAE = 10; //** agregar edicion
							int codEntidad = 0;
							
							String[] cod = {codDepto, "0", "0"};
							
							// Change record with action 10 and entity 0, keyed by the department
							// code.
							ModeloDeDatos.generarNovedad(cx, codAE, codEntidad, cod, "", debug);
							
							// Counts only departments created in this run.
							cantDeptos++;
							
						}
												
						//** agregar o modificar tabla nutricional
						
						String codTablaSub = "0", sub = "";
						String codTabla = "0";
						
						if (tablaNutricional!= null && tablaNutricional.length > 1) {
							
							// Passing the PLU's current codNutricional makes a re-import overwrite
							// the same table; the result "7-Porcion: 1 Porc. por envase: 10"
							// splits into "7" and the portion text, which is cut at any further
							// hyphen.
							codTablaSub =  addTablaNutricional(tablaNutricional, verificarTabla(nroPLU));
							String[] arreglo = codTablaSub.split("-");
							codTabla = arreglo[0];
							sub = arreglo[1];
							//** etiqueta TIN (29/24)
							
							if (prefijoCodBarra.equalsIgnoreCase("24")) { 
								etiqueta =  ModeloDeDatos.impCHI_Jumbo_etiquetaTIN;
							} else if (prefijoCodBarra.equalsIgnoreCase("29")) {
								etiqueta =  ModeloDeDatos.impCHI_SantaIsabel_etiquetaTIN;
							}
							
						} else {
							//** etiqueta normal (29/24)
							if (prefijoCodBarra.equalsIgnoreCase("24")) { 
								etiqueta =  ModeloDeDatos.impCHI_Jumbo_etiqueta;
							} else if (prefijoCodBarra.equalsIgnoreCase("29")) {
								etiqueta =  ModeloDeDatos.impCHI_SantaIsabel_etiqueta;
							}

						}
						
						//**Texto libre
						
						String codTxtLibre ="0";
						
						// textoLibre starts as "" so it is never null; two characters are needed
						// to count, and cantRecetas grows for every such line even when an
						// existing text code is reused.
						if (textoLibre!=null && textoLibre.length()>1) {
							
							cantRecetas++; //**contador recetas 
							textoLibre=textoLibre.replace("INFORMACION NUTRICIONAL", "").replace("/n01", "").replace("/n", "").trim();
							codTxtLibre = addIngredientes(textoLibre, verificarReceta(nroPLU), sub);

						}
						
						
						String[][] clave = {
								{"nroPLU", null},
								{"INT", null},
								{"", null},
								{nroPLU.trim(), null},
								new String[2]
						};

						// Values must stay aligned with the 38 column names: codPLU gets the PLU
						// number again, codReceta the text code or "0", and codNutricional the
						// table code.
						String[][] datos = {
								{"nroPLU", "codSeccion", "codFamilia", "nomPLU", "dscPLU", "codPLU", "tpoPLU", "valorFijo", "precio", "precioAlt", "precioAnterior", "impuesto1", "impuesto2", "taraPreempaque", "taraPublico", "codEtiqueta", "codReceta","codNutricional", "vencimiento", "nroPLUasociado", "imprimirEnv", "codImagen", "dec1", "dec2", "dec3", "str1", "str2", "str3", "activo", "stock", "codIVA", "codImpInterno", "unico", "negativo", "abierto", "ptoRep","ACTIVODS","OFERTA", null},
								{"INT", "INT", "INT", "STRING", "STRING", "STRING", "STRING", "DEC", "DEC", "DEC", "DEC", "DEC", "DEC", "DEC", "DEC", "INT", "INT", "INT", "INT", "INT", "INT", "INT", "DEC", "DEC", "DEC", "STRING", "STRING", "STRING", "BOO", "DEC", "INT", "INT", "BOO", "BOO", "BOO", "DEC","BOO","BOO", null},
								{nroPLU.trim(), codDepto, "0", nomPLU.trim(), dscPLU.trim(), nroPLU.trim(), tipoPLU, "0", precio, "0", "0", "0", "0", "0", tara, etiqueta, codTxtLibre, codTabla, vencimiento, "0", envase,"0","0","0","0","","","","true","0","0","0","false","false","false","0","false","false", null},
								new String[39]
						};
						
						cx.insertarModificar("PLUs", clave, datos, debug);

						int codAE = 10; //** agregar edicion
						// Entity 9 marks the change as a PLU.
						int codEntidad = 9;
						
						String[] cod = {nroPLU.trim(), "0", "0"};
						
						ModeloDeDatos.generarNovedad(cx, codAE, codEntidad, cod, "", debug);
						
						cantPLUs++;
						
						porcentaje = porcentaje + porcentajeAvance;
						// The label shows i+1, one past the line just handled.
						barraImportacion.valorizaBarra((int)porcentaje, txtImp[1][Idiomas.IDIOMA]+(i+1)+"...");
						
					}
					
				} catch (Exception e) {
					
					e.printStackTrace();
				}

			}
			
			barraImportacion.cerrar();
			
			// The total adds departments, PLUs and texts together.
			UtlGeneral.escribirMensajeEnConsola("Se importaron "+(cantPLUs+cantDeptos+cantRecetas)+" registros desde SGB_CL", 0, 0, true);
			ModeloDeDatos.log.info("Finalizo la transmisi\u00f3n SGB_CL con "+(cantPLUs+cantDeptos+cantRecetas)+" registros importados, con "+cantDeptos+" departamentos, "+cantPLUs+" PLUs y "+cantRecetas+" textos libres");
			
			if (ModeloDeDatos.impCHI_path.length() == 0) {
				
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, 0, "No existe un archivo para importar datos", null);
				
			} else if (clase.length() > 0 && metodo.length() > 0) {
				
				//** ejecuta el metodo indicado al terminar la importacion
				try {
					Object[] argumento = {argumentoGrupo};
					Class[] args = {String.class};
					// The method must be declared in that class with exactly one String parameter;
					// Method.invoke ignores its first argument only for static methods, and any
					// failure is printed only when the console flag is set.
					Method m = Class.forName(clase).getDeclaredMethod(metodo, args);
					m.invoke(String[].class, argumento);
				} catch (Exception e) {
					if (ModeloDeDatos.consola) e.printStackTrace();
				}
				
				// Cleared even if the call failed, so a later import started without a follow-up
				// shows the statistics dialog.
				clase = "";
				metodo = "";
				
			} else {
				
				//** estadisticas de importacion
				String[][] TXT_ESTADISTICA = {
						{"Estad\u00edsticas de importaci\u00f3n", "Statistics of import", "Estat\u00edsticas de importa\u00e7\u00e3o"},
						{"Cantidad de PLUs importados", "PLUs imported", "Quantidade de PLUs importados"},
						{"Cantidad de textos libres importados", "Prescription imported", "Quantidade de receitas importadas"},
						{"Cantidad de departamentos creados", "Department created", "Quantidade de departamentos criados"},
						{"Total", "Total", "Total"}
				};
				
				int[][] obj = {
						{0},
						{11, 0},
						{1, 1, 1, 1, 1, 1, 1, 1, 0},
						{0}
				};
				
				String[][][] parObj = {
						null,
						{{"0", "0", "1", "3", "0", GuiGenerica.IMG_INFO, "32", "32", "false"}},
						{
							{"0", "0", "1", "1", "0", TXT_ESTADISTICA[1][Idiomas.IDIOMA]},
							{"1", "0", "1", "1", "0", String.valueOf(cantPLUs)},
							{"0", "3", "1", "1", "0", TXT_ESTADISTICA[2][Idiomas.IDIOMA]},
							{"1", "3", "1", "1", "0", String.valueOf(cantRecetas)},
							{"0", "5", "1", "1", "0", TXT_ESTADISTICA[3][Idiomas.IDIOMA]},
							{"1", "5", "1", "1", "0", String.valueOf(cantDeptos)},
							{"0", "6", "1", "1", "0", TXT_ESTADISTICA[4][Idiomas.IDIOMA], null, "BOLD", null},
							{"1", "6", "1", "1", "0", String.valueOf(cantPLUs+cantRecetas+cantDeptos), null, "BOLD", null}
						},
						null
				};
				
				String[] opcGen = {TXT_ESTADISTICA[0][Idiomas.IDIOMA], String.valueOf(1), "0", "0", ""};
				
				new GuiGenerica(Ventana.frame, Idiomas.IDIOMA, obj, parObj, null, null, opcGen, true);
				
			}
			
			//** copia de respaldo del archivo importado
			if (ModeloDeDatos.impCHI_backup) {
				
				// For "datos/plu.txt" the copy is "datos/plu-<yyyy-MM-dd_HH-mm>-backup.txt"; only
				// the first two dot-separated parts are used, so a dot earlier in the path
				// shortens the name.
				String[] path = ModeloDeDatos.impCHI_path.split("\\.");
				String archivoExp = path[0]+"-"+Fechas.obtenerFecha("yyyy-MM-dd_HH-mm")+"-backup."+path[1];
				
				try {
					ComArchivo.copiarArchivo(new File(ModeloDeDatos.impCHI_path), new File(archivoExp));
					UtlGeneral.escribirMensajeEnConsola("Backup"+archivoExp+" generado satisfactoriamente.", 0, 0, true);
				} catch (Exception e) {
					UtlGeneral.escribirMensajeEnConsola("El backup "+archivoExp+" no se pudo realizar.", 0, 0, true);
					e.printStackTrace();
				}
				
				eliminarArchivoChile(ModeloDeDatos.impCHI_path);
			}
			
			// After a backup the file is already deleted, so this second delete returns false.
			if (ModeloDeDatos.impCHI_elimina_arc) {
				eliminarArchivoChile(ModeloDeDatos.impCHI_path);
			}
	
		}
	
	}
	
	/**
	 * Returns the text code currently linked to the PLU; parseLong turns "0012" into 12 and throws
	 * on a non-numeric number, and addIngredientes treats null, "" and "0" alike as no code.
	 */
	public String verificarReceta (String nroPLu) {
		String query = "SELECT codReceta FROM PLUs where nroPLU = "+Long.parseLong(nroPLu.trim());
		
		if (debug) System.out.println(query);
		
		return cx.obtenerString(query);
	}
	
	
	/**
	 * Writes the text line by line under one code, creating or replacing lines that have content
	 * and deleting stored lines that are now empty, so a shorter text leaves no stale lines
	 * behind.
	 */
	private String addIngredientes(String textoLibre, String codTextoLibre, String sub) {
		
		
		if (codTextoLibre == null || codTextoLibre.equals("") || codTextoLibre.equals("0")) {
			
			// A new code is the highest codTxtLibre plus one.
			codTextoLibre = String.valueOf(cx.obtenerUltimoNro("codTxtLibre", "TextosLibres", debug)+1);
			
		}

		// Line width comes from ModeloDeDatos.ModeloDatos[5][2][9] and the line count is capped at
		// TextosLibres.MAX_RENGLONES_TXT_LIBRES.
		String[] renglones = UtlGeneral.descomponerStringEnRenglones(textoLibre, Integer.parseInt(ModeloDeDatos.ModeloDatos[5][2][9]), TextosLibres.MAX_RENGLONES_TXT_LIBRES);
		
		System.out.println("ADD TXTL: "+codTextoLibre+" cant renglones: "+renglones.length);
		
		renglones[21] = sub;

		for (int K = 0; K < renglones.length; K++) {
		
			if (renglones[K]!=null && renglones[K].length()>0) {  //agrega Renglon[0] para no perderse
	
				String[] camposRec = {String.valueOf(codTextoLibre), String.valueOf(K+1), renglones[K]};
				// Lines are numbered from 1 (K+1), and each write is followed by a change record
				// with action 10 for entity 5.
				ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 5, camposRec, true, debug);
				
				String[] cod = {String.valueOf(codTextoLibre), String.valueOf(K+1), "0"};
				ModeloDeDatos.generarNovedad(cx, 10, 5, cod, "", debug);
				
			} else if (ModeloDeDatos.obtenerRegistro(cx, 5, new String[] {codTextoLibre, String.valueOf(K+1)}) != null) {
				String[] cod = {codTextoLibre, String.valueOf(K+1)};
				// For a stored line that is now empty, a change record with action 0 is raised
				// before the record is removed.
				ModeloDeDatos.generarNovedad(cx, 0, 5, cod, "", debug);
				ModeloDeDatos.eliminarRegistro(cx, 5, cod, debug);
			}
		}
		
		return codTextoLibre;
	}

	/**
	 * Same lookup as verificarReceta for the table code; an existing code is reused so the table
	 * is overwritten rather than duplicated.
	 */
	public String verificarTabla (String nroPLU) {
		String query = "SELECT codNutricional FROM PLUs where nroPLU = "+Long.parseLong(nroPLU.trim());
		
		if (debug) System.out.println(query);
		
		return cx.obtenerString(query);
	}
	
	/**
	 * Builds or overwrites one Tablas record and its 11 Filas rows from the segments, returning
	 * "code-portion text" for run to split.
	 */
	private String addTablaNutricional (String[] tablaNutricional, String codTabla) {
		
		String textoFijoPorcion = "";
		
		//**verificar numero ultima tabla
		
			
			if (codTabla == null || codTabla.equals("") || codTabla.equals("0")) {
				
				codTabla = String.valueOf(cx.obtenerUltimoNro("codTabla", "Tablas", debug)+1);
			}
			// Segment 0 loses its eight-character "Porcion:" label; segment 1 loses its first 21
			// characters and every "aprox".
			String porcion = (tablaNutricional[0].substring(8, tablaNutricional[0].length())).trim();
			String porcionesEnvase = (tablaNutricional[1].substring(21, tablaNutricional[1].length())).trim().replace("aprox", "");
			textoFijoPorcion = "Porcion: "+porcion+" Porc. por envase: "+porcionesEnvase;
			
			
			String[][] claveTabla = {
					{"codTabla", null},
					{"INT", null},
					{"", null},
					{codTabla, null},
					new String[2]
			};
			
			// The table is described as "TN 7" for code 7, with title text 135, column texts 137,
			// 138 and 303 (the "100 g" text set by agregarTextosFijos) and 11 rows.
			String[][] datosTabla = {
					{"codTabla", "dscTabla", "codTxtTitulo", "codTxtSubTitulo", "codTxtPie", "codTxtCol1", "codTxtCol2", "codTxtCol3", "cantFilas", "tpoTabla", "codTxtCol4", null }, //**armar listado de nombres de columnas de la tabla
					{"INT", "STRING", "INT","INT","INT","INT","INT","INT","INT", "INT", "INT", null},
					{codTabla, "TN "+codTabla, "135", "0", "0", "137", "138", "303", "11", "0", "0", null}, //** armar listado valores
					new String[6]
			};
			
			cx.insertarModificar("Tablas", claveTabla, datosTabla, debug);
			
			int codAE = 10; //** agregar edicion
			int codEntidad = 24;
			
			String[] cod = {codTabla, "0", "0"};
			
			ModeloDeDatos.generarNovedad(cx, codAE, codEntidad, cod, "", debug);
			
			// Rows are keyed on codTabla AND fila; these arrays are reused for all 11 rows by
			// rewriting the row number and values before each write.
			String[][] claveFilas = {
					{"codTabla", "fila", null},
					{"INT", "INT", null},
					{"AND", "", null},
					{codTabla, "1", null},
					new String[3]
			};
			
			String[][] datosFilas = {
					{"codTabla", "fila", "codTxtColumna1", "columna2", "columna3", "columna4", null}, //**armar listado de nombres de columnas de la tabla
					{"INT", "INT", "INT", "STRING", "STRING", "STRING", null},
					{codTabla, "", "", "", "", "", null}, //** armar listado valores
					new String[6]
			};
			
			// Labels removed from the value text; AZUCAR2 lacks the first letter because row 8's
			// field starts one character later.
			String ENERGiA = "Ener(Kcal)";
			String PROTEÍNA = "Protein(g)";
			String COLESTEROL = "Colest. (g)";
			String GRASA = "Grasa T(g)";
			String GRASASATURADA = "-G.Sat.(g)";
			String HIDRATOS = "H.deC.di(g)";
			String SODIO = "Sodio(mg)";
			String AZUCAR = "Azucares(g)";
			String AZUCAR2 = "zucares(g)";
			String GRASAMONO = "-G.Mono(g)";
			String GRASASPOLI = "G.Polii(g)";				
			String GRASASTRANS = "G.Trans(g)";

			
			// Entity 25 marks row changes; each change record takes the row number held in
			// claveFilas at call time, so this one names row 1 before it is written and each later
			// one names the row just written.
			int codAFila = 10; //** agregar edicion
			int codEntidadFila = 25;
			
			cod[0] = codTabla;
			cod[1] = claveFilas[3][1];
			cod[2] = "0";
			
			ModeloDeDatos.generarNovedad(cx, codAFila, codEntidadFila, cod, "", debug);
			
			//1
			
			claveFilas[3][1] = "1";
			datosFilas[2][1] = claveFilas[3][1];
			datosFilas[2][2] = "101";							
			// Each segment carries two nutrients: characters 0-18 minus the label go to columna3
			// and characters 18-27 with a unit to columna2, then 27-46 and 46 onward give the
			// second; a missing or short segment throws after Tablas and earlier rows are written,
			// and run skips the PLU.
			datosFilas[2][4] = tablaNutricional[4].substring(0,18).replace(ENERGiA, "").trim();
			datosFilas[2][3] = (tablaNutricional[4].substring(18,27)).trim()+" Kcal";
			
			cx.insertarModificar("Filas", claveFilas, datosFilas, debug);
			
			//2
			
			cod[0] = codTabla;
			cod[1] = claveFilas[3][1];
			cod[2] = "0";
			
			ModeloDeDatos.generarNovedad(cx, codAFila, codEntidadFila, cod, "", debug);
			
			claveFilas[3][1] = "2";
			datosFilas[2][1] = claveFilas[3][1];
			datosFilas[2][2] = "306";							
			datosFilas[2][4] = tablaNutricional[4].substring(27,46).replace(COLESTEROL, "").trim();
			datosFilas[2][3] = (tablaNutricional[4].substring(46)).trim()+"g";
			
			cx.insertarModificar("Filas", claveFilas, datosFilas, debug);
			
			//3
			
			cod[0] = codTabla;
			cod[1] = claveFilas[3][1];
			cod[2] = "0";
			
			ModeloDeDatos.generarNovedad(cx, codAFila, codEntidadFila, cod, "", debug);
			
			claveFilas[3][1] = "3";
			datosFilas[2][1] = claveFilas[3][1];
			datosFilas[2][2] = "103";							
			datosFilas[2][4] = tablaNutricional[5].substring(0,18).replace(PROTEÍNA, "").trim();
			datosFilas[2][3] = (tablaNutricional[5].substring(18,27)).trim()+"g";
			
			cx.insertarModificar("Filas", claveFilas, datosFilas, debug);
			
			//4
			
			cod[0] = codTabla;
			cod[1] = claveFilas[3][1];
			cod[2] = "0";
			
			ModeloDeDatos.generarNovedad(cx, codAFila, codEntidadFila, cod, "", debug);
			
			claveFilas[3][1] = "4";
			datosFilas[2][1] = claveFilas[3][1];
			datosFilas[2][2] = "102";							
			datosFilas[2][4] = tablaNutricional[5].substring(27,46).replace(HIDRATOS, "").trim();
			datosFilas[2][3] = (tablaNutricional[5].substring(46)).trim()+"g";
			
			cx.insertarModificar("Filas", claveFilas, datosFilas, debug);

			//5
			
			cod[0] = codTabla;
			cod[1] = claveFilas[3][1];
			cod[2] = "0";
			
			ModeloDeDatos.generarNovedad(cx, codAFila, codEntidadFila, cod, "", debug);
			
			claveFilas[3][1] = "5";
			datosFilas[2][1] = claveFilas[3][1];
			datosFilas[2][2] = "104";							
			datosFilas[2][4] = tablaNutricional[6].substring(0,18).replace(GRASA, "").trim();
			datosFilas[2][3] = (tablaNutricional[6].substring(18,27)).trim()+"g";
			
			cx.insertarModificar("Filas", claveFilas, datosFilas, debug);
			
			//6
			
			cod[0] = codTabla;
			cod[1] = claveFilas[3][1];
			cod[2] = "0";
			
			ModeloDeDatos.generarNovedad(cx, codAFila, codEntidadFila, cod, "", debug);
			
			claveFilas[3][1] = "6";
			datosFilas[2][1] = claveFilas[3][1];
			datosFilas[2][2] = "108";							
			datosFilas[2][4] = tablaNutricional[6].substring(27,46).replace(SODIO, "").trim();
			datosFilas[2][3] = (tablaNutricional[6].substring(46)).trim()+"mg";
			
			cx.insertarModificar("Filas", claveFilas, datosFilas, debug);

			//7
			
			cod[0] = codTabla;
			cod[1] = claveFilas[3][1];
			cod[2] = "0";
			
			ModeloDeDatos.generarNovedad(cx, codAFila, codEntidadFila, cod, "", debug);
			
			claveFilas[3][1] = "7";
			datosFilas[2][1] = claveFilas[3][1];
			datosFilas[2][2] = "105";							
			datosFilas[2][4] = tablaNutricional[7].substring(0,18).replace(GRASASATURADA, "").trim();
			// Row 7's value stops at character 26 and has every "A" removed.
			datosFilas[2][3] = (tablaNutricional[7].substring(18,26).replace("A","")).trim()+"g";
			
			cx.insertarModificar("Filas", claveFilas, datosFilas, debug);
			
			//8
			
			cod[0] = codTabla;
			cod[1] = claveFilas[3][1];
			cod[2] = "0";
			
			ModeloDeDatos.generarNovedad(cx, codAFila, codEntidadFila, cod, "", debug);
			
			claveFilas[3][1] = "8";
			datosFilas[2][1] = claveFilas[3][1];
			datosFilas[2][2] = "307";							
			// "NULL" becomes "--", then every remaining "N" is removed; the value side also turns
			// "ULL" into "--".
			datosFilas[2][4] = tablaNutricional[7].substring(26,46).replace(AZUCAR, "").replace(AZUCAR2, "").replace("NULL", "--").replace("N", "").trim();
			datosFilas[2][3] = (tablaNutricional[7].substring(46).trim().replace("NULL", "--").replace("ULL", "--")) +"g";
			
			cx.insertarModificar("Filas", claveFilas, datosFilas, debug);
			

			cod[0] = codTabla;
			cod[1] = claveFilas[3][1];
			cod[2] = "0";
			
			ModeloDeDatos.generarNovedad(cx, codAFila, codEntidadFila, cod, "", debug);
			
			// Row 9 holds monounsaturated fat; rows 10 and 11 follow with the polyunsaturated and
			// trans-fat values.
			claveFilas[3][1] = "9";
			datosFilas[2][1] = claveFilas[3][1];
			datosFilas[2][2] = "304";							
			datosFilas[2][4] = tablaNutricional[8].substring(0,18).replace(GRASAMONO, "").trim();
			datosFilas[2][3] = (tablaNutricional[8].substring(18,27)).trim()+"g";
			
			cx.insertarModificar("Filas", claveFilas, datosFilas, debug);
			
			cod[0] = codTabla;
			cod[1] = claveFilas[3][1];
			cod[2] = "0";
			
			ModeloDeDatos.generarNovedad(cx, codAFila, codEntidadFila, cod, "", debug);
			
			claveFilas[3][1] = "10";
			datosFilas[2][1] = claveFilas[3][1];
			datosFilas[2][2] = "305";							
			datosFilas[2][4] = tablaNutricional[8].substring(27,46).replace(GRASASPOLI, "").trim();
			datosFilas[2][3] = (tablaNutricional[8].substring(46)).trim()+"g";
			
			cx.insertarModificar("Filas", claveFilas, datosFilas, debug);

			cod[0] = codTabla;
			cod[1] = claveFilas[3][1];
			cod[2] = "0";
			
			ModeloDeDatos.generarNovedad(cx, codAFila, codEntidadFila, cod, "", debug);
			
			claveFilas[3][1] = "11";
			datosFilas[2][1] = claveFilas[3][1];
			datosFilas[2][2] = "106";							
			datosFilas[2][4] = tablaNutricional[9].substring(0,18).replace(GRASASTRANS, "").trim();
			// The last row takes everything after character 18 as its value.
			datosFilas[2][3] = (tablaNutricional[9].substring(18)).trim()+"g";
			
			cx.insertarModificar("Filas", claveFilas, datosFilas, debug);
								
			cod[0] = codTabla;
			cod[1] = claveFilas[3][1];
			cod[2] = "0";
			
			ModeloDeDatos.generarNovedad(cx, codAFila, codEntidadFila, cod, "", debug);
			
		// run splits this on "-", so the code comes first and the portion text second.
		return codTabla+"-"+textoFijoPorcion;
	}



	/**
	 * Upserts fixed texts 301 to 307 by reusing one key and one data array, rewriting the code and
	 * text before each write.
	 */
	public static void agregarTextosFijos () {
		String[][] clave = {
				{"codTexto", null},
				{"INT", null},
				{"", null},
				{"", null},
				new String[2]
		};

		String[][] datos = {
				{"codTexto", "dscTexto", null},
				{"INT", "STRING", null},
				{"", "", null},
				new String[3]
		};
		
		//Porcion
		clave[3][0] = "301";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Porcion";
		cx.insertarModificar("TextosFijos", clave, datos, debug);
		
		//Porcion por envase
		clave[3][0] = "302";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Porciones por envase";
		cx.insertarModificar("TextosFijos", clave, datos, debug);
		
		clave[3][0] = "303";
		datos[2][0] = clave[3][0];
		datos[2][1] = "100 g";
		cx.insertarModificar("TextosFijos", clave, datos, debug);
		
		clave[3][0] = "304";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Grasas monoinsaturadas";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "305";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Grasas poliinsaturadas";
		cx.insertarModificar("TextosFijos", clave, datos, debug);
		
		clave[3][0] = "306";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Colesterol";
		cx.insertarModificar("TextosFijos", clave, datos, debug);
		
		clave[3][0] = "307";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Azucares";
		cx.insertarModificar("TextosFijos", clave, datos, debug);
		
	}
	
	
	/**
	 * Clears PLUs, texts, tables and rows completely, but only the change records for entities 5
	 * and 6; departments in Secciones are kept.
	 */
	private void borrar() {

		//borra PLUs
		String query = "DELETE FROM PLUs";
		cx.eliminarSql(query);

		//borra novedades
		query = "DELETE FROM Novedades WHERE codEntidad = 5";
		cx.eliminarSql(query);
		
		//borra textos
		query = "DELETE FROM TextosLibres";
		cx.eliminarSql(query);
		
		//borra tablas
		query = "DELETE FROM Tablas";
		cx.eliminarSql(query);
		
		//borra filas
		query = "DELETE FROM Filas";
		cx.eliminarSql(query);

		//borra novedades
		query = "DELETE FROM Novedades WHERE codEntidad = 6";
		cx.eliminarSql(query);
		
	}

	/**
	 * Returns false when File.delete fails or a SecurityException is thrown; the exception is only
	 * printed.
	 */
	public static boolean eliminarArchivoChile (String archivo) {
		boolean elimino = false;
		try {
			File arc = new File (archivo);
			elimino = arc.delete();
		} catch (SecurityException e) {
			System.out.println("No se pudo eliminar el archivo "+archivo);
		}
			
		return elimino;
	}

	
}
