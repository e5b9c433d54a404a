import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;
import Logica.Imagenes;
import Utilidades.UtlTemporizador;

import lormeRix.Departamentos;
import lormeRix.Familias;
import lormeRix.Idiomas;
import lormeRix.Imagen;
import lormeRix.ModeloDeDatos;
import lormeRix.PLUs;
import lormeRix.TablasNutricionales;
import lormeRix.TextosLibres;
import lormeRix.Ventana;

public class lormeRixMantenimiento extends lormeRix_2 {

	// Imagen a borrar o modificar (nombre de la misma o vacio si NO tiene)
	static String imagenSeleccionada = "";
	static String sonidoSeleccionado = "";
	static int id = Idiomas.IDIOMA;
	
	
	// **********************************
	// ** MANTENIMIENTO DE ENTIDADES **
	// **********************************
	
	/**
	* Elimina los datos registrados de la base de datos para la entidad seleccionada
	* @param gui GUI del ABM a limpiar
	* @param entidad Entidad sobre la que se va a limpiar sus datos
	* @param parametro No se utiliza
	*/
	public static void eliminarABM(GuiGenerica gui, int entidad, String parametro) {
		boolean existe = false;
		String[] clave;
		int pan = 2;
		int cantClaves = Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3]);
		clave = new String[cantClaves];
		for (int v = 0; v < cantClaves; v++) {
			clave[v] = gui.getTextGuiTextField(pan, v);
			// Empty key fields are sent as "0" so the existence checks, the delete and
			// codigoNumerico always get a parseable value.
			if (clave[v].length() == 0){
				clave[v] = "0";
			}
		}
		// Analizo si existe en otro lado algun uso
		switch(entidad) {
			case 0:
				if(clave[0].equals("1")) {	// Inicial
					existe = true;
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[26][id],null);
				} else {
					// A section is blocked from deletion if it is referenced by either dependency
					// check (index 1 or index 9); both results are combined into existe.
					existe = ModeloDeDatos.validarExistencia(cx, entidad, 1, clave,true);
					boolean existePLU = ModeloDeDatos.validarExistencia(cx, entidad, 9, clave, true);
					if(!existe && existePLU) {
						existe = true;
					}
				}
				break;
			case 1:
			case 5:
			case 20:
				existe = ModeloDeDatos.validarExistencia(cx, entidad, 9, clave, true);
				imagenSeleccionada = "";
				if(entidad == 20) {
					gui.cambiarImagen(2, 4, imagenSeleccionada);
				}
				break;
			case 4:
				// Codes 1 to 4 of this entity cannot be deleted; the user is warned and nothing is
				// removed.
				if(clave[0].equals("1") || clave[0].equals("2") || clave[0].equals("3") || clave[0].equals("4")){
					existe = true;
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[47][id],null);
				}
				break;
			case 11:
				if(clave[0].equals("1")){
					existe = true;
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[11][id],null);
				}
				break;
			case 22:
				if(clave[0].equals("1")){
					existe = true;
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[10][id],null);
				}
				break;
			case 13:
				int cantRegistros = cx.obtenerCantRegistros("Usuarios");
				// Deletion is refused when only one user row is left, so the table never becomes
				// empty through this screen.
				if(cantRegistros == 1) {
					existe = true;
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[12][id], null);
				}
				break;
			case 15:
				// Elimino la publicidad
				String codPublicidad = gui.getTextGuiTextField(2, 0);
				if(codPublicidad.length() == 0) {
					codPublicidad = "0";
				}
				// The advertisement row is deleted here, before the general delete below, and it
				// happens regardless of the existe check.
				cx.eliminarSql("DELETE FROM Publicidades WHERE codPublicidad = " + codigoNumerico(codPublicidad));
				break;
			case 23:
				String codTexto = codigoNumerico(clave[0]);
				// A free text cannot be deleted while an object, a row or a table still points to
				// it. Only the first matching kind is listed to the user.
				String queryObj = "SELECT * FROM Objetos WHERE (codVariable = 0 OR codVariable = 1) AND codDato = " + codTexto;
				boolean existeObj = cx.validarExistencia(queryObj, false);
				String queryFila = "SELECT * FROM Filas WHERE codTxtColumna1 = " + codTexto;
				boolean existeFila = cx.validarExistencia(queryFila, false);
				String queryTbl = "SELECT * FROM Tablas WHERE codTxtTitulo = " + codTexto + " OR " +
						"codTxtSubTitulo = " + codTexto + " OR " +
						"codTxtPie = " + codTexto + " OR " +
						"codTxtCol1 = " + codTexto + " OR " +
						"codTxtCol2 = " + codTexto + " OR " +
						"codTxtCol3 = " + codTexto;
				boolean existeTbl = cx.validarExistencia(queryTbl, false);
				if(existeObj || existeFila || existeTbl) {
					existe = true;
					// Objects are checked first, then rows, then tables, so the dialog shows only
					// the highest-priority reference.
					if(existeObj)
						GuiInterfaces.consultaSimple(Ventana.frame, cx, Idiomas.IDIOMA, GuiGenerica.BOT_GUI[3][Idiomas.IDIOMA], Idiomas.VALIDAR[19][Idiomas.IDIOMA], queryObj, "Objetos");
					else if(existeFila)
						GuiInterfaces.consultaSimple(Ventana.frame, cx, Idiomas.IDIOMA, GuiGenerica.BOT_GUI[3][Idiomas.IDIOMA], Idiomas.VALIDAR[21][Idiomas.IDIOMA], queryFila, "Filas");
					else if(existeTbl)
						GuiInterfaces.consultaSimple(Ventana.frame, cx, Idiomas.IDIOMA, GuiGenerica.BOT_GUI[3][Idiomas.IDIOMA], Idiomas.VALIDAR[20][Idiomas.IDIOMA], queryTbl, "Tablas");
				}
				break;
			case 39:
				if(clave[0].equals("1")){
					existe = true;
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[35][id],null);
				}
					break;
			case 53:
				if(clave[0].equals("1")){
					existe = true;
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[26][id],null);
				} else {
					// A group that still has devices assigned is kept, and those devices are
					// listed to the user.
					String query = "SELECT * FROM Equipos WHERE codGrupo = " + codigoNumerico(clave[0]);
					existe = cx.validarExistencia(query, false);
					if(existe){
						GuiInterfaces.consultaSimple(Ventana.frame, cx, Idiomas.IDIOMA, GuiGenerica.BOT_GUI[3][Idiomas.IDIOMA], Idiomas.VALIDAR[35][Idiomas.IDIOMA], query, "Equipos");
					}
				}
				break;
		}
		// Valido su eliminacion si no es referenciado desde otro lado
		if(!existe){
			// Elimino los datos
			ModeloDeDatos.eliminarRegistro(cx, entidad, clave, false);
			// Analizo si genera novedad y la grabo
			boolean novedad = ModeloDeDatos.verificarNovedad(entidad);
			if(novedad) {
				// The change record uses the raw field text, not the normalized clave, so empty
				// fields are passed as empty strings here instead of "0".
				String[] codigo = new String[cantClaves];
				for (int indice = 0; indice < cantClaves; indice++) {
					codigo[indice] = gui.getTextGuiTextField(pan, indice);
				}
				ModeloDeDatos.generarNovedad(cx, 0, entidad, codigo, "", false);
			}
			// Analizo si tiene ABM de enlace y los limpio
			switch(entidad) {
				case 1:
					PLUs.cerrarVentana();
					// The image file is deleted before the field is cleared; reversing the order
					// would pass an empty name to borrarImagen.
					Imagenes.borrarImagen(Familias.imagenSeleccionada);
					Familias.imagenSeleccionada = "";
					gui.cambiarImagen(2, 3, Familias.imagenSeleccionada);
					break;
				case 0:
					// Borro equipos de la seccion
					String qDelete = "DELETE FROM SecEquipos WHERE codSeccion = " + codigoNumerico(clave[0]);
					cx.eliminarSql(qDelete, false);
					PLUs.cerrarVentana();
					Familias.cerrarVentana();
					Imagenes.borrarImagen(Departamentos.imagenSeleccionada);
					Departamentos.imagenSeleccionada = "";
					gui.cambiarImagen(2, 6, Departamentos.imagenSeleccionada);
					break;
				case 11:
					Imagenes.borrarImagen(imagenSeleccionada);
					imagenSeleccionada = "";
					gui.cambiarImagen(2, 4, imagenSeleccionada);
					break;
				case 20:
					Imagen.imagenSeleccionada = "";
					// This clears Imagen.imagenSeleccionada but refreshes the control from
					// Familias.imagenSeleccionada.
					gui.cambiarImagen(2, 3, Familias.imagenSeleccionada);
					break;
				case 13:
					qDelete = "DELETE FROM Parametros WHERE codUsuario = " + codigoNumerico(clave[0]);
					cx.eliminarSql(qDelete, false);
					break;
				case 40:
				case 41:
					Departamentos.cerrarVentana();
					PLUs.cerrarVentana();
					break;
				case 15:
					String codPublic = gui.getTextGuiTextField(2, 0);
					if(codPublic.length() == 0) {
						codPublic = "0";
					}
					qDelete = "DELETE FROM PublicidadEquipos WHERE codPublicidad = " + codigoNumerico(codPublic);
					cx.eliminarSql(qDelete, false);
					Imagenes.borrarImagen(imagenSeleccionada);
					// The image and sound files are deleted before their names are reset, because
					// the names are needed to find the files.
					borrarSonido(sonidoSeleccionado);
					imagenSeleccionada = "";
					sonidoSeleccionado = "";
					gui.cambiarImagen(2, 4, imagenSeleccionada);					
					break;
			}
		}

	}
		
	/**
	* Devuelve el codigo numerico ingresado en formato normalizado
	* @param texto Codigo ingresado
	* @return Codigo numerico
	*/
	private static String codigoNumerico(String texto) {
		// Strips spaces and leading zeros so the SQL gets a plain integer, e.g. " 007" becomes
		// "7". Input that is not a whole number, or falls outside the long range, throws
		// NumberFormatException out of the caller.
		return Long.toString(Long.parseLong(texto.trim()));
	}

	/**
	* Muestra todos los registros de la entidad seleccionada
	* @param gui GUI del ABM a cargar
	* @param entidad Entidad sobre la que se va a cargar sus datos
	* @param parametro Consulta a utilizar (vacio para listar todos los registros)
	*/
	public static void verTodosABM(GuiGenerica gui, int entidad, String parametro) {
		// Retrieves a record through the selection dialog and loads it into the ABM screen; errors
		// are logged and not rethrown.
		String[] resultado;
		String query = "";
		String encabezado = "";
		String nomTabla = ModeloDeDatos.ModeloEntidades[entidad][1];
		switch(entidad){
			case 0:
				encabezado = Idiomas.TXT_MANT[0][0][id];
				break;
			case 1:
				encabezado = Idiomas.TXT_MANT[1][0][id];
				break;
			case 4:
				encabezado = Idiomas.TXT_MANT[4][0][id];
				break;
			case 5:
				encabezado = Idiomas.TXT_MANT[5][0][id];
				break;
			case 9:
				encabezado = Idiomas.TXT_MANT[2][0][id];
				break;
			case 11:
				encabezado = Idiomas.TXT_MANT[10][0][id];
				break;
			case 13:
				encabezado = GuiInterfaces.TXT_USU[0][0][id];
				break;
			case 15:
				encabezado = Idiomas.TXT_MANT[12][7][id];
				break;
			case 19:
				encabezado = UtlTemporizador.TXT_TEMP[0][0][id];
				break;
			case 20:
				encabezado = Idiomas.TXT_MANT[25][0][id];
				break;
			case 23:
				encabezado = TablasNutricionales.TXT_ABM[1][id];
				break;
			case 29:
				encabezado = Idiomas.TXT_MANT[15][0][id];
				break;
			case 39:
				encabezado = Idiomas.TXT_MANT[21][0][id];
				break;
			case 40:
				encabezado = Idiomas.TXT_MANT[22][0][id];
				break;
			case 41:
				encabezado = Idiomas.TXT_MANT[23][0][id];
				break;
			case 44:
				encabezado = Idiomas.TXT_MANT[24][0][id];
				break;
			case 53:
				encabezado = Idiomas.TXT_ARC[9][0][id];
				break;
		}
		// Sin consulta recibida genero la sentencia SQL dinamicamente
		if(entidad >= 0 && parametro.equals("")) {
			query = "SELECT * FROM " + nomTabla + " ORDER BY " + ModeloDeDatos.ModeloDatos[entidad][0][0];
		} else {
			query = parametro;
		}
		try {
			resultado = GuiInterfaces.consultaConResultado(Ventana.frame, cx, id, GuiGenerica.BOT_GUI[4][id], encabezado, query, nomTabla);
			if(resultado != null){
				// A null result, or a null first column, means nothing was chosen and the screen
				// is left unchanged.
				if(resultado[0] != null){
					switch(entidad) {
						case 1:
							gui.setTextGuiTextField(2, 0, resultado[0]);
							// For this entity the key field gets column 0 and the next field gets
							// column 2 of the chosen row before the rest is loaded.
							gui.setTextGuiTextField(2, 1, resultado[2]);
							mostrarDatosABM(gui, entidad, parametro);
							break;
						case 5:
							gui.setTextGuiTextField(2, 0, resultado[0]);
							TextosLibres.mostrarDatosABM(gui, entidad, parametro);
							break;
						case 20:
							gui.setTextGuiTextField(2, 0, resultado[0]);
							// Field 1 is set to the fixed value "2" before the data is loaded, so
							// the record is looked up with that second key.
							gui.setTextGuiTextField(2, 1, "2");
							gui.setTextGuiTextField(2, 2, resultado[2]);
							mostrarDatosABM(gui, entidad, parametro);
							break;
						default:
							gui.setTextGuiTextField(2, 0, resultado[0]);
							mostrarDatosABM(gui, entidad, parametro);
							break;
					}
				}
			}
		} catch (Exception e) {
			ModeloDeDatos.log.error("Error al ver todos los datos de un ABM", e);
		}
	}
}
