import Comunicaciones.ComLeerXML;
import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Utilidades.UtlGeneral;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

/*
 * Maintenance handlers: delete the system's data (restoring default records from XML)
 * and the generic cancel action.
 */
public class lormeRixMantenimiento extends lormeRix_2
{
    static boolean debug = true;
    /**
     * The language index is copied once when the class is initialised. The dialog texts and the
     * error message use this copy, while the XML readers receive Idiomas.IDIOMA as it is at call
     * time.
     */
    static int id = Idiomas.IDIOMA;
    
    /**
     * This is the default data file, resolved under UtlGeneral.PATH_SISTEMA. Every reload in this
     * class reads its sections from it.
     */
    public static String archivoXMLdefault     = UtlGeneral.PATH_SISTEMA + "/Datos/info.xml";
    
    /**
     * Deletes the data groups chosen in the window's row 2 checkboxes. Columns 0 to 5 and 7 each
     * select one group, and some groups restore their default records from archivoXMLdefault. The
     * entidad and accion parameters are not read.
     */
    public static void aceptarEliminarTodosLosDatos (GuiGenerica ventana, int entidad, String accion)
    {
        try
        {
            int j;
            String[] campos;
            // Row 14 of TXT_MANT holds this dialog's texts, and column 6 is the confirmation
            // question.
            int idxGui = 14;
            ComLeerXML  lectorXML;
            String      query;
            // Nothing is deleted or reloaded unless the user answers yes. Any other answer falls
            // through to dispose() at the end.
            GuiInterfaces.hacerPregunta (Ventana.frame, id, Idiomas.TXT_MANT[idxGui][6][id]);
            if (GuiInterfaces.obtenerRespuesta () == GuiInterfaces.RESPUESTA_SI)
            {
                //----------------------------------------- Plu ---------------------------------------------
                if (ventana.isSelected (2, 0))
                {
                    //----------------------------------------- Cargo los XML parciales -------------------------
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[0][2])];
                    // Each field list holds one name per field of the entity. The count comes from
                    // column 2 of ModeloEntidades for that entity, parsed as an integer. The names
                    // come from column 0 of ModeloDatos. A non-numeric count throws
                    // NumberFormatException, which jumps to the catch and skips every later step.
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[0][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[0][j][0];
                    // The default records of the "seccion" section in info.xml are added to entity
                    // 0. Here the XML sections seccion, plu, almacen, motivo and comprobante are
                    // reloaded into entities 0, 9, 56, 58 and 57 before the tables below are
                    // emptied.
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "seccion", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 0, true, false);
                    
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[9][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[9][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[9][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "plu", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 9, true, false);
                    
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[56][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[56][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[56][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "almacen", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 56, true, false);
                    
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[58][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[58][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[58][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "motivo", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 58, true, false);
                    
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[57][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[57][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[57][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "comprobante", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 57, true, false);
                    
                    //----------------------------------------- Borro la informacion deseada --------------------
                    query = "DELETE FROM Familias";
                    cx.eliminarSql (query);
                    query = "DELETE FROM SecEquipos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM TextosLibres";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Recetas3600";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Tablas";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Filas";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Precios_Rangos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM RelacionesCodebar";
                    cx.eliminarSql (query);
                    query = "DELETE FROM TotalesVendedor";
                    cx.eliminarSql (query);
                    query = "DELETE FROM TotalesPLU";
                    cx.eliminarSql (query);
                    query = "DELETE FROM TotalesPLUParcial";
                    cx.eliminarSql (query);
                    query = "DELETE FROM TotalesPLUTurnos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Totales";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Movimientos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM VentasPLU";
                    cx.eliminarSql (query);
                    query = "DELETE FROM VentasDepto";
                    cx.eliminarSql (query);
                    query = "DELETE FROM VentasOperador";
                    cx.eliminarSql (query);
                    query = "DELETE FROM VentasVendedor";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Tickets";
                    cx.eliminarSql (query);
                    query = "DELETE FROM TeclasDirectas";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Macros";
                    cx.eliminarSql (query);
                    query = "DELETE FROM TeclasVendedores";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Stock_Cabecera";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Stock_Detalle";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Stock_PLU_Almacenes";
                    cx.eliminarSql (query);
                    query = "DELETE FROM ArqueosCaja";
                    cx.eliminarSql (query);
                    query = "DELETE FROM MontosInicialesArqueos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM MovimientosArqueos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM POS_Ventas";
                    cx.eliminarSql (query);
                    query = "DELETE FROM POS_VentasItems";
                    cx.eliminarSql (query);
                }
                
                //----------------------------------------- Publicidades ---------------------------------------------
                if (ventana.isSelected (2, 1))
                {
                    query = "DELETE FROM Publicidades";
                    cx.eliminarSql (query);
                    query = "DELETE FROM PublicidadEquipos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Horarios";
                    cx.eliminarSql (query);
                    // Only images with tpoImagen 1 are removed here. Images of type 2 are removed
                    // by section (2,4), and other types are never touched.
                    query = "DELETE FROM Imagenes WHERE tpoImagen = 1";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Sonidos";
                    cx.eliminarSql (query);
                    // After Horarios is emptied it gets one row spanning the whole day, '00:01' to
                    // '24:00'. Its text is row 11, column 5 of TXT_MANT in the current language,
                    // concatenated directly into the SQL.
                    query = "INSERT INTO Horarios VALUES (1, 1, '"+Idiomas.TXT_MANT[11][5][id]+"', '00:01', '24:00')";
                    cx.insertarSql (query, false);
                }
                
                //----------------------------------------- Clientes, vendedores, operadores, etc ---------------------------------------------
                if (ventana.isSelected (2, 2))
                {
                    //----------------------------------------- Cargo los XML parciales -------------------------
                    query = "DELETE FROM Clientes";
                    // Clientes, Ofertas and Vendedores are emptied before operators and vendors
                    // are reloaded from XML. Proveedores is emptied before the company record is
                    // loaded.
                    cx.eliminarSql (query);
                    query = "DELETE FROM Ofertas";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Vendedores";
                    cx.eliminarSql (query);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[33][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[33][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[33][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "operador", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 33, true, false);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[4][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[4][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[4][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "vendedor", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 4, true, false);
                    query = "DELETE FROM Proveedores";
                    cx.eliminarSql (query);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[11][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[11][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[11][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "empresa", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 11, true, false);
                }
                
                //----------------------------------------- Parametros, usuarios y equipos --------------------------
                if (ventana.isSelected (2, 3))
                {
                    query = "DELETE FROM Temporizador";
                    cx.eliminarSql (query);
                    query = "DELETE FROM ImportacionASCII";
                    cx.eliminarSql (query);
                    query = "DELETE FROM CamposASCII";
                    cx.eliminarSql (query);
                    query = "DELETE FROM ImportacionesBD";
                    cx.eliminarSql (query);
                    query = "DELETE FROM CamposBD";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Nodos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Usuarios";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Equipos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Grupos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM ConfBarra";
                    cx.eliminarSql (query);
                    query = "DELETE FROM ExportacionASCII";
                    cx.eliminarSql (query);
                    query = "DELETE FROM CamposExportacion";
                    cx.eliminarSql (query);
                    query = "DELETE FROM ExportacionBD";
                    cx.eliminarSql (query);
                    query = "DELETE FROM CamposExportacionBD";
                    cx.eliminarSql (query);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[2][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[2][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[2][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "parametro", campos);
                    // From this section on, the debug flag is passed to agregarRegistros. Sections
                    // (2,0) and (2,2) pass false instead.
                    lectorXML.agregarRegistros (Ventana.frame, cx, 2, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[37][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[37][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[37][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "entidad", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 37, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[38][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[38][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[38][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "moddato", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 38, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[52][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[52][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[52][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "conf", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 52, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[53][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[53][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[53][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "grupo", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 53, true, debug);
                    
                    
                    // Parameters and the data model are rebuilt from the freshly reloaded tables.
                    // The later sections (2,4) and (2,5) read ModeloEntidades and ModeloDatos
                    // after this step, so their field lists come from the reloaded model when
                    // (2,3) is also selected.
                    ModeloDeDatos.instanciarParametrosiTegra (cx);
                    ModeloDeDatos.instanciarModeloDatos (cx);
                }
                
                //----------------------------------------- Textos, objetos, etiquetas, etc ---------------------------
                if (ventana.isSelected (2, 4))
                {
                    //----------------------------------------- Cargo los XML parciales -------------------------
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[26][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[26][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[26][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "etiqueta", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 26, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[27][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[27][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[27][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "objeto", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 27, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[23][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[23][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[23][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "textoFijos", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 23, true, debug);
                    // This runs after the texts have been reloaded. It clears only images with
                    // tpoImagen 2.
                    query = "DELETE FROM Imagenes WHERE tpoImagen = 2";
                    cx.eliminarSql (query);
                }
                
                //----------------------------------------- Impuestos, ivas, monedas, medios de pago, etc ---------------------------
                if (ventana.isSelected (2, 5))
                {
                    //----------------------------------------- Cargo los XML parciales -------------------------
                    query = "DELETE FROM Ivas";
                    cx.eliminarSql (query);
                    query = "DELETE FROM ImpuestosInternos";
                    cx.eliminarSql (query);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[39][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[39][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[39][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "medioPago", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 39, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[22][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[22][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[22][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "moneda", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 22, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[40][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[40][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[40][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "iva", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 40, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[41][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[41][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[41][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "impInterno", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 41, true, debug);
                }
                
                //----------------------------------------- Reinicio los datos de SIS_R ---------------------------------------------
                if (ventana.isSelected (2, 7))
                {
                    // Section (2,7) resets SIS_R: both text columns become empty strings and
                    // cant_tx becomes 0. The UPDATE goes through insertarSql, the same call used
                    // for the INSERT above. Column index 6 of row 2 is not checked anywhere in
                    // this method.
                    query = "UPDATE SIS_R SET id_p = '', clave = '', cant_tx = 0";
                    cx.insertarSql (query, false);
                }
                
                //----------------------------------------- Novedades ---------------------------------------------
                query = "DELETE FROM Novedades";
                cx.eliminarSql (query);
                ModeloDeDatos.log.info ("Se eliminaron datos del sistema");
            }
        }
        catch (Exception ex)
        {
            // txtlog has two entries and is indexed by the language id, so id must be 0 or 1. Any
            // other value throws from inside the catch, and dispose() below is then not reached.
            String[] txtlog = { "Error al eliminar todos los datos", "Error deleting data" };
            ModeloDeDatos.log.error (txtlog[id], ex);
        } 
        // The window is disposed on a "no" answer, after a successful run, and after any exception
        // caught above. Steps that ran before an exception are not undone by this method.
        ventana.dispose();
    }    

    /**
     * Cancel only empties the window's fields. It neither closes the window nor touches the
     * database.
     */
    public static void cancelarGenerico (GuiGenerica ventana, int entidad, String accion)
    {
        ventana.vaciarInterface ();
    }
    
}
