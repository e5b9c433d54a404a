/*
 * Translates command strings for a line of devices into the frames each device model expects, and
 * translates the devices' replies back. A command carries a one-character prefix at position 0, a
 * two-character equipment number at positions 1-2, a four-digit command number at positions 3-6
 * and its payload from position 7. traducirComando picks one of three output formats from the
 * prefix and the command number: digit- or "F"-prefixed frames (es3600), "A"-prefixed frames
 * (es5680), or plain text lines for a label printer that begin with an EPL2 header. Both frame
 * formats carry a two-character checksum from generarCheckSum. traducirRespuesta rebuilds a reply
 * in the uniform command layout, verificarComando checks a command against the configured
 * equipment, and the error tables give Spanish, English and Portuguese texts.
 */
package EvleLio;

import Utilidades.UtlGeneral;

public class Comandos {

	/**
	 * Letters accepted as the type prefix of commands that do not use the es3600 format. They run
	 * A to N in order, so index i holds the letter whose character code is 65 + i; generarCheckSum
	 * relies on this.
	 */
	public static final String[]	TIPO_EQUIPO	= { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N" };

	/**
	 * Four-digit command numbers, compared with positions 3-6 of a command. Several branches of
	 * traducirComando and traducirRespuesta compare literal numbers instead, and some of these
	 * literals equal these constants (for example "5013" and CMD_LEER_TECLAS).
	 */
	public static final String	CMD_TEST_BEEP						= "0001";
	public static final String	CMD_TEST_NOBEEP					= "0002";
	public static final String	CMD_IDIOMA							= "1001";
	public static final String	CMD_RESET_MODELO					= "1002";
	public static final String	CMD_FORMATEO						= "1003";
	public static final String	CMD_SETEO_ETIQUETA_TEMPORIZADA	= "1005";
	public static final String	CMD_SETEO_MONEDA					= "1010";
	public static final String	CMD_SETEO_UNIDAD_MEDIDA				= "1012";
	public static final String	CMD_EMPRESA_ACT					= "1020";
	public static final String	CMD_CONF_CF						= "1021";
	public static final String	CMD_BRILLO							= "1024";
	public static final String	CMD_VOLUMEN						= "1025";
	public static final String	CMD_TIEMPOS				= "1030";
	public static final String	CMD_FECHA							= "1040";
	public static final String	CMD_DATOS_IMPRESOR					= "1050";
	public static final String	CMD_DATOS_TICKET_CF				= "1052";
	public static final String	CMD_SETEO_IMPRESOR					= "1055";
	public static final String	CMD_SETEO_AUTO_PAPEL				= "1056";
	public static final String	CMD_SETEO_SENSOR_DESPEGUE			= "1057";
	public static final String	CMD_MULTI_VEND						= "1060";
	public static final String	CMD_SETEO_ALMACENAMIENTO_ESTADIS	= "1065";
	public static final String	CMD_CONF_COD_BARRA					= "1070";
	public static final String	CMD_CONF_COD_BARRA_FISCAL			= "1072";
	public static final String	CMD_CB_TIQUE_SUMA					= "1080";
	public static final String	CMD_COD_SUMA						= "1090";
	public static final String	CMD_COD_PROGRAMACION				= "1091";
	public static final String	CMD_BORRA_ACUMULADOS				= "1095";
	public static final String	CMD_CLAVE_PLATAFORMA_EXT			= "1096";
	public static final String	CMD_CLAVE_BLUETOOTH					= "1097";
	public static final String	CMD_CLAVE_ABM_PLU_REDUC						= "1099";
	public static final String	CMD_CLAVE_CAMBIO_PRECIO						= "1098";
	
	public static final String	CMD_BLOQUEO_KEY					= "1210";
	public static final String	CMD_INFO_MOV						= "1220";
	public static final String	CMD_MOSTRAR_MENSAJE					= "1230";
	public static final String	CMD_RELES							= "1240";

	public static final String	CMD_LEER_DATOS_TEC					= "1500";
	public static final String	CMD_LEER_CAPAC_MEM					= "1503";
	public static final String	CMD_LEER_CAPAC_PLU					= "1504";
	public static final String	CMD_LEER_CONF_CF					= "1521";
	public static final String	CMD_LEER_ESTADO					= "1524";
	public static final String	CMD_LEER_ESTADO_FISCAL				= "1526";
	public static final String	CMD_LEER_ESTADO_CF					= "1528";
	public static final String	CMD_LEER_FACT_X_TIEMPO				= "1530";
	public static final String	CMD_LEER_FECHA_Y_HORA				= "1540";
	public static final String	CMD_LEER_ESTADO_IMP				= "1550";
	public static final String	CMD_LEER_CONF_COD_BARRA_FISCAL		= "1572";
	public static final String	CMD_LEER_CANT_DEC					= "1600";
	public static final String	CMD_LEER_NETO_BRUTO_TARA					= "1601";
	public static final String	CMD_LEER_ESTADO_KEY				= "1610";

	public static final String	CMD_IMG_MONO						= "2024";

	public static final String	CMD_LEER_ENTIDAD					= "5001";
	public static final String	CMD_LEER_MODDATO					= "5002";
	public static final String	CMD_LEER_SECCION					= "5003";
	public static final String	CMD_LEER_FAMILIA					= "5004";
	public static final String	CMD_LEER_PLU						= "5005";
	public static final String	CMD_LEER_TXT_LIBRE					= "5006";
	public static final String	CMD_LEER_MOZO						= "5007";
	public static final String	CMD_TOTALES_PLU				= "5008";
	public static final String	CMD_TOT_VEND						= "5009";
	public static final String	CMD_LEER_TECLAS					= "5013";
	public static final String	CMD_LEER_ERRORES					= "5022";
	public static final String	CMD_TOTALES						= "5023";
	public static final String	CMD_MOVIMIENTOS					= "5030";
	public static final String	CMD_LEER_OPERADORES					= "5031";

	public static final String	CMD_LEER_M_PAGO					= "5040";
	public static final String	CMD_LEER_IVA						= "5041";
	public static final String	CMD_LEER_IMPUESTO					= "5042";
	public static final String	CMD_LEER_MACRO						= "5044";
	public static final String	CMD_VENTA_PLU						= "5045";
	public static final String	CMD_VENTA_DEPTO					= "5046";
	public static final String	CMD_VENTA_CAJERO					= "5047";
	public static final String	CMD_VENTA_CAJERO_M_PAGO			= "5048";
	public static final String	CMD_VENTA_MOZO						= "5049";
	public static final String	CMD_VENTA_MOZO_M_PAGO				= "5050";
	public static final String	CMD_VENTA_DIA_MES					= "5051";
	public static final String	CMD_VENTA_DIA_SEMANA				= "5052";
	public static final String	CMD_VENTA_HORA						= "5053";
	public static final String	CMD_VENTA_IVA						= "5054";
	public static final String	CMD_LEER_RANGO_PRECIO				= "5056";
	public static final String	CMD_TICKET_ENCABEZADO				= "5081";
	public static final String	CMD_TICKET_DETALLE					= "5082";
	public static final String	CMD_LEER_DATOS_TICKET_CF			= "5210";

	/**
	 * Each of these numbers is 200 above the matching 5045-5054 constant, and the last two digits
	 * are the same.
	 */
	public static final String	CMD_VENTA_PLU_2K					= "5245";
	public static final String	CMD_VENTA_DEPTO_2K					= "5246";
	public static final String	CMD_VENTA_CAJERO_2K					= "5247";
	public static final String	CMD_VENTA_CAJERO_M_PAGO_2K			= "5248";
	public static final String	CMD_VENTA_MOZO_2K					= "5249";
	public static final String	CMD_VENTA_MOZO_M_PAGO_2K			= "5250";
	public static final String	CMD_VENTA_DIA_MES_2K				= "5251";
	public static final String	CMD_VENTA_DIA_SEMANA_2K				= "5252";
	public static final String	CMD_VENTA_HORA_2K					= "5253";
	public static final String	CMD_VENTA_IVA_2K					= "5254";

	public static final String	CMD_LECTURA_ARCHIVO				= "9110";
	public static final String	CMD_ESCRITURA_ARCHIVO				= "9100";
	public static final String	CMD_FECHA_RECOMENDADA				= "9120";
	public static final String	CMD_LECTURA_COLECTOR				= "9210";

	/**
	 * Rows are indexed by the codes verificarComando returns (0 none, 1 unknown equipment number,
	 * 2 wrong type letter), plus row 3 for a busy port. Columns are indexed by language: 0
	 * Spanish, 1 English, 2 Portuguese.
	 */
	public static final String[][]	ERRORES_COM						= { { "Sin error", "No error", "Sem erros" },
		{ "Equipo inexistente en línea ", "Nonexistent equipment in line ", "Equip. inexistente na linha" },
		{ "Tipo de equipo incorrecto en línea ", "Incorrect type of equipment in line ",
				"Tipo de equip. incorreto na linha" },
		{ "Puerto en uso. No se pudo comunicar", "Port in use. Can't connect", "Porta em uso. Não é possível a comunicação" } };

	/**
	 * Column 0 holds the two-character status code and columns 1-3 hold its text in each language.
	 * The last row has an empty code, so obtenerDescripciónError("") returns the no-response text.
	 * traducirRespuesta produces the codes 01, 10, 20, 40 and 99 from this table.
	 */
	public static final String[][]	ERRORES_PROTOCOLO					= {
		{ "01", "Comando ejecutado correctamente", "Commando executed correctly", "Comando executado corretamente" },
		{ "02", "Comando inexistente en el equipo", "Nonexistent commando in the equipment",
				"Comando inexistente no equip." },
		{ "10", "Error en CheckSum", "CheckSum error", "Erro de CheckSun" },
		{ "11", "Error en modelo de datos", "Data model error", "Erro no modelo de dados" },
		{ "20", "Registro inexistente", "Nonexistent registry", "Registro inexistente" },
		{ "21", "Familia inexistente", "Nonexistent family", "Familia inexistente" },
		{ "30", "Ultimo registro leido", "I complete read registry", "Ler ultimo registro" },
		{ "31", "Ultimo registro borrado", "I complete erased registry", "Ultimo registro apagado" },
		{ "40", "No existen registros en el equipo", "Registries in the equipment do not exist",
				"Registro inexistente no equip." },
		{ "41", "No existen registros para borrar", "Registries do not exist to erase", "Não existem registros para apagar" },
		{ "50", "Capacidad máxima superada", "Maximun capacity surpassed", "Capacidade máxima superada" },
		{ "60", "Error al ejecutar el comando", "Error when executing the command", "Erro ao executar o comando" },
		{ "61", "Comando no permitido", "Command not allowed", "Comando não permitido" },
		{ "70", "Dato no numérico", "Nonnumerical data", "Dado não numérico" },
		{ "99", "Error no definido", "Error nondefined", "Erro não definido" },
		{ "", "No hay respuesta del equipo", "Nonresponse from equipment", "Não há resposta do equip." } };


	/**
	 * True when the first character is a digit or "F". "F" also appears in TIPO_EQUIPO, but this
	 * test wins, so "F" commands take the es3600 path everywhere. A null or empty command throws
	 * inside the try, which yields false.
	 */
	public synchronized static boolean es3600(final String comando) {

		boolean viejo = false;
		try {
			if (Character.isDigit(comando.charAt(0)) || comando.substring(0, 1).equals("F")) {
				viejo = true;
			}
		} catch (final Exception e) {
		}

		return viejo;
	}


	/**
	 * Callers test es3600 first, so this only decides between the "A" format and the rest. Unlike
	 * es3600 it catches nothing, so an empty or null command throws to the caller.
	 */
	public synchronized static boolean es5680(final String comando) {
		boolean es = false;
		if (comando.substring(0, 1).equals("A")) {
			es = true;
		}
		return es;
	}


	/**
	 * The sum starts at campoInicio; every caller in this class passes 2. For a non-es3600 command
	 * the prefix letter is skipped in the byte loop but adds 65 + its index, which is its own
	 * character code, so the whole string counts either way. A letter outside TIPO_EQUIPO adds
	 * nothing. With tieneCheckSum true, the last two characters (an existing checksum) are left
	 * out.
	 */
	public synchronized static String generarCheckSum(final int campoInicio, final String comando, final boolean tieneCheckSum) {
		String checkSum = "";
		int leerHasta = 1;
		if (tieneCheckSum) {
			leerHasta = 3;
		}
		int suma = campoInicio;
		int idxInicio = 0;
		try {
			if (!es3600(comando)) {
				idxInicio = 1;
				for (int i = 0; i < TIPO_EQUIPO.length; i++) {
					if (TIPO_EQUIPO[i].equals(comando.substring(0, 1))) {
						suma += (65 + i);
					}
				}

			}
			// The end index is length - leerHasta + 1: the full length when leerHasta is 1, and
			// two characters less when it is 3.
			final byte[] data = comando.substring(idxInicio, comando.length() - leerHasta + 1).getBytes();

			for (int i = 0; i < data.length; i++) {
				suma += data[i];
			}

			// Only the last two lowercase hex digits are kept. Each digit d then becomes the
			// character for hex "3d": a sum of 0x2AB keeps "ab" and sends the pair for "3a" and
			// "3b". asciiToHexa undoes this encoding. A sum below 16 gives a single hex digit, so
			// the substring throws and the method returns null.
			String sumaStr = Integer.toHexString(suma);
			sumaStr = sumaStr.substring(sumaStr.length() - 2, sumaStr.length());
			final String Eh = "3" + sumaStr.charAt(0);
			final String El = "3" + sumaStr.charAt(1);

			checkSum = UtlGeneral.convertirHexaToASCII(Eh) + UtlGeneral.convertirHexaToASCII(El);

			return checkSum;
		} catch (final Exception e) {
			return null;
		}
	}


	/**
	 * Positions 1-2 hold the equipment number; a command shorter than three characters throws.
	 */
	public synchronized static String obtenerNroEquipo(final String comando) {
		final int idxInicioNroEquipo = 1;
		return comando.substring(idxInicioNroEquipo, idxInicioNroEquipo + 2);
	}


	/**
	 * The language selects column idioma + 1, so 0 is Spanish, 1 English and 2 Portuguese. Every
	 * row is scanned and the last match wins. An unknown code returns "", and a language outside
	 * 0-2 throws when a code matches.
	 */
	public static String obtenerDescripciónError(final String error, final int idioma) {

		String dsc = "";

		for (int i = 0; i < ERRORES_PROTOCOLO.length; i++) {
			if (ERRORES_PROTOCOLO[i][0].equals(error)) {
				dsc = ERRORES_PROTOCOLO[i][idioma + 1];
			}
		}
		return dsc;
	}


	/**
	 * Returns "" when the first character is not a letter, so digit-prefixed es3600 commands have
	 * no type. An empty or null command is caught and also yields "".
	 */
	public synchronized static String obtenerTipoEquipo(final String comando) {
		String tipo = "";
		try {
			if (Character.isLetter(comando.charAt(0))) {
				tipo = comando.substring(0, 1);
			}
		} catch (final Exception e) {
		}
		return tipo;
	}


	/**
	 * Returns one or more frames to send in order. es3600 commands drop the prefix and turn the
	 * four-digit number into a two-digit code; "A" commands keep their full text. Other prefixes
	 * produce printer text lines ending in campoCR. Payload positions are fixed, so a command too
	 * short for its branch throws to the caller unless the branch catches it. A command number
	 * that no branch handles leaves element 0 null.
	 */
	public synchronized static String[] traducirComando(String comando) {
		final String campoDos = UtlGeneral.convertirHexaToASCII("2");
		final String campoCuatro = UtlGeneral.convertirHexaToASCII("4");
		final String campoESC = UtlGeneral.convertirHexaToASCII("1B");
		final String campoCR = UtlGeneral.convertirHexaToASCII("D");

		String[] nuevosComandos = new String[1];
		final String nroComando = comando.substring(3, 7);
		if (es3600(comando)) {
			String chk = "";
			// Both test commands become the same code "01", so the beep choice is not passed on.
			if (nroComando.equals(CMD_TEST_BEEP) || nroComando.equals(CMD_TEST_NOBEEP)) {
				comando = comando.substring(1, 3) + "01";
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else if (nroComando.equals("2005")) {
				// A "N" at position 74 becomes type "1" and any other value becomes "0".
				String tpoPLU = "0";
				if (comando.substring(74, 75).equalsIgnoreCase("N")) {
					tpoPLU = "1";
				}
				String nroEti = "0";
				// Label numbers map 01→0, 02→1, 03→2 and 04→6, and anything else falls back to 0;
				// traducirRespuesta maps them back.
				if (comando.substring(123, 125).equals("01")) {
					nroEti = "0";
				} else if (comando.substring(123, 125).equals("02")) {
					nroEti = "1";
				} else if (comando.substring(123, 125).equals("03")) {
					nroEti = "2";
				} else if (comando.substring(123, 125).equals("04")) {
					nroEti = "6";
				} else {
					nroEti = "0";
				}
				// Rebuilds the record in the order the es3600 frame expects. The 36-character
				// block at 7-43 goes first, the 26 characters at 43-69 move to the end, and two
				// six-zero fields fill space this format does not take from the input. The input
				// must be at least 135 characters long.
				comando = (comando.substring(1, 3) + "10" + comando.substring(7, 43) + nroEti + tpoPLU
						+ comando.substring(69, 74) + "000000" + "000000" + comando.substring(81, 93)
						+ comando.substring(117, 123) + comando.substring(131, 135) + comando.substring(43, 69));
				comando = UtlGeneral.quitarSimbolos(UtlGeneral.quitarAcentos(comando)).toUpperCase();
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else if (nroComando.equals("2006")) {
				// The text is split into up to three frames (codes 13, 88 and 89), each holding
				// 184 payload characters after the six-character number at 7-13. The second and
				// third elements stay null when the text is short, so whatever sends them must
				// skip null entries.
				nuevosComandos = new String[3];
				String cmdReceta = (comando.substring(1, 3) + "13" + comando.substring(7, 13) + comando.substring(13, 197));
				cmdReceta = UtlGeneral.quitarSimbolos(UtlGeneral.quitarAcentos(cmdReceta), false).toUpperCase();
				chk = generarCheckSum(2, cmdReceta, false);
				nuevosComandos[0] = campoDos + cmdReceta + chk + campoCuatro;

				// The test is length > 201, not > 197, so text that ends at position 201 or
				// earlier gets no "88" frame. When fewer than 184 characters remain, the catch
				// takes whatever is left.
				if (comando.length() > 201) {
					String texto88 = "";
					try {
						texto88 = comando.substring(197, 381);
					} catch (final Exception exx) {
						texto88 = comando.substring(197, comando.length());
					}
					texto88 = (comando.substring(1, 3) + "88" + comando.substring(7, 13) + texto88);
					texto88 = UtlGeneral.quitarSimbolos(UtlGeneral.quitarAcentos(texto88), false).toUpperCase();
					chk = generarCheckSum(2, texto88, false);
					nuevosComandos[1] = campoDos + texto88 + chk + campoCuatro;
				}
				if (comando.length() > 385) {
					String texto89 = "";
					try {
						texto89 = comando.substring(381, 565);
					} catch (final Exception exx) {
						texto89 = comando.substring(381, comando.length());
					}
					texto89 = (comando.substring(1, 3) + "89" + comando.substring(7, 13) + texto89);
					texto89 = UtlGeneral.quitarSimbolos(UtlGeneral.quitarAcentos(texto89), false).toUpperCase();
					chk = generarCheckSum(2, texto89, false);
					nuevosComandos[2] = campoDos + texto89 + chk + campoCuatro;

				}
			} else if (nroComando.equals(CMD_CONF_COD_BARRA)) {
				// A "1" at position 9 becomes "P" and a "1" at position 12 becomes "U"; any other
				// value in either place becomes "I".
				String tpoPesable = "I";
				if (comando.substring(9, 10).equals("1")) {
					tpoPesable = "P";
				}
				String tpoNoPesable = "I";
				if (comando.substring(12, 13).equals("1")) {
					tpoNoPesable = "U";
				}
				final String temp = comando.substring(1, 3) + "33" + comando.substring(7, 9) + tpoPesable;
				chk = generarCheckSum(2, temp, false);
				// The checksum covers only the equipment number, "33", two digits and the first
				// type letter. The two characters at 10-12, sent twice, and the second type letter
				// follow it outside the checksum.
				nuevosComandos[0] = campoDos + temp + chk + comando.substring(10, 12) + comando.substring(10, 12)
				+ tpoNoPesable + campoCuatro;
			} else if (nroComando.equals(CMD_FECHA)) {
				// Reverses the order of the three two-character fields at 7-13, so AA BB CC
				// becomes CC BB AA, then appends the six characters at 13-19.
				comando = comando.substring(1, 3) + "34" + comando.substring(11, 13) + comando.substring(9, 11)
						+ comando.substring(7, 9) + comando.substring(13, 19);
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else if (nroComando.equals(CMD_COD_SUMA)) {
				comando = comando.substring(1, 3) + "35" + comando.substring(7, 12);
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else if (nroComando.equals("2013")) {
				// When positions 9-11 are "02" the hex key number is raised by 54: "0A" (10)
				// becomes 64, sent as "40". Each hex digit is then encoded as "3" + digit, as in
				// the checksum.
				String tecla = comando.substring(7, 9).toUpperCase();
				if (comando.substring(9, 11).equalsIgnoreCase("02")) {
					tecla = Integer.toHexString(Integer.parseInt(tecla, 16) + 54).toUpperCase();
				}
				final String Eh = "3" + tecla.charAt(0);
				final String El = "3" + tecla.charAt(1);
				tecla = (UtlGeneral.convertirHexaToASCII(Eh) + UtlGeneral.convertirHexaToASCII(El));
				comando = UtlGeneral.quitarAcentos(comando.substring(1, 3) + "30" + tecla + comando.substring(13, 19)).toUpperCase();
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else if (nroComando.equals("2015")) {
				nuevosComandos = new String[2];
				// cmdDir must be built before comando is reassigned on the next line, because both
				// take their fields from the original text. The "02" frame is sent first and the
				// "03" frame second.
				String cmdDir = comando.substring(1, 3) + "03" + comando.substring(41, 87);
				cmdDir = UtlGeneral.quitarSimbolos(UtlGeneral.quitarAcentos(cmdDir)).toUpperCase();
				comando = comando.substring(1, 3) + "02" + comando.substring(10, 41);
				comando = UtlGeneral.quitarSimbolos(UtlGeneral.quitarAcentos(comando)).toUpperCase();
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
				chk = generarCheckSum(2, cmdDir, false);
				nuevosComandos[1] = campoDos + cmdDir + chk + campoCuatro;
			} else if (nroComando.equals("2018")) {
				try {
					// Removes the last 11 characters of the payload. On failure the method returns
					// a single empty string, not the partial frames.
					comando = comando.substring(1, 3) + "27" + comando.substring(7, comando.length() - 11);
					comando = UtlGeneral.quitarSimbolos(UtlGeneral.quitarAcentos(comando)).toUpperCase();
					chk = generarCheckSum(2, comando, false);
					nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
				} catch (final Exception e) {
					System.out.println("\nERROR AL TRANSMITIR EL COMANDO " + comando);
					nuevosComandos[0] = "";
					return nuevosComandos;
				}
			} else if (nroComando.equals("2019")) {
				comando = comando.substring(1, 3) + "29" + comando.substring(11, comando.length());
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else if (nroComando.equals("3008")) {
				comando = comando.substring(1, 3) + "16" + comando.substring(7, 13);
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else if (nroComando.equals("3019") || nroComando.equals("4019")) {
				// Both numbers send code 29 with a fixed run of zeros as payload, unlike "2019",
				// which forwards input from position 11.
				comando = comando.substring(1, 3) + "29" + "000000000000000000000000000000000000000000000000";
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else if (nroComando.equals(CMD_LEER_SECCION)) {
				// An all-zero selector picks the lower code and any other value picks the code 60
				// higher (18/78). Only the code is sent; the selector itself is not forwarded. The
				// three branches that follow use the same rule with 19/79, 20/80 and 23/83, and
				// "5013" uses 24/84.
				if (comando.substring(7, 10).equals("000")) {
					comando = comando.substring(1, 3) + "18";
				} else {
					comando = comando.substring(1, 3) + "78";
				}
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else if (nroComando.equals(CMD_LEER_FAMILIA)) {
				if (comando.substring(7, 13).equals("000000")) {
					comando = comando.substring(1, 3) + "19";
				} else {
					comando = comando.substring(1, 3) + "79";
				}
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else if (nroComando.equals(CMD_LEER_PLU)) {
				if (comando.substring(7, 13).equals("000000")) {
					comando = comando.substring(1, 3) + "20";
				} else {
					comando = comando.substring(1, 3) + "80";
				}
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else if (nroComando.equals(CMD_LEER_TXT_LIBRE)) {
				if (comando.substring(7, 11).equals("0000")) {
					comando = comando.substring(1, 3) + "23";
				} else {
					comando = comando.substring(1, 3) + "83";
				}
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else if (nroComando.equals(CMD_TOTALES_PLU)) {

				comando = comando.substring(1, 3) + "15" + comando.substring(7, 13);
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else if (nroComando.equals(CMD_TOT_VEND)) {

				comando = comando.substring(1, 3) + "32";
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else if (nroComando.equals("5013")) {
				if (comando.substring(7, 11).equals("0000")) {
					comando = comando.substring(1, 3) + "24";
				} else {
					comando = comando.substring(1, 3) + "84";
				}
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else {
				// Numbers handled only by this table go through here. parseInt throws for a
				// non-numeric number, and an unlisted one returns a single empty string.
				final int nroCom = Integer.parseInt(nroComando);
				String codCom = "";
				switch (nroCom) {
					case 2003:
						codCom = "04";
						break;
					case 2004:
						codCom = "07";
						break;
					case 3003:
						codCom = "05";
						break;
					case 3004:
						codCom = "08";
						break;
					case 3005:
						codCom = "11";
						break;
					case 3006:
						codCom = "14";
						break;
					case 4003:
						codCom = "40";
						break;
					case 4004:
						codCom = "39";
						break;
					case 4005:
						codCom = "38";
						break;
					case 4006:
						codCom = "37";
						break;
					default:
						nuevosComandos[0] = "";
						return nuevosComandos;
				}
				// For these codes the payload from position 7 is forwarded whole, with accents and
				// symbols removed and letters in upper case.
				String txt = UtlGeneral.quitarSimbolos(UtlGeneral.quitarAcentos(comando.substring(7, comando.length()))).toUpperCase();
				comando = comando.substring(1, 3) + codCom + txt;
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			}
		} else if (es5680(comando)) {
			String chk = "";
			if (nroComando.equals(CMD_FECHA)) {
				// The same field reversal as the es3600 date branch, but the full command text and
				// prefix are kept and only four trailing characters (13-17) are sent.
				comando = comando.substring(0, 7) + comando.substring(11, 13) + comando.substring(9, 11)
						+ comando.substring(7, 9) + comando.substring(13, 17);
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else if (nroComando.equals("2005")) {
				// Any type other than "P" is sent as "U". The five characters at 33-38 move after
				// the six at 39-45, with fixed zero fields between and after them.
				String tpoPLU = comando.substring(38, 39);
				if (!tpoPLU.equalsIgnoreCase("P")) {
					tpoPLU = "U";
				}
				final String codPLU = comando.substring(33, 38);
				comando = (comando.substring(0, 33) + tpoPLU + comando.substring(39, 45) + "0000" + codPLU + "0000000"
						+ "000000000000");
				comando = UtlGeneral.quitarSimbolos(UtlGeneral.quitarAcentos(comando)).toUpperCase();
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else if (nroComando.equals("2015") || nroComando.equals("2029") || nroComando.equals("2031")) {

				comando = UtlGeneral.quitarSimbolos(UtlGeneral.quitarAcentos(comando)).toUpperCase();
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			} else if (nroComando.equals("4015")) {
				// This number produces an empty string, so nothing is sent for it.
				nuevosComandos[0] = "";
			} else {
				// Other "A" commands are sent as they are, only framed with the checksum.
				chk = generarCheckSum(2, comando, false);
				nuevosComandos[0] = campoDos + comando + chk + campoCuatro;
			}

		} else if (comando.substring(3, 7).equals("1010")) {
			nuevosComandos = new String[2];
			// Number 1010 starts the printer session: an ESC "EPL2" line followed by a "D" line
			// holding the single character at position 7.
			nuevosComandos[0] = campoESC + "EPL2" + campoCR;
			nuevosComandos[1] = "D" + comando.substring(7, 8) + campoCR;
		} else if (comando.substring(3, 7).equals("1011")) {
			nuevosComandos[0] = "P" + comando.substring(7, 10) + campoCR;
		} else if (comando.substring(3, 7).equals("2010")) {

			// "S00" at positions 11-14 selects an "A" line, and anything else a "B" line. Both
			// read the two three-character fields at 14-20 and the character at 26. They then
			// differ in which option fields follow.
			if (comando.substring(11, 14).equals("S00")) {
				nuevosComandos[0] = "A";
			} else {
				nuevosComandos[0] = "B";
			}

			nuevosComandos[0] += comando.substring(14, 17) + "," + comando.substring(17, 20) + ",";

			nuevosComandos[0] += comando.substring(26, 27) + ",";

			if (comando.substring(11, 14).equals("S00")) {
				nuevosComandos[0] += comando.substring(29, 30) + ",";
				nuevosComandos[0] += comando.substring(20, 23) + "," + comando.substring(23, 26) + ",";
				nuevosComandos[0] += comando.substring(27, 28) + ",";
			} else {
				// For a "B" line, "C" at position 11 selects "E30,2," and anything else "1,2,".
				// The two-digit code at 12-14 chooses "B," for 01 or 05 and "N," for anything
				// else.
				if (comando.substring(11, 12).equals("C")) {
					nuevosComandos[0] += "E30,2,";
				} else {
					nuevosComandos[0] += "1,2,";
				}
				nuevosComandos[0] += comando.substring(20, 23) + "," + comando.substring(23, 26) + ",";

				if (comando.substring(12, 14).equals("01") || comando.substring(12, 14).equals("05")) {
					nuevosComandos[0] += "B,";
				} else {
					nuevosComandos[0] += "N,";
				}

			}
			// The trim comes after every fixed position has been read. The quoted text is
			// everything from position 30 of the trimmed command, without trailing spaces.
			comando = comando.trim();
			nuevosComandos[0] += '"' + comando.substring(30, comando.length()) + '"';
			nuevosComandos[0] += campoCR;
		} else if (comando.substring(3, 7).equals("2011")) {
			// Both fields are parsed as decimals and multiplied by 8: "040" and "03" give
			// "Q320,24". A non-numeric field throws to the caller.
			nuevosComandos[0] = "Q" + Integer.parseInt(comando.substring(15, 18)) * 8 + "," + Integer.parseInt(comando.substring(18, 20)) * 8
					+ campoCR;
		}
		return nuevosComandos;
	}


	/**
	 * The reply keeps the command's first three characters (prefix and equipment number), then a
	 * two-digit command code and a two-digit status from ERRORES_PROTOCOLO. Position 2 of
	 * respuesta holds the device's status character. For the read branches, "1" or "@" means data
	 * follows. The command must be at least three characters long, because the first substring is
	 * outside the try.
	 */
	public synchronized static String traducirRespuesta(final String comando, final String respuesta) {

		String rtaMulti = comando.substring(0, 3);

		final String fecha = UtlGeneral.obtenerFecha("ddMMyy");

		try {
			if (comando.substring(3, 7).equals("5003")) {
				if (respuesta.substring(2, 3).equalsIgnoreCase("1") || respuesta.substring(2, 3).equalsIgnoreCase("@")) {
					// The data runs from position 3 to the end, without the final two characters,
					// and two spaces are appended. A failed read gets status 40.
					rtaMulti += "0301" + respuesta.substring(3, respuesta.length() - 2) + "  ";
				} else {
					rtaMulti += "0340";
				}
			} else if (comando.substring(3, 7).equals("5004")) {
				if (respuesta.substring(2, 3).equalsIgnoreCase("1") || respuesta.substring(2, 3).equalsIgnoreCase("@")) {
					rtaMulti += "0401" + respuesta.substring(3, 5) + respuesta.substring(5, respuesta.length() - 2) + "  ";
				} else {
					rtaMulti += "0440";
				}
			} else if (comando.substring(3, 7).equals("5005")) {
				if (respuesta.substring(2, 3).equalsIgnoreCase("1") || respuesta.substring(2, 3).equalsIgnoreCase("@")) {
					// Widens the device's five-character code to five characters through
					// adaptarCantidadCaracteres. A type of "1" becomes "N" and anything else "P",
					// which reverses the "N"→"1" mapping used when sending.
					String codPLU = UtlGeneral.adaptarCantidadCaracteres(respuesta.substring(41, 46), 5, "INT");
					String tpoPLU = "P";
					if (respuesta.substring(40, 41).equalsIgnoreCase("1")) {
						tpoPLU = "N";
					}
					String nroEti = "01";
					// This is the reverse of the label mapping used when sending: 1, 2 and 3 or 6
					// map to "02", "03" and "04", and anything else to "01".
					if (respuesta.substring(39, 40).equals("1")) {
						nroEti = "02";
					} else if (respuesta.substring(39, 40).equals("2")) {
						nroEti = "03";
					} else if (respuesta.substring(39, 40).equals("3") || respuesta.substring(39, 40).equals("6")) {
						nroEti = "04";
					}
					// Rebuilds the PLU record in the uniform layout. Device fields are placed
					// between fixed zero fields, and each numeric field gets one leading "0".
					rtaMulti += "0501" + respuesta.substring(3, 9) + respuesta.substring(9, 11) + respuesta.substring(11, 39)
							+ respuesta.substring(97, respuesta.length() - 2) + codPLU + tpoPLU + "000000" + "0" + respuesta.substring(59, 64)
							+ "0" + respuesta.substring(65, 70) + "000000" + "000000" + "000000" + "000000" + "0" + respuesta.substring(71, 76)
							+ nroEti + "000" + "000" + "0" + respuesta.substring(77, 80) + "  ";
				} else {
					rtaMulti += "0540";
				}
			} else if (comando.substring(3, 7).equals("5006")) {
				if (respuesta.substring(2, 3).equalsIgnoreCase("1") || respuesta.substring(2, 3).equalsIgnoreCase("@")) {
					rtaMulti += "0601" + respuesta.substring(5, 9) + "0001" + respuesta.substring(9, 55) + "  ";
				} else {
					rtaMulti += "0640";
				}
			} else if (comando.substring(3, 7).equals("5008") && respuesta.substring(2, 3).equalsIgnoreCase("1")) {
				// The current date in ddMMyy form is inserted, because the reply carries no date.
				// These two totals branches apply only when the status is "1". Any other status
				// falls to the generic branch at the end: "5008" with status "2" yields "0010".
				rtaMulti += "0801" + respuesta.substring(3, 9) + fecha + "00" + "00000000" + "0"
						+ respuesta.substring(17, 25) + "0" + respuesta.substring(9, 17) + "000000000000" + "000000";
			} else if (comando.substring(3, 7).equals("5009") && respuesta.substring(2, 3).equalsIgnoreCase("1")) {
				rtaMulti += "0901" + "00" + "000000" + fecha + "00" + respuesta.substring(3, respuesta.length());
			} else if (comando.substring(3, 7).equals("5013")) {
				if (respuesta.substring(2, 3).equalsIgnoreCase("1") || respuesta.substring(2, 3).equalsIgnoreCase("@")) {
					// Each key digit comes back in the "3" + nibble encoding, so asciiToHexa turns
					// ':' to '?' back into A to F.
					final String tecla1 = asciiToHexa(respuesta.substring(3, 4));
					final String tecla2 = asciiToHexa(respuesta.substring(4, 5));
					// The prefix is rebuilt here, not appended. A second line, joined with CRLF,
					// is added only when the six characters at 11-17 are not all zeros.
					rtaMulti = comando.substring(0, 3) + "1301" + tecla1 + tecla2 + "0105" + respuesta.substring(5, 11) + "00000000";
					if (!respuesta.substring(11, 17).equalsIgnoreCase("000000")) {
						rtaMulti += "\r\n" + comando.substring(0, 3) + "1301" + tecla1 + tecla2 + "0205" + respuesta.substring(11, 17)
								+ "00000000";
					}
				} else {
					rtaMulti += "1340";
				}
			} else {
				// Command numbers starting with "4" reply with their own last two digits and 01 or
				// 40.
				if (comando.substring(3, 4).equals("4")) {
					if (respuesta.substring(2, 3).equalsIgnoreCase("1")) {
						rtaMulti += comando.substring(5, 7) + "01";
					} else {
						rtaMulti += comando.substring(5, 7) + "40";
					}
				} else {
					// Other commands report code 00 with a status: "1" gives 01, "2" or "4" gives
					// 10, "9" or ":" gives 20, and anything else gives 99.
					if (respuesta.substring(2, 3).equalsIgnoreCase("1")) {
						rtaMulti += "0001";
					} else if (respuesta.substring(2, 3).equalsIgnoreCase("2") || respuesta.substring(2, 3).equalsIgnoreCase("4")) {
						rtaMulti += "0010";
					} else if (respuesta.substring(2, 3).equalsIgnoreCase("9") || respuesta.substring(2, 3).equalsIgnoreCase(":")) {
						rtaMulti += "0020";
					} else {
						rtaMulti += "0099";
					}
				}
			}
		} catch (final Exception e) {
			// When a reply is too short the error is logged, and whatever rtaMulti holds so far is
			// returned, at least the three-character prefix.
			JEvleLio.log4j.error("Error al traducir respuesta", e);
		}
		return rtaMulti;
	}


	/**
	 * Reverses the checksum's nibble encoding: ':' to '?' follow '9' in ASCII, so they stand for A
	 * to F. Any other character, such as a digit, comes back unchanged.
	 */
	private static String asciiToHexa(final String ascii) {
		final String hexa = ascii;
		if (ascii.equalsIgnoreCase(":")) {
			return "A";
		} else if (ascii.equalsIgnoreCase(";")) {
			return "B";
		} else if (ascii.equalsIgnoreCase("<")) {
			return "C";
		} else if (ascii.equalsIgnoreCase("=")) {
			return "D";
		} else if (ascii.equalsIgnoreCase(">")) {
			return "E";
		} else if (ascii.equalsIgnoreCase("?")) {
			return "F";
		}
		return hexa;
	}


	/**
	 * Returns -1 for a blank line or one starting with "//", 1 when the equipment number is not in
	 * column 0 of equiposConfigurados, 2 when a non-es3600 command has a type letter outside
	 * TIPO_EQUIPO, and 0 otherwise. The codes 1 and 2 match the rows of ERRORES_COM.
	 */
	public synchronized static int verificarComando(final String comando, final String[][] equiposConfigurados) {
		int error = 0;
		if (comando.trim().length() == 0 || comando.trim().startsWith("//")) {
			return -1;
		}

		// Both values are read before the try, so a non-blank command shorter than three
		// characters throws to the caller.
		final String nro = obtenerNroEquipo(comando);
		final String tipo = obtenerTipoEquipo(comando);
		try {
			boolean nroEquipoOK = false;
			for (int i = 0; i < equiposConfigurados.length; i++) {
				if (nro.equals(equiposConfigurados[i][0])) {
					nroEquipoOK = true;
				}
			}
			if (nroEquipoOK) {
				// es3600 commands skip the type test, because a digit prefix has no type letter.
				if (!es3600(comando)) {

					boolean tipoOK = false;
					for (int i = 0; i < TIPO_EQUIPO.length; i++) {
						if (tipo.equals(TIPO_EQUIPO[i])) {
							tipoOK = true;
						}
					}
					if (!tipoOK) {
						return 2;
					}
				}

			} else {
				return 1;
			}
		} catch (final Exception e) {
			// Any exception inside the check returns 0.
			return error;
		}

		return error;
	}
}
