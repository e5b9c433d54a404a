/*
 * Shows a maintenance form for image records with codes 67 through 99. The form is a single shared
 * generic window that is built once and reused. instanciarABM describes it as nested string
 * arrays: field layout rows, plus action entries that pair a class name with a method name,
 * several of which point back to this class. seleccionarImagen and agregarImagen share the chosen
 * file path through the static imagenSeleccionada. agregarImagen proposes a new code one below the
 * lowest code already used in the range.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;

import Logica.Esperanto;

import Utilidades.UtlGeneral;

import java.sql.SQLException;

public class ImagenNutricionales {
    
     /**
      * Stays null until the first instanciarABM call; later calls only make this same window
      * visible again.
      */
     static GuiGenerica guiEntidad = null;
     static String si="0", no="1", nv="2";
     static int id = Idiomas.IDIOMA;

    /**
     * Each entry is a class name, a method name and an empty parameter; the array goes into action
     * slot 3.
     */
    static String[][] panelEste = {
        {"lormeRixMantenimiento", "guardarABM", ""},
        {"lormeRixMantenimiento", "cancelarABM", ""},
        {"lormeRixMantenimiento", "inicioABM", ""},
        {"lormeRixMantenimiento", "anteriorABM", ""},
        {"lormeRixMantenimiento", "siguienteABM", ""},
        {"lormeRixMantenimiento", "finABM", ""}
    };
    
    /**
     * Holds the path of the last chosen file; it is cleared by agregarImagen.
     */
    public static String imagenSeleccionada = "";
            
        
    public static void instanciarABM(String titulo){
        if (guiEntidad == null) {
            int idxGui = 25;
            
           
            // Passed as the parameter of the verTodosABM action, so listing is limited to the same
            // 67–99 range used when proposing new codes.
            String query = "SELECT * FROM IMAGENES WHERE CODIMAGEN >= 67 AND CODIMAGEN <= 99";            
    
            int[][]  enteros = {{0},{0},{1,3,1,3,1,2,1,2,11,14,6,0},{0}};
            
            String[][][] textosGui = new String[4][][];
            // Only slot 2 is filled. The image-number row carries the bounds 67 and 99. The last
            // row copies imagenSeleccionada at build time, so it holds whatever path was chosen
            // before the first build.
            textosGui[2] = new String[][] { 
                {"0", "0", "1", "1", si, Idiomas.TXT_MANT[idxGui][1][id]},
                {"1", "0", "1", "1", si, "", "", "2", "67", "99"},  //nro imagen;
                {"0", "1", "1", "1", nv, Idiomas.TXT_MANT[idxGui][3][id]},
                {"1", "1", "1", "1", nv, "", "", ModeloDeDatos.ModeloDatos[20][1][2], "001", "999"}, 
                {"0", "2", "1", "1", nv, Idiomas.TXT_MANT[idxGui][2][id]},
                {"1", "2", "1", "1", nv, "", "", ModeloDeDatos.ModeloDatos[20][2][2]},
                {"0", "3", "1", "1", si, Idiomas.TXT_MANT[idxGui][5][id]},
                {"1", "3", "1", "1", si, "", "", ModeloDeDatos.ModeloDatos[20][3][2]},
                {"1", "4", "1", "4", si, "", "150", "100", "true"},  // vista previa de la imagen
                {"1", "9", "1", "1", si, Idiomas.TXT_MANT[idxGui][4][id], "150", "20", "lormeRix.Imagen", "seleccionarImagen", "I"},
                {"0", "10", "5", "1", no,  imagenSeleccionada, "3", "40", ""}
            };

            String[][][] accionesGui = 
                    new String[5][][];
            
            String[][] accionMostrar = new String[8][];
            accionMostrar[0] = new String[] {"lormeRixMantenimiento", "mostrarDatosABM", ""};
            
            accionesGui[2] = accionMostrar;
            accionesGui[3] = panelEste;
            // The first and last entries route back to this class; the others go to the shared
            // maintenance class.
            accionesGui[4] = new String[][] {   
                {"lormeRix.ImagenNutricionales", "agregarImagen", ""},
                {"lormeRixMantenimiento", "modificarABM", ""}, 
                {"lormeRixMantenimiento", "eliminarABM", ""}, 
                {"lormeRixMantenimiento", "verTodosABM", query}, 
                {"lormeRix.ImagenNutricionales", "cerrarVentana", ""}
            };                

            String[][][] acciones = accionesGui;
            
            String cantClaves = ModeloDeDatos.ModeloEntidades[20][3];
            
            String[] opcGen = {
                titulo, 
                String.valueOf(9),
                String.valueOf(20),
                cantClaves, 
                "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_ABMsecciones_"+id+".html"
            };

            // Because the form is built only here, a different titulo on later calls has no
            // effect.
            guiEntidad = new GuiGenerica(Ventana.frame,false);
            guiEntidad.crearInterfase(id, enteros, null, textosGui, null, acciones, opcGen);
        } else {
            guiEntidad.setVisible(true);
        }    
    }

    public static void cerrarVentana(GuiGenerica gui, int entidad, String validaRelaciones) {
        if (gui != null){
            gui.setVisible(false);
            gui.dispose();
            // This clears only the local parameter, not guiEntidad.
            gui = null;
        }
    }
    
    public static void seleccionarImagen(GuiGenerica gui, String parametro) {        
        GuiInterfaces fc = new GuiInterfaces();
        // Only the "I" parameter, which the button row supplies, opens the file chooser.
        if (parametro.equals("I")) {            
            fc.seleccionarImagen(Ventana.frame, id);
            imagenSeleccionada = fc.obtenerArchivoSeleccionado();
            
            // After a choice, the path is written into field 2 and the text area, and the preview
            // at row 4 is refreshed.
            gui.setTextGuiTextField(2, 1, "2");
            gui.setTextGuiTextField(2, 2, imagenSeleccionada);
            
            gui.cambiarImagen(2, 4, imagenSeleccionada);
            gui.setTextGuiTextArea(2, 0, imagenSeleccionada);
        }
    }
    
    public static void agregarImagen(GuiGenerica gui, int entidad, String validaRelaciones) {
        imagenSeleccionada = "";
        gui.cambiarImagen(2, 4, imagenSeleccionada);

        String tabla = ModeloDeDatos.ModeloEntidades[entidad][1];
        String campo = ModeloDeDatos.ModeloDatos[entidad][0][0];
        ComConexion cx = Esperanto.getConexion();
        int numero = 0;
        try {
            // los codigos de este rango se asignan en forma descendente desde 99
            cx.ejecutarQuery("SELECT codImagen FROM Imagenes WHERE CODIMAGEN >= 67 AND CODIMAGEN <= 99 ORDER BY CODIMAGEN ASC", true);
            // With ascending order, the first row is the lowest code in use. For example, if the
            // lowest is 80, then 79 is proposed.
            if (cx.rs.next()) {
                numero =  cx.rs.getInt(1);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // An empty range or a failed query leaves 0, which becomes 100, so 99 is proposed.
        if (numero == 0)
            numero = 100;
        gui.setTextGuiTextField(2, 0, String.valueOf(numero - 1));
    }
    
    
}
