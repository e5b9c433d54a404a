package lormeRix;

import static lormeRix.BaseDePrueba.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Comunicaciones.ComModeloDatos;

import Interfaces.GuiGenerica;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Pantallas de Mantenimiento (J35-J38, J44, J49, J54, J78) sobre la base que se entrega, con una balanza
 * habilitada y otra no: el ABM generico en Departamentos, y las pantallas con manejadores o reglas propias.
 */
public class MantenimientoTest {

	private static final String[][] B = GuiGenerica.BOT_GUI;

	@BeforeClass
	public static void base() throws Exception {
		abrirBaseEntregada();
		agregarEquipos();
	}

	private static String lista(String sql) {
		// Rewrites "SELECT x … FROM" into "SELECT GROUP_CONCAT(x … SEPARATOR ', ') FROM". Because
		// of that, ORDER BY goes before FROM in the argument: "SELECT a ORDER BY a FROM T" becomes
		// "SELECT GROUP_CONCAT(a ORDER BY a SEPARATOR ', ') FROM T". Every " FROM" is replaced, so
		// a subquery would break it.
		return valor(sql.replace("SELECT ", "SELECT GROUP_CONCAT(").replace(" FROM", " SEPARATOR ', ') FROM"));
	}

	private static String codigo(GuiGenerica g) {
		return g.getTextGuiTextField(2, 0);
	}

	@Test(timeout = 120000)
	public void departamentosSeAgreganRecorrenModificanYEliminanConSusNovedades() throws Exception {
		// The window is closed first so the ABM opens on its own, not on state left by an earlier
		// test.
		Departamentos.cerrarVentana();
		enVentana(() -> Departamentos.instanciarABM("ABM Departamentos"));
		final GuiGenerica g = Departamentos.deptoGenerica;
		List<String> mensajes = enVentana(() -> {
			pulsar(g, B[1][0]);
			g.setTextGuiTextField(2, 1, "Carnes");
			g.setTextGuiTextField(2, 2, "12.5");
			pulsar(g, B[5][0]);
			// Sin nombre no se guarda, pero sigue agregando con lo escrito: se completa y se guarda
			pulsar(g, B[1][0]);
			g.setTextGuiTextField(2, 2, "3");
			pulsar(g, B[5][0]);
			g.setTextGuiTextField(2, 1, "Verduras");
			pulsar(g, B[5][0]);
			// Un codigo que ya esta no se guarda
			pulsar(g, B[1][0]);
			g.setTextGuiTextField(2, 0, "2");
			g.setTextGuiTextField(2, 1, "Otro");
			pulsar(g, B[5][0]);
		});
		// One message for the save without a name, and one for the duplicate code 2. Each
		// successful save adds none.
		assertEquals("[" + Idiomas.VALIDAR[2][0] + ", " + ComModeloDatos.REGISTRO_EXISTENTE[0] + "]", mensajes.toString());
		// Section 1 "General" comes from the delivered base. 12.5 and 3 are read back with 4
		// decimals.
		assertEquals("1 General 0.0000, 2 Carnes 12.5000, 3 Verduras 3.0000", lista("SELECT codSeccion || ' ' || dscSeccion || ' ' || " + ModeloDeDatos.ModeloDatos[0][2][0] + " ORDER BY codSeccion FROM Secciones"));

		// Primero, siguiente, ultimo, anterior; se modifica el que quedo a la vista
		StringBuilder recorrido = new StringBuilder();
		enVentana(() -> {
			// Buttons 14, 16, 17 and 15 are expected to show 1, 2, 3 and 2, so the modification
			// lands on section 2.
			for (int boton : new int[] {14, 16, 17, 15}) {
				pulsar(g, B[boton][0]);
				recorrido.append(codigo(g)).append(g.getTextGuiTextField(2, 1).charAt(0));
			}
			g.setTextGuiTextField(2, 1, "Carnes rojas");
			pulsar(g, B[2][0]);
		});
		assertEquals("1G2C3V2C", recorrido.toString());
		assertEquals("Carnes rojas", valor("SELECT dscSeccion FROM Secciones WHERE codSeccion = 2"));

		// Enter en la clave (001 a 999) busca: 2 se muestra, 0 se borra sin buscarse; un cuarto digito no entra
		final JTextField clave = componentes(g, JTextField.class).get(0);
		StringBuilder vistos = new StringBuilder();
		enVentana(() -> {
			for (String c : new String[] {"2", "0"}) {
				clave.setText(c);
				clave.postActionEvent();
				vistos.append(codigo(g)).append(g.getTextGuiTextField(2, 1)).append(' ');
			}
			// The key already holds three digits, so the inserted fourth "0" must be rejected,
			// leaving "100".
			clave.setText("100");
			clave.replaceSelection("0");
			vistos.append(codigo(g));
		});
		// After "0" the key is emptied but the name shown before stays, hence " Carnes rojas" with
		// no code.
		assertEquals("2Carnes rojas Carnes rojas 100", vistos.toString());

		// Ver todos: se elige la tercera fila y se elimina
		enVentana(() -> pulsar(g, B[4][0]), elegirFila(2));
		assertEquals("Verduras", g.getTextGuiTextField(2, 1));
		enVentana(() -> pulsar(g, B[3][0]));
		assertEquals(0, cant("Secciones", "WHERE codSeccion = 3"));
		// Las novedades (alta/modificacion 10, baja 0) solo son para la balanza habilitada
		assertEquals("10 1 2, 10 1 3, 0 1 3", lista("SELECT tpoNovedad || ' ' || nroEquipo || ' ' || codigo1 ORDER BY tpoNovedad DESC, codigo1 FROM Novedades WHERE codEntidad = 3"));

		// Ni el departamento 1 ni uno con familias se eliminan; se listan las familias que lo usan
		cx.insertarSql("INSERT INTO Familias VALUES(2, 1, 'Vacunos', 0)", false);
		mensajes = enVentana(() -> {
			g.setTextGuiTextField(2, 0, "1");
			pulsar(g, B[3][0]);
			g.setTextGuiTextField(2, 0, "2");
			pulsar(g, B[3][0]);
		});
		// Section 1 gets VALIDAR[26]. Section 2 gets VALIDAR[0] followed by one "section - family
		// - name" line per family using it.
		assertEquals("[" + Idiomas.VALIDAR[26][0] + ", " + Idiomas.VALIDAR[0][0] + "\n2 - 1 - Vacunos]", mensajes.toString());
		assertEquals(2, cant("Secciones", ""));
	}

	/** Sin registrar y con las transmisiones libres agotadas, el formulario de departamentos no se edita. */
	@Test(timeout = 120000)
	public void sinRegistroPasadoElLimiteLosDepartamentosNoSeEditan() throws Exception {
		int cantSecciones = cant("Secciones", "");
		// These are static counters. The finally block resets them and closes the window so later
		// tests can edit again.
		ModeloDeDatos.cant_TX_realizadas = ModeloDeDatos.CANT_MAX_TX;
		Departamentos.cerrarVentana();
		try {
			enVentana(() -> Departamentos.instanciarABM("ABM Departamentos"));
			final GuiGenerica g = Departamentos.deptoGenerica;
			// Text field 1, the name, must be disabled.
			assertFalse(componentes(g, JTextField.class).get(1).isEnabled());
			List<String> mensajes = enVentana(() -> {
				pulsar(g, B[1][0]);
				pulsar(g, B[5][0]);
				pulsar(g, B[6][0]);
			});
			assertEquals("[" + Idiomas.VALIDAR[2][0] + "]", mensajes.toString());
			assertEquals(cantSecciones, cant("Secciones", ""));
		} finally {
			ModeloDeDatos.cant_TX_realizadas = 0;
			Departamentos.cerrarVentana();
		}
	}

	/** El ABM generico muestra los importes guardados con 4 decimales en cajas mas cortas (la tasa del IVA). */
	@Test(timeout = 120000)
	public void losIVAsSeRecorrenMostrandoSuTasa() throws Exception {
		cx.insertarSql("INSERT INTO IVAs VALUES(1, 21, 'IVA 21')", false);
		cx.insertarSql("INSERT INTO IVAs VALUES(2, 10.5, 'IVA 10.5')", false);
		enVentana(() -> IVAs.instanciarABM("ABM IVA"));
		final GuiGenerica g = IVAs.ivaGenerica;
		StringBuilder tasas = new StringBuilder();
		enVentana(() -> {
			pulsar(g, B[14][0]);
			tasas.append(g.getTextGuiTextField(2, 1)).append(' ');
			pulsar(g, B[17][0]);
			tasas.append(g.getTextGuiTextField(2, 1));
		});
		// Stored as 21 and 10.5, the rates are shown with two decimals: 21.00 and 10.50.
		assertEquals("21.00 10.50", tasas.toString());
	}

	@Test(timeout = 120000)
	public void lasImagenesYLasNutricionalesSeEligenGuardanYEliminan() throws Exception {
		final File png = File.createTempFile("imagen", ".png");
		// A real 10×10 PNG, so the screens can load what is chosen.
		ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", png);
		// El selector de archivos que abre "Seleccionar" devuelve la imagen
		final Consumer<JDialog> elegir = d -> {
			JFileChooser fc = componentes(d, JFileChooser.class).get(0);
			fc.setSelectedFile(png);
			fc.approveSelection();
		};
		enVentana(() -> Imagen.instanciarABM("ABM Imagenes"));
		enVentana(() -> ImagenNutricionales.instanciarABM("ABM Imagenes Nutricionales"));
		final GuiGenerica g = Imagen.guiEntidad, n = ImagenNutricionales.guiEntidad;
		// En cada pantalla: Agregar, Seleccionar la imagen y Guardar
		for (final GuiGenerica abm : new GuiGenerica[] {g, n}) {
			enVentana(() -> {
				pulsar(abm, B[1][0]);
				pulsar(abm, B[13][0]);
			}, elegir);
			enVentana(() -> pulsar(abm, B[5][0]));
		}
		// The image screen saves code 1 and the nutritional screen saves code 99, both with
		// tpoImagen 2 and the same path.
		assertEquals("1 2 " + png.getPath() + ", 99 2 " + png.getPath(), lista("SELECT codImagen || ' ' || tpoImagen || ' ' || pathImagen ORDER BY codImagen FROM Imagenes"));

		// Mostrar la imagen 1 trae su archivo; con un PLU que la usa no se elimina, la 99 si
		cx.insertarSql("INSERT INTO PLUs (nroPLU, codSeccion, nomPLU, codImagen) VALUES(7, 1, 'Pan', 1)", false);
		List<String> mensajes = enVentana(() -> {
			pulsar(g, B[14][0]);
			pulsar(g, B[3][0]);
			n.setTextGuiTextField(2, 0, "99");
			pulsar(n, B[3][0]);
		});
		assertEquals(png.getPath(), g.getTextGuiTextArea(2, 0));
		// Exactly one message, the refusal for image 1. Its first line is VALIDAR[6] and the lines
		// after it list the users.
		assertEquals(1, mensajes.size());
		assertEquals(Idiomas.VALIDAR[6][0], mensajes.get(0).split("\n")[0]);
		assertEquals("1", lista("SELECT codImagen FROM Imagenes"));
		assertEquals("10 1 1, 10 1 99, 0 1 99", lista("SELECT tpoNovedad || ' ' || nroEquipo || ' ' || codigo1 ORDER BY tpoNovedad DESC, codigo1 FROM Novedades WHERE codEntidad = 24"));
	}

	/** Un texto fijo que usa un objeto de etiqueta no se elimina (se listan los objetos); uno libre si. */
	@Test(timeout = 120000)
	public void losTextosFijosEnUsoNoSeEliminan() throws Exception {
		// One class name per method name. The arrays must be the same length and must be set
		// before instanciarABMtextosFijos.
		String[] metodo = {"mostrarDatosABM", "guardarABM", "cancelarABM", "inicioABM", "anteriorABM", "siguienteABM", "finABM", "agregarABM",
				"modificarABM", "eliminarABM", "verTodosABM"};
		String[] clase = new String[metodo.length];
		Arrays.fill(clase, "lormeRixMantenimiento");
		// Como lo abre su menu
		TablasNutricionales.instanciarMetodosTextosFijos(clase, metodo);
		enVentana(() -> TablasNutricionales.instanciarABMtextosFijos(null, "0", false));
		final GuiGenerica g = TablasNutricionales.tfijosGenerica;
		enVentana(() -> {
			for (String texto : new String[] {"PESO NETO:", "VTO:"}) {
				pulsar(g, B[1][0]);
				g.setTextGuiTextField(2, 1, texto);
				pulsar(g, B[5][0]);
			}
		});
		// This object is expected to use fixed text 1: deleting 1 opens a dialog and deleting 2
		// succeeds.
		cx.insertarSql("INSERT INTO Objetos VALUES(1, 1, 0, 16, 16, 0, 'S', 1, 1, 12, 11, 1, 1, 'i')", false);
		final List<String> listas = new ArrayList<String>();
		enVentana(() -> {
			g.setTextGuiTextField(2, 0, "1");
			pulsar(g, B[3][0]);
			g.setTextGuiTextField(2, 0, "2");
			pulsar(g, B[3][0]);
		}, d -> {
			listas.add(d.getTitle());
			pulsar(d, B[0][0]);
		});
		assertEquals("[" + B[3][0] + "]", listas.toString());
		assertEquals("1 PESO NETO:", lista("SELECT codTexto || ' ' || dscTexto FROM TextosFijos"));
		assertEquals("10 1 1, 10 1 2, 0 1 2", lista("SELECT tpoNovedad || ' ' || nroEquipo || ' ' || codigo1 ORDER BY tpoNovedad DESC, codigo1 FROM Novedades WHERE codEntidad = 43"));
	}

	/** Las macros se recorren mostrando la descripcion y la combinacion de cada una. */
	@Test(timeout = 120000)
	public void lasMacrosSeGuardanYSeRecorren() throws Exception {
		enVentana(() -> Macros.instanciarABM("ABM Macros"));
		final GuiGenerica g = Macros.macroGenerica;
		StringBuilder recorrido = new StringBuilder();
		enVentana(() -> {
			for (String[] macro : new String[][] {{"Uno", "2", "A1B1"}, {"Dos", "1", "D1"}}) {
				pulsar(g, B[1][0]);
				g.setTextGuiTextField(2, "txtDescripcion", macro[0]);
				g.setTextGuiTextField(2, "txtCantidad", macro[1]);
				g.setTextGuiTextArea(2, "txtCombinacion", macro[2]);
				pulsar(g, B[5][0]);
			}
			pulsar(g, B[14][0]);
			recorrido.append(g.getTextGuiTextField(2, "txtDescripcion")).append(g.getTextGuiTextArea(2, "txtCombinacion"));
			pulsar(g, B[16][0]);
			recorrido.append(g.getTextGuiTextField(2, "txtDescripcion")).append(g.getTextGuiTextArea(2, "txtCombinacion"));
		});
		assertEquals("UnoA1B1DosD1", recorrido.toString());
		assertEquals("1 Uno 6000, 2 Dos 6000", lista("SELECT codMacro || ' ' || dscMacro || ' ' || modelo ORDER BY codMacro FROM Macros"));
	}

	/** Los operadores van solo a las cajas (una 6000 habilitada), con los permisos de su nivel. */
	@Test(timeout = 120000)
	public void losOperadoresGuardanSuNivelYVanALasCajas() throws Exception {
		// An enabled model-6000 device. It is deleted in finally so other tests' equipment and
		// novedad counts stay as they were.
		cx.insertarSql("INSERT INTO Equipos VALUES(3, 'Caja 1', '6000', 0, 'TCP/IP', '127.0.0.1', '9103', '0', 'AR', '1', 1, 1, 1)", false);
		try {
			enVentana(() -> Operadores.instanciarABM("ABM Operadores"));
			final GuiGenerica g = Operadores.opGenerica;
			List<String> mensajes = enVentana(() -> {
				pulsar(g, B[1][0]);
				g.setTextGuiTextField(2, "txtClave", "1234");
				g.setTextGuiTextField(2, "txtNombre", "Ana");
				g.selectIndiceCombo(2, "cboNivel", 3);
				pulsar(g, B[5][0]);
				// Sin nombre no se guarda
				pulsar(g, B[1][0]);
				pulsar(g, B[5][0]);
				pulsar(g, B[6][0]);
			});
			assertEquals("[" + Idiomas.VALIDAR[2][0] + "]", mensajes.toString());
			assertEquals("1 1234 Ana 3 NNNNNNNNNNSSSSSSSSSSNNSSSSSSSSSS", lista("SELECT nroOperador || ' ' || clave || ' ' || nomOperador || ' ' || nivel || ' ' || permisos FROM Operadores"));
			// Only device 3 gets the operator novedad. The scales get none.
			assertEquals("10 3 1", lista("SELECT tpoNovedad || ' ' || nroEquipo || ' ' || codigo1 FROM Novedades WHERE codEntidad = 31"));
		} finally {
			cx.eliminarSql("DELETE FROM Equipos WHERE nroEquipo = 3", false);
		}
	}

	/** Guardar los rangos de un tipo deja los del otro y vacia las publicidades por equipo; Eliminar vuelve al dia entero. */
	@Test(timeout = 120000)
	public void losRangosDeHorarioSeGuardanYSeReinician() throws Exception {
		cx.insertarSql("INSERT INTO Horarios VALUES(2, 2, 'Turno', '06:00', '14:00')", false);
		cx.insertarSql("INSERT INTO PublicidadEquipos VALUES(1, 1, 1)", false);
		enVentana(() -> Horarios.instanciarRangosHorario("Rangos de horario"));
		final GuiGenerica g = Horarios.horaGenerica;
		enVentana(() -> {
			// Row 1 gets start, end and description. Row 2 gets only a start and must not be
			// saved.
			g.setValorCelda("08:00", 1, 0, 2, 0);
			g.setValorCelda("12:00", 1, 1, 2, 0);
			g.setValorCelda("Mañana", 1, 2, 2, 0);
			// Una fila sin descripcion no se guarda
			g.setValorCelda("13:00", 2, 0, 2, 0);
			pulsar(g, B[5][0]);
		});
		// El dia entero que se entrega queda hasta las 24:00
		assertEquals("1 1 00:01 24:00, 2 1 08:00 12:00, 3 2 06:00 14:00",
				lista("SELECT codHorario || ' ' || tpoHorario || ' ' || horaInicio || ' ' || horaFin ORDER BY codHorario FROM Horarios"));
		assertEquals(0, cant("PublicidadEquipos", ""));
		assertEquals("1 1, 2 1, 3 2", lista("SELECT codigo1 || ' ' || codigo2 ORDER BY codigo1 FROM Novedades WHERE codEntidad = 17 AND nroEquipo = 1"));
		// Eliminar drops the saved type-1 rows but keeps the whole-day row and the other type.
		enVentana(() -> pulsar(g, B[3][0]));
		assertEquals("1 1 00:01 24:00, 3 2 06:00 14:00", lista("SELECT codHorario || ' ' || tpoHorario || ' ' || horaInicio || ' ' || horaFin ORDER BY codHorario FROM Horarios"));
	}
}
