/*
 * Loads operators from the operadores table, by key or by number, and answers permission checks. A
 * lookup reads columns 0 to 6 into an Operador and returns null on any failure. tienePermiso
 * decides one permission index in one of two ways: from the operator's own permisos string when
 * permisosConf is true, or from the level table Operadores.permisosPorNivel. chequearPermisos
 * needs every listed index to pass.
 */
package Logica;

import Comunicaciones.ComConexion;

import lormeRix.Operadores;

public class Operadores_Service {
	
	/**
	 * A null key is appended as the text null, so it looks for that literal value and most likely
	 * returns null.
	 */
	public static Operador obtenerOperadorFromClave(String claveIngresada){
		Operador operador = null;
		try { 
			ComConexion cx = Esperanto.getConexion();
			
			// Se duplican las comillas simples para que la clave no altere la consulta.
			String claveEscapada = claveIngresada == null ? null : claveIngresada.replace("'", "''");
			String sql = new StringBuilder("SELECT * FROM operadores WHERE clave ='").append(claveEscapada).append("'").toString();
			
			Object dato[] = cx.obtenerFilaQuery(sql, false);
			
			int nroOperador = Integer.parseInt(dato[0].toString());
			String clave = dato[1].toString();
			String nomOperador = dato[2].toString();
			int nivel = Integer.parseInt(dato[3].toString());
			boolean abreCajon = Boolean.valueOf((String)dato[4]).booleanValue();
			boolean permisosConf = Boolean.valueOf((String)dato[5]).booleanValue();
			String permisos = dato[6].toString();
			
			operador = new Operador(nroOperador, clave, nomOperador, nivel, abreCajon, permisosConf, permisos);
			
        } catch (Exception exc) {
        	exc.printStackTrace(); 
        }
		
		return operador;
	}

	/**
	 * Returns null when no operator has that number, because reading the missing row throws and is
	 * caught.
	 */
	public static Operador obtenerOperadorFromNro(int nroOperadorIngresado){
		Operador operador = null;
		try { 
			ComConexion cx = Esperanto.getConexion();
			
			String sql = new StringBuilder("SELECT * FROM operadores WHERE nroOperador = ").append(nroOperadorIngresado).toString();
			
			Object dato[] = cx.obtenerFilaQuery(sql, false);
			
			int nroOperador = Integer.parseInt(dato[0].toString());
			String clave = dato[1].toString();
			String nomOperador = dato[2].toString();
			int nivel = Integer.parseInt(dato[3].toString());
			boolean abreCajon = Boolean.valueOf((String)dato[4]).booleanValue();
			boolean permisosConf = Boolean.valueOf((String)dato[5]).booleanValue();
			String permisos = dato[6].toString();
			
			operador = new Operador(nroOperador, clave, nomOperador, nivel, abreCajon, permisosConf, permisos);
			
        } catch (Exception exc) {
        	exc.printStackTrace(); 
        }
		
		return operador;
	}
	
	
	
	public static boolean tienePermiso(Operador operador, int idxPermiso) {
		boolean result = false; // Inicializamos sin permisos.
		
		try {
			// Indexes outside TABLA_PERMISOS throw here, and the catch below turns that into a
			// denial.
			if (idxPermiso < 0 || idxPermiso >= Operadores.TABLA_PERMISOS.length) {
				throw new IllegalArgumentException("El permiso: especificado es inválido.");
			}
			if (operador.isPermisosConf()){
				// Ahora sí nos fijamos en el permiso que requiero!
				idxPermiso = "NNNNNNNNNN".length() + idxPermiso;
				result = operador.getPermisos().substring(idxPermiso, idxPermiso + 1).equalsIgnoreCase("S");
				
			} else {
				// Ahora sí nos fijamos en el permiso que requiero!
				result = Operadores.permisosPorNivel[idxPermiso][operador.getNivel()];
			}
		} catch (Exception exc) {
			exc.printStackTrace(); 
			// Any failure, including a null operator, denies the permission.
			result = false; // Denegando permisos por omisión.
		}

		return result;
	}

	/**
	 * Stops at the first denied index. An empty array returns true, and a null array or a null
	 * element throws and returns false.
	 */
	public static boolean chequearPermisos(Operador operador, Integer[] idxPermisos) {
		boolean result = true; // Inicializamos con permisos.
		
		try {
			for (int i = 0; i < idxPermisos.length; i++){
				if (!tienePermiso(operador, idxPermisos[i])) {
					result = false; 
					break;
				}
			}
		} catch (Exception exc) {
			exc.printStackTrace(); 
			result = false; // Denegando permisos por omisión.
		}
		
		return result;
	}

}
