package Interfaces;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/** Objetivo:   Objeto del escritorio de papiro que el usuario mueve arrastrandolo con el mouse
*               (papiro reconoce los objetos por esta clase)
*/
public class GuiLabelArrastrable extends JLabel {
  /**
   * Draggable label of the papiro desk. x and y are its position on the desk in dots; they follow
   * the label while it is dragged.
   */
  public int x=0;
  public int y=0;
  int factorPixel=1;
  /**
   * Grab point inside the label, in screen pixels.
   */
  int xPresionado,yPresionado;

  public GuiLabelArrastrable(int factor) {
    this.factorPixel=factor;
    MouseAdapter arrastre=new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        xPresionado=e.getX();
        yPresionado=e.getY();
      }
      public void mouseDragged(MouseEvent e) {
        // The event point is relative to the label, so the label moves by the distance from the
        // point where it was grabbed.
        setLocation(getX()+e.getX()-xPresionado,getY()+e.getY()-yPresionado);
        // Integer division truncates: with factor 2, pixel 7 gives dot 3. factorPixel must not be
        // 0.
        x=getX()/factorPixel;
        y=getY()/factorPixel;
      }
    };
    addMouseListener      (arrastre);
    addMouseMotionListener(arrastre);
  }
}
