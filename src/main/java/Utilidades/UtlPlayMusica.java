package Utilidades;

import Interfaces.GuiBoton;
import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import javazoom.jl.player.Player;

/** Objetivo:   Escuchar el sonido (MP3) elegido para un mensaje publicitario antes de enviarlo al
*               equipo. El archivo no puede superar el tamaño que admite el equipo.
*/
public class UtlPlayMusica
{
	static String[][] TXT = {
			{"Reproducir sonido", "Play sound", "Reproduzir som"},
			{"Debe seleccionar un sonido.", "You must select a sound.", "Deve selecionar um som."},
			{"El sonido supera el tamaño máximo (KB): ", "The sound exceeds the maximum size (KB): ", "O som supera o tamanho máximo (KB): "},
			{"No se pudo reproducir el sonido.", "The sound cannot be played.", "Não é possível reproduzir o som."}
	};

	JFrame frame;
	int idioma;
	String path;
	int maxKB;
	Player reproductor;

	public UtlPlayMusica(JFrame frame, int idxIdioma, String path, int maxKB)
	{
		this.frame = frame;
		this.idioma = idxIdioma;
		this.path = path;
		this.maxKB = maxKB;
	}

	/**
	 * Valida el archivo y lo reproduce en un hilo mientras una ventana muestra su nombre; Salir o
	 * cerrar la ventana detiene el sonido, y la ventana se cierra sola cuando termina.
	 */
	public void instanciarReproductor()
	{
		File archivo = new File(path);
		// Rejects an empty path as well as a directory or a missing file.
		if (path.length() == 0 || !archivo.isFile())
		{
			GuiMensajes.abrirMensajeValidacion(frame, idioma, TXT[1][idioma], null);
			return;
		}
		// The limit is computed as a long so a large maxKB cannot overflow int; 64 KB allows 65536
		// bytes.
		if (archivo.length() > maxKB * 1024L)
		{
			GuiMensajes.abrirMensajeValidacion(frame, idioma, TXT[2][idioma] + maxKB, null);
			return;
		}
		try
		{
			// Opening the stream here means unreadable files are reported before any window
			// appears.
			reproductor = new Player(new FileInputStream(archivo));
		}
		catch (Exception e)
		{
			GuiMensajes.abrirMensajeValidacion(frame, idioma, TXT[3][idioma], e.getMessage());
			return;
		}

		// The dialog is not modal, so setVisible returns at once and the playing thread below can
		// start.
		final JDialog d = new JDialog(frame, TXT[0][idioma], false);
		JLabel nombre = new JLabel(archivo.getName());
		nombre.setBorder(new EmptyBorder(15, 15, 15, 15));
		d.getContentPane().add(nombre, BorderLayout.CENTER);
		GuiBoton cmdSalir = new GuiBoton(GuiGenerica.BOT_GUI[8][idioma]);
		cmdSalir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				d.dispose();
			}
		});
		JPanel pS = new JPanel();
		pS.add(cmdSalir);
		d.getContentPane().add(pS, BorderLayout.SOUTH);
		// windowClosed only fires on dispose: from Salir or when playback ends. close() stops a
		// play() still running.
		d.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				reproductor.close();
			}
		});
		d.pack();
		d.setLocationRelativeTo(frame);
		d.setVisible(true);

		// play() blocks until the sound ends, so it runs off the event thread. When it returns,
		// normally or after a failure, the dialog is disposed.
		new Thread() {
			public void run() {
				try
				{
					reproductor.play();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				d.dispose();
			}
		}.start();
	}
}
