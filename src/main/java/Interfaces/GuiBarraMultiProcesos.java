package Interfaces;

import java.util.Arrays;

import javax.swing.JFrame;

/** Objetivo:   Hilo con una ventana de progreso que tiene una barra por equipo.
*               Cerrar la ventana cancela la transmision de todos los equipos
*/
public class GuiBarraMultiProcesos extends Thread {
  /**
   * One bar per device, titled titulos[i]; a null title leaves that device without a bar. The
   * window itself is the one of GuiBarraProceso.
   */
  private GuiBarraProceso ventana;

  public GuiBarraMultiProcesos(JFrame frame,int idxIdioma,int cantBarras,String[] titulos) {
    // Arrays.copyOf pads with nulls when cantBarras exceeds titulos.length, so the extra devices
    // get no bar. A smaller cantBarras drops the trailing titles.
    ventana=new GuiBarraProceso(frame,idxIdioma,Arrays.copyOf(titulos,cantBarras));
  }

  public void run() {
    ventana.run();
  }

  public void valorizaBarra(int idxBarra,int porcentaje,String txt) {
    ventana.valorizaBarra(idxBarra,porcentaje,txt);
  }

  public void cambiarTitulo(String[] titulo) {
    ventana.cambiarTitulo(titulo);
  }

  public void cerrar() {
    ventana.cerrar();
  }

  public boolean estaActiva() {
    return ventana.estaActiva();
  }
}
