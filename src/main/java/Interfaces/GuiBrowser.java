package Interfaces;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Objetivo:   Visor de las paginas de ayuda (archivos HTML, url del tipo file:///...).
*               El constructor muestra la pagina en un cuadro modal; los vinculos de la pagina
*               se abren en el mismo visor.
*/
public class GuiBrowser extends JDialog implements HyperlinkListener {

	// Texto cuando la pagina no existe (es, en, pt)
	private static final String[] TXT_SIN_AYUDA = {"No se encontró la página de ayuda: ", "Help page not found: ", "Página de ajuda não encontrada: "};

	JEditorPane pagina;
	int idioma;

	public GuiBrowser(JFrame frame, String url, int idioma) {
		// The dialog is modal, so setVisible(true) at the end of the constructor blocks until the
		// viewer is closed.
		super(frame, url, true);
		this.idioma=idioma;

		pagina=new JEditorPane();
		pagina.setEditable(false);
		pagina.addHyperlinkListener(this);
		mostrar(url);

		JScrollPane sp=new JScrollPane(pagina);
		sp.setPreferredSize(new Dimension(750, 550));
		getContentPane().add(sp, BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(frame);
		setVisible(true);
	}

	private void mostrar(String url) {
		try {
			pagina.setPage(url);
		}
		catch (IOException e) {
			// Switching to plain text keeps the message from being read as HTML. TXT_SIN_AYUDA is
			// indexed by idioma, which must be 0 to 2.
			pagina.setContentType("text/plain");
			pagina.setText(TXT_SIN_AYUDA[idioma]+url);
		}
	}

	public void hyperlinkUpdate(HyperlinkEvent e) {
		// Only clicks follow links; ENTERED and EXITED events from hovering are ignored.
		if (e.getEventType()==HyperlinkEvent.EventType.ACTIVATED) mostrar(e.getURL().toString());
	}
}
