import Comunicaciones.ComArchivo;

import EvleLio.JEvleLio;
import Utilidades.LogiTegra;
import Utilidades.UtlGeneral;
import lormeRix.Equipos;
import lormeRix.ModeloDeDatos;
import java.sql.SQLException;

public class lormeRixComunicacion extends lormeRix_2 implements Runnable  {

	/**
	 * Fills one column (idxEq) of the command matrix, starting at row idxComando. Each command is
	 * the equipment code followed by the equipment number, a four-digit command and its
	 * fixed-width parameters. The caller's array is changed in place and also returned, and it
	 * must have enough rows after idxComando.
	 */
	public static String[][] completarComandosDeConfiguracionPostTransmision(String nroEquipo, String modEquipo, String pais, 
			String version, int idxComando, String[][] comandos, int idxEq)	{

		// env&iacute;a los comandos para el codigo de barra
		System.out.println("Procesando comandos post transmision...");
		String linea = "";
		// The parsed value is discarded; the call only makes a non-numeric equipment number fail
		// with NumberFormatException before any command is written.
		Integer.parseInt(nroEquipo);

		if (modEquipo.equals("4000") || modEquipo.equals("4000VB") || modEquipo.equals("4000LED") || modEquipo.equals("4000LCD") 
				|| modEquipo.equals("VE") ) {
			String empresa = UtlGeneral.obtenerStringDeTamañoFijo(String.valueOf(ModeloDeDatos.empresaActiva_Report), "INT", 2);
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1020" + empresa;
			comandos[idxComando++][idxEq] = linea;
			
			
			// IMPLEMETACION COD. BARRA
			if( ModeloDeDatos.barcode_formato + 1 != 4 )	{
				int numerocodbarra;
				if( ModeloDeDatos.barcode_formato + 1 < 4)
					numerocodbarra = ModeloDeDatos.barcode_formato + 1;
				else
					numerocodbarra = ModeloDeDatos.barcode_formato;
				linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1070"
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_pesable), 2, "INT")
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_pesable), 1, "INT")
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_nopesable), 2, "INT")
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_nopesable), 1, "INT")
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(numerocodbarra), 1, "INT");
				LogiTegra.LOG(linea);
			
				comandos[idxComando++][idxEq] = linea;
			}
			
			// The currency command 1010 is sent only when the country is not AR, BR or AC.
			if( !( pais.equalsIgnoreCase("AR") || pais.equalsIgnoreCase("BR") || pais.equalsIgnoreCase("AC")) ) {
				String moneda = UtlGeneral.obtenerStringDeTamañoFijo(String.valueOf(ModeloDeDatos.moneda_principal_Report), "INT", 2);
				linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1010" + moneda;
				comandos[idxComando++][idxEq] = linea;			
			}
		} else if (modEquipo.equals("3600A") || modEquipo.equals("3600AVB") || modEquipo.equals("3600") || modEquipo.equals("3600VB")
				|| modEquipo.equals("7000") || modEquipo.equals("5680") || modEquipo.equals("6000") || modEquipo.equals("6000B") 
				|| modEquipo.equals("3300P") || modEquipo.equals("3300PPI") || modEquipo.equals("3300PPIT") || modEquipo.equals("3300ECO") 
				|| modEquipo.equals("AUNB30P")) {
			// no implementado para este equipo
		} else if (modEquipo.equals("AUNEV30P") || modEquipo.equals("AUSEB06B") || modEquipo.equals("AUDEB15B")) {
			// IMPLEMETACION COD. BARRA
			if( ModeloDeDatos.novel2_barcode_formato + 1 != 7)	{
				int numerocodbarra = ModeloDeDatos.novel2_barcode_formato;
				linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1070"
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.novel2_barcode_ini_pesable), 2, "INT")
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.novel2_barcode_opc_pesable), 1, "INT")
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.novel2_barcode_ini_nopesable), 2, "INT")
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.novel2_barcode_opc_nopesable), 1, "INT")
				+ UtlGeneral.adaptarCantidadCaracteres(String.valueOf(numerocodbarra), 1, "INT");
				LogiTegra.LOG(linea);
			
				comandos[idxComando++][idxEq] = linea;
			}			
		} else if (modEquipo.equals("DS")) {
		} else {
			System.out.println("EQUIPO NO IMPLEMENTADO !!!!!!!!!!!!!!!!!!!!!!!!!");
		}
		return comandos;
	}

	/**
	 * The file is deleted and recreated before writing, so it holds only this transfer. Lines are
	 * written row by row across all columns, and null or empty cells are skipped.
	 */
	public static void volcarTransferenciaEnArchivoINFO(String[][] comandos)	{
		ComArchivo.eliminarArchivo(JEvleLio.ARC_INFO);
		ComArchivo.crearArchivo(JEvleLio.ARC_INFO);

		ComArchivo info;

		try {
			info = new ComArchivo(JEvleLio.ARC_INFO,"rw");
			for( int e = 0; e < comandos.length; e++){
				for( int c = 0; c < comandos[e].length; c++)	{
					if( comandos[e][c] != null && comandos[e][c].length() > 0)
						info.escribirLinea(comandos[e][c]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the type code in valores[0] to a one-letter barcode object code. Type 18 instead takes
	 * its value from valores[1], so that array needs at least two elements. An unknown type
	 * returns "".
	 */
	public static String obtenerCodigoObjetoBarra(String[] valores)	{
		String valor = "";
		if( valores[0].equalsIgnoreCase("18") )
			valor = valores[1];
		else if( valores[0].equalsIgnoreCase("8") )
			valor = "C";
		else if( valores[0].equalsIgnoreCase("2") )
			valor = "P";
		else if( valores[0].equalsIgnoreCase("4") )
			valor = "$";
		else if( valores[0].equalsIgnoreCase("1") )
			valor = "I";
		else if( valores[0].equalsIgnoreCase("3") )
			valor = "U";
		else if( valores[0].equalsIgnoreCase("5") )
			valor = "S";
		else if( valores[0].equalsIgnoreCase("7") )
			valor = "V";
		else if( valores[0].equalsIgnoreCase("9") )
			valor = "N";
		else if( valores[0].equalsIgnoreCase("10") )
			valor = "D";
		else if( valores[0].equalsIgnoreCase("11") )
			valor = "F";
		else if( valores[0].equalsIgnoreCase("15") )
			valor = "T";
		return valor;
	}

	/**
	 * Only models 6000 and 6000B get commands; every other model returns the array unchanged.
	 * Header lines go out as 01..09 and footer lines as 10..15, so 15 rows in all. A flag set to
	 * true sends width "D" and false sends "N".
	 */
	public static String[][] completarComandosDeEncabezadoYpie(String nroEquipo, String modEquipo, 
			String[][] comandos, int idxEq)	{
		if( modEquipo.equals("6000") || modEquipo.equals("6000B") )	{
			String linea = "";
			int idxComando = 0;
			// envia los comandos para el encabezado y pie del ticket
			// solamente se implemento para el modelo 6000
			int longTexto1052 = 35;
			String valorParametro = "";
			String ancho = "";
			// busca la primera posicion en blanco
			while( comandos[idxComando][idxEq] != null )
				idxComando++;

			// lineas de encabezado 01 a 09
			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_01);
			if( ModeloDeDatos.CF_encabezado_01_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "01" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_02);
			if( ModeloDeDatos.CF_encabezado_02_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "02" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_03);
			if( ModeloDeDatos.CF_encabezado_03_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "03" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_04);
			if( ModeloDeDatos.CF_encabezado_04_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "04" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_05);
			if( ModeloDeDatos.CF_encabezado_05_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "05" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_06);
			if( ModeloDeDatos.CF_encabezado_06_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "06" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_07);
			if( ModeloDeDatos.CF_encabezado_07_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "07" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_08);
			if( ModeloDeDatos.CF_encabezado_08_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "08" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_encabezado_09);
			if( ModeloDeDatos.CF_encabezado_09_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "09" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;


			// lineas de pie 10 a 15
			valorParametro = String.valueOf(ModeloDeDatos.CF_pie_01);
			if( ModeloDeDatos.CF_pie_01_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "10" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_pie_02);
			if( ModeloDeDatos.CF_pie_02_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "11" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_pie_03);
			if( ModeloDeDatos.CF_pie_03_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "12" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_pie_04);
			if( ModeloDeDatos.CF_pie_04_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "13" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_pie_05);
			if( ModeloDeDatos.CF_pie_05_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "14" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;

			valorParametro = String.valueOf(ModeloDeDatos.CF_pie_06);
			if( ModeloDeDatos.CF_pie_06_a )
				ancho = "D";
			else 
				ancho = "N";
			linea = String.valueOf(Equipos.obtenerCodEquipo(modEquipo)) + nroEquipo + "1052" 
			+ "15" + ancho + UtlGeneral.adaptarCantidadCaracteres(valorParametro, longTexto1052, "STRING");
			comandos[idxComando++][idxEq] = linea;
		}
		return comandos;
	}

	/**
	 * Scans the first 71 entity rows and stops at the first match. Column 6 holds the command for
	 * tpoNovedad 0 and column 7 for tpoNovedad 10. Any other type, or an entity not found, returns
	 * "XXXX".
	 */
	public static String obtenerComando(String modelo, int tpoNovedad, int entidad) {
		String comando = "XXXX";
		boolean sigue = true;

		for (int nroEntidad = 0; nroEntidad < 71 && sigue; nroEntidad++) {
			if (Integer.parseInt(ModeloDeDatos.ModeloEntidades[nroEntidad][0]) == entidad) {
				sigue = false;
				if (tpoNovedad == 0) {
					comando = ModeloDeDatos.ModeloEntidades[nroEntidad][6];
				} else if (tpoNovedad == 10) {
					comando = ModeloDeDatos.ModeloEntidades[nroEntidad][7];
				}
			}
		}
		return comando;
	}

	private static String obtenerCadenaPublicidades(String equipo) {
		String cadena = "";
		String hora = "";
		String codPublicidad = "", horaInicio = "", horaFin = "";

		// There are 24 two-character slots, one per hour, and "00" marks an hour with no advert.
		// The returned string is always 24 slot values concatenated, 48 characters when each code
		// also has length 2.
		String[] mensajes = {"00", "00", "00", "00", "00", "00", "00", "00", "00", "00", "00", "00",
				"00", "00", "00", "00", "00", "00", "00", "00", "00", "00", "00", "00"};
		String query = "SELECT codPublicidad, horaInicio, horaFin, Horarios.codHorario, Horarios.tpoHorario";
		query += " FROM PublicidadEquipos, Horarios WHERE PublicidadEquipos.codHorario = Horarios.codHorario";
		// The equipment number is concatenated straight into the SQL, so it must be the bare
		// numeric value.
		query += " AND Horarios.tpoHorario = 1 AND nroEquipo = " + equipo;
		cx.ejecutarQuerySecundario(query);

		try {
			while (cx.rsTemp.next()) {
				codPublicidad = cx.rsTemp.getString(1);
				// ajusta el codigo de publicidad a la longitud definida en el modelo de datos
				while( codPublicidad.length() != Integer.parseInt(ModeloDeDatos.ModeloDatos[16][1][4]) )	{
					if( codPublicidad.length() < Integer.parseInt(ModeloDeDatos.ModeloDatos[16][1][4]) )
						codPublicidad = "0" + codPublicidad;
					else
						codPublicidad = codPublicidad.substring(0, (codPublicidad.length() - 1));
				}
				horaInicio = cx.rsTemp.getString(2);
				horaFin = cx.rsTemp.getString(3);

				// Mueve en la tabla de mensajes si corresponde dependiente del horario
				for( int i = 0; i < 24; i++ )	{
					hora = UtlGeneral.validarHora(String.valueOf(i+1));
					if( UtlGeneral.validarHoraEnRango(hora, horaInicio, horaFin) )
						mensajes[i] = codPublicidad;
				}
			}
		} catch (SQLException ex) {
			cx.analizarExcepcion(ex, "obtenerCadenaPublicidades()", false);
		}

		// completa la cadena de publicidad
		for(int i = 0; i < 24; i++ )
			cadena += mensajes[i];
		return cadena;
	}
}
