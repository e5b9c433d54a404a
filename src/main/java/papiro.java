import Comunicaciones.ComConexion;
import Comunicaciones.ComModeloDatos;

import Interfaces.GuiBoton;
import Interfaces.GuiBrowser;
import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Interfaces.GuiLabel;
import Interfaces.GuiMensajes;
import Interfaces.GuiPanelEscritorio;

import Sistema.GuiPreview;
import Sistema.Idiomas;
import Sistema.Regla;
import Sistema.Variables;

import Utilidades.UtlGeneral;

import lormeRix.ModeloDeDatos;
import lormeRix.TablasNutricionales;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Clase que contiene todos los métodos generales del sistema
 *
 */
public class papiro extends JFrame implements ActionListener, KeyListener, ChangeListener, MouseListener, MouseMotionListener {

    /**
     * instancia de la clase ya construida
     */
    public static papiro instancia = null;
    /**
     * dimensión de ventana windows
     */
    public static Dimension WinDim = null;
    /**
     * variable que almacena la conexión matriz de conexión con la base de datos
     */
    public static ComConexion cx;
    /**
     * variable que almacena al frame de interfaz
     */
    public static JFrame f = null;
    /**
     * variable que almacena al panel escritorio utilizado en las interfaces
     */
    public static GuiPanelEscritorio esc;
    //-----------------------------
    // CONTROLADORES
    //-----------------------------
    /**
     * variable que determina la aplicación fue ejecutado desde Lormerix.
     */
    private static boolean desdeLormerix = true;
    //--------------------
    // COLORES
    //--------------------
    /**
     * variable que almacena el color azul
     */
    public static Color azulKretz = new Color(1, 105, 168);
    /**
     * variable que almacena el color de fondo del sistema
     */
    public static Color fondo = new Color(166, 166, 166);

    //--------------------
    // UNIDADES
    //--------------------
    static String unidad[] = {"dots", "Pixeles"};

    //----------------------
    // MENUES
    //----------------------
    private static JMenuBar menuBar;
    private static JMenu menu, menuArchivo, menuInsertar, menuOpciones, submenu;
    private static JMenuItem menuItem, menuItemPreview, menuItemImagen, menuItemCodeBar, cbMenuItem4, menuItemImagenNutricional;
    private static JCheckBoxMenuItem cbMenuItem1, cbMenuItem2, cbMenuItem3;
    private JToolBar toolBar;
    //----------------------
    // BOTONES Y PANELES
    //----------------------
    private static GuiBoton btoAcceso[];
    /**
     * Index i here must match the button index btoAcceso[i] and the accesoA/accesoN file numbers
     * that stateChanged rebuilds from i.
     */
    ImageIcon botones[] = {new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + Variables.pathAdicional + "/Imagenes/" + "accesoN0.gif")),
        new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + Variables.pathAdicional + "/Imagenes/" + "accesoN1.gif")),
        new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + Variables.pathAdicional + "/Imagenes/" + "accesoN2.gif")),
        new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + Variables.pathAdicional + "/Imagenes/" + "accesoN3.gif")),
        new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + Variables.pathAdicional + "/Imagenes/" + "accesoN4.gif")),
        new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + Variables.pathAdicional + "/Imagenes/" + "accesoN5.gif")),
        new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + Variables.pathAdicional + "/Imagenes/" + "accesoN6.gif")),
        new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + Variables.pathAdicional + "/Imagenes/" + "accesoN7.gif")),
        new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + Variables.pathAdicional + "/Imagenes/" + "accesoN8.gif")),
        new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + Variables.pathAdicional + "/Imagenes/" + "accesoN9.gif")),
        new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + Variables.pathAdicional + "/Imagenes/" + "accesoN10.gif"))};
    /**
     * Must equal the length of botones and of tttAcceso; the constructor loop indexes all three
     * with the same i, so a mismatch throws ArrayIndexOutOfBoundsException.
     */
    private static final int CANT_ICONOS = 11;
    //-----------------------------
    // LABELS
    //-----------------------------
    private static GuiLabel coo, accion;
    //-----------------------------
    // CONTENEDORES
    //-----------------------------
    static JPanel panel = null;
    static JPanel pVertice = null;
    public static Regla reglaSuperior = null,
                        reglaLateral = null;
    static GridBagLayout layout = null;
    static GridBagConstraints constraint = null;
    //--------------
    // VARIABLES DEL SISTEMA
    //--------------
    private int cooX = 0,
                cooY = 0,
                xOut = 0,
                yOut = 0,
                xIn = 0,
                yIn = 0,
                cooXant = 0,
                cooYant = 0;
    private boolean dentroDeUnObjeto = false;
    private boolean estaArrastrando = false;
    public static int objetoSeleccionado = 0;
    /**
     * variable que controla si se está operando para agregar un campo de texto
     */
    private static boolean agregaTexto = false;
    /**
     * variable que controla si se está operando para agregar una recta
     */
    private static boolean agregaRecta = false;
    /**
     * variable que controla si se está operando para agregar un rectángulo
     */
    private static boolean agregaRectangulo = false;
    /**
     * variable que controla si se está operando para agregar un código de barras EAN
     */
    private static boolean agregaCodBarraEAN = false;
    /**
     * variable que controla si se está operando para agregar un código QR
     */
    private static boolean agregaCodBarraQR = false;
    /**
     * variable que controla si se está operando para agregar una imagen
     */
    private static boolean agregaImagen = false;
    /**
     * variable que controla si se está operando para etiqueta nutricional
     */
    private static boolean isImagenNutricional = false;
    /**
     * variable que controla si la etiqueta editada fue modificada
     */
    private static boolean interfaseModificada = false;
    /**
     * código de la interfase
     */
    public static String codEtiqueta = "30";
    /**
     * descripción de la interfase
     */
    public static String dscEtiqueta = "";
    /**
     * valor por defecto del tamaño del pixel
     */
    public static int TAMAÑO_PIXEL = 8;
    /**
     * valor por defecto del tipo de interfase, en dots
     */
    static int tpoInterfase = 0;
    /**
     * factor de compensación pixel en caso de trabajar con la heramienta como pixel (I) o como dots (0)
     */
    public static int[] FACTOR_PIXEL = {1, 1};

    //--------------------------------------
    // CONFIGURACIONES DE TICKETS
    //--------------------------------------
    /**
     * variable que almacena el ancho del ticket en dots
     */
    public static int anchoTicket = (56 * TAMAÑO_PIXEL) * FACTOR_PIXEL[tpoInterfase];
    /**
     * variable que almacena el alto del ticket en dots
     */
    public static int altoTicket = (45 * TAMAÑO_PIXEL) * FACTOR_PIXEL[tpoInterfase];
    /**
     * variable que almacena el espacio horizontal del ticket en dots
     */
    public static int gapTicket = (3 * TAMAÑO_PIXEL) * FACTOR_PIXEL[tpoInterfase];
    //--------------------------------------
    // INICIALIZACION DE OBJETOS
    //--------------------------------------
    /**
     * variable que almacena el ancho del texto en dots
     */
    public static int anchoTexto = 15;
    /**
     * variable que almacena el alto del texto en dots
     */
    public static int altoTexto = 11;
    /**
     * variable que almacena el ancho de la recta en dots
     */
    public static int anchoRecta = 200;
    /**
     * variable que almacena el alto de la recta en dots
     */
    public static int altoRecta = 1;
    /**
     * variable que almacena el ancho del rectangulo en dots
     */
    public static int anchoRectangulo = 200;
    /**
     * variable que almacena el alto del rectangulo en dots
     */
    public static int altoRectangulo = 200;
    /**
     * variable que almacena el ancho del cod de barra en dots
     */
    public static int anchoCodBarra = 205;
    /**
     * variable que almacena el alto del cod de barra en dots
     */
    public static int altoCodBarra = 40;

    /**
     * variable que almacena el ancho de la imagen en dots
     */
    public static int anchoImg = 96;
    /**
     * variable que almacena el alto de la imagen en dots
     */
    public static int altoImg = 96;

    /**
     * Punto de entrada de la aplicación, junto con sus controladores de eventos.
     *
     * @param args argumentos de la línea de comandos
     * @see Interfaces.GuiGenerica
     */
    public static void main(String args[]) {
        int id = 0;
        // Opens an embedded HSQLDB file database that lives in the lormeRix data folder, a path
        // relative to PATH_SISTEMA.
        cx = new ComConexion(f, "jdbc:hsqldb:file:" + UtlGeneral.PATH_SISTEMA + "../lormeRix/Datos/Datos", "org.hsqldb.jdbcDriver", "sa", "");
        Idiomas.setIDIOMA(id);
        // main sets desdeLormerix to true, so even the standalone launch disposes the frame on close
        // instead of calling System.exit.
        desdeLormerix = true;
        Variables.pathAdicional = "";
        UtlGeneral.valorizarVersionSistema(2.15);
        UtlGeneral.valorizarImagenes("Logo.jpg", "Fondo.jpg");
        f = new JFrame(Idiomas.TITULO_SISTEMA[Idiomas.getIDIOMA()]);
        // The window manager close is ignored; closing goes through salir so unsaved changes can
        // be saved first.
        f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        WindowListener l = new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                salir();
            }
        };
        WinDim = Toolkit.getDefaultToolkit().getScreenSize();
        f.addWindowListener(l);
        f.getContentPane().setLayout(new BorderLayout());
        f.setMinimumSize(new Dimension(400, 400));
        f.setSize(700, 600);
        f.getContentPane().setBackground(fondo);
        f.setBackground(fondo);
        f.setIconImage(Toolkit.getDefaultToolkit().getImage(UtlGeneral.IMAGEN_ICONO));
        // The frame must already exist, because this constructor installs the menu bar, toolbar
        // and desk into it.
        instancia = new papiro(cx, f, id);
        new papiroInterfaces(cx, f, id);

        // The status bar built below assigns the static coo and accion labels; mouse moves and
        // informarAccion dereference them, so events before this point would fail.
        new GuiGenerica(f);
        //----------------
        // BARRA DE ESTADO
        //----------------
        JToolBar barraEstado = new JToolBar();
        barraEstado.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
        barraEstado.setBorderPainted(true);
        barraEstado.setFloatable(false);
        barraEstado.add(new GuiLabel(Idiomas.TXT_SISTEMA[0][0][id], SwingConstants.CENTER));
        barraEstado.add(coo = new GuiLabel("(000, 000) [" + unidad[tpoInterfase] + "] ", SwingConstants.CENTER));
        barraEstado.add(new JToolBar.Separator(new Dimension(40, 5)));
        barraEstado.add(new GuiLabel(Idiomas.TXT_SISTEMA[0][1][id], SwingConstants.CENTER));
        barraEstado.add(accion = new GuiLabel(Idiomas.TXT_SISTEMA[0][2][id], SwingConstants.CENTER));
        f.getContentPane().add(barraEstado, BorderLayout.PAGE_END);
        //----------------
        // POSICION DEL FRAME
        //----------------
        Dimension winDim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension fDim = f.getSize();
        Dimension tamaño = new Dimension(100, 100);
        // Centres the frame. If the frame is larger than the screen the result is negative and the
        // frame sits partly off screen.
        tamaño.width = (winDim.width - fDim.width) / 2;
        tamaño.height = (winDim.height - fDim.height) / 2;
        f.setLocation(tamaño.width, tamaño.height);
        f.setVisible(true);
    }

    /**
     * Constructor de papiro para la ejecución del sistema desde lormeRix.
     *
     * @param cx variable que contiene la matriz de conexión
     * @param id nro del idioma para la ejecución (Español o Inglés)
     */
    public papiro(ComConexion cx, int id) {
        Idiomas.setIDIOMA(id);
        // Resources are then looked up under ../papiro, relative to the lormeRix installation.
        Variables.pathAdicional = "../papiro";
        f = new JFrame(Idiomas.TITULO_SISTEMA[id]);
        f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        f.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                salir();
            }
        });
        WinDim = Toolkit.getDefaultToolkit().getScreenSize();
        f.getContentPane().setLayout(new BorderLayout());
        f.setMinimumSize(new Dimension(400, 400));
        f.setSize(700, 600);
        f.getContentPane().setBackground(fondo);
        f.setBackground(fondo);
        f.setIconImage(Toolkit.getDefaultToolkit().getImage(UtlGeneral.IMAGEN_ICONO));
        // The frame already exists, so f is passed to the three-argument constructor; this outer
        // instance itself is never shown.
        instancia = new papiro(cx, f, id);
        new papiroInterfaces(cx, f, id);
        //----------------
        // BARRA DE ESTADO
        //----------------
        JToolBar barraEstado = new JToolBar();
        barraEstado.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
        barraEstado.setBorderPainted(true);
        barraEstado.setFloatable(false);
        barraEstado.add(new GuiLabel(Idiomas.TXT_SISTEMA[0][0][id], SwingConstants.CENTER));
        barraEstado.add(coo = new GuiLabel("(000, 000) [" + unidad[tpoInterfase] + "] ", SwingConstants.CENTER));
        barraEstado.add(new JToolBar.Separator(new Dimension(40, 5)));
        barraEstado.add(new GuiLabel(Idiomas.TXT_SISTEMA[0][1][id], SwingConstants.CENTER));
        barraEstado.add(accion = new GuiLabel(Idiomas.TXT_SISTEMA[0][2][id], SwingConstants.CENTER));
        f.getContentPane().add(barraEstado, BorderLayout.PAGE_END);
        //----------------
        // POSICION DEL FRAME
        //----------------
        Dimension winDim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension fDim = f.getSize();
        Dimension tamaño = new Dimension(100, 100);
        tamaño.width = (winDim.width - fDim.width) / 2;
        tamaño.height = (winDim.height - fDim.height) / 2;
        f.setLocation(tamaño.width, tamaño.height);
        f.setVisible(true);
    }

    /**
     * Constructor de papiro para la ejecución del sistema desde lormeRix.
     *
     * @param cx variable que contiene la matriz de conexión
     * @param f variable que contiene el frame Jframe de la clase jPadre
     * @param id variable en la que se almacena el nro del id del lenguaje a utilizar, ala ejecución del sistema (Español o Inglés)
     */
    public papiro(ComConexion cx, JFrame f, int id) {
        Idiomas.setIDIOMA(id);
        interfaseModificada = false;
        this.cx = cx;
        this.f = f;
        //-------------------
        // PERSONALIZACIÓA DE LOS TEXTOS DE LA INTERFACE
        //-------------------
        Font fuente = new Font("Arial", Font.PLAIN, 12);
        //----------------
        // CONFIGURACIÓN DE LOS MENU
        //----------------
        menuBar = new JMenuBar();
        // menuBar is static, so this assignment is a no-op.
        this.menuBar = menuBar;
        f.setJMenuBar(menuBar);
        // Key shortcuts on the frame only reach this listener while the frame, not a child
        // component, has focus.
        f.addKeyListener(this);
        //----------------
        // CONFIGURACIÓA DE LA OPCION ARCHIVO
        //----------------
        menuArchivo = new JMenu(Idiomas.MENU[0][id]);
        menuArchivo.setFont(fuente);
        if (id == 0) {
            menuArchivo.setMnemonic('A');
        } else if (id == 1) {
            menuArchivo.setMnemonic('F');
        }
        menuBar.add(menuArchivo);
        menuItem = new JMenuItem(Idiomas.MENU_ARC[0][id]);
        menuItem.setFont(fuente);
        menuArchivo.add(menuItem);
        menuItem.addActionListener(this);
        menuItem = new JMenuItem(Idiomas.MENU_ARC[1][id]);
        menuItem.setFont(fuente);
        menuArchivo.add(menuItem);
        menuItem.addActionListener(this);
        menuItem = new JMenuItem(Idiomas.MENU_ARC[2][id]);
        menuItem.setFont(fuente);
        menuArchivo.add(menuItem);
        menuItem.addActionListener(this);
        menuItem = new JMenuItem(Idiomas.MENU_ARC[3][id]);
        menuItem.setFont(fuente);
        menuArchivo.add(menuItem);
        menuArchivo.addSeparator();
        menuItem.addActionListener(this);
        menuItem = new JMenuItem(Idiomas.MENU_ARC[4][id]);
        menuItem.setFont(fuente);
        menuArchivo.add(menuItem);
        menuItem.addActionListener(this);
        menuItem = new JMenuItem(Idiomas.MENU_ARC[7][id]);
        menuItem.setFont(fuente);
        menuArchivo.add(menuItem);
        menuArchivo.addSeparator();
        menuItem.addActionListener(this);
        submenu = new JMenu(Idiomas.MENU_ARC[5][id]);
        submenu.setFont(fuente);
        menuArchivo.add(submenu);
        menuArchivo.addSeparator();
        menuItem = new JMenuItem(Idiomas.MENU_ARC_2DO[0][id]);
        menuItem.setFont(fuente);
        submenu.add(menuItem);
        menuItem.addActionListener(this);
        menuItem = new JMenuItem(Idiomas.MENU_ARC[6][id]);
        menuItem.setFont(fuente);
        menuArchivo.add(menuItem);
        menuItem.addActionListener(this);
        //----------------
        // CONFIGURACIÓA DE LA OPCION INSERTAR
        //----------------
        menuInsertar = new JMenu(Idiomas.MENU[2][id]);
        menuInsertar.setFont(fuente);
        if (id == 0) {
            menuInsertar.setMnemonic('I');
        } else if (id == 1) {
            menuInsertar.setMnemonic('I');
        }
        menuBar.add(menuInsertar);
        menuItem = new JMenuItem(Idiomas.MENU_INS[0][id]);
        menuItem.setFont(fuente);
        menuInsertar.add(menuItem);
        menuItem.addActionListener(this);
        menuItem = new JMenuItem(Idiomas.MENU_INS[1][id]);
        menuItem.setFont(fuente);
        menuInsertar.add(menuItem);
        menuItem.addActionListener(this);
        menuItemCodeBar = new JMenuItem(Idiomas.MENU_INS[3][id]);
        menuItemCodeBar.setFont(fuente);
        menuInsertar.add(menuItemCodeBar);
        menuItemCodeBar.addActionListener(this);
        // The EAN item created just above is no longer referenced by this field once it is
        // reassigned.
        menuItemCodeBar = new JMenuItem(Idiomas.MENU_INS[4][id]);
        menuItemCodeBar.setFont(fuente);
        menuInsertar.add(menuItemCodeBar);
        menuItemCodeBar.addActionListener(this);
        menuItemImagen = new JMenuItem(Idiomas.MENU_INS[5][id]);
        menuItemImagen.setFont(fuente);
        menuInsertar.add(menuItemImagen);
        menuItemImagen.addActionListener(this);
        menuItemImagenNutricional = new JMenuItem(Idiomas.MENU_INS[7][id]);
        menuItemImagenNutricional.setFont(fuente);
        menuInsertar.add(menuItemImagenNutricional);
        menuItemImagenNutricional.addActionListener(this);
        //----------------
        // CONFIGURACIÓA DE LA OPCION OPCIONES
        //----------------
        menuOpciones = new JMenu(Idiomas.MENU[4][id]);
        menuOpciones.setFont(fuente);
        if (id == 0) {
            menuOpciones.setMnemonic('O');
        } else if (id == 1) {
            menuOpciones.setMnemonic('O');
        }
        menuBar.add(menuOpciones);
        menuItem = new JMenuItem(Idiomas.MENU_OPC[0][id]);
        menuItem.setFont(fuente);
        menuOpciones.add(menuItem);
        menuItem.addActionListener(this);
        //cuadricula
        menuOpciones.addSeparator();
        cbMenuItem1 = new JCheckBoxMenuItem(Idiomas.MENU_OPC[4][id]);
        cbMenuItem1.setFont(fuente);
        menuOpciones.add(cbMenuItem1);
        cbMenuItem1.addActionListener(this);
        //cuadricula  punteada
        cbMenuItem2 = new JCheckBoxMenuItem(Idiomas.MENU_OPC[5][id]);
        cbMenuItem2.setFont(fuente);
        menuOpciones.add(cbMenuItem2);
        cbMenuItem2.addActionListener(this);
        cbMenuItem3 = new JCheckBoxMenuItem(Idiomas.MENU_OPC[6][id]);
        cbMenuItem3.setFont(fuente);
        menuOpciones.add(cbMenuItem3);
        cbMenuItem3.addActionListener(this);
        menuOpciones.addSeparator();
        cbMenuItem4 = new JMenuItem(Idiomas.MENU_OPC[7][id]);
        cbMenuItem4.setFont(fuente);
        menuOpciones.add(cbMenuItem4);
        cbMenuItem4.addActionListener(this);
        menuOpciones.addSeparator();
        // cbMenuItem4 ends up holding only the item from index 8; the index 7 item keeps its
        // listener but has no field left.
        cbMenuItem4= new JMenuItem(Idiomas.MENU_OPC[8][id]);
        cbMenuItem4.setFont(fuente);
        menuOpciones.add(cbMenuItem4);
        cbMenuItem4.addActionListener(this);
        //----------------
        // CONFIGURACIÓA DE LA OPCION AYUDA
        //----------------
        menu = new JMenu(Idiomas.MENU[6][id]);
        menu.setFont(fuente);
        if (id == 0) {
            menu.setMnemonic('y');
        } else if (id == 1) {
            menu.setMnemonic('H');
        }
        menuBar.add(menu);
        menuItem = new JMenuItem(Idiomas.MENU_AYUDA[0][id]);
        menuItem.setFont(fuente);
        menu.add(menuItem);
        menuItem.addActionListener(this);
        menuItem = new JMenuItem(Idiomas.MENU_AYUDA[1][id]);
        menuItem.setFont(fuente);
        menu.add(menuItem);
        menuItem.addActionListener(this);
        //-----------------------
        // CONTENEDORES AUXILIARES
        //-----------------------
        JScrollPane scrollPane = new JScrollPane(panel = new JPanel(layout = new GridBagLayout()));
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        f.getContentPane().add(BorderLayout.CENTER, scrollPane);

        constraint = new GridBagConstraints();
        constraint.gridx = 1;
        constraint.gridy = 0;
        constraint.gridwidth = 1;
        constraint.gridheight = 1;
        constraint.insets = new Insets(0, 0, 0, 0);
        // The title and the status bar are set here, but until New or Open is used the application
        // stays disabled.
        f.setTitle(Idiomas.TITULO_SISTEMA[id] + Idiomas.TXT_SISTEMA[3][0][id]);
        //-----------------------
        // AREA DE TRABAJO
        //-----------------------
        crearEscritorio();

        //-----------------------
        //barra de herramientas
        //-----------------------
        toolBar = new JToolBar();
        toolBar.setOrientation(JToolBar.VERTICAL);
        toolBar.setRollover(true);
        btoAcceso = new GuiBoton[CANT_ICONOS];

        // One tooltip per button, in button order; index 3 belongs to the rectangle button that is
        // hidden later, and index 10 is exit.
        String tttAcceso[] = {Idiomas.LIBRE[51][id],
            Idiomas.MENU[2][id] + " " + Idiomas.MENU_INS[0][id],
            Idiomas.MENU[2][id] + " " + Idiomas.MENU_INS[1][id],
            Idiomas.MENU[2][id] + " " + Idiomas.MENU_INS[2][id],
            Idiomas.MENU[2][id] + " " + Idiomas.MENU_INS[3][id],
            Idiomas.MENU[2][id] + " " + Idiomas.MENU_INS[4][id],
            Idiomas.MENU[2][id] + " " + Idiomas.MENU_INS[5][id],
            Idiomas.MENU[7][id] + " " + Idiomas.MENU_OPC[7][id],
            Idiomas.MENU[2][id] + " " + Idiomas.MENU_INS[7][id],
            Idiomas.MENU_AYUDA[1][id],
            Idiomas.MENU_ARC[6][id]};

        for (int i = 0; i < CANT_ICONOS; i++) {
            toolBar.add(btoAcceso[i] = new GuiBoton(botones[i]));
            btoAcceso[i].setPreferredSize(new Dimension(40, 40));
            btoAcceso[i].setBorder(null);
            btoAcceso[i].setToolTipText(tttAcceso[i]);
            btoAcceso[i].addActionListener(this);
            btoAcceso[i].addChangeListener(this);
            // Los botones no toman el foco: queda en la ventana, cuyo keyListener recibe Esc y Alt
            btoAcceso[i].setFocusable(false);
        }
        // oculta el botón de rectángulo
        btoAcceso[3].setVisible(false);
        f.getContentPane().add(toolBar, BorderLayout.WEST);
        //-----------------------
        // HABILITACIÓA DE LA APLICACION
        //-----------------------
        habilitarAplicacion(false);
    }

    /**
     * método que inicializa el panel contenedor en el cual se agregarán los objetos
     */
    public void crearEscritorio() {
        constraint.gridx = 1;
        constraint.gridy = 2;
        constraint.gridwidth = 2;
        // The old desk is detached before removeAll so its listeners are not held by the panel;
        // the desk and the rulers are rebuilt with the current ticket size and unit.
        if (esc != null) {
            panel.remove(esc);
        }
        esc = new GuiPanelEscritorio(anchoTicket, altoTicket, gapTicket, tpoInterfase, FACTOR_PIXEL[tpoInterfase]);
        panel.removeAll();
        panel.add(esc, constraint);
        esc.setBackground(Color.WHITE);
        esc.addMouseListener(this);
        esc.addMouseMotionListener(this);
        esc.addKeyListener(this);
        constraint.gridx = 0;
        constraint.gridy = 1;
        constraint.gridwidth = 1;
        panel.add(pVertice = new Regla(20, 20, 0, TAMAÑO_PIXEL, FACTOR_PIXEL[tpoInterfase], 1, null), constraint);
        String ttt[][] = {{"Milímetros", "Millimeters ", "Milímetros"},
            {"Píxeles", "Pixel", "Pixels"}};
        // Scale passed to the rulers for each unit mode, indexed by tpoInterfase.
        int factor[] = {1, 11}; // 0=dots,1=pixels
        constraint.gridx = 1;
        constraint.gridy = 1;
        constraint.gridwidth = 2;
        panel.add(reglaSuperior = new Regla(anchoTicket, 20, 11, TAMAÑO_PIXEL, FACTOR_PIXEL[tpoInterfase], factor[tpoInterfase], ttt[tpoInterfase][Idiomas.getIDIOMA()]), constraint);
        constraint.gridx = 0;
        constraint.gridy = 2;
        constraint.gridwidth = 1;
        // The side ruler is as tall as the ticket plus the gap, so the gap area is measured too.
        panel.add(reglaLateral = new Regla(20, altoTicket + gapTicket, 20, TAMAÑO_PIXEL, FACTOR_PIXEL[tpoInterfase], factor[tpoInterfase], ttt[tpoInterfase][Idiomas.getIDIOMA()]), constraint);
    }

    /**
     * método que controla las acciones del menú y de los botones
     *
     * @param e evento que ocasiona la llamada al método
     */
    public void actionPerformed(ActionEvent e) {
        int id = Idiomas.getIDIOMA();
        estaArrastrando = false;
        if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC[0][id])) {
            if (interfaseModificada) {
                GuiInterfaces.hacerPregunta(f, id, Idiomas.TXT_SISTEMA[0][12][id]);
                if (GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_SI) {
                    if (!codEtiqueta.equalsIgnoreCase("0") && (dscEtiqueta.length() > 0)) {
                        papiroInterfaces.guardar(Idiomas.MENU_ARC[2][id]);
                    } else {
                        papiroInterfaces.guardarComo(Idiomas.MENU_ARC[2][id]);
                    }
                }
            }
            codEtiqueta = "0";
            dscEtiqueta = "";
            TAMAÑO_PIXEL = 8;
            tpoInterfase = 0;
            // Recomputed here because the static initialisers ran only once at class load; the new
            // ticket takes the default 448 by 360 with a 24 gap.
            anchoTicket = (56 * TAMAÑO_PIXEL) * FACTOR_PIXEL[tpoInterfase];
            altoTicket = (45 * TAMAÑO_PIXEL) * FACTOR_PIXEL[tpoInterfase];
            gapTicket = (3 * TAMAÑO_PIXEL) * FACTOR_PIXEL[tpoInterfase];
            habilitarAplicacion(true);
            // Called with false, which because of the inversion in habilitarSoloVentanaPlura
            // re-enables the options, barcode, image and nutrition controls.
            instancia.habilitarSoloVentanaPlura(false);
            esc.eliminarObjetos();
            f.setTitle(Idiomas.TITULO_SISTEMA[id] + Idiomas.TXT_SISTEMA[3][1][id]);
            informarAccion(Idiomas.TXT_SISTEMA[0][6][id]);
            interfaseModificada = false;
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC[1][id])) {
            if (interfaseModificada) {
                GuiInterfaces.hacerPregunta(f, id, Idiomas.TXT_SISTEMA[0][12][id]);
                if (GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_SI) {
                    // An existing label (code not "0" and a non-empty description) is saved in
                    // place; otherwise the user is asked for a new name through guardarComo.
                    if (!codEtiqueta.equalsIgnoreCase("0") && (dscEtiqueta.length() > 0)) {
                        papiroInterfaces.guardar(Idiomas.MENU_ARC[2][id]);
                    } else {
                        papiroInterfaces.guardarComo(Idiomas.MENU_ARC[2][id]);
                    }
                    papiroInterfaces.abrir(Idiomas.MENU_ARC[1][id]);
                    interfaseModificada = false;
                } else {
                    papiroInterfaces.abrir(Idiomas.MENU_ARC[1][id]);
                    interfaseModificada = false;
                }
            } else {
                papiroInterfaces.abrir(Idiomas.MENU_ARC[1][id]);
                interfaseModificada = false;
            }
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC[2][id])) {
            if (!codEtiqueta.equalsIgnoreCase("0") && (dscEtiqueta.length() > 0)) {
                papiroInterfaces.guardar(Idiomas.MENU_ARC[2][id]);
            } else {
                papiroInterfaces.guardarComo(Idiomas.MENU_ARC[2][id]);
            }
            interfaseModificada = false;
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC[3][id])) {
            papiroInterfaces.guardarComo(Idiomas.MENU_ARC[3][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC[4][id])) {
            papiroInterfaces.eliminar(Idiomas.MENU_ARC[4][id]);
            f.setTitle(Idiomas.TITULO_SISTEMA[id] + Idiomas.TXT_SISTEMA[3][0][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC[7][id])) {
            try {
                // parseInt throws when codEtiqueta is not numeric; the exception is caught and the
                // preview is silently not shown.
                new GuiPreview(cx, f, 0, Idiomas.MENU_ARC[7][id], Integer.parseInt(codEtiqueta));
            } catch (Exception ex) {
            }
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC_2DO[0][id])) {
            papiroInterfaces.reestablecerDatos(Idiomas.MENU_ARC_2DO[0][id]);
            interfaseModificada = false;
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_ARC[6][id]) || e.getSource() == btoAcceso[10]) {
            salir();
        } else if (e.getSource() == btoAcceso[0]) {
            agregaTexto = false;
            agregaRecta = false;
            agregaRectangulo = false;
            agregaCodBarraEAN = false;
            agregaCodBarraQR = false;
            agregaImagen = false;
            esc.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            informarAccion(Idiomas.TXT_SISTEMA[0][2][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_INS[0][id]) || e.getSource() == btoAcceso[1]) {
            agregaTexto = true;
            agregaRecta = false;
            agregaRectangulo = false;
            agregaCodBarraEAN = false;
            agregaCodBarraQR = false;
            agregaImagen = false;
            esc.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
            informarAccion(Idiomas.TXT_SISTEMA[0][3][id] + Idiomas.MENU_INS[0][id]);
            interfaseModificada = true;
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_INS[1][id]) || e.getSource() == btoAcceso[2]) {
            agregaTexto = false;
            agregaRecta = true;
            agregaRectangulo = false;
            agregaCodBarraEAN = false;
            agregaCodBarraQR = false;
            agregaImagen = false;
            esc.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
            informarAccion(Idiomas.TXT_SISTEMA[0][3][id] + Idiomas.MENU_INS[1][id]);
            interfaseModificada = true;
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_INS[2][id]) || e.getSource() == btoAcceso[3]) {
            agregaTexto = false;
            agregaRecta = false;
            agregaRectangulo = true;
            agregaCodBarraEAN = false;
            agregaCodBarraQR = false;
            agregaImagen = false;
            esc.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
            informarAccion(Idiomas.TXT_SISTEMA[0][3][id] + Idiomas.MENU_INS[2][id]);
            interfaseModificada = true;
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_INS[3][id]) || e.getSource() == btoAcceso[4]) {
            agregaTexto = false;
            agregaRecta = false;
            agregaRectangulo = false;
            agregaCodBarraEAN = true;
            agregaCodBarraQR = false;
            agregaImagen = false;
            esc.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
            informarAccion(Idiomas.TXT_SISTEMA[0][3][id] + Idiomas.MENU_INS[3][id]);
            interfaseModificada = true;
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_INS[4][id]) || e.getSource() == btoAcceso[5]) {
            agregaTexto = false;
            agregaRecta = false;
            agregaRectangulo = false;
            agregaCodBarraEAN = false;
            agregaCodBarraQR = true;
            agregaImagen = false;
            esc.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
            informarAccion(Idiomas.TXT_SISTEMA[0][3][id] + Idiomas.MENU_INS[4][id]);
            interfaseModificada = true;
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_INS[5][id]) || e.getSource() == btoAcceso[6]) {
            agregaTexto = false;
            agregaRecta = false;
            agregaRectangulo = false;
            agregaCodBarraEAN = false;
            agregaCodBarraQR = false;
            agregaImagen = true;
            isImagenNutricional = false;
            esc.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
            informarAccion(Idiomas.TXT_SISTEMA[0][3][id] + Idiomas.MENU_INS[5][id]);
            interfaseModificada = true;
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_INS[7][id]) || e.getSource() == btoAcceso[8]) {
            agregaTexto = false;
            agregaRecta = false;
            agregaRectangulo = false;
            agregaCodBarraEAN = false;
            agregaCodBarraQR = false;
            agregaImagen = true;
            isImagenNutricional = true;
            esc.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
            informarAccion(Idiomas.TXT_SISTEMA[0][3][id] + Idiomas.MENU_INS[7][id]);
            interfaseModificada = true;
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_OPC[0][id])) {
            papiroInterfaces.configurarTicket(Idiomas.MENU_OPC[0][id]);
            interfaseModificada = true;
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_OPC[4][id])) {
            esc.dibujarCuadricula(cbMenuItem1.isSelected(), 8, Color.LIGHT_GRAY);
            esc.repaint();
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_OPC[5][id])) {
            esc.dibujarCuadriculaPunteada(cbMenuItem2.isSelected(), 8, Color.BLACK);
            esc.repaint();
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_OPC[6][id])) {
            esc.dibujarMargenSeguridad(cbMenuItem3.isSelected(), 16, Color.BLACK);
            esc.repaint();
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_OPC[7][id]) || e.getSource() == btoAcceso[7]) {
            papiroInterfaces.configurarObjetos(Idiomas.MENU_OPC[7][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_OPC[8][id])) {
            // The current connection is handed to lormeRix_2 before the maintenance screen is opened,
            // so both share a single connection.
            lormeRix_2.cx=cx;//asigna la matriz de conexión a lormeRix_2
            ComModeloDatos.instanciarMatrices(ModeloDeDatos.ModeloEntidades, ModeloDeDatos.EntidadesNovedades, ModeloDeDatos.ModeloDatos);
            // clase and metodo are parallel arrays; entry i of clase pairs with entry i of metodo.
            String clase[] = {"lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento", "lormeRixMantenimiento"};
            String metodo[] = {"mostrarDatosABM", "guardarABM", "cancelarABM", "inicioABM", "anteriorABM", "siguienteABM", "finABM", "agregarABM", "modificarABM", "eliminarABM", "verTodosABM"};
            TablasNutricionales.instanciarMetodosTextosFijos(clase, metodo);
            TablasNutricionales.instanciarABMtextosFijos(null, String.valueOf(id), false);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_AYUDA[0][id])) {
            GuiMensajes.abrirMensajeSimple(f, Idiomas.getIDIOMA(), Idiomas.MENU_AYUDA[0][id], Idiomas.TXT_SISTEMA[2][0][id] + UtlGeneral.VERSION_SISTEMA + Idiomas.TXT_SISTEMA[2][1][id], Idiomas.TXT_SISTEMA[2][2][id]);
        } else if (e.getActionCommand().equalsIgnoreCase(Idiomas.MENU_AYUDA[1][id]) || e.getSource() == btoAcceso[9]) {
            try {
                new GuiBrowser(f, "file:///" + UtlGeneral.PATH_SISTEMA + Variables.pathAdicional + "/Ayuda/Ayuda_Sistema_" + id + ".html", id);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * método que controla el cierre del sistema
     *
     */
    public static void salir() {
        int id = Idiomas.getIDIOMA();
        // When the label has unsaved changes, the user is asked whether to save first; both
        // answers then close.
        if (interfaseModificada) {
            GuiInterfaces.hacerPregunta(f, Idiomas.getIDIOMA(), Idiomas.TXT_SISTEMA[0][13][Idiomas.getIDIOMA()]);
            if (GuiInterfaces.obtenerRespuesta() == GuiInterfaces.RESPUESTA_SI) {
                if (!codEtiqueta.equalsIgnoreCase("0") && (dscEtiqueta.length() > 0)) {
                    papiroInterfaces.guardar(Idiomas.MENU_ARC[2][id]);
                } else {
                    papiroInterfaces.guardarComo(Idiomas.MENU_ARC[2][id]);
                }
                // The connection is closed and the JVM stopped only when not launched from lormeRix;
                // otherwise only this frame is disposed, leaving the host and its connection open.
                if (cx != null && !desdeLormerix) {
                    cx.cierraConexion();
                }
                if (!desdeLormerix) {
                    System.exit(0);
                } else {
                    f.dispose();
                }
            } else {
                f.setVisible(true);
                if (cx != null && !desdeLormerix) {
                    cx.cierraConexion();
                }
                if (!desdeLormerix) {
                    System.exit(0);
                } else {
                    f.dispose();
                }
            }
        } else {
            if (cx != null && !desdeLormerix) {
                cx.cierraConexion();
            }
            if (!desdeLormerix) {
                System.exit(0);
            } else {
                f.dispose();
            }
        }
    }

    /**
     * método que controla la habilitación de la aplicación
     *
     * @param habilitar booleano que indica true = habilita, false = no habilita
     */
    public void habilitarAplicacion(boolean habilitar) {
        menuInsertar.setEnabled(habilitar);
        menuOpciones.setEnabled(habilitar);
        esc.setEnabled(habilitar);
        if (habilitar) {
            esc.setBackground(Color.WHITE);
        } else {
            esc.setBackground(Color.LIGHT_GRAY);
        }
        // The last two buttons, help and exit, are left out so that they stay usable while the
        // application is disabled.
        for (int i = 0; i < CANT_ICONOS - 2; i++) {
            btoAcceso[i].setEnabled(habilitar);
        }
    }

    /**
     * método que controla la se habilita solo la ventana de pluras
     *
     * @param habilitar booleano que indica true = habilita, false = no habilita
     */
    public void habilitarSoloVentanaPlura(boolean habilitar) {
        // invierte el valor recibido: habilitar solo la ventana deshabilita el resto de las opciones
        habilitar = !habilitar;
        menuOpciones.setEnabled(habilitar);
        // menuItemCodeBar was reassigned in the constructor and refers only to the QR item, so the
        // EAN item is not affected here.
        menuItemCodeBar.setEnabled(habilitar);
        menuItemImagen.setEnabled(habilitar);
        menuItemImagenNutricional.setEnabled(habilitar);
        btoAcceso[3].setEnabled(habilitar);
        btoAcceso[4].setEnabled(habilitar);
        btoAcceso[5].setEnabled(habilitar);
        btoAcceso[6].setEnabled(habilitar);
        btoAcceso[7].setEnabled(habilitar);
    }

    /**
     * método que informa les eventos en la barra de estado
     *
     * @param textoAccion accion a ser informada en la barra de estado
     */
    public void informarAccion(String textoAccion) {
        accion.setText(textoAccion);
    }

    /**
     * método que controla la re definición del tamaño del panel
     *
     * @param ancho ancho del panel, en dots
     * @param alto alto del panel, en dots
     */
    public static void cambiarTamañoPanel(int ancho, int alto) {
        // Sets only the preferred size; the scroll pane picks up the change after revalidate.
        panel.setPreferredSize(new Dimension(ancho, alto));
        panel.revalidate();
    }

    /**
     * método que teclas de shortcut x teclado
     *
     * @param e evento que ocasiona la llamada al método
     */
    public void keyPressed(KeyEvent e) {
        try {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                agregaTexto = false;
                agregaRecta = false;
                agregaRectangulo = false;
                agregaCodBarraEAN = false;
                agregaCodBarraQR = false;
                agregaImagen = false;
            } else if (e.getKeyCode() == 65406 || e.getKeyCode() == KeyEvent.VK_ALT) { // tecla ALT Gr o ALT
                menuArchivo.doClick();
            } else if (e.getKeyCode() == KeyEvent.VK_F1) { // F1
                try {
                    System.out.println("Ayuda");
                } catch (Exception ex) {
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * método que teclas de shortcut x teclado
     *
     * @param e evento que ocasiona la llamada al método
     */
    public void keyTyped(KeyEvent e) {
    }

    /**
     * método que teclas de shortcut x teclado
     *
     * @param e evento que ocasiona la llamada al método
     */
    public void keyReleased(KeyEvent e) {
    }

    /**
     * método que controla los cambios de estados del botón
     *
     * @param e evento que ocasiona la llamada al método
     */
    public void stateChanged(ChangeEvent e) {
        for (int i = 0; i < CANT_ICONOS; i++) {
            if ((e.getSource() == btoAcceso[i]) && (btoAcceso[i].getModel().isPressed())) {
                // The icon is rebuilt from a file name made from the loop index, accesoA<i>.gif
                // while pressed and accesoN<i>.gif otherwise, so the image files must follow that
                // numbering.
                btoAcceso[i].cambiarImagen(new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + Variables.pathAdicional + "/Imagenes/" + "accesoA" + i + ".gif")));
            } else if ((e.getSource() == btoAcceso[i]) && (!btoAcceso[i].getModel().isPressed())) {
                btoAcceso[i].cambiarImagen(new ImageIcon(Toolkit.getDefaultToolkit().getImage(UtlGeneral.PATH_SISTEMA + Variables.pathAdicional + "/Imagenes/" + "accesoN" + i + ".gif")));
            }
        }
    }

    /**
     * método que controla los eventos del mouse para poder agregar los objetos
     *
     * @param e evento que ocasiona la llamada al método
     */
    public void mousePressed(MouseEvent e) {
        estaArrastrando = false;
        // Screen coordinates are divided by the factor of the current unit mode; with FACTOR_PIXEL
        // {1, 1} the division leaves the value unchanged in both modes.
        cooX = (e.getX()) / FACTOR_PIXEL[tpoInterfase];
        cooY = (e.getY()) / FACTOR_PIXEL[tpoInterfase];
        if (dentroDeUnObjeto) {
            // Inside a draggable label the event coordinates are relative to that label; adding
            // the exit point on the desk and subtracting the entry point inside the label turns
            // them back into desk coordinates.
            cooX = cooX + xOut - xIn;
            cooY = cooY + yOut - yIn;
            interfaseModificada = true;
        }
        esc.cX = cooX;
        esc.cY = cooY;
        if (agregaTexto) {
            // The width passed here is anchoTexto times TAMAÑO_PIXEL times the factor, 15 * 8 * 1
            // = 120 in dots mode.
            boolean existeEnArea = esc.existeObjetoEnArea(cooX, cooY, anchoTexto * TAMAÑO_PIXEL * FACTOR_PIXEL[tpoInterfase], altoTexto);
            // The text is still added when it overlaps or falls outside; it is only recoloured
            // with objSuperpuesto to flag the placement. With width 15 * 8 = 120, a click at x =
            // 400 on a 448-dot ticket is out of bounds.
            boolean fueraDePanel = ((cooX + (anchoTexto * TAMAÑO_PIXEL)) > esc.anchoPanel) || (cooY + altoTexto) > (esc.altoPanel + esc.gapPanel);
            int idxObj = esc.agregarObjeto(codEtiqueta, "S", Idiomas.MENU_INS[0][Idiomas.getIDIOMA()], cooX, cooY, anchoTexto, altoTexto);
            // agregarObjeto returns a one-based count, so the new object sits at idxObj - 1 in
            // objTexto.
            esc.objTexto[idxObj - 1].addMouseListener(this);
            esc.objTexto[idxObj - 1].addMouseMotionListener(this);
            if (existeEnArea || fueraDePanel) {
                esc.modificarColorObjeto(idxObj - 1, esc.objSuperpuesto);
            } else {
                esc.modificarColorObjeto(idxObj - 1, esc.objNormal);
            }
            agregaTexto = false;
            esc.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            informarAccion(Idiomas.TXT_SISTEMA[0][2][Idiomas.getIDIOMA()]);
        }
        if (agregaRecta) {
            boolean fueraDePanel = ((cooX + anchoRecta) > esc.anchoPanel) || (cooY + altoRecta) > (esc.altoPanel + esc.gapPanel);
            int idxObj = esc.agregarObjeto(codEtiqueta, "L", "", cooX, cooY, anchoRecta, altoRecta);
            esc.objTexto[idxObj - 1].addMouseListener(this);
            esc.objTexto[idxObj - 1].addMouseMotionListener(this);
            if (fueraDePanel) {
                esc.modificarColorObjeto(idxObj - 1, esc.objSuperpuesto);
            } else {
                esc.modificarColorObjeto(idxObj - 1, esc.objNormal);
            }
            agregaRecta = false;
            esc.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            informarAccion(Idiomas.TXT_SISTEMA[0][2][Idiomas.getIDIOMA()]);
        }
        // The rectangle is only added when it fits inside the panel plus gap; otherwise the flag
        // stays set, and because of the else chain the barcode and image branches are skipped on
        // that click.
        if (agregaRectangulo && (cooX + anchoRectangulo) <= esc.anchoPanel && (cooY + altoRectangulo) <= (esc.altoPanel + esc.gapPanel)) {
            int idxObj = esc.agregarObjeto(codEtiqueta, "R", "", cooX, cooY, anchoRectangulo, altoRectangulo);
            esc.objTexto[idxObj - 1].addMouseListener(this);
            esc.objTexto[idxObj - 1].addMouseMotionListener(this);
            agregaRectangulo = false;
            esc.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            informarAccion(Idiomas.TXT_SISTEMA[0][2][Idiomas.getIDIOMA()]);
        } else if (agregaCodBarraEAN || agregaCodBarraQR) {
            String codObjeto = "C";
            String imgObjeto = "/Imagenes/objCodBarra.jpg";
            if (agregaCodBarraQR) {
                codObjeto = "Q";
                imgObjeto = "/Imagenes/codqr.jpg";
            }
            // The overlap test reuses the text dimensions rather than anchoCodBarra and
            // altoCodBarra, so its area differs from the barcode actually added.
            boolean existeEnArea = esc.existeObjetoEnArea(cooX, cooY, anchoTexto * TAMAÑO_PIXEL * FACTOR_PIXEL[tpoInterfase], altoTexto);
            boolean fueraDePanel = ((cooX + anchoCodBarra) > esc.anchoPanel) || (cooY + altoCodBarra) > (esc.altoPanel + esc.gapPanel);
            int idxObj = esc.agregarObjeto(codEtiqueta, codObjeto, UtlGeneral.PATH_SISTEMA + Variables.pathAdicional + imgObjeto, cooX, cooY, anchoCodBarra, altoCodBarra);
            esc.objTexto[idxObj - 1].addMouseListener(this);
            esc.objTexto[idxObj - 1].addMouseMotionListener(this);
            if (existeEnArea || fueraDePanel) {
                esc.modificarColorObjeto(idxObj - 1, esc.objSuperpuesto);
            } else {
                esc.modificarColorObjeto(idxObj - 1, esc.objNormal);
            }
            agregaCodBarraEAN = false;
            agregaCodBarraQR = false;
            esc.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            informarAccion(Idiomas.TXT_SISTEMA[0][2][Idiomas.getIDIOMA()]);
        } else if (agregaImagen) {
            // The overlap test reuses the text dimensions rather than anchoImg and altoImg, so its
            // area differs from the image actually added.
            boolean existeEnArea = esc.existeObjetoEnArea(cooX, cooY, anchoTexto * TAMAÑO_PIXEL * FACTOR_PIXEL[tpoInterfase], altoTexto);
            boolean fueraDePanel = ((cooX + anchoImg) > esc.anchoPanel) || (cooY + altoImg) > (esc.altoPanel + esc.gapPanel);
            int idxObj = esc.agregarObjeto(codEtiqueta, "B", UtlGeneral.PATH_SISTEMA + Variables.pathAdicional + "/Imagenes/objImagen.gif", cooX, cooY, anchoImg, altoImg);
            esc.objTexto[idxObj - 1].addMouseListener(this);
            esc.objTexto[idxObj - 1].addMouseMotionListener(this);
            if (existeEnArea || fueraDePanel) {
                esc.modificarColorObjeto(idxObj - 1, esc.objSuperpuesto);
            } else {
                esc.modificarColorObjeto(idxObj - 1, esc.objNormal);
            }
            agregaImagen = false;
            esc.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            informarAccion(Idiomas.TXT_SISTEMA[0][2][Idiomas.getIDIOMA()]);
        }
    }

    /**
     * método que controla los eventos del mouse para poder agregar los objetos
     *
     * @param e evento que ocasiona la llamada al método
     */
    public void mouseReleased(MouseEvent e) {
        cooX = (e.getX()) / FACTOR_PIXEL[tpoInterfase];
        cooY = (e.getY()) / FACTOR_PIXEL[tpoInterfase];
        if (dentroDeUnObjeto) {
            cooX = cooX + xOut - xIn;
            cooY = cooY + yOut - yIn;
        }
        esc.cX = cooX;
        esc.cY = cooY;
    }

    /**
     * método que controla los eventos del mouse para poder agregar los objetos
     *
     * @param e evento que ocasiona la llamada al método
     */
    public void mouseEntered(MouseEvent e) {
        try {
            // The class is compared exactly, so a subclass of GuiLabelArrastrable does not set
            // dentroDeUnObjeto. If the class cannot be loaded, the stack trace is printed and xIn
            // and yIn are not updated.
            if (e.getSource().getClass() == Class.forName("Interfaces.GuiLabelArrastrable")) {
                dentroDeUnObjeto = true;
            }
            xIn = e.getX() / FACTOR_PIXEL[tpoInterfase];
            yIn = e.getY() / FACTOR_PIXEL[tpoInterfase];
        } catch (Exception evt) {
            evt.printStackTrace();
        }
        //controla para cuando arrastra de un objeto a otro
        if (estaArrastrando) {
            // A drag that ends on another object refreshes the data of the last object added
            // (nroObj - 1), and only when at least one object exists.
            if (esc.nroObj > 0) {
                estaArrastrando = false;
                esc.obtenerDatosObjeto(esc.nroObj - 1);
            }
        }
    }

    /**
     * método que controla los eventos del mouse para poder agregar los objetos
     *
     * @param e evento que ocasiona la llamada al método
     */
    public void mouseExited(MouseEvent e) {
        xOut = e.getX() / FACTOR_PIXEL[tpoInterfase];
        yOut = e.getY() / FACTOR_PIXEL[tpoInterfase];
        try {
            if (e.getSource().getClass() == Class.forName("Interfaces.GuiLabelArrastrable")) {
                // On leaving a draggable label, the last desk coordinate is stored as the exit
                // point instead of the label-relative one, so the offset applied while inside the
                // next label starts from desk space.
                xOut = cooX;
                yOut = cooY;
                dentroDeUnObjeto = false;
            }
        } catch (Exception evt) {
            evt.printStackTrace();
        }
    }

    /**
     * método que controla los eventos del mouse para poder agregar los objetos
     *
     * @param e evento que ocasiona la llamada al método
     */
    public void mouseClicked(MouseEvent e) {
        estaArrastrando = false;
        cooX = (e.getX()) / FACTOR_PIXEL[tpoInterfase];
        cooY = (e.getY()) / FACTOR_PIXEL[tpoInterfase];
        if (dentroDeUnObjeto) {
            cooX = cooX + xOut - xIn;
            cooY = cooY + yOut - yIn;
        }
        esc.cX = cooX;
        esc.cY = cooY;

        if (dentroDeUnObjeto) {
            if (e.getClickCount() == 2) {
                // obtenerNroObjeto returns a one-based number, with 0 meaning no object, so each
                // test below checks for a value above 0 before indexing objPropiedades.
                objetoSeleccionado = esc.obtenerNroObjeto(cooX, cooY);
                // Column 6 of objPropiedades holds the type code given to agregarObjeto: S text, L
                // line, R rectangle, C EAN barcode, Q QR, B image.
                if (objetoSeleccionado > 0 && "S".equals(esc.objPropiedades[objetoSeleccionado - 1][6])) {
                    informarAccion(Idiomas.TXT_SISTEMA[0][8][Idiomas.getIDIOMA()]);
                    papiroInterfaces.configurarTexto("");
                }
                if (objetoSeleccionado > 0 && "L".equals(esc.objPropiedades[objetoSeleccionado - 1][6])) {
                    informarAccion(Idiomas.TXT_SISTEMA[0][8][Idiomas.getIDIOMA()]);
                    papiroInterfaces.configurarRecta("");
                }
                // After the S and L tests, which are separate ifs, this if starts a new else chain
                // for R, C, Q and B; each code still matches at most one branch.
                if (objetoSeleccionado > 0 && "R".equals(esc.objPropiedades[objetoSeleccionado - 1][6])) {
                    informarAccion(Idiomas.TXT_SISTEMA[0][8][Idiomas.getIDIOMA()]);
                    papiroInterfaces.configurarRectangulo("");
                } else if (objetoSeleccionado > 0 && "C".equals(esc.objPropiedades[objetoSeleccionado - 1][6])) {
                    informarAccion(Idiomas.TXT_SISTEMA[0][8][Idiomas.getIDIOMA()]);
                    papiroInterfaces.configurarCodBarra("");
                } else if (objetoSeleccionado > 0 && "Q".equals(esc.objPropiedades[objetoSeleccionado - 1][6])) {
                    informarAccion(Idiomas.TXT_SISTEMA[0][8][Idiomas.getIDIOMA()]);
                    papiroInterfaces.configurarCodBarraQR("");
                } else if (objetoSeleccionado > 0 && "B".equals(esc.objPropiedades[objetoSeleccionado - 1][6])) {
                    informarAccion(Idiomas.TXT_SISTEMA[0][8][Idiomas.getIDIOMA()]);
                    papiroInterfaces.configurarImagen("");
                }
            }
        }

    }

    /**
     * método que muestra la posición del cursor en la barra de estado
     *
     * @param e evento que ocasiona la llamada al método
     */
    public void mouseMoved(MouseEvent e) {
        // The previous coordinates are saved on every move but are not read by anything in this
        // class.
        cooXant = cooX;
        cooYant = cooY;
        cooX = (e.getX()) / FACTOR_PIXEL[tpoInterfase];
        cooY = (e.getY()) / FACTOR_PIXEL[tpoInterfase];
        if (dentroDeUnObjeto) {
            cooX = cooX + xOut - xIn;
            cooY = cooY + yOut - yIn;
        }
        esc.cX = cooX;
        esc.cY = cooY;
        // Each coordinate is padded to three characters, e.g. 7 becomes 007; larger values are
        // shown wider.
        coo.setText("("
                + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(cooX), 3, "INT") + ", "
                + UtlGeneral.adaptarCantidadCaracteres(String.valueOf(cooY), 3, "INT") + ") ["
                + unidad[tpoInterfase] + "] ");
    }

    /**
     * método que controla que se está arrastrando
     *
     * @param e evento que ocasiona la llamada al método
     */
    public void mouseDragged(MouseEvent e) {
        // Only sets the flag; mouseEntered uses it to refresh the dragged object's data when the
        // pointer reaches another component.
        estaArrastrando = true;
    }

    public static boolean isImagenNutricional() {
        return isImagenNutricional;
    }

    public static void setImagenNutricional(boolean valor) {
        isImagenNutricional = valor;
    }
}
