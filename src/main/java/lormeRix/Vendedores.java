/*
 * Opens the salesperson maintenance window for entity 4 of the data model, building it on the
 * first call and only showing it again afterwards. Codes are limited to 001 through 999, and the
 * help page is chosen by language index.
 */
package lormeRix;

import Interfaces.GuiGenerica;

import Utilidades.UtlGeneral;

/**
 * Salesperson maintenance built on GuiGenerica; save, delete and navigation are handled by the
 * shared lormeRixMantenimiento handlers.
 */
public class Vendedores {
	
	static GuiGenerica vendGenerica= null;
	static String si = "0"; static String no = "1"; static String nv = "2";
	static int id=0;
	/**
	 * Handlers for save, cancel and first, previous, next and last, each given as class, method
	 * and parameter.
	 */
	static String[][] panelEste = {{"lormeRixMantenimiento", "guardarABM", ""},	
			 {"lormeRixMantenimiento", "cancelarABM", ""},
		 {"lormeRixMantenimiento", "inicioABM", ""},
		 {"lormeRixMantenimiento", "anteriorABM", ""},
		 {"lormeRixMantenimiento", "siguienteABM", ""},
		 {"lormeRixMantenimiento", "finABM", ""}};
	
	
	public static void  instanciarABM(String titulo){
		
		if(vendGenerica==null){
			
			// The language is read only when the window is built, so later changes do not reach an
			// existing window.
			id = Idiomas.IDIOMA;

			final int idxGui = 4;				
			final String cod = Idiomas.LIBRE[9][id]; 
			final String nom = Idiomas.LIBRE[27][id];
			final String query = "SELECT codVendedor AS "+cod+", nomVendedor AS "+nom+" FROM Vendedores ORDER BY codVendedor";

			final int[][] tamanos = new int[][]{ 
					{0},
					{0}, 
					{1,3,1,2,0},
					{0}};

			// Panel 2 holds the code label and field (001 through 999) and the name label and
			// field, with types from ModeloDatos entity 4.
			final String[][][] parObj = new String[][][]{					
					null, null,	{	{"0", "0", "1", "1", si, Idiomas.TXT_MANT[ idxGui ][1][id]},  
									{"1", "0", "1", "1", si, "", Idiomas.TTT_MANT[ idxGui ][0][id], ModeloDeDatos.ModeloDatos[4][0][2], "001", "999"},		        
									{"0", "1", "1", "1", si, Idiomas.TXT_MANT[ idxGui ][2][id]}, 
									{"1", "1", "1", "1", si, "", Idiomas.TTT_MANT[ idxGui ][1][id], ModeloDeDatos.ModeloDatos[4][1][2]}},
					null
			};

			final String[][][] acciones = new String[][][]{ 
					null,
					null,
					{{"lormeRixMantenimiento", "mostrarDatosABM", ""}, null},
					panelEste,
					{	
						{"lormeRixMantenimiento", "agregarABM", ""}, 
						{"lormeRixMantenimiento", "modificarABM", ""}, 
						{"lormeRixMantenimiento", "eliminarABM", ""}, 
						{"lormeRixMantenimiento", "verTodosABM", query}
			}};

			// The entity's key count is passed together with the title, the value 9 and the window
			// index.
			final String cantClaves = ModeloDeDatos.ModeloEntidades[4][3];
			final String[] opcGen = new String[] {titulo, String.valueOf(9), String.valueOf(idxGui), cantClaves, 
					"file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ABMvendedores_"+id+".html"};

			vendGenerica = new GuiGenerica(Ventana.frame, false);	
			vendGenerica.crearInterfase(id, tamanos, null, parObj, null, acciones, opcGen);	
				
			
		}else{
			// An existing window is reused and simply made visible again.
			vendGenerica.setVisible(true);
		}
		
	}

	
	
	
}
