/*
 * Checks TerminalHelper's static lookups from a terminal name to a type constant and a product
 * code, its shortening of printer names and document titles, and its cost calculation over
 * PrintoutPriceList rows with a per-pair duplex discount.
 */
package se.zalrodex.helper.eterminal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import se.zalrodex.memory.eterminal.PrintoutPriceList;
import se.zalrodex.memory.staticvalue.eterminal.Terminal_Standard;

class TerminalHelperTest {

    private final TerminalHelper helper = new TerminalHelper();

    @Test
    void terminalTypeAndProduct() {
        assertEquals(Terminal_Standard.TERMINAL_TYPE_TOSHIBA, TerminalHelper.getTerminalType("toshiba_e"));
        assertEquals(Terminal_Standard.TERMINAL_TYPE_XEROX_2, TerminalHelper.getTerminalType("xerox_2"));
        assertEquals(Terminal_Standard.TERMINAL_TYPE_XEROX, TerminalHelper.getTerminalType("xerox_eip"));
        assertEquals(Terminal_Standard.TERMINAL_TYPE_FOLLOWPRINT, TerminalHelper.getTerminalType("followme"));
        // The capitalised "Xerox" falls to the generic type while "xerox_eip" does not, so the
        // name match is case-sensitive; a blank name is generic too.
        assertEquals(Terminal_Standard.TERMINAL_TYPE_GENERIC, TerminalHelper.getTerminalType("Xerox"));
        assertEquals(Terminal_Standard.TERMINAL_TYPE_GENERIC, TerminalHelper.getTerminalType(" "));

        assertEquals("tosh", TerminalHelper.getTerminalProduct("toshiba"));
        assertEquals("xerox", TerminalHelper.getTerminalProduct("xerox_2"));
        assertEquals("followprint", TerminalHelper.getTerminalProduct("follow"));
        // Unknown and null names both get "ui" rather than an exception.
        assertEquals("ui", TerminalHelper.getTerminalProduct("canon"));
        assertEquals("ui", TerminalHelper.getTerminalProduct(null));
    }

    @Test
    void printerShortNameAndTitle() {
        // Only the part up to the first slash is dropped; when that part or the rest would be
        // empty ("/lab1", "srv/"), the name comes back whole.
        assertEquals("lab1/a", helper.getPrinterShortName("srv/lab1/a"));
        assertEquals("/lab1", helper.getPrinterShortName("/lab1"));
        assertEquals("srv/", helper.getPrinterShortName("srv/"));

        // The title is 50 characters, five more than the 45 kept.
        String title = "0123456789".repeat(5);
        // Cutting 50 to the last 45 characters drops five and marks the cut with a ".." prefix.
        assertEquals(".." + title.substring(5), helper.doFormatDocumentTitleGetLast45(title));
        // Surrounding spaces are trimmed before measuring, so a 45-character core fits exactly and
        // gets no prefix.
        assertEquals(title.substring(5), helper.doFormatDocumentTitleGetLast45(" " + title.substring(5) + " "));
        assertEquals("NO DOCUMENT TITLE", helper.doFormatDocumentTitleGetLast45(null));
    }

    @Test
    void printoutCostWithDuplexDiscount() {
        // The second row uses the DEFAULT format, which serves formats with no row of their own,
        // such as A3 below.
        List<PrintoutPriceList> prices = List.of(new PrintoutPriceList("A4", "BW", "P", 1.0, 0.2),
                new PrintoutPriceList("DEFAULT", "BC", "CP", 0.5, 0.1));

        // Five pages at 1.0 make 5.0; with duplex "t" two full pairs each take 0.2 off, giving
        // 4.6, and the odd page gets no discount.
        assertEquals(4.6, helper.getNewDocumentCostToDisplay(5, "A4", "BW", "t", prices), 1e-6);
        // Four pages make 4.0, minus two pairs at 0.2, giving 3.6.
        assertEquals(3.6, helper.getNewDocumentCostToDisplay(4, "A4", "BW", "t", prices), 1e-6);
        assertEquals(5.0, helper.getNewDocumentCostToDisplay(5, "A4", "BW", "f", prices), 1e-6);
        // A3 colour has no row, so the DEFAULT row applies: 3 × 0.5 = 1.5, minus one pair at 0.1,
        // giving 1.4.
        assertEquals(1.4, helper.getNewDocumentCostToDisplay(3, "A3", "CO", "t", prices), 1e-6);
        // With no row matching and no DEFAULT row, the cost is 0.0, not an error.
        assertEquals(0.0, helper.getNewDocumentCostToDisplay(3, "A3", "CO", "t", List.of(prices.get(0))), 1e-6);
    }
}
