package Logica;

/**
 * Esta clase nos proporciona un abstracción declarada para las columnas
 * mantieniendolas ordenadas y etiquetadas.
 *
 */
public class PLU_wrapper {

    /**
     * The declaration order of these constants fixes each column's position in the arrays used by
     * toObjectArray and fromObjectArray. NROPLU is index 0 and PTOREP is index 35, so there are 36
     * slots. Inserting, removing or reordering a constant shifts every later index. Any array
     * built elsewhere with the old layout would then load values into the wrong fields.
     */
    private enum columnas {

        NROPLU, CODSECCION, CODFAMILIA, NOMPLU, DSCPLU, CODPLU, TPOPLU, VALORFIJO,
        PRECIO, PRECIOALT, PRECIOANTERIOR, IMPUESTO1, IMPUESTO2, TARAPREEMPAQUE,
        TARAPUBLICO, CODETIQUETA, CODRECETA, CODNUTRICIONAL, VENCIMIENTO, NROPLUASOCIADO,
        IMPRIMIRENV, CODIMAGEN, DEC1, DEC2, DEC3, STR1, STR2, STR3, ACTIVO, STOCK, CODIVA,
        CODIMPINTERNO, UNICO, NEGATIVO, ABIERTO, PTOREP
    }
    /**
     * Every field is a wrapper type that starts as null. A field that fromObjectArray could not
     * read stays null rather than taking 0 or false.
     */
    private Integer NROPLU = null;
    private Integer CODSECCION = null;
    private Integer CODFAMILIA = null;
    private String NOMPLU = null;
    private String DSCPLU = null;
    private String CODPLU = null;
    private String TPOPLU = null;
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
    private Integer IMPRIMIRENV = null;
    private Integer CODIMAGEN = null;
    private Double DEC1 = null;
    private Double DEC2 = null;
    private Double DEC3 = null;
    private String STR1 = null;
    private String STR2 = null;
    private String STR3 = null;
    private Boolean ACTIVO = null;
    private Double STOCK = null;
    private Integer CODIVA = null;
    private Integer CODIMPINTERNO = null;
    private Boolean UNICO = null;
    private Boolean NEGATIVO = null;
    private Boolean ABIERTO = null;
    private Double PTOREP = null;

    /**
     * constructor base de la implementación.
     */
    public PLU_wrapper() {

    }

    /**
     * constructor base de la implementación, con valor de inicialización.
     *
     * @param data
     */
    public PLU_wrapper(Object[] data) {
        // This fills the instance under construction. A null, short or unparsable array leaves the
        // affected fields null instead of throwing.
        fromObjectArray(this, data);
    }

    /**
     * Propiedad Abierto.
     *
     * @return ABIERTO
     */
    public Boolean getABIERTO() {

        return this.ABIERTO;
    }

    /**
     * Metodo para modificar la propiedad abierto.
     *
     * @param ABIERTO
     */
    public void setABIERTO(Boolean ABIERTO) {
        this.ABIERTO = ABIERTO;
    }

    /**
     * Propiedad Activo.
     *
     * @return ACTIVO
     */
    public Boolean getACTIVO() {
        return ACTIVO;
    }

    /**
     * Método para modificar la propiedad Activo.
     *
     * @param ACTIVO
     */
    public void setACTIVO(Boolean ACTIVO) {
        this.ACTIVO = ACTIVO;
    }

    /**
     * Propiedad CódigoEtiqueta.
     *
     * @return CODETIQUETA
     */
    public Integer getCODETIQUETA() {
        return CODETIQUETA;
    }

    /**
     * Método para modificar la propiedad CODIGOETIQUETA.
     *
     * @param CODETIQUETA
     */
    public void setCODETIQUETA(Integer CODETIQUETA) {
        this.CODETIQUETA = CODETIQUETA;
    }

    /**
     * Propiedad CódigoFamilia.
     *
     * @return CODFAMILIA
     */
    public Integer getCODFAMILIA() {
        return CODFAMILIA;
    }

    /**
     * Método que modifica la propiedad CODFAMILIA.
     *
     * @param CODFAMILIA
     */
    public void setCODFAMILIA(Integer CODFAMILIA) {
        this.CODFAMILIA = CODFAMILIA;
    }

    /**
     * Propiedad CódigoImagen.
     *
     * @return CODIMAGEN
     */
    public Integer getCODIMAGEN() {
        return CODIMAGEN;
    }

    /**
     * método que modifica la propiedad CodigoImagen.
     *
     * @param CODIMAGEN
     */
    public void setCODIMAGEN(Integer CODIMAGEN) {
        this.CODIMAGEN = CODIMAGEN;
    }

    /**
     * Propiedad CódigoInternoImp.
     *
     * @return CODIMPINTERNO
     */
    public Integer getCODIMPINTERNO() {
        return CODIMPINTERNO;
    }

    /**
     * Método que modifica la Propiedad CódigoInternoImp.
     *
     * @param CODIMPINTERNO
     */
    public void setCODIMPINTERNO(Integer CODIMPINTERNO) {
        this.CODIMPINTERNO = CODIMPINTERNO;
    }

    /**
     * Propiedad CodigoIva.
     *
     * @return CODIVA
     */
    public Integer getCODIVA() {
        return CODIVA;
    }

    /**
     * Método que modifica la propiedad CodigoIva.
     *
     * @param CODIVA
     */
    public void setCODIVA(Integer CODIVA) {
        this.CODIVA = CODIVA;
    }

    /**
     * Propiedad CódigoNutricional.
     *
     * @return CODNUTRICIONAL
     */
    public Integer getCODNUTRICIONAL() {
        return CODNUTRICIONAL;
    }

    /**
     * Método que modifica la propiedad CODNUTRICIONAL.
     *
     * @param CODNUTRICIONAL
     */
    public void setCODNUTRICIONAL(Integer CODNUTRICIONAL) {
        this.CODNUTRICIONAL = CODNUTRICIONAL;
    }

    /**
     * Propiedad CodigoPlu.
     *
     * @return CODPLU
     */
    public String getCODPLU() {
        return CODPLU;
    }

    /**
     * Método que modifica la propiedad CodigoPLu.
     *
     * @param CODPLU
     */
    public void setCODPLU(String CODPLU) {
        this.CODPLU = CODPLU;
    }

    /**
     * Propiedad CodigoReceta.
     *
     * @return CODRECETA
     */
    public Integer getCODRECETA() {
        return CODRECETA;
    }

    /**
     * Metodo que modificar código Receta.
     *
     * @param CODRECETA
     */
    public void setCODRECETA(Integer CODRECETA) {
        this.CODRECETA = CODRECETA;
    }

    /**
     * Propiedad CodigoSección.
     *
     * @return CODSECCION
     */
    public Integer getCODSECCION() {
        return CODSECCION;
    }

    /**
     * Método que modifica el código Sección.
     *
     * @param CODSECCION
     */
    public void setCODSECCION(Integer CODSECCION) {
        this.CODSECCION = CODSECCION;
    }

    /**
     * Propiedad DEC1.
     *
     * @return DEC1
     */
    public Double getDEC1() {
        return DEC1;
    }

    /**
     * Método que modifica la propiedad DEC1.
     *
     * @param DEC1
     */
    public void setDEC1(Double DEC1) {
        this.DEC1 = DEC1;
    }

    /**
     * Propiedad DEC2.
     *
     * @return DEC2
     */
    public Double getDEC2() {
        return DEC2;
    }

    /**
     * Método que modifica la propiedad DEC2.
     *
     * @param DEC2
     */
    public void setDEC2(Double DEC2) {
        this.DEC2 = DEC2;
    }

    /**
     * Propiedad DEC3.
     *
     * @return DEC3
     */
    public Double getDEC3() {
        return DEC3;
    }

    /**
     * Método que modifica la propiedad DEC3.
     *
     * @param DEC3
     */
    public void setDEC3(Double DEC3) {
        this.DEC3 = DEC3;
    }

    /**
     * Propiedad DescripcionPLU.
     *
     * @return DSCPLU
     */
    public String getDSCPLU() {
        return DSCPLU;
    }

    /**
     * Método que modifica la propiedad DescripciónPLU.
     *
     * @param DSCPLU
     */
    public void setDSCPLU(String DSCPLU) {
        this.DSCPLU = DSCPLU;
    }

    /**
     * Propiedad Impuesto1.
     *
     * @return IMPUESTO1
     */
    public Double getIMPUESTO1() {
        return IMPUESTO1;
    }

    /**
     * Método que modifica la propiedad Impuesto1.
     *
     * @param IMPUESTO1
     */
    public void setIMPUESTO1(Double IMPUESTO1) {
        this.IMPUESTO1 = IMPUESTO1;
    }

    /**
     * Propiedad Impuesto2.
     *
     * @return IMPUESTO2
     */
    public Double getIMPUESTO2() {
        return IMPUESTO2;
    }

    /**
     * Método que modifica la propiedad Impuesto2.
     *
     * @param IMPUESTO2
     */
    public void setIMPUESTO2(Double IMPUESTO2) {
        this.IMPUESTO2 = IMPUESTO2;
    }

    /**
     * Propiedad Negativo.
     *
     * @return NEGATIVO
     */
    public Boolean getNEGATIVO() {
        return NEGATIVO;
    }

    /**
     * Método que modifica la propiedad Negativo.
     *
     * @param NEGATIVO
     */
    public void setNEGATIVO(Boolean NEGATIVO) {
        this.NEGATIVO = NEGATIVO;
    }

    /**
     * Propiedad Nombre de PLU.
     *
     * @return NOMPLU
     */
    public String getNOMPLU() {
        return NOMPLU;
    }

    /**
     * Método que modifica la propiedad Nombre PLU.
     *
     * @param NOMPLU
     */
    public void setNOMPLU(String NOMPLU) {
        this.NOMPLU = NOMPLU;
    }

    /**
     * Propiedad PLU.
     *
     * @return NROPLU
     */
    public Integer getNROPLU() {
        return NROPLU;
    }

    /**
     * Método que modifica la propiedad PLU.
     *
     * @param NROPLU
     */
    public void setNROPLU(Integer NROPLU) {
        this.NROPLU = NROPLU;
    }

    /**
     * Propiedad PLUAsociado.
     *
     * @return NROPLUASOCIADO
     */
    public Integer getNROPLUASOCIADO() {
        return NROPLUASOCIADO;
    }

    /**
     * Método que modifica la propiedad PLUAsociado.
     *
     * @param NROPLUASOCIADO
     */
    public void setNROPLUASOCIADO(Integer NROPLUASOCIADO) {
        this.NROPLUASOCIADO = NROPLUASOCIADO;
    }

    /**
     * Propiedad Precio.
     *
     * @return PRECIO
     */
    public Double getPRECIO() {
        return PRECIO;
    }

    /**
     * Método que modifica la propiedad Precio.
     *
     * @param PRECIO
     */
    public void setPRECIO(Double PRECIO) {
        this.PRECIO = PRECIO;
    }

    /**
     * Propiedad PrecioAlterntivo.
     *
     * @return PRECIOALT
     */
    public Double getPRECIOALT() {
        return PRECIOALT;
    }

    /**
     * Ṕropiedad que modifica la propiedad PrecioAlternativo.
     *
     * @param PRECIOALT
     */
    public void setPRECIOALT(Double PRECIOALT) {
        this.PRECIOALT = PRECIOALT;
    }

    /**
     * Propiedad que retorna el PrecioAnterior
     *
     * @return PRECIOANTERIOR
     */
    public Double getPRECIOANTERIOR() {
        return PRECIOANTERIOR;
    }

    /**
     * Método que captura la propiedad PrecioAnterior
     *
     * @param PRECIOANTERIOR
     */
    public void setPRECIOANTERIOR(Double PRECIOANTERIOR) {
        this.PRECIOANTERIOR = PRECIOANTERIOR;
    }

    /**
     * Propiedad puntoReposicion de la instacia.
     *
     * @return PTOREP
     */
    public Double getPTOREP() {
        return PTOREP;
    }

    /**
     * Metodo que modifica el punto reposición de la instancia.
     *
     * @param PTOREP
     */
    public void setPTOREP(Double PTOREP) {
        this.PTOREP = PTOREP;
    }

    /**
     * Propiedad Stock de la instancia.
     *
     * @return STOCK
     */
    public Double getSTOCK() {
        return STOCK;
    }

    /**
     * Método que modifica el stock de la instancia.
     *
     * @param STOCK
     */
    public void setSTOCK(Double STOCK) {
        this.STOCK = STOCK;
    }

    /**
     * Propiedad Str1.
     *
     * @return STR1
     */
    public String getSTR1() {
        return STR1;
    }

    /**
     * Setea el valor de la propiedad STR1.
     *
     * @param STR1
     */
    public void setSTR1(String STR1) {
        this.STR1 = STR1;
    }

    /**
     * Propiedad Str2.
     *
     * @return STR2
     */
    public String getSTR2() {
        return STR2;
    }

    /**
     * Setea el valor de la propiedad STR2.
     *
     * @param STR2
     */
    public void setSTR2(String STR2) {
        this.STR2 = STR2;
    }

    /**
     * Propiedad Str3.
     *
     * @return STR3
     */
    public String getSTR3() {
        return STR3;
    }

    /**
     * Setea el valor de la propiedad STR3.
     *
     * @param STR3
     */
    public void setSTR3(String STR3) {
        this.STR3 = STR3;
    }

    /**
     * MEtodo que verifica el peso de tara preempaque
     *
     * @return TARAPREEMPAQUE
     */
    public Double getTARAPREEMPAQUE() {
        return TARAPREEMPAQUE;
    }

    /**
     * Método que captura el peso TARAPREEMPAQUE
     *
     * @param TARAPREEMPAQUE
     */
    public void setTARAPREEMPAQUE(Double TARAPREEMPAQUE) {
        this.TARAPREEMPAQUE = TARAPREEMPAQUE;
    }

    /**
     * Propiedad TARAPUBLICO.
     *
     * @return TARAPUBLICO
     */
    public Double getTARAPUBLICO() {
        return TARAPUBLICO;
    }

    /**
     * Método que modifica el peso al público.
     *
     * @param TARAPUBLICO
     */
    public void setTARAPUBLICO(Double TARAPUBLICO) {
        this.TARAPUBLICO = TARAPUBLICO;
    }

    /**
     * Propiedad que recupera el consentimiento de imprimir.
     *
     * @return IMPRIMIRENV
     */
    public Integer getIMPRIMIRENV() {
        return IMPRIMIRENV;
    }

    /**
     * Metodo que modifica la propiedad imprimir env.
     *
     * @param IMPRIMIRENV
     */
    public void setIMPRIMIRENV(Integer IMPRIMIRENV) {
        this.IMPRIMIRENV = IMPRIMIRENV;
    }

    /**
     * Propiedad tipoPlu.
     *
     * @return TPOPLU
     */
    public String getTPOPLU() {
        return TPOPLU;
    }

    /**
     * Método que modifica el TPOPLU.
     *
     * @param TPOPLU
     */
    public void setTPOPLU(String TPOPLU) {
        this.TPOPLU = TPOPLU;
    }

    /**
     * VAlor compuesto de UNICO.
     *
     * @return UNICO
     */
    public Boolean getUNICO() {
        return UNICO;
    }

    /**
     * Método que modifica el valor compuesto de UNICO.
     *
     * @param UNICO
     */
    public void setUNICO(Boolean UNICO) {
        this.UNICO = UNICO;
    }

    /**
     * Propiedad de valor fijo.
     *
     * @return VALORFIJO
     */
    public Double getVALORFIJO() {
        return VALORFIJO;
    }

    /**
     * Metodo que modifica la propiedad de valor fijo.
     *
     * @param VALORFIJO
     */
    public void setVALORFIJO(Double VALORFIJO) {
        this.VALORFIJO = VALORFIJO;
    }

    /**
     * Propiedad de vencimiento.
     *
     * @return VENCIMIENTO
     */
    public Integer getVENCIMIENTO() {
        return VENCIMIENTO;
    }

    /**
     * Metodo que modifica el vencimiento.
     *
     * @param VENCIMIENTO
     */
    public void setVENCIMIENTO(Integer VENCIMIENTO) {
        this.VENCIMIENTO = VENCIMIENTO;
    }

    /**
     * Metodo que carga todos los valores al arreglo de objetos, en el orden
     * correpondiente para devolverlo.
     *
     * @return data
     */
    public Object[] toObjectArray() {

        // The array length follows the enum, so it always has one slot per column. Each field is
        // stored at its constant's ordinal, not by the order of these lines.
        Object[] data = new Object[columnas.values().length];
        // Values go in as their own wrapper objects, and null fields stay null. Passing the result
        // back to fromObjectArray rebuilds the same values, because each is read back through
        // toString and parsed again.
        data[columnas.NROPLU.ordinal()] = this.getNROPLU();
        data[columnas.CODSECCION.ordinal()] = this.getCODSECCION();
        data[columnas.CODFAMILIA.ordinal()] = this.getCODFAMILIA();
        data[columnas.NOMPLU.ordinal()] = this.getNOMPLU();
        data[columnas.DSCPLU.ordinal()] = this.getDSCPLU();
        data[columnas.CODPLU.ordinal()] = this.getCODPLU();
        data[columnas.TPOPLU.ordinal()] = this.getTPOPLU();
        data[columnas.VALORFIJO.ordinal()] = this.getVALORFIJO();
        data[columnas.PRECIO.ordinal()] = this.getPRECIO();
        data[columnas.PRECIOALT.ordinal()] = this.getPRECIOALT();
        data[columnas.PRECIOANTERIOR.ordinal()] = this.getPRECIOANTERIOR();
        data[columnas.IMPUESTO1.ordinal()] = this.getIMPUESTO1();
        data[columnas.IMPUESTO2.ordinal()] = this.getIMPUESTO2();
        data[columnas.TARAPREEMPAQUE.ordinal()] = this.getTARAPREEMPAQUE();
        data[columnas.TARAPUBLICO.ordinal()] = this.getTARAPUBLICO();
        data[columnas.CODETIQUETA.ordinal()] = this.getCODETIQUETA();
        data[columnas.CODRECETA.ordinal()] = this.getCODRECETA();
        data[columnas.CODNUTRICIONAL.ordinal()] = this.getCODNUTRICIONAL();
        data[columnas.VENCIMIENTO.ordinal()] = this.getVENCIMIENTO();
        data[columnas.NROPLUASOCIADO.ordinal()] = this.getNROPLUASOCIADO();
        data[columnas.IMPRIMIRENV.ordinal()] = this.getIMPRIMIRENV();
        data[columnas.CODIMAGEN.ordinal()] = this.getCODIMAGEN();
        data[columnas.DEC1.ordinal()] = this.getDEC1();
        data[columnas.DEC2.ordinal()] = this.getDEC2();
        data[columnas.DEC3.ordinal()] = this.getDEC3();
        data[columnas.STR1.ordinal()] = this.getSTR1();
        data[columnas.STR2.ordinal()] = this.getSTR2();
        data[columnas.STR3.ordinal()] = this.getSTR3();
        data[columnas.ACTIVO.ordinal()] = this.getACTIVO();
        data[columnas.STOCK.ordinal()] = this.getSTOCK();
        data[columnas.CODIVA.ordinal()] = this.getCODIVA();
        data[columnas.CODIMPINTERNO.ordinal()] = this.getCODIMPINTERNO();
        data[columnas.UNICO.ordinal()] = this.getUNICO();
        data[columnas.NEGATIVO.ordinal()] = this.getNEGATIVO();
        data[columnas.ABIERTO.ordinal()] = this.getABIERTO();
        data[columnas.PTOREP.ordinal()] = this.getPTOREP();

        return data;
    }

    /**
     * Metodo incializador que recibe el arreglo de objetos, para devolver el
     * objeto.
     *
     * @param data
     * @return PLU_wrapper.fromObjectArray(item, data)
     */
    public static PLU_wrapper fromObjectArray(Object[] data) {
        // This starts from a fresh instance, so any column that fails to load is null in the
        // result.
        PLU_wrapper item = new PLU_wrapper();
        return fromObjectArray(item, data);
    }

    /**
     * Metodo recibe el objeto y el arreglo de objetos y con try-catch, setea
     * cada valor segun corresponda y devuelve el Objeto.
     *
     * @param item
     * @param data
     * @return item
     */
    public static PLU_wrapper fromObjectArray(PLU_wrapper item, Object[] data) {

        // Each column is loaded in its own try block, so one bad value never stops the others from
        // loading. Any exception leaves that field as it was, which is null on a fresh instance.
        // That includes a null array, a null element that throws on toString, an array shorter
        // than the column's index, or text that does not parse. On an existing instance the field
        // keeps its previous value and is not cleared. Failures are not reported, so a caller
        // cannot tell a missing value from a bad one.
        try {
            // Integer columns are parsed from toString. A value whose text has a decimal part,
            // such as a Double 12.0 giving "12.0", fails Integer.parseInt and leaves the field
            // unset.
            item.setNROPLU(Integer.parseInt(data[columnas.NROPLU.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setCODSECCION(Integer.parseInt(data[columnas.CODSECCION.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setCODFAMILIA(Integer.parseInt(data[columnas.CODFAMILIA.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            // String columns take toString of whatever object is stored, so a number 5 becomes
            // "5". Only a null element leaves the field unset.
            item.setNOMPLU(data[columnas.NOMPLU.ordinal()].toString());
        } catch (Exception ex) {

        }

        try {
            item.setDSCPLU(data[columnas.DSCPLU.ordinal()].toString());
        } catch (Exception ex) {

        }

        try {
            item.setCODPLU(data[columnas.CODPLU.ordinal()].toString());
        } catch (Exception ex) {

        }

        try {
            item.setTPOPLU(data[columnas.TPOPLU.ordinal()].toString());
        } catch (Exception ex) {

        }

        try {
            // Double columns accept any text Double.parseDouble accepts. An Integer 7 reads as
            // 7.0, but an empty string throws and leaves the field unset.
            item.setVALORFIJO(Double.parseDouble(data[columnas.VALORFIJO.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setPRECIO(Double.parseDouble(data[columnas.PRECIO.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setPRECIOALT(Double.parseDouble(data[columnas.PRECIOALT.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setPRECIOANTERIOR(Double.parseDouble(data[columnas.PRECIOANTERIOR.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setIMPUESTO1(Double.parseDouble(data[columnas.IMPUESTO1.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setIMPUESTO2(Double.parseDouble(data[columnas.IMPUESTO2.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setTARAPREEMPAQUE(Double.parseDouble(data[columnas.TARAPREEMPAQUE.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setTARAPUBLICO(Double.parseDouble(data[columnas.TARAPUBLICO.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setCODETIQUETA(Integer.parseInt(data[columnas.CODETIQUETA.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setCODRECETA(Integer.parseInt(data[columnas.CODRECETA.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setCODNUTRICIONAL(Integer.parseInt(data[columnas.CODNUTRICIONAL.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setVENCIMIENTO(Integer.parseInt(data[columnas.VENCIMIENTO.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setNROPLUASOCIADO(Integer.parseInt(data[columnas.NROPLUASOCIADO.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setIMPRIMIRENV(Integer.parseInt(data[columnas.IMPRIMIRENV.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setCODIMAGEN(Integer.parseInt(data[columnas.CODIMAGEN.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setDEC1(Double.parseDouble(data[columnas.DEC1.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setDEC2(Double.parseDouble(data[columnas.DEC2.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setDEC3(Double.parseDouble(data[columnas.DEC3.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setSTR1(data[columnas.STR1.ordinal()].toString());
        } catch (Exception ex) {

        }

        try {
            item.setSTR2(data[columnas.STR2.ordinal()].toString());
        } catch (Exception ex) {

        }

        try {
            item.setSTR3(data[columnas.STR3.ordinal()].toString());
        } catch (Exception ex) {

        }

        try {
            // Boolean.parseBoolean never throws on a non-null value. Any text other than "true",
            // in any letter case, gives false, so "1" or "si" load as false rather than being
            // skipped. Only a null element or a short array leaves ACTIVO null.
            item.setACTIVO(Boolean.parseBoolean(data[columnas.ACTIVO.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setSTOCK(Double.parseDouble(data[columnas.STOCK.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setCODIVA(Integer.parseInt(data[columnas.CODIVA.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setCODIMPINTERNO(Integer.parseInt(data[columnas.CODIMPINTERNO.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            // This follows the same rule as ACTIVO: any non-null value other than "true" sets
            // false.
            item.setUNICO(Boolean.parseBoolean(data[columnas.UNICO.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setNEGATIVO(Boolean.parseBoolean(data[columnas.NEGATIVO.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setABIERTO(Boolean.parseBoolean(data[columnas.ABIERTO.ordinal()].toString()));
        } catch (Exception ex) {

        }

        try {
            item.setPTOREP(Double.parseDouble(data[columnas.PTOREP.ordinal()].toString()));
        } catch (Exception ex) {

        }

        // The same instance that was passed in is returned after being changed in place. No copy
        // is made.
        return item;
    }

}
