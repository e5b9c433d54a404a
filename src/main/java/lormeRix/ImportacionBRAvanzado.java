/*
 * Imports fixed-width text files into database tables through the shared ComConexion: a PLU file,
 * a nutrition table file and optional tare, supplier and recipe complement files. importar stores
 * the connection and an optional follow-up class and method in static fields, then starts run on a
 * new thread, so those fields must be set before the thread starts. run may first wipe old data,
 * then writes the footer free text, loads the complement files into maps keyed by code, and builds
 * every nutrition table through cargarTabla, which fills the tns and imagenesNutricionales maps.
 * Only after that does it read each PLU line, look up those maps, compose the recipe text,
 * section, prices and tare, and upsert one PLUs row with a change record. It ends by invoking the
 * follow-up method reflectively or by showing an import statistics dialog.
 */
package lormeRix;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;

import Interfaces.GuiBarraProceso;
import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;

import Utilidades.LogiTegra;
import Utilidades.UtlGeneral;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Runnable whose run performs one whole import. importar creates a fresh instance for each import,
 * so the instance maps, portion-text codes and counters start empty each time, while the static
 * fields are shared by all instances.
 */
public class ImportacionBRAvanzado implements Runnable {
	/**
	 * Passed as the debug argument of every database call here, and also gates the console traces
	 * of lines and queries.
	 */
	static boolean debug = false;
	/**
	 * Connection used by every method, static ones included. importar assigns it before the import
	 * thread starts, and every instance shares it.
	 */
	static ComConexion cx = null;
	/**
	 * Fully qualified class name whose method run invokes reflectively after importing. If this or
	 * metodo is empty, run shows the statistics dialog instead.
	 */
	static String clase = "";
	/**
	 * Name of a static method of clase that takes one String. run clears clase and metodo after
	 * invoking it, so a later import without them falls back to the statistics dialog.
	 */
	static String metodo = "";
	/**
	 * The only String argument handed to the reflective call at the end of run.
	 */
	static String argumentoGrupo = "0";
	/**
	 * Appended directly to ModeloDeDatos.impBR_avanzado_ppal_path, so that path is expected to
	 * have no trailing separator.
	 */
	private static final String ARCHIVO_PLU = "/ITENSMGV.TXT";

	/**
	 * Holds the message of the most recent failure seen by cargarArchivoComplemento. Each failure
	 * overwrites the previous one.
	 */
	private String errorCargaArchivo = "";
	/**
	 * Free-text code written into the codTxtPie column of each nutrition table. It stays 0 until
	 * addTextoLibrePieDePagina runs, which run does before cargarTabla.
	 */
	private String codTxtPie = "0";

	/**
	 * Maps a nutrition table code without leading zeros to the label code for PLUs that use that
	 * table. The two addupdateTabla methods fill it and the PLU loop reads it. The loop checks it
	 * for null because it is created only when the nutrition file exists.
	 */
	Map<String, String> tns = null;
	/**
	 * Maps the same table codes to the image code string built by getCodigoImagenNutricional. It
	 * is filled alongside tns, one entry per table.
	 */
	Map<String, String> imagenesNutricionales = null;
	/**
	 * Static accumulator of front-label image weights for the nutrition line being processed.
	 * cargarTabla resets it to 0 before each line, and each flag that is set adds a power of ten
	 * from valorPosicionImagenETFrontal.
	 */
	static Integer codImagen = 0;

	/**
	 * Maps a portion amount, parsed as a double, to the fixed-text code holding its display text,
	 * so tables with the same portion share one TextosFijos row. getTextoFijoPorcion creates it
	 * lazily.
	 */
	private Map<Double, String> textosFijosPorcion = null;
	/**
	 * Next fixed-text code for a new portion text. It starts at 450, above the 200 to 430 codes
	 * written by agregarTextosFijos, and grows by one for each distinct portion.
	 */
	private Integer codigo_texto_fijo_aux = 450;

	private static final Integer POSICION_INICIAL_RESERVADA = 67;
	/**
	 * valorPosicionImagenETFrontal raises ten to the power of POSICION_FINAL_RESERVADA minus the
	 * position. Position 99 therefore weighs 1, and each lower position weighs ten times more.
	 */
	private static final Integer POSICION_FINAL_RESERVADA = 99;

	private static final Integer ET_FRONTAL_RECUADRO_1_IMG = 92;
	private static final Integer ET_FRONTAL_RECUADRO_2_IMG = 93;
	private static final Integer ET_FRONTAL_RECUADRO_3_IMG = 94;
	/**
	 * The four nutrient positions used by the nutrition loaders weigh 1000 (96), 100 (97), 10 (98)
	 * and 1 (99). Their largest possible sum, 1111, fits in the five digits that
	 * getCodigoImagenNutricional pads to.
	 */
	private static final Integer ET_FRONTAL_GRASAS = 96;
	private static final Integer ET_FRONTAL_SODIO = 97;
	private static final Integer ET_FRONTAL_GRASAS_SATURADAS = 98;
	private static final Integer ET_FRONTAL_AZUCARES = 99;

	/**
	 * Selectors for cargarArchivoComplemento. Any other value only records an error message and
	 * returns null.
	 */
	private static final int ARCH_TARA = 1;
	private static final int ARCH_PROVEEDORES = 2;
	private static final int ARCH_RECETAS = 3;

	/**
	 * Daily reference amounts for the shorter nutrition layout, used as the denominators of
	 * getPorcentajeValorDiario. The energy reference is compared in kJ, not kcal.
	 */
	private static final int referencia_diaria_359_360_valor_enegetico_kcal = 2000;
	private static final int referencia_diaria_359_360_valor_enegetico_kj = 8400;
	/**
	 * Multiplier applied by getValorFormateadoKJString; for example, 250 kcal becomes 1046.0 kJ.
	 */
	private static final double kcalToKj = 4.184;
	private static final int referencia_diaria_359_360_carbohidratos_g = 300;
	private static final int referencia_diaria_359_360_proteinas_g = 75;
	private static final int referencia_diaria_359_360_grasas_totales_g = 55;
	private static final int referencia_diaria_359_360_grasas_saturadas_g = 22;
	/**
	 * A reference of 0 makes getPorcentajeValorDiario return an empty string, so this nutrient
	 * never shows a daily percentage.
	 */
	private static final int referencia_diaria_359_360_grasas_trans_g = 0;
	private static final int referencia_diaria_359_360_fibra_alimentar_g = 25;
	private static final int referencia_diaria_359_360_sodio_mg = 2400;

	/**
	 * Daily reference amounts for the longer layout handled by addupdateTablaRDC429. The three
	 * zero entries (total sugars, lactose and galactose) leave their percentage column empty.
	 */
	private static final int referencia_diaria_429_valor_enegetico_kcal = 2000;
	private static final int referencia_diaria_429_valor_enegetico_kj = 8400;
	private static final int referencia_diaria_429_carbohidratos_g = 300;
	private static final int referencia_diaria_429_azucares_totales_g = 0;
	private static final int referencia_diaria_429_azucares_agregados_g = 50;
	private static final int referencia_diaria_429_proteinas_g = 50;
	private static final int referencia_diaria_429_grasas_totales_g = 65;
	private static final int referencia_diaria_429_grasas_saturadas_g = 20;
	private static final int referencia_diaria_429_grasas_trans_g = 2;
	private static final int referencia_diaria_429_fibra_alimentar_g = 25;
	private static final int referencia_diaria_429_sodio_mg = 2000;
	private static final int referencia_diaria_429_lactosa = 0;
	private static final int referencia_diaria_429_galactosa = 0;

	// Posiciones de los campos del archivo de PLUs

	private static final int inicio_cod_depto = 0;
	/**
	 * These offsets are substring bounds within the first pipe-separated section of a PLU line:
	 * the start is inclusive and the end exclusive, so the department code spans two characters
	 * and the PLU code six. run repeats several of these offsets as literal numbers, so changing a
	 * constant alone does not move those reads.
	 */
	private static final int fin_cod_depto = 2;

	private static final int inicio_tipo_plu = 2;
	private static final int fin_tipo_plu = 3;

	private static final int inicio_cod_plu = 3;
	/**
	 * Six digits kept as text with their leading zeros. run uses them both as nroPLU and as
	 * codPLU.
	 */
	private static final int fin_cod_plu = 9;

	private static final int inicio_precio_plu = 9;
	/**
	 * Price digits with two implied decimals. run divides them by 100, so 001250 becomes 12.5.
	 */
	private static final int fin_precio_plu = 15;

	private static final int inicio_validez = 15;
	private static final int fin_validez = 18;

	private static final int inicio_descripcion_uno = 18;
	/**
	 * The name takes the 25 characters starting at 18, and the second description block follows
	 * directly from 43.
	 */
	private static final int fin_descripcion_uno = 43;

	private static final int inicio_descripcion_dos = 43;
	private static final int fin_descripcion_dos = 68;

	private static final int inicio_cod_info_extra = 68;
	/**
	 * Recipe code that run looks up in the recipe complement map, read with the literal bounds 68
	 * and 74.
	 */
	private static final int fin_cod_info_extra = 74;

	private static final int inicio_cod_imagen = 74;
	private static final int fin_cod_imagen = 78;

	private static final int inicio_cod_TN = 78;
	/**
	 * Nutrition table code. 000000 means the PLU has none; any other value has its leading zeros
	 * stripped so it matches the keys of tns.
	 */
	private static final int fin_cod_TN = 84;

	private static final int inicio_impresion_data_validacion = 85;
	private static final int fin_impresion_data_validacion = 86;

	private static final int inicio_fecha_embasado = 86;
	private static final int fin_fecha_embalado = 87;

	private static final int inicio_codigo_proveedor = 87;
	/**
	 * Three-digit supplier code. 000 means no supplier text is appended to the PLU's free text.
	 */
	private static final int fin_codigo_proveedor = 90;

	private static final int inicio_lote = 91;
	private static final int fin_lote = 103;

	private static final int inicio_EAN13 = 103;
	private static final int fin_EAN13 = 114;

	private static final int inicio_version_precio = 114;
	private static final int fin_version_precio = 115;

	private static final int inicio_codigo_som = 115;
	private static final int fin_codigo_som = 119;

	private static final int inicio_porcentaje_glaciamento = 119;
	private static final int fin_porcentaje_glaciamento = 123;

	private static final int inicio_codigo_tara_predeterminada = 123;
	/**
	 * Tare code. 0000 means no tare; any other value is looked up in the map built by
	 * parseTaraFile.
	 */
	private static final int fin_codigo_tara_predeterminada = 127;

	private static final int inicio_codigo_fraccionamiento = 127;
	private static final int fin_codigo_fraccionamiento = 131;

	private static final int inicio_codigo_campo_extra_1 = 131;
	private static final int fin_codigo_campo_extra_1 = 135;

	private static final int inicio_codigo_campo_extra_2 = 135;
	private static final int fin_codigo_campo_extra_2 = 139;

	private static final int inicio_codigo_conservacion = 139;
	private static final int fin_codigo_conservacion = 143;

	private static final int inicio_codigo_EAN13_proveedor = 143;
	private static final int fin_codigo_EAN13_proveedor = 155;

	private static final int inicio_porcentaje_glaciamento_2 = 155;
	private static final int fin_porcentaje_glaciamento_2 = 161;

	private static final int inicio_descripcion_tres = 0;
	/**
	 * Offsets from here restart at 0 because they index the third pipe-separated section of the
	 * PLU line, which run reads as lineaSpliteada[2].
	 */
	private static final int fin_descripcion_tres = 35;

	private static final int inicio_descripcion_cuatro = 35;
	/**
	 * The two 35-character blocks of the third section are appended to the second description,
	 * giving up to 95 characters before trimming.
	 */
	private static final int fin_descripcion_cuatro = 70;

	private static final int inicio_codigo_campo_extra_3 = 70;
	private static final int fin_codigo_campo_extra_3 = 76;

	private static final int inicio_codigo_campo_extra_4 = 76;
	private static final int fin_codigo_campo_extra_4 = 82;

	private static final int inicio_codigo_midia = 82;
	private static final int fin_codigo_midia = 88;

	private static final int inicio_precio_alt = 88;
	/**
	 * Alternate price, also with two implied decimals and also taken from the third section.
	 */
	private static final int fin_precio_alt = 94;

	private static final int inicio_provedor_asociado = 94;
	private static final int fin_provedor_asociado = 95;

	private static final int inicio_recfor = 95;
	private static final int fin_recfor = 99;

	private static final int inicio_tara_balanza = 99;
	private static final int fin_tara_balanza = 100;

	private static final int inicio_codigo_EAN13_especial = 0;
	private static final int fin_codigo_EAN13_especial = 12;

	/**
	 * Nutrition file, read from the same main path as the PLU file. Its offsets index the whole
	 * line, not a pipe-separated section.
	 */
	private static final String ARCHIVO_TN = "/INFNUTRI.TXT";
	private static final int inicio_indicador_info_tn = 0;
	private static final int fin_indicador_info_tn = 1;

	private static final int inicio_cod_tn = 1;
	/**
	 * Six-digit table code, parsed to an int so that 000012 becomes the key 12.
	 */
	private static final int fin_cod_tn = 7;

	private static final int inicio_reservado = 7;
	private static final int fin_reservado = 8;

	private static final int inicio_cantidad = 8;
	/**
	 * Three-digit portion amount of the shorter layout. Its unit code follows as a single
	 * character.
	 */
	private static final int fin_cantidad = 11;

	private static final int inicio_unidad_porcion = 11;
	private static final int fin_unidad_porcion = 12;

	private static final int inicio_parte_entera_medida_casera = 12;
	private static final int fin_parte_entera_medida_casera = 14;

	private static final int inicio_parte_decimal_medida_casera = 14;
	private static final int fin_parte_decimal_medida_casera = 15;

	private static final int inicio_medida_casera_de_usada = 15;
	private static final int fin_medida_casera_de_usada = 17;

	private static final int inicio_valor_energetico = 17;
	/**
	 * Energy takes four whole digits. The gram fields that follow take three or four digits with
	 * one implied decimal, and sodium takes five.
	 */
	private static final int fin_valor_energetico = 21;

	private static final int inicio_carbohidratos = 21;
	private static final int fin_carbohidratos = 25;

	private static final int inicio_proteinas = 25;
	private static final int fin_proteinas = 28;

	private static final int inicio_grasas_totales = 28;
	private static final int fin_grasas_totales = 31;

	private static final int inicio_grasas_saturadas = 31;
	private static final int fin_grasas_saturadas = 34;

	private static final int inicio_grasas_trans = 34;
	private static final int fin_grasas_trans = 37;

	private static final int inicio_fibra_alimentaria = 37;
	private static final int fin_fibra_alimentaria = 40;

	private static final int inicio_sodio = 40;
	private static final int fin_sodio = 45;

	private static final int inicio_bandera_exceso_grasas = 45;
	/**
	 * The four excess flags fill offsets 45 to 48, so a complete line of this layout is 49
	 * characters long. addupdateTablaRDC359_360 reads the flags only at exactly that length, and
	 * any character other than 0 counts as set.
	 */
	private static final int fin_bandera_exceso_grasas = 46;

	private static final int inicio_bandera_exceso_grasas_saturadas = 46;
	private static final int fin_bandera_exceso_grasas_saturadas = 47;

	private static final int inicio_bandera_exceso_sodio = 47;
	private static final int fin_bandera_exceso_sodio = 48;

	private static final int inicio_bandera_exceso_azucares = 48;
	private static final int fin_bandera_exceso_azucares = 49;

	private static final int inicio_rdc_429_pipe = 49;
	/**
	 * A pipe at offset 49 starts the longer layout. cargarTabla sends a line there when its
	 * trimmed length exceeds 49.
	 */
	private static final int fin_rdc_429_pipe = 50;

	private static final int inicio_rdc_429_calculo_auto = 50;
	private static final int fin_rdc_429_calculo_auto = 51;

	private static final int inicio_rdc_429_cantidad_porciones_paquete = 51;
	private static final int fin_rdc_429_cantidad_porciones_paquete = 54;

	private static final int inicio_rdc_429_cantidad_porciones = 54;
	/**
	 * Portion amount of the longer layout. It is used both as the displayed portion and as the
	 * divisor of getValorPorcion100.
	 */
	private static final int fin_rdc_429_cantidad_porciones = 57;

	private static final int inicio_rdc_429_unidad_porcion = 57;
	private static final int fin_rdc_429_unidad_porcion = 58;

	private static final int inicio_rdc_429_parte_entera_medida_casera = 58;
	private static final int fin_rdc_429_parte_entera_medida_casera = 60;

	private static final int inicio_rdc_429_parte_decimal_medida_casera = 60;
	private static final int fin_rdc_429_parte_decimal_medida_casera = 61;

	private static final int inicio_rdc_429_medida_casera_de_usada = 61;
	private static final int fin_rdc_429_medida_casera_de_usada = 63;

	private static final int inicio_rdc_429_valor_energetico = 63;
	private static final int fin_rdc_429_valor_energetico = 67;

	private static final int inicio_rdc_429_carbohidratos = 67;
	private static final int fin_rdc_429_carbohidratos = 71;

	private static final int inicio_rdc_429_azucares_totales = 71;
	private static final int fin_rdc_429_azucares_totales = 74;

	private static final int inicio_rdc_429_azucares_agregados = 74;
	private static final int fin_rdc_429_azucares_agregados = 77;

	private static final int inicio_rdc_429_proteinas = 77;
	private static final int fin_rdc_429_proteinas = 80;

	private static final int inicio_rdc_429_grasas_totales = 80;
	private static final int fin_rdc_429_grasas_totales = 83;

	private static final int inicio_rdc_429_grasas_saturadas = 83;
	private static final int fin_rdc_429_grasas_saturadas = 86;

	private static final int inicio_rdc_429_grasas_trans = 86;
	private static final int fin_rdc_429_grasas_trans = 89;

	private static final int inicio_rdc_429_fibra_alimentaria = 89;
	private static final int fin_rdc_429_fibra_alimentaria = 92;

	private static final int inicio_rdc_429_sodio = 92;
	private static final int fin_rdc_429_sodio = 97;

	/**
	 * The three flags at offsets 97 to 99 drive the front-label images of the longer layout.
	 */
	private static final int inicio_rdc_429_bandera_azucar_agregado = 97;
	private static final int fin_rdc_429_bandera_azucar_agregado = 98;

	private static final int inicio_rdc_429_bandera_rico_grasa_saturada = 98;
	private static final int fin_rdc_429_bandera_rico_grasa_saturada = 99;

	private static final int inicio_rdc_429_bandera_rico_sodio = 99;
	private static final int fin_rdc_429_bandera_rico_sodio = 100;

	private static final int inicio_rdc_429_lactosa = 100;
	/**
	 * Lactose and galactose use five digits with one implied decimal. They are written only when
	 * the flag at 110 is not 0.
	 */
	private static final int fin_rdc_429_lactosa = 105;

	private static final int inicio_rdc_429_galactosa = 105;
	private static final int fin_rdc_429_galactosa = 110;

	private static final int inicio_rdc_429_imprime_lactosa_galactosa = 110;
	private static final int fin_rdc_429_imprime_lactosa_galactosa = 111;

	private static final int inicio_rdc_429_azucares_agregados_extendidos = 111;
	/**
	 * Each extended five-digit field replaces the shorter field of the same nutrient when the line
	 * reaches the extended field's end offset.
	 */
	private static final int fin_rdc_429_azucares_agregados_extendidos = 116;

	private static final int inicio_rdc_429_azucares_totales_extendidos = 116;
	private static final int fin_rdc_429_azucares_totales_extendidos = 121;

	private static final int inicio_rdc_429_grasas_totales_extendidos = 121;
	private static final int fin_rdc_429_grasas_totales_extendidos = 126;

	private static final int inicio_rdc_429_proteinas_extendido = 126;
	private static final int fin_rdc_429_proteinas_extendido = 131;

	private static final int inicio_rdc_429_adicional_pipe = 131;
	/**
	 * A second pipe at 131 closes the fixed part. The text after it is split into eight-character
	 * segments of additional nutrients.
	 */
	private static final int fin_rdc_429_adicional_pipe = 132;

	private static final int inicio_rdc_429_adicional_cod_campo = 0;
	/**
	 * Bounds relative to a segment: a three-digit nutrient code, then a five-digit value with one
	 * implied decimal. addupdateTablaRDC429 uses the literal bounds 0, 3 and 8.
	 */
	private static final int fin_rdc_429_adicional_cod_campo = 3;

	private static final int inicio_rdc_429_adicional_valor = 3;
	private static final int fin_rdc_429_adicional_valor = 8;

	// ARCHIVOS COMPLEMENTARIOS

	// Fichero Campo extendido //
	private static final String ARCHIVO_CAMPO_EXTRA_UNO = "/CAMPEXT1.TXT";
	/**
	 * The extra-field files share the layout below: a four-digit code, a 100-character observation
	 * and 56-character text lines.
	 */
	private static final String ARCHIVO_CAMPO_EXTRA_DOS = "/CAMPEXT2.TXT";
	private static final String ARCHIVO_CAMPO_EXTRA_TRES = "/CAMPEXT3.TXT";

	private static final int inicio_cod_campo_extra = 0;
	private static final int fin_cod_campo_extra = 4;

	private static final int inicio_ce_observacion = 4;
	private static final int fin_ce_observacion = 104;

	private static final int inicio_ce_linea_uno = 104;
	private static final int fin_ce_linea_uno = 160;

	private static final int inicio_ce_linea_dos = 160;
	private static final int fin_ce_linea_dos = 216;

	private static final int inicio_ce_linea_tres = 216;
	private static final int fin_ce_linea_tres = 272;

	/**
	 * The fourth line starts at 282, ten characters after the third ends.
	 * processFileCamposExtrasAndProveedores reads from this same offset for both the extra-field
	 * and the supplier files.
	 */
	private static final int inicio_ce_linea_cuatro = 282;
	private static final int fin_ce_linea_cuatro = 328;

	//////////////////////////////////////////////////////

	////////////// Fichero Tara

	private static final String ARCHIVO_TARA = "/TARA.TXT";

	private static final int inicio_tara_bandera = 0;
	/**
	 * parseTaraFile reads this layout with literal bounds and skips the flag at 0. The type at 5
	 * chooses between the value at 6 to 12 and the interval at 12 to 18.
	 */
	private static final int fin_tara_bandera = 1;

	private static final int inicio_tara_codigo = 1;
	private static final int fin_tara_codigo = 5;

	private static final int inicio_tara_tipo = 5;
	private static final int fin_tara_tipo = 6;

	private static final int inicio_tara_valor = 6;
	private static final int fin_tara_valor = 12;

	private static final int inicio_tara_intervalo = 12;
	private static final int fin_tara_intervalo = 18;

	private static final int inicio_tara_descripcion = 18;
	private static final int fin_tara_descripcion = 38;

	//////////////////////////////////////////////////////

	////////////// Fichero Proveedores

	private static final String ARCHIVO_PROVEEDORES = "/TXFORN.TXT";

	private static final int inicio_proveedor_codigo = 0;
	/**
	 * Supplier lines share the extra-field layout, which is why cargarArchivoComplemento parses
	 * them with processFileCamposExtrasAndProveedores.
	 */
	private static final int fin_proveedor_codigo = 4;

	private static final int inicio_proveedor_observacion = 4;
	private static final int fin_proveedor_observacion = 104;

	private static final int inicio_proveedor_linea_uno = 104;
	private static final int fin_proveedor_linea_uno = 160;

	private static final int inicio_proveedor_linea_dos = 160;
	private static final int fin_proveedor_linea_dos = 216;

	private static final int inicio_proveedor_linea_tres = 216;
	private static final int fin_proveedor_linea_tres = 272;

	private static final int inicio_proveedor_linea_cuatro = 272;
	private static final int fin_proveedor_linea_cuatro = 328;

	//////////////////////////////////////////////////////

	////////////// Fichero Recetas

	private static final String ARCHIVO_RECETA = "/TXINFO.TXT";

	private static final int inicio_receta_codigo = 0;
	/**
	 * processFileReceta reads these bounds as literal numbers and skips the observation block
	 * entirely.
	 */
	private static final int fin_receta_codigo = 6;

	private static final int inicio_receta_observacion = 6;
	private static final int fin_receta_observacion = 106;

	private static final int inicio_receta_linea_uno = 106;
	private static final int fin_receta_linea_uno = 162;

	private static final int inicio_receta_linea_dos = 162;
	private static final int fin_receta_linea_dos = 218;

	private static final int inicio_receta_linea_tres = 218;
	private static final int fin_receta_linea_tres = 274;

	private static final int inicio_receta_linea_cuatro = 274;
	private static final int fin_receta_linea_cuatro = 330;

	private static final int inicio_receta_linea_cinco = 330;
	private static final int fin_receta_linea_cinco = 386;

	private static final int inicio_receta_linea_seis = 386;
	private static final int fin_receta_linea_seis = 442;

	private static final int inicio_receta_linea_siete = 442;
	private static final int fin_receta_linea_siete = 498;

	private static final int inicio_receta_linea_ocho = 498;
	private static final int fin_receta_linea_ocho = 554;

	private static final int inicio_receta_linea_nueve = 554;
	private static final int fin_receta_linea_nueve = 610;

	private static final int inicio_receta_linea_diez = 610;
	private static final int fin_receta_linea_diez = 666;

	private static final int inicio_receta_linea_once = 666;
	private static final int fin_receta_linea_once = 722;

	private static final int inicio_receta_linea_doce = 722;
	private static final int fin_receta_linea_doce = 778;

	private static final int inicio_receta_linea_trece = 778;
	private static final int fin_receta_linea_trece = 834;

	private static final int inicio_receta_linea_catorce = 834;
	private static final int fin_receta_linea_catorce = 890;

	private static final int inicio_receta_linea_quince = 890;
	private static final int fin_receta_linea_quince = 946;

	//////////////////////////////////////////////////////

	// 0-6 Cod Receta | 6-106 Observ | 106-162 Linea 1 | 162-218 Linea 2 |
	// 218-274 Linea 3 | 274-330 Linea 4 | 330-386 Linea 5 | 386-442 Linea 6 | 442-
	// 498 Linea 7 | 498-554 Linea 8 | 554-610 Linea 9 | 610-666 Linea 10 | 666-722
	// Linea 11 | 722-778 Linea 12 | 778-834 Linea 13 | 834-890 Linea 14 | 890-946
	// Linea 15

	//////////////////////////////////// INICIO CODIGO

	/**
	 * Metodo principal, lanza el hilo de importacion
	 * 
	 * @param conexion conexion con el que ejecutara las sentencias SQL
	 * 
	 */
	public static void importar(ComConexion conexion, String claseAejecutar, String metodoAejecutar, String grupo) {
		// The connection and follow-up call are static, so they must be set before the thread
		// starts, and they are shared with any other import running at the same time.
		cx = conexion;
		clase = claseAejecutar;
		metodo = metodoAejecutar;
		argumentoGrupo = grupo;
		// A fresh instance per call means the instance maps and counters start empty. The static
		// codImagen is not reset here; cargarTabla resets it for each nutrition line.
		Thread hiloProceso = new Thread(new ImportacionBRAvanzado());
		hiloProceso.start();
	}

	/**
	 * Metodo borra detalle de los PLUs
	 * 
	 * 
	 */
	public void borarDatos() {
		// run calls this only when impBR_avanzado_borrar is set, and before anything is written,
		// so the rows created by the rest of run survive. TextosFijos rows are not deleted;
		// agregarTextosFijos and crearTextosFijos upsert over them.
		String query = "DELETE FROM PLUs";
		cx.eliminarSql(query);

		query = "DELETE FROM Novedades WHERE codEntidad = 5";
		cx.eliminarSql(query);

		query = "DELETE FROM TextosLibres";
		cx.eliminarSql(query);

		query = "DELETE FROM Tablas";
		cx.eliminarSql(query);

		query = "DELETE FROM Filas";
		cx.eliminarSql(query);

		query = "DELETE FROM Novedades WHERE codEntidad = 6";
		cx.eliminarSql(query);

		query = "DELETE FROM Recetas3600";
		cx.eliminarSql(query);

	}

	/**
	 * The line count is one less than contarLineasArchivo reports, and each line from 1 to that
	 * count is fetched separately by index. A line whose trimmed length exceeds 49 goes to the
	 * longer layout and any other line to the shorter one. For example, a 49-character line uses
	 * addupdateTablaRDC359_360 and a 132-character line uses addupdateTablaRDC429.
	 */
	public void cargarTabla() {
		int cantLineas = ComArchivo.contarLineasArchivo(ModeloDeDatos.impBR_avanzado_ppal_path + ARCHIVO_TN, 1, 0) - 1;

		for (int i = 1; i <= cantLineas; i++) {
			String linea = ComArchivo.leerArchivo(ModeloDeDatos.impBR_avanzado_ppal_path + ARCHIVO_TN, i, i);
			// Resetting before every line keeps each table's image code limited to that line's own
			// flags.
			codImagen = 0;
			if (linea.trim().length() > 49) {
				// Parsing errors in either method are not caught here, nor around the call in run,
				// so a malformed nutrition line ends the import thread.
				addupdateTablaRDC429(linea);
			} else {
				addupdateTablaRDC359_360(linea);
			}

		}
	}

	/**
	 * Writes one Tablas row and rows 1 to 8 of Filas (energy and seven nutrients) for a line of
	 * the shorter layout, each followed by a change record. It then registers the table's label
	 * and image code. Column 2 of each row holds the amount and column 3 the daily percentage.
	 */
	public void addupdateTablaRDC359_360(String linea) {

		int cantLineas = ComArchivo.contarLineasArchivo(ModeloDeDatos.impBR_avanzado_ppal_path + ARCHIVO_TN, 1, 0) - 1;

		// Parsing drops leading zeros, so 000012 becomes 12. That is the same form run produces
		// from a PLU's table code before looking it up in tns.
		Integer nroT = Integer.parseInt(linea.substring(inicio_cod_tn, fin_cod_tn));
		String codTabla = nroT.toString();
		String porcionAMostrar = linea.substring(inicio_cantidad, fin_cantidad);
		Integer porcionInteger = Integer.parseInt(porcionAMostrar);
		String porcionFormat = porcionInteger.toString();
		// getPorcion maps the unit digit to g, ml or un. getTextoFijoPorcion returns a shared
		// fixed-text code for this amount; for example, 100 with g stores the text 100g.
		String unidadPorcion = getPorcion(linea.substring(inicio_unidad_porcion, fin_unidad_porcion));
		String codTextoFijoPorcion = getTextoFijoPorcion(porcionAMostrar, porcionFormat + unidadPorcion);

		// Key arrays hold column names in the first row, types in the second and key values in the
		// fourth. The values are changed in place before each insertarModificar call.
		String[][] clavetn = { { "codTabla", null }, { "INT", null }, { "", null }, { codTabla, null }, new String[2] };
		// The table gets title text 135, subtitle 430 (the portions-per-package text from
		// agregarTextosFijos) and the footer free text codTxtPie. It also gets the portion text as
		// its column 2 header and 8 as its row count, matching the eight rows written below.
		String[][] datostn = { { "codTabla", "dscTabla", "codTxtTitulo", "codTxtSubTitulo", "codTxtPie", "codTxtCol1", "codTxtCol2", "codTxtCol3",
				"cantFilas", "tpoTabla", "codTxtCol4", null }, { "INT", "STRING", "INT", "INT", "INT", "INT", "INT", "INT", "INT", "INT", "INT", null },
				{ codTabla, "TN " + codTabla, "135", "430", codTxtPie, "0", codTextoFijoPorcion, "139", "8", "0", "0", null }, new String[6] };
		cx.insertarModificar("Tablas", clavetn, datostn, debug);

		String cod[] = new String[3];
		cod[0] = codTabla;
		cod[1] = "0";
		cod[2] = "0";
		// The table's change record uses the table code, with 0 for the other two key parts.
		ModeloDeDatos.generarNovedad(cx, 10, 24, cod, "", debug);

		// Filas rows are keyed by table code and row number. The same two arrays are reused for
		// every row, and the key's row number and the data's fila column are set together each
		// time.
		String[][] clavef = { { "codTabla", "fila", null }, { "INT", "INT", null }, { "AND", "", null }, { codTabla, "1", null }, new String[3] };
		String[][] datosf = { { "codTabla", "fila", "codTxtColumna1", "columna2", "columna3", "columna4", null },
				{ "INT", "INT", "INT", "STRING", "STRING", "STRING", null }, { codTabla, "1", "200", porcionFormat + unidadPorcion, "            %VD*", "", null },
				new String[6] };

		// Valor energético
		clavef[3][1] = "1";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "101";
		String ve = linea.substring(inicio_valor_energetico, fin_valor_energetico);
		// The energy field is parsed whole, e.g. "0250" gives "250.0", and compared with 8400.
		// As in the 429 layout, the kcal value is converted to kJ before that comparison.
		String veFormateado = getValorFormateadoString(ve, 0, 0).trim();
		// substring never returns null, so column 2 always receives the trimmed formatted value.
		datosf[2][3] = ve != null ? veFormateado.trim() : "";
		// Worked example: 0250 gives 250.0 kcal, which converts to 1046.0 kJ. Then 1046.0 * 100 /
		// 8400 = 12.45, which rounds to 12. The comma replace covers locales in which
		// String.format writes a decimal comma.
		datosf[2][4] = ve != null ? getPorcentajeValorDiario(referencia_diaria_359_360_valor_enegetico_kj, getValorFormateadoKJString(veFormateado).replace(",", ".")).trim() : "";
		datosf[2][5] = "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		// Each row is followed by a change record keyed by table code and row number.
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		// Carbohidratos (g)
		clavef[3][1] = "2";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "102";
		String car = linea.substring(inicio_carbohidratos, fin_carbohidratos);
		// Four digits with one implied decimal: 0125 becomes 12.5 g, and 12.5 * 100 / 300 = 4.17,
		// which rounds to a daily percentage of 4.
		String carFormateado = getValorFormateadoString(car, 4, 1);
		datosf[2][3] = car != null ? carFormateado.trim() : "";
		datosf[2][4] = car != null ? getPorcentajeValorDiario(referencia_diaria_359_360_carbohidratos_g, carFormateado).trim() : "";
		datosf[2][5] = "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		// Proteínas (g)
		clavef[3][1] = "3";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "103";
		String p = linea.substring(inicio_proteinas, fin_proteinas);
		// Three digits with one implied decimal: 045 becomes 4.5 g, which is 6 percent of the 75 g
		// reference.
		String pFormateado = getValorFormateadoString(p, 3, 1);
		datosf[2][3] = p != null ? pFormateado.trim() : "";
		datosf[2][4] = p != null ? getPorcentajeValorDiario(referencia_diaria_359_360_proteinas_g, pFormateado).trim() : "";
		datosf[2][5] = "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		// Grasas totales (g)
		clavef[3][1] = "4";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "104";
		String gt = linea.substring(inicio_grasas_totales, fin_grasas_totales);
		// Total fat uses the 55 g reference; for example, 110 becomes 11.0 g and 20 percent.
		String gtFromateado = getValorFormateadoString(gt, 3, 1);
		datosf[2][3] = gt != null ? gtFromateado.trim() : "";
		datosf[2][4] = gt != null ? getPorcentajeValorDiario(referencia_diaria_359_360_grasas_totales_g, gtFromateado).trim() : "";
		datosf[2][5] = "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		// Grasas saturadas (g)
		clavef[3][1] = "5";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "105";
		String gs = linea.substring(inicio_grasas_saturadas, fin_grasas_saturadas);
		// Against the 22 g reference, 022 becomes 2.2 g and 10 percent.
		String gsFormateado = getValorFormateadoString(gs, 3, 1);
		datosf[2][3] = gs != null ? gsFormateado.trim() : "";
		datosf[2][4] = gs != null ? getPorcentajeValorDiario(referencia_diaria_359_360_grasas_saturadas_g, gsFormateado).trim() : "";
		datosf[2][5] = "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		// Grasas trans (g)
		clavef[3][1] = "6";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "106";
		String gtrans = linea.substring(inicio_grasas_trans, fin_grasas_trans);
		String gtransFormateado = getValorFormateadoString(gtrans, 3, 1);
		datosf[2][3] = gtrans != null ? gtransFormateado.trim() : "";
		// The trans reference is 0, for which getPorcentajeValorDiario returns an empty string.
		datosf[2][4] = !gtrans.equals("0") ? getPorcentajeValorDiario(referencia_diaria_359_360_grasas_trans_g, gtransFormateado).trim()
				: "(**)";
		datosf[2][5] = "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		clavef[3][1] = "7";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "107";
		// Fiber row, text code 107, against the 25 g reference: 030 becomes 3.0 g and 12 percent.
		String fa = linea.substring(inicio_fibra_alimentaria, fin_fibra_alimentaria);
		String faFormateado = getValorFormateadoString(fa, 3, 1);
		datosf[2][3] = fa != null ? faFormateado.trim() : "";
		datosf[2][4] = fa != null ? getPorcentajeValorDiario(referencia_diaria_359_360_fibra_alimentar_g, faFormateado).trim() : "";
		datosf[2][5] = "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		clavef[3][1] = "8";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "108";
		String s = linea.substring(inicio_sodio, fin_sodio);
		// Sodium has five digits with one implied decimal: 01200 becomes 120.0 mg, which is 5
		// percent of the 2400 mg reference.
		String sFormateado = getValorFormateadoString(s, 5, 1);
		datosf[2][3] = s != null ? sFormateado.trim() : "";
		datosf[2][4] = s != null ? getPorcentajeValorDiario(referencia_diaria_359_360_sodio_mg, sFormateado).trim() : "";
		datosf[2][5] = "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		// CALCULO PARA MANEJO DE IMAGENES
		int cont = 0;
		// Image flags are read only when the line is exactly 49 characters long, the length at
		// which all four flags are present. Each set flag adds its position weight to codImagen
		// and increments cont. For example, fat and sodium together give codImagen 1000 + 100 =
		// 1100 and cont 2.
		if (linea.length() > 45 && linea.length() == 49) {
			if (!linea.substring(inicio_bandera_exceso_grasas, fin_bandera_exceso_grasas).equals("0")) {
				System.out.println("Tiene imagen grasas- Tn nro:" + codTabla);
				codImagen += valorPosicionImagenETFrontal(ET_FRONTAL_GRASAS);
				cont++;

			}
			if (!linea.substring(inicio_bandera_exceso_grasas_saturadas, fin_bandera_exceso_grasas_saturadas).equals("0")) {
				System.out.println("Tiene imagen grasas saturadas- Tn nro:" + codTabla);
				codImagen += valorPosicionImagenETFrontal(ET_FRONTAL_GRASAS_SATURADAS);
				cont++;

			}
			if (!linea.substring(inicio_bandera_exceso_sodio, fin_bandera_exceso_sodio).equals("0")) {
				System.out.println("Tiene imagen sodio- Tn nro:" + codTabla);
				codImagen += valorPosicionImagenETFrontal(ET_FRONTAL_SODIO);
				cont++;

			}
			if (!linea.substring(inicio_bandera_exceso_azucares, fin_bandera_exceso_azucares).equals("0")) {
				System.out.println("Tiene imagen azucares- Tn nro:" + codTabla);
				codImagen += valorPosicionImagenETFrontal(ET_FRONTAL_AZUCARES);
				cont++;

			}

		}

		// Tables of this layout use the three-column label. With codImagen 1100 and cont 2,
		// getCodigoImagenNutricional yields 0010001100.
		tns.put(codTabla, ModeloDeDatos.impBR_avanzado_etiqueta_TN);
		String codImgTN = getCodigoImagenNutricional(cont);
		imagenesNutricionales.put(codTabla, codImgTN);

	}

	/**
	 * Writes one Tablas row and its Filas rows for a line of the longer layout: fixed nutrient
	 * rows, lactose and galactose rows when flagged, and one row per additional nutrient segment,
	 * each followed by a change record. Each row holds the amount per 100 in column 2, the amount
	 * per portion in column 3 and the daily percentage in column 4.
	 */
	public void addupdateTablaRDC429(String linea) {
		// Any character other than 0 at offset 110 turns on the lactose and galactose rows.
		boolean flagLacatosaGalactosa = !linea.subSequence(inicio_rdc_429_imprime_lactosa_galactosa, fin_rdc_429_imprime_lactosa_galactosa)
				.equals("0");

		int repeticiones = 0;
		// The pipes at 49 and 131 split the line, so partes[2] is the text after the second pipe,
		// up to any further pipe. Integer division drops a partial trailing segment; for example,
		// 20 characters give 2 segments.
		String[] partes = linea.split("\\|");
		String secuencia = ""; // Secuencia de valores adicionales

		if (partes.length >= 3) {
			// Tomar la tercera sección, con los valores adicionales
			secuencia = partes[2];
			repeticiones = secuencia.length() / 8; // Cada segmento tiene una longitud de 8 caracteres

		}

		// The row count stored in Tablas starts at 10, adds 2 when lactose and galactose are
		// flagged, and adds one per segment. For example, a flagged line with three segments gives
		// 15. Segments with a blank code are still counted.
		Integer totalFilas = 10;
		if (flagLacatosaGalactosa) {
			totalFilas += 2;
		}
		totalFilas += repeticiones;

		// Leading zeros are dropped from the table code so that it matches the key run derives
		// from a PLU.
		Integer nroT = Integer.parseInt(linea.substring(inicio_cod_tn, fin_cod_tn));
		String codTabla = nroT.toString();
		String porcionAMostrar = linea.substring(inicio_rdc_429_cantidad_porciones, fin_rdc_429_cantidad_porciones);
		Integer porcionInteger = Integer.parseInt(porcionAMostrar);
		String porcionFormat = porcionInteger.toString();
		String unidadPorcion = getPorcion(linea.substring(inicio_rdc_429_unidad_porcion, fin_rdc_429_unidad_porcion));
		// getTextoFijoPorcion keys by the parsed amount, so this layout and the shorter one share
		// the same code for equal portions.
		String codTextoFijoPorcion = getTextoFijoPorcion(porcionFormat, porcionFormat + unidadPorcion);

		String[][] clavetn = { { "codTabla", null }, { "INT", null }, { "", null }, { codTabla, null }, new String[2] };
		// The column 2 header is fixed text 201 (100g), column 3 is the portion text and column 4
		// is text 139. cantFilas carries totalFilas.
		String[][] datostn = { { "codTabla", "dscTabla", "codTxtTitulo", "codTxtSubTitulo", "codTxtPie", "codTxtCol1", "codTxtCol2", "codTxtCol3",
				"cantFilas", "tpoTabla", "codTxtCol4", null }, { "INT", "STRING", "INT", "INT", "INT", "INT", "INT", "INT", "INT", "INT", "INT", null },
				{ codTabla, "TN " + codTabla, "135", "430", codTxtPie, "0", "201", codTextoFijoPorcion, totalFilas.toString(), "0", "139", null },
				new String[6] };
		cx.insertarModificar("Tablas", clavetn, datostn, debug);

		String cod[] = new String[3];
		cod[0] = codTabla;
		cod[1] = "0";
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 24, cod, "", debug);

		String[][] clavef = { { "codTabla", "fila", null }, { "INT", "INT", null }, { "AND", "", null }, { codTabla, "1", null }, new String[3] };
		// In this row template, column 2 starts as 100.0 g and column 3 as the portion, but every
		// insert below overwrites both before writing.
		String[][] datosf = { { "codTabla", "fila", "codTxtColumna1", "columna2", "columna3", "columna4", null },
				{ "INT", "INT", "INT", "STRING", "STRING", "STRING", null }, { codTabla, "1", "200", "100.0 g", porcionFormat + unidadPorcion, "", null },
				new String[6] };

		// This change record for row 1 is issued before the energy row below writes row 1.
		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		// Valor energético
		clavef[3][1] = "1";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "101";
		String ve = linea.substring(inicio_rdc_429_valor_energetico, fin_rdc_429_valor_energetico);
		String veFormateado = getValorFormateadoString(ve, 0, 0);
		// Column 2 scales the portion value to 100: 250.0 kcal in a 050 portion gives 250.0 * 100
		// / 50 = 500.0. Column 4 compares the kJ value, 1046.0, with 8400 and shows 12.
		datosf[2][3] = ve != null ? getValorPorcion100(veFormateado, porcionAMostrar).trim() : "";
		datosf[2][4] = ve != null ? veFormateado.trim() : "";
		datosf[2][5] = ve != null ? getPorcentajeValorDiario(referencia_diaria_429_valor_enegetico_kj, getValorFormateadoKJString(veFormateado).replace(",", ".")).trim() : "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);
		// Carbohidratos (g)
		clavef[3][1] = "2";
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "102";
		String car = linea.substring(inicio_rdc_429_carbohidratos, fin_rdc_429_carbohidratos);
		String carFormateado = getValorFormateadoString(car, 4, 1);
		// Carbohydrate uses four digits and the 300 g reference, as in the shorter layout.
		datosf[2][3] = car != null ? getValorPorcion100(carFormateado, porcionAMostrar).trim() : "";
		datosf[2][4] = car != null ? carFormateado.trim() : "";
		datosf[2][5] = car != null ? getPorcentajeValorDiario(referencia_diaria_429_carbohidratos_g, carFormateado).trim() : "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		// Azucares totais (g)
		clavef[3][1] = "3";
		datosf[2][1] = clavef[3][1];
		// Total sugars use text code 141 and a zero reference, so their percentage column is
		// always empty.
		datosf[2][2] = "141";
		String at = linea.substring(inicio_rdc_429_azucares_totales, fin_rdc_429_azucares_totales);
		String atFormateado = getValorFormateadoString(at, 3, 1);

		// Only lines longer than 121 characters take the five-digit extended value; for example,
		// 00125 becomes 12.5 g instead of using the three-digit field.
		if (linea.length() > 121) {
			at = linea.substring(inicio_rdc_429_azucares_totales_extendidos, fin_rdc_429_azucares_totales_extendidos);
			atFormateado = getValorFormateadoString(at, 3, 1);
		}
		datosf[2][3] = at != null ? getValorPorcion100(atFormateado, porcionAMostrar).trim() : "";
		datosf[2][4] = at != null ? atFormateado.trim() : "";
		datosf[2][5] = at != null ? getPorcentajeValorDiario(referencia_diaria_429_azucares_totales_g, atFormateado).trim() : "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		// Açúcares Adicionados (g)
		clavef[3][1] = "4";
		datosf[2][1] = clavef[3][1];
		// Added sugars use text code 140 and the 50 g reference: 100 becomes 10.0 g and 20
		// percent.
		datosf[2][2] = "140";
		String aza = linea.substring(inicio_rdc_429_azucares_agregados, fin_rdc_429_azucares_agregados);

		String azaFormateado = getValorFormateadoString(aza, 3, 1);

		// The extended added-sugar field replaces the short one once the line reaches offset 116.
		if (fin_rdc_429_azucares_agregados_extendidos <= linea.length()) {
			aza = linea.substring(inicio_rdc_429_azucares_agregados_extendidos, fin_rdc_429_azucares_agregados_extendidos);
			azaFormateado = getValorFormateadoString(aza, 3, 1);
		}

		datosf[2][3] = aza != null ? getValorPorcion100(azaFormateado, porcionAMostrar).trim() : "";
		datosf[2][4] = aza != null ? azaFormateado.trim() : "";
		datosf[2][5] = aza != null ? getPorcentajeValorDiario(referencia_diaria_429_azucares_agregados_g, azaFormateado).trim() : "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		// Starting row number for the nutrients that follow. The lactose block sets it to 6.
		int fila = 4;

		// Lactose, si existe

		if (flagLacatosaGalactosa) {
			clavef[3][1] = "5";
			datosf[2][1] = clavef[3][1];
			datosf[2][2] = "400";
			// Lactose is written as row 5 with text 400, and galactose below as row 6 with text
			// 401. Both have zero references, so their percentage column stays empty.
			String l = linea.substring(inicio_rdc_429_lactosa, fin_rdc_429_lactosa);
			String lFormateada = getValorFormateadoString(l, 5, 1);
			datosf[2][3] = l != null ? getValorPorcion100(lFormateada, porcionAMostrar).trim() : "";
			datosf[2][4] = l != null ? lFormateada.trim() : "";
			datosf[2][5] = l != null ? getPorcentajeValorDiario(referencia_diaria_429_lactosa, lFormateada).trim() : "";
			cx.insertarModificar("Filas", clavef, datosf, debug);

			cod[0] = codTabla;
			cod[1] = clavef[3][1];
			cod[2] = "0";
			ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

			// Galactose, si existe
			clavef[3][1] = "6";
			datosf[2][1] = clavef[3][1];
			datosf[2][2] = "401";
			String gl = linea.substring(inicio_rdc_429_galactosa, fin_rdc_429_galactosa);
			String glFormateado = getValorFormateadoString(gl, 5, 1);
			datosf[2][3] = gl != null ? getValorPorcion100(glFormateado, porcionAMostrar).trim() : "";
			datosf[2][4] = gl != null ? glFormateado.trim() : "";
			datosf[2][5] = gl != null ? getPorcentajeValorDiario(referencia_diaria_429_galactosa, glFormateado).trim() : "";
			cx.insertarModificar("Filas", clavef, datosf, debug);

			cod[0] = codTabla;
			cod[1] = clavef[3][1];
			cod[2] = "0";
			ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

			fila = 6;

		}

		// Proteínas (g)
		clavef[3][1] = String.valueOf(fila++);
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "103";
		// Protein switches to the extended field at 126 to 131 when the line is at least 131
		// characters long. Its reference is 50 g.
		String p = linea.substring(inicio_rdc_429_proteinas, fin_rdc_429_proteinas);
		String pformateado = getValorFormateadoString(p, 3, 1);

		if (fin_rdc_429_proteinas_extendido <= linea.length()) {
			p = linea.substring(inicio_rdc_429_proteinas_extendido, fin_rdc_429_proteinas_extendido);
			pformateado = getValorFormateadoString(p, 3, 1);
		}
		datosf[2][3] = p != null ? getValorPorcion100(pformateado, porcionAMostrar).trim() : "";
		datosf[2][4] = p != null ? pformateado.trim() : "";
		datosf[2][5] = p != null ? getPorcentajeValorDiario(referencia_diaria_429_proteinas_g, pformateado).trim() : "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		// Grasas Totales (g)
		clavef[3][1] = String.valueOf(fila++);
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "104";
		String gt = linea.substring(inicio_rdc_429_grasas_totales, fin_rdc_429_grasas_totales);
		String gtFormateado = getValorFormateadoString(gt, 3, 1);

		// Total fat switches to the extended field at 121 to 126 when the line reaches 126
		// characters, and is compared against the 65 g reference.
		if (fin_rdc_429_grasas_totales_extendidos <= linea.length()) {
			gt = linea.substring(inicio_rdc_429_grasas_totales_extendidos, fin_rdc_429_grasas_totales_extendidos);
			gtFormateado = getValorFormateadoString(gt, 3, 1);
		}
		datosf[2][3] = gt != null ? getValorPorcion100(gtFormateado, porcionAMostrar).trim() : "";
		datosf[2][4] = gt != null ? gtFormateado.trim() : "";
		datosf[2][5] = gt != null ? getPorcentajeValorDiario(referencia_diaria_429_grasas_totales_g, gtFormateado).trim() : "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		// Grasas Saturadas (g)
		clavef[3][1] = String.valueOf(fila++);
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "105";
		// Saturated fat has no extended field. Its reference is 20 g, so 040 becomes 4.0 g and 20
		// percent.
		String gs = linea.substring(inicio_rdc_429_grasas_saturadas, fin_rdc_429_grasas_saturadas);
		String gsFormateado = getValorFormateadoString(gs, 3, 1);
		datosf[2][3] = gs != null ? getValorPorcion100(gsFormateado, porcionAMostrar).trim() : "";
		datosf[2][4] = gs != null ? gsFormateado.trim() : "";
		datosf[2][5] = gs != null ? getPorcentajeValorDiario(referencia_diaria_429_grasas_saturadas_g, gsFormateado).trim() : "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		// Grasas Trans (g)
		clavef[3][1] = String.valueOf(fila++);
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "106";
		// Trans fat uses the 2 g reference: 010 becomes 1.0 g and 50 percent.
		String gtrans = linea.substring(inicio_rdc_429_grasas_trans, fin_rdc_429_grasas_trans);
		String gtransFormateado = getValorFormateadoString(gtrans, 3, 1);
		datosf[2][3] = gtrans != null ? getValorPorcion100(gtransFormateado, porcionAMostrar).trim() : "";
		datosf[2][4] = gtrans != null ? gtransFormateado.trim() : "";
		datosf[2][5] = !gtrans.equals("0") ? getPorcentajeValorDiario(referencia_diaria_429_grasas_trans_g, gtransFormateado).trim() : "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		// Fibra Alimentaria (g)
		clavef[3][1] = String.valueOf(fila++);
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "107";
		// Fiber uses text code 107 and the 25 g reference, as in the shorter layout.
		String fa = linea.substring(inicio_rdc_429_fibra_alimentaria, fin_rdc_429_fibra_alimentaria);
		String faFormateado = getValorFormateadoString(fa, 3, 1);
		datosf[2][3] = fa != null ? getValorPorcion100(faFormateado, porcionAMostrar).trim() : "";
		datosf[2][4] = fa != null ? faFormateado.trim() : "";
		datosf[2][5] = fa != null ? getPorcentajeValorDiario(referencia_diaria_429_fibra_alimentar_g, faFormateado).trim() : "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		// Sodio (mg)
		clavef[3][1] = String.valueOf(fila++);
		datosf[2][1] = clavef[3][1];
		datosf[2][2] = "108";
		// Sodium has five digits with one implied decimal and is compared against 2000 mg; for
		// example, 04000 becomes 400.0 mg and 20 percent.
		String s = linea.substring(inicio_rdc_429_sodio, fin_rdc_429_sodio);
		String sFormateado = getValorFormateadoString(s, 5, 1);
		datosf[2][3] = s != null ? getValorPorcion100(sFormateado, porcionAMostrar).trim() : "";
		datosf[2][4] = s != null ? sFormateado.trim() : "";
		datosf[2][5] = s != null ? getPorcentajeValorDiario(referencia_diaria_429_sodio_mg, sFormateado).trim() : "";
		cx.insertarModificar("Filas", clavef, datosf, debug);

		cod[0] = codTabla;
		cod[1] = clavef[3][1];
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);

		// CALCULO DE IMAGENES PARA ET
		int cont = 0;
		// cargarTabla routes only lines whose trimmed length exceeds 49 to this method, so this
		// test holds. Each set flag adds its weight (saturated fat 10, sodium 100, added sugar 1)
		// and counts in cont.
		if (linea.length() > 49) {
			if (!linea.substring(inicio_rdc_429_bandera_rico_grasa_saturada, fin_rdc_429_bandera_rico_grasa_saturada).equals("0")) {
				System.out.println("Tiene imagen grasas saturadas- Tn nro:" + codTabla);
				codImagen += valorPosicionImagenETFrontal(ET_FRONTAL_GRASAS_SATURADAS);
				cont++;
			}
			if (!linea.substring(inicio_rdc_429_bandera_rico_sodio, fin_rdc_429_bandera_rico_sodio).equals("0")) {
				System.out.println("Tiene imagen sodio- Tn nro:" + codTabla);
				codImagen += valorPosicionImagenETFrontal(ET_FRONTAL_SODIO);
				cont++;
			}
			// The end bound inicio + 1 equals fin_rdc_429_bandera_azucar_agregado, so this reads
			// the single flag at 97.
			if (!linea.substring(inicio_rdc_429_bandera_azucar_agregado, inicio_rdc_429_bandera_azucar_agregado + 1).equals("0")) {
				System.out.println("Tiene imagen azucares agregado RDC 429- Tn nro:" + codTabla);
				codImagen += valorPosicionImagenETFrontal(ET_FRONTAL_AZUCARES);
				cont++;
			}
		}

		// contador starts at 10, or at 12 with lactose and galactose, and is incremented before
		// use. Additional segments therefore take rows from 11 upward, or from 13 upward.
		Integer contador = 10;
		if (flagLacatosaGalactosa) {
			contador = 12;
		}

		for (int i = 0; i < repeticiones; i++) {

			contador++;

			// Segment i covers characters i*8 to i*8+8 of the text after the second pipe; for
			// example, 00401000 has code 004 and value 01000.
			String subcadena = secuencia.substring(i * 8, (i + 1) * 8);

			// Cada segmento: código del elemento (3) y valor (5)
			String vAdicional = subcadena.substring(0, 3).trim();
			// trim never yields null. A blank code skips the segment, but contador has already
			// advanced, so that row number stays empty.
			if (vAdicional != null && !vAdicional.isEmpty()) {
				String codigo = "";
				String valor = "";
				String porcentaje = "";
				double vReferencia = 0;
				// The five value digits carry one implied decimal: 01000 becomes 100.0.
				valor = getValorFormateadoString(subcadena.substring(3, 8), 5, 1);
				String unidad = "g"; // por defecto pongo gr

				// Codes 0 to 41 choose the fixed-text code and the reference for the daily
				// percentage. A code outside that range leaves both empty. A non-numeric code
				// throws NumberFormatException, which nothing around cargarTabla in run catches.
				// For example, code 4 maps to text 121 with a 1000 reference, so 100.0 gives 10.
				switch (Integer.parseInt(vAdicional)) {
					case 0:
						codigo = "402";
						// A zero reference yields an empty percentage, as it does for the other
						// zero-reference codes below.
						porcentaje = getPorcentajeValorDiario(0, valor);
						vReferencia = 0;
						unidad = "";
						break;

					case 1:
						codigo = "403";
						porcentaje = getPorcentajeValorDiario(0, valor);
						vReferencia = 0;
						unidad = "";
						break;

					case 2:
						codigo = "404";
						porcentaje = getPorcentajeValorDiario(0, valor);
						unidad = "";
						break;

					case 3:
						codigo = "405";
						porcentaje = getPorcentajeValorDiario(0, valor);
						unidad = "";
						vReferencia = 0;
						break;

					case 4:
						codigo = "121";
						porcentaje = getPorcentajeValorDiario(1000, valor);
						vReferencia = 1000;
						unidad = "mg";
						break;

					case 5:
						// Code 5 maps to text 406, which agregarTextosFijos defines as Cloreto,
						// against a reference of 2300.
						codigo = "406";
						porcentaje = getPorcentajeValorDiario(2300, valor);
						vReferencia = 2300;
						unidad = "mg";
						break;

					case 6:
						codigo = "407";
						porcentaje = getPorcentajeValorDiario(900, valor);
						vReferencia = 900;
						unidad = "ug";
						break;

					case 7:
						codigo = "408";
						porcentaje = getPorcentajeValorDiario(300, valor);
						vReferencia = 300;
						unidad = "mg";
						break;

					case 8:
						codigo = "134";
						porcentaje = getPorcentajeValorDiario(550, valor);
						vReferencia = 550;
						unidad = "mg";
						break;

					case 9:
						codigo = "132";
						porcentaje = getPorcentajeValorDiario(0, valor);
						vReferencia = 0;
						unidad = "ug";
						break;

					case 10:
						codigo = "409";
						porcentaje = getPorcentajeValorDiario(0, valor);
						unidad = "";
						break;

					case 11:
						codigo = "410";
						porcentaje = getPorcentajeValorDiario(0, valor);
						vReferencia = 0;
						unidad = "";
						break;

					case 12:
						codigo = "122";
						porcentaje = getPorcentajeValorDiario(14, valor);
						vReferencia = 14;
						unidad = "mg";
						break;
					case 13:
						codigo = "128";
						porcentaje = getPorcentajeValorDiario(4, valor);
						vReferencia = 4;
						unidad = "mg";
						break;

					case 14:
						codigo = "127";
						porcentaje = getPorcentajeValorDiario(700, valor);
						vReferencia = 700;
						unidad = "mg";
						break;

					case 15:
						codigo = "411";
						porcentaje = getPorcentajeValorDiario(20, valor);
						vReferencia = 20;
						break;

					case 16:
						codigo = "412";
						porcentaje = getPorcentajeValorDiario(20, valor);
						vReferencia = 20;
						break;

					case 17:
						codigo = "125";
						porcentaje = getPorcentajeValorDiario(150, valor);
						vReferencia = 150;
						unidad = "ug";
						break;
					case 18:
						codigo = "123";
						porcentaje = getPorcentajeValorDiario(420, valor);
						unidad = "mg";
						break;

					case 19:
						codigo = "413";
						porcentaje = getPorcentajeValorDiario(3, valor);
						vReferencia = 3;
						unidad = "mg";
						break;

					case 20:
						codigo = "414";
						porcentaje = getPorcentajeValorDiario(45, valor);
						vReferencia = 45;
						unidad = "ug";
						break;

					case 21:
						codigo = "415";
						porcentaje = getPorcentajeValorDiario(0, valor);
						vReferencia = 0;
						unidad = "";
						break;

					case 22:
						codigo = "416";
						porcentaje = getPorcentajeValorDiario(4000, valor);
						vReferencia = 4000;
						unidad = "mg";
						break;

					case 23:
						codigo = "417";
						porcentaje = getPorcentajeValorDiario(18, valor);
						vReferencia = 18;
						break;

					case 24:
						codigo = "418";
						porcentaje = getPorcentajeValorDiario(0, valor);
						vReferencia = 0;
						unidad = "";
						break;

					case 25:
						codigo = "419";
						porcentaje = getPorcentajeValorDiario(3500, valor);
						vReferencia = 3500;
						unidad = "mg";
						break;

					case 26:
						codigo = "420";
						porcentaje = getPorcentajeValorDiario(60, valor);
						vReferencia = 60;
						unidad = "ug";
						break;

					case 27:
						codigo = "421";
						porcentaje = getPorcentajeValorDiario(0, valor);
						vReferencia = 0;
						unidad = "";
						break;

					case 28:
						codigo = "129";
						porcentaje = getPorcentajeValorDiario(800, valor);
						vReferencia = 800;
						unidad = "ug";
						break;

					case 29:
						codigo = "422";
						// Fractional references work because getPorcentajeValorDiario takes a
						// double; for example, 0.6 against 1.2 gives 50.
						porcentaje = getPorcentajeValorDiario(1.2, valor);
						vReferencia = 1.2;
						unidad = "mg";
						break;

					case 30:
						codigo = "423";
						porcentaje = getPorcentajeValorDiario(2.4, valor);
						vReferencia = 2.4;
						unidad = "ug";
						break;

					case 31:
						codigo = "424";
						porcentaje = getPorcentajeValorDiario(1.2, valor);
						vReferencia = 1.2;
						unidad = "mg";
						break;

					case 32:
						codigo = "425";
						porcentaje = getPorcentajeValorDiario(15, valor);
						vReferencia = 15;
						unidad = "mg";
						break;

					case 33:
						codigo = "426";
						porcentaje = getPorcentajeValorDiario(5, valor);
						vReferencia = 5;
						unidad = "mg";
						break;

					case 34:
						codigo = "427";
						porcentaje = getPorcentajeValorDiario(1.3, valor);
						vReferencia = 1.3;
						unidad = "mg";
						break;

					case 35:
						codigo = "428";
						porcentaje = getPorcentajeValorDiario(30, valor);
						vReferencia = 30;
						unidad = "ug";
						break;

					case 36:
						codigo = "429";
						porcentaje = getPorcentajeValorDiario(400, valor);
						vReferencia = 400;
						unidad = "mg";
						break;

					case 37:
						codigo = "111";
						porcentaje = getPorcentajeValorDiario(100, valor);
						vReferencia = 100;
						unidad = "mg";
						break;

					case 38:
						codigo = "110";
						porcentaje = getPorcentajeValorDiario(15, valor);
						vReferencia = 15;
						unidad = "ug";
						break;

					case 39:
						codigo = "112";
						porcentaje = getPorcentajeValorDiario(15, valor);
						vReferencia = 15;
						unidad = "mg";
						break;

					case 40:
						codigo = "126";
						porcentaje = getPorcentajeValorDiario(120, valor);
						vReferencia = 120;
						unidad = "ug";
						break;

					case 41:
						codigo = "124";
						porcentaje = getPorcentajeValorDiario(11, valor);
						vReferencia = 11;
						unidad = "mg";
						break;

				}

				String unidadSet = unidad != "" ? " (" + unidad + ") " : "";

				// Writes the segment row with the per-100 value, the portion value and the
				// percentage, then records the change under the same table and row.
				clavef[3][1] = contador.toString();
				datosf[2][1] = clavef[3][1];
				datosf[2][2] = codigo;
				datosf[2][3] = getValorPorcion100(valor, porcionAMostrar).trim();
				datosf[2][4] = valor.trim();
				datosf[2][5] = porcentaje;
				cx.insertarModificar("Filas", clavef, datosf, debug);

				cod[0] = codTabla;
				cod[1] = clavef[3][1];
				cod[2] = "0";
				ModeloDeDatos.generarNovedad(cx, 10, 25, cod, "", debug);
			}

		}

		// Tables of this layout use the four-column label. The image code is built from codImagen
		// and cont, as in the shorter layout.
		tns.put(codTabla, ModeloDeDatos.impBR_avanzado_etiqueta_TN_4_col);
		String codImgTN = getCodigoImagenNutricional(cont);
		imagenesNutricionales.put(codTabla, codImgTN);

	}

	////////////////////////// CODIGO PARA EL ARMADO DE LA TABLA NUTRICIONAL

	public String getPorcion(String v) {
		// Maps the unit digit: 0 to g, 1 to ml and 2 to un. Any other number gives an empty
		// string, and a non-numeric digit throws NumberFormatException.
		String valor = "";
		switch (Integer.parseInt(v)) {
			case 0:
				valor = "g";
				break;
			case 1:
				valor = "ml";
				break;
			case 2:
				valor = "un";
				break;
		}
		return valor;
	}

	public static String getValorFormateadoString(String valor, int posiciones, int decimales) {
		// Turns a digit field into a one-decimal string with a dot. With posiciones or decimales
		// at 0, the field is parsed whole; for example, 0250 gives 250.0. Otherwise a point is
		// inserted decimales characters from the right, so 0125 with one decimal becomes 012.5 and
		// then 12.5.
		double valorDouble = 0.0;

		if ((posiciones == 0) || (decimales == 0)) {
			// Double.parseDouble accepts surrounding blanks but throws NumberFormatException on an
			// all-blank field, and NullPointerException on null.
			valorDouble = Double.parseDouble(valor);
		} else {

			// Validar el valor y la cantidad de posiciones
			if (valor == null || valor.length() == 0) {
				throw new IllegalArgumentException("El valor no puede ser nulo o vacío");
			}

			// posiciones must lie between 1 and the field length. It does not affect where the
			// point goes.
			if (posiciones <= 0 || posiciones > valor.length()) {
				throw new IllegalArgumentException("Número de posiciones inválido");
			}

			// Identificar la posición de la coma antes de insertarla
			int posicionComa = valor.length() - decimales;

			// Rejects decimales that are greater than the field length or negative. A value equal
			// to the length gives a result below 1; for example, 125 with three decimals becomes
			// .125.
			if (posicionComa < 0 || posicionComa >= valor.length()) {
				throw new IllegalArgumentException("Número de decimales inválido");
			}

			// Insertar la coma
			valorDouble = Double
					.parseDouble((valor.substring(0, posicionComa) + "." + valor.substring(posicionComa)));
		}

		// Formatear el número con 1 decimal
		String valorFormateado = String.format("%.1f", valorDouble);

		// Reemplazar la coma por un punto usando replace
		valorFormateado = valorFormateado.replace(",", ".");

		return valorFormateado;
	}

	/**
	 * Returns kcal times 4.184 with one decimal; for example, 250.0 gives 1046.0. The result may
	 * carry a locale comma, which callers replace before parsing.
	 */
	public static String getValorFormateadoKJString(String valor) {

		// Convertir el valor de kcal a kJ
		double v = Double.parseDouble(valor) * kcalToKj;

		// Formatear el número con 1 decimal
		return String.format("%.1f", v);

	}

	/**
	 * Returns the daily percentage as a whole number: value * 100 / reference, rounded half up by
	 * Math.round. For example, 12.5 against 300 gives 4.17 and so 4. A reference of 0 returns an
	 * empty string without parsing.
	 */
	public static String getPorcentajeValorDiario(double valorReferencia, String valor) {
		String valorDiario = "";
		if (valorReferencia != 0) {
			// The value must already use a dot; a comma or other non-numeric text throws
			// NumberFormatException.
			double v = Double.parseDouble(valor);
			double vD = v * 100 / valorReferencia;
			// Utiliza Math.round para redondear al entero más cercano
			int valorDiarioEntero = (int) Math.round(vD);
			valorDiario = String.valueOf(valorDiarioEntero);
		}
		return valorDiario;
	}

	/**
	 * Scales a per-portion value to 100 units: value * 100 / portion, with one decimal and a dot.
	 * For example, 4.5 in a 30 portion gives 15.0. A zero portion makes the double division yield
	 * Infinity, or NaN for a zero value, which is printed as text instead of throwing.
	 */
	public static String getValorPorcion100(String valor, String porcion) {
		String porcionCien = "";
		double v = Double.parseDouble(valor);
		double p = Double.parseDouble(porcion);
		double pCien = (v * (double) 100 / p);
		porcionCien = String.format("%.1f", pCien);
		return porcionCien.replace(",", ".");
	}

	public static Integer valorPosicionImagenETFrontal(Integer pos) {

		// Tener en cuenta desde 67 a 99
		int valor = 0;
		// Math.pow gives an exact power of ten here. The int cast saturates at Integer.MAX_VALUE
		// once the exponent exceeds 9, that is, for positions below 90.
		valor = (int) Math.pow(10, (POSICION_FINAL_RESERVADA - pos));
		return valor;

	}

	/**
	 * Builds the image code from the shared codImagen, so it must run right after the flags of the
	 * same line were added. With no flags, the bare value is returned, normally 0. Otherwise the
	 * value is left-padded to five digits and prefixed with a marker for the flag count: 01000,
	 * 00100, 00010 or 00001 for one to four flags. For example, codImagen 1 with one flag yields
	 * 0100000001.
	 */
	public static String getCodigoImagenNutricional(int contador) {

		String imagen = String.valueOf(codImagen);

		// 5 posiciones
		if (contador > 0) {
			// A value already longer than five digits gives a negative difference, so the loop
			// does not run and no padding is added.
			int dif = 5 - imagen.length();
			if (dif != 0) {
				for (int i = 0; i < dif; i++) {
					imagen = "0" + imagen;
				}
			}

			if (contador == 1) {
				imagen = "01000" + imagen;
			} else if (contador == 2) {
				imagen = "00100" + imagen;
			} else if (contador == 3) {
				imagen = "00010" + imagen;
			} else if (contador == 4) {
				// With more than four flags, no marker is added and only the padded value is
				// returned.
				imagen = "00001" + imagen;
			}
		}

		return imagen;

	}

	/**
	 * Upserts the fixed texts that nutrition tables and rows refer to: 430 as the table subtitle,
	 * 200 as an empty first-column text, 201 as the 100g column header, 400 and 401 for lactose
	 * and galactose, and 402 to 429 for additional nutrient codes. run calls this before
	 * cargarTabla. Portion texts start at 450, so they do not share these codes.
	 */
	public static void agregarTextosFijos() {
		String[][] clave = { { "codTexto", null }, { "INT", null }, { "", null }, { "", null }, new String[2] };
		// The same arrays are reused for every text; only the code and description values change
		// between calls.
		String[][] datos = { { "codTexto", "dscTexto", null }, { "INT", "STRING", null }, { "", "", null }, new String[3] };

		clave[3][0] = "430";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Porções por embalagem: 1 porção.";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "200";
		datos[2][0] = clave[3][0];
		datos[2][1] = "";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "201";
		datos[2][0] = clave[3][0];
		datos[2][1] = "100g";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "400";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Lactose";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "401";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Galactose";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "402";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Ácido Linoleico";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "403";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Ácido Linolenico";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "404";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Ácido Oleico";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "405";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Ácido Araquidônico";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "406";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Cloreto";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "407";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Cobre";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "408";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Colesterol";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "409";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Ácido Docosaexaenóico";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "410";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Ácido Eicosapentaenoico";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "411";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Gorduras Monoinsaturadas";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "412";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Gorduras Poliinsaturadas";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "413";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Manganês";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "414";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Molibdênio";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "415";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Nucleotídeos";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "416";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Ômega 3";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "417";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Ômega 6";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "418";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Ômega 9";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "419";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Potássio";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "420";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Selênio";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "421";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Taurina";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "422";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Vitamina B1";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "423";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Vitamina B12";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "424";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Vitamina B2";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "425";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Vitamina B3";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "426";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Vitamina B5";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "427";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Vitamina B6";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "428";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Vitamina B7";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

		clave[3][0] = "429";
		datos[2][0] = clave[3][0];
		datos[2][1] = "Vitamina B9";
		cx.insertarModificar("TextosFijos", clave, datos, debug);

	}

	/**
	 * Returns the fixed-text code for a portion amount, creating a TextosFijos row with
	 * textoFijoPorcion the first time that amount is seen. The key is the amount parsed as a
	 * double, so 050 and 50 share one code. The unit is not part of the key, so a later 100 ml
	 * portion reuses the text stored for 100 g. Codes run 450, 451 and so on per instance, so a
	 * new import reuses the same numbers and overwrites those rows.
	 */
	public String getTextoFijoPorcion(String porcion, String textoFijoPorcion) {
		String codTextoFijo = "0";
		Double id = Double.parseDouble(porcion);
		// On the very first call the map is created and the first text registered. The containsKey
		// check below then finds that entry and returns the same code.
		if (textosFijosPorcion == null) {
			textosFijosPorcion = new HashMap<Double, String>();
			codTextoFijo = codigo_texto_fijo_aux.toString();
			crearTextosFijos(codTextoFijo, textoFijoPorcion);
			textosFijosPorcion.put(id, codTextoFijo);
			codigo_texto_fijo_aux++;
		}

		if (textosFijosPorcion.containsKey(id)) {
			codTextoFijo = textosFijosPorcion.get(id);
		} else {
			codTextoFijo = codigo_texto_fijo_aux.toString();
			crearTextosFijos(codTextoFijo, textoFijoPorcion);
			textosFijosPorcion.put(id, codTextoFijo);
			codigo_texto_fijo_aux++;

		}
		return codTextoFijo;
	}

	/**
	 * Upserts one TextosFijos row keyed by codigo, with valor as its description.
	 */
	public static void crearTextosFijos(String codigo, String valor) {
		String[][] clave = { { "codTexto", null }, { "INT", null }, { "", null }, { "", null }, new String[2] };
		String[][] datos = { { "codTexto", "dscTexto", null }, { "INT", "STRING", null }, { "", "", null }, new String[3] };

		clave[3][0] = codigo;
		datos[2][0] = clave[3][0];
		datos[2][1] = valor;

		cx.insertarModificar("TextosFijos", clave, datos, debug);
	}
	// FIN CODIGO PARA ARMADO DE TABLAS NUTRICIONALES ////////////////////////

	////////////////////////// CODIGO PARA EL ARMADO DE LAS RECETAS

	/**
	 * Metodo para generar los datos de la receta
	 * 
	 * @param renglones Los textos descompuestos en renglones
	 * @param nroCodText si ya existia los textos libres
	 */
	public String addupdateRecete(String[] renglones, String nroCodText) {
		String[] camposRec;

		String codTxtLibre = nroCodText;
		if (nroCodText == null || nroCodText.equals("") || nroCodText.equals("0")) {
			// The new code is the highest existing codTxtLibre plus one. Beforehand, run checks
			// this same number against the limit through espacioDisponibleTexto.
			codTxtLibre = String.valueOf(cx.obtenerUltimoNro("codTxtLibre", "TextosLibres", debug) + 1);
		} else {
			// addTextoLibrePieDePagina always passes 1, so the footer also takes this branch and
			// increments this counter.
			cantRecOptimizadas1++;
		}

		for (int j = 0; j < renglones.length; j++) {
			if (renglones[j] != null && renglones[j].length() > 0) {
				camposRec = new String[] { codTxtLibre, String.valueOf(j + 1), renglones[j] };
				// Each row is stored through ModeloDeDatos with type 5, keyed by text code and
				// 1-based row index, followed by a change record with the same key parts.
				ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA,
						5, camposRec, true, debug);

				String cod[] = new String[3];
				cod[0] = codTxtLibre;
				cod[1] = String.valueOf(j + 1);
				cod[2] = "0";
				ModeloDeDatos.generarNovedad(cx, 10, 5, cod, "", debug);
			} else if (ModeloDeDatos.obtenerRegistro(cx, 5, new String[] { codTxtLibre, String.valueOf(j + 1) }) != null) {
				String cod[] = { codTxtLibre, String.valueOf(j + 1) };
				// The change record is generated before deletion, while the row still exists.
				ModeloDeDatos.generarNovedad(cx, 0, 5, cod, "", debug);
				ModeloDeDatos.eliminarRegistro(cx, 5, cod, debug);
			}
		}

		return codTxtLibre;
	}

	/**
	 * Returns the codReceta stored for the PLU. run passes it on as the existing free-text code,
	 * so a PLU's text is rewritten in place. The PLU number is parsed to an int before
	 * concatenation, so the query contains only digits there, and a non-numeric value throws
	 * NumberFormatException.
	 */
	public String verificarReceta(String nroPlu) {

		String query = "SELECT  codReceta FROM PLUs  where nroPLU = " + Integer.parseInt(nroPlu.trim());
		if (debug) {
			System.out.println(query);
		}
		return cx.obtenerString(query);
	}

	public String verificarTabla(String[] datos) {
		// Same lookup as verificarReceta, but for the nutrition table code, taking the PLU number
		// from the first element of datos.
		String query = "SELECT  codNutricional FROM PLUs  where nroPLU = " + Integer.parseInt(datos[0].trim());
		if (debug) {
			System.out.println(query);
		}
		return cx.obtenerString(query);
	}

	/**
	 * Instance counters updated during the import by the PLU loop, addupdateSeccion and
	 * addupdateRecete. run adds them into its local totals at the end.
	 */
	int cantPLUs1 = 0; // Cantidad de PLUs importados
	int cantRecetas1 = 0; // Cantidad de recetas importadas
	int cantDeptos1 = 0; // Cantidad de departamentos creados
	int cantRecOptimizadas1 = 0; // Cantidad de recetas optimizadas

	////////////////////////// VERIFICACIONES ////////////////////

	/**
	 * Metodo para procesar los archivos de complementos de campos extras, tara,
	 * proveedores y recetas
	 * 
	 * @param archivo   el nombre del archivo
	 * @param tipo  el tipo de archivo
	 * 
	 */
	private Map<Integer, String> cargarArchivoComplemento(String archivo, Integer tipo) {
		// Loads a complement file into a map from numeric code to text, choosing the parser by
		// tipo. It returns null when the file is missing, tipo is unknown or an IOException
		// occurs, and records a message in errorCargaArchivo; callers treat null as no data. A
		// NumberFormatException from a malformed code is not caught here.
		Map<Integer, String> datos = null;
		if (fileExist(archivo)) {
			try {
				switch (tipo) {
					case ARCH_TARA:
						datos = parseTaraFile(archivo);
						break;

					case ARCH_PROVEEDORES:
						datos = processFileCamposExtrasAndProveedores(archivo);
						break;

					case ARCH_RECETAS:
						datos = processFileReceta(archivo);
						break;
					default:
						errorCargaArchivo = "Tipo de archivo no válido: " + tipo + "";
						break;
				}

			} catch (IOException e) {
				errorCargaArchivo = "Error al procesar el archivo: " + archivo + " </br>";
				e.printStackTrace();
			}
		} else {
			errorCargaArchivo = "No existe " + "archivo" + " para campos extras uno. </br>";
		}
		return datos;
	}

	public void addTextoLibrePieDePagina() {
		// Splits the footer text into rows, using the width in ModeloDatos[5][2][9] and the
		// free-text row limit, and stores them as free text code 1. The returned code is kept in
		// codTxtPie. run calls this before the nutrition tables are built because every Tablas row
		// copies codTxtPie.
		String pie = "  *Percentual de valores diários fornecidos pela \n   porção.";
		String[] renglones = UtlGeneral.descomponerStringEnRenglones(pie,
				Integer.parseInt(ModeloDeDatos.ModeloDatos[5][2][9]), TextosLibres.MAX_RENGLONES_TXT_LIBRES);
		codTxtPie = addupdateRecete(renglones, "1");

	}

	/**
	 * Metodo principal de importacion, abre el archivo, lee linea a linea, y
	 * procesar cada linea para poder generar las tablas del sistema
	 */
	public void run() {
		// The steps run in a required order: deletion, footer text, fixed texts, complement maps,
		// nutrition tables, and then the PLU lines that look all of them up. Errors on a PLU line
		// are caught and printed so the loop moves on. Errors while loading complements or tables
		// are not caught in this method.
		LogiTegra.LOG("Se estan importado los archivos.");
		// Local totals shown in the statistics dialog. They stay 0 unless the main path is set, in
		// which case the instance counters are added to them at the end.
		int cantPLUs = 0; // Cantidad de PLUs importados
		int cantRecetas = 0; // Cantidad de recetas importadas
		int cantDeptos = 0; // Cantidad de departamentos creados
		int cantRecOptimizadas = 0; // Cantidad de recetas optimizadas
		int cantidadDeLineas = 0;

		////////////////// BORRO DATOS QUE ME PIDEN ////////////////////////////////////
		if (ModeloDeDatos.impBR_avanzado_borrar) {
			// Deleting first keeps the rows written by the rest of this run.
			borarDatos();
		}

		/////////////////////////////////// TEXTO LIBRE PIE DE PAGINA ///////////////
		addTextoLibrePieDePagina();

		Map<Integer, String> tara = null;
		Map<Integer, String> proveedores = null;
		Map<Integer, String> recetas = null;

		// Nothing is imported when the main path is empty; the message about the missing file is
		// shown after this block.
		if (ModeloDeDatos.impBR_avanzado_ppal_path.length() > 0) {
			// Fixed texts are upserted before any table or row refers to their codes.
			agregarTextosFijos();

			// Prices in the PLU file carry two implied decimals, so both the main and the
			// alternate price are divided by 100.
			int divisor = 100;

			// Same line counting as cargarTabla: one less than contarLineasArchivo reports, read
			// from 1 up to that count.
			int cantLineas = ComArchivo.contarLineasArchivo(ModeloDeDatos.impBR_avanzado_ppal_path + ARCHIVO_PLU, 1, 0) - 1;
			String[][] txtImp = {
					{ "Leyendo archivos complementarios y principales ... este proceso puede llevar unos minutos",
							"Reading complement and main files... please wait",
							"Lendo arquivos complementarios e principales. .... Este procedimento pode demorar alguns minutos" },
					{ "Importando fila ", "Importing row ", "Importando linha" } };
			// The progress bar runs on its own thread at the highest priority and is fed through
			// valorizaBarra. cerrar closes it after the loop.
			GuiBarraProceso barraImportacion = new GuiBarraProceso(Ventana.frame, Idiomas.IDIOMA);
			Thread hilo = new Thread(barraImportacion);
			hilo.setPriority(Thread.MAX_PRIORITY);
			hilo.start();
			double porcentajeAvance = (double) 0;
			double porcentaje = (double) 0;
			// Each imported line advances the bar by 100 / cantLineas percent; for example, 0.5
			// for 200 lines. The bar advances only after a PLU is written successfully.
			porcentajeAvance = ((double) 100 / (double) cantLineas);
			// The bar first shows the reading message in the current language, selected by
			// Idiomas.IDIOMA from the three translations.
			barraImportacion.valorizaBarra((int) porcentaje, txtImp[0][Idiomas.IDIOMA]);

			/////////////// VERIFICACION FICHEROS COMPLEMENTARIOS
			/**
			 * Leo archivo de Tara
			 */
			if (ModeloDeDatos.impBR_avanzado_tara) {
				// Each complement map stays null when its flag is off or loading fails, and the
				// loop checks for null before using it.
				tara = cargarArchivoComplemento(ModeloDeDatos.impBR_avanzado_complemento_path + ARCHIVO_TARA, ARCH_TARA);
			}

			/**
			 * Leo archivo de Proveedores
			 */
			if (ModeloDeDatos.impBR_avanzado_proveedor) {
				proveedores = cargarArchivoComplemento(ModeloDeDatos.impBR_avanzado_complemento_path + ARCHIVO_PROVEEDORES,
						ARCH_PROVEEDORES);
			}

			/**
			 * Leo archivo de Recetas
			 */
			if (ModeloDeDatos.impBR_avanzado_receta) {
				recetas = cargarArchivoComplemento(ModeloDeDatos.impBR_avanzado_complemento_path + ARCHIVO_RECETA, ARCH_RECETAS);
			}

			/////////////////////// FIN VERIFICACION FICHEROS COMPLEMENTARIOS

			/**
			 * Leo archivo Tabla.
			 */

			if (fileExist(ModeloDeDatos.impBR_avanzado_ppal_path + ARCHIVO_TN)) {
				// tns and imagenesNutricionales are created only when the nutrition file exists,
				// so when it does not, PLUs with a table code keep the default label.
				tns = new HashMap<String, String>();
				imagenesNutricionales = new HashMap<String, String>();
				cargarTabla();
			}

			//////////////// FIN LECTURA

			/**
			 * Leo el archivo especificado linea por linea
			 */

			StringBuilder receta = new StringBuilder();
			String cod[] = null;

			for (int i = 1; i <= cantLineas; i++) {

				if (debug) {
					System.out.println("-----------------------------------------------------");
				}
				// Each line is re-read by index. Splitting on pipes gives the fixed main section
				// at index 0 and the section with descriptions and the alternate price at index 2.
				String linea = ComArchivo.leerArchivo(ModeloDeDatos.impBR_avanzado_ppal_path + ARCHIVO_PLU, i, i);
				// Dividir la línea en campos usando el separador

				String[] lineaSpliteada = linea.split("\\|");

				if (debug) {
					System.out.println(linea);
				}
				if (debug) {
					System.out.println("-----------------------------------------------------");
				}
				try {

					// A null line ends the loop after informing the user.
					if (linea == null) {
						LogiTegra.LOG("Se quedo sin espacio de Ingredientes");
						GuiMensajes.abrirMensajeInfo(Ventana.frame, 0,
								"Deberá depurar la base de datos, excede el limite de Ingredientes",
								"Deberá depurar la base de datos, excede el limite de Ingredientes",
								null);
						break;
					}
					// The PLU number keeps its leading zeros as text and is used unchanged as the
					// key, nroPLU and codPLU.
					String nroPlu = lineaSpliteada[0].substring(3, 9);// 3-9
					String codTxtLibre = "0";
					// The PLU's existing free-text code, if any, decides whether its text is
					// rewritten in place or takes a new code.
					String verifRece = verificarReceta(nroPlu);

					// The builder is shared across lines, so it is cleared before composing this
					// PLU's text.
					receta.setLength(0);
					// Converting through Integer drops leading zeros, so 000012 becomes 12. A
					// non-numeric code throws, and the outer catch skips this PLU.
					String codRecetaAsociada = String.valueOf(Integer.valueOf(lineaSpliteada[0].substring(68, 74)));

					// EN ESTE CASO DEBO VALIDAR SI EL FLAG ESTA ENCENDIDO
					if (ModeloDeDatos.impBR_avanzado_receta) {
						// SE VALIDA QUE TENGA TEXTO LIBRE EN EL FICHERO RECETAS
						if (recetas != null) {
							if (!codRecetaAsociada.equals("") && !codRecetaAsociada.equals("0")) {
								// If the code is missing from the map, get returns null, and
								// StringBuilder appends it as the text null.
								receta.append(recetas.get(Integer.parseInt(codRecetaAsociada)));
							}
						}
					}

					// Supplier 000 means none. Otherwise the supplier's text follows the recipe
					// text after Fabricado por.
					String cod_proveedor = lineaSpliteada[0].substring(87, 90);
					if (ModeloDeDatos.impBR_avanzado_proveedor && proveedores != null) {
						if (!lineaSpliteada[0].substring(87, 90).equals("000")) {
							receta.append(" Fabricado por : " + proveedores.get(Integer.parseInt(lineaSpliteada[0].substring(87, 90))));
						}
					}

					String receta_total = receta.toString();

					// Free text is written only when there is room for a new code or an existing
					// code is reused, and only for texts longer than one character. Otherwise
					// codTxtLibre stays 0 and the PLU links no text.
					if (espacioDisponibleTexto(receta_total, verifRece) && receta_total != null && receta_total.length() > 1) {
						String[] renglones = UtlGeneral.descomponerStringEnRenglones(receta_total,
								Integer.parseInt(ModeloDeDatos.ModeloDatos[5][2][9]),
								TextosLibres.MAX_RENGLONES_TXT_LIBRES);
						codTxtLibre = addupdateRecete(renglones, verifRece);
					}

					///////// FIN RECETA
					/** SECCION */
					String codDepto = lineaSpliteada[0].substring(0, 2);// 0 - 2 /////

					// The department code is the first two characters. A missing section is
					// created with a default description before the PLU refers to it.
					if (!cx.validarExistencia("SELECT * FROM Secciones WHERE codSeccion = " + Integer.parseInt(codDepto.trim()), debug)) {
						addupdateSeccion(codDepto);
					}

					/** D A T O S */
					String tipo = "P";// defecto 'P'- plu 'N' no plu
					String datoTipoPLU = lineaSpliteada[0].substring(inicio_tipo_plu, fin_tipo_plu);// 2-3

					if (datoTipoPLU != null) {
						// Type characters 1 and 5 make the PLU type N; anything else leaves P.
						if (datoTipoPLU.equalsIgnoreCase("1") || datoTipoPLU.equalsIgnoreCase("5")) {
							tipo = "N";
						}
					}

					String precio = "0";
					// A price that fails to parse is printed and left at 0, so the PLU is still
					// written.
					try {
						precio = String
								.valueOf(new Double(lineaSpliteada[0].substring(inicio_precio_plu, fin_precio_plu)).doubleValue()
										/ divisor);

					} catch (Exception e) {
						e.printStackTrace();
					}

					// The number of integer digits picks precioAnterior and the formatting: up to
					// 4 digits gives 0 and no change, 5 gives 1 with one decimal, and 6 gives 2
					// with none. For example, 001250 divides to 12.5, which has two integer
					// digits, so precioAnterior is 0.
					String[] precioEntero = precio.split("\\.|,");
					int entero = precioEntero[0].length();

					// "0", "1" o "2" según la cantidad de dígitos enteros del precio
					String precioAnterior = "0";

					// 101,00
					if (entero <= 4) // sin decimales
					{
						precioAnterior = "0";
					}
					// 10110,00
					else if (entero == 5) // 1 un decimal
					{
						precio = String.format("%.1f", Double.parseDouble(precio.replace(',', '.')));
						precioAnterior = "1";
					}
					// 1011000,00
					else if (entero == 6) // sin decimal
					{
						precio = String.format("%.0f", Double.parseDouble(precio.replace(',', '.')));
						precioAnterior = "2";
					}

					String precioAlt = "0";

					try {
						// When the third section is missing, this throws and precioAlt stays 0.
						// The description step below reads the same section, however, and the
						// outer catch then skips the whole PLU.
						precioAlt = String.valueOf(new Double(lineaSpliteada[2].substring(inicio_precio_alt, fin_precio_alt))
								.doubleValue() / divisor);

					} catch (Exception e) {
						e.printStackTrace();
					}

					precioAlt.split("\\.|,");
					// The digit count here is taken from precioEntero, the parts of the main
					// price, so the alternate price is reformatted according to the main price's
					// length.
					int enteroPrecioAlt = precioEntero[0].length();
					// 101,00
					if (entero > 4) {
						// 10110,00
						if (enteroPrecioAlt == 5) // 1 un decimal
						{
							// One decimal for five integer digits and none for six, as for the
							// main price.
							precioAlt = String.format("%.1f", Double.parseDouble(precioAlt.replace(',', '.')));
						}
						// 1011000,00
						else if (enteroPrecioAlt == 6) // sin decimal
						{
							precioAlt = String.format("%.0f", Double.parseDouble(precioAlt.replace(',', '.')));
						}
					}

					String vencimiento = "0";
					if (lineaSpliteada[0].substring(inicio_validez, fin_validez).length() > 0) // 15-18
					{
						// Section 0 starts at the beginning of the line, so reading linea gives
						// the same three validity characters.
						vencimiento = linea.substring(inicio_validez, fin_validez);
					}

					String taraPlu = "0";
					if (tara != null) {
						// Tare 0000 means none. Any other code takes the trimmed value or interval
						// that parseTaraFile stored for it, or null if the code is not in the map.
						taraPlu = !lineaSpliteada[0].substring(123, 127).trim().equals("0000")
								? tara.get(Integer.parseInt(lineaSpliteada[0].substring(123, 127)))
								: "0";
					}

					/////////////////////////////////////////////////////
					String imprimeFecha = "0";

					// Default label, replaced below by the label of the PLU's nutrition table when
					// that table was built.
					String etiqueta = ModeloDeDatos.impBR_avanzado_etiqueta;
					//////////////////////////////////////////////////////////////////////////////
					// SECTABLA
					String codTabla = linea.substring(78, 84);
					String codImagenAsociada = "0";
					if (!codTabla.equals("000000")) {
						Integer nroT = Integer.parseInt(codTabla);
						codTabla = nroT.toString();
						if (tns != null && tns.get(codTabla) != null) {
							etiqueta = tns.get(codTabla); // asigno etiqueta de acuerdo al codigo de nutricional del PLU
							codImagenAsociada = imagenesNutricionales.get(codTabla);
						} else {
							// A table code missing from the nutrition file is only logged. The PLU
							// keeps the default label and image 0.
							ModeloDeDatos.log.info("O plu " + nroPlu + " tem tn atribuído (cod:" + codTabla
									+ ") , mas não existe no arquivo de tabelas nutricionais. ");
						}
					} else {
						codTabla = "0";
					}

					/**
					 * PRODUCTO Y DESCRIPCION
					 */

					String nombrePLU = lineaSpliteada[0].substring(inicio_descripcion_uno, fin_descripcion_uno);
					// The description joins the 25-character second block with the two
					// 35-character blocks of the third section. Only the ends are trimmed, so
					// padding between the blocks remains.
					String descripcionPLU = lineaSpliteada[0].substring(inicio_descripcion_dos,
							fin_descripcion_dos);

					descripcionPLU = descripcionPLU + lineaSpliteada[2].substring(inicio_descripcion_tres,
							fin_descripcion_tres);

					descripcionPLU = descripcionPLU + lineaSpliteada[2].substring(inicio_descripcion_cuatro,
							fin_descripcion_cuatro);

					// Upsert of the PLU keyed by nroPLU. The value row must stay aligned, column
					// by column, with the name and type rows.
					String[][] clave = { { "nroPLU", null }, { "INT", null }, { "", null }, { nroPlu, null }, new String[2] };
					String[][] datos = { { "nroPLU", "codSeccion", "codFamilia", "nomPLU", "dscPLU",
							"codPLU", "tpoPLU", "valorFijo", "precio", "precioAlt",
							"precioAnterior", "impuesto1", "impuesto2", "taraPreempaque", "taraPublico",
							"codEtiqueta", "codReceta", "codNutricional", "vencimiento", "nroPLUasociado",
							"imprimirEnv", "codImagen", "dec1", "dec2", "dec3",
							"str1", "str2", "str3", "activo", "stock",
							"codIVA", "codImpInterno", "unico", "negativo", "abierto",
							"ptoRep", "ACTIVODS", "OFERTA", null },

							{ "INT", "INT", "INT", "STRING", "STRING",
									"STRING", "STRING", "DEC", "DEC", "DEC",
									"DEC", "DEC", "DEC", "DEC", "DEC",
									"INT", "INT", "INT", "INT", "INT",
									"INT", "INT", "DEC", "DEC", "DEC",
									"STRING", "STRING", "STRING", "BOO", "DEC",
									"INT", "INT", "BOO", "BOO", "BOO",
									"DEC", "BOO", "BOO", null },

							{ nroPlu, codDepto, "0", nombrePLU.trim(), descripcionPLU.trim(),
									nroPlu, tipo, "0", precio, precioAlt,
									precioAnterior, "0", "0", "0",
									taraPlu,
									etiqueta, codTxtLibre, codTabla, vencimiento, "0",
									imprimeFecha, codImagenAsociada, "0", "0", "0",
									"", "", "", "true", "0",
									"0", "0", "false", "false", "false",
									"0", "false", "false", null },

							new String[39]

					};

					// grabar el articulo nuevo sin confirmacion
					cx.insertarModificar("PLUs", clave, datos, debug);

					// Change record for the PLU, followed by the counter and the progress bar,
					// whose text shows i + 1.
					cod = new String[3];
					cod[0] = nroPlu;
					cod[1] = "0";
					cod[2] = "0";
					ModeloDeDatos.generarNovedad(cx, 10, 9, cod, "", debug);

					cantPLUs1++;
					porcentaje += porcentajeAvance;
					barraImportacion.valorizaBarra((int) porcentaje, txtImp[1][Idiomas.IDIOMA] + (i + 1) + "...");
				} // try interno
				catch (Exception e) {
					e.printStackTrace();
				}

				///////////////////// FIN CODIGO
			}

			// Totals are logged after the bar closes. cantLineas counts every line read, whether
			// written or not.
			barraImportacion.cerrar();
			UtlGeneral.escribirMensajeEnConsola("Se importaron " + (cantPLUs1 + cantDeptos1 + cantRecetas1) + " "
					+ "registros desde CH01 Generico", 0, 0, true);
			ModeloDeDatos.log.info("Finalizo la transmisión BR básico con " + (cantLineas)
					+ " registros importados, con " + cantDeptos1 + " departamentos, " + cantPLUs1 + " PLUs y "
					+ cantRecetas1 + " recetas, habiendo optimizado " + cantRecOptimizadas1 + " recetas");

			/* Actualizo las capturas */
			cantPLUs += cantPLUs1;
			// The instance counters are added into the local totals shown by the statistics
			// dialog.
			cantRecetas += cantRecetas1;
			cantDeptos += cantDeptos1;
			cantRecOptimizadas += cantRecOptimizadas1;
			cantidadDeLineas += cantLineas;
		}

		/*
		 * Mensajes de salida con el resultado de la importacion que obedece al idioma
		 * del sistema
		 */

		// INICIO
		if (ModeloDeDatos.impBR_avanzado_ppal_path.length() == 0) {
			// Shown when no main path was configured, in which case nothing above was imported.
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, 0, "No existe un archivo para importar datos",
					null);
		} else if (clase.length() > 0 && metodo.length() > 0) {
			/* que haga un ultimo metodo */
			try {
				// getDeclaredMethod finds a method of clase that takes one String. invoke ignores
				// its first argument for a static method, so only a static method can succeed
				// here. Failures are printed only when the console flag is on.
				Object[] argumento = { argumentoGrupo };
				Class[] args = { String.class };
				Class cls = Class.forName(clase);
				Method m = cls.getDeclaredMethod(metodo, args);
				m.invoke(String[].class, argumento);
			} catch (Exception e) {
				if (ModeloDeDatos.consola) { // accion solo visible por consola
					e.printStackTrace();
				}
			}
			// Cleared so that a later import without a follow-up call shows the statistics dialog.
			clase = "";
			metodo = "";
		} else {
			/* Variables de estadísticas */
			String[][] TXT_ESTARISTICA = {
					{ "Estadísticas de importación", "Statistics of import", "Estatísticas de importação" },
					{ "Cantidad de PLUs importados", "PLUs imported", "Quantidade de PLUs importados" },
					{ "Cantidad de recetas importadas", "Prescription imported",
							"Quantidade de receitas importadas" },
					{ "Cantidad de recetas optimizadas", "Prescription optimized",
							"Quantidade de receitas otimizadas" },
					{ "Cantidad de departamentos creados", "Department created",
							"Quantidade de departamentos criados" },
					{ "Total", "Total", "Total" } };

			int cantLineasEstadistica = 11;
			int[][] obj = { { 0 }, { cantLineasEstadistica, 0 }, { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0 }, { 0 } };

			// The dialog grid pairs each label with its count. The Total row adds PLUs, recipes,
			// optimized recipes and departments.
			String[][][] parObj = { null,
					{ { "0", "0", "1", "3", "0", GuiGenerica.IMG_INFO, "32", "32", "false" } },
					{ { "0", "0", "1", "1", "0", TXT_ESTARISTICA[1][Idiomas.IDIOMA] },
							{ "1", "0", "1", "1", "0", String.valueOf(cantPLUs) },
							{ "0", "3", "1", "1", "0", TXT_ESTARISTICA[2][Idiomas.IDIOMA] },
							{ "1", "3", "1", "1", "0", String.valueOf(cantRecetas) },
							{ "0", "4", "1", "1", "0", TXT_ESTARISTICA[3][Idiomas.IDIOMA] },
							{ "1", "4", "1", "1", "0", String.valueOf(cantRecOptimizadas) },
							{ "0", "5", "1", "1", "0", TXT_ESTARISTICA[4][Idiomas.IDIOMA] },
							{ "1", "5", "1", "1", "0", String.valueOf(cantDeptos) },
							{ "0", "6", "1", "1", "0", TXT_ESTARISTICA[5][Idiomas.IDIOMA], null, "BOLD", null },
							{ "1", "6", "1", "1", "0",
									String.valueOf(cantPLUs + cantRecetas + cantRecOptimizadas + cantDeptos), null,
									"BOLD", null } },
					null };

			String[] opcGen = { TXT_ESTARISTICA[0][Idiomas.IDIOMA], String.valueOf(1), "0", "0", "" };
			// The dialog is titled in the current language and lists the totals computed above.
			new GuiGenerica(Ventana.frame, Idiomas.IDIOMA, obj, parObj, null, null, opcGen, true);
		}

		// Set on every path, including when the main path was empty.
		ModeloDeDatos.seHizoImportacion = true; /* aviso que se realizo una importacion de datos */
	}

	/** Metodo agregar o actualizar los departamentos de los articulos */
	public void addupdateSeccion(String codDepto) {

		// CARGO DATOS DE DEPARTAMENTO
		String[][] claveDepto = { { "codSeccion", null }, { "INT", null }, { "", null }, { codDepto, null }, new String[2] };

		// Creates or updates the section with the description Depto. followed by the code, and
		// zero prices. run calls this only when the section does not yet exist.
		String[][] datosDepto = { { "codSeccion", "dscSeccion", "precioDefault", "precioMaximo", "codIVA",
				"codImpInterno", "unico", "negativo", "codImagen", null },
				{ "INT", "STRING", "DEC", "DEC", "INT", "INT", "BOO", "BOO", "INT", null },
				{ codDepto, "Depto. " + codDepto, "0", "0", "0", "0", "false", "false", "0", null }, new String[10] };

		// grabar la seccion nueva sin confirmacion
		cx.insertarModificar("Secciones", claveDepto, datosDepto, debug);
		String cod[] = new String[3];
		cod[0] = codDepto;
		cod[1] = "0";
		cod[2] = "0";
		ModeloDeDatos.generarNovedad(cx, 10, 0, cod, "", debug);
		// Counted as a created department in the import totals.
		cantDeptos1++;
	}

	/** Metodo que verifica si hay espacio para guardar una nueva tabla nutricional. */
	private boolean espacioDisponibleTabla(String[] datoPLU, String nroCodText) {

		// Only a PLU without an existing table code whose element 21 is S is checked: the next
		// table code, the highest plus one, must not exceed the limit in ModeloEntidades[24][4].
		// For example, with limit 500 and highest 500, 501 is over and the answer is false. Every
		// other case returns true.
		boolean respuesta = true;

		// Si existe y no es cero no tiene la opción de crear una tabla nueva
		if ((nroCodText == null || nroCodText.equals("") || nroCodText.equals("0"))) {
			if (datoPLU[21] != null && datoPLU[21].trim().equalsIgnoreCase("S")) {
				// Verifica si hay espacio disponible para tablas.
				int codigoTabla = cx.obtenerUltimoNro("codTabla", "Tablas", debug) + 1;
				String cantidadMaxima = ModeloDeDatos.ModeloEntidades[24][4].trim();
				if (codigoTabla > Integer.valueOf(cantidadMaxima)) {
					respuesta = false;
				}
			}
		}
		return respuesta;
	}

	/** Metodo que verifica si hay espacio para guardar una nueva receta. */
	private boolean espacioDisponibleTexto(String receta, String nroCodText) {
		// The next free-text code, the highest plus one, is compared with the limit in
		// ModeloEntidades[5][4]. A PLU that already has a code, or a text of one character or
		// less, always gets true, since no new code would be taken.
		boolean respuesta = true;

		// Si existe y no es cero no tiene la opción de crear codigo libre
		if ((nroCodText == null || nroCodText.equals("") || nroCodText.equals("0")) && receta != null
				&& receta.length() > 1) {

			// Verifica si hay espacio disponible para texto libre.
			int codigoTabla = cx.obtenerUltimoNro("codTxtLibre", "TextosLibres", debug) + 1;
			String cantidadMaxima = ModeloDeDatos.ModeloEntidades[5][4].trim();

			if (codigoTabla > Integer.valueOf(cantidadMaxima)) {
				respuesta = false;
			}
		}
		return respuesta;
	}

	/**
	 * Método para obtener los textos separados por un caracter a partir del índice.
	 * 
	 * @param texto     El texto a ser verificado.
	 * @param caracter  El caracter utilizado como separador.
	 * @param idxInicial El índice de inicio para la búsqueda.
	 * @return Los textos separados por el caracter especificado
	 */

	public static String[] obtenerTextoHastaCaracterCH01(String texto, char caracter, int idxInicial) {
		// Splits texto at each caracter, starting from idxInicial, into the fixed slots of txt.
		// Consecutive separators give empty slots, unfilled slots stay empty strings, and
		// characters past the last slot are ignored. For example, A|B||C with a pipe separator
		// from 0 gives A, B, an empty slot, C and empty slots after.
		String txt[] = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
		int idxTxt = 0;

		for (int i = idxInicial; i < texto.length(); i++) {
			if (idxTxt < txt.length) {
				if (texto.charAt(i) != caracter) {
					txt[idxTxt] += texto.charAt(i);
				} else {
					idxTxt++;
				}
			} else {
				break; // Si idxTxt alcanza el límite máximo, salir del bucle
			}
		}

		return txt;
	}

	public static boolean fileExist(String filePath) {

		File file = new File(filePath);

		// Returns true for any existing path, directories included.
		return file.exists();
	}

	//////////////////////////////// ARCHIVOS COMPLEMENTARIOS

	public static Map<Integer, String> processFileCamposExtrasAndProveedores(String filePath) throws IOException {
		// Maps each line's four-digit code to its text lines joined with newlines, skipping the
		// 100-character observation after the code. A later line with the same code replaces the
		// earlier one.
		Map<Integer, String> resultMap = new HashMap<>();

		int cantLineas = ComArchivo.contarLineasArchivo(filePath, 1, 0) - 1;

		for (int i = 1; i <= cantLineas; i++) {
			// The whole line is trimmed first, so trailing blanks shorten it and a blank-padded
			// last segment may end up partial.
			String linea = ComArchivo.leerArchivo(filePath, i, i).trim();
			// A non-numeric code throws NumberFormatException, which cargarArchivoComplemento does
			// not catch.
			int codigo = Integer.parseInt(linea.substring(0, 4));

			StringBuffer valueBuffer = new StringBuffer();

			// A segment present in full is trimmed, while a partial last segment is appended as
			// is; each gets a newline. For example, a 180-character line yields the first segment
			// trimmed, a newline, characters 160 to 180 and another newline.
			if (linea.length() >= 160) {
				valueBuffer.append(linea.substring(104, Math.min(160, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 104) {
				valueBuffer.append(linea.substring(104));
				valueBuffer.append("\n");
			}

			if (linea.length() >= 216) {
				valueBuffer.append(linea.substring(160, Math.min(216, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 160) {
				valueBuffer.append(linea.substring(160));
				valueBuffer.append("\n");
			}

			if (linea.length() >= 272) {
				valueBuffer.append(linea.substring(216, Math.min(272, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 216) {
				valueBuffer.append(linea.substring(216));
				valueBuffer.append("\n");
			}

			// The fourth segment starts at 282, so characters 272 to 282 are never copied.
			if (linea.length() >= 328) {
				valueBuffer.append(linea.substring(282, Math.min(328, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 282) {
				valueBuffer.append(linea.substring(282));
				valueBuffer.append("\n");
			}

			String value = valueBuffer.toString();
			// Every value is echoed to the console.
			System.out.println("Concatenated Value: " + value);

			resultMap.put(codigo, value);

		}

		return resultMap;

	}

	public static Map<Integer, String> processFileReceta(String filePath) throws IOException {
		// Maps each recipe's six-digit code to up to fifteen 56-character rows joined with
		// newlines, skipping the observation at 6 to 106. A full segment is trimmed, and a partial
		// last one is copied as is.
		Map<Integer, String> resultMap = new HashMap<>();

		int cantLineas = ComArchivo.contarLineasArchivo(filePath, 1, 0) - 1;

		for (int i = 1; i <= cantLineas; i++) {

			// Trimming first means trailing blanks shorten the line before the length tests below.
			String linea = ComArchivo.leerArchivo(filePath, i, i).trim();
			// Duplicate codes keep the last line read, and a non-numeric code throws
			// NumberFormatException.
			int codigo = Integer.parseInt(linea.substring(0, 6));

			StringBuffer valueBuffer = new StringBuffer();

			if (linea.length() >= 162) {
				valueBuffer.append(linea.substring(106, Math.min(162, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 106) {
				valueBuffer.append(linea.substring(106));
				valueBuffer.append("\n");
			}

			if (linea.length() >= 218) {
				valueBuffer.append(linea.substring(162, Math.min(218, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 162) {
				valueBuffer.append(linea.substring(162));
				valueBuffer.append("\n");
			}

			if (linea.length() >= 274) {
				valueBuffer.append(linea.substring(218, Math.min(274, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 218) {
				valueBuffer.append(linea.substring(218));
				valueBuffer.append("\n");
			}

			if (linea.length() >= 330) {
				valueBuffer.append(linea.substring(274, Math.min(330, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 274) {
				valueBuffer.append(linea.substring(274));
				valueBuffer.append("\n");
			}

			if (linea.length() >= 386) {
				valueBuffer.append(linea.substring(330, Math.min(386, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 330) {
				valueBuffer.append(linea.substring(330));
				valueBuffer.append("\n");
			}

			if (linea.length() >= 442) {
				valueBuffer.append(linea.substring(386, Math.min(442, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 386) {
				valueBuffer.append(linea.substring(386));
				valueBuffer.append("\n");
			}

			if (linea.length() >= 498) {
				valueBuffer.append(linea.substring(442, Math.min(498, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 442) {
				valueBuffer.append(linea.substring(442));
				valueBuffer.append("\n");
			}

			if (linea.length() >= 554) {
				valueBuffer.append(linea.substring(498, Math.min(554, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 498) {
				valueBuffer.append(linea.substring(498));
				valueBuffer.append("\n");
			}

			if (linea.length() >= 610) {
				valueBuffer.append(linea.substring(554, Math.min(610, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 554) {
				valueBuffer.append(linea.substring(554));
				valueBuffer.append("\n");
			}

			if (linea.length() >= 666) {
				valueBuffer.append(linea.substring(610, Math.min(666, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 610) {
				valueBuffer.append(linea.substring(610));
				valueBuffer.append("\n");
			}

			if (linea.length() >= 722) {
				valueBuffer.append(linea.substring(666, Math.min(722, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 666) {
				valueBuffer.append(linea.substring(666));
				valueBuffer.append("\n");
			}

			if (linea.length() >= 778) {
				valueBuffer.append(linea.substring(722, Math.min(778, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 722) {
				valueBuffer.append(linea.substring(722));
				valueBuffer.append("\n");
			}

			if (linea.length() >= 834) {
				valueBuffer.append(linea.substring(778, Math.min(834, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 778) {
				valueBuffer.append(linea.substring(778));
				valueBuffer.append("\n");
			}

			if (linea.length() >= 890) {
				valueBuffer.append(linea.substring(834, Math.min(890, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 834) {
				valueBuffer.append(linea.substring(834));
				valueBuffer.append("\n");
			}

			if (linea.length() >= 946) {
				valueBuffer.append(linea.substring(890, Math.min(946, linea.length())).trim());
				valueBuffer.append("\n");
			} else if (linea.length() > 890) {
				valueBuffer.append(linea.substring(890));
				valueBuffer.append("\n");
			}
			// The text keeps one trailing newline per copied segment. A recipe shorter than 107
			// characters maps to an empty string.
			String value = valueBuffer.toString();
			resultMap.put(codigo, value);

		}

		return resultMap;

	}

	// 0-1 => Bandera 1-5 => Codigo 5-6 => Tipo 6-12 => Valor 12-18 => Intervalo
	// 18-38 => Descripcion
	private static HashMap<Integer, String> parseTaraFile(String filePath) {
		
		// Same line counting as the other readers. Lines are not trimmed here, so offsets count
		// from the raw first character.
		int cantLineas = ComArchivo.contarLineasArchivo(filePath, 1, 0) - 1;
		
		HashMap<Integer, String> taraMap = new HashMap<>();

		for (int i = 1; i <= cantLineas; i++) {

			String linea = ComArchivo.leerArchivo(filePath, i, i);
			// The flag at offset 0 is skipped. Code and type are trimmed before parsing, and a
			// non-numeric value throws NumberFormatException.
			int codigo = Integer.parseInt(linea.substring(1, 5).trim());
			int tipo = Integer.parseInt(linea.substring(5, 6).trim());

			String valorIntervalo;
			// Type 0 stores the value field at 6 to 12, and any other type the interval field at
			// 12 to 18, trimmed. run copies this text into taraPublico unchanged.
			if (tipo == 0) {
				valorIntervalo = linea.substring(6, 12).trim();
			} else {
				valorIntervalo = linea.substring(12, 18).trim();
			}

			// A repeated code replaces the earlier entry.
			taraMap.put(codigo, valorIntervalo);

		}

		return taraMap;
	}

}
