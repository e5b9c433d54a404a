package Interfaces;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The transmission progress window: closing it cancels the job that polls it, as EvleLio.Comunicacion does. */
public class GuiBarraProcesoTest {

	@Test(timeout = 20000)
	public void cerrarLaVentanaDetieneElProceso() throws Exception {
		final GuiBarraProceso barra = new GuiBarraProceso(null, 0);
		barra.cambiarTitulo(new String[] {"Transmitiendo", "Transmitting", "Transmitindo"});
		new Thread(barra).start();
		final int[] enviados = new int[1];
		// Like Comunicacion: one command after another while the bar is still active
		Thread proceso = new Thread(new Runnable() {
			public void run() {
				while (barra.estaActiva() && enviados[0] < 100000) {
					enviados[0]++;
					barra.valorizaBarra(enviados[0] % 100, null);
					try { Thread.sleep(10); } catch (InterruptedException e) { return; }
				}
			}
		});
		proceso.start();
		final JDialog ventana = ventanaVisible("Transmitiendo");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ventana.dispatchEvent(new WindowEvent(ventana, WindowEvent.WINDOW_CLOSING));
			}
		});
		proceso.join(5000);
		assertFalse(proceso.isAlive());
		assertFalse(barra.estaActiva());
		assertTrue(enviados[0] < 100000);
		assertFalse(ventana.isShowing());
	}

	@Test(timeout = 20000)
	public void unProcesoQueTerminaAntesQueLaVentanaNoLaDejaAbierta() throws Exception {
		GuiBarraProceso barra = new GuiBarraProceso(null, 0);
		barra.cambiarTitulo(new String[] {"Importando", "Importing", "Importando"});
		barra.valorizaBarra(100, "listo");
		barra.cerrar();
		// The importer's thread only gets to run after the job is over
		Thread hilo = new Thread(barra);
		hilo.start();
		hilo.join();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		for (Window w : Window.getWindows())
			assertFalse(w instanceof JDialog && "Importando".equals(((JDialog) w).getTitle()) && w.isShowing());
	}

	static JDialog ventanaVisible(final String titulo) throws Exception {
		final JDialog[] encontrada = new JDialog[1];
		while (encontrada[0] == null) {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && titulo.equals(((JDialog) w).getTitle()) && w.isShowing()) encontrada[0] = (JDialog) w;
				}
			});
			Thread.sleep(20);
		}
		return encontrada[0];
	}
}
