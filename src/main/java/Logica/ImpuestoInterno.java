package Logica;

/**
 * Clase Impuestointerno
 *
 */
public class ImpuestoInterno {
    /**
     * Plain holder for one row of the impuestosinternos table; it has no validation.
     */
    private int codImpInterno;
    private String tpoImpuesto;
    private double impuesto;
    private String descimp;

/*
descimp
*/    
    public String getDescimp() {
        return descimp;
    }

    public void setDescimp(String descimp) {
        this.descimp = descimp;
    }

    
 /**
  * retorna el codigo impuesto interno
  * @return 
  */   
    public int getCodImpInterno() {
        return codImpInterno;
    }
/**
 * cambia el codigo impuesto interno por otro nuevo
 * @param codImpInterno 
 */    
    public void setCodImpInterno(int codImpInterno) {
        this.codImpInterno = codImpInterno;
    }    
 /*
 obtiene impuesto interno
*/    
    public double getImpuesto() {
        return impuesto;
    }
 /**
  * cambia el impuesto por uno nuevo
  * @param impuesto 
  */   
    public void setImpuesto(double impuesto) {
        this.impuesto = impuesto;
    }
/*
obtiene tipo de impuesto
*/    
    public String getTpoImpuesto() {
        return tpoImpuesto;
    }
 /**
  * cambia el tipo de impuesto por uno nuevo
  * @param tpoImpuesto 
  */   
    public void setTpoImpuesto(String tpoImpuesto) {
        this.tpoImpuesto = tpoImpuesto;
    }

    /**
     * Values are stored as given. ImpuestoInterno_Service passes defaults when the row is missing.
     */
    public ImpuestoInterno(int codImpInterno, String tpoImpuesto, double impuesto,String descimp) {
        this.codImpInterno = codImpInterno;
        this.tpoImpuesto   = tpoImpuesto;
        this.impuesto      = impuesto;
        this.descimp       = descimp;
    }

    
   


}
