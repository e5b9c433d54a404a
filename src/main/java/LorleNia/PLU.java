/*
 * Holds one PLU record as plain fields with getters and setters and renders it as indented text.
 * The no-argument constructor starts each value at zero, false or an empty name. toString(int)
 * returns an empty string for a record in exactly that blank state, so unused slots print nothing.
 */
package LorleNia;

public class PLU {

	//////////////////////
	// Atributos Privados
	//////////////////////

	private int indice;
	private int memoria;  
	private String nombre;   
	private int codigo;   
	private boolean pesable; 
	private int precio;  
	private int tara;
	private int validez;
	private int totalPesoUnidades;
	private int totalImporte;  

	//////////////////
	// Metodos Publicos
	//////////////////

	/**
	 * Ctor
	 */
	public PLU(){
		this.memoria = 0;
		this.nombre = "";
		this.codigo = 0;
		this.pesable = false;
		this.precio = 0;
		this.tara = 0;
		this.validez = 0;
		this.totalPesoUnidades = 0;
		this.totalImporte = 0;
	}

	/**
	 * Ctor
	 */
	public PLU(int memoria,
			String nombre,
			int codigo,
			boolean pesable,
			int precio,
			int tara,
			int validez,
			int totalPesoUnidades,
			int totalImporte){
		// indice is not set by either constructor and stays 0 until setIndice.
		this.memoria = memoria;
		this.nombre = nombre;
		this.codigo = codigo;
		this.pesable = pesable;
		this.precio = precio;
		this.tara = tara;
		this.validez = validez;
		this.totalPesoUnidades = totalPesoUnidades;
		this.totalImporte = totalImporte;
	}

	public int getIndice() {
		return this.indice;
	}

	public void setIndice(int indice) {
		this.indice = indice;
	}

	public int getCodigo() {
		return this.codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public int getNumeroMemoria() {
		return this.memoria;
	}

	public void setNumeroMemoria(int memoria) {
		this.memoria = memoria;
	}

	public String getNombre() {
		return this.nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public boolean isPesable() {
		return this.pesable;
	}

	public void setPesable(boolean pesable) {
		this.pesable = pesable;
	}

	public int getPrecio() {
		return this.precio;
	}

	public void setPrecio(int precio) {
		this.precio = precio;
	}

	public int getTara() {
		return this.tara;
	}

	public void setTara(int tara) {
		this.tara = tara;
	}

	public int getTotalImporte() {
		return this.totalImporte;
	}

	public void setTotalImporte(int totalImporte) {
		this.totalImporte = totalImporte;
	}

	public int getTotalPesoUnidades() {
		return this.totalPesoUnidades;
	}

	public void setTotalPesoUnidades(int totalPesoUnidades) {
		this.totalPesoUnidades = totalPesoUnidades;
	}

	public int getValidez() {
		return this.validez;
	}

	public void setValidez(int validez) {
		this.validez = validez;
	}

	public String toString(){
		return this.toString(0);
	}

	public String toString(int tabuladores){
		// One tab per level. Example: toString(2) puts two tabs before the header and three before
		// each field line.
		String sangría = "";
		for (int i = 0; i < tabuladores; i++) {
			sangría += "\t";	
		}
		String salida;
		// The blank test covers every field except indice, so a record with only an index still
		// prints empty. A null nombre throws NullPointerException here.
		if (this.memoria == 0 && 
				this.codigo == 0 &&
				this.precio == 0 &&
				this.tara == 0 &&
				this.validez == 0 &&
				this.totalPesoUnidades == 0 &&
				this.totalImporte == 0 &&
				this.nombre.equalsIgnoreCase("") &&
				!this.pesable) {
			salida = "";
		} else {
			// Non-blank output begins with a newline and ends with the bare indent.
			salida =  "\n"+sangría +
					"PLU " +indice+":"+ "\n"+ 
					sangría + "\tNúmero de Memoria: " + memoria+ "\n"+ 
					sangría + "\tNombre: " + nombre+ "\n"+ 
					sangría + "\tCódigo: " + codigo+ "\n"+
					sangría + "\tPesable: " + pesable+ "\n"+
					sangría + "\tPrecio: " + precio+ "\n"+
					sangría + "\tTara: " + tara+ "\n"+
					sangría + "\tValidez: " + validez+ "\n"+
					sangría + "\tTotal Peso/Unidades: " + totalPesoUnidades+ "\n"+
					sangría + "\tTotal Importe: " + totalImporte+ "\n"+
					sangría;
		}
		return salida;
	}

}
