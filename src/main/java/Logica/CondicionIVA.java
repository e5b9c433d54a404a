/*
 * Holds a VAT condition as a numeric code and a description, both changeable through setters;
 * equality depends on the code alone.
 */
package Logica;

public class CondicionIVA {
	
	private int codCondicion;
	private String dscCondicion;
	
	public CondicionIVA(int codCondicion, String dscCondicion) {
		super();
		this.codCondicion = codCondicion;
		this.dscCondicion = dscCondicion;
	}

	public int getCodCondicion() {
		return codCondicion;
	}

	public void setCodCondicion(int codCondicion) {
		this.codCondicion = codCondicion;
	}

	public String getDscCondicion() {
		return dscCondicion;
	}

	public void setDscCondicion(String dscCondicion) {
		this.dscCondicion = dscCondicion;
	}
	
	@Override
	public boolean equals(Object obj) {
		boolean equal = false;
		// A null or non-CondicionIVA argument gives false; descriptions are ignored, so two
		// conditions with the same code but different text are equal.
		if(obj != null && obj instanceof CondicionIVA) {
			CondicionIVA instancia = (CondicionIVA)obj;
			if(instancia.getCodCondicion() == this.getCodCondicion()) {
				equal = true;
			}
		}
		return equal;
	}

}
