/*
 * Holds one tax record (an int code, a double rate and a description) with plain getters and
 * setters. Iva_Service fills it from a database row.
 */
package Logica;

public class Iva {

	private int codIva;
	private double tasa;
	private String desciva; 
	
	public Iva(int codIva, double tasa, String desciva) {
		super();
		this.codIva = codIva;
		this.tasa = tasa;
		this.desciva = desciva;
	}
	
	public int getCodIva() {
		return codIva;
	}
	public void setCodIva(int codIva) {
		this.codIva = codIva;
	}
	
	public String getDesciva() {
		return desciva;
	}
	
	public void setDesciva(String desciva) {
		this.desciva = desciva;
	}
	
	public double getTasa() {
		return tasa;
	}
	public void setTasa(double tasa) {
		this.tasa = tasa;
	}
}
