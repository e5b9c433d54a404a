package Utilidades;

import Comunicaciones.ComConexion;

import Interfaces.GuiBoton;
import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Objetivo:   Respaldo de datos personalizado: del respaldo elegido (formato de UtlBackup) se
*               restauran solo las tablas que el usuario marca. Es tambien la importacion del
*               respaldo inicial en la primera ejecucion del sistema.
*/
public class ImportadorRespaldoDeDatos
{
	/**
	 * Row 0 is the dialog title, row 1 the message for a file without tables; columns are es, en,
	 * pt.
	 */
	static String[][] TXT = {
			{"Tablas a restaurar", "Tables to restore", "Tabelas a restaurar"},
			{"El archivo no contiene tablas para restaurar.", "The file has no tables to restore.", "O arquivo não contém tabelas para restaurar."}
	};

	/**
	 * Elige el archivo, muestra las tablas de tablasImpExp que trae (todas marcadas), confirma y
	 * restaura las marcadas; al terminar ejecuta clase.metodo(String) si se pide. Devuelve true
	 * solo si se restauro algo.
	 */
	public static boolean obtenerBackup(JFrame f, ComConexion cx, int idxIdioma, String[] tablas, String[][][] campos, String extension,
			boolean ejecutaMetodoAlFinalizar, String claseAejecutar, String metodoAejecutar, boolean consola, String[][] modeloEntidades)
	{
		String archivo = UtlBackup.elegirArchivo(f, idxIdioma);
		// An empty file name ends without restoring anything.
		if (archivo.length() == 0)
			return false;

		List<String> enRespaldo = new ArrayList<String>();
		// Only tables that are both in the backup and in tablas are offered, in the order the
		// backup configuration gives them.
		for (String tabla : UtlBackup.leerConf(archivo).keySet())
			if (UtlGeneral.existeValorEnArray(tabla, tablas))
				enRespaldo.add(tabla);
		if (enRespaldo.isEmpty())
		{
			GuiMensajes.abrirMensajeInfo(f, idxIdioma, UtlBackup.OBTENER[0][idxIdioma], TXT[1][idxIdioma], null);
			return false;
		}

		String[] elegidas = elegirTablas(f, idxIdioma, enRespaldo);
		// Nothing checked returns before asking for confirmation; the restore only runs after
		// confirmation.
		if (elegidas.length == 0 || !UtlBackup.confirmarBorrado(f, idxIdioma))
			return false;

		return UtlBackup.restaurar(f, cx, idxIdioma, archivo, elegidas, ejecutaMetodoAlFinalizar, claseAejecutar, metodoAejecutar, consola);
	}

	/** Dialogo modal con una casilla por tabla; devuelve las marcadas (ninguna si se sale). */
	private static String[] elegirTablas(JFrame f, int idxIdioma, List<String> tablas)
	{
		final JDialog d = new JDialog(f, TXT[0][idxIdioma], true);
		final JCheckBox[] casillas = new JCheckBox[tablas.size()];
		// A one-element array so the anonymous listener can set the result.
		final boolean[] acepto = {false};

		// Two columns, with as many rows as the tables need.
		JPanel pC = new JPanel(new GridLayout(0, 2));
		for (int i = 0; i < casillas.length; i++)
			pC.add(casillas[i] = new JCheckBox(tablas.get(i), true));
		JScrollPane scroll = new JScrollPane(pC);
		scroll.setPreferredSize(new Dimension(400, 300));
		d.getContentPane().add(scroll, BorderLayout.CENTER);

		final GuiBoton cmdAceptar = new GuiBoton(GuiGenerica.BOT_GUI[0][idxIdioma]);
		GuiBoton cmdSalir = new GuiBoton(GuiGenerica.BOT_GUI[8][idxIdioma]);
		ActionListener l = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closing the window without a button leaves acepto false, which returns no
				// tables.
				acepto[0] = (e.getSource() == cmdAceptar);
				d.dispose();
			}
		};
		cmdAceptar.addActionListener(l);
		cmdSalir.addActionListener(l);
		JPanel pS = new JPanel();
		pS.add(cmdAceptar);
		pS.add(cmdSalir);
		d.getContentPane().add(pS, BorderLayout.SOUTH);

		d.pack();
		d.setLocationRelativeTo(f);
		// The dialog is modal, so execution waits here until a button disposes it.
		d.setVisible(true);

		List<String> elegidas = new ArrayList<String>();
		for (JCheckBox c : casillas)
			if (acepto[0] && c.isSelected())
				elegidas.add(c.getText());
		return elegidas.toArray(new String[0]);
	}
}
