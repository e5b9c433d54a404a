package Interfaces;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/** Objetivo:   Ventana no modal con una barra de progreso y un texto debajo.
*               Se ejecuta en un hilo propio: new Thread(barra).start()
*               Cerrar la ventana cancela el proceso: estaActiva() pasa a false
*/
public class GuiBarraProceso implements Runnable {
  /**
   * Progress window run in its own thread. It is built, and counts as active, as soon as it is
   * constructed, because callers set values and poll estaActiva() before the thread has shown it.
   */
  private static final String[] TITULO={"Procesando...","Processing...","Processando..."};

  int          idioma=0;
  JDialog      d;
  JProgressBar[] barra;
  JLabel[]     texto;
  private volatile boolean activa=true;

  public GuiBarraProceso(JFrame frame,int idxIdioma) {
    this(frame,idxIdioma,new String[] {""});
  }

  // Una barra por titulo; un titulo null no tiene barra (GuiBarraMultiProcesos)
  GuiBarraProceso(JFrame frame,int idxIdioma,String[] titulos) {
    this.idioma=idxIdioma;
    // TITULO is indexed by idioma, so idxIdioma must be 0, 1 or 2.
    d=new JDialog(frame,TITULO[idioma],false);
    d.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    // Cerrar la ventana es la forma de cancelar
    d.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // Only the flag is set here; DISPOSE_ON_CLOSE disposes the dialog afterwards. Because
        // activa is volatile, threads polling estaActiva() see the change.
        activa=false;
      }
    });

    GridBagConstraints r=new GridBagConstraints();
    r.gridx =0;r.gridy=0;
    r.fill  =GridBagConstraints.HORIZONTAL;
    r.insets=new Insets(3,5,3,5);
    JPanel p=new JPanel(new GridBagLayout());
    p.setBorder(new EmptyBorder(10,10,10,10));
    p.setBackground(GuiGenerica.obtenerColorFondo());
    d.getContentPane().add(p);

    barra=new JProgressBar[titulos.length];
    texto=new JLabel[titulos.length];
    for (int i=0;i<titulos.length;i++) {
      // A null title leaves barra[i] and texto[i] null, so valorizaBarra must not be called with
      // that index.
      if (titulos[i]==null) continue;
      // An empty title adds no label row, only the bar and the text under it.
      if (titulos[i].length()>0) {
        p.add(new JLabel(titulos[i]),r);
        r.gridy++;
      }
      p.add(barra[i]=new JProgressBar(0,100),r);
      barra[i].setStringPainted(true);
      barra[i].setPreferredSize(new Dimension(350,20));
      r.gridy++;
      p.add(texto[i]=new JLabel(" "),r);
      texto[i].setFont(new Font("Verdana",Font.PLAIN,11));
      r.gridy++;
    }
    d.pack();
    d.setLocationRelativeTo(frame);
  }

  //------------------------------------------------------------
  // run() : Muestra la ventana, salvo que ya se haya cerrado
  //------------------------------------------------------------
  public void run() {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        // The check runs on the event thread, so a cerrar() issued before this task keeps the
        // window from ever appearing.
        if (activa) d.setVisible(true);
      }
    });
  }

  // texto null conserva el texto anterior
  public void valorizaBarra(int porcentaje,String txt) {
    valorizaBarra(0,porcentaje,txt);
  }

  void valorizaBarra(final int idxBarra,final int porcentaje,final String txt) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        // Updates are queued on the event thread, so they apply in call order and may run before
        // the window is visible.
        barra[idxBarra].setValue(porcentaje);
        if (txt!=null) texto[idxBarra].setText(txt);
      }
    });
  }

  public void cambiarTitulo(String[] titulo) {
    // titulo holds one entry per language and is indexed by idioma.
    d.setTitle(titulo[idioma]);
  }

  public void cerrar() {
    // The flag is cleared at once, so pollers stop even before the queued dispose runs.
    activa=false;
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        d.dispose();
      }
    });
  }

  public boolean estaActiva() {
    return activa;
  }
}
