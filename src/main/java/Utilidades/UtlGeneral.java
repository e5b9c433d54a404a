package Utilidades;

import Comunicaciones.ComConexion;

import Interfaces.GuiBoton;
import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.Normalizer;
import java.time.LocalDate;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import lormeRix.ModeloDeDatos;

/** Objetivo:   Utilidades generales del sistema: carpeta del sistema, version, login de usuarios,
*               y funciones de cadenas, numeros y fechas usadas por todas las clases.
*/
public class UtlGeneral
{
	/** Carpeta del sistema (Datos/, Imagenes/, Reportes/, Ayuda/, info.cx): la carpeta de trabajo, con separador final. */
	public static String PATH_SISTEMA = System.getProperty("user.dir") + File.separator;
	/**
	 * Empty until valorizarVersionSistema and valorizarImagenes fill them.
	 */
	public static String VERSION_SISTEMA = "";
	public static String IMAGEN_ICONO = "";
	public static String IMAGEN_FONDO = "";

	/**
	 * Static: each new UtlGeneral replaces the connection for all callers.
	 */
	static ComConexion cx;

	// Textos del login: [texto][idioma]
	private static final String[][] TXT_LOGIN = {
		{"Usuario", "User", "Usuário"},
		{"Clave", "Password", "Senha"},
		{"Usuario o clave incorrectos.", "Incorrect user or password.", "Usuário ou senha incorretos."}
	};

	public UtlGeneral(ComConexion conexion)
	{
		cx = conexion;
	}

	// ###################################################################################### //
	//  Version e imagenes
	// ###################################################################################### //

	/**
	 * Desglosa la version en mayor, menor y build: 4.143 queda "4.1.43" (la primera cifra decimal es
	 * la version menor y el resto el build).
	 */
	public static void valorizarVersionSistema(double version)
	{
		// BigDecimal.valueOf goes through Double.toString, so 4.143 stays "4.143" instead of its
		// binary expansion; toPlainString avoids exponent form.
		String[] partes = BigDecimal.valueOf(version).toPlainString().split("\\.");
		String decimales = (partes.length > 1) ? partes[1] : "0";
		String mayor = partes[0];
		String menor = decimales.substring(0, 1);
		// Trailing zeros are lost in the double: 4.140 gives "4.1.4", and 4.0 gives "4.0.0".
		String build = (decimales.length() > 1) ? decimales.substring(1) : "0";
		VERSION_SISTEMA = mayor + "." + menor + "." + build;
	}

	/** Las imagenes del icono y del fondo se buscan en PATH_SISTEMA/Imagenes/. */
	public static void valorizarImagenes(String icono, String fondo)
	{
		IMAGEN_ICONO = PATH_SISTEMA + "Imagenes" + File.separator + icono;
		IMAGEN_FONDO = PATH_SISTEMA + "Imagenes" + File.separator + fondo;
	}

	/** Carga la imagen completa (con su tamaño real); un archivo inexistente da una imagen de ancho -1. */
	public static Image cargarImagen(String path)
	{
		return new ImageIcon(path).getImage();
	}

	// ###################################################################################### //
	//  Login
	// ###################################################################################### //

	/**
	 * Valida el usuario contra la tabla Usuarios y devuelve {codUsuario, nomUsuario, clave, nivel}.
	 * Los datos recibidos (linea de comandos) se prueban primero; si faltan o no son validos se pide
	 * usuario y clave en un dialogo hasta que sean correctos. Salir del dialogo cierra el sistema.
	 * Con la tabla vacia (primera ejecucion, antes de importar el respaldo inicial) no hay contra
	 * que validar: entra el usuario 1 con nivel 0 (total), como cuando no se solicita login.
	 */
	public static String[] validarUsuario(JFrame f, ComConexion cx, int idioma, String titulo, String usuario, String clave)
	{
		// With Usuarios empty: code 1, empty name and password, level 0, and no dialog.
		if (cx.obtenerCantRegistros("Usuarios") == 0)
			return new String[] {"1", "", "", "0"};

		// Command-line data is tried only when both parts are given. A wrong pair shows no message
		// and goes straight to the dialog.
		String[] usr = (usuario != null && clave != null) ? obtenerUsuario(cx, usuario, clave) : null;
		while (usr == null)
		{
			String[] datos = pedirUsuario(f, idioma, titulo);
			// Leaving the dialog ends the whole JVM, not just the login.
			if (datos == null)
				System.exit(0);
			usr = obtenerUsuario(cx, datos[0], datos[1]);
			if (usr == null)
				GuiMensajes.abrirMensajeValidacion(f, idioma, TXT_LOGIN[2][idioma], null);
		}
		return usr;
	}

	/** La fila de Usuarios con ese nombre y clave (texto plano), o null si no existe. */
	private static String[] obtenerUsuario(ComConexion cx, String usuario, String clave)
	{
		String[] usr = null;
		try
		{
			// Bound parameters, so quotes in a name or password do not change the query.
			PreparedStatement pre = cx.cn.prepareStatement("SELECT codUsuario, nomUsuario, clave, nivel FROM Usuarios WHERE nomUsuario = ? AND clave = ?");
			pre.setString(1, usuario);
			pre.setString(2, clave);
			ResultSet rs = pre.executeQuery();
			if (rs.next())
				usr = new String[] {rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4)};
			pre.close();
		}
		catch (SQLException ex)
		{
			// A database error counts as a wrong login, so validarUsuario asks again.
			cx.analizarExcepcion(ex, "validarUsuario()", false);
		}
		return usr;
	}

	/** Dialogo modal de usuario y clave; devuelve {usuario, clave} o null si se sale. */
	private static String[] pedirUsuario(JFrame f, int idioma, String titulo)
	{
		final JDialog d = new JDialog(f, titulo, true);
		final JTextField txtUsuario = new JTextField(15);
		final JPasswordField txtClave = new JPasswordField(15);
		final GuiBoton cmdAceptar = new GuiBoton(GuiGenerica.BOT_GUI[0][idioma]);
		final GuiBoton cmdSalir = new GuiBoton(GuiGenerica.BOT_GUI[8][idioma]);
		// An array so the anonymous listener can set it.
		final boolean[] acepto = {false};

		GridBagConstraints r = new GridBagConstraints();
		r.insets = new Insets(10, 10, 10, 10);
		r.anchor = GridBagConstraints.WEST;
		JPanel pC = new JPanel(new GridBagLayout());
		r.gridx = 0; r.gridy = 0; pC.add(new JLabel(TXT_LOGIN[0][idioma]), r);
		r.gridx = 1; pC.add(txtUsuario, r);
		r.gridx = 0; r.gridy = 1; pC.add(new JLabel(TXT_LOGIN[1][idioma]), r);
		r.gridx = 1; pC.add(txtClave, r);
		d.getContentPane().add(pC, BorderLayout.CENTER);

		JPanel pS = new JPanel();
		pS.add(cmdAceptar);
		pS.add(cmdSalir);
		d.getContentPane().add(pS, BorderLayout.SOUTH);

		ActionListener l = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Aceptar and Enter in the password field accept. Closing the window never calls
				// this, so acepto stays false and the caller exits.
				acepto[0] = (e.getSource() != cmdSalir);
				d.dispose();
			}
		};
		cmdAceptar.addActionListener(l);
		cmdSalir.addActionListener(l);
		txtClave.addActionListener(l);
		// Enter in the user field also presses Aceptar.
		d.getRootPane().setDefaultButton(cmdAceptar);

		d.pack();
		d.setLocationRelativeTo(f);
		// The dialog is modal, so this call blocks until the listener disposes it; acepto is read
		// only after the choice.
		d.setVisible(true);
		return acepto[0] ? new String[] {txtUsuario.getText(), new String(txtClave.getPassword())} : null;
	}

	// ###################################################################################### //
	//  Cadenas
	// ###################################################################################### //

	/**
	 * Ajusta el texto a la cantidad de caracteres: "STRING" completa con espacios a la derecha y
	 * cualquier otro tipo ("INT") con ceros a la izquierda; lo que sobra se corta por la derecha.
	 * Por ejemplo "5" como INT de 2 da "05" y "ABC" de 2 da "AB". Un texto nulo cuenta como vacio.
	 */
	public static String adaptarCantidadCaracteres(String texto, int cantidadCaracteres, String tipo)
	{
		StringBuilder s = new StringBuilder((texto == null) ? "" : texto);
		while (s.length() < cantidadCaracteres)
		{
			// Only the exact text "STRING" pads with spaces; any other value, lowercase included,
			// pads with zeros.
			if (tipo.equals("STRING"))
				s.append(' ');
			else
				s.insert(0, '0');
		}
		// cantidadCaracteres must be zero or more; a negative value throws.
		return s.substring(0, cantidadCaracteres);
	}

	public static String obtenerStringDeTamanoFijo(String texto, String tipo, int cantidadCaracteres)
	{
		return adaptarCantidadCaracteres(texto, cantidadCaracteres, tipo);
	}

	public static String obtenerStringDeTamañoFijo(String texto, String tipo, int cantidadCaracteres)
	{
		return adaptarCantidadCaracteres(texto, cantidadCaracteres, tipo);
	}

	/** El numero con la cantidad de decimales indicada ("12.5", 2 da "12.50"); un texto no numerico vuelve igual. */
	public static String adaptarDecimales(String valor, int decimales)
	{
		try
		{
			// HALF_UP: "2.345" with 2 gives "2.35". A null value is caught and returned as null.
			return new BigDecimal(valor.trim()).setScale(decimales, RoundingMode.HALF_UP).toPlainString();
		}
		catch (Exception e)
		{
			return valor;
		}
	}

	/**
	 * Parte el texto en renglones de hasta 'ancho' caracteres cortando entre palabras (una palabra
	 * mas larga que el renglon se corta); los saltos de linea del texto inician un renglon nuevo.
	 * El arreglo tiene 'maxRenglones' posiciones; las que no se usan quedan en null y lo que no
	 * entra se pierde.
	 */
	public static String[] descomponerStringEnRenglones(String texto, int ancho, int maxRenglones)
	{
		String[] renglones = new String[maxRenglones];
		int idx = 0;
		// Blank paragraphs add no line. "hola mundo feliz" with ancho 10 and max 3 gives "hola
		// mundo", "feliz", null.
		for (String parrafo : texto.split("\r?\n"))
		{
			String renglon = "";
			for (String palabra : parrafo.trim().split("\\s+"))
			{
				while (palabra.length() > 0)
				{
					String union = (renglon.length() == 0) ? palabra : renglon + " " + palabra;
					if (union.length() <= ancho)
					{
						renglon = union;
						palabra = "";
					}
					else if (renglon.length() > 0)
					{
						if (idx < maxRenglones) renglones[idx++] = renglon;
						renglon = "";
					}
					else
					{
						// ancho must be at least 1. "abcdefghijkl" with ancho 5 gives "abcde" and
						// "fghij", and "kl" starts the next line.
						if (idx < maxRenglones) renglones[idx++] = palabra.substring(0, ancho);
						palabra = palabra.substring(ancho);
					}
				}
			}
			if (renglon.length() > 0 && idx < maxRenglones)
				renglones[idx++] = renglon;
		}
		return renglones;
	}

	/** Quita tildes y diéresis (á -> a, ñ -> n, ç -> c) sin cambiar el largo del texto. */
	public static String quitarAcentos(String texto)
	{
		// NFD splits an accented letter into its base letter plus combining marks, and \p{M} drops
		// the marks.
		return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	public static String quitarSimbolos(String texto)
	{
		return quitarSimbolos(texto, true);
	}

	/**
	 * Reemplaza por un espacio los caracteres que los equipos no imprimen, sin cambiar el largo (las
	 * tramas son de ancho fijo). Estricto deja solo letras, digitos y espacios; si no, se conserva
	 * todo el ASCII imprimible (la puntuacion de recetas y textos).
	 */
	public static String quitarSimbolos(String texto, boolean estricto)
	{
		// "Café-1" gives "Caf  1" when strict and "Caf -1" otherwise.
		return texto.replaceAll(estricto ? "[^A-Za-z0-9 ]" : "[^\\x20-\\x7E]", " ");
	}

	/** "2" da el caracter 0x02 (STX), "1B" el ESC. */
	public static String convertirHexaToASCII(String hexa)
	{
		// "41" gives "A"; a value above FFFF loses its high bits in the char cast.
		return String.valueOf((char) Integer.parseInt(hexa, 16));
	}

	/** Cada caracter en dos digitos hexa: "8" da "38". */
	public static String convertirASCIItoHexa(String texto)
	{
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < texto.length(); i++)
			s.append(String.format("%02X", (int) texto.charAt(i)));
		return s.toString();
	}

	public static int convertirHexaToDecimal(String hexa)
	{
		return Integer.parseInt(hexa.trim(), 16);
	}

	public static String convertirDecimalToHexa(int numero)
	{
		// Negative numbers come out in two's complement: -1 gives "FFFFFFFF".
		return Integer.toHexString(numero).toUpperCase();
	}

	/** El codigo del primer caracter. */
	public static int convertirASCIItoInt(String texto)
	{
		// The text must have at least one character.
		return texto.charAt(0);
	}

	/** Cada elemento como String; los nulos quedan nulos. */
	public static String[] convertirObjToString(Object[] objetos)
	{
		String[] s = new String[objetos.length];
		for (int i = 0; i < objetos.length; i++)
			s[i] = (objetos[i] == null) ? null : String.valueOf(objetos[i]);
		return s;
	}

	public static boolean existeValorEnArray(String valor, String[] array)
	{
		// Null entries are skipped, and a null valor never matches.
		for (String s : array)
			if (s != null && s.equals(valor))
				return true;
		return false;
	}

	/** La matriz traspuesta: la fila i del resultado es la columna i de la original. */
	public static String[][] invertirMatriz(String[][] matriz)
	{
		// The matrix needs at least one row, and no row may be longer than the first; shorter rows
		// leave nulls.
		String[][] inversa = new String[matriz[0].length][matriz.length];
		for (int i = 0; i < matriz.length; i++)
			for (int j = 0; j < matriz[i].length; j++)
				inversa[j][i] = matriz[i][j];
		return inversa;
	}

	/** El arreglo sin los nulos. */
	public static String[] reducirArray(String[] array)
	{
		int cant = 0;
		for (String s : array)
			if (s != null) cant++;
		String[] reducido = new String[cant];
		cant = 0;
		for (String s : array)
			if (s != null) reducido[cant++] = s;
		return reducido;
	}

	/** Escribe el mensaje en la consola: lineas en blanco y espacios antes, y la fecha y hora si se pide. */
	public static void escribirMensajeEnConsola(String mensaje, int espacios, int lineasEnBlanco, boolean conFecha)
	{
		for (int i = 0; i < lineasEnBlanco; i++)
			System.out.println();
		String prefijo = conFecha ? obtenerFecha() + " " + obtenerHora() + " " : "";
		System.out.println(adaptarCantidadCaracteres("", espacios, "STRING") + prefijo + mensaje);
	}

	// ###################################################################################### //
	//  Numeros y booleanos
	// ###################################################################################### //

	/** 10 elevado a los decimales de la moneda principal: precios enteros de los equipos <-> importes. */
	public static int obtenerCantidadDecimales()
	{
		// With 2 currency decimals this gives 100, so a device price of 1250 is 12.50.
		return (int) Math.pow(10, ModeloDeDatos.cantDecimalesMoneda);
	}

	public static int obtenerMaximo(int[] valores)
	{
		// valores must hold at least one element.
		int maximo = valores[0];
		for (int v : valores)
			if (v > maximo) maximo = v;
		return maximo;
	}

	public static int obtenerMaximo(int a, int b)
	{
		return Math.max(a, b);
	}

	/** Solo digitos (al menos uno). */
	public static boolean isNumeric(String texto)
	{
		// Signs and decimal points fail: "-5" is false here but valid for validarInteger.
		return texto != null && texto.matches("[0-9]+");
	}

	public static boolean validarInteger(String texto)
	{
		try
		{
			// Surrounding spaces are allowed; values outside int range, such as "3000000000",
			// fail.
			Integer.parseInt(texto.trim());
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** El texto si es un entero, si no el valor por defecto. */
	public static String validarInteger(String texto, String porDefecto)
	{
		return validarInteger(texto) ? texto.trim() : porDefecto;
	}

	public static boolean validarDecimal(String texto)
	{
		try
		{
			// parseDouble also accepts forms like "1e3", "NaN" and "Infinity".
			Double.parseDouble(texto.trim());
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** El valor de un check ("true"/"false") como se guarda en la base: "1" o "0" (sirve para INT y BOOLEAN). */
	public static String obtenerBooleanBD(String valor)
	{
		return obtenerBooleanString(valor) ? "1" : "0";
	}

	public static boolean obtenerBooleanInt(int valor)
	{
		// Only 1 is true; 2 or -1 are false.
		return valor == 1;
	}

	/** "true" (en cualquier caso) o "1" son verdaderos. */
	public static boolean obtenerBooleanString(String valor)
	{
		return valor != null && (valor.trim().equalsIgnoreCase("true") || valor.trim().equals("1"));
	}

	// ###################################################################################### //
	//  Fechas y horas
	// ###################################################################################### //

	/** La fecha de hoy como dd/MM/yyyy. */
	public static String obtenerFecha()
	{
		return Fechas.obtenerFecha();
	}

	public static String obtenerFecha(String formato)
	{
		return Fechas.obtenerFecha(formato);
	}

	/** La hora actual como HH:mm:ss. */
	public static String obtenerHora()
	{
		return Fechas.obtenerFecha("HH:mm:ss");
	}

	/** El dia de la semana en un digito: 1 domingo ... 7 sabado. */
	public static String obtenerDiaDeLaSemana()
	{
		return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
	}

	/** Dias de fechaDesde a fechaHasta (yyyy-MM-dd): restarFechas("2024-03-05","2024-03-01") da 4. */
	public static int restarFechas(String fechaHasta, String fechaDesde)
	{
		// Negative when fechaHasta is before fechaDesde. LocalDate has no time of day, so daylight
		// saving does not shift the count.
		return (int) (aFecha(fechaHasta).toEpochDay() - aFecha(fechaDesde).toEpochDay());
	}

	/** El dia siguiente, como yyyy-MM-dd. */
	public static String sumarDia(String fecha)
	{
		// Month and year roll over, so the last day of a month gives the first of the next.
		return aFecha(fecha).plusDays(1).toString();
	}

	// año en 0-3, mes en 5-6 y dia en 8-9
	private static LocalDate aFecha(String fecha)
	{
		// Only fixed positions are read, so any separator works but single-digit months or days do
		// not. An impossible date throws DateTimeException.
		return LocalDate.of(Integer.parseInt(fecha.substring(0, 4)), Integer.parseInt(fecha.substring(5, 7)), Integer.parseInt(fecha.substring(8, 10)));
	}

	/**
	 * La hora como HH:mm ("8" da "08:00", "8:5" da "08:05"); "24:00" queda como fin del dia; una hora
	 * fuera de rango o no numerica da "00:00".
	 */
	public static String validarHora(String hora)
	{
		try
		{
			String[] partes = hora.trim().split(":");
			int hh = Integer.parseInt(partes[0].trim());
			int mm = (partes.length > 1) ? Integer.parseInt(partes[1].trim()) : 0;
			// && binds tighter than ||, so this accepts a valid hour and minute, or exactly 24:00.
			// "8:30:15" gives "08:30"; "7:75" gives "00:00".
			if (hh >= 0 && hh < 24 && mm >= 0 && mm < 60 || hh == 24 && mm == 0)
				return String.format("%02d:%02d", hh, mm);
		}
		catch (Exception e) {}
		return "00:00";
	}

	/** Si la hora (HH:mm) esta entre inicio y fin, inclusive; un rango con inicio mayor que fin pasa la medianoche. */
	public static boolean validarHoraEnRango(String hora, String inicio, String fin)
	{
		String h = validarHora(hora), i = validarHora(inicio), f = validarHora(fin);
		// Zero-padded HH:mm compares correctly as text. With 22:00 to 06:00, 23:30 and 05:00 are
		// in range and 12:00 is not. An invalid hora becomes 00:00 and is tested as midnight.
		if (i.compareTo(f) <= 0)
			return h.compareTo(i) >= 0 && h.compareTo(f) <= 0;
		return h.compareTo(i) >= 0 || h.compareTo(f) <= 0;
	}
}
