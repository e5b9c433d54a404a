package Interfaces;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** Objetivo:   Escritorio de papiro donde se diseña una etiqueta
*               - Los objetos (textos, rectas, rectangulos, codigos de barra, QR e imagenes)
*                 se pueden arrastrar
*               - Cuadricula, cuadricula punteada y margen de seguridad opcionales
*/
public class GuiPanelEscritorio extends JPanel {
  /**
   * Label design desk. Object i lives in objTexto[i] and objPropiedades[i]; its number is i+1.
   * The 14 properties are the columns of table Objetos: [0] label code, [1] object number,
   * [2] text type, [3] x, [4] y, [5] rotation, [6] kind (S text, L line, R rectangle, C EAN,
   * Q QR, B image), [7] text or image code, [8] font, [9] width (characters for a text, bar
   * module 1-4 for a configured code), [10] height, [11] and [12] multipliers, [13] style.
   * Positions and sizes are in dots.
   */
  private static final int MAX_OBJETOS=500;
  /**
   * Static, so it is shared by every desk.
   */
  public static Color objSeleccionado=Color.BLUE;
  public Color objNormal     =Color.BLACK;
  public Color objSuperpuesto=Color.RED;

  public GuiLabelArrastrable[] objTexto      =new GuiLabelArrastrable[MAX_OBJETOS];
  /**
   * One row of 14 properties per slot; an empty slot has a row of nulls.
   */
  public String[][]            objPropiedades=new String[MAX_OBJETOS][14];

  public int anchoPanel,altoPanel,gapPanel;
  // Posicion del cursor, la escribe papiro
  public int cX,cY;
  // Numero del ultimo objeto agregado
  public int nroObj=0;

  /**
   * Dots per text character (8 or 1).
   */
  int   tamañoPixel;
  /**
   * Screen pixels per dot; positions in dots are multiplied by it to place the labels.
   */
  int   factorPixel;
  /**
   * 0 hides each drawing aid.
   */
  int   pasoCuadricula=0,pasoPunteada=0,margenSeguridad=0;
  Color colorCuadricula,colorPunteada,colorMargen;

  public GuiPanelEscritorio(int anchoTicket,int altoTicket,int gap,int tpoInterfase,int factor) {
    // Null layout: every object is placed at its own position
    super(null);
    this.gapPanel   =gap;
    this.factorPixel=factor;
    // A text character is 8 dots wide in dots mode (0) and 1 in pixels mode, as papiro measures it
    this.tamañoPixel=(tpoInterfase==0)?8:1;
    cambiarTamañoEscritorio(anchoTicket,altoTicket);
  }

  public void cambiarTamañoEscritorio(int ancho,int alto) {
    this.anchoPanel=ancho;
    this.altoPanel =alto;
    // The gap between labels is part of the desk, below the label
    this.setPreferredSize(new Dimension(ancho,alto+gapPanel));
    this.revalidate();
    this.repaint();
  }

  //-----------------------------------------------------------------------------------------------------------
  // Objetos
  //-----------------------------------------------------------------------------------------------------------
  // Agrega un objeto en el primer lugar libre y devuelve su numero (base 1)
  public int agregarObjeto(String codEtiqueta,String tipo,String dsc,int x,int y,int ancho,int alto) {
    int idx=0;
    while (objTexto[idx]!=null) idx++;
    // New object defaults: text type 0, rotation 0, code "0", font "1", multipliers 1, style "i"
    // for a text and "0" otherwise.
    String[] datos={codEtiqueta,String.valueOf(idx+1),"0",String.valueOf(x),String.valueOf(y),"0",tipo,"0","1",
                    String.valueOf(ancho),String.valueOf(alto),"1","1",tipo.equals("S")?"i":"0"};
    agregarModificarObjeto(idx,datos);
    // A text shows its description; a barcode, QR or image gets the picture at dsc
    if (tipo.equals("S"))    modificarDescripcionObjeto(idx,dsc);
    else if (dsc.length()>0) modificarImagenObjeto(idx,dsc);
    return idx+1;
  }

  // Crea el objeto si no existe y copia las propiedades que no son null
  public void agregarModificarObjeto(int idx,String[] datos) {
    if (objTexto[idx]==null) {
      // Nothing to create without an object number (papiro writes back an emptied slot)
      if (datos[1]==null) return;
      // Copy of idx for the listener; that slot stays this object's until it is removed.
      final int i=idx;
      objTexto[idx]=new GuiLabelArrastrable(factorPixel);
      objTexto[idx].setFont(new Font("Verdana",Font.PLAIN,9));
      // Only a line is opaque; modificarColorObjeto reads this to choose a fill or a border.
      objTexto[idx].setOpaque("L".equals(datos[6]));
      // After a drag the new position is kept in the properties and the marks are checked again
      objTexto[idx].addMouseListener(new MouseAdapter() {
        public void mouseReleased(MouseEvent e) {
          objPropiedades[i][3]=String.valueOf(objTexto[i].x);
          objPropiedades[i][4]=String.valueOf(objTexto[i].y);
          repintarObjeto(i+1);
        }
      });
      add(objTexto[idx]);
      // The number of the last created slot, not a count of objects.
      nroObj=idx+1;
    }
    // Null entries keep the stored value, so a new object needs at least columns 3, 4, 6, 9 and 10
    // or obtenerArea fails.
    for (int i=0;i<datos.length;i++)
      if (datos[i]!=null) objPropiedades[idx][i]=datos[i];
    Rectangle r=obtenerArea(idx);
    objTexto[idx].x=r.x;
    objTexto[idx].y=r.y;
    // Dots to pixels: x=10, width=20 with factor 3 gives pixel x 30, width 60.
    objTexto[idx].setBounds(r.x*factorPixel,r.y*factorPixel,r.width*factorPixel,r.height*factorPixel);
    // Only this object is checked again; an object it now covers or uncovers keeps its old color.
    repintarObjeto(idx+1);
  }

  public void modificarColorObjeto(int idx,Color color) {
    objTexto[idx].setForeground(color);
    // A line is drawn filled; the other objects get a frame of the color
    if (objTexto[idx].isOpaque()) objTexto[idx].setBackground(color);
    else                          objTexto[idx].setBorder(BorderFactory.createLineBorder(color));
  }

  public void modificarDescripcionObjeto(int idx,String txt) {
    objTexto[idx].setText(txt);
  }

  // La imagen se ajusta al tamaño del objeto; "" la quita
  public void modificarImagenObjeto(int idx,String path) {
    // The label size is in pixels after setBounds, so the image fits the size on screen.
    objTexto[idx].setIcon(Finestra_JDialog.crearIcono(path,objTexto[idx].getWidth(),objTexto[idx].getHeight()));
  }

  public void eliminarObjeto(int idx) {
    remove(objTexto[idx]);
    objTexto[idx]=null;
    // A fresh row of nulls, which is how agregarModificarObjeto recognizes an emptied slot.
    objPropiedades[idx]=new String[14];
    repaint();
  }

  public void eliminarObjetos() {
    for (int i=0;i<MAX_OBJETOS;i++)
      if (objTexto[i]!=null) eliminarObjeto(i);
    nroObj=0;
  }

  // Marca el objeto (numero base 1) si se superpone con otro o sale de la etiqueta, como papiro
  // al agregarlo: una recta solo si sale, un rectangulo nunca
  public void repintarObjeto(int nro) {
    int idx=nro-1;
    Rectangle r=obtenerArea(idx);
    String tipo=objPropiedades[idx][6];
    // Only the right edge and the bottom edge (gap included) count as outside; negative positions
    // are not checked.
    boolean fuera=(r.x+r.width)>anchoPanel || (r.y+r.height)>(altoPanel+gapPanel);
    boolean superpuesto=false;
    for (int i=0;i<MAX_OBJETOS;i++)
      if (i!=idx && objTexto[i]!=null && obtenerArea(i).intersects(r)) superpuesto=true;
    // Line: marked only when outside. Rectangle: never marked. Anything else: marked when outside
    // or overlapping.
    boolean marcar=tipo.equals("L")?fuera:!tipo.equals("R") && (fuera || superpuesto);
    modificarColorObjeto(idx,marcar?objSuperpuesto:objNormal);
    objTexto[idx].repaint();
  }

  public String[] obtenerDatosObjeto(int idx) {
    // The stored row itself is returned, so changing it changes the object's properties.
    return objPropiedades[idx];
  }

  public String[][] obtenerDatosObjetos() {
    return objPropiedades;
  }

  // Numero (base 1) del objeto que contiene el punto, 0 si no hay ninguno
  public int obtenerNroObjeto(int x,int y) {
    // Point in dots; when objects overlap, the lowest slot wins.
    for (int i=0;i<MAX_OBJETOS;i++)
      if (objTexto[i]!=null && obtenerArea(i).contains(x,y)) return i+1;
    return 0;
  }

  public boolean existeObjetoEnArea(int x,int y,int ancho,int alto) {
    Rectangle r=new Rectangle(x,y,ancho,alto);
    for (int i=0;i<MAX_OBJETOS;i++)
      if (objTexto[i]!=null && obtenerArea(i).intersects(r)) return true;
    return false;
  }

  // Area del objeto en dots; el ancho de un texto es su cantidad de caracteres, el de un codigo
  // configurado (1 a 4) el modulo de sus barras: un EAN 13 tiene 95 modulos
  Rectangle obtenerArea(int idx) {
    String[] p=objPropiedades[idx];
    // Throws NumberFormatException if x, y, width or height is null or not a number.
    int ancho=Integer.parseInt(p[9]);
    if (p[6].equals("S")) ancho=ancho*tamañoPixel;
    else if ((p[6].equals("C") || p[6].equals("Q")) && ancho<5) ancho=ancho*95;
    return new Rectangle(Integer.parseInt(p[3]),Integer.parseInt(p[4]),ancho,Integer.parseInt(p[10]));
  }

  //-----------------------------------------------------------------------------------------------------------
  // Ayudas de dibujo
  //-----------------------------------------------------------------------------------------------------------
  public void dibujarCuadricula(boolean ver,int paso,Color color) {
    // false stores 0, which paintComponent skips.
    pasoCuadricula =ver?paso:0;
    colorCuadricula=color;
  }

  public void dibujarCuadriculaPunteada(boolean ver,int paso,Color color) {
    pasoPunteada =ver?paso:0;
    colorPunteada=color;
  }

  public void dibujarMargenSeguridad(boolean ver,int margen,Color color) {
    margenSeguridad=ver?margen:0;
    colorMargen    =color;
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    // The grids also cover the gap below the label.
    int alto=altoPanel+gapPanel;
    // El gap entre etiquetas
    g.setColor(Color.LIGHT_GRAY);
    g.drawLine(0,altoPanel,anchoPanel,altoPanel);
    if (pasoCuadricula>0) {
      g.setColor(colorCuadricula);
      // Starts at one step, so no line is drawn on the left or top edge.
      for (int x=pasoCuadricula;x<anchoPanel;x+=pasoCuadricula) g.drawLine(x,0,x,alto);
      for (int y=pasoCuadricula;y<alto;y+=pasoCuadricula)       g.drawLine(0,y,anchoPanel,y);
    }
    if (pasoPunteada>0) {
      g.setColor(colorPunteada);
      for (int x=pasoPunteada;x<anchoPanel;x+=pasoPunteada)
        for (int y=pasoPunteada;y<alto;y+=pasoPunteada) g.drawLine(x,y,x,y);
    }
    if (margenSeguridad>0) {
      g.setColor(colorMargen);
      // Covers the label only, not the gap: a 400x200 label with margin 10 gives a 380x180
      // rectangle at (10,10).
      g.drawRect(margenSeguridad,margenSeguridad,anchoPanel-2*margenSeguridad,altoPanel-2*margenSeguridad);
    }
  }
}
