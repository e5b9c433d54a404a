package Interfaces;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/** Objetivo:   Etiqueta de las interfases del sistema.
*               Con texto (barra de estado) o con una imagen de un tamaño fijo (fondo de la
*               ventana principal, led de estado), que se escala a ese tamaño.
*/
public class GuiLabel extends JLabel {
	/**
	 * 0 means no fixed size: labels built with text keep 0, so cambiarImagen sets their images
	 * unscaled.
	 */
	int ancho=0;
	int alto =0;

	public GuiLabel(String texto, int alineacion) {
		super(texto, alineacion);
	}

	/**
	 * @param imagen imagen a mostrar
	 * @param ancho  ancho en pixels de la etiqueta (la imagen se escala)
	 * @param alto   alto en pixels de la etiqueta
	 * @param borde  true dibuja un borde alrededor de la imagen
	 */
	public GuiLabel(ImageIcon imagen, int ancho, int alto, boolean borde) {
		this.ancho=ancho;
		this.alto =alto;
		setPreferredSize(new Dimension(ancho, alto));
		if (borde) setBorder(BorderFactory.createLineBorder(Color.GRAY));
		cambiarImagen(imagen);
	}

	/** Reemplaza la imagen; si la etiqueta tiene tamaño fijo la imagen se escala a ese tamaño. */
	public void cambiarImagen(ImageIcon imagen) {
		// An image that did not load has width -1 and is set without scaling, as are null images.
		if (imagen!=null && ancho>0 && alto>0 && imagen.getIconWidth()>0)
			imagen=new ImageIcon(imagen.getImage().getScaledInstance(ancho, alto, Image.SCALE_SMOOTH));
		setIcon(imagen);
	}
}
