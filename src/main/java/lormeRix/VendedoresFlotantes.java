package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiBoton;

import Utilidades.UtlGeneral;

import java.sql.SQLException;

/**
 * Static registry of floating-seller groups, built from the root nodes of Nodos, plus the shared
 * ticket counter.
 */
public class VendedoresFlotantes {
	static ComConexion cx;
	public static GuiBoton btoVF;
	private  static int nroMaximo = 0;
	public static int cantGrupos =0;
	public static String[][] infoGrupos;
	public static GruposVF[] grupos;
	// ################################################################################# //
	// # FUNCION: VendedoresFlotantes										               # //
	// # OBJETIVO: Funcion constructor de la case												   # //
	// ################################################################################# //
	public VendedoresFlotantes(ComConexion comx) { 
		// The connection is kept in a static field, so the static methods use whichever connection
		// the most recent instance received.
		cx = comx;
		cantGrupos = 0;
		infoGrupos=null;
		// Obtiene el numero maximo posible de 'numero de report'
		nroMaximo = Integer.parseInt(UtlGeneral.adaptarCantidadCaracteres("99999999999999999999", ModeloDeDatos.digitos_ticket_VF, "INT"));
	}

	// ################################################################################# //
	// # FUNCION: activarVendedoresFlotantes							               # //
	// # OBJETIVO: Esta funcion activa el servicio de vendedores flotantes               # //
	// # PARAMETROS:																                  # //
	// # - NINGUNO                                                                       # //
	// # RETORNO:																       			      # //
	// # - VOID                                  														   # //
	// ################################################################################# //
	public static void activarVendedoresFlotantes() {
		
		// Obtiene el numero maximo posible de 'numero de report'
		nroMaximo = Integer.parseInt(UtlGeneral.adaptarCantidadCaracteres("99999999999999999999", ModeloDeDatos.digitos_ticket_VF, "INT"));
		 
		// inicializo la informacion de los grupos de vendedores flotantes
		cantGrupos = cx.obtenerCantRegistros("Nodos", " WHERE padre = 0");
		// Arrays are sized from a separate count query; if Nodos gains rows with padre = 0 between
		// the count and the select, the loop below writes past the end.
		infoGrupos = new String[cantGrupos][2];
		grupos = new GruposVF[cantGrupos];
		
		try {		
			String query = "SELECT * FROM Nodos WHERE padre = 0";	
			cx.ejecutarQuery(query);

			int i = 0;
		
			// Each root node in Nodos (padre = 0) becomes one group; column 1 must parse as an
			// int, since it is the group id passed to GruposVF.
			while(cx.rs.next()) {
				infoGrupos[i][0] = cx.rs.getString(1);	// idNodo (grupo)
				infoGrupos[i][1] = cx.rs.getString(2);	// nombre del grupo
				
				grupos[i] = new GruposVF(cx, Integer.parseInt(infoGrupos[i][0]), infoGrupos[i][1]);
								
				i++;
			}
			ModeloDeDatos.log.info(Idiomas.LIBRE[58][Idiomas.IDIOMA]);
		}
		catch(SQLException ex) {
			// On a SQL error the arrays stay partly filled, with null entries, which is why the
			// shutdown loop checks each slot for null.
			cx.analizarExcepcion(ex, "actualizarVendedoresFlotantes()", false);
			ModeloDeDatos.log.error("Error al activar vendedores flotantes", ex);
		}
	}

	// ################################################################################# //
	// # FUNCION: desactivarVendedoresFlotantes														  # //
	// # OBJETIVO: Esta funcion desactiva el servicio de vendedores flotantes            # //
	// # PARAMETROS:																                  # //
	// # - NINGUNO                                                                       # //
	// # RETORNO:																       			      # //
	// # - VOID                                  														   # //
	// ################################################################################# //
	public static void desactivarVendedoresFlotantes() {
		
		// Every open group is closed before the static state is cleared; cantGrupos bounds the
		// loop, so it does nothing when activation never ran.
		for(int i=0; i < cantGrupos; i++) {
			if(grupos[i] != null) {
				grupos[i].cerrarGrupo();
			}
		}

		ModeloDeDatos.log.info(Idiomas.LIBRE[59][Idiomas.IDIOMA]);
		grupos = null;
		infoGrupos = null;
		cantGrupos = 0;
	}
	
	// ################################################################################# //
	// # FUNCION: obtenerNumeroTicket                                                    # //
	// # OBJETIVO: esta función determina el próximo número de report                    # //
	// # PARÁMETROS:                                                                     # //
	// # - NINGUNO                                                             # //
	// ################################################################################# //
	public static synchronized int obtenerNumeroTicket () {

		// Numbers wrap back to 1 once the counter reaches nroMaximo, so ticket numbers never
		// exceed the digit width set by digitos_ticket_VF. Zero is never returned after a wrap.
		if(ModeloDeDatos.numero_ticket_Report >= nroMaximo) {
			ModeloDeDatos.numero_ticket_Report = 1;
		}
		else {
			ModeloDeDatos.numero_ticket_Report++;  
		}
		 
		// Guarda el número incrementado en los parámetros
		int usuario = 0;
		String valor = String.valueOf(ModeloDeDatos.numero_ticket_Report);
		// The new number is saved right after it is incremented so a restart continues from it;
		// the method is synchronized so two callers never get the same number.
		ModeloDeDatos.cargarParametro(cx, 110, 205, usuario, valor);

		// Informo en el log	
		String[] txtlog = {":: Se genero el ticket ", ":: Ticket number "};
				
		ModeloDeDatos.log.info(txtlog[Idiomas.IDIOMA] + ModeloDeDatos.numero_ticket_Report);
		
		return(ModeloDeDatos.numero_ticket_Report);
		 
	}

}// <<--- CIERRA LA CLASE
