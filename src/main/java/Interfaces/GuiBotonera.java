package Interfaces;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Objetivo:   Grilla de botones de GuiGenerica (tipo de objeto 16): teclados de los equipos,
*               equipos configurados, etc.
*               Datos por boton i: [0][i] texto (numero que recibe el metodo; null = lugar vacio),
*               [1][i] estado (color del borde), [2][i] imagen, [3][i] codigo que recibe el
*               metodo, [4][i] tooltip.
*               Al presionar un boton se llama por reflexion a
*               clase.metodo(GuiGenerica gui, int numero, String codigo).
*/
public class GuiBotonera extends JPanel implements ActionListener {

	/** Borde de un equipo conectado. */
	public static Color COLOR_ON          =new Color(0, 170, 0);
	/** Borde de un equipo con advertencia (sin respuesta). */
	public static Color COLOR_ADVERTENCIA =new Color(255, 150, 0);
	/** Borde de un equipo eliminado. */
	public static Color COLOR_DISABLED    =Color.lightGray;

	// Bordes de las teclas segun lo que tienen asignado
	private static final Color COLOR_PLU     =new Color(0, 90, 200);
	private static final Color COLOR_VENDEDOR=new Color(170, 0, 170);
	private static final Color COLOR_FUNCION =new Color(200, 0, 0);
	private static final Color COLOR_LIBRE   =Color.gray;

	GuiGenerica gui;
	String clase, metodo;
	Object[][] datos;
	GuiBoton[] botones;

	public GuiBotonera(GuiGenerica gui, int filas, int columnas, int ancho, int alto, String clase, String metodo,
			String fuente, int tamFuente, boolean conImagenes, Object[][] datos) {
		super(new GridLayout(filas, columnas, 2, 2));
		this.gui   =gui;
		this.clase =clase;
		this.metodo=metodo;
		this.datos =datos;
		setOpaque(false);
		// There is one cell per grid position. Positions beyond datos read as null text and become
		// empty cells.
		botones=new GuiBoton[filas*columnas];
		for (int i=0; i<botones.length; i++) {
			Object texto=dato(0, i);
			if (texto==null) {
				// The empty label keeps the position occupied so later buttons stay in their
				// cells. botones[i] stays null.
				add(new JLabel());
				continue;
			}
			GuiBoton b=new GuiBoton(String.valueOf(texto));
			ImageIcon imagen=dato(2, i)==null ? null : new ImageIcon(String.valueOf(dato(2, i)));
			// The image replaces the text only when images are requested and the file loaded.
			// ImageIcon reports a width of -1 when it could not read the file.
			if (conImagenes && imagen!=null && imagen.getIconWidth()>0) {
				b.setText(null);
				b.setIcon(imagen);
			}
			b.setFont(new Font(fuente, Font.PLAIN, tamFuente));
			b.setPreferredSize(new Dimension(ancho, alto));
			b.setMargin(new Insets(0, 0, 0, 0));
			// The command is the position, not the text, so actionPerformed finds the row data
			// even when the button shows only an image.
			b.setActionCommand(String.valueOf(i));
			b.setToolTipText(dato(4, i)==null || String.valueOf(dato(4, i)).length()==0 ? null : String.valueOf(dato(4, i)));
			b.addActionListener(this);
			botones[i]=b;
			add(b);
			cambiarColorBorde(i, color(dato(1, i)));
		}
	}

	/** Cambia el color del borde del boton de la posicion idx (desde 0). */
	public void cambiarColorBorde(int idx, Color color) {
		// Empty positions have no button, so the call does nothing there.
		if (botones[idx]!=null) botones[idx].setBorder(BorderFactory.createLineBorder(color, 2));
	}

	/** Cambia el color del borde de cada boton segun su estado ("ON", "ADVERTENCIA", "PLU", ...). */
	public void cambiarColoresBorde(String[] estados) {
		// Surplus states or surplus buttons are ignored, and buttons without a state keep their
		// color.
		for (int i=0; i<estados.length && i<botones.length; i++) cambiarColorBorde(i, color(estados[i]));
	}

	public void actionPerformed(ActionEvent e) {
		int i=Integer.parseInt(e.getActionCommand());
		// The button text must be an integer, with surrounding spaces allowed, or parseInt throws
		// when the button is clicked.
		int numero=Integer.parseInt(String.valueOf(dato(0, i)).trim());
		GuiGenerica.invocar(clase, metodo, new Class<?>[]{GuiGenerica.class, int.class, String.class},
				new Object[]{gui, numero, dato(3, i)==null ? null : String.valueOf(dato(3, i))});
	}

	private Object dato(int fila, int i) {
		// A null datos, a missing row or a short row all read as null, so partial data is
		// accepted.
		if (datos==null || datos.length<=fila || datos[fila]==null || datos[fila].length<=i) return null;
		return datos[fila][i];
	}

	private static Color color(Object estado) {
		if ("ON".equals(estado))          return COLOR_ON;
		if ("ADVERTENCIA".equals(estado)) return COLOR_ADVERTENCIA;
		if ("PLU".equals(estado))         return COLOR_PLU;
		if ("VENDEDOR".equals(estado))    return COLOR_VENDEDOR;
		if ("FUNCION".equals(estado))     return COLOR_FUNCION;
		// Any other state, including null and "", gives the gray of a free key.
		return COLOR_LIBRE;
	}
}
