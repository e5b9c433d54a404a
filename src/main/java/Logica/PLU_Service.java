/*
 * Reads and writes PLU article records and the rows tied to them, using the connection from
 * Esperanto.getConexion() and the generic record helpers in ModeloDeDatos. Inserts and updates
 * build a positional String array whose size comes from the ModeloDeDatos metadata for the entity
 * index in entidad, store it, and then record a change through generarNovedad. After that, the
 * codebar relation and the price-by-range rows are rewritten with direct SQL. Deletion removes the
 * record and then clears each dependent table keyed by nroPLU. Reads return raw rows as Object
 * arrays, which wrapper methods turn into PLU_wrapper objects, and first/previous/next/last
 * navigation by number uses 0 to mean no record.
 */
package Logica;

import Comunicaciones.ComConexion;

import Interfaces.ItemGUI;

import Sistema.Idiomas;

import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, and each method fetches its own connection, so the only shared state is
 * the entidad index.
 */
public class PLU_Service {
    
    /**
     * Index of the PLU entity in ModeloDeDatos.ModeloEntidades and ModeloDatos; every metadata
     * lookup and generic helper call in this class uses it. It is static and not final, so code in
     * the same package can reassign it and retarget all of them.
     */
    static int entidad = 9;
    
    // duplica las comillas simples para usar el texto dentro de un literal SQL
    private static String escaparSql(String texto){
        // Null passes through as null; otherwise each quote is doubled, so it's becomes it''s.
        return texto == null ? null : texto.replace("'", "''");
    }
    
    /**
     * Inserts PLU number numero and returns that same number whether or not the insert worked,
     * because any exception is logged and swallowed. The steps run in this order: main record,
     * change record, codebar relation, then one row and one change record per price range. A
     * failure partway through leaves the earlier steps in place.
     */
    public static int guardar(int numero, int codSeccion, int codFamilia, String nomPLU, String dscPLU, String codPLU, 
                    String tpoPLU, String valorFijo, String precio, String precioAlt, String precioAnterior, 
                    String impuesto1, String impuesto2, String taraPreempaque, String taraPublico, 
                    int codEtiqueta, int codReceta, int codNutricional, int vencimiento, int nroPLUasociado, 
                    boolean envase, String codImagen, String dec1, String dec2, String dec3, 
                    String str1, String str2, String str3, boolean activo, String stock, int codIVA, int codImpInterno,
                    boolean unico, boolean negativo, boolean abierto, String ptoRep, List<String[]> preciosXrango,
                    boolean activoDS, boolean oferta){
        try{
            // Flags are stored as the text "true" or "false" in the positional array.
            String strActivo = "true";
            if(!activo)
                strActivo = "false";
            
            String strUnico = "true";
            if(!unico)
                strUnico = "false";
            
            String strNegativo = "true";
            if(!negativo)
                strNegativo = "false";
            
            String strAbierto = "true";
            if(!abierto)
                strAbierto = "false";
            
            // envase is stored as a digit and inverted relative to the other flags: true becomes
            // "0" and false becomes "1".
            String strEnvase = "0";
            if(!envase)
                strEnvase = "1";
            
            //permite o no la venta del articulo en una DS
            String strActivoDS = "true";
            if(!activoDS)
                strActivoDS = "false";

            //muestra o no en el panel de Ofertas
            String strOferta = "true";
            if(!oferta)
                strOferta = "false";
            
            ComConexion cx = Esperanto.getConexion();
            
            // tAdd[2] is read as the entity's field count and sizes dato. Indices 0 to 37 are
            // filled below, so a model with fewer fields throws ArrayIndexOutOfBoundsException,
            // which the catch at the end logs.
            String[] tAdd = ModeloDeDatos.ModeloEntidades[entidad];
            String[] dato = new String[Integer.parseInt(tAdd[2])];
            // dato is positional: each index is one field of the entity, in the order the model
            // declares, and agregarRegistro receives it that way.
            dato[0] = String.valueOf(numero);
            dato[1] = String.valueOf(codSeccion);
            dato[2] = String.valueOf(codFamilia);
            dato[3] = nomPLU;
            dato[4] = dscPLU;

            dato[5] = codPLU;
            dato[6] = tpoPLU;
            dato[7] = valorFijo;

            // Prices, taxes and tares are passed on as the caller's strings, with no parsing,
            // unlike the range values below whose decimal commas are converted.
            dato[8] = precio; 
            dato[9] = precioAlt;
            dato[10] = precioAnterior;

            dato[11] = impuesto1;
            dato[12] = impuesto2;
            dato[13] = taraPreempaque;
            dato[14] = taraPublico;

            dato[15] = String.valueOf(codEtiqueta);
            dato[16] = String.valueOf(codReceta);
            dato[17] = String.valueOf(codNutricional);
            dato[18] = String.valueOf(vencimiento);
            dato[19] = String.valueOf(nroPLUasociado);

            dato[20] = strEnvase;
            
            dato[21] = codImagen;
            dato[22] = dec1;
            dato[23] = dec2;
            dato[24] = dec3;
            dato[25] = str1;
            dato[26] = str2;
            dato[27] = str3;

            dato[28] = strActivo;

            dato[29] = stock;
                    
            dato[30] = String.valueOf(codIVA);
            dato[31] = String.valueOf(codImpInterno);            
            
            dato[32] = strUnico;
            dato[33] = strNegativo;
            dato[34] = strAbierto;
            
            dato[35] = ptoRep;
            
            dato[36] = strActivoDS;
            
            dato[37] = strOferta;
            
            ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.getIDIOMA(), entidad, dato, true, false);

            //Guarda en las novedades
            String[] claves = {String.valueOf(numero)};
            // Records the insertion as a change of kind 10 keyed only by numero; modificar uses
            // the same kind and eliminar uses 0.
            ModeloDeDatos.generarNovedad(cx, 10, entidad, claves, "", true);
            
            // actualiza la relacion de los codebar y el PLU
            if(nroPLUasociado > 0){
                // Reads the code of the associated PLU. If that PLU has no code, the relation
                // table is left as it was.
                String qGetCod = "SELECT codPLU FROM PLUs WHERE nroPLU = " + nroPLUasociado;
                Object[] cod = cx.obtenerFilaQuery(qGetCod, false);
                if(cod[0] != null){
                    // The old relation of this PLU is removed before inserting, so a single row
                    // remains. For example, saving PLU 15 with code "779" associated to PLU 4
                    // whose code is "123" leaves only the row (15, '779', '123').
                    String qDelete = "DELETE FROM RelacionesCodebar WHERE nroPLU = " + numero;
                    cx.eliminarSql(qDelete, false);

                    String qInsert = "INSERT INTO RelacionesCodebar VALUES(" + numero + ", '" + escaparSql(codPLU) + "', '" + cod[0] +"')";
                    cx.insertarSql(qInsert, false);                    
                }
            }
            
            //almacena los precios x rango
            String[] dRangos;
            String[] novRangos;
            // Runs for every entry whatever tpoPLU is, unlike modificar. A null list throws here
            // and is caught after the main record is already stored.
            for(int i=0;i<preciosXrango.size();i++){
                String[] strings = preciosXrango.get(i);
                dRangos = new String[4];
                dRangos[0] = String.valueOf(numero); //nroPLU
                // Decimal commas become dots, so "2,5" is stored as "2.5"; the first value of each
                // entry is a weight and the second is stored beside it.
                dRangos[1] = strings[0].replace(',', '.');
                dRangos[2] = strings[1].replace(',', '.');
                // Each range row gets the PLU's own precioAnterior rather than a value per range.
                dRangos[3] = precioAnterior; //precioAnterior                
            
                ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.getIDIOMA(), 62, dRangos, false, false);
                
                //guarda la novedad con el peso multiplicado por la cant de decimales de pesables
                novRangos = new String[3];
                novRangos[0] = String.valueOf(numero); //nroPLU
                // The weight is scaled to an integer. For example, "1,25" with decimalesUnidadPeso
                // 1000 gives 1.25 * 1000 = 1250.0, which intValue truncates to 1250. A non-numeric
                // weight throws NumberFormatException and ends the loop early.
                novRangos[1] = String.valueOf(new Double(Double.valueOf(strings[0].replace(',', '.')) * ModeloDeDatos.decimalesUnidadPeso).intValue());

                // Only slots 0 and 1 of novRangos are filled, so slot 2 is passed as null.
                ModeloDeDatos.generarNovedad(cx, 10, 62, novRangos, "", false);
            }            


        }catch(Exception e){
            // Because the exception is swallowed here, callers cannot tell success from failure by
            // the return value.
            ModeloDeDatos.log.error("Error al guardar un PLU", e);
        }
        return numero;
    }
    
    /**
     * Updates PLU numero with the same field layout as guardar, then rewrites its codebar relation
     * and replaces all of its price ranges. Errors are logged and swallowed, so the method gives
     * the caller no signal of failure.
     */
    public static void modificar(int numero, int codSeccion, int codFamilia, String nomPLU, String dscPLU, String codPLU, 
                    String tpoPLU, String valorFijo, String precio, String precioAlt, String precioAnterior, 
                    String impuesto1, String impuesto2, String taraPreempaque, String taraPublico, 
                    int codEtiqueta, int codReceta, int codNutricional, int vencimiento, int nroPLUasociado, 
                    boolean envase, String codImagen, String dec1, String dec2, String dec3, 
                    String str1, String str2, String str3, boolean activo, String stock, int codIVA, int codImpInterno,
                    boolean unico, boolean negativo, boolean abierto, String ptoRep, List<String[]> preciosXrango,
                    boolean activoDS, boolean oferta){
        try{
            String strActivo = "true";
            if(!activo)
                strActivo = "false";
            
            String strUnico = "true";
            if(!unico)
                strUnico = "false";

            String strNegativo = "true";
            if(!negativo)
                strNegativo = "false";
            
            String strAbierto = "true";
            if(!abierto)
                strAbierto = "false";
            
            String strEnvase = "0";
            if(!envase)
                strEnvase = "1";

            //permite o no la venta del articulo en una DS
            String strActivoDS = "true";
            if(!activoDS)
                strActivoDS = "false";

            //muestra o no en el panel de Ofertas
            String strOferta = "true";
            if(!oferta)
                strOferta = "false";
                    
            ComConexion cx = Esperanto.getConexion();
            
            String[] tAdd = ModeloDeDatos.ModeloEntidades[entidad];
            
            // tAdd[3] is read as the number of key fields; only the first slot is set, and any
            // further key slots stay null.
            String[] clave = new String[Integer.parseInt(tAdd[3])];
            clave[0] = String.valueOf(numero);
            
            String[] dato = new String[Integer.parseInt(tAdd[2])];
            dato[0] = String.valueOf(numero);
            dato[1] = String.valueOf(codSeccion);
            dato[2] = String.valueOf(codFamilia);
            dato[3] = nomPLU;
            dato[4] = dscPLU;

            dato[5] = codPLU;
            dato[6] = tpoPLU;
            dato[7] = valorFijo;

            dato[8] = precio;
            dato[9] = precioAlt;
            dato[10] = precioAnterior;

            dato[11] = impuesto1;
            dato[12] = impuesto2;
            dato[13] = taraPreempaque;
            dato[14] = taraPublico;
            
            dato[15] = String.valueOf(codEtiqueta);
            dato[16] = String.valueOf(codReceta);
            dato[17] = String.valueOf(codNutricional);
            dato[18] = String.valueOf(vencimiento);
            dato[19] = String.valueOf(nroPLUasociado);
            dato[20] = strEnvase;

            dato[21] = codImagen;
            dato[22] = dec1;
            dato[23] = dec2;
            dato[24] = dec3;
            dato[25] = str1;
            dato[26] = str2;
            dato[27] = str3;
            dato[28] = strActivo;

            dato[29] = stock;
            dato[30] = String.valueOf(codIVA);
            dato[31] = String.valueOf(codImpInterno);
            
            dato[32] = strUnico;
            dato[33] = strNegativo;
            dato[34] = strAbierto;
            
            dato[35] = ptoRep;
                    
            dato[36] = strActivoDS;
            
            dato[37] = strOferta;
            
            ModeloDeDatos.modificarRegistro(cx, entidad, clave, dato, false);
            String[] claves = {String.valueOf(numero)};
            // Records the update as a change of kind 10, the same kind used on insertion.
            ModeloDeDatos.generarNovedad(cx, 10, entidad, claves, "", false);
            
            // actualiza la relacion de los codebar y el PLU
            if(nroPLUasociado > 0){
                String qGetCod = "SELECT codPLU FROM PLUs WHERE nroPLU = " + nroPLUasociado;
                Object[] cod = cx.obtenerFilaQuery(qGetCod, false);
                if(cod[0] != null){
                    String qDelete = "DELETE FROM RelacionesCodebar WHERE nroPLU = " + numero;
                    cx.eliminarSql(qDelete, false);

                    String qInsert = "INSERT INTO RelacionesCodebar VALUES(" + numero + ", '" + escaparSql(codPLU) + "', '" + cod[0] +"')";
                    cx.insertarSql(qInsert, false);                    
                }
            }
            
            //almacena los precios x rango
            
            //primero borra todos los almacenados
            String qDelete = "DELETE FROM Precios_Rangos WHERE nroPLU = " + numero;
            cx.eliminarSql(qDelete, false);
            
            //luego verifica que sea con rango
            if(!tpoPLU.equalsIgnoreCase("R") && !tpoPLU.equalsIgnoreCase("X"))
                return;
            
            String[] dRangos;
            String[] novRangos;
            for(int i=0;i<preciosXrango.size();i++){
                String[] strings = preciosXrango.get(i);
                dRangos = new String[4];
                dRangos[0] = String.valueOf(numero); //nroPLU
                dRangos[1] = strings[0].replace(',', '.');
                dRangos[2] = strings[1].replace(',', '.');
                dRangos[3] = precioAnterior; //precioAnterior                
            
                ModeloDeDatos.agregarRegistro(Ventana.frame, cx, Idiomas.getIDIOMA(), 62, dRangos, false, false);
                
                //guarda la novedad con el peso multiplicado por la cant de decimales de pesables
                novRangos = new String[3];
                novRangos[0] = String.valueOf(numero); //nroPLU
                // Same weight scaling as in guardar, so the change record holds the integer
                // weight, not the decimal text.
                novRangos[1] = String.valueOf(new Double(Double.valueOf(strings[0].replace(',', '.')) * ModeloDeDatos.decimalesUnidadPeso).intValue());
                
                ModeloDeDatos.generarNovedad(cx, 10, 62, novRangos, "", false);
            }              

        }catch(Exception e){
            ModeloDeDatos.log.error("Error al modificar un PLU", e);
        }
        return;
    }

    
    /**
     * Deletes PLU numero, then its rows in each dependent table below. There is no try/catch, so
     * an exception reaches the caller and the later deletes do not run.
     */
    public static void eliminar(int numero){
        // The change is recorded before the record itself is removed, and the dependent tables are
        // cleared afterwards.
        ComConexion cx = Esperanto.getConexion();
            
        String[] clave = new String[Integer.parseInt(ModeloDeDatos.ModeloEntidades[entidad][3])];
        clave[0] = String.valueOf(numero);

        //almacena la novedad
        ModeloDeDatos.generarNovedad(cx, 0, entidad, clave, "", true);
        //almacena el cambio
        ModeloDeDatos.eliminarRegistro(cx, entidad, clave, true);
        
        //elimina las teclas directas que usan el artículo
        String query = "DELETE FROM TeclasDirectas WHERE codEntidad = 5 AND codigo1 = " + numero;
        // Only direct-key rows whose codEntidad is 5 and whose codigo1 equals numero are removed;
        // rows under any other codEntidad that hold the same number stay.
        cx.eliminarSql(query, false);

        // Each delete is independent, and one that matches no rows simply removes nothing.
        query = "DELETE FROM Precios_Rangos WHERE nroPLU = " + numero;
        cx.eliminarSql(query, false);
        query = "DELETE FROM RelacionesCodebar WHERE nroPLU = " + numero;
        cx.eliminarSql(query, false);
        query = "DELETE FROM TotalesVendedor WHERE nroPLU = " + numero;
        cx.eliminarSql(query, false);
        query = "DELETE FROM TotalesPLU WHERE nroPLU = " + numero;
        cx.eliminarSql(query, false);
        query = "DELETE FROM Movimientos WHERE nroPLU = " + numero;
        cx.eliminarSql(query, false);

        // elimina ocurrencia en TotalesPLUParcial
        query = "DELETE FROM TotalesPLUParcial WHERE nroPLU = " + numero;
        // Partial totals are cleared as well, so no table keyed by this nroPLU keeps a total for a
        // number that may later be reused.
        cx.eliminarSql(query, false);

        // se elimina de Totales por Turno
        query = "DELETE FROM TotalesPLUTurnos WHERE nroPLU = " + numero;
        cx.eliminarSql(query, false);
        
    }

    /**
     * Returns the PLU row in the table's column order. The wrapper methods treat a null array or a
     * null first column as not found.
     */
    public static Object[] obtenerDato(int numero){
        ComConexion cx = Esperanto.getConexion();
            
        String sql = "SELECT * FROM PLUs WHERE nroPLU = " + numero;
        Object[] dato = cx.obtenerFilaQuery(sql, false);
        // Only drops the local reference; nothing here closes the connection.
        cx = null;

        return dato;
    }

    /**
     * Returns null instead of throwing when no PLU has that number.
     */
    public static PLU_wrapper obtenerPLUPorNumero(int numero) {
        PLU_wrapper plu = null;
        Object[] data = PLU_Service.obtenerDato(numero);
        if (data != null && data[0] != null) {
            plu = PLU_wrapper.fromObjectArray(data);
        }

        return plu;
    }    
    
    /**
     * Exact match on codPLU only; for a code that may arrive with leading zeros, see
     * obtenerDatoPorCodigoParaLectores.
     */
    public static Object[] obtenerDatoPorCodigo(String codigo){
        ComConexion cx = Esperanto.getConexion();
             
        String sql = "SELECT * FROM PLUs WHERE codPLU = '" + escaparSql(codigo) + "'";
        Object[] dato = cx.obtenerFilaQuery(sql, false);

        return dato;
    }

    /**
     * Matches the code as given or its numeric form, so "000123" also finds a PLU stored as "123".
     * With no ORDER BY, the database picks which row comes back when both exist.
     */
    public static Object[] obtenerDatoPorCodigoParaLectores(String codigo){
        ComConexion cx = Esperanto.getConexion();
             
        String sql = "SELECT * FROM PLUs WHERE codPLU = '" + escaparSql(codigo) + "'";
        try{
            // también busca el código en su forma numérica, sin ceros a la izquierda
            String cod2 = String.valueOf(Long.parseLong(codigo));
            sql += " OR codPLU = '" + cod2 + "'";
        }catch(Exception e){}

        Object[] dato = cx.obtenerFilaQuery(sql, false);

        return dato;
    }

    /**
     * Null when no PLU has exactly that code.
     */
    public static PLU_wrapper obtenerPLUPorCodigo(String codigo) {
        PLU_wrapper plu = null;
        Object[] data = PLU_Service.obtenerDatoPorCodigo(codigo);
        if (data != null && data[0] != null) {
            plu = PLU_wrapper.fromObjectArray(data);
        }

        return plu;
    } 
    
    /**
     * Smallest PLU number, or 0 when the table is empty; the ORDER BY has no effect on a single
     * aggregate row.
     */
    public static int obtenerPrimero(){
        ComConexion cx = Esperanto.getConexion();
        
        String[][] mDatos = ModeloDeDatos.ModeloDatos[entidad];            
        String[] tAdd = ModeloDeDatos.ModeloEntidades[entidad];

        int codigo = 0;

        // mDatos[0][0] is used as the first field's column name and tAdd[1] as the table name,
        // both from the model metadata.
        String query = "SELECT MIN(" + mDatos[0][0] + ") FROM " + tAdd[1] +
                          " ORDER BY MIN(" + mDatos[0][0] + ") ASC";

        Object[] fila = cx.obtenerFilaQuery(query, false);
        // The aggregate is read as a String. A NULL result and the value "0" both give 0, so 0
        // means no record and a PLU numbered 0 cannot be reached by navigation.
        if(fila != null && fila[0] != null && !((String)fila[0]).equalsIgnoreCase("0")){
                codigo = Integer.parseInt((String)fila[0]);
        }
        return codigo;
    }

    /**
     * Largest number below codAnterior. With PLUs 3, 7 and 12, obtenerAnterior(7) returns 3 and
     * obtenerAnterior(3) returns 0.
     */
    public static int obtenerAnterior(int codAnterior){
        ComConexion cx = Esperanto.getConexion();
        
        String[][] mDatos = ModeloDeDatos.ModeloDatos[entidad];
        String[] tAdd = ModeloDeDatos.ModeloEntidades[entidad];

        int codigo = 0;
        
        String query = "SELECT MAX(" + mDatos[0][0] + ") FROM " + tAdd[1] +
                          " WHERE " + mDatos[0][0] + " < " + codAnterior +
                          " ORDER BY MAX(" + mDatos[0][0] + ") DESC";

        Object[] fila = cx.obtenerFilaQuery(query, false);
        if(fila != null && fila[0] != null && !((String)fila[0]).equalsIgnoreCase("0")){
                codigo = Integer.parseInt((String)fila[0]);
        }
        return codigo;
    }
    
    /**
     * Smallest number above codSiguiente. With PLUs 3, 7 and 12, obtenerSiguiente(7) returns 12
     * and obtenerSiguiente(12) returns 0.
     */
    public static int obtenerSiguiente(int codSiguiente){
        ComConexion cx = Esperanto.getConexion();
        
        String[][] mDatos = ModeloDeDatos.ModeloDatos[entidad];
        String[] tAdd = ModeloDeDatos.ModeloEntidades[entidad];

        int codigo = 0;

        String query = "SELECT MIN( " + mDatos[0][0] + ") FROM " + tAdd[1] +
                          " WHERE " + mDatos[0][0] + " > " + codSiguiente +
                          " ORDER BY MIN( " + mDatos[0][0] + ") ASC";

        Object[] fila = cx.obtenerFilaQuery(query, false);
        if(fila != null && fila[0] != null && !((String)fila[0]).equalsIgnoreCase("0")){
                codigo = Integer.parseInt((String)fila[0]);
        }
        return codigo;
    }
    
    /**
     * Largest PLU number, or 0 when the table is empty.
     */
    public static int obtenerUltimo(){
        ComConexion cx = Esperanto.getConexion();

        String[][] mDatos = ModeloDeDatos.ModeloDatos[entidad];            
        String[] tAdd = ModeloDeDatos.ModeloEntidades[entidad];

        int codigo = 0;

        String query = "SELECT MAX(" + mDatos[0][0] + ") FROM " + tAdd[1] +
                          " ORDER BY MAX(" + mDatos[0][0] + ") DESC";

        Object[] fila = cx.obtenerFilaQuery(query, false);
        if(fila != null && fila[0] != null && !((String)fila[0]).equalsIgnoreCase("0")){
                codigo = Integer.parseInt((String)fila[0]);
        }
        return codigo;
    }
    
    /**
     * All PLU rows ordered by number, passing true as the second query argument where the other
     * queries here pass false.
     */
    public static List<Object[]> obtenerPLUs(){
        ComConexion cx = Esperanto.getConexion();
        
        List<Object[]> plus = new ArrayList<Object[]>();
            
        String sql = "SELECT * FROM PLUs ORDER BY nroPLU";
        
        Object[][] dato = cx.obtenerFilasQuery(sql, true);
        // The result array marks its end with a null row, and the loop stops at the first null.
        for (int fila = 0; dato[fila] != null; fila++) {
            plus.add(dato[fila]);
        }
        
        return plus;
    }

    // obtiene los PLUs en lista
    public static List<PLU_wrapper> obtenerListaPLUs() {

        List<Object[]> dataList = PLU_Service.obtenerPLUs();
        List<PLU_wrapper> plus = new ArrayList<PLU_wrapper>();
        if(dataList == null){
            return plus;
        }
        
        // Rows whose first column is null are skipped, so the list can be shorter than the table.
        for(int i=0;i<dataList.size();i++) {
            Object[] data = dataList.get(i);
            if (data != null && data[0] != null) {
                PLU_wrapper plu = PLU_wrapper.fromObjectArray(data);
                plus.add(plu);
            }
         }
        
        return plus;
    }    
    
    /**
     * Raw range rows of one PLU, lowest pesoMax first, returned as a raw List; the list is empty
     * when the PLU has no ranges.
     */
    public static List obtenerPreciosXrango(int nroPLU){
        ComConexion cx = Esperanto.getConexion();
        
        List<Object[]> plus = new ArrayList<Object[]>();
            
        String sql = "SELECT * FROM Precios_Rangos WHERE nroPLU = " + nroPLU +" ORDER BY pesoMax"; 
        
        Object[][] dato = cx.obtenerFilasQuery(sql, false);
        for (int fila = 0; dato[fila] != null; fila++) {
            plus.add(dato[fila]);
        }
        dato = null;
        cx = null;
        
        return plus;
    }
    
    // obtiene las etiquetas
    public static ItemGUI[] obtenerEtiquetas(){
        ComConexion cx = Esperanto.getConexion();

        // The array is sized by the Etiquetas row count taken before the query. If the query
        // returns fewer rows, the trailing slots stay null, and on an exception the partly filled
        // array is still returned.
        int cant = cx.obtenerCantRegistros("Etiquetas");
        ItemGUI[] entidades = new ItemGUI[cant];
        
        try{
            String sql = "SELECT codEtiqueta, dscEtiqueta FROM Etiquetas ORDER BY codEtiqueta";
                        
            Object[][] dato = cx.obtenerFilasQuery(sql, false);
            for (int idx = 0; dato != null && dato[idx] != null; idx++) {
                // ItemGUI receives the description first and the code second.
                entidades[idx] = new ItemGUI((String)dato[idx][1], (String)dato[idx][0]);
            }
        }catch(Exception e){
            ModeloDeDatos.log.error("Error al obtener Etiquetas" ,e);
        }
        return entidades;        
    }

    // obtiene las tablas nutricionales
    public static ItemGUI[] obtenerTablasNutricionales(){
        ComConexion cx = Esperanto.getConexion();

        // One extra slot holds the "-" entry with code "0" at index 0. This shifts every table by
        // one, so the first table row lands in slot 1 and the last in slot cant.
        int cant = cx.obtenerCantRegistros("Tablas");
        ItemGUI[] entidades = new ItemGUI[cant + 1];
        
        try{
            String sql = "SELECT codTabla, dscTabla FROM Tablas ORDER BY codTabla";
                        
            Object[][] dato = cx.obtenerFilasQuery(sql, false);
            entidades[0] = new ItemGUI("-", "0");
            for (int idx = 0; dato != null && dato[idx] != null; idx++) {
                entidades[idx + 1] = new ItemGUI((String)dato[idx][1], (String)dato[idx][0]);
            }
        }catch(Exception e){
            ModeloDeDatos.log.error("Error al obtener Tablas nutricionales" ,e);
        }
        return entidades;        
    }        

    // obtiene el código de un plu
    public static String obtenerCodigo(int nroPLU){
        // Empty string, not null, when the PLU is missing or has no code.
        String codigo = "";
        
        ComConexion cx = Esperanto.getConexion();
            
        String sql = "SELECT codPLU FROM PLUs WHERE nroPLU = " + nroPLU;
        Object[] dato = cx.obtenerFilaQuery(sql, false);
        if(dato != null && dato[0] != null){
            codigo = dato[0].toString();
        }
        
        return codigo;
    }    

    /**
     * Returns the PLU's codSeccion as text, or an empty string when the PLU is missing.
     */
    public static String obtenerDepartamento(int nroPLU){
        String codigo = "";
        
        ComConexion cx = Esperanto.getConexion();
            
        String sql = "SELECT codSeccion FROM PLUs WHERE nroPLU = " + nroPLU;
        Object[] dato = cx.obtenerFilaQuery(sql, false);
        if(dato != null && dato[0] != null){
            codigo = dato[0].toString();
        }
        
        return codigo;
    }    
    
    // Verifica si el articulo es pesable o no
    public static boolean esPesable(int nroPLU){
        // Types P, R and F count as weighed, compared without regard to case; a missing PLU counts
        // as not weighed.
        boolean esPesable = false;
        
        ComConexion cx = Esperanto.getConexion();
            
        String sql = "SELECT tpoPLU FROM PLUs WHERE nroPLU = " + nroPLU;
        Object[] dato = cx.obtenerFilaQuery(sql, false);
        if(dato != null && dato[0] != null){
            if(dato[0].toString().equalsIgnoreCase("P") || dato[0].toString().equalsIgnoreCase("R") || dato[0].toString().equalsIgnoreCase("F"))
                esPesable = true;
        }
        
        return esPesable;
    }    
    
    /**
     * Types R and X have price ranges, matching the check in modificar, so type R is both weighed
     * and ranged. The local is named esPesable but holds the range result.
     */
    public static boolean esConRangos(int nroPLU){
        boolean esPesable = false;
        
        ComConexion cx = Esperanto.getConexion();
            
        String sql = "SELECT tpoPLU FROM PLUs WHERE nroPLU = " + nroPLU;
        Object[] dato = cx.obtenerFilaQuery(sql, false);
        if(dato != null && dato[0] != null){
            if(dato[0].toString().equalsIgnoreCase("R") || dato[0].toString().equalsIgnoreCase("X"))
                esPesable = true;
        }
        
        return esPesable;
    }    
}
