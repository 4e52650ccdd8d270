/*
 * Loads a Hunspell-style affix file and word list, then answers morphological queries over them.
 * The constructor finds the encoding on the SET line and parses the affix file before the word
 * list, because parseDic relies on the flag format and phonetic rules that parseAff sets. Affix
 * rules are indexed by their appended text. Lookups try every prefix and suffix of the input as a
 * key, undo the matching rules, and check each candidate against the word map and its flags; forms
 * goes the other way. A map of phonetic keys serves as a fallback when exact lookup finds nothing.
 */
package fr.bravetec.lucene.hunspell;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/** 
 * <p>Implementation de l'acces au lexique.</p>
 *
 * <p>${hunspell.home}/data/dictionaries</p>
 * <pre>
 * java -cp ${lucene.home}/build/classes/java:${hunspell.home}/data fr.bravetec.lucene.hunspell.Lexicon
 * </pre>
 */
public class Lexicon {
  
  /**
   * lemmas logs every form it receives at info level; main raises or silences this logger.
   */
  private static Logger logger = Logger.getLogger(Lexicon.class.getName());
  
  /** Tokenizer sur spats */
  public static Pattern tokenizer = Pattern.compile("\\s+");
  
  
  /**
   * Defaults to one character per flag until a FLAG line in the affix file replaces it.
   */
  private Flag flag = new Flag(null);
  
  
  /**
   * <p>Table des mots, indexes par formes lemmes. La valeur contient la suite des
   * drapeaux associes a la forme. Lorsqu'une forme est deja presente, les drapeaux
   * sont concatenes.
   * </p>
   */
  public Map<String, String> dic = new HashMap<String, String>();
  
  /** Regles d'affixation par identifiant de drapeau AA */
  public Map<String, Affix[]> flagAffix = new HashMap<String, Affix[]>();
  
  /** Regles par chaine a concatener */
  public Map<String, List<Affix>> appendPrefix = new HashMap<String, List<Affix>>();
  /**
   * Maps an appended string to every rule that adds it, whatever its flag; rules whose append is
   * "0" are stored under the empty string.
   */
  public Map<String, List<Affix>> appendSuffix = new HashMap<String, List<Affix>>();
  
  /** Formes sous forme de codes phonetiques PH */
  public Map<String, String[]> phoneDic = new HashMap<String, String[]>();
  
  
  /** Formes avec chaine des caracteres differente de la cle */
  public Map<String, String> st = new HashMap<String, String>();

    
  /** Formes avec liste equivalentes */
  public Map<String, String[]> al = new HashMap<String, String[]>();
  
  /**
   * Passed to toArray only to give the result type; an empty array makes toArray allocate one of
   * the right size.
   */
  public final static String[] EMPTY = new String[0];
  
  static final String PFX="PFX";
  static final String SFX="SFX";
  static final String ICONV="ICONV";
  public Replace[] iconvRules;
  static final String OCONV="OCONV";
  public Replace[] oconvRules;
  static final String PHONEKEY="PHONEKEY";
  public Replace[] phoneRules;
  
  public Lexicon (File aff, File dic) throws Exception {
    this(new FileInputStream(aff), new FileInputStream(dic));
  }
  
  /**
   * Lines consumed by getEncoding, so that parseAff reports line numbers counted from the top of
   * the file; it is static, so every instance shares it and each constructor resets it.
   */
  static int encodingLine = 0;
  
  /** Charger un lexique a partir de flux */
  public Lexicon(InputStream aff, InputStream dic) throws Exception {
    encodingLine = 0;
    aff = new BufferedInputStream(aff);
    // The mark uses the largest read limit so that reset can rewind to the start however many
    // bytes the encoding scan reads.
    aff.mark(Integer.MAX_VALUE);
    String encoding = getEncoding(aff);
    // null means the first significant line was not SET, so the stream is rewound and that line is
    // parsed as a rule; when SET is found, parsing starts just after it.
    if (encoding == null) {
      // la ligne lue n'etait pas SET, relire le fichier depuis le debut
      aff.reset();
      encodingLine = 0;
      encoding = "ASCII";
    }
    parseAff(
        new LineNumberReader(
            new InputStreamReader(
                aff, 
                encoding)));
    parseDic(
        new BufferedReader(
            new InputStreamReader(
                dic, 
                encoding)));
  }

  /**
   * Reads bytes one at a time and casts each to a char, so the scan does not depend on any
   * charset. Blank lines and lines starting with a space or '#' are skipped, and the first other
   * line decides: "SET UTF-8" gives "UTF-8", and anything else gives null. A last line with no
   * line end is never checked, and with "\r\n" the '\n' produces an empty line that is skipped.
   */
  public static String getEncoding(InputStream aff) throws Exception {
    StringBuffer line = new StringBuffer();
    int c;
    while ((c = aff.read()) >= 0) {
      if (c == '\n' || c == '\r') {
        String s = line.toString();
        line.setLength(0);
        encodingLine ++;
        // BOM UTF-8 en tete de ligne, lu octet par octet
        if (s.startsWith("\u00EF\u00BB\u00BF")) s = s.substring(3);
        if (s.length() == 0) continue;
        c = s.codePointAt(0);
        if (c == ' ' || c == '#') continue;
        else {
          if ((c = s.indexOf("SET")) != -1)
            return s.substring(c + 3).trim();
          else return null;
        }
      }
      line.append((char)c);
    }
    return null;
  }
  
  /**
   * Copies an affix file and rewrites the count on each PFX, SFX, ICONV or PHONEKEY header to the
   * number of entry lines actually found in its block, printing each header whose count changed.
   * All other lines are copied unchanged, in the source file's own encoding.
   */
  public static void recountAff(String src, String dst) throws Exception {
    String encoding = getEncoding(new FileInputStream(src));
    // sans SET, recopier les octets tels quels
    if (encoding == null) encoding = "ISO-8859-1";
    // ordre alphabetique, requis par binarySearch
    String[] commands = new String[] {
      ICONV, PFX, PHONEKEY, SFX
    };
    String[] header = null;
    String[] field = null;
    int countLast = 0;
    StringBuffer block = new StringBuffer();
    int count = 0;
    BufferedReader source = new BufferedReader(
        new InputStreamReader(
            new FileInputStream(src), 
            encoding));
    BufferedWriter target = new BufferedWriter(
        new OutputStreamWriter(
            new FileOutputStream(dst),
            encoding));
    String line;
    while ((line = source.readLine()) != null) {
      field = tokenizer.split(line);
      // A null header means the copy is outside any counted block.
      if (header == null) {
        if (!line.startsWith("#") && field.length >= 2 && Arrays.binarySearch(commands, field[0]) >= 0) {
          header = tokenizer.split(line);
          // The stated count is the last field: "PFX A Y 3" gives 3.
          countLast = Integer.parseInt(header[header.length-1]);
        } else {
          target.write(line+"\n");
        }
        continue;
      }
      if (!line.startsWith("#") && field.length >= 2) {
        // A line stays in the block when it repeats the command and, for headers of four or more
        // fields such as "SFX A Y 3", the same flag; a two-field header like "ICONV 6" only needs
        // the command to match.
        if (field[0].equals(header[0]) && (header.length < 4 || field[1].equals(header[1]))) {
          count++;
          block.append(line + "\n");
        }
        else {
          // Writes every header field except the old count, then the real one: "SFX A Y 3"
          // followed by four entries is written as "SFX A Y 4".
          for (int i = 0; i < header.length - 1; i++) target.write(header[i] + " ");
          target.write(count + "\n");
          target.write(block.toString());
          if (count != countLast) System.out.println(Arrays.toString(header) + " " + count);
          block.setLength(0);
          header = null;
          count = 0;
          // The line that closed the block may itself open the next block; in that case it becomes
          // the new header and is not counted.
          if (Arrays.binarySearch(commands, field[0]) >= 0) {
            header = tokenizer.split(line);
            countLast = Integer.parseInt(header[header.length-1]);
          }
          else {
            target.write(line+"\n");
            continue;
          }
        }
        continue;
      }
      // Comment lines and lines with fewer than two fields stay inside the current block but are
      // not counted.
      block.append(line + "\n");
    }
    if (header != null) {
      for (int i = 0; i < header.length - 1; i++) target.write(header[i] + " ");
      target.write(count + "\n");
      target.write(block.toString());
    }
    target.close();
    source.close();
  }
  
  /** parsing config flag aff */
  public void parseAff (LineNumberReader br) throws Exception {
    // Continues the numbering from the lines already consumed by the encoding scan.
    br.setLineNumber(encodingLine);
    String line="",field[];
    String command;
    try {
      while ((line = br.readLine()) != null) {
        // substring(4) passes text such as " long", which Flag trims. A FLAG line has to come
        // before the affix lines, because each rule parses its continuation flags with the current
        // format.
        if (line.startsWith("FLAG")) {
          flag = new Flag(line.substring(4));
        }
        else if (line.startsWith(SFX) || line.startsWith(PFX)) {
          // PFX A N 1
          field = tokenizer.split(line);
          // The count comes from the header, and exactly that many following lines are read as
          // rules, whatever they contain.
          int count = Integer.parseInt(field[3]);
          Affix[] paradigm;
          if (PFX.equals(field[0])) paradigm = new Prefix[count];
          else paradigm = new Suffix[count];
          for (int i = 0; i < count; i++) {
            // PFX A ISSE ISSIF [ieu]
            line = br.readLine();
            if (PFX.equals(field[0])) {
              paradigm[i] = new Prefix();
              paradigm[i].parse(line, flag);
              List<Affix> affs;
              // Every rule is also indexed under its append string, shared across flags, so one
              // key can collect rules from several paradigms.
              if (appendPrefix.containsKey(paradigm[i].append)) affs = appendPrefix.get(paradigm[i].append);
              else affs = new ArrayList<Affix>();
              affs.add(paradigm[i]);
              appendPrefix.put(paradigm[i].append, affs);
              
            }
            else if (SFX.equals(field[0])) {
              paradigm[i] = new Suffix();
              paradigm[i].parse(line, flag);
              List<Affix> affs;
              if (appendSuffix.containsKey(paradigm[i].append)) affs = appendSuffix.get(paradigm[i].append);
              else affs = new ArrayList<Affix>();
              affs.add(paradigm[i]);
              appendSuffix.put(paradigm[i].append, affs);
            }
          }
          // A later block with the same flag replaces this array in flagAffix.
          flagAffix.put(field[1], paradigm);
        }
        
        else if (line.startsWith(ICONV) || line.startsWith(OCONV) || line.startsWith(PHONEKEY)) {
          // ICONV 6
          field = tokenizer.split(line);
          command = field[0];
          // Conversion tables give their count in field[1]; each following line gives the search
          // text in field 1 and the replacement in field 2.
          int count = Integer.parseInt(field[1]);
          Replace[] table = new Replace[count];
          for (int i = 0; i < count; i++) {
            // ICONV ’ '
            line = br.readLine();
            field = tokenizer.split(line);
            table[i] = new Replace(field[1], field[2]);
          }
          // A later table of the same kind replaces the earlier one.
          if (ICONV.equals(command)) {
            iconvRules = table;
          }
          else if (OCONV.equals(command)) {
            oconvRules = table;
          }
          else if (PHONEKEY.equals(command)) {
            phoneRules = table;
          }
        }
        
      }
    }
    catch (Exception e) {
      // Reports the position in the file and the offending line before rethrowing.
      System.out.println("l." + br.getLineNumber() + " " + line);
      throw e;
    }
    br.close();
  }
  
  /** 
   * Lire dic et ranger les mots et les flags dans une map
   */
  public void parseDic (BufferedReader br) throws Exception {
    // 1re ligne: count !
    br.readLine();
    // The first line holds the entry count and is read only to skip it.
    String line, field[], flags, word, phone;
    int i;
    Set<String> set = new HashSet<String>();
    while ((line = br.readLine()) != null) {
      field = tokenizer.split(line);
      // A line with leading whitespace splits to an empty first field, so such lines are skipped
      // along with blank lines and comments.
      if ("".equals(field[0]) || field[0].startsWith("#")) continue;
      i = field[0].indexOf('/');
      // A slash at position 0 is not taken as a separator, so the whole token becomes the word.
      if (i > 0) {
        word = field[0].substring(0, i);
        flags = field[0].substring(i + 1);
      }
      else {
        word = field[0];
        flags = "";
      }
      // Words are stored in lower case, so lookups must pass lower-case keys.
      word = word.toLowerCase();
      // A repeated word gets its flags appended: "chat/A" then "chat/B" gives "AB", while in the
      // num format "12" then "7" gives "12,7".
      if (dic.containsKey(word)) 
        dic.put(word, dic.get(word) + (flag.type == Flag.NUM ? "," : "") + flags);
      else dic.put(word, flags);
      // A phonetic key is recorded only when it differs from the word; the set merges the new word
      // with the words already under that key without duplicates.
      phone = phone(word);
      if (!phone.equals(word)) {
        if (phoneDic.containsKey(phone)) {
          set.clear();
          for (String s:phoneDic.get(phone)) {
            set.add(s);
          }
          set.add(word);
          phoneDic.put(phone, set.toArray(EMPTY));
        }
        else phoneDic.put(phone, new String[] {word});
      }
      // Trouver les attributs
      if (field.length <= 1) continue;
      // The set is reused to collect "al:" values. For "st:" the last value wins, and it is
      // returned in place of the word by dic.
      set.clear();
      for (String s: field) {
        if (s.startsWith("st:")) {
          st.put(word, s.substring(3));
        }
        else if (s.startsWith("al:")) {
          set.add(s.substring(3));
        }
      }
      if (!set.isEmpty()) al.put(word, set.toArray(EMPTY));
    }
    br.close();
  }
  
  /**
   * Returns null for a word not in the map. Otherwise it returns the union of the results of every
   * rule under each of the word's flags; the word itself is included only if some rule yields it.
   * With allographes, the forms of each "al:" alternate found in the map are added, one level
   * deep.
   */
  public String[] forms(String stem, boolean allographes) {
    if (!dic.containsKey(stem)) return null;
    Set<String> set = new HashSet<String>();
    if (allographes && al.containsKey(stem)) {
      for (String s: al.get(stem)) {
        if (dic.containsKey(s)) set.addAll(Arrays.asList(forms(s, false)));
      }
    }
    String[] flags = flag.parse(dic.get(stem));
    if (flags == null) return new String[] { stem };
    for (int i = 0; i < flags.length; i++) {
      if (flagAffix.containsKey(flags[i])) {
        Affix[] rules = flagAffix.get(flags[i]);
        for (int j = 0; j < rules.length; j++) {
          set.add(rules[j].inflect(stem));
        }
      }
    }
    // inflect returns null when a rule's condition fails on the stem; those results are dropped
    // here.
    set.remove(null);
    return set.toArray(EMPTY);
  }
  
  /** 
   * Trouver le lemme d'une forme
   * On commence par la recherche dans l'index appendPrefix 
   * On cherche tour a tour dans le lexique ou les dictio phonetiques
   */
  public String[] lemmas(String form) {
    // Input conversion is applied first, and the phonetic pass runs only when the exact pass finds
    // nothing.
    form = iconv(form);
    String[] lemmas = lemmas(form, false);
    if (lemmas.length > 0) return lemmas;
    return lemmas(form, true);
  }
  
  /**
   * Collects the dictionary entries reachable from the form: the form itself, plus the stem left
   * after undoing each rule whose append text starts or ends the form. In phonetic mode the form
   * is first replaced by its key, and the words stored under that key are added directly, without
   * any flag check.
   */
  public String[] lemmas(String form, boolean phone) {
    logger.info(form);
    Set<String> lemmas = new HashSet<String>();
    if (phone) {
      form = phone(form);
      if (phoneDic.containsKey(form)) {
        for (String s: phoneDic.get(form)) {
          lemmas.add(s);
        }
      }
    }

    // forme non flechie
    lemmas.add(dic(form, null));
    String append;
    // recherche par troncage croissant depuis le debut du mot
    int length = form.length();
    List<Affix> affs;
    // The prefix keys run from form[0, length-1) down to the empty string, so the whole form is
    // never tried: "refait" gives "refai", "refa", "ref", "re", "r", "". The empty key makes rules
    // with append "0" apply to every form.
    for (int i = length-1; i >= 0; i--) {
      append = form.substring(0, i);
      affs = appendPrefix.get(append);
      if (affs == null) continue;
      for(Affix a : affs) {
        String stem = a.stem(form);
        if (stem == null) continue;
        // dic with the rule keeps the stem only if that word carries the rule's flag.
        lemmas.add(dic(stem, a));
        if (phone && phoneDic.containsKey(stem)) {
          for (String s: phoneDic.get(stem))
            lemmas.add(dic(s, a));
        }
      }
    }
    // recherche par troncage croissant depuis la fin du mot
    for (int i = 0; i < length; i++) {
      append = form.substring(i, length);
      affs = appendSuffix.get(append);
      if (affs == null) continue;
      for(Affix a : affs) {
        String stem = a.stem(form);
        if (stem == null) continue;
        lemmas.add(dic(stem, a));
        if (phone && phoneDic.containsKey(stem)) {
          for (String s: phoneDic.get(stem))
            lemmas.add(dic(s, a));
        }
      }
    }
    lemmas.remove(null);
    return lemmas.toArray(EMPTY);
  }
  
  /**
   * Returns null when the stem is unknown, or when an affix is given whose flag is not among the
   * stem's parsed flags. Otherwise it returns the stem's "st:" value if it has one, or the stem
   * itself.
   */
  public String dic(String stem, Affix affix) {
    if (!dic.containsKey(stem)) return null;
    if (affix != null && !Arrays.asList(flag.parse(dic.get(stem))).contains(affix.flag)) return null;
    if (st.containsKey(stem)) return st.get(stem);
    else return stem;
  }
  
  /** Decoupage morphologique vers un lemme */
  public String[] stems(String form) {
    // Unlike lemmas, no candidate is checked against the dictionary; the result is the set of
    // phonetic keys of all candidates.
    Vector<String> stems = new Vector<String>();
    String append = "";
    
    // recherche cheap des préfixes
    List<Affix> affs;
    form = iconv(form);
    int length = form.length();
    // Undoes at most one prefix: the longest key with a rule that gives a non-null stem. That stem
    // replaces the form before the suffixes are tried.
    prefix: for (int i = length-1; i >= 0; i--) {
      append = form.substring(0, i);
      affs = appendPrefix.get(append);
      if (affs == null) continue;
      for(Affix a : affs) {
        String test = a.stem(form);
        if (test == null) continue;
        form = test;
        break prefix;
      }
    }
    length = form.length();
    // recherche par troncage croissant depuis la fin du mot
    for (int i = 0; i < length; i++) {
      append = form.substring(i, length);
      affs = appendSuffix.get(append);
      if (affs == null) continue;
      for(Affix a : affs) {
        // Every rule under every suffix key contributes a candidate.
        stems.add(phone(a.stem(form)));
      }
    }
    return new HashSet<String>(stems).toArray(EMPTY);
  }
  
  /** Decoupage elementaire, trouver le radical */
  public String stem(String form) {
    // The phonetic key is computed before input conversion, which is the reverse of the order used
    // in lemmas.
    form = phone(form);
    String append = "";
    form = iconv(form);
    int length = form.length();
    prefix: for (int i = length-1; i >= 0; i--) {
      append = form.substring(0, i);
      List<Affix> affs = appendPrefix.get(append);
      if (affs == null) continue;
      for(Affix a : affs) {
        String test = a.stem(form);
        if (test == null) continue;
        form = test;
        break prefix;
      }
    }
    length = form.length();
    // recherche par troncage croissant depuis la fin du mot
    for (int i = 0; i < length; i++) {
      append = form.substring(i, length);
      List<Affix> affs = appendSuffix.get(append);
      if (affs == null) continue;
      for(Affix a : affs) {
        // Returns at the first rule under the longest matching suffix key. It only cuts the append
        // text off and never restores the strip text, so a rule appending "ons" turns "parlons"
        // into "parl". A rule with test false returns without calling stem.
        if (!a.test) return form.substring(0, form.length() - a.append.length());
        String test = a.stem(form);
        if (test == null) continue;
        return form.substring(0, form.length() - a.append.length());
      }
    }
    // When no suffix key matches, the form is returned as left by the prefix step.
    return form;
  }
  
  /** Critere de rapprochement */
  public String iconv(String word) {
    return Replace.replace(word, iconvRules);
  }
  
  public String oconv(String word) {
    return Replace.replace(word, oconvRules);
  }
  
  public String phone(String word) {
    if (word == null) return null;
    // Lowercasing both before and after the rules means they see lower-case input and the key
    // stays lower case whatever the replacements produce.
    return Replace.replace(word.toLowerCase(), phoneRules).toLowerCase();
  }
  
  /**
   * Loads the two files named on the command line, or fixed default paths when fewer than two
   * arguments are given. It traces one lookup with full logging, then turns logging off and
   * resolves field[1] of each line of a whitespace-separated file. Resolved lines go to one output
   * with their lemma count and lemmas, unresolved lines go to another, and the unresolved count
   * and elapsed time are printed at the end.
   */
  public static void main(String args[]) throws Exception {
    Lexicon lang;
    if (args.length > 1) lang = new Lexicon(new File(args[0]), new File(args[1]));
    else {
      lang = new Lexicon(
          new File("/Users/user/Sites/developpements/solr/lang/fra.aff"), 
          new File("/Users/user/Sites/developpements/solr/lang/fra.dic"));
    }
    // Handler pour log
    ConsoleHandler ch = new ConsoleHandler();
    ch.setLevel(Level.ALL);
    // Prints level, class#method and message on one line per record, reusing a single buffer.
    ch.setFormatter(new Formatter() {
      private StringBuffer sb = new StringBuffer();
      @Override
      public String format(LogRecord record) {
        sb.setLength(0);
        sb.append(record.getLevel()).append(" ");
        sb.append(record.getSourceClassName()).append("#").append(record.getSourceMethodName());
        sb.append(" ").append(record.getMessage()).append("\n");
        return sb.toString();
      }
    });
    logger.addHandler(ch);
    logger.setLevel(Level.ALL);
    
    System.out.println(Arrays.toString(lang.lemmas("meum")));
    logger.setLevel(Level.OFF);
    long start = System.currentTimeMillis();
    BufferedReader reader = new BufferedReader(
        new InputStreamReader(
            new FileInputStream("/Users/user/Sites/elec/editsdepacification/stats/editsdepacification-formes.csv"), "UTF-8"));
    BufferedWriter trous = new BufferedWriter(
        new OutputStreamWriter(
            new FileOutputStream("/Users/user/Sites/elec/editsdepacification/stats/editsdepacification-trous.csv"), "UTF-8"));
    BufferedWriter lemmes = new BufferedWriter(
        new OutputStreamWriter(
            new FileOutputStream("/Users/user/Sites/elec/editsdepacification/stats/editsdepacification-lemmes.csv"), "UTF-8"));
    String line;
    String[] field, stems;
    int trouCount = 0;
    System.out.println("formes");
    boolean phone = true;
    while ((line = reader.readLine()) != null) {
      line = line.trim();
      field = tokenizer.split(line);
      // Lines with fewer than two fields carry no form to resolve.
      if (field.length < 2) continue;
      stems = lang.lemmas(field[1]);
      if (stems.length > 0) {
        lemmes.write(line + " " + stems.length);
        for (String s: stems) lemmes.write(" " + s);
        lemmes.write("\n");
        continue;
      }
      boolean op = true;
      // Only the first matching ending is removed before the single retry: "populusque" is retried
      // as "populus".
      if (field[1].endsWith("que")) field[1] = field[1].substring(0, field[1].length() - 3);
      else if (field[1].endsWith("ne")) field[1] = field[1].substring(0, field[1].length() - 2);
      else if (field[1].endsWith("ve")) field[1] = field[1].substring(0, field[1].length() - 2);
      else op = false;
      if (op) {
        stems = lang.lemmas(field[1]);
        if (stems.length > 0) {
          lemmes.write(line + " " + stems.length);
          for (String s: stems) lemmes.write(" " + s);
          lemmes.write("\n");
          continue;
        }
      }
      trous.write(line + '\n');
      trouCount++;
    }
    trous.close();
    lemmes.close();
    reader.close();
    System.out.println(trouCount + " trous");
    System.out.println((System.currentTimeMillis() - start) + " ms");
  }
}
