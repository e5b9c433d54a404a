package Interfaces;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/** Objetivo:   Boton de las interfases del sistema.
*               Se crea con un texto (el comando de accion es el mismo texto, GuiPreview y
*               GuiGenerica comparan el comando con BOT_GUI) o con una imagen, que puede
*               cambiarse despues (botones de la barra de acceso).
*/
public class GuiBoton extends JButton {

	public GuiBoton(String texto) {
		// JButton uses the text as the action command when none is set, which is what callers
		// compare with BOT_GUI.
		super(texto);
	}

	public GuiBoton(ImageIcon imagen) {
		super(imagen);
	}

	/** Reemplaza la imagen del boton (estado activo / normal de la barra de acceso). */
	public void cambiarImagen(ImageIcon imagen) {
		setIcon(imagen);
	}
}
