package Interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * ABM window built the way lormeRix.Departamentos builds it: the centre panel holds labels, a
 * code-3 key field (range 001..999), three text fields, two combos, two check boxes, an image and
 * a button; the east and south rows call the handlers below by reflection.
 */
public class GuiGenericaTest {

	/** Handlers called by the window, with the signature of lormeRixMantenimiento's ABM methods. */
	public static class Manejador {
		static Object[] llamada;
		static int mostrarDatos;
		static boolean fallarGuardar;

		public static void mostrarDatosABM(GuiGenerica gui, int entidad, String parametro) { mostrarDatos++; }
		public static void agregarABM(GuiGenerica gui, int entidad, String parametro) { gui.setTextGuiTextField(2, 0, "58"); }
		public static void verTodosABM(GuiGenerica gui, int entidad, String parametro) { llamada=new Object[]{gui, entidad, parametro}; }
		public static void guardarABM(GuiGenerica gui, int entidad, String parametro) {
			if (fallarGuardar) {
				gui.errorEnInterface();
				gui.presionarAgregar();
			}
		}
	}

	static final String M="Interfaces.GuiGenericaTest$Manejador";
	static final String QUERY="SELECT codSeccion, dscSeccion FROM Secciones ORDER BY codSeccion";
	GuiGenerica gui;

	/** Builds the window for the given entity (Departamentos uses 0). */
	void crear(String entidad) throws Exception {
		Manejador.llamada=null;
		Manejador.mostrarDatos=0;
		Manejador.fallarGuardar=false;
		final String si="0", nv="2";
		final int[][] tipos={{0}, {0}, {1, 3, 1, 2, 1, 2, 1, 2, 1, 7, 1, 7, 12, 12, 11, 14, 0}, {0}};
		final Object[][][] objRel={{{"Exento", "21%", "10.5%", "No Gravado"}}, {{"Imp 1", "Imp 2"}}};
		final String[][][] parObj=new String[4][][];
		parObj[2]=new String[][]{
			{"0", "0", "1", "1", si, "Código"}, {"1", "0", "1", "1", si, "", "Código", "4", "001", "999"},
			{"0", "1", "1", "1", si, "Descripción"}, {"1", "1", "1", "1", si, "", "Descripción", "20"},
			{"0", "2", "1", "1", si, "Precio"}, {"1", "2", "1", "1", si, "", "Precio", "8"},
			{"0", "3", "1", "1", si, "Precio máximo"}, {"1", "3", "1", "1", si, "", "Precio máximo", "8"},
			{"0", "4", "1", "1", si, "IVA"}, {"1", "4", "1", "1", si, "", "IVA"},
			{"0", "5", "1", "1", si, "Impuesto"}, {"1", "5", "1", "1", si, "", "Impuesto"},
			{"0", "6", "1", "1", si, "Único", "false", "Único"}, {"1", "6", "1", "1", si, "Negativo", "false", "Negativo"},
			{"2", "0", "1", "4", nv, "", "150", "100", "true"},
			{"2", "4", "1", "1", nv, "Imagen", "150", "20", M, "seleccionarImagen", "I"}};
		final String[][][] acciones={null, null,
			{{M, "mostrarDatosABM", ""}, null, null, null, null, null, null, null},
			{{M, "guardarABM", ""}, {M, "cancelarABM", ""}, {M, "inicioABM", ""}, {M, "anteriorABM", ""}, {M, "siguienteABM", ""}, {M, "finABM", ""}},
			{{M, "agregarABM", ""}, {M, "modificarABM", ""}, {M, "eliminarABM", ""}, {M, "verTodosABM", QUERY}, {M, "salir", ""}}};
		final String[] opcGen={"Departamentos", "9", entidad, "1", ""};
		SwingUtilities.invokeAndWait(() -> {
			gui=new GuiGenerica(null, false);
			gui.crearInterfase(0, tipos, null, parObj, objRel, acciones, opcGen);
		});
	}

	@After
	public void cerrar() throws Exception {
		SwingUtilities.invokeAndWait(() -> gui.dispose());
	}

	/** Index 1 of a kind is the second object of that kind, not row 1 of the panel. */
	@Test
	public void accesosCuentanObjetosDeUnMismoTipo() throws Exception {
		crear("0");
		File png=File.createTempFile("imagen", ".png");
		png.deleteOnExit();
		ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", png);
		SwingUtilities.invokeAndWait(() -> {
			gui.setTextGuiTextField(2, 1, "Carnes");
			gui.selectIndiceCombo(2, 1, 1);
			gui.selectCheck(2, 1, true);
		});
		// The second text field is the description (row 3 of the panel)
		assertEquals("Carnes", caja(1).getText());
		assertEquals("Carnes", gui.getTextGuiTextField(2, 1));
		assertEquals("Imp 2", gui.getStringCombo(2, 1));
		assertEquals("Exento", gui.getStringCombo(2, 0));
		assertTrue(gui.isSelected(2, 1));
		assertFalse(gui.isSelected(2, 0));
		// Check boxes are not labels; the image (code 11) is counted with the labels, so
		// Departamentos' cambiarImagen(2, 6, ..) reaches it, scaled to its 150x100 box
		assertEquals("Impuesto", gui.getTextLabel(2, 5));
		SwingUtilities.invokeAndWait(() -> gui.cambiarImagen(2, 6, png.getPath()));
		JLabel imagen=(JLabel) buscar(gui.getContentPane(), c -> c instanceof JLabel && ((JLabel) c).getIcon()!=null);
		assertEquals(150, imagen.getIcon().getIconWidth());
		assertEquals(100, imagen.getIcon().getIconHeight());
	}

	/** "Ver todos" of the south row calls verTodosABM(gui, entidad of opcGen[2], its query). */
	@Test
	public void botonDeLaBarraSurLlamaASuMetodoConLaEntidad() throws Exception {
		crear("53");
		SwingUtilities.invokeAndWait(() -> boton(GuiGenerica.BOT_GUI[4][0]).doClick());
		assertNotNull(Manejador.llamada);
		assertSame(gui, Manejador.llamada[0]);
		assertEquals(53, Manejador.llamada[1]);
		assertEquals(QUERY, Manejador.llamada[2]);
	}

	/** A failed Guardar calls errorEnInterface and presionarAgregar: the typed data stays and the ABM stays in add mode. */
	@Test
	public void guardarConErrorSigueAgregandoSinBorrar() throws Exception {
		crear("0");
		Manejador.fallarGuardar=true;
		SwingUtilities.invokeAndWait(() -> {
			boton(GuiGenerica.BOT_GUI[1][0]).doClick();
			gui.setTextGuiTextField(2, 1, "Carnes");
			boton(GuiGenerica.BOT_GUI[5][0]).doClick();
		});
		assertEquals("Carnes", gui.getTextGuiTextField(2, 1));
		assertTrue(boton(GuiGenerica.BOT_GUI[5][0]).isEnabled());
		assertFalse(boton(GuiGenerica.BOT_GUI[1][0]).isEnabled());

		Manejador.fallarGuardar=false;
		SwingUtilities.invokeAndWait(() -> boton(GuiGenerica.BOT_GUI[5][0]).doClick());
		assertFalse(boton(GuiGenerica.BOT_GUI[5][0]).isEnabled());
		assertTrue(boton(GuiGenerica.BOT_GUI[1][0]).isEnabled());
	}

	/** The code-3 key field (001..999) refuses 1000 as it is entered and 0 when Enter is pressed, without looking it up. */
	@Test
	public void campoNumericoRechazaValoresFueraDeRango() throws Exception {
		crear("0");
		SwingUtilities.invokeAndWait(() -> {
			gui.setTextGuiTextField(2, 0, "12");
			gui.setTextGuiTextField(2, 0, "1000");
		});
		assertEquals("12", gui.getTextGuiTextField(2, 0));

		SwingUtilities.invokeAndWait(() -> {
			gui.setTextGuiTextField(2, 0, "0");
			caja(0).postActionEvent();
		});
		assertEquals("", gui.getTextGuiTextField(2, 0));
		assertEquals(0, Manejador.mostrarDatos);

		SwingUtilities.invokeAndWait(() -> {
			gui.setTextGuiTextField(2, 0, "999");
			caja(0).postActionEvent();
		});
		assertEquals(1, Manejador.mostrarDatos);
	}

	/** n-th text field of the window, in the order of the rows. */
	JTextField caja(int n) {
		int[] i={0};
		return (JTextField) buscar(gui.getContentPane(), c -> c instanceof JTextField && i[0]++==n);
	}

	AbstractButton boton(String texto) {
		return (AbstractButton) buscar(gui.getContentPane(), c -> c instanceof AbstractButton && texto.equals(((AbstractButton) c).getText()));
	}

	interface Filtro { boolean acepta(Component c); }

	static Component buscar(Container raiz, Filtro f) {
		for (Component c : raiz.getComponents()) {
			if (f.acepta(c)) return c;
			if (c instanceof Container) {
				Component h=buscar((Container) c, f);
				if (h!=null) return h;
			}
		}
		return null;
	}
}
