/*
 * Drives the PLU maintenance window and then the price-change window against the delivered base,
 * asserting stored rows and queued Novedades. Setup adds a label, nutrition table 3 and an image
 * row that the form's combos can pick. The test adds a range-priced PLU with image and table, then
 * a second PLU linked to it, and rejects a nameless one. It goes on to navigate, modify, list and
 * delete, and finally changes the remaining PLU's price. Novedades is emptied before steps whose
 * counts must reflect only that step.
 */
package lormeRix;

import static lormeRix.BaseDePrueba.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Interfaces.Finestra_JDialog;
import Interfaces.GuiGenerica;

import java.awt.event.FocusEvent;
import java.io.File;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** El ABM de PLUs (J39) y luego el cambio de precio (J45) sobre la base que se entrega, con sus botones. */
public class PLUsTest {

	private static final String[][] B = Finestra_JDialog.BOT_GUI;

	@BeforeClass
	public static void base() throws Exception {
		abrirBaseEntregada();
		agregarEquipos();
		cx.insertarSql("INSERT INTO Etiquetas VALUES(1, 'Estandar', 50, 60, 2, 0)", false);
		// Code 3 is what the cbotn combo selects, stored as codNutricional 3.
		cx.insertarSql("INSERT INTO Tablas VALUES(3, 'Tabla jamon', 0, 0, 0, 0, 0, 0, 0, 1, 0)", false);
		cx.insertarSql("INSERT INTO Imagenes VALUES(99, 2, 'grasas.png')", false);
	}

	@Test(timeout = 120000)
	public void abmDePLUsGuardaRangosCodigosImagenTablaYNovedades() throws Exception {
		// A real temp file stands as the image; deleting it at the end must succeed, so it must
		// still exist then.
		final File imagen = File.createTempFile("plu", ".png");
		enVentana(() -> PLUs.instanciarABM("ABM PLU´s"));
		final Finestra_JDialog gui = PLUs.guiEntidad;

		// Alta de un PLU por rango de precios, con imagen, tabla e imagen nutricional
		List<String> mensajes = enVentana(() -> {
			pulsar(gui, B[1][0]);
			// txtcod is a code separate from nroPLU; this first PLU gets nroPLU 1.
			gui.setCajaTxtTexto("txtcod", "2001");
			gui.setCajaTxtTexto("txtnom", "Jamon crudo");
			gui.setCajaTxtTexto("txtprecio", "10,5");
			gui.setComboItemGUIcodigo("cbotipo", "R");
			// focoTipo is called directly with the combo name after choosing type R, before the
			// range rows are added.
			PLUs.focoTipo(gui, "cbotipo", null);
			gui.setComboItemGUIcodigo("cbotn", "3");
			PLUs.agregarFila(gui, "btoadd", "");
			PLUs.agregarFila(gui, "btoadd", "");
			// The first JTable in the form is the ranges table; each of its two filled rows
			// becomes one Precios_Rangos row and one entity-56 novedad.
			JTable rangos = componentes(gui, JTable.class).get(0);
			rangos.setValueAt("0,5", 0, 0);
			rangos.setValueAt("12", 0, 1);
			rangos.setValueAt("1", 1, 0);
			rangos.setValueAt("11", 1, 1);
			PLUs.agregarFilaImagNutri(gui, "btoaddImagNutri", "");
			pulsar(otraVentana(gui), B[0][0]);
			// Saving takes this path as the PLU image, which the Imagenes assertion finds.
			PLUs.imagenSeleccionada = imagen.getPath();
			pulsar(gui, B[5][0]);
		});
		assertEquals("[]", mensajes.toString());
		assertEquals("Jamon crudo", valor("SELECT nomPLU FROM PLUs WHERE nroPLU = 1"));
		assertEquals("R", valor("SELECT tpoPLU FROM PLUs WHERE nroPLU = 1"));
		assertEquals("3", valor("SELECT codNutricional FROM PLUs WHERE nroPLU = 1"));
		assertEquals("1", valor("SELECT codImagen FROM PLUs WHERE nroPLU = 1"));
		assertEquals(2, cant("Precios_Rangos", "WHERE nroPLU = 1"));
		assertEquals(1, cant("Imagenes", "WHERE pathImagen = '" + imagen.getPath() + "'"));
		// Novedades del PLU y de sus rangos, solo para el equipo habilitado
		assertEquals(1, cant("Novedades", "WHERE codEntidad = 5 AND codigo1 = 1 AND tpoNovedad = 10"));
		assertEquals(2, cant("Novedades", "WHERE codEntidad = 56 AND codigo1 = 1"));
		assertEquals(0, cant("Novedades", "WHERE nroEquipo = 2"));

		// Segundo PLU asociado al primero por codigo de barras; uno sin nombre se rechaza.
		// Al agregar, dejar la caja del numero nuevo no lo busca (ni borra lo cargado).
		mensajes = enVentana(() -> {
			pulsar(gui, B[1][0]);
			JTextField numero = componentes(gui, JTextField.class).get(0);
			numero.dispatchEvent(new FocusEvent(numero, FocusEvent.FOCUS_LOST));
			gui.setCajaTxtTexto("txtcod", "2002");
			gui.setCajaTxtTexto("txtnom", "Queso");
			gui.setCajaTxtTexto("txtprecio", "8");
			// Linking to PLU number 1 stores that PLU's code, 2001, in RelacionesCodebar.
			gui.setCajaTxtInteger("txtpluasoc", 1);
			pulsar(gui, B[5][0]);
			pulsar(gui, B[1][0]);
			gui.setCajaTxtTexto("txtcod", "2003");
			// This PLU has a code but no name, so it draws the single VALIDAR[2] message and PLUs
			// stays at 2.
			pulsar(gui, B[5][0]);
			pulsar(gui, B[6][0]);
		});
		assertEquals(1, mensajes.size());
		assertEquals(Idiomas.VALIDAR[2][0], mensajes.get(0));
		assertEquals(2, cant("PLUs", ""));
		assertEquals("2001", valor("SELECT codPLUrel FROM RelacionesCodebar WHERE nroPLU = 2"));

		// Navegacion, modificacion, ver todos y baja
		final int[] nros = new int[4];
		final String[] nombre = new String[1];
		enVentana(() -> {
			pulsar(gui, B[14][0]);
			nros[0] = gui.getCajaTxtInteger("txtnro");
			pulsar(gui, B[16][0]);
			nros[1] = gui.getCajaTxtInteger("txtnro");
			pulsar(gui, B[15][0]);
			nros[2] = gui.getCajaTxtInteger("txtnro");
			pulsar(gui, B[17][0]);
			nros[3] = gui.getCajaTxtInteger("txtnro");
		});
		assertEquals("[1, 2, 1, 2]", java.util.Arrays.toString(nros));
		// Emptying Novedades makes the next count reflect only the modification.
		cx.eliminarSql("DELETE FROM Novedades", false);
		mensajes = enVentana(() -> {
			pulsar(gui, B[14][0]);
			// Both range rows reload when PLU 1 is shown.
			nros[0] = gui.getTablaCantidadDeFilas("tblrango");
			gui.setCajaTxtTexto("txtprecio", "9,75");
			pulsar(gui, B[2][0]);
		});
		assertEquals("[]", mensajes.toString());
		assertEquals(2, nros[0]);
		assertEquals(9.75, Double.parseDouble(valor("SELECT precio FROM PLUs WHERE nroPLU = 1")), 0);
		// Saving again keeps two ranges, not four.
		assertEquals(2, cant("Precios_Rangos", "WHERE nroPLU = 1"));
		assertEquals(1, cant("Novedades", "WHERE codEntidad = 5 AND codigo1 = 1 AND tpoNovedad = 10"));

		// Choosing the second list row loads PLU 2.
		enVentana(() -> pulsar(gui, B[4][0]), elegirFila(1));
		assertEquals(2, gui.getCajaTxtInteger("txtnro"));
		assertEquals("Queso", gui.getCajaTxtTexto("txtnom"));
		enVentana(() -> pulsar(gui, B[3][0]));
		assertEquals(0, cant("PLUs", "WHERE nroPLU = 2"));
		assertEquals(1, cant("Novedades", "WHERE codEntidad = 5 AND codigo1 = 2 AND tpoNovedad = 0 AND nroEquipo = 1"));
		// The window is closed before the image file is deleted.
		enVentana(() -> PLUs.cerrarVentana());
		assertTrue(imagen.delete());

		// Cambio de precio del PLU que queda: Enter en el numero trae sus datos, Guardar lo guarda
		cx.eliminarSql("DELETE FROM Novedades", false);
		enVentana(() -> PLUs.instanciarCambioPrecio("Cambio de Precio"));
		final GuiGenerica cambio = PLUs.cambioGenerica;
		mensajes = enVentana(() -> {
			cambio.setTextGuiTextField(2, 0, "1");
			// Passing 9 loads the PLU typed in the first field; its name appears at index 2.
			PLUs.mostrarCambioPrecio(cambio, 9, "");
			nombre[0] = cambio.getTextGuiTextField(2, 2);
			// The assertion expects 123456, so the fraction ",4" is not kept.
			cambio.setTextGuiTextField(2, 5, "123456,4");
			pulsar(cambio, B[5][0]);
			// Un precio vacio no se acepta
			cambio.setTextGuiTextField(2, 0, "1");
			PLUs.mostrarCambioPrecio(cambio, 9, "");
			cambio.setTextGuiTextField(2, 5, "");
			pulsar(cambio, B[5][0]);
		});
		assertEquals("Jamon crudo", nombre[0]);
		assertEquals("[" + Idiomas.VALIDAR[2][0] + "]", mensajes.toString());
		assertEquals(123456, Double.parseDouble(valor("SELECT precio FROM PLUs WHERE nroPLU = 1")), 0);
		assertEquals("2", valor("SELECT CAST(precioAnterior AS INTEGER) FROM PLUs WHERE nroPLU = 1"));
		assertEquals(1, cant("Novedades", "WHERE codEntidad = 5 AND codigo1 = 1 AND tpoNovedad = 10 AND nroEquipo = 1"));
		// Only the one price save queued a novedad after the table was emptied.
		assertEquals(1, cant("Novedades", ""));
	}
}
