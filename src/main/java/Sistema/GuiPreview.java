/*
 * Shows a modal dialog with a label preview panel in a scroll pane and a bar holding a print
 * button and an exit button. actionPerformed picks its branch by comparing the event's action
 * command with the button captions taken from GuiGenerica.BOT_GUI rows 12 and 8 for the current
 * language. Printing asks the toolkit for a print job and renders the preview panel onto its page.
 * Enter or Escape on either button goes through presionarBoton to the exit branch.
 */
package Sistema;

import Comunicaciones.ComConexion;

import Interfaces.GuiBoton;
import Interfaces.GuiGenerica;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.PageAttributes;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/** Objetivo:   GUI que muestra el preview de una etiqueta antes de imprimir
*               La pantalla tiene las siguientes barras:
*               - Barra de botones
*/
public class GuiPreview extends JDialog implements ActionListener,KeyListener {
  ComConexion cx;
  JFrame f=null;
  int idioma=0;
  JDialog d;
  Preview preview;
  /**
   * Width and height of the preview panel. They are also the base for the dialog's size and its
   * screen position.
   */
  int ancho=400;
  int alto=400;

  // Botones
  GuiBoton cmdImprimir;
  GuiBoton cmdSalir;

  /**
   * The true passed to super makes the dialog modal.
   */
  public GuiPreview(ComConexion conexion,JFrame frame,int idxIdioma,String titulo, int codEtiqueta) {
    super(frame,titulo,true);

    this.cx    =conexion;
    this.f     =frame;
    this.idioma=idxIdioma;

    // One constraints object is shared by both buttons. Only gridx changes between them, so they
    // sit side by side in row 0.
    GridBagConstraints r;
    r=new GridBagConstraints();
    r.gridwidth =1;r.gridheight=1;
    r.gridx     =0;r.gridy     =0;
    r.insets    =new Insets(15,15,15,15);

    String FUENTE="Verdana";
		int ESTILO=Font.PLAIN;
		int aL,aBoton;

    // Tamaños de las fuentes
		aL   =12;
    aBoton=11;

    //----------------
    // Crear el panel norte
    //----------------
    JPanel pN=new JPanel();
    pN.setLayout(new BoxLayout(pN,BoxLayout.X_AXIS));
    getContentPane().add(pN,BorderLayout.NORTH);

  	// Agrego el objeto para mostrar la etiqueta
    preview=new Preview(cx,codEtiqueta,ancho,alto);
    JScrollPane sp=new JScrollPane();
    sp   .getViewport().add(preview);
    getContentPane().add(sp,BorderLayout.CENTER);

    //----------------
    // Crear el panel sur con sus componentes
    //----------------
    // Botones de barra de botones
    r.insets=new Insets(5,0,5,0);
    JPanel p;GridBagLayout g;
    // The panel and its GridBagLayout are created and assigned inline while being added to the
    // south region.
    getContentPane().add(BorderLayout.SOUTH,p=new JPanel(g=new GridBagLayout()));
    // Ajustes pa' el panel
    p.setBackground(GuiGenerica.obtenerColorFondo());
    p.setFont(new Font(FUENTE,ESTILO,aL));
    p.setBorder(new EmptyBorder(0,10,10,10));
    // Boton imprimir
    p.add(cmdImprimir=new GuiBoton(GuiGenerica.BOT_GUI[12][GuiGenerica.idxIdioma]),r);
    cmdImprimir.setEnabled(true);
    cmdImprimir.requestFocus();
    cmdImprimir.setFont(new Font(FUENTE,ESTILO,aL));
    cmdImprimir.addActionListener(this);
    cmdImprimir.addKeyListener   (this);
    // A mnemonic is set only for language indexes 0 and 1. Any other index leaves the button
    // without one.
    if (GuiGenerica.idxIdioma==0) cmdImprimir.setMnemonic('I');
    else
    if (GuiGenerica.idxIdioma==1) cmdImprimir.setMnemonic('P');
    // Boton Salir
    r.gridx++;
    p.add(cmdSalir  =new GuiBoton(GuiGenerica.BOT_GUI[8][GuiGenerica.idxIdioma]),r);
    cmdSalir.setEnabled(true);
    cmdSalir.requestFocus();
    cmdSalir.setFont(new Font(FUENTE,ESTILO,aL));
    cmdSalir.addActionListener(this);
    cmdSalir.addKeyListener   (this);
    if (GuiGenerica.idxIdioma==0) cmdSalir.setMnemonic('S');
    else
    if (GuiGenerica.idxIdioma==1) cmdSalir.setMnemonic('E');

    // Set position window
    Dimension winDim=Toolkit.getDefaultToolkit().getScreenSize();
    Dimension gui=new Dimension(100,100);
    // Offsets are half of the free screen space. For example, on a 1280 by 800 screen:
    // (1280-400-50)/2=415 and (800-400-50)/2=175, while the window itself is 500 by 500.
    gui.width =(winDim.width -ancho-50)/2;
    gui.height=(winDim.height-alto -50)/2;
    this.setBounds(
      gui.width,
      gui.height,
      ancho+100,
      alto +100);
    this.setResizable(true);
    // For a modal dialog this call blocks until the dialog is disposed, so the constructor returns
    // only after the user closes it.
    this.setVisible(true);
 	}


  //------------------------------------------------------------
  // actionPerformed() : Cuerpo principal
  //------------------------------------------------------------
  public void actionPerformed(ActionEvent ae) {
    // The comparison ignores case. A command matching neither caption does nothing.
    if      (ae.getActionCommand().equalsIgnoreCase(GuiGenerica.BOT_GUI[12][GuiGenerica.idxIdioma])) {
      // Imprimir
      try {
        PageAttributes pAtr=new PageAttributes();
        pAtr.setColor(PageAttributes.ColorType.COLOR);
        pAtr.setMedia(PageAttributes.MediaType.LETTER);
        pAtr.setPrintQuality(PageAttributes.PrintQualityType.HIGH);
        // Shows the platform print dialog with colour, letter-size, high-quality defaults,
        // parented to the frame.
        PrintJob comp=Toolkit.getDefaultToolkit().getPrintJob(f,"Imprimir",null,pAtr);
        // Sin trabajo de impresion si el usuario cancela el dialogo
        if (comp!=null) {
          Graphics gra=comp.getGraphics();
          if (gra!=null) {
            // printAll renders the preview through its paint method, so printing runs the database
            // queries again and draws the current data.
            preview.printAll(gra);
            gra.dispose();
          }
          // end() finishes the job so the page is sent.
          comp.end();
        }
      }
      catch (Exception e) {
        // Any printing failure is only logged, and the dialog stays open.
        e.printStackTrace();
      }
    }
    else
    if (ae.getActionCommand().equalsIgnoreCase(GuiGenerica.BOT_GUI[8][GuiGenerica.idxIdioma])) {
  	  // Disposing the dialog releases the modal block held in the constructor.
  	  this.dispose();
    }
  }

  // Simular la pulsacion de un boton
  public void presionarBoton(String boton) {
    // A throwaway button serves as the event source, because actionPerformed only reads the
    // command string.
    GuiBoton bto=new GuiBoton("bto");
	  actionPerformed(new ActionEvent(bto,
      ActionEvent.ACTION_PERFORMED,
      boton));
    bto=null;
  }
  public void keyPressed (KeyEvent e) {
    // Enter also closes the dialog when the print button has focus; it does not print.
    if (e.getKeyCode()==KeyEvent.VK_ENTER ||
        e.getKeyCode()==KeyEvent.VK_ESCAPE) presionarBoton(GuiGenerica.BOT_GUI[8][GuiGenerica.idxIdioma]);
  }
  public void keyTyped    (KeyEvent e) {}
  public void keyReleased (KeyEvent e) {}
}
