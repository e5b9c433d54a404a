/*
 * Provides the application's shared Swing dialogs: file, image and directory choosers, a yes/no
 * question, a grid showing an SQL query's rows that can hand back the chosen row, a startup tips
 * viewer, and two user forms built by passing arrays to GuiGenerica. Each dialog shown directly
 * here is modal, so its method returns only after the user closes it, and the result getters are
 * meant to be read afterwards. Question and tips results live in static fields shared by all
 * callers, while file choices belong to each GuiInterfaces object. Texts are picked by an idioma
 * index into three-language arrays.
 */
package Interfaces;

import Comunicaciones.ComConexion;

import lormeRix.ModeloDeDatos;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

/** Objetivo:   Cuadros de dialogo comunes del sistema:
*               - seleccion de archivos, imagenes y directorios (metodos de instancia)
*               - pregunta si/no, consultas en grilla y noticias al inicio (estaticos)
*               - ABM de usuarios y cambio de clave, armados con GuiGenerica
*/
public class GuiInterfaces {

	/**
	 * Public aliases of JOptionPane's constants, so callers can compare obtenerRespuesta() against
	 * them without importing Swing.
	 */
	public static final int RESPUESTA_SI=JOptionPane.YES_OPTION;
	public static final int RESPUESTA_NO=JOptionPane.NO_OPTION;

	/** Textos de usuarios [grupo][texto][idioma]: 0 ABM (0 = titulo de la lista), 1 niveles, 2 cambio de clave. */
	public static String[][][] TXT_USU = {
		{
			{"Usuarios",        "Users",            "Usuários"},
			{"Código",          "Code",             "Código"},
			{"Nombre",          "Name",             "Nome"},
			{"Clave",           "Password",         "Senha"},
			{"Confirmar clave", "Confirm password", "Confirmar senha"},
			{"Nivel",           "Level",            "Nível"},
		},
		{
			{"Administrador",   "Administrator",    "Administrador"},
			{"Carga de datos",  "Data entry",       "Carga de dados"},
			{"Consulta",        "Consulting",       "Consulta"},
		},
		{
			{"Usuario",               "User",                 "Usuário"},
			{"Clave actual",          "Current password",     "Senha atual"},
			{"Clave nueva",           "New password",         "Nova senha"},
			{"Confirmar clave nueva", "Confirm new password", "Confirmar nova senha"},
		},
	};

	/**
	 * Each text array holds one entry per language, so idioma must be 0, 1 or 2; any other index
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static final String[] TIT_PREGUNTA ={"Pregunta", "Question", "Pergunta"};
	/**
	 * RESPUESTAS[0] is the yes label and RESPUESTAS[1] the no label; this order fixes the button
	 * index that hacerPregunta tests.
	 */
	private static final String[][] RESPUESTAS ={{"Sí", "Yes", "Sim"}, {"No", "No", "Não"}};
	private static final String[] TIT_TIPS     ={"Noticias", "Tips", "Notícias"};
	private static final String[] TXT_VER_TIPS ={"Ver noticias al inicio", "View tips on startup", "Ver notícias no início"};
	private static final String[] TXT_IMAGENES ={"Imágenes", "Images", "Imagens"};
	private static final String[] TXT_SONIDOS  ={"Sonidos", "Sounds", "Sons"};
	/**
	 * Passed as the fifth element of every parObj entry in the user forms.
	 */
	private static final String si="0";

	/**
	 * Static, so it holds the last answer from any caller and is replaced only by the next
	 * hacerPregunta.
	 */
	private static int respuesta=RESPUESTA_NO;
	/**
	 * Left by instanciarTips for the caller to store: the tip to show next time and whether the
	 * checkbox stayed ticked.
	 */
	private static int indiceTip=0;
	private static boolean estadoTip=true;

	/**
	 * Per-instance result of the last chooser, cleared by elegir before each dialog's outcome is
	 * applied.
	 */
	private String archivoSeleccionado="";
	private String archivoSinPath="";

	public GuiInterfaces() {
	}

	//------------------------------------------------------------
	// Seleccion de archivos
	//------------------------------------------------------------
	/** Abre un archivo; filtro null = todos, "S" = sonidos. "" si se cancela. */
	public void seleccionarArchivo(JFrame f, int idioma, String filtro) {
		JFileChooser fc=new JFileChooser();
		// Only "S" installs a filter; null or any other value leaves the chooser showing all
		// files.
		if ("S".equals(filtro)) fc.setFileFilter(new FileNameExtensionFilter(TXT_SONIDOS[idioma], "wav", "mid", "mp3"));
		elegir(fc, fc.showOpenDialog(f));
	}

	/** Guarda un archivo, proponiendo el nombre dado. */
	public void seleccionarArchivo(JFrame f, int idioma, String filtro, String nombreSugerido) {
		JFileChooser fc=new JFileChooser();
		// Pre-fills the chooser's name box with nombreSugerido.
		fc.setSelectedFile(new File(nombreSugerido));
		elegir(fc, fc.showSaveDialog(f));
	}

	public void seleccionarImagen(JFrame f, int idioma) {
		JFileChooser fc=new JFileChooser();
		fc.setFileFilter(new FileNameExtensionFilter(TXT_IMAGENES[idioma], "jpg", "jpeg", "gif", "png", "bmp"));
		elegir(fc, fc.showOpenDialog(f));
	}

	/** Devuelve el directorio elegido ("" si se cancela). */
	public String seleccionarDirectorio(JFrame f, int idioma) {
		JFileChooser fc=new JFileChooser();
		// With DIRECTORIES_ONLY the selected file is the directory itself, so archivoSeleccionado
		// ends up holding its absolute path.
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		elegir(fc, fc.showOpenDialog(f));
		return archivoSeleccionado;
	}

	private void elegir(JFileChooser fc, int opcion) {
		// Clearing first means a cancelled or closed dialog leaves "" rather than the previous
		// pick.
		archivoSeleccionado="";
		archivoSinPath="";
		if (opcion==JFileChooser.APPROVE_OPTION) {
			archivoSeleccionado=fc.getSelectedFile().getAbsolutePath();
			archivoSinPath=fc.getSelectedFile().getName();
		}
	}

	/** Path completo del ultimo archivo elegido ("" si se cancelo). */
	public String obtenerArchivoSeleccionado() {
		return archivoSeleccionado;
	}

	public String obtenerArchivoSeleccionadoSinPath() {
		return archivoSinPath;
	}

	//------------------------------------------------------------
	// Pregunta si/no
	//------------------------------------------------------------
	/** Pregunta modal; cerrarla sin contestar es responder que no. */
	public static void hacerPregunta(JFrame f, int idioma, String pregunta) {
		// Custom labels replace Swing's default Yes/No so they follow idioma; opciones[0] is the
		// default button.
		Object[] opciones={RESPUESTAS[0][idioma], RESPUESTAS[1][idioma]};
		int r=JOptionPane.showOptionDialog(f, pregunta, TIT_PREGUNTA[idioma], JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, opciones, opciones[0]);
		// r is the index of the chosen option: 0 is yes, while 1 or CLOSED_OPTION (-1, window
		// closed) both become no.
		respuesta=r==0 ? RESPUESTA_SI : RESPUESTA_NO;
	}

	/**
	 * Meaningful only after hacerPregunta has returned; before any question it yields
	 * RESPUESTA_NO.
	 */
	public static int obtenerRespuesta() {
		return respuesta;
	}

	//------------------------------------------------------------
	// Consultas en grilla
	//------------------------------------------------------------
	/**
	 * Muestra el resultado de la consulta; devuelve la fila elegida (doble clic o Aceptar) como
	 * textos, o null si se cancela.
	 */
	public static String[] consultaConResultado(JFrame f, ComConexion cx, int idioma, String titulo, String encabezado, String query, String tabla) {
		return consulta(f, cx, idioma, titulo, encabezado, query, true);
	}

	/** Muestra el resultado de la consulta solo para verlo. */
	public static void consultaSimple(JFrame f, ComConexion cx, int idioma, String titulo, String encabezado, String query, String tabla) {
		consulta(f, cx, idioma, titulo, encabezado, query, false);
	}

	/**
	 * Loads every row into memory before building the grid, then blocks in setVisible until the
	 * dialog is disposed.
	 */
	private static String[] consulta(JFrame f, ComConexion cx, int idioma, String titulo, String encabezado, String query, boolean conResultado) {
		DefaultTableModel modelo=new DefaultTableModel() {
			// Read-only cells keep a double-click from opening a cell editor, so the click reaches
			// the mouse listener instead.
			public boolean isCellEditable(int fila, int col) { return false; }
		};
		try (Statement st=cx.cn.createStatement(); ResultSet rs=st.executeQuery(query)) {
			ResultSetMetaData md=rs.getMetaData();
			// JDBC columns are 1-based; getColumnLabel returns the AS alias when one is given,
			// which is how callers set translated headers.
			for (int c=1; c<=md.getColumnCount(); c++) modelo.addColumn(md.getColumnLabel(c));
			while (rs.next()) {
				Object[] fila=new Object[md.getColumnCount()];
				// Every value is read as a String, with SQL NULL staying null, which keeps the
				// String cast in aceptar valid.
				for (int c=0; c<fila.length; c++) fila[c]=rs.getString(c+1);
				modelo.addRow(fila);
			}
		}
		catch (SQLException ex) {
			// On failure the dialog still opens, with whatever columns and rows were loaded before
			// the error.
			cx.analizarExcepcion(ex, "consulta()", false);
		}

		final JDialog d=new JDialog(f, titulo, true);
		final JTable t=new JTable(modelo);
		t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// One-element array so the anonymous Runnable can write the result that is returned after
		// the modal dialog closes.
		final String[][] elegida={null};
		final Runnable aceptar=new Runnable() {
			public void run() {
				int fila=t.getSelectedRow();
				// With no row selected, accepting just closes, returning null exactly as Cancelar
				// or closing the window does.
				if (fila>=0) {
					elegida[0]=new String[t.getColumnCount()];
					for (int c=0; c<elegida[0].length; c++) elegida[0][c]=(String) modelo.getValueAt(fila, c);
				}
				d.dispose();
			}
		};
		// Double-click selection exists only in chooser mode; in view mode rows can be highlighted
		// but nothing is returned.
		if (conResultado)
			t.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					if (e.getClickCount()==2) aceptar.run();
				}
			});
		JLabel enc=new JLabel(encabezado);
		enc.setFont(enc.getFont().deriveFont(Font.BOLD));
		enc.setBorder(new EmptyBorder(10, 10, 5, 10));
		JScrollPane sp=new JScrollPane(t);
		sp.setPreferredSize(new Dimension(500, 300));

		JPanel botones=new JPanel(new GridBagLayout());
		botones.setBackground(GuiGenerica.obtenerColorFondo());
		GuiBoton bAceptar=new GuiBoton(GuiGenerica.BOT_GUI[0][idioma]);
		// In view mode the single button only closes the dialog.
		bAceptar.addActionListener(e -> { if (conResultado) aceptar.run(); else d.dispose(); });
		botones.add(bAceptar);
		if (conResultado) {
			GuiBoton bCancelar=new GuiBoton(GuiGenerica.BOT_GUI[6][idioma]);
			bCancelar.addActionListener(e -> d.dispose());
			botones.add(bCancelar);
		}
		d.getContentPane().setBackground(GuiGenerica.obtenerColorFondo());
		d.getContentPane().add(enc, BorderLayout.NORTH);
		d.getContentPane().add(sp, BorderLayout.CENTER);
		d.getContentPane().add(botones, BorderLayout.SOUTH);
		d.pack();
		d.setLocationRelativeTo(f);
		d.setVisible(true);
		// Reached after dispose unblocks setVisible; for example, accepting the second row of a
		// two-column grid returns that row's two cell texts.
		return elegida[0];
	}

	//------------------------------------------------------------
	// Noticias al inicio
	//------------------------------------------------------------
	/**
	 * Muestra las noticias tips[i][idioma] empezando por idxInicial. Al cerrar quedan el indice de la
	 * siguiente noticia a mostrar y si se siguen viendo al inicio.
	 */
	public static void instanciarTips(JFrame f, int idioma, String[][] tips, int idxInicial) {
		final ArrayList<String> textos=new ArrayList<String>();
		// Null rows are skipped, so indices count textos, not tips; at least one non-null tip is
		// needed because textos.get(indiceTip) is read immediately.
		for (String[] tip : tips) if (tip!=null) textos.add(tip[idioma]);
		// An out-of-range start falls back to the first tip, e.g. idxInicial 5 with three tips
		// shows tip 0.
		indiceTip=idxInicial>=0 && idxInicial<textos.size() ? idxInicial : 0;

		final JDialog d=new JDialog(f, TIT_TIPS[idioma], true);
		final JTextArea area=new JTextArea(textos.get(indiceTip), 6, 40);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setEditable(false);
		final JCheckBox ver=new JCheckBox(TXT_VER_TIPS[idioma], true);
		ver.setOpaque(false);

		JPanel botones=new JPanel(new GridBagLayout());
		botones.setBackground(GuiGenerica.obtenerColorFondo());
		botones.add(ver);
		GuiBoton anterior=new GuiBoton(GuiGenerica.BOT_GUI[15][idioma]);
		anterior.addActionListener(e -> {
			// Adding the size before subtracting keeps the modulo non-negative: with three tips,
			// going back from 0 gives (0+3-1)%3 = 2.
			indiceTip=(indiceTip+textos.size()-1)%textos.size();
			area.setText(textos.get(indiceTip));
		});
		GuiBoton siguiente=new GuiBoton(GuiGenerica.BOT_GUI[16][idioma]);
		siguiente.addActionListener(e -> {
			// Wraps from the last tip back to the first, e.g. (2+1)%3 = 0.
			indiceTip=(indiceTip+1)%textos.size();
			area.setText(textos.get(indiceTip));
		});
		GuiBoton cerrar=new GuiBoton(GuiGenerica.BOT_GUI[11][idioma]);
		cerrar.addActionListener(e -> d.dispose());
		botones.add(anterior);
		botones.add(siguiente);
		botones.add(cerrar);

		JScrollPane sp=new JScrollPane(area);
		sp.setBorder(new EmptyBorder(10, 10, 10, 10));
		d.getContentPane().add(sp, BorderLayout.CENTER);
		d.getContentPane().add(botones, BorderLayout.SOUTH);
		d.pack();
		d.setLocationRelativeTo(f);
		d.setVisible(true);
		// Runs after the modal dialog closes and stores one past the tip last shown, so with three
		// tips, closing on tip 2 stores 0 for the next start.
		indiceTip=(indiceTip+1)%textos.size();
		// Unticking the checkbox makes obtenerEstadoTip return false until the next call.
		estadoTip=ver.isSelected();
	}

	/** Indice de la proxima noticia a mostrar. */
	public static int obtenerIndiceTip() {
		return indiceTip;
	}

	/** true si se siguen mostrando las noticias al inicio. */
	public static boolean obtenerEstadoTip() {
		return estadoTip;
	}

	//------------------------------------------------------------
	// Usuarios
	//------------------------------------------------------------
	/**
	 * ABM de usuarios: codigo, nombre, clave, confirmacion y nivel. clases[i].metodos[i] son, en
	 * orden: mostrar datos, guardar, cancelar, primero, anterior, siguiente, ultimo, agregar,
	 * modificar, eliminar y ver todos.
	 */
	public static void instanciarABMUsuarios(JFrame f, String titulo, int idioma, String entidad, String ayuda, String[] clases, String[] metodos) {
		// entidad must be a numeric string indexing ModeloDeDatos.ModeloDatos and ModeloEntidades;
		// a non-numeric value throws NumberFormatException.
		int e=Integer.parseInt(entidad);
		String[][] campo=ModeloDeDatos.ModeloDatos[e];
		int[][] tipos={{0}, {0}, {1, 3, 1, 2, 1, 4, 1, 4, 1, 7, 0}, {0}};
		// Each position 0 to 4 (code, name, password, confirmation, level) gets a pair of entries:
		// one starting with "0" carrying only the label, and one starting with "1" carrying the
		// label and, except for level, the third column of a data-model field; the confirmation
		// reuses the password field campo[2].
		String[][][] parObj={null, null, {
			{"0", "0", "1", "1", si, TXT_USU[0][1][idioma]},
			{"1", "0", "1", "1", si, "", TXT_USU[0][1][idioma], campo[0][2]},
			{"0", "1", "1", "1", si, TXT_USU[0][2][idioma]},
			{"1", "1", "1", "1", si, "", TXT_USU[0][2][idioma], campo[1][2]},
			{"0", "2", "1", "1", si, TXT_USU[0][3][idioma]},
			{"1", "2", "1", "1", si, "", TXT_USU[0][3][idioma], campo[2][2]},
			{"0", "3", "1", "1", si, TXT_USU[0][4][idioma]},
			{"1", "3", "1", "1", si, "", TXT_USU[0][4][idioma], campo[2][2]},
			{"0", "4", "1", "1", si, TXT_USU[0][5][idioma]},
			{"1", "4", "1", "1", si, "", TXT_USU[0][5][idioma]}}, null};
		// The three level names in TXT_USU[1] order, offered for the level field.
		Object[][][] objRel={{{TXT_USU[1][0][idioma], TXT_USU[1][1][idioma], TXT_USU[1][2][idioma]}}};
		// La lista de "ver todos" no muestra las claves
		String query="SELECT "+campo[0][0]+" AS \""+TXT_USU[0][1][idioma]+"\", "+campo[1][0]+" AS \""+TXT_USU[0][2][idioma]
				+"\" FROM "+ModeloDeDatos.ModeloEntidades[e][1]+" ORDER BY "+campo[0][0];
		// The eleven clases/metodos pairs are spread by position: index 0 in slot 2, indices 1 to
		// 6 in slot 3, indices 7 to 10 in slot 4, so both arrays need at least eleven entries.
		// Only the last carries the query, which lists codes and names sorted by code, with
		// headers aliased to the translated labels.
		String[][][] acciones={null, null,
			{{clases[0], metodos[0], ""}},
			{{clases[1], metodos[1], ""}, {clases[2], metodos[2], ""}, {clases[3], metodos[3], ""},
			 {clases[4], metodos[4], ""}, {clases[5], metodos[5], ""}, {clases[6], metodos[6], ""}},
			{{clases[7], metodos[7], ""}, {clases[8], metodos[8], ""}, {clases[9], metodos[9], ""}, {clases[10], metodos[10], query}}};
		// Alongside the title and help text it passes entidad and the fourth column of that
		// entity's ModeloEntidades row.
		String[] opcGen={titulo, "9", entidad, ModeloDeDatos.ModeloEntidades[e][3], ayuda};
		// Opened on a new GuiGenerica with the same four-slot layout, parameter, relation and
		// action arrays.
		new GuiGenerica(f, false).crearInterfase(idioma, tipos, null, parObj, objRel, acciones, opcGen);
	}

	/** Cambio de clave: usuario, clave actual, nueva y confirmacion; Aceptar llama a clases[0].metodos[0]. */
	public static void cambiarPassword(JFrame f, String titulo, int idioma, String entidad, String ayuda, String[] clases, String[] metodos) {
		// entidad is parsed the same way as in the user form and must also be numeric.
		String[][] campo=ModeloDeDatos.ModeloDatos[Integer.parseInt(entidad)];
		int[][] tipos={{0}, {0}, {1, 2, 1, 4, 1, 4, 1, 4, 0}, {0}};
		// Same label/field pairing as the user form, over positions 0 to 3; the user field uses
		// campo[1][2] and all three password fields reuse campo[2][2].
		String[][][] parObj={null, null, {
			{"0", "0", "1", "1", si, TXT_USU[2][0][idioma]},
			{"1", "0", "1", "1", si, "", TXT_USU[2][0][idioma], campo[1][2]},
			{"0", "1", "1", "1", si, TXT_USU[2][1][idioma]},
			{"1", "1", "1", "1", si, "", TXT_USU[2][1][idioma], campo[2][2]},
			{"0", "2", "1", "1", si, TXT_USU[2][2][idioma]},
			{"1", "2", "1", "1", si, "", TXT_USU[2][2][idioma], campo[2][2]},
			{"0", "3", "1", "1", si, TXT_USU[2][3][idioma]},
			{"1", "3", "1", "1", si, "", TXT_USU[2][3][idioma], campo[2][2]}}, null};
		// Only slot 4 has an action, so clases and metodos need just one entry each.
		String[][][] acciones={null, null, null, null, {{clases[0], metodos[0], ""}}};
		String[] opcGen={titulo, "3", entidad, "0", ayuda};
		// No relation objects are passed, unlike the user form, which supplies the level names.
		new GuiGenerica(f, false).crearInterfase(idioma, tipos, null, parObj, null, acciones, opcGen);
	}
}
