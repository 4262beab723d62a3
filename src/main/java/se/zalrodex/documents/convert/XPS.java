/*
 * Converts an XPS document to an output file using Aspose.PDF. init applies a license from a
 * classpath resource and close releases it. Both save overloads load the input with XPS load
 * options and write it with doc.save(out). Errors are logged and reported as false. The docType
 * argument is not read by either overload.
 */
package se.zalrodex.documents.convert;

import com.aspose.pdf.License;

import java.io.IOException;
import java.io.InputStream;

import se.zalrodex.helper.logger.Log;

public class XPS implements ConvertInterface {

    private static final String NOT_IMPLEMENTED = "Not supported yet.";
    private InputStream inputStream;
    private License license;
    private com.aspose.pdf.Document doc;
    private final Log log = new Log(this.getClass().getName());

    @Override
    public void init(boolean debug) {
        log.setLogToConcole(debug);
        // Resolved relative to this class's package; a failure in setLicense below is only logged.
        this.inputStream = XPS.class.getResourceAsStream("Aspose.Total.Java.lic");
        this.license = new License();
        try {
            this.license.setLicense(inputStream);
        } catch (Exception ex) {
            log.setLogData("init: error reading license", ex);
        }
    }

    @Override
    public void close() {
        doc = null;
        this.license = null;
        try {
            this.inputStream.close();
        } catch (IOException ex) {
            log.setLogData("close: error closing", ex);
        }
        this.inputStream = null;
    }

    @Override
    public boolean saveAsPDF(String in, String out) {
        // The 40 passed here has no effect, because neither save overload reads docType.
        return this.save(in, out, 40);
    }

    public boolean save(InputStream in, String out, int docType) {
        boolean converted = false;
        try {
            // XPS load options make the loader read the input as XPS rather than as a PDF.
            com.aspose.pdf.LoadOptions options = new com.aspose.pdf.XpsLoadOptions();
            doc = new com.aspose.pdf.Document(in, options);

            doc.save(out);
            // Reached only when both loading and saving finish without an exception.
            converted = true;
        } catch (Exception ex) {
            log.setLogData("save: error convering document", ex);
        }
        return converted;
    }

    public boolean save(String in, String out, int docType) {
        boolean converted = false;
        try {
            com.aspose.pdf.LoadOptions options = new com.aspose.pdf.XpsLoadOptions();
            doc = new com.aspose.pdf.Document(in, options);
            doc.save(out);

            converted = true;
        } catch (Exception ex) {
            log.setLogData("save: error convering document", ex);
        }
        return converted;
    }

    @Override
    public boolean saveAsPDF(String in, String out, int numParam) {
        throw new UnsupportedOperationException(NOT_IMPLEMENTED);
    }

    @Override
    public boolean save(String in, String out, int docType, int resolution, int quality, boolean fittToPage, boolean bColor) {
        throw new UnsupportedOperationException(NOT_IMPLEMENTED);
    }

}
