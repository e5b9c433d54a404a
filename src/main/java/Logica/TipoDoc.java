/*
 * Document type with a numeric code and a description, shown in lists by its description.
 */
package Logica;

public class TipoDoc {
	private int codTipo;
	private String dscTipo;
	
	public TipoDoc(int codTipo, String dscTipo) {
		this.codTipo = codTipo;
		this.dscTipo = dscTipo;
	}

	public int getCodTipo() {
		return codTipo;
	}

	public void setCodTipo(int codTipo) {
		this.codTipo = codTipo;
	}

	public String getDscTipo() {
		return dscTipo;
	}

	public void setDscTipo(String dscTipo) {
		this.dscTipo = dscTipo;
	}

	/**
	 * Two types are equal when their codes match, whatever their descriptions.
	 */
	public boolean equals(Object obj) {
		boolean equal = false;
		if(obj != null && obj instanceof TipoDoc) {
			TipoDoc instancia = (TipoDoc) obj;
			if(instancia.getCodTipo() == this.getCodTipo())
				equal = true;
		}
		return equal;
	}

	/**
	 * Returns the description, so a list or combo box shows it as the label.
	 */
	public String toString() {
		return dscTipo;
	}
}
