/*
 * Builds the GuiGenerica maintenance window for Familias joined to Secciones, using only
 * configuration arrays passed to crearInterfase. instanciarABM creates the window on its first
 * call and only shows it again after that. salir and cerrarVentana clear the shared guiEntidad, so
 * the next call builds a new window. Each action entry names a class, a static method and a
 * message string, which is how the window reaches seleccionarImagen with "I" and salir.
 */
package lormeRix;

import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;

import Utilidades.UtlGeneral;

public class Familias {

  static GuiGenerica guiEntidad = null;
  static String si = "0", no = "1", nv = "2";
  static int id = Idiomas.IDIOMA;
  static String[][] panelEste = {

    {"lormeRixMantenimiento", "guardarABM", ""}, {"lormeRixMantenimiento", "cancelarABM", ""},
    {"lormeRixMantenimiento", "inicioABM", ""}, {"lormeRixMantenimiento", "anteriorABM", ""},
    {"lormeRixMantenimiento", "siguienteABM", ""}, {"lormeRixMantenimiento", "finABM", ""}

  };

  /**
   * Holds the path last chosen in seleccionarImagen and stays the empty string until then.
   */
  public static String imagenSeleccionada = "";

  public Familias() {
  }

  public static void instanciarABM(String titulo) {

    if (guiEntidad == null) {

      int idxGui = 1;
      int idxE = 1;
      int idxT = 2;

      String codSec = Idiomas.LIBRE[14][id];
      String sec = Idiomas.LIBRE[38][id];
      String cod = Idiomas.LIBRE[29][id];
      String dsc = Idiomas.LIBRE[27][id];

      // Column aliases come from Idiomas.LIBRE at the language index, so the headers follow the
      // chosen language. The ordering groups families under their section description, then by
      // family code.
      String query = "SELECT S.codSeccion AS " + codSec + ", "
              + "dscSeccion AS " + sec + ", "
              + "codFamilia AS " + cod + ", "
              + "dscFamilia AS " + dsc + " "
              + "FROM Secciones S "
              + "INNER JOIN Familias F ON S.codSeccion = F.codSeccion ORDER BY dscSeccion, codFamilia";

      // The third row has one code for each parObj entry, in the same order, and ends with 0. Text
      // rows get 1, fields get 3 or 2, the picture row gets 11, and the row naming a class and
      // method gets 14.
      int tiposGui[][] = {{0}, {0}, // 0-1 ldz x err
      {1, 3, 1, 3, 1, 2, 11, 14, 0},
        {0} // fila

      };

      String parObj[][][] = {null, null, {
        //STX
        {"0", "0", "1", "1", si, Idiomas.TXT_MANT[idxGui][1][id]},
        {"1", "0", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][0][id], ModeloDeDatos.ModeloDatos[1][0][idxT], "001", "999"},
        {"0", "1", "1", "1", si, Idiomas.TXT_MANT[idxGui][2][id]},
        {"1", "1", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][1][id], ModeloDeDatos.ModeloDatos[1][1][idxT], "001", "999"},
        {"0", "2", "1", "1", si, Idiomas.TXT_MANT[idxGui][3][id]},
        {"1", "2", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][2][id], ModeloDeDatos.ModeloDatos[1][2][idxT]},
        
        //IMG
        {"2", "0", "1", "4", nv, "", "150", "100", "true"}, //FOTO
        {"2", "5", "1", "1", nv, Idiomas.TXT_MANT[idxGui][4][id], "150", "20", "lormeRix.Familias", "seleccionarImagen", "I"},
        
      }, null};

      String accion[][][] = {null, null, {

        {"lormeRixMantenimiento", "mostrarDatosABM", ""}, null, null},
        panelEste,
        {{"lormeRixMantenimiento", "agregarABM", ""},
        {"lormeRixMantenimiento", "modificarABM", ""},
        {"lormeRixMantenimiento", "eliminarABM", ""},
        {"lormeRixMantenimiento", "verTodosABM", query},
        
        {"lormeRix.Familias", "salir", ""}}};

      String cantClaves = ModeloDeDatos.ModeloEntidades[idxE][3];

      // The help page name carries the language index, so id 1 gives Ayuda_ABMfamilias_1.html
      // under PATH_SISTEMA.
      String[] opcGen = new String[]{titulo, String.valueOf(9), String.valueOf(idxE), cantClaves,
        "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_ABMfamilias_" + id + ".html"};

      guiEntidad = new GuiGenerica(Ventana.frame, false);
      guiEntidad.crearInterfase(id, tiposGui, null, parObj, null, accion, opcGen);

    } else {

      guiEntidad.setVisible(true);
    }

  }

  public static void salir(GuiGenerica gui, int ent, String msg) {

    // Only drops the reference, so the next instanciarABM builds a new window instead of showing
    // this one.
    guiEntidad = null;
    
  }

  public static void cerrarVentana() {

    if (guiEntidad != null) {

      guiEntidad.setVisible(false);
      guiEntidad.dispose();
      guiEntidad = null;

    }

  }

  // PARA EVENTOS DEL DETALLE:
  public static void seleccionarImagen(GuiGenerica gui, String msg) {

    GuiInterfaces fc = new GuiInterfaces();

    if (msg.equals("I")) {
      fc.seleccionarImagen(Ventana.frame, id);
      // The chosen path is kept in imagenSeleccionada and also passed to the calling window's
      // picture at position 2, 3.
      imagenSeleccionada = fc.obtenerArchivoSeleccionado();
      gui.cambiarImagen(2, 3, imagenSeleccionada);
    }

  }

}
