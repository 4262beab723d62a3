/*
 * Paper and job formats resolved from text. formatValue matches a constant's name or display
 * value. fromSize first looks the text up in the private PaperFormatSize table of width X height
 * strings, then maps the matching row to a format through a private switch. Both lookups fall back
 * to DEFAULT rather than null. isPaperFormat sets the A0 to A9, letter, legal and ledger sizes
 * apart from SCAN, FAX and DEFAULT.
 */
package se.zalrodex.memory.staticvalue.eterminal;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public enum DocumentType {
    A0("A0"),
    A1("A1"),
    A2("A2"),
    A3("A3"),
    A4("A4"),
    A5("A5"),
    A6("A6"),
    A7("A7"),
    A8("A8"),
    A9("A9"),
    LEGAL("LEGAL"),
    LETTER("LETTER"),
    LEDGER("LEDGER"),
    SCAN("SCAN"),
    FAX("FAX"),
    DEFAULT("Default");

    /**
     * Display text equals the constant name for every constant except DEFAULT, which stores
     * Default.
     */
    private final String value;

    DocumentType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The match ignores case and accepts either the name or the value, so a4, A4 and default all
     * resolve; null or unknown text gives DEFAULT because equalsIgnoreCase(null) is false.
     */
    public static DocumentType formatValue(String format) {
        return List.of(values()).stream()
                .filter((DocumentType ft) -> ft.name().equalsIgnoreCase(format)
                || ft.getValue().equalsIgnoreCase(format))
                .findFirst().orElse(DEFAULT);
    }

    public static DocumentType fromSize(String size) {

        // Blank covers null, empty and whitespace-only text, so the two table rows with an empty
        // size string are never matched from here.
        if (StringUtils.isBlank(size)) {
            return DEFAULT;
        }

        // Both sides are trimmed and compared ignoring case, so " 297 x 210 " hits PAPER_A4 and
        // "210 X 297" hits PAPER_A4_NORMAL, and both end as A4; a size missing from the table
        // becomes PaperFormatSize.DEFAULT.
        PaperFormatSize format = List.of(PaperFormatSize.values()).stream()
                .filter((PaperFormatSize ft) -> ft.getSize().trim().equalsIgnoreCase(size.trim()))
                .findFirst().orElse(PaperFormatSize.DEFAULT);

        return fromSize(format);
    }

    public boolean isPaperFormat() {

        switch (this) {
            case A0: {
                return true;
            }
            case A1: {
                return true;
            }
            case A2: {
                return true;
            }
            case A3: {
                return true;
            }
            case A4: {
                return true;
            }
            case A5: {
                return true;
            }
            case A6: {
                return true;
            }
            case A7: {
                return true;
            }
            case A8: {
                return true;
            }
            case A9: {
                return true;
            }
            case LETTER: {
                return true;
            }
            case LEGAL: {
                return true;
            }
            case LEDGER: {
                return true;
            }
            case SCAN: {
                return false;
            }
            case FAX: {
                return false;
            }
            case DEFAULT: {
                return false;
            }
            default:
                return false;

        }
    }

    /**
     * Each paper size has two rows, one per orientation, and both map to the same format;
     * PAPER_AX_OTHER and DEFAULT reach the default branch and give DEFAULT.
     */
    private static DocumentType fromSize(PaperFormatSize size) {
        switch (size) {
            case PAPER_A0_NORMAL:
            case PAPER_A0:
                return A0;
            case PAPER_A1_NORMAL:
            case PAPER_A1:
                return A1;
            case PAPER_A2_NORMAL:
            case PAPER_A2:
                return A2;
            case PAPER_A3_NORMAL:
            case PAPER_A3:
                return A3;
            case PAPER_A4_NORMAL:
            case PAPER_A4:
                return A4;
            case PAPER_A5_NORMAL:
            case PAPER_A5:
                return A5;
            case PAPER_A6_NORMAL:
            case PAPER_A6:
                return A6;
            case PAPER_A7_NORMAL:
            case PAPER_A7:
                return A7;
            case PAPER_A8_NORMAL:
            case PAPER_A8:
                return A8;
            case PAPER_A9_NORMAL:
            case PAPER_A9:
                return A9;
            case PAPER_LETTER_NORMAL:
            case PAPER_LETTER:
                return LETTER;
            case PAPER_LEGAL_NORMAL:
            case PAPER_LEGAL:
                return LEGAL;
            case PAPER_LEDGER_NORMAL:
            case PAPER_LEDGER:
                return LEDGER;
            // Unknown print format
            default:
                break;

        }
        return DEFAULT;
    }

    /**
     * Rows are scanned in declaration order and the first match wins, so a new row that repeats an
     * existing size string would never be reached.
     */
    private enum PaperFormatSize {
        PAPER_A0_NORMAL("841 X 1189"),
        PAPER_A0("1189 X 841"),
        PAPER_A1_NORMAL ("594 X 841"),
        PAPER_A1 ("841 X 594"),
        PAPER_A2_NORMAL ("420 X 594"),
        PAPER_A2 ("594 X 420"),
        PAPER_A3_NORMAL ("297 X 420"),
        PAPER_A3 ("420 X 297"),
        PAPER_A4_NORMAL ("210 X 297"),
        PAPER_A4 ("297 X 210"),
        PAPER_A5_NORMAL ("148 X 210"),
        PAPER_A5 ("210 X 148"),
        PAPER_A6_NORMAL ("105 X 148"),
        PAPER_A6 ("148 X 105"),
        PAPER_A7_NORMAL ("74 X 105"),
        PAPER_A7 ("105 X 74"),
        PAPER_A8_NORMAL ("52 X 74"),
        PAPER_A8 ("74 X 52"),
        PAPER_A9_NORMAL ("37 X 52"),
        PAPER_A9 ("52 X 37"),
        PAPER_AX_OTHER (""),
        PAPER_LETTER_NORMAL ("216 X 279"),
        PAPER_LETTER ("279 X 216"),
        PAPER_LEGAL_NORMAL ("216 X 356"),
        PAPER_LEGAL ("356 X 216"),
        PAPER_LEDGER_NORMAL ("279 X 432"),
        PAPER_LEDGER ("432 X 279"),
        DEFAULT("");
        private final String size;

        PaperFormatSize(String size) {
            this.size = size;
        }

        public String getSize() {
            return size;
        }
    }

}
