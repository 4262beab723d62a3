/*
 * Classifies one input file for printing, OCR or blank-page processing. It splits the path into
 * directory, base name and lowercase extension, detects the MIME type with Tika and sorts that
 * type into a document family; on the print path it then maps the family to a conversion engine
 * constant. Results live in mutable instance fields (mimiType, docTypeFamely, mimiTypeOK,
 * printEngine) that are read back through getters, so an instance carries the state of the last
 * file it was given. It also offers extension and MIME whitelist checks and two ways to pull a
 * name out of a file name.
 */
package se.zalrodex.helper.documents;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.tika.Tika;
import org.apache.tika.detect.CompositeDetector;
import org.apache.tika.detect.Detector;
import org.apache.tika.exception.TikaException;
import org.apache.tika.io.TikaInputStream;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.mime.MimeTypes;
import org.apache.tika.parser.microsoft.POIFSContainerDetector;
import org.apache.tika.parser.pkg.ZipContainerDetector;

import se.zalrodex.helper.Tools;
import se.zalrodex.helper.logger.Log;

public class DocumentProperties {

	//contains all supported file extensions
	public static final String[] Format = {"unkown", "doc", "ppt", "docx", "pptx", "odt", "ods", "odp", "csv", "rtf", "sxw", "wpd",
			"txt", "htm", "html", "xhtml", "sxc", "tsv", "sxi", "pdf", "ps", "xps", "jpg", "jpeg", "png", "gif", "tif", "tiff", "xml", "jsp", "php", "log", "conf", "bat", "cfg", "ini", "xsd", "wsdl" };
	
	/**
	 * Used by isImageFile; "tif" and "tiff" are not in this list, so they do not count as images
	 * there.
	 */
	public static final String[] FormatImage = { "png", "gif", "jpg", "jpeg"};

	public static final String[] FormatOCR = { "pdf", "png", "tif", "tiff", "gif", "bmp", "jpg", "jpeg", "pnm"};
	
	/**
	 * Extensions accepted by isVaildFreeDocEx, compared case-insensitively.
	 */
	public static final String[] FREE_FORMAT_LIST = {"pdf", "jpg", "jpeg"};
	/**
	 * With String.matches this accepts any whole string ending in those letters, with no dot
	 * required: "report.pdf" and "xpdf" both match.
	 */
	public static final String FREE_FORMAT_MATCH = "(.*)pdf|(.*)jpg|(.*)jpeg";

	/**
	 * Family codes stored in docTypeFamely. testMimi, the OCR and white-page tests and the
	 * PostScript check in doMimiTypeDetection assign 4, 5, 7 to 11 and 13 to 16; other codes
	 * arrive only through setDocTypeFamely.
	 */
	public static final int docType_MSOffice_97_2003 = 0;
	public static final int docType_MSOffice_2007 = 1;
	public static final int docType_OpenDoc = 2;
	public static final int docType_StartOffice = 3;
	public static final int docType_PDF = 4;
	public static final int docType_PS = 5;
	public static final int docType_Other = 6;
	public static final int docType_Image = 7;
	public static final int docType_XPS = 8;
	public static final int docType_ZIP = 9;
	public static final int docType_Html = 10;
	public static final int docType_WORD = 11;
	public static final int docType_CELL = 12;
	public static final int docType_SLIDE = 13;
	public static final int docType_TEXT = 14;
	public static final int docType_OCR = 15;
	public static final int docType_WhitePage = 16;

	//email settings
	public static final int EMAIL_PRINT_ALL = 0;
	public static final int EMAIL_PRINT_ATTCHMENT = 1;
	public static final int EMAIL_PRINT_BODY = 2;
	public static final int EMAIL_PRINT_USER_SELECT = 3;
	
	/**
	 * Shares the value -1 with CONVERT_ENGINE_NOTPOSSIBLE, so a printEngine of -1 reads the same
	 * for "not detected" and "cannot convert".
	 */
	public static final int NOT_SET = -1;

	//scan to email documents type state
	public static final int WAITING_USER_FORMAT = 0;
	public static final int PRINTNOW = 1;
	public static final int PRINTHOLD = 2;			//document is ready, waiting for print
	public static final int SPOOLING_FILE = 3;
	public static final int ERROR_BAD_FILE = 4;
	public static final int ERROR_CANT_CONVERT = 5;
	public static final int ERROR_CANT_PRINT = 6;
	public static final int ERROR_CANT_PRINT_BAD_BALANCE = 7;

	public static final int REMOVE_PRINTOUT = 8;
	//end scan to email docuemnts type state

	//extern documents type state
	public static final int SPOOLED_FILE = 9;				//file is in spooler
	public static final int DOWNLOADING_SPOOL_FILE = 10;	//file is beeing downloaded
	public static final int TRANSPARENCY_SPOOLING = 11;		//file was spooled using spooler tranparency method
	
	
	
	public static final String internalPublicDocument = "inpublic";
	public static final String userHomeSMBDir = "userhomesmbdir";
	
	//external document types
	// use link between external file cloud and internal spool representation!
	public static final String[] listDocuments = { "internal", "Google Drive" };
	public static final String document = "document";
	public static final String spreadsheet = "spreadsheet";
	public static final String presentation = "presentation";
	public static final String drawing = "drawing";
	public static final String pdf = "pdf";
	public static final String file = "file";

	//converter type
	public static final int CONVERT_ENGINE_NOTPOSSIBLE = -1;	//conversion engine for job tell us that conversion is not possible
	public static final int CONVERT_ENGINE_LIBOFFICE = 0;		//job should be done using libreoffice based converter
	public static final int CONVERT_ENGINE_PS = 1;				// using PS engine
	public static final int CONVERT_ENGINE_XPS = 2;				// using XPS engine
	public static final int CONVERT_ENGINE_RAW = 3;				// direct print, no conversion
	public static final int CONVERT_ENGINE_VISO = 4;				// aspose visio converter
	public static final int CONVERT_ENGINE_ASPOSE_WORD = 5;				// aspose word converter
	public static final int CONVERT_ENGINE_ASPOSE_CELL = 6;				// aspose excel converter
	public static final int CONVERT_ENGINE_ASPOSE_SLIDE = 7;				// aspose slide converter
	public static final int CONVERT_ENGINE_ASPOSE_TEXT = 8;					// aspose text file to pdf converter
	public static final int CONVERT_ENGINE_GEPS_IMAGE = 9;					// geps image converter for image to pdf
	public static final int CONVERT_ENGINE_ASPOSE_HTML = 10;				// asposde html to pdf converter
	public static final int CONVERT_ENGINE_CAD = 11;				// CAD converter

	//spooling engine
	public static final int SPOOLER_ENGINE_CUPS = 0;
	public static final int SPOOLER_ENGINE_WINDOWS = 1;
	public static final int SPOOLER_ENGINE_PDFBOX = 2;

	//print sets
	public static final String PRINT_SET_ODD_PAGES = "odd";
	public static final String PRINT_SET_EVEN_PAGES = "even";
	public static final String PRINT_SET_NONE = "none";

	public static final int OCR_TESSERAC = 1;
	public static final int OUTPUT_PDF_A_3U = 7;
	
	private Tools tool = new Tools();
	
    /**
     * testMimi matches these lists by exact equality, so a type that carries parameters, such as a
     * charset, does not match there.
     */
    public static final String[] WORD_FORMAT = {"application/vnd.ms-word", 
                                                "application/msword",
                                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", 
                                                "application/x-vnd.oasis.opendocument.text", 
                                                "application/vnd.oasis.opendocument.text", 
                                                "application/rtf",
                                                "application/vnd.google-apps.document"};
    /**
     * Part of supportedMimiTypes, but testMimi does not check this list.
     */
    public static final String[] CELL_FORMAT = {"application/vnd.ms-excel", 
                                                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", 
                                                "application/vnd.oasis.opendocument.spreadsheet",
                                                "text/csv",
                                                "application/vnd.google-apps.spreadsheet"};
    public static final String[] SLIDE_FORMAT = {"application/vnd.ms-powerpoint",
                                                "application/mspowerpoint",
                                                "application/vnd.openxmlformats-officedocument.presentationml.presentation", 
                                                "application/vnd.oasis.opendocument.presentation", 
                                                "application/x-vnd.oasis.opendocument.presentation",
                                                "application/vnd.google-apps.presentation"};
    public static final String[] TEXT_FORMAT = {"text/plain", "text/tab-separated-values","text/x-ini", "text/x-log"};
    public static final String[] PDF_PS = {"application/pdf", "application/x-pdf", "application/postscript"};
    /**
     * Includes application/xml, so XML files land in the HTML family and get the HTML engine.
     */
    public static final String[] Html = {"text/html", "application/xhtml", "application/xhtml+xml", "application/xml"};
    public static final String[] Images = {"image/png", "image/jpeg", "image/gif"};
    /**
     * A ZIP container becomes the XPS family only when the file's extension is "xps"; otherwise it
     * stays the ZIP family.
     */
    public static final String[] ZIP = {"application/zip"};
    /**
     * Only the OCR path checks this list, by exact match.
     */
    public static final String[] SUPPORTED_OCR_DOC = {"application/pdf", "image/tiff", "image/jpeg", "image/png", "image/gif", "image/bmp", "image/x-portable-pixmap"};
    public static final String[] SUPPORTED_REMOVE_EMPTY_PAGES = {"application/pdf"};

	
	/**
	 * Starts at 0, the value of CONVERT_ENGINE_LIBOFFICE, until setFileProperties(String) resets
	 * it or a detection succeeds.
	 */
	private int printEngine;
	/**
	 * Starts at 0, which is docType_MSOffice_97_2003. A test that finds no match leaves the
	 * previous value in place.
	 */
	private int docTypeFamely = 0;
	private String mimiType = "";
	private String fileNameWithoutExt = "";
	private String fullPath = "";
	private String fileNameExt = "";
	private File inputFile;
	private String outPutFileName;
	/**
	 * True only after the last detection's test found the type in its list; an empty or missing
	 * file skips detection and leaves this unchanged.
	 */
	private boolean mimiTypeOK = false;
	/**
	 * Per-instance whitelist behind isDocumentMimiAccepted and isCloudDocMimiValidForPrint.
	 */
	private String[] supportedMimiTypes;
	
	private final Log log = new Log(this.getClass().getName());

	/**
	 * DEBUG only switches console logging. The whitelist joins the word, cell, slide, text,
	 * PDF/PS, HTML and image lists; the ZIP, OCR and white-page lists are left out, so
	 * application/zip is not accepted.
	 */
	public DocumentProperties(boolean DEBUG){
		log.setLogToConcole(DEBUG);
		supportedMimiTypes = tool.joinArray(new String[][] {WORD_FORMAT, CELL_FORMAT, SLIDE_FORMAT, TEXT_FORMAT, PDF_PS, Html, Images}); 
	}

	public boolean isDocumentMimiAccepted(String mimi){
		// Each ";" part is compared exactly: "text/html; charset=utf-8" gives "text/html" and "
		// charset=utf-8", and the first part matches. A part keeps any space in front of it.
		String[] partofmimi = mimi.split(";");
		for (String part : partofmimi)
			if	(ArrayUtils.contains(supportedMimiTypes, part)){
				return true;
			}
		return false;
	}
	
	/**
	 * Example: "/tmp/in/Report.PDF" gives fullPath "/tmp/in/", base name "Report" and extension
	 * "pdf", because the extension setter lowercases.
	 */
	public void setFilePropertiesOnly(String FileName){
		setFileNameWithoutExt(FilenameUtils.getBaseName(FileName));
		setFullPath(FilenameUtils.getFullPath(FileName));
		setFileNameExt(FilenameUtils.getExtension(FileName));
	}
	
	/**
	 * Prepare the file names etc for OCR processing, not at this moment printing 
	 * @param fileName
	 */
	public void setFilePropertiesOCR(String fileName) {
		setFilePropertiesOnly(fileName);
		// Unlike the print path, this sets no print engine; the OCR result is read from
		// docTypeFamely and mimiTypeOK.
		inputFile = new File(fileName);
		// A missing or zero-length file skips detection, so the previous mimiType, family and OK
		// flag remain.
		if (inputFile.isFile() && inputFile.length() > 0)
			this.doMimiTypeDetection(true);
	}
	
	public void setFilePropertiesWhitePage(String fileName) {
		setFilePropertiesOnly(fileName);
		inputFile = new File(fileName);
		if (inputFile.isFile() && inputFile.length() > 0)
			this.doMimiTypeDetectionForWhitePage(true);
	}
	/**
	 * Try to get context of name, in most cases user name, from file name
	 * The path type MUST equal to user settings, like: %UID%-%FILENAME%-%DATE
	 * The filename is mandatory
	 * @param pattern
	 * @param childpattern
	 * @param subject
	 * @return
	 */
	public String getPatternContextFromFileName(String pattern, String childpattern, String subject) {
		// Only the subject and childpattern are lowercased; pattern is used as given, so it must
		// already be in the same case as childpattern to be found.
		String filename = subject.toLowerCase();
		childpattern = childpattern.toLowerCase();
		String username = "";
		int patternLength = pattern.length();
		int uStart = childpattern.indexOf(pattern);
		int childPatternLength = childpattern.length();

        try
        {
		    // Name at end: pattern "%uid%" in "report-%uid%" starts at 7 and ends the string, so
		    // "report-dave" yields filename.substring(7) = "dave". The prefix must have the same
		    // length in the file name.
		    if(uStart >= 0 && (childPatternLength == uStart + patternLength))
		    	username = (filename.substring(uStart));						//name at end
		    else if (uStart == 0)
		    {
		    	// Name at start: for "%uid%-report", rest is "-report"; on "Dave-report.pdf"
		    	// indexOf gives 4, so the result is "dave".
		    	String rest = childpattern.replace(pattern, "");	
		    	username = (filename.substring(0, filename.indexOf(rest)));	//name at start
		    }
		    else{
		    	// This branch also runs when pattern is absent from childpattern (uStart -1); there is
		    	// then no end marker and the name stays empty. split treats pattern as a regular expression.
		    	String[] splitt = childpattern.split(pattern);
		    	if (splitt.length > 1)
		    	{
			    	int st = filename.indexOf(splitt[0]) + splitt[0].length();
			    	// The end marker is searched after the start, so "doc-%uid%-d" on "doc-dave-d" gives "dave".
			    	int ed = filename.indexOf(splitt[1], st);
			    	username = filename.substring(st, ed);
		    	}
		    }
        }
        catch (StringIndexOutOfBoundsException e)
        {
        	// Thrown when a marker is missing (indexOf -1) or the offset passes the end of the
        	// file name; the caller then gets an empty string, not null.
        	username = "";		//unable to get username from file name
        	log.setLogStandardErrorData("Unable to pattern match " + pattern + " " + childpattern + " on data "+ subject);
        }
		return username;
	}
	
	/**
	 * Try to get context of name, using regexp, from file name
	 * The path type MUST equal to user settings, like: %UID%-%FILENAME%-%DATE
	 * The filename is mandatory
	 * @param fileName
	 * @param regex
	 * @param nbElt
	 * @param pos
	 * @return
	 */
	public String getPatternContextFromFileName(String fileName, String regex, int nbElt, int pos){
		// The regex is compiled on each call, and an invalid expression throws
		// PatternSyntaxException to the caller.
		Pattern pattern = Pattern.compile(regex);
		Matcher m = pattern.matcher(fileName); 
		// The whole name must match, and the regex must define exactly nbElt groups. Example:
		// "(\\w+)-(.*)" with nbElt 2 and pos 1 on "dave-doc.pdf" returns "dave"; pos 0 returns the
		// whole name.
		if (m.matches() && m.groupCount() == nbElt &&  m.groupCount() >= pos)
			return m.group(pos);
		return null;
	}
	
	public void setFileProperties(File file) {
		inputFile = file;
		// When this check fails or the type is unsupported, printEngine keeps its old value, which
		// is why the String overload resets it first.
		if (file.isFile() && file.length() > 0)
		{
			// The family switch runs after the full detection, so a text/plain file that the
			// PostScript check moved to the PS family gets NOTPOSSIBLE here.
			this.doMimiTypeDetection(false);
			if (mimiTypeOK)
				switch (docTypeFamely) {
					case DocumentProperties.docType_PDF:
						printEngine = DocumentProperties.CONVERT_ENGINE_RAW;
					break;
					case DocumentProperties.docType_PS:
						printEngine = DocumentProperties.CONVERT_ENGINE_NOTPOSSIBLE;
					break;
					case DocumentProperties.docType_Image:
						printEngine = DocumentProperties.CONVERT_ENGINE_GEPS_IMAGE;
					break;
					case DocumentProperties.docType_XPS:
						printEngine = DocumentProperties.CONVERT_ENGINE_XPS;
					break;
					case DocumentProperties.docType_Html:
						printEngine = DocumentProperties.CONVERT_ENGINE_ASPOSE_HTML;
					break;
					case DocumentProperties.docType_WORD:
						printEngine = DocumentProperties.CONVERT_ENGINE_ASPOSE_WORD;
					break;
					case DocumentProperties.docType_CELL:
						printEngine = DocumentProperties.CONVERT_ENGINE_ASPOSE_CELL;
					break;
					case DocumentProperties.docType_SLIDE:
						printEngine = DocumentProperties.CONVERT_ENGINE_ASPOSE_SLIDE;
					break;
					case DocumentProperties.docType_TEXT:
						printEngine = DocumentProperties.CONVERT_ENGINE_ASPOSE_TEXT;
					break;
					// The ZIP family, codes 0 to 3 and any other code end up here.
					default:
						printEngine = DocumentProperties.CONVERT_ENGINE_NOTPOSSIBLE;
					break;
				}
			else
				log.setLogStandardErrorData("Mimi type is not supported, cant set proper print engine for file= " + file.getAbsolutePath());
		}
		else
			log.setLogStandardErrorData("File " + file.getAbsolutePath() + " cant be used for mimi detection");
	}
	
	//this function takes filename, sets filename without extension, extension and full path,
	//then detects the mime type of the file and the print engine
	public void setFileProperties(String FileName) {
		// Reset first so a failed detection leaves NOT_SET instead of the previous file's engine. The
		// name parts must be set before detection because the resource name hint and the XPS check
		// read them.
		printEngine = NOT_SET;
		setFilePropertiesOnly(FileName);
		setFileProperties(new File(FileName));
	}
	
	public boolean isVaildDocEx() {
		boolean bTrue = false;

		// Compares the stored extension, so setFileNameExt or a setFileProperties call must come
		// first; an empty extension matches no entry.
		for (String extension : Format) {
			if (extension.equalsIgnoreCase(fileNameExt)) {
				bTrue = true;
				break;
			}
		}
		
		return bTrue;
	}
	public boolean isVaildFreeDocEx(String FileName){
		// Overwrites the stored extension as a side effect, which later XPS checks and
		// resource-name hints then see.
		setFileNameExt(FilenameUtils.getExtension(FileName));
		boolean bTrue = false;

		for (String extension : FREE_FORMAT_LIST) {
			if (extension.equalsIgnoreCase(fileNameExt)) {
				bTrue = true;
				break;
			}
		}
		return bTrue;
	}
	
	/**
	 * The whitelist contains the Google Drive document, spreadsheet and presentation types, so
	 * those pass as well.
	 */
	public boolean isCloudDocMimiValidForPrint(String mimi) {
		boolean bTrue = false;

		// Prefix test: "application/pdf; charset=x" passes because it starts with
		// "application/pdf".
		for (String supportedMimi : supportedMimiTypes)
            if(mimi.startsWith(supportedMimi))
            {
                bTrue = true;
                break;
            }
		
		return bTrue;
	}
	
	public boolean isVaildDocEx(String FileName) {
		// Also replaces the stored extension before the check.
		setFileNameExt(FilenameUtils.getExtension(FileName));
		return isVaildDocEx();
	}

	public boolean isImageFile(String FileExt) {
		boolean bTrue = false;
		// Checks the argument, not the stored extension; "JPG" passes because the comparison
		// ignores case.
		for (String extension : FormatImage) {
			if (FileExt.equalsIgnoreCase(extension)) {
				bTrue = true;
				break;
			}
		}
		return bTrue;
	}

	private boolean testMimiForOCRSupport(){
		log.setLogDebugData("#### TEST MIMI ####");
		log.setLogDebugData("MIMI TO TEST: " + mimiType);
		boolean bFound = false;
		// A match sets the OCR family for every listed type; PDF and images are not told apart
		// here.
		for (String mimi : SUPPORTED_OCR_DOC)
			if (mimiType.equals(mimi)){
				docTypeFamely = DocumentProperties.docType_OCR;
				log.setLogDebugData("FOUND SUPPORT FOR OCR [mimi=" + mimi + "], [file=" + fullPath + "]");
				bFound = true;
				break;
			}
		return bFound;
	}
	
	private boolean testMimiForWhitePageSupport(){
		log.setLogDebugData("#### TEST MIMI ####");
		log.setLogDebugData("MIMI TO TEST: " + mimiType);
		boolean bFound = false;
		// The list has one entry, so the loop logs either one match or one miss.
		for (String mimi : SUPPORTED_REMOVE_EMPTY_PAGES)
			if (mimiType.equals(mimi)){
				docTypeFamely = DocumentProperties.docType_WhitePage;
				log.setLogDebugData("FOUND SUPPORT FOR WHITE PAGE PROCESS [mimi=" + mimi + "], [file=" + fullPath + "]");
				bFound = true;
				break;
			}
			else
				log.setLogDebugData("DO NOT FOUND SUPPORT FOR WHITE PAGE PROCESS ! [mimi=" + mimi + "], [file=" + fullPath + "]");
			
		return bFound;
	}
	
	private boolean testMimi() {
		log.setLogDebugData("#### TEST MIMI ####");

		log.setLogDebugData("MIMI TO TEST: " + mimiType);
		boolean bFound = false;
		// The lists are checked in this order and the first match wins; they share no entry, so
		// the order does not change the family chosen.
		for (String m : PDF_PS)
			if (mimiType.equals(m)) {
				log.setLogDebugData("FOUND PDF/PS");
				if (mimiType.equals("application/postscript"))
					docTypeFamely = DocumentProperties.docType_PS;
				else
					docTypeFamely = DocumentProperties.docType_PDF;
				bFound = true;
				break;
			}
		if (bFound == false){
			for (String m : WORD_FORMAT)
				if (mimiType.equals(m)) {
					log.setLogDebugData("FOUND WORD DOCUMENT");
					docTypeFamely = DocumentProperties.docType_WORD;
					bFound = true;
					break;
				}
		}
		if (bFound == false){
			for (String m : SLIDE_FORMAT)
				if (mimiType.equals(m)) {
					log.setLogDebugData("FOUND SLIDE DOCUMENT");
					docTypeFamely = DocumentProperties.docType_SLIDE;
					bFound = true;
					break;
				}
		}
		if (bFound == false){
			for (String m : Images)
				if (mimiType.equals(m)) {
					log.setLogDebugData("FOUND IMAGE FORMAT");
					docTypeFamely = DocumentProperties.docType_Image;
					bFound = true;
					break;
				}
		}
		if (bFound == false){
			for (String m : Html)
				if (mimiType.equals(m)) {
					log.setLogDebugData("FOUND HTML OR XML FORMAT");
					docTypeFamely = DocumentProperties.docType_Html;
					bFound = true;
					break;
				}
			}
		if (bFound == false){
			for (String m : TEXT_FORMAT)
				if (mimiType.equals(m)) {
					log.setLogDebugData("FOUND TEXT DOCUMENT");
					docTypeFamely = DocumentProperties.docType_TEXT;
					bFound = true;
					break;
				}
			}
		if (bFound == false){
			for (String m : ZIP)
				if (mimiType.equals(m)) {
					log.setLogDebugData("FOUND ZIP FORMAT");
					// The extension decides XPS because the MIME lists only know XPS as a generic
					// ZIP container.
					if (fileNameExt.equalsIgnoreCase("xps")) {
						log.setLogDebugData("FOUND XPS FORMAT");
						docTypeFamely = DocumentProperties.docType_XPS;
					}
					else
						docTypeFamely = DocumentProperties.docType_ZIP;
					bFound = true;
					break;
				}
		}

		log.setLogDebugData("#### TEST MIMI DONE ####");
		// bFound false leaves docTypeFamely unchanged, so callers must check mimiTypeOK before
		// trusting the family.
		if (bFound == false)
			log.setLogStandardErrorData("CANT FIND SUPPORT FOR MIMI '" + mimiType +"'");
		return bFound;
		
	}
	
	public String getMimiType (){
		return mimiType;
	}

	private Detector getDefaultDectector() {
		
		List<Detector> detectors = new ArrayList<Detector>();
		// Tika's composite detector keeps the most specific type any of these reports, so the ZIP
		// and OLE2 container detectors can refine a plain container result into an Office type;
		// the registry adds magic-byte and name-based detection.
		detectors.add(new ZipContainerDetector());
		detectors.add(new POIFSContainerDetector());
		detectors.add(MimeTypes.getDefaultMimeTypes());

		return new CompositeDetector(detectors);
	}
	
	public void setMimiType(String mimiType){
		// inputFile must already be set, because its name is logged here.
		log.setLogDebugData("Mimi type detected " + mimiType + " for file " + inputFile.getName());
		this.mimiType = tool.checkDataForNull(mimiType, "", true);
	}
	
	public void doMimiTypeDetection(boolean testForOCR){
		String content = "";
		InputStream is = null;
		TikaInputStream inputStream = null;
		try
		{
			Metadata metadata = new Metadata();
			// The file name is given to Tika as a hint for name-based detection, so the name parts
			// must match inputFile.
			metadata.add("resourceName", fileNameWithoutExt + "." + fileNameExt);
			Detector detector = this.getDefaultDectector();
			inputStream = TikaInputStream.get(inputFile, metadata);
			// All failures land in the outer catch and are only logged, so callers see a failure
			// only through mimiTypeOK and the family.
			content = detector.detect(inputStream, metadata).toString();
			setMimiType(content);
			if (testForOCR)
				mimiTypeOK = testMimiForOCRSupport();
			else
				mimiTypeOK = testMimi();
			// The whole detected string must equal text/plain, so a type with parameters skips
			// this PostScript check.
			if (content.matches("text/plain"))
			{
				log.setLogDebugData("Test text doc for PS");
				try {
					// The stored extension is already lowercase, so only "ps" matches, and it
					// marks the file as PostScript without reading it.
					if (fileNameExt.matches("ps") == true)
						docTypeFamely = DocumentProperties.docType_PS;
					else {
						Tika tika = new Tika();
				        is = new FileInputStream(inputFile);
						// Extracts the text and uppercases it so that the marker search does not
						// depend on case.
						content = tika.parseToString(is, metadata).toUpperCase();
						// Both tests use > 0, so a marker must sit after the first character to
						// count.
						if (content.indexOf("LANGUAGE=POSTSCRIPT") > 0 || content.indexOf("%%EOF") > 0)
							docTypeFamely = DocumentProperties.docType_PS;
					}
				} catch (IOException | TikaException e) {
					log.setLogData("Error in detecting mimi type [#1]", e);
				}
				// The parse stream is closed here, both when parsing succeeded and when it failed.
				try{
					if (is != null)
						is.close();
				} catch (IOException e){}
			}
		}
		catch (Exception e)
		{
			log.setLogData("Error in detecting mimi type [#2]", e);
		}
		try
		{
			if (inputStream != null)
				inputStream.close();
		}
		catch(Exception e)
		{}
	}
	
	/**
	 * Same detection as doMimiTypeDetection, but with no PostScript check for text/plain files.
	 */
	public void doMimiTypeDetectionForWhitePage(boolean testForWhitePage){
		String content = "";
		TikaInputStream inputStream = null;
		try
		{
			Metadata metadata = new Metadata();
			metadata.add("resourceName", fileNameWithoutExt + "." + fileNameExt);
			Detector detector = this.getDefaultDectector();
			inputStream = TikaInputStream.get(inputFile, metadata);
			content = detector.detect(inputStream, metadata).toString();
			setMimiType(content);
			if (testForWhitePage)
				mimiTypeOK = testMimiForWhitePageSupport();
			else
				mimiTypeOK = testMimi();
		}
		catch (Exception e)
		{
			log.setLogData("Error in detecting mimi type [#2]", e);
		}
		try
		{
			if (inputStream != null)
				inputStream.close();
		}
		catch(Exception e)
		{}
	}
	
	
	
	
	public int getDocTypeFamely() {
		return docTypeFamely;
	}
	
	public void setDocTypeFamely(int docTypeFamely) {
		this.docTypeFamely = docTypeFamely;
	}
	
	public String getFileNameWithoutExt() {
		return fileNameWithoutExt;
	}
	
	public void setFileNameWithoutExt(String fileNameWithoutExt) {
		this.fileNameWithoutExt = tool.checkDataForNull(fileNameWithoutExt, "", true);
	}
	
	public String getFullPath() {
		return fullPath;
	}
	
	public void setFullPath(String fullPath) {
		this.fullPath = tool.checkDataForNull(fullPath, "", true);
	}
	
	public String getFileNameExt() {
		return fileNameExt;
	}
	
	public void setFileNameExt(String fileNameExt) {
		// Lowercasing here lets the checks for "ps" and "xps" and the extension list rely on
		// lowercase input.
		this.fileNameExt = tool.checkDataForNull(fileNameExt, "", true).toLowerCase();
	}
	
	public File getInputFile() {
		return inputFile;
	}
	
	public void setInputFile(File inputFile) {
		this.inputFile = inputFile;
	}
	
	public String getOutPutFileName() {
		return outPutFileName;
	}
	
	public void setOutPutFileName(String outPutFileName) {
		this.outPutFileName = outPutFileName;
	}

	public boolean isMimiTypeOK() {
		return mimiTypeOK;
	}

	public void setMimiTypeOK(boolean mimiTypeOK) {
		this.mimiTypeOK = mimiTypeOK;
	}

	/**
	 * Holds one of the CONVERT_ENGINE_ constants, or NOT_SET after a failed
	 * setFileProperties(String).
	 */
	public int getPrintEngine() {
		return printEngine;
	}

	public void setPrintEngine(int printEngine) {
		this.printEngine = printEngine;
	}

}
