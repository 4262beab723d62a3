/*
 * Carries the printing parameters as a JAXB-annotated bean: thread count, the two document-removal
 * times, the PDF engine choice and PDFBox options. It also carries a status code that stays 404
 * until a caller sets it.
 */
package se.zalrodex.memory.gespagemobile;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * With no name given, JAXB names the root element after the class, decapitalised to
 * "parameterPrinting".
 */
@XmlRootElement
public class ParameterPrinting {
	/**
	 * Starts at 404, so an instance that was never filled in from the store reports not-found
	 * unless something overwrites it.
	 */
	private int ret_code = 404;
	private int printingThreads = 10;
	/**
	 * The two removal times default to 48 and 24; the unit is not fixed by this class.
	 */
	private long removeDocTime = 48L;
	private long removeDocErrorTime = 24L;
	private int pdfEngine = 0;
	private int forcePrintPDFInImage = 0;
	/**
	 * No initialisers, so these two start as 0.0f and false.
	 */
	private float pdfboxDpiValue;
	private boolean pdfboxDirectPrint;

	public int getPrintingThreads() {
		return printingThreads;
	}

	public void setPrintingThreads(int printingThreads) {
		this.printingThreads = printingThreads;
	}

	public long getRemoveDocTime() {
		return removeDocTime;
	}

	public void setRemoveDocTime(long removeDocTime) {
		this.removeDocTime = removeDocTime;
	}

	public long getRemoveDocErrorTime() {
		return removeDocErrorTime;
	}

	public void setRemoveDocErrorTime(long removeDocErrorTime) {
		this.removeDocErrorTime = removeDocErrorTime;
	}

	public int getPdfEngine() {
		return pdfEngine;
	}

	public void setPdfEngine(int pdfEngine) {
		this.pdfEngine = pdfEngine;
	}

	public int getForcePrintPDFInImage() {
		return forcePrintPDFInImage;
	}

	public void setForcePrintPDFInImage(int forcePrintPDFInImage) {
		this.forcePrintPDFInImage = forcePrintPDFInImage;
	}

	public float getPdfboxDpiValue() {
		return pdfboxDpiValue;
	}

	public void setPdfboxDpiValue(float pdfboxDpiValue) {
		this.pdfboxDpiValue = pdfboxDpiValue;
	}

	public boolean isPdfboxDirectPrint() {
		return pdfboxDirectPrint;
	}

	public void setPdfboxDirectPrint(boolean pdfboxDirectPrint) {
		this.pdfboxDirectPrint = pdfboxDirectPrint;
	}

	public int getRet_code() {
		return ret_code;
	}

	public void setRet_code(int ret_code) {
		this.ret_code = ret_code;
	}

}
