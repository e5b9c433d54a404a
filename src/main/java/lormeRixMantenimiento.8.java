import Comunicaciones.ComConexion;
import Interfaces.GuiGenerica;

import Logica.Esperanto;
import Logica.Imagenes;
import Utilidades.UtlGeneral;

import lormeRix.Departamentos;
import lormeRix.Familias;
import lormeRix.Idiomas;
import lormeRix.Imagen;
import lormeRix.ImpuestosInternos;
import lormeRix.MediosPagos;
import lormeRix.ModeloDeDatos;
import lormeRix.Operadores;
import lormeRix.Publicidades;

public class lormeRixMantenimiento extends lormeRix_2 {
    // Indica la imagen seleccionada en el ABM de Publicidades y Empresas.
    static String imagenSeleccionada = "";
    static String sonidoSeleccionado = "";
    
    // Indica la imagen seleccionada anterior en el ABM de Publicidades.
    static String imagenSeleccionadaAnterior = "";
    static String sonidoSeleccionadoAnterior = "";

    /**
     * The language index is read once, when the class loads. It selects the column in the
     * two-language tables and log texts.
     */
    static int id = Idiomas.IDIOMA;

    /**
     * Muestra los datos del registro indicado en la ventana de ABM.
     */
    public static void mostrarDatosABM(GuiGenerica gui, int entidad, String parametro) {
        // All the widgets used here are on panel 2 of the ABM window.
        int pan = 2;

        try {
            String sql;

            if (entidad == 15) {
                
                // The image and sound paths, both current and previous, are reset before the
                // lookup. This way a missing advertisement leaves no path from the last record
                // shown, and the image slot is cleared at once.
                imagenSeleccionadaAnterior = "";
                imagenSeleccionada = "";
                sonidoSeleccionadoAnterior = "";
                sonidoSeleccionado = "";
                gui.cambiarImagen(pan, 4, imagenSeleccionada);
                
                String nroPub = gui.getTextGuiTextField(pan, 0);
                // An empty code field is looked up as 0. Every branch below uses the same rule.
                if (nroPub.length() == 0) {
                    nroPub = "0";
                }

                sql = "SELECT codPublicidad, dscPublicidad, tpoEfecto, codImagen, codSonido FROM Publicidades WHERE codPublicidad = " + codigoNumerico(nroPub);                
                Object[] datoPub = cx.obtenerFilaQuery(sql, false);

                // A null row, or a null first column, means no record. The form is then emptied.
                if (datoPub != null && datoPub[0] != null) {
                    
                    // codigoNumerico parses the field as a long and writes it back, so only digits
                    // (with an optional sign) reach the SQL text. Non-numeric input throws
                    // NumberFormatException, which the outer catch logs, and the form is left as
                    // it was.
                    gui.setTextGuiTextArea(pan, 0, (String) datoPub[1]);

                    // tpoEfecto is used directly as the row index of COMBO_TIPO_EFECTO, and id
                    // picks the language column.
                    gui.selectStringCombo(pan, 0, Publicidades.COMBO_TIPO_EFECTO[Integer.parseInt((String) datoPub[2])][id]);
                    
                    // The previous path is set to the same value as the current one. Later code
                    // can compare the two to tell whether the user picked a new image or sound.
                    imagenSeleccionadaAnterior = imagenSeleccionada = Imagenes.obtenerPathImagen(Integer.parseInt((String) datoPub[3]));
                    sonidoSeleccionadoAnterior = sonidoSeleccionado = obtenerPathSonido(Integer.parseInt((String) datoPub[4]));
                    gui.cambiarImagen(pan, 4, imagenSeleccionada);    

                }
                else {
                    gui.vaciarInterface();
                }
            }
            
            else if (entidad == 0) {

                Departamentos.imagenSeleccionada = "";

                String codDepto = gui.getTextGuiTextField(pan, 0);
                if (codDepto.length() == 0) {
                    codDepto = "0";
                }

                sql = "SELECT * FROM Secciones WHERE codSeccion = " + codigoNumerico(codDepto);
                Object[] datoDepto = cx.obtenerFilaQuery(sql, false);

                if (datoDepto != null && datoDepto[0] != null) {
                    int i = 1;

                    gui.setTextGuiTextField(pan, 1, UtlGeneral.adaptarCantidadCaracteres((String) datoDepto[i++], Integer.parseInt(ModeloDeDatos.ModeloDatos[0][1][2]), "STRING").trim());

                    try {
                        // A null amount column makes adaptarDecimales throw NullPointerException,
                        // and the field shows "0" instead. i is incremented before the call, so
                        // the index still advances when this happens.
                        gui.setTextGuiTextField(pan, 2, UtlGeneral.adaptarDecimales((String) datoDepto[i++], ModeloDeDatos.cantDecimalesMoneda));
                    } catch (NullPointerException n) {
                        gui.setTextGuiTextField(pan, 2, "0");
                    }

                    try {
                        gui.setTextGuiTextField(pan, 3, UtlGeneral.adaptarDecimales((String) datoDepto[i++], ModeloDeDatos.cantDecimalesMoneda));
                    } catch (NullPointerException n) {
                        gui.setTextGuiTextField(pan, 3, "0");
                    }
                    // This local cx hides the inherited connection for the rest of this branch.
                    // The Secciones query above has already run on the inherited one.
                    ComConexion cx = Esperanto.getConexion();

                    int cant = cx.obtenerCantRegistros("IVAs");

                    // The code 9 in this column maps to the entry after the last IVA row (index
                    // cant + 1). Any other value is used as the combo index directly, so IVA codes
                    // must line up with combo positions.
                    if (Integer.valueOf((String) datoDepto[i]).intValue() == 9) {
                        gui.selectIndiceCombo(pan, 0, cant + 1);
                        i++;
                    }
                    else {                        
                        gui.selectIndiceCombo(pan, 0, Integer.valueOf((String) datoDepto[i++]).intValue());
                    }

                    // The stored value is one-based and the combo is zero-based. A stored 1
                    // selects index 0.
                    gui.selectIndiceCombo(pan, 1, Integer.valueOf((String) datoDepto[i++]).intValue() - 1);

                    gui.selectCheck(pan, 0, UtlGeneral.obtenerBooleanString((String) datoDepto[i++]));

                    gui.selectCheck(pan, 1, UtlGeneral.obtenerBooleanString((String) datoDepto[i++]));

                    // Mostrar imagen
                    int codImagen = 0;
                    try {
                       // This reads column 8 by fixed position, not through the running index i,
                       // so it depends on the Secciones column order. If the value is missing or
                       // not a number, codImagen stays 0.
                       codImagen = Integer.parseInt((String) datoDepto[8]); 
                    }
                    catch (Exception ex) { }                    

                    Departamentos.imagenSeleccionada = Imagenes.obtenerPathImagen(codImagen);
                    gui.cambiarImagen(pan, 6, Departamentos.imagenSeleccionada);
                } else {
                    gui.vaciarInterface();
                }
            } else if (entidad == 1) {

                Familias.imagenSeleccionada = "";

                String codSeccion = gui.getTextGuiTextField(pan, 0);
                String codFamilia = gui.getTextGuiTextField(pan, 1);
                if (codSeccion.length() == 0) {
                    codSeccion = "0";
                }
                if (codFamilia.length() == 0) {
                    codFamilia = "0";
                }

                sql = "SELECT dscFamilia, codImagen FROM Familias WHERE codSeccion = " + codigoNumerico(codSeccion) + " AND codFamilia = " + codigoNumerico(codFamilia);
                Object[] datoFamilia = cx.obtenerFilaQuery(sql, false);

                if (datoFamilia != null && datoFamilia[0] != null) {
                    gui.setTextGuiTextField(pan, 2, (String) datoFamilia[0]);

                    int codImagen = 0;
                    try {
                        codImagen = Integer.parseInt((String) datoFamilia[1]); 
                    }
                    catch (Exception ex) { }                    

                    Familias.imagenSeleccionada = Imagenes.obtenerPathImagen(codImagen);
                    gui.cambiarImagen(pan, 3, Familias.imagenSeleccionada);
                } else {
                    gui.vaciarInterface();
                }
            } else if (entidad == 20) {

                Imagen.imagenSeleccionada = "";

                String codImagen = gui.getTextGuiTextField(pan, 0);
                if (codImagen.length() == 0) {
                    codImagen = "0";
                }

                sql = "SELECT * FROM IMAGENES WHERE codImagen = " + codigoNumerico(codImagen);
                Object[] datosImagen = cx.obtenerFilaQuery(sql, false);

                if (datosImagen != null && datosImagen[0] != null) {
                    gui.setTextGuiTextField(pan, 2, (String) datosImagen[2]);
                    gui.setTextGuiTextField(pan, 3, (String) datosImagen[3]);

                    // For images, column 2 holds the path itself, which is shown in the image slot
                    // and in the text area.
                    Imagen.imagenSeleccionada = (String) datosImagen[2];

                    gui.cambiarImagen(pan, 4, Imagen.imagenSeleccionada);

                    gui.setTextGuiTextArea(pan, 0, Imagen.imagenSeleccionada);

                } else {
                    gui.vaciarInterface();
                }
            } else if (entidad == 53) {
                String codGrupo = gui.getTextGuiTextField(pan, 0);
                if (codGrupo.length() == 0) {
                    codGrupo = "0";
                }

                sql = "SELECT * FROM Grupos WHERE codGrupo = " + codigoNumerico(codGrupo);
                Object[] datoGrupo = cx.obtenerFilaQuery(sql, false);

                if (datoGrupo != null && datoGrupo[0] != null) {
                    int i = 1;

                    gui.setTextGuiTextField(pan, 1, (String) datoGrupo[i++]);

                } else {
                    gui.vaciarInterface();
                }
            } else if (entidad == 39) {
                String codMedio = gui.getTextGuiTextField(pan, 0);
                if (codMedio.length() == 0) {
                    codMedio = "0";
                }

                sql = "SELECT codMedioPago, dscMedioPago, tpoMedioPago, dscMoneda, montoMaximo, vuelto, abreCajon, pagoParcial, pagoExacto, solicitaID FROM MediosPagos MP LEFT JOIN Monedas M ON MP.codMoneda = M.codMoneda WHERE codMedioPago = "
                        + codigoNumerico(codMedio);
                Object[] datoMedio = cx.obtenerFilaQuery(sql, false);

                if (datoMedio != null && datoMedio[0] != null) {
                    gui.setTextGuiTextField(pan, 1, (String) datoMedio[1]);
                    // Each stored type letter maps to a fixed row of COMBO_TIPO: E→0, C→1, T→2,
                    // X→3, D→4, O→5. Any other letter leaves the type combo unchanged.
                    if (((String) datoMedio[2]).equals("E")) {
                        gui.selectStringCombo(pan, 0, MediosPagos.COMBO_TIPO[0][id]);                        
                    }
                    else if (((String) datoMedio[2]).equals("C")) {
                        gui.selectStringCombo(pan, 0, MediosPagos.COMBO_TIPO[1][id]);                        
                    }
                    else if (((String) datoMedio[2]).equals("T")) {
                        gui.selectStringCombo(pan, 0, MediosPagos.COMBO_TIPO[2][id]);
                    }
                    else if (((String) datoMedio[2]).equals("X")) {
                        gui.selectStringCombo(pan, 0, MediosPagos.COMBO_TIPO[3][id]);
                    }
                    else if (((String) datoMedio[2]).equals("D")) {
                        gui.selectStringCombo(pan, 0, MediosPagos.COMBO_TIPO[4][id]);
                    }
                    else if (((String) datoMedio[2]).equals("O")) {
                        gui.selectStringCombo(pan, 0, MediosPagos.COMBO_TIPO[5][id]);
                    }
                    
                    // The currency combo is chosen by its description text from the left join. A
                    // payment method with no currency gives null here.
                    gui.selectStringCombo(pan, 1, (String) datoMedio[3]);
                    gui.setTextGuiTextField(pan, 2, (String) datoMedio[4]);

                    // Seleccionar si vuelto
                    gui.selectCheck(pan, 0, UtlGeneral.obtenerBooleanString((String) datoMedio[5]));

                    // Seleccionar si abre cajon
                    gui.selectCheck(pan, 1, UtlGeneral.obtenerBooleanString((String) datoMedio[6]));

                    // Seleccionar si acepta pago parcial
                    gui.selectCheck(pan, 2, UtlGeneral.obtenerBooleanString((String) datoMedio[7]));

                    // Seleccionar si acepta pago exacto
                    gui.selectCheck(pan, 3, UtlGeneral.obtenerBooleanString((String) datoMedio[8]));
                    
                    // Seleccionar si solicita identificacion
                    gui.selectCheck(pan, 4, UtlGeneral.obtenerBooleanString((String) datoMedio[9]));

                } else {
                    gui.vaciarInterface();
                }
            } else if (entidad == 41) {
                String codImp = gui.getTextGuiTextField(pan, 0);
                if (codImp.length() == 0) {
                    codImp = "0";
                }

                sql = "SELECT * FROM ImpuestosInternos WHERE codImpInterno = " + codigoNumerico(codImp);
                Object[] datoImp = cx.obtenerFilaQuery(sql, false);

                if (datoImp != null && datoImp[0] != null) {

                    // Only "$" and "%" are mapped. Any other type leaves the combo as it was.
                    if (((String) datoImp[1]).equals("$")) {
                        gui.selectStringCombo(pan, 0, ImpuestosInternos.COMBO_TIPO[0][id]);
                    }
                    else if (((String) datoImp[1]).equals("%")) {
                        gui.selectStringCombo(pan, 0, ImpuestosInternos.COMBO_TIPO[1][id]);
                    }
                                        
                    gui.setTextGuiTextField(pan, 1, (String) datoImp[2]);
                    gui.setTextGuiTextField(pan, 2, (String) datoImp[3]);

                } else {
                    gui.vaciarInterface();
                }
            } else if (entidad == 29) {
                String codOferta = gui.getTextGuiTextField(pan, 0);

                if (codOferta.length() == 0) {
                    codOferta = "0";
                }

                sql = "SELECT * FROM Ofertas WHERE codOferta = " + codigoNumerico(codOferta);

                Object[] datoOferta = cx.obtenerFilaQuery(sql, false);

                if (datoOferta != null && datoOferta[0] != null) {
                    try {
                        gui.setTextGuiTextArea(pan, 0, (String) datoOferta[1]);
                        
                        int idxCombo = 0;
                        // Day codes map to combo positions: H=0, T=1, then DO through SA = 2..8.
                        // An unknown code falls back to 0.
                        if (((String) datoOferta[2]).equals("H")) {
                            idxCombo = 0;
                        }
                        else if (((String) datoOferta[2]).equals("T")) {
                            idxCombo = 1;
                        }
                        else if (((String) datoOferta[2]).equals("DO")) {
                            idxCombo = 2;
                        }
                        else if (((String) datoOferta[2]).equals("LU")) {
                            idxCombo = 3;
                        }
                        else if (((String) datoOferta[2]).equals("MA")) {
                            idxCombo = 4;
                        }
                        else if (((String) datoOferta[2]).equals("MI")) {
                            idxCombo = 5;
                        }
                        else if (((String) datoOferta[2]).equals("JU")) {
                            idxCombo = 6;
                        }
                        else if (((String) datoOferta[2]).equals("VI")) {
                            idxCombo = 7;
                        }
                        else if (((String) datoOferta[2]).equals("SA")) {
                            idxCombo = 8;
                        }
                        
                    gui.selectIndiceCombo(pan, 0, idxCombo);
                        gui.setTextGuiTextField(pan, 1, (String) datoOferta[4]);
                    }  catch (Exception e) {
                        String[] txtlog = {"Error al mostrar datos de ofertas del dia", "Error in offer"};
                        // This error is logged only when console logging is on, and the full
                        // two-language array is passed, not txtlog[id].
                        if (ModeloDeDatos.consola) {
                            ModeloDeDatos.log.error(txtlog, e);
                        }
                    }

                } else {
                    gui.vaciarInterface();
                }
            } else if (entidad == 19) {

                String codTemp = gui.getTextGuiTextField(pan, 0);
                if (codTemp.length() == 0) {
                    codTemp = "0";
                }

                sql = "SELECT codTemp, dscTemp, idxDia, hora, idxAccion, idxOpcion, texto, unidades, nomGrupo FROM Temporizador T LEFT JOIN Grupos G ON T.codGrupo = G.codGrupo WHERE codTemp = " + codigoNumerico(codTemp);
                Object[] datoTemp = cx.obtenerFilaQuery(sql, false);

                if (datoTemp != null && datoTemp[0] != null) {

                    try {

                        gui.setTextGuiTextField(pan, 1, (String) datoTemp[1]);

                        // The stored day, action and option values are used as zero-based combo
                        // indexes as they are.
                        gui.selectIndiceCombo(pan, 0, Integer.parseInt((String) datoTemp[2]));
                        gui.setTextGuiTextField(pan, 2, (String) datoTemp[7]);

                        gui.setTextGuiTextField(pan, 3, (String) datoTemp[3]);

                        gui.selectIndiceCombo(pan, 1, Integer.parseInt((String) datoTemp[4]));
                        gui.selectIndiceCombo(pan, 2, Integer.parseInt((String) datoTemp[5]));

                        gui.setTextGuiTextArea(pan, 0, (String) datoTemp[6]);
                        
                        // The group name comes from a left join, so a timer with no group gets
                        // null. In that case the first combo entry is selected.
                        if (datoTemp[8] != null && ((String) datoTemp[8]).length() > 0) {
                            gui.selectStringCombo(pan, 3, (String) datoTemp[8]);
                        }
                        else {
                            gui.selectIndiceCombo(pan, 3, 0);
                        }


                    } catch (Exception e) {
                        
                        String[] txtlog = {"Error al mostrar datos de un temporizador", "Error in scheduler"};
                        ModeloDeDatos.log.error(txtlog, e);
                    }

                } else {
                    gui.vaciarInterface();
                }
                codTemp = null;
            } else if (entidad == 11) {

                String nroEmpresa = gui.getTextGuiTextField(pan, 0);
                if (nroEmpresa.length() == 0) {
                    nroEmpresa = "0";
                }

                sql = "SELECT codEmpresa, dscEmpresa, dirEmpresa, codImagen FROM Empresas WHERE codEmpresa = " + codigoNumerico(nroEmpresa);
                Object[] datoEmpresa = cx.obtenerFilaQuery(sql, false);

                if (datoEmpresa != null && datoEmpresa[0] != null) {
                    
                    gui.setTextGuiTextField(pan, 1, (String) datoEmpresa[1]);
                    gui.setTextGuiTextField(pan, 2, (String) datoEmpresa[2]);
                    
                    // Unlike departments and families, a non-numeric image code here throws and
                    // falls through to the outer catch. That leaves the form partly filled.
                    imagenSeleccionada = Imagenes.obtenerPathImagen(Integer.parseInt((String) datoEmpresa[3]));                    
                    gui.cambiarImagen(pan, 4, imagenSeleccionada);
                } else {
                    gui.vaciarInterface();
                }
            } else if (entidad == 44) {

                String codMacro = gui.getTextGuiTextField(pan, "txtCodigo");
                if (codMacro.length() == 0) {
                    codMacro = "0";
                }

                sql = "SELECT * FROM Macros WHERE codMacro = " + codigoNumerico(codMacro);
                Object[] datoMacro = cx.obtenerFilaQuery(sql, false);

                if (datoMacro != null && datoMacro[0] != null) {

                    int indexEquipo = 0;

                    // Only the equipment code "6000B" selects index 1. Every other code falls back
                    // to index 0 and to the other button set.
                    if (((String) datoMacro[4]).equals("6000B")) {
                        indexEquipo = 1; // 6000B
                    }

                    gui.selectIndiceCombo(pan, "cbxEquipo", indexEquipo);

                    // Modificar botonera
                    if (indexEquipo == 0) {
                        gui.setVisibleBotonera(pan, "botoneraNuma", true);
                        gui.setVisibleBotonera(pan, "botoneraLEGA", false);
                    }
                    else if (indexEquipo == 1) {
                        gui.setVisibleBotonera(pan, "botoneraNuma", false);
                        gui.setVisibleBotonera(pan, "botoneraLEGA", true);
                    }

                    // Column 1 is written both to the field named cbxEquipo and to the
                    // description.
                    gui.setTextGuiTextField(pan, "cbxEquipo", (String) datoMacro[1]);
                    gui.setTextGuiTextField(pan, "txtDescripcion", (String) datoMacro[1]);
                    gui.setTextGuiTextField(pan, "txtCantidad", (String) datoMacro[2]);

                    gui.setTextGuiTextArea(pan, "txtCombinacion", (String) datoMacro[3]);

                } else {
                    gui.vaciarInterface();
                }
            }
            else if (entidad == 33) {

                String codOperador = gui.getTextGuiTextField(pan, "txtCodigo");
                if (codOperador.length() == 0) {
                    codOperador = "0";
                }

                sql = "SELECT * FROM Operadores WHERE nroOperador = " + codigoNumerico(codOperador);
                Object[] datoOp = cx.obtenerFilaQuery(sql, false);

                if (datoOp != null && datoOp[0] != null) {
                    gui.setTextGuiTextField(pan, "txtClave", (String) datoOp[1]);
                    gui.setTextGuiTextField(pan, "txtNombre", (String) datoOp[2]);
                    
                    try {
                        // A non-numeric or out-of-range level is only printed. The rest of the
                        // operator still loads.
                        gui.selectIndiceCombo(pan, "cboNivel", Integer.parseInt((String) datoOp[3]));
                    }
                    catch (Exception ex) {                        
                        System.err.println("Error al seleccionar fila " + datoOp[3] + " del combo de nivel de usuario!");
                    }
                    
                    // Seleccionar abre cajon
                    gui.selectCheck(pan, "chkAbreCajon", UtlGeneral.obtenerBooleanString((String) datoOp[4]));

                    // Seleccionar permisos
                    gui.selectCheck(pan, "chkPermisos", UtlGeneral.obtenerBooleanString((String) datoOp[5]));

                    // The permission table and the select-all box are enabled only when the stored
                    // permissions flag is on. This runs after selectCheck so it reads the value
                    // just loaded.
                    if (gui.isSelected(pan, "chkPermisos")) {
                        gui.setEstadoTabla(pan, "tablaPermisos", true);
                        gui.setEstadoGuiCheckBox(pan, "chkSeleccionarTodos", true);
                    }
                    else {
                        gui.setEstadoTabla(pan, "tablaPermisos", false);
                        gui.setEstadoGuiCheckBox(pan, "chkSeleccionarTodos", false);
                    }
                    
                    // Mostrar permisos en tabla
                    String permisos = (String) datoOp[6];                    
                    try {                        
                        // Only strings longer than 10 characters are read. Permission flags start
                        // at character 10, one per TABLA_PERMISOS row, and "S" or "s" means
                        // granted. If the string is shorter than 10 + row count, substring throws
                        // and the rows after that point are left unset.
                        if (permisos.length() > 10) {

                            int idxPermiso = 10;
                            for (int i = 0; i < Operadores.TABLA_PERMISOS.length; i++) {

                                boolean tienePermiso = false;
                                if (permisos.substring(idxPermiso, idxPermiso + 1).equalsIgnoreCase("S")) {
                                    tienePermiso = true;
                                }
                                gui.setValorCelda(pan, "tablaPermisos", i, 0, Operadores.TABLA_PERMISOS[i][id]);
                                gui.setValorCelda(pan, "tablaPermisos", i, 1, tienePermiso);
                                idxPermiso++;
                            }                            
                        }
                    }
                    catch (Exception ex) {
                        
                        String[] txtlog = {"Error al mostrar datos de un operador", "Error in operator"};
                        ModeloDeDatos.log.error(txtlog[id], ex);
                    }
                    
                    
                } else {
                    gui.vaciarInterface();
                }
            }
            else if (entidad == 13) {

                String codUsuario = gui.getTextGuiTextField(pan, 0);
                if (codUsuario.length() == 0) {
                    codUsuario = "0";
                }

                sql = "SELECT codUsuario, nomUsuario, clave, nivel FROM Usuarios WHERE codUsuario = " + codigoNumerico(codUsuario);
                Object[] datoUsuario = cx.obtenerFilaQuery(sql, false);

                if (datoUsuario != null && datoUsuario[0] != null) {
                    try {
                        gui.setTextGuiTextField(pan, 1, (String) datoUsuario[1]);
                        gui.selectIndiceCombo(pan, 0, Integer.parseInt((String) datoUsuario[3]));
                    }
                    catch (Exception e) {
                        
                       String[] txtlog = {"Error al mostrar datos de un usuario", "Error in user"};
                       ModeloDeDatos.log.error(txtlog[id], e);                        
                    }
                } else {
                    gui.vaciarInterface();
                }
            }
            else {

                // The parse result is discarded, so this line only checks that the entity's model
                // row holds a number in column 2. A bad value throws here, before any key is read
                // from the form.
                Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][2]);
                // Column 3 of the entity model gives how many key fields to read. They are taken
                // in order from text fields 0..cantClaves-1, so the key columns must sit first on
                // the form, in key order.
                int cantClaves = Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3]);

                String[] clave = new String[cantClaves];
                for (int i = 0; i < cantClaves; i++) {
                    clave[i] = gui.getTextGuiTextField(pan, i);
                }

                // A null result means no row matched, and the form is cleared. Otherwise
                // llenarInterface fills the form from the returned values in the order the model
                // gives.
                String[] resultado = ModeloDeDatos.obtenerRegistro(cx, entidad, clave);

                if (resultado != null) {
                    gui.llenarInterface(resultado);
                }
                else {
                    gui.vaciarInterface();
                }
            }
        }
        catch (Exception e) {
            
            String[] txtlog = {"Error al mostrar datos en un ABM", "Error in CMD"};
            ModeloDeDatos.log.error(txtlog[id], e);
        }
    }

    /**
     * Devuelve el codigo ingresado como literal numerico para la consulta.
     */
    private static String codigoNumerico(String valor) {
        return String.valueOf(Long.parseLong(valor.trim()));
    }
}
