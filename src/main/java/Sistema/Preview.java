/*
 * Draws a label's layout by reading it from the database through the connection every time the
 * panel is painted. The label row supplies its size and an interface type that sets the scale.
 * Each object row of the label is then drawn inside an outline offset 50 pixels from the panel
 * corner, dispatched on a one-letter type code in column 6. The printing dialog prints this same
 * panel.
 */
package Sistema;

import Comunicaciones.ComConexion;

import Utilidades.UtlGeneral;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** Objetivo:   Componente que muestra el objeto etiqueta que se desea imprimir
*/
public class Preview extends JPanel {
  ComConexion cx;
  int codigoEtiqueta=0;

  //-----------------------------------------------------------------------------------------------------------
  // Preview(): Constructor de la clase
  //-----------------------------------------------------------------------------------------------------------
  public Preview(ComConexion conexion,int codEtiqueta,int ancho,int alto) {
    // The null layout holds because nothing is added as a child; all content is drawn in paint.
    super(null);

    this.cx             =conexion;
    this.codigoEtiqueta =codEtiqueta;

    // Definir tamaño del panel
    this.setPreferredSize(new Dimension(ancho,alto));

    // Definir parametros de inicio
    this.setBackground    (Color.WHITE);
    this.setBorder(BorderFactory.createLineBorder(Color.GRAY));
  }


  //-----------------------------------------------------------------------------------------------------------
  // metodos(): Varios metodos
  //-----------------------------------------------------------------------------------------------------------
  public void cambiarTamañoPanel(int ancho, int alto) {
    // Cambiar tamaño a panel
    this.setPreferredSize(new Dimension(ancho,alto));
    this.repaint();
  }


  //-----------------------------------------------------------------------------------------------------------
  // obtenerPathImagen(): Obtiene el path de una imagen segun su codigo
  //-----------------------------------------------------------------------------------------------------------
  public String obtenerPathImagen(String codImagen) {
    // The code is concatenated as-is, unquoted, into the query. It is called with the numeric code
    // from column 7 of an object row.
    String query="SELECT pathImagen FROM Imagenes WHERE codImagen = "+codImagen;
    return(cx.obtenerString(query));
  }


  //-----------------------------------------------------------------------------------------------------------
  // paint(): Pinta la instancia
  //-----------------------------------------------------------------------------------------------------------
  @Override
  public void paint(Graphics g) {
    // The superclass paint draws the white background and grey border before the custom drawing.
    super.paint(g);
    Object[][]qObjetos;
    // A font size code from 1 to 5 in column 8 maps to these sizes through code minus 1; for
    // example, code 3 gives 10 points.
    int[] alturaFont={7,9,10,11,12};
    g.setColor (Color.black);
    g.setFont  (new Font("Arial",Font.PLAIN, 14));
    int x=50;
    int y=50;
    int TAMAÑO_PIXEL=1;
    // Obtener datos de grafica
    Object[] etiqueta=cx.obtenerFilaQuery("SELECT * FROM Etiquetas WHERE codEtiqueta = "+codigoEtiqueta,false);
    int tpoInterfase=Integer.parseInt((String)etiqueta[5]);
    // Interface type 0 scales the label four times. For example, a stored height of 50 draws as
    // 200 pixels; any other type draws at 1:1.
    if (tpoInterfase==0) TAMAÑO_PIXEL=4;
    else                 TAMAÑO_PIXEL=1;
    // Datos a utilizar
    String dscEtiqueta=(String)etiqueta[1];
    int altoTicket=Integer.parseInt((String)etiqueta[2])*TAMAÑO_PIXEL;
    int anchoTicket=Integer.parseInt((String)etiqueta[3])*TAMAÑO_PIXEL;
    int gapTicket=Integer.parseInt((String)etiqueta[4])*TAMAÑO_PIXEL;

    System.out.println("anchoTicket: " + anchoTicket + " - altoTicket: " + altoTicket);

    // Logo
    Image imagen=UtlGeneral.cargarImagen(UtlGeneral.PATH_SISTEMA+Variables.pathAdicional+"/Imagenes/logoKretz.gif");
    g.drawImage(imagen,5,5,null);

    g.drawString    ("Etiqueta: "+dscEtiqueta,150,30);
    // Pintar la etiqueta
    int xs[]={x,
      x+anchoTicket,
      x+anchoTicket ,
      x};
    int ys[]={y,
      y,
      y+altoTicket,
      y+altoTicket};
    g.drawPolygon   (xs,ys,4);

    // Pinto los objetos de esa etiqueta
    qObjetos=cx.obtenerFilasQuery("SELECT * FROM Objetos WHERE codEtiqueta = "+codigoEtiqueta,false);
    // Stops at the first null row, or immediately when the query returned null.
    for (int idx=0; (qObjetos!=null) && (qObjetos[idx]!=null); idx++) {
      // Stored positions are divided by 4 with truncation, whatever the label scale. For example,
      // 202 becomes 50 and is drawn at x 100.
      int posX=Integer.parseInt((String)qObjetos[idx][3])/4;
      int posY=Integer.parseInt((String)qObjetos[idx][4])/4;
      // The try wraps one object, so a bad row is logged and the remaining objects still draw.
      // Positions parsed above are outside it.
      try {
        int nroObjeto=Integer.parseInt((String)qObjetos[idx][1])-1;
        // Type letters are S for text, C for barcode, Q for QR, B for a stored image and L for a
        // line, matched ignoring case.
        if (((String)qObjetos[idx][6]).equalsIgnoreCase("S")) {
          // The caption defaults to the text-type name from column 2. Types 0 and 1 replace it
          // with the fixed text whose code is in column 7.
          String txt=Idiomas.CBO_TPO_TXT[Integer.parseInt((String)qObjetos[idx][2])][Idiomas.getIDIOMA()];
          if (Integer.parseInt((String)qObjetos[idx][2])==0 ||
              Integer.parseInt((String)qObjetos[idx][2])==1) {
            Object[] dsc=cx.obtenerFilaQuery("SELECT dscTexto FROM TextosFijos WHERE codTexto = "+(String)qObjetos[idx][7],false);
            txt=(String)dsc[0];
          }
          g.setFont(new Font("Arial",Font.PLAIN, alturaFont[Integer.parseInt((String)qObjetos[idx][8])-1]));
          // drawString places the text's baseline, not its top, at this y.
          g.drawString     (txt, x+posX,y+posY);
          System.out.println("x: " + (x+posX) + " - y: " + (y+posY));
        }
        else
        if (((String)qObjetos[idx][6]).equalsIgnoreCase("C")) {
          // A fixed image file from the system Imagenes folder is loaded and drawn at the object
          // position on every paint.
          imagen=UtlGeneral.cargarImagen(UtlGeneral.PATH_SISTEMA+Variables.pathAdicional+"/Imagenes/objCodBarra.jpg");
          g.drawImage(imagen,x+posX,y+posY,null);
        }
        else
        if (((String)qObjetos[idx][6]).equalsIgnoreCase("Q")) {
          imagen=UtlGeneral.cargarImagen(UtlGeneral.PATH_SISTEMA+Variables.pathAdicional+"/Imagenes/codqr.jpg");
          g.drawImage(imagen,x+posX,y+posY,null);
        }
        else
        if (((String)qObjetos[idx][6]).equalsIgnoreCase("B")) {
          // The image path comes from the Imagenes table, keyed by column 7.
          imagen=UtlGeneral.cargarImagen(obtenerPathImagen((String)qObjetos[idx][7]));

          g.drawImage(imagen,x+posX,y+posY,null);
        }
        else
        if (((String)qObjetos[idx][6]).equalsIgnoreCase("L")) {
          int xSum=0;int ySum=0;
          // Orientation in column 5 picks the axis and column 9 gives the length. For example,
          // orientation 0, length 80 and posX 10 draw from x 60 to x 140; other orientations give
          // zero length.
          if (Integer.parseInt((String)qObjetos[idx][5])==0) xSum=Integer.parseInt((String)qObjetos[idx][9]);
          if (Integer.parseInt((String)qObjetos[idx][5])==1) ySum=Integer.parseInt((String)qObjetos[idx][9]);
          g.drawLine            (x+posX,y+posY,x+posX+xSum,y+posY+ySum);
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
