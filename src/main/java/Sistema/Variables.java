package Sistema;

/**
 * Shared static configuration for the whole program.
 */
public class Variables {

 /**
 * Path a inicio de los recursos del sistema
 */
 public static String pathAdicional="";

}
