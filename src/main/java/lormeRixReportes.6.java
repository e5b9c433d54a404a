import Comunicaciones.ComArchivo;

import EvleLio.JEvleLio;

import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;
import Utilidades.UtlGeneral;

import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

/**
 * Clase para controlar reportes del sistema.
 */

public class lormeRixReportes extends lormeRix_2 {

	// Variables.
	//===========
	static String				si				= "0";
	/**
	 * Captured once, when the class loads. Used as the column index (0, 1 or 2) into every
	 * three-language message table below, so the language shown here follows Idiomas.IDIOMA as it
	 * was at that moment.
	 */
	static int					id 				= Idiomas.IDIOMA;
	
	/**
	 * Pantalla de estado del equipo.
	 */
	
	public static void mostrarEstado(String parametro) {

		// Definir parametros que se necesitan (modificar segun la necesidad !).
		//======================================================================
		String tagRojo[] = {"",""};

		// Primera linea del archivo de respuesta del equipo (el primer caracter indica el tipo de equipo).
		//================================================================================================
		String linea = ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 1, 1);

		// Panel.
		// ======
		if (linea.length() > 0 && linea.substring(0,1).equals("C")) {
			// Only the "C" branch is wrapped in this try. A short response line (any substring out
			// of range) or a failed lookup there shows validation message 23 instead of the
			// screen. The other branches have no such guard.
			try {
				String panel = UtlGeneral.PATH_SISTEMA + "/Imagenes/Report/panel.jpg";
				String [][] mensaje = {
										{" Peso (kg)"				, " Weight (kg)"			, "Peso (kg)"},
										{" Precio ($/kg)"			, " Price ($/kg)"			, "Preço ($/kg)"},
										{" Importe ($)"				, " Amount ($)"				, "Valor ($)"},
										{" Tara (kg)"				, " Tare (kg)"				, "Tara (kg)"},
										{"Publicidad activa"		, "Active advertising"		, "Publicidade ativa"},
										{"Datos del impresor"		, "Printer data"			, "Dados do impressor"},
										{"Temperatura del cabezal:"	, "Termal head temperature:", "Temperatura da cabeça:"},
										{tagRojo[0]+" (muy caliente)"		+tagRojo[1],
										 tagRojo[0]+" (Very hot)"			+tagRojo[1],
										 tagRojo[0]+"(muito quente)"		+tagRojo[1]},
										{" (optimo)"				, " (optimal)"				, "(óptimo)"},
										{"Papel:"					, "Paper:"					, "Papel:"},
										{"Hay papel"				, "Exists"					, "Com papel"},
										{tagRojo[0]+"No hay papel"			+tagRojo[1],
										 tagRojo[0]+"No more paper"			+tagRojo[1],
										 tagRojo[0]+"sem papel"				+tagRojo[1]},
										{"Cabezal del impresor:"	, "Termal head printer:"	, "Cabeça do impressor:"},
										{tagRojo[0]+"Abierto"				+tagRojo[1]	, 
										 tagRojo[0]+"Open"					+tagRojo[1]	,
										 tagRojo[0]+"Aberto"				+tagRojo[1]},
										{"Cerrado"					, "Closed"					, "Fechado"},
										{"Tiques impresos:"			, "Printed tickets:"		, "Tíquets impressos:"},
										{"Metros impresos:"			, "Printed meters:"			, "Metros impressos:"},
										{"Modelo: "					, "Model:"					, "Modelo:"},
										{"Memoria total"			, "Memory"					, "Memória total"},
										{"Memoria utilizable"		, "Usable memory"			, "Memria utilizvel"}
									  };
				boolean esLED		= false;
				boolean esLCD		= false;
				boolean esVFD		= true;
				// Line 1 is read by fixed columns: PLU 7-12, weight 13-18, price 19-27, amount
				// 28-36, tare 41-46 and the advertising flag at 49. The line must therefore be at
				// least 50 characters long.
				String PLUAct		= linea.substring( 7,13);
				String descPLU		= "";
				String descCortaPLU	= "";
				String peso			= linea.substring(13,19);
				String precio		= linea.substring(19,28);
				String total		= linea.substring(28,37);
				String tara			= linea.substring(41,47);
				String publicidad	= linea.substring(49,50);
				if (publicidad.equals("1")){
					descPLU = mensaje[4][id];
				} else { // publicidad inactiva.
					// The PLU text is concatenated into the SQL. The query runs only when the
					// trimmed field is digits only; otherwise the descriptions stay empty.
					if (PLUAct.trim().matches("[0-9]+")) { // buscar PLU.
						Object[] filaPLU = cx.obtenerFilaQuery("SELECT " +
								"nomPLU, " +
								"dscPLU " +
								"FROM PLUs " +
								"WHERE nroPLU = " + PLUAct.trim(), false);
						// A row with a null name is treated as not found. The second column is
						// cast without a null check.
						if (filaPLU != null && filaPLU[0] != null) { // PLU encontrado.
							// Each description is fitted to a fixed width: 20 characters for the
							// name and 26 for the short description.
							descPLU		= UtlGeneral.adaptarCantidadCaracteres((String) filaPLU[0], 20, "STRING");
							descCortaPLU = UtlGeneral.adaptarCantidadCaracteres((String) filaPLU[1], 26, "STRING");
						}
					}
				}
			
				// Temperatura del equipo.
				//========================
				String temp			= ""; // temperatura en grados centigrados.
				String sobreTemp	= ""; // temperatura sobre limite.
				String papel		= ""; // con o sin papel.
				String cabezal		= ""; // cerrado o abierto.
				// Line 2 now replaces line 1 in linea. The window title built further down takes
				// characters 1-2 from this line, not from line 1.
				linea				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 2, 2);
				// Line 2 layout: temperature at columns 7-9, flags at 10, 11 and 12, tickets at
				// 13-16 and meters at 17-22. The line needs at least 23 characters.
				temp				= linea.substring( 7,10) + "º C";
				sobreTemp			= linea.substring(10,11);
				papel				= linea.substring(11,12);
				cabezal				= linea.substring(12,13);
				String cantTiques	= linea.substring(13,17);
				String cantMetros	= linea.substring(17,23);
			
				// Only "1" selects the red-tagged text. Any other character, including a blank,
				// falls through to the normal text (optimal, paper present, head closed).
				if (sobreTemp.equalsIgnoreCase("1")) {
					sobreTemp = mensaje[7][id];
				} else {
					sobreTemp = mensaje[8][id];
				}
				if (papel.equalsIgnoreCase("1")) {
					papel = mensaje[10][id];
				} else {
					papel = mensaje[11][id];
				}
				if (cabezal.equalsIgnoreCase("1")) {
					cabezal = mensaje[13][id];
				} else {
					cabezal = mensaje[14][id];
				}

				// Version firmware.
				//==================
				String versionEquipo		= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 3, 3);
				// Line 3 supplies the model and firmware texts, and its columns 7-15 choose the
				// panel type below.
				String modelo		= 							obtenerModeloSAP(versionEquipo, id);
				String firmware		= 							obtenerVersiónFirmware(versionEquipo, id);			
				
				// Determinar tipo de pantalla segun la version del equipo.
				//=========================================================
				String tipoPanel	= "0";
				// Reset on purpose so that only the version checks below decide the display type.
				esVFD	= true;
				esLED	= false;
				esLCD	= false;	
				// The exact model code is tested first. It keeps the standard panel image but sets
				// panel type 3 and clears the VFD flag. Any other "RPX" model whose character 15
				// is "B" gets the LCD image and layout. Line 3 must be at least 16 characters
				// long.
				if (versionEquipo.substring(7,16).equalsIgnoreCase("RPX031K4A")) {
					tipoPanel		= "3";
					esVFD			= false;
				} else if (versionEquipo.substring(7,10).equalsIgnoreCase("RPX") && versionEquipo.substring(15,16).equalsIgnoreCase("B") ){
					// LCD
					tipoPanel		= "3"; // LCD matricial.
					esLCD			= true;
					esLED			= false;
					esVFD			= false;
					panel 		= UtlGeneral.PATH_SISTEMA+"/Imagenes/Report/panelLCD.jpg";
				}

				// Memoria del equipo.
				//====================
				String memoriaEquipo		= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 4, 4);
				String memoriaTotal			= "0";
				String memoriaUtilizada		= "0";
				String memoriaDisponible	= "0";
				String memoriaReservada		= "0";
				// The four fields are assigned in order. If parsing fails partway, the values
				// already set stay, and the rest keep "0". For example, the total is already taken
				// when the used-memory parse throws.
				try {
					memoriaTotal		= memoriaEquipo.substring( 7,12);
					int usada			= Integer.parseInt(memoriaEquipo.substring(12,17));
					memoriaUtilizada	= String.valueOf(usada);
					// Free memory is the value at columns 12-16 minus the reserved value at
					// columns 17-21. For example, 01000 and 00200 give 800.
					int libre			= usada - Integer.parseInt(memoriaEquipo.substring(17,22));
					memoriaDisponible	= String.valueOf(libre);
					memoriaReservada	= memoriaEquipo.substring(17,22);
				} catch (Exception e) {
					System.err.println("Error al leer memoria de la balanza");
				}
				
				// Widths for the four caption labels. The first and fourth share 152 so that they
				// line up with the value boxes under them.
				String editPanel0 = "152";
				String editPanel1 = "172";
				String editPanel2 = "180";
				String editPanel3 = "152";
				
					int x = 0;
					// Group 0 holds exactly 10 text fields of 16 attributes each: 4 captions, 4
					// values and 2 description lines. Group 1 holds the chart. Adding a field
					// needs a larger second dimension.
					Object[][][] objRelacionados = new Object[2][10][16];
					
					//------------
					// Etiquetas.
					//------------
					lbl0: x = 0;
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "1"; // posicion x cuadricula.
					objRelacionados[0][x][2] = "1"; // posicion y cuadricula.
					objRelacionados[0][x][3] = editPanel0; // ancho (pixels).
					objRelacionados[0][x][4] = "18"; // alto (pixels).
					objRelacionados[0][x][5] = mensaje[0][id]; // texto.
					// On LED and LCD layouts the weight caption is blanked because those images
					// already carry the legend.
					if (esLED) {
						objRelacionados[0][x][5] = "";
					}
					if (esLCD) {
						objRelacionados[0][x][5] = "";
					}
					objRelacionados[0][x][6] = "Courier"; // fuente tipografica.
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					objRelacionados[0][x][8] = "16"; // tamaño en puntos.
					objRelacionados[0][x][9] = "111"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "251"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "243"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "33"; // Color texto RGB(identificador) r.
					objRelacionados[0][x][13] = "47"; // Color texto RGB(identificador) g.
					objRelacionados[0][x][14] = "95"; // Color texto RGB(identificador) b.
					objRelacionados[0][x][15] = String.valueOf(2); // alineacion = centrado.
					x++;
			
					lbl1:
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "156"; // posicion x cuadricula.
					// The LCD layout moves and shrinks the price and amount captions to fit the
					// LCD image. Each override must come after the default it replaces.
					if (esLCD) objRelacionados[0][x][1] = "170"; // posicion x cuadricula.
					
					objRelacionados[0][x][2] = "1"; // posicion y cuadricula.
					if (esLCD) objRelacionados[0][x][2] = "10"; // posicion y cuadricula.
					
					objRelacionados[0][x][3] = editPanel1; // ancho (pixels).
					objRelacionados[0][x][4] = "18"; // alto (pixels).
					objRelacionados[0][x][5] = mensaje[1][id]; // texto.
					if (esLED) {
						objRelacionados[0][x][5] = "";
					}
					objRelacionados[0][x][6] = "Courier"; // fuente tipografica.
					if (esLCD) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					objRelacionados[0][x][8] = "16"; // tamaño en puntos.
					if (esLCD) objRelacionados[0][x][8] = "10"; // tamaño en puntos.
					
					objRelacionados[0][x][9] = "111"; // Color fondo RGB(identificador) r.
					
					objRelacionados[0][x][10] = "251"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "243"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "33"; // Color texto RGB(identificador) r.
					if (esLCD) objRelacionados[0][x][12] = "85"; // Color texto RGB(identificador) r.
					
					objRelacionados[0][x][13] = "47"; // Color texto RGB(identificador) g.
					if (esLCD) objRelacionados[0][x][13] = "85"; // Color texto RGB(identificador) g.
					
					objRelacionados[0][x][14] = "95"; // Color texto RGB(identificador) b.
					if (esLCD) objRelacionados[0][x][14] = "85"; // Color texto RGB(identificador) b.
					
					objRelacionados[0][x][15] = String.valueOf(2); // alineacion = centrado.
					x++;
	
					lbl2:
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "331"; // posicion x cuadricula.
					
					if (esLCD) objRelacionados[0][x][1] = "350"; // posicion x cuadricula.
					
					objRelacionados[0][x][2] = "1"; // posicion y cuadricula.
					if (esLCD) objRelacionados[0][x][2] = "10"; // posicion y cuadricula.
					
					objRelacionados[0][x][3] = editPanel2; // ancho (pixels).
					objRelacionados[0][x][4] = "18"; // alto (pixels).
					objRelacionados[0][x][5] = mensaje[2][id]; // texto.
					if (esLED) {
						objRelacionados[0][x][5] = "";
					}
					objRelacionados[0][x][6] = "Courier"; // fuente tipografica.
					if (esLCD) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					objRelacionados[0][x][8] = "16"; // tamaño en puntos.
					if (esLCD) objRelacionados[0][x][8] = "10"; // tamaño en puntos.
					
					objRelacionados[0][x][9] = "111"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "251"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "243"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "33"; // Color texto RGB(identificador) r.
					if (esLCD) objRelacionados[0][x][12] = "85"; // Color texto RGB(identificador) r.
					
					objRelacionados[0][x][13] = "47"; // Color texto RGB(identificador) g.
					if (esLCD) objRelacionados[0][x][13] = "85"; // Color texto RGB(identificador) g.
					
					objRelacionados[0][x][14] = "95"; // Color texto RGB(identificador) b.
					if (esLCD) objRelacionados[0][x][14] = "85"; // Color texto RGB(identificador) b.
					
					objRelacionados[0][x][15] = String.valueOf(2); // alineacion = centrado.
					x++;
		
					lbl3:
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "1"; // posicion x cuadricula.
					objRelacionados[0][x][2] = "60"; // posicion y cuadricula.
					objRelacionados[0][x][3] = editPanel3; // ancho (pixels).
					objRelacionados[0][x][4] = "18"; // alto (pixels).
					objRelacionados[0][x][5] = mensaje[3][id]; // texto.
					if (esLED) {
						objRelacionados[0][x][5] = "";
					}
					if (esLCD) {
						objRelacionados[0][x][5] = "";
					}
					objRelacionados[0][x][6] = "Courier"; // fuente tipografica.
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					objRelacionados[0][x][8] = "16"; // tamaño en puntos.
					objRelacionados[0][x][9] = "111"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "251"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "243"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "33"; // Color texto RGB(identificador) r.
					objRelacionados[0][x][13] = "47"; // Color texto RGB(identificador) g.
					objRelacionados[0][x][14] = "95"; // Color texto RGB(identificador) b.
					objRelacionados[0][x][15] = String.valueOf(2); // alineacion = centrado.
					x++;
					
					//--------------------
					// Etiquetas valores.
					//--------------------
					lblv0:
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "1"; // posicion x cuadricula.
					// The value boxes keep the order weight, price, amount, tare. Group 0 is read
					// by position, so reordering these blocks moves fields on screen.
					if (esLED) objRelacionados[0][x][1] = "70"; // posicion x cuadricula.
					
					objRelacionados[0][x][2] = "20"; // posicion y cuadricula.
					if (esLED) objRelacionados[0][x][2] = "35"; // posicion y cuadricula.
					if (esLCD) objRelacionados[0][x][2] = "50"; // posicion y cuadricula.
					
					objRelacionados[0][x][3] = "152"; // ancho (pixels).
					objRelacionados[0][x][4] = "30"; // alto (pixels).
					objRelacionados[0][x][5] = peso; // texto.
					objRelacionados[0][x][6] = "Courier New"; // fuente tipografica.
					if (esLED) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					if (esLCD) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					
					objRelacionados[0][x][7] = "BOLD"; // plain, bold, italic.
					if (esLED) objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					
					objRelacionados[0][x][8] = "30"; // tamaño en puntos.
					if (esLCD) objRelacionados[0][x][8] = "40"; // tamaño en puntos.
					
					objRelacionados[0][x][9] = "33"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "47"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "95"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "111"; // Color texto RGB(identificador) r.
					if (esLED) objRelacionados[0][x][12] = "13"; // Color texto RGB(identificador) r.
					if (esLCD) objRelacionados[0][x][12] = "85"; // Color texto RGB(identificador) r.
					
					objRelacionados[0][x][13] = "251"; // Color texto RGB(identificador) g.
					if (esLED) objRelacionados[0][x][13] = "255"; // Color texto RGB(identificador) g.
					if (esLCD) objRelacionados[0][x][13] = "85"; // Color texto RGB(identificador) g.
					
					objRelacionados[0][x][14] = "243"; // Color texto RGB(identificador) b.
					if (esLED) objRelacionados[0][x][14] = "13"; // Color texto RGB(identificador) b.
					if (esLCD) objRelacionados[0][x][14] = "85"; // Color texto RGB(identificador) b.
					
					objRelacionados[0][x][15] = String.valueOf(4); // alineacion.
					x++;
		
					lblv1:
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "156"; // posicion x cuadricula.
					if (esLED) objRelacionados[0][x][1] = "200"; // posicion x cuadricula.
					
					objRelacionados[0][x][2] = "20"; // posicion y cuadricula.
					if (esLED) objRelacionados[0][x][2] = "35"; // posicion y cuadricula.
					if (esLCD) objRelacionados[0][x][2] = "40"; // posicion y cuadricula.
					
					objRelacionados[0][x][3] = "172"; // ancho (pixels).
					objRelacionados[0][x][4] = "30"; // alto (pixels).
					objRelacionados[0][x][5] = precio; // texto.
					objRelacionados[0][x][6] = "Courier New"; // fuente tipografica.
					
					if (esLED) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					if (esLCD) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					objRelacionados[0][x][8] = "30"; // tamaño en puntos.
					objRelacionados[0][x][9] = "33"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "47"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "95"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "111"; // Color texto RGB(identificador) r.
					if (esLED) objRelacionados[0][x][12] = "13"; // Color texto RGB(identificador) r.
					if (esLCD) objRelacionados[0][x][12] = "85"; // Color texto RGB(identificador) r.
					
					objRelacionados[0][x][13] = "251"; // Color texto RGB(identificador) g.
					if (esLED) objRelacionados[0][x][13] = "255"; // Color texto RGB(identificador) g.
					if (esLCD) objRelacionados[0][x][13] = "85"; // Color texto RGB(identificador) g.
					objRelacionados[0][x][14] = "243"; // Color texto RGB(identificador) b.
					if (esLED) objRelacionados[0][x][14] = "13"; // Color texto RGB(identificador) b.
					if (esLCD) objRelacionados[0][x][14] = "85"; // Color texto RGB(identificador) b.
					objRelacionados[0][x][15] = String.valueOf(4); // alineacion.
					x++;
		
					lblv2:
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "331"; // posicion x cuadricula.
					if (esLED) objRelacionados[0][x][1] = "360"; // posicion x cuadricula.
					
					objRelacionados[0][x][2] = "20"; // posicion y cuadricula.
					if (esLED) objRelacionados[0][x][2] = "35"; // posicion y cuadricula.
					if (esLCD) objRelacionados[0][x][2] = "40"; // posicion y cuadricula.
					
					objRelacionados[0][x][3] = "180"; // ancho (pixels).
					objRelacionados[0][x][4] = "30"; // alto (pixels).
					objRelacionados[0][x][5] = total; // texto.
					objRelacionados[0][x][6] = "Courier New"; // fuente tipografica.
					
					if (esLED) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					if (esLCD) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					objRelacionados[0][x][8] = "30"; // tamaño en puntos.
					objRelacionados[0][x][9] = "33"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "47"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "95"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "111"; // Color texto RGB(identificador) r.
					if (esLED) objRelacionados[0][x][12] = "13"; // Color texto RGB(identificador) r.
					if (esLCD) objRelacionados[0][x][12] = "85"; // Color texto RGB(identificador) r.
					objRelacionados[0][x][13] = "251"; // Color texto RGB(identificador) g.
					if (esLED) objRelacionados[0][x][13] = "255"; // Color texto RGB(identificador) g.
					if (esLCD) objRelacionados[0][x][13] = "85"; // Color texto RGB(identificador) g.
					objRelacionados[0][x][14] = "243"; // Color texto RGB(identificador) b.
					if (esLED) objRelacionados[0][x][14] = "13"; // Color texto RGB(identificador) b.
					if (esLCD) objRelacionados[0][x][14] = "85"; // Color texto RGB(identificador) b.
					objRelacionados[0][x][15] = String.valueOf(4); // alineacion.
					x++;
		
					lblv3:
					objRelacionados[0][x][0] = "TXT";
					// The tare box sits below the weight box (y 80 versus 20) in the standard
					// layout.
					objRelacionados[0][x][1] = "1"; // posicion x cuadricula.
					if (esLED) objRelacionados[0][x][1] = "16"; // posicion x cuadricula.
					objRelacionados[0][x][2] = "80"; // posicion y cuadricula.
					if (esLED) objRelacionados[0][x][2] = "33"; // posicion y cuadricula.
					
					objRelacionados[0][x][3] = "152"; // ancho (pixels).
					objRelacionados[0][x][4] = "30"; // alto (pixels).
					// On LED and LCD layouts the tare value is not printed. A "." marks a tare
					// greater than zero, and a blank marks zero or a value that is not a decimal.
					objRelacionados[0][x][5] = tara; // texto.
					// En pantallas LED o LCD, si hay tara muestra un punto.
					if (!esLED && !esLCD)
						objRelacionados[0][x][5] = tara; // texto.
					else if (UtlGeneral.validarDecimal(tara) && Double.parseDouble(tara) > 0)
						objRelacionados[0][x][5] = ".";
					else if (esLED || esLCD)
						objRelacionados[0][x][5] = "";
					objRelacionados[0][x][6] = "Courier New"; // fuente tipografica.
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					if (esLED) objRelacionados[0][x][7] = "BOLD"; // plain, bold, italic.
					objRelacionados[0][x][8] = "30"; // tamaño en puntos.
					if (esLED) objRelacionados[0][x][8] = "45"; // tamaño en puntos.
					objRelacionados[0][x][9] = "33"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "47"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "95"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "111"; // Color texto RGB(identificador) r.
					if (esLED) objRelacionados[0][x][12] = "255"; // Color texto RGB(identificador) r.
					objRelacionados[0][x][13] = "251"; // Color texto RGB(identificador) g.
					if (esLED) objRelacionados[0][x][13] = "0"; // Color texto RGB(identificador) g.
					objRelacionados[0][x][14] = "243"; // Color texto RGB(identificador) b.
					if (esLED) objRelacionados[0][x][14] = "0"; // Color texto RGB(identificador) b.
					objRelacionados[0][x][15] = String.valueOf(4); // alineacion.
					x++;		

					//-------------------------
					// Campos de informacion.
					//-------------------------
					
					cpi1:
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "170";	// posicion x cuadricula (pixel).
					if (esLED) objRelacionados[0][x][1] = "80"; 
					if (esLCD) objRelacionados[0][x][1] = "10"; 
					
					objRelacionados[0][x][2] = "60"; // posicion y cuadricula (pixel).
					if (esLED) objRelacionados[0][x][2] = "115"; 
					if (esLCD) objRelacionados[0][x][2] = "100";
					
					objRelacionados[0][x][3] = "340"; // ancho (pixels).
					objRelacionados[0][x][4] = "30"; // alto (pixels).
					objRelacionados[0][x][5] = descPLU; // texto.
					// The LED layout shows the PLU name in capitals.
					if (esLED) objRelacionados[0][x][5] = descPLU.toUpperCase();
					objRelacionados[0][x][6] = "Courier"; // fuente tipografica.
					if (esLED) objRelacionados[0][x][6] = "Arial"; // fuente tipografica.
					
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					objRelacionados[0][x][8] = "28"; // tamaño en puntos.
					objRelacionados[0][x][9] = "33"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "47"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "95"; // Color fondo RGB(identificador) b.
					
					objRelacionados[0][x][12] = "33"; // Color texto RGB(identificador) r.
					if (esLED) objRelacionados[0][x][12] = "13"; // Color texto RGB(identificador) r.
					if (esLCD) objRelacionados[0][x][12] = "85"; // Color texto RGB(identificador) r.
					
					objRelacionados[0][x][13] = "251"; // Color texto RGB(identificador) g.
					if (esLED) objRelacionados[0][x][13] = "255"; // Color texto RGB(identificador) g.
					if (esLCD) objRelacionados[0][x][13] = "85"; // Color texto RGB(identificador) g.
					objRelacionados[0][x][14] = "243"; // Color texto RGB(identificador) b.
					if (esLED) objRelacionados[0][x][14] = "13"; // Color texto RGB(identificador) b.
					if (esLCD) objRelacionados[0][x][14] = "85"; // Color texto RGB(identificador) b.
					objRelacionados[0][x][15] = String.valueOf(2); // alineacion = centrado.
					x++;
		
					cpi2:
					objRelacionados[0][x][0] = "TXT";
					objRelacionados[0][x][1] = "170";	// posicion x cuadricula (pixel).
					objRelacionados[0][x][2] = "90"; // posicion y cuadricula (pixel).
					objRelacionados[0][x][3] = "340"; // ancho (pixels).
					objRelacionados[0][x][4] = "20"; // alto (pixels).
					objRelacionados[0][x][5] = descCortaPLU; // texto.
					// The short description appears only on the standard layout.
					if (esLED) objRelacionados[0][x][5] = ""; // borrado pantalla led
					if (esLCD) objRelacionados[0][x][5] = ""; // borrado txt caracteristica.
					objRelacionados[0][x][6] = "Courier"; // fuente tipografica.
					objRelacionados[0][x][7] = "PLAIN"; // plain, bold, italic.
					objRelacionados[0][x][8] = "16"; // tamaño en puntos.
					objRelacionados[0][x][9] = "33"; // Color fondo RGB(identificador) r.
					objRelacionados[0][x][10] = "47"; // Color fondo RGB(identificador) g.
					objRelacionados[0][x][11] = "95"; // Color fondo RGB(identificador) b.
					objRelacionados[0][x][12] = "111"; // Color texto RGB(identificador) r.
					objRelacionados[0][x][13] = "251"; // Color texto RGB(identificador) g.
					objRelacionados[0][x][14] = "243"; // Color texto RGB(identificador) b.
					objRelacionados[0][x][15] = String.valueOf(2); // alineacion = centrado.
					x++;

					// Steps x back onto the last description slot and rewrites it, so the field
					// count stays at 10 and never overruns the array. The "." appears when the
					// weight parses as zero.
					if (esLED) {						
						// En pantalla LED se reutiliza el ultimo campo como indicador de peso en cero.
						//----------------------------------------------------------------------------
						cpi1:
						x--; // volver al ultimo campo agregado.
						objRelacionados[0][x][1] = "16";	// posicion x cuadricula (pixel).
						objRelacionados[0][x][2] = "15"; // posicion y cuadricula (pixel).
						objRelacionados[0][x][5] = ""; // texto.
						
						if (UtlGeneral.validarDecimal(tara) && Double.parseDouble(peso) == 0)
							objRelacionados[0][x][5] = ".";
						else if (esLED)
							objRelacionados[0][x][5] = "";

						objRelacionados[0][x][6] = "Courier New"; // fuente tipografica.
						objRelacionados[0][x][7] = "BOLD"; // plain, bold, italic.
						objRelacionados[0][x][8] = "45"; // tamaño en puntos.
						objRelacionados[0][x][9] = "33"; // Color fondo RGB(identificador) r.
						objRelacionados[0][x][10] = "47"; // Color fondo RGB(identificador) g.
						objRelacionados[0][x][11] = "95"; // Color fondo RGB(identificador) b.
						
						objRelacionados[0][x][12] = "255"; // Color texto RGB(identificador) r.
						objRelacionados[0][x][13] = "0"; // Color texto RGB(identificador) g.
						objRelacionados[0][x][14] = "0" ; // Color texto RGB(identificador) b.
						x++;
					}
					// Panel grafico.
					//---------------
					String tipoPanelGrafico = "4";

					// Group 1, row 0 is the pie chart. Its slices are reserved memory and the free
					// value computed above, and the labels are fixed in Spanish.
					objRelacionados[1][0][0] = "GRAF_TORTA";
					objRelacionados[1][0][1] = "0";
					objRelacionados[1][0][2] = "true";
					objRelacionados[1][0][3] = "";
					objRelacionados[1][0][4] = "";
					objRelacionados[1][0][5] = "";
					objRelacionados[1][0][6] = "";
					objRelacionados[1][0][7] = "";
					objRelacionados[1][0][8] = "Memoria reservada (KB)";
					objRelacionados[1][0][9] = "Memoria libre (KB)";
					objRelacionados[1][0][10] = null;
					objRelacionados[1][0][11] = memoriaReservada;
					objRelacionados[1][0][12] = memoriaDisponible;

				// Entries 0 to 18 of intConf[2] are set to 1, except the first and last, which are
				// 18. Entry 19 stays 0.
				int[][] intConf = new int[4][];
					intConf[0] = new int[1];
					intConf[1] = new int[1];
					intConf[2] = new int[20];
					intConf[2][ 0] = 18;
					intConf[2][ 1] = 1;
					intConf[2][ 2] = 1;
					intConf[2][ 3] = 1;
					intConf[2][ 4] = 1;
					intConf[2][ 5] = 1;
					intConf[2][ 6] = 1;
					intConf[2][ 7] = 1;
					intConf[2][ 8] = 1;
					intConf[2][ 9] = 1;
					intConf[2][ 10] = 1;
					intConf[2][ 11] = 1;
					intConf[2][ 12] = 1;
					intConf[2][ 13] = 1;
					intConf[2][ 14] = 1;
					intConf[2][ 15] = 1;
					intConf[2][ 16] = 1;
					intConf[2][ 17] = 1;
					intConf[2][ 18] = 18;

					intConf[3] = new int[1];
				
				String [][][] strConf = new String[4][][];
				// Each row starts with column, row, column span, row span and the si flag. The
				// first row describes the image panel itself, using the panel type and image path
				// chosen above.
				String [][] strConf11 =  {// distribucion en cuadricula del panel.
						//panel.
						 {"0", "0", "3", "1", si, "512", "128", "33", "47", "95", tipoPanel, "4", "30", "62", "98", panel},
						 {"0", "1", "1", "1", si, " ", null, "BOLD", null},
						 {"0", "2", "1", "1", si, mensaje[5][id], null, "BOLD", null},
						// Temperatura
						 {"0", "3", "1", "1", si, mensaje[6][id]},
						 {"1", "3", "1", "1", si, temp + sobreTemp}, // respuesta 
						// Papel
						 {"0", "4", "1", "1", si, mensaje[9][id]},
						 {"1", "4", "1", "1", si, papel}, // respuesta
						// Cabezal
						 {"0", "5", "1", "1", si, mensaje[12][id]},
						 {"1", "5", "1", "1", si, cabezal}, // respuesta
						// Tiques impresos
						 {"0", "6", "1", "1", si, mensaje[15][id]},
						 {"1", "6", "1", "1", si, cantTiques}, // respuesta
						// Metros impresos
						 {"0", "7", "1", "1", si, mensaje[16][id]},
						 {"1", "7", "1", "1", si, cantMetros}, // respuesta
						// Version modelo.
						 {"0", "8", "1", "1", si, " ", null, "BOLD", null},
						 {"0", "9", "2", "1", si, mensaje[17][id] + modelo, null, "BOLD", null}, // respuesta
						 {"0", "10", "2", "1", si, firmware, null, "BOLD", null}, // respuesta
						// Memoria
						 {"2", "2", "1", "1", si, mensaje[18][id] + " = " + memoriaTotal + " (KB)", null, "BOLD", null}, // respuesta
						 {"2", "3", "1", "1", si, mensaje[19][id] + " = " + memoriaUtilizada + " (KB)", null, "BOLD", null} // respuesta
						};
						// The chart cell sits in column 2, row 4 and spans 10 rows. It uses panel
						// type 4 for the chart.
						String [][]strConf12 = {
								// Memoria (grafico torta)
								{"2", "4", "1", "10", si, "200", "200", "33", "47", "95", tipoPanelGrafico, "4", "30", "62", "98", ""}, 
						};
				// The chart row is copied after the text rows, so it is always the last entry of
				// strConf[2].
				strConf[2] = new String[strConf11.length + strConf12.length][];
				cuadro: System.arraycopy(strConf11, 0, strConf[2], 0, strConf11.length);
				cuadro: System.arraycopy(strConf12, 0, strConf[2], strConf11.length, strConf12.length);

				// Opciones generales (obligatorio - solo para la primera hoja).
				//=======================
				String [] opcGen = {// titulo.
									Idiomas.TXT_REP[10][6][id] + linea.substring(1,3),
									String.valueOf(1),
									String.valueOf(2),
									"0",
									// ayuda.
									"file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_EstadoEquipo_"+id+".HTML"};

				// Button actions go in the fifth slot (index 4): accept re-reads the device,
				// cancel closes the screen. Slots 0 to 3 stay null.
				new GuiGenerica (Ventana.frame, id, intConf, strConf, objRelacionados, new String [][][] {null, null, null, null,
						//aceptar temperatura.
						{{"lormeRixReportes","aceptarInstanciarLecturaEquipo",""},{"lormeRixMantenimiento","cancelarGenerico",""}, null}
				}, opcGen);

			} catch (Exception ERROR){
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, Idiomas.VALIDAR[23][Idiomas.IDIOMA], null);
			}
		} else if (linea.length() > 0 && linea.substring(0,1).equals("A")) {
			String [][] mensaje = {
					{"Estado del teclado: "				, "Keyboard status: "				, "Estado do teclado:"},
					{"Desbloqueado"					, "Unblocked"					, "Desbloqueado"},
					{"Bloqueado"						, "Blocked"						, "Bloqueado"},
					{"Cantidad de decimales en el peso: ", "Weight decimal amount: "		, "Quantidade de decimais no peso:"},
					{"Peso neto: "						, "Net weight: "					, "Peso líquido:"},
					{"Peso bruto: "					, "Gross weight: "				, "Peso bruto:"},
					{"Tara: "							, "Tare: "						, "Tara:"},
					{"Mostrar mensaje en pantalla"		, "Show message in screen"		, "Mostrar mensagem na tela"},
					{"Redactar"						, "Write"						, "Escrever"},
					{"Modelo: "						, "Model: "						, "Modelo:"},
				};
			// For this type, line 1 itself is the identification line passed to the model and
			// firmware lookup.
			String matricula	= linea;
			String modelo		= 							obtenerModeloSAP(matricula, id);
			String firmware		= 							obtenerVersiónFirmware(matricula, id);
			String estadoTeclado = ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 2, 2);
			String nroEquipo 	= "01";
			// "N" at column 7 of line 2 means the keyboard is unblocked. Any other character shows
			// it as blocked.
			if (estadoTeclado.substring( 7, 8).equalsIgnoreCase("N")) {
				estadoTeclado = mensaje[1][id];
			} else {
				estadoTeclado = mensaje[2][id];
			}

			String cantDecPeso = ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 3, 3);
			// An empty line 3 leaves the decimal count as "". Line 4 is then parsed with that
			// count, so a non-empty line 4 needs line 3 to have a digit at column 7.
			if (cantDecPeso.length() > 0) {
				cantDecPeso = cantDecPeso.substring( 7, 8);
			}
			String netoBrutoTara = ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 4, 4);
			String neto = "";
			String bruto = "";
			String tara = "";
			if (netoBrutoTara.length() > 0) {
				// The device number comes from characters 1-2 of line 4. If line 4 is empty the
				// default "01" is kept. It is passed as the argument of the escribirMensaje
				// action.
				nroEquipo = netoBrutoTara.substring( 1, 3);
				// Raw six-digit counts are scaled by the decimal count. For example, 001234 with 2
				// decimals gives 12.34.
				neto = String.valueOf((double) Integer.parseInt(netoBrutoTara.substring( 7, 13)) / (int) Math.pow(10 ,  Integer.parseInt(cantDecPeso)));
				bruto = String.valueOf((double) Integer.parseInt(netoBrutoTara.substring(13, 19)) / (int) Math.pow(10 ,  Integer.parseInt(cantDecPeso)));
				tara = String.valueOf((double) Integer.parseInt(netoBrutoTara.substring(19, 25)) / (int) Math.pow(10 ,  Integer.parseInt(cantDecPeso)));
			}

			int[][] intConf = new int[4][];
			intConf[0] = new int[1];
			intConf[1] = new int[1];
			// Entries 0 to 14 of intConf[2] are set, entry 11 to 14 and the rest to 1. Entry 15
			// stays 0.
			intConf[2] = new int[16];
			intConf[2][ 0] = 1;
			intConf[2][ 1] = 1;
			intConf[2][ 2] = 1;
			intConf[2][ 3] = 1;
			intConf[2][ 4] = 1;
			intConf[2][ 5] = 1;
			intConf[2][ 6] = 1;
			intConf[2][ 7] = 1;
			intConf[2][ 8] = 1;
			intConf[2][ 9] = 1;
			intConf[2][ 10] = 1;
			intConf[2][ 11] = 14;
			intConf[2][ 12] = 1;
			intConf[2][ 13] = 1;
			intConf[2][ 14] = 1;

			intConf[3] = new int[1];
			
			String [][][] strConf = new String[4][][];
			String [][] strConf11 =  {// distribucion en cuadricula del panel.
					// Estado del teclado
					 {"0", "0", "1", "1", si, mensaje[0][id]},
					 {"1", "0", "1", "1", si, estadoTeclado}, // respuesta 
					 // Decimales del peso
					 {"0", "1", "1", "1", si, mensaje[3][id]},
					 {"1", "1", "1", "1", si, cantDecPeso}, // respuesta
					 // Peso neto
					 {"0", "2", "1", "1", si, mensaje[4][id]},
					 {"1", "2", "1", "1", si, neto}, // respuesta
					// Peso bruto
					 {"0", "3", "1", "1", si, mensaje[5][id]},
					 {"1", "3", "1", "1", si, bruto}, // respuesta
					// Tara
					 {"0", "4", "1", "1", si, mensaje[6][id]},
					 {"1", "4", "1", "1", si, tara}, // respuesta
					// Mensaje en pantalla
					 {"0", "5", "1", "1", si, mensaje[7][id]},
					 {"1", "5", "1", "1", si, mensaje[8][id], "90", "25", "lormeRixReportes", "escribirMensaje", nroEquipo}, // respuesta 
					 
					 // Version modelo.
					 {"0", "18", "2", "1", si, " "},
					 {"0", "19", "2", "1", si, mensaje[9][id] + modelo, null, "BOLD", null}, // respuesta
					 {"0", "20", "2", "1", si, firmware, null, "BOLD", null}, // respuesta
					};

			strConf[2] = strConf11;
				
			String[][][] acciones = {null, null, null, null,
									{{"lormeRixReportes","aceptarInstanciarLecturaEquipo",""},{"lormeRixMantenimiento","cancelarGenerico",""}, null}
			};
						
			String[]opcGen = {Idiomas.TXT_REP[10][6][id] +matricula.substring(1,3),String.valueOf(1),String.valueOf(2),"0","file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_EstadoEquipo_"+id+".HTML"};
			new GuiGenerica (Ventana.frame, id, intConf, strConf, null, acciones, opcGen);
		} else if (linea.length() > 0 && linea.substring(0,1).equals("B")) {
				String [][] mensaje = {
						{"Modelo: "						, "Model: "						, "Modelo: "},
				};
				String matricula	= linea;
				String modelo		= 							obtenerModeloSAP(matricula, id);
				String firmware		= 							obtenerVersiónFirmware(matricula, id);
				
				// Minimal layout: two rows holding only the model and firmware lines.
				int[][] intConf = {{0},{0},{1,1,0},{0}};
				String[][][] strConf = new String[4][][];
				String [][] strConf11 =  {// distribucion en cuadricula del panel.
						{"0", "0", "2", "1", si, mensaje[0][id] + modelo, null, "BOLD", null},
						{"0", "1", "2", "1", si, firmware, null, "BOLD", null}, // respuesta
						};

				strConf[2] = strConf11;
				
				String[][][] acciones = {null, null, null, null,
									{{"lormeRixReportes","aceptarInstanciarLecturaEquipo",""},{"lormeRixMantenimiento","cancelarGenerico",""}, null}
				};	
				
				String[]opcGen = {Idiomas.TXT_REP[10][6][id] +matricula.substring(1,3),String.valueOf(1),String.valueOf(2),"0","file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_EstadoEquipo_"+id+".HTML"};						
				new GuiGenerica (Ventana.frame, id, intConf, strConf, null, acciones, opcGen);					
				
		} else if (linea.length() > 0 && linea.substring(0,1).equals("G")) {
				String [][] mensaje = {
						{"Modelo: "						, "Model: "						, "Modelo:"},
						{"Memoria: "						, "Memory: "					, "Memória:"},
						{"PLUs: "							, "PLU's: "						, "PLUs:"},
						{"Estado cajón: "					, "Box status: "				, "Estado da gaveta:"},
						{"Sensor de papel: "				, "Paper sensor: "				, "Sensor de papel:"},
						{"Estado impresor: "				, "Printer status: "			, "Estado do impressor:"},
						{"Fecha y hora equipo: "			, "Equipment date and time: "	, "Data e hora equip.:"},
						{"Estado equipo"					, "Equipment status"			, "Estado do equip."},
						{"Estado fiscal"					, "Fiscal status"				, "Estado fiscal"},
						{"Venta por hora"					, "Sale for hour"				, "Venda por hora"},
						{""									, ""							, ""},
						{""									, ""							, ""}
				};

				// The first two rows are the column headers. The remaining 20 rows pair, in order,
				// with the 20 estadoFiscal values.
				String[][] tablaFiscal = {
						{"Parámetro"					, "Parameter"						, "Parâmetro"},
						{"Valor"						, "Value"							, "Valor"},
						{"Certificado"					, "Certificate"						, "Certificado"},
						{"Nro.de serie"					, "Serial number"					, "Nro. de série"},
						{"Fiscalizado"					, "Audited"							, "Auditado"},
						{"Categoria"					, "Category"						, "Categoria"},
						{"Razón social"					, "Company name"					, "Razão social"},
						{"CUIT"							, "CUIT"							, "CNPJ"},
						{"Nro.Punto de Venta"			, "Point of sale number"			, "Nro. do ponto de venda"},
						{"Documento abierto"			, "Open document"					, "Documento aberto"},
						{"Reseteos realizados"			, "Resets made"						, "Redefinições realizadas"},
						{"Mem.fiscal cerrada"			, "Closed fiscal memory"			, "Mem.fiscal fechada"},
						{"Z's restantes"				, "remaining Z's"					, "Z's restantes"},
						{"Último nro.TF"				, "TF last number"					, "Último nro. TF"},
						{"Último nro.NFH"				, "NFH last number"					, "Último nro. NFH"},
						{"Último nro.NF"				, "NF last number"					, "Último nro. NF "},
						{"Último nro.Z"					, "Z  last number"					, "Último nro.Z"},
						{"Cantidad de TF"				, "Number of TF"					, "Quantidade de TF"},
						{"Cantidad de NFH"				, "Number of NFH"					, "Quantidade de NFH"},
						{"Cantidad de NF"				, "Number of NF"					, "Quantidade de NF "},
						{"Cant.cancelaciones"			, "Nº of cancellations"				, "Quantidade de cancelamentos"},
						{"Cantidad de reseteos"			, "Number of resets"				, "Quantidade de redefinições"},
				};


				// The first two rows are headers. The remaining 24 rows pair with ventaHora
				// indexes 0 to 23.
				String[][] tablaVtaHoras = {
						{"Hora"							, "Time"							, "Hora"},
						{"Vendido ($)"					, "Sold"							, "Vendidos ($)"},
						{"01:00hs"						, "01:00hs"							, "01:00hs"},
						{"02:00hs"						, "02:00hs"							, "02:00hs"},
						{"03:00hs"						, "03:00hs"							, "03:00hs"},
						{"04:00hs"						, "04:00hs"							, "04:00hs"},
						{"05:00hs"						, "05:00hs"							, "05:00hs"},
						{"06:00hs"						, "06:00hs"							, "06:00hs"},
						{"07:00hs"						, "07:00hs"							, "07:00hs"},
						{"08:00hs"						, "08:00hs"							, "08:00hs"},
						{"09:00hs"						, "09:00hs"							, "09:00hs"},
						{"10:00hs"						, "10:00hs"							, "10:00hs"},
						{"11:00hs"						, "11:00hs"							, "11:00hs"},
						{"12:00hs"						, "12:00hs"							, "12:00hs"},
						{"13:00hs"						, "13:00hs"							, "13:00hs"},
						{"14:00hs"						, "14:00hs"							, "14:00hs"},
						{"15:00hs"						, "15:00hs"							, "15:00hs"},
						{"16:00hs"						, "16:00hs"							, "16:00hs"},
						{"17:00hs"						, "17:00hs"							, "17:00hs"},
						{"18:00hs"						, "18:00hs"							, "18:00hs"},
						{"19:00hs"						, "19:00hs"							, "19:00hs"},
						{"20:00hs"						, "20:00hs"							, "20:00hs"},
						{"21:00hs"						, "21:00hs"							, "21:00hs"},
						{"22:00hs"						, "22:00hs"							, "22:00hs"},
						{"23:00hs"						, "23:00hs"							, "23:00hs"},
						{"24:00hs"						, "24:00hs"							, "24:00hs"},
				};

				String 	matricula			= linea;
				String modelo		= 							obtenerModeloSAP(matricula, id);
				String firmware		= 							obtenerVersiónFirmware(matricula, id);

				// Memoria.
				matricula				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 2, 2);
				// Line 2 supplies memory: columns 12-16 are shown as available and columns 17-21
				// as used.
				String memoriaDisponible = matricula.substring(12,17);
				String memoriaUtilizada 	= matricula.substring(17,22);
				
				// PLUs.
				matricula				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 3, 3);
				String cantidadPLUs 		= matricula.substring( 7,12);
				String cantidadPLUsUtilizados			= matricula.substring(12,17);
				// Free PLUs are computed as total minus used, in double arithmetic. For example,
				// 01000 and 00250 give "750.0".
				String cantidadPLUsDisponibles 			= String.valueOf(Double.parseDouble(cantidadPLUs) - Double.parseDouble(cantidadPLUsUtilizados));

				// Estado fiscal (el formato depende del pais del equipo).
				matricula				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 4, 4);
				String estadoFiscal[] 			= new String[20];
				int r = 0;
				String pais = "";
				// The country comes from characters 1-2 of line 4. If the lookup or the parse
				// fails, pais stays empty and the non-"AR" layout is used.
				try {pais = Equipos.obtenerPais(Integer.parseInt(matricula.substring(1,3)));}catch (Exception e) {}

				// The two layouts differ in field widths: the serial number is 10 or 13 characters
				// and the tax id is 11 or 20. The line must reach column 150 or 162. Both layouts
				// fill all 20 slots.
				if (pais.equalsIgnoreCase("AR")){
					estadoFiscal[r++] = 	matricula.substring( 7, 8);  // Certifcado
					estadoFiscal[r++] = 	matricula.substring( 8,18);  // Nro. de serie
					estadoFiscal[r++] = 	matricula.substring(18,19);  // Fiscalizado
					estadoFiscal[r++] = 	matricula.substring(19,39);  // Categoria
					estadoFiscal[r++] = 	matricula.substring(39,79);  // Razon social
					estadoFiscal[r++] = 	matricula.substring(79,90);  // CUIT
					estadoFiscal[r++] = 	matricula.substring(90,94);  // Nro Punto de venta
					estadoFiscal[r++] = 	matricula.substring(94,95);  // Doc abierto
					estadoFiscal[r++] = 	matricula.substring(95,96);  // Reseteos realizados
					estadoFiscal[r++] = 	matricula.substring(96,97);  // Mem fiscal cerrada
					estadoFiscal[r++] = 	matricula.substring(97,102); // Z's restantes
					estadoFiscal[r++] = 	matricula.substring(102,110); // ultimo Nro TF
					estadoFiscal[r++] = 	matricula.substring(110,114); // ultimo Nro NFH
					estadoFiscal[r++] = 	matricula.substring(114,118); // ultimo Nro NF
					estadoFiscal[r++] = 	matricula.substring(118,123); // ultimo Nro Z
					estadoFiscal[r++] = 	matricula.substring(123,131); // Cant TF
					estadoFiscal[r++] = 	matricula.substring(131,135); // Cant NFH
					estadoFiscal[r++] = 	matricula.substring(135,139); // Cant NF
					estadoFiscal[r++] = 	matricula.substring(139,147); // Cant Cancel
					estadoFiscal[r++] = 	matricula.substring(147,150); // Cant Reseteos
				} else {
					estadoFiscal[r++] = 	matricula.substring( 7, 8);  // Certifcado
					estadoFiscal[r++] = 	matricula.substring( 8,21);  // Nro. de serie
					estadoFiscal[r++] = 	matricula.substring(21,22);  // Fiscalizado
					estadoFiscal[r++] = 	matricula.substring(22,42);  // Categoria
					estadoFiscal[r++] = 	matricula.substring(42,82);  // Razon social
					estadoFiscal[r++] = 	matricula.substring(82,102);  // CUIT
					estadoFiscal[r++] = 	matricula.substring(102,106);  // Nro Punto de venta
					estadoFiscal[r++] = 	matricula.substring(106,107);  // Doc abierto
					estadoFiscal[r++] = 	matricula.substring(107,108);  // Reseteos realizados
					estadoFiscal[r++] = 	matricula.substring(108,109);  // Mem fiscal cerrada
					estadoFiscal[r++] = 	matricula.substring(109,114); // Z's restantes
					estadoFiscal[r++] = 	matricula.substring(114,122); // ultimo Nro TF
					estadoFiscal[r++] = 	matricula.substring(122,126); // ultimo Nro NFH
					estadoFiscal[r++] = 	matricula.substring(126,130); // ultimo Nro NF
					estadoFiscal[r++] = 	matricula.substring(130,135); // ultimo Nro Z
					estadoFiscal[r++] = 	matricula.substring(135,143); // Cant TF
					estadoFiscal[r++] = 	matricula.substring(143,147); // Cant NFH
					estadoFiscal[r++] = 	matricula.substring(147,151); // Cant NF
					estadoFiscal[r++] = 	matricula.substring(151,159); // Cant Cancel
					estadoFiscal[r++] = 	matricula.substring(159,162); // Cant Reseteos
				}

				// Estado del ticket.
				matricula				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 5, 5);
				String estadoTicket	= matricula.substring(9, 10); // estado del ticket (A = abierto).
				String estadosTicket[][] = {
						{tagRojo[0]+"Abierto" + tagRojo[1], tagRojo[0]+"Opened" + tagRojo[1], tagRojo[0]+"Aberto" + tagRojo[1]},
						{"Cerrado", "Closed", "Fechado"}
				};
				String estadoTicketTxt = estadosTicket[1][id];
				// Only "A" at column 9 of line 5 shows the ticket as open.
				if (estadoTicket.equalsIgnoreCase("A")) {
					estadoTicketTxt = estadosTicket[0][id];
				}
				
				matricula				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 6, 6);
				// Column 9-10 of line 6 is read but not shown.
				String estadoHoraVenta	= matricula.substring(9,11); // campo leido y no mostrado.

				// Sensor de papel.
				matricula				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 7, 7);
				String estadoSensorPapel	= matricula.substring(9,10); // estado del sensor de papel.
				String estadosSensor[][]  = {
						{"OK", "OK", "OK"},
						{tagRojo[0]+"Error en ticket de auditoria" + tagRojo[1],tagRojo[0]+"Audit ticket error" + tagRojo[1],tagRojo[0]+"Erro no tíquet de auditoria" + tagRojo[1]},
						{tagRojo[0]+"Error en ticket de usuario" + tagRojo[1],tagRojo[0]+"User ticket error" + tagRojo[1],tagRojo[0]+"Erro no tíquet do usuário" + tagRojo[1]},
						{tagRojo[0]+"Error en ambos tickets" + tagRojo[1],tagRojo[0]+"Ticket's error" + tagRojo[1],tagRojo[0]+"Erro em ambos os tíquets" + tagRojo[1]}
				};
				String estadoSensorPapelTxt = estadosSensor[0][id];
				// "A", "T" and "E" map to the audit, user and both-ticket errors. Any other
				// character shows OK.
				if (estadoSensorPapel.equalsIgnoreCase("A")) {
					estadoSensorPapelTxt = estadosSensor[1][id];
				} else if (estadoSensorPapel.equalsIgnoreCase("T")) {
					estadoSensorPapelTxt = estadosSensor[2][id];
				} else if (estadoSensorPapel.equalsIgnoreCase("E")) {
					estadoSensorPapelTxt = estadosSensor[3][id];
					
				}
				
				// Impresor.
				matricula				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 8, 8);
				String estadoImpresor	= matricula.substring(9,10); // estado del impresor (O = OK).
				String estadosImpresor[][]  = {
						{tagRojo[0]+"Error" + tagRojo[1], tagRojo[0]+"Error" + tagRojo[1], tagRojo[0]+"Erro" + tagRojo[1]},
						{"OK", "OK", "OK"}
				};
				String estadoImpresorTxt = estadosImpresor[0][id];
				
				// Only "O" shows OK. Every other character shows Error.
				if (estadoImpresor.equalsIgnoreCase("O")) {
					estadoImpresorTxt = estadosImpresor[1][id];
				} 

				// Fecha y hora del equipo.
				matricula				= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, 9, 9);
				String fecha			= matricula.substring( 7, 9);
				String mes				= matricula.substring( 9,11);
				String ano				= matricula.substring(11,13);
				String hora				= matricula.substring(13,15);
				String minuto			= matricula.substring(15,17);
				// Built as dd/mm/yy hh:mm from line 9, columns 7 to 16.
				String fechaHora		= fecha + "/" + mes + "/" + ano + "  " + hora + ":" + minuto;

				// Venta por hora (una linea por hora a partir de la linea 10).
				String ventaHora[] 		= new String[24];
				// Hours with no data line show "---".
				for (r = 0; r < ventaHora.length; r++) {
					ventaHora[r] = "---";
				}
				int offsetArchivo = 10;
				r = 0;
				// Reading starts at line 10 and stops after 24 counted passes, or at the first
				// null line or line of 5 characters or fewer.
				while (r < 24 && ComArchivo.leerArchivo(JEvleLio.ARC_EXT, offsetArchivo, offsetArchivo) != null  && ComArchivo.leerArchivo(JEvleLio.ARC_EXT, offsetArchivo, offsetArchivo).length() > 5) {
				
					try {
					matricula 			= ComArchivo.leerArchivo(JEvleLio.ARC_EXT, offsetArchivo, offsetArchivo);
					// Characters 8-9 give the hour 01-24, which is stored at index 0-23. The
					// amount at columns 10-22 is scaled by the configured money decimals. For
					// example, 0000000012550 with 2 decimals gives 125.5.
					int index = Integer.parseInt(matricula.substring(8,10))-1;
					ventaHora[index] 	= String.valueOf(Double.valueOf(matricula.substring(10,23)).doubleValue()/Math.pow(10,ModeloDeDatos.CF_decimales_montos));
					offsetArchivo++;
					r++;
				
				}catch (Exception m) {
					
					// A failed line still counts toward the 24 passes but does not advance
					// offsetArchivo, so the same line is read on the next pass.
					r++;
					System.err.println("Error en linea "+matricula);
				}
			}

				String tipoPanel = "4";
				// Six groups, each with max(20, 24) = 24 rows. The group order is memory chart,
				// PLU chart, fiscal table, its flags, hourly table, its flags. This order must
				// match the graphic and table rows in strConf11 below.
				Object[][][] objRelacionados = new Object[6][UtlGeneral.obtenerMaximo(tablaFiscal.length - 2, tablaVtaHoras.length - 2)][24];
				r = 0;
				// Grafico de memoria.
				objRelacionados[r][0][0] = "GRAF_TORTA";
				objRelacionados[r][0][1] = "0";
				objRelacionados[r][0][2] = "true";
				objRelacionados[r][0][3] = "";
				objRelacionados[r][0][4] = "";
				objRelacionados[r][0][5] = "";
				objRelacionados[r][0][6] = "";
				objRelacionados[r][0][7] = "";
				objRelacionados[r][0][8] = "Memoria utilizada";
				objRelacionados[r][0][9] = "Memoria libre";
				objRelacionados[r][0][10] = null;
				objRelacionados[r][0][11] = memoriaUtilizada;
				objRelacionados[r][0][12] = memoriaDisponible;
				objRelacionados[r++][0][13] = null;
				// Grafico de PLUs.
				objRelacionados[r][0][0] = "GRAF_TORTA";
				objRelacionados[r][0][1] = "0";
				objRelacionados[r][0][2] = "true";
				objRelacionados[r][0][3] = "";
				objRelacionados[r][0][4] = "";
				objRelacionados[r][0][5] = "";
				objRelacionados[r][0][6] = "";
				objRelacionados[r][0][7] = "";
				objRelacionados[r][0][8] = "PLU's utilizados";
				objRelacionados[r][0][9] = "PLU's libres";
				objRelacionados[r][0][10] = null;
				objRelacionados[r][0][11] = cantidadPLUsUtilizados;
				objRelacionados[r][0][12] = cantidadPLUsDisponibles;
				objRelacionados[r++][0][13] = null;
				// Tabla de estado fiscal.
				for (int i = 0; i < tablaFiscal.length - 2; i++) {
					objRelacionados[r][i][0] = tablaFiscal[i + 2][id];
					objRelacionados[r][i][1] = estadoFiscal[i];
				}
				r++;
				// Two "false" flags follow each table in their own group.
				objRelacionados[r][0][0] = "false";
				objRelacionados[r++][0][1] = "false";
				// Tabla de venta por hora.
				for (int i = 0; i < tablaVtaHoras.length - 2; i++) {
					objRelacionados[r][i][0] = tablaVtaHoras[i + 2][id];
					objRelacionados[r][i][1] = ventaHora[i];
				}
				r++;
				objRelacionados[r][0][0] = "false";
				objRelacionados[r++][0][1] = "false";

				int[][] intConf = new int[4][];
				intConf[0] = new int[1];
				intConf[1] = new int[1];
				intConf[2] = new int[18];
				intConf[2][ 0] = 19;
				intConf[2][ 1] = 20;
				intConf[2][ 2] = 1;
				intConf[2][ 3] = 18;
				intConf[2][ 4] = 1;
				intConf[2][ 5] = 18;
				intConf[2][ 6] = 1;
				intConf[2][ 7] = 1;
				intConf[2][ 8] = 1;
				intConf[2][ 9] = 1;
				intConf[2][ 10] = 1;
				intConf[2][ 11] = 1;
				intConf[2][ 12] = 1;
				intConf[2][ 13] = 20;
				intConf[2][ 14] = 8;
				intConf[2][ 15] = 20;
				intConf[2][ 16] = 8;
				intConf[3] = new int[1];
					
			String [][][] strConf = new String[4][][];
			// Entries with a tab number and title, such as "10" and "1", start new pages. The
			// "200","200" rows place the two charts, and the "400" rows place the two tables in
			// group order.
			String[][] strConf11 =  {//Info general
					
					{"0", "0", "1", "1", si, "4"},
					{"0", "0", "1", "1", si, mensaje[7][id], "10"},
					{"0", "0", "1", "1", si, mensaje[1][id], null, "BOLD", null},
					{"0", "1", "1", "1", si, "200", "200", "33", "47", "95", tipoPanel, "4", "30", "62", "98", ""},
					{"1", "0", "1", "1", si, mensaje[2][id], null, "BOLD", null},
					{"1", "1", "1", "1", si, "200", "200", "33", "47", "95", tipoPanel, "4", "30", "62", "98", ""},
					{"0", "5", "2", "1", si, mensaje[3][id] + estadoTicketTxt, null, "BOLD", null},
					{"0", "6", "2", "1", si, mensaje[4][id] + estadoSensorPapelTxt, null, "BOLD", null},
					{"0", "7", "2", "1", si, mensaje[5][id] + estadoImpresorTxt, null, "BOLD", null},
					{"0", "8", "2", "1", si, mensaje[6][id] + fechaHora, null, "BOLD", null},
					{"0", "9", "2", "1", si, " ", null, "BOLD", null},
					{"0", "10", "2", "1", si, mensaje[0][id] + modelo, null, "BOLD", null},
					{"0", "11", "2", "1", si, firmware, null, "BOLD", null},
					// Estado fiscal.
					{"0", "0", "1", "1", si, mensaje[8][id], "1"},
					{"0", "1", "2", "1", si, "400", "320", "50", tablaFiscal[0][id], tablaFiscal[1][id], null, "140", "260", null},
					// Venta por hora.
					{"0", "0", "1", "1", si, mensaje[9][id], "1"},
					{"0", "1", "2", "1", si, "400", "385", "50", tablaVtaHoras[0][id], tablaVtaHoras[1][id], null, "140", "260", null},
					};
			strConf[2] = strConf11;

			String[][][] acciones = {null, null, null, null,
									{{"lormeRixReportes","aceptarInstanciarLecturaEquipo",""},{"lormeRixMantenimiento","cancelarGenerico",""}, null}
			};

			// The title uses characters 1-2 of the last line read into matricula: the last hourly
			// line read, or line 9 if no hourly line was read.
			String[]opcGen = {Idiomas.TXT_REP[10][6][id] +matricula.substring(1,3),String.valueOf(1),String.valueOf(2),"0","file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_EstadoEquipo_"+id+".HTML"};
			new GuiGenerica (Ventana.frame, id, intConf, strConf, objRelacionados, acciones, opcGen);

		} else if (linea.length() > 0 && linea.substring(0,1).equals("H")) {
				String [][] mensaje = {
						{"Modelo: "						, "Model: "						, "Modelo: "},
				};
				String matricula	= linea;
				String modelo		= 							obtenerModeloSAP(matricula, id);
				String firmware		= 							obtenerVersiónFirmware(matricula, id);
				
				// Same minimal layout as type "B": only the model and firmware rows.
				int[][] intConf = {{0},{0},{1,1,0},{0}};
				String[][][] strConf = new String[4][][];
				String [][] strConf11 =  {// distribucion en cuadricula del panel.
						{"0", "0", "2", "1", si, mensaje[0][id] + modelo, null, "BOLD", null},
						{"0", "1", "2", "1", si, firmware, null, "BOLD", null}, // respuesta
						};

				strConf[2] = strConf11;
				
				String[][][] acciones = {null, null, null, null,
									{{"lormeRixReportes","aceptarInstanciarLecturaEquipo",""},{"lormeRixMantenimiento","cancelarGenerico",""}, null}
				};	
				
				String[]opcGen = {Idiomas.TXT_REP[10][6][id] +matricula.substring(1,3),String.valueOf(1),String.valueOf(2),"0","file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_EstadoEquipo_"+id+".HTML"};						
				new GuiGenerica (Ventana.frame, id, intConf, strConf, null, acciones, opcGen);					

		}else{
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, Idiomas.VALIDAR[24][Idiomas.IDIOMA], null);
		}
	}

}
