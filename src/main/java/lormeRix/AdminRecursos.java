package lormeRix;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

/**
 * Clase preparada para devolver los recursos del sistema.
 */
public class AdminRecursos{
	
	/**
	 * Devuelve una imagen específica.
	 * @param nombreImagen Nombre de la imagen.
	 * @return Devuelve la imagen. Null si ocurre un error.
	 */
	public static Image devolverImagen(String nombreImagen){	
		try{
			// The leading slash makes the lookup absolute from the classpath root. If the folder
			// is not found, getResource returns null, which concatenates as the text "null" and
			// makes the URL constructor throw, so the method returns null.
			URL pathImagenes = AdminRecursos.class.getResource("/Imagenes/");
			URL archivo = new URL(pathImagenes + nombreImagen);
			return Toolkit.getDefaultToolkit().getImage(archivo);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Devuelve el path a una imagen específica.
	 * @param nombreImagen Nombre de la imagen.
	 * @return Devuelve el path a una imagen. Null si ocurre un error.
	 */
	public static String devolverPath(String nombreImagen){	
		try{
			// Plain string concatenation, so nombreImagen must be a relative name with no leading
			// slash; a name with spaces or reserved characters is not encoded.
			URL archivo = new URL(AdminRecursos.class.getResource("/Imagenes/") + nombreImagen);
			return archivo.toString();
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Devuelve el path a un archivo de ayuda específico.
	 * @param nombreAyuda Nombre del archivo.
	 * @return Devuelve el path al archivo de ayuda. Null si ocurre un error.
	 */
	public static String devolverPathAyuda(String nombreAyuda){	
		try{
			// Same rule as devolverPath, but resolved under the Ayuda folder of the classpath.
			URL archivo = new URL(AdminRecursos.class.getResource("/Ayuda/") + nombreAyuda);
			return archivo.toString();
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	
	
}//FIN CLASE AdminRecursos
