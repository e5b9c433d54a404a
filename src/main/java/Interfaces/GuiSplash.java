package Interfaces;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/** Objetivo:   Cuadro de presentacion que se muestra mientras arranca la aplicacion.
*               Cada texto se ubica en su rectangulo {x, y, ancho, alto} con su color y fuente.
*/
public class GuiSplash {

	/**
	 * Muestra el cuadro de presentacion durante tiempoMin milisegundos y lo cierra.
	 * @param tiempoMin tiempo minimo en pantalla (ms)
	 * @param pos       rectangulo {x, y, ancho, alto} de cada texto
	 * @param col       color de cada texto
	 * @param font      fuente de cada texto (null deja la fuente por defecto)
	 * @param txt       textos a mostrar
	 */
	public static void ejecutarSplash(int tiempoMin, int[][] pos, Color[] col, Font[] font, String[] txt) {
		// pos, col and font need at least txt.length entries each.
		JWindow w=new JWindow();
		JPanel p=new JPanel(null);
		p.setBackground(Color.white);
		p.setBorder(BorderFactory.createLineBorder(Color.gray));
		// El panel abarca todos los textos mas un margen
		int ancho=0, alto=0;
		for (int i=0; i<txt.length; i++) {
			JLabel l=new JLabel(txt[i]);
			l.setBounds(pos[i][0], pos[i][1], pos[i][2], pos[i][3]);
			l.setForeground(col[i]);
			if (font[i]!=null) l.setFont(font[i]);
			p.add(l);
			// A text at x=30 with width 200 makes the panel at least 230 wide.
			ancho=Math.max(ancho, pos[i][0]+pos[i][2]);
			alto =Math.max(alto,  pos[i][1]+pos[i][3]);
		}
		// 20-pixel margin to the right and below the farthest text.
		p.setPreferredSize(new Dimension(ancho+20, alto+20));
		w.getContentPane().add(p);
		w.pack();
		// null centers the window on the screen.
		w.setLocationRelativeTo(null);
		w.setVisible(true);
		try {
			// Blocks the calling thread for the whole time.
			Thread.sleep(tiempoMin);
		}
		catch (InterruptedException e) { }
		w.dispose();
	}
}
