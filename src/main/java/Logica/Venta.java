/*
 * Keeps one open sale per seller in a static map, plus a lock object and a set of synchronized
 * device numbers for each seller. A sale holds up to 35 item slots. addItemVenta applies add,
 * remove and retry operations, then recomputes the article count, the total amount and an MD2 hex
 * digest over the items. generarResumen joins those three values into a summary string, and
 * compararResumenes checks it against one received from outside. A match marks the summary
 * validated, which changes how the next retry operations behave. Static maps are guarded by
 * class-level synchronization, with lockVendedorPorEquipo added for the device sets, and instance
 * state is guarded by the sale's own monitor.
 */
package Logica;

import Utilidades.UtlGeneral;

import gnu.crypto.hash.HashFactory;
import gnu.crypto.hash.IMessageDigest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

public class Venta
{
	/**
	 * When true, hash inputs, digest bytes and compared summaries are printed to standard output.
	 */
	public static boolean debug = false;

	/**
	 * Fixed size of the items array; adds fail once every slot is filled.
	 */
	public static final int MAX_ITEMS_X_VENTA = 35;

	/**
	 * Seller code to its open sale; created lazily and only touched inside static synchronized
	 * methods.
	 */
	private static HashMap<Integer, Venta> ventasAbiertas = null;
	/**
	 * Held around each read or update of the per-seller device sets, so that clearing and
	 * re-adding in sincronizarVendedorSoloEnElEquipoEspecificado happen as one step.
	 */
	private static final Object lockVendedorPorEquipo = new Object();
	/**
	 * Seller code to the lock object that getLock hands out; once created, a seller keeps the same
	 * object.
	 */
	private static HashMap<Integer, Object> ventasLocks = null;
	/**
	 * Seller code to the ordered, duplicate-free set of device numbers recorded for that seller.
	 */
	private static HashMap<Integer, TreeSet<String>> equiposSincronizadosPorVendedor = null;

	/**
	 * Creates the map and the seller's lock on the first request, so callers synchronizing on the
	 * returned object for the same seller code share one monitor; a null code is also accepted as
	 * a HashMap key.
	 */
	public synchronized static Object getLock(Integer codVendedor)
	{
		if(ventasLocks == null)
			ventasLocks = new HashMap<Integer, Object>();
		
		if( ! ventasLocks.containsKey(codVendedor) )
			ventasLocks.put(codVendedor, new Object());
		
		return ventasLocks.get(codVendedor);
	}

	/**
	 * Lazily creates the map and an empty set for the seller, so even a query registers the
	 * seller. Callers reach it while already holding lockVendedorPorEquipo, so that object is
	 * locked first and the class monitor second.
	 */
	private static synchronized TreeSet<String> obtenerEquiposSincronizadosPorVendedor(int codVendedor)
	{
		if( equiposSincronizadosPorVendedor == null )
			equiposSincronizadosPorVendedor = new HashMap<Integer, TreeSet<String>>();
		if(!equiposSincronizadosPorVendedor.containsKey(codVendedor))
			equiposSincronizadosPorVendedor.put(codVendedor, new TreeSet<String>());
		return equiposSincronizadosPorVendedor.get(codVendedor);
	}
	/**
	 * Replaces the seller's device set with just nroEquipo, e.g. {A, B} becomes {C}. A null
	 * nroEquipo makes the TreeSet throw after the clear, leaving the set empty and returning
	 * false.
	 */
	public static boolean sincronizarVendedorSoloEnElEquipoEspecificado(int codVendedor, String nroEquipo)
	{
		try{
			synchronized(lockVendedorPorEquipo)
			{
				obtenerEquiposSincronizadosPorVendedor(codVendedor).clear();
				obtenerEquiposSincronizadosPorVendedor(codVendedor).add(nroEquipo);
			}
			return true;
		}catch(Exception e) {
			return false;
		}
	}
	/**
	 * Adds nroEquipo and keeps any devices already present; re-adding an existing number changes
	 * nothing and still returns true.
	 */
	public static boolean sincronizarVendedorEnElEquipoEspecificado(int codVendedor, String nroEquipo)
	{
		try{
			synchronized(lockVendedorPorEquipo)
			{
				obtenerEquiposSincronizadosPorVendedor(codVendedor).add(nroEquipo);
			}
			return true;
		}catch(Exception e) {
			return false;
		}
	}

	/**
	 * An unknown seller gets an empty set and the answer is false; a null device number throws
	 * inside the TreeSet and also yields false.
	 */
	public static boolean estaSincronizadoElVendedorEnElEquipo(int codVendedor, String nroEquipo)
	{
		try{
			synchronized(lockVendedorPorEquipo)
			{
				return obtenerEquiposSincronizadosPorVendedor(codVendedor).contains(nroEquipo);
			}
		}catch(Exception e) {
			return false;
		}
	}

	/****************************************************************************************************
	 * ELIMINAR VENTA DEL VENDEDOR
	 ****************************************************************************************************/
	public synchronized static void eliminarVentaPorVendedor(Integer codVendedor)
	{
		if(codVendedor == null)
			return;

		// Once the sale is removed, the next obtenerVentaPorVendedor for this seller creates a
		// fresh, empty one.
		if(ventasAbiertas != null && ventasAbiertas.containsKey(codVendedor))
			ventasAbiertas.remove(codVendedor);
	}

	/****************************************************************************************************
	 * OBTENER VENTA DEL VENDENDOR
	 ****************************************************************************************************/
	public synchronized static Venta obtenerVentaPorVendedor(Integer codVendedor)
	{
		if(codVendedor == null)
			return null;

		if(ventasAbiertas == null)
			ventasAbiertas = new HashMap<Integer, Venta>();

		// The first request for a seller creates and stores a new empty sale; later calls return
		// that same instance until eliminarVentaPorVendedor removes it.
		if( ! ventasAbiertas.containsKey(codVendedor) )
			ventasAbiertas.put(codVendedor, new Venta(codVendedor));
		
		return ventasAbiertas.get(codVendedor);
	}

	/****************************************************************************************************
	 * CONVERTIR BYTES A HEXA
	 ****************************************************************************************************/
	private static String convertirBytestoHexa(byte[] input)
	{
		// Each signed byte is mapped to 0..255 and written as hex through
		// adaptarCantidadCaracteres with width 2; e.g. -1 becomes 255, "ff", and 10 becomes "a"
		// before that adjustment.
		StringBuilder hex = new StringBuilder();
		for (int i = 0; i < input.length; i++) 
		{
			//Si el valor es negativo, en realidad el valor es: 2^8+valor,
			//  ya que se esta usando el ultimo bit del byte como signo, reduciendo en uno el numero
			//  maas el otro bit que se tendria que usar normalmente y es reemplazado por el signo.
			byte valor = input[i];
			int temp = (valor >= 0) ? valor : (256 + valor); //Nos aseguramos que el valor sea positivo
			hex.append(UtlGeneral.adaptarCantidadCaracteres(Integer.toHexString( temp ), 2, "INT"));
		}
		return hex.toString();
	}
	/****************************************************************************************************
	 * VALIDAR ITEMVENTA
	 ****************************************************************************************************/
	public static boolean validarItem(ItemVenta item)
	{
		boolean result = false;
		if(item != null)
		{
			// Only a positive pesoUnidad passes. A null item or a weight of zero or below is
			// rejected, which makes Suma and ReintentoSuma fail.
			if(item.getPesoUnidad() > 0)
				result = true;
		}
		return result;
	}

	/****************************************************************************************************
	 * DECLARACION DE VARIABLES
	 ****************************************************************************************************/
	private int codVendedor = 0;
	/**
	 * Count of non-null slots, recomputed by regenerarAcumuladores after each successful change.
	 */
	private int cantidadArticulos = 0;
	/**
	 * Sum of importe plus impuestoImporte over the occupied slots.
	 */
	private int importeVenta = 0;
	/**
	 * Slot written by the last successful append, which ReintentoSuma overwrites instead of
	 * appending; -1 means no such slot.
	 */
	private int ultimoIndiceAgregado = -1;
	/**
	 * Set when compararResumenes matches and cleared by every successful change, so it means the
	 * current items equal the last accepted summary.
	 */
	private boolean resumenValidado = false;
	private String hashMD2 = ""; //Se usa para generar el resumen de la venta.
	/**
	 * Created with MAX_ITEMS_X_VENTA slots on the first addItemVenta; null slots are free and may
	 * sit between occupied ones after removals.
	 */
	private ItemVenta[] items = null;

	/****************************************************************************************************
	 * VENTA
	 ****************************************************************************************************/
	public Venta(int codVendedor)
	{
		this.codVendedor = codVendedor;
		this.cantidadArticulos = 0;
		this.importeVenta = 0;
		this.ultimoIndiceAgregado = -1;
		this.resumenValidado = false;
		this.items = null;
		// Hashes an empty item list, so a new sale already has a digest and a comparable summary.
		generarHashMD2();
	
	}

	/****************************************************************************************************
	 * OBTENER CODVENDEDOR
	 ****************************************************************************************************/
	public int getCodVendedor() {
		return codVendedor;
	}

	/****************************************************************************************************
	 * SETEAR CODVENDEDOR
	 ****************************************************************************************************/
	public void setCodVendedor(int codVendedor) {
		this.codVendedor = codVendedor;
	}

	/****************************************************************************************************
	 * OBTENER CANTIDADARTICULOS
	 ****************************************************************************************************/
	public int getCantidadArticulos() {
		return cantidadArticulos;
	}

	/****************************************************************************************************
	 * OBTENER IMPORTEVENTA
	 ****************************************************************************************************/
	public double getImporteVenta() {
		return importeVenta;
	}

	/****************************************************************************************************
	 * OBTENER HASH
	 ****************************************************************************************************/
	public String getHashMD2() {
		return this.hashMD2;
	}

	/****************************************************************************************************
	 * REGENERAR CAMPOS RESUMEN DE VENTA
	 ****************************************************************************************************/
	private synchronized void regenerarAcumuladores()
	{
		// Rebuilt from scratch over every slot rather than adjusted, so removals and overwrites
		// are reflected; e.g. items with 100 + 21 and 50 + 0 give 2 articles and 171.
		cantidadArticulos = 0;
		importeVenta = 0;
		if(items != null)
		{
			for(int i = 0; i < items.length; i++)
			{
				ItemVenta item = items[i];
				if(item != null)
				{
					cantidadArticulos++;
					importeVenta += (item.getImporte() + item.getImpuestoImporte());
				}
			}
		}
	}

	/****************************************************************************************************
	 * GENERAR HASH MD2
	 ****************************************************************************************************/
	private synchronized void generarHashMD2()
	{
		// Cleared first, so any exception below leaves the digest empty rather than stale.
		hashMD2 = "";

		try
		{
			IMessageDigest md = HashFactory.getInstance("md2");
			String dataVentas = "";
			if(items != null)
			{
				for(int i = 0; i < items.length; i++)
				{
					ItemVenta item = items[i];
					if(item != null)
					{
						// Each occupied slot adds four zero-padded 8-digit fields in slot order:
						// PLU, unit weight, price and tax. For example, PLU 12 and weight 500 give
						// "00000012" and "00000500". Because slot order feeds the digest,
						// compaction keeps it but reordering would not.
						dataVentas += String.format("%08d%08d%08d%08d", item.getNroPLU(), item.getPesoUnidad(), item.getPrecio(), item.getImpuesto());
					}
				}
			}
			if(debug)
				System.out.println("Input HashMD2: "+dataVentas);

			byte[] input = dataVentas.getBytes();
			md.update(input, 0, input.length);
			byte[] hashBytes = md.digest();
			if(debug)
			{
				System.out.println("Bytes HashMD2: ");
				for(int i = 0; i < hashBytes.length; i++)
					System.out.println("HashMD2["+i+"]("+(char)hashBytes[i]+"): "+hashBytes[i]+".");
			}
			hashMD2 = new String(hashBytes);

			if(debug)
				System.out.println("String HashMD2: "+hashMD2);

			// The hex form replaces the raw-byte string, which only serves the debug output; MD2
			// gives 16 bytes, so the digest is 16 hex pairs.
			hashMD2 = convertirBytestoHexa(hashBytes);

			if(debug)
				System.out.println("String HashMD2(HEXA): "+hashMD2);
		}
		catch(Exception e) {}
	}

	/****************************************************************************************************
	 * GENERAR RESUMEN DE VENTA
	 ****************************************************************************************************/
	public synchronized String generarResumen()
	{
		// Summary layout is the article count adjusted to 2 characters, the total amount adjusted
		// to 8, then the hex digest; e.g. 3 articles and 1500 enter as "3" and "1500" before
		// adjustment.
		String resumenVenta = UtlGeneral.adaptarCantidadCaracteres(String.valueOf(cantidadArticulos), 2, "INT") +
				UtlGeneral.adaptarCantidadCaracteres(String.valueOf(importeVenta), 8, "INT") +
				hashMD2;
		return resumenVenta;
	}

	/****************************************************************************************************
	 * COMPARAR SI LOS RESUMENES SON IGUALES
	 ****************************************************************************************************/
	public synchronized boolean compararResumenes(String resumen)
	{
		boolean result = false;
		// The local summary reflects the current items, so any change since the other side
		// computed its summary makes the comparison fail.
		String resumenLocal = generarResumen();

		if(debug)
			System.out.println("resumen["+resumen.length()+"]: "+resumen);
		if(debug)
			System.out.println("resumenLocal["+resumenLocal.length()+"]: "+resumenLocal);
		
		// Una venta sin items se acepta tambien contra un resumen vacio
		result =
				resumenLocal.equals(resumen) ||
				(resumenLocal.toUpperCase().endsWith("8350E5A3E24C153DF2275C9F80692773") && (resumen == null || resumen.length() == 0));

		// After a match, and until the next successful change, retries are treated as new
		// operations: ReintentoSuma appends and ReintentoResta removes, since no pending add
		// remains to overwrite.
		if(result)
		{
			resumenValidado = true;
			ultimoIndiceAgregado = -1;
		}

		return result;
	}

	/****************************************************************************************************
	 * REACOMODAR LOS ITEMS DE LA VENTA
	 ****************************************************************************************************/
	public synchronized boolean reacomodarItemsVenta()
	{
		boolean result = false;
		try
		{
			// Moves occupied slots to the front while keeping their order, e.g. [A, null, B]
			// becomes [A, B, null]. Since order is kept, totals and digest stay valid and are not
			// regenerated; ultimoIndiceAgregado is not adjusted.
			ArrayList<ItemVenta> itemsAOrdenar = new ArrayList<ItemVenta>(cantidadArticulos);
			if(items != null)
			{
				for(int i = 0; i < items.length; i++)
					if(items[i] != null)
						itemsAOrdenar.add(items[i]);

				for(int i = 0; i < items.length; i++)
				{
					if(i < itemsAOrdenar.size())
						items[i] = itemsAOrdenar.get(i);
					else
						items[i] = null;
				}
			}
			result = true;
		}catch(Exception e) {
			result = false;
		}
		return result;
	}

	/***************************************************************************************
	 * OBTENER TODOS LOS ITEMSVENTA
	 **************************************************************************************/
	public synchronized ArrayList<ItemVenta> getItemsVenta()
	{
		// All items form one packet of items.length, so every occupied slot is returned; the
		// result is null when nothing was ever added.
		return items == null ? null : getItemsVentaPorPaquete(0, items.length);
	}
	
	/***************************************************************************************
	 * OBTENER ITEMSVENTA POR PAQUETE
	 **************************************************************************************/
	public synchronized ArrayList<ItemVenta> getItemsVentaPorPaquete(int nroPquete, int tamanoPaquete)
	{
		if(items == null)
			return null;
		
		// Packets count occupied slots from 1 and skip nulls; e.g. packet 1 of size 10 covers
		// items 11 to 20, and the end is capped at the array length.
		int nroItemInicial = (nroPquete * tamanoPaquete) + 1;
		int nroItemFinal = Math.min(nroItemInicial + tamanoPaquete - 1, items.length );

		ArrayList<ItemVenta> filtrados = new ArrayList<ItemVenta>(tamanoPaquete);
		
		int nroItem = 0;
		for(int i = 0; i < items.length; i++)
		{
			ItemVenta item = items[i];
			
			if(item != null)
			{
				nroItem++;
				if(nroItem >= nroItemInicial && nroItem <= nroItemFinal)
					filtrados.add(item);
			}
		}
		return filtrados;
	}
	/****************************************************************************************************
	 * AGREGAR ITEMVENTA
	 ****************************************************************************************************/
	public synchronized boolean addItemVenta(ItemVenta item)
	{
		boolean result = false;

		if(item != null)
		{
			// The array is created for the first non-null item, even if the operation then fails.
			if(items == null)
				items = new ItemVenta[MAX_ITEMS_X_VENTA];
			
			switch(item.getTipoItem())
			{
				case Suma:
					if(validarItem(item))
					{
						int i = 0;
						// Suma takes the first free slot; with all 35 slots filled it fails
						// without changing anything.
						for(i = 0; i < items.length; i++)
						{
							ItemVenta itemTmp = items[i];
							if(itemTmp == null)
								break;
						}
						if(i >= items.length) //No hay lugar libre para el item
						{
							break;
						}
						items[i] = item;
						ultimoIndiceAgregado = i;
						result = true;
					}
					break;
				case Resta:
					// Resta removes only the first slot whose item equals the given one, without
					// validating the weight, and forgets the last-added slot if that was it.
					for(int i = 0; i < items.length; i++)
					{
						ItemVenta itemTmp = items[i];
						if(itemTmp != null && itemTmp.equals(item))
						{
							items[i] = null;
							result = true;
							if(ultimoIndiceAgregado == i)
								ultimoIndiceAgregado = -1;
							break;
						}
					}
					break;
				case ReintentoSuma:
					if(validarItem(item))
					{
						// After a validated summary a retried add is a new add. Otherwise it
						// overwrites the slot of the previous add, so a resent item is not counted
						// twice, and with no previous add recorded it fails.
						if(resumenValidado)
						{
							int i = 0;
							for(i = 0; i < items.length; i++)
							{
								ItemVenta itemTmp = items[i];
								if(itemTmp == null)
									break;
							}
							if(i >= items.length) //No hay lugar libre para el item
							{
								break;
							}
							items[i] = item;
							ultimoIndiceAgregado = i;
							result = true;
						}
						else if(ultimoIndiceAgregado >= 0 && ultimoIndiceAgregado < items.length)
						{
							items[ultimoIndiceAgregado] = item;
							result = true;
						}
					}
					break;
				case ReintentoResta:
					// A retried removal is applied only after a validated summary; otherwise it
					// returns false and leaves the items unchanged.
					if(resumenValidado)
					{
						for(int i = 0; i < items.length; i++)
						{
							ItemVenta itemTmp = items[i];
							if(itemTmp != null && itemTmp.equals(item))
							{
								items[i] = null;
								result = true;
								if(ultimoIndiceAgregado == i)
									ultimoIndiceAgregado = -1;
								break;
							}
						}
					}
					break;
			}
			if(result)
			{
				// Any successful change refreshes the totals and digest and invalidates the last
				// accepted summary.
				regenerarAcumuladores();
				generarHashMD2();
				resumenValidado = false;
			}
		}

		return result;
	}

	/****************************************************************************************************
	 * VENTA TO STRING
	 ****************************************************************************************************/
	@Override
	public String toString()
	{
		// importeVenta is an int field, so it is formatted with %d.
		String s = String.format("Venta del Vendedor Nro.:%d\n\t"+
								" #Articulos: %d\n\t"+
								" #Importe: %d\n\t"+
								" #Hash: %s\n",
								codVendedor, cantidadArticulos, importeVenta, hashMD2);
		return s;
	}

}
