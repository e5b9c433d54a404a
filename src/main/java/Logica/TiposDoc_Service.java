/*
 * Loads document types from the tiposDoc table over the shared Esperanto connection, building each
 * TipoDoc from column 0 parsed as an int code and column 1 as its description.
 */
package Logica;

import Comunicaciones.ComConexion;

import java.util.ArrayList;
import java.util.List;

public class TiposDoc_Service {
	public static TipoDoc obtenerTipoDoc(int codTipo)
	{
		TipoDoc item = null;
		ComConexion cx = Esperanto.getConexion();
		String sql = "SELECT * FROM tiposDoc WHERE codTipo = " + codTipo;
		Object[] dato = cx.obtenerFilaQuery(sql, true);
		// No row or a null code yields null; a non-numeric code is not caught here and reaches the
		// caller.
		if(dato != null && dato[0] != null)
		{
			item = new TipoDoc(Integer.parseInt((String)dato[0]), (String)dato[1]);
		}
		return item;
	}

	/***************************************************************************************
	 * OBTENER TIPOSDOC
	 **************************************************************************************/
	public static List<TipoDoc> obtenerTiposDoc()
	{
		ComConexion cx = Esperanto.getConexion();
		List<TipoDoc> items = new ArrayList<TipoDoc>();
		
		Object[][] dato = cx.obtenerFilasQuery("SELECT * FROM tiposDoc ORDER BY dscTipo", true);
		// Stops at the first null row; rows that fail to parse are logged and skipped.
		for(int fila = 0; dato[fila] != null; fila++)
		{
			TipoDoc item = null;
			try 
			{
				int cod = Integer.parseInt(dato[fila][0].toString());
				String desc = dato[fila][1].toString();
				item = new TipoDoc(cod, desc);
			} 
			catch (Exception exc) 
			{
				exc.printStackTrace();
			}
			if(item != null)
				items.add(item);
		}

		return items;
	}
}
