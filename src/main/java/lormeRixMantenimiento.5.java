import Interfaces.GuiBotonera;
import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;
import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.Macros;
import lormeRix.ModeloDeDatos;
import lormeRix.Publicidades;
import lormeRix.TeclasDirectas;
import lormeRix.Ventana;

public class lormeRixMantenimiento extends lormeRix_2{
    static boolean debug = true;
    
    static GuiGenerica guiEquipos = null;
    
    static int id = Idiomas.IDIOMA;

    /**
     * Saves the equipment form shown in gui as the equipment numbered by parametro. Any exception
     * thrown here, including a non-numeric parametro, ends the method silently with no message, so
     * a save can stop partway after some rows are already written.
     */
    public static void guardarConfigurarEquipo(GuiGenerica gui,int entidad,String parametro){
        try{
            String DESCEQUIPO = gui.getTextGuiTextField(2,0);
            String MODELO = gui.getStringCombo(2,0);
            String COD_SUMA = gui.getTextGuiTextField(2,1);
            String TIPAPL = gui.getStringCombo(2,1);
            String PAR1 = gui.getValorCelda(0,1,2,0);
            String PAR2 = gui.getValorCelda(1, 1, 2,0);
            String STOCK = String.valueOf(gui.getIndiceCombo(2, 3));
            String PAIS = gui.getTextLabel(2,10);
            String VERSION = gui.getTextLabel(2,3);
            String ACTIVO = String.valueOf(gui.isSelected(2,0));
            String GRUPO = gui.getStringCombo(2,2);
            String ALMACEN = gui.getStringCombo(2,4);
            
            // An empty baud-rate cell comes back as null. It is turned into a blank so that trim()
            // and equalsIgnoreCase below cannot throw.
            if(PAR2==null) PAR2=" ";
            if(PAIS==null) PAIS=" ";
            // The checkbox state is stored as "1" for active and "0" for anything else.
            if(ACTIVO.equals("false")){
                ACTIVO ="0";
            }
            else ACTIVO="1";
            // When the version label still shows the localized placeholder text, a blank is stored
            // instead of that text.
            if(VERSION.equalsIgnoreCase(Idiomas.TXT_MANT[9][18][id])) VERSION=" ";
            // The combo text is converted to the stored model code before any comparison, so the
            // literals below such as "6000" and "4000LCD" are model codes, not display names.
            MODELO=Equipos.obtenerModeloEquipo(MODELO, id);
            //Validaciones
            if(TIPAPL.equalsIgnoreCase("COM")) {
                // An empty baud rate gets a default: 115200 for 4000LCD and 9600 for every other
                // model.
                if (PAR2.trim().length() == 0) {
                    if(MODELO.equals("4000LCD")){
                        PAR2="115200";
                    }else{ 
                        PAR2="9600";
                    }
                } else {
                    
                    // Only 9600, 19200, 38400, 57600 or 115200 are accepted. Anything else shows a
                    // message and nothing is saved.
                    if ((!PAR2.equalsIgnoreCase("9600") && !PAR2.equalsIgnoreCase("19200") && !PAR2.equalsIgnoreCase("38400")
                            && !PAR2.equalsIgnoreCase("57600") && !PAR2.equalsIgnoreCase("115200")) ) {
                        GuiMensajes.abrirMensajeValidacion( Ventana.frame,id,Idiomas.VALIDAR[46][id],null);
                        return;
                    }
                }
            }
            // The duplicate-name check leaves out this equipment's own row, so re-saving an
            // unchanged name is not a conflict. Single quotes are doubled so a name such as
            // O'Brien stays one SQL literal.
            boolean existeNombre = cx.validarExistencia("SELECT * FROM Equipos WHERE dscEquipo = '" + String.valueOf(DESCEQUIPO).replace("'", "''") + "' AND nroEquipo <> " + parametro, false);
            // A duplicate name only shows a warning here and does not return. Whether saving
            // continues is decided by the condition below, which for model DS does not look at
            // existeNombre.
            if(existeNombre){
                GuiMensajes.abrirMensajeValidacion(Ventana.frame,id,Idiomas.VALIDAR[16][id],null);
            }
            // The save goes ahead when a supplier code is filled in, when the model is 7000, 6000
            // or 6000B, or (whatever the name check gave) when the model is DS. Otherwise only the
            // generic validation message at the end is shown.
            if((((COD_SUMA.length()>0) && (!MODELO.equalsIgnoreCase("7000") || !MODELO.equalsIgnoreCase("6000") || !MODELO.equalsIgnoreCase("6000B"))) ||
                MODELO.equalsIgnoreCase("7000") || MODELO.equalsIgnoreCase("6000") || MODELO.equalsIgnoreCase("6000B")) && !existeNombre || MODELO.equalsIgnoreCase("DS")){
                //Se debe obtener CODIGO DE GRUPO post combo seleccionado

                GRUPO = cx.obtenerString("SELECT codGrupo FROM Grupos WHERE nomGrupo = '" + String.valueOf(GRUPO).replace("'", "''") + "'");
                // If no group matches the selected name, code 0 is stored instead of an empty
                // value.
                if(GRUPO==null || GRUPO.length()==0){
                    GRUPO="0";
                }
                //Se debe obtener CODIGO DE ALMACEN post combo seleccionado
                ALMACEN = cx.obtenerString("SELECT codAlmacen FROM Almacenes WHERE dscAlmacen = '" + String.valueOf(ALMACEN).replace("'", "''") + "'");
                // If no warehouse matches the selected name, code 0 is stored in the same way.
                if(ALMACEN==null || ALMACEN.length()==0){
                    ALMACEN="0";
                }

                int cantSecc = cx.obtenerCantRegistros(ModeloDeDatos.ModeloEntidades[0][1]);
                int cantSeleccionados = 0;
                // Every section row in the grid is written: checked rows are added to entity 8 and
                // unchecked rows are removed. This makes the stored set match the grid exactly.
                // The loop bound comes from the table's record count, so the grid is assumed to
                // have at least that many rows.
                for(int fila = 0;fila<cantSecc;fila++){
                    if(gui.getValorCelda(fila, 2,2,1).equals("true")){
                        // Integer.parseInt then String.valueOf normalises the number, so "007" is
                        // stored as "7". A non-numeric parametro throws before any section row is
                        // changed.
                        String[] camposSec = {String.valueOf(Integer.parseInt(parametro)),gui.getValorCelda(fila, 0,2,1)};
                        ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 8, camposSec, true,debug);
                        cantSeleccionados++;
                    }
                    else{
                        String[] clave = {String.valueOf(Integer.parseInt(parametro)),gui.getValorCelda(fila, 0,2,1)};
                        ModeloDeDatos.eliminarRegistro(cx, 8, clave, debug);
                    }
                }//Fin del for de Secciones
                // The section links above are already written before this check. Returning here
                // keeps those changes but does not save the equipment record.
                if(cantSeleccionados==0){
                    GuiMensajes.abrirMensajeValidacion( Ventana.frame,id,Idiomas.VALIDAR[22][id],null);
                    return;
                }
                // The field order must match what entity 7 expects. campos[0] is the normalised
                // equipment number and is reused as the key in every key-table insert below.
                String[] campos = {String.valueOf(Integer.parseInt(parametro)),DESCEQUIPO,MODELO,COD_SUMA,TIPAPL,PAR1,PAR2,STOCK,PAIS,VERSION,ACTIVO,GRUPO,ALMACEN};
                ModeloDeDatos.agregarRegistro(Ventana.frame, cx, id, 7, campos, true,debug);
                if(gui.isSelected(2, 0)){
                    // Buttons are indexed from zero while equipment numbers start at 1, so
                    // equipment 3 colours button 2.
                    guiEquipos.cambiarColorBotonBordeBotonera(2, 0, Integer.parseInt(parametro)-1, GuiBotonera.COLOR_ON);
                }
                else{
                    guiEquipos.cambiarColorBotonBordeBotonera(2, 0, Integer.parseInt(parametro)-1, GuiBotonera.COLOR_ADVERTENCIA);
                }
                if(cantSeleccionados==0){
                    GuiMensajes.abrirMensajeValidacion( Ventana.frame,id,Idiomas.VALIDAR[22][id],null);
                }
                // Models 6000 and 6000B get a fixed direct-key layout written row by row for this
                // equipment. These inserts run on every save and do not clear earlier rows for the
                // same equipment first.
                if(MODELO.equalsIgnoreCase("6000")){
                    String query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'A2', 1, 8, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B2', 1, 35, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'A3', 1, 15, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B3', 1, 38, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'A4', 1, 12, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B4', 1, 3, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'A5', 1, 45, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B5', 1, 19, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D1', 1, 21, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E1', 1, 39, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D2', 1, 20, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D3', 1, 29, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E3', 1, 30, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F3', 1, 31, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D4', 1, 26, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E4', 1, 27, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F4', 1, 28, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D5', 1, 23, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E5', 1, 24, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F5', 1, 25, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D6', 1, 22, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E6', 1, 32, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F6', 1, 36, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E2', 1, 4, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F2', 1, 4, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'L2', 1, 17, 1, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'M2', 1, 17, 2, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'L3', 1, 17, 3, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'M3', 1, 17, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'L4', 1, 40, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'M4', 1, 40, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'L5', 1, 17, 1, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'M5', 1, 17, 1, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'L6', 1, 17, 1, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'M6', 1, 17, 1, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F1', 1, 18, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'A6', 1, 2, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B6', 1, 2, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'L1', 1, 11, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'M1', 1, 37, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B1', 1, 46, 0, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'H2', 1, 2, 5, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'I2', 1, 2, 10, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J2', 1, 2, 15, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K2', 1, 2, 20, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'H3', 1, 2, 4, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'I3', 1, 2, 9, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J3', 1, 2, 14, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K3', 1, 2, 19, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'H4', 1, 2, 3, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'I4', 1, 2, 8, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J4', 1, 2, 13, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K4', 1, 2, 18, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'H5', 1, 2, 2, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'I5', 1, 2, 7, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J5', 1, 2, 12, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K5', 1, 2, 17, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'H6', 1, 2, 1, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'I6', 1, 2, 6, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J6', 1, 2, 11, 0)";
                    cx.insertarSql(query,debug); 
                    query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K6', 1, 2, 16, 0)";
                    cx.insertarSql(query,debug); 
                }else{
                    // The 6000B layout uses different key positions and values from the 6000
                    // layout, so the two lists are not interchangeable.
                    if(MODELO.equalsIgnoreCase("6000B")){
                        String query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'A2', 1, 39, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'A3', 1, 18, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'A4', 1, 4, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B1', 1, 20, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B2', 1, 19, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B3', 1, 8, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'B4', 1, 2, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'C1', 1, 29, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'C2', 1, 26, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'C3', 1, 23, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'C4', 1, 22, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D1', 1, 30, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D2', 1, 27, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D3', 1, 24, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'D4', 1, 32, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E1', 1, 31, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E2', 1, 28, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E3', 1, 25, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'E4', 1, 36, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J1', 1, 17, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J2', 1, 11, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J3', 1, 3, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'J4', 1, 17, 1, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K1', 1, 55, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K2', 1, 37, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K3', 1, 40, 0, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'K4', 1, 17, 1, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F2', 1, 2, 3, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F3', 1, 2, 2, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'F4', 1, 2, 1, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'G2', 1, 2, 6, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'G3', 1, 2, 5, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'G4', 1, 2, 4, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'H2', 1, 2, 9, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'H3', 1, 2, 8, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'H4', 1, 2, 7, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'I2', 1, 2, 12, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'I3', 1, 2, 11, 0)";
                        cx.insertarSql(query,debug); 
                        query = "INSERT INTO TeclasDirectas VALUES(" + campos[0] + " , 'I4', 1, 2, 10, 0)";
                        cx.insertarSql(query,debug); 
                    }
                    else{
                        // For model 7000 no key rows are written. The online button is only
                        // enabled when the equipment is active.
                        if(MODELO.equalsIgnoreCase("7000")){
                            if(ACTIVO.equalsIgnoreCase("1")) btoOnLine.setEnabled(true);
                        }else{
                            // These models get four seller keys, each mapped to the seller with
                            // the same number (1 to 4). The comparison is case-sensitive, unlike
                            // the checks for 6000, 6000B and 7000.
                            if(MODELO.equals("4000") || MODELO.equals("4000VB") || MODELO.equals("4000LED") || MODELO.equals("4000LCD") 
                                    || MODELO.equals("3600") || MODELO.equals("3600VB")){
                                String qInsert = "INSERT INTO TeclasVendedores VALUES ("+campos[0]+", 1, 1)";
                                cx.insertarSql(qInsert,false);
                                qInsert = "INSERT INTO TeclasVendedores VALUES ("+campos[0]+", 2, 2)";
                                cx.insertarSql(qInsert,false);
                                qInsert = "INSERT INTO TeclasVendedores VALUES ("+campos[0]+", 3, 3)";
                                cx.insertarSql(qInsert,false);
                                qInsert = "INSERT INTO TeclasVendedores VALUES ("+campos[0]+", 4, 4)";
                                cx.insertarSql(qInsert,false);
                            }
                        }
                    }
                }

                // The related windows are closed only after every write is done, so they reopen
                // with the new configuration. probarRed runs last.
                gui.dispose();
                TeclasDirectas.cerrarVentana();
                Macros.cerrarVentana();
                Publicidades.cerrarVentana();
                lormeRixComunicacion.cerrarVentanaTxCompleta();
                probarRed(null,"");
            }
            else if(!existeNombre){
                GuiMensajes.abrirMensajeValidacion(Ventana.frame,id,Idiomas.VALIDAR[2][id],null);
            }
        }
        catch(Exception e){
        }
    }
 }
