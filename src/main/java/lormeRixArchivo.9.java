import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;
import Utilidades.LogiTegra;
import Utilidades.UtlExportadorASCII;
import Utilidades.UtlExportadorBD;
import Utilidades.UtlGeneral;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ImportacionBR;
import lormeRix.ImportacionBRAvanzado;
import lormeRix.ImportadorCenco;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

// File-based import and export of the data sent to the devices.
// Defines the export options and the column definitions for each exported entity.
public class lormeRixArchivo extends lormeRix_2 {

	static int id=Idiomas.IDIOMA;
	/**
	 * Each row is an exportable entity, with its label in three languages; row order must match
	 * the first index of camposExp.
	 */
	private static String[][]OPCIONES_EXP={
		{"Ticket","Ticket","Tíquet"},
		{"Total PLU x día","Total PLU","Total PLU x dia"},
		{"Total Vendedores x día","Total salesman","Total vendedores x dia"},
		{"Stock","Stock","Stock"}
	};
	private static String[][][]camposExp;

	/**
	 * The import methods pass empty strings for the three middle arguments; the GUI, index and
	 * source parameters of the BR imports are not used.
	 */
	public static void importarDesdeFormatoCenco(String direccion) {
		ImportadorCenco.importar(cx,"","","",direccion);		
	}

	public static void importarDesdeFormatoBRBasico(GuiGenerica gui,int SelectedIndex, String desde) {
		ImportacionBR.importar(cx,"","","");		
	}
	public static void importarDesdeFormatoBRAvanzado(GuiGenerica gui,int SelectedIndex, String desde) {
		ImportacionBRAvanzado.importar(cx,"","","");		
	}
	
	
	/**
	 * Rebuilds the field labels on each export call. The first index is the entity in OPCIONES_EXP
	 * order; columns 2, 3 and 4 hold the label in the three languages of OPCIONES_EXP, while
	 * columns 0 and 1 stay null. Up to 38 fields per entity; unused rows stay null.
	 */
	public static void instanciarInfoParaExportacion() {
		int cantEntidades=4;
		camposExp=new String[cantEntidades][38][5];

		int idx=0;//posición del campo
		//Entidad 0   -    Ticket
		camposExp[0][idx][2]="Código de departamento";	camposExp[0][idx][3]="Department code";			camposExp[0][idx++][4]="Código de departamento";
		camposExp[0][idx][2]="Número de PLU";	camposExp[0][idx][3]="PLU number";		camposExp[0][idx++][4]="Número da PLU";
		camposExp[0][idx][2]="Código de PLU";	camposExp[0][idx][3]="PLU code";				camposExp[0][idx++][4]="Código da PLU";
		camposExp[0][idx][2]="Tipo de PLU";		camposExp[0][idx][3]="PLU type";				camposExp[0][idx++][4]="Tipo de PLU";
		camposExp[0][idx][2]="Precio";			camposExp[0][idx][3]="Price";				camposExp[0][idx++][4]="Preço";
		camposExp[0][idx][2]="Peso o unidad";	camposExp[0][idx][3]="Weight";				camposExp[0][idx++][4]="Peso ou unidade";
		camposExp[0][idx][2]="Monto";			camposExp[0][idx][3]="Amount";				camposExp[0][idx++][4]="Montante";
		camposExp[0][idx][2]="Fecha";			camposExp[0][idx][3]="Date";					camposExp[0][idx++][4]="Data";
		camposExp[0][idx][2]="Hora";			camposExp[0][idx][3]="Time";					camposExp[0][idx++][4]="Hora";
		camposExp[0][idx][2]="Número de ticket";camposExp[0][idx][3]="Ticket number";			camposExp[0][idx++][4]="Número do tíquet";
		camposExp[0][idx][2]="Número de equipo";camposExp[0][idx][3]="Equipment number";		camposExp[0][idx++][4]="Número do equip.";
		camposExp[0][idx][2]="Código de suma";	camposExp[0][idx][3]="Amount code";		camposExp[0][idx++][4]="Código de soma";
		camposExp[0][idx][2]="IP equipo";		camposExp[0][idx][3]="IP equipment";			camposExp[0][idx++][4]="IP do equip.";
		camposExp[0][idx][2]="Nro.artículo o renglón";camposExp[0][idx][3]="Article number";		camposExp[0][idx++][4]="Nro. Artigo ou linha de texto";
		camposExp[0][idx][2]="Código de vendedor";	camposExp[0][idx][3]="Salesman code";		camposExp[0][idx++][4]="Código do vendedor";
		camposExp[0][idx][2]="Nombre de PLU";	camposExp[0][idx][3]="PLU name";				camposExp[0][idx++][4]="Nome da PLU";
		//Entidad 1   -  TOTAL X PLU X DIA
		idx=0;
		camposExp[1][idx][2]="Número de PLU";	camposExp[1][idx][3]="PLU number";		camposExp[1][idx++][4]="Número da PLU";
		camposExp[1][idx][2]="Código de PLU";	camposExp[1][idx][3]="PLU code";			camposExp[1][idx++][4]="Código da PLU";
		camposExp[1][idx][2]="Tipo de PLU";	camposExp[1][idx][3]="PLU type";				camposExp[1][idx++][4]="Tipo de PLU";
		camposExp[1][idx][2]="Unidad del PLU";	camposExp[1][idx][3]="PLU unit";			camposExp[1][idx++][4]="Unidade da PLU";
		camposExp[1][idx][2]="Nombre de PLU";	camposExp[1][idx][3]="PLU name";			camposExp[1][idx++][4]="Nome da PLU";
		camposExp[1][idx][2]="Total(P/U)";		camposExp[1][idx][3]="Total";				camposExp[1][idx++][4]="Total (P/U)";
		camposExp[1][idx][2]="Importe";		camposExp[1][idx][3]="Amount";				camposExp[1][idx++][4]="Valor";
		//Entidad 2   -  TOTAL X VENDEDOR X DIA
		idx=0;
		camposExp[2][idx][2]="Código vendedor";	camposExp[2][idx][3]="Salesman code";			camposExp[2][idx++][4]="Código do vendedor";
		camposExp[2][idx][2]="Nombre vendedor"; camposExp[2][idx][3]="Salesman name";		camposExp[2][idx++][4]="Nome do vendedor";
		camposExp[2][idx][2]="Número de PLU";	 camposExp[2][idx][3]="PLU number";		camposExp[2][idx++][4]="Número da PLU";
		camposExp[2][idx][2]="Código de PLU";   camposExp[2][idx][3]="PLU code";			camposExp[2][idx++][4]="Código da PLU";
		camposExp[2][idx][2]="Tipo de PLU";		camposExp[2][idx][3]="PLU type";				camposExp[2][idx++][4]="Tipo de PLU";
		camposExp[2][idx][2]="Unidad del PLU";	camposExp[2][idx][3]="PLU unit";			camposExp[2][idx++][4]="Unidade da PLU";
		camposExp[2][idx][2]="Nombre de PLU";	camposExp[2][idx][3]="PLU name";			camposExp[2][idx++][4]="Nome da PLU";
		camposExp[2][idx][2]="Total(P/U)";		camposExp[2][idx][3]="Total";				camposExp[2][idx++][4]="Total (P/U)";
		camposExp[2][idx][2]="Importe";		camposExp[2][idx][3]="Amount";				camposExp[2][idx++][4]="Valor";
		camposExp[2][idx][2]="Cantidad vendida";camposExp[2][idx][3]="Sales amount";   	camposExp[2][idx++][4]="Quantidade vendida";
		//Entidad 3   - STOCK
		idx=0;
		camposExp[3][idx][2]="Número de PLU";	camposExp[3][idx][3]="PLU number";			camposExp[3][idx++][4]="Número da PLU";
		camposExp[3][idx][2]="Código de PLU";	camposExp[3][idx][3]="PLU code";				camposExp[3][idx++][4]="Código da PLU";
		camposExp[3][idx][2]="Tipo de PLU";	camposExp[3][idx][3]="PLU type";				camposExp[3][idx++][4]="Tipo de PLU";
		camposExp[3][idx][2]="Unidad del PLU";	camposExp[3][idx][3]="PLU unit";			camposExp[3][idx++][4]="Unidade da PLU";
		camposExp[3][idx][2]="Nombre de PLU";	camposExp[3][idx][3]="PLU name";			camposExp[3][idx++][4]="Nome da PLU";
		camposExp[3][idx][2]="Stock";			camposExp[3][idx][3]="Stock";				camposExp[3][idx++][4]="Stock";
		camposExp[3][idx][2]="Cod.Almacen";	camposExp[3][idx][3]="Storage code";			camposExp[3][idx++][4]="Cod. Armaz.";

	}
	
	
	public static void instanciarExportadorASCII(String opcionCombo) {
		instanciarInfoParaExportacion();
		UtlExportadorASCII.instanciarExportadorASCII(Ventana.frame,cx,id,OPCIONES_EXP,camposExp,true);
	}

	public static void instanciarExportadorBD(String opcionCombo) {
		instanciarInfoParaExportacion();
		UtlExportadorBD.instanciarExportadorBD(Ventana.frame,cx,id,OPCIONES_EXP,camposExp,true);
	}
	public static void instanciarExportadorCencosud(String titulo){
		GuiInterfaces fc = new GuiInterfaces();           
		String dir=fc.seleccionarDirectorio(Ventana.frame,Idiomas.IDIOMA);
		// An empty result means no directory was chosen and nothing is written.
		if (dir.length()>0) {
			Equipos.actualizarEquipos();
			ArrayList<String> cmd = new ArrayList<String>();
			ArrayList<String> cmdreset = new ArrayList<String>();
			int eq=0;
			int indiceModelo=3;
			int idxComando=0;
			// The file is generated for a single fixed device, number "01" of model 4000LCD, with
			// device index 0.
			String nroEquipo="01";String modEquipo="4000LCD";
			cmd.addAll(obtnerComandoConfig(nroEquipo,modEquipo,"99998",eq,false));
			String linea="";
			// comando de configuración de códigos de barra
			linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1070"+
			UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_pesable),2,"INT")+
			UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_pesable),1,"INT")+
			UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_ini_nopesable),2,"INT")+
			UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_opc_nopesable),1,"INT")+UtlGeneral.adaptarCantidadCaracteres(String.valueOf(ModeloDeDatos.barcode_formato+1),1,"INT");
			// A barcode format value of 3 (sent as 4) is only logged and the 1070 command is left
			// out of the file; every other format is written.
			if (ModeloDeDatos.barcode_formato+1!=4) {
				cmd.add(linea);
			}else {
				LogiTegra.LOG("Se iba a enviar el comando incorrecto"+linea);
				}
			// Walks the first 71 entity rows. Entities 01, 02, 08, 09 and those marked "si" in
			// column 8 of EquiposEntidades are sent, but the exclusion list below always wins, so
			// 05, 06, 13, 14, 15, 20, 21, 24, 26 and 56 are never written.
			for (int i=0;i<71;i++) {
					boolean transmite=false;
					// Column 4 of EntidadesNovedades is the default query; column 3 is used only
					// for device codes A, B, C, F or H when the entity is marked "si", and then
					// the device number is appended to it.
					indiceModelo=4;
					if ((Equipos.obtenerCodEquipo(modEquipo).equals("A") || Equipos.obtenerCodEquipo(modEquipo).equals("B") ||Equipos.obtenerCodEquipo(modEquipo).equals("C")
						|| Equipos.obtenerCodEquipo(modEquipo).equals("F") || Equipos.obtenerCodEquipo(modEquipo).equals("H"))
						&& ModeloDeDatos.EntidadesNovedades[i][1].equals("si"))
						indiceModelo=3;
					int idxEquipo=8;
					if(ModeloDeDatos.ModeloEntidades[i][0].equals("01") || ModeloDeDatos.ModeloEntidades[i][0].equals("02"))
						transmite=true;
					if(ModeloDeDatos.ModeloEntidades[i][0].equals("08") || ModeloDeDatos.ModeloEntidades[i][0].equals("09"))
						transmite=true;
					if(ModeloDeDatos.EquiposEntidades[i][idxEquipo].equals("si"))
						transmite=true;
					if(ModeloDeDatos.ModeloEntidades[i][0].equals("05")) transmite=false;
					else if(ModeloDeDatos.ModeloEntidades[i][0].equals("06")) transmite=false;
					else if(ModeloDeDatos.ModeloEntidades[i][0].equals("15"))transmite=false;
					else if(ModeloDeDatos.ModeloEntidades[i][0].equals("14")) transmite=false;
					else if(ModeloDeDatos.ModeloEntidades[i][0].equals("24")) transmite=false;
					else if(ModeloDeDatos.ModeloEntidades[i][0].equals("13")) transmite=false;
					else if(ModeloDeDatos.ModeloEntidades[i][0].equals("21") || ModeloDeDatos.ModeloEntidades[i][0].equals("20")) transmite=false;
					else if(ModeloDeDatos.ModeloEntidades[i][0].equals("56")) transmite=false;
					else if(ModeloDeDatos.ModeloEntidades[i][0].equals("26")) transmite=false;
					if (transmite) {
						// Entities 01 and 02 go to the reset file instead of the labels file.
						if ((ModeloDeDatos.ModeloEntidades[i][0].equals("01") || ModeloDeDatos.ModeloEntidades[i][0].equals("02"))) {
							cmdreset.addAll(obtenerComandoCompleto(nroEquipo,i,eq,indiceModelo,modEquipo));
						}else{
							cmd.addAll(obtenerComandoCompleto(nroEquipo,i,eq,indiceModelo,modEquipo));	
						}
						
						}
				}//for entidades
			linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+"1003";
			cmdreset.add(linea);
			// The reset file always ends with the 1003 command, after the 01/02 entity commands
			// collected into cmdreset; SGBEtiquetas.txt gets the configuration, barcode and all
			// other entity commands.
			escribirArchivo(dir+"\\SGBReset.txt",cmdreset);
			escribirArchivo(dir+"\\SGBEtiquetas.txt",cmd);
		} //if direccion
					
	}
	
	private static ArrayList<String> obtnerComandoConfig(String nroEquipo,
			String modEquipo, String codSuma, int eq, boolean b) {
			String[][] comando=new String[500][1];
			comando=lormeRixComunicacion.completarComandosDeConfiguracion(nroEquipo, modEquipo, "AR", "", codSuma, comando,eq,false);
			ArrayList<String> config=new ArrayList<String>();
			// Collects rows until the first null in column eq; with eq 0 and 500 rows, a fully
			// filled array would run past the end.
			for (int i=0;comando[i][eq]!=null;i++) {
				config.add(comando[i][eq].toString());
				}
			return config;
			}

	public static ArrayList<String> obtenerComandoCompleto(String nroEquipo,int i,int eq,int indiceModelo,String modEquipo) {
		ArrayList<String> lista =new ArrayList<String>();
		// comando previo a cada entidad para los equipos de código C
		if ((Equipos.obtenerCodEquipo(modEquipo).equals("C") && !ModeloDeDatos.ModeloEntidades[i][0].equals("26")) && !ModeloDeDatos.ModeloEntidades[i][0].equals("02") && !ModeloDeDatos.ModeloEntidades[i][0].equals("01")){
			
			// For code C devices every entity except 01, 02 and 26 is preceded by a command made
			// of column 6 plus 1000, e.g. column 6 = "25" gives "1025". A non-numeric column 6
			// throws NumberFormatException out of this method, since it is outside the try.
			lista.add(Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+""+
					String.valueOf((Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][6])+1000)));
		}
		String query=ModeloDeDatos.EntidadesNovedades[i][indiceModelo];
		
		if (indiceModelo==3 && ModeloDeDatos.EntidadesNovedades[i][1].equals("si")){
			query=query+nroEquipo;
		}
		//entidad 07 para modelo 6000
		
		if(ModeloDeDatos.ModeloEntidades[i][0].equals("07") && (modEquipo.equals("6000") || modEquipo.equals("6000B")))
			query=ModeloDeDatos.EntidadesNovedades[i][8];
		// For 01 and 02 the WHERE clause is appended to whatever query was chosen, so that query
		// must not already end in a WHERE clause.
		if(ModeloDeDatos.ModeloEntidades[i][0].equals("01") || ModeloDeDatos.ModeloEntidades[i][0].equals("02"))
			query=query+ " WHERE modelo = '"+modEquipo+"'";
		// Any query or result-set failure is swallowed and returns the commands collected so far,
		// possibly just the code C prefix.
		try {
			if (!query.equals("")){
				
				cx.ejecutarQuery(query,true);
				while (cx.rs.next()){
					
					// obtenerComando reads the current row of cx.rs, so it must be called while
					// the cursor is positioned here. It returns "" for rows filtered out as not
					// new, and those empty strings are still added as blank lines.
					lista.add(obtenerComando(i,indiceModelo,nroEquipo,modEquipo));
				}	
			}			
		}catch(Exception e){}
		
		return lista;
		}
	
	public static void escribirArchivo(String dirección, ArrayList<String> comandos) {
		try {
			// Deleting first and then opening in append mode makes each export replace the file
			// rather than add to it.
			if(new File(dirección).exists())
				new File(dirección).delete();
			FileWriter archivo=new FileWriter(new File(dirección),true);			
			int i=0;
			for (String cmd:comandos){
				archivo.write(cmd.toString()+"\n");
			}
			archivo.close();
		}catch(Exception ex) {			
			System.out.println("No se pudo crear la carpeta Balanzia");
			ex.printStackTrace();
		}
		// The success message is shown even when writing failed and the exception was only
		// printed.
		GuiMensajes.abrirMensajeInfo(Ventana.frame, Idiomas.IDIOMA, "Información","Datos exportados satisfactoriamente en:", dirección);
		}

	
	public static String obtenerComando(int entidad,int indiceModelo,String nroEquipo,String modEquipo){
		String linea="";
		int i=entidad;
		// obtener los datos de la entidad
		int cantClaves=Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][3]);
		String comando=lormeRixComunicacion.obtenerComando(modEquipo,10,Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][0]));
		int cantCampos=Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][2]);
		String valor[]=new String[cantCampos];
		for (int j=0;j<cantCampos;j++){
			try{
				// A column that cannot be read stays null in valor.
				valor[j]=cx.rs.getString(j+1);
				}
			catch(Exception e){}
		}
		//Validar si se deben considerar todas las entidades o sólo las novedades
		boolean transmiteComando=true;
		//Cuento las novedades a transmitir
		if (ModeloDeDatos.EntidadesNovedades[i][1].equals("si")){
			String sql=ModeloDeDatos.EntidadesNovedades[i][12]+nroEquipo;
			if (ModeloDeDatos.EntidadesNovedades[i][2].length()>0)
				sql=sql+ModeloDeDatos.EntidadesNovedades[i][2]+valor[0];
			transmiteComando=cx.validarExistenciaContador(sql, false);
		}
		if(ModeloDeDatos.ModeloEntidades[i][0].equals("07") && (modEquipo.equals("6000") || modEquipo.equals("6000B")))
			transmiteComando=true;
		if (transmiteComando){
			int[]cod=new int[3];
			// At most three keys are encoded; positions at or beyond the key count stay 0, and a
			// value that fails to parse leaves 0 too.
			for (int j = 0; j < 3; j++) {
				try{
					if(j<cantCampos){
						// obtener las claves
						if (j<cantClaves){
							if (ModeloDeDatos.ModeloEntidades[i][0].equals("13") && j==1 && !modEquipo.equals("6000") && !modEquipo.equals("6000B")){
								// Second key of entity 13 is read as hex except on 6000/6000B,
								// where the leading letter is mapped to digits and the rest of the
								// string is appended.
								cod[j]=UtlGeneral.convertirHexaToDecimal(valor[j]);
								}
							else if (ModeloDeDatos.ModeloEntidades[i][0].equals("13") && j==1 && (modEquipo.equals("6000") || modEquipo.equals("6000B")))
								cod[j]=Integer.parseInt(ModeloDeDatos.pasarDeLetraAnumero(valor[j].substring(0,1))+valor[j].substring(1,valor[j].length()));
							else if (ModeloDeDatos.ModeloEntidades[i][0].equals("24") && modEquipo.equals("6000"))
								cod[j]=0;
							else if (ModeloDeDatos.ModeloEntidades[i][0].equals("14") && j==1)
								cod[j]=UtlGeneral.convertirASCIItoInt(valor[j]);
							else if (ModeloDeDatos.ModeloEntidades[i][0].equals("56") && j==1)
								cod[j]=Integer.parseInt(String.valueOf(new Double(Double.valueOf(valor[j])*ModeloDeDatos.decimalesUnidadPeso).intValue()));
							else
								cod[j]=Integer.parseInt(valor[j]);
							}else 
								cod[j]=0;
						}// if j<cantcampos
					}//try
				catch(NumberFormatException e){}
				}//for j
			String[]cadena=ModeloDeDatos.obtenerCadenaOptimizada(modEquipo,10,Integer.parseInt(ModeloDeDatos.ModeloEntidades[i][0]),cod,valor,cx);	
			// A line is the device code, device number, entity command and the first optimized
			// string.
			linea=Equipos.obtenerCodEquipo(modEquipo)+nroEquipo+comando+cadena[0];
			return linea;
		}
		return linea;
	}

}
