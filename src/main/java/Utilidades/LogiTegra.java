/*
 * Appends messages to a per-day text file in a folder under the working directory and then prunes
 * old files. LOG runs three steps in order: it makes sure the folder exists, writes the message,
 * then deletes aged logs. The writer is a static field that is reassigned on every call. File
 * names carry the date as day_month_year, and the pruning step parses that date back out of the
 * name.
 */
package Utilidades;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public class LogiTegra {
	
	private static FileWriter archivo;
	private static final String NOMBRECARPETA = "Información";
	private static final String DIRECCIÓN = System.getProperty("user.dir")+"/"+NOMBRECARPETA;
	private static final int cantidadArchivos = 10;
	
	public static void LOG(String msj){
		carpeta(); //Controlar la carpeta
		//Genera el log
		log(msj);	
		// Elimina los archivos de 10 días o más
		borrarLogViejos();
	}

	private static void carpeta() {
		
		File directorio = new File(DIRECCIÓN);
		
		//Si no puede crear la carpeta intenta crearla junto con sus directorios padres
		if(!directorio.mkdir()){
			directorio.mkdirs();
		}
		
	}
	
	/** Si hay más de 10 archivos, borra los de 10 días o más */
	private static void borrarLogViejos() {
		
		File directorio = new File(DIRECCIÓN);
		
		File[] ficheros = directorio.listFiles();
		
		// Pruning only starts past ten entries. The same constant also sets the age limit in days.
		if(ficheros.length>cantidadArchivos){
			
	         for (int x=0 ; x<ficheros.length; x++){
		        	
		        	String nombre = ficheros[x].getName();

		        	// replaceAll takes regular expressions, so "Log_d_m_yyyy.txt" becomes
		        	// "d_m_yyyy", ready for splitting.
		        	nombre = nombre.replaceAll("Log_", "");
		        	
		        	nombre = nombre.replaceAll(".txt", "");
		        	
		        	Calendar fechaLog = recuperarCalendario(nombre);     	        
		
		        	Calendar fechaActual = Calendar.getInstance();

		          	int diferencia = numeroDiasEntreDosFechas(fechaLog.getTime(),fechaActual.getTime());
		        	
		          	if(diferencia>=cantidadArchivos){
		           	ficheros[x].delete();
		          }
		      } 
			
		}
        
		
	}
	
	private static int numeroDiasEntreDosFechas(Date fecha1, Date fecha2){

		 long startTime = fecha1.getTime();
		 long endTime = fecha2.getTime();
		 long diffTime = endTime - startTime;
		 // Integer division truncates partial days. For example, 36 hours is 129,600,000 ms, and
		 // dividing by 86,400,000 gives 1.
		 long diffDays = diffTime / (1000 * 60 * 60 * 24);
		
		 return (int) diffDays;
		
	}



	private static void log(String operacion){

		try {

			Calendar fechaActual = Calendar.getInstance();

			if(!new File(DIRECCIÓN+"//Log_"+recuperarFechaDDMMYY(fechaActual)+".txt").exists()){

				archivo=new FileWriter(new File(DIRECCIÓN+"//Log_"+recuperarFechaDDMMYY(fechaActual)+".txt"),false);
			}

			// Append mode keeps earlier lines written on the same day.
			archivo=new FileWriter(new File(DIRECCIÓN+"//Log_"+recuperarFechaDDMMYY(fechaActual)+".txt"),true);

			archivo.write(operacion+"\r\n");

			archivo.close();

		} catch (IOException e) {

			e.printStackTrace();
		}
	}
	
	

	private static String recuperarFecha(Calendar fechaActual) {

		return String.valueOf(fechaActual.get(Calendar.DATE))
				+"/"+String.valueOf(fechaActual.get(Calendar.MONTH)+1)+
				"/"+String.valueOf(fechaActual.get(Calendar.YEAR));
	}
	
	private static String recuperarFechaDDMMYY(Calendar fechaActual) {

		// Fields are not zero-padded, and the month gets +1 because Calendar months start at 0.
		// recuperarCalendario reverses this.
		return String.valueOf(fechaActual.get(Calendar.DATE))
				+"_"+String.valueOf(fechaActual.get(Calendar.MONTH)+1)+
				"_"+String.valueOf(fechaActual.get(Calendar.YEAR));
	}
	
	private static Calendar recuperarCalendario(String fecha) {
		
		Calendar calendario = Calendar.getInstance();

		String[] f = fecha.split("_");
		
		// The time of day stays at the current time from getInstance.
		calendario.set(Integer.valueOf(f[2]),Integer.valueOf(f[1])-1,Integer.valueOf(f[0]));
		
		return calendario;
	}

	

	private static String recuperarHora(Calendar fechaActual) {

		// HOUR_OF_DAY gives a 24-hour clock with unpadded fields.
		return String.valueOf(fechaActual.get(Calendar.HOUR_OF_DAY))+
				":"+String.valueOf(fechaActual.get(Calendar.MINUTE))+
				":"+String.valueOf(fechaActual.get(Calendar.SECOND));
	}

}
