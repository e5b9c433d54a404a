/*
 * Static callbacks for the maintenance screens. Each screen is a GuiGenerica window, and each
 * button, combo or checkbox on it names a class and method in string arrays that point back to the
 * public static methods here. The device part covers a 99-button grid, the per-device form,
 * network tests, firmware upload through JEvleLio command lines, and per-device parameter and key
 * windows that store rows in Parametros. The ABM handlers add, modify, delete, browse and list
 * records of many numbered entities, each described by the ModeloDeDatos tables. State is shared
 * through static fields: the chosen image and sound paths, cached window references, and
 * nroEquipoActivo, which configurarEquipo must set before any per-device parameter or key window
 * is used. Every database call goes through the connection cx taken from the superclass.
 */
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
import lormeRix.Parametros;
import Interfaces.GuiBotonera;
import lormeRix.Macros;
import lormeRix.Publicidades;
import lormeRix.TeclasDirectas;
import Utilidades.Fechas;
import Comunicaciones.ComLeerXML;
import Comunicaciones.ComConexion;
import Logica.Esperanto;
import Logica.Imagenes;
import lormeRix.Departamentos;
import lormeRix.Familias;
import lormeRix.Imagen;
import lormeRix.ImpuestosInternos;
import lormeRix.MediosPagos;
import lormeRix.Operadores;
import Utilidades.UtlTemporizador;
import lormeRix.PLUs;
import java.lang.reflect.Method;
import lormeRix.TextosLibres;
import java.math.BigDecimal;



/**
 * Holds no instance state. All entry points are static and are reached by name from the
 * class/method string pairs built below, so renaming a method or changing its parameter list
 * breaks the window that names it without any compile error.
 */
public class lormeRixMantenimiento extends lormeRix_2
{

	/**
	 * Passed as the debug argument to several ModeloDeDatos and insertarSql calls, such as saving
	 * section links, device rows, direct-key rows and restored XML records; it starts as true.
	 */
	static boolean debug = true;
	/**
	 * Image and sound paths picked for the record in the advertising and company ABMs (entities 15
	 * and 11). seleccionarImagen and mostrarDatosABM fill them, and guardarABM, modificarABM,
	 * eliminarABM and cancelarABM read them and reset them to empty.
	 */
	static String imagenSeleccionada = "";
	static String sonidoSeleccionado = "";
	/**
	 * Paths loaded from the database the last time an entity 15 record was shown. modificarABM
	 * uses them to remove the previous image and sound before registering the ones now selected,
	 * so they must not be overwritten between showing and modifying a record.
	 */
	static String imagenSeleccionadaAnterior = "";
	static String sonidoSeleccionadoAnterior = "";

	/**
	 * Cached windows. The first call of each opener builds the window and later calls only make it
	 * visible again. Only conectarTodos and desconectarTodos set guiEquipos back to null, which
	 * forces a rebuild; nothing here resets guiDelEstad or guiDelTodo.
	 */
	static GuiGenerica guiEquipos  	= null; 
	static GuiGenerica guiTeclas  	= null; 
	static GuiGenerica guiDelEstad 	= null;  
	static GuiGenerica guiDelTodo 	= null;  

	/**
	 * Rows of class name, method name and an empty parameter for the save, cancel and four
	 * navigation handlers. This is the same three-string shape used for every button action passed
	 * to GuiGenerica in this class.
	 */
	static String panelEste[][] = {	{ "lormeRixMantenimiento", "guardarABM", "" },
									{ "lormeRixMantenimiento", "cancelarABM", "" },
									{ "lormeRixMantenimiento", "inicioABM", "" },
									{ "lormeRixMantenimiento", "anteriorABM", "" },
									{ "lormeRixMantenimiento", "siguienteABM", "" },
									{ "lormeRixMantenimiento", "finABM", "" } };

	/**
	 * Language column (0, 1 or 2) for every three-language text table used here. It is copied from
	 * Idiomas.IDIOMA once, at class initialization, so later changes to Idiomas.IDIOMA reach only
	 * the calls that read Idiomas.IDIOMA directly.
	 */
	static int id	= Idiomas.IDIOMA;

	/**
	 * Opens the nutrition-table ABM. clases[i] and metodos[i] together name one callback, so both
	 * arrays must keep the same length and order: index 0 displays a record, 1 to 6 are save,
	 * cancel and the four navigation moves, and 7 to 10 are add, modify, delete and view-all. Each
	 * named method here takes (GuiGenerica, int, String).
	 */
	public static void instanciarTablasNutricionales(String titulo)
	{
		// Disenio de la interfase
		
		String clases[] = { "lormeRixMantenimiento", 
							"lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", 
							"lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento" };

		// The order of these names must match the slot order expected by
		// instanciarABMTablasNutricionales, because the two arrays are passed without any labels.
		String metodos[] = { "mostrarDatosABM", 
								"guardarABM", "cancelarABM", 
								"inicioABM", "anteriorABM", "siguienteABM", "finABM", 
						 		"agregarABM", "modificarABM", 
						 		"eliminarABM", "verTodosABM" };

		TablasNutricionales.instanciarABMTablasNutricionales(titulo, id, clases, metodos);
	}

	/**
	 * Indexed as [communication type][parameter row][language]. Type 0 matches TCP/IP (IP number
	 * and port), type 1 matches COM (port number and baud rate), and type 2 is the USB type, which
	 * has blank captions. configurarEquipo chooses the type from tpoCOM, and
	 * seleccionarTipoComunicacion uses the combo index.
	 */
	private static final String COMBO_TIPOS_COM[][][] =
	{
		{ { "Número de IP", "IP number" , "Número do IP" }, 
			{ "Puerto", "Port" , "Porta" } },
		{ { "Número de puerto", "Port number" , "Número da porta" }, 
			{ "Baudios", "Baud" , "Bauds" } },
		{ { "", "" , "" }, 
			{ "", "" , "" } }
	};	
		
	/**
	 * Callback for the two file buttons. A button text of exactly "I" opens the image chooser and
	 * previews the chosen file in control 4 of panel 2. Any other text opens the general chooser
	 * with the "S" argument and only stores the path in sonidoSeleccionado, with no preview. A
	 * cancelled chooser stores whatever obtenerArchivoSeleccionado returns.
	 */
	public static void seleccionarImagen(GuiGenerica gui, String textoBoton)
	{
		GuiInterfaces fc = new GuiInterfaces();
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
	
	/**
	 * Plays the sound currently held in sonidoSeleccionado, whatever button triggered it; both
	 * parameters are ignored.
	 */
	public static void reproducir(GuiGenerica gui, String textoBoton)
	{
		UtlPlayMusica mp3 = new UtlPlayMusica(Ventana.frame, id, sonidoSeleccionado, 512);
		mp3.instanciarReproductor();
	}
	
	/**
	 * Removes a sound row only when no advertisement still points to it. The code comes from
	 * obtenerOgenerarCodigoSonido, so a non-empty path that is not yet registered is first
	 * inserted and then removed again. An empty path gives code 0, so the statements run against
	 * codSonido 0. After a delete, a news entry is recorded for entity 21 with operation 0, the
	 * same value eliminarABM passes after a delete.
	 */
	public static void borrarSonido(String pathSonido)
	{
		int cod = obtenerOgenerarCodigoSonido(pathSonido);
		String query = "SELECT * FROM Publicidades WHERE codSonido = "+String.valueOf(cod);
		boolean existe = false;
		// Any non-empty text returned for the Publicidades lookup counts as a reference, which
		// keeps the sound row.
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
	
	/**
	 * Returns the numeric code for a sound path and creates the row if it is missing. An empty
	 * path returns 0 without touching the database. The path is matched exactly after doubling
	 * single quotes. When the lookup fails to parse as an int, including when it returns no text,
	 * a new row is inserted with the code obtenerUltimoNro returns plus one: if that call gives 7,
	 * the path is stored as code 8 and 8 is returned. The insert also records a news entry for
	 * entity 21 with operation 10, the value guardarABM uses after adding.
	 */
	public static int obtenerOgenerarCodigoSonido(String pathSonido)
	{
		if (pathSonido.length() > 0)
		{
			// Comillas simples duplicadas para el literal SQL
			String pathSql = pathSonido.replace("'", "''");
			String query = "SELECT codSonido FROM Sonidos WHERE pathSonido = '"+pathSql+"'";
			int codigo = 0;
			try 
			{
				// A missing row makes parseInt fail, and that exception is the only signal that
				// sends control to the insert branch.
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
	
	/**
	 * Reverse of the lookup above. It returns whatever obtenerString yields when no row matches,
	 * and mostrarDatosABM stores that value directly as the selected sound.
	 */
	public static String obtenerPathSonido(int codSonido)
	{
		String query = "SELECT pathSonido FROM Sonidos WHERE codSonido = "+String.valueOf(codSonido);
		return cx.obtenerString(query);
	}
	
	//	############################################# EQUIPOS #########################################################
	private static int 	nroEquipoActivo 				= 0;

	/**
	 * Builds the device grid once and re-shows it afterwards. Each of the 99 buttons opens
	 * configurarEquipo for its number. The button states come from verificarEstadosEquipos, so a
	 * cached window shows the states read when it was built until conectarTodos or
	 * desconectarTodos rebuilds it.
	 */
	public static void instanciarConfiguracionEquipos(String titulo)
	{
		
		if (guiEquipos == null)
		{
			int idxGui = 9;

			// Reloads the device list before the configured-equipment column is read, so the grid
			// matches the database.
			Equipos.actualizarEquipos();
			int cantBotones = 99;
			// Layout [1][5][99]: slots 0 and 3 hold the two-digit button labels, slot 1 holds the
			// state string per button, slot 4 holds the configured devices, and slot 2 stays
			// unset.
			Object[][][] objRela = new Object[1][5][cantBotones];

			objRela[0][1] = verificarEstadosEquipos();
			objRela[0][4] = Equipos.obtenerEquiposConfigurados();
			// Labels are padded to two digits: button 7 becomes "07" and button 12 stays "12". The
			// loop runs 1 to 99 and fills indices 0 to 98.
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

			// Row 2 holds one control type code per entry of parametros below (five entries), plus
			// a trailing 0 in the sixth slot, which is left at its default.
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

			// Each row follows the shape used for every GuiGenerica control in this class: four
			// position strings, a state flag taken from si, no or nv, then control-specific values
			// such as the caption, size, callback class and method. The second row is the
			// 99-button grid that calls configurarEquipo; the last three are the probarRed,
			// conectarTodos and desconectarTodos buttons.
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

			// Accept only closes the grid, because every change is saved from the per-device form.
			// Cancel goes to cancelarGenerico, which empties the window without closing it.
			String[] botonAceptar = {	"lormeRixMantenimiento",
																"aceptarInstanciarConfiguracionEquipos",	
																"" };
			String botonCancelar[] = {	"lormeRixMantenimiento", 
																"cancelarGenerico",	"" };

			botones[0] = botonAceptar;
			botones[1] = botonCancelar;

			acciones[4] = botones;

			// Title, two numeric layout options, "0", and the help file path. The path is built
			// from PATH_SISTEMA and the language number, so a help file must exist for each
			// language, for example Ayuda_Configurar_Equipos_1.HTML when id is 1.
			String opciones[] = {titulo, String.valueOf(3), 
														String.valueOf(2), "0", 
														"file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_Configurar_Equipos_"+id+".HTML"};
			// Built with the two-argument constructor and then crearInterfase, unlike the
			// per-device form, which uses the all-in-one constructor. This lets the reference be
			// cached before the window is filled.
			guiEquipos = new GuiGenerica(Ventana.frame, false);
			guiEquipos.crearInterfase(	id, dimensiones, null, 
																parObj, objRela, acciones, opciones);
		}
		else
			guiEquipos.setVisible(true);
	}

	/**
	 * Returns 99 state strings indexed by device number minus one. A device with estadoEquipo 0
	 * gets "ADVERTENCIA", any other state gets "ON", and numbers with no row stay "". For example,
	 * device 5 with state 0 sets entry 4 to "ADVERTENCIA". A device number outside 1..99 raises an
	 * index exception, which is not caught here; an SQLException returns the entries filled so
	 * far.
	 */
	public static Object[] verificarEstadosEquipos()
	{
		Object devolver[] = new Object[99];
		for (int i=0; i<99; i++)
			devolver[i] = "";
		try 
		{
			String query = "SELECT nroEquipo, estadoEquipo FROM Equipos ORDER BY nroEquipo";
			cx.ejecutarQuery(query);
			// Rows arrive ordered by device number, but each row writes its own slot, so the order
			// does not affect the result.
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

	/**
	 * Network test. When the wait file exists, it regenerates the communication structure,
	 * rewrites the ARC_INFO command file with up to two test commands per device whose column 10
	 * is "1", checks those devices for repeated TCP/IP addresses, and starts JEvleLio with
	 * verificarEquipos as the callback. The gui and boton parameters are ignored, so
	 * guardarConfigurarEquipo can call it with null.
	 */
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
				// Holds the address of each device already passed by the loop, so each device is
				// compared only with lower-numbered rows and each repeated pair is reported once.
				String[] ips = new String[Equipos.cantEquipos];
				String ip = "";
				String equiposDupli = "";

				String equipos[][] = new String[Equipos.cantEquipos][9];
				// At most two command lines per device. Each line gets its own row and sits in the
				// column of the device that produced it, so with three enabled devices and no
				// model "DS" the rows 0 to 5 are used, in pairs under columns 0, 1 and 2. Rows and
				// columns that receive nothing stay null.
				String comandos[][] = new String[Equipos.cantEquipos*2][Equipos.cantEquipos];

				int idxComando = 0;
				// Disabled devices leave their equipos row null and add no commands, yet the array
				// still has one row per device.
				for (int i=0; i<Equipos.cantEquipos; i++)
				{
					try 
					{
						if (Equipos.equiposPorNro[i][10].equals("1"))
						{
							ips[i] = Equipos.equiposPorNro[i][5];

							for (int j=0; j<i; j++)
							{
								// A repeat counts only when the later device is TCP/IP with a
								// non-empty address equal, ignoring case, to the address of an
								// earlier enabled device.
								if (	Equipos.equiposPorNro[i][5] != null 
										&& Equipos.equiposPorNro[i][5].length() > 0
										&&	Equipos.equiposPorNro[i][4].equalsIgnoreCase("TCP/IP") 
										&& ips[j] != null
										&& ips[j].equalsIgnoreCase(Equipos.equiposPorNro[i][5]))
								{
									// Both device numbers are appended, so with devices 2 and 5
									// sharing an address the text becomes "Nro. 2; Nro. 5; ". ip
									// keeps only the most recent repeated address.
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
						// For the listed models on the USB type, the in-memory row is rewritten as
						// a serial port: the port found by buscarPuertoEquipo at 9600 baud, or
						// VCOM at 115200 for the 4000LCD. The change is made in the static
						// Equipos.equiposPorNro table, so other readers see it until
						// actualizarEquipos reloads the rows.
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

							// This override runs after the COM values, so a 4000LCD keeps the
							// looked-up port but changes its type and speed.
							if (Equipos.equiposPorNro[i][2].equalsIgnoreCase("4000LCD") )
							{
								Equipos.equiposPorNro[i][4]       = "VCOM";
								Equipos.equiposPorNro[i][6]     = "115200";								
							}
						}
						// Device numbers are padded to two characters, so "7" becomes "07",
						// matching the labels of the grid.
						String nroEquipo 	= Equipos.equiposPorNro[i][0];
						if (nroEquipo.length() == 1)
							nroEquipo = "0"+nroEquipo;
						String modEquipo	= Equipos.equiposPorNro[i][2];

						equipos[i][0] = nroEquipo;
						equipos[i][1] = Equipos.obtenerCodEquipo(modEquipo);
						equipos[i][2] = "3"; // tipo de puerto
						
						// The port type is cut to three characters ("TCP/IP" gives "TCP", "COM"
						// stays "COM"), except that a 4000LCD already set to VCOM keeps the full
						// four letters. A type shorter than three characters raises
						// StringIndexOutOfBoundsException, which the IOException handlers below do
						// not catch.
						equipos[i][3] = (Equipos.equiposPorNro[i][2].equalsIgnoreCase("4000LCD") && 
								Equipos.equiposPorNro[i][4].equalsIgnoreCase("VCOM")) 
								? Equipos.equiposPorNro[i][4] 
								: Equipos.equiposPorNro[i][4].substring(0, 3);
	
						equipos[i][4] = Equipos.equiposPorNro[i][5];
						equipos[i][5] = Equipos.equiposPorNro[i][6];
						equipos[i][6] = Equipos.equiposPorNro[i][7];
						equipos[i][7] = Equipos.equiposPorNro[i][8];
						equipos[i][8] = Equipos.equiposPorNro[i][9];
						
						// The header is the model code followed by the padded number; a model code
						// "C" on device 7 gives "C07". The first line appends "0001" and the
						// second "1500". Each line is stored in comandos and also written to the
						// command file.
						String cabecera = String.valueOf(Equipos.obtenerCodEquipo(modEquipo))+nroEquipo;
						String linea = cabecera+ "0001";
						comandos[idxComando++][i] = linea;
						pruebas.escribirLinea(linea);
						// Model "DS" gets only the first command, so it adds one row instead of
						// two.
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
					// The repeated-address warning does not stop the test; JEvleLio is started
					// anyway.
					if (duplicado)
						GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, 
								Idiomas.VALIDAR[34][id] + equiposDupli+ip+")", null);
					// JEvleLio calls back lormeRixMantenimiento.verificarEquipos by name when it
					// finishes. The wait file is recreated only after this call returns.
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
			// File errors are logged only when the console flag is on; otherwise the test ends
			// silently.
			if (ModeloDeDatos.consola)
				ModeloDeDatos.log.error(txtlog[id], ex);

		} 
		catch (IOException ex) 
		{
			if (ModeloDeDatos.consola)
				ModeloDeDatos.log.error(txtlog[id], ex);
		}
	}

	/**
	 * JEvleLio callback that reads each line of ARC_EXT and stores the country and version
	 * reported by a device in parametro4 and parametro5 of its Equipos row. configurarEquipo reads
	 * back these same columns as ctry and ver. The parameter is ignored. Any exception, such as a
	 * line between 21 and 31 characters that is too short for the fixed cuts, ends the whole loop
	 * and is logged.
	 */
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
				// Lines of 20 characters or fewer are skipped. Longer lines are cut at fixed
				// positions: characters 1-2 hold the device number, 28-31 the version, and the
				// country sits at 25-26 when the line starts with "N" and at 23-24 otherwise.
				if (linea.length() > 20)
				{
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
					// Only an all-digit device number is used, because it goes straight into the
					// WHERE clause as a number.
					if (nroEquipo.matches("\\d+"))
					{
						// Comillas simples duplicadas para el literal SQL
						String query = "UPDATE Equipos SET parametro4 = '"+pais.replace("'", "''")+
							"', parametro5 = '"+version.replace("'", "''")+"' WHERE nroEquipo = "+nroEquipo;
						cx.modificar(query);
					}
				}
				// Reading stops at end of file. The reader and file are closed only on the normal
				// path.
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

	/**
	 * Sets every device state to 1 and rebuilds the grid: disposing and clearing guiEquipos makes
	 * instanciarConfiguracionEquipos build a new window that reads the new states, instead of
	 * re-showing the stale one.
	 */
	public static void conectarTodos(GuiGenerica gui, String boton) 
	{ 
		Equipos.cambiarEstadoDeTodosLosEquipos(1); 
		guiEquipos.dispose();
		guiEquipos = null;
		instanciarConfiguracionEquipos(Idiomas.MENU_MANT[7][id]);
	}

	/**
	 * Same rebuild as conectarTodos, with every state set to 0, so all buttons show the warning
	 * state after the rebuild.
	 */
	public static void desconectarTodos(GuiGenerica gui, String boton) 
	{ 
		Equipos.cambiarEstadoDeTodosLosEquipos(0); 
		guiEquipos.dispose();
		guiEquipos = null;
		instanciarConfiguracionEquipos(Idiomas.MENU_MANT[7][id]);
	}

	/**
	 * Indexed as [option][language]. The chosen index is stored as text in Equipos.parametro3,
	 * which configurarEquipo parses back into the index used to show the label.
	 */
	private static final String COMBO_STOCK[][] =
	{
		{ "Egreso de mercadería", "Output", "Saída de mercadoria"}, 
		{ "Ingreso de mercadería", "Input", "Entrada de mercadoria"}, 
		{ "Neutro", "Neutral" , "Neutro" } 
	};
	
	/**
	 * Values of the state flag that starts each control row. si is used for normal controls, no
	 * where a feature is switched off (the firmware and per-device buttons), and nv for the
	 * country label and the stock and store rows.
	 */
	static String si  = "0";
	static String no  = "1";
	static String nv = "2";


	// ---- members from lormeRixMantenimiento.2.java ----

	public static void configurarEquipo(GuiGenerica gui, int nro, String num) {
		//-- VENTANA DE CONFIGURACION
		
		nroEquipoActivo = nro;
		//-- Definicion de los textos tomados de Idiomas
		int idxGui = 9;

		//-- Campos de Equipo
		int op = 0;
		// Opens the form for device nro, whose number also comes as text in num, and records nro
		// as the active device. The defaults below stand when the device has no row yet: the
		// firmware and per-device parameter buttons start off, the supply code is editable, and
		// the device is treated as active.
		String btoFW       = no;
		String btoParXequipo = no;
		String cboStock    = nv;
		String codSum      = si;
		String eligeCodSum = si;
		String description = "";
		String modelo      = "";
		String code        = "";
		String com         = "";
		String par1        = "";
		String par2        = "";
		String stock       = "";
		String ctry        = "";
		String ver         = "";
		String status      = "1";
		String group      = "";
		String almacen      = "";

		// num is parsed as a long so that only a plain number reaches the SQL text, and leading
		// zeros drop: "07" becomes "7". A non-numeric num throws here, before the try, and the
		// window is not opened.
		String nroEquipoSql = String.valueOf(Long.parseLong(num.trim()));
		// LEFT JOINs bring the group and store names for the combos and keep the device row even
		// when its group or store code has no match; the name is then null.
		String query = "SELECT nroEquipo, dscEquipo, modelo, codSuma, tpoCOM, parametro1, parametro2, parametro3, parametro4, parametro5, "
						+ "estadoEquipo, nomGrupo, dscAlmacen FROM Equipos E LEFT JOIN Grupos G "
							+ "ON E.codGrupo = G.codGrupo LEFT JOIN Almacenes A ON E.codAlmacen = A.codAlmacen WHERE nroEquipo = " + nroEquipoSql;
		cx.ejecutarQuery(query, false);
		try {
			if (cx.rs.next()) {
				description = cx.rs.getString(2);				
				modelo      = cx.rs.getString(3);
				code        = cx.rs.getString(4);
				com         = cx.rs.getString(5);
				// Chooses the row of COMBO_TIPOS_COM: COM gives 1, USB gives 2, and TCP/IP or any
				// other value gives 0.
				if (com.equals("COM")) op = 1;
				else if (com.equals("USB KRETZ")) op = 2;
				par1        = cx.rs.getString(6);
				par2        = cx.rs.getString(7);
				stock       = cx.rs.getString(8);
				ctry        = cx.rs.getString(9);
				ver         = cx.rs.getString(10);
				status      = cx.rs.getString(11);
				group      = cx.rs.getString(12);
				almacen      = cx.rs.getString(13);
				// A blank version is replaced by the localized placeholder TXT_MANT[9][18];
				// guardarConfigurarEquipo turns that placeholder back into " " before saving.
				if (ver.length()==0 || ver.equalsIgnoreCase(" ")) ver = Idiomas.TXT_MANT[idxGui][18][id];
			}
			// The firmware button is enabled for model 7000 with a numeric version of 3 or more,
			// or for the 4000 family when the country is none of AR, ES, BR and UK. For a 7000
			// whose version is the placeholder text, the number conversion throws, the empty catch
			// below absorbs it, and the checks after this line are skipped.
			if  ((modelo.equalsIgnoreCase("7000") && new Double(ver) >= 3d ) ||
				 ((modelo.equalsIgnoreCase("4000") || modelo.equalsIgnoreCase("4000VB") || modelo.equalsIgnoreCase("4000LED") ||modelo.equals("4000LCD")) &&
					 	(!ctry.equalsIgnoreCase("AR") && !ctry.equalsIgnoreCase("ES") && !ctry.equalsIgnoreCase("BR") && !ctry.equalsIgnoreCase("UK")))  )
							btoFW = si;

			// The per-device parameters button is enabled only for the models that
			// parametrosPorEquipo has a layout for.
			if (modelo.equalsIgnoreCase("4000") || modelo.equalsIgnoreCase("4000VB") || modelo.equalsIgnoreCase("4000LED") ||modelo.equals("4000LCD") ||
					modelo.equalsIgnoreCase("3300P") || modelo.equalsIgnoreCase("3300PPI") || modelo.equalsIgnoreCase("3300PPIT") ||  modelo.equalsIgnoreCase("3300ECO") ) btoParXequipo = si;

			String tipo = Equipos.obtenerCodEquipo(modelo);
			// The stock combo is enabled only for model codes C and F, the same rule
			// seleccionarModelo applies when the model changes.
			if (!tipo.equalsIgnoreCase("C") && !tipo.equalsIgnoreCase("F")) cboStock = no;
		}
		catch (SQLException ex) { cx.analizarExcepcion(ex, "configurarEquipo()", false); }
		catch (Exception ex2){}		
		// The model combo shows the display name for the stored model code;
		// guardarConfigurarEquipo maps it back with obtenerModeloEquipo.
		String nomModelo = Equipos.obtenerDscModelo(modelo, id);
		int indexCombo   = 0;
		// A missing or non-numeric stock value leaves index 0, so the first stock option is shown.
		try { indexCombo = Integer.parseInt(stock);  }
		catch ( Exception ex ){}

		//-- Cantidad de filas de las tablas
		int cantFilas = cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[ 0][1]);
		int cantFila2 = cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[53][1]);
		int cantFila3 = cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[56][1]);
		
		if (cantFilas < 9) cantFilas = 9;
		cantFilas = UtlGeneral.obtenerMaximo(cantFilas, cantFila2);
		cantFilas = UtlGeneral.obtenerMaximo(cantFilas, cantFila3);

		//-- Datos precargados
		Object[][][]datos = new Object[9][cantFilas][21];

		//-- COMBO MODELO
		datos[0][0][0] = Equipos.COMBO_MODELOS_NUEVO[0][id]; datos[0][0][1] = Equipos.COMBO_MODELOS_NUEVO[1][id];
		// Fills the model combo options from COMBO_MODELOS_NUEVO in the current language.
		datos[0][0][3] = Equipos.COMBO_MODELOS_NUEVO[3][id]; datos[0][0][4] = Equipos.COMBO_MODELOS_NUEVO[4][id] ; datos[0][0][5] = Equipos.COMBO_MODELOS_NUEVO[5][id]; datos[0][0][6] = Equipos.COMBO_MODELOS_NUEVO[6][id];
		datos[0][0][7] = Equipos.COMBO_MODELOS_NUEVO[7][id]; datos[0][0][8] = Equipos.COMBO_MODELOS_NUEVO[8][id] ; datos[0][0][9] = Equipos.COMBO_MODELOS_NUEVO[9][id]; datos[0][0][10] = Equipos.COMBO_MODELOS_NUEVO[10][id];

		//-- COMBO TIPO DE COMUNICACION
		datos[1][0][0] = "TCP/IP";		datos[1][0][1] = "COM";			datos[1][0][2] = "USB KRETZ";

		//-- datos ACTIVO?
		if (status.equals("0"))  status = "false";
		else                     status = "true";

		//-- PR CODIGO DE SUMINISTRO
		if (modelo.equalsIgnoreCase("DS")) eligeCodSum = no;

		//-- PARAMETROS TIPO DE COMUNICACION
		datos[2][  0][0] = COMBO_TIPOS_COM[op][0][id];
		datos[2][  1][0] = COMBO_TIPOS_COM[op][1][id];
		datos[2][  0][1] = par1;
		datos[2][  1][1] = par2;

		datos[3][0][0] = "false";
		datos[3][0][1] = "true";

		//-- TABLA SECCIONES
		String[][] deptos     = ModeloDeDatos.obtenerRegistros(cx, 0, null);
		String    where       = " WHERE nroEquipo = " + nroEquipoSql;
		String[][] deptosEqui = ModeloDeDatos.obtenerRegistros(cx, 8, where);
		boolean    ok         = false;
		// The loop stops at the first row with a null code in the section list returned by
		// obtenerRegistros.
		for (int i = 0; deptos[i][0] != null; i++) {
			datos[4][i][0] = deptos[i][0];
			datos[4][i][1] = deptos[i][1];			
			ok = false;
			for (int z = 0; z < deptosEqui.length; z++) {
				if (deptos[i][0].equals(deptosEqui[z][1])) ok = true;
			}
			// A Boolean object is stored here instead of the text "true"/"false" used elsewhere,
			// which gives this table column a checkbox value.
			datos[4][i][2] = new Boolean(ok);
		}

		//-- TABLA DE CODIGOS
		datos[5][0][0] = "false";
		datos[5][0][1] = "false";
		datos[5][0][2] = "true";
		
		//-- LISTA DE GRUPOS
		datos[6][0]   = cx.obtenerColumnaQuery("SELECT nomGrupo FROM Grupos ORDER BY nomGrupo", "Grupos", false, false);

		//-- LISTADO COMBO DE STOCK
		datos[7][0][0] = COMBO_STOCK[0][id];
		datos[7][0][1] = COMBO_STOCK[1][id];
		datos[7][0][2] = COMBO_STOCK[2][id];
		
		//-- LISTA DE Almacenes
		datos[8][0]   = cx.obtenerColumnaQuery("SELECT dscAlmacen FROM Almacenes ORDER BY dscAlmacen", "Almacenes", false, false);


		//-- Textos generales de GenericaGUI
		String titulo  = Idiomas.TXT_MANT[idxGui][1][id] + num;

		//-- Tamaño de los objetos
		int[][] tamañoCombo = {{ 0 }, { 0 }, { 1,2,1,7,1,1,14,1,2,1,7,1,8,1,8,12,1,7,12,1,14,1,1,7,1,7,0 }, { 0 } };

		//-- POSIBLES PARAMETROS DE LOS OBJETOS
		String[][][] parsObjetos = new String[4][][];

		//-- Definicion de COMBO EQUIPO
		String[][] paramsCombo0 = new String[26][];
		// Rows are appended in order, and guardarConfigurarEquipo reads controls by their position
		// among controls of the same kind. Text field 0 is the description and 1 the supply code.
		// Combos 0 to 4 are model, communication type, group, stock and store. Labels 3 and 10 are
		// the version and the country. Checkbox 0 is the active flag and 1 selects all sections.
		// Table 0 holds the communication parameters and table 1 the sections. Inserting a row
		// shifts these indices.
		int fila = 0;
		paramsCombo0[fila++] = new String [] {"0", "0", "1", "1", si, Idiomas.TXT_MANT[idxGui][2][id] };	//-- Equipo
		paramsCombo0[fila++] = new String [] {"1", "0", "2", "1", si, description, Idiomas.TTT_MANT[idxGui][0][id], ModeloDeDatos.ModeloDatos[7][1][2] };	//-- Descripcion del equipo
		paramsCombo0[fila++] = new String [] {"0", "1", "1", "1", si, Idiomas.TXT_MANT[idxGui][3][id] };			//-- Modelo
		paramsCombo0[fila++] = new String [] {"1", "1", "2", "1", si, nomModelo, Idiomas.TTT_MANT[idxGui][1][id] };	//-- Modelo Combo
		paramsCombo0[fila++] = new String [] {"0", "2", "1", "1", si, Idiomas.TXT_MANT[idxGui][17][id]  };
		paramsCombo0[fila++] = new String [] {"1", "2", "1", "1", si, ver };
		// The firmware button passes num, the text form of the device number, as its parameter to
		// actualizarFirmware.
		paramsCombo0[fila++] = new String [] {"2", "2", "1", "1", btoFW, Idiomas.TXT_MANT[idxGui][19][id], "180", "25", "lormeRixMantenimiento","actualizarFirmware",num }; 	//-- Actualizar FW
		paramsCombo0[fila++] = new String [] {"0", "12", "1", "1", si, Idiomas.TXT_MANT[idxGui][4][id] };			//-- Codigo suministro
		paramsCombo0[fila++] = new String [] {"1", "12", "2", "1", eligeCodSum, code, Idiomas.TTT_MANT[idxGui][2][id], ModeloDeDatos.ModeloDatos[7][3][2] };
		paramsCombo0[fila++] = new String [] {"0", "13", "1", "1", si, Idiomas.TXT_MANT[idxGui][5][id] };			//-- Comunicacion
		paramsCombo0[fila++] = new String [] {"1", "13", "2", "1", si, com, Idiomas.TTT_MANT[idxGui][3][id] };		//-- Comunicacion combo
		paramsCombo0[fila++] = new String [] {"0", "14", "3", "1", si, Idiomas.TXT_MANT[idxGui][6][id] };			//-- Parametros de com
		paramsCombo0[fila++] = new String [] {"0", "15", "3", "1", si, "300",  "47" , "140", Idiomas.TXT_MANT[idxGui][10][id], Idiomas.TXT_MANT[idxGui][11][id], null }; 	//-- Etiqueta Parametro comunicacion
		paramsCombo0[fila++] = new String [] {"0", "16", "3", "1", si, Idiomas.TXT_MANT[idxGui][7][id] };
		paramsCombo0[fila++] = new String [] {"0", "17", "3", "1", si, "450",  "95" , "60", Idiomas.TXT_MANT[idxGui][15][id],Idiomas.TXT_MANT[idxGui][12][id], Idiomas.TXT_MANT[idxGui][13][id], null , "80", "280", "90", null };
		// The active checkbox uses the "true"/"false" text built above from estadoEquipo.
		paramsCombo0[fila++] = new String [] {"0", "20", "3", "1", si, Idiomas.TXT_MANT[idxGui][14][id], status , Idiomas.TTT_MANT[idxGui][4][id]};	//-- Activo
		paramsCombo0[fila++] = new String [] {"0", "21", "1", "1", si, Idiomas.TXT_MANT[idxGui][23][id]};	
		paramsCombo0[fila++] = new String [] {"1", "21", "3", "1", si, group, Idiomas.TTT_MANT[idxGui][6][id]};
		paramsCombo0[fila++] = new String [] {"2", "18", "1", "1", si, Idiomas.TXT_MANT[idxGui][16][id] , "false", Idiomas.TTT_MANT[idxGui][5][id]};
		paramsCombo0[fila++] = new String [] {"0", "19", "1","1",si, Idiomas.TXT_MANT[idxGui][24][id] };	//-- PARAMETROS X EQUIPOS
		paramsCombo0[fila++] = new String [] {"1", "19", "3","1", btoParXequipo, Idiomas.TXT_MANT[idxGui][25][id]  ,"120", "25", "lormeRixMantenimiento","parametrosPorEquipo", modelo};
		// The country label has state nv; guardarConfigurarEquipo reads it as label 10 and saves
		// it back unchanged.
		paramsCombo0[fila++] = new String [] {"3", "2", "1", "1", nv, ctry };  //--  Ctry
		paramsCombo0[fila++] = new String [] {"0", "30", "1", "1", nv, Idiomas.TXT_MANT[idxGui][25][id] };  //--  Es tipo stock
		// COMBO_STOCK is indexed with the parsed stock value; a stored value of 3 or more would
		// raise an index exception before the window opens.
		paramsCombo0[fila++] = new String [] {"1", "30", "2", "1", nv, COMBO_STOCK[indexCombo][id] , "Seleccione de que manera el equipo afectará el stock"};  //--  Es tipo combo stock
		paramsCombo0[fila++] = new String [] {"0", "32", "1", "1", nv, Idiomas.TXT_MANT[idxGui][26][id] };  //--  Es tipo almacen
		paramsCombo0[fila++] = new String [] {"1", "32", "2", "1", nv, almacen, Idiomas.TTT_MANT[idxGui][7][id] };  //--  Es tipo combo almacen


		// Only section 2 of the parameter array is filled; sections 0, 1 and 3 stay null.
		parsObjetos[2] = paramsCombo0;

		//-- Acciones de los objetos
		String[][][] accionesTabla = new String[5][][];
		// Change callbacks for the model combo, the communication combo and the select-all
		// checkbox; the slots left unset or null have no callback.
		String[][] params5 = null ;		{
			params5   = new String[11][];
			params5[0] = null;
			params5[1] = new String[]{ "lormeRixMantenimiento", "seleccionarModelo"    , "" };
			params5[2] = null;
			params5[3] = new String[]{ "lormeRixMantenimiento", "seleccionarTipoComunicacion" , "" };
			params5[8] = new String[]{ "lormeRixMantenimiento", "seleccionarTodosLosDeptos", "" };
			accionesTabla[2]     = params5;
		}

		//-- Acciones de los botones
		String [][] params6 = null; 	{
			// Save and delete receive the device number as their text parameter.
			// guardarConfigurarEquipo parses it as the device key, and eliminarConfigurarEquipo
			// places it directly in its DELETE statements.
			params6       = new String [4][];
			params6[0]    = new String [] {"lormeRixMantenimiento","guardarConfigurarEquipo", String.valueOf(nro) };
			params6[1]    = new String [] {"lormeRixMantenimiento","eliminarConfigurarEquipo", String.valueOf(nro) };
			params6[2]    = new String [] {"lormeRixMantenimiento","cancelarGenerico", "" };
			accionesTabla[4]   = params6;
		}

		//-- Opciones generales - Array de Strings [titulo - seleccion]
		String[] opcGen = {titulo, "6", "2", "0", "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_Configurar_un_Equipo_" + id + ".HTML"   };
		// The constructor builds and shows the window. The reference is not kept; later handlers
		// get the window through their gui parameter.
		GuiGenerica act = new GuiGenerica(Ventana.frame, id, tamañoCombo, parsObjetos, datos, accionesTabla, opcGen, true);
	}
	
	/**
	 * When the model changes, the selected display name is mapped to the model and then to its
	 * code. The stock combo (combo 3) is enabled only for codes C and F, and code D disables the
	 * supply code field (text field 1).
	 */
	public static void seleccionarModelo(GuiGenerica gui, int e, String t) {
		String m    = gui.getStringCombo(2, 0);
		String cod  = Equipos.obtenerModeloEquipo(m, id);
		String code = Equipos.obtenerCodEquipo(cod);
		boolean enab = false;
		if (code.equalsIgnoreCase("C") || code.equalsIgnoreCase("F")) enab = true;
		gui.setEstadoGuiCombo(2, 3, enab);
		if (code.equalsIgnoreCase("D")) gui.setEstadoGuiTextField(2, 1, false); 
	}
	/**
	 * Copies the captions of the chosen communication type into column 0 of the parameter table
	 * (value, row, column, panel, table), then refits the columns. Any exception in the copy is
	 * absorbed, so the refit always runs.
	 */
	public static void seleccionarTipoComunicacion(GuiGenerica gui, int e, String t) {
		int sel = gui.getIndiceCombo(2, 1);
		try {
			for (int x = 0; x < 5; x++)
				gui.setValorCelda(COMBO_TIPOS_COM[sel][x][id], x, 0, 2, 0);		
		} catch (Exception ex){}
		gui.acomodarColumnas(2, 0, 100);		
	}
	/**
	 * Copies the select-all checkbox (checkbox 1) into the check column 2 of the section table
	 * (table 1), one row per entity 0 record.
	 */
	public static void seleccionarTodosLosDeptos(GuiGenerica gui, int e, String t) {
		boolean ok = gui.isSelected(2, 1);
		int cant = cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[0][1]);
		for (int i = 0; i < cant; i++) gui.setValorCelda(ok, i, 2, 2, 1);
	}	
	

	// ---- members from lormeRixMantenimiento.3.java ----


    public static void parametrosPorEquipo(GuiGenerica gui, String modelo)  {
        // Opens the per-device parameter window for the model passed by the form's button, showing
        // the values of the active device. The 4000 family and the listed 3300 models each get
        // their own layout, and any other model opens nothing.
        if (modelo.equalsIgnoreCase("4000") 
        	|| modelo.equalsIgnoreCase("4000VB")
        	|| modelo.equalsIgnoreCase("4000LED")
        	|| modelo.equals("4000LCD") )
        {
            // one control type code per row of section 2
            int[][] tipos = new int[][]{
                new int[]{0},
                new int[]{0},
                new int[]{1, 1, 13, 1, 3, 12, 12, 12, 12, 12, 1, 3, 12, 12, 12, 1, 14, 0},
                new int[]{0},
            };

            // Control values come from the per-device ModeloDeDatos arrays at nroEquipoActivo-1.
            // aceptarParPorEquipo reads them back by position: the slider becomes 210, text field
            // 0 (label length) 211, text field 1 (timed label time) 237, and checkboxes 0 to 7
            // (continuous paper, ticket stub, ticket copy, sum barcode, timed label, printer, auto
            // paper, statistics storage) become 212, 213, 214, 235, 236, 238, 239 and 241.
            String[][][] contenido = new String[][][]{
                null,
                null,
                {
                    {"0", "12", "1", "1", si, Idiomas.TXT_ARC[0][60][id], null, "BOLD", null},
                    {"0", "13", "1", "1", si, Idiomas.TXT_ARC[0][61][id], null, null, null},
                    {"0", "14", "2", "1", si, "0", "1", "5", String.valueOf(ModeloDeDatos.nivel_impresion_Report_xEquipo[nroEquipoActivo-1]), "1", Idiomas.TTT_ARC[0][61][id], "1"},
                    {"0", "15", "1", "1", si, Idiomas.TXT_ARC[0][62][id]},
                    {"1", "15", "1", "1", si, String.valueOf(ModeloDeDatos.largo_etiqueta_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][62][id], "4", "0000", "9999"},
                    {"0", "16", "2", "1", si, Idiomas.TXT_ARC[0][63][id], String.valueOf(ModeloDeDatos.papel_continuo_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][63][id]},
                    {"0", "17", "2", "1", si, Idiomas.TXT_ARC[0][64][id], String.valueOf(ModeloDeDatos.talon_ticket_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][64][id]},
                    {"0", "18", "2", "1", si, Idiomas.TXT_ARC[0][65][id], String.valueOf(ModeloDeDatos.copia_ticket_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][65][id]},
                    {"0", "19", "2", "1", si, Idiomas.TXT_ARC[0][66][id], String.valueOf(ModeloDeDatos.cb_ticket_suma_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][66][id]},
                    {"0", "20", "2", "1", si, Idiomas.TXT_ARC[0][69][id], String.valueOf(ModeloDeDatos.set_etiqueta_temporizada_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][67][id]},
                    {"0", "21", "1", "1", si, Idiomas.TXT_ARC[0][70][id]},
                    {"1", "21", "1", "1", si, String.valueOf(ModeloDeDatos.set_etiqueta_temporizada_tiempo_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][68][id], "4", "0000", "5000"},
                    {"0", "22", "2", "1", si, Idiomas.TXT_ARC[0][71][id], String.valueOf(ModeloDeDatos.set_impresor_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][69][id]},
                    {"0", "23", "2", "1", si, Idiomas.TXT_ARC[0][72][id], String.valueOf(ModeloDeDatos.set_auto_papel_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][70][id]},
                    {"0", "24", "2", "1", si, Idiomas.TXT_ARC[0][73][id], String.valueOf(ModeloDeDatos.set_almacenamiento_estadis_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][71][id]},
                    {"0", "25", "1", "1", si, "Administar claves"},
                    {"1", "25", "2", "1", "0", "Claves", "120", "25", "lormeRixMantenimiento", "administrarClaves",modelo}, 
                },
                null
            };

            // Column counts passed as the second and third layout options of the window.
            int[] columnas = new int[]{2,2};
            // All three buttons call aceptarParPorEquipo, but only the first passes the model.
            // With the empty string, aceptarParPorEquipo matches neither model family, writes
            // nothing, reloads the parameters and closes the window. The fourth entry opens
            // administrarClaves.
            String[][][] acciones = new String[][][]{
                null,
                null,
                null,
                null,
                {
                    {"lormeRixMantenimiento", "aceptarParPorEquipo", modelo},
                    {"lormeRixMantenimiento", "aceptarParPorEquipo", ""},
                    {"lormeRixMantenimiento", "aceptarParPorEquipo", ""},
                    {"lormeRixMantenimiento", "administrarClaves", ""},
                    null,
                }
            };
   
            // The title is a fixed Spanish string, not a localized text, and the help path is
            // shared with the general parameters window.
            String[] datosGenerica = new String[]{"Parámetros por equipo", columnas[0]+"", columnas[1]+"", "0", "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ParGenerales_"+id+".html"};

            new GuiGenerica(Ventana.frame, id, tipos, contenido, null, acciones, datosGenerica, true); 
        }
        else if ( 
        		   modelo.equalsIgnoreCase("3300P")
        		|| modelo.equalsIgnoreCase("3300PPI")  
        		|| modelo.equalsIgnoreCase("3300PPIT") 
        		|| modelo.equalsIgnoreCase("3300ECO") 
        ) { // PARAMETROS POR EQUIPOS AURA
            // One option row per combo, long enough for the longest of the three option tables
            // plus two spare slots.
            Object[][][] comboData = new Object[3][1][UtlGeneral.obtenerMaximo(new int[]{
            		Parametros.COMBO_LUZ_DE_FONDO_AURA.length,
            		Parametros.COMBO_BAJO_CONSUMO_AURA.length,
            		Parametros.COMBO_IMPRESOR_AURA.length,
            	-1}) + 2 ];

            // Each combo gets the option labels of its table in the current language; unused
            // trailing slots stay null.
            for (int i=0; i<Parametros.COMBO_LUZ_DE_FONDO_AURA.length; i++) {
              comboData[0][0][i] = Parametros.COMBO_LUZ_DE_FONDO_AURA[i][id];
            }
            for (int i=0; i<Parametros.COMBO_BAJO_CONSUMO_AURA.length; i++) {
              comboData[1][0][i] = Parametros.COMBO_BAJO_CONSUMO_AURA[i][id];
            }
            for (int i=0; i<Parametros.COMBO_IMPRESOR_AURA.length; i++) {
              comboData[2][0][i] = Parametros.COMBO_IMPRESOR_AURA[i][id];
            }

            // one control type code per row of section 2
            int[][] tipos = new int[][]{
                new int[]{0},
                new int[]{0},
                new int[]{1, 1, 7, 1, 1, 3, 1, 7, 1, 7, 0},
                new int[]{0},
            };

            // Each stored value is used as an index into its option table. A missing or
            // out-of-range index leaves that label empty and sets auraError, and one warning
            // covers all three failures.
            String auraLuzDeFondo = "";
            boolean auraError = false;
            try {
              auraLuzDeFondo = Parametros.COMBO_LUZ_DE_FONDO_AURA[ ModeloDeDatos.brillo_aura_xEquipo[nroEquipoActivo-1] ][id];
            } catch(Exception err) {auraError=true;}
            
            String auraBajoConsumo = "";
            try {
              auraBajoConsumo = Parametros.COMBO_BAJO_CONSUMO_AURA[ ModeloDeDatos.aura_tiempo_bajo_consumo_xEquipo[nroEquipoActivo-1] ][id];
            } catch(Exception err) {auraError=true;}
            
            String auraImpresor = "";
            try {
              auraImpresor = Parametros.COMBO_IMPRESOR_AURA[ ModeloDeDatos.aura_modelo_impresor_xEquipo[nroEquipoActivo-1] ][id];
            } catch(Exception err) {auraError=true;}
            
            if (auraError) {
            	GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, "Uno o mas par\u00e1metros no se pudieron cargar correctamente", null);
            }

            // Section 7 of TXT_ARC and TTT_ARC holds the captions and tooltips for this layout.
            int hiddenIndex = 7;
            String[][][] contenido = new String[][][]{
                null,
                null,
                {
                    {"0", "0", "1", "1", si, Idiomas.TXT_ARC[hiddenIndex][1][id], null, "BOLD", null},
                    {"0", "1", "1", "1", si, Idiomas.TXT_ARC[hiddenIndex][2][id], null, null, null},
                    {"1", "1", "1", "1", si, auraLuzDeFondo, Idiomas.TTT_ARC[hiddenIndex][2][id]},
                    {"0", "10", "1", "1", si, Idiomas.TXT_ARC[hiddenIndex][7][id], null, "BOLD", null},
                    {"0", "11", "1", "1", si, Idiomas.TXT_ARC[hiddenIndex][8][id]},
                    {"1", "11", "1", "1", si, String.valueOf(ModeloDeDatos.cod_programacion_aura_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[hiddenIndex][8][id], "5", "00000", "99999"},
                    {"0", "12", "1", "1", si, Idiomas.TXT_ARC[hiddenIndex][9][id]},
                    {"1", "12", "1", "1", si, auraBajoConsumo, Idiomas.TTT_ARC[hiddenIndex][9][id]},
                    {"0", "13", "1", "1", si, Idiomas.TXT_ARC[hiddenIndex][10][id]},
                    {"1", "13", "1", "1", si, auraImpresor, Idiomas.TTT_ARC[hiddenIndex][10][id],  },
                },
                null,
            };
           
            // As in the 4000 layout, only the first button passes the model. aceptarParPorEquipo
            // then stores combo 0 as parameter 51, text field 0 as 91, combo 1 as 95 and combo 2
            // as 100, all under type 150.
            String[][][] acciones = new String[][][]{
                null,
                null,
                null,
                null,
                {
                    {"lormeRixMantenimiento", "aceptarParPorEquipo", modelo},
                    {"lormeRixMantenimiento", "aceptarParPorEquipo", ""},
                    {"lormeRixMantenimiento", "aceptarParPorEquipo", ""},
                    null,
                }
            };
   
            String[] datosGenerica = new String[]{"Parámetros por equipo", "2", "2", "0", "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ParGenerales_"+id+".html"};

            new GuiGenerica(Ventana.frame, id, tipos, contenido, comboData, acciones, datosGenerica, true); 
        } // ----------------------------END POSICION AURA ----------------------
    }


	// ---- members from lormeRixMantenimiento.4.java ----
	
	/**
	 * Acepta los datos de configuración de los parámetros por equipo.
	 * @param gui
	 * @param tipoParametro
	 */
	public static void aceptarParPorEquipo(GuiGenerica gui, int tipoParametro, String modEquipo)
	{
		// Saves the per-device window by deleting the device's rows for the parameter numbers it
		// owns and inserting new ones. codUsuario carries the active device number. The 3300
		// models use parameter type 150 and the 4000 family type 110. Any other model, including
		// the empty string sent by the secondary buttons, writes nothing, yet the method still
		// reloads the parameters and closes the window.
		String query;
		
		// equals is used for 4000LCD but equalsIgnoreCase for the other models, the same mix used
		// in parametrosPorEquipo and aceptarClave.
		if (!modEquipo.equalsIgnoreCase("4000") && !modEquipo.equalsIgnoreCase("4000VB") && !modEquipo.equalsIgnoreCase("4000LED") && !modEquipo.equals("4000LCD"))
		{
			if (modEquipo.equalsIgnoreCase("3300P") || modEquipo.equalsIgnoreCase("3300PPI") || modEquipo.equalsIgnoreCase("3300PPIT") || modEquipo.equalsIgnoreCase("3300ECO"))
			{
				// The codUsuario > 0 condition means that with no active device (0) nothing is
				// deleted.
				query = "DELETE FROM Parametros WHERE codUsuario > 0 AND codUsuario = " + nroEquipoActivo +  
						" AND tpoParametro = " + 150 + " AND (nroParametro = " + 51 +  
						" OR nroParametro = " + 91 +  
						" OR nroParametro = " + 95 + 
						" OR nroParametro = " + 100 + ")";	
				
				cx.eliminarSql(query);
				
				// Combo values are stored as their index in text form, so the third option is
				// saved as '2'; parametrosPorEquipo uses the stored index to pick the label back.
				query = "INSERT INTO Parametros VALUES(" + 150 + ", " + 51 + ", " + nroEquipoActivo +
						", '" + gui.getIndiceCombo(2, 0) + "')";
				cx.insertarSql(query, false);
				
				// Las comillas simples se duplican para que el texto no altere la sentencia SQL
				query = "INSERT INTO Parametros VALUES(" + 150 + ", " + 91 + ", " + nroEquipoActivo +
						", '" + String.valueOf(gui.getTextGuiTextField(2, 0)).replace("'", "''") + "')";
				// Typed text is stored after doubling single quotes, so a value with an apostrophe
				// stays one SQL literal.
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
			// Only the parameters re-inserted below are deleted; 240 has no control here and keeps its row.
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
					" OR nroParametro = " + 241 + ")";	
			

			// All listed rows go first, so the inserts below never meet an existing row for the
			// same device and number.
			cx.eliminarSql(query);
			
			// The slider value is stored as parameter 210, the value parametrosPorEquipo shows
			// from nivel_impresion_Report_xEquipo.
			query = "INSERT INTO Parametros VALUES(" + 110 + ", " + 210 + ", " + nroEquipoActivo +
				", '" + gui.getValorGuiCorredera(2, 0) + "')";
			cx.insertarSql(query, false);
			
			// Las comillas simples se duplican para que el texto no altere la sentencia SQL
			query = "INSERT INTO Parametros VALUES(" + 110 + ", " + 211 + ", " + nroEquipoActivo +
					", '" + String.valueOf(gui.getTextGuiTextField(2, 0)).replace("'", "''") + "')";
			cx.insertarSql(query, false);
	
			// Text field 1 is the timed label time, shown from
			// set_etiqueta_temporizada_tiempo_Report_xEquipo.
			query = "INSERT INTO Parametros VALUES(" + 110 + ", " + 237 + ", " + nroEquipoActivo +
											", '" + String.valueOf(gui.getTextGuiTextField(2, 1)).replace("'", "''") + "')";		
			cx.insertarSql(query, false);

			// Each checkbox is stored as the text "true" or "false", in the checkbox order listed
			// in parametrosPorEquipo.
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
		
		// The parameter caches are reloaded after the writes, and the per-device load follows, so
		// the next opening of the window reads the arrays this save has just refreshed.
		ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
		
		ModeloDeDatos.instanciarParametrosiTegra(cx); // Carga los parámetros por equipo

		// The window closes only after the writes and reloads; an exception in them leaves it
		// open.
		gui.dispose();
	}

	/**
	 * Actualiza el firmware de los equipos La Plura
	 */
	public static void actualizarFirmware(GuiGenerica gui, String nroEquipo)
	{
		// Sends a firmware file to one device as numbered hex packets through JEvleLio. The steps
		// are: refuse while either of the two ModeloDeDatos flags tested below is set, ask for
		// confirmation, find the device row, pick and check the file, build the commands, then
		// start JEvleLio with mostrarResultado as the callback. nroEquipo is the two-digit text
		// sent by the form's button.
		String arcFW, archivo, pre, ext;
		int idxGui = 9, i, idxEquipo=0;
		boolean sigue;
		
		// While either flag is set, only a message is shown and nothing is sent.
		if (ModeloDeDatos.online_plura || ModeloDeDatos.vend_flotantes_Report)
		{
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, 
					   Idiomas.TXT_MANT[idxGui][21][id],	
					   null);		
			return;
		}
		
		// Any answer other than yes ends the method before any file is chosen.
		GuiInterfaces.hacerPregunta(Ventana.frame, id, Idiomas.TXT_MANT[idxGui][20][id]);
		if (GuiInterfaces.obtenerRespuesta() != GuiInterfaces.RESPUESTA_SI)
			return;
		
		String equipo[][] = new String[1][9];
		// One command per packet, so the file may produce at most 8000 packets, that is 8000 × 256
		// = 2,048,000 bytes.
		String comandos[][] = new String[8000][1];
		
		// Obtiene la posición del equipo en la tabla
		i = 0;
		sigue = true;
		
		Equipos.actualizarEquipos(); // Actualiza lo equipos
		
		// Linear search for the row whose number, padded to two digits, equals nroEquipo; the loop
		// stops at the first match.
		while(i<Equipos.cantEquipos && sigue)
			if (UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[i][0], 2,"INT").equalsIgnoreCase(nroEquipo))
			{
				idxEquipo = i;
				sigue = false;
			}
			else
				i++;			

		GuiInterfaces fc = new GuiInterfaces();
			
		// The null filter argument lets the chooser show any file; the name check below does the
		// filtering.
		fc.seleccionarArchivo(Ventana.frame, id, null);
		
		arcFW = fc.obtenerArchivoSeleccionado();		
		
		// Obtiene el nombre del archivo seleccionado (sin el path) 
		archivo = fc.obtenerArchivoSeleccionadoSinPath();
		
		// The name must start with one of the two six-character prefixes in the check and end in
		// ".bin", both case-insensitive. Otherwise an error is shown and nothing is sent.
		pre = archivo.substring(0,6);
		ext = archivo.substring(archivo.length()-4, archivo.length());

		if ((!pre.equalsIgnoreCase("plura_") && !pre.equalsIgnoreCase("repnx_")) || !ext.equalsIgnoreCase(".bin"))
		{
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, 
											   Idiomas.VALIDAR[30][Idiomas.IDIOMA],	
											   null);
			return;
		}
		
		// The upload runs only for a device whose column 10 is "1" and when a file path was
		// chosen; otherwise message VALIDAR[23] is shown.
		if (Equipos.equiposPorNro[idxEquipo][10].equals("1") && arcFW.length() > 0)
		{	
			equipo[0][0] = nroEquipo;
			equipo[0][1] = Equipos.obtenerCodEquipo(Equipos.equiposPorNro[idxEquipo][2]);
			equipo[0][2] = "3";
			// The model and port are read from the selected equipment's row.
			if (Equipos.equiposPorNro[idxEquipo][2].equalsIgnoreCase("4000LCD") && ( Equipos.equiposPorNro[idxEquipo][4].equalsIgnoreCase("VCOM") || Equipos.equiposPorNro[idxEquipo][4].equalsIgnoreCase("USB KRETZ")))
				equipo[0][3] = "VCOM";
			else
				equipo[0][3] = Equipos.equiposPorNro[idxEquipo][4].substring(0, 3);
			
			equipo[0][4] = Equipos.equiposPorNro[idxEquipo][5];
			equipo[0][5] = Equipos.equiposPorNro[idxEquipo][6];
			equipo[0][6] = Equipos.equiposPorNro[idxEquipo][7];
			equipo[0][7] = Equipos.equiposPorNro[idxEquipo][8];
			equipo[0][8] = Equipos.equiposPorNro[idxEquipo][9];
			
			// The padding here affects only the number spliced into the header below; equipo[0][0]
			// already holds the value as it came in.
			if (nroEquipo.length() == 1)
				nroEquipo = "0" + nroEquipo;
			
						
			String modEquipo = Equipos.equiposPorNro[idxEquipo][2];
			
			int cantBytesFW = ComArchivo.obtenerTamañoEnBytes(arcFW);
			
			final int cantBytesPorPaquete = 256; 
			// Packet count is rounded up: a 1000-byte file gives 1000/256 = 3 full packets with
			// 232 bytes left, so 4 packets, sent as "0004".
			int cantidadPaquetes = cantBytesFW/cantBytesPorPaquete;

			if ((cantBytesFW - (cantidadPaquetes*cantBytesPorPaquete)) > 0)
				cantidadPaquetes ++;
			
			String cantPaquetes = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(cantidadPaquetes),4,"INT");			
			
			// The header is the model prefix followed by "9999" and the four-digit packet count.
			// The 4000 family uses "C01" and other models "B01".
			String cadenaAux = "B01" + "9999" + cantPaquetes;
			
			if (modEquipo.equalsIgnoreCase("4000") || modEquipo.equalsIgnoreCase("4000VB") || 
				modEquipo.equalsIgnoreCase("4000LED") || modEquipo.equals("4000LCD"))
			  cadenaAux = "C01" + "9999" + cantPaquetes;
			
			// When the device number is transmitted, characters 1-2 of the header are replaced:
			// "B01…" for device 07 becomes "B07…".
			if (ModeloDeDatos.transmitirNroEquipo)
				cadenaAux = cadenaAux.substring(0, 1) + nroEquipo + cadenaAux.substring(3, cadenaAux.length() );
			
			// The whole file is read into memory at once, using the size measured above.
			byte[] bufferFW = ComArchivo.leerArchivo(arcFW, cantBytesFW);
			
			int nroPaquete = 1;
			String nroPaq = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(nroPaquete), 4, "INT");
			
			// The counter starts at 1, so a packet is closed after its 256th byte, when the
			// counter passes 256.
			int bytesPaquete = 1;
			int idxByteFW = 0;
			String valorHexa;
			String datoParquete = "";
								
			for (int idxByte=0;idxByte<cantBytesFW;idxByte++)
			{
				// Each byte is masked to 0–255 and written as two upper-case hex digits: -1
				// becomes "FF" and 10 becomes "0A". A full packet therefore holds 512 characters.
				valorHexa = Integer.toString(Integer.parseInt(String.valueOf(bufferFW[idxByte] & 0x00FF)), 16);
				if (valorHexa.length() == 1)
					valorHexa = "0" + valorHexa;
				datoParquete = datoParquete + valorHexa.toUpperCase();
				bytesPaquete ++;
				idxByteFW ++;
				
				// A packet is closed when it is full or when the last byte of the file has been
				// read, so the final packet may be short.
				if (bytesPaquete > cantBytesPorPaquete || idxByteFW == cantBytesFW)
				{

					// Data is adapted to 2 × 256 = 512 characters, which gives a short last packet
					// the same length as the others.
					datoParquete = UtlGeneral.adaptarCantidadCaracteres(datoParquete, 2*cantBytesPorPaquete, "STRING");
					// Command layout is header, four-digit packet number, then data. A 600-byte
					// file gives packet 1 (bytes 0–255), packet 2 (256–511) and packet 3 (512–599,
					// adapted to 512 characters).
					comandos[nroPaquete-1][0] = cadenaAux + nroPaq + datoParquete;	
					nroPaquete ++;
										
					
					// Resetea resultados
					datoParquete = "";
					bytesPaquete = 1;
					nroPaq = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(nroPaquete), 4, "INT");
					
					// When bytes remain, the next row is started with the header and number only;
					// the next closed packet overwrites it with its data.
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
		// JEvleLio callback after the firmware commands are sent. It shows the end message, and
		// the parameter is ignored.
		int idxGui=9;
		
		GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, 
										   Idiomas.TXT_MANT[idxGui][22][id],
										   null);		
	}	
	

	// ---- members from lormeRixMantenimiento.5.java ----
    
    

    /**
     * Saves the equipment form shown in gui as the equipment numbered by parametro. Any exception
     * thrown here, including a non-numeric parametro, ends the method with a logged error and a
     * message, so a save can stop partway after some rows are already written.
     */
    public static void guardarConfigurarEquipo(GuiGenerica gui,int entidad,String parametro){
        try{
            // Control indices follow the row order of paramsCombo0 in configurarEquipo; see the
            // index list kept there. The communication values are read from column 1 of rows 0 and
            // 1 of table 0.
            String DESCEQUIPO = gui.getTextGuiTextField(2,0);
            String MODELO = gui.getStringCombo(2,0);
            String COD_SUMA = gui.getTextGuiTextField(2,1);
            String TIPAPL = gui.getStringCombo(2,1);
            String PAR1 = gui.getValorCelda(0,1,2,0);
            String PAR2 = gui.getValorCelda(1, 1, 2,0);
            // The stock choice is saved as the combo index, which configurarEquipo parses back to
            // pick the label.
            String STOCK = String.valueOf(gui.getIndiceCombo(2, 3));
            String PAIS = gui.getTextLabel(2,10);
            String VERSION = gui.getTextLabel(2,3);
            String ACTIVO = String.valueOf(gui.isSelected(2,0));
            String GRUPO = gui.getStringCombo(2,2);
            String ALMACEN = gui.getStringCombo(2,4);
            
            // A null second parameter or country becomes a single space before the checks and the
            // write.
            if(PAR2==null) PAR2=" ";
            if(PAIS==null) PAIS=" ";
            if(ACTIVO.equals("false")){
                ACTIVO ="0";
            }
            else ACTIVO="1";
            // The localized "no version" placeholder is saved as a space, so it is never stored as
            // text.
            if(VERSION.equalsIgnoreCase(Idiomas.TXT_MANT[9][18][id])) VERSION=" ";
            // Turns the combo's display name back into the model code, which the following checks
            // and the device row use.
            MODELO=Equipos.obtenerModeloEquipo(MODELO, id);
            //Validaciones
            if(TIPAPL.equalsIgnoreCase("COM")) {
                // For COM links, an empty baud rate defaults to 115200 on the 4000LCD and to 9600
                // on other models. A typed rate must be 9600, 19200, 38400, 57600 or 115200; a
                // value such as 4800 shows VALIDAR[46] and returns before anything is written.
                if (PAR2.trim().length() == 0) {
                    if(MODELO.equals("4000LCD")){
                        PAR2="115200";
                    }else{ 
                        PAR2="9600";
                    }
                } else {
                    
                    // Every comparison is case-insensitive against fixed digit strings, so the
                    // rate must match one of them exactly, with no spaces.
                    if ((!PAR2.equalsIgnoreCase("9600") && !PAR2.equalsIgnoreCase("19200") && !PAR2.equalsIgnoreCase("38400")
                            && !PAR2.equalsIgnoreCase("57600") && !PAR2.equalsIgnoreCase("115200")) ) {
                        GuiMensajes.abrirMensajeValidacion( Ventana.frame,id,Idiomas.VALIDAR[46][id],null);
                        return;
                    }
                }
            }
            // Checks whether another device, with a different number, already uses this
            // description; quotes are doubled before the text goes into the query. The message is
            // shown here, and the guard below then blocks the save.
            boolean existeNombre = cx.validarExistencia("SELECT * FROM Equipos WHERE dscEquipo = '" + String.valueOf(DESCEQUIPO).replace("'", "''") + "' AND nroEquipo <> " + parametro, false);
            if(existeNombre){
                GuiMensajes.abrirMensajeValidacion(Ventana.frame,id,Idiomas.VALIDAR[16][id],null);
            }
            // Because && binds tighter than ||, the condition reads as (supply-code/model test &&
            // no duplicate name) || model DS.
            if((((COD_SUMA.length()>0) && (!MODELO.equalsIgnoreCase("7000") || !MODELO.equalsIgnoreCase("6000") || !MODELO.equalsIgnoreCase("6000B"))) ||
                MODELO.equalsIgnoreCase("7000") || MODELO.equalsIgnoreCase("6000") || MODELO.equalsIgnoreCase("6000B")) && !existeNombre || MODELO.equalsIgnoreCase("DS")){
                //Se debe obtener CODIGO DE GRUPO post combo seleccionado

                GRUPO = cx.obtenerString("SELECT codGrupo FROM Grupos WHERE nomGrupo = '" + String.valueOf(GRUPO).replace("'", "''") + "'");
                // The selected names are mapped to codes; a name with no match stores code "0".
                if(GRUPO==null || GRUPO.length()==0){
                    GRUPO="0";
                }
                //Se debe obtener CODIGO DE ALMACEN post combo seleccionado
                ALMACEN = cx.obtenerString("SELECT codAlmacen FROM Almacenes WHERE dscAlmacen = '" + String.valueOf(ALMACEN).replace("'", "''") + "'");
                if(ALMACEN==null || ALMACEN.length()==0){
                    ALMACEN="0";
                }

                // One row per entity 0 record: checked sections are added as entity 8 rows
                // (device, section) and unchecked ones removed. These writes happen before the
                // check below, so a save with no section checked still removes every link.
                // parseInt turns "07" into "7" for the key.
                int cantSecc = cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[0][1]);
                int cantSeleccionados = 0;
                for(int fila = 0;fila<cantSecc;fila++){
                    if(gui.getValorCelda(fila, 2,2,1).equals("true")){
                        String[] camposSec = {String.valueOf(Integer.parseInt(parametro)),gui.getValorCelda(fila, 0,2,1)};
                        ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 8, camposSec, true,debug);
                        cantSeleccionados++;
                    }
                    else{
                        String[] clave = {String.valueOf(Integer.parseInt(parametro)),gui.getValorCelda(fila, 0,2,1)};
                        ModeloDeDatos.eliminarRegistro(cx, 8, clave, debug);
                    }
                }//Fin del for de Secciones
                // Without any linked section the device row is not written, and the method returns
                // after the message.
                if(cantSeleccionados==0){
                    GuiMensajes.abrirMensajeValidacion( Ventana.frame,id,Idiomas.VALIDAR[22][id],null);
                    return;
                }
                // Field order matches the SELECT in configurarEquipo: number, description, model,
                // supply code, communication type, parameters 1–5 (stock, country and version
                // among them), active flag, group code and store code.
                String[] campos = {String.valueOf(Integer.parseInt(parametro)),DESCEQUIPO,MODELO,COD_SUMA,TIPAPL,PAR1,PAR2,STOCK,PAIS,VERSION,ACTIVO,GRUPO,ALMACEN};
                ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 7, campos, true,debug);
                // Colours the button of this device in the cached grid; guiEquipos must still
                // exist, because the form is opened from that grid.
                if(gui.isSelected(2, 0)){
                    guiEquipos.cambiarColorBotonBordeBotonera(2, 0, Integer.parseInt(parametro)-1, GuiBotonera.COLOR_ON);
                }
                else{
                    guiEquipos.cambiarColorBotonBordeBotonera(2, 0, Integer.parseInt(parametro)-1, GuiBotonera.COLOR_ADVERTENCIA);
                }
                if(cantSeleccionados==0){
                    GuiMensajes.abrirMensajeValidacion( Ventana.frame,id,Idiomas.VALIDAR[22][id],null);
                }
                // Models 6000 and 6000B get their default direct-key rows inserted for this device
                // on each save, and the 4000 and 3600 families get four seller-key rows (n, n).
                // For model 7000, an active device enables btoOnLine.
                if(MODELO.equalsIgnoreCase("6000")){
                    String query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'A2', 1, 8, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B2', 1, 35, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'A3', 1, 15, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B3', 1, 38, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'A4', 1, 12, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B4', 1, 3, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'A5', 1, 45, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B5', 1, 19, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D1', 1, 21, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E1', 1, 39, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D2', 1, 20, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D3', 1, 29, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E3', 1, 30, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F3', 1, 31, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D4', 1, 26, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E4', 1, 27, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F4', 1, 28, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D5', 1, 23, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E5', 1, 24, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F5', 1, 25, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D6', 1, 22, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E6', 1, 32, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F6', 1, 36, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E2', 1, 4, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F2', 1, 4, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'L2', 1, 17, 1, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'M2', 1, 17, 2, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'L3', 1, 17, 3, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'M3', 1, 17, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'L4', 1, 40, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'M4', 1, 40, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'L5', 1, 17, 1, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'M5', 1, 17, 1, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'L6', 1, 17, 1, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'M6', 1, 17, 1, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F1', 1, 18, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'A6', 1, 2, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B6', 1, 2, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'L1', 1, 11, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'M1', 1, 37, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B1', 1, 46, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'H2', 1, 2, 5, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'I2', 1, 2, 10, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J2', 1, 2, 15, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K2', 1, 2, 20, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'H3', 1, 2, 4, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'I3', 1, 2, 9, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J3', 1, 2, 14, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K3', 1, 2, 19, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'H4', 1, 2, 3, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'I4', 1, 2, 8, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J4', 1, 2, 13, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K4', 1, 2, 18, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'H5', 1, 2, 2, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'I5', 1, 2, 7, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J5', 1, 2, 12, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K5', 1, 2, 17, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'H6', 1, 2, 1, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'I6', 1, 2, 6, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J6', 1, 2, 11, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K6', 1, 2, 16, 0)";
                    cx.insertarSql(query,debug); 
                }else{
                    // A separate fixed key layout used only for model 6000B.
                    if(MODELO.equalsIgnoreCase("6000B")){
                        String query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'A2', 1, 39, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'A3', 1, 18, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'A4', 1, 4, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B1', 1, 20, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B2', 1, 19, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B3', 1, 8, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B4', 1, 2, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'C1', 1, 29, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'C2', 1, 26, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'C3', 1, 23, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'C4', 1, 22, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D1', 1, 30, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D2', 1, 27, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D3', 1, 24, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D4', 1, 32, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E1', 1, 31, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E2', 1, 28, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E3', 1, 25, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E4', 1, 36, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J1', 1, 17, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J2', 1, 11, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J3', 1, 3, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J4', 1, 17, 1, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K1', 1, 55, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K2', 1, 37, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K3', 1, 40, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K4', 1, 17, 1, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F2', 1, 2, 3, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F3', 1, 2, 2, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F4', 1, 2, 1, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'G2', 1, 2, 6, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'G3', 1, 2, 5, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'G4', 1, 2, 4, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'H2', 1, 2, 9, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'H3', 1, 2, 8, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'H4', 1, 2, 7, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'I2', 1, 2, 12, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'I3', 1, 2, 11, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'I4', 1, 2, 10, 0)";
                        cx.insertarSql(query,debug); 
                    }
                    else{
                        if(MODELO.equalsIgnoreCase("7000")){
                            if(ACTIVO.equalsIgnoreCase("1")) btoOnLine.setEnabled(true);
                        }else{
                            // The 4000 and 3600 families use exact, case-sensitive comparisons
                            // here, unlike the other model tests in this method.
                            if(MODELO.equals("4000") || MODELO.equals("4000VB") || MODELO.equals("4000LED") || MODELO.equals("4000LCD") 
                                    || MODELO.equals("3600") || MODELO.equals("3600VB")){
                                String qInsert = "INSERT INTO TeclasVendedores VALUES ("+campos[0]+", 1, 1)";
                                cx.insertarSql(qInsert,false);
                                qInsert = "INSERT INTO TeclasVendedores VALUES ("+campos[0]+", 2, 2)";
                                cx.insertarSql(qInsert,false);
                                qInsert = "INSERT INTO TeclasVendedores VALUES ("+campos[0]+", 3, 3)";
                                cx.insertarSql(qInsert,false);
                                qInsert = "INSERT INTO TeclasVendedores VALUES ("+campos[0]+", 4, 4)";
                                cx.insertarSql(qInsert,false);
                            }
                        }
                    }
                }

                // The form closes and the direct-key, macro, advertising and full-transmission
                // windows are closed before the network test runs again.
                gui.dispose();
                TeclasDirectas.cerrarVentana();
                Macros.cerrarVentana();
                Publicidades.cerrarVentana();
                lormeRixComunicacion.cerrarVentanaTxCompleta();
                // probarRed ignores its parameters, so null is passed. The retest runs only if the
                // wait file exists.
                probarRed(null,"");
            }
            else if(!existeNombre){
                GuiMensajes.abrirMensajeValidacion(Ventana.frame,id,Idiomas.VALIDAR[2][id],null);
            }
        }
        catch(Exception e){
            // The message is localized through id, and the full exception goes to the log before
            // the user sees the text.
            String txtlog[] = { "Error al guardar la configuraci\u00f3n del equipo",
                                "Error saving equipment configuration",
                                "Erro ao salvar a configura\u00e7\u00e3o do equipamento" };
            ModeloDeDatos.log.error(txtlog[id], e);
            GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, txtlog[id], null);
        }
    }

	// ---- members from lormeRixMantenimiento.6.java ----


	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////// ELIMINAR CONFIGURACION EQUIPOS /////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////

	public static void eliminarConfigurarEquipo(GuiGenerica tmpGui, int opc, String nError) {
		// Deletes device nError and every per-device row: the device record (entity 7), section
		// links, advertising links, news, direct and seller keys, totals, nodes and the type-110
		// parameters. It then paints the grid button disabled, reloads the parameters and closes
		// the dependent windows. Any exception ends the remaining steps without a message.
		try {
			String[] tmpCategoria = new String[1];
			tmpCategoria[0] = nError;
			ModeloDeDatos.eliminarRegistro(cx, 7, tmpCategoria, false);
			// nError is the device number text that configurarEquipo attached to this button, and
			// it goes straight into each DELETE.
			String sql = "DELETE FROM SecEquipos WHERE nroEquipo = " + nError;
			cx.eliminarSql(sql);
			sql = "DELETE FROM PublicidadEquipos WHERE nroEquipo = " + nError;
			cx.eliminarSql(sql);
			sql = "DELETE FROM Novedades WHERE nroEquipo = " + nError;
			cx.eliminarSql(sql);
			sql = "DELETE FROM TeclasDirectas WHERE nroEquipo = " + nError;
			cx.eliminarSql(sql);
			sql = "DELETE FROM TeclasVendedores WHERE nroEquipo = " + nError;
			cx.eliminarSql(sql);
			sql = "DELETE FROM TOTALESPLU WHERE nroEquipo = " + nError;
			cx.eliminarSql(sql);
			sql = "DELETE FROM TOTALESVENDEDOR WHERE nroEquipo = " + nError;
			cx.eliminarSql(sql);
			sql = "DELETE FROM Nodos WHERE nroEquipo = " + nError;
			cx.eliminarSql(sql);

			// Borro los parametros
			sql = "DELETE FROM Parametros" +
					" WHERE codUsuario = " + nError +
					" AND tpoParametro = " + 110 +
					" AND (" +
					"nroParametro = " + 210 +
					" OR nroParametro = " + 211 +
					" OR nroParametro = " + 212 +
					" OR nroParametro = " + 213 +
					" OR nroParametro = " + 214 +
					" OR nroParametro = " + 236 +
					" OR nroParametro = " + 237 +
					" OR nroParametro = " + 238 +
					" OR nroParametro = " + 239 +
					" OR nroParametro = " + 240 +
					" OR nroParametro = " + 244 +
					" OR nroParametro = " + 243 +
					" OR nroParametro = " + 242 +
					" OR nroParametro = " + 245 +
					" OR nroParametro = " + 246 +
					")";
			// This deletes the numbers written by aceptarParPorEquipo and aceptarClave for this
			// device, except those left out of the list.
			cx.eliminarSql(sql);

			// The grid button index is the device number minus one, the same mapping
			// verificarEstadosEquipos uses.
			guiEquipos.cambiarColorBotonBordeBotonera(2, 0, Integer.parseInt(nError) - 1, GuiBotonera.COLOR_DISABLED);

			// Instancio parametros
			ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
			// The per-device load must follow the general parameter reload; aceptarParPorEquipo
			// uses the same order.
			ModeloDeDatos.instanciarParametrosiTegra(cx);
			tmpGui.dispose();

			// Cierro las ventanas
			TeclasDirectas.cerrarVentana();
			Macros.cerrarVentana();
			Publicidades.cerrarVentana();
			lormeRixComunicacion.cerrarVentanaTxCompleta();

		} catch (Exception e) { }
	}

	/**
	 * The accept button of the grid only closes it, because each device is saved from its own
	 * form.
	 */
	public static void aceptarInstanciarConfiguracionEquipos(GuiGenerica tmpGui, int opc, String nError) {
		tmpGui.dispose();
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////// ELIMINAR ESTADISTICAS //////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////

	public static void eliminarEstadisticas(String titulo) {
		// Builds the statistics deletion window once, with from and to date fields that default to
		// today, and a delete-all checkbox that disables both fields through
		// seleccionarEliminarTodasLasEstadisticas. Later calls re-show the same window.
		if (guiDelEstad == null) {
			int i = 13;
			// The default date must have the fixed positions fechaSql expects: day, month and year
			// starting at positions 0, 3 and 6.
			String actualDate = Fechas.obtenerFecha();

			// Row 2 holds one type code per control row of tmpParametros (five rows), plus a
			// trailing 0 in the sixth slot.
			int[][] tmpTiposOpciones = new int[4][];
			tmpTiposOpciones[0] = new int[1];
			tmpTiposOpciones[1] = new int[1];
			tmpTiposOpciones[2] = new int[6];
			tmpTiposOpciones[2][0] = 1;
			tmpTiposOpciones[2][1] = 2;
			tmpTiposOpciones[2][2] = 1;
			tmpTiposOpciones[2][3] = 2;
			tmpTiposOpciones[2][4] = 12;
			tmpTiposOpciones[3] = new int[1];

			// The two date text fields are limited to 10 characters, the length fechaSql reads.
			String[][][] tmpParametros = new String[4][][];
			tmpParametros[2] = new String[][]{
					{"0", "0", "1", "1", si, Idiomas.TXT_MANT[i][0][id]},
					{"1", "0", "1", "1", si, actualDate, Idiomas.TTT_MANT[i][0][id], "10"}, // Campo Desde
					{"0", "1", "1", "1", si, Idiomas.TXT_MANT[i][1][id]},
					{"1", "1", "1", "1", si, actualDate, Idiomas.TTT_MANT[i][1][id], "10"}, // Campo Hasta
					{"0", "3", "4", "1", si, Idiomas.TXT_MANT[i][2][id], "false", Idiomas.TTT_MANT[i][2][id]},
			};

			// Only slot 2 of the panel actions has a callback, the delete-all checkbox handler;
			// slots 0 and 1 stay null.
			String[][][] tmpAcciones = new String[5][][];
			tmpAcciones[2] = new String[][]{
					null,
					null,
					{"lormeRixMantenimiento", "seleccionarEliminarTodasLasEstadisticas", ""},
			};

			// All three buttons run aceptarEliminarEstadisticas, which asks for confirmation
			// itself and always closes the window.
			tmpAcciones[4] = new String[][]{
					{"lormeRixMantenimiento", "aceptarEliminarEstadisticas", ""},
					{"lormeRixMantenimiento", "aceptarEliminarEstadisticas", ""},
					{"lormeRixMantenimiento", "aceptarEliminarEstadisticas", ""},
					null,
			};

			// Title, layout options 3 and 2, start option "0", and the help path for the current
			// language.
			String[] tmpOpcionesGui = new String[]{
					titulo,
					String.valueOf(3),
					String.valueOf(2),
					"0",
					"file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_EliminarEstadisticas_" + id + ".html" // Ayuda
			};

			// Cached like the device grid, so the date fields keep what was typed when the window
			// is shown again.
			guiDelEstad = new GuiGenerica(Ventana.frame, false);
			guiDelEstad.crearInterfase(id, tmpTiposOpciones, null, tmpParametros, null, tmpAcciones, tmpOpcionesGui);
		}
		else {
			guiDelEstad.setVisible(true);
		}
	}

	/**
	 * Checking delete-all disables both date fields, because only unchecked boxes set estado to
	 * true. The range then does not apply.
	 */
	public static void seleccionarEliminarTodasLasEstadisticas(GuiGenerica tmpGui, int opc, String nError) {
		boolean estado = !tmpGui.isSelected(2, 0);
		tmpGui.setEstadoGuiTextField(2, 0, estado);
		tmpGui.setEstadoGuiTextField(2, 1, estado);
	}

	/**
	 * Turns a date laid out as dd?mm?yyyy into yyyy-mm-dd for SQL. The characters at positions 2
	 * and 5 are skipped, month and day are zero-padded to two digits, and text that is not numeric
	 * at those positions throws NumberFormatException to the caller.
	 */
	private static String fechaSql(String fecha) {
		int anio = Integer.parseInt(fecha.substring(6, 10));
		int mes = Integer.parseInt(fecha.substring(3, 5));
		int dia = Integer.parseInt(fecha.substring(0, 2));
		return String.format("%04d-%02d-%02d", anio, mes, dia);
	}

	/**
	 * After confirmation, deletes statistics rows from the listed tables, either for the typed
	 * date range or, when delete-all is checked, completely. The window is closed whether or not
	 * the user confirmed.
	 */
	public static void aceptarEliminarEstadisticas(GuiGenerica tmpGui, int opc, String nError) {
		int i = 13;
		// The question text is TXT_MANT[13][2], the same text used as the delete-all checkbox
		// caption.
		GuiInterfaces.hacerPregunta(Ventana.frame, id, Idiomas.TXT_MANT[i][2][id]);

		if (GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_SI) {
			String sql1 = "DELETE FROM TotalesVendedor";
			String sql2 = "DELETE FROM TotalesPLU";
			String sql3 = "DELETE FROM Totales";
			String sql4 = "DELETE FROM Movimientos";
			String sql5 = "DELETE FROM VentasDepto";
			String sql6 = "DELETE FROM VentasPLU";
			String sql7 = "DELETE FROM VentasOperador";
			String sql8 = "DELETE FROM VentasVendedor";
			String sql9 = "DELETE FROM VentasOperadorMP";
			String sql10 = "DELETE FROM VentasVendedorMP";
			String sql11 = "DELETE FROM TotalesPLUParcial";
			String sql12 = "DELETE FROM TotalesPLUTurnos";
			String sql13 = "DELETE FROM Tickets";
			String sql14 = "DELETE FROM ArqueosCaja";
			String sql15 = "DELETE FROM MontosInicialesArqueos";
			String sql16 = "DELETE FROM MovimientosArqueos";
			String sql17 = "DELETE FROM POS_Ventas";
			String sql18 = "DELETE FROM POS_VentasItems";

			// Where
			String where = "";
			// The date filter is built only when delete-all is unchecked; each of the first
			// thirteen tables is expected to have a fecha column.
			if (!tmpGui.isSelected(2, 0)) {
				where =
						" WHERE " +
								"fecha >= '" + fechaSql(tmpGui.getTextGuiTextField(2, 0)) + "' AND " +
								"fecha <= '" + fechaSql(tmpGui.getTextGuiTextField(2, 1)) + "'";
			}

			// Las borro
			cx.eliminarSql(sql1 + where, false);
			// Each statement gets the same suffix; an empty suffix deletes every row of that
			// table.
			cx.eliminarSql(sql2 + where, false);
			cx.eliminarSql(sql3 + where, false);
			cx.eliminarSql(sql4 + where, false);
			cx.eliminarSql(sql5 + where, false);
			cx.eliminarSql(sql6 + where, false);
			cx.eliminarSql(sql7 + where, false);
			cx.eliminarSql(sql8 + where, false);
			cx.eliminarSql(sql9 + where, false);
			cx.eliminarSql(sql10 + where, false);
			cx.eliminarSql(sql11 + where, false);
			cx.eliminarSql(sql12 + where, false);
			cx.eliminarSql(sql13 + where, false);
			// The last five tables are not filtered by the date range, so they are emptied only
			// when everything is deleted.
			if (where.length() == 0) {
				cx.eliminarSql(sql14, false);
				cx.eliminarSql(sql15, false);
				cx.eliminarSql(sql16, false);
				cx.eliminarSql(sql17, false);
				cx.eliminarSql(sql18, false);
			}

			// Log
			ModeloDeDatos.log.info("Se eliminaron las estadísticas desde el " + tmpGui.getTextGuiTextField(2, 0) + " hasta el " + tmpGui.getTextGuiTextField(2, 1));
		}

		tmpGui.dispose();
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////// ELIMINAR TODOS LOS DATOS ///////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////

	public static void eliminarTodosLosDatos(String titulo) {
		// Builds the data wipe window once: six category checkboxes, a select-all checkbox, a
		// button to choose the XML file used for default records, and a final checkbox whose state
		// flag is chk1. Later calls re-show the same window.
		if (guiDelTodo == null) {
			int i = 14;
			// The final checkbox's state flag ends up as no regardless of the registration test
			// above the assignment.
			String chk1 = si;
			if (ModeloDeDatos.sistemaRegistrado == false)
				chk1 = no;
			chk1 = no;

			// Row 2 holds one type code per control row of tmpParametros (twelve rows), plus a
			// trailing 0 in the thirteenth slot.
			int[][] tmpTiposOpciones = new int[4][];
			tmpTiposOpciones[0] = new int[1];
			tmpTiposOpciones[1] = new int[1];
			tmpTiposOpciones[2] = new int[13];
			tmpTiposOpciones[2][0] = 1;
			tmpTiposOpciones[2][1] = 12;
			tmpTiposOpciones[2][2] = 12;
			tmpTiposOpciones[2][3] = 12;
			tmpTiposOpciones[2][4] = 12;
			tmpTiposOpciones[2][5] = 12;
			tmpTiposOpciones[2][6] = 12;
			tmpTiposOpciones[2][7] = 1;
			tmpTiposOpciones[2][8] = 12;
			tmpTiposOpciones[2][9] = 1;
			tmpTiposOpciones[2][10] = 14;
			tmpTiposOpciones[2][11] = 12;
			tmpTiposOpciones[3] = new int[1];

			String[][][] tmpParametros = new String[4][][];
			// Checkbox order matters: checkboxes 0–5 are the categories
			// aceptarEliminarTodosLosDatos tests, 6 is select-all (the row placed after the blank
			// label), and 7 is the last row, which the SIS_R reset tests.
			tmpParametros[2] = new String[][]{
					{"0", "0", "1", "1", si, Idiomas.TXT_MANT[i][0][id], null, "BOLD", null},
					{"0", "1", "2", "1", si, Idiomas.TXT_MANT[i][1][id], "false", Idiomas.TTT_MANT[i][0][id]},
					{"0", "2", "2", "1", si, Idiomas.TXT_MANT[i][2][id], "false", Idiomas.TTT_MANT[i][1][id]},
					{"0", "3", "2", "1", si, Idiomas.TXT_MANT[i][3][id], "false", Idiomas.TTT_MANT[i][2][id]},
					{"0", "4", "2", "1", si, Idiomas.TXT_MANT[i][4][id], "false", Idiomas.TTT_MANT[i][3][id]},
					{"0", "5", "2", "1", si, Idiomas.TXT_MANT[i][7][id], "false", Idiomas.TTT_MANT[i][5][id]},
					{"0", "6", "2", "1", si, Idiomas.TXT_MANT[i][8][id], "false", Idiomas.TTT_MANT[i][6][id]},
					{"0", "7", "1", "1", si, " ", null, "BOLD", null},
					{"0", "8", "2", "1", si, Idiomas.TXT_MANT[i][5][id], "false", Idiomas.TTT_MANT[i][4][id]},
					{"0", "10", "1", "1", si, Idiomas.TXT_MANT[i][11][id]},
					{"1", "10", "1", "1", si, Idiomas.TXT_MANT[i][12][id], "120", "25", "lormeRixMantenimiento", "buscarXML", Idiomas.TXT_MANT[i][12][id]}, // Buscar XML
					{"0", "21", "2", "1", chk1, Idiomas.TXT_MANT[i][10][id], "false", Idiomas.TTT_MANT[i][8][id]},
			};

			// Slot 6 attaches seleccionarEliminarTodos; the other slots stay null.
			String[][][] tmpAcciones = new String[5][][];
			tmpAcciones[2] = new String[][]{
					null,
					null,
					null,
					null,
					null,
					null,
					{"lormeRixMantenimiento", "seleccionarEliminarTodos", ""},
					null,
			};

			// Only the first button has an action; the other two stay null.
			tmpAcciones[4] = new String[][]{
					{"lormeRixMantenimiento", "aceptarEliminarTodosLosDatos", ""},
					null,
					null,
			};

			// Title, layout option 2, then "0" and "0", and the help path for the current
			// language.
			String[] tmpOpcionesGui = new String[]{
					titulo,
					String.valueOf(2),
					"0",
					"0",
					"file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_EliminarTodo_" + id + ".html" // Ayuda
			};

			guiDelTodo = new GuiGenerica(Ventana.frame, false);
			guiDelTodo.crearInterfase(id, tmpTiposOpciones, null, tmpParametros, null, tmpAcciones, tmpOpcionesGui);
		}
		else {
			guiDelTodo.setVisible(true);
		}
	}

	/**
	 * XML file the wipe reloads default records from. buscarXML can change it, and it keeps the
	 * last choice for the rest of the session because it is a static field.
	 */
	public static String archivoXMLdefault = UtlGeneral.PATH_SISTEMA + "/Datos/info.xml";

	/**
	 * An empty selection, such as a cancelled chooser, puts back the default path under the system
	 * folder, so the wipe always has a file to read.
	 */
	public static void buscarXML(GuiGenerica tmpGui, String nError) {
		GuiInterfaces guiInter = new GuiInterfaces();
		guiInter.seleccionarArchivo(Ventana.frame, id, null);
		String nombreArchivo = guiInter.obtenerArchivoSeleccionado();

		// The selected path is used as it is; the file is not checked here.
		if (nombreArchivo.length() > 0)
			archivoXMLdefault = nombreArchivo;
		else
			archivoXMLdefault = UtlGeneral.PATH_SISTEMA + "/Datos/info.xml";
	}

	/**
	 * Copies the select-all checkbox (6) onto category checkboxes 0–5; checkbox 7 is left alone.
	 */
	public static void seleccionarEliminarTodos(GuiGenerica tmpGui, int opc, String nError) {
		boolean estado = tmpGui.isSelected(2, 6);
		tmpGui.selectCheck(2, 0, estado);
		tmpGui.selectCheck(2, 1, estado);
		tmpGui.selectCheck(2, 2, estado);
		tmpGui.selectCheck(2, 3, estado);
		tmpGui.selectCheck(2, 4, estado);
		tmpGui.selectCheck(2, 5, estado);
	}


	// ---- members from lormeRixMantenimiento.7.java ----
/*
 * Maintenance handlers: delete the system's data (restoring default records from XML)
 * and the generic cancel action.
 */
    
    
    public static void aceptarEliminarTodosLosDatos (GuiGenerica ventana, int entidad, String accion)
    {
        // After confirmation, processes each checked category. Most categories delete tables and
        // reload default records from archivoXMLdefault through ComLeerXML, which takes the XML
        // tag name and the column names of the target entity. News rows are always deleted once
        // the user confirms. Any exception is logged, and the window is closed in every case.
        try
        {
            int j;
            String[] campos;
            int idxGui = 14;
            ComLeerXML  lectorXML;
            String      query;
            // Any answer other than yes skips all deletes and only closes the window.
            GuiInterfaces.hacerPregunta (Ventana.frame, id, Idiomas.TXT_MANT[idxGui][6][id]);
            if (GuiInterfaces.obtenerRespuesta () == GuiInterfaces.RESPUESTA_SI)
            {
                //----------------------------------------- Plu ---------------------------------------------
                if (ventana.isSelected (2, 0))
                {
                    //----------------------------------------- Cargo los XML parciales -------------------------
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[0][2])];
                    // The field count is in column 2 of ModeloEntidades and the column names are
                    // in column 0 of ModeloDatos. An entity with 3 fields gives an array of its 3
                    // column names, in model order.
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[0][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[0][j][0];
                    // The tag name chooses which XML elements are loaded; true is passed as the
                    // first flag and false as the last, so no debug output is requested for this
                    // category.
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "seccion", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 0, true, false);
                    
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[9][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[9][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[9][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "plu", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 9, true, false);
                    
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[56][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[56][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[56][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "almacen", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 56, true, false);
                    
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[58][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[58][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[58][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "motivo", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 58, true, false);
                    
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[57][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[57][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[57][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "comprobante", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 57, true, false);
                    
                    //----------------------------------------- Borro la informacion deseada --------------------
                    query = "DELETE FROM Familias";
                    // The deletes in this category run after its XML reloads, so these tables end
                    // up empty.
                    cx.eliminarSql (query);
                    query = "DELETE FROM SecEquipos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM TextosLibres";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Recetas3600";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Tablas";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Filas";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Precios_Rangos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM RelacionesCodebar";
                    cx.eliminarSql (query);
                    query = "DELETE FROM TotalesVendedor";
                    cx.eliminarSql (query);
                    query = "DELETE FROM TotalesPLU";
                    cx.eliminarSql (query);
                    query = "DELETE FROM TotalesPLUParcial";
                    cx.eliminarSql (query);
                    query = "DELETE FROM TotalesPLUTurnos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Totales";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Movimientos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM VentasPLU";
                    cx.eliminarSql (query);
                    query = "DELETE FROM VentasDepto";
                    cx.eliminarSql (query);
                    query = "DELETE FROM VentasOperador";
                    cx.eliminarSql (query);
                    query = "DELETE FROM VentasVendedor";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Tickets";
                    cx.eliminarSql (query);
                    query = "DELETE FROM TeclasDirectas";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Macros";
                    cx.eliminarSql (query);
                    query = "DELETE FROM TeclasVendedores";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Stock_Cabecera";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Stock_Detalle";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Stock_PLU_Almacenes";
                    cx.eliminarSql (query);
                    query = "DELETE FROM ArqueosCaja";
                    cx.eliminarSql (query);
                    query = "DELETE FROM MontosInicialesArqueos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM MovimientosArqueos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM POS_Ventas";
                    cx.eliminarSql (query);
                    query = "DELETE FROM POS_VentasItems";
                    cx.eliminarSql (query);
                }
                
                //----------------------------------------- Publicidades ---------------------------------------------
                if (ventana.isSelected (2, 1))
                {
                    // Deletes advertising, its links, schedules, the type-1 images and every
                    // sound, then inserts a single default schedule.
                    query = "DELETE FROM Publicidades";
                    cx.eliminarSql (query);
                    query = "DELETE FROM PublicidadEquipos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Horarios";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Imagenes WHERE tpoImagen = 1";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Sonidos";
                    cx.eliminarSql (query);
                    // The default schedule's name comes from TXT_MANT[11][5] in the current
                    // language, with a range of 00:01 to 24:00.
                    query = "INSERT INTO Horarios VALUES (1, 1, '"+Idiomas.TXT_MANT[11][5][id]+"', '00:01', '24:00')";
                    cx.insertarSql (query, false);
                }
                
                //----------------------------------------- Clientes, vendedores, operadores, etc ---------------------------------------------
                if (ventana.isSelected (2, 2))
                {
                    //----------------------------------------- Cargo los XML parciales -------------------------
                    query = "DELETE FROM Clientes";
                    // Deletes clients, offers, sellers and suppliers, and reloads operators,
                    // sellers and the company record from the XML.
                    cx.eliminarSql (query);
                    query = "DELETE FROM Ofertas";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Vendedores";
                    cx.eliminarSql (query);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[33][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[33][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[33][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "operador", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 33, true, false);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[4][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[4][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[4][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "vendedor", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 4, true, false);
                    query = "DELETE FROM Proveedores";
                    cx.eliminarSql (query);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[11][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[11][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[11][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "empresa", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 11, true, false);
                }
                
                //----------------------------------------- Parametros, usuarios y equipos --------------------------
                if (ventana.isSelected (2, 3))
                {
                    // Deletes timers, import and export definitions, nodes, users, devices, groups
                    // and bar settings, then reloads parameters, entities, data model rows,
                    // settings and groups from the XML.
                    query = "DELETE FROM Temporizador";
                    cx.eliminarSql (query);
                    query = "DELETE FROM ImportacionASCII";
                    cx.eliminarSql (query);
                    query = "DELETE FROM CamposASCII";
                    cx.eliminarSql (query);
                    query = "DELETE FROM ImportacionesBD";
                    cx.eliminarSql (query);
                    query = "DELETE FROM CamposBD";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Nodos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Usuarios";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Equipos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM Grupos";
                    cx.eliminarSql (query);
                    query = "DELETE FROM ConfBarra";
                    cx.eliminarSql (query);
                    query = "DELETE FROM ExportacionASCII";
                    cx.eliminarSql (query);
                    query = "DELETE FROM CamposExportacion";
                    cx.eliminarSql (query);
                    query = "DELETE FROM ExportacionBD";
                    cx.eliminarSql (query);
                    query = "DELETE FROM CamposExportacionBD";
                    cx.eliminarSql (query);
                    // These loads pass the class debug flag, unlike the earlier categories, which
                    // pass false.
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[2][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[2][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[2][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "parametro", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 2, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[37][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[37][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[37][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "entidad", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 37, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[38][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[38][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[38][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "moddato", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 38, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[52][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[52][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[52][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "conf", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 52, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[53][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[53][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[53][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "grupo", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 53, true, debug);
                    
                    
                    // The in-memory parameters and data model are rebuilt from the rows just
                    // restored, so later screens do not use the deleted values.
                    ModeloDeDatos.instanciarParametrosiTegra (cx);
                    ModeloDeDatos.instanciarModeloDatos (cx);
                }
                
                //----------------------------------------- Textos, objetos, etiquetas, etc ---------------------------
                if (ventana.isSelected (2, 4))
                {
                    //----------------------------------------- Cargo los XML parciales -------------------------
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[26][2])];
                    // Reloads labels, objects and fixed texts from the XML, then deletes the
                    // type-2 images.
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[26][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[26][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "etiqueta", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 26, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[27][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[27][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[27][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "objeto", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 27, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[23][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[23][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[23][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "textoFijos", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 23, true, debug);
                    // tpoImagen 2 is the image type ABM entities 0, 1 and 11 register through
                    // obtenerOgenerarCodigoImagen.
                    query = "DELETE FROM Imagenes WHERE tpoImagen = 2";
                    cx.eliminarSql (query);
                }
                
                //----------------------------------------- Impuestos, ivas, monedas, medios de pago, etc ---------------------------
                if (ventana.isSelected (2, 5))
                {
                    //----------------------------------------- Cargo los XML parciales -------------------------
                    query = "DELETE FROM Ivas";
                    // Deletes the tax tables, then reloads payment methods, currencies, VAT rates
                    // and internal taxes.
                    cx.eliminarSql (query);
                    query = "DELETE FROM ImpuestosInternos";
                    cx.eliminarSql (query);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[39][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[39][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[39][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "medioPago", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 39, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[22][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[22][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[22][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "moneda", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 22, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[40][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[40][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[40][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "iva", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 40, true, debug);
                    campos = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[41][2])];
                    for (j=0; j<Integer.parseInt(ModeloDeDatos.ModeloEntidades[41][2]); j++)
                        campos[j] = ModeloDeDatos.ModeloDatos[41][j][0];
                    lectorXML = new ComLeerXML (archivoXMLdefault, Idiomas.IDIOMA, "impInterno", campos);
                    lectorXML.agregarRegistros (Ventana.frame, cx, 41, true, debug);
                }
                
                //----------------------------------------- Reinicio los datos de SIS_R ---------------------------------------------
                if (ventana.isSelected (2, 7))
                {
                    // The SIS_R reset runs through insertarSql even though the statement is an
                    // UPDATE.
                    query = "UPDATE SIS_R SET id_p = '', clave = '', cant_tx = 0";
                    cx.insertarSql (query, false);
                }
                
                //----------------------------------------- Novedades ---------------------------------------------
                query = "DELETE FROM Novedades";
                // News is cleared on every confirmed wipe, whatever categories were checked.
                cx.eliminarSql (query);
                ModeloDeDatos.log.info ("Se eliminaron datos del sistema");
            }
        }
        catch (Exception ex)
        {
            // Only two log texts are given, indexed by the language column.
            String[] txtlog = { "Error al eliminar todos los datos", "Error deleting data" };
            ModeloDeDatos.log.error (txtlog[id], ex);
        } 
        // Runs after the try block, so the window closes whether the wipe finished, failed or was
        // declined.
        ventana.dispose();
    }    

    /**
     * Generic cancel: it empties the window's fields but leaves the window open.
     */
    public static void cancelarGenerico (GuiGenerica ventana, int entidad, String accion)
    {
        ventana.vaciarInterface ();
    }
    

	// ---- members from lormeRixMantenimiento.8.java ----
    // Indica la imagen seleccionada en el ABM de Publicidades y Empresas.
    
    // Indica la imagen seleccionada anterior en el ABM de Publicidades.


    /**
     * Muestra los datos del registro indicado en la ventana de ABM.
     */
    public static void mostrarDatosABM(GuiGenerica gui, int entidad, String parametro) {
        // Shows the record whose key is typed in panel 2, choosing the query and control mapping
        // by entity number. When no row matches, the form is emptied. Entities without a case fall
        // back to ModeloDeDatos.obtenerRegistro and llenarInterface. A non-numeric key throws from
        // codigoNumerico and is logged by the outer catch, leaving the form as it was. The
        // navigation handlers and verTodosABM call this method after filling the key fields.
        int pan = 2;

        try {
            String sql;

            // Entity 15 reads the Publicidades table.
            if (entidad == 15) {
                
                // All four paths are cleared before the lookup, so a failed lookup leaves no image
                // or sound from the previous record.
                imagenSeleccionadaAnterior = "";
                imagenSeleccionada = "";
                sonidoSeleccionadoAnterior = "";
                sonidoSeleccionado = "";
                gui.cambiarImagen(pan, 4, imagenSeleccionada);
                
                // An empty key field is treated as 0, which normally matches no row and empties
                // the form.
                String nroPub = gui.getTextGuiTextField(pan, 0);
                if (nroPub.length() == 0) {
                    nroPub = "0";
                }

                // codigoNumerico normalizes the key, so " 007 " is queried as 7.
                sql = "SELECT codPublicidad, dscPublicidad, tpoEfecto, codImagen, codSonido FROM Publicidades WHERE codPublicidad = " + codigoNumerico(nroPub);                
                Object[] datoPub = cx.obtenerFilaQuery(sql, false);

                if (datoPub != null && datoPub[0] != null) {
                    
                    // The columns come back in SELECT order: code, description, effect, image
                    // code, sound code.
                    gui.setTextGuiTextArea(pan, 0, (String) datoPub[1]);

                    // The stored effect number is used as an index into COMBO_TIPO_EFECTO.
                    gui.selectStringCombo(pan, 0, Publicidades.COMBO_TIPO_EFECTO[Integer.parseInt((String) datoPub[2])][id]);
                    
                    // Current and previous paths start equal; modificarABM uses the previous ones
                    // to remove the files this record held before the change.
                    imagenSeleccionadaAnterior = imagenSeleccionada = Imagenes.obtenerPathImagen(Integer.parseInt((String) datoPub[3]));
                    sonidoSeleccionadoAnterior = sonidoSeleccionado = obtenerPathSonido(Integer.parseInt((String) datoPub[4]));
                    gui.cambiarImagen(pan, 4, imagenSeleccionada);    

                }
                else {
                    // A missing row empties the form, including the key just typed.
                    gui.vaciarInterface();
                }
            }
            
            else if (entidad == 0) {

                // Entity 0 reads Secciones; its image path is kept on Departamentos.
                Departamentos.imagenSeleccionada = "";

                String codDepto = gui.getTextGuiTextField(pan, 0);
                if (codDepto.length() == 0) {
                    codDepto = "0";
                }

                // SELECT * makes the column positions below depend on the table order: code,
                // description, two amounts, VAT code, a second code, two flags, and the image code
                // at 8.
                sql = "SELECT * FROM Secciones WHERE codSeccion = " + codigoNumerico(codDepto);
                Object[] datoDepto = cx.obtenerFilaQuery(sql, false);

                if (datoDepto != null && datoDepto[0] != null) {
                    // i walks the columns in order, so each step below reads the next column.
                    int i = 1;

                    // The description is adapted to the field length given in ModeloDatos[0][1][2]
                    // and trimmed.
                    gui.setTextGuiTextField(pan, 1, UtlGeneral.adaptarCantidadCaracteres((String) datoDepto[i++], Integer.parseInt(ModeloDeDatos.ModeloDatos[0][1][2]), "STRING").trim());

                    try {
                        // Amounts are formatted with the currency's decimal count; a null column
                        // shows "0".
                        gui.setTextGuiTextField(pan, 2, UtlGeneral.adaptarDecimales((String) datoDepto[i++], ModeloDeDatos.cantDecimalesMoneda));
                    } catch (NullPointerException n) {
                        gui.setTextGuiTextField(pan, 2, "0");
                    }

                    try {
                        gui.setTextGuiTextField(pan, 3, UtlGeneral.adaptarDecimales((String) datoDepto[i++], ModeloDeDatos.cantDecimalesMoneda));
                    } catch (NullPointerException n) {
                        gui.setTextGuiTextField(pan, 3, "0");
                    }
                    // This local connection hides the class-level cx for the rest of this block
                    // and is used only to count the VAT rows.
                    ComConexion cx = Esperanto.getConexion();

                    int cant = cx.obtenerCantRegistros("IVAs");

                    // VAT code 9 selects the entry after all VAT rows, index cant + 1, and other
                    // codes select their own number as the index. With 3 VAT rows, code 9 selects
                    // index 4. guardarABM stores "No Gravado" as 9 and "Exento" as 0.
                    if (Integer.valueOf((String) datoDepto[i]).intValue() == 9) {
                        gui.selectIndiceCombo(pan, 0, cant + 1);
                        i++;
                    }
                    else {                        
                        gui.selectIndiceCombo(pan, 0, Integer.valueOf((String) datoDepto[i++]).intValue());
                    }

                    // The second combo index is the stored value minus one, so a stored 1 selects
                    // the first entry.
                    gui.selectIndiceCombo(pan, 1, Integer.valueOf((String) datoDepto[i++]).intValue() - 1);

                    // Flag columns are converted with obtenerBooleanString before setting the
                    // checkboxes.
                    gui.selectCheck(pan, 0, UtlGeneral.obtenerBooleanString((String) datoDepto[i++]));

                    gui.selectCheck(pan, 1, UtlGeneral.obtenerBooleanString((String) datoDepto[i++]));

                    // Mostrar imagen
                    int codImagen = 0;
                    // A missing or non-numeric image code leaves 0, which is then passed to
                    // obtenerPathImagen.
                    try {
                       codImagen = Integer.parseInt((String) datoDepto[8]); 
                    }
                    catch (Exception ex) { }                    

                    // The path goes into the shared Departamentos field, which guardarABM and
                    // modificarABM turn back into an image code.
                    Departamentos.imagenSeleccionada = Imagenes.obtenerPathImagen(codImagen);
                    gui.cambiarImagen(pan, 6, Departamentos.imagenSeleccionada);
                } else {
                    gui.vaciarInterface();
                }
            } else if (entidad == 1) {

                Familias.imagenSeleccionada = "";

                String codSeccion = gui.getTextGuiTextField(pan, 0);
                String codFamilia = gui.getTextGuiTextField(pan, 1);
                if (codSeccion.length() == 0) {
                    codSeccion = "0";
                }
                if (codFamilia.length() == 0) {
                    codFamilia = "0";
                }

                // Families are keyed by section and family code, both taken from the first two
                // text fields and normalized.
                sql = "SELECT dscFamilia, codImagen FROM Familias WHERE codSeccion = " + codigoNumerico(codSeccion) + " AND codFamilia = " + codigoNumerico(codFamilia);
                Object[] datoFamilia = cx.obtenerFilaQuery(sql, false);

                if (datoFamilia != null && datoFamilia[0] != null) {
                    gui.setTextGuiTextField(pan, 2, (String) datoFamilia[0]);

                    int codImagen = 0;
                    try {
                        codImagen = Integer.parseInt((String) datoFamilia[1]); 
                    }
                    catch (Exception ex) { }                    

                    Familias.imagenSeleccionada = Imagenes.obtenerPathImagen(codImagen);
                    gui.cambiarImagen(pan, 3, Familias.imagenSeleccionada);
                } else {
                    gui.vaciarInterface();
                }
            } else if (entidad == 20) {

                Imagen.imagenSeleccionada = "";

                String codImagen = gui.getTextGuiTextField(pan, 0);
                if (codImagen.length() == 0) {
                    codImagen = "0";
                }

                // Column 2 of the image row is the path; it fills text field 2, the preview and
                // the text area.
                sql = "SELECT * FROM IMAGENES WHERE codImagen = " + codigoNumerico(codImagen);
                Object[] datosImagen = cx.obtenerFilaQuery(sql, false);

                if (datosImagen != null && datosImagen[0] != null) {
                    gui.setTextGuiTextField(pan, 2, (String) datosImagen[2]);

                    // Imagen.imagenSeleccionada keeps the path for the image ABM.
                    Imagen.imagenSeleccionada = (String) datosImagen[2];

                    gui.cambiarImagen(pan, 4, Imagen.imagenSeleccionada);

                    gui.setTextGuiTextArea(pan, 0, Imagen.imagenSeleccionada);

                } else {
                    gui.vaciarInterface();
                }
            } else if (entidad == 53) {
                String codGrupo = gui.getTextGuiTextField(pan, 0);
                if (codGrupo.length() == 0) {
                    codGrupo = "0";
                }

                // Group records show only the name column, at position 1.
                sql = "SELECT * FROM Grupos WHERE codGrupo = " + codigoNumerico(codGrupo);
                Object[] datoGrupo = cx.obtenerFilaQuery(sql, false);

                if (datoGrupo != null && datoGrupo[0] != null) {
                    int i = 1;

                    gui.setTextGuiTextField(pan, 1, (String) datoGrupo[i++]);

                } else {
                    gui.vaciarInterface();
                }
            } else if (entidad == 39) {
                String codMedio = gui.getTextGuiTextField(pan, 0);
                if (codMedio.length() == 0) {
                    codMedio = "0";
                }

                // The currency description comes through the LEFT JOIN and is null when the
                // currency code has no match.
                sql = "SELECT codMedioPago, dscMedioPago, tpoMedioPago, dscMoneda, montoMaximo, vuelto, abreCajon, pagoParcial, pagoExacto, solicitaID FROM MediosPagos MP LEFT JOIN Monedas M ON MP.codMoneda = M.codMoneda WHERE codMedioPago = "
                        + codigoNumerico(codMedio);
                Object[] datoMedio = cx.obtenerFilaQuery(sql, false);

                if (datoMedio != null && datoMedio[0] != null) {
                    gui.setTextGuiTextField(pan, 1, (String) datoMedio[1]);
                    // The type letters E, C, T, X, D and O select entries 0 to 5 of COMBO_TIPO,
                    // the letters guardarABM and modificarABM write from those entries. An unknown
                    // letter leaves the combo as it was.
                    if (((String) datoMedio[2]).equals("E")) {
                        gui.selectStringCombo(pan, 0, MediosPagos.COMBO_TIPO[0][id]);                        
                    }
                    else if (((String) datoMedio[2]).equals("C")) {
                        gui.selectStringCombo(pan, 0, MediosPagos.COMBO_TIPO[1][id]);                        
                    }
                    else if (((String) datoMedio[2]).equals("T")) {
                        gui.selectStringCombo(pan, 0, MediosPagos.COMBO_TIPO[2][id]);
                    }
                    else if (((String) datoMedio[2]).equals("X")) {
                        gui.selectStringCombo(pan, 0, MediosPagos.COMBO_TIPO[3][id]);
                    }
                    else if (((String) datoMedio[2]).equals("D")) {
                        gui.selectStringCombo(pan, 0, MediosPagos.COMBO_TIPO[4][id]);
                    }
                    else if (((String) datoMedio[2]).equals("O")) {
                        gui.selectStringCombo(pan, 0, MediosPagos.COMBO_TIPO[5][id]);
                    }
                    
                    // The currency combo is selected by its description, not by code.
                    gui.selectStringCombo(pan, 1, (String) datoMedio[3]);
                    gui.setTextGuiTextField(pan, 2, (String) datoMedio[4]);

                    // Seleccionar si vuelto
                    gui.selectCheck(pan, 0, UtlGeneral.obtenerBooleanString((String) datoMedio[5]));

                    // Seleccionar si abre cajon
                    gui.selectCheck(pan, 1, UtlGeneral.obtenerBooleanString((String) datoMedio[6]));

                    // Seleccionar si acepta pago parcial
                    gui.selectCheck(pan, 2, UtlGeneral.obtenerBooleanString((String) datoMedio[7]));

                    // Seleccionar si acepta pago exacto
                    gui.selectCheck(pan, 3, UtlGeneral.obtenerBooleanString((String) datoMedio[8]));
                    
                    // Seleccionar si solicita identificacion
                    gui.selectCheck(pan, 4, UtlGeneral.obtenerBooleanString((String) datoMedio[9]));

                } else {
                    gui.vaciarInterface();
                }
            } else if (entidad == 41) {
                String codImp = gui.getTextGuiTextField(pan, 0);
                if (codImp.length() == 0) {
                    codImp = "0";
                }

                // The first column is the code, the second "$" or "%", and the next two fill text
                // fields 1 and 2.
                sql = "SELECT * FROM ImpuestosInternos WHERE codImpInterno = " + codigoNumerico(codImp);
                Object[] datoImp = cx.obtenerFilaQuery(sql, false);

                if (datoImp != null && datoImp[0] != null) {

                    // "$" selects entry 0 and "%" entry 1, the inverse of the mapping in
                    // guardarABM.
                    if (((String) datoImp[1]).equals("$")) {
                        gui.selectStringCombo(pan, 0, ImpuestosInternos.COMBO_TIPO[0][id]);
                    }
                    else if (((String) datoImp[1]).equals("%")) {
                        gui.selectStringCombo(pan, 0, ImpuestosInternos.COMBO_TIPO[1][id]);
                    }
                                        
                    gui.setTextGuiTextField(pan, 1, (String) datoImp[2]);
                    gui.setTextGuiTextField(pan, 2, (String) datoImp[3]);

                } else {
                    gui.vaciarInterface();
                }
            } else if (entidad == 29) {
                String codOferta = gui.getTextGuiTextField(pan, 0);

                if (codOferta.length() == 0) {
                    codOferta = "0";
                }

                // Offers use the first text area for the description and the combo for the day.
                sql = "SELECT * FROM Ofertas WHERE codOferta = " + codigoNumerico(codOferta);

                Object[] datoOferta = cx.obtenerFilaQuery(sql, false);

                if (datoOferta != null && datoOferta[0] != null) {
                    try {
                        gui.setTextGuiTextArea(pan, 0, (String) datoOferta[1]);
                        
                        // Day codes H, T, DO, LU, MA, MI, JU, VI and SA map to indices 0 to 8,
                        // matching the switch in guardarABM. An unknown code stays at 0.
                        int idxCombo = 0;
                        if (((String) datoOferta[2]).equals("H")) {
                            idxCombo = 0;
                        }
                        else if (((String) datoOferta[2]).equals("T")) {
                            idxCombo = 1;
                        }
                        else if (((String) datoOferta[2]).equals("DO")) {
                            idxCombo = 2;
                        }
                        else if (((String) datoOferta[2]).equals("LU")) {
                            idxCombo = 3;
                        }
                        else if (((String) datoOferta[2]).equals("MA")) {
                            idxCombo = 4;
                        }
                        else if (((String) datoOferta[2]).equals("MI")) {
                            idxCombo = 5;
                        }
                        else if (((String) datoOferta[2]).equals("JU")) {
                            idxCombo = 6;
                        }
                        else if (((String) datoOferta[2]).equals("VI")) {
                            idxCombo = 7;
                        }
                        else if (((String) datoOferta[2]).equals("SA")) {
                            idxCombo = 8;
                        }
                        
                    // Column 4 fills text field 1; column 3, the save date, is not shown.
                    gui.selectIndiceCombo(pan, 0, idxCombo);
                        gui.setTextGuiTextField(pan, 1, (String) datoOferta[4]);
                    }  catch (Exception e) {
                        String[] txtlog = {"Error al mostrar datos de ofertas del dia", "Error in offer"};
                        if (ModeloDeDatos.consola) {
                            ModeloDeDatos.log.error(txtlog, e);
                        }
                    }

                } else {
                    gui.vaciarInterface();
                }
            } else if (entidad == 19) {

                String codTemp = gui.getTextGuiTextField(pan, 0);
                if (codTemp.length() == 0) {
                    codTemp = "0";
                }

                // The timer fields come in SELECT order: code, description, day index, time,
                // action index, option index, text, units, and the group name from the LEFT JOIN.
                sql = "SELECT codTemp, dscTemp, idxDia, hora, idxAccion, idxOpcion, texto, unidades, nomGrupo FROM Temporizador T LEFT JOIN Grupos G ON T.codGrupo = G.codGrupo WHERE codTemp = " + codigoNumerico(codTemp);
                Object[] datoTemp = cx.obtenerFilaQuery(sql, false);

                if (datoTemp != null && datoTemp[0] != null) {

                    try {

                        gui.setTextGuiTextField(pan, 1, (String) datoTemp[1]);

                        // Stored indices select the combos directly, and the units column fills
                        // text field 2 before the time fills field 3.
                        gui.selectIndiceCombo(pan, 0, Integer.parseInt((String) datoTemp[2]));
                        gui.setTextGuiTextField(pan, 2, (String) datoTemp[7]);

                        gui.setTextGuiTextField(pan, 3, (String) datoTemp[3]);

                        gui.selectIndiceCombo(pan, 1, Integer.parseInt((String) datoTemp[4]));
                        gui.selectIndiceCombo(pan, 2, Integer.parseInt((String) datoTemp[5]));

                        gui.setTextGuiTextArea(pan, 0, (String) datoTemp[6]);
                        
                        // A missing or empty group name selects the first group entry instead of
                        // searching for an empty name.
                        if (datoTemp[8] != null && ((String) datoTemp[8]).length() > 0) {
                            gui.selectStringCombo(pan, 3, (String) datoTemp[8]);
                        }
                        else {
                            gui.selectIndiceCombo(pan, 3, 0);
                        }


                    } catch (Exception e) {
                        
                        String[] txtlog = {"Error al mostrar datos de un temporizador", "Error in scheduler"};
                        ModeloDeDatos.log.error(txtlog, e);
                    }

                } else {
                    gui.vaciarInterface();
                }
                codTemp = null;
            } else if (entidad == 11) {

                String nroEmpresa = gui.getTextGuiTextField(pan, 0);
                if (nroEmpresa.length() == 0) {
                    nroEmpresa = "0";
                }

                // Company records show name, address and the image held in imagenSeleccionada.
                sql = "SELECT codEmpresa, dscEmpresa, dirEmpresa, codImagen FROM Empresas WHERE codEmpresa = " + codigoNumerico(nroEmpresa);
                Object[] datoEmpresa = cx.obtenerFilaQuery(sql, false);

                if (datoEmpresa != null && datoEmpresa[0] != null) {
                    
                    gui.setTextGuiTextField(pan, 1, (String) datoEmpresa[1]);
                    gui.setTextGuiTextField(pan, 2, (String) datoEmpresa[2]);
                    
                    // A null or non-numeric image code throws here, and the outer catch logs it.
                    imagenSeleccionada = Imagenes.obtenerPathImagen(Integer.parseInt((String) datoEmpresa[3]));                    
                    gui.cambiarImagen(pan, 4, imagenSeleccionada);
                } else {
                    gui.vaciarInterface();
                }
            } else if (entidad == 44) {

                // Entities 44 and 33 address their controls by name instead of position.
                String codMacro = gui.getTextGuiTextField(pan, "txtCodigo");
                if (codMacro.length() == 0) {
                    codMacro = "0";
                }

                sql = "SELECT * FROM Macros WHERE codMacro = " + codigoNumerico(codMacro);
                Object[] datoMacro = cx.obtenerFilaQuery(sql, false);

                if (datoMacro != null && datoMacro[0] != null) {

                    int indexEquipo = 0;

                    // A stored model "6000B" selects combo index 1 and any other value index 0,
                    // the reverse of guardarABM, which writes "6000" or "6000B" from the index.
                    if (((String) datoMacro[4]).equals("6000B")) {
                        indexEquipo = 1; // 6000B
                    }

                    gui.selectIndiceCombo(pan, "cbxEquipo", indexEquipo);

                    // Modificar botonera
                    if (indexEquipo == 0) {
                        // Each combo index shows its own key panel and hides the other.
                        gui.setVisibleBotonera(pan, "botoneraNuma", true);
                        gui.setVisibleBotonera(pan, "botoneraLEGA", false);
                    }
                    else if (indexEquipo == 1) {
                        gui.setVisibleBotonera(pan, "botoneraNuma", false);
                        gui.setVisibleBotonera(pan, "botoneraLEGA", true);
                    }

                    gui.setTextGuiTextField(pan, "txtDescripcion", (String) datoMacro[1]);
                    gui.setTextGuiTextField(pan, "txtCantidad", (String) datoMacro[2]);

                    gui.setTextGuiTextArea(pan, "txtCombinacion", (String) datoMacro[3]);

                } else {
                    gui.vaciarInterface();
                }
            }
            else if (entidad == 33) {

                String codOperador = gui.getTextGuiTextField(pan, "txtCodigo");
                if (codOperador.length() == 0) {
                    codOperador = "0";
                }

                // Operators are read by nroOperador with SELECT *: key, password, name, level,
                // cash drawer flag, permissions flag, permission string.
                sql = "SELECT * FROM Operadores WHERE nroOperador = " + codigoNumerico(codOperador);
                Object[] datoOp = cx.obtenerFilaQuery(sql, false);

                if (datoOp != null && datoOp[0] != null) {
                    gui.setTextGuiTextField(pan, "txtClave", (String) datoOp[1]);
                    gui.setTextGuiTextField(pan, "txtNombre", (String) datoOp[2]);
                    
                    try {
                        // A level that does not parse or does not exist in the combo is reported
                        // on the error stream, and the remaining fields are still filled.
                        gui.selectIndiceCombo(pan, "cboNivel", Integer.parseInt((String) datoOp[3]));
                    }
                    catch (Exception ex) {                        
                        System.err.println("Error al seleccionar fila " + datoOp[3] + " del combo de nivel de usuario!");
                    }
                    
                    // Seleccionar abre cajon
                    gui.selectCheck(pan, "chkAbreCajon", UtlGeneral.obtenerBooleanString((String) datoOp[4]));

                    // Seleccionar permisos
                    gui.selectCheck(pan, "chkPermisos", UtlGeneral.obtenerBooleanString((String) datoOp[5]));

                    // The permissions table and its select-all checkbox are editable only when the
                    // permissions flag is set.
                    if (gui.isSelected(pan, "chkPermisos")) {
                        gui.setEstadoTabla(pan, "tablaPermisos", true);
                        gui.setEstadoGuiCheckBox(pan, "chkSeleccionarTodos", true);
                    }
                    else {
                        gui.setEstadoTabla(pan, "tablaPermisos", false);
                        gui.setEstadoGuiCheckBox(pan, "chkSeleccionarTodos", false);
                    }
                    
                    // Mostrar permisos en tabla
                    String permisos = (String) datoOp[6];                    
                    // Characters 0–9 of the permission string are the fixed "NNNNNNNNNN" prefix
                    // guardarABM writes. Permission i is character 10 + i, and "S" grants it:
                    // "NNNNNNNNNNSNS" grants permissions 0 and 2. A string too short for every
                    // permission throws, and rows already set stay.
                    try {                        
                        if (permisos.length() > 10) {

                            // Strings of 10 characters or fewer are skipped, so the table keeps
                            // its previous check values.
                            int idxPermiso = 10;
                            for (int i = 0; i < Operadores.TABLA_PERMISOS.length; i++) {

                                boolean tienePermiso = false;
                                // Only an "S", in either case, marks the permission; any other
                                // character leaves it unchecked.
                                if (permisos.substring(idxPermiso, idxPermiso + 1).equalsIgnoreCase("S")) {
                                    tienePermiso = true;
                                }
                                gui.setValorCelda(pan, "tablaPermisos", i, 0, Operadores.TABLA_PERMISOS[i][id]);
                                gui.setValorCelda(pan, "tablaPermisos", i, 1, tienePermiso);
                                idxPermiso++;
                            }                            
                        }
                    }
                    catch (Exception ex) {
                        
                        String[] txtlog = {"Error al mostrar datos de un operador", "Error in operator"};
                        ModeloDeDatos.log.error(txtlog[id], ex);
                    }
                    
                    
                } else {
                    gui.vaciarInterface();
                }
            }
            else if (entidad == 13) {

                String codUsuario = gui.getTextGuiTextField(pan, 0);
                if (codUsuario.length() == 0) {
                    codUsuario = "0";
                }

                // Only the name and the level are shown; the password column is read but not put
                // into any field.
                sql = "SELECT codUsuario, nomUsuario, clave, nivel FROM Usuarios WHERE codUsuario = " + codigoNumerico(codUsuario);
                Object[] datoUsuario = cx.obtenerFilaQuery(sql, false);

                if (datoUsuario != null && datoUsuario[0] != null) {
                    try {
                        gui.setTextGuiTextField(pan, 1, (String) datoUsuario[1]);
                        gui.selectIndiceCombo(pan, 0, Integer.parseInt((String) datoUsuario[3]));
                    }
                    catch (Exception e) {
                        
                       String[] txtlog = {"Error al mostrar datos de un usuario", "Error in user"};
                       ModeloDeDatos.log.error(txtlog[id], e);                        
                    }
                } else {
                    gui.vaciarInterface();
                }
            }
            else {

                // The generic case reads as many key fields as ModeloEntidades column 3 states, in
                // text field order.
                Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][2]);
                int cantClaves = Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3]);

                // Keys go in as typed, without codigoNumerico, and obtenerRegistro receives them
                // that way.
                String[] clave = new String[cantClaves];
                for (int i = 0; i < cantClaves; i++) {
                    clave[i] = gui.getTextGuiTextField(pan, i);
                }

                // A null result empties the form; otherwise llenarInterface fills it with the
                // record's fields.
                String[] resultado = ModeloDeDatos.obtenerRegistro(cx, entidad, clave);

                if (resultado != null) {
                    gui.llenarInterface(resultado);
                }
                else {
                    gui.vaciarInterface();
                }
            }
        }
        catch (Exception e) {
            
            String[] txtlog = {"Error al mostrar datos en un ABM", "Error in CMD"};
            ModeloDeDatos.log.error(txtlog[id], e);
        }
    }

    /**
     * Devuelve el codigo ingresado como literal numerico para la consulta.
     */
    private static String codigoNumerico(String valor) {
        // Trims the text and parses it as a long, so only a plain integer goes into a query: " 007
        // " gives "7" and "-3" stays "-3". Text such as "1.5" or "" throws NumberFormatException,
        // which is why callers first replace an empty field with "0".
        return String.valueOf(Long.parseLong(valor.trim()));
    }

	// ---- members from lormeRixMantenimiento.9.java ----
	
	
	public static void agregarABM(GuiGenerica gui, int entidad, String parametro) {
		// Prepares the form for a new record. When the record limit is reached, it presses the
		// window's BOT_GUI[6] button instead. Otherwise it clears the entity's image or defaults,
		// and when the key field is INT it proposes the last number plus one.
		try {
			boolean permiteAgregar = true;
			// validarLimiteRegistros returns true when the limit is exceeded, which disables
			// adding.
			boolean limiteExcedido = ModeloDeDatos.validarLimiteRegistros(cx, entidad, true, id, Ventana.frame);
			if (limiteExcedido)
				permiteAgregar = false;
			if (permiteAgregar) {
				int pan = 2;
				int cantClaves = Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3]);
				// For the listed entities the proposed number goes into the last key field. An
				// entity with two keys, such as entity 1, whose form holds section and family
				// codes, gets its second key proposed while the first stays as typed.
				int idxCajaDeTexto = cantClaves - 1;
				switch (entidad) {
				case 0: Departamentos.imagenSeleccionada = "";
							gui.cambiarImagen(2, 6, Departamentos.imagenSeleccionada);
							break;
				case 1: Familias.imagenSeleccionada = "";
							gui.cambiarImagen(2, 3, Familias.imagenSeleccionada);
							break;
				// Entity 9 starts with checkboxes 1 and 2 off and 3 on.
				case 9: gui.selectCheck(2, 1, false);
							gui.selectCheck(2, 2, false);
							gui.selectCheck(2, 3, true);
							break;
				case 11: imagenSeleccionada = "";
							gui.cambiarImagen(2, 4, imagenSeleccionada);
							break;
				case 15: imagenSeleccionada = "";
							sonidoSeleccionado = "";
							gui.cambiarImagen(2, 4, imagenSeleccionada);
							break;
				case 20: Imagen.imagenSeleccionada = "";
							gui.cambiarImagen(2, 3, Imagen.imagenSeleccionada);
							break;
				// Entity 33 lists every permission name with nothing granted and locks the table
				// and its select-all box until the permissions flag is checked.
				case 33: for (int i = 0; i < Operadores.TABLA_PERMISOS.length; i++)
							gui.setValorCelda(2, "tablaPermisos", i, 0, Operadores.TABLA_PERMISOS[i][id]);
						gui.setEstadoTabla(2, "tablaPermisos", false);
						gui.setEstadoGuiCheckBox(2, "chkSeleccionarTodos", false);
						break;
				// Entities without a case propose their number in text field 0.
				default: idxCajaDeTexto = 0;
							break;
				}
				// Propone el siguiente número libre cuando el campo clave es numérico
				if (ModeloDeDatos.ModeloDatos[entidad][idxCajaDeTexto][1].equals("INT")) {
					// Only an INT key gets a proposal: if obtenerUltimoNro returns 41, the field
					// shows 42. Other key types keep what the user typed.
					String tabla = ModeloDeDatos.ModeloEntidades[entidad][1];
					String campo = ModeloDeDatos.ModeloDatos[entidad][idxCajaDeTexto][0];
					int numero = cx.obtenerUltimoNro(campo, tabla, false);
					gui.setTextGuiTextField(pan, idxCajaDeTexto, String.valueOf(numero + 1));
				}
			} 
			else
				gui.presionarBoton(GuiGenerica.BOT_GUI[6][id]);
		} 
		catch (Exception e) {
			ModeloDeDatos.log.error("Error al presionar el bot\u00f3n agregar", e);
		}
	}
	
	/**
	 * Updates the record shown in panel 2. Key fields fill clave and the other fields fill campo
	 * at their column position, so campo entries below cantClaves stay null. The record is checked
	 * for completeness, written with modificarRegistro, and recorded as news with operation 10
	 * when required; entity-specific reloads follow. The form is emptied at the end whether or not
	 * the update was applied.
	 */
	public static void modificarABM(GuiGenerica gui, int entidad, String parametro) {
		int pan = 2;
		int cantClaves = Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3]);
		int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][2]);
		// clave has one entry per key and campo one per column, so campo[i] lines up with column i
		// of the entity.
		String[] clave = new String[cantClaves];
		String[] campo = new String[cantCampos];
		boolean agregaRegistro = true, agregaUsuario = true;
		try {
			// The advertising row's image and sound codes are set to 0 first, so borrarSonido no
			// longer finds this row referencing the old sound and can remove it. The current
			// selections are then registered again and their codes stored. An unchanged sound is
			// thus removed and re-inserted under a new code.
			if (entidad == 15) {
				clave[0] = gui.getTextGuiTextField(2, 0);
				campo[1] = gui.getTextGuiTextArea(2, 0);
				campo[2] = String.valueOf(gui.getIndiceCombo(2, 0));
				String codPublicidad = clave[0] == null ? "" : clave[0].trim();
				if (codPublicidad.matches("-?\\d+")) {
					// The reset runs only for a key that is an optional minus sign followed by
					// digits, since the key goes into the statement as written.
					String update = "UPDATE Publicidades SET codImagen = 0, codSonido = 0 WHERE codPublicidad = " + codPublicidad;
					cx.modificar(update);
				}
				// The old image and sound are removed before the current ones are looked up or
				// created.
				Imagenes.borrarImagen(imagenSeleccionadaAnterior);
				// parseInt("01") is 1, the image type used for advertising; the other entities
				// pass 2. The wipe deletes type-1 images with advertising and type-2 images with
				// the texts category.
				int codImg = Imagenes.obtenerOgenerarCodigoImagen(Integer.parseInt("01"), imagenSeleccionada);
				campo[3] = String.valueOf(codImg);
				borrarSonido(sonidoSeleccionadoAnterior);
				int codSon = obtenerOgenerarCodigoSonido(sonidoSeleccionado);
				campo[4] = String.valueOf(codSon);
				imagenSeleccionada = "";
				sonidoSeleccionado = "";
				gui.cambiarImagen(2, 4, imagenSeleccionada);
			} 
			else {
				if (entidad == 0) {
					int idxTxt = 0, idxCbx = 0;
					// Field order matches the columns shown by mostrarDatosABM: code, description,
					// two amounts, the VAT combo, the second combo and two flags, with the image
					// code in column 8.
					clave[0] = gui.getTextGuiTextField(2, idxTxt++);
					campo[1] = gui.getTextGuiTextField(2, idxTxt++);
					campo[2] = gui.getTextGuiTextField(2, idxTxt++);
					campo[3] = gui.getTextGuiTextField(2, idxTxt++);
					campo[4] = gui.getStringCombo(2, idxCbx++);
					campo[5] = gui.getStringCombo(2, idxCbx++);
					campo[6] = String.valueOf(gui.isSelected(2, 0));
					campo[7] = String.valueOf(gui.isSelected(2, 1));
					// The selected image path becomes an image code, and the shared path is
					// cleared so the next record starts without one.
					int codImg = Imagenes.obtenerOgenerarCodigoImagen(Integer.parseInt("02"), Departamentos.imagenSeleccionada);
					campo[8] = String.valueOf(codImg);
					Departamentos.imagenSeleccionada = "";
					gui.cambiarImagen(2, 6, Departamentos.imagenSeleccionada);
					if (campo[2].length() == 0)
						campo[2] = "0";
					if (campo[3].length() == 0)
						campo[3] = "0";
					// The VAT combo shows "code - description", so "5 - x" saves "5". "Exento"
					// saves 0 and "No Gravado" saves 9, the values mostrarDatosABM maps back.
					if (campo[4].indexOf(" - ") > -1)
						campo[4] = campo[4].split(" - ")[0];
					else
						if (campo[4].equalsIgnoreCase("Exento"))
							campo[4] = "0";
						else
							if (campo[4].equalsIgnoreCase("No Gravado"))
								campo[4] = "9";
					// The second combo also keeps only the code before " - ".
					campo[5] = campo[5].split(" - ")[0];
				}
				else
					if (entidad == 1) {
						// Families have a two-part key (section, family); only the description and
						// image code are updated.
						clave[0] = gui.getTextGuiTextField(2, 0);
				    	clave[1] = gui.getTextGuiTextField(2, 1);
						campo[2] = gui.getTextGuiTextField(2, 2);
						int codImg = Imagenes.obtenerOgenerarCodigoImagen(Integer.parseInt("02"), Familias.imagenSeleccionada);
						campo[3] = String.valueOf(codImg);
						Familias.imagenSeleccionada = "";
						gui.cambiarImagen(2, 3, Familias.imagenSeleccionada);
					}
					else
						if (entidad == 20) {
							clave[0] = gui.getTextGuiTextField(2, 0);
							campo[1] = gui.getTextGuiTextField(2, 1);
							campo[2] = gui.getTextGuiTextField(2, 2);
						}
						else
							if (entidad == 39) {
								clave[0] = gui.getTextGuiTextField(2, 0);
								campo[1] = gui.getTextGuiTextField(2, 1);
								// Combo entries 0 to 5 of COMBO_TIPO map back to the letters E, C,
								// T, X, D and O; a text matching none leaves campo[2] null.
								if (gui.getStringCombo(2, 0).equals(MediosPagos.COMBO_TIPO[0][id]))
									campo[2] = "E";
								else
									if (gui.getStringCombo(2, 0).equals(MediosPagos.COMBO_TIPO[1][id]))
										campo[2] = "C";
									else
										if (gui.getStringCombo(2, 0).equals(MediosPagos.COMBO_TIPO[2][id]))
											campo[2] = "T";
									else
										if (gui.getStringCombo(2, 0).equals(MediosPagos.COMBO_TIPO[3][id]))
											campo[2] = "X";
									else
										if (gui.getStringCombo(2, 0).equals(MediosPagos.COMBO_TIPO[4][id]))
											campo[2] = "D";
									else
										if (gui.getStringCombo(2, 0).equals(MediosPagos.COMBO_TIPO[5][id]))
											campo[2] = "O";
								// The currency is found by description, with quotes doubled.
								Object[] moneda = cx.obtenerFilaQuery("SELECT codMoneda, factor, cantDecimales FROM Monedas WHERE dscMoneda = '" +
										gui.getStringCombo(2, 1).replace("'", "''") + "'", false);
								// When no currency matches, code, factor and decimals all become
								// "0". This needs obtenerFilaQuery to return an array whose first
								// element is null, not a null array.
								if (moneda[0] == null) {
									moneda[0] = "0";
									moneda[1] = "0";
									moneda[2] = "0";
								}
								campo[3] = (String) moneda[0];
								campo[4] = (String) moneda[1];
								campo[5] = (String) moneda[2];
								campo[6] = gui.getTextGuiTextField(2, 2);
								if (campo[6].length() == 0)
									campo[6] = "0";
								campo[7] = String.valueOf(gui.isSelected(2, 0));
								campo[8] = String.valueOf(gui.isSelected(2, 1));
								campo[9] = String.valueOf(gui.isSelected(2, 2));
								campo[10] = String.valueOf(gui.isSelected(2, 3));
								campo[11] = String.valueOf(gui.isSelected(2, 4));
							}
							else
								if (entidad == 41) {
									clave[0] = gui.getTextGuiTextField(2, 0);
									// "$" and "%" are the only stored types; any other combo text
									// leaves campo[1] null.
									if (gui.getStringCombo(2, 0).equals(ImpuestosInternos.COMBO_TIPO[0][id]))
										campo[1] = "$";
									else
										if (gui.getStringCombo(2, 0).equals(ImpuestosInternos.COMBO_TIPO[1][id]))
											campo[1] = "%";
									campo[2] = gui.getTextGuiTextField(2, 1);
									campo[3] = gui.getTextGuiTextField(2, 2);
									if (campo[2].length() == 0)
										campo[2] = "0";
								}
								else
									if (entidad == 29) {
										clave[0] = gui.getTextGuiTextField(2, 0);
										campo[1] = gui.getTextGuiTextArea(2, 0);
										campo[2] = "";
										// Each modification stamps the offer with today's date in
										// yyyy-MM-dd format.
										campo[3] = UtlGeneral.obtenerFecha("yyyy-MM-dd");
										// Combo indices 0 to 8 give day codes H, T, DO, LU, MA,
										// MI, JU, VI and SA, and other indices give "".
										// mostrarDatosABM uses the same order.
										switch (gui.getIndiceCombo(2, 0)) {
										case 0: campo[2] = "H";
													break;
										case 1: campo[2] = "T";
													break;
										case 2: campo[2] = "DO";
													break;
										case 3: campo[2] = "LU";
													break;
										case 4: campo[2] = "MA";
													break;
										case 5: campo[2] = "MI";
													break;
										case 6: campo[2] = "JU";
													break;
										case 7: campo[2] = "VI";
													break;
										case 8: campo[2] = "SA";
													break;
										default:
													break;
										}
										// An empty second field saves "0".
										if (gui.getTextGuiTextField(2, 1).length() > 0)
											campo[4] = gui.getTextGuiTextField(2, 1);
										else
											campo[4] = "0";
									}
									else 
										if (entidad == 13) {
											clave[0] = gui.getTextGuiTextField(2, 0);
											campo[1] = gui.getTextGuiTextField(2, 1);
											campo[2] = gui.getTextGuiPasswordField(2, 0);
											campo[3] = String.valueOf(gui.getIndiceCombo(2, 0));
											// A password that differs from its confirmation blocks
											// the change later with message VALIDAR[8], even when
											// every field is filled.
											if (!gui.getTextGuiPasswordField(2, 0).equals(gui.getTextGuiPasswordField(2, 1)))
												agregaUsuario = false;
										}
										else
											if (entidad == 19) {
												clave[0] = gui.getTextGuiTextField(2, 0);
												campo[1] = gui.getTextGuiTextField(2, 1);
												campo[2] = String.valueOf(gui.getIndiceCombo(2, 0));
												// validarHora normalizes the typed time before it is
												// stored.
												campo[3] = UtlGeneral.validarHora(gui.getTextGuiTextField(2, 3));
												campo[4] = String.valueOf(gui.getIndiceCombo(2, 1));
												campo[5] = String.valueOf(gui.getIndiceCombo(2, 2));
												campo[6] = gui.getTextGuiTextArea(2, 0);
												campo[7] = gui.getTextGuiTextField(2, 2);
												if (campo[7].length() == 0)
													campo[7] = "0";
												// The group name becomes its code, and an empty
												// result becomes "0".
												campo[8] = cx.obtenerString("SELECT codGrupo FROM Grupos WHERE nomGrupo = '" +
														gui.getStringCombo(2, 3).replace("'", "''") + "'");
												if (campo[8].length() == 0)
													campo[8] = "0";
											}
											else
												if (entidad == 11)
												{
													
													clave[0] = gui.getTextGuiTextField(2, 0);
													campo[1] = gui.getTextGuiTextField(2, 1);
													campo[2] = gui.getTextGuiTextField(2, 2);
													int codImg = Imagenes.obtenerOgenerarCodigoImagen(
															Integer.parseInt("02"), imagenSeleccionada);
													campo[3] = String.valueOf(codImg);
													// Company records always store "1" in the last two
													// columns.
													campo[4] = "1";
													campo[5] = "1";
													imagenSeleccionada = "";
													gui.cambiarImagen(2, 4, imagenSeleccionada);
												}
												else
													if (entidad == 44)
													{
														clave[0] = gui.getTextGuiTextField(2, "txtCodigo");
														campo[1] = gui.getTextGuiTextField(2, "txtDescripcion");
														campo[2] = gui.getTextGuiTextField(2, "txtCantidad");
														campo[3] = gui.getTextGuiTextArea(2, "txtCombinacion");
													}
													else
														if (entidad == 33) {
															clave[0] = gui.getTextGuiTextField(2, "txtCodigo");
															campo[1] = gui.getTextGuiTextField(2, "txtClave");
															campo[2] = gui.getTextGuiTextField(2, "txtNombre");
															campo[3] = String.valueOf(gui.getIndiceCombo(2, "cboNivel"));
															campo[4] = String.valueOf(gui.isSelected(2, "chkAbreCajon"));
															campo[5] = String.valueOf(gui.isSelected(2, "chkPermisos"));
															// The permission string is the fixed ten-N prefix
															// followed by one S or N per table row, the layout
															// mostrarDatosABM reads from position 10.
															String permisos = "NNNNNNNNNN", temp;
									                    	for (int i = 0; i < Operadores.TABLA_PERMISOS.length; i++) {
									                    		temp = "N";
									                    		if (gui.getValorCelda(2, "tablaPermisos", i, 1).equalsIgnoreCase("true"))
									                    			temp = "S";
									                    		permisos += temp;
									                    	}
									                    	campo[6] = permisos;
														}	
				                        		else {
				                        			// Entities without a case read keys and values from
				                        			// text fields at their column index, so the form's
				                        			// text fields must follow the column order.
				                        			for (int i = 0; i < cantClaves; i++)
				                        				clave[i] = gui.getTextGuiTextField(pan, i);
				                        			for (int i = cantClaves; i < cantCampos; i++)
				                        				campo[i] = gui.getTextGuiTextField(pan, i);
				                        		}
			}
			// Any empty non-key field marks the record incomplete. A null field throws and the
			// empty catch stops the loop there, leaving the flag as it stood.
			try {
				for (int i = cantClaves; i < cantCampos; i++)
					if (campo[i].length() == 0)
						agregaRegistro = false;
			} catch (NullPointerException e){ }
			// Some entities accept a record with empty fields. Entity 15 needs key, text and
			// effect. Entity 19 needs key, description, time, and text when the action index is 0;
			// action 0 with empty text is refused. Entity 44 needs all four fields, 33 key and
			// name, 0 key and description, and 20 key and path.
			if (agregaRegistro == false && entidad == 15 &&
					clave[0].length() != 0 && campo[1].length() != 0 && campo[2].length() != 0) {
				agregaRegistro = true;	
			} else if (agregaRegistro == false && entidad == 19 && 
					clave[0].length() != 0 && campo[1].length() != 0 && 
						campo[3].length() != 0 && (Integer.parseInt(campo[4]) == 0 && campo[6].length() > 0 || Integer.parseInt(campo[4]) != 0)) {
				agregaRegistro = true;
			} else if (agregaRegistro == false && entidad == 44 &&
					clave[0].length() != 0 && campo[1].length() != 0 && campo[2].length() != 0 && campo[3].length() != 0)		
				agregaRegistro = true;
			else if (agregaRegistro == false && entidad == 33 && clave[0].length() != 0 && campo[2].length() != 0)		
				agregaRegistro = true;
			else if (agregaRegistro == false && entidad == 0 && clave[0].length() != 0 && campo[1].length() != 0)		
				agregaRegistro = true;
			else if (agregaRegistro == false && entidad == 20 && clave[0].length() != 0 && campo[2].length() != 0)		
				agregaRegistro = true;			
			// A password mismatch turns a complete record into a refused one, with its own
			// message.
			if (agregaRegistro && ! agregaUsuario) {
								GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, 
										Idiomas.VALIDAR[8][id], null);
								agregaRegistro = false;
			} else if (agregaRegistro && entidad == 1) {
						String[] claveParaValidar = new String[cantClaves];
						claveParaValidar[0] = clave[0];
						claveParaValidar[1] = null;
						// The result of this check replaces the completeness flag, so it decides
						// alone whether the update runs.
						agregaRegistro = ModeloDeDatos.validarExistencia(cx, entidad, 0, 
										claveParaValidar, false);
						if (!agregaRegistro) {
							GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, 
									Idiomas.VALIDAR[9][id], null);
						}
			} else if (!agregaRegistro)
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, 
								Idiomas.VALIDAR[2][id], null);
			// Only a record that passed every check is written.
			if (agregaRegistro) {
				ModeloDeDatos.modificarRegistro(cx, entidad, clave, campo, debug);
				// The news key is read again from the form fields, not from clave.
				boolean novedad = ModeloDeDatos.verificarNovedad(entidad);
				if (novedad) {
					String codigo[] = new String[cantClaves];
					for (int i = 0; i < cantClaves; i++)
						codigo[i] = gui.getTextGuiTextField(pan, i);
					ModeloDeDatos.generarNovedad(cx, 10, entidad, codigo, "", false);
				}
				// After a timer changes, all timers are reloaded so the new schedule is used.
				if (entidad == 19) {
					try {
						// Recarga los temporizadores por reflexión tras modificar uno
						Class[] args = new Class[1];
						args[0] = (new String[0]).getClass();
						// The method is looked up by name at run time, so renaming lormeRixArchivo
						// or ejecutarTemporizador breaks this only when it runs. The failure is
						// logged only when the console is on.
						Method metodo = Class.forName("lormeRixArchivo").getDeclaredMethod("ejecutarTemporizador", args);
						UtlTemporizador.obtenerTemporizadores(
								Ventana.frame, cx, Idiomas.IDIOMA, (new String[0]).getClass(), metodo); 
					}catch (Exception e) {
						if(ModeloDeDatos.consola)
							ModeloDeDatos.log.error("Error al ejecutar un temporizador",e);
					}
				} else if(entidad == 22){
					// For currency 1, its fourth column is copied into parameter (140, 9, 0) and
					// the parameters are reloaded; every currency change then recomputes the
					// decimal counts.
					if(clave[0].equalsIgnoreCase("1")){
						ModeloDeDatos.cargarParametro(cx, 140, 9, 0, campo[3]);
						ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, 
								true);
						ModeloDeDatos.instanciarParametrosiTegra(cx);
					}
					// Runs for any key of entity 22, not only key 1.
					ModeloDeDatos.definirCantidadDecimales(cx);
				} else if(entidad == 0){
					// Windows whose combos list the changed entity are closed.
					PLUs.cerrarVentana();
					Familias.cerrarVentana();
				} else if(entidad == 1){
					PLUs.cerrarVentana();
				} else if(entidad == 40) {
					Departamentos.cerrarVentana();
					PLUs.cerrarVentana();
				} else if(entidad == 41) {
					Departamentos.cerrarVentana();
					PLUs.cerrarVentana();
				}
			}
			// The form is emptied after every attempt, so a refused record has to be typed again.
			gui.vaciarInterface();
		} catch (Exception e) {
			ModeloDeDatos.log.error("Error al modificar datos de un ABM", e);
		}
	}

	// ---- members from lormeRixMantenimiento.10.java ----

	// Imagen a borrar o modificar (nombre de la misma o vacio si NO tiene)
	
	
	// **********************************
	// ** MANTENIMIENTO DE ENTIDADES **
	// **********************************
	
	/**
	* Elimina los datos registrados de la base de datos para la entidad seleccionada
	* @param gui GUI del ABM a limpiar
	* @param entidad Entidad sobre la que se va a limpiar sus datos
	* @param parametro No se utiliza
	*/
	public static void eliminarABM(GuiGenerica gui, int entidad, String parametro) {
		// Deletes the record in panel 2 unless a rule protects it. Empty key fields become "0".
		// The switch decides whether the record is protected or referenced elsewhere; when it is
		// not, the row is deleted, news with operation 0 is recorded, and linked rows, images and
		// windows are cleaned up.
		boolean existe = false;
		String[] clave;
		int pan = 2;
		int cantClaves = Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3]);
		clave = new String[cantClaves];
		// Keys are taken from the first cantClaves text fields, in order.
		for (int v = 0; v < cantClaves; v++) {
			clave[v] = gui.getTextGuiTextField(pan, v);
			if (clave[v].length() == 0){
				clave[v] = "0";
			}
		}
		// Analizo si existe en otro lado algun uso
		switch(entidad) {
			// Section 1 is never deleted. Other sections are kept while entity 1 or entity 9 rows
			// refer to them, as reported by validarExistencia.
			case 0:
				if(clave[0].equals("1")) {	// Inicial
					existe = true;
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[26][id],null);
				} else {
					// The third argument names the entity searched for references: 1 here and 9 on
					// the next line.
					existe = ModeloDeDatos.validarExistencia(cx, entidad, 1, clave,true);
					boolean existePLU = ModeloDeDatos.validarExistencia(cx, entidad, 9, clave, true);
					if(!existe && existePLU) {
						existe = true;
					}
				}
				break;
			// Entities 1, 5 and 20 are kept while entity 9 rows refer to them.
			case 1:
			case 5:
			case 20:
				existe = ModeloDeDatos.validarExistencia(cx, entidad, 9, clave, true);
				imagenSeleccionada = "";
				if(entidad == 20) {
					gui.cambiarImagen(2, 4, imagenSeleccionada);
				}
				break;
			// Records 1 to 4 of entity 4 are protected with their own message.
			case 4:
				if(clave[0].equals("1") || clave[0].equals("2") || clave[0].equals("3") || clave[0].equals("4")){
					existe = true;
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[47][id],null);
				}
				break;
			case 11:
				if(clave[0].equals("1")){
					existe = true;
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[11][id],null);
				}
				break;
			case 22:
				if(clave[0].equals("1")){
					existe = true;
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[10][id],null);
				}
				break;
			// The last remaining user cannot be deleted.
			case 13:
				int cantRegistros = cx.obtenerCantRegistros("Usuarios");
				if(cantRegistros == 1) {
					existe = true;
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[12][id], null);
				}
				break;
			// The advertising row is deleted here already, before the common delete, which runs
			// afterwards for the same key.
			case 15:
				// Elimino la publicidad
				String codPublicidad = gui.getTextGuiTextField(2, 0);
				if(codPublicidad.length() == 0) {
					codPublicidad = "0";
				}
				// An empty key deletes code 0.
				cx.eliminarSql("DELETE FROM Publicidades WHERE codPublicidad = " + codigoNumerico(codPublicidad));
				break;
			case 23:
				// A fixed text is kept while any object, row or table uses it. The first kind
				// found is listed to the user through consultaSimple. A non-numeric key throws
				// from here to the caller, since this method has no catch.
				String codTexto = codigoNumerico(clave[0]);
				String queryObj = "SELECT * FROM Objetos WHERE (codVariable = 0 OR codVariable = 1) AND codDato = " + codTexto;
				// Objects count only when codVariable is 0 or 1 and codDato equals this text code.
				boolean existeObj = cx.validarExistencia(queryObj, false);
				String queryFila = "SELECT * FROM Filas WHERE codTxtColumna1 = " + codTexto;
				boolean existeFila = cx.validarExistencia(queryFila, false);
				String queryTbl = "SELECT * FROM Tablas WHERE codTxtTitulo = " + codTexto + " OR " +
						"codTxtSubTitulo = " + codTexto + " OR " +
						"codTxtPie = " + codTexto + " OR " +
						"codTxtCol1 = " + codTexto + " OR " +
						"codTxtCol2 = " + codTexto + " OR " +
						"codTxtCol3 = " + codTexto;
				boolean existeTbl = cx.validarExistencia(queryTbl, false);
				// Only one list is shown even when several kinds refer to the text, checked in the
				// order objects, rows, tables.
				if(existeObj || existeFila || existeTbl) {
					existe = true;
					if(existeObj)
						GuiInterfaces.consultaSimple(Ventana.frame, cx, Idiomas.IDIOMA, GuiGenerica.BOT_GUI[3][Idiomas.IDIOMA], Idiomas.VALIDAR[19][Idiomas.IDIOMA], queryObj, "Objetos");
					else if(existeFila)
						GuiInterfaces.consultaSimple(Ventana.frame, cx, Idiomas.IDIOMA, GuiGenerica.BOT_GUI[3][Idiomas.IDIOMA], Idiomas.VALIDAR[21][Idiomas.IDIOMA], queryFila, "Filas");
					else if(existeTbl)
						GuiInterfaces.consultaSimple(Ventana.frame, cx, Idiomas.IDIOMA, GuiGenerica.BOT_GUI[3][Idiomas.IDIOMA], Idiomas.VALIDAR[20][Idiomas.IDIOMA], queryTbl, "Tablas");
				}
				break;
			case 39:
				if(clave[0].equals("1")){
					existe = true;
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[35][id],null);
				}
					break;
			// Group 1 is protected; another group is kept while devices use it, and those devices
			// are listed.
			case 53:
				if(clave[0].equals("1")){
					existe = true;
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[26][id],null);
				} else {
					// The reference check uses the normalized key in Equipos.codGrupo.
					String query = "SELECT * FROM Equipos WHERE codGrupo = " + codigoNumerico(clave[0]);
					existe = cx.validarExistencia(query, false);
					if(existe){
						GuiInterfaces.consultaSimple(Ventana.frame, cx, Idiomas.IDIOMA, GuiGenerica.BOT_GUI[3][Idiomas.IDIOMA], Idiomas.VALIDAR[35][Idiomas.IDIOMA], query, "Equipos");
					}
				}
				break;
		}
		// Valido su eliminacion si no es referenciado desde otro lado
		if(!existe){
			// Elimino los datos
			ModeloDeDatos.eliminarRegistro(cx, entidad, clave, false);
			// Analizo si genera novedad y la grabo
			boolean novedad = ModeloDeDatos.verificarNovedad(entidad);
			// News is keyed by the raw form fields, not by the normalized keys used for the
			// delete.
			if(novedad) {
				String[] codigo = new String[cantClaves];
				for (int indice = 0; indice < cantClaves; indice++) {
					codigo[indice] = gui.getTextGuiTextField(pan, indice);
				}
				ModeloDeDatos.generarNovedad(cx, 0, entidad, codigo, "", false);
			}
			// Analizo si tiene ABM de enlace y los limpio
			switch(entidad) {
				// Deleting a family closes the PLU window and removes its image file.
				case 1:
					PLUs.cerrarVentana();
					Imagenes.borrarImagen(Familias.imagenSeleccionada);
					Familias.imagenSeleccionada = "";
					gui.cambiarImagen(2, 3, Familias.imagenSeleccionada);
					break;
				// Deleting a section also removes its device links and closes the PLU and family
				// windows.
				case 0:
					// Borro equipos de la seccion
					String qDelete = "DELETE FROM SecEquipos WHERE codSeccion = " + codigoNumerico(clave[0]);
					cx.eliminarSql(qDelete, false);
					PLUs.cerrarVentana();
					Familias.cerrarVentana();
					Imagenes.borrarImagen(Departamentos.imagenSeleccionada);
					Departamentos.imagenSeleccionada = "";
					gui.cambiarImagen(2, 6, Departamentos.imagenSeleccionada);
					break;
				case 11:
					Imagenes.borrarImagen(imagenSeleccionada);
					imagenSeleccionada = "";
					gui.cambiarImagen(2, 4, imagenSeleccionada);
					break;
				case 20:
					Imagen.imagenSeleccionada = "";
					gui.cambiarImagen(2, 3, Familias.imagenSeleccionada);
					break;
				// Deleting a user removes every Parametros row with that codUsuario, including the
				// two guardarABM inserts when the user is created.
				case 13:
					qDelete = "DELETE FROM Parametros WHERE codUsuario = " + codigoNumerico(clave[0]);
					cx.eliminarSql(qDelete, false);
					break;
				case 40:
				case 41:
					Departamentos.cerrarVentana();
					PLUs.cerrarVentana();
					break;
				// Deleting an advertisement removes its device links and its image and sound;
				// borrarSonido removes the sound only when no other advertisement still uses it.
				case 15:
					String codPublic = gui.getTextGuiTextField(2, 0);
					if(codPublic.length() == 0) {
						codPublic = "0";
					}
					qDelete = "DELETE FROM PublicidadEquipos WHERE codPublicidad = " + codigoNumerico(codPublic);
					cx.eliminarSql(qDelete, false);
					Imagenes.borrarImagen(imagenSeleccionada);
					borrarSonido(sonidoSeleccionado);
					imagenSeleccionada = "";
					sonidoSeleccionado = "";
					gui.cambiarImagen(2, 4, imagenSeleccionada);					
					break;
			}
		}

	}
		

	/**
	* Muestra todos los registros de la entidad seleccionada
	* @param gui GUI del ABM a cargar
	* @param entidad Entidad sobre la que se va a cargar sus datos
	* @param parametro Consulta a utilizar (vacio para listar todos los registros)
	*/
	public static void verTodosABM(GuiGenerica gui, int entidad, String parametro) {
		// Lists the entity's records in a query window and shows the one the user picks. The
		// header text depends on the entity. An empty parametro lists every row ordered by the
		// first model column; otherwise parametro is used as the full query.
		String[] resultado;
		String query = "";
		String encabezado = "";
		String nomTabla = ModeloDeDatos.ModeloEntidades[entidad][1];
		// Entities with no case here keep an empty header.
		switch(entidad){
			case 0:
				encabezado = Idiomas.TXT_MANT[0][0][id];
				break;
			case 1:
				encabezado = Idiomas.TXT_MANT[1][0][id];
				break;
			case 4:
				encabezado = Idiomas.TXT_MANT[4][0][id];
				break;
			case 5:
				encabezado = Idiomas.TXT_MANT[5][0][id];
				break;
			case 9:
				encabezado = Idiomas.TXT_MANT[2][0][id];
				break;
			case 11:
				encabezado = Idiomas.TXT_MANT[10][0][id];
				break;
			case 13:
				encabezado = GuiInterfaces.TXT_USU[0][0][id];
				break;
			case 15:
				encabezado = Idiomas.TXT_MANT[12][7][id];
				break;
			case 19:
				encabezado = UtlTemporizador.TXT_TEMP[0][0][id];
				break;
			case 20:
				encabezado = Idiomas.TXT_MANT[25][0][id];
				break;
			case 23:
				encabezado = TablasNutricionales.TXT_ABM[1][id];
				break;
			case 29:
				encabezado = Idiomas.TXT_MANT[15][0][id];
				break;
			case 39:
				encabezado = Idiomas.TXT_MANT[21][0][id];
				break;
			case 40:
				encabezado = Idiomas.TXT_MANT[22][0][id];
				break;
			case 41:
				encabezado = Idiomas.TXT_MANT[23][0][id];
				break;
			case 44:
				encabezado = Idiomas.TXT_MANT[24][0][id];
				break;
			case 53:
				encabezado = Idiomas.TXT_ARC[9][0][id];
				break;
		}
		// Sin consulta recibida genero la sentencia SQL dinamicamente
		if(entidad >= 0 && parametro.equals("")) {
			// The order column is ModeloDatos[entidad][0][0], the first column in the model.
			query = "SELECT * FROM " + nomTabla + " ORDER BY " + ModeloDeDatos.ModeloDatos[entidad][0][0];
		} else {
			query = parametro;
		}
		try {
			// The returned array is the chosen row, or null when the user chose nothing.
			resultado = GuiInterfaces.consultaConResultado(Ventana.frame, cx, id, GuiGenerica.BOT_GUI[4][id], encabezado, query, nomTabla);
			if(resultado != null){
				if(resultado[0] != null){
					// The chosen row's key is copied into the form and then shown through the
					// matching display method.
					switch(entidad) {
						// Columns 0 and 2 of the chosen family row fill key fields 0 and 1.
						case 1:
							gui.setTextGuiTextField(2, 0, resultado[0]);
							gui.setTextGuiTextField(2, 1, resultado[2]);
							mostrarDatosABM(gui, entidad, parametro);
							break;
						// Entity 5 is displayed by TextosLibres instead of mostrarDatosABM.
						case 5:
							gui.setTextGuiTextField(2, 0, resultado[0]);
							TextosLibres.mostrarDatosABM(gui, entidad, parametro);
							break;
						// Entity 20 also gets "2" in field 1 and the path column in field 2 before
						// display.
						case 20:
							gui.setTextGuiTextField(2, 0, resultado[0]);
							gui.setTextGuiTextField(2, 1, "2");
							gui.setTextGuiTextField(2, 2, resultado[2]);
							mostrarDatosABM(gui, entidad, parametro);
							break;
						default:
							gui.setTextGuiTextField(2, 0, resultado[0]);
							mostrarDatosABM(gui, entidad, parametro);
							break;
					}
				}
			}
		} catch (Exception e) {
			ModeloDeDatos.log.error("Error al ver todos los datos de un ABM", e);
		}
	}

	// ---- members from lormeRixMantenimiento.11.java ----

	public static void guardarABM(GuiGenerica gui, int entidad, String parametro)
	{
		// Adds a new record from panel 2. Unlike modificarABM, every column, keys included, goes
		// into dato by position. The record is checked for completeness, written with
		// agregarRegistro, and recorded as news with operation 10 when required; entity-specific
		// rows and reloads follow.
		try
		{
			// dato holds every column of the entity, as counted in ModeloEntidades column 2.
			int pan = 2, cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][2]);
			String dato[] = new String[cantCampos];
			boolean agregaRegistro = true, agregaUsuario = true;
			// Image and sound paths become codes, created when missing, and the shared paths are
			// cleared afterwards.
			if (entidad == 15)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				dato[1] = gui.getTextGuiTextArea(pan, 0);
				dato[2] = String.valueOf(gui.getIndiceCombo(pan, 0));
				// Advertising images use type 1 and the other entities type 2, as in modificarABM.
				int codImg = Imagenes.obtenerOgenerarCodigoImagen(Integer.parseInt("01"), imagenSeleccionada);
				dato[3] = String.valueOf(codImg);
				int codSon = obtenerOgenerarCodigoSonido(sonidoSeleccionado);
				dato[4] = String.valueOf(codSon);
				imagenSeleccionada = "";
				sonidoSeleccionado = "";
				gui.cambiarImagen(pan, 4, imagenSeleccionada);
			}
			else if (entidad == 0)
			{
				int idxTxt = 0, idxCbx = 0;
				dato[0] = gui.getTextGuiTextField(pan, idxTxt++);
				dato[1] = gui.getTextGuiTextField(pan, idxTxt++);
				dato[2] = gui.getTextGuiTextField(pan, idxTxt++);
				dato[3] = gui.getTextGuiTextField(pan, idxTxt++);
				dato[4] = gui.getStringCombo(pan, idxCbx++);
				dato[5] = gui.getStringCombo(pan, idxCbx++);
				dato[6] = String.valueOf(gui.isSelected(pan, 0));
				dato[7] = String.valueOf(gui.isSelected(pan, 1));
				int codImg = Imagenes.obtenerOgenerarCodigoImagen(Integer.parseInt("02"), Departamentos.imagenSeleccionada);
				dato[8] = String.valueOf(codImg);
				Departamentos.imagenSeleccionada = "";
				gui.cambiarImagen(pan, 6, Departamentos.imagenSeleccionada);
				if (dato[2].length() == 0) dato[2] = "0";
				if (dato[3].length() == 0) dato[3] = "0";
				// Same VAT mapping as modificarABM: "5 - x" gives "5", "Exento" gives "0", "No
				// Gravado" gives "9".
				if (dato[4].indexOf(" - ") > -1) dato[4] = dato[4].split(" - ")[0];
				else if (dato[4].equalsIgnoreCase("Exento")) dato[4] = "0";
				else if (dato[4].equalsIgnoreCase("No Gravado")) dato[4] = "9";
				dato[5] = dato[5].split(" - ")[0];
			}
			else if (entidad == 1)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				dato[1] = gui.getTextGuiTextField(pan, 1);
				dato[2] = gui.getTextGuiTextField(pan, 2);
				int codImg = Imagenes.obtenerOgenerarCodigoImagen(Integer.parseInt("02"), Familias.imagenSeleccionada);
				dato[3] = String.valueOf(codImg);
				Familias.imagenSeleccionada = "";
				gui.cambiarImagen(pan, 3, Familias.imagenSeleccionada);
			}
			else if (entidad == 20)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				dato[1] = gui.getTextGuiTextField(pan, 1);
				dato[2] = gui.getTextGuiTextField(pan, 2);
			}
			else if (entidad == 39)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				dato[1] = gui.getTextGuiTextField(pan, 1);
				if (gui.getStringCombo(pan, 0).equals(MediosPagos.COMBO_TIPO[0][id])) dato[2] = "E";
				else if (gui.getStringCombo(pan, 0).equals(MediosPagos.COMBO_TIPO[1][id])) dato[2] = "C";
				else if (gui.getStringCombo(pan, 0).equals(MediosPagos.COMBO_TIPO[2][id])) dato[2] = "T";
				else if (gui.getStringCombo(pan, 0).equals(MediosPagos.COMBO_TIPO[3][id])) dato[2] = "X";
				else if (gui.getStringCombo(pan, 0).equals(MediosPagos.COMBO_TIPO[4][id])) dato[2] = "D";
				else if (gui.getStringCombo(pan, 0).equals(MediosPagos.COMBO_TIPO[5][id])) dato[2] = "O";
				// When no currency matches the description, all three currency columns are stored
				// as "0".
				Object moneda[] = cx.obtenerFilaQuery("SELECT codMoneda, factor, cantDecimales FROM Monedas WHERE dscMoneda = '" + gui.getStringCombo(pan, 1).replace("'", "''") + "'", false);
				if (moneda[0] == null)
				{
					moneda[0] = "0";
					moneda[1] = "0";
					moneda[2] = "0";
				}
				dato[3] = (String)moneda[0];
				dato[4] = (String)moneda[1];
				dato[5] = (String)moneda[2];
				dato[6] = gui.getTextGuiTextField(pan, 2);
				if (dato[6].length() == 0) dato[6] = "0";
				dato[7] = String.valueOf(gui.isSelected(pan, 0));
				dato[8] = String.valueOf(gui.isSelected(pan, 1));
				dato[9] = String.valueOf(gui.isSelected(pan, 2));
				dato[10] = String.valueOf(gui.isSelected(pan, 3));
				dato[11] = String.valueOf(gui.isSelected(pan, 4));
			}
			else if (entidad == 41)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				if (gui.getStringCombo(pan, 0).equals(ImpuestosInternos.COMBO_TIPO[0][id])) dato[1] = "$";
				else if (gui.getStringCombo(pan, 0).equals(ImpuestosInternos.COMBO_TIPO[1][id])) dato[1] = "%";
				dato[2] = gui.getTextGuiTextField(pan, 1);
				if (dato[2].length() == 0) dato[2] = "0";
				dato[3] = gui.getTextGuiTextField(pan, 2);
			}
			else if (entidad == 29)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				dato[1] = gui.getTextGuiTextArea(pan, 0);
				dato[2] = "";
				dato[3] = UtlGeneral.obtenerFecha("yyyy-MM-dd");
				// Same day-code table as modificarABM, indices 0 to 8.
				switch (gui.getIndiceCombo(pan, 0))
				{
					case 0: dato[2] = "H"; break;
					case 1: dato[2] = "T"; break;
					case 2: dato[2] = "DO"; break;
					case 3: dato[2] = "LU"; break;
					case 4: dato[2] = "MA"; break;
					case 5: dato[2] = "MI"; break;
					case 6: dato[2] = "JU"; break;
					case 7: dato[2] = "VI"; break;
					case 8: dato[2] = "SA"; break;
				}
				if (gui.getTextGuiTextField(pan, 1).length() > 0) dato[4] = gui.getTextGuiTextField(pan, 1);
				else dato[4] = "0";
			}
			else if (entidad == 13)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				dato[1] = gui.getTextGuiTextField(pan, 1);
				dato[2] = gui.getTextGuiPasswordField(pan, 0);
				dato[3] = String.valueOf(gui.getIndiceCombo(pan, 0));
				// A password that differs from its confirmation is caught below, after the
				// completeness check.
				if (!gui.getTextGuiPasswordField(pan, 0).equals(gui.getTextGuiPasswordField(pan, 1))) agregaUsuario = false;
			}
			else if (entidad == 19)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				dato[1] = gui.getTextGuiTextField(pan, 1);
				dato[2] = String.valueOf(gui.getIndiceCombo(pan, 0));
				dato[3] = UtlGeneral.validarHora(gui.getTextGuiTextField(pan, 3));
				dato[4] = String.valueOf(gui.getIndiceCombo(pan, 1));
				dato[5] = String.valueOf(gui.getIndiceCombo(pan, 2));
				dato[6] = gui.getTextGuiTextArea(pan, 0);
				dato[7] = gui.getTextGuiTextField(pan, 2);
				if (dato[7].length() == 0) dato[7] = "0";
				// The group name becomes its code, or "0" when nothing matches.
				dato[8] = cx.obtenerString("SELECT codGrupo FROM Grupos WHERE nomGrupo = '" + gui.getStringCombo(pan, 3).replace("'", "''") + "'");
				if (dato[8].length() == 0) dato[8] = "0";
			}
			else if (entidad == 11)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				dato[1] = gui.getTextGuiTextField(pan, 1);
				dato[2] = gui.getTextGuiTextField(pan, 2);
				int codImg = Imagenes.obtenerOgenerarCodigoImagen(Integer.parseInt("02"), imagenSeleccionada);
				dato[3] = String.valueOf(codImg);
				// Companies always store "1" in the last two columns.
				dato[4] = "1";
				dato[5] = "1";
				imagenSeleccionada = "";
				gui.cambiarImagen(pan, 4, imagenSeleccionada);
			}
			else if (entidad == 44)
			{
				dato[0] = gui.getTextGuiTextField(pan, "txtCodigo");
				dato[1] = gui.getTextGuiTextField(pan, "txtDescripcion");
				dato[2] = gui.getTextGuiTextField(pan, "txtCantidad");
				dato[3] = gui.getTextGuiTextArea(pan, "txtCombinacion");
				// Combo index 0 stores model "6000" and any other index "6000B", which
				// mostrarDatosABM reads back.
				if (gui.getIndiceCombo(pan, "cbxEquipo") == 0) dato[4] = "6000";
				else dato[4] = "6000B";
			}
			else if (entidad == 33)
			{
				dato[0] = gui.getTextGuiTextField(pan, "txtCodigo");
				dato[1] = gui.getTextGuiTextField(pan, "txtClave");
				dato[2] = gui.getTextGuiTextField(pan, "txtNombre");
				dato[3] = String.valueOf(gui.getIndiceCombo(pan, "cboNivel"));
				dato[4] = String.valueOf(gui.isSelected(pan, "chkAbreCajon"));
				dato[5] = String.valueOf(gui.isSelected(pan, "chkPermisos"));
				// Ten-N prefix plus one S or N per permission row, the layout mostrarDatosABM
				// expects.
				String permisos = "NNNNNNNNNN";
				for (int i = 0; i < Operadores.TABLA_PERMISOS.length; i++)
				{
					String temp = "N";
					if (gui.getValorCelda(pan, "tablaPermisos", i, 1).equalsIgnoreCase("true")) temp = "S";
					permisos += temp;
				}
				dato[6] = permisos;
			}
			else
			{
				// Default entities read every column from text fields 0 onward.
				for (int i = 0; i < cantCampos; i++)
					dato[i] = gui.getTextGuiTextField(pan, i);
			}
			try
			{
				// Every field, keys included, must be non-blank after trimming, so spaces alone
				// count as empty. A null field throws, is logged, and marks the record incomplete.
				for (int i = 0; i < cantCampos; i++)
					if (dato[i].trim().length() == 0) agregaRegistro = false;
			}
			catch (Exception ex)
			{
				ModeloDeDatos.log.error("Error al validar datos completos previo a guardar datos en un ABM", ex);
				agregaRegistro = false;
			}
			// Same relaxed rules as modificarABM, except that entity 0's description is checked
			// after trimming.
			if (!agregaRegistro && (entidad == 15) && (dato[0].length() != 0 && dato[1].length() != 0 && dato[2].length() != 0))
			{
				agregaRegistro = true;
			}
			else if (!agregaRegistro && (entidad == 19) && (dato[0].length() != 0 && dato[1].length() != 0 && (dato[3].length() != 0) && ((Integer.parseInt(dato[4]) == 0 && dato[6].length() > 0) || Integer.parseInt(dato[4]) != 0)))
			{
				agregaRegistro = true;
			}
			else if (!agregaRegistro && (entidad == 44) && (dato[0].length() != 0 && dato[1].length() != 0 && (dato[2].length() != 0) && (dato[3].length() != 0)))
			{
				agregaRegistro = true;
			}
			else if (!agregaRegistro && (entidad == 33) && (dato[0].length() != 0 && dato[2].length() != 0))
			{
				agregaRegistro = true;
			}
			else if (!agregaRegistro && (entidad == 0) && (dato[0].length() != 0 && dato[1].trim().length() != 0))
			{
				agregaRegistro = true;
			}
			else if (!agregaRegistro && (entidad == 20) && (dato[0].length() != 0 && dato[2].length() != 0))
			{
				agregaRegistro = true;
			}
			// A password mismatch on entity 13 overrides an otherwise complete record and shows
			// its own message; the window stays in add mode so the user can correct it.
			if (agregaRegistro && !agregaUsuario)
			{
				gui.errorEnInterface();
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[8][id], null);
				agregaRegistro = false;
			}
			else if (agregaRegistro && (entidad == 1))
			{
				// For a new family, only the section code is checked against entity 0; a missing
				// section shows VALIDAR[9].
				String datoParaValidar[] = new String[cantCampos];
				datoParaValidar[0] = dato[0];
				datoParaValidar[1] = null;
				agregaRegistro = ModeloDeDatos.validarExistencia(cx, entidad, 0, datoParaValidar, false);
				if (!agregaRegistro)
				{
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[9][id], null);
				}
			}
			else if (!agregaRegistro)
			{
				// An incomplete record marks the form in error, shows VALIDAR[2] and presses add
				// again, so the form stays in add mode.
				gui.errorEnInterface();
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[2][id], null);
				gui.presionarAgregar();
			}
			// A refused record returns before any write. Entity 23 with key 0 is refused with
			// VALIDAR[51], and a non-numeric key there throws to the outer catch.
			if (!agregaRegistro) return;
			else if (entidad == 23 && Integer.parseInt(dato[0]) == 0)
			{
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[51][id], null);
			}
			else
			{
				// The two false flags are passed to agregarRegistro; modificarABM uses the class
				// debug flag instead.
				ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, entidad, dato, false, false);
				boolean novedad = ModeloDeDatos.verificarNovedad(entidad);
				if (novedad)
				{
					int cantClaves = Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3]);
					String codigo[] = new String[cantClaves];
					for (int i = 0; i < cantClaves; i++)
						codigo[i] = gui.getTextGuiTextField(pan, i);
					ModeloDeDatos.generarNovedad(cx, 10, entidad, codigo, "", false);
				}
				// For entity 9, a non-zero field 19 names another PLU by number. When that PLU
				// exists, a RelacionesCodebar row links the new PLU (field 0), field 5 and the
				// found PLU code.
				if (entidad == 9)
				{
					// The comparison is with the text "0"; any other text, including one that is
					// not a number, goes on to the lookup.
					if (!dato[19].equalsIgnoreCase("0"))
					{
						Object codPLU[] = cx.obtenerFilaQuery("SELECT codPLU FROM PLUs WHERE nroPLU = " + Long.parseLong(dato[19].trim()), false);
						if (codPLU[0] != null)
						{
							// Keys are parsed as longs and text values have their quotes doubled
							// before they enter the statement.
							String qInsert = "INSERT INTO RelacionesCodebar VALUES(" + Long.parseLong(dato[0].trim()) + ", '" + dato[5].replace("'", "''") + "', '" + String.valueOf(codPLU[0]).replace("'", "''") + "')";
							cx.insertarSql(qInsert, false);
						}
					}
				}
				else if (entidad == 19)
				{
					try
					{
						Class args[] = { String[].class };
						// The timer callback is looked up by name through reflection, so renaming
						// lormeRixArchivo.ejecutarTemporizador breaks timer reload; failures are
						// only logged when the console flag is on.
						Method metodo = Class.forName("lormeRixArchivo").getDeclaredMethod("ejecutarTemporizador", args);
						UtlTemporizador.obtenerTemporizadores(Ventana.frame, cx, Idiomas.IDIOMA, String[].class, metodo);
					}
					catch (Exception e)
					{
						if (ModeloDeDatos.consola) ModeloDeDatos.log.error("Error al ejecutar un temporizador", e);
					}
				}
				else if (entidad == 22)
				{
					// For currency 1, the fourth column becomes parameter (140, 9, 0) and the
					// parameters are reloaded; decimal counts are recomputed for any currency.
					if (dato[0].equalsIgnoreCase("1"))
					{
						ModeloDeDatos.cargarParametro(cx, 140, 9, 0, dato[3]);
						ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
						ModeloDeDatos.instanciarParametrosiTegra(cx);
					}
					ModeloDeDatos.definirCantidadDecimales(cx);
				}
				else if (entidad == 13)
				{
					// A new user gets two default rows in Parametros, type 200, numbers 10 and 15,
					// which eliminarABM deletes with the user.
					long codOperador = Long.parseLong(dato[0].trim());
					String qInsert = "INSERT INTO Parametros VALUES(200, 10, " + codOperador + ", 'true')";
					cx.insertarSql(qInsert, false);
					qInsert = "INSERT INTO Parametros VALUES(200, 15, " + codOperador + ", '0')";
					cx.insertarSql(qInsert, false);
				}
				else if (entidad == 0)
				{
					// Windows whose lists show the new record are closed, the same way as after a
					// modification.
					PLUs.cerrarVentana();
					Familias.cerrarVentana();
				}
				else if (entidad == 1)
				{
					PLUs.cerrarVentana();
				}
				else if (entidad == 40)
				{
					Departamentos.cerrarVentana();
					PLUs.cerrarVentana();
				}
				else if (entidad == 41)
				{
					Departamentos.cerrarVentana();
					PLUs.cerrarVentana();
				}
			}
		}
		catch (Exception e)
		{
			ModeloDeDatos.log.error("Error al guardar datos en un ABM", e);
		}
	}

	public static void cancelarABM(GuiGenerica gui, int entidad, String parametro)
	{
		// Cancel clears the pending image or sound selection of entities 15, 11 and 20. Entity 9
		// only resets combo 0 to its first entry, and every other entity empties the form.
		// Exceptions are logged.
		try
		{
			switch (entidad)
			{
				case 15:
					imagenSeleccionada = "";
					sonidoSeleccionado = "";
					gui.cambiarImagen(2, 4, imagenSeleccionada);
					break;
				case 11:
					imagenSeleccionada = "";
					gui.cambiarImagen(2, 4, imagenSeleccionada);
					break;
				case 20:
					imagenSeleccionada = "";
					gui.cambiarImagen(2, 4, imagenSeleccionada);
					break;
				// Entity 9 keeps its field values and only resets the combo.
				case 9:
					gui.selectIndiceCombo(2, 0, 0);
					break;
				default:
					gui.vaciarInterface();
			}
		}
		catch (Exception e)
		{
			ModeloDeDatos.log.error("Error al cancelar en un ABM", e);
		}
	}

	// ---- members from lormeRixMantenimiento.12.java ----
    

    public static void inicioABM(GuiGenerica gui, int entidad, String parametro) { //inicio
        // Moves to the first record. Entity 1 has a two-column key and takes the lowest pair in
        // order; the other entities take the lowest first-column value. A first key of "0" or none
        // is not copied into the form.
        switch(entidad) {
            case 1: // Tarjetas de cliente
                // obtenerFilaQuery returns the first row of the ordered result, which is the
                // lowest pair; a pair containing "0" is not shown.
                Object datos[] = cx.obtenerFilaQuery("SELECT "+ModeloDeDatos.ModeloDatos[entidad][0][0]+", "+ModeloDeDatos.ModeloDatos[entidad][1][0]+" FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" ASC, "+ModeloDeDatos.ModeloDatos[entidad][1][0]+" ASC", false);
                if (datos != null && datos[0] != null &&  !((String) datos[0]).equalsIgnoreCase("0") 
                    && datos[1] != null &&  !((String) datos[1]).equalsIgnoreCase("0")) {
                    gui.setTextGuiTextField(2, 0, ((String)datos[0]));
                    gui.setTextGuiTextField(2, 1, ((String)datos[1]));
                    mostrarDatosABM(gui, entidad, "");
                } 
                break;
                
            default:
                datos = cx.obtenerFilaQuery("SELECT MIN("+ModeloDeDatos.ModeloDatos[entidad][0][0]+") FROM "
                                   +ModeloDeDatos.ModeloEntidades[entidad][1]+" ORDER BY MIN("+ModeloDeDatos.ModeloDatos[entidad][0][0]+") ASC", false);
                // Here, unlike the other moves, the display call runs even when no key was found,
                // so the form shows or empties the record for whatever key it already held.
                if (datos != null && datos[0] != null &&  !((String) datos[0]).equalsIgnoreCase("0")) {
                    gui.setTextGuiTextField(2, 0, ((String)datos[0]));
                } 
                // Entity 5 is displayed by TextosLibres; the others by mostrarDatosABM.
                if (entidad != 5) { // 5: Textos libres
                    mostrarDatosABM(gui, entidad, "");
                } else {
                    TextosLibres.mostrarDatosABM(gui, entidad, "");
                }
                break;
        } 
    }

    /**
     * Moves to the previous record relative to the key in field 0, or to 0 when the field is
     * empty. A key that is not a number returns without any change.
     */
    public static void anteriorABM(GuiGenerica gui, int entidad, String parametro) { //anterior
        String nroDoc_cod = "0";

        if (gui.getTextGuiTextField(2, 0).length() > 0) {
            nroDoc_cod = gui.getTextGuiTextField(2, 0);
        }
        // valorNumerico gives the plain decimal text, so the value goes into the SQL as a number;
        // null means the field held something else.
        nroDoc_cod = valorNumerico(nroDoc_cod);
        if (nroDoc_cod == null) {
            return;
        }
        // Entity 1 compares the pair (first key, second key): a smaller second key with the same
        // first key, or any smaller first key. Descending order makes the first row the nearest
        // one, so from (3, 5) with rows (3, 4) and (2, 9) it moves to (3, 4).
        switch(entidad) {
            case 1: // Tarjeta de cliente
                String id_cod = "0";

                if (gui.getTextGuiTextField(2, 1).length() > 0) {
                    id_cod = gui.getTextGuiTextField(2, 1);
                }
                // A non-numeric second key leaves the switch without moving.
                id_cod = valorNumerico(id_cod);
                if (id_cod == null) {
                    break;
                }
                Object datos[] = cx.obtenerFilaQuery("SELECT "+ModeloDeDatos.ModeloDatos[entidad][0][0]+", "+ModeloDeDatos.ModeloDatos[entidad][1][0]+" FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" WHERE ("
                                +ModeloDeDatos.ModeloDatos[entidad][1][0]+" < "+id_cod+" AND "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" = "+nroDoc_cod+") OR "
                                +ModeloDeDatos.ModeloDatos[entidad][0][0]+" < "+nroDoc_cod+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" DESC, "
                                +ModeloDeDatos.ModeloDatos[entidad][1][0]+" DESC", false);
                if (datos != null && datos[0] != null &&  !((String) datos[0]).equalsIgnoreCase("0") && datos[1] != null 
                    &&  !((String) datos[1]).equalsIgnoreCase("0")) {
                    gui.setTextGuiTextField(2, 0, ((String)datos[0]));
                    gui.setTextGuiTextField(2, 1, ((String)datos[1]));
                    mostrarDatosABM(gui, entidad, "");
                } 
                break;
                
            default:
                // MAX of the keys below the current one is the previous record; at the first
                // record the result is null and nothing changes.
                datos = cx.obtenerFilaQuery("SELECT MAX("+ModeloDeDatos.ModeloDatos[entidad][0][0]+") FROM "
                                   +ModeloDeDatos.ModeloEntidades[entidad][1]+" WHERE "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" < "+nroDoc_cod+" ORDER BY MAX("+ModeloDeDatos.ModeloDatos[entidad][0][0]+") DESC", false);
                // Only a found, non-zero key is copied and displayed, so the form stays on the
                // current record at the start of the table.
                if (datos != null && datos[0] != null &&  !((String) datos[0]).equalsIgnoreCase("0")) {
                    gui.setTextGuiTextField(2, 0, ((String)datos[0]));
                    
                    if (entidad != 5) { // 5: Textos libres
                        mostrarDatosABM(gui, entidad, "");
                    } else {
                        TextosLibres.mostrarDatosABM(gui, entidad, "");
                    }
                }
                break;
        } 
    }

    /**
     * Moves to the next record, the mirror of anteriorABM. With an empty field the search starts
     * from 0, so the first record with a positive key is found.
     */
    public static void siguienteABM(GuiGenerica gui, int entidad, String parametro) { //siguiente
        String nroDoc_cod = "0";

        if (gui.getTextGuiTextField(2, 0).length() > 0) {
            nroDoc_cod = gui.getTextGuiTextField(2, 0);
        }
        nroDoc_cod = valorNumerico(nroDoc_cod);
        if (nroDoc_cod == null) {
            return;
        }
        switch(entidad) {
            case 1: // Tarjetas de cliente
                String id_cod = "0";

                if (gui.getTextGuiTextField(2, 1).length() > 0) {
                    id_cod = gui.getTextGuiTextField(2, 1);
                }
                id_cod = valorNumerico(id_cod);
                if (id_cod == null) {
                    break;
                }
                // For entity 1 a larger second key with the same first key comes before any larger
                // first key; ascending order puts the nearest pair first.
                Object datos[] = cx.obtenerFilaQuery("SELECT "+ModeloDeDatos.ModeloDatos[entidad][0][0]+", "+ModeloDeDatos.ModeloDatos[entidad][1][0]+" FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" WHERE ("
                                +ModeloDeDatos.ModeloDatos[entidad][1][0]+" > "+id_cod+" AND "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" = "+nroDoc_cod+") OR "
                                +ModeloDeDatos.ModeloDatos[entidad][0][0]+" > "+nroDoc_cod+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" ASC, "
                                +ModeloDeDatos.ModeloDatos[entidad][1][0]+" ASC", false);
                if (datos != null && datos[0] != null &&  !((String) datos[0]).equalsIgnoreCase("0") && datos[1] != null 
                    &&  !((String) datos[1]).equalsIgnoreCase("0")) {
                    gui.setTextGuiTextField(2, 0, ((String)datos[0]));
                    gui.setTextGuiTextField(2, 1, ((String)datos[1]));
                    mostrarDatosABM(gui, entidad, "");
                }
                break;
                
            default:
                // MIN of the keys above the current one is the next record; at the last record
                // nothing changes.
                datos = cx.obtenerFilaQuery("SELECT MIN("+ModeloDeDatos.ModeloDatos[entidad][0][0]+") FROM "
                                   +ModeloDeDatos.ModeloEntidades[entidad][1]+" WHERE "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" > "+nroDoc_cod+" ORDER BY MIN("+ModeloDeDatos.ModeloDatos[entidad][0][0]+") ASC", false);
                if (datos != null && datos[0] != null &&  !((String) datos[0]).equalsIgnoreCase("0")) {
                    gui.setTextGuiTextField(2, 0, ((String)datos[0]));
                    
                    if (entidad != 5) { // 5: Textos libres
                        mostrarDatosABM(gui, entidad, "");
                    } else {
                        TextosLibres.mostrarDatosABM(gui, entidad, "");
                    }
                }
                break;
        } 
    }

    /**
     * Returns the number as plain decimal text, or null when it cannot be parsed. " 12 " gives
     * "12", "007" gives "7", "1e3" gives "1000", and "1.50" keeps "1.50".
     */
    private static String valorNumerico(String texto) {
        try {
            // toPlainString avoids exponent notation, so the text can go straight into SQL as a
            // literal.
            return new BigDecimal(texto.trim()).toPlainString();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Moves to the last record: the highest pair for entity 1, otherwise the highest first-column
     * key, displayed only when it is found and not "0".
     */
    public static void finABM(GuiGenerica gui, int entidad, String parametro) { //fin
        switch(entidad) {
            case 1: // Archivo tarjetas de cliente
                // Descending order puts the highest pair first, which obtenerFilaQuery returns.
                Object datos[] = cx.obtenerFilaQuery("SELECT "+ModeloDeDatos.ModeloDatos[entidad][0][0]+", "+ModeloDeDatos.ModeloDatos[entidad][1][0]+" FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" DESC, "+ModeloDeDatos.ModeloDatos[entidad][1][0]+" DESC", false);
                if (datos != null && datos[0] != null &&  !((String) datos[0]).equalsIgnoreCase("0") 
                    && datos[1] != null &&  !((String) datos[1]).equalsIgnoreCase("0")) {
                    gui.setTextGuiTextField(2, 0, ((String)datos[0]));
                    gui.setTextGuiTextField(2, 1, ((String)datos[1]));
                    mostrarDatosABM(gui, entidad, "");
                }
                break;
                
            default:
                // MAX gives one row, so the ORDER BY does not change the result.
                datos = cx.obtenerFilaQuery("SELECT MAX("+ModeloDeDatos.ModeloDatos[entidad][0][0]+") FROM "
                                   +ModeloDeDatos.ModeloEntidades[entidad][1]+" ORDER BY MAX("+ModeloDeDatos.ModeloDatos[entidad][0][0]+") DESC", false);
                if (datos != null && datos[0] != null &&  !((String) datos[0]).equalsIgnoreCase("0")) {
                    gui.setTextGuiTextField(2, 0, ((String)datos[0]));
                    
                    if (entidad != 5) { // 5: Textos libres
                        mostrarDatosABM(gui, entidad, "");
                    } else {
                        TextosLibres.mostrarDatosABM(gui, entidad, "");
                    }
                }
                break;
        } 
    }

    /**
     * Opens the key window of the active device with five five-digit key fields, each limited to
     * 00001–99999. The initial values come from the per-device key arrays at nroEquipoActivo-1,
     * and aceptarClave saves them.
     */
    public static void administrarClaves(GuiGenerica gui, String modelo) {
        int idxGui = 0;
        int [][] opc = new int[4][];
        opc[0] = new int[1];
        opc[1] = new int[1];
        // Ten control type codes, one per row below (label and field alternating), plus a trailing
        // 0.
        opc[2] = new int[]{1, 3, 1, 3, 1, 3, 1, 3, 1, 3, 0}; // Tipo de datos
        opc[3] = new int[1];
        
        // aceptarClave reads the text fields in this order: programmer key becomes 245, quick
        // price key 246, reduced PLU key 244, the fourth key 243 and external platform key 242.
        String[][][] data = new String [][][] {
            null,
            
            null,
            
            // Etiquetas   
            {
                { "0", "1", "1", "1", si, Idiomas.TXT_ARC[idxGui][78][id] }, // Clave Programador
                { "1", "1", "1", "1", si, String.valueOf(ModeloDeDatos.set_clave_programador_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TXT_ARC[idxGui][78][id], "5", "00001", "99999" }, // Clave Programador

                { "0", "2", "1", "1", si, Idiomas.TXT_ARC[idxGui][79][id] }, // Clave Precios Rápidos
                { "1", "2", "1", "1", si, String.valueOf(ModeloDeDatos.set_clave_precio_rapido_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TXT_ARC[idxGui][79][id], "5", "00001", "99999" }, // Clave Precios Rápidos

                { "0", "3", "1", "1", si, Idiomas.TXT_ARC[idxGui][77][id] }, // Clave ABM Plu Reducido
                { "1", "3", "1", "1", si, String.valueOf(ModeloDeDatos.set_clave_ABM_plu_reducido_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TXT_ARC[idxGui][77][id], "5", "00001", "99999" }, // Clave ABM Plu Reducido

                { "0", "4", "1", "1", si, Idiomas.TXT_ARC[idxGui][76][id] }, // Clave Bluetooth
                { "1", "4", "1", "1", si, String.valueOf(ModeloDeDatos.set_clave_bluetooth_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TXT_ARC[idxGui][76][id], "5", "00001", "99999" }, // Clave Bluetooth

                { "0", "5", "1", "1", si, Idiomas.TXT_ARC[idxGui][75][id] }, // Clave Plataforma Ext.
                { "1", "5", "1", "1", si, String.valueOf(ModeloDeDatos.set_clave_plataforma_ext_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TXT_ARC[idxGui][75][id], "5", "00001", "99999" }, // Clave Plataforma Ext.
            },
            
            null,
        };
        
        // The single button passes the model, and aceptarClave saves only for the 4000 family.
        String[][][] acciones = new String [][][] {
            null,
            null,
            null,
            null,
            {
                // Boton Aceptar
                {
                    "lormeRixMantenimiento", // Clase
                    "aceptarClave", // Metodo
                    modelo // Modelo
                },
                null
            },
        };

        // Fixed Spanish title, two columns, start option "0", and the help path for the current
        // language.
        String [] opcionesGenerales = new String[]{ "Administrar claves",
                                                    String.valueOf(2), 
                                                    String.valueOf(2), 
                                                    "0", // Posición inicial
                                                    (new StringBuilder("file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ParGenerales_")).append(id).append(".html").toString(), // HELP
                                                  };
        // The window is shown by the constructor and not kept; aceptarClave gets it through its
        // gui parameter.
        new GuiGenerica(Ventana.frame, id, opc, data, null, acciones, opcionesGenerales, true);
    }
    
    /**
     * Saves the five keys of the active device under parameter type 110 by deleting its rows for
     * 242 to 246 and inserting the new values. Other models save nothing and the window stays
     * open.
     */
    public static void aceptarClave(GuiGenerica gui, int entidad, String modelo) {
        if    (modelo.equalsIgnoreCase("4000") 
            || modelo.equalsIgnoreCase("4000VB") 
            || modelo.equalsIgnoreCase("4000LED")
            || modelo.equals("4000LCD")) {
            // The codUsuario > 0 condition stops the delete when no device is active.
            String updateTxt = "DELETE FROM Parametros WHERE codUsuario > 0 AND codUsuario = "+nroEquipoActivo+" AND tpoParametro = "+110+" AND "
                    + "(nroParametro = "+244+" OR nroParametro = "+243+" OR nroParametro = "+242+" "
                        + "OR nroParametro = "+245+" OR nroParametro = "+246+")";
            cx.eliminarSql(updateTxt);
            
            // Las comillas simples se duplican para no romper el literal SQL
            updateTxt = "INSERT INTO Parametros VALUES(110, 245, "+nroEquipoActivo+", '"+String.valueOf(gui.getTextGuiTextField(2, 0)).replace("'", "''")+"')";
            // Text field 0 is stored as parameter 245, with quotes doubled; the next four fields
            // follow the order listed in administrarClaves.
            cx.insertarSql(updateTxt, false);
            
            updateTxt = "INSERT INTO Parametros VALUES(110, 246, "+nroEquipoActivo+", '"+String.valueOf(gui.getTextGuiTextField(2, 1)).replace("'", "''")+"')";
            cx.insertarSql(updateTxt, false);
            
            updateTxt = "INSERT INTO Parametros VALUES(110, 244, "+nroEquipoActivo+", '"+String.valueOf(gui.getTextGuiTextField(2, 2)).replace("'", "''")+"')";
            cx.insertarSql(updateTxt, false);
            
            updateTxt = "INSERT INTO Parametros VALUES(110, 243, "+nroEquipoActivo+", '"+String.valueOf(gui.getTextGuiTextField(2, 3)).replace("'", "''")+"')";
            cx.insertarSql(updateTxt, false);
            
            updateTxt = "INSERT INTO Parametros VALUES(110, 242, "+nroEquipoActivo+", '"+String.valueOf(gui.getTextGuiTextField(2, 4)).replace("'", "''")+"')";
            cx.insertarSql(updateTxt, false);
            
            // The parameters are reloaded after the inserts, and the per-device load follows, so
            // the key arrays shown next time hold these values.
            ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
            ModeloDeDatos.instanciarParametrosiTegra(cx);
            
            // The window closes only after a 4000-family save.
            gui.dispose();
        }
    }
}
