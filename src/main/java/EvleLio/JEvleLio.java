package EvleLio;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComLeerXML;

import Interfaces.GuiBarraMultiProcesos;
import Interfaces.GuiBarraProceso;
import Interfaces.GuiMensajes;

import Utilidades.LogiTegra;
import Utilidades.UtlGeneral;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.lang.reflect.Method;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Clase que permite la conexion con varias dispositivos para la transmision y captura de informacion.<BR>
 * Utiliza los archivos CONF.JDG, COM.JDG e INFO.JDG (o JEvleLio.xml) para obtener la configuracion del idioma, los equipos y los comandos a transmitir
 */

public class JEvleLio implements Runnable{          // no es una ventana: con nografico corre sin pantalla

  final static String VERSION =           "2.29";                 // Version de Modulo
  
  JFrame f;

  private boolean txMultiEquipos =         true;                   // Determina si va a existir mas de una conexion al mismo tiempo
  private static boolean txNroEquipo=      false;                  // Determina si se va a tranmitir el Nro de Equipo
  private boolean verEstadisticas =        false;                  // Determina si debe aparecer el cuadro de mensajes al terminar la conexion
  private boolean ejecutarMetodo =         false;                  // Determina si se debe ejecutar un metodo al terminar la conexion
  private String clase =                   "";                     // Nombre de la clase externa que se va a ejecutar al terminar la conexion
  private String metodo =                  "";                     // Nombre del metodo que se va a invocar al terminar la conexion
  private GuiBarraMultiProcesos multiBarrita;                    // Instancia de la minibarra que informa el estado de la transmision
  private GuiBarraProceso barraTransmision;                       // Instancia de la minibarra que informa el estado de la transmision
  private Thread hiloCOM =                 null;                   // Variable para mantener en ejecucion la clase Comunicacion

  /**
   * All worker and progress-bar threads are created in this group, so the priority set in run
   * applies to them.
   */
  public static ThreadGroup grupoGUI =     new ThreadGroup("grupoGUI"); // Instancia del grupo de hilos para lanzar la interfaz grafica

  public static Dimension WinDim;                                // Dimension de la ventana principal
  public static int idxIdioma =            0;                      // Indice del idioma cargado desde el archivo de configuracion

  private String[][] equipos;                                    // Matriz con los datos de los equipos que estan definidos en ARC_COM //
  private String[][] modelo;                                     // Matriz con los datos de conexion de cada fabricante/modelo //
  private String[][] comandos;                                   // Matriz con los comandos a ejecutar contra los equipos conectados //
  private String[][] errores;                                    // Matriz con los comandos con errores
  private int cantEquipos =                0;                      // Cantidad de equipos que estan en la llamada para transmisiones
  private int cantEntidades =              0;                      // Cantidad de entidades que estan en modelo que deben coincidir con equipos
  private int cantComandos =               0;                      // Cantidad de comandos que se van a transmitir
  private int cantMaxComandos =            0;                      // Cantidad maxima de comandos que se va a enviar a un equipo
  private static final int MAX_CAMPOS =    30;                     // Cantidad maxima de campos esperada para obtener de ARC_CONF

  static boolean                           sale =              false;    // Determina si se sale del sistema al terminar
  public static boolean                    vitaGrafica=        true;     // Control para evitar ejecutar procesos graficos
  static boolean                           consola=            true;      // Control para activar o desactivar el logj4 de consola
  ComArchivo log;


  ComArchivo ext;


  public static final Logger              log4j           = Logger.getLogger("JEvleLio");  // logj4

 
  String[] filepaths =   new String[3];         // Rutas de archivos que se pasan a cada comunicacion


  // Determina si se espera a que termine la transmision
  private Boolean synchronous = Boolean.valueOf(false);


  public static final String ARC_XML =        UtlGeneral.PATH_SISTEMA+ComArchivo.SEPARADOR+"JEvleLio.xml";  //  XML con el indice de idioma y datos de los equipos
  public static final String ARC_CONF =       UtlGeneral.PATH_SISTEMA+ComArchivo.SEPARADOR+"CONF.JDG";       //  archivo con la informacion necesaria para conectarse a la red
  public static final String ARC_COM =        UtlGeneral.PATH_SISTEMA+ComArchivo.SEPARADOR+"COM.JDG";        //  archivo con la configuracion de los equipos de comunicacion
  public static final String ARC_INFO =       UtlGeneral.PATH_SISTEMA+ComArchivo.SEPARADOR+"INFO.JDG";       //  archivo con los comandos a transmitir
  public static final String ARC_EXT =        UtlGeneral.PATH_SISTEMA+ComArchivo.SEPARADOR+"EXT.JDG";        //  archivo con el estado de la(s) transmision(es)
  public static final String ARC_LOG =        UtlGeneral.PATH_SISTEMA+ComArchivo.SEPARADOR+"LOG.JDG";        //  archivo con el acumulado de las transmision(es)
  public static final String ARC_WAIT =       UtlGeneral.PATH_SISTEMA+ComArchivo.SEPARADOR+"wait.app";       //  archivo de espera
  public static final String IMG_COM =        UtlGeneral.PATH_SISTEMA+"/Imagenes/Comunicacion.png";          //  imagen que aparece en el cuadro de inicializando

  /**
   * One row per message, with one column per language index.
   */
  public static final String[][] VALIDAR={
                                          {"<HTML>No se pudo encontrar o es incorrecto el archivo CONF.JDG.<BR>No se puede continuar con la aplicaci\u00f3n.</HTML>",
                                           "<HTML>File CONF.JDG could not be found or he is incorrect.<BR>It is not possible to be continued with the application.</HTML>",
                                           "<HTML> N\u00e3o \u00e9 poss\u00edvel encontrar ou est\u00e1 incorreto o arquivo CONF.DG.<BR> N\u00e3o \u00e9 poss\u00edvel continuar com a aplica\u00e7\u00e3o.</HTML>"
                                          }
                                         };

  public static void main(String args[]){
      
    BasicConfigurator.configure();

    // args[0] = "noexit"
    sale=true;
    // Only args[0] is examined, so the flags noexit, nografico, txnroequipo and xml cannot be
    // combined. With no arguments, args[0] throws and the empty catch leaves the default
    // unchanged.
    try{if(args!=null&&args[0]!=null&&args[0].length()>0&&(args[0].equalsIgnoreCase("noexit")||args[0].equalsIgnoreCase("/noexit"))) sale=false;}catch(Exception e){}
    // args[0] = "nografico"
    try{if(args!=null&&args[0]!=null&&args[0].length()>0&&(args[0].equalsIgnoreCase("nografico")||args[0].equalsIgnoreCase("/nografico")))vitaGrafica=false;}catch(Exception e){}
    // args[0] = "txnroequipo"
    try {
        if(args!=null&&args[0]!=null&&args[0].length()>0&&(args[0].equalsIgnoreCase("txnroequipo")||args[0].equalsIgnoreCase("/txnroequipo"))) {
            txNroEquipo=true;
        }
    } catch (Exception e) {}

    
    PropertyConfigurator.configure("log4j.properties");       
    
    // Primero creo el LOG
    log4j.info("************************* Inicializando Driver JEvleLio *************************");


    if(vitaGrafica)JDialog.setDefaultLookAndFeelDecorated(true);
    if(vitaGrafica)WinDim = Toolkit.getDefaultToolkit().getScreenSize();

    // In xml mode the configuration is first opened with language 0, and the index stored in
    // JEvleLio.xml then replaces it.
    if(args!=null && args.length>0 && args[0] !=null && args[0].equalsIgnoreCase("xml")){
      UtlGeneral.escribirMensajeEnConsola(Comunicacion.TXT[5][0],0,0,true);
      if(vitaGrafica)
          new JEvleLio(new JFrame(""),0,true,true,txNroEquipo,consola);
      else
          new JEvleLio(null,0,true,true,txNroEquipo,consola);
    } else {
      idxIdioma=obtenerIdioma();
      if(vitaGrafica)
          new JEvleLio(new JFrame(""),idxIdioma,true,txNroEquipo,consola);
      else
          new JEvleLio(idxIdioma,txNroEquipo,consola);
    }
  }

  /**
  * Constructor.<BR>
  * Inicializa una instancia de comunicación utilizando los parámetros pasados por referencias
  *
  * @param f JFrame El JFrame de la ventana Padre
  * @param idioma int Indice del idioma
  * @param muestraEstadisticas boolean Determina si debe abrirse el mensaje al terminar la conexion
  * @param eq String[][] Array con las entidades que deben transmitir
  * @param mod String[][] Array con los datos de cada entidad que transmite
  * @param com String[][] Array con los comandos que se van a transmitir
  * @param ejecutaMetodoAlFinalizar boolean Indica si se debe ejecutar un metodo al terminar la conexion
  * @param claseAejecutar String Nombre de la clase que se instanciara
  * @param metodoAejecutar String Nombre del metodo que se invocara al terminar la conexion
  * @param transmitirNroEquipo boolean Permite mandar el numero de equipo como parametro para el comando
  * @param mostrarConsola boolean Permite activar y/o desactivar la impresion en consola
  */
  public JEvleLio(JFrame f, int idioma, boolean muestraEstadisticas, String[][] eq, String[][] mod, String[][] com, boolean ejecutaMetodoAlFinalizar, String claseAejecutar, String metodoAejecutar, boolean transmitirNroEquipo, boolean mostrarConsola){
    this(f,idioma,muestraEstadisticas,eq,mod,com,ejecutaMetodoAlFinalizar,claseAejecutar,metodoAejecutar,transmitirNroEquipo,mostrarConsola,null,null,null);
  }
  /**
   * txNroEquipo, vitaGrafica, idxIdioma and consola are static, so every instance shares the
   * values set by the most recent constructor.
   */
  public JEvleLio(JFrame f, int idioma, boolean muestraEstadisticas, String[][] eq, String[][] mod, String[][] com, boolean ejecutaMetodoAlFinalizar, String claseAejecutar, String metodoAejecutar, boolean transmitirNroEquipo, boolean mostrarConsola, String[] files, Boolean synch, Boolean vGrafica){
    txNroEquipo = transmitirNroEquipo;
    // A null vGrafica keeps the current static value, and a null synch keeps the default of false.
    if (vGrafica != null){
        vitaGrafica = vGrafica;
    }
    
    if(vitaGrafica)this.f=f;
    idxIdioma = idioma;                            // Obtengo el indice de idioma de alguna forma
    verEstadisticas = muestraEstadisticas;         // Se actualiza si se debe ver al final o no
    Comunicacion.SO = System.getProperty("os.name");

    // *** Ahora obtengo los equipos que deben transmitir ***
    equipos = eq;                                 // Matriz con los datos de los equipos
    // *** Ahora obtengo los datos de los modelos ***
    modelo = mod;                                 // Matriz con los datos de conexion de cada fabricante/modelo
    // *** Ahora obtengo los comandos a ejecutar ***
    comandos = com;           // Matriz con los comandos que deben ejecutar cada equipo
    consola = mostrarConsola;

    filepaths = files;
    ejecutarMetodo = ejecutaMetodoAlFinalizar;      // Determina si se debe ejecutar un metodo al terminar la conexion
    clase = claseAejecutar;                         // Nombre de la clase externa que se va a ejecutar al terminar la conexion
    metodo = metodoAejecutar;                       // Nombre del metodo que se va a invocar al terminar la conexion
    // eq and com must not be null, since their lengths become the device and command counts.
    cantEquipos = equipos.length;                 // Actualizo la cantidad de equipos para transmisiones
    cantComandos = comandos.length;                 // Cantidad de comandos que se van a transmitir

    if ( synch != null ){
       synchronous = synch;
    }
    
    // Transmission starts from inside the constructor, so every field it uses must be assigned
    // before this call.
    gestionarMultiConexiones();                     // Procesos para establecer multiples conexiones con todos los equipos recibidos
  }


  /**
  * Constructor.<BR>
  * Instancia el <code>JEvleLio</code> leyendo desde un archivo de texto
  *
  * @param f JFrame El JFrame de la ventana Padre
  * @param idioma int Indice del idioma
  * @param muestraEstadisticas boolean Determina si debe abrirse el mensaje al terminar la conexion
  * @param ejecuta boolean Indica si se debe ejecutar un metodo al terminar la conexion
  * @param claseAejecutar String Nombre de la clase que se instanciara
  * @param metodoAejecutar String Nombre del metodo que se invocara al terminar la conexion
  * @param transmitirNroEquipo boolean Permite mandar el numero de equipo como parametro para el comando
  * @param mostrarConsola boolean Permite activar y/o desactivar la impresion en consola
  */
  public JEvleLio(JFrame f, int idioma, boolean muestraEstadisticas, boolean ejecuta, String claseAejecutar, String metodoAejecutar, boolean transmitirNroEquipo, boolean mostrarConsola){
    JEvleLio jd=null;
    txNroEquipo = transmitirNroEquipo;
    // The transmission runs in the inner instance jd, which is started by its own constructor.
    // This object only forwards settings to it. run reads the method settings only after all
    // connections finish.
    if(vitaGrafica)jd = new JEvleLio(f,idioma,muestraEstadisticas,transmitirNroEquipo,mostrarConsola);
    else jd = new JEvleLio(null,idioma,muestraEstadisticas,transmitirNroEquipo,mostrarConsola);
    verEstadisticas = muestraEstadisticas;
    jd.ejecutarMetodo = ejecuta;                      // Determina si se debe ejecutar un metodo al terminar la conexion
    jd.clase = claseAejecutar;                         // Nombre de la clase externa que se va a ejecutar al terminar la conexion
    jd.metodo = metodoAejecutar;                       // Nombre del metodo que se va a invocar al terminar la conexion
    consola = mostrarConsola;
  }


  /**
  * Constructor.<BR>
  * Inicializa una instancia de comunicación utilizando los parámetros pasados por referencias
  *
  * @param f JFrame El JFrame de la ventana Padre
  * @param idioma int Indice del idioma
  * @param muestraEstadisticas boolean Determina si debe abrirse el mensaje al terminar la conexion
  * @param transmitirNroEquipo boolean Permite mandar el numero de equipo como parametro para el comando
  * @param mostrarConsola boolean Permite activar y/o desactivar la impresion en consola
  */
  public JEvleLio(JFrame f, int idioma, boolean muestraEstadisticas, boolean transmitirNroEquipo, boolean mostrarConsola){
    txNroEquipo=transmitirNroEquipo;
    if(vitaGrafica)this.f=f;
    idxIdioma = idioma;                            // Obtengo el indice de idioma de alguna forma
    verEstadisticas = muestraEstadisticas;         // Se actualiza si se debe ver al final o no
    consola = mostrarConsola;

    Comunicacion.SO = System.getProperty("os.name");
    // *** Primero obtengo los parametros del modelo ***
    cantEntidades = ComArchivo.contarLineasArchivo(ARC_CONF,1,0)-1;
    modelo = new String[cantEntidades][MAX_CAMPOS];       // Matriz con los datos de conexion de cada fabricante/modelo
    for(int i=1;i<=cantEntidades;i++){
        String linea = ComArchivo.leerArchivo(ARC_CONF,i,i);
        int col=0,j=0;
        // Fields are delimited by quotes or commas, and info toggles between inside and outside a
        // field. For example, "A","B" stores A and then B. The comma between them comes right
        // after a quote, so it does not reopen a field. Lines that do not start with a quote are
        // skipped.
        if(linea.charAt(col)=='\"'){                            // Si cae sobre la primera comilla leo el resto, sino se ignora la linea
            col++;                                              // Paso a la siguiente columna; la primera es la cant de equipos configurados
            String campo = "";
            boolean info=true;                                  // Marca cuando se define un nuevo campo
            for( ; col<linea.length();col++){
                if((linea.charAt(col)=='\"' || linea.charAt(col)==',')&&info){
                    modelo[i-2][j] = campo;
                    j++; campo=""; info=false;
                } else if(linea.charAt(col)=='\"'||(linea.charAt(col)==','&&linea.charAt(col-1)!='\"'&&!info))
                    info = true;
                else if(info)
                    campo += linea.charAt(col);
            }
        }
    }
    // *** Ahora obtengo los equipos definidos ***
    cantEquipos = ComArchivo.contarLineasArchivo(ARC_COM,0,0)-1;
    // Column 0 is the device number matched against commands, and column 3 is the connection type
    // compared with "TCP" in run.
    equipos = new String[cantEquipos][9];
    for(int i=1;i<=cantEquipos;i++){
        try{
            String linea = ComArchivo.leerArchivo(ARC_COM,i,i);
            int col=0,j=0;
            // Any failure while parsing a line, such as more than 9 quoted fields, is caught per
            // line. That row of equipos then stays null, and later loops skip it by checking
            // equipos[i] and equipos[i][0].
            if(i>0 && linea.charAt(col)=='\"'){                   // Si cae sobre la primera comilla leo el resto, sino se ignora la linea
                col++;                                              // Paso a la siguiente columna; la primera es la cant de equipos configurados
                String campo = "";
                boolean info=true;                                  // Marca cuando se define un nuevo campo
                for( ; col<linea.length();col++){
                    if(linea.charAt(col)=='\"'&&info){
                        equipos[i-1][j] = campo;
                        j++; campo=""; info=false;
                    } else if(linea.charAt(col)=='\"'&&!info)
                        info = true;
                    else if(info)
                        campo += linea.charAt(col);
                }
            }
        }
        catch(Exception e){
        	if(consola)
        		log4j.error("Error al leer el archivo COM.JDG",e);
        }
    }
    // Commands are matched to devices by number, so equipos must already be loaded at this point.
    gestionarComandos(cantEquipos);
    gestionarMultiConexiones();
  }
  
  
  /**
  * Constructor.<BR>
  * Inicializa una instancia de comunicación utilizando los parámetros pasados por referencias
  *
  * @param idioma int Indice del idioma
  * @param transmitirNroEquipo boolean Permite mandar el numero de equipo como parametro para el comando
  * @param mostrarConsola boolean Permite activar y/o desactivar la impresion en consola
  */
  public JEvleLio(int idioma, boolean transmitirNroEquipo, boolean mostrarConsola){
    txNroEquipo=transmitirNroEquipo;
    idxIdioma = idioma;                            // Obtengo el indice de idioma de alguna forma
    verEstadisticas = false;         // Se actualiza si se debe ver al final o no
    consola = mostrarConsola;

    Comunicacion.SO = System.getProperty("os.name");
    // *** Primero obtengo los parametros del modelo ***
    cantEntidades = ComArchivo.contarLineasArchivo(ARC_CONF,1,0)-1;
    modelo = new String[cantEntidades][MAX_CAMPOS];       // Matriz con los datos de conexion de cada fabricante/modelo
    for(int i=1;i<=cantEntidades;i++){
        String linea = ComArchivo.leerArchivo(ARC_CONF,i,i);
        int col=0,j=0;
        if(linea.charAt(col)=='\"'){                            // Si cae sobre la primera comilla leo el resto, sino se ignora la linea
            col++;                                              // Paso a la siguiente columna; la primera es la cant de equipos configurados
            String campo = "";
            boolean info=true;                                  // Marca cuando se define un nuevo campo
            for( ; col<linea.length();col++){
                if((linea.charAt(col)=='\"' || linea.charAt(col)==',')&&info){
                    modelo[i-2][j] = campo;
                    j++; campo=""; info=false;
                } else if(linea.charAt(col)=='\"'||(linea.charAt(col)==','&&linea.charAt(col-1)!='\"'&&!info))
                    info = true;
                else if(info)
                    campo += linea.charAt(col);
            }
        }
    }
    // *** Ahora obtengo los equipos definidos ***
    cantEquipos = ComArchivo.contarLineasArchivo(ARC_COM,0,0)-1;
    equipos = new String[cantEquipos][9];
    for(int i=1;i<=cantEquipos;i++){
        try{
            String linea = ComArchivo.leerArchivo(ARC_COM,i,i);
            int col=0,j=0;
            if(i>0 && linea.charAt(col)=='\"'){                   // Si cae sobre la primera comilla leo el resto, sino se ignora la linea
                col++;                                              // Paso a la siguiente columna; la primera es la cant de equipos configurados
                String campo = "";
                boolean info=true;                                  // Marca cuando se define un nuevo campo
                for( ; col<linea.length();col++){
                    if(linea.charAt(col)=='\"'&&info){
                        equipos[i-1][j] = campo;
                        j++; campo=""; info=false;
                    } else if(linea.charAt(col)=='\"'&&!info)
                        info = true;
                    else if(info)
                        campo += linea.charAt(col);
                }
            }
        }
        catch(Exception e){
        	if(consola)
        		log4j.error("Error al leer el archivo COM.JDG",e);
        }
    }
    gestionarComandos(cantEquipos);
    gestionarMultiConexiones();
  }
  
  /**
  * Constructor.<BR>
  * Inicializa una instancia de comunicación utilizando los parámetros pasados por referencias
  *
  * @param f JFrame El JFrame de la ventana Padre
  * @param idioma int Indice del idioma
  * @param leerDesdeXML boolean Indica si se debe cargar la informacion desde el xml
  * @param muestraEstadisticas boolean Determina si debe abrirse el mensaje al terminar la conexion
  * @param transmitirNroEquipo boolean Permite mandar el numero de equipo como parametro para el comando
  * @param mostrarConsola boolean Permite activar y/o desactivar la impresion en consola
  */
  public JEvleLio(JFrame f, int idioma, boolean leerDesdeXML, boolean muestraEstadisticas, boolean transmitirNroEquipo, boolean mostrarConsola){
    txNroEquipo=transmitirNroEquipo;
    if(vitaGrafica)this.f=f;
    idxIdioma = idioma;                            // Obtengo el indice de idioma de alguna forma
    verEstadisticas = muestraEstadisticas;         // Se actualiza si se debe ver al final o no
    consola = mostrarConsola;

    Comunicacion.SO = System.getProperty("os.name");
    // Primero defino la estructura XML
    // Inicializo la clase para leer un XML
    String[] campos = {"indiceIdioma"};
    ComLeerXML xml = new ComLeerXML(ARC_XML, idxIdioma, "configuracion", campos);
    // Obtengo los datos
    String[][] rta = xml.obtenerResultado();
    // rta[0][0] must be numeric, otherwise parseInt throws out of the constructor.
    idxIdioma = Integer.parseInt(rta[0][0]);        // Obtengo el idioma desde el XML

    // *** Ahora obtengo los equipos que deben transmitir ***
    String[] cEq = {"nroEquipo","tpoEquipo","cantReintentos","tpoComunicacion","parametro1","parametro2"};
    // Inicializo la clase para leer un XML
    String etiqueta = "equipo";
    xml = new ComLeerXML(ARC_XML, idxIdioma, etiqueta, cEq);
    // Obtengo los datos
    rta = xml.obtenerResultado();
    cantEquipos = xml.obtenerCantidadDeRegistros();           // Actualizo la cantidad de equipos
    equipos = new String[cantEquipos][9];
    for(int i=0; i<cantEquipos; i++) System.arraycopy(rta[i], 0, equipos[i], 0, cEq.length);

    // *** Ahora obtengo los comandos a ejecutar ***
    String[] cCmd = {"cmd","eq"};                                   // Obtengo los comandos que deben ejecutar cada equipo
    // Inicializo la clase para leer un XML
    etiqueta = "comando";
    xml = new ComLeerXML(ARC_XML, idxIdioma, etiqueta, cCmd);
    // Obtengo los datos
    rta = xml.obtenerResultado();
    cantComandos = xml.obtenerCantidadDeRegistros();          // Actualizo la cantidad de comandos
    // Como en gestionarComandos: una columna por equipo (el de "eq"), con sus comandos en orden
    comandos = new String[cantComandos][cantEquipos];
    int[] idxCmd = new int[cantEquipos];
    for(int i=0; i<cantComandos; i++)
      for(int j=0; j<cantEquipos; j++)
        if(equipos[j][0].equals(rta[i][1])) comandos[idxCmd[j]++][j] = rta[i][0];
    gestionarMultiConexiones();
  }

  /**
  * Metodo que ejecuta el proceso.<BR>
  */
  private void gestionarMultiConexiones(){
    // This must run before the thread starts, because run writes to log and ext and closes them at
    // the end.
    inicializarArchivos();                                    // Inicializar las variables y preparar informacion de retorno;
    log4j.info(Comunicacion.TXT[0][idxIdioma]+Comunicacion.TXT[7][idxIdioma]+VERSION);           // Registro la Version en Consola y Log LOG5J

    hiloCOM = new Thread(grupoGUI,this);                      // Inicializa el hilo para el COM y lo ejecuta
    hiloCOM.start();

    // Joining on the Swing event thread would block repainting of the progress bars while run
    // updates them, so the wait is skipped there even when synchronous is set. An interrupt ends
    // the wait early without notice.
    if(synchronous && !SwingUtilities.isEventDispatchThread()){  // Espera a que termine la transmision
      try{
        hiloCOM.join();
      }catch (InterruptedException ignore){}
    }
  }

  /**
  * Metodo para inicializar se ejecutar la gestion.<BR>
  */
  private synchronized void inicializarArchivos(){
    // LOG.JDG and EXT.JDG are recreated empty on every transmission, so they only ever hold the
    // result of the last run.
    ComArchivo.eliminarArchivo(ARC_LOG);                      // Elimina el archivo ARC_LOG si existe
    ComArchivo.crearArchivo(ARC_LOG);                         // Creo el archivo ARC_LOG
    ComArchivo.eliminarArchivo(ARC_EXT);                      // Elimina el archivo ARC_EXT si existe
    ComArchivo.crearArchivo(ARC_EXT);                         // Creo el archivo ARC_EXT

    try{ // Prepara la informacion de los archivps
      log = new ComArchivo(ARC_LOG, "rw"); // Informacion del Log del JEvleLio
      ext = new ComArchivo(ARC_EXT, "rw"); // Informacion para enviar en forma corta los datos
      log4j.info("*** "+Comunicacion.TXT_LOG[0][idxIdioma]+VERSION+") ***");    // Escribo (log4j) en Consola y Archivo LOG5J
      log4j.info("*** "+UtlGeneral.obtenerFecha()+" "+UtlGeneral.obtenerHora()+" ***");
      log4j.info("");
      log.escribirLinea("*** "+Comunicacion.TXT_LOG[0][idxIdioma]+VERSION+") ***");        // Escribo en el ARCHIVO_LOG
      log.escribirLinea("*** "+UtlGeneral.obtenerFecha()+" "+UtlGeneral.obtenerHora()+" ***");
      log.escribirLinea("");
    }
    catch(Exception e){
    	if(consola)
    		log4j.error("Error al inicializar archivos",e);
    }
  }

/**
* Metodo para obtener el idioma en el cual se va a trabajar.<BR>
* @return int Indice del idioma seleccionado
*/
  public static int obtenerIdioma(){
    int idioma = 0;
    try{
      // The first two characters of CONF.JDG give the language index. For example, "01" gives 1.
      // The index selects a column in VALIDAR and the TXT tables, which hold three languages.
      String id = ComArchivo.leerArchivo(ARC_CONF,0,1);       // Obtengo el valor del idioma
      id = id.substring(0,2);

      // A missing or unreadable CONF.JDG, or a non-numeric index, ends the whole process after the
      // validation message. No caller gets a return value in that case.
      if(id.length()==0){                                     // Si no se encuentra CONF.JDG
        GuiMensajes.abrirMensajeValidacion(null,idxIdioma, VALIDAR[0][idxIdioma],null);
        System.exit(0);                                       // Evitar seguir ejecutando
      }else
        idioma = Integer.parseInt( id );                      // Se extrae el indice del idioma a partir del primer campo ARC_CONF
    }catch (Exception e) {
      GuiMensajes.abrirMensajeValidacion(null,idxIdioma,VALIDAR[0][idxIdioma],null);
      System.exit(0);                                         // Evitar seguir ejecutando
    }
    return idioma;
  }

  /**
  * Metodo para preparar la informacion necesaria para transmitir.<BR>
  */
  public void gestionarComandos(int cantEquipos){
    // *** Ahora obtengo los comandos a ejecutar ***
    cantComandos = ComArchivo.contarLineasArchivo(ARC_INFO,0,0)-1;
    // Rows are a per-device slot and columns are devices. There are cantComandos rows, so even a
    // single device can receive every command in the file.
    comandos = new String[cantComandos][cantEquipos]; // Matriz con los comandos que deben ejecutar cada equipo
    errores = new String[cantComandos][2]; // Matriz con los comandos que tienen problemas
    // idxCmd[k] is the next free row for device k, so each device's commands stay in file order.
    int[] idxCmd = new int[cantEquipos]; // Inicializo las posiciones siguiente por equipo
    for(int i=1, idxErr=0; i<=cantComandos; i++){ //por cada comando
        try{
            String linea = ComArchivo.leerArchivo(ARC_INFO,i,i);
            // A trailing newline is removed before validation.
            if(linea.charAt(linea.length()-1)== '\n') {
                linea=linea.substring(0,linea.length()-1);
            }
            // Verificar que el comando leido sea valido
            int error = Comandos.verificarComando(linea,equipos);   // Debe verificar que los comandos tengan exitencia en el sistema
            // 0 means a valid command and -1 means the line is dropped silently. Any other value
            // indexes ERRORES_COM and is logged and recorded in errores.
            if (error == 0) {
                String nroEquipo = Comandos.obtenerNroEquipo(linea);    // Guardo cada comando en su celda especifica
                int idxEquipo = 0;
                //le corresponde a que equipo?
                for(int j=0; j<equipos.length;j++){
                    if (nroEquipo.equals(equipos[j][0]))
                        idxEquipo = j;
                }
                //me fijo la posicion libre
                comandos[idxCmd[idxEquipo]][idxEquipo] = linea;
                idxCmd[idxEquipo]++;
            } else if (error != -1){
                // Tengo un error y lo registro en log
                log4j.info("# "+Comandos.ERRORES_COM[error][idxIdioma]+"["+i+"]"+Comunicacion.TXT_LOG[1][idxIdioma]);    // Escribo (log4j) en Consola y Archivo LOG5J
                log.escribirLinea("# "+Comandos.ERRORES_COM[error][idxIdioma]+"["+i+"]"+Comunicacion.TXT_LOG[1][idxIdioma]);    // Escribo en el ARCHIVO_LOG
                errores[idxErr][0] = linea; //comando
                errores[idxErr][1] = String.valueOf(idxErr); //indice del error
                idxErr++;
            }
        }
        catch(Exception e){
        	if(consola)
        		log4j.error("Error al gestionar comandos",e);
        }
    }
  }

  /**
  * Metodo principal de la clase para configurar, ejecutar y controlar las transmisiones.<BR>
  */
  public synchronized void run(){
    /* ** Parte la Interfaz Grafica ** */
    if(cantEquipos==1){                                     // La Barra Comun se activa si se comunica con 1 solo equipo
      txMultiEquipos=false;
      if(vitaGrafica){
        barraTransmision = new GuiBarraProceso(f,idxIdioma);               // Inicializo la barra de transmision
        barraTransmision.cambiarTitulo(Comunicacion.TXT[0]);  // Establezco el titulo
        Thread hiloBarrita;
        hiloBarrita = new Thread(grupoGUI, barraTransmision);   // Inicializa el hilo para la barra comun
        // The group limit is raised first, because setPriority on a thread is capped at its
        // group's maximum.
        grupoGUI.setMaxPriority(Thread.MAX_PRIORITY);         // Establece la maxima prioridad para el grupo
        hiloBarrita.setPriority(Thread.MAX_PRIORITY);
        hiloBarrita.start();                                  // Ejecuta la barra comun (clase GuiBarraProceso)
      }
    } else {                                                // La miniBarra se activa si se comunica con mas de un equipo a la vez
      txMultiEquipos=true;
      if(vitaGrafica){
        // Rows left null by a parse failure keep a null title and are not initialised.
        String[] tit = new String[cantEquipos];
        for(int i=0; i<cantEquipos; i++){
          if(equipos[i]!=null&&equipos[i][0]!=null)
            tit[i] = Comunicacion.TXT[6][idxIdioma]+equipos[i][0];
        }
        multiBarrita = new GuiBarraMultiProcesos(f,idxIdioma,cantEquipos,tit);
        multiBarrita.cambiarTitulo(Comunicacion.TXT[0]);      // Establezco el titulo
        for(int i=0; i<cantEquipos; i++){
          if(equipos[i]!=null&&equipos[i][0]!=null)
            multiBarrita.valorizaBarra(i,0,Comunicacion.TXT[11][idxIdioma]+"                                        ");
                                                              // Al inicializar lo hago con el texto por 40 lugares
        }
        new Thread(grupoGUI, multiBarrita);           // Inicializa el hilo para la miniBarra
        grupoGUI.setMaxPriority(Thread.MAX_PRIORITY);           // Establece la maxima prioridad para el grupo
        // multiBarrita is itself the thread that is prioritised and started.
        multiBarrita.setPriority(Thread.MAX_PRIORITY);
        multiBarrita.start();                                   // Ejecuta la miniBarra (clase GuiBarraMultiProcesos)
      }
    }

    // *** Instanciar las clases de comunicacion ***
    Comunicacion[] com = new Comunicacion[cantEquipos];
    String[] cmdTemp;
    //divido por los que usan TCP y los que no
    //primero los que usan TCP
    for(int i=0; i<cantEquipos;i++){
        if((equipos[i]!=null && equipos[i][0]!=null)&&(equipos[i][3].equals("TCP"))){
            // invertirMatriz turns the slot-by-device matrix so that row i holds device i's
            // commands.
            cmdTemp = UtlGeneral.reducirArray(UtlGeneral.invertirMatriz(comandos)[i]);
            com[i] = new Comunicacion(idxIdioma,txMultiEquipos,equipos[i],
                                      modelo,cmdTemp,barraTransmision,
                                      multiBarrita,i,vitaGrafica,txNroEquipo,consola,filepaths);
            if(synchronous) com[i].anidarDriver();
            int cantCmds = cmdTemp.length;
            // cantMaxComandos tracks the largest command list across devices and stretches the
            // polling interval below.
            if (cantCmds > cantMaxComandos) cantMaxComandos = cantCmds;
        }
    }

    //luego los que no usan TCP
    for(int i=0; i<cantEquipos;i++){
        if((equipos[i]!=null && equipos[i][0]!=null)&&(!equipos[i][3].equals("TCP"))){
            cmdTemp = UtlGeneral.reducirArray(UtlGeneral.invertirMatriz(comandos)[i]);
            com[i] = new Comunicacion(idxIdioma,txMultiEquipos,equipos[i],
                                      modelo,cmdTemp,barraTransmision,
                                      multiBarrita,i,vitaGrafica,txNroEquipo,consola,filepaths);            
            
            com[i].anidarDriver();
            int cantCmds = cmdTemp.length;
            if (cantCmds > cantMaxComandos) cantMaxComandos = cantCmds;
        }
    }

    // Esperar a que todos los procesos finalicen
    boolean finTransmision=false;
    // The loop polls until every created connection reports that it has finished. Null rows are
    // skipped because com[i] was never created for them.
    while(!finTransmision){
      finTransmision=true;
      for(int i=0; i<cantEquipos; i++){                   // Si por lo menos uno der los procesos no terminaron, no sale
        if(equipos[i]!=null && equipos[i][0]!=null)
          if(!com[i].verificarFinConexion())  finTransmision=false;
      }
      try
      {
        // The interval grows with the longest command list. For example, 200 commands gives 500 +
        // 100 = 600 ms between checks.
        Thread.sleep(500+(cantMaxComandos/2)); // Ajustar el consumo del procesador
      }catch (Exception e) {
    	  if(consola)
    		  e.printStackTrace();
      }
    }

    // *** Agrego la informacion en los archivos ***
    for(int i=0; i<cantEquipos; i++) {
      if(equipos[i]!=null && equipos[i][0]!=null){
        String arcEXT="";
        String arcLOG="";
        arcEXT =  com[i].obtenerEXT();
        arcLOG =  com[i].obtenerLOG();
        try {
          // The last character of each result is cut before writing, so each device contributes
          // one line without its trailing character.
          if(arcEXT.length()>0) ext.escribirLinea(arcEXT.substring(0,arcEXT.length()-1));
          if(log4j!=null&&arcLOG.length()>0)        log4j.info(arcLOG.substring(0,arcLOG.length()-1)); // Escribo (log4j) en Consola y Archivo LOG5J
          if(arcLOG.length()>0)                     log.escribirLinea(arcLOG.substring(0,arcLOG.length()-1));  // Escribo en el ARCHIVO_LOG
        }
        catch(Exception e){
        	if(consola)
        		log4j.error("Error administrando archivos",e);            
        }
      }
    }

    // *** Cerrar los archivos de informacion al host ***
    try {                                             // Cerrar el resto de los archivos
      // Both files are closed here, so nothing can be written to them after this point in the run.
      ext.cerrarArchivo();
      log.cerrarArchivo();
    }catch(Exception e){
    	if(consola)
    		log4j.error("Error al cerrar archivos",e);
    }

    // Retrasar un poco la salida para que se vea como termino
    try
    {
      // This holds the progress bar on screen briefly so the final state is visible.
      Thread.sleep(1500);
    }catch (Exception e) {
    	if(consola)
    		e.printStackTrace();
    }

    // *** Ahora muestro el log de los errores de transmision ***
    String[][] TXT_ESTARISTICA={
                                {"Estad\u00edsticas de comunicaci\u00f3n","Communication statistics","Estat\u00edsticas de comunica\u00e7\u00e3o"},
                                {"",                                      "",                        ""}
                               };
    // The header written in inicializarArchivos takes three lines, so the statistics open only
    // when transmission added entries beyond it.
    if(verEstadisticas&&ComArchivo.contarLineasArchivo(ARC_LOG,1,0)>4&&vitaGrafica){ // Minimo de lineas para abrir el mensaje
      String error = ComArchivo.leerArchivo(ARC_LOG,1,0);
      LogiTegra.LOG("-----Error en transmisi\u00f3n----");
      LogiTegra.LOG(error);
      GuiMensajes.mostrarTextoExtendido(f,idxIdioma,TXT_ESTARISTICA[0][idxIdioma],"",error);
    }

    //Control para terminar la minibarra o la barra
    if(vitaGrafica && cantEquipos==1) barraTransmision.cerrar();                    // Controlo la barra comun
    else if(vitaGrafica)             multiBarrita.cerrar();                  // Controlo la miniBarra
    if(ejecutarMetodo&&metodo.length()>0){
      try {                           // Si es true invoca al metodo
        Object[]  argumento = {""};
        Class[] args = {String.class};
        Class clase_JEvleLio = Class.forName(clase);
        // getDeclaredMethod finds only methods declared in the class itself, not inherited ones.
        // Any lookup or invocation failure is only logged, never rethrown.
        Method m = clase_JEvleLio.getDeclaredMethod(metodo,args);
        // The receiver argument is ignored for a static method, so the target must be a static
        // method declared in that class with a single String parameter. It always receives an
        // empty string.
        m.invoke(String[].class,argumento);                // Invocando al metodo
      } catch (Exception e) {
    	  if(consola)
      		log4j.error("Error al ejecutar metodo",e);
      }
    }
    // The process exits here only when sale is set. Otherwise the caller keeps control.
    if(sale)  System.exit(0);                                   // Salida definitiva del sistema
    else      System.gc();                                      // Limpia lo que puede sino no pasa nada
  }

} //class JEvleLio end
