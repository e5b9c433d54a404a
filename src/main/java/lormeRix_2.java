/*
 * Starts the desktop application and manages its main window and menus. main opens the database
 * connection kept in cx and loads the data model and parameters. It then builds Ventana.frame with
 * a status bar and a vertical tool bar, and finally handles login, tips, the network listener and
 * pending timers. main creates the single lormeRix_2 object, whose constructor builds the menu bar
 * on Ventana.frame; that object listens to every menu item, tool bar button and frame key press.
 * actionPerformed routes each event by comparing its action command with the localized labels in
 * Idiomas, so Idiomas.IDIOMA must be final before the constructor runs. After login,
 * controlarPermisos disables the items recorded in menuNivel1 or menuNivel2 according to the user
 * level.
 */
import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;
import Comunicaciones.ComModeloDatos;

import Interfaces.GuiBoton;
import Interfaces.GuiBrowser;
import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Interfaces.GuiLabel;
import Interfaces.GuiMensajes;
import Interfaces.GuiSplash;

import Logica.Esperanto;
import Logica.Rialto;

import Utilidades.Fechas;
import Utilidades.ImportadorRespaldoDeDatos;
import Utilidades.LogiTegra;
import Utilidades.UltBackupEtiquetas;
import Utilidades.UtlBackup;
import Utilidades.UtlGeneral;
import Utilidades.UtlTemporizador;

import lormeRix.Alarmas;
import lormeRix.Clientes;
import lormeRix.CodigosDeBarra;
import lormeRix.ConsultasOnLine;
import lormeRix.Departamentos;
import lormeRix.Empresas;
import lormeRix.Equipos;
import lormeRix.ExportarBerkel;
import lormeRix.ExportarPLUs;
import lormeRix.Familias;
import lormeRix.Grupos;
import lormeRix.Horarios;
import lormeRix.IVAs;
import lormeRix.Idiomas;
import lormeRix.Imagen;
import lormeRix.ImagenNutricionales;
import lormeRix.ImpuestosInternos;
import lormeRix.Macros;
import lormeRix.MediosPagos;
import lormeRix.ModeloDeDatos;
import lormeRix.Monedas;
import lormeRix.Ofertas;
import lormeRix.Operadores;
import lormeRix.PLUs;
import lormeRix.Parametros;
import lormeRix.Proveedores;
import lormeRix.Publicidades;
import lormeRix.Seguridad;
import lormeRix.Stock_Ajustes;
import lormeRix.Stock_Almacenes;
import lormeRix.Stock_Comprobantes;
import lormeRix.Stock_Motivos;
import lormeRix.TablasNutricionales;
import lormeRix.TeclasDirectas;
import lormeRix.TextosLibres;
import lormeRix.Vendedores;
import lormeRix.VendedoresFlotantes;
import lormeRix.Ventana;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * main creates exactly one object of this JFrame subclass and stores it in instancia. Its
 * constructor puts the menu bar on Ventana.frame rather than on itself. The object then acts as
 * listener for the menus, the tool bar buttons and the frame's keys. Most state is static because
 * main, salir and controlarPermisos are static and need to reach it.
 */
public class lormeRix_2 extends JFrame 
                      implements ActionListener, KeyListener, ChangeListener
{
        //
    public static lormeRix_2 instancia;   //La unica instancia

        //variables utilitarias
    static public Dimension WinDim;
    /**
     * main assigns this from Esperanto.getConexion() right after opening the connection. It is
     * then passed to every module constructor and used for every parameter query. salir and
     * actionPerformed also use it, so they depend on main having run first.
     */
    static public ComConexion cx;
    static boolean creoTray = false;    //controla si esta creado el icono en bandeja
    
    /**
     * Color of the first two splash entries: the empty top item and the title.
     */
    public static Color azulKretz = new Color( 0, 73, 148);
    
        //menues
    private JMenuBar menuBar;
    /**
     * Reused for each top-level menu built after Archivo: Mantenimiento, Reportes, Ayuda and the
     * optional registration menu. After the constructor finishes it refers to the last one
     * created.
     */
    private JMenu menu;     //menu generico que se usa para todos los menues
    /**
     * Kept in its own field because keyPressed opens it with doClick when Alt is pressed.
     */
    private JMenu menuArchivo;
    /**
     * Reused for every submenu; each new JMenu replaces the previous reference only after that
     * submenu has been attached to its parent.
     */
    private JMenu submenu;  //submenu generico que se usa para todos los submenues
    /**
     * Communication menu. Its three transmit items are recorded only in menuNivel2; its statistics
     * and delete items are recorded in menuNivel1 as well.
     */
    private static JMenu menuCOM;
    /**
     * Reused for every menu item. After the reference moves on, each item is still reachable
     * through the menu it was added to, and most items also through menuNivel1 or menuNivel2.
     */
    private JMenuItem menuItem; //item generico que se usa para todos los menu items
    /**
     * Items that controlarPermisos disables for user level 1. The constructor fills it with a
     * running index; of its 100 slots the unused tail stays null and is skipped.
     */
    private static JMenuItem[] menuNivel1;
    /**
     * Items disabled for user level 2. It is filled the same way as menuNivel1, but it includes
     * the communication transmit items and leaves out password change, statistics retrieval and
     * the reports.
     */
    private static JMenuItem[] menuNivel2;
        //botones
    private static GuiBoton[] btoAcceso;    //barra de cuadro botones de acceso
    /**
     * Number of access bar buttons. It must match the seven tooltips in tttAcceso and the image
     * files accesoN0.gif to accesoN6.gif and accesoA0.gif to accesoA6.gif, because images are
     * looked up by index.
     */
    private static final int CANT_ICONOS = 7;   //cant de iconos en la barra de acceso
    /**
     * Toggle button for online queries. actionPerformed flips ModeloDeDatos.online_plura when it
     * is pressed, and stateChanged redraws its icon from that flag.
     */
    public static GuiBoton btoOnLine;  //boton que controla el uso de los PLUs online
    
        //archivo de configuracion de idioma creado por instalador
    public final static boolean EST_MODAL = false;
   	/**
   	 * Language file placed under UtlGeneral.PATH_SISTEMA. main checks whether it exists, and
   	 * obtenerIdiomaInstalador reads it and then deletes it.
   	 */
   	public static final String ARC_IDIOMA = UtlGeneral.PATH_SISTEMA + ComArchivo.SEPARADOR + "idioma.txt";
    
    /**
     * Status bar placed in the south region of Ventana.frame; it holds the online label and the
     * LED icon.
     */
    private static JToolBar barraEstado = null;
    private static GuiLabel nxOnline = null;
    /**
     * Starts with led_apagado.png. It turns to led_verde.png when floating-seller reports are
     * active at startup, and stateChanged later redraws it from vend_flotantes_Report.
     */
    private static GuiLabel nxOnlineLed = null;
    /**
     * Width in pixels of the light gray line border drawn around the status bar.
     */
    private static int anchoBorde = 3;
    
    
    
        //***************************************************************************
            //Metodo princial de la aplicacion
        //***************************************************************************
    public static void main(String s[]) {
        // Startup runs in a fixed order: database and data model, then language, parameters,
        // window, modules, bars, login and background services. Later steps read values that
        // earlier steps store in static fields of ModeloDeDatos and Idiomas.
        LogiTegra.LOG("Inicio lormeRix");

        // Reused for every single-column query. Each obtenerColumnaQuery call replaces the array,
        // so each value is copied into ModeloDeDatos right after its query.
        Object[] par;
        String query;
        
        // Only frames created after this call get look-and-feel decorations, so it has to come
        // before Ventana.crearVentana creates the main frame.
        JFrame.setDefaultLookAndFeelDecorated(true);
        
        // The connection is opened before anything else, because every later step works through
        // cx, including the data model and the module constructors.
        Esperanto.abrirCx();         //abro conexion (transaccion)
        cx=Esperanto.getConexion(); //creo UNICO objeto para acceso a DB
        // Entities are registered in ModeloDeDatos first, because the next call builds the
        // ComModeloDatos matrices from ModeloEntidades, EntidadesNovedades and ModeloDatos.
        ModeloDeDatos.agregarEntidadesAlModelo();
        ComModeloDatos.instanciarMatrices(ModeloDeDatos.ModeloEntidades, ModeloDeDatos.EntidadesNovedades, ModeloDeDatos.ModeloDatos);
        // The language index returned by the stored parameters is the default. When the installer
        // file exists, the value read from it replaces this one.
        int idioma = ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, false);
        // obtenerIdiomaInstalador deletes the file after a successful read, so the override
        // normally applies only on the first start after installation.
        if (ComArchivo.existeArchivo(ARC_IDIOMA))
           idioma = obtenerIdiomaInstalador();

        // From here on, every localized array is indexed with Idiomas.IDIOMA, including the window
        // title, menu labels and module constructors. It must hold the final language before any
        // of them run. The constructor's mnemonic choices treat 0 as Spanish and 1 as English.
        Idiomas.IDIOMA = idioma;                          // NO BORRAR ESTA LINEA NUNCA MAS
        // Runs after the language is fixed and with the same connection, so the model is loaded
        // with the final language in place.
        ModeloDeDatos.instanciarModeloDatos(cx);
        
        // Parametros type 100, number 45 holds the time zone. Fechas receives it here so later
        // date handling uses it.
        query="SELECT valor FROM Parametros WHERE tpoParametro = 100 AND nroParametro = 45";
        par = cx.obtenerColumnaQuery(query,"Parametros", false, false);
        ModeloDeDatos.timeZone = (String)par[0];
        Fechas.setTimeZone(ModeloDeDatos.timeZone);

        // Parametros type 100, number 50 holds the country code that decides which
        // country-specific menu items the constructor adds.
        query="SELECT valor FROM Parametros WHERE tpoParametro = 100 AND nroParametro = 50";
        par = cx.obtenerColumnaQuery(query,"Parametros", false, false);
        ModeloDeDatos.paisInicializado = (String)par[0];
        // Falls back to "AR" when the stored value is null. The constructor calls equalsIgnoreCase
        // on paisInicializado, so a null here would throw there.
        if (ModeloDeDatos.paisInicializado == null)
           ModeloDeDatos.paisInicializado = "AR";

        // Must run before the constructor, which adds the registration menu only when
        // ModeloDeDatos.sistemaRegistrado is false.
        ModeloDeDatos.sistemaRegistrado(cx); //inicializa en false la variable de sistema registrado
        
            //crea el frame y lo personaliza
        Ventana.crearVentana(Idiomas.TITULO_SISTEMA[Idiomas.IDIOMA]);
        // The window listener below handles closing: salir exits, or shows the frame again when the
        // user chooses not to exit.
        Ventana.frame.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
            //listener para saber cuando el usuario cerro la ventana principal 
        WindowListener l = new WindowAdapter() {
            // The frame is hidden first. salir then either exits or, if the user declines because
            // timers exist, makes the frame visible again.
            public void windowClosing(WindowEvent e) {
                Ventana.frame.setVisible(false);
                salir();
            }
        };
        
        // Screen size, used below to size the main frame.
        WinDim = Toolkit.getDefaultToolkit().getScreenSize();
        
            //desgloso la version en variables mayor, menor, build
        UtlGeneral.valorizarVersionSistema(4.143);
        
            //carga las imagenes de fondo de la aplicacion y ventana modal
        UtlGeneral.valorizarImagenes("Logo.jpg", "Fondo02.jpg");
        
            //cuadro de splash
           //variables
        Font[] font;
        // The splash is described by parallel arrays: entry i of pos, col, font and txt all refer
        // to the same item, and each array has five entries.
        Color[] col;
        final int TIEMPO_MIN_SPLASH = 200;
        int[][] pos = { {45, 60, 200, 8}, {70, 80, 200, 14}, {5, 110, 300, 14}, {220, 140, 100, 14}, {220, 155, 100, 14} };
        Font bold = new Font("Arial", Font.BOLD, 12);      //titulo
        Font plain = new Font("Arial", Font.PLAIN, 10);    //versiones
        col = new Color[] {azulKretz, azulKretz, Color.black, Color.black, Color.black};
        // The first splash item has a null font and an empty text; the two bold fonts go to the
        // title lines and the plain font to the two version lines.
        font = new Font[] { null, bold, bold, plain, plain };
        // The fourth text has UtlGeneral.VERSION_SISTEMA appended. valorizarVersionSistema sets
        // that value above, so that call must stay before this array is built.
        String[] txt = {"", Idiomas.TXT_SISTEMA[1][0][idioma], Idiomas.TXT_SISTEMA[1][1][idioma], Idiomas.TXT_SISTEMA[1][2][idioma]+UtlGeneral.VERSION_SISTEMA, Idiomas.TXT_SISTEMA[1][3][idioma]};
        // Shown with the window already created but before it is filled; the frame is made visible
        // only after both bars have been added.
        GuiSplash.ejecutarSplash(TIEMPO_MIN_SPLASH, pos, col, font, txt);
    
            //variables locales
        Color fondo = new Color(43,93,146);

                //setea propiedades del frame
        Ventana.frame.addWindowListener(l);
        // BorderLayout gives the background, status bar and tool bar their fixed regions: center,
        // south and west.
        Ventana.frame.getContentPane().setLayout(new BorderLayout());
        // The frame takes the full screen width and the screen height minus 20 pixels; with a
        // 1920x1080 screen it becomes 1920x1060.
        Ventana.frame.setSize(WinDim.width, WinDim.height-20); //maximiza ventana
        Ventana.frame.getContentPane().setBackground(fondo);
        Ventana.frame.setBackground(fondo);
        // Background image taken from UtlGeneral.IMAGEN_FONDO, which valorizarImagenes set earlier
        // from the file name Fondo02.jpg.
        ImageIcon icono = new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.IMAGEN_FONDO));
        // With BorderLayout, a null constraint places the label in the center region. That leaves
        // south free for the status bar and west for the tool bar.
        Ventana.frame.getContentPane().add(new GuiLabel(icono, 800, 600, false), null);
        // The window icon comes from UtlGeneral.IMAGEN_ICONO; the credits dialog in
        // actionPerformed uses the same image.
        Ventana.frame.setIconImage(Toolkit.getDefaultToolkit().getImage(UtlGeneral.IMAGEN_ICONO));

        // Runs the constructor, which needs Idiomas.IDIOMA, paisInicializado and sistemaRegistrado
        // to be set already. Once it finishes, instancia can be passed to the listener
        // registrations below.
        instancia = new lormeRix_2();            //crea UNICA instancia del frame

        // Each module object is created once here, most of them with cx and the final language
        // index. actionPerformed later calls static methods on these classes to open their
        // screens.
        new lormeRixMantenimiento();  //crea la instancia de lormeRixManteniminto
        new lormeRixComunicacion();   //crea la instancia de lormeRixComunicacion
        new lormeRixReportes();       //crea la instancia de lormeRixReportes
        new CodigosDeBarra(cx, Idiomas.IDIOMA);
        new ConsultasOnLine(cx);
        new Equipos(cx);
        new Empresas(cx, Idiomas.IDIOMA);
        new Grupos(cx, Idiomas.IDIOMA);
        new Horarios(cx, Idiomas.IDIOMA);
        new ImpuestosInternos(cx, Idiomas.IDIOMA);
        new IVAs(cx, Idiomas.IDIOMA);
        new Macros(cx, Idiomas.IDIOMA);
        new MediosPagos(cx, Idiomas.IDIOMA);
        new Monedas(cx, Idiomas.IDIOMA);
        new Ofertas(cx, Idiomas.IDIOMA);
        new Operadores(cx, Idiomas.IDIOMA);
        new Parametros(cx, Idiomas.IDIOMA);
        new Proveedores(cx, Idiomas.IDIOMA);
        new Publicidades(cx, Idiomas.IDIOMA);
        new Seguridad(cx, Idiomas.IDIOMA);
        new TablasNutricionales();
        new TeclasDirectas(cx, Idiomas.IDIOMA);
        new TextosLibres(cx, Idiomas.IDIOMA);
        new UtlGeneral(cx);
        new VendedoresFlotantes(cx);
        new GuiGenerica(Ventana.frame);

// Barra de estado
        GridBagConstraints r = new GridBagConstraints();
        r.gridwidth=1;
        r.gridheight=1;

        r.gridx=0;
        r.gridy=0;
        r.insets=new Insets(5,5,5,5);
        r.fill=GridBagConstraints.HORIZONTAL;
        r.anchor=GridBagConstraints.WEST;
        
        // The status bar is fixed in place, cannot float, and has a light gray border
        // anchoredBorde pixels wide; it is added to the south region after its label and LED.
        barraEstado = new JToolBar();
        barraEstado.setOrientation(JToolBar.HORIZONTAL);
        barraEstado.setRollover(true);
        barraEstado.setBorder( BorderFactory.createLineBorder(Color.LIGHT_GRAY, anchoBorde));
        barraEstado.setBorderPainted(true);
        barraEstado.setFloatable(false);
    

        
        // The label text comes from TXT_SISTEMA[0][4] in the current language.
        nxOnline = new GuiLabel(Idiomas.TXT_SISTEMA[0][4][idioma],2); 
        barraEstado.add(nxOnline,r);
        r.gridx++;
        
        // The LED always starts off; the floating-seller check further down may switch it to
        // green.
        nxOnlineLed = new GuiLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + "/Imagenes/" + "led_apagado.png")),20,20,false);
        barraEstado.add(nxOnlineLed, r);
        Ventana.frame.getContentPane().add(barraEstado,BorderLayout.SOUTH);

        
        

            //instancio parametros de tipo 120 (consultas online)
        query="SELECT valor FROM Parametros " +
                                        "WHERE tpoParametro = 120 " +
                                        "AND (nroParametro = 210 OR nroParametro = 211 OR nroParametro = 212 OR nroParametro = 213 OR nroParametro = 214) "+
                                        "ORDER BY nroParametro";
        // Rows come back sorted by nroParametro, so par[0] to par[4] correspond to 210 to 214 only
        // when all five rows exist. If one row is missing, every later value shifts down one slot.
        par = cx.obtenerColumnaQuery(query,"Parametros", false, false);
        // new Boolean(String) gives true only for "true" in any letter case. null or any other
        // text gives false, so a missing row turns online queries off.
        ModeloDeDatos.online_plura = new Boolean((String)par[0]);
        // One try covers all four fields. For example, if par[1] is "abc", parseInt throws and the
        // message is printed; opcionOnLine, where_cod_plu and where_nro_plu then keep whatever
        // ModeloDeDatos held before.
        try {
            if (par[1] != null)  
                ModeloDeDatos.tiempo_consultas_online = Integer.parseInt((String)par[1]);
            if (par[2] != null)
                ModeloDeDatos.opcionOnLine = Integer.parseInt((String)par[2]);
            if (par[3] != null)
                ModeloDeDatos.where_cod_plu = (String)par[3];
            if (par[4] != null)
                ModeloDeDatos.where_nro_plu = (String)par[4];
        } catch (Exception e) {
            System.out.println(Idiomas.VALIDAR[25][idioma]);
        }
        // Counts Equipos rows with modelo '7000' and parametro5 of at least 3. The count decides
        // both whether online queries start and whether the button is enabled.
        int cantPlurasOnLine = cx.obtenerCantRegistros("Equipos", " WHERE modelo = '7000' AND parametro5 >= 3"); //cualquier plura en la base
        String estadoBoton = "plurasOnLineN.gif";
        // Both the stored flag and at least one counted device are needed. For example, flag true
        // with zero devices leaves the inactive icon, skips activation, and the button is disabled
        // just below.
        if (ModeloDeDatos.online_plura && cantPlurasOnLine >= 1)
        {       //activo consultas online
            estadoBoton = "plurasOnLineA.gif";
            ConsultasOnLine.activarConsultasOnLine();
        }
        btoOnLine = new GuiBoton(new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + "/Imagenes/" + estadoBoton)));
        btoOnLine.setBorder( null );
        btoOnLine.setToolTipText(Idiomas.TXT_SISTEMA[0][3][idioma]);
        // The button is disabled whenever no device is counted, whatever the stored flag says, so
        // the user cannot toggle it.
        if (cantPlurasOnLine == 0)
            btoOnLine.setEnabled(false);
         
        query="SELECT valor FROM Parametros " +
              "WHERE tpoParametro = 110 " +
              "AND (nroParametro = 200 OR nroParametro = 201 OR nroParametro = 202 OR nroParametro = 217) "+
              "ORDER BY nroParametro";
        // When all four rows exist, sorting by nroParametro gives par[0]=200, par[1]=201,
        // par[2]=202 and par[3]=217.
        par = cx.obtenerColumnaQuery(query,"Parametros", false, false);
        // Read with the same Boolean rule as online_plura: only "true", in any letter case,
        // enables floating-seller reports.
        ModeloDeDatos.vend_flotantes_Report = new Boolean((String)par[0]);
        // Each numeric value has its own try, so a bad value in par[1] does not stop par[2] and
        // par[3] from being read.
        try{
            if (par[1] != null)
               ModeloDeDatos.tiempo_consultas_VF = Integer.parseInt((String)par[1]);
        } catch (Exception e){
            System.out.println(Idiomas.VALIDAR[25][idioma]);
        }
        try{
            if (par[2] != null)
               ModeloDeDatos.digitos_ticket_VF = Integer.parseInt((String)par[2]);
        } catch (Exception e){
            System.out.println(Idiomas.VALIDAR[25][idioma]);
        }
        try{
            if (par[3] != null)
               ModeloDeDatos.plu_online_Report = new Boolean((String)par[3]);
        } catch (Exception e){
            System.out.println(Idiomas.VALIDAR[25][idioma]);
        }
        
        // Node count. Floating-seller reports start only with more than one node, and the button
        // is disabled with fewer than two.
        int cantNodos = cx.obtenerCantRegistros("Nodos");

        estadoBoton = "VendedorFlotanteN.gif";
        // For example, with the flag stored as true but only one node: the button keeps
        // VendedorFlotanteN.gif, reports are not activated, the LED stays off and the button is
        // disabled.
        if (ModeloDeDatos.vend_flotantes_Report && cantNodos > 1)
        {       //activo reportes vendedores flotantes
            estadoBoton = "VendedorFlotanteA.gif";
            VendedoresFlotantes.activarVendedoresFlotantes();
            nxOnlineLed.cambiarImagen(new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + "/Imagenes/" + "led_verde.png")));
        }
        // The button is stored in VendedoresFlotantes.btoVF, and actionPerformed and stateChanged
        // compare event sources against that field.
        VendedoresFlotantes.btoVF = new GuiBoton(new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + "/Imagenes/" + estadoBoton)));
        VendedoresFlotantes.btoVF.setBorder( null );
        VendedoresFlotantes.btoVF.setToolTipText(Idiomas.TXT_SISTEMA[0][0][idioma]);
        if (cantNodos < 2)
            VendedoresFlotantes.btoVF.setEnabled(false);
         
        //instancio boton de alarmas
        estadoBoton = "advertenciaN.gif";
        // The alarm button starts with the inactive icon and is enabled only when
        // Alarmas.activarAlarma returns true.
        Alarmas.btoAlarma = new GuiBoton(new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + "/Imagenes/" + estadoBoton)));
        Alarmas.btoAlarma.setBorder( null );
        Alarmas.btoAlarma.setToolTipText("Alarmas activas en el sistema");
        if (Alarmas.activarAlarma())  //inicializa tipo de alarma
            Alarmas.btoAlarma.setEnabled(true);
        else
            Alarmas.btoAlarma.setEnabled(false); 
        
//agrego la barra de herramientas y las distintas opciones de seleccion
        JToolBar toolBar = new JToolBar();
        // Vertical bar placed in the west region; it holds the access buttons, then the
        // floating-seller, online and alarm buttons, separated by gaps.
        toolBar.setOrientation(javax.swing.SwingConstants.VERTICAL);
        toolBar.setRollover(true);
        btoAcceso = new GuiBoton[CANT_ICONOS];
        // The order of the tooltips fixes the meaning of each button index, and actionPerformed
        // uses the same order: 0 PLUs, 1 price change, 2 advertising messages, 3 transmit updates,
        // 4 statistics, 5 system manual, 6 exit.
        String[] tttAcceso = {Idiomas.MENU_MANT[2][idioma], Idiomas.MENU_MANT[5][idioma],
                              Idiomas.MENU_MANT_2DO[7][idioma], Idiomas.MENU_COM[0][idioma],
                              Idiomas.MENU_REP[1][idioma], Idiomas.MENU_AYUDA[1][idioma], Idiomas.MENU_ARC[4][idioma]};
        for (int i = 0; i < CANT_ICONOS; i++)
        {
            // Each button starts with its accesoN image; stateChanged switches it to the accesoA
            // image while it is pressed.
            btoAcceso[i] = new GuiBoton(new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + "/Imagenes/accesoN" + i + ".gif")));
            toolBar.add(btoAcceso[i]);
            btoAcceso[i].setBorder( null );
            btoAcceso[i].setToolTipText(tttAcceso[i]);
            // instancia already exists at this point because main created it above;
            // registering the listeners earlier would pass null.
            btoAcceso[i].addActionListener( instancia);
            btoAcceso[i].addChangeListener( instancia);
        }
        // A 50-pixel gap separates the seven access buttons from the three state buttons; 10-pixel
        // gaps separate those three from each other.
        toolBar.addSeparator( new Dimension(0,50));
        VendedoresFlotantes.btoVF.addActionListener( instancia);
        VendedoresFlotantes.btoVF.addChangeListener( instancia);
        toolBar.add(VendedoresFlotantes.btoVF);
        toolBar.addSeparator( new Dimension(0,10));
        btoOnLine.addActionListener( instancia);
        btoOnLine.addChangeListener( instancia);
        toolBar.add(btoOnLine);    
        toolBar.addSeparator( new Dimension(0,10));
        Alarmas.btoAlarma.addActionListener( instancia);
        Alarmas.btoAlarma.addChangeListener( instancia);
        toolBar.add(Alarmas.btoAlarma);
        
        // Los botones no toman el foco: queda en la ventana, cuyo keyListener abre Archivo con Alt
        for (Component c : toolBar.getComponents())
            c.setFocusable(false);
        //Agrego la Toolbar al Frame
        Ventana.frame.getContentPane().add(toolBar, BorderLayout.WEST);
        
        // The frame is shown only after both bars and the background are in place. The login,
        // import and tip dialogs that follow use it as their parent.
        Ventana.frame.setVisible(true); 
        
        query="SELECT valor FROM Parametros WHERE tpoParametro = 100 AND nroParametro = 25";
        par = cx.obtenerColumnaQuery(query,"Parametros", false, false);
        // The stored value is read and printed to the console.
        ModeloDeDatos.iniciarMinimizado = new Boolean((String)par[0]);
        System.out.println("Inicio miminizado - Funcionalidad Eliminada "+ModeloDeDatos.iniciarMinimizado);
        
        // Se obtiene el parametro para validar si se solicita el login al ejecutar lormeRix       	 
        query="SELECT valor FROM Parametros WHERE tpoParametro = 100 AND nroParametro = 20";
        par = cx.obtenerColumnaQuery(query,"Parametros", false, false);
        // When true, the login dialog below runs; otherwise fixed user and level values are used.
        ModeloDeDatos.solicitaLogin = new Boolean((String)par[0]);
        
        // Obtengo los argumentos para el usuario a iniciar sesion
        //se llama al metodo estatico para validar los datos recibidos
        String[] credentials = obtenerCredenciales(s);
        String username = credentials[0];
        String password = credentials[1];
        
     
         
        if (ModeloDeDatos.solicitaLogin)
		{ 	
                
        	// Counted before validarUsuario, so the first-run check sees the Usuarios table as it
        	// was at startup.
        	int inicializarSistema = cx.obtenerCantRegistros("Usuarios");
            
        	// The command-line user and password are passed in. The returned array holds the user
        	// id at index 0 and the level at index 3; both are parsed with Integer.parseInt, so a
        	// non-numeric value would throw out of main.
        	String[] usr = UtlGeneral.validarUsuario(Ventana.frame, cx, Idiomas.IDIOMA, Idiomas.TXT_SISTEMA[4][0][Idiomas.IDIOMA],username,password);
            ModeloDeDatos.usuarioSistema = Integer.parseInt(usr[0]);
            ModeloDeDatos.nivelUsuario = Integer.parseInt(usr[3]);
            
            // An empty Usuarios table marks the first run; the initial data is then loaded right
            // after the login.
            if (inicializarSistema == 0) 
            {   //es la primera vez que se ejecuta el sistema
            	//fuerza la importación del archivo de backup Inicial que contiene todos los parametros y tablas del sistema					
            	boolean inicializaImport = ImportadorRespaldoDeDatos.obtenerBackup(Ventana.frame, cx, 0, ModeloDeDatos.tablasImpExp, ModeloDeDatos.camposImpExp, "lormeRix", true, "lormeRix_2", "instanciarParametrosPostImportacion", ModeloDeDatos.consola, ModeloDeDatos.ModeloEntidades);
             	// If the import returns false, ModeloDeDatos.inicializarSistema builds the default
             	// data instead.
             	if (!inicializaImport)
            		ModeloDeDatos.inicializarSistema(); //no se pudo importar backup inicial entonces rellena las tables manualmente            
            }
		}
		else
		{//no se solicita el login al iniciar el sistema
            // controlarPermisos acts only on levels 1 and 2 and leaves level 0 alone, so without
            // login every menu item and button stays enabled.
            ModeloDeDatos.usuarioSistema = 1;//vacio
            ModeloDeDatos.nivelUsuario= 0;  //full
		}
		// Must run after the constructor has filled menuNivel1 and menuNivel2, after btoAcceso has
		// been created, and after either branch above has set nivelUsuario.
		controlarPermisos();
        
        // Runs after login, so it loads with usuarioSistema already known.
        ModeloDeDatos.instanciarParametrosiTegra(cx);     // instancia los parametros fundamentales
        if (ModeloDeDatos.muestraTips)
        {  
            // The tip index and tip state are saved for the current user as parameters 200/15 and
            // 200/10. instanciarParametrosiTegra is then called again after those writes.
            GuiInterfaces.instanciarTips(Ventana.frame, Idiomas.IDIOMA, Idiomas.TXT_SISTEMA[3], ModeloDeDatos.idxTips);
            ModeloDeDatos.cargarParametro(cx,200, 15, ModeloDeDatos.usuarioSistema, String.valueOf(GuiInterfaces.obtenerIndiceTip()));
            ModeloDeDatos.cargarParametro(cx,200, 10, ModeloDeDatos.usuarioSistema, String.valueOf(GuiInterfaces.obtenerEstadoTip()));
            ModeloDeDatos.instanciarParametrosiTegra(cx);
        }
        
        //instancia el listener de red
		try {
            // The Rialto listener is built with 9101 and started. An IOException here is logged,
            // with txtlog indexed by idioma to pick the language, and startup still completes.
            new Rialto(9101).start();  
        } catch (IOException ex) {
            String[] txtlog = {":: Rialto :: Error al conectar", ":: Rialto :: Conection error"};
            (ModeloDeDatos.log).error(txtlog[idioma], ex);
        }
        
        //obtiene los temporizadores pendientes de ejecución_______________________        
        try {
        	// The single entry String[].class makes getDeclaredMethod look for a method with
        	// exactly one String[] parameter.
        	Class[] args = new Class[1];
            args[0] = String[].class;
            // Found by name at runtime; renaming the class lormeRixArchivo, or changing
            // ejecutarTemporizador or its String[] parameter, only shows up here as a printed
            // stack trace, and pending timers are then not loaded.
            Method metodo = Class.forName("lormeRixArchivo").getDeclaredMethod("ejecutarTemporizador", args);
        	// The resolved method is passed to UtlTemporizador together with the frame, cx, the
        	// language and the parameter type.
        	UtlTemporizador.obtenerTemporizadores(Ventana.frame, cx, Idiomas.IDIOMA, String[].class, metodo);
        }catch (Exception e) {
			e.printStackTrace();
		}
        
    }
    
    
    // ***************************************************************

    private static String[] obtenerCredenciales(String[] s) 
    {
        // Accepts arguments of the form -user NAME -pwd PASSWORD in the first four positions and
        // ignores any further arguments.
        String username = null;
        String password = null;

        
        try 
        {
            // Verificar si se proporcionan suficientes argumentos
            if (s.length >= 4) 
            {

                // Matching is by position and is case-sensitive. For example, {"-user", "'admin'",
                // "-pwd", "'x1'"} gives {"admin", "x1"}, while {"-pwd", "x1", "-user", "admin"}
                // fails the check and gives two nulls.
                if (s[0].equals("-user") && s[2].equals("-pwd")) 
                {
                    username = quitarComillas(s[1]);
                    password = quitarComillas(s[3]);
                } 
                else 
                {
                    // A wrong pattern or too few arguments only prints a message; the login then
                    // continues with null credentials.
                    System.out.println("Los argumentos no están en el formato esperado.");
                }
            } 
            else 
            {
                System.out.println("No se han proporcionado suficientes argumentos.");
            }
        } 
        catch (ArrayIndexOutOfBoundsException e) 
        {
             System.out.println("Error: Los argumentos no están en el formato esperado.");
       }

        // Devolver un arreglo con las credenciales
        return new String[] { username, password };
    }



    /**
     * Removes one pair of surrounding single quotes: 'admin' becomes admin, while admin' and
     * "admin" are returned unchanged.
     */
    private static String quitarComillas(String s) 
    {
        if (s.startsWith("'") && s.endsWith("'")) 
        {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }
    
    
    /**
     * Called from the window close handler, the Salir menu item and access button 6.
     */
    private static void salir() {
        boolean sale = true;
        
        // The question is asked only when the Temporizador table has rows; with no rows the
        // application exits at once.
        if( cx.obtenerCantRegistros("Temporizador") > 0 )
        {
            // The answer is read back through GuiInterfaces.obtenerRespuesta after the question
            // dialog returns; any answer other than RESPUESTA_NO leads to exit.
            GuiInterfaces.hacerPregunta( Ventana.frame, Idiomas.IDIOMA, Idiomas.VALIDAR[29][Idiomas.IDIOMA]);
            if ( GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_NO )
                sale = false;
        }
        if (sale)
        {
            System.exit(0);
        } else {
            // Declining keeps the application running, and showing the frame undoes the hide done
            // by windowClosing.
            Ventana.frame.setVisible(true);  
        }
    }

    //constructor
    public lormeRix_2() 
    {
        // The language index is read once into id, so every label is built in the language chosen
        // in main. Changing Idiomas.IDIOMA later does not rebuild these menus.
        int id = Idiomas.IDIOMA;
        Font fuente = new Font("Arial", Font.PLAIN, 12);
        
            //crea la estructura de menues
        menuBar = new JMenuBar();
        // The menu bar goes onto the shared Ventana.frame, not onto this object.
        Ventana.frame.setJMenuBar( menuBar); //agrega el menu bar a la ventana
        // Key events from the frame come here; keyPressed uses them to open Archivo when Alt is
        // pressed.
        Ventana.frame.addKeyListener( this); //agrega un keylistener al frame
        
        // Running indexes into menuNivel1 and menuNivel2. Each record writes the current slot and
        // then increments, so more than 100 records in either array would throw
        // ArrayIndexOutOfBoundsException while the menus are built.
        int idxNivel1 = 0;
        menuNivel1 = new JMenuItem[100];    //capacidad para 100 items
        int idxNivel2 = 0;
        menuNivel2 = new JMenuItem[100];    //capacidad para 100 items
        
        // Archivo is built from Idiomas.MENU[0] and stays reachable through menuArchivo after the
        // generic menu field moves on.
        menuArchivo = new JMenu(Idiomas.MENU[0][id]);  //caso especial, guardo el objeto para agregar y quitar items de menu
        menuArchivo.setFont(fuente);
        // Mnemonic A for Spanish and F for English; any other language index gets no mnemonic.
        if (id == 0)        // Español
            menuArchivo.setMnemonic('A');
        else if (id == 1)   // Ingles
            menuArchivo.setMnemonic('F');
        menuBar.add(menuArchivo);
            //Menu Archivo - submenu Parametros
        submenu = new JMenu(Idiomas.MENU_ARC[0][id]);
        submenu.setFont(fuente);
        menuArchivo.add(submenu);
        // Each item follows the same steps: set the font, add it to its parent, register this
        // object as listener so actionPerformed can match its label, and record it in the
        // permission arrays.
        menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[0][id]);
        menuItem.setFont(fuente);
        submenu.add(menuItem);
        menuItem.addActionListener(this);
        menuNivel1[idxNivel1++] = menuItem;                                 //solo administrador
        menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador
        menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[1][id]);
        menuItem.setFont(fuente);
        submenu.add(menuItem);
        menuItem.addActionListener(this);
        menuNivel1[idxNivel1++] = menuItem;                                 //solo administrador
        menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador
            //Menu Archivo - submenu Parametros
        submenu.addSeparator();
        // MENU_ARC_2DO[2] opens the data model screen through
        // lormeRixArchivo.instanciarModeloDatos.
        menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[2][id]);
        menuItem.setFont(fuente);
        submenu.add(menuItem);
        menuItem.addActionListener(this);
        submenu.addSeparator();
        menuNivel1[idxNivel1++] = menuItem;                                 //solo administrador
        menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador
        // actionPerformed matches MENU_ARC_2DO[13] and creates a papiro object with cx and the
        // language index.
        menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[13][id]);
        menuItem.setFont(fuente);
        submenu.add(menuItem);
        menuItem.addActionListener(this);
        menuNivel1[idxNivel1++] = menuItem;                                 //solo administrador
        menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador
            //Menu Archivo - submenu Parametros
        submenu.addSeparator();
        // MENU_ARC_2DO[16] opens the Grupos ABM.
        menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[16][id]);
        menuItem.setFont(fuente);
        submenu.add(menuItem);
        menuItem.addActionListener(this);
        menuNivel1[idxNivel1++] = menuItem;                                 //solo administrador
        menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador        
            //Menu Archivo - submenu Parametros
        menuItem = new JMenuItem(Idiomas.MENU_MANT[7][id]);
        menuItem.setFont(fuente);
        submenu.add(menuItem);
        menuItem.addActionListener(this);
        menuNivel1[idxNivel1++] = menuItem;
        menuNivel2[idxNivel2++] = menuItem;

        menuArchivo.addSeparator();
            //Menu Archivo - submenu Importar
        submenu = new JMenu(Idiomas.MENU_ARC[1][id]);
        submenu.setFont(fuente);
        menuArchivo.add(submenu);
        // Import from ASCII and import from database both pass the fixed string PLU's to their
        // lormeRixArchivo methods.
        menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[3][id]);  //importar desde archivo ASCII
        menuItem.setFont(fuente);
        submenu.add(menuItem);
        menuItem.addActionListener(this);
        menuNivel1[idxNivel1++] = menuItem;           //admin sistema y operador
        menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador
        menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[4][id]);  //importar desde BD
        menuItem.setFont(fuente);
        submenu.add(menuItem);
        menuItem.addActionListener(this);
        menuNivel1[idxNivel1++] = menuItem;           //admin sistema y operador
        menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador
        menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[6][id]);  //importar desde equipos
        menuItem.setFont(fuente);
        submenu.add(menuItem);
        menuItem.addActionListener(this);
        menuNivel1[idxNivel1++] = menuItem;           //admin sistema y operador
        menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador 
        
        menuNivel1[idxNivel1++] = menuItem;                                             
        menuNivel2[idxNivel2++] = menuItem;           //admin sistema y operador 
        
        menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[15][id]);  //importar desde equipos formato CH01
        menuItem.setFont(fuente);
        // When paisInicializado is LB, in any letter case, the item is neither added nor given a
        // listener. It is still recorded in both permission arrays, so controlarPermisos may
        // disable an item that is not shown.
        if (!ModeloDeDatos.paisInicializado.equalsIgnoreCase("LB"))
           { submenu.add(menuItem);
             menuItem.addActionListener(this); }
        menuNivel1[idxNivel1++] = menuItem;                                             
        menuNivel2[idxNivel2++] = menuItem;
        // importar desde equipos formato CH02
        menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[24][id]);
        menuItem.setFont(fuente);
        if (!ModeloDeDatos.paisInicializado.equalsIgnoreCase("LB"))
           { submenu.add(menuItem);
             menuItem.addActionListener(this); }
        menuNivel1[idxNivel1++] = menuItem;
        menuNivel2[idxNivel2++] = menuItem;             
        // importar desde equipos formato UY01

        menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[19][id]);
        menuItem.setFont(fuente);
        if (!ModeloDeDatos.paisInicializado.equalsIgnoreCase("LB"))
           { submenu.add(menuItem);
             menuItem.addActionListener(this); }
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;

        menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[22][id]);  
        menuItem.setFont(fuente);
        if (!ModeloDeDatos.paisInicializado.equalsIgnoreCase("LB"))
           { submenu.add(menuItem);
             menuItem.addActionListener(this); }
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;

         // importar desde equipos formato Cencocol (COLOMBIA)
         menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[25][id]);  
         // Unlike the four formats above, this item and the next three are shown for every
         // country.
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
          
         
         menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[26][id]); //importar desde equipos formato CHI (CHILE)
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);         
         menuNivel1[idxNivel1++] = menuItem;               
         menuNivel2[idxNivel2++] = menuItem;              
        
        menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[27][id]); //importar desde equipos formato BR
        menuItem.setFont(fuente);
        submenu.add(menuItem);
        menuItem.addActionListener(this);         
        menuNivel1[idxNivel1++] = menuItem;               
        menuNivel2[idxNivel2++] = menuItem;              
       
       menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[28][id]); // importar desde archivo único (BR)
       menuItem.setFont(fuente);
       submenu.add(menuItem);
       menuItem.addActionListener(this);         
       menuNivel1[idxNivel1++] = menuItem;               
       menuNivel2[idxNivel2++] = menuItem;  
       menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[17][id]);  // importar desde USB de Aura
       menuItem.setFont(fuente);
       submenu.add(menuItem);
       menuItem.addActionListener(this);
       menuNivel1[idxNivel1++] = menuItem;
       menuNivel2[idxNivel2++] = menuItem;
            
            //Menu Archivo - submenu Importar
         submenu.addSeparator();                                            
         // This restore uses ImportadorRespaldoDeDatos, the same importer main uses for the
         // first-run load; the next item uses UtlBackup.obtenerBackup with the same arguments.
         menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[30][id]);            //importar respaldo de datos
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
         menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[7][id]);              
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
         // The label restore goes through UltBackupEtiquetas.obtenerBackupEtiquetas, which takes
         // the same table and field lists but no entity list.
         menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[29][id]);  // respaldo de etiquetas
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;            
        
           //Menu Archivo - submenu Exportar
         submenu = new JMenu(Idiomas.MENU_ARC[2][id]);                      
         submenu.setFont(fuente);
         menuArchivo.add(submenu);
         // MENU_ARC_2DO[12] and [14] open the ASCII and database exporters in lormeRixArchivo,
         // each with an empty string argument.
         menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[12][id]);            
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;                                 //solo administrador
         menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador
         menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[14][id]);            
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;                                 //solo administrador
         menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador
         menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[23][id]);            
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;                                 //solo administrador
         menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador        
        
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador
         submenu.addSeparator();
            //Menu Archivo - submenu Exportar desde catalogo maestro
         menuNivel1[idxNivel1++] = menuItem;                                             
         menuNivel2[idxNivel2++] = menuItem; 
         menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[21][id]);            
         menuItem.setFont(fuente);
         // This is the reverse of the import rule: the item, its listener and a separator are
         // added only when paisInicializado is LB. It is recorded in the arrays either way, and
         // actionPerformed sends it to ExportarPLUs.
         if (ModeloDeDatos.paisInicializado.equalsIgnoreCase("LB"))
            { submenu.add(menuItem);
              menuItem.addActionListener(this);
              submenu.addSeparator();
            }   
         menuNivel1[idxNivel1++] = menuItem;                                             
         menuNivel2[idxNivel2++] = menuItem;
         menuNivel1[idxNivel1++] = menuItem;                                             
         menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador
         menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[20][id]);
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener( this);
         menuNivel1[idxNivel1++] = menuItem;                                 //solo administrador
         menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador
         menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[18][id]);  // hacia USB para Aura
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
        
            //Menu Archivo - generar Backup
         submenu.addSeparator();
         // Generates a backup through UtlBackup.generarBackup, labelled with the system version
         // string.
         menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[8][id]);            
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;                                 //solo administrador
         menuNivel2[idxNivel2++] = menuItem;               //admin sistema y operador
        
         menuArchivo.addSeparator();
           //Menu Archivo - submenu Usuarios y Seguridad
         submenu = new JMenu(Idiomas.MENU_ARC[3][id]);                      
         submenu.setFont(fuente);
         menuArchivo.add(submenu);
        menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[9][id]);             //ABM Usuarios
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener( this);
         menuNivel1[idxNivel1++] = menuItem;                                 //solo administrador
         menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador
         // Password change is recorded only in menuNivel1, so level-2 users can still change their
         // password and level-1 users cannot.
         menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[10][id]);            //Cambiar Contraseña
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         submenu.addSeparator();
        // The timer item is disabled for levels 1 and 2; salir checks the Temporizador table
        // before exiting.
        menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[11][id]);             //Temporizador
        menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;                                 //solo administrador
         menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador         
        
         
        menuArchivo.addSeparator();            
            //Menu Archivo 
         menuItem = new JMenuItem(Idiomas.MENU_ARC[4][id]);                //Salir
         menuItem.setFont(fuente);
         menuArchivo.add(menuItem);
         menuItem.addActionListener(this);
        
            //crea el menu Mantenimiento
         menu = new JMenu(Idiomas.MENU[1][id]);                            //MANTENIMIENTO
         menu.setFont(fuente);
         // M is the mnemonic in both languages.
         if (id==0)        // Español
            menu.setMnemonic('M');
         else if (id==1)   // Ingles
            menu.setMnemonic('M');
         menuBar.add(menu);
            //Menu Mantenimiento - item Departamentos
         menuItem = new JMenuItem(Idiomas.MENU_MANT[0][id]);                    //DEPARTAMENTOS
         menuItem.setFont(fuente);
         menu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
            //Menu Mantenimiento - item Familias
         menu.addSeparator();
         menuItem = new JMenuItem(Idiomas.MENU_MANT[1][id]);                    //FAMILIAS
         menuItem.setFont(fuente);
         menu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
            //Menu Mantenimiento - submenu Imagenes
         menu.addSeparator();
         // The Imagenes submenu has the same label as its first item. Only the second item,
         // MENU_MANT[13], is recorded in the permission arrays, so the first stays enabled for
         // every level.
         submenu = new JMenu(Idiomas.MENU_MANT[12][id]);
         submenu.setFont(fuente);
         menu.add(submenu);

                 
         menuItem = new JMenuItem(Idiomas.MENU_MANT[12][id]);
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);
         menuItem = new JMenuItem(Idiomas.MENU_MANT[13][id]);
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
         
         menu.addSeparator();
            
            //Menu Mantenimiento - item Plus
         menuItem = new JMenuItem(Idiomas.MENU_MANT[2][id]);                    //PLUS
         menuItem.setFont(fuente);
         menu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
         // The submenu under MENU_MANT[3] holds promotions, fixed texts and nutrition tables; each
         // is matched by its MENU_MANT_2DO label.
         submenu = new JMenu(Idiomas.MENU_MANT[3][id]);
         submenu.setFont(fuente);
         menu.add(submenu);
                  menuItem = new JMenuItem(Idiomas.MENU_MANT_2DO[1][id]);    //promociones
                  menuItem.setFont(fuente);
                  submenu.add(menuItem);
                  menuItem.addActionListener(this);
                  menuNivel1[idxNivel1++] = menuItem;
                  menuNivel2[idxNivel2++] = menuItem;
                  submenu.addSeparator();
                  
                  menuItem = new JMenuItem(Idiomas.MENU_MANT_2DO[0][id]);    //textos fijos
                  menuItem.setFont(fuente);
                  submenu.add(menuItem);
                  menuNivel1[idxNivel1++] = menuItem;
                  menuNivel2[idxNivel2++] = menuItem;
                  menuItem.addActionListener(this);
                  menuItem = new JMenuItem(Idiomas.MENU_MANT_2DO[2][id]);    //Tablas nutricionales
                  menuItem.setFont(fuente);
                  submenu.add(menuItem);
                  menuItem.addActionListener(this);
                  menuNivel1[idxNivel1++] = menuItem;
                  menuNivel2[idxNivel2++] = menuItem;
            //Menu Mantenimiento - item Teclas directas
         menuItem = new JMenuItem(Idiomas.MENU_MANT[4][id]);
         menuItem.setFont(fuente);
         menu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
         menuItem = new JMenuItem(Idiomas.MENU_MANT[11][id]);         
         menuItem.setFont(fuente);
         menu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
         
         // The price change item shares its action with access button 1.
         menuItem = new JMenuItem(Idiomas.MENU_MANT[5][id]);               //Cambio de Precios
         menuItem.setFont(fuente);
         menu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;            
         menu.addSeparator();
         submenu = new JMenu(Idiomas.MENU_MANT[6][id]);
         submenu.setFont(fuente);
         menu.add(submenu);
         menu.addSeparator();
          // actionPerformed refuses to open the client code ABM when the system is unregistered
          // and has used up its transmissions.
          menuItem = new JMenuItem(Idiomas.MENU_MANT_2DO[13][id]); //Abm de codigos Cliente
          menuItem.setFont(fuente);
          menuItem.addActionListener(this);
          menuNivel1[idxNivel1++] = menuItem;
          menuNivel2[idxNivel2++] = menuItem;
          submenu.add(menuItem);
         submenu.addSeparator();
         menuItem = new JMenuItem(Idiomas.MENU_MANT_2DO[4][id]);
         menuItem.setFont(fuente);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
         submenu.add(menuItem);
         menuItem = new JMenuItem(Idiomas.MENU_MANT_2DO[5][id]);
         menuItem.setFont(fuente);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
         submenu.add(menuItem);
         menuItem = new JMenuItem(Idiomas.MENU_MANT_2DO[6][id]);  // Rangos de horario
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
        
         submenu.addSeparator(); 
         menuItem = new JMenuItem(Idiomas.MENU_MANT_2DO[11][id]); //Operadores
         menuItem.setFont(fuente);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
         // Operators follow the LB rule: for that country the item is not added and has no
         // listener, but it is still recorded in both arrays.
         if (!ModeloDeDatos.paisInicializado.equalsIgnoreCase("LB"))
            { submenu.add(menuItem);
              menuItem.addActionListener(this); }
         menuItem = new JMenuItem(Idiomas.MENU_MANT_2DO[7][id]); // Mensajes publicitarios
         menuItem.setFont(fuente);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
         submenu.add(menuItem);          
         menuItem = new JMenuItem(Idiomas.MENU_MANT_2DO[12][id]);  // Proveedores
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
           
         submenu.addSeparator(); 
         menuItem = new JMenuItem(Idiomas.MENU_MANT_2DO[10][id]);  // Ofertas
         menuItem.setFont(fuente);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
         submenu.add(menuItem);             
        
         submenu = new JMenu(Idiomas.MENU_MANT[9][id]);
         submenu.setFont(fuente);
         menu.add(submenu);
         menu.addSeparator();
          menuItem = new JMenuItem(Idiomas.MENU_MANT_2DO[3][id]);     // ABM Monedas
          menuItem.setFont(fuente);
          menuItem.addActionListener(this);
          menuNivel1[idxNivel1++] = menuItem;
          menuNivel2[idxNivel2++] = menuItem;
          submenu.add(menuItem);                                    
         
          submenu.addSeparator(); 
          menuItem = new JMenuItem(Idiomas.MENU_MANT_2DO[16][id]);  // Abm Medios de pago
          menuItem.setFont(fuente);
          menuNivel1[idxNivel1++] = menuItem;
          menuNivel2[idxNivel2++] = menuItem;
          // Payment methods are hidden for LB in the same way and still recorded in both arrays.
          if (!ModeloDeDatos.paisInicializado.equalsIgnoreCase("LB"))
              { submenu.add(menuItem);
                menuItem.addActionListener(this); }
          menuItem = new JMenuItem(Idiomas.MENU_MANT_2DO[17][id]); // IVA
          menuItem.setFont(fuente);
          menuItem.addActionListener(this);
          menuNivel1[idxNivel1++] = menuItem;
          menuNivel2[idxNivel2++] = menuItem;
          submenu.add(menuItem);
         
          menuItem = new JMenuItem(Idiomas.MENU_MANT_2DO[18][id]); // Impuestos Internos
          menuItem.setFont(fuente);
          menuItem.addActionListener(this);
          menuNivel1[idxNivel1++] = menuItem;
          menuNivel2[idxNivel2++] = menuItem;
          submenu.add(menuItem);  
        
         submenu = new JMenu(Idiomas.MENU_MANT[10][id]);                        // Stock
         submenu.setFont(fuente);
         menu.add(submenu);
         menu.addSeparator();
         // Four stock items, MENU_MANT_STOCK[0] to [3]; actionPerformed sends them, in that order,
         // to the warehouse, voucher, reason and adjustment screens.
         for (int i = 0; i < 4; i++) {
             menuItem = new JMenuItem(Idiomas.MENU_MANT_STOCK[i][id]);
             menuItem.setFont(fuente);
             submenu.add(menuItem);
             menuItem.addActionListener(this);
             menuNivel1[idxNivel1++] = menuItem;
             menuNivel2[idxNivel2++] = menuItem;
         }
         submenu = new JMenu(Idiomas.MENU_MANT[8][id]);
         submenu.setFont(fuente);
         menu.add(submenu);
         // Delete statistics and delete all data both go to lormeRixMantenimiento and are disabled
         // for levels 1 and 2.
         menuItem = new JMenuItem(Idiomas.MENU_MANT_2DO[8][id]);                  // Eliminar estadisticas
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         submenu.addSeparator();
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
         menuItem = new JMenuItem(Idiomas.MENU_MANT_2DO[9][id]);                  // Eliminar todos los datos
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;
         menuNivel2[idxNivel2++] = menuItem;
         
        //Menu COM
        menuCOM = new JMenu(Idiomas.MENU[2][id]);                           //COMUNICACION
        menuCOM.setFont(fuente);
        if (id == 0)        // Español
            menuCOM.setMnemonic('C');
        else if (id == 1)   // Ingles
            menuCOM.setMnemonic('C');
         menuBar.add(menuCOM);
            //Menu COM - item Transmitir Novedades
         menuItem = new JMenuItem(Idiomas.MENU_COM[0][id]);                        //TRANSMITIR NOVEDADES)
         menuItem.setFont(fuente);
         menuCOM.add(menuItem);
         menuItem.addActionListener(this);
         // The three transmit items are recorded only in menuNivel2: level-2 users lose them and
         // level-1 users keep them.
         menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador 
        
            //Menu COM - item Transmitir Base de Datos
         menuItem = new JMenuItem(Idiomas.MENU_COM[1][id]);                        //TRANSMITIR BASE DE DATOS
         menuItem.setFont(fuente);
         menuCOM.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador
        
            // Menu COM - item Transmitir a equipo
         
         menuItem = new JMenuItem(Idiomas.MENU_COM[6][id]);                        //TRANSMITIR a equipo
         menuItem.setFont(fuente);
         menuCOM.add(menuItem);
         menuItem.addActionListener( this);
         menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador 
        
         
         menuCOM.addSeparator();
            //Menu COM - item Obtener Estadisticas
         menuItem = new JMenuItem(Idiomas.MENU_COM[2][id]);                        //OBTENER ESTADISTICAS
         menuItem.setFont(fuente);
         menuCOM.add(menuItem);
         menuItem.addActionListener(this);
         // Obtaining statistics is recorded only in menuNivel1, so level-2 users keep it.
         menuNivel1[idxNivel1++] = menuItem;                                        //solo administrador
         menuCOM.addSeparator();
         submenu = new JMenu(Idiomas.MENU_COM[3][id]);                       //BORRAR DATOS
         submenu.setFont(fuente);
         menuCOM.add(submenu);
         menuItem = new JMenuItem(Idiomas.MENU_COM[4][id]);                        //BORRAR PLUS
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         submenu.addSeparator();
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;                                        //solo administrador
         menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador 
         menuItem = new JMenuItem(Idiomas.MENU_COM[5][id]);                        //BORRAR ESTADISTICAS
         menuItem.setFont(fuente);
         submenu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;                                        //solo administrador
         menuNivel2[idxNivel2++] = menuItem;              //admin sistema y operador 
        
            //crea el menu Reportes
         menu = new JMenu(Idiomas.MENU[3][id]);                            //REPORTES
         menu.setFont(fuente);
         if (id == 0)        // Español
            menu.setMnemonic('R');
         else if (id == 1)   // Ingles
            menu.setMnemonic('R');
         menuBar.add(menu);
            //Menu Reportes - item Listar Plus
         menuItem = new JMenuItem(Idiomas.MENU_REP[0][id]);
         menuItem.setFont(fuente);
         menu.add(menuItem);
         menuItem.addActionListener(this);
         // Every report item is recorded only in menuNivel1, so level-2 users keep all reports and
         // level-1 users lose them.
         menuNivel1[idxNivel1++] = menuItem;                      //admin sistema, operador y visualizacion
         menu.addSeparator();
         menuItem = new JMenuItem(Idiomas.MENU_REP[1][id]);                //Estadisticas
         menuItem.setFont(fuente);
         menu.add(menuItem);
         menuNivel1[idxNivel1++] = menuItem;
         menuItem.addActionListener(this);
         // Adds MENU_REP[3] and [4], stock and stock movements; this menu does not use index 2.
         for (int i = 3; i <= 4; i++) {                                     // Stock, Movimientos de Stock
             menuItem = new JMenuItem(Idiomas.MENU_REP[i][id]);
             menuItem.setFont(fuente);
             menu.add(menuItem);
             menuItem.addActionListener(this);
             menuNivel1[idxNivel1++] = menuItem;
         }
         menuItem = new JMenuItem(Idiomas.MENU_REP[10][id]);
         menuItem.setFont(fuente);
         menu.add(menuItem);
         menuItem.addActionListener(this);
         menuNivel1[idxNivel1++] = menuItem;

        //Menu Ayuda
        menu = new JMenu(Idiomas.MENU[4][id]);                          //AYUDA
        menu.setFont(fuente);
        // Mnemonic y in Spanish and H in English.
        if (id == 0)        // Español
            menu.setMnemonic('y');
        else if (id == 1)   // Ingles
            menu.setMnemonic('H');
        menuBar.add(menu);
        // Help items are never recorded, so they stay enabled for every level. The credits item
        // shows the icon and the version text.
        menuItem = new JMenuItem(Idiomas.MENU_AYUDA[0][id]);
        menuItem.setFont(fuente);
        menu.add(menuItem);
        menuItem.addActionListener(this);
        menuItem = new JMenuItem(Idiomas.MENU_AYUDA[1][id]);         //MANUAL DEL SISTEMA
        menuItem.setFont(fuente);
        menu.add(menuItem);
        menuItem.addActionListener(this);
        menuItem = new JMenuItem(Idiomas.MENU_AYUDA[2][id]);         //AYUDA DE VERSIONES
        menuItem.setFont(fuente);
        // For LB, the version help item and its separator are left out entirely.
        if (!ModeloDeDatos.paisInicializado.equalsIgnoreCase("LB"))
           {  menu.addSeparator();
              menu.add(menuItem);
              menuItem.addActionListener(this); }    
            //si el sistema NO fue registrado exhibe menu para registrarse
        if (!ModeloDeDatos.sistemaRegistrado)
        {
                 //crea el menu registracion
            menu = new JMenu(Idiomas.MENU[5][id]);
            // Present only when the system was unregistered at construction time; registering
            // during the session does not remove this menu.
            menu.setFont(fuente);
            if (id == 0)        // Español
                menu.setMnemonic('R');
            else if (id == 1)   // Ingles
                menu.setMnemonic('R');
            menuBar.add(menu);
                //Menu Registro - item registrarse al sistema
            menuItem = new JMenuItem(Idiomas.MENU_REGISTRO[0][id]);
            menuItem.setFont(fuente);
            menu.add(menuItem);
            menuItem.addActionListener(this);
        }
    }
    
        //controla permisos
    private static void controlarPermisos()
    {
        // Level 1 disables every non-null menuNivel1 entry and access buttons 0 to 5. Level 2
        // disables every non-null menuNivel2 entry and buttons 0 to 3. Any other level changes
        // nothing.
        if ( ModeloDeDatos.nivelUsuario == 1)
        {   //Usuario de visualizacion
            for( int i=0; i<menuNivel1.length; i++)
            {
                if (menuNivel1[i] != null)
                    menuNivel1[i].setEnabled(false);
            }
            // Buttons 0 to 5 are PLUs, price change, advertising, transmit, statistics and manual;
            // exit, button 6, stays available.
            for(int i=0; i<6; i++)
                btoAcceso[i].setEnabled(false);
        }
        else if ( ModeloDeDatos.nivelUsuario == 2)
        {   //Usuario comun
            for( int i=0; i<menuNivel2.length; i++)
            {
                if (menuNivel2[i] != null)
                    menuNivel2[i].setEnabled(false);
            }
            // Level 2 keeps buttons 4 to 6: statistics, manual and exit.
            for(int i=0; i<4; i++)
                btoAcceso[i].setEnabled(false);
        }
    }

    public void actionPerformed( ActionEvent e)
    {//todos los botones y menu items text de commando esta aqui
        // Labels are compared using the language read now, which is the same index the constructor
        // used to build them.
        int id = Idiomas.IDIOMA;
        // The three state buttons are handled first; their flags and icons change here, and
        // stateChanged redraws the icons.
        if (e.getSource() == VendedoresFlotantes.btoVF)
        {    //se presiono boton de activar/desactivar vendedores flotantes
            if( ModeloDeDatos.vend_flotantes_Report)
            {    //desactivar reportes vendedores flotantes
                ModeloDeDatos.vend_flotantes_Report = false;
                VendedoresFlotantes.desactivarVendedoresFlotantes();
            }else
            {    //activar reportes vendedores flotantes
                ModeloDeDatos.vend_flotantes_Report = true;
                VendedoresFlotantes.activarVendedoresFlotantes();
            }
                    //salva nuevo valor en la BD
            int usuario = 0;
            String valor = String.valueOf(ModeloDeDatos.vend_flotantes_Report);
            // Saved as parameter 110/200 for user 0, which is the row main reads into
            // vend_flotantes_Report at the next start.
            ModeloDeDatos.cargarParametro( cx, 110, 200, usuario, valor);
        }else if (e.getSource() == btoOnLine)
        {    //se presiono boton de activar/desactivar PLUs online
            if( ModeloDeDatos.online_plura)
            {    //desactivar plurarep
                ModeloDeDatos.online_plura = false;
                ConsultasOnLine.desactivarConsultasOnLine();
            }else
            {    //activar plurarep
                ModeloDeDatos.online_plura = true;
                ConsultasOnLine.activarConsultasOnLine();
            }
                    //salva nuevo valor en la BD
            int usuario = 0;
            String valor = String.valueOf(ModeloDeDatos.online_plura);
            // Saved as parameter 120/210 for user 0, which is the row main reads into online_plura
            // at startup.
            ModeloDeDatos.cargarParametro( cx, 120, 210, usuario, valor);
        }
        else if (e.getSource() == Alarmas.btoAlarma)
        {    //se presiono boton de advertencias del sistema
            // The message text is fixed and does not follow the language index.
            GuiMensajes.abrirMensajeInfo( Ventana.frame, id,
                                      "Advertencia",
                                      "Existen PLU's bajo su punto de reposición",
                                      "Ejecute el reporte de Stock para obtener el detalle de los PLU's con escaso stock");
        }
        
        // This is a separate if chain, so every event, including those from the three buttons
        // above, is also matched by action command. The first label that matches
        // case-insensitively wins, so two menus with the same text would both run the earlier
        // branch.
        if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[0][id]))
        {    //Menu Archivo - Parametros - Generales
            Parametros.instanciarParGenerales(Idiomas.MENU_ARC_2DO[0][id]); //instancia submenu Parametros/Generales
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[1][id]))
        {    //Menu Archivo - Parametros - Codigos de Barra
            CodigosDeBarra.instanciarConfCodBarras(Idiomas.MENU_ARC_2DO[1][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[2][id]))
        {    //Menu Archivo - Parametros - Modelo de Datos
            lormeRixArchivo.instanciarModeloDatos(Idiomas.MENU_ARC_2DO[2][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[13][id]))
        {    //Menu Archivo - Papiro
           new papiro(cx, id);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[3][id]))
        {    //Menu Archivo - Importar - ASCII
            lormeRixArchivo.instanciarImportadorASCII("PLU's");
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[4][id]))
        {    //Menu Archivo - Importar - BD
            lormeRixArchivo.instanciarImportadorBD("PLU's");
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[6][id]))
        {    //Menu Archivo - Importar - Equipos
            lormeRixArchivo.instanciarImportadorDesdeEquipo(Idiomas.MENU_ARC_2DO[6][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[17][id]))
        { //importar desde Equipos formato Aura_USB
            lormeRixArchivo.instanciarImportadorAuraUSB(Idiomas.MENU_ARC_2DO[17][id]);
        }else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[15][id]))
        {   //importar desde equipos formato CH01
            lormeRixArchivo.instanciarImportadorDesdeFormatoCH01(Idiomas.MENU_ARC_2DO[15][id]);
        }else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[24][id]))
        {   //importar desde equipos formato CH02
           lormeRixArchivo.instanciarImportadorDesdeFormatoCH02(Idiomas.MENU_ARC_2DO[24][id]);
        }else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[19][id]))
        {   //importar desde equipos formato UY01
          lormeRixArchivo.instanciarImportadorDesdeFormatoUY01(Idiomas.MENU_ARC_2DO[19][id]);
        }else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[22][id]))
        {   //importar desde equipos formato Carr01
          lormeRixArchivo.instanciarImportadorDesdeFormatoCarr01(Idiomas.MENU_ARC_2DO[22][id]);
          
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[25][id]))
        {   //importar desde equipos formato Cencocol (COLOMBIA)
          lormeRixArchivo.instanciarImportadorCencoColombia(Idiomas.MENU_ARC_2DO[25][id]);
          
       } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[26][id]))
       {   //importar desde equipos formato CHI (CHILE)
         lormeRixArchivo.instanciarImportadorDesdeFormatoCHI(Idiomas.MENU_ARC_2DO[26][id]);
         
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[27][id]))
          {   //importar desde equipos formato Brasil Basico
          lormeRixArchivo.instanciarImportadorDesdeFormatoBRBasico(Idiomas.MENU_ARC_2DO[27][id]);
        
         } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[28][id]))
         {   //importar desde equipos formato BR_avanzado (BR)
         lormeRixArchivo.instanciarImportadorDesdeFormatoBRAvanzado(Idiomas.MENU_ARC_2DO[28][id]);
         
        //control del Back Up
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[7][id]))
        {    //Menu Archivo - Importar - Backup
        	// Passes the same class and method name strings as the first-run import, so
        	// instanciarParametrosPostImportacion is named after a restore as well.
        	UtlBackup.obtenerBackup(Ventana.frame, cx, id, ModeloDeDatos.tablasImpExp, ModeloDeDatos.camposImpExp, "lormeRix", true, "lormeRix_2", "instanciarParametrosPostImportacion", ModeloDeDatos.consola, ModeloDeDatos.ModeloEntidades);
        }else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[29][id]))
            {    //Menu Archivo - Importar - Etiq - Backup
        	UltBackupEtiquetas.obtenerBackupEtiquetas(Ventana.frame, cx, id, ModeloDeDatos.tablasImpExp, ModeloDeDatos.camposImpExp, "lormeRix", true, "lormeRix_2", "instanciarParametrosPostImportacion", ModeloDeDatos.consola);
        }
        else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[30][id]))
        {    //Menu Archivo - Importar - Backup 
            ImportadorRespaldoDeDatos.obtenerBackup(Ventana.frame, cx, id, ModeloDeDatos.tablasImpExp, ModeloDeDatos.camposImpExp, "lormeRix", true, "lormeRix_2", "instanciarParametrosPostImportacion", ModeloDeDatos.consola, ModeloDeDatos.ModeloEntidades);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[12][id]))
        {    //Menu Archivo - Exportar - ASCII
            lormeRixArchivo.instanciarExportadorASCII("");
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[14][id]))
        {    //Menu Archivo - Exportar - BD
            lormeRixArchivo.instanciarExportadorBD("");
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[18][id]))
        {   //Menu Archivo - Exportar - Aura USB
            lormeRixArchivo.instanciarExportadorAuraUSB(Idiomas.MENU_ARC_2DO[18][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[23][id]))
        {    //Menu Archivo - Exportar - Cencosud
        	lormeRixArchivo.instanciarExportadorCencosud(Idiomas.MENU_ARC_2DO[23][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[21][id]))
        {    //Menu Archivo - Exportar - Catalogo maestro
            // The catalog export item, shown only for LB, calls ExportarPLUs with the frame, cx
            // and the language index.
            ExportarPLUs.exportarPLUsLibano(Ventana.frame, cx, id);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[20][id]))
        {    //Menu Archivo - Exportar - Berkel
        	ExportarBerkel.instanciarExportador(Idiomas.MENU_ARC_2DO[20][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[8][id]))
        {    //Menu Archivo - Backup
        	// The backup description is built from the fixed product name and
        	// UtlGeneral.VERSION_SISTEMA; false is passed where the restore calls pass true.
        	UtlBackup.generarBackup(Ventana.frame, cx, id, ModeloDeDatos.tablasImpExp, ModeloDeDatos.camposImpExp, "lormeRix", 
        			"lormeRix versión " + UtlGeneral.VERSION_SISTEMA, false, ModeloDeDatos.consola);
        } 
        else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[9][id]))
        {    //Menu Archivo - ABM usuarios
            lormeRixArchivo.instanciarABMUsuarios(Idiomas.MENU_ARC_2DO[9][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[10][id]))
        {    //Menu Archivo - Cambiar contraseña
            lormeRixArchivo.cambiarPassword(Idiomas.MENU_ARC_2DO[10][id]);
        }else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[11][id]))
        {    //Menu Archivo - Temporizador
            lormeRixArchivo.instanciarTemporizador(Idiomas.MENU_ARC_2DO[11][id]);
        }else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[16][id]))
        {    //Menu Archivo - Grupos de cuentas corrientes
        	Grupos.instanciarABM(Idiomas.MENU_ARC_2DO[16][id]);
        }
        else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC[4][id]) ||  
        		e.getSource() == btoAcceso[6]){ 	//Menu Archivo - Salir
            // The Salir menu item and access button 6 both end here, so the timer question applies
            // to both.
            salir(); 
        } else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT[0][id]))
        {    //Menu mantenimiento - Departamentos
            Departamentos.instanciarABM( Idiomas.MENU_MANT[0][id]);
        } else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT[1][id]))
        {
            Familias.instanciarABM( Idiomas.MENU_MANT[1][id]);
        } else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT[12][id]))
        {    //Menu mantenimiento - ABM  Imagenes de los productos . Administración de Imágenes externas
            Imagen.instanciarABM( Idiomas.MENU_MANT[12][id]);
        } else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT[13][id])) 
        {    //Menu mantenimiento - Imagenes nutricionales
            ImagenNutricionales.instanciarABM( Idiomas.MENU_MANT[13][id]);
        } else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT[2][id]) || 
        		e.getSource() == btoAcceso[0]){			  // abrir pantalla de items
        	// Reached from the PLUs menu item or access button 0; both open the same screen with
        	// the MENU_MANT[2] title.
        	PLUs.instanciarABM(Idiomas.MENU_MANT[2][id]);
        } else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_2DO[1][id]))
        {    //Menu mantenimiento - ABM Promociones
            TextosLibres.instanciarABM(Idiomas.MENU_MANT_2DO[1][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_2DO[0][id]))
        {    //Menu mantenimiento - ABM textos fijos para etiquetas
            // The eleven class names pair by index with the eleven method names, and
            // TablasNutricionales receives them before the fixed-texts screen is opened.
            String[] clase = {"lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento"};
            String[] metodo = {"mostrarDatosABM", "guardarABM", "cancelarABM", "inicioABM", "anteriorABM", "siguienteABM", "finABM", "agregarABM", "modificarABM", "eliminarABM", "verTodosABM"};
            TablasNutricionales.instanciarMetodosTextosFijos(clase, metodo);
            TablasNutricionales.instanciarABMtextosFijos( null, String.valueOf(id), false);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_2DO[2][id]))
		{    //Menu mantenimiento - ABM Tablas de Informacion Nutricional
         lormeRixMantenimiento.instanciarTablasNutricionales(Idiomas.MENU_MANT_2DO[2][id]);
		} else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT[4][id]))
        {    //Menu mantenimiento - ABM Teclas directas
            TeclasDirectas.instanciarTeclasDirectas(Idiomas.MENU_MANT[4][id]);
        }else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT[11][id]))
        {    //Menu mantenimiento - ABM macros
            Macros.instanciarABM(Idiomas.MENU_MANT[11][id]);       
        }else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT[5][id]) || 
        		e.getSource() == btoAcceso[1]) 
        {	// ABRIR LA OPCIÓN DE CAMBIO DE PRECIOS
            PLUs.instanciarCambioPrecio(Idiomas.MENU_MANT[5][id]);
        }
        else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_2DO[13][id]))
        {    //Menu mantenimiento - ABM Clientes
            // Once the outer negation has passed, the inner sistemaRegistrado test can only be
            // false, so the condition reduces to: unregistered and cant_TX_realizadas has reached
            // CANT_MAX_TX. For example, if CANT_MAX_TX were 10 and 10 transmissions were done, the
            // validation message would appear instead of the ABM.
            if (!ModeloDeDatos.sistemaRegistrado && (ModeloDeDatos.sistemaRegistrado || (ModeloDeDatos.cant_TX_realizadas >= ModeloDeDatos.CANT_MAX_TX )))
                //si el sistema NO fue registrado y cumplio la cantidad maxima de transmisiones.....
                GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, Idiomas.VALIDAR[36][id], null);
            else    //si ele sistema fue registrado
                Clientes.instanciarABM(Idiomas.MENU_MANT_2DO[13][id]);
        }else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_2DO[4][id]))
        {    //Menu mantenimiento - ABM Empresas
            Empresas.instanciarABM(Idiomas.MENU_MANT_2DO[4][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_2DO[5][id]))
        {    //Menu mantenimiento - ABM Vendedores
            Vendedores.instanciarABM(Idiomas.MENU_MANT_2DO[5][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_2DO[11][id]))
        {    //Menu mantenimiento - ABM Operadores
            Operadores.instanciarABM(Idiomas.MENU_MANT_2DO[11][id]);
        }else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_2DO[12][id]))
        {    //Menu mantenimiento - ABM Proveedores
        	Proveedores.instanciarABM(Idiomas.MENU_MANT_2DO[12][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_2DO[6][id]))
		    {    //Menu mantenimiento - Rangos de Horarios
           Horarios.instanciarRangosHorario(Idiomas.MENU_MANT_2DO[6][id]);
        }
        else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_2DO[7][id]) ||
        		e.getSource() == btoAcceso[2])
        { 	// Menu mantenimiento - ABM Mensajes Publicitarios ---> Botón 3 de la barra de acceso
             Publicidades.instanciarMensajesPublicitarios( Idiomas.MENU_MANT_2DO[7][id]);           
        }else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_2DO[10][id]))
        {    //Menu mantenimiento - ABM ofertas 
             Ofertas.instanciarABM(Idiomas.MENU_MANT_2DO[10][id]);
       } 
          else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_2DO[3][id]))
        {      //Menu mantenimiento - ABM Monedas
               Monedas.instanciarABM( Idiomas.MENU_MANT_2DO[3][id]);
             //submenuStock......................................................................
        }else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_STOCK[0][id]))
        {   //Menu mantenimiento - Administracion de almacenes
        	Stock_Almacenes.instanciarABM(Idiomas.MENU_MANT_STOCK[0][id]);
        }else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_STOCK[1][id]))
        {   //Menu mantenimiento - Administracion de comprobantes
        	Stock_Comprobantes.instanciarABM(Idiomas.MENU_MANT_STOCK[1][id]);
        }else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_STOCK[2][id]))
        {    //Menu mantenimiento - Administracion de motivos
        	Stock_Motivos.instanciarABM(Idiomas.MENU_MANT_STOCK[2][id]);
        }else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_STOCK[3][id]))
        {    //Menu mantenimiento - Administracion de ajustes de stock
             Stock_Ajustes.instanciarAjustes(Idiomas.MENU_MANT_STOCK[3][id]);
             //....................................................................................
         }else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_2DO[16][id]))
         {    //Menu mantenimiento - ABM Medios de Pago
        	  MediosPagos.instanciarABM(Idiomas.MENU_MANT_2DO[16][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_2DO[17][id]))
        {    //Menu mantenimiento - ABM IVA
        	IVAs.instanciarABM(Idiomas.MENU_MANT_2DO[17][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_2DO[18][id]))
        {    //Menu mantenimiento - ABM impuestos Internos
        	ImpuestosInternos.instanciarABMimpuestosInternos(Idiomas.MENU_MANT_2DO[18][id]);
		}  else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT[7][id]))  
        {    //Menu mantenimiento - ABM Equipos
            lormeRixMantenimiento.instanciarConfiguracionEquipos(Idiomas.MENU_MANT[7][id]);
        } else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_2DO[8][id])) 
        {    //Menu mantenimiento - Eliminar Estadisticas
            lormeRixMantenimiento.eliminarEstadisticas(Idiomas.MENU_MANT_2DO[8][id]);
        } else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_MANT_2DO[9][id]))
        {    //Menu mantenimiento - Eliminar todos los datos
            lormeRixMantenimiento.eliminarTodosLosDatos(Idiomas.MENU_MANT_2DO[9][id]);
            //menu comunicacion.....................................................................
        } else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_COM[0][id]) || e.getSource() == btoAcceso[3])
        {    //Menu comunicacion - Transmitir Novedades
            // Every communication action below follows this pattern: run the action, then increase
            // the transmission counter only while the system is unregistered and still under
            // CANT_MAX_TX, so the counter stops at the limit.
            lormeRixComunicacion.instanciarTransmicionNovedades(Idiomas.MENU_COM[0][id]);
            //si el sistema NO fue registrado actualiza cantidad de transmisiones
            if (!ModeloDeDatos.sistemaRegistrado && (ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX ))
                    ModeloDeDatos.incrementarCantidadTransmisiones(cx);
        }else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_COM[1][id]))
        {    //Menu comunicacion - Transmitir Base de Datos
            lormeRixComunicacion.instanciarTransmicionBD(Idiomas.MENU_COM[1][id]);
            //si el sistema NO fue registrado actualiza cantidad de transmisiones
            if (!ModeloDeDatos.sistemaRegistrado && (ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX ))
                    ModeloDeDatos.incrementarCantidadTransmisiones(cx);
        } 
        else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_COM[6][id])) 
        {    //Menu comunicacion - Transmitir por equipo
             lormeRixComunicacion.instanciarTransmicionPorEquipo(Idiomas.MENU_COM[6][id]);
             //si el sistema NO fue registrado actualiza cantidad de transmisiones
             if (!ModeloDeDatos.sistemaRegistrado && (ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX ))
                 ModeloDeDatos.incrementarCantidadTransmisiones(cx);
       } else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_COM[2][id]))
         {    //Menu comunicacion - Obtener Estadisticas
             lormeRixComunicacion.obtenerEstadisticas(Idiomas.MENU_COM[2][id]);
             //si el sistema NO fue registrado actualiza cantidad de transmisiones
            if (!ModeloDeDatos.sistemaRegistrado && (ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX ))
                 ModeloDeDatos.incrementarCantidadTransmisiones(cx);
         } else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_COM[4][id]))
         {    //Menu comunicacion - Borrar PLUs
             lormeRixComunicacion.borrarEquipos(Idiomas.MENU_COM[4][id]);
              //si el sistema NO fue registrado actualiza cantidad de transmisiones
             if (!ModeloDeDatos.sistemaRegistrado && (ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX ))
                  ModeloDeDatos.incrementarCantidadTransmisiones(cx);
          } else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_COM[5][id]))
         {    //Menu comunicacion - Borrar estadisticas
             lormeRixComunicacion.borrarEstadisticas(Idiomas.MENU_COM[5][id]);
              //si el sistema NO fue registrado actualiza cantidad de transmisiones
             if (!ModeloDeDatos.sistemaRegistrado && (ModeloDeDatos.cant_TX_realizadas < ModeloDeDatos.CANT_MAX_TX ))
                  ModeloDeDatos.incrementarCantidadTransmisiones(cx);
          }//menu reportes.........................................................................
        else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_REP[0][id]))
         {    //Menu reportes - Listar PLUs
             lormeRixReportes.listarPLUs(Idiomas.MENU_REP[0][id]);
        }else if( (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_REP[1][id])) || (e.getSource() == btoAcceso[4]))
        {       //Menu reportes - Estadisticas
                // Statistics are opened with the mode string REPORT, from either the menu or
                // access button 4.
                lormeRixReportes.consultarEstadisticas(Idiomas.MENU_REP[1][id], "REPORT");
        }else if ((e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_REP[3][id])) )
        {    //Menu reportes - Reporte de stock
           		 Stock_Ajustes.listarStock(Idiomas.MENU_REP[3][id]);
        } else if ((e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_REP[4][id])) )
        {    //Menu reportes - Movimiento de stock
     			Stock_Ajustes.listarMovimientoStock(Idiomas.MENU_REP[4][id]);
        } else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_REP[10][id]))
        {       //Menu reportes - Lectura de equipo
             lormeRixReportes.instanciarLecturaEquipo(Idiomas.MENU_REP[10][id]);
        }
        
        else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_AYUDA[0][id]))
        {    //Menu ayuda - Creditos
             GuiMensajes.abrirMensajeImagen(Ventana.frame, id,
                                           Idiomas.MENU_AYUDA[0][id],
                                           Idiomas.TXT_SISTEMA[2][0][id] + UtlGeneral.VERSION_SISTEMA + Idiomas.TXT_SISTEMA[2][1][id],
                                           Idiomas.TXT_SISTEMA[2][2][id],
                                           UtlGeneral.IMAGEN_ICONO);
        }else if( (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_AYUDA[1][id])) || (e.getSource() == btoAcceso[5]))
        {    //Menu ayuda - Manual del sistema
             try {
                    // The manual file name ends with the language index, for example
                    // Ayuda_Sistema_0.html for Spanish and Ayuda_Sistema_1.html for English; any
                    // exception while opening it is swallowed.
                    new GuiBrowser(Ventana.frame, "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_Sistema_" + id + ".html", id);
                } catch (Exception sysex) {}
        }else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_AYUDA[2][id]))
        {    //Menu ayuda - Ayuda de versiones
             try {
                    new GuiBrowser( Ventana.frame, "file:///" + UtlGeneral.PATH_SISTEMA + "/Ayuda/Ayuda_Versiones_" + id + ".html", id);
                } catch (Exception sysex) {}
        }// menu registracion
        else if( e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_REGISTRO[0][id]))
        {    //Menu registracion - registrarse al sistema
             Seguridad.registrarseAlSistema(Idiomas.MENU_REGISTRO[0][id]);
        }
       // Runs after every event, whichever branch matched, and restores the default cursor.
       Ventana.frame.setCursor(Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
    }
    
        //metodo llamado al finalizar la importacion del backup
    public static void instanciarParametrosPostImportacion(String parametro) {
        //completa registros por defecto
        ModeloDeDatos.completarDatosPorDefecto(cx);
        // instancio entidades y modelo de datos
        ModeloDeDatos.instanciarModeloDatos(cx);
        //instancio parametros generales del sistema
        ModeloDeDatos.instanciarParametros(Ventana.frame, cx, Idiomas.IDIOMA, true);
        //instancio parametros fundamentales
        ModeloDeDatos.instanciarParametrosiTegra(cx);
    }
    
    /**
     * Returns 1 when the installer file starts with en in any letter case, and saves that choice
     * as parameter 100/10 for user 0. Any other content returns 0 without saving.
     */
    public static int obtenerIdiomaInstalador() {
           //obtiene el id de idioma del archivo de instalación
       int idioma = 0;
       try {
           String id = ComArchivo.leerArchivo(ARC_IDIOMA, 0, 1);
           // Keeps the first two characters. A shorter text throws inside the try, so 0 is
           // returned and the file is not deleted, because the delete comes later.
           id = id.substring (0,2);
           
           if (id.length() != 0 && id.equalsIgnoreCase("en")) {
               idioma = 1;
               ModeloDeDatos.cargarParametro(cx, 100, 10, 0, String.valueOf(idioma)); // guarda parametro con el idioma elegido
           }
           // Deleted only after a successful read, so the file's value overrides the stored
           // language on that start only.
           ComArchivo.eliminarArchivo(ARC_IDIOMA);
       }
       catch (Exception e) {
           // Any failure is printed and the method falls back to 0, so a read error never stops
           // startup.
           e.printStackTrace();
       }
       return idioma;
   }
    
    
    
    
    // *************************************************************************
        //keyListener
    // *************************************************************************
        //evalua la tecla alt
    public void keyPressed(KeyEvent e) {
        // Only VK_ALT is handled; doClick acts as a click on the Archivo menu, so it opens from
        // the keyboard without a letter mnemonic.
        if (e.getKeyCode() == KeyEvent.VK_ALT )
            menuArchivo.doClick();     //activo primer elemento
    }
    
    public void keyTyped(KeyEvent e) {}
    
    public void keyReleased(KeyEvent e) {}
    
    
        //controlo el estado de los botones
    public void stateChanged( ChangeEvent e)
    {
            //controlo botones de acceso
        for (int i = 0; i < CANT_ICONOS; i++)
        {
            // Pressing shows accesoA plus the index and releasing shows accesoN. The rollover test
            // after it also restores accesoN when the pointer is off the button, so pressing and
            // dragging off shows the inactive image.
            if( e.getSource() == btoAcceso[i] && btoAcceso[i].getModel().isPressed())
                btoAcceso[i].cambiarImagen( new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + "/Imagenes/accesoA" + i + ".gif")));
            else if( e.getSource() == btoAcceso[i] && !btoAcceso[i].getModel().isPressed())
                btoAcceso[i].cambiarImagen( new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + "/Imagenes/accesoN" + i + ".gif")));
            
            if( e.getSource() == btoAcceso[i] && !btoAcceso[i].getModel().isRollover())
                btoAcceso[i].cambiarImagen( new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + "/Imagenes/accesoN" + i + ".gif")));
        }
            //controlo boton de vendedores flotantes
        if (e.getSource() == VendedoresFlotantes.btoVF)
        {
            // The icon and the status LED are redrawn from vend_flotantes_Report on every change
            // event of this button, so once actionPerformed flips the flag, the next event shows
            // the new state.
            if(ModeloDeDatos.vend_flotantes_Report)
                    {
                VendedoresFlotantes.btoVF.cambiarImagen( new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + "/Imagenes/" + "VendedorFlotanteA.gif")));
                            nxOnlineLed.cambiarImagen(new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + "/Imagenes/" + "led_verde.png")));
                    }
                    else
                    {
                VendedoresFlotantes.btoVF.cambiarImagen( new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + "/Imagenes/" + "VendedorFlotanteN.gif")));
                            nxOnlineLed.cambiarImagen(new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + "/Imagenes/" + "led_apagado.png")));
                    }
                }
            //controlo boton de plurasOnline
        else if (e.getSource() == btoOnLine)
        {
            // The online icon is likewise redrawn from online_plura on each change event, not from
            // the pressed state.
            if(ModeloDeDatos.online_plura)
                    {
                btoOnLine.cambiarImagen( new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + "/Imagenes/" + "plurasOnLineA.gif")));
                    }
                    else
                    {
                btoOnLine.cambiarImagen( new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + "/Imagenes/" + "plurasOnLineN.gif")));
                    }
                }
                else if (e.getSource() == Alarmas.btoAlarma)
            {
                    // Unlike the two toggles, the alarm icon follows only the pressed state:
                    // advertenciaA while pressed and advertenciaN otherwise.
                    if(Alarmas.btoAlarma.getModel().isPressed())
                            {
                        Alarmas.btoAlarma.cambiarImagen( new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + "/Imagenes/" + "advertenciaA.gif")));
                            }
                            else
                            {
                        Alarmas.btoAlarma.cambiarImagen( new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + "/Imagenes/" + "advertenciaN.gif")));
                            }
                        }
                }
}
