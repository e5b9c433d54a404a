package lormeRix;

import static lormeRix.BaseDePrueba.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Interfaces.GuiGenerica;

import java.util.List;

import javax.swing.JRadioButton;

import org.junit.BeforeClass;
import org.junit.Test;

/** Codigo de barras (J8): un formato personalizado con un caracter ajeno se rechaza; el bueno queda en ConfBarra. */
public class CodigosDeBarraTest {

	private static final String[][] B = GuiGenerica.BOT_GUI;

	@BeforeClass
	public static void base() throws Exception {
		abrirBaseEntregada();
		// Created after the base, so it takes its connection and the loaded language.
		new CodigosDeBarra(cx, Idiomas.IDIOMA);
	}

	@Test(timeout = 120000)
	public void elFormatoSeValidaYLaConfiguracionQuedaEnParametrosYConfBarra() throws Exception {
		// Cajas de texto: Report 0 y 1, Aura ECO 2 a 4, Novel/Delta 5 y 6, formatos personalizados 7 a 10
		List<String> mensajes = enVentana(() -> CodigosDeBarra.instanciarConfCodBarras("Código de Barras"), d -> {
			GuiGenerica g = (GuiGenerica) d;
			g.setTextGuiTextField(2, 0, "25");
			componentes(g, JRadioButton.class).get(1).doClick();
			g.selectIndiceCombo(2, 0, 2);
			g.setTextGuiTextField(2, 3, "27");
			// Contains the foreign X: it is rejected with the single message checked below. The
			// next line saves the valid format.
			g.setTextGuiTextField(2, 7, "20NNNNXPPPPP");
			pulsar(g, B[0][0]);
			g.setTextGuiTextField(2, 7, "20NNNNNPPPPP");
			pulsar(g, B[0][0]);
		});
		// Only the rejection: the valid save shows no message.
		assertEquals(1, mensajes.size());
		assertTrue(mensajes.get(0), mensajes.get(0).endsWith(": X"));
		assertEquals("25 1 21 2 27", valor("SELECT GROUP_CONCAT(valor ORDER BY nroParametro SEPARATOR ' ') FROM Parametros WHERE tpoParametro = 110 "
				+ "AND nroParametro IN (150, 155, 160, 170)") + " " + valor("SELECT valor FROM Parametros WHERE tpoParametro = 150 AND nroParametro = 152"));
		// De izquierda a derecha: digitos de sistema (18 con su valor), PLU (9) y peso (2)
		assertEquals("18/2 18/0 9/0 9/0 9/0 9/0 9/0 2/0 2/0 2/0 2/0 2/0", valor("SELECT GROUP_CONCAT(tpoInfo || '/' || valor ORDER BY digito DESC SEPARATOR ' ') "
				+ "FROM ConfBarra WHERE tpoCodigo = 101 AND tpoPLU = 'P'"));
		// Only tpoPLU 'P' rows are written for this configuration.
		assertEquals(0, cant("ConfBarra", "WHERE tpoPLU <> 'P'"));

		final String[] vistos = new String[1];
		enVentana(() -> CodigosDeBarra.instanciarConfCodBarras("Código de Barras"), d -> {
			GuiGenerica g = (GuiGenerica) d;
			vistos[0] = g.getTextGuiTextField(2, 0) + " " + g.getTextGuiTextField(2, 7);
			// Nothing is pressed, so the dialog is closed here; otherwise the action would never
			// end and enVentana would fail after 20 s.
			g.dispose();
		});
		assertEquals("25 20NNNNNPPPPP", vistos[0]);
	}
}
