package Utilidades;

import static org.junit.Assert.*;

import Comunicaciones.ComConexion;

import java.sql.Statement;
import java.util.Calendar;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Un temporizador del dia que vence en este minuto ejecuta su accion una vez; el de otro dia no. */
public class UtlTemporizadorTest {

	/**
	 * A blocking queue, because the timer calls ejecutarTemporizador from another thread and the
	 * test waits with poll.
	 */
	static LinkedBlockingQueue<String[]> ejecutados = new LinkedBlockingQueue<String[]>();

	public static void ejecutarTemporizador(String[] datosTemp) {
		ejecutados.add(datosTemp);
	}

	@Test(timeout = 30000)
	public void temporizadorQueVenceAhoraEjecutaSuAccion() throws Exception {
		ComConexion cx = new ComConexion("jdbc:hsqldb:mem:temporizador", "org.hsqldb.jdbc.JDBCDriver", "SA", "");
		Statement st = cx.cn.createStatement();
		st.execute("CREATE TABLE Temporizador (codTemp INTEGER PRIMARY KEY, dscTemp VARCHAR(30), idxDia INTEGER, hora VARCHAR(5), "
				+ "idxAccion INTEGER, idxOpcion INTEGER, texto VARCHAR(200), unidades INTEGER, codGrupo INTEGER)");
		// Que el minuto no cambie entre la carga de la fila y la revision
		if (Calendar.getInstance().get(Calendar.SECOND) >= 57)
			Thread.sleep(4000);
		String hora = Fechas.obtenerFecha("HH:mm");
		int hoy = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 to 7, so this is tomorrow with wraparound: 7 gives 1, 3 gives 4.
		int otroDia = hoy % 7 + 1;
		st.execute("INSERT INTO Temporizador VALUES (1, 'Backup', " + hoy + ", '" + hora + "', 6, 0, '', 0, 0)");
		st.execute("INSERT INTO Temporizador VALUES (2, 'Otro dia', " + otroDia + ", '" + hora + "', 5, 0, '', 0, 0)");

		// Se vuelve a cargar como despues de guardar en el ABM: no se repite en el mismo minuto
		for (int i = 0; i < 2; i++)
			UtlTemporizador.obtenerTemporizadores(null, cx, 0, String[].class,
					UtlTemporizadorTest.class.getDeclaredMethod("ejecutarTemporizador", String[].class));

		String[] fila = ejecutados.poll(10, TimeUnit.SECONDS);
		assertNotNull(fila);
		assertEquals("1", fila[0]);
		assertEquals("6", fila[4]);
		// A second run within 2 s would mean a repeat or that the other day's timer fired.
		assertNull(ejecutados.poll(2, TimeUnit.SECONDS));
	}
}
