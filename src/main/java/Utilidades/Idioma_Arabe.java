/*
 * Rewrites a string one character at a time: each character from a fixed set is replaced with the
 * text that UtlGeneral.convertirHexaToASCII returns for its paired two-digit hex literal, and
 * every other character is copied unchanged. The single static method keeps no state between
 * calls, so it needs no setup before use. Results go into one accumulator in input order. That
 * same accumulator is what the caller receives if any step throws. Matching is an if-else chain,
 * so each lookup stops at the first equal constant.
 */
package Utilidades;

public class Idioma_Arabe {
  
  /**
   * A null input throws inside the try at cadena.length() and so returns an empty string; an empty
   * input skips the loop and also returns empty.
   */
  public static String convertirStringAhexa(String cadena){
    String cadenaModificada = "";
    
    // Any exception, including one from UtlGeneral.convertirHexaToASCII, stops the loop, and the
    // caller gets only the text built from characters before the failing one, with no sign that
    // conversion was cut short.
    try{
      // Walks UTF-16 code units, so a character outside the Basic Multilingual Plane arrives as
      // two surrogate halves; neither matches a branch and both are copied by the final else,
      // keeping the pair intact.
      for(int z=0; z<cadena.length(); z++){
        // Every branch calls cadena.charAt(z) again and converts its hex literal again on each
        // match; nothing is cached, so the same character always costs the same lookup.
        if(cadena.charAt(z) == '\uFE94'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("93");
        }else if(cadena.charAt(z) == '\uFE9E'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("94");
        }else if(cadena.charAt(z) == '\uFEA2'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("95");
        }else if(cadena.charAt(z) == '\uFEA6'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("97");
        }else if(cadena.charAt(z) == '\uFEEA'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("98");
        }else if(cadena.charAt(z) == '\uFEF7'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("DB");
        }else if(cadena.charAt(z) == '\uFEF8'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("DC");
        }else if(cadena.charAt(z) == '\uFEFB'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("DD");
        }else if(cadena.charAt(z) == '\uFEFC'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("DE");
        }else if(cadena.charAt(z) == '\u0626'){ /* INICIAN PALABRAS Y LETRAS DEL ALFABETO */
          cadenaModificada += UtlGeneral.convertirHexaToASCII("A1");
        }else if(cadena.charAt(z) == '\uFE82'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("A2");
        }else if(cadena.charAt(z) == '\uFE84'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("A5");
        }else if(cadena.charAt(z) == '\uFE8E'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("A8");
        }else if(cadena.charAt(z) == '\u0628'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("A9");
        }else if(cadena.charAt(z) == '\u062A'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("AA");
        }else if(cadena.charAt(z) == '\u062B'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("AB");
        }else if(cadena.charAt(z) == '\u060C'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("AC");
        }else if(cadena.charAt(z) == '\u062C'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("AD");
        }else if(cadena.charAt(z) == '\u062D'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("AE");
        }else if(cadena.charAt(z) == '\u062E'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("AF");
        }else if(cadena.charAt(z) == '\u0641'){
          // Branch order does not follow output order: this one sits among U+06xx letters yet
          // emits BA, so when changing a mapping, search the chain by its input constant, not by
          // its hex literal.
          cadenaModificada += UtlGeneral.convertirHexaToASCII("BA");
        }else if(cadena.charAt(z) == '\u061B'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("BB");
        }else if(cadena.charAt(z) == '\u0633'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("BC");
        }else if(cadena.charAt(z) == '\u0634'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("BD");
        }else if(cadena.charAt(z) == '\u0635'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("BE");
        }else if(cadena.charAt(z) == '\u061F'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("BF");
        }else if(cadena.charAt(z) == '\u0625'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("C0");
        }else if(cadena.charAt(z) == '\u0621'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("C1");
        }else if(cadena.charAt(z) == '\u0622'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("C2");
        }else if(cadena.charAt(z) == '\u0623'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("C3");
        }else if(cadena.charAt(z) == '\u0624'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("C4");
        }else if(cadena.charAt(z) == '\uFECA'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("C5");
        }else if(cadena.charAt(z) == '\uFE8B'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("C6");
        }else if(cadena.charAt(z) == '\u0627'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("C7");
        }else if(cadena.charAt(z) == '\uFE91'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("C8");
        }else if(cadena.charAt(z) == '\u0629'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("C9");
        }else if(cadena.charAt(z) == '\uFE97'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("CA");
        }else if(cadena.charAt(z) == '\uFE9B'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("CB");
        }else if(cadena.charAt(z) == '\uFE9F'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("CC");
        }else if(cadena.charAt(z) == '\uFEA3'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("CD");
        }else if(cadena.charAt(z) == '\uFEA7'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("CE");
        }else if(cadena.charAt(z) == '\u062F'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("CF");
        }else if(cadena.charAt(z) == '\u0630'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("D0");
        }else if(cadena.charAt(z) == '\u0631'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("D1");
        }else if(cadena.charAt(z) == '\u0632'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("D2");
        }else if(cadena.charAt(z) == '\uFEB3'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("D3");
        }else if(cadena.charAt(z) == '\uFEB7'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("D4");
        }else if(cadena.charAt(z) == '\uFEBB'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("D5");
        }else if(cadena.charAt(z) == '\uFEBF'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("D6");
        }else if(cadena.charAt(z) == '\u0637'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("D7");
        }else if(cadena.charAt(z) == '\u0638'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("D8");
        }else if(cadena.charAt(z) == '\uFECB'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("D9");
        }else if(cadena.charAt(z) == '\uFECF'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("DA");
        }else if(cadena.charAt(z) == '\u0639'){
          // Output literals are set by hand per input rather than computed from the code point, so
          // adding a character means adding both its constant and a literal, and checking that the
          // literal is not already emitted by another branch if outputs must stay distinct.
          cadenaModificada += UtlGeneral.convertirHexaToASCII("DF");
        }else if(cadena.charAt(z) == '\u0640'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("E0");
        }else if(cadena.charAt(z) == '\uFED3'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("E1");
        }else if(cadena.charAt(z) == '\uFED7'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("E2");
        }else if(cadena.charAt(z) == '\uFEDB'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("E3");
        }else if(cadena.charAt(z) == '\uFEDF'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("E4");
        }else if(cadena.charAt(z) == '\uFEE3'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("E5");
        }else if(cadena.charAt(z) == '\uFEE7'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("E6");
        }else if(cadena.charAt(z) == '\uFEEB'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("E7");
        }else if(cadena.charAt(z) == '\u0648'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("E8");
        }else if(cadena.charAt(z) == '\u0649'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("E9");
        }else if(cadena.charAt(z) == '\uFEF3'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("EA");
        }else if(cadena.charAt(z) == '\u0636'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("EB");
        }else if(cadena.charAt(z) == '\uFECC'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("EC");
        }else if(cadena.charAt(z) == '\uFECE'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("ED");
        }else if(cadena.charAt(z) == '\u063A'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("EE");
        }else if(cadena.charAt(z) == '\u0645'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("EF");
        }else if(cadena.charAt(z) == '\uFE7D'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("F0");
        }else if(cadena.charAt(z) == '\u0646'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("F2");
        }else if(cadena.charAt(z) == '\u0647'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("F3");
        }else if(cadena.charAt(z) == '\uFEEC'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("F4");
        }else if(cadena.charAt(z) == '\uFEF0'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("F5");
        }else if(cadena.charAt(z) == '\uFEF2'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("F6");
        }else if(cadena.charAt(z) == '\uFED0'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("F7");
        }else if(cadena.charAt(z) == '\u0642'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("F8");
        }else if(cadena.charAt(z) == '\uFEF5'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("F9");
        }else if(cadena.charAt(z) == '\uFEF6'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("FA");
        }else if(cadena.charAt(z) == '\u0644'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("FB");
        }else if(cadena.charAt(z) == '\u0643'){
          cadenaModificada += UtlGeneral.convertirHexaToASCII("FC");
        }else if(cadena.charAt(z) == '\u064A'){
          // This is the last mapped branch. A new mapping placed before the final else is reached
          // only after every earlier comparison fails. One placed earlier that repeats an existing
          // constant would shadow the later branch.
          cadenaModificada += UtlGeneral.convertirHexaToASCII("FD");
        }else{
          // Unlisted characters, such as Latin letters, digits, spaces and punctuation outside the
          // table, pass through as-is, so mixed-script text keeps its non-table parts in their
          // original positions.
          cadenaModificada += cadena.charAt(z);
        }
      }
      // Normal exit returns the full rewrite; its length can differ from the input only if
      // convertirHexaToASCII returns something other than one character.
      return cadenaModificada;
    }catch(Exception exc){
      // Same accumulator as the normal path, so a partial result and a complete one look alike to
      // the caller.
      return cadenaModificada;
    }
  }
}
