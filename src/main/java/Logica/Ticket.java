/*
 * Holds one sales ticket read from the Tickets table: a header with ticket, device and seller
 * numbers, date and time, plus its lines as ItemTicket objects. Ticket_Service fills it, using
 * columnas to find each value in a row.
 */
package Logica;

import java.util.Collection;
import java.util.Date;

public class Ticket {
	private int nroTicket;
	private Date fecha;
	private String hora;
	private int nroEquipo;
	private int nroVendedor;
	private Collection<ItemTicket> itemsTicket;
	
	/**
	 * Ticket_Service uses each constant's ordinal as a column position in rows read with SELECT *,
	 * so the order here must match the column order of Tickets, e.g. fecha is position 5.
	 */
	public static enum columnas {nroTicket, nroRenglon, nroPlu, nroEquipo, nroVendedor, fecha, hora, monto,
		pesoUnidad};
	
	public Date getFecha() {
		return fecha;
	}
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
	public String getHora() {
		return hora;
	}
	public void setHora(String hora) {
		this.hora = hora;
	}
	public Collection<ItemTicket> getItemsTicket() {
		return itemsTicket;
	}
	public void setItemsTicket(Collection<ItemTicket> itemsTicket) {
		this.itemsTicket = itemsTicket;
	}
	public int getNroEquipo() {
		return nroEquipo;
	}
	public void setNroEquipo(int nroEquipo) {
		this.nroEquipo = nroEquipo;
	}
	public int getNroTicket() {
		return nroTicket;
	}
	public void setNroTicket(int nroTicket) {
		this.nroTicket = nroTicket;
	}
	public int getNroVendedor() {
		return nroVendedor;
	}
	public void setNroVendedor(int nroVendedor) {
		this.nroVendedor = nroVendedor;
	}
	
	
	// ITEM DE TICKET //
	public static class ItemTicket{
		/**
		 * One ticket line: its ticket and line numbers, the product number, the amount and the
		 * weight or unit value, all read from the same row as the header.
		 */
		private int nroTicket;
		private int nroRenglon;
		private int nroPlu;
		private double monto;
		private double pesoUnidad;
		
		public double getMonto() {
			return monto;
		}
		public void setMonto(double monto) {
			this.monto = monto;
		}
		public int getNroPlu() {
			return nroPlu;
		}
		public void setNroPlu(int nroPlu) {
			this.nroPlu = nroPlu;
		}
		public int getNroRenglon() {
			return nroRenglon;
		}
		public void setNroRenglon(int nroRenglon) {
			this.nroRenglon = nroRenglon;
		}
		public int getNroTicket() {
			return nroTicket;
		}
		public void setNroTicket(int nroTicket) {
			this.nroTicket = nroTicket;
		}
		public double getPesoUnidad() {
			return pesoUnidad;
		}
		public void setPesoUnidad(double pesoUnidad) {
			this.pesoUnidad = pesoUnidad;
		}
	}
}
