/*
 * Mutable holder for one print job's attributes: identity, document, page layout and finishing
 * options, price and spooler engine. Most String setters pass the value through
 * tool.checkDataForNull(value, "", true) before storing it. setDuplex, setPageSet and
 * setDepartment store the argument exactly as given, and the numeric and boolean setters also
 * store directly with no range check. Fields start at declared defaults until a setter runs.
 */
package se.zalrodex.helper.gespagemobile;

import se.zalrodex.helper.Tools;

public class JobTable {
	/**
	 * Each instance creates its own Tools, and only the String setters use it.
	 */
	private Tools tool = new Tools();
	private String job_id = "";
	private String user_id = "";
	private String department = "";
	private String print_code = "";
	private String cloud_type = "";
	private String doc_name = "";
	private String filename = "";
	private String received_time = "";
	/**
	 * -1 is the starting value for pages, copies, nUp and print_stage, and it stays until the
	 * matching setter is called.
	 */
	private int pages = -1;
	/**
	 * color and printSorted start as true and portrait starts as false, so a job built without
	 * these setters gets these values.
	 */
	private boolean color = true;
	private String duplex = "";
	private boolean portrait = false;
	private String format = "";
	private int copies = -1;
	private String print_pages = "";
	private int nUp = -1;
	private int print_stage = -1;
	private String printer_doc_dev = "";
	private boolean deleteFileAfterConvert = false;
	/**
	 * zoom starts at 100. setZoom accepts any int.
	 */
	private int zoom = 100;
	private boolean fitToPage = false;
	private String pageSet = "";
	private boolean mirrorPage = false;
	private boolean printReverse = false;
	private boolean printSorted = true;
	private float price = 0f;
	/**
	 * spooler_engine starts at 0 and is stored as given.
	 */
	private int spooler_engine = 0;

	/**
	 * The no-argument constructor leaves every field at its declared default.
	 */
	public JobTable() {
		super();
	}

	public String getJob_id() {
		return job_id;
	}

	public void setJob_id(String job_id) {
		// Same helper call as the other cleaned String setters: the raw value, "" and true.
		this.job_id = tool.checkDataForNull(job_id, "", true);
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = tool.checkDataForNull(user_id, "", true);
	}

	public String getPrint_code() {
		return print_code;
	}

	public void setPrint_code(String print_code) {
		this.print_code = tool.checkDataForNull(print_code, "", true);
	}

	public String getCloud_type() {
		return cloud_type;
	}

	public void setCloud_type(String cloud_type) {
		this.cloud_type = tool.checkDataForNull(cloud_type, "", true);
	}

	public String getDoc_name() {
		return doc_name;
	}

	public void setDoc_name(String doc_name) {
		this.doc_name = tool.checkDataForNull(doc_name, "", true);
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = tool.checkDataForNull(filename, "", true);
	}

	public String getReceived_time() {
		return received_time;
	}

	public void setReceived_time(String received_time) {
		this.received_time = tool.checkDataForNull(received_time, "", true);
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public boolean isColor() {
		return color;
	}

	public void setColor(boolean color) {
		this.color = color;
	}

	public String getDuplex() {
		return duplex;
	}

	public void setDuplex(String duplex) {
		// Unlike setFormat, this stores the argument without the helper, so a null passed here is
		// kept as null.
		this.duplex = duplex;
	}

	public boolean isPortrait() {
		return portrait;
	}

	public void setPortrait(boolean portrait) {
		this.portrait = portrait;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = tool.checkDataForNull(format, "", true);
	}

	public int getCopies() {
		return copies;
	}

	public void setCopies(int copies) {
		// Any int is stored, including 0 or negative values.
		this.copies = copies;
	}

	public String getPrint_pages() {
		return print_pages;
	}

	public void setPrint_pages(String print_pages) {
		this.print_pages = tool.checkDataForNull(print_pages, "", true);
	}

	public int getnUp() {
		return nUp;
	}

	public void setnUp(int nUp) {
		this.nUp = nUp;
	}

	public int getPrint_stage() {
		return print_stage;
	}

	public void setPrint_stage(int print_stage) {
		this.print_stage = print_stage;
	}

	public String getPrinter_doc_dev() {
		return printer_doc_dev;
	}

	public void setPrinter_doc_dev(String printer_doc_dev) {
		this.printer_doc_dev = tool.checkDataForNull(printer_doc_dev, "", true);
	}

	public boolean isDeleteFileAfterConvert() {
		return deleteFileAfterConvert;
	}

	public void setDeleteFileAfterConvert(boolean deleteFileAfterConvert) {
		this.deleteFileAfterConvert = deleteFileAfterConvert;
	}

	public int getZoom() {
		return zoom;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public boolean isFitToPage() {
		return fitToPage;
	}

	public void setFitToPage(boolean fitToPage) {
		this.fitToPage = fitToPage;
	}

	public String getPageSet() {
		return pageSet;
	}

	public void setPageSet(String pageSet) {
		// Stored without the helper, like setDuplex.
		this.pageSet = pageSet;
	}

	public boolean isMirrorPage() {
		return mirrorPage;
	}

	public void setMirrorPage(boolean mirrorPage) {
		this.mirrorPage = mirrorPage;
	}

	public boolean isPrintReverse() {
		return printReverse;
	}

	public void setPrintReverse(boolean printReverse) {
		this.printReverse = printReverse;
	}

	public boolean isPrintSorted() {
		return printSorted;
	}

	public void setPrintSorted(boolean printSorted) {
		this.printSorted = printSorted;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		// Stored without the helper, although the other identity fields such as user_id go through
		// it.
		this.department = department;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		// No range check: any float, including a negative one, is stored.
		this.price = price;
	}

	public int getSpooler_engine() {
		return spooler_engine;
	}

	public void setSpooler_engine(int spooler_engine) {
		this.spooler_engine = spooler_engine;
	}
}
