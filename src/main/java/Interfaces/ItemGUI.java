package Interfaces;

/** Objetivo:   Item de los combos: guarda la descripcion que se muestra y el codigo
*               que la acompaña (por ejemplo el codigo de un departamento)
*/
public class ItemGUI {
  /**
   * Combo item built by the Logica *_Service classes with the description first and the code
   * second; the combo shows toString(), which is the description.
   */
  private String dsc;
  private String codigo;
  private Object objeto;

  public ItemGUI(String dsc,String codigo) {
    this.dsc   =dsc;
    this.codigo=codigo;
  }

  // El objeto de negocio que representa el item (MediosPago_Service pasa el MedioPago)
  public ItemGUI(String dsc,String codigo,Object objeto) {
    this(dsc,codigo);
    this.objeto=objeto;
  }

  /**
   * The combo shows only dsc; the caller reads the selection back through the code.
   */
  public String getCodigo() {
    return codigo;
  }

  public String getDsc() {
    return dsc;
  }

  @Override
  public String toString() {
    return dsc;
  }
}
