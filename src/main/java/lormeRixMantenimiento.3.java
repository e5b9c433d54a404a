import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;
import Utilidades.UtlGeneral;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Parametros;
import lormeRix.Ventana;

public class lormeRixMantenimiento extends lormeRix_2 {

    static String si = "0";
    static int id = Idiomas.IDIOMA;
    /**
     * Equipment numbers are 1-based. Every per-equipment array below is read at nroEquipoActivo-1,
     * so the value must be at least 1 before either window is built; with the initial 0 the first
     * such read throws.
     */
    private static int nroEquipoActivo = 0;

    /**
     * Builds the per-equipment parameter window for the given model. Only the 4000 family and the
     * 3300 family are handled; any other model opens nothing.
     */
    public static void parametrosPorEquipo(GuiGenerica gui, String modelo)  {
        // The first three names are compared ignoring case, but "4000LCD" must match exactly.
        if (modelo.equalsIgnoreCase("4000") 
        	|| modelo.equalsIgnoreCase("4000VB")
        	|| modelo.equalsIgnoreCase("4000LED")
        	|| modelo.equals("4000LCD") )
        {
            // one control type code per row of section 2
            int[][] tipos = new int[][]{
                new int[]{0},
                new int[]{0},
                new int[]{1, 1, 13, 1, 3, 12, 12, 12, 12, 12, 1, 3, 12, 12, 12, 1, 14, 0},
                new int[]{0},
            };

            String[][][] contenido = new String[][][]{
                null,
                null,
                {
                    {"0", "12", "1", "1", si, Idiomas.TXT_ARC[0][60][id], null, "BOLD", null},
                    {"0", "13", "1", "1", si, Idiomas.TXT_ARC[0][61][id], null, null, null},
                    {"0", "14", "2", "1", si, "0", "1", "5", String.valueOf(ModeloDeDatos.nivel_impresion_Report_xEquipo[nroEquipoActivo-1]), "1", Idiomas.TTT_ARC[0][61][id], "1"},
                    {"0", "15", "1", "1", si, Idiomas.TXT_ARC[0][62][id]},
                    {"1", "15", "1", "1", si, String.valueOf(ModeloDeDatos.largo_etiqueta_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][62][id], "4", "0000", "9999"},
                    {"0", "16", "2", "1", si, Idiomas.TXT_ARC[0][63][id], String.valueOf(ModeloDeDatos.papel_continuo_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][63][id]},
                    {"0", "17", "2", "1", si, Idiomas.TXT_ARC[0][64][id], String.valueOf(ModeloDeDatos.talon_ticket_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][64][id]},
                    {"0", "18", "2", "1", si, Idiomas.TXT_ARC[0][65][id], String.valueOf(ModeloDeDatos.copia_ticket_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][65][id]},
                    {"0", "19", "2", "1", si, Idiomas.TXT_ARC[0][66][id], String.valueOf(ModeloDeDatos.cb_ticket_suma_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][66][id]},
                    {"0", "20", "2", "1", si, Idiomas.TXT_ARC[0][69][id], String.valueOf(ModeloDeDatos.set_etiqueta_temporizada_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][67][id]},
                    {"0", "21", "1", "1", si, Idiomas.TXT_ARC[0][70][id]},
                    {"1", "21", "1", "1", si, String.valueOf(ModeloDeDatos.set_etiqueta_temporizada_tiempo_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][68][id], "4", "0000", "5000"},
                    {"0", "22", "2", "1", si, Idiomas.TXT_ARC[0][71][id], String.valueOf(ModeloDeDatos.set_impresor_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][69][id]},
                    {"0", "23", "2", "1", si, Idiomas.TXT_ARC[0][72][id], String.valueOf(ModeloDeDatos.set_auto_papel_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][70][id]},
                    {"0", "24", "2", "1", si, Idiomas.TXT_ARC[0][73][id], String.valueOf(ModeloDeDatos.set_almacenamiento_estadis_Report_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[0][71][id]},
                    {"0", "25", "1", "1", si, "Administar claves"},
                    {"1", "25", "2", "1", "0", "Claves", "120", "25", "lormeRixMantenimiento", "administrarClaves",modelo}, 
                },
                null
            };

            // Both values are passed to the window as text in datosGenerica.
            int[] columnas = new int[]{2,2};
            String[][][] acciones = new String[][][]{
                null,
                null,
                null,
                null,
                {
                    {"lormeRixMantenimiento", "aceptarParPorEquipo", modelo},
                    {"lormeRixMantenimiento", "aceptarParPorEquipo", ""},
                    {"lormeRixMantenimiento", "aceptarParPorEquipo", ""},
                    {"lormeRixMantenimiento", "administrarClaves", ""},
                    null,
                }
            };
   
            String[] datosGenerica = new String[]{"Parámetros por equipo", columnas[0]+"", columnas[1]+"", "0", "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ParGenerales_"+id+".html"};

            // Combo data is null here because this layout has no combo rows (type 7).
            new GuiGenerica(Ventana.frame, id, tipos, contenido, null, acciones, datosGenerica, true); 
        }
        else if ( 
        		   modelo.equalsIgnoreCase("3300P")
        		|| modelo.equalsIgnoreCase("3300PPI")  
        		|| modelo.equalsIgnoreCase("3300PPIT") 
        		|| modelo.equalsIgnoreCase("3300ECO") 
        ) { // PARAMETROS POR EQUIPOS AURA
            // Each combo row gets room for the longest of the three option lists plus two spare
            // slots; the trailing -1 cannot raise the maximum because every list length is at
            // least zero. Shorter lists leave their unused slots null.
            Object[][][] comboData = new Object[3][1][UtlGeneral.obtenerMaximo(new int[]{
            		Parametros.COMBO_LUZ_DE_FONDO_AURA.length,
            		Parametros.COMBO_BAJO_CONSUMO_AURA.length,
            		Parametros.COMBO_IMPRESOR_AURA.length,
            	-1}) + 2 ];

            for (int i=0; i<Parametros.COMBO_LUZ_DE_FONDO_AURA.length; i++) {
              comboData[0][0][i] = Parametros.COMBO_LUZ_DE_FONDO_AURA[i][id];
            }
            for (int i=0; i<Parametros.COMBO_BAJO_CONSUMO_AURA.length; i++) {
              comboData[1][0][i] = Parametros.COMBO_BAJO_CONSUMO_AURA[i][id];
            }
            for (int i=0; i<Parametros.COMBO_IMPRESOR_AURA.length; i++) {
              comboData[2][0][i] = Parametros.COMBO_IMPRESOR_AURA[i][id];
            }

            // one control type code per row of section 2
            int[][] tipos = new int[][]{
                new int[]{0},
                new int[]{0},
                new int[]{1, 1, 7, 1, 1, 3, 1, 7, 1, 7, 0},
                new int[]{0},
            };

            String auraLuzDeFondo = "";
            boolean auraError = false;
            try {
              // The stored value is used directly as an index into the option list. An index
              // outside the list, or a missing equipment slot, throws; the catch then keeps the
              // empty label and sets the error flag instead of aborting the window.
              auraLuzDeFondo = Parametros.COMBO_LUZ_DE_FONDO_AURA[ ModeloDeDatos.brillo_aura_xEquipo[nroEquipoActivo-1] ][id];
            } catch(Exception err) {auraError=true;}
            
            String auraBajoConsumo = "";
            try {
              auraBajoConsumo = Parametros.COMBO_BAJO_CONSUMO_AURA[ ModeloDeDatos.aura_tiempo_bajo_consumo_xEquipo[nroEquipoActivo-1] ][id];
            } catch(Exception err) {auraError=true;}
            
            String auraImpresor = "";
            try {
              auraImpresor = Parametros.COMBO_IMPRESOR_AURA[ ModeloDeDatos.aura_modelo_impresor_xEquipo[nroEquipoActivo-1] ][id];
            } catch(Exception err) {auraError=true;}
            
            // A single validation message covers any of the three lookups that failed. The window
            // still opens, with blank text in the affected combos.
            if (auraError) {
            	GuiMensajes.abrirMensajeValidacion(Ventana.frame, id, "Uno o mas par\u00e1metros no se pudieron cargar correctamente", null);
            }

            // Selects the language-table block that holds the 3300 family labels and tooltips.
            int hiddenIndex = 7;
            String[][][] contenido = new String[][][]{
                null,
                null,
                {
                    {"0", "0", "1", "1", si, Idiomas.TXT_ARC[hiddenIndex][1][id], null, "BOLD", null},
                    {"0", "1", "1", "1", si, Idiomas.TXT_ARC[hiddenIndex][2][id], null, null, null},
                    {"1", "1", "1", "1", si, auraLuzDeFondo, Idiomas.TTT_ARC[hiddenIndex][2][id]},
                    {"0", "10", "1", "1", si, Idiomas.TXT_ARC[hiddenIndex][7][id], null, "BOLD", null},
                    {"0", "11", "1", "1", si, Idiomas.TXT_ARC[hiddenIndex][8][id]},
                    {"1", "11", "1", "1", si, String.valueOf(ModeloDeDatos.cod_programacion_aura_xEquipo[nroEquipoActivo-1]), Idiomas.TTT_ARC[hiddenIndex][8][id], "5", "00000", "99999"},
                    {"0", "12", "1", "1", si, Idiomas.TXT_ARC[hiddenIndex][9][id]},
                    {"1", "12", "1", "1", si, auraBajoConsumo, Idiomas.TTT_ARC[hiddenIndex][9][id]},
                    {"0", "13", "1", "1", si, Idiomas.TXT_ARC[hiddenIndex][10][id]},
                    {"1", "13", "1", "1", si, auraImpresor, Idiomas.TTT_ARC[hiddenIndex][10][id],  },
                },
                null,
            };
           
            String[][][] acciones = new String[][][]{
                null,
                null,
                null,
                null,
                {
                    {"lormeRixMantenimiento", "aceptarParPorEquipo", modelo},
                    {"lormeRixMantenimiento", "aceptarParPorEquipo", ""},
                    {"lormeRixMantenimiento", "aceptarParPorEquipo", ""},
                    null,
                }
            };
   
            // This branch has no columnas array, so the two column values are written as literals.
            String[] datosGenerica = new String[]{"Parámetros por equipo", "2", "2", "0", "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ParGenerales_"+id+".html"};

            new GuiGenerica(Ventana.frame, id, tipos, contenido, comboData, acciones, datosGenerica, true); 
        } // ----------------------------END POSICION AURA ----------------------
    }

}
