/*
 * Shared constants for taking documents in, processing them and sending them out. They are int
 * codes for the source, the processing step and the output, dotted string keys under the docin,
 * docproc and docout prefixes, short lowercase value strings, numeric OCR and watch-folder
 * options, and name patterns. The class has no methods or state, and every member is a public
 * static final literal.
 */
package se.zalrodex.memory.staticvalue.documents;

public class DocManagementTyps {

    /**
     * Source codes start at 1, processing codes at 200 and output codes at 400, so the hundreds
     * digit tells the three groups apart; for example, 201 is a processing code.
     */
    public static final int DOCUMENT_IN_MAIL_SMTP = 1;
    public static final int DOCUMENT_IN_MAIL_EXTERNAL = 2;
    public static final int DOCUMENT_IN_WATCH_DIRECTORY = 3;

    public static final int DOCUMENT_PROCESS_OCR = 200;
    public static final int DOCUMENT_PROCESS_WATERMARK = 201;
    public static final int DOCUMENT_PROCESS_WHITEPAGE = 202;

    public static final int DOCUMENT_OUT_FORWARD_MAIL = 400;
    public static final int DOCUMENT_OUT_STORE_TO_DRIVE = 401;

    
    
    // External Doc Manage 
    public static final String DOC_IN_MAIL_CHECK_ALL_MAIL = "docin.mail.check_all_inkomming";  // Ignore sender, all incomming msg
    public static final String DOC_IN_MAIL_CHECK_ALL_EXCEPTION = "docin.mail.check_all_exception";  // check all from sender but except this address
    public static final String DOC_IN_MAIL_CHECK_ONLY_ADDRESS = "docin.mail.check_only_address";    // only system that known sender address

    /**
     * The two get_user_from keys, this one and the watch-folder one, end in the same segment but
     * sit in different sections, so their full strings stay distinct.
     */
    public static final String DOC_IN_MAIL_GET_USER_FROM = "docin.mail.get_user_from";
    public static final String DOC_IN_WATCH_DIRECTORY_PATH = "docin.watchdir.path";
    public static final String DOC_IN_WATCH_DIRECTORY_FOLDER_ONLY = "docin.watchdir.watch_folder_only";
    public static final String DOC_IN_WATCH_DIRECTORY_ON_SERVER = "docin.watchdir.on_server";   // node id
    public static final String DOC_IN_WATCH_DIRECTORY_PRINT_SERVER_NAME = "docin.watchdir.print_servername"; // received on watch folder, return computer name, need to map to pserv
    public static final String DOC_IN_WATCH_DIRECTORY_GET_USER_FROM = "docin.watchdir.get_user_from";
    public static final String DOC_IN_WATCH_DIRECTORY_USERNAME_PATTERN = "docin.watchdir.username_pattern";
    public static final String DOC_IN_WATCH_DIRECTORY_INIT_SETUP = "docin.watchdir.init_setup";
    public static final String DOC_IN_WATCH_DIRECTORY_TIMEOUT = "docin.watchdir.time_out";
    public static final String DOC_IN_WATCH_DIRECTORY_IGNOR_FILE_EXT = "docin.watchdir.ignor_fileext";


    /**
     * The string value is what code receives, not the constant name, so renaming a constant keeps
     * the key the same while editing its text changes the key.
     */
    public static final String DOC_PROCESS_OCR = "docproc.process_ocr";
    public static final String DOC_PROCESS_OCR_TYPE = "docproc.process_ocr_type";
    public static final String DOC_PROCESS_OCR_LOCATION= "docproc.process_ocr_location";
    public static final String DOC_PROCESS_OCR_LANG = "docproc.process_ocr_lang";
    public static final String DOC_PROCESS_OCR_OUTPUT = "docproc.process_ocr_output";
    public static final String DOC_PROCESS_WHITEPAGE = "docproc.process_whitepage";
    public static final String DOC_PROCESS_TRESHOLD_WHITEPAGE = "docproc.process_whitepage_treshold";


    public static final String DOC_OUT_FORWARD_AS_MAIL = "docout.forward_as_mail";
    public static final String DOC_OUT_FORWARD_MAIL_SENDER = "docout.forward_mail_sender";
    public static final String DOC_OUT_FORWARD_TYPE_MAIL_SENDER = "docout.forward_type_mail_sender";
    public static final String DOC_OUT_FORWARD_RESTRICTION = "docout.forward_restriction";
    public static final String DOC_OUT_FORWARD_RESTRICTION_EXCEPTION = "docout.forward_restriction_exception";
    public static final String DOC_OUT_FORWARD_RESTRICTION_TO = "docout.forward_restriction_to";
    public static final String DOC_OUT_FORWARD_MESSAGE_TYPE = "docout.forward_message_type";

    /**
     * DOC_OUT_DRIVE_TO_SERVICE holds the text docout.drive_id, so its constant name and key text
     * differ.
     */
    public static final String DOC_OUT_DRIVE = "docout.drive";
    public static final String DOC_OUT_DRIVE_TO_SERVICE = "docout.drive_id";
    public static final String DOC_OUT_DRIVE_STORE_TO = "docout.drive_store_to";    // root, kvst.id
    public static final String DOC_OUT_DRIVE_STORE_TO_CUSTOM = "docout.drive_store_to_custom";
    /**
     * The SMB keys put an underscore after docout.smb except DOC_OUT_USE_DFS, whose key continues
     * with a dot as docout.smb.usedfs.
     */
    public static final String DOC_OUT_SMBFOLDER = "docout.smb_folder";
    public static final String DOC_OUT_SMBUSER = "docout.smb_user";
    public static final String DOC_OUT_SMBPWD = "docout.smb_pwd";
    public static final String DOC_OUT_USE_DFS = "docout.smb.usedfs";
    public static final String DOC_OUT_SMBSUBFOLDER = "docout.smb_subfolder";
    
    /**
     * These keys and the folder key below mix upper and lower case in their text, unlike the
     * all-lowercase keys above.
     */
    public static final String DOC_OUT_URL_SHAREPOINT_SITE = "docout.url.sharePoint.site";
    public static final String DOC_OUT_SHAREPOINT_FOLDER = "docout.sharePointe.folder";
    
    public static final String DOC_OUT_GOOGLE_DRIVE_FOLDER = "docout.goole.drive.folder";
    
    
    
    /**
     * EMAIL_SEND_TO_USER and EMAIL_SENDER_ADDRESS_USER both hold user, so comparing a value
     * against either one gives the same result.
     */
    public static final String NONE = "none";   // no sender
    public static final String MACHINE_SESSION = "transaction"; // same mail on session 
    public static final String EMAIL_FROM_ADDRESS = "fromaddress";
    public static final String EMAIL_SENDER = "sender";
    public static final String EMAIL_TO_ADDRESS = "toaddress"; // address from mail
    public static final String EMAIL_SEND_TO_USER = "user"; // send to user identified on session
    public static final String EMAIL_FORWARD_TO = "forwardto"; // Other address
    
    public static final String EMAIL_SENDER_ADDRESS_GESPAGE = "gespage";
    public static final String EMAIL_SENDER_ADDRESS_USER = "user";
    public static final String EMAIL_SENDER_ADDRESS_MACHINE = "machine";

    public static final String DIRECTORY_WATCH_FROM_FILE = "fromfile";
    
    public static final String EMAIL_MESSAGE_TYPE_INFORM = "inform";
    public static final String EMAIL_MESSAGE_TYPE_TEMPLATE = "gtemplate";
    public static final String EMAIL_MESSAGE_TYPE_ORG = "orgmessage";
    public static final String EMAIL_MESSAGE_TYPE_TEMPANDORG = "gtempandorg";

    /**
     * OCR engine codes use 0 for none, but OCR output types also start at 0, where 0 means
     * searchable PDF rather than none.
     */
    public static final int OCRENGINE_NONE = 0;
    public static final int OCRENGINE_TESSERAC = 1;

    public static final int OCR_OUTPUT_TYPE_SEARCHABLE_PDF = 0;
    public static final int OCR_OUTPUT_TYPE_SEARCHABLE_PDFA = 1;
    public static final int OCR_OUTPUT_TYPE_RAW_TEXT = 2;
    public static final int OCR_OUTPUT_TYPE_HOCR = 3;

    /**
     * Percent-delimited placeholder tokens sit here; the regex below splits a name such as
     * 12_34_scan.pdf into the groups 12, 34 and _scan.pdf, and either digit run may be empty.
     */
    public static final String USERNAME_PATTERN = "%username%";     //xxx-yyy-%username%, "vscan-inbox-%username%"  
    public static final String MACHINENAME_PATTERN = "%machinename%";
    // Advscan file name: digits_digits followed by the rest of the name
    public static final String ADVSCAN_PATTERN = "([0-9]*)_([0-9]*)(.*)";
    public static final String GESPAGE_SCAN = "GespageScan";
    
    
    /**
     * Watch-folder init modes run from 0 to 2, with 0 meaning no initial step.
     */
    public static final int DIRECTORY_WATCH_INIT_NONE = 0;
    public static final int DIRECTORY_WATCH_INIT_PROCESS = 1;
    public static final int DIRECTORY_WATCH_INIT_CLEAN = 2;


    public static final int ADVSCAN_OID = -1;
    
}
