import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import lormeRix.Idiomas;
import lormeRix.ImportacionUY01;
import lormeRix.ImportadorCencoChile;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

/**
 * Builds the import dialogs and handles their callbacks. Each callback writes the widget values
 * back through ModeloDeDatos.cargarParametro, then reloads the parameters.
 */
public class lormeRixArchivo extends lormeRix_2 {
	static String si = "0";
	static String no = "1";
	static int id = Idiomas.IDIOMA;

	/**
	 * Builds the basic import dialog: a file path, a default label and a delete option, with save
	 * and import actions.
	 */
	public static void instanciarImportadorDesdeFormatoBRBasico(String titulo) {
		String[][] idiomas = {
				{ "Seleccione criterios de importación",
						"Select import parameters",
						"Selecione critérios de importação" },

				{ "Borrar PLU´s y textos existentes?",
						"Delete PLU´s and text´s existing?",
						"Apagar PLU's e textos existentes?" },

				{ "Seleccione si desea eliminar datos existentes", "", "Selecione se deseja eliminar dados existentes" },

				{ "Archivo", "File", "Arquivo" },
				{ "Archivo donde se ubica los datos para la importación", "",
						"Arquivo onde se localiza os dados para a importação" },
				{ "Seleccionar", "Select", "Selecionar" },
				{ "Etiqueta", "Label", "Etiqueta" },
				{ "Ingrese la etiqueta por defecto",
						"Insert default label", "Insira a etiqueta padrão" },
				{ "Guardar backup de cada importación?",
						"Save backup after importation?",
						"Salvar backup de cada importação?" },
				{ "Directorio", "Path", "Diretório" },
				{ "Seleccionar ", "Select ", "Selecionar" } };

		int[][] p = { { 0 }, { 0 }, { 1, 1, 6, 14, 1, 2, 12, 0 }, { 0 } };

		// Seven names for the seven valMin rows of panel 2, paired by position.
		String nomObj[][] = new String[][] {
				null,
				null,
				{ "eticonf", "etipath", "txtpath", "btopath", "etietiqueta",
						"txtetiqueta", "chkborrar" }, null };

		String valMin[][][] = new String[][][] {
				null,
				null,
				{ { "0", "0", "2", "1", si, idiomas[0][id] },
						{ "0", "2", "1", "1", si, idiomas[3][id] },
						{ "1", "2", "1", "1", no, ModeloDeDatos.impBR_path,
								"2", "50", idiomas[4][id] },
						{ "2", "2", "1", "1", si, idiomas[5][id], "110", "25",
								"lormeRixArchivo",
								"seleccionarArchivoBRBasico", idiomas[5][id] },
						{ "0", "4", "1", "1", si, idiomas[6][id] },
						{ "1", "4", "1", "1", si,
								ModeloDeDatos.impBR_etiqueta, idiomas[7][id],
								"4" },
						{ "0", "6", "2", "1", si, idiomas[1][id],
								String.valueOf(ModeloDeDatos.impBR_borrar),
								idiomas[2][id] } }, null };

		// Only panel 4 has actions: the first saves the settings, the second imports.
		String[][][] acciones = { null, null, null, null,
				{ { "lormeRixArchivo", "guardarFormatoBRBasico", "" },
						{ "lormeRixArchivo", "importarDesdeFormatoBRBasico", "" },
						null, null, null } };

		String[] val = { titulo, String.valueOf(7), "0", "0", "" };

		new GuiGenerica(Ventana.frame, id, p, nomObj, valMin, null, acciones, val, true);
	}

	/**
	 * Builds the advanced import dialog: a main directory, and a complementary directory that is
	 * enabled only while one of the three checkboxes is selected. It also holds three label fields
	 * and a delete option.
	 */
	public static void instanciarImportadorDesdeFormatoBRAvanzado(String titulo) {
		String[][] idiomas = {
				{ "Seleccione directorio de archivo principal y nutricional (ITENSMGV.TXT, INFNUTRI.TXT):",
						"Select main and nutritional file directory  (ITENSMGV.TXT, INFNUTRI.TXT):",
						"Selecione diretório de arquivo principal e nutricional (ITENSMGV.TXT, INFNUTRI.TXT):" },

				{ "Seleccione directorio de archivos complementarios:",
						"Select directory of complementary files:",
						"Selecione diretório de arquivos suplementares:" },

				{ "Borrar PLU´s y textos existentes?",
						"Delete PLU´s and text´s existing?",
						"Apagar PLU's e textos existentes?" },

				{ "Campo extra 1", "Extra flied 1", "Campo extra 1" },
				{ "Campo extra 2", "Extra flied 2", "Campo extra 2" },
				{ "Campo extra 3", "Extra flied 3", "Campo extra 3" },
				{ "Proveedores", "Suppliers", "Fornecedores" },
				{ "Tara", "Tare", "Tara" },
				{ "-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------",
						"-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------",
						"-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------" },
				{ "Seleccione si desea eliminar datos existentes", "", "Selecione se deseja eliminar dados existentes" },
				{ "Carpeta", "Folder", "Tapete" },
				{ "Archivo donde se ubica los datos para la importación", "",
						"Arquivo onde se localiza os dados para a importação" },
				{ "Seleccionar Ppal.", "Select Ppal.", "Selecionar Ppal." },
				{ "Etiqueta", "Label", "Etiqueta" },
				{ "Etiqueta sin tabla nut.", "Label N",
						"Etiqueta sem tabela nutr." },
				{ "Etiqueta con tabla nut.(3 COL)", "Label N.(3 COL)",
						"Etiqueta com tabela nutr.(3 COL)" },
				{ "Ingrese la etiqueta por defecto",
						"Insert default label", "Insira a etiqueta padrão" },
				{ "Guardar backup de cada importación?",
						"Save backup after importation?",
						"Salvar backup de cada importação?" },
				{ "Directorio", "Path", "Diretório" },
				{ "Seleccionar Compl.", "Select Compl.", "Selecionar Compl." },
				{ "Borrar PLU´s y textos existentes?",
						"Delete PLU´s and text´s existing?",
						"Apagar PLU's e textos existentes?" },
				{ "(Debe seleccionar al menos un checkbox(s)  para habilitar la elección de directorio.)",
						"(You must select at least one checkbox(s) to enable directory choice.)",
						"(Você deve marcar pelo menos uma caixa de seleção para habilitar a escolha do diretório.)" },
				{ "Recetas", "Recipes", "Receitas" },
				{ "Etiqueta con tabla nut.(4 COL)", "Label N.(4 COL)",
						"Etiqueta com tabela nutr.(4 COL)" } };

		int[][] p = { { 0 }, { 0 }, { 1, 1, 6, 14, 1, 1, 1, 6, 14, 1, 12, 12, 12, 1, 1, 2, 1, 2, 1, 2, 1, 12, 0 }, { 0 } };

		// Names pair with the valMin rows of the same panel by position, so both lists must keep
		// the same length and order. Both panels here have 22 entries.
		String nomObj[][] = new String[][] {
				null,
				null,
				{ "eticonf", "etipath", "txtpath", "btopath", "etiseparador",
						"eticonf1", "etipathcomplementarios",
						"txtpathcomplementarios", "btopathcomplementarios",
						"eticonf2", "chkproveedores", "chkreceta", "chktara",
						"etiseparador", "etietiqueta", "txtetiqueta",
						"etietiqueta", "txtetiquetaTN", "etietiqueta4COL",
						"txtetiquetaTN4COL", "etiseparador", "chkborrar" }, null };

		String valMin[][][] = new String[][][] {
				null,
				null,
				{ { "0", "0", "2", "1", si, idiomas[0][id], null, "BOLD", null },
						{ "0", "2", "1", "1", si, idiomas[18][id] },
						{ "1", "2", "1", "1", no, ModeloDeDatos.impBR_avanzado_ppal_path, "2", "50", idiomas[18][id] },
						{ "2", "2", "1", "1", si, idiomas[12][id], "140", "25", "lormeRixArchivo",
								"seleccionarArchivoBRAvanzado", idiomas[12][id] },
						{ "0", "4", "2", "1", si, idiomas[8][id] },
						{ "0", "5", "2", "1", si, idiomas[1][id], null, "BOLD", null },
						{ "0", "6", "1", "1", si, idiomas[18][id] },
						{ "1", "6", "1", "1", no, ModeloDeDatos.impBR_avanzado_complemento_path, "2", "50", "" },
						// The complementary directory button starts disabled when no checkbox is selected
						{ "2", "6", "1", "1",
								String.valueOf(ModeloDeDatos.impBR_avanzado_tara) == "false"
										&& String.valueOf(ModeloDeDatos.impBR_avanzado_receta) == "false"
										&& String.valueOf(ModeloDeDatos.impBR_avanzado_proveedor) == "false" ? no : si,
								idiomas[19][id], "140", "25", "lormeRixArchivo",
								"seleccionarDirectorioBrasilAvanzadoComplementos", idiomas[19][id] },

						{ "1", "7", "2", "1", si, idiomas[21][id], null, "BOLD", null },

						{ "0", "8", "2", "1", si, idiomas[7][id],
								String.valueOf(ModeloDeDatos.impBR_avanzado_tara), idiomas[22][id] },
						{ "1", "8", "2", "1", si, idiomas[22][id],
								String.valueOf(ModeloDeDatos.impBR_avanzado_receta), idiomas[22][id] },
						{ "0", "9", "2", "1", si, idiomas[6][id],
								String.valueOf(ModeloDeDatos.impBR_avanzado_proveedor), idiomas[6][id] },

						{ "0", "15", "2", "1", si, idiomas[8][id] },

						{ "0", "16", "1", "1", si, idiomas[14][id] },
						{ "1", "16", "1", "1", si,
								ModeloDeDatos.impBR_avanzado_etiqueta,
								idiomas[14][id], "4" },

						{ "0", "17", "1", "1", si, idiomas[15][id] },
						{ "1", "17", "1", "1", si,
								ModeloDeDatos.impBR_avanzado_etiqueta_TN,
								idiomas[15][id], "4" },

						{ "0", "18", "1", "1", si, idiomas[23][id] },
						{ "1", "18", "1", "1", si,
								ModeloDeDatos.impBR_avanzado_etiqueta_TN_4_col,
								idiomas[23][id], "4" },

						{ "0", "19", "2", "1", si, idiomas[8][id] },

						{ "0", "20", "2", "1", si, idiomas[20][id],
								String.valueOf(ModeloDeDatos.impBR_avanzado_borrar), idiomas[20][id] } },
				null };

		// The three entries of panel 2 are bound by position to the first three checkboxes. Their
		// parameters "0", "1" and "2" are the indices ControlCheckAddDirectorio reads back.
		String[][][] acciones = {
				null,
				null,
				{ { "lormeRixArchivo", "ControlCheckAddDirectorio", "0" },
						{ "lormeRixArchivo", "ControlCheckAddDirectorio", "1" },
						{ "lormeRixArchivo", "ControlCheckAddDirectorio", "2" },
						null, null, null, null },
				null,
				{ { "lormeRixArchivo", "guardarFormatoBRAvanzado", "" },
						{ "lormeRixArchivo", "importarDesdeFormatoBRAvanzado", "" },
						null, null } };

		String[] val = { titulo, String.valueOf(7), "0", "0",
				"" };

		new GuiGenerica(Ventana.frame, id, p, nomObj, valMin, null,
				acciones, val, true);
	}

	// Enables the complementary directory button only while at least one of the three checkboxes is selected
	public static void ControlCheckAddDirectorio(GuiGenerica gui, int num, String parametro) {
		// parametro is the index of the checkbox that fired, "0" to "2", as set in acciones. A
		// non-numeric value would make Integer.parseInt throw.
		boolean purc = gui.isSelected(2, Integer.parseInt(parametro));
		boolean selec = false;
		// Only checkboxes 0 to 2 of panel 2 are counted. A checkbox added ahead of them in the
		// panel would shift these indices.
		for (int k = 0; k < 3; k++)
			if (k != Integer.parseInt(parametro) && gui.isSelected(2, k)) {
				selec = true;
			}
		// With none of the three selected, the complementary path is cleared, so an emptied path
		// is what gets saved.
		if (purc == false && !selec) {
			gui.setTextGuiTextArea(2, "txtpathcomplementarios", "");
			// Button 1 of panel 2 is the second button created there, btopathcomplementarios.
			// btopath is button 0.
			gui.setEstadoBoton(2, 1, false);
		}
		else
			gui.setEstadoBoton(2, 1, true);

	}

	public static void seleccionarArchivoImpUY01(GuiGenerica gui, String parametro) {
		GuiInterfaces fc = new GuiInterfaces();
		fc.seleccionarArchivo(Ventana.frame, Idiomas.IDIOMA, null);

		String arc = fc.obtenerArchivoSeleccionado();

		// An empty result means nothing was chosen, and the previous path is kept.
		if (arc.length() > 0)
			gui.setTextGuiTextArea(2, "txtpath", arc);
	}

	public static void seleccionarDirectorioImpUY01(GuiGenerica gui, String parametro) {
		GuiInterfaces fc = new GuiInterfaces();
		String dir = fc.seleccionarDirectorio(Ventana.frame, Idiomas.IDIOMA);

		// An empty result leaves txtpath2 unchanged.
		if (dir.length() > 0)
			gui.setTextGuiTextArea(2, "txtpath2", dir);
	}

	public static void guardarFormatoUY01(GuiGenerica gui, int num, String parametro) {
		int numeroCombo = 0, numTexto = 0, numeroSlider = 0, numeroCheck = 0, numeroBoton = 0, numeroArea = 0;
		int id = 0;
		String val = "";

		// The single text area goes to key 40 and the first text field to key 45. Both are read in
		// creation order.
		val = gui.getTextGuiTextArea(2, numeroArea++);
		ModeloDeDatos.cargarParametro(cx, 900, 40, id, val);
		val = gui.getTextGuiTextField(2, numTexto++);
		ModeloDeDatos.cargarParametro(cx, 900, 45, id, val);

		ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
		ModeloDeDatos.instanciarParametrosiTegra(cx);
	}

	public static void importarDesdeFormatoUY01(GuiGenerica gui, int num, String parametro) {
		ImportacionUY01.importar(cx, "", "", "");
	}

	public static void guardarFormatoCHI(GuiGenerica gui, int num, String parametro) {
		int numeroCombo = 0, numTexto = 0, numeroSlider = 0, numeroCheck = 0, numeroBoton = 0, numeroArea = 0;
		int id = 0;
		String val = "";

		val = gui.getTextGuiTextArea(2, numeroArea++);
		ModeloDeDatos.cargarParametro(cx, 900, 169, id, val);
		val = gui.getTextGuiTextField(2, numTexto++);
		ModeloDeDatos.cargarParametro(cx, 900, 170, id, val);
		val = gui.getTextGuiTextField(2, numTexto++);
		ModeloDeDatos.cargarParametro(cx, 900, 171, id, val);
		val = gui.getTextGuiTextField(2, numTexto++);
		ModeloDeDatos.cargarParametro(cx, 900, 172, id, val);
		val = gui.getTextGuiTextField(2, numTexto++);
		ModeloDeDatos.cargarParametro(cx, 900, 173, id, val);
		val = "false";
		// Each checkbox is stored as "true" or "false" under keys 174 to 176, in the order the
		// checkboxes were created.
		if (gui.isSelected(2, numeroCheck++))
			val = "true";
		ModeloDeDatos.cargarParametro(cx, 900, 174, id,
				val);
		val = "false";
		if (gui.isSelected(2, numeroCheck++))
			val = "true";
		ModeloDeDatos.cargarParametro(cx, 900, 175, id,
				val);
		val = "false";
		if (gui.isSelected(2, numeroCheck++))
			val = "true";
		ModeloDeDatos.cargarParametro(cx, 900, 176,
				id, val);

		ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
		ModeloDeDatos.instanciarParametrosiTegra(cx);
	}

	public static void seleccionarArchivoBRBasico(GuiGenerica gui, String parametro) {
		GuiInterfaces fc = new GuiInterfaces();
		fc.seleccionarArchivo(Ventana.frame, Idiomas.IDIOMA, null);

		String arc = fc.obtenerArchivoSeleccionado();

		if (arc.length() > 0)
			gui.setTextGuiTextArea(2, "txtpath", arc);
	}

	public static void seleccionarArchivoBRAvanzado(GuiGenerica gui, String parametro) {
		GuiInterfaces fc = new GuiInterfaces();
		String arc = fc.seleccionarDirectorio(Ventana.frame, Idiomas.IDIOMA);

		// An empty result leaves the main path unchanged.
		if (arc.length() > 0)
			gui.setTextGuiTextArea(2, "txtpath", arc);
	}

	public static void seleccionarDirectorioBrasilAvanzadoComplementos(GuiGenerica gui, String parametro) {
		GuiInterfaces fc = new GuiInterfaces();
		String dir = fc.seleccionarDirectorio(Ventana.frame, Idiomas.IDIOMA);

		// An empty result leaves the complementary path unchanged.
		if (dir.length() > 0)
			gui.setTextGuiTextArea(2, "txtpathcomplementarios", dir);
	}

	public static void guardarFormatoBRBasico(GuiGenerica gui, int num, String parametro) {
		int numeroCombo = 0, numTexto = 0, numeroSlider = 0, numeroCheck = 0, numeroBoton = 0, numeroArea = 0;
		int id = 0;
		String val = "";

		// One text area, one text field and one checkbox are saved under keys 177, 178 and 179.
		// The checkbox is stored as "true" or "false".
		val = gui.getTextGuiTextArea(2, numeroArea++);
		ModeloDeDatos.cargarParametro(cx, 900, 177, id, val);
		val = gui.getTextGuiTextField(2, numTexto++);
		ModeloDeDatos.cargarParametro(cx, 900, 178, id, val);
		val = "false";
		if (gui.isSelected(2, numeroCheck++))
			val = "true";
		ModeloDeDatos.cargarParametro(cx, 900, 179, id, val);

		ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
		ModeloDeDatos.instanciarParametrosiTegra(cx);
	}
	/**
	 * Widgets are read per type in creation order, each type with its own counter. Moving a text
	 * area, text field or checkbox in the dialog changes which parameter key receives its value.
	 */
	public static void guardarFormatoBRAvanzado(GuiGenerica gui, int num, String parametro) {
		int numeroCombo = 0, numTexto = 0, numeroSlider = 0, numeroCheck = 0, numeroBoton = 0, numeroArea = 0;
		// The row passed to cargarParametro is always 0. This local also hides the static language
		// index id inside this method.
		int id = 0;
		String val = "";

		val = gui.getTextGuiTextArea(2, numeroArea++);
		ModeloDeDatos.cargarParametro(cx, 900, 180, id, val);
		
		val = gui.getTextGuiTextArea(2, numeroArea++);
		ModeloDeDatos.cargarParametro(cx, 900, 181, id, val);

		val = gui.getTextGuiTextField(2, numTexto++);
		ModeloDeDatos.cargarParametro(cx, 900, 182, id, val);
		
		val = gui.getTextGuiTextField(2, numTexto++);
		ModeloDeDatos.cargarParametro(cx, 900, 183, id, val);
		
		val = gui.getTextGuiTextField(2, numTexto++);
		// This third text field is saved under key 191, not 184. Keys here are not consecutive, so
		// keep each key with its widget.
		ModeloDeDatos.cargarParametro(cx, 900, 191, id, val);
		
		val = "false";
		// Checkboxes are stored as the strings "true" or "false", in dialog order, under keys 187,
		// 190, 188 and 189.
		if (gui.isSelected(2, numeroCheck++)) val = "true";
		ModeloDeDatos.cargarParametro(cx, 900, 187, id, val);
		val = "false";
		if (gui.isSelected(2, numeroCheck++)) val = "true";
		ModeloDeDatos.cargarParametro(cx, 900, 190, id, val);
		val = "false";
		if (gui.isSelected(2, numeroCheck++)) val = "true";
		ModeloDeDatos.cargarParametro(cx, 900, 188, id, val);
		val = "false";
		if (gui.isSelected(2, numeroCheck++)) val = "true";
		ModeloDeDatos.cargarParametro(cx, 900, 189, id, val);

		// The parameters are reloaded after saving, so the ModeloDeDatos fields used to prefill
		// the dialogs reflect the values just stored.
		ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
		ModeloDeDatos.instanciarParametrosiTegra(cx);
	}
	
	public static void importarDesdeFormatoCHI(GuiGenerica gui, int num, String parametro) {
		ImportadorCencoChile.importar(cx, "", "", "");
	}

}
