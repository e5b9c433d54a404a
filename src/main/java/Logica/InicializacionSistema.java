/*
 * Configures a new installation for a country code: a case-insensitive match on the code picks the
 * language index, weighing unit letter and abbreviation, amount decimals, currency name and
 * symbol, and whether a second currency is created. A code that matches no branch keeps the
 * defaults declared at the top. The chosen values are then stored as parameters, inserted into
 * Monedas, used to load translated texts from XML when the language is not 0, and written into
 * TextosFijos labels by codTexto. Parameter instantiation runs last, after every write.
 */
package Logica;

import Comunicaciones.ComConexion;
import Comunicaciones.ComLeerXML;

import Utilidades.UtlGeneral;

import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

public class InicializacionSistema {
	
	/**
	 * codPais must not be null, since every branch calls equalsIgnoreCase on it and a null would
	 * throw before anything is written.
	 */
	public static void inicializarSistema(String codPais) // INICIALIZACION DEL SISTEMA SEGUN EL PAIS.......
	{
		// These defaults (language 0, "K"/"kg", 2 decimals, "Peso", "$", second currency on) apply
		// to any code that no branch below matches.
		int idioma = 0;
		String pesaje = "K";
		String abvPesaje = "kg";
		int cantDecimalesMontos = 2;
		String moneda = "Peso"; 
		String simbolo = "$";
		boolean crearMonedaDos = true;
		
		// The one connection taken here carries every parameter load, insert, XML import and
		// update in this method.
		ComConexion cx = Esperanto.getConexion(); 
		
/*********************************************************************************************/		
// Countries and their language, currency and measures.........
/*********************************************************************************************/		
			
		if (codPais.equalsIgnoreCase ("AR"))   
		{
			// AR changes only this flag, so it keeps every other default and gets no second
			// Monedas row or parameter 215.
			crearMonedaDos = false;
		}
		else if (codPais.equalsIgnoreCase ("BO")) //BOLIVIA
		{
			idioma = 0;       //ESPANOL
			pesaje = "K";     //KILOS
			abvPesaje = "kg"; //KILOS
			cantDecimalesMontos = 2;
			moneda = "Boliviano";
			simbolo = "B";
		}
		else if (codPais.equalsIgnoreCase ("BR")) //BRASIL
		{
			idioma = 2;     //PORTUGUES
			pesaje = "K";     //KILOS
			abvPesaje = "kg"; //KILOS
			cantDecimalesMontos = 2;
			moneda = "Real";
			simbolo = "R$";
		}
		else if (codPais.equalsIgnoreCase ("CL")) //Chile
		{
			idioma = 0;       //ESPANOL
			pesaje = "K";     //KILOS
			abvPesaje = "kg"; //KILOS
			cantDecimalesMontos = 0;
			moneda = "PesoChileno";
			simbolo = "$";
		}
		else if (codPais.equalsIgnoreCase ("EC")) //ECUADOR
		{
			idioma = 1;       //INGLES
			pesaje = "L";     //LIBRAS
			abvPesaje = "Lb"; //LIBRAS
			cantDecimalesMontos = 2;
			moneda = "Dollar";
			simbolo = "$";
		}
		else if (codPais.equalsIgnoreCase ("EU")) //EEUU
		{
			idioma = 1;       //INGLES
			pesaje = "L";     //LIBRAS
			abvPesaje = "Lb"; //LIBRAS
			cantDecimalesMontos = 2;
			moneda = "Dollar";
			simbolo = "$";
		}
		else if (codPais.equalsIgnoreCase ("PY")) // Paraguay
		{
			idioma = 0;       //ESPANOL
			pesaje = "K";     //KILOS
			abvPesaje = "kg"; //KILOS
			cantDecimalesMontos = 0;
			moneda = "Guarani";
			simbolo = "G";
		}
		else if (codPais.equalsIgnoreCase ("PE")) // PERU
		{
			idioma = 0;       //ESPANOL
			pesaje = "K";     //KILOS
			abvPesaje = "kg"; //KILOS
			cantDecimalesMontos = 2;
			moneda = "Nuevo Sol";
			simbolo = "S";
		}
		else if (codPais.equalsIgnoreCase ("VE")) // VENEZUELA
		{
			idioma = 0;       //ESPANOL
			pesaje = "K";     //KILOS
			abvPesaje = "kg"; //KILOS
			cantDecimalesMontos = 0;
			moneda = "Bolivar";
			simbolo = "B";
		}
		else if (codPais.equalsIgnoreCase ("UY")) // Uruguay
		{
			idioma = 0;       //ESPANOL
			pesaje = "K";     //KILOS
			abvPesaje = "kg"; //KILOS
			cantDecimalesMontos = 2;
			moneda = "Peso UR";
			simbolo = "$";
		}
		else if (codPais.equalsIgnoreCase ("ES")) // ESPANA
		{
			idioma = 0;       //ESPANOL
			pesaje = "K";     //KILOS
			abvPesaje = "kg"; //KILOS
			cantDecimalesMontos = 2;
			moneda = "Euro";
			simbolo = "\u20AC"; // EURO
		}
		else if (codPais.equalsIgnoreCase ("UK")) // INGLATERRA
		{
			pesaje = "L";     //LIBRAS
			abvPesaje = "Lb"; //LIBRAS
			cantDecimalesMontos = 2;
			moneda = "Libra";
			simbolo = "\u00A3"; // LIBRA
		}
		else if (codPais.equalsIgnoreCase ("PA")) // PANAMA
		{
			idioma = 0;       //ESPANOL
			pesaje = "L";     //Libras
			abvPesaje = "Lb"; //Libras
			cantDecimalesMontos = 2;
			moneda = "Balboa";
			simbolo = "B";
		}
		else if (codPais.equalsIgnoreCase ("SA")) // SUD AFRICA
		{
			pesaje = "K";     //KILOS
			abvPesaje = "kg"; //KILOS	
			cantDecimalesMontos = 2;
			moneda = "Rand";
			simbolo = "R";
		}
		else if (codPais.equalsIgnoreCase ("MX")) // MEXICO
		{
			idioma = 0;       //ESPANOL
			pesaje = "K";     //KILOS
			abvPesaje = "kg"; //KILOS
			cantDecimalesMontos = 2;
			moneda = "Peso MX";
			simbolo = "$";
		}	
		else if (codPais.equalsIgnoreCase ("CO")) // Colombia
		{
			idioma = 0;       //ESPANOL
			pesaje = "K";     //KILOS
			abvPesaje = "kg"; //KILOS
			cantDecimalesMontos = 0;
			moneda = "Peso Col";
			simbolo = "R";
		}	

		else if (codPais.equalsIgnoreCase ("CR")) // COSTA RICA
		{
			idioma = 0;       //ESPANOL
			pesaje = "K";     //KILOS
			abvPesaje = "kg"; //KILOS
			cantDecimalesMontos = 0;
			moneda = "Colon";
			simbolo = "C";
		}		
		else if (codPais.equalsIgnoreCase ("GU")) // GUATEMALA
		{
		    idioma = 0;       //ESPANOL
			pesaje = "L";     //LIBRAS
			abvPesaje = "Lb"; //LIBRAS
			cantDecimalesMontos = 2;
			moneda = "Quetzal";
			simbolo = "Q";
		}	
		
		else if (codPais.equalsIgnoreCase ("LB")) // LEBANON
		{
			idioma = 1;       //ENGLISH
			pesaje = "K";     //KILOS
			abvPesaje = "kg"; //KILOS
			cantDecimalesMontos = 0;
			moneda = "Libra libanesa";
			simbolo = "LL";
			
			// The Lebanon branch imports extra label data before the common section runs. The
			// length of campos is parsed from column 2 of row 26 of ModeloEntidades, and each
			// entry is taken from column 0 of ModeloDatos[26][i].
			String[] campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[26][2])];
					
			for (int i = 0 ; i < Integer.parseInt(ModeloDeDatos.ModeloEntidades[26][2]);i++)
				campos[i] = ModeloDeDatos.ModeloDatos[26][i][0];
					
			// The same XML file feeds both entity 26 (read under "etiqueta") and entity 27 (read
			// under "objeto").
			String path = UtlGeneral.PATH_SISTEMA+"/Datos/infoEtiLibano.xml";
			
			// The reader gets idioma, which is already 1 here, so it picks that language when it
			// reads the file.
			ComLeerXML xml = new ComLeerXML(path,idioma,"etiqueta",campos);
			xml.agregarRegistros(Ventana.frame, cx, 26, true, false);
			
			// ahora instancio las etiquetas variables - 27
			
			campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[27][2])];
			
			for (int i = 0 ; i < Integer.parseInt(ModeloDeDatos.ModeloEntidades[27][2]);i++)
				campos[i] = ModeloDeDatos.ModeloDatos[27][i][0];
			
			// campos was rebuilt above for entity 27, so this second reader uses row 27's column
			// list, not row 26's.
			xml = new ComLeerXML (path,idioma,"objeto",campos);
			xml.agregarRegistros(Ventana.frame, cx, 27, true, false);
			
		}	
		
/*********************************************************************************************/		

	boolean debug = false;
	// query is reused by every write below. Each branch only reassigns it, so the last assignment
	// wins.
	String query = "";
	
	// User 0 is passed to every cargarParametro call in this method.
	int usuario = 0;
	
	// CARGA PARAMETROS PAIS IDIOMA MEDIDA  DE PESAJE
	int codParametro = 10;  // codigo de idioma (Castellano, ingles, portugues)....
	int codValorNumerico = 100; // 100 es parametro general 
	// The language index is stored as text, for example "2" for BR.
	ModeloDeDatos.cargarParametro (cx,codValorNumerico,codParametro,usuario,String.valueOf(idioma));
	
	codParametro = 50;  // codigo de Pais.....
	codValorNumerico = 100; // 100 es parametro general  --- 
	// The code is stored as it was passed, so "br" is saved in lower case even though it matched
	// "BR".
	ModeloDeDatos.cargarParametro (cx,codValorNumerico,codParametro,usuario, String.valueOf(codPais));
	
	codParametro=216;
	codValorNumerico = 110; // 110 es parametro geografico.... 
	// Parameter 216 stores the unit letter, either "K" or "L".
	ModeloDeDatos.cargarParametro (cx,codValorNumerico,codParametro,usuario,pesaje);
	
	// agrego SEGUNDA MONEDA (todos los paises salvo AR)....
	if (crearMonedaDos)
	{
		// For CL this builds INSERT INTO Monedas VALUES (2, 'PesoChileno', '$', 0, 1). The id 2
		// here matches the "2" stored in parameter 215 just below.
		query = "INSERT INTO Monedas VALUES (2, '"+moneda+"', '"+simbolo+"', "+cantDecimalesMontos+", 1)";
		cx.insertarSql(query,debug);
		codParametro = 215;
		codValorNumerico = 110; // 110 es parametro geografico.... 
		ModeloDeDatos.cargarParametro (cx,codValorNumerico,codParametro,usuario,"2");
	}	
	
	//cargo idiomas....
	if (idioma!=0)
	{
		// The translated texts are loaded only for a non-zero language, and always before the
		// TextosFijos updates below. As with the Lebanon branch, entity 23's column count and
		// names come from the model tables.
		String archivoXMLdefault = UtlGeneral.PATH_SISTEMA+"/Datos/info.xml";
		String[] campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[23][2])];
		for (int i = 0 ; i < Integer.parseInt(ModeloDeDatos.ModeloEntidades[23][2]);i++)
			campos[i] = ModeloDeDatos.ModeloDatos[23][i][0];
		ComLeerXML xml = new ComLeerXML(archivoXMLdefault,idioma,"textoFijos",campos);
		xml.agregarRegistros(Ventana.frame, cx, 23, true, false);
	}
	
	
/*********************************************************************************************/		
//	Define labels on menu screens
/*********************************************************************************************/		
	// unidades  CODTEXTO = 3 ..............
	if (idioma==0) //Spanish
		query = "UPDATE TextosFijos SET dscTexto = 'PESO (" +abvPesaje+")UNIDADES' WHERE codTexto = 3";
	else if (idioma==1)  //English
		query = "UPDATE TextosFijos SET dscTexto = 'WEIG (" +abvPesaje+")UNITS   ' WHERE codTexto = 3";
	else if (idioma==2) // Portugues
		query = "UPDATE TextosFijos SET dscTexto = 'PESO (" +abvPesaje+")UNIDADES' WHERE codTexto = 3";
	// This writes codTexto 3. With idioma 0 and "kg" the text becomes 'PESO (kg)UNIDADES'; with
	// idioma 1 and "Lb" it becomes 'WEIG (Lb)UNITS   '.
	cx.modificar(query, debug);
	// precio ........
	query = "UPDATE TextosFijos SET dscTexto = '"+simbolo+"/"+abvPesaje+" "+simbolo+"/UN' WHERE codTexto = 4";
	// The price label uses the same text in every language. For EU it is '$/Lb $/UN'; for BR it is
	// 'R$/kg R$/UN'.
	cx.modificar(query, debug);
	
	// importe ........
	if (idioma==0) //Spanish
		query = "UPDATE TextosFijos SET dscTexto = 'IMPORTE("+simbolo+")' WHERE codTexto = 5";
	else if (idioma==1)  //English
		query = "UPDATE TextosFijos SET dscTexto = 'AMOUNT ("+simbolo+")' WHERE codTexto = 5";
	else if (idioma==2) // Portugues
		query = "UPDATE TextosFijos SET dscTexto = 'TOTAL  ("+simbolo+")' WHERE codTexto = 5";
	// For BR (idioma 2) codTexto 5 becomes 'TOTAL  (R$)'; for EU it becomes 'AMOUNT ($)'.
	cx.modificar(query, debug);
	
	// peso en linea de comando  CODTEXTO = 8 ..............
	if (idioma==0) //Spanish
		query = "UPDATE TextosFijos SET dscTexto = 'PESO("+abvPesaje+")PESO(U)' WHERE codTexto = 8";
	else if (idioma==1)  //English
		query = "UPDATE TextosFijos SET dscTexto = 'WEIG("+abvPesaje+")WEIG(U)' WHERE codTexto = 8";
	else if (idioma==2) // Portugues
		query = "UPDATE TextosFijos SET dscTexto = 'PESO("+abvPesaje+")PESO(U)' WHERE codTexto = 8";
	// English uses WEIG where Spanish and Portuguese use PESO, for example 'WEIG(Lb)WEIG(U)'.
	cx.modificar(query, debug);

	// total en linea de comando  CODTEXTO = 9 ......................
	if (idioma==0) //Spanish
		query = "UPDATE TextosFijos SET dscTexto = 'TOTAL("+simbolo+")' WHERE codTexto = 9";
	else if (idioma==1)  //English
		query = "UPDATE TextosFijos SET dscTexto = 'TOTAL("+simbolo+")' WHERE codTexto = 9";  
	else if (idioma==2) // Portugues
		query = "UPDATE TextosFijos SET dscTexto = 'TOTAL("+simbolo+")' WHERE codTexto = 9";
	// All three branches produce the same text, so codTexto 9 is 'TOTAL(' plus the symbol plus ')'
	// for every language.
	cx.modificar(query, debug);

	// Pago en linea de comando  CODTEXTO = 12 ..............
	if (idioma==0) //Spanish
		query = "UPDATE TextosFijos SET dscTexto = 'PAGO("+simbolo+")' WHERE codTexto = 12";
	else if (idioma==1)  //English
		query = "UPDATE TextosFijos SET dscTexto = 'PAYM("+simbolo+")' WHERE codTexto = 12"; 
	else if (idioma==2) // Portugues
		query = "UPDATE TextosFijos SET dscTexto = 'PAGO("+simbolo+")' WHERE codTexto = 12";
	// Example: for EC the text becomes 'PAYM($)'.
	cx.modificar(query, debug);
			
	// Vuelto en linea de comando  CODTEXTO = 13 ..............
	if (idioma==0) //Spanish
		query = "UPDATE TextosFijos SET dscTexto = 'VUELTO("+simbolo+")' WHERE codTexto = 13";
	else if (idioma==1)  //English
		query = "UPDATE TextosFijos SET dscTexto = 'CHANGE("+simbolo+")' WHERE codTexto = 13";
	else if (idioma==2) // Portugues
		query = "UPDATE TextosFijos SET dscTexto = 'TROCO ("+simbolo+")' WHERE codTexto = 13";
	// For BR codTexto 13 becomes 'TROCO (R$)'.
	cx.modificar(query, debug);		
	
	// encabezado KG/KG    $/KG   $   ....  CODTEXTO = 17 ..............
	query = "UPDATE TextosFijos SET dscTexto = '      "+abvPesaje+"        "+simbolo+"/"+abvPesaje+"         "+ simbolo+" ' WHERE codTexto = 17";
    // For the defaults the header becomes '      kg        $/kg         $ '. The padding is part
    // of the stored text.
    cx.modificar(query, debug);
	
	// encabezado U    $/U   $   ....  CODTEXTO = 18 ..............
	query = "UPDATE TextosFijos SET dscTexto = '      U         "+simbolo+"/U          "+ simbolo+" ' WHERE codTexto = 18";
	// This header uses the literal U and changes only the currency symbol.
	cx.modificar(query, debug);
	
	// encabezado en impresion de linea de comando...#143
	query="UPDATE TextosFijos SET dscTexto = '"+simbolo+"/g' WHERE codTexto = 143";
	// This line always writes "/g" after the symbol, whatever the value of pesaje.
	cx.modificar(query, debug);
	
	// This is called only after all the parameter and TextosFijos writes above, and it receives
	// the current Idiomas.IDIOMA.
	ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
	ModeloDeDatos.instanciarParametrosiTegra(cx);
    
	}	
}
