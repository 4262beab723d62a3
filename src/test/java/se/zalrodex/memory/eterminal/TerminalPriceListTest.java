/*
 * Checks TerminalPriceList's price lookup by format, ink and function, where stored BC and CP
 * values and a DEFAULT-format row can also serve other requests, and its expansion of the stored
 * rows into full lists per job type. A second test covers the text lookups of the format, ink,
 * function and job enums and the text constructor and equality of PrintoutPriceList.
 */
package se.zalrodex.memory.eterminal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static se.zalrodex.memory.staticvalue.eterminal.DocumentType.A3;
import static se.zalrodex.memory.staticvalue.eterminal.DocumentType.A4;
import static se.zalrodex.memory.staticvalue.eterminal.DocumentType.A5;
import static se.zalrodex.memory.staticvalue.eterminal.DocumentType.DEFAULT;
import static se.zalrodex.memory.staticvalue.eterminal.DocumentType.FAX;
import static se.zalrodex.memory.staticvalue.eterminal.DocumentType.SCAN;
import static se.zalrodex.memory.staticvalue.eterminal.InkType.BC;
import static se.zalrodex.memory.staticvalue.eterminal.InkType.BW;
import static se.zalrodex.memory.staticvalue.eterminal.InkType.CO;
import static se.zalrodex.memory.staticvalue.eterminal.InkType.ER;
import static se.zalrodex.memory.staticvalue.eterminal.PrinterFunctionType.C;
import static se.zalrodex.memory.staticvalue.eterminal.PrinterFunctionType.CP;
import static se.zalrodex.memory.staticvalue.eterminal.PrinterFunctionType.F;
import static se.zalrodex.memory.staticvalue.eterminal.PrinterFunctionType.P;
import static se.zalrodex.memory.staticvalue.eterminal.PrinterFunctionType.S;

import org.junit.jupiter.api.Test;

import se.zalrodex.memory.staticvalue.eterminal.CopierType;
import se.zalrodex.memory.staticvalue.eterminal.DocumentType;
import se.zalrodex.memory.staticvalue.eterminal.InkType;
import se.zalrodex.memory.staticvalue.eterminal.JobType;
import se.zalrodex.memory.staticvalue.eterminal.PrinterFunctionType;

class TerminalPriceListTest {

    @Test
    void pricesWithWildcardsDefaultAndJobTypes() {
        TerminalPriceList list = new TerminalPriceList();
        // An empty list returns -1 for a missing price and empty lists per job type, not
        // exceptions.
        assertEquals(-1, list.getPrice(A4, BW, P));
        assertTrue(list.getPricesCorrespondingToJobType(JobType.PRINT).isEmpty());

        list.setPrice(A4, BW, P, 0.1, 0.02);
        list.setPrice(A4, BC, C, 0.2, 0);
        list.setPrice(A3, CO, CP, 0.3, 0);
        list.setPrice(A5, BC, CP, 0.4, 0);
        list.setPrice(SCAN, BW, P, 0.05, 0);
        list.setPrice(FAX, CO, CP, 0.06, 0);
        assertEquals(0.1, list.getPrice(A4, BW, P));
        // getPriceInfos returns the whole row in an Optional, which carries the duplex discount as
        // well as the price.
        assertEquals(0.02, list.getPriceInfos(A4, BW, P).orElseThrow().getDuplexDiscount());
        // The A4 BC C row answers a BW request.
        assertEquals(0.2, list.getPrice(A4, BW, C));
        // The same A4 BC C row also answers a CP request.
        assertEquals(0.2, list.getPrice(A4, BC, CP));
        // Erasable ink on A4 finds no row: the BC row does not cover ER here.
        assertEquals(-1, list.getPrice(A4, ER, C));
        // The A3 CO CP row answers a fax-function request.
        assertEquals(0.3, list.getPrice(A3, CO, F));
        // A CO row does not answer a BW request.
        assertEquals(-1, list.getPrice(A3, BW, C));
        // The A5 BC CP row answers erasable ink with the scan function.
        assertEquals(0.4, list.getPrice(A5, ER, S));
        // The SCAN BW P row answers a copy-function request.
        assertEquals(0.05, list.getPrice(SCAN, BW, C));
        // The FAX CO CP row answers a BC ink with the print function.
        assertEquals(0.06, list.getPrice(FAX, BC, P));

        // From here on a DEFAULT row exists for requests that no format-specific row answers.
        list.setPrice(DEFAULT, BC, CP, 0.01, 0);
        // The A4 ER C request that gave -1 above now falls back to 0.01.
        assertEquals(0.01, list.getPrice(A4, ER, C));
        assertEquals(0.01, list.getPrice(SCAN, CO, S));
        // A matching format-specific row still wins over the DEFAULT row.
        assertEquals(0.1, list.getPrice(A4, BW, P));
        // Even the DEFAULT BC CP row does not cover the MUP function, so -1 remains.
        assertEquals(-1, list.getPrice(DEFAULT, BW, PrinterFunctionType.MUP));

        // The returned row is a copy: changing it leaves the stored price at 0.1.
        PrintoutPriceList copy = list.getPriceInfos(A4, BW, P).orElseThrow();
        copy.setPrice(9);
        assertEquals(0.1, list.getPrice(A4, BW, P));

        // COPY expands to 13 × 3 rows, whatever was stored.
        assertEquals(13 * 3, list.getPricesCorrespondingToJobType(JobType.COPY).size());
        // PRINT rows all use function P on a paper format.
        assertTrue(list.getPricesCorrespondingToJobType(JobType.PRINT).stream()
                .allMatch(price -> price.getFunction().equals("P") && DocumentType.valueOf(price.getFormat()).isPaperFormat()));
        // SCAN rows use only the SCAN format with function S.
        assertTrue(list.getPricesCorrespondingToJobType(JobType.SCAN).stream()
                .allMatch(price -> price.getFormat().equals("SCAN") && price.getFunction().equals("S")));
        assertEquals(3, list.getPricesCorrespondingToJobType(JobType.FAX).size());
        // UNKNOWN gets an empty list rather than an exception.
        assertTrue(list.getPricesCorrespondingToJobType(JobType.UNKNOWN).isEmpty());
    }

    @Test
    void enumLookups() {
        // formatValue ignores case, and an unlisted format such as "B5" gives DEFAULT.
        assertEquals(A4, DocumentType.formatValue("a4"));
        assertEquals(DEFAULT, DocumentType.formatValue("Default"));
        assertEquals(DEFAULT, DocumentType.formatValue("B5"));
        // fromSize trims the text and accepts "x" or "X"; "210X297" and an empty string both give
        // DEFAULT.
        assertEquals(A4, DocumentType.fromSize(" 297 x 210 "));
        assertEquals(DocumentType.LETTER, DocumentType.fromSize("216 X 279"));
        assertEquals(DEFAULT, DocumentType.fromSize("210X297"));
        assertEquals(DEFAULT, DocumentType.fromSize(""));

        // forValue reads the long name regardless of case, which toValue writes back ("erasable").
        assertEquals(CO, InkType.forValue("Colour"));
        assertEquals("erasable", ER.toValue());
        assertEquals(ER, InkType.inkValue("er"));
        // inkValue reads the short code, so "colour" does not give CO there but BC.
        assertEquals(BC, InkType.inkValue("colour"));
        // BC counts as both black-and-white and colour, but not as erasable ink.
        assertTrue(BC.isBw() && BC.isColour() && !BC.isErasableInk());

        assertEquals(CP, PrinterFunctionType.forValue("MFP"));
        // forValue takes the long name "MFP" but not the enum's own name "CP", which gives null.
        assertNull(PrinterFunctionType.forValue("CP"));
        assertEquals("printer", P.toValue());
        assertEquals(CP, PrinterFunctionType.printerFunctionValue("mfp"));
        // The scan function maps to CopierType.scan.
        assertEquals(CopierType.scan, S.toCopierType());

        assertEquals(JobType.PRINT, JobType.getJobType("p"));
        assertEquals(JobType.COPY, JobType.getJobType("Copy"));
        // Matching ignores case, and null gives UNKNOWN rather than throwing.
        assertEquals(JobType.UNKNOWN, JobType.getJobType(null));

        // The text constructor upper-cases the format and turns an unknown ink into BC and "mfp"
        // into CP.
        PrintoutPriceList fromText = new PrintoutPriceList("letter", "bad", "mfp", 1, 0);
        assertEquals("LETTER BC CP", fromText.getFormat() + " " + fromText.getInk() + " " + fromText.getFunction());
        // The two rows are equal although their prices differ, so equality does not depend on the
        // price.
        assertEquals(new PrintoutPriceList(DocumentType.LETTER, null, null, 2, 0), fromText);
    }
}
