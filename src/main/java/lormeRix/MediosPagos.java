/*
 * Builds the payment-method maintenance window on top of GuiGenerica once, and afterwards only
 * shows it again. The constructor stores the connection and language index in static fields that
 * instanciarABM reads. instanciarABM refreshes the currency cache in Monedas and turns COMBO_TIPO
 * and the currency descriptions into combo data. It then describes the fields, buttons and options
 * as nested arrays and passes them all to crearInterfase.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiGenerica;

import Utilidades.UtlGeneral;

public class MediosPagos {
    static ComConexion cx;
    /**
     * Null until the first build; after that, instanciarABM only makes this same window visible
     * again.
     */
    static GuiGenerica medGenerica = null;
    static String si="0", no="1",  nv="2";
    
    /**
     * Language index: the column into COMBO_TIPO and the Idiomas tables and the suffix of the help
     * file name, so it must be 0, 1 or 2.
     */
    static int id = 0;
    
    public MediosPagos(ComConexion cx, int idioma) {
        this.cx = cx;
        this.id = idioma;
    }

    /**
     * One row per payment type and one column per language; the row order is the order of the
     * combo choices.
     */
    public static final String[][] COMBO_TIPO = {
        {"Efectivo", "Cash", "Dinheiro"}, 
        {"Cheque", "Cheque", "Cheque"}, 
        {"Credito", "credit", "Cartão" } ,
        {"Moneda extranjera", "Foreign currency", "Moeda estrangeira"},
        {"Débito", "Debit", "Débito"},
        {"Otro", "Other", "Outros"}
    };
    
    public static void instanciarABM(String titulo) {
        if(medGenerica==null){
            int idxGui = 21;
            String cod = Idiomas.LIBRE[29][id];
            String dsc = Idiomas.LIBRE[27][id];
            String query = "SELECT codMedioPago AS "+cod+", dscMedioPago AS "+dsc+" FROM MediosPagos ORDER BY codMedioPago";
            //************************************************************** Cargar datos relacionados **************************************************************
                Monedas.actualizarMonedas();
                int cant, cant1, cant2;
                cant1 = Monedas.cantMonedas;
                cant2 = COMBO_TIPO.length;
                // Larger of the currency count and the type count; with 4 currencies and 6 types,
                // cant is 6. Slot 0 then gets one label per type.
                cant = UtlGeneral.obtenerMaximo(cant1, cant2);
                Object[][][] objRelacionados = new Object[2][1][cant];
                for(int i=0; i<COMBO_TIPO.length; i++){
                    objRelacionados[0][0][i] = COMBO_TIPO[i][id];
                }
                // Slot 1 is replaced by the array from Monedas, whose length is the currency
                // count, not cant.
                objRelacionados[1][0] = Monedas.cargarComboPorDescripcion();
            //************************************************************** FIN Cargar datos relacionados **************************************************************
            int[][] tiposGui = new int[][]{
                new int[]{0},
                new int[]{0},
                new int[]{1,3,1,2,1,7,1,7,1,2,12,12,12,12,12,0},
                new int[]{0},
            };
            // In the third panel, a row whose first value is "0" carries a TXT_MANT label, and the
            // next row with "1" and the same second value carries its TTT_MANT tooltip.
            // tiposGui[2] holds one code per row, in the same order, followed by a closing 0.
            String[][][] datosCampos = new String[][][]{
                null,
                null,
                new String[][]{
                    {"0", "0", "1", "1", si, Idiomas.TXT_MANT[idxGui][1][id]},
                    {"1", "0", "3", "1", si, "", Idiomas.TTT_MANT[idxGui][1][id], ModeloDeDatos.ModeloDatos[39][0][2], "01","99"},
                        
                    {"0", "1", "1", "1", si, Idiomas.TXT_MANT[idxGui][2][id]},
                    {"1", "1", "3", "1", si, "", Idiomas.TTT_MANT[idxGui][2][id], ModeloDeDatos.ModeloDatos[39][1][2]},
                    {"0", "2", "1", "1", si, Idiomas.TXT_MANT[idxGui][3][id]},
                    {"1", "2", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][3][id]},
                    {"2", "2", "1", "1", si, Idiomas.TXT_MANT[idxGui][4][id]},
                    {"3", "2", "1", "1", si, "", Idiomas.TTT_MANT[idxGui][4][id]},
                    
                    {"0", "3", "1", "1", si, Idiomas.TXT_MANT[idxGui][5][id]},
                    {"1", "3", "3", "1", si, "", Idiomas.TTT_MANT[idxGui][5][id], ModeloDeDatos.ModeloDatos[39][1][2]},
                    
                    {"0", "5", "1", "1", si, Idiomas.TXT_MANT[idxGui][6][id], "false", Idiomas.TTT_MANT[idxGui][6][id]},
                    {"1", "5", "1", "1", si, Idiomas.TXT_MANT[idxGui][7][id], "false", Idiomas.TTT_MANT[idxGui][7][id]},
                    
                    {"0", "6", "1", "1", si, Idiomas.TXT_MANT[idxGui][8][id], "false", Idiomas.TTT_MANT[idxGui][8][id]},
                    {"1", "6", "1", "1", si, Idiomas.TXT_MANT[idxGui][9][id], "false", Idiomas.TTT_MANT[idxGui][9][id]},
                    
                    {"0", "9", "2", "1", si, Idiomas.TXT_MANT[idxGui][10][id], "false", Idiomas.TTT_MANT[idxGui][10][id]}
                },
                null
            };
            // Each entry gives the class name lormeRixMantenimiento, a method name and an
            // argument; only verTodosABM gets a non-empty argument, the listing query built above.
            String[][][] acciones = new String[][][]{
                null,
                null,
                new String[][]{             // 3 Lateral (solo la primera posicion tiene accion)
                    {"lormeRixMantenimiento","mostrarDatosABM", ""},
                    null, null, null, null, null, null, null, null, null
                },
                new String[][]{             // 4 Este
                    {"lormeRixMantenimiento","guardarABM", ""},
                    {"lormeRixMantenimiento","cancelarABM", ""},
                    {"lormeRixMantenimiento","inicioABM", ""},
                    {"lormeRixMantenimiento","anteriorABM", ""},
                    {"lormeRixMantenimiento","siguienteABM", ""},
                    {"lormeRixMantenimiento","finABM", ""},
                },
                new String[][]{             // 5 Norte
                    {"lormeRixMantenimiento","agregarABM", ""},
                    {"lormeRixMantenimiento","modificarABM", ""},
                    {"lormeRixMantenimiento","eliminarABM", ""},
                    {"lormeRixMantenimiento","verTodosABM", query}
                }
            };
            String cantClaves = ModeloDeDatos.ModeloEntidades[39][3];
            // Holds the title, the value 9, entity index 39 (the same row used above for
            // ModeloDatos and the key count), the key count and the help URL; with id 1 the file
            // is Ayuda_ABMmediosPago_1.html.
            String[] opcGen = new String[]{titulo, String.valueOf(9), String.valueOf(39), cantClaves, "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ABMmediosPago_"+id+".html"};
            medGenerica = new GuiGenerica(Ventana.frame, false);
            medGenerica.crearInterfase(id, tiposGui, null, datosCampos, objRelacionados, acciones, opcGen);
        }else
            medGenerica.setVisible(true);
    }
}
