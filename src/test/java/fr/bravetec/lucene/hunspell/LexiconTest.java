/*
 * Checks Lexicon on the French example files and on small .aff/.dic texts built in memory. It
 * covers each flag syntax, forms with and without allographs, lemmas through affixes and the
 * phonetic fallback, stems, the ICONV/OCONV/phone tables, recountAff and main. One shared Lexicon
 * is loaded before all tests and is only read by them.
 */
package fr.bravetec.lucene.hunspell;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class LexiconTest {
  /**
   * Relative to the working directory, so the tests run from the project root.
   */
  static final File AFF = new File("example/solr/conf/fr.aff");
  static final File DIC = new File("example/solr/conf/fr.dic");
  static Lexicon lexicon;

  @BeforeClass
  public static void load() throws Exception {
    lexicon = new Lexicon(AFF, DIC);
  }

  /**
   * Sorts the given array in place so that results compare regardless of their order.
   */
  static String sorted(String[] words) {
    Arrays.sort(words);
    return Arrays.toString(words);
  }

  static String read(File file) throws Exception {
    return new String(Files.readAllBytes(file.toPath()), "UTF-8");
  }

  static void write(File file, String text) throws Exception {
    Files.write(file.toPath(), text.getBytes("UTF-8"));
  }

  @Test
  public void loadsEachFlagType() throws Exception {
    // Format template: %1$s, %2$s and %3$s stand for the three flags of one flag syntax, each on a
    // one-rule suffix class.
    String rules = "SFX %1$s Y 1\nSFX %1$s 0 s .\nSFX %2$s Y 1\nSFX %2$s 0 x/%1$s .\nSFX %3$s Y 1\nSFX %3$s 0 z .\n";
    // FLAG long with no SET before it; a third flag, not on the word, whose text may span two of its flags
    String[][] types = { { "SET UTF-8\n", "A", "B", "C" }, { "FLAG long\n", "Aa", "Bb", "aB" }, { "SET UTF-8\nFLAG num\n", "12", "7", "2" } };
    // a one-letter word, listed twice, with an allograph missing from the .dic
    for (String[] type : types) {
      // type[0] holds the head lines that go before the rules.
      String aff = type[0] + String.format(rules, type[1], type[2], type[3]);
      Lexicon lexicon = new Lexicon(new ByteArrayInputStream(aff.getBytes("UTF-8")),
          new ByteArrayInputStream(("2\ny/" + type[1] + " al:w\ny/" + type[2] + "\n").getBytes("UTF-8")));
      // The word has flag one on one entry and flag two on the other, giving "ys" and "yx"; the
      // allograph "w" adds no form.
      assertEquals(type[0], "[ys, yx]", sorted(lexicon.forms("y", true)));
      // No word carries the third flag, so its suffix yields no lemma.
      assertEquals(type[0], "[]", sorted(lexicon.lemmas("yz")));
    }
    // a BOM before SET, or before a comment
    for (String head : new String[] { "\uFEFFSET UTF-8\n", "\uFEFF# fr\nSET UTF-8\n" })
      assertEquals(head, "UTF-8", Lexicon.getEncoding(new ByteArrayInputStream(head.getBytes("UTF-8"))));
  }

  @Test
  public void formsFollowConditionsAndAllographs() {
    assertEquals("[arbre, arbres, l'arbre]", sorted(lexicon.forms("arbre", false)));
    assertEquals("[table, tables]", sorted(lexicon.forms("table", false)));
    // Here no affixed form is added to the word itself.
    assertEquals("[souris]", sorted(lexicon.forms("souris", false)));
    assertEquals("[chantaient, chantait, chanter, chantons]", sorted(lexicon.forms("chanter", false)));
    assertEquals("[clé, clés]", sorted(lexicon.forms("clé", false)));
    // With true, the allograph "clef" and its forms join those of "clé".
    assertEquals("[clef, clefs, clé, clés]", sorted(lexicon.forms("clé", true)));
  }

  @Test
  public void lemmasThroughAffixesStAndPhone() {
    assertEquals("[chat]", sorted(lexicon.lemmas("chats")));
    assertEquals("[chanter]", sorted(lexicon.lemmas("chantaient")));
    // The curly apostrophe is first turned into a straight one by ICONV, as conversionTables
    // shows.
    assertEquals("[arbre]", sorted(lexicon.lemmas("l’arbre")));
    assertEquals("[]", sorted(lexicon.lemmas("l'chat")));
    assertEquals("[œil]", sorted(lexicon.lemmas("yeux")));
    // With false the phonetic fallback is off, so the misspelling finds nothing; by default
    // "fotos" reaches "photo" through its phone form.
    assertEquals("[]", sorted(lexicon.lemmas("fotos", false)));
    assertEquals("[photo]", sorted(lexicon.lemmas("fotos")));
    assertEquals("[]", sorted(lexicon.lemmas("xyz")));
  }

  @Test
  public void stemAndStems() {
    // stem gives the phonetic radical: "photos" comes out as "foto".
    assertEquals("foto", lexicon.stem("photos"));
    assertEquals("chant", lexicon.stem("chantait"));
    // stems returns every candidate stem, here two for one form.
    assertEquals("[chanter, chanton]", sorted(lexicon.stems("chantons")));
  }

  @Test
  public void conversionTables() {
    assertEquals("l'arbre", lexicon.iconv("l’arbre"));
    assertEquals("l’arbre", lexicon.oconv("l'arbre"));
    assertEquals("fotos", lexicon.phone("Photos"));
  }

  @Test
  public void recountAffWritesTrueCounts() throws Exception {
    File wrong = File.createTempFile("wrong", ".aff");
    File right = File.createTempFile("right", ".aff");
    // with SET, and without: the bytes are copied as they are
    for (String aff : new String[] { read(AFF), read(AFF).replace("SET UTF-8\n", "") }) {
      // Inflates the ICONV and PFX L counts; recountAff must write the true counts back, so the
      // output equals the untouched text.
      write(wrong, aff.replace("ICONV 1", "ICONV 3").replace("PFX L Y 1", "PFX L Y 5"));
      Lexicon.recountAff(wrong.getPath(), right.getPath());
      assertEquals(aff, read(right));
    }
  }

  @Test
  public void mainLemmatisesTheFormsFile() throws Exception {
    // Fixed directory that main reads from and writes to; it is made beforehand.
    File dir = new File("/Users/user/Sites/elec/editsdepacification/stats");
    dir.mkdirs();
    write(new File(dir, "editsdepacification-formes.csv"), "1 chats\n2 xyz\n3 chatsque\n");
    Lexicon.main(new String[] { AFF.getPath(), DIC.getPath() });
    // Forms that get a lemma go to the lemmes file, forms with none to the trous file.
    assertEquals("1 chats 1 chat\n3 chatsque 1 chat\n", read(new File(dir, "editsdepacification-lemmes.csv")));
    assertEquals("2 xyz\n", read(new File(dir, "editsdepacification-trous.csv")));
  }
}
