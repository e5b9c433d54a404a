package lormeRix;

import Comunicaciones.ComConexion;

import Utilidades.Fechas;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Preparacion comun de las pruebas de reportes: la base de BaseDePrueba (con los Reportes/*.jrxml que se
 * entregan) con ventas, vendedores, operadores y stock de dos balanzas y una caja; y las filas del
 * reporte que la accion abre en el visor. Publica para las pruebas del paquete por defecto.
 * Cada clase de prueba necesita una JVM propia (ver BaseDePrueba).
 */
public class ReportesDePrueba {

	public static ComConexion abrirBaseConDatos() throws Exception {
		BaseDePrueba.abrirBaseEntregada();
		// Como lormeRix_2.main: la zona horaria de los parametros se fija despues de abrir la base
		Fechas.setTimeZone(BaseDePrueba.valor("SELECT valor FROM Parametros WHERE tpoParametro = 100 AND nroParametro = 45"));
		// Loaded after the time zone is set, because "today" in the data comes from Fechas.
		cargarDatos(BaseDePrueba.cx);
		return BaseDePrueba.cx;
	}

	/** Los datos de las pruebas (y de la prueba a mano): hoy y el 10/03/2024; dos balanzas (1, 2) y una caja (3). */
	public static void cargarDatos(ComConexion cx) {
		// The totals agree across tables. PLU 101 is 3 × 5400.5 = 16201.5, PLU 201 is 5 × 950 =
		// 4750 and PLU 102 is 2 × 4800 = 9600. Section 2 today is 16201.5 + 9600 = 25801.5 over 6
		// units. Operator 1 is 16201.5 + 4750 = 20951.5 over 8 units, split by payment into 15000
		// + 5951.5.
		String[] datos = {
			"INSERT INTO Secciones VALUES(2, 'Carnes', 0, 0, 0, 0, false, false, 0)",
			"INSERT INTO Secciones VALUES(3, 'Verduras', 0, 0, 0, 0, false, false, 0)",
			"INSERT INTO Familias VALUES(2, 1, 'Vacunos', 0)",
			"INSERT INTO Familias VALUES(2, 2, 'Cerdo', 0)",
			"INSERT INTO Familias VALUES(3, 1, 'Hojas', 0)",
			plu(101, 2, 1, "Asado", "P", "5400.5"),
			plu(102, 2, 2, "Bondiola", "P", "4800"),
			plu(201, 3, 1, "Lechuga", "U", "950"),
			plu(202, 3, 1, "Acelga", "U", "700"),
			"INSERT INTO Equipos VALUES(1, 'Balanza 1', '4000', 0, 'TCP/IP', '127.0.0.1', '9100', '0', 'AR', '1', 1, 1, 1)",
			"INSERT INTO Equipos VALUES(2, 'Balanza 2', '4000', 0, 'TCP/IP', '127.0.0.1', '9102', '0', 'AR', '1', 1, 1, 1)",
			"INSERT INTO Equipos VALUES(3, 'Caja 1', '6000', 0, 'TCP/IP', '127.0.0.1', '9104', '0', 'AR', '1', 1, 1, 1)",
			"INSERT INTO SecEquipos VALUES(1, 2)", "INSERT INTO SecEquipos VALUES(1, 3)",
			"INSERT INTO SecEquipos VALUES(2, 2)", "INSERT INTO SecEquipos VALUES(2, 3)",
			"INSERT INTO Totales VALUES(1, CURRENT_DATE, 8, 0, 0)",
			"INSERT INTO Totales VALUES(2, CURRENT_DATE, 2, 0, 0)",
			"INSERT INTO Totales VALUES(2, '2024-03-10', 1, 0, 0)",
			"INSERT INTO TotalesPLU VALUES(1, 101, CURRENT_DATE, 1, 3, 16201.5, 3, 0, 0)",
			"INSERT INTO TotalesPLU VALUES(1, 201, CURRENT_DATE, 1, 5, 4750, 5, 0, 0)",
			"INSERT INTO TotalesPLU VALUES(2, 102, CURRENT_DATE, 1, 2, 9600, 2, 1200, 0.25)",
			"INSERT INTO TotalesPLU VALUES(1, 0, CURRENT_DATE, 1, 1, 300, 0, 0, 0)",
			"INSERT INTO TotalesPLU VALUES(2, 101, '2024-03-10', 1, 1, 5400.5, 1, 0, 0)",
			"INSERT INTO TotalesPLUParcial VALUES(1, 101, CURRENT_DATE, 1, 1, 5400.5, 1, 0, 0)",
			"INSERT INTO TotalesPLUParcial VALUES(2, 201, CURRENT_DATE, 1, 2, 1900, 2, 0, 0)",
			"INSERT INTO TotalesVendedor VALUES(1, 1, 101, CURRENT_DATE, 1, 3, 16201.5, 3, 0, 0)",
			"INSERT INTO TotalesVendedor VALUES(2, 2, 102, CURRENT_DATE, 1, 2, 9600, 2, 1200, 0.25)",
			"INSERT INTO TotalesVendedor VALUES(2, 1, 101, '2024-03-10', 1, 1, 5400.5, 1, 0, 0)",
			"INSERT INTO Operadores VALUES(1, '1234', 'Ana', 1, true, false, '')",
			"INSERT INTO Operadores VALUES(2, '5678', 'Bruno', 1, true, false, '')",
			"INSERT INTO Proveedores VALUES(1, 10, 'Frigorifico Sur')",
			"INSERT INTO Movimientos VALUES(1, 1, 101, 1, CURRENT_DATE, '10:15', 20.5, 20, 1, 1, 1001, 0, 1, 1)",
			"INSERT INTO Movimientos VALUES(1, 2, 201, 2, '2024-03-10', '09:00', 0, 0, 1, 2, 1002, 12, 2, 1)",
			"INSERT INTO MediosPagos VALUES(2, 'Tarjeta', 'T', 1, 1, 2, 0, false, false, false, false, false)",
			"INSERT INTO VentasDepto VALUES(3, 1, 2, CURRENT_DATE, 25801.5, 6)",
			"INSERT INTO VentasDepto VALUES(3, 1, 3, CURRENT_DATE, 4750, 5)",
			"INSERT INTO VentasDepto VALUES(3, 1, 2, '2024-03-10', 5400.5, 1)",
			"INSERT INTO VentasPLU VALUES(3, 1, 101, CURRENT_DATE, 16201.5, 3)",
			"INSERT INTO VentasPLU VALUES(3, 1, 201, CURRENT_DATE, 4750, 5)",
			"INSERT INTO VentasOperador VALUES(3, 1, 1, CURRENT_DATE, 20951.5, 8, 0, 0, 0, 0, 0, 0, 0, 0, 150, 1, 0, 0, 500, 2, 0, 0, 1)",
			"INSERT INTO VentasOperador VALUES(3, 1, 2, CURRENT_DATE, 9600, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)",
			"INSERT INTO VentasOperadorMP VALUES(3, 1, 1, 1, CURRENT_DATE, 15000, 5, 0, 0, 0, 0)",
			"INSERT INTO VentasOperadorMP VALUES(3, 1, 1, 2, CURRENT_DATE, 5951.5, 3, 0, 0, 0, 0)",
			"INSERT INTO VentasVendedor VALUES(3, 1, 1, CURRENT_DATE, 16201.5, 3, 0, 0, 0, 0, 0, 0, 0, 0)",
			"INSERT INTO VentasVendedor VALUES(3, 1, 2, CURRENT_DATE, 9600, 2, 0, 0, 0, 0, 0, 0, 0, 0)",
			"INSERT INTO VentasVendedorMP VALUES(3, 1, 1, 1, CURRENT_DATE, 16201.5, 3)",
			"INSERT INTO VentasVendedorMP VALUES(3, 1, 2, 2, CURRENT_DATE, 9600, 2)",
			"INSERT INTO POS_Ventas VALUES(1, 1, 1, CURRENT_DATE, '11:30', 1, 16201.5, 0, 0, 16201.5, 0, 'B')",
			"INSERT INTO POS_Ventas VALUES(2, 1, 2, CURRENT_DATE, '12:00', 2, 950, 0, 0, 950, 0, 'B')",
			"INSERT INTO POS_VentasItems VALUES(1, 1, 101, 2, 3, 5400.5, 16201.5)",
			"INSERT INTO POS_VentasItems VALUES(2, 1, 0, 3, 1, 950, 950)",
			"INSERT INTO Almacenes VALUES(2, 'Deposito', 'DEP')",
			"INSERT INTO Stock_PLU_Almacenes VALUES(101, 1, 12.5, 'Camara 1')",
			"INSERT INTO Stock_PLU_Almacenes VALUES(101, 2, 30, 'Camara 2')",
			"INSERT INTO Stock_PLU_Almacenes VALUES(201, 1, 40, 'Gondola')",
			"INSERT INTO Stock_PLU_Almacenes VALUES(102, 2, 3, 'Camara 2')",
			"INSERT INTO Stock_Cabecera VALUES(1, 1, CURRENT_DATE, 1, 'R-0001', 1, '', 0, 1)",
			"INSERT INTO Stock_Cabecera VALUES(2, 2, CURRENT_DATE, 2, 'R-0002', 1, '', 0, 1)",
			"INSERT INTO Stock_Detalle VALUES(1, 101, 12.5, 'Camara 1')",
			"INSERT INTO Stock_Detalle VALUES(1, 201, 40, 'Gondola')",
			"INSERT INTO Stock_Detalle VALUES(2, 102, 2, 'Camara 2')",
			"INSERT INTO TeclasDirectas VALUES(1, '18', 1, 5, 101, 0)",
			"INSERT INTO TeclasDirectas VALUES(1, '19', 1, 5, 201, 0)",
			"INSERT INTO TeclasDirectas VALUES(1, '19', 2, 5, 202, 0)",
			"INSERT INTO TeclasDirectas VALUES(1, '1A', 1, 7, 2, 0)",
		};
		// Hoy es la fecha del programa (Fechas, en su zona horaria), no la de la base
		String hoy = "'" + Fechas.obtenerFecha("yyyy-MM-dd") + "'";
		// Any nonzero result from insertarSql aborts the setup with the failing statement, so a
		// schema mismatch shows up here rather than as empty reports.
		for (String sql : datos)
			if (cx.insertarSql(sql.replace("CURRENT_DATE", hoy), false) != 0)
				throw new IllegalStateException(sql);
	}

	private static String plu(int nro, int seccion, int familia, String nombre, String tipo, String precio) {
		// The values are positional, so their count must match the PLUs table of the shipped base.
		// The barcode is "20" followed by the number: 101 gives "20101".
		return "INSERT INTO PLUs VALUES(" + nro + ", " + seccion + ", " + familia + ", '" + nombre + "', '', '20" + nro + "', '" + tipo + "', '', " + precio
			+ ", 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, '', '', '', true, 0, 0, 0, false, false, false, 10, true, false)";
	}

	/** Corre la accion en el hilo de Swing y devuelve la ventana de esa clase que abrio (modal o no), cuando se muestra. */
	public static <T extends Window> T abrir(Class<T> clase, Runnable accion) throws Exception {
		// Windows that are already open are left out, so a leftover one is never returned.
		List<Window> antes = new ArrayList<Window>(Arrays.asList(Window.getWindows()));
		// invokeLater rather than invokeAndWait, because a modal dialog would block the call until
		// it is closed.
		SwingUtilities.invokeLater(accion);
		// Polls every 50 ms for up to 20 s.
		for (long limite = System.currentTimeMillis() + 20000; System.currentTimeMillis() < limite; Thread.sleep(50))
			for (Window w : Window.getWindows())
				if (clase.isInstance(w) && w.isShowing() && !antes.contains(w))
					return clase.cast(w);
		throw new AssertionError("No se abrio " + clase.getSimpleName());
	}

	/**
	 * Corre la accion en el hilo de Swing, cierra los mensajes que abra, y devuelve las filas del
	 * reporte que quedo en el visor (los textos de cada renglon de cada pagina, separados por " | ");
	 * ninguna si no se abrio el visor.
	 */
	public static List<String> filas(Runnable accion) throws Exception {
		// enVentana has already closed the messages that the action raised.
		BaseDePrueba.enVentana(accion);
		final List<String> filas = new ArrayList<String>();
		// The viewer's components are read on the Swing thread.
		SwingUtilities.invokeAndWait(() -> {
			for (Frame f : Frame.getFrames())
				if (f instanceof JasperViewer && f.isShowing()) {
					try {
						// The report is held in a non-public field of JRViewer. If the field is
						// missing, the reflection error comes out as IllegalStateException.
						Field c = JRViewer.class.getDeclaredField("viewerContext");
						c.setAccessible(true);
						JasperPrint impresion = ((JRViewerController) c.get(componentes(f, JRViewer.class).get(0))).getJasperPrint();
						for (JRPrintPage pagina : impresion.getPages()) {
							// Texts are grouped by exact Y, with rows ordered top to bottom and
							// cells left to right. For example, "Asado" at x 10 and "3" at x 200
							// on the same Y give "Asado | 3". Texts one pixel apart in Y become
							// separate rows.
							TreeMap<Integer, TreeMap<Integer, String>> renglones = new TreeMap<Integer, TreeMap<Integer, String>>();
							for (JRPrintElement e : pagina.getElements())
								if (e instanceof JRPrintText && ((JRPrintText) e).getFullText() != null && ((JRPrintText) e).getFullText().length() > 0)
									renglones.computeIfAbsent(e.getY(), y -> new TreeMap<Integer, String>()).put(e.getX(), ((JRPrintText) e).getFullText());
							for (TreeMap<Integer, String> r : renglones.values())
								filas.add(String.join(" | ", r.values()));
						}
					} catch (ReflectiveOperationException ex) {
						throw new IllegalStateException(ex);
					}
					// Closed so the next call cannot read this report again. Every showing viewer
					// is read and closed, and its rows are appended in order.
					f.dispose();
				}
		});
		return filas;
	}

	/** Los componentes de esa clase dentro del contenedor, en el orden en que se agregaron. */
	public static <T> List<T> componentes(Container c, Class<T> clase) {
		return BaseDePrueba.componentes(c, clase);
	}
}
