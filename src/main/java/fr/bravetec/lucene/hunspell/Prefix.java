package fr.bravetec.lucene.hunspell;

import java.util.regex.Pattern;

public class Prefix extends Affix {

  /**
   * Drops append.length() leading characters and puts strip in front, without checking that form
   * starts with append. With strip "" and append "re", "refaire" gives "faire".
   */
  public String stem(String form) {
    sb.setLength(0);
    sb.append(strip);
    sb.append(form.substring(append.length()));
    return sb.toString();
  }
  
  public String inflect(String stem) {
    if (!conditionMatches(stem)) return null;
    sb.setLength(0);
    sb.append(append);
    sb.append(stem.substring(strip.length()));
    return sb.toString();
  }

  /**
   * Conditions are anchored at the word start, and conditionToString drops that '^'.
   */
  public Pattern conditionParse(String segment) {
    return Pattern.compile("^" + segment);
  }
  
  public String conditionToString() {
    if (condition == null) return "";
    return " " + condition.toString().substring(1);
  }
  
  public String typeToString() {
    return "PFX";
  }
}
