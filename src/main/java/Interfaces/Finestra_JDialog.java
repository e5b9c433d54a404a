package Interfaces;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/** Objetivo:   Ventana que se arma objeto por objeto, cada uno con su nombre
*               (addEtiqueta, addCajaTxt, addCombo, ...) y que se lee por nombre.
*               Los eventos llaman por reflexion a metodos estaticos de la clase que arma la ventana:
*               - botones de la ventana: metodo(Finestra_JDialog gui, Object parametro)
*               - resto de los objetos:  metodo(Finestra_JDialog gui, String nomObjeto, Object parametro)
*               Paneles: 0 norte, 1 oeste, 2 centro, 3 este, 4 sur
*/
public class Finestra_JDialog extends JDialog {
  /**
   * Dialog built component by component. Estado "1" shows a component disabled and "2" hides it;
   * any other value shows it enabled. After addSolapa, the components of that panel go into the
   * new tab. The ABM buttons (addBotonesVentana(9)) have two modes: browsing, and adding from
   * Agregar until a Guardar without errorEnInterface() or a Cancelar.
   */
  // Los textos de los botones son los de GuiGenerica
  public static String[][] BOT_GUI=GuiGenerica.BOT_GUI;

  // Botones de la ventana segun el tipo: {botones del sur}, {botones del este}
  private static final int[][][] BOTONES_VENTANA=new int[10][][];
  static {
    // Each entry holds button numbers, which are indices into BOT_GUI and botones. Only types 2, 3
    // and 9 are defined; any other tipo has a null entry.
    BOTONES_VENTANA[2]=new int[][] {{0,8},{}};
    BOTONES_VENTANA[3]=new int[][] {{0,7,8},{}};
    // Only type 9 creates every button that modoAlta enables and disables (1-6 and 14-17).
    BOTONES_VENTANA[9]=new int[][] {{1,2,3,4,7,8},{5,6,14,15,16,17}};
  }
  private static final String[] POSICION={BorderLayout.NORTH,BorderLayout.WEST,BorderLayout.CENTER,BorderLayout.EAST,BorderLayout.SOUTH};
  /**
   * Values for estado: SI shows the component enabled, NO shows it disabled, NV hides it.
   */
  private static final String SI="0",NO="1",NV="2";

  int idioma=0;
  JPanel[] paneles=new JPanel[5];
  // Solapa que recibe los objetos de cada panel, despues de addSolapa
  JPanel[] solapas=new JPanel[5];
  int solapaSeleccionada=0;
  Map<String,JComponent> objetos=new LinkedHashMap<String,JComponent>();
  Map<String,String> formatosFecha=new HashMap<String,String>();
  /**
   * Indexed by button number. An entry stays null when the window lacks that button, and a
   * non-null botones[5] marks an ABM window.
   */
  JButton[]  botones  =new JButton[BOT_GUI.length];
  Oyente[]   oyentes  =new Oyente[BOT_GUI.length];
  /**
   * Set by errorEnInterface during Guardar. While true, the window stays in alta and Agregar does
   * not clear the fields.
   */
  boolean error=false;

  public Finestra_JDialog(JFrame frame,boolean modal,int idxIdioma) {
    super(frame,modal);
    this.idioma=idxIdioma;
    // Cerrar la ventana es como presionar Salir
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    // With a Salir handler registered, closing runs that handler and the window stays open unless
    // the handler closes it.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        if (botones[8]!=null) presionarBoton(8);
        else                  dispose();
      }
    });
  }

  public void setTitulo(String titulo) {
    setTitle(titulo);
  }

  public void ajustarVentana() {
    pack();
  }

  public void centrarVentana() {
    setLocationRelativeTo(null);
  }

  //-----------------------------------------------------------------------------------------------------------
  // Objetos de la ventana
  //-----------------------------------------------------------------------------------------------------------
  public void addEtiqueta(int panel,String nombre,int x,int y,int ancho,int alto,String estado,String texto,String fuente,String estilo,int tam) {
    agregar(panel,nombre,new JLabel(texto),null,x,y,ancho,alto,estado,GridBagConstraints.NONE,fuente,estilo,tam);
  }

  public void addCajaTxt(int panel,String nombre,int x,int y,int ancho,int alto,String estado,String texto,String ttt,int largo,String fuente,String estilo,int tam) {
    agregarCajaTxt(panel,nombre,x,y,ancho,alto,estado,texto,ttt,largo,false,fuente,estilo,tam);
  }

  // min y max no se controlan: PLUs arranca txtdepto en 0 con minimo 1
  public void addCajaTxtInteger(int panel,String nombre,int x,int y,int ancho,int alto,String estado,int valor,String ttt,int largo,int min,int max,String fuente,String estilo,int tam) {
    agregarCajaTxt(panel,nombre,x,y,ancho,alto,estado,String.valueOf(valor),ttt,largo,true,fuente,estilo,tam);
  }

  public void addCajaTxtCalendar(int panel,String nombre,int x,int y,int ancho,int alto,String estado,String fecha,String formato,String ttt,String fuente,String estilo,int tam) {
    // The box length is the pattern length, e.g. "dd/MM/yyyy" allows 10 characters.
    agregarCajaTxt(panel,nombre,x,y,ancho,alto,estado,fecha,ttt,formato.length(),false,fuente,estilo,tam);
    // Read back by getCajaTxtCalendarString to parse the text.
    formatosFecha.put(nombre,formato);
  }

  private void agregarCajaTxt(int panel,String nombre,int x,int y,int ancho,int alto,String estado,String texto,String ttt,int largo,boolean numerica,String fuente,String estilo,int tam) {
    JTextField caja=new JTextField(largo);
    ((AbstractDocument)caja.getDocument()).setDocumentFilter(new Filtro(largo,numerica));
    caja.setText(texto);
    caja.setToolTipText(ttt);
    agregar(panel,nombre,caja,null,x,y,ancho,alto,estado,GridBagConstraints.HORIZONTAL,fuente,estilo,tam);
  }

  public void addAreaTxt(int panel,String nombre,int x,int y,int ancho,int alto,String estado,String texto,int filas,int columnas,String ttt,boolean ajustarLineas,boolean editable,String fuente,String estilo,int tam) {
    JTextArea area=new JTextArea(texto,filas,columnas);
    area.setToolTipText(ttt);
    area.setLineWrap(ajustarLineas);
    area.setWrapStyleWord(ajustarLineas);
    area.setEditable(editable);
    // The scroll pane is what gets placed and hidden; the area is what gets registered and read by
    // name.
    agregar(panel,nombre,area,new JScrollPane(area),x,y,ancho,alto,estado,GridBagConstraints.BOTH,fuente,estilo,tam);
  }

  public void addCombo(int panel,String nombre,int x,int y,int ancho,int alto,String estado,String ttt,String fuente,String estilo,int tam) {
    JComboBox<Object> combo=new JComboBox<Object>();
    combo.setToolTipText(ttt);
    agregar(panel,nombre,combo,null,x,y,ancho,alto,estado,GridBagConstraints.HORIZONTAL,fuente,estilo,tam);
  }

  public void addCheckBox(int panel,String nombre,int x,int y,int ancho,int alto,String estado,String texto,boolean seleccionado,String ttt,String fuente,String estilo,int tam) {
    JCheckBox check=new JCheckBox(texto,seleccionado);
    check.setToolTipText(ttt);
    check.setOpaque(false);
    agregar(panel,nombre,check,null,x,y,ancho,alto,estado,GridBagConstraints.NONE,fuente,estilo,tam);
  }

  public void addBoton(int panel,String nombre,int x,int y,int ancho,int alto,String estado,String texto,String ttt,int anchoBoton,int altoBoton,String fuente,String estilo,int tam) {
    JButton boton=new GuiBoton(texto);
    boton.setToolTipText(ttt);
    boton.setPreferredSize(new Dimension(anchoBoton,altoBoton));
    agregar(panel,nombre,boton,null,x,y,ancho,alto,estado,GridBagConstraints.NONE,fuente,estilo,tam);
  }

  public void addImagen(int panel,String nombre,int x,int y,int ancho,int alto,String estado,String path,int anchoImagen,int altoImagen,boolean escalar,String fuente,String estilo,int tam) {
    JLabel imagen=new JLabel();
    imagen.setPreferredSize(new Dimension(anchoImagen,altoImagen));
    imagen.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    // setImagen reads this back, so only labels added here can take setImagen.
    imagen.putClientProperty("escalar",escalar);
    agregar(panel,nombre,imagen,null,x,y,ancho,alto,estado,GridBagConstraints.NONE,fuente,estilo,tam);
    setImagen(nombre,path);
  }

  // Sin imagen en path (por ejemplo "") la etiqueta queda vacia
  public void setImagen(String nombre,String path) {
    JLabel imagen=(JLabel)objetos.get(nombre);
    Dimension d=imagen.getPreferredSize();
    // Scaled to the label's preferred size, which is the anchoImagen x altoImagen given to
    // addImagen.
    if ((Boolean)imagen.getClientProperty("escalar")) imagen.setIcon(crearIcono(path,d.width,d.height));
    else                                              imagen.setIcon(crearIcono(path,-1,-1));
  }

  // La imagen del archivo con ese tamaño (-1: el suyo), null si no hay imagen
  static ImageIcon crearIcono(String path,int ancho,int alto) {
    ImageIcon icono=new ImageIcon(path);
    // A path that gives no image (width -1 or 0) yields null, so the label shows no icon.
    if (icono.getIconWidth()<=0) return null;
    if (ancho<0) return icono;
    // Width and height are both forced, so the aspect ratio is not kept.
    return new ImageIcon(icono.getImage().getScaledInstance(ancho,alto,Image.SCALE_SMOOTH));
  }

  public void addTabla(int panel,String nombre,int x,int y,int ancho,int alto,String estado,int anchoTabla,int altoTabla,String fuente,String estilo,int tam) {
    JTable tabla=new JTable(new ModeloTabla());
    // Una celda a medio editar se guarda al presionar un boton
    tabla.putClientProperty("terminateEditOnFocusLost",Boolean.TRUE);
    JScrollPane sp=new JScrollPane(tabla);
    sp.setPreferredSize(new Dimension(anchoTabla,altoTabla));
    agregar(panel,nombre,tabla,sp,x,y,ancho,alto,estado,GridBagConstraints.BOTH,fuente,estilo,tam);
  }

  public void addTablaColumna(String nombreTabla,String titulo,int ancho,boolean editable,Class<?> tipo) {
    // The table must have been added with addTabla, so that its model is a ModeloTabla.
    JTable tabla=tabla(nombreTabla);
    ModeloTabla modelo=(ModeloTabla)tabla.getModel();
    // The three lists keep one entry per column, in column order. ModeloTabla indexes them by
    // column number.
    modelo.tipos.add(tipo);
    modelo.editables.add(editable);
    modelo.anchos.add(ancho);
    modelo.addColumn(titulo);
    // Agregar una columna rearma las columnas de la tabla, y con ellas los anchos
    for (int i=0;i<modelo.anchos.size();i++)
      tabla.getColumnModel().getColumn(i).setPreferredWidth(modelo.anchos.get(i));
  }

  public void addPanelSolapas(int panel,String nombre,int x,int y,int ancho,int alto,int seleccionada) {
    // Cleared so that the JTabbedPane itself goes into the panel, not into the previous tab of
    // that panel.
    solapas[panel]=null;
    // A 0-based tab index, applied by the addSolapa calls that follow.
    solapaSeleccionada=seleccionada;
    // The tab pane is always enabled and visible, with the default font at size 12.
    agregar(panel,nombre,new JTabbedPane(),null,x,y,ancho,alto,SI,GridBagConstraints.BOTH,null,null,12);
  }

  // Los objetos que se agreguen despues al panel van a esta solapa (filas no se usa)
  public void addSolapa(int panel,String nombrePanelSolapas,String estado,String titulo,int filas,String fuente,String estilo,int tam) {
    JTabbedPane tp=(JTabbedPane)objetos.get(nombrePanelSolapas);
    JPanel solapa=new JPanel(new GridBagLayout());
    solapa.setBorder(new EmptyBorder(10,10,10,10));
    tp.addTab(titulo,solapa);
    // The font applies to all tab titles; the last addSolapa call sets it.
    tp.setFont(crearFuente(fuente,estilo,tam));
    aplicarEstado(solapa,solapa,estado);
    // A tab is selected only once it exists, because selecting an index not yet added would throw.
    if (tp.getTabCount()-1==solapaSeleccionada) tp.setSelectedIndex(solapaSeleccionada);
    // From here on, agregar puts this panel's components into this tab, until another addSolapa or
    // addPanelSolapas.
    solapas[panel]=solapa;
  }

  // Ubica el objeto en su panel (o en la solapa actual) con GridBag y lo registra por nombre
  private void agregar(int panel,String nombre,JComponent objeto,JComponent vista,int x,int y,int ancho,int alto,String estado,int relleno,String fuente,String estilo,int tam) {
    // vista is placed and shown or hidden; objeto gets the font, the enabled state and the name.
    if (vista==null) vista=objeto;
    GridBagConstraints r=new GridBagConstraints();
    r.gridx    =x;    r.gridy     =y;
    r.gridwidth=ancho;r.gridheight=alto;
    r.anchor   =GridBagConstraints.WEST;
    r.fill     =relleno;
    r.insets   =new Insets(3,5,3,5);
    objeto.setFont(crearFuente(fuente,estilo,tam));
    aplicarEstado(objeto,vista,estado);
    (solapas[panel]!=null?solapas[panel]:panel(panel)).add(vista,r);
    // A repeated name replaces the earlier entry. The earlier component stays on screen but can no
    // longer be reached by name.
    objetos.put(nombre,objeto);
  }

  private JPanel panel(int panel) {
    if (paneles[panel]==null) {
      // Panels are created on first use, at the BorderLayout side given by POSICION.
      getContentPane().add(paneles[panel]=new JPanel(new GridBagLayout()),POSICION[panel]);
      paneles[panel].setBackground(GuiGenerica.obtenerColorFondo());
      paneles[panel].setBorder(new EmptyBorder(10,10,10,10));
    }
    return paneles[panel];
  }

  private static void aplicarEstado(Component objeto,Component vista,String estado) {
    // Only NO disables and only NV hides. Any other value, null included, shows the component
    // enabled.
    objeto.setEnabled(!NO.equals(estado));
    vista.setVisible(!NV.equals(estado));
  }

  // Estilo "BOLD", "ITALIC" o cualquier otro (normal); sin fuente, Verdana
  private static Font crearFuente(String fuente,String estilo,int tam) {
    int e=Font.PLAIN;
    if      ("BOLD".equalsIgnoreCase(estilo))   e=Font.BOLD;
    else if ("ITALIC".equalsIgnoreCase(estilo)) e=Font.ITALIC;
    return new Font(fuente==null?"Verdana":fuente,e,tam);
  }

  //-----------------------------------------------------------------------------------------------------------
  // Botones de la ventana
  //-----------------------------------------------------------------------------------------------------------
  // 2: Aceptar, Salir; 3: Aceptar, Ayuda, Salir; 9: ABM (sur Agregar..Salir, este Guardar..Ultimo)
  public void addBotonesVentana(int tipo) {
    // Side 0 lays the buttons in a row in the south panel; side 1 stacks them in a column in the
    // east panel.
    for (int lado=0;lado<2;lado++) {
      int[] indices=BOTONES_VENTANA[tipo][lado];
      for (int i=0;i<indices.length;i++) {
        final int k=indices[i];
        GridBagConstraints r=new GridBagConstraints();
        r.gridx =(lado==0)?i:0;
        r.gridy =(lado==0)?0:i;
        r.fill  =GridBagConstraints.HORIZONTAL;
        r.insets=new Insets(5,5,5,5);
        panel(lado==0?4:3).add(botones[k]=new GuiBoton(BOT_GUI[k][idioma]),r);
        botones[k].addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            presionarBoton(k);
          }
        });
      }
    }
    // An ABM window starts in browse mode.
    if (tipo==9) modoAlta(false);
  }

  public void setBotonesListener(int idxBoton,String clase,String metodo,Object parametro) {
    // The null name makes Oyente call the (gui, parametro) signature.
    oyentes[idxBoton]=new Oyente(clase,metodo,null,parametro);
  }

  // Salir sin metodo cierra la ventana; Agregar limpia antes de su metodo, salvo tras un error al guardar
  private void presionarBoton(int k) {
    // The error flag is cleared before the Guardar handler runs, so only an errorEnInterface call
    // inside that handler keeps it set.
    if (k==5) error=false;
    // Fields are cleared before the Agregar handler runs, so the handler can fill in defaults.
    if (k==1 && !error) vaciarInterface();
    if (oyentes[k]!=null) oyentes[k].actionPerformed(null);
    else if (k==8)        dispose();
    // Windows of types 2 and 3 have no Guardar button and stop here.
    if (botones[5]==null) return;
    // Agregar enters alta. Cancelar, or Guardar without an error, returns to browse; a failed
    // Guardar stays in alta.
    if (k==1) modoAlta(true);
    else if (k==6 || (k==5 && !error)) modoAlta(false);
  }

  // ABM: durante el alta solo Guardar, Cancelar, Ayuda y Salir
  private void modoAlta(boolean alta) {
    // All of these buttons must exist, which only type 9 provides.
    int[] navegacion={1,2,3,4,14,15,16,17};
    for (int i=0;i<navegacion.length;i++) botones[navegacion[i]].setEnabled(!alta);
    botones[5].setEnabled(alta);
    botones[6].setEnabled(alta);
    if (!alta) error=false;
  }

  /**
   * Same path as a click, including clearing the fields and running the Agregar handler.
   */
  public void presionarAgregar() {
    presionarBoton(1);
  }

  // El metodo de Guardar fallo: la ventana sigue en alta
  public void errorEnInterface() {
    // Has effect only when called from the Guardar handler: the flag is reset before that handler
    // and checked right after it.
    error=true;
  }

  //-----------------------------------------------------------------------------------------------------------
  // Eventos de los objetos
  //-----------------------------------------------------------------------------------------------------------
  public void setBotonListener(String nombre,String clase,String metodo,Object parametro) {
    ((JButton)objetos.get(nombre)).addActionListener(new Oyente(clase,metodo,nombre,parametro));
  }

  // Enter o salir de la caja; al agregar, salir de la caja no llama (el numero nuevo no se busca)
  public void setCajaTxtListener(String nombre,String clase,String metodo,Object parametro) {
    final Oyente o=new Oyente(clase,metodo,nombre,parametro);
    caja(nombre).addActionListener(o);
    caja(nombre).addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        // In windows without ABM buttons, leaving the box always calls the handler. Enter calls it
        // in every mode.
        if (botones[5]==null || !botones[5].isEnabled()) o.actionPerformed(null);
      }
    });
  }

  public void setCheckBoxListener(String nombre,String clase,String metodo,Object parametro) {
    ((JCheckBox)objetos.get(nombre)).addActionListener(new Oyente(clase,metodo,nombre,parametro));
  }

  // Cambio de seleccion y salida del combo; clase "" no llama a nada
  public void setComboListener(String nombre,String claseSeleccion,String metodoSeleccion,Object parametroSeleccion,String claseFoco,String metodoFoco,Object parametroFoco) {
    combo(nombre).addActionListener(new Oyente(claseSeleccion,metodoSeleccion,nombre,parametroSeleccion));
    // Oyente doubles as a focus listener: leaving the combo calls the handler through focusLost.
    combo(nombre).addFocusListener (new Oyente(claseFoco,metodoFoco,nombre,parametroFoco));
  }

  // Una tecla presionada en cualquier parte de la ventana
  public void setVentanaListenerTecla(int tecla,String clase,String metodo,String nombre,Object parametro) {
    // tecla is a key code with no modifiers. It fires whenever the window has focus, whichever
    // component holds it.
    getRootPane().registerKeyboardAction(new Oyente(clase,metodo,nombre,parametro),KeyStroke.getKeyStroke(tecla,0),JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  /**
   * Calls clase.metodo by reflection: (gui, parametro) for the window buttons, which have no
   * name, and (gui, nombre, parametro) for the rest. Errors in the handler are only printed.
   */
  class Oyente extends FocusAdapter implements ActionListener {
    String clase,metodo,nombre;
    Object parametro;

    Oyente(String clase,String metodo,String nombre,Object parametro) {
      this.clase    =clase;
      this.metodo   =metodo;
      this.nombre   =nombre;
      this.parametro=parametro;
    }

    public void actionPerformed(ActionEvent e) {
      // A null or empty class means no handler, so the event is ignored.
      if (clase==null || clase.length()==0) return;
      try {
        // getMethod finds only public methods, and invoke with a null target needs a static method
        // with exactly these parameter types.
        if (nombre==null)
          Class.forName(clase).getMethod(metodo,Finestra_JDialog.class,Object.class).invoke(null,Finestra_JDialog.this,parametro);
        else
          Class.forName(clase).getMethod(metodo,Finestra_JDialog.class,String.class,Object.class).invoke(null,Finestra_JDialog.this,nombre,parametro);
      }
      catch (Exception ex) {
        // A missing class or method, or an exception thrown inside the handler, is printed here
        // and not rethrown.
        ex.printStackTrace();
      }
    }

    public void focusLost(FocusEvent e) {
      // Used only when the Oyente is registered as a focus listener, as it is for combos.
      actionPerformed(null);
    }
  }

  //-----------------------------------------------------------------------------------------------------------
  // Valores
  //-----------------------------------------------------------------------------------------------------------
  JTextField caja(String nombre)      { return (JTextField)objetos.get(nombre); }
  @SuppressWarnings("unchecked")
  JComboBox<Object> combo(String nombre) { return (JComboBox<Object>)objetos.get(nombre); }
  JTable tabla(String nombre)          { return (JTable)objetos.get(nombre); }
  DefaultTableModel modelo(String nombre) { return (DefaultTableModel)tabla(nombre).getModel(); }

  public String getCajaTxtTexto(String nombre) {
    return caja(nombre).getText();
  }

  public void setCajaTxtTexto(String nombre,String texto) {
    caja(nombre).setText(texto);
  }

  // Caja vacia o solo el signo: 0
  public int getCajaTxtInteger(String nombre) {
    String texto=caja(nombre).getText().trim();
    // The filter allows a lone minus, which counts as 0. A value beyond int range throws
    // NumberFormatException.
    return (texto.length()==0 || texto.equals("-"))?0:Integer.parseInt(texto);
  }

  public void setCajaTxtInteger(String nombre,int valor) {
    caja(nombre).setText(String.valueOf(valor));
  }

  public void setCajaTxtFoco(String nombre) {
    caja(nombre).requestFocusInWindow();
  }

  // La fecha de la caja en otro formato; si no es una fecha, el texto tal cual
  public String getCajaTxtCalendarString(String nombre,String formato) {
    String texto=getCajaTxtTexto(nombre);
    try {
      // Only for boxes added with addCajaTxtCalendar, which stored the source pattern. Text that
      // does not parse with that pattern comes back unchanged.
      return new SimpleDateFormat(formato).format(new SimpleDateFormat(formatosFecha.get(nombre)).parse(texto));
    }
    catch (java.text.ParseException e) {
      return texto;
    }
  }

  public String getAreaTxtTexto(String nombre) {
    return ((JTextArea)objetos.get(nombre)).getText();
  }

  public void setAreaTxtTexto(String nombre,String texto) {
    ((JTextArea)objetos.get(nombre)).setText(texto);
  }

  public boolean isCheckBoxSelected(String nombre) {
    return ((JCheckBox)objetos.get(nombre)).isSelected();
  }

  public void setCheckBoxSeleccionar(String nombre,boolean seleccionado) {
    ((JCheckBox)objetos.get(nombre)).setSelected(seleccionado);
  }

  // Un boton que la ventana no tiene (p. ej. el de una sola version de idioma) se ignora
  public void setBotonEstado(String nombre,boolean habilitado) {
    // The other setters throw on an unknown name; this one checks first.
    if (objetos.containsKey(nombre)) objetos.get(nombre).setEnabled(habilitado);
  }

  // Un ItemGUI o un texto
  public void addComboItem(String nombre,Object item) {
    combo(nombre).addItem(item);
  }

  // Los null del arreglo se saltean
  public void addComboItems(String nombre,Object[] items) {
    for (int i=0;items!=null && i<items.length;i++)
      if (items[i]!=null) addComboItem(nombre,items[i]);
  }

  public void setComboTablaItem(String nombre,ItemGUI item) {
    addComboItem(nombre,item);
  }

  public void setComboTablaItems(String nombre,ItemGUI[] items) {
    addComboItems(nombre,items);
  }

  public void delComboItems(String nombre) {
    combo(nombre).removeAllItems();
  }

  public Object getComboObjeto(String nombre) {
    return combo(nombre).getSelectedItem();
  }

  // Sin seleccion: ""
  public String getComboString(String nombre) {
    Object item=getComboObjeto(nombre);
    return item==null?"":item.toString();
  }

  public int getComboIndice(String nombre) {
    return combo(nombre).getSelectedIndex();
  }

  public void setComboIndice(String nombre,int indice) {
    combo(nombre).setSelectedIndex(indice);
  }

  // Selecciona el item que se muestra con ese texto
  public void setComboString(String nombre,Object texto) {
    JComboBox<Object> c=combo(nombre);
    for (int i=0;i<c.getItemCount();i++)
      if (String.valueOf(c.getItemAt(i)).equals(String.valueOf(texto))) {
        c.setSelectedIndex(i);
        return;
      }
  }

  public void setComboItemGUIdescripcion(String nombre,String dsc) {
    setComboString(nombre,dsc);
  }

  // Selecciona el ItemGUI de ese codigo y devuelve su descripcion; null si no esta
  public String setComboItemGUIcodigo(String nombre,String codigo) {
    JComboBox<Object> c=combo(nombre);
    for (int i=0;i<c.getItemCount();i++) {
      Object item=c.getItemAt(i);
      // Items that are not ItemGUI are skipped.
      if (item instanceof ItemGUI && ((ItemGUI)item).getCodigo().equals(codigo)) {
        c.setSelectedIndex(i);
        return ((ItemGUI)item).getDsc();
      }
    }
    return null;
  }

  public void setComboEstado(String nombre,boolean habilitado) {
    combo(nombre).setEnabled(habilitado);
  }

  public void addTablaFila(String nombre,Object[] fila) {
    // DefaultTableModel pads a short row with nulls and cuts a long one to the column count.
    modelo(nombre).addRow(fila);
  }

  public void delTablaFila(String nombre,int fila) {
    modelo(nombre).removeRow(fila);
  }

  public int getTablaCantidadDeFilas(String nombre) {
    return modelo(nombre).getRowCount();
  }

  public Object[][] getTabla(String nombre) {
    // Each row is copied into a new array, so changes to the result do not reach the table.
    Object[][] filas=new Object[getTablaCantidadDeFilas(nombre)][];
    for (int i=0;i<filas.length;i++) filas[i]=getTablaFila(nombre,i);
    return filas;
  }

  public Object[] getTablaFila(String nombre,int fila) {
    DefaultTableModel m=modelo(nombre);
    Object[] valores=new Object[m.getColumnCount()];
    for (int c=0;c<valores.length;c++) valores[c]=m.getValueAt(fila,c);
    return valores;
  }

  public Object getTablaCelda(String nombre,int fila,int columna) {
    return modelo(nombre).getValueAt(fila,columna);
  }

  // Celda vacia: null
  public String getTablaCeldaString(String nombre,int fila,int columna) {
    Object valor=getTablaCelda(nombre,fila,columna);
    return valor==null?null:valor.toString();
  }

  public double getTablaCeldaDecimal(String nombre,int fila,int columna) {
    // An empty cell becomes the text "null" and throws NumberFormatException.
    return Double.parseDouble(String.valueOf(getTablaCelda(nombre,fila,columna)));
  }

  // -1 sin seleccion
  public int getTablaFilaSeleccionada(String nombre) {
    // A view index. It equals the model index only while the table is not sorted.
    return tabla(nombre).getSelectedRow();
  }

  public void vaciarTabla(String nombre) {
    modelo(nombre).setRowCount(0);
  }

  public void setTablaEstado(String nombre,boolean habilitada) {
    tabla(nombre).setEnabled(habilitada);
  }

  // Vacia cajas y areas, destilda los checks, vuelve los combos al primer item y vacia las tablas
  public void vaciarInterface() {
    // Empty combos, labels, images and buttons are left as they are.
    for (JComponent o : objetos.values()) {
      if      (o instanceof JTextField) ((JTextField)o).setText("");
      else if (o instanceof JTextArea)  ((JTextArea)o).setText("");
      else if (o instanceof JCheckBox)  ((JCheckBox)o).setSelected(false);
      else if (o instanceof JTable)     ((DefaultTableModel)((JTable)o).getModel()).setRowCount(0);
      else if (o instanceof JComboBox && ((JComboBox<?>)o).getItemCount()>0) ((JComboBox<?>)o).setSelectedIndex(0);
    }
  }

  /**
   * Table model with a class and an editable flag per column, given by addTablaColumna.
   */
  static class ModeloTabla extends DefaultTableModel {
    List<Class<?>> tipos    =new ArrayList<Class<?>>();
    List<Boolean>  editables=new ArrayList<Boolean>();
    List<Integer>  anchos   =new ArrayList<Integer>();

    public Class<?> getColumnClass(int columna) {
      // A column added without addTablaColumna has no entry here and throws. The class chooses the
      // renderer and editor, e.g. Boolean.class shows a check box.
      return tipos.get(columna);
    }

    public boolean isCellEditable(int fila,int columna) {
      return editables.get(columna);
    }
  }

  /**
   * Limits a text box to its length; a numeric box takes only digits (and a leading minus).
   */
  static class Filtro extends DocumentFilter {
    int largo;
    boolean numerica;

    Filtro(int largo,boolean numerica) {
      this.largo   =largo;
      this.numerica=numerica;
    }

    public void insertString(FilterBypass fb,int pos,String texto,AttributeSet a) throws BadLocationException {
      // Inserts go through replace, so the same limits apply to them.
      replace(fb,pos,0,texto,a);
    }

    public void replace(FilterBypass fb,int pos,int cant,String texto,AttributeSet a) throws BadLocationException {
      if (texto==null) texto="";
      // Inserted text that is not digits with an optional leading minus is dropped whole, e.g.
      // pasting "12a" adds nothing.
      if (numerica && !texto.matches("-?[0-9]*")) return;
      // A longer text is cut to the room left
      int lugar=largo-(fb.getDocument().getLength()-cant);
      // If the document is already longer than largo, the room is negative and nothing is
      // inserted.
      if (texto.length()>lugar) texto=texto.substring(0,Math.max(lugar,0));
      String actual=fb.getDocument().getText(0,fb.getDocument().getLength());
      // The whole resulting text is checked, so a minus is accepted only at the start: typing "-"
      // after "12" is rejected.
      if (numerica && !(actual.substring(0,pos)+texto+actual.substring(pos+cant)).matches("-?[0-9]*")) return;
      // The bypass writes without calling the filter again.
      fb.replace(pos,cant,texto,a);
    }
  }
}
