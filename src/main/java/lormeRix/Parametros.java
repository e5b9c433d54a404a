/*
 * Builds the application's parameter-editing dialogs and handles their buttons. These are the
 * general-parameters window, the screen-type chooser, the floating-sellers group tree and the
 * receipt header and footer grids. Each builder fills a set of parallel arrays and hands them to
 * GuiGenerica: per-row control types, per-row descriptors, combo and grid contents, toolbar
 * actions named by class and method string, and general options. GuiGenerica later calls the named
 * accept or cancel method here with the window. Those handlers read the controls back in order,
 * write each value through ModeloDeDatos.cargarParametro, and reload the in-memory parameters. All
 * members are static and share cx, id, parGenerica and guiVendFlot, so the constructor must run
 * before any builder is called.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiArbolDinamico;
import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;

import Logica.Rialto;

import Utilidades.UtlGeneral;

import java.awt.Toolkit;
import java.sql.SQLException;

import javax.swing.ImageIcon;

public class Parametros {

	//*** VARIABLES DE INSTANCIA ************************************ 
	static ComConexion cx;
	/**
	 * The single general-parameters window. Non-null means it is already built, so
	 * instanciarParGenerales only shows it again. cerrarVentana disposes it and resets it to null,
	 * which makes the next call rebuild it with fresh values.
	 */
	static GuiGenerica parGenerica=null;
	/**
	 * The three codes written into position 4 of every row descriptor. A row gets si, no or nv,
	 * chosen per row: VER_CF decides it for the fiscal tab, and the Nodos count decides it for the
	 * floating-seller checkboxes.
	 */
	static String si="0", no="1", nv="2";
	/**
	 * Column index into every three-column option table and into the Idiomas text arrays. It is
	 * also passed to GuiGenerica and appended to help-file names. Because it is static, the last
	 * constructed instance sets it for all callers.
	 */
	static int id=0;
	/**
	 * Remembers the floating-sellers window when agregarGrupo or agregarEquipo opens a child
	 * dialog. The child's accept handler can then add nodes to that parent's tree and read its
	 * selected node.
	 */
	static GuiGenerica guiVendFlot;
	//***************************************************************

	//-------------------------------------------------------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------------------------------------------------------
	public Parametros(ComConexion comx, int idi){
		// The constructor only stores into static fields. Creating a second instance replaces the
		// connection and language seen by every static method.
		cx=comx;
		id=idi;
	}

	//****************************************************************************************************************************************
	//-------------------------------------------------------------------------------------------------------------------
	// PANTALLA CON PARAMETROS GENERALES
	//-------------------------------------------------------------------------------------------------------------------
	//****************************************************************************************************************************************

	private static final String COMBO_IDIOMA[][]={{"Español","Español","Español"},
		{"English","English","English"},
	{"Português","Português","Português"}};

	/**
	 * Every option table has one row per choice and one column per language, read as
	 * TABLE[row][id]. For the tables tied to a stored setting, the row index is the stored number,
	 * so reordering rows changes what saved values mean.
	 */
	private static final String COMBO_CONSOLA[][]={{"Sí","Yes","Sim"},
	{"No","No","Não"}};

	private static final String COMBO_TIPS[][]={{"Sí","Yes","Sim"},
	{"No","No","Não"}};

	/**
	 * Row 0 is shown unless ModeloDeDatos.unidad_pesaje_Report is "L", in which case row 1 is
	 * shown. aceptarParGenerales writes "L" for combo index 1 and "K" otherwise, so the row order
	 * must stay kilogram then pound.
	 */
	private static final String COMBO_PESAJE[][]={{"Kilogramo","kilogram","quilograma"},
	{"Libra","Pound","Libra"}};

	/**
	 * Four numeric print masks, indexed by ModeloDeDatos.CF_mascara. A stored value of 2 shows
	 * "9,999.99". Any value outside 0..3 is caught as a load error in instanciarParGenerales.
	 */
	private static final String COMBO_MASCARA[][]={{"9999.99","9999.99","9999.99"},
		{"9999,99","9999,99","9999,99"},
		{"9,999.99","9,999.99","9,999.99"},
	{"9.999,99","9.999,99","9.999,99"}};

	/**
	 * Display formats indexed by ModeloDeDatos.idxNquireFormatoPantalla. They are also copied into
	 * objRelacionados slot 5 for the combo on row 73.
	 */
	private static final String COMBO_NQUIRE_FORMATO[][]={{"Nombre + Dsc + Precio","Name + Description + Price","Nome + Desc + Preço"},
		{"Nombre + Precio 1 y 2","Name + Prices (1 & 2)","Nome + Preço 1 e 2"},
	{"Nombre + Dsc + Precio 1 y 2","Name + Description + Prices (1 & 2)","Nome + Desc + Preço 1 e 2"}};

	/**
	 * Indexed by ModeloDeDatos.CF_duracion_precio_B and copied into objRelacionados slot 7.
	 */
	private static final String COMBO_DURACION_PREBIO_B[][]={{"Hasta tecla precio B","","Até a chave de preço B"},
		{"Sólo prox.item","","Apenas prox.item"},
	{"Sólo ticket actual","","Apenas bilhete actual"}};

	/**
	 * Indexed by ModeloDeDatos.CF_calculo_peso_inverso and copied into objRelacionados slot 8.
	 */
	private static final String COMBO_CALCULO_PESO_INVERSO[][]={{"No calcular","","Não calcular"},
		{"Suma","","Somar"},
	{"Suma mas importe","","Somar mais quantia"}};

	/**
	 * Indexed by ModeloDeDatos.CF_protocolo_balanza and copied into objRelacionados slot 9.
	 */
	private static final String COMBO_PROTOCOLO_BALANZA[][]={{"Kretz","Kretz","Kretz"},
		{"NCI Weightronix","NCI Weightronix","NCI Weightronix"}};

	/**
	 * Six port choices indexed by ModeloDeDatos.CF_tipo_puerto_pc. A stored 3 shows the
	 * "Comandera" row in the current language.
	 */
	private static final String COMBO_PUERTO_PC_NUMA[][]={{"PC","PC","PC"},
		{"Escaner","Scanner","Scanner"},
		{"Balanza", "Scale","Balança"},
		{"Comandera","Commander","Comanda"},
		{"Pole display","Pole display","Polo display"},
	{"EP ext","EP ext","EP ext"}};

	private static final String COMBO_PESAJE_NUMA[][]={{"Kg","Kg","kg"},
		{"Libras","Pound","Libras"}};	

	/**
	 * This table and the ones below are public, unlike the earlier ones. Each still follows the
	 * same row-is-stored-index, column-is-language layout.
	 */
	public static final String COMBO_LUZ_DE_FONDO_AURA[][]={{"Apagado","Off","Apagado"},
		{"Encendido","On","Encendido"}};

	/**
	 * Six timeout choices indexed by ModeloDeDatos.aura_tiempo_bajo_consumo and copied into slot
	 * 12.
	 */
	public static final String COMBO_BAJO_CONSUMO_AURA[][]={{"Apagado","Off","Apagado"},
		{"10 segundos","10 seconds", "10 segundos"},
		{"30 segundos","30 seconds", "30 segundos"},
		{"1 minuto","1 minute","1 minuto"},
		{"5 minutos","5 minutes","5 minutos"},
	{"10 minutos","10 minutes","10 minutos"}};

	/**
	 * Indexed by ModeloDeDatos.aura_modelo_impresor. It has six rows, one more than the matching
	 * NOVEL2 table, so the same stored number can name different printers on each device.
	 */
	public static final String COMBO_IMPRESOR_AURA[][]={{"Ninguno","None","Nenhum"},
		{"Panda","Panda","Panda"},
		{"Koala","Koala","Koala"},
		{"Mara","Mara","Mara"},
		{"Interno","Internal","Interno"},
	{"TM-T58","TM-T58","TM-T58"}};


	private static final String COMBO_POS_BALANZA[][]={{"Ninguno","None","Nenhum"},
	{"Kretz","Kretz","Kretz"}};

	private static final String COMBO_POS_LECTOR[][]={{"PS2","PS2","PS2"}};

	private static final String COMBO_POS_IMPRESOR[][]={{"Ninguno","None","Nenhum"},
	{"Impresora configurada (no fiscal)","Configured printer (non fiscal)","Impressora configurada (não fiscal)"}};


	/**
	 * Indexed by ModeloDeDatos.luz_de_fondo_eco_novel and copied into slot 14.
	 */
	public static final String COMBO_LUZ_DE_FONDO_ECO_NOVEL[][]={{"Apagado","Off","Apagado"},
		{"Encendido","On","Encendido"}};

	/**
	 * Indexed by ModeloDeDatos.novel2_tiempo_bajo_consumo and copied into slot 15.
	 */
	public static final String COMBO_BAJO_CONSUMO_NOVEL2[][]={{"Apagado","Off","Apagado"},
		{"10 segundos","10 seconds", "10 segundos"},
		{"30 segundos","30 seconds", "30 segundos"},
		{"1 minuto","1 minute","1 minuto"},
		{"5 minutos","5 minutes","5 minutos"},
	{"10 minutos","10 minutes","10 minutos"}};

	/**
	 * Indexed by ModeloDeDatos.novel2_modelo_impresor and copied into slot 16. It has five rows,
	 * so a stored 4 means "TM-T58" here.
	 */
	public static final String COMBO_IMPRESOR_NOVEL2[][]={{"Ninguno","None","Nenhum"},
		{"Panda","Pand","Panda"},
		{"Koala","Koala","Koala"},
		{"Mara","Mara","Mara"},
	{"TM-T58","TM-T58","TM-T58"}};

	/**
	 * Copied into objRelacionados slot 19 together with the table below into slot 20. No row
	 * descriptor in instanciarParGenerales shows these slots.
	 */
	public static final String COMBO_BAJO_CONSUMO_ECO2[][]={{"Apagado","Off","Apagado"},
		{"10 segundos","10 seconds", "10 segundos"},
		{"30 segundos","30 seconds", "30 segundos"},
		{"1 minuto","1 minute","1 minuto"},
		{"5 minutos","5 minutes","5 minutos"},
	{"10 minutos","10 minutes","10 minutos"}};

	public static final String COMBO_IMPRESOR_ECO2[][]={{"Ninguno","None","Nenhum"},
		{"Panda","Panda","Panda"},
		{"Koala","Koala","Koala"},
	{"Mara","Mara","Mara"}};

	/**
	 * Bounds the header loop in configurarEncabezadoYpie. It matches the nine rows of
	 * TIPOS_ENCABEZADOS, the second dimension 9 of that method's objRelacionados, and the nine
	 * header keys saved by aceptarConfigurarEncabezadoYpie. MAX_FILAS_PIE plays the same role for
	 * the six footer rows.
	 */
	public static final int MAX_FILAS_ENCABEZADO=9;
	public static final int MAX_FILAS_PIE=6;



//	-------------------------------------------------------------------------------------------------------------------------------------
	// FUNCION QUE PREPARA E INSTANCIA LA PANTALLA CON LOS PARAMETROS GENERALES
	//-------------------------------------------------------------------------------------------------------------------------------------
	public static void instanciarParGenerales(String titulo){	

		// The whole tab layout is built only on first use. Later calls just make the existing
		// window visible again, so values changed elsewhere are not reflected until cerrarVentana
		// has cleared parGenerica.
		if (parGenerica==null){

			// VARIABLES UTILIZADAS PARA IDENTIFICAR LAS SOLAPAS (SEGUN EL ORDEN DE OBJETOS DEL ARCHIVO DE TEXTOS)
			int idxGui=0, idxCF=6, idxAura=7, idxPOS=10, idxNovel=11, idxEco2=13; 	

			// Fetches the active company's description so the company combo opens on it. An empty
			// result or a null column leaves the name as "", and the same rule applies to the
			// currency lookup below.
			Object[] objNombre;
			String nombreEmpresa="";
			objNombre = cx.obtenerFilaQuery("SELECT dscEmpresa FROM Empresas WHERE codEmpresa = "+ModeloDeDatos.empresaActiva_Report,false);
			if (objNombre!=null && objNombre[0]!=null) nombreEmpresa = (String)objNombre[0];
			String nombreMoneda="";
			objNombre = cx.obtenerFilaQuery("SELECT dscMoneda FROM Monedas WHERE codMoneda = "+ModeloDeDatos.moneda_principal_Report,false);
			if (objNombre!=null && objNombre[0]!=null) nombreMoneda = (String)objNombre[0];
			// The weight unit label follows the stored code: "L" picks the pound row, any other
			// value keeps the kilogram row, and the comparison ignores case.
			String uniPesaje=COMBO_PESAJE[0][id];
			if (ModeloDeDatos.unidad_pesaje_Report.equalsIgnoreCase("L")) uniPesaje=COMBO_PESAJE[1][id];

			// Both fiscal-tab state codes start as si and switch to nv when ModeloDeDatos.VER_CF
			// is false. Every row from 74 to 129 takes one of these two variables.
			String valCF=si, valCF_dec_prec=si;
			if (!ModeloDeDatos.VER_CF) { valCF=nv; valCF_dec_prec=nv; }


			// CARGA DE LOS DATOS DE LA ENTIDAD EN LAS DIFERENTES SOLAPAS
			// LA CANTIDAD DE FILAS ES LA DEL MAYOR DE LOS COMBOS
			int [] cantidades = new int[7];
			// These counts size the third dimension of objRelacionados, so every combo slot has
			// room for its longest list. Position 2 is the pound/kilogram pair, and -1 is a filler
			// that cannot win the maximum. If the helper returns 10 (for example ten companies),
			// each slot gets 12 entries.
			cantidades[0]=cx.obtenerCantRegistros("Empresas");
			cantidades[1]=cx.obtenerCantRegistros("Monedas");
			cantidades[2]=2;
			cantidades[3]=COMBO_MASCARA.length;
			cantidades[4]=COMBO_DURACION_PREBIO_B.length;
			cantidades[5]=COMBO_CALCULO_PESO_INVERSO.length;
			cantidades[6]=-1;
			int cantFilas=UtlGeneral.obtenerMaximo(cantidades);

			// There are 21 combo slots. Index [s][0] holds the option texts and [s][1] the
			// matching tooltips, as slot 1 shows. The two extra entries leave headroom beyond
			// cantFilas.
			Object [][][] objRelacionados= new Object[21][2][(cantFilas+2)];

			// Slots are filled in the same order as the combo and option rows appear in
			// fParGenerales. Language row 4 uses slot 0, row 13 uses slot 1, company row 33 uses
			// slot 2, and so on up to novel printer row 153 using slot 16. Inserting a combo row
			// means shifting these slots too.
			objRelacionados[0][0][0]=COMBO_IDIOMA[0][id];
			objRelacionados[0][0][1]=COMBO_IDIOMA[1][id];
			objRelacionados[0][0][2]=COMBO_IDIOMA[2][id];
			// Slot 1 holds three option texts with their tooltips in [1][1]. It feeds row 13,
			// whose initial value is ModeloDeDatos.opcionOnLine.
			objRelacionados[1][0][0]=Idiomas.TXT_ARC[idxGui][52][id];
			objRelacionados[1][0][1]=Idiomas.TXT_ARC[idxGui][53][id];
			objRelacionados[1][0][2]=Idiomas.TXT_ARC[idxGui][54][id];
			objRelacionados[1][1][0]=Idiomas.TTT_ARC[idxGui][52][id];
			objRelacionados[1][1][1]=Idiomas.TTT_ARC[idxGui][53][id];
			objRelacionados[1][1][2]=Idiomas.TTT_ARC[idxGui][54][id];

			// Slots 2 and 3 are replaced by whole arrays returned from the queries, so their
			// length is what the query yields rather than cantFilas+2. The currency list only
			// offers codes up to 2.
			objRelacionados[2][0]=cx.obtenerColumnaQuery("SELECT dscEmpresa FROM Empresas ORDER BY dscEmpresa","Empresas",false,false);
			objRelacionados[3][0]=cx.obtenerColumnaQuery("SELECT dscMoneda FROM Monedas WHERE codMoneda <= 2 ORDER BY dscMoneda","Monedas",false,false);
			objRelacionados[4][0][0]=COMBO_PESAJE[0][id];
			objRelacionados[4][0][1]=COMBO_PESAJE[1][id];

			objRelacionados[5][0][0]=COMBO_NQUIRE_FORMATO[0][id];
			objRelacionados[5][0][1]=COMBO_NQUIRE_FORMATO[1][id];
			objRelacionados[5][0][2]=COMBO_NQUIRE_FORMATO[2][id];

			// Each loop copies the current-language column of one option table into its slot. The
			// slot's entries beyond the table length stay null.
			for (int i=0; i<COMBO_MASCARA.length; i++) objRelacionados[6][0][i]=COMBO_MASCARA[i][id]; // MASCARA DE IMPRESION NUMERICA
			for (int i=0; i<COMBO_DURACION_PREBIO_B.length; i++) objRelacionados[7][0][i]=COMBO_DURACION_PREBIO_B[i][id]; // DURACION DEL PRECIO B
			for (int i=0; i<COMBO_CALCULO_PESO_INVERSO.length; i++) objRelacionados[8][0][i]=COMBO_CALCULO_PESO_INVERSO[i][id]; // CALCULO DEL PESO INVERSO
			for (int i=0; i<COMBO_PROTOCOLO_BALANZA.length; i++) objRelacionados[9][0][i]=COMBO_PROTOCOLO_BALANZA[i][id];
			for (int i=0; i<COMBO_PUERTO_PC_NUMA.length; i++) objRelacionados[10][0][i]=COMBO_PUERTO_PC_NUMA[i][id];          
			for (int i=0; i<COMBO_LUZ_DE_FONDO_AURA.length; i++) objRelacionados[11][0][i]=COMBO_LUZ_DE_FONDO_AURA[i][id];
			for (int i=0; i<COMBO_BAJO_CONSUMO_AURA.length; i++) objRelacionados[12][0][i]=COMBO_BAJO_CONSUMO_AURA[i][id];
			for (int i=0; i<COMBO_IMPRESOR_AURA.length; i++) objRelacionados[13][0][i]=COMBO_IMPRESOR_AURA[i][id];
			for (int i=0; i<COMBO_LUZ_DE_FONDO_ECO_NOVEL.length; i++) objRelacionados[14][0][i]=COMBO_LUZ_DE_FONDO_ECO_NOVEL[i][id];
			for (int i=0; i<COMBO_BAJO_CONSUMO_NOVEL2.length; i++) objRelacionados[15][0][i]=COMBO_BAJO_CONSUMO_NOVEL2[i][id];
			for (int i=0; i<COMBO_IMPRESOR_NOVEL2.length; i++) objRelacionados[16][0][i]=COMBO_IMPRESOR_NOVEL2[i][id];
			for (int i=0; i<COMBO_BAJO_CONSUMO_ECO2.length; i++) objRelacionados[19][0][i]=COMBO_BAJO_CONSUMO_ECO2[i][id];
			for (int i=0; i<COMBO_IMPRESOR_ECO2.length; i++) objRelacionados[20][0][i]=COMBO_IMPRESOR_ECO2[i][id];

			// GuiGenerica takes four packages of rows. Only package 2 carries real content here;
			// packages 0, 1 and 3 get one-element placeholders. The same index 2 is used for
			// parObj and for every read in aceptarParGenerales.
			int [][] tiposSol= new int[4][];
			tiposSol[0]= new int[1];
			tiposSol[1]= new int[1];

			// One control-type code per row of fParGenerales, matched by index. Rows 0..153 are
			// used, and entry 154 stays 0.
			int [] tiposFila = new int[155]; // CARGA DE LOS TIPOS Y MODOS DE LOS OBJETOS POR FILAS
			// Codes pair with descriptor shapes. 20 opens each tab (rows 1, 21, 52, 74, 132, 143),
			// 1 is a plain label and 12 is a row with a boolean value and tooltip. 3 is a numeric
			// field with width, minimum and maximum, and 7 is a combo fed by the next
			// objRelacionados slot. 13 is a slider, 14 is a button naming a method, and 2, 6 and
			// 17 are the other edit controls used at rows 6, 15 and 13.
			tiposFila[0]=19;   tiposFila[1]=20;   tiposFila[2]= 1;   tiposFila[3]= 1;   tiposFila[4]= 7;   tiposFila[5]= 1;
			tiposFila[6]= 2;   tiposFila[7]=12;   tiposFila[8]=12;   tiposFila[9]=12;   tiposFila[10]=12;  tiposFila[11]=12;   
			tiposFila[12]=1;   tiposFila[13]=17;  tiposFila[14]= 1;  tiposFila[15]= 6;  tiposFila[16]=1;   tiposFila[17]= 6; 
			tiposFila[18]=1;   tiposFila[19]=12;  tiposFila[20]=12;  tiposFila[21]=20;  tiposFila[22]=1;   tiposFila[23]=1;
			tiposFila[24]= 3;  tiposFila[25]=1;   tiposFila[26]=3;   tiposFila[27]=12;  tiposFila[28]=1;   tiposFila[29]=13; 
			tiposFila[30]=14;  tiposFila[31]=1;   tiposFila[32]=1;   tiposFila[33]=7;   tiposFila[34]=1;   tiposFila[35]=7;
			tiposFila[36]=1;   tiposFila[37]=7;   tiposFila[38]=12;  tiposFila[39]=1;   tiposFila[40]=14;  tiposFila[41]=12; 
			tiposFila[42]=12;  tiposFila[43]=1;   tiposFila[44]=1;   tiposFila[45]=13;  tiposFila[46]=1;   tiposFila[47]=3;
			tiposFila[48]=12;  tiposFila[49]=12; tiposFila[50]=12;  tiposFila[51]=12;   tiposFila[52]=20;  tiposFila[53]=1;             
			tiposFila[54]=1;   tiposFila[55]=3;   tiposFila[56]=1;   tiposFila[57]=3;   tiposFila[58]=1;   tiposFila[59]=3; tiposFila[60]=1;            
			tiposFila[61]=3;   tiposFila[62]=1;   tiposFila[63]=13;  tiposFila[64]=14;  tiposFila[65]=1;   tiposFila[66]=1;          
			tiposFila[67]=13;  tiposFila[68]=1;   tiposFila[69]=1;   tiposFila[70]=3;   tiposFila[71]=1;   tiposFila[72]=1;	       
			tiposFila[73]=7;   tiposFila[74]=20;  tiposFila[75]=1;   tiposFila[76]=1;   tiposFila[77]=7;   tiposFila[78]=1;   tiposFila[79]=3;            
			tiposFila[80]=1;   tiposFila[81]=3;   tiposFila[82]=1;   tiposFila[83]=3;   tiposFila[84]=12;  tiposFila[85]=12;          
			tiposFila[86]=1;   tiposFila[87]=3;   tiposFila[88]=12;  tiposFila[89]=12;  tiposFila[90]=12;  tiposFila[91]=12;  tiposFila[92]=1;
			tiposFila[93]=7;   tiposFila[94]=12;  tiposFila[95]=12;  tiposFila[96]=12;  tiposFila[97]=1;                       		       
			tiposFila[98]=3;   tiposFila[99]=1;   tiposFila[100]=3;  tiposFila[101]=1;  tiposFila[102]=3;
			tiposFila[103]=1;  tiposFila[104]=3;  tiposFila[105]=1;  tiposFila[106]=7;  tiposFila[107]=12;  tiposFila[108]=1;
			tiposFila[109]=7;  tiposFila[110]=12; tiposFila[111]=12; tiposFila[112]=12;  tiposFila[113]=12; tiposFila[114]=12;
			tiposFila[115]=1;  tiposFila[116]=2;  tiposFila[117]=12; tiposFila[118]=12;
			tiposFila[119]=1;  tiposFila[120]=7; tiposFila[121]=1;  tiposFila[122]=12;
			tiposFila[123]=12;  tiposFila[124]=12;  tiposFila[125]=12;  tiposFila[126]=12;
			tiposFila[127]=12;  tiposFila[128]=12;  tiposFila[129]=14;
			tiposFila[130]=1;   tiposFila[131]=13;
			tiposFila[132]=20;   tiposFila[133]=1;  tiposFila[134]=1;  tiposFila[135]=7;  tiposFila[136]=1;
			tiposFila[137]=1;  tiposFila[138]=3;  tiposFila[139]=1;    
			tiposFila[140]=7;   tiposFila[141]=1;   tiposFila[142]=7;
			tiposFila[143]=20;  tiposFila[144]=1;  tiposFila[145]=1;  tiposFila[146]=7;  tiposFila[147]=1;
			tiposFila[148]=1;   tiposFila[149]=3;
			tiposFila[150]=1;  tiposFila[151]=7;
			tiposFila[152]=1;  tiposFila[153]=7;

			tiposSol[2]= tiposFila;	
			tiposSol[3]= new int[1];

			int [][] tipos = tiposSol;

			// VALORES ACTUALES DE LOS COMBOS (SI ALGUNO ESTA FUERA DE RANGO SE AVISA AL USUARIO)
			boolean error=false;
			String numaUP="0";
			String numaMASC="";
			// Each stored index is looked up inside its own try. A value outside the table throws,
			// and the catch leaves the text as "" and sets error. For example, CF_mascara = 4 on
			// the four-row mask table gives an empty combo selection plus one warning after all
			// lookups.
			try { numaMASC=COMBO_MASCARA[ModeloDeDatos.CF_mascara][id]; } catch(Exception e) { error=true; }
			String numaDPRE="";
			try { numaDPRE=COMBO_DURACION_PREBIO_B[ModeloDeDatos.CF_duracion_precio_B][id]; } catch(Exception e) { error=true; }
			String numaPINV="";
			try { numaPINV=COMBO_CALCULO_PESO_INVERSO[ModeloDeDatos.CF_calculo_peso_inverso][id]; } catch(Exception e) { error=true; }
			String numaPROT="";
			try { numaPROT=COMBO_PROTOCOLO_BALANZA[ModeloDeDatos.CF_protocolo_balanza][id]; } catch(Exception e) { error=true; }
			String numaPORT="";
			try { numaPORT=COMBO_PUERTO_PC_NUMA[ModeloDeDatos.CF_tipo_puerto_pc][id]; } catch(Exception e) { error=true; }
			String auraLuzFondo="";
			try { auraLuzFondo=COMBO_LUZ_DE_FONDO_AURA[ModeloDeDatos.luz_de_fondo_aura][id]; } catch(Exception e) { error=true; }
			String auraBC="";
			try { auraBC=COMBO_BAJO_CONSUMO_AURA[ModeloDeDatos.aura_tiempo_bajo_consumo][id]; } catch(Exception e) { error=true; }
			String auraIMP="";
			try { auraIMP=COMBO_IMPRESOR_AURA[ModeloDeDatos.aura_modelo_impresor][id]; } catch(Exception e) { error=true; }
			String ecoNovelLuzFondo="";
			try { ecoNovelLuzFondo=COMBO_LUZ_DE_FONDO_ECO_NOVEL[ModeloDeDatos.luz_de_fondo_eco_novel][id]; } catch(Exception e) { error=true; }
			String novelBC="";
			try { novelBC=COMBO_BAJO_CONSUMO_NOVEL2[ModeloDeDatos.novel2_tiempo_bajo_consumo][id]; } catch(Exception e) { error=true; }
			String novelIMP="";
			try { novelIMP=COMBO_IMPRESOR_NOVEL2[ModeloDeDatos.novel2_modelo_impresor][id]; } catch(Exception e) { error=true; }
			String eco2BC="0";
			String eco2IMP="0";
			// A single validation message covers every failed lookup, shown before the window is
			// built. The dialog still opens with blank selections for those combos.
			if (error) GuiMensajes.abrirMensajeValidacion(Ventana.frame,id,"Uno o mas parámetros no se pudieron cargar correctamente",null);

			// CARGA DE LOS DATOS PARA INICIALIZAR LOS OBJETOS
			String [][][] parObj; // paquetes de objetos, filas por paquetes, objetos por fila		
			// Only parObj[2] is filled, matching tiposSol[2]. The 154 descriptor rows must stay in
			// the same index order as tiposFila.
			parObj = new String[4][][];
			String [][] fParGenerales = new String[154][];

			// SOLAPA INICIAL GENERAL
			fParGenerales[0] = new String[]{"0","0","1","1",si,"1"};
			// The first two entries place the control, and a label and its editor share the second
			// entry. Label row 3 is {0,1} and its combo row 4 is {1,1}. Position 4 is the si/no/nv
			// code and position 5 the text or initial value, and the shape of the remaining
			// entries depends on the row's type.
			fParGenerales[1] = new String[]{"0","0","1","1",si,Idiomas.TXT_ARC[idxGui][0][id],"17"};

			// SOLAPA1 - VENTANA
			fParGenerales[2] = new String[]{"0","0","1","1",si,Idiomas.TXT_ARC[idxGui][6][id], null, "BOLD", null};
			fParGenerales[3] = new String[]{"0","1","1","1",si,Idiomas.TXT_ARC[idxGui][7][id]};
			// COMBO_IDIOMA[id][id] shows the current language named in itself. With id = 1 it
			// reads row 1, column 1, which is "English".
			fParGenerales[4] = new String[]{"1","1","1","1",si,COMBO_IDIOMA[id][id],Idiomas.TTT_ARC[idxGui][7][id]};
			fParGenerales[5] = new String[]{"2","1","1","1",si,Idiomas.TXT_ARC[idxGui][4][id]};     	
			// The time zone is shown as a type-2 field whose trailing "15" is the only extra
			// setting it carries.
			fParGenerales[6] = new String[]{"3","1","1","1",si,ModeloDeDatos.timeZone,Idiomas.TTT_ARC[idxGui][4][id],"15"};
			// For type-12 rows, entry 6 is the current boolean as "true" or "false", and entry 7
			// is its tooltip.
			fParGenerales[7] = new String[]{"0","2","2","1",si,Idiomas.TXT_ARC[idxGui][8][id],String.valueOf(ModeloDeDatos.consola),Idiomas.TTT_ARC[idxGui][8][id]};
			fParGenerales[8] = new String[]{"0","3","2","1",si,Idiomas.TXT_ARC[idxGui][9][id],String.valueOf(ModeloDeDatos.muestraTips),Idiomas.TTT_ARC[idxGui][9][id]};
			fParGenerales[9] = new String[]{"0","5","2","1",si,Idiomas.TXT_ARC[idxGui][10][id],String.valueOf(ModeloDeDatos.solicitaLogin),Idiomas.TTT_ARC[idxGui][10][id]};
			// This row gets nv rather than si, unlike its neighbours, which is the only difference
			// in how it is built.
			fParGenerales[10] = new String[]{"0","6","2","1",nv,Idiomas.TXT_ARC[idxGui][11][id],String.valueOf(ModeloDeDatos.iniciarMinimizado),Idiomas.TTT_ARC[idxGui][11][id]};
			fParGenerales[11] = new String[]{"0","7","2","1",si,Idiomas.TXT_ARC[idxGui][12][id],String.valueOf(ModeloDeDatos.transmitirNroEquipo),Idiomas.TTT_ARC[idxGui][12][id]};

			// COMUNICACIONES	
			fParGenerales[12] = new String[]{"0","11","4","1",si,Idiomas.TXT_ARC[idxGui][51][id], null, "BOLD", null};
			// This type-17 row has no label text. Its value is the stored online option, and its
			// choices and tooltips come from slot 1.
			fParGenerales[13] = new String[]{"0","13","4","1",si,String.valueOf(ModeloDeDatos.opcionOnLine)};
			fParGenerales[14] = new String[]{"0","14","4","1",si,Idiomas.TXT_ARC[idxGui][55][id]};
			// The type-6 rows take the stored value followed by "2" and "40", then the tooltip.
			fParGenerales[15] = new String[]{"0","15","4","1",si,String.valueOf(ModeloDeDatos.where_cod_plu),"2","40",Idiomas.TTT_ARC[idxGui][55][id]};
			fParGenerales[16] = new String[]{"0","16","4","1",si,Idiomas.TXT_ARC[idxGui][56][id]};
			fParGenerales[17] = new String[]{"0","17","4","1",si,String.valueOf(ModeloDeDatos.where_nro_plu),"2","40",Idiomas.TTT_ARC[idxGui][56][id]};
			fParGenerales[18] = new String[]{"0","20","4","1",si,Idiomas.TXT_ARC[idxGui][57][id], null, "BOLD", null};
			fParGenerales[19] = new String[]{"0","21","4","1",si,Idiomas.TXT_ARC[idxGui][58][id],String.valueOf(ModeloDeDatos.borrarStock),Idiomas.TTT_ARC[idxGui][58][id]};
			fParGenerales[20] = new String[]{"0","22","4","1",si,Idiomas.TXT_ARC[idxGui][59][id],String.valueOf(ModeloDeDatos.borrarEstadisticas),Idiomas.TTT_ARC[idxGui][59][id]};

			fParGenerales[21] = new String[]{"0","0","1","1",si,Idiomas.TXT_ARC[idxGui][1][id],"26"};	
			// SOLAPA2 - PUBLICIDAD DE INICIO
			fParGenerales[22] = new String[]{"0","0","1","1",si,Idiomas.TXT_ARC[idxGui][13][id], null, "BOLD", null};	
			fParGenerales[23] = new String[]{"0","1","1","1",si,Idiomas.TXT_ARC[idxGui][14][id]};
			// Numeric rows end with width, minimum and maximum. Here "4","0000","9999" allows
			// zero, while the next field starts at "0001", so the interval between items cannot be
			// entered as 0.
			fParGenerales[24] = new String[]{"1","1","1","1",si,String.valueOf(ModeloDeDatos.tiempo_ini_pub_Report),Idiomas.TTT_ARC[idxGui][14][id],"4","0000","9999"};
			fParGenerales[25] = new String[]{"0","2","1","1",si,Idiomas.TXT_ARC[idxGui][15][id]};
			fParGenerales[26] = new String[]{"1","2","1","1",si,String.valueOf(ModeloDeDatos.tiempo_entre_pub_Report),Idiomas.TTT_ARC[idxGui][15][id],"4","0001","9999"};
			fParGenerales[27] = new String[]{"0","3","2","1",nv,Idiomas.TXT_ARC[idxGui][18][id],String.valueOf(ModeloDeDatos.pub_completa_Report),Idiomas.TTT_ARC[idxGui][18][id]};
			fParGenerales[28] = new String[]{"0","4","1","1",nv,Idiomas.TXT_ARC[idxGui][21][id], null, null, null};
			// Slider descriptor: "0","100" bound it, the stored brightness is the start and "25"
			// is the step. The button row next to it names this class and configurarPantallas as
			// strings, so renaming that method means updating this row too.
			fParGenerales[29] = new String[]{"0","5","1","1",nv,"0","0","100",String.valueOf(ModeloDeDatos.brillo_Report),"25",Idiomas.TTT_ARC[idxGui][21][id],"25"};
			fParGenerales[30] = new String[]{"1","5","1","1",nv,Idiomas.TXT_ARC[idxGui][22][id],"120","25","lormeRix.Parametros","configurarPantallas",Idiomas.TTT_ARC[idxGui][22][id]};

			// SOLAPA3
			fParGenerales[31] = new String[]{"0","6","1","1",si,Idiomas.TXT_ARC[idxGui][26][id], null, "BOLD", null};
			fParGenerales[32] = new String[]{"0","7","1","1",si,Idiomas.TXT_ARC[idxGui][31][id]};
			// The combo's initial value is the company description, not its code.
			// aceptarParGenerales turns the chosen description back into a code with a lookup.
			fParGenerales[33] = new String[]{"1","7","1","1",si,nombreEmpresa,Idiomas.TTT_ARC[idxGui][31][id]};
			fParGenerales[34] = new String[]{"0","8","1","1",si,Idiomas.TXT_ARC[idxGui][35][id]};
			fParGenerales[35] = new String[]{"1","8","1","1",si,nombreMoneda,Idiomas.TTT_ARC[idxGui][35][id]};
			fParGenerales[36] = new String[]{"0","9","1","1",si,Idiomas.TXT_ARC[idxGui][36][id]};
			// The initial value is the language-specific label worked out above, so it must equal
			// one of the two entries in slot 4.
			fParGenerales[37] = new String[]{"1","9","1","1",si,uniPesaje,Idiomas.TTT_ARC[idxGui][36][id]};
			fParGenerales[38] = new String[]{"0","10","2","1",si,Idiomas.TXT_ARC[idxGui][32][id],String.valueOf(ModeloDeDatos.multi_vendedor_Report),Idiomas.TTT_ARC[idxGui][32][id]};

			// VENDEDORES FLOTANTES
			fParGenerales[39] = new String[]{"0","11","1","1",nv,Idiomas.TXT_ARC[idxGui][33][id]};
			// This button opens configurarVendedoresFlotantes by name. Together with its label it
			// is built with nv.
			fParGenerales[40] = new String[]{"1","11","1","1",nv,Idiomas.TXT_ARC[idxGui][34][id],"120","25","lormeRix.Parametros","configurarVendedoresFlotantes",Idiomas.TTT_ARC[idxGui][34][id]};

			fParGenerales[41] = new String[]{"0","12","2","1",nv,Idiomas.TXT_ARC[idxGui][37][id],String.valueOf(ModeloDeDatos.estadisticas_online_Report),Idiomas.TTT_ARC[idxGui][37][id]};
			fParGenerales[42] = new String[]{"0","14","2","1",si,Idiomas.TXT_ARC[idxGui][49][id],String.valueOf(ModeloDeDatos.transmite_impuestos_Report),Idiomas.TTT_ARC[idxGui][49][id]};

			// CONFIGURACION IMPRESORAS			
			fParGenerales[43] = new String[]{"0","16","1","1",si,Idiomas.TXT_ARC[idxGui][60][id], null, "BOLD", null};
			fParGenerales[44] = new String[]{"0","18","1","1",si,Idiomas.TXT_ARC[idxGui][61][id], null, null, null};
			// Print-level slider from 1 to 5 in steps of 1, starting at the stored level.
			fParGenerales[45] = new String[]{"0","20","2","1",si,"0","1","5",String.valueOf(ModeloDeDatos.nivel_impresion_Report),"1",Idiomas.TTT_ARC[idxGui][61][id],"1"};
			fParGenerales[46] = new String[]{"0","22","1","1",nv,Idiomas.TXT_ARC[idxGui][62][id]};
			fParGenerales[47] = new String[]{"1","22","1","1",nv,String.valueOf(ModeloDeDatos.largo_etiqueta_Report),Idiomas.TTT_ARC[idxGui][62][id],"4","0000","9999"};
			fParGenerales[48] = new String[]{"0","24","2","1",nv,Idiomas.TXT_ARC[idxGui][63][id],String.valueOf(ModeloDeDatos.papel_continuo_Report),Idiomas.TTT_ARC[idxGui][63][id]};
			fParGenerales[49] = new String[]{"0","26","2","1",nv,Idiomas.TXT_ARC[idxGui][64][id],String.valueOf(ModeloDeDatos.talon_ticket_Report),Idiomas.TTT_ARC[idxGui][64][id]};
			fParGenerales[50] = new String[]{"0","28","2","1",nv,Idiomas.TXT_ARC[idxGui][65][id],String.valueOf(ModeloDeDatos.copia_ticket_Report),Idiomas.TTT_ARC[idxGui][65][id]};
			fParGenerales[51] = new String[]{"0","29","2","1",nv,Idiomas.TXT_ARC[idxGui][66][id],String.valueOf(ModeloDeDatos.cb_ticket_suma_Report),Idiomas.TTT_ARC[idxGui][66][id]};

			// SOLAPA CAPTURADOR DE PRECIOS/PLURA
			fParGenerales[52] = new String[]{"0","0","1","1",si,Idiomas.TXT_ARC[idxGui][2][id],"21"};	
			fParGenerales[53] = new String[]{"0","0","1","1",si,Idiomas.TXT_ARC[idxGui][13][id], null, "BOLD", null};	
			fParGenerales[54] = new String[]{"0","1","1","1",si,Idiomas.TXT_ARC[idxGui][14][id]};
			// Same layout as rows 24 and 26, but on the price-reader tab and reading the plura
			// values. Here both intervals start at "0001".
			fParGenerales[55] = new String[]{"1","1","1","1",si,String.valueOf(ModeloDeDatos.tiempo_ini_pub_plura),Idiomas.TTT_ARC[idxGui][14][id],"4","0001","9999"};
			fParGenerales[56] = new String[]{"0","2","1","1",si,Idiomas.TXT_ARC[idxGui][15][id]};
			fParGenerales[57] = new String[]{"1","2","1","1",si,String.valueOf(ModeloDeDatos.tiempo_entre_pub_plura),Idiomas.TTT_ARC[idxGui][15][id],"4","0001","9999"};

			fParGenerales[58] = new String[]{"0","3","1","1",si,Idiomas.TXT_ARC[idxGui][16][id]};
			fParGenerales[59] = new String[]{"1","3","1","1",si,String.valueOf(ModeloDeDatos.tiempo_plu_plura),Idiomas.TTT_ARC[idxGui][16][id],"4","0001","9999"};
			fParGenerales[60] = new String[]{"0","4","1","1",si,Idiomas.TXT_ARC[idxGui][17][id]};
			fParGenerales[61] = new String[]{"1","4","1","1",si,String.valueOf(ModeloDeDatos.tiempo_oferta_plura),Idiomas.TTT_ARC[idxGui][17][id],"4","0001","9999"};
			fParGenerales[62] = new String[]{"0","6","1","1",si,Idiomas.TXT_ARC[idxGui][21][id], null, null, null};
			// Plura brightness slider, 0 to 100 in steps of 25. The button beside it opens the
			// same configurarPantallas dialog as row 30.
			fParGenerales[63] = new String[]{"0","7","1","1",si,"0","0","100",String.valueOf(ModeloDeDatos.brillo_plura),"25",Idiomas.TTT_ARC[idxGui][21][id],"25"};
			fParGenerales[64] = new String[]{"1","7","1","1",si,Idiomas.TXT_ARC[idxGui][22][id]+" ","100","25","lormeRix.Parametros","configurarPantallas",Idiomas.TTT_ARC[idxGui][22][id]};

			fParGenerales[65] = new String[]{"0","8","1","1",si,Idiomas.TXT_ARC[idxGui][26][id], null, "BOLD", null};	
			fParGenerales[66] = new String[]{"0","9","1","1",si,Idiomas.TXT_ARC[idxGui][27][id], null, null, null};
			fParGenerales[67] = new String[]{"0","10","2","1",si,"0","0","100",String.valueOf(ModeloDeDatos.volumen_plura),"5",Idiomas.TTT_ARC[0][27][id],"10"};

			fParGenerales[68] = new String[]{"0","11","2","1",si,Idiomas.TXT_ARC[idxGui][51][id], null, "BOLD", null};	// COMUNICACIONES
			fParGenerales[69] = new String[]{"0","12","1","1",si,Idiomas.TXT_ARC[idxGui][19][id]};
			fParGenerales[70] = new String[]{"1","12","1","1",si,String.valueOf(ModeloDeDatos.tiempo_consultas_online),Idiomas.TTT_ARC[idxGui][19][id],"4","0001","9999"};

			// CONFIGURACION IMPRESORAS
			fParGenerales[71] = new String[]{"0","13","1","1",si,Idiomas.TXT_ARC[idxGui][23][id], null, "BOLD", null};	
			fParGenerales[72] = new String[]{"0","14","1","1",si,Idiomas.TXT_ARC[idxGui][24][id]};
			// The initial format is picked from COMBO_NQUIRE_FORMATO by the stored index and
			// matched against slot 5.
			fParGenerales[73] = new String[]{"1","14","1","1",si,COMBO_NQUIRE_FORMATO[ModeloDeDatos.idxNquireFormatoPantalla][id],Idiomas.TTT_ARC[idxGui][23][id]};

			// SOLAPA4
			fParGenerales[74] = new String[]{"0","0","1","1",valCF,Idiomas.TXT_ARC[idxCF][0][id],"61"};
			fParGenerales[75] = new String[]{"0","0","4","1",valCF,Idiomas.TXT_ARC[idxCF][1][id], null, "BOLD", null};	
			fParGenerales[76] = new String[]{"0","1","1","1",valCF,Idiomas.TXT_ARC[idxCF][2][id]};
			fParGenerales[77] = new String[]{"1","1","1","1",valCF,numaMASC,Idiomas.TTT_ARC[idxCF][2][id]};
			fParGenerales[78] = new String[]{"3","1","1","1",valCF,Idiomas.TXT_ARC[idxCF][3][id]};
			// Decimal-count fields are one digit wide and bounded: 0..4 for quantities, and 0..3
			// for extras and for price precision on the next rows.
			fParGenerales[79] = new String[]{"4","1","1","1",valCF,String.valueOf(ModeloDeDatos.CF_decimales_cantidades),Idiomas.TTT_ARC[idxCF][3][id],"1","0","4"};
			fParGenerales[80] = new String[]{"0","2","1","1",valCF,Idiomas.TXT_ARC[idxCF][5][id]};
			fParGenerales[81] = new String[]{"1","2","1","1",valCF,String.valueOf(ModeloDeDatos.CF_decimales_extras),Idiomas.TTT_ARC[idxCF][5][id],"1","0","3"};
			fParGenerales[82] = new String[]{"3","2","1","1",valCF,Idiomas.TXT_ARC[idxCF][7][id]};
			fParGenerales[83] = new String[]{"4","2","1","1",valCF_dec_prec,String.valueOf(ModeloDeDatos.CF_precision_precios),Idiomas.TTT_ARC[idxCF][7][id],"1","0","3"};
			fParGenerales[84] = new String[]{"5","12","2","1",valCF,Idiomas.TXT_ARC[idxCF][14][id],String.valueOf(ModeloDeDatos.CF_sonido_equipo),Idiomas.TTT_ARC[idxCF][14][id]};
			fParGenerales[85] = new String[]{"5","13","2","1",valCF,Idiomas.TXT_ARC[idxCF][15][id],String.valueOf(ModeloDeDatos.CF_sonido_teclas),Idiomas.TTT_ARC[idxCF][15][id]};

			// CONFIGURACION VENTAS			
			fParGenerales[86] = new String[]{"0","12","1","1",nv,Idiomas.TXT_ARC[idxCF][16][id]};
			// Only this label and field in the tab are fixed to nv instead of following valCF.
			fParGenerales[87] = new String[]{"1","12","1","1",nv,String.valueOf(ModeloDeDatos.CF_duracion_detector),Idiomas.TTT_ARC[idxCF][16][id],"3","0","600"};
			fParGenerales[88] = new String[]{"3","12","2","1",valCF,Idiomas.TXT_ARC[idxCF][17][id],String.valueOf(ModeloDeDatos.CF_declaracion_caja),Idiomas.TTT_ARC[idxCF][17][id]};
			fParGenerales[89] = new String[]{"0","13","2","1",valCF,Idiomas.TXT_ARC[idxCF][18][id],String.valueOf(ModeloDeDatos.CF_atr_sin_fraccion),Idiomas.TTT_ARC[idxCF][18][id]};
			fParGenerales[90] = new String[]{"3","13","2","1",valCF,Idiomas.TXT_ARC[idxCF][19][id],String.valueOf(ModeloDeDatos.CF_multiplicar_en_cadena),Idiomas.TTT_ARC[idxCF][19][id]};
			fParGenerales[91] = new String[]{"0","14","2","1",valCF,Idiomas.TXT_ARC[idxCF][20][id],String.valueOf(ModeloDeDatos.CF_envase_bonificado),Idiomas.TTT_ARC[idxCF][20][id]};
			fParGenerales[92] = new String[]{"3","14","1","1",valCF,Idiomas.TXT_ARC[idxCF][21][id]};
			fParGenerales[93] = new String[]{"4","14","3","1",valCF,numaDPRE,Idiomas.TTT_ARC[idxCF][21][id]};
			fParGenerales[94] = new String[]{"0","15","2","1",valCF,Idiomas.TXT_ARC[idxCF][22][id],String.valueOf(ModeloDeDatos.CF_mozo_necesario),Idiomas.TTT_ARC[idxCF][22][id]};
			fParGenerales[95] = new String[]{"3","15","2","1",valCF,Idiomas.TXT_ARC[idxCF][23][id],String.valueOf(ModeloDeDatos.CF_recalculo_de_vuelto),Idiomas.TTT_ARC[idxCF][23][id]};
			fParGenerales[96] = new String[]{"0","16","2","1",valCF,Idiomas.TXT_ARC[idxCF][24][id],String.valueOf(ModeloDeDatos.CF_cajon_cerrado),Idiomas.TTT_ARC[idxCF][24][id]};
			fParGenerales[97] = new String[]{"3","16","1","1",valCF,Idiomas.TXT_ARC[idxCF][25][id]};
			fParGenerales[98] = new String[]{"4","16","3","1",valCF,String.valueOf(ModeloDeDatos.CF_cajon_alarma),Idiomas.TTT_ARC[idxCF][25][id],"5","00000","99999"};
			fParGenerales[99] = new String[]{"0","17","1","1",valCF,Idiomas.TXT_ARC[idxCF][26][id]};
			// Eight-digit limits from 0 to 20000000 for sale and item; the drawer limit below
			// allows nine digits up to 100000000.
			fParGenerales[100] = new String[]{"1","17","1","1",valCF,String.valueOf(ModeloDeDatos.CF_limite_venta),Idiomas.TTT_ARC[idxCF][26][id],"8","00000000","20000000"};
			fParGenerales[101] = new String[]{"3","17","1","1",valCF,Idiomas.TXT_ARC[idxCF][27][id]};
			fParGenerales[102] = new String[]{"4","17","3","1",valCF,String.valueOf(ModeloDeDatos.CF_limite_item),Idiomas.TTT_ARC[idxCF][27][id],"8","00000000","20000000"};
			fParGenerales[103] = new String[]{"0","18","1","1",valCF,Idiomas.TXT_ARC[idxCF][28][id]};
			fParGenerales[104] = new String[]{"1","18","1","1",valCF,String.valueOf(ModeloDeDatos.CF_limite_cajon),Idiomas.TTT_ARC[idxCF][28][id],"9","000000000","100000000"};
			fParGenerales[105] = new String[]{"3","18","1","1",valCF,Idiomas.TXT_ARC[idxCF][30][id]};
			fParGenerales[106] = new String[]{"4","18","3","1",valCF,numaPINV,Idiomas.TTT_ARC[idxCF][30][id]};
			fParGenerales[107] = new String[]{"0","19","2","1",valCF,Idiomas.TXT_ARC[idxCF][29][id],String.valueOf(ModeloDeDatos.CF_balanza_interactiva),Idiomas.TTT_ARC[idxCF][29][id]};
			fParGenerales[108] = new String[]{"3","19","1","1",valCF,Idiomas.TXT_ARC[idxCF][39][id]};
			fParGenerales[109] = new String[]{"4","19","3","1",valCF,numaPROT,Idiomas.TTT_ARC[idxCF][39][id]};
			fParGenerales[110] = new String[]{"0","20","2","1",valCF,Idiomas.TXT_ARC[idxCF][31][id],String.valueOf(ModeloDeDatos.CF_peso_en_gramos),Idiomas.TTT_ARC[idxCF][31][id]};			
			fParGenerales[111] = new String[]{"3","20","2","1",valCF,Idiomas.TXT_ARC[idxCF][32][id],String.valueOf(ModeloDeDatos.CF_EAN_sin_digito_verif),Idiomas.TTT_ARC[idxCF][32][id]};			
			fParGenerales[112] = new String[]{"0","21","2","1",valCF,Idiomas.TXT_ARC[idxCF][33][id],String.valueOf(ModeloDeDatos.CF_atr_abiertos),Idiomas.TTT_ARC[idxCF][33][id]};
			fParGenerales[113] = new String[]{"3","21","2","1",valCF,Idiomas.TXT_ARC[idxCF][34][id],String.valueOf(ModeloDeDatos.CF_atr_fraccion),Idiomas.TTT_ARC[idxCF][34][id]};
			fParGenerales[114] = new String[]{"0","22","2","1",valCF,Idiomas.TXT_ARC[idxCF][35][id],String.valueOf(ModeloDeDatos.CF_impuesto_por_depto),Idiomas.TTT_ARC[idxCF][35][id]};
			fParGenerales[115] = new String[]{"3","22","1","1",valCF,Idiomas.TXT_ARC[idxCF][36][id]};
			// The container prefix uses a type-2 field with "11" as its extra setting, like the
			// time zone row with "15".
			fParGenerales[116] = new String[]{"4","22","3","1",valCF,String.valueOf(ModeloDeDatos.CF_prefijo_envase),Idiomas.TTT_ARC[idxCF][36][id],"11"};
			fParGenerales[117] = new String[]{"0","23","2","1",valCF,Idiomas.TXT_ARC[idxCF][37][id],String.valueOf(ModeloDeDatos.CF_visor_cliente),Idiomas.TTT_ARC[idxCF][37][id]};
			fParGenerales[118] = new String[]{"3","23","2","1",valCF,Idiomas.TXT_ARC[idxCF][38][id],String.valueOf(ModeloDeDatos.CF_ver_reloj),Idiomas.TTT_ARC[idxCF][38][id]};
			fParGenerales[119] = new String[]{"0","24","1","1",valCF,Idiomas.TXT_ARC[idxCF][40][id]};
			fParGenerales[120] = new String[]{"1","24","1","1",valCF,numaPORT,Idiomas.TTT_ARC[idxCF][40][id]};

			// CONFIGURACION INFORMES
			fParGenerales[121] = new String[]{"0","30","1","1",valCF,Idiomas.TXT_ARC[idxCF][44][id], null, "BOLD", null};
			fParGenerales[122] = new String[]{"0","31","2","1",valCF,Idiomas.TXT_ARC[idxCF][45][id],String.valueOf(ModeloDeDatos.CF_imprimir_usuario),Idiomas.TTT_ARC[idxCF][45][id]};
			fParGenerales[123] = new String[]{"0","32","2","1",valCF,Idiomas.TXT_ARC[idxCF][47][id],String.valueOf(ModeloDeDatos.CF_porcentaje_informe),Idiomas.TTT_ARC[idxCF][47][id]};
			fParGenerales[124] = new String[]{"3","32","1","1",valCF,Idiomas.TXT_ARC[idxCF][48][id],String.valueOf(ModeloDeDatos.CF_reporte_usuarios),Idiomas.TTT_ARC[idxCF][48][id]};
			fParGenerales[125] = new String[]{"0","33","2","1",valCF,Idiomas.TXT_ARC[idxCF][49][id],String.valueOf(ModeloDeDatos.CF_imprimir_cant_items),Idiomas.TTT_ARC[idxCF][49][id]};
			fParGenerales[126] = new String[]{"3","33","1","1",valCF,Idiomas.TXT_ARC[idxCF][50][id],String.valueOf(ModeloDeDatos.CF_imprimir_E_S),Idiomas.TTT_ARC[idxCF][50][id]};
			fParGenerales[127] = new String[]{"3","31","3","1",valCF,Idiomas.TXT_ARC[idxCF][51][id],String.valueOf(ModeloDeDatos.CF_imprimir_gran_total),Idiomas.TTT_ARC[idxCF][51][id]};
			fParGenerales[128] = new String[]{"4","32","3","1",valCF,Idiomas.TXT_ARC[idxCF][52][id],String.valueOf(ModeloDeDatos.CF_imprimir_EAN_PLU),Idiomas.TTT_ARC[idxCF][52][id]};
			// Button opening configurarEncabezadoYpie by method name, with width "280" and height
			// "25".
			fParGenerales[129] = new String[]{"3","30","6","1",valCF,Idiomas.TXT_ARC[idxCF][56][id],"280","25","lormeRix.Parametros","configurarEncabezadoYpie",Idiomas.TTT_ARC[idxCF][56][id]};

			// CONFIGURACION IMPRESORAS
			fParGenerales[130] = new String[]{"0","35","1","1",nv,Idiomas.TXT_ARC[idxCF][53][id], null, null, null};
			// Alignment slider from 1 to 10 in steps of 1, built with nv.
			fParGenerales[131] = new String[]{"1","35","5","1",nv,"0","1","10",String.valueOf(ModeloDeDatos.CF_imprimir_alineacion),"1",Idiomas.TTT_ARC[idxCF][53][id],"1"};

			// SOLAPA5
			fParGenerales[132] = new String[]{"0","0","1","1",si,Idiomas.TXT_ARC[idxAura][0][id],"8"};	
			fParGenerales[133] = new String[]{"0","0","1","1",si,Idiomas.TXT_ARC[idxAura][1][id], null, "BOLD", null};
			fParGenerales[134] = new String[]{"0","1","1","1",si,Idiomas.TXT_ARC[idxAura][2][id], null, null, null};
			fParGenerales[135] = new String[]{"1","1","1","1",si,auraLuzFondo,Idiomas.TTT_ARC[idxAura][2][id]};
			fParGenerales[136] = new String[]{"0","10","1","1",si,Idiomas.TXT_ARC[idxAura][7][id], null, "BOLD", null};	// CONFIGURACION IMPRESORAS EXTERNAS
			fParGenerales[137] = new String[]{"0","11","1","1",si,Idiomas.TXT_ARC[idxAura][8][id]};
			// Programming code field, five digits wide from 00000 to 99999. The same shape is
			// reused for the second device at row 149.
			fParGenerales[138] = new String[]{"1","11","1","1",si,String.valueOf(ModeloDeDatos.cod_programacion_aura),Idiomas.TTT_ARC[idxAura][8][id],"5","00000","99999"};
			fParGenerales[139] = new String[]{"0","12","1","1",si,Idiomas.TXT_ARC[idxAura][9][id]};
			fParGenerales[140] = new String[]{"1","12","1","1",si,auraBC,Idiomas.TTT_ARC[idxAura][9][id]};
			fParGenerales[141] = new String[]{"0","13","1","1",si,Idiomas.TXT_ARC[idxAura][10][id]};
			fParGenerales[142] = new String[]{"1","13","1","1",si,auraIMP,Idiomas.TTT_ARC[idxAura][10][id]};

			// SOLAPA6
			fParGenerales[143] = new String[]{"0","0","1","1",si,Idiomas.TXT_ARC[idxNovel][0][id],"10"};
			fParGenerales[144] = new String[]{"0","0","1","1",si,Idiomas.TXT_ARC[idxNovel][1][id], null, "BOLD", null};
			fParGenerales[145] = new String[]{"0","1","1","1",si,Idiomas.TXT_ARC[idxNovel][2][id], null, null, null};
			fParGenerales[146] = new String[]{"1","1","1","1",si,ecoNovelLuzFondo,Idiomas.TTT_ARC[idxNovel][2][id]};
			fParGenerales[147] = new String[]{"0","10","1","1",si,Idiomas.TXT_ARC[idxNovel][7][id], null, "BOLD", null};	// CONFIGURACION IMPRESORAS EXTERNAS
			fParGenerales[148] = new String[]{"0","11","1","1",si,Idiomas.TXT_ARC[idxNovel][8][id]};
			fParGenerales[149] = new String[]{"1","11","1","1",si,String.valueOf(ModeloDeDatos.cod_programacion_novel2),Idiomas.TTT_ARC[idxNovel][8][id],"5","00000","99999"};
			fParGenerales[150] = new String[]{"0","12","1","1",si,Idiomas.TXT_ARC[idxNovel][9][id]};
			fParGenerales[151] = new String[]{"1","12","1","1",si,novelBC,Idiomas.TTT_ARC[idxNovel][9][id]};
			fParGenerales[152] = new String[]{"0","13","1","1",si,Idiomas.TXT_ARC[idxNovel][10][id]};
			fParGenerales[153] = new String[]{"1","13","1","1",si,novelIMP,Idiomas.TTT_ARC[idxNovel][10][id]};

			// The descriptor table is attached to package 2 only.
			parObj[2]= fParGenerales;

			// CARGA DE LOS DATOS NECESARIOS PARA CADA ACCIONES DE CADA OBJETO
			// PARAMETROS: NOMBRE DE LA CLASE DONDE SE ENCUENTRA EL METODO, NOMBRE DEL METODO, PARAMETRO ADICIONAL (utilizado por el objeto seleccionado cmo parametros adicionales)

			String [][][] acciones;
			// acciones[4] holds the toolbar buttons in order: the first is accept, the second is
			// exit. Both are named as class and method strings and must match the handler
			// signatures below.
			acciones = new String [5][][]; 	// (SOLAPA 4= BOTONES DE LA BARRA DE TOOLBAR)
			String [][] filaAccion4 = new String[4][];	
			filaAccion4[0] = new String[]{"lormeRix.Parametros","aceptarParGenerales",""};
			filaAccion4[1] = new String[]{"lormeRix.Parametros","salirParGenerales",""};
			acciones[4]= filaAccion4;

			// Window title, two numeric options, a flag and a file URL to a help page whose name
			// ends with the language index, for example Ayuda_ParGenerales_1.html for id 1.
			String [] opcGen = new String[]{titulo,String.valueOf(3),String.valueOf(2),"0","file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ParGenerales_"+String.valueOf(id)+".html"}; // CARGA DE LA FILA CON LAS OPCIONES GENERALES

			//  CREACION DE LA INTERFAZ 
			parGenerica = new GuiGenerica(Ventana.frame,false);
			parGenerica.crearInterfase(id,tipos,null,parObj,objRelacionados,acciones,opcGen);			 		

		} // fin IF N1
		else parGenerica.setVisible(true);

	}

	//-------------------------------------------------------------------------------------------------------------------
	// **** METODOS INVOCADOS POR LA GUI. PARAMETROS GENERALES **************************************************
	//-------------------------------------------------------------------------------------------------------------------

	//---------------------------------------------------------------------------------------------------------
	// ACEPTAR CAMBIOS PARAMETROS GENERALES
	//---------------------------------------------------------------------------------------------------------

	public static void aceptarParGenerales(GuiGenerica ventana, int idSolapa, String dscSolapa){

		// Controls are read back by kind through separate running counters: combos, text fields,
		// checks, sliders, radio groups and areas. The n-th getTextGuiTextField call reads the
		// n-th text field of package 2, so the read order must follow the dialog's control order
		// per kind. Each value goes to cargarParametro with two numbers that pick the parameter,
		// plus a group.
		try{

			// EN ESTA VARIABLE SE GUARDA LAS COMPONENTES SELECCIONADAS (EJ. INDICE ELEGIDO PARA UN COMBO, TEXTOS DE UN TEXTFIELD, ETC)
			// ESTA VARIABLE SE CARGA CON EL VALOR A GUARDAR Y LUEGO SE LLAMA A CARGAR PARAMETRO
			String valorParametro;
			int grupoParametros, idxCheck=0, idxCombo=0, idxTextFiled=0, idxSlider=0, idxRadioBtn=0, idxArea=0;
			grupoParametros=0;

			// SOLAPA 1 - Ventana
			valorParametro = String.valueOf(ventana.getIndiceCombo(2,idxCombo++));
			ModeloDeDatos.cargarParametro(cx,100,10,grupoParametros,valorParametro);
			valorParametro = ventana.getTextGuiTextField(2,idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,100,45,grupoParametros,valorParametro);	
			// Checkbox values are stored as the strings "true" or "false".
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,100,15,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			// This setting is stored with ModeloDeDatos.usuarioSistema as its group instead of 0,
			// so it is kept per system user.
			ModeloDeDatos.cargarParametro(cx,200,10,ModeloDeDatos.usuarioSistema,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,100,20,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,100,25,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,100,40,grupoParametros,valorParametro);

			valorParametro = String.valueOf(ventana.obtenerOpcionSeleccionada(2, idxRadioBtn++));
			ModeloDeDatos.cargarParametro(cx,120,212,grupoParametros,valorParametro);

			// Any straight apostrophe in the area text is replaced by ´ before the value is
			// stored.
			valorParametro = ventana.getTextGuiTextArea(2, idxArea++).replace("'".charAt(0), "´".charAt(0));
			ModeloDeDatos.cargarParametro(cx,120,213,grupoParametros,valorParametro);
			valorParametro = ventana.getTextGuiTextArea(2, idxArea++).replace("'".charAt(0), "´".charAt(0));
			ModeloDeDatos.cargarParametro(cx,120,214,grupoParametros,valorParametro);

			// MULTIVENDEDOR FLOTANTE
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,100,30,grupoParametros,valorParametro);

			// COMUNICACIONES
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,100,35,grupoParametros,valorParametro);

			// SOLAPA 2 - CONFIGURACION INICIO
			grupoParametros=0; 
			valorParametro = ventana.getTextGuiTextField(2, idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,110,30,grupoParametros,valorParametro);	
			valorParametro = ventana.getTextGuiTextField(2, idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,110,31,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,110,32,grupoParametros,valorParametro);
			valorParametro = String.valueOf(ventana.getValorGuiCorredera(2,idxSlider++));
			ModeloDeDatos.cargarParametro(cx,110,51,grupoParametros,valorParametro);

			// SOLAPA 3 - CONFIGURACION
			grupoParametros=0;
			valorParametro = "1";
			// Finds the code of the chosen company by its description, doubling quotes for the SQL
			// literal, and stores "1" when no row matches.
			Object[] obj = cx.obtenerFilaQuery("SELECT codEmpresa FROM Empresas WHERE dscEmpresa = '"+String.valueOf(ventana.getStringCombo(2, idxCombo++)).replace("'", "''")+"'",false);	
			if (obj != null && obj[0] != null) valorParametro = (String)obj[0];
			ModeloDeDatos.cargarParametro(cx,110,100,grupoParametros,valorParametro);
			// This reads obj[0] without the null check used above. If the lookup returned nothing,
			// the outer catch prints the trace, every later parameter is skipped and the window is
			// still disposed at the end.
			String [] codigos = new String[1]; codigos[0] = (String)obj[0];
			// Records a change for the selected company code through generarNovedad.
			ModeloDeDatos.generarNovedad(cx,10,11,codigos,"",false);
			
			valorParametro = "1"; 
			obj = cx.obtenerFilaQuery("SELECT codMoneda FROM Monedas WHERE dscMoneda = '"+String.valueOf(ventana.getStringCombo(2, idxCombo++)).replace("'", "''")+"'",false);	
			if (obj != null && obj[0] != null) valorParametro = (String)obj[0];
			ModeloDeDatos.cargarParametro(cx,110,215,grupoParametros,valorParametro);
			valorParametro = "K";	
			// Combo index 1 stores "L", anything else stores "K". This is the same code
			// instanciarParGenerales tests to choose the pound label.
			if (ventana.getIndiceCombo(2, idxCombo++) == 1) valorParametro = "L";
			ModeloDeDatos.cargarParametro(cx,110,216,grupoParametros,valorParametro);

			// MULTIVENDEDOR
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,110,105,grupoParametros,valorParametro);

			// VENDEDORES FLOTANTES
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,110,225,grupoParametros,valorParametro);

			// ESTADISTICAS ONLINE
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,110,230,grupoParametros,valorParametro);

			// CONFIGURACION LOCAL PLURA
			grupoParametros=0;

			valorParametro = String.valueOf(ventana.getValorGuiCorredera(2, idxSlider++));
			ModeloDeDatos.cargarParametro(cx,110,210,grupoParametros,valorParametro);
			valorParametro = ventana.getTextGuiTextField(2, idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,110,211,grupoParametros,valorParametro);	
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,110,212,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,110,213,grupoParametros,valorParametro);	
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,110,214,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,110,235,grupoParametros,valorParametro);

			// SOLAPA 4 - Preferencias
			grupoParametros=0; // CONFIGURACION DE PREFERENCIAS
			valorParametro = ventana.getTextGuiTextField(2, idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,120,30,grupoParametros,valorParametro);			
			valorParametro = ventana.getTextGuiTextField(2, idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,120,31,grupoParametros,valorParametro);			
			valorParametro = ventana.getTextGuiTextField(2, idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,120,35,grupoParametros,valorParametro);	
			valorParametro = ventana.getTextGuiTextField(2, idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,120,36,grupoParametros,valorParametro);	
			valorParametro = ventana.getTextGuiTextField(2, idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,120,211,grupoParametros,valorParametro);
			valorParametro = String.valueOf(ventana.getValorGuiCorredera(2,idxSlider++));
			ModeloDeDatos.cargarParametro(cx,120,51,grupoParametros,valorParametro);

			grupoParametros=0;
			valorParametro = String.valueOf(ventana.getValorGuiCorredera(2,idxSlider++));
			ModeloDeDatos.cargarParametro(cx,120,50,grupoParametros,valorParametro);

			// LOCAL SERVIDOR
			valorParametro = String.valueOf(ventana.getIndiceCombo(2,idxCombo++));
			ModeloDeDatos.cargarParametro(cx,100,60,grupoParametros,valorParametro);

			// ESTADISTICAS DEL LOCAL SERVIDOR / PLU PUBLICIDAD
			grupoParametros=0;
			valorParametro = String.valueOf(ventana.getIndiceCombo(2,idxCombo++));
			ModeloDeDatos.cargarParametro(cx,140,5,grupoParametros,valorParametro);
			valorParametro = ventana.getTextGuiTextField(2,idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,140,6,grupoParametros,valorParametro);

			// PARAMETROS INICIALIZACION
			valorParametro = ventana.getTextGuiTextField(2,idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,140,8,grupoParametros,valorParametro);
			valorParametro = ventana.getTextGuiTextField(2,idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,140,9,grupoParametros,valorParametro);	
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,10,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,11,grupoParametros,valorParametro);	
			// This read is overwritten on the next line. It is still needed because it advances
			// idxTextFiled, which keeps every later text-field read on its intended field.
			valorParametro = ventana.getTextGuiTextField(2,idxTextFiled++);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,13,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,14,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,15,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,16,grupoParametros,valorParametro);

			valorParametro = String.valueOf(ventana.getIndiceCombo(2,idxCombo++));
			ModeloDeDatos.cargarParametro(cx,140,17,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,18,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,19,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,20,grupoParametros,valorParametro);	
			valorParametro = ventana.getTextGuiTextField(2,idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,140,21,grupoParametros,valorParametro);
			valorParametro = ventana.getTextGuiTextField(2,idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,140,22,grupoParametros,valorParametro);	
			valorParametro = ventana.getTextGuiTextField(2,idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,140,23,grupoParametros,valorParametro);
			valorParametro = ventana.getTextGuiTextField(2,idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,140,24,grupoParametros,valorParametro);

			valorParametro = String.valueOf(ventana.getIndiceCombo(2,idxCombo++));
			ModeloDeDatos.cargarParametro(cx,140,35,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,34,grupoParametros,valorParametro);
			valorParametro = String.valueOf(ventana.getIndiceCombo(2,idxCombo++));
			ModeloDeDatos.cargarParametro(cx,140,33,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,36,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,37,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,39,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,40,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,41,grupoParametros,valorParametro);	
			valorParametro = ventana.getTextGuiTextField(2,idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,140,42,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,43,grupoParametros,valorParametro);
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,44,grupoParametros,valorParametro);

			valorParametro = String.valueOf(ventana.getIndiceCombo(2,idxCombo++));
			ModeloDeDatos.cargarParametro(cx,140,82,grupoParametros,valorParametro);	

			// FORMA DE CALCULAR PAGOS PLURA
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,25,grupoParametros,valorParametro);

			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,27,grupoParametros,valorParametro);

			// CONFIGURACION IMPRESORAS
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,28,grupoParametros,valorParametro);

			// TROZOS PUBLICIDAD 
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,30,grupoParametros,valorParametro);

			// PUBLICIDAD ENTRE PLU
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,31,grupoParametros,valorParametro);

			// FORZAR STOCK OK
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,32,grupoParametros,valorParametro);

			// POP UP OFERTAS
			valorParametro = "false"; if (ventana.isSelected(2,idxCheck++)) valorParametro = "true";
			ModeloDeDatos.cargarParametro(cx,140,38,grupoParametros,valorParametro);

			// TERMINALES
			grupoParametros=0;
			valorParametro = String.valueOf(ventana.getIndiceCombo(2,idxCombo++));
			ModeloDeDatos.cargarParametro(cx,150,51,grupoParametros,valorParametro);
			valorParametro = ventana.getTextGuiTextField(2,idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,150,91,grupoParametros,valorParametro);
			valorParametro = String.valueOf(ventana.getIndiceCombo(2,idxCombo++));
			ModeloDeDatos.cargarParametro(cx,150,95,grupoParametros,valorParametro);
			valorParametro = String.valueOf(ventana.getIndiceCombo(2,idxCombo++));
			ModeloDeDatos.cargarParametro(cx,150,100,grupoParametros,valorParametro);

			// PANTALLAS PUCARA
			grupoParametros=0;
			valorParametro = String.valueOf(ventana.getIndiceCombo(2,idxCombo++));
			ModeloDeDatos.cargarParametro(cx,170,51,grupoParametros,valorParametro);
			valorParametro = ventana.getTextGuiTextField(2,idxTextFiled++);
			ModeloDeDatos.cargarParametro(cx,170,91,grupoParametros,valorParametro);
			valorParametro = String.valueOf(ventana.getIndiceCombo(2,idxCombo++));
			ModeloDeDatos.cargarParametro(cx,170,95,grupoParametros,valorParametro);
			valorParametro = String.valueOf(ventana.getIndiceCombo(2,idxCombo++));
			ModeloDeDatos.cargarParametro(cx,170,100,grupoParametros,valorParametro);

			// CARGO EN MEMORIA LOS VALORES DE LOS PARAMETROS (ACTUALIZA MODELO DE DATOS)
			ModeloDeDatos.instanciarParametros(Ventana.frame,cx,Idiomas.IDIOMA,true);
			ModeloDeDatos.instanciarParametrosiTegra(cx); // CARGO LOS PARAMETROS USADOS EN lormeRix.java

			// SE FUERZA EL RECALCULO DE LOS DATOS VARIABLES EN CONEXION
			Rialto.setActualizarDatosConexion(true);
			GruposVF.setActualizarDatosConexion(true);

			// Disposes and clears parGenerica so the next open rebuilds it. The dispose after the
			// catch still runs when a write failed, so the window always closes.
			cerrarVentana();

		} catch(Exception e) { e.printStackTrace(); }

		ventana.dispose();

	}	

	//---------------------------------------------------------------------------------------------------------
	// SALIR CONFIGURACION PARAMETROS GENERALES SIN CAMBIOS
	//---------------------------------------------------------------------------------------------------------

	public static void salirParGenerales(GuiGenerica ventana, int idSolapa, String dscSolapa){
		// Leaves without writing anything. Clearing parGenerica also discards the built layout, so
		// reopening shows freshly loaded values.
		cerrarVentana();
	}	

	//-------------------------------------------------------------------------------------------------------------------
	// CERRAR PANTALLA, LIBERAR RECURSOS USADOS POR LA VENTANA Y DEMAS ATRIBUTOS DE INSTANCIA
	//-------------------------------------------------------------------------------------------------------------------
	public static void cerrarVentana(){
		// The null check makes repeated calls harmless, for example after both this and the accept
		// handler's own dispose.
		if (parGenerica!=null){
			parGenerica.setVisible(false);
			parGenerica.dispose();
			parGenerica=null;
		}
	}	

	//-------------------------------------------------------------------------------------------------------------------
	// CONFIGURAR LAS PANTALLAS DE PRECIOS Y DE PLURA - HABILITA LA PANTALLA DE EDICION DE PARAMETROS
	//-------------------------------------------------------------------------------------------------------------------

	public static void configurarPantallas(GuiGenerica ventana, String dscSolapa){

		// Converts stored screen codes into the radio index shown. Codes 1..4 map to options 0..3,
		// and any other value falls back to option 0.
		String pRep_opcPrecios="0", pRep_opcPlura="0";

		switch (ModeloDeDatos.pantallaVFD_Report){
		case 1: pRep_opcPrecios="0"; break;
		case 2: pRep_opcPrecios="1"; break;
		case 3: pRep_opcPrecios="2"; break;
		case 4: pRep_opcPrecios="3"; break;
		default : pRep_opcPrecios="0"; break;
		}

		// Plura codes 11..14 map to options 0..3, 31 to 4 and 90 to 5, and anything else to 0.
		// aceptarConfigurarPantallas applies the reverse mapping, so a stored 31 shows option 4
		// and saving option 4 writes "31" again.
		switch (ModeloDeDatos.pantallaVFD_plura){
		case 11: pRep_opcPlura="0"; break;
		case 12: pRep_opcPlura="1"; break;
		case 13: pRep_opcPlura="2"; break;
		case 14: pRep_opcPlura="3"; break;
		case 31: pRep_opcPlura="4"; break;
		case 90: pRep_opcPlura="5"; break;
		default : pRep_opcPlura="0"; break;
		}

		// VARIABLES UTILIZADAS PARA IDENTIFICAR LAS SOLAPAS
		int idxGui=1;

		// Slot 0 holds the four price-screen options and slot 1 the six plura options, each with
		// its tooltips in [s][1]. The third dimension of 6 fits the longer list.
		Object[][][] objRelacionados = new Object[2][2][6]; 
		objRelacionados[0][0][0]=Idiomas.TXT_ARC[idxGui][3][id];
		objRelacionados[0][0][1]=Idiomas.TXT_ARC[idxGui][4][id];
		objRelacionados[0][0][2]=Idiomas.TXT_ARC[idxGui][5][id];
		objRelacionados[0][0][3]=Idiomas.TXT_ARC[idxGui][6][id];
		objRelacionados[1][0][0]=Idiomas.TXT_ARC[idxGui][14][id];
		objRelacionados[1][0][1]=Idiomas.TXT_ARC[idxGui][15][id];
		objRelacionados[1][0][2]=Idiomas.TXT_ARC[idxGui][16][id];
		objRelacionados[1][0][3]=Idiomas.TXT_ARC[idxGui][17][id];
		objRelacionados[1][0][4]=Idiomas.TXT_ARC[idxGui][18][id];
		objRelacionados[1][0][5]=Idiomas.TXT_ARC[idxGui][22][id];

		objRelacionados[0][1][0]=Idiomas.TTT_ARC[idxGui][0][id];
		objRelacionados[0][1][1]=Idiomas.TTT_ARC[idxGui][1][id];
		objRelacionados[0][1][2]=Idiomas.TTT_ARC[idxGui][2][id];
		objRelacionados[0][1][3]=Idiomas.TTT_ARC[idxGui][3][id];
		objRelacionados[1][1][0]=Idiomas.TTT_ARC[idxGui][10][id];
		objRelacionados[1][1][1]=Idiomas.TTT_ARC[idxGui][11][id];
		objRelacionados[1][1][2]=Idiomas.TTT_ARC[idxGui][12][id];
		objRelacionados[1][1][3]=Idiomas.TTT_ARC[idxGui][13][id];
		objRelacionados[1][1][4]=Idiomas.TTT_ARC[idxGui][14][id];
		objRelacionados[1][1][5]=Idiomas.TTT_ARC[idxGui][18][id];

		int [][] tiposSol= new int[4][];
		tiposSol[0]= new int[1];
		tiposSol[1]= new int[1];

		// Seven of the eight entries are used, one per descriptor row. 19 is the opening row, 20
		// each tab header and 17 the option groups that read slots 0 and 1 in order.
		int [] tiposFila = new int[8]; 
		tiposFila[0] = 19; tiposFila[1] = 20; tiposFila[2] = 1; tiposFila[3] = 17; tiposFila[4] = 20; tiposFila[5] = 1; tiposFila[6]=17;			
		tiposSol[2]= tiposFila;	
		tiposSol[3]= new int[1];

		int [][] tipos = tiposSol;

		String [][][] parObj; // paquetes de objetos, filas por paquetes, objetos por fila		
		parObj = new String[4][][];
		String [][] filaParametros = new String[7][];

		// SOLAPA INICIAL GENERAL
		filaParametros[0] = new String[]{"0","0","1","1",si,"0"}; 
		filaParametros[1] = new String[]{"0","0","1","1",si,Idiomas.TXT_ARC[idxGui][1][id],"2"};

		// SOLAPA PRECIOS
		filaParametros[2] = new String[]{"0","0","2","1",si,Idiomas.TXT_ARC[idxGui][2][id], null, "BOLD", null};
		// The option group starts at the index mapped from the stored code. The plura group below
		// does the same with pRep_opcPlura.
		filaParametros[3] = new String[]{"1","1","2","1",si,pRep_opcPrecios};

		// SOLAPA PLURA
		filaParametros[4] = new String[]{"0","0","1","1",si,Idiomas.TXT_ARC[idxGui][13][id],"2"};
		filaParametros[5] = new String[]{"0","0","2","1",si,Idiomas.TXT_ARC[idxGui][2][id], null, "BOLD", null};
		filaParametros[6] = new String[]{"1","1","2","1",si,pRep_opcPlura};

		parObj[2]= filaParametros;

		// CARGA DE LOS DATOS NECESARIOS PARA CADA ACCIONES DE CADA OBJETO
		// PARAMETROS: NOMBRE DE LA CLASE DONDE SE ENCUENTRA EL METODO, NOMBRE DEL METODO, PARAMETRO ADICIONAL (utilizado por el objeto seleccionado cmo parametros adicionales)

		String [][][] acciones;
		acciones = new String [5][][]; 	// (SOLAPA 4= BOTONES DE LA BARRA DE TOOLBAR)
		// Accept is handled here, while cancel is routed to cancelarGenerico in another class by
		// name.
		String [][] filaAccion4 = new String[3][];	
		filaAccion4[0] = new String[]{"lormeRix.Parametros","aceptarConfigurarPantallas",""};
		filaAccion4[1] = new String[]{"lormeRixMantenimiento","cancelarGenerico",""};
		acciones[4]= filaAccion4;

		String [] opcGen = new String[]{Idiomas.TXT_ARC[idxGui][0][id],String.valueOf(3),"0","1","file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ConfigurarPantallas_"+String.valueOf(id)+".html"}; // CARGA DE LA FILA CON LAS OPCIONES GENERALES
		// This constructor variant takes the dialog data directly and is not kept in any field, so
		// nothing here can close it later except its own handlers.
		new GuiGenerica(Ventana.frame,id,tipos,parObj,objRelacionados,acciones,opcGen,false);

	}

	//-------------------------------------------------------------------------------------------------------------------
	// ACEPTAR CAMBIOS REALIZADOS EN PANTALLA CON TOMADORES DE PRECIOS / PLURA
	//-------------------------------------------------------------------------------------------------------------------

	public static void aceptarConfigurarPantallas(GuiGenerica ventana, int idSolapa, String dscSolapa){

		try{

			String valorParametro;
			int grupoParametros=0;
			int comboSel=0;

			// Only the tab that is selected when accepting is saved. Choices made on the other tab
			// are discarded, and the two tabs write different parameters (110/52 for prices,
			// 120/52 for plura).
			comboSel = ventana.obtenerSolapaSeleccionada(2,0); 
			valorParametro = "01";
			if (comboSel==0){ // SOLAPA PRECIOS
				// Radio index 0..3 is stored as "01".."04", the inverse of the mapping in
				// configurarPantallas. Out-of-range values fall back to "01".
				switch (ventana.obtenerOpcionSeleccionada(2, 0)) {
				case 0: valorParametro = "01"; break;	
				case 1: valorParametro = "02"; break;	
				case 2: valorParametro = "03"; break;	
				case 3: valorParametro = "04"; break;					
				default:valorParametro = "01"; break;
				}
				ModeloDeDatos.cargarParametro(cx,110,52,grupoParametros,valorParametro);	
			}
			else if (comboSel==1){ // SOLAPA PLURA       
				valorParametro = "11";  
				switch (ventana.obtenerOpcionSeleccionada(2, 1)) {
				case 0: valorParametro = "11"; break;
				case 1: valorParametro = "12"; break;	
				case 2: valorParametro = "13"; break;
				case 3: valorParametro = "14"; break;
				case 4: valorParametro = "31"; break;
				case 5: valorParametro = "90"; break;
				default:valorParametro = "11"; break;
				}
				ModeloDeDatos.cargarParametro(cx,120,52,grupoParametros,valorParametro);	
			}
			// Only the parameter set loaded by instanciarParametrosiTegra is refreshed here, not
			// the full instanciarParametros reload used by the other accept handlers.
			ModeloDeDatos.instanciarParametrosiTegra(cx); // ACTUALIZO LOS PARAMETROS USADOS EN lormeRix.java

		} catch(Exception e) { e.printStackTrace(); }

		// The dialog is disposed even when the save threw, since this follows the catch.
		ventana.dispose();

	}		


	//-------------------------------------------------------------------------------------------------------------------
	// VENDEDORES FLOTANTES
	//-------------------------------------------------------------------------------------------------------------------

	public static void configurarVendedoresFlotantes(GuiGenerica ventana, String dscSolapa){

		int idxGui=4;

		// The checks at rows 7, 10, 11 and 12 of this dialog start enabled (si) only when Nodos
		// already holds at least two rows, and are built with no otherwise.
		int cantGrupos = cx.obtenerCantRegistros("Nodos");
		String valorCheck = si; if (cantGrupos<2) valorCheck=no;

		// Tree rows have five columns: node code, description, parent code, kind (0 group, 1
		// equipment, as the add handlers set it) and equipment number. Row 0 is the root with code
		// "0" and parent "-1", and rows 1.. come from Nodos in code order.
		Object [][][] objRelacionados= new Object[1][cantGrupos+1][5];  // cargo la grilla de nodos
		objRelacionados[0][0][0]="0"; objRelacionados[0][0][1]=""; objRelacionados[0][0][2]="-1"; objRelacionados[0][0][3]="-1"; objRelacionados[0][0][4]="0";
		String sql="SELECT * FROM NODOS ORDER BY codNodo";
		try{
			// Results come through the connection's shared cx.rs, read by column position 1..5 in
			// table column order.
			cx.ejecutarQuery(sql); int i=1;
			while (cx.rs.next()){
				objRelacionados[0][i][0]=cx.rs.getString(1);
				objRelacionados[0][i][1]=cx.rs.getString(2);
				objRelacionados[0][i][2]=cx.rs.getString(3);
				objRelacionados[0][i][3]=cx.rs.getString(4);
				objRelacionados[0][i][4]=cx.rs.getString(5);
				i++;
			}
		} catch(SQLException ex){cx.analizarExcepcion(ex,"configurarVendedoresFlotantes()",false);}

		int [][] tiposSol= new int[4][];
		tiposSol[0]= new int[1];
		tiposSol[1]= new int[1];

		// Thirteen types are used: 15 for the tree, then four 14 buttons, label/field pairs (1, 3)
		// and four 12 checks, in the order of the rows in fila.
		int [] tiposFila = new int[14]; 
		tiposFila[0] = 15; tiposFila[1] = 14; tiposFila[2] = 14; tiposFila[3] = 14; tiposFila[4] = 14;  tiposFila[5] = 1; tiposFila[6] = 3;
		tiposFila[7] = 12; tiposFila[8] = 1;  tiposFila[9] = 3;  tiposFila[10] = 12; tiposFila[11] = 12; tiposFila[12]=12;
		tiposSol[2]= tiposFila;	
		tiposSol[3]= new int[1];

		int [][] tipos = tiposSol;

		String [][][] parObj; // paquetes de objetos, filas por paquetes, objetos por fila		
		parObj = new String[4][][];

		// The tree row has width 250 and height 300. Each button names one of the four tree
		// handlers below, which receive this window as ventana. The text fields read back as
		// indices 0 and 1 are the query time and ticket digits (0..9). The check indices 0..3
		// follow the order of the four valorCheck rows.
		String [][] fila = new String[][]{{"0","0","1","5",si,Idiomas.TXT_ARC[idxGui][1][id],"250","300",Idiomas.TTT_ARC[idxGui][1][id],no},
				{"1","0","1","1",si,Idiomas.TXT_ARC[idxGui][4][id],"140","25","lormeRix.Parametros","agregarGrupo",Idiomas.TTT_ARC[idxGui][4][id]},
				{"1","1","1","1",si,Idiomas.TXT_ARC[idxGui][7][id],"140","25","lormeRix.Parametros","eliminarGrupo",Idiomas.TTT_ARC[idxGui][7][id]},
				{"1","2","1","1",si,Idiomas.TXT_ARC[idxGui][10][id],"140","25","lormeRix.Parametros","agregarEquipo",Idiomas.TTT_ARC[idxGui][10][id]},
				{"1","3","1","1",si,Idiomas.TXT_ARC[idxGui][13][id],"140","25","lormeRix.Parametros","eliminarEquipo",Idiomas.TTT_ARC[idxGui][13][id]},
				{"0","5","1","1",si,Idiomas.TXT_ARC[idxGui][3][id]},
				{"1","5","1","1",si,String.valueOf(ModeloDeDatos.tiempo_consultas_VF),Idiomas.TTT_ARC[idxGui][3][id],"4","0001","9999"},
				{"0","6","3","1",valorCheck,Idiomas.TXT_ARC[idxGui][2][id],String.valueOf(ModeloDeDatos.vend_flotantes_Report),Idiomas.TTT_ARC[idxGui][2][id]},
				{"0","10","1","1",si,Idiomas.TXT_ARC[idxGui][17][id]},
				{"1","10","1","1",si,String.valueOf(ModeloDeDatos.digitos_ticket_VF),Idiomas.TTT_ARC[idxGui][17][id],"1","0","9"},
				{"0","11","3","1",valorCheck,Idiomas.TXT_ARC[idxGui][18][id],String.valueOf(ModeloDeDatos.ticket_flotante_Report),Idiomas.TTT_ARC[idxGui][18][id]},
				{"0","12","3","1",valorCheck,Idiomas.TXT_ARC[idxGui][19][id],String.valueOf(ModeloDeDatos.guarda_ticket_Report),Idiomas.TTT_ARC[idxGui][19][id]},
				{"0","13","3","1",valorCheck,Idiomas.TXT_ARC[idxGui][6][id],String.valueOf(ModeloDeDatos.plu_online_Report),Idiomas.TTT_ARC[idxGui][6][id]}};

		parObj[2]= fila;	

		// ACCIONES
		String [][][] acciones;
		acciones = new String [5][][]; 	// (SOLAPA 4= BOTONES DE LA BARRA DE TOOLBAR)
		// All three toolbar actions call the same accept handler.
		String [][] filaAccion4 = new String[4][];	
		filaAccion4[0] = new String[]{"lormeRix.Parametros","aceptarVendedoresFlotantes",""};
		filaAccion4[1] = new String[]{"lormeRix.Parametros","aceptarVendedoresFlotantes",""};
		filaAccion4[2] = new String[]{"lormeRix.Parametros","aceptarVendedoresFlotantes",""};
		acciones[4]= filaAccion4;

		// OPCIONES
		String [] opcGen = new String[]{Idiomas.TXT_ARC[idxGui][0][id],String.valueOf(3),String.valueOf(2),"0","file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ConfVendFlotantes_"+String.valueOf(id)+".html"};
		new GuiGenerica(Ventana.frame,id,tipos,parObj,objRelacionados,acciones,opcGen,false);

	}

	//-------------------------------------------------------------------------------------------------------------------
	// VENDEDORES FLOTANTES - AGREGAR GRUPO VEND FLOT
	//-------------------------------------------------------------------------------------------------------------------

	public static void agregarGrupo(GuiGenerica ventana, String dscBoton){

		// Stores the tree window so aceptarAgregarGrupo, which only receives its own small dialog,
		// can add the group to this tree.
		guiVendFlot = ventana; 
		int idxGui=4;
		int [][] tiposSol= new int[4][];
		tiposSol[0]= new int[1];
		tiposSol[1]= new int[1];

		// A label and one type-2 text field of width "25" for the group name.
		int [] tiposFila = new int[3]; 
		tiposFila[0] = 1; tiposFila[1] = 2;	
		tiposSol[2]= tiposFila;	
		tiposSol[3]= new int[1];

		int [][] tipos = tiposSol;

		String [][][] parObj= new String[4][][]; // paquetes de objetos, filas por paquetes, objetos por fila		
		parObj[2]= new String[][]{{"0","0","1","1",si,Idiomas.TXT_ARC[idxGui][5][id]},
				{"1","0","1","1",si,"",Idiomas.TTT_ARC[idxGui][5][id],"25"}};

		String [][][] acciones;
		acciones = new String [5][][];
		String [][] filaAccion4 = new String[4][];	
		filaAccion4[0] = new String[]{"lormeRix.Parametros","aceptarAgregarGrupo",""};
		filaAccion4[1] = new String[]{"lormeRix.Parametros","aceptarAgregarGrupo",""};
		filaAccion4[2] = new String[]{"lormeRix.Parametros","aceptarAgregarGrupo",""};
		acciones[4]= filaAccion4;

		String [] opcGen = new String[]{dscBoton,String.valueOf(3),String.valueOf(2),"0","file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_AgregarGrupo_"+String.valueOf(id)+".html"};
		new GuiGenerica(Ventana.frame,id,tipos,parObj,null,acciones,opcGen);

	}

	//-------------------------------------------------------------------------------------------------------------------
	// VENDEDORES FLOTANTES - ACEPTAR AGREGAR GRUPO VEND FLOT
	//-------------------------------------------------------------------------------------------------------------------

	public static void aceptarAgregarGrupo(GuiGenerica ventana, int idSolapa, String dscSolapa){

		// New group row: empty code, the typed name, parent "0" (the root), kind "0" and equipment
		// "0". It is added to tree 0 of package 2 in the stored parent window.
		String [] fila = new String[]{"",ventana.getTextGuiTextField(2,0),"0","0","0"}; // agrego al arbol el nodo del nuevo grupo
		guiVendFlot.agregarNodo(2,0,fila);
		ventana.dispose();

	}

	//-------------------------------------------------------------------------------------------------------------------
	// VENDEDORES FLOTANTES - ELIMINAR GRUPO
	//-------------------------------------------------------------------------------------------------------------------

	public static void eliminarGrupo(GuiGenerica ventana, String dscSolapa){

		int idxGui=4;
		// Column 3 of the selected node is its kind, and only a group ("0") can be deleted here.
		// The confirmation text ends with the group's description, and the node is removed from
		// the tree by its numeric code. Nothing reaches Nodos until the parent window is accepted.
		String [] nodo = ventana.obtenerNodoSeleccionado(2,0);

		if (nodo[3]!=null && Integer.parseInt(nodo[3])==0){ // si es grupo
			GuiInterfaces.hacerPregunta(Ventana.frame,id,Idiomas.TXT_ARC[idxGui][8][id]+nodo[1]+"?");
			if (GuiInterfaces.obtenerRespuesta()==GuiInterfaces.RESPUESTA_SI){
				ventana.borrarNodo(2,0,Integer.parseInt(nodo[0]));
			}
		}
		else GuiMensajes.abrirMensajeValidacion(Ventana.frame,id,Idiomas.TXT_ARC[idxGui][9][id],null);

	}

	//-------------------------------------------------------------------------------------------------------------------
	// VENDEDORES FLOTANTES - AGREGAR EQUIPO
	//-------------------------------------------------------------------------------------------------------------------

	public static void agregarEquipo(GuiGenerica ventana, String titulo){

		// Stored so aceptarAgregarEquipo can read the selected group and add the new node in the
		// parent window.
		guiVendFlot = ventana;
		int idxGui=4;

		// COMBO CON LOS EQUIPOS 4000 QUE AUN NO ESTAN EN NINGUN GRUPO
		int cantEquipos = cx.obtenerCantRegistros("Equipos");
		// The combo lists only equipment of the four 4000 models whose number is not already in
		// Nodos. The query result replaces the preallocated slot, so cantEquipos+2 is just an
		// initial size.
		Object [][][] objRelacionados= new Object[1][1][cantEquipos+2];
		objRelacionados[0][0]=cx.obtenerColumnaQuery("SELECT dscEquipo FROM Equipos WHERE (modelo = '4000' OR modelo = '4000VB' OR modelo = '4000LED' OR modelo = '4000LCD') AND nroEquipo NOT IN (SELECT nroEquipo FROM Nodos) ORDER BY dscEquipo","Equipos",false,false);

		int [][] tiposSol= new int[4][];
		tiposSol[0]= new int[1];
		tiposSol[1]= new int[1];

		int [] tiposFila = new int[3]; 
		tiposFila[0] = 1; tiposFila[1] = 7;	
		tiposSol[2]= tiposFila;	
		tiposSol[3]= new int[1];

		int [][] tipos = tiposSol;

		String [][][] parObj= new String[4][][]; // paquetes de objetos, filas por paquetes, objetos por fila		
		parObj[2]= new String[][]{{"0","0","1","1",si,Idiomas.TXT_ARC[idxGui][11][id]},
				{"1","0","1","1",si,"",Idiomas.TTT_ARC[idxGui][11][id]}};

		String [][][] acciones;
		acciones = new String [5][][];
		String [][] filaAccion4 = new String[4][];	
		filaAccion4[0] = new String[]{"lormeRix.Parametros","aceptarAgregarEquipo",""};
		filaAccion4[1] = new String[]{"lormeRix.Parametros","aceptarAgregarEquipo",""};
		filaAccion4[2] = new String[]{"lormeRix.Parametros","aceptarAgregarEquipo",""};
		acciones[4]= filaAccion4;

		String [] opcGen = new String[]{titulo,String.valueOf(3),String.valueOf(2),"0","file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_AgregarEquipo_"+String.valueOf(id)+".html"};
		new GuiGenerica(Ventana.frame,id,tipos,parObj,objRelacionados,acciones,opcGen);

	}

	//-------------------------------------------------------------------------------------------------------------------
	// VENDEDORES FLOTANTES - ACEPTAR AGREGAR EQUIPO
	//-------------------------------------------------------------------------------------------------------------------		
	public static void aceptarAgregarEquipo(GuiGenerica ventana,int idSolapa, String dscSolapa){

		int idxGui=4;
		String [] fila;
		// The target group is the node selected in the parent tree, not anything in this dialog.
		// If it is not a group, a message is shown and this dialog stays open.
		String [] nodo = guiVendFlot.obtenerNodoSeleccionado(2,0);

		if (nodo[3]!=null && Integer.parseInt(nodo[3])==0){ // los equipos solo se agregan a un grupo
			// Fetches the full Equipos row by the chosen description. Position 0 is used as the
			// equipment number and position 1 as its description when building the node.
			Object [] equipo=cx.obtenerFilaQuery("SELECT * FROM Equipos WHERE dscEquipo = '"+String.valueOf(ventana.getStringCombo(2,0)).replace("'", "''")+"'",false);
			// New equipment row: empty code, description, parent set to the group's code, kind "1"
			// and the equipment number.
			fila = new String[]{"",(String)equipo[1],nodo[0],"1",(String)equipo[0]}; // agrego al arbol el nodo del equipo
			guiVendFlot.agregarNodo(2,0,fila);

			// Adding equipment ticks all four checkboxes of the parent window and enables the
			// toolbar button. These are the same checks that aceptarVendedoresFlotantes later
			// clears when fewer than two nodes remain.
			guiVendFlot.setEstadoGuiCheckBox(2,0,true);
			guiVendFlot.setEstadoGuiCheckBox(2,1,true);
			guiVendFlot.setEstadoGuiCheckBox(2,2,true);
			guiVendFlot.setEstadoGuiCheckBox(2,3,true);
			VendedoresFlotantes.btoVF.setEnabled(true);

			ventana.dispose();
		}
		else GuiMensajes.abrirMensajeValidacion(Ventana.frame,id,Idiomas.TXT_ARC[idxGui][9][id],null);

	}

	//-------------------------------------------------------------------------------------------------------------------
	// VENDEDORES FLOTANTES - ELIMINAR EQUIPO
	//-------------------------------------------------------------------------------------------------------------------

	public static void eliminarEquipo(GuiGenerica ventana, String dscSolapa){

		int idxGui=4;
		String [] nodo = ventana.obtenerNodoSeleccionado(2,0);

		// Only kind "1" nodes (equipment) can be deleted here. Otherwise the message at index 15
		// is shown, a different text from the group case.
		if (nodo[3]!=null && Integer.parseInt(nodo[3])==1){ // si es equipo
			GuiInterfaces.hacerPregunta(Ventana.frame,id,Idiomas.TXT_ARC[idxGui][14][id]);
			if (GuiInterfaces.obtenerRespuesta()==GuiInterfaces.RESPUESTA_SI){
				ventana.borrarNodo(2,0,Integer.parseInt(nodo[0]));
			}
		}
		else GuiMensajes.abrirMensajeValidacion(Ventana.frame,id,Idiomas.TXT_ARC[idxGui][15][id],null);

	}	

	//-------------------------------------------------------------------------------------------------------------------
	// ACEPTAR CAMBIOS REALIZADOS EN PANTALLA CON LOS VENDEDORES FLOTANTES
	//-------------------------------------------------------------------------------------------------------------------
	public static void aceptarVendedoresFlotantes(GuiGenerica ventana,int idSolapa, String dscSolapa){

		// All Nodos rows are deleted first and the current tree is inserted back. The table then
		// equals the tree exactly, including nodes removed in the dialog.
		String query="DELETE FROM Nodos";
		cx.eliminarSql(query,false);
		String [][] fila = ventana.obtenerNodosArbol(2,0);
		int cantNodos=0;
		// Scans up to GuiArbolDinamico.MAX_NODOS entries and skips null rows or rows without a
		// code. Columns 0, 2, 3 and 4 go into the SQL unquoted, and only the description is quoted
		// with doubled apostrophes.
		for (int i=0; i < GuiArbolDinamico.MAX_NODOS; i++){
			if (fila!=null && fila[i]!=null && fila[i][0]!=null){
				query = "INSERT INTO Nodos" +
						" VALUES(" + fila[i][0] + ", '" + String.valueOf(fila[i][1]).replace("'", "''") + "', "+ fila[i][2] + ", " + fila[i][3] + ", "+ fila[i][4] + ")";
				cx.insertarSql(query,false);
				cantNodos++;
			}
		}
		int grupoParametros=0;
		// With fewer than two nodes the first check is cleared before it is read, so the feature
		// is saved as off. For example, a lone group with no equipment stores "false" for 110/200
		// and the toolbar button is disabled.
		if (cantNodos<2) {
			ventana.selectCheck(2, 0, false);
			VendedoresFlotantes.btoVF.setEnabled(false);
		}
		String valorParametro;
		// Check index 0 is the floating-sellers switch, text field 0 the query time and text field
		// 1 the ticket digits. Checks 1..3 follow in the order of the rows in
		// configurarVendedoresFlotantes.
		valorParametro = String.valueOf(ventana.isSelected(2,0));
		ModeloDeDatos.cargarParametro(cx,110,200,grupoParametros,valorParametro);

		valorParametro = ventana.getTextGuiTextField(2,0);
		ModeloDeDatos.cargarParametro(cx,110,201,grupoParametros,valorParametro);
		valorParametro = ventana.getTextGuiTextField(2,1);
		ModeloDeDatos.cargarParametro(cx,110,202,grupoParametros,valorParametro);

		valorParametro = String.valueOf(ventana.isSelected(2,1));
		ModeloDeDatos.cargarParametro(cx,110,203,grupoParametros,valorParametro);

		valorParametro = String.valueOf(ventana.isSelected(2,2));
		ModeloDeDatos.cargarParametro(cx,110,204,grupoParametros,valorParametro);
		// When check 2 is off, parameter 110/205 is also forced to "1".
		if (!ventana.isSelected(2,2)) {
			valorParametro = "1";
			ModeloDeDatos.cargarParametro(cx,110,205,grupoParametros,valorParametro);
		}

		valorParametro = String.valueOf(ventana.isSelected(2,3));
		ModeloDeDatos.cargarParametro(cx,110,217,grupoParametros,valorParametro);

		// The reload must come before the test below, because ModeloDeDatos.vend_flotantes_Report
		// only holds the saved value after it.
		ModeloDeDatos.instanciarParametros(Ventana.frame,cx,Idiomas.IDIOMA,true);
		ModeloDeDatos.instanciarParametrosiTegra(cx); // ACTUALIZO LOS PARAMETROS USADOS EN lormeRix.java

		// *** ACTUALIZO ESTADO BOTON DE LA BARRA DE TOOLBAR
		if (ModeloDeDatos.vend_flotantes_Report){
			// The toolbar icon and the module state are switched together: image ...A.gif with
			// activation when on, ...N.gif with deactivation when off.
			VendedoresFlotantes.btoVF.cambiarImagen(new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA+"/Imagenes/VendedorFlotanteA.gif")));
			VendedoresFlotantes.activarVendedoresFlotantes();
		}
		else{
			VendedoresFlotantes.btoVF.cambiarImagen(new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA+"/Imagenes/VendedorFlotanteN.gif")));
			VendedoresFlotantes.desactivarVendedoresFlotantes();
		}

		ventana.dispose();

	}

	//-------------------------------------------------------------------------------------------------------------------
	// CONFIGURACION DE COMPROBANTES INICIO
	//-------------------------------------------------------------------------------------------------------------------
	private static final String TIPOS_ENCABEZADOS[][]={{"Logo",""},
		{"Logo",""},
		{"Nombre",""},
		{"Nombre",""},
		{"Encabezado",""},
		{"Encabezado",""},
		{"Encabezado",""},		
		{"Encabezado",""},
	{"Encabezado",""}};


	/**
	 * Builds two editable grids from the header and footer values already loaded in ModeloDeDatos.
	 * aceptarConfigurarEncabezadoYpie reads them back cell by cell. The whole build is inside a
	 * try, so a failure prints a trace and no dialog opens.
	 */
	public static void configurarEncabezadoYpie(GuiGenerica ventana, String dscSolapa){

		try{

			// Slot 0 is the header grid (9 rows × number, type, text, flag), slot 1 its four
			// column flags, slot 2 the footer grid (6 rows × number, text, flag) and slot 3 its
			// three column flags.
			Object[][][] objRelacionados= new Object[4][9][4];

			// CARGA DE LA TABLA DE ENCABEZADOS
			for (int i=0; i<MAX_FILAS_ENCABEZADO; i++){
				objRelacionados[0][i][0]=String.valueOf(i+1);
				// TIPOS_ENCABEZADOS has only two columns, so id is checked first. With id = 2 the
				// type is read from column 0, while ids 0 and 1 read their own column.
				objRelacionados[0][i][1]=TIPOS_ENCABEZADOS[i][id<TIPOS_ENCABEZADOS[i].length ? id : 0];
			}
			objRelacionados[0][0][2]=ModeloDeDatos.CF_encabezado_01; 
			objRelacionados[0][1][2]=ModeloDeDatos.CF_encabezado_02;
			objRelacionados[0][2][2]=ModeloDeDatos.CF_encabezado_03; 
			objRelacionados[0][3][2]=ModeloDeDatos.CF_encabezado_04;
			objRelacionados[0][4][2]=ModeloDeDatos.CF_encabezado_05;	
			objRelacionados[0][5][2]=ModeloDeDatos.CF_encabezado_06; 
			objRelacionados[0][6][2]=ModeloDeDatos.CF_encabezado_07;
			objRelacionados[0][7][2]=ModeloDeDatos.CF_encabezado_08; 
			objRelacionados[0][8][2]=ModeloDeDatos.CF_encabezado_09;

			// The fourth header column gets the ..._a values, which sit in the column the grid
			// descriptor declares as "BOO".
			objRelacionados[0][0][3]=ModeloDeDatos.CF_encabezado_01_a; 
			objRelacionados[0][1][3]=ModeloDeDatos.CF_encabezado_02_a;
			objRelacionados[0][2][3]=ModeloDeDatos.CF_encabezado_03_a; 
			objRelacionados[0][3][3]=ModeloDeDatos.CF_encabezado_04_a;
			objRelacionados[0][4][3]=ModeloDeDatos.CF_encabezado_05_a;	
			objRelacionados[0][5][3]=ModeloDeDatos.CF_encabezado_06_a; 
			objRelacionados[0][6][3]=ModeloDeDatos.CF_encabezado_07_a;
			objRelacionados[0][7][3]=ModeloDeDatos.CF_encabezado_08_a; 
			objRelacionados[0][8][3]=ModeloDeDatos.CF_encabezado_09_a;

			// Four strings, one per header column, in the same order as the column types
			// "STRING","STRING","STRING","BOO" declared below.
			objRelacionados[1][0][0]="false";
			objRelacionados[1][0][1]="false";
			objRelacionados[1][0][2]="true";
			objRelacionados[1][0][3]="true";

			// CARGA DE LA TABLA DE PIE
			for (int i=0; i<MAX_FILAS_PIE; i++)	objRelacionados[2][i][0]=String.valueOf(i+1);
			objRelacionados[2][0][1]=ModeloDeDatos.CF_pie_01; objRelacionados[2][1][1]=ModeloDeDatos.CF_pie_02; objRelacionados[2][2][1]=ModeloDeDatos.CF_pie_03;
			objRelacionados[2][3][1]=ModeloDeDatos.CF_pie_04; objRelacionados[2][4][1]=ModeloDeDatos.CF_pie_05;	objRelacionados[2][5][1]=ModeloDeDatos.CF_pie_06;

			objRelacionados[2][0][2]=ModeloDeDatos.CF_pie_01_a; objRelacionados[2][1][2]=ModeloDeDatos.CF_pie_02_a; objRelacionados[2][2][2]=ModeloDeDatos.CF_pie_03_a;
			objRelacionados[2][3][2]=ModeloDeDatos.CF_pie_04_a; objRelacionados[2][4][2]=ModeloDeDatos.CF_pie_05_a;	objRelacionados[2][5][2]=ModeloDeDatos.CF_pie_06_a;

			// Three strings, one per footer column, matching the footer's "STRING","STRING","BOO"
			// column types.
			objRelacionados[3][0][0]="false"; objRelacionados[3][0][1]="true"; objRelacionados[3][0][2]="true";

			int idxGui=6;
			int [][] tiposSol= new int[4][];
			tiposSol[0]= new int[1];
			tiposSol[1]= new int[1];
			// Four rows are used: a 1 label and an 8 grid for the header, then the same pair for
			// the footer.
			int [] tiposFila = new int[5]; 
			tiposFila[0] = 1; tiposFila[1] = 8; tiposFila[2] = 1; tiposFila[3] = 8;			
			tiposSol[2]= tiposFila;	tiposSol[3]= new int[1];
			int [][] tipos = tiposSol;

			String [][][] parObj= new String[4][][]; // paquetes de objetos, filas por paquetes, objetos por fila		
			String [][] filaComprobantes = new String[4][]; // total obj por solapa

			filaComprobantes[0] = new String[]{"0","0","1","1",si,Idiomas.TXT_ARC[idxGui][57][id], null, "BOLD", null}; 
			// Header grid descriptor: size 400×144, row height 50, four column titles, column
			// widths 60, 80, 180 and 80, then the four column types. The footer descriptor below
			// has three columns of widths 60, 200 and 80.
			filaComprobantes[1] = new String[]{"0","1","1","1",si,"400","144","50",Idiomas.TXT_ARC[idxGui][58][id],Idiomas.TXT_ARC[idxGui][63][id], 
					Idiomas.TXT_ARC[idxGui][59][id],Idiomas.TXT_ARC[idxGui][64][id],null,"60","80","180","80",null,"STRING","STRING","STRING","BOO",null};
			filaComprobantes[2] = new String[]{"1","0","1","1",si,Idiomas.TXT_ARC[idxGui][60][id], null, "BOLD", null};
			filaComprobantes[3] = new String[]{"1","1","1","1",si,"340","144","50",Idiomas.TXT_ARC[idxGui][61][id],Idiomas.TXT_ARC[idxGui][62][id], 
					Idiomas.TXT_ARC[idxGui][64][id],null,"60","200","80",null,"STRING","STRING","BOO",null};

			parObj[2]= filaComprobantes;

			String [][][] acciones;
			acciones = new String [5][][]; 
			// Three toolbar entries, all calling the same accept handler.
			String [][] filaAccion4 = new String[4][];	// 3 acciones
			filaAccion4[0] = new String[]{"lormeRix.Parametros","aceptarConfigurarEncabezadoYpie",""};
			filaAccion4[1] = new String[]{"lormeRix.Parametros","aceptarConfigurarEncabezadoYpie",""};
			filaAccion4[2] = new String[]{"lormeRix.Parametros","aceptarConfigurarEncabezadoYpie",""};

			acciones[4]= filaAccion4;
			String [] opcGen = new String[]{Idiomas.TXT_ARC[idxGui][56][id],String.valueOf(3),"0","0","HACER AYUDA!"};

			new GuiGenerica(Ventana.frame,id,tipos,parObj,objRelacionados,acciones,opcGen);

		} catch(Exception e) { e.printStackTrace(); }		

	}

	//-------------------------------------------------------------------------------------------------------------------
	// ACEPTAR CONFIGURACION DE ENCABEZADO Y PIE
	//-------------------------------------------------------------------------------------------------------------------

	public static void aceptarConfigurarEncabezadoYpie(GuiGenerica ventana, int idSolapa, String dscSolapa){

		try{

			int grupoParametros=0;

			// ENCABEZADOS
			ModeloDeDatos.cargarParametro(cx,140,1001,grupoParametros,ventana.getValorCelda(0,2,2,0));
			ModeloDeDatos.cargarParametro(cx,140,1002,grupoParametros,ventana.getValorCelda(1,2,2,0));
			ModeloDeDatos.cargarParametro(cx,140,1003,grupoParametros,ventana.getValorCelda(2,2,2,0));
			ModeloDeDatos.cargarParametro(cx,140,1004,grupoParametros,ventana.getValorCelda(3,2,2,0));
			ModeloDeDatos.cargarParametro(cx,140,1005,grupoParametros,ventana.getValorCelda(4,2,2,0));
			ModeloDeDatos.cargarParametro(cx,140,1006,grupoParametros,ventana.getValorCelda(5,2,2,0));
			ModeloDeDatos.cargarParametro(cx,140,1007,grupoParametros,ventana.getValorCelda(6,2,2,0));
			ModeloDeDatos.cargarParametro(cx,140,1008,grupoParametros,ventana.getValorCelda(7,2,2,0));
			ModeloDeDatos.cargarParametro(cx,140,1009,grupoParametros,ventana.getValorCelda(8,2,2,0));

			ModeloDeDatos.cargarParametro(cx,140,2001,grupoParametros,ventana.getValorCelda(0,3,2,0));
			ModeloDeDatos.cargarParametro(cx,140,2002,grupoParametros,ventana.getValorCelda(1,3,2,0));
			ModeloDeDatos.cargarParametro(cx,140,2003,grupoParametros,ventana.getValorCelda(2,3,2,0));
			ModeloDeDatos.cargarParametro(cx,140,2004,grupoParametros,ventana.getValorCelda(3,3,2,0));
			ModeloDeDatos.cargarParametro(cx,140,2005,grupoParametros,ventana.getValorCelda(4,3,2,0));
			ModeloDeDatos.cargarParametro(cx,140,2006,grupoParametros,ventana.getValorCelda(5,3,2,0));
			ModeloDeDatos.cargarParametro(cx,140,2007,grupoParametros,ventana.getValorCelda(6,3,2,0));
			ModeloDeDatos.cargarParametro(cx,140,2008,grupoParametros,ventana.getValorCelda(7,3,2,0));
			ModeloDeDatos.cargarParametro(cx,140,2009,grupoParametros,ventana.getValorCelda(8,3,2,0));

			// PIE
			ModeloDeDatos.cargarParametro(cx,140,1021,grupoParametros,ventana.getValorCelda(0,1,2,1));
			ModeloDeDatos.cargarParametro(cx,140,1022,grupoParametros,ventana.getValorCelda(1,1,2,1));
			ModeloDeDatos.cargarParametro(cx,140,1023,grupoParametros,ventana.getValorCelda(2,1,2,1));
			ModeloDeDatos.cargarParametro(cx,140,1024,grupoParametros,ventana.getValorCelda(3,1,2,1));
			ModeloDeDatos.cargarParametro(cx,140,1025,grupoParametros,ventana.getValorCelda(4,1,2,1));
			ModeloDeDatos.cargarParametro(cx,140,1026,grupoParametros,ventana.getValorCelda(5,1,2,1));

			
			// Prints the first footer row's flag cell to standard output before it is saved.
			System.out.println("ESTO IMPRIME "+ ventana.getValorCelda(0,2,2,1));
			
			ModeloDeDatos.cargarParametro(cx,140,2021,grupoParametros,ventana.getValorCelda(0,2,2,1));
			ModeloDeDatos.cargarParametro(cx,140,2022,grupoParametros,ventana.getValorCelda(1,2,2,1));
			ModeloDeDatos.cargarParametro(cx,140,2023,grupoParametros,ventana.getValorCelda(2,2,2,1));
			ModeloDeDatos.cargarParametro(cx,140,2024,grupoParametros,ventana.getValorCelda(3,2,2,1));
			ModeloDeDatos.cargarParametro(cx,140,2025,grupoParametros,ventana.getValorCelda(4,2,2,1));
			ModeloDeDatos.cargarParametro(cx,140,2026,grupoParametros,ventana.getValorCelda(5,2,2,1));

			// CARGO EN MEMORIA LOS VALORES DE LOS PARAMETROS (ACTUALIZA MODELO DE DATOS)
			ModeloDeDatos.instanciarParametros(Ventana.frame,cx,Idiomas.IDIOMA,true);
			ModeloDeDatos.instanciarParametrosiTegra(cx); // CARGO LOS PARAMETROS USADOS EN lormeRix.java

			// Unlike the other accept handlers, dispose is inside the try, so after a failed write
			// the dialog stays open with its edits.
			ventana.dispose();

		} catch(Exception e) { e.printStackTrace(); }

	}

}
