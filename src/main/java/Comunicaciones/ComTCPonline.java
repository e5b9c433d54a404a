/*
 * Keeps one line-based TCP connection to a host and port. crearConexion opens the socket with a
 * read timeout and stores the socket, writer and reader in public fields. It then sets
 * cableConectado, calls an optional reflective callback and writes connection state to an optional
 * label. It can run on the caller's thread or on a new thread through run. enviarComando and
 * obtenerRespuesta use the stored streams, so a connection must already be open. The reconnect
 * methods close, wait 100 ms and open again.
 */
package Comunicaciones;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class ComTCPonline implements Runnable 
{
	JFrame f;
	JLabel l;
	/**
	 * Chooses the language column of TXT_BARRA: 0 Spanish, 1 English, 2 Portuguese.
	 */
	int id = 0;
	boolean muestraMensaje = true;
	boolean consola = true;
	Class clase;
	Method metodo;
	/**
	 * Read timeout in milliseconds, passed to setSoTimeout. 0 waits forever.
	 */
	int tRx = 5000;
	public Thread hilo;
	public Socket socket = null;
	public PrintWriter out = null;
	public BufferedReader in = null;
	String host = "192.168.0.61";
	int puerto = 1001;
	public boolean cableConectado = true;

	/**
	 * Ctor
	 */
	public ComTCPonline(String host, int puerto, int tRx, Class clase, Method metodo, JFrame f, JLabel l, int id, boolean muestraMensaje, boolean consola) {
		this.host = host;
		this.puerto = puerto;
		this.tRx = tRx;
		this.clase = clase;
		this.metodo = metodo;
		this.f = f;
		this.l = l;
		this.id = id;
		this.muestraMensaje = muestraMensaje;
		this.consola = consola;
	}
	
	/** 
	 *
	 * TXT_BARRA: Textos informativos. Se usan solo cuando existe barra de estado 
	 * 		1ER NIVEL: Tipo de texto
	 * 			0: Descripcion informacion
	 * 			1: Estado Desconectado
	 * 			2: Estado Conectado
	 * 		2DO NIVEL: Idioma
	 * 			0: Español
	 * 			1: Ingles
	 * 			2: Portuges
	 */
	public static final String[][][]TXT_BARRA =
		{
			{
				{"Estado conexión: ","Connection state: ","Estado conexão:"},
				{"Desconectado","Disconnected","Desconectado"},
				{"Conectado","Connect","Conectado"},
			},
		};

	public void crearConexion() {
		try {
			Socket s = new Socket(host, puerto);
			s.setSoTimeout(tRx);
			PrintWriter o = new PrintWriter(s.getOutputStream(),true);
			BufferedReader i = new BufferedReader(new InputStreamReader(s.getInputStream()));
			// The fields are set only after the socket and both streams exist, so a failed attempt
			// leaves the previous values in place.
			socket = s;
			out = o;
			in = i;
			cableConectado = true;
			// The callback gets a single Integer 0. clase is passed as the receiver, which
			// reflection ignores when metodo is static.
			Object[]argumento = {new Integer(0)};
			if (clase != null && metodo != null) metodo.invoke(clase,argumento);
			if (l!= null) l.setText(TXT_BARRA[0][2][id]);
		} catch (ConnectException e) {
			if (l!= null) l.setText(TXT_BARRA[0][1][id]);
			cableConectado = false;
			if (consola) System.out.println("ConnectException "+e);
		} catch (UnknownHostException e) {
			if (l!= null) l.setText(TXT_BARRA[0][1][id]);
			cableConectado = false;
			if (consola) System.out.println("host "+host+" desconocido");
		} catch (IOException e) {
			cableConectado = false;
			if (consola) System.out.println("Error en conexion: "+e.getMessage());
			if (l!= null) l.setText(TXT_BARRA[0][1][id]);
		} catch (SecurityException e) {
			if (l!= null) l.setText(TXT_BARRA[0][1][id]);
			if (consola) System.out.println("Error de seguridad: "+e.getMessage());
		} catch (Exception e) {
			if (l!= null) l.setText(TXT_BARRA[0][1][id]);
			if (consola) System.out.println("Excepcion "+e);
		}
	}
	
	public void crearConexionEnOtroHilo() {
        hilo = new Thread(this);
        hilo.start();
	}

	public void run() {
		crearConexion();
	}
	
	public void cerrarConexion() {
		try	{
			// Close errors are swallowed, including null fields before any connection.
			out.close();
			in.close();
			socket.close();
		} catch (Exception e) {}
	}
	
	public void reconectar() {
		cerrarConexion();
		try	{
			Thread.sleep(100);
		} catch (Exception e) {}
		crearConexion();
	}

	public void reconectarEnOtroHilo() {
		cerrarConexion();
		try	{
			Thread.sleep(100);
		} catch (Exception e) {}
		// Closing and the pause run on the caller's thread. Only the reopening moves to a new
		// thread, which replaces hilo.
		crearConexionEnOtroHilo();
	}

	public void enviarComando(String comando, boolean consola) {
		try	{
			if (consola) System.out.println("Envia: "+comando);
		    // The writer was built with autoflush, so println sends the command at once with a
		    // line separator.
		    out.println(comando);
		} catch (NullPointerException ex) {
			if (consola) ex.printStackTrace(); 
		} catch (Exception ex) {
			if (consola) ex.printStackTrace();
		}
	}
	
	public String obtenerRespuesta(boolean consola) {
		String rta = null;
		try	{
			char[] entrada = new char[512];
			// One read of up to 512 chars may return only part of a reply. Unfilled slots stay
			// '\0', and trim removes them. A timeout or other error leaves rta null.
			in.read(entrada);
			rta = String.copyValueOf(entrada);
			rta = rta.trim();
			if (consola) System.out.println("Respuesta: "+rta);
		} catch (java.io.IOException ex) {
		} catch (Exception ex) {
		}
		return rta;
	}
	
}
