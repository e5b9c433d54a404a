import Comunicaciones.ComArchivo;

import EvleLio.JEvleLio;
import Interfaces.GuiMensajes;

import Utilidades.Fechas;
import Utilidades.UtlGeneral;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the device communication files (ARC_COM, ARC_CONF) and the statistics request file
 * (ARC_INFO) used by JEvleLio; all state is static and shared.
 */
public class lormeRixComunicacion extends lormeRix_2 implements Runnable {

    static int id = Idiomas.IDIOMA		;

    private static String reintentos="3";

    public static void generarEstructuraComunicacion()  {

        // Both files are deleted and recreated first so each run starts from empty files, with no
        // lines left over from the previous device list.
        ComArchivo.eliminarArchivo(JEvleLio.ARC_CONF);// elimina los archivos de comunicaciones
        ComArchivo.eliminarArchivo(JEvleLio.ARC_COM);// elimina los archivos de comunicaciones

        ComArchivo.crearArchivo(JEvleLio.ARC_CONF);// crea los archivos de comunicaciones
        ComArchivo.crearArchivo(JEvleLio.ARC_COM);// crea los archivos de comunicaciones

        String query="SELECT * FROM Equipos ORDER BY nroEquipo";

        cx.ejecutarQuery(query);

        try {

            ComArchivo confMod=new ComArchivo(JEvleLio.ARC_CONF,"rw");
            ComArchivo con=new ComArchivo(JEvleLio.ARC_COM,"rw");

            // Only the rows read here decide ARC_COM; with no rows in Equipos, ARC_COM stays empty
            // but ARC_CONF still gets the language line and entity lines.
            while (cx.rs.next()){

                String linea="";

                String numero=UtlGeneral.adaptarCantidadCaracteres(cx.rs.getString(1), 2, "INT");
                String modelo=cx.rs.getString(3);
                String tipo=cx.rs.getString(5);
                String par1=cx.rs.getString(6);
                String par2=cx.rs.getString(7);
                int estado=cx.rs.getInt(11);

                // los equipos USB KRETZ se comunican por el puerto COM asignado
                if (tipo.equalsIgnoreCase("USB KRETZ") && (modelo.equalsIgnoreCase("3300P") ||
                            modelo.equalsIgnoreCase("3300PPI")||modelo.equalsIgnoreCase("3300PPIT")
                            ||modelo.equalsIgnoreCase("3300ECO") || modelo.equalsIgnoreCase("4000LCD"))){

                   // The USB KRETZ models are rewritten as COM devices: par1 becomes the assigned
                   // port and par2 the baud rate, 9600 by default and 115200 for 4000LCD.
                   int portAura=new Equipos(cx).buscarPuertoEquipo(numero, Equipos.obtenerCodEquipo(modelo));

                   tipo="COM";
                   par1=String.valueOf(portAura);
                   par2="9600";
                   if (modelo.equalsIgnoreCase("4000LCD")) {
                     tipo="COM";
                     par2="115200";
                    }
                }


                // Devices whose state column is not 1 get no line in ARC_COM.
                if (estado == Integer.parseInt("1")){

                    // Line format: "number","code""retries", followed by the type, par1 and par2,
                    // each quoted. A type other than TCP/IP or COM leaves the line ending in a
                    // comma.
                    linea=""+'"'+numero+'"'+","+'"'+Equipos.obtenerCodEquipo(modelo)+'"'+'"'+reintentos+'"'  + ",";

                    if (tipo.equals("TCP/IP")){
                        linea+='"'+"TCP"+'"'+","+'"'+par1+'"'+","+'"'+par2+'"';
                    }else if (tipo.equals("COM")){
                        linea+='"'+"COM"+'"'+","+'"'+par1+'"'+","+'"'+par2+'"';
                    }


                    con.escribirLinea(linea);

                }

            }

            String idioma=String.valueOf(id);

            // The language id is padded to two digits, for example 3 becomes "03".
            if (idioma.length()==1) idioma=0+idioma;
            confMod.escribirLinea(idioma);

            // Goes over the first 71 entities of the data model; the arrays must have at least 71
            // rows.
            for (int i=0;i<71;i++){

                String lineaEntidad="";

                if (ModeloDeDatos.EntidadesNovedades[i][0].equals("si")){

                    // Each entity marked "si" writes "name","field1,field2,...", taking as many
                    // fields as column 2 of ModeloEntidades gives.
                    lineaEntidad=""+'"'+ModeloDeDatos.ModeloEntidades[i][1]+'"'+","+'"';

                    for (int j=0;j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][2]);j++){
                        lineaEntidad+=ModeloDeDatos.ModeloDatos[i][j][2]+",";
                    }

                    // Drops the trailing comma. If the field count is 0, this removes the opening
                    // quote instead.
                    lineaEntidad=lineaEntidad.substring(0,lineaEntidad.length()-1);
                    lineaEntidad+='"';

                    confMod.escribirLinea(lineaEntidad);

                }

            }

            confMod.cerrarArchivo();
            con.cerrarArchivo();

      	} catch (SQLException ex) {
        	// The file exceptions are ignored, so the files may be left unclosed or partly
        	// written.
        	cx.analizarExcepcion(ex, "generarEstructuraComunicacion()", false);
      	}catch(FileNotFoundException ex){
        }catch(IOException e){
        }
    }

	// ordena obtener estadisticas de los equipos

	public static void obtenerEstadisticas(String titulo){
		// ARC_WAIT acts as the gate: when it is missing, only a validation message is shown and no
		// request is written.
		boolean existe=ComArchivo.existeArchivo(JEvleLio.ARC_WAIT);
		try{
			if(existe){
				// The structure files are regenerated before the request so the transmitter sees
				// the current devices.
				generarEstructuraComunicacion();
				ComArchivo.eliminarArchivo(JEvleLio.ARC_INFO);	// elimina el archivo anterior
				ComArchivo.crearArchivo(JEvleLio.ARC_INFO);	// crea el archivo
				try{
					ComArchivo info=new ComArchivo(JEvleLio.ARC_INFO,"rw");
                    String linea="";


                    // vuelve a obtener la tabla equiposPorNro
                    Equipos.actualizarEquipos();


                    for (int eq=0;eq<Equipos.cantEquipos;eq++) {

                        // solo los equipos habilitados
                        if (Equipos.equiposPorNro[eq][10].equals("1")) {
                            String nroEquipo = UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][0], 2, "INT");
                            String modEquipo = Equipos.equiposPorNro[eq][2];
                            if (modEquipo.equals("4000") || modEquipo.equals("4000VB") ||
                                modEquipo.equals("4000LED") || modEquipo.equals("4000LCD")) {

                                // For 4000 models, each request line is code + two-digit number +
                                // command, and the 5008/5009 pair is written 10 times.
                                for (int i=0;i<10;i++){
                                    linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5008";
                                    info.escribirLinea(linea);
                                    linea=Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "5009";
                                    info.escribirLinea(linea);
                                }
                            } else if (modEquipo.equals("6000") || modEquipo.equals("6000B")) {

                                String tipoZ="2";
                                // For 6000 models, each command is followed by tipoZ "2" and zero
                                // padding of a fixed width for each command.
                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5045" + tipoZ + "00000000000000";
                                info.escribirLinea(linea);
                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5046" + tipoZ + "00";
                                info.escribirLinea(linea);
                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5048" + tipoZ + "00" + "00";
                                info.escribirLinea(linea);
                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5047" + tipoZ + "00";
                                info.escribirLinea(linea);
                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5050" + tipoZ + "00" + "00";
                                info.escribirLinea(linea);
                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5049"+ tipoZ  + "00";
                                info.escribirLinea(linea);
                            } else if (modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO")) {
                                String fecha =  Fechas.obtenerFecha();
                                // Keeps characters 0-1, 3-4 and 8-9 of the date, for example
                                // "25/12/2024" becomes "251224". This requires a date at least 10
                                // characters long.
                                fecha=fecha.substring(0,2)+fecha.substring(3,5)+fecha.substring(8,10);
                                String hora =  UtlGeneral.obtenerHora();
                                // Removes the separators from the time, for example "13:45:07"
                                // becomes "134507". Command 1040 carries this date and time ahead
                                // of the 10 repeated 5008 requests.
                                hora=hora.substring(0,2)+hora.substring(3,5)+hora.substring(6,8);

                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "1040" + fecha + hora;
                                info.escribirLinea(linea);

                                for (int i=0;i<10;i++){
                                    linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5008";
                                    info.escribirLinea(linea);
                                }
                            } else if (modEquipo.equals("AUNB30P")) {
                                String fecha =  Fechas.obtenerFecha();
                                fecha=fecha.substring(0,2)+fecha.substring(3,5)+fecha.substring(8,10);
                                String hora =  UtlGeneral.obtenerHora();
                                hora=hora.substring(0,2)+hora.substring(3,5)+hora.substring(6,8);

                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "1040" + fecha + hora;
                                info.escribirLinea(linea);

                                for (int i=0;i<10;i++){
                                    linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5008";
                                    info.escribirLinea(linea);
                                }
                            } else if (modEquipo.equals("AUNEV30P") || modEquipo.equals("AUDEB15B")) {
                                String fecha =  Fechas.obtenerFecha();
                                fecha=fecha.substring(0,2)+fecha.substring(3,5)+fecha.substring(8,10);
                                String hora =  UtlGeneral.obtenerHora();
                                hora=hora.substring(0,2)+hora.substring(3,5)+hora.substring(6,8);

                                linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "1040" + fecha + hora;
                                info.escribirLinea(linea);

                                for (int i=0;i<10;i++){
                                    linea=Equipos.obtenerCodEquipo(modEquipo)+ nroEquipo + "5008";
                                    info.escribirLinea(linea);
                                }
                            } else {
                                System.out.println("EQUIPO NO IMPLEMENTADO PARA OBTENER ESTADISTICAS !!!!!!!!!!!!!!!!!!!!!!!!!");
                            }
                        }
                    }

         // The file has to be closed before JEvleLio starts, so that it reads complete content.
         info.cerrarArchivo();

					new JEvleLio(Ventana.frame,id,false,true,"lormeRixComunicacion","actualizarEstadisticas",ModeloDeDatos.transmitirNroEquipo,ModeloDeDatos.consola);
				
				}catch(FileNotFoundException ex){
					if(ModeloDeDatos.consola) ex.printStackTrace();
				}catch(IOException ex){
					if(ModeloDeDatos.consola) ex.printStackTrace();
				}catch(Exception ex){
					if(ModeloDeDatos.consola) ex.printStackTrace();
				}
                // ARC_WAIT is recreated even when writing the request failed, so the next request
                // is not blocked.
                ComArchivo.crearArchivo(JEvleLio.ARC_WAIT);
			}else{				
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, Idiomas.VALIDAR[5][Idiomas.IDIOMA], null);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

    private static HashMap<Integer,List<Object[]>> plusIngreso = null;
    
    private static HashMap<Integer,List<Object[]>> plusEgreso = null;
    
    static int nroPluInventado=1;

}
