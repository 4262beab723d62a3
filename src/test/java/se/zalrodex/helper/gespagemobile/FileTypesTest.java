/*
 * Checks which icon path FileTypes returns for a file name, document title, MIME type or URL, and
 * which icon marks a My Documents provider. The tested names show matching by substring and
 * regardless of case, and that the first branch that matches decides.
 */
package se.zalrodex.helper.gespagemobile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FileTypesTest {

    private final FileTypes fileTypes = new FileTypes();

    /**
     * The name is passed as the failure message, so a failing case shows which input broke.
     */
    private void icon(String icon, String... names) {
        for (String name : names) {
            assertEquals(icon, fileTypes.getDocumentSuffix(name), name);
        }
    }

    @Test
    void firstMatchingBranchDecidesTheIcon() {
        // " Foto of report.doc " gets the picture icon rather than Word's, so the picture test
        // runs before the .doc test.
        icon("image/toprint/picture.png", "holiday.JPG", " Foto of report.doc ", "scan.tiff");
        icon("image/toprint/word.png", "letter.docx", "Microsoft Word - cv");
        icon("image/toprint/advance_text.png", "application/vnd.google-apps.document", "essay.odt", "My Document",
                "Test page");
        icon("image/toprint/text.png", "notes.txt", "build.log");
        icon("image/toprint/excel.png", "budget.xlsx", "Microsoft Office Excel - sheet");
        icon("image/toprint/chart.png", "data.csv", "application/vnd.google-apps.spreadsheet", "spreadsheet 1");
        icon("image/toprint/powerpoint.png", "deck.pptx");
        icon("image/toprint/presentation.png", "talk.odp", "Presentation");
        // "Gmail - invoice.pdf" gets the mail icon, not the PDF one, so mail is tested before pdf.
        icon("image/toprint/mail.png", "Gmail - invoice.pdf", "outbind://12");
        icon("image/toprint/xps.png", "page.xps");
        icon("image/toprint/pdf.png", "manual.pdf", "pdfcreator job");
        icon("image/toprint/www.png", "https://example.org/index.html", "service.wsdl");
        icon("image/gicon/arrow_up_32.png", "backfolder");
        icon("image/gicon/folder_32.png", "Folder");
        // A null name falls through to the unknown icon rather than throwing.
        icon("image/toprint/unknown.png", "archive.7z", null);
    }

    @Test
    void myDocumentsIconByProvider() {
        // The padded provider name still matches; any other provider gets the generic icon.
        assertEquals("image/toprint/google.png", fileTypes.getMydocumentType(" Google Drive "));
        assertEquals("image/toprint/mydoc.png", fileTypes.getMydocumentType("internal"));
    }
}
