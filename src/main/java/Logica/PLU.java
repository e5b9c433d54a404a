/*
 * Holds one product record as 36 nullable boxed fields and converts it to and from a positional
 * Object array, so a row of values can be copied in or out without naming each column. The private
 * enum fixes the position of every value: toObjectArray writes each field at its constant's
 * ordinal, and fromObjectArray reads the same ordinal, converts the element through toString and a
 * parse call, and stores it through the setter. A failed read or parse of one position is
 * swallowed and leaves only that field unchanged. The array constructor reuses the same parsing
 * path on the new instance.
 */
package Logica;

/**
 * A plain mutable holder with no validation; any field may be null, and null is kept as is by both
 * conversion directions.
 */
public class PLU {
    /**
     * Every field starts as null, so on a fresh instance null means never set, and any position
     * that fromObjectArray cannot parse stays null.
     */
    private Integer NROPLU = null;
    private Integer CODSECCION = null;
    private Integer CODFAMILIA = null;
    private String NOMPLU= null;
    private String DSCPLU= null;
    private String CODPLU = null;
    private String TPOPLU= null;
    private Double VALORFIJO = null;
    private Double PRECIO = null;
    private Double PRECIOALT = null;
    private Double PRECIOANTERIOR = null;
    private Double IMPUESTO1 = null;
    private Double IMPUESTO2 = null;
    private Double TARAPREEMPAQUE = null;
    private Double TARAPUBLICO = null;
    private Integer CODETIQUETA = null;
    private Integer CODRECETA = null;
    private Integer CODNUTRICIONAL = null;
    private Integer VENCIMIENTO = null;
    private Integer NROPLUASOCIADO = null;
    private Boolean IMPRIMIRENV = null;
    private Integer CODIMAGEN = null;
    private Double DEC1 = null;
    private Double DEC2 = null;
    private Double DEC3 = null;
    private String STR1= null;
    private String STR2= null;
    private String STR3= null;
    private Boolean ACTIVO = null;
    private Double STOCK = null;
    private Integer CODIVA = null;
    private Integer CODIMPINTERNO = null;
    private Boolean UNICO = null;
    private Boolean NEGATIVO = null;
    private Boolean ABIERTO = null;
    private Double PTOREP = null;

    /**
     * Declaration order here is the array layout shared by toObjectArray and fromObjectArray, for
     * example NROPLU is index 0, PRECIO is index 8 and PTOREP is index 35, for a length of 36.
     * Inserting, removing or reordering a constant shifts every later index in both methods at
     * once, so any caller that builds or reads arrays by position must change with it.
     */
    private enum columnas {
        NROPLU,
        CODSECCION,
        CODFAMILIA,
        NOMPLU,
        DSCPLU,
        CODPLU,
        TPOPLU,
        VALORFIJO,
        PRECIO,
        PRECIOALT,
        PRECIOANTERIOR,
        IMPUESTO1,
        IMPUESTO2,
        TARAPREEMPAQUE,
        TARAPUBLICO,
        CODETIQUETA, 
        CODRECETA, 
        CODNUTRICIONAL, 
        VENCIMIENTO, 
        NROPLUASOCIADO, 
        IMPRIMIRENV, 
        CODIMAGEN, 
        DEC1, 
        DEC2, 
        DEC3, 
        STR1, 
        STR2, 
        STR3,
        ACTIVO,
        STOCK,
        CODIVA,
        CODIMPINTERNO,
        UNICO,
        NEGATIVO,
        ABIERTO,
        PTOREP
    }
    
    /**
     * Leaves every field null; fromObjectArray(Object[]) starts from this state before filling
     * positions.
     */
    public PLU () {
    }
    
    
    /**
     * Field initializers have already set everything to null when this runs, so positions that are
     * missing, null or unparsable in data stay null. No exception escapes, since fromObjectArray
     * catches each failure, even for a null or short array.
     */
    public PLU (Object[] data) {
        PLU.fromObjectArray(this, data);
    }
    
    /**
     * The accessors below only read or assign the field, accept null and do no range or format
     * checks, so any constraint on these values must be enforced by callers.
     */
    public Boolean getABIERTO() {
        return ABIERTO;
    }

    public void setABIERTO(Boolean ABIERTO) {
        this.ABIERTO = ABIERTO;
    }

    public Boolean getACTIVO() {
        return ACTIVO;
    }

    public void setACTIVO(Boolean ACTIVO) {
        this.ACTIVO = ACTIVO;
    }

    public Integer getCODETIQUETA() {
        return CODETIQUETA;
    }

    public void setCODETIQUETA(Integer CODETIQUETA) {
        this.CODETIQUETA = CODETIQUETA;
    }

    public Integer getCODFAMILIA() {
        return CODFAMILIA;
    }

    public void setCODFAMILIA(Integer CODFAMILIA) {
        this.CODFAMILIA = CODFAMILIA;
    }

    public Integer getCODIMAGEN() {
        return CODIMAGEN;
    }

    public void setCODIMAGEN(Integer CODIMAGEN) {
        this.CODIMAGEN = CODIMAGEN;
    }

    public Integer getCODIMPINTERNO() {
        return CODIMPINTERNO;
    }

    public void setCODIMPINTERNO(Integer CODIMPINTERNO) {
        this.CODIMPINTERNO = CODIMPINTERNO;
    }

    public Integer getCODIVA() {
        return CODIVA;
    }

    public void setCODIVA(Integer CODIVA) {
        this.CODIVA = CODIVA;
    }

    public Integer getCODNUTRICIONAL() {
        return CODNUTRICIONAL;
    }

    public void setCODNUTRICIONAL(Integer CODNUTRICIONAL) {
        this.CODNUTRICIONAL = CODNUTRICIONAL;
    }

    public String getCODPLU() {
        return CODPLU;
    }

    public void setCODPLU(String CODPLU) {
        this.CODPLU = CODPLU;
    }

    public Integer getCODRECETA() {
        return CODRECETA;
    }

    public void setCODRECETA(Integer CODRECETA) {
        this.CODRECETA = CODRECETA;
    }

    public Integer getCODSECCION() {
        return CODSECCION;
    }

    public void setCODSECCION(Integer CODSECCION) {
        this.CODSECCION = CODSECCION;
    }

    public Double getDEC1() {
        return DEC1;
    }

    public void setDEC1(Double DEC1) {
        this.DEC1 = DEC1;
    }

    public Double getDEC2() {
        return DEC2;
    }

    public void setDEC2(Double DEC2) {
        this.DEC2 = DEC2;
    }

    public Double getDEC3() {
        return DEC3;
    }

    public void setDEC3(Double DEC3) {
        this.DEC3 = DEC3;
    }

    public String getDSCPLU() {
        return DSCPLU;
    }

    public void setDSCPLU(String DSCPLU) {
        this.DSCPLU = DSCPLU;
    }

    public Double getIMPUESTO1() {
        return IMPUESTO1;
    }

    public void setIMPUESTO1(Double IMPUESTO1) {
        this.IMPUESTO1 = IMPUESTO1;
    }

    public Double getIMPUESTO2() {
        return IMPUESTO2;
    }

    public void setIMPUESTO2(Double IMPUESTO2) {
        this.IMPUESTO2 = IMPUESTO2;
    }

    public Boolean getNEGATIVO() {
        return NEGATIVO;
    }

    public void setNEGATIVO(Boolean NEGATIVO) {
        this.NEGATIVO = NEGATIVO;
    }

    public String getNOMPLU() {
        return NOMPLU;
    }

    public void setNOMPLU(String NOMPLU) {
        this.NOMPLU = NOMPLU;
    }

    public Integer getNROPLU() {
        return NROPLU;
    }

    public void setNROPLU(Integer NROPLU) {
        this.NROPLU = NROPLU;
    }

    public Integer getNROPLUASOCIADO() {
        return NROPLUASOCIADO;
    }

    public void setNROPLUASOCIADO(Integer NROPLUASOCIADO) {
        this.NROPLUASOCIADO = NROPLUASOCIADO;
    }

    public Double getPRECIO() {
        return PRECIO;
    }

    public void setPRECIO(Double PRECIO) {
        this.PRECIO = PRECIO;
    }

    public Double getPRECIOALT() {
        return PRECIOALT;
    }

    public void setPRECIOALT(Double PRECIOALT) {
        this.PRECIOALT = PRECIOALT;
    }

    public Double getPRECIOANTERIOR() {
        return PRECIOANTERIOR;
    }

    public void setPRECIOANTERIOR(Double PRECIOANTERIOR) {
        this.PRECIOANTERIOR = PRECIOANTERIOR;
    }

    public Double getPTOREP() {
        return PTOREP;
    }

    public void setPTOREP(Double PTOREP) {
        this.PTOREP = PTOREP;
    }

    public Double getSTOCK() {
        return STOCK;
    }

    public void setSTOCK(Double STOCK) {
        this.STOCK = STOCK;
    }

    public String getSTR1() {
        return STR1;
    }

    public void setSTR1(String STR1) {
        this.STR1 = STR1;
    }

    public String getSTR2() {
        return STR2;
    }

    public void setSTR2(String STR2) {
        this.STR2 = STR2;
    }

    public String getSTR3() {
        return STR3;
    }

    public void setSTR3(String STR3) {
        this.STR3 = STR3;
    }

    public Double getTARAPREEMPAQUE() {
        return TARAPREEMPAQUE;
    }

    public void setTARAPREEMPAQUE(Double TARAPREEMPAQUE) {
        this.TARAPREEMPAQUE = TARAPREEMPAQUE;
    }

    public Double getTARAPUBLICO() {
        return TARAPUBLICO;
    }

    public void setTARAPUBLICO(Double TARAPUBLICO) {
        this.TARAPUBLICO = TARAPUBLICO;
    }

    public Boolean getIMPRIMIRENV() {
        return IMPRIMIRENV;
    }

    public void setIMPRIMIRENV(Boolean IMPRIMIRENV) {
        this.IMPRIMIRENV = IMPRIMIRENV;
    }

    public String getTPOPLU() {
        return TPOPLU;
    }

    public void setTPOPLU(String TPOPLU) {
        this.TPOPLU = TPOPLU;
    }

    public Boolean getUNICO() {
        return UNICO;
    }

    public void setUNICO(Boolean UNICO) {
        this.UNICO = UNICO;
    }

    public Double getVALORFIJO() {
        return VALORFIJO;
    }

    public void setVALORFIJO(Double VALORFIJO) {
        this.VALORFIJO = VALORFIJO;
    }

    public Integer getVENCIMIENTO() {
        return VENCIMIENTO;
    }

    public void setVENCIMIENTO(Integer VENCIMIENTO) {
        this.VENCIMIENTO = VENCIMIENTO;
    }

    /**
     * Produces the layout that fromObjectArray reads, so a toObjectArray then fromObjectArray
     * round trip gives back equal values: each boxed Integer, Double or Boolean prints through
     * toString in a form its parser accepts.
     */
    public Object[] toObjectArray () {
        // Sizing from the enum keeps the array length equal to the number of constants, 36 here,
        // so every ordinal used below is a valid index.
        Object [] data = new Object[columnas.values().length];
        // Slots hold the boxed field objects themselves, not strings, and a null field gives a
        // null slot.
        data[columnas.NROPLU.ordinal()] = getNROPLU();
        data[columnas.CODSECCION.ordinal()] = getCODSECCION();
        data[columnas.CODFAMILIA.ordinal()] = getCODFAMILIA();
        data[columnas.NOMPLU.ordinal()] = getNOMPLU();
        data[columnas.DSCPLU.ordinal()] = getDSCPLU();
        data[columnas.CODPLU.ordinal()] = getCODPLU();
        data[columnas.TPOPLU.ordinal()] = getTPOPLU();
        data[columnas.VALORFIJO.ordinal()] = getVALORFIJO();
        data[columnas.PRECIO.ordinal()] = getPRECIO();
        data[columnas.PRECIOALT.ordinal()] = getPRECIOALT();
        data[columnas.PRECIOANTERIOR.ordinal()] = getPRECIOANTERIOR();
        data[columnas.IMPUESTO1.ordinal()] = getIMPUESTO1();
        data[columnas.IMPUESTO2.ordinal()] = getIMPUESTO2();
        data[columnas.TARAPREEMPAQUE.ordinal()] = getTARAPREEMPAQUE();
        data[columnas.TARAPUBLICO.ordinal()] = getTARAPUBLICO();
        data[columnas.CODETIQUETA.ordinal()] = getCODETIQUETA();
        data[columnas.CODRECETA.ordinal()] = getCODRECETA();
        data[columnas.CODNUTRICIONAL.ordinal()] = getCODNUTRICIONAL();
        data[columnas.VENCIMIENTO.ordinal()] = getVENCIMIENTO();
        data[columnas.NROPLUASOCIADO.ordinal()] = getNROPLUASOCIADO();
        data[columnas.IMPRIMIRENV.ordinal()] = getIMPRIMIRENV();
        data[columnas.CODIMAGEN.ordinal()] = getCODIMAGEN();
        data[columnas.DEC1.ordinal()] = getDEC1();
        data[columnas.DEC2.ordinal()] = getDEC2();
        data[columnas.DEC3.ordinal()] = getDEC3();
        data[columnas.STR1.ordinal()] = getSTR1();
        data[columnas.STR2.ordinal()] = getSTR2();
        data[columnas.STR3.ordinal()] = getSTR3();
        data[columnas.ACTIVO.ordinal()] = getACTIVO();
        data[columnas.STOCK.ordinal()] = getSTOCK();
        data[columnas.CODIVA.ordinal()] = getCODIVA();
        data[columnas.CODIMPINTERNO.ordinal()] = getCODIMPINTERNO();
        data[columnas.UNICO.ordinal()] = getUNICO();
        data[columnas.NEGATIVO.ordinal()] = getNEGATIVO();
        data[columnas.ABIERTO.ordinal()] = getABIERTO();
        // PTOREP is the last constant, so this fills index 35 and no slot is left unassigned
        // unless its field is null.
        data[columnas.PTOREP.ordinal()] = getPTOREP();
        return data;
    }
    
    /**
     * Convenience form that fills a new, all-null instance, so the result holds only what could be
     * parsed from data.
     */
    public static PLU fromObjectArray (Object[] data) {
        PLU item = new PLU();
        return fromObjectArray(item, data);
    }

   /**
    * Fills item in place and returns that same object. Each position is handled in its own try
    * block, so one bad value does not stop the rest: a null element throws on toString, an array
    * shorter than 36 throws on the index, and a null data throws for every position, yet in all
    * these cases the field just keeps its previous value. Because nothing is cleared first,
    * calling this on an already filled item merges the array into it rather than replacing it.
    */
   public static PLU fromObjectArray (PLU item, Object[] data) {
        // Integer.parseInt accepts only plain whole-number text, so a Double 12.0 in this slot
        // prints as "12.0", fails to parse and leaves NROPLU unchanged, while an Integer 12 or the
        // string "12" gives 12.
        try { item.setNROPLU(Integer.parseInt(data[columnas.NROPLU.ordinal()].toString())); } catch (Exception e) {}
        try { item.setCODSECCION(Integer.parseInt(data[columnas.CODSECCION.ordinal()].toString())); } catch (Exception e) {}
        try { item.setCODFAMILIA(Integer.parseInt(data[columnas.CODFAMILIA.ordinal()].toString())); } catch (Exception e) {}
        // Text fields take toString of whatever object is in the slot, so a number 5 becomes "5";
        // only a null element leaves the field unchanged.
        try { item.setNOMPLU(data[columnas.NOMPLU.ordinal()].toString()); } catch (Exception e) {}
        try { item.setDSCPLU(data[columnas.DSCPLU.ordinal()].toString()); } catch (Exception e) {}
        try { item.setCODPLU(data[columnas.CODPLU.ordinal()].toString()); } catch (Exception e) {}
        try { item.setTPOPLU(data[columnas.TPOPLU.ordinal()].toString()); } catch (Exception e) {}
        // Double.parseDouble accepts text such as "12.5", " 12.5 " or "1.0E10" and also integer
        // text such as "7", giving 7.0; any other text throws and the field is left as it was.
        try { item.setVALORFIJO(Double.parseDouble(data[columnas.VALORFIJO.ordinal()].toString())); } catch (Exception e) {}
        try { item.setPRECIO(Double.parseDouble(data[columnas.PRECIO.ordinal()].toString())); } catch (Exception e) {}
        try { item.setPRECIOALT(Double.parseDouble(data[columnas.PRECIOALT.ordinal()].toString())); } catch (Exception e) {}
        try { item.setPRECIOANTERIOR(Double.parseDouble(data[columnas.PRECIOANTERIOR.ordinal()].toString())); } catch (Exception e) {}
        try { item.setIMPUESTO1(Double.parseDouble(data[columnas.IMPUESTO1.ordinal()].toString())); } catch (Exception e) {}
        try { item.setIMPUESTO2(Double.parseDouble(data[columnas.IMPUESTO2.ordinal()].toString())); } catch (Exception e) {}
        try { item.setTARAPREEMPAQUE(Double.parseDouble(data[columnas.TARAPREEMPAQUE.ordinal()].toString())); } catch (Exception e) {}
        try { item.setTARAPUBLICO(Double.parseDouble(data[columnas.TARAPUBLICO.ordinal()].toString())); } catch (Exception e) {}
        try { item.setCODETIQUETA(Integer.parseInt(data[columnas.CODETIQUETA.ordinal()].toString())); } catch (Exception e) {}
        try { item.setCODRECETA(Integer.parseInt(data[columnas.CODRECETA.ordinal()].toString())); } catch (Exception e) {}
        try { item.setCODNUTRICIONAL(Integer.parseInt(data[columnas.CODNUTRICIONAL.ordinal()].toString())); } catch (Exception e) {}
        try { item.setVENCIMIENTO(Integer.parseInt(data[columnas.VENCIMIENTO.ordinal()].toString())); } catch (Exception e) {}
        try { item.setNROPLUASOCIADO(Integer.parseInt(data[columnas.NROPLUASOCIADO.ordinal()].toString())); } catch (Exception e) {}
        // Boolean.valueOf gives true only for the text "true" in any letter case and false for any
        // other non-null text, so "1" or "S" becomes false rather than being skipped.
        try { item.setIMPRIMIRENV(Boolean.valueOf(data[columnas.IMPRIMIRENV.ordinal()].toString())); } catch (Exception e) {}
        try { item.setCODIMAGEN(Integer.parseInt(data[columnas.CODIMAGEN.ordinal()].toString())); } catch (Exception e) {}
        try { item.setDEC1(Double.parseDouble(data[columnas.DEC1.ordinal()].toString())); } catch (Exception e) {}
        try { item.setDEC2(Double.parseDouble(data[columnas.DEC2.ordinal()].toString())); } catch (Exception e) {}
        try { item.setDEC3(Double.parseDouble(data[columnas.DEC3.ordinal()].toString())); } catch (Exception e) {}
        try { item.setSTR1(data[columnas.STR1.ordinal()].toString()); } catch (Exception e) {}
        try { item.setSTR2(data[columnas.STR2.ordinal()].toString()); } catch (Exception e) {}
        try { item.setSTR3(data[columnas.STR3.ordinal()].toString()); } catch (Exception e) {}
        // Same conversion as for IMPRIMIRENV: "TRUE" gives true, while "yes" or "0" gives false,
        // and only a null or missing element leaves ACTIVO unchanged.
        try { item.setACTIVO(Boolean.parseBoolean(data[columnas.ACTIVO.ordinal()].toString())); } catch (Exception e) {}
        try { item.setSTOCK(Double.parseDouble(data[columnas.STOCK.ordinal()].toString())); } catch (Exception e) {}
        try { item.setCODIVA(Integer.parseInt(data[columnas.CODIVA.ordinal()].toString())); } catch (Exception e) {}
        try { item.setCODIMPINTERNO(Integer.parseInt(data[columnas.CODIMPINTERNO.ordinal()].toString())); } catch (Exception e) {}
        try { item.setUNICO(Boolean.parseBoolean(data[columnas.UNICO.ordinal()].toString())); } catch (Exception e) {}
        try { item.setNEGATIVO(Boolean.parseBoolean(data[columnas.NEGATIVO.ordinal()].toString())); } catch (Exception e) {}
        try { item.setABIERTO(Boolean.parseBoolean(data[columnas.ABIERTO.ordinal()].toString())); } catch (Exception e) {}
        // Last position, index 35; an array of 35 elements throws here and PTOREP alone keeps its
        // previous value.
        try { item.setPTOREP(Double.parseDouble(data[columnas.PTOREP.ordinal()].toString())); } catch (Exception e) {}
        // The same instance passed in is returned, so the array constructor can ignore the result
        // without losing the assignments.
        return item;
    }

    
    
 }
