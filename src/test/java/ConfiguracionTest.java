/*
 * Drives the configuration dialogs through their real Swing components and checks the database
 * rows and in-memory tables they leave behind. Each test opens a window through a static
 * instancing method, finds it by title, fills its fields and clicks buttons matched by label text,
 * then reads results with the SQL helpers over EntornoDePrueba.cx. The database is opened once for
 * the whole class and shared by all tests, so rows written by one test stay visible to the tests
 * after it. The message list is emptied before each test, so each assertion on it sees only the
 * messages that test raised. Clicks that open or close another window are posted with invokeLater
 * and then awaited with ventana or cerrada, so the test thread is not held while the click runs;
 * all other steps use invokeAndWait.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Interfaces.GuiGenerica;

import balanza.EntornoDePrueba;

import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Archivo > Configuracion y Opciones Generales (J9, J12, J32-J34): Modelo de Datos, Configurar Equipos, Crear Usuario,
 * Modificar Password y Configurar Temporizador, con sus botones pulsados como los pulsa el usuario. Los mensajes los
 * contesta EntornoDePrueba con su primer boton ("Si" / "Aceptar").
 */
public class ConfiguracionTest {

	/**
	 * Button labels come from the same table the generic GUI uses, so pulsar finds each button by
	 * its exact text; only column 0 of each row is read here.
	 */
	private static final String[][] B = GuiGenerica.BOT_GUI;

	@BeforeClass
	public static void preparar() throws Exception {
		// The GUI classes read their connection from the static lormeRix_2.cx, so it is set here,
		// before any window is instanced.
		EntornoDePrueba.abrirBase();
		lormeRix_2.cx = EntornoDePrueba.cx;
	}

	@Before
	public void olvidarMensajes() {
		// Keeps the message assertions per test: without this, the messages from earlier tests
		// would appear in the expected lists.
		EntornoDePrueba.mensajes.clear();
	}

	@Test(timeout = 120000)
	public void elModeloDeDatosCambiaCapacidadYLongitudYSeReestablece() throws Exception {
		// Row 9 of the entity names is the one whose in-memory values are checked through
		// ModeloEntidades[9] further down.
		final String plu = Idiomas.ENTIDAD[9][0];
		enEdt(() -> lormeRixArchivo.instanciarModeloDatos("Modelo de Datos"));
		// instanciarModeloDatos publishes the window in this static field; the test keeps its own
		// reference because the field is set to null once the window closes.
		final GuiGenerica m = lormeRixArchivo.modGenerica;
		enEdt(() -> m.selectStringCombo(2, 0, plu));
		// Before any change, the capacity shown for this entity is 10000.
		assertEquals("10000", m.getTextGuiTextField(2, 0));
		// The first save stores 5000 and 20. The second save, with the capacity field emptied, is
		// refused and raises the single VALIDAR[2] message expected below, and it leaves the
		// stored values unchanged.
		enEdt(() -> {
			m.setTextGuiTextField(2, 0, "5000");
			// The cell is written through its editor so that the table model receives the value as
			// it would from a user edit.
			escribirCelda(componentes(m, JTable.class).get(0), 0, 1, "20");
			pulsar(m, B[5][0]);
			// Sin capacidad no se guarda
			m.setTextGuiTextField(2, 0, "");
			pulsar(m, B[5][0]);
		});
		assertEquals("[" + Idiomas.VALIDAR[2][0] + "]", EntornoDePrueba.mensajes.toString());
		// Both the entity row in Entidades and field 4 of the ModDatos row keep the values from
		// the first, successful save.
		assertEquals("5000 20", valor("SELECT cantRegistros FROM Entidades WHERE codEntidad = 5 AND modelo = '4000LCD'") + " "
				+ valor("SELECT cantCaracteres FROM ModDatos WHERE codEntidad = 5 AND modelo = '4000LCD' AND nroCampo = 4"));
		// The save also updates the static ModeloDeDatos arrays, not only the database.
		assertEquals("5000 20", ModeloDeDatos.ModeloEntidades[9][4] + " " + ModeloDeDatos.ModeloDatos[9][3][9]);
		// La pantalla muestra lo guardado en Entidades
		enEdt(() -> m.selectStringCombo(2, 0, plu));
		assertEquals("5000", m.getTextGuiTextField(2, 0));

		// Valores por defecto: se contesta que si
		enEdt(() -> pulsar(m, Idiomas.TXT_ARC[2][5][0]));
		assertEquals("0 10000", cant("ModDatos") + " " + valor("SELECT cantRegistros FROM Entidades WHERE codEntidad = 5 AND modelo = '4000LCD'"));
		assertNull(lormeRixArchivo.modGenerica);
		// A fresh window reads the restored defaults: capacity 10000, and 26 in the same cell that
		// was set to 20 before.
		enEdt(() -> lormeRixArchivo.instanciarModeloDatos("Modelo de Datos"));
		final GuiGenerica otra = lormeRixArchivo.modGenerica;
		enEdt(() -> otra.selectStringCombo(2, 0, plu));
		assertEquals("10000 26", otra.getTextGuiTextField(2, 0) + " " + otra.getValorCelda(0, 1, 2, 0));
		enEdt(otra::dispose);
	}

	@Test(timeout = 120000)
	public void losUsuariosLlevanSusParametrosYLaClaveSoloCambiaConLaAnterior() throws Exception {
		enEdt(() -> lormeRixArchivo.instanciarABMUsuarios("Crear Usuario"));
		// Waits until the dialog is showing, so the component lookups below find its fields.
		final GuiGenerica u = ventana("Crear Usuario");
		// The first text field in depth-first component order is taken as the code field; this
		// depends on the traversal order of componentes.
		final JTextField codigo = componentes(u, JTextField.class).get(0);
		// After the refused save, B[6] is pressed before the next record is begun. The combo index
		// chosen for each user is stored as its level: index 1 gives "carga 1" and index 2 gives
		// level 2 for user 3.
		enEdt(() -> {
			// Las claves no coinciden
			pulsar(u, B[1][0]);
			u.setTextGuiTextField(2, 1, "carga");
			claves(u, "abc", "abd");
			pulsar(u, B[5][0]);
			// Pressed after the refused save of mismatched keys, before B[1] starts the user that
			// is saved.
			pulsar(u, B[6][0]);
			pulsar(u, B[1][0]);
			u.setTextGuiTextField(2, 1, "carga");
			claves(u, "abc", "abc");
			u.selectIndiceCombo(2, 0, 1);
			pulsar(u, B[5][0]);
			pulsar(u, B[1][0]);
			u.setTextGuiTextField(2, 1, "consulta");
			claves(u, "xyz", "xyz");
			u.selectIndiceCombo(2, 0, 2);
			pulsar(u, B[5][0]);
			// El 3 se modifica y se elimina
			codigo.setText("3");
			// Firing the field's action, as the Enter key does, loads user 3 into the form before
			// B[2] saves the new name.
			codigo.postActionEvent();
			u.setTextGuiTextField(2, 1, "consultor");
			claves(u, "xyz", "xyz");
			pulsar(u, B[2][0]);
		});
		// The name changed to consultor while the level stays 2 from the combo index chosen at
		// creation.
		assertEquals("3 consultor 2", valor("SELECT codUsuario || ' ' || nomUsuario || ' ' || nivel FROM Usuarios WHERE codUsuario = 3"));
		enEdt(() -> {
			// Here the code is only typed, with no action event, before B[3] deletes user 3.
			codigo.setText("3");
			pulsar(u, B[3][0]);
		});
		// User 1, admin at level 0, comes with the base; user 2 is the one created above.
		assertEquals("1 admin 0, 2 carga 1", valor("SELECT GROUP_CONCAT(codUsuario || ' ' || nomUsuario || ' ' || nivel ORDER BY codUsuario SEPARATOR ', ') FROM Usuarios"));
		// Creating a user also creates its type-200 parameters, read here in nroParametro order.
		assertEquals("true 0", valor("SELECT GROUP_CONCAT(valor ORDER BY nroParametro SEPARATOR ' ') FROM Parametros WHERE tpoParametro = 200 AND codUsuario = 2"));
		// Deleting user 3 also removed its Parametros rows.
		assertEquals(0, cant("Parametros", "WHERE codUsuario = 3"));

		// Modificar password: con la clave anterior equivocada no cambia
		enEdt(() -> lormeRixArchivo.cambiarPassword("Modificar Password"));
		final GuiGenerica c = ventana("Modificar Password");
		enEdt(() -> {
			c.setTextGuiTextField(2, 0, "carga");
			// The three password boxes are filled in component order. The first one is taken as
			// the current key, so "mal" does not match the stored "abc".
			claves(c, "mal", "nueva", "nueva");
			pulsar(c, B[0][0]);
		});
		// The refused change leaves the key as it was, and the window stays open for the retry
		// below.
		assertEquals("abc", valor("SELECT clave FROM Usuarios WHERE codUsuario = 2"));
		enEdt(() -> {
			claves(c, "abc", "nueva", "nueva");
			pulsar(c, B[0][0]);
		});
		assertEquals("nueva", valor("SELECT clave FROM Usuarios WHERE codUsuario = 2"));

		// El ultimo usuario no se elimina
		enEdt(() -> {
			// Deleting user 2 succeeds; deleting user 1 right after is refused because it is the
			// only one left.
			codigo.setText("2");
			pulsar(u, B[3][0]);
			codigo.setText("1");
			pulsar(u, B[3][0]);
		});
		// Only user 1 remains.
		assertEquals(1, cant("Usuarios"));
		// The list holds exactly these three messages, in the order they were raised over the
		// whole test.
		assertEquals("[" + Idiomas.VALIDAR[8][0] + ", " + Idiomas.VALIDAR[7][0] + ", " + Idiomas.VALIDAR[12][0] + "]", EntornoDePrueba.mensajes.toString());
		enEdt(u::dispose);
	}

	@Test(timeout = 120000)
	public void elTemporizadorPideElMensajeDeSuAccion() throws Exception {
		enEdt(() -> lormeRixArchivo.instanciarTemporizador("Configurar Temporizador"));
		final GuiGenerica t = ventana("Configurar Temporizador");
		final JTextField codigo = componentes(t, JTextField.class).get(0);
		enEdt(() -> {
			// "Mostrar mensaje" sin mensaje no se guarda
			pulsar(t, B[1][0]);
			// The first record uses the default action, and saving it without message text is
			// refused with VALIDAR[2].
			t.setTextGuiTextField(2, 1, "Aviso");
			t.setTextGuiTextField(2, 3, "08:30");
			pulsar(t, B[5][0]);
			// The fields are filled again before the second save, this time with the text area
			// set.
			t.setTextGuiTextField(2, 1, "Aviso");
			t.setTextGuiTextField(2, 3, "08:30");
			t.setTextGuiTextArea(2, 0, "Buenos dias");
			pulsar(t, B[5][0]);
			// Un respaldo los lunes a las 23
			pulsar(t, B[1][0]);
			t.setTextGuiTextField(2, 1, "Respaldo");
			// Combo index 2 is stored as idxDia 2 and index 6 as idxAccion 6; the first record
			// kept index 0 for both.
			t.selectIndiceCombo(2, 0, 2);
			t.setTextGuiTextField(2, 3, "23:00");
			t.selectIndiceCombo(2, 1, 6);
			pulsar(t, B[5][0]);
		});
		// Codes 1 and 2 follow the order of the saves. The expected text ends in a space because
		// the second record's message text is empty.
		assertEquals("1 Aviso 0 08:30 0 Buenos dias, 2 Respaldo 2 23:00 6 ", valor("SELECT GROUP_CONCAT(codTemp || ' ' || dscTemp || ' ' || idxDia || ' ' || hora "
				+ "|| ' ' || idxAccion || ' ' || texto ORDER BY codTemp SEPARATOR ', ') FROM Temporizador"));
		enEdt(() -> {
			codigo.setText("1");
			// Loading record 1 through the field's action lets B[2] save only the new hour; code 2
			// is then deleted with B[3].
			codigo.postActionEvent();
			t.setTextGuiTextField(2, 3, "09:00");
			pulsar(t, B[2][0]);
			codigo.setText("2");
			pulsar(t, B[3][0]);
		});
		// The refused save at the start is the only message of this test.
		assertEquals("1 09:00", valor("SELECT GROUP_CONCAT(codTemp || ' ' || hora SEPARATOR ', ') FROM Temporizador"));
		assertEquals("[" + Idiomas.VALIDAR[2][0] + "]", EntornoDePrueba.mensajes.toString());
		enEdt(t::dispose);
	}

	@Test(timeout = 240000)
	public void unEquipoSeConfiguraConSusParametrosYClavesYSeElimina() throws Exception {
		enEdt(() -> lormeRixMantenimiento.instanciarConfiguracionEquipos("Configurar Equipos"));
		final GuiGenerica equipos = lormeRixMantenimiento.guiEquipos;
		// Each equipment window is titled with this prefix plus the two-digit button label, for
		// example the prefix followed by "01".
		final String titulo = Idiomas.TXT_MANT[9][1][0];

		// Alta de la balanza 1 en el grupo General con el departamento 1
		SwingUtilities.invokeLater(() -> pulsar(equipos, "01"));
		final GuiGenerica e1 = ventana(titulo + "01");
		enEdt(() -> {
			e1.setTextGuiTextField(2, 0, "Balanza 1");
			e1.setTextGuiTextField(2, 1, "1");
			// Row 0 and row 1 of column 1 in the first table hold the address and the port that
			// appear as parametro1 and parametro2 below. The true value goes in column 2 of row 0
			// in the second table.
			e1.setValorCelda("127.0.0.1", 0, 1, 2, 0);
			e1.setValorCelda("9100", 1, 1, 2, 0);
			e1.setValorCelda(true, 0, 2, 2, 1);
		});
		// Saving closes the window, so the click is posted and cerrada waits for it to stop
		// showing.
		SwingUtilities.invokeLater(() -> pulsar(e1, B[5][0]));
		cerrada(e1);
		// From the number field "1" comes codSuma 1, and the address and port come from the table.
		// The model, communication type, state and group hold the values expected here.
		assertEquals("1 Balanza 1 4000LCD 1 TCP/IP 127.0.0.1 9100 1 1", valor("SELECT nroEquipo || ' ' || dscEquipo || ' ' || modelo || ' ' || codSuma || ' ' "
				+ "|| tpoCOM || ' ' || parametro1 || ' ' || parametro2 || ' ' || estadoEquipo || ' ' || codGrupo FROM Equipos"));
		assertEquals(1, cant("SecEquipos", "WHERE nroEquipo = 1 AND codSeccion = 1"));
		// A new equipment row also gets four TeclasVendedores rows.
		assertEquals(4, cant("TeclasVendedores", "WHERE nroEquipo = 1"));

		// Sus parametros y sus claves, y otro nombre; el 240 (sin control en la ventana, de un respaldo) se conserva
		EntornoDePrueba.sql("INSERT INTO Parametros VALUES(110, 240, 1, 'true')");
		SwingUtilities.invokeLater(() -> pulsar(equipos, "01"));
		final GuiGenerica e2 = ventana(titulo + "01");
		// The parameter window and then the key window open from buttons, and each click is posted
		// so the test thread can wait for the next window.
		SwingUtilities.invokeLater(() -> pulsar(e2, Idiomas.TXT_MANT[9][25][0]));
		final GuiGenerica par = ventana("Parámetros por equipo");
		SwingUtilities.invokeLater(() -> pulsar(par, "Claves"));
		final GuiGenerica claves = ventana("Administrar claves");
		// B[0] in the key window and then in the parameter window confirms each one before the
		// equipment is renamed.
		enEdt(() -> {
			claves.setTextGuiTextField(2, 0, "12345");
			pulsar(claves, B[0][0]);
			par.setTextGuiTextField(2, 0, "40");
			par.selectCheck(2, 0, true);
			pulsar(par, B[0][0]);
			e2.setTextGuiTextField(2, 0, "Balanza Carnes");
		});
		SwingUtilities.invokeLater(() -> pulsar(e2, B[5][0]));
		cerrada(e2);
		// The values are read in nroParametro order, so 211 holds 40, 212 holds true, 240 keeps
		// true, and 245 holds the key 12345.
		assertEquals("40 true true 12345", valor("SELECT GROUP_CONCAT(valor ORDER BY nroParametro SEPARATOR ' ') FROM Parametros WHERE tpoParametro = 110 "
				+ "AND codUsuario = 1 AND nroParametro IN (211, 212, 240, 245)"));
		// Slot 0 of the per-equipment label length table picks up the 40 set above.
		assertEquals(40, ModeloDeDatos.largo_etiqueta_Report_xEquipo[0]);
		assertEquals("Balanza Carnes", valor("SELECT dscEquipo FROM Equipos WHERE nroEquipo = 1"));

		// La balanza 2 no puede llevar el mismo nombre; con otro se da de alta y despues se elimina
		SwingUtilities.invokeLater(() -> pulsar(equipos, "02"));
		final GuiGenerica e3 = ventana(titulo + "02");
		enEdt(() -> {
			e3.setTextGuiTextField(2, 0, "Balanza Carnes");
			e3.setTextGuiTextField(2, 1, "2");
			e3.setValorCelda(true, 0, 2, 2, 1);
			// This save runs inside invokeAndWait because it is refused with VALIDAR[16] and the
			// window stays open for the rename.
			pulsar(e3, B[5][0]);
			e3.setTextGuiTextField(2, 0, "Balanza 2");
		});
		assertEquals("[" + Idiomas.VALIDAR[16][0] + "]", EntornoDePrueba.mensajes.toString());
		// With a different name, the save goes through and closes the window, so it is posted and
		// awaited.
		SwingUtilities.invokeLater(() -> pulsar(e3, B[5][0]));
		cerrada(e3);
		assertEquals(2, cant("Equipos"));
		SwingUtilities.invokeLater(() -> pulsar(equipos, "02"));
		final GuiGenerica e4 = ventana(titulo + "02");
		enEdt(() -> pulsar(e4, B[3][0]));
		// Deleting equipment 2 removes its rows from all three tables, so the sum is 0.
		assertEquals(0, cant("Equipos", "WHERE nroEquipo = 2") + cant("SecEquipos", "WHERE nroEquipo = 2") + cant("TeclasVendedores", "WHERE nroEquipo = 2"));
		assertEquals(1, cant("Equipos"));
		enEdt(equipos::dispose);
	}

	// ----------------------------------------------------------------------------------------------------------

	private static void enEdt(Runnable accion) throws Exception {
		// invokeAndWait runs the action on the event dispatch thread and blocks until it ends; an
		// exception thrown inside it reaches the test wrapped in an InvocationTargetException. It
		// must not be called from the event dispatch thread itself.
		SwingUtilities.invokeAndWait(accion);
	}

	/** La ventana que se esta mostrando con ese titulo (espera a que se abra). */
	private static GuiGenerica ventana(String titulo) {
		// A one-slot array lets the polling lambda hand the window back, since the local it writes
		// must be effectively final.
		GuiGenerica[] v = new GuiGenerica[1];
		// Fails with the title as its message if no such window shows before the wait limit.
		assertTrue(titulo, EntornoDePrueba.esperar(() -> {
			// Scans every window on each poll. If several showing windows share the title, the
			// last one in getWindows order is used.
			for (Window w : Window.getWindows())
				if (w instanceof GuiGenerica && w.isShowing() && titulo.equals(((GuiGenerica) w).getTitle()))
					v[0] = (GuiGenerica) w;
			return v[0] != null;
		}, 20000));
		return v[0];
	}

	private static void cerrada(Window w) {
		// Fails if the window is still showing when the wait limit runs out.
		assertTrue(EntornoDePrueba.esperar(() -> !w.isShowing(), 60000));
	}

	private static void pulsar(Container c, String texto) {
		// The search is depth-first and the first button whose text matches exactly is clicked.
		// doClick runs its listeners on the calling thread before returning.
		for (AbstractButton b : componentes(c, AbstractButton.class))
			if (texto.equals(b.getText())) {
				b.doClick();
				return;
			}
		// Thrown as an AssertionError so that a missing label fails the test with the text that
		// was looked for.
		throw new AssertionError("No hay boton " + texto);
	}

	/** Las cajas de clave de la ventana, en orden. */
	private static void claves(GuiGenerica g, String... texto) {
		// Texts are applied to the boxes in depth-first component order. Passing more texts than
		// there are boxes throws IndexOutOfBoundsException, and boxes beyond the texts given are
		// left as they are.
		List<JPasswordField> cajas = componentes(g, JPasswordField.class);
		for (int i = 0; i < texto.length; i++)
			cajas.get(i).setText(texto[i]);
	}

	/** Escribe en la celda con su editor, como lo hace el usuario. */
	private static void escribirCelda(JTable tabla, int fila, int col, String texto) {
		// If editing does not start, getEditorComponent returns null. The cast also assumes a text
		// field editor.
		tabla.editCellAt(fila, col);
		((JTextField) tabla.getEditorComponent()).setText(texto);
		// Commits the edited text to the table model, the same as leaving the cell.
		tabla.getCellEditor().stopCellEditing();
	}

	/**
	 * Collects matches in pre-order: a matching container is added before its own descendants.
	 * Every container is descended, so Swing components nested at any depth are found, and the
	 * list is empty when nothing matches.
	 */
	private static <T> List<T> componentes(Container c, Class<T> clase) {
		List<T> l = new ArrayList<T>();
		for (Component h : c.getComponents()) {
			if (clase.isInstance(h))
				l.add(clase.cast(h));
			if (h instanceof Container)
				l.addAll(componentes((Container) h, clase));
		}
		return l;
	}

	private static String valor(String sql) {
		// Returns the single value that the query produces through the shared test connection.
		return EntornoDePrueba.cx.obtenerString(sql);
	}

	private static int cant(String tabla) {
		// Counts all rows of the table.
		return EntornoDePrueba.cx.obtenerCantRegistros(tabla);
	}

	private static int cant(String tabla, String where) {
		// The where text is passed through as given and must include its own WHERE keyword.
		return EntornoDePrueba.cx.obtenerCantRegistros(tabla, where);
	}
}
