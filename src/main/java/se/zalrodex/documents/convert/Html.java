/*
 * Converts an HTML page to PDF with the word-processing library. init loads the licence and must
 * run before save. save either opens a local file or downloads the URL as text, parses it as HTML
 * and writes a PDF with full JPEG quality and Flate text compression. The parsed document stays in
 * a field until close clears it. The overloads that take a PDF type or raster settings throw
 * UnsupportedOperationException.
 */
package se.zalrodex.documents.convert;

import com.aspose.words.Document;
import com.aspose.words.License;
import com.aspose.words.LoadOptions;
import com.aspose.words.PdfSaveOptions;
import com.aspose.words.PdfTextCompression;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;

import se.zalrodex.helper.FilesHelper;
import se.zalrodex.helper.logger.Log;

/**
 * <p>
 * This class is a helper for convert documents in PDF mainly.
 * </p>
 *
 */
public class Html implements ConvertInterface {

	private static final String NOT_IMPLEMENTED = "Not supported yet.";
	private InputStream inputStream;
	private License license;
	private Document doc;
	private final Log log = new Log(this.getClass().getName());

	@Override
	public void init(boolean DEBUG) {
		log.setLogToConcole(DEBUG);
		inputStream = Html.class.getResourceAsStream("Aspose.Total.Java.lic");
		license = new License();
		try {
			license.setLicense(inputStream);
		} catch (Exception ex) {
			log.setLogData("init: error reading license", ex);
		}
	}

	@Override
	public void close() {
		//close doc
		doc = null;
		license = null;
		try {
			inputStream.close();
		} catch (IOException ex) {
			log.setLogData("close: error closing", ex);
		}
		inputStream = null;
	}

	@Override
	public boolean saveAsPDF(String in, String out) {
		// save does not read docType; the PdfSaveOptions built there decide the output.
		return save(in, out, com.aspose.words.SaveFormat.PDF);
	}

	public boolean save(String in, String out, int docType) {

		boolean converted = false;
		boolean isLocalFile = false;
		BufferedReader input = null;
		try {
			// A path counts as local only when it names the mail body file and FilesHelper reports
			// it as a file. Anything else, including a mail body path that is not a file, goes
			// down the URL branch.
			if (in.contains("bodymail.html")) {
				FilesHelper f = new FilesHelper();
				isLocalFile = f.isFile(in);
			}

			if (!isLocalFile) {
				URL url = null;
				URLConnection webClient = null;
				ByteArrayOutputStream bos = null;
				ByteArrayInputStream byteStream = null;
				try {

					url = new URL(in);
					webClient = url.openConnection();
					// The page is decoded as UTF-8 whatever charset the server declares.
					input = new BufferedReader(new InputStreamReader(webClient.getInputStream(), "UTF-8"));
					bos = new ByteArrayOutputStream();
					// The chars are written back as UTF-8, so non-ASCII text keeps all its bytes.
					Writer writer = new OutputStreamWriter(bos, "UTF-8");
					int pos;
					while ((pos = input.read()) != -1) {
						writer.write(pos);
					}
					writer.flush();
					byte[] dataBytes = bos.toByteArray();
					byteStream = new ByteArrayInputStream(dataBytes);
					// The third argument is the base URI, so relative links and images in the page
					// resolve against the original URL; the password is empty.
					LoadOptions options = new LoadOptions(com.aspose.words.LoadFormat.HTML, "", in);
					doc = new Document(byteStream, options);
				} catch (Exception e) {
					log.setLogData("save: error convering document", e);
					// No document from an earlier call is saved for this page.
					doc = null;
				}
				// Each close has its own try, so an IOException from one does not skip the others.
				try {
					byteStream.close();
				} catch (IOException ex) {
				}
				try {
					bos.close();
				} catch (IOException ex) {
				}
				try {
					webClient.getOutputStream().close();
				} catch (IOException ex) {
				}
				try {
					webClient.getInputStream().close();
				} catch (IOException ex) {
				}
				try {
					url.openStream().close();
				} catch (IOException ex) {
				}
			} else {
				doc = new Document(in);
			}

			PdfSaveOptions pdfOptions = new PdfSaveOptions();
			//set maximum jpeg quality
			pdfOptions.setJpegQuality(100);
			pdfOptions.setTextCompression(PdfTextCompression.FLATE);
			// If loading failed, doc is null here; the exception this raises is caught below and
			// converted stays false.
			doc.save(out, pdfOptions);

			converted = true;
		} catch (Exception ex) {
			log.setLogData("save: error convering document", ex);
		}
		// The reader is only set on the URL branch, hence the null check.
		if (input != null) {
			try {
				input.close();
			} catch (IOException ex) {
			}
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
