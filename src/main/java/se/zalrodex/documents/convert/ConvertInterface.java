package se.zalrodex.documents.convert;

/**
 * <p>
 * Common interface for the document converter.
 * </p>
 *
 */
public interface ConvertInterface {

	/**
	 * Clean up resources held by the converter
	 */
	void close();

	/**
	 * Convert doc to PDF and save results to out
	 *
	 * @param in path / name to doc or other supported file
	 * @param out path name to result file
	 * @return true if sucess
	 */
	boolean saveAsPDF(String in, String out);

	/**
	 * Convert doc to PDF and save results to out
	 *
	 * @param in path / name to doc or other supported file
	 * @param out path name to result file
	 * @param pdfType target PDF format
	 * @return true if sucess
	 */
	boolean saveAsPDF(String in, String out, int pdfType);

	/**
	 * Converters load their library license here and keep the stream for close. Call init before
	 * save or close; Html and Slide dereference that stream in close.
	 */
	void init(boolean DEBUG);
	/**
	 * Several implementations throw UnsupportedOperationException for this overload.
	 */
	boolean save(String in, String out, int docType, int resolution, int quality,
	   boolean fittToPage, boolean bColor);

}
