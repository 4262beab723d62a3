package se.zalrodex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.obvaren.gespage.web.exceptions.ErrorCodeType;

class LanguageTest {

    @Test
    void longPrefixFallsBackToEnglish() {
        Language language = new Language();
        assertEquals("fr_FR", language.getLanguagePrefixLong("fr"));
        assertEquals("pl_PL", language.getLanguagePrefixLong("pl"));
        assertEquals("en_US", language.getLanguagePrefixLong("sv"));
        assertEquals("en_US", language.getLanguagePrefixLong("xx"));
    }

    @Test
    void parsesLocalizedNumbers() {
        Language language = new Language();
        assertEquals(1234.5f, language.parseLocalized("1.234,5", "de", 2));
        assertEquals(1234.5f, language.parseLocalized("1,234.5", "en", 2));
        assertEquals(1234.5f, language.parseLocalized("1 234,5", "fr", 2));
        assertEquals(1234.5f, language.parseLocalized("1 234,5", "sv", 2));
        assertEquals(0f, language.parseLocalized("abc", "en", 2));
    }

    @Test
    void looksUpBundleAndFallsBackForUnknownKeys() {
        Language language = new Language();
        assertEquals("unknown_NO_LANG_SET", language.Return_Lang("unknown"));

        language.setLanguage("de");
        assertEquals("de", language.getLanguage());
        assertEquals("User not found", language.Return_Lang(ErrorCodeType.USER_NOT_FOUND.getCode()));
        assertEquals("no.such.key_de", language.Return_Lang("no.such.key"));
    }
}
