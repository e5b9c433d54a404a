/*
 * Drives the stock screens through their dialogs and checks both the messages they show (as
 * enVentana returns them) and the rows they leave in the database. The first test creates, edits,
 * moves between and deletes almacenes, comprobantes and motivos, expecting rejections for records
 * in use or belonging to the system. The second enters an adjustment and follows it to the
 * movement tables and the per-almacen stock. Both tests share the database opened once by the
 * class setup.
 */
package lormeRix;

import static lormeRix.BaseDePrueba.*;
import static org.junit.Assert.assertEquals;

import Interfaces.Finestra_JDialog;

import java.util.List;

import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/** Las pantallas de stock (J80, J81): almacenes, comprobantes y motivos, y un ajuste que mueve el stock de un PLU. */
public class StockTest {

	/**
	 * Button-label table: each pulsar here presses the button whose label sits in column 0 of a
	 * row, so the row index picks the action.
	 */
	private static final String[][] B = Finestra_JDialog.BOT_GUI;

	/**
	 * Runs once for the class, so whichever test runs second sees what the first left in the same
	 * database.
	 */
	@BeforeClass
	public static void base() throws Exception {
		abrirBaseEntregada();
		agregarEquipos();
	}

	@Test(timeout = 120000)
	public void almacenesComprobantesYMotivosSeCarganYProtegenLosDelSistema() throws Exception {
		enVentana(() -> Stock_Almacenes.instanciarABM("ABM Almacenes"));
		final Finestra_JDialog alm = Stock_Almacenes.guiEntidad;
		// Holder array so the lambda can record the code shown in txtcod after each of the four
		// button presses.
		final int[] cod = new int[4];
		enVentana(() -> {
			pulsar(alm, B[1][0]);
			alm.setCajaTxtTexto("txtdsc", "Deposito");
			alm.setCajaTxtTexto("txtabv", "DEP");
			pulsar(alm, B[5][0]);
			pulsar(alm, B[1][0]);
			alm.setCajaTxtTexto("txtdsc", "Camara");
			alm.setCajaTxtTexto("txtabv", "CAM");
			pulsar(alm, B[5][0]);
			alm.setCajaTxtTexto("txtdsc", "Camara fria");
			pulsar(alm, B[2][0]);
			pulsar(alm, B[14][0]);
			cod[0] = alm.getCajaTxtInteger("txtcod");
			pulsar(alm, B[16][0]);
			cod[1] = alm.getCajaTxtInteger("txtcod");
			pulsar(alm, B[17][0]);
			cod[2] = alm.getCajaTxtInteger("txtcod");
			pulsar(alm, B[15][0]);
			cod[3] = alm.getCajaTxtInteger("txtcod");
		});
		// Almacen 1 already exists, so Deposito and Camara get codes 2 and 3, and the renamed
		// "Camara fria" keeps code 3 and abbreviation CAM; the four presses must then show 1, 2, 3
		// and 2 in that order.
		assertEquals("[1, 2, 3, 2]", java.util.Arrays.toString(cod));
		assertEquals("Camara fria CAM", valor("SELECT dscAlmacen || ' ' || abvAlmacen FROM Almacenes WHERE codAlmacen = 3"));

		// El almacen 2 lo usa un equipo y el 1 es del sistema: no se borran; el 3 si
		cx.modificar("UPDATE Equipos SET codAlmacen = 2 WHERE nroEquipo = 2");
		List<String> mensajes = enVentana(() -> {
			pulsar(alm, B[3][0]);
			pulsar(alm, B[14][0]);
			pulsar(alm, B[3][0]);
		});
		// The first delete hits almacen 2, the one last shown and now used by equipo 2, and the
		// second hits almacen 1; each yields one message, in this order.
		assertEquals("[" + Stock_Almacenes.MENSAJES[2][0] + ", " + Stock_Almacenes.MENSAJES[3][0] + "]", mensajes.toString());
		// elegirFila(2) answers the list that B[4][0] opens, bringing almacen 3 back into the form
		// before it is deleted.
		enVentana(() -> pulsar(alm, B[4][0]), elegirFila(2));
		assertEquals("Camara fria", alm.getCajaTxtTexto("txtdsc"));
		enVentana(() -> pulsar(alm, B[3][0]));
		assertEquals("1 2", valor("SELECT GROUP_CONCAT(codAlmacen ORDER BY codAlmacen SEPARATOR ' ') FROM Almacenes"));

		// Comprobantes: el signo debe ser + o -, y los dos del sistema no cambian
		enVentana(() -> Stock_Comprobantes.instanciarABM("ABM Comprobantes"));
		final Finestra_JDialog comp = Stock_Comprobantes.guiEntidades;
		mensajes = enVentana(() -> {
			pulsar(comp, B[1][0]);
			comp.setCajaTxtTexto("txtdsc", "Rotura");
			comp.setCajaTxtTexto("txtabv", "ROT");
			comp.setCajaTxtTexto("txtsigno", "*");
			pulsar(comp, B[5][0]);
			pulsar(comp, B[1][0]);
			comp.setCajaTxtTexto("txtdsc", "Rotura");
			comp.setCajaTxtTexto("txtsigno", "-");
			pulsar(comp, B[5][0]);
			pulsar(comp, B[14][0]);
			comp.setCajaTxtTexto("txtsigno", "-");
			pulsar(comp, B[2][0]);
			pulsar(comp, B[17][0]);
			comp.setCajaTxtTexto("txtdsc", "Rotura en deposito");
			pulsar(comp, B[2][0]);
		});
		// The "*" sign yields MENSAJES[8] and nothing is saved, so the second "Rotura" gets code
		// 3; the edit on comprobante 1 yields MENSAJES[2] and its "+" sign stays.
		assertEquals("[" + Stock_Comprobantes.MENSAJES[8][0] + ", " + Stock_Comprobantes.MENSAJES[2][0] + "]", mensajes.toString());
		assertEquals("Rotura en deposito -", valor("SELECT dscComp || ' ' || signo FROM Stock_Comprobantes WHERE codComp = 3"));
		assertEquals("+", valor("SELECT signo FROM Stock_Comprobantes WHERE codComp = 1"));

		// Motivos: el 1 es del sistema
		enVentana(() -> Stock_Motivos.instanciarABM("ABM Motivos"));
		final Finestra_JDialog mot = Stock_Motivos.guiEntidad;
		mensajes = enVentana(() -> {
			pulsar(mot, B[1][0]);
			mot.setCajaTxtTexto("txtdsc", "Vencimiento");
			pulsar(mot, B[5][0]);
			pulsar(mot, B[14][0]);
			pulsar(mot, B[3][0]);
			pulsar(mot, B[16][0]);
			pulsar(mot, B[3][0]);
		});
		// Only the delete on motivo 1 yields a message; the new motivo, reached with B[16][0], is
		// deleted without one, leaving just code 1.
		assertEquals("[" + Stock_Motivos.MENSAJES[4][0] + "]", mensajes.toString());
		assertEquals("1", valor("SELECT GROUP_CONCAT(codMotivo) FROM Stock_Motivos"));
	}

	@Test(timeout = 120000)
	public void unAjusteGuardaElMovimientoYCambiaElStockDelAlmacen() throws Exception {
		// PLU 7 starts with 10 units in almacen 1, so the expected stock after the adjustment is
		// 10 - 4 = 6.
		cx.insertarSql("INSERT INTO PLUs (nroPLU, codSeccion, codFamilia, nomPLU, codPLU) VALUES (7, 1, 0, 'Queso', '2007')", false);
		cx.insertarSql("INSERT INTO Stock_PLU_Almacenes VALUES(7, 1, 10, 'Gondola 3')", false);
		enVentana(() -> Stock_Ajustes.instanciarAjustes("Ajuste de stock"));
		final Finestra_JDialog aj = Stock_Ajustes.guiEntidad;
		// Egreso de 4 unidades del PLU 7 elegido de la lista; sin cantidad no se acepta
		enVentana(() -> {
			aj.setComboItemGUIcodigo("cboalm", "1");
			aj.setComboItemGUIcodigo("cbocomp", "2");
			aj.setCajaTxtTexto("txtnro", "A-0001");
			aj.setAreaTxtTexto("txtobs", "Vencidos");
		});
		// elegirFila(0) picks the first row of the list opened by the ETIQUETAS[6][0] button,
		// which puts PLU 7 into the adjustment grid.
		List<String> mensajes = enVentana(() -> pulsar(aj, Stock_Ajustes.ETIQUETAS[6][0]), elegirFila(0));
		mensajes.addAll(enVentana(() -> {
			// The first press, with no quantity, only yields MENSAJES[3]; the second, after column
			// 3 of row 0 receives 4.0, saves.
			pulsar(aj, B[0][0]);
			componentes(aj, JTable.class).get(0).setValueAt(4D, 0, 3);
			pulsar(aj, B[0][0]);
		}));
		assertEquals("[" + Stock_Ajustes.MENSAJES[3][0] + "]", mensajes.toString());
		assertEquals("1 1 2 A-0001 Vencidos", valor("SELECT nroStock || ' ' || codAlmacen || ' ' || codComp || ' ' || nroComp || ' ' || observaciones FROM Stock_Cabecera"));
		// The detail keeps the typed 4 while the almacen stock drops from 10 to 6, so comprobante
		// 2 subtracts.
		assertEquals(4, Double.parseDouble(valor("SELECT cantidad FROM Stock_Detalle WHERE nroStock = 1 AND nroPLU = 7")), 0);
		assertEquals(6, Double.parseDouble(valor("SELECT cantidad FROM Stock_PLU_Almacenes WHERE nroPLU = 7 AND codAlmacen = 1")), 0);
	}
}
