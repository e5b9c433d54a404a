/*
 * Plain data holder for an operator: number, key, name, level, a drawer flag and permission
 * settings, all set in the constructor and changeable through setters. Operadores_Service reads
 * nivel, permisosConf and permisos to decide access.
 */
package Logica;

public class Operador{
	
	private int nroOperador;
	private String clave;
	private String nomOperador;
	private int nivel;
	private boolean abreCajon;
	private boolean permisosConf;
	/**
	 * Character string that Operadores_Service indexes, skipping the first ten characters; "S" in
	 * any case at a position grants that permission.
	 */
	private String permisos;

	public Operador(int nroOperador, String clave, String nomOperador, int nivel, boolean abreCajon, boolean permisosConf, String permisos){
		this.nroOperador = nroOperador;
		this.clave = clave;
		this.nomOperador = nomOperador;
		this.nivel = nivel;
		this.abreCajon = abreCajon;
		this.permisosConf = permisosConf;
		this.permisos = permisos;
	}

	public boolean isAbreCajon() {
		return abreCajon;
	}

	public void setAbreCajon(boolean abreCajon) {
		this.abreCajon = abreCajon;
	}

	public String getClave() {
		return clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	public int getNivel() {
		return nivel;
	}

	public void setNivel(int nivel) {
		this.nivel = nivel;
	}

	public String getNomOperador() {
		return nomOperador;
	}

	public void setNomOperador(String nomOperador) {
		this.nomOperador = nomOperador;
	}

	public int getNroOperador() {
		return nroOperador;
	}

	public void setNroOperador(int nroOperador) {
		this.nroOperador = nroOperador;
	}

	public String getPermisos() {
		return permisos;
	}

	public void setPermisos(String permisos) {
		this.permisos = permisos;
	}

	public boolean isPermisosConf() {
		return permisosConf;
	}

	public void setPermisosConf(boolean permisosConf) {
		this.permisosConf = permisosConf;
	}
	
	/**
	 * Two operators are equal when their numbers match, whatever their other fields hold.
	 */
	public boolean equals(Object obj){
		boolean equal = false;
		
		if(obj != null && obj instanceof Operador){
			Operador instancia = (Operador) obj;
			if(instancia.getNroOperador() == this.getNroOperador()){
				equal = true;
			}
		}
		return equal;
	}
	
}
