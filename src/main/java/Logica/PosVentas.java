/*
 * Holds one sale as a plain record: its id, point of sale, seller, date plus a separate time
 * string, up to two payment-method and amount pairs, the total, and an optional customer and
 * ticket type. The constructor and setters store values exactly as given, with no checks or
 * derived fields. idVenta is the only field that equality and hashing read, so it acts as the
 * record's identity.
 */
package Logica;

import java.math.BigDecimal;
import java.util.Date;

public class PosVentas {

    /**
     * Identity of the sale; equals and hashCode read only this field, and it is a primitive int,
     * so it can never be null.
     */
    private int idVenta;
    private int codPos;
    private int codVendedor;
    private Date fecha;
    private String hora;
    /**
     * The payment code and amount pairs are boxed, so a sale paid by one method can leave
     * codMedioPago2 and monto2 null.
     */
    private Integer codMedioPago1;
    private BigDecimal monto1;
    private Integer codMedioPago2;
    private BigDecimal monto2;
    /**
     * Nothing in this class adds monto1 and monto2 to get this total; callers must keep it
     * consistent themselves.
     */
    private BigDecimal montoTotal;
    private Integer codCliente;
    private Integer tipoTicket;

    /**
     * Stores every argument as is, nulls included, without validating or copying.
     */
    public PosVentas(int idVenta, int codPos, int codVendedor, Date fecha, String hora, Integer codMedioPago1,
            BigDecimal monto1, Integer codMedioPago2, BigDecimal monto2, BigDecimal montoTotal, Integer codCliente, Integer tipoTicket) {
        this.idVenta = idVenta;
        this.codPos = codPos;
        this.codVendedor = codVendedor;
        this.fecha = fecha;
        this.hora = hora;
        this.codMedioPago1 = codMedioPago1;
        this.monto1 = monto1;
        this.codMedioPago2 = codMedioPago2;
        this.monto2 = monto2;
        this.montoTotal = montoTotal;
        this.codCliente = codCliente;
        this.tipoTicket = tipoTicket;
    }

    public Integer getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(Integer codCliente) {
        this.codCliente = codCliente;
    }

    public Integer getCodMedioPago1() {
        return codMedioPago1;
    }

    public void setCodMedioPago1(Integer codMedioPago1) {
        this.codMedioPago1 = codMedioPago1;
    }

    public Integer getCodMedioPago2() {
        return codMedioPago2;
    }

    public void setCodMedioPago2(Integer codMedioPago2) {
        this.codMedioPago2 = codMedioPago2;
    }

    public int getCodPos() {
        return codPos;
    }

    public void setCodPos(int codPos) {
        this.codPos = codPos;
    }

    public int getCodVendedor() {
        return codVendedor;
    }

    public void setCodVendedor(int codVendedor) {
        this.codVendedor = codVendedor;
    }

    /**
     * Returns the stored Date itself, so changing it through this reference also changes this
     * sale.
     */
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

    public int getIdVenta() {
        return idVenta;
    }

    /**
     * Changing the id changes both equality and the hash code, so an instance already held in a
     * hash-based collection would no longer be found under its new id.
     */
    public void setIdVenta(int idVenta) {
        this.idVenta = idVenta;
    }

    public BigDecimal getMonto1() {
        return monto1;
    }

    public void setMonto1(BigDecimal monto1) {
        this.monto1 = monto1;
    }

    public BigDecimal getMonto2() {
        return monto2;
    }

    public void setMonto2(BigDecimal monto2) {
        this.monto2 = monto2;
    }

    public BigDecimal getMontoTotal() {
        return montoTotal;
    }

    public void setMontoTotal(BigDecimal montoTotal) {
        this.montoTotal = montoTotal;
    }

    public Integer getTipoTicket() {
        return tipoTicket;
    }

    public void setTipoTicket(Integer tipoTicket) {
        this.tipoTicket = tipoTicket;
    }

    /**
     * Two sales count as equal whenever their idVenta matches. All other fields, including amounts
     * and date, are ignored. hashCode is also based on idVenta, so equal instances share the same
     * hash code.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj != null && obj instanceof PosVentas) {
            PosVentas instancia = (PosVentas) obj;
            if (instancia.getIdVenta() == this.getIdVenta()) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // The hash is the id itself, for example idVenta 42 gives hash 42, which keeps it
        // consistent with equals.
        return idVenta;
    }

}
