package Interfaces;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** Objetivo:   Cuadros de mensaje modales del sistema (validacion, informacion, error, simple,
*               con imagen y con texto extendido). El frame puede ser null.
*               El detalle (cuando no es null) se muestra en un renglon aparte bajo el mensaje.
*/
public class GuiMensajes {

	// Titulos por idioma (es, en, pt)
	private static final String[] TIT_VALIDACION = {"Validación", "Validation", "Validação"};

	/** Aviso de un dato invalido o de una operacion que no se pudo hacer. */
	public static void abrirMensajeValidacion(JFrame f, int idioma, String mensaje, String detalle) {
		// idioma indexes the title: 0 es, 1 en, 2 pt; any other value throws
		// ArrayIndexOutOfBoundsException.
		JOptionPane.showMessageDialog(f, armarTexto(mensaje, detalle), TIT_VALIDACION[idioma], JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * idioma is not read here or in the next three methods; the caller passes the title already
	 * translated.
	 */
	public static void abrirMensajeInfo(JFrame f, int idioma, String titulo, String mensaje, String detalle) {
		JOptionPane.showMessageDialog(f, armarTexto(mensaje, detalle), titulo, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void abrirMensajeError(JFrame f, int idioma, String titulo, String mensaje, String detalle) {
		JOptionPane.showMessageDialog(f, armarTexto(mensaje, detalle), titulo, JOptionPane.ERROR_MESSAGE);
	}

	public static void abrirMensajeSimple(JFrame f, int idioma, String titulo, String mensaje, String detalle) {
		JOptionPane.showMessageDialog(f, armarTexto(mensaje, detalle), titulo, JOptionPane.PLAIN_MESSAGE);
	}

	/** Mensaje con una imagen propia en lugar del icono estandar (ej. logo en "Creditos"). */
	public static void abrirMensajeImagen(JFrame f, int idioma, String titulo, String mensaje, String detalle, String pathImagen) {
		// The image is read from pathImagen each time the message is shown.
		JOptionPane.showMessageDialog(f, armarTexto(mensaje, detalle), titulo, JOptionPane.PLAIN_MESSAGE, new ImageIcon(pathImagen));
	}

	/** Mensaje seguido de un texto largo (ej. log de errores) en un area con barras de desplazamiento. */
	public static void mostrarTextoExtendido(JFrame f, int idioma, String titulo, String mensaje, String textoLargo) {
		JTextArea area=new JTextArea(textoLargo, 15, 60);
		area.setEditable(false);
		// Puts the caret at 0 so the area shows the start of the text.
		area.setCaretPosition(0);
		// The array shows the message above the scrollable area, in that order.
		JOptionPane.showMessageDialog(f, new Object[]{mensaje, new JScrollPane(area)}, titulo, JOptionPane.INFORMATION_MESSAGE);
	}

	private static String armarTexto(String mensaje, String detalle) {
		// Without a detail only the message is shown, with no trailing empty line.
		if (detalle==null) return mensaje;
		return mensaje+"\n"+detalle;
	}
}
