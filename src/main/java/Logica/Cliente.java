/*
 * Static helpers for the client entity: they fill combo lists from three lookup tables, insert,
 * update and delete client rows through ModeloDeDatos, step between client codes, and search
 * clients by a text column. Every method fetches its own connection from Esperanto.getConexion(),
 * and the only shared state is the entidad index. The table name comes from
 * ModeloEntidades[entidad][1], the column count from [2], the key count from [3], and the key
 * column from ModeloDatos[entidad][0][0].
 */
package Logica;

import Comunicaciones.ComConexion;

import Interfaces.ItemGUI;

import Sistema.Idiomas;

import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

import java.util.ArrayList;
import java.util.List;

public class Cliente {
	
	/**
	 * Row index into ModeloDeDatos.ModeloEntidades and ModeloDatos. Changing it points every
	 * query, insert, update and delete in this class at a different table layout.
	 */
	static int entidad=64;
	
	
	  //// METODOS PARA ACTUALIZAR EL CONTENIDO DE LOS COMBOS//////
	 
	  public static ItemGUI[] obtenerCondicionesIVA()
	  {
		ComConexion cx=Esperanto.getConexion();
		// The array is sized from the table's row count, so each fetched row fills one slot. If
		// the query yields nothing or throws, the error is logged and the array is returned with
		// null slots.
		int cant=cx.obtenerCantRegistros("CondIVA");
		ItemGUI[] entidades=new ItemGUI[cant];
		  
		  try{
			  	String sql="SELECT codCondicion, dscCondicion FROM CondIVA ORDER BY dscCondicion";
			    Object[][] dato=cx.obtenerFilasQuery(sql,false);
						
				// Rows are copied until the result is null or a null row is met, so a null result
				// leaves every slot null.
				for(int idx=0;dato!=null && dato[idx]!=null;idx++)
				{
					  	// Column 1 (description) is passed first and column 0 (code) second,
					  	// matching the SELECT order. Both are cast to String.
					  	entidades[idx]=new ItemGUI((String)dato[idx][1],(String)dato[idx][0]);
				}
		  }
		  catch(Exception e)
		  {
			  ModeloDeDatos.log.error("Error al obtener condiciones de IVA", e);
		  }  
			
		  return entidades;
	  }
	  
	  public static ItemGUI[] obtenerTiposDoc()
	  {
		ComConexion cx=Esperanto.getConexion();
		int cant=cx.obtenerCantRegistros("TiposDoc");
		ItemGUI[] entidades=new ItemGUI[cant];
		  
		  try{
			  	String sql="SELECT codTipo, dscTipo FROM TiposDoc ORDER BY dscTipo";
			    Object[][] dato=cx.obtenerFilasQuery(sql,false);
						
				for(int idx=0;dato!=null && dato[idx]!=null;idx++)
				{
					  	entidades[idx]=new ItemGUI((String)dato[idx][1],(String)dato[idx][0]);
				}
		  }
		  catch(Exception e)
		  {
			  ModeloDeDatos.log.error("Error al obtener tipos de documentos", e);
		  }  
			
		  return entidades;
	  }
	  
	  public static ItemGUI[] obtenerProvincias()
	  {
		ComConexion cx=Esperanto.getConexion();
		int cant=cx.obtenerCantRegistros("Provincias");
		ItemGUI[] entidades=new ItemGUI[cant];
		  
		  try{
			  	String sql="SELECT codProvincia, nomProvincia FROM Provincias ORDER BY nomProvincia";
			    Object[][] dato=cx.obtenerFilasQuery(sql,false);
						
				for(int idx=0;dato!=null && dato[idx]!=null;idx++)
				{
					  	entidades[idx]=new ItemGUI((String)dato[idx][1],(String)dato[idx][0]);
				}
		  }
		  catch(Exception e)
		  {
			  ModeloDeDatos.log.error("Error al obtener provincias", e);
		  }  
			
		  return entidades;
	  }
	  
	    //// METODOS PARA ALTA BAJA MODIFICACION ////////
	  
	  /**
	   * Guarda un Cliente en la Base de Datos.
	   * @return el codigo asignado al nuevo Cliente
	   */
	  public static int guardar(String dscCliente, Integer codCondicionIva, Integer codTipoDoc, 
			  String numDoc, Integer codProvincia, String nomLocalidad, String dirCliente, String telCliente, String obsCliente)
	  {
			ComConexion cx=Esperanto.getConexion();
			// The new code is the highest existing codCliente plus one, so a table whose largest
			// code is 41 gives 42. It is read before the insert and is what the method returns.
			Integer codCliente = cx.obtenerUltimoNro("codCliente", "clientes", false) + 1; // Proximo Nro identificador
			// Slot positions 0 to 9 follow the column order of the client entity. Null arguments
			// are stored as empty strings rather than left null.
			String[] dato=new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][2])];
			dato[0]=(codCliente!=null?String.valueOf(codCliente) != null ? String.valueOf(codCliente) : "" : "");
			dato[1]=(dscCliente!=null?dscCliente:"");
			dato[2]=(codCondicionIva!=null?String.valueOf(codCondicionIva) != null ? String.valueOf(codCondicionIva) : "" : "");
			dato[3]=(codTipoDoc!=null?String.valueOf(codTipoDoc) != null ? String.valueOf(codTipoDoc) : "" : "");
			dato[4]=(numDoc!=null?numDoc:"");
			dato[5]=(codProvincia!= null?String.valueOf(codProvincia) != null ? String.valueOf(codProvincia) : "" : "");
			dato[6]=(nomLocalidad!=null?nomLocalidad:"");
			dato[7]=(dirCliente!=null?dirCliente:"");
			dato[8]=(telCliente!=null?telCliente:"");
			dato[9]=(obsCliente!=null?obsCliente:"");
			
			ModeloDeDatos.agregarRegistro(Ventana.frame,cx,Idiomas.getIDIOMA(),entidad,dato,false,false);
			return codCliente;
	  }
	  
	  /**
	   * Elimina un Cliente de la Base de Datos.
	   */
	  public static void eliminar(int codigo)
	  {
		  	ComConexion cx=Esperanto.getConexion();
			// The key array is sized from the entity's key count, and only its first slot is
			// filled, with the client code.
			String[] clave=new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3])];
			clave[0]=(String.valueOf(codigo)!=null?String.valueOf(codigo):"");
			ModeloDeDatos.eliminarRegistro(cx,entidad,clave,false);
	  }
	  
	  /**
	   * Modifica un Cliente de la Base de Datos.
	   */
	  public static void modificar(Integer codCliente, String dscCliente, Integer codCondicionIva, Integer codTipoDoc, 
			  String numDoc, Integer codProvincia, String nomLocalidad, String dirCliente, String telCliente, String obsCliente)
	  {
			ComConexion cx=Esperanto.getConexion();
			// The key identifies the row, and dato holds the same ten values in the same order as
			// in guardar, so the whole row is rewritten.
			String[] clave=new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3])];
			clave[0]=(String.valueOf(codCliente) != null ? String.valueOf(codCliente) : "");
			String[] dato=new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][2])];
			dato[0]=(codCliente!=null?String.valueOf(codCliente) != null ? String.valueOf(codCliente) : "" : "");
			dato[1]=(dscCliente!=null?dscCliente:"");
			dato[2]=(codCondicionIva!=null?String.valueOf(codCondicionIva) != null ? String.valueOf(codCondicionIva) : "" : "");
			dato[3]=(codTipoDoc!=null?String.valueOf(codTipoDoc) != null ? String.valueOf(codTipoDoc) : "" : "");
			dato[4]=(numDoc!=null?numDoc:"");
			dato[5]=(codProvincia!= null?String.valueOf(codProvincia) != null ? String.valueOf(codProvincia) : "" : "");
			dato[6]=(nomLocalidad!=null?nomLocalidad:"");
			dato[7]=(dirCliente!=null?dirCliente:"");
			dato[8]=(telCliente!=null?telCliente:"");
			dato[9]=(obsCliente!=null?obsCliente:"");
			
			ModeloDeDatos.modificarRegistro(cx,entidad,clave,dato,false);
			
	  }
	  
	
	 //// METODOS DE MOVIMIENTO EN LA TABLA ///////
	  
	  public static Object[] obtenerDato(int codigo)
	  {
		ComConexion cx=Esperanto.getConexion();
		// The int code is concatenated directly. SELECT * returns the full row in table column
		// order, or whatever obtenerFilaQuery gives when no row matches.
		String sql="SELECT * FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" WHERE "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" = "+codigo;
		Object[] dato=cx.obtenerFilaQuery(sql,false);
		return dato;
	  }
	  
	  public static int obtenerPrimero()
	  {
		ComConexion cx=Esperanto.getConexion();
		int codigo=0;
		// The first row of an ascending sort is the lowest code. A missing row, a null cell or the
		// text "0" all give 0, so callers get 0 as "no client". The three methods below follow the
		// same rule.
		Object[] fila=cx.obtenerFilaQuery("SELECT "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" ASC",false);
		if (fila!=null && fila[0]!=null && !((String)fila[0]).equalsIgnoreCase("0"))
			codigo=Integer.parseInt((String)fila[0]);
		return codigo;
	  }
	  
	  public static int obtenerAnterior(int codAnterior)
	  {
		ComConexion cx=Esperanto.getConexion();
		int codigo=0;
		// Gives the largest code below codAnterior: with codes 3, 7 and 9, passing 9 gives 7 and
		// passing 3 gives 0.
		Object[] fila=cx.obtenerFilaQuery("SELECT "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" WHERE "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" < "+codAnterior+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" DESC",false);
		if (fila!=null && fila[0]!=null && !((String)fila[0]).equalsIgnoreCase("0"))
			codigo=Integer.parseInt((String)fila[0]);
		return codigo;
	  }
	  
	  public static int obtenerSiguiente(int codSiguiente)
	  {
		ComConexion cx=Esperanto.getConexion();
		int codigo=0;
		// Gives the smallest code above codSiguiente: with codes 3, 7 and 9, passing 7 gives 9 and
		// passing 9 gives 0.
		Object[] fila=cx.obtenerFilaQuery("SELECT "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" WHERE "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" > "+codSiguiente+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" ASC",false);
		if (fila!=null && fila[0]!=null && !((String)fila[0]).equalsIgnoreCase("0"))
			codigo=Integer.parseInt((String)fila[0]);
		return codigo;
	  }
	  
	  public static int obtenerUltimo()
	  {
		ComConexion cx=Esperanto.getConexion();
		int codigo=0;
		// A descending sort puts the highest code in the first row.
		Object[] fila=cx.obtenerFilaQuery("SELECT "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" DESC",false);
		if (fila!=null && fila[0]!=null && !((String)fila[0]).equalsIgnoreCase("0"))
			codigo=Integer.parseInt((String)fila[0]);
		return codigo;
	  }
	  
	  
	  //// METODOS DE BUSQUEDA DE CLIENTES EN LA TABLA ///////
	  
	  public static List<Object[]> buscarCliente(String [] keyWords, String searchField, String extraConditions) {
	      boolean isSearchFieldValid = false;

	        // Validar que searchField sea uno de los campos de la tabla
	        String[][] fields = ModeloDeDatos.ModeloDatos[entidad];

	        // searchField is accepted only if, after trimming, it equals one of the entity's
	        // column names, ignoring case. A null, empty or unknown name throws
	        // IllegalArgumentException before any SQL is built.
	        if(searchField!=null && !searchField.equals("")) {
	            searchField = searchField.trim();

	            for (int i = 0; i < fields.length; i++) {
	            	String field = fields[i][0];
	                if (field != null && !field.equals("")) {
	                	field = field.trim();
	                    if (field.equalsIgnoreCase(searchField)) {
	                        isSearchFieldValid = true;
	                        break;
	                    }
	                }
	            }
	        }

	        if (!isSearchFieldValid) {
	            throw new IllegalArgumentException("El parámetro searchField debe ser un campo válido de la tabla clientes.");
	        }

	        // Starting with "( false" lets every keyword be appended with " or". For example,
	        // keywords {"ana", "p*z"} on dscCliente give "true and ( false or dscCliente like
	        // '%ana%' or dscCliente like 'p%z')".
	        String condicion = "true and ( false";
	        boolean isKeyWordsValid = false;
	        for (int i = 0; i < keyWords.length; i++) {
	        	String keyWord = keyWords[i];
	            if (keyWord != null && !keyWord.trim().equals("")) {
	            	keyWord = keyWord.trim();
	                // A keyword without an asterisk matches anywhere in the column. With
	                // asterisks, only they become wildcards, so "p*z" must start with p and end
	                // with z.
	                if (!keyWord.contains("*")) {
	                    keyWord = "%" + keyWord + "%";
	                } else {
	                    keyWord = keyWord.replace("*","%");
	                }
	                // Escapar comillas simples para el literal SQL
	                keyWord = keyWord.replace("'", "''");
	                condicion +=" or "+searchField+" like '"+keyWord+"'";
		            isKeyWordsValid = true;
	            }
	        }
            condicion +=")";
	        // When every keyword is null or blank, the condition becomes "true" and all rows
	        // match.
	        if(!isKeyWordsValid) condicion = "true";
	        // extraConditions is appended verbatim after " and ", so it must be a complete SQL
	        // boolean expression.
	        if(extraConditions != null && !extraConditions.equals("")) {
	        	condicion += " and "+extraConditions;
	        }
	        
			ComConexion cx=Esperanto.getConexion();
			String sql="SELECT * FROM "+ModeloDeDatos.ModeloEntidades[entidad][1]+" WHERE "+condicion+" ORDER BY "+ModeloDeDatos.ModeloDatos[entidad][0][0]+" ASC";
			Object[][] datoFila=cx.obtenerFilasQuery(sql,false);
			List<Object[]> items = new ArrayList<Object[]>(0);
			// A null result or a null first row gives an empty list. Rows that are null or have a
			// null first cell are skipped, and the rest keep the ascending code order.
			if(datoFila!=null && datoFila[0]!=null) {
				for (int i = 0; i < datoFila.length; i++) {
					Object[] item = datoFila[i];
					if(item != null && item[0] != null) {
						items.add(item);
					}
				}
			}
			
			return items;
	    }
	  
	  
}
