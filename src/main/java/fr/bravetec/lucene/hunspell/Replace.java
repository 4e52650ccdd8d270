package fr.bravetec.lucene.hunspell;

import java.util.regex.Pattern;

public class Replace {
  
  /** Caractere remplace a utiliser */
  public char oldChar, newChar;

  /** Chaine remplacee a utiliser */
  public String replace, search; 
  
  /** Si pas de caractere particulier, mais plus une chaine */
  public boolean indexOf; 

  public Pattern pattern;

  /**
   * Une suite de remplacements REP individuels
   */
  public Replace(String search, String replace) {
    
    // "0" means an empty replacement.
    if ("0".equals(replace)) this.replace = "";
    else this.replace = replace;
    this.search = search;
    
    if (Pattern.quote(search).equals(search)) indexOf = true;
    else pattern = Pattern.compile(search);
    
    // si ce sont es caracteres particuliers
    if (this.search.length() == 1 && this.replace.length() == 1) {
      // oldChar is set only here; when left as '\0' it selects the string branches in replace.
      oldChar = search.charAt(0);
      newChar = this.replace.charAt(0);
    }
  }
  
  public String getReplace() {
    return replace;
  }
  
  /**
   * The branches are checked in order: single character, then plain string, then regex. A
   * one-character search with a one-character replacement is applied literally, even for a regex
   * metacharacter like '.'. In the regex branch, Matcher.replaceAll reads '$' and '\' in replace
   * as group references and escapes.
   */
  public String replace(String subject) {
    // rejeter la valeur si pas de correspondance
    if (indexOf && subject.indexOf(search) < 0) {
      return subject;
    }
    // remplacement de caractere
    if (oldChar != 0) return subject.replace(oldChar, newChar);
    // index simple
    else if (indexOf) return subject.replace(search, replace);
    // expression reguliere
    else return pattern.matcher(subject).replaceAll(replace);
  }
  
  public boolean match(String subject) {
    if (indexOf) {
      if (subject.indexOf(search) < 0) return true;
      else return false;
    }
    if (subject.indexOf(search) > -1) return true;
    else return false;
  }
  
  public String toString() {
    return "s/" + search + "/" + replace + "/g" + 
        ((oldChar != 0)?"c":"");
  }
  
  /**
   * Rules run in array order, each on the previous output, so a→b then b→c turns "a" into "c". A
   * null table changes nothing.
   */
  static String replace(String subject, Replace[] rules) {
    if (rules == null) return subject;
    for (int i = 0; i < rules.length; i++) {
      subject = rules[i].replace(subject);
    }
    return subject;
  }
  
}
