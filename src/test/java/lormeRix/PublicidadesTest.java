package lormeRix;

import static lormeRix.BaseDePrueba.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Interfaces.GuiGenerica;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.Test;

/** Mensajes publicitarios (J50): el ABM de mensajes con la escucha del sonido, y su asignacion a un equipo y horario. */
public class PublicidadesTest {

	private static final String[][] B = GuiGenerica.BOT_GUI;

	@BeforeClass
	public static void base() throws Exception {
		abrirBaseEntregada();
		agregarEquipos();
	}

	@Test(timeout = 120000)
	public void losMensajesSeCarganSeEscuchanYSeAsignanAlEquipoConSusNovedades() throws Exception {
		final File mp3 = silencio();
		enVentana(() -> Publicidades.instanciarMensajesPublicitarios("Mensajes publicitarios"));
		final GuiGenerica[] abm = new GuiGenerica[1];
		final String[] vistos = new String[5];
		// El boton de mensajes abre su ABM modal; al cerrarlo vuelve a armar la ventana de asignacion
		List<String> mensajes = enVentana(() -> pulsar(Publicidades.pubGenerica, Idiomas.TXT_MANT[12][6][0]), d -> {
			// Every dialog other than the ABM gets row 1 chosen.
			if (!(d instanceof GuiGenerica)) {
				elegirFila(1).accept(d);
				return;
			}
			GuiGenerica g = abm[0] = (GuiGenerica) d;
			pulsar(g, B[1][0]);
			g.setTextGuiTextField(2, 0, "1");
			g.setTextGuiTextArea(2, 0, "Oferta de hoy");
			pulsar(g, B[5][0]);
			pulsar(g, B[1][0]);
			g.setTextGuiTextField(2, 0, "2");
			g.setTextGuiTextArea(2, 0, "Pan caliente");
			pulsar(g, B[5][0]);
			// Un codigo que ya existe no se agrega
			pulsar(g, B[1][0]);
			g.setTextGuiTextField(2, 0, "1");
			g.setTextGuiTextArea(2, 0, "Repetido");
			// Code 1 is a duplicate, so the first message must be REGISTRO_EXISTENTE.
			pulsar(g, B[5][0]);
			pulsar(g, B[6][0]);
			pulsar(g, B[14][0]);
			vistos[0] = g.getTextGuiTextArea(2, 0);
			pulsar(g, B[16][0]);
			vistos[1] = g.getTextGuiTextField(2, 0);
			pulsar(g, B[15][0]);
			vistos[2] = g.getTextGuiTextField(2, 0);
			pulsar(g, B[17][0]);
			vistos[3] = g.getTextGuiTextField(2, 0);
			g.setTextGuiTextArea(2, 0, "Pan caliente 18hs");
			pulsar(g, B[2][0]);
			// La escucha del sonido elegido (el boton que llama a reproducir)
			try {
				// The field is not public and lives in the default package, so it is reached by
				// name and made accessible.
				Field sonido = Class.forName("lormeRixMantenimiento").getDeclaredField("sonidoSeleccionado");
				sonido.setAccessible(true);
				sonido.set(null, mp3.getPath());
				Class.forName("lormeRixMantenimiento").getMethod("reproducir", GuiGenerica.class, String.class).invoke(null, g, "");
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			pulsar(g, B[8][0]);
		});
		assertEquals(Comunicaciones.ComModeloDatos.REGISTRO_EXISTENTE[0], mensajes.get(0));
		// trim drops the trailing newline that the text area adds.
		assertEquals("Oferta de hoy 2 1 2", vistos[0].trim() + " " + vistos[1] + " " + vistos[2] + " " + vistos[3]);
		assertEquals("Pan caliente 18hs", valor("SELECT dscPublicidad FROM Publicidades WHERE codPublicidad = 2"));
		assertEquals(2, cant("Publicidades", ""));
		assertEquals(1, cant("Novedades", "WHERE codEntidad = 18 AND codigo1 = 1 AND nroEquipo = 1"));
		// Equipment 2 gets nothing.
		assertEquals(0, cant("Novedades", "WHERE nroEquipo = 2"));
		// El reproductor se abre y se cierra solo al terminar el sonido (o al no haber salida de audio)
		long limite = System.currentTimeMillis() + 10000;
		while (reproductorAbierto() && System.currentTimeMillis() < limite)
			Thread.sleep(100);
		assertFalse(reproductorAbierto());

		// Ver todos y baja del mensaje 2, con el ABM abierto de nuevo
		enVentana(() -> pulsar(Publicidades.pubGenerica, Idiomas.TXT_MANT[12][6][0]), d -> {
			if (!(d instanceof GuiGenerica)) {
				elegirFila(1).accept(d);
				return;
			}
			GuiGenerica g = (GuiGenerica) d;
			pulsar(g, B[4][0]);
			// elegirFila(1) picked the second message, code 2, which B[3] then deletes.
			vistos[4] = g.getTextGuiTextField(2, 0);
			pulsar(g, B[3][0]);
			pulsar(g, B[8][0]);
		});
		assertEquals("2", vistos[4]);
		assertEquals(0, cant("Publicidades", "WHERE codPublicidad = 2"));

		// Asignacion del mensaje 1 a la balanza 1 en el horario 1, y su baja
		cx.eliminarSql("DELETE FROM Novedades", false);
		final GuiGenerica pub = Publicidades.pubGenerica;
		enVentana(() -> {
			pub.setValorCelda(true, 0, 1, 2, 0);
			pulsar(pub, B[5][0]);
		});
		assertEquals("1 1 1", valor("SELECT nroEquipo || ' ' || codPublicidad || ' ' || codHorario FROM PublicidadEquipos"));
		assertTrue(cant("Novedades", "WHERE codEntidad = 19 AND tpoNovedad = 10 AND nroEquipo = 1 AND codigo2 = 1") > 0);
		enVentana(() -> pulsar(pub, B[3][0]));
		assertEquals(0, cant("PublicidadEquipos", ""));
		// Deleting the assignment also removes its pending tpoNovedad 10 novelties.
		assertEquals(0, cant("Novedades", "WHERE codEntidad = 19 AND tpoNovedad = 10"));
		assertTrue(mp3.delete());
	}

	private static boolean reproductorAbierto() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && "Reproducir sonido".equals(((JDialog) w).getTitle()))
				return true;
		return false;
	}

	/** Un MP3 de silencio: cuadros MPEG-1 capa III de 128 kbps a 44,1 kHz con los datos en cero. */
	private static File silencio() throws Exception {
		File f = File.createTempFile("silencio", ".mp3");
		try (FileOutputStream out = new FileOutputStream(f)) {
			for (int i = 0; i < 20; i++) {
				// 417 bytes is one frame at 128 kbps and 44.1 kHz without padding: 144 × 128000 /
				// 44100 = 417.96. Twenty frames of 1152 samples last about 0.52 s.
				byte[] cuadro = new byte[417];
				cuadro[0] = (byte) 0xFF;
				cuadro[1] = (byte) 0xFB;
				cuadro[2] = (byte) 0x90;
				cuadro[3] = (byte) 0x64;
				out.write(cuadro);
			}
		}
		return f;
	}
}
