import Utilidades.Fechas;
import Utilidades.UtlGeneral;

import lormeRix.CodigosDeBarra;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;

public class lormeRixComunicacion extends lormeRix_2 implements Runnable{

  /**
   * Read once when the class is loaded, so a language change made later through Idiomas.IDIOMA is
   * not seen by commands built afterwards.
   */
  static int id = Idiomas.IDIOMA;

    /**
     * Fills column idxEq of comandos with the configuration commands for the given device model.
     */
    public static String[][] completarComandosDeConfiguracion(String nroEquipo, String modEquipo, String pais, String version, String codSuma, String[][] comandos, int idxEq, boolean hayNovedades) {

        String comando = "";
        String[] sublineas = null;
        int incremento = 0;
        int equiPosicion = 0;
        // nroEquipo is both pasted into every command and parsed here; a value that is not a
        // number throws NumberFormatException before any command is built. The per-device arrays
        // (_xEquipo) are read at equiPosicion - 1, so device numbers count from 1, and 0 or a
        // number above the array length throws.
        equiPosicion = Integer.parseInt(nroEquipo);

        if (modEquipo.equals("4000") || modEquipo.equals("4000VB") || modEquipo.equals("4000LED") || modEquipo.equals("4000LCD") || modEquipo.equals("VE")) {
            sublineas = new String[2];
            sublineas[0] = String.valueOf(ModeloDeDatos.tiempo_ini_pub_Report);
            sublineas[1] = String.valueOf(ModeloDeDatos.tiempo_entre_pub_Report);
            for (int jj = 0; jj < 2; jj++) {
                sublineas[jj] = UtlGeneral.adaptarCantidadCaracteres(sublineas[jj], 4, "INT");
            }
            String claveFlash = "N";
            if (ModeloDeDatos.pub_completa_Report == true) {
                claveFlash = "S";
            }
            // Start time and time between publicity messages, each padded to 4 characters,
            // followed by S or N for full publicity.
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1030" + sublineas[0] + sublineas[1] + claveFlash; // PUB COMPLETA S/N
            comandos[incremento++][idxEq] = comando;

            String valorAdaptado = UtlGeneral.obtenerStringDeTamanoFijo(String.valueOf(ModeloDeDatos.brillo_Report), "INT", 3);
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1024" + valorAdaptado + (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.pantallaVFD_Report), 2, "INT"));
            comandos[incremento++][idxEq] = comando;

            // Language and weighing-unit commands are left out for AR, BR and AC; every other
            // country code, including an empty one, gets them. The check ignores case.
            if ( !pais.equalsIgnoreCase("AR") && !pais.equalsIgnoreCase("BR") && !pais.equalsIgnoreCase("AC")  ) {
                String valor = String.valueOf(id);
                // Only a one-digit language id is padded, so 3 becomes a two-character value; an
                // id of two or more digits is sent unchanged.
                if ( valor.length() == 1 )
                    valor = UtlGeneral.adaptarCantidadCaracteres(valor, 2, "INT");
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1001" + valor; //IDIOMA
                comandos[incremento++][idxEq] = comando;
                
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1012" + ModeloDeDatos.unidad_pesaje_Report; //UNIDAD PESAJE
                comandos[incremento++][idxEq] = comando;
            }                

            String valorParametro = "0";
            if ( ModeloDeDatos.multi_vendedor_Report == true )
                valorParametro = "1";
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1060" + valorParametro; // MULTI VENDEDOR
            comandos[incremento++][idxEq] = comando;

            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1090" + codSuma; // COD SUMARIOS

            comandos[incremento++][idxEq] = comando;

            String auxiliar = "0";
            // Continuous paper, ticket stub and ticket copy are each sent as one character, 1 or
            // 0, at the end of the "1050" command.
            if ( ModeloDeDatos.papel_continuo_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar = "1";
            String auxiliar2 = "0";
            if ( ModeloDeDatos.talon_ticket_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar2 = "1";
            String auxiliar3 = "0";
            if ( ModeloDeDatos.copia_ticket_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar3 = "1";
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1050" + 
                    (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.nivel_impresion_Report_xEquipo[(equiPosicion - 1)]),1, "INT")) +
                    (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.largo_etiqueta_Report_xEquipo[(equiPosicion - 1)] * 10), 4, "INT")) + auxiliar + 
                    auxiliar2 + auxiliar3; // NIVEL IMPRESION  LARGO ETIQUETA  PAPEL CONTINUO   TALON TICKET   COPIA TICKET

            comandos[incremento++][idxEq] = comando;
            
            auxiliar = "0";
            if ( ModeloDeDatos.set_impresor_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar = "1";
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1055" + auxiliar;  //impresor
            comandos[incremento++][idxEq] = comando;
            
            auxiliar = "0";
            if ( ModeloDeDatos.set_etiqueta_temporizada_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar = "1";
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1005" + auxiliar + 
                    UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.set_etiqueta_temporizada_tiempo_Report_xEquipo[(equiPosicion - 1)]),4, "INT"); // set etiqueta temporizada - tiempo
            comandos[incremento++][idxEq] = comando;
            
            auxiliar = "0";
            if ( ModeloDeDatos.set_auto_papel_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar = "1";
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1056" + auxiliar;  //auto papel
            comandos[incremento++][idxEq] = comando;
            
            auxiliar = "0";
            if ( ModeloDeDatos.set_sensor_despegue_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar = "1";
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1057" + auxiliar;  //sensor de despegue
            comandos[incremento++][idxEq] = comando;
            
            auxiliar = "0";
            if ( ModeloDeDatos.set_almacenamiento_estadis_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar = "1";
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1065" + auxiliar;  //almacenamiento de estadisticas
            comandos[incremento++][idxEq] = comando;
            
            //set clave del programador
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1091" + 
                    (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.set_clave_programador_Report_xEquipo[(equiPosicion - 1)]),5, "INT"));  // set clave programador
            
            comandos[incremento++][idxEq] = comando;

            //set clave cambiar precio
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1098" + 
                    (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.set_clave_precio_rapido_Report_xEquipo[(equiPosicion - 1)]),5, "INT"));  // set clave precio rapido
            comandos[incremento++][idxEq] = comando;
            
            //set clave ABM de plu
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1099" + 
                    (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.set_clave_ABM_plu_reducido_Report_xEquipo[(equiPosicion - 1)]),5, "INT"));  // set clave ABM de plu reducido
            comandos[incremento++][idxEq] = comando;

            //set clave plataforma externa
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1096" + 
                    (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.set_clave_plataforma_ext_Report_xEquipo[(equiPosicion - 1)]),5, "INT"));  // set plataforma externa
            comandos[incremento++][idxEq] = comando;

            //set clave Bluetooth
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1097" + 
                    (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.set_clave_bluetooth_Report_xEquipo[(equiPosicion - 1)]),5, "INT"));  // set clave Bluetooth
            comandos[incremento++][idxEq] = comando;
            
            //codigo de barras en el ticket de suma
            auxiliar = "0";
            if ( ModeloDeDatos.cb_ticket_suma_Report_xEquipo[(equiPosicion - 1)] == true )
                auxiliar = "1";
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1080" + auxiliar;  //CB ticket de suma
            comandos[incremento++][idxEq] = comando;
            
        } else if (modEquipo.equals("3600A") || modEquipo.equals("3600AVB") || modEquipo.equals("3600") || modEquipo.equals("3600VB")) {
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1090" +  codSuma; // COD SUMARIOS
            comandos[incremento++][idxEq] = comando;
            //codigo de barras
            String valorAdaptado = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_pesable), 2, "INT");
            String mayus = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_pesable), 1, "INT");
            String mayus2 = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_nopesable), 2, "INT");
            String mayus3 = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_nopesable), 1, "INT");
        
            
            comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1070" + 
                    valorAdaptado + mayus + mayus2 + mayus3 + (UtlGeneral.adaptarCantidadCaracteres(String.valueOf((ModeloDeDatos.barcode_formato+1)), 1, "INT"));
            comandos[incremento++][idxEq] = comando;
            
            } else if (modEquipo.equals("7000")) {
                // The 7000 and 6000 lists both open with a "0002" command, while the 3300 and AU
                // lists open with "0001". This first command is always written to row 0.
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "0002";
                comandos[incremento++][idxEq] = comando;

                String valor = String.valueOf(id);
                if ( valor.length() == 1 )
                    valor = UtlGeneral.adaptarCantidadCaracteres(valor, 2, "INT");
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1001" + valor; //IDIOMA
                comandos[incremento++][idxEq] = comando;
                
                sublineas = new String[4];
                sublineas[0] = String.valueOf(ModeloDeDatos.tiempo_ini_pub_plura);
                sublineas[1] = String.valueOf(ModeloDeDatos.tiempo_entre_pub_plura);
                sublineas[2] = String.valueOf(ModeloDeDatos.tiempo_plu_plura);
                sublineas[3] = String.valueOf(ModeloDeDatos.tiempo_oferta_plura);
                for ( int jj = 0; jj < 4; jj++ ) {
                    sublineas[jj]  = UtlGeneral.adaptarCantidadCaracteres(sublineas[jj], 4, "INT");
                }
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1030" + sublineas[0] + sublineas[1] + sublineas[2] + sublineas[3];
                comandos[incremento++][idxEq] = comando;
                
                String valorAdaptado = UtlGeneral.obtenerStringDeTamanoFijo(String.valueOf(ModeloDeDatos.volumen_plura), "INT", 3);
                // The volume goes out as 3 characters followed by the fixed tail "0500500500".
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1025" + valorAdaptado + "0500500500";
                comandos[incremento++][idxEq] = comando;

                valorAdaptado = UtlGeneral.obtenerStringDeTamanoFijo(String.valueOf(ModeloDeDatos.brillo_plura), "INT", 3);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1024" + valorAdaptado + (UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.pantallaVFD_plura), 2, "INT")); 
                comandos[incremento++][idxEq] = comando;
            } else if (modEquipo.equals("5680")) {
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1210" + "N"; //Teclado bloqueado
                if (ModeloDeDatos.teclado_bloqueado == true ) {
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1210" + "S"; //Teclado bloqueado
                }
                comandos[incremento++][idxEq] = comando;
                
                // The sixth flag has no setting behind it and is always sent as N.
                sublineas = new String[6];
                sublineas[0] = "N";
                sublineas[1] = "N";
                sublineas[2] = "N";
                sublineas[3] = "N";
                sublineas[4] = "N";
                sublineas[5] = "N";
                if (ModeloDeDatos.mov_operador == true )
                    sublineas[0] = "S";
                if (ModeloDeDatos.mov_proveedor == true )
                    sublineas[1] = "S";
                if (ModeloDeDatos.mov_lote == true )
                    sublineas[2] = "S";
                if (ModeloDeDatos.mov_comprobante == true )
                    sublineas[3] = "S";
                if (ModeloDeDatos.mov_imprimirMara == true )
                    sublineas[4] = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1220" + sublineas[0] + sublineas[1] + sublineas[2] + sublineas[3] + sublineas[4] + sublineas[5]; //controles para movimientos
                comandos[incremento++][idxEq] = comando;

                sublineas = new String[3];
                sublineas[0] = "N";
                sublineas[1] = "N";
                sublineas[2] = "N";
                if (ModeloDeDatos.rele_1 == true )
                    sublineas[0] = "S";
                if (ModeloDeDatos.rele_2 == true )
                    sublineas[1] = "S";
                if (ModeloDeDatos.rele_3 == true )
                    sublineas[2] = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1240" + sublineas[0] + sublineas[1] + sublineas[2]; //rele
                
                comandos[incremento++][idxEq] = comando;

        } else if (modEquipo.equals("6000") || modEquipo.equals("6000B")) {
                int indice = -1;
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "0002";
                comandos[incremento++][idxEq] = comando;

                String valorAdaptado;
                indice = 5;
                valorAdaptado = String.valueOf(ModeloDeDatos.CF_mascara);
                
                // The mask, quantity decimals, extra decimals, price precision and
                // tax-per-department settings (indexes 5, 6, 8, 9 and 41) are sent only when
                // hayNovedades is false. Every other "1021" setting is sent on each call.
                if (hayNovedades == false) {
                    // Every "1021" command is the setting index padded to 3 characters followed by
                    // the value padded to 32 characters as a string.
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;
                    indice = 6;
                    
                    valorAdaptado = String.valueOf(ModeloDeDatos.CF_decimales_cantidades);
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;
                    indice = 8;
                    valorAdaptado = String.valueOf(ModeloDeDatos.CF_decimales_extras);
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;
                    
                    indice = 9;
                    valorAdaptado = String.valueOf(ModeloDeDatos.CF_precision_precios);
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;
                    
                    indice = 41;
                    valorAdaptado = "N";
                    if ( ModeloDeDatos.CF_impuesto_por_depto == true )
                        valorAdaptado = "S";
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;
                }
                indice = 10;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_sonido_equipo == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 11;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_sonido_teclas == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                // Detector duration (index 12) is sent only to the plain 6000, not to the 6000B,
                // and never when the country is PA.
                if ( modEquipo.equalsIgnoreCase("6000") && !pais.equalsIgnoreCase("PA") ) {
                    indice = 12;
                    valorAdaptado = String.valueOf(ModeloDeDatos.CF_duracion_detector);
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;
                }
                indice = 13;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_declaracion_caja == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 14;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_atr_sin_fraccion == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 15;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_multiplicar_en_cadena == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 16;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_envase_bonificado == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;

                indice = 17;
                valorAdaptado = String.valueOf(ModeloDeDatos.CF_duracion_precio_B);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;

                indice = 18;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_mozo_necesario == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;

                indice = 19;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_recalculo_de_vuelto == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;

                indice = 20;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_cajon_cerrado == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;

                indice = 21;
                valorAdaptado = String.valueOf(ModeloDeDatos.CF_cajon_alarma);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 22;
                valorAdaptado = String.valueOf(ModeloDeDatos.CF_limite_venta);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 23;
                valorAdaptado = String.valueOf(ModeloDeDatos.CF_limite_item);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 24;
                valorAdaptado = String.valueOf(ModeloDeDatos.CF_limite_cajon);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;                
                
                indice = 25;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_imprimir_usuario == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 27;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_porcentaje_informe == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 28;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_reporte_usuarios == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                indice = 30;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_imprimir_cant_items == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;                
                
                indice = 31;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_imprimir_E_S == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;    
                
                indice = 32;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_imprimir_gran_total == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;   

                indice = 34;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_balanza_interactiva == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;
                
                    // Indexes are not sent in numeric order: 34 goes before 33, 35 and 36, and the
                    // index-82 port type goes last among the "1021" settings.
                    indice = 33;
                    valorAdaptado = String.valueOf(ModeloDeDatos.CF_protocolo_balanza);
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;
                    
                    indice = 35;
                    valorAdaptado = String.valueOf(ModeloDeDatos.CF_calculo_peso_inverso);
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;
                    
                    indice = 36;
                    valorAdaptado = "N";
                    if ( ModeloDeDatos.CF_peso_en_gramos == true )
                        valorAdaptado = "S";
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                    comandos[incremento++][idxEq] = comando;                

                indice = 37;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_EAN_sin_digito_verif == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;        
                
                indice = 38;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_imprimir_EAN_PLU == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;   

                indice = 39;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_atr_abiertos == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;   
                
                indice = 40;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_atr_fraccion == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;   

                indice = 42;
                // The packaging prefix is first padded to 11 characters as a number, then padded
                // again to the 32-character value field.
                valorAdaptado = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.CF_prefijo_envase), 11, "INT");
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;   

                indice = 43;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_visor_cliente == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;   
                
                indice = 44;
                valorAdaptado = "N";
                if ( ModeloDeDatos.CF_ver_reloj == true )
                    valorAdaptado = "S";
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;   

                indice = 82;
                valorAdaptado = String.valueOf(ModeloDeDatos.CF_tipo_puerto_pc);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1021" + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(indice), 3, "INT") + UtlGeneral.adaptarCantidadCaracteres(valorAdaptado, 32, "STRING");
                comandos[incremento++][idxEq] = comando;   

                //codigos de barra:
                Object[][] arrregloCodCR = CodigosDeBarra.obtenerCodebarFiscalesConfigurados();
                int indiceFila = 0;
                // Walks the rows returned by obtenerCodebarFiscalesConfigurados until the first
                // null row, so the returned array must end with a null row; if every row is
                // filled, the index runs past the end and throws ArrayIndexOutOfBoundsException.
                // Each row adds one "1072" command, so the number of rows in comandos must allow
                // for every configured barcode.
                while ( arrregloCodCR[indiceFila] != null ) {
                    // Each barcode row is sent as fixed-width fields of 1, 14, 1, 1 and 14
                    // characters taken from columns 0 to 4, so every row needs at least five
                    // String entries; a non-String value fails the cast.
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1072" + 
                            UtlGeneral.adaptarCantidadCaracteres(String.valueOf((String)arrregloCodCR[indiceFila][0]), 1, "INT") + UtlGeneral.adaptarCantidadCaracteres((String)arrregloCodCR[indiceFila][1], 14, "INT") +
                            UtlGeneral.adaptarCantidadCaracteres((String)arrregloCodCR[indiceFila][2], 1, "STRING") + UtlGeneral.adaptarCantidadCaracteres((String)arrregloCodCR[indiceFila][3], 1, "INT") +
                            UtlGeneral.adaptarCantidadCaracteres((String)arrregloCodCR[indiceFila][4], 14, "INT");
                    comandos[incremento++][idxEq] = comando;
                    indiceFila++;
                }

                
            } else if (modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO")) {
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "0001";
                comandos[incremento++][idxEq] = comando;

                String brillar = UtlGeneral.obtenerStringDeTamanoFijo(String.valueOf(ModeloDeDatos.brillo_aura_xEquipo[(equiPosicion - 1)]), "INT", 3);

                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1024" + brillar;

                // el 3300ECO solo admite brillo encendido / apagado
                if (modEquipo.equals("3300ECO")) {
                    String analizarIntensidad = "00";
                    if (brillar.equalsIgnoreCase("000") == true) {
                        analizarIntensidad = "00";
                    } else {
                        analizarIntensidad = "01";
                    }
                    comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1024" + "000" + analizarIntensidad;
                }
                comandos[incremento++][idxEq] = comando;

                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1090" + codSuma; // COD SUMARIOS
                comandos[incremento++][idxEq] = comando;

                // The programming code is pasted unpadded, so its stored length has to match what
                // the device expects.
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1091" + ModeloDeDatos.cod_programacion_aura_xEquipo[(equiPosicion - 1)];
                comandos[incremento++][idxEq] = comando;

                String horaTemp = "0000";
                
                // Low-power time codes for the 3300P family. Options 1 and 2 both send "0030",
                // except that option 1 sends "0010" on the 3300ECO. Options 3, 4 and 5 send
                // "0100", "0500" and "1000", and anything else sends "0000".
                switch (ModeloDeDatos.aura_tiempo_bajo_consumo_xEquipo[(equiPosicion - 1)]) {
                    case 1:
                        horaTemp = "0030";
                        if (modEquipo.equals("3300ECO")) {
                            horaTemp = "0010";
                        }
                        break;
                    case 2:
                        horaTemp = "0030";
                        break;
                    case 3:
                        horaTemp = "0100";
                        break;
                    case 4:
                        horaTemp = "0500";
                        break;
                    case 5:
                        horaTemp = "1000";
                        break;
                    default:
                        horaTemp = "0000";
                }
                
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1030" + horaTemp;
                comandos[incremento++][idxEq] = comando;
                
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1050" + (ModeloDeDatos.aura_modelo_impresor_xEquipo[(equiPosicion - 1)]);
                comandos[incremento++][idxEq] = comando;
                
            } else if (modEquipo.equals("3300CASH")) {
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "0001";
                comandos[incremento++][idxEq] = comando;

                String brillar = UtlGeneral.obtenerStringDeTamanoFijo(String.valueOf(ModeloDeDatos.brillo_aura_xEquipo[(equiPosicion - 1)]), "INT", 3);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1024" + brillar;
                
                comandos[incremento++][idxEq] = comando;
                
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1090" + codSuma; // COD SUMARIOS
                comandos[incremento++][idxEq] = comando;

                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1091" + ModeloDeDatos.cod_programacion_aura_xEquipo[(equiPosicion - 1)];
                comandos[incremento++][idxEq] = comando;
                
                String fechaActual = Fechas.obtenerFecha();  // FECHA SISTEMA
                // Keeps characters 0-1, 3-4 and 8-9 of the date. For a date such as "25/12/2024"
                // this gives "251224", so it needs a two-digit field, a separator, a two-digit
                // field, a separator and a four-digit year; a shorter string throws
                // StringIndexOutOfBoundsException.
                fechaActual = fechaActual.substring(0, 2) + fechaActual.substring(3, 5) + fechaActual.substring(8, 10);
                String horaActual = UtlGeneral.obtenerHora();      // HORA SISTEMA
                // Keeps characters 0-1, 3-4 and 6-7 of the time, so "14:05:09" becomes "140509".
                // The "1040" command below sends date, time and programming code back to back.
                horaActual = horaActual.substring(0, 2) + horaActual.substring(3, 5) + horaActual.substring(6, 8);

                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1040" + fechaActual + horaActual + ModeloDeDatos.cod_programacion_aura_xEquipo[(equiPosicion - 1)];
                comandos[incremento++][idxEq] = comando;

                String horaTemp = "0000";
                
                // This model maps the options one step earlier than the 3300P family: 1 is "0030",
                // 2 is "0100", 3 is "0500" and 4 is "1000". Option 5 and any other value send
                // "0000".
                switch (ModeloDeDatos.aura_tiempo_bajo_consumo_xEquipo[(equiPosicion - 1)]) {
                    case 1:
                        horaTemp = "0030";
                        break;
                    case 2:
                        horaTemp = "0100";
                        break;
                    case 3:
                        horaTemp = "0500";
                        break;
                    case 4:
                        horaTemp = "1000";
                        break;
                    default:
                        horaTemp = "0000";
                }

                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1030" + horaTemp;
                
                
                comandos[incremento++][idxEq] = comando;
                
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1050" + ModeloDeDatos.aura_modelo_impresor_xEquipo[(equiPosicion - 1)];
                comandos[incremento++][idxEq] = comando;
            } else if (modEquipo.equals("AUNEV30P") || modEquipo.equals("AUSEB06B") || modEquipo.equals("AUDEB15B") ) {
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "0001";
                comandos[incremento++][idxEq] = comando;

                // Brightness here is only 2 characters wide, sent after a fixed "000" in the same
                // place that the 3-character brightness takes on other models.
                String brillar = UtlGeneral.obtenerStringDeTamanoFijo(String.valueOf(ModeloDeDatos.brillo_novel2_xEquipo[(equiPosicion - 1)]), "INT", 2);
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1024" + "000" + brillar;
                comandos[incremento++][idxEq] = comando;

                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1090" + codSuma; // COD SUMARIOS
                comandos[incremento++][idxEq] = comando;

                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1091" + ModeloDeDatos.cod_programacion_novel2_xEquipo[(equiPosicion - 1)];
                comandos[incremento++][idxEq] = comando;
                
                String horaTemp = "0000";

                // Low-power options 1 to 5 map to "0010", "0030", "0100", "0500" and "1000"; any
                // other value sends "0000".
                switch (ModeloDeDatos.novel2_tiempo_bajo_consumo_xEquipo[(equiPosicion - 1)]) {
                    case 1:
                        horaTemp = "0010";
                        break;
                    case 2:
                        horaTemp = "0030";
                        break;
                    case 3:
                        horaTemp = "0100";
                        break;
                    case 4:
                        horaTemp = "0500";
                        break;
                    case 5:
                        horaTemp = "1000";
                        break;
                    default:
                        horaTemp = "0000";
                }

                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1030" + horaTemp;
                
                comandos[incremento++][idxEq] = comando;
                
                // The printer model is sent with a leading "0", unlike the 3300 models, which send
                // it as stored.
                comando = Equipos.obtenerCodEquipo(modEquipo) + nroEquipo + "1050" + "0" + ModeloDeDatos.novel2_modelo_impresor_xEquipo[(equiPosicion - 1)];

                comandos[incremento++][idxEq] = comando;
            } else if (modEquipo.equals("DS")) {
                // sin parametros para este modelo
            } else {
               // Any other model only prints a message; no exception is thrown and the column is
               // left as it was.
               System.out.println("EQUIPO NO IMPLEMENTADO en transmision de parametros !!!!!!!!!!!!!!!!!!!!!!!!!");
            }
        return comandos;
    }

}
