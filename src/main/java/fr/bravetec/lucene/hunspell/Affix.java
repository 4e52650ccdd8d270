/*
 * Holds one affix rule read from a whitespace-separated rule line: its flag, the text removed from
 * the stem, the text added with optional continuation flags, and an optional condition. Subclasses
 * decide which end of the word the rule works on and how the condition is compiled. parse must run
 * first, since every other method reads the fields it fills.
 */
package fr.bravetec.lucene.hunspell;

import java.util.regex.Pattern;

abstract public class Affix {
  protected String flag;
  protected String append;
  protected String strip;
  boolean modify = true;
  boolean reduce = true;
  boolean test = true;
  protected Pattern condition;
  protected String[] continuation;
  /**
   * Scratch buffer reused by subclass methods and cleared at the start of each call.
   */
  protected StringBuffer sb = new StringBuffer();
  
  public void parse(String line, Flag flag) {
    String[] field = line.split("\\s+");
    this.flag = field[1];
    if ("0".equals(field[2])) {
      strip = "";
    }
    else {
      strip = field[2];
    }
    int index = field[3].indexOf('/');
    if (flag != null && index >= 0) {
      append = field[3].substring(0, index);
      continuation = flag.parse(field[3].substring(index + 1).trim());
    }
    else {
      append = field[3];
    }
    if ("0".equals(append)) append = "";
    if (field.length > 4) {
      condition = conditionParse(field[4]);
      test = !field[4].equals(strip);
    }
    
    // Example: "SFX A e es e" gives strip "e" and append "es", so modify and reduce are true; test
    // is false because the condition text equals the strip text.
    modify = !append.equals(strip);
    reduce = append.length() > strip.length();
    
  }
  
  public boolean conditionMatches(CharSequence stem) {
    if (condition == null) return true;
    return condition.matcher(stem).find();
  }
  
  /** Utilisation de la flexion */
  abstract public String inflect(String stem);

  /** Generation du lemme */
  abstract public String stem(String form);
  
  abstract public Pattern conditionParse(String segment);
  
  abstract public String conditionToString();
  
  abstract public String typeToString();
  
  /** Representation pour debogage */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append(typeToString());
    sb.append(' ').append(flag).append(' ').append(strip).append(' ').append(append);
    if (continuation != null && continuation.length > 0) {
      sb.append('/');
      for (int i = 0; i < continuation.length; i++) sb.append(continuation[i]);
    }
    sb.append(conditionToString());
    return sb.toString();
  }
}
