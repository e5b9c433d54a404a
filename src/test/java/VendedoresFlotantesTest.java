/*
 * Runs the floating-seller and online-query services against simulated devices by firing the
 * toolbar's action handler. preparar builds a lormeRixComunicacion window, injects buttons into
 * private static fields of lormeRix_2 by reflection, shortens both polling intervals, enables
 * ticket saving, and inserts PLU 1 priced at 250.5. Each test turns a service on through apretar,
 * checks the parameter row that records its state, waits for the simulated device to receive or
 * move records, and turns the service off again. The database and the static state are shared by
 * all tests, so each test uses its own equipment numbers and node rows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Interfaces.GuiBoton;

import balanza.BalanzaSimulada;
import balanza.EntornoDePrueba;

import lormeRix.GruposVF;
import lormeRix.ModeloDeDatos;
import lormeRix.VendedoresFlotantes;
import lormeRix.Ventana;

import java.awt.event.ActionEvent;
import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Los servicios que consultan a los equipos (lormeRix.GruposVF y EquipoOnLine), prendidos y apagados con los botones
 * de la barra (Parametros 110/200 y 120/210), contra equipos simulados: dos balanzas 4000 de un grupo de vendedores
 * flotantes y un verificador 7000 con PLU en linea.
 */
public class VendedoresFlotantesTest {

	/**
	 * The window whose actionPerformed receives the simulated button presses.
	 */
	static lormeRix_2 ventana;
	/**
	 * The same instance is injected as btoOnLine and used as the event source in apretar, so the
	 * handler sees its own button.
	 */
	static GuiBoton botonEnLinea = new GuiBoton("");

	@BeforeClass
	public static void preparar() throws Exception {
		EntornoDePrueba.abrirBase();
		lormeRix_2.cx = EntornoDePrueba.cx;
		Ventana.crearVentana("lormeRix");
		ventana = new lormeRixComunicacion();
		// btoAcceso is given an array of seven empty slots.
		Field f = lormeRix_2.class.getDeclaredField("btoAcceso");
		f.setAccessible(true);
		f.set(null, new GuiBoton[7]);
		f = lormeRix_2.class.getDeclaredField("btoOnLine");
		f.setAccessible(true);
		f.set(null, botonEnLinea);
		VendedoresFlotantes.btoVF = new GuiBoton("");
		// Both intervals are set to 50 so the polling threads cycle quickly enough for the 20000
		// waits used in the tests.
		ModeloDeDatos.tiempo_consultas_VF = 50;
		ModeloDeDatos.tiempo_consultas_online = 50;
		ModeloDeDatos.guarda_ticket_Report = true;
		// PLU 1, priced at 250.5, is the item the sales and the online lookup refer to.
		EntornoDePrueba.sql("INSERT INTO PLUs (nroPLU, codSeccion, codFamilia, nomPLU, dscPLU, codPLU, tpoPLU, precio, precioAlt, activo) "
				+ "VALUES(1, 1, 0, 'Manzana', 'Manzana roja', '7790001000011', 'P', 250.5, 0, true)");
	}

	static void apretar(Object boton) {
		// The handler runs on the calling test thread, not on the event dispatch thread, and the
		// button object is passed as the event source.
		ventana.actionPerformed(new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, ""));
	}

	static String parametro(int tpo, int nro) {
		// Reads the stored state of a service, for example type 110 number 200 for the
		// floating-seller service.
		return EntornoDePrueba.cx.obtenerString("SELECT valor FROM Parametros WHERE tpoParametro = " + tpo + " AND nroParametro = " + nro);
	}

	@Test
	public void elVendedorLlevaSuVentaDeUnaBalanzaAOtraYCierraElTicket() throws Exception {
		BalanzaSimulada a = EntornoDePrueba.equipo(1, "4000", null);
		BalanzaSimulada b = EntornoDePrueba.equipo(2, "4000", null);
		EntornoDePrueba.sql("INSERT INTO Nodos VALUES(1, 'Fiambreria', 0, 0, 0)");
		// Nodes 2 and 3 name the two simulated scales, equipment 1 and 2, under node 1.
		EntornoDePrueba.sql("INSERT INTO Nodos VALUES(2, 'Balanza 1', 1, 1, 1)");
		EntornoDePrueba.sql("INSERT INTO Nodos VALUES(3, 'Balanza 2', 1, 1, 2)");
		apretar(VendedoresFlotantes.btoVF);
		// Turning the service on stores "true" in Parametros 110/200.
		assertEquals("true", parametro(110, 200));

		a.encolar("6012000001");
		// Once scale a has queued its request, the service must answer with at least one record in
		// a's "05" list.
		assertTrue(EntornoDePrueba.esperar(() -> !a.registros("05").isEmpty(), 20000));
		a.vender("03", 1, 0.5);
		b.encolar("600103");
		// After b queues its request for seller 03, the item moves: b holds it and a holds none.
		assertTrue(EntornoDePrueba.esperar(() -> b.itemsDe("03").size() == 1 && a.itemsDe("03").isEmpty(), 20000));
		b.encolar("600203");
		assertTrue(EntornoDePrueba.esperar(() -> EntornoDePrueba.cx.obtenerCantRegistros("Tickets", " WHERE nroEquipo = 2 AND nroPLU = 1") == 1
				&& b.itemsDe("03").isEmpty(), 20000));
		// 250.5, the price of PLU 1, times the 0.5 sold gives the 125.25 total.
		assertEquals(125.25, Double.parseDouble(EntornoDePrueba.cx.obtenerString("SELECT totImporte FROM TotalesPLU WHERE nroEquipo = 2")), 0.001);

		apretar(VendedoresFlotantes.btoVF);
		assertEquals("false", parametro(110, 200));
		// Turning the service off also sends this string to scale a.
		assertTrue(a.recibidos.contains("C0115660" + "0"));
	}

	@Test
	public void losRenglonesDeUnTicketDeVariosPaquetesSiguenNumerados() throws Exception {
		BalanzaSimulada c = EntornoDePrueba.equipo(4, "4000", null);
		EntornoDePrueba.sql("INSERT INTO Nodos VALUES(4, 'Carniceria', 0, 0, 0)");
		EntornoDePrueba.sql("INSERT INTO Nodos VALUES(5, 'Balanza 4', 4, 1, 4)");
		apretar(VendedoresFlotantes.btoVF);
		c.encolar("6012000001");
		assertTrue(EntornoDePrueba.esperar(() -> !c.registros("05").isEmpty(), 20000));
		// Six sales of seller 05 on a single scale.
		for (int i = 0; i < 6; i++)
			c.vender("05", 1, 0.5);
		c.encolar("600205");
		assertTrue(EntornoDePrueba.esperar(() -> EntornoDePrueba.cx.obtenerCantRegistros("Tickets", " WHERE nroEquipo = 4") == 6, 20000));
		apretar(VendedoresFlotantes.btoVF);
		// Six rows with a maximum line number of 6 means the numbering did not restart partway
		// through the ticket.
		assertEquals("6", EntornoDePrueba.cx.obtenerString("SELECT MAX(nroRenglon) FROM Tickets WHERE nroEquipo = 4"));
	}

	/** Dos grupos a la vez: el indice de balanza de un vendedor en un grupo no vale en el otro. */
	@Test
	public void cadaGrupoLlevaSuTablaDeVendedores() throws Exception {
		GruposVF uno = new GruposVF(EntornoDePrueba.cx, 90, "Uno");
		GruposVF otro = new GruposVF(EntornoDePrueba.cx, 91, "Otro");
		// Writing before both threads have cleared their tables could be undone by that clearing.
		Thread.sleep(500);	// los dos hilos ya limpiaron su tabla
		uno.actualizarIndiceVendedor(5, 0);
		// Slot 4 is the one read back for seller 5 after the write to group uno.
		int enOtro = otro.balanzaDeVendedor[4];
		uno.cerrarGrupo();
		otro.cerrarGrupo();
		// The value is read before both groups are closed; -1 here means the write in uno did not
		// reach otro's table.
		assertEquals(-1, enOtro);
	}

	@Test
	public void elVerificadorEnLineaRecibeElPLUQuePide() throws Exception {
		BalanzaSimulada verificador = EntornoDePrueba.equipo(3, "7000", null);
		EntornoDePrueba.sql("UPDATE Equipos SET parametro5 = '3.00' WHERE nroEquipo = 3");
		// The request is queued before the service starts, so the first poll finds it.
		verificador.encolar("6012000001");
		apretar(botonEnLinea);
		assertEquals("true", parametro(120, 210));
		assertTrue(EntornoDePrueba.esperar(() -> !verificador.registros("05").isEmpty(), 20000));
		// The record sent must equal the first string that obtenerCadena builds for model 7000
		// with these arguments.
		assertEquals(ModeloDeDatos.obtenerCadena(EntornoDePrueba.cx, "7000", 10, 5, new int[] {1, 0, 0}, "03")[0], verificador.registros("05").get(0));

		apretar(botonEnLinea);
		assertEquals("false", parametro(120, 210));
		// Turning the online service off sends this string to the verifier and stores "false" in
		// 120/210.
		assertTrue(verificador.recibidos.contains("B011566"));
	}
}
