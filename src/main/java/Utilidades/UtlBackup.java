package Utilidades;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;

import Interfaces.GuiBarraProceso;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFrame;

/** Objetivo:   Respaldo completo de las tablas de importacion/exportacion (ModeloDeDatos.tablasImpExp).
*               El formato es el de UltBackupEtiquetas: el archivo de datos tiene una linea por fila,
*               "Tabla|v1|v2|...|vn" (las comillas y el separador terminan cada campo), y el archivo
*               <respaldo>Conf tiene una linea por tabla con sus columnas, "Tabla|col1|...|coln".
*/
public class UtlBackup implements Runnable
{
	/**
	 * Rows are the messages (0 title, 1 success, 2 error); columns are the language index passed
	 * as idxIdioma.
	 */
	public static String[][] GENERAR = {
			{"Crear respaldo de datos", "Create data backup", "Criar backup de dados"},
			{"Respaldo de datos generado con éxito!", "Backup created successfully", "Backup de dados gerado com êxito!"},
			{"Error!\nNo se pudo generar el respaldo de datos", "Error!\nBackup cannot be created", "Erro!\nNão é possível gerar o backup de dados"}
	};

	static String[][] OBTENER = {
			{"Obtener respaldo de datos", "Get data backup", "Obter backup de dados"},
			{"Esta acción borrará todos los datos actuales de las tablas a importar. ", "This action will erase all actual data of the tables to import. ",
			"Esta ação apagará todos os dados atuais das tabelas a importar. "}
	};

	// Datos del respaldo que obtiene el hilo (run)
	static JFrame frame;
	/**
	 * obtenerBackup fills these just before starting the thread, and run() hands them to
	 * restaurar.
	 */
	static ComConexion cx;
	static int id = 0;
	static String archivo;
	static String[] tablasImp;
	static boolean ejecutarMetodo;
	static String clase, metodo;
	static boolean consola;

	// ###################################################################################### //
	//  Generar
	// ###################################################################################### //

	/** Respaldo del temporizador: todas las columnas de cada tabla, sin preguntar. */
	public static void generarBackup(JFrame f, ComConexion cx, int idxIdioma, String[] tablas, String extension, boolean automatico, boolean consola)
	{
		// With campos null every table is read with SELECT *. With no folder, an automatic backup
		// goes to PATH_SISTEMA/Respaldos.
		generarBackup(f, cx, idxIdioma, tablas, null, extension, "", automatico, consola, null);
	}

	public static void generarBackup(JFrame f, ComConexion cx, int idxIdioma, String[] tablas, String[][][] campos, String extension, String descripcion, boolean automatico, boolean consola)
	{
		generarBackup(f, cx, idxIdioma, tablas, campos, extension, descripcion, automatico, consola, null);
	}

	/**
	 * Escribe el respaldo de las tablas: las columnas del modelo (campos[t][i][0]) o, si la tabla no
	 * tiene modelo, todas. El archivo se elige en un dialogo, salvo que sea automatico: entonces va a
	 * la carpeta destino o, sin ella, a PATH_SISTEMA/Respaldos. La descripcion encabeza el archivo Conf.
	 */
	public static void generarBackup(JFrame f, ComConexion cx, int idxIdioma, String[] tablas, String[][][] campos, String extension, String descripcion, boolean automatico, boolean consola, String carpetaDestino)
	{
		// The timestamp has no colons, which Windows file names do not allow, and names built from
		// it sort by time.
		String nombre = "Respaldo_" + Fechas.obtenerFecha("yyyy-MM-dd_HH-mm-ss") + "." + extension;
		String archivoExp;
		if (carpetaDestino != null || automatico)
		{
			File carpeta = new File((carpetaDestino != null) ? carpetaDestino : UtlGeneral.PATH_SISTEMA + "Respaldos");
			carpeta.mkdirs();
			archivoExp = new File(carpeta, nombre).getPath();
		}
		else
		{
			GuiInterfaces selArc = new GuiInterfaces();
			selArc.seleccionarArchivo(f, idxIdioma, null, nombre);
			archivoExp = selArc.obtenerArchivoSeleccionado();
			if (archivoExp.length() == 0)
				return;
		}

		// Both files are closed even on error. The Conf name is the data name plus "Conf" with
		// nothing between, which leerConf relies on.
		try (PrintWriter datos = new PrintWriter(new FileWriter(archivoExp));
			 PrintWriter conf = new PrintWriter(new FileWriter(archivoExp + "Conf")))
		{
			// This heading starts with "//", not a quote, so leerLinea returns null for it and
			// leerConf skips it.
			conf.println("// " + descripcion + " - " + Fechas.obtenerFecha("dd/MM/yyyy HH:mm:ss"));
			Statement stat = cx.cn.createStatement();
			for (int t = 0; t < tablas.length; t++)
			{
				String columnas = "*";
				// campos must be indexed like tablas; a null entry means all columns of that
				// table.
				if (campos != null && campos[t] != null)
				{
					columnas = campos[t][0][0];
					for (int i = 1; i < campos[t].length; i++)
						columnas += ", " + campos[t][i][0];
				}
				ResultSet rs = stat.executeQuery("SELECT " + columnas + " FROM " + tablas[t]);
				ResultSetMetaData meta = rs.getMetaData();
				String[] fila = new String[meta.getColumnCount()];
				for (int i = 0; i < fila.length; i++)
					fila[i] = meta.getColumnName(i + 1);
				// The Conf line is written even for an empty table, so a restore still knows its
				// columns.
				conf.println(escribirLinea(tablas[t], fila));
				while (rs.next())
				{
					for (int i = 0; i < fila.length; i++)
						fila[i] = rs.getString(i + 1);
					datos.println(escribirLinea(tablas[t], fila));
				}
				rs.close();
			}
			stat.close();
		}
		catch (Exception e)
		{
			if (consola) e.printStackTrace();
			UtlGeneral.escribirMensajeEnConsola(GENERAR[2][idxIdioma] + " (" + archivoExp + ")", 0, 0, true);
			if (!automatico)
				GuiMensajes.abrirMensajeInfo(f, idxIdioma, GENERAR[0][idxIdioma], GENERAR[2][idxIdioma], null);
			return;
		}
		if (consola)
			UtlGeneral.escribirMensajeEnConsola(GENERAR[1][idxIdioma] + " (" + archivoExp + ")", 0, 0, true);
		if (!automatico)
			GuiMensajes.abrirMensajeInfo(f, idxIdioma, GENERAR[0][idxIdioma], GENERAR[1][idxIdioma], null);
	}

	/**
	 * "Tabla|v1|...|vn": un valor nulo queda vacio; las comillas y el separador de un valor pasan a
	 * ´ (como hace ComConexion con las comillas) y los saltos de linea a espacios, para no cortar la fila.
	 */
	private static String escribirLinea(String tabla, String[] valores)
	{
		// With separator "|", table Plu and values 1, null and a|b give Plu|1||a´b inside quotes.
		StringBuilder s = new StringBuilder("\"").append(tabla);
		for (String v : valores)
			s.append(UltBackupEtiquetas.SEPARADOR).append((v == null) ? "" : v.replaceAll("[\"|]", "´").replaceAll("[\r\n]", " "));
		return s.append('"').toString();
	}

	/** Los campos de una linea del respaldo: [0] la tabla y luego los valores; null si la linea no empieza con comillas. */
	static String[] leerLinea(String linea)
	{
		if (!linea.startsWith("\""))
			return null;
		// Limit -1 keeps empty fields. The quoted line Plu|1| splits into Plu, 1, "" and one more
		// "" from the closing quote.
		String[] campos = linea.substring(1).split("[\"" + UltBackupEtiquetas.SEPARADOR + "]", -1);
		// Lo que sigue al ultimo separador no es un campo
		return Arrays.copyOf(campos, campos.length - 1);
	}

	/** Las columnas de cada tabla segun el archivo <respaldo>Conf (vacio si no existe). */
	static Map<String, String[]> leerConf(String archivo)
	{
		Map<String, String[]> columnas = new LinkedHashMap<String, String[]>();
		try (BufferedReader lector = new BufferedReader(new FileReader(archivo + "Conf")))
		{
			for (String linea = lector.readLine(); linea != null; linea = lector.readLine())
			{
				String[] campos = leerLinea(linea);
				if (campos != null && campos.length > 0)
					columnas.put(campos[0], Arrays.copyOfRange(campos, 1, campos.length));
			}
		}
		catch (Exception e) {}
		return columnas;
	}

	// ###################################################################################### //
	//  Obtener
	// ###################################################################################### //

	/**
	 * Restaura todas las tablas del respaldo elegido, despues de confirmar, en un hilo con barra de
	 * avance. Al terminar ejecuta clase.metodo(String) si se pide.
	 */
	public static void obtenerBackup(JFrame f, ComConexion cx, int idxIdioma, String[] tablas, String[][][] campos, String extension,
			boolean ejecutaMetodoAlFinalizar, String claseAejecutar, String metodoAejecutar, boolean verConsola, String[][] modeloEntidades)
	{
		String nombreArchivo = elegirArchivo(f, idxIdioma);
		// Cancelling or refusing returns before any static field or table is touched.
		if (nombreArchivo.length() == 0 || !confirmarBorrado(f, idxIdioma))
			return;

		// run() lee estos campos
		frame = f;
		UtlBackup.cx = cx;
		id = idxIdioma;
		archivo = nombreArchivo;
		tablasImp = tablas;
		ejecutarMetodo = ejecutaMetodoAlFinalizar;
		clase = claseAejecutar;
		metodo = metodoAejecutar;
		consola = verConsola;
		new Thread(new UtlBackup()).start();
	}

	/** El archivo de respaldo elegido ("" si se cancela). */
	static String elegirArchivo(JFrame f, int idxIdioma)
	{
		GuiInterfaces selArc = new GuiInterfaces();
		selArc.seleccionarArchivo(f, idxIdioma, null);
		return selArc.obtenerArchivoSeleccionado();
	}

	/** Pregunta si se borran los datos actuales de las tablas a importar. */
	static boolean confirmarBorrado(JFrame f, int idxIdioma)
	{
		GuiInterfaces.hacerPregunta(f, idxIdioma, OBTENER[1][idxIdioma] + UltBackupEtiquetas.OBTENER[2][idxIdioma]);
		return GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_SI;
	}

	public void run()
	{
		restaurar(frame, cx, id, archivo, tablasImp, ejecutarMetodo, clase, metodo, consola);
	}

	/**
	 * Abierto el archivo, vacia las tablas indicadas y carga en ellas las filas del respaldo (las filas de otras tablas
	 * se saltean). Cada valor va a la columna que nombra el Conf, si la tabla la tiene (sin Conf, por
	 * posicion); un valor vacio en una columna que no es de texto queda nulo. Un registro que no
	 * se puede insertar se informa en la consola y se sigue. Devuelve false si no se pudo leer.
	 */
	static boolean restaurar(JFrame f, ComConexion cx, int idxIdioma, String archivo, String[] tablas,
			boolean ejecutaMetodoAlFinalizar, String claseAejecutar, String metodoAejecutar, boolean consola)
	{
		GuiBarraProceso barra = new GuiBarraProceso(f, idxIdioma);
		new Thread(barra).start();
		// Percent added per line: with a count of 200, each line adds 0.5.
		double avance = 100.0 / ComArchivo.contarLineasArchivo(archivo, 1, 0);
		double porcentaje = 0;

		Map<String, String[]> columnasConf = leerConf(archivo);
		Insercion insercion = null;
		try (BufferedReader lector = new BufferedReader(new FileReader(archivo)))
		{
			// Tables are emptied only once the data file has opened. Every listed table is
			// emptied, even one with no rows in the backup.
			for (String tabla : tablas)
				cx.eliminar(tabla, consola);
			for (String linea = lector.readLine(); linea != null; linea = lector.readLine())
			{
				String[] campos = leerLinea(linea);
				if (campos != null && UtlGeneral.existeValorEnArray(campos[0], tablas))
				{
					try
					{
						// A statement is prepared for each run of consecutive lines of one table;
						// generarBackup writes each table's rows together.
						if (insercion == null || !insercion.tabla.equals(campos[0]))
						{
							if (insercion != null) insercion.pre.close();
							insercion = new Insercion(cx, campos[0], columnasConf.get(campos[0]));
						}
						insercion.insertar(Arrays.copyOfRange(campos, 1, campos.length));
					}
					catch (Exception e)
					{
						if (consola) e.printStackTrace();
						UtlGeneral.escribirMensajeEnConsola(UltBackupEtiquetas.OBTENER[6][idxIdioma] + linea, 0, 0, true);
					}
				}
				porcentaje += avance;
				barra.valorizaBarra((int) porcentaje, "[" + ((int) porcentaje) + " %] - " + UltBackupEtiquetas.OBTENER[5][idxIdioma]);
			}
			if (insercion != null) insercion.pre.close();
		}
		catch (Exception e)
		{
			if (consola) e.printStackTrace();
			barra.cerrar();
			GuiMensajes.abrirMensajeInfo(f, idxIdioma, OBTENER[0][idxIdioma], UltBackupEtiquetas.OBTENER[4][idxIdioma], null);
			return false;
		}

		// The method must be public and static with a single String parameter; it is called with
		// "".
		if (ejecutaMetodoAlFinalizar && metodoAejecutar.length() > 0)
		{
			try
			{
				Class.forName(claseAejecutar).getMethod(metodoAejecutar, String.class).invoke(null, "");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		barra.cerrar();
		GuiMensajes.abrirMensajeInfo(f, idxIdioma, OBTENER[0][idxIdioma], UltBackupEtiquetas.OBTENER[3][idxIdioma], null);
		return true;
	}

	/** El INSERT parametrizado de una tabla, con las columnas del Conf que la tabla tiene (sin Conf, todas en orden). */
	private static class Insercion
	{
		String tabla;
		PreparedStatement pre;
		int[] origen;	// posicion del valor en la linea
		int[] tipos;

		Insercion(ComConexion cx, String tabla, String[] columnasConf) throws SQLException
		{
			this.tabla = tabla;
			Statement stat = cx.cn.createStatement();
			// WHERE 1 = 0 returns no rows, only the column metadata.
			ResultSetMetaData meta = stat.executeQuery("SELECT * FROM " + tabla + " WHERE 1 = 0").getMetaData();
			int cantColumnas = meta.getColumnCount();
			String[] nombres = columnasConf;
			// Without Conf, values are taken by position, so the table must still have the columns
			// in the backup's order.
			if (nombres == null)
			{
				nombres = new String[cantColumnas];
				for (int c = 0; c < cantColumnas; c++)
					nombres[c] = meta.getColumnName(c + 1);
			}
			origen = new int[nombres.length];
			tipos = new int[nombres.length];
			String columnas = "", incognitas = "";
			int cant = 0;
			// Names match ignoring case. Conf columns missing from the table are dropped, and
			// table columns missing from Conf are left out of the INSERT. Conf a, b, c against a
			// table with c and a gives INSERT (a, c) and origen {0, 2}.
			for (int i = 0; i < nombres.length; i++)
			{
				for (int c = 1; c <= cantColumnas; c++)
				{
					if (meta.getColumnName(c).equalsIgnoreCase(nombres[i]))
					{
						columnas += ((cant > 0) ? ", " : "") + meta.getColumnName(c);
						incognitas += ((cant > 0) ? ", " : "") + "?";
						origen[cant] = i;
						tipos[cant++] = meta.getColumnType(c);
						break;
					}
				}
			}
			// Only origen is trimmed; insertar loops over origen.length, so the extra tipos slots
			// are never read.
			origen = Arrays.copyOf(origen, cant);
			stat.close();
			pre = cx.cn.prepareStatement("INSERT INTO " + tabla + " (" + columnas + ") VALUES (" + incognitas + ")");
		}

		void insertar(String[] valores) throws SQLException
		{
			for (int i = 0; i < origen.length; i++)
			{
				// A line with fewer values than the Conf throws here, and restaurar reports that
				// row.
				String valor = valores[origen[i]];
				boolean texto = tipos[i] == Types.VARCHAR || tipos[i] == Types.CHAR || tipos[i] == Types.LONGVARCHAR;
				// An empty value in a text column stays an empty string.
				if (valor.length() == 0 && !texto)
					pre.setNull(i + 1, tipos[i]);
				else
					pre.setString(i + 1, valor);
			}
			pre.executeUpdate();
		}
	}
}
