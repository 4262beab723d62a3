/*
 * Converts a document to PDF, or to another Aspose.Words save format, using Aspose.Words. init
 * applies a license read from a classpath resource and keeps that stream open until close. Each
 * save call loads a fresh Document into the doc field and then writes it out; both save overloads
 * use the same format branch. Any failure is logged and reported as false. The two remaining
 * interface methods are not supported and throw.
 */
package se.zalrodex.documents.convert;

import com.aspose.words.Document;
import com.aspose.words.License;
import com.aspose.words.PdfSaveOptions;

import java.io.IOException;
import java.io.InputStream;

import se.zalrodex.helper.logger.Log;

public class Word implements ConvertInterface {

    private static final String NOT_IMPLEMENTED = "Not supported yet.";
    /**
     * Opened in init and closed in close, so close expects init to have run first.
     */
    private InputStream inputStream;
    private License license;
    /**
     * Holds the last document loaded by a save call; each call replaces it and close clears it.
     */
    private com.aspose.words.Document doc;
    private final Log log = new Log(this.getClass().getName());

    @Override
    public void init(boolean debug) {
        log.setLogToConcole(debug);
        // A relative name, so it is looked up in this class's own package on the classpath.
        this.inputStream = Word.class.getResourceAsStream("Aspose.Total.Java.lic");
        this.license = new License();
        // Any exception from applying the license is only logged, so init never throws and the
        // caller cannot tell it failed.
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
        // Passes the PDF code so the PdfSaveOptions branch in save is used.
        return this.save(in, out, 40);
    }

    /*
     * Saves the document in the given Aspose save format, 40 is PDF
     */
    public boolean save(InputStream in, String out, int docType) {
        boolean converted = false;
        try {
            doc = new Document(in);
            // Only the PDF code gets custom options, such as full JPEG quality; any other code
            // goes straight to doc.save as a save format.
            if(docType == 40) {
                PdfSaveOptions pdfOptions = new PdfSaveOptions();
                pdfOptions.setJpegQuality(100);
                pdfOptions.setTextCompression(1);
                doc.save(out, pdfOptions);
                
            } else {
                doc.save(out, docType);
            }
            // Set only after the save returns, so an exception while loading or saving leaves the
            // result false.
            converted = true;
                           
        } catch (Exception ex) {
            log.setLogData("save: error convering document", ex);
        }
        return converted;
    }

    /*
     * Saves the document in the given Aspose save format, 40 is PDF
     */
    public boolean save(String in, String out, int docType) {
        boolean converted = false;
        try {
            doc = new  Document(in);   
            
            if(docType == 40) {
                PdfSaveOptions pdfOptions = new PdfSaveOptions();
                pdfOptions.setJpegQuality(100);
                pdfOptions.setTextCompression(1);
                doc.save(out, pdfOptions);
            } else {
                doc.save(out, docType);
            }
            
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
