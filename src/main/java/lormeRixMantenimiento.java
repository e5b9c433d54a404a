import Comunicaciones.ComArchivo;

import EvleLio.JEvleLio;
import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;
import Utilidades.UtlGeneral;
import Utilidades.UtlPlayMusica;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.TablasNutricionales;
import lormeRix.Ventana;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;

public class lormeRixMantenimiento extends lormeRix 
{

	static boolean debug = true;
	static String imagenSeleccionada = "";
	static String sonidoSeleccionado = "";
	static String imagenSeleccionadaAnterior = "";
	static String sonidoSeleccionadoAnterior = "";

	static GuiGenerica guiEquipos  	= null; 
	static GuiGenerica guiTeclas  	= null; 
	static GuiGenerica guiDelEstad 	= null;  
	static GuiGenerica guiDelTodo 	= null;  

	static String panelEste[][] = {	{ "lormeRixMantenimiento", "guardarABM", "" },
									{ "lormeRixMantenimiento", "cancelarABM", "" },
									{ "lormeRixMantenimiento", "inicioABM", "" },
									{ "lormeRixMantenimiento", "anteriorABM", "" },
									{ "lormeRixMantenimiento", "siguienteABM", "" },
									{ "lormeRixMantenimiento", "finABM", "" } };

	static int id	= Idiomas.IDIOMA;

	public static void instanciarTablasNutricionales(String titulo)
	{
		// Disenio de la interfase
		
		String clases[] = { "lormeRixMantenimiento", 
							"lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", 
							"lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento" };

		// This array lines up by index with clases: each method is looked up in the class at the
		// same position.
		String metodos[] = { "mostrarDatosABM", 
								"guardarABM", "cancelarABM", 
								"inicioABM", "anteriorABM", "siguienteABM", "finABM", 
						 		"agregarABM", "modificarABM", 
						 		"eliminarABM", "verTodosABM" };

		TablasNutricionales.instanciarABMTablasNutricionales(titulo, id, clases, metodos);
	}

	private static final String COMBO_TIPOS_COM[][][] =
	{
		{ { "Número de IP", "IP number" , "Número do IP" }, 
			{ "Puerto", "Port" , "Porta" } },
		{ { "Número de puerto", "Port number" , "Número da porta" }, 
			{ "Baudios", "Baud" , "Bauds" } },
		{ { "", "" , "" }, 
			{ "", "" , "" } }
	};	
		
	public static void seleccionarImagen(GuiGenerica gui, String textoBoton)
	{
		GuiInterfaces fc = new GuiInterfaces();
		// The button text "I" picks an image and shows it in cell (2,4). Any other text picks a
		// sound file, and nothing is shown for it.
		if (textoBoton.equals("I")) 
		{
			fc.seleccionarImagen(Ventana.frame, id);
			imagenSeleccionada = fc.obtenerArchivoSeleccionado();
			gui.cambiarImagen(2,4,imagenSeleccionada);
		}
		else 
		{
			fc.seleccionarArchivo(Ventana.frame, id, "S");
			sonidoSeleccionado = fc.obtenerArchivoSeleccionado();
		}
	}
	
	public static void reproducir(GuiGenerica gui, String textoBoton)
	{
		// This plays whatever sound was picked last. The value is an empty string until a sound is
		// chosen.
		UtlPlayMusica mp3 = new UtlPlayMusica(Ventana.frame, id, sonidoSeleccionado, 512);
		mp3.instanciarReproductor();
	}
	
	public static void borrarSonido(String pathSonido)
	{
		// This may insert a new sound row just to get its code. The row is deleted again below
		// unless an ad uses it.
		int cod = obtenerOgenerarCodigoSonido(pathSonido);
		String query = "SELECT * FROM Publicidades WHERE codSonido = "+String.valueOf(cod);
		boolean existe = false;
		// Any non-empty result means an ad still uses the sound, so the sound is kept.
		if (cx.obtenerString(query).length() > 0)
			existe = true;
		if (!existe)
		{
			query = "DELETE FROM Sonidos WHERE codSonido = "+String.valueOf(cod);
			cx.eliminarSql(query, false);
			String camposValor[] = { String.valueOf(cod), "0", "0" };
			ModeloDeDatos.generarNovedad(cx, 0, 21, camposValor, "", false);
		}
	}
	
	public static int obtenerOgenerarCodigoSonido(String pathSonido)
	{
		// An empty path returns 0 and never touches the table.
		if (pathSonido.length() > 0)
		{
			// Comillas simples duplicadas para el literal SQL
			String pathSql = pathSonido.replace("'", "''");
			String query = "SELECT codSonido FROM Sonidos WHERE pathSonido = '"+pathSql+"'";
			int codigo = 0;
			try 
			{
				// When the lookup does not parse as an int, for example when no row was found, a
				// new code is created. It is max code + 1, and a news record with type 10 is
				// logged.
				codigo = Integer.parseInt(cx.obtenerString(query));
			} 
			catch (Exception e) 
			{
				int ultNro = cx.obtenerUltimoNro("codSonido", "Sonidos", false) + 1;
				query = "INSERT INTO Sonidos VALUES("+String.valueOf(ultNro)+", '"+pathSql+"')";
				cx.insertarSql(query, false);
				String camposValor[] = { String.valueOf(ultNro), "0", "0" };
				ModeloDeDatos.generarNovedad(cx, 10, 21, camposValor, "", false);
				return ultNro;
			}
			return codigo;
		}
		return 0;
	}
	
	public static String obtenerPathSonido(int codSonido)
	{
		String query = "SELECT pathSonido FROM Sonidos WHERE codSonido = "+String.valueOf(codSonido);
		return cx.obtenerString(query);
	}
	
	//	############################################# EQUIPOS #########################################################
	private static int 	nroEquipoActivo 				= 0;

	public static void instanciarConfiguracionEquipos(String titulo)
	{
		
		// The window is built only once and is shown again on later calls. conectarTodos and
		// desconectarTodos set it to null so it is rebuilt with fresh states.
		if (guiEquipos == null)
		{
			int idxGui = 9;

			Equipos.actualizarEquipos();
			int cantBotones = 99;
			Object[][][] objRela = new Object[1][5][cantBotones];

			objRela[0][1] = verificarEstadosEquipos();
			objRela[0][4] = Equipos.obtenerEquiposConfigurados();
			// Labels run from 1 to 99 with two digits, for example "07" and "42". They fill both
			// row 0 and row 3 at index i-1.
			for (int i=1; i<= cantBotones; i++)
			{
				if (i < 10)
				{
					objRela[0][0][i-1] = "0"+i;
					objRela[0][3][i-1] = "0"+i;
				}
				else
				{
					objRela[0][0][i-1] = String.valueOf(i);
					objRela[0][3][i-1] = String.valueOf(i);
				}
			}

			int dimensiones[][] 	= new int[4][];

			dimensiones[0] = new int[1];
			dimensiones[1] = new int[1];
			int medidas[] = new int[6];
			medidas[0]   	= 1;
			medidas[1]  	= 16;
			medidas[2]  	= 14;
			medidas[3]  	= 14;
			medidas[4]  	= 14;

			dimensiones[2] 	= medidas;
			dimensiones[3] = new int[1];

			String parObj[][][] = new String[4][][];

			String parametros[][] = {	{ "0", "0", "1", "1", si,  
																Idiomas.TXT_MANT[idxGui][0][id] },
																{ "0", "1", "4", "1", si,  "5", "20", "30", "20", "lormeRixMantenimiento", 
																"configurarEquipo", "Verdana", "9", String.valueOf(0) },
																{ "0", "2", "1", "1", si,  Idiomas.TXT_MANT[idxGui][9][id], "150", "25", 
																"lormeRixMantenimiento", "probarRed", Idiomas.TXT_MANT[idxGui][9][id]},
																{ "1", "2", "1", "1", si, Idiomas.TXT_MANT[idxGui][28][id], "150", "25", 
																"lormeRixMantenimiento", "conectarTodos", Idiomas.TXT_MANT[idxGui][28][id] },
																{ "2", "2", "1", "1", si, Idiomas.TXT_MANT[idxGui][29][id], "150", "25", 
																"lormeRixMantenimiento", "desconectarTodos", Idiomas.TXT_MANT[idxGui][29][id] } }; 

			parObj[2] = parametros;
			String acciones[][][] = new String[5][][];
			String botones[][] = new String[3][];

			String[] botonAceptar = {	"lormeRixMantenimiento",
																"aceptarInstanciarConfiguracionEquipos",	
																"" };
			String botonCancelar[] = {	"lormeRixMantenimiento", 
																"cancelarGenerico",	"" };

			botones[0] = botonAceptar;
			botones[1] = botonCancelar;

			acciones[4] = botones;

			String opciones[] = {titulo, String.valueOf(3), 
														String.valueOf(2), "0", 
														"file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_Configurar_Equipos_"+id+".HTML"};
			guiEquipos = new GuiGenerica(Ventana.frame, false);
			guiEquipos.crearInterfase(	id, dimensiones, null, 
																parObj, objRela, acciones, opciones);
		}
		else
			guiEquipos.setVisible(true);
	}

	public static Object[] verificarEstadosEquipos()
	{
		// There is one status slot for each device number from 1 to 99. A database status of 0
		// gives "ADVERTENCIA" and any other value gives "ON". A device number outside 1 to 99
		// throws ArrayIndexOutOfBoundsException, which is not caught here.
		Object devolver[] = new Object[99];
		for (int i=0; i<99; i++)
			devolver[i] = "";
		try 
		{
			String query = "SELECT nroEquipo, estadoEquipo FROM Equipos ORDER BY nroEquipo";
			cx.ejecutarQuery(query);
			while (cx.rs.next())
			{
				int nroEquipo = cx.rs.getInt(1);
				int estadoEquipo = cx.rs.getInt(2);
				if (estadoEquipo == 0)
					devolver[nroEquipo-1] = "ADVERTENCIA";
				else
					devolver[nroEquipo-1] = "ON";
			}
		} 
		catch (SQLException ex) 
		{
			cx.analizarExcepcion(ex, "verificarEstadosEquipos()", false);
		}
		return devolver;
	}

	public static void probarRed(GuiGenerica gui, String boton)
	{

		String txtlog[] = { "Error al probar red", 
												"Network testing failure",
												"Erro ao testar a rede" };

		try 
		{
			// The test runs only when the ARC_WAIT file exists. The file is created again only
			// after a JEvleLio run has been started, so with no enabled devices it is not
			// recreated.
			boolean existe = ComArchivo.existeArchivo(JEvleLio.ARC_WAIT);
			if (existe)
			{
				lormeRixComunicacion.generarEstructuraComunicacion();
				ComArchivo.crearArchivo(JEvleLio.ARC_INFO);
				ComArchivo pruebas = new ComArchivo(JEvleLio.ARC_INFO, "rw");
				Equipos.actualizarEquipos();
				boolean duplicado = false;
				String[] ips = new String[Equipos.cantEquipos];
				String ip = "";
				String equiposDupli = "";

				String equipos[][] = new String[Equipos.cantEquipos][9];
				// Each enabled device adds up to two command lines, so cantEquipos*2 rows always
				// suffice. Each line is stored only in the column of its device.
				String comandos[][] = new String[Equipos.cantEquipos*2][Equipos.cantEquipos];

				int idxComando = 0;
				for (int i=0; i<Equipos.cantEquipos; i++)
				{
					// An exception here, such as a missing column or a null type, skips only the
					// duplicate check. Processing then goes on below, where the same fields are
					// read again without protection.
					try 
					{
						if (Equipos.equiposPorNro[i][10].equals("1"))
						{
							ips[i] = Equipos.equiposPorNro[i][5];

							// An IP is compared only with the devices listed before it. A clash is
							// flagged only when the current device is TCP/IP with a non-empty IP.
							// Each clashing pair is added to the message, and the last clashing IP
							// is shown.
							for (int j=0; j<i; j++)
							{
								if (	Equipos.equiposPorNro[i][5] != null 
										&& Equipos.equiposPorNro[i][5].length() > 0
										&&	Equipos.equiposPorNro[i][4].equalsIgnoreCase("TCP/IP") 
										&& ips[j] != null
										&& ips[j].equalsIgnoreCase(Equipos.equiposPorNro[i][5]))
								{
									duplicado = true;
									equiposDupli = equiposDupli + "Nro. "+ Equipos.equiposPorNro[j][0]+"; ";
									equiposDupli = equiposDupli + "Nro. "+ Equipos.equiposPorNro[i][0]+"; ";
									ip = "==> "+Equipos.equiposPorNro[i][5]; 
								}
							}
						}
					} 
					catch (Exception e) 
					{
					}

					if (Equipos.equiposPorNro[i][10].equals("1"))
					{
						// Kretz USB scales of these models are sent as serial devices. The port
						// number comes from buscarPuertoEquipo, the speed is 9600 baud, and the
						// 4000LCD uses "VCOM" at 115200. This rewrites the shared
						// Equipos.equiposPorNro row in place.
						if (	Equipos.equiposPorNro[i][4].equalsIgnoreCase("USB KRETZ") &&
									(Equipos.equiposPorNro[i][2].equalsIgnoreCase("3300P") ||
									 Equipos.equiposPorNro[i][2].equalsIgnoreCase("3300PPI") ||
									 Equipos.equiposPorNro[i][2].equalsIgnoreCase("3300PPIT") ||
									 Equipos.equiposPorNro[i][2].equalsIgnoreCase("3300CASH") ||
 									 Equipos.equiposPorNro[i][2].equalsIgnoreCase("3300ECO")  ||
									 Equipos.equiposPorNro[i][2].equalsIgnoreCase("4000LCD") ) )
						{
							int portAura = (new Equipos(cx)).buscarPuertoEquipo(
								UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[i][0], 2, "INT"), 
								Equipos.obtenerCodEquipo(Equipos.equiposPorNro[i][2]));

							Equipos.equiposPorNro[i][4]       = "COM";
							Equipos.equiposPorNro[i][5]      = String.valueOf(portAura);
							Equipos.equiposPorNro[i][6]     = "9600";

							if (Equipos.equiposPorNro[i][2].equalsIgnoreCase("4000LCD") )
							{
								Equipos.equiposPorNro[i][4]       = "VCOM";
								Equipos.equiposPorNro[i][6]     = "115200";								
							}
						}
						String nroEquipo 	= Equipos.equiposPorNro[i][0];
						if (nroEquipo.length() == 1)
							nroEquipo = "0"+nroEquipo;
						String modEquipo	= Equipos.equiposPorNro[i][2];

						equipos[i][0] = nroEquipo;
						equipos[i][1] = Equipos.obtenerCodEquipo(modEquipo);
						equipos[i][2] = "3"; // tipo de puerto
						
						// Only a 4000LCD switched to "VCOM" keeps the whole port type; every other
						// type is cut to its first three characters, so the type needs at least
						// three characters or substring throws.
						equipos[i][3] = (Equipos.equiposPorNro[i][2].equalsIgnoreCase("4000LCD") && 
								Equipos.equiposPorNro[i][4].equalsIgnoreCase("VCOM")) 
								? Equipos.equiposPorNro[i][4] 
								: Equipos.equiposPorNro[i][4].substring(0, 3);
	
						equipos[i][4] = Equipos.equiposPorNro[i][5];
						equipos[i][5] = Equipos.equiposPorNro[i][6];
						equipos[i][6] = Equipos.equiposPorNro[i][7];
						equipos[i][7] = Equipos.equiposPorNro[i][8];
						equipos[i][8] = Equipos.equiposPorNro[i][9];
						
						// A command line is the device code, then the two-digit device number,
						// then the command. For example code "7" and device "03" give "7030001"
						// and "7031500". "DS" models get only the 0001 line.
						String cabecera = String.valueOf(Equipos.obtenerCodEquipo(modEquipo))+nroEquipo;
						String linea = cabecera+ "0001";
						comandos[idxComando++][i] = linea;
						pruebas.escribirLinea(linea);
						if (!modEquipo.equals("DS"))
						{
							linea = cabecera+"1500";
							comandos[idxComando++][i] = linea;
							pruebas.escribirLinea(linea);
						}
					}
				}
				pruebas.cerrarArchivo();
				// JEvleLio is started only when at least one enabled device produced a command.
				// Otherwise a validation message is shown.
				if (idxComando > 0)
				{
					if (duplicado)
						GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, 
								Idiomas.VALIDAR[34][id] + equiposDupli+ip+")", null);
					new JEvleLio(Ventana.frame, id, false, equipos, null, 
							comandos, true, "lormeRixMantenimiento", "verificarEquipos", 
							ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
					ComArchivo.crearArchivo(JEvleLio.ARC_WAIT);
				}
				else
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[13][id], null);
			}
			else
			{
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[5][id], null);
			}
		} 
		catch (FileNotFoundException ex) 
		{
			if (ModeloDeDatos.consola)
				ModeloDeDatos.log.error(txtlog[id], ex);

		} 
		catch (IOException ex) 
		{
			if (ModeloDeDatos.consola)
				ModeloDeDatos.log.error(txtlog[id], ex);
		}
	}

	public static void verificarEquipos(String parametro)
	{
		try 
		{
			FileReader fr = new FileReader(JEvleLio.ARC_EXT);
			BufferedReader lector = new BufferedReader(fr);
			String linea = lector.readLine();
			while (linea != null)
			{
				String version = "";
				String pais = "";
				String nroEquipo = "";
				if (linea.length() > 20)
				{
					// Lines of 20 characters or fewer are skipped. The country field moves by two
					// characters when the line starts with "N". A line of 21 to 31 characters
					// makes substring throw, and that ends the whole read in the catch below.
					nroEquipo = linea.substring(1, 3).trim();
					if (linea.substring(0, 1).equalsIgnoreCase("N"))
					{
						pais = linea.substring(25, 27).trim();
					}
					else
					{
						pais = linea.substring(23, 25).trim();
					}
					version = linea.substring(28, 32).trim();
					// The device number is put into the SQL without quotes, so it is used only
					// when it is all digits.
					if (nroEquipo.matches("\\d+"))
					{
						// Comillas simples duplicadas para el literal SQL
						String query = "UPDATE Equipos SET parametro4 = '"+pais.replace("'", "''")+
							"', parametro5 = '"+version.replace("'", "''")+"' WHERE nroEquipo = "+nroEquipo;
						cx.modificar(query);
					}
				}
				linea = lector.readLine();
			}
			lector.close();
			fr.close();
		} 
		catch (Exception e) 
		{
			String txtlog[] = { "Error al verificar equipos", 
												"Equipment testing failure",
												"Erro ao verificar equipamentos" };
			ModeloDeDatos.log.error(txtlog[id], e);
		}
	}

	public static void conectarTodos(GuiGenerica gui, String boton) 
	{ 
		Equipos.cambiarEstadoDeTodosLosEquipos(1); 
		// The window is disposed and cleared before it is opened again, so the rebuild reads the
		// updated device states.
		guiEquipos.dispose();
		guiEquipos = null;
		instanciarConfiguracionEquipos(Idiomas.MENU_MANT[7][id]);
	}

	public static void desconectarTodos(GuiGenerica gui, String boton) 
	{ 
		Equipos.cambiarEstadoDeTodosLosEquipos(0); 
		guiEquipos.dispose();
		guiEquipos = null;
		instanciarConfiguracionEquipos(Idiomas.MENU_MANT[7][id]);
	}

	private static final String COMBO_STOCK[][] =
	{
		{ "Egreso de mercadería", "Output", "Saída de mercadoria"}, 
		{ "Ingreso de mercadería", "Input", "Entrada de mercadoria"}, 
		{ "Neutro", "Neutral" , "Neutro" } 
	};
	
	/**
	 * These are the string codes used in the parametros rows.
	 */
	static String si  = "0";
	static String no  = "1";
	static String nv = "2";

}
