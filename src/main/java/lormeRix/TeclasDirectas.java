/*
 * Stores and edits the direct-key layout of each piece of equipment in the TeclasDirectas and
 * TeclasVendedores tables, and shows it as coloured keypads in a generic window. The constructor
 * must run first, because every static method queries through cx and reads the language column id.
 * instanciarTeclasDirectas builds the main window from panel, action and related-object matrices,
 * and those matrices name handler methods of this class that the window calls back. The handlers
 * share static state: the selected equipment, the key layer (first or second function), the active
 * keypad and the main window itself. Each save, delete or copy writes to the database and then
 * calls valorizarColores, which reloads teclas and repaints the keypads.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Interfaces.GuiJasperManager;
import Interfaces.GuiMensajes;

import Utilidades.UtlGeneral;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import static lormeRix.Idiomas.LIBRE;
import static lormeRix.Idiomas.TTT_MANT;
import static lormeRix.Idiomas.TXT_MANT;
import static lormeRix.Idiomas.VALIDAR;
import static lormeRix.ModeloDeDatos.ModeloDatos;
import static lormeRix.ModeloDeDatos.ModeloEntidades;
import static lormeRix.ModeloDeDatos.multi_vendedor_Report;

public class TeclasDirectas {
  // Variables generales
  static ComConexion cx;
  /**
   * Main window, built by the first call to instanciarTeclasDirectas and shown again on later
   * calls. cerrarVentana disposes it and resets it to null, so the next call rebuilds it from the
   * database.
   */
  static GuiGenerica teclasGenerica = null;
  /**
   * Flag strings placed in the fifth column of each panel row. Keypad rows for layouts the current
   * model does not use get nv. The name fields that lookups fill get no, and the other rows get
   * si.
   */
  static String si = "0", no = "1", nv = "2";
  /**
   * Language index set by the constructor. It picks the column of the three-language tables
   * (COMBO_FUNCIONES, COMBO_ACCIONES_CR, COMBO_ACCIONES_LEGA), so it must stay within 0–2 for
   * them.
   */
  static int id = 0;
  
  // Contantes
  public static final int CANT_TECLAS_VA = 54;
  /**
   * Each key count is also the layout identifier that botoneraActiva holds and that
   * verificarEstadoTeclas branches on. The VA count of 54 is also the length of the button rows
   * built for the VA, VB and VB 3600 keypads.
   */
  public static final int CANT_TECLAS_VB = 27;
  public static final int CANT_TECLAS_VB_3600 = 36;
  /**
   * Four seller buttons. In multi-seller mode each button covers nine nroTecla slots, 1–9, 10–18,
   * 19–27 and 28–36; otherwise each covers the single slot 1–4.
   */
  public static final int CANT_TECLAS_VENDEDOR = 4;
  /**
   * 6 rows of 13 columns. 78 is also the length of every status array, so the largest keypad
   * always fits.
   */
  public static final int CANT_TECLAS_CF = 78; 
  /**
   * 3 rows of 5 columns, with codes "1" to "15".
   */
  public static final int CANT_TECLAS_AURA = 15;
  /**
   * 4 rows of 11 columns with letter codes A–K. verificarEstadoTeclas has no branch for 44, so
   * passing it returns the blank array.
   */
  public static final int CANT_TECLAS_LEGA = 44;
  // Variables
  public static int cantTeclas = CANT_TECLAS_CF;
  /**
   * nroEquipo whose keys are shown. The key dialogs and seleccionarEquipo copy it from the combo,
   * and every save, delete, copy and print reads it.
   */
  public static int equipoSeleccionado = 0;
  /**
   * True when the checkbox of panel 2 is ticked. It selects nroFuncion 2 instead of 1 when keys
   * are loaded, saved and deleted, except for CF and LEGA keys, which always use layer 1.
   */
  static boolean segundaFuncion = false;
  /**
   * Holds one of the key counts to identify the visible keypad. valorizarColores turns it into the
   * keypad index inside panel 2.
   */
  static int botoneraActiva = CANT_TECLAS_VA;
  /**
   * Main window as last passed to a keypad, combo or checkbox handler. valorizarColores repaints
   * through it even when called from a key dialog, so one of those handlers must have stored it
   * before any save or delete.
   */
  static GuiGenerica guiTeclas = null;

  
  // Matrices de trabajo general
  public static String[][] teclas;

  
  
  // Constructor
  public TeclasDirectas(ComConexion cx, int idioma) {
    // Every static method queries through cx and indexes the language tables with id, so this
    // constructor must run before any of them.
    TeclasDirectas.cx = cx;
    id = idioma;
  }
  
  
  
  /**
   * Loads every key of one equipment and layer into teclas. The row count is that of the whole
   * TeclasDirectas table, not of this equipment, so the rows past the last match stay null. That
   * is why every reader checks teclas[j][1] for null. Columns follow the table order used by
   * guardarTeclaDirecta: 0 equipment, 1 key code, 2 layer, 3 entity code, 4 value (PLU number,
   * function index or seller code), 5 parameter.
   */
  public static void actualizarTeclas(int nroEquipo, int nroFuncion) {
    cantTeclas = cx.obtenerCantRegistros("TeclasDirectas");
    // Column count taken from the entity model, where row 12 is the entity that
    // guardarTeclaDirecta and guardarTeclaCR save to.
    int cantCampos = Integer.parseInt(ModeloEntidades[12][2]);

    teclas = new String[cantTeclas][cantCampos];

    try {
      // Both numbers are ints, so the concatenated SQL always holds plain numeric literals.
      String query = "SELECT * FROM TeclasDirectas WHERE nroEquipo = "+nroEquipo+" AND nroFuncion = "+nroFuncion;
      cx.ejecutarQuery(query);
      int idxTecla = 0;

      while (cx.rs.next()) {
        for (int i=0; i<cantCampos; i++) {
          // JDBC columns are 1-based, so field i comes from column i+1.
          teclas[idxTecla][i] = cx.rs.getString(i+1);
        }
        idxTecla++;
      }
    } catch (SQLException ex) {
      // On a failed query, teclas keeps the rows already read and nulls for the rest, so the
      // status arrays built from it simply show fewer keys.
      cx.analizarExcepcion(ex, "actualizarTeclas()", false);
    }
  }


  /**
   * Returns the seller code that TeclasVendedores holds for this equipment and key number. If
   * there is none, or it is empty or "0", it checks TeclasDirectas for a seller-entity row whose
   * codigo1 equals nroTecla and returns nroTecla itself. Otherwise it returns "0". Both arguments
   * go into the SQL unquoted, so they must be numeric text.
   */
  public static String obtenerCodigoVendedor(String nroEquipo, String nroTecla) {
    String query = "SELECT codVendedor FROM TeclasVendedores WHERE nroEquipo = "+nroEquipo+" AND nroTecla = "+nroTecla;
    Object[] cod = cx.obtenerColumnaQuery(query, "TeclasVendedores", false, false);
    String codigo = "0";

    // The result array is read at index 0 without a length check; a null or empty first value
    // keeps the default "0".
    if (cod[0] != null && ((String)cod[0]).length() > 0) {
      codigo = (String)cod[0];
    }

    // A stored code of "0" is treated like a missing one and also reaches this fallback.
    if (codigo.equalsIgnoreCase("0")) {
      query = "SELECT * FROM TeclasDirectas WHERE nroEquipo = "+nroEquipo+" AND codigo1 = "+nroTecla+
              " AND codEntidad = "+ModeloEntidades[4][0];
      if (cx.validarExistencia(query, false)) {
        codigo = nroTecla;
      }
    }
    return codigo;
  }
  
  
  

  /**
   * Builds one status per button position for the layout named by its key count: "PLU",
   * "VENDEDOR", "FUNCION" or blank. It reads teclas, so actualizarTeclas must already have run for
   * the wanted equipment and layer. The result always has 78 slots, but only the first 54 start as
   * ""; the rest stay null unless the CF branch fills them. Each branch repeats the
   * position-to-code mapping that instanciarTeclasDirectas gives the buttons, so statuses line up
   * with button codes.
   */
  public static Object[] verificarEstadoTeclas(int tipoBotonera) {
    Object[] estados = new Object[CANT_TECLAS_CF];
    for (int i = 0; i<CANT_TECLAS_VA; i++) {
      estados[i] = "";
    } //fin for

    // First key code of the VA, VB and VB 3600 keypads; Integer.toHexString turns it into "18".
    int hexaInicial = 24;

    if (tipoBotonera == CANT_TECLAS_VA) {
      // Obtiene los colores de la botonera
      int numero = 0, indice = CANT_TECLAS_VA-1;
      String codigo = "";

      // Walks 9 columns (54/6) from right to left and, in each, 6 rows (54/9) from bottom to top.
      // Trace: numero 0 gives "18" at index 53, numero 1 gives "19" at 44, and numero 5 gives "1D"
      // at 8. The drop by 9 then leaves -1, and the +53 after the column moves to 52, where numero
      // 6 gives "1E".
      for (int c = CANT_TECLAS_VA/6;c>0; c--) {
        for (int f = CANT_TECLAS_VA/9;f>0; f--) {
          // Obtiene los códigos de las teclas
          codigo = Integer.toHexString(numero+hexaInicial).toUpperCase();

          // Verifica las teclas cargadas con anterioridad
          for (int j = 0; j<cantTeclas; j++) {
            // ModeloEntidades[9][0] is the entity code compared for PLU keys and
            // ModeloEntidades[4][0] the one for seller keys. 99 marks a function key, as
            // guardarTeclaDirecta stores it. A later matching row overwrites an earlier status.
            if (teclas[j][1] != null && teclas[j][1].equals(codigo) && 
                    Integer.parseInt(teclas[j][3]) == Integer.parseInt(ModeloEntidades[9][0])) {
              estados[indice] = "PLU";
            }
            else if (teclas[j][1] != null && teclas[j][1].equals(codigo) && 
                    Integer.parseInt(teclas[j][3]) == Integer.parseInt(ModeloEntidades[4][0])) {
              estados[indice] = "VENDEDOR";
            }
            else if(teclas[j][1] != null && teclas[j][1].equals(codigo) && Integer.parseInt(teclas[j][3]) == 99) {
              estados[indice] = "FUNCION";
            }
          } //fin for
          // Moving up one row in a 9-column grid means going back 9 positions.
          numero++;  indice = indice-(CANT_TECLAS_VA/6);
        } //fin for
        // After six rows indice sits one row above the top (53-54 = -1). Adding 53 lands on the
        // bottom of the next column to the left.
        indice = indice + CANT_TECLAS_VA -1;
      } //fin for
      return estados;
    } //fin if
    else if (tipoBotonera == CANT_TECLAS_VB) {
      // Obtiene los colores de la botonera
      int numero = 0, indice = CANT_TECLAS_VB-1;
      String codigo = "";

      // Nine columns of three rows. After each column numero skips three more codes, so VB uses
      // only the first three of every six codes, the ones VA puts on its bottom three rows. Trace:
      // numero 0–2 give "18", "19", "1A" at 26, 17 and 8. numero then jumps to 6 and gives "1E" at
      // 25, the same code VA shows at 52.
      for (int c = CANT_TECLAS_VB/3; c>0;c--) {
        for (int f = CANT_TECLAS_VB/9;f>0;f--){
          codigo = Integer.toHexString(numero+hexaInicial).toUpperCase();
          for (int j = 0; j<cantTeclas; j++){
            if(teclas[j][1] != null && teclas[j][3] != null && teclas[j][1].equals(codigo) &&
               Integer.parseInt(teclas[j][3]) == Integer.parseInt(ModeloEntidades[9][0])){
              estados[indice] = "PLU";
            }
            else if(teclas[j][1] != null && teclas[j][3] != null && teclas[j][1].equals(codigo) &&
                     Integer.parseInt(teclas[j][3]) == Integer.parseInt(ModeloEntidades[4][0])){
                     estados[indice] = "VENDEDOR";
            }
            else if(teclas[j][1] != null && teclas[j][3] != null && teclas[j][1].equals(codigo) && Integer.parseInt(teclas[j][3]) == 99) {
              estados[indice] = "FUNCION";
            }
          }
          numero++;
          indice = indice-(CANT_TECLAS_VB/3);
        }
        // Three rows take indice from 26 down to -1, and adding 26 lands on 25, the bottom of the
        // next column.
        indice = indice + CANT_TECLAS_VB -1;
        numero+=3;
      }
      return estados;
    }
    else if(tipoBotonera == CANT_TECLAS_VB_3600)   {
      // Obtiene los colores de la botonera
      int numero = 0, indice = CANT_TECLAS_VB_3600-1;
      String codigo = "";
      // Nine columns of four rows. Adding 2 per column keeps the first four of every six codes,
      // that is, VA's bottom four rows. Trace: numero 0 to 3 give "18" to "1B" at 35, 26, 17 and
      // 8, and numero 6 gives "1E" at 34. Only PLU and seller keys are marked on this keypad,
      // since there is no FUNCION branch here.
      for(int c=CANT_TECLAS_VB_3600/4;c>0;c--){
        for(int f=CANT_TECLAS_VB_3600/9;f>0;f--){
          codigo = Integer.toHexString(numero+hexaInicial).toUpperCase();
          for(int j=0;j<cantTeclas;j++){
            if(teclas[j][1] != null && teclas[j][3] != null && teclas[j][1].equals(codigo) &&
               Integer.parseInt(teclas[j][3]) == Integer.parseInt(ModeloEntidades[9][0])){
              estados[indice] = "PLU";
            }else if(teclas[j][1] != null && teclas[j][3] != null && teclas[j][1].equals(codigo) && 
                     Integer.parseInt(teclas[j][3]) == Integer.parseInt(ModeloEntidades[4][0])){
                     estados[indice] = "VENDEDOR";
            }
          }
          numero++;
          indice = indice-(CANT_TECLAS_VB_3600/4);
        }
        indice = indice + CANT_TECLAS_VB_3600 -1;
        numero+=2;
      }
      return estados;
    }
    else if(tipoBotonera == CANT_TECLAS_VENDEDOR) {
      // Seller keys start at code 5. Each of the four passes handles one key, moving indice from 3
      // down to 0, and adding 1 then 5 makes numero 0, 6, 12, 18. That gives "5", "B", "11" and
      // "17" at indices 3, 2, 1 and 0. Only rows with the seller entity in TeclasDirectas are
      // marked.
      hexaInicial = 5;
      // Obtiene los colores de la botonera
      int numero = 0, indice = CANT_TECLAS_VENDEDOR-1;
      String codigo = "";

      for (int c = CANT_TECLAS_VENDEDOR;c>0; c--) {
        for (int f = CANT_TECLAS_VENDEDOR/4;f>0; f--) {
          // Obtiene los códigos de las teclas
          codigo = Integer.toHexString(numero+hexaInicial).toUpperCase();

          // Verifica las teclas cargadas con anterioridad
          for (int j = 0; j<cantTeclas; j++) {
            
            if (teclas[j][1] != null && teclas[j][3] != null && teclas[j][1].equals(codigo) && 
                    Integer.parseInt(teclas[j][3]) == Integer.parseInt(ModeloEntidades[4][0])) {
              estados[indice] = "VENDEDOR";
            }            
          } //fin for
          numero++;  indice--;
        } //fin for
        numero += 5;
      } //fin for
      return estados;
    }
    else if(tipoBotonera == CANT_TECLAS_CF) {
      String[] letra = {"A","B","C","D","E","F","G","H","I","J","K","L","M"};
      int indice = 0, idxLetra = 0;
      String codigo = "";
      // Obtiene los colores de la botonera
      for (int f = 0; f<6; f++) {
        for (int c = 0; c<13; c++) {
          for (int j = 0; j<cantTeclas; j++) {
            if (teclas[j][1] != null && teclas[j][3] != null && teclas[j][1].equals(letra[idxLetra]+(f+1))) {
              estados[indice] = "PLU";
            } //fin if
          } //fin for
          indice ++; idxLetra ++;
        } //fin for
        // The letter restarts at A for every row.
        idxLetra = 0;
      } //fin for
      return estados;
    }
    else if (tipoBotonera == CANT_TECLAS_AURA) {
      // Obtiene los colores de la botonera
      int numero = 0, indice = 0;

      // Three rows of five filled row by row. The code is the position plus one in decimal, so
      // index 0 matches "1" and index 14 matches "15".
      for (int f = 0; f<3; f++){
        for (int c = 0; c<5; c++){
          for(int j = 0; j<cantTeclas; j++){
            if(teclas[j][1] != null && teclas[j][3] != null && teclas[j][1].equals(String.valueOf(numero+1)) &&
              Integer.parseInt(teclas[j][3]) == Integer.parseInt(ModeloEntidades[9][0])){
              estados[indice] = "PLU";
            }
            else if(teclas[j][1] != null && teclas[j][3] != null && teclas[j][1].equals(String.valueOf(numero+1)) &&Integer.parseInt(teclas[j][3]) == Integer.parseInt(ModeloEntidades[4][0])){
              estados[indice] = "VENDEDOR";
            }
          }
          numero++;indice++;
        }
      }
      return estados;
    }
    else {
      return estados;
    }
  }

  
  
  /**
   * The first call loads the equipment list, takes its first entry as the selected equipment,
   * loads that equipment's layer-1 keys and builds the main window; later calls only show the
   * existing window. An empty equipment list makes the [0] lookups throw
   * ArrayIndexOutOfBoundsException. The catch turns that into a validation message and leaves
   * teclasGenerica null, so the next call tries again. The model string of that first entry
   * decides which keypad is shown first.
   */
  public static void instanciarTeclasDirectas(String titulo) {

    try {
      if (teclasGenerica == null) {
        int idxGui = 7;
        
        // Obtiene los equipos existentes en la aplicación
        Equipos.actualizarEquipos();
        // Selecciona el primer equipo de la lista
        equipoSeleccionado = Integer.parseInt(Equipos.equiposPorDsc[0][0]);
        // Actualiza las teclas    
        actualizarTeclas(Integer.parseInt(Equipos.equiposPorDsc[0][0]), 1);
        
        
        // First index: 0 equipment combo, 1 VA, 2 VB, 3 VB 3600, 4 sellers, 5 CF, 6 Aura, 7 LEGA.
        // Second index: 0 button value, 1 status, 2 image path, 3 key code, 4 an empty string. The
        // third dimension is the larger of 78 and the equipment count, so both the largest keypad
        // and the combo list fit.
        Object[][][] objRelacionados = new Object[8][6][UtlGeneral.obtenerMaximo(CANT_TECLAS_CF, Equipos.cantEquipos)];
        objRelacionados[0][0] = Equipos.cargarComboPorDescripcion();
        
        // Inicializa la variable con el valor de la descripción del modelo 
        String modelo = "";
        // If the model description cannot be read, modelo stays "" and the window still opens.
        try {
          modelo = Equipos.obtenerDscModelo(Equipos.equiposPorDsc[0][2], id);
        } catch (Exception ex) { }
        
        // Inicializa las variables según el equipo seleccionado
        String va = si, vb = nv, vb3600 = nv, vv = si, cf = nv, aura = nv, lega = nv;
        String func2 = si;
        botoneraActiva = CANT_TECLAS_VA;
        if (Equipos.equiposPorDsc[0][2].equals("4000VB")) {
          va = nv; vb = si; vb3600 = nv; vv = si;cf = nv; aura = nv; func2 = si;lega = nv;
          botoneraActiva = CANT_TECLAS_VB;
        }
        else if (Equipos.equiposPorDsc[0][2].equals("3600AVB") ||
                 Equipos.equiposPorDsc[0][2].equals("3600VB")) {
          va = nv; vb = nv; vb3600 = si; vv = si; cf = nv; aura = nv; func2 = si; lega = nv;
          botoneraActiva = CANT_TECLAS_VB_3600;
        }
        else if (Equipos.equiposPorDsc[0][2].equals("6000")) {
          va = nv; vb = nv; vb3600 = nv; vv = nv; cf = si; aura = nv; func2 = nv; lega = nv;
          botoneraActiva = CANT_TECLAS_CF;
        }
        else if (Equipos.equiposPorDsc[0][2].equals("6000B")) {
          va = nv; vb = nv; vb3600 = nv; vv = nv; cf = nv; aura = nv; func2 = nv; lega = si;
          botoneraActiva = CANT_TECLAS_LEGA;
        }
        else if (Equipos.equiposPorDsc[0][2].equals("3300P") ||
                 Equipos.equiposPorDsc[0][2].equals("3300PPI") ||
                 Equipos.equiposPorDsc[0][2].equals("3300PPIT")) {
          va = nv; vb = nv; vb3600 = nv; vv = nv; cf = nv; aura = si; func2 = si; lega = nv;
          botoneraActiva = CANT_TECLAS_AURA;
        }
        else if (Equipos.equiposPorDsc[0][2].equals("7000") ||
                 Equipos.equiposPorDsc[0][2].equals("5680")) {
          // For "7000" and "5680" every keypad row is hidden and only the layer checkbox stays.
          // botoneraActiva is still set to the VB 3600 count.
          va = nv; vb = nv; vb3600 = nv; vv = nv; cf = nv; aura = nv; func2 = si; lega = nv;
          botoneraActiva = CANT_TECLAS_VB_3600;
        }
        // Column letters: CF uses all 13 and LEGA the first 11.
        String[] letra = {"A","B","C","D","E","F","G","H","I","J","K","L","M"};

        // VA buttons get 1-based values "1" to "54" and matching images 1.jpg to 54.jpg.
        for (int i=1;i<=CANT_TECLAS_VA; i++) {
          objRelacionados[1][0][i-1] = String.valueOf(i);
          objRelacionados[1][2][i-1] = UtlGeneral.PATH_SISTEMA+"/Imagenes/Report/"+i+".jpg";
          objRelacionados[1][4][i-1] = "";
        } //fin for

        // Botonera VA = 54
        int numero = 0;
        int indice = CANT_TECLAS_VA-1;
        int hexaInicial = 24;
        // Same column-by-column, bottom-to-top walk as the VA branch of verificarEstadoTeclas,
        // over the same numbers from 24, so each button's code sits at the index where its status
        // is written.
        for (int i = CANT_TECLAS_VA/6; i>0; i--) {
          for (int j = CANT_TECLAS_VA/9;j>0; j--) {
            objRelacionados[1][3][indice] = UtlGeneral.convertirDecimalToHexa(numero+hexaInicial);
            numero++;  indice = indice-(CANT_TECLAS_VA/6);
          }
          indice = indice + CANT_TECLAS_VA - 1 ;
        }

        // Botonera VB = 27
        for(int i=1;i<=CANT_TECLAS_VA;i++){
          if(i<=CANT_TECLAS_VB){
            objRelacionados[2][0][i-1] = String.valueOf(i-1);
            objRelacionados[2][2][i-1] = UtlGeneral.PATH_SISTEMA+"/Imagenes/Report/vb_"+i+".jpg";
          }
          else{
            objRelacionados[2][0][i-1] = null;
            objRelacionados[2][2][i-1] = UtlGeneral.PATH_SISTEMA+"/Imagenes/Report/vacio.jpg";
          }
          objRelacionados[2][4][i-1] = "";
        }

        // Same mapping as the VB branch of verificarEstadoTeclas, including the skip of three
        // codes per column. hexaInicial is still 24 from the VA loop.
        numero = 0;  indice = CANT_TECLAS_VB-1;
        for(int i=CANT_TECLAS_VB/3;i>0;i--){
          for(int j=CANT_TECLAS_VB/9;j>0;j--){
            objRelacionados[2][3][indice] = UtlGeneral.convertirDecimalToHexa(numero+hexaInicial);
            numero++;  indice = indice-(CANT_TECLAS_VB/3);
          }
          indice = indice + CANT_TECLAS_VB -1;
          numero+=3;
        }

        //Botonera Vb 3600
        for(int i=1;i<=CANT_TECLAS_VA;i++){
          if(i<=CANT_TECLAS_VB_3600){
            objRelacionados[3][0][i-1] = String.valueOf(i-1);
            objRelacionados[3][2][i-1] = UtlGeneral.PATH_SISTEMA+"/Imagenes/Report/vb3600_"+i+".jpg";
          }
          else{
            objRelacionados[3][0][i-1] = null;
            objRelacionados[3][2][i-1] = UtlGeneral.PATH_SISTEMA+"/Imagenes/Report/vacio.jpg";
          }
          objRelacionados[3][4][i-1] = "";
        }

        // Same mapping as the VB 3600 branch of verificarEstadoTeclas: four codes per column, then
        // two skipped.
        numero = 0;  indice = CANT_TECLAS_VB_3600-1;
        for(int i=CANT_TECLAS_VB_3600/4;i>0;i--){
          for(int j=CANT_TECLAS_VB_3600/9;j>0;j--){
            objRelacionados[3][3][indice] = UtlGeneral.convertirDecimalToHexa(numero+hexaInicial);
            numero++;  indice = indice-(CANT_TECLAS_VB_3600/4);
          }
          indice = indice + CANT_TECLAS_VB_3600 -1;
          numero+=2;
        }

        // Botonera Vendedores
        objRelacionados[4][0][0] = String.valueOf("-1");
        objRelacionados[4][0][1] = String.valueOf("-2");
        objRelacionados[4][0][2] = String.valueOf("-3");
        objRelacionados[4][0][3] = String.valueOf("-4");

        objRelacionados[4][2][0] = UtlGeneral.PATH_SISTEMA+"/Imagenes/Report/a.jpg";
        objRelacionados[4][2][1] = UtlGeneral.PATH_SISTEMA+"/Imagenes/Report/b.jpg";
        objRelacionados[4][2][2] = UtlGeneral.PATH_SISTEMA+"/Imagenes/Report/c.jpg";
        objRelacionados[4][2][3] = UtlGeneral.PATH_SISTEMA+"/Imagenes/Report/d.jpg";
        
        // Statuses come from the teclas loaded above, that is, the first equipment on layer 1. The
        // CF, Aura and LEGA status rows are left all null here.
        objRelacionados[1][1] = verificarEstadoTeclas(CANT_TECLAS_VA);
        objRelacionados[2][1] = verificarEstadoTeclas(CANT_TECLAS_VB);
        objRelacionados[3][1] = verificarEstadoTeclas(CANT_TECLAS_VB_3600);
        objRelacionados[4][1] = verificarEstadoTeclas(CANT_TECLAS_VENDEDOR);

        // Buttons 0–3 get the numbers 23, 17, 11 and 5, which are what verificarEstadoTeclas
        // assigns to seller positions 0–3 (it walks 5, 11, 17, 23 from index 3 down to 0).
        objRelacionados[4][3][0] = UtlGeneral.convertirDecimalToHexa(23);
        objRelacionados[4][3][1] = UtlGeneral.convertirDecimalToHexa(17);
        objRelacionados[4][3][2] = UtlGeneral.convertirDecimalToHexa(11);
        objRelacionados[4][3][3] = UtlGeneral.convertirDecimalToHexa(5);
        objRelacionados[4][4][0] = "";  objRelacionados[4][4][1] = "";
        objRelacionados[4][4][2] = "";  objRelacionados[4][4][3] = "";

        // Botonera CF
        indice = 0;
        int idxLetra = 0;
        for (int f = 0; f<6; f++) {
          for (int c = 0; c<13; c++) {
            objRelacionados[5][0][indice] = String.valueOf(indice);
            objRelacionados[5][2][indice] = UtlGeneral.PATH_SISTEMA+"/Imagenes/CF/"+letra[idxLetra]+(f+1)+".jpg";
            objRelacionados[5][3][indice] = letra[idxLetra]+(f+1);
            objRelacionados[5][4][indice] = "";
            indice ++; idxLetra ++;
          } //fin for
          idxLetra = 0;
        } //fin for

        // Botonera Aura
        indice = 0;
        for(int f = 0; f<3; f++){
          for(int c = 0; c<5; c++){
            objRelacionados[6][0][indice] = String.valueOf(indice);
            objRelacionados[6][2][indice] = UtlGeneral.PATH_SISTEMA+"/Imagenes/Aura/M"+(indice+1)+".jpg";
            objRelacionados[6][3][indice] = ""+(indice+1);
            objRelacionados[6][4][indice] = "";
            indice++;
          } //fin for
        } //fin for

        // Botonera LEGA
        indice = 0;
        for (int f = 0; f<4; f++) {
          for (int column = 0; column<11; column++) {
            objRelacionados[7][0][indice] = String.valueOf(indice);
            objRelacionados[7][2][indice] = UtlGeneral.PATH_SISTEMA+"/Imagenes/LEGA/"+letra[idxLetra]+(f+1)+".jpg";
            objRelacionados[7][3][indice] = letra[idxLetra]+(f+1);
            objRelacionados[7][4][indice] = "";
            indice ++; idxLetra ++;
          } //fin for
          idxLetra = 0;
        } //fin for
        
       
        // Estructura de tipos
        int[][] tipos = new int[4][];
        tipos[0] = new int[1];
        tipos[1] = new int[1];
        tipos[2] = new int[]{1, 7, 1, 12, 16, 16, 16, 16, 16, 16, 16, 14, 14, 0};
        tipos[3] = new int[1];

        // Matriz de componentes de la pantalla
        String[][][] paneles = new String[4][][];
        // Rows: equipment label, equipment combo, bold model label, layer checkbox, the seven
        // keypads and two action buttons. Each keypad row carries the visibility flag chosen
        // above, its grid rows and columns (6×9, 1×4, 6×13, 3×5, 4×11) and the name of the method
        // in this class that handles its buttons.
        paneles[2] = new String[][] { {"0","0","1","1", si, TXT_MANT[idxGui][0][id]}, //Equipo
          {"1","0","1","1", si, "", TTT_MANT[idxGui][0][id]},
          {"2","0","1","1", si, modelo, null, "BOLD", null},
          {"3","0","1","1", func2, TXT_MANT[idxGui][1][id], "false", TTT_MANT[idxGui][1][id]},
          // Teclas directas - Panel CENTRAL
          {"0","2","4","1", va, "6","9","60","55","lormeRix.TeclasDirectas","configurarTecla","Verdana","9", String.valueOf(1)},
          {"0","2","4","1", vb, "6","9","60","55","lormeRix.TeclasDirectas","configurarTecla","Verdana","9", String.valueOf(1)},
          {"0","3","4","1", vb3600, "6","9","60","55","lormeRix.TeclasDirectas","configurarTecla","Verdana","9", String.valueOf(1)},
          {"0","4","3","1", vv, "1","4","60","55","lormeRix.TeclasDirectas","configurarTeclaVendedor","Verdana","9", String.valueOf(1)},
          {"0","5","3","1", cf, "6","13","60","60","lormeRix.TeclasDirectas","configurarTeclaCR","Verdana","9", String.valueOf(1)},
          {"0","6","3","1", aura, "3","5","60","55","lormeRix.TeclasDirectas","configurarTecla","Verdana","9", String.valueOf(1)},
          {"0","5","3","1", lega, "4","11","60","55","lormeRix.TeclasDirectas","configurarTeclaLEGA","Verdana","9", String.valueOf(1)},
          // Panel Acciones
          {"0","10","2","1", si, TXT_MANT[idxGui][11][id],"180","30","lormeRix.TeclasDirectas","copiarTeclas", TXT_MANT[idxGui][11][id]},
          {"2","10","2","1", si, TXT_MANT[idxGui][10][id],"180","30","lormeRix.TeclasDirectas","imprimirTeclas", TXT_MANT[idxGui][10][id]}
        };
        
        // Matriz de acciones globales sobre los paneles
        String[][][] acciones = new String[5][][];
        // The first entry routes the equipment combo to seleccionarEquipo and the second routes
        // the layer checkbox to seleccionarFuncion.
        acciones[2] = new String[][]{
          {"lormeRix.TeclasDirectas", "seleccionarEquipo",""},
          {"lormeRix.TeclasDirectas", "seleccionarFuncion",""}
        };
        // Matriz de acciones por cada uno de los botones
        acciones[4] = new String[][]{
          {"lormeRix.TeclasDirectas", "aceptarInstanciarTeclasDirectas", ""},
          {"lormeRix.TeclasDirectas", "eliminarInstanciarTeclasDirectas", ""},
          {"lormeRixMantenimiento", "cancelarGenerico", ""},
          null
        };

        // Matriz de personalización
        String[] opcGen = new String[] {
          titulo, String.valueOf(5), String.valueOf(2), "0",
          "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_TeclasDirectas_"+id+".html"
        };

        // Ventana
        teclasGenerica = new GuiGenerica(Ventana.frame, false);
        teclasGenerica.crearInterfase(id, tipos, null, paneles,objRelacionados, acciones, opcGen);
      }
      else {
        teclasGenerica.setVisible(true);
      }
    }
    catch(ArrayIndexOutOfBoundsException ex){
      // Also reached if crearInterfase itself throws this exception; the window reference stays
      // non-null in that case.
      GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, VALIDAR[13][id], null);
    }
  }

  
  /**
   * Disposing and resetting the reference makes the next instanciarTeclasDirectas build a fresh
   * window with current data.
   */
  public static void cerrarVentana(){
    if(teclasGenerica != null){
      teclasGenerica.setVisible(false);
      teclasGenerica.dispose();
      teclasGenerica = null;
    }
  }

  /**
   * Repaints the main window: it reloads teclas for the selected equipment and current layer,
   * builds statuses for the active keypad and for the seller keypad, and passes both to guiTeclas.
   * guiTeclas must already hold the main window, which the combo, checkbox and keypad handlers
   * store.
   */
  public static void valorizarColores() {
    int funcion = 1;
    if (segundaFuncion)  { funcion = 2; }

    actualizarTeclas(equipoSeleccionado, funcion);

    Object[] col = verificarEstadoTeclas(botoneraActiva);
    String[] colores = UtlGeneral.convertirObjToString(col);
    Object[] colV = verificarEstadoTeclas(CANT_TECLAS_VENDEDOR);
    String[] coloresV = UtlGeneral.convertirObjToString(colV);
    int idxBotonera = 0;
        
    // Keypad index inside panel 2 follows the row order in paneles[2]: 0 VA, 1 VB, 2 VB 3600, 3
    // sellers, 4 CF, 5 Aura. Any other value, such as LEGA's 44, keeps 0.
    if (botoneraActiva == CANT_TECLAS_VB)  { idxBotonera = 1; }
    else if (botoneraActiva == CANT_TECLAS_VB_3600)  { idxBotonera = 2; }
    else if(botoneraActiva == CANT_TECLAS_VENDEDOR)   { idxBotonera = 3; }
    else if(botoneraActiva == CANT_TECLAS_CF)   { idxBotonera = 4; }
    else if(botoneraActiva == CANT_TECLAS_AURA)   { idxBotonera = 5; }
    
    // The seller keypad (index 3) is always repainted as well, even for models that hide it.
    guiTeclas.cambiarColorBotonesBordeBotonera(2, idxBotonera, colores);
    guiTeclas.cambiarColorBotonesBordeBotonera(2, 3, coloresV);
  }

  
  /**
   * Handles a change in the equipment combo. It reads the new equipment and layer, shows the model
   * description, shows only the keypads that match the model, and then repaints. The combo index
   * is used directly as the row of Equipos.equiposPorDsc, so the combo must list equipment in that
   * order.
   */
  public static void seleccionarEquipo(GuiGenerica gui, int entidad, String parametro) {
    guiTeclas = gui;
    segundaFuncion = gui.isSelected(2,0);
    String modelo = Equipos.equiposPorDsc[gui.getIndiceCombo(2,0)][2];
    gui.setTextLabel(2, 1, Equipos.obtenerDscModelo(modelo, id));
    equipoSeleccionado = Integer.parseInt(Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][0]);
    // The old keys are dropped here; valorizarColores then reloads them for the new equipment.
    teclas = null;

    // These five models use the VA keypad with the seller keypad and the layer checkbox.
    if (modelo.equals("4000") || modelo.equals("3600A") || modelo.equals("3600") || modelo.equals("4000LCD") || modelo.equals("4000LED")) {
      gui.setVisibleBotonera(2, 0, true);
      gui.setVisibleBotonera(2, 1, false);
      gui.setVisibleBotonera(2, 2, false);
      gui.setVisibleBotonera(2, 3, true);
      gui.setVisibleBotonera(2, 4, false);
      gui.setVisibleBotonera(2, 5, false);
      gui.setVisibleBotonera(2, 6, false);
      gui.setVisibleGuiCheckBox(2, 0, true);
      botoneraActiva = CANT_TECLAS_VA;
    }
    else if (modelo.equals("4000VB")) {
      gui.setVisibleBotonera(2, 0, false);
      gui.setVisibleBotonera(2, 1, true);
      gui.setVisibleBotonera(2, 2, false);
      gui.setVisibleBotonera(2, 3, true);
      gui.setVisibleBotonera(2, 4, false);
      gui.setVisibleBotonera(2, 5, false);
      gui.setVisibleBotonera(2, 6, false);
      gui.setVisibleGuiCheckBox(2, 0, true);
      botoneraActiva = CANT_TECLAS_VB;
    }
    else if(modelo.equals("6000"))  {
      gui.setVisibleBotonera(2, 0, false);
      gui.setVisibleBotonera(2, 1, false);
      gui.setVisibleBotonera(2, 2, false);
      gui.setVisibleBotonera(2, 3, false);
      gui.setVisibleBotonera(2, 4, true);
      gui.setVisibleBotonera(2, 5, false);
      gui.setVisibleBotonera(2, 6, false);
      gui.setVisibleGuiCheckBox(2, 0, false);
      botoneraActiva = CANT_TECLAS_CF;
    }
    else if(modelo.equals("6000B"))  {
      gui.setVisibleBotonera(2, 0, false);
      gui.setVisibleBotonera(2, 1, false);
      gui.setVisibleBotonera(2, 2, false);
      gui.setVisibleBotonera(2, 3, false);
      gui.setVisibleBotonera(2, 4, false);
      gui.setVisibleBotonera(2, 5, false);
      gui.setVisibleBotonera(2, 6, true);
      gui.setVisibleGuiCheckBox(2, 0, false);
      botoneraActiva = CANT_TECLAS_CF;
    }
    else if(modelo.equals("3300P") || modelo.equals("3300PPI") || modelo.equals("3300PPIT")) {
      gui.setVisibleBotonera(2, 0, false);
      gui.setVisibleBotonera(2, 1, false);
      gui.setVisibleBotonera(2, 2, false);
      gui.setVisibleBotonera(2, 3, false);
      gui.setVisibleBotonera(2, 4, false);
      gui.setVisibleBotonera(2, 5, true);
      gui.setVisibleBotonera(2, 6, false);
      gui.setVisibleGuiCheckBox(2, 0, true);
      botoneraActiva = CANT_TECLAS_AURA;
    }
    else if (modelo.equals("3600AVB") || modelo.equals("3600VB")) {
      gui.setVisibleBotonera(2, 0, false);
      gui.setVisibleBotonera(2, 1, false);
      gui.setVisibleBotonera(2, 2, true);
      gui.setVisibleBotonera(2, 3, true);
      gui.setVisibleBotonera(2, 4, false);
      gui.setVisibleBotonera(2, 5, false);
      gui.setVisibleBotonera(2, 6, false);
      gui.setVisibleGuiCheckBox(2, 0, true);
      botoneraActiva = CANT_TECLAS_VB_3600;
    }
    else {
      gui.setVisibleBotonera(2, 0, false);
      gui.setVisibleBotonera(2, 1, false);
      gui.setVisibleBotonera(2, 2, false);
      gui.setVisibleBotonera(2, 3, false);
      gui.setVisibleBotonera(2, 4, false);
      gui.setVisibleBotonera(2, 5, false);
      gui.setVisibleBotonera(2, 6, false);
      gui.setVisibleGuiCheckBox(2, 0, false);
    }
    // Repaint first, then pack, so the window resizes to the keypads that are now visible.
    valorizarColores();
    gui.pack();
  }
  
  
  /**
   * Switching layer only changes which nroFuncion is loaded; the visible keypads stay as they are.
   */
  public static void seleccionarFuncion(GuiGenerica gui, int entidad, String parametro){
    guiTeclas = gui; 
    segundaFuncion = gui.isSelected(2,0); 
    valorizarColores();
  }

  
  
  /**
   * Functions a key can carry. The row index is what guardarTeclaDirecta stores in codigo1 for
   * entity 99, and configurarTecla reads it back the same way. Columns are languages picked by id.
   * Row 0 is the empty choice.
   */
  private static final String[][] COMBO_FUNCIONES = new String[][] {
    {"",                                              "",                             ""},
    {"Tecla Vendedor (1= A+ / 2= B+ / 3= C+ / 4= D+)","Salesman key",                "Tecla de vendedor (1=A+ / 2=B+ / 3=C+ / 4=D+)"},
    {"Tecla Cero",                                    "Zero key",                     "Tecla Zero"},
    {"Tecla Tara",                                    "Tare key",                     "Tecla Tara"},
    {"Tecla Preempaque",                              "Prepacking key",               "Tecla Pr-Empac"},
    {"Tecla Menos ('-')",                             "Minus key",                    "Tecla Menos ('-')"},
    {"Tecla Multiplicar ('*')",                       "Multiply key",                 "Tecla Multiplicar ('*')"},
    {"Tecla Precio",                                  "Price key",                    "Tecla de Preço"},
    {"Tecla PLU",                                     "PLU key",                      "Tecla de PLU"},
    {"Tecla Segunda función",                         "Second function key",          "Tecla Segunda função"},
    {"Tecla Borrar",                                  "Delete key",                   "Tecla Apagar"},
    {"Tecla Imprimir",                                "Print key",                    "Tecla Imprimir"},
    {"Tecla Número (especificar en parámetro)",       "Number key",                   "Tecla de Número (especificar no parâmetro"},
    {"Brillo display",                                "Brightness",                   "Brilho do display"},
    {"Nivel impresión",                               "Print level",                  "Nível de impressão"},
    {"Pago",                                          "Payment",                      "Pagamento"},
    {"Borrar última venta de vendedor",               "Delete last sale",             "Apagar a última venda do vendedor"},
    {"Borrar todas las ventas del vendedor",          "Delete all sales",             "Apagar toas as vendas do vendedor"},
    {"Imprimir totales de ventas",                    "Print sales",                  "Imprimir total de vendas"},
    {"Borrar totales de ventas",                      "Delete sales",                 "Apagar totais de vendas"},
    {"Impresión con etiqueta alternativa",            "Print with secondary ticket",  "Impressão com etiqueta alternativa"},
    {"Habilitar/Deshabilitar la impresión de la fecha ENV/VEN","Enable/Disable printing of the date ENV/VEN","Habilitar/Desabilitar a impressão da data EMB/VEN"},
    {"Ingresar DasValidez del PLU cargado",           "Enter Days Validity of PLU loaded","Inserir data de validade da PLU carregada"},
    {"Turno siguiente",                               "Next shift",                   "Próxima volta"},
    {"Retroceder turno",                              "Previous shift",               "Volta anterior"},
    {"Establecer turno ingresado por teclado",        "Set shift entered by keyboard","Definir volta introduzida pelo teclado"},
    {"Impresión con una etiqueta alternativa","Print with a secondary ticket",        "Impressão com uma etiqueta alternativa"},
  };
  
  /**
   * Set by configurarTecla (false) and configurarTeclaVendedor (true). guardarTeclaDirecta only
   * writes a record while it is false.
   */
  private static boolean teclaVendedor = false;
  
  /**
   * Opens the dialog for one VA, VB, VB 3600 or Aura key. It reads the stored record for this code
   * and layer and opens on the matching tab: 0 PLU, 1 function, 2 seller. A PLU or seller key also
   * gets its name looked up. The key code goes into the save and delete actions, so those handlers
   * receive it as their String argument.
   */
  public static void configurarTecla(GuiGenerica gui, int indiceBoton, String codigo) {
    guiTeclas = gui;
    teclaVendedor = false;
    equipoSeleccionado = Integer.parseInt(Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][0]);
    segundaFuncion = gui.isSelected(2,0);
    String nroFunc = "1";
    String nroPLU = "", nomPLU = "", nroVendedor = "", nomVendedor = "";
    String idxSolapa = "0";
    String parametro = "";
    int idxFuncion = 0;
    
    if (segundaFuncion)  { nroFunc = "2"; }

    String sql = "SELECT * FROM TeclasDirectas WHERE nroEquipo = "+equipoSeleccionado+" AND codTecla = '"+
            codigo.toUpperCase()+"' AND nroFuncion = "+nroFunc;
    Object[] datoTecla = cx.obtenerFilaQuery(sql, false);

    if (datoTecla != null && datoTecla[0] != null) {
      // Column 3 is the entity code and column 4 the value. For a PLU key the value is the PLU
      // number, used here to fetch its name.
      if (Integer.parseInt((String)datoTecla[3]) == Integer.parseInt(ModeloEntidades[9][0])) {  // PLU
        nroPLU = (String)datoTecla[4];

        sql = "SELECT nroPLU, nomPLU FROM PLUs WHERE nroPLU = "+nroPLU;
        Object[] datoPLU = cx.obtenerFilaQuery(sql, false);

        if (datoPLU != null && datoPLU[0] != null) {
          nomPLU = (String)datoPLU[1];
        }
        idxSolapa = "0";
      }
      else if (Integer.parseInt((String)datoTecla[3]) == 99) {  // Función
        // For a function key, column 4 is the COMBO_FUNCIONES row and column 5 its parameter.
        idxFuncion = Integer.parseInt((String)datoTecla[4]);
        parametro = (String)datoTecla[5];
        idxSolapa = "1";
        
      }
      else if (Integer.parseInt((String)datoTecla[3]) == Integer.parseInt(ModeloEntidades[4][0])) { // Vendedor
        nroVendedor = (String)datoTecla[4];

        sql = "SELECT codVendedor, nomVendedor FROM Vendedores WHERE codVendedor = "+nroVendedor;
        Object[] datoVendedor = cx.obtenerFilaQuery(sql, false);

        if (datoVendedor != null && datoVendedor[0] != null) {
          nomVendedor = (String)datoVendedor[1];
        }
        idxSolapa = "2";
      }
    }

    // The function combo list holds only the current language's names.
    Object[][][] objRelacionados = new Object[2][1][COMBO_FUNCIONES.length];
    for(int i=0;i<COMBO_FUNCIONES.length;i++){
      objRelacionados[0][0][i] = COMBO_FUNCIONES[i][id];
    }


    int idxGui = 7;
    String titulo = TXT_MANT[idxGui][3][id]+indiceBoton;
    
    // Estructura de tipos
    int[][] tipos = new int[4][];
    tipos[0] = new int[1];
    tipos[1] = new int[1];
    // One type per row of paneles[2] (18 rows), followed by a closing 0.
    tipos[2] = new int[]{19, 20, 1,3, 1,2,14, 20,1,7, 1,3, 20,1,3,1,2,14, 0};
    tipos[3] = new int[1];

    // Matriz de componentes de la pantalla
    String[][][] paneles = new String[4][][];
    // Row 0 chooses the tab that opens first. The PLU and seller numbers accept 000001–999999 and
    // the function parameter two digits from 00 to 99. The name fields use the no flag because the
    // lookups fill them.
    paneles[2] = new String[][] { {"0","0","1","1", si, idxSolapa},
     {"0","0","1","1", si, TXT_MANT[idxGui][4][id], "5"},            // Primer solapa PLU
     {"0","0","1","1", si, TXT_MANT[idxGui][6][id]},                 // PLU
     {"1","0","1","1", si, nroPLU, TTT_MANT[idxGui][2][id], ModeloDatos[9][0][2], "000001","999999"},    //Número
     {"0","1","1","1", si, TXT_MANT[idxGui][7][id]},
     {"1","1","2","1", no, nomPLU, TTT_MANT[idxGui][3][id], ModeloDatos[9][3][2]},
     {"2","0","1","1", si, TXT_MANT[idxGui][16][id],"90", "20", "lormeRix.TeclasDirectas", "buscarPLU",""},
     {"0","0","1","1", si, TXT_MANT[idxGui][20][id],"4"},            // Segunda solapa Funciones
     {"0","1","1","1", si, TXT_MANT[idxGui][21][id]},                // Lista de funciones
     {"1","1","1","1", si, COMBO_FUNCIONES[idxFuncion][id], TTT_MANT[idxGui][6][id]},
     {"0","2","1","1", si, TXT_MANT[idxGui][22][id]},                // Parámetro
     {"1","2","1","1", si, parametro, TTT_MANT[idxGui][7][id], "2", "00", "99"},
     {"0","0","1","1", si, TXT_MANT[idxGui][5][id],"5"},             // Tercera solapa Vendedores
     {"0","0","1","1", si, TXT_MANT[idxGui][8][id]},                 // Vendedor
     {"1","0","1","1", si, nroVendedor, TTT_MANT[idxGui][4][id], ModeloDatos[9][0][2],"000001","999999"},
     {"0","1","1","1", si, TXT_MANT[idxGui][9][id]},                 // Descripción
     {"1","1","2","1", no, nomVendedor, TTT_MANT[idxGui][5][id], ModeloDatos[9][3][2]},
     {"2","0","1","1", si, TXT_MANT[idxGui][17][id],"90", "20", "lormeRix.TeclasDirectas", "buscarVendedor",""},
    };

    // Matriz de acciones globales sobre los paneles
    String[][][] acciones = new String[5][][];
    // The "P" and "V" entries call mostrarDatosTeclaDirecta, which looks up the PLU or seller name
    // after a number is typed.
    acciones[2] = new String[][]{
      {"lormeRix.TeclasDirectas", "mostrarDatosTeclaDirecta","P"},
      null,
      null,
      null,
      {"lormeRix.TeclasDirectas", "mostrarDatosTeclaDirecta","V"},
      null
    };
    // Matriz de acciones por cada uno de los botones
    acciones[4] = new String[][]{
      {"lormeRix.TeclasDirectas", "guardarTeclaDirecta",codigo},
      {"lormeRix.TeclasDirectas", "eliminarTeclaDirecta",codigo},
      {"lormeRixMantenimiento", "cancelarGenerico",""},
      null
    };

    // Matriz de personalización
    String cantClaves = "1";
    String[] opcGen = new String[] {
      titulo, String.valueOf(6), String.valueOf(9), cantClaves,
      "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ConfigurarTecla_"+id+".html"
    };

    // Ventana
    new GuiGenerica(Ventana.frame, id, tipos, paneles, objRelacionados, acciones, opcGen);
  }

  
  
  
  /**
   * Fills a name after a number is typed in a key dialog. "P" reads the PLU number in field 0 and
   * writes the name to field 1. "V" reads the seller number in field 3 and writes to field 4. Any
   * other parameter is a numeric field index from the seller dialog. Unknown numbers clear the
   * whole dialog for "P" and "V", but clear only the number and name pair in the numeric case.
   */
  public static void mostrarDatosTeclaDirecta(GuiGenerica gui, int entidad, String parametro) {
    if (parametro.equals("P")){
      // Actualiza los datos del PLU ingresado por teclado
      String nroPLU = gui.getTextGuiTextField(2,0);
      // An empty field becomes "0", which esNumero accepts, so the query looks for number 0 and
      // normally clears the dialog.
      if (nroPLU.length() == 0) { nroPLU = "0"; }

      Object[] datoPLU = null;
      // Text with anything but digits skips the query and falls into the clearing branch.
      if (esNumero(nroPLU)) {
        String sql = "SELECT nroPLU, nomPLU FROM PLUs WHERE nroPLU = "+nroPLU;
        datoPLU = cx.obtenerFilaQuery(sql, false);
      }

      if (datoPLU != null && datoPLU[0] != null) {
        gui.setTextGuiTextField(2, 1, (String)datoPLU[1]);
      }
      else { gui.vaciarInterface(); }
    }
    else if (parametro.equals("V")){
      // Actualiza los datos del vendedor ingresado por teclado
      String nroVendedor = gui.getTextGuiTextField(2,3);
      if (nroVendedor.length() == 0) { nroVendedor = "0"; }

      Object[] datoVendedor = null;
      if (esNumero(nroVendedor)) {
        String sql = "SELECT codVendedor, nomVendedor FROM Vendedores WHERE codVendedor = "+nroVendedor;
        datoVendedor = cx.obtenerFilaQuery(sql, false);
      }

      if (datoVendedor != null && datoVendedor[0] != null) {
        gui.setTextGuiTextField(2, 4, (String)datoVendedor[1]);
      }
      else { gui.vaciarInterface(); }
    }
    else {
      // Actualiza los datos del vendedor ingresado por teclado
      int idxTxt = Integer.parseInt(parametro.toString());
      // In the seller dialog, number fields sit at even indices and each name just after. Trace:
      // parameter "4" reads seller (3) from field 4 and writes its name to field 5.
      String nroVendedor = gui.getTextGuiTextField(2, idxTxt);
      if (nroVendedor.length() == 0) { nroVendedor = "0"; }

      Object[] datoVendedor = null;
      if (esNumero(nroVendedor)) {
        String sql = "SELECT codVendedor, nomVendedor FROM Vendedores WHERE codVendedor = "+nroVendedor;
        datoVendedor = cx.obtenerFilaQuery(sql, false);
      }

      if (datoVendedor != null && datoVendedor[0] != null) {
        gui.setTextGuiTextField(2, idxTxt+1, (String)datoVendedor[1]);
      }
      else {
        // Validation is switched off while the number is blanked and switched back on afterwards;
        // only this pair is cleared, so the other eight sellers keep their values.
        gui.setGuiTextFieldValidacion(2, idxTxt, false);
        gui.setTextGuiTextField(2, idxTxt, "");
        gui.setGuiTextFieldValidacion(2, idxTxt, true);
        gui.setTextGuiTextField(2, idxTxt+1, "");
      }
    }
  }


  /**
   * Accepts only ASCII digits 0–9 and rejects null, "" and signs. Trace: "0012" passes, "12a" and
   * "-5" fail. Callers use it before putting typed numbers into SQL text.
   */
  private static boolean esNumero(String texto) {
    if (texto == null || texto.length() == 0) { return false; }
    for (int i = 0; i < texto.length(); i++) {
      char c = texto.charAt(i);
      if (c < '0' || c > '9') { return false; }
    }
    return true;
  }


  /**
   * Opens a searchable PLU list with localized column headings and copies the chosen number and
   * name into fields 0 and 1. The result follows the query's column order, so index 2 is the name.
   * Only PLUs whose codSeccion matches a row of Secciones are listed.
   */
  public static void buscarPLU(GuiGenerica gui, String parametro) {
    String nro = LIBRE[29][id];
    String cod = LIBRE[9][id];
    String nom = LIBRE[27][id];
    String sec = LIBRE[38][id];
    String fam = LIBRE[20][id];
    String query = "SELECT nroPLU AS " + nro + ", codPLU AS " + cod + ", nomPLU AS " + nom +
            ", dscSeccion AS " + sec + " FROM Secciones, PLUs WHERE Secciones.codSeccion = "+
            "PLUs.codSeccion ORDER BY nroPLU";

    String[] resultado = GuiInterfaces.consultaConResultado(Ventana.frame,
            cx, id, GuiGenerica.BOT_GUI[4][id], TXT_MANT[2][0][id], query,
            ModeloDeDatos.ModeloEntidades[9][1]);

    if (resultado != null && resultado[0] != null) {
      gui.setTextGuiTextField(2, 0, resultado[0]);
      gui.setTextGuiTextField(2, 1, resultado[2]);
    }
  }


  /**
   * Same pattern for sellers: result column 0 is the code and column 1 the name, copied into
   * fields 3 and 4 of the key dialog.
   */
  public static void buscarVendedor(GuiGenerica gui, String parametro) {
    String cod = LIBRE[9][id];
    String nom = LIBRE[27][id];
    String query = "SELECT codVendedor AS " + cod + ", nomVendedor AS " + nom +
            " FROM Vendedores ORDER BY codVendedor";

    String[] resultado = GuiInterfaces.consultaConResultado(Ventana.frame,
    cx, id, GuiGenerica.BOT_GUI[4][id], TXT_MANT[2][0][id], query,
    ModeloDeDatos.ModeloEntidades[4][1]);

    if (resultado != null && resultado[0] != null) {
      gui.setTextGuiTextField(2, 3, resultado[0]);
      gui.setTextGuiTextField(2, 4, resultado[1]);
    }
  }


  /**
   * Saves the key from the dialog. It first deletes the record for this code and layer, then
   * writes a new one built from the open tab, repaints, and records a change notice. The delete
   * runs before the check below, so pressing save with nothing filled in leaves the key removed
   * and only shows a validation message.
   */
  public static void guardarTeclaDirecta(GuiGenerica gui, int entidad, String codigo) {
    // Elimina la tecla si existía previamente con el mismo número de código
    eliminarTeclaDirecta(gui, entidad, codigo);
    int cantVendedores = 1;
    if (teclaVendedor && multi_vendedor_Report) { cantVendedores = 9; }

    // At least one of PLU number, function choice or seller number must be set. The combo counts
    // only when it is past the empty row 0.
    if (gui.getTextGuiTextField(2,0).length() > 0 || gui.getIndiceCombo(2,0) > 0
            || gui.getTextGuiTextField(2,3).length() > 0) {
      boolean agrega = false;
      String[] campos = new String[6];

      // The caller's entidad is replaced by 12, the key entity, and the layer defaults to 1.
      campos[2] = "1";  entidad = 12;

      // Si no es tecla de vendedor
      if (!teclaVendedor) {
        agrega = true; // Agrega

        // Configura la función aplicada a la tecla
        if (segundaFuncion)  { campos[2] = "2"; }

        // Configura el número PLU
        campos[3] = ModeloEntidades[9][0];
        campos[4] = gui.getTextGuiTextField(2,0);

        // Tab 1 stores entity 99 with the combo row as the value and field 2 as the parameter. Tab
        // 2 stores the seller entity code with the seller number.
        if (gui.obtenerSolapaSeleccionada(2, 0) == 1) {
          campos[3] = "99";
          campos[4] = String.valueOf(gui.getIndiceCombo(2, 0));
          campos[5] = gui.getTextGuiTextField(2, 2);
        }
        else if (gui.obtenerSolapaSeleccionada(2, 0) == 2) {
          campos[3] = ModeloEntidades[4][0];
          campos[4] = gui.getTextGuiTextField(2, 3);
        }
      }

      if(agrega) {
        campos[0] = String.valueOf(equipoSeleccionado);  // Número de equipo
        campos[1] = codigo.toUpperCase();        // Número de tecla

        // The PLU and seller tabs leave the parameter unset, so it is stored as "0".
        if (campos[5] == null)  { campos[5] = "0"; }

        ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, entidad, campos, true, false);
        valorizarColores();

        // Código para generar la novedad
        String[] cod = new String[]{campos[0], String.valueOf(UtlGeneral.convertirHexaToDecimal(codigo)), campos[2]};
        ModeloDeDatos.generarNovedad(cx, 10, 12,cod,"WHERE nroEquipo = "+equipoSeleccionado, false);
        cod = null;
      }
      // Closes the dialog both after saving and when no record was added because the dialog was
      // opened as a seller key.
      gui.dispose();
    }
    else{
      GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, VALIDAR[2][id], null);
    }
  }


  /**
   * Deletes the record for this code on the current layer, repaints the main window and closes the
   * dialog. guardarTeclaDirecta calls it first, so the dialog is already disposed when the save
   * reads its fields.
   */
  public static void eliminarTeclaDirecta(GuiGenerica gui, int entidad, String codigo) {
    int funcion = 1;

    if (segundaFuncion)  { funcion = 2; }

    String sql = "DELETE FROM TeclasDirectas WHERE nroEquipo = "+equipoSeleccionado+" AND codTecla = '"+
            codigo.toUpperCase()+"' AND nroFuncion = "+funcion;
    cx.eliminarSql(sql, false);
    valorizarColores();
    gui.dispose();
  }

 
  
  /**
   * Opens the dialog for one seller button (-1 to -4). It loads the sellers stored in
   * TeclasVendedores for that button's nroTecla range and their names. It shows nine number and
   * name rows in multi-seller mode and one otherwise.
   */
  public static void configurarTeclaVendedor(GuiGenerica gui, int indiceBoton, String codigo) {
    guiTeclas = gui;
    teclaVendedor = true;
    int idxGui = 7;
    String verMultiV1 = nv, verMultiV2 = nv;
    String nroV = "";

    // Verifica los números de tecla a los que se convertirán los botones -1, -2, -3 y -4
    int[] rangoNroTecla = new int[] {indiceBoton*-1, indiceBoton*-1};
    if (multi_vendedor_Report)  {
      nroV = " (1)";
      verMultiV1 = si;
      verMultiV2 = no;
      rangoNroTecla[0] = 1;
      rangoNroTecla[1] = 9;

      if (indiceBoton == -2) { rangoNroTecla[0] = 10;  rangoNroTecla[1] = 18; }
      else if (indiceBoton == -3) { rangoNroTecla[0] = 19;  rangoNroTecla[1] = 27; }
      else if (indiceBoton == -4) { rangoNroTecla[0] = 28;  rangoNroTecla[1] = 36; }
    }
    
    // The suffix only shapes the dialog title: +A for -1 up to +D for -4.
    String letra = "+A";
    if (indiceBoton == -2)   { letra = "+B"; }
    else if (indiceBoton == -3)   { letra = "+C"; }
    else if (indiceBoton == -4)   { letra = "+D"; }

    equipoSeleccionado = Integer.parseInt(Equipos.equiposPorDsc[gui.getIndiceCombo(2,0)][0]);
    String[] nroVendedor = new String[9];
    String[] nomVendedor = new String[9];
    String sql = "SELECT * FROM TeclasVendedores WHERE nroEquipo = "+equipoSeleccionado+
      " AND nroTecla >= "+rangoNroTecla[0]+" AND nroTecla <= "+rangoNroTecla[1]+" ORDER BY nroTecla";
    Object[][] datoTecla = cx.obtenerFilasQuery(sql, false);

    // Relies on the row array having a null entry after the last row; the loop stops there.
    for (int idx = 0; datoTecla != null && datoTecla[idx] != null; idx++){
      int idxVendedor = Integer.parseInt((String)datoTecla[idx][1]);
      if (multi_vendedor_Report) {
        // Maps nroTecla back to its position 1–9 within the button. Trace: 21 is the third slot of
        // the -3 range (19–27), so it goes to position 3. Values 1–9 match no case and keep their
        // value.
        switch (idxVendedor)  {
          case 10: case 19: case 28: idxVendedor = 1; break;
          case 11: case 20: case 29: idxVendedor = 2; break;
          case 12: case 21: case 30: idxVendedor = 3; break;
          case 13: case 22: case 31: idxVendedor = 4; break;
          case 14: case 23: case 32: idxVendedor = 5; break;
          case 15: case 24: case 33: idxVendedor = 6; break;
          case 16: case 25: case 34: idxVendedor = 7; break;
          case 17: case 26: case 35: idxVendedor = 8; break;
          case 18: case 27: case 36: idxVendedor = 9; break;             
        } //fin switch
      }
      else  { idxVendedor = 1; }

      // Column 2 of TeclasVendedores is the seller code and column 1 the nroTecla.
      nroVendedor[idxVendedor - 1] = (String)datoTecla[idx][2];

      sql = "SELECT codVendedor, nomVendedor FROM Vendedores WHERE codVendedor = "+nroVendedor[idxVendedor - 1];
      Object[] datoVendedor = cx.obtenerFilaQuery(sql, false);

      if (datoVendedor != null && datoVendedor[0] != null) {
        nomVendedor[idxVendedor - 1] = (String)datoVendedor[1];
      }
    } // fin for
    
    
    String titulo = TXT_MANT[idxGui][3][id]+letra;
    
    // Estructura de tipos
    int[][] tipos = new int[4][];
    tipos[0] = new int[1];
    tipos[1] = new int[1];
    // Label, number and name types for each of nine sellers, then the closing 0.
    tipos[2] = new int[]{1, 3, 2, 1, 3, 2, 1, 3, 2, 1, 3, 2, 1, 3, 2, 1, 3, 2,
                         1, 3, 2, 1, 3, 2, 1, 3, 2, 0};
    tipos[3] = new int[1];

    // Matriz de componentes de la pantalla
    String[][][] paneles = new String[4][][];
    // Only the first seller row is always visible. Rows 2–9 use the multi-seller flags, so they
    // are hidden (nv) when multi-seller mode is off.
    paneles[2] = new String[][] { // Vendedores
     {"0","0","1","1", si, TXT_MANT[idxGui][8][id]+nroV},
     {"1","0","1","1", si, nroVendedor[0], TTT_MANT[idxGui][4][id]+nroV, ModeloDatos[4][0][2],"001","999"},
     {"2","0","1","1", no, nomVendedor[0], TTT_MANT[idxGui][5][id]+nroV, ModeloDatos[4][1][2]},
     
     {"0","1","1","1", verMultiV1, TXT_MANT[idxGui][8][id]+" (2)"},
     {"1","1","1","1", verMultiV1, nroVendedor[1], TTT_MANT[idxGui][4][id]+" (2)", ModeloDatos[4][0][2],"001","999"},
     {"2","1","1","1", verMultiV2, nomVendedor[1], TTT_MANT[idxGui][5][id]+" (2)", ModeloDatos[4][1][2]},
     
     {"0","2","1","1", verMultiV1, TXT_MANT[idxGui][8][id]+" (3)"},
     {"1","2","1","1", verMultiV1, nroVendedor[2], TTT_MANT[idxGui][4][id]+" (3)", ModeloDatos[4][0][2],"001","999"},
     {"2","2","1","1", verMultiV2, nomVendedor[2], TTT_MANT[idxGui][5][id]+" (3)", ModeloDatos[4][1][2]},
     
     {"0","3","1","1", verMultiV1, TXT_MANT[idxGui][8][id]+" (4)"},
     {"1","3","1","1", verMultiV1, nroVendedor[3], TTT_MANT[idxGui][4][id]+" (4)", ModeloDatos[4][0][2],"001","999"},
     {"2","3","1","1", verMultiV2, nomVendedor[3], TTT_MANT[idxGui][5][id]+" (4)", ModeloDatos[4][1][2]},
     
     {"0","4","1","1", verMultiV1, TXT_MANT[idxGui][8][id]+" (5)"},
     {"1","4","1","1", verMultiV1, nroVendedor[4], TTT_MANT[idxGui][4][id]+" (5)", ModeloDatos[4][0][2],"001","999"},
     {"2","4","1","1", verMultiV2, nomVendedor[4], TTT_MANT[idxGui][5][id]+" (5)", ModeloDatos[4][1][2]},
     
     {"0","5","1","1", verMultiV1, TXT_MANT[idxGui][8][id]+" (6)"},
     {"1","5","1","1", verMultiV1, nroVendedor[5], TTT_MANT[idxGui][4][id]+" (6)", ModeloDatos[4][0][2],"001","999"},
     {"2","5","1","1", verMultiV2, nomVendedor[5], TTT_MANT[idxGui][5][id]+" (6)", ModeloDatos[4][1][2]},
     
     {"0","6","1","1", verMultiV1, TXT_MANT[idxGui][8][id]+" (7)"},
     {"1","6","1","1", verMultiV1, nroVendedor[6], TTT_MANT[idxGui][4][id]+" (7)", ModeloDatos[4][0][2],"001","999"},
     {"2","6","1","1", verMultiV2, nomVendedor[6], TTT_MANT[idxGui][5][id]+" (7)", ModeloDatos[4][1][2]},
     
     {"0","7","1","1", verMultiV1, TXT_MANT[idxGui][8][id]+" (8)"},
     {"1","7","1","1", verMultiV1, nroVendedor[7], TTT_MANT[idxGui][4][id]+" (8)", ModeloDatos[4][0][2],"001","999"},
     {"2","7","1","1", verMultiV2, nomVendedor[7], TTT_MANT[idxGui][5][id]+" (8)", ModeloDatos[4][1][2]},
     
     {"0","8","1","1", verMultiV1, TXT_MANT[idxGui][8][id]+" (9)"},
     {"1","8","1","1", verMultiV1, nroVendedor[8], TTT_MANT[idxGui][4][id]+" (9)", ModeloDatos[4][0][2],"001","999"},
     {"2","8","1","1", verMultiV2, nomVendedor[8], TTT_MANT[idxGui][5][id]+" (9)", ModeloDatos[4][1][2]}
    };

    // Matriz de acciones globales sobre los paneles
    String[][][] acciones = new String[5][][];
    // Entries line up with the 18 text fields. Each even number field passes its own index, so
    // mostrarDatosTeclaDirecta knows where to read and where to write the name; the name fields
    // get null.
    acciones[2] = new String[][]{
      {"lormeRix.TeclasDirectas", "mostrarDatosTeclaDirecta","0"},
      null,
      {"lormeRix.TeclasDirectas", "mostrarDatosTeclaDirecta","2"},
      null,
      {"lormeRix.TeclasDirectas", "mostrarDatosTeclaDirecta","4"},
      null,
      {"lormeRix.TeclasDirectas", "mostrarDatosTeclaDirecta","6"},
      null,
      {"lormeRix.TeclasDirectas", "mostrarDatosTeclaDirecta","8"},
      null,
      {"lormeRix.TeclasDirectas", "mostrarDatosTeclaDirecta","10"},
      null,
      {"lormeRix.TeclasDirectas", "mostrarDatosTeclaDirecta","12"},
      null,
      {"lormeRix.TeclasDirectas", "mostrarDatosTeclaDirecta","14"},
      null,
      {"lormeRix.TeclasDirectas", "mostrarDatosTeclaDirecta","16"},
      null
    };
    // Matriz de acciones por cada uno de los botones
    acciones[4] = new String[][]{
      {"lormeRix.TeclasDirectas", "guardarTeclaVendedor",codigo},
      {"lormeRix.TeclasDirectas", "eliminarTeclaVendedor",codigo},
      {"lormeRixMantenimiento", "cancelarGenerico",""},
      null,
      null
    };

    // Matriz de personalización
    String cantClaves = "1";
    String[] opcGen = new String[] {
      titulo, String.valueOf(6), String.valueOf(9), cantClaves,
      "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ConfigurarTeclaVendedor_"+id+".html"
    };

    // Ventana
    new GuiGenerica(Ventana.frame, id, tipos, paneles, null, acciones, opcGen);
  }

  
   /**
    * Saves the sellers of one button. It first deletes all slots of the button, then inserts one
    * TeclasVendedores row for each number field holding digits. It writes no change notice. Codes
    * that are not "17", "11", "B" or "5" are saved with nroTecla 0.
    */
   public static void guardarTeclaVendedor(GuiGenerica gui, int entidad, String codigo) {
    // Elimina la tecla si existía previamente con el mismo número de código
    eliminarTeclaVendedor(gui, entidad, codigo);
    int cantVendedores = 1;
    if (multi_vendedor_Report) { cantVendedores = 9; }

    for (int idx = 0; idx < cantVendedores; idx ++) { 
      // Number fields sit at even indices 0, 2, …, 16, as in configurarTeclaVendedor.
      String nroVendedor = gui.getTextGuiTextField(2, idx * 2);
      if (nroVendedor.length() > 0 && esNumero(nroVendedor)) {
        int nroTecla = 0;
        // The four codes are the seller keypad codes from verificarEstadoTeclas. In multi-seller
        // mode the offsets give each button nine slots. Trace: button "11" with its third field
        // (idx 2) gives nroTecla 12, which configurarTeclaVendedor maps back to position 3.
        if (codigo.equals("17")) {
          nroTecla = 1;
          if (multi_vendedor_Report) { nroTecla = idx + 1; }
        }
        else if (codigo.equals("11")) {
          nroTecla = 2;
          if (multi_vendedor_Report) { nroTecla = idx + 10; }
        }
        else if (codigo.equals("B")) {
          nroTecla = 3;
          if (multi_vendedor_Report) { nroTecla = idx + 19; }
        }
        else if (codigo.equals("5")) {
          nroTecla = 4;
          if (multi_vendedor_Report) { nroTecla = idx + 28; }
        }
        
        String qInsert = "INSERT INTO TeclasVendedores VALUES ("+equipoSeleccionado+", "+nroTecla+", "+nroVendedor+")";
        cx.insertarSql(qInsert, false);
        // The main window is repainted after every inserted row.
        valorizarColores();
      }
    }
    gui.dispose();
   }

   
  /**
   * Deletes every nroTecla slot of the button, whatever its field currently holds. It uses the
   * same code-to-number mapping as guardarTeclaVendedor.
   */
  public static void eliminarTeclaVendedor(GuiGenerica gui, int entidad, String codigo) {
    int cantVendedores = 1;

    // Without multi-seller mode only slot idx 0 is handled, which maps to nroTecla 1–4.
    if (multi_vendedor_Report) { cantVendedores = 9; }
    
    for(int idx = 0; idx < cantVendedores; idx ++){
      String nroVendedor = gui.getTextGuiTextField(2, idx * 2);
      if(nroVendedor != null){
        int nroTecla = 0;
        if(codigo.equals("17"))   {
          nroTecla = 1;
          if (multi_vendedor_Report)   { nroTecla = idx + 1; }
        }
        else if(codigo.equals("11"))  {
          nroTecla = 2;
          if(multi_vendedor_Report)   { nroTecla = idx + 10; }
        }
        else if(codigo.equals("B"))   {
          nroTecla = 3;
          if(multi_vendedor_Report)   { nroTecla = idx + 19; }
        }
        else if(codigo.equals("5"))   {
          nroTecla = 4;
          if(multi_vendedor_Report)   { nroTecla = idx + 28; }
        }

        String sql = "DELETE FROM TeclasVendedores WHERE nroEquipo = "+equipoSeleccionado+" AND nroTecla = "+nroTecla;
        cx.eliminarSql(sql, false);
      } 
    } 
    // When guardarTeclaVendedor calls this first, the dialog is already disposed before the save
    // reads its fields.
    gui.dispose();
  }

  
  
  
  /**
   * Actions for CF keys, picked by id for the language. For most rows the stored entity code is
   * the row plus one, as guardarTeclaCR saves it. Rows 42, 45 and 46 are stored as 49, 47 and 50
   * instead, and configurarTeclaCR maps those three back.
   */
  public static final String[][] COMBO_ACCIONES_CR = new String[][] {
    {" ",                         " ",                      " "},
    {"PLU (articulo)",            "PLU",                      "PLU (artigo)"},
    {"Balanza",                   "Scale",                    "Balança"},
    {"Borrar",                    "Clear",                    "Apagar"},
    {"Cajero",                    "Cashier",                  "Caixa"},
    {"Cálculo inverso",           "Inverse calculation",      "Cálculo invertido"},
    {"Cancelar",                  "Cancel",                   "Cancelar"},
    {"Consulta",                  "Query",                    "Consulta"},
    {"Corrección de error",       "EC",                       "Correção de erro"},
    {"Departamento",              "Department",               "Departamento"},
    {"Descuento",                 "DSNT",                     "Desconto"},
    {"Envase",                    "Bottle",                   "Embalagem"},
    {"Estacionamiento: Entrada",  "Park in",                  "Estacionamento: Entrada"},
    {"Estacionamiento: Salida",   "Park out",                 "Estacionamento: Saída"},
    {"Ingreso dinero",            "Income",                   "Inserir dinheiro"},
    {"Macro",                     "Macro",                    "Macro"},
    {"Medio de pago",             "Paymant",                  "Meio de pagamento"},
    {"Menú anulación",            "Cancel/option menu",       "Menu de anulação"},
    {"Mozo",                      "Waiter",                   "Garçom"},
    {"Multiplicación",            "Product",                  "Multiplicação"},
    {"No venta",                  "NS",                       "Sem venda"},
    {"Número 0",                  "Number 0",                 "Número 0"},
    {"Número 1",                  "Number 1",                 "Número 1"},
    {"Número 2",                  "Number 2",                 "Número 2"},
    {"Número 3",                  "Number 3",                 "Número 3"},
    {"Número 4",                  "Number 4",                 "Número 4"},
    {"Número 5",                  "Number 5",                 "Número 5"},
    {"Número 6",                  "Number 6",                 "Número 6"},
    {"Número 7",                  "Number 7",                 "Número 7"},
    {"Número 8",                  "Number 8",                 "Número 8"},
    {"Número 9",                  "Number 9",                 "Número 9"},
    {"Número 00",                 "Number 00",                "Número 00"},
    {"Número 000",                "Number 000",               "Número 000"},
    {"Número 0000",               "Number 0000",              "Número 0000"},
    {"Precio B",                  "Price B",                  "Preço B"},
    {"Punto decimal",             "Decimal point",            "Ponto decimal"},
    {"Recargo",                   "Recharge",                 "Sobretaxa"},
    {"Retiro de dinero",          "PO",                       "Retirada de dinheiro"},
    {"Retorno",                   "RTN",                      "Retornar"},
    {"Subtotal",                  "Subtotal",                 "Subtotal"},
    {"Suspender",                 "Suspend",                  "Suspender"},
    {"Turno",                     "Shift",                    "Turno"},
    {"Solicitar datos del cliente",  "Request customer data",  "Solicitar dados do cliente"},
    {"Forzar PC",                 "PC",                       "Forçar PC"},
    {"Abrir nota crédito",        "NC",                       "Abrir nota de crédito"},
    {"Reimprimir último ticket",  "Reprint last ticket",      "Reimpressão do último bilhete"},
    {"Reimprimir ticket",             "Reprint ticket",            "Bilhete de reimpressão"},
  };
 
  
  /**
   * Opens the action dialog for a CF key, reading only the layer-1 record of that code. Buttons 0,
   * 1, 7–10 and 65 open nothing. The stored entity code picks the preselected action and column 4
   * fills the value field.
   */
  public static void configurarTeclaCR(GuiGenerica gui, int indiceBoton, String codigo) {
    guiTeclas = gui;
    if(indiceBoton != 0 && indiceBoton != 1 && indiceBoton !=7 && indiceBoton != 8  && indiceBoton != 9 && 
      indiceBoton != 10 && indiceBoton != 65)
    {
      Object[][][] objRelacionados = new Object[1][1][COMBO_ACCIONES_CR.length];
      for(int i=0;i<COMBO_ACCIONES_CR.length;i++){
        objRelacionados[0][0][i] = COMBO_ACCIONES_CR[i][id];
      }

      equipoSeleccionado = Integer.parseInt(Equipos.equiposPorDsc[gui.getIndiceCombo(2,0)][0]);
      String valor = "";
      String idxValor = "0";
      String sql = "SELECT * FROM TeclasDirectas WHERE nroEquipo = "+equipoSeleccionado+" AND codTecla = '"+
              codigo.toUpperCase()+"' AND nroFuncion = 1";
      Object[] datoTecla = cx.obtenerFilaQuery(sql, false);

      if(datoTecla != null && datoTecla[0] != null){
        // Reverse of guardarTeclaCR. Trace: "Subtotal" (row 39) is stored as 40 and shown again at
        // 40 - 1 = 39, while a stored 49 goes back to row 42.
        if(Integer.parseInt((String)datoTecla[3]) == 49)// Solicitar datos del cliente
          idxValor = "42";
        else if(Integer.parseInt((String)datoTecla[3]) == 47)// Reimprimir último ticket
          idxValor = "45";
        else if(Integer.parseInt((String)datoTecla[3]) == 50)// Reimprimir ticket
          idxValor = "46";
        else
          idxValor = String.valueOf(Integer.parseInt((String)datoTecla[3]) - 1);
        valor = (String)datoTecla[4];
      }

      int idxGui = 7;
      String titulo = TXT_MANT[idxGui][3][id]+indiceBoton;
      
      // Estructura de tipos
      int[][] tipos = new int[4][];
      tipos[0] = new int[1];
      tipos[1] = new int[1];
      // Label and action combo, then label and value field, then the closing 0.
      tipos[2] = new int[]{1, 7, 1, 2, 0};
      tipos[3] = new int[1];
      // Matriz de componentes de la pantalla
      String[][][] paneles = new String[4][][];
      paneles[2] = new String[][] { // Acción
       {"0","0","1","1", si, TXT_MANT[idxGui][18][id]},
       {"1","0","1","1", si, COMBO_ACCIONES_CR[Integer.parseInt(idxValor)][id], TTT_MANT[idxGui][9][id]},
       // Valor
       {"0","1","1","1", si, TXT_MANT[idxGui][19][id]},
       {"1","1","1","1", si, valor, TTT_MANT[idxGui][10][id], "14"},
      };

      // Matriz de acciones globales sobre los paneles
      String[][][] acciones = new String[5][][];
      // Matriz de acciones por cada uno de los botones
      acciones[4] = new String[][]{
        {"lormeRix.TeclasDirectas", "guardarTeclaCR",codigo},
        {"lormeRix.TeclasDirectas", "eliminarTeclaCR",codigo},
        {"lormeRixMantenimiento", "cancelarGenerico",""},
        null
      };

      // Matriz de personalización
      String cantClaves = "1";
      String[] opcGen = new String[] {
        titulo, String.valueOf(6), String.valueOf(9), cantClaves,
        "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_HACER_"+id+".html"
      };

      // Ventana
      new GuiGenerica(Ventana.frame, id, tipos, paneles, objRelacionados, acciones, opcGen);
    }
  }
        
  
  /**
   * Actions for LEGA keys. Rows 45–53 are empty placeholders, so "Menu Funciones" is row 55. The
   * table lacks the three labels that guardarTeclaCR handles specially, so every LEGA action is
   * stored as its combo index plus one.
   */
  public static final String[][] COMBO_ACCIONES_LEGA = new String[][] {
    {" ",                         " ",                      " "},
    {"PLU (articulo)",            "PLU",                      "PLU (artigo)"},
    {"Balanza",                   "Scale",                    "Balança"},
    {"Borrar",                    "Clear",                    "Apagar"},
    {"Cajero",                    "Cashier",                  "Caixa"},
    {"Cálculo inverso",           "Inverse calculation",      "Cálculo invertido"},
    {"Cancelar",                  "Cancel",                   "Cancelar"},
    {"Consulta",                  "Query",                    "Consulta"},
    {"Corrección de error",       "EC",                       "Correção de erro"},
    {"Departamento",              "Department",               "Departamento"},
    {"Descuento",                 "DSNT",                     "Desconto"},
    {"Envase",                    "Bottle",                   "Embalagem"},
    {"Estacionamiento: Entrada",  "Park in",                  "Estacionamento: Entrada"},
    {"Estacionamiento: Salida",   "Park out",                 "Estacionamento: Saída"},
    {"Ingreso dinero",            "Income",                   "Inserir dinheiro"},
    {"Macro",                     "Macro",                    "Macro"},
    {"Medio de pago",             "Paymant",                  "Meio de pagamento"},
    {"Menú anulación",            "Cancel/option menu",       "Menu de anulação"},
    {"Mozo",                      "Waiter",                   "Garçom"},
    {"Multiplicación",            "Product",                  "Multiplicação"},
    {"No venta",                  "NS",                       "Sem venda"},
    {"Número 0",                  "Number 0",                 "Número 0"},
    {"Número 1",                  "Number 1",                 "Número 1"},
    {"Número 2",                  "Number 2",                 "Número 2"},
    {"Número 3",                  "Number 3",                 "Número 3"},
    {"Número 4",                  "Number 4",                 "Número 4"},
    {"Número 5",                  "Number 5",                 "Número 5"},
    {"Número 6",                  "Number 6",                 "Número 6"},
    {"Número 7",                  "Number 7",                 "Número 7"},
    {"Número 8",                  "Number 8",                 "Número 8"},
    {"Número 9",                  "Number 9",                 "Número 9"},
    {"Número 00",                 "Number 00",                "Número 00"},
    {"Número 000",                "Number 000",               "Número 000"},
    {"Número 0000",               "Number 0000",              "Número 0000"},
    {"Precio B",                  "Price B",                  "Preço B"},
    {"Punto decimal",             "Decimal point",            "Ponto decimal"},
    {"Recargo",                   "Recharge",                 "Sobretaxa"},
    {"Retiro de dinero",          "PO",                       "Retirada de dinheiro"},
    {"Retorno",                   "RTN",                      "Retornar"},
    {"Subtotal",                  "Subtotal",                 "Subtotal"},
    {"Suspender",                 "Suspend",                  "Suspender"},
    {"Turno",                     "Shift",                    "Turno"},
    {"Solicitar RUC",             "RUC",                      "Solicitar RUC"},
    {"Forzar PC",                 "PC",                       "Forçar PC"},
    {"Abrir nota crédito",        "NC",                       "Abrir nota de crédito"},
    {"",                          "",                         ""},
    {"",                          "",                         ""},
    {"",                          "",                         ""},
    {"",                          "",                         ""},
    {"",                          "",                         ""},
    {"",                          "",                         ""},
    {"",                          "",                         ""},
    {"",                          "",                         ""},
    {"",                          "",                         ""},
    {"Menu Funciones",            "Function Menu",            "Menu Funções"},
  };
  
  /**
   * Opens the action dialog for a LEGA key. Buttons 0 and 5–8 open nothing. It saves and deletes
   * through guardarTeclaCR and eliminarTeclaCR, so LEGA keys are also kept on layer 1 only.
   */
  public static void configurarTeclaLEGA(GuiGenerica gui, int indiceBoton, String codigo) {
    guiTeclas = gui;
    if(indiceBoton != 0 && indiceBoton != 5 && indiceBoton !=6 && indiceBoton != 7  && indiceBoton != 8)
    {
      Object[][][] objRelacionados = new Object[1][1][COMBO_ACCIONES_LEGA.length];

      for(int i=0;i<COMBO_ACCIONES_LEGA.length;i++){
        // When i reaches 45 it jumps to 54, so combo positions 45–53 stay null and only rows 54
        // and 55 follow.
        if(i==45)
          i += 9;
        objRelacionados[0][0][i] = COMBO_ACCIONES_LEGA[i][id];
      }//fin for

      equipoSeleccionado = Integer.parseInt(Equipos.equiposPorDsc[gui.getIndiceCombo(2,0)][0]);
      String valor = "";
      String idxValor = "0";
      String sql = "SELECT * FROM TeclasDirectas WHERE nroEquipo = "+equipoSeleccionado+" AND codTecla = '"+
              codigo.toUpperCase()+"' AND nroFuncion = 1";
      Object[] datoTecla = cx.obtenerFilaQuery(sql, false);

      if(datoTecla != null && datoTecla[0] != null){
        // A plain minus one, with none of the CF exceptions. Trace: a stored 56 preselects row 55,
        // "Menu Funciones".
        idxValor = String.valueOf(Integer.parseInt((String)datoTecla[3]) - 1);
        valor = (String)datoTecla[4];
      }

      int idxGui = 7;
      String titulo = TXT_MANT[idxGui][3][id]+indiceBoton;
      
      // Estructura de tipos
      int[][] tipos = new int[4][];
      tipos[0] = new int[1];
      tipos[1] = new int[1];
      tipos[2] = new int[]{1, 7, 1, 2, 0};
      tipos[3] = new int[1];

      // Matriz de componentes de la pantalla
      String[][][] paneles = new String[4][][];
      paneles[2] = new String[][] { // Acción
       {"0","0","1","1", si, TXT_MANT[idxGui][18][id]},
       {"1","0","1","1", si, COMBO_ACCIONES_LEGA[Integer.parseInt(idxValor)][id], TTT_MANT[idxGui][9][id]},
       // Valor
       {"0","1","1","1", si, TXT_MANT[idxGui][19][id]},
       {"1","1","1","1", si, valor, TTT_MANT[idxGui][10][id], "14"},
      };

      // Matriz de acciones globales sobre los paneles
      String[][][] acciones = new String[5][][];

      // Matriz de acciones por cada uno de los botones
      acciones[4] = new String[][]{
        {"lormeRix.TeclasDirectas", "guardarTeclaCR",codigo},
        {"lormeRix.TeclasDirectas", "eliminarTeclaCR",codigo},
        {"lormeRixMantenimiento", "cancelarGenerico",""},
        null
      };

      // Matriz de personalización
      String cantClaves = "1";
      String[] opcGen = new String[] {
        titulo, String.valueOf(6), String.valueOf(9), cantClaves,
        "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_HACER_"+id+".html"
      };

      // Ventana
      new GuiGenerica(Ventana.frame, id, tipos, paneles, objRelacionados, acciones, opcGen);
    }//fin if
  }//fin configurarTeclaLEGA

  
  
  
  /**
   * Stores a CF or LEGA key on layer 1: equipment, upper-cased code, action code and value, with
   * parameter "0". It then repaints and records a change notice. The action is found by comparing
   * the combo text with the three special labels in every language. Any other choice stores its
   * index plus one.
   */
  public static void guardarTeclaCR(GuiGenerica gui, int entidad, String codigo)   {
    String[] campos = new String[6];
    campos[0] = String.valueOf(equipoSeleccionado);  // Número de equipo
    campos[1] = codigo.toUpperCase();        // Número de tecla
    campos[2] = "1";
    
    if(gui.getStringCombo(2, 0).equalsIgnoreCase("Solicitar datos del cliente") || 
       gui.getStringCombo(2, 0).equalsIgnoreCase("Request customer data") ||
       gui.getStringCombo(2, 0).equalsIgnoreCase("Solicitar dados do cliente"))
    { 
      campos[3] = "49";  // 49 Solicitar datos del cliente
    }
    else if(gui.getStringCombo(2, 0).equalsIgnoreCase("Reimprimir último ticket") || 
            gui.getStringCombo(2, 0).equalsIgnoreCase("Reprint last ticket") || 
            gui.getStringCombo(2, 0).equalsIgnoreCase("Reimpressão do último bilhete"))
    {
      campos[3] = "47";  // 47 Reimprimir último ticket
    }
    else if(gui.getStringCombo(2, 0).equalsIgnoreCase("Reimprimir ticket") || 
            gui.getStringCombo(2, 0).equalsIgnoreCase("Reprint ticket") || 
            gui.getStringCombo(2, 0).equalsIgnoreCase("Bilhete de reimpressão"))
    {
      campos[3] = "50";  // 50 Reimprimir ticket
    }
    else {
      campos[3] = String.valueOf(gui.getIndiceCombo(2,0)+1);
    }
    campos[4] = gui.getTextGuiTextField(2, 0);
    campos[5] = "0";
    
    // Saved as entity 12; unlike guardarTeclaDirecta, nothing is deleted first.
    ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 12, campos, true, false);
    valorizarColores();

    // Código para generar la novedad
    String[] cod = new String[]{campos[0], ModeloDeDatos.pasarDeLetraAnumero(codigo.substring(0,1))+codigo.substring(1,codigo.length()), campos[2]};
    ModeloDeDatos.generarNovedad(cx, 10, 12, cod, "WHERE nroEquipo = "+equipoSeleccionado, false);
    cod = null;
    campos = null;
    gui.dispose();
  }

  
   /**
    * CF and LEGA keys live only on layer 1, so the layer is fixed whatever the checkbox says.
    */
   public static void eliminarTeclaCR(GuiGenerica gui, int entidad, String codigo) {
    int funcion = 1;

    String sql = "DELETE FROM TeclasDirectas WHERE nroEquipo = "+equipoSeleccionado+" AND codTecla = '"+
            codigo.toUpperCase()+"' AND nroFuncion = "+funcion;
    cx.eliminarSql(sql, false);
    valorizarColores();
    gui.dispose();
  }

   
   

  /**
   * Offers the other equipment whose model belongs to the same group as the selected one, as a
   * tick list, and hands the choice to aceptarCopiarTeclas. Groups: the 4000/3600 family, the VB
   * family and the 3300P family. Any other model lists only equipment of exactly the same model.
   * The current equipment is left out of the list by its nroEquipo.
   */
  public static void copiarTeclas(GuiGenerica gui, String alfa) {
    Object[][][] objRelacionados = new Object[2][Equipos.cantEquipos][2];

    String modelo1 = Equipos.equiposPorDsc[gui.getIndiceCombo(2,0)][2];
    String modelo2 = "", modelo3 = "", modelo4 = "", modelo5 = "";
    
    // Unused slots stay "", so the extra OR terms in the query match nothing.
    if      (modelo1.equalsIgnoreCase("4000"))   { modelo2 = "3600";  modelo3 = "3600A"; modelo4 = "4000LCD"; modelo5 = "4000LED";  }
    else if (modelo1.equalsIgnoreCase("3600"))   { modelo2 = "4000";  modelo3 = "3600A"; modelo4 = "4000LCD"; modelo5 = "4000LED";  }
    else if (modelo1.equalsIgnoreCase("3600A"))  { modelo2 = "4000";  modelo3 = "3600";  modelo4 = "4000LCD"; modelo5 = "4000LED";  }
    else if (modelo1.equalsIgnoreCase("4000LCD")){ modelo2 = "4000";  modelo3 = "3600";  modelo4 = "3600A";   modelo5 = "4000LED";  }
    else if (modelo1.equalsIgnoreCase("4000LED")){ modelo2 = "4000";  modelo3 = "3600";  modelo4 = "4000LCD"; modelo5 = "3600A";  }
    else if (modelo1.equalsIgnoreCase("4000VB")) { modelo2 = "3600VB";  modelo3 = "3600AVB"; }
    else if (modelo1.equalsIgnoreCase("3600VB")) { modelo2 = "4000VB";  modelo3 = "3600AVB"; }
    else if (modelo1.equalsIgnoreCase("3600AVB")){ modelo2 = "4000VB";  modelo3 = "3600VB";  }
    else if (modelo1.equalsIgnoreCase("3300PPI")){ modelo2 = "3300P";  modelo3 = "3300PPIT";  }
    else if (modelo1.equalsIgnoreCase("3300P")){ modelo2 = "3300PPI";  modelo3 = "3300PPIT";  }
    else if (modelo1.equalsIgnoreCase("3300PPIT")){ modelo2 = "3300PPI";  modelo3 = "3300P";  }
 
    String query = "SELECT dscEquipo FROM Equipos WHERE (modelo = '"+modelo1+"' OR modelo = '"
            +modelo2+"' OR modelo = '"+modelo3+"' OR modelo = '"+modelo4+"' OR modelo = '"+
            modelo5+"') AND nroEquipo <> '"+Equipos.equiposPorDsc[gui.getIndiceCombo(2, 0)][0]+"'";
    Object[] eq = cx.obtenerColumnaQuery(query, "Equipos", false, false);
    String[] equipos = UtlGeneral.convertirObjToString(eq);

    // Any exception, such as a null name, stops filling and keeps the rows already added.
    try {
      for (int i = 0; i < equipos.length; i++) {
        if (equipos[i].length() > 0) {
          objRelacionados[0][i][0] = equipos[i];
          objRelacionados[0][i][1] = new Boolean(false);
        }
      }
    }
    catch (Exception ex) { }

    objRelacionados[1][0][0] = "false";
    objRelacionados[1][0][1] = "true";

    int idxGui = 7;
    // Estructura de tipos
    int[][] tipos = new int[4][];
    tipos[0] = new int[1];
    tipos[1] = new int[1];
    tipos[2] = new int[]{1,8,0};
    tipos[3] = new int[1];

    // Matriz de componentes de la pantalla
    String[][][] paneles = new String[4][][];
    // A bold label with the source equipment description, then the tick table with its two
    // headings.
    paneles[2] = new String[][] { {"0","0","1","1", si, TXT_MANT[idxGui][12][id]+Equipos.equiposPorDsc[gui.getIndiceCombo(2,0)][1]+
                                   TXT_MANT[idxGui][13][id], null, "BOLD", null},
     {"0","1","1","1", si, "500","150","100",TXT_MANT[idxGui][14][id],TXT_MANT[idxGui][15][id], null, "380", "100", null},
    };
    // Matriz de acciones globales sobre los paneles
    String[][][] acciones = new String[5][][];
    // Matriz de acciones en todos los botones de paneles
    acciones[4] = new String[][]{
      {"lormeRix.TeclasDirectas", "aceptarCopiarTeclas", ""},
      null
    };

    // Matriz de personalización
    String[] opcGen = new String[] {
      TXT_MANT[idxGui][11][id], String.valueOf(3), String.valueOf(12), "0",
      "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_CopiarTeclas_"+id+".HTML"
    };

    // Ventana
    new GuiGenerica(Ventana.frame, id, tipos, paneles, objRelacionados, acciones, opcGen);
  }
  
  
  
  /**
   * For each checked target, this overwrites every direct key and seller key with those of
   * equipmentSeleccionado. Each copied key gets a change notice keyed by its code parsed as hex,
   * or by letter and row for CF/LEGA keys, as in guardarTeclaCR.
   */
  public static void aceptarCopiarTeclas(GuiGenerica gui, int entidad, String parametro){
    String[] campo = new String[6];
    // The source is equipoSeleccionado, which the combo and key handlers keep in step with the
    // combo used by copiarTeclas.
    String modelo = Equipos.obtenerModeloPorNumeroDeEquipo(equipoSeleccionado);
    // Only 6000 and 6000B use letter codes, which decides how the notice key is built below.
    boolean teclasCR = modelo.equals("6000") || modelo.equals("6000B");

    for(int i=0;i<Equipos.cantEquipos;i++){
      // Takes only rows with a non-empty name whose tick cell reads "true".
      if(gui.getValorCelda(i, 0, 2, 0) != null && gui.getValorCelda(i, 0, 2, 0).length() > 0 &&
         gui.getValorCelda(i, 1, 2, 0) != null && gui.getValorCelda(i, 1, 2, 0).equals("true")){
        // Single quotes in the description are doubled so the SQL string literal stays intact.
        String sql = "SELECT nroEquipo FROM Equipos WHERE dscEquipo = '"+gui.getValorCelda(i, 0, 2, 0).replace("'", "''")+"'";
        Object[] datoEquipo = cx.obtenerFilaQuery(sql, false);
        campo[0] = (String)datoEquipo[0];

        // The target's keys are deleted before copying, so it ends up with exactly the source's
        // keys.
        sql = "DELETE FROM TeclasDirectas WHERE nroEquipo = "+campo[0];
        cx.eliminarSql(sql, false);

        Object[][] dato = cx.obtenerFilasQuery("SELECT * FROM TeclasDirectas WHERE nroEquipo = "+
                equipoSeleccionado, false);

        int fila = 0;
        for (fila = 0; dato[fila] != null; fila++){
          // Copies code, layer, entity, value and parameter; campo[0] keeps the target's number.
          for (int idx = 1; idx < 6; idx++) {
            campo[idx] = (String)dato[fila][idx];
          }
          ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, entidad, campo, true, false);

          // Código para generar la novedad
          String nroCod = teclasCR ? ModeloDeDatos.pasarDeLetraAnumero(campo[1].substring(0,1))+campo[1].substring(1,campo[1].length())
                                   : String.valueOf(Integer.parseInt(campo[1],16));
          String[] cod = new String[]{campo[0], nroCod, campo[2]};
          ModeloDeDatos.generarNovedad(cx, 10, 12, cod, "WHERE nroEquipo = "+campo[0], false);
          cod = null;
        } //fin for

        // Seller keys are copied the same way: wipe the target, then insert the source's nroTecla
        // and seller pairs, with no change notice.
        sql = "DELETE FROM TeclasVendedores WHERE nroEquipo = "+campo[0];
        cx.eliminarSql(sql, false);

        dato = cx.obtenerFilasQuery("SELECT * FROM TeclasVendedores WHERE nroEquipo = "+
                equipoSeleccionado, false);
        for (fila = 0; dato[fila] != null; fila++) {
          for (int idx = 1; idx < 3; idx++) {
            campo[idx] = (String)dato[fila][idx];
          }
          sql = "INSERT INTO TeclasVendedores VALUES("+ campo[0] +", " + campo[1] + ", " + campo[2] + ")";
          cx.insertarSql(sql, false);
        } //fin for
      }
    }
    gui.dispose();
  }
  
  
  
  /**
   * Every key dialog saves immediately, so accept only closes the main window. teclasGenerica is
   * not reset, so the next instanciarTeclasDirectas shows this same window again.
   */
  public static void aceptarInstanciarTeclasDirectas(GuiGenerica gui, int entidad, String parametro) {
    gui.dispose();
  }

  /**
   * Removes every direct key, every seller key and the pending change notices for the key entity
   * of the selected equipment, then repaints. The window stays open.
   */
  public static void eliminarInstanciarTeclasDirectas(GuiGenerica gui, int entidad, String parametro) {
    // Elimina las teclas cargadas previamente al equipo
    String query = "DELETE FROM TeclasDirectas WHERE nroEquipo = "+equipoSeleccionado;
    cx.eliminarSql(query, false);
    // Elimina las teclas de vendedor cargadas previamente al equipo
    query = "DELETE FROM TeclasVendedores WHERE nroEquipo = "+equipoSeleccionado;
    cx.eliminarSql(query, false);
    // Elimina las novedades previas de las teclas anteriores
    query = "DELETE FROM Novedades WHERE nroEquipo = "+equipoSeleccionado+" AND codEntidad = "+ModeloDeDatos.ModeloEntidades[12][0];
    cx.eliminarSql(query, false);
    valorizarColores();
  }

  
  
  
  /**
   * Fills report rows: row 0 holds the title and one row per key follows, with up to 78 keys. With
   * the ORDER BY codTecla, nroFuncion, a layer-2 row directly after its layer-1 row is appended to
   * the same line, behind a dashed separator.
   */
  public static void imprimirTeclas(GuiGenerica gui, String parametro) {
    // One title row plus at most 78 key lines; each line holds a name and three language texts.
    String[][] valor = new String[CANT_TECLAS_CF+1][4];
    String[] titulo = new String[] {"Plantilla de teclas directas","Direct keys","Modelo de tecla direta"};

    int i = 0;
    valor[i][0] = "lblTitulo";
    valor[i][1] = "Plantilla de teclas directas";
    valor[i][2] = "Direct keys";
    valor[i][3] = "Modelo de tecla direta";
    i++;

    // The LEFT JOIN leaves nomPLU null for keys that are not PLUs, and the code below turns that
    // into "".
    String sql = "SELECT codTecla, nroFuncion, nomPLU, codEntidad, T.codigo1 FROM TeclasDirectas "+
            "T LEFT JOIN PLUs P ON T.codigo1 = P.nroPLU WHERE nroEquipo = "+equipoSeleccionado+
            " ORDER BY codTecla, nroFuncion";
    Object[][] datoTecla = cx.obtenerFilasQuery(sql, false);

    int idx = 0;
    boolean primeraFuncion = false;

    for (; datoTecla != null && datoTecla[idx] != null; idx++){
      int func = Integer.parseInt((String)datoTecla[idx][1]);
      // The entity is compared with the literal numbers 5, 99 and 7. A layer-1 key with any other
      // entity gets a name but no text.
      int entidad = Integer.parseInt((String)datoTecla[idx][3]);

      if(func == 1){
        primeraFuncion = true;
        valor[i][0] = "tecla"+(String)datoTecla[idx][0];
        if(entidad == 5){
          valor[i][1] = valor[i][2] = valor[i][3] = (datoTecla[idx][2] == null ? "" : ((String)datoTecla[idx][2]).trim());
        }
        else if(entidad == 99){
          // Function names come from Idiomas.COMBO_FUNCIONES, not from this class's own table.
          valor[i][1] = valor[i][2] = valor[i][3] = Idiomas.COMBO_FUNCIONES[Integer.parseInt((String)datoTecla[idx][4])][id];
        }
        else if(entidad == 7){
          String qV = "Select * from VENDEDORES WHERE codVendedor="+datoTecla[idx][4];
          Object[][] vendedorDato = cx.obtenerFilasQuery(qV,false);
          // Row 27 of Idiomas.COMBO_FUNCIONES is joined with column 1 of the seller row, which is
          // its name.
          valor[i][1] = valor[i][2] = valor[i][3] = Idiomas.COMBO_FUNCIONES[27][id]+vendedorDato[0][1];
        }
      }
      else{
        // Steps back to the line just written, so a key's layer-2 text is appended to its layer-1
        // text. Trace: rows ("A1", 1, "Pan") and ("A1", 2, "Leche") become one line "Pan
        // ------------ Leche".
        if(primeraFuncion)// la segunda función se agrega a la fila de la primera
          i--;
        primeraFuncion = false;
        valor[i][0] = "tecla"+(String)datoTecla[idx][0];
        if(entidad == 5){
          valor[i][1] += " ------------ "+(datoTecla[idx][2] == null ? "" : ((String)datoTecla[idx][2]).trim());
        }
        else if(entidad == 99){
          valor[i][1] += " ------------ "+Idiomas.COMBO_FUNCIONES[Integer.parseInt((String)datoTecla[idx][4])][id];
        }
        // All three language columns get the same appended text.
        valor[i][2] = valor[i][3] = valor[i][1];
      }

      i++;
    } //fin for

    try {
      // idx is the number of key rows read, not the number of report lines, and any report error
      // is ignored.
      new GuiJasperManager(Ventana.frame, cx, valor[0][1], id,
              UtlGeneral.PATH_SISTEMA + "/Reportes/plantillaReport.jasper", valor, idx, "");
    }
    catch (Exception e) { }
  }

  
  
  /**
   * Returns the raw TeclasDirectas rows of one equipment, sorted by code and then layer, in the
   * column order of the table. Like the other row loops, it stops at the first null entry of the
   * result.
   */
  public static List obtenerTeclasDirectas(int nroEquipo){
    List<Object[]> teclasD = new ArrayList<Object[]>();
    Object[][] dato = cx.obtenerFilasQuery("SELECT * FROM TeclasDirectas WHERE nroEquipo = "+
            nroEquipo+" ORDER BY codTecla, nroFuncion", true);
    for (int fila = 0; dato[fila] != null; fila++) {
      teclasD.add(dato[fila]);
    }
    return teclasD;
  }
  
}
