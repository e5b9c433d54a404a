/*
 * Drives the free-text and nutrition-table maintenance windows end to end against the delivered
 * base, checking the stored rows and the Novedades queued for the enabled scale. It runs as one
 * long test because each step reads rows left by the one before. First it creates, navigates,
 * edits and lists free texts. Next it builds tables that use text 10 as footer. Finally a PLU
 * referencing both blocks their deletion. Window actions run through enVentana, which returns the
 * messages shown, and the button labels come from B.
 */
package lormeRix;

import static lormeRix.BaseDePrueba.*;
import static org.junit.Assert.assertEquals;

import Interfaces.Finestra_JDialog;
import Interfaces.GuiGenerica;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Los textos libres (J40) y luego las tablas nutricionales (J42) que los usan de pie, con sus botones. */
public class ObjetosDePLUTest {

	/**
	 * The first element of each row is the label pulsar is given to press that button.
	 */
	private static final String[][] B = Finestra_JDialog.BOT_GUI;
	// Cada texto guardado manda todos sus renglones posibles, los vacios tambien
	private static final int MAX_RENGLONES = TextosLibres.MAX_RENGLONES_TXT_LIBRES;

	@BeforeClass
	public static void base() throws Exception {
		abrirBaseEntregada();
		agregarEquipos();
		// Los textos fijos de las tablas (los carga su propio ABM, de otra prueba)
		cx.insertarSql("INSERT INTO TextosFijos VALUES(101, 'Porcion')", false);
		cx.insertarSql("INSERT INTO TextosFijos VALUES(102, 'Valor energetico')", false);
		cx.insertarSql("INSERT INTO TextosFijos VALUES(135, 'Informacion nutricional')", false);
	}

	@Test(timeout = 120000)
	public void textosLibresYTablasNutricionalesGuardanSusRenglonesYNovedades() throws Exception {
		enVentana(() -> TextosLibres.instanciarABM("ABM Texto Libre"));
		final GuiGenerica txt = TextosLibres.txtGenerica;
		List<String> mensajes = enVentana(() -> {
			pulsar(txt, B[1][0]);
			txt.setTextGuiTextField(2, 0, "10");
			txt.setTextGuiTextArea(2, 0, "Ingredientes: harina\nagua y sal");
			pulsar(txt, B[5][0]);
			pulsar(txt, B[1][0]);
			txt.setTextGuiTextField(2, 0, "11");
			txt.setTextGuiTextArea(2, 0, "Envasado al vacio");
			pulsar(txt, B[5][0]);
			// El codigo 0 no se acepta
			pulsar(txt, B[1][0]);
			txt.setTextGuiTextField(2, 0, "0");
			txt.setTextGuiTextArea(2, 0, "Nada");
			pulsar(txt, B[5][0]);
			pulsar(txt, B[6][0]);
		});
		// Only the save with code 0 produced a message; both earlier saves were silent.
		assertEquals("[" + Idiomas.VALIDAR[51][0] + "]", mensajes.toString());
		assertEquals("agua y sal", valor("SELECT dscRenglon FROM TextosLibres WHERE codTxtLibre = 10 AND nroRenglon = 2"));
		// Text 10 stored two lines and text 11 one, so 2 + 1 = 3 rows.
		assertEquals(3, cant("TextosLibres", ""));
		assertEquals(1, cant("Recetas3600", "WHERE codReceta = 11"));
		assertEquals(MAX_RENGLONES, cant("Novedades", "WHERE codEntidad = 6 AND codigo1 = 10 AND nroEquipo = 1 AND tpoNovedad = 10"));

		// Slots 0 to 3 are filled here; slot 4 holds the footer combo text read in the table
		// section.
		final String[] vistos = new String[5];
		enVentana(() -> {
			pulsar(txt, B[14][0]);
			vistos[0] = txt.getTextGuiTextArea(2, 0);
			pulsar(txt, B[16][0]);
			vistos[1] = txt.getTextGuiTextField(2, 0);
			pulsar(txt, B[15][0]);
			vistos[2] = txt.getTextGuiTextField(2, 0);
			pulsar(txt, B[17][0]);
			vistos[3] = txt.getTextGuiTextArea(2, 0);
			txt.setTextGuiTextArea(2, 0, "Envasado al vacio\nConservar en frio");
			pulsar(txt, B[2][0]);
		});
		assertEquals("Ingredientes: harina\nagua y sal\n", vistos[0]);
		// The four navigation presses land on codes 11, 10 and 11 after starting on text 10, the
		// same order checked for tables below.
		assertEquals("11 10", vistos[1] + " " + vistos[2]);
		assertEquals("Envasado al vacio\n", vistos[3]);
		// Saving with B[2][0] rewrites text 11, which now has the second line.
		assertEquals("Conservar en frio", valor("SELECT dscRenglon FROM TextosLibres WHERE codTxtLibre = 11 AND nroRenglon = 2"));

		// The list dialog that opens is answered by choosing its first row, which loads text 10.
		enVentana(() -> pulsar(txt, B[4][0]), elegirFila(0));
		assertEquals("10", txt.getTextGuiTextField(2, 0));

		// Tabla nutricional con el texto 10 de pie y una fila
		enVentana(() -> abrir("instanciarTablasNutricionales", "ABM Tablas Nutricionales"));
		final Finestra_JDialog tn = TablasNutricionales.tnGenerica;
		mensajes = enVentana(() -> {
			pulsar(tn, B[1][0]);
			tn.setComboString("cbotit", "Informacion nutricional");
			// The footer combo lists a text by its first line, so this picks text 10, stored as
			// codTxtPie 10.
			tn.setComboString("cbopie", "Ingredientes: harina");
			TablasNutricionales.agregarFila(tn, "btoadd", "");
			// Adding a row opens a separate window; its fields are filled and confirmed with
			// B[0][0] before saving the table.
			Finestra_JDialog fila = otraVentana(tn);
			fila.setComboString("cbotxt", "Valor energetico");
			fila.setCajaTxtTexto("txtcant", "250 kcal");
			fila.setCajaTxtTexto("txtporc", "12");
			pulsar(fila, B[0][0]);
			pulsar(tn, B[5][0]);
			// A second table is saved with no edits, which leaves two tables in total.
			pulsar(tn, B[1][0]);
			pulsar(tn, B[5][0]);
			// Sin descripcion no se guarda
			pulsar(tn, B[1][0]);
			tn.setCajaTxtTexto("txtdsc", "");
			pulsar(tn, B[5][0]);
			pulsar(tn, B[6][0]);
		});
		assertEquals("[" + Idiomas.VALIDAR[2][0] + "]", mensajes.toString());
		// The test never typed a description, yet table 1 stores TN1, so the form pre-fills it.
		assertEquals("TN1 135 10 1", valor("SELECT dscTabla || ' ' || codTxtTitulo || ' ' || codTxtPie || ' ' || cantFilas FROM Tablas WHERE codTabla = 1"));
		assertEquals("102 250 kcal 12", valor("SELECT codTxtColumna1 || ' ' || columna2 || ' ' || columna3 FROM Filas WHERE codTabla = 1 AND fila = 1"));
		assertEquals(2, cant("Tablas", ""));
		assertEquals(1, cant("Novedades", "WHERE codEntidad = 20 AND codigo1 = 1 AND nroEquipo = 1"));
		// A row's novedad carries the table in codigo1 and the row number in codigo2.
		assertEquals(1, cant("Novedades", "WHERE codEntidad = 21 AND codigo1 = 1 AND codigo2 = 1"));

		final int[] codigos = new int[4];
		enVentana(() -> {
			pulsar(tn, B[14][0]);
			codigos[0] = tn.getCajaTxtInteger("txtcod");
			vistos[4] = tn.getComboString("cbopie");
			pulsar(tn, B[16][0]);
			codigos[1] = tn.getCajaTxtInteger("txtcod");
			pulsar(tn, B[15][0]);
			codigos[2] = tn.getCajaTxtInteger("txtcod");
			tn.setCajaTxtTexto("txtdsc", "Jamon");
			pulsar(tn, B[2][0]);
			pulsar(tn, B[17][0]);
			codigos[3] = tn.getCajaTxtInteger("txtcod");
			// After renaming table 1, the view moves to table 2 and B[3][0] deletes it.
			pulsar(tn, B[3][0]);
		});
		assertEquals("[1, 2, 1, 2]", java.util.Arrays.toString(codigos));
		assertEquals("Ingredientes: harina", vistos[4]);
		assertEquals("Jamon", valor("SELECT dscTabla FROM Tablas WHERE codTabla = 1"));
		assertEquals(1, cant("Filas", "WHERE codTabla = 1"));
		assertEquals(0, cant("Tablas", "WHERE codTabla = 2"));
		assertEquals(1, cant("Novedades", "WHERE codEntidad = 20 AND codigo1 = 2"));
		// A deletion queues tpoNovedad 0, while saves queue 10.
		assertEquals("0", valor("SELECT tpoNovedad FROM Novedades WHERE codEntidad = 20 AND codigo1 = 2"));

		enVentana(() -> pulsar(tn, B[4][0]), elegirFila(0));
		assertEquals(1, tn.getCajaTxtInteger("txtcod"));

		// Un PLU que usa la tabla 1 y el texto 10: ninguno de los dos se puede borrar
		cx.insertarSql("INSERT INTO PLUs (nroPLU, codSeccion, codFamilia, nomPLU, codReceta, codNutricional) VALUES (1, 1, 0, 'Pan', 10, 1)", false);
		// The dialog shown on delete is answered with B[0][0]. The table still stays, with one
		// message.
		mensajes = enVentana(() -> pulsar(tn, B[3][0]), d -> pulsar(d, B[0][0]));
		assertEquals(1, mensajes.size());
		assertEquals(1, cant("Tablas", "WHERE codTabla = 1"));
		mensajes = enVentana(() -> {
			txt.setTextGuiTextField(2, 0, "10");
			pulsar(txt, B[3][0]);
			txt.setTextGuiTextField(2, 0, "11");
			pulsar(txt, B[3][0]);
		});
		assertEquals("[" + Idiomas.VALIDAR[49][0] + "]", mensajes.toString());
		// Text 10 is refused with VALIDAR[49] because the PLU uses it; text 11 goes, leaving
		// counts 2 and 0.
		assertEquals("2 0", cant("TextosLibres", "WHERE codTxtLibre = 10") + " " + cant("TextosLibres", "WHERE codTxtLibre = 11"));
		assertEquals(1, cant("Novedades", "WHERE codEntidad = 6 AND codigo1 = 11 AND tpoNovedad = 0"));
	}

	/** Abre la pantalla por el metodo que llama su menu (lormeRixMantenimiento esta en el paquete por defecto). */
	static void abrir(String metodo, String titulo) {
		try {
			Class.forName("lormeRixMantenimiento").getMethod(metodo, String.class).invoke(null, titulo);
		} catch (Exception e) {
			// Any reflection failure becomes an AssertionError carrying the cause, so the test
			// fails instead of going on.
			throw new AssertionError(e);
		}
	}
}
