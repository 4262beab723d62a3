/*
 * Converts presentation files with the presentation library. init loads the licence and must come
 * before save. Both save overloads load a presentation, from a path or from a stream, and write it
 * in the format given by docType, adding tuned PDF options only when docType is 40. The
 * presentation stays in a field until close clears it. The PDF-type and raster overloads throw
 * UnsupportedOperationException.
 */
package se.zalrodex.documents.convert;

import com.aspose.slides.AsposeLicenseException;
import com.aspose.slides.License;
import com.aspose.slides.PdfOptions;
import com.aspose.slides.PdfTextCompression;
import com.aspose.slides.Presentation;

import java.io.IOException;
import java.io.InputStream;

import se.zalrodex.helper.logger.Log;

/**
 * <p>
 * This class is a helper for convert documents in PDF mainly.
 * </p>
 *
 */
public class Slide implements ConvertInterface {

	private static final String NOT_IMPLEMENTED = "Not supported yet.";
	private InputStream inputStream;
	private License license;
	private Presentation pres;
	private final Log log = new Log(this.getClass().getName());

	@Override
	public void init(boolean DEBUG) {
		log.setLogToConcole(DEBUG);
		inputStream = Slide.class.getResourceAsStream("Aspose.Total.Java.lic");
		license = new License();
		try {
			license.setLicense(inputStream);
		} catch (AsposeLicenseException ex) {
			log.setLogData("init: error reading license", ex);
		}
	}

	@Override
	public void close() {
		//close pres
		pres = null;
		license = null;
		try {
			//close inputStream
			inputStream.close();
		} catch (IOException ex) {
			log.setLogData("close: error closing", ex);
		}
		inputStream = null;
	}

	@Override
	public boolean saveAsPDF(String in, String out) {
		// This passes docType 1, not 40, so it takes the plain save branch without the tuned PDF
		// options.
		return save(in, out, 1);
	}

	/**
	 *
	 * @param in inputstream
	 * @param out path to file
	 * @param docType doc type number int
	 * @return true if the presentation was saved
	 */
	public boolean save(InputStream in, String out, int docType) {

		boolean converted = false;
		try {
			pres = new Presentation(in);
			// Only docType 40 gets full JPEG quality, metafiles saved as PNG and Flate text
			// compression; any other value goes to the library's plain save for that format.
			if (docType == 40) {
				PdfOptions pdfOptions = new PdfOptions();
				//set maximum jpeg quality
				pdfOptions.setJpegQuality((byte) 100);
				pdfOptions.setSaveMetafilesAsPng(true);
				pdfOptions.setTextCompression(PdfTextCompression.Flate);
				pres.save(out, docType, pdfOptions);
			} else {
				pres.save(out, docType);
			}
			converted = true;
		} catch (Exception ex) {
			log.setLogData("save: error convering document", ex);
		}
		return converted;

	}

	/**
	 * Same flow as the stream overload, except the library opens the presentation from the path.
	 */
	public boolean save(String in, String out, int docType) {

		boolean converted = false;
		try {
			pres = new Presentation(in);
			if (docType == 40) {
				PdfOptions pdfOptions = new PdfOptions();
				//set maximum jpeg quality
				pdfOptions.setJpegQuality((byte) 100);
				pdfOptions.setSaveMetafilesAsPng(true);
				pdfOptions.setTextCompression(PdfTextCompression.Flate);
				pres.save(out, docType, pdfOptions);
			} else {
				pres.save(out, docType);
			}
			converted = true;
		} catch (Exception ex) {
			log.setLogData("save: error convering document", ex);
		}
		return converted;

	}

	@Override
	public boolean saveAsPDF(String in, String out, int pdfType) {
		throw new UnsupportedOperationException(NOT_IMPLEMENTED);
	}

	@Override
	public boolean save(String in, String out, int docType, int resolution, int quality, boolean fittToPage, boolean bColor) {
		throw new UnsupportedOperationException(NOT_IMPLEMENTED);
	}
}
