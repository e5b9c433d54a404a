import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;
import Logica.Imagenes;
import Utilidades.UtlGeneral;
import Utilidades.UtlTemporizador;

import lormeRix.Departamentos;
import lormeRix.Familias;
import lormeRix.Idiomas;
import lormeRix.ImpuestosInternos;
import lormeRix.MediosPagos;
import lormeRix.ModeloDeDatos;
import lormeRix.Operadores;
import lormeRix.PLUs;
import lormeRix.Ventana;
import java.lang.reflect.Method;

public class lormeRixMantenimiento extends lormeRix_2
{
	static String imagenSeleccionada = "", sonidoSeleccionado = "";
	static int id = Idiomas.IDIOMA;

	public static void guardarABM(GuiGenerica gui, int entidad, String parametro)
	{
		try
		{
			int pan = 2, cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][2]);
			String dato[] = new String[cantCampos];
			boolean agregaRegistro = true, agregaUsuario = true;
			if (entidad == 15)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				dato[1] = gui.getTextGuiTextArea(pan, 0);
				dato[2] = String.valueOf(gui.getIndiceCombo(pan, 0));
				// The image and sound are turned into stored codes before the selection is
				// cleared, so the form can start fresh for the next record.
				int codImg = Imagenes.obtenerOgenerarCodigoImagen(Integer.parseInt("01"), imagenSeleccionada);
				dato[3] = String.valueOf(codImg);
				int codSon = obtenerOgenerarCodigoSonido(sonidoSeleccionado);
				dato[4] = String.valueOf(codSon);
				imagenSeleccionada = "";
				sonidoSeleccionado = "";
				gui.cambiarImagen(pan, 4, imagenSeleccionada);
			}
			else if (entidad == 0)
			{
				int idxTxt = 0, idxCbx = 0;
				dato[0] = gui.getTextGuiTextField(pan, idxTxt++);
				dato[1] = gui.getTextGuiTextField(pan, idxTxt++);
				dato[2] = gui.getTextGuiTextField(pan, idxTxt++);
				dato[3] = gui.getTextGuiTextField(pan, idxTxt++);
				dato[4] = gui.getStringCombo(pan, idxCbx++);
				dato[5] = gui.getStringCombo(pan, idxCbx++);
				dato[6] = String.valueOf(gui.isSelected(pan, 0));
				dato[7] = String.valueOf(gui.isSelected(pan, 1));
				int codImg = Imagenes.obtenerOgenerarCodigoImagen(Integer.parseInt("02"), Departamentos.imagenSeleccionada);
				dato[8] = String.valueOf(codImg);
				Departamentos.imagenSeleccionada = "";
				gui.cambiarImagen(pan, 6, Departamentos.imagenSeleccionada);
				// Blank numeric fields are saved as "0" so they pass the blank-field check below.
				if (dato[2].length() == 0) dato[2] = "0";
				if (dato[3].length() == 0) dato[3] = "0";
				// A combo entry of the form "code - description" keeps only the code; the named
				// exempt and not-taxed entries become 0 and 9.
				if (dato[4].indexOf(" - ") > -1) dato[4] = dato[4].split(" - ")[0];
				else if (dato[4].equalsIgnoreCase("Exento")) dato[4] = "0";
				else if (dato[4].equalsIgnoreCase("No Gravado")) dato[4] = "9";
				dato[5] = dato[5].split(" - ")[0];
			}
			else if (entidad == 1)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				dato[1] = gui.getTextGuiTextField(pan, 1);
				dato[2] = gui.getTextGuiTextField(pan, 2);
				int codImg = Imagenes.obtenerOgenerarCodigoImagen(Integer.parseInt("02"), Familias.imagenSeleccionada);
				dato[3] = String.valueOf(codImg);
				Familias.imagenSeleccionada = "";
				gui.cambiarImagen(pan, 3, Familias.imagenSeleccionada);
			}
			else if (entidad == 20)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				dato[1] = gui.getTextGuiTextField(pan, 1);
				dato[2] = gui.getTextGuiTextField(pan, 2);
				dato[3] = gui.getTextGuiTextField(pan, 3);
				dato[4] = "0";
			}
			else if (entidad == 39)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				dato[1] = gui.getTextGuiTextField(pan, 1);
				// The type is mapped by matching the combo text for the current language to a
				// one-letter code; unmatched text leaves the field null.
				if (gui.getStringCombo(pan, 0).equals(MediosPagos.COMBO_TIPO[0][id])) dato[2] = "E";
				else if (gui.getStringCombo(pan, 0).equals(MediosPagos.COMBO_TIPO[1][id])) dato[2] = "C";
				else if (gui.getStringCombo(pan, 0).equals(MediosPagos.COMBO_TIPO[2][id])) dato[2] = "T";
				else if (gui.getStringCombo(pan, 0).equals(MediosPagos.COMBO_TIPO[3][id])) dato[2] = "X";
				else if (gui.getStringCombo(pan, 0).equals(MediosPagos.COMBO_TIPO[4][id])) dato[2] = "D";
				else if (gui.getStringCombo(pan, 0).equals(MediosPagos.COMBO_TIPO[5][id])) dato[2] = "O";
				// A missing currency row shows up as a null first element, not an exception, so
				// code, factor and decimals all fall back to "0" and the record still passes the
				// blank-field check.
				Object moneda[] = cx.obtenerFilaQuery("SELECT codMoneda, factor, cantDecimales FROM Monedas WHERE dscMoneda = '" + gui.getStringCombo(pan, 1).replace("'", "''") + "'", false);
				if (moneda[0] == null)
				{
					moneda[0] = "0";
					moneda[1] = "0";
					moneda[2] = "0";
				}
				dato[3] = (String)moneda[0];
				dato[4] = (String)moneda[1];
				dato[5] = (String)moneda[2];
				dato[6] = gui.getTextGuiTextField(pan, 2);
				if (dato[6].length() == 0) dato[6] = "0";
				dato[7] = String.valueOf(gui.isSelected(pan, 0));
				dato[8] = String.valueOf(gui.isSelected(pan, 1));
				dato[9] = String.valueOf(gui.isSelected(pan, 2));
				dato[10] = String.valueOf(gui.isSelected(pan, 3));
				dato[11] = String.valueOf(gui.isSelected(pan, 4));
			}
			else if (entidad == 41)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				if (gui.getStringCombo(pan, 0).equals(ImpuestosInternos.COMBO_TIPO[0][id])) dato[1] = "$";
				else if (gui.getStringCombo(pan, 0).equals(ImpuestosInternos.COMBO_TIPO[1][id])) dato[1] = "%";
				dato[2] = gui.getTextGuiTextField(pan, 1);
				if (dato[2].length() == 0) dato[2] = "0";
				dato[3] = gui.getTextGuiTextField(pan, 2);
			}
			else if (entidad == 29)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				dato[1] = gui.getTextGuiTextArea(pan, 0);
				dato[2] = "";
				// The record is stamped with today's date in yyyy-MM-dd format.
				dato[3] = UtlGeneral.obtenerFecha("yyyy-MM-dd");
				// The combo index selects a schedule code; an index outside 0..8 leaves the field
				// blank.
				switch (gui.getIndiceCombo(pan, 0))
				{
					case 0: dato[2] = "H"; break;
					case 1: dato[2] = "T"; break;
					case 2: dato[2] = "DO"; break;
					case 3: dato[2] = "LU"; break;
					case 4: dato[2] = "MA"; break;
					case 5: dato[2] = "MI"; break;
					case 6: dato[2] = "JU"; break;
					case 7: dato[2] = "VI"; break;
					case 8: dato[2] = "SA"; break;
				}
				if (gui.getTextGuiTextField(pan, 1).length() > 0) dato[4] = gui.getTextGuiTextField(pan, 1);
				else dato[4] = "0";
			}
			else if (entidad == 13)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				dato[1] = gui.getTextGuiTextField(pan, 1);
				dato[2] = gui.getTextGuiPasswordField(pan, 0);
				dato[3] = String.valueOf(gui.getIndiceCombo(pan, 0));
				if (!gui.getTextGuiPasswordField(pan, 0).equals(gui.getTextGuiPasswordField(pan, 1))) agregaUsuario = false;
			}
			else if (entidad == 19)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				dato[1] = gui.getTextGuiTextField(pan, 1);
				dato[2] = String.valueOf(gui.getIndiceCombo(pan, 0));
				dato[3] = UtlGeneral.validarHora(gui.getTextGuiTextField(pan, 3));
				dato[4] = String.valueOf(gui.getIndiceCombo(pan, 1));
				dato[5] = String.valueOf(gui.getIndiceCombo(pan, 2));
				dato[6] = gui.getTextGuiTextArea(pan, 0);
				dato[7] = gui.getTextGuiTextField(pan, 2);
				if (dato[7].length() == 0) dato[7] = "0";
				dato[8] = cx.obtenerString("SELECT codGrupo FROM Grupos WHERE nomGrupo = '" + gui.getStringCombo(pan, 3).replace("'", "''") + "'");
				if (dato[8].length() == 0) dato[8] = "0";
			}
			else if (entidad == 11)
			{
				dato[0] = gui.getTextGuiTextField(pan, 0);
				dato[1] = gui.getTextGuiTextField(pan, 1);
				dato[2] = gui.getTextGuiTextField(pan, 2);
				int codImg = Imagenes.obtenerOgenerarCodigoImagen(Integer.parseInt("02"), imagenSeleccionada);
				dato[3] = String.valueOf(codImg);
				dato[4] = "1";
				dato[5] = "1";
				imagenSeleccionada = "";
				gui.cambiarImagen(pan, 4, imagenSeleccionada);
			}
			else if (entidad == 44)
			{
				dato[0] = gui.getTextGuiTextField(pan, "txtCodigo");
				dato[1] = gui.getTextGuiTextField(pan, "txtDescripcion");
				dato[2] = gui.getTextGuiTextField(pan, "txtCantidad");
				dato[3] = gui.getTextGuiTextArea(pan, "txtCombinacion");
				// Index 0 of the device combo stores "6000"; any other index stores "6000B".
				if (gui.getIndiceCombo(pan, "cbxEquipo") == 0) dato[4] = "6000";
				else dato[4] = "6000B";
			}
			else if (entidad == 33)
			{
				dato[0] = gui.getTextGuiTextField(pan, "txtCodigo");
				dato[1] = gui.getTextGuiTextField(pan, "txtClave");
				dato[2] = gui.getTextGuiTextField(pan, "txtNombre");
				dato[3] = String.valueOf(gui.getIndiceCombo(pan, "cboNivel"));
				dato[4] = String.valueOf(gui.isSelected(pan, "chkAbreCajon"));
				dato[5] = String.valueOf(gui.isSelected(pan, "chkPermisos"));
				// The string starts with ten fixed "N" characters before one S/N flag per
				// permission row, so permission i is at position 10 + i. With three permission
				// rows the result is 13 characters long.
				String permisos = "NNNNNNNNNN";
				for (int i = 0; i < Operadores.TABLA_PERMISOS.length; i++)
				{
					String temp = "N";
					if (gui.getValorCelda(pan, "tablaPermisos", i, 1).equalsIgnoreCase("true")) temp = "S";
					permisos += temp;
				}
				dato[6] = permisos;
			}
			else
			{
				// For other entities, text field i holds field i in order, so each panel must list
				// its text fields in column order.
				for (int i = 0; i < cantCampos; i++)
					dato[i] = gui.getTextGuiTextField(pan, i);
			}
			try
			{
				// Every field must be non-blank; a field left null by a branch (for example an
				// unmatched combo for entity 39 or 41) throws here and is caught, which also
				// rejects the record.
				for (int i = 0; i < cantCampos; i++)
					if (dato[i].trim().length() == 0) agregaRegistro = false;
			}
			catch (Exception ex)
			{
				ModeloDeDatos.log.error("Error al validar datos completos previo a guardar datos en un ABM", ex);
				agregaRegistro = false;
			}
			// Per-entity relaxations: these entities may save with some fields blank as long as
			// the listed key fields are filled. Entity 15 needs only its first three fields.
			if (!agregaRegistro && (entidad == 15) && (dato[0].length() != 0 && dato[1].length() != 0 && dato[2].length() != 0))
			{
				agregaRegistro = true;
			}
			else if (!agregaRegistro && (entidad == 19) && (dato[0].length() != 0 && dato[1].length() != 0 && (dato[3].length() != 0) && ((Integer.parseInt(dato[4]) == 0 && dato[6].length() > 0) || Integer.parseInt(dato[4]) != 0)))
			{
				agregaRegistro = true;
			}
			else if (!agregaRegistro && (entidad == 44) && (dato[0].length() != 0 && dato[1].length() != 0 && (dato[2].length() != 0) && (dato[3].length() != 0)))
			{
				agregaRegistro = true;
			}
			else if (!agregaRegistro && (entidad == 33) && (dato[0].length() != 0 && dato[2].length() != 0))
			{
				agregaRegistro = true;
			}
			else if (!agregaRegistro && (entidad == 0) && (dato[0].length() != 0 && dato[1].trim().length() != 0))
			{
				agregaRegistro = true;
			}
			else if (!agregaRegistro && (entidad == 20) && (dato[0].length() != 0 && dato[2].length() != 0))
			{
				agregaRegistro = true;
			}
			// A password mismatch on entity 13 overrides an otherwise complete record and shows
			// its own message.
			if (agregaRegistro && !agregaUsuario)
			{
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[8][id], null);
				agregaRegistro = false;
			}
			else if (agregaRegistro && (entidad == 1))
			{
				// Only the code is checked for an existing family; a match rejects the save with a
				// duplicate message.
				String datoParaValidar[] = new String[cantCampos];
				datoParaValidar[0] = dato[0];
				datoParaValidar[1] = null;
				agregaRegistro = ModeloDeDatos.validarExistencia(cx, entidad, 0, datoParaValidar, false);
				if (!agregaRegistro)
				{
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[9][id], null);
				}
			}
			else if (!agregaRegistro)
			{
				// On incomplete data the form is flagged and put back into add mode so the user
				// can keep editing.
				gui.errorEnInterface();
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[2][id], null);
				gui.presionarAgregar();
			}
			if (!agregaRegistro) return;
			else if (entidad == 23 && Integer.parseInt(dato[0]) == 0)
			{
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[51][id], null);
			}
			else
			{
				ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, entidad, dato, false, false);
				boolean novedad = ModeloDeDatos.verificarNovedad(entidad);
				if (novedad)
				{
					// The change-log key is re-read from the first text fields of the form, so the
					// entity's key columns must be the first text fields on its panel.
					int cantClaves = Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3]);
					String codigo[] = new String[cantClaves];
					for (int i = 0; i < cantClaves; i++)
						codigo[i] = gui.getTextGuiTextField(pan, i);
					ModeloDeDatos.generarNovedad(cx, 10, entidad, codigo, "", false);
				}
				if (entidad == 9)
				{
					// Field 19 holds a PLU number; when it is not "0", a barcode relation row is
					// inserted, but only when that PLU exists.
					if (!dato[19].equalsIgnoreCase("0"))
					{
						Object codPLU[] = cx.obtenerFilaQuery("SELECT codPLU FROM PLUs WHERE nroPLU = " + Long.parseLong(dato[19].trim()), false);
						if (codPLU[0] != null)
						{
							String qInsert = "INSERT INTO RelacionesCodebar VALUES(" + Long.parseLong(dato[0].trim()) + ", '" + dato[5].replace("'", "''") + "', '" + String.valueOf(codPLU[0]).replace("'", "''") + "')";
							cx.insertarSql(qInsert, false);
						}
					}
				}
				else if (entidad == 19)
				{
					try
					{
						Class args[] = { String[].class };
						// The timer callback is looked up by name through reflection, so renaming
						// lormeRixArchivo.ejecutarTemporizador breaks timer reload; failures are
						// only logged when the console flag is on.
						Method metodo = Class.forName("lormeRixArchivo").getDeclaredMethod("ejecutarTemporizador", args);
						UtlTemporizador.obtenerTemporizadores(Ventana.frame, cx, Idiomas.IDIOMA, String[].class, metodo);
					}
					catch (Exception e)
					{
						if (ModeloDeDatos.consola) ModeloDeDatos.log.error("Error al ejecutar un temporizador", e);
					}
				}
				else if (entidad == 22)
				{
					// When field 0 is "1", field 3 is stored as parameter 140/9 and all cached
					// parameters are reloaded before the decimal count is recalculated.
					if (dato[0].equalsIgnoreCase("1"))
					{
						ModeloDeDatos.cargarParametro(cx, 140, 9, 0, dato[3]);
						ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
						ModeloDeDatos.instanciarParametrosiTegra(cx);
					}
					ModeloDeDatos.definirCantidadDecimales(cx);
				}
				else if (entidad == 13)
				{
					// Each new operator gets two default parameter rows under group 200, keyed by
					// the operator code.
					long codOperador = Long.parseLong(dato[0].trim());
					String qInsert = "INSERT INTO Parametros VALUES(200, 10, " + codOperador + ", 'true')";
					cx.insertarSql(qInsert, false);
					qInsert = "INSERT INTO Parametros VALUES(200, 15, " + codOperador + ", '0')";
					cx.insertarSql(qInsert, false);
				}
				else if (entidad == 0)
				{
					// Open windows that show data from this entity are closed so they reload the
					// change when reopened.
					PLUs.cerrarVentana();
					Familias.cerrarVentana();
				}
				else if (entidad == 1)
				{
					PLUs.cerrarVentana();
				}
				else if (entidad == 40)
				{
					Departamentos.cerrarVentana();
					PLUs.cerrarVentana();
				}
				else if (entidad == 41)
				{
					Departamentos.cerrarVentana();
					PLUs.cerrarVentana();
				}
			}
		}
		catch (Exception e)
		{
			ModeloDeDatos.log.error("Error al guardar datos en un ABM", e);
		}
	}

	/**
	 * Cancel clears the pending image and sound selection for entities that have a picture; entity
	 * 9 only resets its first combo, and all other entities clear the form.
	 */
	public static void cancelarABM(GuiGenerica gui, int entidad, String parametro)
	{
		try
		{
			switch (entidad)
			{
				case 15:
					imagenSeleccionada = "";
					sonidoSeleccionado = "";
					gui.cambiarImagen(2, 4, imagenSeleccionada);
					break;
				case 11:
					imagenSeleccionada = "";
					gui.cambiarImagen(2, 4, imagenSeleccionada);
					break;
				case 20:
					imagenSeleccionada = "";
					gui.cambiarImagen(2, 4, imagenSeleccionada);
					break;
				case 9:
					gui.selectIndiceCombo(2, 0, 0);
					break;
				default:
					gui.vaciarInterface();
			}
		}
		catch (Exception e)
		{
			ModeloDeDatos.log.error("Error al cancelar en un ABM", e);
		}
	}
}
