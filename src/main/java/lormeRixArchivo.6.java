import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import lormeRix.Idiomas;
import lormeRix.ImportacionCH01;
import lormeRix.ImportacionCH02;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

/**
 * Every public static method here is reached by name: the dialogs store "lormeRixArchivo" plus a
 * method name as strings in acciones and in button parameters. Renaming a class or method means
 * changing those strings too.
 */
public class lormeRixArchivo extends lormeRix_2{
  /**
   * These are the visibility codes placed in the fifth column of each parametros row. si, no and
   * noVi are all used below.
   */
  static String si = "0";
  static String no = "1";
  static String noVi = "2";
  /**
   * This is read once, when the class loads. Later changes to Idiomas.IDIOMA do not reach the
   * dialog builders, but the selector methods read Idiomas.IDIOMA directly.
   */
  static int id = Idiomas.IDIOMA;

  /**
   * Builds the CH02 import dialog. Only tab 2 has content; tabs 0, 1 and 3 get a single 0 entry.
   */
  public static void instanciarImportadorDesdeFormatoCH02(String titulo){
    int IDIOMA = id;

    int[][] objetos = new int[4][];
    // Each row is indexed by IDIOMA, with Spanish at 0, English at 1 and Portuguese at 2. IDIOMA
    // must be 0 to 2. Some English entries are empty strings and show as blank text.
    String[][] txt = {{"Seleccione criterios de importación","Select import parameters","Selecione critérios de importação"},
                      {"Borrar PLU´s y textos existentes?","Delete PLU´s and text´s existing?","Apagar PLU's e textos existentes?"},
                      {"Seleccione si desea eliminar datos existentes","","Selecione se deseja eliminar dados existentes"},
                      {"Arch.Generico","Generic file","Arq. Genérico"},
                      {"Archivo donde se ubica los datos genericos para la importación con separador por caracteres |","","Arquivo onde se localiza os dados genéricos para a importação com separação por caracteres"},
                      {"Seleccionar","Select","Selecionar"},
                      {"Etiqueta","Label","Etiqueta "},
                      {"Ingrese la etiqueta por defecto","Insert default label","Insira a etiqueta padrão"},
                      {"Guardar backup de cada importación?","Save backup after importation?","Salvar backup de cada importação?"},
                      {"Directorio","Path","Diretório"},
                      {"Seleccionar ","Select ","Selecionar"},
                      {"Etiqueta TIN","Label TIN","Etiqueta TIN"},
                      {"Arch.Mettler","Mettler file","Arq. Mettler"},
                      {"Archivo donde se ubica los datos de las Mettler Toledo para la importación con anchos fijos","","Arquivo onde se localiza os dados das Mettler Toledo para a importação com larguras fixas"},
                      {"Seleccionar  ","Select  ","Selecionar"},
                      /* 15 */{"Etiqueta ALT","Label ALT","Etiqueta ALT"},
                      {"Etiqueta TIN ALT","Label  TIN ALT","Etiqueta TIN ALT"},
                      {"Etiqueta TIN SIN OCT","Label  TIN ALT SIN OCT","Etiqueta TIN ALT SIN OCT"},
                      {"Etiqueta TIN ALT SIN OCT","Label  TIN ALT SIN OCT","Etiqueta TIN ALT SIN OCT"}
              };

    objetos[0] = new int[]{0};
    objetos[1] = new int[]{0};

    /*Tipo de componente de cada elemento de la solapa 2*/
    objetos[2] = new int[]{1,1,6,14,1,2,1,2,1,2,1,2,1,2,1,2,12,12,0};

    objetos[3] = new int[]{0};
    String[][] nombres = new String[4][];
    nombres[2] = new String[]{"eticonf","etipath","txtpath","btopath",
                              "etietiqueta","txtetiqueta",
                              "etietiqueta_tin","etietiqueta_tin",
                              "etietiqueta_alt","etietiqueta_alt",
                              "etietiqueta_tin_alt","etietiqueta_tin_alt",
                              "etietiqueta_tin_sinoct","etietiqueta_tin_sinoct",
                              "etietiqueta_tin_alt_sinoct","etietiqueta_tin_alt_sinoct",
                              "chkborrar","chkbackup"};
    String[][][] parametros = new String[4][][];
    // Every row is all strings. The fifth column is a visibility code. Checkbox rows carry the
    // current model value as String.valueOf(...) so the box opens in its saved state. Path and
    // label rows show the current ModeloDeDatos value as their initial text.
    parametros[2] = new String[][]{{"0","0","2","1",si,txt[0][IDIOMA]},
                            {"0","2","1","1",si,txt[3][IDIOMA]},
                            {"1","2","1","1",si,ModeloDeDatos.impCH02_path,"2","40",txt[4][IDIOMA]},
                            {"2","2","1","1",si,txt[5][IDIOMA],"120","25","lormeRixArchivo","seleccionarArchivoImpCH01",txt[5][IDIOMA]},
                            {"0","14","1","1",si,txt[6][IDIOMA]},
                            {"1","14","1","1",si,ModeloDeDatos.impCH02_etiqueta,txt[7][IDIOMA],"4"},
                            {"0","15","1","1",si,txt[11][IDIOMA]},
                            {"1","15","1","1",si,ModeloDeDatos.impCH02_etiqueta_TIN,txt[11][IDIOMA],"4"},
                            {"0","16","1","1",si,txt[15][IDIOMA]},
                            {"1","16","1","1",si,ModeloDeDatos.impCH02_etiqueta_2,txt[6][IDIOMA],"4"},
                            {"0","17","1","1",si,txt[16][IDIOMA]},
                            {"1","17","1","1",si,ModeloDeDatos.impCH02_etiqueta_TIN_ALT,txt[11][IDIOMA],"4"},
                            {"0","18","1","1",si,txt[17][IDIOMA]},
                            {"1","18","1","1",si,ModeloDeDatos.impCH02_etiqueta_TIN_SINOCT,txt[11][IDIOMA],"4"},
                            {"0","19","1","1",si,txt[18][IDIOMA]},
                            {"1","19","1","1",si,ModeloDeDatos.impCH02_etiqueta_TIN_ALT_SINOCT,txt[11][IDIOMA],"4"},
                            {"0","20","2","1",si,txt[1][IDIOMA],String.valueOf(ModeloDeDatos.impCH02_borrarDatos),txt[2][IDIOMA]},
                            {"0","23","2","1",noVi,txt[8][IDIOMA],String.valueOf(ModeloDeDatos.impCH02_backup),txt[8][IDIOMA]}
    };
    String[][] secuenciaEtiquetas = null;
    // Only slot 4 is filled, with two of its five entries. Each entry is {class, method,
    // argument}, and the rest stay null.
    String[][][] acciones = new String[5][][];
    acciones[4] = new String[5][];
    acciones[4][0] = new String[]{"lormeRixArchivo","guardarFormatoCH02",""};
    acciones[4][1] = new String[]{"lormeRixArchivo","importarDesdeFormatoCH02",""};
    // The title goes first. The remaining options are passed as strings, such as "7".
    String[] opcGen= {titulo,String.valueOf(7),"0","0",""};
    new GuiGenerica(Ventana.frame,IDIOMA,objetos,nombres,parametros,secuenciaEtiquetas,acciones,opcGen,true);
  }


  /**
   * Button callback for the path field. An empty selection leaves txtpath unchanged, so cancelling
   * the chooser keeps the previous path. The length check expects a non-null string back.
   */
  public static void seleccionarArchivoImpCH01(GuiGenerica gui, String solapa){
    GuiInterfaces fc = new  GuiInterfaces();
    fc.seleccionarArchivo(Ventana.frame, Idiomas.IDIOMA,null);
    String arc = fc.obtenerArchivoSeleccionado();
    if(arc.length() > 0){
      gui.setTextGuiTextArea(2,"txtpath",arc);
    }
  }

  /**
   * Same flow as the other selectors, but it writes into "txtpathmettler".
   */
  public static void seleccionarArchivoImpCH01Mettler(GuiGenerica gui, String solapa){
    GuiInterfaces fc = new  GuiInterfaces();
    fc.seleccionarArchivo(Ventana.frame, Idiomas.IDIOMA,null);
    String arc = fc.obtenerArchivoSeleccionado();
    if(arc.length() > 0){
      gui.setTextGuiTextArea(2,"txtpathmettler",arc);
    }
  }

  /**
   * Writes the chosen directory into "txtpath2". An empty result leaves the field as it was.
   */
  public static void seleccionarDirectorioImpCH01(GuiGenerica gui, String solapa){
    GuiInterfaces fc = new  GuiInterfaces();
    String dir = fc.seleccionarDirectorio(Ventana.frame, Idiomas.IDIOMA);
    if(dir.length() > 0){
      gui.setTextGuiTextArea(2,"txtpath2",dir);
    }
  }

  /**
   * Widgets are read by type through separate counters, so each read takes the next widget of that
   * type in tab 2. The order of reads must match the order in which text areas, text fields and
   * checkboxes appear on the tab. Reordering the widgets or these calls stores values under the
   * wrong codes.
   */
  public static void guardarFormatoCH01(GuiGenerica gui, int entidad, String parametro){
    int idxCombo=0;
    int idxTxt=0;
    int idxSlider=0;
    int idxCheck=0;
    int idxOpc = 0;
    int idxArea=0;
    String valor = "";
    int usuario=0;
    // Every value goes to group 900 under its own code with usuario 0. Here the first text area is
    // stored under code 10 and the second under 115.
    valor = gui.getTextGuiTextArea(2,idxArea++);//app.txtpath
    ModeloDeDatos.cargarParametro(cx, 900, 10, usuario, valor);
    valor = gui.getTextGuiTextArea(2,idxArea++);
    ModeloDeDatos.cargarParametro(cx, 900, 115, usuario, valor);
    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 15, usuario, valor);

    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 111, usuario, valor);
    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 113, usuario, valor);
    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 112, usuario, valor);
    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 110, usuario, valor);

    // Checkbox state is stored as the strings "true" or "false", never as a boolean.
    valor = "false";//borrar existentes
    if(gui.isSelected(2,idxCheck++)){
      valor = "true";
    }
    ModeloDeDatos.cargarParametro(cx, 900, 20, usuario, valor);
    valor = "false";//backup de importaciones
    if(gui.isSelected(2,idxCheck++)){
      valor = "true";
    }
    ModeloDeDatos.cargarParametro(cx, 900, 25, usuario, valor);

    // This is the third text area, so it must be read after the first two.
    valor = gui.getTextGuiTextArea(2,idxArea++);
    ModeloDeDatos.cargarParametro(cx, 900, 30, usuario, valor);

    // The saved rows are reloaded into the in-memory model, first the general parameters and then
    // the lormeRix ones. Without this, ModeloDeDatos keeps the old values until the next load.
    ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
    ModeloDeDatos.instanciarParametrosiTegra(cx);
  }

  /**
   * Same pattern as guardarFormatoCH01, using codes 156 to 166 in group 900. The text-field
   * counter continues after the two checkboxes, so the fields read after them are the third to
   * sixth text fields on the tab.
   */
  public static void guardarFormatoCH02(GuiGenerica gui, int entidad, String parametro){
    int idxCombo=0;
    int idxTxt=0;
    int idxSlider=0;
    int idxCheck=0;
    int idxOpc = 0;
    int idxArea=0;
    String valor = "";
    int usuario=0;
    valor = gui.getTextGuiTextArea(2,idxArea++);//app.txtpath
    ModeloDeDatos.cargarParametro(cx, 900, 156, usuario, valor);
    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 157, usuario, valor);
    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 161, usuario, valor);

    // Stored as "true" or "false". If nothing is ticked, "false" is saved.
    valor = "false";//borrar existentes
    if(gui.isSelected(2,idxCheck++)){
      valor = "true";
    }
    ModeloDeDatos.cargarParametro(cx, 900, 158, usuario, valor);
    valor = "false";//backup de importaciones
    if(gui.isSelected(2,idxCheck++)){
      valor = "true";
    }
    ModeloDeDatos.cargarParametro(cx, 900, 159, usuario, valor);

    // idxTxt has already advanced by two, so this reads the third text field.
    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 163, usuario, valor);
    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 164, usuario, valor);
    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 165, usuario, valor);

    valor = gui.getTextGuiTextField(2,idxTxt++);
    ModeloDeDatos.cargarParametro(cx, 900, 166, usuario, valor);

    // The model is reloaded so the importer sees the values just saved.
    ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
    ModeloDeDatos.instanciarParametrosiTegra(cx);
  }

  public static void importarDesdeFormatoCH01(GuiGenerica gui, int entidad, String parametro){
    // The importer gets only cx and three empty strings. Everything else it needs comes from what
    // ModeloDeDatos holds at that moment.
    ImportacionCH01.importar(cx,"","","");
  }

  public static void importarDesdeFormatoCH02(GuiGenerica gui, int entidad, String parametro){
    // As with CH01, the import depends on parameters already loaded into ModeloDeDatos, so it
    // reflects the last save.
    ImportacionCH02.importar(cx,"","","");
  }

  /**
   * Builds the dialog for the Carr01 format with the same layout rules as the CH02 builder. It
   * adds a backup directory row and picker at row 20.
   */
  public static void instanciarImportadorDesdeFormatoCarr01(String titulo){
    int IDIOMA = id;

    int[][] objetos = new int[4][];
    // Indexed the same way as the CH02 table, with column IDIOMA from 0 to 2.
    String[][] txt = {{"Seleccione criterios de importación","Select import parameters","Selecione critérios de importação"},
                      {"Borrar PLU´s y textos existentes?","Delete PLU´s and text´s existing?","Apagar PLU's e textos existentes?"},
                      {"Seleccione si desea eliminar datos existentes","","Selecione se deseja eliminar dados existentes"},
                      {"Arch.Generico","Generic file","Arq. Genérico"},
                      {"Archivo donde se ubica los datos genericos para la importación con separador por caracteres |","","Arquivo onde se localiza os dados genéricos para a importação com separação por caracteres"},
                      {"Seleccionar","Select","Selecionar"},
                      {"Etiqueta con tabla nut.","Label Y","Etiqueta com tabela nutr."},
                      {"Ingrese la etiqueta por defecto","Insert default label","Insira a etiqueta padrão"},
                      {"Guardar backup de cada importación?","Save backup after importation?","Salvar backup de cada importação?"},
                      {"Directorio","Path","Diretório"},
                      {"Seleccionar ","Select ","Selecionar"},
                      {"Etiqueta sin tabla nut.","Label N","Etiqueta sem tabela nutr."},
                      {"Etiqueta con tabla nut Alt","Label N","Etiqueta sem tabela nutr."},
                      {"Etiqueta sin tabla nut Alt","Label N","Etiqueta sem tabela nutr."},
                      };

    objetos[0] = new int[]{0};
    objetos[1] = new int[]{0};

    /*Tipo de componente de cada elemento de la solapa 2*/
    objetos[2] = new int[]{1,1,6,14,1,2,1,2,1,2,1,2,12,12,1,6,14,0};

    objetos[3] = new int[]{0};
    String[][] nombres = new String[4][];
    nombres[2] = new String[]{"eticonf","etipath","txtpath","btopath","etietiqueta","txtetiqueta","etietiqueta2","txtetiqueta2","etietiquetaALT","txtetiquetaALT","etietiqueta2ALT","txtetiqueta2ALT","chkborrar","chkbackup","etipath2","txtpath2","btopath2"};
    String[][][] parametros = new String[4][][];
    // The backup path field uses the no visibility code, while its label and button use si.
    parametros[2] = new String[][]{{"0","0","2","1",si,txt[0][IDIOMA]},
                            {"0","2","1","1",si,txt[3][IDIOMA]},
                            {"1","2","1","1",si,ModeloDeDatos.impCarrDigi01_path,"2","40",txt[4][IDIOMA]},
                            {"2","2","1","1",si,txt[5][IDIOMA],"120","25","lormeRixArchivo","seleccionarArchivoImpCARR01",txt[5][IDIOMA]},
                            {"0","14","1","1",si,txt[6][IDIOMA]},
                            {"1","14","1","1",si,ModeloDeDatos.impCarrDigi01_etiqueta_TN,txt[7][IDIOMA],"4"},
                            {"0","15","1","1",si,txt[11][IDIOMA]},
                            {"1","15","1","1",si,ModeloDeDatos.impCarrDigi01_etiqueta_STN,txt[11][IDIOMA],"4"},
                            {"0","16","1","1",si,txt[12][IDIOMA]},
                            {"1","16","1","1",si,ModeloDeDatos.impCarrDigi01_etiqueta_TN_ALT,txt[12][IDIOMA],"4"},
                            {"0","17","1","1",si,txt[13][IDIOMA]},
                            {"1","17","1","1",si,ModeloDeDatos.impCarrDigi01_etiqueta_STN_ALT,txt[13][IDIOMA],"4"},
                            {"0","18","2","1",si,txt[1][IDIOMA],String.valueOf(ModeloDeDatos.impCarrDigi01_borrarDatos),txt[2][IDIOMA]},
                            {"0","19","2","1",si,txt[8][IDIOMA],String.valueOf(ModeloDeDatos.impCarrDigi01_backup),txt[8][IDIOMA]},
                            {"0","20","1","1",si,txt[9][IDIOMA]},
                            {"1","20","1","1",no,ModeloDeDatos.impCarrDigi01_path_backup,"2","40",""},
                            {"2","20","1","1",si,txt[10][IDIOMA],"120","25","lormeRixArchivo","seleccionarDirectorioImpCARR01",txt[10][IDIOMA]}
    };
    String[][] secuenciaEtiquetas = null;
    String[][][] acciones = new String[5][][];
    acciones[4] = new String[5][];
    acciones[4][0] = new String[]{"lormeRixArchivo","guardarFormatoCARR01",""};
    acciones[4][1] = new String[]{"lormeRixArchivo","importarDesdeFormatoCARR01",""};
    String[] opcGen= {titulo,String.valueOf(7),"0","0",""};
    new GuiGenerica(Ventana.frame,IDIOMA,objetos,nombres,parametros,secuenciaEtiquetas,acciones,opcGen,true);
  }

  /**
   * The chosen file goes into "txtpath". An empty result keeps the current text.
   */
  public static void seleccionarArchivoImpCARR01(GuiGenerica gui, String solapa){
    GuiInterfaces fc = new  GuiInterfaces();
    fc.seleccionarArchivo(Ventana.frame, Idiomas.IDIOMA,null);
    String arc = fc.obtenerArchivoSeleccionado();
    if(arc.length() > 0){
      gui.setTextGuiTextArea(2,"txtpath",arc);
    }
  }
}
