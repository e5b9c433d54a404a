/*
 * Configures direct keys through the TeclasDirectas window and the dialog each key opens, then
 * checks the TeclasDirectas rows and the Novedades queued per equipo. After one PLU key and one
 * function key on balanza 1, its keyboard is copied to balanza 3 only, and then between two 6000
 * cajas whose key codes hold letters past F.
 */
package lormeRix;

import static lormeRix.BaseDePrueba.*;
import static org.junit.Assert.assertEquals;

import Interfaces.GuiGenerica;

import java.util.List;

import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

/** Teclas directas (J43): una tecla con un PLU, otra con una funcion, y la copia del teclado a otra balanza. */
public class TeclasDirectasTest {

	/**
	 * Button labels; column 0 of the chosen row is the text each pulsar looks for.
	 */
	private static final String[][] B = GuiGenerica.BOT_GUI;

	@BeforeClass
	public static void base() throws Exception {
		abrirBaseEntregada();
		agregarEquipos();
		// Balanza 3 is the copy target below, and PLU 5 is the one assigned to key 1.
		cx.insertarSql("INSERT INTO Equipos VALUES(3, 'Balanza 3', '4000', 0, 'TCP/IP', '127.0.0.1', '9103', '0', 'AR', '1', 1, 1, 1)", false);
		cx.insertarSql("INSERT INTO PLUs (nroPLU, codSeccion, codFamilia, nomPLU, codPLU) VALUES (5, 1, 0, 'Queso', '2005')", false);
	}

	@Test(timeout = 120000)
	public void lasTeclasSeConfiguranYSeCopianConSusNovedades() throws Exception {
		enVentana(() -> TeclasDirectas.instanciarTeclasDirectas("Teclas Directas"));
		final GuiGenerica td = TeclasDirectas.teclasGenerica;
		// Tecla 1 (codigo 4D en el teclado de la 4000): el PLU 5
		List<String> mensajes = enVentana(() -> pulsar(td, "1"), d -> {
			GuiGenerica g = (GuiGenerica) d;
			// The first text field of the key dialog takes the PLU number; saving stores it as
			// both codEntidad and codigo1.
			g.setTextGuiTextField(2, 0, "5");
			pulsar(g, B[5][0]);
		});
		// Tecla 2 (codigo 47): la funcion tara; tecla 3 sin nada no se guarda
		mensajes.addAll(enVentana(() -> pulsar(td, "2"), d -> {
			GuiGenerica g = (GuiGenerica) d;
			// The second tab with combo index 3 gives the stored row codEntidad 99 and codigo1 3.
			componentes(g, JTabbedPane.class).get(0).setSelectedIndex(1);
			g.selectIndiceCombo(2, 0, 3);
			pulsar(g, B[5][0]);
		}));
		mensajes.addAll(enVentana(() -> pulsar(td, "3"), d -> {
			GuiGenerica g = (GuiGenerica) d;
			pulsar(g, B[5][0]);
			// Saving the empty key 3 yields the single VALIDAR[2] message, and B[6][0] then leaves
			// its dialog, so only two keys exist.
			pulsar(g, B[6][0]);
		}));
		assertEquals("[" + Idiomas.VALIDAR[2][0] + "]", mensajes.toString());
		assertEquals("5 5 0", valor("SELECT codEntidad || ' ' || codigo1 || ' ' || codigo2 FROM TeclasDirectas WHERE nroEquipo = 1 AND codTecla = '4D' AND nroFuncion = 1"));
		assertEquals("99 3", valor("SELECT codEntidad || ' ' || codigo1 FROM TeclasDirectas WHERE nroEquipo = 1 AND codTecla = '47'"));
		assertEquals(2, cant("TeclasDirectas", ""));
		// Each saved key queues one Novedad of type 10 and entity 13 for equipo 1.
		assertEquals(2, cant("Novedades", "WHERE codEntidad = 13 AND nroEquipo = 1 AND tpoNovedad = 10"));

		// Copia del teclado de la balanza 1 a la 3 (la 2 figura pero no se marca)
		cx.eliminarSql("DELETE FROM Novedades", false);
		// Novedades were cleared first so the counts below show only what the copy queued.
		enVentana(() -> pulsar(td, Idiomas.TXT_MANT[7][11][0]), d -> {
			GuiGenerica g = (GuiGenerica) d;
			// Only one cell is marked; balanza 2 stays empty, so the copy reaches balanza 3 alone,
			// with its own two Novedades.
			g.setValorCelda(true, 1, 1, 2, 0);
			pulsar(g, B[0][0]);
		});
		assertEquals(0, cant("TeclasDirectas", "WHERE nroEquipo = 2"));
		assertEquals("47 4D", valor("SELECT GROUP_CONCAT(codTecla ORDER BY codTecla SEPARATOR ' ') FROM TeclasDirectas WHERE nroEquipo = 3"));
		assertEquals(2, cant("Novedades", "WHERE codEntidad = 13 AND nroEquipo = 3"));
		assertEquals(2, cant("Novedades", ""));

		// Copia entre cajas CF (6000) con teclas de letras despues de la F: se copian todas
		enVentana(() -> TeclasDirectas.cerrarVentana());
		cx.insertarSql("INSERT INTO Equipos VALUES(4, 'Caja 4', '6000', 0, 'TCP/IP', '127.0.0.1', '9104', '0', 'AR', '1', 1, 1, 1)", false);
		cx.insertarSql("INSERT INTO Equipos VALUES(5, 'Caja 5', '6000', 0, 'TCP/IP', '127.0.0.1', '9105', '0', 'AR', '1', 1, 1, 1)", false);
		cx.insertarSql("INSERT INTO TeclasDirectas VALUES(4, 'G1', 1, 5, 5, 0)", false);
		cx.insertarSql("INSERT INTO TeclasDirectas VALUES(4, 'H1', 1, 5, 5, 0)", false);
		enVentana(() -> TeclasDirectas.instanciarTeclasDirectas("Teclas Directas"));
		final GuiGenerica caja = TeclasDirectas.teclasGenerica;
		// Combo index 3 must select Caja 4 as source, since only it holds G1 and H1 and those keys
		// arrive on Caja 5.
		enVentana(() -> caja.selectIndiceCombo(2, 0, 3));
		enVentana(() -> pulsar(caja, Idiomas.TXT_MANT[7][11][0]), d -> {
			GuiGenerica g = (GuiGenerica) d;
			g.setValorCelda(true, 0, 1, 2, 0);
			pulsar(g, B[0][0]);
		});
		// G1 and H1 are not hexadecimal codes, yet both reach Caja 5.
		assertEquals("G1 H1", valor("SELECT GROUP_CONCAT(codTecla ORDER BY codTecla SEPARATOR ' ') FROM TeclasDirectas WHERE nroEquipo = 5"));
	}
}
