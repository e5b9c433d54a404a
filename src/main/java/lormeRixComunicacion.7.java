import Comunicaciones.ComArchivo;

import EvleLio.JEvleLio;
import Interfaces.GuiInterfaces;
import Utilidades.UtlGeneral;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;

public class lormeRixComunicacion extends lormeRix_2 implements Runnable{
    static int id=Idiomas.IDIOMA;
    /**
    * BORRAR EQUIPOS<br>
    * <p>Borra todos los equipos configurados.
    * 
    * @param titulo Recibe en el parametro el título de la ventana que lo invoca<br>
    */
    
    public static void borrarEquipos(String titulo){
        GuiInterfaces.hacerPregunta(Ventana.frame,id,Idiomas.TXT_COM[1][0][id]);    
        if(GuiInterfaces.obtenerRespuesta()==GuiInterfaces.RESPUESTA_SI){

            // The communication structure is rebuilt before ARC_INFO is deleted and recreated, so
            // each run starts with an empty file.
            generarEstructuraComunicacion();

            ComArchivo.eliminarArchivo(JEvleLio.ARC_INFO); // Borra el archivo si existe
            ComArchivo.crearArchivo(JEvleLio.ARC_INFO); // Crea el archivo
            
            try {
                // Abre el archivo para su manipulacion
                ComArchivo info = new ComArchivo(JEvleLio.ARC_INFO,"rw");
                String nroEquipo;
                String modEquipo;
                String linea="";
                String nroPLU;

                // Equipment data is reloaded from its source so cantEquipos and equiposPorNro
                // match the current configuration before the loop reads them.
                Equipos.actualizarEquipos();

                for(int eq=0;eq<Equipos.cantEquipos;eq++){

                    // Column 10 equal to "1" marks an active device; inactive devices write
                    // nothing.
                    if(Equipos.equiposPorNro[eq][10].equals("1")){ // Si el equipo está activo
                        
                        //*****************************************************************************
                        // AURA
                        //*****************************************************************************
                        nroEquipo=Equipos.equiposPorNro[eq][0];
                        // Only for "USB KRETZ" devices of these models, the connection fields in
                        // the shared equiposPorNro row (columns 4 to 6) are overwritten in memory
                        // with the port found by buscarPuertoEquipo; the table is changed for
                        // every later reader, not only this method.
                        if((Equipos.equiposPorNro[eq][4].equalsIgnoreCase("USB KRETZ")) && (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300P") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300PPI") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300PPIT") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300ECO") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD"))){
                            Equipos equipos=new Equipos(cx);
                            // The equipment number is padded to two digits as an integer before
                            // the port lookup, matching the two-position format used in the lines
                            // written to the file.
                            int portAura=equipos.buscarPuertoEquipo(UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][0],2,"INT"),Equipos.obtenerCodEquipo(Equipos.equiposPorNro[eq][2]));
                            
                            Equipos.equiposPorNro[eq][4]="COM";
                            Equipos.equiposPorNro[eq][5]=String.valueOf(portAura);
                            Equipos.equiposPorNro[eq][6]="9600";
                            
                            // 4000LCD replaces the COM settings just written with VCOM at 115200,
                            // so this test must stay after the generic 9600 assignment.
                            if(Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD")){
                                Equipos.equiposPorNro[eq][4]="VCOM";
                                Equipos.equiposPorNro[eq][6]="115200";
                            }
                        }
                        //*****************************************************************************
                        //*****************************************************************************

                        if(nroEquipo.length()==1){
                            nroEquipo="0"+nroEquipo; // Formato: 2 posiciones para el número de equipo
                        }
                        modEquipo=Equipos.equiposPorNro[eq][2];

                        int idxModelo=ModeloDeDatos.obtenerIndiceModeloEquiposEntidades(modEquipo);
                        // Bloque general
                        for(int i=0;i<71;i++){
                            if(ModeloDeDatos.EquiposEntidades[i][idxModelo].equals("si")){
                                // For type code "F" the entity with id "19" is skipped, and the
                                // next test skips id "26" for type code "C"; every other type
                                // writes all entities marked "si" for its model.
                                if(!Equipos.obtenerCodEquipo(modEquipo).equals("F") || !ModeloDeDatos.ModeloEntidades[i][0].equals("19")){
                                    if(!Equipos.obtenerCodEquipo(modEquipo).equals("C") || !ModeloDeDatos.ModeloEntidades[i][0].equals("26")){
                                        // Arma una nueva linea ----------
                                        linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][7])+2000);
                                        info.escribirLinea(linea);
                                    }
                                }
                            }
                        }

                        // Bloques especiales
                        if(modEquipo.equals("4000") || modEquipo.equals("4000VB") || modEquipo.equals("4000LED") || modEquipo.equals("4000LCD")){
                            // Costo por producto y PLU anulado
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5008")-1000);
                            info.escribirLinea(linea);
                            // Total de vta. por etiquetadora
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5009")-1000);
                            info.escribirLinea(linea);
                            // Errores de comunicacion
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+("1095");
                            info.escribirLinea(linea);

                        }else if(modEquipo.equals("7000")){
                            // Costo por producto y PLU anulado
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5008")-1000);
                            info.escribirLinea(linea);
                            // Total de vta. por etiquetadora
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5023")-1000);
                            info.escribirLinea(linea);

                        }else if(modEquipo.equals("3600") || modEquipo.equals("3600VB")){           
                            // The query text ends just before the equipment number, so the
                            // unpadded number from column 0 is appended directly to it.
                            String query=ModeloDeDatos.EntidadesNovedades[9][3]+Equipos.equiposPorNro[eq][0];
                            cx.ejecutarQuery(query);

                            // An SQLException stops writing PLU lines but does not stop the
                            // method; the 5009 line below is still written, so the file can hold
                            // only part of the PLU set.
                            try {
                                while(cx.rs.next()){
                                    nroPLU=cx.rs.getString(1);
                                    // Each PLU is padded to the width given in
                                    // ModeloDatos[9][0][4], so every 3008 line has the same length
                                    // for one configuration.
                                    nroPLU=UtlGeneral.adaptarCantidadCaracteres(nroPLU,Integer.parseInt(ModeloDeDatos.ModeloDatos[9][0][4]),"INT");
                                    linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5008")-2000)+nroPLU;
                                    info.escribirLinea(linea);
                                }
                            }catch(SQLException e){

                            }

                            // Total de vta. por etiquetadora
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"5009";
                            info.escribirLinea(linea);

                        }else if(modEquipo.equals("3600A") || modEquipo.equals("3600AVB")){
                            // Equipo sin estadisticas
                            System.out.println("EQUIPO SIN ESTADISTICAS !!!!!!!!!!!!!!!!!!!!!!!!!");

                        }else if(modEquipo.equals("6000") || modEquipo.equals("6000B")){
                            // Total de vta. por tecla
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5045")-1000);
                            info.escribirLinea(linea);
                            // Errores de tension
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5046")-1000);
                            info.escribirLinea(linea);
                            // Errores de temperatura
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5047")-1000);
                            info.escribirLinea(linea);
                            // Errores por atasco de ruedas
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5049")-1000);
                            info.escribirLinea(linea);
                            // Errores de cabezal
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5048")-1000);
                            info.escribirLinea(linea);
                            // Errores de etiqueta
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5050")-1000);
                            info.escribirLinea(linea);

                        }else{
                            // Unknown models still keep their general-block lines; only the
                            // special lines are left out.
                            System.out.println("EQUIPO NO IMPLEMENTADO [metodo borrarEstadisticas()] !!!!!!!!!!!!!!!!!!!!!!!!!");
                        }
                    }
                }

                // The file has to be closed before JEvleLio is created, so the transmission reads
                // a complete file; any exception before this line skips both the close and the
                // transmission.
                info.cerrarArchivo();

                // Realiza la transmisión
                new JEvleLio(Ventana.frame,id,true,ModeloDeDatos.transmitirNroEquipo,ModeloDeDatos.consola);
                ModeloDeDatos.log.info("Se eliminaron los datos de los equipos configurados");
            }catch(FileNotFoundException ex){
                if(ModeloDeDatos.consola) ex.printStackTrace();
            }catch(IOException ex){
                if(ModeloDeDatos.consola) ex.printStackTrace();
            }catch(Exception ex){
                if(ModeloDeDatos.consola) ex.printStackTrace();
            }

            // The WAIT file is created even when writing or transmitting failed, because this line
            // is outside the try block.
            ComArchivo.crearArchivo(JEvleLio.ARC_WAIT); // Crea el archivo WAIT
        }
    }

    /**
    * BORRAR ESTADISTICAS<br>
    * <p>Borra todas las estadísticas de los equipos configurados.
    * 
    * @param titulo Recibe en el parametro el título de la ventana que lo invoca<br>
    */
    
    public static void borrarEstadisticas(String titulo){
        // Nothing is deleted or sent unless the user answers yes; titulo is not read anywhere in
        // this method.
        GuiInterfaces.hacerPregunta(Ventana.frame, id, Idiomas.TXT_COM[2][0][id]);
        if(GuiInterfaces.obtenerRespuesta()==GuiInterfaces.RESPUESTA_SI){
            
            // Deleting statistics uses the same file, the same transmission and the same WAIT flag
            // as borrarEquipos, but writes only the model-specific lines and skips the general
            // entity block.
            generarEstructuraComunicacion();

            ComArchivo.eliminarArchivo(JEvleLio.ARC_INFO); // Borra el archivo si existe
            ComArchivo.crearArchivo(JEvleLio.ARC_INFO); // Crea el archivo

            try {
                // Abre el archivo para su manipulacion
                ComArchivo info = new ComArchivo(JEvleLio.ARC_INFO,"rw");
                String nroEquipo;
                String modEquipo;
                String linea="";
                String nroPLU;

                Equipos.actualizarEquipos();
                Equipos equipos;

                for(int eq=0;eq<Equipos.cantEquipos;eq++){

                    if(Equipos.equiposPorNro[eq][10].equals("1")){ // Si el equipo está activo
                        nroEquipo=Equipos.equiposPorNro[eq][0];
                        if(nroEquipo.length()==1){
                            nroEquipo="0"+nroEquipo; // Formato: 2 posiciones para el número de equipo
                        }

                        modEquipo=Equipos.equiposPorNro[eq][2];

                        //*****************************************************************************
                        // AURA
                        //*****************************************************************************
                        if((Equipos.equiposPorNro[eq][4].equalsIgnoreCase("USB KRETZ")) && (Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300P") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300PPI") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300PPIT") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("3300ECO") || Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD"))){
                            equipos=new Equipos(cx);
                            int portAura=equipos.buscarPuertoEquipo(UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[eq][0],2,"INT"),Equipos.obtenerCodEquipo(Equipos.equiposPorNro[eq][2]));

                            Equipos.equiposPorNro[eq][4]="COM";
                            Equipos.equiposPorNro[eq][5]=String.valueOf(portAura);
                            Equipos.equiposPorNro[eq][6]="9600";

                            if(Equipos.equiposPorNro[eq][2].equalsIgnoreCase("4000LCD")){
                                Equipos.equiposPorNro[eq][4]="VCOM";
                                Equipos.equiposPorNro[eq][6]="115200";
                            }
                        }
                        //*****************************************************************************
                        //*****************************************************************************

                        if(modEquipo.equals("4000") || modEquipo.equals("4000VB") || modEquipo.equals("4000LED") || modEquipo.equals("4000LCD")){
                            // Costo por producto y PLU anulado
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5008")-1000);
                            info.escribirLinea(linea);
                            // Total de vta. por etiquetadora
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5009")-1000);
                            info.escribirLinea(linea);
                            // Errores de comunicacion
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+("1095");
                            info.escribirLinea(linea);

                        }else if(modEquipo.equals("7000")){
                            // Costo por producto y PLU anulado
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5008")-1000);
                            info.escribirLinea(linea);
                            // Total de vta. por etiquetadora
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5023")-1000);
                            info.escribirLinea(linea);

                        }else if(modEquipo.equals("3600") || modEquipo.equals("3600VB")){
                            String query=ModeloDeDatos.EntidadesNovedades[9][3]+Equipos.equiposPorNro[eq][0];
                            cx.ejecutarQuery(query);

                            try {
                                while(cx.rs.next()){
                                    // Costo por PLU
                                    nroPLU=cx.rs.getString(1);
                                    nroPLU=UtlGeneral.adaptarCantidadCaracteres(nroPLU,Integer.parseInt(ModeloDeDatos.ModeloDatos[9][0][4]),"INT");
                                    linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5008")-2000)+nroPLU;
                                    info.escribirLinea(linea);
                                }
                            }catch(SQLException e){

                            }
                            // Total de vta. por etiquetadora
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"5009";
                            info.escribirLinea(linea);

                        }else if(modEquipo.equals("3600A") || modEquipo.equals("3600AVB")){
                            // Equipo sin estadisticas
                            System.out.println("EQUIPO SIN ESTADISTICAS !!!!!!!!!!!!!!!!!!!!!!!!!");

                        }else if(modEquipo.equals("6000") || modEquipo.equals("6000B")){
                            // Total de vta. por tecla
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5045")-1000);
                            info.escribirLinea(linea);
                            // Errores de tension
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5046")-1000);
                            info.escribirLinea(linea);
                            // Errores de temperatura
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5047")-1000);
                            info.escribirLinea(linea);
                            // Errores por atasco de ruedas
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5049")-1000);
                            info.escribirLinea(linea);
                            // Errores de cabezal
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5048")-1000);
                            info.escribirLinea(linea);
                            // Errores de etiqueta
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5050")-1000);
                            info.escribirLinea(linea);

                        }else if(modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO")){
                            // Errores de comunicacion
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+("1095");
                            info.escribirLinea(linea);
                            // Costo por producto y PLU anulado
                            linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+(Integer.parseInt("5008")-1000);
                            info.escribirLinea(linea);

                        }else{
                            System.out.println("EQUIPO NO IMPLEMENTADO [metodo borrarEstadisticas()] !!!!!!!!!!!!!!!!!!!!!!!!!");
                        }

                        // Logged once per active device, including devices that wrote no lines.
                        ModeloDeDatos.log.info("Eliminando estadísticas del equipo "+nroEquipo);
                    }
                }

                info.cerrarArchivo();

                // Realiza la transmisión
                new JEvleLio(Ventana.frame,id,true,ModeloDeDatos.transmitirNroEquipo,ModeloDeDatos.consola);
            }catch(FileNotFoundException ex){
                if(ModeloDeDatos.consola) ex.printStackTrace();
            }catch(IOException ex){
                if(ModeloDeDatos.consola) ex.printStackTrace();
            }catch(Exception ex){
                if(ModeloDeDatos.consola) ex.printStackTrace();
            }

            // As in borrarEquipos, the WAIT file is created even after a failure.
            ComArchivo.crearArchivo(JEvleLio.ARC_WAIT); // Crea el archivo WAIT
        }
    }


}
