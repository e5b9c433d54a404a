import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;
import Logica.Imagenes;
import Utilidades.UtlGeneral;
import Utilidades.UtlTemporizador;

import lormeRix.Departamentos;
import lormeRix.Familias;
import lormeRix.Idiomas;
import lormeRix.Imagen;
import lormeRix.ImpuestosInternos;
import lormeRix.MediosPagos;
import lormeRix.ModeloDeDatos;
import lormeRix.Operadores;
import lormeRix.PLUs;
import lormeRix.Ventana;
import java.lang.reflect.Method;

public class lormeRixMantenimiento extends lormeRix_2 {
	
	static boolean debug = true;
	static String imagenSeleccionada = "";
	static String sonidoSeleccionado = "";
	static String imagenSeleccionadaAnterior = "";
	static String sonidoSeleccionadoAnterior = "";
	static int id = Idiomas.IDIOMA;
	
	public static void agregarABM(GuiGenerica gui, int entidad, String parametro) {
		try {
			boolean permiteAgregar = true;
			// validarLimiteRegistros returns true when the entity has reached its record limit. In
			// that case button 6 of the current language is pressed instead of preparing a new
			// entry.
			boolean limiteExcedido = ModeloDeDatos.validarLimiteRegistros(cx, entidad, true, id, Ventana.frame);
			if (limiteExcedido)
				permiteAgregar = false;
			if (permiteAgregar) {
				int pan = 2;
				// Column 3 of ModeloEntidades holds the number of keys, so the last key field is
				// at index cantClaves-1. Example: with 2 keys, the field at index 1 receives the
				// proposal.
				int cantClaves = Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3]);
				int idxCajaDeTexto = cantClaves - 1;
				switch (entidad) {
				case 0: Departamentos.imagenSeleccionada = "";
							gui.cambiarImagen(2, 6, Departamentos.imagenSeleccionada);
							break;
				case 1: Familias.imagenSeleccionada = "";
							gui.cambiarImagen(2, 3, Familias.imagenSeleccionada);
							break;
				case 9: gui.selectCheck(2, 1, false);
							gui.selectCheck(2, 2, false);
							gui.selectCheck(2, 3, true);
							break;
				case 11: imagenSeleccionada = "";
							gui.cambiarImagen(2, 4, imagenSeleccionada);
							break;
				case 15: imagenSeleccionada = "";
							sonidoSeleccionado = "";
							gui.cambiarImagen(2, 4, imagenSeleccionada);
							break;
				case 20: Imagen.imagenSeleccionada = "";
							gui.cambiarImagen(2, 3, Imagen.imagenSeleccionada);
							break;
				case 33: for (int i = 0; i < Operadores.TABLA_PERMISOS.length; i++)
							gui.setValorCelda(2, "tablaPermisos", i, 0, Operadores.TABLA_PERMISOS[i][id]);
						gui.setEstadoTabla(2, "tablaPermisos", false);
						gui.setEstadoGuiCheckBox(2, "chkSeleccionarTodos", false);
						break;
				// Entities not listed here propose a number in the first field only.
				default: idxCajaDeTexto = 0;
							break;
				}
				// Propone el siguiente número libre cuando el campo clave es numérico
				if (ModeloDeDatos.ModeloDatos[entidad][idxCajaDeTexto][1].equals("INT")) {
					String tabla = ModeloDeDatos.ModeloEntidades[entidad][1];
					String campo = ModeloDeDatos.ModeloDatos[entidad][idxCajaDeTexto][0];
					int numero = cx.obtenerUltimoNro(campo, tabla, false);
					// The proposal is the highest stored value plus 1. Example: with a stored
					// maximum of 57 the field shows 58.
					gui.setTextGuiTextField(pan, idxCajaDeTexto, String.valueOf(numero + 1));
				}
			} 
			else
				gui.presionarBoton(GuiGenerica.BOT_GUI[6][id]);
		} 
		catch (Exception e) {
			ModeloDeDatos.log.error("Error al presionar el bot\u00f3n agregar", e);
		}
	}
	
	public static void modificarABM(GuiGenerica gui, int entidad, String parametro) {
		int pan = 2;
		int cantClaves = Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3]);
		int cantCampos = Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][2]);
		String[] clave = new String[cantClaves];
		String[] campo = new String[cantCampos];
		boolean agregaRegistro = true, agregaUsuario = true;
		try {
			if (entidad == 15) {
				clave[0] = gui.getTextGuiTextField(2, 0);
				campo[1] = gui.getTextGuiTextArea(2, 0);
				campo[2] = String.valueOf(gui.getIndiceCombo(2, 0));
				// The reset UPDATE is built by string concatenation. It runs only when the code is
				// a plain optional-minus integer, so text reaches the SQL only in that form.
				String codPublicidad = clave[0] == null ? "" : clave[0].trim();
				if (codPublicidad.matches("-?\\d+")) {
					String update = "UPDATE Publicidades SET codImagen = 0, codSonido = 0 WHERE codPublicidad = " + codPublicidad;
					cx.modificar(update);
				}
				// The previous image and sound are removed before the new codes are obtained. The
				// static selections are then cleared, so the next edit starts empty.
				Imagenes.borrarImagen(imagenSeleccionadaAnterior);
				// The first argument is parsed from "01", giving 1. Other entities pass "02",
				// giving 2.
				int codImg = Imagenes.obtenerOgenerarCodigoImagen(Integer.parseInt("01"), imagenSeleccionada);
				campo[3] = String.valueOf(codImg);
				borrarSonido(sonidoSeleccionadoAnterior);
				int codSon = obtenerOgenerarCodigoSonido(sonidoSeleccionado);
				campo[4] = String.valueOf(codSon);
				imagenSeleccionada = "";
				sonidoSeleccionado = "";
				gui.cambiarImagen(2, 4, imagenSeleccionada);
			} 
			else {
				if (entidad == 0) {
					int idxTxt = 0, idxCbx = 0;
					clave[0] = gui.getTextGuiTextField(2, idxTxt++);
					campo[1] = gui.getTextGuiTextField(2, idxTxt++);
					campo[2] = gui.getTextGuiTextField(2, idxTxt++);
					campo[3] = gui.getTextGuiTextField(2, idxTxt++);
					campo[4] = gui.getStringCombo(2, idxCbx++);
					campo[5] = gui.getStringCombo(2, idxCbx++);
					campo[6] = String.valueOf(gui.isSelected(2, 0));
					campo[7] = String.valueOf(gui.isSelected(2, 1));
					int codImg = Imagenes.obtenerOgenerarCodigoImagen(Integer.parseInt("02"), Departamentos.imagenSeleccionada);
					campo[8] = String.valueOf(codImg);
					Departamentos.imagenSeleccionada = "";
					gui.cambiarImagen(2, 6, Departamentos.imagenSeleccionada);
					// Empty numeric fields are stored as "0" instead of an empty string.
					if (campo[2].length() == 0)
						campo[2] = "0";
					if (campo[3].length() == 0)
						campo[3] = "0";
					// Entries shaped like "code - description" keep only the code part. Example:
					// "21 - IVA" becomes "21". "Exento" maps to 0 and "No Gravado" maps to 9.
					if (campo[4].indexOf(" - ") > -1)
						campo[4] = campo[4].split(" - ")[0];
					else
						if (campo[4].equalsIgnoreCase("Exento"))
							campo[4] = "0";
						else
							if (campo[4].equalsIgnoreCase("No Gravado"))
								campo[4] = "9";
					campo[5] = campo[5].split(" - ")[0];
				}
				else
					if (entidad == 1) {
						clave[0] = gui.getTextGuiTextField(2, 0);
				    	clave[1] = gui.getTextGuiTextField(2, 1);
						campo[2] = gui.getTextGuiTextField(2, 2);
						int codImg = Imagenes.obtenerOgenerarCodigoImagen(Integer.parseInt("02"), Familias.imagenSeleccionada);
						campo[3] = String.valueOf(codImg);
						Familias.imagenSeleccionada = "";
						gui.cambiarImagen(2, 3, Familias.imagenSeleccionada);
					}
					else
						if (entidad == 20) {
							clave[0] = gui.getTextGuiTextField(2, 0);
							campo[1] = gui.getTextGuiTextField(2, 1);
							campo[2] = gui.getTextGuiTextField(2, 2);
							campo[3] = gui.getTextGuiTextField(2, 3);
							campo[4] = "0";
						}
						else
							if (entidad == 39) {
								clave[0] = gui.getTextGuiTextField(2, 0);
								campo[1] = gui.getTextGuiTextField(2, 1);
								// Each combo text is compared with the label in the current
								// language id. If none of them match, campo[2] stays null.
								if (gui.getStringCombo(2, 0).equals(MediosPagos.COMBO_TIPO[0][id]))
									campo[2] = "E";
								else
									if (gui.getStringCombo(2, 0).equals(MediosPagos.COMBO_TIPO[1][id]))
										campo[2] = "C";
									else
										if (gui.getStringCombo(2, 0).equals(MediosPagos.COMBO_TIPO[2][id]))
											campo[2] = "T";
									else
										if (gui.getStringCombo(2, 0).equals(MediosPagos.COMBO_TIPO[3][id]))
											campo[2] = "X";
									else
										if (gui.getStringCombo(2, 0).equals(MediosPagos.COMBO_TIPO[4][id]))
											campo[2] = "D";
									else
										if (gui.getStringCombo(2, 0).equals(MediosPagos.COMBO_TIPO[5][id]))
											campo[2] = "O";
								// Quotes are doubled so that a description containing an
								// apostrophe stays inside the SQL literal.
								Object[] moneda = cx.obtenerFilaQuery("SELECT codMoneda, factor, cantDecimales FROM Monedas WHERE dscMoneda = '" +
										gui.getStringCombo(2, 1).replace("'", "''") + "'", false);
								// When no currency matches, code, factor and decimals all default
								// to "0".
								if (moneda[0] == null) {
									moneda[0] = "0";
									moneda[1] = "0";
									moneda[2] = "0";
								}
								campo[3] = (String) moneda[0];
								campo[4] = (String) moneda[1];
								campo[5] = (String) moneda[2];
								campo[6] = gui.getTextGuiTextField(2, 2);
								if (campo[6].length() == 0)
									campo[6] = "0";
								campo[7] = String.valueOf(gui.isSelected(2, 0));
								campo[8] = String.valueOf(gui.isSelected(2, 1));
								campo[9] = String.valueOf(gui.isSelected(2, 2));
								campo[10] = String.valueOf(gui.isSelected(2, 3));
								campo[11] = String.valueOf(gui.isSelected(2, 4));
							}
							else
								if (entidad == 41) {
									clave[0] = gui.getTextGuiTextField(2, 0);
									if (gui.getStringCombo(2, 0).equals(ImpuestosInternos.COMBO_TIPO[0][id]))
										campo[1] = "$";
									else
										if (gui.getStringCombo(2, 0).equals(ImpuestosInternos.COMBO_TIPO[1][id]))
											campo[1] = "%";
									campo[2] = gui.getTextGuiTextField(2, 1);
									campo[3] = gui.getTextGuiTextField(2, 2);
									if (campo[2].length() == 0)
										campo[2] = "0";
								}
								else
									if (entidad == 29) {
										clave[0] = gui.getTextGuiTextField(2, 0);
										campo[1] = gui.getTextGuiTextArea(2, 0);
										campo[2] = "";
										campo[3] = UtlGeneral.obtenerFecha("yyyy-MM-dd");
										// Combo indexes 0..8 map to the codes H, T, DO, LU, MA,
										// MI, JU, VI, SA. Any other index leaves campo[2] as "".
										switch (gui.getIndiceCombo(2, 0)) {
										case 0: campo[2] = "H";
													break;
										case 1: campo[2] = "T";
													break;
										case 2: campo[2] = "DO";
													break;
										case 3: campo[2] = "LU";
													break;
										case 4: campo[2] = "MA";
													break;
										case 5: campo[2] = "MI";
													break;
										case 6: campo[2] = "JU";
													break;
										case 7: campo[2] = "VI";
													break;
										case 8: campo[2] = "SA";
													break;
										default:
													break;
										}
										if (gui.getTextGuiTextField(2, 1).length() > 0)
											campo[4] = gui.getTextGuiTextField(2, 1);
										else
											campo[4] = "0";
									}
									else 
										if (entidad == 13) {
											clave[0] = gui.getTextGuiTextField(2, 0);
											campo[1] = gui.getTextGuiTextField(2, 1);
											campo[2] = gui.getTextGuiPasswordField(2, 0);
											campo[3] = String.valueOf(gui.getIndiceCombo(2, 0));
											// A password that differs from its confirmation field
											// blocks the save.
											if (!gui.getTextGuiPasswordField(2, 0).equals(gui.getTextGuiPasswordField(2, 1)))
												agregaUsuario = false;
										}
										else
											if (entidad == 19) {
												clave[0] = gui.getTextGuiTextField(2, 0);
												campo[1] = gui.getTextGuiTextField(2, 1);
												campo[2] = String.valueOf(gui.getIndiceCombo(2, 0));
												campo[3] = UtlGeneral.validarHora(gui.getTextGuiTextField(2, 3));
												campo[4] = String.valueOf(gui.getIndiceCombo(2, 1));
												campo[5] = String.valueOf(gui.getIndiceCombo(2, 2));
												campo[6] = gui.getTextGuiTextArea(2, 0);
												campo[7] = gui.getTextGuiTextField(2, 2);
												if (campo[7].length() == 0)
													campo[7] = "0";
												campo[8] = cx.obtenerString("SELECT codGrupo FROM Grupos WHERE nomGrupo = '" +
														gui.getStringCombo(2, 3).replace("'", "''") + "'");
												if (campo[8].length() == 0)
													campo[8] = "0";
											}
											else
												if (entidad == 11)
												{
													
													clave[0] = gui.getTextGuiTextField(2, 0);
													campo[1] = gui.getTextGuiTextField(2, 1);
													campo[2] = gui.getTextGuiTextField(2, 2);
													int codImg = Imagenes.obtenerOgenerarCodigoImagen(
															Integer.parseInt("02"), imagenSeleccionada);
													campo[3] = String.valueOf(codImg);
													campo[4] = "1";
													campo[5] = "1";
													imagenSeleccionada = "";
													gui.cambiarImagen(2, 4, imagenSeleccionada);
												}
												else
													if (entidad == 44)
													{
														clave[0] = gui.getTextGuiTextField(2, "txtCodigo");
														campo[1] = gui.getTextGuiTextField(2, "txtDescripcion");
														campo[2] = gui.getTextGuiTextField(2, "txtCantidad");
														campo[3] = gui.getTextGuiTextArea(2, "txtCombinacion");
													}
													else
														if (entidad == 33) {
															clave[0] = gui.getTextGuiTextField(2, "txtCodigo");
															campo[1] = gui.getTextGuiTextField(2, "txtClave");
															campo[2] = gui.getTextGuiTextField(2, "txtNombre");
															campo[3] = String.valueOf(gui.getIndiceCombo(2, "cboNivel"));
															campo[4] = String.valueOf(gui.isSelected(2, "chkAbreCajon"));
															campo[5] = String.valueOf(gui.isSelected(2, "chkPermisos"));
															// The permission string always starts with ten N's.
															// One S or N per row of TABLA_PERMISOS is then
															// appended, in table order, from column 1 of that
															// table.
															String permisos = "NNNNNNNNNN", temp;
									                    	for (int i = 0; i < Operadores.TABLA_PERMISOS.length; i++) {
									                    		temp = "N";
									                    		if (gui.getValorCelda(2, "tablaPermisos", i, 1).equalsIgnoreCase("true"))
									                    			temp = "S";
									                    		permisos += temp;
									                    	}
									                    	campo[6] = permisos;
														}	
				                        		else {
				                        			// In the generic path the keys are text fields
				                        			// 0..cantClaves-1 and the other fields are text
				                        			// fields cantClaves..cantCampos-1, read by the same
				                        			// index.
				                        			for (int i = 0; i < cantClaves; i++)
				                        				clave[i] = gui.getTextGuiTextField(pan, i);
				                        			for (int i = cantClaves; i < cantCampos; i++)
				                        				campo[i] = gui.getTextGuiTextField(pan, i);
				                        		}
			}
			// Fields left null by the entity branches (index 0, or slots a branch never fills)
			// throw here, and the catch ends the scan early. Whatever agregaRegistro held when the
			// exception hit is kept, so a null met before any empty field leaves the record
			// accepted.
			try {
				for (int i = cantClaves; i < cantCampos; i++)
					if (campo[i].length() == 0)
						agregaRegistro = false;
			} catch (NullPointerException e){ }
			// Entities 15, 19, 44, 33, 0 and 20 may be saved with some fields empty, as long as
			// the fields tested here are filled. This lets optional fields stay blank without
			// failing the generic "all fields required" check above.
			if (agregaRegistro == false && entidad == 15 &&
					clave[0].length() != 0 && campo[1].length() != 0 && campo[2].length() != 0) {
				agregaRegistro = true;	
			} else if (agregaRegistro == false && entidad == 19 && 
					clave[0].length() != 0 && campo[1].length() != 0 && 
						campo[3].length() != 0 && (Integer.parseInt(campo[4]) == 0 && campo[6].length() > 0 || Integer.parseInt(campo[4]) != 0)) {
				agregaRegistro = true;
			} else if (agregaRegistro == false && entidad == 44 &&
					clave[0].length() != 0 && campo[1].length() != 0 && campo[2].length() != 0 && campo[3].length() != 0)		
				agregaRegistro = true;
			else if (agregaRegistro == false && entidad == 33 && clave[0].length() != 0 && campo[2].length() != 0)		
				agregaRegistro = true;
			else if (agregaRegistro == false && entidad == 0 && clave[0].length() != 0 && campo[1].length() != 0)		
				agregaRegistro = true;
			else if (agregaRegistro == false && entidad == 20 && clave[0].length() != 0 && campo[2].length() != 0)		
				agregaRegistro = true;			
			// A password mismatch (entity 13) wins over every other outcome and shows its own
			// message instead of the generic one.
			if (agregaRegistro && ! agregaUsuario) {
								GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, 
										Idiomas.VALIDAR[8][id], null);
								agregaRegistro = false;
			} else if (agregaRegistro && entidad == 1) {
						// For entity 1 only the first key is checked for existence; the second key
						// is set to null so validarExistencia is not given it. A false result
						// blocks the save with message 9.
						String[] claveParaValidar = new String[cantClaves];
						claveParaValidar[0] = clave[0];
						claveParaValidar[1] = null;
						agregaRegistro = ModeloDeDatos.validarExistencia(cx, entidad, 0, 
										claveParaValidar, false);
						if (!agregaRegistro) {
							GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, 
									Idiomas.VALIDAR[9][id], null);
						}
			} else if (!agregaRegistro)
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, 
								Idiomas.VALIDAR[2][id], null);
			if (agregaRegistro) {
				ModeloDeDatos.modificarRegistro(cx, entidad, clave, campo, debug);
				boolean novedad = ModeloDeDatos.verificarNovedad(entidad);
				if (novedad) {
					// The news codes are read again from the text fields, not taken from clave.
					// This assumes every entity keeps its keys in text fields 0..cantClaves-1.
					String codigo[] = new String[cantClaves];
					for (int i = 0; i < cantClaves; i++)
						codigo[i] = gui.getTextGuiTextField(pan, i);
					ModeloDeDatos.generarNovedad(cx, 10, entidad, codigo, "", false);
				}
				if (entidad == 19) {
					try {
						// Recarga los temporizadores por reflexión tras modificar uno
						Class[] args = new Class[1];
						args[0] = (new String[0]).getClass();
						// The method is looked up by name at run time, so renaming lormeRixArchivo
						// or ejecutarTemporizador breaks this only when it runs. The failure is
						// logged only when the console is on.
						Method metodo = Class.forName("lormeRixArchivo").getDeclaredMethod("ejecutarTemporizador", args);
						UtlTemporizador.obtenerTemporizadores(
								Ventana.frame, cx, Idiomas.IDIOMA, (new String[0]).getClass(), metodo); 
					}catch (Exception e) {
						if(ModeloDeDatos.consola)
							ModeloDeDatos.log.error("Error al ejecutar un temporizador",e);
					}
				} else if(entidad == 22){
					// Only the row whose key is "1" pushes campo[3] into parameter 140 and reloads
					// the parameters. Every row of entity 22 refreshes the decimal count.
					if(clave[0].equalsIgnoreCase("1")){
						ModeloDeDatos.cargarParametro(cx, 140, 9, 0, campo[3]);
						ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, 
								true);
						ModeloDeDatos.instanciarParametrosiTegra(cx);
					}
					ModeloDeDatos.definirCantidadDecimales(cx);
				} else if(entidad == 0){
					// The dependent windows are closed so they reload after the change.
					// Departments feed families and PLUs, and families feed PLUs.
					PLUs.cerrarVentana();
					Familias.cerrarVentana();
				} else if(entidad == 1){
					PLUs.cerrarVentana();
				} else if(entidad == 40) {
					Departamentos.cerrarVentana();
					PLUs.cerrarVentana();
				} else if(entidad == 41) {
					Departamentos.cerrarVentana();
					PLUs.cerrarVentana();
				}
			}
			// The form is cleared even when validation rejected the save, so the typed values are
			// lost.
			gui.vaciarInterface();
		} catch (Exception e) {
			ModeloDeDatos.log.error("Error al modificar datos de un ABM", e);
		}
	}
}
