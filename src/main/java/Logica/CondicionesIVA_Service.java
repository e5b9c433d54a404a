package Logica;

import Comunicaciones.ComConexion;

import java.util.ArrayList;
import java.util.List;

public class CondicionesIVA_Service {
	
	public static int obtenerCondicionIVADefault() {
		// The default condition is always code 1.
		int codCondicionDefault = 1;
		return codCondicionDefault;
	}
	
	public static CondicionIVA obtenerCondicionIVA(int codCondicion){
		
		// Obtengo conexión a la DB
		ComConexion cx=Esperanto.getConexion();
		// Armo sentencia sql para obtener la condición (Se asume obtención de un único registro)
		String sql="SELECT * FROM condIva WHERE codCondicion = " + codCondicion;
		Object[] dato=cx.obtenerFilaQuery(sql,false);
		// Inicializo condIVA a null, dado que puede que vuelva de la query un Result Set vacío
		CondicionIVA condIVA = null;
		try {
			// When no row comes back, reading dato fails here and the method returns null.
			int cod = Integer.parseInt(dato[0].toString());
			String desc = dato[1].toString();
			condIVA = new CondicionIVA(cod,desc);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return condIVA;
	}
	
	public static List<CondicionIVA> obtenerCondicionesIVA(){
		ComConexion cx=Esperanto.getConexion();
		List<CondicionIVA> condiciones = new ArrayList<CondicionIVA>();
		Object[][] dato=cx.obtenerFilasQuery("SELECT * FROM condIva ORDER BY codCondicion",true);
		// Rows are read until the first null one. A row that cannot be parsed is skipped.
		for (int fila = 0; dato[fila]!=null; fila++) {
			// Inicializo condIVA a null, dado que puede que vuelva de la query un Result Set vacío
			CondicionIVA condIVA = null;
			try {
				int cod = Integer.parseInt(dato[fila][0].toString());
				String desc = dato[fila][1].toString();
				condIVA = new CondicionIVA(cod,desc);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
			if(condIVA != null)
				condiciones.add(condIVA);
		}
		return condiciones;
	}

	public static boolean requiereDatosFiscales(int codCondicion) {
		
		// An unknown code yields a null condition, which counts as requiring fiscal data.
		return requiereDatosFiscales(obtenerCondicionIVA(codCondicion));
	}
	
	public static boolean requiereDatosFiscales(CondicionIVA cond) {
		//Por default se asume que se requiere datos fiscales
		boolean result = true; 
		// Only a description equal to "consumidor final" (trimmed, case-insensitive) returns
		// false.
		if(cond != null && cond.getDscCondicion().trim().equalsIgnoreCase("consumidor final")) {
			//Si es CF no requiere datos fiscales, el resto si.
			result = false;
		}
		return result;
	}

}
