package lormeRix;

import static lormeRix.BaseDePrueba.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import Interfaces.GuiBoton;
import Interfaces.GuiGenerica;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.BeforeClass;
import org.junit.Test;

/** Parametros generales (J7): cada solapa guarda sus filas de Parametros y al reabrir las muestra; y sus subpantallas. */
public class ParametrosTest {

	private static final String[][] B = GuiGenerica.BOT_GUI;

	@BeforeClass
	public static void base() throws Exception {
		abrirBaseEntregada();
		agregarEquipos();
		new Parametros(cx, Idiomas.IDIOMA);
		// El boton de la barra de accesos que arma main
		VendedoresFlotantes.btoVF = new GuiBoton("");
	}

	/**
	 * codUsuario 0 holds the general values; a per-user value is read with
	 * ModeloDeDatos.usuarioSistema.
	 */
	private static String par(int tpo, int nro, int usuario) {
		return valor("SELECT valor FROM Parametros WHERE tpoParametro = " + tpo + " AND nroParametro = " + nro + " AND codUsuario = " + usuario);
	}

	/** La ventana no modal con ese titulo que abrio la ultima accion. */
	private static GuiGenerica abierta(String titulo) {
		// The title must match exactly. If no such window is showing, get() throws and the test
		// fails here.
		return (GuiGenerica) Arrays.stream(Window.getWindows())
				.filter(w -> w instanceof GuiGenerica && w.isShowing() && titulo.equals(((GuiGenerica) w).getTitle())).findFirst().get();
	}

	@Test(timeout = 120000)
	public void cadaSolapaGuardaSusParametrosYAlReabrirLosMuestra() throws Exception {
		// Los valores de la base entregada se muestran sin avisos
		assertEquals("[]", enVentana(() -> Parametros.instanciarParGenerales("Parámetros Generales")).toString());
		final GuiGenerica p = Parametros.parGenerica;
		enVentana(() -> {
			p.setTextGuiTextField(2, 0, "GMT-5");		// Sistema: zona horaria
			p.selectCheck(2, 1, true);					// Sistema: noticias al inicio (del usuario)
			p.setTextGuiTextField(2, 1, "7");			// Report: inicio de publicidades
			p.selectIndiceCombo(2, 3, 1);				// Report: libras
			p.setTextGuiTextField(2, 6, "9");			// Verificadores: permanencia del PLU
			p.setTextGuiTextField(2, 18, "12345");		// Aura ECO: codigo de programacion
			p.selectIndiceCombo(2, 11, 2);				// Aura ECO: bajo consumo
			p.selectIndiceCombo(2, 13, 0);				// Novel/Delta: luz de fondo apagada
			p.selectIndiceCombo(2, 15, 2);				// Novel/Delta: impresor
			pulsar(p, B[0][0]);
		});
		// Saving with B[0] also closes the screen and clears parGenerica.
		assertNull(Parametros.parGenerica);
		// Index 1 of the Report combo is stored as "L" but read back as index 1. The other combos
		// store the chosen index as it is.
		assertEquals("GMT-5 true 7 L 9", par(100, 45, 0) + " " + par(200, 10, ModeloDeDatos.usuarioSistema) + " " + par(110, 30, 0) + " "
				+ par(110, 216, 0) + " " + par(120, 35, 0));
		assertEquals("12345 2 0 2", par(150, 91, 0) + " " + par(150, 95, 0) + " " + par(170, 51, 0) + " " + par(170, 100, 0));
		// La empresa activa va a las balanzas habilitadas
		assertEquals(1, cant("Novedades", "WHERE codEntidad = 15 AND codigo1 = 1 AND nroEquipo = 1"));
		// The save adds exactly this one novelty.
		assertEquals(1, cant("Novedades", ""));

		enVentana(() -> Parametros.instanciarParGenerales("Parámetros Generales"));
		final GuiGenerica q = Parametros.parGenerica;
		final String[] vistos = new String[1];
		enVentana(() -> {
			vistos[0] = q.getTextGuiTextField(2, 0) + " " + q.isSelected(2, 1) + " " + q.getTextGuiTextField(2, 1) + " " + q.getIndiceCombo(2, 3) + " "
					+ q.getTextGuiTextField(2, 6) + " " + q.getTextGuiTextField(2, 18) + " " + q.getIndiceCombo(2, 11) + " " + q.getIndiceCombo(2, 13)
					+ " " + q.getIndiceCombo(2, 15);
			pulsar(q, B[6][0]);
		});
		assertEquals("GMT-5 true 7 1 9 12345 2 0 2", vistos[0]);
	}

	@Test(timeout = 120000)
	public void lasSubpantallasGuardanPantallasVendedoresFlotantesYEncabezado() throws Exception {
		// Pantallas: en la solapa de la plura, la quinta opcion (codigo 31)
		enVentana(() -> Parametros.configurarPantallas(null, ""));
		final GuiGenerica pan = abierta(Idiomas.TXT_ARC[1][0][0]);
		enVentana(() -> {
			componentes(pan, JTabbedPane.class).get(0).setSelectedIndex(1);
			// The radios of all tabs are listed in order; 4 + 4 skips the four listed before this
			// tab's radios and takes its fifth.
			componentes(pan, JRadioButton.class).get(4 + 4).doClick();
			pulsar(pan, B[0][0]);
		});
		assertEquals("31", par(120, 52, 0));

		// Vendedores flotantes: un grupo con la balanza 1 adentro
		enVentana(() -> Parametros.configurarVendedoresFlotantes(null, ""));
		final GuiGenerica vf = abierta(Idiomas.TXT_ARC[4][0][0]);
		enVentana(() -> pulsar(vf, Idiomas.TXT_ARC[4][4][0]), d -> {
			((GuiGenerica) d).setTextGuiTextField(2, 0, "Mostrador");
			pulsar(d, B[0][0]);
		});
		enVentana(() -> {
			componentes(vf, JTree.class).get(0).setSelectionRow(1);
			pulsar(vf, Idiomas.TXT_ARC[4][10][0]);
		}, d -> pulsar(d, B[0][0]));
		enVentana(() -> {
			vf.setTextGuiTextField(2, 0, "2000");
			pulsar(vf, B[0][0]);
		});
		// The group is a root node (padre 0, tpoNodo 0), and the balance hangs from it as tpoNodo
		// 1 with its equipment number.
		assertEquals("Mostrador 0 0", valor("SELECT dscNodo || ' ' || padre || ' ' || tpoNodo FROM Nodos WHERE tpoNodo = 0"));
		assertEquals("Balanza 1 1 1", valor("SELECT N.dscNodo || ' ' || N.tpoNodo || ' ' || N.nroEquipo FROM Nodos N, Nodos G WHERE N.padre = G.codNodo AND G.dscNodo = 'Mostrador'"));
		assertEquals(2, cant("Nodos", ""));
		// The 2000 typed on the main window is stored in 201, while 200 stays false.
		assertEquals("false 2000", par(110, 200, 0) + " " + par(110, 201, 0));

		// Encabezado y pie del ticket: el texto se escribe en la celda como lo escribe el usuario
		enVentana(() -> Parametros.configurarEncabezadoYpie(null, ""), d -> {
			GuiGenerica g = (GuiGenerica) d;
			JTable encabezado = componentes(g, JTable.class).get(0);
			// Edits through the real cell editor so the text reaches the table as typed.
			// stopCellEditing commits it to the model; without that, the save would not see it.
			encabezado.editCellAt(4, 2);
			((JTextField) encabezado.getEditorComponent()).setText("Mi negocio");
			encabezado.getCellEditor().stopCellEditing();
			// Row 4 of the header is saved as 1005 (the text) and 2005 (the flag).
			g.setValorCelda(true, 4, 3, 2, 0);
			g.setValorCelda("Gracias", 0, 1, 2, 1);
			pulsar(g, B[0][0]);
		});
		assertEquals("Mi negocio true Gracias", par(140, 1005, 0) + " " + par(140, 2005, 0) + " " + par(140, 1021, 0));
		// The save also updates the value kept in memory, not only the Parametros row.
		assertEquals("Mi negocio", ModeloDeDatos.CF_encabezado_05);
	}
}
