package LorleNia;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Reads and writes the scale backup image. The image holds 900 PLU records of 36 bytes (0 to
 * 32399), 30 direct keys of 2 bytes (32400 to 32459) and a 308-byte configuration block (32460 to
 * 32767), 32768 bytes in all. The exported file adds 4 checksums of 4 bytes each, for 32784 bytes.
 */
public class LorleNia_2 {


	//CONSTANTES PLU
		public static final  int E2_PLU_INI = 0;
		/**
		 * 32399 = 900 * 36 - 1, the last byte of the PLU area. The import loop reads records while
		 * the start offset is at most this value, so it reads exactly 900 records.
		 */
		public static final  int E2_PLU_FIN = 32399;
		/**
		 * Must equal the sum of the LEN_PLU_* field lengths (2+16+3+1+3+2+1+4+4 = 36). PLUtoBytes
		 * allocates exactly this many bytes.
		 */
		public static final  int	LEN_PLU = 36;
	//CONSTANTES TDR
		public static final  int E2_TDR_INI = 32400;
		/**
		 * 32459 = 32400 + 30 * 2 - 1, so the import reads 30 direct keys.
		 */
		public static final  int E2_TDR_FIN = 32459;
		public static final  int	LEN_TDR = 2;
	//CONSTANTES PARAMETROS

		public final static int E2_CONF_INI =  32460;							//INICIO CONFIGURACIONES...
			//PLU
			public  static final int LEN_PLU_NRO = 2;
			/**
			 * Offsets inside one PLU record follow from these lengths. Each OFFSET_PLU_* is the
			 * previous offset plus the previous length, e.g. NOMBRE at 2 + 16 gives CODIGO at 18.
			 */
			public  static final int LEN_PLU_NOMBRE = 	16;
			public  static final int LEN_PLU_CODIGO = 3;
			public  static final int LEN_PLU_PESABLE = 1;
			public  static final int LEN_PLU_PRECIO = 3;
			public  static final int LEN_PLU_TARA = 2;
			public  static final int LEN_PLU_VALIDEZ = 1;
			public  static final int LEN_PLU_TOTPESUNI = 4;
			public static final int LEN_PLU_TOTIMPORTE = 4;

			public  static final int OFFSET_PLU_NRO = 0;
			public  static final int OFFSET_PLU_NOMBRE = 2;
			public  static final int OFFSET_PLU_CODIGO = 18;
			public  static final int OFFSET_PLU_PESABLE = 21;
			public  static final int OFFSET_PLU_PRECIO = 22;
			public  static final int OFFSET_PLU_TARA = 25;
			public  static final int OFFSET_PLU_VALIDEZ = 27;
			public  static final int OFFSET_PLU_TOTPESUNI = 28;
			/**
			 * 32 + 4 = 36, so the last field ends exactly at LEN_PLU.
			 */
			public static final int OFFSET_PLU_TOTIMPORTE = 32;
			//TDR
			public  static final int LEN_TDR_NRO = 2;
			public  static final int OFFSET_TDR_NRO = 0;


			/**
			 * The E2_* values are absolute positions in the image. CONFtoBytes rebuilds the same
			 * layout relative to the start of the block by adding lengths and reserved gaps, so a
			 * change here has to be mirrored there.
			 */
			public final static int E2_EMP_NOMBRE  = E2_CONF_INI;						//String (25) NOMBRE EMPRESA
			public final static int E2_EMP_DIRECCION = (E2_CONF_INI+25);				//String (25) DIRECCIÓN EMPRESA
			/**
			 * 52 = 25 + 25 + 2. There are two bytes between the address and the first accumulator
			 * that no field covers.
			 */
			public final static int E2_ACU_GRALPESO  = (E2_CONF_INI+52);					// (4) Acumulador General (Peso)
			public final static int E2_ACU_GRALIMPO = (E2_CONF_INI+56);					// (4) Acumulador General(Importe)
			public final static int E2_ACU_PREEMPPESO  = (E2_CONF_INI+60);					// (4) Acumulador Precio Empaquetador (Peso)
			public final static int E2_ACU_PREEMPIMPO  = (E2_CONF_INI+64);					// (4) Acumulador Precio Empaquetador(Importe)
			public final static int E2_ACU_SINPLUPESO  = (E2_CONF_INI+68);					// (4) Acumulador sin PLU (Peso)
			public final static int E2_ACU_SINPLUIMPO  = (E2_CONF_INI+72);					// (4) Acumulador sin PLU(Importe)
			public final static int E2_ACU_VND1PESO  = (E2_CONF_INI+76);						// (4) Acumulador Vendedor 1 (Peso)
			public final static int E2_ACU_VND1IMPO  = (E2_CONF_INI+80);						// (4) Acumulador Vendedor 1(Importe)
			public final static int E2_ACU_VND2PESO  = (E2_CONF_INI+84);						// (4) Acumulador Vendedor 2 (Peso)
			public final static int E2_ACU_VND2IMPO  = (E2_CONF_INI+88);						// (4) Acumulador Vendedor 2(Importe)
			public final static int E2_ACU_VND3PESO  = (E2_CONF_INI+92);						// (4) Acumulador Vendedor 3 (Peso)
			public final static int E2_ACU_VND3IMPO  = (E2_CONF_INI+96);						// (4) Acumulador Vendedor 3(Importe)
			public final static int E2_CLAVE_PROG = (E2_CONF_INI+100);				// (3)Clave de Programación
			public final static int E2_CODIGO_SUMA = (E2_CONF_INI+103);			// (3)Codigo de Suma
			public final static int E2_NRO_BZA = (E2_CONF_INI+106);					//(1) Numero de Balanza
			public final static int E2_BRILLO_DISPLAY = (E2_CONF_INI+107);			//(1) Brillo Display
			public final static int E2_TIEMPO_BAJOCONSUMO = (E2_CONF_INI+108);		//(2) Tiempo en Bajo Consumo
			public final static int E2_TIPO_COM = (E2_CONF_INI+110);				//(1) Tipo de Comunicacion
			public final static int E2_PUERTO_COM = (E2_CONF_INI+111);				//(1) Puerto de Comunicación
			public final static int E2_INI_PESABLE = (E2_CONF_INI+112);	 		//	(1) Inicio Cod Barras para Pesables
			public final static int E2_PESIMP_PESABLE = (E2_CONF_INI+113); 		//	(1) Indica si se usa el peso impreso en el Cod Barras para Pesables
			public final static int E2_INI_NOPESABLE = (E2_CONF_INI+114); 		//	(1) Inicio Cod Barras para No Pesables
			public final static int E2_UNIIMP_NOPESABLE = (E2_CONF_INI+115);		//	(1) Indica si se usa la unidad impresa en el Cod Barras para No Pesables
			public final static int E2_FORMATO_BARRAS   = (E2_CONF_INI+116); 		//	(1) Formato del Cod. Barras
			public final static int E2_INI_PESABLE_PLT= (E2_CONF_INI+117); 		//	(1) Inicio Cod Barras para Pesables Pallet
			/**
			 * 122 = 117 + 1 + 4. There are four uncovered bytes after the pallet barcode start.
			 */
			public final static int E2_TIPO_IMPRESOR= (E2_CONF_INI+122);			//	(1) Tipo de impresor
			public final static int E2_NRO_TICKET =(E2_CONF_INI+123);				//	(2) Ultimo Nro Ticket
			/**
			 * 128 = 123 + 2 + 3. There are three uncovered bytes after the ticket number.
			 */
			public final static int E2_PESO_ALARMA=(E2_CONF_INI+128);				//	(3) Peso Alarma
			public final static int E2_VERIF_LINF=(E2_CONF_INI+131);					//	(3) Limite Inferior Verificación
			public final static int E2_VERIF_LSUP=(E2_CONF_INI+134);					//	(3) Limite Superior Verificación
			public final static int E2_CONTA_MUESTRA=(E2_CONF_INI+137);			//	(2) Conteo Muestra
			public final static int E2_FORMATO_CBAR_PERS_P=(E2_CONF_INI+139);			//	(12) Formato Cod Barras Pers. Pesables
			public final static int E2_FORMATO_CBAR_PERS_U=(E2_CONF_INI+151);			//	(12) Formato Cod Barras Pers. Unitarios
			public final static int E2_FORMATO_CBAR_PERS_S=(E2_CONF_INI+163);			//	(12) Formato Cod Barras Pers. Suma
			public final static int E2_FORMATO_CBAR_PERS_PLT=(E2_CONF_INI+175);		//	(12) Formato Cod Barras Pers. Pallet
			/**
			 * 32767 = E2_CONF_INI + 307, the last byte of the 308-byte configuration block and of
			 * the 32768-byte image.
			 */
			public final static int E2_TEST_MEMORIA=32767;

			//constantes para input del config.


			public final  static int LEN_EMP_NOMBRE = 25;
			public final  static int LEN_EMP_DIRECCION = 25;
			public final  static int LEN_ACU_GRALPESO  = 4;	  // (4) Acumulador General (Peso)
			public final  static int LEN_ACU_GRALIMPO = 4;		//  4 (Importe)
			public final  static int LEN_ACU_PREEMPPESO  = 4;	 // (4) Acumulador Precio Empaquetador (Peso)
			public final  static int LEN_ACU_PREEMPIMPO  = 4;	 //  4(Importe)
			public final  static int LEN_ACU_SINPLUPESO  = 4;	 //(4) Acumulador sin PLU (Peso)
			public final  static int LEN_ACU_SINPLUIMPO  = 4; 	//  4(Importe)
			public final  static int LEN_ACU_VND1PESO  = 4; 		//  (4) Acumulador Vendedor 1 (Peso)
			public final  static int LEN_ACU_VND1IMPO  = 4; 		//  4(Importe)
			public final  static int LEN_ACU_VND2PESO  = 4; 		//  (4) Acumulador Vendedor 2 (Peso)
			public final  static int LEN_ACU_VND2IMPO  = 4; 		//  4(Importe)
			public final  static int LEN_ACU_VND3PESO  = 4; 		//  (4) Acumulador Vendedor 3 (Peso)
			public final  static int LEN_ACU_VND3IMPO  = 4; 		//  4(Importe)
			public final  static int LEN_CLAVE_PROG = 3; 		//  (3)Clave de Programación
			public final  static int LEN_CODIGO_SUMA = 3; 		//  (3) Codigo de Suma
			public final  static int LEN_NRO_BZA = 1; 			//(1) Numero de Balanza
			public final  static int LEN_BRILLO_DISPLAY = 1;  	//(1) Brillo Display
			public final  static int LEN_TIEMPO_BAJOCONSUMO = 2; //(2) Tiempo en Bajo Consumo
			public final  static int LEN_TIPO_COM = 1; 			//(1) Tipo Comunicacion
			public final  static int LEN_PUERTO_COM = 1; 		//(1) Puerto Comunicacion
			public final  static int LEN_INI_PESABLE = 1;  		//	(1) Inicio Cod Barras para Pesables
			public final  static int LEN_PESIMP_PESABLE = 1; 	//	(1) Indica si se usa el peso impreso en el Cod Barras para Pesables
			public final  static int LEN_INI_NOPESABLE = 1; 		//	(1) Inicio Cod Barras para No Pesables
			public final  static int LEN_UNIIMP_NOPESABLE = 1; 	//	(1) Indica si se usa la unidad impresa en el Cod Barras para No Pesables
			public final  static int LEN_FORMATO_BARRAS = 1; 		//	(1) Formato del Cod. Barras
			public final  static int LEN_INI_PESABLE_PLT = 1; 		// (1) Inicio Cod Barras para Pesables Pallet
			public final  static int LEN_TIPO_IMPRESOR = 1; 		// (1) Tipo de impresor
			public final  static int LEN_NRO_TICKET= 2; 			// (2) Ultimo Nro Ticket
			public final  static int LEN_PESO_ALARMA= 3; 			// (3) Peso Alarma
			public final  static int LEN_VERIF_LINF= 3; 			// (3) Limite Inferior Verificación
			public final  static int LEN_VERIF_LSUP= 3; 			//  (3) Limite Superior Verificación
			public final  static int LEN_CONTA_MUESTRA= 2; 			//(2) Conteo Muestra
			public final  static int LEN_FORMATO_CBAR_PERS_P= 12; 	//  (12) Formato Cod Barras Pers. Pesables
			public final  static int LEN_FORMATO_CBAR_PERS_U= 12; 	//  (12) Formato Cod Barras Pers. Unitarios
			public final  static int LEN_FORMATO_CBAR_PERS_S= 12;	//	(12) Formato Cod Barras Pers. Suma
			public final  static int LEN_FORMATO_CBAR_PERS_PLT= 12; //	(12) Formato Cod Barras Pers. Pallet
			public final  static int LEN_TEST_MEMORIA= 1;

	/**
	 * Demo that imports a backup, changes the configuration, one PLU and one direct key, and
	 * exports a new file. The paths are fixed local paths.
	 */
	public static void main(String[] args) {
		


		// The import accepts a file of 32768 bytes (image only) or 32784 bytes (image plus
		// checksums).
		String file_path_entrada = "/home/usuario/Escritorio/backups/H01BKP01.KTZ";
		String file_path_salida = "/home/usuario/Escritorio/backups/H01BKP01.txt";

		//HashMap para almacenar la informacion proveniente del backup, contiene claves PLUS, TDRS Y CONF

		HashMap<String, HashMap<Integer, Object>> InfoBackup = ImportarBackupFile(file_path_entrada, file_path_salida);

		//Asignando valores simples para prueba
		
			//tomo su config con key 1
				Configuracion conf = (Configuracion) InfoBackup.get("CONF").get(1);
				
				//le cambio los valores para testear el backup
				conf.setNombreEmpresa("Nuevo Nombre");
				// Strings longer than their field (25 bytes here) are cut when exported. Shorter
				// ones are padded with zero bytes.
				conf.setDireccionEmpresa("Nueva direccion");
		
				conf.setAcumGeneralPeso(1000);
				conf.setAcumGeneralImporte(100);
				conf.setAcumPeempaquePeso(1000);
				conf.setAcumPeempaqueImporte(100);
				conf.setAcumOpSinPluPeso(1000);
				conf.setAcumOpSinPluImporte(100);
				conf.setAcumVendedor1Peso(1000);
				conf.setAcumVendedor1Importe(100);
				conf.setAcumVendedor2Peso(1000);
				conf.setAcumVendedor2Importe(100);
				conf.setAcumVendedor3Peso(1000);
				conf.setAcumVendedor3Importe(100);
				// Stored in 3 bytes on export. Values up to 16777215 fit; higher bytes are
				// dropped.
				conf.setClaveProgramacion(12345);
				conf.setCodigoSumas(10);
				conf.setNumeroBalanza(2);
				conf.setBrilloDisplay(50);
				conf.setTiempoBajoConsumo(120);
				// Single-byte fields keep only the low 8 bits of the value on export. For example,
				// 300 is written as 44.
				conf.setTipoComunicacion(24);
				conf.setPuertoComunicacion(1);
				conf.setDigitosInicioPesables(25);
				conf.setPesoEnCodBarPesables(false);
				conf.setDigitosInicioNoPesables(30);
				conf.setUnidadesEnCodBarNoPesables(false);
				conf.setFormatoCodBar(0);
				conf.setDigitosInicioPesablesPlt(35);
				conf.setTipoImpresorSeteado(4);
				conf.setNumeroTicket(1);
				conf.setPesoAlarma(1000);
				conf.setVerifLimInf(500);
				conf.setVerifLimSup(1000);
				conf.setCantidadPiesasMuestra(10);
				// The barcode format fields are 12 bytes, which is exactly the length of these
				// sample strings.
				conf.setFormatoCodBarPersPesables("1VTTTTIIIIII");
				conf.setFormatoCodBarPersUnitarios("2VTTTTIIIIII");
				conf.setFormatoCodBarPersSuma("SSSSSVIIIIII");
				conf.setFormatoCodBarPersPesablesPlt("3VTTTTIIIIII");
				conf.setClaveProgramacion(12345);
				conf.setTiempoBajoConsumo(120);
			//put con la key 1
				InfoBackup.get("CONF").put(1, conf);
		//tomo el plu 1 y le hago modificaciones
				PLU plu = (PLU) InfoBackup.get("PLUS").get(1);
				//PLUS, remover plu 5, mover el 1 al 5, etc.	
				InfoBackup.get("PLUS").remove(5);		
				// The same PLU object is now referenced by keys 5 and 1. The setters below affect
				// both entries.
				InfoBackup.get("PLUS").put(5, plu);
				
				// The number written into the record comes from this field, not from the map key.
				plu.setNumeroMemoria(6);
				plu.setNombre("Chipasitos");
				// Stored in 3 bytes. 100006 fits, since it is below 16777216.
				plu.setCodigo(100006);
				plu.setPesable(false);
				plu.setPrecio(10);
				plu.setTara(0);
				plu.setValidez(10);
				plu.setTotalPesoUnidades(20);
				plu.setTotalImporte(200);
				InfoBackup.get("PLUS").put(1, plu);
		

				// The TDR is changed in place through this reference, so the map entry reflects
				// the new value without another put.
				TDR tdr = (TDR) InfoBackup.get("TDRS").get(1);
				
				tdr.setNumeroMemoria(6);
				InfoBackup.get("PLUS").put(1, plu);
				
				String bck_output_folder = "/home/usuario/Escritorio/backups/";
				
		
		ExportarBackup(bck_output_folder, InfoBackup);
		
		

	}

	/**
	 * Writes the image to output_folder and returns the file name, or null if writing fails. The
	 * "CONF" map must hold a Configuracion under key 1, and output_folder must not be empty,
	 * because its last character is read.
	 */
	public static String ExportarBackup(String output_folder, HashMap<String, HashMap<Integer, Object>> InfoBackup) {

		Configuracion configuracion = null;
		
		// The scale number taken from here forms part of the output file name.
		configuracion = (Configuracion) InfoBackup.get("CONF").get(1);

		final int CHECKSUM_LEN = 4;

		// The file format needs exactly this many records. Shorter maps are padded with empty
		// records. Maps with more entries are written in full, which makes the file longer than
		// the layout.
		final int PLUS_COUNT_REQ = 900;
		final int TDRS_COUNT_REQ = 30;

		// These sums are kept as long values. Only their low 4 bytes are written (see
		// LONGtoBytes).
		long checksumTodo =0L;
		long checksumPLU =0L;
		long checksumTDR =0L;
		long checksumCONF =0L;

		int numeroBalanza = 0;
		int numeroArchivo = 0;
		String tipoEquipo = "H";
		String tipoArchivo = "BKP";
		String extArchivo = ".KTZ";
		String bck_file = "";
		File archivo = null;



		//inicializo variables de los nombres para los archivos backup
		if( ! output_folder.substring( output_folder.length()-1 ).equalsIgnoreCase("/") ) {
			// Ensures that the file name is appended to a folder path ending in a separator.
			output_folder = (output_folder + "/");
		}

		tipoEquipo = "H";

		numeroBalanza = configuracion.getNumeroBalanza();
		tipoArchivo = "BKP";
		numeroArchivo = 1;
		extArchivo = ".KTZ";

		// Example: scale 2 gives "H02BKP01.KTZ". Scale numbers of 100 or more produce more than
		// two digits.
		bck_file = tipoEquipo + String.format("%1$02d",numeroBalanza) + tipoArchivo + String.format("%1$02d",numeroArchivo) + extArchivo;

		//si ya existe un archivo con este nombre, lo renombro como NNaammdd.KTZ,
		//donde NN es el numero de balanza y aammdd la fecha actual.
		archivo = new File(output_folder + bck_file);
		// An existing backup with the same name is moved aside instead of being overwritten.
		if(archivo.exists()) {
			Date fecha = new Date();
			// A two-digit year, month and day. For example, scale 2 on a day in 2024-03-07 would
			// give "02240307.KTZ".
			String anio = String.format("%1$2ty", fecha);
			String mes = String.format("%1$2tm", fecha);
			String dia = String.format("%1$2td", fecha);

			String tempName = String.format("%1$02d",numeroBalanza) + anio + mes + dia + extArchivo;

			// The result of renameTo is not checked. Writing continues with the original name in
			// either case.
			archivo.renameTo(new File(output_folder + tempName));
		}

		//estructura del archivo: 900 PLUs de 36 bytes, 30 teclas directas de 2 bytes,
		//el bloque de configuracion de 308 bytes y 4 checksums de 4 bytes
		//(total, PLUs, teclas directas y configuracion).
		BufferedOutputStream out = null;

		// The record order in the file is what places each record. Its position is given by the
		// order in which it is written, not by its map key.
		try {
			out = new BufferedOutputStream(new FileOutputStream(output_folder + bck_file));

			int offset = 0;
			int contador = 0;

			byte[] temp = null;

			PLU plu = null;
			//ejecuto un iterador para crear una lista con los index de PLU del mapa
			ArrayList<Integer> lista = new ArrayList<Integer>();

			// Keys are copied first and then looked up one by one. The write order is the key
			// set's iteration order.
			for(Iterator it = InfoBackup.get("PLUS").keySet().iterator(); it.hasNext();) {
				Integer clave = (Integer)it.next();
				lista.add(clave);
			}		

			for(Iterator it = lista.iterator(); it.hasNext();) {
				//obtengo el plu['i'] al cual recorro segun el iterador
				plu = (PLU) InfoBackup.get("PLUS").get(((Integer)it.next()));
				//se lo paso a la funcion que lo convierte en array de bytes
				temp = PLUtoBytes(plu);
				//con la salida de la funcion la paso a la funcion calcularChecksum() acumulando el mismo en checsumPLU
				checksumPLU += calcularChecksum(temp);
				//escribo al archivo de IO out
				out.write(temp,0,temp.length);
				//incremento offset para indicar la posicion actual
				offset += temp.length;
				//cuento las escrituras
				contador ++;
			}		


			//si la lista tiene menos PLUs que los requeridos (PLUS_COUNT_REQ),
			//completo con PLUs vacios.
			plu = new PLU();
			// After this loop there are at least 900 records. The next section then starts at byte
			// 32400 when the map held at most 900 PLUs.
			while( contador < PLUS_COUNT_REQ ) {
				temp = PLUtoBytes(plu);
				checksumPLU += calcularChecksum(temp);
				out.write(temp,0,temp.length);
				offset += temp.length;
				contador ++;
			}
			


			//Recorredo Teclas directas...
			contador = 0;
			lista = new ArrayList<Integer>();

			for(Iterator it = InfoBackup.get("TDRS").keySet().iterator(); it.hasNext();) {
				Integer clave = (Integer)it.next();
				lista.add(clave);
			}

			TDR tdr = null;
			//por las key de las tecla directa,
			for(Iterator it = lista.iterator(); it.hasNext();) {
				//obtengo la posicion en el mapa: ej. 5
				tdr = (TDR) InfoBackup.get("TDRS").get(((Integer)it.next()));
				//la paso en orden al metodo TDRtoBytes
				temp = TDRtoBytes(tdr);
				//calculo checksum
				checksumTDR += calcularChecksum(temp);
				// escribo
				out.write(temp,0,temp.length);
				offset += temp.length;
				contador ++;
			}

			//si la lista tiene menos teclas directas que las requeridas (TDRS_COUNT_REQ),
			//completo con teclas directas vacias.

			tdr = new TDR();

			// Pads up to 30 two-byte keys, so the configuration starts at 32460 when the map held
			// at most 30 keys.
			while( contador < TDRS_COUNT_REQ ) {
				temp = TDRtoBytes(tdr);
				checksumTDR += calcularChecksum(temp);
				out.write(temp,0,temp.length);
				offset += temp.length;
				contador ++;
			} 

			//un unico bloque de configuracion.

			contador = 0;

			// Only the configuration under key 1 is written. Any other keys in "CONF" are ignored.
			Configuracion conf = (Configuracion) InfoBackup.get("CONF").get(new Integer(1));

			// Always 308 bytes, which brings the image to 32768 bytes.
			temp = CONFtoBytes(conf);

			checksumCONF= calcularChecksum(temp);

			out.write(temp,0,temp.length);
			offset += temp.length;

			contador ++;

			// The total checksum is the sum of the three section sums, so it equals the byte sum
			// of the whole image.
			checksumTodo = checksumPLU + checksumTDR + checksumCONF;
			//escribo los checksums al final del archivo: total, PLUs, teclas directas y configuracion.
			temp = LONGtoBytes(checksumTodo, CHECKSUM_LEN);
			out.write(temp,0,CHECKSUM_LEN);
			temp = LONGtoBytes(checksumPLU, CHECKSUM_LEN);
			out.write(temp,0,CHECKSUM_LEN);
			temp = LONGtoBytes(checksumTDR, CHECKSUM_LEN);
			out.write(temp,0,CHECKSUM_LEN);
			temp = LONGtoBytes(checksumCONF, CHECKSUM_LEN);
			out.write(temp,0,CHECKSUM_LEN);

			// The stream is closed only on the success path.
			out.close();

		} catch (Exception e) {
			System.out.println("No se pudo generar correctamente el archivo de backup," + '\n'
					+ "verifique que el directorio de salida exista en el path especificado" + '\n'
					+ "y que tenga los permisos necesarios.");
			System.out.println("Causa de error:" + e.getMessage());

			return null;
		}

		return bck_file;
	}



	/**
	 * Reads a backup file into a map with keys "PLUS" (Integer 1 to 900 mapped to PLU), "TDRS" (1
	 * to 30 mapped to TDR) and "CONF" (1 mapped to Configuracion). Returns null if the file cannot
	 * be opened or read, or has an unexpected size. If file_path_salida is not empty, a text
	 * report is also written there.
	 */
	public static HashMap<String, HashMap<Integer, Object>> ImportarBackupFile(String file_path_entrada, String file_path_salida) {

		BufferedReader entrada = null;
		// The buffer is larger than the largest valid file, so an oversized file shows up as more
		// than 32784 bytes read instead of being silently cut at the limit.
		byte[] contenido = new byte[33000];

		//offset; el salto de byte en byte. y el indice del plu/tdr
		int contadorBytes = 0; 
		int BytesLeidos = 0;
		int indice =1 ;

		try {
			// This reader is only used to check that the file can be opened. The data itself is
			// read through the byte stream below.
			entrada = new BufferedReader(new FileReader( new File(file_path_entrada) ));
		} catch(Exception e) {
			System.out.println("No se pudo abrir el archivo de backup," + '\n'
					+ "verifique que el archivo exista en el path especificado" + '\n'
					+ "y que tenga los permisos necesarios.");
			System.out.println("Causa de error:" + e.getMessage());

			return null;
		}

		//obtengo todo el contenido del archivo de backup.
		try {
			// Obtengo el contenido del origen.
			BufferedInputStream in = new BufferedInputStream(new FileInputStream(file_path_entrada));
			// A single read call of up to 33000 bytes. The size check below relies on this call
			// returning the whole file.
			BytesLeidos = in.read(contenido,0, 33000);

			if ((BytesLeidos==-1)) {
				// Error al leer el archivo de backup.
				System.out.println("No se pudo leer el archivo de backup," + '\n'
						+ "verifique que el archivo exista en el path especificado" + '\n'
						+ "y que tenga los permisos necesarios.");
				return null;

			}
			else if( BytesLeidos != 32784 && BytesLeidos != 32768) {
				System.out.println("El tamaño del archivo no es el esperado, 32784 bytes.");
				System.out.println("Se obtubieron " + BytesLeidos + "bytes.");

				return null;

			}
			in.close();

		} catch(Exception e) {
			System.out.println("No se pudo leer el archivo de backup," + '\n'
					+ "verifique que el archivo exista en el path especificado" + '\n'
					+ "y que tenga los permisos necesarios.");
			System.out.println("Causa de error:" + e.getMessage());

			return null;
		}

		contadorBytes = E2_PLU_INI;
		indice =1 ;

		//HashMap para almacenar la informacion proveniente del backup
		HashMap<String, HashMap<Integer, Object>> backup = new HashMap<String, HashMap<Integer, Object>>();

		backup.put("PLUS", new HashMap<Integer, Object>());

		// 900 iterations: offsets 0, 36, ..., 32364.
		while(contadorBytes <= E2_PLU_FIN) {

			PLU plu = new PLU();

			// Cargo en memoria los PLUs.
			plu.setIndice(indice);
			plu.setNumeroMemoria((Integer)obtenerCampo(contenido, contadorBytes + OFFSET_PLU_NRO, LEN_PLU_NRO, "INTEGER"));
			// Zero bytes are dropped and surrounding spaces trimmed, so names are returned without
			// padding.
			plu.setNombre(((String)obtenerCampo(contenido, contadorBytes + OFFSET_PLU_NOMBRE, LEN_PLU_NOMBRE, "STRING")).trim());
			plu.setCodigo((Integer)obtenerCampo(contenido, contadorBytes + OFFSET_PLU_CODIGO, LEN_PLU_CODIGO, "INTEGER"));
			// Any non-zero byte reads as true.
			plu.setPesable((Boolean)obtenerCampo(contenido, contadorBytes + OFFSET_PLU_PESABLE, LEN_PLU_PESABLE, "BOOLEAN"));
			plu.setPrecio((Integer)obtenerCampo(contenido, contadorBytes + OFFSET_PLU_PRECIO, LEN_PLU_PRECIO, "INTEGER"));
			plu.setTara((Integer)obtenerCampo(contenido, contadorBytes + OFFSET_PLU_TARA, LEN_PLU_TARA, "INTEGER"));
			plu.setValidez((Integer)obtenerCampo(contenido, contadorBytes + OFFSET_PLU_VALIDEZ, LEN_PLU_VALIDEZ, "INTEGER"));
			plu.setTotalPesoUnidades((Integer)obtenerCampo(contenido, contadorBytes + OFFSET_PLU_TOTPESUNI, LEN_PLU_TOTPESUNI, "INTEGER"));
			plu.setTotalImporte((Integer)obtenerCampo(contenido, contadorBytes + OFFSET_PLU_TOTIMPORTE, LEN_PLU_TOTIMPORTE, "INTEGER"));

			//Agrego el PLU a la lista del equipo.
			backup.get("PLUS").put(new Integer(indice), plu);

			contadorBytes += LEN_PLU;
			indice ++;

		}

		//reinicializar variables para proxima seccion, TDRS
		contadorBytes = E2_TDR_INI;
		indice =1 ;

		backup.put("TDRS", new HashMap<Integer, Object>());

		// 30 iterations: offsets 32400, 32402, ..., 32458.
		while(contadorBytes <= E2_TDR_FIN) {

			TDR tdr= new TDR();
			
			// Cargo en memoria las teclas directas.
			tdr.setIndice(indice);

			tdr.setNumeroMemoria((Integer)obtenerCampo(contenido, contadorBytes + OFFSET_TDR_NRO, LEN_TDR_NRO, "INTEGER"));
			//Agrego la tecla directa a la lista del equipo.
			backup.get("TDRS").put(new Integer(indice), tdr);

			contadorBytes += LEN_TDR;
			indice ++;
		}

		// Se van leyendo todas las configuraciones
		backup.put("CONF", new HashMap<Integer, Object>());

		Configuracion conf = new Configuracion();
		
		// "String" matches the "STRING" branch because obtenerCampo compares types
		// case-insensitively. Unlike PLU names, these strings are not trimmed.
		conf.setNombreEmpresa((String)obtenerCampo(contenido, E2_EMP_NOMBRE, LEN_EMP_NOMBRE, "String"));
		conf.setDireccionEmpresa((String)obtenerCampo(contenido, E2_EMP_DIRECCION, LEN_EMP_DIRECCION, "String"));
		conf.setAcumGeneralPeso((Integer)obtenerCampo(contenido, E2_ACU_GRALPESO, LEN_ACU_GRALPESO, "INTEGER")); 
		conf.setAcumGeneralImporte((Integer)obtenerCampo(contenido, E2_ACU_GRALIMPO, LEN_ACU_GRALIMPO, "INTEGER")); 
		conf.setAcumPeempaquePeso((Integer)obtenerCampo(contenido, E2_ACU_PREEMPPESO, LEN_ACU_PREEMPPESO, "INTEGER")); 
		conf.setAcumPeempaqueImporte((Integer)obtenerCampo(contenido, E2_ACU_PREEMPIMPO, LEN_ACU_PREEMPIMPO, "INTEGER")); 
		conf.setAcumOpSinPluPeso((Integer)obtenerCampo(contenido, E2_ACU_SINPLUPESO, LEN_ACU_SINPLUPESO, "INTEGER")); 
		conf.setAcumOpSinPluImporte((Integer)obtenerCampo(contenido, E2_ACU_SINPLUIMPO, LEN_ACU_SINPLUIMPO, "INTEGER")); 
		conf.setAcumVendedor1Peso((Integer)obtenerCampo(contenido, E2_ACU_VND1PESO, LEN_ACU_VND1PESO, "INTEGER")); 
		conf.setAcumVendedor1Importe((Integer)obtenerCampo(contenido, E2_ACU_VND1IMPO, LEN_ACU_VND1IMPO, "INTEGER")); 
		conf.setAcumVendedor2Peso((Integer)obtenerCampo(contenido, E2_ACU_VND2PESO, LEN_ACU_VND2PESO, "INTEGER")); 
		conf.setAcumVendedor2Importe((Integer)obtenerCampo(contenido, E2_ACU_VND2IMPO, LEN_ACU_VND2IMPO, "INTEGER")); 
		conf.setAcumVendedor3Peso((Integer)obtenerCampo(contenido, E2_ACU_VND3PESO, LEN_ACU_VND3PESO, "INTEGER")); 
		conf.setAcumVendedor3Importe((Integer)obtenerCampo(contenido, E2_ACU_VND3IMPO, LEN_ACU_VND3IMPO, "INTEGER")); 
		conf.setClaveProgramacion((Integer)obtenerCampo(contenido, E2_CLAVE_PROG, LEN_CLAVE_PROG, "INTEGER")); 
		conf.setCodigoSumas((Integer)obtenerCampo(contenido, E2_CODIGO_SUMA, LEN_CODIGO_SUMA, "INTEGER")); 
		conf.setNumeroBalanza((Integer)obtenerCampo(contenido, E2_NRO_BZA, LEN_NRO_BZA, "INTEGER")); 
		conf.setBrilloDisplay((Integer)obtenerCampo(contenido, E2_BRILLO_DISPLAY, LEN_BRILLO_DISPLAY, "INTEGER")); 
		conf.setTiempoBajoConsumo((Integer)obtenerCampo(contenido, E2_TIEMPO_BAJOCONSUMO, LEN_TIEMPO_BAJOCONSUMO, "INTEGER")); 
		conf.setTipoComunicacion((Integer)obtenerCampo(contenido, E2_TIPO_COM, LEN_TIPO_COM, "INTEGER")); 
		conf.setPuertoComunicacion((Integer)obtenerCampo(contenido, E2_PUERTO_COM, LEN_PUERTO_COM, "INTEGER")); 						
		conf.setDigitosInicioPesables((Integer)obtenerCampo(contenido, E2_INI_PESABLE, LEN_INI_PESABLE, "INTEGER")); 
		conf.setPesoEnCodBarPesables((Boolean)obtenerCampo(contenido, E2_PESIMP_PESABLE, LEN_PESIMP_PESABLE, "BOOLEAN")); 
		conf.setDigitosInicioNoPesables((Integer)obtenerCampo(contenido, E2_INI_NOPESABLE, LEN_INI_NOPESABLE, "INTEGER")); 
		conf.setUnidadesEnCodBarNoPesables((Boolean)obtenerCampo(contenido, E2_UNIIMP_NOPESABLE, LEN_UNIIMP_NOPESABLE, "BOOLEAN")); 
		conf.setFormatoCodBar((Integer)obtenerCampo(contenido, E2_FORMATO_BARRAS, LEN_FORMATO_BARRAS, "INTEGER")); 
		conf.setDigitosInicioPesablesPlt((Integer)obtenerCampo(contenido, E2_INI_PESABLE_PLT, LEN_INI_PESABLE_PLT, "INTEGER")); 

		conf.setTipoImpresorSeteado((Integer)obtenerCampo(contenido, E2_TIPO_IMPRESOR, LEN_TIPO_IMPRESOR, "INTEGER"));
		conf.setNumeroTicket((Integer)obtenerCampo(contenido, E2_NRO_TICKET, LEN_NRO_TICKET, "INTEGER"));
		conf.setPesoAlarma((Integer)obtenerCampo(contenido, E2_PESO_ALARMA, LEN_PESO_ALARMA, "INTEGER"));
		conf.setVerifLimInf((Integer)obtenerCampo(contenido, E2_VERIF_LINF, LEN_VERIF_LINF, "INTEGER"));
		conf.setVerifLimSup((Integer)obtenerCampo(contenido, E2_VERIF_LSUP, LEN_VERIF_LSUP, "INTEGER"));
		conf.setCantidadPiesasMuestra((Integer)obtenerCampo(contenido, E2_CONTA_MUESTRA, LEN_CONTA_MUESTRA, "INTEGER"));
		conf.setFormatoCodBarPersPesables((String)obtenerCampo(contenido, E2_FORMATO_CBAR_PERS_P, LEN_FORMATO_CBAR_PERS_P, "String"));
		conf.setFormatoCodBarPersUnitarios((String)obtenerCampo(contenido, E2_FORMATO_CBAR_PERS_U, LEN_FORMATO_CBAR_PERS_U, "String"));
		conf.setFormatoCodBarPersSuma((String)obtenerCampo(contenido, E2_FORMATO_CBAR_PERS_S, LEN_FORMATO_CBAR_PERS_S, "String"));
		conf.setFormatoCodBarPersPesablesPlt((String)obtenerCampo(contenido, E2_FORMATO_CBAR_PERS_PLT, LEN_FORMATO_CBAR_PERS_PLT, "String"));
		// Reads the last byte of the image, 32767.
		conf.setByteTestMemoria((Integer)obtenerCampo(contenido, E2_TEST_MEMORIA, LEN_TEST_MEMORIA, "INTEGER"));


		backup.get("CONF").put(new Integer(1), conf);


		// An empty path skips the report. Failures while writing the report are printed but do not
		// change the returned map.
		if(!file_path_salida.equalsIgnoreCase("")) {
				BufferedWriter salida = null;

			try {
				salida = new BufferedWriter(new FileWriter( new File(file_path_salida) ));

				salida.write("Informe de importación de Backup.");
				salida.newLine();
				salida.newLine();
				salida.write("	Fecha: " + (new Date()) + ".");
				salida.newLine();
				salida.write("	Archivo: " + file_path_entrada + ".");
				salida.newLine();
				salida.write("\n	PLUS incluidos en el backup:");
				salida.newLine();

				List<Integer> lista = new ArrayList<Integer>();

				//ejecuto un iterador para crear una lista con los index de PLU del mapa
				for(Iterator it = backup.get("PLUS").keySet().iterator(); it.hasNext();) {
					Integer clave = (Integer)it.next();
					lista.add(clave);
				}	

				PLU plu = null;

				for(Iterator it = lista.iterator(); it.hasNext();) {
					plu = (PLU) backup.get("PLUS").get(((Integer)it.next()));
					// The argument 2 is passed on to the PLU's own toString format.
					salida.write(plu.toString(2));
				}

				salida.write("\n	Teclas Directas incluidas en el backup:");
				salida.newLine();

				lista = new ArrayList<Integer>();

				for(Iterator it = backup.get("TDRS").keySet().iterator(); it.hasNext();) {
					Integer clave = (Integer)it.next();
					lista.add(clave);
				}

				TDR tdr = null;
				for(Iterator it = lista.iterator(); it.hasNext();) {
					tdr = (TDR) backup.get("TDRS").get(((Integer)it.next()));
					salida.write(tdr.toString(2));
				}

				salida.write("\n	Parámetros de Configuración:");
				salida.newLine();

				conf = (Configuracion) backup.get("CONF").get(1);
				salida.write(conf.toString(2));

				salida.flush();
				salida.close();
			} catch(Exception e) {
				System.out.println("No se pudo generar el informe de backup," + '\n'
						+ "verifique que el path del archivo de salida" + '\n'
						+ "sea válido.");
				System.out.println("Causa de error:" + e.getMessage());
			}

		}

		// The map holds the PLU, TDR and Configuracion objects themselves. Changes made by the
		// caller are what ExportarBackup later writes.
		return backup;
	}

	// metodos auxiliares definidos

	
	//******************** calcularChecksum ********************
	public static long calcularChecksum(byte[] contenido) {	


		long acum = 0;
		byte byteDato;
		long incremento = 0;

		for (int i=0; i < contenido.length; i++) {
			byteDato = contenido[i];
			if (byteDato < 0) {
				// Turns a negative signed byte into its unsigned value. For example, -1 becomes
				// 255.
				incremento = (256 + byteDato);
			}
			else {
				incremento = byteDato;	
			}
			acum = acum + incremento;
		}
		return acum;
	}

	//******************** LONGtoBytes ********************
	public static byte[] LONGtoBytes(long valor, int len) {

		//se obtiene memoria para la salida
		long acum = 0;
		long longDato;
		long patron;
		byte byteDato;
		byte[] salida = new byte[len];

		for (int i = 0; i < len; i++) {
			patron = 0x00FF;
			longDato = (valor) & patron;
			valor = valor >> 8;

			byteDato = (byte)longDato;
			// Fills the array from the end, because the lowest byte is taken first.
			salida[(len - i - 1)] = byteDato;
		}
		return salida;
	}
	
	//******************** obtenerCampo ********************
	public static  Object obtenerCampo(byte[] contenido, int start, int len, String tipoDato) {

		long acum;
		int indice;
		String tempStr;
		int breakPoint = 0;
		byte byteDato;
		Object salida = null;

		try {

			if (tipoDato.equalsIgnoreCase("LONG")) {

				acum = 0;
				indice = 0;
				byteDato = 0;

				for (int i = 0; i < len; i++) {
					indice = start +  i;
					byteDato = contenido[indice];
					// si byteDato es negativo, agregamos 256
					if (byteDato < 0) {
						// Shifts the value left one byte and adds the unsigned byte. For example,
						// bytes 01 2C give 1 * 256 + 44 = 300.
						acum = acum * 256 + 256 + byteDato;
					}
					else {
						acum = acum * 256 + byteDato;
					}
				}
				salida = new Long(acum);

				return salida;

			}
			else if (tipoDato.equalsIgnoreCase("INTEGER")) {

				acum = 0;
				indice = 0;
				byteDato = 0;

				for (int i = 0; i < len; i++) {
					indice = start +  i;
					byteDato = contenido[indice];
					// si byteDato es negativo, agregamos 256
					if (byteDato < 0) {
						acum = acum * 256 + 256 + byteDato;
					}
					else {
						acum = acum * 256 + byteDato;
					}
				}
				//se convierte a integer el resultado de la acumulacion realizada segun len.
				salida = new Integer((int)acum);

				return salida;
			}
			else if (tipoDato.equalsIgnoreCase("STRING")) {

				indice = 0;
				byteDato = 0;
				tempStr = "";

				for (int i = 0; i < len; i++) {
					indice = start +  i;
					byteDato = contenido[indice];
					// Zero bytes are skipped wherever they appear, not only at the end, so the
					// result may be shorter than len.
					if ( byteDato != 0 ) {
						// The byte is sign-extended. A byte above 127 becomes a char from 0xFF80
						// upward, not from 0x80.
						tempStr = tempStr + new Character( (char)byteDato );
					} 
					
				}
				salida = tempStr;

				return salida;
			}
			else if (tipoDato.equalsIgnoreCase("BOOLEAN")) {

				acum = 0;
				indice = 0;
				byteDato = 0;

				for (int i = 0; i < len; i++) {
					indice = start +  i;
					byteDato = contenido[indice];
					// si byteDato es negativo, agregamos 256
					if (byteDato < 0) {
						acum = acum * 256 + 256 + byteDato;
					}
					else {
						acum = acum * 256 + byteDato;	  
					}  
				}

				// True for any non-zero value over all len bytes.
				if (acum == 0) {
					salida = false;

					return salida;

				}
				else {
					salida = true;

					return salida;
				}

			}     
			else {
			}

		} catch (Exception e) {
			// Errors are printed rather than thrown, and the method then returns null.
			e.printStackTrace();
		}	

		return salida;
	}

	//******************** generarCampo ********************
	public static  byte[] generarCampo(Object objValor, int byteLen, String tipoDato) {

		//se obtiene memoria para la salida
		long valor;
		long longDato;
		long patron;
		int intDato;
		String tempStr;
		int breakPoint = 0;
		byte byteDato;
		byte[] salida = new byte[byteLen];

		try {

			if (tipoDato.equalsIgnoreCase("LONG")) {

				valor = ((Long)objValor).longValue();

				for (int i = 0; i < byteLen; i++) {
					patron = 0x00FF;
					longDato = (valor) & patron;
					valor = valor >> 8;

					byteDato = (byte)longDato;
					salida[(byteLen - i - 1)] = byteDato;
				}

				return salida;

			}
			else if (tipoDato.equalsIgnoreCase("INTEGER")) {

				// Negative values are sign-extended, so -1 in 2 bytes is written as FF FF. Values
				// too large for byteLen keep only their low bytes.
				valor = ((Integer)objValor).intValue();

				for (int i = 0; i < byteLen; i++) {
					patron = 0x00FF;
					intDato = (int)((valor) & patron);
					valor = valor >> 8;

					byteDato = (byte)intDato;
					salida[(byteLen - i - 1)] = byteDato;

				}

				return salida;

			}
			else if (tipoDato.equalsIgnoreCase("STRING")) {

				tempStr = (String)objValor;
				//obtengo la longitud del objeto recibido
				final int str_len = tempStr.length();


				for (int i = 0; i < byteLen; i++) {

					//obtengo el caracter con coordenadas i de salida[i]
					if(i < str_len) {
						// Only the low 8 bits of each char are kept. Characters beyond byteLen are
						// not written.
						byteDato = (byte) tempStr.charAt(i);
					}
					else byteDato = 0;	//relleno ceros con el caracter nulo para todo el resto del campo.

					salida[i] = byteDato;
				}

				return salida;

			}
			else if (tipoDato.equalsIgnoreCase("BOOLEAN")) {
				//obtengo el valor 
				Boolean valor2 = ((Boolean)objValor);
				//se evalua el bit de la respuesta.
				if (valor2) {
					//obtengo un byte 0b0000 0001
					byteDato = 1;
				}
				else {
					// de lo contraro es 0b0000 0000
					byteDato = 0;	  
				}  
				//los bytes anteriores al ultimo van en cero
				for(int i = 0;i< (byteLen- 1);i++) {
					salida[i] = 0;
				}
				//el valor va en el ultimo byte
				salida[byteLen - 1] = byteDato;
				
				return salida;
			}     
			else {
			}

		} catch (Exception e) {
			e.printStackTrace();
		}	

		return salida;
	}

	//******************** PLUtoBytes ********************
	public static byte[] PLUtoBytes(PLU plu) {
		byte[] salida = new byte[LEN_PLU];

		//se almacenan la longitud parcial del campo y el tipo de datos
		String tipo = "";
		int lenBytes = 0;
		int offset = 0;

		
		offset = OFFSET_PLU_NRO;
        lenBytes = LEN_PLU_NRO;
        tipo = "INTEGER";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        Object valor = new Integer(plu.getNumeroMemoria());
        byte[] temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);

        offset = OFFSET_PLU_NOMBRE;
        lenBytes = LEN_PLU_NOMBRE;
        tipo = "STRING";
        valor = plu.getNombre();
        temp = generarCampo(valor, lenBytes, tipo);
        System.arraycopy(temp, 0, salida, offset, lenBytes);

        offset = OFFSET_PLU_CODIGO;
        lenBytes = LEN_PLU_CODIGO;
        tipo = "INTEGER";
        valor = new Integer(plu.getCodigo());
        temp = generarCampo(valor, lenBytes, tipo);
        System.arraycopy(temp, 0, salida, offset, lenBytes);

        offset = OFFSET_PLU_PESABLE;
        lenBytes = LEN_PLU_PESABLE;
        tipo = "BOOLEAN";
        valor = plu.isPesable();
        temp = generarCampo(valor, lenBytes, tipo);
        System.arraycopy(temp, 0, salida, offset, lenBytes);

        offset = OFFSET_PLU_PRECIO;
        lenBytes = LEN_PLU_PRECIO;
        tipo = "INTEGER";
        valor = new Integer(plu.getPrecio());
        temp = generarCampo(valor, lenBytes, tipo);
        System.arraycopy(temp, 0, salida, offset, lenBytes);

        offset = OFFSET_PLU_TARA;
        lenBytes = LEN_PLU_TARA;
        tipo = "INTEGER";
        valor = new Integer(plu.getTara());
        temp = generarCampo(valor, lenBytes, tipo);
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        offset = OFFSET_PLU_VALIDEZ;
        lenBytes = LEN_PLU_VALIDEZ;
        tipo = "INTEGER";
        valor = new Integer((plu.getValidez()));
        temp = generarCampo(valor, lenBytes, tipo);
		System.arraycopy(temp, 0, salida, offset, lenBytes);

        offset = OFFSET_PLU_TOTPESUNI;
        lenBytes = LEN_PLU_TOTPESUNI;
        tipo = "INTEGER";
        valor = new Integer((plu.getTotalPesoUnidades()));
        temp = generarCampo(valor, lenBytes, tipo);
		System.arraycopy(temp, 0, salida, offset, lenBytes);
		
        offset = OFFSET_PLU_TOTIMPORTE;
        lenBytes = LEN_PLU_TOTIMPORTE;
        tipo = "INTEGER";
        valor = new Integer((plu.getTotalImporte()));
        temp = generarCampo(valor, lenBytes, tipo);
		System.arraycopy(temp, 0, salida, offset, lenBytes);

		return salida;
	}
	
	//******************** TDRtoBytes ********************
	public static byte[] TDRtoBytes(TDR tdr) {
		// Only one 2-byte field, so the record is exactly LEN_TDR.
		byte[] salida = new byte[LEN_TDR];

		String tipo = "";
		int lenBytes = 0;
		int offset = 0;

		//PARA CADA CAMPO
		
		
		offset = OFFSET_TDR_NRO;
        lenBytes = LEN_TDR_NRO;
        tipo = "INTEGER";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        Object valor = new Integer(tdr.getNumeroMemoria());
        byte[] temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
      
		return salida;
	}
	//******************** CONFtoBytes ********************
	public static byte[] CONFtoBytes(Configuracion conf) {
		byte[] salida = new byte[308];

		String tipo = "";
		int lenBytes = 0;
		int offset = 0;

		//PARA CADA CAMPO
		
		
		offset = 0;
        lenBytes = LEN_EMP_NOMBRE;
        // Type names are matched case-insensitively in generarCampo, so "String", "Integer" and
        // "Boolean" reach the same branches as the uppercase names.
        tipo = "String";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        Object valor = conf.getNombreEmpresa();
        byte[] temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
      
        //BLOQUE 2
        
        offset = offset + LEN_EMP_NOMBRE;
        lenBytes = LEN_EMP_DIRECCION;
        tipo = "String";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getDireccionEmpresa();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        //BLOQUE 3
        
        //se saltan 2 bytes reservados
        offset = offset + LEN_EMP_DIRECCION + 2;
        lenBytes = LEN_ACU_GRALPESO;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getAcumGeneralPeso();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        // BLOQUE 4
        
        offset = offset + LEN_ACU_GRALPESO;
        lenBytes =  LEN_ACU_GRALIMPO;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getAcumGeneralImporte();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        // BLOQUE 5
        
        offset = offset + LEN_ACU_GRALIMPO;
        lenBytes = LEN_ACU_PREEMPPESO;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getAcumPeempaquePeso();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
      
        
        // BLOQUE 6
        
        offset = offset + LEN_ACU_PREEMPPESO;
        lenBytes = LEN_ACU_PREEMPIMPO;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getAcumPeempaqueImporte();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
      
        
        // BLOQUE 7
        
        offset = offset + LEN_ACU_PREEMPIMPO;
        lenBytes = LEN_ACU_SINPLUPESO;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getAcumOpSinPluPeso();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
      
        // BLOQUE 8
        
        offset = offset + LEN_ACU_SINPLUPESO;
        lenBytes = LEN_ACU_SINPLUIMPO;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getAcumOpSinPluImporte();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
       
        // BLOQUE 9
        
        offset = offset + LEN_ACU_SINPLUIMPO;
        lenBytes = LEN_ACU_VND1PESO;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getAcumVendedor1Peso();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
       
        // BLOQUE 10
        
        offset = offset + LEN_ACU_VND1PESO;
        lenBytes = LEN_ACU_VND1IMPO;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getAcumVendedor1Importe();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
       
        // BLOQUE 11
        
        offset = offset + LEN_ACU_VND1IMPO;
        lenBytes = LEN_ACU_VND2PESO;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getAcumVendedor2Peso();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
       
        // BLOQUE 12
        
        offset = offset + LEN_ACU_VND2PESO;
        lenBytes =  LEN_ACU_VND2IMPO;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getAcumVendedor2Importe();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        // BLOQUE 13
        
        offset = offset + LEN_ACU_VND2IMPO;
        lenBytes =  LEN_ACU_VND3PESO;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getAcumVendedor3Peso();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        // BLOQUE 14
        
        offset = offset + LEN_ACU_VND3PESO;
        lenBytes =  LEN_ACU_VND3IMPO;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getAcumVendedor3Importe();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        // BLOQUE 15
        
        offset = offset + LEN_ACU_VND3IMPO;
        lenBytes =  LEN_CLAVE_PROG;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getClaveProgramacion();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
       
        // BLOQUE 16
        
        offset = offset + LEN_CLAVE_PROG;
        lenBytes =  LEN_CODIGO_SUMA;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getCodigoSumas();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        // BLOQUE 17
        
        offset = offset + LEN_CODIGO_SUMA;
        lenBytes =  LEN_NRO_BZA;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getNumeroBalanza();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
      
        
        // BLOQUE 18
        
        offset = offset + LEN_NRO_BZA;
        lenBytes =  LEN_BRILLO_DISPLAY;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getBrilloDisplay();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        // BLOQUE 19
        
        offset = offset + LEN_BRILLO_DISPLAY;
        lenBytes =  LEN_TIEMPO_BAJOCONSUMO;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getTiempoBajoConsumo();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        // BLOQUE 20
        
        offset = offset + LEN_TIEMPO_BAJOCONSUMO;
        lenBytes =  LEN_TIPO_COM;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getTipoComunicacion();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        // BLOQUE 21
        
        offset = offset + LEN_TIPO_COM;
        lenBytes =  LEN_PUERTO_COM;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getPuertoComunicacion();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        // BLOQUE 22
        
        offset = offset + LEN_PUERTO_COM;
        lenBytes =  LEN_INI_PESABLE;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getDigitosInicioPesables();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        // BLOQUE 23
        
        offset = offset + LEN_INI_PESABLE;
        lenBytes =  LEN_PESIMP_PESABLE;
        tipo = "Boolean";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.isPesoEnCodBarPesables();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        // BLOQUE 24
        
        offset = offset + LEN_PESIMP_PESABLE;
        lenBytes =  LEN_INI_NOPESABLE;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getDigitosInicioNoPesables();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
       
        
        // BLOQUE 25
        
        offset = offset + LEN_INI_NOPESABLE;
        lenBytes =  LEN_UNIIMP_NOPESABLE;
        tipo = "Boolean";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.isUnidadesEnCodBarNoPesables();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        // BLOQUE 26
        
        offset = offset + LEN_UNIIMP_NOPESABLE;
        lenBytes =  LEN_FORMATO_BARRAS;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getFormatoCodBar();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        
        // BLOQUE 27
        
        offset = offset + LEN_FORMATO_BARRAS;
        lenBytes =  LEN_INI_PESABLE_PLT;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getDigitosInicioPesablesPlt();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        
        // BLOQUE 28
        
        //se saltan 4 bytes reservados
        offset = offset + LEN_INI_PESABLE_PLT + 4;
        lenBytes =  LEN_TIPO_IMPRESOR;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getTipoImpresorSeteado();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
      
        
        // BLOQUE 29
        
        offset = offset + LEN_TIPO_IMPRESOR;
        lenBytes =  LEN_NRO_TICKET;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getNumeroTicket();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        
        // BLOQUE 30
        
        //se saltan 3 bytes reservados
        offset = offset + LEN_NRO_TICKET + 3;
		lenBytes =  LEN_PESO_ALARMA;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getPesoAlarma();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
		
        
        
        // BLOQUE 31
        
        offset = offset + LEN_PESO_ALARMA;
        lenBytes =  LEN_VERIF_LINF;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getVerifLimInf();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        // BLOQUE 32
        
        offset = offset + LEN_VERIF_LINF;
        lenBytes =  LEN_VERIF_LSUP;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getVerifLimSup();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
       
        
        // BLOQUE 33
        
        offset = offset + LEN_VERIF_LSUP;
        lenBytes =  LEN_CONTA_MUESTRA;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getCantidadPiesasMuestra();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        
        // BLOQUE 34
        
        offset = offset + LEN_CONTA_MUESTRA;
        lenBytes =  LEN_FORMATO_CBAR_PERS_P;
        tipo = "String";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getFormatoCodBarPersPesables();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
        
        
        // BLOQUE 35
        
        offset = offset + LEN_FORMATO_CBAR_PERS_P;
        lenBytes =  LEN_FORMATO_CBAR_PERS_U;
        tipo = "String";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getFormatoCodBarPersUnitarios();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
       
        
        // BLOQUE 36
        
        offset = offset + LEN_FORMATO_CBAR_PERS_U;
        lenBytes =  LEN_FORMATO_CBAR_PERS_S;
        tipo = "String";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getFormatoCodBarPersSuma();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
       
        
        // BLOQUE 37
        
        offset = offset + LEN_FORMATO_CBAR_PERS_S;
        lenBytes =  LEN_FORMATO_CBAR_PERS_PLT;
        tipo = "String";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getFormatoCodBarPersPesablesPlt();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
       
        
        // BLOQUE 38
        
        //el byte de test de memoria es el ultimo del bloque de configuracion
        offset = offset + LEN_FORMATO_CBAR_PERS_PLT + 120;
        lenBytes =  LEN_TEST_MEMORIA;
        tipo = "Integer";
        //se asigna el tipo de objeto correspondiente a lo indicado
        //se obtienen los datos en un bloque array de bytes
        valor = conf.getByteTestMemoria();
        temp = generarCampo(valor, lenBytes, tipo);
        //se copia el los valores obtenidos segun el tipo del objeto recibido a la posicion del bloque de salida
        System.arraycopy(temp, 0, salida, offset, lenBytes);
      

		return salida;
	}

	//***************************************************************************************************************************************


	private static class Comparador implements Comparator {

		/**
		 * Orders Integers ascending, because orden = -1 flips the signs: compare(5, 3) returns 1.
		 * A non-Integer argument is treated as 0.
		 */
		public int compare(Object o1, Object o2) {

			int valorA = 0;  
			int valorB = 0;  
			int orden = -1;

			try {
				valorA = ((Integer)o1).intValue();
			} catch(Exception e) {
			}
			try {
				valorB = ((Integer)o2).intValue();
			} catch(Exception e) {
			}


			if (valorA > valorB) {

				return (-1 * orden);

			}
			else if (valorA < valorB) {

				return (1 * orden);

			}
			else {

				return 0;

			}
		}
	}

}
