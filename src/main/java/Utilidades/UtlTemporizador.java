package Utilidades;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JFrame;

import lormeRix.ModeloDeDatos;

/** Objetivo:   Temporizadores (tabla Temporizador): su ABM y la ejecucion de cada fila el dia
*               (0 todos, 1 domingo ... 7 sabado) y la hora (HH:mm) indicados.
*               La accion 0 muestra el mensaje de la fila; las demas las ejecuta el metodo recibido
*               (lormeRixArchivo.ejecutarTemporizador) con la fila completa.
*/
public class UtlTemporizador
{
	/**
	 * Value used for the visible flag (column 4) of every screen object.
	 */
	static String si = "0";

	public static String[][][] TXT_TEMP = {
		{
			{"Temporizadores", "Timers", "Temporizadores"},
			{"Código", "Code", "Código"},
			{"Descripción", "Description", "Descrição"},
			{"Día", "Day", "Dia"},
			{"Hora (HH:mm)", "Time (HH:mm)", "Hora (HH:mm)"},
			{"Acción", "Action", "Ação"},
			{"Opción de importación", "Import option", "Opção de importação"},
			{"Unidades", "Units", "Unidades"},
			{"Grupo", "Group", "Grupo"},
			{"Mensaje", "Message", "Mensagem"}
		},
		{
			{"Todos los días", "Every day", "Todos os dias"},
			{"Domingos", "Sundays", "Domingo"},
			{"Lunes", "Monday", "Segunda"},
			{"Martes", "Tuesday", "Terça"},
			{"Miércoles", "Wednesday", "Quarta"},
			{"Jueves", "Thursday", "Quinta"},
			{"Viernes", "Friday", "Sexta"},
			{"Sábados", "Saturdays", "Sábado"}
		}
	};

	static GuiGenerica ventana = null;
	private static Timer timer = null;
	// codTemp -> minuto (yyyy-MM-dd HH:mm) de su ultima ejecucion; sobrevive a las recargas para no repetirla
	private static final Map<String, String> ultimaEjecucion = new HashMap<String, String>();

	// ###################################################################################### //
	//  ABM
	// ###################################################################################### //

	/**
	 * ABM de la entidad (19): codigo, descripcion, dia, hora, accion, opcion de importacion,
	 * unidades, grupo y mensaje. Los botones llaman a clases[i].metodos[i] en el orden de los ABM
	 * (mostrarDatos, guardar, cancelar, inicio, anterior, siguiente, fin, agregar, modificar,
	 * eliminar, verTodos). Se arma de nuevo en cada llamada porque los grupos pueden cambiar.
	 */
	public static void instanciarABMTemporizador(JFrame f, String titulo, int id, String entidad, String urlAyuda,
			String[] clases, String[] metodos, String[] acciones, String[][] opciones, String[][] grupos)
	{
		int ent = Integer.parseInt(entidad);
		String[][] md = ModeloDeDatos.ModeloDatos[ent];
		String[][] txt = TXT_TEMP[0];

		int[][] tipos = {{0}, {0}, {1, 3, 1, 2, 1, 2, 1, 2, 1, 7, 1, 7, 1, 7, 1, 7, 1, 6, 0}, {0}};
		// Los campos de texto se cuentan en este orden: 0 codigo, 1 descripcion, 2 unidades, 3 hora;
		// los combos: 0 dia, 1 accion, 2 opcion, 3 grupo
		String[][][] parObj = {null, null, {
			{"0", "0", "1", "1", si, txt[1][id]},
			{"1", "0", "1", "1", si, "", txt[1][id], md[0][2], "001", "999"},
			{"0", "1", "1", "1", si, txt[2][id]},
			{"1", "1", "2", "1", si, "", txt[2][id], md[1][2]},
			{"0", "6", "1", "1", si, txt[7][id]},
			{"1", "6", "1", "1", si, "", txt[7][id], md[7][2]},
			{"0", "3", "1", "1", si, txt[4][id]},
			{"1", "3", "1", "1", si, "", txt[4][id], "5"},
			{"0", "2", "1", "1", si, txt[3][id]},
			{"1", "2", "1", "1", si, "", txt[3][id]},
			{"0", "4", "1", "1", si, txt[5][id]},
			{"1", "4", "2", "1", si, "", txt[5][id]},
			{"0", "5", "1", "1", si, txt[6][id]},
			{"1", "5", "2", "1", si, "", txt[6][id]},
			{"0", "7", "1", "1", si, txt[8][id]},
			{"1", "7", "1", "1", si, "", txt[8][id]},
			{"0", "8", "1", "1", si, txt[9][id]},
			{"1", "8", "2", "1", si, "", "3", "40", txt[9][id]}
		}, null};

		// Combo items in the order of the combos: 0 day names, 1 actions, 2 import options, 3
		// groups.
		Object[][][] objRel = new Object[4][1][];
		objRel[0][0] = new Object[TXT_TEMP[1].length];
		for (int i = 0; i < TXT_TEMP[1].length; i++)
			objRel[0][0][i] = TXT_TEMP[1][i][id];
		objRel[1][0] = acciones;
		objRel[2][0] = new Object[opciones.length];
		for (int i = 0; i < opciones.length; i++)
			objRel[2][0][i] = opciones[i][id];
		objRel[3][0] = new Object[grupos.length];
		for (int i = 0; i < grupos.length; i++)
			objRel[3][0][i] = grupos[i][id];

		// Array initializers evaluate left to right, so idx++ maps entries 0 to 10 onto the
		// buttons in the order listed above. clases and metodos need at least 11 entries.
		int idx = 0;
		String[][][] acc = {null, null,
			{{clases[idx], metodos[idx++], ""}, null},
			{
				{clases[idx], metodos[idx++], ""},
				{clases[idx], metodos[idx++], ""},
				{clases[idx], metodos[idx++], ""},
				{clases[idx], metodos[idx++], ""},
				{clases[idx], metodos[idx++], ""},
				{clases[idx], metodos[idx++], ""}
			},
			{
				{clases[idx], metodos[idx++], ""},
				{clases[idx], metodos[idx++], ""},
				{clases[idx], metodos[idx++], ""},
				{clases[idx], metodos[idx++], ""}
			}
		};

		String[] opcGen = {titulo, String.valueOf(9), entidad, ModeloDeDatos.ModeloEntidades[ent][3], urlAyuda};

		// Only one ABM window is kept; reopening disposes the previous one.
		if (ventana != null)
			ventana.dispose();
		ventana = new GuiGenerica(f, false);
		ventana.crearInterfase(id, tipos, null, parObj, objRel, acc, opcGen);
	}

	// ###################################################################################### //
	//  Ejecucion
	// ###################################################################################### //

	/**
	 * Programa las filas de Temporizador, cancelando lo programado antes (se llama de nuevo despues
	 * de cada cambio del ABM). Se revisa ahora y al comienzo de cada minuto: cada fila del dia cuya
	 * hora es la del minuto corre una vez, en su propio hilo, con metodo.invoke(fila) (la fila como
	 * tipoArgumento: {codTemp, dscTemp, idxDia, hora, idxAccion, idxOpcion, texto, unidades, codGrupo}).
	 */
	public static void obtenerTemporizadores(final JFrame f, ComConexion cx, final int idioma, final Class<?> tipoArgumento, final Method metodo)
	{
		// Cancelling first keeps a reload from leaving two timers firing the same rows. filas is a
		// snapshot: later table changes need a new call.
		if (timer != null)
			timer.cancel();
		final Object[][] filas = cx.obtenerFilasQuery("SELECT codTemp, dscTemp, idxDia, hora, idxAccion, idxOpcion, texto, unidades, codGrupo FROM Temporizador ORDER BY codTemp", false);

		// Checking now lets a row whose minute is the current one run at load time.
		revisar(f, idioma, filas, tipoArgumento, metodo);
		// A daemon timer does not keep the program alive on exit.
		timer = new Timer(true);
		timer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				revisar(f, idioma, filas, tipoArgumento, metodo);
			}
		}, 61000 - System.currentTimeMillis() % 60000, 60000);
	}

	/**
	 * Called from the caller's thread and from the timer thread; synchronized guards
	 * ultimaEjecucion, a plain HashMap.
	 */
	private static synchronized void revisar(final JFrame f, final int idioma, Object[][] filas, final Class<?> tipoArgumento, final Method metodo)
	{
		String minuto = Fechas.obtenerFecha("yyyy-MM-dd HH:mm");
		String dia = UtlGeneral.obtenerDiaDeLaSemana();
		// The rows from obtenerFilasQuery end with a null row.
		for (int i = 0; filas[i] != null; i++)
		{
			final String[] fila = UtlGeneral.convertirObjToString(filas[i]);
			// Day "0" matches every day; otherwise the stored day is compared as text with
			// obtenerDiaDeLaSemana.
			boolean esHoy = fila[2].equals("0") || fila[2].equals(dia);
			// substring(11) of "yyyy-MM-dd HH:mm" is "HH:mm". Keeping the full date-minute per
			// codTemp blocks a second run in the same minute (load check plus tick, or a reload)
			// but not the next day at the same hour.
			if (esHoy && UtlGeneral.validarHora(fila[3]).equals(minuto.substring(11)) && !minuto.equals(ultimaEjecucion.get(fila[0])))
			{
				// Recorded before the thread starts, so a failing action is not retried in that
				// minute.
				ultimaEjecucion.put(fila[0], minuto);
				// Each run has its own thread so a slow action does not delay other rows or the
				// next tick.
				new Thread() {
					public void run() {
						ejecutar(f, idioma, fila, tipoArgumento, metodo);
					}
				}.start();
			}
		}
	}

	private static void ejecutar(JFrame f, int idioma, String[] fila, Class<?> tipoArgumento, Method metodo)
	{
		try
		{
			// Action 0 shows dscTemp as title and texto as the message.
			if (fila[4].equals("0"))
				GuiMensajes.abrirMensajeInfo(f, idioma, fila[1], fila[6], null);
			else
				metodo.invoke(null, tipoArgumento.cast(fila));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
