/*
 * Builds the GuiGenerica maintenance window for the IVAs table, with three text and field pairs
 * for codIVA, tasa and DESCIVA. The window is created once and only shown again while ivaGenerica
 * is set. The constructor fills the static connection and language index shared by all callers. It
 * must run before instanciarABM, or texts come from language column 0.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;

import Utilidades.UtlGeneral;

public class IVAs {

  static ComConexion cx;
  static GuiGenerica ivaGenerica = null;
  static String si = "0", no = "1", nv = "2";
  static int id = 0;
  static String[][] panelEste = {

    {"lormeRixMantenimiento", "guardarABM", ""}, {"lormeRixMantenimiento", "cancelarABM", ""},
    {"lormeRixMantenimiento", "inicioABM", ""}, {"lormeRixMantenimiento", "anteriorABM", ""},
    {"lormeRixMantenimiento", "siguienteABM", ""}, {"lormeRixMantenimiento", "finABM", ""}

  };

  public IVAs(ComConexion cx, int idioma) {

    this.cx = cx;
    id = idioma;

  }

  public static void instanciarABM(String titulo) {

    if (ivaGenerica == null) {

      int idxGui = 22;
      int idxE = 40;
      int idxT = 2;

      String cod = Idiomas.LIBRE[29][id];
      String tax = Idiomas.LIBRE[69][id];
      String desc = Idiomas.LIBRE[73][id];

      // Aliases come from Idiomas.LIBRE entries 29, 69 and 73 at the language index, so the
      // listing's headers follow the chosen language.
      String query = "SELECT codIVA AS " + cod + ", "
              + "tasa AS " + tax + ", "
              + "DESCIVA AS " + desc
              + " FROM IVAs ORDER BY codIVA";

      int tiposGui[][] = {{0}, {0}, // 0-1 ldz x err
      {1, 3, 1, 2, 1, 2, 0},
        {0} // fila

      };

      String parObj[][][] = {null, null, {

        {"0", "0", "1", "1", si, Idiomas.TXT_MANT[idxGui][1][id]},
        {"1", "0", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][1][id], ModeloDeDatos.ModeloDatos[idxE][0][idxT], "01", "99"},

        {"0", "1", "1", "1", si, Idiomas.TXT_MANT[idxGui][2][id]},
        {"1", "1", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][2][id], ModeloDeDatos.ModeloDatos[idxE][1][idxT]},

        {"0", "2", "1", "1", si, Idiomas.TXT_MANT[idxGui][3][id]},
        {"1", "2", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][3][id], ModeloDeDatos.ModeloDatos[idxE][2][idxT]}
        

      }, null};

      String accion[][][] = {null, null, {

        {"lormeRixMantenimiento", "mostrarDatosABM", ""}, null, null},
        panelEste,
        {{"lormeRixMantenimiento", "agregarABM", ""},
        {"lormeRixMantenimiento", "modificarABM", ""},
        {"lormeRixMantenimiento", "eliminarABM", ""},
        {"lormeRixMantenimiento", "verTodosABM", query}}

      };

      String cantClaves = ModeloDeDatos.ModeloEntidades[idxE][3];

      // The options combine the title, "9", entity index 40 and the key count from
      // ModeloEntidades[40][3]. The help page name carries the language index, so id 2 gives
      // Ayuda_ABMiva_2.html.
      String[] opcGen = new String[]{titulo, String.valueOf(9), String.valueOf(idxE), cantClaves,
        "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_ABMiva_" + id + ".html"};

      ivaGenerica = new GuiGenerica(Ventana.frame, false);
      ivaGenerica.crearInterfase(id, tiposGui, null, parObj, null, accion, opcGen);

    } else {

      ivaGenerica.setVisible(true);

    }

  }

}
