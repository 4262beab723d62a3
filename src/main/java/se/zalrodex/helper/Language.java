/*
 * Keeps a resource bundle for one chosen language and resolves text keys through it, falling back
 * to the English bundle and then to a marked key. It also maps two-letter language codes to locale
 * tags and parses numbers written in a language's local format. setLanguage must run before
 * Return_Lang can use the chosen bundle.
 */
package se.zalrodex.helper;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import se.zalrodex.documents.text.ReadTextFile;
import se.zalrodex.operatingsystem.standard.Platform;

public class Language {

    /**
     * The three public arrays are parallel: index i in each one names the same language. For
     * example, index 3 is "English", "en" and "826".
     */
    public final static String[] LANGUAGE_FULLNAME = {"Dansk", "Deutsch", "Eλληνικά", "English",
        "Español", "Français", "Italiano", "\u202bעברית", "Norsk", "Polskie", "Türk", "Svenska"};

    public final static String[] LANGUAGE_TWO_LETTER = {"da", "de", "el", "en", "es", "fr",
        "it", "iw", "no", "pl", "tr", "sv"};

    public final static String[] LANGUAGE_CODE = {"208", "276", "300", "826", "724",
        "250", "380", "376", "578", "616", "792", "752"};

    private static Platform plat = new Platform();

    /**
     * Stays null until setLanguage loads a bundle; Return_Lang then goes straight to the English
     * fallback.
     */
    private ResourceBundle geps_lang;
    private Properties properties_config = new Properties();
    private String language;
    private Tools tool = new Tools();
    private ReadTextFile textFile = new ReadTextFile();

    public Language() {
    }

    /**
     * Maps a two-letter code to a language_COUNTRY tag through the nested checks. "sv" maps to
     * "en_US", as does any code not listed, including "tr" and "iw" from LANGUAGE_TWO_LETTER. "nl"
     * is handled even though it is absent from the arrays. A null argument throws
     * NullPointerException.
     */
    public String getLanguagePrefixLong(String sLang) {
        String sData = "";


        if (sLang.matches("sv")) {
            sData = "en_US";
        } else {
            if (sLang.equals("fr")) {
                sData = "fr_FR";
            } else {
                if (sLang.equals("de")) {
                    sData = "de_DE";
                } else {
                    if (sLang.equals("nl")) {
                        sData = "nl_NL";
                    } else {
                        if (sLang.equals("no")) {
                            sData = "no_NO";
                        } else {
                            if (sLang.equals("da")) {
                                sData = "da_DK";
                            } else {
                                if (sLang.equals("el")) {
                                    sData = "el_GR";
                                } else {
                                    if (sLang.equals("es")) {
                                        sData = "es_ES";
                                    } else {
                                        if (sLang.equals("it")) {
                                            sData = "it_IT";
                                        } else {
                                            if (sLang.equals("pl")) {
                                                sData = "pl_PL";
                                            } else {
                                                if (sLang.equals("en")) {
                                                    sData = "en_US";
                                                } else {
                                                    sData = "en_US";
                                                }
                                           }
                                      }
                                 }
                            }
                       }
                   }
               }
          }
      }
        }
        return sData;
    }

    /**
     * Given a string, this will parse a locally formatted number
     *
     * @param localized
     * @return a float
     */
    public float parseLocalized(String localized, String lang, int scale) {
        float val = 0f;
        // Spaces are turned into the locale's grouping separator so that space-grouped input
        // parses. With "de" the separator is '.', so "1 234,5" becomes "1.234,5" and parses to
        // 1234.5.
        localized = localized.replace(' ', DecimalFormatSymbols.getInstance(new Locale(lang)).getGroupingSeparator());
        // Parsing with a ParsePosition never throws. It stops at the first character it cannot
        // use, so "12abc" gives 12, and it returns null when nothing parses.
        ParsePosition position = new ParsePosition(0);
        NumberFormat df = NumberFormat.getNumberInstance(new Locale(lang));
        
        df.setMaximumFractionDigits(scale);
        Number num = df.parse(localized, position);
        System.err.println("immediate parse result is " + num);
        if (num != null) {
            val = num.floatValue();
        }
        // Input that cannot be parsed returns 0f, the same value as a real zero.
        return val;
    }

    /**
     * Looks the key up in the current bundle and trims the text. Any failure, such as a null
     * bundle or a missing key, retries against the English bundle. If that also fails, it returns
     * the key joined by "_" to the language value from Tools.checkDataForNull, with NO_LANG_SET as
     * its fallback argument.
     */
    public String Return_Lang(String sKey) {
        try {
            return geps_lang.getString(sKey).trim();
        } catch (Exception e) {
            try {
                return ResourceBundle.getBundle("se.zalrodex.resource.language.geps", new Locale("en")).getString(sKey).trim();
            } catch (Exception ex) {
            }
            return sKey + "_" + Tools.checkDataForNull(language, "NO_LANG_SET", true);
        }
    }

    public void setLanguage(String language) {
        try {
            // The code is stored before loading, so getLanguage reports it even when the load
            // fails. In that case geps_lang keeps its previous bundle, or null.
            this.language = language;
            // getBundle falls back through the default locale to the base bundle. It throws only
            // when none of these exists.
            geps_lang = ResourceBundle.getBundle("se.zalrodex.resource.language.geps", new Locale(language));
        } catch (Exception e) {
            System.out.println("ERROR LOADING LANGUAGE IN SET LANGUAGE: '" + language + "'\n" + e);
        }
    }

    public String getLanguage() {
        return language;
    }

    public ResourceBundle getGeps_lang() {
        return geps_lang;
    }
}
