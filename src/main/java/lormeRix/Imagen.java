package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;

import Logica.Esperanto;

import Utilidades.UtlGeneral;

/**
 * Maintenance window for the IMAGENES table, limited to codes outside the 67 to 99 range, which
 * ImagenNutricionales manages.
 */
public class Imagen {
    
     /**
      * Built once and then reused, so later calls to instanciarABM only show it again.
      */
     static GuiGenerica guiEntidad = null;
     static String si="0", no="1", nv="2";
     static int id = Idiomas.IDIOMA;

    static String[][] panelEste = {
        {"lormeRixMantenimiento", "guardarABM", ""},
        {"lormeRixMantenimiento", "cancelarABM", ""},
        {"lormeRixMantenimiento", "inicioABM", ""},
        {"lormeRixMantenimiento", "anteriorABM", ""},
        {"lormeRixMantenimiento", "siguienteABM", ""},
        {"lormeRixMantenimiento", "finABM", ""}
    };
    
    /**
     * Path of the last file chosen in seleccionarImagen, or empty after agregarImagen clears it.
     */
    public static String imagenSeleccionada = "";
            
        
    /**
     * The first call builds the window from the tables below, and later calls only make it visible
     * again, so a changed title is ignored after the first call.
     */
    public static void instanciarABM(String titulo){
        if (guiEntidad == null) {
            int idxGui = 25;        
           
            // The "see all" action lists every image except codes 67 to 99, matching the range
            // agregarImagen skips when numbering.
            String query = "SELECT * FROM IMAGENES WHERE CODIMAGEN NOT IN(SELECT CODIMAGEN FROM IMAGENES WHERE CODIMAGEN >= 67 AND CODIMAGEN <= 99)";            
    
            int[][]  enteros = {{0},{0},{1,3,1,3,1,2,1,2,11,14,6,0},{0}};
            
            String[][][] textosGui = new String[4][][];
            textosGui[2] = new String[][] { 
                {"0", "0", "1", "1", si, Idiomas.TXT_MANT[idxGui][1][id]},
                {"1", "0", "1", "1", si, "", "", ModeloDeDatos.ModeloDatos[20][0][2], "001", "999"},  //nro imagen;
                {"0", "1", "1", "1", nv, Idiomas.TXT_MANT[idxGui][3][id]},
                {"1", "1", "1", "1", nv, "", "", ModeloDeDatos.ModeloDatos[20][1][2], "001", "999"}, 
                {"0", "2", "1", "1", nv, Idiomas.TXT_MANT[idxGui][2][id]},
                {"1", "2", "1", "1", nv, "", "", ModeloDeDatos.ModeloDatos[20][2][2]},
                {"0", "3", "1", "1", nv, Idiomas.TXT_MANT[idxGui][5][id]},
                {"1", "3", "1", "1", nv, "", "", ModeloDeDatos.ModeloDatos[20][3][2]},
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
            accionesGui[4] = new String[][] {   
                {"lormeRix.Imagen", "agregarImagen", ""},
                {"lormeRixMantenimiento", "modificarABM", ""}, 
                {"lormeRixMantenimiento", "eliminarABM", ""}, 
                {"lormeRixMantenimiento", "verTodosABM", query}, 
                {"lormeRix.Imagen", "cerrarVentana", ""} 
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

            guiEntidad = new GuiGenerica(Ventana.frame,false);
            guiEntidad.crearInterfase(id, enteros, null, textosGui, null, acciones, opcGen);
        } else {
            guiEntidad.setVisible(true);
        }    
    }

    /**
     * Hides and disposes the window passed in; setting gui to null only clears the local
     * parameter.
     */
    public static void cerrarVentana(GuiGenerica gui, int entidad, String validaRelaciones) {
        if (gui != null){
            gui.setVisible(false);
            gui.dispose();
            gui = null;
        }
    }
    
    /**
     * Opens a file chooser and copies the chosen path into field 2, the preview and the text area,
     * and puts "2" in field 1.
     */
    public static void seleccionarImagen(GuiGenerica gui, String parametro) {        
        GuiInterfaces fc = new GuiInterfaces();
        if (parametro.equals("I")) {            
            fc.seleccionarImagen(Ventana.frame, id);
            imagenSeleccionada = fc.obtenerArchivoSeleccionado();
            
            gui.setTextGuiTextField(2, 1, "2");
            gui.setTextGuiTextField(2, 2, imagenSeleccionada);
            
            gui.cambiarImagen(2, 4, imagenSeleccionada);
            gui.setTextGuiTextArea(2, 0, imagenSeleccionada);
        }
    }
    
    /**
     * Clears the preview and proposes the next code as the highest code outside 67 to 99 plus one,
     * for example 66 gives 67.
     */
    public static void agregarImagen(GuiGenerica gui, int entidad, String validaRelaciones) {
        imagenSeleccionada = "";
        gui.cambiarImagen(2, 4, imagenSeleccionada);
        
        String tabla = ModeloDeDatos.ModeloEntidades[20][1];
        String campo = ModeloDeDatos.ModeloDatos[20][0][0];
        ComConexion cx = Esperanto.getConexion();
        // This condition keeps the reserved 67 to 99 codes out of the maximum, so they do not push
        // the proposed code upward.
        int numero = cx.obtenerUltimoNro(campo, tabla, " WHERE CODIMAGEN NOT IN(SELECT CODIMAGEN FROM IMAGENES WHERE CODIMAGEN >= 67 AND CODIMAGEN <= 99)", true);
        gui.setTextGuiTextField(2, 0, String.valueOf(numero + 1));
    }
    
    
}
