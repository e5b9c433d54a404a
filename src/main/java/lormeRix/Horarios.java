/*
 * Maintains the Horarios rows, which come in two types told apart by tpoHorario 1 and 2 and shown
 * in the combo through COMBO_TIPO_HORARIO. actualizarHorarios fills the static cache
 * horarioPorDsc, which cargarComboPorDescripcion and obtenerHorariosPorDsc read.
 * instanciarRangosHorario builds a window with a type combo and a table of start, end and
 * description; seleccionarRangoHorario refills the table for the chosen type. guardarRangosHorario
 * rewrites every range through eliminarRangosHorario and then adds them back. The constructor must
 * run first because it sets the shared connection and language index.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;

import Utilidades.UtlGeneral;

import java.sql.SQLException;

public class Horarios {

  static GuiGenerica horaGenerica = null;
  static ComConexion cx;
  static String si = "0", no = "1", nv = "2";
  static int id = 0;
  static String[][] panelEste = {

    {"lormeRixMantenimiento", "guardarABM", ""}, {"lormeRixMantenimiento", "cancelarABM", ""},
    {"lormeRixMantenimiento", "inicioABM", ""}, {"lormeRixMantenimiento", "anteriorABM", ""},
    {"lormeRixMantenimiento", "siguienteABM", ""}, {"lormeRixMantenimiento", "finABM", ""}

  };

  public Horarios(ComConexion cx, int idioma) {

    this.cx = cx;
    id = idioma;

  }

  public static int cantHorarios = 0; // HORARIOS
  public static String[][] horarioPorDsc; // HORARIOS
  
  static int MAX_RENGLONES_HORARIOS = 24;

  public static void actualizarHorarios(String tipoHorario) { // HORARIOS

    // The array is sized by the row count of the whole table, but the query below may keep only
    // one type. Trailing rows can therefore stay null, and cargarComboPorDescripcion stops at the
    // first of them.
    cantHorarios = cx.obtenerCantRegistros("Horarios");
    int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[14][2]);
    horarioPorDsc = new String[cantHorarios][cantCampos];
    
    try {

      String query = "SELECT * FROM Horarios";
      // An empty tipoHorario loads every type; otherwise the value is appended unquoted to the
      // WHERE clause.
      if (tipoHorario.length() > 0) {

        query += " WHERE tpoHorario = " + tipoHorario;

      }
      query += " ORDER BY dscHorario";
      cx.ejecutarQuery(query);
      
      int idxHorario = 0;

      while (cx.rs.next()) {

        for (int i = 0; i < cantCampos; i++) {

          // ResultSet columns start at 1, hence i+1 for array slot i.
          horarioPorDsc[idxHorario][i] = cx.rs.getString((i+1));

        }

        idxHorario++;

      }

    } catch (SQLException ex) {
    
      // On failure the cache keeps whatever rows were copied before the error.
      cx.analizarExcepcion(ex, "actualizarHorarios()", false);
      
    }

  }

  public static String[] cargarComboPorDescripcion() {  // HORARIOS

    // A missing cache is loaded with type 1 only.
    if (horarioPorDsc == null || horarioPorDsc[0][0].length() == 0) { actualizarHorarios("1"); }
    int cantDsc = 0;
    // Example: with 5 rows in Horarios of which 3 are type 1, rows 0 to 2 are filled and rows 3
    // and 4 stay null, so cantDsc ends at 3.
    while (cantDsc < cantHorarios && horarioPorDsc[cantDsc][0] != null) { cantDsc++; }
    String[] dscHorarios = new String[cantDsc];
    // Slot 2 is the description, matching the column order code, type, description, start, end
    // used by the INSERT in eliminarRangosHorario.
    int idxDsc = 2;
    for (int i = 0; i < cantDsc; i++) {

      dscHorarios[i] = horarioPorDsc[i][idxDsc];

    }

    return dscHorarios;

  }

  public static String[][] obtenerHorariosPorDsc() {

    return horarioPorDsc;

  }

  // RANGOS DE HORAS
  private static final String[][] COMBO_TIPO_HORARIO = {
    
    {"Para mensajes publicitarios", "For publicity messanges", "Para mensagens publicitárias"},
    {"Para totales por PLU", "For totals by PLU", "Para totais por PLU"}};
  
  public static void instanciarRangosHorario(String titulo) {

    if (horaGenerica == null) {
    
    int idxGui = 11;
    
    // Plane 0 holds the two combo entries, plane 1 the table cells (start, end, description), and
    // plane 2 three "true" flags.
    Object[][][] objRelacionados = new Object[3][MAX_RENGLONES_HORARIOS][3]; // FILAS X RENGLONES X COLUMNAS
    objRelacionados[0][0][0] = COMBO_TIPO_HORARIO[0][id]; // 1
    objRelacionados[0][0][1] = COMBO_TIPO_HORARIO[1][id]; // 2
    
    // The window opens on type 1, which is the first combo entry, so the table starts with those
    // rows.
    String query = "SELECT horaInicio, horaFin, dscHorario, codHorario, tpoHorario FROM Horarios WHERE tpoHorario = 1 ORDER BY codHorario";
    Object [][] dato = cx.obtenerFilasQuery(query, false);
    
    for (int fila = 0; dato[fila] != null; fila++) {     
      
      objRelacionados[1][fila][0] = (String) dato[fila][0];
      objRelacionados[1][fila][1] = (String) dato[fila][1];
      objRelacionados[1][fila][2] = (String) dato[fila][2];
      
    }
    
    objRelacionados[2][0][0] = "true";
    objRelacionados[2][0][1] = "true";
    objRelacionados[2][0][2] = "true"; 
      
    int tiposGui[][] = {{0}, {0}, // 0-1 ldz x err
      {1, 7, 8, 14, 0},
      
        {0} // fila

      };

      String parObj[][][] = {null, null, {
        
        {"0", "0", "1", "1", si, Idiomas.TXT_MANT[idxGui][0][id]}, // COMBO
        {"1", "0", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][0][id]},        
        
        // TABLA
        {"0", "1", "2", "1", si, "500", "200", "100", 
          Idiomas.TXT_MANT[idxGui][1][id], Idiomas.TXT_MANT[idxGui][2][id], Idiomas.TXT_MANT[idxGui][3][id], null, "100", "100", "280", null},

        {"0", "2", "2", "1", si, Idiomas.TXT_MANT[idxGui][4][id], "220", "25", "lormeRix.Horarios", "eliminarFilaSeleccionada", 
          Idiomas.TXT_MANT[idxGui][1][id]},
        
      }, null};

      // The listed entries call guardarRangosHorario and eliminarRangosHorario with an empty
      // message, so a delete from the window touches only the type shown.
      String accion[][][] = {null, null, {

        {"lormeRix.Horarios", "seleccionarRangoHorario", ""}, null},

        null,
        {{"lormeRix.Horarios", "guardarRangosHorario", ""}, {"lormeRix.Horarios", "eliminarRangosHorario", ""},
          {"lormeRixMantenimiento", "cancelarGenerico", ""}, null}};

      String[] opcGen = new String[]{titulo, String.valueOf(6), String.valueOf(14), "0", 
        "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_RangosHorario_" + id + ".html"};

      horaGenerica = new GuiGenerica(Ventana.frame, false);
      horaGenerica.crearInterfase(id, tiposGui, null, parObj, objRelacionados, accion, opcGen);
      
    } else {
      
      horaGenerica.setVisible(true); 
      
    }
    
  }

  // FUNCIONES
  public static void seleccionarRangoHorario(GuiGenerica gui, int ent, String msg) {
    
    String tipo = gui.getStringCombo(2, 0); // CMB
    // The combo text is mapped back to its tpoHorario by comparing it with COMBO_TIPO_HORARIO in
    // the current language.
    if (tipo.equals(COMBO_TIPO_HORARIO[0][id])) { tipo = "1"; }
    else if (tipo.equals(COMBO_TIPO_HORARIO[1][id])) { tipo = "2"; }
  
    gui.vaciarTabla(2, 0);
    String query = "SELECT horaInicio, horaFin, dscHorario, codHorario, tpoHorario FROM Horarios WHERE tpoHorario = " + tipo 
      + " ORDER BY codHorario";
    Object [][] dato = cx.obtenerFilasQuery(query, false);
    
    for (int fila = 0; dato[fila] != null; fila++) {     
      
      gui.setValorCelda((String) dato[fila][0], fila, 0, 2, 0);
      gui.setValorCelda((String) dato[fila][1], fila, 1, 2, 0);
      gui.setValorCelda((String) dato[fila][2], fila, 2, 2, 0);
      
    }  
   
  }
  
  public static void eliminarFilaSeleccionada(GuiGenerica gui, String msg) {
    
    int fila = gui.getSelectedRow(2, 0);   
    if (fila >= 0) { gui.vaciarFila(2, 0, fila); }
        
  }
  
  public static void guardarRangosHorario(GuiGenerica gui, int ent, String msg) {
    
    int codHorario = 1;
    String campo[] = new String[5];
    // campo[1] is the type shown in the window. traerHorario is the other type, whose rows must
    // survive the rewrite.
    campo[1] = "1"; // TIPO
    String traerHorario = "2"; // 1 = PUB  / 2 = TOT X PLU
    if (gui.getStringCombo(2, 0).equals(COMBO_TIPO_HORARIO[1][id])) { 
      
      campo[1] = "2"; 
      traerHorario = "1";
      
    }
    
    // The other type's rows are read before the delete, because passing traerHorario as the
    // message makes eliminarRangosHorario remove both types.
    String sql = "SELECT * FROM Horarios WHERE tpoHorario = " + traerHorario;
    Object[][] datoHorario = cx.obtenerFilasQuery(sql, false);
    eliminarRangosHorario(gui, ent, traerHorario); // ELIMINO TODOS LOS HORARIOS
    
    // PRIMERO COMO VAN LOS HORARIOS DE LA TABLA DE LA GUI
    for (int i = 0; i < MAX_RENGLONES_HORARIOS; i++) {
           
      // Only rows with start, end and description all filled are saved; partly filled rows are
      // dropped.
      if (gui.getValorCelda(i, 0, 2, 0) != null && gui.getValorCelda(i, 0, 2, 0).length() > 0 && // INI
          gui.getValorCelda(i, 1, 2, 0) != null && gui.getValorCelda(i, 1, 2, 0).length() > 0 && // FIN
          gui.getValorCelda(i, 2, 2, 0) != null && gui.getValorCelda(i, 2, 2, 0).length() > 0) { // DSC
        
        // Codes are renumbered from 1 across both types. For example, 3 filled rows of type 1 get
        // 1, 2 and 3, and 2 kept rows of type 2 then get 4 and 5.
        campo[0] = String.valueOf(codHorario); // COD
        campo[2] = gui.getValorCelda(i, 2, 2, 0); // DSC
        campo[3] = UtlGeneral.validarHora(gui.getValorCelda(i, 0, 2, 0)); // INI
        campo[4] = UtlGeneral.validarHora(gui.getValorCelda(i, 1, 2, 0)); // FIN
        
        ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, ent, campo, true, false);
        codHorario++; // ANTES DEL SYNC         
        String cod[] = {campo[0], campo[1]}; // IMPORTANTE QUE SEA DOS !
        ModeloDeDatos.generarNovedad(cx, 10, 14, cod, "", false);
        
      }
      
    }
    
    int i = 0;
    campo[1] = traerHorario; // CAMBIO POR LA OTRA MANTO QUE SE NO TOCÓ    
    while (datoHorario[i] != null && datoHorario[i][0] != null) { // DEJO LOS DATOS SOBRANTES DEL HORARIO INICIAL
      
      campo[0] = String.valueOf(codHorario); // COD      
      // Slots 2 to 4 of a SELECT * row are description, start and end; these are stored as read,
      // without validarHora.
      campo[2] = (String)datoHorario[i][2];
      campo[3] = (String)datoHorario[i][3];
      campo[4] = (String)datoHorario[i][4];

      ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, ent, campo, true, false); 
      codHorario++; // ANTES DEL SYNC
      String cod[] = {campo[0], campo[1]}; // IMPORTANTE QUE SEA DOS !
      ModeloDeDatos.generarNovedad(cx, 10, 14, cod, "", false);
      i++;
      
    }
    
    Publicidades.cerrarVentana(); // CIERRO PARA ACTUALIZAR LOS DATOS DE LOS HORARIOS PARA EQUIPOS
    
  }

  public static void eliminarRangosHorario(GuiGenerica gui, int ent, String msg) {
    
    String tipo = "1"; // OJO CON EL 2 DE TOTALES !
    if (gui.getStringCombo(2, 0).equals(COMBO_TIPO_HORARIO[1][id])) { tipo = "2"; }
    // REINICIO LOS RANGOS DE HORARIOS
    String query = "DELETE FROM Horarios WHERE tpoHorario = " + tipo;
    // When called from guardarRangosHorario, msg holds the other type and widens the delete to
    // both types. When called from the window, msg is empty.
    if (msg.length() > 0) { query += " OR tpoHorario = " + msg; }
    cx.eliminarSql(query, false);
    // PARA BORRAR EN LOS EQUIPOS TAMBIÉN
    
    if (tipo.equals("1")) { // PUBLICIDADE
      
      // Type 1 also clears every row of PublicidadEquipos.
      query = "DELETE FROM PublicidadEquipos";
      cx.eliminarSql(query, false);
      
    }
    
    // DELETE NOVEDADES
    query = "DELETE FROM Novedades WHERE tpoNovedad = " + 10 + " AND codEntidad = " + ModeloDeDatos.ModeloEntidades[14][0];
    cx.eliminarSql(query);
    
    // INSERT HORARIOS ORIGINALES:
    query = "INSERT INTO Horarios VALUES (1, " + tipo + ", '" + Idiomas.TXT_MANT[11][5][id] + "', '00:01', '24:00')"; // 5 = TODO EL DÍA
    cx.insertarSql(query, false);
    
    Publicidades.cerrarVentana(); // CIERRO PARA ACTUALIZAR LOS DATOS DE LOS HORARIOS PARA EQUIPOS
    
  }

}
