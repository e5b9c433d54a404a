/*
 * Builds and drives two maintenance forms for PLU records: a tabbed create, modify and delete
 * dialog and a compact price-change form. Each form is created on first request and cached in a
 * static field. The dialog's boxes, combos and buttons call back methods of this class named by
 * string, so those methods are its event handlers. mostrarDatos fills every control from
 * PLU_Service.obtenerDato, while guardar and modificar read the controls back, round prices by the
 * length of their integer part and pass the values to PLU_Service. The static imagenSeleccionada
 * carries the current picture path between loading, picking, saving and deleting, and the price
 * form updates the PLUs table directly and then calls ModeloDeDatos.generarNovedad.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.Finestra_JDialog;
import Interfaces.GuiBrowser;
import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;
import Interfaces.ItemGUI;

import Logica.Esperanto;
import Logica.Imagenes;
import Logica.Impuestos;
import Logica.PLU_Service;
import Logica.Secciones_Service;
import Logica.Stock;

import Utilidades.LogiTegra;
import Utilidades.UtlGeneral;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PLUs{

    /**
     * The ABM dialog shared by every handler. instanciarABM builds it only while this is null, and
     * cerrarVentana sets it back to null, so the next opening rebuilds all controls and reloads
     * every combo from the services.
     */
    static Finestra_JDialog guiEntidad = null;
    /**
     * Cached price-change form. instanciarCambioPrecio builds it only while this is null and
     * otherwise just shows it again with whatever it still contains.
     */
    static GuiGenerica cambioGenerica = null;

    static int panel 	= 2;	// Panel único de la interfase
    static String si 	= "0";	// Constante para creación de interfase gráfica
    static String no 	= "1";	// Constante para creación de interfase gráfica
    static String nv 	= "2"; 	// Constante para creación de interfase gráfica
    /**
     * Language column used to index ETIQUETAS, TOOLTIPTEXT, COMBO_TIPO_PLU and the Idiomas tables.
     * It is read when the class loads and refreshed only when instanciarABM builds a new dialog,
     * so a new language shows up in the dialog only after it is closed and reopened.
     */
    static int id		= Idiomas.IDIOMA;

    // Datos utiles para ABM
    static String[][] panelEste={{"lormeRixMantenimiento","guardarABM",""},
        {"lormeRixMantenimiento","cancelarABM",""},
        {"lormeRixMantenimiento","inicioABM",""},
        {"lormeRixMantenimiento","anteriorABM",""},
        {"lormeRixMantenimiento","siguienteABM",""},
        {"lormeRixMantenimiento","finABM",""}};

    /**
     * Path of the picture shown in imgplu, shared across handlers. mostrarDatos sets it from the
     * stored record and seleccionarImagen sets it from the file chooser. agregar, guardar,
     * modificar and eliminar reset it to empty. eliminar passes this path to
     * Imagenes.borrarImagen, so it must still hold the loaded record's picture when delete runs.
     */
    public static String imagenSeleccionada = ""; 

    /**
     * Checked in agregarFila before a row is appended, so the range table holds at most 6 rows; a
     * seventh attempt marks the form in error and shows VALIDAR[45].
     */
    private static int MAX_PRECIOSxRANGO 	= 6; 		// Cantidad máxima de precios x rango que se pueden ingresar por plu
    /**
     * Checked in aceptarAgregarFila. With 16 rows already present the chosen image is refused with
     * VALIDAR[45], and the picker dialog closes anyway.
     */
    private static int MAX_LOGONUTRICIONAL = 16; 		// Cantidad máxima de imágenes nutricionales por plu

    /**
     * Each row is one PLU type. Column 0 is the one-letter code stored with the PLU, and columns 1
     * to 3 are its display text per language, read as column id+1 when cbotipo is filled. Only
     * codes R and X make focoTipo enable the price-range tab.
     */
    public static final String[][] COMBO_TIPO_PLU = {
        {"P","Pesable","Weighable","Pesvel"},
        {"N","No Pesable","Not weighable","No pesvel"},
        {"F","Fraccionable","Franctional","Fracionrio"},
        {"E","Envase","Container","Embalagem"},
        {"A", "U.de tiempo 1","Time Unit 1","U.de tempo 1"},
        {"B","U.de tiempo 2","Time Unit  2","U.de tempo 2"},
        {"C","U.de tiempo 3","Time Unit 3","U.de tempo 3"},
        {"R","Precio x Rango pesable","Price by Range weighable","Preo x Gama pesvel"},
        {"X","Precio x Rango no pesable","Price by Range not weighable","Preo x Gama no pesvel"}
    };


    /**
     * Label texts addressed by row index, one column per language. instanciarABM uses fixed
     * indices into this array, so inserting or removing a row shifts every later label. The empty
     * rows keep the positions aligned.
     */
    public static final String[][] ETIQUETAS = {
        {"Número","Number","Número"},								// [0]
        {"Código","Code","Código"},		
        {"Nombre","Name","Nome"},	
        {"Stock","Stock","Estoque"},	
        {"General","General","Geral"},	
        {"Descripción","Description","Descrio"},		
        {"Departamento","Deparment","Departamento"},			
        {"","",""},
        {"Seleccionar","Select","Selecionar"},
        {"Familia","Family","Famlia"},								// [9]
        {"","",""},
        {"Precio","Price","Preo"},									// [11]
        {"Precio alternativo","Alternative Price","Preo alternativo"},
        {"IVA","Tax","ICMS"},
        {"Imp.Interno","Internal Tax","Imp.Interno"},
        {"Tara Preempaque(kg)","Prepacking tare ","Tara Pr-empacotamento"},
        {"Tara Público (kg)","Public Tare","Tara Público"},		// [16]
        {"Tipo producto","Product type","Tipo de produto"},			// [17]
        {"Punto Rep.","Replacement point","Ponto Rep."},			// [18] 
        {"Vencimiento","Lapsing date","Validade"},					// [19] 
        {"Imprimir fecha de envasado"," Print packaging date","Imprimir data de embalagem"},//[20]
        {"Unico","Only one item","nico"},
        {"Negativo","Negative","Negativo"},							// [22] 
        {"Abierto","Open","Aberto"},
        {"Relacionados","Related","Relacionados"},				// [24] 
        {"Etiqueta","Label","Etiqueta"},							// [25]
        {"Tabla nutricional","Nutricional Table","Tabela nutricional"},
        {"Texto libre","Free text","Texto Livre"},				// [27] 
        {"ABM Texto Libre","CDM free text","ABM Texto Livre"},
        {"","",""},												// [29]
        {"Nro.PLU asociado","PLU n related","Nro. PLU associado"},	
        {"Precio x Rango","Price by range","Preo x gama"},			// [31]
        {"Peso/Unidades Máximo","Maximum price or units","Peso/Unidades Máximo"}, // [32]
        {"Precio","Price","Preo"},									// [33]
        {"","",""},
        {"+","+","+"},
        {"-","-","-"},
        {"Consumo Preferente","Preferential Consumption","Consumo Preferido"},
        {"Activo","Active","Ativo"},
        {"Oferta","Sale","Oferta"},
        {"Imagenes Nutricionales","Nutricional Images","Imagens Nutricionais"},				
        {"Descripción","Description","Descrio"}
    };

    /**
     * Tooltip texts, one column per language, kept in row step with ETIQUETAS so that one index
     * gives a control's label and its tooltip. For example, index 37 is the preferential
     * consumption box in both arrays.
     */
    public static final String[][] TOOLTIPTEXT={
        {"Ingrese el número del PLU o artículo","Enter PLU or item number ","Insira o número da PLU ou artigo"},
        {"Ingrese el código del PLU o artículo","Enter PLU or item code ","Insira o código da PLU ou artigo"},
        {"Ingrese el nombre del PLU o artículo","Enter PLU or item name ","Insira o nome da PLU ou artigo"},
        {"Stock del PLU o artículo","PLU or Item stock","Estoque da PLU ou artigo"},
        {"","",""},
        {"Ingrese la descripción del PLU o artículo","Enter PLU or item description ","Insira a descrio da PLU ou artigo"},
        {"Ingrese el cdigo del departamento o sección","Enter deparment code or section","Insira o código do departamento ou setor"},
        {"Seleccione el departamento del PLU o artículo","Select PLU or item deparment ","Selecione o departamento da PLU ou artigo"},
        {"Presione para seleccionar una imagen","Press to select an image","Pressione para selecionar uma imagem"},
        {"Ingrese el cdigo de la familia","Enter family code","Insira o código da famlia"},
        {"Seleccione la familia del PLU o artículo","Select PLU or item family ","Selecione a famlia da PLU ou artigo"},
        {"Ingrese el precio del PLU o artículo","Enter PLU or item price ","Insira o preo da PLU ou artigo"},
        {"Ingrese el precio alternativo del PLU o artículo","Enter PLU or item alternative price ","Insira o preo alternativo da PLU ou artigo"},
        {"Seleccione el IVA o impuesto 1 correspondiente al PLU o artículo","Select tax o tax 1 relevant to PLU or item","Selecione o ICMS ou imposto 1 correspondente a PLU ou artigo"},
        {"Seleccione el impuesto interno o impuesto 2 al PLU o artículo","Select PLU or item internal tax or tax 2  ","Selecione o imposto interno ou imposto 2 a PLU ou artigo"},
        {"Ingrese la tara de preempaque en kg del PLU o artículo","Enter PLU or item prepacking tare in Kg","Insira a tara de pr-empacotamento em kg da PLU ou artigo"},
        {"Ingrese la tara al público del PLU o artículo","Enter PLU or item tare for clients","Insira a tara ao público da PLU ou artigo"},
        {"Seleccione el tipo de PLU o artículo","Select PLU or item type","Selecione o tipo da PLU ou artigo"},
        {"Ingrese el punto de reposición o de pedido del PLU o artículo"," Enter raplacement point or PLU or item request","Insira o ponto de reposio ou do pedido da PLU ou artigo"},
        {"Ingrese los días de vencimiento del PLU o artículo","Enter PLU or item lapsing days","Insira os dias de validade da PLU ou artigo"},
        {"Seleccione si desea imprimir la fecha de envasado en la etiqueta"," Select if you want to print the packing date on the label ","Selecione se deseja imprimir a data de embalagem na etiqueta"},
        {"Seleccione si desea que el PLU sea nico","Select if you want the PLU to be unique","Selecione se deseja que a PLU seja nica"},
        {"Seleccione si desea que el PLU pueda ser negativo","Select if you want the PLU to be negative","Selecione se deseja que a PLU possa ser negativa"},
        {"Seleccione si desea que el PLU pueda estar abierto"," Select if you want the PLU to be open ","selecione se deseja qua a PLU possa estar aberta"},
        {"","",""},
        {"Seleccione la etiqueta correspondiente al PLU o artículo","Select the appropiate label for PLU or item","Selecione a etiqueta correspondente a PLU ou artigo"},
        {"Seleccione la tabla nutricional vinculada al PLU o artículo","Select nutritional table realted to PLU or item","Selecione a tabla nutricional vinculada a PLU ou artigo"},
        {"Ingrese el código del texto libre asociado al PLU o artículo","Enter free text code related to PLU or item","Insira o código do texto livre associado a PLU ou artigo"},
        {"Presione para ir al ABM de textos libres","Press to go to ABM free text ","Pressione para acessar a ABM de textos livres"},
        {"Texto libre seleccionado","Free text selected","Texto livre selecionado"},
        {"Ingrese el número de PLU asociado al PLU o artículo","Enter PLU number related to PLU or item","Insira o número da PLU associado a PLU ou artigo"},
        {"","",""},
        {"","",""},
        {"","",""},
        {"","",""},
        {"Presione el botón para agregar una fila","Press the key to add a row","Pressione o boto para agregar uma linha"},
        {"Presione el botón para eliminar una fila seleccionada","Press the key to delete a selected row","Pressione o boto para eliminar uma linha selecionada"},
        {"Ingrese los días de consumo preferente del PLU o artículo","Enter the days of preferential consumption of the PLU or article","Insira os dias de consumo preferido da PLU ou item"},
        {"Ingrese si el PLU está activo","Enter if the PLU is active","Digite se a PLU est ativa"},
        {"Ingrese si el PLU está en oferta","Enter if the PLU is on sale","Entrar se a PLU estiver em promoo"}
    };

    //********************************************************************************************************************
    //****************************************	 	ALTA BAJA MODIFICACION	*****************************************
    //********************************************************************************************************************
    public static void instanciarABM(String titulo){

        // Builds the dialog only on the first call, or on the first call after cerrarVentana.
        // Otherwise the existing dialog is shown again with its current contents and combos.
        if(guiEntidad==null){

            id = Idiomas.IDIOMA;
            String sisreg = no;
            // Flag for the identity fields: si when the system is registered or still below the
            // transaction limit, no otherwise. Example: unregistered with cant_TX_realizadas 10
            // and CANT_MAX_TX 10 gives no. Number, code, name, description and department are then
            // created with that flag.
            if(ModeloDeDatos.sistemaRegistrado || (!ModeloDeDatos.sistemaRegistrado && ModeloDeDatos.cant_TX_realizadas<ModeloDeDatos.CANT_MAX_TX)){
                sisreg = si;
            }
            // Class name given with every listener below, beside a method name string. Renaming a
            // handler of this class requires changing the matching string here, or the control
            // loses its action.
            String clase = "lormeRix.PLUs";

            // The dialog is created with false as its second argument, the same value the
            // nutritional image picker passes.
            guiEntidad = new Finestra_JDialog(Ventana.frame,false, id);
            guiEntidad.setTitulo(titulo);
            //LINEA 1
            guiEntidad.addEtiqueta(panel,"etinro",0,0,1,1,si,ETIQUETAS[0][id],null,null,12);
            // Each field length taken from ModeloDeDatos.ModeloDatos is parsed with
            // Integer.parseInt, here and below. A non-numeric entry throws NumberFormatException
            // and stops the dialog build part-way, leaving guiEntidad set.
            guiEntidad.addCajaTxtInteger(panel,"txtnro",1,0,1,1,sisreg,0,TOOLTIPTEXT[0][id],Integer.parseInt(ModeloDeDatos.ModeloDatos[9][0][2]),1,999999,null,null,12);
            // Changing the number box calls mostrarDatos, which loads the matching PLU or empties
            // the form when none exists.
            guiEntidad.setCajaTxtListener("txtnro",clase,"mostrarDatos",null);
            guiEntidad.addEtiqueta(panel,"eticod",2,0,1,1,si,ETIQUETAS[1][id],null,null,12);
            // The code box must be non-empty for both guardar and modificar to write anything.
            guiEntidad.addCajaTxt(panel,"txtcod",3,0,1,1,sisreg,"",TOOLTIPTEXT[1][id],Integer.parseInt(ModeloDeDatos.ModeloDatos[9][5][2]),null,null,12);
            //LINEA 2
            guiEntidad.addEtiqueta(panel,"etinom",0,2,1,1,si,ETIQUETAS[2][id],null,null,12);
            // The name box is required for saving unless the initialized country is LB; modificar
            // also accepts a description instead.
            guiEntidad.addCajaTxt(panel,"txtnom",1,2,3,1,sisreg,"",TOOLTIPTEXT[2][id],Integer.parseInt(ModeloDeDatos.ModeloDatos[9][3][2]),null,null,12);
            // The stock label and box use nv instead of si and are only ever written by
            // mostrarDatos, from Stock.obtenerStockPLU.
            guiEntidad.addEtiqueta(panel,"etistock",4,2,1,1,nv,ETIQUETAS[3][id],null,null,12); 
            guiEntidad.addCajaTxt(panel,"txtstock",5,2,1,1,nv,"",TOOLTIPTEXT[3][id],15,null,null,12);

            //LINEA 3
            guiEntidad.addPanelSolapas(panel,"sol",0,4,6,1,0);
            // Coordinates restart at column 0, row 0 after each addSolapa, so every control below
            // it is placed relative to the tab just added.
            guiEntidad.addSolapa(panel,"sol",si,ETIQUETAS[4][id],28,null,null,12);
            guiEntidad.addEtiqueta(panel,"etidsc",0,0,1,1,si,ETIQUETAS[5][id],null,null,12); 
            guiEntidad.addCajaTxt(panel,"txtdsc",1,0,8,1,sisreg,"",TOOLTIPTEXT[5][id],Integer.parseInt(ModeloDeDatos.ModeloDatos[9][4][2]),null,null,12);
            guiEntidad.addEtiqueta(panel,"etidepto",0,2,1,1,si,ETIQUETAS[6][id],null,null,12); 
            guiEntidad.addCajaTxtInteger(panel,"txtdepto",1,2,1,1,sisreg,0,TOOLTIPTEXT[6][id],Integer.parseInt(ModeloDeDatos.ModeloDatos[0][0][2]),1,999,null,null,12);
            // The department box and combo both call seleccionarSeccion. That method tells them
            // apart by object name, keeps the two in step and reloads the family list for the
            // department.
            guiEntidad.setCajaTxtListener("txtdepto",clase,"seleccionarSeccion",null);
            guiEntidad.addCombo(panel,"cbodepto",2,2,3,1,sisreg,TOOLTIPTEXT[7][id],null,null,12);
            guiEntidad.setComboListener("cbodepto",clase,"seleccionarSeccion",null,clase,"seleccionarSeccion",null);

            // The picture box shows imagenSeleccionada. The button below is the only control in
            // this form that changes the path through a file chooser.
            guiEntidad.addImagen(panel,"imgplu",8,2,1,8,nv,"URL",150,100,true,null,null,12);
            guiEntidad.addBoton(panel,"btoseleccionar",8,10,1,1,nv,ETIQUETAS[8][id],TOOLTIPTEXT[8][id],150,20,null,"BOLD",12);
            guiEntidad.setBotonListener("btoseleccionar","lormeRix.PLUs","seleccionarImagen","I");

            guiEntidad.addEtiqueta(panel,"etifamilia",0,4,1,1,si,ETIQUETAS[9][id],null,null,12); 
            guiEntidad.addCajaTxtInteger(panel,"txtfamilia",1,4,1,1,si,0,TOOLTIPTEXT[9][id],Integer.parseInt(ModeloDeDatos.ModeloDatos[1][0][2]),0,999,null,null,12);
            // The family box and combo share seleccionarFamilia in the same way as the department
            // pair.
            guiEntidad.setCajaTxtListener("txtfamilia",clase,"seleccionarFamilia",null);
            guiEntidad.addCombo(panel,"cbofamilia",2,4,3,1,si,TOOLTIPTEXT[10][id],null,null,12);
            guiEntidad.setComboListener("cbofamilia",clase,"seleccionarFamilia",null,clase,"seleccionarFamilia",null);
            guiEntidad.addEtiqueta(panel,"etiprecio",0,6,1,1,si,ETIQUETAS[11][id],null,null,12); 
            // The price boxes are plain text. guardar and modificar turn commas into points and
            // round by the number of integer digits, so 1234,5 is saved as 1234.5 and 12345,67 as
            // 12345.7.
            guiEntidad.addCajaTxt(panel,"txtprecio",1,6,2,1,si,"",TOOLTIPTEXT[11][id],Integer.parseInt(ModeloDeDatos.ModeloDatos[9][8][2]),null,null,12);
            guiEntidad.addEtiqueta(panel,"etiprecio2",3,6,1,1,si,ETIQUETAS[12][id],null,null,12); 
            guiEntidad.addCajaTxt(panel,"txtprecio2",4,6,1,1,si,"",TOOLTIPTEXT[12][id],Integer.parseInt(ModeloDeDatos.ModeloDatos[9][9][2]),null,null,12);
            guiEntidad.addEtiqueta(panel,"etiiva",0,8,1,1,si,ETIQUETAS[13][id],null,null,12); 
            guiEntidad.addCombo(panel,"cboiva",1,8,2,1,si,TOOLTIPTEXT[13][id],null,null,12);
            // IVA items are added in a fixed order: Exento with code 0 first, then the list from
            // Impuestos.obtenerIVAs, then No Gravado with code 9. mostrarDatos selects any stored
            // IVA code other than 9 by combo position, so a stored code must equal its item's
            // index in this order. guardar and modificar turn codes 0 and 9 into a rate of 0.00.
            guiEntidad.delComboItems("cboiva");
            guiEntidad.addComboItem("cboiva",new ItemGUI("Exento","0"));
            guiEntidad.addComboItems("cboiva",Impuestos.obtenerIVAs());
            guiEntidad.addComboItem("cboiva",new ItemGUI("No Gravado","9"));
            guiEntidad.addEtiqueta(panel,"etiimp2",3,8,1,1,si,ETIQUETAS[14][id],null,null,12); 
            guiEntidad.addCombo(panel,"cboimp2",4,8,1,1,si,TOOLTIPTEXT[14][id],null,null,12);

            // Both tare values are sent with commas replaced by points but, unlike prices, without
            // rounding.
            guiEntidad.addEtiqueta(panel,"etitarapre",0,10,1,1,si,ETIQUETAS[15][id],null,null,12); 
            guiEntidad.addCajaTxt(panel,"txttarapre",1,10,2,1,si,"",TOOLTIPTEXT[15][id],Integer.parseInt(ModeloDeDatos.ModeloDatos[9][13][2]),null,null,12); 
            guiEntidad.addEtiqueta(panel,"etitarapub",3,10,1,1,si,ETIQUETAS[16][id],null,null,12); 
            guiEntidad.addCajaTxt(panel,"txttarapub",4,10,1,1,si,"",TOOLTIPTEXT[16][id],Integer.parseInt(ModeloDeDatos.ModeloDatos[9][14][2]),null,null,12); 
            guiEntidad.addEtiqueta(panel,"etitipo",0,12,1,1,si,ETIQUETAS[17][id],null,null,12); 
            guiEntidad.addCombo(panel,"cbotipo",1,12,2,1,si,TOOLTIPTEXT[17][id],null,null,12); 
            // Only one event slot of the type combo is wired, to focoTipo, so a type change
            // immediately enables or disables the price-range controls.
            guiEntidad.setComboListener("cbotipo","","",null,clase,"focoTipo",null); 
            guiEntidad.addEtiqueta(panel,"etiptorep",3,12,1,1,si,ETIQUETAS[18][id],null,null,12);   
            guiEntidad.addCajaTxt(panel,"txtptorep",4,12,1,1,si,"",TOOLTIPTEXT[18][id],Integer.parseInt(ModeloDeDatos.ModeloDatos[9][35][2]),null,null,12);
            guiEntidad.addEtiqueta(panel,"etivenc",0,14,1,1,si,ETIQUETAS[19][id],null,null,12); 
            // Lapsing days are read back with getCajaTxtInteger on save, so the box must hold a
            // whole number.
            guiEntidad.addCajaTxt(panel,"txtvenc",1,14,2,1,si,"",TOOLTIPTEXT[19][id],Integer.parseInt(ModeloDeDatos.ModeloDatos[9][18][2]),null,null,12);
            guiEntidad.addCheckBox(panel,"chkenvase",3,14,2,1,si,ETIQUETAS[20][id],false,TOOLTIPTEXT[20][id],null,null,12);
            
            guiEntidad.addEtiqueta(panel,"eticonsumo",0,16,1,1,si,ETIQUETAS[37][id],null,null,12); 
            // The consumption box gets a literal length of 3, while the other boxes take theirs
            // from the data model; its text is passed to PLU_Service unchanged.
            guiEntidad.addCajaTxt(panel,"txtconsumo",1,16,2,1,si,"",TOOLTIPTEXT[37][id],3,null,null,12);
            // chkactivo starts unchecked. agregar checks it for each new record, and mostrarDatos
            // sets it from the stored flag.
            guiEntidad.addCheckBox(panel,"chkactivo",3,16,2,1,si,ETIQUETAS[38][id],false,TOOLTIPTEXT[38][id],null,null,12);
            guiEntidad.addCheckBox(panel,"chkoferta",4,16,2,1,si,ETIQUETAS[39][id],false,TOOLTIPTEXT[39][id],null,null,12);
                 
            
            // The single, negative and open boxes are saved as their checked state. They are
            // reloaded as checked unless the stored value reads false.
            guiEntidad.addCheckBox(panel,"chkunico",0,18,1,1,si,ETIQUETAS[21][id],false,TOOLTIPTEXT[21][id],null,null,12);
            guiEntidad.addCheckBox(panel,"chknegativo",1,18,2,1,si,ETIQUETAS[22][id],false,TOOLTIPTEXT[22][id],null,null,12);
            guiEntidad.addCheckBox(panel,"chkabierto",3,18,2,1,si,ETIQUETAS[23][id],false,TOOLTIPTEXT[23][id],null,null,12);
            //LINEA 4
            guiEntidad.addSolapa(panel,"sol",si,ETIQUETAS[24][id],10,null,null,12);
            guiEntidad.addEtiqueta(panel,"etieti",0,0,1,1,si,ETIQUETAS[25][id],null,null,12); 
            guiEntidad.addCombo(panel,"cboeti",1,0,2,1,si,TOOLTIPTEXT[25][id],null,null,12); 
            guiEntidad.addEtiqueta(panel,"etitn",0,2,1,1,si,ETIQUETAS[26][id],null,null,12); 
            guiEntidad.addCombo(panel,"cbotn",1,2,2,1,si,TOOLTIPTEXT[26][id],null,null,12); 
            guiEntidad.addEtiqueta(panel,"etitxtlibre",0,4,1,1,si,ETIQUETAS[27][id],null,null,12); 
            guiEntidad.addCajaTxtInteger(panel,"txttxtlibre",1,4,1,1,si,0,TOOLTIPTEXT[27][id],Integer.parseInt(ModeloDeDatos.ModeloDatos[9][16][2]),0,999999,null,null,12);
            // Typing a free-text code reloads the read-only text area below through
            // mostrarDatosTextoLibre.
            guiEntidad.setCajaTxtListener("txttxtlibre",clase,"mostrarDatosTextoLibre",null);
            guiEntidad.addBoton(panel,"btolibre",2,4,1,1,si,ETIQUETAS[28][id],TOOLTIPTEXT[28][id],130,25,null,null,12);
            // seleccionarABMTextosLibres only opens TextosLibres.instanciarABM; nothing from that
            // dialog is written into this form by the code here.
            guiEntidad.setBotonListener("btolibre",clase,"seleccionarABMTextosLibres",null);

            // The free-text area is created with no, unlike its neighbours, and is filled only
            // from the TextosLibres table.
            guiEntidad.addAreaTxt(panel,"txttexto",0,6,4,1,no,"",7,48,TOOLTIPTEXT[29][id],true,true,null,null,12);
            guiEntidad.addEtiqueta(panel,"etipluasoc",0,8,1,1,si,ETIQUETAS[30][id],null,null,12); 
            // The associated PLU number is sent to PLU_Service as an integer taken from this box.
            guiEntidad.addCajaTxtInteger(panel,"txtpluasoc",1,8,1,1,si,0,TOOLTIPTEXT[30][id],Integer.parseInt(ModeloDeDatos.ModeloDatos[9][19][2]),0,999999,null,null,12);

            //LINEA 5
            guiEntidad.addSolapa(panel,"sol",si,ETIQUETAS[31][id],3,null,null,12);
            // Two String columns, maximum weight or units and price. guardar and modificar read
            // column 1 as the range price and round it with the main price's decimals.
            guiEntidad.addTabla(panel,"tblrango",0,0,1,3,si,300,100,null,null,12);
            guiEntidad.addTablaColumna("tblrango",ETIQUETAS[32][id],150,true,String.class);
            guiEntidad.addTablaColumna("tblrango",ETIQUETAS[33][id],150,true,String.class);
            guiEntidad.addBoton(panel,"btoadd",1,0,1,1,si,ETIQUETAS[35][id],TOOLTIPTEXT[35][id],40,25,null,null,8);
            guiEntidad.setBotonListener("btoadd","lormeRix.PLUs","agregarFila","");
            // The range add and delete buttons start disabled. focoTipo enables them together with
            // the table only for types R and X.
            guiEntidad.setBotonEstado("btoadd",false);
            guiEntidad.addBoton(panel,"btodel",1,1,1,1,si,ETIQUETAS[36][id],TOOLTIPTEXT[36][id],40,25,null,null,8);
            guiEntidad.setBotonListener("btodel","lormeRix.PLUs","eliminarFila","");
            guiEntidad.setBotonEstado("btodel",false); 

            //LINEA 6
            guiEntidad.addSolapa(panel,"sol",si,ETIQUETAS[40][id],3,null,null,12);
            // The nutritional image table and its two buttons are enabled from the start,
            // independent of the PLU type.
            guiEntidad.addTabla(panel,"tblImagNutri",0,0,1,3,si,500,200,null,null,12);
            guiEntidad.addTablaColumna("tblImagNutri",ETIQUETAS[41][id],500,false,String.class);
            guiEntidad.setTablaEstado("tblImagNutri",true);
            guiEntidad.addBoton(panel,"btoaddImagNutri",1,0,1,1,si,ETIQUETAS[35][id],TOOLTIPTEXT[35][id],40,25,null,null,8);
            guiEntidad.setBotonListener("btoaddImagNutri","lormeRix.PLUs","agregarFilaImagNutri","");
            guiEntidad.setBotonEstado("btoaddImagNutri",true);
            guiEntidad.addBoton(panel,"btodelImagNutri",1,1,1,1,si,ETIQUETAS[36][id],TOOLTIPTEXT[36][id],40,25,null,null,8);
            guiEntidad.setBotonListener("btodelImagNutri","lormeRix.PLUs","eliminarImagNutri","");
            guiEntidad.setBotonEstado("btodelImagNutri",true);             
            
            //Botonera Standard
            guiEntidad.addBotonesVentana(9);
            // Window buttons 1 to 8 and 14 to 17 are mapped to the handlers below. These handlers
            // take (gui, parametro), without the object name that field listeners receive.
            guiEntidad.setBotonesListener(1,clase,"agregar",null);
            guiEntidad.setBotonesListener(2,clase,"modificar",null);
            guiEntidad.setBotonesListener(3,clase,"eliminar",null);
            guiEntidad.setBotonesListener(4,clase,"todos",null);
            guiEntidad.setBotonesListener(5,clase,"guardar",null);
            guiEntidad.setBotonesListener(6,clase,"cancelar",null);
            guiEntidad.setBotonesListener(7,clase,"ayuda",null);
            guiEntidad.setBotonesListener(8,clase,"salir",null);
            guiEntidad.setBotonesListener(14,clase,"primero",null);
            guiEntidad.setBotonesListener(15,clase,"anterior",null);
            guiEntidad.setBotonesListener(16,clase,"siguiente",null);
            guiEntidad.setBotonesListener(17,clase,"ultimo",null);

            // Combos are filled after the layout is built. The department list comes from
            // Secciones_Service, and its first selection decides the initial family list.
            guiEntidad.delComboItems("cbodepto");
            guiEntidad.addComboItems("cbodepto",Secciones_Service.obtenerDepartamentos()); 

            guiEntidad.delComboItems("cbofamilia");
            // The family combo starts with an empty item, followed by the families of the
            // department currently in the department combo. Any exception while reading that
            // department's code is printed and leaves only the empty item.
            try{
                guiEntidad.addComboItem("cbofamilia", "");
                int codSec = Integer.parseInt(((ItemGUI)guiEntidad.getComboObjeto("cbodepto")).getCodigo());
                guiEntidad.addComboItems("cbofamilia",Secciones_Service.obtenerFamilias(codSec));
            }catch(Exception e){e.printStackTrace();}

            //Impuestos internos
            guiEntidad.delComboItems("cboimp2");
            // Internal taxes are later selected in mostrarDatos by description, not by code.
            guiEntidad.addComboItems("cboimp2",Impuestos.obtenerImpInternos());

            //Tipos de PLUS
            guiEntidad.delComboItems("cbotipo");
            // Each ItemGUI shows the text in the current language and carries the letter code.
            // With id 1, the first item reads Weighable and has code P.
            for(int i=0;i<COMBO_TIPO_PLU.length;i++){
                guiEntidad.addComboItem("cbotipo",new ItemGUI(COMBO_TIPO_PLU[i][id+1],COMBO_TIPO_PLU[i][0]));
            }

            //Etiquetas 
            guiEntidad.delComboItems("cboeti");
            // Labels and nutritional tables are selected on load by code and saved as integer
            // codes, falling back to 0 when nothing parses.
            guiEntidad.addComboItems("cboeti",PLU_Service.obtenerEtiquetas());

            //Tablas nutricionales
            guiEntidad.delComboItems("cbotn");
            guiEntidad.addComboItems("cbotn",PLU_Service.obtenerTablasNutricionales());

            //Activación de la interfase...
            guiEntidad.ajustarVentana();
            guiEntidad.centrarVentana();
            guiEntidad.setVisible(true);

        }else{
            // On later calls the dialog is only made visible again; combos keep the lists loaded
            // when it was built.
            guiEntidad.setVisible(true);
        }
    }

    //********************************************************************************************************************
    public static void cerrarVentana(){
        // Hides and disposes the dialog, then clears the cache so instanciarABM builds a fresh
        // one. Calling it when no dialog exists does nothing.
        if(guiEntidad!=null){
            guiEntidad.setVisible(false);		
            guiEntidad.dispose();
            guiEntidad = null;
        }
    }

    //********************************************************************************************************************
    //********************************************************************************************************************
    //********************************************************************************************************************
    public static void seleccionarABMTextosLibres(Finestra_JDialog gui,String nombreObjeto,Object parametro){
        TextosLibres.instanciarABM("ABM Textos Libres");
    }

    //********************************************************************************************************************
    public static void seleccionarSeccion(Finestra_JDialog gui,String nomObjeto,Object parametro){
        // The family combo is cleared and the family box set to 0 before anything else, so a
        // department change never leaves a family from the previous department in the form.
        ComConexion cx = Esperanto.getConexion();
        gui.delComboItems("cbofamilia");
        gui.setCajaTxtInteger("txtfamilia", 0);

        String codSec = gui.getCajaTxtTexto("txtdepto");

        // The combo path is also taken when the department box is empty, so clearing the box
        // re-reads the combo's current department. The code from the combo is parsed as an integer
        // and written back to the box.
        if(nomObjeto.equals("cbodepto") || codSec.length()==0){ // Modifico el Combo, tomo clave de Combo y actualizo caja de texto
            codSec = ((ItemGUI)gui.getComboObjeto("cbodepto")).getCodigo(); 
            gui.setCajaTxtInteger("txtdepto",Integer.parseInt(codSec));

            // el departamento tiene una familia asociada?
            Object[] flia = cx.obtenerFilaQuery("SELECT codFamilia, dscFamilia FROM Familias WHERE codSeccion = "+codSec+" ORDER BY dscFamilia",false);
            // Only the first row is looked at: a non-null first column means the department has at
            // least one family. In that case a blank item with code 0 and the department's
            // families are loaded; otherwise the family combo stays empty.
            if(flia[0] != null){ 	
                gui.setCajaTxtInteger("txtfamilia", 0);
                ItemGUI familia_vacia = new ItemGUI("","0");    		
                gui.setComboTablaItem("cbofamilia", familia_vacia);
                gui.setComboTablaItems("cbofamilia", Secciones_Service.obtenerFamilias(Integer.parseInt(codSec)));  
                seleccionarFamilia(gui, nomObjeto,"TXT");
            } else{
                gui.setCajaTxtInteger("txtfamilia", 0);
            }
        }
        else if(nomObjeto.equals("txtdepto") && codSec.length()>0){ // Modifico la caja de Texto, actualizo el combo
            // Box path: the combo moves to the item with the typed code, and the family list is
            // reloaded for it. Typing 12 selects the department whose code is 12 and lists the
            // families of section 12.
            gui.setComboItemGUIcodigo("cbodepto",codSec);
            gui.setComboTablaItems("cbofamilia", Secciones_Service.obtenerFamilias(Integer.parseInt(codSec)));  
            seleccionarFamilia(gui, nomObjeto,"TXT");
        }
    }

    //********************************************************************************************************************
    public static void seleccionarFamilia(Finestra_JDialog gui,String nomObjeto,Object parametro){
        try{
            // Starts from the number in the family box. Only the two family controls trigger a
            // change; for any other object name both controls are left as they are.
            int codFam = gui.getCajaTxtInteger("txtfamilia");

            if(nomObjeto.equals("cbofamilia")){ 
                try{
                    // An item whose code does not parse, such as the blank first item added as a
                    // plain string, leaves codFam at the box value.
                    codFam = Integer.parseInt(((ItemGUI)gui.getComboObjeto("cbofamilia")).getCodigo());
                }catch(Exception e){}
                gui.setCajaTxtInteger("txtfamilia",codFam);
            }else if(nomObjeto.equals("txtfamilia") && codFam>0){
                gui.setComboItemGUIcodigo("cbofamilia",String.valueOf(codFam));			
            }
        }catch(Exception e){
            // Any failure here is only logged at debug level, and the two family controls may then
            // disagree.
            ModeloDeDatos.log.debug("Error al cambiar una familia en el ABM de PLU",e);
        }
    }

    //********************************************************************************************************************
    public static void focoTipo(Finestra_JDialog gui,String nomObjeto,Object parametro){
        // The range table and its buttons are enabled only when the selected type code is R or X,
        // ignoring case; N, for example, disables all three. agregar and mostrarDatos call this so
        // the tab matches the type.
        boolean tablaHabilitada = true;
        if((!(((ItemGUI)gui.getComboObjeto("cbotipo")).getCodigo()).equalsIgnoreCase("R") && !(((ItemGUI)gui.getComboObjeto("cbotipo")).getCodigo()).equalsIgnoreCase("X"))){
            tablaHabilitada = false;
        }
        gui.setTablaEstado("tblrango",tablaHabilitada);
        gui.setBotonEstado("btoadd", tablaHabilitada);
        gui.setBotonEstado("btodel", tablaHabilitada);
    }

    
    
    public static void aceptarAgregarFila(Finestra_JDialog gui, Object parametro){
    	// Counts rows in the main dialog's table, not the picker. The picker passed as gui only
    	// supplies the chosen cbotxt value, and it is disposed whether or not a row was added.
    	if(guiEntidad.getTablaCantidadDeFilas("tblImagNutri")<MAX_LOGONUTRICIONAL){
       		Object[] fila = {
    			gui.getComboString("cbotxt"),
    			""
    		}; 
    		guiEntidad.addTablaFila("tblImagNutri",fila);
    	}else{
    		guiEntidad.errorEnInterface();
    		GuiMensajes.abrirMensajeValidacion(Ventana.frame,id,Idiomas.VALIDAR[45][id],null);
    	}
    	gui.dispose();
    }
    
    ArrayList<String> respuestaimagenesNutricionales = null;
    
    public static void agregarFilaImagNutri(Finestra_JDialog gui, String nomObjeto, Object parametro){
        // A new picker dialog is built on every press. Its accept button calls aceptarAgregarFila,
        // which reads cbotxt from this picker and appends the value to the main dialog's table.
        Finestra_JDialog dl = new Finestra_JDialog(Ventana.frame,false, id);
        dl.setTitulo(ETIQUETAS[40][id]);             
        dl.addEtiqueta(panel,"etitxt",0,0,1,1,si,ETIQUETAS[40][id],null,null,12);         
        dl.addCombo(panel,"cbotxt",1,0,2,1,si,ETIQUETAS[40][id],null,null,12);
        dl.delComboItems("cbotxt");
        // The list from Imagenes.obtenerImagnesNutricionales is copied into an array in the same
        // order for the combo.
        ArrayList<String> respuestaimagenesNutricionales = Imagenes.obtenerImagnesNutricionales();
        String[] imagenesNutricionales = new String[respuestaimagenesNutricionales.size()]; 
		int index = 0;
		for (String imagen : respuestaimagenesNutricionales) {
            imagenesNutricionales[index] = imagen;
            index++;
        }
        dl.addComboItems("cbotxt",imagenesNutricionales);
        dl.addBotonesVentana(2); 
    	// Button 0 of the picker's button set is bound to aceptarAgregarFila by class and method
    	// name.
    	dl.setBotonesListener(0,"lormeRix.PLUs","aceptarAgregarFila",null);
        dl.ajustarVentana();
        dl.centrarVentana();
        dl.setVisible(true);  
    }

    public static void eliminarImagNutri(Finestra_JDialog gui, String nomObjeto, Object parametro){
    	// A negative selection index means no row is selected, and then nothing is removed.
    	int fila = gui.getTablaFilaSeleccionada("tblImagNutri");
    	if (fila >= 0) gui.delTablaFila("tblImagNutri",fila);
    }    
    
    
    //********************************************************************************************************************
    public static void agregarFila(Finestra_JDialog gui,String nombreObjeto, Object parametro){
        // New range rows start as two empty strings to be typed in the table. An empty price cell
        // is passed on without rounding when saving.
        if(gui.getTablaCantidadDeFilas("tblrango")<MAX_PRECIOSxRANGO){
            Object[] fila = {"",""};
            gui.addTablaFila("tblrango",fila);
        }else{
            gui.errorEnInterface();
            GuiMensajes.abrirMensajeValidacion(Ventana.frame,id,Idiomas.VALIDAR[45][id],null);
        }
    }

    //********************************************************************************************************************
    public static void eliminarFila(Finestra_JDialog gui,String nombreObjeto, Object parametro){
        // Removes only the selected range row; without a selection the table is unchanged.
        int fila = gui.getTablaFilaSeleccionada("tblrango");
        if(fila >=0){
            gui.delTablaFila("tblrango",fila);
        }
    }

    //********************************************************************************************************************
    public static void seleccionarImagen(Finestra_JDialog gui, String nomOnjeto, Object parametro){       
        GuiInterfaces fc = new GuiInterfaces();    
        if(parametro.equals("I")){
            fc.seleccionarImagen(Ventana.frame,id);
            imagenSeleccionada = fc.obtenerArchivoSeleccionado();
            gui.setImagen("imgplu",imagenSeleccionada);
        }
    }
    //********************************************************************************************************************
    public static void mostrarDatosTextoLibre(Finestra_JDialog gui,String nombreObjeto,Object parametro){

        try{
            String texto = "";
            // The code comes from an integer box, so only a number is placed into the query text.
            int codTxt = gui.getCajaTxtInteger("txttxtlibre");
            ComConexion cx = Esperanto.getConexion();

            Object[] datos = cx.obtenerColumnaQuery("SELECT dscRenglon FROM TextosLibres WHERE codTxtLibre = "+codTxt+" ORDER BY nroRenglon","TextosLibres",false,false);

            // Appends each line with a trailing newline, in nroRenglon order, stopping at the
            // first null slot. Lines A and B give A, newline, B, newline. Any exception is
            // printed, and the area keeps its previous text.
            for(int i=0;datos!=null && datos[i]!=null;i++){ // Junto las lineas en un string
                texto+=((String)datos[i])+"\n";
            }

            gui.setAreaTxtTexto("txttexto",texto); 
            datos=null;
        }catch(Exception e){e.printStackTrace();}
    }

    //********************************************************************************************************************
    public static void agregar(Finestra_JDialog gui,Object parametro){

        ComConexion cx = Esperanto.getConexion();

        // Proposes the next number as the highest stored nroPLU plus one, for example 58 when the
        // last is 57. Only the form changes; nothing is written until guardar.
        gui.setCajaTxtInteger("txtnro",(cx.obtenerUltimoNro("nroPLU","PLUs",false)+1));
        gui.setCheckBoxSeleccionar("chkactivo", true);
        
        
        // Clears the picture carried over from the previously shown record so a new PLU does not
        // inherit it.
        imagenSeleccionada = "";
        gui.setImagen("imgplu",imagenSeleccionada);
        
        // Focus goes to the code box, one of the fields guardar requires.
        gui.setCajaTxtFoco("txtcod"); 

        // Re-applies the range-tab state for whatever type the combo currently holds.
        focoTipo(gui, "", null);
    }

    //********************************************************************************************************************
    public static void modificar(Finestra_JDialog gui,Object parametro){
    	try {
	        String iva;
	        String imp2;
	        String precio;
	        String precioAlternativo;
	        String precioAnterior = "0";
	        // Integer-part limits for prices: up to 4 digits keeps the text as typed, 5 digits
	        // round to one decimal, 6 digits round to none, and more than 6 is rejected further
	        // down. guardar and aceptarCambioPrecio apply the same rules.
	        int cantMaximaDecenas = 6;
	        int cantMaximaMilesimas = 4;
	        
	        // Commas become points, and a blank alternative price becomes 0, so the alternative
	        // price is never empty when it is rounded.
	        precioAlternativo = gui.getCajaTxtTexto("txtprecio2").replace(',','.');
	        precioAlternativo = ((precioAlternativo.trim().length()==0?"0":precioAlternativo));
	        
	        precio = gui.getCajaTxtTexto("txtprecio").replace(',','.'); 
	        
	        // Only the text before the first point is counted; an empty price gives an integer
	        // part of length 0 and is left as typed.
	        String precioEntero[] = precio.split("\\.|,");
	        String precioAltEntero[] = precioAlternativo.split("\\.|,");            
	        int entero = precioEntero[0].length();
	        int enteroAlt = precioAltEntero[0].length();
	        
	         // Worked example: 12345.678 has 5 integer digits and becomes 12345.7 with flag 1.
	         // 123456.4 has 6 and becomes 123456 with flag 2. 1234.567 stays as typed with flag 0.
	         // The flag goes to PLU_Service as precioAnterior, and the trailing replace undoes a
	         // decimal comma produced by the default locale.
	         if (entero <= cantMaximaMilesimas) {
	            precioAnterior = "0";
	        } else if (entero == (cantMaximaMilesimas+1)) {
	            precio = String.format("%.1f", Double.parseDouble(precio)).replace(',', '.');
	            precioAnterior = "1";
	        } else if (entero == cantMaximaDecenas) {
	            precio = String.format("%.0f", Double.parseDouble(precio)).replace(',', '.');
	            precioAnterior = "2";
	        }
	        // The alternative price takes the main price's decimals, not its own. With a main
	        // price of 12345.5 and an alternative of 99.99, the alternative is stored as 100.0.
	        if (precioAnterior.equals("1") && precioAlternativo.length()!=0) {
                precioAlternativo = String.format("%.1f", Double.parseDouble(precioAlternativo)).replace(',', '.');                
            } else if (precioAnterior.equals("2") && precioAlternativo.length()!=0) {
                precioAlternativo = String.format("%.0f", Double.parseDouble(precioAlternativo)).replace(',', '.');                
            }
	        // A main or alternative price with more than 6 integer digits skips the update and
	        // shows VALIDAR[70]; the values rounded above are discarded.
	        if (entero <= cantMaximaDecenas && enteroAlt <= cantMaximaDecenas) {
		        // Required for an update: a name or a description unless the country is LB, a
		        // positive number and a non-empty code. Unlike guardar, the name is not trimmed,
		        // and a description alone is enough.
		        if((ModeloDeDatos.paisInicializado.equalsIgnoreCase("LB") || gui.getCajaTxtTexto("txtnom").length()>0 || gui.getCajaTxtTexto("txtdsc").length()>0) && gui.getCajaTxtInteger("txtnro")>0 && gui.getCajaTxtTexto("txtcod").length()>0){
		            ComConexion cx = Esperanto.getConexion();
		
		            int vencimiento 	= gui.getCajaTxtInteger("txtvenc");
		            
		            // Label and nutritional-table codes fall back to 0 when no item is selected or
		            // its code is not numeric.
		            int codEti 	= 0;
		            try{
		                codEti = Integer.parseInt(((ItemGUI)gui.getComboObjeto("cboeti")).getCodigo());
		            }catch(Exception e){}
		
		            int codTN = 0;
		            try{
		                codTN = Integer.parseInt(((ItemGUI)gui.getComboObjeto("cbotn")).getCodigo());
		            }catch(Exception e){}
		
		            // IVA codes 0 (Exento) and 9 (No Gravado) give a rate of 0.00. Any other
		            // item's description is used as the rate, with commas turned into points. If
		            // reading the combo fails, codIVA stays 0 and the rate stays 0.
		            int codIVA = 0;
		            iva = "0";
		            try{
		                codIVA = Integer.parseInt(((ItemGUI)gui.getComboObjeto("cboiva")).getCodigo());
		                if(codIVA == 9)
		                    iva = "0.00";
		                else if(codIVA == 0)
		                    iva = "0.00";
		                else
		                    iva = ((ItemGUI)gui.getComboObjeto("cboiva")).getDsc().replace(',','.');	            	
		            }catch(Exception e){}
		
		            // The internal tax code is read first and its description second. A failure
		            // keeps whatever was already read, with 0 for the rest.
		            int codImp2 = 0;
		            imp2 = "0";
		            try{
		                codImp2 = Integer.parseInt(((ItemGUI)gui.getComboObjeto("cboimp2")).getCodigo());
		                imp2 = ((ItemGUI)gui.getComboObjeto("cboimp2")).getDsc().replace(',','.');
		            }catch(Exception e){}
		
		            String ptoRep = "0";
		            try{
		                ptoRep=gui.getCajaTxtTexto("txtptorep");
		            }catch(Exception e){}
		
		            // The stored stock is read back and passed on unchanged, whereas guardar
		            // passes 0 for a new PLU.
		            String stock = cx.obtenerString("SELECT stock FROM PLUs WHERE nroPLU = "+gui.getCajaTxtInteger("txtnro"));
		
		            List<String[]> rangos = new ArrayList<String[]>();
		            // Each range row becomes a pair of maximum and price. When the main price was
		            // rounded (flag 1 or 2), non-empty range prices get the same rounding, so with
		            // flag 1 a range price of 1234.56 is stored as 1234.6. A non-numeric price
		            // cell throws, and the outer catch logs the error without updating.
		            for (int i = 0; i < gui.getTablaCantidadDeFilas("tblrango"); i++) {// RANGOS de precios
		                String[] rang ={gui.getTablaCeldaString("tblrango",i,0),gui.getTablaCeldaString("tblrango",i,1)};
		                
		
		                String precioRangoEntero[] = rang[1].split("\\.|,");            
		                int enteroRango = precioRangoEntero[0].length();
		                		                
		                if (precioAnterior.equals("1") || precioAnterior.equals("2")) { 
		                	if(!rang[1].equals(""))
		                		rang[1] = String.format((precioAnterior.equals("1") ? "%.1f":"%.0f"), Double.parseDouble(rang[1])).replace(',', '.');
		                	}
		                rangos.add(rang);
		            }
		            
		            // Only the part before the first dash of each image row is kept; a row 12-Sal
		            // keeps 12. Imagenes.obtenerNumeroImagnesNutricionales turns the list into one
		            // number, which is passed as text.
		            ArrayList<String> imagenesNutricionales = new ArrayList<String>();
		            for (int i = 0; i < gui.getTablaCantidadDeFilas("tblImagNutri"); i++) {
		            	imagenesNutricionales.add(gui.getTablaCeldaString("tblImagNutri",i,0).split("-")[0]);
		            }
		            String codImagenesNutricionales = String.valueOf(Imagenes.obtenerNumeroImagnesNutricionales(imagenesNutricionales));
		            
		            int tipoImagen = Integer.parseInt("02"); 
		            
					// The selected picture is handed to Imagenes with image type 2 before the PLU
					// update. The path is then cleared and the picture box emptied.
					Imagenes.obtenerOgenerarCodigoImagen(tipoImagen,imagenSeleccionada);
					imagenSeleccionada = "";
					gui.setImagen("imgplu",imagenSeleccionada);
		
		            // Arguments must follow the parameter order of PLU_Service.modificar exactly.
		            // The literal zeros, empty strings and true are fixed values for parameters
		            // this form does not edit.
		            PLU_Service.modificar(gui.getCajaTxtInteger("txtnro"),
		            gui.getCajaTxtInteger("txtdepto"),gui.getCajaTxtInteger("txtfamilia"),
		            gui.getCajaTxtTexto("txtnom"),gui.getCajaTxtTexto("txtdsc"),gui.getCajaTxtTexto("txtcod"),((ItemGUI)gui.getComboObjeto("cbotipo")).getCodigo(),
		            gui.getCajaTxtTexto("txtconsumo"), precio,precioAlternativo,precioAnterior,iva,imp2,
		            gui.getCajaTxtTexto("txttarapre").replace(',','.'),gui.getCajaTxtTexto("txttarapub").replace(',','.'),codEti,gui.getCajaTxtInteger("txttxtlibre"),codTN,
		            vencimiento,gui.getCajaTxtInteger("txtpluasoc"),gui.isCheckBoxSelected("chkenvase"),codImagenesNutricionales,
		            "0","0","0","","","",true,stock,codIVA,codImp2,
		            gui.isCheckBoxSelected("chkunico"),gui.isCheckBoxSelected("chknegativo"),gui.isCheckBoxSelected("chkabierto"),ptoRep,rangos,gui.isCheckBoxSelected("chkactivo"),gui.isCheckBoxSelected("chkoferta"));
		
		            ModeloDeDatos.log.info("Se modific el PLU con nmero "+gui.getCajaTxtInteger("txtnro"));
		        }else{
		            // When required fields are missing, the form is marked in error and VALIDAR[2]
		            // is shown; nothing is written.
		            gui.errorEnInterface();
		            GuiMensajes.abrirMensajeValidacion(Ventana.frame,id,Idiomas.VALIDAR[2][id],null);
		        }
            } else {
                gui.errorEnInterface();
                GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[70][id], null);
            }
            
        } catch (Exception e) {
            // Any exception above, such as a price that does not parse, is logged and the update
            // abandoned. Steps already done, like handing the picture to Imagenes, are not
            // reverted.
            ModeloDeDatos.log.error("Error al modificar un PLU", e);
        }
    } 

    //********************************************************************************************************************
    public static void eliminar(Finestra_JDialog gui,Object parametro){
        boolean entidadesAsociadas = false;
        if(!entidadesAsociadas){
            // Deletes by the number in the box, then passes imagenSeleccionada, set by
            // mostrarDatos when the record was loaded, to Imagenes.borrarImagen and clears the
            // picture box.
            PLU_Service.eliminar(gui.getCajaTxtInteger("txtnro"));
            ModeloDeDatos.log.info("Se elimin el PLU con nmero "+gui.getCajaTxtInteger("txtnro"));
            Imagenes.borrarImagen(imagenSeleccionada);
            imagenSeleccionada = "";
    		gui.setImagen("imgplu", imagenSeleccionada);
        }else{
            GuiMensajes.abrirMensajeValidacion(Ventana.frame,Idiomas.IDIOMA,"No se pudo eliminar el PLU porque hay entidades relacionadas",null);
        }
    }

    //********************************************************************************************************************
    public static void todos(Finestra_JDialog gui,Object parametro){

        // Column aliases come from the language tables so the result grid shows localized headers.
        String nro = Idiomas.LIBRE[29][id];
        String cod = Idiomas.LIBRE[9][id];
        String nom = Idiomas.LIBRE[27][id];
        String sec = Idiomas.LIBRE[38][id];
        String fam = Idiomas.LIBRE[20][id];

        // nroPLU must stay the first selected column, because the first value of the chosen row is
        // parsed as the PLU number.
        String query = "SELECT nroPLU AS "+nro+", codPLU AS "+cod+", nomPLU AS "+nom+","
        + " dscSeccion AS "+sec
        + " FROM PLUs P INNER JOIN Secciones S ON P.codSeccion = S.codSeccion ORDER BY nroPLU";

        try{

            String[] resultado = GuiInterfaces.consultaConResultado(Ventana.frame,Esperanto.getConexion(),Idiomas.IDIOMA,Finestra_JDialog.BOT_GUI[4][Idiomas.IDIOMA],"PLUs",query,ModeloDeDatos.ModeloEntidades[9][1]);

            // A null result or null first value leaves the form as it is. Otherwise the number is
            // written to the box and the record is loaded through mostrarDatos.
            if(resultado != null){
                if(resultado[0]!=null){
                    gui.setCajaTxtInteger("txtnro",Integer.parseInt(resultado[0]));
                    mostrarDatos(gui,"txtnro",null);
                }
            }
        }catch(Exception e){
            ModeloDeDatos.log.error("Error al ver todos los datos de ABM de PLU",e);
        }
    }

    //********************************************************************************************************************
    public static void guardar(Finestra_JDialog gui,Object parametro){

        try {
            String iva;
            String imp2;
	        String precio;
	        String precioAlternativo;
	        String precioAnterior="0";
	        int cantMaximaDecenas = 6;
	        int cantMaximaMilesimas = 4;
	        
	        precioAlternativo = gui.getCajaTxtTexto("txtprecio2").replace(',','.');
	        precioAlternativo = ((precioAlternativo.trim().length()==0?"0":precioAlternativo));
	        
	        precio = gui.getCajaTxtTexto("txtprecio").replace(',','.');
	        
	        String precioEntero[] = precio.split("\\.|,");
	        String precioAltEntero[] = precioAlternativo.split("\\.|,");            
	        int entero = precioEntero[0].length();
	        int enteroAlt = precioAltEntero[0].length();
	        
	         // Same price rules as modificar: 5 integer digits round to one decimal with flag 1,
	         // and 6 round to none with flag 2. A blank alternative price is first replaced by 0.
	         if (entero <= cantMaximaMilesimas) {
	            precioAnterior = "0";
	        } else if (entero == (cantMaximaMilesimas+1)) {
	            precio = String.format("%.1f", Double.parseDouble(precio)).replace(',', '.');
	            precioAnterior = "1";
	        } else if (entero == cantMaximaDecenas) {
	            precio = String.format("%.0f", Double.parseDouble(precio)).replace(',', '.');
	            precioAnterior = "2";
	        }
	        if (precioAnterior.equals("1") && precioAlternativo.length()!=0) {
                precioAlternativo = String.format("%.1f", Double.parseDouble(precioAlternativo)).replace(',', '.');                
            } else if (precioAnterior.equals("2") && precioAlternativo.length()!=0) {
                precioAlternativo = String.format("%.0f", Double.parseDouble(precioAlternativo)).replace(',', '.');                
            }
	        
	        // Over-long prices show VALIDAR[50] here, not the VALIDAR[70] used by modificar, and
	        // presionarAgregar is called after the message.
	        if (entero <= cantMaximaDecenas && enteroAlt <= cantMaximaDecenas) {	        
		        // A new PLU needs a name that is not blank after trimming, unless the country is
		        // LB, plus a positive number and a non-empty code. The description does not count
		        // here.
		        if((ModeloDeDatos.paisInicializado.equalsIgnoreCase("LB") || gui.getCajaTxtTexto("txtnom").trim().length()>0) && gui.getCajaTxtInteger("txtnro")>0 && gui.getCajaTxtTexto("txtcod").length()>0){
		            int vencimiento 	= gui.getCajaTxtInteger("txtvenc");
		            
		            int codEti 	= 0;
		            try{
		                codEti = Integer.parseInt(((ItemGUI)gui.getComboObjeto("cboeti")).getCodigo());
		            }catch(Exception e){}
		
		
		            int codTN = 0;
		            try{
		                codTN = Integer.parseInt(((ItemGUI)gui.getComboObjeto("cbotn")).getCodigo());
		            }catch(Exception e){}
		
		            int codIVA = 0;
		            iva = "0";
		            // Unlike modificar, the IVA combo is read without its own try. A code that
		            // does not parse reaches the outer catch, and nothing is saved.
		            codIVA = Integer.parseInt(((ItemGUI)gui.getComboObjeto("cboiva")).getCodigo()); 
		            iva = ((ItemGUI)gui.getComboObjeto("cboiva")).getDsc().replace(',','.');
		            if(codIVA == 9)
		                iva = "0.00";
		            else if(codIVA == 0)
		                iva = "0.00";
		            int codImp2 = 0;
		            imp2 = "0";
		            try{
		                codImp2 = Integer.parseInt(((ItemGUI)gui.getComboObjeto("cboimp2")).getCodigo());
		                imp2 = ((ItemGUI)gui.getComboObjeto("cboimp2")).getDsc().replace(',','.');
		            }catch(Exception e){}
		
		            String ptoRep = "0";
		
		            try{
		                ptoRep=gui.getCajaTxtTexto("txtptorep");
		            }catch(Exception e){}
		
		            // Range rows are collected and rounded exactly as in modificar.
		            List<String[]> rangos = new ArrayList<String[]>();
		            for (int i = 0; i < gui.getTablaCantidadDeFilas("tblrango"); i++) {// RANGOS de precios
		                String[] rang ={gui.getTablaCeldaString("tblrango",i,0),gui.getTablaCeldaString("tblrango",i,1)};
		                
		                String precioRangoEntero[] = rang[1].split("\\.|,");            
		                
		                int enteroRango = precioRangoEntero[0].length();
		                
		                if (precioAnterior.equals("1") || precioAnterior.equals("2")) {
		                	if(!rang[1].equals(""))
			                rang[1] = String.format((precioAnterior.equals("1") ? "%.1f":"%.0f"), Double.parseDouble(rang[1])).replace(',', '.');
		                }
		                rangos.add(rang);
		            }
		            
		            ArrayList<String> imagenesNutricionales = new ArrayList<String>();
		            for (int i = 0; i < gui.getTablaCantidadDeFilas("tblImagNutri"); i++) {
		            	imagenesNutricionales.add(gui.getTablaCeldaString("tblImagNutri",i,0).split("-")[0]);
		            }
		            String codImagenesNutricionales = String.valueOf(Imagenes.obtenerNumeroImagnesNutricionales(imagenesNutricionales));
		
		            int tipoImagen = Integer.parseInt("02"); 
		            
					Imagenes.obtenerOgenerarCodigoImagen(tipoImagen,imagenSeleccionada);
					imagenSeleccionada = "";
					gui.setImagen("imgplu",imagenSeleccionada);
					
		            // PLU_Service.guardar returns the number it stored, and that number is logged.
		            // Stock is passed as "0" for the new record.
		            int numeroIngresado = PLU_Service.guardar(gui.getCajaTxtInteger("txtnro"),
		            gui.getCajaTxtInteger("txtdepto"),gui.getCajaTxtInteger("txtfamilia"),
		            gui.getCajaTxtTexto("txtnom"),gui.getCajaTxtTexto("txtdsc"),gui.getCajaTxtTexto("txtcod"),((ItemGUI)gui.getComboObjeto("cbotipo")).getCodigo(),
		            gui.getCajaTxtTexto("txtconsumo"), precio,precioAlternativo,precioAnterior,iva,imp2,
		            gui.getCajaTxtTexto("txttarapre").replace(',','.'),gui.getCajaTxtTexto("txttarapub").replace(',','.'),codEti,gui.getCajaTxtInteger("txttxtlibre"),codTN,
		            vencimiento,gui.getCajaTxtInteger("txtpluasoc"),gui.isCheckBoxSelected("chkenvase"),codImagenesNutricionales,
		            "0","0","0","","","", true, "0",codIVA,codImp2,
		            gui.isCheckBoxSelected("chkunico"),gui.isCheckBoxSelected("chknegativo"),gui.isCheckBoxSelected("chkabierto"),ptoRep,rangos,gui.isCheckBoxSelected("chkactivo"),gui.isCheckBoxSelected("chkoferta"));
		
		            ModeloDeDatos.log.info("Se agrego el PLU con nmero "+numeroIngresado);
		        }else{
		            gui.errorEnInterface();
		            GuiMensajes.abrirMensajeValidacion(Ventana.frame,id,Idiomas.VALIDAR[2][id],null);
		            // After a validation failure the message is shown first, and then
		            // presionarAgregar is called on the dialog.
		            gui.presionarAgregar();
		        }
            } else {
                gui.errorEnInterface();
                GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[50][id], null);
                gui.presionarAgregar();
            }
            
        } catch (Exception e) {
            // Exceptions are logged only; the form keeps what the user typed, but the picture path
            // may already have been cleared.
            ModeloDeDatos.log.error("Error al guardar un PLU", e);
        }
    }

    public static void cancelar(Finestra_JDialog gui,Object parametro){
        // This handler itself does not reset imagenSeleccionada; the next mostrarDatos or agregar
        // does.
        gui.vaciarInterface();     
    }

    //********************************************************************************************************************
    public static void ayuda(Finestra_JDialog gui,Object parametro){
        try{
            // The help page name is built from the language number, so language 2 opens
            // Ayuda_ABMplu_2.html under the system path. Failures are logged.
            new GuiBrowser(Ventana.frame,"file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ABMplu_"+Idiomas.IDIOMA+".html",Idiomas.IDIOMA);
        }catch(Exception e){
            ModeloDeDatos.log.error("Error al mostrar la ayuda",e);
        }    	
    }

    public static void salir(Finestra_JDialog gui,Object parametro){
        // Discards the cached dialog, so the next instanciarABM builds it again with fresh combo
        // lists.
        cerrarVentana();
    }

    //********************************************************************************************************************
    public static void mostrarDatos(Finestra_JDialog gui,String nomObjeto,Object parametro){

        ComConexion cx = Esperanto.getConexion();
        String validacion = "";
        Object[] fam;
        // Loads the record for the number in the box. A null row or null first value empties the
        // form instead. Columns are read by position, so the indices below must follow the layout
        // returned by PLU_Service.obtenerDato.
        Object[] dato = PLU_Service.obtenerDato(gui.getCajaTxtInteger("txtnro"));
        if(dato != null && dato[0] != null){
            // Any exception from here on stops filling the rest of the form. It is printed, and
            // the fields filled so far keep their new values.
            try{
                // Cleared first so that a failure before the picture lookup leaves no path from
                // the previous record.
                imagenSeleccionada = "";                

                gui.setCajaTxtInteger("txtdepto",Integer.parseInt(dato[1].toString()));
                // A null result when selecting the department means no combo item has that code.
                // The warning is collected and shown after all fields are filled.
                String err = gui.setComboItemGUIcodigo("cbodepto",dato[1].toString());
                if(err == null){
                    validacion+="No existe el departamento "+dato[1].toString()+". Este PLU no ser transmitido a los equipos!";
                }
                gui.setCajaTxtInteger("txtfamilia",Integer.parseInt(dato[2].toString()));
                // The family number goes into the box directly. The combo is matched by the
                // description looked up from Familias for the record's section and family, and a
                // failure there is printed while the rest still loads.
                fam = cx.obtenerFilaQuery("SELECT dscFamilia FROM Familias WHERE codSeccion = "+dato[1].toString()+" AND codFamilia = '"+dato[2].toString()+"'",false);
                if(fam[0]!=null){
                	try{
                		gui.setComboItemGUIdescripcion("cbofamilia",fam[0].toString());
                	}catch (Exception e) {
						System.out.println("Error en mostrar familia . mostrarDatos "+e);
					}
                	
                }


                gui.setCajaTxtTexto("txtnom",dato[3].toString());    
                int codImagen=0;
                try {
                	// A missing or non-numeric column 21 leaves the picture code at 0 for the path
                	// lookup.
                	codImagen = Integer.parseInt((String) dato[21]);
            	}catch(Exception e) {
            		
            	}
                // The path from Imagenes.obtenerPathImagen becomes imagenSeleccionada, so a later
                // modificar passes it to Imagenes again and eliminar removes it.
                imagenSeleccionada = Imagenes.obtenerPathImagen(codImagen);
                
                gui.setImagen("imgplu", imagenSeleccionada);
                try{
                  	// Stock comes from Stock.obtenerStockPLU; if that fails, the stock box keeps
                  	// its old text.
                  	gui.setCajaTxtTexto("txtstock",String.valueOf(Stock.obtenerStockPLU(gui.getCajaTxtInteger("txtnro"))));                      	
                }catch(Exception e){                    	
                }

                gui.setCajaTxtTexto("txtdsc",dato[4].toString());      
                gui.setCajaTxtTexto("txtcod",dato[5].toString());             
                gui.setComboItemGUIcodigo("cbotipo",dato[6].toString());

                if(dato[35] != null){
                    gui.setCajaTxtTexto("txtptorep",dato[35].toString());
                }

                // Prices and tares are shown as stored text, without reformatting.
                gui.setCajaTxtTexto("txtprecio",dato[8].toString());             
                gui.setCajaTxtTexto("txtprecio2",dato[9].toString());                     
                gui.setCajaTxtTexto("txttarapre",dato[13].toString());       
                gui.setCajaTxtTexto("txttarapub",dato[14].toString());//TARA AL PUBLICO      

                // Column 18 must hold an integer. A non-numeric value throws here and skips every
                // field below.
                gui.setCajaTxtInteger("txtvenc",Integer.valueOf(dato[18].toString()));	
                gui.setCajaTxtTexto("txtconsumo",dato[7].toString());	

                // The packaging-date box is checked when column 20 is null or 0, and unchecked for
                // any other value. This matches the 0 = print convention the price form writes.
                boolean envasado = true;
                if(dato[20] != null && Integer.valueOf(dato[20].toString())!=0){
                    envasado = false;
                }
                gui.setCheckBoxSeleccionar("chkenvase",envasado);
                
                // The active, sale, single, negative and open boxes are checked unless the stored
                // value reads false, ignoring case; null also leaves them checked.
                boolean activo = true;
                if(dato[36] != null && dato[36].toString().equalsIgnoreCase("false")){
                	activo = false;
                }
                gui.setCheckBoxSeleccionar("chkactivo",activo);
                
                boolean oferta = true;
                if(dato[37] != null && dato[37].toString().equalsIgnoreCase("false")){
                	oferta = false;
                }
                gui.setCheckBoxSeleccionar("chkoferta",oferta);

                // IVA 9 is selected by its No Gravado description. Any other code is used directly
                // as the combo position, relying on the item order set up in instanciarABM.
                if(dato[30] != null && Integer.valueOf(dato[30].toString())== 9){
                    gui.setComboItemGUIdescripcion("cboiva", "No Gravado");
                } else if(dato[30] != null){
                    gui.setComboIndice("cboiva",Integer.valueOf(dato[30].toString()));
                }
                // The internal tax combo is matched against column 12 by description.
                if(dato[12] != null){
                    gui.setComboItemGUIdescripcion("cboimp2",dato[12].toString()); 
                }
                boolean unico = true;
                if(dato[32] != null && dato[32].toString().equalsIgnoreCase("false")){
                    unico = false;
                }
                gui.setCheckBoxSeleccionar("chkunico",unico);

                boolean negativo = true;
                if(dato[33] != null && dato[33].toString().equalsIgnoreCase("false")){
                    negativo = false;
                }
                gui.setCheckBoxSeleccionar("chknegativo",negativo);

                boolean abierto = true;
                if(dato[34] != null && dato[34].toString().equalsIgnoreCase("false")){
                    abierto = false;
                }
                gui.setCheckBoxSeleccionar("chkabierto",abierto);
                if(dato[35] != null){
                    gui.setCajaTxtTexto("txtptorep",dato[35].toString());   
                }


                // A label code with no combo item adds a second warning line to the collected
                // message.
                err = gui.setComboItemGUIcodigo("cboeti",dato[15].toString());
                if(err == null){
                    validacion+="\nNo existe la etiqueta "+dato[15].toString()+". Este PLU no ser correctamente impreso!";
                }

                gui.setComboItemGUIcodigo("cbotn",dato[17].toString());    
                gui.setCajaTxtInteger("txttxtlibre",Integer.valueOf(dato[16].toString()));  
                // Reloads the free-text area for the code just written, using the same handler as
                // the box.
                mostrarDatosTextoLibre(gui,nomObjeto,parametro);   	
                gui.setCajaTxtInteger("txtpluasoc",Integer.valueOf(dato[19].toString()));    								

                // RANGOS DE PRECIOS
                gui.vaciarTabla("tblrango");
                // The range table is emptied and refilled from PLU_Service.obtenerPreciosXrango.
                // Columns 1 and 2 of each entry become the maximum and the price cells.
                List<Object[]> rangos = PLU_Service.obtenerPreciosXrango(gui.getCajaTxtInteger("txtnro"));
                for (Iterator<Object[]> it = rangos.iterator(); it.hasNext();) {
                    Object[] objetos = it.next();
                    Object[] fila = {objetos[1].toString(), objetos[2].toString()};
                    gui.addTablaFila("tblrango", fila);
                    objetos = null;
                    fila = null;
                }
                rangos = null;
                
                
                // Imágenes nutricionales
                gui.vaciarTabla("tblImagNutri");
                // The nutritional image table is emptied and refilled with the strings
                // Imagenes.obtenerStringImagnesNutricionales derives from column 21.
                ArrayList<String> imagenesNutricionales = Imagenes.obtenerStringImagnesNutricionales(dato[21].toString());
                for (String imagenNutricional : imagenesNutricionales) {
                	Object[] fila = {imagenNutricional};
                    gui.addTablaFila("tblImagNutri", fila);
                    fila = null;
                  }
                rangos = null;
                
                // Applies the range-tab state for the loaded type.
                focoTipo(gui, "cbotipo", null); 
                // All warnings collected above are shown together in one message.
                if(validacion.length()>0){ // Aviso de entidades asociadas inexistentes
                    GuiMensajes.abrirMensajeValidacion(Ventana.frame,id,validacion,null);    
                }
            }catch(Exception e){e.printStackTrace();}
        }else{
            // The form is emptied when no record exists for the number.
            gui.vaciarInterface();
        }
        dato = null;
        parametro = null;
    }

    //********************************************************************************************************************
    public static void primero(Finestra_JDialog gui,Object parametro){  
        // Jumps to the number PLU_Service.obtenerPrimero returns and loads it. If no record
        // matches that number, mostrarDatos empties the form.
        gui.setCajaTxtInteger("txtnro",PLU_Service.obtenerPrimero());
        mostrarDatos(gui,"txtnro",null);	
    }

    //********************************************************************************************************************
    public static void anterior(Finestra_JDialog gui,Object parametro){
        // Moves only when the service returns a positive number; otherwise, for example at the
        // first record, the form stays as it is.
        int codigo = PLU_Service.obtenerAnterior(gui.getCajaTxtInteger("txtnro"));
        if(codigo>0){
            gui.setCajaTxtInteger("txtnro",codigo);
            mostrarDatos(gui,"txtnro",null);
        }
    }

    //********************************************************************************************************************
    public static void siguiente(Finestra_JDialog gui,Object parametro){
        // Same as anterior in the other direction; a result of 0 or less keeps the current record.
        int codigo = PLU_Service.obtenerSiguiente(gui.getCajaTxtInteger("txtnro"));
        if(codigo>0){
            gui.setCajaTxtInteger("txtnro",codigo);	
            mostrarDatos(gui,"txtnro",null);
        }
    }

    //********************************************************************************************************************
    public static void ultimo(Finestra_JDialog gui,Object parametro){
        // Loads the number returned by PLU_Service.obtenerUltimo, with the same empty-form
        // behaviour as primero.
        gui.setCajaTxtInteger("txtnro",PLU_Service.obtenerUltimo());
        mostrarDatos(gui,"txtnro",null);
    }

    //********************************************************************************************************************
    //****************************************	 	CAMBIO DE PRECIO	*****************************************
    //********************************************************************************************************************
    public static void instanciarCambioPrecio(String titulo){
        LogiTegra.LOG("Selecciono CAMBIO DE PRECIO -- instanciarCambioPrecio");
        if(cambioGenerica==null){
            // idxGui selects this form's rows in Idiomas.TXT_MANT and TTT_MANT for labels and
            // tooltips.
            int idxGui = 8;

            // Tipos de objetos de cada panel
            int[][] obj = new int[4][];
            obj[0] = new int[1];
            obj[1] = new int[1];
            obj[2] = new int[]{1,3,1,2,1,2,1,2,1,2,1,2,1,2,1,3,12,0};
            obj[3] = new int[1];

            // Parametros de los objetos del panel central
            String[][][] parObj = new String[4][][];
            // One row per object of panel 2, in the order of obj[2]. The fifth value of each row
            // is the si or no flag: no on code, name, section and family, which
            // mostrarCambioPrecio fills from the database.
            parObj[2] = new String[][]{
                {"0","0","1","1",si,Idiomas.TXT_MANT[idxGui][1][id]},
                {"1","0","1","1",si,"",Idiomas.TTT_MANT[idxGui][0][id],ModeloDeDatos.ModeloDatos[9][0][2],"00001","99999"},
                {"2","0","1","1",si,Idiomas.TXT_MANT[idxGui][2][id]},
                {"3","0","1","1",no,"",Idiomas.TTT_MANT[idxGui][1][id],ModeloDeDatos.ModeloDatos[9][5][2]},
                {"0","1","1","1",si,Idiomas.TXT_MANT[idxGui][3][id]},
                {"1","1","3","1",no,"",Idiomas.TTT_MANT[idxGui][2][id],ModeloDeDatos.ModeloDatos[9][3][2]},
                {"0","2","1","1",si,Idiomas.TXT_MANT[idxGui][4][id]},
                {"1","2","3","1",no,"",Idiomas.TTT_MANT[idxGui][3][id],ModeloDeDatos.ModeloDatos[0][1][2]},
                {"0","3","1","1",si,Idiomas.TXT_MANT[idxGui][5][id]},
                {"1","3","3","1",no,"",Idiomas.TTT_MANT[idxGui][4][id],ModeloDeDatos.ModeloDatos[1][2][2]},
                {"0","4","1","1",si,Idiomas.TXT_MANT[idxGui][6][id]},
                {"1","4","1","1",si,"",Idiomas.TTT_MANT[idxGui][5][id],ModeloDeDatos.ModeloDatos[9][8][2]},
                {"2","4","1","1",si,Idiomas.TXT_MANT[idxGui][7][id]},
                {"3","4","1","1",si,"",Idiomas.TTT_MANT[idxGui][6][id],ModeloDeDatos.ModeloDatos[9][9][2]},
                {"0","5","1","1",si,Idiomas.TXT_MANT[idxGui][8][id]},
                {"1","5","1","1",si,"",Idiomas.TTT_MANT[idxGui][7][id],ModeloDeDatos.ModeloDatos[9][18][2],"000","999"},
                {"2","5","3","1",si,Idiomas.TXT_MANT[idxGui][9][id],"false",Idiomas.TTT_MANT[idxGui][8][id]}};

            // Acciones de los objetos
            String[][][] acciones = new String[5][][];
            // Action slot 0 of panel 2 loads the PLU through mostrarCambioPrecio. Slots 0 and 1 of
            // panel 4 accept through aceptarCambioPrecio or cancel through
            // lormeRixMantenimiento.cancelarGenerico.
            acciones[2] = new String[9][];
            acciones[2][0] = new String[]{"lormeRix.PLUs","mostrarCambioPrecio",""};
            acciones[4] = new String[3][];
            acciones[4][0] = new String[]{"lormeRix.PLUs","aceptarCambioPrecio",""};
            acciones[4][1] = new String[]{"lormeRixMantenimiento","cancelarGenerico",""};

            String cantClaves = ModeloDeDatos.ModeloEntidades[9][3];
            // Options passed to GuiGenerica: the title, two fixed numbers, the key count from
            // ModeloEntidades[9][3], and a help page URL chosen by language.
            String[] opcGen = {titulo,String.valueOf(4),String.valueOf(9),cantClaves,
                    "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_CambioPrecio_"+id+".html"};
            cambioGenerica = new GuiGenerica(Ventana.frame,false);
            cambioGenerica.crearInterfase(id,obj,null,parObj,null,acciones,opcGen);
        }else{
            // Reuses the existing form with whatever values it still contains.
            cambioGenerica.setVisible(true);
        }
    }

    //********************************************************************************************************************
    public static void mostrarCambioPrecio(GuiGenerica gui,int entidad,String parametro){
        ComConexion cx = Esperanto.getConexion();
        // Text field 0 of panel 2 is the PLU number. Anything empty or failing esNumerico becomes
        // 0 before it is put into the query.
        String nroPLU = gui.getTextGuiTextField(2,0);
        if(nroPLU.length()==0 || !esNumerico(nroPLU)){
            nroPLU = "0";
        }
        // Sections are joined with an inner join, so a PLU whose section is missing returns no
        // row. Families use a left join and may come back null.
        String sql = "SELECT nroPLU, codPLU, nomPLU, dscSeccion, dscFamilia, precio, precioAlt, vencimiento, precioAnterior , imprimirEnv FROM PLUs P INNER JOIN Secciones S ON P.codSeccion = S.codSeccion LEFT JOIN Familias F ON P.codSeccion = F.codSeccion AND P.codFamilia = F.codFamilia WHERE nroPLU = "+nroPLU;
        Object[] datoPLU = cx.obtenerFilaQuery(sql,false);
        if(datoPLU[0] != null){
            // Null section or family texts are replaced by empty strings before the fields are
            // filled.
            if(datoPLU[3] == null){
                datoPLU[3] = "";
            }
            if(datoPLU[4] == null){
                datoPLU[4] = "";
            }
            // Fields 1 to 7 of panel 2 receive code, name, section, family, price, alternative
            // price and lapsing days, in query column order.
            gui.setTextGuiTextField(2,1,(String)datoPLU[1]);
            // The name is adapted to the configured name length and trimmed. Both prices are shown
            // with the currency's configured number of decimals.
            gui.setTextGuiTextField(2,2,UtlGeneral.adaptarCantidadCaracteres((String)datoPLU[2],Integer.parseInt(ModeloDeDatos.ModeloDatos[9][3][2]),"STRING").trim());
            gui.setTextGuiTextField(2,3,(String)datoPLU[3]);
            gui.setTextGuiTextField(2,4,(String)datoPLU[4]);
            gui.setTextGuiTextField(2,5,UtlGeneral.adaptarDecimales((String)datoPLU[5],ModeloDeDatos.cantDecimalesMoneda));
            gui.setTextGuiTextField(2,6,UtlGeneral.adaptarDecimales((String)datoPLU[6],ModeloDeDatos.cantDecimalesMoneda));
            gui.setTextGuiTextField(2,7,(String)datoPLU[7]);
            String enva = (String)datoPLU[9];
            // imprimirEnv 1 unchecks the packaging-date box, and any other value checks it.
            // aceptarCambioPrecio writes 1 back for an unchecked box, so the value round-trips.
            if(enva.equals("1")){
                gui.selectCheck(2,0,false);
            }else{
                gui.selectCheck(2,0,true);
            }
        }else{
            // When no row matches, the form is emptied.
            gui.vaciarInterface();
        }
    }

    //********************************************************************************************************************
    public static void aceptarCambioPrecio(GuiGenerica gui,int entidad,String parametro){
        LogiTegra.LOG("Acepto el  CAMBIO DE PRECIO -- aceptarCambioPrecio");
        // campo holds the UPDATE values: 0 number, 1 price, 2 alternative price, 3 lapsing days, 4
        // decimal flag, 5 packaging flag.
        String[] campo = new String[6];
        campo[0] = gui.getTextGuiTextField(2,0);
        String precioAlternativo = gui.getTextGuiTextField(2,6).replace(',','.');
        String precioAnterior = "0";
        // Commas become points before the digits are counted; the number field is taken as typed.
        String precio = gui.getTextGuiTextField(2,5).replace(',','.');

        String precioEntero[] = precio.split("\\.|,");
        String precioAltEntero[] = precioAlternativo.split("\\.|,");
        int entero = precioEntero[0].length();
        int enteroAlt = precioAltEntero[0].length();

        // Same integer-part rules as the ABM dialog. In addition, an alternative price with more
        // integer digits than the main price's band allows becomes 0: with a price of 12.5 and an
        // alternative of 12345, the alternative is stored as 0.
        if(entero <= 4){
            precioAnterior = "0";
            if(4 < enteroAlt){
                precioAlternativo = "0";
            }
        }else if(entero == 5){
            // Example: a price of 12345.67 with an alternative of 999999 resets the alternative to
            // 0, which is then formatted as 0.0, and the price becomes 12345.7 with flag 1.
            if(entero < enteroAlt){
                precioAlternativo = "0";
            }
            precio = String.format("%.1f", Double.parseDouble(precio)).replace(',', '.');
            precioAnterior = "1";
        }else if(entero == 6){
            if(entero < enteroAlt){
                precioAlternativo = "0";
            }
            precio = String.format("%.0f", Double.parseDouble(precio)).replace(',', '.');
            precioAnterior = "2";
        }
        // Unlike the ABM dialog, a blank alternative price is not replaced by 0 here. It skips
        // rounding and later fails the non-empty check, showing VALIDAR[2].
        if(precioAnterior.equals("1") && precioAlternativo.length()!=0){
            precioAlternativo = String.format("%.1f", Double.parseDouble(precioAlternativo)).replace(',', '.');
        }else if(precioAnterior.equals("2") && precioAlternativo.length()!=0){
            precioAlternativo = String.format("%.0f", Double.parseDouble(precioAlternativo)).replace(',', '.');
        }

        // The digit counts are the ones measured before any reset, so more than 6 integer digits
        // in either price shows VALIDAR[70].
        if(entero <= 6 && enteroAlt <= 6){
            campo[1] = precio;
            campo[2] = precioAlternativo;
            campo[4] = precioAnterior;
            campo[3] = gui.getTextGuiTextField(2,7);
            // Blank lapsing days default to 0.
            if(campo[3].length()==0){
                campo[3] = "0";
            }
            // Imprimir fecha de envasado: 0 = si, 1 = no
            if(!gui.isSelected(2,0)){
                campo[5] = "1";
            }else{
                campo[5] = "0";
            }
            // Every concatenated value except the two flags is checked to be non-empty and
            // numeric. The flags come only from the code above, as 0, 1 or 2 and 0 or 1.
            if(campo[0].length()>0 && campo[1].length()>0 && campo[2].length()>0 && campo[3].length()>0
                    && esNumerico(campo[0]) && esNumerico(campo[1]) && esNumerico(campo[2]) && esNumerico(campo[3])){
                ComConexion cx = Esperanto.getConexion();
                // Changes only price, alternative price, lapsing days, decimal flag and packaging
                // flag of the one PLU whose number was given.
                String sql = "UPDATE PLUs SET precio = "+campo[1]+", precioAlt = "+campo[2]+", vencimiento = "+campo[3]
                        +", precioAnterior = "+campo[4]+", imprimirEnv = "+campo[5]+" WHERE nroPLU = "+campo[0];
                cx.modificar(sql);
                LogiTegra.LOG("Numero de PLU : "+campo[0]+"  Precio: "+campo[1]);
                String[] codigo = new String[1];
                codigo[0] = campo[0];
                // After the update, a change record is generated for this PLU number, passing 10
                // and the form's entity. The form is then emptied for the next entry.
                ModeloDeDatos.generarNovedad(cx,10,entidad,codigo,"",false);
                codigo = null;
                campo = null;
                gui.vaciarInterface();
            }else{
                // Invalid values show VALIDAR[2] and keep the form contents for correction.
                GuiMensajes.abrirMensajeValidacion(Ventana.frame,id,Idiomas.VALIDAR[2][id],null);
            }
        }else{
            gui.errorEnInterface();
            GuiMensajes.abrirMensajeValidacion(Ventana.frame,id,Idiomas.VALIDAR[70][id],null);
        }
    }

    // Solo digitos, punto y signo: evita que texto libre llegue a las consultas
    private static boolean esNumerico(String valor){
        // Trims before matching, allows one leading minus followed only by digits and points, and
        // returns false for null and empty text. For example, 12.50 and -3 pass, while 12a and 1,5
        // fail.
        return valor != null && valor.trim().matches("-?[0-9.]+");
    }
}
