package Interfaces;

import Utilidades.UtlGeneral;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.data.general.DefaultPieDataset;

/** Objetivo:   GUI generica armada a partir de arreglos (formularios, cuadros de dialogo y ABM).
*               La pantalla tiene los siguientes paneles:
*               - 0 norte, 1 oeste, 2 centro (el formulario), 3 este (botones del ABM)
*               - 4 sur: barra de botones segun el tipo de barra
*               Por panel p:
*               - tipos[p][i]   tipo del objeto i (0 o el fin del arreglo terminan el panel):
*                               1 etiqueta, 2 caja de texto, 3 caja numerica con rango, 4 clave,
*                               6 area de texto, 7 combo, 8 tabla, 11 imagen, 12 check box,
*                               13 corredera, 14 boton, 15 arbol, 16 botonera, 17 grupo de radios,
*                               18 panel grafico, 19 panel de solapas, 20 solapa, 21 fecha
*               - nombres[p][i] nombre del objeto (acceso por nombre), puede ser null
*               - parObj[p][i]  {x, y, ancho, alto (celdas), estado ("0" si, "1" no habilitado,
*                               "2" no visible), parametros propios del tipo...}
*               - objRel        datos de combos, tablas (dos lugares), arboles, botoneras, radios y
*                               paneles graficos, en el orden de los objetos
*               - acciones[p]   {clase, metodo, parametro} por objeto que genera eventos (todos
*                               menos etiquetas, imagenes, botones, areas, solapas y botoneras),
*                               acciones[3] los botones del este y acciones[4] los de la barra sur;
*                               se llama a clase.metodo(GuiGenerica gui, int entidad, String parametro)
*               - opcGen        {titulo, tipo de barra, entidad, cantidad de claves, pagina de ayuda}
*               Los accesos (panel, indice) cuentan los objetos de una misma clase dentro del panel.
*/
public class GuiGenerica extends JDialog implements ActionListener {

	/** Textos de los botones [boton][idioma] (es, en, pt). */
	public static String[][] BOT_GUI = {
		{"Aceptar",      "Accept",   "Aceitar"},     // 0
		{"Agregar",      "Add",      "Adicionar"},   // 1
		{"Modificar",    "Modify",   "Modificar"},   // 2
		{"Eliminar",     "Delete",   "Excluir"},     // 3
		{"Ver todos",    "View all", "Ver todos"},   // 4
		{"Guardar",      "Save",     "Salvar"},      // 5
		{"Cancelar",     "Cancel",   "Cancelar"},    // 6
		{"Ayuda",        "Help",     "Ajuda"},       // 7
		{"Salir",        "Exit",     "Sair"},        // 8
		{"Importar",     "Import",   "Importar"},    // 9
		{"Continuar",    "Continue", "Continuar"},   // 10
		{"Cerrar",       "Close",    "Fechar"},      // 11
		{"Imprimir",     "Print",    "Imprimir"},    // 12
		{"Seleccionar",  "Select",   "Selecionar"},  // 13
		{"Primero",      "First",    "Primeiro"},    // 14
		{"Anterior",     "Previous", "Anterior"},    // 15
		{"Siguiente",    "Next",     "Próximo"},     // 16
		{"Último",       "Last",     "Último"},      // 17
	};
	/** Idioma de la ultima interfase creada. */
	public static int idxIdioma=0;
	/** Iconos de informacion y de atencion (32x32) de los cuadros de estadisticas y avisos. */
	public static String IMG_INFO    =UtlGeneral.PATH_SISTEMA+"/Imagenes/info.gif";
	public static String IMG_ATENCION=UtlGeneral.PATH_SISTEMA+"/Imagenes/atencion.gif";

	private static final Color COLOR_FONDO=new Color(236, 239, 244);

	// Clases de objetos accesibles por (panel, indice) o (panel, nombre)
	private static final int LABEL=0, TEXTO=1, CLAVE=2, AREA=3, COMBO=4, TABLA=5, CHECK=6, CORREDERA=7,
			BOTON=8, ARBOL=9, BOTONERA=10, RADIO=11, SOLAPAS=12, FECHA=13;
	// Botones de la barra sur por tipo de barra (indices de BOT_GUI); la ayuda se agrega si hay pagina
	private static final int BOT_ACEPTAR=0, BOT_AGREGAR=1, BOT_GUARDAR=5, BOT_CANCELAR=6, BOT_AYUDA=7, BOT_SALIR=8;

	JFrame f;
	int idioma;
	String[][][] acciones;
	String[] opcGen;
	int entidad;
	int cantClaves;
	int tipoBarra;
	// Objetos creados: {panel, clase, nombre, objeto}
	ArrayList<Object[]> registro=new ArrayList<Object[]>();
	ArrayList<BotonBarra> botonesBarra=new ArrayList<BotonBarra>();
	// ABM: modo agregar (guardar/cancelar habilitados) y error en el ultimo guardar
	boolean modoAgregar=false;
	boolean errorInterface=false;

	/** Instancia que crean lormeRix_2 y papiro al arrancar, con la ventana principal; no muestra nada. */
	public GuiGenerica(JFrame frame) {
		super(frame);
		this.f=frame;
	}

	/** Crea la ventana vacia; se arma y se muestra con crearInterfase. */
	public GuiGenerica(JFrame frame, boolean modal) {
		super(frame, modal);
		this.f=frame;
	}

	/** Crea, arma y muestra una ventana modal. */
	public GuiGenerica(JFrame frame, int idioma, int[][] tipos, String[][][] parObj, Object[][][] objRel, String[][][] acciones, String[] opcGen) {
		this(frame, idioma, tipos, parObj, objRel, acciones, opcGen, true);
	}

	public GuiGenerica(JFrame frame, int idioma, int[][] tipos, String[][][] parObj, Object[][][] objRel, String[][][] acciones, String[] opcGen, boolean modal) {
		this(frame, modal);
		crearInterfase(idioma, tipos, null, parObj, objRel, acciones, opcGen);
	}

	/** Igual que la anterior con nombres de objetos; objRel puede ser null o Object[][][]. */
	public GuiGenerica(JFrame frame, int idioma, int[][] tipos, String[][] nombres, String[][][] parObj, Object[] objRel, String[][][] acciones, String[] opcGen, boolean modal) {
		this(frame, modal);
		// Any objRel that is not an Object[][][] is treated as no related data.
		crearInterfase(idioma, tipos, nombres, parObj, objRel instanceof Object[][][] ? (Object[][][]) objRel : null, acciones, opcGen);
	}

	public static Color obtenerColorFondo() {
		return COLOR_FONDO;
	}

	//------------------------------------------------------------
	// crearInterfase() : arma los paneles y las barras, y muestra la ventana
	//------------------------------------------------------------
	public void crearInterfase(int idioma, int[][] tipos, String[][] nombres, String[][][] parObj, Object[][][] objRel, String[][][] acciones, String[] opcGen) {
		this.idioma  =idioma;
		this.acciones=acciones;
		this.opcGen  =opcGen;
		// idxIdioma is static, so every new interface overwrites it.
		idxIdioma    =idioma;
		// opcGen needs at least five entries, and [1] to [3] must parse as integers, or creation
		// throws before anything is shown.
		tipoBarra =Integer.parseInt(opcGen[1]);
		entidad   =Integer.parseInt(opcGen[2]);
		cantClaves=Integer.parseInt(opcGen[3]);
		setTitle(opcGen[0]);
		getContentPane().setBackground(obtenerColorFondo());

		String[] posicion={BorderLayout.NORTH, BorderLayout.WEST, BorderLayout.CENTER, BorderLayout.EAST};
		// This is a one-element array so crearObjetos can advance a counter shared by all four
		// panels. Related data is consumed in overall object order, not per panel.
		int[] idxRel={0};
		JPanel[] paneles=new JPanel[4];
		for (int p=0; p<4; p++) {
			paneles[p]=nuevoPanel();
			// A panel with null or missing tipos stays empty and is left out below.
			if (p<tipos.length && tipos[p]!=null)
				crearObjetos(p, paneles[p], tipos[p], nombres!=null && p<nombres.length ? nombres[p] : null,
						parObj!=null && p<parObj.length ? parObj[p] : null, objRel, idxRel);
		}

		// Barra sur y, en el ABM, botones del este
		JPanel sur=nuevoPanel();
		int[] bot=botonesBarra(tipoBarra);
		// South button k takes its action from acciones[4][k]. The help button has no action row.
		for (int k=0; k<bot.length; k++) agregarBoton(sur, k, 0, bot[k], fila(4, k), false);
		// Help is appended after the bar's buttons, at x = bot.length.
		if (opcGen[4]!=null && opcGen[4].length()>0) agregarBoton(sur, bot.length, 0, BOT_AYUDA, null, false);
		if (tipoBarra==9) {
			// 14 to 17 are the First, Previous, Next and Last texts of BOT_GUI. They stack
			// vertically in paneles[3], with actions from acciones[3][k].
			int[] este={BOT_GUARDAR, BOT_CANCELAR, 14, 15, 16, 17};
			for (int k=0; k<este.length; k++) agregarBoton(paneles[3], 0, k, este[k], fila(3, k), true);
			// This runs after the east buttons exist, so Guardar and Cancelar start disabled and
			// the rest enabled.
			setModoAgregar(false);
		}
		// Empty panels are not added, so they take no space in the BorderLayout.
		for (int p=0; p<4; p++) if (paneles[p].getComponentCount()>0) getContentPane().add(paneles[p], posicion[p]);
		getContentPane().add(sur, BorderLayout.SOUTH);

		// Cerrar la ventana es presionar Cancelar o Salir
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// Closing the window presses the first non-east Cancelar or Salir, which runs its action
		// before closing. With neither button the dialog is simply disposed.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				for (BotonBarra b : botonesBarra)
					if (!b.este && (b.idxBot==BOT_CANCELAR || b.idxBot==BOT_SALIR)) {
						presionar(b);
						return;
					}
				dispose();
			}
		});
		pack();
		setLocationRelativeTo(f);
		// For a modal dialog this call blocks until the window closes, so the constructors that
		// build the form do not return until then.
		setVisible(true);
	}

	private static JPanel nuevoPanel() {
		JPanel p=new JPanel(new GridBagLayout());
		p.setBackground(obtenerColorFondo());
		p.setBorder(new EmptyBorder(10, 10, 10, 10));
		return p;
	}

	private static int[] botonesBarra(int tipo) {
		switch (tipo) {
			// Index 3 is Eliminar. Types 4 and 6 give the same bar.
			case 4:  return new int[]{BOT_GUARDAR, 3, BOT_CANCELAR};
			case 5:  return new int[]{BOT_ACEPTAR, 3, BOT_CANCELAR};
			case 6:  return new int[]{BOT_GUARDAR, 3, BOT_CANCELAR};
			case 7:  return new int[]{BOT_GUARDAR, 9, BOT_SALIR};
			case 9:  return new int[]{BOT_AGREGAR, 2, 3, 4, BOT_SALIR};
			case 11: return new int[]{10, BOT_CANCELAR};
			// Any other type, including 0, gets Aceptar and Cancelar.
			default: return new int[]{BOT_ACEPTAR, BOT_CANCELAR};
		}
	}

	/** Fila de acciones {clase, metodo, parametro} del objeto k del panel p (null si no hay). */
	private String[] fila(int p, int k) {
		// A missing row, or a panel with too few rows, yields null: the object has no action.
		if (acciones==null || p>=acciones.length || acciones[p]==null || k>=acciones[p].length) return null;
		return acciones[p][k];
	}

	/**
	 * x and y are grid cells. The south bar grows along a row (y 0) and the east panel along a
	 * column (x 0).
	 */
	private void agregarBoton(JPanel panel, int x, int y, int idxBot, String[] accion, boolean este) {
		BotonBarra b=new BotonBarra(BOT_GUI[idxBot][idioma], idxBot, accion, este);
		b.addActionListener(this);
		GridBagConstraints r=new GridBagConstraints();
		r.gridx=x; r.gridy=y;
		r.insets=new Insets(3, 5, 3, 5);
		r.fill=GridBagConstraints.HORIZONTAL;
		panel.add(b, r);
		botonesBarra.add(b);
	}

	//------------------------------------------------------------
	// crearObjetos() : objetos de un panel segun sus tipos
	//------------------------------------------------------------
	private void crearObjetos(int p, JPanel panel, int[] tipos, String[] nombres, String[][] par, Object[][][] objRel, int[] idxRel) {
		JPanel destino=panel;
		JTabbedPane solapas=null;
		ArrayList<Object[]> selecciones=new ArrayList<Object[]>();
		int idxAccion=0, idxTexto=0;
		// A 0 type ends the panel early. par must hold an entry for every object before it.
		for (int i=0; i<tipos.length && tipos[i]!=0; i++) {
			String[] o=par[i];
			String nombre=nombres!=null && i<nombres.length ? nombres[i] : null;
			JComponent c=null, vista=null;
			String[] accion=null;
			int tipo=tipos[i];
			// Objetos que generan eventos: tienen un lugar en acciones[p]
			if (tipo!=1 && tipo!=6 && tipo!=11 && tipo!=14 && tipo!=16 && tipo!=19 && tipo!=20) accion=fila(p, idxAccion++);
			// Types 1, 6, 11, 14, 16, 19 and 20 take no slot, and every other type advances
			// idxAccion, including trees, graphic panels and dates. Inserting a label therefore
			// keeps later action rows in place, while inserting a combo shifts them.
			final String[] acc=accion;
			switch (tipo) {
				case 1:
				case 11: {
					// Labels and images share the LABEL class, so images count in the indices of
					// etiqueta().
					JLabel l=new JLabel(tipo==1 ? o[5] : null);
					if (tipo==1) aplicarFuente(l, col(o, 6), col(o, 7), col(o, 8));
					else {
						// The size is set before mostrarImagen because the image is scaled to the
						// preferred size.
						l.setPreferredSize(new Dimension(Integer.parseInt(o[6]), Integer.parseInt(o[7])));
						l.setHorizontalAlignment(SwingConstants.CENTER);
						if ("true".equals(col(o, 8))) l.setBorder(BorderFactory.createLineBorder(Color.GRAY));
						mostrarImagen(l, o[5]);
					}
					registrar(p, LABEL, nombre, c=l);
					break;
				}
				case 2:
				case 3: {
					// o[7] is the maximum length (blank or 0 means no limit). Type 3 adds the
					// minimum in o[8] and the maximum in o[9].
					final CajaTexto t=new CajaTexto(o[5], col(o, 6), entero(col(o, 7), 0), tipo==3,
							tipo==3 ? col(o, 8) : null, tipo==3 ? col(o, 9) : null);
					// idx counts the text boxes of this panel. The first cantClaves of them are
					// the record keys.
					final int idx=idxTexto++;
					t.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							if (!t.valido()) t.rechazar();
							// En el ABM, al agregar, las claves no buscan el registro
							else if (!(modoAgregar && idx<cantClaves)) ejecutarAccion(acc);
						}
					});
					t.addFocusListener(new FocusAdapter() {
						public void focusLost(FocusEvent e) {
							// Leaving the box checks only the minimum. Length and maximum are
							// enforced while typing by the document filter.
							if (!t.valido()) t.rechazar();
						}
					});
					registrar(p, TEXTO, nombre, c=t);
					break;
				}
				case 4: {
					// The column count defaults to 15 when o[7] is blank or missing.
					JPasswordField t=new JPasswordField(o[5], entero(col(o, 7), 15));
					t.setToolTipText(col(o, 6));
					t.addActionListener(new ListenerAccion(acc));
					registrar(p, CLAVE, nombre, c=t);
					break;
				}
				case 6: {
					// Como las cajas de texto, el ancho visible se limita (la linea se parte)
					JTextArea a=new JTextArea(o[5], Integer.parseInt(o[6]), Math.min(Integer.parseInt(o[7]), 60));
					a.setToolTipText(col(o, 8));
					// The text wraps unless o[12] is exactly "false".
					a.setLineWrap(!"false".equals(col(o, 12)));
					if (col(o, 9)!=null || col(o, 10)!=null || col(o, 11)!=null) aplicarFuente(a, col(o, 9), col(o, 10), col(o, 11));
					vista=new JScrollPane(a);
					registrar(p, AREA, nombre, c=a);
					break;
				}
				case 7: {
					final JComboBox<Object> cb=new JComboBox<Object>();
					Object[][] datos=relacionado(objRel, idxRel);
					// Null items are skipped, so combo indices count only non-null entries.
					if (datos!=null && datos[0]!=null) for (Object item : datos[0]) if (item!=null) cb.addItem(item);
					// An empty initial text selects the first item. A text not in the list leaves
					// the combo's own default selection.
					if (o[5]==null || o[5].length()==0) {
						if (cb.getItemCount()>0) cb.setSelectedIndex(0);
					}
					else seleccionarTexto(cb, o[5]);
					cb.setToolTipText(col(o, 6));
					// The listener is added after the initial selection, so building the form runs
					// no action. Only SELECTED runs it, so one change runs it once.
					cb.addItemListener(e -> {
						if (e.getStateChange()==ItemEvent.SELECTED) ejecutarAccion(acc);
					});
					registrar(p, COMBO, nombre, c=cb);
					break;
				}
				case 8: {
					// A table consumes two objRel slots, in argument order: first the rows, then
					// the configuration.
					JTable t=crearTabla(o, relacionado(objRel, idxRel), relacionado(objRel, idxRel));
					vista=new JScrollPane(t);
					// The size from o[5] and o[6] goes on the scroll pane, not on the table.
					vista.setPreferredSize(new Dimension(Integer.parseInt(o[5]), Integer.parseInt(o[6])));
					registrar(p, TABLA, nombre, c=t);
					break;
				}
				case 12: {
					JCheckBox ch=new JCheckBox(o[5], "true".equals(col(o, 6)));
					ch.setOpaque(false);
					ch.setToolTipText(col(o, 7));
					ch.addActionListener(new ListenerAccion(acc));
					registrar(p, CHECK, nombre, c=ch);
					break;
				}
				case 13: {
					// "0" means horizontal and anything else vertical. The range is o[6] to o[7],
					// and the value starts at the minimum before o[8] is applied.
					JSlider s=new JSlider("0".equals(o[5]) ? JSlider.HORIZONTAL : JSlider.VERTICAL,
							Integer.parseInt(o[6]), Integer.parseInt(o[7]), Integer.parseInt(o[6]));
					// El modelo lleva al rango un valor guardado que quedo fuera de el
					s.setValue(Integer.parseInt(o[8]));
					s.setOpaque(false);
					s.setMinorTickSpacing(entero(col(o, 9), 0));
					s.setToolTipText(col(o, 10));
					// Major ticks and their labels are shown only when o[11] is greater than 0.
					if (entero(col(o, 11), 0)>0) {
						s.setMajorTickSpacing(Integer.parseInt(o[11]));
						s.setPaintTicks(true);
						s.setPaintLabels(true);
					}
					registrar(p, CORREDERA, nombre, c=s);
					break;
				}
				case 14: {
					GuiBoton b=new GuiBoton(o[5]);
					b.setPreferredSize(new Dimension(Integer.parseInt(o[6]), Integer.parseInt(o[7])));
					b.setMargin(new Insets(2, 2, 2, 2));
					final String clase=o[8], metodo=o[9], parametro=col(o, 10);
					// Buttons call clase.metodo(GuiGenerica, String) with o[8], o[9] and o[10],
					// not the three-argument form used by acciones, and they take no acciones
					// slot.
					b.addActionListener(e -> invocar(clase, metodo, new Class<?>[]{GuiGenerica.class, String.class}, new Object[]{this, parametro}));
					registrar(p, BOTON, nombre, c=b);
					break;
				}
				case 15: {
					Object[][] nodos=relacionado(objRel, idxRel);
					registrar(p, ARBOL, nombre, c=new GuiArbolDinamico(o[5], Integer.parseInt(o[6]), Integer.parseInt(o[7]), col(o, 8), nodos));
					break;
				}
				case 16: {
					Object[][] datos=relacionado(objRel, idxRel);
					registrar(p, BOTONERA, nombre, c=new GuiBotonera(this, Integer.parseInt(o[5]), Integer.parseInt(o[6]),
							Integer.parseInt(o[7]), Integer.parseInt(o[8]), o[9], o[10], o[11], Integer.parseInt(o[12]), "1".equals(col(o, 13)), datos));
					break;
				}
				case 17: {
					// o[5] counts non-null options from 0; a blank value selects the first option.
					registrar(p, RADIO, nombre, c=new GrupoRadio(relacionado(objRel, idxRel), entero(o[5], 0), acc));
					break;
				}
				case 18: {
					// Graphic panels are not registered, so no accessor can reach them by index or
					// name.
					c=new PanelGrafico(o, relacionado(objRel, idxRel));
					break;
				}
				case 19: {
					solapas=new JTabbedPane();
					// The initial tab is applied after the loop because its tabs are added later
					// by type 20 objects.
					selecciones.add(new Object[]{solapas, entero(o[5], 0)});
					registrar(p, SOLAPAS, nombre, c=solapas);
					break;
				}
				case 20: {
					// Los objetos siguientes van en esta solapa hasta la proxima solapa o el final
					destino=nuevoPanel();
					// A type 20 needs an earlier type 19 in the same panel; otherwise solapas is
					// still null.
					solapas.addTab(o[5], destino);
					break;
				}
				case 21: {
					JSpinner s=new JSpinner(new SpinnerDateModel());
					// o[6] is the SimpleDateFormat pattern used both for display and for parsing
					// o[5].
					s.setEditor(new JSpinner.DateEditor(s, o[6]));
					if (o[5]!=null && o[5].length()>0) {
						try {
							// An unparsable date is ignored, and the spinner keeps its model's
							// default, the current time.
							s.setValue(new SimpleDateFormat(o[6]).parse(o[5]));
						}
						catch (ParseException e) { }
					}
					s.setToolTipText(col(o, 7));
					registrar(p, FECHA, nombre, c=s);
					break;
				}
			}
			// A tab is not a grid object; it only redirects where the following objects go.
			if (tipo==20) continue;
			if (vista==null) vista=c;
			// State "1" disables the inner component. State "2" hides the wrapper, the scroll pane
			// for areas and tables, so no empty frame stays visible.
			if ("1".equals(o[4])) c.setEnabled(false);
			else if ("2".equals(o[4])) vista.setVisible(false);
			GridBagConstraints r=new GridBagConstraints();
			r.gridx=Integer.parseInt(o[0]);     r.gridy=Integer.parseInt(o[1]);
			r.gridwidth=Integer.parseInt(o[2]); r.gridheight=Integer.parseInt(o[3]);
			r.insets=new Insets(3, 5, 3, 5);
			r.anchor=GridBagConstraints.WEST;
			// Only input types stretch across their cells; the rest keep their preferred size
			// anchored west.
			if (tipo==2 || tipo==3 || tipo==4 || tipo==6 || tipo==7 || tipo==8 || tipo==21) r.fill=GridBagConstraints.HORIZONTAL;
			// La solapa 19 va en el panel donde esta, aunque haya solapas anteriores
			(tipo==19 ? panel : destino).add(vista, r);
		}
		// Solapa seleccionada al inicio (se ignora si no existe)
		for (Object[] s : selecciones) {
			JTabbedPane t=(JTabbedPane) s[0];
			int idx=(Integer) s[1];
			if (idx>=0 && idx<t.getTabCount()) t.setSelectedIndex(idx);
		}
	}

	/** Siguiente lugar de objRel (los lugares se consumen en el orden de los objetos). */
	private static Object[][] relacionado(Object[][][] objRel, int[] idxRel) {
		// The counter advances even when objRel is short, so missing slots read as null without
		// shifting later objects.
		int i=idxRel[0]++;
		if (objRel==null || i>=objRel.length) return null;
		return objRel[i];
	}

	private static String col(String[] o, int i) {
		// Short parObj rows read as null for the optional parameters.
		return i<o.length ? o[i] : null;
	}

	private static int entero(String s, int defecto) {
		// A blank or null value gives the default, while non-numeric text throws
		// NumberFormatException.
		if (s==null || s.trim().length()==0) return defecto;
		return Integer.parseInt(s.trim());
	}

	private void registrar(int p, int clase, String nombre, Object objeto) {
		registro.add(new Object[]{p, clase, nombre, objeto});
	}

	/** Objeto de la clase dada en el panel p, por indice (Integer) o por nombre (String). */
	private Object obtener(int p, int clase, Object clave) {
		// An Integer key counts matching entries in creation order, from 0; a negative index finds
		// nothing. A name returns the first entry with that name, and entries with a null name
		// never match.
		int idx=clave instanceof Integer ? (Integer) clave : -1;
		for (Object[] r : registro)
			if ((Integer) r[0]==p && (Integer) r[1]==clase && (clave instanceof Integer ? idx--==0 : clave.equals(r[2]))) return r[3];
		return null;
	}

	private static void aplicarFuente(JComponent c, String nombre, String estilo, String tam) {
		if (nombre==null && estilo==null && tam==null) return;
		Font base=c.getFont();
		// An unknown or null style keeps the current style. tam must be an integer.
		int est=base.getStyle();
		if ("BOLD".equals(estilo)) est=Font.BOLD;
		else if ("ITALIC".equals(estilo)) est=Font.ITALIC;
		else if ("PLAIN".equals(estilo)) est=Font.PLAIN;
		c.setFont(new Font(nombre!=null ? nombre : base.getName(), est, tam!=null ? Integer.parseInt(tam) : base.getSize()));
	}

	/** Muestra la imagen escalada al tamaño de la etiqueta ("" la quita). */
	private static void mostrarImagen(JLabel l, String path) {
		ImageIcon icono=path==null || path.length()==0 ? null : new ImageIcon(path);
		Dimension d=l.getPreferredSize();
		// The image is scaled to the label's preferred size, so that size must be set first. A
		// file that fails to load (width -1) clears the icon.
		if (icono!=null && icono.getIconWidth()>0) l.setIcon(new ImageIcon(icono.getImage().getScaledInstance(d.width, d.height, Image.SCALE_SMOOTH)));
		else l.setIcon(null);
	}

	private static void seleccionarTexto(JComboBox<Object> cb, String texto) {
		// Items are compared through String.valueOf, so non-String items match by their text. With
		// no match the selection is unchanged.
		for (int i=0; i<cb.getItemCount(); i++)
			if (String.valueOf(cb.getItemAt(i)).equals(texto)) {
				cb.setSelectedIndex(i);
				return;
			}
	}

	//------------------------------------------------------------
	// Tabla (tipo 8): {.., ancho, alto, ?, titulos.., null, anchos.., null, tipos.., null}
	// rows: filas iniciales; conf: [0] columnas editables ("true"), [1] items del combo de la
	// primera columna editable
	//------------------------------------------------------------
	private JTable crearTabla(String[] o, Object[][] filas, Object[][] conf) {
		ArrayList<String> titulos=new ArrayList<String>();
		// From o[8]: titles until a null, then widths until a null, then column types until a
		// null. For example, "Cod","Activo",null,"60","40",null,"X","BOO",null gives two columns,
		// 60 and 40 wide, the second Boolean.
		int i=8;
		while (i<o.length && o[i]!=null) titulos.add(o[i++]);
		int cols=titulos.size();
		int[] anchos=new int[cols];
		String[] tiposCol=new String[cols];
		i++;
		// Widths beyond the number of titles are skipped, and 0 keeps the default width.
		for (int c=0; i<o.length && o[i]!=null; c++, i++) if (c<cols) anchos[c]=Integer.parseInt(o[i]);
		i++;
		for (int c=0; i<o.length && o[i]!=null; c++, i++) if (c<cols) tiposCol[c]=o[i];

		// The rows end at the first null row.
		int cantFilas=0;
		while (filas!=null && cantFilas<filas.length && filas[cantFilas]!=null) cantFilas++;
		ModeloTabla m=new ModeloTabla(titulos.toArray(), cantFilas);
		for (int c=0; c<cols; c++) {
			m.editable[c]=conf!=null && conf[0]!=null && c<conf[0].length && "true".equals(conf[0][c]);
			Object primero=cantFilas>0 && c<filas[0].length ? filas[0][c] : null;
			// A column is Boolean when typed BOO, or when it has no type and its first row holds a
			// Boolean. It then shows as check boxes.
			if ("BOO".equals(tiposCol[c]) || tiposCol[c]==null && primero instanceof Boolean) m.clases[c]=Boolean.class;
		}
		// Rows shorter than the column count leave the remaining cells null.
		for (int f=0; f<cantFilas; f++)
			for (int c=0; c<cols && c<filas[f].length; c++) m.setValueAt(filas[f][c], f, c);

		JTable t=new JTable(m);
		// An edit in progress is committed when the table loses focus, so getValorCelda reads the
		// typed value.
		t.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		for (int c=0; c<cols; c++) if (anchos[c]>0) t.getColumnModel().getColumn(c).setPreferredWidth(anchos[c]);
		if (conf!=null && conf.length>1 && conf[1]!=null && conf[1].length>0 && conf[1][0]!=null)
			for (int c=0; c<cols; c++)
				if (m.editable[c]) {
					// Only the first editable column gets the conf[1] combo, and only when
					// conf[1][0] is not null.
					cargarCombo(t, c, conf[1]);
					break;
				}
		return t;
	}

	private static void cargarCombo(JTable t, int col, Object[] items) {
		JComboBox<Object> cb=new JComboBox<Object>();
		for (Object item : items) if (item!=null) cb.addItem(item);
		t.getColumnModel().getColumn(col).setCellEditor(new DefaultCellEditor(cb));
		((ModeloTabla) t.getModel()).combos[col]=cb;
	}

	/** Modelo de la tabla: columnas editables, columnas booleanas y combos por columna. */
	private static class ModeloTabla extends DefaultTableModel {
		boolean[] editable;
		Class<?>[] clases;
		JComboBox<?>[] combos;
		boolean habilitada=true;

		ModeloTabla(Object[] titulos, int filas) {
			super(titulos, filas);
			editable=new boolean[titulos.length];
			clases  =new Class<?>[titulos.length];
			combos  =new JComboBox<?>[titulos.length];
		}

		public boolean isCellEditable(int fila, int col) {
			// habilitada set to false blocks every edit, whatever editable says.
			return habilitada && editable[col];
		}

		public Class<?> getColumnClass(int col) {
			return clases[col]!=null ? clases[col] : Object.class;
		}

		public void setValueAt(Object valor, int fila, int col) {
			// Boolean columns convert text values: "true" in any case gives true, and anything
			// else gives false.
			if (clases[col]==Boolean.class && valor!=null && !(valor instanceof Boolean)) valor=Boolean.valueOf(String.valueOf(valor));
			super.setValueAt(valor, fila, col);
		}
	}

	//------------------------------------------------------------
	// Caja de texto (tipos 2 y 3)
	//------------------------------------------------------------
	/** Caja con largo maximo; la numerica (tipo 3) solo admite digitos dentro de su rango. */
	private static class CajaTexto extends JTextField {
		int largo;
		boolean numerica;
		long minimo=0, maximo=Long.MAX_VALUE;
		boolean validar=true;

		CajaTexto(String texto, String ttt, int largo, boolean numerica, String minimo, String maximo) {
			// The visible width is the maximum length capped at 40 columns, or 15 when there is no
			// limit.
			super(largo>0 ? Math.min(largo, 40) : 15);
			this.largo   =largo;
			this.numerica=numerica;
			if (minimo!=null && minimo.length()>0) this.minimo=Long.parseLong(minimo);
			if (maximo!=null && maximo.length()>0) this.maximo=Long.parseLong(maximo);
			setToolTipText(ttt);
			((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
				public void insertString(FilterBypass fb, int pos, String s, AttributeSet a) throws BadLocationException {
					// Inserts go through replace so the check always sees the whole resulting
					// text.
					replace(fb, pos, 0, s, a);
				}
				public void replace(FilterBypass fb, int pos, int largo, String s, AttributeSet a) throws BadLocationException {
					String actual=fb.getDocument().getText(0, fb.getDocument().getLength());
					// The edit is checked against the text as it would be afterwards. With largo
					// 4, typing "45" after "123" builds "12345" and is refused, leaving the
					// document unchanged.
					if (admite(actual.substring(0, pos)+(s==null ? "" : s)+actual.substring(pos+largo))) fb.replace(pos, largo, s, a);
					else rechazo();
				}
			});
			// This runs after the filter is installed. The override below truncates first, so an
			// over-long initial text still passes the length check.
			setText(texto);
		}

		/** Texto admitido mientras se escribe: largo maximo y, si es numerica, digitos hasta el maximo. */
		boolean admite(String t) {
			if (!validar) return true;
			// The length counts spaces; trimming applies only to the numeric check.
			if (largo>0 && t.length()>largo) return false;
			t=t.trim();
			if (!numerica || t.length()==0) return true;
			// Only plain digits are admitted, with no sign or decimal point. The minimum is not
			// checked here because a number below it is normal while it is being typed; valido()
			// checks it.
			return t.matches("\\d+") && Long.parseLong(t)<=maximo;
		}

		/** Valor terminado: vacio o no menor que el minimo. */
		boolean valido() {
			String t=getText().trim();
			// An empty box is always valid, and with validation off anything is.
			return !validar || !numerica || t.length()==0 || Long.parseLong(t)>=minimo;
		}

		/** El texto que pone el programa (ej. un importe "21.0000") se corta al largo de la caja, no se rechaza. */
		public void setText(String t) {
			// Truncation applies only while validar is on; with it off the whole text is kept.
			super.setText(t!=null && validar && largo>0 && t.length()>largo ? t.substring(0, largo) : t);
		}

		void rechazo() {
			UIManager.getLookAndFeel().provideErrorFeedback(this);
		}

		/** Un valor fuera de rango no se acepta: se borra. */
		void rechazar() {
			rechazo();
			// The empty text always passes the filter.
			setText("");
		}
	}

	//------------------------------------------------------------
	// Grupo de radios (tipo 17): datos [0] textos, [1] tooltips
	//------------------------------------------------------------
	private class GrupoRadio extends JPanel {
		ArrayList<JRadioButton> opciones=new ArrayList<JRadioButton>();

		GrupoRadio(Object[][] datos, int seleccion, String[] accion) {
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			setOpaque(false);
			ButtonGroup g=new ButtonGroup();
			for (int i=0; datos!=null && datos[0]!=null && i<datos[0].length; i++) {
				if (datos[0][i]==null) continue;
				// seleccion counts only non-null options, matching the indices that seleccionada()
				// returns. A negative or too-large value selects nothing.
				JRadioButton r=new JRadioButton(String.valueOf(datos[0][i]), opciones.size()==seleccion);
				r.setOpaque(false);
				if (datos.length>1 && datos[1]!=null && i<datos[1].length && datos[1][i]!=null) r.setToolTipText(String.valueOf(datos[1][i]));
				r.addActionListener(new ListenerAccion(accion));
				g.add(r);
				add(r);
				opciones.add(r);
			}
		}

		public void setEnabled(boolean habilitado) {
			super.setEnabled(habilitado);
			// JPanel.setEnabled does not reach its children, so the state is passed on to each
			// radio button.
			for (JRadioButton r : opciones) r.setEnabled(habilitado);
		}

		int seleccionada() {
			for (int i=0; i<opciones.size(); i++) if (opciones.get(i).isSelected()) return i;
			return -1;
		}
	}

	//------------------------------------------------------------
	// Panel grafico (tipo 18): {.., ancho, alto, r, g, b (fondo), tipo, .., imagen de fondo}
	// datos: cuadros de texto {"TXT", x, y, ancho, alto, texto, fuente, estilo, tamaño, fondo r g b,
	// texto r g b, alineacion} o un grafico de torta {"GRAF_TORTA", .., leyenda, titulo, ..,
	// rotulos (desde 8).., null, valores.., null}
	//------------------------------------------------------------
	private static class PanelGrafico extends JPanel {
		Image fondo;

		PanelGrafico(String[] o, Object[][] datos) {
			super(null);
			setPreferredSize(new Dimension(Integer.parseInt(o[5]), Integer.parseInt(o[6])));
			setBackground(new Color(Integer.parseInt(o[7]), Integer.parseInt(o[8]), Integer.parseInt(o[9])));
			// The background image is drawn stretched to the panel size in paintComponent.
			if (col(o, 15)!=null && o[15].length()>0) fondo=new ImageIcon(o[15]).getImage();
			if (datos==null) return;
			// Only datos[0] can make a pie chart. Otherwise each "TXT" row becomes a label with
			// absolute bounds, since the layout is null.
			if (datos[0]!=null && "GRAF_TORTA".equals(datos[0][0])) {
				Object[] g=datos[0];
				DefaultPieDataset torta=new DefaultPieDataset();
				// Captions start at g[8] and run until a null; the values follow in the same
				// order. For example, "A","B",null,"30","70" gives A=30 and B=70. A caption
				// without a value ends the chart.
				int i=8;
				ArrayList<String> rotulos=new ArrayList<String>();
				while (i<g.length && g[i]!=null) rotulos.add(String.valueOf(g[i++]));
				i++;
				for (String rotulo : rotulos) {
					if (i>=g.length || g[i]==null) break;
					torta.setValue(rotulo, Double.parseDouble(String.valueOf(g[i++])));
				}
				String titulo=g[3]==null || String.valueOf(g[3]).length()==0 ? null : String.valueOf(g[3]);
				setLayout(new BorderLayout());
				// The legend is shown when g[2] is "true"; tooltips are on and URLs off.
				add(new ChartPanel(ChartFactory.createPieChart(titulo, torta, "true".equals(g[2]), true, false)), BorderLayout.CENTER);
				return;
			}
			for (Object[] t : datos) {
				if (t==null || !"TXT".equals(t[0])) continue;
				JLabel l=new JLabel(String.valueOf(t[5]));
				l.setBounds(entero(t[1]), entero(t[2]), entero(t[3]), entero(t[4]));
				// Any style other than BOLD or ITALIC is plain.
				l.setFont(new Font(String.valueOf(t[6]), "BOLD".equals(t[7]) ? Font.BOLD : "ITALIC".equals(t[7]) ? Font.ITALIC : Font.PLAIN, entero(t[8])));
				l.setOpaque(true);
				l.setBackground(new Color(entero(t[9]), entero(t[10]), entero(t[11])));
				l.setForeground(new Color(entero(t[12]), entero(t[13]), entero(t[14])));
				// "2" centers the text, "4" aligns it right, and anything else aligns it left.
				l.setHorizontalAlignment("2".equals(t[15]) ? SwingConstants.CENTER : "4".equals(t[15]) ? SwingConstants.RIGHT : SwingConstants.LEFT);
				add(l);
			}
		}

		private static int entero(Object o) {
			return Integer.parseInt(String.valueOf(o).trim());
		}

		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			// The image is drawn over the background fill and under the child components,
			// stretched to the current size.
			if (fondo!=null) g.drawImage(fondo, 0, 0, getWidth(), getHeight(), this);
		}
	}

	//------------------------------------------------------------
	// Botones de las barras y acciones
	//------------------------------------------------------------
	/** Boton de la barra sur o del este, con su indice en BOT_GUI y su fila de acciones. */
	private static class BotonBarra extends GuiBoton {
		int idxBot;
		String[] accion;
		boolean este;

		BotonBarra(String texto, int idxBot, String[] accion, boolean este) {
			super(texto);
			this.idxBot=idxBot;
			this.accion=accion;
			this.este  =este;
		}
	}

	/** Llama a la accion de un objeto cuando ocurre su evento. */
	private class ListenerAccion implements ActionListener {
		String[] accion;

		ListenerAccion(String[] accion) {
			this.accion=accion;
		}

		public void actionPerformed(ActionEvent e) {
			ejecutarAccion(accion);
		}
	}

	public void actionPerformed(ActionEvent e) {
		// Only BotonBarra buttons register this listener, so the cast always holds.
		presionar((BotonBarra) e.getSource());
	}

	/**
	 * Ayuda abre la pagina de opcGen[4]. En el ABM: Agregar limpia (salvo tras un error al
	 * guardar) y pasa a modo agregar antes de su accion; Guardar vuelve al modo normal si su
	 * accion no marco error; Cancelar del este vuelve al modo normal. En las barras, Cancelar y
	 * Salir cierran la ventana despues de su accion, y Aceptar sin accion la cierra.
	 */
	private void presionar(BotonBarra b) {
		if (b.idxBot==BOT_AYUDA) {
			new GuiBrowser(f, opcGen[4], idioma);
			return;
		}
		if (tipoBarra==9 && b.idxBot==BOT_AGREGAR) {
			// After a failed save, Agregar keeps the entered data so it can be corrected.
			if (!errorInterface) vaciarInterface();
			setModoAgregar(true);
			ejecutarAccion(b.accion);
			return;
		}
		if (tipoBarra==9 && b.idxBot==BOT_GUARDAR) {
			errorInterface=false;
			ejecutarAccion(b.accion);
			// invocar runs synchronously, so a call to errorEnInterface() made inside the action
			// is already visible here.
			if (!errorInterface) setModoAgregar(false);
			return;
		}
		if (b.este && b.idxBot==BOT_CANCELAR) {
			ejecutarAccion(b.accion);
			setModoAgregar(false);
			return;
		}
		boolean conAccion=ejecutarAccion(b.accion);
		// Aceptar with an action keeps the window open, and the action decides whether to close
		// it.
		if (b.idxBot==BOT_CANCELAR || b.idxBot==BOT_SALIR || (b.idxBot==BOT_ACEPTAR && !conAccion)) dispose();
	}

	/** ABM: en modo agregar solo Guardar y Cancelar (y Salir, Ayuda) quedan habilitados. */
	private void setModoAgregar(boolean agregar) {
		modoAgregar=agregar;
		// Leaving add mode clears the error flag, so the next Agregar empties the form.
		if (!agregar) errorInterface=false;
		for (BotonBarra b : botonesBarra) {
			if (b.idxBot==BOT_AYUDA || b.idxBot==BOT_SALIR) continue;
			// Navigation buttons and the other bar buttons follow !agregar. Ayuda and Salir are
			// never changed.
			b.setEnabled(b.idxBot==BOT_GUARDAR || b.idxBot==BOT_CANCELAR ? agregar : !agregar);
		}
	}

	/** Ejecuta la fila {clase, metodo, parametro}; devuelve false si no hay accion. */
	private boolean ejecutarAccion(String[] accion) {
		// Class and method must be non-empty; the parameter is optional and is passed as null when
		// missing.
		if (accion==null || accion.length<2 || accion[0]==null || accion[1]==null || accion[0].length()==0 || accion[1].length()==0) return false;
		invocar(accion[0], accion[1], new Class<?>[]{GuiGenerica.class, int.class, String.class},
				new Object[]{this, entidad, accion.length>2 ? accion[2] : null});
		return true;
	}

	/** Llama por reflexion al metodo estatico publico clase.metodo con los argumentos dados. */
	static void invocar(String clase, String metodo, Class<?>[] tipos, Object[] args) {
		try {
			// Only a public static method with exactly these parameter types is found, so int
			// parameters need int.class, not Integer. Failures are printed and not rethrown, so
			// the caller carries on.
			Class.forName(clase).getMethod(metodo, tipos).invoke(null, args);
		}
		catch (InvocationTargetException e) {
			// The cause is printed, so the trace shows the exception thrown by the invoked method
			// rather than its wrapper.
			e.getCause().printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	//------------------------------------------------------------
	// Formulario
	//------------------------------------------------------------
	/** Vacia las cajas de texto, claves y areas, pone los combos en el primer item y desmarca los checks. */
	public void vaciarInterface() {
		// Sliders, tables, radios, dates and labels, images included, keep their values.
		for (Object[] r : registro) {
			Object o=r[3];
			switch ((Integer) r[1]) {
				case TEXTO:
				case CLAVE:
				case AREA:  ((JTextComponent) o).setText(""); break;
				case COMBO: if (((JComboBox<?>) o).getItemCount()>0) ((JComboBox<?>) o).setSelectedIndex(0); break;
				case CHECK: ((JCheckBox) o).setSelected(false); break;
			}
		}
	}

	/** Carga un registro en las cajas de texto del panel central, en orden. */
	public void llenarInterface(String[] valores) {
		for (int i=0; i<valores.length; i++) {
			// Values go to the text boxes of the center panel in creation order. Values beyond the
			// last box are ignored, and boxes beyond the last value are left unchanged.
			JTextField t=(JTextField) obtener(2, TEXTO, i);
			if (t==null) return;
			t.setText(valores[i]);
		}
	}

	/** Marca que la accion de Guardar fallo: el ABM sigue en modo agregar. */
	public void errorEnInterface() {
		errorInterface=true;
	}

	/** Presiona Agregar del ABM. */
	public void presionarAgregar() {
		// Only the type 9 bar has Agregar, so in other windows this does nothing.
		for (BotonBarra b : botonesBarra) if (b.idxBot==BOT_AGREGAR) presionar(b);
	}

	/** Presiona el boton de las barras cuyo texto es el dado. */
	public void presionarBoton(String texto) {
		for (BotonBarra b : botonesBarra)
			if (b.getText().equals(texto)) {
				// The text is compared in the current language. The first match in creation order
				// wins: south bar, then help, then east buttons.
				presionar(b);
				return;
			}
	}

	//------------------------------------------------------------
	// Cajas de texto, claves, fechas y areas
	//------------------------------------------------------------
	public String getTextGuiTextField(int p, int i)          { return caja(p, i).getText(); }
	public String getTextGuiTextField(int p, String n)       { return caja(p, n).getText(); }
	public void setTextGuiTextField(int p, int i, String t)  { caja(p, i).setText(t); }
	public void setTextGuiTextField(int p, String n, String t) { caja(p, n).setText(t); }
	public void setEstadoGuiTextField(int p, int i, boolean b) { caja(p, i).setEnabled(b); }
	/** Activa o desactiva el control de largo y rango de la caja. */
	public void setGuiTextFieldValidacion(int p, int i, boolean b) { caja(p, i).validar=b; }

	public String getTextGuiPasswordField(int p, int i) {
		// getPassword returns the characters as an array, which are turned into a String here.
		return new String(((JPasswordField) obtener(p, CLAVE, i)).getPassword());
	}

	/** Fecha del campo de fecha i en el formato pedido (ej. "yyyy-MM-dd"). */
	public String getTextGuiTextFieldCalendario(int p, int i, String formato) {
		// The spinner uses a SpinnerDateModel, so its value is a Date.
		return new SimpleDateFormat(formato).format((Date) ((JSpinner) obtener(p, FECHA, i)).getValue());
	}

	public String getTextGuiTextArea(int p, int i)           { return area(p, i).getText(); }
	public String getTextGuiTextArea(int p, String n)        { return area(p, n).getText(); }
	public void setTextGuiTextArea(int p, int i, String t)   { area(p, i).setText(t); }
	public void setTextGuiTextArea(int p, String n, String t) { area(p, n).setText(t); }

	private CajaTexto caja(int p, Object k)  { return (CajaTexto) obtener(p, TEXTO, k); }
	private JTextArea area(int p, Object k)  { return (JTextArea) obtener(p, AREA, k); }

	//------------------------------------------------------------
	// Combos
	//------------------------------------------------------------
	public int getIndiceCombo(int p, int i)                  { return combo(p, i).getSelectedIndex(); }
	public int getIndiceCombo(int p, String n)               { return combo(p, n).getSelectedIndex(); }
	public String getStringCombo(int p, int i) {
		Object item=combo(p, i).getSelectedItem();
		// An empty combo has no selected item and gives "".
		return item==null ? "" : String.valueOf(item);
	}
	public void selectIndiceCombo(int p, int i, int idx)     { combo(p, i).setSelectedIndex(idx); }
	public void selectIndiceCombo(int p, String n, int idx)  { combo(p, n).setSelectedIndex(idx); }
	public void selectStringCombo(int p, int i, String item) { seleccionarTexto(combo(p, i), item); }
	public void setEstadoGuiCombo(int p, int i, boolean b)   { combo(p, i).setEnabled(b); }
	public void eliminarItemsCombo(int p, int i)             { combo(p, i).removeAllItems(); }
	public void llenarItemCombo(int p, int i, String item)   { combo(p, i).addItem(item); }
	public void llenarItemsCombo(int p, int i, Object[] items) {
		// Null items are skipped, as when the combo is created.
		for (Object item : items) if (item!=null) combo(p, i).addItem(item);
	}

	@SuppressWarnings("unchecked")
	private JComboBox<Object> combo(int p, Object k) { return (JComboBox<Object>) obtener(p, COMBO, k); }

	//------------------------------------------------------------
	// Check boxes
	//------------------------------------------------------------
	public boolean isSelected(int p, int i)                  { return check(p, i).isSelected(); }
	public boolean isSelected(int p, String n)               { return check(p, n).isSelected(); }
	public void selectCheck(int p, int i, boolean b)         { check(p, i).setSelected(b); }
	public void selectCheck(int p, String n, boolean b)      { check(p, n).setSelected(b); }
	public void setEstadoGuiCheckBox(int p, int i, boolean b)    { check(p, i).setEnabled(b); }
	public void setEstadoGuiCheckBox(int p, String n, boolean b) { check(p, n).setEnabled(b); }
	public void setVisibleGuiCheckBox(int p, int i, boolean b)   { mostrar(check(p, i), b); }

	private JCheckBox check(int p, Object k) { return (JCheckBox) obtener(p, CHECK, k); }

	//------------------------------------------------------------
	// Etiquetas e imagenes
	//------------------------------------------------------------
	public String getTextLabel(int p, int i)                 { return etiqueta(p, i).getText(); }
	public void setTextLabel(int p, int i, String t)         { etiqueta(p, i).setText(t); }
	/** Devuelve 0 si la etiqueta se actualizo y 1 si la ventana ya no existe. */
	public int setTextLabel(int p, String n, String t) {
		JLabel l=etiqueta(p, n);
		// isDisplayable turns false after dispose, so a caller updating from another thread can
		// stop once the window is gone. A name with no label also gives 1.
		if (l==null || !isDisplayable()) return 1;
		l.setText(t);
		return 0;
	}
	public void setColorLabel(int p, int i, Color c)         { etiqueta(p, i).setForeground(c); }
	public void setColorLabel(int p, String n, Color c)      { etiqueta(p, n).setForeground(c); }
	public void setEstadoLabel(int p, int i, boolean b)      { etiqueta(p, i).setEnabled(b); }
	public void setVisibleLabel(int p, int i, boolean b)     { mostrar(etiqueta(p, i), b); }
	/** Cambia la imagen de la etiqueta i (las imagenes se cuentan como etiquetas); "" la quita. */
	public void cambiarImagen(int p, int i, String path)     { mostrarImagen(etiqueta(p, i), path); }

	private JLabel etiqueta(int p, Object k) { return (JLabel) obtener(p, LABEL, k); }

	//------------------------------------------------------------
	// Tablas
	//------------------------------------------------------------
	/** Valor de la celda como texto ("" si esta vacia, "true"/"false" en las booleanas). */
	public String getValorCelda(int fila, int col, int p, int i) { return valor(tabla(p, i), fila, col); }
	public String getValorCelda(int p, String n, int fila, int col) { return valor(tabla(p, n), fila, col); }
	/**
	 * Writing through the model applies the Boolean conversion of ModeloTabla. Row and column are
	 * model indices.
	 */
	public void setValorCelda(Object valor, int fila, int col, int p, int i) { tabla(p, i).getModel().setValueAt(valor, fila, col); }
	public void setValorCelda(int p, String n, int fila, int col, Object valor) { tabla(p, n).getModel().setValueAt(valor, fila, col); }
	public int getSelectedRow(int p, int i)                  { return tabla(p, i).getSelectedRow(); }

	/** Vacia todas las celdas (la tabla conserva sus filas). */
	public void vaciarTabla(int p, int i) {
		JTable t=tabla(p, i);
		// The row count stays the same; every cell becomes null.
		for (int f=0; f<t.getRowCount(); f++) vaciarFila(p, i, f);
	}

	public void vaciarFila(int p, int i, int fila) {
		JTable t=tabla(p, i);
		for (int c=0; c<t.getColumnCount(); c++) t.getModel().setValueAt(null, fila, c);
	}

	public void acomodarColumnas(int p, int i, int ancho) {
		JTable t=tabla(p, i);
		for (int c=0; c<t.getColumnCount(); c++) t.getColumnModel().getColumn(c).setPreferredWidth(ancho);
	}

	public void setEstadoTabla(int p, String n, boolean b) {
		JTable t=tabla(p, n);
		((ModeloTabla) t.getModel()).habilitada=b;
		// Besides the model flag, which blocks cell editing, the table itself is enabled or
		// disabled.
		t.setEnabled(b);
	}

	/** Pone un combo con los items dados como editor de la columna col. */
	public void cargarComboTabla(int p, int i, int col, Object[] items) { cargarCombo(tabla(p, i), col, items); }

	/** Posicion de valor entre los items del combo de la columna col (-1 si no esta). */
	public int obtenerIndiceComboTabla(int p, int i, int col, Object valor) {
		JComboBox<?> cb=((ModeloTabla) tabla(p, i).getModel()).combos[col];
		// Values are compared as text, so 5 matches "5". A column without a combo also gives -1.
		for (int k=0; cb!=null && k<cb.getItemCount(); k++) if (String.valueOf(cb.getItemAt(k)).equals(String.valueOf(valor))) return k;
		return -1;
	}

	private JTable tabla(int p, Object k) { return (JTable) obtener(p, TABLA, k); }

	private static String valor(JTable t, int fila, int col) {
		Object v=t.getModel().getValueAt(fila, col);
		return v==null ? "" : String.valueOf(v);
	}

	//------------------------------------------------------------
	// Corredera, radios, solapas, botones, arbol y botoneras
	//------------------------------------------------------------
	public int getValorGuiCorredera(int p, int i)            { return ((JSlider) obtener(p, CORREDERA, i)).getValue(); }
	/**
	 * Returns -1 when no option is selected.
	 */
	public int obtenerOpcionSeleccionada(int p, int i)       { return ((GrupoRadio) obtener(p, RADIO, i)).seleccionada(); }
	public int obtenerSolapaSeleccionada(int p, int i)       { return ((JTabbedPane) obtener(p, SOLAPAS, i)).getSelectedIndex(); }
	public void setEstadoBoton(int p, int i, boolean b)      { ((GuiBoton) obtener(p, BOTON, i)).setEnabled(b); }

	public void agregarNodo(int p, int i, String[] nodo)     { arbol(p, i).agregarNodo(nodo); }
	public void borrarNodo(int p, int i, int codigo)         { arbol(p, i).borrarNodo(codigo); }
	public String[] obtenerNodoSeleccionado(int p, int i)    { return arbol(p, i).obtenerNodoSeleccionado(); }
	public String[][] obtenerNodosArbol(int p, int i)        { return arbol(p, i).obtenerNodosArbol(); }

	private GuiArbolDinamico arbol(int p, int i) { return (GuiArbolDinamico) obtener(p, ARBOL, i); }

	public void setVisibleBotonera(int p, int i, boolean b)    { mostrar(botonera(p, i), b); }
	public void setVisibleBotonera(int p, String n, boolean b) { mostrar(botonera(p, n), b); }
	/** Color del borde del boton iBoton (desde 0) de la botonera i. */
	public void cambiarColorBotonBordeBotonera(int p, int i, int iBoton, Color c) { botonera(p, i).cambiarColorBorde(iBoton, c); }
	/** Color del borde de cada boton segun su estado ("ON", "ADVERTENCIA", "PLU", "VENDEDOR", "FUNCION", ""). */
	public void cambiarColorBotonesBordeBotonera(int p, int i, String[] estados) { botonera(p, i).cambiarColoresBorde(estados); }

	private GuiBotonera botonera(int p, Object k) { return (GuiBotonera) obtener(p, BOTONERA, k); }

	private void mostrar(Component c, boolean visible) {
		c.setVisible(visible);
		// validate lays the dialog out again so the space of a hidden component is reclaimed.
		validate();
		repaint();
	}
}
