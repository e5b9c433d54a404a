package Comunicaciones;

import java.util.Vector;

import javax.swing.JFrame;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * LeerXML
 *<br><br>
 *  
 * Extrae los datos de un archivo en formato XML<br>
 */

public class ComLeerXML extends DefaultHandler {
	
	private String archivo;
	private int idioma = 0;
	private String entidad;
	private String entidadActual = "";
	private String[]campo;
	private Vector<String[]>resultado;
	private String[]arrayTemp;
	private boolean entidadCorrecta = false;
	private boolean aceptaElemento = true;
	private StringBuilder texto = new StringBuilder();
	private boolean lecturaCompleta = false;

	/**
	 * Constructor principal
	 * 
	 * Este Ctor lee el archivo tipo XML que se le indique y almacena su
	 * contenido en un Vector en memoria.
	 * 
	 * @param archivo:
	 *            Path completo del archivo
	 * @param idioma:
	 *            Id del idioma que debería tener la entidad leída
	 * @param entidad:
	 *            Tag que contiene los datos a analizar
	 * @param campo:
	 *            Tag que vale analizar dentro de la entidad
	 */
	public ComLeerXML(String archivo, int idioma, String entidad, String[]campo) {
		this.archivo = archivo;
		this.idioma = idioma;
		this.entidad = entidad;
		this.campo = campo;
		resultado = new Vector<String[]>();
		try {
			// External entities and DTDs are turned off, so the parse uses only the file itself.
			XMLReader parser = new SAXParser(); 
			// No se resuelven entidades ni DTD externos
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser.setContentHandler(this);
			parser.parse(archivo);
			lecturaCompleta = true;
		} catch (Exception e) {
			resultado.clear();
			e.printStackTrace();
		}
	}

	/**
	 * Grabar
	 * 
	 * Graba el Vector resultado en la base de datos elegida
	 */
	public void agregarRegistros(JFrame f, ComConexion cx, int entidad, boolean eliminarDatosPreviamente, boolean consola) {
		try {
			if (eliminarDatosPreviamente && lecturaCompleta) {
				String query = "DELETE FROM " + ComModeloDatos.ModeloEntidades[entidad][1];
				cx.eliminarSql(query);
			}
			for (int i=0; i<resultado.size(); i++) {
				String[] dato = resultado.get(i);
				ComModeloDatos.agregarRegistro(f, cx, idioma, entidad, dato, true, consola);
			}
			cx.compactarBaseDeDatos();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Grabar
	 * 
	 * Graba el Vector resultado en la base de datos elegida
	 */
	public void agregarRegistrosParamentros(JFrame f, ComConexion cx, int entidad, boolean eliminarDatosPreviamente, int tipoParamentro, boolean consola) {
		try {
			if (eliminarDatosPreviamente && lecturaCompleta) {
				// The delete removes only rows of this parameter type, matching the filter below.
				String query = "DELETE FROM " + ComModeloDatos.ModeloEntidades[entidad][1] + " WHERE TPOPARAMETRO = "+tipoParamentro;
				cx.eliminarSql(query);
			}
			for (int i=0; i<resultado.size(); i++) {
				String[] dato = resultado.get(i);
				// Records are filtered by their first field, which must parse as an integer;
				// otherwise the exception ends the loop and records are no longer added.
				if (Integer.valueOf(dato[0]) == tipoParamentro) ComModeloDatos.agregarRegistro(f, cx, idioma, entidad, dato, true, consola);
			}
			cx.compactarBaseDeDatos();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * obtenerCantidadDeCampos
	 * 
	 */
	public int obtenerCantidadDeCampos() {
		int cantCampos = 0;
		for (int i=0; i<resultado.size(); i++) { 
			if (resultado.get(i).length > cantCampos) cantCampos = resultado.get(i).length;
		}
		return cantCampos;
	}
	
	/**
	 * obtenerCantidadDeRegistros
	 * 
	 */
	public int obtenerCantidadDeRegistros() {
		return resultado.size();
	}
   
	/**
	 * obtenerResultado
	 * Devuelve una matriz de campos x registros
	 */
	public String[][] obtenerResultado() {
		// Rows shorter than the widest record leave trailing nulls in the matrix.
		String rta[][] = new String[obtenerCantidadDeRegistros()][obtenerCantidadDeCampos()];
		for (int i=0; i<resultado.size(); i++) {
			for (int j=0; j<resultado.get(i).length; j++) {
				rta[i][j] = resultado.get(i)[j];
			}
		}
		return rta;
	}

	/**
	 * Comienza un nuevo elemento, ya sea entidad o dato.
	 * 
	 * @param nombreEspacioURI
	 *            URI sin namespace.
	 * @param nombreEtiqueta
	 *            Nombre del elemento.
	 * @param qName
	 *            Nombre calificado del elemento (prefijo + nombre).
	 * @param atr
	 *            Atributos declarados en el elemento.
	 */
	public void startElement(String nombreEspacioURI, String nombreEtiqueta, String qName, Attributes atr) throws SAXException {
		entidadActual = nombreEtiqueta;
		aceptaElemento = true;
		texto.setLength(0);
		// Only the first matching entidad tag opens a record; nested tags of the same name inside
		// it do not restart it.
		if (!entidadCorrecta && nombreEtiqueta.equals(entidad)) {
			// El elemento proveniente es una entidad que vale leer
			entidadCorrecta = true;
			// Fields missing from a record stay as "" rather than null.
			arrayTemp = new String[campo.length];
			for (int i = 0; i < campo.length; i++)
				arrayTemp[i] = "";
		} else if (!entidadCorrecta) { 
			// El elemento proveniente es una entidad que NO vale leer
			entidadCorrecta = false;
		} else if (entidadCorrecta && atr != null && atr.getValue("idioma") != null && !atr.getValue("idioma").equalsIgnoreCase(String.valueOf(idioma))) {
			// La entidad no debería ser leída dado que el idioma es distinto al
			// definido en la variable miembro "idioma"
			aceptaElemento = false;
		} 
	}

	/**
	 * Termina el elemento. Agrega la entidad en el vector, en caso de estar el
	 * elemento finalizado.
	 * 
	 * @param nombreEspacioURI
	 *            URI sin namespace.
	 * @param nombreEtiqueta
	 *            Nombre del elemento.
	 * @param nombreElemento
	 *            Nombre calificado del elemento (prefijo + nombre).
	 */
	public void endElement(String nombreEspacioURI, String nombreEtiqueta, String nombreElemento) throws SAXException { 
		// Whitespace-only text is ignored, so indentation between tags never overwrites a value.
		String valor = texto.toString().trim();
		texto.setLength(0);
		for (int i = 0; entidadCorrecta && i < arrayTemp.length; i++) {
			if (campo[i].equalsIgnoreCase(nombreEtiqueta) && valor.length() > 0) {
				arrayTemp[i] = valor;
			}
		}
		// The record array is added only when the entity's own closing tag ends, so an unclosed
		// last entity is dropped.
		if (entidadCorrecta && nombreEtiqueta.equals(entidad)) {
			// El elemento finalizado es una entidad; agregar el array al vector
			resultado.addElement(arrayTemp);
			entidadCorrecta = false;
		}
	}

	/**
	 * Continua el elemento. Junta los caracteres recibidos del campo actual; el valor se guarda
	 * entero al terminar el elemento, aunque el parser lo entregue en varias partes.
	 * 
	 * @param ch Arreglo de caracteres recibidos.
	 * @param inicio Posición inicial dentro del arreglo.
	 * @param fin Cantidad de caracteres a leer.
	 */
	public void characters(char[] ch, int inicio, int fin) throws SAXException {
		if (aceptaElemento && entidadCorrecta && ch != null) {
			texto.append(ch, inicio, fin);
		}
	}

}
