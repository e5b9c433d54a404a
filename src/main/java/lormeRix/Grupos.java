/*
 * Builds the GuiGenerica maintenance window for the Grupos table. It is created once and only
 * shown again on later calls while grupoGenerica is set. The constructor stores the connection and
 * language index in static fields shared by every caller. Until the constructor runs, id stays 0
 * and texts come from language column 0.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;

import Utilidades.UtlGeneral;

public class Grupos {

  static GuiGenerica grupoGenerica = null;
  static ComConexion cx;
  static String si = "0", no = "1", nv = "2";
  static int id = 0;
  static String[][] panelEste = {

    {"lormeRixMantenimiento", "guardarABM", ""}, {"lormeRixMantenimiento", "cancelarABM", ""},
    {"lormeRixMantenimiento", "inicioABM", ""}, {"lormeRixMantenimiento", "anteriorABM", ""},
    {"lormeRixMantenimiento", "siguienteABM", ""}, {"lormeRixMantenimiento", "finABM", ""}

  };

  public Grupos(ComConexion cx, int idioma) {

    this.cx = cx;
    id = idioma;

  }

  public static void instanciarABM(String titulo) {

    if (grupoGenerica == null) {

      // idxGui selects texts from Idiomas.TXT_ARC and TTT_ARC, not the TXT_MANT set the other
      // windows use. idxE selects entity row 53 of ModeloDeDatos.
      int idxGui = 9;
      int idxE = 53;
      int idxT = 2;

      String cod = Idiomas.LIBRE[29][id];
      String dsc = Idiomas.LIBRE[27][id];

      // Code and name are listed under aliases taken from Idiomas.LIBRE for the current language,
      // in code order.
      String query = "SELECT codGrupo AS " + cod + ", "
              + "nomGrupo AS " + dsc
              + " FROM Grupos ORDER BY codGrupo";

      int tiposGui[][] = {{0}, {0}, // 0-1 ldz x err
      {1, 3, 1, 2, 0}, 
      {0} // fila
      };

      String parObj[][][] = {null, null, {

        {"0", "0", "1", "1", si, Idiomas.TXT_ARC[idxGui][1][id]},
        {"1", "0", "1", "1", si, "", Idiomas.TTT_ARC[idxGui][0][id], ModeloDeDatos.ModeloDatos[idxE][0][idxT], "001", "999"},
        {"0", "1", "1", "1", si, Idiomas.TXT_ARC[idxGui][2][id]},
        {"1", "1", "1", "1", si, "", Idiomas.TTT_ARC[idxGui][1][id], ModeloDeDatos.ModeloDatos[idxE][1][idxT]},

      }, null};
      
      String accion[][][] = {null, null, {

        {"lormeRixMantenimiento", "mostrarDatosABM", ""}, null},
        panelEste,
        {{"lormeRixMantenimiento", "agregarABM", ""},
        {"lormeRixMantenimiento", "modificarABM", ""},
        {"lormeRixMantenimiento", "eliminarABM", ""},
        {"lormeRixMantenimiento", "verTodosABM", query}}

      };

      String cantClaves = ModeloDeDatos.ModeloEntidades[idxE][3];

      String[] opcGen = new String[]{titulo, String.valueOf(9), String.valueOf(idxE), cantClaves,
        "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_ABMgrupos_" + id + ".html"};

      grupoGenerica = new GuiGenerica(Ventana.frame, false);
      // Nothing in this class sets grupoGenerica back to null, so after the first call every later
      // one only shows the same window again.
      grupoGenerica.crearInterfase(id, tiposGui, null, parObj, null, accion, opcGen);

    } else {

      grupoGenerica.setVisible(true);

    }

  }

}
