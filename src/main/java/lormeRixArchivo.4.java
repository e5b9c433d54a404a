import Comunicaciones.ComArchivo;

import Interfaces.GuiGenerica;
import Interfaces.GuiInterfaces;
import Interfaces.GuiMensajes;
import Utilidades.UtlGeneral;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

public class lormeRixArchivo extends lormeRix_2
{
    static boolean debug=false;
    static int id=Idiomas.IDIOMA;
    static String si="0";

    public static void importarDesdePRONETplus(GuiGenerica gg, int c, String par){

        GuiInterfaces fc=new GuiInterfaces();
        fc.seleccionarArchivo(Ventana.frame, id, null);
        String arc=fc.obtenerArchivoSeleccionado();
        if(arc.length()>0){
            // With chkborrar set, all six tables are emptied before anything is read, so a file
            // that fails to parse leaves them empty.
            if(gg.isSelected(2, "chkborrar")){
                String query="DELETE FROM Secciones";
                cx.eliminarSql(query);
                query="DELETE FROM Familias";
                cx.eliminarSql(query);
                query="DELETE FROM PLUs";
                cx.eliminarSql(query);
                query="DELETE FROM SecEquipos";
                cx.eliminarSql(query);
                query="DELETE FROM TextosLibres";
                cx.eliminarSql(query);
                query="DELETE FROM Recetas3600";
                cx.eliminarSql(query);
            }
            String archivo=arc, linea="", clave2="";
            String[] receta={"", "", "", ""};
            String tara="";
            int cantSec=0, cantFam=0, cantPLU=0, cantReceta=0, decimales=1;

            if(gg.isSelected(2, "chkdecimales"))
                decimales=100;
            int cantLineas=ComArchivo.contarLineasArchivo(archivo, 1, 0)-1;

            // The loop runs to cantLineas inclusive because one was already subtracted from the
            // line count, so the indexes go from 0 to count-1.
            for(int i=0; i<=cantLineas; i++){
                linea=ComArchivo.leerArchivo(archivo, i, i);
                try {
                    // Record type is taken from the first three characters; a line shorter than
                    // three characters throws and is silently ignored, so blank lines do not stop
                    // the import.
                    if(linea.substring(0, 3).equalsIgnoreCase("SEC")){//SECCIONES
                        String[][] clave={
                            {"codSeccion", null}, {"INT", null}, {"", null}, {linea.substring(4, 6), null}, new String[2]
                        };
                        //Columns                        codSeccion   dscSecc      precioDefault  precioMaximo   codIVA         codImpInterno  unico         negativo       codImagen
                        String[][] datos={
                            {"codSeccion", "dscSeccion", "precioDefault", "precioMaximo", "codIVA", "codImpInterno", "unico", "negativo", "codImagen", null},
                            {"INT", "STRING", "DEC", "DEC", "INT", "INT", "BOO", "BOO", "INT", null},
                            {linea.substring(4, 6), linea.substring(7, 23).trim(), "0", "0", "0", "0", "false", "false", "0", null},
                            new String[10]
                        };
                        cx.insertarModificar("Secciones", clave, datos, false);
                        cantSec++;
                    }
                    // In a family line the section code sits at 7-9 and the family code at 4-6, so
                    // the key pair is section then family even though the family code comes first
                    // in the line.
                    if(linea.substring(0, 3).equalsIgnoreCase("FAM")){
                        String[][] clave={
                            {"codSeccion", null}, {"INT", null}, {"", null}, {linea.substring(7, 9), null},
                            {"codFamilia", null}, {"INT", null}, {"", null}, {linea.substring(4, 6), null},
                            new String[2]
                        };
                        //Columns                        codSeccion   codFamilia   dscFamilia   codImagen
                        String[][] datos={
                            {"codSeccion", "codFamilia", "dscFamilia", "codImagen", null},
                            {"INT", "INT", "STRING", "INT", null},
                            {linea.substring(7, 9), linea.substring(4, 6), linea.substring(10, 26).trim(), "0", null},
                            new String[5]
                        };
                        cx.insertarModificar("Familias", clave, datos, false);
                        cantFam++;
                    }
                    if(linea.substring(0, 3).equalsIgnoreCase("PLU")){//PLUS - RECETAS

                        String codReceta="0";

                        // Each PLU line carries up to four recipe paragraphs in fixed 46-character
                        // fields starting at 39, 86, 133 and 180, so the line must be at least 226
                        // characters long or substring throws and the whole line is skipped by the
                        // empty catch.
                        receta[0]=linea.substring(39, 85).trim();
                        receta[1]=linea.substring(86, 132).trim();
                        receta[2]=linea.substring(133, 179).trim();
                        receta[3]=linea.substring(180, 226).trim();

                        // Every non-empty paragraph is registered separately, numbered 1 to 4, and
                        // a change record is generated for it, even when an earlier paragraph is
                        // empty.
                        for(int r2=0; r2<receta.length; r2++){
                            if(receta[r2].length()>0){
                                String[] recetas={linea.substring(4, 9), String.valueOf(r2+1), receta[r2]};
                                ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 5, recetas, true, debug);

                                String[] cod=new String[3];
                                cod[0]=linea.substring(4, 9);
                                cod[1]=String.valueOf(r2+1);
                                cod[2]="0";
                                ModeloDeDatos.generarNovedad(cx, 10, 5, cod, "", debug);
                            }
                        }

                        // Only the first paragraph decides whether a Recetas3600 row exists; if it
                        // is empty, later paragraphs still get registered above but the PLU keeps
                        // codReceta "0".
                        if(receta[0].length()>0){

                            clave2=linea.substring(4, 9);
                            codReceta=clave2;
                            String[][] clave={
                                {"codReceta", null}, {"INT", null}, {"", null}, {linea.substring(4, 9), null}, new String[2]
                            };

                            // All four paragraphs are joined into parrafo1 with no separator, and
                            // parrafo2 and parrafo3 are left empty.
                            String[][] datos={
                                {"codReceta", "parrafo1", "parrafo2", "parrafo3", null},
                                {"INT", "STRING", "STRING", "STRING", null},
                                {linea.substring(4, 9), receta[0]+receta[1]+receta[2]+receta[3], "", "", null},
                                new String[5]
                            };
                            cx.insertarModificar("Recetas3600", clave, datos, debug);
                            cantReceta++;
                        }

                        //Columns                   nroPLU        codSeccion    codFamilia    nomPLU        dscPLU        codPLU        tpoPLU        valorFijo     precio        precioAlt     precioAnt     impuesto1     impuesto2     taraPreempa   taraPublic    codEtiqueta   codReceta     codNutricion  vencimiento   nroPLUasoci   imprimirEnv   codImagen     dec1          dec2          dec3          str1          str2          str3          activo        stock         codIVA        codImpInter   unico         negativo      abierto       ptoRep         ACTIVODS      OFERTA
                        String[][] clave={
                            {"nroPLU", null}, {"INT", null}, {"", null}, {linea.substring(4, 9), null}, new String[2]
                        };
                        // Value order must match the 38 column names and types above one for one;
                        // the trailing null and the 39-slot last row follow the same layout as the
                        // other tables.
                        String[][] datos={
                            {"nroPLU", "codSeccion", "codFamilia", "nomPLU", "dscPLU", "codPLU", "tpoPLU", "valorFijo", "precio", "precioAlt", "precioAnterior", "impuesto1", "impuesto2", "taraPreempaque", "taraPublico", "codEtiqueta", "codReceta" , "codNutricional", "vencimiento", "nroPLUasociado", "imprimirEnv", "codImagen", "dec1", "dec2", "dec3", "str1", "str2", "str3", "activo", "stock", "codIVA", "codImpInterno", "unico", "negativo", "abierto", "ptoRep", "ACTIVODS", "OFERTA", null},

                            {"INT", "INT", "INT", "STRING", "STRING", "STRING", "STRING", "DEC", "DEC", "DEC", "DEC", "DEC", "DEC", "DEC", "DEC", "INT", "INT" , "INT", "INT", "INT", "INT", "INT", "DEC", "DEC", "DEC", "STRING", "STRING", "STRING", "BOO", "DEC", "INT", "INT", "BOO", "BOO", "BOO", "DEC", "BOO", "BOO", null},

                            {linea.substring(4, 9), linea.substring(260, 262), linea.substring(263, 265), linea.substring(12, 38).trim(), linea.substring(39, 85).trim(),//Codigos
                                linea.substring(227, 232), 
                                linea.substring(233, 234),//STRING
                                "0",//Valor Fijo
                                //Prices:
                                (Double.valueOf(linea.substring(236, 241)).doubleValue()/decimales)+"", (Double.valueOf(linea.substring(242, 247)).doubleValue()/decimales)+"", "0", "0", "0", "0",
                                tara=(Double.valueOf(linea.substring(248, 253)).doubleValue()/1000)+"",
                                linea.substring(10, 11), codReceta, "0", linea.substring(256, 259),//Etiqueta / Receta / Nutricional / Vencimiento
                                "0", "0",//PLU asociado / Imprime env
                                "0",//Imagen
                                "0", "0", "0", "", "", "", "true", "0", "0", "0", "false", "false", "false", "0", "false", "false", null},

                            new String[39]
                        };
                        cx.insertarModificar("PLUs", clave, datos, debug);
                        cantPLU++;
                    }
                    // gg.dispose() runs after every line that parses without throwing, not once
                    // after the loop; a line that throws earlier skips it.
                    gg.dispose();
                } catch(Exception e){}
            }
            // The flag and the log are set even if every line failed; cantLineas in the message
            // counts lines read, not records stored.
            ModeloDeDatos.seHizoImportacion=true;
            ModeloDeDatos.log.info("Se importaron "+cantLineas+" registros desde Pronet PLUS con "+cantSec+" secciones, "+cantFam+" familias, "+cantPLU+" PLUs y "+cantReceta+" recetas.");

            String[][] TXT_ESTARISTICA={
            {"Estadísticas de importación", "Statistics of import", "Estatísticas de importação"},
            {"Cantidad de departamentos importados", "Department imported", "Quantidade de departamentos importados"},
            {"Cantidad de familias importadas",      "Families imported", "Quantidade de famílias importadas"},
            {"Cantidad de PLU's importados", "PLU's imported", "Quantidade de PLU’s importados"},
            {"Cantidad de recetas importadas", "Prescription imported", "Quantidade de receitas importadas"},
            {"Total", "Total", "Total"},

            };

            // Layout rows: the icon group has one cell and the message group ten label and value
            // cells, matching the ten entries given in p.
            int[][] o={{0}, {11, 0}, {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0}, {0}};
            String[][][] p={
                null,
                {{"0", "0", "1", "3", "0", GuiGenerica.IMG_INFO, "32", "32", "false"}},//Icono

                {{"0", "0", "1", "1", "0", TXT_ESTARISTICA[1][id]}, {"1", "0", "1", "1", "0", String.valueOf(cantSec)},
                 {"0", "1", "1", "1", "0", TXT_ESTARISTICA[2][id]}, {"1", "1", "1", "1", "0", String.valueOf(cantFam)},
                 {"0", "2", "1", "1", "0", TXT_ESTARISTICA[3][id]}, {"1", "2", "1", "1", "0", String.valueOf(cantPLU)},
                 {"0", "3", "1", "1", "0", TXT_ESTARISTICA[4][id]}, {"1", "3", "1", "1", "0", String.valueOf(cantReceta)},
                
                 {"0", "5", "1", "1", "0", TXT_ESTARISTICA[5][id], null, "BOLD", null},{"1", "5", "1", "1", "0", String.valueOf( cantSec+cantFam+cantPLU+cantReceta), null, "BOLD", null}
                },//Mensaje
                null//Botones
                };
            String[] gui_p={TXT_ESTARISTICA[0][id], String.valueOf(1), "0", "0", ""};
            new GuiGenerica(Ventana.frame, id, o, p, null, null, gui_p, false);
            
        }
    }

    public static void instanciarImportadorDesdeEquipo(String msj){
        Equipos.actualizarEquipos();
        // With no equipment loaded the dialog is not built and a validation message is shown
        // instead.
        if(Equipos.cantEquipos>0){
            int frm=5;

            Object[][][] cmb={
                { Equipos.cargarComboPorDescripcion() }
            };

            int[][] o={
                {0}, {0},
                {11, 1, 1, 1, 7, 12, 0},
                {0}
            };
            String[][][] p={
                null,
                null,
                {{"0", "0", "1", "1", si, GuiGenerica.IMG_ATENCION, "32", "32", "false"},//Icono
                 {"1", "0", "1", "1", si, Idiomas.TXT_ARC[frm][0][id], null, "BOLD", "14"},//Titulo
                 {"0", "1", "1", "1", si, " ", null, "BOLD", "14"},
                 {"0", "2", "1", "1", si, Idiomas.TXT_ARC[frm][1][id]},//mensaje
                 {"1", "2", "1", "1", si, "", Idiomas.TTT_ARC[frm][1][id]},
                 {"0", "3", "2", "1", si, Idiomas.TXT_ARC[frm][2][id], "false", Idiomas.TTT_ARC[frm][2][id] }//Boton
                },
                null
                };
            // The fifth group binds the accept action to aceptarImportadorDesdeEquipo and the
            // other two controls to cancelarImportadorDesdeEquipo, looked up by class and method
            // name, so renaming these methods breaks the dialog.
            String[][][] scp={
                null, null, null, null,
                {{"lormeRixArchivo", "aceptarImportadorDesdeEquipo", ""}, {"lormeRixArchivo", "cancelarImportadorDesdeEquipo", ""}, {"lormeRixArchivo", "cancelarImportadorDesdeEquipo", ""}, null}
            };
            // The help page is chosen by the language index id, so a help file must exist for each
            // language number.
            String[] gui_p={msj, String.valueOf(3), String.valueOf(2), "0", "file:///"+UtlGeneral.PATH_SISTEMA+"/Ayuda/Ayuda_ImportarEquipos_"+id+".html"};
            new GuiGenerica(Ventana.frame, id, o, p, cmb, scp, gui_p, true);
        }
        else
            GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA, Idiomas.VALIDAR[13][Idiomas.IDIOMA], null);
    }
        public static void cancelarImportadorDesdeEquipo(GuiGenerica gg, int c, String p){
        gg.dispose();
    }
}
