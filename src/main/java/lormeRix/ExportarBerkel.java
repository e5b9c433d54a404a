/*
 * Holds the settings dialog for the Berkel export and writes the export file itself.
 * instanciarExportador builds one shared dialog from the current ModeloDeDatos.expBerkel_* values,
 * and its buttons call back into seleccionarPath, aceptarExportador and salirExportador by class
 * and method name. aceptarExportador stores the fields as parameters, runs the parameter loads and
 * disposes the dialog, so the next opening builds it again from ModeloDeDatos. generarArchivo uses
 * the same settings to name the file and to turn up to five items from a scale reply into
 * comma-separated lines.
 */
package lormeRix;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;

import Interfaces.Finestra_JDialog;
import Interfaces.GuiInterfaces;

import Logica.Esperanto;
import Logica.PLU_Service;

import Utilidades.Fechas;
import Utilidades.UtlGeneral;

public class ExportarBerkel {
    static Finestra_JDialog guiEntidad=null;
    static int panel = 2;
    static String si = "0";
    static String no = "1";
    static String nv = "2";
    /**
     * Column index into TXT_EXP and TTT_EXP (Spanish, English, Portuguese). It is read again from
     * Idiomas.IDIOMA each time the dialog is built.
     */
    static int id = Idiomas.IDIOMA;
    
    /**
     * Label texts indexed as [row][language]. Row 0 is the title, the trailing numbers give each
     * row's index, and rows 7 and 9 are blank.
     */
    private static final String[][] TXT_EXP =
    {
        {"Exportar hacia Berkel","Export to Berkel file","Exportar para Berkel"},
        {"Prefijo","Prefix","Prefixo"},// 1
        {"Sufijo","Subfix","Sufixo"},// 2
        {"Extensión","Extension","Extensão"},// 3
        {"Directorio","Path","Diretório"},// 4
        {"Nro.balanza master","# master scale","Nro.balança master"},// 5
        {"Seleccionar","Select","Selecionar"},// 6
        {"","",""},// 7
        {"Habilitado","Enabled","Habilitado"},// 8
        {"","",""},// 9
        {"Nro.Equipo","Equipment number","Nro.Equipamento"}// 10        
    };    
    
    /**
     * Tooltip texts with the same row numbering as TXT_EXP, except that row 9 holds the
     * equipment-number check box tooltip.
     */
    private static final String[][] TTT_EXP =
    {
        {"Exportar hacia Berkel","Export to Berkel file","Exportar para Berkel"},
        {"Ingrese el prefijo del archivo","Enter prefix","Insira o prefixo do arquivo"},// 1
        {"Ingrese el sufijo del archivo","Enter subfix","Insira o sufixo do arquivo"},// 2
        {"Ingrese la extensión del archivo","Enter extension","Insira a extensão do arquivo"},// 3
        {"Ingrese el directorio","Enter path","Insira o diretório"},// 4
        {"Ingrese el número de la balanza master","Enter master scale number","Insira o número da balança master"},// 5
        {"Presione para seleccionar un directorio","Press to select path","Pressione para selecionar um diretório"},// 6
        {"","",""},// 7
        {"Seleccione si desea habilitar la exportación","Select enabled / disabled","Selecione se deseja habilitar a exportação"},// 8
        {"Seleccione si desea exportar un número de equipo fijo","Select to export default equipment number","Selecione se deseja exportar um número de equipamento fixo"},// 9
        {"Ingrese el número de equipo","Enter equipment number","Insira o número do equipamento"}// 10
    };    
    
    /**
     * 
     * @param titulo 
     * instancia la ventana para definir las propiedades del exportador hacia berkel
     */
    public static void instanciarExportador( String titulo)
    {
      // The dialog is built once and kept in guiEntidad. A later call only shows it again, keeping
      // the first title and field values until cerrarVentana clears the reference.
      if( guiEntidad == null )
      {
          id = Idiomas.IDIOMA;
          guiEntidad = new Finestra_JDialog( Ventana.frame, false, id );
          guiEntidad.setTitulo( titulo );
        
          guiEntidad.addEtiqueta(panel, "etiprefijo", 0, 0, 1, 1, si, TXT_EXP[1][id], null, null, 12);
          // Field names such as txtprefijo are the keys read back in aceptarExportador, so
          // renaming one here needs the same change there.
          guiEntidad.addCajaTxt(panel, "txtprefijo", 1, 0, 1, 1, si, ModeloDeDatos.expBerkel_prefijo, TTT_EXP[1][id], 10, null, null, 12);
          
          guiEntidad.addEtiqueta(panel, "etisufijo", 0, 2, 1, 1, si, TXT_EXP[2][id], null, null, 12);
          guiEntidad.addCajaTxt(panel, "txtsufijo", 1, 2, 1, 1, si, ModeloDeDatos.expBerkel_sufijo, TTT_EXP[2][id], 10, null, null, 12);
          
          guiEntidad.addEtiqueta(panel, "etiext", 0, 4, 1, 1, si, TXT_EXP[3][id], null, null, 12);
          guiEntidad.addCajaTxt(panel, "txtext", 1, 4, 1, 1, si, ModeloDeDatos.expBerkel_extension, TTT_EXP[3][id], 10, null, null, 12);
          
          guiEntidad.addEtiqueta(panel, "etipath", 0, 6, 1, 1, si, TXT_EXP[4][id], null, null, 12);
          guiEntidad.addAreaTxt(panel, "txtpath", 0, 7, 2, 1, no, ModeloDeDatos.expBerkel_path, 3, 40, TTT_EXP[4][id],true,true, null, null, 12); 
          guiEntidad.addBoton(panel, "btoseleccionar", 2, 7, 1, 1, si, TXT_EXP[6][id], TTT_EXP[6][id], 110, 25, null, null, 12);
          // Listeners are bound by class and method name as strings, so renaming or moving
          // seleccionarPath breaks the button with no compile error.
          guiEntidad.setBotonListener("btoseleccionar", "lormeRix.ExportarBerkel", "seleccionarPath", null);
          
          guiEntidad.addEtiqueta(panel, "etiblanco", 0, 8, 1, 1, si, "", null, null, 12);
          guiEntidad.addEtiqueta(panel, "etimaster", 0, 10, 1, 1, si, TXT_EXP[5][id], null, null, 12);
          guiEntidad.addCajaTxtInteger(panel, "txtmaster", 1, 10, 1, 1, si, ModeloDeDatos.expBerkel_master, TTT_EXP[5][id], 2, 0,99, null, null, 12);
          
          // The check box label uses TXT_EXP row 10 but its tooltip uses TTT_EXP row 9, while the
          // integer box next to it takes TTT_EXP row 10.
          guiEntidad.addCheckBox(panel, "chknroequipo", 0, 20, 2, 1, si, TXT_EXP[10][id], ModeloDeDatos.expBerkel_usa_nroEquipo, TTT_EXP[9][id], null, null, 12);
          guiEntidad.addCajaTxtInteger(panel, "txtnroequipo", 1, 20, 1, 1, si, ModeloDeDatos.expBerkel_nroEquipo, TTT_EXP[10][id], 2, 0,99, null, null, 12);
          guiEntidad.addCheckBox(panel, "chkhabilitado", 0, 22, 2, 1, si, TXT_EXP[8][id], ModeloDeDatos.expBerkel_habilitado, TTT_EXP[8][id], null, null, 12);
          
          guiEntidad.addBotonesVentana( 2 );
          // Window button 0 saves through aceptarExportador, and button 8 closes through
          // salirExportador.
          guiEntidad.setBotonesListener( 0,"lormeRix.ExportarBerkel", "aceptarExportador", null);
          guiEntidad.setBotonesListener(8,"lormeRix.ExportarBerkel", "salirExportador", null);
          
          guiEntidad.ajustarVentana();
          guiEntidad.centrarVentana();
          guiEntidad.setVisible(true);
      }
      else
      {
          guiEntidad.setVisible(true);
      }
    }
    /**
     * 
     * @param gui
     * @param nomObjeto
     * @param parametro 
     * obtiene un directorio del filesystem
     */
    public static void seleccionarPath( Finestra_JDialog gui, String nomObjeto, java.lang.Object parametro )
    {
        GuiInterfaces fc = new GuiInterfaces();
      
        String dir = fc.seleccionarDirectorio(Ventana.frame, Idiomas.IDIOMA);
        
        // An empty result leaves the path field as it was.
        if( dir.length() > 0 )
        {
            gui.setAreaTxtTexto("txtpath", dir);
        }        
    }
    
    /**
     * 
     * @param gui
     * @param parametro 
     * guarda cambios en propiedades del exportador
     */
    public static void aceptarExportador( Finestra_JDialog gui, Object parametro )
    {
      ComConexion cx = Esperanto.getConexion();
      int usuario =0;
      String valor = gui.getCajaTxtTexto("txtprefijo");
      // Every setting is stored under group 900 for user 0, with keys 70 to 105 in steps of five.
      // They are prefix 70, suffix 75, extension 80, path 85, master scale 90, enabled 95,
      // fixed-equipment flag 100 and equipment number 105.
      ModeloDeDatos.cargarParametro( cx, 900, 70, usuario,valor );   // User #= 0 Parámetros de lormeRix 
      
      valor = gui.getCajaTxtTexto("txtsufijo");
      ModeloDeDatos.cargarParametro( cx, 900, 75, usuario,valor ); 
      
      valor = gui.getCajaTxtTexto("txtext");
      ModeloDeDatos.cargarParametro( cx, 900, 80, usuario,valor ); 
      
      valor = gui.getAreaTxtTexto("txtpath");
      ModeloDeDatos.cargarParametro( cx, 900, 85, usuario,valor ); 
      
      valor = String.valueOf( gui.getCajaTxtInteger("txtmaster") );
      ModeloDeDatos.cargarParametro( cx, 900, 90, usuario,valor ); 
      
      // Check boxes are stored as the text true or false.
      valor = "false";
      if(gui.isCheckBoxSelected( "chkhabilitado" ))
      {
        valor = "true";  
      }
      ModeloDeDatos.cargarParametro( cx, 900, 95, usuario, valor);
     
      valor = "false";
      if(gui.isCheckBoxSelected( "chknroequipo" ))
      {
        valor = "true";  
      }      
      ModeloDeDatos.cargarParametro( cx, 900, 100, usuario, valor);
      
      valor = String.valueOf( gui.getCajaTxtInteger("txtnroequipo") );
      ModeloDeDatos.cargarParametro( cx, 900, 105, usuario,valor );       
      
      // The parameter loads run only after all writes, so that the expBerkel_* values read by
      // generarArchivo and by the next dialog build come from the settings just saved.
      ModeloDeDatos.instanciarParametros(Ventana.frame,cx, Idiomas.IDIOMA, true);
      ModeloDeDatos.instanciarParametrosiTegra(cx);//carga parametros de lormeRix
      
      cerrarVentana();
    }
    /**
     * 
     * @param gui
     * @param parametro 
     * cierra la ventana de propiedades del exportador
     */
    public static void salirExportador( Finestra_JDialog gui, java.lang.Object parametro )
    {
        cerrarVentana();
    }
    
    
    /**
     * cierra la ventana de propiedades del exportador
     */
    public static void cerrarVentana()
    {
      // Disposing the dialog and nulling guiEntidad makes the next instanciarExportador build a
      // fresh dialog. The null check makes repeated calls do nothing.
      if(guiEntidad!=null)
      {
          guiEntidad.setVisible(false);
          guiEntidad.dispose();
          guiEntidad = null;          
      }
    }
    
    
    /**
     * 
     * Generar el archivo Berkel por cada etiqueta recibida
     */  
    public static void generarArchivo(String respuesta,String nroTicket, String nroEquipo,boolean nroTicketEnRta)
    {
        String nroVendedor = "";
        String nroPLU = "";
        String pesoUnidad = "";
        String precio = "";
        String impuestoPrecio = "";
        String importe = "";
        String impuestoImporte = "";
        String tpoPLU = ""; //P: peso, N: unidad (numero)
        
        String nombreArchivo = "";
        String separador = ",";
        
        String codDepto = "";
        String codPLU = "";
        String fecha = "";
        String hora = "";
        String nomPLU = "";
        int nroDigitosDesplazados = 0;
        
        // When the ticket number is inside the reply, every decoded field sits six characters
        // later, so decoding starts at 16 instead of 10.
        if(nroTicketEnRta)//el nro.de ticket viene en la respuesta y desplaza los datos que se extraen
        { 
            nroDigitosDesplazados = 6;
        }
        
         // The name is path/prefix + ticket + suffix.extension. For example, prefix B, ticket
         // 000123, an empty suffix and extension txt give path/B000123.txt, so all items of one
         // ticket target the same file.
         nombreArchivo = ModeloDeDatos.expBerkel_path + "/" + ModeloDeDatos.expBerkel_prefijo + nroTicket + ModeloDeDatos.expBerkel_sufijo + "." + ModeloDeDatos.expBerkel_extension;
        boolean escribirCabecera = true;
        // Only a newly created file gets the header line; later calls for the same ticket skip it.
        if( !ComArchivo.existeArchivo(nombreArchivo) )
        {
          ComArchivo.crearArchivo(nombreArchivo);
        }
        else
        {
          escribirCabecera = false;
        }             
         
        // Each of the five records takes 64 characters: six 8-character numbers, one type
        // character and a 15-character name. Record k therefore starts at 10 + 64k, or 16 + 64k
        // when shifted. The reply must be at least 330 characters long (336 when shifted), or
        // substring throws and the catch below logs it.
        int idx = 10 + nroDigitosDesplazados;
        ComArchivo archivo = null;
        try 
        {
            archivo = new ComArchivo(nombreArchivo, "rw");  
            
            // The seller number is the two characters at positions 7 and 8 of the reply; it goes
            // into the header and every item line.
            nroVendedor = respuesta.substring(7,9);
            if(escribirCabecera)
            {
                // The header holds the quoted master scale number fitted to two characters, then
                // seller plus ticket, then day, month, year, hour, minute and second separated by
                // commas.
                archivo.escribirLinea('"' + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.expBerkel_master), 2,"INT") + '"' + separador + nroVendedor + nroTicket + separador + Fechas.obtenerFecha("dd,MM,yy,HH,mm,ss"));
            }
            String temp = "";
            for (int nro=0;nro<5;nro++) //5 objetos posibles por etiqueta
            {
                int cantCharXentidad = 8; //4 bytes = 8 nibbles = 8 números hexa
                nroPLU = "";
                for ( int i = 0; i < cantCharXentidad; i++ )
                { 
                    // Each reply character is converted and only the second character of the
                    // conversion is kept, giving one hexadecimal digit per character. Eight
                    // characters make an 8-digit hexadecimal number, which is then turned into
                    // decimal.
                    temp = UtlGeneral.convertirASCIItoHexa( respuesta.substring( idx, idx + 1 ) );
                    nroPLU = nroPLU + temp.substring(1,2);
                    idx ++;
                }
                nroPLU = String.valueOf( UtlGeneral.convertirHexaToDecimal(nroPLU) );
              
                //obtener pesoUnidad
                pesoUnidad = "";
                // The remaining numeric fields use the same 8-character decoding and each advances
                // idx by 8, whether or not it is written out.
                for ( int i = 0; i < cantCharXentidad; i++ )
                { 
                    temp = UtlGeneral.convertirASCIItoHexa( respuesta.substring( idx, idx + 1 ) ); 
                    pesoUnidad = pesoUnidad + temp.substring(1,2);
                    idx ++;
                }
                pesoUnidad = String.valueOf( UtlGeneral.convertirHexaToDecimal(pesoUnidad) );
                
                //obtener precio
                precio = "";
                for ( int i = 0; i < cantCharXentidad; i++ )
                { 
                    temp = UtlGeneral.convertirASCIItoHexa( respuesta.substring( idx, idx + 1 ) );
                    precio = precio + temp.substring(1,2);
                    idx ++;
                }
                precio = String.valueOf( UtlGeneral.convertirHexaToDecimal(precio) );

                //obtener impuestoPrecio
                impuestoPrecio = "";
                for ( int i = 0; i < cantCharXentidad; i++ )
                { 
                    temp = UtlGeneral.convertirASCIItoHexa( respuesta.substring( idx, idx + 1 ) );
                    impuestoPrecio = impuestoPrecio + temp.substring(1,2);
                    idx ++;
                }
                impuestoPrecio = String.valueOf( UtlGeneral.convertirHexaToDecimal(impuestoPrecio) );   
                
                //obtener importe
                importe = "";
                for ( int i = 0; i < cantCharXentidad; i++ )
                { 
                    temp = UtlGeneral.convertirASCIItoHexa( respuesta.substring( idx, idx + 1 ) );
                    importe = importe + temp.substring(1,2);
                    idx ++;
                }
                importe = String.valueOf( UtlGeneral.convertirHexaToDecimal(importe) );                

                //obtener impuestoImporte
                impuestoImporte = "";
                for ( int i = 0; i < cantCharXentidad; i++ )
                { 
                    temp = UtlGeneral.convertirASCIItoHexa( respuesta.substring( idx, idx + 1 ) );
                    impuestoImporte = impuestoImporte + temp.substring(1,2);
                    idx ++;
                }
                impuestoImporte = String.valueOf( UtlGeneral.convertirHexaToDecimal(impuestoImporte) );

                //obtener tpoPLU
                tpoPLU = respuesta.substring( idx, idx + 1 );
                idx ++;                
                
                //obtener nomplu
                cantCharXentidad = 15;              
                // The name takes 15 characters and leaves idx at the start of the next record.
                nomPLU = respuesta.substring( idx, idx + cantCharXentidad );
                idx = idx + cantCharXentidad;                  
                // Empty slots are skipped: a record is written only when its PLU number is above
                // zero and its type is P or N. So a reply with two items and three blank slots
                // yields two lines.
                if( Integer.parseInt(nroPLU) > 0 && (tpoPLU.equalsIgnoreCase("P") || tpoPLU.equalsIgnoreCase("N")) )
                {
                    // The caller's equipment number is trimmed and fitted to two characters,
                    // unless the fixed number from the settings replaces it.
                    String nroEquipoTemp = UtlGeneral.adaptarCantidadCaracteres(nroEquipo.trim(), 2,"INT");
                    if(ModeloDeDatos.expBerkel_usa_nroEquipo) //si exporta un nro.de equipo fijo
                    {
                        nroEquipoTemp = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.expBerkel_nroEquipo), 2,"INT");
                    }
                    // The item line holds the quoted equipment number, then 0 plus seller plus
                    // ticket, then the 13-character PLU code and 2-character department from
                    // PLU_Service. After those come three fixed fields 00, 99 and 01, then 0 for
                    // weighed or 1 for counted, then weight or units, price and amount as decimal
                    // numbers, and a final 0.
                    archivo.escribirLinea( '"' + nroEquipoTemp + '"' + separador + "0"+ nroVendedor + nroTicket + separador + 
                                           UtlGeneral.adaptarCantidadCaracteres(PLU_Service.obtenerCodigo(Integer.parseInt(nroPLU)), 13,"INT") + separador +
                                           UtlGeneral.adaptarCantidadCaracteres(PLU_Service.obtenerDepartamento(Integer.parseInt(nroPLU)), 2,"INT") + separador + 
                                           "00" + separador + 
                                           "99" + separador + 
                                           "01" + separador + 
                                           (tpoPLU.equalsIgnoreCase("P") ? "0":"1") + separador + 
                                           pesoUnidad + separador + 
                                           precio + separador + 
                                           importe + separador +
                                           "0");
                            
                }

            }             

            archivo.cerrarArchivo(); 
             
        } 
        catch( Exception e)
        {
            // Any failure, including a reply too short for the substrings, is logged, and the file
            // is closed if it was opened.
            ModeloDeDatos.log.error("Error al enviar comandos" + e);
            e.printStackTrace();
            if( archivo != null )
            {
                try
                {
                    archivo.cerrarArchivo();
                }
                catch( Exception ex )
                {
                    ModeloDeDatos.log.error("Error al cerrar archivo" + ex);
                }
            }
	 }
    }         
}
