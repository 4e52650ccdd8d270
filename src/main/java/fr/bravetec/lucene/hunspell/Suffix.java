/*
 * Suffix rule: stem swaps the appended ending of a form back for the stripped one, and inflect
 * does the reverse but only when the end-anchored condition matches the stem.
 */
package fr.bravetec.lucene.hunspell;

import java.util.regex.Pattern;

public class Suffix extends Affix {

  public String stem(String form) {
    sb.setLength(0);
    // Example with strip "er" and append "ait": stem("chantait") cuts three chars to "chant" and
    // adds "er".
    sb.append(form.substring(0, form.length() - append.length()));
    sb.append(strip);
    return sb.toString();
  }
  
  public String inflect(String stem) {
    if (!conditionMatches(stem)) return null;
    sb.setLength(0);
    sb.append(stem.substring(0, stem.length() - strip.length()));
    sb.append(append);
    return sb.toString();
  }

  public Pattern conditionParse(String segment) {
    return Pattern.compile(segment + "$");
  }
  
  public String conditionToString() {
    if (condition == null) return "";
    String s = condition.toString();
    // Drops the "$" that conditionParse put at the end.
    return " " + s.substring(0, s.length() - 1);
  }
  
  public String typeToString() {
    return "SFX";
  }
}
