package Logica;

import Comunicaciones.ComConexion;

import Interfaces.GuiJasperManager;

import Utilidades.Fechas;

import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JFrame;

public class ArqueosCaja_Service {

    public static enum estadosArqueo {
        ABIERTO,
        CERRADO,
        VERIFICADO
    };
    public static enum tiposMovimientosArqueo {
        INGRESO,
        EGRESO
    };

//<editor-fold defaultstate="collapsed" desc="GETTERS">
    /**
     * Método que busca un arqueo de caja
     * @param codArqueo
     * @return El resultado de la búsqueda. Un Object[] con los datos obtenidos o null si no lo encontró.
     */
    public static Object[] obtenerHeaderArqueoCaja(Integer codArqueo) {
        Object[] result = null;
        
        try {
            ComConexion cx = Esperanto.getConexion();
            
            String sql = "SELECT "
                        + "arqueo.codArqueo "
                        + ",operador.nomOperador as operador "
                        + ",TO_CHAR(arqueo.fecApertura, 'DD/MM/YYYY HH24:MI:SS') as fecApertura "
                        + ",TO_CHAR(arqueo.fecCierre, 'DD/MM/YYYY HH24:MI:SS') as fecCierre "
                        + ",arqueo.estado as estado "
                    + "FROM arqueosCaja as arqueo "
                    + "LEFT JOIN operadores as operador on operador.nroOperador = arqueo.nroOperador "
                    + "WHERE arqueo.codArqueo = " + codArqueo.intValue();
            
            Object[] dato = cx.obtenerFilaQuery(sql, false);
            
            // A null first column is treated as not found, the same as a missing row.
            if (dato != null && dato[0] != null) {  // null si no lo encontró
                result = dato;
            }
        } catch (Exception exc) {
            exc.printStackTrace();
            result = null;
        }        
        
        return result;
    }
    
    /**
     * Busca el estado actual de un arqueo
     * @param codArqueo el arqueo.
     * @return el estado actual o null si no lo encontró.
     */
    public static estadosArqueo obtenerEstadoArqueoCaja(int codArqueo) {
        estadosArqueo result = null;
        
        try {
            ComConexion cx = Esperanto.getConexion();
            
            String sql = "SELECT estado FROM arqueosCaja "
                + "WHERE codArqueo = " + codArqueo;
            
            Object[] dato = cx.obtenerFilaQuery(sql, false);
            
            if (dato != null && dato[0] != null && dato[0] instanceof String) {   // null si no lo encontró
                // The state is stored as the enum ordinal and read back as a String, e.g. "1" maps
                // to CERRADO; reordering or inserting constants in estadosArqueo changes the
                // meaning of every stored row.
                int estado = Integer.parseInt((String) dato[0]);
                if (estadosArqueo.ABIERTO.ordinal() == estado) {
                    result = estadosArqueo.ABIERTO;
                } else if (estadosArqueo.CERRADO.ordinal() == estado) {
                    result = estadosArqueo.CERRADO;
                } else if (estadosArqueo.VERIFICADO.ordinal() == estado) {
                    result = estadosArqueo.VERIFICADO;
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
            result = null;
        }        
        
        return result;
    }
    
    /**
     * Método que busca si el operador tiene algún arqueo en cierto estado.
     * @param nroOperador
     * @param estado
     * @return El arqueo encontrado o null si no lo encontró.
     */
    public static Integer chequearArqueoCaja(int nroOperador, estadosArqueo estado) {
        Integer result = null;
        
        try {
            ComConexion cx = Esperanto.getConexion();
        
            String sql = "SELECT codArqueo FROM ArqueosCaja WHERE nroOperador = " + nroOperador 
                  + " AND estado = " + estado.ordinal();
            Object[] dato = cx.obtenerFilaQuery(sql, false);
            
            if (dato != null && dato[0] != null && dato[0] instanceof String) {   // null si no lo encontró
                result = Integer.parseInt((String) dato[0]);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
            result = null;
        }        
        
        return result;
    }
//</editor-fold>
    
//<editor-fold defaultstate="collapsed" desc="INSERT">
    /**
     * Abre un nuevo arqueo de caja para un operador
     * @param nroOperador El operador que necesita el arqueo    
     * @param montosIniciales Los montos iniciales indicados para cada uno de los medios de pagos que el operador quiere contar.
     * El key del HashMap es el código del medio de pago.
     * @return el código del arqueo creado o null si no lo creó
     */
    public static Integer abrirArqueoCaja(int nroOperador, HashMap<Integer, Double> montosIniciales) {
        Integer result = null;
        
        // An empty or null map creates no arqueo, so an arqueo always starts with at least one
        // initial amount.
        if (montosIniciales != null && montosIniciales != null && montosIniciales.size() > 0) {
            try {
                ComConexion cx = Esperanto.getConexion();

                // Calculo el código del arqueo a partir del nro mayor calculado
                Integer codArqueo = cx.obtenerUltimoNro ("codArqueo", "ArqueosCaja", true)+1;

                if (codArqueo != null) {
                    // The timestamp is quoted here so it can be concatenated straight into the SQL
                    // as a literal.
                    String fecApertura = "'" + (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()) + "'";
                    
                    int resultQuery = cx.insertarSql("INSERT INTO ArqueosCaja (codArqueo, nroOperador, fecApertura, estado) "
                        + "VALUES (" + codArqueo + ", " + nroOperador + ", " + fecApertura + ", " + estadosArqueo.ABIERTO.ordinal() + ")", true);  // cx.error=true es porque falló aquí

                    if (resultQuery == 0) {  // No falló, continúo con los montos iniciales
                        boolean completado = true;
                        
                        for (Integer codMedioPago : montosIniciales.keySet()) {
                            Double montoInicial = montosIniciales.get(codMedioPago);
                            
                            resultQuery = cx.insertarSql("INSERT INTO MontosInicialesArqueos (codArqueo, codMedioPago, montoInicial) "
                                + "VALUES (" + codArqueo + ", " + codMedioPago + ", " + montoInicial + ")", true);  // cx.error=true es porque falló aquí
                            
                            if (resultQuery != 0) { // Falló, borro todo lo hecho para este arqueo, y salgo del ciclo for
                                completado = false;
                                break;
                            }
                        }
                        
                        if (! completado) {     // Eliminar todos los registros creados con ese código de arqueo                            
                            cx.ejecutarQuery("DELETE FROM MontosInicialesArqueos WHERE codArqueo = " + codArqueo, true);
                            cx.ejecutarQuery("DELETE FROM ArqueosCaja WHERE codArqueo = " + codArqueo, true);
                        } else {
                            result = codArqueo;
                        }                            
                    }    
                }                    
            } catch (Exception exc) {
                exc.printStackTrace();
                result = null;
            }        
        }
        
        return result;
    }
    
    /**
     * Método que ingresa los movimientos de un arqueo. Si falla la inserción de algún movimiento, se eliminan los insertados.
     * @param codArqueo
     * @param montosOperacion Los montos ingresados que se quieren añadir para cada medio de pago. El key del HashMap es el código del medio de pago.
     * @return true si se guardaron, false en caso contrario.
     */
    public static boolean ingresarMovimientosArqueoCaja(Integer codArqueo, HashMap<Integer, Double> montosOperacion) {
        boolean result = true;
        
        // A null code or an empty map counts as failure, not as a successful no-op.
        if (codArqueo != null && montosOperacion != null && montosOperacion.size() > 0) {
            estadosArqueo estado = obtenerEstadoArqueoCaja(codArqueo);

            // A null state (arqueo not found or read error) is also rejected here, not only
            // CERRADO or VERIFICADO.
            if (estado != estadosArqueo.ABIERTO) { // Si el arqueo no está ABIERTO, no ingreso nada.
                return false;
            }
            
            try {
                ComConexion cx = Esperanto.getConexion();

                String fecOperacion = "'" + (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()) + "'";
                
                for (Integer codMedioPago : montosOperacion.keySet()) {
                    Double montoOperacion = montosOperacion.get(codMedioPago);

                    int resultQuery = cx.insertarSql("INSERT INTO MovimientosArqueos (codArqueo, codMedioPago, fecOperacion, monto, tipoMovimiento) "
                        + "VALUES (" + codArqueo + ", " + + codMedioPago + ", " + fecOperacion
                        + ", " + montoOperacion + ", " + tiposMovimientosArqueo.INGRESO.ordinal() + ")", true);  // cx.error=true es porque falló aquí
                    
                    if (resultQuery != 0) {     // Falló, dejar de insertar
                        result = false;
                        break;
                    }                   
                }

                // The rollback deletes by arqueo and the fecOperacion string built above, so every
                // row of this call shares that timestamp; rows from another call in the same
                // second for the same arqueo would be deleted too.
                if (! result) { // Se insertaron movimientos del arqueo, pero falló uno, borro todos estos movimientos.
                    cx.ejecutarQuery("DELETE FROM MovimientosArqueos WHERE codArqueo = " + codArqueo + " and fecOperacion = " + fecOperacion, true);
                }
            } catch (Exception exc) {
                exc.printStackTrace();
                result = false;
            }        
        } else {
            result = false;
        }
        
        return result;
    }
//</editor-fold>
    
//<editor-fold defaultstate="collapsed" desc="UPDATES">
    /**
     * Método que cierra un arqueo.
     * @param codArqueo arqueo a cerrar.
     * @return true si lo cerró, false en caso contrario.
     */
    public static boolean cerrarArqueoCaja(Integer codArqueo) {
        boolean result = false;
        
        if (codArqueo != null && codArqueo > 0) {            
            estadosArqueo estado = obtenerEstadoArqueoCaja(codArqueo);
            
            // Closing is idempotent for an already closed arqueo; a VERIFICADO or missing one
            // still reaches the UPDATE, which sets it back to CERRADO or matches no row.
            if (estado == estadosArqueo.CERRADO) { // Si el arqueo ya está CERRADO, salir como exitoso.
                return true;
            }        
            
            try {
                ComConexion cx = Esperanto.getConexion();

                String fecOperacion = "'" + (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()) + "'";

                // insertarSql is used for the UPDATE too; a result of 0 is taken as success.
                int resultQuery = cx.insertarSql("UPDATE ArqueosCaja SET fecCierre = " + fecOperacion + ","
                    + " estado = " + estadosArqueo.CERRADO.ordinal()
                    + " WHERE codArqueo = " + codArqueo, true);  // cx.error=true es porque falló aquí

                if (resultQuery == 0) { 
                    result = true;
                }
            } catch (Exception exc) {
                exc.printStackTrace();
                result = false;
            }        
        }
        
        return result;
    }
//</editor-fold>

    /**
     * Método que devuelve un HashMap con el balance acumulado para cada medio de pago del arqueo.
     * @param codArqueo
     * @return El balance o NULL si no pudo calcularlo.
     */
    public static HashMap<MedioPago, Double[]> obtenerBalanceArqueoCaja(Integer codArqueo) {
        HashMap<MedioPago, Double[]> result = null;
        
        if (codArqueo != null && codArqueo > 0) {
            try {
                ComConexion cx = Esperanto.getConexion();
                
                // Income and expenses are joined separately on the same payment method, so when a
                // method has both, each income row repeats once per expense row and the sums are
                // multiplied by the other side's row count.
                String sql = "SELECT "
                		   + " medio.codMedioPago "
                		   + ",montosi.montoInicial as inicial "
                           + ",SUM(ingresos.monto) as ingreso "
                           + ",SUM(egresos.monto) as egreso "
                           + "FROM "
                           + " MediosPagos as medio "
                           + "LEFT JOIN MontosInicialesArqueos as montosi on montosi.codMedioPago = medio.codMedioPago and montosi.codArqueo = " + codArqueo + " "
                           + "LEFT JOIN "
                           + " MovimientosArqueos as ingresos on ingresos.codMedioPago = medio.codMedioPago and ingresos.tipoMovimiento = " + tiposMovimientosArqueo.INGRESO.ordinal() + " and ingresos.codArqueo = " + codArqueo + " "
                           + "LEFT JOIN "
                           + " MovimientosArqueos as egresos on egresos.codMedioPago = medio.codMedioPago and egresos.tipoMovimiento = " + tiposMovimientosArqueo.EGRESO.ordinal() + " and egresos.codArqueo = " + codArqueo + "  "
                           + "WHERE "
                           + " true "
                           + "GROUP BY medio.codMedioPago, inicial ";
                
                Object[][] resultQuery = cx.obtenerFilasQuery(sql, true);
                // Each row is one payment method from MediosPagos, including those with no initial
                // amount or movements in this arqueo; null sums become 0.0 below.
                if (resultQuery != null && resultQuery[0] != null) {
                    result = new HashMap<MedioPago, Double[]>(0);
                    
                    for (int i=0; i<resultQuery.length; ++i) {
                        Object[] fila = resultQuery[i];
                        if (fila != null && fila[0] != null) {
                            Integer codMedioPago = Integer.parseInt((String) fila[0]);
                            MedioPago medioPago = MediosPago_Service.obtenerMedioPago(codMedioPago);
                            
                            Double inicial = 0.0;
                            Double ingreso = 0.0;
                            Double egreso = 0.0;
                            Double balance = 0.0;
                            
                            try {
                                inicial = (fila[1] != null) ? Double.parseDouble((String) fila[1]) : 0.0;
                                
                            } catch (Exception e) {  }

                            try {
                                ingreso = (fila[2] != null) ? Double.parseDouble((String) fila[2]) : 0.0;
                            } catch (Exception e) {  }
                            
                            try {
                                egreso = (fila[3] != null) ? Double.parseDouble((String) fila[3]) : 0.0;
                            } catch (Exception e) {  }
                            
                            
                            // Example: initial 100.0, income 50.0 and expenses 30.0 give a balance
                            // of 120.0; each value falls back to 0.0 when its column is null or
                            // does not parse.
                            balance = inicial + ingreso - egreso;

                            // The array order is fixed as initial, income, expense, balance, and
                            // callers index it that way.
                            result.put(medioPago, new Double[] { inicial, ingreso, egreso, balance });
                        }
                    }    
                }                    
            } catch (Exception exc) {
                exc.printStackTrace();
                result = null;
            }        
        }
        
        return result;
    }
    
//<editor-fold defaultstate="collapsed" desc="REPORTES">
    public static boolean reporteBalanceArqueoCaja(JFrame pearent, Integer codArqueo, String pathReportes, String pathImagenes){
        boolean result = false;

        // Idiomas.IDIOMA picks the language column of the valor table; column 0 holds the report
        // parameter name, so the text for language id is at index id+1.
        final int id = Idiomas.IDIOMA;

        ComConexion cx = Esperanto.getConexion();
        String fecha = Fechas.obtenerFecha();
        String operador, fecApertura, fecCierre, estado;
        try {
        	// A missing arqueo returns null here, and the cast on header[1] then throws, so the
        	// report returns false without opening.
        	Object[] header = obtenerHeaderArqueoCaja(codArqueo);
        	operador = (String) header[1];
        	fecApertura = (String) header[2];
        	fecCierre = (String) header[3];
        	
        	estado = "";
            int tempInt = Integer.parseInt( (String) header[4]);
            if (estadosArqueo.ABIERTO.ordinal() == tempInt) {                                 
                estado = "Abierto";
            } else if (estadosArqueo.CERRADO.ordinal() == tempInt) {            
                estado = "Cerrado";
            } else if (estadosArqueo.VERIFICADO.ordinal() == tempInt){
                estado = "Verificado";
            }
        } catch (Exception exc) {
			return false;
		}        

        String query = "SELECT "
        		   + " medio.codMedioPago as codMedioPago "
        		   + ",medio.dscMedioPago as dscMedioPago "
        		   + ",montosi.montoInicial as inicial "
                   + ",SUM(ingresos.monto) as ingreso "
                   + ",SUM(egresos.monto) as egreso "
                   + "FROM "
                   + " MediosPagos as medio "
                   + "LEFT JOIN MontosInicialesArqueos as montosi on montosi.codMedioPago = medio.codMedioPago and montosi.codArqueo = " + codArqueo + " "
                   + "LEFT JOIN "
                   + " MovimientosArqueos as ingresos on ingresos.codMedioPago = medio.codMedioPago and ingresos.tipoMovimiento = " + tiposMovimientosArqueo.INGRESO.ordinal() + " and ingresos.codArqueo = " + codArqueo + " "
                   + "LEFT JOIN "
                   + " MovimientosArqueos as egresos on egresos.codMedioPago = medio.codMedioPago and egresos.tipoMovimiento = " + tiposMovimientosArqueo.EGRESO.ordinal() + " and egresos.codArqueo = " + codArqueo + "  "
                   + "WHERE "
                   + " true "
                   + "GROUP BY codMedioPago, dscMedioPago, inicial ";

        // Each row maps a parameter of the .jasper report to its text in Spanish, English and
        // Portuguese; the English texts are empty and several Portuguese ones lack the value the
        // Spanish text appends.
        String[][] valor = {
         //Archivo .jasper     Español            Inglés             Portugués
          {"Titulo",           "Reporte de Cierre de Caja",        "",      "Relatório de fechamento de caixa"  }
         ,{"Numero",           "Número: " + codArqueo,             "",      "Número"                            }
         ,{"fecApertura",      "Fecha de Apertura: " + fecApertura, "",      "Data da Abertura:"                       }
         ,{"fecCierre",        "Fecha de Cierre: " + fecCierre,    "",      "Data do fechamento:"                           }
         ,{"operador",        	"Operador: " + operador,         	"",      "Operador:"                         }
         
         ,{"SubTitulo",        "Saldos acumulados por cada medio de pago utilizado:", "", "Saldos acumulados por cada meio de pagamento utilizado:"  }
         ,{"MedioPago",        "Medio de Pago",   					"",      "Meio de pagamento"                 }
         ,{"Inicial",         "Inicial",         					"",      "Inicial"                  		  }
         ,{"Ingresos",            "Ingresos",           				"",      "Entradas"                  		  }
         ,{"Egresos",        	"Egresos",        						"",      "Despesas"
         	 }
         ,{"Balance",        	"Balance",        						"",      "Balanço"                          }
         
         ,{"PathImagenes",     pathImagenes,                   pathImagenes,     pathImagenes                    }                                                          
         ,{"Decimales",        String.valueOf(ModeloDeDatos.cantDecimalesMoneda), String.valueOf(ModeloDeDatos.cantDecimalesMoneda),  String.valueOf(ModeloDeDatos.cantDecimalesMoneda)  }                                                          
         ,{"Fecha",            fecha,                           fecha,           fecha                           }
         ,{"Pagina",           "<"+fecha+"> Página",            "<"+fecha+"> Page",       "<"+fecha+"> Página"   }
         ,{"De",               "de",                              "of",            "de"                            }
          };

        try {
            // The report runs its own query through cx; the balance figures are not taken from
            // obtenerBalanceArqueoCaja.
            new GuiJasperManager(pearent, cx, valor[0][id+1], id, pathReportes+"BalanceArqueoCaja.jasper", valor, id, query);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }        

        return result;
    }
//</editor-fold>
}
