package balanza;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/*****************************************************************************************************************
 * REEMPLAZO DE PRUEBA DE UN EQUIPO: esto NO es una balanza ni una caja, ni habla por ellas.
 *
 * Es un programa chico que ocupa el lugar de las balanzas y cajas que aqui no hay, para que el sistema pueda
 * transmitirles, leerles y atenderlas por TCP sobre 127.0.0.1. Habla el protocolo que usa el codigo del sistema
 * (EvleLio.Comunicacion y Comandos, lormeRixComunicacion, Logica.Rialto, lormeRix.EquipoOnLine y GruposVF):
 * STX, letra del tipo de equipo, numero de equipo, comando de 4 digitos, datos, checksum de 2 caracteres, EOT;
 * responde con el mismo armado y el checksum en base 7, una respuesta por comando, en una sola escritura, sin fin
 * de linea.
 *
 * Cada puerto es un equipo (el sistema habla con todos como "01" si no transmite el numero de equipo: los equipos
 * se distinguen por el puerto). Cada equipo guarda lo que recibe (2xxx altas, 3xxx bajas, 4xxx borrado total,
 * 1xxx configuracion) y contesta las lecturas con lo que guarda; las estadisticas (5008/5009, 5045..5054 ...) las
 * lee del diario de ventas que se le da al arrancar (un archivo), y borra cada linea cuando llega su 3xxx. Como
 * cliente se conecta al Rialto del sistema (puerto 9101) y le pide PLUs, precios, tickets y ventas. Detras de un
 * puerto serie virtual (socat: PTY,link=/dev/ttyS<n-1> ... TCP:127.0.0.1:<puerto>) es un equipo serie, y la orden
 * peso lo hace indicador: envia el peso en texto, como lo lee la gestion remota de la 3300.
 *
 * Arranque: java -cp target/classes balanza.BalanzaSimulada <puerto>[:<pais>[:<version>[:<codigoSAP>]]]...
 *                [--diario archivo]
 * Ordenes por la entrada estandar: ver AYUDA.
 *****************************************************************************************************************/
public class BalanzaSimulada {

	static final char STX = 2, EOT = 4;

	// Ancho de la clave con que empieza el registro de cada entidad (codigo de entidad del comando 20xx)
	static final Map<String, Integer> ANCHO_CLAVE = new TreeMap<String, Integer>();
	static {
		String[] anchos = {"01:13", "02:15", "03:3", "04:6", "05:6", "06:8", "07:2", "10:5", "11:2", "13:4", "14:6", "15:2", "17:3",
				"18:2", "19:6", "20:4", "21:6", "24:3", "25:2", "26:2", "28:2", "29:3", "31:2", "40:2", "41:1", "42:1", "43:3", "44:2",
				"56:13"};
		for (String a : anchos)
			ANCHO_CLAVE.put(a.substring(0, 2), Integer.valueOf(a.substring(3)));
	}

	// Lecturas que devuelven el registro siguiente al de la clave enviada (recorrido de una entidad)
	static final String RECORRIDOS = "5003 5004 5005 5006 5007 5013 5031 5040 5041 5042 5044";

	// Registro de PLU que arma el sistema para la 4000: nombre, tipo y precio de 6 (para vender)
	static final int PLU_NOMBRE = 12, PLU_TIPO = 69, PLU_PRECIO = 77, PLU_ANCHO_PRECIO = 6;

	static final String AYUDA = "Ordenes: venta <puerto> <vendedor> <plu> <cantidad> | pedir <puerto> <vendedor> | cerrar <puerto> <vendedor>\n"
			+ "  | plu <puerto> <nro> | barra <puerto> <codigo> | estado <puerto> | peso <puerto> <kg>\n"
			+ "  | rialto <puerto> <host:puerto> (plu <nro> | codigo <barra> | precio <barra> | ticket <vendedor> | venta <vendedor>)\n"
			+ "  | salir";

	// Identidad y estado del equipo
	public final int puerto;
	final String pais, version, codigoSAP;
	final Diario diario;
	String letra = "C", nroEquipo = "01";
	final Map<String, TreeMap<String, String>> registros = new TreeMap<String, TreeMap<String, String>>();
	final Map<String, String> configuracion = new TreeMap<String, String>();
	final Deque<String> pedidos = new ArrayDeque<String>();
	final Map<String, List<String>> itemsVendedor = new TreeMap<String, List<String>>();
	/** Cada trama recibida (sin STX, checksum ni EOT), en orden. */
	public final List<String> recibidos = Collections.synchronizedList(new ArrayList<String>());
	/** Bytes de firmware recibidos (9999). */
	public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
	/** Texto que muestra el display (1230). */
	public volatile String mensajeDisplay = "";
	String ultimoTicket = "", pluActual = "000000";
	int pesoActual = 0, etiquetas = 0, paquetesFirmware = 0;
	boolean pluOnline = false;

	private ServerSocket servidor;
	private final List<Socket> conexiones = Collections.synchronizedList(new ArrayList<Socket>());

	public BalanzaSimulada(int puerto, String pais, String version, String codigoSAP, Diario diario) {
		this.puerto = puerto;
		this.pais = pais;
		this.version = version;
		this.codigoSAP = codigoSAP;
		this.diario = diario;
	}

	public static void main(String[] args) throws Exception {
		Diario diario = null;
		List<BalanzaSimulada> equipos = new ArrayList<BalanzaSimulada>();
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--diario"))
				diario = new Diario(new File(args[++i]));
		}
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--diario")) {
				i++;
				continue;
			}
			String[] p = args[i].split(":");
			BalanzaSimulada b = new BalanzaSimulada(Integer.parseInt(p[0]), p.length > 1 ? p[1] : "AR", p.length > 2 ? p[2] : "V1.00",
					p.length > 3 ? p[3] : "RPX031K4CCPP", diario);
			b.iniciar();
			equipos.add(b);
			System.out.println("Equipo simulado en 127.0.0.1:" + b.puerto);
		}
		if (equipos.isEmpty()) {
			System.out.println("Uso: java -cp target/classes balanza.BalanzaSimulada <puerto>[:<pais>[:<version>[:<codigoSAP>]]]... [--diario archivo]");
			return;
		}
		System.out.println(AYUDA);
		BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in));
		String linea;
		while ((linea = entrada.readLine()) != null && !linea.trim().equals("salir")) {
			String[] o = linea.trim().split("\\s+");
			if (o.length < 2)
				continue;
			BalanzaSimulada b = null;
			for (BalanzaSimulada e : equipos)
				if (String.valueOf(e.puerto).equals(o[1]))
					b = e;
			try {
				System.out.println(b == null ? "No hay equipo en el puerto " + o[1] : b.ejecutarOrden(o));
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
		// sin entrada (arrancado en segundo plano) sigue atendiendo hasta que se lo termine
		if (linea == null)
			Thread.sleep(Long.MAX_VALUE);
		for (BalanzaSimulada b : equipos)
			b.detener();
	}

	/** Una orden del operador del equipo (la misma que se escribe en la consola). */
	String ejecutarOrden(String[] o) throws IOException {
		if (o[0].equals("venta"))
			return "Item: " + vender(o[2], Integer.parseInt(o[3]), Double.parseDouble(o[4]));
		if (o[0].equals("pedir"))
			return encolar("6001" + o[2]);
		if (o[0].equals("cerrar"))
			return encolar("6002" + o[2]);
		if (o[0].equals("plu"))
			return encolar("6012" + relleno(o[2], 6));
		if (o[0].equals("barra"))
			return encolar("6011" + o[2]);
		if (o[0].equals("estado"))
			return estado();
		if (o[0].equals("peso"))
			return "Peso enviado: " + enviarPeso(Double.parseDouble(o[2]));
		if (o[0].equals("rialto")) {
			String[] destino = o[2].split(":");
			ClienteRialto c = new ClienteRialto(destino[0], Integer.parseInt(destino[1]));
			try {
				if (o[3].equals("plu"))
					return c.pedirPLU(Integer.parseInt(o[4]));
				if (o[3].equals("codigo"))
					return c.pedirPLUporCodigo(o[4]);
				if (o[3].equals("precio"))
					return c.consultarPrecio(o[4]);
				if (o[3].equals("ticket"))
					return "Ticket " + c.enviarTicket(o[4]);
				if (o[3].equals("venta"))
					return "Venta guardada: " + c.enviarVenta(o[4]);
			} finally {
				c.cerrar();
			}
		}
		return AYUDA;
	}

	// ===========================================================================================================
	// SERVIDOR
	// ===========================================================================================================

	public void iniciar() throws IOException {
		servidor = new ServerSocket(puerto, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(new Runnable() {
			public void run() {
				while (!servidor.isClosed()) {
					try {
						final Socket s = servidor.accept();
						conexiones.add(s);
						Thread h = new Thread(new Runnable() {
							public void run() {
								atender(s);
							}
						});
						h.setDaemon(true);
						h.start();
					} catch (IOException e) {
						// servidor cerrado
					}
				}
			}
		}, "equipo-" + puerto);
		t.setDaemon(true);
		t.start();
	}

	/** Deja de escuchar y corta las conexiones abiertas: el equipo queda apagado. */
	public void detener() {
		try {
			servidor.close();
		} catch (Exception e) {
		}
		synchronized (conexiones) {
			for (Socket s : conexiones)
				try {
					s.close();
				} catch (IOException e) {
				}
		}
	}

	// Lee tramas hasta EOT y contesta cada una en una sola escritura
	void atender(Socket s) {
		try {
			InputStream in = new BufferedInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			ByteArrayOutputStream trama = new ByteArrayOutputStream();
			int c;
			while ((c = in.read()) >= 0) {
				if (c != EOT) {
					trama.write(c);
					continue;
				}
				String texto = new String(trama.toByteArray(), StandardCharsets.UTF_8);
				trama.reset();
				int ini = texto.indexOf(STX);
				String cuerpo = ini >= 0 ? texto.substring(ini + 1) : texto.trim();
				String respuesta;
				synchronized (this) {
					respuesta = responder(cuerpo);
				}
				if (respuesta != null) {
					out.write(enmarcar(respuesta, 7).getBytes(StandardCharsets.UTF_8));
					out.flush();
				}
			}
		} catch (IOException e) {
			// conexion cerrada
		} finally {
			conexiones.remove(s);
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}

	/** Respuesta (sin checksum) a una trama recibida (cuerpo con su checksum al final). */
	String responder(String cuerpo) {
		if (cuerpo.length() < 9)
			return null;
		String sinCk = cuerpo.substring(0, cuerpo.length() - 2);
		String cabecera = sinCk.substring(0, 3);
		String comando = sinCk.substring(3, 7);
		String datos = sinCk.substring(7);
		String cc = comando.substring(2);
		recibidos.add(sinCk);
		if (!checksum(sinCk, 2).equals(cuerpo.substring(cuerpo.length() - 2)))
			return cabecera + cc + "10";
		letra = cabecera.substring(0, 1);
		nroEquipo = cabecera.substring(1, 3);
		char grupo = comando.charAt(0);
		if (comando.startsWith("156"))
			return cabecera + vendedoresFlotantes(comando, datos);
		if (comando.equals("9999"))
			return cabecera + cc + recibirFirmware(datos);
		if (grupo == '0')
			return cabecera + cc + "01";
		if (grupo == '1' && comando.compareTo("1500") < 0)
			return cabecera + cc + configurar(comando, datos);
		if (grupo == '1')
			return cabecera + cc + leerEstado(comando, datos);
		if (grupo == '2')
			return cabecera + cc + grabar(cc, datos);
		if (grupo == '3')
			return cabecera + cc + borrar(comando, cc, datos);
		if (grupo == '4')
			return cabecera + cc + borrarTodo(comando, cc);
		if (grupo == '5')
			return cabecera + cc + leer(comando, cc, datos);
		return cabecera + cc + "02";
	}

	// ===========================================================================================================
	// CONFIGURACION Y ESTADO
	// ===========================================================================================================

	String configurar(String comando, String datos) {
		if (comando.equals("1002"))
			borrarEntidades(true);
		else if (comando.equals("1003"))
			borrarEntidades(false);
		else if (comando.equals("1095") && diario != null)
			diario.borrarTodo(puerto, "50");
		else if (comando.equals("1230"))
			mensajeDisplay = datos;
		else if (comando.equals("1021") && datos.length() >= 3)
			configuracion.put(comando + datos.substring(0, 3), datos.substring(3));
		else if (comando.equals("1072") && datos.length() >= 1)
			configuracion.put(comando + datos.substring(0, 1), datos);
		else
			configuracion.put(comando, datos);
		return "01";
	}

	// 1002 borra el modelo de datos (entidades 01 y 02); 1003 formatea: borra todo lo demas
	void borrarEntidades(boolean modelo) {
		for (String ent : new ArrayList<String>(registros.keySet()))
			if (modelo == (ent.equals("01") || ent.equals("02")))
				registros.remove(ent);
	}

	String leerEstado(String comando, String datos) {
		if (comando.equals("1500")) {
			// Codigo SAP (20) con el pais en 16-17 (en las cajas, 18-19) y version de firmware (5)
			String sap = letra.equals("N") ? relleno(codigoSAP, 18, ' ') + pais : relleno(codigoSAP, 16, ' ') + pais + "  ";
			return "01" + sap + relleno(version, 5, ' ');
		}
		if (comando.equals("1503") || comando.equals("1504"))
			return "01" + relleno(String.valueOf(10000), 5) + relleno(String.valueOf(cantidadRegistros()), 5) + "00000";
		if (comando.equals("1524")) {
			String reg = registro("05", pluActual);
			int precio = reg == null ? 0 : entero(reg, PLU_PRECIO, PLU_ANCHO_PRECIO);
			return "01" + pluActual + relleno(String.valueOf(pesoActual), 6) + relleno(String.valueOf(precio), 9)
					+ relleno(String.valueOf(importe(reg, pesoActual)), 9) + "0000" + "000000" + "00" + (reg == null ? "1" : "0");
		}
		if (comando.equals("1550"))
			return "01" + "025" + "0" + "1" + "0" + relleno(String.valueOf(etiquetas), 4) + relleno(String.valueOf(etiquetas / 10), 6);
		if (comando.equals("1540") && configuracion.containsKey("1040"))
			return "01" + configuracion.get("1040");
		if (comando.equals("1521") && configuracion.containsKey("1021" + datos))
			return "01" + datos + configuracion.get("1021" + datos);
		if (comando.equals("1572"))
			// los 9 codigos de barra fiscales: los no configurados, vacios
			return "01" + (configuracion.containsKey("1072" + datos) ? configuracion.get("1072" + datos) : relleno(datos, 32, ' '));
		if (comando.equals("1521") || comando.equals("1540"))
			return "20";
		return "02";
	}

	int cantidadRegistros() {
		int cant = 0;
		for (Map.Entry<String, TreeMap<String, String>> e : registros.entrySet())
			if (!e.getKey().equals("01") && !e.getKey().equals("02"))
				cant += e.getValue().size();
		return cant;
	}

	String recibirFirmware(String datos) {
		// cantidad de paquetes (4), numero de paquete (4) y los bytes en hexa
		String hexa = datos.substring(8).trim();
		for (int i = 0; i + 1 < hexa.length(); i += 2)
			firmware.write(Integer.parseInt(hexa.substring(i, i + 2), 16));
		paquetesFirmware = Integer.parseInt(datos.substring(4, 8));
		return "01";
	}

	// ===========================================================================================================
	// REGISTROS
	// ===========================================================================================================

	/** Guarda (o reemplaza, por su clave) un registro de la entidad, como un 20xx. */
	public synchronized String grabar(String entidad, String registro) {
		Integer ancho = ANCHO_CLAVE.get(entidad);
		// en la 6000 la seccion tiene clave de 2 y el PLU es su codigo (14 en 22)
		int desde = ((letra.equals("N") || letra.equals("G")) && entidad.equals("05")) ? 22 : 0;
		if (desde > 0 || (letra.equals("N") && entidad.equals("03")))
			ancho = (desde > 0) ? 14 : 2;
		String clave = (ancho == null || desde + ancho > registro.length()) ? registro : registro.substring(desde, desde + ancho);
		entidad(entidad).put(clave, registro);
		return "01";
	}

	String borrar(String comando, String cc, String datos) {
		if (esEstadistica(cc))
			return diario != null && diario.borrar(puerto, cc, datos) ? "01" : "20";
		TreeMap<String, String> regs = entidad(cc);
		return regs.remove(datos) != null ? "01" : "20";
	}

	String borrarTodo(String comando, String cc) {
		if (esEstadistica(cc)) {
			if (diario != null)
				diario.borrarTodo(puerto, "50" + cc);
		} else
			registros.remove(cc);
		return "01";
	}

	static boolean esEstadistica(String cc) {
		return cc.equals("08") || cc.equals("09") || cc.equals("23") || cc.equals("30") || (cc.compareTo("45") >= 0 && cc.compareTo("54") <= 0);
	}

	String leer(String comando, String cc, String datos) {
		if (comando.equals("5001")) {
			// capacidad de la entidad segun el modelo de datos recibido (entidad 01)
			for (String r : entidad("01").values())
				if (r.length() >= 51 && entero(r, 0, 3) == entero(datos, 0, 2))
					return "01" + datos + r.substring(43, 49);
			return "20";
		}
		if (comando.equals("5002")) {
			for (String r : entidad("02").values())
				if (r.length() >= 18 && entero(r, 0, 3) == entero(datos, 0, 2) && entero(r, 13, 2) == entero(datos, 2, 2))
					return "01" + datos + r.substring(15, 18);
			return "20";
		}
		if (comando.equals("5056")) {
			// rangos de precio del PLU: el siguiente al rango enviado
			for (String r : entidad("56").values())
				if (r.startsWith(datos.substring(0, 6)) && r.substring(0, datos.length()).compareTo(datos) > 0)
					return "01" + r;
			return "40";
		}
		if (esEstadistica(cc) || comando.startsWith("52")) {
			String linea = diario == null ? null : diario.leer(puerto, comando, datos);
			return linea == null ? "40" : "01" + linea;
		}
		if (RECORRIDOS.contains(comando)) {
			// el registro cuya clave sigue a la enviada; en la 6000 la clave del PLU es el codigo (14) en 22
			int desde = (comando.equals("5005") && (letra.equals("N") || letra.equals("G"))) ? 22 : 0;
			String siguiente = null;
			for (String r : entidad(cc).values()) {
				if (r.length() < desde + datos.length())
					continue;
				String clave = r.substring(desde, desde + datos.length());
				if (clave.compareTo(datos) > 0 && (siguiente == null || clave.compareTo(siguiente.substring(desde, desde + datos.length())) < 0))
					siguiente = r;
			}
			return siguiente == null ? "40" : "01" + siguiente;
		}
		return "02";
	}

	TreeMap<String, String> entidad(String codigo) {
		TreeMap<String, String> regs = registros.get(codigo);
		if (regs == null) {
			regs = new TreeMap<String, String>();
			registros.put(codigo, regs);
		}
		return regs;
	}

	synchronized String registro(String entidad, String clave) {
		return entidad(entidad).get(clave);
	}

	/** Los registros que guarda el equipo de una entidad, en orden de clave. */
	public synchronized List<String> registros(String entidad) {
		return new ArrayList<String>(entidad(entidad).values());
	}

	// ===========================================================================================================
	// VENTAS DEL EQUIPO (vendedores flotantes, tickets y ventas en linea)
	// ===========================================================================================================

	/** El operador del equipo vende un PLU que recibio: un item del vendedor, con el precio del registro. */
	public synchronized String vender(String vendedor, int nroPLU, double cantidad) {
		String reg = registro("05", relleno(String.valueOf(nroPLU), 6));
		if (reg == null)
			throw new IllegalArgumentException("El equipo no tiene el PLU " + nroPLU);
		boolean pesable = "PpRr".indexOf(reg.charAt(PLU_TIPO)) >= 0;
		int pesoUnidad = (int) Math.round(pesable ? cantidad * 1000 : cantidad);
		int precio = entero(reg, PLU_PRECIO, PLU_ANCHO_PRECIO);
		String item = nibbles(nroPLU) + nibbles(pesoUnidad) + nibbles(precio) + nibbles(0) + nibbles(importe(reg, pesoUnidad)) + nibbles(0)
				+ (pesable ? "P" : "N") + relleno(reg.substring(PLU_NOMBRE, PLU_NOMBRE + 15), 15, ' ');
		items(vendedor).add(item);
		pluActual = relleno(String.valueOf(nroPLU), 6);
		pesoActual = pesoUnidad;
		etiquetas++;
		return item;
	}

	static int importe(String reg, int pesoUnidad) {
		if (reg == null)
			return 0;
		long precio = entero(reg, PLU_PRECIO, PLU_ANCHO_PRECIO);
		return (int) ("PpRr".indexOf(reg.charAt(PLU_TIPO)) >= 0 ? Math.round(precio * pesoUnidad / 1000.0) : precio * pesoUnidad);
	}

	List<String> items(String vendedor) {
		List<String> l = itemsVendedor.get(vendedor);
		if (l == null) {
			l = new ArrayList<String>();
			itemsVendedor.put(vendedor, l);
		}
		return l;
	}

	/** Items abiertos del vendedor (64 caracteres cada uno). */
	public synchronized List<String> itemsDe(String vendedor) {
		return new ArrayList<String>(items(vendedor));
	}

	/** Deja un pedido para la proxima consulta 1560 del sistema (6001, 6002, 6011 o 6012). */
	public synchronized String encolar(String pedido) {
		pedidos.add(pedido);
		return "Pedido en espera: " + pedido;
	}

	// Comandos 1560..1566 de la consulta en linea; la respuesta lleva un codigo de 4 digitos
	String vendedoresFlotantes(String comando, String datos) {
		if (comando.equals("1560")) {
			String p = pedidos.poll();
			if (p == null)
				return "6020";
			// pedido de PLU: la balanza antepone su empresa activa (1020); el verificador (B) no
			if ((p.startsWith("6011") || p.startsWith("6012")) && !letra.equals("B"))
				return p.substring(0, 4) + relleno(configuracion.containsKey("1020") ? configuracion.get("1020") : "01", 2) + p.substring(4);
			return p;
		}
		String vendedor = datos.length() >= 2 ? datos.substring(0, 2) : "";
		String paquete = datos.length() >= 3 ? datos.substring(2, 3) : "";
		if (comando.equals("1562")) {
			if (paquete.equals("F"))
				return "6240" + vendedor;
			for (int i = 3; i + 64 <= datos.length(); i += 64)
				if (valorNibbles(datos.substring(i, i + 8)) > 0)
					items(vendedor).add(datos.substring(i, i + 64));
			return "6201" + vendedor + paquete;
		}
		if (comando.equals("1564") || comando.equals("1563")) {
			List<String> items = items(vendedor);
			if (paquete.equals("F")) {
				items.clear();
				if (comando.equals("1563"))
					ultimoTicket = datos.substring(3);
				return (comando.equals("1563") ? "6340" : "6440") + vendedor;
			}
			int p = Integer.parseInt(paquete);
			if (items.size() <= p * 5)
				return (comando.equals("1563") ? "6302" : "6440") + vendedor;
			boolean ultimo = items.size() <= (p + 1) * 5;
			String codigo = comando.equals("1563") ? (ultimo ? "6320" : "6301") : (ultimo ? "6420" : "6401");
			return codigo + vendedor + paquete + paquete(items, p);
		}
		if (comando.equals("1566")) {
			if (datos.startsWith("1"))
				pluOnline = datos.endsWith("1");
			return "6601";
		}
		return "6602";
	}

	// Cinco items desde el paquete p; los que faltan van en cero
	static String paquete(List<String> items, int p) {
		String s = "";
		for (int i = p * 5; i < p * 5 + 5; i++)
			s += i < items.size() ? items.get(i) : relleno("", 48, '0') + "N" + relleno("", 15, ' ');
		return s;
	}

	// ===========================================================================================================
	// CLIENTE DEL RIALTO (el equipo pide al sistema)
	// ===========================================================================================================

	/** Una conexion del equipo al servicio Rialto del sistema. */
	public class ClienteRialto {
		final Socket socket;

		public ClienteRialto(String host, int puertoRialto) throws IOException {
			socket = new Socket(host, puertoRialto);
			socket.setSoTimeout(10000);
		}

		/** Envia un texto (enmarcado o no) y devuelve las tramas de la respuesta, ya sin STX/EOT/checksum. */
		List<String> enviar(String texto, boolean enmarcado) throws IOException {
			socket.getOutputStream().write((enmarcado ? enmarcar(texto, 2) : texto).getBytes(StandardCharsets.UTF_8));
			socket.getOutputStream().flush();
			// la respuesta puede venir en varias tramas y lecturas: se lee hasta que el sistema deja de escribir
			ByteArrayOutputStream leido = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			socket.setSoTimeout(10000);
			try {
				int n;
				while ((n = socket.getInputStream().read(buf)) > 0) {
					leido.write(buf, 0, n);
					socket.setSoTimeout(300);
				}
			} catch (java.net.SocketTimeoutException e) {
				// el sistema termino de responder
			}
			String r = new String(leido.toByteArray(), StandardCharsets.UTF_8);
			List<String> tramas = new ArrayList<String>();
			if (!enmarcado) {
				if (r.length() > 0)
					tramas.add(r);
				return tramas;
			}
			for (String t : r.split(String.valueOf(EOT))) {
				int ini = t.indexOf(STX);
				if (ini < 0)
					continue;
				String cuerpo = t.substring(ini + 1);
				String sinCk = cuerpo.substring(0, cuerpo.length() - 2);
				if (!checksum(sinCk, 2).equals(cuerpo.substring(cuerpo.length() - 2)))
					throw new IOException("Checksum incorrecto en " + cuerpo);
				tramas.add(sinCk);
			}
			return tramas;
		}

		String cabecera() {
			return letra + nroEquipo;
		}

		/** 6012: pide un PLU por numero; guarda los registros que recibe (2056 y 2005). */
		public String pedirPLU(int nroPLU) throws IOException {
			return guardarRecibidos(enviar(cabecera() + "6012" + "00" + relleno(String.valueOf(nroPLU), 6), true));
		}

		/** 6013: pide un PLU por su codigo de barras (14). */
		public String pedirPLUporCodigo(String codigo) throws IOException {
			return guardarRecibidos(enviar(cabecera() + "6013" + "00" + relleno(codigo, 14), true));
		}

		String guardarRecibidos(List<String> tramas) {
			String ultimo = null;
			synchronized (BalanzaSimulada.this) {
				for (String t : tramas) {
					if (t.substring(3, 7).equals("2005") || t.substring(3, 7).equals("2056"))
						grabar(t.substring(5, 7), t.substring(7));
					ultimo = t.substring(7);
				}
			}
			return ultimo;
		}

		/** Lector de precios: manda el codigo leido tal cual y devuelve la pantalla que contesta el sistema. */
		public String consultarPrecio(String codigo) throws IOException {
			List<String> r = enviar(codigo, false);
			return r.isEmpty() ? null : r.get(0);
		}

		/** 6002 y 6301/6320: pide un numero de ticket y le manda los items del vendedor; devuelve el numero. */
		public String enviarTicket(String vendedor) throws IOException {
			String ticket = pedirTicket(vendedor);
			List<String> items = itemsDe(vendedor);
			int paquetes = Math.max(1, (items.size() + 4) / 5);
			for (int p = 0; p < paquetes; p++) {
				String cmd = p == paquetes - 1 ? "6320" : "6301";
				String r = enviar(cabecera() + cmd + vendedor + p + ticket + paquete(items, p), true).get(0);
				String esperado = "1563" + vendedor + (p == paquetes - 1 ? "F" : String.valueOf(p + 1)) + ticket;
				if (!r.substring(3).equals(esperado))
					throw new IOException("Respuesta inesperada al ticket: " + r);
			}
			synchronized (BalanzaSimulada.this) {
				items(vendedor).clear();
				ultimoTicket = ticket;
			}
			return ticket;
		}

		String pedirTicket(String vendedor) throws IOException {
			String r = enviar(cabecera() + "6002" + vendedor, true).get(0);
			if (!r.startsWith("1563" + vendedor + "0", 3))
				throw new IOException("Respuesta inesperada al pedir ticket: " + r);
			return r.substring(10, 16);
		}

		/** 7001, 7240 por item y 7002: sincroniza la venta del vendedor con el sistema y la cierra con un ticket. */
		public String enviarVenta(String vendedor) throws IOException {
			List<String> items = itemsDe(vendedor);
			String r = enviar(cabecera() + "7001" + vendedor + resumen(new ArrayList<String>()), true).get(0);
			if (!r.substring(3, 7).equals("8050"))
				throw new IOException("La venta no se sincronizo: " + r);
			List<String> enviados = new ArrayList<String>();
			for (String item : items) {
				r = enviar(cabecera() + "7240" + vendedor + decimal(item) + "+", true).get(0);
				enviados.add(item);
				if (!r.equals(cabecera() + "8074" + vendedor + resumen(enviados)))
					throw new IOException("El resumen del sistema no coincide: " + r);
			}
			String ticket = pedirTicket(vendedor);
			r = enviar(cabecera() + "7002" + vendedor + ticket + resumen(enviados), true).get(0);
			if (!r.substring(3, 7).equals("8050"))
				throw new IOException("La venta no se cerro: " + r);
			synchronized (BalanzaSimulada.this) {
				items(vendedor).clear();
				ultimoTicket = ticket;
			}
			return ticket;
		}

		public void cerrar() {
			try {
				socket.getOutputStream().write("salir".getBytes(StandardCharsets.UTF_8));
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	// Item con sus importes en decimal (8 digitos cada uno), como lo lleva la venta en linea
	static String decimal(String item) {
		String s = "";
		for (int i = 0; i < 48; i += 8)
			s += relleno(String.valueOf(valorNibbles(item.substring(i, i + 8))), 8);
		return s + item.substring(48);
	}

	// Resumen de una venta: cantidad de items (2), importe total (8) y MD2 (hexa) de PLU, peso, precio e impuesto
	static String resumen(List<String> items) {
		long total = 0;
		String datos = "";
		for (String item : items) {
			total += valorNibbles(item.substring(32, 40)) + valorNibbles(item.substring(40, 48));
			datos += decimal(item).substring(0, 32);
		}
		try {
			String hash = "";
			for (byte b : MessageDigest.getInstance("MD2").digest(datos.getBytes(StandardCharsets.UTF_8)))
				hash += String.format("%02x", b & 0xFF);
			return relleno(String.valueOf(items.size()), 2) + relleno(String.valueOf(total), 8) + hash;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ===========================================================================================================
	// AUXILIARES
	// ===========================================================================================================

	/** Checksum de dos caracteres: (base + suma de los bytes) & 0xFF, cada nibble como 0x30 + digito. */
	static String checksum(String cuerpo, int base) {
		int suma = base;
		for (byte b : cuerpo.getBytes(StandardCharsets.UTF_8))
			suma += b;
		suma &= 0xFF;
		return "" + (char) (0x30 + (suma >> 4)) + (char) (0x30 + (suma & 15));
	}

	static String enmarcar(String cuerpo, int base) {
		return STX + cuerpo + checksum(cuerpo, base) + EOT;
	}

	static String nibbles(long valor) {
		String hexa = String.format("%08X", valor);
		String s = "";
		for (char c : hexa.toCharArray())
			s += (char) (0x30 + Character.digit(c, 16));
		return s;
	}

	static long valorNibbles(String s) {
		long v = 0;
		for (char c : s.toCharArray())
			v = v * 16 + ((c - 0x30) & 15);
		return v;
	}

	static String relleno(String s, int ancho) {
		return relleno(s, ancho, '0');
	}

	// Completa a la izquierda con ceros o a la derecha con espacios, y corta al ancho
	static String relleno(String s, int ancho, char c) {
		StringBuilder b = new StringBuilder(s);
		while (b.length() < ancho)
			if (c == '0')
				b.insert(0, c);
			else
				b.append(c);
		return b.substring(0, ancho);
	}

	static int entero(String s, int desde, int largo) {
		try {
			return Integer.parseInt(s.substring(desde, desde + largo).trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** El indicador pesa kg y lo envia por sus conexiones abiertas como texto: STX, el peso con 3 decimales, CR LF. */
	public synchronized String enviarPeso(double kg) throws IOException {
		pesoActual = (int) Math.round(kg * 1000);
		String texto = STX + String.format(java.util.Locale.ROOT, "%.3f", kg) + "\r\n";
		synchronized (conexiones) {
			for (Socket s : conexiones)
				s.getOutputStream().write(texto.getBytes(StandardCharsets.UTF_8));
		}
		return texto.trim();
	}

	public synchronized String estado() {
		StringBuilder s = new StringBuilder("Equipo " + letra + nroEquipo + " en el puerto " + puerto + ": " + recibidos.size()
				+ " tramas recibidas" + (recibidos.isEmpty() ? "" : ", la ultima " + recibidos.get(recibidos.size() - 1)) + "\n");
		for (Map.Entry<String, TreeMap<String, String>> e : registros.entrySet())
			s.append("  entidad ").append(e.getKey()).append(": ").append(e.getValue().size()).append(" registros\n");
		s.append("  configuracion: ").append(configuracion.keySet()).append("\n");
		s.append("  display: '").append(mensajeDisplay).append("'  firmware: ").append(firmware.size()).append(" bytes en ")
				.append(paquetesFirmware).append(" paquetes  ultimo ticket: ").append(ultimoTicket).append("  PLU en linea: ").append(pluOnline ? "si" : "no")
				.append("\n");
		for (Map.Entry<String, List<String>> e : itemsVendedor.entrySet())
			s.append("  vendedor ").append(e.getKey()).append(": ").append(e.getValue().size()).append(" items\n");
		return s.toString();
	}

	/*************************************************************************************************************
	 * Diario de ventas del equipo: un archivo de texto con una linea por total a informar,
	 * "<puerto> <comando> <campos...>" (los campos se juntan sin espacios y son la respuesta al comando, p. ej.
	 * "5001 5008 000001 251224 10 00000003 000001500 000002500 000000000 000000000"). Las lineas que empiezan con
	 * '#' son comentarios. Al llegar el 3xxx que confirma una lectura, su linea se borra del archivo.
	 *************************************************************************************************************/
	public static class Diario {
		final File archivo;

		public Diario(File archivo) {
			this.archivo = archivo;
		}

		List<String> lineas() {
			try {
				return archivo.exists() ? new ArrayList<String>(Files.readAllLines(archivo.toPath(), StandardCharsets.UTF_8))
						: new ArrayList<String>();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		void guardar(List<String> lineas) {
			try {
				Files.write(archivo.toPath(), lineas, StandardCharsets.UTF_8);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		// {puerto, comando, datos} de una linea, o null si es comentario o esta vacia
		static String[] partes(String linea) {
			String[] t = linea.trim().split("\\s+");
			if (t.length < 3 || t[0].startsWith("#"))
				return null;
			String datos = "";
			for (int i = 2; i < t.length; i++)
				datos += t[i];
			return new String[] {t[0], t[1], datos};
		}

		/** La linea del comando (con menor clave mayor a la enviada) como respuesta, o null. */
		String leer(int puerto, String comando, String clave) {
			synchronized (Diario.class) {
				String elegida = null;
				for (String l : lineas()) {
					String[] p = partes(l);
					if (p == null || !p[0].equals(String.valueOf(puerto)) || !p[1].equals(comando) || p[2].length() < clave.length())
						continue;
					if ((clave.isEmpty() || p[2].substring(0, clave.length()).compareTo(clave) > 0) && (elegida == null || p[2].compareTo(elegida) < 0))
						elegida = p[2];
				}
				return elegida;
			}
		}

		/** Borra la primera linea de 50cc o 52cc del puerto que empieza con los datos confirmados (un archivo puede ser de varios equipos). */
		boolean borrar(int puerto, String cc, String datos) {
			synchronized (Diario.class) {
				List<String> lineas = lineas();
				for (int i = 0; i < lineas.size(); i++) {
					String[] p = partes(lineas.get(i));
					if (p != null && p[0].equals(String.valueOf(puerto)) && (p[1].equals("50" + cc) || p[1].equals("52" + cc)) && p[2].startsWith(datos)) {
						lineas.remove(i);
						guardar(lineas);
						return true;
					}
				}
				return false;
			}
		}

		/** Borra las lineas del puerto cuyo comando empieza con el prefijo. */
		void borrarTodo(int puerto, String prefijo) {
			synchronized (Diario.class) {
				List<String> lineas = lineas();
				List<String> quedan = new ArrayList<String>();
				for (String l : lineas) {
					String[] p = partes(l);
					if (p == null || !p[0].equals(String.valueOf(puerto)) || !p[1].startsWith(prefijo))
						quedan.add(l);
				}
				if (quedan.size() != lineas.size())
					guardar(quedan);
			}
		}
	}
}
