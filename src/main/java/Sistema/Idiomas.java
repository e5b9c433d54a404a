package Sistema;

/**
 * Has no instance state: every member is static, so nothing here needs an object and the tables
 * are shared by all code that reads them. For the final arrays, final fixes only the reference;
 * the elements themselves can still be assigned.
 */
public class Idiomas {

    /**
     * Current language index, the column number for the three-entry rows. It starts at 0, so until
     * setIDIOMA runs every lookup by this index gives the Spanish text; 0, 1 and 2 are the only
     * columns any row has.
     */
    private static int IDIOMA = 0;

    /**
     * Returns the index last stored by setIDIOMA, or 0 if it was never called. Used as the
     * innermost index, a result of 2 turns the row {"Ayuda", "Help", "Ajuda"} into "Ajuda".
     */
    public static int getIDIOMA() {
        return IDIOMA;
    }

    /**
     * Stores the new index with no range check, so any int is accepted; since each row has exactly
     * three entries, indexing a row with a stored value such as 3 or -1 throws
     * ArrayIndexOutOfBoundsException. There is a single static field, so the change is seen by
     * every later lookup, not only by the caller.
     */
    public static void setIDIOMA(int aIDIOMA) {
        IDIOMA = aIDIOMA;
    }

    /**
     * Window title as a flat array of three strings, one per language, instead of rows of three,
     * so it is indexed directly with the language index: TITULO_SISTEMA[2] is the Portuguese
     * title.
     */
    public static final String TITULO_SISTEMA[] = {
        "papiro :: Diseñador de etiquetas y ventanas :: Acme Labs",
        "papiro :: Ticket & windows designer :: Acme Labs",
        "papiro :: Desenhador de etiquetas e janelas :: Acme Labs"}; //TITULO DEL SISTEMA
    /**
     * Top-level menu captions sit at rows 0 (File), 2 (Insert), 4 (Options) and 6 (Help), with
     * rows 1, 3 and 5 empty in every language; row 7 repeats the Open caption also found at
     * MENU_ARC[1]. Rows are addressed by position, so dropping a blank row would move Help from 6
     * to 5.
     */
    public static final String MENU[][] = {
        {"Archivo", "File", "Arquivo"}, {"", "", ""},
        {"Insertar", "Insert", "Inserir"}, {"", "", ""},
        {"Opciones", "Options", "Opções"},
        {"", "", ""},
        {"Ayuda", "Help", "Ajuda"},
        {"Abrir", "Open", "Abrir"},}; //OPCIONES DEL MENÚ
    /**
     * File menu items by position: 0 New, 1 Open, 2 Save, 3 Save as, 4 Delete, 5 Advanced options,
     * 6 Exit, with Preview appended at 7 after Exit. Rows 1, 2 and 4 are the positions that the
     * non-null dialog groups of TXT_ARC use.
     */
    public static final String MENU_ARC[][] = {
        {"Nuevo", "New", "Novo"},
        {"Abrir", "Open", "Abrir"},
        {"Guardar", "Save", "Salvar"},
        {"Guardar como...", "Save as...", "Salvar como ..."},
        {"Eliminar", "Delete", "Eliminar"},
        {"Opciones avanzadas", "Advanced options", "Opções avançadas"},
        {"Salir", "Exit", "Sair"},
        {"Vista preliminar", "Preview", "Vista preliminar"}};
    /**
     * Second-level File entry with a single row, index 0, for restoring factory data; its
     * confirmation question is TXT_ARC[5][0].
     */
    public static final String MENU_ARC_2DO[][] = {
        {"Reestablecer datos de fabrica", "Restore Default Factory data", "Restabelecer dados de fábrica"},};
    /**
     * Insert menu items: 0 Text, 1 Line, 2 Rectangle, 3 EAN/CODE barcode, 4 QR barcode, 5 Image, 6
     * Table, 7 Table image. TXT_OBJ uses a different order, with Image as group 4 and QR as group
     * 5, so index 4 names a QR code here but an image there.
     */
    public static final String MENU_INS[][] = {
        {"Texto", "Text", "Texto"},
        {"Recta", "Line", "Reta"},
        {"Rectángulo", "Rectangle", "Retângulo"},
        {"Código de barras EAN/CODE", "EAN/CODE bar code", "Código de barras EAN/CODE"},
        {"Código de barras QR", "QR bar code", "Código de barras QR"},
        {"Imagen", "Image", "Imagem"},
        {"Tabla", "Table", "Tabela"},
        {"Imagen de Tabla", "Table Image", "Imagem Tabela"},};
    /**
     * Options menu items; row 3 is blank, so the view toggles are 4 (grid), 5 (dotted grid) and 6
     * (safety margin), followed by 7 (object list) and 8 (fixed-text maintenance).
     */
    public static final String MENU_OPC[][] = {
        {"Configurar dimensiones", "Dimension configuration", "Configurar dimensões"},
        {"Configurar recta", "Line configuration", "Configurar reta"},
        {"Configurar rectángulo", "Rectangle configuration", "Configurar retângulo"},
        {"", "", ""},
        {"Ver cuadrícula", "View grid", "Ver quadrícula"},
        {"Ver cuadrícula punteada", "View point grid", "Ver quadrícula ponteada"},
        {"Ver margen de seguridad", "View security margin", "Ver margem de segurança"},
        {"Lista de objetos", "Object list", "Lista de objetos"},
        {"ABM Textos Fijos", "CDM Fixed Text", "ABM Textos fixos"},};
    /**
     * Help menu rows: 0 About, 1 System help. TXT_SISTEMA, declared next, is grouped by screen: 0
     * status bar words and outcome messages with the save-before-open and save-before-exit
     * questions at rows 12 and 13, 1 loading screen, 2 About text, 3 title suffixes. In group 2,
     * row 0 opens an HTML string ending in the version label and row 1 closes it, so a version
     * inserted between them forms one HTML label. Spacing belongs to each string: several Spanish
     * and English entries are padded with spaces that the Portuguese ones omit.
     */
    public static final String MENU_AYUDA[][] = {
        {"Acerca de...", "About...", "Sobre..."},
        {"Ayuda del Sistema", "System help", "Ajuda do sistema"},};
//***************************************************************************************************************
    public static final String TXT_SISTEMA[][][] = {
        {
            {" Coordenada ", " Coordinate ", "Coordenada"}, {"Acción: ", "Action: ", "Ação:"},
            {"Ninguna", "None", "Nenhuma"},//ESTADO
            {"Insertando ", "Adding ", "Inserindo"},
            {"Diseño guardado correctamente", "Design saved successfully", "Desenho salvo corretamente"},
            {"Diseño abierto correctamente", "Design opened successfully", "Desenho aberto corretamente"},
            {"Nuevo diseño", "New design", "Novo desenho"},
            {"Objeto insertado correctamente", "Object inserted successfully", "Objeto inserido corretamente"},
            {"Configurando objeto", "Customizing object", "Configurando objeto"},
            {"Objeto configurado correctamente", "Object customized successfully", "Objeto configurado corretamente"},
            {"Diseño eliminado correctamente", "Design deleted successfully", "Desenho eliminado corretamente"},
            {"Datos reestablecidos correctamente", "Data restored successfully", "Dados restabelecidos corretamente"},
            {"Hay cambios realizados, ¿ desea grabar la etiqueta actual antes de abrir ?", "There have been changes made, do you want to save before opening new work ?", "Existem mudanças realizadas, deseja salvar a etiqueta atual antes de abrir?"},
            {"Hay cambios realizados, ¿ desea grabar la etiqueta actual antes de salir ?", " There have been changes made, do you want to save before exit ?", "Existem mudanças realizadas, deseja salvar a etiqueta atual antes de sair?"},
            {"", "", ""}
        },
        {
            {"Cargando aplicación: ", "Loading application: ", "Carregando aplicação:"},
            {
                "          papiro :: Diseñador de etiquetas y ventanas",
                "           papiro :: Ticket & windows designer",
                "           papiro :: Desenhador de etiquetas e janelas"
            },
            {"Versión ", "Version ", "Versão"},
            {"Acme Labs", "Acme Labs", "Acme Labs "}
        },
        {
            {
                "<HTML>papiro :: Diseñador de etiquetas y ventanas<BR>Versión ",
                "<HTML>papiro :: Ticket & window designer<BR>Version ",
                "<HTML>papiro :: Desenhador de etiquetas e janelas<BR>Versão"
            },
            {"</HTML>", "</HTML>", "</HTML>"},
            {"www.acme-labs.example", "www.acme-labs.example", "www.acme-labs.example"}
        },
        {
            {
                " [Sin etiqueta o ventana activa]",
                " [Without active ticket or window]",
                "[Sem etiqueta ou janela ativa]"
            },
            {" [Nuevo]", " [New]", "[Novo]"},
            {" [Interfase: ", " [Interface: ", "[Interface:"},
            {"", "", ""}
        },};//TXT: SISTEMA     

    /**
     * File dialog texts placed at MENU_ARC positions: group 1 (Open) holds the open-from-database
     * labels, group 2 (Save) the save labels with Code at row 1 and Description at row 2, group 4
     * (Delete) the delete question at row 1. Groups 0 and 3 are null, so TXT_ARC[0][r] throws
     * NullPointerException instead of yielding text. Group 5 holds only the factory-restore
     * question, matching MENU_ARC_2DO rather than MENU_ARC row 5, Advanced options.
     */
    public static final String TXT_ARC[][][] = {
        null,
        {{"Desde Base de Datos", "From Data Base", "Da Base de Dados"}, {"Etiqueta o ventana", "Ticket or window", "Etiqueta ou janela"}, {"", "", ""}},
        {{"En Base de Datos", "In Data Base", "Na Base de Dados"}, {"Código", "Code", "Código"}, {"Descripción", "Description", "Descrição"}, {"", "", ""}},
        null,
        {{"", "", ""}, {"¿Está seguro de que desea eliminar la etiqueta o ventana?", "Are your sure you want to eliminate the ticket or window?", "Tem certeza que deseja eliminar a etiqueta ou janela?"}, {"", "", ""}},
        {{"¿Está seguro de que desea reestablecer los datos de fabrica?", "Are your sure you want to restore default factory data?", "Tem certeza que deseja restabelecer os dados de fábrica?"}},};
    /**
     * Insert texts: the table has length 1 and its only group is null, so any TXT_INS[0][r] throws
     * NullPointerException.
     */
    public static final String TXT_INS[][][] = {
        null
    };//TXT: INSERTAR
    /**
     * Object configuration dialog labels, one group per object kind: 0 text, 1 line, 2 rectangle,
     * 3 EAN/CODE barcode, 4 image, 5 QR barcode. Each group opens with the dialog title at row 0
     * and continues with field labels, empty rows holding positions. Group 0 has 17 rows,
     * coordinates at 9 and 10 and the data section from row 12; group 4 has 10 rows, with the
     * select button at 4, the file and position captions at 7 and 8 and the reference-image prompt
     * at 9.
     */
    public static final String TXT_OBJ[][][] = {
        {
            {"Configurar Texto", "Text configuration", "Configurar texto"},
            {"Formato", "Format", "Formato"}, {"Fuente", "Font", "Fonte"},
            {"Cantidad de caracteres", "Number of character", "Quantidade de caracteres"},
            {"Multiplicador X", "Width", "Multiplicador X"},
            {"Multiplicador Y", "Height", "Multiplicador Y"},
            {"Estilo", "Estilo", "Estilo"},
            {"Rotación", "Rotation", "Rotação"},
            {"Vista previa", "Preview", "Vista prévia"},
            {"Coordenada X", "X axis", "Coordenada X"},
            {"Coordenada Y", "Y axis", "Coordenada Y"},
            {"", "", ""}, {"Datos", "Data", "Dados"},
            {"Tipo de texto", "Text type", "Tipo de texto"},
            {"Valor", "Value", "Valor"}, {"", "", ""}, {"", "", ""}
        },
        {
            {"Configurar Recta", "Line configuration", "Configurar reta"},
            {"Longitud (mm)", "Length (mm)", "Longitude (mm)"},
            {"Rotación", "Rotation", "Rotação"}, {"Color", "Color", "Cor"},
            {"Coordenada X", "X axis", "Coordenada X"},
            {"Coordenada Y", "Y axis", "Coordenada Y"}, {"", "", ""}
        },
        {
            {"Configurar Rectángulo", "Rectangle configuration", "Configurar retângulo"},
            {"Ancho (mm)", "Width (mm)", "Largura (mm)"},
            {"Alto (mm)", "Height (mm)", "Altura (mm)"}, {"", "", ""}
        },
        {
            {"Configurar Código de Barras", "Bar code configure", "Configurar código de barras"},
            {"Multiplicador X", "Width", "Multiplicador X"},
            {"Alto (mm)", "Height (mm)", "Altura (mm)"},
            {"Rotación", "Rotation", "Rotação"}, {"Tipo", "Type", "Tipo"},
            {"Con números", "With numbers", "Com números"},
            {"Coordenada X", "X axis", "Coordenada X"},
            {"Coordenada Y", "Y axis", "Coordenada Y"}
        },
        {
            {"Configurar Imagenes", "Image configuration", "Configurar imagens"},
            {"Ancho (mm)", "Width (mm)", "Largura (mm)"},
            {"Alto (mm)", "Height (mm)", "Altura (mm)"},
            {"Imagen", "Image ", "Imagem "},
            {"Seleccionar", "Select", "Selecionar"},
            {"Coordenada X", "X axis", "Coordenada X"},
            {"Coordenada Y", "Y axis", "Coordenada Y"},
            {"Archivo: ", "File: ", "Arquivo:"},
            {"Posición: ", "Position: ", "Posição:"}, {
                "Seleccione una imagen de referencia",
                "Select a reference image", "Selecione uma imagem de referência"
            }
        },
        {{"Configurar Código de Barras QR", "QR bar code configure",
            "Configurar Código de Barras QR"},
        {"Multiplicador X", "Width", "Multiplicador X"},
        {"Alto (mm)", "Height (mm)", "Altura (mm)"},
        {"Rotación", "Rotation", "Rotação"}, {"Tipo", "Type", "Tipo"},
        {"Pre-empaque", "Pre-Pack", "Pré-Empac"},
        {"Coordenada X", "X axis", "Coordenada X"},
        {"Coordenada Y", "Y axis", "Coordenada Y"}}
    };
    /**
     * Options dialog texts. Group 0 holds the three dimension labels in millimetres, 0 length or
     * header, 1 width, 2 GAP or ticket footer, row for row with the hints in TTT_OPC[0]. Group 1
     * serves the object list: the instruction at row 0, column headers for object number, type, X
     * and Y at rows 1 to 4, and a dash at row 5.
     */
    public static final String TXT_OPC[][][] = {
        {
            {
                "Largo etiqueta o encabezado (mm)", "Height (mm)",
                "Tamanho da etiqueta ou cabeçalho"
            },
            {
                "Ancho etiqueta o ticket (mm)", "Width (mm): ",
                "Largura da etiqueta ou tíquet (mm)"
            },
            {
                "GAP o alto pie del ticket (mm)", "GAP (mm)",
                "GAP ou rodapé do tíquet (mm)"
            }
        },//OPCIONES
        {
            {
                "Seleccione una fila y presione el botón Aceptar",
                "Select a row and press Ok",
                "Selecione uma linha e pressione o botão Aceitar"
            },
            {"N°Objeto", "NºObject", "Nº Objeto"}, {"Tipo", "Type", "Tipo"},
            {"Coo.X", "X", "Coo.X"}, {"Coo.Y", "Y", "Coo.Y"}, {"-", "-", "-"}
        }//POSICION OBJETOS
    };

//TXT ARCHIVO:      
    public static final String TTT_ARC[][][] = {
        null,
        {{"Desde Base de Datos", "From Data Base", "Da Base de Dados"},
        {"Seleccione la etiqueta o ventana que a editar", "Select ticket or windows to edit", "Selecione a etiqueta ou janela a ser editada"},
        {"", "", ""}},
        {{"En Base de Datos", "In Data Base", "Na Base de Dados"},
        {"Ingrese el código de la etiqueta o ventana", "Enter ticket or window code", "Insira o código da etiqueta ou janela"},
        {"Ingrese la descripción de la etiqueta o ventana", "Enter ticket or window description", "Insira a descrição da etiqueta ou janela"},
        {"", "", ""}}
    };
    /**
     * Insert hints: like TXT_INS, a single null group, so TTT_INS[0] is null. TTT_ARC, just above,
     * matches TXT_ARC groups 1 and 2 row for row and also has a null group 0, e.g. TTT_ARC[2][1]
     * is the hint for the code field labelled TXT_ARC[2][1].
     */
    public static final String TTT_INS[][][] = {
        null
    };//TXT: INSERTAR
    /**
     * Hint texts for the object dialogs, in the group order of TXT_OBJ. Groups 1, 2, 3 and 5 match
     * row for row, e.g. TTT_OBJ[1][1] is the length hint for TXT_OBJ[1][1]. Group 0 has no title
     * row, so through the Y coordinate each hint sits one row before its label (font hint at 1,
     * label at TXT_OBJ[0][2]); it also lacks the blank row 11, so from the data section on the gap
     * is two (text type hint at 11, label at 13). Group 4 matches through row 3, then runs X, Y,
     * position while TXT_OBJ[4] continues with select button, X, Y, file and position.
     */
    public static final String TTT_OBJ[][][] = {
        {
            {
                "Configuración del formato", "Format configuration",
                "Configuração do formato"
            },
            {
                "Seleccione el tamaño de la fuente", "Select font size",
                "Selecione o tamanho da fonte"
            },
            {
                "Ingrese la cantidad de caracteres",
                "Enter number of characters",
                "Insira a quantidade de caracteres"
            },
            {
                "Seleccione el multiplicador horizontal",
                "Select width factor",
                "Selecione o multiplicador horizontal"
            },
            {
                "Seleccione el miltiplicador vertical",
                "Select height factor",
                "Selecione o multiplicador vertical"
            },
            {
                "Seleccione el estilo del texto",
                "Select text style", "Selecione o estilo do texto"
            },
            {
                "Seleccione la rotación del texto",
                "Select text rotation",
                "Selecione a rotação do texto"
            },
            {"", "", ""},
            {
                "Ingrese la coordenada X en dots del objeto",
                "Enter X axis (dots)",
                "Insira a coordenada X em dots do objeto"
            },
            {
                "Ingrese la coordenada Y en dots del objeto",
                "Enter Y axis (dots)",
                "Insira a coordenada Y em dots do objeto"
            },
            {
                "Configuración de datos", "Data configuration",
                "Configuração de dados"
            },
            {
                "Seleccione el tipo de texto", "Select text type",
                "Selecione o tipo de texto"
            },
            {
                "Seleccione el valor del texto", "Select text value",
                "Selecione o valor do texto"
            },
            {"", "", ""}, {"", "", ""}
        },
        {
            {"Configurar Recta", "Line configuration", "Configurar reta"},
            {
                "Ingrese el largo en milímetros de la recta",
                "Enter line length in mm.",
                "Insira o tamanho em milimetros da reta"
            },
            {
                "Seleccione la rotación de la recta",
                "Select line rotation",
                "Selecione a rotação da reta"
            },
            {
                "Seleccione el color de la recta",
                "Select line color",
                "Selecione a cor da reta"
            },
            {
                "Ingrese la coordenada X en dots del objeto",
                "Enter X axis (dots)",
                "Insira a coordenada X em dots do objeto"
            },
            {
                "Ingrese la coordenada Y en dots del objeto",
                "Enter Y axis (dots)",
                "Insira a coordenada Y em dots do objeto"
            },
            {"", "", ""}
        },
        {
            {
                "Configurar Rectángulo", "Rectangle configuration",
                "Configurar retângulo"
            },
            {
                "Ingrese el ancho de la imagen en mm.",
                "Enter image width in mm.",
                "Insira a largura da imagem em mm"
            },
            {
                "Ingrese el alto de la imagen en mm.",
                "Enter image height in mm.",
                "Insira a altura da imagem em mm"
            },
            {"", "", ""}
        },
        {{"Configurar Código de Barras", "Bar code configure",
            "Configurar Código de Barras"},
        {
            "Seleccione el multiplicador horizontal",
            "Select width factor",
            "Selecione o multiplicador horizontal"
        },
        {
            "Ingrese el alto de las barras en mm.",
            "Enter bar height in mm.",
            "Insira a altura das barras mm"
        },
        {
            "Seleccione la rotación del código",
            "Select bar code rotation",
            "Selecione a rotação do código"
        },
        {
            "Seleccione el tipo de código de barras",
            "Select bar code type",
            "Selecione o tipo do código de barras"
        },
        {
            "Seleccione si desea imprimir números",
            "Select if you want print numbers",
            "Selecione se deseja imprimir números"
        },
        {
            "Ingrese la coordenada X en dots del objeto",
            "Enter X axis (dots)",
            "Insira a coordenada X em dots do objeto"
        },
        {
            "Ingrese la coordenada Y en dots del objeto",
            "Enter Y axis (dots)",
            "Insira a coordenada Y em dots do objeto"
        }
        },
        {
            {
                "Configurar Imagenes", "Image configuration",
                "Configurar imagens"
            },
            {
                "Ingrese el ancho de la imagen en mm.",
                "Enter image width in mm.",
                "Insira a largura da imagem em mm."
            },
            {
                "Ingrese el alto de la imagen en mm.",
                "Enter image height in mm.",
                "Insira a altura da imagem em mm."
            },
            {
                "Seleccione la imagen", "Select image",
                "Selecione a imagem"
            },
            {
                "Ingrese la coordenada X en dots del objeto", "Enter X axis (dots)",
                "Insira a coordenada X em dots do objeto"
            },
            {
                "Ingrese la coordenada Y en dots del objeto", "Enter Y axis (dots)",
                "Insira a coordenada Y em dots do objeto"
            },
            {
                "Ingrese la Posición: ", "Enter Position: ",
                "Insira Posição:"
            }
        },
        {
            {
                "Configurar Código de Barras QR",
                "QR bar code configure ",
                "Configurar Código de Barras QR"
            },
            {
                "Seleccione el multiplicador horizontal",
                "Select width factor",
                "Selecione o multiplicador horizontal"
            },
            {
                "Ingrese el alto de las barras en mm.",
                "Enter bar height in mm.",
                "Insira a altura das barras em mm."
            },
            {
                "Seleccione la rotación del código",
                "Select bar code rotation",
                "Selecione a rotação do código"
            },
            {
                "Seleccione el tipo de código de barras",
                "Select bar code type",
                "Selecione o tipo do código de barras"
            },
            {
                "Seleccione si desea imprimir pre-empaque",
                "Select if you want print pre-pack",
                "Selecione se deseja imprimir pré-empac."
            },
            {
                "Ingrese la coordenada X en dots del objeto",
                "Enter X axis (dots)",
                "Insira a coordenada X em dots do objeto"
            },
            {
                "Ingrese la coordenada Y en dots del objeto",
                "Enter Y axis (dots)",
                "Insira a coordenada Y em dots do objeto"
            }
        }
    };

//TXT: OPCIONES    
    public static final String TTT_OPC[][][] = {
        {
            {
                "Ingrese el largo de la etiqueta o del encabezado del ticket en milímetros", "Enter height (mm)",
                "Insira o tamanho da etiqueta ou do cabeçalho do tíquet em milimetros"
            },
            {
                "Ingrese el ancho de la etiqueta o ticket en milímetros", "Enter width (mm): ",
                "Insira a largura da etiqueta ou tíquet em milimetros"
            },
            {
                "Ingrese la distancia entre cada etiqueta o el largo del pie del ticket en milímetros", "Enter GAP (mm)",
                "Insira a distância entre cada etiqueta ou a largura do rodapé do tíquet em milimetros"
            }
        }};
//MENSAJES A MOSTRAR:    
    public static final String VALIDAR[][] = {
        {
            "<HTML>Debe ingresar todos los datos necesarios correctamente.<BR>No se puede guardar la información deseada.</HTML>",
            "<HTML>You must enter all the necessary data correctly.<BR>The desired information cannot be saved.</HTML>",
            "<HTML>Insira todos os dados necessários corretamente.<BR>Não é possível salvar a informação desejada.</HTML>"
        },
        {"Debe seleccionar una fila!", "A row must be selected", "Deve selecionar uma linha!"},
        {"Debe seleccionar una fila con datos!", "A row with data must be selected", "Deve selecionar uma linha com dados!"}
    };
//TXTS LIBRES           
    public static final String LIBRE[][] = {
        {"Activo", "Active", "Ativo"}, //0
        {"alternativo", "alternative", "alternativo"}, //1
        {"Alto", "Height", "Altura"}, //2
        {"Ancho", "Width", "Largura"}, //3
        {"anterior", "previous", "anterior"}, //4
        {"Cod Equipo", "Equipment code", "Cod do Equip."}, //5
        {"Cod Etiqueta", "Label code", "Cod da Etiqueta"}, //6
        {"Cod Familia", "Family code", "Cod da Família"}, //7
        {"Cod Horario", "Schedule code", "Cod do Horário"}, //8
        {"\"Código\"", "\"Code\"", "\"Código\""}, //9
        {"Cod Mensaje", "Message code", "Cod da Mensagem"}, //10
        {"Cod Objeto", "Object code", "Cod do Objeto"}, //11
        {"Cod PLU", "PLU code", "Cod da PLU"}, //12
        {"Cod Receta", "Prescription code", "Cod da Receita"}, //13
        {"\"Número Sección\"", "\"Section number\"", "\"Número da Seção\""}, //14    
        {"Cod Tabla Nutricional", "Nutricional Table code", "Cod da Tabela Nutricional"}, //15    
        {"Cod Tecla", "Key code", "Cod da Tecla"}, //16
        {"Cod Texto", "Text code", "Cod do Texto"}, //17
        {"\"Descripción\"", "\"Description\"", "\"Descrição\""}, //18
        {"Estado", "State", "Estado"}, //19
        {"\"Familia\"", "\"Family\"", "\"Família\""}, //20       
        {"fijo", "fixed", "fixo"}, //21
        {"Fin", "End", "Fim"}, //22          
        {"Hora", "Time", "Hora"}, //23
        {"Impuesto", "Tax", "Imposto"}, //24
        {"Inicio", "Start", "Início"}, //25
        {"\"Modelo\"", "\"Model\"", "\"Modelo\""}, //26
        {"\"Nombre\"", "\"Name\"", "\"Nome\""}, //27
        {"Nro Renglón", "Line number", "Nro. Linha de Texto"}, //28        
        {"\"Número\"", "\"Number\"", "\"Número\""}, //29
        {"Parámetro", "Parameter", "Parâmetro"}, //30
        {"Pesable", "Weighable", "Pesável"}, //31
        {"Peso", "Weight", "Peso"}, //32
        {"PLU", "PLU", "PLU"}, //33
        {"\"Precio\"", "\"Price\"", "\"Preço\""}, //34
        {"Preempaque", "Prepacking", "Pré-empac."}, //35
        {"Publico", "Public", "Público"}, //36
        {"\"Renglón\"", "\"Line\"", "\"Linha de texto\""}, //37
        {"\"Sección\"", "\"Section\"", "\"Seção\""}, //38
        {"Sub Título", "Subtitle", "Subtítulo"}, //39
        {"\"Tara\"", "\"Tare\"", "\"Tara\""}, //40
        {"\"Texto\"", "\"Text\"", "\"Texto\""}, //41
        {"Tipo", "Type", "Tipo"},//42
        {"Título", "Title", "Título"},//43
        {"\"Vencimiento\"", "\"Expiration\"", "\"Vencimento\""},//44
        {"\"Dirección\"", "\"Address\"", "\"Direção\""},//45 
        {"\"Usuario\"", "\"User\"", "\"Usuário\""},//46
        {"filtrado por sección ", "filter by section ", "Filtro por seção"}, //47 
        {"y por familia ", "and by family ", "e por família"}, //48 
        {"Factor","Factor","Fator"},
        {"Símbolo","Symbol","Símbolo"},
        {"Seleccionar","Select","Selecionar"},
        {"Objeto","Object","Objeto"},
    };

//TEXTOS PARA TIPOS DE TEXTO
    public static String CBO_TPO_TXT[][] = {
        {"Texto fijo", "Fixed text", "Texto fixo"},//0 
        {"Texto variable", "Variable text", "Texto variável"},//1  
        {"Leyenda: Fecha de envasado", "Legend: packaging date", "Legenda: Data de embalagem"},//2  
        {"Leyenda: Fecha de vencimiento", "Legend: expiration date", "Legenda: Data de vencimento"},//3  
        {"Nombre del PLU", "PLU name", "Nome da PLU"},//4    
        {"Descripción del PLU", "PLU description", "Descrição da PLU"},//5             
        {"Fecha de envasado", "Packaging date", "Data de embalagem"},//6  
        {"Fecha de hoy", "Today´s date", "Data de hoje"},//7
        {"Hora de envasado", "Packaging time", "Hora da embalagem"},//8  
        {"Fecha de vencimiento", "Expiration date", "Data de vencimento"},//9    
        {"Peso", "Weight", "Peso"},//10  
        {"Precio con impuesto aplicado", "Price with tax", "Preço com imposto aplicado"},//11 
        {"Importe", "Total count", "Valor"},//12    
        {"Importe con moneda", "Total count with money", "Valor com moeda"},//13    
        {"Número de PLU", "PLU number", "Número da PLU"},//14  
        {"Número de vendedor", "Salesman number", "Número do vendedor"},//15
        {"Número de ticket", "Ticket number", "Número do tíquet"},//16    
        {"Cantidad de artículos", "Number of articles", "Quantidade de artigos"},//17
        {"Receta - renglón nº1", "Prescription - line 1", "Receita - linha nº1"},//18
        {"Receta - renglón nº2", "Prescription - line 2", "Receita - linha nº2"},//19     
        {"Receta - renglón nº3", "Prescription - line 3", "Receita - linha nº3"},//20   
        {"Receta - renglón nº4", "Prescription - line 4", "Receita - linha nº4"},//21
        {"Receta - renglón nº5", "Prescription - line 5", "Receita - linha nº5"},//22
        {"Receta - renglón nº6", "Prescription - line 6", "Receita - linha nº6"},//23
        {"Receta - renglón nº7", "Prescription - line 7", "Receita - linha nº7"},//24
        {"Receta - renglón nº8", "Prescription - line 8", "Receita - linha nº8"},//25
        {"Nombre empresa", "Company name", "Nome da empresa"},//26
        {"Descripción empresa", "Company description", "Descrição da empresa"},//27
        {"Nombre vendedor", "Vendor name", "Nome do vendedor"},//28        
        {"Código de barra", "Barcode", "Código de barra"},//29
        {"Título tabla nutricional", "Table title", "Título da tabela nutricional"},//30
        {"Subtítulo tabla nutricional", "Table subtitle", "Subtítulo da tabela nutricional"},//31
        {"Título col 1 de tabla", "Column 1 title", "Título col 1 da tabela"},//32
        {"Título col 2 de tabla", "Column 2 title", "Título col 2 da tabela"},//33
        {"Título col 3 de tabla", "Column 3 title", "Título col 3 da tabela"},//34
        {"Celda 1 de tabla nutricional", "Celd 1 of table", "Célula 1 da tabela nutricional"},//35
        {"Celda 2 de tabla nutricional", "Celd 2 of table", "Célula 2 da tabela nutricional"},//36
        {"Celda 3 de tabla nutricional", "Celd 3 of table", "Célula 3 da tabela nutricional"},//37
        {"Pie de tabla: renglón 1", "Table foot: line 1", "Rodapé da tabela: linha 1"},//38
        {"Pie de tabla: renglón 2", "Table foot: line 2", "Rodapé da tabela: linha 2"},//39
        {"Pie de tabla: renglón 3", "Table foot: line 3", "Rodapé da tabela: linha 3"},//40
        {"Pie de tabla: renglón 4", "Table foot: line 4", "Rodapé da tabela: linha 4"},//41
        {"Pie de tabla: renglón 5", "Table foot: line 5", "Rodapé da tabela: linha 5"},//42
        {"Pie de tabla: renglón 6", "Table foot: line 6", "Rodapé da tabela: linha 6"},//43
        {"Pie de tabla: renglón 7", "Table foot: line 7", "Rodapé da tabela: linha 7"},//44
        {"Pie de tabla: renglón 8", "Table foot: line 8", "Rodapé da tabela: linha 8"},//45
        {"Precio sin impuesto aplicado", "Price without tax", "Preço sem imposto aplicado"},//46  
        {"Importe sin impuesto aplicado", "Total amount without tax", "Valor sem imposto aplicado"},//47  
        {"Precio alternativo con imp.aplicado", "Alternative price with tax", "Preço alternativo com imp. aplicado"},//48    
        {"Precio alternativo sin imp.aplicado", "Alternative price without tax", "Preço alternativo sem imp. aplicado"},//49    
        {"Precio anterior con impuesto aplicado", "Previous price with tax", "Preço anterior com imposto aplicado"},//50    
        {"Precio anterior sin impuesto aplicado", "Previous price without tax", "Preço anterior sem imposto aplicado"},//51
        {"Impuesto 1", "Tax 1", "Imposto 1"},//52 
        {"Impuesto 2", "Tax 2", "Imposto 2"},//53 
        {"Ticket: Venta sin impuesto aplicado", "Ticket: line without tax", "Tíquet: Venda sem imposto aplicado"},//54
        {"Ticket: Venta con impuesto aplicado", "Ticket: line with tax", "Tíquet: Venda com imposto aplicado"},//55
        {"Ticket: Impuesto total del ticket", "Ticket: Total tax", "Tíquet: Imposto total do tíquet"},//56 
        {"Ticket: Subtotal", "Ticket: Subtotal", "Tíquet: Subtotal"},//57
        {"Símbolo de moneda", "Currency", "Símbolo da moeda"},//58    
        {"Pago", "Payment", "Pagamento"},//59 
        {"Tipo Vuelto", "Change type", "Tipo de trôco"},//60  
        {"Pago Texto", "Payment Text", "Pagamento Texto"},//61
        {"Vuelto Texto", "Change Text", "Trôco texto"},//62
        {"Copia Texto", "Text Copy", "Cópia texto"},//63
        {"valores sin IVA, y código más nombre de PLU", "value without IVA, y code plus plu's name", "valores sem IVA, o código mais o nome da PLU"},//64
        {"valores con IVA, y código más nombre de PLU", "value with IVA, y code plus plu's name", "valores com IVA, o código mais o nome da PLU"},//65
        {"Peso Bruto", "Gross Weight", "Peso Bruto"},//66
        {"Tara", "Tare", "Tara"},//67
        {"Número de equipo", "Equipment number", "Número do equip."},//68
        {"Cantidad de artículos pesables vendidos", "Weighable PLU amount sold", "Quantidade de artigos pesáveis vendidos"},//69
        {"Peso total de artículos pesbales vendidos", "Weighable PLU total weight sold", "Peso total dos artigos pesáveis vendidos"},//70
        {"Número de lote", "Batch number", "Número do lote"},//71
        {"Precio gramo", "gram price", "Preço por grama"},//72
        {"Receta - renglón nº9", "Prescription - line 9", "Receita - linha nº9"},//73
        {"Receta - renglón nº10", "Prescription - line 10", "Receita - linha nº10"},//74
        {"Receta - renglón nº11", "Prescription - line 11", "Receita - linha nº11"},//75
        {"Receta - renglón nº12", "Prescription - line 12", "Receita - linha nº12"},//76
        {"Receta - renglón nº13", "Prescription - line 13", "Receita - linha nº13"},//77
        {"Código de PLU", "PLU code", "Código da PLU"},//78
        {"Receta - renglón nº14", "Prescription - line 14", "Receita - linha nº14"},//79
        {"Receta - renglón nº15", "Prescription - line 15", "Receita - linha nº15"},//80
        {"Receta - renglón nº16", "Prescription - line 16", "Receita - linha nº16"},//81
        {"Contador de Pre-Empaques", "Pre-packing counter", "Contador de Pré-Empac."},//82
        {"Total de Peso (ó Unidades) de Pre-Empaque", "Pre-packing weight", "Total de Peso (ou Unidades) de Pré-Empac."},//83
        {"", "", ""},//84
        {"Total de Importe de Pre-Empaque", "Pre-packing import", "Total de valor de Pré-Empac."},//85
        {"Consumo Preferente", "Shelf Life", "Consumo preferencial"},//86
        {"Fecha de Consumo Preferente", "Date Shelf Life", "Prazo de validade"},//87
        {"Texto Número de Orden", "Order Number Text", "Texto do número do pedido"},//88
        {"Número de Orden", "Order Number", "Número do pedido"},//89
        {"Datos almacenados en memoria", "Data stored in memory", "Dados armazenados na memória"},//90
        {"Receta - renglón nº17", "Prescription - line 17", "Receita - linha nº17"},//91
        {"Receta - renglón nº18", "Prescription - line 18", "Receita - linha nº18"},//92
        {"Receta - renglón nº19", "Prescription - line 19", "Receita - linha nº19"},//93
        {"Receta - renglón nº20", "Prescription - line 20", "Receita - linha nº20"},//94
        {"Receta - renglón nº21", "Prescription - line 21", "Receita - linha nº21"},//95
        {"Receta - renglón nº22", "Prescription - line 22", "Receita - linha nº22"},//96
        {"Importe Extendido", "Extended amount", "Valor extendida"},//97
        {"Precio Extendido", "Price amount", "Preço extendida"},//98
        {"Importe con moneda Extendido", "Extended total count with money", "Valor com moeda extendida"},//99
        {"Título col 4 de tabla","Column 4 title","Título col 4 da tabela"}, //100
        {"Celda 4 de tabla nutricional","Celd 4 of table","Célula 4 da tabela nutricional"}//101
    };
}
