/*
 * Polls a group of networked scales over TCP on one background thread, relaying each floating
 * salesperson's pending sales from scale to scale, recording finished tickets, and answering PLU
 * lookups. The constructor loads the group's active equipment rows, opens one ComTCPonline per
 * scale, picks the PLU lookup source through actualizarConexion and starts the thread. run visits
 * each scale in turn, sends a 1560 query, classifies the reply with analizarRespuesta, and
 * branches into a 1564/1562 sales transfer, a 1563 ticket close, or a 2056/2005 PLU answer.
 * balanzaDeVendedor remembers which scale last received each salesperson's sales, guardarTicket
 * stores ticket lines as statistics and optional file or database exports, and cerrarGrupo stops
 * the loop by clearing hilo.
 */
package lormeRix;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;
import Comunicaciones.ComTCPonline;

import EvleLio.Comandos;

import Logica.Esperanto;
import Logica.Estadisticas;
import Logica.PLU_Service;

import Utilidades.Fechas;
import Utilidades.UtlGeneral;
import Utilidades.UtlImportadorASCII;
import Utilidades.UtlImportadorBD;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

/**
 * The thread started in the constructor runs run on this instance, and the loop continues only
 * while that thread is the one stored in hilo, so each instance drives at most one polling loop.
 */
public class GruposVF implements Runnable {

	/**
	 * Both connections are static, so every GruposVF instance shares them; each constructor call
	 * overwrites cx, and cxExt keeps the value from the last constructor that found database
	 * export enabled, and guardarTicket reads them from this shared slot.
	 */
	static ComConexion cx, cxExt;

	/**
	 * Static flag read by obtenerPLU before each lookup; when it is true, actualizarConexion
	 * rebuilds the lookup source and sets it back to false. Other code can raise it through
	 * setActualizarDatosConexion to force a reload on the next PLU request.
	 */
	private static boolean actualizarDatosConexion = true;

	/**
	 * consulta is the SELECT prefix ending in " WHERE ", and andCodBarra and andNroPLU are the
	 * condition prefixes that obtenerPLU appends the code or number to; all three are set by
	 * actualizarConexion.
	 */
	String consulta = "";
	String andCodBarra = "";
	String andNroPLU = "";
	/**
	 * Set by actualizarConexion for opcionOnLine 2; obtenerPLU then drops the last character of a
	 * requested barcode before querying.
	 */
	boolean sinCkecksum = false;

	/**
	 * Connection used by obtenerPLU in modes 1 and 2: either the Esperanto connection or a
	 * separate ODBC connection built from the ImportacionesBD row.
	 */
	ComConexion conexionConsulta;

	/**
	 * Indexed by salesperson number minus one (numbers 1 to 36); each value is the index into
	 * equipos and conexiones of the scale known to hold that salesperson's sales, and -1 makes the
	 * relay ask every other scale instead.
	 */
	public int[] balanzaDeVendedor = new int[36]; // -1 sin balanza

	/**
	 * Setting this to null ends run after the scale currently being served, because the loop
	 * condition compares it with the running thread.
	 */
	public Thread hilo; // Hilo encargado de la comunicación con las balanzas

	// Equipos: Filas: Cantidad de equipos en grupo
	// Columna: 0=Nro. equipo / 1=Dsc. equipo / 2=Modelo / 3=IP / 4=Puerto
	public int codGrupo = 0;
	public String dscGrupo = "";

	/**
	 * Sizes every per-scale array. After loading it is reduced by the number of slots left empty,
	 * and since rows fill from index 0 upward the empty ones are the last slots, so loops bounded
	 * by cantEquipos only reach filled rows.
	 */
	public int cantEquipos = 0;
	/**
	 * Each row holds [0] the equipment number padded to two characters, [1] description, [2]
	 * model, [3] the IP from parametro1 and [4] the port from parametro2; index i matches
	 * conexiones[i].
	 */
	public String[][] equipos;
	/**
	 * One TCP connection per row of equipos, at the same index; run, cerrarGrupo and
	 * enviarComandoCompleto all address a scale by this index.
	 */
	public ComTCPonline[] conexiones;

	/**
	 * Consecutive failed replies per scale during the 1560 and 1563 exchanges; a successful or
	 * recognised reply resets it, and once it exceeds MAX_INTENTOS_OCUPADOS the scale's
	 * cableConectado is set false so the next null reply triggers a reconnect.
	 */
	public int[] intentosOcupados;
	/**
	 * Whether the probe and PLU-online setting have been sent to the scale since the last
	 * (re)connection; the reconnect branches set it false so the next served pass repeats them.
	 */
	public boolean[] proboEquipo;

	/**
	 * While a retry counter is below MAX_INTENTOS_ESPERA_RTA, a null reply makes the next attempt
	 * only read again instead of resending; MAX_INTENTOS_OCUPADOS caps the retry loops and the
	 * busy counters; MIN_INTENTOS_CONSULTA is how many passes a scale must wait after start or
	 * reconnect before it is polled.
	 */
	public int MAX_INTENTOS_ESPERA_RTA = 4;
	public int MAX_INTENTOS_OCUPADOS = 10;
	public int MIN_INTENTOS_CONSULTA = 10;

	/**
	 * Passed to every ComTCPonline as its reconnection time.
	 */
	static int tiempoReconexion = 1000;

	/**
	 * Framing characters: every outgoing command is sent as campoDos + command + checksum +
	 * campoCuatro.
	 */
	static String campoDos = UtlGeneral.convertirHexaToASCII("2"); // 02
	static String campoCuatro = UtlGeneral.convertirHexaToASCII("4"); // 04

	static boolean debug = false; // en true habilita los mensajes de depuracion

	/**
	 * Result codes of analizarRespuesta. The two codes below 10 mean no usable reply; every reply
	 * the scale can send that analizarRespuesta recognises maps to 10 or more, which the 1562
	 * branch relies on with its ">= RTA_SIN_NOVEDAD" test; a well-framed reply with an unknown
	 * code yields -1.
	 */
	private static final int RTA_NULL = 0;
	private static final int RTA_CHECKSUM_ERROR = 1;
	private static final int RTA_SIN_NOVEDAD = 10; // RTA 6020
	private static final int RTA_CON_NOVEDAD = 11; // RTA 6001
	private static final int RTA_ESPERA_TICKET = 12; // RTA 6002
	private static final int RTA_OK_SIN_TICKET = 13; // RTA 6302
	private static final int RTA_TX_CANCELADA = 14; // RTA 6260
	private static final int RTA_ESPERA_PLU_POR_NUMERO = 15; // RTA 6012
	private static final int RTA_ESPERA_PLU_POR_CODIGO = 16; // RTA 6011
	private static final int RTA_VENTA_CARGADA = 110; // RTA 6201
	private static final int RTA_MEMORIA_LLENA = 111; // RTA 6250
	private static final int RTA_VENTA_CARGADA_COMPLETA = 112; // RTA6240
	private static final int RTA_OK_MAS_VENTAS = 120; // RTA 6401
	private static final int RTA_OK_NO_MAS_VENTAS = 121; // RTA 6420
	private static final int RTA_SIN_VENTAS = 122; // RTA 6440
	private static final int RTA_OK_MAS_VENTAS_TICKET = 130; // RTA 6301
	private static final int RTA_OK_NO_MAS_VENTAS_TICKET = 131; // RTA 6320

	/**
	 * Comunicación con mas de una balanza
	 */
	public GruposVF(ComConexion cx, int codigo, String descripcion) {

		// Writes the static cx, so guardarTicket and every other instance use the connection
		// passed to the most recent constructor.
		this.cx = cx;

		this.codGrupo = codigo;
		this.dscGrupo = descripcion;

		// Obtiene la cantidad de equipos según los datos del grupo
		cantEquipos = cx.obtenerCantRegistros("Nodos", " WHERE padre = "
				+ this.codGrupo + " AND nroEquipo <> 0");
		// The count covers every child node with a nonzero equipment number, while the SELECT
		// below only returns active equipment that joins to Equipos, so the arrays can have more
		// slots than rows read.
		this.equipos = new String[cantEquipos][5];
		this.conexiones = new ComTCPonline[cantEquipos];

		this.intentosOcupados = new int[cantEquipos];
		this.proboEquipo = new boolean[cantEquipos];

		try {
			// Obtiene los equipos / modelos del grupo
			String query = "SELECT E.nroEquipo, dscEquipo, modelo, parametro1, parametro2 FROM Nodos N INNER JOIN Equipos E ON E.nroEquipo = N.nroEquipo WHERE estadoEquipo = 1 AND padre = "
					+ this.codGrupo + " AND E.nroEquipo <> 0 ORDER BY codNodo";
			// Ordering by codNodo fixes each scale's index, which balanzaDeVendedor and the loops
			// in run depend on staying stable for the life of the instance.
			cx.ejecutarQuery(query);

			int idx = 0;
			while (cx.rs.next()) {
				// Rows beyond the counted size are only logged, so the fixed-size arrays are never
				// indexed past their end.
				if (idx < this.cantEquipos) {
					// The padded equipment number is what appears in logs and is passed to
					// guardarTicket as nroEquipo for statistics and exports.
					this.equipos[idx][0] = UtlGeneral.adaptarCantidadCaracteres(
							cx.rs.getString(1), 2, "STRING");
					this.equipos[idx][1] = cx.rs.getString(2);
					this.equipos[idx][2] = cx.rs.getString(3);
					this.equipos[idx][3] = cx.rs.getString(4);
					this.equipos[idx][4] = cx.rs.getString(5);
					// parametro2 must hold the port as an integer text, since it goes straight
					// through Integer.parseInt.
					this.conexiones[idx] = new ComTCPonline(
							this.equipos[idx][3],
							Integer.parseInt(this.equipos[idx][4]),
							tiempoReconexion, null, null, null, null,
							Idiomas.IDIOMA, false, false);
					// Opens the socket now; run checks socket and isConnected on every pass before
					// talking to the scale.
					this.conexiones[idx].crearConexion();

					this.intentosOcupados[idx] = 0;
					this.proboEquipo[idx] = false;

				} else
					ModeloDeDatos.log.info(Idiomas.VALIDAR[60][0]);

				idx++;
			}

			// Realiza la depuración de nodos / modelos
			int cantEquiposNulos = 0;

			// Counts unfilled slots; e.g. if the count query gave 3 but only 2 active rows came
			// back, cantEquiposNulos is 1 and cantEquipos drops to 2.
			for (int i = 0; i < this.cantEquipos; i++) {
				if (this.equipos[i][0] == null)
					cantEquiposNulos++;

			}

			cantEquipos = cantEquipos - cantEquiposNulos;

		} catch (SQLException ex) {
			ModeloDeDatos.log.error("Error al activar los vendedores flotantes",
					ex);
			cx.analizarExcepcion(ex, "GruposVF()", false);
		}

		String sql = "SELECT * FROM ExportacionBD WHERE idxOpcion = 0";
		// ExportacionBD row 0 drives database export: column 5 is the enabled flag as an integer
		// string, and columns 1 to 3 feed the ODBC data source name and the next two ComConexion
		// arguments for cxExt.
		Object[] datoDB = cx.obtenerFilaQuery(sql, true);

		if (datoDB != null && datoDB[0] != null
				&& UtlGeneral.obtenerBooleanInt(Integer
						.parseInt((String) datoDB[5])))
			this.cxExt = new ComConexion(null, "jdbc:odbc:" + (String) datoDB[1],
					"sun.jdbc.odbc.JdbcOdbcDriver", (String) datoDB[2],
					(String) datoDB[3], false);

		// Runs before the thread starts, so consulta and conexionConsulta are set before the first
		// PLU request can arrive.
		actualizarConexion();

		// hilo is assigned before start, so the loop's identity check in run holds from the first
		// iteration.
		hilo = new Thread(this);
		hilo.start();

	}

	/**
	 * Chooses where PLU data comes from according to ModeloDeDatos.opcionOnLine: 0 uses the local
	 * PLUs table, 1 and 2 use the query stored in ImportacionesBD row 2 over a new ODBC
	 * connection, falling back to the local table when that row is missing. Any other value leaves
	 * the fields as they were; the reload flag is cleared in every case.
	 */
	public void actualizarConexion() {
		// The local cx hides the static field; the lookup connection comes from Esperanto, not
		// from the one given to the constructor.
		ComConexion cx = Esperanto.getConexion();
		/**
		 * Valida el override sobre el modo de consulta de PLUs
		 */

		if (ModeloDeDatos.opcionOnLine == 0) { // Lectura desde la base Lormerix
			// por defecto
			this.conexionConsulta = cx;

			this.consulta = "SELECT * FROM PLUs WHERE ";
			this.andCodBarra = "codPLU = ";
			this.andNroPLU = "nroPLU = ";
		}
		// Lectura desde una base externa o desde el sistema
		else if (ModeloDeDatos.opcionOnLine == 1
				|| ModeloDeDatos.opcionOnLine == 2) {
			if (ModeloDeDatos.opcionOnLine == 2) // sin checksum
				this.sinCkecksum = true;

			String sql = "SELECT * FROM ImportacionesBD WHERE idxOpcion = 2";
			Object[] dato = cx.obtenerFilaQuery(sql, false);

			if (dato != null && dato[0] != null) {
				// The stored query text has each '´' turned into a plain apostrophe, and " WHERE "
				// is appended so the condition prefixes from ModeloDeDatos can follow directly.
				this.consulta = ((String) dato[4]).replace('´', '\'') + " WHERE ";
				this.andCodBarra = ModeloDeDatos.where_cod_plu;
				this.andNroPLU = ModeloDeDatos.where_nro_plu;
				// Columns 1 to 3 of the ImportacionesBD row feed the ODBC data source name and the
				// next two ComConexion arguments, as in the constructor's export connection.
				this.conexionConsulta = new ComConexion(null, "jdbc:odbc:"
						+ (String) dato[1], "sun.jdbc.odbc.JdbcOdbcDriver",
						(String) dato[2], (String) dato[3], false);
			} else {
				ModeloDeDatos.log.info("Se esta utilizando lectura desde el sistema");

				this.conexionConsulta = cx;

				this.consulta = "SELECT * FROM PLUs WHERE ";
				this.andCodBarra = "codPLU = ";
				this.andNroPLU = "nroPLU = ";
			}

			// With an empty prefix obtenerPLU would append only the bare value after " WHERE ", so
			// the missing setting is logged as an error.
			if (this.andNroPLU == null || this.andNroPLU.length() == 0)
				ModeloDeDatos.log.error("Potencial error al no tener configurado la condicion de numero de PLU!!!!");

			if (this.andCodBarra == null || this.andCodBarra.length() == 0)
				ModeloDeDatos.log.error("Potencial error al no tener configurado la condicion de codigos de barra!!!!");
		}
		// Cleared at the end even when the mode matched no branch, so an unknown mode is not
		// retried on every request.
		setActualizarDatosConexion(false);
	}

	/**
	 * Stops polling by clearing hilo, sleeps three seconds so a pass in progress has time to
	 * finish, then sends C011566 followed by "00" to each scale, reads one reply and closes the
	 * connection.
	 */
	public void cerrarGrupo() {
		this.hilo = null; // Termina el hilo
		try {
			Thread.sleep(3000);
		} catch (Exception ex) {
			// Hiberna por si esta escribiendo
		}
		for (int eq = 0; eq < this.cantEquipos; eq++) {
			try {
				String cmd = "C011566" + "00"; // Indica en comando como se
				// debe cerrar
				ModeloDeDatos.log.info("Cierra comunicacion enviando: " + cmd);
				// Same framing as enviarComandoCompleto, built inline here.
				String chk = Comandos.generarCheckSum(2, cmd, false); // CheckSum
				cmd = GruposVF.campoDos + cmd + chk + GruposVF.campoCuatro;
				this.conexiones[eq].enviarComando(cmd, false);
				this.conexiones[eq].obtenerRespuesta(false);
			} catch (Exception ex) {
				ModeloDeDatos.log.error("Error al enviar comandos", ex);
			}
			// Outside the try, so each connection is closed even when sending or reading the
			// closing command threw.
			this.conexiones[eq].cerrarConexion();
		}
		System.gc();
	}

	/**
	 * Returns the scale index mapped to a salesperson only when ticket_flotante_Report is on and
	 * the number is 1 to 36; otherwise -1, which makes the relay in run ask every scale. E.g.
	 * codVendedor 5 reads balanzaDeVendedor[4].
	 */
	public int obtieneEquipoDeVendedor(int codVendedor) {
		if (codVendedor > 0 && codVendedor <= 36
				&& ModeloDeDatos.ticket_flotante_Report) {
			return balanzaDeVendedor[codVendedor - 1];
		}
		return -1;
	}

	/**
	 * Records which scale now holds a salesperson's sales; a number outside 1 to 36 leaves the
	 * table unchanged and returns false.
	 */
	public boolean actualizarIndiceVendedor(int codVendedor, int indiceEquipo) {
		boolean respuestaOK = true;
		if (codVendedor > 0 && codVendedor <= 36) {
			balanzaDeVendedor[codVendedor - 1] = indiceEquipo;
		} else
			respuestaOK = false;

		return respuestaOK;
	}

	/**
	 * Forgets the scale for one salesperson, used after their ticket is closed; returns false for
	 * numbers outside 1 to 36.
	 */
	public boolean quitarVendedorDeBalanza(int codVendedor) {
		boolean respuestaOK = true;
		if (codVendedor > 0 && codVendedor <= 36) {
			balanzaDeVendedor[codVendedor - 1] = -1;
		} else
			respuestaOK = false;

		return respuestaOK;
	}

	/**
	 * Clears every salesperson mapped to this scale; it is called whenever the scale is busy,
	 * offline or answers badly, so later requests for those salespeople search all scales.
	 */
	public void quitarBalanzaDeTabla(int indiceBalanza) {
		for (int i = 0; i < 36; i++)
			if (balanzaDeVendedor[i] == indiceBalanza) {
				balanzaDeVendedor[i] = -1;
			}
	}

	/**
	 * Polling loop: each pass serves every scale in index order, then sleeps tiempo_consultas_VF.
	 * A scale is served only when its socket is connected and its warm-up count reached
	 * MIN_INTENTOS_CONSULTA; on its first served pass it is probed, then queried with 1560, and
	 * the reply decides whether to relay a salesperson's sales, close a ticket, answer a PLU
	 * request or just count a failure. Nested exchanges with other scales run inside the same
	 * pass, so one long transfer delays every other scale.
	 */
	public void run() {

		// The table is reset when the thread starts, so mappings never carry over from an earlier
		// run.
		for (int i = 0; i < 36; i++) {
			balanzaDeVendedor[i] = -1;
		}

		int vueltasParaConectar = 10;
		// Per-scale warm-up counter: it rises once per pass and polling starts when it reaches
		// MIN_INTENTOS_CONSULTA; the reconnect branches set it back to 0, giving a scale about ten
		// passes to come back before it is queried again.
		int[] vueltasParaConsultar = new int[this.cantEquipos];
		for (int i = 0; i < this.cantEquipos; i++) {
			vueltasParaConsultar[i] = 0;
		}
		int nroVuelta = 0;

		// Packet number of the transfer in progress; it is reset at the start of each source's
		// transfer and of each ticket, and sent to the scale as a single digit.
		int contadorPaquetes = 0;

		String rta1560;
		String rta1562;
		String rta1562F;

		int codRta1560;
		int codRta1562;
		int codRta1564F;
		int codRta1562F;
		String rta1564F;

		// Variables que indican si se envía un 1560
		boolean[] envia1560 = new boolean[this.cantEquipos];
		// When false, the scale's next served turn does not send a new 1560 but only reads, so a
		// late reply to the previous query is consumed instead of being mixed up with a fresh one.
		for (int x = 0; x < this.cantEquipos; x++)
			envia1560[x] = true;

		// Thread.currentThread() es usado para poder identificar al thread
		// actual
		while (Thread.currentThread() == this.hilo) {
			nroVuelta++;

			if (nroVuelta > vueltasParaConectar)
				nroVuelta = 1;

			// Each scale is handled in full, including any relay to or from other scales, before
			// the next index is visited.
			for (int eqSolicita = 0; eqSolicita < this.cantEquipos; eqSolicita++) {

				try {
					// The warm-up test keeps a freshly opened or reconnected scale from being
					// polled until enough passes have gone by.
					if (this.conexiones[eqSolicita] != null
							&& this.conexiones[eqSolicita].socket != null
							&& this.conexiones[eqSolicita].socket.isConnected()
							&& vueltasParaConsultar[eqSolicita] >= this.MIN_INTENTOS_CONSULTA) {
						// Probe once per connection: C010001, then C0115661 followed by "1" or "0"
						// depending on plu_online_Report.
						if (!this.proboEquipo[eqSolicita]) {
							String cmd = "";
							String rta = "";
							try {
								cmd = "C010001";

								ModeloDeDatos.log.info("Prueba equipo "
										+ this.equipos[eqSolicita][0]
										+ " enviando: " + cmd);
								String chk = Comandos.generarCheckSum(2, cmd,
										false); // CheckSum
								cmd = GruposVF.campoDos + cmd + chk
										+ GruposVF.campoCuatro;
								this.conexiones[eqSolicita].enviarComando(cmd,
										false);
								rta = this.conexiones[eqSolicita]
										.obtenerRespuesta(false);
								ModeloDeDatos.log.info("Respuesta prueba equipo "
										+ this.equipos[eqSolicita][0]
										+ ": "
										+ rta);

								String estadoPLUonline = "0"; // Desactivado
								if (ModeloDeDatos.plu_online_Report)
									estadoPLUonline = "1"; // Activado

								cmd = "C0115661" + estadoPLUonline; // Enciende
								// o apaga el PLU online
								ModeloDeDatos.log.info("--------------------------------------------------");
								ModeloDeDatos.log.info("Envia encendido de PLU a equipo "
										+ this.equipos[eqSolicita][0]
										+ "  enviando: " + cmd);
								ModeloDeDatos.log.info("--------------------------------------------------");
								chk = Comandos.generarCheckSum(2, cmd, false); // CheckSum
								cmd = GruposVF.campoDos + cmd + chk
										+ GruposVF.campoCuatro;
								this.conexiones[eqSolicita].enviarComando(cmd,
										GruposVF.debug);
								rta = this.conexiones[eqSolicita]
										.obtenerRespuesta(GruposVF.debug);
								ModeloDeDatos.log.info("Respuesta encendido PLU en equipo "
										+ " "
										+ this.equipos[eqSolicita][0]
										+ ": "
										+ rta);

							} catch (NullPointerException ex) {

							} catch (Exception ex) {
								ModeloDeDatos.log.error("Error al enviar comandos",
										ex);
							}
						

							// Marked probed even when the exchange threw, so the probe is not
							// retried every pass; the extra read drains any reply still pending
							// before the 1560 query.
							this.proboEquipo[eqSolicita] = true;
							this.conexiones[eqSolicita].obtenerRespuesta(false);


						}

						// Consulta por ventas (1560)
						if (envia1560[eqSolicita])
							enviarComandoCompleto("C011560", eqSolicita,
									ModeloDeDatos.consola);
						else {
							ModeloDeDatos.log.info("busca respuesta sin envio ");
							// The read below picks up the pending reply, and the flag goes back to
							// true so the turn after this one sends normally.
							envia1560[eqSolicita] = true;
						}

						rta1560 = this.conexiones[eqSolicita]
								.obtenerRespuesta(false);
						codRta1560 = analizarRespuesta(rta1560);
						if (GruposVF.debug)
							ModeloDeDatos.log.info("Respuesta = " + rta1560);

						// Busy case. While intentosOcupados is 0 to 3 the next turn only reads;
						// from 4 on the flag stays true and the query is resent; when the counter
						// reaches 11 the scale is marked disconnected so the next null reply falls
						// into the reconnect branch.
						if (codRta1560 == 0 && // RTA_NULL
								this.conexiones[eqSolicita].cableConectado) {

							if (this.intentosOcupados[eqSolicita] < this.MAX_INTENTOS_ESPERA_RTA)
								envia1560[eqSolicita] = false;

							if (ModeloDeDatos.consola)
								ModeloDeDatos.log.info("ocupado " + rta1560
										+ " ");
							this.intentosOcupados[eqSolicita]++;
							if (this.intentosOcupados[eqSolicita] > this.MAX_INTENTOS_OCUPADOS)
								this.conexiones[eqSolicita].cableConectado = false;
							quitarBalanzaDeTabla(eqSolicita);

						} else if (codRta1560 == 0 && // RTA_NULL
								!this.conexiones[eqSolicita].cableConectado) {

							envia1560[eqSolicita] = true; // Si envía el 1560 ya
							// que no está conectado
							if (ModeloDeDatos.consola)
								ModeloDeDatos.log.info("Equipo "
										+

										this.equipos[eqSolicita][0]
										+ " no conectado a la red o apagado ");
							this.conexiones[eqSolicita].reconectarEnOtroHilo();
							this.proboEquipo[eqSolicita] = false;
							vueltasParaConsultar[eqSolicita] = 0;
							quitarBalanzaDeTabla(eqSolicita);

						} else if (codRta1560 == 1) {// RTA_CHECKSUM_ERROR
							envia1560[eqSolicita] = true;
							if (ModeloDeDatos.consola)
								ModeloDeDatos.log.info("Equipo "
										+

										this.equipos[eqSolicita][0]
										+ " Checksum incorrecto en respuesta "
										+ rta1560);
							this.intentosOcupados[eqSolicita]++;
							if (this.intentosOcupados[eqSolicita] > this.MAX_INTENTOS_OCUPADOS)
								this.conexiones[eqSolicita].cableConectado = false;
						} else {

							// The scale asks for a salesperson's pending sales: characters 7 and 8
							// of the reply hold the salesperson number, and the sales are pulled
							// from the scale mapped to them, or from every other connected scale
							// when none is mapped.
							if (codRta1560 == RTA_CON_NOVEDAD) {

								envia1560[eqSolicita] = true;
								this.intentosOcupados[eqSolicita] = 0;
								String codVendedor = rta1560.substring(7, 9);

								/**
								 * Le pide la información de ese vendedor a cada
								 * uno de los equipos, NO dice desde donde la
								 * solicita
								 */
								if (GruposVF.debug) {
									ModeloDeDatos.log.info("******************");
									ModeloDeDatos.log.info("Vendedor "
											+ codVendedor
											+ " solicita informacion desde equipo "
											+ this.equipos[eqSolicita][0]);
									ModeloDeDatos.log.info("******************");
								}

								int idxEquipoConInfo = -1;
								try {
									// A non-numeric salesperson field leaves idxEquipoConInfo at
									// -1, so every other scale is asked.
									idxEquipoConInfo = obtieneEquipoDeVendedor(Integer
											.parseInt(codVendedor));
								} catch (Exception ex) {
								}

								// Becomes true once any scale sends sales for this salesperson; if
								// it stays false the requester is later sent a 1562 F so it knows
								// there is nothing.
								boolean existeVentaDeEseVendedor = false;
								boolean enviarConfirmacion = true; // desde origen
								// The requester itself is skipped; a mapped scale limits the
								// search to that single index.
								for (int eqConInfo = 0; eqConInfo < this.cantEquipos; eqConInfo++) {
									if (eqConInfo != eqSolicita
											&& this.conexiones[eqConInfo].socket != null
											&& this.conexiones[eqConInfo].socket
													.isConnected()
											&& (eqConInfo == idxEquipoConInfo || idxEquipoConInfo == -1)) {

										// One source scale's transfer: request C011564 +
										// salesperson + packet digit, forward each packet, and
										// stop on the last packet, on no sales, or after
										// MAX_INTENTOS_OCUPADOS failed tries.
										int intentos1564 = 0;
										boolean hayMasInfoEnOrigen = true;
										contadorPaquetes = 0;
										boolean envia1564 = true;
										// Le pido al equipo que le mande todas
										// las ventas de ese vendedor
										while (hayMasInfoEnOrigen
												&& intentos1564 < this.MAX_INTENTOS_OCUPADOS) {
											// comando para pedir ventas nuevas
											// del vendedor
											int codRta1564 = 0;
											String rta1564 = "";
											if (ModeloDeDatos.consola) {
												ModeloDeDatos.log.info(Idiomas.LIBRE[61][Idiomas.IDIOMA]
														+ ": "
														+ this.equipos[eqConInfo][0]
														+ " / ");
											}

											// Keeps only the units digit of the packet counter: 3
											// becomes "03" and then "3", while 12 becomes "012"
											// and then "2".
											String nroPaquete = "0"
													+ (new Integer(
															contadorPaquetes))
															.toString().trim();
											nroPaquete = nroPaquete
													.substring(
															nroPaquete.length() - 1,
															nroPaquete.length());
											if (GruposVF.debug)
												ModeloDeDatos.log.info("nroPaquete="
														+ nroPaquete + "<<<");

											try {
												if (GruposVF.debug)
													ModeloDeDatos.log.info("Enviando: "
															+ "C011564"
															+ codVendedor
															+ nroPaquete);
												// Lee la respuesta pendiente del
												// 1560 para no mezclarla con la
												// del 1564
												if (!envia1560[eqConInfo])
												{
													this.conexiones[eqConInfo]
															.obtenerRespuesta(ModeloDeDatos.consola);
													envia1560[eqConInfo] = true;
												}

												if (envia1564) {

													enviarComandoCompleto(
															"C011564"
																	+ codVendedor
																	+ nroPaquete,
															eqConInfo,
															ModeloDeDatos.consola);

												} else {
													ModeloDeDatos.log.info("BUSCA NUEVAMENTE LA RESPUESTA DEL 1564 en bal="
															+ this.equipos[eqConInfo][0]
															+ ", YA QUE NO RECIBIO NADA");
													envia1564 = true;
												}

												rta1564 = this.conexiones[eqConInfo]
														.obtenerRespuesta(ModeloDeDatos.consola);
												codRta1564 = analizarRespuesta(rta1564);
											} catch (Exception ex) {
												codRta1564 = 0;
												if (GruposVF.debug)
													ModeloDeDatos.log.error("Error al enviar comandos"
															+ ex);
											}
											// Busy source: the first attempts only read again,
											// each null reply counts, and on reaching
											// MAX_INTENTOS_OCUPADOS this source is abandoned and
											// its mappings cleared.
											if (codRta1564 == RTA_NULL
													&& this.conexiones[eqConInfo].cableConectado) {

												if (intentos1564 < this.MAX_INTENTOS_ESPERA_RTA)
													envia1564 = false;

												if (GruposVF.debug)
													ModeloDeDatos.log.info("-------- RESPUESTA NULL en equipo "
															+ this.equipos[eqConInfo][0]
															+ " al consultar ventas del vendedor "
															+ codVendedor
															+ " -------");
												if (ModeloDeDatos.consola)
													ModeloDeDatos.log.info("Equipo "
															+ this.equipos[eqConInfo][0]
															+ " ocupado al consultar ventas del vendedor "
															+ codVendedor);
												intentos1564++;
												if (intentos1564 > this.MAX_INTENTOS_OCUPADOS)
													this.conexiones[eqConInfo].cableConectado = false;
												if (intentos1564 < this.MAX_INTENTOS_OCUPADOS)
													hayMasInfoEnOrigen = true;
												else {
													// Excedió los intentos: deja
													// de consultar a este equipo
													hayMasInfoEnOrigen = false;
													enviarConfirmacion = false;
												}
												quitarBalanzaDeTabla(eqConInfo);

											} else if (codRta1564 == RTA_NULL
													&& !this.conexiones[eqConInfo].cableConectado) {
												envia1564 = true;
												if (GruposVF.debug)
													ModeloDeDatos.log.info("-------- RESPUESTA NULL en equipo "
															+ this.equipos[eqConInfo][0]
															+ " al consultar ventas del vendedor "
															+ codVendedor
															+ " -------");
												if (ModeloDeDatos.consola)
													ModeloDeDatos.log.info("Equipo "
															+ this.equipos[eqConInfo][0]
															+ " no conectado a la red o apagado al consultar ventas del vendedor "
															+ codVendedor);
												hayMasInfoEnOrigen = false;
												enviarConfirmacion = false;
												this.conexiones[eqConInfo]
														.reconectarEnOtroHilo();
												this.proboEquipo[eqConInfo] = false;
												vueltasParaConsultar[eqConInfo] = 0;
												quitarBalanzaDeTabla(eqConInfo);

											} else if (codRta1564 == RTA_CHECKSUM_ERROR) {
												envia1564 = true;
												if (GruposVF.debug)
													ModeloDeDatos.log.info("-------- ERROR DE CHECKSUM en equipo "
															+ this.equipos[eqConInfo][0]
															+ " al consultar ventas del vendedor "
															+ codVendedor
															+ " -------Rta="
															+ rta1564);
												if (ModeloDeDatos.consola)
													ModeloDeDatos.log.info("Equipo "
															+ this.equipos[eqConInfo][0]
															+ " Checksum incorrecto al consultar ventas del vendedor "
															+ codVendedor
															+ " en respuesta "
															+ rta1564);

												hayMasInfoEnOrigen = true; // Continua
												// consultando a ese equipo
												intentos1564++;
												if (intentos1564 > this.MAX_INTENTOS_OCUPADOS)
													this.conexiones[eqConInfo].cableConectado = false;

											} else if (codRta1564 == RTA_SIN_VENTAS) {
												envia1564 = true;
												if (GruposVF.debug)
													ModeloDeDatos.log.info("-------- Sin ventas en equipo "
															+ this.equipos[eqConInfo][0]
															+ " para el vendedor "
															+ codVendedor
															+ " con respuesta "
															+ rta1564);
												intentos1564 = 0;
												hayMasInfoEnOrigen = false;

												intentos1564 = 0;

												// Reinicia la busqueda en todos
												// los equipos
												if (eqConInfo == idxEquipoConInfo) {
													quitarBalanzaDeTabla(eqConInfo);
													idxEquipoConInfo = -1;
													eqConInfo = -1;
												}

											} else if (codRta1564 == RTA_OK_NO_MAS_VENTAS
													|| codRta1564 == RTA_OK_MAS_VENTAS) {

												envia1564 = true;
												intentos1564 = 0;
												contadorPaquetes = Integer.parseInt(rta1564
														.substring(9, 10));
												existeVentaDeEseVendedor = true;

												if (codRta1564 == RTA_OK_NO_MAS_VENTAS) {
													hayMasInfoEnOrigen = false;
												}

												// Forwards the packet to the requester with C011562
												// + salesperson + packet digit + data, for at most
												// MAX_INTENTOS_OCUPADOS tries.
												boolean enviaConsulta1562 = true;
												// Le debo enviar al equipo que
												// me pide info a traves de
												// 1562, la informacion del
												// vendedor

												boolean envia1562 = true;
												for (int intentos1562 = 0; enviaConsulta1562
														&& intentos1562 < this.MAX_INTENTOS_OCUPADOS; intentos1562++) {
													if (ModeloDeDatos.consola) {
														ModeloDeDatos.log.info(Idiomas.LIBRE[61][Idiomas.IDIOMA]
																+ ": "
																+ this.equipos[eqSolicita][0]
																+ " / ");
													}

													if (envia1562) {
														enviarComandoCompleto("C011562"
																+ codVendedor
																+ nroPaquete
																+ rta1564
																		.substring(
																				10,
																				rta1564.length() - 2),
																eqSolicita,
																ModeloDeDatos.consola);

													} else {
														ModeloDeDatos.log.info("BUSCA NUEVAMENTE LA RESPUESTA DEL 1562, YA QUE NO RECIBIO NADA");
														envia1562 = true;
													}

													if (GruposVF.debug) {
														ModeloDeDatos.log.info("Equipo "
																+ this.equipos[eqConInfo][0]
																+ " envia informacion al equipo "
																+ this.equipos[eqSolicita][0]
																+ " del vendedor "
																+ codVendedor
																+ " enviando:");
														ModeloDeDatos.log.info(rta1564.substring(
																10,
																rta1564
																		.length() - 2));
													}

													// The requester's reply decides whether the packet
													// was taken; the cases below follow the CASES
													// comment.
													rta1562 = this.conexiones[eqSolicita]
															.obtenerRespuesta(ModeloDeDatos.consola);
													codRta1562 = analizarRespuesta(rta1562);
													/**
													 * CASOS: 1: Conectado y OK.
													 * 2: En línea ocupado.
													 * 3: En línea no conectado,
													 * por mas que se intente
													 * enviarle datos no podrá
													 * hasta que vuelva a estar
													 * conectado. 4: En línea pero
													 * sin registrar ERROR de
													 * CHECKSUM.
													 */
													if (codRta1562 == RTA_NULL
															&& this.conexiones[eqSolicita].cableConectado) {

														if (intentos1562 < this.MAX_INTENTOS_ESPERA_RTA)
															envia1562 = false;

														if (ModeloDeDatos.consola)
															ModeloDeDatos.log.info("Equipo "
																	+ this.equipos[eqSolicita][0]
																	+ " ocupado al recibir ventas (1562) del equipo"
																	+ this.equipos[eqConInfo][0]);
														intentos1562++;
														if (intentos1562 > this.MAX_INTENTOS_OCUPADOS)
															this.conexiones[eqSolicita].cableConectado = false;
														quitarBalanzaDeTabla(eqSolicita);

													} else if (codRta1562 == RTA_NULL
															&& !this.conexiones[eqSolicita].cableConectado) {

														envia1562 = true;
														if (ModeloDeDatos.consola)
															ModeloDeDatos.log.info("Equipo "
																	+ this.equipos[eqSolicita][0]
																	+ " no conectado a la red o apagado al recibir ventas (1562) del equipo"
																	+ this.equipos[eqConInfo][0]);
														intentos1562++;
														quitarBalanzaDeTabla(eqSolicita);

													} else if (codRta1562 == RTA_CHECKSUM_ERROR) {
														envia1562 = true;
														if (ModeloDeDatos.consola)
															ModeloDeDatos.log.info("Equipo "
																	+ this.equipos[eqSolicita][0]
																	+ " Checksum incorrecto en respuesta: "
																	+ rta1562);

														intentos1562++;
														if (intentos1562 > this.MAX_INTENTOS_OCUPADOS)
															this.conexiones[eqSolicita].cableConectado = false;

													} else if (codRta1562 == RTA_TX_CANCELADA) {
														hayMasInfoEnOrigen = false;
														enviaConsulta1562 = false;
														envia1562 = true;
														if (ModeloDeDatos.consola)
															ModeloDeDatos.log.info("Equipo "
																	+ this.equipos[eqSolicita][0]
																	+ " Checksum incorrecto en respuesta "
																	+ rta1562);

													} else if (codRta1562 == RTA_MEMORIA_LLENA) {
														enviaConsulta1562 = false;
														envia1562 = false;
														if (ModeloDeDatos.consola)
															ModeloDeDatos.log.info(Idiomas.TXT_SISTEMA[0][2][Idiomas.IDIOMA]);

													} else if (codRta1562 >= RTA_SIN_NOVEDAD) {// Todo
														// OK
														envia1562 = true;
														enviaConsulta1562 = false;
														contadorPaquetes++;

														// Se ejecuta solo si ya
														// no hay mas
														// informacion en el
														// equipo de origen
														if (!hayMasInfoEnOrigen) {

															boolean bucleIntentos = true;
															int numeroIntentos = 0;
															boolean envia1564F = true;
															// The loop ends on a 6440 reply or once
															// numeroIntentos exceeds MAX_INTENTOS_OCUPADOS; null
															// and corrupt replies count toward that limit.
															while (bucleIntentos) { // Bucle para enviar el 1564 F
																codRta1564F = 0;
																rta1564F = "";

																numeroIntentos++;
																try {
																	ModeloDeDatos.log.info("Al equipo ("
																			+ eqConInfo
																			+ ") "
																			+ this.equipos[eqConInfo][0]
																			+ " se le envia F para que borre su memoria, enviando:");
																	if (envia1564F) {
																		enviarComandoCompleto(
																				"C011564"
																						+ codVendedor
																						+ "F",
																				eqConInfo,
																				ModeloDeDatos.consola);
																	} else {
																		ModeloDeDatos.log.info("BUSCA NUEVAMENTE LA RESPUESTA DEL 1564 F, YA QUE NO RECIBIO NADA");
																		envia1564F = true;
																	}

																	rta1564F = this.conexiones[eqConInfo]
																			.obtenerRespuesta(ModeloDeDatos.consola);
																	codRta1564F = analizarRespuesta(rta1564F);
																} catch (Exception ex) {
																	codRta1564F = 0;
																	ModeloDeDatos.log.error("Error al enviar comandos"
																			+ ex);
																}

																if (codRta1564F == RTA_NULL
																		&& this.conexiones[eqConInfo].cableConectado) {

																	if (numeroIntentos < this.MAX_INTENTOS_ESPERA_RTA)
																		envia1564F = false;

																	if (GruposVF.debug)
																		ModeloDeDatos.log.info("-------- RESPUESTA NULL en equipo "
																				+ this.equipos[eqConInfo][0]
																				+ " al enviar ventas al equipo"
																				+ this.equipos[eqSolicita][0]
																				+ " -------");
																	if (ModeloDeDatos.consola)
																		ModeloDeDatos.log.info("Equipo "
																				+ this.equipos[eqConInfo][0]
																				+ " ocupado al enviar ventas al equipo"
																				+ this.equipos[eqSolicita][0]);
																	numeroIntentos++;
																	if (numeroIntentos > this.MAX_INTENTOS_OCUPADOS)
																		this.conexiones[eqConInfo].cableConectado = false;
																	quitarBalanzaDeTabla(eqConInfo);

																} else if (codRta1564F == RTA_NULL
																		&& !this.conexiones[eqConInfo].cableConectado) {
																	envia1564F = true;
																	if (GruposVF.debug)
																		ModeloDeDatos.log.info("-------- RESPUESTA NULL en equipo "
																				+ this.equipos[eqConInfo][0]
																				+ " al enviar ventas al equipo"
																				+ this.equipos[eqSolicita][0]
																				+ " -------");
																	if (ModeloDeDatos.consola)
																		ModeloDeDatos.log.info("Equipo "
																				+ this.equipos[eqConInfo][0]
																				+ " no conectado a la red o apagado al enviar ventas al equipo"
																				+ this.equipos[eqSolicita][0]);
																	numeroIntentos++;
																	quitarBalanzaDeTabla(eqConInfo);

																} else if (codRta1564F == RTA_CHECKSUM_ERROR) {
																	envia1564F = true;
																	if (GruposVF.debug)
																		ModeloDeDatos.log.info("-------- ERROR DE CHECKSUM en equipo "
																				+ this.equipos[eqConInfo][0]
																				+ " al enviar ventas al equipo"
																				+ this.equipos[eqSolicita][0]
																				+ " -------:"
																				+ rta1564F);
																	if (ModeloDeDatos.consola)
																		ModeloDeDatos.log.info("Equipo "
																				+ this.equipos[eqConInfo][0]
																				+ " Checksum incorrecto al enviar ventas al equipo"
																				+ this.equipos[eqSolicita][0]
																				+ " en respuesta "
																				+ rta1564F);
																	numeroIntentos++;
																	if (numeroIntentos > this.MAX_INTENTOS_OCUPADOS)
																		this.conexiones[eqConInfo].cableConectado = false;

																} else if (codRta1564F == this.RTA_SIN_VENTAS) {
																	envia1564F = true;
																	numeroIntentos = 0;
																	bucleIntentos = false;

																} else {
																	envia1564F = false;
																	numeroIntentos = 0; // Si
																	// no reconoce la respuesta
																	// no cuenta el intento
																	ModeloDeDatos.log.info("::: RESPUESTA NO INTERPRETADA="
																			+ rta1564F);
																	ModeloDeDatos.log.info("al enviar ventas al equipo"
																			+ this.equipos[eqSolicita][0]
																			+ " :::");
																}
																if (numeroIntentos > this.MAX_INTENTOS_OCUPADOS) {
																	bucleIntentos = false;
																	codRta1564F = 0;
																}

															}// FIN BUCLE F

															/**
															 * Termina bucle y
															 * envía la
															 * siguiente F
															 */
															bucleIntentos = true;
															// Same retry rules as the 1564 F loop, but addressed
															// to the requesting scale and capped by the while
															// condition as well.
															numeroIntentos = 0;
															boolean envia1562F = true;
															while (bucleIntentos
																	&& numeroIntentos < this.MAX_INTENTOS_OCUPADOS) {
																codRta1562F = 0;
																rta1562F = "";
																numeroIntentos++;
																try {
																	ModeloDeDatos.log.info("Al equipo ("
																			+ eqSolicita
																			+ ") "
																			+ this.equipos[eqSolicita][0]
																			+ " se le envia F para confirmarle que recibio toda la info, enviando:");
																	if (envia1562F) {
																		enviarComandoCompleto(
																				"C011562"
																						+ codVendedor
																						+ "F",
																				eqSolicita,
																				ModeloDeDatos.consola);
																	} else {
																		ModeloDeDatos.log.info("BUSCA NUEVAMENTE LA RESPUESTA DEL 1562 F, YA QUE NO RECIBIO NADA");
																		envia1562F = true;
																	}

																	rta1562F = this.conexiones[eqSolicita]
																			.obtenerRespuesta(ModeloDeDatos.consola);
																	codRta1562F = analizarRespuesta(rta1562F);
																} catch (Exception ex) {
																	codRta1562F = 0;
																	ModeloDeDatos.log.error("Error al enviar comandos"
																			+ ex);
																}

																if (codRta1562F == RTA_NULL
																		&& this.conexiones[eqSolicita].cableConectado) {

																	if (numeroIntentos < this.MAX_INTENTOS_ESPERA_RTA)
																		envia1562F = true;

																	if (GruposVF.debug)
																		ModeloDeDatos.log.info("-------- RESPUESTA NULL en equipo "
																				+ this.equipos[eqSolicita][0]
																				+ " al enviar borrado de informacion de origen -------");
																	if (ModeloDeDatos.consola)
																		ModeloDeDatos.log.info("Equipo "
																				+ this.equipos[eqSolicita][0]
																				+ " ocupado al enviar borrado de informacion de origen");
																	numeroIntentos++;
																	if (numeroIntentos > this.MAX_INTENTOS_OCUPADOS)
																		this.conexiones[eqSolicita].cableConectado = false;
																	quitarBalanzaDeTabla(eqSolicita);

																} else if (codRta1562F == RTA_NULL
																		&& !this.conexiones[eqSolicita].cableConectado) {
																	envia1562F = true;
																	if (GruposVF.debug)
																		ModeloDeDatos.log.info("-------- RESPUESTA NULL en equipo "
																				+ this.equipos[eqSolicita][0]
																				+ " aal enviar borrado de informacion de origen -------");
																	if (ModeloDeDatos.consola)
																		ModeloDeDatos.log.info("Equipo "
																				+ this.equipos[eqSolicita][0]
																				+ " no conectado a la red o apagado al enviar borrado de informacion de origen");
																	numeroIntentos++;
																	quitarBalanzaDeTabla(eqSolicita);

																} else if (codRta1562F == RTA_CHECKSUM_ERROR) {
																	envia1562F = true;
																	if (GruposVF.debug)
																		ModeloDeDatos.log.info("-------- ERROR DE CHECKSUM en equipo "
																				+ this.equipos[eqSolicita][0]
																				+ " al enviar borrado de informacion de origen -------:"
																				+ rta1562F);
																	if (ModeloDeDatos.consola)
																		ModeloDeDatos.log.info("Equipo "
																				+ this.equipos[eqSolicita][0]
																				+ " Checksum incorrecto al enviar borrado de informacion de origen en respuesta "
																				+ rta1562F);
																	numeroIntentos++;
																	if (numeroIntentos > this.MAX_INTENTOS_OCUPADOS)
																		this.conexiones[eqSolicita].cableConectado = false;

																} else if (codRta1562F == this.RTA_VENTA_CARGADA_COMPLETA) {
																	try {
																		actualizarIndiceVendedor(
																				Integer.parseInt(codVendedor),
																				eqSolicita);
																	} catch (Exception ex) {
																		ModeloDeDatos.log.error("Error al enviar comandos"
																				+ ex);
																	}
																	envia1562F = true;
																	numeroIntentos = 0;
																	bucleIntentos = false;
																} else {
																	envia1562F = true;
																	numeroIntentos++;
																	ModeloDeDatos.log.info("::: RESPUESTA NO INTERPRETADA al enviar borrado de informacion de origen :::");

																}
																if (numeroIntentos > this.MAX_INTENTOS_OCUPADOS) {
																	bucleIntentos = false;
																	codRta1562F = 0;
																}

															}

														}

													}

												}// finaliza el bucle 1562

											} else {
												envia1564 = false;
												if (ModeloDeDatos.consola
														|| GruposVF.debug)
													ModeloDeDatos.log.info("Error en respuesta no identificado="
															+ rta1564);
											} // FIN ELSE

											if (ModeloDeDatos.consola) {
												ModeloDeDatos.log.info("----------------------------------------------------------------");
											}

										}

									}

								}

								// No scale had sales for this salesperson: the requester is still
								// sent 1562 F, retried until it answers 6240 or the attempts run
								// out.
								if (!existeVentaDeEseVendedor) // Si no se
								// encontro ninguna venta
								{

									/**
									 * Confirma al equipo solicitante que no hay
									 * ventas de ese vendedor (1562 F)
									 */

									int numeroIntentos = 0;
									boolean bucleIntentos = true;
									boolean envia1562F = true;

									while (bucleIntentos
											&& numeroIntentos < this.MAX_INTENTOS_OCUPADOS) {

										codRta1562F = 0;
										rta1562F = "";

										numeroIntentos++;
										try {
											if (envia1562F) {
												enviarComandoCompleto(
														"C011562" + codVendedor
																+ "F", eqSolicita,
														ModeloDeDatos.consola);
											} else {
												ModeloDeDatos.log.info("BUSCA NUEVAMENTE LA RESPUESTA DEL 1562 F, YA QUE NO RECIBIO NADA");
												envia1562F = true;
											}

											rta1562F = this.conexiones[eqSolicita]
													.obtenerRespuesta(ModeloDeDatos.consola);
											codRta1562F = analizarRespuesta(rta1562F);
										} catch (Exception ex) {
											// After an exception the next attempt only reads, in
											// case the command did reach the scale.
											envia1562F = false;
											codRta1562F = 0;
											if (GruposVF.debug)
												ModeloDeDatos.log.error("Error al enviar comandos"
														+ ex);
										}

										if (codRta1562F == RTA_NULL
												&& this.conexiones[eqSolicita].cableConectado) {
											if (numeroIntentos < this.MAX_INTENTOS_ESPERA_RTA)
												envia1562F = false;
											if (GruposVF.debug)
												ModeloDeDatos.log.info("-------- RESPUESTA NULL en equipo "
														+ this.equipos[eqSolicita][0]
														+ " al enviar borrado de informacion de origen -------");
											if (ModeloDeDatos.consola)
												ModeloDeDatos.log.error("Equipo "
														+ this.equipos[eqSolicita][0]
														+ " ocupado al enviar borrado de informacion de origen");
											numeroIntentos++;
											if (numeroIntentos > this.MAX_INTENTOS_OCUPADOS)
												this.conexiones[eqSolicita].cableConectado = false;
											quitarBalanzaDeTabla(eqSolicita);

										} else if (codRta1562F == RTA_NULL
												&& !this.conexiones[eqSolicita].cableConectado) {
											envia1562F = true;
											if (GruposVF.debug)
												ModeloDeDatos.log.info("-------- RESPUESTA NULL en equipo "
														+ this.equipos[eqSolicita][0]
														+ " aal enviar borrado de informacion de origen -------");
											if (ModeloDeDatos.consola)
												ModeloDeDatos.log.error("Equipo "
														+ this.equipos[eqSolicita][0]
														+ " no conectado a la red o apagado al enviar borrado de informacion de origen");
											numeroIntentos++;
											quitarBalanzaDeTabla(eqSolicita);

										} else if (codRta1562F == RTA_CHECKSUM_ERROR) {
											envia1562F = true;
											if (GruposVF.debug)
												ModeloDeDatos.log.info("-------- ERROR DE CHECKSUM en equipo "
														+ this.equipos[eqSolicita][0]
														+ " al enviar borrado de informacion de origen -------");
											if (ModeloDeDatos.consola)
												ModeloDeDatos.log.error("Equipo "
														+ this.equipos[eqSolicita][0]
														+ " Checksum incorrecto al enviar borrado de informacion de origen en respuesta "
														+ rta1562F);
											numeroIntentos++;
											if (numeroIntentos > this.MAX_INTENTOS_OCUPADOS)
												this.conexiones[eqSolicita].cableConectado = false;

										} else if (codRta1562F == this.RTA_VENTA_CARGADA_COMPLETA) {
											envia1562F = true;
											bucleIntentos = false;
										}
										if (numeroIntentos > this.MAX_INTENTOS_OCUPADOS) {
											bucleIntentos = false;
											codRta1562F = 0;
										}

									}

								}

							}
							else if (codRta1560 == RTA_ESPERA_TICKET) {

								// Solicita TICKET (token) con NRO de vendedor
								intentosOcupados[eqSolicita] = 0;
								// The scale is closing a ticket: characters 7 and 8 hold the
								// salesperson, and a new ticket number from VendedoresFlotantes is
								// padded to six digits and sent with every 1563 request of this
								// ticket.
								String codVendedor = rta1560.substring(7, 9);
								String nroTicket = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(VendedoresFlotantes.obtenerNumeroTicket()),6,"INT");
								// Solicita las ventas del vendedor para el
								// ticket
								boolean hayMasInfo = true;
								int reintentos = 0;
								contadorPaquetes = 0;
								String nroPaquete;

								// Initial packet digit; it is computed again at the top of each
								// try from contadorPaquetes.
								nroPaquete = "0"
										+ (new Integer(contadorPaquetes))
												.toString().trim();
								nroPaquete = nroPaquete.substring(nroPaquete
										.length() - 1, nroPaquete.length());

								boolean envia1563 = true;

								// Requests C011563 + salesperson + packet digit + ticket number
								// until the last packet or no sales is reported, or until
								// MAX_INTENTOS_OCUPADOS failed tries in a row.
								while (hayMasInfo
										&& reintentos < this.MAX_INTENTOS_OCUPADOS) {

									int codRta1563 = 0;
									String rta1563 = "";

									if (ModeloDeDatos.consola) {
										ModeloDeDatos.log.info(Idiomas.LIBRE[61][Idiomas.IDIOMA]
												+ ": "
												+ this.equipos[eqSolicita][0]
												+ " / ");
									}

									try {

										nroPaquete = "0"
												+ (new Integer(
														contadorPaquetes))
														.toString().trim();
										nroPaquete = nroPaquete
												.substring(
														nroPaquete.length() - 1,
														nroPaquete.length());

										if (envia1563) {
											enviarComandoCompleto(
													"C011563" + codVendedor
															+ nroPaquete
															+ nroTicket,
													eqSolicita,
													ModeloDeDatos.consola);

										} else {
											ModeloDeDatos.log.info("BUSCA NUEVAMENTE LA RESPUESTA DEL 1563, YA QUE NO RECIBIO NADA");
											envia1563 = true;
										}

										rta1563 = this.conexiones[eqSolicita]
												.obtenerRespuesta(ModeloDeDatos.consola);
										codRta1563 = analizarRespuesta(rta1563);
									} catch (Exception ex) {
										codRta1563 = 0;
									}

									// Busy: the first tries only read again, every null reply
									// counts toward both the local and the per-scale limit, and
									// the scale's mappings are cleared.
									if (codRta1563 == 0 && // RTA_NULL
											this.conexiones[eqSolicita].cableConectado) {

										if (reintentos < this.MAX_INTENTOS_ESPERA_RTA)
											envia1563 = false;

										if (ModeloDeDatos.consola)
											ModeloDeDatos.log.info("ocupado ");
										reintentos++;
										if (reintentos < this.MAX_INTENTOS_OCUPADOS)
											hayMasInfo = true;
										else
											hayMasInfo = false;
										this.intentosOcupados[eqSolicita]++;
										if (this.intentosOcupados[eqSolicita] > this.MAX_INTENTOS_OCUPADOS)
											this.conexiones[eqSolicita].cableConectado = false;
										quitarBalanzaDeTabla(eqSolicita);

									} else if (codRta1563 == 0
											&& // RTA_NULL
											!this.conexiones[eqSolicita].cableConectado) {
										envia1563 = true;
										if (ModeloDeDatos.consola)
											ModeloDeDatos.log.info("no conectado a la red o apagado ");
										hayMasInfo = false;
										this.intentosOcupados[eqSolicita]++;
										quitarBalanzaDeTabla(eqSolicita);
									} else if (codRta1563 == RTA_CHECKSUM_ERROR) {
										envia1563 = true;
										if (ModeloDeDatos.consola)
											ModeloDeDatos.log.error("Equipo "
													+ this.equipos[eqSolicita][0]
													+ " Checksum incorrecto en respuesta "
													+ rta1563);
										hayMasInfo = true; // Continua
										// consultando a ese equipo
										this.intentosOcupados[eqSolicita]++;
										if (this.intentosOcupados[eqSolicita] > this.MAX_INTENTOS_OCUPADOS)
											this.conexiones[eqSolicita].cableConectado = false;
									}

									else if (codRta1563 == RTA_OK_MAS_VENTAS_TICKET
											|| codRta1563 == RTA_OK_NO_MAS_VENTAS_TICKET) {
										envia1563 = true;
										this.intentosOcupados[eqSolicita] = 0;
										reintentos = 0;
										contadorPaquetes = Integer.parseInt(rta1563
												.substring(9, 10));
										contadorPaquetes++;
										guardarTicket(rta1563, nroTicket,
												this.equipos[eqSolicita][0]);
										try {
											quitarVendedorDeBalanza(Integer
													.parseInt(codVendedor));
										} catch (Exception ex) {
											ModeloDeDatos.log.error("Error al enviar comandos"
													+ ex);
										}
										// Last packet: the scale is sent the same request with "F"
										// as packet digit, repeated until it answers 6320 or the
										// attempts run out.
										if (codRta1563 == this.RTA_OK_NO_MAS_VENTAS_TICKET) {
											hayMasInfo = false;

											boolean bucleIntentos = true;
											int numeroIntentos = 0;
											nroPaquete = "F";
											boolean envia1563F = true;
											while (bucleIntentos
													&& numeroIntentos < this.MAX_INTENTOS_OCUPADOS) { // Bucle para enviar el 1563 F
												int codRta1563F = 0;
												String rta1563F = "";

												numeroIntentos++;
												try {
													if (envia1563F) {
														enviarComandoCompleto(
																"C011563"
																		+ codVendedor
																		+ nroPaquete
																		+ nroTicket,
																eqSolicita,
																ModeloDeDatos.consola);
													} else {
														ModeloDeDatos.log.info("ESPERA RESP de 1563, YA QUE NO RECIBIO NADA");
														envia1563F = true;
													}

													if (GruposVF.debug) {
														ModeloDeDatos.log.info("Se envio el comando:C011563"
																+ codVendedor
																+ nroPaquete
																+ nroTicket);
													}

													rta1563F = this.conexiones[eqSolicita]
															.obtenerRespuesta(ModeloDeDatos.consola);
													codRta1563F = analizarRespuesta(rta1563F);
												} catch (Exception ex) {
													envia1563F = false;
													codRta1563F = 0;
													if (GruposVF.debug)
														ModeloDeDatos.log.error("Error al enviar comandos"
																+ ex);
												}

												if (GruposVF.debug)
													ModeloDeDatos.log.info("Respuesta: cod="
															+ codRta1563F
															+ " Rta="
															+ rta1563F);

												if (codRta1563F == this.RTA_OK_NO_MAS_VENTAS_TICKET) {
													envia1563F = true;
													bucleIntentos = false;
													if (GruposVF.debug)
														ModeloDeDatos.log.info("bucleIntentos False, por rta sin ventas");
												}
												if (numeroIntentos > this.MAX_INTENTOS_OCUPADOS) {
													bucleIntentos = false;
													if (GruposVF.debug)
														ModeloDeDatos.log.info("bucleIntentos False, por exceso");
													codRta1563F = 0;
												}

											}// FIN BUCLE F
										}

										if (GruposVF.debug) {
											ModeloDeDatos.log.info("Equipo "
													+ this.equipos[eqSolicita][0]
													+ " manda informacion del vendedor "
													+ codVendedor
													+ " para el ticket "
													+ nroTicket
													+ " con el siguiente formato:");
											ModeloDeDatos.log.info(rta1563);
										}

										if (ModeloDeDatos.consola) {
											ModeloDeDatos.log.info(Idiomas.LIBRE[61][Idiomas.IDIOMA]
													+ ": "
													+ this.equipos[eqSolicita][0]
													+ " / ");
										}
									}
									else if (codRta1563 == RTA_SIN_VENTAS
											|| codRta1563 == RTA_OK_SIN_TICKET) {
										envia1563 = true;
										this.intentosOcupados[eqSolicita] = 0;
										hayMasInfo = false;
									} else {
										envia1563 = false;
										ModeloDeDatos.log
												.info("::: RESPUESTA NO INTERPRETADA en ticket :::");
									}
									if (ModeloDeDatos.consola) {
										ModeloDeDatos.log.error("----------------------------------------------------------------");
									}
								}

							}

							else if (codRta1560 == RTA_ESPERA_PLU_POR_CODIGO
									|| codRta1560 == RTA_ESPERA_PLU_POR_NUMERO) {

								// Solicita información de un PLU y la envia
								Object[] datosPLU = obtenerPLU(codRta1560,
										rta1560, this.equipos[eqSolicita][2]);
								String[] cadena = null;
								int nroPLU = -1;

								if (datosPLU != null && datosPLU[0] != null) {
									try {
										if (ModeloDeDatos.consola)
											ModeloDeDatos.log.info("Busca PLU "
													+ datosPLU[0]);
										int[] cod = { Integer
												.parseInt(((String) datosPLU[0])
														.trim()), 0, 0 };
										nroPLU = cod[0];
										cadena = ModeloDeDatos.obtenerCadenaOptimizada(
												this.equipos[eqSolicita][2],
												10,
												Integer.parseInt(ModeloDeDatos.ModeloEntidades[9][0]),
												cod,
												UtlGeneral
														.convertirObjToString(datosPLU),
												null);
									} catch (Exception ex) {
										ModeloDeDatos.log.error("ERROR EN NUMERO DE PLU: Se requiere un numero de 6 digitos como maximo!");
										cadena = new String[1];
										cadena[0] = "";

										int indiceModelo = ModeloDeDatos.obtenerIndiceModelo(this.equipos[eqSolicita][2]);
										// Completa la cadena con ceros
										for (int j = 0; j < ModeloDeDatos.ModeloDatos[9].length; j++)
											cadena[0] += UtlGeneral.adaptarCantidadCaracteres(
													"0",
													Integer.parseInt(ModeloDeDatos.ModeloDatos[9][j][indiceModelo]),
													"INT");
									}
								} else {
									cadena = new String[1];
									cadena[0] = "000000";

								}

								// For PLUs priced by range, each range is sent with C012056 before
								// the main record, reading one reply after each; objetos[0] is the
								// range id, objetos[1] the starting weight or quantity and
								// objetos[2] the price.
								if (nroPLU > 0
										&& PLU_Service.esConRangos(nroPLU)) {
									List<Object[]> rangos = PLU_Service.obtenerPreciosXrango(nroPLU);
									Iterator<Object[]> it = rangos.iterator();
									while (it.hasNext()) {
										Object[] objetos = it.next();

										// Usa solo peso de inicio de rango y
										// precio
										Object[] fila = {
												objetos[1].toString(),
												objetos[2].toString() };
										if (GruposVF.debug)
											ModeloDeDatos.log.info(this.equipos[eqSolicita][0]
													+ ": ");
										int indiceModelo = ModeloDeDatos.obtenerIndiceModelo(this.equipos[eqSolicita][2]);
										// Weighed PLUs send the start weight multiplied by
										// decimalesUnidadPeso and truncated, e.g. 1.25 with a
										// factor of 1000 gives 1250, padded to the model's width
										// from ModeloDatos[62][1].
										String pesoUnidad = UtlGeneral.adaptarCantidadCaracteres(
												new Integer(
														(int) (Double
																.valueOf(
																		objetos[1]
																				.toString())
																.doubleValue() * ModeloDeDatos.decimalesUnidadPeso))
														.toString(),

												Integer.parseInt(ModeloDeDatos.ModeloDatos[62][1][indiceModelo]),
												"INT");

										// For a PLU that is not weighed, the quantity text is
										// padded as it stands, with no scaling.
										if (!PLU_Service.esPesable(nroPLU))
											// si el PLU no es pesable se
											// envia la cantidad sin escalar
											pesoUnidad = UtlGeneral.adaptarCantidadCaracteres(
													objetos[1].toString(),
													Integer.parseInt(ModeloDeDatos.ModeloDatos[62][1][indiceModelo]),
													"INT");

										// The price is multiplied by obtenerCantidadDecimales and
										// rounded with Math.rint, e.g. 3.456 with a factor of 100
										// gives 346.
										enviarComandoCompleto(
												"C012056"
														+ UtlGeneral.adaptarCantidadCaracteres(
																objetos[0]
																		.toString(),
																Integer.parseInt(ModeloDeDatos.ModeloDatos[62][0][indiceModelo]),
																"INT")
														+ pesoUnidad

														+ UtlGeneral
																.adaptarCantidadCaracteres(
																		String.valueOf(
																				(int) Math
																						.rint(
																								new Double(
																										objetos[2]
																												.toString())
																										.doubleValue()
																										* UtlGeneral
																												.obtenerCantidadDecimales()))
																		,

																		Integer.parseInt(ModeloDeDatos.ModeloDatos[62][2][indiceModelo]),
																		"INT"),
												eqSolicita,
												ModeloDeDatos.consola);
										this.conexiones[eqSolicita]
												.obtenerRespuesta(true);

									}
								}

								if (GruposVF.debug)
									ModeloDeDatos.log.info(this.equipos[eqSolicita][0]
											+ ": ");
								// The PLU record goes out with C012005; after an exception or no
								// row, the filler prepared above is sent instead, so the scale
								// always gets an answer.
								enviarComandoCompleto("C012005" + cadena[0],
										eqSolicita, ModeloDeDatos.consola);
								this.conexiones[eqSolicita]
										.obtenerRespuesta(GruposVF.debug);

							}

							else if (codRta1560 == RTA_SIN_NOVEDAD) {
								if (this.intentosOcupados[eqSolicita] < this.MAX_INTENTOS_ESPERA_RTA)
									envia1560[eqSolicita] = true;
								this.intentosOcupados[eqSolicita] = 0;
								if (ModeloDeDatos.consola)
									ModeloDeDatos.log.info("OK ");
							}
							else {
								// An unknown reply (-1) makes the next turns only read while the
								// busy counter is below MAX_INTENTOS_ESPERA_RTA.
								if (this.intentosOcupados[eqSolicita] < this.MAX_INTENTOS_ESPERA_RTA)
									envia1560[eqSolicita] = false;
								ModeloDeDatos.log.info("::: RESPUESTA NO INTERPRETADA en consulta (1560) de equipo "
										+ this.equipos[eqSolicita][0]
										+ ". La respuesta es: "
										+ rta1560 + " :::");

							}

						}

					} // Fin: El equipo enviado posee todos los datos necesarios

				} catch (Exception ex) {
					// Any exception during one scale's turn is logged, and the loop goes on to the
					// next scale.
					ModeloDeDatos.log.error("Error al enviar comandos" + ex);
					ex.printStackTrace();
				}

				// Capped at MIN_INTENTOS_CONSULTA + 10, so the counter stays small however long
				// the loop runs.
				if (vueltasParaConsultar[eqSolicita] < this.MIN_INTENTOS_CONSULTA + 10)
					vueltasParaConsultar[eqSolicita]++;

			} // Fin del for que recorre los equipos

			try {
				// Pause between passes; a zero or negative interval makes the loop spin without
				// waiting or throw and be ignored.
				Thread.sleep(ModeloDeDatos.tiempo_consultas_VF);
			} catch (Exception ex) {
			}
		}// Fin while

	}

	/**
	 * Frames a command with campoDos, the checksum from Comandos.generarCheckSum and campoCuatro,
	 * then sends it; no reply is read, so every caller follows with obtenerRespuesta on the same
	 * connection.
	 */
	public void enviarComandoCompleto(String comando, int idxEquipo,
			boolean consola) {

		if (consola)
			ModeloDeDatos.log.info("Envia a equipo " + this.equipos[idxEquipo][0]
					+ ": " + comando);

		String chk = Comandos.generarCheckSum(2, comando, false); // CheckSum
		comando = GruposVF.campoDos + comando + chk + GruposVF.campoCuatro;

		this.conexiones[idxEquipo].enviarComando(comando, false);
	}

	/**
	 * Turns a raw reply into one of the RTA codes: a reply longer than two characters must end
	 * with the checksum generarCheckSum computes for it; a null, empty or "null" reply gives
	 * RTA_NULL, a checksum mismatch gives RTA_CHECKSUM_ERROR, and otherwise characters 3 to 6
	 * select the code, e.g. "6401" gives RTA_OK_MAS_VENTAS. A well-framed reply with an unknown
	 * code returns -1.
	 */
	public int analizarRespuesta(String respuesta) {

		int rta = -1;
		boolean chkCorrecto = true;

		if (respuesta != null && respuesta.length() > 2) {
			if (!Comandos.generarCheckSum(7, respuesta, true).
					equals(respuesta.substring(respuesta.length() - 2, respuesta.length())))
				chkCorrecto = false;
		}

		if (respuesta == null || respuesta.length() == 0
				|| (respuesta.length() >= 4 && respuesta.equalsIgnoreCase("null")))
			rta = RTA_NULL;
		else if (!chkCorrecto)
			rta = RTA_CHECKSUM_ERROR;

		try {
			// A reply of one or two characters passes the checksum test untouched, but
			// substring(3, 7) then throws and the catch returns RTA_NULL.
			if (rta != RTA_NULL && chkCorrecto)
				if (respuesta.substring(3, 7).equals("6020"))
					rta = RTA_SIN_NOVEDAD;
				else if (respuesta.substring(3, 7).equals("6001"))
					rta = RTA_CON_NOVEDAD;
				else if (respuesta.substring(3, 7).equals("6002"))
					rta = RTA_ESPERA_TICKET;
				else if (respuesta.substring(3, 7).equals("6201"))
					rta = RTA_VENTA_CARGADA;// No se usa
				else if (respuesta.substring(3, 7).equals("6011"))
					rta = RTA_ESPERA_PLU_POR_CODIGO;
				else if (respuesta.substring(3, 7).equals("6012"))
					rta = RTA_ESPERA_PLU_POR_NUMERO;
				else if (respuesta.substring(3, 7).equals("6240"))
					rta = RTA_VENTA_CARGADA_COMPLETA;
				else if (respuesta.substring(3, 7).equals("6250"))
					rta = RTA_MEMORIA_LLENA;// Equipo - 1562 - Memoria llena
				else if (respuesta.substring(3, 7).equals("6260"))
					rta = RTA_TX_CANCELADA;
				else if (respuesta.substring(3, 7).equals("6301"))
					rta = RTA_OK_MAS_VENTAS_TICKET;
				else if (respuesta.substring(3, 7).equals("6302"))
					rta = RTA_OK_SIN_TICKET;
				else if (respuesta.substring(3, 7).equals("6320"))
					rta = RTA_OK_NO_MAS_VENTAS_TICKET;
				else if (respuesta.substring(3, 7).equals("6401"))
					rta = RTA_OK_MAS_VENTAS;
				else if (respuesta.substring(3, 7).equals("6420"))
					rta = RTA_OK_NO_MAS_VENTAS;
				else if (respuesta.substring(3, 7).equals("6440"))
					rta = RTA_SIN_VENTAS;
				else if (respuesta.substring(3, 7).equals("6340"))
					rta = RTA_OK_NO_MAS_VENTAS_TICKET;
		} catch (Exception ex) {
			rta = RTA_NULL; // Por las dudas.
			if (debug)
				ModeloDeDatos.log.error("Error en respuesta " + respuesta, ex);
		}

		// Every code below 10, including -1, waits 10 ms before returning, which slows the retry
		// loops a little on failures.
		if (rta < 10)
			try {
				Thread.sleep(10);
			} catch (Exception ex) {
			}

		return rta;
	}

	/**
	 * Line numbering across calls: consecutive packets of the same ticket continue the numbering,
	 * and a new ticket number restarts it at 1.
	 */
	String nroTicketAnterior = "";
	int nroRenglon = 1;

	/**
	 * Stores one 1563 packet. From character 10 the packet holds five items, each made of six
	 * 8-character numbers (PLU, weight or units, price, price tax, amount, amount tax), one type
	 * character and a 15-character name: 64 characters per item. Each numeric character
	 * contributes the second character of its convertirASCIItoHexa text as one hex digit, and the
	 * 8 digits are converted to decimal. The same layout is parsed up to three times: for
	 * statistics, then for either the file export or the database export.
	 */
	public void guardarTicket(String respuesta, String nroTicket, String nroEquipo) {

		String nroVendedor = "";
		String nroPLU = "";
		String pesoUnidad = "";
		String precio = "";
		String impuestoPrecio = "";
		String importe = "";
		String impuestoImporte = "";
		String tpoPLU = "";
		String nombreArchivo = "";
		String separador = "";
		String codDepto = "";
		String codPLU = "";
		String fecha = "";
		String hora = "";
		String nomPLU = "";

		if (!nroTicket.equalsIgnoreCase(nroTicketAnterior))
			nroRenglon = 1;

		// Statistics lines are numbered with tempRenglon, while the exports number with
		// nroRenglon; at the end nroRenglon takes the larger so the next packet continues after
		// both.
		int tempRenglon = nroRenglon;

		try {
			int idx = 10;

			nroVendedor = respuesta.substring(7, 9);

			String temp = "";

			for (int nro = 0; nro < 5; nro++) {

				int cantCharXentidad = 8;

				nroPLU = "";
				for (int i = 0; i < cantCharXentidad; i++) {
					temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
							idx + 1));
					nroPLU += temp.substring(1, 2);
					idx++;
				}
				nroPLU = String.valueOf(UtlGeneral
						.convertirHexaToDecimal(nroPLU));

				pesoUnidad = "";
				for (int i = 0; i < cantCharXentidad; i++) {
					temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
							idx + 1));
					pesoUnidad += temp.substring(1, 2);
					idx++;
				}
				pesoUnidad = String.valueOf(UtlGeneral
						.convertirHexaToDecimal(pesoUnidad));

				precio = "";
				for (int i = 0; i < cantCharXentidad; i++) {
					temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
							idx + 1));
					precio += temp.substring(1, 2);
					idx++;
				}
				precio = String.valueOf(UtlGeneral
						.convertirHexaToDecimal(precio));

				impuestoPrecio = "";
				for (int i = 0; i < cantCharXentidad; i++) {
					temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
							idx + 1));
					impuestoPrecio += temp.substring(1, 2);
					idx++;
				}
				impuestoPrecio = String.valueOf(UtlGeneral
						.convertirHexaToDecimal(impuestoPrecio));

				importe = "";
				for (int i = 0; i < cantCharXentidad; i++) {
					temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
							idx + 1));
					importe += temp.substring(1, 2);
					idx++;
				}
				importe = String.valueOf(UtlGeneral
						.convertirHexaToDecimal(importe));

				impuestoImporte = "";
				for (int i = 0; i < cantCharXentidad; i++) {
					temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
							idx + 1));
					impuestoImporte += temp.substring(1, 2);
					idx++;
				}
				impuestoImporte = String.valueOf(UtlGeneral
						.convertirHexaToDecimal(impuestoImporte));

				tpoPLU = respuesta.substring(idx, idx + 1);
				idx++;
				cantCharXentidad = 15;
				nomPLU = respuesta.substring(idx, idx + cantCharXentidad);
				idx += cantCharXentidad;

				// PLU number 0 marks an empty item slot and is skipped; statistics receive the raw
				// integer amount and weight without decimal scaling.
				if (Integer.parseInt(nroPLU) > 0) {

					String fec = Fechas.obtenerFecha("yyyy-MM-dd");

					Estadisticas.guardarTotalesPLU("C", nroEquipo, nroPLU, fec,
							"00", "1", importe, pesoUnidad, "0", "0");

					Estadisticas.guardarTotalesVendedor(nroVendedor, "C", nroEquipo,
							nroPLU, fec, "00", "1", importe, pesoUnidad, "0", "0");

					// Guarda el ticket con este formato:
					// nroTicket/nroRenglon/nroPLU/nroEquipo/nroVendedor/fecha/hora/importe/unidadesPeso
					if (ModeloDeDatos.guarda_ticket_Report) {
						// Written only when guarda_ticket_Report is on; the line number advances
						// only for stored lines.
						Estadisticas.guardarTicket(nroTicket, String.valueOf(tempRenglon++), nroPLU,
								nroEquipo, nroVendedor, fec, UtlGeneral.obtenerHora(), importe,
								pesoUnidad);
					}
				}

			}

		} catch (Exception ex) { // Seguir sumando totales
			// A parsing error stops statistics for the remaining items, but the exports below
			// still run with the whole reply.
			ModeloDeDatos.log.error("Error al grabar estadisticas (respuesta = " + respuesta
					+ ") " + ex);
			ex.printStackTrace();
		}

		if (ModeloDeDatos.expBerkel_habilitado) // Exportacion Berkel

			ExportarBerkel.generarArchivo(respuesta, nroTicket, nroEquipo, false);

		String sql = "SELECT * FROM ExportacionASCII WHERE idxOpcion = 0";
		// Export settings are read on every call. The file export wins when enabled, so the
		// database export runs only when the file export is off.
		Object[] dato = cx.obtenerFilaQuery(sql, false);
		sql = "SELECT * FROM ExportacionBD WHERE idxOpcion = 0";
		Object[] datoDB = cx.obtenerFilaQuery(sql, false);

		if (dato != null && dato[0] != null
				&& UtlGeneral.obtenerBooleanInt(Integer.parseInt((String) dato[7]))) {

			separador = (String) dato[6];
			// One file per ticket: column 5, column 1, the ticket number, column 3, then "." and
			// column 4; the file is created the first time.
			nombreArchivo = ((String) dato[5]) + (String) dato[1] + nroTicket
					+ (String) dato[3] + "." + (String) dato[4];
			if (!ComArchivo.existeArchivo(nombreArchivo))
				ComArchivo.crearArchivo(nombreArchivo);

			String query = "SELECT * FROM CamposExportacion WHERE idxOpcion = 0 ORDER BY nroCampo";
			Object[][] reg = cx.obtenerFilasQuery(query, false);

			// Restarts at character 10 to parse the same five items again for the export.
			int idx = 10;

			try (ComArchivo archivo = new ComArchivo(nombreArchivo, "rw")) {

				String temp = "";

				for (int nro = 0; nro < 5; nro++) {

					int cantCharXentidad = 8;

					nroPLU = "";
					for (int i = 0; i < cantCharXentidad; i++) {
						temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
								idx + 1));
						nroPLU += temp.substring(1, 2);
						idx++;
					}
					nroPLU = String.valueOf(UtlGeneral
							.convertirHexaToDecimal(nroPLU));

					pesoUnidad = "";
					for (int i = 0; i < cantCharXentidad; i++) {
						temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
								idx + 1));
						pesoUnidad += temp.substring(1, 2);
						idx++;
					}
					pesoUnidad = String.valueOf(UtlGeneral
							.convertirHexaToDecimal(pesoUnidad));

					precio = "";
					for (int i = 0; i < cantCharXentidad; i++) {
						temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
								idx + 1));
						precio += temp.substring(1, 2);
						idx++;
					}
					precio = String.valueOf(UtlGeneral
							.convertirHexaToDecimal(precio));

					impuestoPrecio = "";
					for (int i = 0; i < cantCharXentidad; i++) {
						temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
								idx + 1));
						impuestoPrecio += temp.substring(1, 2);
						idx++;
					}
					impuestoPrecio = String.valueOf(UtlGeneral
							.convertirHexaToDecimal(impuestoPrecio));

					importe = "";
					for (int i = 0; i < cantCharXentidad; i++) {
						temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
								idx + 1));
						importe += temp.substring(1, 2);
						idx++;
					}
					importe = String.valueOf(UtlGeneral
							.convertirHexaToDecimal(importe));

					impuestoImporte = "";
					for (int i = 0; i < cantCharXentidad; i++) {
						temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
								idx + 1));
						impuestoImporte += temp.substring(1, 2);
						idx++;
					}
					impuestoImporte = String.valueOf(UtlGeneral
							.convertirHexaToDecimal(impuestoImporte));

					tpoPLU = respuesta.substring(idx, idx + 1);
					idx++;
					cantCharXentidad = 15;
					nomPLU = respuesta.substring(idx, idx + cantCharXentidad);
					idx += cantCharXentidad;

					// Only types "P" and "N" are exported. "P" weights are divided by
					// decimalesUnidadPeso, price and amount by obtenerCantidadDecimales, and both
					// taxes by 100, e.g. an amount of 1250 with a factor of 100 becomes 12.5.
					if (Integer.parseInt(nroPLU) > 0
							&& (tpoPLU.equalsIgnoreCase("P") || tpoPLU
									.equalsIgnoreCase("N"))) {

						if (tpoPLU.equalsIgnoreCase("P"))
							pesoUnidad = String.valueOf(Double.valueOf(pesoUnidad)
									.doubleValue()
									/ ModeloDeDatos.decimalesUnidadPeso);

						precio = String.valueOf(Double.valueOf(precio)
								.doubleValue()
								/ UtlGeneral.obtenerCantidadDecimales());
						impuestoPrecio = String.valueOf(Double.valueOf(impuestoPrecio)
								.doubleValue() / 100);
						importe = String.valueOf(Double.valueOf(importe).doubleValue()
								/ UtlGeneral.obtenerCantidadDecimales());
						impuestoImporte = String.valueOf(Double.valueOf(impuestoImporte)
								.doubleValue() / 100);

						// Barcode code and section are looked up in PLUs by number, once per
						// exported item.
						codPLU = cx
								.obtenerString("SELECT codPLU FROM PLUs WHERE nroPLU = "
										+ nroPLU);
						codDepto = cx
								.obtenerString("SELECT codSeccion FROM PLUs WHERE nroPLU = "
										+ nroPLU);

						String linea = "";
						int fila = 0;

						// CamposExportacion rows, in nroCampo order, define the columns: [2] the
						// field kind, [3] the width and [4] the formula. A width above 0 pads the
						// value after the formula; every value is followed by the separator, the
						// last one included. The row list must end in a null row for this loop to
						// stop.
						while (reg[fila] != null && reg[fila][0] != null) {

							int longitud = Integer.parseInt((String) reg[fila][3]);
							String formula = (String) reg[fila][4];

							switch (Integer.parseInt((String) reg[fila][2])) {

							case 0: // Departamento

								if (longitud > 0)
									codDepto = UtlGeneral
											.adaptarCantidadCaracteres(
													UtlImportadorASCII
															.realizarFormula(codDepto,
																	formula), longitud,
													"INT");
								else
									codDepto = UtlImportadorASCII.realizarFormula(
											codDepto, formula);

								linea += codDepto + separador;
								break;
							case 1: // Nro PLU

								if (longitud > 0)
									nroPLU = UtlGeneral
											.adaptarCantidadCaracteres(UtlImportadorASCII
													.realizarFormula(nroPLU, formula),
													longitud, "INT");
								else
									nroPLU = UtlImportadorASCII.realizarFormula(nroPLU,
											formula);
								linea += nroPLU + separador;
								break;
							case 2: // cod PLU

								if (longitud > 0)
									codPLU = UtlGeneral
											.adaptarCantidadCaracteres(UtlImportadorASCII
													.realizarFormula(codPLU, formula),
													longitud, "INT");
								else
									codPLU = UtlImportadorASCII.realizarFormula(codPLU,
											formula);
								linea += codPLU + separador;
								break;
							case 3: // tipo PLU
								if (longitud > 0)
									tpoPLU = UtlGeneral
											.adaptarCantidadCaracteres(UtlImportadorASCII
													.realizarFormula(tpoPLU, formula),
													longitud, "INT");
								else
									tpoPLU = UtlImportadorASCII.realizarFormula(tpoPLU,
											formula);
								linea += tpoPLU + separador;
								break;
							case 4: // Precio

								if (longitud > 0)
									precio = UtlGeneral
											.adaptarCantidadCaracteres(UtlImportadorASCII
													.realizarFormula(precio, formula),
													longitud, "INT");
								else
									precio = UtlImportadorASCII.realizarFormula(precio,
											formula);
								linea += precio + separador;
								break;
							case 5: // Peso Unidad

								if (longitud > 0)
									pesoUnidad = UtlGeneral
											.adaptarCantidadCaracteres(
													UtlImportadorASCII
															.realizarFormula(pesoUnidad,
																	formula), longitud,
													"INT");
								else
									pesoUnidad = UtlImportadorASCII.realizarFormula(
											pesoUnidad, formula);

								linea += pesoUnidad + separador;
								break;
							case 6: // Importe

								if (longitud > 0)
									importe = UtlGeneral
											.adaptarCantidadCaracteres(UtlImportadorASCII
													.realizarFormula(importe, formula),
													longitud, "INT");
								else
									importe = UtlImportadorASCII.realizarFormula(
											importe, formula);

								linea += importe + separador;
								break;
							case 7: // Fecha

								if (formula.length() > 0)
									fecha = Fechas.obtenerFecha(formula);
								else
									fecha = Fechas.obtenerFecha();
								linea += fecha + separador;

								break;
							case 8: // Hora

								hora = UtlGeneral.obtenerHora();
								linea += hora + separador;
								break;
							case 9: // Nro Ticket

								linea += nroTicket + separador;

								break;
							case 10: // Nro de equipo

								linea += nroEquipo + separador;

								break;
							case 11: // Codigo de suma del equipo

								linea += cx
										.obtenerString("SELECT codSuma FROM Equipos WHERE nroEquipo = "
												+ nroEquipo) + separador;

								break;
							case 12: // IP del equipo
								linea += cx
										.obtenerString("SELECT parametro1 FROM Equipos WHERE nroEquipo = "
												+ nroEquipo) + separador;
								break;
							case 13: // Numero de renglon del ticket
								// Advances the shared line counter once per exported line that
								// contains this field.
								linea += String.valueOf(nroRenglon++) + separador;
								break;
							case 14: // Obtiene el codigo del vendedor en la balanza
								linea += TeclasDirectas.obtenerCodigoVendedor(nroEquipo,
										nroVendedor)
										+ separador;

								break;
							case 15: // Nombre del PLU
								linea += nomPLU + separador;
								break;
							}

							fila++;
						}

						archivo.escribirLinea(linea);
					}
				}
				archivo.cerrarArchivo();

			} catch (Exception ex) {
				ModeloDeDatos.log.error("Error al enviar comandos" + ex);
				ex.printStackTrace();
			}

		} // Fin exportación Archivo
		// Comienza exportación BD
		else if (datoDB != null && datoDB[0] != null
				&& UtlGeneral.obtenerBooleanInt(Integer.parseInt((String) datoDB[5]))) {

			// Database export: datoDB[4] names the target table, and CamposExportacionBD rows give
			// [3] the column, [4] the type and [5] the formula.
			String tablaAexportar = (String) datoDB[4];

			String query = "SELECT * FROM CamposExportacionBD WHERE idxOpcion = 0 ORDER BY nroCampo";
			Object[][] reg = cx.obtenerFilasQuery(query, false);

			int idx = 10;

			try {
				String temp = "";

				for (int nro = 0; nro < 5; nro++) {

					int cantCharXentidad = 8;

					nroPLU = "";
					for (int i = 0; i < cantCharXentidad; i++) {
						temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
								idx + 1));
						nroPLU += temp.substring(1, 2);
						idx++;
					}
					nroPLU = String.valueOf(UtlGeneral
							.convertirHexaToDecimal(nroPLU));

					pesoUnidad = "";
					for (int i = 0; i < cantCharXentidad; i++) {
						temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
								idx + 1));
						pesoUnidad += temp.substring(1, 2);
						idx++;
					}
					pesoUnidad = String.valueOf(UtlGeneral
							.convertirHexaToDecimal(pesoUnidad));

					precio = "";
					for (int i = 0; i < cantCharXentidad; i++) {
						temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
								idx + 1));
						precio += temp.substring(1, 2);
						idx++;
					}
					precio = String.valueOf(UtlGeneral
							.convertirHexaToDecimal(precio));

					impuestoPrecio = "";
					for (int i = 0; i < cantCharXentidad; i++) {
						temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
								idx + 1));
						impuestoPrecio += temp.substring(1, 2);
						idx++;
					}
					impuestoPrecio = String.valueOf(UtlGeneral
							.convertirHexaToDecimal(impuestoPrecio));

					importe = "";
					for (int i = 0; i < cantCharXentidad; i++) {
						temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
								idx + 1));
						importe += temp.substring(1, 2);
						idx++;
					}
					importe = String.valueOf(UtlGeneral
							.convertirHexaToDecimal(importe));

					impuestoImporte = "";
					for (int i = 0; i < cantCharXentidad; i++) {
						temp = UtlGeneral.convertirASCIItoHexa(respuesta.substring(idx,
								idx + 1));
						impuestoImporte += temp.substring(1, 2);
						idx++;
					}
					impuestoImporte = String.valueOf(UtlGeneral
							.convertirHexaToDecimal(impuestoImporte));

					tpoPLU = respuesta.substring(idx, idx + 1);
					idx++;
					cantCharXentidad = 15;
					nomPLU = respuesta.substring(idx, idx + cantCharXentidad);
					idx += cantCharXentidad;

					if (Integer.parseInt(nroPLU) > 0
							&& (tpoPLU.equalsIgnoreCase("P") || tpoPLU
									.equalsIgnoreCase("N"))) {

						if (tpoPLU.equalsIgnoreCase("P"))
							pesoUnidad = String.valueOf(Double.valueOf(pesoUnidad)
									.doubleValue()
									/ ModeloDeDatos.decimalesUnidadPeso);

						precio = String.valueOf(Double.valueOf(precio)
								.doubleValue()
								/ UtlGeneral.obtenerCantidadDecimales());
						impuestoPrecio = String.valueOf(Double.valueOf(impuestoPrecio)
								.doubleValue() / 100);
						importe = String.valueOf(Double.valueOf(importe).doubleValue()
								/ UtlGeneral.obtenerCantidadDecimales());
						impuestoImporte = String.valueOf(Double.valueOf(impuestoImporte)
								.doubleValue() / 100);

						codPLU = cx
								.obtenerString("SELECT codPLU FROM PLUs WHERE nroPLU = "
										+ nroPLU);
						codDepto = cx
								.obtenerString("SELECT codSeccion FROM PLUs WHERE nroPLU = "
										+ nroPLU);

						// Builds one INSERT per item; e.g. two fields give "INSERT INTO T (a, b)
						// VALUES ('x', 5)" once the trailing ", " of both lists is removed.
						String queryInsert = "INSERT INTO " + tablaAexportar;
						String campos = " (";
						String valores = " VALUES (";

						String valorFila;
						String campoBD;
						String tipoCampo;
						String formula;

						int fila = 0;

						while (reg[fila] != null && reg[fila][0] != null) {

							valorFila = "";
							campoBD = (String) reg[fila][3];
							tipoCampo = (String) reg[fila][4];
							formula = (String) reg[fila][5];

							campos = campos + campoBD + ", ";

							switch (Integer.parseInt((String) reg[fila][2])) {

							case 0: // Departamento
								codDepto = UtlImportadorBD.realizarFormula(codDepto,
										formula);

								valorFila = codDepto;

								break;
							case 1: // Nro PLU
								nroPLU = UtlImportadorBD.realizarFormula(nroPLU, formula);
								valorFila = nroPLU;
								break;
							case 2: // cod PLU
								codPLU = UtlImportadorBD.realizarFormula(codPLU, formula);
								valorFila = codPLU;
								break;
							case 3: // tipo PLU
								tpoPLU = UtlImportadorBD.realizarFormula(tpoPLU, formula);
								valorFila = tpoPLU;
								break;
							case 4: // Precio
								precio = UtlImportadorBD.realizarFormula(precio, formula);
								valorFila = precio;
								break;
							case 5: // Peso Unidad
								pesoUnidad = UtlImportadorBD.realizarFormula(pesoUnidad,
										formula);
								valorFila = pesoUnidad;
								break;
							case 6: // Importe
								importe = UtlImportadorBD.realizarFormula(importe,
										formula);
								valorFila = importe;
								break;
							case 7: // Fecha
								if (formula.length() > 0)
									fecha = Fechas.obtenerFecha(formula);
								else
									fecha = Fechas.obtenerFecha();
								valorFila = fecha;
								break;
							case 8: // Hora
								hora = UtlGeneral.obtenerHora();
								valorFila = hora;
								break;
							case 9: // Nro Ticket
								valorFila = nroTicket;
								break;
							case 10: // Nro de equipo
								valorFila = nroEquipo;
								break;
							case 11: // Codigo de suma del equipo
								valorFila = cx
										.obtenerString("SELECT codSuma FROM Equipos WHERE nroEquipo = "
												+ nroEquipo);
								break;
							case 12: // IP del equipo
								valorFila = cx
										.obtenerString("SELECT parametro1 FROM Equipos WHERE nroEquipo = "
												+ nroEquipo);
								break;
							case 13: // Numero de renglon del ticket
								valorFila = String.valueOf(nroRenglon++);
								break;
							case 14: // Obtiene el codigo del vendedor en la balanza
								valorFila = TeclasDirectas.obtenerCodigoVendedor(
										nroEquipo, nroVendedor);
								break;
							}

							// STRING or STR fields are quoted, with any apostrophe in the value
							// doubled; other types are inserted as raw text.
							if (tipoCampo.equalsIgnoreCase("STRING")
									|| tipoCampo.equalsIgnoreCase("STR")) {
								valores = valores + "'";
								// Escapa las comillas del valor de texto
								if (valorFila != null)
									valorFila = valorFila.replace("'", "''");
							}

							valores += valorFila;

							if (tipoCampo.equalsIgnoreCase("STRING")
									|| tipoCampo.equalsIgnoreCase("STR"))
								valores = valores + "'";

							valores += ", ";

							fila++;
						}

						campos = campos.substring(0, campos.length() - 2);
						valores = valores.substring(0, valores.length() - 2);

						queryInsert = queryInsert + campos + ")" + valores + ")";

						// Runs on cxExt, the connection the constructor opens when database export
						// is enabled.
						cxExt.insertarSql(queryInsert, GruposVF.debug);

					}
				}
			} catch (Exception ex) {
				ModeloDeDatos.log.error("Error al enviar comandos" + ex);
				ex.printStackTrace();
			}

		} // Fin exportación BD
		else
			ModeloDeDatos.log.info("No existe exportacion activa");
		// Keeps the counter past every line used in this call, so a following packet of the same
		// ticket does not reuse a number.
		if (nroRenglon < tempRenglon)
			nroRenglon = tempRenglon;
		nroTicketAnterior = nroTicket;
	}

	/**
	 * Finds the PLU a scale asked for. The code or number starts at 7 plus the width in
	 * ModeloDatos[11][0] for the scale's model, and runs for ModeloDatos[9][5] characters for a
	 * barcode or ModeloDatos[9][0] for a number. Mode 0 asks PLU_Service; other modes run consulta
	 * plus the condition on conexionConsulta. Any exception is logged and null is returned, which
	 * run answers with "000000".
	 */
	public Object[] obtenerPLU(int tpoRespuesta, String comando, String modelo) {

		Object[] plu = null;
		int indiceModelo = ModeloDeDatos.obtenerIndiceModelo(modelo);

		try {

			// Picks up a lookup source change requested since the last call.
			if (this.isActualizarDatosConexion())
				actualizarConexion();

			String tempConsulta = this.consulta;

			if (tpoRespuesta == RTA_ESPERA_PLU_POR_CODIGO) {

				String codPLU = comando.substring(7
						+ Integer.parseInt(ModeloDeDatos.ModeloDatos[11][0][indiceModelo]), 7
						+ Integer.parseInt(ModeloDeDatos.ModeloDatos[11][0][indiceModelo])
						+ Integer.parseInt(ModeloDeDatos.ModeloDatos[9][5][indiceModelo]));

				if (ModeloDeDatos.opcionOnLine == 0) {
					plu = PLU_Service.obtenerDatoPorCodigo(codPLU);
				} else {

					// In mode 2 the last character of the barcode is dropped before querying.
					if (sinCkecksum)
						codPLU = codPLU.substring(0, codPLU.length() - 1);

					tempConsulta += this.andCodBarra + "'" + codPLU.replace("'", "''") + "'";
					/**
					 * Si el código viene completado con ceros, también lo
					 * busca sin los ceros a la izquierda.
					 */
					try {
						// A zero-padded code is also searched without its leading zeros, e.g.
						// "000123" adds OR with '123'; when the code is not numeric the OR part is
						// left out.
						String cod2 = String.valueOf(Long.parseLong(codPLU));
						tempConsulta += " OR " + this.andCodBarra + "'" + cod2 + "'";
					} catch (Exception exep) {
						ModeloDeDatos.log.error("Error al cerrar la conexion", exep);
					}

					plu = this.conexionConsulta.obtenerFilaQuery(tempConsulta, true);
					// Closes the statement once the row has been read, since conexionConsulta is
					// reused on the next request.
					this.conexionConsulta.cerrarConsultaEjecutarQueryObtener(true);
				}

			} else if (tpoRespuesta == RTA_ESPERA_PLU_POR_NUMERO) {
				if (ModeloDeDatos.opcionOnLine == 0) {
					plu = PLU_Service.obtenerDato(Integer.parseInt(comando
							.substring(7 + Integer.parseInt(ModeloDeDatos.ModeloDatos[11][0][indiceModelo]),
									7
											+ Integer.parseInt(ModeloDeDatos.ModeloDatos[11][0][indiceModelo])
											+ Integer.parseInt(ModeloDeDatos.ModeloDatos[9][0][indiceModelo]))));
				} else {
					String nroPLU = comando.substring(
							7 + Integer.parseInt(ModeloDeDatos.ModeloDatos[11][0][indiceModelo]),
							7 + Integer.parseInt(ModeloDeDatos.ModeloDatos[11][0][indiceModelo])
									+ Integer.parseInt(ModeloDeDatos.ModeloDatos[9][0][indiceModelo]));
					// El numero de PLU debe ser numerico
					Long.parseLong(nroPLU);
					tempConsulta += this.andNroPLU + nroPLU;

					plu = this.conexionConsulta.obtenerFilaQuery(tempConsulta, true);
					this.conexionConsulta.cerrarConsultaEjecutarQueryObtener(true);
				}
			}

		} catch (Exception ex) {
			ModeloDeDatos.log.error("Error al analizar el comando " + comando, ex);
		}

		return plu;
	}

	/**
	 * Static accessors for the reload flag shared by every group; actualizarConexion clears it and
	 * obtenerPLU reads it.
	 */
	public static boolean isActualizarDatosConexion() {
		return actualizarDatosConexion;
	}

	public static void setActualizarDatosConexion(boolean aActualizarDatosConexion) {
		actualizarDatosConexion = aActualizarDatosConexion;
	}

}
