import LorleNia.LorleNia_2;
import LorleNia.Configuracion;
import LorleNia.PLU;
import LorleNia.TDR;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;
import Logica.PLU_Service;
import Utilidades.UtlGeneral;

import lormeRix.Empresas;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.TeclasDirectas;
import lormeRix.Ventana;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the PLU, direct key and configuration maps that LorleNia_2 writes out as a single
 * backup.
 */
public class lormeRixArchivo extends lormeRix_2{
	static int id = Idiomas.IDIOMA;
	
	/*****************************************************************************************************
	 * Exportador de PLU hacia Aura
	 *******************************************************************************************************/

	public static void instanciarExportadorAuraUSB (String titulo)  {
		GuiInterfaces fc = new GuiInterfaces();
		String dir = fc.seleccionarDirectorio(Ventana.frame, Idiomas.IDIOMA);
		// An empty path returns without doing anything. The backup is written to a KRETZ subfolder
		// of the chosen directory.
		if(dir.length()>0){

		String bck_output_folder = dir + "/KRETZ/";
		//crear carpeta          
			
		try {
			File nuevaCarpeta = new File(bck_output_folder);
			// The result of mkdir is ignored, so a folder that already exists does not stop the
			// export.
			nuevaCarpeta.mkdir();
		}catch(Exception ex){
				System.out.println("No se pudo crear la carpeta Kretz");
				ex.printStackTrace();
			}
		
		HashMap<String, HashMap<Integer, Object>> InfoBackup = new HashMap<String, HashMap<Integer, Object>>();

				//Captura y seteo de PLUS----------------------------------------------------
				InfoBackup.put("PLUS", new HashMap<Integer, Object>());
				List<Object[]> plus = PLU_Service.obtenerPLUs();
				Iterator<Object[]> it = plus.iterator();
				while(it.hasNext()){
					Object[] dato = it.next();
					
					// Only "N", in any case, marks a PLU as non-weighable. Any other text,
					// including an empty string, counts as weighable.
					boolean pesable    =(((String)dato[6]).equalsIgnoreCase("N"))? false:true;
					int validezEnDias=Integer.parseInt((String)dato[18]);
					// Values above 1000 have 1000 subtracted before export, so 1005 is sent as 5
					// days. Any value of 1000 or less passes through unchanged.
					if (validezEnDias>1000) validezEnDias = validezEnDias-1000;
					// Each PLU is keyed by its code in dato[0], so a duplicate code overwrites the
					// earlier entry. Price and tare are scaled to integers with Math.rint; for
					// example, 12.345 with a factor of 100 gives 1235.
					PLU plu = new PLU(Integer.parseInt((String)dato[0]),
							(String)dato[3] ,
							Integer.parseInt((String)dato[5]),
							pesable,
							(int) Math.rint(Double.valueOf((String)dato[8])*UtlGeneral.obtenerCantidadDecimales()),
							(int) Math.rint(Double.valueOf((String)dato[14])*ModeloDeDatos.decimalesUnidadPeso),
							validezEnDias,
							0,
							0);
					InfoBackup.get("PLUS").put(Integer.parseInt((String)dato[0]), plu);
				}
				
				// The scale number chosen here is used three ways: to select the direct keys, as
				// the sum code source, and as the scale number written to the configuration.
				int nroEquipo = Equipos.obtenerPrimerEquipoAura();
				
				//Captura y seteo de TECLAS DIRECTAS-----------------------------------------
				InfoBackup.put("TDRS", new HashMap<Integer, Object>());
				List<Object[]> teclas = TeclasDirectas.obtenerTeclasDirectas(nroEquipo);
				it = teclas.iterator();
				while(it.hasNext()){
					Object[] dato = it.next();
					
					TDR tdr = new TDR(Integer.parseInt((String)dato[4]));
					
					// Each direct key is stored under the key number in dato[0], and its value is
					// the PLU number from dato[4].
					InfoBackup.get("TDRS").put(Integer.parseInt((String)dato[0]),tdr );
				}
				
				//Captura y seteo de CONFIGURACIONES-----------------------------------------
				
				Configuracion conf = new Configuracion();
				
				conf.setNombreEmpresa(Empresas.obtenerNombreEmpresa(1));
				conf.setDireccionEmpresa(Empresas.obtenerDireccionEmpresa(1));
				//SETEO DE ACUMULADORES EN 0
				
				conf.setAcumGeneralPeso(0);
				conf.setAcumGeneralImporte(0);

				conf.setAcumPeempaquePeso(0);
				conf.setAcumPeempaqueImporte(0);
				
				conf.setAcumOpSinPluPeso(0);
				conf.setAcumOpSinPluImporte(0);
				
				conf.setAcumVendedor1Peso(0);
				conf.setAcumVendedor1Importe(0);
				
				conf.setAcumVendedor2Peso(0);
				conf.setAcumVendedor2Importe(0);
				
				conf.setAcumVendedor3Peso(0);
				conf.setAcumVendedor3Importe(0);
				
				
				// If the stored programming code does not parse as an integer, 99999 is used
				// instead.
				int claveProgramacion = 99999;
				if(UtlGeneral.validarInteger(ModeloDeDatos.cod_programacion_aura)){
					claveProgramacion = Integer.parseInt(ModeloDeDatos.cod_programacion_aura);}
				conf.setClaveProgramacion(claveProgramacion);
				
				
				int codigoSumas = 0;
				String codSuma = Equipos.obtenerCodigoDeSuma(nroEquipo);
				if(UtlGeneral.validarInteger(codSuma)){
					codigoSumas = Integer.parseInt(codSuma);}
				conf.setCodigoSumas(codigoSumas);
				
				conf.setNumeroBalanza(nroEquipo);
				conf.setBrilloDisplay(ModeloDeDatos.luz_de_fondo_aura);
				
				int tiempoBajoConsumo = 0;
				// Levels 1 to 4 map to 120, 240, 1200 and 2400. Any other level leaves the
				// low-power time at 0.
				switch(ModeloDeDatos.aura_tiempo_bajo_consumo){
					case 1: tiempoBajoConsumo = 120; break;
					case 2: tiempoBajoConsumo = 240; break;
					case 3: tiempoBajoConsumo = 1200; break;
					case 4: tiempoBajoConsumo = 2400; break;
				}
				conf.setTiempoBajoConsumo(tiempoBajoConsumo);
				
				conf.setTipoComunicacion(24);
				
				// The port defaults to 1 when the scale's first parameter is not a valid integer.
				int puertoComunicacion = 1;
				String puerto = Equipos.obtenerParametro1(nroEquipo);
				if(UtlGeneral.validarInteger(puerto))
					puertoComunicacion = Integer.parseInt(puerto);
				
				conf.setPuertoComunicacion(puertoComunicacion);	
				
				
				conf.setDigitosInicioPesables(ModeloDeDatos.aura_barcode_ini_pesable);
				boolean pesoEnCodBarPesables = true;
				// si es 0 entonces false
				if(ModeloDeDatos.aura_barcode_opc_pesable == 0)
					pesoEnCodBarPesables = false;
				
 				conf.setPesoEnCodBarPesables(pesoEnCodBarPesables);
				conf.setDigitosInicioNoPesables(ModeloDeDatos.aura_barcode_ini_nopesable);
				
				boolean unidadesEnCodBarNoPesables = true;
				// si es 0 entonces false
				if(ModeloDeDatos.aura_barcode_opc_nopesable == 0)
					unidadesEnCodBarNoPesables = false;
				
				conf.setUnidadesEnCodBarNoPesables(unidadesEnCodBarNoPesables);
				conf.setFormatoCodBar(ModeloDeDatos.aura_barcode_formato);
				conf.setDigitosInicioPesablesPlt(ModeloDeDatos.aura_barcode_ini_pesable_plt);
				conf.setTipoImpresorSeteado(ModeloDeDatos.aura_modelo_impresor);
				conf.setNumeroTicket(1);
				conf.setPesoAlarma(0);
				conf.setVerifLimInf(0);
				conf.setVerifLimSup(0);
				conf.setCantidadPiesasMuestra(10);
				
				conf.setFormatoCodBarPersPesables("1VTTTTIIIIII");
				conf.setFormatoCodBarPersUnitarios("2VTTTTIIIIII");
				conf.setFormatoCodBarPersSuma("SSSSSVIIIIII");
				conf.setFormatoCodBarPersPesablesPlt("3VTTTTIIIIII");
				
				InfoBackup.put("CONF", new HashMap<Integer, Object>());
				InfoBackup.get("CONF").put(new Integer(1), conf);
				

		// The returned file name is joined to the folder to build the message text. An empty name
		// means no success message is shown.
		String bck_output_file = LorleNia_2.ExportarBackup(bck_output_folder, InfoBackup);

		if (bck_output_file.length()>0)	GuiMensajes.abrirMensajeInfo(Ventana.frame, id,"Información", "Datos exportados satisfactoriamente en:" , bck_output_folder + bck_output_file);
		
		}
		
	}
	
}
