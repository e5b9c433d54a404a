import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;

import Utilidades.Fechas;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import lormeRix.Idiomas;
import lormeRix.ReportesDePrueba;
import lormeRix.TeclasDirectas;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Reportes de Reportes > PLU´s y Estadisticas y de la plantilla de Teclas Directas, llenados desde
 * sus ventanas como los llenan sus botones, sobre los datos de ReportesDePrueba (en una JVM propia).
 */
public class ReportesTest {

	static ComConexion cx;
	static String hoy;

	@BeforeClass
	public static void abrirBase() throws Exception {
		cx = ReportesDePrueba.abrirBaseConDatos();
		hoy = Fechas.obtenerFecha();
	}

	/** PLU´s de un departamento y una familia, por nombre: Acelga antes que Lechuga, nada de Carnes. */
	@Test
	public void listadoDePLUsFiltradoYOrdenado() throws Exception {
		GuiGenerica gui = ReportesDePrueba.abrir(GuiGenerica.class, () -> lormeRixReportes.listarPLUs("PLU´s"));
		SwingUtilities.invokeAndWait(() -> {
			gui.selectIndiceCombo(2, 0, 2);
			gui.selectCheck(2, 0, true);
			// The department must be chosen before the family check is enabled, because choosing
			// it is what loads its families.
			gui.selectIndiceCombo(2, 2, 2);		// Carnes, General, Verduras: carga sus familias
			gui.selectCheck(2, 1, true);
		});
		List<String> filas = ReportesDePrueba.filas(() -> gui.presionarBoton("Aceptar"));
		int acelga = filas.indexOf("202 | 20202 | Acelga | 3 | Verduras | 1 | Hojas | U | 5 | 700.00 | 0.00");
		// Acelga must appear past the first row of the report.
		assertTrue(filas.toString(), acelga > 0);
		// Lechuga (201) comes right after Acelga (202), so the order is by name, not by number.
		assertEquals(acelga + 1, filas.indexOf("201 | 20201 | Lechuga | 3 | Verduras | 1 | Hojas | U | 5 | 950.00 | 0.00"));
		assertFalse(filas.toString().contains("Carnes"));
	}

	/** Totales de PLU de hoy, de las dos balanzas: peso de los pesables, unidades del resto y la venta sin PLU. */
	@Test
	public void totalesDePLUDeHoy() throws Exception {
		GuiGenerica estadisticas = estadisticas(Idiomas.TXT_REP[1][3][Idiomas.IDIOMA]);
		List<String> filas = ReportesDePrueba.filas(() -> estadisticas.presionarBoton("Aceptar"));
		// The three PLU rows add up to 16,201.50 + 10,800.00 + 4,750.00 = 31,751.50. The remaining
		// 300.00 of the 32,051.50 total is the sale without a PLU.
		assertTrue(filas.toString(), filas.containsAll(Arrays.asList(
			"2 | Carnes | 1 | Vacunos | 101 | Asado | 3 | 16,201.50",
			"2 | Carnes | 2 | Cerdo | 102 | Bondiola | 2.25 | 10,800.00",
			"3 | Verduras | 1 | Hojas | 201 | Lechuga | 5 | 4,750.00",
			"TOTALES REPORTE | 32,051.50")));
	}

	/** Totales por vendedor de marzo de 2024: la venta del 10/03 (la fecha en la zona horaria del programa) y nada de hoy. */
	@Test
	public void totalesPorVendedorDeUnPeriodo() throws Exception {
		GuiGenerica estadisticas = estadisticas(null);
		SwingUtilities.invokeAndWait(() -> ReportesDePrueba.componentes(estadisticas, JTabbedPane.class).get(0).setSelectedIndex(1));
		List<String> filas = ReportesDePrueba.filas(() -> estadisticas.presionarBoton("Aceptar"));
		assertTrue(filas.toString(), filas.contains("1 | Vendedor 1 | 10/03/2024 | 1 | 5,400.50 | 0.00"));
		assertTrue(filas.toString(), filas.contains("TOTALES REPORTE | 5,400.50"));
	}

	/** Cerrar turno pasa los totales parciales al turno 1 de hoy, y el listado por turnos los muestra. */
	@Test
	public void cerrarTurnoYListarPorTurnos() throws Exception {
		GuiGenerica estadisticas = estadisticas(Idiomas.TXT_REP[1][6][Idiomas.IDIOMA]);
		// El boton (oculto en la ventana) llama a cerrarTurno con el indice del periodo
		ReportesDePrueba.filas(() -> lormeRixReportes.cerrarTurno(estadisticas, "11"));
		// Closing the turn empties the partial totals and leaves two rows in turn 1.
		assertEquals(0, cx.obtenerCantRegistros("TotalesPLUParcial"));
		assertEquals(2, cx.obtenerCantRegistros("TotalesPLUTurnos", "WHERE nroTurno = 1"));
		SwingUtilities.invokeAndWait(() -> estadisticas.selectCheck(2, 5, true));
		List<String> filas = ReportesDePrueba.filas(() -> estadisticas.presionarBoton("Aceptar"));
		assertTrue(filas.toString(), filas.containsAll(Arrays.asList(
			"2 | Carnes | 1 | Vacunos | 101 | Asado | 1 | 5,400.50 | " + hoy + " | 1",
			"3 | Verduras | 1 | Hojas | 201 | Lechuga | 2 | 1,900.00 | " + hoy + " | 1",
			"TOTALES REPORTE | 7,300.50")));
	}

	/**
	 * Movimientos (solapa 3), caja registradora (solapa 4, sus seis reportes) y POS (solapa 5), de
	 * la ventana de estadisticas de todas las fechas, sin filtros.
	 */
	@Test
	public void movimientosCajaYPOS() throws Exception {
		String[][] casos = {
			{"3", "0", "10/03/2024 | 09:00 | 2 | 201-Lechuga | 2-Bruno | 1-Frigorifico Sur | 0 | 0 | 12"},
			{"4", "0", "Total departamentos | 35,952.00"},
			{"4", "1", "101 | Asado | " + hoy + " | 16,201.50 | 3"},
			{"4", "2", "1 | Ana | " + hoy + " | 20,951.50 | 8 | 500.00 | 2 | 1 | 150.00 | 1"},
			{"4", "3", "1 | Ana | 2 | Tarjeta | " + hoy + " | 5,951.50 | 3"},
			{"4", "4", "2 | Vendedor 2 | " + hoy + " | 9,600.00 | 2"},
			{"4", "5", "2 | Vendedor 2 | 2 | Tarjeta | " + hoy + " | 9,600.00 | 2"},
			{"5", "0", "2 | 1 | 3 | Verduras | 1 | 950.00 | 950.00 | 2 | Bruno | " + hoy + " | 12:00 | 950.00"}};
		for (String[] caso : casos) {
			// Every case opens a fresh statistics window, so each tab and radio choice starts from
			// the window's defaults.
			GuiGenerica estadisticas = estadisticas(Idiomas.TXT_REP[1][6][Idiomas.IDIOMA]);
			SwingUtilities.invokeAndWait(() -> {
				ReportesDePrueba.componentes(estadisticas, JTabbedPane.class).get(0).setSelectedIndex(Integer.parseInt(caso[0]));
				ReportesDePrueba.componentes(estadisticas, JRadioButton.class).get(Integer.parseInt(caso[1])).setSelected(true);
			});
			List<String> filas = ReportesDePrueba.filas(() -> estadisticas.presionarBoton("Aceptar"));
			assertTrue(caso[0] + "/" + caso[1] + " " + filas, filas.contains(caso[2]));
		}
	}

	/** La plantilla de Teclas Directas imprime cada tecla en su lugar; la segunda funcion, junto a la primera. */
	@Test
	public void plantillaDeTeclasDirectas() throws Exception {
		GuiGenerica teclas = ReportesDePrueba.abrir(GuiGenerica.class, () -> TeclasDirectas.instanciarTeclasDirectas("Teclas Directas"));
		AbstractButton imprimir = null;
		for (AbstractButton b : ReportesDePrueba.componentes(teclas, AbstractButton.class))
			if ("Imprimir plantilla".equals(b.getText()))
				imprimir = b;
		// The lambda needs an effectively final variable, and imprimir is reassigned in the loop.
		AbstractButton boton = imprimir;
		List<String> filas = ReportesDePrueba.filas(() -> boton.doClick());
		assertEquals(Arrays.asList("Plantilla de teclas directas", Idiomas.COMBO_FUNCIONES[27][Idiomas.IDIOMA] + "Vendedor 2",
			"Lechuga ------------ Acelga", "Asado"), filas);
		SwingUtilities.invokeAndWait(() -> teclas.dispose());
	}

	/**
	 * La ventana de estadisticas, abierta por el Aceptar de la del periodo (la que sigue a "no" en
	 * consultarEstadisticas) con esa opcion, o con el periodo de marzo de 2024 si opcion es null.
	 */
	static GuiGenerica estadisticas(String opcion) throws Exception {
		GuiGenerica periodo = ReportesDePrueba.abrir(GuiGenerica.class, () -> lormeRixReportes.instanciarEstadisticas("Estadísticas"));
		SwingUtilities.invokeAndWait(() -> {
			if (opcion == null) {
				// Tab 1 of the period window holds the two date spinners used below.
				ReportesDePrueba.componentes(periodo, JTabbedPane.class).get(0).setSelectedIndex(1);
				List<JSpinner> fechas = ReportesDePrueba.componentes(periodo, JSpinner.class);
				try {
					// The dates are parsed in the default time zone, which is the one the expected
					// 10/03/2024 row depends on.
					fechas.get(0).setValue(new SimpleDateFormat("dd/MM/yyyy").parse("01/03/2024"));
					fechas.get(1).setValue(new SimpleDateFormat("dd/MM/yyyy").parse("31/03/2024"));
				} catch (java.text.ParseException e) {
					throw new IllegalStateException(e);
				}
			}
			else
				for (JRadioButton r : ReportesDePrueba.componentes(periodo, JRadioButton.class))
					if (r.getText().equals(opcion))
						r.setSelected(true);
		});
		// The statistics window is the one opened by the period window's Aceptar. The period
		// window is no longer needed once it is open.
		GuiGenerica estadisticas = ReportesDePrueba.abrir(GuiGenerica.class, () -> periodo.presionarBoton("Aceptar"));
		SwingUtilities.invokeAndWait(() -> periodo.dispose());
		return estadisticas;
	}
}
