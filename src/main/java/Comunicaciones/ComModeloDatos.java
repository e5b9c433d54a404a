package Comunicaciones;

import Interfaces.GuiMensajes;

import javax.swing.JFrame;

/*****************************************************************************************************************
 * Modelo de datos compartido por las clases de comunicacion: las entidades (tablas) y sus campos, y el alta
 * generica de un registro a partir de ese modelo.
 * 
 * Las matrices no se copian: instanciarMatrices guarda las referencias que le pasa el sistema (las de
 * lormeRix.ModeloDeDatos), asi existe una sola copia del modelo.
 *****************************************************************************************************************/

public class ComModeloDatos {
	// [entidad][0 codigo, 1 tabla, 2 cant. campos, 3 cant. claves, ...]
	public static String[][] ModeloEntidades;
	// [entidad][0 si/no se transmite, ... consultas por modelo de equipo]
	public static String[][] EntidadesNovedades;
	// [entidad][campo][0 nombre, 1 tipo (ComConexion.TIPO_*), 2 longitud, 3.. longitud por modelo de equipo]
	public static String[][][] ModeloDatos;

	// Mensaje de clave duplicada en un alta sin modificacion
	public static final String[] REGISTRO_EXISTENTE = {"<HTML>El registro ya existe.<BR>No se puede guardar la información deseada.</HTML>",
	                                                   "<HTML>The record already exists.<BR>The information cannot be saved.</HTML>",
	                                                   "<HTML>O registro já existe.<BR>Não é possível salvar a informação.</HTML>"};

	/*****************************************************************************************************************
	 * Guarda las referencias a las matrices del modelo de datos.
	 *****************************************************************************************************************/
	public static void instanciarMatrices(String[][] entidades, String[][] entidadesNovedades, String[][][] modeloDatos) {
		ModeloEntidades = entidades;
		EntidadesNovedades = entidadesNovedades;
		ModeloDatos = modeloDatos;
	}

	/*****************************************************************************************************************
	 * Agrega un registro a la tabla de la entidad. Se toman los primeros valores de dato (tantos como campos
	 * tiene la entidad, en el orden del modelo) y se escriben segun el tipo de cada campo.
	 * Con modificaSiExiste en true, si la clave ya existe se modifica el registro; en false la clave
	 * duplicada es un error y se informa.
	 * 
	 * @return el error de ComConexion (SIN_ERROR si se grabo)
	 *****************************************************************************************************************/
	public static int agregarRegistro(JFrame f, ComConexion cx, int idioma, int entidad, String[] dato, boolean modificaSiExiste, boolean consola) {
		// ModeloEntidades and ModeloDatos must have been set by instanciarMatrices first. The
		// field and key counts are kept as text, and non-numeric text makes parseInt throw
		// NumberFormatException.
		String tabla = ModeloEntidades[entidad][1];
		int cantCampos = Integer.parseInt(ModeloEntidades[entidad][2]);
		int cantClaves = Integer.parseInt(ModeloEntidades[entidad][3]);
		int error;

		// Filas: 0 nombres, 1 tipos, 2 valores (la ultima columna en null cierra cada fila)
		String[][] campo = new String[4][cantCampos + 1];
		// dato needs at least cantCampos values, in model order. Any extra values are ignored.
		for (int i = 0; i < cantCampos; i++) {
			campo[0][i] = ModeloDatos[entidad][i][0];
			campo[1][i] = ModeloDatos[entidad][i][1];
			campo[2][i] = valorSegunTipo(dato[i], campo[1][i]);
		}

		if (modificaSiExiste) {
			// Filas: 0 nombres, 1 tipos, 2 separadores (null = AND), 3 valores
			String[][] clave = new String[4][cantClaves + 1];
			// The key fields are taken to be the first cantClaves fields of the model, in the same
			// order.
			for (int i = 0; i < cantClaves; i++) {
				clave[0][i] = campo[0][i];
				clave[1][i] = campo[1][i];
				clave[3][i] = campo[2][i];
			}
			// The full record, key fields included, goes as the values to insert or modify.
			error = cx.insertarModificar(tabla, clave, campo, consola);
		}
		else {
			// Filas: 0 tipos, 1 valores, 2 fin
			String[][] matriz = {campo[1], campo[2], new String[cantCampos + 1]};
			// Rows 0 and 1 are the same arrays as campo[1] and campo[2], not copies.
			error = cx.insertar(tabla, matriz, consola);
		}

		// Only a duplicate key shows a message; any other error is just returned. idioma must be
		// 0, 1 or 2 to index REGISTRO_EXISTENTE.
		if (error == ComConexion.ERROR_CLAVE_DUPLICADA)
			GuiMensajes.abrirMensajeValidacion(f, idioma, REGISTRO_EXISTENTE[idioma], null);
		return error;
	}

	/*****************************************************************************************************************
	 * Valor listo para el SQL segun el tipo del campo: los numeros vacios valen 0 (con punto decimal) y los
	 * booleanos quedan "true" o "false".
	 *****************************************************************************************************************/
	public static String valorSegunTipo(String valor, String tipo) {
		// A null value becomes "0" for numbers, "false" for booleans and "" for other types.
		if (valor == null) valor = "";
		if (tipo.equals(ComConexion.TIPO_INT) || tipo.equals(ComConexion.TIPO_DEC))
			return (valor.trim().length() == 0) ? "0" : valor.trim().replace(',', '.');
		if (tipo.equals(ComConexion.TIPO_BOO))
			return String.valueOf(valor.trim().equalsIgnoreCase("true") || valor.trim().equals("1"));
		// Values of other types are returned without trimming.
		return valor;
	}
}
