package Sistema;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** Objetivo:   Componente que se utiliza como REGLA para leer
*               el tamaño de la ETIQUETA que se desea imprimir
*         - Las reglas son 2: Horizontal y Vertical
*         - Son para saber la distancia tanto en X como en Y de un objeto de la etiqueta
*         - Son configurables.
*/
public class Regla extends JPanel {
  // Parametros
  public int anchoRegla       =0;
  /**
   * Ruler panel with tick marks every tamañoDelPixel*lupa px and a numbered mark every ten ticks.
   */
  public int altoRegla        =0;
  public int tipoRegla        =0;
  public int tamañoDelPixel   =8;
  /**
   * Zoom factor; it multiplies the spacing of the ticks but not the offset of the first minor
   * tick.
   */
  public int lupa             =1;
  /**
   * Multiplier applied to the printed numbers, e.g. 10 labels the marks 10, 20, 30.
   */
  public int factorUnidadesTexto=1;

  // Tipos de reglas
  public static final int TIPO_VERTICE                =0;
  public static final int TIPO_HORIZONTAL_CON_MEDIDAS =11;
  public static final int TIPO_VERTICAL_CON_MEDIDAS   =20;


  //-----------------------------------------------------------------------------------------------------------
  // Regla() : Constructor de la clase
  //-----------------------------------------------------------------------------------------------------------
  public Regla(int ancho,int alto,int tipo,int tamañoPixel, int factorLupa, int factorUnidades,String toolTipText) {
    // Null layout: the ticks are drawn directly in paint().
    super(null);

    // Capturar parametros
    this.anchoRegla       =ancho;
    this.altoRegla        =alto;
    this.tipoRegla        =tipo;
    this.tamañoDelPixel   =tamañoPixel;
    this.lupa             =factorLupa;
    this.factorUnidadesTexto=factorUnidades;

    // Definir tamaño del panel
    this.setPreferredSize(new Dimension(ancho,alto));

    // Definir parametros de inicio
    this.setBackground(Color.WHITE);
    this.setBorder(BorderFactory.createLineBorder(Color.GRAY));

    // Tooltip para la regla
    if (toolTipText!=null && toolTipText.length()>0)
      this.setToolTipText(toolTipText);
  }


  //-----------------------------------------------------------------------------------------------------------
  // cambiarTamañoRegla() : Cambia el tamaño a la regla
  //-----------------------------------------------------------------------------------------------------------
  public void cambiarTamañoRegla(int ancho, int alto) {
    this.anchoRegla=ancho;
    this.altoRegla =alto;
    this.setPreferredSize(new Dimension(ancho,alto));
    this.repaint();
  }


  //-----------------------------------------------------------------------------------------------------------
  // pintar regla() : Pinta la instancia
  //-----------------------------------------------------------------------------------------------------------
  @Override
  public void paint(Graphics g) {
    super.paint(g);
    int centimetros=1;

    g.setColor (Color.black);
    g.setFont  (new Font("Arial",Font.PLAIN, 9));

    // Pintar regla segun su tipo
    switch (tipoRegla) {
      case TIPO_VERTICE:break;
      case TIPO_HORIZONTAL_CON_MEDIDAS:
        // The step must be positive; if tamañoDelPixel or lupa is 0 this loop never ends. E.g. 8*2
        // puts ticks at 8, 24, 40...
        for (int i=tamañoDelPixel; i<anchoRegla; i+=(tamañoDelPixel*lupa))
          g.drawLine(i,15,i,20);
        centimetros=1;
        // Major marks every 10 steps; e.g. 8*10*2 gives 160, 320... labelled 1, 2...
        for (int i=(tamañoDelPixel*10*lupa); i<anchoRegla; i+=(tamañoDelPixel*10*lupa)) {
          g.drawLine   (i,5,i,20);
          g.drawString (String.valueOf(centimetros++*factorUnidadesTexto),i+5,10);
        }
        break;
      case TIPO_VERTICAL_CON_MEDIDAS :
        // Same spacing as the horizontal ruler, measured down the height instead.
        for (int i=tamañoDelPixel; i<altoRegla; i+=(tamañoDelPixel*lupa))
          g.drawLine(15,i,20,i);
        centimetros=1;
        for (int i=(tamañoDelPixel*10*lupa); i<altoRegla; i+=(tamañoDelPixel*10*lupa)) {
          g.drawLine   (5,i,20,i);
          g.drawString (String.valueOf(centimetros++*factorUnidadesTexto),5,i+10);
        }
        break;
    }
  }
}
