package lormeRix;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;

import Interfaces.GuiBarraProceso;
import Interfaces.GuiMensajes;

import Utilidades.UtlGeneral;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

/**
 * Importa PLUs, textos libres y tablas nutricionales desde un archivo de texto, en un hilo propio.
 */
public class ImportadorCenco implements Runnable{
	static boolean debug = false;
	static ComConexion cx = null;
	static String clase = "";
	static String metodo = "";
	static String argumentoGrupo = "0";
	static String direccion = "";
	private static String matrizIN[][]; 
	private static char SEPARADOR = '|';
	private static String FLIA_FANTASMA[] = {"99",  " FAMILIA GENERICA"};

	private static final String TIPO_STRING = "STRING";
	private static final String TIPO_INT = "INT";
	private static final String TIPO_DEC = "DEC";
	private static final String TIPO_BOO = "BOO";
	private static final String TIPO_DATE = "DATE";

	public static void importar(ComConexion conexion, String claseAejecutar, String metodoAejecutar, String grupo, String dir){
		cx = conexion;
		clase = claseAejecutar;
		metodo = metodoAejecutar; 
		argumentoGrupo = grupo;
		direccion = dir;
		Thread hiloProceso = new Thread(new ImportadorCenco()); 
		hiloProceso.start();
	}


	public void run() {
		if(direccion.length() >0){
			int divisor = 100;

			int cantPLUs = 0;
			int cantRecetas= 0;
			int cantDeptos = 0;
			int cantRecOptimizadas = 0; 
			int cantLineas = ComArchivo.contarLineasArchivo(ModeloDeDatos.impUY01_path, 1, 0);

			String txtImp[][] = {{"Leyendo archivo... este proceso puede llevar unos minutos", "Reading file... please wait"},
					{"Importando fila ",														"Importing row "}};	

			GuiBarraProceso barraImportacion = new GuiBarraProceso(Ventana.frame, Idiomas.IDIOMA);
			Thread hilo = new Thread(barraImportacion);
			hilo.setPriority(Thread.MAX_PRIORITY);
			hilo.start();

			double porcentajeAvance = 0.0, porcentaje = 0.0;
			// Progress step per line; with a 100-line file each line is worth 1%.
			porcentajeAvance = 100.0 / cantLineas;

			barraImportacion.valorizaBarra((int)porcentaje, txtImp[0][Idiomas.IDIOMA]);

			int fila = 0;
			String lineaAnterior = "";

			try {
				System.out.println("Importando Datos...");
				try{
					FileReader fr = new FileReader(direccion);
					BufferedReader lector = new BufferedReader(fr);
					String linea = lector.readLine();
					int idxLinea = 0;

					// borro tablas
					borrar();
					// The footnote text 1 and fixed text 200 are written before any table refers
					// to them.
					addPie();

					// leo linea por linea y cargo datos
					while(linea != null){
						if(linea.length()>1){
							// UY01 0020000000000 2990 0000269
							String precio = linea.substring(10, 16);
							boolean tienetabla = false;
							// Only type code "29" at columns 22-24 marks a non-weighed item; any
							// other code, blanks included, makes the PLU weighed ("P").
							boolean pesable = !linea.substring(22, 24).equals("29");
							// 0095245
							String numeroPLU = linea.substring(24, 29);
							// S
							boolean imprimeemb = linea.substring(40, 41).equals("S");
							// S
							boolean imprimvence = linea.substring(41, 42).equals("S");
							// 0007
							String cantidadVence = linea.substring(42, 46);
							String tara = linea.substring(46, 50);
							// desde la columna 78 vienen los textos separados por '{': nombre, descripción y renglones de texto
							String[] lin = linea.substring(78).split("[{]");
							// The name and description pieces drop a five-character prefix and
							// their last two characters; a line with fewer than three '{' pieces,
							// or a piece shorter than seven characters, throws and ends the whole
							// import.
							String nombre = lin[1].substring(5, lin[1].length()-2);
							String descripcion = lin[2].substring(5, lin[2].length()-2);
							boolean tienesensa = false;
							String textosSensa="";
							String textoIndustria="";
							String ingredientes="";
							String leyendaLey="";

							// Free-text pieces are classified by the first keyword they contain,
							// in this order, so a piece holding both "SENASA" and "Porcion" is
							// taken only as the SENASA text.
							for(int index = 3; lin.length > index; index++){
								String txt = lin[index].substring(5);
								if(txt.contains("/n")){
									txt = txt.replace("/n", "").trim();
								}
								if(txt.contains("SENASA")){
									tienesensa=true;
									textosSensa=txt;
								}else if(txt.contains("INDUSTRIA")){
									// Drops the last character of the industry text.
									textoIndustria = txt.substring(0, txt.length()-1);
								}else if(txt.contains("Porcion")){
									tienetabla = true;
									addTabla(txt, numeroPLU);
								}else if(txt.contains("ley")){
									leyendaLey = txt;
								}else if(!txt.contains("(*)")){
									ingredientes=ingredientes+txt;
								}
							}
							// Always called, even with no free-text pieces, so every PLU gets a
							// free-text entry keyed by its PLU number.
							addIngredientes(ingredientes, leyendaLey, textoIndustria, textosSensa, numeroPLU);

							// Label code: "01" plain, "21" with a nutrition table, "22" with table
							// and SENASA text; SENASA without a table stays "01".
							String etiqueta = "01";
							if(tienetabla){
								etiqueta="21";
								if(tienesensa){
									etiqueta="22";
								}
							}

							// instrucción de insertar PLU
							String[][] clave = {{"nroPLU", null},					  	// campos clave
									{TIPO_INT, null},											   // tipos de campo clave
									{"", null},										   // valores no permitidos entre rangos
									{numeroPLU.trim(), null},						   				// valores de cada campo clave
									{null, null}												// debe estar vacío  	

							};
							// The three parallel rows must stay aligned column by column (38
							// fields plus the closing null); adding a field means adding a name, a
							// type and a value at the same position.
							String[][] datos = {{"nroPLU", "codSeccion", "codFamilia", "nomPLU", "dscPLU", "codPLU", "tpoPLU", "valorFijo", "precio", "precioAlt", "precioAnterior", "impuesto1", "impuesto2", "taraPreempaque", "taraPublico", "codEtiqueta", "codReceta", "codNutricional", "vencimiento", "nroPLUasociado", "imprimirEnv", "codImagen", "dec1", "dec2", "dec3", "str1", "str2", "str3", "activo", "stock", "codIVA", "codImpInterno", "unico", "negativo", "abierto", "ptoRep", "ACTIVODS", "OFERTA", null},//nombre de los campos a actualizar
									{TIPO_INT, TIPO_INT, TIPO_INT, TIPO_STRING, TIPO_STRING, TIPO_STRING, TIPO_STRING, TIPO_DEC, TIPO_DEC, TIPO_DEC, TIPO_DEC, TIPO_DEC, TIPO_DEC, TIPO_DEC, TIPO_DEC, TIPO_INT, TIPO_INT, TIPO_INT, TIPO_INT, TIPO_INT, TIPO_INT, TIPO_INT, TIPO_DEC, TIPO_DEC, TIPO_DEC, TIPO_STRING, TIPO_STRING, TIPO_STRING, TIPO_BOO, TIPO_DEC, TIPO_INT, TIPO_INT, TIPO_BOO, TIPO_BOO, TIPO_BOO, TIPO_DEC, TIPO_BOO, TIPO_BOO, null},//tipos de datos a ingresar     	 	
									{numeroPLU.trim(), "1", "0", nombre.trim(), descripcion.trim(), numeroPLU.trim(), pesable ? "P" : "N", "0", String.valueOf(new Double(precio).doubleValue()/100), "0", "0", "0", "0", tara, tara, etiqueta, lin.length >3 ? numeroPLU : "0", tienetabla ? numeroPLU : "0", imprimvence ? cantidadVence : "0", "0", imprimeemb ? "0" : "1", "0", "0","0", "0", "", "", "", "true", "0", "0", "0", "false", "false", "false", "0", "false", "false", null},//valores de los campos a actualizar - grabados según tipo de datos
									new String[39]														// seleccionar con comilla doble si se desea bajar el flag correspondiente.

							};

							// Insert or update keyed on nroPLU, so a repeated PLU number in the
							// file overwrites the earlier row.
							cx.insertarModificar("PLUs", clave, datos, true);
							// grabar la novedad
							String[] cod = new String[3]; 
							cod[0] = numeroPLU.trim(); 
							cod[1] = "0"; 
							cod[2] = "0"; 
							ModeloDeDatos.generarNovedad(cx, 10, 9, cod, "", debug);

						}
						idxLinea++;
						linea = lector.readLine();
					}
					lector.close();
				}catch(Exception e){throw e;}

				barraImportacion.cerrar();
				ModeloDeDatos.log.info("Finalizo la transmisi\u00f3n UY01 con "+cantLineas+" registros importados, con "+cantDeptos+" departamentos, "+cantPLUs+" PLUs y "+cantRecetas+" recetas");

			} catch (Exception e ) {
				barraImportacion.cerrar();
				System.out.println("Error al procesar comandos: " + e.getMessage()+ " en la fila "+fila+" del archivo Datos.IMP (comienza desde la linea 0).");
				System.out.println("Ultimo registro leido correctamente: "+lineaAnterior);
				e.printStackTrace();
			}

			// Set even when the import stopped on an error.
			ModeloDeDatos.seHizoImportacion = true;

		}else {
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, 0, "No existe un archivo para importar datos", null);
		}
	}


	/**
	 * Novedades are deleted only for entities 5 and 6; other pending changes are kept.
	 */
	private void borrar() {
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

	private void addPie() {
		String codTxtLibre = "1";
		ArrayList<String> renglo = new ArrayList<String>();

		String pie = "(*) Valores diarios con base a una dieta de 2000 kcal/nu 8400 kJ. Sus valores diarios pueden ser mayores/no menores dependiendo de sus necesidades energeticas.";

		// Splits the footnote into lines of the configured width, stopping at the first null entry
		// returned.
		String[] renglones = UtlGeneral.descomponerStringEnRenglones(pie, 
				Integer.parseInt(ModeloDeDatos.ModeloDatos[5][2][9]), TextosLibres.MAX_RENGLONES_TXT_LIBRES);
		for(int j = 0; j < renglones.length && renglones[j] != null; j++) renglo.add(renglones[j]);

		for(int j = 0; j < renglo.size(); j++) {
			String[] camposRec = {codTxtLibre, 
					String.valueOf(j + 1), 		renglo.get(j)};
			ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 5/*Entidades*/, camposRec, true, debug);

			// agrego la novedad de linea de texto libre
			String[] cod = new String[3]; 
			cod[0] = String.valueOf(codTxtLibre); 
			cod[1] = String.valueOf(j + 1); 
			cod[2] = "0"; 
			ModeloDeDatos.generarNovedad(cx, 10, 5, cod, "", debug);
		}

		String[][] clave = {{"codTexto", null},										// campos clave
				{TIPO_INT, null},										// tipos de campo clave
				{"", null},										// valores no permitidos entre rangos
				{"200", null},		// valores de cada campo clave
				{null, null}													// debe estar vacío  	
		};

		String[][] datos = {
				{"codTexto", "dscTexto", null},// nombre de los campos a actualizar
				{TIPO_INT, TIPO_STRING, null},// tipos de datos a ingresar     	 	
				{"200", "Porci\u00f3n", null}, // valores modificar en los campos indicados
				new String[3]																	// seleccionar con comilla doble si se desea bajar el flag correspondiente.
		};

		// Fixed text 200 holds the label used in the first column of row 1 of every nutrition
		// table.
		cx.insertarModificar("TextosFijos", clave, datos, debug);
	}


	private void addTabla(String txt, String codtabla) {
		// All spaces are removed first, so the substring lengths below count characters of the
		// text without spaces.
		txt = txt.replaceAll(" ", "");
		//Porcion (142g).Porciones por envase: aprox. 4. Cantidad de porciones por envase puede variar.
		//Tabla nutricional
		//Porcion (142g)
		//Energia(kcal) ¿4 % VD (3000)
		//Carbohidratos(g) ¿27 % VD (130)
		//Proteinas(g) ¿3 % VD (50)
		//Grasas Totales (g) ¿13 % VD (65)
		//Grasas Saturadas (g) ¿22 % VD (25)
		//Grasas Trans (g) ! ¿22% VD (0)
		//Fibra Alimentaria (g) ! ¿9 % VD (30)
		//Sodio (mg) ¿5% VD (2000)

		String porcion = txt.split(":")[1].substring(0, txt.split(":")[1].length()-15);
		String energ = txt.split(":")[2].substring(0, txt.split(":")[2].length()-13);
		String carbo = txt.split(":")[3].substring(0, txt.split(":")[3].length()-9);
		String prot = txt.split(":")[4].substring(0, txt.split(":")[4].length()-13);
		String gTot = txt.split(":")[5].substring(0, txt.split(":")[5].length()-15);
		String gSatu = txt.split(":")[6].substring(0, txt.split(":")[6].length()-11);
		String gTran = txt.split(":")[7].substring(0, txt.split(":")[7].length()-17);
		String fibrAli = txt.split(":")[8].substring(0, txt.split(":")[8].length()-5);
		String sodio = txt.split(":")[9];

		String codTabla = codtabla;
		// An empty or "0" code gets the next free table number; the PLU number is used otherwise,
		// so table and PLU share a code.
		if(codtabla == null || codtabla.equals("") || codtabla.equals("0"))
			codTabla = String.valueOf(cx.obtenerUltimoNro("codTabla", "Tablas", debug) + 1);

		String[][] clavetn = {
				{"codTabla", null},														// campos clave
				{TIPO_INT, null},														// tipos de campo clave
				{"", null},																// valores no permitidos entre rangos
				{codTabla, null},									// valores de cada campo clave
				{null, null}																	// debe estar vacío  	

		};

		String[][] datostn = {
				{"codTabla", "dscTabla", "codTxtTitulo", "codTxtSubTitulo", "codTxtPie", "codTxtCol1", 
					"codTxtCol2", "codTxtCol3", "codTxtCol4", "cantFilas", "tpoTabla", null}, // nombre de los campos a actualizar
					{TIPO_INT, TIPO_STRING, TIPO_INT, TIPO_INT, TIPO_INT, TIPO_INT, 
						TIPO_INT, TIPO_INT, TIPO_STRING, TIPO_INT, TIPO_INT, null},			// tipos de datos a ingresar     	 	
						{codTabla, "TN " + codTabla, "135", "11", "1", "0", "4", "139", "140", "9", "0", null},	// valores insertar
						new String[6]																  					// seleccionar con comilla doble si se desea bajar el flag correspondiente.
		};

		// grabo la tabla nutricional principal
		cx.insertarModificar("Tablas", clavetn, datostn, debug);
		String[] cod = new String[3]; 
		cod[0] = codTabla; 
		cod[1] = "0"; 
		cod[2] = "0"; 
		ModeloDeDatos.generarNovedad(cx, 10, 24, cod, "", debug);

		// grabo las filas 			 			
		String[][] clavef = {
				{"codTabla", "fila", null},												// campos clave
				{TIPO_INT, TIPO_INT, null},												// tipos de campo clave
				{"AND", "", null},																// valores no permitidos entre rangos
				{codTabla, "1", null},									   	 // valores de cada campo clave
				{null, null, null}																	// debe estar vacío  	
		};

		String[][] datosf = {
				{"codTabla", "fila", "codTxtColumna1", "columna2","columna3","columna4", null},	// nombre de los campos a actualizar
				{TIPO_INT, TIPO_INT, TIPO_INT, TIPO_STRING , TIPO_STRING, TIPO_STRING, null},			// tipos de datos a ingresar     	 	
				{codTabla, "1", "200", porcion, "", "", null}, 	// valores modificar en los campos indicados
				new String[7]																	// seleccionar con comilla doble si se desea bajar el flag correspondiente.
		};
		// carga de fila
		cx.insertarModificar("Filas", clavef, datosf, debug);
		cod[0] = codTabla; 
		cod[1] = clavef[3][1]; 
		cod[2] = "0"; 
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);


		//Energia(kcal) ¿4% VD (3000)
		clavef[3][1] = "2";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "101";
		// Amount is the text before '('; the daily-value percentage is the text inside the
		// parentheses with "%VD" removed. A value with no parentheses throws.
		datosf[2][3] = energ .substring(0, (energ ).indexOf("("));
		datosf[2][4] = energ .substring(energ .indexOf("(") + 1, energ .indexOf(")")).replace("%VD", "");
		// carga de fila
		cx.insertarModificar("Filas", clavef, datosf, debug);
		cod[0] = codTabla; 
		cod[1] = clavef[3][1]; 
		cod[2] = "0"; 
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		//Carbohidratos(g) ¿27% VD (130)
		clavef[3][1] = "3";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "102";
		datosf[2][3] = carbo.substring(0, (carbo).indexOf("("));
		datosf[2][4] = carbo.substring(carbo.indexOf("(") + 1, carbo.indexOf(")")).replace("%VD", "");
		// carga de fila
		cx.insertarModificar("Filas", clavef, datosf, debug);
		cod[0] = codTabla; 
		cod[1] = clavef[3][1]; 
		cod[2] = "0"; 
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		//Proteinas(g) ¿3% VD (50)
		clavef[3][1] = "4";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "103";
		datosf[2][3] = prot.substring(0, (prot).indexOf("("));
		datosf[2][4] = prot.substring(prot.indexOf("(") + 1, prot.indexOf(")")).replace("%VD", "");
		// carga de fila
		cx.insertarModificar("Filas", clavef, datosf, debug);
		cod[0] = codTabla; 
		cod[1] = clavef[3][1]; 
		cod[2] = "0"; 
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		//Grasas Totales (g) ¿13% VD (65)
		clavef[3][1] = "5";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "104";
		datosf[2][3] = gTot.substring(0, (gTot).indexOf("("));
		datosf[2][4] = gTot.substring(gTot.indexOf("(") + 1, gTot.indexOf(")")).replace("%VD", "");
		// carga de fila
		cx.insertarModificar("Filas", clavef, datosf, debug);
		cod[0] = codTabla; 
		cod[1] = clavef[3][1]; 
		cod[2] = "0"; 
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		//Grasas Saturadas (g) ¿22% VD (25)
		clavef[3][1] = "6";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "105";
		datosf[2][3] = gSatu.substring(0, (gSatu).indexOf("("));
		datosf[2][4] = gSatu.substring(gSatu.indexOf("(") + 1, gSatu.indexOf(")")).replace("%VD", "");
		// carga de fila
		cx.insertarModificar("Filas", clavef, datosf, debug);
		cod[0] = codTabla; 
		cod[1] = clavef[3][1]; 
		cod[2] = "0"; 
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		//Grasas Trans (g) ! ¿22% VD (0)
		clavef[3][1] = "7";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "106";
		datosf[2][3] = gTran.substring(0, (gTran).indexOf("("));
		datosf[2][4] = gTran.substring(gTran.indexOf("(") + 1, gTran.indexOf(")")).replace("%VD", "");
		// carga de fila
		cx.insertarModificar("Filas", clavef, datosf, debug);
		cod[0] = codTabla; 
		cod[1] = clavef[3][1]; 
		cod[2] = "0"; 
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		//Fibra Alimentaria (g) ! ¿9% VD (30)
		clavef[3][1] = "8";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "107";
		datosf[2][3] = fibrAli.substring(0, (fibrAli).indexOf("("));
		datosf[2][4] = fibrAli.substring(fibrAli.indexOf("(") + 1, fibrAli.indexOf(")")).replace("%VD", "");
		// carga de fila
		cx.insertarModificar("Filas", clavef, datosf, debug);
		cod[0] = codTabla; 
		cod[1] = clavef[3][1]; 
		cod[2] = "0"; 
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		//Sodio (mg) ¿5% VD (2000)
		clavef[3][1] = "9";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "108";
		datosf[2][3] = sodio.substring(0, (sodio).indexOf("("));
		datosf[2][4] = sodio.substring(sodio.indexOf("(") + 1, sodio.indexOf(")")).replace("%VD", "");
		// carga de fila
		cx.insertarModificar("Filas", clavef, datosf, debug);
		cod[0] = codTabla; 
		cod[1] = clavef[3][1]; 
		cod[2] = "0"; 
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);
	}


	private void addIngredientes(String ingredientes, String leyendaLey, String textoIndustria, String textosSensa, String codTxtLibre) {
		if(codTxtLibre == null || codTxtLibre.equals("") || codTxtLibre.equals("0"))
			codTxtLibre = String.valueOf(cx.obtenerUltimoNro("codTxtLibre", "TextosLibres", debug) + 1);

		ArrayList<String> renglo = new ArrayList<String>();

		// Industry and SENASA lines are added only when SENASA text exists; the industry line goes
		// first even if empty, and SENASA is added only when industry text is also present.
		if(!textosSensa.equals("")){
			// Pads to the configured line width so each line fills a full row.
			renglo.add(String.format("%-"+ModeloDeDatos.ModeloDatos[5][2][9]+"s", textoIndustria));

			if(!textoIndustria.equals("")){
				renglo.add(String.format("%-"+ModeloDeDatos.ModeloDatos[5][2][9]+"s", textosSensa));
			}
		}

		String[] renglones = UtlGeneral.descomponerStringEnRenglones(ingredientes, 
				Integer.parseInt(ModeloDeDatos.ModeloDatos[5][2][9]), TextosLibres.MAX_RENGLONES_TXT_LIBRES);
		for(int j = 0; j < renglones.length && renglones[j] != null; j++) renglo.add(renglones[j]);

		if(!leyendaLey.equals("")){
			renglones = UtlGeneral.descomponerStringEnRenglones(leyendaLey, 
					Integer.parseInt(ModeloDeDatos.ModeloDatos[5][2][9]), TextosLibres.MAX_RENGLONES_TXT_LIBRES);
			// relleno con renglones en blanco hasta completar 11 renglones
			while(renglo.size() < 11) { 
				renglo.add(String.format("%-"+ModeloDeDatos.ModeloDatos[5][2][9]+"s", " "));
			}
			// aca se agregan los renglones de la leyenda
			for(int j = 0; j < renglones.length && renglones[j] != null; j++) 
				renglo.add(renglones[j]);
		}

		for(int j = 0; j < renglo.size(); j++) {
			String[] camposRec = {codTxtLibre, 
					String.valueOf(j + 1), 		renglo.get(j)};
			// Unlike the footnote, these lines are added with the flag set to false.
			ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 5/*Entidades*/, camposRec, false, debug);

			// agrego la novedad de linea de texto libre
			String[] cod = new String[3]; 
			cod[0] = String.valueOf(codTxtLibre); 
			cod[1] = String.valueOf(j + 1); 
			cod[2] = "0"; 
			ModeloDeDatos.generarNovedad(cx, 10, 5, cod, "", debug);
		}

	}


	/**
	 * Pads strings on the right with spaces and other types on the left with zeros, or cuts from
	 * the right, until the length is exact; a negative length never ends.
	 */
	private static String adaptarCantidadCaracteres(String texto, int cantidadCaracteres, String tipo){
		while(texto.length() != cantidadCaracteres){
			if(texto.length()<cantidadCaracteres){
				if(tipo.equals(TIPO_STRING)){
					texto = texto +" ";
				}else{
					texto = "0"+texto;
				}
			}else{
				texto = texto.substring(0, texto.length()-1);
			}
		}

		return texto;
	}

	private static void leerArchivoImportacion(){
		// leo la cantidad de líneas del archivo a leer
		matrizIN = new String[contarLineasArchivo(ModeloDeDatos.impUY01_path, 1, 0)+1][21];

		try{
			FileReader fr = new FileReader(ModeloDeDatos.impUY01_path);
			BufferedReader lector = new BufferedReader(fr);
			String linea = lector.readLine();
			int idxLinea = 0;

			while(linea != null){
				if(linea.length()>1){
					int col = 0, j = 0;
					// Only lines starting with a double quote are split; others leave their row
					// null.
					if(linea.charAt(col)=='"'){
						col++;
						String campo = "";
						while(col < linea.length()){
							if(linea.charAt(col) == '"' || linea.charAt(col) == SEPARADOR ){
								matrizIN[idxLinea][j] = campo;
								j++;
								campo = "";
							}else{
								campo = campo + linea.charAt(col);
							}
							col++;

							// After a quote is handled, all quotes in the line become spaces, so
							// later quotes no longer end fields.
							if(linea.charAt(col-1) == '"'){linea = linea.replace('"', ' ');} 
						}
					}
				}
				idxLinea++;
				linea = lector.readLine();
			}
			lector.close();
		}catch(Exception e){e.printStackTrace();}
	} // end leerArchivoImportacion

	private static int contarLineasArchivo(String archivo, int desdeFila, int hastaFila){
		// Starts at 1 and increments per line read, so the result is the line count plus one;
		// hastaFila 0 means no limit, and a read failure returns 1.
		int fila = 1;

		try{
			FileReader fr = new FileReader(archivo);
			BufferedReader lector = new BufferedReader(fr);
			String texto = lector.readLine();
			while(texto != null && (hastaFila >= fila || hastaFila == 0)){
				fila++;
				texto = lector.readLine();
			}
			lector.close();
		}catch(Exception e){}

		return fila;
	} // fin contarLineasArchivo

}
