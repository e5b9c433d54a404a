package lormeRix;

import Comunicaciones.ComConexion;
import Comunicaciones.ComLeerXML;
import Comunicaciones.ComModeloDatos;

import Interfaces.GuiMensajes;

import Logica.Esperanto;
import Logica.InicializacionSistema;

import Utilidades.DES;
import Utilidades.UtlGeneral;

import java.net.NetworkInterface;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/*****************************************************************************************************************
 * Modelo de datos del sistema:
 *  - las entidades (tablas) con sus campos y la longitud de cada campo por modelo de equipo;
 *  - el alta, modificacion, baja y consulta de registros a partir del modelo;
 *  - las novedades (cambios pendientes de transmitir a cada equipo) y el registro de ancho fijo que se transmite;
 *  - los parametros del sistema (tabla Parametros) ya cargados en variables;
 *  - el estado de registro del sistema.
 * 
 * En los metodos, "entidad" es el indice de la entidad en las matrices del modelo; el codigo de entidad de
 * los equipos (columna 0 de ModeloEntidades) se guarda en Novedades.codEntidad y lo reciben obtenerCadena*.
 *****************************************************************************************************************/

public class ModeloDeDatos {

	public static Logger log = Logger.getLogger("lormeRix");

	// ===============================================================================================================
	// MODELO DE DATOS
	// ===============================================================================================================

	// [entidad][0 codigo, 1 tabla, 2 cant. campos, 3 cant. claves (los primeros campos), 4 cant. maxima de registros,
	//           5 si/no se pide su informacion (5001/5002) a los equipos, 6 comando de baja, 7 comando de alta]
	public static String[][] ModeloEntidades;
	// [entidad][campo][0 nombre, 1 tipo, 2 longitud en pantalla, 3.. longitud por modelo de equipo (ver obtenerIndiceModelo)]
	public static String[][][] ModeloDatos;
	// [entidad][0 si/no genera novedades y va en la estructura de comunicacion, 1 si/no se filtra por equipo,
	//           2 filtro por clave de la consulta 12, 3 consulta filtrada por equipo (termina en "nroEquipo = "),
	//           4 consulta de todos los registros, 8 consulta para la familia 3600, 12 conteo filtrado por equipo]
	public static String[][] EntidadesNovedades;
	// [entidad][columna de modelo (ver obtenerIndiceModeloEquiposEntidades)] si/no la entidad se transmite a ese modelo
	public static String[][] EquiposEntidades;
	// Modelos de equipos cuyo modelo de datos se configura desde el sistema
	public static String[] MODELOS_EQUIPOS_ENTIDADES = {"4000", "4000VB", "4000LED", "4000LCD"};
	// Tablas del respaldo de datos y sus campos {nombre, tipo} (null: se insertan por posicion)
	public static String[] tablasImpExp;
	/**
	 * Runs parallel to tablasImpExp: the same index refers to the same table.
	 */
	public static String[][][] camposImpExp;

	// Cantidad de entidades del modelo
	private static final int CANT_ENTIDADES = 71;
	// Renglones que puede devolver obtenerCadena* (el primero y los adicionales del mismo registro)
	private static final int CANT_RENGLONES = 2148;

	// ===============================================================================================================
	// ESTADO DEL SISTEMA
	// ===============================================================================================================

	public static boolean sistemaRegistrado = false;
	/**
	 * Set by sistemaRegistrado on every check.
	 */
	public static String nro_HW = "";
	public static int cant_TX_realizadas = 0;
	// Transmisiones permitidas sin registrar el sistema
	public static final int CANT_MAX_TX = 100;
	// Clave del registro (la misma que usa Seguridad)
	private static final String CLAVE_DES = "CLAVE_DES_PLACEHOLDER";

	/**
	 * Used as codUsuario for the 200 parameters.
	 */
	public static int usuarioSistema = 1;
	public static int nivelUsuario = 0;
	public static boolean seHizoImportacion = false;
	public static String versionEquipo = "";
	public static int cantDecimalesMoneda = 2;
	// Multiplicador del peso en los equipos (gramos por kilo)
	public static int decimalesUnidadPeso = 1000;

	// ===============================================================================================================
	// PARAMETROS (tabla Parametros: tpoParametro / nroParametro)
	// ===============================================================================================================

	// 100: generales
	public static boolean consola = false;
	public static boolean solicitaLogin = false;
	public static boolean iniciarMinimizado = false;
	public static boolean borrarStock = false;
	public static boolean borrarEstadisticas = false;
	public static boolean transmitirNroEquipo = true;
	public static String timeZone = "";
	public static String paisInicializado = "AR";
	public static int idxNquireFormatoPantalla = 0;

	// 110: equipos Report (4000)
	public static int tiempo_ini_pub_Report, tiempo_entre_pub_Report, brillo_Report, pantallaVFD_Report, empresaActiva_Report;
	public static boolean pub_completa_Report, multi_vendedor_Report, vend_flotantes_Report, ticket_flotante_Report, guarda_ticket_Report;
	public static int tiempo_consultas_VF, digitos_ticket_VF, numero_ticket_Report, moneda_principal_Report;
	public static boolean plu_online_Report, estadisticas_online_Report, transmite_impuestos_Report;
	public static String unidad_pesaje_Report = "K";
	public static int nivel_impresion_Report, largo_etiqueta_Report;
	public static boolean papel_continuo_Report, talon_ticket_Report, copia_ticket_Report, cb_ticket_suma_Report;
	public static int barcode_ini_pesable, barcode_opc_pesable, barcode_ini_nopesable, barcode_opc_nopesable, barcode_formato;
	// 110 por equipo (codUsuario = nroEquipo, posicion nroEquipo - 1)
	public static int[] nivel_impresion_Report_xEquipo, largo_etiqueta_Report_xEquipo, set_etiqueta_temporizada_tiempo_Report_xEquipo;
	public static boolean[] papel_continuo_Report_xEquipo, talon_ticket_Report_xEquipo, copia_ticket_Report_xEquipo, cb_ticket_suma_Report_xEquipo;
	public static boolean[] set_etiqueta_temporizada_Report_xEquipo, set_impresor_Report_xEquipo, set_auto_papel_Report_xEquipo;
	public static boolean[] set_sensor_despegue_Report_xEquipo, set_almacenamiento_estadis_Report_xEquipo;
	public static String[] set_clave_plataforma_ext_Report_xEquipo, set_clave_bluetooth_Report_xEquipo, set_clave_ABM_plu_reducido_Report_xEquipo;
	public static String[] set_clave_programador_Report_xEquipo, set_clave_precio_rapido_Report_xEquipo;

	// 120: equipos Plura (7000)
	public static int tiempo_ini_pub_plura, tiempo_entre_pub_plura, tiempo_plu_plura, tiempo_oferta_plura, volumen_plura, brillo_plura, pantallaVFD_plura;
	public static boolean online_plura;
	public static int tiempo_consultas_online, opcionOnLine;
	public static String where_cod_plu = "", where_nro_plu = "";

	// 140: controlador fiscal (6000)
	public static boolean VER_CF = false;
	public static int CF_mascara, CF_decimales_cantidades, CF_decimales_montos, CF_decimales_extras, CF_precision_precios, CF_duracion_detector;
	public static int CF_duracion_precio_B, CF_cajon_alarma, CF_limite_venta, CF_limite_item, CF_limite_cajon, CF_protocolo_balanza;
	public static int CF_calculo_peso_inverso, CF_tipo_puerto_pc, CF_imprimir_alineacion;
	public static String CF_prefijo_envase = "";
	public static boolean CF_sonido_equipo, CF_sonido_teclas, CF_declaracion_caja, CF_atr_sin_fraccion, CF_multiplicar_en_cadena, CF_envase_bonificado;
	public static boolean CF_mozo_necesario, CF_recalculo_de_vuelto, CF_cajon_cerrado, CF_imprimir_usuario, CF_porcentaje_informe, CF_reporte_usuarios;
	public static boolean CF_imprimir_cant_items, CF_imprimir_E_S, CF_imprimir_gran_total, CF_balanza_interactiva, CF_peso_en_gramos;
	public static boolean CF_EAN_sin_digito_verif, CF_imprimir_EAN_PLU, CF_atr_abiertos, CF_atr_fraccion, CF_impuesto_por_depto, CF_visor_cliente, CF_ver_reloj;
	public static String CF_encabezado_01 = "", CF_encabezado_02 = "", CF_encabezado_03 = "", CF_encabezado_04 = "", CF_encabezado_05 = "";
	public static String CF_encabezado_06 = "", CF_encabezado_07 = "", CF_encabezado_08 = "", CF_encabezado_09 = "";
	public static boolean CF_encabezado_01_a, CF_encabezado_02_a, CF_encabezado_03_a, CF_encabezado_04_a, CF_encabezado_05_a;
	public static boolean CF_encabezado_06_a, CF_encabezado_07_a, CF_encabezado_08_a, CF_encabezado_09_a;
	public static String CF_pie_01 = "", CF_pie_02 = "", CF_pie_03 = "", CF_pie_04 = "", CF_pie_05 = "", CF_pie_06 = "";
	public static boolean CF_pie_01_a, CF_pie_02_a, CF_pie_03_a, CF_pie_04_a, CF_pie_05_a, CF_pie_06_a;

	// 150: equipos Aura (3300)
	public static int luz_de_fondo_aura, aura_tiempo_bajo_consumo, aura_modelo_impresor;
	public static String cod_programacion_aura = "";
	public static int aura_barcode_ini_pesable, aura_barcode_ini_pesable_plt, aura_barcode_opc_pesable, aura_barcode_ini_nopesable;
	public static int aura_barcode_opc_nopesable, aura_barcode_formato;
	public static int[] brillo_aura_xEquipo, aura_tiempo_bajo_consumo_xEquipo, aura_modelo_impresor_xEquipo;
	public static String[] cod_programacion_aura_xEquipo;

	// 170: equipos Novel / Eco
	public static int luz_de_fondo_eco_novel, novel2_tiempo_bajo_consumo, novel2_modelo_impresor;
	public static String cod_programacion_novel2 = "";
	public static int novel2_barcode_ini_pesable, novel2_barcode_opc_pesable, novel2_barcode_ini_nopesable, novel2_barcode_opc_nopesable;
	public static int novel2_barcode_formato;
	public static int[] brillo_novel2_xEquipo, novel2_tiempo_bajo_consumo_xEquipo, novel2_modelo_impresor_xEquipo;
	public static String[] cod_programacion_novel2_xEquipo;

	// 5680 (sin fila en Parametros)
	public static boolean teclado_bloqueado, mov_operador, mov_proveedor, mov_lote, mov_comprobante, mov_imprimirMara, rele_1, rele_2, rele_3;

	// 200: por usuario (codUsuario = usuarioSistema)
	public static boolean muestraTips = false;
	public static int idxTips = 0;

	// 900: importaciones y exportaciones
	public static String impCH01_path = "", impCH01_etiqueta_doble = "", impCH01_path_backup = "", impCH01_etiqueta_simple = "";
	public static String impCH01_etiqueta_triple = "", impCH01_etiqueta_sin_logo = "", impCH01_etiqueta_doble_2 = "", impCH01_path_mettler = "";
	public static boolean impCH01_borrarDatos, impCH01_backup;
	public static String impUY01_path = "", impUY01_etiqueta = "";
	public static String expBerkel_prefijo = "", expBerkel_sufijo = "", expBerkel_extension = "", expBerkel_path = "";
	public static int expBerkel_master, expBerkel_nroEquipo;
	public static boolean expBerkel_habilitado, expBerkel_usa_nroEquipo;
	public static String impCarrDigi01_path = "", impCarrDigi01_etiqueta_TN = "", impCarrDigi01_etiqueta_STN = "", impCarrDigi01_etiqueta_TN_ALT = "";
	public static String impCarrDigi01_etiqueta_STN_ALT = "", impCarrDigi01_path_backup = "";
	public static boolean impCarrDigi01_borrarDatos, impCarrDigi01_backup;
	public static String impCH02_path = "", impCH02_etiqueta = "", impCH02_etiqueta_TIN = "", impCH02_etiqueta_2 = "", impCH02_etiqueta_TIN_ALT = "";
	public static String impCH02_etiqueta_TIN_SINOCT = "", impCH02_etiqueta_TIN_ALT_SINOCT = "", impCH02_path_backup = "", impCH02_path_mettler = "";
	public static boolean impCH02_borrarDatos, impCH02_backup;
	public static String impCenco_PLU = "", impCenco_ET = "", impCenco_etiqueta_p_1 = "", impCenco_etiqueta_p_2 = "", impCenco_etiqueta_n = "";
	public static boolean impCenco_borrarDatos;
	public static String impCHI_path = "", impCHI_Jumbo_etiqueta = "", impCHI_Jumbo_etiquetaTIN = "", impCHI_SantaIsabel_etiqueta = "";
	public static String impCHI_SantaIsabel_etiquetaTIN = "";
	public static boolean impCHI_borrar, impCHI_backup, impCHI_elimina_arc;
	public static String impBR_path = "", impBR_etiqueta = "";
	public static boolean impBR_borrar;
	public static String impBR_avanzado_ppal_path = "", impBR_avanzado_complemento_path = "", impBR_avanzado_etiqueta = "";
	public static String impBR_avanzado_etiqueta_TN = "", impBR_avanzado_etiqueta_TN_4_col = "";
	public static boolean impBR_avanzado_tara, impBR_avanzado_receta, impBR_avanzado_proveedor, impBR_avanzado_borrar;

	// Parametros leidos de la base: "tpo/nro/codUsuario" -> valor
	private static Map<String, String> parametros = new HashMap<String, String>();
	// Cantidad de posiciones de los parametros por equipo (nroEquipo de dos digitos)
	private static final int CANT_EQUIPOS = 99;

	static {
		// This runs once when the class loads, so the default model exists before any static
		// method is used.
		PropertyConfigurator.configure(UtlGeneral.PATH_SISTEMA + "log4j.properties");
		agregarEntidadesAlModelo();
	}

	// ===============================================================================================================
	// ===============================================================================================================

	/*****************************************************************************************************************
	 * Arma el modelo de datos por defecto (entidades, campos, consultas de transmision y entidades por modelo de
	 * equipo) y lo comparte con ComModeloDatos. Vuelve a armarlo completo cada vez que se lo llama.
	 * 
	 * Columnas de longitud por modelo (3..9): 4000, 3600, 7000, 5680/DS, 3300/Aura, 6000, 4000LCD.
	 * Un campo sin longitudes por modelo usa la de pantalla en todos; una longitud 0 no se transmite.
	 * Los equipos devuelven sus registros como los recibieron, asi que las longitudes de los modelos que se importan
	 * son las que lee lormeRixComunicacion.actualizarEstadisticas (con los recorridos de EvleLio.Comunicacion y la
	 * traduccion de la 3600 de EvleLio.Comandos): en la familia 4000 el PLU tiene el tipo en 69 y el indicador de
	 * decimales (precio anterior) en 89, y el indicador de envasado delante del vencimiento (sin PLU asociado; en los
	 * demas modelos que se importan ese indicador se lee en el lugar del vencimiento, asi que no se envia); la 6000
	 * no guarda el numero de PLU (su clave es el codigo, en 22) y sus secciones tienen clave de 2; los textos libres de
	 * la familia 4000 son de 4, 4 y 50; las teclas directas no llevan el numero de equipo.
	 * Los equipos de cada entidad: B balanzas, C cajas (6000, 3300CASH), T todos, vacio ninguno.
	 *****************************************************************************************************************/
	public static void agregarEntidadesAlModelo() {
		ModeloEntidades = new String[CANT_ENTIDADES][];
		ModeloDatos = new String[CANT_ENTIDADES][][];
		EntidadesNovedades = new String[CANT_ENTIDADES][];
		EquiposEntidades = new String[CANT_ENTIDADES][];

		// In Secciones, codSeccion is 2 characters in the 6000 and 3 elsewhere. codIVA and the
		// flags after it go only to the 6000.
		entidad(0, "03", "Secciones", 1, "999", "si", "T", "codSeccion INT 3 3,3,3,3,3,2,3", "dscSeccion STRING 20", "precioDefault DEC 9 8",
				"precioMaximo DEC 9 8", "codIVA INT 2 0,0,0,0,0,2,0", "codImpInterno INT 2 0,0,0,0,0,2,0", "unico BOO 1 0,0,0,0,0,1,0",
				"negativo BOO 1 0,0,0,0,0,1,0", "codImagen INT 3 3,0,3,0,3,0,3");
		entidad(1, "04", "Familias", 2, "9999", "si", "B", "codSeccion INT 3", "codFamilia INT 3", "dscFamilia STRING 20", "codImagen INT 3 3,0,3,0,3,0,3");
		entidad(2, "102", "Parametros", 3, "999999", "no", "", "tpoParametro INT 3", "nroParametro INT 4", "codUsuario INT 4", "valor STRING 255");
		entidad(3, "08", "TotalesPLU", 0, "999999", "no", "", "nroEquipo INT 2", "nroPLU INT 6", "fecha DATE 10", "codHorario INT 2",
				"cantConsultas INT 8", "totImporte DEC 9", "totPesoUni DEC 9", "totImportePre DEC 9", "totPesoUniPre DEC 9");
		entidad(4, "07", "Vendedores", 1, "99", "si", "T", "codVendedor INT 2", "nomVendedor STRING 20");
		entidad(5, "06", "TextosLibres", 2, "9999", "si", "B", "codTxtLibre INT 6 4,6,6,6,6,6,4", "nroRenglon INT 2 4,2,2,2,2,2,4",
				"dscRenglon STRING 40 50,40,40,40,40,40,50");
		entidad(6, "106", "Novedades", 0, "999999", "no", "", "tpoNovedad INT 2", "nroEquipo INT 2", "codEntidad INT 3", "codigo1 INT 6",
				"codigo2 INT 6", "codigo3 INT 6");
		entidad(7, "107", "Equipos", 1, "99", "no", "", "nroEquipo INT 2", "dscEquipo STRING 30", "modelo STRING 10", "codSuma INT 5",
				"tpoCOM STRING 10", "parametro1 STRING 30", "parametro2 STRING 10", "parametro3 STRING 10", "parametro4 STRING 2",
				"parametro5 STRING 10", "estadoEquipo INT 1", "codGrupo INT 3", "codAlmacen INT 3");
		entidad(8, "108", "SecEquipos", 2, "999999", "no", "", "nroEquipo INT 2", "codSeccion INT 3");
		// escala and obtenerCadenaOptimizada refer to PLU fields by position (8 precio to 20
		// imprimirEnv), so these fields must keep their order.
		entidad(9, "05", "PLUs", 1, "10000", "si", "T", "nroPLU INT 6 6,6,6,6,6,0,6", "codSeccion INT 3 3,3,3,3,3,2,3",
				"codFamilia INT 3 3,3,3,3,3,0,3", "nomPLU STRING 26 26,24,26,26,26,20,26", "dscPLU STRING 40 26,26,0,0,0,0,26",
				"codPLU STRING 13 5,5,13,13,13,14,5", "tpoPLU STRING 1", "valorFijo STRING 6 7,6,0,0,0,0,7", "precio DEC 9 6,6,8,8,8,8,6",
				"precioAlt DEC 9 6,6,8,8,8,8,6", "precioAnterior DEC 9 6,6,0,0,0,0,6", "impuesto1 DEC 6 6,6,0,0,0,0,6", "impuesto2 DEC 6 6,6,0,0,0,0,6",
				"taraPreempaque DEC 6 5,6,6,6,6,6,5", "taraPublico DEC 6 5,6,6,6,6,6,5", "codEtiqueta INT 2 2,2,0,0,0,0,2", "codReceta INT 6 4,6,6,6,6,6,4",
				"codNutricional INT 4 4,0,0,0,0,0,4", "vencimiento INT 3 3,4,3,3,3,3,3", "nroPLUasociado INT 6 0", "imprimirEnv INT 1 1,0,1,1,0,0,1",
				"codImagen INT 3 3,0,3,0,3,0,3", "dec1 DEC 9 0",
				"dec2 DEC 9 0", "dec3 DEC 9 0", "str1 STRING 20 0", "str2 STRING 20 0", "str3 STRING 20 0", "activo BOO 1", "stock DEC 9 0",
				"codIVA INT 2 0,0,0,0,0,2,0", "codImpInterno INT 2 0,0,0,0,0,2,0", "unico BOO 1 0,0,0,0,0,1,0", "negativo BOO 1 0,0,0,0,0,1,0",
				"abierto BOO 1 0,0,0,0,0,1,0", "ptoRep DEC 9 0", "activoDS BOO 1 0,0,0,1,0,0,0", "oferta BOO 1 0,0,1,0,0,0,0");
		entidad(10, "110", "", 0, "0", "no", "");
		entidad(11, "15", "Empresas", 1, "99", "no", "T", "codEmpresa INT 2", "dscEmpresa STRING 30", "dirEmpresa STRING 30",
				"codImagen INT 3 3,0,3,0,3,0,3", "opcion1 INT 1", "opcion2 INT 1");
		// nroEquipo has length 0 for the 4000, 3600, 6000 and 4000LCD. A baja for those models
		// carries only codTecla and nroFuncion.
		entidad(12, "13", "TeclasDirectas", 3, "9999", "no", "T", "nroEquipo INT 2 0,0,2,2,2,0,0", "codTecla STRING 3 2,2,3,3,3,2,2", "nroFuncion INT 2",
				"codEntidad INT 2", "codigo1 INT 6 6,6,6,6,6,14,6", "codigo2 INT 6 6,6,6,6,6,0,6");
		entidad(13, "113", "Usuarios", 1, "999999", "no", "", "codUsuario INT 4", "nomUsuario STRING 20", "clave STRING 20", "nivel INT 1");
		entidad(14, "17", "Horarios", 2, "99", "no", "B", "codHorario INT 2", "tpoHorario INT 1", "dscHorario STRING 20", "horaInicio STRING 5",
				"horaFin STRING 5");
		entidad(15, "18", "Publicidades", 1, "99", "no", "B", "codPublicidad INT 2", "dscPublicidad STRING 100", "tpoEfecto INT 1",
				"codImagen INT 3", "codSonido INT 3");
		entidad(16, "19", "PublicidadEquipos", 3, "9999", "no", "B", "nroEquipo INT 2", "codPublicidad INT 2", "codHorario INT 2");
		entidad(17, "117", "", 0, "0", "no", "");
		entidad(18, "118", "", 0, "0", "no", "");
		entidad(19, "119", "Temporizador", 1, "999999", "no", "", "codTemp INT 3", "dscTemp STRING 30", "idxDia INT 1", "hora STRING 5",
				"idxAccion INT 2", "idxOpcion INT 2", "texto STRING 250", "unidades INT 4", "codGrupo INT 3");
		// Los dos ultimos campos de las imagenes solo se ven en pantalla: la tabla tiene tres columnas
		entidad(20, "24", "Imagenes", 1, "999", "si", "B", "codImagen INT 3", "tpoImagen INT 1", "pathImagen STRING 250 0", "altoImagen INT 4 0",
				"capacidad INT 4 0");
		// This must come after the entidad call, which sets the count from the number of specs
		// (5). With 3, columnas, modificarRegistro, the transmitted record and the backup use only
		// codImagen, tpoImagen and pathImagen.
		ModeloEntidades[20][2] = "3";
		entidad(21, "25", "Sonidos", 1, "99", "no", "B", "codSonido INT 2", "pathSonido STRING 250 0");
		entidad(22, "26", "Monedas", 1, "99", "si", "T", "codMoneda INT 2", "dscMoneda STRING 20", "simbolo STRING 4", "cantDecimales INT 1",
				"factor DEC 9");
		entidad(23, "43", "TextosFijos", 1, "999", "si", "B", "codTexto INT 3", "dscTexto STRING 40");
		entidad(24, "20", "Tablas", 1, "999", "si", "B", "codTabla INT 4", "dscTabla STRING 30", "codTxtTitulo INT 3", "codTxtSubTitulo INT 3",
				"codTxtPie INT 6", "codTxtCol1 INT 3", "codTxtCol2 INT 3", "codTxtCol3 INT 3", "cantFilas INT 2", "tpoTabla INT 1", "codTxtCol4 INT 3");
		entidad(25, "21", "Filas", 2, "9999", "si", "B", "codTabla INT 4", "fila INT 2", "codTxtColumna1 INT 3", "columna2 STRING 20",
				"columna3 STRING 20", "columna4 STRING 20");
		entidad(26, "11", "Etiquetas", 1, "99", "no", "B", "codEtiqueta INT 2", "dscEtiqueta STRING 30", "altoEtiqueta INT 4",
				"anchoEtiqueta INT 4", "gapEtiqueta INT 4", "tpoInterfase INT 1");
		entidad(27, "10", "Objetos", 2, "9999", "si", "B", "codEtiqueta INT 2", "nroObjeto INT 3", "codVariable INT 3", "posAlto INT 4",
				"posAncho INT 4", "rotacion INT 1", "tpoObjeto STRING 1", "codDato INT 4", "codFuente INT 2", "ancho INT 4", "alto INT 4",
				"multAncho INT 2", "multAlto INT 2", "estilo STRING 1");
		entidad(28, "09", "TotalesVendedor", 0, "999999", "no", "", "nroEquipo INT 2", "codVendedor INT 2", "nroPLU INT 6", "fecha DATE 10",
				"codHorario INT 2", "cantOperaciones INT 8", "totImporte DEC 9", "totPesoUni DEC 9", "totImportePre DEC 9", "totPesoUniPre DEC 9");
		entidad(29, "28", "Ofertas", 1, "99", "no", "B", "codOferta INT 2", "dscOferta STRING 250", "dias STRING 2", "fecha DATE 10", "codHorario INT 2");
		entidad(30, "23", "Totales", 0, "999999", "no", "", "nroEquipo INT 2", "fecha DATE 10", "cantPLU INT 8", "cantOfertasRel INT 8",
				"cantOfertasHoy INT 8");
		entidad(31, "29", "Proveedores", 1, "999", "si", "B", "nroProveedor INT 3", "codProveedor INT 6", "nomProveedor STRING 20");
		entidad(32, "30", "Movimientos", 0, "999999", "no", "", "nroEquipo INT 2", "nroMovimiento INT 6", "nroPLU INT 6", "nroOperador INT 2",
				"fecha DATE 10", "hora STRING 8", "pesoBruto DEC 9", "pesoNeto DEC 9", "nroProveedor INT 3", "tpoMovimiento INT 1",
				"nroComprobante INT 8", "unidades DEC 9", "nroLote INT 8", "bulto INT 4");
		entidad(33, "31", "Operadores", 1, "99", "si", "C", "nroOperador INT 2", "clave STRING 8 8,8,8,8,8,4,8", "nomOperador STRING 20", "nivel INT 1",
				"abreCajon BOO 1", "permisosConf BOO 1", "permisos STRING 32");
		entidad(34, "134", "", 0, "0", "no", "");
		entidad(35, "135", "", 0, "0", "no", "");
		// The ConfBarra keys are tpoCodigo, tpoPLU (a single character) and digito.
		entidad(36, "14", "ConfBarra", 3, "99", "si", "B", "tpoCodigo INT 3", "tpoPLU STRING 1", "digito INT 2", "tpoInfo INT 1", "valor INT 14");
		entidad(37, "01", "Entidades", 2, "999999", "no", "", "codEntidad INT 3", "modelo STRING 10", "dscEntidad STRING 30",
				"cantRegistros INT 6", "cantCampos INT 2");
		entidad(38, "02", "ModDatos", 3, "999999", "no", "", "codEntidad INT 3", "modelo STRING 10", "nroCampo INT 2", "cantCaracteres INT 3");
		entidad(39, "40", "MediosPagos", 1, "99", "no", "C", "codMedioPago INT 2", "dscMedioPago STRING 20", "tpoMedioPago STRING 1",
				"codMoneda INT 2 2,2,2,2,2,0,2", "factor DEC 9 9,9,9,9,9,6,9", "decimales INT 1", "montoMaximo DEC 9 9,9,9,9,9,12,9",
				"vuelto BOO 1", "abreCajon BOO 1", "pagoParcial BOO 1", "pagoExacto BOO 1", "solicitaID BOO 1");
		entidad(40, "41", "Ivas", 1, "99", "no", "C", "codIVA INT 2 2,2,2,2,2,1,2", "tasa DEC 5 5,5,5,5,5,4,5", "DESCIVA STRING 20");
		entidad(41, "42", "ImpuestosInternos", 1, "99", "no", "C", "codImpInterno INT 2 2,2,2,2,2,1,2", "tipo STRING 1", "impuesto DEC 9",
				"DESCIMP STRING 20");
		entidad(42, "142", "", 0, "0", "no", "");
		entidad(43, "143", "", 0, "0", "no", "");
		entidad(44, "44", "Macros", 1, "99", "no", "C", "codMacro INT 2", "dscMacro STRING 20 20,20,20,20,20,0,20", "cantidad INT 2",
				"combinacion STRING 250", "modelo STRING 10 0");
		entidad(45, "145", "Paises", 1, "999999", "no", "", "codPais STRING 2", "dscPais STRING 30");
		entidad(46, "46", "VentasDepto", 0, "999999", "no", "", "nroEquipo INT 2", "tpoZ INT 1", "codSeccion INT 3", "fecha DATE 10",
				"monto DEC 12", "cantidad DEC 12");
		entidad(47, "45", "VentasPLU", 0, "999999", "no", "", "nroEquipo INT 2", "tpoZ INT 1", "nroPLU INT 6", "fecha DATE 10", "monto DEC 12",
				"cantidad DEC 12");
		entidad(48, "47", "VentasOperador", 0, "999999", "no", "", "nroEquipo INT 2", "tpoZ INT 1", "nroOperador INT 2", "fecha DATE 10",
				"monto DEC 12", "cantidad DEC 12", "montoDescTotal DEC 12", "cantidadDescTotal DEC 12", "montoDescItem DEC 12",
				"cantidadDescItem DEC 12", "montoRecTotal DEC 12", "cantidadRecTotal DEC 12", "montoRecItem DEC 12", "cantidadRecItem DEC 12",
				"montoCorreccion DEC 12", "cantidadCorreccion DEC 12", "montoRetorno DEC 12", "cantidadRetorno DEC 12",
				"montoCancelacion DEC 12", "cantidadCancelacion DEC 12", "montoDevEnvase DEC 12", "cantidadDevEnvase DEC 12", "cantidadNoVenta DEC 12");
		entidad(49, "49", "VentasVendedor", 0, "999999", "no", "", "nroEquipo INT 2", "tpoZ INT 1", "codVendedor INT 2", "fecha DATE 10",
				"monto DEC 12", "cantidad DEC 12", "montoDescTotal DEC 12", "cantidadDescTotal DEC 12", "montoDescItem DEC 12",
				"cantidadDescItem DEC 12", "montoRecTotal DEC 12", "cantidadRecTotal DEC 12", "montoRecItem DEC 12", "cantidadRecItem DEC 12");
		entidad(50, "48", "VentasOperadorMP", 0, "999999", "no", "", "nroEquipo INT 2", "tpoZ INT 1", "nroOperador INT 2", "codMedioPago INT 2",
				"fecha DATE 10", "monto DEC 12", "cantidad DEC 12", "montoRA DEC 12", "cantidadRA DEC 12", "montoPO DEC 12", "cantidadPO DEC 12");
		entidad(51, "50", "VentasVendedorMP", 0, "999999", "no", "", "nroEquipo INT 2", "tpoZ INT 1", "codVendedor INT 2", "codMedioPago INT 2",
				"fecha DATE 10", "monto DEC 12", "cantidad DEC 12");
		// Codigos de barra del controlador fiscal (6000): los envia el 1072 y los lee el 1572 ("0" y "C" + 13 caracteres)
		entidad(52, "152", "ConfBarraFiscal", 1, "9", "no", "", "nroConfiguracion INT 1", "codigo STRING 14", "tpoCodigo STRING 1", "digito INT 1",
				"formato STRING 14");
		entidad(53, "153", "Grupos", 1, "999999", "no", "", "codGrupo INT 3", "nomGrupo STRING 20");
		entidad(54, "154", "TotalesPLUParcial", 0, "999999", "no", "", "nroEquipo INT 2", "nroPLU INT 6", "fecha DATE 10", "codHorario INT 2",
				"cantConsultas INT 8", "totImporte DEC 9", "totPesoUni DEC 9", "totImportePre DEC 9", "totPesoUniPre DEC 9");
		entidad(55, "155", "", 0, "0", "no", "");
		entidad(56, "156", "Almacenes", 1, "999999", "no", "", "codAlmacen INT 3", "dscAlmacen STRING 30", "abvAlmacen STRING 5");
		entidad(57, "157", "Stock_Comprobantes", 1, "999999", "no", "", "codComp INT 3", "dscComp STRING 30", "abvComp STRING 5", "signo STRING 1");
		entidad(58, "158", "Stock_Motivos", 1, "999999", "no", "", "codMotivo INT 3", "dscMotivo STRING 30");
		entidad(59, "159", "Stock_Cabecera", 1, "999999", "no", "", "nroStock INT 8", "codAlmacen INT 3", "fecStock DATE 10", "codComp INT 3",
				"nroComp STRING 20", "codMotivo INT 3", "observaciones STRING 250", "anulado INT 1", "codUsuario INT 4");
		entidad(60, "160", "Stock_Detalle", 2, "999999", "no", "", "nroStock INT 8", "nroPLU INT 6", "cantidad DEC 12", "ubiStock STRING 20");
		entidad(61, "161", "Stock_PLU_Almacenes", 2, "999999", "no", "", "nroPLU INT 6", "codAlmacen INT 3", "cantidad DEC 12", "ubicacion STRING 20");
		// pesoMax is both a key and a weight. It is scaled in escala and rebuilt in
		// claveDesdeCodigo.
		entidad(62, "56", "Precios_Rangos", 2, "9999", "si", "B", "nroPLU INT 6", "pesoMax DEC 6 7,6,6,6,6,6,7", "precio DEC 9 6,8,8,8,8,8,6",
				"extendido INT 1 0,1,1,1,1,1,0");
		entidad(63, "163", "Tickets", 0, "999999", "no", "", "nroTicket INT 8", "nroRenglon INT 3", "nroPLU INT 6", "nroEquipo INT 2",
				"nroVendedor INT 2", "fecha DATE 10", "hora STRING 8", "monto DEC 12", "pesoUnidad DEC 12");
		entidad(64, "164", "Clientes", 1, "999999", "no", "", "codCliente INT 6", "dscCliente STRING 50", "codCondicionIva INT 2", "codTipoDoc INT 2",
				"numDoc STRING 20", "codProvincia INT 2", "nomLocalidad STRING 30", "dirCliente STRING 50", "telCliente STRING 20", "obsCliente STRING 250");
		// The remaining indices get empty entities (codes "165" to "170"). This way every row of
		// the matrices exists and obtenerEntidad can parse every code. CANT_ENTIDADES must stay
		// above the last explicit index.
		for (int i = 65; i < CANT_ENTIDADES; i++)
			entidad(i, String.valueOf(100 + i), "", 0, "0", "no", "");

		// Secciones y PLUs se transmiten solo a los equipos que tienen la seccion (SecEquipos)
		EntidadesNovedades[0][1] = "si";
		EntidadesNovedades[0][2] = " AND codSeccion = ";
		EntidadesNovedades[0][3] = "SELECT S.* FROM Secciones S INNER JOIN SecEquipos SE ON S.codSeccion = SE.codSeccion WHERE SE.nroEquipo = ";
		// Like the query above, this ends in "nroEquipo = " and the device number is appended.
		EntidadesNovedades[0][12] = "SELECT COUNT(*) FROM SecEquipos WHERE nroEquipo = ";
		EntidadesNovedades[9][1] = "si";
		EntidadesNovedades[9][2] = " AND P.nroPLU = ";
		EntidadesNovedades[9][3] = "SELECT P.* FROM PLUs P INNER JOIN SecEquipos SE ON P.codSeccion = SE.codSeccion WHERE SE.nroEquipo = ";
		EntidadesNovedades[9][12] = "SELECT COUNT(*) FROM PLUs P INNER JOIN SecEquipos SE ON P.codSeccion = SE.codSeccion WHERE SE.nroEquipo = ";

		// Tablas del respaldo: las del modelo (sin las novedades) y las que no estan en el modelo
		List<String> tablas = new ArrayList<String>();
		List<String[][]> campos = new ArrayList<String[][]>();
		for (int i = 0; i < CANT_ENTIDADES; i++) {
			String tabla = ModeloEntidades[i][1];
			// Novedades (index 6) is left out of the backup and entities without a table are
			// skipped. A table shared by several entities is listed only once.
			if (tabla.length() > 0 && i != 6 && !tablas.contains(tabla)) {
				String[][] c = new String[Integer.parseInt(ModeloEntidades[i][2])][];
				for (int j = 0; j < c.length; j++)
					c[j] = new String[] {ModeloDatos[i][j][0], ModeloDatos[i][j][1]};
				tablas.add(tabla);
				campos.add(c);
			}
		}
		String[] sinModelo = {"Recetas3600", "RelacionesCodebar", "TeclasVendedores", "Nodos", "TotalesPLUTurnos", "CondIVA", "TiposDoc",
				"Provincias", "UnidadesPeso", "ImportacionASCII", "CamposASCII", "ImportacionesBD", "CamposBD", "ExportacionASCII",
				"CamposExportacion", "ExportacionBD", "CamposExportacionBD"};
		for (String tabla : sinModelo) {
			tablas.add(tabla);
			// A null field list means the table is restored by position.
			campos.add(null);
		}
		tablasImpExp = tablas.toArray(new String[0]);
		camposImpExp = campos.toArray(new String[0][][]);

		// The matrices are new arrays on every call, so ComModeloDatos has to be handed them again
		// after each rebuild, and only once they are complete.
		ComModeloDatos.instanciarMatrices(ModeloEntidades, EntidadesNovedades, ModeloDatos);
	}

	/*****************************************************************************************************************
	 * Agrega una entidad al modelo. Cada campo es "nombre TIPO longitudPantalla [longitudes por modelo]".
	 *****************************************************************************************************************/
	private static void entidad(int idx, String codigo, String tabla, int claves, String maxRegistros, String pideInfo, String equipos, String... campos) {
		// An entity generates novedades exactly when it lists target devices. This does not depend
		// on pideInfo, so Empresas ("no", "T") is still transmitted.
		boolean transmite = equipos.length() > 0;
		// Only two-digit device codes get their own commands. "03" gives baja "3003" and alta
		// "2003"; three-digit codes such as "102" get "3000" and "2000".
		String bajaAlta = (codigo.length() == 2) ? codigo : "00";
		ModeloEntidades[idx] = new String[] {codigo, tabla, String.valueOf(campos.length), String.valueOf(claves), maxRegistros, pideInfo,
				"30" + bajaAlta, "20" + bajaAlta};

		ModeloDatos[idx] = new String[campos.length][];
		for (int f = 0; f < campos.length; f++) {
			String[] c = campos[f].split(" ");
			// A field spec is split on single spaces. With no fourth part, every model column gets
			// the screen length; with a single value such as "0", every column gets that value.
			// Otherwise exactly seven comma-separated values are needed, one for each of columns 3
			// to 9. Example: "codIVA INT 2 0,0,0,0,0,2,0" is sent only to the 6000.
			String[] longitudes = (c.length > 3) ? c[3].split(",") : new String[] {c[2]};
			ModeloDatos[idx][f] = new String[10];
			ModeloDatos[idx][f][0] = c[0];
			ModeloDatos[idx][f][1] = c[1];
			ModeloDatos[idx][f][2] = c[2];
			for (int m = 3; m < 10; m++)
				ModeloDatos[idx][f][m] = (longitudes.length == 1) ? longitudes[0] : longitudes[m - 3];
		}

		String si = transmite ? "si" : "no";
		// Slots 4 and 8 both start as the full-table query. Slots 1, 2, 3 and 12 are overridden
		// only for Secciones and PLUs below. The array has 13 slots so that index 12 exists.
		EntidadesNovedades[idx] = new String[] {si, "no", "", "", "SELECT * FROM " + tabla, "", "", "", "SELECT * FROM " + tabla, "", "", "", ""};

		EquiposEntidades[idx] = new String[16];
		for (int col = 0; col < 16; col++) {
			boolean caja = (col == 7 || col == 12);
			// Column 0 is never "si". Columns 7 (6000, 6000B) and 12 (3300CASH) count as cash
			// registers, and every other column from 1 up counts as a scale. "B" enables the scale
			// columns, "C" only those two, "T" all of 1 to 15, and an empty string none.
			EquiposEntidades[idx][col] = (col > 0 && (equipos.equals("T") || (equipos.equals("C") && caja) || (equipos.equals("B") && !caja))) ? "si" : "no";
		}
	}

	/*****************************************************************************************************************
	 * Columna de ModeloDatos con la longitud de los campos para el modelo de equipo.
	 *****************************************************************************************************************/
	public static int obtenerIndiceModelo(String modelo) {
		// The order of the checks matters. Prefix checks catch variants (3600A, 3600VB, 6000B,
		// 3300CASH, names starting with AU), while 4000LCD and VE need an exact match. 4000,
		// 4000VB, 4000LED and unknown names fall to column 3.
		if (modelo.startsWith("3600"))
			return 4;
		if (modelo.equals("7000"))
			return 5;
		if (modelo.equals("5680") || modelo.equals("DS"))
			return 6;
		if (modelo.startsWith("3300") || modelo.startsWith("AU"))
			return 7;
		if (modelo.startsWith("6000"))
			return 8;
		if (modelo.equals("4000LCD") || modelo.equals("VE"))
			return 9;
		return 3;
	}

	/*****************************************************************************************************************
	 * Columna de EquiposEntidades del modelo de equipo (1 para la familia 4000 y los modelos no listados).
	 *****************************************************************************************************************/
	public static int obtenerIndiceModeloEquiposEntidades(String modelo) {
		// Group i of this list maps to column i + 2. The empty group keeps column 10 without a
		// model, so the later groups keep their columns. Unlike obtenerIndiceModelo, 3600A has its
		// own column here but shares the 3600 field lengths.
		String[][] columnas = {{"3600", "3600VB"}, {"7000"}, {"5680"}, {"3600A", "3600AVB"}, {"DS"}, {"6000", "6000B"}, {"4000LCD", "VE"},
				{"3300P", "3300PPI", "3300PPIT", "3300ECO"}, {}, {"AUNB30P"}, {"3300CASH"}, {"AUSEB06B"}, {"AUNEV30P"}, {"AUDEB15B"}};
		for (int i = 0; i < columnas.length; i++)
			for (String m : columnas[i])
				if (m.equals(modelo))
					return i + 2;
		return 1;
	}

	/*****************************************************************************************************************
	 * Indice de la entidad con ese codigo de equipo, o -1.
	 *****************************************************************************************************************/
	private static int obtenerEntidad(int codEntidad) {
		// Codes are compared as integers, so "03" matches 3. Every code in the model must be
		// numeric and distinct as a number.
		for (int i = 0; i < CANT_ENTIDADES; i++)
			if (Integer.parseInt(ModeloEntidades[i][0]) == codEntidad)
				return i;
		return -1;
	}

	/*****************************************************************************************************************
	 * Nombres de las entidades que tienen nombre en el idioma actual (combo del modelo de datos).
	 *****************************************************************************************************************/
	public static Object[] llenarComboEntidades() {
		// Names are packed at the front in entity order and the unused tail stays null. A combo
		// position is therefore not an entity index.
		Object[] nombres = new Object[CANT_ENTIDADES];
		int idx = 0;
		for (int i = 0; i < CANT_ENTIDADES; i++)
			if (Idiomas.ENTIDAD[i] != null && ModeloEntidades[i][5].equals("si"))
				nombres[idx++] = Idiomas.ENTIDAD[i][Idiomas.IDIOMA];
		return nombres;
	}

	// ===============================================================================================================
	// MODELO DE DATOS GUARDADO EN LA BASE (Entidades y ModDatos)
	// ===============================================================================================================

	/*****************************************************************************************************************
	 * Toma de la base la cantidad maxima de registros (Entidades, modelo 4000LCD) y la longitud de los campos
	 * por modelo (ModDatos); lo que no esta en la base queda como en el modelo por defecto.
	 *****************************************************************************************************************/
	public static void instanciarModeloDatos(ComConexion cx) {
		// Only rows for 4000LCD carry the maximum record count. Rows with codes outside the model
		// are ignored.
		for (String[] fila : filas(cx, "SELECT codEntidad, cantRegistros FROM Entidades WHERE modelo = '4000LCD'")) {
			int idx = obtenerEntidad(Integer.parseInt(fila[0]));
			if (idx >= 0)
				ModeloEntidades[idx][4] = fila[1];
		}
		for (String[] fila : filas(cx, "SELECT codEntidad, modelo, nroCampo, cantCaracteres FROM ModDatos")) {
			int idx = obtenerEntidad(Integer.parseInt(fila[0]));
			// nroCampo is 1-based. Rows for unknown entities or for fields beyond the model are
			// ignored, and an unlisted model name writes to the 4000 column.
			int campo = Integer.parseInt(fila[2]) - 1;
			if (idx >= 0 && campo >= 0 && campo < ModeloDatos[idx].length)
				ModeloDatos[idx][campo][obtenerIndiceModelo(fila[1])] = fila[3];
		}
	}

	/*****************************************************************************************************************
	 * Graba el modelo de una entidad para un modelo de equipo: cantidad maxima de registros y longitud de cada
	 * campo (una longitud -1 no se graba).
	 *****************************************************************************************************************/
	public static void cargarModeloDatos(ComConexion cx, int codEntidad, String modelo, int registros, int[] longitud) {
		int idx = obtenerEntidad(codEntidad);
		String dsc = (Idiomas.ENTIDAD[idx] != null) ? Idiomas.ENTIDAD[idx][Idiomas.IDIOMA] : ModeloEntidades[idx][1];
		String[] entidad = {String.valueOf(codEntidad), modelo, dsc, String.valueOf(registros), String.valueOf(longitud.length)};
		// modificaSiExiste is true, so saving again overwrites the stored row. codEntidad must be
		// a code of the model.
		agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 37, entidad, true, consola);
		for (int i = 0; i < longitud.length; i++) {
			// A length of -1 keeps the default: no ModDatos row is written for that field.
			if (longitud[i] >= 0) {
				String[] campo = {String.valueOf(codEntidad), modelo, String.valueOf(i + 1), String.valueOf(longitud[i])};
				agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 38, campo, true, consola);
			}
		}
	}

	/*****************************************************************************************************************
	 * Vuelve al modelo de datos por defecto: borra lo grabado en ModDatos y deja en Entidades la cantidad de
	 * registros por defecto de cada entidad (modelo 4000LCD).
	 *****************************************************************************************************************/
	public static void reestablecerModeloDatos(ComConexion cx) {
		cx.eliminarSql("DELETE FROM ModDatos");
		cx.eliminarSql("DELETE FROM Entidades");
		// The model is rebuilt before the loop, so both the model in memory and the counts written
		// back are the defaults.
		agregarEntidadesAlModelo();
		for (String[] entidad : ModeloEntidades) {
			if (entidad[1].length() == 0)
				continue;
			int[] longitud = new int[Integer.parseInt(entidad[2])];
			Arrays.fill(longitud, -1);
			// All lengths are -1, so only the Entidades row is written and ModDatos stays empty.
			cargarModeloDatos(cx, Integer.parseInt(entidad[0]), "4000LCD", Integer.parseInt(entidad[4]), longitud);
		}
	}

	// ===============================================================================================================
	// REGISTROS
	// ===============================================================================================================

	/*****************************************************************************************************************
	 * Agrega un registro de la entidad (ver ComModeloDatos.agregarRegistro). No genera novedades.
	 *****************************************************************************************************************/
	public static int agregarRegistro(JFrame f, ComConexion cx, int idioma, int entidad, String[] dato, boolean modificaSiExiste, boolean consola) {
		return ComModeloDatos.agregarRegistro(f, cx, idioma, entidad, dato, modificaSiExiste, consola);
	}

	/*****************************************************************************************************************
	 * Modifica el registro cuya clave es clave con los valores de campo (todos los campos de la entidad en el orden
	 * del modelo; los que vienen en null no se modifican, como la clave cuando no cambia).
	 *****************************************************************************************************************/
	public static int modificarRegistro(ComConexion cx, int entidad, String[] clave, String[] campo, boolean consola) {
		List<String> valores = new ArrayList<String>();
		String set = "";
		for (int i = 0; i < Integer.parseInt(ModeloEntidades[entidad][2]); i++) {
			if (campo[i] != null) {
				// The values list is filled with the SET values first and the WHERE values second,
				// matching the order of the placeholders.
				set += ((set.length() > 0) ? ", " : "") + ModeloDatos[entidad][i][0] + " = ?";
				valores.add(ComModeloDatos.valorSegunTipo(campo[i], ModeloDatos[entidad][i][1]));
			}
		}
		// The condition uses this entity on both sides, with its first fields as the key.
		String sql = "UPDATE " + ModeloEntidades[entidad][1] + " SET " + set + condicionClave(entidad, entidad, clave, valores);
		return ejecutar(cx, sql, valores, consola);
	}

	/*****************************************************************************************************************
	 * Elimina los registros cuyos primeros campos de clave son clave.
	 *****************************************************************************************************************/
	public static int eliminarRegistro(ComConexion cx, int entidad, String[] clave, boolean consola) {
		List<String> valores = new ArrayList<String>();
		// An empty key, or one whose entries are all null, gives no WHERE and deletes every row of
		// the table.
		String sql = "DELETE FROM " + ModeloEntidades[entidad][1] + condicionClave(entidad, entidad, clave, valores);
		return ejecutar(cx, sql, valores, consola);
	}

	/*****************************************************************************************************************
	 * El registro de la entidad con esa clave, con sus campos en el orden del modelo, o null si no existe.
	 *****************************************************************************************************************/
	public static String[] obtenerRegistro(ComConexion cx, int entidad, String[] clave) {
		List<String> valores = new ArrayList<String>();
		List<String[]> registros = filas(cx, "SELECT " + columnas(entidad) + " FROM " + ModeloEntidades[entidad][1]
				+ condicionClave(entidad, entidad, clave, valores), valores);
		// When several rows match a partial key, the first one read is returned.
		return registros.isEmpty() ? null : registros.get(0);
	}

	/*****************************************************************************************************************
	 * Los registros de la entidad (where puede ser null) ordenados por clave; la ultima fila tiene todos sus
	 * campos en null.
	 *****************************************************************************************************************/
	public static String[][] obtenerRegistros(ComConexion cx, int entidad, String where) {
		// Entities with no key, such as the statistics tables, are still ordered by their first
		// field.
		int cantClaves = Math.max(1, Integer.parseInt(ModeloEntidades[entidad][3]));
		String orden = "";
		for (int i = 0; i < cantClaves; i++)
			orden += ((i > 0) ? ", " : "") + ModeloDatos[entidad][i][0];
		List<String[]> registros = filas(cx, "SELECT " + columnas(entidad) + " FROM " + ModeloEntidades[entidad][1]
				+ ((where == null) ? "" : " " + where) + " ORDER BY " + orden);
		// The closing row has the entity's field count, with every entry null.
		registros.add(new String[Integer.parseInt(ModeloEntidades[entidad][2])]);
		return registros.toArray(new String[0][]);
	}

	/*****************************************************************************************************************
	 * Indica si la entidad destino tiene algun registro con los valores de clave de la entidad origen (las claves
	 * en null no se comparan). Para textos libres contra PLUs se compara con el codigo de receta. Con mostrar, avisa
	 * que no se puede eliminar y lista los registros que la usan (sus claves y el campo siguiente).
	 *****************************************************************************************************************/
	public static boolean validarExistencia(ComConexion cx, int entidadOrigen, int entidadDestino, String[] clave, boolean mostrar) {
		List<String> valores = new ArrayList<String>();
		// Field names come from the origin entity, so the destination must have columns with the
		// same names. Example: Secciones with key {"5"} checked against PLUs gives "SELECT * FROM
		// PLUs WHERE codSeccion = ?" bound to "5".
		String sql = "SELECT * FROM " + ModeloEntidades[entidadDestino][1] + condicionClave(entidadOrigen, entidadDestino, clave, valores);
		List<String[]> existentes = filas(cx, sql, valores);
		if (mostrar && !existentes.isEmpty()) {
			String detalle = "";
			for (String[] registro : existentes)
				detalle += "\n" + String.join(" - ", Arrays.copyOf(registro, Integer.parseInt(ModeloEntidades[entidadDestino][3]) + 1));
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, Idiomas.VALIDAR[(entidadDestino == 9) ? 6 : 0][Idiomas.IDIOMA], detalle.substring(1));
		}
		return !existentes.isEmpty();
	}

	/*****************************************************************************************************************
	 * Indica (y avisa si se pide) si la entidad ya tiene la cantidad maxima de registros permitida.
	 *****************************************************************************************************************/
	public static boolean validarLimiteRegistros(ComConexion cx, int entidad, boolean mostrarMensaje, int idioma, JFrame f) {
		// The check turns true as soon as the count reaches the maximum. Example: it returns true
		// when Vendedores already holds 99 rows. The trim accepts a maximum read from Entidades
		// with surrounding spaces.
		boolean excedido = cx.obtenerCantRegistros(ModeloEntidades[entidad][1]) >= Integer.parseInt(ModeloEntidades[entidad][4].trim());
		if (excedido && mostrarMensaje)
			GuiMensajes.abrirMensajeValidacion(f, idioma, Idiomas.VALIDAR[3][idioma], null);
		return excedido;
	}

	/*****************************************************************************************************************
	 * " WHERE ..." con los campos de clave de la entidad origen (con valor) sobre los campos de igual nombre de la
	 * tabla destino; agrega los valores a la lista.
	 *****************************************************************************************************************/
	private static String condicionClave(int entidadOrigen, int entidadDestino, String[] clave, List<String> valores) {
		String where = "";
		for (int i = 0; i < clave.length; i++) {
			if (clave[i] != null) {
				String nombre = ModeloDatos[entidadOrigen][i][0];
				// When checking textos libres against PLUs, only the first key (codTxtLibre) is
				// compared, and it is compared against codReceta; the row number is skipped.
				if (entidadOrigen == 5 && entidadDestino == 9) {
					if (i > 0) continue;
					nombre = "codReceta";
				}
				where += ((where.length() == 0) ? " WHERE " : " AND ") + nombre + " = ?";
				// The value is converted using the type of the origin field.
				valores.add(ComModeloDatos.valorSegunTipo(clave[i], ModeloDatos[entidadOrigen][i][1]));
			}
		}
		return where;
	}

	// Campos de la tabla de la entidad, en el orden del modelo
	private static String columnas(int entidad) {
		String columnas = "";
		for (int i = 0; i < Integer.parseInt(ModeloEntidades[entidad][2]); i++)
			columnas += ((i > 0) ? ", " : "") + ModeloDatos[entidad][i][0];
		return columnas;
	}

	// Filas de una consulta (con parametros) como texto
	private static List<String[]> filas(ComConexion cx, String sql, List<String> valores) {
		List<String[]> filas = new ArrayList<String[]>();
		try {
			PreparedStatement ps = cx.cn.prepareStatement(sql);
			for (int i = 0; i < valores.size(); i++)
				ps.setString(i + 1, valores.get(i));
			ResultSet rs = ps.executeQuery();
			int cantColumnas = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				String[] fila = new String[cantColumnas];
				for (int i = 0; i < cantColumnas; i++)
					fila[i] = rs.getString(i + 1);
				filas.add(fila);
			}
			ps.close();
		} catch (java.sql.SQLException ex) {
			// On a SQL error, the rows read so far (usually none) are returned after
			// analizarExcepcion handles the exception.
			cx.analizarExcepcion(ex, "filas(): " + sql, consola);
		}
		return filas;
	}

	private static List<String[]> filas(ComConexion cx, String sql) {
		return filas(cx, sql, Collections.<String>emptyList());
	}

	// Ejecuta una modificacion con parametros
	private static int ejecutar(ComConexion cx, String sql, List<String> valores, boolean consola) {
		if (consola) log.info(sql + " " + valores);
		try {
			PreparedStatement ps = cx.cn.prepareStatement(sql);
			for (int i = 0; i < valores.size(); i++)
				ps.setString(i + 1, valores.get(i));
			ps.executeUpdate();
			ps.close();
			// Returns SIN_ERROR, or otherwise the code that analizarExcepcion gives.
			return ComConexion.SIN_ERROR;
		} catch (java.sql.SQLException ex) {
			return cx.analizarExcepcion(ex, "ejecutar()", consola);
		}
	}

	// ===============================================================================================================
	// NOVEDADES
	// ===============================================================================================================

	/*****************************************************************************************************************
	 * Indica si los cambios de la entidad se registran como novedades para transmitir a los equipos.
	 *****************************************************************************************************************/
	public static boolean verificarNovedad(int entidad) {
		return EntidadesNovedades[entidad][0].equals("si");
	}

	/*****************************************************************************************************************
	 * Registra una novedad (tpoNovedad 0 baja, 10 alta o modificacion) del registro con esos codigos de clave para
	 * cada equipo habilitado (de los de whereEquipos, "" todos) al que se transmite la entidad. Un codigo vacio o
	 * que falta vale 0; una novedad igual ya registrada no se repite.
	 *****************************************************************************************************************/
	public static void generarNovedad(ComConexion cx, int tpoNovedad, int entidad, String[] codigos, String whereEquipos, boolean consola) {
		int[] cod = new int[3];
		for (int i = 0; i < codigos.length && i < 3; i++) {
			try {
				// A null, blank, non-numeric or missing code becomes 0. Codes after the third are
				// ignored.
				cod[i] = Integer.parseInt(codigos[i].trim());
			} catch (Exception e) {
				cod[i] = 0;
			}
		}
		// The code is parsed and printed again, so "03" is stored as "3".
		String codEntidad = String.valueOf(Integer.parseInt(ModeloEntidades[entidad][0]));
		// whereEquipos is appended as is, so it must be "" or start with WHERE.
		for (String[] equipo : filas(cx, "SELECT nroEquipo, modelo, estadoEquipo FROM Equipos " + whereEquipos)) {
			// Only enabled devices (estadoEquipo 1) whose model column receives the entity get the
			// novedad.
			if (equipo[2].equals("1") && EquiposEntidades[entidad][obtenerIndiceModeloEquiposEntidades(equipo[1])].equals("si")) {
				List<String> valores = new ArrayList<String>();
				Collections.addAll(valores, String.valueOf(tpoNovedad), equipo[0], codEntidad, String.valueOf(cod[0]), String.valueOf(cod[1]),
						String.valueOf(cod[2]));
				// The insert is skipped when an identical row exists. Repeated edits of one record
				// therefore leave a single pending novedad per device and type.
				if (filas(cx, "SELECT * FROM Novedades WHERE tpoNovedad = ? AND nroEquipo = ? AND codEntidad = ? AND codigo1 = ? AND codigo2 = ? AND codigo3 = ?",
						valores).isEmpty())
					ejecutar(cx, "INSERT INTO Novedades VALUES(?, ?, ?, ?, ?, ?)", valores, consola);
			}
		}
	}

	/*****************************************************************************************************************
	 * Registro de ancho fijo de la novedad para el modelo de equipo: en una baja, la clave; en un alta, el registro
	 * leido de la base. Devuelve "" en la primera posicion si el registro ya no existe.
	 *****************************************************************************************************************/
	public static String[] obtenerCadena(ComConexion cx, String modelo, int tpoNovedad, int codEntidad, int[] cod, String nroEquipo) {
		int idx = obtenerEntidad(codEntidad);
		String[] valor = null;
		if (idx < 0) {
			// An unknown entity code gives an empty first line, the same as a record that no
			// longer exists. The other lines are null.
			String[] cadena = new String[CANT_RENGLONES];
			cadena[0] = "";
			return cadena;
		}
		if (tpoNovedad != 0) {
			// At most three key fields, the number of codes a novedad carries.
			String[] clave = new String[Math.min(3, Integer.parseInt(ModeloEntidades[idx][3]))];
			for (int i = 0; i < clave.length; i++)
				clave[i] = claveDesdeCodigo(idx, i, cod[i]);
			valor = obtenerRegistro(cx, idx, clave);
			if (valor == null) {
				String[] cadena = new String[CANT_RENGLONES];
				cadena[0] = "";
				return cadena;
			}
		}
		return obtenerCadenaOptimizada(modelo, tpoNovedad, codEntidad, cod, valor, cx);
	}

	/*****************************************************************************************************************
	 * Registro de ancho fijo para el modelo de equipo con los valores ya leidos (en el orden del modelo): cada campo
	 * con longitud mayor a 0 para ese modelo, los numeros completados con ceros a la izquierda y los textos con
	 * espacios a la derecha, en el formato en que el equipo lo devuelve y lo lee lormeRixComunicacion al importar
	 * (ver escala). En la familia 4000 el indicador de imprimir envasado del PLU va delante del vencimiento; la 6000
	 * numera desde 0 el IVA de la seccion. En una baja (tpo 0) solo va la clave.
	 *****************************************************************************************************************/
	public static String[] obtenerCadenaOptimizada(String modelo, int tpo, int codEntidad, int[] cod, String[] valor, ComConexion cx) {
		int idx = obtenerEntidad(codEntidad);
		int columna = obtenerIndiceModelo(modelo);
		// Only cadena[0] is filled; the remaining CANT_RENGLONES - 1 entries stay null.
		String[] cadena = new String[CANT_RENGLONES];
		cadena[0] = "";
		// A baja sends at most the first three key fields, the ones Novedades can hold in codigo1
		// to codigo3. An alta sends every field of the model except those whose length is 0 for
		// this model.
		int cantCampos = (tpo == 0) ? Math.min(3, Integer.parseInt(ModeloEntidades[idx][3])) : Integer.parseInt(ModeloEntidades[idx][2]);
		boolean envasadoAntes = (idx == 9 && tpo != 0 && modelo.contains("4000"));
		for (int i = 0; i < cantCampos; i++) {
			// For a PLU sent to any model whose name contains "4000", fields 18 (vencimiento) and
			// 20 (imprimirEnv) trade places. The output then runs codNutricional, imprimirEnv,
			// vencimiento, and field 19 drops out because its length is 0 in every model. The swap
			// applies only to altas, since a baja carries just the key.
			int f = (envasadoAntes && i == 18) ? 20 : (envasadoAntes && i == 20) ? 18 : i;
			int longitud = Integer.parseInt(ModeloDatos[idx][f][columna]);
			if (longitud > 0) {
				// In a baja every key field is formatted as an integer taken from cod[f], so cod
				// needs one entry per key field, up to three. valor is null then and is never
				// read, because escala is only called for DEC fields and a baja has none.
				String tipo = (tpo == 0) ? ComConexion.TIPO_INT : ModeloDatos[idx][f][1];
				String dato = (tpo == 0) ? String.valueOf(cod[f]) : valor[f];
				// In the 6000 (column 8) the section's codIVA is sent one lower, and never below
				// 0. A stored 3 goes out as "02" in its 2 characters, and a stored 0 or 1 both go
				// out as "00".
				if (idx == 0 && f == 4 && columna == 8)
					dato = String.valueOf(Math.max(0, Integer.parseInt(ComModeloDatos.valorSegunTipo(dato, tipo)) - 1));
				double escala = (tipo.equals(ComConexion.TIPO_DEC)) ? escala(idx, f, valor, columna) : 1;
				// Fields are joined with no separator. Each field's position therefore depends on
				// the lengths of all the fields before it for this model.
				cadena[0] += formatearCampo(tipo, dato, longitud, escala);
			}
		}
		return cadena;
	}

	// Un campo con el ancho y el formato del equipo; los numeros multiplicados por escala y sin decimales
	private static String formatearCampo(String tipo, String dato, int longitud, double escala) {
		// A null value is formatted as empty text padded to the field's width.
		if (dato == null) dato = "";
		if (tipo.equals(ComConexion.TIPO_BOO))
			return UtlGeneral.adaptarCantidadCaracteres(UtlGeneral.obtenerBooleanString(dato) ? "S" : "N", longitud, "STRING");
		if (tipo.equals(ComConexion.TIPO_INT) || tipo.equals(ComConexion.TIPO_DEC)) {
			// The value is multiplied and then rounded to the nearest integer. Example:
			// taraPreempaque 0.25 with escala 1000 gives 250, which with length 5 for the 4000
			// becomes "00250".
			double numero = Double.parseDouble(ComModeloDatos.valorSegunTipo(dato, tipo)) * escala;
			return UtlGeneral.adaptarCantidadCaracteres(String.valueOf(Math.round(numero)), longitud, "INT");
		}
		return UtlGeneral.adaptarCantidadCaracteres(dato, longitud, "STRING");
	}

	// Multiplicador de un campo decimal en el equipo, el divisor con que lo lee actualizarEstadisticas: los pesos por la
	// unidad del equipo; el precio anterior del PLU es el indicador de decimales de sus precios en la 4000LCD (0 dos,
	// 1 uno, 2 ninguno) y va como esta; los precios de las secciones con la precision de precios; tasas e impuestos
	// con dos decimales; el factor del medio de pago con cinco y su monto maximo con sus decimales (tipo X) o dos;
	// los demas importes con los decimales de la moneda.
	private static double escala(int idx, int campo, String[] valor, int columna) {
		// Tares (fields 13 and 14) and the range weight travel in weight units. Example: 0.25 kg
		// times 1000 gives 250.
		if ((idx == 9 && (campo == 13 || campo == 14)) || (idx == 62 && campo == 1))
			return decimalesUnidadPeso;
		// The decimals indicator itself is sent as stored, never scaled.
		if (idx == 9 && campo == 10)
			return 1;
		// In the 4000LCD column, precio and precioAlt take their multiplier from the PLU's
		// precioAnterior value (valor[10]). An indicator of 1 gives 10 and 2 gives 1; anything
		// else falls through to the currency decimals. Example: precio 12.5 with indicator 1 is
		// sent as 125, and with indicator 2 the price is sent as stored.
		if (idx == 9 && (campo == 8 || campo == 9) && columna == 9) {
			double indicador = Double.parseDouble(ComModeloDatos.valorSegunTipo(valor[10], ComConexion.TIPO_DEC));
			if (indicador == 1 || indicador == 2)
				return (indicador == 1) ? 10 : 1;
		}
		if (idx == 0 && (campo == 2 || campo == 3))
			return Math.pow(10, CF_precision_precios);
		if ((idx == 40 && campo == 1) || (idx == 41 && campo == 2))
			return 100;
		if (idx == 39 && campo == 4)
			return 100000;
		if (idx == 39 && campo == 6)
			return Math.pow(10, "X".equals(valor[2]) ? Integer.parseInt(ComModeloDatos.valorSegunTipo(valor[5], ComConexion.TIPO_INT)) : 2);
		return UtlGeneral.obtenerCantidadDecimales();
	}

	// Valor en la base de la clave i de la entidad a partir del codigo numerico de la novedad
	private static String claveDesdeCodigo(int idx, int i, int codigo) {
		String tipo = ModeloDatos[idx][i][1];
		if (tipo.equals(ComConexion.TIPO_STRING)) {
			// Tipo de PLU del codigo de barras (caracter ASCII) o tecla directa (letra de columna y fila)
			if (idx == 36 || idx == 52)
				return String.valueOf((char) codigo);
			String numero = String.valueOf(codigo);
			// Any other string key is read as a direct key. All digits but the last form the
			// column number, turned into a letter counting from 'A', and the last digit is the
			// row. Example: 123 becomes "L3" and 13 becomes "A3", so rows are single digits.
			// pasarDeLetraAnumero does the reverse for the column.
			return (char) ('A' + Integer.parseInt(numero.substring(0, numero.length() - 1)) - 1) + numero.substring(numero.length() - 1);
		}
		if (idx == 62 && i == 1)
			return String.valueOf((double) codigo / decimalesUnidadPeso);
		return String.valueOf(codigo);
	}

	/*****************************************************************************************************************
	 * Numero de la letra de columna de una tecla (A = 1, B = 2 ...), para las claves numericas de los equipos.
	 *****************************************************************************************************************/
	public static String pasarDeLetraAnumero(String letra) {
		// Case does not matter: "l" and "L" both give "12".
		return String.valueOf(Character.toUpperCase(letra.charAt(0)) - 'A' + 1);
	}

	// ===============================================================================================================
	// PARAMETROS
	// ===============================================================================================================

	/*****************************************************************************************************************
	 * Graba el valor de un parametro (lo agrega o lo modifica). codUsuario 0 es un parametro general; si no, el
	 * numero de equipo o de usuario segun el parametro.
	 *****************************************************************************************************************/
	public static void cargarParametro(ComConexion cx, int tpoParametro, int nroParametro, int codUsuario, String valor) {
		String[] dato = {String.valueOf(tpoParametro), String.valueOf(nroParametro), String.valueOf(codUsuario), valor};
		agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, 2, dato, true, consola);
	}

	/*****************************************************************************************************************
	 * Carga los parametros generales (100), del controlador fiscal (140), los de los equipos (instanciarParametrosiTegra)
	 * y la cantidad de decimales de la moneda. Devuelve el idioma guardado (100/10), o el actual si no esta. El ultimo argumento no se usa.
	 *****************************************************************************************************************/
	public static int instanciarParametros(JFrame f, ComConexion cx, int idiomaActual, boolean recarga) {
		leerParametros(cx);
		// Parameter 100/10 is the language; when it is missing, the current language is kept.
		int idioma = entero(100, 10, idiomaActual);
		consola = booleano(100, 15, false);
		solicitaLogin = booleano(100, 20, false);
		iniciarMinimizado = booleano(100, 25, false);
		borrarStock = booleano(100, 30, false);
		borrarEstadisticas = booleano(100, 35, false);
		transmitirNroEquipo = booleano(100, 40, true);
		timeZone = texto(100, 45, "GMT-3");
		paisInicializado = texto(100, 50, "AR");
		idxNquireFormatoPantalla = entero(100, 60, 0);

		CF_mascara = entero(140, 5, 0);
		CF_decimales_cantidades = entero(140, 6, 3);
		CF_decimales_montos = entero(140, 7, 2);
		CF_decimales_extras = entero(140, 8, 2);
		CF_precision_precios = entero(140, 9, 2);
		CF_sonido_equipo = booleano(140, 10, true);
		CF_sonido_teclas = booleano(140, 11, true);
		CF_duracion_detector = entero(140, 12, 0);
		CF_declaracion_caja = booleano(140, 13, false);
		CF_atr_sin_fraccion = booleano(140, 14, false);
		CF_multiplicar_en_cadena = booleano(140, 15, false);
		CF_envase_bonificado = booleano(140, 16, false);
		CF_duracion_precio_B = entero(140, 17, 0);
		CF_mozo_necesario = booleano(140, 18, false);
		CF_recalculo_de_vuelto = booleano(140, 19, false);
		CF_cajon_cerrado = booleano(140, 20, false);
		CF_cajon_alarma = entero(140, 21, 0);
		CF_limite_venta = entero(140, 22, 0);
		CF_limite_item = entero(140, 23, 0);
		CF_limite_cajon = entero(140, 24, 0);
		CF_imprimir_usuario = booleano(140, 25, false);
		CF_porcentaje_informe = booleano(140, 27, false);
		CF_reporte_usuarios = booleano(140, 28, false);
		CF_imprimir_cant_items = booleano(140, 30, false);
		CF_imprimir_E_S = booleano(140, 31, false);
		CF_imprimir_gran_total = booleano(140, 32, false);
		CF_protocolo_balanza = entero(140, 33, 0);
		CF_balanza_interactiva = booleano(140, 34, false);
		CF_calculo_peso_inverso = entero(140, 35, 0);
		CF_peso_en_gramos = booleano(140, 36, false);
		CF_EAN_sin_digito_verif = booleano(140, 37, false);
		CF_imprimir_EAN_PLU = booleano(140, 38, false);
		CF_atr_abiertos = booleano(140, 39, false);
		CF_atr_fraccion = booleano(140, 40, false);
		CF_impuesto_por_depto = booleano(140, 41, false);
		CF_prefijo_envase = texto(140, 42, "");
		CF_visor_cliente = booleano(140, 43, false);
		CF_ver_reloj = booleano(140, 44, false);
		CF_tipo_puerto_pc = entero(140, 82, 0);
		CF_encabezado_01 = texto(140, 1001, "");
		CF_encabezado_02 = texto(140, 1002, "");
		CF_encabezado_03 = texto(140, 1003, "");
		CF_encabezado_04 = texto(140, 1004, "");
		CF_encabezado_05 = texto(140, 1005, "");
		CF_encabezado_06 = texto(140, 1006, "");
		CF_encabezado_07 = texto(140, 1007, "");
		CF_encabezado_08 = texto(140, 1008, "");
		CF_encabezado_09 = texto(140, 1009, "");
		CF_encabezado_01_a = booleano(140, 2001, false);
		CF_encabezado_02_a = booleano(140, 2002, false);
		CF_encabezado_03_a = booleano(140, 2003, false);
		CF_encabezado_04_a = booleano(140, 2004, false);
		CF_encabezado_05_a = booleano(140, 2005, false);
		CF_encabezado_06_a = booleano(140, 2006, false);
		CF_encabezado_07_a = booleano(140, 2007, false);
		CF_encabezado_08_a = booleano(140, 2008, false);
		CF_encabezado_09_a = booleano(140, 2009, false);
		CF_pie_01 = texto(140, 1021, "");
		CF_pie_02 = texto(140, 1022, "");
		CF_pie_03 = texto(140, 1023, "");
		CF_pie_04 = texto(140, 1024, "");
		CF_pie_05 = texto(140, 1025, "");
		CF_pie_06 = texto(140, 1026, "");
		CF_pie_01_a = booleano(140, 2021, false);
		CF_pie_02_a = booleano(140, 2022, false);
		CF_pie_03_a = booleano(140, 2023, false);
		CF_pie_04_a = booleano(140, 2024, false);
		CF_pie_05_a = booleano(140, 2025, false);
		CF_pie_06_a = booleano(140, 2026, false);

		// The equipment parameters read the table again by themselves.
		instanciarParametrosiTegra(cx);
		definirCantidadDecimales(cx);
		return idioma;
	}

	/*****************************************************************************************************************
	 * Carga los parametros de los equipos (110 Report, 120 Plura, 150 Aura, 170 Novel), los de importacion y
	 * exportacion (900), los de cada equipo (codUsuario = nroEquipo; si un equipo no tiene el suyo toma el general)
	 * y los del usuario del sistema (200).
	 *****************************************************************************************************************/
	public static void instanciarParametrosiTegra(ComConexion cx) {
		leerParametros(cx);
		tiempo_ini_pub_Report = entero(110, 30, 5);
		tiempo_entre_pub_Report = entero(110, 31, 5);
		pub_completa_Report = booleano(110, 32, false);
		brillo_Report = entero(110, 51, 50);
		pantallaVFD_Report = entero(110, 52, 1);
		empresaActiva_Report = entero(110, 100, 1);
		multi_vendedor_Report = booleano(110, 105, false);
		barcode_ini_pesable = entero(110, 150, 20);
		barcode_opc_pesable = entero(110, 155, 0);
		barcode_ini_nopesable = entero(110, 160, 21);
		barcode_opc_nopesable = entero(110, 165, 0);
		barcode_formato = entero(110, 170, 0);
		vend_flotantes_Report = booleano(110, 200, false);
		tiempo_consultas_VF = entero(110, 201, 1000);
		digitos_ticket_VF = entero(110, 202, 4);
		ticket_flotante_Report = booleano(110, 203, false);
		guarda_ticket_Report = booleano(110, 204, false);
		numero_ticket_Report = entero(110, 205, 1);
		nivel_impresion_Report = entero(110, 210, 3);
		largo_etiqueta_Report = entero(110, 211, 0);
		papel_continuo_Report = booleano(110, 212, false);
		talon_ticket_Report = booleano(110, 213, false);
		copia_ticket_Report = booleano(110, 214, false);
		moneda_principal_Report = entero(110, 215, 1);
		unidad_pesaje_Report = texto(110, 216, "K");
		plu_online_Report = booleano(110, 217, false);
		estadisticas_online_Report = booleano(110, 225, false);
		transmite_impuestos_Report = booleano(110, 230, false);
		cb_ticket_suma_Report = booleano(110, 235, false);

		tiempo_ini_pub_plura = entero(120, 30, 5);
		tiempo_entre_pub_plura = entero(120, 31, 5);
		tiempo_plu_plura = entero(120, 35, 5);
		tiempo_oferta_plura = entero(120, 36, 5);
		volumen_plura = entero(120, 50, 50);
		brillo_plura = entero(120, 51, 50);
		pantallaVFD_plura = entero(120, 52, 11);
		online_plura = booleano(120, 210, false);
		tiempo_consultas_online = entero(120, 211, 1000);
		opcionOnLine = entero(120, 212, 0);
		where_cod_plu = texto(120, 213, "codPLU = ");
		where_nro_plu = texto(120, 214, "nroPLU = ");

		luz_de_fondo_aura = entero(150, 51, 1);
		cod_programacion_aura = texto(150, 91, "00000");
		aura_tiempo_bajo_consumo = entero(150, 95, 0);
		aura_modelo_impresor = entero(150, 100, 0);
		aura_barcode_ini_pesable = entero(150, 150, 20);
		aura_barcode_ini_pesable_plt = entero(150, 152, 20);
		aura_barcode_opc_pesable = entero(150, 155, 0);
		aura_barcode_ini_nopesable = entero(150, 160, 21);
		aura_barcode_opc_nopesable = entero(150, 165, 0);
		aura_barcode_formato = entero(150, 170, 0);

		luz_de_fondo_eco_novel = entero(170, 51, 1);
		cod_programacion_novel2 = texto(170, 91, "00000");
		novel2_tiempo_bajo_consumo = entero(170, 95, 0);
		novel2_modelo_impresor = entero(170, 100, 0);
		novel2_barcode_ini_pesable = entero(170, 150, 20);
		novel2_barcode_opc_pesable = entero(170, 155, 0);
		novel2_barcode_ini_nopesable = entero(170, 160, 21);
		novel2_barcode_opc_nopesable = entero(170, 165, 0);
		novel2_barcode_formato = entero(170, 170, 0);

		// The arrays are recreated on every load with 99 positions; position e holds device e + 1.
		nivel_impresion_Report_xEquipo = new int[CANT_EQUIPOS];
		largo_etiqueta_Report_xEquipo = new int[CANT_EQUIPOS];
		set_etiqueta_temporizada_tiempo_Report_xEquipo = new int[CANT_EQUIPOS];
		papel_continuo_Report_xEquipo = new boolean[CANT_EQUIPOS];
		talon_ticket_Report_xEquipo = new boolean[CANT_EQUIPOS];
		copia_ticket_Report_xEquipo = new boolean[CANT_EQUIPOS];
		cb_ticket_suma_Report_xEquipo = new boolean[CANT_EQUIPOS];
		set_etiqueta_temporizada_Report_xEquipo = new boolean[CANT_EQUIPOS];
		set_impresor_Report_xEquipo = new boolean[CANT_EQUIPOS];
		set_auto_papel_Report_xEquipo = new boolean[CANT_EQUIPOS];
		set_sensor_despegue_Report_xEquipo = new boolean[CANT_EQUIPOS];
		set_almacenamiento_estadis_Report_xEquipo = new boolean[CANT_EQUIPOS];
		set_clave_plataforma_ext_Report_xEquipo = new String[CANT_EQUIPOS];
		set_clave_bluetooth_Report_xEquipo = new String[CANT_EQUIPOS];
		set_clave_ABM_plu_reducido_Report_xEquipo = new String[CANT_EQUIPOS];
		set_clave_programador_Report_xEquipo = new String[CANT_EQUIPOS];
		set_clave_precio_rapido_Report_xEquipo = new String[CANT_EQUIPOS];
		brillo_aura_xEquipo = new int[CANT_EQUIPOS];
		cod_programacion_aura_xEquipo = new String[CANT_EQUIPOS];
		aura_tiempo_bajo_consumo_xEquipo = new int[CANT_EQUIPOS];
		aura_modelo_impresor_xEquipo = new int[CANT_EQUIPOS];
		brillo_novel2_xEquipo = new int[CANT_EQUIPOS];
		cod_programacion_novel2_xEquipo = new String[CANT_EQUIPOS];
		novel2_tiempo_bajo_consumo_xEquipo = new int[CANT_EQUIPOS];
		novel2_modelo_impresor_xEquipo = new int[CANT_EQUIPOS];
		// The general values above must be loaded first, because each device without its own row
		// takes them. Example: with no 110/210/3 row, nivel_impresion_Report_xEquipo[2] equals
		// nivel_impresion_Report.
		for (int e = 0; e < CANT_EQUIPOS; e++) {
			int eq = e + 1;
			nivel_impresion_Report_xEquipo[e] = entero(110, 210, eq, nivel_impresion_Report);
			largo_etiqueta_Report_xEquipo[e] = entero(110, 211, eq, largo_etiqueta_Report);
			papel_continuo_Report_xEquipo[e] = booleano(110, 212, eq, papel_continuo_Report);
			talon_ticket_Report_xEquipo[e] = booleano(110, 213, eq, talon_ticket_Report);
			copia_ticket_Report_xEquipo[e] = booleano(110, 214, eq, copia_ticket_Report);
			cb_ticket_suma_Report_xEquipo[e] = booleano(110, 235, eq, cb_ticket_suma_Report);
			set_etiqueta_temporizada_Report_xEquipo[e] = booleano(110, 236, eq, false);
			set_etiqueta_temporizada_tiempo_Report_xEquipo[e] = entero(110, 237, eq, 0);
			set_impresor_Report_xEquipo[e] = booleano(110, 238, eq, false);
			set_auto_papel_Report_xEquipo[e] = booleano(110, 239, eq, false);
			set_sensor_despegue_Report_xEquipo[e] = booleano(110, 240, eq, false);
			set_almacenamiento_estadis_Report_xEquipo[e] = booleano(110, 241, eq, false);
			set_clave_plataforma_ext_Report_xEquipo[e] = texto(110, 242, eq, "00000");
			set_clave_bluetooth_Report_xEquipo[e] = texto(110, 243, eq, "00000");
			set_clave_ABM_plu_reducido_Report_xEquipo[e] = texto(110, 244, eq, "00000");
			set_clave_programador_Report_xEquipo[e] = texto(110, 245, eq, "00000");
			set_clave_precio_rapido_Report_xEquipo[e] = texto(110, 246, eq, "00000");
			brillo_aura_xEquipo[e] = entero(150, 51, eq, luz_de_fondo_aura);
			cod_programacion_aura_xEquipo[e] = texto(150, 91, eq, cod_programacion_aura);
			aura_tiempo_bajo_consumo_xEquipo[e] = entero(150, 95, eq, aura_tiempo_bajo_consumo);
			aura_modelo_impresor_xEquipo[e] = entero(150, 100, eq, aura_modelo_impresor);
			brillo_novel2_xEquipo[e] = entero(170, 51, eq, luz_de_fondo_eco_novel);
			cod_programacion_novel2_xEquipo[e] = texto(170, 91, eq, cod_programacion_novel2);
			novel2_tiempo_bajo_consumo_xEquipo[e] = entero(170, 95, eq, novel2_tiempo_bajo_consumo);
			novel2_modelo_impresor_xEquipo[e] = entero(170, 100, eq, novel2_modelo_impresor);
		}

		// This uses usuarioSistema as codUsuario, so usuarioSistema must be set before the load.
		muestraTips = booleano(200, 10, usuarioSistema, false);
		idxTips = entero(200, 15, usuarioSistema, 0);

		impCH01_path = texto(900, 10, "");
		impCH01_etiqueta_doble = texto(900, 15, "");
		impCH01_borrarDatos = booleano(900, 20, false);
		impCH01_backup = booleano(900, 25, false);
		impCH01_path_backup = texto(900, 30, "");
		impUY01_path = texto(900, 40, "");
		impUY01_etiqueta = texto(900, 45, "");
		expBerkel_prefijo = texto(900, 70, "");
		expBerkel_sufijo = texto(900, 75, "");
		expBerkel_extension = texto(900, 80, "");
		expBerkel_path = texto(900, 85, "");
		expBerkel_master = entero(900, 90, 0);
		expBerkel_habilitado = booleano(900, 95, false);
		expBerkel_usa_nroEquipo = booleano(900, 100, false);
		expBerkel_nroEquipo = entero(900, 105, 0);
		impCH01_etiqueta_simple = texto(900, 110, "");
		impCH01_etiqueta_triple = texto(900, 111, "");
		impCH01_etiqueta_sin_logo = texto(900, 112, "");
		impCH01_etiqueta_doble_2 = texto(900, 113, "");
		impCH01_path_mettler = texto(900, 115, "");
		impCarrDigi01_path = texto(900, 130, "");
		impCarrDigi01_etiqueta_TN = texto(900, 135, "");
		impCarrDigi01_etiqueta_STN = texto(900, 140, "");
		impCarrDigi01_etiqueta_TN_ALT = texto(900, 141, "");
		impCarrDigi01_etiqueta_STN_ALT = texto(900, 142, "");
		impCarrDigi01_borrarDatos = booleano(900, 145, false);
		impCarrDigi01_backup = booleano(900, 150, false);
		impCarrDigi01_path_backup = texto(900, 155, "");
		impCH02_path = texto(900, 156, "");
		impCH02_etiqueta = texto(900, 157, "");
		impCH02_borrarDatos = booleano(900, 158, false);
		impCH02_backup = booleano(900, 159, false);
		impCH02_etiqueta_TIN = texto(900, 161, "");
		impCH02_etiqueta_2 = texto(900, 163, "");
		impCH02_etiqueta_TIN_ALT = texto(900, 164, "");
		impCH02_etiqueta_TIN_SINOCT = texto(900, 165, "");
		impCH02_etiqueta_TIN_ALT_SINOCT = texto(900, 166, "");
		impCHI_path = texto(900, 169, "");
		impCHI_Jumbo_etiqueta = texto(900, 170, "");
		impCHI_Jumbo_etiquetaTIN = texto(900, 171, "");
		impCHI_SantaIsabel_etiqueta = texto(900, 172, "");
		impCHI_SantaIsabel_etiquetaTIN = texto(900, 173, "");
		impCHI_borrar = booleano(900, 174, false);
		impCHI_backup = booleano(900, 175, false);
		impCHI_elimina_arc = booleano(900, 176, false);
		impBR_path = texto(900, 177, "");
		impBR_etiqueta = texto(900, 178, "");
		impBR_borrar = booleano(900, 179, false);
		impBR_avanzado_ppal_path = texto(900, 180, "");
		impBR_avanzado_complemento_path = texto(900, 181, "");
		impBR_avanzado_etiqueta = texto(900, 182, "");
		impBR_avanzado_etiqueta_TN = texto(900, 183, "");
		impBR_avanzado_tara = booleano(900, 187, false);
		impBR_avanzado_proveedor = booleano(900, 188, false);
		impBR_avanzado_borrar = booleano(900, 189, false);
		impBR_avanzado_receta = booleano(900, 190, false);
		impBR_avanzado_etiqueta_TN_4_col = texto(900, 191, "");
		impCenco_PLU = texto(900, 163, "");
		impCenco_ET = texto(900, 164, "");
		impCenco_borrarDatos = booleano(900, 165, false);
		impCenco_etiqueta_p_1 = texto(900, 166, "");
		impCenco_etiqueta_p_2 = texto(900, 167, "");
		impCenco_etiqueta_n = texto(900, 168, "");
	}

	// Lee toda la tabla Parametros
	private static void leerParametros(ComConexion cx) {
		// The whole map is replaced, so parameters deleted from the table go back to their
		// defaults on the next read.
		parametros = new HashMap<String, String>();
		for (String[] fila : filas(cx, "SELECT tpoParametro, nroParametro, codUsuario, valor FROM Parametros"))
			parametros.put(fila[0] + "/" + fila[1] + "/" + fila[2], fila[3]);
	}

	private static String texto(int tpo, int nro, String porDefecto) {
		return texto(tpo, nro, 0, porDefecto);
	}

	private static String texto(int tpo, int nro, int codUsuario, String porDefecto) {
		// The key is "tpo/nro/codUsuario". Example: 110/210/3 is the print level of device 3.
		String valor = parametros.get(tpo + "/" + nro + "/" + codUsuario);
		// A row that exists with empty text returns "", not the default.
		return (valor == null) ? porDefecto : valor;
	}

	private static int entero(int tpo, int nro, int porDefecto) {
		return entero(tpo, nro, 0, porDefecto);
	}

	private static int entero(int tpo, int nro, int codUsuario, int porDefecto) {
		try {
			// A missing, blank or non-numeric value gives the default.
			return Integer.parseInt(texto(tpo, nro, codUsuario, "").trim());
		} catch (NumberFormatException e) {
			return porDefecto;
		}
	}

	private static boolean booleano(int tpo, int nro, boolean porDefecto) {
		return booleano(tpo, nro, 0, porDefecto);
	}

	private static boolean booleano(int tpo, int nro, int codUsuario, boolean porDefecto) {
		String valor = texto(tpo, nro, codUsuario, null);
		// Any stored value, even an empty one, is interpreted by obtenerBooleanString; only a
		// missing row gives the default.
		return (valor == null) ? porDefecto : UtlGeneral.obtenerBooleanString(valor);
	}

	/*****************************************************************************************************************
	 * Toma la cantidad de decimales de la moneda principal (codigo 1).
	 *****************************************************************************************************************/
	public static void definirCantidadDecimales(ComConexion cx) {
		try {
			// No row, a null or a non-numeric value all leave 2.
			cantDecimalesMoneda = Integer.parseInt(cx.obtenerString("SELECT cantDecimales FROM Monedas WHERE codMoneda = 1").trim());
		} catch (Exception e) {
			cantDecimalesMoneda = 2;
		}
	}

	// ===============================================================================================================
	// DATOS POR DEFECTO
	// ===============================================================================================================

	/*****************************************************************************************************************
	 * Completa los registros que el sistema necesita y que no se pueden eliminar (despues de importar un
	 * respaldo): seccion, empresa, moneda, medio de pago y grupo 1, vendedores 1 a 4 y el horario de todo el dia.
	 *****************************************************************************************************************/
	public static void completarDatosPorDefecto(ComConexion cx) {
		// The first element of each row is the entity index; the rest are all of its fields in
		// model order.
		String[][] porDefecto = {
				{"0", "1", "General", "0", "0", "0", "0", "false", "false", "0"},
				{"11", "1", "Empresa", "", "0", "1", "0"},
				{"22", "1", "Peso", "$", "2", "1"},
				{"39", "1", "Efectivo", "E", "1", "1", "2", "0", "true", "true", "true", "false", "false"},
				{"53", "1", "General"},
				{"4", "1", "Vendedor 1"}, {"4", "2", "Vendedor 2"}, {"4", "3", "Vendedor 3"}, {"4", "4", "Vendedor 4"},
				{"14", "1", "1", Idiomas.TXT_MANT[11][5][Idiomas.IDIOMA], "00:01", "24:00"}};
		for (String[] registro : porDefecto) {
			int entidad = Integer.parseInt(registro[0]);
			String[] dato = new String[registro.length - 1];
			System.arraycopy(registro, 1, dato, 0, dato.length);
			// The first fields of each row form the entity's key. Horarios has two key fields, so
			// its key is {"1", "1"}.
			String[] clave = new String[Integer.parseInt(ModeloEntidades[entidad][3])];
			System.arraycopy(dato, 0, clave, 0, clave.length);
			// Only missing records are added, and modificaSiExiste is false, so existing data is
			// never changed.
			if (obtenerRegistro(cx, entidad, clave) == null)
				agregarRegistro(Ventana.frame, cx, Idiomas.IDIOMA, entidad, dato, false, consola);
		}
	}

	/*****************************************************************************************************************
	 * Primera ejecucion sin respaldo inicial: carga los datos por defecto del archivo Datos/info.xml (como
	 * "Eliminar todos los datos") y la configuracion del pais.
	 *****************************************************************************************************************/
	public static void inicializarSistema() {
		ComConexion cx = Esperanto.getConexion();
		String archivo = UtlGeneral.PATH_SISTEMA + "Datos" + java.io.File.separator + "info.xml";
		String[] secciones = {"seccion", "plu", "almacen", "motivo", "comprobante", "operador", "vendedor", "empresa", "parametro", "grupo",
				"etiqueta", "objeto", "textoFijos", "medioPago", "moneda", "iva", "impInterno", "conf"};
		// This array runs parallel to secciones: each XML section loads the entity at the same
		// position, using the field names of the model.
		int[] entidades = {0, 9, 56, 58, 57, 33, 4, 11, 2, 53, 26, 27, 23, 39, 22, 40, 41, 52};
		for (int i = 0; i < secciones.length; i++) {
			String[] campos = new String[Integer.parseInt(ModeloEntidades[entidades[i]][2])];
			for (int j = 0; j < campos.length; j++)
				campos[j] = ModeloDatos[entidades[i]][j][0];
			new ComLeerXML(archivo, Idiomas.IDIOMA, secciones[i], campos).agregarRegistros(Ventana.frame, cx, entidades[i], false, consola);
		}
		// The defaults fill whatever the XML did not bring. Parameters are loaded next, so values
		// from the XML take effect. The country setup goes last, with paisInicializado already
		// read.
		completarDatosPorDefecto(cx);
		instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
		instanciarParametrosiTegra(cx);
		InicializacionSistema.inicializarSistema(paisInicializado);
	}

	// ===============================================================================================================
	// REGISTRO DEL SISTEMA
	// ===============================================================================================================

	/*****************************************************************************************************************
	 * Calcula el codigo de hardware, lee el registro (SIS_R) y la cantidad de transmisiones realizadas. El sistema
	 * queda registrado solo si la clave guardada es valida para el producto y este hardware (la misma validacion
	 * que Seguridad al registrarse).
	 *****************************************************************************************************************/
	public static void sistemaRegistrado(ComConexion cx) {
		// The flag is cleared first, so any failed check leaves the system unregistered.
		sistemaRegistrado = false;
		nro_HW = obtenerCodigoHardware();
		// Only the first row of SIS_R is used. With no row, the transmission counter keeps its
		// current value.
		List<String[]> registro = filas(cx, "SELECT id_p, clave, cant_tx FROM SIS_R");
		if (registro.isEmpty())
			return;
		String idProd = (registro.get(0)[0] == null) ? "" : registro.get(0)[0];
		String clave = (registro.get(0)[1] == null) ? "" : registro.get(0)[1];
		// The counter is read whether or not the key validates.
		cant_TX_realizadas = Integer.parseInt(registro.get(0)[2]);
		// Only a 32-character key is tried. Once decrypted it must be 20 characters: the product
		// id in the first 10 and the hardware code in the next 10, both compared trimmed and
		// ignoring case.
		if (clave.length() == 32) {
			String descifrado = new DES(CLAVE_DES).decrypt(clave);
			if (descifrado != null && descifrado.length() == 20
					&& descifrado.substring(0, 10).trim().equalsIgnoreCase(idProd.trim())
					&& descifrado.substring(10, 20).trim().equalsIgnoreCase(nro_HW))
				sistemaRegistrado = true;
		}
	}

	// Codigo de hardware: los ultimos 10 digitos hexadecimales de la direccion fisica de la primera placa de red,
	// o "" si no hay ninguna
	private static String obtenerCodigoHardware() {
		try {
			// The first interface that is not loopback and has an address of at least five bytes,
			// in the order the platform lists them.
			for (NetworkInterface placa : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = placa.getHardwareAddress();
				if (!placa.isLoopback() && mac != null && mac.length >= 5) {
					String codigo = "";
					// The last five bytes, each as two uppercase hex digits. Example:
					// 00:1A:2B:3C:4D:5E gives "1A2B3C4D5E".
					for (int i = mac.length - 5; i < mac.length; i++)
						codigo += String.format("%02X", mac[i]);
					return codigo;
				}
			}
		} catch (Exception e) {
			log.error("No se pudo obtener el codigo de hardware", e);
		}
		return "";
	}

	/*****************************************************************************************************************
	 * Suma una transmision realizada sin registrar el sistema.
	 *****************************************************************************************************************/
	public static void incrementarCantidadTransmisiones(ComConexion cx) {
		// The counter goes up in memory first. The UPDATE has no WHERE, so it writes the value to
		// every row of SIS_R.
		cant_TX_realizadas++;
		List<String> valores = new ArrayList<String>();
		valores.add(String.valueOf(cant_TX_realizadas));
		ejecutar(cx, "UPDATE SIS_R SET cant_tx = ?", valores, consola);
	}
}
