/*
 * Maintains free texts stored as numbered lines in the TextosLibres table, using a GuiGenerica
 * window whose panel 2 holds a code field and a text area. mostrarDatosABM loads a code's lines
 * into the area. guardarTextosLibres rewrites all of that code's lines plus a condensed copy in
 * Recetas3600, and eliminarTextosLibres removes both along with their Novedades rows. The save and
 * delete handlers use the static connection set by the constructor, so an instance must be built
 * before they run. instanciarABM builds the window once and afterwards only shows it again, until
 * salir clears the reference.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;

import Logica.Esperanto;

import Utilidades.UtlGeneral;

public class TextosLibres {
	
	/**
	 * Shared by the static save and delete handlers and assigned only in the constructor.
	 */
	static ComConexion cx;
	static GuiGenerica txtGenerica= null;
	/**
	 * Limit on stored lines per text when the text area is split; it is also passed in the text
	 * area's descriptor.
	 */
	public static int MAX_RENGLONES_TXT_LIBRES = 22;
	static String si = "0"; static String no = "1"; static String nv = "2";
	/**
	 * Language index for labels, messages and the help page; it is set by the constructor, not by
	 * instanciarABM.
	 */
	static int id=0;
	
	public TextosLibres(ComConexion cx,int idioma){
		TextosLibres.cx = cx;
		id=idioma;
	}//fin 
	
	
	public static void  instanciarABM(String titulo){
		
		if(txtGenerica==null){
			
			// Row used in Idiomas.TXT_MANT and TTT_MANT for this window's captions and tooltips.
			final int idxGui = 5;		
			final String cod = Idiomas.LIBRE[9][id]; 
			final String dsc = Idiomas.LIBRE[18][id];
			// The column aliases come from the language table, so the listing headings follow the
			// current language.
			final String query = "SELECT codTxtLibre AS "+cod+", dscRenglon AS "+dsc+" FROM TextosLibres ORDER BY codTxtLibre, nroRenglon"; 
			
			final int[][] tamanos = new int[][]{ 
					{0},
					{0}, 
					{1,3,1,6,0},
					{0}
			};
	
			// Only panel 2 gets controls: a code field limited to 000001 through 999999 and a text
			// area, with field types taken from ModeloDatos entity 5.
			final String[][][] parObj = new String[][][]{					
					null, null,	{	{"0", "0", "1", "1", si, Idiomas.TXT_MANT[ idxGui ][1][id]},  
									{"1", "0", "1", "1", si, "", Idiomas.TTT_MANT[ idxGui ][0][id], ModeloDeDatos.ModeloDatos[5][0][2], "000001", "999999"},
									{"0", "1", "1", "1", si, Idiomas.TXT_MANT[ idxGui ][2][id]}, 
									{"1", "1", "1", "2", si, "", String.valueOf(MAX_RENGLONES_TXT_LIBRES), ModeloDeDatos.ModeloDatos[5][2][2], Idiomas.TTT_MANT[ idxGui ][1][id]}},
					null
			};
	
			// Each handler is given as class and method. Save, delete and salir are local; the
			// others are the shared lormeRixMantenimiento handlers, and the list entry carries the
			// query.
			final String[][][] acciones = new String[][][]{ 
					null,
					null,
					{{"lormeRix.TextosLibres", "mostrarDatosABM", ""}, null},
					{{"lormeRix.TextosLibres", "guardarTextosLibres", ""},			
						{"lormeRixMantenimiento", "cancelarABM", ""},				
						{"lormeRixMantenimiento", "inicioABM", ""},
						{"lormeRixMantenimiento", "anteriorABM", ""},
						{"lormeRixMantenimiento", "siguienteABM", ""},
						{"lormeRixMantenimiento", "finABM", ""}},
					{	
						{"lormeRixMantenimiento", "agregarABM", ""}, 
						{"lormeRix.TextosLibres", "guardarTextosLibres", ""}, 
						{"lormeRix.TextosLibres", "eliminarTextosLibres", ""}, 
						{"lormeRixMantenimiento", "verTodosABM", query}, 
						{"lormeRix.TextosLibres", "salir", ""}
			}};

			final String cantClaves = ModeloDeDatos.ModeloEntidades[5][3];
			final String[] opcGen = new String[] {titulo, String.valueOf(9), String.valueOf(idxGui), cantClaves, 
					"file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ABMtextosLibres_"+id+".html"};
		
			txtGenerica = new GuiGenerica(Ventana.frame, false);	
			txtGenerica.crearInterfase(id, tamanos, null, parObj, null, acciones, opcGen);	
				
			
		}else{
			txtGenerica.setVisible(true);
		}
		
	}
	

	public static void mostrarDatosABM(GuiGenerica gui, int entidad, String parametro){
		String query;
		final int idx = 0;
		try{
		final int idPanel=2;
		String texto="";
		
		String codTxt = gui.getTextGuiTextField(idPanel, idx);
		// An empty field is treated as code 0 and written back, so the query below has a number to
		// parse.
		if(codTxt.length()==0){
			codTxt="0";
			gui.setTextGuiTextField(idPanel, idx, codTxt);
		}
		// This handler looks up the connection here instead of using the static cx.
		final ComConexion cx = Esperanto.getConexion();
		query = "SELECT nroRenglon, dscRenglon FROM TextosLibres WHERE codTxtLibre = "+Integer.parseInt(codTxt.trim())+" ORDER BY nroRenglon";
		final Object[][] datos = cx.obtenerFilasQuery(query,false );		
		
		//para corregir en caso que haya saltos de linea
		int i=1;		
		// i is the expected line number. When a stored row skips a number, a blank line is added
		// and j steps back so the same row is compared with the next i. For example, rows 1 "a"
		// and 3 "c" give "a\n\nc\n". The loop stops when j passes the last row or a value fails to
		// parse, which the inner catch turns into a break.
		for(int j=0;j<=datos.length;j++){
			try{
			if(Integer.parseInt((String)datos[j][0])!=i){
				texto+="\n";
				j--;
				i++;
			}else{
				texto+=datos[j][1].toString()+"\n";
				i++;
			}
			}catch(Exception e){
				break;
			}
		}
		gui.setTextGuiTextArea(idPanel, 0, texto);	
		
	}catch(Exception e){
			e.printStackTrace();
		}
	}//fin mostrarDatosABM
	
	public static void guardarTextosLibres(GuiGenerica gui, int entidad, String parametro){
		
		
		// Both the code and the text must be non-empty; otherwise a validation message is shown
		// and nothing is stored.
		if(gui.getTextGuiTextField(2, 0).length()>0 && gui.getTextGuiTextArea(2, 0).length()>0){
				final String codTxt = gui.getTextGuiTextField(2, 0);
				if(Integer.parseInt(codTxt)==0){
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[51][id], null);
					return;					
				}else{				
					// Existing lines for this code are deleted first, skipping the PLUS check, so
					// a save fully rewrites the text rather than merging with it.
					eliminarTextosLibres(gui, entidad, "NO_VALIDAR");	//con parametro no valida las relaciones y borra siempre el codigo
					// The text is split at the width given by ModeloDatos[5][2][9], into at most
					// MAX_RENGLONES_TXT_LIBRES lines numbered from 1.
					final String[] renglon = UtlGeneral.descomponerStringEnRenglones(gui.getTextGuiTextArea(2, 0), Integer.parseInt(ModeloDeDatos.ModeloDatos[5][2][9]), MAX_RENGLONES_TXT_LIBRES);				
					int idx=0;
					for(final String string : renglon){
						final String[] campos = {codTxt, String.valueOf(idx+1), string};
						// Null slots are not stored, but a novedad of type 10 is still generated
						// for every line index.
						if(renglon[idx]!=null){
							ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 5, campos, true, true);
						}
						final String[] c=new String[]{codTxt, String.valueOf(idx+1), "0"};
						ModeloDeDatos.generarNovedad(cx, 10, 5, c, "", false);
						idx++;
					}
					//Generar txtLibre para Recetas3600
					String[] renglones3600 = {" "," "," "," "," "," "," "," "," "," "};
					// For the condensed copy, accents and symbols are stripped and the text is
					// wrapped at 46 characters; this result replaces the ten blanks set above.
					renglones3600 = UtlGeneral.descomponerStringEnRenglones(UtlGeneral.quitarSimbolos(UtlGeneral.quitarAcentos(gui.getTextGuiTextArea(2, 0)), false), 46, MAX_RENGLONES_TXT_LIBRES);
					// Each of the first MAX_RENGLONES_TXT_LIBRES entries is brought to 46
					// characters, so the split must return at least that many.
					for(int i=0;i<MAX_RENGLONES_TXT_LIBRES;i++){
						renglones3600[i] = UtlGeneral.adaptarCantidadCaracteres(renglones3600[i], 46, "STRING");
					}
					final String[][] clave = new String [][]{{"codReceta",null},{"INT",null},{"",null},{codTxt,null},new String[2]};
					final String[][] c3600 = new String [][]{{"codReceta","parrafo1","parrafo2","parrafo3",null},{"INT","STRING","STRING","STRING",null},{codTxt,renglones3600[0]+renglones3600[1]+renglones3600[2]+renglones3600[3],renglones3600[4]+renglones3600[5]+renglones3600[6]+renglones3600[7],renglones3600[8]+renglones3600[9],null},new String[5]};
					cx.insertarModificar("Recetas3600", clave, c3600, false);				
				}	
			
		}else{
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[2][id], null);
		}	
		
	}
	
	public static void eliminarTextosLibres(GuiGenerica gui, int entidad, String validaRelaciones){
		final String codTxt = gui.getTextGuiTextField(2, 0);
		// An empty code does nothing.
		if(codTxt.length()>0){
			final int codigo = Integer.parseInt(codTxt.trim());
			//valido relaciones
			String query = "SELECT * FROM PLUS WHERE codReceta = "+codigo;
			boolean existe = false;
			// Unless the call passes NO_VALIDAR, a text referenced by any PLUS row through
			// codReceta is kept, and a message is shown instead.
			if(!validaRelaciones.equals("NO_VALIDAR") && cx.obtenerString(query).length()>0){
				existe = true;
			}
			//fin validar relaciones
			if(!existe){
				// The lines, the condensed copy and the Novedades rows for this code are removed,
				// then a novedad of type 0 is generated.
				query="DELETE FROM TextosLibres WHERE codTxtLibre = "+codigo;
				cx.eliminarSql(query,false);
				query="DELETE FROM Recetas3600 WHERE codReceta = "+codigo;
				cx.eliminarSql(query,false);
				query="DELETE FROM Novedades WHERE codEntidad = "+ModeloDeDatos.ModeloEntidades[5][0]+" AND codigo1 = "+codigo;
				cx.eliminarSql(query,false);
				final String[] cod=new String[]{codTxt,"0",null};
				ModeloDeDatos.generarNovedad(cx, 0, 5, cod, "", false);			
			}else{
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[49][id], null);
			}
	 	}
	}
	
	public static void salir(GuiGenerica gui, int entidad, String parametro){
		// Dropping the reference makes the next instanciarABM build a new window.
		txtGenerica = null;
	}

}
