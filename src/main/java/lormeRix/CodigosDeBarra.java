package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;

import Utilidades.UtlGeneral;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Configuracion del codigo de barras que imprimen los equipos. Por familia (Report 4000/3600, Aura ECO
 * y Novel/Delta ECO 2): el inicio del codigo de pesables y de no pesables, si el codigo lleva el
 * importe o el peso/las unidades, y el formato. Se guardan en los parametros 110, 150 y 170 (150
 * inicio pesables, 152 inicio pesables de plataforma externa, 155 y 165 importe = 0 / peso o unidades
 * = 1, 160 inicio no pesables, 170 formato). Los formatos personalizados se guardan digito por digito
 * en ConfBarra (tpoCodigo 101 = EAN 13 con tpoPLU P, N y S; 105 = EAN 13 de plataforma externa con
 * P): el digito mas a la izquierda lleva el numero de digito mas alto, tpoInfo dice que va en el
 * (18 = el digito de valor) y la transmision los envia como registros de la entidad 14 o con el
 * comando 1071.
 * Todo el estado es estatico: el constructor fija la conexion y el idioma de la pantalla.
 */
public class CodigosDeBarra {

	/**
	 * Static state: the last constructor call sets the connection and language for every use.
	 */
	static ComConexion cx;
	static int id = 0;
	static String si = "0";

	public CodigosDeBarra(ComConexion comx, int idi) {
		cx = comx;
		id = idi;
	}

	/** Caracteres de un formato personalizado y el tpoInfo con que se guarda cada uno (un digito es 18). */
	private static final String LETRAS = "IPU$SVCNDFT";
	private static final int[] INFO = {1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 15};
	private static final int INFO_DIGITO = 18;

	/** tpoCodigo y tpoPLU de los cuatro formatos personalizados, en el orden de la solapa. */
	private static final Object[][] PERSONALIZADOS = {{101, "P"}, {101, "N"}, {101, "S"}, {105, "P"}};

	/**
	 * Por familia: indice de sus textos en Idiomas.TXT_ARC/TTT_ARC, tpoParametro, y los indices de los
	 * textos de: titulo de la solapa, titulo pesables, inicio, importe, peso, titulo no pesables,
	 * inicio, importe, unidades, formato, inicio de plataforma externa (-1 si no tiene).
	 */
	private static final int[][] FAMILIAS = {
			{3, 110, 43, 0, 1, 2, 3, 4, 5, 6, 7, 8, -1},
			{8, 150, 0, 1, 2, 4, 5, 6, 7, 8, 9, 10, 3},
			{12, 170, 0, 1, 2, 4, 5, 6, 7, 8, 9, 10, -1}};

	/** Textos de los items del combo de formato de cada familia; la posicion es el valor guardado. */
	private static final int[][] FORMATOS = {
			{9, 10, 11, 12, 59, 60, 61},
			{44, 11, 12, 13, 17, 14, 15, 16},
			{11, 12, 13, 14, 15, 16, 17}};

	/** Valores actuales: inicio pesables, importe/peso, inicio no pesables, importe/unidades, formato e inicio de plataforma externa. */
	private static int[] valores(int familia) {
		// Families 0 and 2 return five values and family 1 returns six. aceptarConfCodBarras
		// relies on that length to write parameter 152 only for family 1.
		switch (familia) {
			case 0:
				return new int[] {ModeloDeDatos.barcode_ini_pesable, ModeloDeDatos.barcode_opc_pesable, ModeloDeDatos.barcode_ini_nopesable,
						ModeloDeDatos.barcode_opc_nopesable, ModeloDeDatos.barcode_formato};
			case 1:
				return new int[] {ModeloDeDatos.aura_barcode_ini_pesable, ModeloDeDatos.aura_barcode_opc_pesable, ModeloDeDatos.aura_barcode_ini_nopesable,
						ModeloDeDatos.aura_barcode_opc_nopesable, ModeloDeDatos.aura_barcode_formato, ModeloDeDatos.aura_barcode_ini_pesable_plt};
			default:
				return new int[] {ModeloDeDatos.novel2_barcode_ini_pesable, ModeloDeDatos.novel2_barcode_opc_pesable, ModeloDeDatos.novel2_barcode_ini_nopesable,
						ModeloDeDatos.novel2_barcode_opc_nopesable, ModeloDeDatos.novel2_barcode_formato};
		}
	}

	/**
	 * Abre la pantalla: una solapa por familia y una con los formatos personalizados y sus
	 * referencias.
	 */
	public static void instanciarConfCodBarras(String titulo) {
		List<Integer> tipos = new ArrayList<Integer>();
		List<String[]> filas = new ArrayList<String[]>();
		// Three combo lists per family: 3f pesable choices, 3f+1 non-pesable choices, 3f+2 format
		// items.
		Object[][][] objRelacionados = new Object[3 * FAMILIAS.length][2][];

		tipos.add(19);
		filas.add(new String[] {"0", "0", "1", "1", si, "0"});

		for (int f = 0; f < FAMILIAS.length; f++) {
			String[][] txt = Idiomas.TXT_ARC[FAMILIAS[f][0]];
			String[][] ttt = Idiomas.TTT_ARC[FAMILIAS[f][0]];
			int[] t = FAMILIAS[f];
			int[] valor = valores(f);
			// Rows restart at 0 on each tab.
			int y = 0;

			agregar(tipos, filas, 20, "0", "0", "2", txt[t[2]][id], "0");
			agregar(tipos, filas, 1, "0", String.valueOf(y++), "2", txt[t[3]][id], null, "BOLD", null);
			agregarInicio(tipos, filas, y++, txt[t[4]][id], valor[0], ttt[t[4]][id]);
			// The screen order of these text fields must match the reading order in
			// aceptarConfCodBarras.
			if (t[12] >= 0)
				agregarInicio(tipos, filas, y++, txt[t[12]][id], valor[5], ttt[t[12]][id]);
			agregar(tipos, filas, 17, "0", String.valueOf(y++), "2", String.valueOf(valor[1]));
			objRelacionados[3 * f][0] = new Object[] {txt[t[5]][id], txt[t[6]][id]};
			objRelacionados[3 * f][1] = new Object[] {ttt[t[5]][id], ttt[t[6]][id]};

			agregar(tipos, filas, 1, "0", String.valueOf(y++), "2", txt[t[7]][id], null, "BOLD", null);
			agregarInicio(tipos, filas, y++, txt[t[8]][id], valor[2], ttt[t[8]][id]);
			agregar(tipos, filas, 17, "0", String.valueOf(y++), "2", String.valueOf(valor[3]));
			objRelacionados[3 * f + 1][0] = new Object[] {txt[t[9]][id], txt[t[10]][id]};
			objRelacionados[3 * f + 1][1] = new Object[] {ttt[t[9]][id], ttt[t[10]][id]};

			Object[] formatos = new Object[FORMATOS[f].length];
			for (int i = 0; i < formatos.length; i++)
				formatos[i] = txt[FORMATOS[f][i]][id];
			agregar(tipos, filas, 1, "0", String.valueOf(y), "1", txt[t[11]][id]);
			// Math.min keeps a stored format beyond the items from throwing by showing the last
			// item.
			agregar(tipos, filas, 7, "1", String.valueOf(y), "1", (String) formatos[Math.min(valor[4], formatos.length - 1)], ttt[t[11]][id]);
			objRelacionados[3 * f + 2][0] = formatos;
		}

		// Formatos personalizados
		String[][] txt = Idiomas.TXT_ARC[3];
		String[][] ttt = Idiomas.TTT_ARC[3];
		agregar(tipos, filas, 20, "0", "0", "2", Idiomas.TXT_ARC[8][18][id], "0");
		agregar(tipos, filas, 1, "0", "0", "2", txt[14][id], null, "BOLD", null);
		for (int p = 0; p < PERSONALIZADOS.length; p++) {
			// Pesables, no pesables y suma de EAN 13, y pesables de EAN 13 de plataforma externa.
			agregar(tipos, filas, 1, "0", String.valueOf(p + 1), "1", (p < 3) ? txt[15 + p][id] : Idiomas.TXT_ARC[8][42][id]);
			agregar(tipos, filas, 2, "1", String.valueOf(p + 1), "1", obtenerFormato((Integer) PERSONALIZADOS[p][0], (String) PERSONALIZADOS[p][1]),
					ttt[(p < 3) ? 15 + p : 15][id], "12");
		}
		agregar(tipos, filas, 1, "0", "5", "2", txt[18][id]);
		// Twelve reference labels in two columns: i % 2 is the column and the row starts at 6. i =
		// 5 lands in column 1, row 8.
		for (int i = 0; i <= 11; i++)
			agregar(tipos, filas, 1, String.valueOf(i % 2), String.valueOf(6 + i / 2), "1", txt[19 + i][id]);
		tipos.add(0);

		int[][] dimensionesGui = new int[4][];
		dimensionesGui[0] = new int[] {0};
		dimensionesGui[1] = new int[] {0};
		dimensionesGui[2] = new int[tipos.size()];
		for (int i = 0; i < tipos.size(); i++)
			dimensionesGui[2][i] = tipos.get(i);
		dimensionesGui[3] = new int[] {0};

		String[][][] parObj = new String[4][][];
		parObj[2] = filas.toArray(new String[filas.size()][]);

		String[][][] acciones = new String[5][][];
		acciones[4] = new String[][] {{"lormeRix.CodigosDeBarra", "aceptarConfCodBarras", ""}, null, null};

		String[] opcGen = {titulo, String.valueOf(3), "0", "0", "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_ConfCodBarras_" + id + ".html"};
		new GuiGenerica(Ventana.frame, id, dimensionesGui, parObj, objRelacionados, acciones, opcGen);
	}

	/** Agrega un objeto de la pantalla: su tipo y su fila (x, y, ancho, alto 1, visible y el resto). */
	private static void agregar(List<Integer> tipos, List<String[]> filas, int tipo, String x, String y, String ancho, String... resto) {
		String[] fila = new String[5 + resto.length];
		fila[0] = x;
		fila[1] = y;
		fila[2] = ancho;
		fila[3] = "1";
		fila[4] = si;
		System.arraycopy(resto, 0, fila, 5, resto.length);
		tipos.add(tipo);
		filas.add(fila);
	}

	/** Etiqueta y caja numerica de dos digitos de un inicio de codigo. */
	private static void agregarInicio(List<Integer> tipos, List<String[]> filas, int y, String etiqueta, int valor, String ayuda) {
		agregar(tipos, filas, 1, "0", String.valueOf(y), "1", etiqueta);
		// The box accepts 00 to 99.
		agregar(tipos, filas, 3, "1", String.valueOf(y), "1", UtlGeneral.adaptarCantidadCaracteres(String.valueOf(valor), 2, "INT"), ayuda, "2", "00", "99");
	}

	/**
	 * Guarda la configuracion y cierra la pantalla. Un formato personalizado con un caracter que no
	 * esta en las referencias no se guarda: se avisa y la pantalla queda abierta.
	 */
	public static void aceptarConfCodBarras(GuiGenerica gui, int entidad, String parametro) {
		// Las cajas de texto van en el orden de la pantalla: los inicios de cada familia y luego los formatos.
		int idxTexto = 0;
		int[][] leidos = new int[FAMILIAS.length][];
		for (int f = 0; f < FAMILIAS.length; f++) {
			// Starting from the current values gives each family an array of its own length (5 or
			// 6).
			int[] valor = valores(f);
			valor[0] = Integer.parseInt(UtlGeneral.validarInteger(gui.getTextGuiTextField(2, idxTexto++), "0"));
			if (FAMILIAS[f][12] >= 0)
				valor[5] = Integer.parseInt(UtlGeneral.validarInteger(gui.getTextGuiTextField(2, idxTexto++), "0"));
			valor[2] = Integer.parseInt(UtlGeneral.validarInteger(gui.getTextGuiTextField(2, idxTexto++), "0"));
			// Two choice groups per family in tab order (2f, 2f+1) and one format combo per family
			// (index f).
			valor[1] = gui.obtenerOpcionSeleccionada(2, 2 * f);
			valor[3] = gui.obtenerOpcionSeleccionada(2, 2 * f + 1);
			valor[4] = gui.getIndiceCombo(2, f);
			leidos[f] = valor;
		}

		String[] formatos = new String[PERSONALIZADOS.length];
		for (int p = 0; p < formatos.length; p++) {
			// Trimmed and upper-cased, so lower-case letters are accepted. All four formats are
			// checked before anything is saved; one bad character returns with nothing stored and
			// the screen open.
			formatos[p] = gui.getTextGuiTextField(2, idxTexto++).trim().toUpperCase();
			for (char c : formatos[p].toCharArray()) {
				if (!Character.isDigit(c) && LETRAS.indexOf(c) < 0) {
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, VALIDAR[0][id] + c, null);
					return;
				}
			}
		}

		for (int f = 0; f < FAMILIAS.length; f++) {
			// nroParametro[i] matches valor[i]: 0→150, 1→155, 2→160, 3→165, 4→170, 5→152. The same
			// numbers go under each family's tpoParametro.
			int[] nroParametro = {150, 155, 160, 165, 170, 152};
			for (int i = 0; i < leidos[f].length; i++)
				ModeloDeDatos.cargarParametro(cx, FAMILIAS[f][1], nroParametro[i], 0, String.valueOf(leidos[f][i]));
		}
		// The static copies are updated so the rest of the program uses the new values without
		// reloading.
		ModeloDeDatos.barcode_ini_pesable = leidos[0][0];
		ModeloDeDatos.barcode_opc_pesable = leidos[0][1];
		ModeloDeDatos.barcode_ini_nopesable = leidos[0][2];
		ModeloDeDatos.barcode_opc_nopesable = leidos[0][3];
		ModeloDeDatos.barcode_formato = leidos[0][4];
		ModeloDeDatos.aura_barcode_ini_pesable = leidos[1][0];
		ModeloDeDatos.aura_barcode_opc_pesable = leidos[1][1];
		ModeloDeDatos.aura_barcode_ini_nopesable = leidos[1][2];
		ModeloDeDatos.aura_barcode_opc_nopesable = leidos[1][3];
		ModeloDeDatos.aura_barcode_formato = leidos[1][4];
		ModeloDeDatos.aura_barcode_ini_pesable_plt = leidos[1][5];
		ModeloDeDatos.novel2_barcode_ini_pesable = leidos[2][0];
		ModeloDeDatos.novel2_barcode_opc_pesable = leidos[2][1];
		ModeloDeDatos.novel2_barcode_ini_nopesable = leidos[2][2];
		ModeloDeDatos.novel2_barcode_opc_nopesable = leidos[2][3];
		ModeloDeDatos.novel2_barcode_formato = leidos[2][4];

		for (int p = 0; p < PERSONALIZADOS.length; p++)
			guardarFormato((Integer) PERSONALIZADOS[p][0], (String) PERSONALIZADOS[p][1], formatos[p]);

		// Only reached once every format passed validation. Errors while writing ConfBarra are
		// only logged.
		gui.dispose();
	}

	/** Formato personalizado guardado en ConfBarra, un caracter por digito; "" si no hay. */
	static String obtenerFormato(int tpoCodigo, String tpoPLU) {
		StringBuilder formato = new StringBuilder();
		try {
			// Descending digit order rebuilds the text left to right, because the leftmost
			// character has the highest number.
			PreparedStatement ps = cx.cn.prepareStatement("SELECT tpoInfo, valor FROM ConfBarra WHERE tpoCodigo = ? AND tpoPLU = ? ORDER BY digito DESC");
			ps.setInt(1, tpoCodigo);
			ps.setString(2, tpoPLU);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				int info = rs.getInt(1);
				// An info value not in INFO and not 18 adds nothing to the text.
				for (int i = 0; i < INFO.length; i++) {
					if (INFO[i] == info)
						formato.append(LETRAS.charAt(i));
				}
				if (info == INFO_DIGITO)
					formato.append(rs.getString(2).trim());
			}
			rs.close();
			ps.close();
		} catch (Exception e) {
			ModeloDeDatos.log.error("Error al leer ConfBarra", e);
		}
		return formato.toString();
	}

	/** Reemplaza en ConfBarra las filas de un formato personalizado por las del texto dado. */
	static void guardarFormato(int tpoCodigo, String tpoPLU, String formato) {
		try {
			// An empty format leaves no rows, and obtenerFormato then returns "".
			PreparedStatement ps = cx.cn.prepareStatement("DELETE FROM ConfBarra WHERE tpoCodigo = ? AND tpoPLU = ?");
			ps.setInt(1, tpoCodigo);
			ps.setString(2, tpoPLU);
			ps.executeUpdate();
			ps.close();

			ps = cx.cn.prepareStatement("INSERT INTO ConfBarra VALUES (?, ?, ?, ?, ?)");
			for (int i = 0; i < formato.length(); i++) {
				char c = formato.charAt(i);
				boolean esDigito = Character.isDigit(c);
				ps.setInt(1, tpoCodigo);
				ps.setString(2, tpoPLU);
				// The leftmost character gets the highest number. In "21PPPV" (length 6), '2' is
				// digit 6 with tpoInfo 18 and value 2, and 'V' is digit 1 with tpoInfo 7.
				ps.setInt(3, formato.length() - i);
				// Relies on the earlier validation; a character not in LETRAS would give index -1
				// here.
				ps.setInt(4, esDigito ? INFO_DIGITO : INFO[LETRAS.indexOf(c)]);
				// Letters are stored with value 0.
				ps.setInt(5, esDigito ? Character.digit(c, 10) : 0);
				ps.executeUpdate();
			}
			ps.close();
		} catch (Exception e) {
			ModeloDeDatos.log.error("Error al guardar ConfBarra", e);
		}
	}

	/**
	 * Codigos de barra del controlador fiscal (6000) guardados en la tabla de la entidad 52, que se
	 * envian con el comando 1072: filas de cinco columnas de texto y una fila null al final.
	 */
	public static Object[][] obtenerCodebarFiscalesConfigurados() {
		// Table name of entity 52, ordered by its first field.
		return cx.obtenerFilasQuery("SELECT * FROM " + ModeloDeDatos.ModeloEntidades[52][1] + " ORDER BY " + ModeloDeDatos.ModeloDatos[52][0][0], false);
	}

	private static final String[][] VALIDAR = {
			{"El formato personalizado solo admite dígitos y las letras de las referencias: ",
			 "The customized format only accepts digits and the letters of the references: ",
			 "O formato personalizado só admite dígitos e as letras das referências: "},
	};
}
