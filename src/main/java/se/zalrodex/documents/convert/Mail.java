/*
 * Loads the email library licence in init; every other operation throws
 * UnsupportedOperationException, close included, so an instance can only be initialised.
 * getConverter in ConvertDocuments has no case that returns this class.
 */
package se.zalrodex.documents.convert;

import com.aspose.email.License;

import java.io.InputStream;

import se.zalrodex.helper.logger.Log;

/**
 * <p>
 * This class is a helper for convert documents in PDF mainly.
 * </p>
 *
 */
public class Mail implements ConvertInterface {

	private static final String NOT_IMPLEMENTED = "Not supported yet.";
	private InputStream inputStream;
	private License license;

	private final Log log = new Log(this.getClass().getName());

	/**
	 * Because close throws, code that closes each converter after use would fail on this one.
	 */
	@Override
	public void close() {
		throw new UnsupportedOperationException(NOT_IMPLEMENTED);
	}

	@Override
	public boolean saveAsPDF(String in, String out) {
		throw new UnsupportedOperationException(NOT_IMPLEMENTED);
	}

	@Override
	public boolean saveAsPDF(String in, String out, int pdfType) {
		throw new UnsupportedOperationException(NOT_IMPLEMENTED);
	}

	@Override
	public boolean save(String in, String out, int docType, int resolution, int quality, boolean fittToPage, boolean bColor) {
		throw new UnsupportedOperationException(NOT_IMPLEMENTED);
	}

	@Override
	public void init(boolean DEBUG) {
		log.setLogToConcole(DEBUG);
		// The licence is read from a resource beside this class, and any exception from setLicense
		// is logged rather than thrown.
		inputStream = Mail.class.getResourceAsStream("Aspose.Total.Java.lic");
		license = new License();
		try {
			license.setLicense(inputStream);
		} catch (Exception ex) {
			log.setLogData("init: error reading license", ex);
		}
	}

}
