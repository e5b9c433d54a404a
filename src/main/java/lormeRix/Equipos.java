/*
 * Keeps an in-memory copy of the Equipos table, translates between the identifiers the program
 * uses for equipment models, and finds the serial port on which a given unit answers.
 * actualizarEquipos loads every row twice, once ordered by number and once by description, into
 * static arrays that the combo loaders and lookup methods read; the other static helpers query the
 * database directly through the shared ComConexion. The model tables map database model strings to
 * one-letter equipment codes, to localized combo labels, and map catalogue codes in MODELOS_SAP to
 * descriptions. The instance side uses the gnu.io serial API: buscarPuertoEquipo calls
 * abrirConexionCOM, enviarComandoCOM and cerrarConexionCOM in that order for each candidate port,
 * and enviarComandoCOM waits on flags that serialEvent sets. Every static method reads cx, which
 * only the constructor assigns, so an Equipos must be built before any of them is called.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import EvleLio.Comandos;

import Utilidades.UtlGeneral;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.TooManyListenersException;

/**
 * Implements SerialPortEventListener so that abrirConexionCOM can register the instance on the
 * open port and receive its data-available events.
 */
public class Equipos implements SerialPortEventListener {
/**
 * Shared by all static and instance methods; null until the first Equipos is constructed.
 */
static ComConexion cx;
/**
 * Row count of Equipos as last read by actualizarEquipos; it bounds every loop over the cached
 * arrays.
 */
public static int cantEquipos= 0;
/**
 * Size of the array returned by obtenerEquiposConfigurados, which stores equipment number n at
 * index n-1, so numbers 1 to 99 fit.
 */
public static final int MAX_EQUIPOS= 99;
/**
 * Cached rows ordered by nroEquipo: column 0 holds the equipment number, column 1 the description
 * and column 2 the model string.
 */
public static String[][] equiposPorNro;
/**
 * Same rows and columns as equiposPorNro, ordered by dscEquipo instead.
 */
public static String[][] equiposPorDsc;
/**
 * One status per equipment, set to EQUIPO_OK when first built; actualizarEquipos keeps existing
 * values while the row count is unchanged.
 */
public static String[] estadoTempEquipos;
/**
 * Overwritten with the os.name system property by buscarPuertoEquipo; abrirConexionCOM tests its
 * first three letters to choose between COMn and /dev/ttyS names.
 */
public static String SO= "Windows"; // Por defecto Windows
// variables para el puerto COM
 static Enumeration listaPort;
static CommPortIdentifier idPort;
/**
 * Not read or written by any method in this class; responses are read through the in field.
 */
PrintWriter out;
/**
 * Reader over the open port's input stream, created by abrirConexionCOM and read by
 * buscarPuertoEquipo.
 */
BufferedReader in;
/**
 * Changed to 115200 by buscarPuertoEquipo, and it stays there for the rest of the run because the
 * field is static.
 */
private static int BAUDIOS_DEFAULT= 9600;
private static int T_ESPERA_COM= 50; // 50 milis
/**
 * esperarRespuestaCOM polls every TIME_OUT_COM/10 = 100 ms, up to 20 times, so it waits at most 2
 * s for a first reply.
 */
private static int TIME_OUT_COM= 1000; // 1 seg
/**
 * Set by serialEvent on each data-available event and cleared by esperarRespuestaCOM. Seeing it
 * stay false for a full poll is how the wait detects that no more bytes are arriving.
 */
static boolean datoDisponible= false;
/**
 * Set to true only by serialEvent; buscarPuertoEquipo reads the reply only when it is true after
 * the wait.
 */
static boolean ultimaRtaRecibida= false;
CommPortIdentifier idPuertoCOM;
OutputStream outCOM;
SerialPort puertoCOM;
// Campos de envio
private static String campoDos= UtlGeneral.convertirHexaToASCII("2");
private static String campoCuatro= UtlGeneral.convertirHexaToASCII("4");


// Modelos; se dejan los originales de lormeRix
public static final String COD_5680= "A";
public static final String COD_VERIFICADOR= "B"; // Verificador de precios
public static final String COD_REPORT= "C"; // Balanza
public static final String COD_DS= "D"; // Display
public static final String COD_REPORT_3600= "F";
public static final String COD_CR= "N"; // Caja registradora
public static final String COD_NEW_PPI= "H";
public static final String COD_NOVEL= "J"; // Novel NB30P
public static final String COD_CX= "K"; // Caja registradora (custodia de efectivo)
// Modelos; es como se llaman en la base de datos
public static final String MOD_5680= "5680";
public static final String MOD_4000= "4000";
public static final String MOD_4000VB= "4000VB"; 
public static final String MOD_4000LED= "4000LED";
public static final String MOD_4000LCD= "4000LCD";
public static final String MOD_3600= "3600";
public static final String MOD_3600VB= "3600VB";
public static final String MOD_3600A= "3600A";
public static final String MOD_3600AVB= "3600AVB";
public static final String MOD_CR= "6000"; // Caja registradora
public static final String MOD_LEGA= "6000B"; // Caja registradora vertical de LEGA
public static final String MOD_VERIFICADOR= "7000"; // Verificador de precios
public static final String MOD_NEW_PPI_P= "3300P"; // Visor bajo
public static final String MOD_NEW_PPI_PPI= "3300PPI"; // Visor bajo
public static final String MOD_NEW_PPI_PPIT= "3300PPIT"; // Visor bajo
public static final String MOD_NEW_PPI_CASH= "3300CASH"; // Caja registradora
public static final String MOD_NEW_PPI_ECO= "3300ECO";
public static final String MOD_NOVEL= "AUNB30P"; // Novel
public static final String MOD_CX= "3600CX"; // Custodia de efectivo
public static final String MOD_SINGLE_ECO2= "AUSEB06B"; // Aura Single Eco 2.0
public static final String MOD_NOVEL_ECO2= "AUNEV30P"; // Aura Novel Eco 2.0
public static final String MOD_DELTA_ECO2= "AUDEB15B"; // Aura Delta Eco 2.0
public static final String MOD_TSCALE= "TSCALE";
public static final String MOD_DS= "DS"; // Display
public static final String MOD_VE= "VE"; // Verificador de precios


// Por ahora, estos parametros son fijos
public static final String COD_IMPRESOR= "02";
/**
 * Parsed from the two-digit code, so "02" gives 2; IMG_TPO_VFD likewise gives 1 from "01".
 */
public static final int IMG_TPO_IMPRESOR= Integer.parseInt(COD_IMPRESOR);
public static final int[] PIXELES_IMPRESOR= {448, 448}; // W x H
public static int MAX_BYTES_IMAGEN_IMP= 26000; // 26Kb
public static int MAX_BYTES_IMAGEN_NUMA= 6336; // 6Kb
public static final int MAX_PAQ_IMPRESOR= 8;
public static final String COD_VFD= "01";
public static final int IMG_TPO_VFD= Integer.parseInt(COD_VFD);
public static final int[] PIXELES_VFD= {256, 64}; // W x H Todos equipos
public static final int[] PIXELES_VFD_4000= {256, 48}; // W x H RepoLCD
public static final String COD_MP3= "01";
public static final int MAX_KB_SONIDO= 512;

public static final String EQUIPO_OK= "1";
public static final String EQUIPO_FILTRADO= "10";

// Coleccion de modelos para JCOMBO
public static final String[][] COMBO_MODELOS_NUEVO= {{"Balanza Report NX o LT", "Report NX or LT Scale ", "Balança Report NX o LT"}, // 0
												   {"Balanza Report Visor Bajo o de Colgar", "Report Scale whit low display or hanging scale ", "Balança Report NX o LT sem coluna ou pendurado"}, // 1
												   {"Balanza TK", "TK scale ", "Balança TK"}, // 2
												   {"Aura Eco", "Aura Eco", "Aura Eco"}, // 3
												   {"Delta Eco 2", "Delta Eco 2", "Delta Eco 2"}, // 4
												   {"Novel Eco 2", "Novel Eco 2", "Novel Eco 2"}, // 5
												   {"Single Eco 2 o IDP (Indicador de Peso) ", "Single Eco 2 or IDP (Weight Indicator)", "Single Eco 2 o IDP (Indicador de peso)"}, // 6
												   {"Caja registradora NUMA  ", "Cash Register NUMA ", "Caixa registradora Numa"}, // 7
												   {"Caja registradora LEGA", "Cash Register LEGA", "Caixa registradora Lega"}, // 8
												   {"Reportv", "Reportv", "Reportv"}, // 9
												   {"Verificador de precios", "Verificador de precios", "Verificador de precios"} // 10
												   };

// Codigo SAP, modelo y descripcion en cada idioma
public static final String[][] MODELOS_SAP= {
										   {"IPR-2AA40KAR", MOD_5680, "Indicador Digital Programable 5680", "Digital Indicator 5680", "Indicador Digital Programável 5680"},
										   {"IPR-2AA40KPY", MOD_5680, "Indicador Digital Programable 5680 - PY", "Digital Indicator 5680- PY", "Indicador Digital Programável 5680 - PY"},
										   {"IPR-4AA40KMX", MOD_5680, "Indicador Digital Programable 5680 - MX", "Digital Indicator 5680 - MX", "Indicador Digital Programável 5680 - MX"},
										   {"IPR-4AC40KAR", MOD_5680, "Indicador Dig Programable 5680 TCP/IP", "Digital Indicator 5680 TCP/IP", "Indicador Digital Programável 5680 - TCP/IP"},
										   {"IPR-4AD40KAR", MOD_5680, "Indicador Dig Programable 5680 WI/FI", "Digital Indicator 5680 WI/FI", "Indicador Digital Programável 5680 WI/FI"},
										   {"VDP-2CCP4KAR", MOD_VERIFICADOR, "Verificador de Precios (PLURA)", "Price verifier plura", "Verificador de Preços (PLURA)"},
										   {"VDP-4CDP4KAR", MOD_VERIFICADOR, "Verificador de Precios WI/FI (PLURA)", "Price verifier plura WI/FI", "Verificador de Preços WI/FI (PLURA)"},
										   {"RPX031K4CCPP", MOD_4000, "Bal REPORT NX 31kg MR TCP/IP 2Mb VA", "REPORT NX scale 31kg MR TCP/IP 2Mb VA", "Bal REPORT NX 31kg MR TCP/IP 2Mb VA"},
										   {"RPX031K4CCBP", MOD_4000VB, "Bal REPORT NX 31kg MR TCP/IP 2Mb VB", "REPORT NX scale 31kg MR TCP/IP 2Mb VB", "Bal REPORT NX 31kg MR TCP/IP 2Mb VB"},
										   {"RPX031K4ICPP", MOD_4000, "Bal REPORT NX 31kg MR TCP/IP 6Mb VA", "REPORT NX scale 31kg MR TCP/IP 6Mb VA", "Bal REPORT NX 31kg MR TCP/IP 6Mb VA"},
										   {"RPX031K4ICBP", MOD_4000VB, "Bal REPORT NX 31kg MR TCP/IP 6Mb VB", "REPORT NX scale 31kg MR TCP/IP 6Mb VB", "Bal REPORT NX 31kg MR TCP/IP 6Mb VB"},
										   {"RPX031K4IVPP", MOD_4000, "Bal REPORT NX 31kg MR TCP/IP D 6Mb VA", "REPORT NX scale 31kg MR TCP/IP D 6Mb VA", "Bal REPORT NX 31kg MR TCP/IP D 6Mb VA"},
										   {"RPX031K4CDPP", MOD_4000, "Bal REPORT NX 31kg MR Wi/Fi 2Mb VA", "REPORT NX scale 31kg MR Wi/Fi 2Mb VA", "Bal REPORT NX 31kg MR WI/FI 2Mb VA"},
										   {"RPX031K4CDBP", MOD_4000VB, "Bal REPORT NX 31kg MR Wi/Fi 2Mb VB", "REPORT NX scale 31kg MR Wi/Fi 2Mb VB", "Bal REPORT NX 31kg MR WI/FI 2Mb VB"},
										   {"RPX031K4IDPP", MOD_4000, "Bal REPORT NX 31kg MR Wi/Fi 6Mb VA", "REPORT NX scale 31kg MR Wi/Fi 6Mb VA", "Bal REPORT NX 31kg MR WI/FI 6Mb VA"},
										   {"RPX031K4IDBP", MOD_4000VB, "Bal REPORT NX 31kg MR Wi/Fi 6Mb VB", "REPORT NX scale 31kg MR Wi/Fi 6Mb VB", "Bal REPORT NX 31kg MR WI/FI 6Mb VB"},
										   {"RPX031K4IUPP", MOD_4000, "Bal REPORT NX 31kg MR Wi/Fi D 6Mb VA", "REPORT NX scale 31kg MR Wi/Fi D 6Mb VA", "Bal REPORT NX 31kg MR WI/FI D 6Mb VA"},
										   {"RPX031K4AC P", MOD_4000LED, "Bal REPORT NET NX 31kg MR TCP/IP 2Mb VA", "REPORT NET NX scale 31kg MR TCP/IP 2Mb VA", "Bal REPORT NET NX 31kg MR TCP/IP 2Mb VA"},
										   {"RPX031K4AD P", MOD_4000LED, "Bal REPORT NET NX 31kg MR Wi/Fi D 2Mb VA", "REPORT NET NX scale 31kg MR Wi/Fi D 2Mb VA", "Bal REPORT NET NX 31kg MR WI/FI 2Mb VA"},
										   {"RPX015KS4BCP", MOD_4000LCD, "Bal REPORT NX 15kg LCD TCP/IP 2Mb VA", "REPORT NX scale 15kg LCD TCP/IP 2Mb VA-ES", "Bal REPORT NX 15kg LCD TCP/IP 2Mb VA"},
										   {"RPX015KS4BCH", MOD_4000LCD, "Bal REPORT NX 15kg LCD TCP 2Mb Colg", "REPORT NX scale 15kg LCD TCP 2Mb Colg-MX", "Bal REPORT NX 15kg LCD TCP 2Mb Colg"},
										   {"RPX015KS4BDP", MOD_4000LCD, "Bal REPORT NX 15kg LCD Wi/Fi 2Mb VA", "REPORT NX scale 15kg LCD Wi/Fi 2Mb VA-ES", "Bal REPORT NX 15kg LCD Wi/Fi 2Mb VA"},
										   {"RPX015KS4OCP", MOD_4000LCD, "Bal REPORT NX 15kg LCD TCP/IP 6Mb VA", "REPORT NX scale 15kg LCD TCP/IP 6Mb VA-ES", "Bal REPORT NX 15kg LCD TCP/IP 6Mb VA"},
										   {"RPX015KS4ODP", MOD_4000LCD, "Bal REPORT NX 15kg LCD Wi/Fi 6Mb VA", "REPORT NX scale 15kg LCD Wi/Fi 6Mb VA-ES", "Bal REPORT NX 15kg LCD Wi/Fi 6Mb VA"},
										   {"RPX031K4BCPP", MOD_4000LCD, "Bal REPORT NX 31kg MR LCD TCP/IP VA", "REPORT NX scale 31kg MR LCD TCP/IP VA-MX", "Bal REPORT NX 31kg MR LCD TCP/IP VA"},
										   {"RPX031K4BDPP", MOD_4000LCD, "Bal REPORT NX 31kg MR LCD WI FI VA", "REPORT NX scale 31kg MR LCD WI FI VA-MX", "Bal REPORT NX 31kg MR LCD WI FI VA"},
										   {"RPX031K4BVPP", MOD_4000LCD, "Bal REPORT NX 31kg MR LCD TCP/IP D VA", "REPORT NX scale 31kg MR LCD TCP/IP D VA-MX", "Bal REPORT NX 31kg MR LCD TCP/IP D VA"},
										   {"RPX031KM4BCP", MOD_4000LCD, "Bal REPORT NX 31kg MR LCD TCP/IP 2Mb VA", "REPORT NX scale 31kg MR LCD TCP/IP 2Mb VA", "Bal REPORT NX 31kg MR LCD TCP/IP 2Mb VA"},
										   {"RPX031KM4BCP", MOD_4000LCD, "Bal REPORT NX 31kg MR LCD TCP/IP VA", "REPORT NX scale 31kg MR LCD TCP/IP VA-LA", "Bal REPORT NX 31kg MR LCD TCP/IP VA"},
										   {"RPX031KM4BCP", MOD_4000LCD, "Bal REPORT NX 31kg MR LCD TCP/IP VA", "REPORT NX scale 31kg MR LCD TCP/IP VA-PY", "Bal REPORT NX 31kg MR LCD TCP/IP VA"},
										   {"RPX031KM4BDP", MOD_4000LCD, "Bal REPORT NX 31kg MR LCD Wi Fi 2Mb VA", "REPORT NX scale 31kg MR LCD Wi Fi 2Mb VA", "Bal REPORT NX 31kg MR LCD Wi Fi 2Mb VA"},
										   {"RPX031KM4OCP", MOD_4000LCD, "Bal REPORT NX 31kg MR LCD TCP/IP 6Mb VA", "REPORT NX scale 31kg MR LCD TCP/IP 6Mb VA", "Bal REPORT NX 31kg MR LCD TCP/IP 6Mb VA"},
										   {"RPX031KM4ODP", MOD_4000LCD, "Bal REPORT NX 31kg MR LCD Wi Fi 6Mb VA", "REPORT NX scale 31kg MR LCD Wi Fi 6Mb VA", "Bal REPORT NX 31kg MR LCD Wi Fi 6Mb VA"},
										   {"RPX031KM4BCP", MOD_4000LCD, "Bal REPORT NX 31kg MR LCD TCP/IP VA-WW", "REPORT NX scale 31kg MR LCD TCP/IP VA-WW", "Bal REPORT NX 31kg MR LCD TCP/IP VA-WW"},
										   {"RPX031KM4BDP", MOD_4000LCD, "Bal REPORT NX 31kg MR LCD WI FI VA-WW", "REPORT NX scale 31kg MR LCD WI FI VA-WW", "Bal REPORT NX 31kg MR LCD WI FI VA-WW"},
										   {"NUM-BQ0574CIP7KAR", MOD_CR, "Caja Reg NUMA NG Ne/Az Term S/Gaveta", "Cash register Numa Full", "Caixa Reg NUMA NG Ne/Az Term s/gaveta"},
										   {"AUI-030KMFAHPP4KAR", MOD_NEW_PPI_PPI, "Bal Aura 30kg MR PPI c/imp term VA", "Aura scale 30kg MR PPI w/tax term VA", "Bal Aura 30kg MR PPI c/imp term VA"},
										   {"AUI-030KMFAHPP4KLA", MOD_NEW_PPI_PPI, "Bal Aura 30kg MR PPI c/imp term VA - LA", "Aura scale 30kg MR PPI w/tax term VA - LA", "Bal Aura 30kg MR PPI c/imp term VA - LA"},
										   {"AUR-030KMFAABP4KAR", MOD_NEW_PPI_PPI, "Bal Aura 30kg MR PPI VB", "Aura scale 30kg MR PPI VB", "Bal Aura 30kg MR PPI VB"},
										   {"AUR-030KMFAAPP4KAR", MOD_NEW_PPI_PPI, "Bal Aura 30kg MR PPI VA", "Aura scale 30kg MR PPI VA", "Bal Aura 30kg MR PPI VA"},
										   {"AUT-030KMFATBP4KLA", MOD_NEW_PPI_PPI, "Bal Aura 30kg MR PPI Tecl dir VB -LA", "Aura scale 30kg MR PPI key VB -LA", "Bal Aura 30kg MR PPI Tecl dir VB -LA"},
										   {"AUT-030KMFATPP4KAR", MOD_NEW_PPI_PPI, "Bal Aura 30kg MR PPI Tecl dir VA", "Aura scale 30kg MR PPI key VA", "Bal Aura 30kg MR PPI Tecl dir VA"},
										   {"AUS-006KEB06B", MOD_SINGLE_ECO2, "Bal Single 6kg Eco 2", "Single scale 6kg Eco 2", "Bal Single 6kg Eco 2"},
										   {"AUS-030KEB30B", MOD_SINGLE_ECO2, "Bal Single 30kg Eco 2", "Single scale 30kg Eco 2", "Bal Single 30kg Eco 2"},
										   {"AUN-030KEV30P", MOD_NOVEL_ECO2, "Bal Novel 30kg Eco 2", "Novel scale 30kg Eco 2", "Bal Novel 30kg Eco 2"},
										   {"AUD-030KMFATP", MOD_DELTA_ECO2, "Bal Delta 15kg Eco 2", "Delta scale 15kg Eco 2", "Bal Delta 15kg Eco 2"},
										   {"", MOD_DS, "Digital Signage", "Digital Signage", "Digital Signage"},
										   {"", MOD_VE, "VERIFICADOR DE PRECIOS", "VERIFICADOR DE PRECIOS", "VERIFICADOR DE PRECIOS"}
										   };

	/**
	 * Assigns the static connection, so the most recently constructed instance decides which
	 * ComConexion every static method uses.
	 */
	public Equipos(ComConexion cx) {
		this.cx= cx;
	} 
	 	 
	/**
	 * Sizes the caches from a COUNT of the table, then runs two full SELECTs. If rows are added
	 * between the count and the selects, writing the extra rows runs past the end of the arrays.
	 */
	public static void actualizarEquipos() {
		cantEquipos= cx.obtenerCantRegistros("Equipos");
		// The number of columns copied per row comes from entry [7][2] of
		// ModeloDeDatos.ModeloEntidades, parsed as an int; columns past that count are ignored.
		int cantCampos= Integer.parseInt(ModeloDeDatos.ModeloEntidades[7][2]);
		equiposPorNro= new String[cantEquipos][cantCampos];
		equiposPorDsc= new String[cantEquipos][cantCampos];
		// The status array is rebuilt only when the count changes, so statuses set elsewhere
		// survive a reload of a table with the same number of rows.
		if (estadoTempEquipos == null || estadoTempEquipos.length != cantEquipos) {
		  estadoTempEquipos= new String[cantEquipos];
		  for (int i=0; i < cantEquipos; i++) estadoTempEquipos[i]= EQUIPO_OK;
		}
		String query;
		try {
		query= "SELECT * FROM Equipos ORDER BY nroEquipo";
		cx.ejecutarQuery(query);
			int idxEquipo= 0;
			while (cx.rs.next()) {
				for (int i=0; i < cantCampos; i++) {
					// JDBC columns are numbered from 1, so array column i holds result-set column
					// i+1.
					equiposPorNro[idxEquipo][i]= cx.rs.getString(i+1);
				}
				idxEquipo++;
			}
				
			// The second pass repeats the same copy with a different ORDER BY, so the two arrays
			// hold the same rows in different orders.
			query= "SELECT * FROM Equipos ORDER BY dscEquipo";
			cx.ejecutarQuery(query);
			idxEquipo= 0;
			while (cx.rs.next()) {
				for (int i=0; i < cantCampos; i++) {
					equiposPorDsc[idxEquipo][i]= cx.rs.getString(i+1);
				}
				idxEquipo++;
			}
			
		} catch (SQLException ex) {
			// On an SQL error the arrays keep whatever rows were copied before it; later rows stay
			// null.
			cx.analizarExcepcion(ex, "actualizarEquipos()", false);
		}
	}
	
	/**
	 * Returns descriptions in equipment-number order, so index i of the result matches row i of
	 * equiposPorNro and can be used to look up that row's number or model.
	 */
	public static String[] cargarComboPorNumero() {
		// An empty cache, a null first field or an empty first field all cause a reload.
		if (equiposPorNro == null || equiposPorNro.length == 0 || equiposPorNro[0][0] == null || equiposPorNro[0][0].length() == 0) {
			actualizarEquipos();
		}
		// The result has exactly cantEquipos entries; if the table is empty it is a zero-length
		// array.
		String[] dscEquipo= new String[cantEquipos];
		for (int i=0; i < cantEquipos; i++) {
			dscEquipo[i]= equiposPorNro[i][1]; // campo Descripcion
		}
		return dscEquipo;
	}
	
	/**
	 * Works like cargarComboPorNumero but in description order.
	 */
	public static String[] cargarComboPorDescripcion() {
		String[] dscEquipo= null;
		try {
		// Indexing [0][0] on an empty cache, or on a null first field, throws. The catch below
		// absorbs it, so the caller gets null because the array has not been created yet.
		if (equiposPorDsc == null || equiposPorDsc[0][0].length() == 0) {
			actualizarEquipos();
		}
		dscEquipo= new String[cantEquipos];
		for (int i=0; i < cantEquipos; i++) {
			dscEquipo[i]= equiposPorDsc[i][1]; // campo Descripcion
		}
		} catch (Exception e){}
		return dscEquipo;
	}

	/**
	 * Turns a database model string into the combo label for language column idxIdioma (0, 1 or
	 * 2). For example, "AUDEB15B" with index 1 gives "Delta Eco 2". Models without a label, such
	 * as "4000", "3600" or "AUNB30P", come back unchanged, and row 2 of COMBO_MODELOS_NUEVO is
	 * never produced.
	 */
	public static String obtenerDscModelo(String modelo, int idxIdioma) {
		if (modelo.equals(MOD_4000LCD)) 
			modelo= COMBO_MODELOS_NUEVO[0][idxIdioma];
		else if (modelo.equals(MOD_4000VB)) 
		modelo= COMBO_MODELOS_NUEVO[1][idxIdioma];
		else if (modelo.equals(MOD_NEW_PPI_ECO))
    	modelo= COMBO_MODELOS_NUEVO[3][idxIdioma];
		else if (modelo.equals(MOD_DELTA_ECO2)) 
			modelo= COMBO_MODELOS_NUEVO[4][idxIdioma];
		else if (modelo.equals(MOD_NOVEL_ECO2)) 
			modelo= COMBO_MODELOS_NUEVO[5][idxIdioma];
		else if (modelo.equals(MOD_SINGLE_ECO2)) 
			modelo= COMBO_MODELOS_NUEVO[6][idxIdioma];
		else if (modelo.equals(MOD_CR))
			modelo= COMBO_MODELOS_NUEVO[7][idxIdioma];
		else if (modelo.equals(MOD_LEGA))
			modelo= COMBO_MODELOS_NUEVO[8][idxIdioma];
		else if (modelo.equals(MOD_DS))
			modelo= COMBO_MODELOS_NUEVO[9][idxIdioma];
		else if (modelo.equals(MOD_VE))
			modelo= COMBO_MODELOS_NUEVO[10][idxIdioma];
		// obtenerModeloEquipo(String, int) reverses this mapping, so a label shown in a combo can
		// be turned back into the stored model string.
		return modelo;
	}
	
	/**
	 * Looks up a catalogue code in column 0 of MODELOS_SAP and returns the description in column
	 * idxIdioma+2; columns 2 to 4 hold the three languages. Codes that are not found give the "not
	 * identified" text in the same language.
	 */
	public static String obtenerDscModeloSAP(String codSAP, int idxIdioma) {
		codSAP= codSAP.trim();
		// idxIdioma must be 0, 1 or 2, because it indexes both this array and the description
		// columns.
		String[] eqNoIdentificado= {"No identificado", "Not identify", "Não identificado"};
		String dscModelo= eqNoIdentificado[idxIdioma];
		boolean sigue= true;
		int idxModelo= 0;
	    // los codigos RPX se truncan a los 12 caracteres del codigo SAP
		if (codSAP != null && codSAP.length() > 12 && codSAP.substring(0, 3).equalsIgnoreCase("RPX")) {
		  // For example, "RPX031K4CCPP-01" is cut to "RPX031K4CCPP", which matches a row; codes of
		  // 12 characters or fewer, and codes not starting with RPX, are compared whole.
		  codSAP= codSAP.substring(0, 12);
		}
		// The loop stops at the first case-insensitive match, so for a code listed several times,
		// such as RPX031KM4BCP, the earliest row's description is returned.
		while(sigue && idxModelo < MODELOS_SAP.length) {
			if (codSAP.equalsIgnoreCase(MODELOS_SAP[idxModelo][0])) {
				sigue= false;
				dscModelo= MODELOS_SAP[idxModelo][idxIdioma+2];
			}
			idxModelo++;
		}
		return dscModelo;
	}
		
	/**
	 * Maps a model string to its one-letter code. For example, "3600AVB" gives "F" and "7000"
	 * gives "B". MOD_VE is grouped with the 4000 family under COD_REPORT, and any model not listed
	 * gives "", not the initial "C".
	 */
	public static String obtenerCodEquipo(String modelo) {
		String codigoEquipo= "C";
		
		if (modelo.equals(MOD_4000) || modelo.equals(MOD_4000VB) || modelo.equals(MOD_4000LED) || modelo.equals(MOD_4000LCD) || modelo.equals(MOD_VE))
			codigoEquipo= COD_REPORT;
		else if (modelo.equals(MOD_VERIFICADOR)) 
			codigoEquipo= COD_VERIFICADOR;
		else if (modelo.equals(MOD_3600) || modelo.equals(MOD_3600VB) || modelo.equals(MOD_3600A) || modelo.equals(MOD_3600AVB)) 
			codigoEquipo= COD_REPORT_3600;
		else if (modelo.equals(MOD_5680)) 
			codigoEquipo= COD_5680;
		else if (modelo.equals(MOD_CR) ||  modelo.equals(MOD_LEGA)) 
			codigoEquipo= COD_CR;
		else if (modelo.equals(MOD_NEW_PPI_P) || modelo.equals(MOD_NEW_PPI_PPI) || modelo.equals(MOD_NEW_PPI_PPIT) || modelo.equals(MOD_NEW_PPI_CASH) || modelo.equals(MOD_NEW_PPI_ECO)) 
			codigoEquipo= COD_NEW_PPI;
		else if (modelo.equals(MOD_NOVEL) || modelo.equals(MOD_SINGLE_ECO2) || modelo.equals(MOD_NOVEL_ECO2) || modelo.equals(MOD_DELTA_ECO2))
			codigoEquipo= COD_NOVEL;
		else if (modelo.equals(MOD_CX))
				codigoEquipo= COD_CX;
		else if (modelo.equals(MOD_DS)) 
			codigoEquipo= COD_DS;
		else
			codigoEquipo= "";
		return codigoEquipo;
	}

	/**
	 * Picks one representative model per code, so it does not undo obtenerCodEquipo: "4000VB"
	 * gives "C", and "C" gives back "4000LCD". Likewise "H" always yields 3300PPIT and "J" yields
	 * AUNB30P.
	 */
	public static String obtenerModeloEquipo(String cod) {
		String modelo= "";
		
		if (cod.equals(COD_REPORT))
			modelo= MOD_4000LCD; 
		else if (cod.equals(COD_VERIFICADOR)) 
			modelo= MOD_VERIFICADOR;
		else if (cod.equals(COD_REPORT_3600)) 
			modelo= MOD_3600;
		else if (cod.equals(COD_5680)) 
			modelo= MOD_5680;
		else if (cod.equals(COD_CR)) 
			modelo= MOD_CR;
		else if (cod.equals(COD_NEW_PPI)) 
			modelo= MOD_NEW_PPI_PPIT;
		else if (cod.equals(COD_NOVEL)) 
			modelo= MOD_NOVEL;
		else if (cod.equals(COD_CX)) 
				modelo= MOD_CX;
		else if (cod.equals(COD_DS)) 
			modelo= MOD_DS;
		else
			modelo= "";
		
		return modelo;
	}

	/**
	 * Reads the cache filled by actualizarEquipos, not the database. The number is compared as its
	 * decimal string against column 0, so 7 matches "7" but not "07".
	 */
	public static String obtenerModeloPorNumeroDeEquipo(int nroEquipo) {
		String modelo= "";
		for (int i=0; i < cantEquipos; i++) {
			if (equiposPorNro[i][0] != null && equiposPorNro[i][0].equalsIgnoreCase(String.valueOf(nroEquipo))) {
				// A matching row with a null model is skipped, and the search continues; "" is
				// returned when no row has both the number and a model.
				if (equiposPorNro[i][2] != null) {
					modelo= equiposPorNro[i][2];
					break;
				}
			}
		}
		return modelo;
	}

	/**
	 * Turns a combo label in language id back into a model string; a text that matches no label is
	 * returned as given. Labels that two rows share in one language, as for "Verificador de
	 * precios", would resolve to the first branch.
	 */
	public static String obtenerModeloEquipo(String modEquipo, int id) {
		
		if (modEquipo.equals(COMBO_MODELOS_NUEVO[0][id])) 
			modEquipo= MOD_4000LCD;
		else if (modEquipo.equals(COMBO_MODELOS_NUEVO[1][id])) 
			modEquipo= MOD_4000VB;
		else if (modEquipo.equals(COMBO_MODELOS_NUEVO[3][id])) 
			modEquipo= MOD_NEW_PPI_ECO;
		else if (modEquipo.equals(COMBO_MODELOS_NUEVO[4][id])) 
			modEquipo= MOD_DELTA_ECO2;
		else if (modEquipo.equals(COMBO_MODELOS_NUEVO[5][id])) 
			modEquipo= MOD_NOVEL_ECO2;
		else if (modEquipo.equals(COMBO_MODELOS_NUEVO[6][id])) 
			modEquipo= MOD_SINGLE_ECO2;
		else if (modEquipo.equals(COMBO_MODELOS_NUEVO[7][id])) 
			modEquipo= MOD_CR;
		else if (modEquipo.equals(COMBO_MODELOS_NUEVO[8][id])) 
			modEquipo= MOD_LEGA;
		else if (modEquipo.equals(COMBO_MODELOS_NUEVO[9][id])) 
			modEquipo= MOD_DS;
		else if (modEquipo.equals(COMBO_MODELOS_NUEVO[10][id])) 
			modEquipo= MOD_VE;
		return modEquipo;
	}
	
	/**
	 * Builds a 99-slot array indexed by equipment number minus one. For example, equipment 5 with
	 * model "AUNEV30P" fills slot 4 with "Novel Eco 2" in the language Idiomas.IDIOMA. Slots with
	 * no configured equipment stay null.
	 */
	public static String[] obtenerEquiposConfigurados() {
	  String[] equip= new String[MAX_EQUIPOS];
	  for (int i=0; i < cantEquipos; i++) { 
	    if (equiposPorNro[i][2] != null) {
	      // Column 0 must parse as an integer between 1 and MAX_EQUIPOS; any other value throws
	      // here.
	      equip[Integer.parseInt(equiposPorNro[i][0])-1]= obtenerDscModelo(equiposPorNro[i][2], Idiomas.IDIOMA);
	    }
	  }
	  return equip;
	}
	
  /**
   * Returns the number of the first row whose model is any of the five MOD_NEW_PPI variants, or 0
   * when none exists or the query fails. The query has no ORDER BY, so "first" is whatever order
   * the database returns.
   */
  public static int obtenerPrimerEquipoAura() {
    int nroEquipo= 0;
    try {
      String query= "SELECT nroEquipo FROM Equipos WHERE modelo = '"+ MOD_NEW_PPI_P + "' OR modelo = '"+ MOD_NEW_PPI_PPI + 
                      "' OR modelo = '"+ MOD_NEW_PPI_PPIT + "' OR modelo = '"+ MOD_NEW_PPI_CASH + "' OR modelo = '"+ MOD_NEW_PPI_ECO + "'";
      cx.ejecutarQuery(query);
      boolean sigue= true;
      while (cx.rs.next() && sigue) { // se queda con el primero que encuentra
        nroEquipo= cx.rs.getInt(1);
        sigue= false;
      }
    } catch (SQLException ex) {
      cx.analizarExcepcion(ex, "obtenerPrimerEquipoAura()", false);
    }
    return nroEquipo;
  }
  
  /**
   * Returns codSuma for the equipment. If several rows match, the loop keeps the last one; if none
   * match, or the query fails, the result is "". An SQL NULL comes back as null, per JDBC
   * getString.
   */
  public static String obtenerCodigoDeSuma(int nroEquipo) {
	  String cod= "";
	  try {
	    String query= "SELECT codSuma FROM Equipos WHERE nroEquipo = "+ nroEquipo;
	    cx.ejecutarQuery(query);
	    while (cx.rs.next()) {
	    	cod= cx.rs.getString(1);
	    }
	  } catch (SQLException ex) {
	      cx.analizarExcepcion(ex, "obtenerCodigoDeSuma()", false);
	  }
	  return cod;  
	}
	  
  /**
   * Same pattern as obtenerCodigoDeSuma for parametro1, the column where buscarPuertoEquipo stores
   * the serial port number it found.
   */
  public static String obtenerParametro1(int nroEquipo) {
	  String cod= "";
	  try {
	    String query= "SELECT parametro1 FROM Equipos WHERE nroEquipo = "+ nroEquipo;
	    cx.ejecutarQuery(query);
	    while (cx.rs.next()) {
	    	cod= cx.rs.getString(1);
	    }
	  } catch (SQLException ex) {
	      cx.analizarExcepcion(ex, "obtenerParametro1()", false);
	  }
	  return cod;  
	}
  
	/**
	 * Reads parametro3 with the same last-row, empty-on-miss behaviour as the lookups above.
	 */
	public static String obtenerTipoStock(int nroEquipo) {
	String cod= "";
	try {
		String query= "SELECT parametro3 FROM Equipos WHERE nroEquipo = "+ nroEquipo;
		
		cx.ejecutarQuery(query);
		while (cx.rs.next()) {
			cod= cx.rs.getString(1);
		}
		
	} catch (SQLException ex) {
		cx.analizarExcepcion(ex, "obtenerTipoStock()", false);
	}
	return cod;  
}


	/**
	 * Reads parametro4 with the same last-row, empty-on-miss behaviour as the lookups above.
	 */
	public static String obtenerPais(int nroEquipo) {
		String cod= "";
		try {
			String query= "SELECT parametro4 FROM Equipos WHERE nroEquipo = "+ nroEquipo;
			cx.ejecutarQuery(query);
			while (cx.rs.next()) {
				cod= cx.rs.getString(1);
			}
			
		} catch (SQLException ex) {
			cx.analizarExcepcion(ex, "obtenerPais()", false);
		}
		return cod;  
	}

	/**
	 * MAX always returns one row. With no movements for the equipment it is SQL NULL, which getInt
	 * turns into 0, so 0 means either no movements or a failed query.
	 */
	public static int obtenerUltimoMovimiento(int nroEquipo) {
		int ultMov= 0;
		try {
			String query= "SELECT MAX(nroMovimiento) FROM Movimientos WHERE nroEquipo = " + nroEquipo;
			cx.ejecutarQuery(query);
			while (cx.rs.next()) {
				ultMov= cx.rs.getInt(1);
			}
			
		} catch (SQLException ex) {
			cx.analizarExcepcion(ex, "obtenerUltimoMovimiento()", false);
		}
		return ultMov;
	}

	/**
	 * Sets estadoEquipo on every row, then reloads both caches so they reflect the new value.
	 * estadoTempEquipos is left as it was unless the row count changed.
	 */
	public static void cambiarEstadoDeTodosLosEquipos(int estado) {
		String query= "UPDATE Equipos SET estadoEquipo = " + estado;
		cx.modificar(query, true); 
		// Actualizar siempre
		actualizarEquipos();
	}
	
  // metodos para conectar al puerto y buscar si es AURA
   /**
  * Busca el puerto COM donde contesta el equipo; prueba primero el guardado en parametro1
  * @return Si es -1 no se pudo comunicar con Indicador
  */
  public int buscarPuertoEquipo(String nroEquipo, String codEquipo) {
	// Returns the port number on success, or -1 when no port answered with a valid reply.
	int puerto= -1;
	BAUDIOS_DEFAULT= 115200;
	// Read once per search; every later choice between Windows COM names and /dev/ttyS names
	// depends on it.
	SO= System.getProperty("os.name"); // Sistema operativo actual
	boolean abrioPuerto;
	listaPort= CommPortIdentifier.getPortIdentifiers();
	List<CommPortIdentifier> listaPuertos= new ArrayList<CommPortIdentifier>();
	
	while (listaPort.hasMoreElements()) {
	    listaPuertos.add((CommPortIdentifier)listaPort.nextElement());
	}
	String portTemp;

	// parametro1 holds the port number found last time; when it is set, that port is moved to the
	// front of the list so it is tried first. For example, "3" moves COM3 ahead.
	String puertoActual= cx.obtenerString("SELECT parametro1 FROM Equipos WHERE nroEquipo = "+ nroEquipo);
	if (puertoActual != null && !puertoActual.equals("")) {
	  for (CommPortIdentifier pto: listaPuertos) {
		  System.out.println("Nombre: "+ pto.getName() + " tipo: "+ pto.getPortType()+ " owned: "+ pto.isCurrentlyOwned());
	    // Collections.swap only replaces elements and does not change the list size, so the
	    // enhanced for loop keeps iterating normally after a swap.
	    if (pto.getName().equals("COM"+ puertoActual)) 
	      Collections.swap(listaPuertos, 0, listaPuertos.indexOf(pto)); // el puerto anterior lo tomara como si fuera el primero
	  }
	}
	ListIterator it= listaPuertos.listIterator();
    while (it.hasNext()) {
        idPort= (CommPortIdentifier) it.next();
        System.out.println("Analizando puerto "+ idPort.getName()+"...");
		// Parallel ports are skipped; only serial ports can be opened as SerialPort in
		// abrirConexionCOM.
		if (idPort.getPortType() != CommPortIdentifier.PORT_SERIAL) // salteo los puertos paralelo
		  continue;
		// Fuera de Windows solo se pueden representar los dispositivos ttyS
		if (!SO.substring(0, 3).equalsIgnoreCase("Win") && !idPort.getName().startsWith("/dev/ttyS"))
		  continue;
		// On Windows port names begin with "COM"; characters from index 3 onward are taken as the
		// port number, so "COM12" gives "12". Elsewhere /dev/ttyS11 is port 12, as abrirConexionCOM
		// maps it back.
		portTemp= SO.substring(0, 3).equalsIgnoreCase("Win") ? (idPort.getName()).substring(3, (idPort.getName()).length()) : String.valueOf(Integer.parseInt(idPort.getName().replaceAll("\\D", ""))+ 1);
		try {
	      abrioPuerto= abrirConexionCOM(portTemp, BAUDIOS_DEFAULT);
	      if (abrioPuerto) {
	    	// For example, code "H" and equipment "3" give "H31500"; the checksum is appended, and
	    	// then the whole string is wrapped in the two framing characters.
	    	String cmd= codEquipo + nroEquipo + "1500"; 
		    String chk= Comandos.generarCheckSum(2, cmd, false);
	        cmd= campoDos + cmd + chk + campoCuatro; 
	        enviarComandoCOM(cmd);
	        // A read of up to 512 characters; trim later removes the unfilled NUL padding at the
	        // end.
	        char[] entrada= new char[512];
	        // Reads only when serialEvent reported data during the wait. Otherwise the buffer
	        // stays empty and the reply is rejected below.
	        if (ultimaRtaRecibida) in.read(entrada);
	        // The port is closed before the reply is parsed, so it is released whatever the
	        // parsing outcome.
	        cerrarConexionCOM();
	        String txtEntrante= String.copyValueOf(entrada).trim();
	        
	        boolean chkCorrecto= true;
			String error= "";
			try {
				// The last two characters of the reply must equal the checksum computed over it. A
				// reply too short to index throws, and the catch leaves error as "", so the port
				// is rejected.
				if(!Comandos.generarCheckSum(7, txtEntrante, true).equals(txtEntrante.substring((txtEntrante.length()-2), txtEntrante.length())))
			    	chkCorrecto= false;
				// Only the characters at positions 5 and 6 are checked; a port is accepted only
				// when they read "01" and the checksum matched.
				error= txtEntrante.substring(5, 7);
			} catch(Exception e){}
		    if (error.equals("01") && chkCorrecto) {
		      puerto= Integer.parseInt(portTemp);
		      // Saves the port so the next search tries it first, then stops trying further ports.
		      cx.modificar("UPDATE Equipos SET parametro1 ="+ puerto + " WHERE nroEquipo="+ nroEquipo); // AURA
		      break;
		    } else 
		      System.out.println("Puerto "+ portTemp + " no contesta ("+ error+")");
	      } else
	        System.out.println("No se pudo comunicar al puerto "+ portTemp);
	    } catch (Exception ex) {ex.printStackTrace(); cerrarConexionCOM();}
	}
    return puerto;
  }


  /**
   * Called by the serial library on its own thread; the flags it sets are what enviarComandoCOM
   * and esperarRespuestaCOM wait on.
   */
  public void serialEvent(SerialPortEvent e) {
	    // ahora los dos sirven para decir que el envio se termino y que se puede proseguir  
	    switch (e.getEventType()) {
	    // A data-available event marks both that bytes arrived and that a reply was received.
	    case SerialPortEvent.DATA_AVAILABLE:
	      datoDisponible= true;
	      ultimaRtaRecibida= true;
	      break;
	    // Any other event, such as the break interrupt enabled in abrirConexionCOM, clears
	    // datoDisponible but leaves ultimaRtaRecibida as it was.
	    default:
	      datoDisponible= false; // flag para ver primera rta
	    }
  }
  
  /***
   * Abre la conexion a un puerto COM
   * @param nroPuerto Si es 1 es COM1
   * @param baudios velocidad del puerto
   * @return true si pudo abrir el puerto
   */
  public boolean abrirConexionCOM(String nroPuerto, int baudios) {
	  // Starts as true, and only the two exception handlers below set it to false.
	  boolean abrePuerto= true;
	  // A two-digit number with a leading zero is shortened, so "03" becomes "3" and opens COM3.
	  if (nroPuerto.length() == 2 && nroPuerto.substring(0, 1).equalsIgnoreCase("0")) 
		  nroPuerto= nroPuerto.substring(1, 2);
	  String puerto= "COM"+ nroPuerto;
	  if (!SO.substring(0, 3).equalsIgnoreCase("Win"))  {
	      // Windows numbering starts at 1 and ttyS at 0, so "1" opens /dev/ttyS0; this undoes the
	      // +1 applied in buscarPuertoEquipo.
	      puerto= "/dev/ttyS"+ (Integer.parseInt(nroPuerto)-1); // devuelve un puerto menos que el analizado con Windows
	  }
	  try {
		  // If the name is not found, the exception is printed and idPuertoCOM keeps its previous
		  // value.
		  idPuertoCOM= CommPortIdentifier.getPortIdentifier(puerto);
	  } catch (NoSuchPortException e) {
		  System.out.println("puerto: "+ puerto);
		  e.printStackTrace();
	  } catch (Exception e) {
		  System.out.println("puerto: "+ puerto);
	  }
	  try {
	    if (idPuertoCOM != null) {
	    // Waits up to 10000 ms for the port to be released if another owner holds it; if it is
	    // still held, PortInUseException is raised and handled below.
	    puertoCOM= (SerialPort) idPuertoCOM.open("JEvleLio", 10000);
	    // The port is set to 8 data bits, 2 stop bits and no parity at the requested speed.
	    puertoCOM.setSerialPortParams(baudios, SerialPort.DATABITS_8, SerialPort.STOPBITS_2, SerialPort.PARITY_NONE); 
	    puertoCOM.addEventListener(null);
	    puertoCOM.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
        puertoCOM.notifyOnDataAvailable(true);
        puertoCOM.notifyOnBreakInterrupt(true);
        // The reader is recreated on every open, so it always wraps the current port's input
        // stream.
        in= new BufferedReader(new InputStreamReader(puertoCOM.getInputStream()));
        try {
          // Registers this instance so serialEvent receives the notifications enabled above.
          puertoCOM.addEventListener(this);
        } catch (TooManyListenersException e) {
          e.printStackTrace();
        }
	    }
	  } catch (PortInUseException e) {
		// A port that is in use returns false, so the caller moves on to the next candidate.
		abrePuerto= false;
        ModeloDeDatos.log.error("Puerto en uso ("+ puerto + ")");
	  }
	    catch (Exception e) {
	    abrePuerto= false;
	    e.printStackTrace();
      }
	  try {
	    // The output stream is fetched only after a successful open; enviarComandoCOM writes to
	    // it.
	    if (puertoCOM != null && abrePuerto) 
	      outCOM= puertoCOM.getOutputStream();
	  } catch (IOException e) {
        e.printStackTrace();
	  }
	  return abrePuerto;
  }
  
  /**
   * Envia comando por el puerto COM
   * @param comando
   */
  public void enviarComandoCOM(String comando) {
	  // Exceptions from writing or waiting are printed and not passed on, so the caller cannot
	  // tell a failed send from one that got no reply.
	  try {
		// Both flags are cleared before writing, so only events caused by this command can set
		// them.
		datoDisponible= false;
		ultimaRtaRecibida= false;
		// getBytes() uses the platform default charset to turn the command into bytes.
		outCOM.write(comando.getBytes());
        esperarRespuestaCOM();
      } catch (IOException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
	  
  }
  
  /**
   * Blocks the calling thread in two phases: first until any data arrives, then until the data
   * stops arriving.
   */
  private void esperarRespuestaCOM() {
    /* 1ro espera a que lleguen y todo y luego a que se quede quieto, evita enviar de a uno */
	 
	ultimaRtaRecibida= false;
	// The first phase polls every 100 ms, up to 20 times. With no reply it returns after about 2 s
	// with ultimaRtaRecibida still false.
	int t_out = 0; // limite de espera
	 
	// espera preliminar a la primera rta
	while (datoDisponible == false && t_out < 20) {
      try {
        Thread.sleep(TIME_OUT_COM/10);
      } catch (Exception ex) {}
      t_out++;
    }
    // Each pass clears the flag and sleeps 1 ms. If no new data event sets it again during that
    // time, the input is taken as finished, so bytes arriving more than about 1 ms apart can end
    // the wait early.
    boolean salida= false;
    while (salida == false) {
      datoDisponible= false;
      try {
        Thread.sleep(1);
      } catch (Exception e) {}
      // termina cuando no llegan mas bytes
      if (datoDisponible == false)
    	  salida= true;
    }
  }

  
  /**
   * The port is closed first, then its output stream and reader. An exception from any close is
   * printed and the remaining closes are skipped.
   */
  public void cerrarConexionCOM() {
    try {
      puertoCOM.close();
      outCOM.close();
      in.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
}
