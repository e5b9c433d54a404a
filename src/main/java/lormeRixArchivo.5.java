import LorleNia.LorleNia_2;
import LorleNia.Configuracion;
import LorleNia.PLU;
import LorleNia.TDR;

import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Utilidades.UtlGeneral;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.TeclasDirectas;
import lormeRix.Ventana;
import java.util.HashMap;

/**
 * Static entry points for the import dialogs; si and no are the flag values placed in column 5 of
 * each dialog object row.
 */
public class lormeRixArchivo extends lormeRix_2{

	static String si = "0";
	static String no = "1";
	static int id = Idiomas.IDIOMA;

	/**
	 * Imports data from the scale picked in combo (2,0); when checkbox (2,0) is selected the local
	 * tables are emptied first.
	 */
	public static void aceptarImportadorDesdeEquipo(GuiGenerica gui,int cod,String opt){
		if(gui.isSelected(2, 0)){
			//borrar plus
			String query =  "DELETE FROM Secciones WHERE codSeccion > 1";
			cx.eliminarSql(query);
			query =  "DELETE FROM Familias";
			cx.eliminarSql(query);
			query =  "DELETE FROM SecEquipos";
			cx.eliminarSql(query);
			query =  "DELETE FROM TextosLibres";
			cx.eliminarSql(query);
			query =  "DELETE FROM Recetas3600";
			cx.eliminarSql(query);
			query =  "DELETE FROM PLUs";
			cx.eliminarSql(query);
			query =  "DELETE FROM TeclasDirectas";
			cx.eliminarSql(query);
			//vaciar novedades
			query =  "DELETE FROM Novedades";
			cx.eliminarSql(query);
		}
		// The equipment code is taken from column 0 of the row matching the combo index and padded
		// to 2 characters as an INT before the request.
		lormeRixComunicacion.obtenerInfoDesdeEquipo(UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][0],2,"INT"));
		// An exception from closing the direct keys window is ignored, so the import is still
		// logged, flagged and the dialog disposed.
		try{
			TeclasDirectas.cerrarVentana();
		}catch(Exception e){

		}
		ModeloDeDatos.log.info("Se importo información desde equipo configurado");
		// This flag records that an import happened; it is set even if obtenerInfoDesdeEquipo got
		// no data.
		ModeloDeDatos.seHizoImportacion=true;
		gui.dispose();
	}

	/**
	 * Imports an Aura backup file chosen by the user; an empty file name, as from a cancelled
	 * chooser, does nothing.
	 */
	public static void instanciarImportadorAuraUSB(String opt) {
		int intTipoLinea=9;
		GuiInterfaces selArc = new GuiInterfaces();
		selArc.seleccionarArchivo(Ventana.frame, id, null);
		String nombreArchivo = selArc.obtenerArchivoSeleccionado();

		if (nombreArchivo.length()>0){
			GuiInterfaces.hacerPregunta(Ventana.frame, id, "¿Desea eliminar todos los PLU y teclas directas antes de continuar?");

			// Besides PLUs and direct keys, all PLU and seller totals are cleared so that no
			// totals stay linked to deleted PLUs.
			if (GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_SI){
				//borrar plus
				String query =  "DELETE FROM PLUs";
				cx.eliminarSql(query);
				query = "DELETE FROM TotalesPLU";
				cx.eliminarSql(query);
				query = "DELETE FROM TotalesPLUParcial";
				cx.eliminarSql(query);
				query = "DELETE FROM TotalesPLUTurnos";
				cx.eliminarSql(query);
				query = "DELETE FROM TotalesVendedor";
				cx.eliminarSql(query);
				query =  "DELETE FROM TeclasDirectas";
				cx.eliminarSql(query);

			}

			// The returned map is read by the keys CONF, PLUS and TDRS; CONF must hold entry 1 or
			// the reads below fail.
			HashMap<String, HashMap<Integer, Object>> InfoBackup=LorleNia_2.ImportarBackupFile(nombreArchivo,"");

			Configuracion conf = null;
			int cantPLUs=0;
			int cantTD=0;
			int cantPar=0;

			//Cargo los datos del encabezado del Archivo
			//Info de cabecera del archivo
			conf=(Configuracion) InfoBackup.get("CONF").get(1);
			// Single quotes are doubled because the text is concatenated into the SQL; the company
			// name and address count as two parameters, hence the two increments.
			String update="UPDATE Empresas SET dscEmpresa = '"+conf.getNombreEmpresa().trim().replace("'", "''")+"', dirEmpresa = '"+ conf.getDireccionEmpresa().trim().replace("'", "''")+"' WHERE codEmpresa = 1";
			cx.modificar(update, true);
			cantPar++;
			cantPar++;

			int usuario=0;
			//Brillo en display
			String valor = String.valueOf(conf.getBrilloDisplay());
			// All configuration values are stored as group 150 parameters under user 0; the number
			// after 150 picks the parameter.
			ModeloDeDatos.cargarParametro(cx, 150, 51, usuario, valor);
			cantPar++;

			//Pwd de configuración
			valor = String.valueOf(conf.getClaveProgramacion());
			ModeloDeDatos.cargarParametro(cx, 150, 91, usuario, valor);
			cantPar++;

			//TiempoBajoConsumo
			valor = "0";
			switch (conf.getTiempoBajoConsumo()) {
				case 120: valor="1";break;
				case 240: valor="2";break;
				case 1200: valor="3";break;
				case 2400: valor="4";break;
			}
			ModeloDeDatos.cargarParametro(cx, 150, 95, usuario, valor);
			cantPar++;

			//Tipo de impresora
			valor = String.valueOf(conf.getTipoImpresorSeteado());
			ModeloDeDatos.cargarParametro(cx, 150, 100, usuario, valor);
			cantPar++;

			//DigitosInicioPesables
			valor = String.valueOf(conf.getDigitosInicioPesables());
			ModeloDeDatos.cargarParametro(cx, 150, 150, usuario, valor);
			cantPar++;

			//DigitosInicioPesablesPlt
			valor = String.valueOf(conf.getDigitosInicioPesablesPlt());
			ModeloDeDatos.cargarParametro(cx, 150, 152, usuario, valor);
			cantPar++;

			//PesoEnCodBarPesables
			valor = "0";
			if(conf.isPesoEnCodBarPesables())
				valor="1";
			ModeloDeDatos.cargarParametro(cx, 150, 155, usuario, valor);
			cantPar++;

			//DigitosNoPesable
			valor = String.valueOf(conf.getDigitosInicioNoPesables());
			ModeloDeDatos.cargarParametro(cx, 150, 160, usuario, valor);
			cantPar++;

			//UnidadEnCodBarNoPesables
			valor = "0";
			if(conf.isUnidadesEnCodBarNoPesables())
				valor="1";
			ModeloDeDatos.cargarParametro(cx, 150, 165, usuario, valor);
			cantPar++;

			//FormatoCodBar
			valor = String.valueOf(conf.getFormatoCodBar());
			ModeloDeDatos.cargarParametro(cx, 150, 170, usuario, valor);
			cantPar++;

			//Recargo la lista de Entidas en memoria
			ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA,true);
			ModeloDeDatos.instanciarParametrosiTegra(cx);

			int intTipoEntLectoraBarras=12;

			//Cargo los PLUs
			for (int i=1; i<=InfoBackup.get("PLUS").size();i++){
				if (InfoBackup.get("PLUS").containsKey(i)){
					PLU plu=(PLU) InfoBackup.get("PLUS").get(i);
					// Entries with an empty text form or a null or empty name are skipped and not
					// counted.
					if( (!plu.toString().equalsIgnoreCase("")) && (plu.getNombre()!=null) && (plu.getNombre().length()>0) ){


						//Array de Datos de PLUs
						String [] dato = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[intTipoLinea][2])];
						dato[0]=String.valueOf(plu.getNumeroMemoria());
						dato[1]="1";
						dato[2]="0";
						dato[3]=plu.getNombre(); //Nombre
						dato[4]="";
						dato[5]=String.valueOf(plu.getCodigo()); //Cod
						dato[6]="P"; //Tipo Item
						if (!plu.isPesable())
							dato[6]="N"; //Tipo Item
						// The price is stored as an integer in the file; for example 12345 with a
						// divisor of 100 gives "123.45".
						dato[8]=String.valueOf(((double)plu.getPrecio())/UtlGeneral.obtenerCantidadDecimales());//Precio
						dato[9]="0";
						dato[10]="0";
						dato[11]="0";
						dato[12]="0";
						dato[13]="0";
						// The tare is scaled by the weight unit decimals in the same way as the
						// price.
						dato[14]=String.valueOf(((double)plu.getTara())/ModeloDeDatos.decimalesUnidadPeso); //Tara
						dato[15]="1";
						dato[16]="0";
						dato[17]="0";
						dato[18]=String.valueOf(plu.getValidez()); //Dias de vencimiento
						dato[19]="0";
						dato[29]="true";
						dato[31]="0";
						dato[32]="0";
						dato[33]="false";
						dato[34]="false";
						dato[35]="false";
						dato[36]="0";
						dato[30]="0";
						dato[24]="0";
						dato[23]="0";
						dato[22]="0";
						dato[21]="0";
						dato[20]="0";
						dato[7]="0";

						dato[27]=" ";
						dato[26]=" ";
						dato[25]=" ";

						dato[28]="true";

						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, intTipoLinea, dato, true, false);
						cantPLUs++;
					}
				}
			}

			//Cargo las teclas directas
			for (int i=1; i<=InfoBackup.get("TDRS").size();i++){
				if (InfoBackup.get("TDRS").containsKey(i)){
					TDR tdr=(TDR) InfoBackup.get("TDRS").get(i);
					if(!tdr.toString().equalsIgnoreCase("")){

						String datosTabla[] = new String[6];
						// Each direct key is tied to the scale number from the file header, and
						// the key number and the PLU memory take the same value.
						datosTabla[0] = String.valueOf(conf.getNumeroBalanza());
						datosTabla[1] = String.valueOf(tdr.getNumeroMemoria());
						datosTabla[2] = "1";
						datosTabla[3] = "5";
						datosTabla[4] = String.valueOf(tdr.getNumeroMemoria());
						datosTabla[5] = "0";


						//Array de Datos de TDRs
						ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, intTipoEntLectoraBarras, datosTabla, true, false);
						cantTD++;
					}
				}
			}

			//Muestro una ventana con cantidad de items IMPORTADOS de cada item de los datos del backup
			String[][] TXT_ESTARISTICA =
			{
				{"Estadísticas de importación","Statistics of import","Estatísticas de importação"},
				{"Cantidad de PLUs importados","PLUs imported","Quantidade de PLU'S importados"},
				{"Cantidad de teclas directas importadas","Keys imported","Quantidade de teclas diretas importadas"},
				{"Cantidad de parámetros importados","Parameters imported","Quantidade de parâmetros importados"},
				{"Total","Total","Total"}
			};

			// The rows match GuiGenerica sections: title, buttons (11 then 0), eight label objects
			// ended by 0, and scroll.
			int[][] tamanios =
			{
				//Título o Tipo de Ventana
				new int[]{0},

				//Botones
				new int[]{11,0},

				//Objetos
				new int[]{1,1,1,1,1,1,1,1,0},

				//Objetos
				new int[]{0},
			};

			//Diseño por Tamaños de Objetos
			//[fila][tipo u objeto]
			//Cargo las estadisticas...
			String[][][] parObj = new String[][][]
				{
					null,

					{
						{"0","0","1","3","0",GuiGenerica.IMG_INFO,"32","32","false"}
					},

					//Parámetros de cada objeto
					//Cantidad de PLU importados IDI1
					//Cantidad de Items importados IDI2
					//Cantidad de Parámetros importados IDI3
					{
						{"0","0","1","1","0",TXT_ESTARISTICA[1][Idiomas.IDIOMA]},
						{"1","0","1","1","0",String.valueOf(cantPLUs)},

						{"0","3","1","1","0",TXT_ESTARISTICA[2][Idiomas.IDIOMA]},
						{"1","3","1","1","0",String.valueOf(cantTD)},

						{"0","4","1","1","0",TXT_ESTARISTICA[3][Idiomas.IDIOMA]},
						{"1","4","1","1","0",String.valueOf(cantPar)},

						{"0","6","1","1","0",TXT_ESTARISTICA[4][Idiomas.IDIOMA],null,"BOLD",null},
						{"1","6","1","1","0",String.valueOf(cantPLUs+cantTD+cantPar),null,"BOLD",null}
					},

					null,
				};

			//Opciones
			//[0][]
			String[] opcGen =
			{
				TXT_ESTARISTICA[0][Idiomas.IDIOMA],
				String.valueOf(1),
				"0",
				"0",
				""
			};

			new GuiGenerica(Ventana.frame, Idiomas.IDIOMA, tamanios, parObj, null, null, opcGen, false);
		}
	}

	/**
	 * Builds the CH01 import settings dialog; current values come from the ModeloDeDatos impCH01
	 * fields.
	 */
	public static void instanciarImportadorDesdeFormatoCH01(String opt) {
		String[][] textos =
		{
			{"Seleccione criterios de importación","Select import parameters","Selecione critérios de importação"},
			{"Borrar PLU´s y textos existentes?","Delete PLU´s and text´s existing?","Apagar PLU's e textos existentes?"},
			{"Seleccione si desea eliminar datos existentes","","Selecione se deseja eliminar dados existentes"},
			{"Arch.Generico","Generic file","Arq. Genérico"},
			{"Archivo donde se ubica los datos genericos para la importación con separador por caracteres |","","Arquivo onde se localiza os dados genéricos para a importação com separação por caracteres"},
			{"Seleccionar","Select","Selecionar"},
			{"Etiqueta TN S - 2 Etiquetas","Label TN S - 2 Etiquetas","Etiqueta TN S - 2 Etiquetas"},
			{"Ingrese la etiqueta por defecto","Insert default label","Insira a etiqueta padrão"},
			{"Guardar backup de cada importación?","Save backup after importation?","Salvar backup de cada importação?"},
			{"Directorio","Path","Diretório"},
			{"Seleccionar ","Select ","Selecionar"},
			{"Etiqueta TN N","Label TN N","Etiqueta TN N"},
			{"Arch.Mettler","Mettler file","Arq. Mettler"},
			{"Archivo donde se ubica los datos de las Mettler Toledo para la importación con anchos fijos","","Arquivo onde se localiza os dados das Mettler Toledo para a importação com larguras fixas"},
			{"Seleccionar  ","Select  ","Selecionar"},
			{"Etiqueta TN S - 3 Etiquetas","Label TN Y - 2 Etiquetas","Etiqueta S  - 2 Etiquetas"},
			{"Etiqueta TN S Sin Logo","Label TN Y Sin Logo","Etiqueta TN S  Sin Logo"},
			{"Etiqueta TN S - 2 Etiq. 3 LOGOS","Label TN Y - 2 Etiquetas - IMP","Etiqueta TN S - 2 Etiquetas - IMP"}
		};

		// Each code in the objects row lines up with one name in nomObjBase and one row in
		// parObjBase, in the same order, ended by 0; adding a field means changing all three.
		int[][] tamanios =
		{
			//Título o Tipo de Ventana
			new int[]{0},

			//Botones
			new int[]{0},

			//Objetos
			new int[]{1,1,6,14,
				1,6,14,
				1,2,
				1,2,
				1,2,
				1,2,
				1,2,
				12,12,
				1,6,14,
				0,
			},

			//Ventana Scroll
			new int[]{0},
		};

		String[][] nomObjBase = new String[][]
				{
					null,

					null,

					{
						"eticonf","etipath",
						"txtpath","btopath",
						"etipathmettler",
						"txtpathmettler","btopathmettler",
						"etietiqueta","txtetiqueta",
						"etietiqueta3","txtetiqueta3",
						"etietiqueta2","txtetiqueta2",
						"etietiqueta4","txtetiqueta4",
						"etietiqueta5","txtetiqueta5",
						"chkborrar",
						"chkbackup","etipath2","txtpath2","btopath2"
					},

					null
				};

		String[][] nomObj=nomObjBase;

		//Diseño por Tamaños de Objetos
		//[fila][tipo u objeto]
		String[][][] parObjBase =
		{
			null,

			null,

			{
			  //Criterios de importacion
			  {"0","0","2","1",si,textos[0][id]},

			  //Directorio de ubicación CH01
			  {"0","2","1","1",si,textos[3][id]},
			  {"1","2","1","1",si,ModeloDeDatos.impCH01_path,"2","40",textos[4][id]},
			  {"2","2","1","1",si,textos[5][id],"120","25","lormeRixArchivo","seleccionarArchivoImpCH01",textos[5][id]},

			  {"0","12","1","1",si,textos[12][id]},
			  {"1","12","1","1",si,ModeloDeDatos.impCH01_path_mettler,"2","40",textos[13][id]},
			  {"2","12","1","1",si,textos[14][id],"120","25","lormeRixArchivo","seleccionarArchivoImpCH01Mettler",textos[14][id]},

			  {"0","14","1","1",si,textos[6][id]},
			  {"1","14","1","1",si,ModeloDeDatos.impCH01_etiqueta_doble,textos[7][id],"4"},

			  {"0","15","1","1",si,textos[15][id]},
			  {"1","15","1","1",si,ModeloDeDatos.impCH01_etiqueta_triple,textos[15][id],"4"},

			  {"0","16","1","1",si,textos[17][id]},
			  {"1","16","1","1",si,ModeloDeDatos.impCH01_etiqueta_doble_2,textos[7][id],"4"},

			  {"0","17","1","1",si,textos[16][id]},
			  {"1","17","1","1",si,ModeloDeDatos.impCH01_etiqueta_sin_logo,textos[16][id],"4"},


			  {"0","18","1","1",si,textos[11][id]},
			  {"1","18","1","1",si,ModeloDeDatos.impCH01_etiqueta_simple,textos[11][id],"4"},

			  //Borrar datos existentes
			  {"0", "20","2","1",si,textos[1][id],String.valueOf(ModeloDeDatos.impCH01_borrarDatos),textos[2][id]},



			  //Guardar backups
			  {"0", "22","2","1",si,textos[8][id],String.valueOf(ModeloDeDatos.impCH01_backup),textos[8][id]},

			  //Directorio de backups
			  {"0","23","1","1",si,textos[9][id]},
			  {"1","23","1","1",no,ModeloDeDatos.impCH01_path_backup,"2","40",""},
			  {"2","23","1","1",si,textos[10][id],"120","25","lormeRixArchivo","seleccionarDirectorioImpCH01",textos[10][id]},
			},

			null,
		};

		String[][][] parObj=parObjBase;

		//DEFINICION DE ACCIONES AL DIALOGAR
		//[fila][tipo u objeto]
		String[][][] acciones=new String[][][]{

			null,

			null,

			null,

			null,

			{
			  {"lormeRixArchivo","guardarFormatoCH01",""},
			  {"lormeRixArchivo","importarDesdeFormatoCH01",""},
			  null,
			  null,
			  null,
			}

		};

		//Opciones
		//[0][]
		String[] opcGen =
		{
			//Título
			opt,

			//Versión
			String.valueOf(7),

			//Indice en Ventana
			"0",

			//Indice en versión
			"0",

			//Nombre
			""
		};

		new GuiGenerica(Ventana.frame, id, tamanios, nomObj, parObj, null, acciones, opcGen, true);
	}


}
