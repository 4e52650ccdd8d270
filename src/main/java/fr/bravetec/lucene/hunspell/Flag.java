/*
 * Splits a flag list from a rule or word entry into separate flag identifiers, using one of three
 * formats fixed when the object is built.
 */
package fr.bravetec.lucene.hunspell;

public class Flag {
  /**
   * Stays 0, meaning one character per flag, when the type text is null or is neither long nor
   * num.
   */
  int type;
  final static int LONG = 2;
  final static int NUM = 1;
  private char[] chars;
  private String[] field;
  
  /** Format d'un parametre FLAG */
  public Flag (String type) {
    if (type != null) {
      if ("long".equalsIgnoreCase(type.trim())) {
        this.type = LONG;
      }
      else if ("num".equalsIgnoreCase(type.trim())) {
        this.type = NUM;
      }
    }
  }
  
  /**
   * Transcrire un parametre, liste de flags 
   * dans une suite de drapeaux
   */
  public String[] parse(String segment) {
    switch (type) {
    
    case NUM: 
      return segment.split(",");
      
    // Two characters per flag: "AaBb" gives ["Aa", "Bb"].
    case LONG:
      chars = segment.toCharArray();
      field = new String[chars.length/2];
      for (int i=0; i < chars.length; i+=2) {
        field[i/2] = new String(chars, i, 2);
      }
      return field;
    default:
      chars = segment.toCharArray();
      field = new String[chars.length];
      for (int i=0; i < chars.length; i++) {
        field[i] = new String(chars, i, 1);
      }
      return field;
    }
  }
}
