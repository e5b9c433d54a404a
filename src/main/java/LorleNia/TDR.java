/*
 * Holds a TDR memory number and index and renders them as indented text. A memory number of zero
 * prints as an empty string whatever the index is.
 */
package LorleNia;

public class TDR {

	//////////////////////
	// Atributos Privados
	//////////////////////

	private int indice;
	private int memoria;  

	//////////////////
	// Metodos Publicos
	//////////////////

	public TDR(){
		this.memoria = 0;
	}
	
	public TDR(int memoria){
		this.memoria = memoria;
	}
	
	public int getNumeroMemoria() {
		return this.memoria;
	}

	public void setNumeroMemoria(int memoria) {
		this.memoria = memoria;
	}
	
	public int getIndice() {
		return this.indice;
	}

	public void setIndice(int indice) {
		this.indice = indice;
	}

	public String toString(){
		return this.toString(0);
	}

	public String toString(int tabuladores){
		String sangría = "";
		for (int i = 0; i < tabuladores; i++) {
			sangría += "\t";	
		}
		String salida;
		if (this.memoria == 0) {
			salida = "";
		} else {
			// Example: index 3, memory 7 and toString(1) give a newline, a tab, "TDR 3:", then a
			// line with two tabs before "Numero de Memoria: 7", then a trailing tab.
			salida =  "\n"+sangría +
					"TDR " +indice+":"+ "\n"+ 
					sangría + "\tNumero de Memoria: " + memoria+ "\n"+ 
					sangría;
		}
		return salida;
	}

}
