package Interfaces;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/** Objetivo:   Arbol de nodos editable de GuiGenerica (tipo de objeto 15).
*               Cada nodo es una fila {codigo, nombre, codigoPadre, tipo, nroEquipo}; la fila 0
*               de los datos iniciales es la raiz, que muestra el titulo del arbol.
*/
public class GuiArbolDinamico extends JPanel {

	/** Cantidad maxima de nodos que devuelve obtenerNodosArbol (sin contar la raiz). */
	public static int MAX_NODOS=200;

	DefaultMutableTreeNode raiz;
	DefaultTreeModel modelo;
	JTree arbol;

	/**
	 * @param titulo texto de la raiz
	 * @param nodos  filas {codigo, nombre, codigoPadre, tipo, nroEquipo}; la fila 0 es la raiz,
	 *               las demas se cuelgan de su padre (o de la raiz si el padre no esta)
	 */
	public GuiArbolDinamico(String titulo, int ancho, int alto, String ttt, Object[][] nodos) {
		super(new BorderLayout());
		// nodos[0] is never read: the root is always built here with code "0" and the title as its
		// name.
		String[] filaRaiz={"0", titulo, "-1", "-1", "0"};
		raiz=crearNodo(filaRaiz);
		modelo=new DefaultTreeModel(raiz);
		arbol=new JTree(modelo);
		arbol.setToolTipText(ttt);
		if (nodos!=null)
			for (int i=1; i<nodos.length; i++)
				if (nodos[i]!=null && nodos[i][0]!=null) {
					String[] fila=new String[5];
					// Each row must have at least 5 columns; each value is kept as text.
					for (int c=0; c<5; c++) fila[c]=nodos[i][c]==null ? null : String.valueOf(nodos[i][c]);
					// A parent must come before its children in nodos, or the child hangs from the
					// root.
					agregarNodo(fila);
				}
		JScrollPane sp=new JScrollPane(arbol);
		sp.setPreferredSize(new Dimension(ancho, alto));
		add(sp, BorderLayout.CENTER);
	}

	/** Agrega un nodo; con codigo vacio se le asigna el siguiente al mayor codigo del arbol. */
	public void agregarNodo(String[] nodo) {
		// Cloned so that the caller's array is not shared with the node.
		String[] fila=nodo.clone();
		if (fila[0]==null || fila[0].length()==0) {
			int mayor=0;
			for (Enumeration<?> e=raiz.breadthFirstEnumeration(); e.hasMoreElements();)
				mayor=Math.max(mayor, Integer.parseInt(fila(e.nextElement())[0]));
			fila[0]=String.valueOf(mayor+1);
		}
		// A null or unknown parent code places the node under the root.
		DefaultMutableTreeNode padre=buscar(fila[2]);
		if (padre==null) padre=raiz;
		DefaultMutableTreeNode nuevo=crearNodo(fila);
		modelo.insertNodeInto(nuevo, padre, padre.getChildCount());
		arbol.scrollPathToVisible(new TreePath(nuevo.getPath()));
	}

	/** Borra el nodo del codigo dado junto con sus hijos. */
	public void borrarNodo(int codigo) {
		DefaultMutableTreeNode n=buscar(String.valueOf(codigo));
		// The root cannot be removed, and an unknown code is ignored.
		if (n!=null && n!=raiz) modelo.removeNodeFromParent(n);
	}

	/** Fila del nodo seleccionado; sin seleccion todas sus columnas son null. */
	public String[] obtenerNodoSeleccionado() {
		TreePath sel=arbol.getSelectionPath();
		// A new all-null row, so the caller must check column 0.
		if (sel==null) return new String[5];
		return fila(sel.getLastPathComponent()).clone();
	}

	/** Filas de todos los nodos menos la raiz, en MAX_NODOS filas (las sobrantes en null). */
	public String[][] obtenerNodosArbol() {
		// Breadth-first order puts parents before children. Nodes beyond MAX_NODOS are left out.
		String[][] filas=new String[MAX_NODOS][];
		int i=0;
		for (Enumeration<?> e=raiz.breadthFirstEnumeration(); e.hasMoreElements();) {
			DefaultMutableTreeNode n=(DefaultMutableTreeNode) e.nextElement();
			if (n!=raiz && i<MAX_NODOS) {
				filas[i]=fila(n).clone();
				// El padre es el que tiene en el arbol
				filas[i][2]=fila(n.getParent())[0];
				i++;
			}
		}
		return filas;
	}

	private DefaultMutableTreeNode buscar(String codigo) {
		for (Enumeration<?> e=raiz.breadthFirstEnumeration(); e.hasMoreElements();) {
			DefaultMutableTreeNode n=(DefaultMutableTreeNode) e.nextElement();
			// If codes repeat, the first node in breadth-first order wins.
			if (fila(n)[0].equals(codigo)) return n;
		}
		return null;
	}

	/** Nodo que muestra el nombre (columna 1) de su fila. */
	private static DefaultMutableTreeNode crearNodo(String[] fila) {
		return new DefaultMutableTreeNode(fila) {
			// JTree shows this text as the node label.
			public String toString() { return ((String[]) getUserObject())[1]; }
		};
	}

	private static String[] fila(Object nodo) {
		return (String[]) ((DefaultMutableTreeNode) nodo).getUserObject();
	}
}
