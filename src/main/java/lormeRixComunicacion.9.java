import EvleLio.JEvleLio;
import Utilidades.UtlGeneral;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

//============================================================================================================
//Proced: PROCEDIMIENTOS GENERALES PARA COMUNICACION CON EQUIPOS
//Tablas: No especifica
//============================================================================================================
public class lormeRixComunicacion extends lormeRix_2 implements Runnable {
	static int id = Idiomas.IDIOMA;

	/**
	 * Metodo de transmision de comando por ID de equipo
	 */
	public static void transmitirComando(String nroEquipo, String comando, boolean ejecutaMetodo, String clase, String metodo){
		//-----------PARAMETROS DE COMUNICACION----------
		String[][] equipo		= new String[1][9];
		String[][] comandos = new String[1][1];
		// Stays 0 when no row matches nroEquipo, so an unknown number silently uses the first
		// registered device; a later match overwrites an earlier one.
		int idxEquipo = 0;
		
		//-----------ASIGNACION DE PARAMETROS------------
		for(int i=0; i<Equipos.cantEquipos; i++)
			if(Equipos.equiposPorNro[i][0].equalsIgnoreCase(nroEquipo)) idxEquipo = i;
		
		//Verificar velocidad del puerto AURA
		if(Equipos.equiposPorNro[idxEquipo][4].equalsIgnoreCase("USB KRETZ")){
			if(Equipos.equiposPorNro[idxEquipo][2].equalsIgnoreCase("3300P")
					|| Equipos.equiposPorNro[idxEquipo][2].equalsIgnoreCase("3300PPI")
					|| Equipos.equiposPorNro[idxEquipo][2].equalsIgnoreCase("3300PPIT")
					|| Equipos.equiposPorNro[idxEquipo][2].equalsIgnoreCase("3300ECO")
					|| Equipos.equiposPorNro[idxEquipo][2].equalsIgnoreCase("4000LCD")){
				// These models rewrite their shared row in Equipos.equiposPorNro, so every later
				// call sees "COM" and the located port instead of "USB KRETZ".
				int portAura = new Equipos(cx).buscarPuertoEquipo(
						UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[idxEquipo][0], 2, "INT"),
						Equipos.obtenerCodEquipo(Equipos.equiposPorNro[idxEquipo][2]));
				
				Equipos.equiposPorNro[idxEquipo][4] = "COM";
				Equipos.equiposPorNro[idxEquipo][5] = String.valueOf(portAura);
				Equipos.equiposPorNro[idxEquipo][6] = "9600";
				
				//Modificar la velocidad para el modelo 4000LCD
				if(Equipos.equiposPorNro[idxEquipo][2].equalsIgnoreCase("4000LCD")){
					// Runs after the 9600 default, so the 4000LCD ends at 115200.
					Equipos.equiposPorNro[idxEquipo][4] = "COM";
					Equipos.equiposPorNro[idxEquipo][6] = "115200";
				}
			}
		}
		
		equipo[0][0]	= nroEquipo;
		equipo[0][1]	= Equipos.obtenerCodEquipo(Equipos.equiposPorNro[idxEquipo][2]);
		equipo[0][2]	= "3";
		// Keeps "VCOM" whole only for a 4000LCD; otherwise the first three characters are taken,
		// so the stored value must be at least three long.
		equipo[0][3]	= Equipos.equiposPorNro[idxEquipo][2].equalsIgnoreCase("4000LCD") && Equipos.equiposPorNro[idxEquipo][4].equalsIgnoreCase("VCOM")?Equipos.equiposPorNro[idxEquipo][4]:Equipos.equiposPorNro[idxEquipo][4].substring(0, 3);
		equipo[0][4]	= Equipos.equiposPorNro[idxEquipo][5]; //puerto
		equipo[0][5]	= Equipos.equiposPorNro[idxEquipo][6]; //velocidad
		equipo[0][6]	= Equipos.equiposPorNro[idxEquipo][7]; //bits
		equipo[0][7]	= Equipos.equiposPorNro[idxEquipo][8]; //paridad
		// Reads column 9 of the device row, so each row needs ten columns while this array holds
		// nine.
		equipo[0][8]	= Equipos.equiposPorNro[idxEquipo][9]; //stop bit
		
		//Se adhiere un "0" al numero de equipos menor a 2 digitos
		if(nroEquipo.length()==1) nroEquipo = "0"+nroEquipo;
		
		String modEquipo = Equipos.equiposPorNro[idxEquipo][2];
		// Prefix is the model code plus the two-digit number, e.g. nroEquipo "5" becomes "05"
		// before comando is appended.
		comandos[0][0] = Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+comando;
		
		//Enviar datos al buffer para transmision de datos
		new JEvleLio(Ventana.frame, id, true, equipo, null, comandos, ejecutaMetodo, clase, metodo, ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
	}
	
}
