package Utilidades;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;

import Interfaces.GuiBarraProceso;
import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.MathContext;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JFrame;

/**
 * Importa un archivo de texto hacia las tablas maestras (Secciones, Familias, PLUs, ...). El diseño de
 * cada opcion se guarda en ImportacionASCII (idxOpcion, prefijo, nombre, sufijo, extension, directorio,
 * separador, estado), que como en UtlExportadorASCII dan el archivo directorio + prefijo + nombre +
 * sufijo + "." + extension, y en CamposASCII, con una fila por columna del archivo (idxOpcion,
 * nroCampo = columna 1..n, idxCampo = campo de la tabla, longitud, formula). Sin separador el renglon
 * se corta en trozos consecutivos de la longitud de cada fila. Cada registro grabado deja una novedad
 * (tipo 10) para cada equipo habilitado.
 * <p>
 * Todo el estado es estatico y lo comparte UtlImportadorBD, que hereda de esta clase: una sola
 * importacion o pantalla de diseño funciona a la vez.
 */
public class UtlImportadorASCII
{
	static JFrame ventana;
	static ComConexion cx;
	static int idxIdioma = 0;
	static String[][] opciones = null;
	static String[] tablas = null;
	static String[][][] campos = null;
	static int[] cantClaves = null;
	// -1 (o null, en el temporizador) es sin limite de registros por entidad.
	static int[] maximos = null;
	static int[] eqNovedades = new int[0];
	static int[] entNovedades = null;
	static boolean verConsola = false;
	static boolean preguntar = true;
	static boolean borrarArchivo = false;
	static String clase = "";
	static String metodo = "";
	// Tabla de campos de la pantalla abierta y sus columnas en la tabla de la pantalla.
	static String tablaCampos = "CamposASCII";
	static String[] columnasCampos = {"nroCampo", "idxCampo", "longitud", "formula"};
	static int cantFilas = 0;
	static String valorSi = "0";

	/**
	 * Con false la importacion no pregunta si se eliminan los registros existentes (temporizador).
	 * La pantalla de diseño vuelve a preguntar.
	 */
	public static void preguntaEliminarRegistros(boolean pregunta)
	{
		preguntar = pregunta;
	}

	/**
	 * Metodo estatico (que recibe un String, el grupo "0" = todos) a ejecutar al terminar la proxima
	 * importacion, p.ej. la transmision de novedades. Se usa una sola vez.
	 */
	public static void valorizarMetodo(String clase_, String metodo_)
	{
		clase = clase_;
		metodo = metodo_;
	}

	/**
	 * tablas y campos van en el orden de las opciones; campos[t][f] = {columna, tipo, etiquetas
	 * es/en/pt} de todos los campos de la tabla, en el orden de sus columnas; las claves son los
	 * primeros cantClaves[t] campos.
	 */
	public static void valorizarVariables(ComConexion cx_, String[] tablas_, String[][][] campos_, int[] cantClaves_)
	{
		cx = cx_;
		tablas = tablas_;
		campos = campos_;
		cantClaves = cantClaves_;
	}

	/**
	 * Equipos a los que se genera la novedad (0 = ninguno en esa posicion) y codigo de entidad de cada
	 * opcion.
	 */
	public static void valorizarVariablesNovedades(int[] eqNovedades_, int[] entNovedades_)
	{
		eqNovedades = eqNovedades_;
		entNovedades = entNovedades_;
	}

	/**
	 * La proxima importacion borra el archivo despues de leerlo, asi el temporizador no vuelve a
	 * importar el mismo archivo.
	 */
	public static void borrarArchivos()
	{
		borrarArchivo = true;
	}

	/**
	 * Aplica la formula de un campo: un operador (+, -, * o /) seguido de un numero. Por ejemplo "*100"
	 * convierte "12.5" en "1250" y "/100" convierte "1250" en "12.5". Sin formula, con un valor que no
	 * es numerico o con una formula que no tiene esa forma, el valor vuelve igual.
	 */
	public static String realizarFormula(String valor, String formula)
	{
		try
		{
			BigDecimal numero = new BigDecimal(valor.trim());
			BigDecimal operando = new BigDecimal(formula.trim().substring(1).trim());
			switch (formula.trim().charAt(0))
			{
				case '+': numero = numero.add(operando); break;
				case '-': numero = numero.subtract(operando); break;
				case '*': numero = numero.multiply(operando); break;
				// Division needs a MathContext because a quotient like 1/3 has no exact decimal
				// and would throw; DECIMAL64 keeps 16 digits. A division by zero throws and the
				// value comes back unchanged.
				case '/': numero = numero.divide(operando, MathContext.DECIMAL64); break;
				default: return valor;
			}
			// stripTrailingZeros alone would turn 1250.00 into 1.25E+3; toPlainString then gives
			// "1250", so a computed value never comes out in exponent form.
			return numero.stripTrailingZeros().toPlainString();
		}
		catch (Exception e)
		{
			return valor;
		}
	}

	/**
	 * Importa el archivo de la opcion elegida en el combo (boton Importar) o, con gui en null, la de
	 * parametro (temporizador). Usa el diseño guardado.
	 */
	public static void importarASCII(final GuiGenerica gui, int entidad, String parametro)
	{
		// The option is read here, on the calling thread, before the import runs on another
		// thread.
		final int idxOpcion = (gui != null) ? gui.getIndiceCombo(2, 0) : Integer.parseInt(parametro);

		lanzar(gui, new Runnable() {
			public void run()
			{
				// With SELECT * the columns come in table order: 0 idxOpcion, 1 prefijo, 2 nombre,
				// 3 sufijo, 4 extension, 5 directorio, 6 separador. Row [0] is null when there is
				// no row or the query failed.
				Object[] conf = obtenerFilas(cx, "SELECT * FROM ImportacionASCII WHERE idxOpcion = ?", idxOpcion)[0];
				// The column order here sets the indices used later: 0 nroCampo, 1 idxCampo, 2
				// formula, 3 longitud. importarFilas reads the formula at 2 and the fixed-width
				// cut reads the length at 3.
				Object[][] diseño = obtenerFilas(cx, "SELECT nroCampo, idxCampo, formula, longitud FROM CamposASCII WHERE idxOpcion = ? ORDER BY nroCampo", idxOpcion);
				if (conf == null)
				{
					sinDiseño(gui);
					return;
				}
				String extension = (String) conf[4];
				// The directory goes first. For example directorio "C:/datos/", nombre "plu" and
				// extension "txt" give "C:/datos/plu.txt". An empty extension leaves off the dot.
				String archivo = (String) conf[5] + conf[1] + conf[2] + conf[3] + ((extension.length() > 0) ? "." + extension : "");
				String separador = (String) conf[6];

				List<String[]> filas = new ArrayList<String[]>();
				for (String linea : ComArchivo.leerArchivo(archivo, 1, 0).split("\n"))
				{
					if (linea.trim().length() == 0)
						continue;
					if (separador.length() > 0)
					{
						// Pattern.quote makes a separator such as "|" or "." match literally. The
						// -1 limit keeps trailing empty columns, so "a;b;" gives three columns,
						// not two.
						filas.add(linea.split(Pattern.quote(separador), -1));
					}
					else
					{
						// Ancho fijo: cada fila del diseño toma los caracteres siguientes de su longitud.
						String[] partes = new String[ultimoNroCampo(diseño)];
						int desde = 0;
						for (int r = 0; diseño[r] != null; r++)
						{
							// The end is clamped to the line, so a short line yields empty strings
							// for the columns past its end. With lengths 3 and 5, "12345" gives
							// "123" and "45".
							int hasta = Math.min(linea.length(), desde + Integer.parseInt((String) diseño[r][3]));
							partes[Integer.parseInt((String) diseño[r][0]) - 1] = linea.substring(Math.min(desde, hasta), hasta);
							desde = hasta;
						}
						filas.add(partes);
					}
				}
				importarFilas(gui, idxOpcion, filas, diseño);

				if (borrarArchivo)
					ComArchivo.eliminarArchivo(archivo);
				// The flag applies to a single import and is cleared after this one.
				borrarArchivo = false;
			}
		});
	}

	/**
	 * Corre la importacion en otro hilo cuando viene de la pantalla, para no frenarla; desde el
	 * temporizador corre en su mismo hilo.
	 */
	static void lanzar(GuiGenerica gui, Runnable importacion)
	{
		if (gui != null)
			new Thread(importacion).start();
		else
			importacion.run();
	}

	/** El mayor nroCampo del diseño (ordenado por nroCampo), o 0 si no tiene filas. */
	static int ultimoNroCampo(Object[][] diseño)
	{
		int cant = 0;
		// This relies on the null row that obtenerFilas always appends after the data.
		while (diseño[cant] != null)
			cant++;
		// The layout is ordered by nroCampo, so its last row holds the highest number.
		return (cant > 0) ? Integer.parseInt((String) diseño[cant - 1][0]) : 0;
	}

	static void sinDiseño(GuiGenerica gui)
	{
		UtlGeneral.escribirMensajeEnConsola(TXT_IMP[16][idxIdioma], 0, 0, true);
		if (gui != null)
			GuiMensajes.abrirMensajeValidacion(ventana, idxIdioma, TXT_IMP[16][idxIdioma], null);
	}

	/**
	 * Graba las filas leidas (una por renglon o registro de origen, con sus columnas) en la tabla de la
	 * opcion idx. diseño trae {nroCampo, idxCampo, formula} por fila, terminado en null: la columna
	 * nroCampo (1..n) de cada fila, con su formula aplicada, va al campo idxCampo. Al final ejecuta el
	 * metodo de valorizarMetodo o, desde la pantalla, muestra cuantos registros se importaron.
	 */
	static void importarFilas(GuiGenerica gui, int idx, List<String[]> filas, Object[][] diseño)
	{
		if (preguntar)
		{
			// The question blocks until it is answered. Deleting the table also removes the
			// entity's pending novedades, since their records are gone.
			GuiInterfaces.hacerPregunta(ventana, idxIdioma, TXT_IMP[14][idxIdioma] + tablas[idx] + "?");
			if (GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_SI)
			{
				cx.eliminarSql("DELETE FROM " + tablas[idx]);
				ejecutar(cx, "DELETE FROM Novedades WHERE codEntidad = ?", entNovedades[idx]);
			}
		}

		GuiBarraProceso barra = null;
		if (gui != null)
		{
			barra = new GuiBarraProceso(ventana, idxIdioma);
			new Thread(barra).start();
		}

		int importados = 0;
		// The limit counts records actually written, not rows read. With maximos null or a
		// negative entry, every row is read.
		for (int i = 0; i < filas.size() && (maximos == null || maximos[idx] < 0 || importados < maximos[idx]); i++)
		{
			String[] fuente = filas.get(i);
			// Positions follow the table's fields, indexed by idxCampo. A null entry means the
			// file did not bring that field.
			String[] valores = new String[campos[idx].length];
			for (int r = 0; diseño[r] != null; r++)
			{
				int nroCampo = Integer.parseInt((String) diseño[r][0]);
				// Un renglon con menos columnas deja sin valor los campos que le faltan.
				if (nroCampo <= fuente.length && fuente[nroCampo - 1] != null)
					valores[Integer.parseInt((String) diseño[r][1])] = realizarFormula(fuente[nroCampo - 1].trim(), (String) diseño[r][2]);
			}
			if (guardarRegistro(idx, valores))
				importados++;
			if (barra != null)
				barra.valorizaBarra((i + 1) * 100 / filas.size(), TXT_IMP[15][idxIdioma] + (i + 1));
		}
		if (barra != null)
			barra.cerrar();

		String resultado = TXT_IMP[12][idxIdioma] + importados + " / " + filas.size() + " (" + tablas[idx] + ")";
		UtlGeneral.escribirMensajeEnConsola(resultado, 0, 0, true);

		// When a method was set it is called once with "0" and then cleared, and the result
		// message is not shown. An error in that method is printed and does not undo the import.
		if (metodo.length() > 0)
		{
			try
			{
				Method m = Class.forName(clase).getMethod(metodo, String.class);
				m.invoke(null, "0");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			clase = "";
			metodo = "";
		}
		else if (gui != null)
		{
			GuiMensajes.abrirMensajeInfo(ventana, idxIdioma, TXT_IMP[13][idxIdioma], resultado, null);
		}
	}

	/**
	 * Agrega o modifica un registro: valores trae el valor importado de cada campo, o null para los que
	 * no vienen (quedan los del registro existente o, si es nuevo, los de porDefecto). Sin todas las
	 * claves no graba. Devuelve si quedo grabado.
	 */
	static boolean guardarRegistro(int idx, String[] valores)
	{
		// Fields are counted up to the first entry with a null column name, so campos may carry
		// padding rows.
		int cant = 0;
		while (cant < campos[idx].length && campos[idx][cant][0] != null)
			cant++;
		int claves = cantClaves[idx];

		String[][] clave = new String[5][claves + 1];
		Object[] valoresClave = new Object[claves];
		String where = "";
		for (int k = 0; k < claves; k++)
		{
			// A record whose key is missing or empty is not written and does not count toward the
			// limit or the total.
			if (valores[k] == null || valores[k].length() == 0)
				return false;
			clave[0][k] = campos[idx][k][0];
			clave[1][k] = campos[idx][k][1];
			clave[3][k] = valores[k];
			valoresClave[k] = valores[k];
			where += ((k > 0) ? " AND " : "") + campos[idx][k][0] + " = ?";
		}
		// existente[f] is read by position, so campos[idx] must list the table's columns in the
		// same order as SELECT * returns them.
		Object[] existente = obtenerFilas(cx, "SELECT * FROM " + tablas[idx] + " WHERE " + where, valoresClave)[0];

		String[][] campo = new String[4][cant + 1];
		for (int f = 0; f < cant; f++)
		{
			String tipo = campos[idx][f][1];
			String valor = valores[f];
			// A field that is not in the file keeps the value already stored for the record.
			if (valor == null && existente != null)
				valor = (String) existente[f];
			// An empty value for a non-text field is replaced by the default even when the record
			// exists, so a blank number imports as "0". An empty text is kept as empty.
			if (valor == null || (valor.length() == 0 && !tipo.equals(ComConexion.TIPO_STRING)))
				valor = porDefecto(campos[idx][f]);
			// Booleans are stored in the form returned by obtenerBooleanString, whatever text the
			// file used.
			if (tipo.equals(ComConexion.TIPO_BOO))
				valor = String.valueOf(UtlGeneral.obtenerBooleanString(valor));
			campo[0][f] = campos[idx][f][0];
			campo[1][f] = tipo;
			campo[2][f] = valor;
		}
		if (cx.insertarModificar(tablas[idx], clave, campo, verConsola) != ComConexion.SIN_ERROR)
			return false;

		// Novedades tipo 10 con las tres primeras claves como codigos (0 si no son enteras o no hay),
		// sin repetir una que ya esta pendiente.
		Object[] novedad = {0, entNovedades[idx], 0, 0, 0};
		for (int k = 0; k < claves && k < 3; k++)
			novedad[2 + k] = Integer.parseInt(UtlGeneral.validarInteger(valores[k], "0"));
		for (int eq : eqNovedades)
		{
			novedad[0] = eq;
			// Equipment 0 is skipped. A novedad that is already pending for the same equipment and
			// codes is not inserted again.
			if (eq != 0 && obtenerFilas(cx, "SELECT * FROM Novedades WHERE tpoNovedad = 10 AND nroEquipo = ? AND codEntidad = ? AND codigo1 = ? AND codigo2 = ? AND codigo3 = ?", novedad)[0] == null)
				ejecutar(cx, "INSERT INTO Novedades VALUES (10, ?, ?, ?, ?, ?)", novedad);
		}
		return true;
	}

	/**
	 * Valor de un campo que no viene en un registro nuevo. Un PLU nuevo queda activo, como al darlo de
	 * alta en su ABM.
	 */
	private static String porDefecto(String[] campo)
	{
		if (campo[1].equals(ComConexion.TIPO_INT) || campo[1].equals(ComConexion.TIPO_DEC))
			return "0";
		if (campo[1].equals(ComConexion.TIPO_BOO))
			return String.valueOf(campo[0].equalsIgnoreCase("activo"));
		return "";
	}

	/**
	 * Ejecuta la consulta con los valores como parametros. Devuelve las filas (columnas como texto) y
	 * una fila null al final; ante un error, solo la fila null.
	 */
	static Object[][] obtenerFilas(ComConexion conexion, String sql, Object... valores)
	{
		List<Object[]> filas = new ArrayList<Object[]>();
		try
		{
			PreparedStatement ps = conexion.cn.prepareStatement(sql);
			for (int i = 0; i < valores.length; i++)
				ps.setObject(i + 1, valores[i]);
			ResultSet rs = ps.executeQuery();
			int cantColumnas = rs.getMetaData().getColumnCount();
			while (rs.next())
			{
				Object[] fila = new Object[cantColumnas];
				for (int c = 0; c < cantColumnas; c++)
					fila[c] = rs.getString(c + 1);
				filas.add(fila);
			}
			rs.close();
			ps.close();
		}
		catch (Exception e)
		{
			if (verConsola)
				e.printStackTrace();
		}
		// The trailing null marks the end for callers that loop until null. When nothing was
		// found, row [0] is null.
		filas.add(null);
		return filas.toArray(new Object[filas.size()][]);
	}

	/** Ejecuta un DELETE o INSERT con los valores como parametros; devuelve si se pudo. */
	static boolean ejecutar(ComConexion conexion, String sql, Object... valores)
	{
		try
		{
			PreparedStatement ps = conexion.cn.prepareStatement(sql);
			for (int i = 0; i < valores.length; i++)
				ps.setObject(i + 1, valores[i]);
			ps.executeUpdate();
			ps.close();
			return true;
		}
		catch (Exception e)
		{
			if (verConsola)
				e.printStackTrace();
			return false;
		}
	}

	/** Inserta una fila de diseño con cx.insertar: tipos de cada columna y sus valores. */
	static void insertar(ComConexion conexion, String tabla, String[] tipos, String... valores)
	{
		String[][] dato = new String[3][tipos.length + 1];
		for (int i = 0; i < tipos.length; i++)
		{
			dato[0][i] = tipos[i];
			dato[1][i] = valores[i];
		}
		conexion.insertar(tabla, dato, false);
	}

	/************************************************************************************************************************************/
	//PANTALLA DE DISEÑO (compartida con UtlImportadorBD)

	/** Guarda el estado de la pantalla y devuelve la opcion que muestra el combo al abrirse. */
	static int valorizarPantalla(JFrame ventana_, ComConexion cx_, int idxIdioma_, String[][] opciones_, String[] tablas_, String[][][] campos_, int[] cantClaves_, boolean debug_, int[] maximos_, String opcionCombo, String tablaCampos_, String[] columnasCampos_)
	{
		valorizarVariables(cx_, tablas_, campos_, cantClaves_);
		ventana = ventana_;
		idxIdioma = idxIdioma_;
		opciones = opciones_;
		verConsola = debug_;
		maximos = maximos_;
		tablaCampos = tablaCampos_;
		columnasCampos = columnasCampos_;
		preguntar = true;

		int idxOpcion = 0;
		for (int i = 0; i < opciones.length; i++)
		{
			for (String texto : opciones[i])
			{
				// The text is compared in every language, and the last matching option wins. If
				// nothing matches, option 0 is used.
				if (texto.equals(opcionCombo))
					idxOpcion = i;
			}
		}
		// The field table has one row per field of the option, so nroCampo on the screen runs from
		// 1 to cantFilas.
		cantFilas = campos[idxOpcion].length;
		return idxOpcion;
	}

	/**
	 * Datos relacionados de una pantalla de diseño: los items del combo de opciones, las filas de la
	 * tabla de campos de la opcion (ver filasCampos) y, para la tabla, las columnas editables (todas
	 * menos Nro.) y los campos que ofrece la opcion.
	 */
	static Object[][][] relacionados(ComConexion conexion, String[][] opciones_, String tabla, String[] columnas, String[][] lista, int idxOpcion, int cant, int idioma)
	{
		Object[][][] objRelacionados = new Object[3][][];
		objRelacionados[0] = new Object[1][opciones_.length];
		for (int i = 0; i < opciones_.length; i++)
			objRelacionados[0][0][i] = opciones_[i][idioma];
		objRelacionados[1] = filasCampos(conexion, tabla, columnas, lista, idxOpcion, cant, idioma);
		objRelacionados[2] = new Object[][] {new Object[columnas.length], etiquetas(lista, idioma)};
		for (int c = 0; c < objRelacionados[2][0].length; c++)
			objRelacionados[2][0][c] = String.valueOf(c > 0);
		return objRelacionados;
	}

	/**
	 * Filas de una pantalla de diseño con una base externa (UtlImportadorBD y UtlExportadorBD): el
	 * combo de opciones con su etiqueta en la fila 0, el origen de datos ODBC, el usuario y la
	 * contraseña (conf[0..2]) en las filas 1 a 3, y luego las filas dadas.
	 */
	static String[][] filasBaseExterna(int idioma, String etiqueta, String opcion, String ayuda, String[] conf, String[]... resto)
	{
		// Eight fixed rows come first: two for the option combo and two for each of the three
		// connection values. The caller's rows follow.
		String[][] filas = new String[8 + resto.length][];
		filas[0] = new String[] {"0", "0", "1", "1", valorSi, etiqueta};
		filas[1] = new String[] {"1", "0", "1", "1", valorSi, opcion, ayuda};
		for (int i = 0; i < 3; i++)
		{
			filas[2 + 2 * i] = new String[] {"0", String.valueOf(i + 1), "1", "1", valorSi, TXT_IMP[17 + i][idioma]};
			filas[3 + 2 * i] = new String[] {"1", String.valueOf(i + 1), "1", "1", valorSi, conf[i], TTT_IMP[5 + i][idioma], "40"};
		}
		System.arraycopy(resto, 0, filas, 8, resto.length);
		return filas;
	}

	/** Etiquetas en el idioma de los campos de una opcion, hasta el primero nulo. */
	static Object[] etiquetas(String[][] lista, int idioma)
	{
		int cant = 0;
		while (cant < lista.length && lista[cant][2] != null)
			cant++;
		Object[] dato = new Object[cant];
		for (int i = 0; i < cant; i++)
			dato[i] = lista[i][2 + idioma];
		return dato;
	}

	/**
	 * Filas de la tabla de campos de una opcion: la fila n (Nro. n) muestra la fila guardada con
	 * nroCampo n, con la etiqueta de su campo y las demas columnas pedidas; las otras quedan vacias.
	 * columnas son las columnas guardadas que muestra la pantalla: nroCampo, el indice del campo y las
	 * demas.
	 */
	static Object[][] filasCampos(ComConexion conexion, String tabla, String[] columnas, String[][] lista, int idxOpcion, int cant, int idioma)
	{
		Object[][] filas = new Object[cant][columnas.length];
		for (int i = 0; i < cant; i++)
		{
			filas[i][0] = String.valueOf(i + 1);
			for (int c = 1; c < filas[i].length; c++)
				filas[i][c] = "";
		}
		Object[][] guardadas = obtenerFilas(conexion, "SELECT " + String.join(", ", columnas) + " FROM " + tabla + " WHERE idxOpcion = ? ORDER BY nroCampo", idxOpcion);
		for (int r = 0; guardadas[r] != null; r++)
		{
			// A saved nroCampo must lie in 1..cant, because it selects the screen row directly.
			Object[] fila = filas[Integer.parseInt((String) guardadas[r][0]) - 1];
			// The stored field index is shown as that field's label in the screen's language.
			fila[1] = lista[Integer.parseInt((String) guardadas[r][1])][2 + idioma];
			for (int c = 2; c < fila.length; c++)
				fila[c] = (guardadas[r][c] != null) ? guardadas[r][c] : "";
		}
		return filas;
	}

	/** Al cambiar de opcion: los campos que ofrece la nueva opcion en el combo de la tabla y sus filas guardadas. */
	static void cargarTabla(GuiGenerica gui, ComConexion conexion, String tabla, String[] columnas, String[][] lista, int idxOpcion, int cant, int idioma)
	{
		gui.cargarComboTabla(2, 0, 1, etiquetas(lista, idioma));
		Object[][] filas = filasCampos(conexion, tabla, columnas, lista, idxOpcion, cant, idioma);
		for (int i = 0; i < filas.length; i++)
		{
			for (int c = 1; c < filas[i].length; c++)
				gui.setValorCelda(filas[i][c], i, c, 2, 0);
		}
	}

	/**
	 * Reemplaza las filas de campos guardadas de la opcion por las de la tabla que tienen un campo
	 * elegido: idxOpcion, Nro., el indice del campo y las demas columnas de la tabla de la base (sus
	 * tipos, la columna de la pantalla de donde sale cada una o -1, y el valor si queda vacia).
	 */
	static void guardarCampos(GuiGenerica gui, ComConexion conexion, String tabla, String[] tipos, int[] columnasGui, String[] porDefecto, int idxOpcion, int cant)
	{
		// The whole layout is replaced, and rows with no field chosen are dropped.
		ejecutar(conexion, "DELETE FROM " + tabla + " WHERE idxOpcion = ?", idxOpcion);

		String[] tiposFila = new String[tipos.length + 3];
		// The first three columns are idxOpcion, Nro. and the field index.
		tiposFila[0] = tiposFila[1] = tiposFila[2] = ComConexion.TIPO_INT;
		System.arraycopy(tipos, 0, tiposFila, 3, tipos.length);
		for (int i = 0; i < cant; i++)
		{
			String campo = gui.getValorCelda(i, 1, 2, 0);
			if (campo != null && campo.length() > 0)
			{
				String[] valores = new String[tiposFila.length];
				valores[0] = String.valueOf(idxOpcion);
				valores[1] = gui.getValorCelda(i, 0, 2, 0);
				// The combo position equals the index in campos, because etiquetas lists the
				// fields in that order.
				valores[2] = String.valueOf(gui.obtenerIndiceComboTabla(2, 0, 1, campo));
				for (int c = 0; c < tipos.length; c++)
				{
					String valor = (columnasGui[c] >= 0) ? gui.getValorCelda(i, columnasGui[c], 2, 0) : null;
					valores[c + 3] = (valor != null && valor.length() > 0) ? valor : porDefecto[c];
				}
				insertar(conexion, tabla, tiposFila, valores);
			}
		}
	}

	/** Vacia las columnas de la fila elegida, menos el Nro. */
	public static void eliminarFilaSeleccionada(GuiGenerica gui, String parametro)
	{
		// columnasCampos.length is the number of columns in the screen's field table.
		vaciarFila(gui, gui.getSelectedRow(2, 0), columnasCampos.length);
	}

	/** Vacia las columnas 1 a cantColumnas-1 de una fila de la tabla de campos; -1 (ninguna fila) no hace nada. */
	static void vaciarFila(GuiGenerica gui, int fila, int cantColumnas)
	{
		for (int c = 1; fila >= 0 && c < cantColumnas; c++)
			gui.setValorCelda("", fila, c, 2, 0);
	}

	/************************************************************************************************************************************/
	/**
	 * Abre la pantalla de diseño de la importacion desde archivo en la opcion opcionCombo (texto de la
	 * opcion en cualquier idioma; si no esta, la primera).
	 */
	public static void instanciarImportadorASCII(JFrame ventana_, ComConexion cx_, int idxIdioma_, String[][] opciones_, String[] tablas_, String[][][] campos_, int[] cantClaves_, boolean consola, String opcionCombo, boolean debug, int[] maximos_)
	{
		int idxOpcion = valorizarPantalla(ventana_, cx_, idxIdioma_, opciones_, tablas_, campos_, cantClaves_, debug, maximos_, opcionCombo, "CamposASCII", new String[] {"nroCampo", "idxCampo", "longitud", "formula"});
		String[] conf = configuracion(idxOpcion);

		int[][] dimensionesGui = {
				new int[] {0},
				new int[] {0},
				new int[] {1, 7, 1, 2, 1, 2, 1, 2, 1, 2, 1, 6, 1, 2, 1, 8, 14, 0},
				new int[] {0}
		};

		String[][][] parObj = new String[4][][];
		parObj[2] = new String[][] {
				{"0", "0", "1", "1", valorSi, TXT_IMP[1][idxIdioma]},
				{"1", "0", "2", "1", valorSi, opciones[idxOpcion][idxIdioma], TTT_IMP[1][idxIdioma]},

				{"0", "1", "1", "1", valorSi, TXT_IMP[23][idxIdioma]},
				{"1", "1", "1", "1", valorSi, conf[0], TTT_IMP[9][idxIdioma], "16"},
				{"0", "2", "1", "1", valorSi, TXT_IMP[24][idxIdioma]},
				{"1", "2", "1", "1", valorSi, conf[1], TTT_IMP[2][idxIdioma], "40"},
				{"0", "3", "1", "1", valorSi, TXT_IMP[25][idxIdioma]},
				{"1", "3", "1", "1", valorSi, conf[2], TTT_IMP[10][idxIdioma], "16"},
				{"0", "4", "1", "1", valorSi, TXT_IMP[26][idxIdioma]},
				{"1", "4", "1", "1", valorSi, conf[3], TTT_IMP[11][idxIdioma], "16"},
				{"0", "5", "1", "1", valorSi, TXT_IMP[2][idxIdioma]},
				{"1", "5", "2", "1", valorSi, conf[4], "3", "45", TTT_IMP[3][idxIdioma], "Courier New", "PLAIN", "11", "false"},

				{"0", "6", "1", "1", valorSi, TXT_IMP[4][idxIdioma]},
				{"1", "6", "1", "1", valorSi, conf[5], TTT_IMP[4][idxIdioma], "5"},

				{"0", "7", "1", "1", valorSi, TXT_IMP[5][idxIdioma], null, "BOLD", null},
				{"0", "8", "3", "1", valorSi, "400", "150", "25", TXT_IMP[6][idxIdioma], TXT_IMP[7][idxIdioma], TXT_IMP[8][idxIdioma], TXT_IMP[9][idxIdioma], null, "60", "150", "60", "130", null},
				{"0", "9", "1", "1", valorSi, TXT_IMP[10][idxIdioma], "115", "25", "Utilidades.UtlImportadorASCII", "eliminarFilaSeleccionada", ""}
		};

		String[][][] acciones = new String[5][][];
		acciones[2] = new String[][] {{"Utilidades.UtlImportadorASCII", "seleccionarImportacionASCII", ""}};
		acciones[4] = new String[][] {
				{"Utilidades.UtlImportadorASCII", "guardarImportacionASCII", ""},
				{"Utilidades.UtlImportadorASCII", "importarASCII", ""},
				null,
				null
		};

		String[] opcGen = {TXT_IMP[0][idxIdioma], String.valueOf(7), "0", "0", "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ImportarASCII_"+idxIdioma+".html"};
		new GuiGenerica(ventana, idxIdioma, dimensionesGui, parObj, relacionados(cx, opciones, tablaCampos, columnasCampos, campos[idxOpcion], idxOpcion, cantFilas, idxIdioma), acciones, opcGen);
	}

	/** Prefijo, nombre, sufijo, extension, directorio y separador guardados para la opcion, o vacios con ";". */
	private static String[] configuracion(int idxOpcion)
	{
		Object[] conf = obtenerFilas(cx, "SELECT * FROM ImportacionASCII WHERE idxOpcion = ?", idxOpcion)[0];
		if (conf == null)
			return new String[] {"", "", "", "", "", ";"};
		return new String[] {(String) conf[1], (String) conf[2], (String) conf[3], (String) conf[4], (String) conf[5], (String) conf[6]};
	}

	/** Al cambiar la opcion del combo muestra el diseño guardado para ella. */
	public static void seleccionarImportacionASCII(GuiGenerica gui, int entidad, String parametro)
	{
		int idxOpcion = gui.getIndiceCombo(2, 0);
		String[] conf = configuracion(idxOpcion);
		// Text fields 0 to 3 hold prefijo, nombre, sufijo and extension. The text area holds
		// directorio, and text field 4 holds separador.
		for (int i = 0; i < 4; i++)
			gui.setTextGuiTextField(2, i, conf[i]);
		gui.setTextGuiTextArea(2, 0, conf[4]);
		gui.setTextGuiTextField(2, 4, conf[5]);
		cargarTabla(gui, cx, tablaCampos, columnasCampos, campos[idxOpcion], idxOpcion, cantFilas, idxIdioma);
	}

	/**
	 * Guarda el diseño de la opcion elegida; el nombre y el directorio del archivo son obligatorios.
	 * La pantalla queda abierta para importar.
	 */
	public static void guardarImportacionASCII(GuiGenerica gui, int entidad, String parametro)
	{
		int idxOpcion = gui.getIndiceCombo(2, 0);
		String nombre = gui.getTextGuiTextField(2, 1);
		String path = gui.getTextGuiTextArea(2, 0);

		if (nombre.length() > 0 && path.length() > 0)
		{
			// Deleting first makes saving replace the option's row instead of adding another.
			ejecutar(cx, "DELETE FROM ImportacionASCII WHERE idxOpcion = ?", idxOpcion);
			String s = ComConexion.TIPO_STRING;
			// The last column, estado, is always saved as 1.
			insertar(cx, "ImportacionASCII", new String[] {ComConexion.TIPO_INT, s, s, s, s, s, s, ComConexion.TIPO_INT}, String.valueOf(idxOpcion),
					gui.getTextGuiTextField(2, 0), nombre, gui.getTextGuiTextField(2, 2), gui.getTextGuiTextField(2, 3), path, gui.getTextGuiTextField(2, 4), "1");
			// Longitud comes from screen column 2 and formula from column 3. A blank length is
			// saved as "0" and a blank formula as "".
			guardarCampos(gui, cx, "CamposASCII", new String[] {ComConexion.TIPO_INT, s}, new int[] {2, 3}, new String[] {"0", ""}, idxOpcion, cantFilas);
			GuiMensajes.abrirMensajeInfo(ventana, idxIdioma, TXT_IMP[0][idxIdioma], TXT_IMP[11][idxIdioma], null);
		}
		else
		{
			GuiMensajes.abrirMensajeValidacion(ventana, idxIdioma, UtlExportadorASCII.VALIDAR[0][idxIdioma], null);
		}
	}

	/*****************************************************************************************************************************************************/
	//TEXTOS
	static final String[][] TXT_IMP = {

			{"Importar desde archivo", "Import from file", "Importar de arquivo"},
			{"Importar", "Import", "Importar"},
			{"Archivo", "File", "Arquivo"},
			{"Seleccionar", "Select", "Selecionar"},
			{"Separador", "Separator", "Separador"},
			{"Campos", "Fields", "Campos"},
			{"Nro.", "Num.", "Nro."},
			{"Campo", "Field", "Campo"},
			{"Longitud", "Long", "Longitude"},
			{"Fórmula", "Formula", "Fórmula"},
			{"Eliminar fila", "Delete row", "Eliminar linha"},
			{"Diseño guardado", "Layout saved", "Layout salvo"},
			{"Registros importados: ", "Imported records: ", "Registros importados: "},
			{"Estadísticas de importación", "Statistics of import", "Estatísticas de importação"},
			{"¿Eliminar los registros existentes de ", "Delete the existing records of ", "Eliminar os registros existentes de "},
			{"Importando fila ", "Importing row ", "Importando linha "},
			{"No hay un diseño guardado para la opción", "There is no saved layout for the option", "Não há um layout salvo para a opção"},
			{"Origen de datos (ODBC)", "Data source (ODBC)", "Origem de dados (ODBC)"},
			{"Usuario", "User", "Usuário"},
			{"Contraseña", "Password", "Senha"},
			{"Consulta (SELECT)", "Query (SELECT)", "Consulta (SELECT)"},
			{"Importar desde base de datos", "Import from data base", "Importar da base de dados"},
			{"No se pudo conectar con el origen de datos", "Could not connect to the data source", "Não foi possível conectar com a origem de dados"},
			{"Prefijo", "Prefix", "Prefixo"},
			{"Nombre", "Name", "Nome"},
			{"Sufijo", "Subfix", "Sufixo"},
			{"Extensión", "Extension", "Extensão"},
			{"Campo BD", "DB field", "Campo BD"},
	};

	static final String[][] TTT_IMP = {

			{"", "", ""},
			{"Seleccione qué desea importar", "Select import option", "Selecione o que deseja importar"},
			{"Nombre del archivo con los datos a importar", "Name of the file with the data to import", "Nome do arquivo com os dados para importar"},
			{"Directorio del archivo", "File path", "Diretório do arquivo"},
			{"Separador de los campos; vacío para campos de longitud fija", "Field separator; empty for fixed length fields", "Separador dos campos; vazio para campos de comprimento fixo"},
			{"Nombre del origen de datos ODBC", "ODBC data source name", "Nome da origem de dados ODBC"},
			{"Usuario de la base de datos", "Data base user", "Usuário da base de dados"},
			{"Contraseña de la base de datos", "Data base password", "Senha da base de dados"},
			{"Consulta; Campo BD es el nombre de una de sus columnas", "Query; DB field is the name of one of its columns", "Consulta; Campo BD é o nome de uma das suas colunas"},
			{"Prefijo del nombre del archivo", "File name prefix", "Prefixo do nome do arquivo"},
			{"Sufijo del nombre del archivo", "File name subfix", "Sufixo do nome do arquivo"},
			{"Extensión del archivo", "File extension", "Extensão do arquivo"},
	};
}
