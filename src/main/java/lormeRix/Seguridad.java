/*
 * Runs a three-step product registration dialog flow. registrarseAlSistema opens a form for the
 * serial and equipment numbers, and its button calls continuarRegistro by name. continuarRegistro
 * checks the serial against table sis_p, keeps both numbers in static fields and opens a second
 * window with a copy button (copiar) and a password field. That window's button calls
 * aceptarRegistrarseAlSistema, which DES-decrypts the password, compares it with the serial and
 * hardware code, and on a match updates SIS_R and sets ModeloDeDatos.sistemaRegistrado. All state
 * is static, so a Seguridad must be constructed to set cx before any step queries the database.
 */
package lormeRix;

import static lormeRix.Idiomas.IDIOMA;
import static lormeRix.Idiomas.VALIDAR;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;

import Utilidades.DES;
import Utilidades.UtlGeneral;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

public class Seguridad {
    
	static GuiGenerica ventana = null;
	/**
	 * Shared connection that every sis_p check and the SIS_R update run through; it stays null
	 * until the constructor runs.
	 */
	static ComConexion cx;	
	/**
	 * Title handed to continuarRegistro, kept so aceptarRegistrarseAlSistema can reuse it for the
	 * success message.
	 */
	static String  titReg = ""; 
	/**
	 * Flag strings placed in the fifth column of each parObj component row; every row built in
	 * this class uses si.
	 */
	static String si = "0";
	static String no = "1";
	static String nv = "2";
	static int id = 0;
	
	/**
	 * Text table indexed as [message][IDIOMA]; several rows have only three columns, so IDIOMA
	 * must stay between 0 and 2 here.
	 */
	public static String[][] txt = {
    		{
    			"<HTML>Ingrese el número de serie y de equipo <BR>que figura en la etiqueta de identificación <BR>del Software y presione el botón Siguiente</HTML>", 
    			"<HTML>Enter serial number and equipment id <BR>from software identification label <BR>and press next button</HTML>",    
    			"<HTML>Insira o número de série do equipamento <BR>que está na etiqueta de identificação <BR>do Software e pressione o botão Seguinte</HTML>",
    			"<HTML>Insira o número de série do equipamento <BR>que está na etiqueta de identificação <BR>do Software e pressione o botão Seguinte</HTML>"        			
    		},
    		{"S/N", "S/N", "S/N"},
    		{"Equipo", "Equipment", "Equipamento"},
    		{"Información de registro", "Registry information", "Informação de registro"},
    		{"Su código de Hardware es", "Your hardware code is", "Seu código de hardware é"},
    		{"Copiar información para registro", "Copy information", "Copiar informação para registro"},
    		{"Su número de serie es", "Your serial number is", "Seu número de série é" },
    		{"Su número de equipo es", "Your equipment number is", "Seu numero de equipamento é" },
    		{
    			"<HTML><BR><BR><B>Comuniquese con Acmetec telefónicamente o via mail con l arriba detallados para obtener <BR>" +
    			"su clave de Registro.<BR>Puede presionar el botón Copiar para pegar los datos y enviarlos vía mail.</B><BR></HTML>",
    			"<HTML><BR><BR><B>Contact to Acmetec via phone or email with all data detailed above <BR>to get your registration password.</B><BR></HTML>",
    			"<HTML><BR><BR><B>Entre em contato com a Acmetec por telefone ou via e-mail com os dados acima detalhados para obter <BR>" +
    			"sua senha de Registro.<BR>Pressione o botão Copiar para pegar os dados e envia-los via e-mail.</B><BR></HTML>",
    			"<HTML><BR><BR><B>Entre em contato com a Acmetec por telefone ou via e-mail com os dados acima detalhados para obter <BR>" +
    			"sua senha de Registro.<BR>Pressione o botão Copiar para pegar os dados e envia-los via e-mail.</B><BR></HTML>",
    		},
    		{"Clave o password instalación", "Installation password", "Instalação de senha ou password"},       				
    	};
	
   /**
    * Tooltip table aligned by index with txt; empty strings mark components with no tooltip, and
    * only rows 1, 2, 5 and 9 are used.
    */
   public  static String[][] ttt = {
		   	{"", "", ""},
	   		{"Ingrese el número de serie del sistema lormeRix", "Enter lormeRix serial number", "Insira o número de série do sistema lormeRix"},
	   		{"Ingrese el número de equipo", "Enter equipment number", "Insira o número do equipamento"},
	   		{"", "", ""},
	   		{"", "", ""},
	   		{"Presione este botón para copiar al portapapeles", "Press to copy to clipboard", "Pressione este botão para copiar no porta papéis"},
	   		{"", "", ""},
	   		{"", "", ""},
	   		{"", "", ""},
	   		{"Ingrese la clave o password provista por Acmetec", "Enter password supplied by Acmetec", "Insira a senha ou password fornecida pela Acmetec"},
	   };	
	
	/**
	 * Writes into static fields, so the most recently constructed instance decides the connection
	 * for all later calls.
	 */
	public Seguridad(ComConexion cx2, int id2) {
		
		Seguridad.cx = cx2;
		id = id2;

	}
	
	/**
	 * Closes the calling window first, then reopens step one with the same title.
	 */
	public static void registrarseAlSistema(GuiGenerica gui1, String tt){
	    
	    gui1.dispose();
	    registrarseAlSistema(tt);
	}	

	//INICIO METODOS REGISTRARSE AL SISTEMA

	public static void registrarseAlSistema(String tt){
		
		// Three outcomes: unregistered with a hardware code opens the form; registered with a code
		// shows VALIDAR[40]; no code shows VALIDAR[42]. Because of trim(), an all-blank code
		// counts as missing.
		if(!(ModeloDeDatos.sistemaRegistrado) && ModeloDeDatos.nro_HW.trim().length() > 0){
			
	        // Only the third panel gets components, matching the sole non-null entry in parObj.
	        int[][] disposicion = {
	                {0},
	                {0},
	                {1,1,2,1,2,0},
	                {0}
	        };
	        
	        // The two rows with empty text and a tooltip are the serial and equipment fields,
	        // which continuarRegistro reads back as getTextGuiTextField(2, 0) and (2, 1) in this
	        // order.
	        String[][][] parObj = {
	                null,
	                null,
	                {	//FILA 0
	                    {"0", "0", "3", "1", si, txt[0][IDIOMA], null, "BOLD", null},
	                    //--------------------------------------------------------------------------------------------------------
	                    {"0", "5", "1", "1", si, txt[1][IDIOMA], null, null, null},
	                    //--------------------------------------------------------------------------------------------------------
	                    {"1", "5", "2", "1", si, "", ttt[1][IDIOMA], "20"},						
	                    //--------------------------------------------------------------------------------------------------------
	                    {"0", "11", "1", "1", si, txt[2][IDIOMA], null, null, null},
	                    //--------------------------------------------------------------------------------------------------------
	                    {"1", "11", "2", "1", si, "", ttt[2][IDIOMA], "20"},						
	                    //--------------------------------------------------------------------------------------------------------
	                },
	                null,
	        };
	        
	        // The handler is named by class and method strings, so renaming continuarRegistro
	        // breaks the button without a compiler error; tt travels along as the next window's
	        // title.
	        String[][][] eventos = {
	                null,
	                null,
	                new String[7][],
	                null,
	                //---------------------------------------------------
	                {	//FILA 0
	                	{"lormeRix.Seguridad", "continuarRegistro", tt},
	                	null,
	                	null,
                	}
	        };
	        
	        // Help page path depends on the language; with IDIOMA 1 it ends in
	        // Ayuda_Registro_1.html.
	        String[] opcGen = {tt, "11", "0", "0", "file:///"+ UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_Registro_" + IDIOMA + ".html"};
	
	        GuiGenerica win = new GuiGenerica(Ventana.frame, IDIOMA, disposicion, parObj, null, eventos, opcGen, false);			
		
		}else if (ModeloDeDatos.nro_HW.trim().length() > 0){
			
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, IDIOMA, VALIDAR[40][IDIOMA], null);
		}else{
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, IDIOMA, VALIDAR[42][IDIOMA], null);
		}
	}
	
	/**
	 * Builds the registration text from the static nroSerie and nroEquipo set by the last
	 * continuarRegistro call, so it reflects that step's input; the parameters are not read.
	 */
	public static void copiar(GuiGenerica gui1, String tt){
	
		StringSelection stringSelection = new StringSelection(txt[3][IDIOMA]+
							"\n-----------------------"+
							"\nHW: " + ModeloDeDatos.nro_HW +
							"\nS/N: " + nroSerie +
							"\nEq: " + nroEquipo +
							"\n-----------------------"
							);
		
	    // A null owner means no callback when another program later replaces the clipboard
	    // contents.
	    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
	    clipboard.setContents(stringSelection, null);		
		
	}	
	/**
	 * Shared between continuarRegistro and copiar; both stay empty until the first
	 * continuarRegistro call.
	 */
	static String nroSerie ="";
	static String nroEquipo ="";

	
	public static void continuarRegistro(GuiGenerica gui1, int orden, String tt){
		
		titReg = tt;
		
		// Both values are trimmed, so a field holding only spaces gives an empty equipment number.
		nroSerie = gui1.getTextGuiTextField(2, 0).trim();
		nroEquipo = gui1.getTextGuiTextField(2,1).trim();
		
		// The serial is uppercased and each single quote doubled inside the SQL literal, so O'A is
		// queried as 'O''A'. This serial check runs first, so an unknown serial with a blank
		// equipment number reports VALIDAR[41], not VALIDAR[43].
		if(cx.validarExistencia("SELECT * FROM sis_p WHERE id_p = '"+nroSerie.toUpperCase().replace("'", "''") + "'", false) ){
		
			if(nroEquipo.length() >0){
				// Step one is disposed only after both checks pass, so on an error the user keeps
				// the filled-in form.
				gui1.dispose();
				
		        int[][] disposicion = {
		                {0},
		                {0},
		                {1,14,1,1,1,1,2,0},
		                {0}
		        };
		        
		        // The copy button row names copiar by strings, and the password row is the only
		        // text field, read as (2, 0) by aceptarRegistrarseAlSistema.
		        String[][][] parObj = {
		                null,
		                null,
		                {	//FILA 0
		                     {"0", "0", "2", "1", si, "<HTML>" + txt[4][IDIOMA] + " <B>" + ModeloDeDatos.nro_HW +"</B></HTML>", null, null, null},
		                     //--------------------------------------------------------------------------------------------------------
		                     {"2", "0", "1", "6", si, "<HTML>" + txt[5][IDIOMA] + "</HTML>", "250", "50", "lormeRix.Seguridad", "copiar", ttt[5][IDIOMA]},
		                     //--------------------------------------------------------------------------------------------------------
		                     {"0", "2", "2", "1", si, "<HTML>" + txt[6][IDIOMA] + " <B>" + nroSerie+"</B></HTML>", null, null, null},
		                     //--------------------------------------------------------------------------------------------------------
		                     {"0", "4", "2", "1", si, "<HTML>" + txt[7][IDIOMA] + " <B>" + nroEquipo+"</B></HTML>", null, null, null},
		                     //--------------------------------------------------------------------------------------------------------
                             {"0", "10", "3", "1", si, txt[8][IDIOMA], null, null, null},
                             //--------------------------------------------------------------------------------------------------------
                             {"0", "11", "1", "1", si, txt[9][IDIOMA], null, null, null},
                             //--------------------------------------------------------------------------------------------------------
                             {"1", "11", "2", "1", si, "", ttt[9][IDIOMA], "40"},						
                             //--------------------------------------------------------------------------------------------------------
		                },
		                null,
		        };
		        
		        // The third element passes the serial, which arrives as the nroSerie parameter of
		        // aceptarRegistrarseAlSistema.
		        String[][][] eventos = {
		                null,
		                null,
		                new String[7][],
		                null,
		                //---------------------------------------------------
		                {	//FILA 0
		                	{"lormeRix.Seguridad", "aceptarRegistrarseAlSistema", nroSerie},
		                	null,
		                	null,
	                	}
		        };
		        
		        String[] opcGen = {tt, "2", "0", "0", "file:///"+ UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_Registro_" + IDIOMA + ".html"};
		
		        GuiGenerica win = new GuiGenerica(Ventana.frame, IDIOMA, disposicion, parObj, null, eventos, opcGen, false);			
			
			}else{
				
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, IDIOMA, VALIDAR[43][IDIOMA], null);
			
			}
		
			
		}else{
			GuiMensajes.abrirMensajeValidacion(Ventana.frame, IDIOMA, VALIDAR[41][IDIOMA], null);
		}
	}
	
	/**
	 * Checks the serial again, then accepts only a password whose decryption splits into the
	 * padded serial and the current hardware code. Every failed check shows VALIDAR[39], except an
	 * unknown serial, which shows VALIDAR[41].
	 */
	public static void aceptarRegistrarseAlSistema(GuiGenerica gui, int orden, String nroSerie){
		
		try{
		
			if(cx.validarExistencia("SELECT * FROM sis_p WHERE id_p = '"+ nroSerie.toUpperCase().replace("'", "''") + "'", false)){
				
				// Both sides of the product comparison are trimmed, so padding that
				// adaptarCantidadCaracteres adds does not affect the match.
				String idProd = UtlGeneral.adaptarCantidadCaracteres(nroSerie.toUpperCase(), 10, "STRING");
		        
				String clave = gui.getTextGuiTextField(2, 0);

				// Only a password of exactly 32 characters is decrypted; any other length fails at
				// once.
				if(clave.length() == 32){
		    		
		    		String claveDES = "CLAVE_DES_PLACEHOLDER";
		    		
		    		DES encrypter = new DES (claveDES);
		    		    		    		
		    		String decrypted = encrypter.decrypt(clave);
		    						    		
		    		// Los primeros 10 caracteres son el producto y los 10 siguientes el código de hardware
		    		if(decrypted != null && decrypted.length() == 20){
		    			
		    			if(decrypted.substring(0,10).trim().equalsIgnoreCase(idProd.trim())){
		    				
		    				// The hardware half is trimmed and compared ignoring case against
		    				// nro_HW as stored.
		    				if(decrypted.substring(10,20).trim().equalsIgnoreCase(ModeloDeDatos.nro_HW)){
		    					
		    					// The statement has no WHERE clause, so every SIS_R row gets the
		    					// serial and the encrypted password as typed, with cant_tx reset
		    					// to 0.
		    					String up = "UPDATE SIS_R SET id_p= '"+ idProd.replace("'", "''") +"', clave = '"+ clave.replace("'", "''") +"', cant_tx = 0";
		    					cx.insertarSql(up, false);
		    					// From now on registrarseAlSistema shows VALIDAR[40] instead of
		    					// opening the form.
		    					ModeloDeDatos.sistemaRegistrado = true;
		    					GuiMensajes.abrirMensajeInfo(Ventana.frame, IDIOMA, titReg, VALIDAR [40][IDIOMA], null);
		    					gui.dispose();
		    					
		    				}else{
		    					
		    					GuiMensajes.abrirMensajeValidacion(Ventana.frame, IDIOMA, VALIDAR [39][IDIOMA], null);
		    				}
		    			}else{
		    				
		    				GuiMensajes.abrirMensajeValidacion(Ventana.frame, IDIOMA, VALIDAR [39][IDIOMA], null);
		    			}	    			

		    		}else{
		    			
		    			GuiMensajes.abrirMensajeValidacion(Ventana.frame, IDIOMA, VALIDAR [39][IDIOMA], null);
		    		}	    		
				}else{
					
					GuiMensajes.abrirMensajeValidacion(Ventana.frame, IDIOMA, VALIDAR [39][IDIOMA], null);
				} 		
			}else{
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, IDIOMA, VALIDAR[41][IDIOMA], null);
			}	
		}catch(Exception e){
			e.printStackTrace();
		}
	}		
	//FIN METODOS REGISTRARSE AL SISTEMA
}
