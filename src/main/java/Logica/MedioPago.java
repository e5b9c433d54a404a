/*
 * Describes one payment method: its code, description, type, currency code, factor, decimals,
 * maximum amount and five boolean behaviour flags. Identity rests on the code alone.
 */
package Logica;

public class MedioPago {
	private int codMedioPago;
	private String dscMedioPago;
	private String tpoMedioPago;
	private int codMoneda;
	private double factor;
	private int cantDecimales;
	private double montoMaximo;
	/**
	 * vuelto, abreCajon, pagoParcial, pagoExacto and solicitaId are independent flags. Nothing in
	 * this class stops, for example, pagoParcial and pagoExacto from both being true.
	 */
	private boolean vuelto;
	private boolean abreCajon;
	private boolean pagoParcial;
	private boolean pagoExacto;
	private boolean solicitaId;
	
    /**
     * All twelve values are stored as given, with no range or null checks. montoMaximo and factor
     * are doubles, while cantDecimales is a separate int.
     */
    public MedioPago(int codMedioPago, String dscMedioPago, String tpoMedioPago, int codMoneda,
			double factor, int cantDecimales, double montoMaximo, boolean vuelto, boolean abreCajon,
			boolean pagoParcial, boolean pagoExacto, boolean solicitaId) {
		this.codMedioPago = codMedioPago;
		this.dscMedioPago = dscMedioPago;
		this.tpoMedioPago = tpoMedioPago;
		this.codMoneda = codMoneda;
		this.factor = factor;
		this.cantDecimales = cantDecimales;
		this.montoMaximo = montoMaximo;
		this.vuelto = vuelto;
		this.abreCajon = abreCajon;
		this.pagoParcial = pagoParcial;
		this.pagoExacto = pagoExacto;
		this.solicitaId = solicitaId;
	}
	

	public boolean isAbreCajon() {
		return abreCajon;
	}

	public void setAbreCajon(boolean abreCajon) {
		this.abreCajon = abreCajon;
	}

	public int getCantDecimales() {
		return cantDecimales;
	}


	public void setCantDecimales(int cantDecimales) {
		this.cantDecimales = cantDecimales;
	}


	public int getCodMedioPago() {
		return codMedioPago;
	}


	public void setCodMedioPago(int codMedioPago) {
		this.codMedioPago = codMedioPago;
	}


	public int getCodMoneda() {
		return codMoneda;
	}


	public void setCodMoneda(int codMoneda) {
		this.codMoneda = codMoneda;
	}


	public String getDscMedioPago() {
		return dscMedioPago;
	}


	public void setDscMedioPago(String dscMedioPago) {
		this.dscMedioPago = dscMedioPago;
	}


	public double getFactor() {
		return factor;
	}


	public void setFactor(double factor) {
		this.factor = factor;
	}


	public double getMontoMaximo() {
		return montoMaximo;
	}


	public void setMontoMaximo(double montoMaximo) {
		this.montoMaximo = montoMaximo;
	}


	public boolean isPagoExacto() {
		return pagoExacto;
	}


	public void setPagoExacto(boolean pagoExacto) {
		this.pagoExacto = pagoExacto;
	}


	public boolean isPagoParcial() {
		return pagoParcial;
	}


	public void setPagoParcial(boolean pagoParcial) {
		this.pagoParcial = pagoParcial;
	}


	public boolean isSolicitaId() {
		return solicitaId;
	}


	public void setSolicitaId(boolean solicitaId) {
		this.solicitaId = solicitaId;
	}


	public String getTpoMedioPago() {
		return tpoMedioPago;
	}


	public void setTpoMedioPago(String tpoMedioPago) {
		this.tpoMedioPago = tpoMedioPago;
	}


	public boolean isVuelto() {
		return vuelto;
	}


	public void setVuelto(boolean vuelto) {
		this.vuelto = vuelto;
	}
	
	/**
	 * Two methods with code 3 are equal even when their description, currency or flags differ. Any
	 * object that is not a MedioPago, or null, gives false.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean equal = false;
	    if(obj != null && obj instanceof MedioPago)
	    {
	    	MedioPago instancia = (MedioPago)obj;
	        if(instancia.getCodMedioPago() == this.getCodMedioPago())
	        	equal = true;
	    }
	        return equal;
	}
	
}
