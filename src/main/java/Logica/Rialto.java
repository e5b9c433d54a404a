package Logica;

import Comunicaciones.ComArchivo;
import Comunicaciones.ComConexion;

import EvleLio.Comandos;

import Utilidades.Fechas;
import Utilidades.UtlGeneral;
import Utilidades.UtlImportadorASCII;
import Utilidades.UtlImportadorBD;

import lormeRix.Equipos;
import lormeRix.ExportarBerkel;
import lormeRix.Idiomas;
import lormeRix.ModeloDeDatos;
import lormeRix.TeclasDirectas;
import lormeRix.VendedoresFlotantes;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Rialto extends Thread {
  private static HashMap<InetAddress, ThreadHandler> handlers = new HashMap<InetAddress, ThreadHandler>();
  public int puerto = 9101;
  public int puertoNQUIRE = 54901;

  ServerSocket ss;
  
  //Constantes
  private static String campoDos = UtlGeneral.convertirHexaToASCII("2");
  private static String campoCuatro = UtlGeneral.convertirHexaToASCII("4");
  
  //Constantes de control de pantallas NQUIRE
  private static String nquire_clear_screen = UtlGeneral.convertirHexaToASCII("1b") + UtlGeneral.convertirHexaToASCII("24");
  private static String nquire_clear_text_layer = UtlGeneral.convertirHexaToASCII("1b") + UtlGeneral.convertirHexaToASCII("f5");
  private static String nquire_font_large = UtlGeneral.convertirHexaToASCII("1b") + UtlGeneral.convertirHexaToASCII("42") + UtlGeneral.convertirHexaToASCII("31");
  private static String nquire_font_small = UtlGeneral.convertirHexaToASCII("1b") + UtlGeneral.convertirHexaToASCII("42") + UtlGeneral.convertirHexaToASCII("30");
  private static String nquire_align_left_top = UtlGeneral.convertirHexaToASCII("1b") + UtlGeneral.convertirHexaToASCII("2e") + UtlGeneral.convertirHexaToASCII("30");
  private static String nquire_align_center_top = UtlGeneral.convertirHexaToASCII("1b") + UtlGeneral.convertirHexaToASCII("2e") + UtlGeneral.convertirHexaToASCII("31");
  private static String nquire_align_left_middle = UtlGeneral.convertirHexaToASCII("1b") + UtlGeneral.convertirHexaToASCII("2e") + UtlGeneral.convertirHexaToASCII("33");
  private static String nquire_align_center_middle = UtlGeneral.convertirHexaToASCII("1b") + UtlGeneral.convertirHexaToASCII("2e") + UtlGeneral.convertirHexaToASCII("34");
  private static String nquire_align_center_bottom = UtlGeneral.convertirHexaToASCII("1b") + UtlGeneral.convertirHexaToASCII("2e") + UtlGeneral.convertirHexaToASCII("37");
  private static String nquire_align_left_bottom = UtlGeneral.convertirHexaToASCII("1b") + UtlGeneral.convertirHexaToASCII("2e") + UtlGeneral.convertirHexaToASCII("36");
  private static String nquire_align_right_bottom = UtlGeneral.convertirHexaToASCII("1b") + UtlGeneral.convertirHexaToASCII("2e") + UtlGeneral.convertirHexaToASCII("38");
  private static String nquire_fin_comando = UtlGeneral.convertirHexaToASCII("03");
  
  //Patrones de mensajes para pantallas NQUIRE
  private static String nquire_barcode_pattern = "##BARCODE##";
  private static String nquire_nombre_pattern = "##NOMBRE##";
  private static String nquire_descripcion_pattern = "##DESCRIPCION##";
  private static String nquire_precio_pattern = "##PRECIO##";
  private static String nquire_precio2_pattern = "##PRECIO2##";
  private static String nquire_product1_pattern =
      nquire_barcode_pattern +
      nquire_font_small+
      nquire_clear_screen+
      nquire_align_center_top+
      nquire_nombre_pattern+
      nquire_fin_comando+
      nquire_font_small+
      nquire_align_center_middle+
      nquire_descripcion_pattern+
      nquire_fin_comando+      
      nquire_font_large+
      nquire_align_center_bottom+
      nquire_precio_pattern+      
      nquire_fin_comando;
      
  private static String nquire_product2_pattern = 
      nquire_barcode_pattern +
      nquire_font_small+
      nquire_clear_screen+
      nquire_align_center_top+
      nquire_nombre_pattern+
      nquire_fin_comando+
      nquire_font_large+
      nquire_align_center_middle+
      nquire_precio_pattern+
      nquire_fin_comando+      
      nquire_font_large+
      nquire_align_center_bottom+
      nquire_precio2_pattern+      
      nquire_fin_comando;    
  
  private static String nquire_product3_pattern = 
      nquire_barcode_pattern +
      nquire_font_small+
      nquire_clear_screen+
      nquire_align_center_top+
      nquire_nombre_pattern+
      nquire_fin_comando+
      nquire_font_small+
      nquire_align_center_middle+
      nquire_descripcion_pattern+
      nquire_fin_comando+      
      nquire_font_small+
      nquire_align_left_bottom+
      nquire_precio_pattern+
      nquire_fin_comando+
      nquire_font_small+
      nquire_align_right_bottom+      
      nquire_precio2_pattern+      
      nquire_fin_comando;


  private static boolean actualizarDatosConexion = true;
  String consulta = ""; 
  String andCodBarra = "";
  String andNroPLU = "";
  String tipoMensaje = nquire_product1_pattern;
  boolean sinCkecksum = false;
  ComConexion conexionConsulta;

  private static int MAX_RTAS = 50;

	public Rialto(int port) throws IOException {
		this.puerto = port;
		actualizarConexion();
		this.ss = new ServerSocket(this.puerto);
	}

	public void actualizarConexion() {
		ComConexion cx = Esperanto.getConexion();
		if (ModeloDeDatos.opcionOnLine == 0) {
			this.conexionConsulta = cx;
			consulta = "SELECT * FROM PLUs WHERE ";
			andCodBarra = "codPLU = ";
			andNroPLU = "nroPLU = ";
		} else {
			if (ModeloDeDatos.opcionOnLine == 1 || ModeloDeDatos.opcionOnLine == 2) {
				if (ModeloDeDatos.opcionOnLine == 2) {
					sinCkecksum = true;
				}
				String sql = "SELECT * FROM ImportacionesBD WHERE idxOpcion = 2";
				Object[] dato = cx.obtenerFilaQuery(sql, false);
				if (dato != null && dato[0] != null) {
					this.consulta = ((String) dato[4]).replace("´".charAt(0), "\'".charAt(0)) + " WHERE ";
					this.andCodBarra = ModeloDeDatos.where_cod_plu;
					this.andNroPLU = ModeloDeDatos.where_nro_plu;
					this.conexionConsulta = new ComConexion(null, "jdbc:odbc:" + (String) dato[1],
							"sun.jdbc.odbc.JdbcOdbcDriver", (String) dato[2], (String) dato[3], false);
				} else {
					ModeloDeDatos.log.info("Se esta utilizando lectura desde el sistema");
					this.conexionConsulta = cx;
					consulta = "SELECT * FROM PLUs WHERE ";
					andCodBarra = "codPLU = ";
					andNroPLU = "nroPLU = ";
				}

				if (andNroPLU == null || andNroPLU.length() == 0) {
					ModeloDeDatos.log.error("Potencial error al no tener configurado la condicion de numero de PLU!!!!");
				}
				if (andCodBarra == null || andCodBarra.length() == 0) {
					ModeloDeDatos.log.error(
							"Potencial error al no tener configurado la condicion de codigos de barra!!!!");
				}
				dato = null;
			}
		}
		setActualizarDatosConexion(false);
	}

	public void run() {
		String[] txtlog = { "Esperando conexion externa en puerto ", "Waiting external connection on port ",
				"À espera de ligação externa na porta " };
		ModeloDeDatos.log.info(txtlog[Idiomas.IDIOMA] + puerto);
		Socket s;
		int connIndex = 1;
		while (true) {
			try {
				s = ss.accept();
				ConnHandler handler = new ConnHandler(connIndex++, s);

				ThreadHandler threadHandler = new ThreadHandler(handler);
				if (handlers.containsKey(s.getInetAddress())) {
					ModeloDeDatos.log.info("Conexion entrante existente desde " + s.getInetAddress()
							+ ". Eliminando conexión obsoleta");
					try {
						handlers.get(s.getInetAddress()).getHandler().getSocket().close();
						handlers.get(s.getInetAddress()).getHandler().setSocket(null);
						handlers.get(s.getInetAddress()).interrupt();
						handlers.get(s.getInetAddress()).setHandler(null);
						handlers.remove(s.getInetAddress());
						System.gc();
					} catch (Exception e) {}
				}
				handlers.put(s.getInetAddress(), threadHandler);				
				ModeloDeDatos.log.info("Iniciando manejador de conexion entrante " + handler + " desde " + s.getInetAddress());
				threadHandler.start();
			} catch (IOException e) {
				ModeloDeDatos.log.error("Error en Rialto", e);
			}
		}
	}

	class ThreadHandler extends Thread {
		ConnHandler handler;

		public ThreadHandler(ConnHandler r) {
			super(r);
			handler = r;
		}

		public ConnHandler getHandler() {
			return handler;
		}

		public void setHandler(ConnHandler handler) {
			this.handler = handler;
		}
	}

	class ConnHandler implements Runnable {

		int connId = -1;
		Socket sock = null;

		public Socket getSocket() {
			return sock;
		}

		public void setSocket(Socket sock) {
			this.sock = sock;
		}

		public ConnHandler(int connId, Socket s) {
			this.connId = connId;
			this.sock = s;
		}

		public String toString() {
			return "Handler[id: " + connId + "; IP: " + (sock != null ? sock.getInetAddress() : "NOT CONNECTED") + ";]";
		}

		public void run() {
			BufferedReader is;
			BufferedWriter out;
			try {
				is = new BufferedReader(new InputStreamReader(sock.getInputStream()));
				out = new BufferedWriter(new OutputStreamWriter(sock.getOutputStream()),
						1024);
				String name;
				String[] respuesta;
				boolean salir = false;

				while (!salir && !Thread.currentThread().isInterrupted()) {
					char entrada[] = new char[1024];
					int leidos;
					try {
						leidos = is.read(entrada);
					} catch (SocketException se) {
						// Ante un error de conexion se termina el manejador
						salir = true;
						break;
					}

					if (leidos >= 0) {
						name = String.copyValueOf(entrada).substring(0, leidos).trim();
						ModeloDeDatos.log.info(toString() + ": Se recibio el comando " + name + " desde " + sock.getInetAddress());

						if (name != null && !name.trim().equalsIgnoreCase("salir")) {
							respuesta = analizarComando(name, sock.getInetAddress());

							if (respuesta != null && respuesta[0] != null && respuesta[0].length() > 0) {
								for (int i = 0; respuesta[i] != null && respuesta[i].length() > 0 && i < MAX_RTAS; i++) {
									out.write(respuesta[i]);
									ModeloDeDatos.log.info(toString() + ": Se envio la respuesta (" + i + ") " +  respuesta[i]);
									out.flush();
								}
							} else {
								ModeloDeDatos.log.info(toString() + ": No se envio ninguna respuesta ");
							}
						} else {
							ModeloDeDatos.log.info(toString() + ": cerrando conexion a pedido del cliente.");
							salir = true;
							try {
								handlers.remove(sock.getInetAddress());
							} catch (Exception e) {}
						}
					} else {
						// El cliente cerro la conexion
						salir = true;
					}
				}
				
				try {
					Thread.sleep(1000);
				} catch (Exception e) {}

				is.close();
				out.close();
				if (sock != null) {
					sock.close();
				}
				is = null;
				out = null;				
				sock = null;
				
			} catch (IOException e) {
				ModeloDeDatos.log.error(toString() + ": Error en Rialto", e);
			}
		}

		boolean guarda = false;
		boolean expActiva = false;
		Venta ventaTicket = null;
		String nroTicketVenta = "";
		String nroTicketAnterior = "";
		String nroPLUAnterior = "";
		int nroPaqueteTicket = 0;
		final int tamanoPaquete = 5;

		private String comenzarComando8072(String comando, String codVendedor, Venta ventaEquipo) {
			String respuesta = comando.substring(0,3) + "8072" + codVendedor + "##NRO_PAQUETE##";
			nroPaqueteTicket = 0;

			// Ordenar!!!
			ventaEquipo.reacomodarItemsVenta();
			ArrayList<ItemVenta> filtrados = ventaEquipo.getItemsVentaPorPaquete(nroPaqueteTicket, tamanoPaquete);

			if (filtrados != null && !filtrados.isEmpty()) {
				for (ItemVenta item : filtrados) {
					String data = "";
					// 8 digitos para el numero de PLU
					data = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(item.getNroPLU()), 8, "INT");
					// 8 digitos para el peso o las unidades
					data += UtlGeneral.adaptarCantidadCaracteres(String.valueOf(item.getPesoUnidad()), 8, "INT");
					// 8 digitos para un precio unitario actual
					data += UtlGeneral.adaptarCantidadCaracteres(String.valueOf(item.getPrecio()), 8, "INT");
					// 8 digitos para el impuesto adicional del artículo relativo al item
					data += UtlGeneral.adaptarCantidadCaracteres(String.valueOf(item.getImpuesto()), 8, "INT");
					// 8 digitos para el IMPOR del ítem de venta
					data += UtlGeneral.adaptarCantidadCaracteres(String.valueOf(item.getImporte()), 8, "INT");
					// 8 digitos para el impuesto adicional del item
					data += UtlGeneral.adaptarCantidadCaracteres(String.valueOf(item.getImpuestoImporte()), 8, "INT");
					// 1 digito para el id de tipo de PLU
					data += item.getTipoPLU().equals(ItemVenta.tiposPLU.Pesable) ? "P" : "N";
					// 15 digitos para el descriptor corto de articulo
					data += UtlGeneral.adaptarCantidadCaracteres(item.getNombre(), 15, "STRING");

					respuesta += data;
				}

				if (filtrados.size() < tamanoPaquete) {
					int paquetesRelleno = tamanoPaquete - filtrados.size();

					for (int i = 0; i < paquetesRelleno; i++) {
						respuesta += UtlGeneral.adaptarCantidadCaracteres("0", 49, "INT");
						respuesta += "\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000";
					}
				}
				
				respuesta = respuesta.replaceFirst("##NRO_PAQUETE##", String.valueOf(nroPaqueteTicket));
				return respuesta;
			} else {
				respuesta = comando.substring(0,3) + "8072" + codVendedor + "V";
				nroPaqueteTicket = 0;
				return respuesta;
			}
		}

		private boolean guardarTicketVenta(String nroTicket, String nroEquipo, Venta venta) {
		  boolean result = false;
		  String nombreArchivo = null;
		  ComConexion cxExt = null;
		  
      try {
        String sql = "";
        ComConexion cx = Esperanto.getConexion();
        sql = "SELECT * FROM ExportacionASCII WHERE idxOpcion = 0";
        Object[] dato = cx.obtenerFilaQuery(sql, false);        
        sql = "SELECT * FROM ExportacionBD WHERE idxOpcion = 0";
        Object[] datoDB = cx.obtenerFilaQuery(sql, true);        
        
        expActiva = false;
        if(dato != null && dato[0] != null && UtlGeneral.obtenerBooleanInt(Integer.parseInt((String) dato[7])) ){
          expActiva = true;
          String separador = (String) dato[6];
          nombreArchivo = (String)dato[5]+(String)dato[1]+nroTicket+(String)dato[3]+"."+ (String) dato[4];
          ComArchivo.crearArchivo(nombreArchivo);
          String query = "SELECT * FROM CamposExportacion WHERE idxOpcion = 0 ORDER BY nroCampo";
          Object[][] reg = cx.obtenerFilasQuery(query, false);
          try {
            ComArchivo archivo = new ComArchivo(nombreArchivo, "rw");
            
            String nroPLU = "", nomPLU = "", precio = "", codDepto = "", codPLU = "", tpoPLU = "", pesoUnidad = "", importe = "";
            int nroRenglon = 1;
                        
            // Obtener los items 
            ArrayList<ItemVenta> itemsVenta = (venta == null ? null : venta.getItemsVenta());
            if (itemsVenta != null && !itemsVenta.isEmpty()) {
              String fecha = "";
              System.out.println("Generando ticket de la venta[Exportacion a archivo], " + venta.toString());
              // Leer uno por uno
              for (ItemVenta itemVenta : itemsVenta) {
                if (itemVenta != null && itemVenta.getNroPLU() > 0) {
                  System.out.println("Procesando item de venta, " + itemVenta.toString());
                  nroPLU = String.valueOf(itemVenta.getNroPLU());
                  nomPLU = String.valueOf(itemVenta.getNombre()).trim();
                  
                  pesoUnidad = String.valueOf(itemVenta.getPesoUnidad());
                  if(ItemVenta.tiposPLU.Pesable.equals(itemVenta.getTipoPLU())){
                    pesoUnidad = String.valueOf(itemVenta.getPesoUnidad() / (ModeloDeDatos.decimalesUnidadPeso * 1.0));
                  }
                  precio = String.valueOf(itemVenta.getPrecio() / (UtlGeneral.obtenerCantidadDecimales() * 1.0));
                  String impuestoPrecio = String.valueOf(itemVenta.getImpuesto() / 100.0);
                  importe = String.valueOf(itemVenta.getImporte() / (UtlGeneral.obtenerCantidadDecimales() * 1.0));
                  String impImporte = String.valueOf(itemVenta.getImpuestoImporte() / 100.0);
                  
                  sql = "SELECT codPLU FROM PLUs WHERE nroPLU = " + nroPLU;
                  codPLU = cx.obtenerString(sql);
                  sql = "SELECT codSeccion FROM PLUs WHERE nroPLU = " + nroPLU;
                  codDepto = cx.obtenerString(sql);
                  tpoPLU = ItemVenta.tiposPLU.Pesable.equals(itemVenta.getTipoPLU()) ? "P" : "N";
                  int longitud;
                  String formula, linea = "";
                  for(int fila = 0; reg[fila] != null && reg[fila][0] != null; fila++){
                    // reg[fila][0] --> idxOpcion
                    // reg[fila][1] --> nroETICKETE
                    // reg[fila][2] --> nroObjeto
                    // reg[fila][3] --> longitud
                    // reg[fila][4] --> formula
                    longitud = Integer.parseInt((String)reg[fila][3]);
                    formula = (String)reg[fila][4];
                    switch(Integer.parseInt((String)reg[fila][2])){
                      case 0://Cod depto.
                        if(longitud > 0){
                          codDepto = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(codDepto, formula), longitud, "INT");
                        }else{
                          codDepto = UtlImportadorASCII.realizarFormula(codDepto, formula);
                        }
                        linea += codDepto + separador;
                      break;
                      case 1://Num. PLU
                        if(longitud > 0){
                          nroPLU = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(nroPLU, formula), longitud, "INT");
                        }else{
                          nroPLU = UtlImportadorASCII.realizarFormula(nroPLU, formula);
                        }
                        linea += nroPLU + separador;
                      break;
                      case 2://Cod PLU
                        if(longitud > 0){
                          codPLU = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(codPLU, formula), longitud, "INT");
                        }else{
                          codPLU  = UtlImportadorASCII.realizarFormula(codPLU, formula);
                        }
                        linea += codPLU + separador;
                      break;
                      case 3://P -> Pesable / N -> No pesable
                        if(longitud > 0){
                          tpoPLU = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(tpoPLU, formula), longitud, "INT");
                        }else{
                          tpoPLU = UtlImportadorASCII.realizarFormula(tpoPLU, formula);
                        }
                        linea += tpoPLU + separador;
                      break;
                      case 4://Precio
                        if(longitud > 0){
                          precio = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(precio, formula), longitud, "INT");
                        }else{
                          precio = UtlImportadorASCII.realizarFormula(precio, formula);
                        }
                        linea += precio + separador;
                      break;
                      case 5://Peso/Unidades
                        if(longitud > 0){
                          pesoUnidad = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(pesoUnidad, formula), longitud, "INT");
                        }else{
                          pesoUnidad = UtlImportadorASCII.realizarFormula(pesoUnidad, formula);
                        }
                        linea += pesoUnidad + separador;
                      break;
                      case 6://Importe
                        if(longitud > 0){
                          importe = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(importe, formula), longitud, "INT");
                        }else{
                          importe = UtlImportadorASCII.realizarFormula(importe, formula);
                        }
                        linea += importe + separador;
                      break;
                      case 7://Fecha
                        fecha = Fechas.obtenerFecha();
                        if (formula.length() > 0) {// (String)reg[fila][4] --> formula
                          fecha = Fechas.obtenerFecha(formula);
                        }
                        linea += fecha + separador;
                      break;
                      case 8://Hora
                        String hora = UtlGeneral.obtenerHora();
                        linea += hora + separador;
                      break;
                      case 9://Nro ticket
                        linea += nroTicket + separador;
                      break;
                      case 10://Nro Equipo
                        linea += nroEquipo + separador;
                      break;
                      case 11://Codigo sumador
                        linea += cx.obtenerString("SELECT codSuma FROM Equipos WHERE nroEquipo = " + nroEquipo) + separador;
                      break;
                      case 12://Parametro 1
                        linea += cx.obtenerString("SELECT parametro1 FROM Equipos WHERE nroEquipo = " + nroEquipo) + separador;
                      break;
                      case 13://Nro. Renglon
                        linea += String.valueOf(nroRenglon++) + separador;
                      break;
                      case 14://Cod. Vendedor
                        linea += TeclasDirectas.obtenerCodigoVendedor(nroEquipo, String.valueOf(venta.getCodVendedor())) + separador;
                      break;
                      case 15://Nombre PLU
                        linea += nomPLU + separador;
                      break;
                    }
                  }
                  archivo.escribirLinea(linea);
                }
              }
              archivo.cerrarArchivo();
              result = true;
            }
          } catch(Exception e){
            ModeloDeDatos.log.error("Error al generar el archivo del ticket: " + e);
            e.printStackTrace();
          }
          reg = null;
        }
        if(datoDB != null && datoDB[0] != null && UtlGeneral.obtenerBooleanInt(Integer.parseInt((String) datoDB[5])) ){
          ModeloDeDatos.log.error("Paso por aca");
		      expActiva = true;
		      cxExt = new ComConexion(null, "jdbc:odbc:"+(String)datoDB[1], "sun.jdbc.odbc.JdbcOdbcDriver", (String)datoDB[2], (String)datoDB[3], false);
		      String tablaAexportar = (String)datoDB[4];
		      String query = "SELECT * FROM CamposExportacionBD WHERE idxOpcion = 0 ORDER BY nroCampo";
		      Object[][] reg = cx.obtenerFilasQuery(query, false);
		      try {
		        String campos, valores, valorFila, queryInsert;
		        
		        String nroPLU = "", precio = "", codDepto = "", codPLU = "", tpoPLU = "", pesoUnidad = "", importe = "";
		        int nroRenglon = 1;
		        
		        // Obtener los items 
		        ArrayList<ItemVenta> itemsVenta = (venta == null ? null : venta.getItemsVenta());
		        if (itemsVenta != null && !itemsVenta.isEmpty()) {
		          String fecha = "";
		          System.out.println("Generando ticket de la venta[Exportacion a BD], " + venta.toString());
		          // Leer uno por uno
		          for (ItemVenta itemVenta : itemsVenta) {
		            if (itemVenta != null && itemVenta.getNroPLU() > 0) {
		              System.out.println("Procesando item de venta, " + itemVenta.toString());
		              nroPLU = String.valueOf(itemVenta.getNroPLU());
		              
		              pesoUnidad = String.valueOf(itemVenta.getPesoUnidad());
		              if(ItemVenta.tiposPLU.Pesable.equals(itemVenta.getTipoPLU())){
		                pesoUnidad = String.valueOf(itemVenta.getPesoUnidad() / (ModeloDeDatos.decimalesUnidadPeso * 1.0));
		              }
		              precio = String.valueOf(itemVenta.getPrecio() / (UtlGeneral.obtenerCantidadDecimales() * 1.0));
		              String impuestoPrecio = String.valueOf(itemVenta.getImpuesto() / 100.0);
		              importe = String.valueOf(itemVenta.getImporte() / (UtlGeneral.obtenerCantidadDecimales() * 1.0));
		              String impImporte = String.valueOf(itemVenta.getImpuestoImporte() / 100.0);
		              
		              sql = "SELECT codPLU FROM PLUs WHERE nroPLU = " + nroPLU;
		              codPLU = cx.obtenerString(sql);
		              sql = "SELECT codSeccion FROM PLUs WHERE nroPLU = " + nroPLU;
		              codDepto = cx.obtenerString(sql);
		              tpoPLU = ItemVenta.tiposPLU.Pesable.equals(itemVenta.getTipoPLU()) ? "P" : "N";
                  
		              queryInsert = "INSERT INTO " + tablaAexportar;
		              campos = " (";
		              valores = " VALUES (";
		              String formula;
		              for(int fila = 0; reg[fila] != null && reg[fila][0] != null; fila++){
		                // reg[fila][0] --> idxOpcion
		                // reg[fila][1] --> nroETICKETE
		                // reg[fila][2] --> nroObjeto
		                // reg[fila][3] --> campoBD
		                // reg[fila][4] --> tipoDato
		                // reg[fila][5] --> listBoxFormulas
		                String campoBD = (String) reg[fila][3];
		                String tipoCampo = (String) reg[fila][4];
		                formula = (String)reg[fila][5];
                    valorFila = "";
                    campos += campoBD + ", ";
		                switch(Integer.parseInt((String)reg[fila][2])){
		                  case 0://Cod depto.   
		                    codDepto = UtlImportadorBD.realizarFormula(codDepto, formula);
		                    valorFila = codDepto;
		                  break;
		                  case 1://Num. PLU
		                    nroPLU = UtlImportadorBD.realizarFormula(nroPLU, formula);
		                    valorFila = nroPLU;
		                  break;
		                  case 2://Cod PLU
		                    codPLU  = UtlImportadorBD.realizarFormula(codPLU, formula);
		                    valorFila = codPLU;
		                  break;
		                  case 3://P -> Pesable / N -> No pesable		                    
		                    tpoPLU = UtlImportadorBD.realizarFormula(tpoPLU, formula);
		                    valorFila = tpoPLU;
		                  break;
		                  case 4://Precio
		                    precio = UtlImportadorBD.realizarFormula(precio, formula);
		                    valorFila = precio;
		                  break;
		                  case 5://Peso/Unidades
		                    pesoUnidad = UtlImportadorBD.realizarFormula(pesoUnidad, formula);
		                    valorFila = pesoUnidad;
		                  break;
		                  case 6://Importe		                    
		                    importe = UtlImportadorBD.realizarFormula(importe, formula);
                        valorFila = importe;
		                  break;
		                  case 7://Fecha
		                    fecha = Fechas.obtenerFecha("yyyy-MM-dd");
		                    if (formula.length() > 0) {// (String)reg[fila][5] --> formula
		                      fecha = Fechas.obtenerFecha(formula);
		                    }
		                    valorFila = fecha;
		                  break;
		                  case 8://Hora
		                    String hora = UtlGeneral.obtenerHora();
                        valorFila = hora;
		                  break;
		                  case 9://Nro ticket                   
                        valorFila = nroTicket;
		                  break;
		                  case 10://Nro Equipo
                        valorFila = nroEquipo;
		                  break;
		                  case 11://Codigo sumador                    
                        valorFila = cx.obtenerString("SELECT codSuma FROM Equipos WHERE nroEquipo = " + nroEquipo);
		                  break;
		                  case 12://Parametro 1                   
                        valorFila = cx.obtenerString("SELECT parametro1 FROM Equipos WHERE nroEquipo = " + nroEquipo);
		                  break;
		                  case 13://Nro. Renglon                    
                        valorFila = String.valueOf(nroRenglon++);		                    
		                  break;
		                  case 14://Cod. Vendedor                    
                        valorFila = TeclasDirectas.obtenerCodigoVendedor(nroEquipo, String.valueOf(venta.getCodVendedor()));
		                  break;
		                }
                    if(tipoCampo.equalsIgnoreCase("STRING") || tipoCampo.equalsIgnoreCase("STR"))
                      valores += "'";
                    valores += valorFila;
                    if(tipoCampo.equalsIgnoreCase("STRING") || tipoCampo.equalsIgnoreCase("STR"))
                      valores += "'";
                    valores += ", ";
		              }
                  campos = campos.substring(0, campos.length()-2);
                  valores = valores.substring(0, valores.length()-2);
                  
                  queryInsert += campos + ")" + valores + ")";
                  ModeloDeDatos.log.error("SQL Insert "+queryInsert);
                  cxExt.insertarSql(queryInsert, false);
		            }
		          }
                  
		          result = true;
		        }
		      } catch(Exception e){
		        ModeloDeDatos.log.error("Error al enviar comandos" + e);
		        e.printStackTrace();
		      }
		      
	      }
        if(!expActiva){
          ModeloDeDatos.log.info("No existe exportacion activa");
        }
        dato = null;
        datoDB = null;
        if(cxExt != null){
          cxExt.conexionCerrada();
        }
 	    } catch (Exception ex) {
	      ModeloDeDatos.log.error("Error al generar el ticket de la venta "+nroTicket, ex);
	    } finally {
        if(!result && nombreArchivo != null){
          // Si fallo quitarle el archivo
          if(ComArchivo.existeArchivo(nombreArchivo)){
            ComArchivo.eliminarArchivo(nombreArchivo);
          }
        }
    }
	    
		  return result;
		}

		public String[] analizarComando(String comando, InetAddress address) {
		  String[] respuesta = new String[MAX_RTAS];
      int idxRespuesta = 0;
      
			if (Rialto.isActualizarDatosConexion()) {
				actualizarConexion();
			}
			String tempConsulta = consulta;
			String sql;
			Object[] dato;
			try {
				String cabecera = "";
				String modelo = Equipos.obtenerModeloEquipo(comando.substring(0, 1));
				if(comando.substring(0, 1).equalsIgnoreCase("C")){
				  modelo = "4000LCD";
				}
				if (comando != null && comando.length() >= 1 && comando.length() < 130
				    && !comando.substring(0, 1).equalsIgnoreCase("A")
				    && !comando.substring(0, 1).equalsIgnoreCase("B")
				    && !comando.substring(0, 1).equalsIgnoreCase("C")
				    && !comando.substring(0, 1).equalsIgnoreCase("G")
				    && !comando.substring(0, 1).equalsIgnoreCase("H")
				    && !comando.substring(0, 1).equalsIgnoreCase("I")
				    && !comando.substring(0, 1).equalsIgnoreCase("J")
            && !comando.substring(0, 1).equalsIgnoreCase("K")
				    && !comando.substring(0, 1).equalsIgnoreCase("M")
				  ) { // Para Cuando llega el codigo de barras de un PLU y lo enviamos a la maquina
				  
				  // Segun el grupo formateo del mensaje
				  switch(ModeloDeDatos.idxNquireFormatoPantalla){
					  case 0:
		          tipoMensaje = nquire_product1_pattern;
					  break;
					  case 1:
					    tipoMensaje = nquire_product2_pattern;
					  break;
					  case 2:
					    tipoMensaje = nquire_product3_pattern;
					  break;
           default:
					    tipoMensaje = nquire_product1_pattern;
					  break;					  
				  }
				  if (ModeloDeDatos.opcionOnLine == 0) {
				    Object[] p = PLU_Service.obtenerDatoPorCodigoParaLectores(comando);				    
				    if (p[0] != null) {
		          String nomPLU = new String(p[3].toString().getBytes("ISO-8859-1"), "ISO-8859-1");
				      String dscPLU = new String(p[4].toString().getBytes("ISO-8859-1"), "ISO-8859-1");
				      String precioPLU = new String(p[8].toString().getBytes("ISO-8859-1"), "ISO-8859-1");
				      String precio2PLU = new String(p[9].toString().getBytes("ISO-8859-1"), "ISO-8859-1");

				      respuesta[idxRespuesta] = tipoMensaje.replaceAll(nquire_barcode_pattern, comando)
				                          .replaceAll(nquire_nombre_pattern, nomPLU)
				                          .replaceAll(nquire_descripcion_pattern, dscPLU)
				                          .replaceAll(nquire_precio_pattern, "\\$" + precioPLU)
				                          .replaceAll(nquire_precio2_pattern, "\\$" + precio2PLU);
				    } else {
				      ModeloDeDatos.log.error("No se encontro el PLU " + comando);
				      respuesta[idxRespuesta] = nquire_product1_pattern
				                                    .replaceAll(nquire_barcode_pattern, comando)
				                                    .replaceAll(nquire_nombre_pattern, "PLU " + comando)
				                                    .replaceAll(nquire_descripcion_pattern, "Inexistente")
				                                    .replaceAll(nquire_precio_pattern, "");
				    }
				    p = null;
				  } else {
				    String cod = comando;
				    if(sinCkecksum){
				      cod = cod.substring(0, cod.length()-1);
				    }
				    tempConsulta += andCodBarra + "\'" + cod.replace("'", "''") + "\'";
				    try{
				      // Agregar una opcion mas por si la forma es entero
				      String cod2 = String.valueOf(Long.parseLong(cod));
				      tempConsulta += " OR " + andCodBarra + "\'" + cod2 + "\'";
				    }catch(Exception ex){
				        ModeloDeDatos.log.error("Error al cerrar la conexion", ex);
				    }
	
				    System.out.println("Consulta externa: " + tempConsulta);
				    dato = conexionConsulta.obtenerFilaQuery(tempConsulta, true);
				    conexionConsulta.cerrarConsultaEjecutarQueryObtener(true); // Cerrar al final de usar
				    if(dato.length != Integer.parseInt(ModeloDeDatos.ModeloEntidades[9][2])){
				      System.err.println("El query de importacion BD de PLUs no contiene la misma cantidad de campos y esto puede ocasionar un error en la consulta.");
				    }
				    if (dato != null && dato[0] != null) {
				      try{
					      String nomPLU = new String(((String)dato[3]).getBytes("ISO-8859-1"), "ISO-8859-1");
					      String dscPLU = new String(((String)dato[4]).getBytes("ISO-8859-1"), "ISO-8859-1");
					      String precioPLU = new String(((String)dato[8]).getBytes("ISO-8859-1"), "ISO-8859-1");
					      String precio2PLU = new String(((String)dato[9]).getBytes("ISO-8859-1"), "ISO-8859-1");

					      respuesta[idxRespuesta] = tipoMensaje.replaceAll(nquire_barcode_pattern, comando)
                                          .replaceAll(nquire_nombre_pattern, nomPLU)
                                          .replaceAll(nquire_descripcion_pattern, dscPLU)
                                          .replaceAll(nquire_precio_pattern, "\\$" + precioPLU)
                                          .replaceAll(nquire_precio2_pattern, "\\$" + precio2PLU);
					    }catch(Exception ex){
					      ModeloDeDatos.log.error("Error al procesar el PLU " + dato[0], ex);
					    }
				    } else {
				      ModeloDeDatos.log.error("No se encontro el PLU " + comando);
				      respuesta[idxRespuesta] = nquire_product1_pattern
				                                    .replaceAll(nquire_barcode_pattern, comando)
				                                    .replaceAll(nquire_nombre_pattern, "PLU " + comando)
				                                    .replaceAll(nquire_descripcion_pattern, "Inexistente")
				                                    .replaceAll(nquire_precio_pattern, "");
				    }
				    dato = null;
				  }
				} else if (comando != null && comando.length() >= 13
						&& comando.substring(3, 7).equalsIgnoreCase("6012")) {// COMANDO PARA ENVIO DE PLUs dado un
					// numero de PLU
					String nroequipo = comando.substring(1, 3);
					cabecera = comando.substring(0, 3) + "2005";
					if (ModeloDeDatos.opcionOnLine == 0) {
					  int[] cod = new int[3];
					  cod[0] = Integer.parseInt(comando.substring(9, 15));
					  // Seteo de rangos
              if(PLU_Service.esConRangos(cod[0])) {
                cabecera = comando.substring(0, 3) + "2056";
                List<Object[]> rangos = PLU_Service.obtenerPreciosXrango(cod[0]);
                Iterator<Object[]> it = rangos.iterator();
                while (it.hasNext()) {
                  Object[] objetos = it.next();
                  Object[] fila = { objetos[1].toString(), objetos[2].toString() };
                  int[] codRango = new int[3];
                  codRango[0] = Integer.parseInt(comando.substring(9, 15));
                  codRango[1] = Integer.parseInt(String.valueOf(new Double(Double.valueOf(objetos[1].toString()) * ModeloDeDatos.decimalesUnidadPeso).intValue()));
                  String d = ModeloDeDatos.obtenerCadena(Esperanto.getConexion(), modelo, 10, Integer.parseInt(ModeloDeDatos.ModeloEntidades[62][0]), codRango, nroequipo)[0];
                  if(d != null &&  d.length()>0){
                    respuesta[idxRespuesta] = cabecera + d;
                    String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
                    respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);
                  }
                  idxRespuesta++;
                }
              }
              // Seteo de PLU
              cabecera = comando.substring(0, 3) + "2005";
					    String d = ModeloDeDatos.obtenerCadena(Esperanto.getConexion(), modelo, 10, Integer.parseInt(ModeloDeDatos.ModeloEntidades[9][0]), cod, nroequipo)[0];
					    if(d != null &&  d.length()>0){
					      respuesta[idxRespuesta] = cabecera + d;
	              String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
	              respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);
					    }else{
	              respuesta[idxRespuesta] = cabecera + "000000"
                                + "001000uno                                                 01111P00000000002000000000000000000000000000000000000010000000010000000";
                String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
	              respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);
					    }
					  cod = null;
					} else {
            try{
              if(PLU_Service.esConRangos(Integer.parseInt(comando.substring(9,9+Integer.parseInt(ModeloDeDatos.ModeloDatos[9][0][5]))))){
                System.err.println("PLU POR RANGO NO IMPLEMENTADO PARA CONEXIONES EXTERNAS!!!");
              }
            }catch(Exception ex){
            }
	          String nroPLUConsulta = comando.substring(9,9+Integer.parseInt(ModeloDeDatos.ModeloDatos[9][0][5]));
	          if (nroPLUConsulta.trim().matches("\\d+")) {
	            tempConsulta += andNroPLU + nroPLUConsulta;
		          dato = conexionConsulta.obtenerFilaQuery(tempConsulta, true);
		          conexionConsulta.cerrarConsultaEjecutarQueryObtener(true); // Cerrar al final de usar
	          } else {
	            dato = null;
	          }
		        if (dato != null && dato[0] != null) {
              try{
    						int[] cod = new int[3];
    						cod[0] = Integer.parseInt(((String)dato[0]).trim());
    						respuesta[idxRespuesta] = cabecera + ModeloDeDatos.obtenerCadenaOptimizada(modelo,
    								10, Integer.parseInt(ModeloDeDatos.ModeloEntidades[9][0]), cod, UtlGeneral.convertirObjToString(dato),
    								null)[0];
                String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
    						respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);
    						cod = null;
          		} catch (Exception ex) {
          			ModeloDeDatos.log.error("Error al procesar el PLU " + dato[0], ex);
          		}
		        } else {
		          ModeloDeDatos.log.error(
		              "No se encontro el PLU " + comando.substring(9,9+Integer.parseInt(ModeloDeDatos.ModeloDatos[9][0][5])));
              respuesta[idxRespuesta] = cabecera + "000000"
                                + "001000uno                                                 01111P00000000002000000000000000000000000000000000000010000000010000000";
              String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
              respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);
		        }
		        dato = null;
		      }
				} else if (comando != null && comando.length() >= 21
						&& comando.substring(3, 7).equalsIgnoreCase("6013")) {// COMANDO PARA ENVIO DE PLUs dado un
					// codigo de barras
					String nroequipo = comando.substring(1, 3);
					cabecera = comando.substring(0, 3) + "2005";
					if (ModeloDeDatos.opcionOnLine == 0) {
					  Object[] p = PLU_Service.obtenerDatoPorCodigoParaLectores(comando.substring(9, 23)); // los 14 digitos tambien sin ceros a la izquierda
					  if (p[0] != null) {
	  					int[] cod = new int[3];
	            cod[0] = Integer.parseInt(p[0].toString());
	  
	  					respuesta[idxRespuesta] = cabecera
	  						+ ModeloDeDatos.obtenerCadena(Esperanto.getConexion(), modelo, 10,
	  							Integer.parseInt(ModeloDeDatos.ModeloEntidades[9][0]), cod, nroequipo)[0];
	            String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
					    respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);
	            cod = null;
					  } else {
              ModeloDeDatos.log.error("No se encontro el PLU " + comando.substring(9, 23));
              respuesta[idxRespuesta] = "";
					  }
					  p = null;
					} else {
            String cod = comando.substring(9, 9+Integer.parseInt(ModeloDeDatos.ModeloDatos[9][5][5]));
            if(sinCkecksum){
              cod = cod.substring(0, cod.length()-1);
            }
            tempConsulta += andCodBarra + "\'" + cod.replace("'", "''") + "\'";
            try{
              // Agregar una opcion mas por si la forma es entero
              String cod2 = String.valueOf(Long.parseLong(cod));
              tempConsulta += " OR " + andCodBarra + "\'" + cod2 + "\'";
            }catch(Exception ex){
                ModeloDeDatos.log.error("Error al cerrar la conexion", ex);
            }
	          dato = conexionConsulta.obtenerFilaQuery(tempConsulta, true);
            conexionConsulta.cerrarConsultaEjecutarQueryObtener(true); // Cerrar al final de usar
	          if (dato != null && dato[0] != null) {
              try{
      					int[] codigo = new int[3];
      					codigo[0] = Integer.parseInt(((String)dato[0]).trim());
      					String d = ModeloDeDatos.obtenerCadenaOptimizada(modelo,
      							10, Integer.parseInt(ModeloDeDatos.ModeloEntidades[9][0]), codigo, UtlGeneral.convertirObjToString(dato),
      							null)[0];
      		      if(d !=  null && d.length()> 0){
                 respuesta[idxRespuesta] = cabecera + d;
      		         String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
        				 respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);
      		      }else{
      		         respuesta[idxRespuesta] = cabecera + "000000"
                                     + "001000uno                                                 01111P00000000002000000000000000000000000000000000000010000000010000000";
                   String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
                   respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);
    	          }
      					codigo = null;
      		      } catch (Exception ex) {
      		        ModeloDeDatos.log.error("Error al procesar el PLU " + dato[0], ex);
      		      }
	          } else {
	            ModeloDeDatos.log.error("No se encontro el PLU "+comando.substring(9, 9+Integer.parseInt(ModeloDeDatos.ModeloDatos[9][0][5])));
                respuesta[idxRespuesta] = cabecera + "000000"
                                    + "001000uno                                                 01111P00000000002000000000000000000000000000000000000010000000010000000";
                String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
          		  respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);
	          }
	          dato = null;
	        }
        } else if (comando != null && comando.length() >= 10
            && comando.substring(3, 7).equalsIgnoreCase("6001")) {// COMANDO PARA APROBAR PASO VENDEDOR

          String vendedor = comando.substring(7, 9);
          System.out.println("COMANDO 6001 NO IMPLEMENTADO");
		      respuesta[idxRespuesta] = comando.substring(0, 3) + "1562" + vendedor + "F";
	        String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
		      respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);

        } else if (comando != null && comando.length() >= 10
            && comando.substring(3, 7).equalsIgnoreCase("6002")) {// COMANDOS PARA ASIGNAR NÚMERO DE TICKET A LA
          // VENTA

          String vendedor = comando.substring(7, 9);

		      String nroTicket = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(VendedoresFlotantes.obtenerNumeroTicket()), 6, "INT");
		      String nroPaquete = "0";

		      respuesta[idxRespuesta] = comando.substring(0, 3) + "1563" + vendedor + nroPaquete + nroTicket;
		      System.out.println("TICKET NRO " + nroTicket);
		      String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
		      respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);

		      nroTicketAnterior = nroTicket;

	      } else if (comando != null && comando.length() >= 10 && (comando.substring(3, 7).equalsIgnoreCase("6301") || comando.substring(3, 7).equalsIgnoreCase("6320"))) {
	          // COMANDOS PARA IDENTIFICAR CADA PAQUETE

	        // Si es el paquete final que contiene informacion de los PLU's
	        boolean hayInfoPLU = true;
          int nroDigitosDesplazadosPorTicket = 6;
          if(comando.substring(3, 7).equalsIgnoreCase("6320")) hayInfoPLU = false;

	        String nroEquipo = comando.substring(1, 3);
	        String vendedor = comando.substring(7, 9);
	        int nroPaquete = Integer.parseInt(comando.substring(9, 10));
	        String nroTicket = comando.substring(10, 16);

		      System.out.println("PROCESANDO TICKET NRO " + nroTicket);
		          String nroVendedor = vendedor, nroPLU = "", pesoUnidad = "", precio = "", impuestoPrecio = "", importe = "", impuestoImporte = "", tpoPLU = "", nombreArchivo = "", separador = "", codDepto = "", codPLU = "", fecha = "";
		          String hora = "";
		          String nomPLU = "";
		          int nroRenglon = nroPaquete * 5 + 1;
		          try {
		        	  int idx = 10+nroDigitosDesplazadosPorTicket;
		        	  String temp = "";
		        	  int tempRenglon = nroRenglon;
		        	  
		        	  	for(int nro = 0; nro < 5; nro++){
		        		  // Los caracteres nibbles se pasan a hexa y se obtiene el decimal!
		        		  int cantCharXentidad = 8;
		        		  
		        		  //Nro de PLU
		        		  nroPLU = "";
		        		  for(int i = 0; i < cantCharXentidad; i++){
		        			  temp = UtlGeneral.convertirASCIItoHexa(comando.substring(idx, idx+1));// Ej: 8 --> 38
		        			  nroPLU += temp.substring(1, 2);// Para que quede --> 8 --> 8
		        			  idx++;
		        		  }
			              nroPLU = String.valueOf(UtlGeneral.convertirHexaToDecimal(nroPLU));
		        		  
		        		  //Unidades/Peso
			              pesoUnidad = "";
		        		  for(int i = 0; i < cantCharXentidad; i++){
		        			  temp = UtlGeneral.convertirASCIItoHexa(comando.substring(idx, idx+1));
		        			  pesoUnidad += temp.substring(1, 2);
		        			  idx++;
		        		  }
		        		  pesoUnidad = String.valueOf(UtlGeneral.convertirHexaToDecimal(pesoUnidad));
		        		  
		        		  //Precio
			              precio = "";
		        		  for(int i = 0; i < cantCharXentidad; i++){
		        			  temp = UtlGeneral.convertirASCIItoHexa(comando.substring(idx, idx+1));
		        			  precio += temp.substring(1, 2);
		        			  idx++;
		        		  }
		        		  precio = String.valueOf(UtlGeneral.convertirHexaToDecimal(precio));
		        		  
		        		  //Impuesto al precio
			              impuestoPrecio = "";
		        		  for(int i = 0; i < cantCharXentidad; i++){
		        			  temp = UtlGeneral.convertirASCIItoHexa(comando.substring(idx, idx+1));
		        			  impuestoPrecio += temp.substring(1, 2);
		        			  idx++;
		        		  }
		        		  impuestoPrecio = String.valueOf(UtlGeneral.convertirHexaToDecimal(impuestoPrecio));
		        		  
		        		  //Importe
		        		  importe = "";
		        		  for(int i = 0; i < cantCharXentidad; i++){
		        			  temp = UtlGeneral.convertirASCIItoHexa(comando.substring(idx, idx+1));
		        			  importe += temp.substring(1, 2);
		        			  idx++;
		        		  }
		        		  importe = String.valueOf(UtlGeneral.convertirHexaToDecimal(importe));
		        		  
		        		  //Impuesto al importe
			              impuestoImporte = "";
		        		  for(int i = 0; i < cantCharXentidad; i++){
		        			  temp = UtlGeneral.convertirASCIItoHexa(comando.substring(idx, idx+1));
		        			  impuestoImporte += temp.substring(1, 2);
		        			  idx++;
		        		  }
		        		  impuestoImporte = String.valueOf(UtlGeneral.convertirHexaToDecimal(impuestoImporte));
		        		  
		        		  //Tipo (Pesable o No pesable)
		        		  tpoPLU = comando.substring(idx, idx+1);
		        		  idx++;
		        		  
		        		  cantCharXentidad = 15;
		        		  //Nombre del PLU
		        	   nomPLU = comando.substring(idx, idx+cantCharXentidad);
		        		  idx += cantCharXentidad;
		        		  
		        		  if(Integer.parseInt(nroPLU) > 0){
		                if(ModeloDeDatos.estadisticas_online_Report){
		                  String fec = Fechas.obtenerFecha("yyyy-MM-dd");
		                  Estadisticas.guardarTotalesPLU("C", nroEquipo, nroPLU, fec, "00", "1", importe, pesoUnidad, "0", "0");
		                  Estadisticas.guardarTotalesVendedor(nroVendedor, "C", nroEquipo, nroPLU, fec, "00", "1", importe, pesoUnidad, "0", "0");
		                  Estadisticas.guardarTicket(nroTicket, String.valueOf(tempRenglon++), nroPLU, nroEquipo, nroVendedor, fec, UtlGeneral.obtenerHora(), importe, pesoUnidad);
		                }
		        		  }else{
		        		    hayInfoPLU = false;
		        		  }
		        	  	}
		          } catch (Exception e) {
		            ModeloDeDatos.log.error("Error al grabar estadisticas (comando = " +comando +") " + e);
		            e.printStackTrace();
		          }
              
              if(ModeloDeDatos.expBerkel_habilitado){
                ExportarBerkel.generarArchivo(comando, nroTicket, nroEquipo, true);
              }
              
		          ComConexion cx = Esperanto.getConexion();
		          sql = "SELECT * FROM ExportacionASCII WHERE idxOpcion = 0";
		          dato = cx.obtenerFilaQuery(sql, false);
		          // Generar Archivo en caso de exportacion ASCII habilitada y configurada
              if(dato != null && dato[0] != null && UtlGeneral.obtenerBooleanInt(Integer.parseInt((String) dato[7])) ){
                separador = (String) dato[6];
                nombreArchivo = (String)dato[5]+(String)dato[1]+nroTicket+(String)dato[3]+"."+ (String) dato[4];

                if(!ComArchivo.existeArchivo(nombreArchivo)){
                  ComArchivo.crearArchivo(nombreArchivo);
                }
                String query = "SELECT * FROM CamposExportacion WHERE idxOpcion = 0 ORDER BY nroCampo";
                Object[][] reg = cx.obtenerFilasQuery(query, false);
                
				  /*
				  * (String)reg[fila][0] -> idxOpcion
				  * (String)reg[fila][1] -> nroETICKETE
				  * (String)reg[fila][2] -> nroObjeto
				  * (String)reg[fila][3] -> longitud
				  * (String)reg[fila][4] -> formula
				  */
                int idx = 10+nroDigitosDesplazadosPorTicket;
                try (ComArchivo archivo = new ComArchivo(nombreArchivo, "rw")) {
                  
                  String temp = "";
                  for(int nro = 0; nro < 5; nro++){
                    // Los caracteres nibbles se pasan a hexa y se obtiene el decimal!
                    int cantCharXentidad = 8;
                    
                    //Nro de PLU
                    nroPLU = "";
                    for(int i = 0; i < cantCharXentidad; i++){
                      temp = UtlGeneral.convertirASCIItoHexa(comando.substring(idx, idx+1));// Ej: 8 --> 38
                      nroPLU += temp.substring(1, 2);// Para que quede --> 8 --> 8
                      idx++;
                    }
                    nroPLU = String.valueOf(UtlGeneral.convertirHexaToDecimal(nroPLU));
                    
                    //Unidades/Peso
                    pesoUnidad = "";
                    for(int i = 0; i < cantCharXentidad; i++){
                      temp = UtlGeneral.convertirASCIItoHexa(comando.substring(idx, idx+1));
                      pesoUnidad += temp.substring(1, 2);
                      idx++;
                    }
                    pesoUnidad = String.valueOf(UtlGeneral.convertirHexaToDecimal(pesoUnidad));
                    
                    //Precio
                    precio = "";
                    for(int i = 0; i < cantCharXentidad; i++){
                      temp = UtlGeneral.convertirASCIItoHexa(comando.substring(idx, idx+1));
                      precio += temp.substring(1, 2);
                      idx++;
                    }
                    precio = String.valueOf(UtlGeneral.convertirHexaToDecimal(precio));
                    
                    //Impuesto al precio
                    impuestoPrecio = "";
                    for(int i = 0; i < cantCharXentidad; i++){
                      temp = UtlGeneral.convertirASCIItoHexa(comando.substring(idx, idx+1));
                      impuestoPrecio += temp.substring(1, 2);
                      idx++;
                    }
                    impuestoPrecio = String.valueOf(UtlGeneral.convertirHexaToDecimal(impuestoPrecio));
                    
                    //Importe
                    importe = "";
                    for(int i = 0; i < cantCharXentidad; i++){
                      temp = UtlGeneral.convertirASCIItoHexa(comando.substring(idx, idx+1));
                      importe += temp.substring(1, 2);
                      idx++;
                    }
                    importe = String.valueOf(UtlGeneral.convertirHexaToDecimal(importe));
                    
                    //Impuesto al importe
                    impuestoImporte = "";
                    for(int i = 0; i < cantCharXentidad; i++){
                      temp = UtlGeneral.convertirASCIItoHexa(comando.substring(idx, idx+1));
                      impuestoImporte += temp.substring(1, 2);
                      idx++;
                    }
                    impuestoImporte = String.valueOf(UtlGeneral.convertirHexaToDecimal(impuestoImporte));
                    
                    //Tipo (Pesable o No pesable)
                    tpoPLU = comando.substring(idx, idx+1);
                    idx++;
                    
                    cantCharXentidad = 15;
                    //Nombre del PLU
                    nomPLU = comando.substring(idx, idx+cantCharXentidad);
                    idx += cantCharXentidad;
                    
                    if(Integer.parseInt(nroPLU) > 0 && (tpoPLU.equalsIgnoreCase("P") || tpoPLU.equalsIgnoreCase("N"))){
                      if(tpoPLU.equalsIgnoreCase("P")){
                        pesoUnidad = String.valueOf(Double.valueOf(pesoUnidad)/ModeloDeDatos.decimalesUnidadPeso);
                      }
                      
                      precio = String.valueOf(Double.valueOf(precio)/UtlGeneral.obtenerCantidadDecimales());
                      impuestoPrecio = String.valueOf(Double.valueOf(impuestoPrecio)/100.0);
                      
                      importe = String.valueOf(Double.valueOf(importe)/UtlGeneral.obtenerCantidadDecimales());
                      impuestoImporte = String.valueOf(Double.valueOf(impuestoImporte)/100.0);
                      
                      sql = "SELECT codPLU FROM PLUs WHERE nroPLU = " + nroPLU;
                      codPLU = cx.obtenerString(sql);
                      sql = "SELECT codSeccion FROM PLUs WHERE nroPLU = " + nroPLU;
                      codDepto = cx.obtenerString(sql);
                      
                      String linea = "";
                      int longitud;
                      String formula;
                      for(int fila = 0; reg[fila] != null && reg[fila][0] != null; fila++){
                        // reg[fila][0] --> idxOpcion
                        // reg[fila][1] --> nroETICKETE
                        // reg[fila][2] --> nroObjeto
                        longitud = Integer.parseInt((String)reg[fila][3]);
                        formula = (String)reg[fila][4];
                        switch(Integer.parseInt((String)reg[fila][2])){
                          case 0://Cod depto.
                            if(longitud > 0){
                              codDepto = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(codDepto, formula), longitud, "INT");
                            }else{
                              codDepto = UtlImportadorASCII.realizarFormula(codDepto, formula);
                            }
                            linea += codDepto + separador;
                          break;
                          case 1://Num. PLU
                            if(longitud > 0){
                              nroPLU = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(nroPLU, formula), longitud, "INT");
                            }else{
                              nroPLU = UtlImportadorASCII.realizarFormula(nroPLU, formula);
                            }
                            linea += nroPLU + separador;
                          break;
                          case 2://Cod PLU
                            if(longitud > 0){
                              codPLU = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(codPLU, formula), longitud, "INT");
                            }else{
                              codPLU  = UtlImportadorASCII.realizarFormula(codPLU, formula);
                            }
                            linea += codPLU + separador;
                          break;
                          case 3://P -> Pesable / N -> No pesable
                            if(longitud > 0){
                              tpoPLU = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(tpoPLU, formula), longitud, "INT");
                            }else{
                              tpoPLU = UtlImportadorASCII.realizarFormula(tpoPLU, formula);
                            }
                            linea += tpoPLU + separador;
                          break;
                          case 4://Precio
                            if(longitud > 0){
                              precio = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(precio, formula), longitud, "INT");
                            }else{
                              precio = UtlImportadorASCII.realizarFormula(precio, formula);
                            }
                            linea += precio + separador;
                          break;
                          case 5://Peso/Unidades
                            if(longitud > 0){
                              pesoUnidad = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(pesoUnidad, formula), longitud, "INT");
                            }else{
                              pesoUnidad = UtlImportadorASCII.realizarFormula(pesoUnidad, formula);
                            }
                            linea += pesoUnidad + separador;
                          break;
                          case 6://Importe
                            if(longitud > 0){
                              importe = UtlGeneral.adaptarCantidadCaracteres(UtlImportadorASCII.realizarFormula(importe, formula), longitud, "INT");
                            }else{
                              importe = UtlImportadorASCII.realizarFormula(importe, formula);
                            }
                            linea += importe + separador;
                          break;
                          case 7://Fecha
                            if (formula.length() > 0) {// (String)reg[fila][4] --> formula
                              fecha = Fechas.obtenerFecha(formula);
                            }else{
                              fecha = Fechas.obtenerFecha();
                            }
                            linea += fecha + separador;
                          break;
                          case 8://Hora
                            hora = UtlGeneral.obtenerHora();
                            linea += hora + separador;
                          break;
                          case 9://Nro ticket
                            linea += nroTicket + separador;
                          break;
                          case 10://Nro Equipo
                            linea += nroEquipo + separador;
                          break;
                          case 11://Codigo sumador
                            linea += cx.obtenerString("SELECT codSuma FROM Equipos WHERE nroEquipo = " + nroEquipo) + separador;
                          break;
                          case 12://Parametro 1
                            linea += cx.obtenerString("SELECT parametro1 FROM Equipos WHERE nroEquipo = " + nroEquipo) + separador;
                          break;
                          case 13://Nro. Renglon
                            linea += String.valueOf(nroRenglon++) + separador;
                          break;
                          case 14://Cod. Vendedor
                            linea += TeclasDirectas.obtenerCodigoVendedor(nroEquipo, nroVendedor) + separador;
                          break;
                          case 15://Nombre PLU
                            linea += nomPLU.trim() + separador;
                          break;
                        }
                      }
                      archivo.escribirLinea(linea);
                    }
                  }
                  archivo.cerrarArchivo();
                } catch(Exception e){
                  ModeloDeDatos.log.error("Error al enviar comandos" + e);
                  e.printStackTrace();
                }
                reg = null;
              } else {
                ModeloDeDatos.log.info("No existe exportacion activa");
              }

		      respuesta[idxRespuesta] = comando.substring(0, 3) + "1563" + vendedor;
		      if(hayInfoPLU){
		        respuesta[idxRespuesta] += (nroPaquete + 1);// Seguir cargando otro paquete mas
		      }else{
		        respuesta[idxRespuesta] += "F";
		      }
		      	respuesta[idxRespuesta] += nroTicket;
	          String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
		      	respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);

		      	nroTicketAnterior = nroTicket;
		      	dato = null;

        } else if (comando != null && comando.length() >= 5
            && comando.substring(3, 7).equalsIgnoreCase("7001")) { // Comando para consultar totales de venta

          String nroEquipo = comando.substring(1, 3);
          String vendedor = comando.substring(7, 9);
          Integer codVendedor = null;
          try {
            codVendedor = Integer.parseInt(vendedor);
          } catch (Exception e1) {
            ModeloDeDatos.log.error("Error al obtener el numero de vendedor en comando " + comando, e1);
          }
          String cantArt = comando.substring(9, 11);
          String totalVenta = comando.substring(11, 19);
          String hash = comando.substring(19, 51);

          Venta ventaEquipo = Venta.obtenerVentaPorVendedor(codVendedor);
          boolean correcto = (ventaEquipo != null
              && ventaEquipo.compararResumenes(cantArt + totalVenta + hash));

          if (correcto) {
            respuesta[idxRespuesta] = comando.substring(0, 3) + "8050" + vendedor;
            Venta.sincronizarVendedorEnElEquipoEspecificado(codVendedor, nroEquipo);
          } else {
            if (ventaEquipo != null) {
                respuesta[idxRespuesta] = comenzarComando8072(comando, vendedor, ventaEquipo);
            }
          }

          String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
          respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);

        } else if (comando != null && comando.length() >= 5
            && comando.substring(3, 7).equalsIgnoreCase("7201")) { // Comando para enviar paquete de items de venta

          String vendedor = comando.substring(7, 9);
          Integer codVendedor = null;
          try {
            codVendedor = Integer.parseInt(vendedor);
          } catch (Exception e1) {
            ModeloDeDatos.log.error("Error al obtener el numero de vendedor en comando " + comando, e1);
          }

          String nroPaquete = comando.substring(9,10);
          int i = 0;
          try {
            i = Integer.parseInt(nroPaquete);
            if (i != nroPaqueteTicket) {
              ModeloDeDatos.log.error("Error en el numero de paquete recibido en " + comando);
            }
          } catch (Exception e) {
            ModeloDeDatos.log.error("Error en el numero de paquete recibido en " + comando, e);
          }

          Venta ventaEquipo = Venta.obtenerVentaPorVendedor(codVendedor);
          if (ventaEquipo != null) {
            respuesta[idxRespuesta] =  comando.substring(0, 3)+"8072"+vendedor+"##NRO_PAQUETE##";
            nroPaqueteTicket++;

            ArrayList<ItemVenta> filtrados = ventaEquipo.getItemsVentaPorPaquete(nroPaqueteTicket, tamanoPaquete);

            if (filtrados != null && !filtrados.isEmpty()) {
              for (ItemVenta item : filtrados) {
                String data = "";
                // 8 digitos para el numero de PLU
                data = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(item.getNroPLU()), 8, "INT");
                // 8 digitos para el peso o las unidades
                data += UtlGeneral.adaptarCantidadCaracteres(String.valueOf(item.getPesoUnidad()), 8, "INT");
                // 8 digitos para un precio unitario actual
                data += UtlGeneral.adaptarCantidadCaracteres(String.valueOf(item.getPrecio()), 8, "INT");
                // 8 digitos para el impuesto adicional del artículo relativo al item
                data += UtlGeneral.adaptarCantidadCaracteres(String.valueOf(item.getImpuesto()), 8, "INT");
                // 8 digitos para el IMPOR del ítem de venta
                data += UtlGeneral.adaptarCantidadCaracteres(String.valueOf(item.getImporte()), 8, "INT");
                // 8 digitos para el impuesto adicional del item
                data += UtlGeneral.adaptarCantidadCaracteres(String.valueOf(item.getImpuestoImporte()), 8, "INT");
                // 1 digito para el id de tipo de PLU
                data += item.getTipoPLU().equals(ItemVenta.tiposPLU.Pesable) ? "P" : "N";
                // 15 digitos para el descriptor corto de articulo
                data += UtlGeneral.adaptarCantidadCaracteres(item.getNombre(), 15, "STRING");

                respuesta[idxRespuesta] += data;
              }

              if(filtrados.size() < tamanoPaquete){
            	int paquetesRelleno = tamanoPaquete - filtrados.size();
            	  
            	  for(int i2 = 0; i2 < paquetesRelleno; i2++){
                  respuesta[idxRespuesta] += UtlGeneral.adaptarCantidadCaracteres("0", 49, "INT");
                  respuesta[idxRespuesta] += "\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000"+"\u0000";
            	  }
            	  
              }

              respuesta[idxRespuesta] = respuesta[idxRespuesta].replaceFirst("##NRO_PAQUETE##", String.valueOf(nroPaqueteTicket));
            } else {
              respuesta[idxRespuesta] =  comando.substring(0, 3)+"8072"+vendedor+"F"+String.format("%02d", ventaEquipo.getCantidadArticulos());
              nroPaqueteTicket = 0;
            }
          } else {
            ModeloDeDatos.log.error("Error al obtener la venta abierta en " + comando);
          }

          String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
          respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);

        } else if (comando != null && comando.length() >= 5
            && comando.substring(3, 7).equalsIgnoreCase("7240")) { // Comando para recibir un item de venta

          String nroEquipo = comando.substring(1, 3);
          String vendedor = comando.substring(7, 9);
          Integer codVendedor = null;
          try {
            codVendedor = Integer.parseInt(vendedor);
          } catch (Exception e1) {
            ModeloDeDatos.log.error("Error al obtener el numero de vendedor en comando " + comando, e1);
          }

          String nroPLU = comando.substring(9, 17);
          String pesoUnidades = comando.substring(17, 25);
          String precio = comando.substring(25, 33);
          String impuesto = comando.substring(33, 41);
          String importe = comando.substring(41, 49);
          String impImporte = comando.substring(49, 57);
          String tipoPLU = comando.substring(57, 58);
          String nombre = comando.substring(58, 73);
          String tipoTX = comando.substring(73, 74);

          ItemVenta.tiposPLU tpoPLU = tipoPLU.equalsIgnoreCase("P") ? ItemVenta.tiposPLU.Pesable : ItemVenta.tiposPLU.NoPesable;
          ItemVenta.tiposItem tpoItem = tipoTX.equalsIgnoreCase("+")?ItemVenta.tiposItem.Suma:tipoTX.equalsIgnoreCase("-")?ItemVenta.tiposItem.Resta:tipoTX.equals("R")?ItemVenta.tiposItem.ReintentoSuma:ItemVenta.tiposItem.ReintentoResta;

          synchronized(Venta.getLock(codVendedor)) { //Se sincroniza por vendedor con el procesamiento del fin de venta (7002)
        	  
            boolean sincronizado = Venta.estaSincronizadoElVendedorEnElEquipo(codVendedor, nroEquipo);
            boolean correcto = false;
            if (sincronizado) {
              correcto = Venta.obtenerVentaPorVendedor(codVendedor).addItemVenta(new ItemVenta(
                    Integer.parseInt(nroPLU),
                    nombre,
                    Integer.parseInt(pesoUnidades),
                    Integer.parseInt(precio),
                    Integer.parseInt(impuesto),
                    Integer.parseInt(importe),
                    Integer.parseInt(impImporte),
                    tpoPLU,
                    tpoItem));
            }

            if (correcto) {
              String resumen = Venta.obtenerVentaPorVendedor(codVendedor).generarResumen();
              respuesta[idxRespuesta] = comando.substring(0, 3) + "8074" + vendedor + resumen;
              Venta.sincronizarVendedorSoloEnElEquipoEspecificado(codVendedor, nroEquipo);
            } else {
              if (!sincronizado) {
                respuesta[idxRespuesta] = comando.substring(0, 3) + "8080" + vendedor;
              } else {
                ModeloDeDatos.log.error("Error al procesar item cargado en comando " + comando);
              }
            }
          }
          String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
          respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);

        } else if (comando != null && comando.length() >= 5 && comando.substring(3, 7).equalsIgnoreCase("7002")) {
          // Comando para Fin de venta (ticket)

          String nroEquipo = comando.substring(1, 3);
          String vendedor = comando.substring(7, 9);
          Integer codVendedor = null;
          try {
            codVendedor = Integer.parseInt(vendedor);
          } catch (Exception e1) {
            ModeloDeDatos.log.error("Error al obtener el numero de vendedor en comando " + comando, e1);
          }
          String nroTicket = comando.substring(9, 15);
          String cantArt = comando.substring(15, 17);
          String totalVenta = comando.substring(17, 25);
          String hash = comando.substring(25, 57);
          
          synchronized(Venta.getLock(codVendedor)) { //Se sincroniza por vendedor con el procesamiento de items de venta (7240)
        	  
        	  Venta ventaEquipo = Venta.obtenerVentaPorVendedor(codVendedor);

	          boolean correcto = (ventaEquipo != null && ventaEquipo.compararResumenes(cantArt + totalVenta + hash));
	
	          if (correcto && ventaEquipo.getCantidadArticulos() > 0) {
	            boolean ticketGuardado = guardarTicketVenta(nroTicket, nroEquipo, ventaEquipo);
	
	            if (ticketGuardado || !expActiva) {
	              respuesta[idxRespuesta] = comando.substring(0, 3) + "8050" + vendedor;
	              
	              Venta.eliminarVentaPorVendedor(codVendedor);
	              Venta.sincronizarVendedorSoloEnElEquipoEspecificado(codVendedor, nroEquipo);
	              ModeloDeDatos.log.info("Se guardo el ticket Nro." + nroTicket + ".");
	            } else {
	              ModeloDeDatos.log.error("Se produjo algun error al guardar el ticket Nro." + nroTicket + ".");
	              respuesta[idxRespuesta] = comenzarComando8072(comando, vendedor, ventaEquipo);
	            }
	          } else if (ventaEquipo == null) {
	            respuesta[idxRespuesta] = comando.substring(0, 3) + "8072" + vendedor + "V";
	            nroPaqueteTicket = 0;
	          } else {
	            
	            respuesta[idxRespuesta] = comenzarComando8072(comando, vendedor, ventaEquipo);
	          }
        
        	}

          String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
          respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);
        } else if (comando != null && comando.length() >= 5 && comando.substring(3, 7).equalsIgnoreCase("7003")) {
          // Comando para comenzar venta

          String vendedor = comando.substring(7, 9);
          Integer codVendedor = null;
          try {
            codVendedor = Integer.parseInt(vendedor);
          } catch (Exception e1) {
            ModeloDeDatos.log.error("Error al obtener el numero de vendedor en comando " + comando, e1);
          }
          String nroTicket = comando.substring(9, 15);
          try {
            Integer.parseInt(nroTicket);
          } catch (Exception e1) {
            ModeloDeDatos.log.error("Error al obtener el numero de Ticket en comando " + comando, e1);
          }
          
          //Si el ticket ya fue guardado se confirma con 8050
          if (nroTicket.equalsIgnoreCase(nroTicketVenta) && guarda) {
              respuesta[idxRespuesta] = comando.substring(0, 3) + "8050" + vendedor;
              String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
              respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);
          } else if (nroTicket.equalsIgnoreCase(nroTicketVenta) && !guarda) {
            nroPaqueteTicket = 0;
            respuesta[idxRespuesta] =  comando.substring(0, 3)+"8073"+vendedor+String.valueOf(nroPaqueteTicket);
            String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
            respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);
          } else {
            guarda = false;
            ventaTicket = new Venta(codVendedor);
            nroPaqueteTicket = 0;
            nroTicketVenta = nroTicket;
            respuesta[idxRespuesta] =  comando.substring(0, 3)+"8073"+vendedor+String.valueOf(nroPaqueteTicket);
            String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
            respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);
          }

        } else if (comando != null && comando.length() >= 5 && (comando.substring(3, 7).equalsIgnoreCase("7301") || comando.substring(3, 7).equalsIgnoreCase("7320"))) {
            // Comandos para items de Items de Venta en caso de que sean mas de 5
            // O para finalizar la carga de items de venta

            String nroEquipo = comando.substring(1, 3);
            String vendedor = comando.substring(7, 9);
            Integer codVendedor = null;
            try {
              codVendedor = Integer.parseInt(vendedor);
            } catch (Exception e1) {
              ModeloDeDatos.log.error("Error al obtener el numero de vendedor en comando " + comando, e1);
            }
            if(ventaTicket == null || ventaTicket.getCodVendedor() != codVendedor){
              ModeloDeDatos.log.error("Error la información del ticket que se está procesando no se corresponde con el comando " + comando);
              if(ventaTicket != null){
                ModeloDeDatos.log.error("\n"+ventaTicket);
              }
            }

            String nroPaquete = comando.substring(9, 10);
            try {
                Integer.parseInt(nroPaquete);
            } catch (Exception e1) {
                ModeloDeDatos.log.error("Error al obtener el numero de paquete en comando " + comando, e1);
            }
            if (nroPaqueteTicket != Integer.parseInt(nroPaquete)) {
              ModeloDeDatos.log.error("Error en el numero de paquete en comando " + comando);
            }
            int contadorVenta = 1;
            String infoDeVenta;
            //Se recorre cada paquete (de a 64 digitos) de información de cada uno de los items incluidos en el comando 7301/7320.
            String infoDeVentas = comando.substring(10, 330);
            
			if (contadorVenta == 1 && infoDeVentas.substring(0, 48).equalsIgnoreCase("000000000000000000000000000000000000000000000000")) {
				ModeloDeDatos.log.info("El ticket Nro."+nroTicketVenta+"no tiene mas items.");
			} else {
				while (infoDeVentas != null && infoDeVentas.length() != 0) {
					try {
						infoDeVenta = infoDeVentas.substring(0, 64);

	                  System.out.println("Procesando item Nro."+(contadorVenta)+": "+infoDeVenta);

						// Leer los datos del item y agregarlo a la venta
						String nroPLU = infoDeVenta.substring(0, 8);
						String pesoUnidades = infoDeVenta.substring(8, 16);
						String precio = infoDeVenta.substring(16, 24);
						String impuesto = infoDeVenta.substring(24, 32);
						String importe = infoDeVenta.substring(32, 40);
						String impImporte = infoDeVenta.substring(40, 48);
						String tipoPLU = infoDeVenta.substring(48, 49);
						
						//Solo se agregan los items con peso/unidades mayor a 0
						int poderCalificador = Integer.parseInt(pesoUnidades);
						
						if(poderCalificador>0) {
							String nombre = infoDeVenta.substring(49, 64);

							ItemVenta.tiposPLU tpoPLU = tipoPLU.equalsIgnoreCase("P") ? ItemVenta.tiposPLU.Pesable : ItemVenta.tiposPLU.NoPesable;

							boolean correcto = ventaTicket.addItemVenta(new ItemVenta(Integer.parseInt(nroPLU), nombre, Integer.parseInt(pesoUnidades), Integer.parseInt(precio),
									Integer.parseInt(impuesto), Integer.parseInt(importe), Integer.parseInt(impImporte), tpoPLU, ItemVenta.tiposItem.Suma));

							if (!correcto) {
								ModeloDeDatos.log.error("Error al procesar la informacion de venta Nro." + contadorVenta + " en comando " + comando);
							}
						}
					} catch (Exception e) {
						ModeloDeDatos.log.error("Error al procesar la informacion de venta Nro." + contadorVenta + " en comando " + comando, e);
					}

					infoDeVentas = infoDeVentas.substring(64);

					contadorVenta++;
				}
				//Se revisa si el comando es 7301 o 7320 y se procede en consecuencia
				if (comando.substring(3, 7).equalsIgnoreCase("7301")) {

					nroPaqueteTicket++;
					// Se responde 8073 con el numero de paquete que se espera recibir
					respuesta[idxRespuesta] = comando.substring(0, 3) + "8073" + vendedor + String.valueOf(nroPaqueteTicket);
					
					String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
					respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);
				} else if (comando.substring(3, 7).equalsIgnoreCase("7320")) {
					String resumen = comando.substring(330, 372);

					boolean correcto = (ventaTicket != null && ventaTicket.getCantidadArticulos() > 0 && ventaTicket.compararResumenes(resumen));

					if (correcto) {
						if (guardarTicketVenta(nroTicketVenta, nroEquipo, ventaTicket)) {
							guarda = true;
							ModeloDeDatos.log.info("Se guardo el ticket Nro." + nroTicketVenta + ".");
							respuesta[idxRespuesta] = comando.substring(0, 3) + "8050" + vendedor;
							String chk = Comandos.generarCheckSum(2, respuesta[idxRespuesta], false);
							respuesta[idxRespuesta] = (campoDos + respuesta[idxRespuesta] + chk + campoCuatro);
						} else {
							ModeloDeDatos.log.error("Se produjo algun error al guardar el ticket Nro." + nroTicketVenta + ".");
							ventaTicket = new Venta(codVendedor);
							nroPaqueteTicket = 0;
						}
					} else {
						ModeloDeDatos.log.error("Se produjo algun error al guardar el ticket Nro." + nroTicketVenta + ".");
						ventaTicket = new Venta(codVendedor);
						nroPaqueteTicket = 0;
					}
				}
				
			}
        } else if (comando != null && comando.length() >= 5 && comando.equalsIgnoreCase("MM1100")) {

          String pesadoDia = "000008.5";
          String vendidoDia = "000100.5";
          String pesadoMes = "00020.85";
          String vendidoMes = "020100.5";

          respuesta[idxRespuesta] = comando
              + "1562"
              + pesadoDia
              + vendidoDia
              + pesadoMes
              + pesadoMes
              + '\n';

        } else if (comando != null && comando.length() >= 5
            && comando.substring(0, 6).equalsIgnoreCase("MM6013")) { // # Consultar PLU

          String codBarras = comando.substring(6, comando.length());

          boolean encontro = true;
          if (encontro) {
            String nroPLU = "000001";
            String nomPLU = "qwertyuiopasdfghjkl?zxcvbnm     ";
            String precio = "00000123";
            String depto = "qwertyuiopasdfgh";
            respuesta[idxRespuesta] = comando.substring(0, 6)
                + nroPLU
                + nomPLU
                + precio
                + depto
                + '\n';
          } else {
            respuesta[idxRespuesta] = comando.substring(0, 6)
                + "NO ENCONTRADO"
                + '\n';
          }
        } else if (comando != null && comando.length() >= 5
            && comando.substring(0, 6).equalsIgnoreCase("MM2005")) {

          String nroEquipo = comando.substring(6, 12);
          String codBarras = comando.substring(12, comando.length());

          respuesta[idxRespuesta] = comando.substring(0, 6) + '\n';
        } else if (comando != null && comando.length() >= 5 && comando.equalsIgnoreCase("MM1150")) { // # Descargar
          // barcodes

          // *MM1150{NroBarcode nnnnnn}{NomPLU xxxxxxxxxxxxxxx}{Precio00000123}{Depto
          // alfanumerico}

          // se traen datos de un item de barcodes y despues se vuelve a preguntar por el
          // siguiente hasta que
          // se indique que se llego al ultimo con el mensaje FIN

          String nroPLU = "000001";
          String nomPLU = "qwertyuiopasdfghjklñzxcvbnm     ";
          String precio = "00000123";
          String depto = "qwertyuiopasdfgh";

          if (nroPLUAnterior.length() == 0) {// empieza
            respuesta[idxRespuesta] = comando.substring(0, 6)
                + nroPLU
                + nomPLU
                + precio
                + depto
                + '\n';

            nroPLUAnterior = nroPLU;
          } else {// ya se envio el item, se indica el final
            respuesta[idxRespuesta] = comando.substring(0, 6)
                + "FIN"
                + '\n';

            nroPLUAnterior = "";
          }
        } 
			}catch(Exception ex){
				ModeloDeDatos.log.error("Error al analizar el comando "+ comando, ex);
			}

			return respuesta;
		}
	}
  
  public static boolean isActualizarDatosConexion() {
      return actualizarDatosConexion;
  }

  public static void setActualizarDatosConexion(boolean aActualizarDatosConexion) {
    actualizarDatosConexion = aActualizarDatosConexion;
  }
}
