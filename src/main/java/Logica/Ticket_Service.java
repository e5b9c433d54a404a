/*
 * Reads a ticket with all its lines from the Tickets table and purges tickets from earlier days.
 * Each row of Tickets holds one line together with the header values, so the header comes from the
 * first row and every row becomes an item.
 */
package Logica;

import Comunicaciones.ComConexion;

import Utilidades.Fechas;

import lormeRix.ModeloDeDatos;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;

public class Ticket_Service {
	
	public static Ticket obtenerTiquet(int nroTicket) {
		ComConexion cx = Esperanto.getConexion();
		String sql = "SELECT * FROM Tickets WHERE nroTicket = "+nroTicket+" ORDER BY nroRenglon ASC";
		Object[][] dato = cx.obtenerFilasQuery(sql, false);
		Ticket ticket = null;
		
		try {
			// No rows or an empty first row give null; otherwise the header values are taken from
			// row 0, with the date parsed as yyyy-MM-dd.
			if(dato != null && dato[0] != null && dato[0][0] != null) {
				SimpleDateFormat dateFrmoat = new SimpleDateFormat("yyyy-MM-dd");
				ticket = new Ticket();
				ticket.setNroTicket(Integer.parseInt(dato[0][Ticket.columnas.nroTicket.ordinal()].toString()));
				ticket.setFecha(dateFrmoat.parse(dato[0][Ticket.columnas.fecha.ordinal()].toString()));
				ticket.setHora(dato[0][Ticket.columnas.hora.ordinal()].toString());
				ticket.setNroEquipo(Integer.parseInt(dato[0][Ticket.columnas.nroEquipo.ordinal()].toString()));
				ticket.setNroVendedor(Integer.parseInt(dato[0][Ticket.columnas.nroVendedor.ordinal()].toString()));
				
				Collection<Ticket.ItemTicket> itemsTicket = new ArrayList<Ticket.ItemTicket>();
				// Rows are read until the array ends, a row is null or its first cell is null.
				for(int indice = 0; dato.length > indice && dato[indice] != null && dato[indice][0] != null ; indice++) {
					Ticket.ItemTicket item = new Ticket.ItemTicket();
					item.setNroTicket(Integer.parseInt(dato[indice][Ticket.columnas.nroTicket.ordinal()].toString()));
					item.setNroRenglon(Integer.parseInt(dato[indice][Ticket.columnas.nroRenglon.ordinal()].toString()));
					item.setNroPlu(Integer.parseInt(dato[indice][Ticket.columnas.nroPlu.ordinal()].toString()));
					item.setMonto(Double.parseDouble(dato[indice][Ticket.columnas.monto.ordinal()].toString()));
					item.setPesoUnidad(Double.parseDouble(dato[indice][Ticket.columnas.pesoUnidad.ordinal()].toString()));
					itemsTicket.add(item);
				}
				
				ticket.setItemsTicket(itemsTicket);
			}
		}catch (Exception exc) {
			exc.printStackTrace();
		}
		return ticket;
	}
	
	
	public static void eliminarTickets() {
		ComConexion cx = Esperanto.getConexion();
		
		// Cutoff is today's date in the same yyyy-MM-dd form; the strict less-than keeps today's
		// tickets.
		String fecha = Fechas.obtenerFecha("yyyy-MM-dd");
		cx.eliminarSql("DELETE FROM Tickets WHERE fecha < '" + fecha + "'", true);
		ModeloDeDatos.log.info("Se eliminaron tickets anteriores al "+fecha);
	}
	
}
