/*
 * Holds one mutable settings record: company name and address, weight and amount accumulator
 * pairs, numeric codes for communication, port, printer, barcode format and low-power timer, and
 * custom barcode format strings. Each constructor first builds five lookup maps, then (optionally)
 * fills every field. Getters and setters read and write fields with no checks. toString(int) joins
 * all fields into indented Spanish text, using the maps to turn the code fields into labels, or
 * returns an empty string when every field still holds its "empty" value.
 */
package LorleNia;

import java.util.HashMap;

/**
 * Plain data holder with no validation anywhere. Nothing ties a code field to the keys of its map,
 * so any int can be stored and later shown as a label or as "null".
 */
public class Configuracion{

	/**
	 * Keyed by tiempoBajoConsumo. Keys are the explicit values 0, 120, 240, 1200 and 2400, not a
	 * run of consecutive numbers, so values such as 1 or 60 have no label.
	 */
	private HashMap<Integer, String>  timersBajoConsumo;
	/**
	 * Keyed by tipoImpresorSeteado, with keys 0 to 4 from the counter in inicializar_arreglos.
	 */
	private HashMap<Integer, String> tiposImpresores;
	/**
	 * Keyed by puertoComunicacion, with only keys 0 and 1.
	 */
	private HashMap<Integer, String> puertosComunicacion;
	/**
	 * Keyed by tipoComunicacion, with keys 20 to 24. The default value 0 of a new instance is not
	 * a key, so it prints as "null".
	 */
	private HashMap<Integer, String> tiposComunicaciones;
	/**
	 * Keyed by formatoCodBar, with keys 0 to 6. Key 6 is the "Personalizado" entry, which sits
	 * next to the four custom format strings below.
	 */
	private HashMap<Integer, String> formatosCodigoDeBarra;
	
	/**
	 * These stay null after the no-arg constructor. The empty check in toString uses "".equals, so
	 * null does not count as empty there, while "" does.
	 */
	private String nombreEmpresa, direccionEmpresa;
	/**
	 * All start at 0 under the no-arg constructor. Five of them are codes turned into text through
	 * the maps: tiempoBajoConsumo, tipoComunicacion, puertoComunicacion, formatoCodBar and
	 * tipoImpresorSeteado. The rest are printed as raw numbers.
	 */
	private int acumGeneralPeso, acumGeneralImporte,
				acumPeempaquePeso, acumPeempaqueImporte,
				acumOpSinPluPeso, acumOpSinPluImporte,
				acumVendedor1Peso, acumVendedor1Importe,
				acumVendedor2Peso, acumVendedor2Importe,
				acumVendedor3Peso, acumVendedor3Importe,
				claveProgramacion, codigoSumas, numeroBalanza,
				brilloDisplay, tiempoBajoConsumo,
				tipoComunicacion, puertoComunicacion, 
				digitosInicioPesables, digitosInicioNoPesables, formatoCodBar,
				digitosInicioPesablesPlt,
				tipoImpresorSeteado, numeroTicket, pesoAlarma,
				verifLimInf, verifLimSup, cantidadPiesasMuestra, byteTestMemoria;
	
	
	/**
	 * Printed as the literal true/false, and they must both be false for the record to count as
	 * empty.
	 */
	private boolean pesoEnCodBarPesables, unidadesEnCodBarNoPesables;
	
	/**
	 * Custom barcode format texts, stored and printed as given with no parsing.
	 */
	private String formatoCodBarPersPesables, formatoCodBarPersUnitarios,
	formatoCodBarPersSuma, formatoCodBarPersPesablesPlt;
	
	
	
	/**
	 * Only builds the maps. Every other field keeps its Java default (0, false, null). Because the
	 * strings are null rather than "", toString on a fresh instance prints the full listing with
	 * "null" values instead of returning "".
	 */
	public Configuracion(){
		inicializar_arreglos();
	}
	
	/**
	 * Parameter order does not follow field declaration order: pesoEnCodBarPesables follows
	 * digitosInicioPesables, unidadesEnCodBarNoPesables follows digitosInicioNoPesables, and
	 * byteTestMemoria comes last after the four strings. Many adjacent parameters are ints, so
	 * swapped arguments still compile. Callers must match this exact order.
	 */
	public Configuracion(	String nombreEmpresa, String direccionEmpresa, 
			int acumGeneralPeso, int acumGeneralImporte,
			int acumPeempaquePeso, int acumPeempaqueImporte,
			int acumOpSinPluPeso, int acumOpSinPluImporte,
			int acumVendedor1Peso, int acumVendedor1Importe,
			int acumVendedor2Peso, int acumVendedor2Importe,
			int acumVendedor3Peso, int acumVendedor3Importe,
			int claveProgramacion, int codigoSumas, int numeroBalanza,
			int brilloDisplay, int tiempoBajoConsumo,
			int tipoComunicacion, int puertoComunicacion, 
			int digitosInicioPesables, boolean pesoEnCodBarPesables,
			int digitosInicioNoPesables, boolean unidadesEnCodBarNoPesables,
			int formatoCodBar, int digitosInicioPesablesPlt,
			int tipoImpresorSeteado, int numeroTicket, int pesoAlarma,
			int verifLimInf, int verifLimSup, int cantidadPiesasMuestra,
			String formatoCodBarPersPesables, String formatoCodBarPersUnitarios,
			String formatoCodBarPersSuma, String formatoCodBarPersPesablesPlt,
			int byteTestMemoria) {
		
		// Runs before the assignments so the maps exist for toString. The assignments below do not
		// depend on the maps.
		inicializar_arreglos();
				
				// Each argument is stored as passed, with no range check and no null check. String
				// and map references are shared, not copied.
				this.nombreEmpresa = nombreEmpresa;
				this.direccionEmpresa = direccionEmpresa;
				this.acumGeneralPeso = acumGeneralPeso;
				this.acumGeneralImporte = acumGeneralImporte;
				this.acumPeempaquePeso = acumPeempaquePeso;
				this.acumPeempaqueImporte = acumPeempaqueImporte;
				this.acumOpSinPluPeso = acumOpSinPluPeso;
				this.acumOpSinPluImporte = acumOpSinPluImporte;
				this.acumVendedor1Peso = acumVendedor1Peso;
				this.acumVendedor1Importe = acumVendedor1Importe;
				this.acumVendedor2Peso = acumVendedor2Peso;
				this.acumVendedor2Importe = acumVendedor2Importe;
				this.acumVendedor3Peso = acumVendedor3Peso;
				this.acumVendedor3Importe = acumVendedor3Importe;
				this.claveProgramacion = claveProgramacion;
				this.codigoSumas = codigoSumas;
				this.numeroBalanza = numeroBalanza;
				this.brilloDisplay = brilloDisplay;
				this.tiempoBajoConsumo = tiempoBajoConsumo;
				this.tipoComunicacion = tipoComunicacion;
				this.puertoComunicacion = puertoComunicacion;
				this.digitosInicioPesables = digitosInicioPesables;
				this.pesoEnCodBarPesables = pesoEnCodBarPesables;
				this.digitosInicioNoPesables = digitosInicioNoPesables;
				this.unidadesEnCodBarNoPesables = unidadesEnCodBarNoPesables;
				this.formatoCodBar = formatoCodBar;
				this.digitosInicioPesablesPlt = digitosInicioPesablesPlt;
				this.tipoImpresorSeteado = tipoImpresorSeteado;
				this.numeroTicket = numeroTicket;
				this.pesoAlarma = pesoAlarma;
				this.verifLimInf = verifLimInf;
				this.verifLimSup = verifLimSup;
				this.cantidadPiesasMuestra = cantidadPiesasMuestra;
				this.formatoCodBarPersPesables = formatoCodBarPersPesables;
				this.formatoCodBarPersUnitarios = formatoCodBarPersUnitarios;
				this.formatoCodBarPersSuma = formatoCodBarPersSuma;
				this.formatoCodBarPersPesablesPlt = formatoCodBarPersPesablesPlt;
				this.byteTestMemoria = byteTestMemoria;
			}
	
	
	/**
	 * Accessors below are one-line reads and writes. A setter for a code field can store a value
	 * missing from its map, and toString then shows "null" for it.
	 */
	public int getAcumGeneralImporte() {
		return acumGeneralImporte;
	}
	public void setAcumGeneralImporte(int acumGeneralImporte) {
		this.acumGeneralImporte = acumGeneralImporte;
	}
	public int getAcumGeneralPeso() {
		return acumGeneralPeso;
	}
	public void setAcumGeneralPeso(int acumGeneralPeso) {
		this.acumGeneralPeso = acumGeneralPeso;
	}
	public int getAcumOpSinPluImporte() {
		return acumOpSinPluImporte;
	}
	public void setAcumOpSinPluImporte(int acumOpSinPluImporte) {
		this.acumOpSinPluImporte = acumOpSinPluImporte;
	}
	public int getAcumOpSinPluPeso() {
		return acumOpSinPluPeso;
	}
	public void setAcumOpSinPluPeso(int acumOpSinPluPeso) {
		this.acumOpSinPluPeso = acumOpSinPluPeso;
	}
	public int getAcumPeempaqueImporte() {
		return acumPeempaqueImporte;
	}
	public void setAcumPeempaqueImporte(int acumPeempaqueImporte) {
		this.acumPeempaqueImporte = acumPeempaqueImporte;
	}
	public int getAcumPeempaquePeso() {
		return acumPeempaquePeso;
	}
	public void setAcumPeempaquePeso(int acumPeempaquePeso) {
		this.acumPeempaquePeso = acumPeempaquePeso;
	}
	public int getAcumVendedor1Importe() {
		return acumVendedor1Importe;
	}
	public void setAcumVendedor1Importe(int acumVendedor1Importe) {
		this.acumVendedor1Importe = acumVendedor1Importe;
	}
	public int getAcumVendedor1Peso() {
		return acumVendedor1Peso;
	}
	public void setAcumVendedor1Peso(int acumVendedor1Peso) {
		this.acumVendedor1Peso = acumVendedor1Peso;
	}
	public int getAcumVendedor2Importe() {
		return acumVendedor2Importe;
	}
	public void setAcumVendedor2Importe(int acumVendedor2Importe) {
		this.acumVendedor2Importe = acumVendedor2Importe;
	}
	public int getAcumVendedor2Peso() {
		return acumVendedor2Peso;
	}
	public void setAcumVendedor2Peso(int acumVendedor2Peso) {
		this.acumVendedor2Peso = acumVendedor2Peso;
	}
	public int getAcumVendedor3Importe() {
		return acumVendedor3Importe;
	}
	public void setAcumVendedor3Importe(int acumVendedor3Importe) {
		this.acumVendedor3Importe = acumVendedor3Importe;
	}
	public int getAcumVendedor3Peso() {
		return acumVendedor3Peso;
	}
	public void setAcumVendedor3Peso(int acumVendedor3Peso) {
		this.acumVendedor3Peso = acumVendedor3Peso;
	}
	/**
	 * toString prints this value followed by a "%" sign. No clamping to any range is done.
	 */
	public int getBrilloDisplay() {
		return brilloDisplay;
	}
	public void setBrilloDisplay(int brilloDisplay) {
		this.brilloDisplay = brilloDisplay;
	}
	/**
	 * Stored and printed as a full int. Nothing limits it to a byte range.
	 */
	public int getByteTestMemoria() {
		return byteTestMemoria;
	}
	public void setByteTestMemoria(int byteTestMemoria) {
		this.byteTestMemoria = byteTestMemoria;
	}
	public int getCantidadPiesasMuestra() {
		return cantidadPiesasMuestra;
	}
	public void setCantidadPiesasMuestra(int cantidadPiesasMuestra) {
		this.cantidadPiesasMuestra = cantidadPiesasMuestra;
	}
	public int getClaveProgramacion() {
		return claveProgramacion;
	}
	public void setClaveProgramacion(int claveProgramacion) {
		this.claveProgramacion = claveProgramacion;
	}
	public int getCodigoSumas() {
		return codigoSumas;
	}
	public void setCodigoSumas(int codigoSumas) {
		this.codigoSumas = codigoSumas;
	}
	public int getDigitosInicioNoPesables() {
		return digitosInicioNoPesables;
	}
	public void setDigitosInicioNoPesables(int digitosInicioNoPesables) {
		this.digitosInicioNoPesables = digitosInicioNoPesables;
	}
	public int getDigitosInicioPesables() {
		return digitosInicioPesables;
	}
	public void setDigitosInicioPesables(int digitosInicioPesables) {
		this.digitosInicioPesables = digitosInicioPesables;
	}
	public int getDigitosInicioPesablesPlt() {
		return digitosInicioPesablesPlt;
	}
	public void setDigitosInicioPesablesPlt(int digitosInicioPesablesPlt) {
		this.digitosInicioPesablesPlt = digitosInicioPesablesPlt;
	}
	public String getDireccionEmpresa() {
		return direccionEmpresa;
	}
	public void setDireccionEmpresa(String direccionEmpresa) {
		this.direccionEmpresa = direccionEmpresa;
	}
	/**
	 * Valid labels exist only for 0 to 6. For example, 3 prints as "2-3-7".
	 */
	public int getFormatoCodBar() {
		return formatoCodBar;
	}
	public void setFormatoCodBar(int formatoCodBar) {
		this.formatoCodBar = formatoCodBar;
	}
	public String getFormatoCodBarPersPesables() {
		return formatoCodBarPersPesables;
	}
	public void setFormatoCodBarPersPesables(String formatoCodBarPersPesables) {
		this.formatoCodBarPersPesables = formatoCodBarPersPesables;
	}
	public String getFormatoCodBarPersPesablesPlt() {
		return formatoCodBarPersPesablesPlt;
	}
	public void setFormatoCodBarPersPesablesPlt(String formatoCodBarPersPesablesPlt) {
		this.formatoCodBarPersPesablesPlt = formatoCodBarPersPesablesPlt;
	}
	public String getFormatoCodBarPersSuma() {
		return formatoCodBarPersSuma;
	}
	public void setFormatoCodBarPersSuma(String formatoCodBarPersSuma) {
		this.formatoCodBarPersSuma = formatoCodBarPersSuma;
	}
	public String getFormatoCodBarPersUnitarios() {
		return formatoCodBarPersUnitarios;
	}
	public void setFormatoCodBarPersUnitarios(String formatoCodBarPersUnitarios) {
		this.formatoCodBarPersUnitarios = formatoCodBarPersUnitarios;
	}
	public String getNombreEmpresa() {
		return nombreEmpresa;
	}
	public void setNombreEmpresa(String nombreEmpresa) {
		this.nombreEmpresa = nombreEmpresa;
	}
	public int getNumeroBalanza() {
		return numeroBalanza;
	}
	public void setNumeroBalanza(int numeroBalanza) {
		this.numeroBalanza = numeroBalanza;
	}
	/**
	 * Plain counter value. Nothing here increments it.
	 */
	public int getNumeroTicket() {
		return numeroTicket;
	}
	public void setNumeroTicket(int numeroTicket) {
		this.numeroTicket = numeroTicket;
	}
	public int getPesoAlarma() {
		return pesoAlarma;
	}
	public void setPesoAlarma(int pesoAlarma) {
		this.pesoAlarma = pesoAlarma;
	}
	public boolean isPesoEnCodBarPesables() {
		return pesoEnCodBarPesables;
	}
	public void setPesoEnCodBarPesables(boolean pesoEnCodBarPesables) {
		this.pesoEnCodBarPesables = pesoEnCodBarPesables;
	}
	/**
	 * Only 0 and 1 have labels: 0 gives "RS-232" and 1 gives "USB".
	 */
	public int getPuertoComunicacion() {
		return puertoComunicacion;
	}
	public void setPuertoComunicacion(int puertoComunicacion) {
		this.puertoComunicacion = puertoComunicacion;
	}
	/**
	 * Must equal one of the timer map's keys to get a label. For example, 240 prints "1 min." and
	 * 250 prints "null".
	 */
	public int getTiempoBajoConsumo() {
		return tiempoBajoConsumo;
	}
	public void setTiempoBajoConsumo(int tiempoBajoConsumo) {
		this.tiempoBajoConsumo = tiempoBajoConsumo;
	}
	/**
	 * Labels exist only for 20 to 24. For example, 22 prints "A pedido de Peso".
	 */
	public int getTipoComunicacion() {
		return tipoComunicacion;
	}
	public void setTipoComunicacion(int tipoComunicacion) {
		this.tipoComunicacion = tipoComunicacion;
	}
	/**
	 * Labels exist for 0 to 4. For example, 4 prints "Interno".
	 */
	public int getTipoImpresorSeteado() {
		return tipoImpresorSeteado;
	}
	public void setTipoImpresorSeteado(int tipoImpresorSeteado) {
		this.tipoImpresorSeteado = tipoImpresorSeteado;
	}
	public boolean isUnidadesEnCodBarNoPesables() {
		return unidadesEnCodBarNoPesables;
	}
	public void setUnidadesEnCodBarNoPesables(boolean unidadesEnCodBarNoPesables) {
		this.unidadesEnCodBarNoPesables = unidadesEnCodBarNoPesables;
	}
	/**
	 * Printed as a raw number. Nothing checks that it stays below verifLimSup.
	 */
	public int getVerifLimInf() {
		return verifLimInf;
	}
	public void setVerifLimInf(int verifLimInf) {
		this.verifLimInf = verifLimInf;
	}
	public int getVerifLimSup() {
		return verifLimSup;
	}
	public void setVerifLimSup(int verifLimSup) {
		this.verifLimSup = verifLimSup;
	}	
	
	
	
	
	
	

	/**
	 * Same text as toString(int) with zero indentation.
	 */
	public String toString(){
		return this.toString(0);
	}
	
	/**
	 * The argument sets how many tab characters prefix each line. A value of 0 or less gives no
	 * indentation, because the loop never runs.
	 */
	public String toString(int tabuladores){
		String sangria = "";
		// Builds the prefix one tab at a time. For example, tabuladores = 2 runs the loop twice
		// and gives "\t\t".
		for (int i=0; i<tabuladores; i++) sangria +="\t";
		String salida;
		
		// Una configuración vacía no se muestra
		if(	"".equals(this.nombreEmpresa) && "".equals(this.direccionEmpresa) && 
		this.acumGeneralPeso == 0 && this.acumGeneralImporte == 0 &&
		this.acumPeempaquePeso == 0 && this.acumPeempaqueImporte == 0 &&
		this.acumOpSinPluPeso == 0 && this.acumOpSinPluImporte == 0 &&
		this.acumVendedor1Peso == 0 && this.acumVendedor1Importe == 0 &&
		this.acumVendedor2Peso == 0 && this.acumVendedor2Importe == 0 &&
		this.acumVendedor3Peso == 0 && this.acumVendedor3Importe == 0 &&
		this.claveProgramacion == 0 && this.codigoSumas == 0 &&
		this.numeroBalanza == 0 && this.brilloDisplay == 0 &&
		this.tiempoBajoConsumo == 0 && this.tipoComunicacion == 0 &&
		this.puertoComunicacion == 0 && this.digitosInicioPesables == 0 &&
		this.pesoEnCodBarPesables == false && 
		this.digitosInicioNoPesables == 0 && 
		this.unidadesEnCodBarNoPesables == false && this.formatoCodBar == 0 &&
		this.digitosInicioPesablesPlt == 0 && this.tipoImpresorSeteado == 0 &&
		this.numeroTicket == 0 && this.pesoAlarma == 0 && this.verifLimInf == 0 &&
		this.verifLimSup == 0 && this.cantidadPiesasMuestra == 0 && 
		"".equals(this.formatoCodBarPersPesables) && "".equals(this.formatoCodBarPersUnitarios) &&
		"".equals(this.formatoCodBarPersSuma) && "".equals(this.formatoCodBarPersPesablesPlt) &&
		this.byteTestMemoria == 0){
			// Reached only when every string is exactly "" (not null), every int is 0 and both
			// booleans are false. A single nonzero field, or a null string, sends the whole record
			// to the else branch.
			salida = "";
		} else {
			// Text starts with a newline and a header at the base indent, and each field sits one
			// tab deeper. It ends with a newline plus the base indent so the caller's next text
			// stays aligned. Code fields go through Map.get with a boxed Integer key, which
			// matches by value. A missing key returns null, and string concatenation turns that
			// into "null". For example, tipoComunicacion 0 prints "Tipo de comunicación: null".
			salida =   "\n" + sangria + "Configuración:"
			+ "\n" + sangria + "\tNombre de la Empresa: " + this.nombreEmpresa
			+ "\n" + sangria + "\tDirección de la Empresa: " + this.direccionEmpresa
			+ "\n" + sangria + "\tAcumulador General de Peso: " + this.acumGeneralPeso
			+ "\n" + sangria + "\tAcumulador General de Importe: " + this.acumGeneralImporte
			+ "\n" + sangria + "\tAcumulador de Preempaque de Peso: " + this.acumPeempaquePeso
			+ "\n" + sangria + "\tAcumulador de Preempaque de Importe: " + this.acumPeempaqueImporte
			+ "\n" + sangria + "\tAcumulador de Operaciones sin PLU de Peso: " + this.acumOpSinPluPeso
			+ "\n" + sangria + "\tAcumulador de Operaciones sin PLU de Importe: " + this.acumOpSinPluImporte
			+ "\n" + sangria + "\tAcumulador de Vendedor1 de Peso: " + this.acumVendedor1Peso
			+ "\n" + sangria + "\tAcumulador de Vendedor1 de Importe: " + this.acumVendedor1Importe
			+ "\n" + sangria + "\tAcumulador de Vendedor2 de Peso: " + this.acumVendedor2Peso
			+ "\n" + sangria + "\tAcumulador de Vendedor2 de Importe: " + this.acumVendedor2Importe
			+ "\n" + sangria + "\tAcumulador de Vendedor3 de Peso: " + this.acumVendedor3Peso
			+ "\n" + sangria + "\tAcumulador de Vendedor3 de Importe: " + this.acumVendedor3Importe
			+ "\n" + sangria + "\tClave de Programación: " + this.claveProgramacion
			+ "\n" + sangria + "\tCódigo para Sumas de Productos: " + this.codigoSumas
			+ "\n" + sangria + "\tNúmero de Balanza: " + this.numeroBalanza
			+ "\n" + sangria + "\tBrillo del Display: " + this.brilloDisplay + "%"
			+ "\n" + sangria + "\tTiempo de activación del modo de Bajo Consumo: " + this.timersBajoConsumo.get(new Integer(this.tiempoBajoConsumo))
			+ "\n" + sangria + "\tTipo de comunicación: " + this.tiposComunicaciones.get(new Integer(this.tipoComunicacion))
			+ "\n" + sangria + "\tPuerto de comunicación: " + this.puertosComunicacion.get(new Integer(this.puertoComunicacion))
			+ "\n" + sangria + "\tDígitos iniciales en códigos de barra de productos Pesables: " + this.digitosInicioPesables
			+ "\n" + sangria + "\tMostrar Peso en lugar de Importe en códigos de barra de productos Pesables: " + this.pesoEnCodBarPesables
			+ "\n" + sangria + "\tDígitos iniciales en códigos de barra de productos no Pesables: " + this.digitosInicioNoPesables
			+ "\n" + sangria + "\tMostrar Unidades en lugar de Importe en códigos de barra de productos no Pesables: " + this.unidadesEnCodBarNoPesables
			+ "\n" + sangria + "\tFormato de códigos de barra: " + this.formatosCodigoDeBarra.get(new Integer(this.formatoCodBar))
			+ "\n" + sangria + "\tDígitos iniciales en códigos de barra de productos Pesables en Plataforma externa: " + this.digitosInicioPesablesPlt
			+ "\n" + sangria + "\tTipo de Impresor seteado: " + this.tiposImpresores.get(new Integer(this.tipoImpresorSeteado))
			+ "\n" + sangria + "\tNúmero del próximo Ticket: " + this.numeroTicket
			+ "\n" + sangria + "\tPeso de alarma: " + this.pesoAlarma
			+ "\n" + sangria + "\tPeso del límite inferior del modo Verificador: " + this.verifLimInf
			+ "\n" + sangria + "\tPeso del límite superior del modo Verificador: " + this.verifLimSup
			+ "\n" + sangria + "\tCantidad de piezas de muestra del modo Contador: " + this.cantidadPiesasMuestra
			+ "\n" + sangria + "\tFormato de códigos de barra personalizados para productos Pesables: " + this.formatoCodBarPersPesables
			+ "\n" + sangria + "\tFormato de códigos de barra personalizados para productos Unitarios: " + this.formatoCodBarPersUnitarios
			+ "\n" + sangria + "\tFormato de códigos de barra personalizados para Suma de productos: " + this.formatoCodBarPersSuma
			+ "\n" + sangria + "\tFormato de códigos de barra personalizados para productos Pesables en Plataforma externa: " + this.formatoCodBarPersPesablesPlt
			+ "\n" + sangria + "\tByte de Test de Memoria: " + this.byteTestMemoria 
			+ "\n" + sangria; 
		}
		// Either "" for an empty record or the multi-line listing built above.
		return salida;
		
	}


	/**
	 * Builds five new maps on each call, so each instance owns its own tables. Both constructors
	 * call it, and toString depends on it having run.
	 */
	private void inicializar_arreglos() {
		this.tiposImpresores = new HashMap<Integer, String>();
		// The shared counter is post-incremented, so each put uses the current value and then
		// moves on. "No" gets 0, "Panda" 1, and so on up to "Interno" at 4.
		int indice = 0;
		this.tiposImpresores.put(new Integer(indice++), "No");
		this.tiposImpresores.put(new Integer(indice++),"Panda");
		this.tiposImpresores.put(new Integer(indice++),"Koala");
		this.tiposImpresores.put(new Integer(indice++),"Mara");
		this.tiposImpresores.put(new Integer(indice++),"Interno");


		this.tiposComunicaciones = new HashMap<Integer, String>();
		// The counter restarts at 20, not 0, so the labels run from "Continua de Peso" at 20 to
		// "Datos" at 24. A tipoComunicacion from 0 to 19 has no label.
		indice = 20;
		this.tiposComunicaciones.put(new Integer(indice++),"Continua de Peso");
		this.tiposComunicaciones.put(new Integer(indice++),"Continua de Peso, Precio e Importe");
		this.tiposComunicaciones.put(new Integer(indice++),"A pedido de Peso");
		this.tiposComunicaciones.put(new Integer(indice++),"A pedido de Peso, Precio e Importe");
		this.tiposComunicaciones.put(new Integer(indice++),"Datos");

		this.puertosComunicacion = new HashMap<Integer, String>();
		// Reset to 0 so the port keys are 0 and 1. Without the reset they would continue from 25.
		indice = 0;
		this.puertosComunicacion.put(new Integer(indice++),"RS-232");
		this.puertosComunicacion.put(new Integer(indice++),"USB");

		this.formatosCodigoDeBarra = new HashMap<Integer, String>();
		// Reset again, giving keys 0 to 6 in insertion order. A new format inserted in the middle
		// would shift every later key, including "Personalizado".
		indice = 0;
		this.formatosCodigoDeBarra.put(new Integer(indice++),"1-4-7");
		this.formatosCodigoDeBarra.put(new Integer(indice++),"1-5-6");
		this.formatosCodigoDeBarra.put(new Integer(indice++),"1-6-5");
		this.formatosCodigoDeBarra.put(new Integer(indice++),"2-3-7");
		this.formatosCodigoDeBarra.put(new Integer(indice++),"2-4-6");
		this.formatosCodigoDeBarra.put(new Integer(indice++),"2-5-5");
		this.formatosCodigoDeBarra.put(new Integer(indice++),"Personalizado");

		// Uses explicit keys instead of the counter. Each nonzero key is four times the seconds in
		// its label: 30 s gives 120, 60 s gives 240, 300 s gives 1200 and 600 s gives 2400. Key 0
		// maps to "Apagar".
		this.timersBajoConsumo = new HashMap<Integer, String>();
		this.timersBajoConsumo.put(new Integer(0), "Apagar" );
		this.timersBajoConsumo.put(new Integer(120), "30 seg." );
		this.timersBajoConsumo.put(new Integer(240), "1 min." );
		this.timersBajoConsumo.put(new Integer(1200), "5 min." );
		this.timersBajoConsumo.put(new Integer(2400), "10 min." );		
	}
}
