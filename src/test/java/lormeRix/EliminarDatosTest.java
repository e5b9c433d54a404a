/*
 * Drives maintenance screens on a copied shipped database: each screen is opened by its menu
 * method, its fields are filled and its first button is pressed inside enVentana, which closes any
 * message it shows, and the tables are then checked with SQL. Both tests share one database,
 * prepared once for the class.
 */
package lormeRix;

import static lormeRix.BaseDePrueba.*;
import static org.junit.Assert.assertEquals;

import Interfaces.GuiGenerica;

import java.awt.Window;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Mantenimiento > Opciones avanzadas (J56, J57): eliminar las estadisticas (un rango de fechas o todas) y
 * eliminar todos los datos volviendo a cargar los de Datos/info.xml.
 */
public class EliminarDatosTest {

	/**
	 * B[0][0] is the button text pressed to confirm each screen.
	 */
	private static final String[][] B = GuiGenerica.BOT_GUI;

	@BeforeClass
	public static void base() throws Exception {
		abrirBaseEntregada();
		// One enabled and one disabled unit, so the delete-all test has Equipos rows to clear.
		agregarEquipos();
	}

	/** Abre la pantalla por el metodo que llama su menu y la devuelve. */
	private static GuiGenerica abrir(String metodo, String titulo) throws Exception {
		enVentana(() -> {
			try {
				// Reflection is needed because lormeRixMantenimiento is in the default package,
				// which a named package cannot import.
				Class.forName("lormeRixMantenimiento").getMethod(metodo, String.class).invoke(null, titulo);
			} catch (Exception e) {
				// Wraps the checked reflection exceptions so the Runnable can throw them and fail
				// the test.
				throw new AssertionError(e);
			}
		});
		// The screen is looked up after the call returns, by matching the title of a showing
		// GuiGenerica; with no match the test fails.
		for (Window w : Window.getWindows())
			if (w instanceof GuiGenerica && w.isShowing() && titulo.equals(((GuiGenerica) w).getTitle()))
				return (GuiGenerica) w;
		throw new AssertionError("No se abrio " + titulo);
	}

	private static String fechas() {
		// Dates of all TotalesPLU rows, ascending and space-separated, for example "2024-01-10
		// 2024-03-20".
		return valor("SELECT GROUP_CONCAT(fecha ORDER BY fecha SEPARATOR ' ') FROM TotalesPLU");
	}

	@Test(timeout = 120000)
	public void lasEstadisticasSeEliminanPorRangoOTodas() throws Exception {
		// Three rows a month apart, so the February range below covers only the middle one.
		for (String fecha : new String[] {"2024-01-10", "2024-02-15", "2024-03-20"})
			cx.insertarSql("INSERT INTO TotalesPLU VALUES(1, 10, '" + fecha + "', 1, 3, 100, 1, 0, 0)", false);
		cx.insertarSql("INSERT INTO Tickets VALUES(1, 1, 10, 1, 1, '2024-02-15', '10:00', 50, 1)", false);
		cx.insertarSql("INSERT INTO ArqueosCaja VALUES(1, 1, '2024-01-10 10:00:00', NULL, 0)", false);
		final GuiGenerica g = abrir("eliminarEstadisticas", Idiomas.MENU_MANT_2DO[8][0]);
		enVentana(() -> {
			// Dates are typed as dd/MM/yyyy; both ends fall in February 2024.
			g.setTextGuiTextField(2, 0, "01/02/2024");
			g.setTextGuiTextField(2, 1, "29/02/2024");
			pulsar(g, B[0][0]);
		});
		assertEquals("2024-01-10 2024-03-20", fechas());
		assertEquals(0, cant("Tickets", ""));
		// Con un rango los arqueos quedan (el del 10/01 esta fuera del rango)
		assertEquals(1, cant("ArqueosCaja", ""));

		final GuiGenerica todas = abrir("eliminarEstadisticas", Idiomas.MENU_MANT_2DO[8][0]);
		enVentana(() -> {
			// The first checkbox selects every statistic, so no date range is typed.
			componentes(todas, JCheckBox.class).get(0).doClick();
			pulsar(todas, B[0][0]);
		});
		assertEquals(0, cant("TotalesPLU", ""));
	}

	@Test(timeout = 120000)
	public void eliminarTodosLosDatosVuelveALosDeInfoXml() throws Exception {
		// Rows that are not in info.xml, or that differ from it, so each one shows whether it was
		// removed or reloaded.
		cx.insertarSql("INSERT INTO Secciones VALUES(2, 'Carnes', 0, 0, 0, 0, false, false, 0)", false);
		cx.insertarSql("INSERT INTO Familias VALUES(2, 1, 'Vacunos', 0)", false);
		cx.insertarSql("INSERT INTO Vendedores VALUES(5, 'Juan')", false);
		cx.insertarSql("INSERT INTO IVAs VALUES(1, 21, 'IVA 21')", false);
		cx.insertarSql("INSERT INTO Monedas VALUES(2, 'Dolar', 'US$', 2, 1000)", false);
		cx.insertarSql("UPDATE Empresas SET dscEmpresa = 'Mi empresa' WHERE codEmpresa = 1", false);
		cx.insertarSql("INSERT INTO Novedades VALUES(10, 1, 3, 2, 0, 0)", false);
		final GuiGenerica g = abrir("eliminarTodosLosDatos", Idiomas.MENU_MANT_2DO[9][0]);
		// "Seleccionar todo" marca los seis grupos de datos
		List<String> mensajes = enVentana(() -> {
			componentes(g, JCheckBox.class).get(6).doClick();
			pulsar(g, B[0][0]);
		});
		// Exactly one message is expected, TXT_MANT[14][6][0].
		assertEquals("[" + Idiomas.TXT_MANT[14][6][0] + "]", mensajes.toString());
		assertEquals("1 General", valor("SELECT GROUP_CONCAT(codSeccion || ' ' || dscSeccion SEPARATOR ', ') FROM Secciones"));
		// Cada valor entero, aunque el lector de XML lo reciba en partes
		assertEquals("1 Vendedor 1, 2 Vendedor 2, 3 Vendedor 3, 4 Vendedor 4",
				valor("SELECT GROUP_CONCAT(codVendedor || ' ' || nomVendedor ORDER BY codVendedor SEPARATOR ', ') FROM Vendedores"));
		assertEquals("Empresa", valor("SELECT dscEmpresa FROM Empresas WHERE codEmpresa = 1"));
		assertEquals("1 Peso", valor("SELECT GROUP_CONCAT(codMoneda || ' ' || dscMoneda SEPARATOR ', ') FROM Monedas"));
		assertEquals("0 0 0 0 0", cant("Familias", "") + " " + cant("IVAs", "") + " " + cant("Equipos", "") + " " + cant("Usuarios", "")
				+ " " + cant("Novedades", ""));
		// The reload also sets parameter 100/20 back to "false".
		assertEquals("false", valor("SELECT valor FROM Parametros WHERE tpoParametro = 100 AND nroParametro = 20"));
	}
}
