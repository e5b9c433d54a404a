/*
 * Holds one line of a sale: the sale id that ties it to a PosVentas record, its item number within
 * that sale, the product number and section, and the quantity, unit price and subtotal. All values
 * are stored as given, and the subtotal is never computed here from quantity and price.
 */
package Logica;

import java.math.BigDecimal;

public class PosVentasItems {

    /**
     * Matches the idVenta of the owning sale, and is the only field that equals compares.
     */
    private int idVenta;
    private int nroItem;
    private Integer nroPlu;
    private Integer codSeccion;
    private BigDecimal cantidad;
    private BigDecimal precio;
    private BigDecimal subTotal;

    /**
     * Stores the arguments unchanged, including null boxed or BigDecimal values.
     */
    public PosVentasItems(int idVenta, int nroItem, Integer nroPlu, Integer codSeccion, BigDecimal cantidad, BigDecimal precio,
            BigDecimal subTotal) {

        this.idVenta = idVenta;
        this.nroItem = nroItem;
        this.nroPlu = nroPlu;
        this.codSeccion = codSeccion;
        this.cantidad = cantidad;
        this.precio = precio;
        this.subTotal = subTotal;

    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public Integer getCodSeccion() {
        return codSeccion;
    }

    public void setCodSeccion(Integer codSeccion) {
        this.codSeccion = codSeccion;
    }

    public int getIdVenta() {
        return idVenta;
    }

    public void setIdVenta(int idVenta) {
        this.idVenta = idVenta;
    }

    public int getNroItem() {
        return nroItem;
    }

    public void setNroItem(int nroItem) {
        this.nroItem = nroItem;
    }

    public Integer getNroPlu() {
        return nroPlu;
    }

    public void setNroPlu(Integer nroPlu) {
        this.nroPlu = nroPlu;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public BigDecimal getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(BigDecimal subTotal) {
        this.subTotal = subTotal;
    }

    /**
     * Compares only idVenta, so nroItem, product and amounts are ignored; item 1 and item 2 of
     * sale 7 count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj != null && obj instanceof PosVentasItems) {
            PosVentasItems instancia = (PosVentasItems) obj;
            if (instancia.getIdVenta() == this.getIdVenta()) {
                equal = true;
            }
        }
        return equal;
    }

}
