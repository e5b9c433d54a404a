package lormeRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Interfaces.Finestra_JDialog;

import Utilidades.Fechas;

import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Reportes de Reportes > Stock y Movimientos de Stock, llenados desde sus ventanas como los llena su
 * Aceptar, sobre los datos de ReportesDePrueba (en una JVM propia).
 */
public class StockReportesTest {

	@BeforeClass
	public static void abrirBase() throws Exception {
		ReportesDePrueba.abrirBaseConDatos();
	}

	/** Stock general: una fila por PLU con lo de todos los almacenes sumado. */
	@Test
	public void stockGeneral() throws Exception {
		// The window is built on the Swing thread and waited for, so guiListadoStock is already
		// set when the next line reads it.
		SwingUtilities.invokeAndWait(() -> Stock_Ajustes.listarStock("Stock"));
		Finestra_JDialog gui = Stock_Ajustes.guiListadoStock;
		List<String> filas = ReportesDePrueba.filas(() -> Stock_Ajustes.aceptarListarStock(gui, null));
		// The window is closed before the assertion, so a failing check still leaves the next test
		// free to open its own.
		SwingUtilities.invokeAndWait(() -> Stock_Ajustes.cerrarVentanaStock());
		assertTrue(filas.toString(), filas.containsAll(Arrays.asList(
			"101 | 20101 | Asado | 2 | Carnes | 1 | Vacunos | P | 42.5 | 10",
			"102 | 20102 | Bondiola | 2 | Carnes | 2 | Cerdo | P | 3 | 10",
			"201 | 20201 | Lechuga | 3 | Verduras | 1 | Hojas | U | 40 | 10")));
	}

	/** Stock por almacen de un departamento: una fila por PLU y almacen, solo de Carnes. */
	@Test
	public void stockPorAlmacenDeUnDepartamento() throws Exception {
		SwingUtilities.invokeAndWait(() -> Stock_Ajustes.listarStock("Stock"));
		Finestra_JDialog gui = Stock_Ajustes.guiListadoStock;
		SwingUtilities.invokeAndWait(() -> {
			gui.setComboIndice("cbotipo", 1);
			gui.setCheckBoxSeleccionar("chkdepto", true);
			gui.setComboItemGUIcodigo("cbodepto", "2");
		});
		List<String> filas = ReportesDePrueba.filas(() -> Stock_Ajustes.aceptarListarStock(gui, null));
		SwingUtilities.invokeAndWait(() -> Stock_Ajustes.cerrarVentanaStock());
		// Rows before the first expected Asado row are left out, and so is the last row. Only the
		// data rows in between are compared, in order.
		List<String> datos = filas.subList(filas.indexOf("101 | 20101 | Asado | 2 | Carnes | 1 | Vacunos | P | 12.5 | General | Camara 1 | 10"), filas.size() - 1);
		assertEquals(filas.toString(), Arrays.asList(
			"101 | 20101 | Asado | 2 | Carnes | 1 | Vacunos | P | 12.5 | General | Camara 1 | 10",
			"101 | 20101 | Asado | 2 | Carnes | 1 | Vacunos | P | 30 | Deposito | Camara 2 | 10",
			"102 | 20102 | Bondiola | 2 | Carnes | 2 | Cerdo | P | 3 | Deposito | Camara 2 | 10"), datos);
	}

	/** Movimientos de stock de un almacen: las dos lineas del ingreso al General, no el egreso del Deposito. */
	@Test
	public void movimientosDeUnAlmacen() throws Exception {
		SwingUtilities.invokeAndWait(() -> Stock_Ajustes.listarMovimientoStock("Movimientos de Stock"));
		Finestra_JDialog gui = Stock_Ajustes.guiListadoMovs;
		SwingUtilities.invokeAndWait(() -> {
			gui.setCheckBoxSeleccionar("chkalmacen", true);
			gui.setComboItemGUIcodigo("cboalmacen", "1");
		});
		List<String> filas = ReportesDePrueba.filas(() -> Stock_Ajustes.aceptarListarMovimientoStock(gui, null));
		SwingUtilities.invokeAndWait(() -> Stock_Ajustes.cerrarVentanaMovimientoStock());
		// The expected rows carry the date of the run, so it is read rather than written into the
		// test.
		String hoy = Fechas.obtenerFecha();
		// Takes the two rows just before the last one. For example, with 10 rows, subList(7, 9)
		// keeps rows 7 and 8.
		List<String> datos = filas.subList(filas.size() - 3, filas.size() - 1);
		assertEquals(filas.toString(), Arrays.asList(
			"1 | " + hoy + " | ING | R-0001 | GRAL | Ajuste | 101 | Asado | Carnes | + | 12.5 | Camara 1 | admin",
			"1 | " + hoy + " | ING | R-0001 | GRAL | Ajuste | 201 | Lechuga | Verduras | + | 40 | Gondola | admin"), datos);
	}
}
