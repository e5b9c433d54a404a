/*
 * Imports free texts and PLUs from two files into the database on a background thread, with a
 * progress bar for each phase. importar copies its arguments into static fields and starts a
 * thread whose run reads them. run can first clear the PLU, free-text and related Novedades rows.
 * Then, only when both file paths in ModeloDeDatos are non-empty, it loads the free-text file and
 * after it the comma-separated PLU file. Every write goes through the shared static connection cx,
 * and each imported record also triggers a generarNovedad call.
 */
package lormeRix;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;

import Interfaces.GuiBarraProceso;

import Utilidades.UtlGeneral;

public class ImportadorCencoColombia implements Runnable {

	static boolean debug = false;
	/**
	 * Read by run to decide whether borrarDatos runs before the import.
	 */
	static boolean borrado = false;
	/**
	 * Connection used by every method; importar sets it before starting the thread, and while it
	 * is null any database call would throw.
	 */
	static ComConexion cx = null;
	static String clase = "";
	static String metodo = "";
	static String argumentoGrupo = "0";
	
	/**
	 * The static fields are written before start, so the new thread sees these values; a second
	 * call while a thread is still running overwrites the same fields.
	 */
	public static void importar(ComConexion conexion, String claseAejecutar, String metodoAejecutar, String grupo, boolean borrar) {
		cx = conexion;
		clase = claseAejecutar;
		metodo = metodoAejecutar;
		argumentoGrupo = grupo;
		borrado = borrar;
		
		Thread hiloProceso = new Thread(new ImportadorCencoColombia());
		hiloProceso.start();
	}
	/**
	 * Deletes every PLU and free-text row and the Novedades rows whose codEntidad is 5 or 6; run
	 * calls it only when importar was given borrar true.
	 */
	public void borrarDatos() {
		String query = "DELETE FROM PLUs";
		cx.eliminarSql(query);
		query = "DELETE FROM Novedades WHERE codEntidad = 5";
		cx.eliminarSql(query);
		
		query = "DELETE FROM TextosLibres";
		cx.eliminarSql(query);
		query = "DELETE FROM Novedades WHERE codEntidad = 6";
		cx.eliminarSql(query);
	}
	public void importarTextos() {
		if (ModeloDeDatos.impCenco_ET.length() > 0) {
			int cantLineasET = (ComArchivo.contarLineasArchivo(ModeloDeDatos.impCenco_ET, 1, 0)) - 1;
			String[][] txtImp = {{"Leyendo archivo... este proceso puede llevar unos minutos", 
                "Reading file... please wait", 
                "Arquivo de leitura... este processo pode demorar alguns minutos"}, 
                {"Importando texto libre ", 
                "Importing free text ", 
                "Importando texto livre"}};
			// Creo un objeto BarraProceso
			GuiBarraProceso barraImportacion = new GuiBarraProceso(Ventana.frame, Idiomas.IDIOMA);
			Thread hilo = new Thread(barraImportacion);
			hilo.setPriority(Thread.MAX_PRIORITY);
			hilo.start();
			double porcentajeAvance = 0;
			double porcentaje = 0;
			// Each counted line is worth this share, so 200 lines give 0.5 each; only kept lines
			// with a code other than 00000 advance the bar, so it can stop short of 100.
			porcentajeAvance = 100.0/cantLineasET;
			barraImportacion.valorizaBarra((int)porcentaje, txtImp[0][Idiomas.IDIOMA]);

			String codTxtAux = null;
			int nroRenglonAux = 1;
			String texto = "";
			int mayorRenglones = 0;
			for (int i = 1; i <= cantLineasET; i++) {
				if (debug) System.out.println("-----------------------------------------------------");
				String linea = ComArchivo.leerArchivo(ModeloDeDatos.impCenco_ET, i, i);
				if (debug) System.out.println(linea);
				if (debug) System.out.println("-----------------------------------------------------");
				// Only lines that start with AL (any case) and are at least 33 characters long are
				// used; characters 15 to 19 hold the text code and everything from 33 on is text.
				if (linea != null && linea.length() >= 33 && linea.substring(0, 2).equalsIgnoreCase("AL")) {
					// leo datos y guardo
					String codTxt = linea.substring(15, 20).trim();
					// inicializo aux
					if (i == 2)
						codTxtAux = codTxt;
					// Lines with code 00000 are ignored completely: they add no text, no novedad
					// and no progress.
					if (!codTxt.equals("00000")) {
						// Lines are grouped by consecutive code: text accumulates until the code
						// changes, then the previous code's text is split into numbered rows and
						// saved. The group open when the loop ends is saved after it.
						if (!codTxt.equals(codTxtAux)) {
							// datos para registrar
							String[] renglones = UtlGeneral.descomponerStringEnRenglones(texto.trim(),
									Integer.parseInt(ModeloDeDatos.ModeloDatos[5][2][9]), TextosLibres.MAX_RENGLONES_TXT_LIBRES);
							// Rows are numbered from 1 within each code, and null rows from the
							// split are skipped so the numbering stays contiguous.
							for (int j = 0; j < renglones.length; j++) {
								if (renglones[j] != null) {
									setAndSave(codTxtAux, String.valueOf(nroRenglonAux), renglones[j]);
									nroRenglonAux++;
								}
							}
							// mayorRenglones ends one above the largest row count saved in the
							// loop, because nroRenglonAux has already been incremented past the
							// last row.
							if (nroRenglonAux > mayorRenglones)
								mayorRenglones = nroRenglonAux;
							nroRenglonAux = 1;
							texto = "";
						// The new code's first line starts the fresh accumulation before codTxtAux
						// moves to that code.
						texto += linea.substring(33);
						codTxtAux = codTxt;
						} else {
							texto += linea.substring(33);
						}
						//novedad
						String[] cod = {codTxt.trim(), "0", "0"};
						// A novedad is generated for every kept line, so a code spread over three
						// lines produces three calls.
						ModeloDeDatos.generarNovedad(cx, 10, 5, cod, "", debug);
						porcentaje += porcentajeAvance;
						barraImportacion.valorizaBarra((int)porcentaje, txtImp[1][Idiomas.IDIOMA] + (i + 1) + "...");
					}
				}
			}

			// Saves the group still open when the loop ends, numbering its rows from 1 as in the
			// loop; nothing is saved if codTxtAux was never set.
			String[] ultimos = UtlGeneral.descomponerStringEnRenglones(texto.trim(), Integer.parseInt(ModeloDeDatos.ModeloDatos[5][2][9]), TextosLibres.MAX_RENGLONES_TXT_LIBRES);
			for (int j = 0; codTxtAux != null && j < ultimos.length; j++)
				if (ultimos[j] != null)
					setAndSave(codTxtAux, String.valueOf(j + 1), ultimos[j]);
			System.out.println(mayorRenglones);
			
			// cierro barra de proceso
			barraImportacion.cerrar();
		}
	}

	/**
	 * Writes one TEXTOSLIBRES row keyed by CODTXTLIBRE; the key matrix holds the name, the type,
	 * an empty row and the value, and the data matrix holds names, types and values, each ending
	 * in a null column and a spare row of matching width.
	 */
	private void setAndSave(String codTxt, String nroRenglonIn, String textoIn) {
		// datos para registrar
		String[][] clave = { 
				{ "CODTXTLIBRE", null }, 
				{ "INT", null }, 
				{ "", null }, 
				{ codTxt, null },
				new String[2] };
		String[][] datos = { 
				{ "CODTXTLIBRE", "NRORENGLON", "DSCRENGLON", null }, 
				{ "INT", "INT", "STRING", null }, 
				{ codTxt, nroRenglonIn, textoIn, null }, 
				new String[4] };
		cx.insertarModificar("TEXTOSLIBRES", clave, datos, true);
	}

	/**
	 * Runs on the thread started by importar; free texts are imported before PLUs, and each phase
	 * opens and closes its own progress bar.
	 */
	public void run() {
		if (borrado) {
			borrarDatos();
		}
		// Neither phase runs unless both file paths are set, so the text import is never started
		// on its own.
		if (ModeloDeDatos.impCenco_PLU.length() > 0 && ModeloDeDatos.impCenco_ET.length() > 0) {
			// importación de textos
			importarTextos();
			int divisor = 100;
			int cantPLUs1 = 0, cantDeptos1 = 0;
			int cantLineasPLU = (ComArchivo.contarLineasArchivo(ModeloDeDatos.impCenco_PLU, 1, 0)) - 1;
			String[][] txtImp = {{"Leyendo archivo... este proceso puede llevar unos minutos", 
	                "Reading file... please wait", 
	                "Arquivo de leitura... este processo pode demorar alguns minutos"}, 
	                {"Importando PLU ", 
	                "Importing PLU ", 
	                "Importando PLU"}};
			// Creo un objeto BarraProceso
			GuiBarraProceso barraImportacion = new GuiBarraProceso(Ventana.frame, Idiomas.IDIOMA);
			Thread hilo = new Thread(barraImportacion);
			hilo.setPriority(Thread.MAX_PRIORITY);
			hilo.start();
			double porcentajeAvance = 0;
			double porcentaje = 0;
			porcentajeAvance = 100.0/cantLineasPLU;
			barraImportacion.valorizaBarra((int)porcentaje, txtImp[0][Idiomas.IDIOMA]);
			
			for (int i = 1; i <= cantLineasPLU; i++) {
				if (debug) System.out.println("-----------------------------------------------------");
				String linea = ComArchivo.leerArchivo(ModeloDeDatos.impCenco_PLU, i, i);
				if (debug) System.out.println(linea);
				if (debug) System.out.println("-----------------------------------------------------");
				String[] datosPLU = null;
				try {
					if (linea != null) {
						// Fields are split on plain commas with no quoting; a line with fewer than
						// 16 fields throws on the indexing below and is dropped by the catch.
						datosPLU = linea.split(",");
						if (!UtlGeneral.isNumeric(datosPLU[0]))
							throw new Exception("El codigo de PLU debe ser Numerico!");
						// leo datos y guardo
						String nroPLU = datosPLU[0];
						String codPLU = datosPLU[3];
						String nomPLU = datosPLU[1];
						String tpoPLU = "P";
						// A field 11 of por peso (any case) gives PLU type P; any other value
						// gives N.
						if (!datosPLU[11].equalsIgnoreCase("por peso"))
							tpoPLU = "N";
						String dscPLU = datosPLU[2];
						String precio = datosPLU[5];
						try {
							// The price field is divided by 1000, so 12500 becomes 12.5; if the
							// text does not parse, it is kept as it was.
							double p = (new Double(precio)) / 1000;
							precio = String.valueOf(p);
						} catch (Exception e) {
						}
						String codDepto = datosPLU[4];
						String codTxtLibre = datosPLU[14];
						String vencimiento = datosPLU[10];
						String consumoPreferente = datosPLU[9];
						// A free-text code of 000000 is stored as 0.
						if (codTxtLibre.equals("000000"))
							codTxtLibre = "0";
						String tara = datosPLU[8];
						String etiqueta = ModeloDeDatos.impCenco_etiqueta_p_1;
						// Field 15 picks the label: 2 gives impCenco_etiqueta_n, 3 gives
						// impCenco_etiqueta_p_2, and any other value keeps impCenco_etiqueta_p_1.
						if (datosPLU[15].equalsIgnoreCase("2")) {
							etiqueta = ModeloDeDatos.impCenco_etiqueta_n;
						} else 
						if (datosPLU[15].equalsIgnoreCase("3")) {
							etiqueta = ModeloDeDatos.impCenco_etiqueta_p_2;
						}
						
						// Si el departamento no existe lo creo, con nombre Depto. X
						if (!UtlGeneral.isNumeric(codDepto.trim()))
							throw new Exception("El codigo de departamento debe ser Numerico!");
						// The numeric check above runs before the code is put into this WHERE
						// clause; when no SECCIONES row matches, a section named Depto. plus the
						// code is inserted with zero prices, taxes and image.
						int cantDepto = cx.obtenerCantRegistros("SECCIONES", "WHERE CODSECCION = " + codDepto.trim()); 
						if (cantDepto < 1) {
							String[][] clave_sec = { 
									{ "CODSECCION", null }, 
									{ "INT", null }, 
									{ "", null }, 
									{ codDepto.trim(), null },
									new String[2] };
							String[][] datos_sec = { 
									{ "codSeccion", "dscSeccion", "precioDefault", "precioMaximo",
									"codIVA", "codImpInterno", "unico", "negativo", "codImagen", null }, 
									{ "INT", "STRING", "DEC", "DEC", "INT", "INT", "BOO", "BOO", "INT", null }, 
									{ codDepto.trim(), "Depto. " + codDepto, "0", "0", "0", "0", "false", "false", "0", null }, 
									new String[10] };
							cx.insertarModificar("Secciones", clave_sec, datos_sec, false);
						}
						// Inserto el PLU
						String[][] clave = { 
								{ "nroPLU", null }, 
								{ "INT", null }, 
								{ "", null }, 
								{ nroPLU.trim(), null },
								new String[2] };
						// Names, types and values line up by position: 38 columns plus a null
						// terminator. The free-text code fills the codReceta column, and tara
						// fills both tara columns.
						String[][] datos = { 
								{ "nroPLU", // 1 
								"codSeccion", // 2 
								"codFamilia", // 3 
								"nomPLU", // 4 
								"dscPLU", // 5 
								"codPLU", // 6 
								"tpoPLU", // 7 
								"valorFijo", // 8
								"precio", // 9 
								"precioAlt", // 10 
								"precioAnterior", // 11
								"impuesto1", // 12 
								"impuesto2", // 13 
								"taraPreempaque", // 14
								"taraPublico", // 15 
								"codEtiqueta", // 16
								"codReceta", // 17 
								"codNutricional", // 18
								"vencimiento", // 19 
								"nroPLUasociado", // 20
								"imprimirEnv", // 21 
								"codImagen", // 22 
								"dec1", // 23 
								"dec2", // 24 
								"dec3", // 25 
								"str1", // 26 
								"str2", // 27 
								"str3", // 28 
								"activo", // 29
								"stock", // 30
								"codIVA", // 31
								"codImpInterno", // 32
								"unico", // 33
								"negativo", // 34
								"abierto", // 35
								"ptoRep", // 36
								"ACTIVODS", // 37
								"OFERTA", // 38
								null },
								{ "INT", "INT", "INT", "STRING", "STRING", "STRING", 
										"STRING", "DEC", "DEC", "DEC", "DEC", "DEC", "DEC", "DEC", 
										"DEC", "INT", "INT", "INT", "INT", "INT", "INT", "INT",
										"DEC", "DEC", "DEC", "STRING", "STRING", "STRING", "BOO",
										"DEC", "INT", "INT", "BOO", "BOO", "BOO", "DEC", "BOO", "BOO", null },
								{ nroPLU.trim(),
								codDepto,	// codSeccion
								"0",	// codFamilia
								nomPLU.trim(),
								dscPLU.trim(),
								codPLU.trim(),
								tpoPLU.trim(),
								"0",	// valorFijo
								precio.trim(),	// precio
								"0",	// precioAlt
								"0",	// precioAnterior
								"0",	// impuesto1
								"0",	// impuesto2
								tara.trim(),	// taraPreempaque
								tara.trim(),	// taraPublico
								etiqueta,	// codEtiqueta
								codTxtLibre,	// codTxtLibre
								"0",	// codNutricional
								vencimiento,	// vencimiento
								"0",	// nroPLUasociado
								"0",	// imprimirEnv
								"0",	// codImagen
								"0",	// dec1
								"0",	// dec2
								"0",	// dec3
								"",	// str1
								"",	// str2
								"",	// str3
								"true",	// activo
								"0",	// stock
								"0",	// codIVA
								"0",	// codImpInterno
								"false",	// unico
								"false",	// negativo
								"false",	// abierto
								"0",	// ptoRep
								"false",	// ACTIVODS
								"false",	// OFERTA
								null
								},
								new String[39] };
	
						// After the PLU is written, a novedad is generated for its number.
						cx.insertarModificar("PLUs", clave, datos, true);
						String[] cod = {nroPLU.trim(), "0", "0"};
						ModeloDeDatos.generarNovedad(cx, 10, 9, cod, "", debug);
					}
				} catch (Exception e) {
					}
				// Any exception on a line, such as a non-numeric code or a missing field, is
				// swallowed by the catch above; progress still advances for every line, so this
				// bar ends close to 100.
				porcentaje += porcentajeAvance;
				barraImportacion.valorizaBarra((int)porcentaje, txtImp[1][Idiomas.IDIOMA] + (i + 1) + "...");
			}

			// cierro barra de proceso
			barraImportacion.cerrar();
		}
	}
}
