/*
 * Appends lines to the file opened by the constructor, and offers static helpers that copy, move,
 * create, delete, count, read and run files by path. A further helper fills a Jasper report and
 * exports it to PDF. The instance methods act on the open RandomAccessFile. The static ones open
 * and close their own streams. Both text readers first download an ftp-prefixed source to one
 * fixed local path, then read that copy line by line within a row window. Several helpers catch
 * their exceptions, print or drop them, and return a default value instead of throwing.
 */
package Comunicaciones;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.io.FileUtils;
import org.mozilla.universalchardet.UniversalDetector;

/**
 * Archivo
 *<br><br>
 *  
 * Lee, escribe, copia, mueve y ejecuta archivos<br>
 */

public class ComArchivo extends RandomAccessFile {

    public final static String SEPARADOR = File.separator;
	public int fila = 0;

	/**
	 * ComArchivo
	 * 
	 * @param archivo
	 *            java.lang.String
	 * @param tipoLectura
	 *            java.lang.String
	 * @exception FileNotFoundException
	 */
	public ComArchivo(String archivo, String tipoLectura) throws FileNotFoundException {
		// The mode string goes straight to RandomAccessFile, for example "r" or "rw". An unknown
		// mode throws IllegalArgumentException.
		super(archivo, tipoLectura);

	}
	
	public void cerrarArchivo() throws IOException {
	    close();
	}
	
	/**
	 * Copies in 1 KB chunks. FileOutputStream creates dst or truncates an existing one, so a
	 * shorter source leaves no old tail behind.
	 */
	public static void copiarArchivo(File src, File dst) throws IOException {
	    InputStream in = new FileInputStream(src);
	    OutputStream out = new FileOutputStream(dst);

	    // Transfer bytes from in to out
	    byte[] buf = new byte[1024];
	    int len;
	    while ((len = in.read(buf)) > 0) {
	        out.write(buf, 0, len);
	    }
	    in.close();
	    out.close();
	}
	
	/**
	 * Recurses over the tree. A directory is mirrored by creating dstDir if absent and recursing
	 * into each child. A plain file falls through to copiarArchivo. Example: a/ holding x.txt and
	 * sub/ creates the destination, copies x.txt, then repeats for sub/.
	 */
	public static void copyDirectory(File srcDir, File dstDir) throws IOException {
	    if (srcDir.isDirectory()) {
	      if (!dstDir.exists()) {
	        // mkdir creates only the last path level, so the parent of dstDir must already exist.
	        dstDir.mkdir();
	      }

	      String[] children = srcDir.list();
	      for (int i = 0; i < children.length; i++) {
	        copyDirectory(new File(srcDir, children[i]), new File(dstDir, children[i]));
	      }
	    } else {
	    	copiarArchivo(srcDir,dstDir);
	    }
	  }
	
    public void escribirLinea (String linea) throws IOException {
		// Moves to the end on every call, so each line is appended wherever earlier reads or
		// writes left the pointer.
		seek(length());
		// writeBytes keeps only the low byte of each char. Lines end with CRLF on every platform.
		writeBytes(linea + "\r\n");
    }

	
	/**
	 * contarLineasArchivo
	 * 
	 */
	public static int contarLineasArchivo(String archivo, int desdeFila, int hastaFila) {
		// Starts at 1 and counts up once per line read, so the result is lines read plus one. With
		// hastaFila 0, a 3-line file returns 4 and an empty file returns 1. With hastaFila 2 on
		// that file, the loop stops after fila reaches 3 and returns 3.
		int fila = 1;
		try {
			// The case-insensitive check needs more than three characters, so a bare "ftp" is
			// treated as a local path.
			if (archivo.length()>3 && archivo.substring(0,3).equalsIgnoreCase("ftp")) {
				URL url = new URL(archivo);
				URLConnection urlc = url.openConnection();
				BufferedInputStream in = new BufferedInputStream(urlc.getInputStream());
				// From here on archivo names the downloaded copy at a fixed path, overwritten on
				// each call.
				archivo = "C:\\itegra.temp";
				System.out.println("contarLineasArchivo(): Bajando archivo desde FTP a "+archivo);
				FileOutputStream out = new FileOutputStream(archivo);
				int i=0;
				byte[] bytesIn = new byte[1024];
				while ((i = in.read(bytesIn)) >= 0)	{
					out.write(bytesIn, 0, i);
				}
				out.close();
				in.close();
			}
			FileReader fr = new FileReader(archivo);
		    BufferedReader lector = new BufferedReader(fr);
			String texto = lector.readLine();
			// hastaFila 0 means no upper bound.
			while (texto != null && (hastaFila >= fila || hastaFila == 0)) {
				fila++;
			    texto = lector.readLine();
			}
			lector.close();
			fr.close();
		} catch (Exception e){ 
		}
		// If anything throws, the exception is dropped and the count reached so far is returned.
		return fila;
	}
	
	/**
	 * crearArchivo
	 * 
	 */
	public static boolean crearArchivo(String archivo) {
		// Deleting first lets createNewFile, which returns false for an existing file, report true
		// when a fresh empty file is made.
		eliminarArchivo(archivo);
		boolean genero = false;
		File arc = null;
		arc = new File(archivo);
		try {
			genero = arc.createNewFile();
		} catch (Exception e) {
			System.out.println("No se pudo generar el archivo "+archivo);
		}
		return genero;
	}
	
	/**
	 * ejecutarArchivo
	 * 
	 */
	public static void ejecutarArchivo(String archivo) {
	    // The command is split on runs of whitespace after trimming, so no single argument can
	    // contain a space. Example: " prog -a  b" runs prog with arguments -a and b. The call
	    // blocks until the process ends.
	    try {
	    	// The program's output is discarded so that a full pipe cannot block it before it ends.
    		Process p = new ProcessBuilder(archivo.trim().split("\\s+")).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
	    	p.waitFor();
	    } catch (Exception ex) {
			System.out.println("No se pudo ejecutar el archivo "+archivo);
	    }
	}
	
    /**
     * Devuelve true si el SO en el cual se esta ejecutando el JAR es Windows. De otra forma false.
     * 
     * @return
     */
    public static boolean isWindows() {
          // Also true for any name containing "nt".
          String os = System.getProperty("os.name").toLowerCase();
          if ((os.indexOf("windows") != -1) || (os.indexOf("nt") != -1))
                return true;
          else
                return false;
    }

    /**
     * Devuelve true si el SO en el cual se esta ejecutando el JAR es Mac. De otra forma false.
     * 
     * @return
     */
    public static boolean isMac() {
          String os = System.getProperty("os.name").toLowerCase();
          if (os.indexOf("mac") != -1) {
                return true;
          }
          return false;
    }

    /**
     * Devuelve true si el SO en el cual se esta ejecutando el JAR es Linux. De otra forma false.
     * 
     * @return
     * 
     */
    public static boolean isLinux() {
          String os = System.getProperty("os.name").toLowerCase();
          if (os.indexOf("linux") != -1) {
                return true;
          }
          return false;
    }

    /**
     * Devuelve true si el OS en el cual se esta ejecutando es Windows 95 o Windows 98.
     * De otra forma false.
     * 
     * @return
     */
    public static boolean isWindows9X() {
          String os = System.getProperty("os.name").toLowerCase();
          // Matches only these two exact lowercase names.
          if (os.equals("windows 95") || os.equals("windows 98")) {
                return true;
          }
          return false;
    }	
	
	
	/**
	 * Chooses the system opener by checking Linux, Mac, Windows 9x and other Windows, in that
	 * order. On any other system the command stays empty; Runtime.exec then throws, and the catch
	 * below prints the failure.
	 */
	public static void ejecutarArchivoMultiOS(String archivo, boolean modal) {
	    
		String OS = System.getProperty("os.name").toLowerCase();
		String[] command = new String[0];
		if (isLinux()) {
		  command = new String[] {"xdg-open", archivo};
		} else if (isMac()) {
		  command = new String[] {"open", archivo};
		} else if (isWindows() && isWindows9X()) {
		  command = new String[] {"command.com", "/C", "\"" + archivo + "\""};
		} else if (isWindows()) {
		  // cmd /s strips the outer pair of quotes and keeps the inner one, so a path with spaces
		  // stays one token. Example: C:\a b\x.pdf becomes ""C:\a b\x.pdf"", which cmd runs as
		  // "C:\a b\x.pdf".
		  command = new String[] {"cmd", "/s", "/c", "\"\"" + archivo + "\"\""};
		 }
		
		// On Windows, a path containing a double quote is refused before launch, since it would
		// end the quoted token early.
		if (isWindows() && archivo.indexOf('"') != -1) {
			System.out.println("No se pudo ejecutar el archivo "+archivo);
			return;
		}
		
	    Runtime rt = Runtime.getRuntime();
	    try {
    		Process p = rt.exec(command);
	    	// When modal is false, the method returns as soon as the process starts.
	    	if (modal) p.waitFor();
	    } catch (Exception ex) {
			System.out.println("No se pudo ejecutar el archivo "+archivo);
	    }
	}
	
	/**
	 * eliminarArchivo
	 * 
	 */
	public static boolean eliminarArchivo(String archivo) {
		boolean elimino = false;
		try {
			File arc = new File(archivo);
			// delete returns false when the file is missing or cannot be removed, and this method
			// passes that result through.
			elimino = arc.delete();
		} catch (Exception e) {
			System.out.println("No se pudo eliminar el archivo "+archivo);
		}
		return elimino;
	}

	/**
	 * existeArchivo
	 * 
	 */
	public static boolean existeArchivo(String archivo) {
		boolean existe = false;
		try {
			File arc = new File(archivo);
			existe = arc.exists();
		} catch (Exception e) {
			System.out.println("No se pudo comprobar si existe el archivo "+archivo);
		}
		return existe;
	}
	
	/**
	 * leerArchivo
	 * 
	 */
	public static String leerArchivo(String archivo, int desdeFila, int hastaFila) {
		String txt = new String();
		try {
			if (archivo.length()>3 && archivo.substring(0,3).equalsIgnoreCase("ftp")) {
				URL url = new URL(archivo);
				URLConnection urlc = url.openConnection();
				BufferedInputStream in = new BufferedInputStream(urlc.getInputStream());
				archivo = "C:\\itegra.temp";
				System.out.println("leerArchivo(): Bajando archivo desde FTP a "+archivo);
				FileOutputStream out = new FileOutputStream(archivo);
				int i=0;
				byte[] bytesIn = new byte[1024];
				while ((i = in.read(bytesIn)) >= 0)	{
					out.write(bytesIn, 0, i);
				}
				out.close();
				in.close();
			}
			// This first stream serves only charset detection. The text is read through a second
			// stream below that starts again at byte 0.
			FileInputStream fis = new FileInputStream(archivo);
			
			UniversalDetector detector = new UniversalDetector(null);
		
			handleData(fis, detector);
		
			String encoding = getEncoding(detector);
		
			// verifica se detectou o encoding
			if (encoding == null || encoding.equals("")) {
				// Falls back to UTF-8 when the detector makes no guess.
				encoding = "UTF-8";
			}
			
			BufferedReader lector = new BufferedReader(new InputStreamReader(new FileInputStream(archivo), encoding));
			String texto = lector.readLine();
			int fila = 1;
			while (texto != null && (hastaFila >= fila || hastaFila == 0)) {
			    if (desdeFila <= fila) txt += texto+"\n";
				fila++;
			    texto = lector.readLine();
			}
			lector.close();
			fis.close();
		} catch (Exception e) { 
			// On error, whatever text has built up so far is returned, possibly empty.
			System.out.println("Error: "+e);
		}
		return txt;
	}
	
	private static String getEncoding(UniversalDetector detector) {
		if (detector.getDetectedCharset() != null) {	
			return detector.getDetectedCharset();
		}
	
		return "";
	}
	
	private static void handleData(FileInputStream fis, UniversalDetector detector) throws IOException {
		byte[] buf = new byte[4096];
	
		int nread;
		// Feeding stops at end of stream or once the detector is sure. dataEnd must then be called
		// so it settles on a result.
		while ((nread = fis.read(buf)) > 0 && !detector.isDone()) {
			detector.handleData(buf, 0, nread);
		}
	
		detector.dataEnd();
	
	}		
	
	/**
	 * leerArchivo
	 * 
	 */
	public static byte[] leerArchivo(String archivo, int cantBytes) {
		// A single read may fill fewer than cantBytes bytes, and the unfilled positions stay zero.
		// A negative cantBytes throws NegativeArraySizeException, which this catch does not
		// handle.
		byte[]buffer=new byte[cantBytes];

		try {
			FileInputStream arcIn = new FileInputStream(archivo);
			arcIn.read(buffer,0,cantBytes);
			arcIn.close();
		} catch(IOException e) { System.out.println("Error: "+e); }
		return buffer;
	}
	
	/**
	 * Genera un PDF a partir de un informe Jasper
	 * @param pathJasper
	 * @param pathArchivoSalida
	 * @param parametros
	 * @param cx
	 * @throws JRException
	 * @throws IOException
	 */
		public static void obtenerPdfdesdeJasper(String pathJasper, String pathArchivoSalida, Map<String,String> parametros, ComConexion cx) throws JRException, IOException {
			JasperReport jasperReport = null;
			JasperPrint jasperPrint = null;
			try {			
				jasperReport = (JasperReport) JRLoader.loadObjectFromFile(pathJasper);
				// The parameters are copied into a HashMap<String, Object>, because a
				// Map<String,String> is not a Map<String,Object>. The report is filled through
				// cx.cn. Errors are printed and then rethrown to the caller.
				jasperPrint = JasperFillManager.fillReport(jasperReport, new java.util.HashMap<String, Object>(parametros), cx.cn);
				JasperExportManager.exportReportToPdfFile(jasperPrint, pathArchivoSalida);
			} catch (Exception e) {
				System.out.print(e.getMessage());
				throw e;
			} 
		}
	
	/**
	 * moverArchivo
	 * 
	 */
	public static void moverArchivo(String pathInicial, String pathFinal) throws IOException {
		File archivoInicial = new File(pathInicial);
		File archivoFinal = new File(pathFinal);
		// Commons IO moveFile throws if the destination already exists.
		FileUtils.moveFile(archivoInicial,archivoFinal);
	}
	
	/**
	 * obtenerTamañoEnBytes
	 * 
	 */
	public static int obtenerTamañoEnBytes(String archivo) {
	    // File.length returns 0 for a missing file. Sizes above Integer.MAX_VALUE wrap when
	    // narrowed to int.
	    return (int) new File(archivo).length();
	}
	
}
