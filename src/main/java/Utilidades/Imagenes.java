package Utilidades;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/** Objetivo:   Manejo de imagenes en memoria: cargar, cambiar el tamaño y pasar a bytes (las
*               columnas de imagen de la base guardan una miniatura JPEG).
*               No confundir con Logica.Imagenes, el registro de la tabla Imagenes.
*/
public class Imagenes
{
	/** Carga la imagen del archivo con el tamaño indicado. */
	public static Image cargarImagen(String path, int ancho, int alto)
	{
		return cambiarTamañoImagen(UtlGeneral.cargarImagen(path), ancho, alto, true);
	}

	/** La imagen con el tamaño indicado; suavizar elige el escalado de mejor calidad. */
	public static Image cambiarTamañoImagen(Image imagen, int ancho, int alto, boolean suavizar)
	{
		// Scaling is done lazily when the image is drawn; passing -1 for one side keeps the aspect
		// ratio.
		return imagen.getScaledInstance(ancho, alto, suavizar ? Image.SCALE_SMOOTH : Image.SCALE_DEFAULT);
	}

	/** Dibuja la imagen (esperando a que termine de cargarse) en una BufferedImage RGB de su tamaño. */
	public static BufferedImage convImageABufferedImage(Image imagen)
	{
		// ImageIcon waits until the image has loaded, so the sizes below are not -1.
		Image cargada = new ImageIcon(imagen).getImage();
		// RGB with no alpha, which the JPEG writer needs; transparent pixels come out black.
		BufferedImage bi = new BufferedImage(cargada.getWidth(null), cargada.getHeight(null), BufferedImage.TYPE_INT_RGB);
		Graphics g = bi.createGraphics();
		g.drawImage(cargada, 0, 0, null);
		g.dispose();
		return bi;
	}

	/** La imagen codificada como JPEG. */
	public static byte[] convBufferedImageAByteArray(BufferedImage imagen) throws IOException
	{
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		ImageIO.write(imagen, "jpg", salida);
		return salida.toByteArray();
	}
}
