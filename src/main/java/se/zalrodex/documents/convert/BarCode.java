/*
 * Turns a printer name into a QR code image with the barcode library, after the constructor has
 * loaded the library licence from a resource stored beside this class. A failure to load the
 * licence is only logged, and the object can still be used to generate codes.
 */
package se.zalrodex.documents.convert;

import com.aspose.barcode.License;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.EncodeTypes;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import se.zalrodex.helper.logger.Log;

/**
 * <p>
 * This class is a helper for generating QR code images.
 * </p>
 *
 */
public class BarCode {

	private boolean DEBUG = false;
	private final Log log = new Log(this.getClass().getName());
	private InputStream inputStream;
	private License license;

	public BarCode(Boolean DEBUG) {
		this.DEBUG = DEBUG;
		log.setLogToConcole(DEBUG);
		// The licence stream stays in a field; any exception from setLicense is caught below and
		// logged, so construction never fails on it.
		inputStream = BarCode.class.getResourceAsStream("Aspose.Total.Java.lic");
		license = new License();
		try {
			license.setLicense(inputStream);
		} catch (Exception ex) {
			log.setLogData("init: error reading license", ex);
		}

	}

	/**
	 * The QR payload is the printer name itself. On any generation error the exception is logged
	 * and null is returned, so callers must check the result.
	 */
	public BufferedImage doGenMobilePrintQR(String printerName) {

		BufferedImage img = null;
		try {

			BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.QR, printerName);
			img = generator.generateBarCodeImage();

		} catch (Exception ex) {
			log.setLogData("init: error reading license", ex);
		}
		return img;
	}

}
