/*
 * Shows the maintenance window for internal taxes, built once with GuiGenerica and then reused.
 * The constructor sets the shared connection and the language index id.
 * instanciarABMimpuestosInternos uses that index to pick the translated labels, the combo texts
 * and the help page. The window takes whatever id holds when it is first built, and id is 0 if the
 * constructor has not run.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;

import Utilidades.UtlGeneral;

public class ImpuestosInternos {

	static ComConexion cx;
	/**
	 * Holds the single window across calls.
	 */
	static GuiGenerica impgGenerica = null;
	static String si = "0";
	static String no = "1";
	static String nv = "2";
	static int id = 0;

	public ImpuestosInternos(ComConexion cx, int idioma) {
		ImpuestosInternos.cx = cx;
		id = idioma;
	}

	/**
	 * Rows are the two tax types and columns are the three languages, indexed by id.
	 */
	public static final String[][] COMBO_TIPO = { 
			{"Monto fijo",
			"Fix ammount",
			"Montante fixo"},
		{ "Porcentaje",
			"Percentage",
			"Porcentagem"}
			};

	/**
	 * ABM impuestos internos
	 * Método que carga la ventana genérica donde se muestran las impuestos internos.
	 */
	public static void instanciarABMimpuestosInternos(String titulo) {
		// The window is created only on the first call; later calls just make it visible again and
		// ignore their titulo.
		if (impgGenerica == null) {
			int idxGui = 23;
			/* Columnas Tabla de Valores */
			String cod = Idiomas.LIBRE[29][id];
			String tax = Idiomas.LIBRE[69][id];
			String desc = Idiomas.LIBRE[73][id];
			// Column aliases come from the translated labels, so the grid headers follow the
			// current language.
			String query = "SELECT codImpInterno AS "+cod+", impuesto AS "+tax+", DESCIMP AS "+desc+" FROM ImpuestosInternos ORDER BY codImpInterno";
			/* Objetos relacionados a tablas */
			Object[][][] objRelacionados = new Object[2][1][COMBO_TIPO.length];
			// Fills the first related-object list with the type names in the current language, one
			// for each COMBO_TIPO row.
			for (int i = 0;i < COMBO_TIPO.length;i++) {
				objRelacionados [0][0][i] = COMBO_TIPO[i][id];
			}
			/* Anchos de fila - cantidad del tamaño del layout */
			int[][] anchos = {{ 0 }, 
							{ 0 }, 
							{ 1, 3, 1, 7, 1, 2, 1, 2, 0 }, 
							{ 0 } };
			/* Grilla de campos: solo se define el bloque de índice 2 */
			String[][][] datosCampos = {
					null,
					null,
					{	{ "0", "0", "1", "1", (si), Idiomas.TXT_MANT[idxGui][1][id]},
						{ "1", "0", "1", "1", (si), "", Idiomas.TTT_MANT[idxGui][1][id],
						/* Info para generar combo */	ModeloDeDatos.ModeloDatos[41][0][2], "01", "99"},
						{ "0", "1", "1", "1", (si), Idiomas.TXT_MANT[idxGui][2][id]},
						{ "1", "1", "1", "1", (si), "", Idiomas.TTT_MANT[idxGui][2][id]},
						{ "0", "2", "1", "1", (si), Idiomas.TXT_MANT[idxGui][3][id]},
						{ "1", "2", "1", "1", (si), "", Idiomas.TTT_MANT[idxGui][3][id],
						/* Info para generar combo */	ModeloDeDatos.ModeloDatos[41][2][2]},
						{ "0", "3", "1", "1", (si), Idiomas.TXT_MANT[idxGui][4][id]},
						{ "1", "3", "1", "1", (si), "", Idiomas.TTT_MANT[idxGui][4][id],
						/* Info para generar combo */	ModeloDeDatos.ModeloDatos[41][3][2]}
					},
					null
			};
			/* Acciones para los botones */
			String[][][] acciones = {
					null,
					null,
					{	{ "lormeRixMantenimiento", "mostrarDatosABM", "" },
						null,
						null,
						null
					},
					{	{ "lormeRixMantenimiento", "guardarABM", "" },
						{ "lormeRixMantenimiento", "cancelarABM", "" },
						{ "lormeRixMantenimiento", "inicioABM", "" },
						{ "lormeRixMantenimiento", "anteriorABM", "" },
						{ "lormeRixMantenimiento", "siguienteABM", "" },
						{ "lormeRixMantenimiento", "finABM", "" }
					},
					{	{ "lormeRixMantenimiento", "agregarABM", "" },
						{ "lormeRixMantenimiento", "modificarABM", "" },
						{ "lormeRixMantenimiento", "eliminarABM", "" },
						{ "lormeRixMantenimiento", "verTodosABM", query }
					}
			};
		
			// The key count is read from entity model row 41, the same index passed in opcGen and
			// used for the combo data above.
			String cantClaves = ModeloDeDatos.ModeloEntidades[41][3];
			String nombreEntidad = titulo;
			// The help file name ends in the language index, for example
			// Ayuda_ABMimpInternos_1.html when id is 1.
			String rutaAyuda = "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ABMimpInternos_"+id+".html";
			/* Instancio la clase Generica y la creo (crearInterfase()) */
			String[] opcGen = {nombreEntidad, String.valueOf(9), String.valueOf(41), cantClaves, rutaAyuda};
			impgGenerica = new GuiGenerica(Ventana.frame, false);
			// crearInterfase receives the layout widths, the field grid with only block 2 defined,
			// the combo options and the button actions, whose verTodosABM entry carries the query
			// above.
			impgGenerica.crearInterfase(id, anchos, null, datosCampos, objRelacionados, acciones, opcGen);
		} else {
			impgGenerica.setVisible(true);
		}
	}
}
