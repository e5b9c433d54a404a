/*
 * Plain holder for one sale line: the PLU number, name, pesoUnidad, price, tax, amount and tax
 * amount as ints, plus whether the PLU is weighed and which of the four line kinds it is. Every
 * field has a free setter. Equality looks at only three fields.
 */
package Logica;

public class ItemVenta {
	
	public enum tiposPLU
	{
		Pesable,
		NoPesable
	}
	
	/**
	 * Suma and Resta each have a Reintento variant, giving four line kinds in total.
	 */
	public enum tiposItem
	{
		Suma,
		Resta,
		ReintentoSuma,
		ReintentoResta
	}

	private int nroPLU;
	private String nombre;
	private int pesoUnidad;
	private int precio;
	private int impuesto;
	private int importe;
	private int impuestoImporte;
	private tiposPLU tipoPLU;
	private tiposItem tipoItem;
	
	/**
	 * Every argument is stored as given, with no checks, so nombre and both enum fields may be
	 * null.
	 */
	public ItemVenta(int nroPLU, String nombre, int pesoUnidad, int precio,
			int impuesto, int importe, int impuestoImporte, tiposPLU tipoPLU,
			tiposItem tipoItem) {
		this.nroPLU = nroPLU;
		this.nombre = nombre;
		this.pesoUnidad = pesoUnidad;
		this.precio = precio;
		this.impuesto = impuesto;
		this.importe = importe;
		this.impuestoImporte = impuestoImporte;
		this.tipoPLU = tipoPLU;
		this.tipoItem = tipoItem;
	}

	public int getImporte() {
		return importe;
	}


	public void setImporte(int importe) {
		this.importe = importe;
	}

	public int getImpuesto() {
		return impuesto;
	}

	public void setImpuesto(int impuesto) {
		this.impuesto = impuesto;
	}


	public int getImpuestoImporte() {
		return impuestoImporte;
	}


	public void setImpuestoImporte(int impuestoImporte) {
		this.impuestoImporte = impuestoImporte;
	}


	public int getNroPLU() {
		return nroPLU;
	}


	public void setNroPLU(int nroPLU) {
		this.nroPLU = nroPLU;
	}

	public int getPesoUnidad() {
		return pesoUnidad;
	}


	public void setPesoUnidad(int pesoUnidad) {
		this.pesoUnidad = pesoUnidad;
	}


	public int getPrecio() {
		return precio;
	}


	public void setPrecio(int precio) {
		this.precio = precio;
	}


	public tiposItem getTipoItem() {
		return tipoItem;
	}


	public void setTipoItem(tiposItem tipoItem) {
		this.tipoItem = tipoItem;
	}


	public tiposPLU getTipoPLU() {
		return tipoPLU;
	}


	public void setTipoPLU(tiposPLU tipoPLU) {
		this.tipoPLU = tipoPLU;
	}


	public String getNombre() {
		
		return nombre;
	}
	
	public void setNombre(String nombre){
		this.nombre = nombre;
	}
	/**
	 * Only nroPLU, pesoUnidad and precio are compared. Two lines with PLU 12, pesoUnidad 500 and
	 * precio 300 are equal even if one is Suma and the other Resta, or their names or amounts
	 * differ.
	 */
	@Override
	public boolean equals(Object obj) {
	    if(obj != null && obj instanceof ItemVenta)
	    {
	        ItemVenta temp = (ItemVenta)obj;
	        if(this.nroPLU == temp.nroPLU&&
	           this.pesoUnidad == temp.pesoUnidad&&
	           this.precio == temp.precio)
	            return true;
	    }
	        return false;
	}
	
	/**
	 * This prints each field on its own tab-indented line. Null values for nombre or the enums are
	 * printed as "null".
	 */
	@Override
	public String toString()
	{
	    return String.format("Item de Venta :" +
	            "\n\t #NroPLU: %d" +
	            "\n\t #Nombre: %s" +
	            "\n\t #PesoUnidad: %d" +
	            "\n\t #Precio: %d" +
	            "\n\t #Impuesto: %d" +
	            "\n\t #Importe: %d" +
	            "\n\t #ImpuestoImporte: %d" +
	            "\n\t #TipoPLU: %s" +
	            "\n\t #TipoItem: %s\n", nroPLU, nombre, pesoUnidad, precio,
	            impuesto, importe, impuestoImporte, tipoPLU, tipoItem);
	}
}
