package lormeRix;

import Utilidades.Imagenes;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class Ventana {

	public static JFrame frame;
	private static ImageIcon iconoAplicacion;

	// ##################################################################################
	// ### FUNCION: crearVentana																									###
	// ### OBJETIVO: Esta funcion crea la ventana con el titulo recibido
	// ### PARAMETROS:
	// ### - (String) Titulo: titulo de la ventana                                           ###
	// ##################################################################################
	public static void crearVentana(String aTitulo) {
		frame = new JFrame(aTitulo);
		// Closing the window does nothing by itself, so any close handling must be added
		// elsewhere.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	}

	// ##################################################################################
	// ### FUNCION: setFondo																											###
	// ### OBJETIVO: Esta funcion asigna el color de fondo y el icono de la aplicacion
	// ### PARAMETROS:
	// ### - (Color) fondo = color de Fondo de la ventana
	// ### - (ImageIcon) icono = no se utiliza                                               ###
	// ##################################################################################
	public static void setFondo(Color fondo, ImageIcon icono) {
		// The background is set on both the content pane and the frame so the color also shows in
		// areas the content pane does not cover.
		frame.getContentPane().setBackground(fondo);
		frame.setBackground(fondo);
		// The icon always comes from Logo.png; the icono parameter is ignored.
		frame.setIconImage(AdminRecursos.devolverImagen("Logo.png"));
		// A 20x20 copy of the window icon is kept for reuse elsewhere in the interface.
		setIconoAplicacion(new ImageIcon(Imagenes.cambiarTamañoImagen(frame.getIconImage(), 20, 20, true)));
	}

	public static ImageIcon getIconoAplicacion() {
		return iconoAplicacion;
	}

	public static void setIconoAplicacion(ImageIcon aIconoAplicacion) {
		iconoAplicacion = aIconoAplicacion;
	}
}
