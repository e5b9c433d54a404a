import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import lormeRix.Idiomas;
import lormeRix.ImportacionCarrDigi01;
import lormeRix.ImportadorCencoColombia;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

public class lormeRixArchivo extends lormeRix_2 {
 
	/**
	 * Flags are held as strings because every parametros row is a String array. "0" is passed
	 * where a control is enabled, and "1" where the path field is not enabled.
	 */
	static String si ="0";
	static String no ="1";
    
	/**
	 * The language index is read once, when the class is loaded. It selects the column in each
	 * textos row: 0 Spanish, 1 English, 2 Portuguese. A language change made later is not seen by
	 * these dialogs, although the file choosers read Idiomas.IDIOMA each time.
	 */
	static int id= Idiomas.IDIOMA;

	//<editor-fold defaultstate="collapsed" desc="Importador Formato CENCOSUD Colombia">
	public static void instanciarImportadorCencoColombia(String titulo){
		String[][] textos={
				{"Seleccione el archivo .PLU y luego el archivo .ET","Select .PLU file and then the .ET file","Selecione o arquivo .PLU e depois o arquivo .ET\n"},//0
				{"PLU : ","PLU : ","PLU : "},//1
				{"ET :  ","ET : ","ET : "},//2
				{"Archivo donde se ubica los datos de PLU para la importación con separador por caracteres ,","","Arquivo onde se localiza os dados de PLU para a importação com separação por caracteres , "},//3
				{"Archivo donde se ubica los datos para la importación con separador por caracteres ,","","Arquivo onde se localiza os dados para a importação com separação por caracteres , "},//4
				{"Seleccionar","Select","Selecione"},//5
				{"Desea borrar antes de importar? ","Do you wish to delete before importing?","Você quer eliminar antes de importar? "},//6
				{"Reiniciar ","Reset","Reiniciar"},//7
				{"Etiqueta Pesable 1 ","Weighable 1 label","Etiqueta Pesavel 1"},//8
				{"Etiqueta Pesable 2 ","Weighable 2 label","Etiqueta Pesavel 2"},//9
				{"Etiqueta No Pesable ","Not Weighable label","Etiqueta Nao Pesavel"},//10
		};
		// tipos de control de cada solapa, en el orden de nomObj
		int[][] tiposObj = new int[][]{
			{0},
			{0},
			{1,14,1,6,1,6,12,14,1,6,1,6,1,6,0},
			{0}
		};
		
		// Names must line up one-to-one with the non-terminal entries of tiposObj[2] and the rows
		// of parametros[2]. The callbacks look up controls by these names.
		String[][] nomObj={
				null,
				null,
				{"etiinstruc","btopathPLU","etipathPLU","txtpathPLU","etipathET","txtpathET","chkborrado","btolimpiar","etiPesable1","txtPesable1","etiPesable2","txtPesable2","etiNoPesable","txtNoPesable"},
				null,
		};
		
		//<editor-fold defaultstate="collapsed" desc="parametros">
		String[][][] parametros={
				null,
				null,
				{
					{"0","0","2","1",si,textos[0][id]},
					{"2","0","1","1",si,textos[5][id],"170","25","lormeRixArchivo","seleccionarArchivoImpCencosudPLU",textos[5][id]},//boton selecionarArchivo
				   	{"0","1","1","1",si,textos[1][id]},
				   	{"1","1","2","1",si,ModeloDeDatos.impCenco_PLU,"2","40",textos[3][id]},
					{"0","2","1","1",si,textos[2][id]},
					{"1","2","2","1",si,ModeloDeDatos.impCenco_ET,"2","40",textos[4][id]},
				   	{"0","3","2","1",si,textos[6][id],String.valueOf(ModeloDeDatos.impCenco_borrarDatos),textos[6][id]},
				   	{"2","3","1","1",si,textos[7][id],"170","25","lormeRixArchivo","limpiarTextos", textos[7][id]},//boton reiniciar
   				    {"0","4","1","1",si,textos[8][id]},
   				    {"1","4","1","1",si,ModeloDeDatos.impCenco_etiqueta_p_1,"2","8",textos[8][id]},
   				    {"0","5","1","1",si,textos[9][id]},
   				    {"1","5","1","1",si,ModeloDeDatos.impCenco_etiqueta_p_2,"2","8",textos[9][id]},
   				    {"0","6","1","1",si,textos[10][id]},
   				    {"1","6","1","1",si,ModeloDeDatos.impCenco_etiqueta_n,"2","8",textos[10][id]},
            	},
				null,
		};
		//</editor-fold>
	
		String[][][] acciones={
				null,
				null,
				null,
				null,
				{
				   	{"lormeRixArchivo","guardarFormatoCencosud",""},
				   	{"lormeRixArchivo","importarDesdeFormatoCencosud",""},
				   	null,
				   	null,
				   	null,
				},
		};
		
		String[] opcGen={
					titulo,
					String.valueOf(7),
					"0","0",""
		};
		
		// The dialog is built and shown by the constructor, and no reference is kept. All later
		// interaction goes through the callbacks named above.
		new GuiGenerica(
									Ventana.frame,
									id,
									tiposObj,
									nomObj,
									parametros,
									null,
									acciones,
									opcGen,
									true
								);	
	}
	
	public static void limpiarTextos(GuiGenerica gui, String solapa){
		gui.setTextGuiTextArea(2, "txtpathPLU", "");
		gui.setTextGuiTextArea(2, "txtpathET", "");
	}
	  
	public static void seleccionarArchivoImpCencosudPLU(GuiGenerica gui, String solapa){
		int index=0;
		// pide archivos hasta tener ambos: primero el .PLU y luego el .ET
		while(gui.getTextGuiTextArea(2, "txtpathPLU").equals("") || gui.getTextGuiTextArea(2, "txtpathET").equals("")){
			GuiInterfaces fc = new GuiInterfaces();
			fc.seleccionarArchivo(Ventana.frame,Idiomas.IDIOMA,null);
			String arc=fc.obtenerArchivoSeleccionado(); 
			// The first file picked always goes to PLU and clears ET. This happens even when a
			// path was already there, so the .PLU file must be picked before the .ET file.
			if(arc.length()>0 && index==0 ){ 
				gui.setTextGuiTextArea(2, "txtpathPLU", arc);
				index++;
				gui.setTextGuiTextArea(2, "txtpathET", "");
			}
			else if(arc.length()>0 && index==1 ){
				gui.setTextGuiTextArea(2, "txtpathET", arc);
				index++;
			}
		}
		
		String textoPathPlu = gui.getTextGuiTextArea(2, "txtpathPLU");
		String textoPathEt = gui.getTextGuiTextArea(2, "txtpathET");

		// Both paths are cleared if either suffix is wrong. The check is case-sensitive, so
		// "DATOS.PLU" fails it, and the dialog then comes back empty.
		if(!textoPathPlu.endsWith(".plu") || !textoPathEt.endsWith(".et")){
			gui.setTextGuiTextArea(2, "txtpathPLU", "");
			gui.setTextGuiTextArea(2, "txtpathET", "");
		}
	}

	public static void guardarFormatoCencosud(GuiGenerica gui, int entidad, String parametro) {
		int idxCombo=0;
			int idxTxt=0;
			int idxSlider=0;
			int idxCheck=0;
			int idxOpc=0;
			int idxArea=0;
			int usuario=0;
			// The text areas are read by position, not by name. The order of the txt controls in
			// nomObj decides which one lands in each parameter: 163 PLU, 164 ET, 166 Pesable1, 167
			// Pesable2, 168 NoPesable. Adding or reordering a text area in tiposObj shifts every
			// key after it.
			String valor = gui.getTextGuiTextArea(2, idxArea++);	//Input	
			ModeloDeDatos.cargarParametro(cx,900,163,usuario, valor);
			valor = gui.getTextGuiTextArea(2, idxArea++);	//Input	
			ModeloDeDatos.cargarParametro(cx,900,164,usuario, valor);
			valor = gui.getTextGuiTextArea(2, idxArea++);	//Input	
			ModeloDeDatos.cargarParametro(cx,900,166,usuario, valor);
			valor = gui.getTextGuiTextArea(2, idxArea++);	//Input	
			ModeloDeDatos.cargarParametro(cx,900,167,usuario, valor);
			valor = gui.getTextGuiTextArea(2, idxArea++);	//Input	
			ModeloDeDatos.cargarParametro(cx,900,168,usuario, valor);
			valor = "false";	
			// The first check box on the tab is chkborrado. It is stored as the text "true" or
			// "false" under key 165.
			if(gui.isSelected(2, idxCheck++)){
				valor ="true";
			}
			ModeloDeDatos.cargarParametro(cx,900,165,usuario, valor);
					
			//cargamos los valores en memoria
			ModeloDeDatos.instanciarParametros(Ventana.frame, cx,Idiomas.IDIOMA,true);	
			ModeloDeDatos.instanciarParametrosiTegra(cx);
			
			// The static fields are set after the reload. This keeps the values shown on screen
			// even if the reload replaced them, and it means they are what the dialog displays the
			// next time it opens.
			ModeloDeDatos.impCenco_PLU = gui.getTextGuiTextArea(2, "txtpathPLU");
			ModeloDeDatos.impCenco_ET = gui.getTextGuiTextArea(2, "txtpathET");
			ModeloDeDatos.impCenco_etiqueta_p_1 = gui.getTextGuiTextArea(2, "txtPesable1");
			ModeloDeDatos.impCenco_etiqueta_p_2 = gui.getTextGuiTextArea(2, "txtPesable2");
			ModeloDeDatos.impCenco_etiqueta_n = gui.getTextGuiTextArea(2, "txtNoPesable");
	}
	
	public static void importarDesdeFormatoCencosud(GuiGenerica gui, int entidad, String parametro) {
		// Empty strings are passed for the three paths, so the importer has to take them from its
		// stored parameters. Save must run before import for a newly chosen file to be used.
		ImportadorCencoColombia.importar(cx, "", "", "", gui.isSelected(2, "chkborrado"));
	}
	
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Importador Carnicero Digital">
	public static void seleccionarDirectorioImpCARR01(GuiGenerica gui, String solapa){
		GuiInterfaces fc = new GuiInterfaces();
		String dir=fc.seleccionarDirectorio(Ventana.frame,Idiomas.IDIOMA);
		if(dir.length()>0){
			// The text area is only overwritten when a directory was actually chosen. Cancelling
			// leaves the previous path in place.
			gui.setTextGuiTextArea(2, "txtpath2", dir);
		}
	}  
	
	public static void guardarFormatoCARR01(GuiGenerica gui, int entidad, String parametro) {
		int idxCombo=0;
			int idxTxt=0;
			int idxSlider=0;
			int idxCheck=0;
			int idxOpc=0;
			int idxArea=0;
			int usuario=0;
			// The first text area is stored under key 130. The text fields are stored in on-screen
			// order under keys 135, 140, 141 and 142. The two check boxes go to 145 and 150, and
			// the second text area goes to 155. Any change to control order on tab 2 must keep
			// this mapping.
			String valor = gui.getTextGuiTextArea(2, idxArea++);	//Input
			ModeloDeDatos.cargarParametro(cx,900,130,usuario, valor);
			valor = gui.getTextGuiTextField(2, idxTxt++);	//Input
			ModeloDeDatos.cargarParametro(cx,900,135,usuario, valor);		
			valor = gui.getTextGuiTextField(2, idxTxt++);	//Input
			ModeloDeDatos.cargarParametro(cx,900,140,usuario, valor);

			valor = gui.getTextGuiTextField(2, idxTxt++);	//Input
			ModeloDeDatos.cargarParametro(cx,900,141,usuario, valor);
			valor = gui.getTextGuiTextField(2, idxTxt++);	//Input
			ModeloDeDatos.cargarParametro(cx,900,142,usuario, valor);
			
			valor = "false";	
			if(gui.isSelected(2, idxCheck++)){
				valor ="true";
			}
			ModeloDeDatos.cargarParametro(cx,900,145,usuario, valor);
			
			valor = "false";	
			if(gui.isSelected(2, idxCheck++)){
				valor ="true";
			}
			ModeloDeDatos.cargarParametro(cx,900,150,usuario, valor);
		
			valor = gui.getTextGuiTextArea(2, idxArea++);	//Input
			ModeloDeDatos.cargarParametro(cx,900,155,usuario, valor);
					
			//cargamos los valores en memoria
			ModeloDeDatos.instanciarParametros(Ventana.frame, cx,Idiomas.IDIOMA,true);	
			ModeloDeDatos.instanciarParametrosiTegra(cx);
	}
	
	public static void importarDesdeFormatoCARR01(GuiGenerica gui, int entidad, String parametro) {
		// No paths are passed here either. The import relies on the values saved by
		// guardarFormatoCARR01.
		ImportacionCarrDigi01.importar(cx, "","","");
	}
	
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Importador Formato UY01">
	public static void instanciarImportadorDesdeFormatoUY01(String titulo){
		String[][] textos={
				{"Seleccione criterios de importación","Select import parameters","Selecione critérios de importação"},//0
				{"Borrar PLU´s y textos existentes?","Delete PLU´s and text´s existing?","Apagar PLU's e textos existentes?"},//1
				{"Seleccione si desea eliminar datos existentes","","Selecione se deseja eliminar dados existentes"},//2
				{"Archivo","File","Arquivo"},//3
				{"Archivo donde se ubica los datos para la importación","","Arquivo onde se localiza os dados para a importação"},//4
				{"Seleccionar","Select","Selecionar"},//5
				{"Etiqueta","Label","Etiqueta"},//6
				{"Ingrese la etiqueta por defecto","Insert default label","Insira a etiqueta padrão"},//7
				{"Guardar backup de cada importación?","Save backup after importation?","Salvar backup de cada importação?"},//8
				{"Directorio","Path","Diretório"},//9
				{"Seleccionar ","Select ","Selecionar"},//10
		};
		// tipos de control de cada solapa, en el orden de nomObj
		int[][] tiposObj={
			{0},
			{0},
			{1,1,6,14,1,2,0},
			{0}
		};
				
		String[][] nomObj={
				null,
				null,
				{"eticonf","etipath","txtpath","btopath","etietiqueta","txtetiqueta"},
				null,
		};
		
		//<editor-fold defaultstate="collapsed" desc="parametros">
		String[][][] parametros={
				null,
				null,
            	{
					{"0","0","2","1",si,textos[0][id]},
				    {"0","2","1","1",si,textos[3][id]},
				    {"1","2","1","1",no,ModeloDeDatos.impUY01_path,"3","50",textos[4][id]},
				    {"2","2","1","1",si,textos[5][id],"110","25","lormeRixArchivo","seleccionarArchivoImpCH01",textos[5][id]},//boton Seleccionar
				    {"0","4","1","1",si,textos[6][id]},
				    {"1","4","1","1",si,ModeloDeDatos.impUY01_etiqueta,textos[7][id],"4"},
            	},
				null,
		};
		//</editor-fold>
	
		String[][][] acciones={
				null,
				null,
				null,
				null,
				{
				   	{"lormeRixArchivo","guardarFormatoUY01",""},
				   	{"lormeRixArchivo","importarDesdeFormatoUY01",""},
				   	null,
				   	null,
				   	null,
				},
		};
		
		String[] opcGen={
					titulo,
					String.valueOf(7),
					"0","0",""
		};
		
		new GuiGenerica(
									Ventana.frame,
									id,
									tiposObj,
									nomObj,
									parametros,
									null,
									acciones,
									opcGen,
									true
								);	
	}
	
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="Importador Formato CHI">
	public static void instanciarImportadorDesdeFormatoCHI(String titulo){
		String[][] textos={
				{"Seleccione criterios de importación","Select import parameters","Selecione critérios de importação"},//0
				{"¿Borrar PLU´s y textos existentes?","Delete PLU´s and text´s existing?","Apagar PLU's e textos existentes?"},//1
				{"Seleccione si desea eliminar datos existentes","","Selecione se deseja eliminar dados existentes"},//2
				{"Archivo","File","Arquivo"},//3
				{"Archivo donde se ubica los datos para la importación","","Arquivo onde se localiza os dados para a importação"},//4
				{"Seleccionar","Select","Selecionar"},//5
				{"J etiqueta sin TIN","J etiqueta sin TIN","J etiqueta sin TIN"},//6
				{"J etiqueta con TIN","J etiqueta con TIN","J etiqueta con TIN"},//7
				{"S etiqueta sin TIN","S etiqueta sin TIN","S etiqueta sin TIN"},//8
				{"S etiqueta con TIN","S etiqueta con TIN","S etiqueta con TIN"},//9
				{"Guardar Backup","Save backup after importation?","Salvar backup de cada importação?"},//10
				{"Directorio","Path","Diretório"},//11
				{"Seleccione si desea guardar el backup de la importación","Select if you want to save backup of import","Selecione se deseja salvar backup de cada importação"},//12
				{"Seleccionar","Select","Selecionar"},//13
				{"Cuando termina importacion, ¿Guardar Backup o Eliminar Archivo?","Select","Selecionar"},//14
				{"Eliminar Archivo","Select","Selecionar"},//15
		};
		// tipos de control de cada solapa, en el orden de nomObj
		int[][] tiposObj={
			{0},
			{0},
			{1,1,6,14,1,2,1,2,1,2,1,2,12,1,12,12,0},
			{0}
		};
				
		String[][] nomObj={
				null,
				null,
				{"eticonf",
				 "etipath","txtpath","btopath",
				 "etietiqueta1","txtetiqueta1",
				 "etietiqueta2","txtetiqueta2",
				 "etietiqueta3","txtetiqueta3",
				 "etietiqueta4","txtetiqueta4",
				 "chkborrar",
				 "eticonf2","chkbackup",
				 "chkelimina"
				},
				null,
		};
		
		//<editor-fold defaultstate="collapsed" desc="parametros">
		
		String[][][] parametros={
				null,
				null,
            	{
					{"0","0","2","1",si,textos[0][id]},
				    {"0","2","1","1",si,textos[3][id]},
				    {"1","2","1","1",si,ModeloDeDatos.impCHI_path,"3","50",textos[4][id]},
				    {"2","2","1","1",si,textos[5][id],"110","25","lormeRixArchivo","seleccionarArchivoImpCH01",textos[5][id]},//boton Seleccionar
				    {"0","3","1","1",si,textos[6][id]},
				    {"1","3","1","1",si,ModeloDeDatos.impCHI_Jumbo_etiqueta,textos[6][id],"4"},
				    {"0","4","1","1",si,textos[7][id]},
				    {"1","4","1","1",si,ModeloDeDatos.impCHI_Jumbo_etiquetaTIN,textos[7][id],"4"},
				    {"0","5","1","1",si,textos[8][id]},
				    {"1","5","1","1",si,ModeloDeDatos.impCHI_SantaIsabel_etiqueta,textos[8][id],"4"},
				    {"0","6","1","1",si,textos[9][id]},
				    {"1","6","1","1",si,ModeloDeDatos.impCHI_SantaIsabel_etiquetaTIN,textos[9][id],"4"},
				    {"0","17","2","1",si,textos[1][id],String.valueOf(ModeloDeDatos.impCHI_borrar),textos[2][id]},
				    {"0","18","2","1",si,textos[14][id],null,"BOLD",null},
				    {"0","19","2","1",si,textos[10][id],String.valueOf(ModeloDeDatos.impCHI_backup),textos[12][id]},
				    {"0","20","2","1",si,textos[15][id],String.valueOf(ModeloDeDatos.impCHI_elimina_arc),textos[15][id]},
            	},
				null,
		};
		
		//</editor-fold>
	
		String[][][] acciones={
				null,
				null,
				null,
				null,
				{
				   	{"lormeRixArchivo","guardarFormatoCHI",""},
				   	{"lormeRixArchivo","importarDesdeFormatoCHI",""},
				   	null,
				   	null,
				   	null,
				},
		};
		
		String[] opcGen={
					titulo,
					String.valueOf(7),
					"0","0",""
		};
		
		new GuiGenerica(
									Ventana.frame,
									id,
									tiposObj,
									nomObj,
									parametros,
									null,
									acciones,
									opcGen,
									true
								);	
	}
	
	//</editor-fold>
	
}
