/*
 * Works on existing PDF files. The three-argument saveAsPDF converts a PDF to another PDF format.
 * The seven-argument save renders each page to JPEG, in greyscale if asked, and rebuilds the
 * document from those images through ImageToPDF. init must run first: it creates the ImageToPDF
 * builder and loads the licence from a stream that PdfViewerManager supplies. The loaded document,
 * image stream and builder live in fields that close releases.
 */
package se.zalrodex.documents.convert;

import com.aspose.pdf.Document;
import com.aspose.pdf.License;
import com.aspose.pdf.Page;
import com.aspose.pdf.PdfFormatConversionOptions;
import com.aspose.pdf.RgbToDeviceGrayConversionStrategy;
import com.aspose.pdf.devices.JpegDevice;
import com.aspose.pdf.devices.Resolution;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import se.zalrodex.documents.pdf.ImageToPDF;
import se.zalrodex.helper.FilesHelper;
import se.zalrodex.helper.logger.Log;

/**
 * <p>
 * This class is a helper for convert documents in PDF mainly.
 * </p>
 *
 */
public class PdfDoc implements ConvertInterface {

	private static final String NOT_IMPLEMENTED = "Not supported yet.";
	private InputStream inputStream;
	private License license;
	private Document pdfDocument;
	private OutputStream imageStream;
	private final Log log = new Log(this.getClass().getName());
	private final FilesHelper file = new FilesHelper();
	private ImageToPDF ip;

	@Override
	public void close() {
		//close doc
		if (pdfDocument != null) {
			pdfDocument.dispose();
			pdfDocument.close();
		}
		pdfDocument = null;

		license = null;
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException ex) {
				log.setLogData("close: error closing", ex);
			}
		}
		inputStream = null;
		if (imageStream != null) {
			try {
				imageStream.close();
			} catch (IOException ex) {
				log.setLogData("close: error closing", ex);
			}
		}
		if (ip != null) {
			ip.close();
			ip = null;
		}
	}

	@Override
	public boolean saveAsPDF(String in, String out) {
		throw new UnsupportedOperationException(NOT_IMPLEMENTED);
	}

	@Override
	public boolean saveAsPDF(String in, String out, int pdfType) {
		// Nothing here is caught, so a bad input or a failed conversion propagates to the caller;
		// true only means save returned.
		pdfDocument = new Document(in);

		PdfFormatConversionOptions opts
		   = new PdfFormatConversionOptions(pdfType, 0);
		pdfDocument.convert(opts);
		pdfDocument.save(out);
		return true;
	}

	@Override
	public void init(boolean DEBUG) {

		// The builder must exist before save, which adds every page image to it.
		ip = new ImageToPDF(DEBUG);
		log.setLogToConcole(DEBUG);
		PdfViewerManager pw = new PdfViewerManager(true);
		license = new License();
		try {
			inputStream = pw.getStream();
			license.setLicense(inputStream);
		} catch (Exception ex) {
			// A licence failure is printed to stderr, not the class log, and init still completes.
			ex.printStackTrace(System.err);
		}
	}

	@Override
	public boolean save(String in, String out, int docType, int resolution, int quality, boolean fittToPage, boolean bColor) {
		pdfDocument = new Document(in);
		// docType is not used; the result is always an image-based PDF.
		return save(out, resolution, quality, fittToPage, bColor);
	}

	private boolean save(String out, int resolution, int quality, boolean fittToPage, boolean bColor) {

		boolean converted = false;
		try {
			// Page numbers start at 1, so the loop runs from 1 to size inclusive. Each page reuses
			// the same temporary file out + ".jpg", which is written, added to the builder and
			// deleted before the next page.
			for (int pageCount = 1; pageCount <= pdfDocument.getPages().size(); pageCount++) {

				imageStream = new FileOutputStream(out + ".jpg");
				Resolution res = new Resolution(resolution);
				JpegDevice jpegDevice = new JpegDevice(res, quality);

				Page page = pdfDocument.getPages().get_Item(pageCount);

				// The greyscale strategy changes the loaded page in place, so the JPEG is rendered
				// from the grey version.
				if (!bColor) {
					log.setLogStandardData("Convert page in BW");
					RgbToDeviceGrayConversionStrategy strategy = new RgbToDeviceGrayConversionStrategy();
					strategy.convert(page);
				}

				jpegDevice.process(page, imageStream);
				imageStream.close();
				// The first image goes on the builder's current page; from page 2 on a new page is
				// added first, so three source pages call addNewPage twice.
				if (pageCount > 1) {
					ip.addNewPage();
				}

				ip.AddImageToPdf(out + ".jpg", fittToPage);
				file.doDeleteFile(out + ".jpg");
			}

			if (imageStream != null) {
				imageStream.close();
			}

			// The source document is released before out is deleted and the builder writes the
			// image-based PDF to that same path.
			pdfDocument.dispose();
			pdfDocument.close();
			log.setLogStandardData("Document conversion done for " + out + " new file is: " + out);
			//delete the source file, then save the image based doc to out
			file.doDeleteFile(out);
			ip.saveDoc(out);

			converted = true;
		} catch (FileNotFoundException ex) {
			log.setLogStandardErrorData("Cant find or open file: " + out);
		} catch (IOException ex) {
			log.setLogStandardErrorData("Cant convert file " + out + " to file " + out + "\n" + "Error message: " + ex);
		} catch (Exception ex) {
			log.setLogStandardErrorData("Cant convert file " + out + " to file " + out + "\n" + "Error message: " + ex);
		}

		if (imageStream != null) {
			try {
				imageStream.close();
			} catch (IOException ex) {
			}
		}
		return converted;
	}

}
