import Interfaces.GuiGenerica;
import Utilidades.UtlImportadorASCII;
import Utilidades.UtlImportadorBD;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

public class lormeRixArchivo  extends lormeRix_2{
	static boolean debug=false;
	
	static String si = "0";
	static int id = Idiomas.IDIOMA;


	private static String[] tablas;
	private static String[][][] campos;
	private static int[] maximosPorEntidad;
	private static int[] cantClavesPrincipales;

	private static int[] eqNovedades;
	private static int[] entNovedades;

	public static void instanciarInfoParaImportacion(){
		
		int cantEntidades=12;
		
		int cantCampos;
		tablas = new String[cantEntidades];
		tablas[0] = "Secciones";
		tablas[1] = "Familias";
		tablas[2] = "PLUs";
		tablas[3] = "TeclasDirectas";
		tablas[4] = "TextosLibres";
		tablas[5] = "Vendedores";
		tablas[6] = "Proveedores";
		tablas[7] = "Operadores";
		tablas[8] = "Precios_Rangos";
		tablas[9] = "TABLAS";
		tablas[10] = "FILAS";
		tablas[11] = "TEXTOSFIJOS";

		
		// -1 is written for every entity and passed unchanged to both importers.
		maximosPorEntidad=new int[cantEntidades];
		
		maximosPorEntidad[0]=-1;
		maximosPorEntidad[1]=-1;
		maximosPorEntidad[2]=-1;
		maximosPorEntidad[3]=-1;
		maximosPorEntidad[4]=-1;
		maximosPorEntidad[5]=-1;
		maximosPorEntidad[6]=-1;
		maximosPorEntidad[7]=-1;
		maximosPorEntidad[8]=-1;
		maximosPorEntidad[9]=-1;
		maximosPorEntidad[10]=-1;
		maximosPorEntidad[11]=-1;
		
		// Each import table takes its fields from the matching entity of the data model
		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[9][2]);
		// Fields are copied only up to each entity's count from column 2 of ModeloEntidades, so no
		// entity may define more than 38 fields or the copy overflows; unused slots stay null.
		campos = new String[cantEntidades][38][5];
		for(int i=0;i<cantCampos;i++){
			// Import slot 2 (PLUs) is filled from model entity 9, so import index and model index
			// differ. Each import slot must stay paired with the same model entity used in
			// entNovedades below.
			campos[2][i][0] = ModeloDeDatos.ModeloDatos[9][i][0];
			campos[2][i][1] = ModeloDeDatos.ModeloDatos[9][i][1];
			// Language columns 1 to 3 of CAMPO_ENTIDAD land in slots 2 to 4, shifted by one
			// against the model columns.
			campos[2][i][2] = Idiomas.CAMPO_ENTIDAD[9][i][1];
			campos[2][i][3] = Idiomas.CAMPO_ENTIDAD[9][i][2];
			campos[2][i][4] = Idiomas.CAMPO_ENTIDAD[9][i][3];
			}
		
		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[0][2]);
		for(int i=0;i<cantCampos;i++){
			campos[0][i][0] = ModeloDeDatos.ModeloDatos[0][i][0];
			campos[0][i][1] = ModeloDeDatos.ModeloDatos[0][i][1];
			campos[0][i][2] = Idiomas.CAMPO_ENTIDAD[0][i][1];
			campos[0][i][3] = Idiomas.CAMPO_ENTIDAD[0][i][2];
			campos[0][i][4] = Idiomas.CAMPO_ENTIDAD[0][i][3];
		}

		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[1][2]);
		for(int i=0;i<cantCampos;i++){
			campos[1][i][0] = ModeloDeDatos.ModeloDatos[1][i][0];
			campos[1][i][1] = ModeloDeDatos.ModeloDatos[1][i][1];
			campos[1][i][2] = Idiomas.CAMPO_ENTIDAD[1][i][1];
			campos[1][i][3] = Idiomas.CAMPO_ENTIDAD[1][i][2];
			campos[1][i][4] = Idiomas.CAMPO_ENTIDAD[1][i][3];
		}
		
		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[12][2]);
		for(int i=0;i<cantCampos;i++){
			campos[3][i][0] = ModeloDeDatos.ModeloDatos[12][i][0];
			campos[3][i][1] = ModeloDeDatos.ModeloDatos[12][i][1];
			campos[3][i][2] = Idiomas.CAMPO_ENTIDAD[12][i][1];
			campos[3][i][3] = Idiomas.CAMPO_ENTIDAD[12][i][2];
			campos[3][i][4] = Idiomas.CAMPO_ENTIDAD[12][i][3];
		}
		
		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[5][2]);
		for(int i=0;i<cantCampos;i++){
			campos[4][i][0] = ModeloDeDatos.ModeloDatos[5][i][0];
			campos[4][i][1] = ModeloDeDatos.ModeloDatos[5][i][1];
			campos[4][i][2] = Idiomas.CAMPO_ENTIDAD[5][i][1];
			campos[4][i][3] = Idiomas.CAMPO_ENTIDAD[5][i][2];
			campos[4][i][4] = Idiomas.CAMPO_ENTIDAD[5][i][3];
		}

		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[4][2]);
		for(int i=0;i<cantCampos;i++){
			campos[5][i][0] = ModeloDeDatos.ModeloDatos[4][i][0];
			campos[5][i][1] = ModeloDeDatos.ModeloDatos[4][i][1];
			campos[5][i][2] = Idiomas.CAMPO_ENTIDAD[4][i][1];
			campos[5][i][3] = Idiomas.CAMPO_ENTIDAD[4][i][2];
			campos[5][i][4] = Idiomas.CAMPO_ENTIDAD[4][i][3];
		}

		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[31][2]);
		for(int i=0;i<cantCampos;i++){
			campos[6][i][0] = ModeloDeDatos.ModeloDatos[31][i][0];
			campos[6][i][1] = ModeloDeDatos.ModeloDatos[31][i][1];
			campos[6][i][2] = Idiomas.CAMPO_ENTIDAD[31][i][1];
			campos[6][i][3] = Idiomas.CAMPO_ENTIDAD[31][i][2];
			campos[6][i][4] = Idiomas.CAMPO_ENTIDAD[31][i][3];
		}

		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[33][2]);
		for(int i=0;i<cantCampos;i++){
			campos[7][i][0] = ModeloDeDatos.ModeloDatos[33][i][0];
			campos[7][i][1] = ModeloDeDatos.ModeloDatos[33][i][1];
			campos[7][i][2] = Idiomas.CAMPO_ENTIDAD[33][i][1];
			campos[7][i][3] = Idiomas.CAMPO_ENTIDAD[33][i][2];
			campos[7][i][4] = Idiomas.CAMPO_ENTIDAD[33][i][3];
		}

		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[62][2]);
		for(int i=0;i<cantCampos;i++){
			campos[8][i][0] = ModeloDeDatos.ModeloDatos[62][i][0];
			campos[8][i][1] = ModeloDeDatos.ModeloDatos[62][i][1];
			campos[8][i][2] = Idiomas.CAMPO_ENTIDAD[62][i][1];
			campos[8][i][3] = Idiomas.CAMPO_ENTIDAD[62][i][2];
			campos[8][i][4] = Idiomas.CAMPO_ENTIDAD[62][i][3];
		}
		
		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[24][2]);
		for(int i=0;i<cantCampos;i++){
			campos[9][i][0] = ModeloDeDatos.ModeloDatos[24][i][0];
			campos[9][i][1] = ModeloDeDatos.ModeloDatos[24][i][1];
			campos[9][i][2] = Idiomas.CAMPO_ENTIDAD[24][i][1];
			campos[9][i][3] = Idiomas.CAMPO_ENTIDAD[24][i][2];
			campos[9][i][4] = Idiomas.CAMPO_ENTIDAD[24][i][3];
		}

		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[25][2]);
		for(int i=0;i<cantCampos;i++){
			campos[10][i][0] = ModeloDeDatos.ModeloDatos[25][i][0];
			campos[10][i][1] = ModeloDeDatos.ModeloDatos[25][i][1];
			campos[10][i][2] = Idiomas.CAMPO_ENTIDAD[25][i][1];
			campos[10][i][3] = Idiomas.CAMPO_ENTIDAD[25][i][2];
			campos[10][i][4] = Idiomas.CAMPO_ENTIDAD[25][i][3];
		}
		
		cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[23][2]);
		for(int i=0;i<cantCampos;i++){
			campos[11][i][0] = ModeloDeDatos.ModeloDatos[23][i][0];
			campos[11][i][1] = ModeloDeDatos.ModeloDatos[23][i][1];
			campos[11][i][2] = Idiomas.CAMPO_ENTIDAD[23][i][1];
			campos[11][i][3] = Idiomas.CAMPO_ENTIDAD[23][i][2];
			campos[11][i][4] = Idiomas.CAMPO_ENTIDAD[23][i][3];
		}

		

		
		// One count per entry of tablas, in the same order; the importers receive both arrays side
		// by side, so reordering one without the other mismatches keys and tables.
		cantClavesPrincipales = new int[cantEntidades];
		cantClavesPrincipales[0] = 1;
		cantClavesPrincipales[1] = 2;
		cantClavesPrincipales[2] = 1;
		cantClavesPrincipales[3] = 3;
		cantClavesPrincipales[4] = 2;
		cantClavesPrincipales[5] = 1;
		cantClavesPrincipales[6] = 1;
		cantClavesPrincipales[7] = 1;
		cantClavesPrincipales[8] = 2;
		cantClavesPrincipales[9] = 1;
		cantClavesPrincipales[10] = 2;
		cantClavesPrincipales[11] = 1;

		// Refreshed before sizing eqNovedades so the array length matches the current equipment
		// count.
		Equipos.actualizarEquipos();
		eqNovedades = new int[Equipos.cantEquipos];
		for(int eq=0;eq<Equipos.cantEquipos;eq++){
			// Only equipment whose column 10 is "1" contributes its number from column 0; every
			// other position holds 0, so the array keeps one slot per equipment even when most are
			// unused.
			if(Equipos.equiposPorNro[eq][10].equals("1")){
				eqNovedades[eq] = Integer.parseInt(Equipos.equiposPorNro[eq][0]);
			}
			else eqNovedades[eq] = 0;
		}
		// Holds the model entity id (column 0) for each import slot, following the same
		// model-to-import mapping as the campos loops, e.g. slot 2 reads entity 9 and slot 8 reads
		// entity 62.
		entNovedades = new int[cantEntidades];
		entNovedades[0] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[0][0]);
		entNovedades[1] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[1][0]);
		entNovedades[2] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[9][0]);
		entNovedades[3] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[12][0]);
		entNovedades[4] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[5][0]);
		entNovedades[5] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[4][0]);
		entNovedades[6] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[31][0]);
		entNovedades[7] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[33][0]);
		entNovedades[8] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[62][0]);

		entNovedades[9] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[24][0]);
		entNovedades[10] =  Integer.parseInt(ModeloDeDatos.ModeloEntidades[25][0]);
		entNovedades[11] = Integer.parseInt(ModeloDeDatos.ModeloEntidades[23][0]);
		
		// Set on every call, before any importer window opens, so the flag does not mean an import
		// finished.
		ModeloDeDatos.seHizoImportacion = true;
		
	}

	/**
	 * Rebuilds all import tables on each call, so model or equipment changes made since the last
	 * import are picked up.
	 */
	public static void instanciarImportadorASCII(String opcionCombo){
		instanciarInfoParaImportacion();
		
		// The novelty arrays must be handed over before the importer is instantiated, since both
		// come from the same rebuild above.
		UtlImportadorASCII.valorizarVariablesNovedades(eqNovedades, entNovedades);
		UtlImportadorASCII.instanciarImportadorASCII(Ventana.frame, cx, id, OPCIONES_IMP, tablas, campos, cantClavesPrincipales, true, opcionCombo, debug, maximosPorEntidad);
	}
	
	public static void instanciarImportadorBD(String opcionCombo){
		instanciarInfoParaImportacion();
		UtlImportadorBD.valorizarVariablesNovedades(eqNovedades, entNovedades);
		UtlImportadorBD.instanciarImportadorBD(Ventana.frame, cx, id, OPCIONES_IMP, tablas, campos, cantClavesPrincipales, true, opcionCombo, debug, maximosPorEntidad);
	}

	public static void instanciarImportadorDesdePRONETplus(String titulo){

		// Each row holds one text per language column and is indexed with id, so every row needs
		// an entry at every language index in use; empty strings still count as entries.
		String[][]textos = {{"Seleccione criterios de importación", "Select import parameters", "Selecione critérios de importação"},
				{"Borrar Secciones, Familias y PLU´s existentes?", "Delete sections, families and PLU´s existing?", "Apagar seções, Famílias e PLU's existentes?"},
				{"Seleccione si desea eliminar datos existentes","","Selecione se deseja eliminar dados existentes"},
				{"Precios de Pronet Plus configurado con dos decimales?", "Pronet Plus prices with 2 decimals?", "Preços Pronet Plus configurados com duas casas decimais"},
				{"Seleccione si su Pronet Plus tiene configurado 2 decimales.","","Selecione se sua Pronet Plus está configurada com 2 decimais"}};

		// Only group 2 carries objects; groups 0, 1 and 3 get single-element type arrays and null
		// names and parameters.
		int[][] tiposGui = new int[4][];
		tiposGui[0] = new int[1];
		tiposGui[1] = new int[1];
		tiposGui[2] = new int[]{1,12,12,0};
		tiposGui[3] = new int[1];
		// Names are matched by position to the three rows of parGr0 and to the types 12,12 after
		// the leading 1 of tiposGui[2].
		String[] nomGr1 = {"eticonf","chkborrar","chkdecimales"};
		String[][]nomObj = new String[4][];
		nomObj[2] = nomGr1;
		
		String [][][]parObj = new String[4][][];
		String[][]parGr0 =	{{"0","0","2","1",si,textos[0][id]},
				{"0","1","2","1",si,textos[1][id],"true",textos[2][id]},
				{"0","2","2","1",si,textos[3][id],"true",textos[4][id]}};
		parObj[2] = parGr0; 
		
		String[][][] acciones = new String[5][][];
		// The action at index 4 names this class and a method to be invoked by name, so renaming
		// it breaks the call without a compile error.
		acciones[4] = new String[][]{{"lormeRixArchivo","importarDesdePRONETplus",""}, null};
		
		String[] opcGen={titulo,String.valueOf(2),"0","0",""};
		new GuiGenerica(Ventana.frame, id, tiposGui, nomObj, parObj, null, acciones, opcGen, true);		
	}
}
