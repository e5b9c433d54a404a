import Comunicaciones.ComArchivo;

import EvleLio.JEvleLio;
import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;
import Utilidades.UtlGeneral;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

public class lormeRixMantenimiento extends lormeRix_2
{
	static int id = Idiomas.IDIOMA;
	/**
	 * Parameters are saved under this equipment number. It starts at 0, and the delete statements
	 * never match code 0.
	 */
	private static int nroEquipoActivo = 0;
	
	/**
	 * Acepta los datos de configuración de los parámetros por equipo.
	 * @param gui
	 * @param tipoParametro
	 */
	public static void aceptarParPorEquipo(GuiGenerica gui, int tipoParametro, String modEquipo)
	{
		String query;
		
		// Only the 4000 family and the 3300 models listed below save parameters. Other models only
		// reload the parameters and close the window.
		if (!modEquipo.equalsIgnoreCase("4000") && !modEquipo.equalsIgnoreCase("4000VB") && !modEquipo.equalsIgnoreCase("4000LED") && !modEquipo.equals("4000LCD"))
		{
			if (modEquipo.equalsIgnoreCase("3300P") || modEquipo.equalsIgnoreCase("3300PPI") || modEquipo.equalsIgnoreCase("3300PPIT") || modEquipo.equalsIgnoreCase("3300ECO"))
			{
				// Old rows for the active equipment are deleted before they are re-inserted, so
				// each parameter keeps a single row. The codUsuario > 0 condition leaves rows for
				// code 0 untouched.
				query = "DELETE FROM Parametros WHERE codUsuario > 0 AND codUsuario = " + nroEquipoActivo +  
						" AND tpoParametro = " + 150 + " AND (nroParametro = " + 51 +  
						" OR nroParametro = " + 91 +  
						" OR nroParametro = " + 95 + 
						" OR nroParametro = " + 100 + ")";	
				
				cx.eliminarSql(query);
				
				// Combo values are stored as their selected index, not as their text.
				query = "INSERT INTO Parametros VALUES(" + 150 + ", " + 51 + ", " + nroEquipoActivo +
						", '" + gui.getIndiceCombo(2, 0) + "')";
				cx.insertarSql(query, false);
				
				// Las comillas simples se duplican para que el texto no altere la sentencia SQL
				query = "INSERT INTO Parametros VALUES(" + 150 + ", " + 91 + ", " + nroEquipoActivo +
						", '" + String.valueOf(gui.getTextGuiTextField(2, 0)).replace("'", "''") + "')";
				cx.insertarSql(query, false);
				
				query = "INSERT INTO Parametros VALUES(" + 150 + ", " + 95 + ", " + nroEquipoActivo +
						", '" + gui.getIndiceCombo(2, 1) + "')";
				cx.insertarSql(query, false);
				
				query = "INSERT INTO Parametros VALUES(" + 150 + ", " + 100 + ", " + nroEquipoActivo +
						", '" + gui.getIndiceCombo(2, 2) + "')";
				cx.insertarSql(query, false);
			}
		}
		else
		{
			// Parameter 240 is deleted here but never re-inserted in this method.
			query = "DELETE FROM Parametros WHERE codUsuario > 0 AND codUsuario = " + nroEquipoActivo +  
					" AND tpoParametro = " + 110 + " AND (nroParametro = " + 210 +  
					" OR nroParametro = " + 211 +  
					" OR nroParametro = " + 212 + 
					" OR nroParametro = " + 213 +					 
					" OR nroParametro = " + 214 + 
					" OR nroParametro = " + 235 + 
					" OR nroParametro = " + 236 +
					" OR nroParametro = " + 237 +
					" OR nroParametro = " + 238 +
					" OR nroParametro = " + 239 +
					" OR nroParametro = " + 241 +
					" OR nroParametro = " + 240 + ")";	
			

			cx.eliminarSql(query);
			
			query = "INSERT INTO Parametros VALUES(" + 110 + ", " + 210 + ", " + nroEquipoActivo +
				", '" + gui.getValorGuiCorredera(2, 0) + "')";
			cx.insertarSql(query, false);
			
			// Las comillas simples se duplican para que el texto no altere la sentencia SQL
			query = "INSERT INTO Parametros VALUES(" + 110 + ", " + 211 + ", " + nroEquipoActivo +
					", '" + String.valueOf(gui.getTextGuiTextField(2, 0)).replace("'", "''") + "')";
			cx.insertarSql(query, false);
	
			query = "INSERT INTO Parametros VALUES(" + 110 + ", " + 237 + ", " + nroEquipoActivo +
											", '" + String.valueOf(gui.getTextGuiTextField(2, 1)).replace("'", "''") + "')";		
			cx.insertarSql(query, false);

			// Check boxes are stored as the text "true" or "false".
			String aux = "false";
			if (gui.isSelected(2, 0))
				aux = "true";
			
			query = "INSERT INTO Parametros VALUES(" + 110 + ", " + 212 + ", " + nroEquipoActivo +
			", '" + aux + "')";
			cx.insertarSql(query, false);
	
			aux = "false";
			if (gui.isSelected(2, 1))
			aux = "true";
			query = "INSERT INTO Parametros VALUES(" + 110 + ", " + 213 + ", " + nroEquipoActivo +
			", '" + aux + "')";
			cx.insertarSql(query, false);
	
			aux = "false";
			if (gui.isSelected(2, 2))
			aux = "true";
			query = "INSERT INTO Parametros VALUES(" + 110 + ", " + 214 + ", " + nroEquipoActivo +
			", '" + aux + "')";
			cx.insertarSql(query, false);
	
			aux = "false";
			if (gui.isSelected(2, 3))
			aux = "true";
			query = "INSERT INTO Parametros VALUES(" + 110 + ", " + 235 + ", " + nroEquipoActivo +
			", '" + aux + "')";
			cx.insertarSql(query, false);
	
			aux = "false";
			if (gui.isSelected(2, 4))
			aux = "true";
			query = "INSERT INTO Parametros VALUES(" + 110 + ", " + 236 + ", " + nroEquipoActivo +
			", '" + aux + "')";
			cx.insertarSql(query, false);
	
			aux = "false";
			if (gui.isSelected(2, 5))
			aux = "true";
			query = "INSERT INTO Parametros VALUES(" + 110 + ", " + 238 + ", " + nroEquipoActivo +
			", '" + aux + "')";
			cx.insertarSql(query, false);
	
			aux = "false";
			if (gui.isSelected(2, 6))
			aux = "true";
			query = "INSERT INTO Parametros VALUES(" + 110 + ", " + 239 + ", " + nroEquipoActivo +
			", '" + aux + "')";
			cx.insertarSql(query, false);
	
			aux = "false";
			if (gui.isSelected(2, 7))
			aux = "true";
			query = "INSERT INTO Parametros VALUES(" + 110 + ", " + 241 + ", " + nroEquipoActivo +
			", '" + aux + "')";
			cx.insertarSql(query, false);
		}
		
		// Parameters are reloaded from the database after saving, so the in-memory model reflects
		// the new values before the window is closed.
		ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
		
		ModeloDeDatos.instanciarParametrosiTegra(cx); // Carga los parámetros por equipo

		gui.dispose();
	}

	/**
	 * Actualiza el firmware de los equipos La Plura
	 */
	public static void actualizarFirmware(GuiGenerica gui, String nroEquipo)
	{
		String arcFW, archivo, pre, ext;
		int idxGui = 9, i, idxEquipo=0;
		boolean sigue;
		
		// Updating is refused while online mode or the floating-sellers report is active.
		if (ModeloDeDatos.online_plura || ModeloDeDatos.vend_flotantes_Report)
		{
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, 
					   Idiomas.TXT_MANT[idxGui][21][id],	
					   null);		
			return;
		}
		
		GuiInterfaces.hacerPregunta(Ventana.frame, id, Idiomas.TXT_MANT[idxGui][20][id]);
		if (GuiInterfaces.obtenerRespuesta() != GuiInterfaces.RESPUESTA_SI)
			return;
		
		String equipo[][] = new String[1][9];
		// The command array holds at most 8000 packets, about 2 MB of firmware at 256 bytes each.
		// A larger file overruns the array.
		String comandos[][] = new String[8000][1];
		
		// Obtiene la posición del equipo en la tabla
		i = 0;
		sigue = true;
		
		Equipos.actualizarEquipos(); // Actualiza lo equipos
		
		// The loop compares numbers after both are padded to 2 digits. If no match is found,
		// idxEquipo stays 0 and the first equipment is used.
		while(i<Equipos.cantEquipos && sigue)
			if (UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[i][0], 2,"INT").equalsIgnoreCase(nroEquipo))
			{
				idxEquipo = i;
				sigue = false;
			}
			else
				i++;			

		GuiInterfaces fc = new GuiInterfaces();
			
		fc.seleccionarArchivo(Ventana.frame, id, null);
		
		arcFW = fc.obtenerArchivoSeleccionado();		
		
		// Obtiene el nombre del archivo seleccionado (sin el path) 
		archivo = fc.obtenerArchivoSeleccionadoSinPath();
		
		// The file name must be at least 6 characters long, or substring throws. It must also
		// start with "plura_" or "repnx_" and end in ".bin".
		pre = archivo.substring(0,6);
		ext = archivo.substring(archivo.length()-4, archivo.length());

		if ((!pre.equalsIgnoreCase("plura_") && !pre.equalsIgnoreCase("repnx_")) || !ext.equalsIgnoreCase(".bin"))
		{
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, 
											   Idiomas.VALIDAR[30][Idiomas.IDIOMA],	
											   null);
			return;
		}
		
		// The update is sent only when column 10 of the equipment row is "1" and a file was
		// chosen.
		if (Equipos.equiposPorNro[idxEquipo][10].equals("1") && arcFW.length() > 0)
		{	
			equipo[0][0] = nroEquipo;
			equipo[0][1] = Equipos.obtenerCodEquipo(Equipos.equiposPorNro[idxEquipo][2]);
			equipo[0][2] = "3";
			// The model and port are read from row 0 of the equipment table, not from the selected
			// equipment's row.
			if (Equipos.equiposPorNro[0][2].equalsIgnoreCase("4000LCD") && ( Equipos.equiposPorNro[0][4].equalsIgnoreCase("VCOM") || Equipos.equiposPorNro[0][4].equalsIgnoreCase("USB KRETZ")))
				equipo[0][3] = "VCOM";
			else
				equipo[0][3] = Equipos.equiposPorNro[0][4].substring(0, 3);
			
			equipo[0][4] = Equipos.equiposPorNro[idxEquipo][5];
			equipo[0][5] = Equipos.equiposPorNro[idxEquipo][6];
			equipo[0][6] = Equipos.equiposPorNro[idxEquipo][7];
			equipo[0][7] = Equipos.equiposPorNro[idxEquipo][8];
			equipo[0][8] = Equipos.equiposPorNro[idxEquipo][9];
			
			// A single-digit equipment number is left-padded to two characters, so the header
			// keeps a fixed width.
			if (nroEquipo.length() == 1)
				nroEquipo = "0" + nroEquipo;
			
						
			String modEquipo = Equipos.equiposPorNro[idxEquipo][2];
			
			int cantBytesFW = ComArchivo.obtenerTamañoEnBytes(arcFW);
			
			final int cantBytesPorPaquete = 256; 
			// This is the packet count rounded up. For example, 1000 bytes gives 3 full packets
			// plus a remainder of 232, so 4 packets.
			int cantidadPaquetes = cantBytesFW/cantBytesPorPaquete;

			if ((cantBytesFW - (cantidadPaquetes*cantBytesPorPaquete)) > 0)
				cantidadPaquetes ++;
			
			String cantPaquetes = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(cantidadPaquetes),4,"INT");			
			
			// The header is the command letter and number followed by "9999" and the packet count
			// padded to 4 digits. 4000-family models use "C01" instead of "B01".
			String cadenaAux = "B01" + "9999" + cantPaquetes;
			
			if (modEquipo.equalsIgnoreCase("4000") || modEquipo.equalsIgnoreCase("4000VB") || 
				modEquipo.equalsIgnoreCase("4000LED") || modEquipo.equals("4000LCD"))
			  cadenaAux = "C01" + "9999" + cantPaquetes;
			
			// When the equipment number is transmitted, it replaces characters 1–2 of the header,
			// e.g. "B01" with equipment "05" becomes "B05".
			if (ModeloDeDatos.transmitirNroEquipo)
				cadenaAux = cadenaAux.substring(0, 1) + nroEquipo + cadenaAux.substring(3, cadenaAux.length() );
			
			byte[] bufferFW = ComArchivo.leerArchivo(arcFW, cantBytesFW);
			
			int nroPaquete = 1;
			String nroPaq = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(nroPaquete), 4, "INT");
			
			int bytesPaquete = 1;
			int idxByteFW = 0;
			String valorHexa;
			String datoParquete = "";
								
			// Each byte becomes two uppercase hex digits; masking with 0xFF keeps negative bytes
			// positive, e.g. byte -1 gives 255, which becomes "FF".
			for (int idxByte=0;idxByte<cantBytesFW;idxByte++)
			{
				valorHexa = Integer.toString(Integer.parseInt(String.valueOf(bufferFW[idxByte] & 0x00FF)), 16);
				if (valorHexa.length() == 1)
					valorHexa = "0" + valorHexa;
				datoParquete = datoParquete + valorHexa.toUpperCase();
				bytesPaquete ++;
				idxByteFW ++;
				
				// A packet closes once it holds 256 bytes or the file ends. bytesPaquete starts at
				// 1, so it passes 256 only after the 256th byte is added.
				if (bytesPaquete > cantBytesPorPaquete || idxByteFW == cantBytesFW)
				{

					// The last packet is padded to 512 characters (256 bytes in hex), so every
					// data packet has the same length.
					datoParquete = UtlGeneral.adaptarCantidadCaracteres(datoParquete, 2*cantBytesPorPaquete, "STRING");
					comandos[nroPaquete-1][0] = cadenaAux + nroPaq + datoParquete;	
					nroPaquete ++;
										
					
					// Resetea resultados
					datoParquete = "";
					bytesPaquete = 1;
					nroPaq = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(nroPaquete), 4, "INT");
					
					// The command for the next packet is started with its header only when more
					// bytes remain. The loop then overwrites that entry with the full header plus
					// data once the packet fills.
					if (idxByteFW != cantBytesFW)
						comandos[nroPaquete-1][0] = cadenaAux + nroPaq;
				}
			}
			// Llama al JEvleLio
			new JEvleLio(Ventana.frame, id, true, equipo, null, comandos, true, "lormeRixMantenimiento", 
						  "mostrarResultado", ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
		}
		else
		{
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, 
											   Idiomas.VALIDAR[23][Idiomas.IDIOMA],	
											   null);				
		}
	}
	/**
	 * Muestra el mensaje de fin de la actualización de firmware, luego de que JEvleLio 
	 * envía los comandos
	 * @param parametro
	 */	
	public static void mostrarResultado(String parametro)
	{
		int idxGui=9;
		
		GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, 
										   Idiomas.TXT_MANT[idxGui][22][id],
										   null);		
	}	
	
}
